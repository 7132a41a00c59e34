/*
 * Combines a KycResData, a LandRecordData and a phone number, and getJson serialises them into one
 * JSON string. The output can hold three sections. "landRecordDataOwner" comes from landRecordData
 * plus the phone number. "surveyedBy" comes from the ld_ fields of Preferences.getInstance().
 * "AadhaarDetails", together with the top-level himParivarId, himMemberId and rationCardData,
 * comes from kycResData. Each section is left out when its source is null, so the setters and the
 * Preferences fields must be filled before getJson runs. A JSONException makes getJson return
 * null.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model.surveyObject;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.LandRecordData;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyObjectLandRecord implements Serializable {

    /**
     * When this is null, getJson writes neither AadhaarDetails nor the three family and ration
     * keys.
     */
    private KycResData kycResData;
    /**
     * When this is null, getJson writes no landRecordDataOwner object, and the phone number is not
     * sent either.
     */
    private LandRecordData landRecordData;
    /**
     * Used only inside the owner object, so it appears in the JSON only when landRecordData is
     * also set.
     */
    private String phoneNumber;

    /**
     * All three fields start as null until their setters are called.
     */
    public SurveyObjectLandRecord() {
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public KycResData getKycResData() {
        return kycResData;
    }

    public void setKycResData(KycResData kycResData) {
        this.kycResData = kycResData;
    }

    public LandRecordData getLandRecordData() {
        return landRecordData;
    }

    public void setLandRecordData(LandRecordData landRecordData) {
        this.landRecordData = landRecordData;
    }

    /**
     * Rebuilds the whole payload from the current fields and Preferences state on every call, so
     * any setter called in between changes the next result.
     */
    public String getJson() {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            if (landRecordData != null) {
                JSONObject js_cust = new JSONObject();
                // org.json removes a key when it is put with a null value. Any getter here that
                // returns null therefore leaves its key out instead of writing JSON null.
                js_cust.put("ownerCompleteFamilyTree", landRecordData.getOwnerCompleteFamilyTree());

                js_cust.put("ownerNumber", landRecordData.getOwnerNumber());
                js_cust.put("ownerName", landRecordData.getOwnerName());
                js_cust.put("ownerCode", landRecordData.getOwnerCode());
                js_cust.put("khataNumbers", landRecordData.getKhataNumbers());
                js_cust.put("patti", landRecordData.getPatti());
                js_cust.put("villageLGDCode", landRecordData.getVillageLGDCode());
                js_cust.put("jamaBandiYear", landRecordData.getJamabandiYear());
                // The JSON key "familyCode" is filled from getFamilyNumber, so the key name and
                // the getter name differ.
                js_cust.put("familyCode", landRecordData.getFamilyNumber());
                js_cust.put("location", landRecordData.getLocation());
                if (this.phoneNumber != null)
                    js_cust.put("phoneNumber", this.phoneNumber);

                js_cust.put("ehimbhoomiDistrictId", landRecordData.getEhimbhoomiDistrictId());
                js_cust.put("ehimbhoomiTehsilId", landRecordData.getEhimbhoomiTehsilId());
                js_cust.put("ehimbhoomiVillageId", landRecordData.getEhimbhoomiVillageId());
                js_cust.put("patwarId", landRecordData.getPatwarId());


                jsonObject.put("landRecordDataOwner", js_cust);
            }
            // Only ld_name decides whether the surveyor block is written. The other ld_ values are
            // copied as they are, each read through Preferences.getInstance(), and any of them
            // that is null drops its key.
            if (Preferences.getInstance().ld_name != null) {

                JSONObject js_cust1 = new JSONObject();
                js_cust1.put("name", Preferences.getInstance().ld_name);
                js_cust1.put("divisionName", Preferences.getInstance().ld_divisionName);
                js_cust1.put("districtName", Preferences.getInstance().ld_districtName);
                js_cust1.put("subdivisionName", Preferences.getInstance().ld_subdivisionName);
                js_cust1.put("tehName", Preferences.getInstance().ld_tehName);
                js_cust1.put("patwarCircleName", Preferences.getInstance().ld_patwarCircleName);
                js_cust1.put("districtID", Preferences.getInstance().ld_districtID);
                js_cust1.put("tehsilID", Preferences.getInstance().ld_tehsilID);
                js_cust1.put("subDivisionID", Preferences.getInstance().ld_subDivisionID);
                js_cust1.put("kanungoCircleID", Preferences.getInstance().ld_kanungoCircleID);
                js_cust1.put("kanungoCircleName", Preferences.getInstance().ld_kanungoCircleName);
                js_cust1.put("patwarCircleID", Preferences.getInstance().ld_patwarCircleID);
                js_cust1.put("userid", Preferences.getInstance().ld_userid);
                js_cust1.put("mobileNumber", Preferences.getInstance().ld_mobilenumber);

                jsonObject.put("surveyedBy", js_cust1);
            }
            if (kycResData != null) {
                JSONObject jsonObject1 = new JSONObject();
                // A non-null ret selects the filled branch. It dereferences getUidData().getPoi()
                // and getPoa() without checks, so both must be present whenever ret is set. The
                // photo comes from getAadhaarPhotoPath rather than from the uid data.
                if (kycResData.getRet() != null) {
                    jsonObject1.put("ret", kycResData.getRet());
                    jsonObject1.put("code", kycResData.getCode());
                    jsonObject1.put("txn", kycResData.getTxn());
                    jsonObject1.put("ts", kycResData.getTs());
                    jsonObject1.put("name", kycResData.getUidData().getPoi().getName());
                    jsonObject1.put("dob", kycResData.getUidData().getPoi().getDob());
                    jsonObject1.put("gender", kycResData.getUidData().getPoi().getGender());
                    jsonObject1.put("photo", kycResData.getAadhaarPhotoPath());
                    jsonObject1.put("co", kycResData.getUidData().getPoa().getCo());
                    jsonObject1.put("house", kycResData.getUidData().getPoa().getHouse());
                    jsonObject1.put("loc", kycResData.getUidData().getPoa().getLoc());
                    jsonObject1.put("vtc", kycResData.getUidData().getPoa().getVtc());
                    jsonObject1.put("subdist", kycResData.getUidData().getPoa().getSubdist());
                    jsonObject1.put("state", kycResData.getUidData().getPoa().getState());
                    jsonObject1.put("pc", kycResData.getUidData().getPoa().getPc());
                    jsonObject1.put("po", kycResData.getUidData().getPoa().getPo());
                    jsonObject1.put("po", kycResData.getUidData().getPoa().getPo());

                } else {
                    // With no ret, each key of the filled branch is written as an empty string, so
                    // AadhaarDetails keeps the same key set in both cases.
                    jsonObject1.put("ret", "");
                    jsonObject1.put("code", "");
                    jsonObject1.put("txn", "");
                    jsonObject1.put("ts", "");
                    jsonObject1.put("name", "");
                    jsonObject1.put("dob", "");
                    jsonObject1.put("gender", "");
                    jsonObject1.put("photo", "");
                    jsonObject1.put("co", "");
                    jsonObject1.put("house", "");
                    jsonObject1.put("loc", "");
                    jsonObject1.put("vtc", "");
                    jsonObject1.put("subdist", "");
                    jsonObject1.put("state", "");
                    jsonObject1.put("pc", "");
                    jsonObject1.put("po", "");
                    jsonObject1.put("po", "");
                }
                // These three keys are written in both branches, straight from kycResData. A null
                // value drops its key.
                jsonObject1.put("aadhaarNumber", kycResData.getAadhaarNumber());
                jsonObject1.put("docName", kycResData.getDocName());
                jsonObject1.put("docPath", kycResData.getDocPath());
                // AadhaarDetails is nested, but the family and ration keys below are added at the
                // top level of the payload.
                jsonObject.put("AadhaarDetails", jsonObject1);

                // Each key falls back to "" when any link in its chain is null. For example, a
                // HimParivar object with an id but no member id gives a real himParivarId and
                // himMemberId "".
                if (kycResData.getAlreadyVerified() != null) {
                    if (kycResData.getAlreadyVerified().getHimParivarObject() != null && kycResData.getAlreadyVerified().getHimParivarObject().getHimParivarId() != null) {
                        jsonObject.put("himParivarId", kycResData.getAlreadyVerified().getHimParivarObject().getHimParivarId());
                    } else {
                        jsonObject.put("himParivarId", "");
                    }
                    if (kycResData.getAlreadyVerified().getHimParivarObject() != null && kycResData.getAlreadyVerified().getHimParivarObject().getHimMemberId() != null) {
                        jsonObject.put("himMemberId", kycResData.getAlreadyVerified().getHimParivarObject().getHimMemberId());

                    } else {
                        jsonObject.put("himMemberId", "");
                    }
                    if (kycResData.getAlreadyVerified().getRationData() != null && kycResData.getAlreadyVerified().getRationData().getRationCardNumber() != null) {
                        // Only the card number string is sent under "rationCardData", not the
                        // ration data object itself.
                        jsonObject.put("rationCardData", kycResData.getAlreadyVerified().getRationData().getRationCardNumber());

                    } else {
                        jsonObject.put("rationCardData", "");
                    }

                } else {
                    // Without already-verified data all three keys are still present, blank,
                    // matching the shape of the verified case.
                    jsonObject.put("himParivarId", "");
                    jsonObject.put("himMemberId", "");
                    jsonObject.put("rationCardData", "");

                }
            }
        } catch (JSONException e) {
            // The error is printed and null is returned rather than a partly built JSON string, so
            // callers must handle a null result.
            e.printStackTrace();
            return null;
        }
        // String.valueOf calls JSONObject.toString, which gives compact JSON text. When
        // landRecordData, ld_name and kycResData are all null, the result is "{}".
        return String.valueOf(jsonObject);
    }

}
