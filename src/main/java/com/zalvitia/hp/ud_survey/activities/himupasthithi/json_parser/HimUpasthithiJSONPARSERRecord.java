/*
 * Turns JSON text from server responses into model objects: a status/message/data wrapper, an OTP
 * result, work types, employee records, DDO offices and office premises. Every method is static
 * and keeps no state, and each one builds a fresh JSONObject or JSONArray from the whole string.
 * Malformed text, or a top-level value of the wrong kind, throws JSONException to the caller.
 * Fields are read with the opt* getters, so a missing key gives a default instead of an error.
 * Calling getJSONObject on an array element that is not an object aborts the whole list.
 */
package com.zalvitia.hp.ud_survey.activities.himupasthithi.json_parser;

import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.himupasthithi.modal.GetDDOOfficesModal;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.modal.HimUpasthithiUser;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.modal.OfficePremisesModal;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.OTPObject;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.WorkType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HimUpasthithiJSONPARSERRecord {

    /*
     * Parse Success Response
     */

    public static SuccessResponse getSuccessResponse(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);
        SuccessResponse sr = new SuccessResponse();
        // optString returns an empty string for a missing key, so the caller cannot tell an absent
        // status from an empty one.
        sr.setStatus(responseObject.optString("status"));
        sr.setMessage(responseObject.optString("message"));
        // "data" is read as text; if it holds a nested object or array, optString returns its JSON
        // text, and the caller must parse that again.
        sr.setResponse(responseObject.optString("data"));
        return sr;
    }


    /**
     * Parse OTP response (emails, mobile and OTP status)
     * @throws JSONException
     */

    public static OTPObject getData(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);
        OTPObject otpObject = new OTPObject();
        // Emails are optional; when the key is absent or not an array, setEmails is never called
        // and the object keeps its default.
        JSONArray emailsArray = responseObject.optJSONArray("emails");
        if (emailsArray != null) {
            List<String> emails = new ArrayList<>();
            for(int i =0 ; i<emailsArray.length();i++){
                // optString turns each element into text, so the number 5 becomes "5".
                emails.add(emailsArray.optString(i));
            }
            otpObject.setEmails(emails);
        }

        otpObject.setMobile(responseObject.optString("mobile"));
        otpObject.setOtp_status(responseObject.optString("otp_status"));
        // Logs the parsed object at error level on every call.
        Log.e("Data",otpObject.toString());
        return otpObject;
    }




    /*
     * Parse Work Types
     * @throws JSONException
     */



    public static List<WorkType> parseWorkTypes(String data) throws JSONException {
        // The input must be a top-level JSON array; "[]" returns an empty list.
        JSONArray jsonArray = new JSONArray(data);
        List<WorkType> workTypeList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Throws if any element is not an object, and the items already parsed are lost.
            JSONObject obj = jsonArray.getJSONObject(i);


            WorkType workType = new WorkType();
            // Both ids stay strings, and a missing key gives an empty string.
            workType.setId(obj.optString("id"));
            workType.setWorkTypeId(obj.optString("workTypeId"));

            workTypeList.add(workType);
        }
        return workTypeList;
    }

    /**
     * Parse Employee Data
     * @throws JSONException
     */
    public static List<HimUpasthithiUser> getEmployeeData(String data) throws JSONException {
        JSONArray jsonArray = new JSONArray(data);
        List<HimUpasthithiUser> userList = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);

            HimUpasthithiUser user = new HimUpasthithiUser();

            // Basic Information
            user.setMobileNo(obj.optString("mobile_no"));
            user.setOfficialEmail(obj.optString("official_email"));

            // Office Information
            user.setOfficeId(parseIntSafe(obj.optString("office_id")));
            user.setOfficeName(obj.optString("office_name"));


            // Department Information
            user.setDepartmentId(parseIntSafe(obj.optString("department_id")));
            user.setDepartmentName(obj.optString("department_name"));

            // Location - District
            user.setLgdDistrictId(parseIntSafe(obj.optString("lgd_district_id")));
            user.setDistrictNameEnglish(obj.optString("district_name_english"));

            // Location - Block
            user.setLgdBlockId(parseIntSafe(obj.optString("lgd_block_id")));
            user.setBlockNameEnglish(obj.optString("block_name_english"));

            // Location - Municipal
            user.setLgdMunicipalId(parseIntSafe(obj.optString("lgd_municipal_id")));
            user.setMunicipalName(obj.optString("municipal_name"));

            // Location - Panchayat
            user.setLgdPanchayatId(parseIntSafe(obj.optString("lgd_panchayat_id")));
            user.setPanchayatNameEnglish(obj.optString("panchayat_name_english"));

            // Location - Village
            user.setLgdVillageId(parseIntSafe(obj.optString("lgd_village_id")));
            user.setVillageNameEnglish(obj.optString("village_name_english"));

            // Location - Ward
            user.setLgdWardId(parseIntSafe(obj.optString("lgd_ward_id")));
            user.setWardName(obj.optString("ward_name"));

            user.setChargeType(obj.optString("charge_type"));

            // Employee ID
            user.setEmpId(obj.optString("id"));

            userList.add(user);
        }

        // Logs the count at error level, for example "Total Users Parsed: 3" for a three-element
        // array.
        Log.e("EmployeeDataParsed", "Total Users Parsed: " + userList.size());
        return userList;
    }

    /**
     * Helper method to safely parse integer values
     */
    private static int parseIntSafe(String value) {
        try {
            // Integer.parseInt throws NumberFormatException for null, "", "12.5", " 7" and values
            // past int range such as "3000000000".
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // 0 therefore stands both for a real zero and for any value that could not be parsed,
            // and callers cannot tell the two apart.
            return 0; // Default value if parsing fails
        }
    }




    /**
     * Maps each element to a GetDDOOfficesModal and keeps every field as a string; allocated_posts
     * is not read, so it stays null. Unlike parseOfficePremise, this adds no placeholder entry.
     */
    public  static List<GetDDOOfficesModal> parseOfficeType(String response) throws JSONException {
        JSONArray array = new JSONArray(response);
        List<GetDDOOfficesModal> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);

            GetDDOOfficesModal defaultAssetType = new GetDDOOfficesModal();
            defaultAssetType.setId(obj.optString("id"));
            defaultAssetType.setDepartment_name(obj.optString("department_name"));
            defaultAssetType.setOffice_level(obj.optString("office_level"));
            defaultAssetType.setParent_office(obj.optString("parent_office"));
            defaultAssetType.setOffice_name(obj.optString("office_name"));
            defaultAssetType.setSanctioned_posts(obj.optString("sanctioned_posts"));
            defaultAssetType.setOther_posts(obj.optString("other_posts"));
            list.add(defaultAssetType);
        }
        return list;
    }


    public  static List<OfficePremisesModal> parseOfficePremise(String response) throws JSONException {
        JSONArray array = new JSONArray(response);
        List<OfficePremisesModal> list = new ArrayList<>();


        // A placeholder with id 0 and "--Select--" always comes first, so the list has one more
        // entry than the array and server entries start at index 1. An empty array gives just the
        // placeholder.
        OfficePremisesModal defaultMpcs = new OfficePremisesModal();
        defaultMpcs.setId(0L);
        defaultMpcs.setPremisesName("--Select--");
        list.add(defaultMpcs);

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);

            OfficePremisesModal mpp = new OfficePremisesModal();
            // optLong gives 0 when id is missing or not numeric, the same id the placeholder has.
            mpp.setId(obj.optLong("id"));
            mpp.setPremisesName(obj.optString("premisesName"));
            mpp.setAddress(obj.optString("address"));
            // optInt converts numeric strings such as "3" to 3 and gives 0 when the key is absent.
            mpp.setNumberOfFloors(obj.optInt("numberOfFloors"));
            mpp.setBuildingLocation(obj.optString("buildingLocation"));
            mpp.setPremiseImageUrl(obj.optString("premiseImageUrl"));

            list.add(mpp);
        }
        return list;
    }

}
