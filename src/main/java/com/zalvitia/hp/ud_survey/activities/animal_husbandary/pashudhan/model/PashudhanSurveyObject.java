/*
 * Holds one survey's farmer, animal, KYC, family and status data in memory as a lazily created
 * singleton that lasts for the whole process, and turns it into one org.json object. Screens fill
 * it through the setters. toJson then walks the farmer response and its animals, the KYC data
 * (through getBeneficiaryAadhaarDataJson), the ration-card family list and the status strings.
 * Every null passes through safe, so keys stay present with a JSON null. clearInstance wipes the
 * fields and drops the singleton, so the next getInstance starts from a blank object.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model;

import android.util.Log;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRationMember;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serializable, but since no readResolve is defined, deserializing yields a separate object that
 * is not the one held in instance.
 */
public class PashudhanSurveyObject implements Serializable {
    private static final String TAG = "PashudhanSurvey";


    public String getSurveyedByEmail() {
        return surveyedByEmail;
    }

    public void setSurveyedByEmail(String surveyedByEmail) {
        this.surveyedByEmail = surveyedByEmail;
    }

    private FarmerResponse farmerResponse;
    private KycResData BeneficiaryAadhaarData;

    private List<EKalyanRationMember> familyDetails;
    private String EKYC_STATUS;
    private String EKYC_STATUS_REASON;
    private String OtherData;

    /**
     * Cleared by clearHeavyData, but toJson does not read this field.
     */
    private String surveyedByEmail;

    /**
     * Created by getInstance and set back to null by clearInstance; both are synchronized on the
     * class, so creation and reset never interleave.
     */
    private static PashudhanSurveyObject instance;

    private PashudhanSurveyObject() {
    }

    public static synchronized PashudhanSurveyObject getInstance() {

        if (instance == null) {
            instance = new PashudhanSurveyObject();
        }

        return instance;
    }

