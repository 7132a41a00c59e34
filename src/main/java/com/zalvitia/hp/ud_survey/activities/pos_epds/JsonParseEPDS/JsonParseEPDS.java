/*
 * Turns JSON text from the ePDS and DMS services into SuccessResponse, EPDSLoggedInUser,
 * DMSUserLogin and CitizenRequest objects. Every method is static and keeps no state: each parses
 * its input string with org.json and copies named fields through setters. Two methods decrypt with
 * AESCrypto.decrypt along the way. One decrypts only the envelope's "data" field, and the other
 * decrypts the whole input before parsing it. Malformed outer JSON reaches the caller as
 * JSONException.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds.JsonParseEPDS;

import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.CitizenRequest;
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.DMSUserLogin;
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.EPDSLoggedInUser;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseEPDS {

    /**
     * optString without a fallback yields "" for a missing key, so an absent status, message or
     * data becomes an empty string rather than null, while invalid JSON throws JSONException.
     */
    public static SuccessResponse getSuccessResponse(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(object.optString("status"));
        sr.setMessage(object.optString("message"));
        sr.setResponse(object.optString("data"));
        return sr;
    }

    public static SuccessResponse getDecryptedSuccessResponse(String response) throws JSONException {
        new AESCrypto();

        JSONObject object = new JSONObject(response);
        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(object.optString("status"));
        sr.setMessage(object.optString("message"));
        // Decrypt the "data" field
        String encryptedData = object.optString("data");
        // If decryption throws, the failure is only logged and setResponse is never called, so the
        // caller gets status and message but no data, and the exception does not propagate.
        try {
            String decryptedData = AESCrypto.decrypt(encryptedData);
            sr.setResponse(decryptedData);
            Log.i("Decrypted data array", "Decrypted data length: " + decryptedData.length());
        } catch (Exception e) {
            Log.e("Decryption Error", "Error while decrypting data: " + e.getMessage());
            e.printStackTrace();
        }
        return sr;
    }

    /*Parse Login Object*/
    public static EPDSLoggedInUser parseUserLoginEPDS(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        EPDSLoggedInUser user = new EPDSLoggedInUser();
        // Every field falls back to "" when its key is missing, so the returned user is never
        // null; for example {"fpsCode":"X"} yields a user with FPSCode "X" and every other field
        // empty.
        user.setFPSCode(object.optString("fpsCode", ""));
        user.setName(object.optString("name", ""));
        user.setFpsShopName(object.optString("fpsShopName", ""));
        user.setFpsShopAddress(object.optString("fpsShopAddress", ""));
        user.setPosMachineId(object.optString("posMachineId", ""));
        user.setFpsAccessToken(object.optString("accessToken", ""));
        user.setFpsRefreshToken(object.optString("refreshToken", ""));
        user.setTrackId(object.optString("trackId", ""));
        user.setReferenceId(object.optString("referenceId", ""));
        user.setUfc(object.optString("ufc", ""));

        return user;
    }

    public static List<CitizenRequest> parseCitizenRequests(String response) throws JSONException {
        List<CitizenRequest> citizenList = new ArrayList<>();

        JSONObject object = new JSONObject(response);
        // getJSONArray throws JSONException when "content" is missing or is not an array, whereas
        // parseCitizenListEPDS returns an empty list in that case.
        JSONArray contentArray = object.getJSONArray("content");

        for (int i = 0; i < contentArray.length(); i++) {
            JSONObject citizenData = contentArray.getJSONObject(i);
            CitizenRequest citizen = new CitizenRequest();

            citizen.setName(citizenData.optString("nameAsPerAadhaar", ""));
            citizen.setAadhaarNumber(citizenData.optString("aadhaarNumber", ""));
            citizen.setRationCardNumber(citizenData.optString("rationCardNumber", ""));
            // The mobile number is always set to "" because this parser reads no mobile field from
            // the input.
            citizen.setMobileNumber("");

            citizenList.add(citizen);
        }

        return citizenList;
    }

    /*Parse DMS Login Object*/
    public static DMSUserLogin parseDMSUserLogin(String response) throws JSONException {
        new AESCrypto();
        JSONArray dmsArray = null;
        // A decryption failure and invalid decrypted JSON both land in this catch, leaving
        // dmsArray null so that the method returns null instead of throwing.
        try {
            dmsArray = new JSONArray(AESCrypto.decrypt(response));
        } catch (Exception e) {
            Log.e("Decryption Error", "Decryption Error: " + e.getMessage());
        }

        if (dmsArray != null && dmsArray.length() > 0) {
            // Only the first element is read, and any further elements are ignored.
            JSONObject object = dmsArray.getJSONObject(0);
            DMSUserLogin dmsUser = new DMSUserLogin();

            dmsUser.setDMSUsername(object.optString("DMSUsername"));
            // The token setter is filled from the "Name" key of the decrypted object.
            dmsUser.setDMSTOken(object.optString("Name"));

            Log.e("Data", dmsUser.toString());
            return dmsUser;
        }
        return null;
    }

    public static List<CitizenRequest> parseCitizenListEPDS(String response) throws JSONException {
        List<CitizenRequest> citizens = new ArrayList<>();

        JSONObject rootObject = new JSONObject(response);
        // optJSONArray returns null for a missing or non-array "content", and this guard turns
        // that into an empty list; a non-object element still makes getJSONObject throw.
        JSONArray contentArray = rootObject.optJSONArray("content");

        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject obj = contentArray.getJSONObject(i);

                CitizenRequest citizen = new CitizenRequest();
                citizen.setRationCardNumber(obj.optString("rationCardNumber"));
                citizen.setAadhaarNumber(obj.optString("aadhaarNumber"));
                citizen.setMobileNumber(obj.optString("mobileNumber"));
                citizen.setName(obj.optString("nameAsPerAadhaar"));
                citizen.setReferenceId(obj.optString("refId"));

                citizens.add(citizen);
            }
        }

        return citizens;
    }
}
