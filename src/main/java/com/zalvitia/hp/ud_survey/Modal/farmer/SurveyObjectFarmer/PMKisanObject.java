/*
 * Carries one farmer's beneficiary details and serialises them to JSON. These are name and
 * father's name, registration and mobile numbers, location names from state down to revenue
 * village, a group of verification-status strings, and an optional Aadhaar proof document's name
 * and path. All values are plain strings set by the caller and never parsed or checked here.
 * jsonMember reads every field through its getter and adds a createdBy value taken from the shared
 * Preferences instance at call time, so the same object can serialise differently if that value
 * changes between calls.
 */
package com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer;

import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PMKisanObject implements Serializable {

    /**
     * Starts null, so an object serialised before setId is called has no "id" key at all.
     */
    private String id;
    private String farmerName;
    private String fatherName;
    private String registrationNo;
    private String mobileNo;
    private String stateName;
    private String districtName;
    private String subDistName;
    private String blockName;
    private String revenueVillageName;
    private String ekycAddress;
    private String landSeeding;
    /**
     * These status fields keep whatever text the caller supplies; nothing here maps them to
     * booleans or fixed values.
     */
    private String pfmsAccepted;
    private String demographicAuthentication;
    private String farmerBeneficiaryNpciStatus;
    private String ekycStatus;
    private String landAvailability;
    private String demographicAadhaarAuthentication;
    /**
     * Defaults to "" rather than null, so docPath and docName always appear in jsonMember output,
     * as empty strings, unless a caller explicitly sets null.
     */
    private String aadhaarProofDocumentPath = "";
    private String aadhaarProofDocumentName = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getSubDistName() {
        return subDistName;
    }

    public void setSubDistName(String subDistName) {
        this.subDistName = subDistName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getRevenueVillageName() {
        return revenueVillageName;
    }

    public void setRevenueVillageName(String revenueVillageName) {
        this.revenueVillageName = revenueVillageName;
    }

    public String getEkycAddress() {
        return ekycAddress;
    }

    public void setEkycAddress(String ekycAddress) {
        this.ekycAddress = ekycAddress;
    }

    public String getLandSeeding() {
        return landSeeding;
    }

    public void setLandSeeding(String landSeeding) {
        this.landSeeding = landSeeding;
    }

    public String getPfmsAccepted() {
        return pfmsAccepted;
    }

    public void setPfmsAccepted(String pfmsAccepted) {
        this.pfmsAccepted = pfmsAccepted;
    }

    public String getDemographicAuthentication() {
        return demographicAuthentication;
    }

    public void setDemographicAuthentication(String demographicAuthentication) {
        this.demographicAuthentication = demographicAuthentication;
    }

    public String getFarmerBeneficiaryNpciStatus() {
        return farmerBeneficiaryNpciStatus;
    }

    public void setFarmerBeneficiaryNpciStatus(String farmerBeneficiaryNpciStatus) {
        this.farmerBeneficiaryNpciStatus = farmerBeneficiaryNpciStatus;
    }

    public String getEkycStatus() {
        return ekycStatus;
    }

    public void setEkycStatus(String ekycStatus) {
        this.ekycStatus = ekycStatus;
    }

    public String getLandAvailability() {
        return landAvailability;
    }

    public void setLandAvailability(String landAvailability) {
        this.landAvailability = landAvailability;
    }

    public String getDemographicAadhaarAuthentication() {
        return demographicAadhaarAuthentication;
    }

    public void setDemographicAadhaarAuthentication(String demographicAadhaarAuthentication) {
        this.demographicAadhaarAuthentication = demographicAadhaarAuthentication;
    }

    public String getAadhaarProofDocumentPath() {
        return aadhaarProofDocumentPath;
    }

    public void setAadhaarProofDocumentPath(String aadhaarProofDocumentPath) {
        this.aadhaarProofDocumentPath = aadhaarProofDocumentPath;
    }

    public String getAadhaarProofDocumentName() {
        return aadhaarProofDocumentName;
    }

    public void setAadhaarProofDocumentName(String aadhaarProofDocumentName) {
        this.aadhaarProofDocumentName = aadhaarProofDocumentName;
    }

    /**
     * Returns only farmerName, so two objects for different farmers with the same name print the
     * same, and an object with no name set returns null.
     */
    @Override
    public String toString() {
        return farmerName;
    }

    /**
     * Emits one key per field plus createdBy. Keys match the field names except for the document
     * fields, which become "docName" and "docPath". A getter that returns null drops its key,
     * because org.json's put removes the mapping for a null value.
     */
    public String jsonMember() {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            jsonObject.put("id", getId());
            jsonObject.put("farmerName", getFarmerName());
            jsonObject.put("fatherName", getFatherName());
            jsonObject.put("registrationNo", getRegistrationNo());
            jsonObject.put("mobileNo", getMobileNo());
            jsonObject.put("stateName", getStateName());
            jsonObject.put("districtName", getDistrictName());
            jsonObject.put("subDistName", getSubDistName());
            jsonObject.put("blockName", getBlockName());
            jsonObject.put("revenueVillageName", getRevenueVillageName());
            jsonObject.put("ekycAddress", getEkycAddress());
            jsonObject.put("landSeeding", getLandSeeding());
            jsonObject.put("pfmsAccepted", getPfmsAccepted());
            jsonObject.put("demographicAuthentication", getDemographicAuthentication());
            jsonObject.put("farmerBeneficiaryNpciStatus", getFarmerBeneficiaryNpciStatus());
            jsonObject.put("ekycStatus", getEkycStatus());
            jsonObject.put("landAvailability", getLandAvailability());
            jsonObject.put("demographicAadhaarAuthentication", getDemographicAadhaarAuthentication());
            jsonObject.put("docName", getAadhaarProofDocumentName());
            jsonObject.put("docPath", getAadhaarProofDocumentPath());
            // createdBy is not stored in this object; it is read from
            // Preferences.getInstance().userId on every call, so an object serialised after that
            // value changes carries the newer id.
            jsonObject.put("createdBy", Preferences.getInstance().userId);

            // The JSON text is printed to standard output before it is returned, and the second
            // toString call below gives the same text because nothing modifies jsonObject between
            // the two calls.
            String str = jsonObject.toString();
            System.out.println(str);


            return jsonObject.toString();
        } catch (JSONException e) {
            // On JSONException the stack trace is printed and its message is returned in place of
            // JSON, so the return type alone does not tell a caller whether the build succeeded.
            e.printStackTrace();
            return e.getMessage();
        }

    }
}
