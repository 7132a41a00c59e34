/*
 * Holds one milk-incentive survey record: the beneficiary details object, the himParivarID, eKYC
 * status and reason, free-form other data and the Aadhaar KYC response, all set through plain
 * getters and setters. getFinalSaveJson builds the save payload by calling MilkIncentiveJsonObject
 * and getBeneficiaryAadhaarDataJson and nesting their results under
 * "MilkIncentiveBeneficiaryDetails" and "kycDetails". Each call reads the fields as they are at
 * that moment, so the setters must run before the payload is built. Being Serializable, the record
 * can only be serialized if its BeneficiaryPojo and KycResData references are serializable too.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.milk_incentive.model;

import android.util.Log;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyObjectMilkIncentive implements Serializable
{
    /**
     * When this is null, MilkIncentiveJsonObject returns null and the payload leaves out the
     * "MilkIncentiveBeneficiaryDetails" key.
     */
    private BeneficiaryPojo beneficiaryDetailsNic;
    private String himParivarID;
    /**
     * Source of the "kycDetails" payload; when null, that payload still exists but holds only a
     * "BeneficiaryAadhaarData": null entry.
     */
    private KycResData BeneficiaryAadhaarData;
    private String successStatus;
    private String EKYC_STATUS;
    private String EKYC_STATUS_REASON;
    /**
     * Written to the "otherData" key, next to but separate from the beneficiary's own
     * "otherDetails" value.
     */
    private String OtherData;

    public String getOtherData() {
        return OtherData;
    }

    public void setOtherData(String otherData) {
        OtherData = otherData;
    }

    public String getEKYC_STATUS_REASON() {
        return EKYC_STATUS_REASON;
    }

    public void setEKYC_STATUS_REASON(String EKYC_STATUS_REASON) {
        this.EKYC_STATUS_REASON = EKYC_STATUS_REASON;
    }

    public String getEKYC_STATUS() {
        return EKYC_STATUS;
    }

    public void setEKYC_STATUS(String EKYC_STATUS) {
        this.EKYC_STATUS = EKYC_STATUS;
    }

    public String getHimParivarID() {
        return himParivarID;
    }

    public void setHimParivarID(String himParivarID) {
        this.himParivarID = himParivarID;
    }
    public String getSuccessStatus() {
        return successStatus;
    }
    public void setSuccessStatus(String successStatus) {
        this.successStatus = successStatus;
    }
    public KycResData getBeneficiaryAadhaarData() {
        return BeneficiaryAadhaarData;
    }
    public void setBeneficiaryAadhaarData(KycResData beneficiaryAadhaarData) {
        BeneficiaryAadhaarData = beneficiaryAadhaarData;
    }
    public BeneficiaryPojo getBeneficiaryDetailsNic() {
        return beneficiaryDetailsNic;
    }

    public void setBeneficiaryDetailsNic(BeneficiaryPojo beneficiaryDetailsNic) {
        this.beneficiaryDetailsNic = beneficiaryDetailsNic;
    }

    /**
     * Flattens the beneficiary fields and this record's own himParivarID, otherData and eKYC
     * fields into one object. Android's JSONObject.put removes the key when the value is null, so
     * an unset field is left out here rather than sent as null. A JSONException from any put
     * discards the whole object and returns null, just as a missing beneficiary does.
     */
    public JSONObject MilkIncentiveJsonObject() {
        try {
            if (beneficiaryDetailsNic != null) {
                JSONObject jsonObject = new JSONObject();

                // MilkIncentiveBeneficiaryDetails
                jsonObject.put("beneficiaryID",beneficiaryDetailsNic.getBeneficiaryID());
                jsonObject.put("name",beneficiaryDetailsNic.getName());
                jsonObject.put("gender",beneficiaryDetailsNic.getGender());
                jsonObject.put("mobileNumber",beneficiaryDetailsNic.getMobileNumber());
                jsonObject.put("address",beneficiaryDetailsNic.getAddress());
                jsonObject.put("societyName",beneficiaryDetailsNic.getSocietyName());
                // From here the values come from this record rather than from
                // beneficiaryDetailsNic, so they survive a change of beneficiary object.
                jsonObject.put("himParivarID",getHimParivarID());
                jsonObject.put("otherData", getOtherData());
                jsonObject.put("otherDetails",beneficiaryDetailsNic.getOtherDetails());
                jsonObject.put("ekycStatus", getEKYC_STATUS());
                jsonObject.put("ekycStatusReason", getEKYC_STATUS_REASON());

                return jsonObject;
            } else{
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Final payload combining the beneficiary details and the KYC details
    public JSONObject getFinalSaveJson() {
        // Example: with beneficiaryDetailsNic null and BeneficiaryAadhaarData null the result is
        // {"kycDetails":{"BeneficiaryAadhaarData":null}}. The "kycDetails" key is present whenever
        // this method returns normally, because getBeneficiaryAadhaarDataJson always hands back an
        // object.
        try {
            JSONObject finalJson = new JSONObject();

            // The two helpers run independently; a null from the first only drops its key and does
            // not stop the KYC part.
            JSONObject formDataJsonObject = MilkIncentiveJsonObject();
            JSONObject kycDetailsJsonObject = getBeneficiaryAadhaarDataJson();

            // Add formDataJsonObject
            if (formDataJsonObject != null) {
                finalJson.put("MilkIncentiveBeneficiaryDetails", formDataJsonObject);
            }

            // Add kycDetailsJsonObject
            if (kycDetailsJsonObject != null) {
                finalJson.put("kycDetails", kycDetailsJsonObject);
            }

            return finalJson;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Unlike MilkIncentiveJsonObject, each field is written as JSONObject.NULL when absent, so
     * every key is present with an explicit null. Any exception is caught and logged, and the
     * object built so far is returned. For example, if getPoi() returns null, the put for "name"
     * throws, so the top-level keys through "docPath" stay but "uidData" is never added.
     */
    public JSONObject getBeneficiaryAadhaarDataJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (BeneficiaryAadhaarData != null) {
                jsonObject.put("ret", BeneficiaryAadhaarData.getRet() != null ? BeneficiaryAadhaarData.getRet() : JSONObject.NULL);
                jsonObject.put("code", BeneficiaryAadhaarData.getCode() != null ? BeneficiaryAadhaarData.getCode() : JSONObject.NULL);
                jsonObject.put("txn", BeneficiaryAadhaarData.getTxn() != null ? BeneficiaryAadhaarData.getTxn() : JSONObject.NULL);
                jsonObject.put("ts", BeneficiaryAadhaarData.getTs() != null ? BeneficiaryAadhaarData.getTs() : JSONObject.NULL);
                jsonObject.put("aadhaarReferenceNumber", BeneficiaryAadhaarData.getAadhaarReferenceNumber() != null ? BeneficiaryAadhaarData.getAadhaarReferenceNumber() : JSONObject.NULL);
                jsonObject.put("rarData", BeneficiaryAadhaarData.getRarData()!= null ? BeneficiaryAadhaarData.getRarData() : JSONObject.NULL);
                jsonObject.put("aadhaarNumber", BeneficiaryAadhaarData.getAadhaarNumber() != null ? BeneficiaryAadhaarData.getAadhaarNumber() : JSONObject.NULL);
                jsonObject.put("mobileNumber", BeneficiaryAadhaarData.getMobileNumber() != null ? BeneficiaryAadhaarData.getMobileNumber() : JSONObject.NULL);
                jsonObject.put("AadhaarPhotoPath", BeneficiaryAadhaarData.getAadhaarPhotoPath() != null ? BeneficiaryAadhaarData.getAadhaarPhotoPath() : JSONObject.NULL);
                jsonObject.put("docName", BeneficiaryAadhaarData.getDocName() != null ? BeneficiaryAadhaarData.getDocName() : JSONObject.NULL);
                jsonObject.put("docPath", BeneficiaryAadhaarData.getDocPath() != null ? BeneficiaryAadhaarData.getDocPath() : JSONObject.NULL);

                // Poi and poa values are merged into one flat "uidData" object instead of two
                // nested ones.
                if (BeneficiaryAadhaarData.getUidData() != null) {
                    JSONObject uidDataJson = new JSONObject();

                    // Identity fields from the poi part of UidData
                    uidDataJson.put("name",BeneficiaryAadhaarData.getUidData().getPoi().getName() != null ? BeneficiaryAadhaarData.getUidData().getPoi().getName() : JSONObject.NULL);
                    uidDataJson.put("gender",BeneficiaryAadhaarData.getUidData().getPoi().getGender() != null ? BeneficiaryAadhaarData.getUidData().getPoi().getGender() : JSONObject.NULL);
                    uidDataJson.put("dob",BeneficiaryAadhaarData.getUidData().getPoi().getDob() != null ? BeneficiaryAadhaarData.getUidData().getPoi().getDob() : JSONObject.NULL);

                    // Address fields from the poa part of UidData
                    uidDataJson.put("co",BeneficiaryAadhaarData.getUidData().getPoa().getCo() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getCo() : JSONObject.NULL);
                    uidDataJson.put("house",BeneficiaryAadhaarData.getUidData().getPoa().getHouse() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getHouse() : JSONObject.NULL);
                    uidDataJson.put("street",BeneficiaryAadhaarData.getUidData().getPoa().getStreet() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getStreet() : JSONObject.NULL);
                    uidDataJson.put("loc",BeneficiaryAadhaarData.getUidData().getPoa().getLoc() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getLoc() : JSONObject.NULL);
                    uidDataJson.put("vtc",BeneficiaryAadhaarData.getUidData().getPoa().getVtc() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getVtc() : JSONObject.NULL);
                    uidDataJson.put("subdist",BeneficiaryAadhaarData.getUidData().getPoa().getSubdist() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getSubdist() : JSONObject.NULL);
                    // The address part's getDist value is sent under the longer key "district".
                    uidDataJson.put("district",BeneficiaryAadhaarData.getUidData().getPoa().getDist() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getDist() : JSONObject.NULL);
                    uidDataJson.put("state",BeneficiaryAadhaarData.getUidData().getPoa().getState() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getState() : JSONObject.NULL);
                    uidDataJson.put("pc",BeneficiaryAadhaarData.getUidData().getPoa().getPc() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getPc() : JSONObject.NULL);
                    uidDataJson.put("po",BeneficiaryAadhaarData.getUidData().getPoa().getPo() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getPo() : JSONObject.NULL);

                    // Add the uidDataJson to the main JSON object
                    jsonObject.put("uidData", uidDataJson);

                } else {
                    // If UidData is null, add "uidData": null
                    jsonObject.put("uidData", JSONObject.NULL);
                }
            } else {
                // If BeneficiaryAadhaarData is null, add "BeneficiaryAadhaarData": null
                jsonObject.put("BeneficiaryAadhaarData", JSONObject.NULL);
            }
        } catch (Exception e) {
            // Only the message is logged; the caller still gets a non-null object and cannot tell
            // that building it failed.
            Log.e("BeneficiaryAadhaarData", "getBeneficiaryAadhaarDataJson() error: " + e.getMessage());
        }

        // Reached on success and after a caught exception alike, so the result is never null.
        return jsonObject;
    }
}
