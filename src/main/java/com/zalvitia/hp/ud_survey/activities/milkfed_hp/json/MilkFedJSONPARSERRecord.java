/*
 * Converts raw response strings into model objects and lists using org.json. Each static method
 * parses one string as a JSON object or array and copies named keys into new model instances.
 * There is no shared state, so the methods can be called in any order. The four list parsers and
 * the village parser put a placeholder entry at index 0, ahead of the server rows; the village
 * parser also decrypts its input first. Malformed JSON reaches the caller as an exception, while
 * missing keys fall back to defaults.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.json;

import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.evarivar.model.VillagePojoEParivar;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.BUFFALOBREED_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.BeneficiaryDetailsMilkFed;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.COWBREED_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MCC_BMC_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MPCS_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MPP_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MilfFedFarmerDetails;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MilkFedOTPObject;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.RationAndParivarResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.OTPObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MilkFedJSONPARSERRecord {
    /**
     * Reads status, message and data with optString, so a missing key gives an empty string rather
     * than an exception. Any JSON value under data, including a nested object, is stored as its
     * string form.
     */
    public static SuccessResponse getSuccessResponse(String data) throws JSONException {
        final JSONObject responseObject = new JSONObject(data);
        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("status"));
        sr.setMessage(responseObject.optString("message"));
        sr.setResponse(responseObject.optString("data"));
        return sr;
    }




    /**
     * Only the outer JSON must be valid; an invalid document throws JSONException before any field
     * is set.
     */
    public static OTPObject getData(String data) throws JSONException {
        final JSONObject responseObject = new JSONObject(data);
        OTPObject otpObject = new OTPObject();

        // Parse emails array
        JSONArray emailsArray = responseObject.optJSONArray("emails");
        // If emails is missing or is not an array, setEmails is never called, so the object keeps
        // whatever default it was built with.
        if (emailsArray != null) {
            List<String> emails = new ArrayList<>();
            for (int i = 0; i < emailsArray.length(); i++) {
                // optString turns non-string elements into text, so a numeric entry is kept rather
                // than causing a failure.
                emails.add(emailsArray.optString(i));
            }
            otpObject.setEmails(emails);
        }

        // Parse single fields
        otpObject.setMobile(responseObject.optString("mobile"));
        otpObject.setOtp_status(responseObject.optString("otp_status"));

        Log.e("Data", otpObject.toString());
        return otpObject;
    }


    /**
     * Every field is optional; a response missing all keys still yields an object, with empty
     * strings and a mobile of 0.
     */
    public static MilkFedOTPObject getEmployeeData(String data) throws JSONException {
        final JSONObject responseObject = new JSONObject(data);
        MilkFedOTPObject loginData = new MilkFedOTPObject();

        // Parse single fields
        loginData.setOfficialEmail(responseObject.optString("officialEmail"));
        loginData.setEmployeeName(responseObject.optString("employeeName"));
        // optLong yields 0 when mobile is absent or cannot be read as a number, so 0 means no
        // usable number.
        loginData.setMobile(responseObject.optLong("mobile")); // Use optLong for long values
        loginData.setOfficeAddress(responseObject.optString("officeAddress"));
        loginData.setDesignation(responseObject.optString("designation"));
        // The status comes from the otp_status key, not from a key named status.
        loginData.setStatus(responseObject.optString("otp_status"));

        Log.e("MilkFedOTPObject", loginData.toString());
        return loginData;
    }

    /**
     * The response must be a top-level JSON array, or the constructor throws JSONException.
     */
    public static List<MPP_POJO> parseMpp(String response) throws JSONException {
        JSONArray array = new JSONArray(response);
        List<MPP_POJO> list = new ArrayList<>();

// Dummy selection for UI
        MPP_POJO mpp = new MPP_POJO();
        // The placeholder sits at index 0 with id 0, so a server row at array index i ends up at
        // list position i+1. For example, "[]" gives a list of size 1, and two rows give a list of
        // size 3.
        mpp.setId(0l);
        mpp.setMilkProcessingPlantName("--Select--");
        list.add(mpp);

        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws if an element is not an object, which aborts the whole parse
            // instead of skipping that row.
            JSONObject obj = array.getJSONObject(i);

            // A fresh instance is created here, so reusing the variable does not overwrite the
            // placeholder already in the list.
            mpp = new MPP_POJO();
            mpp.setId(obj.optLong("id"));  // use optLong (never throws)
            mpp.setMilkProcessingPlantName(obj.optString("milkProcessingPlantName"));  // use optString

            list.add(mpp);
        }

        return list;
    }
    /**
     * Follows the same pattern as parseMpp: placeholder with id 0 first, then one entry per array
     * element with id and mccBmccName.
     */
    public static List<MCC_BMC_POJO> parceMcc(String response) throws JSONException {
        JSONArray array = new JSONArray(response);
        List<MCC_BMC_POJO> list = new ArrayList<>();

// Dummy selection for UI
        MCC_BMC_POJO mpp = new MCC_BMC_POJO();
        mpp.setId(0l);
        mpp.setMccBmccName("--Select--");
        list.add(mpp);

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);

            mpp = new MCC_BMC_POJO();
            mpp.setId(obj.optLong("id"));  // use optLong (never throws)
            mpp.setMccBmccName(obj.optString("mccBmccName"));  // use optString

            list.add(mpp);
        }

        return list;
    }
    /**
     * Follows the same pattern, reading id and mpcsName; a row without mpcsName gets an empty name
     * but is still listed.
     */
    public static List<MPCS_POJO> parseMPCS(String response) throws JSONException {
        JSONArray array = new JSONArray(response);
        List<MPCS_POJO> list = new ArrayList<>();

// Dummy selection for UI
        MPCS_POJO mpp = new MPCS_POJO();
        mpp.setId(0l);
        mpp.setMpcsName("--Select--");
        list.add(mpp);

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);

            mpp = new MPCS_POJO();
            mpp.setId(obj.optLong("id"));  // use optLong (never throws)
            mpp.setMpcsName(obj.optString("mpcsName"));  // use optString

            list.add(mpp);
        }

        return list;
    }
    /**
     * Follows the same placeholder-then-rows layout, reading each row's id and name.
     */
    public static List<COWBREED_POJO> parseCowBreed(String response) throws JSONException {
        JSONArray array = new JSONArray(response);
        List<COWBREED_POJO> list = new ArrayList<>();

// Dummy selection for UI
        COWBREED_POJO mpp = new COWBREED_POJO();
        mpp.setId(0l);
        mpp.setName("--Select--");
        list.add(mpp);

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);

            mpp = new COWBREED_POJO();
            mpp.setId(obj.optLong("id"));  // use optLong (never throws)
            mpp.setName(obj.optString("name"));  // use optString

            list.add(mpp);
        }

        return list;
    }
    public static List<BUFFALOBREED_POJO> parseBuffalo(String response) throws JSONException {
        JSONArray array = new JSONArray(response);
        List<BUFFALOBREED_POJO> list = new ArrayList<>();

// Dummy selection for UI
        BUFFALOBREED_POJO mpp = new BUFFALOBREED_POJO();
        // Long.parseLong("0") is simply 0, the same placeholder id the other list parsers use.
        mpp.setId(Long.parseLong("0"));
        mpp.setName("--Select--");
        list.add(mpp);

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);

            mpp = new BUFFALOBREED_POJO();
            mpp.setId(obj.optLong("id"));  // use optLong (never throws)
            mpp.setName(obj.optString("name"));  // use optString

            list.add(mpp);
        }

        return list;
    }
    /**
     * The response is decrypted with AESCrypto before parsing, so the caller passes the encrypted
     * string, and the plain text must be a JSON array. Declares Exception so that decryption
     * failures also reach the caller.
     */
    public static List<VillagePojoEParivar> parseVillage(String response) throws Exception {
        System.out.println(AESCrypto.decrypt(response));
        JSONArray dataArray = new JSONArray(AESCrypto.decrypt(response));
        List<VillagePojoEParivar> rationCards = new ArrayList<>();
        VillagePojoEParivar selectOwner = new VillagePojoEParivar();

        // This placeholder uses Village_Code "0" and English text "-- Select --" with an empty
        // local name. Its other fields stay unset, unlike the server rows.
        selectOwner.setVillage_Name("");
        selectOwner.setVillage_Name_ENG("-- Select --");
        selectOwner.setVillage_Code("0");
        rationCards.add(selectOwner);

        for (int i = 0; i < dataArray.length(); i++) {
            VillagePojoEParivar rationCard = new VillagePojoEParivar();
            JSONObject object = dataArray.getJSONObject(i);

            // Every key is read as a string through optString, so numeric codes become text and
            // absent keys become empty strings.
            rationCard.setLgdCode(object.optString("lgdCode"));
            rationCard.setNameE(object.optString("nameE"));
            rationCard.setNameH(object.optString("nameH"));
            rationCard.setId(object.optString("id"));
            rationCard.setHbtCode(object.optString("hbtCode"));
            rationCard.setTehsilRevenueCode(object.optString("tehsilRevenueCode"));
            rationCard.setDistrictRevenueCode(object.optString("districtRevenueCode"));
            rationCard.setVillage_Code(object.optString("Village_Code"));
            rationCard.setVillage_Name(object.optString("Village_Name"));
            rationCard.setVillage_Name_ENG(object.optString("Village_Name_ENG"));

            rationCards.add(rationCard);
        }

        return rationCards;
    }

    /**
     * Unlike the list parsers, no placeholder is added, so "[]" returns an empty list and list
     * position matches array index.
     */
    public static List<BeneficiaryDetailsMilkFed> parseBeneficiaryDetails(String response) throws JSONException {
        List<BeneficiaryDetailsMilkFed> list = new ArrayList<>();
        JSONArray rootArray = new JSONArray(response);

        for (int i = 0; i < rootArray.length(); i++) {
            JSONObject obj = rootArray.getJSONObject(i);

            // New instance per record
            BeneficiaryDetailsMilkFed beneficiary = new BeneficiaryDetailsMilkFed();

            // Level 1 - MilkFedFarmerDetails
            MilfFedFarmerDetails milkFedFarmerDetails = new MilfFedFarmerDetails();
            // Explicit defaults of 0 and "" are given, so an absent id or Aadhaar becomes 0 and
            // any absent text field becomes an empty string.
            milkFedFarmerDetails.setId(obj.optLong("id", 0));
            milkFedFarmerDetails.setFarmerName(obj.optString("farmerName", ""));
            milkFedFarmerDetails.setAddress(obj.optString("address", ""));
            milkFedFarmerDetails.setMpcs(obj.optString("mpcs", ""));
            milkFedFarmerDetails.setBlock(obj.optString("block", ""));
            milkFedFarmerDetails.setPanchayat(obj.optString("panchayat", ""));
            milkFedFarmerDetails.setWardNo(obj.optString("wardNo", ""));
            milkFedFarmerDetails.setTehsil(obj.optString("tehsil", ""));
            milkFedFarmerDetails.setDistrict(obj.optString("district", ""));
            milkFedFarmerDetails.setMccBmcName(obj.optString("mccBmcName", ""));
            milkFedFarmerDetails.setMppUnit(obj.optString("mppUnit", ""));
            // Aadhaar is read as a long, so it must arrive as a number or numeric string.
            // Otherwise optLong returns the default 0.
            milkFedFarmerDetails.setAadhaar(obj.optLong("aadhaar", 0));
            milkFedFarmerDetails.setAccountNo(obj.optString("accountNo", ""));
            milkFedFarmerDetails.setIfscCode(obj.optString("ifscCode", ""));
            milkFedFarmerDetails.setBankName(obj.optString("bankName", ""));
            milkFedFarmerDetails.setContactNo(obj.optString("contactNo", ""));
            milkFedFarmerDetails.setCowCount(obj.optString("cowCount", ""));
            milkFedFarmerDetails.setCowBreed(obj.optString("cowBreed", ""));
            milkFedFarmerDetails.setCowMilkProductionLtr(obj.optString("cowMilkProductionLtr", ""));
            milkFedFarmerDetails.setBuffaloCount(obj.optString("buffaloCount", ""));
            milkFedFarmerDetails.setBuffaloBreed(obj.optString("buffaloBreed", ""));
            milkFedFarmerDetails.setBuffaloMilkProductionLtr(obj.optString("buffaloMilkProductionLtr", ""));
            milkFedFarmerDetails.setTotalMilkPourToMpcsMilkfed(obj.optString("totalMilkPourToMpcsMilkfed", ""));

            // Level 2 - RationAndParivarResponse
            if (obj.has("rationAndParivarResponse") && !obj.isNull("rationAndParivarResponse")) {
                // This still throws JSONException if the value exists but is not an object, such
                // as a string.
                JSONObject rpObj = obj.getJSONObject("rationAndParivarResponse");
                RationAndParivarResponse rp = new RationAndParivarResponse();
                // These nested strings default to null rather than "", so callers must tell an
                // absent value from an empty one.
                rp.setRationCard(rpObj.optString("rationCard", null));
                rp.setHimParivarId(rpObj.optString("himParivarId", null));
                rp.setHimMemberId(rpObj.optString("himMemberId", null));
                // eKYC completion defaults to false when the flag is missing or not a boolean.
                rp.setEkycCompletedInRationOrHimParivar(rpObj.optBoolean("ekycCompletedInRationOrHimParivar", false));
                milkFedFarmerDetails.setRationAndParivarResponse(rp);
            }

            // Set MilkFedFarmerDetails into beneficiary
            beneficiary.setMilfFedFarmerDetails(milkFedFarmerDetails);

            // Add to list
            list.add(beneficiary);
        }

        // Each list element wraps exactly one farmer-details object, built fresh for each array
        // element.
        return list;
    }



}
