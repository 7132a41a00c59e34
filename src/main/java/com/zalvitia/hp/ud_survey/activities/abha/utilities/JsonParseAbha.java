/*
 * Turns raw JSON response bodies from ABHA and backend endpoints into the app's model objects, and
 * adds helpers for date text and user-facing error messages. No fields are kept here.
 * parseTokenResponse is the only method that writes into an object it does not create: the one
 * returned by TokenPojo.getInstance(). Most response parsers follow one pattern: reject null or
 * empty input, set default values, then pick one branch by which keys are present (a success
 * marker, "code", "error", or else the first key other than timestamp). Some parsers throw
 * JSONException or IllegalArgumentException to the caller, while the LGD, search and demo-auth
 * helpers catch failures and return empty or fallback values. Both error extractors pass any
 * message they find through normalizeServerMessage.
 */
package com.zalvitia.hp.ud_survey.activities.abha.utilities;

import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.abha.modal.ABHAProfile;
import com.zalvitia.hp.ud_survey.activities.abha.modal.AbhaUser;
import com.zalvitia.hp.ud_survey.activities.abha.modal.AbhaVerificationResponseAadhaarOTPVerify;
import com.zalvitia.hp.ud_survey.activities.abha.modal.AbhaVerificationResponseAadhaarOtp;
import com.zalvitia.hp.ud_survey.activities.abha.modal.Account;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaTokens;
import com.zalvitia.hp.ud_survey.activities.abha.modal.DemoAuthErrorResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.DemoAuthJwtResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.DemoAuthSuccessResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.EmailVerificationResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.LgdDistrictModel;
import com.zalvitia.hp.ud_survey.activities.abha.modal.LgdStateModel;
import com.zalvitia.hp.ud_survey.activities.abha.modal.OTPPojo;
import com.zalvitia.hp.ud_survey.activities.abha.modal.PreferredAddressResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.PublicKey;
import com.zalvitia.hp.ud_survey.activities.abha.modal.SearchAbhaResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.SuggesstionsError;
import com.zalvitia.hp.ud_survey.activities.abha.modal.SuggestionsReaponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.TokenPojo;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ValidateAbhaOtpResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.complete_profile.CompleteProfileAbha;
import com.zalvitia.hp.ud_survey.activities.abha.modal.complete_profile.ErrorResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.complete_profile.LocalizedDetails;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods live here. Parsers differ in whether they throw or swallow failures, so a
 * caller's try/catch has to match the particular method it calls.
 */
public class JsonParseAbha {