    public List<EKalyanRationMember> getFamilyDetails() {
        return familyDetails;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setFamilyDetails(List<EKalyanRationMember> familyDetails) {
        this.familyDetails = familyDetails;
    }

    // =============================
    // GETTERS + SETTERS
    // =============================

    public FarmerResponse getFarmerResponse() {
        return farmerResponse;
    }

    public void setFarmerResponse(FarmerResponse farmerResponse) {
        this.farmerResponse = farmerResponse;
    }

    public KycResData getBeneficiaryAadhaarData() {
        return BeneficiaryAadhaarData;
    }

    public void setBeneficiaryAadhaarData(KycResData beneficiaryAadhaarData) {
        BeneficiaryAadhaarData = beneficiaryAadhaarData;
    }

    public String getEKYC_STATUS() {
        return EKYC_STATUS;
    }

    public void setEKYC_STATUS(String EKYC_STATUS) {
        this.EKYC_STATUS = EKYC_STATUS;
    }

    public String getEKYC_STATUS_REASON() {
        return EKYC_STATUS_REASON;
    }

    public void setEKYC_STATUS_REASON(String EKYC_STATUS_REASON) {
        this.EKYC_STATUS_REASON = EKYC_STATUS_REASON;
    }

    public String getOtherData() {
        return OtherData;
    }

    public void setOtherData(String otherData) {
        OtherData = otherData;
    }

    // =============================
    // CLEAR METHOD
    // =============================
    public void clearHeavyData() {

        // Nulls every field so this object no longer keeps the survey data reachable, while the
        // singleton itself stays in place.
        farmerResponse = null;
        BeneficiaryAadhaarData = null;

        // Empties the list in place before dropping it, so any code still holding the list passed
        // to setFamilyDetails sees it empty too.
        if (familyDetails != null) {
            familyDetails.clear();
        }
        familyDetails = null;

        EKYC_STATUS = null;
        EKYC_STATUS_REASON = null;
        OtherData = null;
        surveyedByEmail = null;

        Log.e(TAG, "PashudhanSurveyObject fully cleared from memory");
    }

    /**
     * Builds a fresh JSONObject on each call. If any step throws, the error is logged and the
     * object is returned with whatever keys were added before the failure, so callers never get
     * null.
     */
    public JSONObject toJson() {

        JSONObject main = new JSONObject();

        try {

            // ===============================
            // FARMER RESPONSE
            // ===============================

            if (farmerResponse != null) {

                JSONObject farmer = new JSONObject();

                // flg and msg are written even when getData() is null; in that case the farmer
                // object simply has no data key.
                farmer.put("flg", farmerResponse.isFlg());
                farmer.put("msg", safe(farmerResponse.getMsg()));

                if (farmerResponse.getData() != null) {

                    FarmerData data = farmerResponse.getData();

                    JSONObject dataJson = new JSONObject();

                    dataJson.put("farmerId", safe(data.getFarmerId()));
                    dataJson.put("animalsCount", safe((data.getAnimalsCount())));
                    dataJson.put("farmerName", safe(data.getFarmerName()));
                    dataJson.put("farmerMobileNo", safe(data.getFarmerMobileNo()));

                    // ===============================
                    // ANIMAL DETAILS
                    // ===============================

                    JSONArray animalArray = new JSONArray();

                    // Separate try so a failure while reading animals keeps the entries added so
                    // far and still writes data and the rest of the payload.
                    try {

                        if (data.getAnimalDetailsList() != null &&
                                !data.getAnimalDetailsList().isEmpty()) {

                            for (AnimalDetails animal :
                                    data.getAnimalDetailsList()) {

                                JSONObject animalJson = new JSONObject();

                                // Each animal becomes an object holding just animalId.
                                animalJson.put("animalId", safe(animal.getAnimalId()));

                                animalArray.put(animalJson);
                            }
                        }

                    } catch (Exception e) {

                        Log.e(TAG, "Animal JSON Error : " + e.getMessage());
                    }

                    // A missing or empty animal list still yields an empty array under animals,
                    // unlike familyDetails below, which becomes null.
                    dataJson.put("animals", animalArray);

                    farmer.put("data", dataJson);
                }

                main.put("farmerResponse", farmer);

            } else {

                // Writes an explicit JSON null instead of omitting the key, so consumers always
                // find farmerResponse.
                main.put("farmerResponse", JSONObject.NULL);
            }

            // ===============================
            // BENEFICIARY AADHAAR DATA
            // ===============================

            main.put(
                    "BeneficiaryAadhaarData",
                    getBeneficiaryAadhaarDataJson()
            );

            // ===============================
            // FAMILY DETAILS
            // ===============================

            if (familyDetails != null &&
                    !familyDetails.isEmpty()) {

                JSONArray familyArray = new JSONArray();

                // Each member's public fields are copied one by one; a null element in the list
                // would throw here and end toJson early through the outer catch.
                for (EKalyanRationMember member : familyDetails) {

                    JSONObject m = new JSONObject();

                    m.put("rationCardNumber", safe(member.rationCardNumber));
                    m.put("cardType", safe(member.cardType));
                    m.put("memberName", safe(member.memberName));
                    m.put("relationName", safe(member.relationName));
                    m.put("dateOfBirth", safe(member.dateOfBirth));
                    m.put("religion", safe(member.religion));
                    m.put("gender", safe(member.gender));
                    m.put("casteCategory", safe(member.casteCategory));
                    m.put("maritalStatus", safe(member.maritalStatus));
                    m.put("occupation", safe(member.occupation));
                    m.put("aadhaarNumber", safe(member.aadhaarNumber));
                    m.put("mobileNumber", safe(member.mobileNumber));
                    m.put("fpsId", safe(member.fpsId));
                    m.put("fpsName", safe(member.fpsName));
                    m.put("address", safe(member.address));
                    m.put("districtId", safe(member.districtId));
                    m.put("district", safe(member.district));
                    m.put("blockId", safe(member.blockId));
                    m.put("block", safe(member.block));
                    m.put("panchayatId", safe(member.panchayatId));
                    m.put("panchayatName", safe(member.panchayatName));
                    m.put("villageId", safe(member.villageId));
                    m.put("villageName", safe(member.villageName));
                    m.put("ekycStatus", safe(member.ekycStatus));

                    familyArray.put(m);
                }

                main.put("familyDetails", familyArray);

            } else {

                // An empty list is treated the same as a missing one and written as null.
                main.put("familyDetails", JSONObject.NULL);
            }

            // ===============================
            // OTHER DATA
            // ===============================

            main.put("EKYC_STATUS", safe(EKYC_STATUS));

            main.put("EKYC_STATUS_REASON", safe(EKYC_STATUS_REASON));

            main.put("OtherData", safe(OtherData));
            // The email is read from the Preferences singleton at serialization time, not from
            // surveyedByEmail.
            main.put("surveyedByEmail",safe(Preferences.getInstance().PashudhanUserTWOofficialEmail));
            // Runs on every toJson call, including those made by toString and printFullJson, so
            // each of them logs the size.
            printJsonSize(main);

        } catch (Exception e) {

            Log.e(TAG, "toJson error : " + e.getMessage());
        }

        return main;
    }

    // =====================================
    // COMPLETE BENEFICIARY AADHAAR JSON
    // =====================================

    public JSONObject getBeneficiaryAadhaarDataJson() {

        // Used by toJson; returns a new object each time and never null.
        JSONObject json = new JSONObject();

        try {

            if (BeneficiaryAadhaarData != null) {

                // ===============================
                // BASIC
                // ===============================

                json.put("ret",
                        safe(BeneficiaryAadhaarData.getRet()));

                json.put("code",
                        safe(BeneficiaryAadhaarData.getCode()));

                json.put("txn",
                        safe(BeneficiaryAadhaarData.getTxn()));

                json.put("ts",
                        safe(BeneficiaryAadhaarData.getTs()));

                json.put("AadhaarPhotoPath",
                        safe(BeneficiaryAadhaarData.getAadhaarPhotoPath()));

                json.put("aadhaarReferenceNumber",
                        safe(BeneficiaryAadhaarData.getAadhaarReferenceNumber()));

                json.put("aadhaarNumber",
                        safe(BeneficiaryAadhaarData.getAadhaarNumber()));

                json.put("mobileNumber",
                        safe(BeneficiaryAadhaarData.getMobileNumber()));

                json.put("docName",
                        safe(BeneficiaryAadhaarData.getDocName()));

                // ===============================
                // UID DATA
                // ===============================

                if (BeneficiaryAadhaarData.getUidData() != null) {

                    // POI and POA values are flattened into one object; if both are null, uidData
                    // is an empty object rather than null.
                    JSONObject uidJson = new JSONObject();

                    // POI

                    if (BeneficiaryAadhaarData.getUidData().getPoi() != null) {

                        uidJson.put("name",
                                safe(BeneficiaryAadhaarData.getUidData().getPoi().getName()));

                        uidJson.put("gender",
                                safe(BeneficiaryAadhaarData.getUidData().getPoi().getGender()));

                        uidJson.put("dob",
                                safe(BeneficiaryAadhaarData.getUidData().getPoi().getDob()));
                    }

                    // POA

                    if (BeneficiaryAadhaarData.getUidData().getPoa() != null) {

                        uidJson.put("district",
                                safe(BeneficiaryAadhaarData.getUidData().getPoa().getDist()));

                        uidJson.put("state",
                                safe(BeneficiaryAadhaarData.getUidData().getPoa().getState()));

                        uidJson.put("pc",
                                safe(BeneficiaryAadhaarData.getUidData().getPoa().getPc()));
                    }

                    json.put("uidData", uidJson);

                } else {

                    json.put("uidData", JSONObject.NULL);
                }

            } else {

                // With no KYC data the result is an object holding BeneficiaryAadhaarData: null,
                // so toJson nests that key under its own BeneficiaryAadhaarData key instead of
                // writing null directly.
                json.put(
                        "BeneficiaryAadhaarData",
                        JSONObject.NULL
                );
            }

        } catch (Exception e) {

            Log.e(
                    "PashudhanSurvey",
                    "Beneficiary JSON error : " + e.getMessage()
            );
        }

        return json;
    }

    /**
     * org.json removes a key when put is given a Java null, so nulls are swapped for
     * JSONObject.NULL to keep every key in the output.
     */
    private Object safe(Object value) {
        return value != null ? value : JSONObject.NULL;
    }

    public void printJsonSize(JSONObject jsonObject) {
        try {

            String json = jsonObject.toString();

            // getBytes() uses the platform default charset, so a multi-byte character counts as
            // more than one byte.
            int sizeInBytes = json.getBytes().length;

            // Example: 1,572,864 bytes gives 1536.0 KB and 1.5 MB, which passes the check below;
            // the warning fires only above 1,048,576 bytes.
            double kb = sizeInBytes / 1024.0;

            double mb = kb / 1024.0;

            Log.e("PashudhanSurvey", "=================================");
            Log.e("PashudhanSurvey", "JSON SIZE : " + kb + " KB");
            Log.e("PashudhanSurvey", "JSON SIZE : " + mb + " MB");
            Log.e("PashudhanSurvey", "=================================");

            if (mb > 1) {
                Log.e("PashudhanSurvey", "WARNING : JSON exceeds Binder limit");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls toJson, so the size is logged first, then the whole payload with four-space
     * indentation; toString(4) declares JSONException, hence the try.
     */
    public void printFullJson() {

        try {

            JSONObject json = toJson();

            Log.e("PashudhanSurvey", "============= FULL JSON =============");

            Log.e("PashudhanSurvey", json.toString(4));

            Log.e("PashudhanSurvey", "=====================================");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Returns compact JSON, rebuilding it and logging its size on each call.
        return toJson().toString();
    }

    // =============================
    // RESET INSTANCE COMPLETELY
    // =============================

        public static synchronized void clearInstance() {

            // The old object's fields are wiped before the reference is dropped, so code still
            // holding that object sees empty data, and the next getInstance creates a fresh one.
            if (instance != null) {

                instance.clearHeavyData();

            }

            instance = null;
        }
}
