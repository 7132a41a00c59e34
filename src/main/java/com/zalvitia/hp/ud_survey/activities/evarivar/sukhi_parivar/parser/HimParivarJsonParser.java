/*
 * Turns an encrypted service reply into a HimFamilyResult. parseEncryptedResponse checks the
 * status field, decrypts the data string with AESCryptoSP, reads the decrypted text as a JSON
 * object and passes it to parseDecryptedData. parseDecryptedData builds the head, the member list
 * and the location, using parseMember for each person. Any failure along the way is printed and
 * becomes a null return, so callers must treat null as both a non-OK status and a broken payload.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.parser;

import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.crypto.AESCryptoSP;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.HimFamilyResult;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.HimMemberDetailPojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the encrypted INTEGRATION API response.
 *
 * Response shape:
 * {
 *   "status": "OK",
 *   "data": "<encrypted payload>"
 * }
 */
public class HimParivarJsonParser {

    /**
     * Parses the encrypted INTEGRATION response and returns a HimFamilyResult.
     * Null is returned if status != "OK" or parsing fails.
     */
    public static HimFamilyResult parseEncryptedResponse(String rawJson) {
        try {
            JSONObject root = new JSONObject(rawJson);

            String status = root.optString("status");
            // The comparison ignores case, so "ok" also passes; a missing status becomes an empty
            // string and returns null.
            if (!"OK".equalsIgnoreCase(status)) return null;

            // data = encrypted string (NOT a JSON object)
            String encryptedData = root.optString("data");

            // If decryption fails it throws here, and the catch below turns that into a null
            // result.
            String decrypted = AESCryptoSP.decrypt(encryptedData);

            // decrypted data is a JSON string originally, so create a JSONObject from it
            JSONObject inner = new JSONObject(decrypted);

            return parseDecryptedData(inner);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the result from the decrypted object. An absent head entry or location block is
     * simply left unset, while the member list is always set, and is empty when the array is
     * missing.
     */
    private static HimFamilyResult parseDecryptedData(JSONObject inner) {
        try {
            HimFamilyResult result = new HimFamilyResult();

            JSONObject headObj = inner.optJSONObject("headOfFamilyDetail");
            if (headObj != null) {
                result.setHeadOfFamilyDetail(parseMember(headObj));
            }

            JSONArray membersArr = inner.optJSONArray("familyMembersDetail");
            List<HimMemberDetailPojo> members = new ArrayList<>();
            if (membersArr != null) {
                for (int i = 0; i < membersArr.length(); i++) {
                    // getJSONObject throws if an entry is not an object, and the catch then
                    // discards the whole result, not just that member.
                    members.add(parseMember(membersArr.getJSONObject(i)));
                }
            }
            result.setFamilyMembersDetail(members);

            JSONObject location = inner.optJSONObject("location");
            if (location != null) {
                result.setDistrictName(location.optString("districtName"));
                result.setBlockName(location.optString("blockName"));
                result.setPanchayatName(location.optString("panchayatName"));
                result.setVillageName(location.optString("villageName"));
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Absent keys fall back to org.json defaults: 0 for the two ids, false for the two flags and
     * an empty string for text fields.
     */
    private static HimMemberDetailPojo parseMember(JSONObject obj) {
        HimMemberDetailPojo m = new HimMemberDetailPojo();
        m.setHimParivarId(obj.optLong("himParivarId"));
        m.setHimMemberId(obj.optLong("himMemberId"));
        // isNull is true for an explicit JSON null and for an absent key, so either case stores a
        // Java null name rather than text from optString.
        m.setMemberNameEnglish(obj.isNull("memberNameEnglish") ? null : obj.optString("memberNameEnglish"));
        m.setMemberNameHindi(obj.optString("memberNameHindi"));
        m.setDateOfBirth(obj.optString("dateOfBirth"));
        m.setRationCardNo(obj.optString("rationCardNo"));
        m.setAddress(obj.optString("address"));
        m.setHouseNumber(obj.optString("houseNumber"));
        m.setMobileNumber(obj.optString("mobileNumber"));
        m.setCategory(obj.optString("category"));
        m.setSubCategory(obj.optString("subCategory"));
        m.setEducationLevel(obj.optString("educationLevel"));
        m.setProfession(obj.optString("profession"));
        m.setRelation(obj.optString("relation"));
        m.setRelativeName(obj.optString("relativeName"));
        m.setGender(obj.optString("gender"));
        m.setMemberStatus(obj.optString("memberStatus"));
        m.setAadhaarNumber(obj.optString("aadhaarNumber"));
        m.setEkyc(obj.optBoolean("ekyc"));
        m.setHeadOfFamily(obj.optBoolean("headOfFamily"));
        return m;
    }
}
