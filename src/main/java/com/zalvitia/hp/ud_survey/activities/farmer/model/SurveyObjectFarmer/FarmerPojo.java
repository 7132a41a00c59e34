/*
 * Carries the farmer's personal, family, category, BPL and location details as plain strings,
 * filled through setters and read through getters. jsonFamily turns all of them into one JSON
 * object under keys equal to the field names. Every selection, such as gender or district, is
 * stored as an id and a display name set separately. Nothing in the class validates or converts
 * the values, so dates, counts and phone numbers stay exactly as the screen put them in.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** The farmer's own details as entered on FarmerDetails (location of the surveyor's login). */
public class FarmerPojo implements Serializable {

    private String firstName;
    private String lastName;
    private String fatherName;
    private String contactNumber;
    private String email;
    /**
     * The date of birth is text in whatever form the caller set; no format is enforced or parsed
     * here.
     */
    private String dateOfBirth;
    /**
     * The family size is a String, not a number, so "0", "" and null are all accepted as they are.
     */
    private String totalFamilyMembers;
    /**
     * Each chosen option is kept as an id and a name that are set separately; nothing here keeps
     * the two in step, so a caller changing one must change the other.
     */
    private String genderId;
    private String genderName;
    private String qualificationId;
    /**
     * The field, its getter and setter, and its JSON key all carry the name getQualificationName
     * as it stands; renaming the field does not change the key in jsonFamily.
     */
    private String getQualificationName;
    private String categoryId;
    private String categoryName;
    private String bplId;
    private String bplName;
    /**
     * Only the card file's path and name are held and sent as text; jsonFamily does not include
     * the file's contents.
     */
    private String bplCardPath;
    private String bplCardName;
    private String pmKisanId;
    /**
     * The location runs district, block, panchayat, village, each as an id and a name pair, set
     * independently, with no check that a village belongs to the chosen panchayat.
     */
    private String districtId;
    private String districtName;
    private String blockId;
    private String blockName;
    private String panchayatId;
    private String panchayatName;
    private String villageId;
    private String villageName;
    /**
     * dataEnteredBy and location are set by the caller like the other fields; the class does not
     * fill them itself.
     */
    private String dataEnteredBy;
    private String location;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getTotalFamilyMembers() {
        return totalFamilyMembers;
    }

    public void setTotalFamilyMembers(String totalFamilyMembers) {
        this.totalFamilyMembers = totalFamilyMembers;
    }

    public String getGenderId() {
        return genderId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    public String getGenderName() {
        return genderName;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public String getQualificationId() {
        return qualificationId;
    }

    public void setQualificationId(String qualificationId) {
        this.qualificationId = qualificationId;
    }

    public String getGetQualificationName() {
        return getQualificationName;
    }

    public void setGetQualificationName(String getQualificationName) {
        this.getQualificationName = getQualificationName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBplId() {
        return bplId;
    }

    public void setBplId(String bplId) {
        this.bplId = bplId;
    }

    public String getBplName() {
        return bplName;
    }

    public void setBplName(String bplName) {
        this.bplName = bplName;
    }

    public String getBplCardPath() {
        return bplCardPath;
    }

    public void setBplCardPath(String bplCardPath) {
        this.bplCardPath = bplCardPath;
    }

    public String getBplCardName() {
        return bplCardName;
    }

    public void setBplCardName(String bplCardName) {
        this.bplCardName = bplCardName;
    }

    public String getPmKisanId() {
        return pmKisanId;
    }

    public void setPmKisanId(String pmKisanId) {
        this.pmKisanId = pmKisanId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getPanchayatId() {
        return panchayatId;
    }

    public void setPanchayatId(String panchayatId) {
        this.panchayatId = panchayatId;
    }

    public String getPanchayatName() {
        return panchayatName;
    }

    public void setPanchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getDataEnteredBy() {
        return dataEnteredBy;
    }

    public void setDataEnteredBy(String dataEnteredBy) {
        this.dataEnteredBy = dataEnteredBy;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Builds the JSON text by putting every field under its own name, in declaration order, and
     * returns the whole object as one string.
     */
    public String jsonFamily() {
        // Under Android's org.json, putting a null value removes the key, so any field left unset
        // is absent from the output rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("firstName", firstName);
            jsonObject.put("lastName", lastName);
            jsonObject.put("fatherName", fatherName);
            jsonObject.put("contactNumber", contactNumber);
            jsonObject.put("email", email);
            jsonObject.put("dateOfBirth", dateOfBirth);
            jsonObject.put("totalFamilyMembers", totalFamilyMembers);
            jsonObject.put("genderId", genderId);
            jsonObject.put("genderName", genderName);
            jsonObject.put("qualificationId", qualificationId);
            // The key is getQualificationName, not qualificationName, because it copies the field
            // name.
            jsonObject.put("getQualificationName", getQualificationName);
            jsonObject.put("categoryId", categoryId);
            jsonObject.put("categoryName", categoryName);
            jsonObject.put("bplId", bplId);
            jsonObject.put("bplName", bplName);
            jsonObject.put("bplCardPath", bplCardPath);
            jsonObject.put("bplCardName", bplCardName);
            jsonObject.put("pmKisanId", pmKisanId);
            jsonObject.put("districtId", districtId);
            jsonObject.put("districtName", districtName);
            jsonObject.put("blockId", blockId);
            jsonObject.put("blockName", blockName);
            jsonObject.put("panchayatId", panchayatId);
            jsonObject.put("panchayatName", panchayatName);
            jsonObject.put("villageId", villageId);
            jsonObject.put("villageName", villageName);
            jsonObject.put("dataEnteredBy", dataEnteredBy);
            jsonObject.put("location", location);
        } catch (JSONException e) {
            // If a put fails, the caller receives the exception's message in place of JSON, so the
            // return value is not always parseable as JSON.
            return e.getMessage();
        }
        // On success the output is compact JSON with no line breaks; org.json does not guarantee
        // the order of the keys.
        return jsonObject.toString();
    }
}
