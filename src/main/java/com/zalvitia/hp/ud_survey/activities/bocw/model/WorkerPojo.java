/*
 * Holds a worker's personal, address, category and registration details as strings and flattens
 * them into one JSON string through jsonFamily. Most lookups are kept as an id and a display name
 * side by side: state, district, block, gender, category, worker type, msId/msName and
 * already-registered. Nothing here ties a name to its id, so the caller must set both from the
 * same selection. jsonFamily renames several fields on the way out, so a field's Java name does
 * not always match its JSON key.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerPojo implements Serializable {

    /**
     * The name parts are sent separately as "firstName" and "lastName"; nothing joins or trims
     * them.
     */
    private String firstName;
    private String lastName;
    /**
     * Sent as "relationTypeId", and reltaitonName is sent as "relationTypeName".
     */
    private String relationId;
    private String reltaitonName;
    private String relativeName;
    /**
     * Free text with no structure. State, district, block and pin code are held separately and are
     * not derived from it.
     */
    private String permanentAddress;
    /**
     * stateId/stateName, districtId/districtName and blockId/blockName are each sent under keys
     * equal to their field names.
     */
    private String stateId;
    private String stateName;
    private String districtId;
    private String districtName;
    private String blockId;
    private String blockName;
    /**
     * The pin code and contact number are strings, so leading zeros are kept, and neither is
     * checked for length or digits.
     */
    private String pincode;
    private String contactNumber;
    /**
     * Stored exactly as the caller formats it, with no date parsing here, so the text must already
     * be in the format the receiver expects. The same holds for registrationDate and renewalDate.
     */
    private String dateOfBirth;
    /**
     * genderId/genderName and categoryId/categoryName pass through unchanged under their own
     * names.
     */
    private String genderId;
    private String genderName;
    private String categoryId;
    private String categoryName;
    /**
     * Sent as "workerId", and workerTypeName is sent as "workerIdName", not under worker-type
     * keys.
     */
    private String workerTypeId;
    private String workerTypeName;
    /**
     * msId and msName go out as "maritalStatusId" and "maritalStatusName".
     */
    private String msId;
    private String msName;
    /**
     * Sent under "dataEntered_by", with an underscore, unlike the camel-case field name.
     */
    private String dataEnteredBy;
    /**
     * With alreadyRegisteredYNName, goes out as "alreadyRegisteredId" and "alreadyRegisteredName".
     * jsonFamily sends the registration, renewal and old-number fields below whatever this flag
     * says.
     */
    private String alreadyRegisteredYNId;
    private String alreadyRegisteredYNName;
    /**
     * registrationDate and renewalDate are independent strings, and nothing checks that renewal
     * comes after registration.
     */
    private String registrationDate;
    private String renewalDate;
    /**
     * Sent as "oldRegistrationNumber".
     */
    private String old_registrationNo;
    /**
     * A single free-form string that nothing here splits or checks.
     */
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

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getReltaitonName() {
        return reltaitonName;
    }

    public void setReltaitonName(String reltaitonName) {
        this.reltaitonName = reltaitonName;
    }

    public String getRelativeName() {
        return relativeName;
    }

    public void setRelativeName(String relativeName) {
        this.relativeName = relativeName;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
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

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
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

    public String getWorkerTypeId() {
        return workerTypeId;
    }

    public void setWorkerTypeId(String workerTypeId) {
        this.workerTypeId = workerTypeId;
    }

    public String getWorkerTypeName() {
        return workerTypeName;
    }

    public void setWorkerTypeName(String workerTypeName) {
        this.workerTypeName = workerTypeName;
    }

    public String getMsId() {
        return msId;
    }

    public void setMsId(String msId) {
        this.msId = msId;
    }

    public String getMsName() {
        return msName;
    }

    public void setMsName(String msName) {
        this.msName = msName;
    }

    public String getDataEnteredBy() {
        return dataEnteredBy;
    }

    public void setDataEnteredBy(String dataEnteredBy) {
        this.dataEnteredBy = dataEnteredBy;
    }

    public String getAlreadyRegisteredYNId() {
        return alreadyRegisteredYNId;
    }

    public void setAlreadyRegisteredYNId(String alreadyRegisteredYNId) {
        this.alreadyRegisteredYNId = alreadyRegisteredYNId;
    }

    public String getAlreadyRegisteredYNName() {
        return alreadyRegisteredYNName;
    }

    public void setAlreadyRegisteredYNName(String alreadyRegisteredYNName) {
        this.alreadyRegisteredYNName = alreadyRegisteredYNName;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }

    public String getOld_registrationNo() {
        return old_registrationNo;
    }

    public void setOld_registrationNo(String old_registrationNo) {
        this.old_registrationNo = old_registrationNo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Builds a fresh JSONObject on each call with thirty keys, one per field. A field that is
     * still null is left out rather than written as JSON null, because org.json's put removes a
     * key whose value is null. Example: a worker with only firstName "A" set yields
     * {"firstName":"A"}.
     */
    public String jsonFamily() {
        try {
            JSONObject jsonWorker = new JSONObject();
            jsonWorker.put("firstName", firstName);
            jsonWorker.put("lastName", lastName);
            jsonWorker.put("relationTypeId", relationId);
            jsonWorker.put("relationTypeName", reltaitonName);
            jsonWorker.put("relativeName", relativeName);
            jsonWorker.put("permanentAddress", permanentAddress);
            jsonWorker.put("stateId", stateId);
            jsonWorker.put("stateName", stateName);
            jsonWorker.put("districtId", districtId);
            jsonWorker.put("districtName", districtName);
            jsonWorker.put("blockId", blockId);
            jsonWorker.put("blockName", blockName);
            jsonWorker.put("pincode", pincode);
            jsonWorker.put("contactNumber", contactNumber);
            jsonWorker.put("dateOfBirth", dateOfBirth);
            jsonWorker.put("genderId", genderId);
            jsonWorker.put("genderName", genderName);
            jsonWorker.put("categoryId", categoryId);
            jsonWorker.put("categoryName", categoryName);
            // Several keys from here on differ from their field names, so match the output format
            // by JSON key, not by field name.
            jsonWorker.put("workerId", workerTypeId);
            jsonWorker.put("workerIdName", workerTypeName);
            jsonWorker.put("maritalStatusId", msId);
            jsonWorker.put("maritalStatusName", msName);
            jsonWorker.put("dataEntered_by", dataEnteredBy);
            jsonWorker.put("alreadyRegisteredId", alreadyRegisteredYNId);
            jsonWorker.put("alreadyRegisteredName", alreadyRegisteredYNName);
            jsonWorker.put("registrationDate", registrationDate);
            jsonWorker.put("renewalDate", renewalDate);
            jsonWorker.put("oldRegistrationNumber", old_registrationNo);
            jsonWorker.put("location", location);
            return jsonWorker.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
