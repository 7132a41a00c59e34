/*
 * Collects an employer's registration details as strings, plus optional Aadhaar KYC data, and
 * turns them into one JSON string in getJson. State, district, block and contractor type are held
 * as ids only. getJson is the one place where fields meet their JSON keys, so renaming a key there
 * changes the output format.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployerPojo implements Serializable {

    private String name;
    private String pantan;
    private String registrationNo;
    private String pincode;
    private String address;
    private String stateId;
    private String districtId;
    private String blockId;
    /**
     * Holds the contractor type id, which getJson sends under "contractorTypeId".
     */
    private String contractorType;
    /**
     * getJson sends this value under "contractorTypeName", paired with the id held in
     * contractorType.
     */
    private String workerTypeName;
    private String dataUploadedBy;
    private KycResData kycResData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPantan() {
        return pantan;
    }

    public void setPantan(String pantan) {
        this.pantan = pantan;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getContractorType() {
        return contractorType;
    }

    public void setContractorType(String contractorType) {
        this.contractorType = contractorType;
    }

    public String getWorkerTypeName() {
        return workerTypeName;
    }

    public void setWorkerTypeName(String workerTypeName) {
        this.workerTypeName = workerTypeName;
    }

    public String getDataUploadedBy() {
        return dataUploadedBy;
    }

    public void setDataUploadedBy(String dataUploadedBy) {
        this.dataUploadedBy = dataUploadedBy;
    }

    public KycResData getKycResData() {
        return kycResData;
    }

    public void setKycResData(KycResData kycResData) {
        this.kycResData = kycResData;
    }

    /**
     * Builds the JSON anew on each call. A field that is still null is left out, because
     * org.json's put with a null value removes the key instead of writing JSON null. Example: only
     * name "A" set gives {"employerName":"A"}.
     */
    public String getJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("employerName", name);
            json.put("employerPanTan", pantan);
            json.put("employerRegistrationNo", registrationNo);
            json.put("pincode", pincode);
            json.put("employerAddress", address);
            json.put("stateId", stateId);
            json.put("districtId", districtId);
            json.put("blockId", blockId);
            json.put("contractorTypeId", contractorType);
            json.put("contractorTypeName", workerTypeName);
            json.put("dataUploadedBy", dataUploadedBy);
            // KYC data is optional, and without it the key "contractorAadhaarDetails" is absent.
            // When present, the string from jsonKYCRES is parsed into a nested object, so it must
            // be JSON object text.
            if (kycResData != null) {
                json.put("contractorAadhaarDetails", new JSONObject(kycResData.jsonKYCRES()));
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