    /**
     * Reads the upper-case envelope keys STATUS, MSG and RESPONSE. A missing key yields "" through
     * optString, and text that is not a JSON object makes the constructor throw JSONException to
     * the caller. For {"STATUS":"OK"} the result has status "OK" and an empty message and data.
     */
    public static SuccessResponse getSuccessResponse(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);
        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("STATUS"));
        sr.setMessage(responseObject.optString("MSG"));
        sr.setData(responseObject.optString("RESPONSE"));
        return sr;
    }

    /**
     * Same envelope as getSuccessResponse but with lower-case keys. A body that uses the
     * upper-case names would parse here to three empty strings.
     */
    public static SuccessResponse getSuccessResponseUp(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);
        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("status"));
        sr.setMessage(responseObject.optString("message"));
        sr.setData(responseObject.optString("response"));
        return sr;
    }

    /**
     * This variant takes the payload from "data" rather than "response". If "data" holds a nested
     * JSON object, optString keeps it as JSON text, which extractErrorMessage later parses again
     * to find a "message".
     */
    public static SuccessResponse getSuccessResponseAbha(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);
        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("status"));
        sr.setMessage(responseObject.optString("message"));
        sr.setData(responseObject.optString("data"));
        return sr;
    }

    public static String convertMillisToDate(long millis) {

        try {
            // A new SimpleDateFormat is built on each call. It writes day, month and four-digit
            // year with two-digit day and month, using the device's default locale and time zone,
            // so the same millis can print as a different day on devices in other zones. Any
            // exception yields "" instead of propagating.
            SimpleDateFormat sdf =
                    new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

            return sdf.format(new Date(millis));

        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Fills the object returned by TokenPojo.getInstance() instead of a new one, so each call
     * overwrites the values any earlier call put there. optInt gives 0 for a missing or
     * non-numeric lifetime and coerces numeric strings: {"expiresIn":"1800"} still stores 1800.
     */
    public static TokenPojo parseTokenResponse(String response) throws JSONException {

        JSONObject obj = new JSONObject(response);

        TokenPojo token = TokenPojo.getInstance();

        token.setAccessToken(obj.optString("accessToken"));
        token.setExpiresIn(obj.optInt("expiresIn"));
        token.setRefreshToken(obj.optString("refreshToken"));
        token.setRefreshExpiresIn(obj.optInt("refreshExpiresIn"));
        token.setTokenType(obj.optString("tokenType"));
        token.setClientId(obj.optString("clientId"));
        token.setClientSecret(obj.optString("clientSecret"));

        return token;
    }


    /**
     * Copies two string fields. An absent key becomes "", so callers cannot tell a missing key
     * from an empty value.
     */
    public static com.zalvitia.hp.ud_survey.activities.abha.modal.PublicKey parsePublicKey(String response) throws JSONException {

        JSONObject obj = new JSONObject(response);
        com.zalvitia.hp.ud_survey.activities.abha.modal.PublicKey publicKey = new PublicKey();
        publicKey.setPublicKey(obj.optString("publicKey"));
        publicKey.setEncryptionAlgorithm(obj.optString("encryptionAlgorithm"));

        return publicKey;
    }


    /**
     * txnId, message and timestamp are always set, as "" when absent. The error fields are set
     * only when one of the probed keys below exists.
     */
    public static OTPPojo parseOtp(String response) throws JSONException {

        JSONObject obj = new JSONObject(response);
        OTPPojo otpPojo = new OTPPojo();

        otpPojo.setTxnId(obj.optString("txnId"));
        otpPojo.setMessage(obj.optString("message"));
        otpPojo.setTimestamp(obj.optString("timestamp"));

        /* ---------- ERROR HANDLING ---------- */

        if (obj.has("scope")) {
            // The probes form a precedence chain: scope, then loginId, then loginHint, then code.
            // A body holding both scope and code records only the scope text as the error and
            // never sets an error code.
            otpPojo.setError(obj.optString("scope"));
        }

        else if (obj.has("loginId")) {
            otpPojo.setError(obj.optString("loginId"));
        }

        else if (obj.has("loginHint")) {
            otpPojo.setError(obj.optString("loginHint"));
        }

        else if (obj.has("code")) {
            // Only this branch sets an error code. Its error text comes from "description", not
            // from "message".
            otpPojo.setErrorCode(obj.optString("code"));
            otpPojo.setError(obj.optString("description"));
        }

        return otpPojo;
    }


    public static EmailVerificationResponse parseEmailVerificationResponse(String data) throws JSONException {

        EmailVerificationResponse response = null;

        // Null or "" raises IllegalArgumentException before parsing. A body of only spaces passes
        // this check and then fails in the JSONObject constructor with JSONException.
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("Response data is null or empty");
        }
        // On Android, System.out output goes to the device log, so raw bodies and parsed objects
        // are printed there.
        System.out.println(data);
        JSONObject json = new JSONObject(data);

        response = new EmailVerificationResponse();
        // The explicit "" fallbacks keep all three fields non-null even when the keys are missing.
        response.setMessage(json.optString("message", ""));
        response.setTimestamp(json.optString("timestamp", ""));
        response.setTxnId(json.optString("txnId", ""));

        System.out.println(response);
        return response;
    }


    public static PreferredAddressResponse parsePreferredAddressResponse(String data) throws JSONException {

        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("Response data is null or empty");
        }
        JSONObject json = new JSONObject(data);

        PreferredAddressResponse response = new PreferredAddressResponse();

        // Defaults are set first, so every branch below leaves txnId, errorCode, description and
        // message as strings and success false unless the success branch runs. healthIdNumber and
        // preferredAbhaAddress get no default and are set only on success.
        response.setTimestamp(json.optString("timestamp", ""));
        response.setTxnId("");
        response.setErrorCode("");
        response.setDescription("");
        response.setMessage("");
        response.setSuccess(false);
        // ---------- Success ----------
        if (json.has("txnId") && json.has("preferredAbhaAddress")) {
            // Success needs both txnId and preferredAbhaAddress. A body with only txnId goes on to
            // the code check or the raw-key loop and is reported as a failure.
            response.setTxnId(json.optString("txnId"));
            response.setHealthIdNumber(json.optString("healthIdNumber"));
            response.setPreferredAbhaAddress(json.optString("preferredAbhaAddress"));
            response.setMessage(json.optString("message"));
            response.setSuccess(true);
            // ---------- Error response with code ----------
        } else if (json.has("code")) {
            // Structured error: code, message and description are copied, and success keeps its
            // default of false.
            response.setErrorCode(json.optString("code"));
            response.setMessage(json.optString("message"));
            response.setDescription(json.optString("description"));
        } else {
            // ---------- Raw error / message ----------
            Iterator<String> keys = json.keys();
            // When no known key is present, the first key other than timestamp becomes the error
            // code and its value the message. For example, {"timestamp":"t","loginId":"bad value"}
            // gives errorCode "loginId" and message "bad value". If timestamp is the only key, the
            // loop ends and the defaults stay.
            while (keys.hasNext()) {
                String key = keys.next();
                if ("timestamp".equalsIgnoreCase(key)) continue;
                response.setMessage(json.optString(key));
                response.setErrorCode(key);
                break;
            }
        }
        System.out.println(response);
        return response;
    }

    public static SuggestionsReaponse parseSuggestionsResponse(String data) throws JSONException {

        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("Response data is null or empty");
        }
        // Unlike parseEmailVerificationResponse, whitespace-only input gets past this check and
        // fails in the JSONObject constructor.
        System.out.println("Raw Response: " + data);
        JSONObject json = new JSONObject(data);

        SuggestionsReaponse response = new SuggestionsReaponse();

        //  Handle error object
        if (json.has("error") && !json.isNull("error")) {
            // getJSONObject throws JSONException when "error" holds something other than an
            // object, such as a plain string, so such a body aborts the whole parse. An error and
            // a txnId or address list can both be present; neither branch excludes the other.
            JSONObject errorObj = json.getJSONObject("error");
            SuggesstionsError error = new SuggesstionsError();
            error.setCode(errorObj.optString("code", ""));
            error.setMessage(errorObj.optString("message", ""));
            response.setError(error);
        }

        // Transaction ID
        response.setTxnId(json.optString("txnId", ""));

        // Parse ABHA Address List
        if (json.has("abhaAddressList") && !json.isNull("abhaAddressList")) {

            // Each element is read with optString, so non-string elements are stored as their text
            // form. When the list key is missing or JSON null, setAbhaAddressList is never called,
            // so callers should not rely on a list being set.
            JSONArray array = json.getJSONArray("abhaAddressList");
            List<String> list = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }

            response.setAbhaAddressList(list);
        }

        System.out.println("Parsed Response: " + response);

        return response;
    }


    public static ValidateAbhaOtpResponse validateAbhaOtpResponse(String data) throws JSONException {

        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("Response data is null or empty");
        }
        JSONObject json = new JSONObject(data);

        ValidateAbhaOtpResponse response = new ValidateAbhaOtpResponse();

        // Defaults are set before branching, so any branch that does not set a field leaves it
        // empty and success false. Branch order decides the outcome: authResult, then txnId, then
        // code, then error, then the raw-key fallback.
        response.setTimestamp(json.optString("timestamp", ""));
        response.setTxnId("");
        response.setErrorCode("");
        response.setDescription("");
        response.setSuccess(false);
        response.setAuthResult("");
        // ---------- Success ----------
        if (json.has("authResult")) {
            // When authResult is present it alone decides the outcome. Only "success", in any
            // letter case, sets success true. Any other value, such as "failed", leaves success
            // false but keeps the server's txnId and message.
            response.setTxnId(json.optString("txnId"));
            response.setMessage(json.optString("message"));
            response.setAuthResult(json.optString("authResult"));
            if ("success".equalsIgnoreCase(response.getAuthResult())) {
                response.setSuccess(true);
                if (json.has("accounts")) {
                    JSONArray arr = json.optJSONArray("accounts");
                    // Only ABHANumber is copied from each account entry, and getJSONObject throws
                    // if an entry is not an object. If "accounts" exists but is not an array,
                    // optJSONArray returns null and an empty list is stored.
                    List<ValidateAbhaOtpResponse.Account> list = new ArrayList<>();
                    if (arr != null) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            ValidateAbhaOtpResponse.Account acc = new ValidateAbhaOtpResponse.Account();
                            acc.setABHANumber(obj.optString("ABHANumber"));

                            list.add(acc);
                        }
                    }
                    response.setAccounts(list);
                }

            } else {
                response.setSuccess(false);
            }

        } else if (json.has("txnId")) {
            // Without authResult, a lone txnId is judged by its form: 30 or more characters, each
            // a hex digit or a dash. A 36-character dashed hex id passes. A text such as "Invalid
            // mobile" fails because it has letters beyond a-f and spaces, and that text is then
            // reported as the message under the code INVALID_TXN_ID.
            String txnId = json.optString("txnId");
            response.setTxnId(txnId);
            response.setMessage(json.optString("message"));
            boolean isTxnValid = txnId.matches("^[0-9a-fA-F\\-]{30,}$");
            if (isTxnValid) {
                response.setSuccess(true);
            } else {
                response.setSuccess(false);
                response.setErrorCode("INVALID_TXN_ID");
                response.setMessage(txnId);
            }

        } else if (json.has("code")) {
            // Structured error: the three fields are copied as given, and success stays false.
            response.setErrorCode(json.optString("code"));
            response.setMessage(json.optString("message"));
            response.setDescription(json.optString("description"));
        } else if (json.has("error")) {
            // Reached only when authResult, txnId and code are all absent. The nested object
            // supplies code and message, and getJSONObject throws if "error" is not an object.
            JSONObject errorObj = json.getJSONObject("error");
            response.setMessage(errorObj.optString("message"));
            response.setErrorCode(errorObj.optString("code"));
        } else {
            // ---------- Raw error / message ----------
            Iterator<String> keys = json.keys();
            // Same first-non-timestamp-key fallback as in parsePreferredAddressResponse.
            while (keys.hasNext()) {
                String key = keys.next();
                if ("timestamp".equalsIgnoreCase(key)) continue;
                response.setMessage(json.optString(key));
                response.setErrorCode(key);
                break;
            }
        }
        System.out.println(response);
        return response;
    }

    public static  CreateAbhaResponse parseCreateAbhaResponse(String data) throws  JSONException {
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("Response data is null or empty");
        }
        // Only the length of the body is printed here, not its contents. The println at the end
        // still prints the parsed response.
        System.out.println("CreateAbha response length: " + data.length());
        JSONObject json = new JSONObject(data);

        CreateAbhaResponse response = new CreateAbhaResponse();
        response.setTxnId("");
        // errorCode starts as null, unlike the "" defaults in the other parsers. It stays null on
        // every success path and becomes the error's code text ("" if that key is absent) only in
        // the error branch, so callers can test it against null.
        response.setErrorCode(null);
        if (json.has("error"))
        {
            // An error object ends parsing at once. Tokens or a profile in the same body are
            // ignored, and message and code come from inside the error object rather than from the
            // top level.
            JSONObject errorObj = json.getJSONObject("error");
            response.setMessage(errorObj.optString("message"));
            response.setErrorCode(errorObj.optString("code"));
            return response;
        }

        response.setMessage(json.optString("message"));
        response.setTxnId(json.optString("txnId"));
        // optBoolean accepts true or the string "true". Anything else, including a missing key,
        // gives false.
        response.setNew(json.optBoolean("new", false));

        // --- Parse createAbhaTokens if present ---
        if (json.has("createAbhaTokens")) {
            // Token lifetimes are read with optString here, so a number such as 1800 is stored as
            // the text "1800". parseVerifyOTPAadhaarAbhaVerification reads the same names with
            // optInt.
            JSONObject tokenObj = json.getJSONObject("createAbhaTokens");
            CreateAbhaTokens tokens = new CreateAbhaTokens();
            tokens.setToken(tokenObj.optString("token"));
            tokens.setRefreshToken(tokenObj.optString("refreshToken"));
            tokens.setExpiresIn(tokenObj.optString("expiresIn"));
            tokens.setRefreshExpiresIn(tokenObj.optString("refreshExpiresIn"));
            response.setCreateAbhaTokens(tokens);
        }

        // --- Parse abhaProfile if present ---
        if (json.has("abhaProfile")) {
            // Profile fields are copied flat, and every missing key becomes "". getJSONObject
            // throws if abhaProfile is not an object.
            JSONObject profileJson = json.getJSONObject("abhaProfile");

            com.zalvitia.hp.ud_survey.activities.abha.modal.ABHAProfile profile = new com.zalvitia.hp.ud_survey.activities.abha.modal.ABHAProfile();
            profile.setFirstName(profileJson.optString("firstName"));
            profile.setMiddleName(profileJson.optString("middleName"));
            profile.setLastName(profileJson.optString("lastName"));
            profile.setDob(profileJson.optString("dob"));
            profile.setGender(profileJson.optString("gender"));

            profile.setPhoto(profileJson.optString("photo"));
            profile.setMobile(profileJson.optString("mobile"));
            profile.setAddress(profileJson.optString("address"));
            profile.setDistrictCode(profileJson.optString("districtCode"));
            profile.setStateCode(profileJson.optString("stateCode"));
            profile.setPinCode(profileJson.optString("pinCode"));
            profile.setAbhaType(profileJson.optString("abhaType"));
            profile.setStateName(profileJson.optString("stateName"));
            profile.setDistrictName(profileJson.optString("districtName"));
            profile.setAbhaNumber(profileJson.optString("abhaNumber"));
            profile.setAbhaStatus(profileJson.optString("abhaStatus"));

            // --- Optional phrAddress array ---
            if (profileJson.has("phrAddress")) {
                // If phrAddress is present but not an array, an empty list is stored. If it is
                // absent, setPhrAddress is never called.
                JSONArray phrArray = profileJson.optJSONArray("phrAddress");
                List<String> phrList = new ArrayList<>();
                if (phrArray != null) {
                    for (int i = 0; i < phrArray.length(); i++) {
                        phrList.add(phrArray.optString(i));
                    }
                }
                profile.setPhrAddress(phrList);
            }

            response.setAbhaProfile(profile);
        }
        System.out.println(response);
        return response;
    }

    public static CompleteProfileAbha parseAbhaProfileResponse(String data) throws JSONException {
        // trim() makes whitespace-only input an IllegalArgumentException here, whereas several
        // sibling parsers check only isEmpty. Every branch below returns, so exactly one branch's
        // fields are filled.
        if (data == null || data.trim().isEmpty()) {
            throw new IllegalArgumentException("Response data is null or empty");
        }

        JSONObject json = new JSONObject(data);
        CompleteProfileAbha response = new CompleteProfileAbha();
        // timestamp, code, message and description always hold strings, so callers can compare
        // code to "" without a null check.
        response.setTimestamp(json.optString("timestamp", ""));
        response.setCode("");
        response.setMessage("");
        response.setDescription("");

        // ---------- SUCCESS RESPONSE ----------
        if (json.has("abhanumber")) {

            // The success test uses the all-lower-case key "abhanumber". A body that spells it
            // "ABHANumber" or "abhaNumber" does not match and falls to the error branches below.
            response.setABHANumber(json.optString("abhanumber")); // API uses "abhanumber"
            response.setPreferredAbhaAddress(json.optString("preferredAbhaAddress"));
            response.setMobile(json.optString("mobile"));

            response.setFirstName(json.optString("firstName"));
            response.setMiddleName(json.optString("middleName"));
            response.setLastName(json.optString("lastName"));
            response.setName(json.optString("name"));

            response.setYearOfBirth(json.optString("yearOfBirth"));
            response.setMonthOfBirth(json.optString("monthOfBirth"));
            response.setDayOfBirth(json.optString("dayOfBirth"));
            response.setGender(json.optString("gender"));

            response.setProfilePhoto(json.optString("profilePhoto"));
            response.setKycPhoto(json.optString("kycPhoto"));

            response.setStatus(json.optString("status"));
            response.setStateCode(json.optString("stateCode"));
            response.setDistrictCode(json.optString("districtCode"));
            response.setPincode(json.optString("pincode"));

            response.setAddress(json.optString("address"));
            response.setStateName(json.optString("stateName"));
            response.setDistrictName(json.optString("districtName"));
            response.setSubdistrictName(json.optString("subdistrictName"));

            response.setVerificationStatus(json.optString("verificationStatus"));
            response.setVerificationType(json.optString("verificationType"));
            response.setCreatedDate(json.optString("createdDate"));

            // ----- KYC Verified -----
            if (json.has("kycVerified"))
                response.setKycVerified(json.optBoolean("kycVerified"));

            // ----- authMethods (List<String>) -----
            if (json.has("authMethods")) {
                // If authMethods is present but not an array, an empty list is stored. Elements
                // are stored as their string form.
                List<String> methods = new ArrayList<>();
                JSONArray arr = json.optJSONArray("authMethods");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        methods.add(arr.optString(i));
                    }
                }
                response.setAuthMethods(methods);
            }

            // ----- tags (Map<String,Object>) -----
            if (json.has("tags")) {
                // Tag values are stored as opt returns them, so nested objects stay JSONObject and
                // numbers keep their numeric type. Readers of the map must check the type before
                // casting.
                JSONObject tagsObj = json.optJSONObject("tags");
                if (tagsObj != null) {
                    Map<String, Object> tagsMap = new HashMap<>();
                    Iterator<String> keys = tagsObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        tagsMap.put(key, tagsObj.opt(key)); // keep as Object
                    }
                    response.setTags(tagsMap);
                }
            }

            // ----- localizedDetails -----
            if (json.has("localizedDetails")) {
                // localizedDetails is built only when it is an actual object. Its missing string
                // keys become "".
                JSONObject locObj = json.optJSONObject("localizedDetails");
                if (locObj != null) {
                    LocalizedDetails ld = new LocalizedDetails();
                    ld.setName(locObj.optString("name"));
                    ld.setStateName(locObj.optString("stateName"));
                    ld.setDistrictName(locObj.optString("districtName"));
                    ld.setVillageName(locObj.optString("villageName"));
                    ld.setTownName(locObj.optString("townName"));
                    ld.setGender(locObj.optString("gender"));

                    // localizedLabels inside localizedDetails
                    if (locObj.has("localizedLabels")) {
                        JSONObject labels = locObj.optJSONObject("localizedLabels");
                        if (labels != null) {
                            // Label values are flattened to strings with optString, so a nested
                            // value is kept as its JSON text.
                            Map<String, String> labelMap = new HashMap<>();
                            Iterator<String> keys = labels.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                labelMap.put(key, labels.optString(key));
                            }
                            ld.setLocalizedLabels(labelMap);
                        }
                    }
                    response.setLocalizedDetails(ld);
                }
            }
            // The message is replaced with the literal "SUCCESS" even if the body carries its own
            // message, and code stays "". Callers can therefore detect success by this message.
            response.setMessage("SUCCESS");

            return response;
        }

        // ---------- ERROR RESPONSE ----------
        else if (json.has("error")) {
            // If "error" is not an object, optJSONObject returns null, and the method returns with
            // only the timestamp and the empty defaults set.
            JSONObject errorObj = json.optJSONObject("error");
            if (errorObj != null) {
                String code = errorObj.optString("code", "");
                String message = errorObj.optString("message", "");

                if (code != null) {
                    // Colons are removed and surrounding spaces trimmed, so "X-12: " becomes
                    // "X-12". The cleaned code goes into both the nested ErrorResponse and the
                    // top-level code field.
                    code = code.replace(":", "").trim();
                }

                ErrorResponse errRes = new ErrorResponse();
                errRes.setCode(code);
                errRes.setMessage(message);
                response.setError(errRes);
                response.setCode(code);
                response.setMessage(message);
            }
            return response;
        }

        // ---------- RAW ERROR/OTHER FIELDS ----------
        else if (json.has("code")) {
            // A top-level code is copied as is, with no colon stripping, and the error object
            // stays unset.
            response.setCode(json.optString("code"));
            response.setMessage(json.optString("message"));
            response.setDescription(json.optString("description"));
            return response;
        }
        // ---- SAFE FALLBACK FOR PLAIN STRING RESPONSE ----
        else if (json.has("message")) {
            String message = json.optString("message", "");
            String lower = message.toLowerCase();
            response.setMessage(message);

            // Map token-related error messages to error codes
            if (lower.contains("token")) {
                // Bare messages are classified by keyword after lower-casing. "Token expired"
                // gives TOKEN_EXPIRED, "Invalid token" gives INVALID_TOKEN, "Token missing" gives
                // TOKEN_ERROR and "Bad request" gives UNKNOWN_ERROR. Because expired is checked
                // first, "invalid or expired token" gives TOKEN_EXPIRED.
                if (lower.contains("expired")) {
                    response.setCode("TOKEN_EXPIRED");
                } else if (lower.contains("invalid")) {
                    response.setCode("INVALID_TOKEN");
                } else {
                    response.setCode("TOKEN_ERROR");
                }
            } else {
                response.setCode("UNKNOWN_ERROR");
            }
            return response;
        }

        // ---------- FALLBACK FOR OTHER KEYS ----------
        else {
            // The first key other than timestamp becomes the code and its value the message. A
            // body with only a timestamp, or {}, returns all-empty fields.
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!"timestamp".equalsIgnoreCase(key)) {
                    response.setMessage(json.optString(key));
                    response.setCode(key);
                    break;
                }
            }
            return response;
        }
    }

    public static AbhaVerificationResponseAadhaarOtp parseAbhaVerificationResponse(String data) throws JSONException {
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("Response data is null or empty");
        }
        System.out.println(data);
        JSONObject json = new JSONObject(data);

        AbhaVerificationResponseAadhaarOtp response = new AbhaVerificationResponseAadhaarOtp();

        // Defaults are set first. Here the mere presence of txnId, whatever its value, counts as
        // success, with no check on its form as in validateAbhaOtpResponse.
        response.setTimestamp(json.optString("timestamp",""));
        response.setTxnId("");
        response.setErrorCode("");
        response.setDescription("");
        response.setMessage("");
        response.setSuccess(false);
        // ---------- Success ----------
        if (json.has("txnId")) {
            response.setTxnId(json.optString("txnId"));
            response.setMessage(json.optString("message"));
            response.setSuccess(true);

        } else if (json.has("code")) {
            // Structured error: success stays false and scope, loginId and loginHint are left
            // unset.
            response.setErrorCode(json.optString("code"));
            response.setMessage(json.optString("message"));
            response.setDescription(json.optString("description"));

        } else {
            // ---------- Raw error (scope / loginId / loginHint) ----------
            Iterator<String> keys = json.keys();
            // The first key other than timestamp becomes errorCode and its bare value the message.
            // For example, {"scope":"denied"} also fills scope with "denied". Other key names fill
            // only errorCode and message.
            while (keys.hasNext()) {
                String key = keys.next();
                if ("timestamp".equalsIgnoreCase(key)) continue;

                String value = json.optString(key);

                response.setErrorCode(key);
                response.setMessage(value);

                // Also keep the specific field
                if ("scope".equalsIgnoreCase(key)) {
                    response.setScope(value);
                } else if ("loginId".equalsIgnoreCase(key)) {
                    response.setLoginId(value);
                } else if ("loginHint".equalsIgnoreCase(key)) {
                    response.setLoginHint(value);
                }

                break; // only the first non-timestamp key
            }
        }
        System.out.println(response);
        return response;
    }


    public static AbhaVerificationResponseAadhaarOTPVerify parseVerifyOTPAadhaarAbhaVerification(String data) throws JSONException {

        // Like parseAbhaProfileResponse, this rejects whitespace-only input, and it parses the
        // trimmed text from here on.
        if (data == null || data.trim().isEmpty()) {
            throw new IllegalArgumentException("Response data is null or empty");
        }

        AbhaVerificationResponseAadhaarOTPVerify response = new AbhaVerificationResponseAadhaarOTPVerify();

        String jsonStr = data.trim();

        // Handle array response
        if (jsonStr.startsWith("[")) {
            // An array body is reduced to its first element, and getJSONObject(0) throws if that
            // element is not an object. An empty array becomes "{}", which leaves authResult ""
            // and no keys for the fallback loop, so the result has success false and empty fields.
            JSONArray arr = new JSONArray(jsonStr);
            jsonStr = (arr.length() > 0) ? arr.getJSONObject(0).toString() : "{}";
        }

        JSONObject json = new JSONObject(jsonStr);

        // Common fields
        response.setTxnId(json.optString("txnId", ""));
        // These common fields are read before branching, so a failed or error body still returns
        // any txnId, timestamp and message it carried.
        response.setTimestamp(json.optString("timestamp", ""));
        response.setMessage(json.optString("message", ""));
        response.setAuthResult(json.optString("authResult", ""));

        String authResult = response.getAuthResult();

        // authResult is compared ignoring case. "success" and "failed" have their own branches,
        // and any other value, including "", goes to the error-format branch.
        if ("success".equalsIgnoreCase(authResult)) {
            response.setSuccess(true);

            // Parse JWT tokens
            response.setToken(json.optString("token", ""));
            // Lifetimes are read with optInt and a default of 0, so a missing or non-numeric value
            // becomes 0 rather than raising an error.
            response.setExpiresIn(json.optInt("expiresIn", 0));
            response.setRefreshToken(json.optString("refreshToken", ""));
            response.setRefreshExpiresIn(json.optInt("refreshExpiresIn", 0));

            // Parse accounts list
            JSONArray accountsArray = json.optJSONArray("accounts");
            // Each account field falls back to "" and kycVerified to false. getJSONObject throws
            // if an entry is not an object.
            if (accountsArray != null && accountsArray.length() > 0) {
                List<Account> accountList = new ArrayList<>();
                for (int i = 0; i < accountsArray.length(); i++) {
                    JSONObject accObj = accountsArray.getJSONObject(i);
                    Account acc = new Account();
                    acc.setABHANumber(accObj.optString("ABHANumber", ""));
                    acc.setPreferredAbhaAddress(accObj.optString("preferredAbhaAddress", ""));
                    acc.setName(accObj.optString("name", ""));
                    acc.setStatus(accObj.optString("status", ""));
                    acc.setProfilePhoto(accObj.optString("profilePhoto", ""));
                    acc.setGender(accObj.optString("gender", ""));
                    acc.setDob(accObj.optString("dob", ""));
                    acc.setVerifiedStatus(accObj.optString("verifiedStatus", ""));
                    acc.setVerificationType(accObj.optString("verificationType", ""));
                    acc.setKycVerified(accObj.optBoolean("kycVerified", false));
                    accountList.add(acc);
                }
                response.setAccounts(accountList);
            } else {
                // No accounts found
                response.setSuccess(false);
                // A successful authentication with no accounts array, or an empty one, becomes a
                // failure. success is set false and the server's message is replaced by this fixed
                // text.
                response.setMessage("No ABHA accounts found for the verified user.");
            }

        } else if ("failed".equalsIgnoreCase(authResult)) {
            // "failed" gives success false and keeps the server message read above, with no error
            // code set.
            response.setSuccess(false);
            if (!json.optString("message", "").isEmpty()) {
                response.setMessage(json.optString("message"));
            }
        } else {
            // Handle error format
            if (json.has("code")) {
                // The structured error format is used only when authResult is neither success nor
                // failed and a code key exists.
                response.setSuccess(false);
                response.setErrorCode(json.optString("code", ""));
                response.setMessage(json.optString("message", ""));
                response.setDescription(json.optString("description", ""));
            } else {
                // Raw error / fallback
                response.setSuccess(false);
                // This fallback puts the key in front of the message: {"loginId":"bad"} gives
                // "loginId: bad", unlike parseAbhaVerificationResponse, which stores the bare
                // value. The break means only the first key other than timestamp is examined.
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if ("timestamp".equalsIgnoreCase(key)) continue;
                    String value = json.optString(key, "");
                    response.setErrorCode(key);
                    response.setMessage(key + ": " + value);
                    if ("scope".equalsIgnoreCase(key)) response.setScope(value);
                    if ("loginId".equalsIgnoreCase(key)) response.setLoginId(value);
                    if ("loginHint".equalsIgnoreCase(key)) response.setLoginHint(value);
                    break;
                }
            }
        }

        return response;
    }


    public static List<AbhaUser> getEmployeeData(String data) throws JSONException {

        // The body must be a top-level JSON array. Every element must be an object, or
        // getJSONObject throws JSONException and the whole list is lost.
        JSONArray jsonArray = new JSONArray(data);
        List<AbhaUser> userList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            AbhaUser user = new AbhaUser();
            user.setMobileNo(obj.optString("mobile_no"));
            user.setOfficialEmail(obj.optString("official_email"));

            // Each id is read as a string and then converted, so both JSON numbers and numeric
            // strings work. A missing id becomes "" and then 0 through parseIntSafe.
            user.setOfficeId(parseIntSafe(obj.optString("office_id")));
            user.setOfficeName(obj.optString("office_name"));

            user.setDepartmentId(parseIntSafe(obj.optString("department_id")));
            user.setDepartmentName(obj.optString("department_name"));

            user.setLgdDistrictId(parseIntSafe(obj.optString("lgd_district_id")));
            user.setDistrictNameEnglish(obj.optString("district_name_english"));

            user.setLgdBlockId(parseIntSafe(obj.optString("lgd_block_id")));
            user.setBlockNameEnglish(obj.optString("block_name_english"));

            user.setLgdMunicipalId(parseIntSafe(obj.optString("lgd_municipal_id")));
            user.setMunicipalName(obj.optString("municipal_name"));

            user.setLgdPanchayatId(parseIntSafe(obj.optString("lgd_panchayat_id")));
            user.setPanchayatNameEnglish(obj.optString("panchayat_name_english"));

            user.setLgdVillageId(parseIntSafe(obj.optString("lgd_village_id")));
            user.setVillageNameEnglish(obj.optString("village_name_english"));

            user.setLgdWardId(parseIntSafe(obj.optString("lgd_ward_id")));
            user.setWardName(obj.optString("ward_name"));

            user.setChargeType(obj.optString("charge_type"));

            // The employee id is kept as a string and not converted, so non-numeric ids pass
            // through unchanged.
            user.setEmpId(obj.optString("id")); // Backend uses "id", Android uses "empId"

            userList.add(user);
        }

        // The parsed count is logged at error level under the tag EmployeeDataParsed on every
        // successful call.
        Log.e("EmployeeDataParsed","Total Users Parsed: "+userList.size());
        return userList;
    }

    private static int parseIntSafe(String value) {
        try {
            // Integer.parseInt rejects decimals, spaces and out-of-range values. "42" gives 42,
            // while "", "42.0", " 42" and "99999999999" all raise NumberFormatException and come
            // back as 0, so 0 also stands for unparseable input.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    // ================================================================
    //  DEMO AUTH — parse success / error / jwtResponse
    // ================================================================
    public static DemoAuthSuccessResponse parseDemoAuthSuccessResponse(String rawJson) throws JSONException {
        // Malformed text throws JSONException to the caller. Every string field falls back to "",
        // booleans to false, and JWT lifetimes to 0, so no field is left null except jwtResponse.
        JSONObject json = new JSONObject(rawJson);

        DemoAuthSuccessResponse r = new DemoAuthSuccessResponse();
        r.setHealthIdNumber(json.optString("healthIdNumber", ""));
        r.setHealthId(json.optString("healthId", ""));
        r.setMobile(json.optString("mobile", ""));
        r.setFirstName(json.optString("firstName", ""));
        r.setMiddleName(json.optString("middleName", ""));
        r.setLastName(json.optString("lastName", ""));
        r.setName(json.optString("name", ""));

        // Photo comes under the "profilePhoto" key
        r.setPhoto(json.optString("profilePhoto", ""));
        r.setYearOfBirth(json.optString("yearOfBirth", ""));
        r.setDayOfBirth(json.optString("dayOfBirth", ""));
        r.setMonthOfBirth(json.optString("monthOfBirth", ""));
        r.setGender(json.optString("gender", ""));

        r.setStateCode(json.optString("stateCode", ""));
        r.setStateName(json.optString("stateName", ""));
        r.setDistrictCode(json.optString("districtCode", ""));
        r.setDistrictName(json.optString("districtName", ""));
        r.setPincode(json.optString("pincode", ""));
        r.setAddress(json.optString("address", ""));
        // optBoolean with a false default means a missing or non-boolean kycVerified reads as not
        // verified.
        r.setKycVerified(json.optBoolean("kycVerified", false));
        r.setToken(json.optString("token", ""));
        r.setStatus(json.optString("status", ""));
        r.setNew(json.optBoolean("new", false));

        // jwtResponse is attached only when it is a non-null value. getJSONObject still throws if
        // that value is not an object.
        if (json.has("jwtResponse") && !json.isNull("jwtResponse")) {
            JSONObject jwtJson = json.getJSONObject("jwtResponse");
            DemoAuthJwtResponse jwt = new DemoAuthJwtResponse();
            jwt.setToken(jwtJson.optString("token", ""));
            jwt.setExpiresIn(jwtJson.optInt("expiresIn", 0));
            jwt.setRefreshToken(jwtJson.optString("refreshToken", ""));
            jwt.setRefreshExpiresIn(jwtJson.optInt("refreshExpiresIn", 0));
            r.setJwtResponse(jwt);
        }

        return r;
    }

    /**
     * Never throws. The checks run in order, and the first match returns: a nested error object,
     * then a top-level message, then the first field other than timestamp.
     */
    public static DemoAuthErrorResponse parseDemoAuthError(String rawJson) {
        DemoAuthErrorResponse err = new DemoAuthErrorResponse();
        try {
            JSONObject json = new JSONObject(rawJson);

            if (json.has("error") && !json.isNull("error")) {
                JSONObject errObj = json.getJSONObject("error");
                err.setErrorCode(errObj.optString("code", ""));
                // The fallback text is used only when the error object has no "message". The
                // timestamp is not read on this path.
                err.setMessage(errObj.optString("message", "An error occurred. Please try again."));
                return err;
            }

            err.setTimestamp(json.optString("timestamp", ""));

            if (json.has("message") && !json.isNull("message")) {
                // getString turns a non-string message into text, so a message of 5 becomes "5".
                err.setMessage(json.getString("message"));
                return err;
            }

            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.equalsIgnoreCase("timestamp")) {
                    // The first key other than timestamp is taken to be the failing field. For
                    // example, {"mobile":"must be 10 digits"} sets failedField "mobile" and that
                    // text as the message.
                    err.setFailedField(key);
                    err.setMessage(json.optString(key, "Validation failed."));
                    return err;
                }
            }
            // Reached when the body has only a timestamp, or is {}.
            err.setMessage("An unknown error occurred. Please try again.");

        } catch (Exception e) {
            // Any exception while parsing, including malformed text, becomes a message that embeds
            // the raw response text.
            err.setMessage("Could not parse server error: " + rawJson);
        }
        return err;
    }

    /**
     * A successful DEMO_AUTH response has "healthIdNumber" or "healthId".
     * Call this before parseDemoAuthSuccessResponse to decide which parser to run.
     */
    public static boolean isDemoAuthSuccess(String rawJson) {
        try {
            JSONObject json = new JSONObject(rawJson);
            // Either key counts as success even when its value is empty or JSON null. Malformed
            // text returns false, so callers route it to parseDemoAuthError.
            return json.has("healthIdNumber") || json.has("healthId");
        } catch (Exception e) {
            return false;
        }
    }

    // ================================================================
    //  LGD MASTER DATA (States & Districts)
    // ================================================================

    /**
     * Parse LGD states response.
     * Expected format: { "Data": [ { "stateLgdCode": int, "stateNameEn": ..., "stateNameLocal": ..., "stateOrUt": ... }, ... ] }
     * ("data" is accepted as well).
     */
    public static List<LgdStateModel> parseLgdStates(String rawJson) {
        java.util.List<LgdStateModel> list = new java.util.ArrayList<>();
        // Null or blank input returns an empty list without logging.
        if (rawJson == null || rawJson.trim().isEmpty()) return list;
        try {
            JSONObject json = new JSONObject(rawJson);
            JSONArray arr = json.optJSONArray("Data");
            // "Data" is tried first, and "data" only when "Data" is absent or not an array, so
            // "Data" wins when both exist.
            if (arr == null) arr = json.optJSONArray("data");
            if (arr == null) {
                Log.w("JsonParseAbha", "parseLgdStates: no 'Data'/'data' array found in response");
                return list;
            }
            for (int i = 0; i < arr.length(); i++) {
                JSONObject s = arr.getJSONObject(i);
                LgdStateModel m = new LgdStateModel();
                // A missing or non-numeric code becomes 0, and missing names become "".
                m.setStateLgdCode(s.optInt("stateLgdCode", 0));
                m.setStateNameEn(s.optString("stateNameEn", ""));
                m.setStateNameLocal(s.optString("stateNameLocal", ""));
                m.setStateOrUt(s.optString("stateOrUt", ""));
                list.add(m);
            }
            Log.d("JsonParseAbha", "parseLgdStates: parsed " + list.size() + " states");
        } catch (Exception e) {
            // Exceptions are logged and swallowed. States parsed before the failing element stay
            // in the returned list, so a caller may receive a partial list with no error signal.
            Log.e("JsonParseAbha", "parseLgdStates error: " + e.getMessage(), e);
        }
        return list;
    }

    /**
     * Parse LGD districts response.
     * Expected format: { "Data": [ { "districtLgdCode": int, "stateLgdCode": int, "districtNameEn": ... }, ... ] }
     * ("data" is accepted as well).
     */
    public static List<LgdDistrictModel> parseLgdDistricts(String rawJson) {
        java.util.List<LgdDistrictModel> list = new java.util.ArrayList<>();
        // Same envelope handling as parseLgdStates: blank input or a missing array gives an empty
        // list.
        if (rawJson == null || rawJson.trim().isEmpty()) return list;
        try {
            JSONObject json = new JSONObject(rawJson);
            JSONArray arr = json.optJSONArray("Data");
            if (arr == null) arr = json.optJSONArray("data");
            if (arr == null) {
                Log.w("JsonParseAbha", "parseLgdDistricts: no 'Data'/'data' array found in response");
                return list;
            }
            for (int i = 0; i < arr.length(); i++) {
                JSONObject d = arr.getJSONObject(i);
                LgdDistrictModel m = new LgdDistrictModel();
                // Keys: districtLgdCode, stateLgdCode, districtNameEn, districtNameLocal
                m.setDistrictLgdCode(d.optInt("districtLgdCode", 0));
                m.setDistrictNameEn(d.optString("districtNameEn", ""));
                m.setDistrictNameLocal(d.optString("districtNameLocal", ""));
                // A district's state code is read as an int with a default of 0, so a district
                // lacking stateLgdCode reads as state code 0.
                m.setStateLgdCode(d.optInt("stateLgdCode", 0));
                list.add(m);
            }
            Log.d("JsonParseAbha", "parseLgdDistricts: parsed " + list.size() + " districts");
        } catch (Exception e) {
            // As with states, a failure partway leaves the districts added so far in the list.
            Log.e("JsonParseAbha", "parseLgdDistricts error: " + e.getMessage(), e);
        }
        return list;
    }

    /**
     * Parse the search-ABHA response.
     */
    public static SearchAbhaResponse parseSearchAbhaResponse(String data) {
        // Never throws: blank input and parse failures both return an object with success false.
        SearchAbhaResponse res = new SearchAbhaResponse();
        if (data == null || data.trim().isEmpty()) {
            res.setSuccess(false);
            return res;
        }
        try {
            JSONObject json = new JSONObject(data);

            // Success fields
            res.setAbhaNumber(json.optString("abhaNumber", ""));
            res.setMobile(json.optString("mobile", ""));
            res.setName(json.optString("name", ""));
            res.setStatus(json.optString("status", ""));

            // Error fields
            res.setErrorCode(json.optString("errorCode", ""));
            // Both success and error fields are read from the same body with "" fallbacks, so
            // either kind of response fills the same object.
            res.setMessage(json.optString("message", ""));

            // success = no error code AND abhaNumber present
            boolean hasError = !res.getErrorCode().isEmpty();
            // success requires an empty errorCode and a non-empty abhaNumber. {"abhaNumber":"N1"}
            // gives true, {"abhaNumber":"N1","errorCode":"E1"} gives false, and a body without
            // abhaNumber gives false.
            res.setSuccess(!hasError && !res.getAbhaNumber().isEmpty());

            // authMethods array
            if (json.has("authMethods")) {
                // If authMethods is not an array, setAuthMethods is never called.
                JSONArray arr = json.optJSONArray("authMethods");
                if (arr != null) {
                    List<String> methods = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        methods.add(arr.optString(i));
                    }
                    res.setAuthMethods(methods);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Fields set before the failure stay in res. Only success is forced to false.
            res.setSuccess(false);
        }
        return res;
    }

    /**
     * Replaces known server messages (invalid OTP, ABHA address already taken)
     * with user-friendly text; any other message is returned unchanged.
     */
    public static String normalizeServerMessage(String msg) {
        // Null is returned as is, so callers may still get null back.
        if (msg == null) {
            return msg;
        }
        String lower = msg.toLowerCase();
        // The OTP rule is checked first. A message containing "otp" together with invalid,
        // expired, incorrect, wrong or mismatch, in any case, is replaced. "OTP expired" gets the
        // fixed text, while "OTP sent" comes back unchanged.
        if (lower.contains("otp") && (lower.contains("invalid") || lower.contains("expired")
                || lower.contains("incorrect") || lower.contains("wrong") || lower.contains("mismatch"))) {
            return "Please enter a valid OTP. Entered OTP is either expired or incorrect.";
        }
        // Both conditions must hold. "ABHA address already exists" gets the fixed text, while
        // "ABHA address not found" lacks an "already used" word and comes back unchanged.
        boolean mentionsAddress = lower.contains("abha address") || lower.contains("abha_address")
                || lower.contains("preferred address");
        boolean alreadyUsed = lower.contains("already") || lower.contains("exist")
                || lower.contains("taken") || lower.contains("in use");
        if (mentionsAddress && alreadyUsed) {
            return "This ABHA Address is already exist and use the another ABHA Address";
        }
        return msg;
    }

    public static String extractErrorMessage(SuccessResponse response) {
        // Sources are tried in order: a "message" inside the data JSON, then data as short plain
        // text, then the response's own message, then a generic fallback. Each text that is found
        // goes through normalizeServerMessage.
        if (response == null) {
            return "An error occurred. Please try again.";
        }
        String data = response.getData();
        if (data != null && !data.trim().isEmpty()) {
            // Data may hold a JSON object with a "message"
            try {
                // Data that is not a JSON object throws inside the try and is silently treated as
                // plain text below. Valid JSON without a "message" also falls through.
                String msg = new JSONObject(data.trim()).optString("message", "");
                if (!msg.isEmpty()) {
                    return normalizeServerMessage(msg);
                }
            } catch (Exception e) {
                // not JSON, fall through to plain text
            }
            String trimmed = data.trim();
            // Plain data text is used only when it is not the word "null" or "ERROR" (ignoring
            // case) and is under 200 characters. A longer body such as an HTML error page falls
            // through to getMessage.
            if (!trimmed.equalsIgnoreCase("null") && !trimmed.equalsIgnoreCase("ERROR") && trimmed.length() < 200) {
                return normalizeServerMessage(trimmed);
            }
        }
        String msg = response.getMessage();
        // A message equal to "ERROR" in any case is treated as carrying nothing and replaced by
        // the generic text.
        if (msg != null && !msg.isEmpty() && !msg.equalsIgnoreCase("ERROR")) {
            return normalizeServerMessage(msg);
        }
        return "An error occurred. Please try again.";
    }

    public static String extractErrorMessageFromRaw(String rawResponse) {
        // Works on the raw envelope text rather than a parsed SuccessResponse. Blank or non-JSON
        // input returns the generic text at once.
        if (rawResponse == null || rawResponse.trim().isEmpty()) {
            return "An error occurred. Please try again.";
        }
        JSONObject outer;
        try {
            outer = new JSONObject(rawResponse.trim());
        } catch (Exception e) {
            return "An error occurred. Please try again.";
        }
        // Prefer the "message" of the nested "data" JSON
        String data = outer.optString("data", "");
        // The "data" field is itself parsed as JSON, and its "message" takes priority. For
        // {"data":"{\"message\":\"OTP expired\"}","message":"ERROR"} the result is the normalized
        // OTP text.
        if (!data.isEmpty()) {
            try {
                String dataMessage = new JSONObject(data.trim()).optString("message", "");
                if (!dataMessage.isEmpty()) {
                    return normalizeServerMessage(dataMessage);
                }
            } catch (Exception e) {
                // not JSON, fall back to the outer message
            }
        }
        String msg = outer.optString("message", "");
        // The outer message is used only when it is non-empty and not "ERROR". Unlike
        // extractErrorMessage, plain-text data is never returned here.
        if (!msg.isEmpty() && !msg.equalsIgnoreCase("ERROR")) {
            return normalizeServerMessage(msg);
        }
        return "An error occurred. Please try again.";
    }

}
