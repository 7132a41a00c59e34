/*
 * Turns server response strings for the land-record screens into model objects for districts,
 * tehsils, patwar circles, villages, land owners, eKYC status, the logged-in user and attendance.
 * A few responses are read as plain JSON. Most are decrypted first, either with AESCrypto.decrypt
 * or with AesEncryption.decrypt and a fixed key string, and the decrypted text is then read as a
 * JSON object or array. Every method is static, stands alone and shares no state: it builds fresh
 * models, copies fields with org.json's opt getters so absent keys become empty strings, 0 or
 * false rather than errors, and returns the result. Text that has the wrong JSON shape surfaces as
 * an exception to the caller.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.parser;

import android.util.Log;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AddWorkData;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AlreadyVerified;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.CheckAttendanceList;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.DailyWorkDetailsList;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.DistrictPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.HimParivarObject;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.LandOwnersPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.LoggedInUserLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.MarkAttndanceJson;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.NatureOfWorkList;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.OwnerPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.Owners;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.PatwarPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.RMSResponse;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.SubmitAttendancePojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.TehsilPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.VillagePojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AesEncryption;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so the parsers can be called in any order without
 * setup.
 */
public class JsonParseLandRecord {

    /**
     * Reads an unencrypted status envelope; nothing is decrypted here, so it only suits responses
     * sent as plain JSON.
     */
    public static SuccessResponse getSuccessResponse(String jsonStr) throws JSONException {
        JSONObject responseObject = new JSONObject(jsonStr);
        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("status"));
        sr.setMessage(responseObject.optString("message"));
        // Because optString stringifies any value, a data field holding an object or array reaches
        // the caller as its JSON text, and a missing key gives an empty string.
        sr.setResponse(responseObject.optString("data"));
        return sr;
    }

    public static RMSResponse getRMSSuccessResponseLastAttendance(String jsonStr) throws JSONException {
        // The whole body is ciphertext, decrypted with the same key string that the two attendance
        // parsers below use; decrypted text that is not a JSON object makes the constructor throw
        // JSONException.
        JSONObject responseObject = new JSONObject(AesEncryption.decrypt(jsonStr,"PLACEHOLDER_AES_KEY_32_CHARACTER"));
        RMSResponse sr = new RMSResponse();
        // optInt yields 0 when StatusCode is absent or not numeric, so a caller checking the code
        // cannot tell a missing value from a real 0.
        sr.setStatusCode(responseObject.optInt("StatusCode"));
        sr.setStatusMessage(responseObject.optString("StatusMessage"));
        sr.setLastAttendanceSubmitted(responseObject.optString("LastAttendanceSubmitted"));
        return sr;
    }

    /**
     * Reads a plain JSON object, and every field, the numeric-looking IDs included, is stored as a
     * string; any missing key leaves that field empty rather than failing.
     */
    public static LoggedInUserLandRecord getUSerDetilasLandRecord(String jsonStr) throws JSONException {
        JSONObject responseObject = new JSONObject(jsonStr);
        LoggedInUserLandRecord sr = new LoggedInUserLandRecord();
        sr.setName(responseObject.optString("name"));
        sr.setUserid(responseObject.optString("userid"));
        sr.setMobilenumber(responseObject.optString("mobilenumber"));
        sr.setDivisionName(responseObject.optString("divisionName"));
        sr.setSubDivisionID(responseObject.optString("subDivisionID"));
        sr.setSubdivisionName(responseObject.optString("subdivisionName"));
        sr.setTehName(responseObject.optString("tehName"));
        sr.setTehsilID(responseObject.optString("tehsilID"));
        sr.setDistrictName(responseObject.optString("districtName"));
        sr.setDistrictID(responseObject.optString("districtID"));
        sr.setKanungoCircleID(responseObject.optString("kanungoCircleID"));
        sr.setKanungoCircleName(responseObject.optString("kanungoCircleName"));
        sr.setPatwarCircleID(responseObject.optString("patwarCircleID"));
        sr.setPatwarCircleName(responseObject.optString("patwarCircleName"));
        Log.e("Data",sr.toString());
        return sr;
    }

    public static List<DistrictPojo> parseDisFarmer(String petResponse) throws Exception {
        // The printed decryption and the parsing on the next line are two separate decrypt calls
        // on the same input.
        System.out.println(AESCrypto.decrypt(petResponse));
        // The decrypted text must be a top-level JSON array, otherwise JSONException is thrown; an
        // empty array gives an empty list.
        JSONArray dataArray = new JSONArray(AESCrypto.decrypt(petResponse));

        List<DistrictPojo> rationCards = new ArrayList<>();

        // One model per element, kept in server order; getJSONObject throws if any element is not
        // an object, which discards the whole list.
        for (int i = 0; i < dataArray.length(); i++) {
            DistrictPojo rationCard = new DistrictPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setLgdCode(object.optString("lgdCode"));
            rationCard.setNameE(object.optString("nameE"));
            rationCard.setNameH(object.optString("nameH"));
            rationCard.setId(object.optString("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Same decrypt-then-array flow as the district parser, with the same four string fields per
     * entry.
     */
    public static List<TehsilPojo> parseTehsils(String petResponse) throws Exception {
        System.out.println(AESCrypto.decrypt(petResponse));
        JSONArray dataArray = new JSONArray(AESCrypto.decrypt(petResponse));

        List<TehsilPojo> rationCards = new ArrayList<>();

        for (int i = 0; i < dataArray.length(); i++) {
            TehsilPojo rationCard = new TehsilPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setLgdCode(object.optString("lgdCode"));
            rationCard.setNameE(object.optString("nameE"));
            rationCard.setNameH(object.optString("nameH"));
            rationCard.setId(object.optString("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    public static List<PatwarPojo> parsePatwar(String petResponse) throws Exception {
        System.out.println("Patwar");
        System.out.println(AESCrypto.decrypt(petResponse));
        // Expects a top-level JSON array after decryption, as the district and tehsil parsers do.
        JSONArray dataArray = new JSONArray(AESCrypto.decrypt(petResponse));

        List<PatwarPojo> rationCards = new ArrayList<>();

        for (int i = 0; i < dataArray.length(); i++) {
            PatwarPojo rationCard = new PatwarPojo();
            JSONObject object = dataArray.getJSONObject(i);

            // The LGD code field is filled from the rmsPatwarId key here, so code reading
            // getLgdCode on these entries gets the patwar ID sent by the server.
            rationCard.setLgdCode(object.optString("rmsPatwarId"));
            rationCard.setNameE(object.optString("nameE"));
            rationCard.setNameH(object.optString("nameH"));
            rationCard.setId(object.optString("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Village entries carry the same four fields as districts plus four revenue-side codes, all
     * kept as strings.
     */
    public static List<VillagePojo> parseVillage(String petResponse) throws Exception {
        System.out.println(AESCrypto.decrypt(petResponse));
        JSONArray dataArray = new JSONArray(AESCrypto.decrypt(petResponse));

        List<VillagePojo> rationCards = new ArrayList<>();

        for (int i = 0; i < dataArray.length(); i++) {
            VillagePojo rationCard = new VillagePojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setLgdCode(object.optString("lgdCode"));
            rationCard.setNameE(object.optString("nameE"));
            rationCard.setNameH(object.optString("nameH"));
            rationCard.setId(object.optString("id"));
            rationCard.setHbtCode(object.optString("hbtCode"));
            rationCard.setTehsilRevenueCode(object.optString("tehsilRevenueCode"));
            rationCard.setDistrictRevenueCode(object.optString("districtRevenueCode"));
            rationCard.setVillageCode(object.optString("villageCode"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    public static List<OwnerPojo> parseOwnerList(String petResponse) throws Exception {
        System.out.println(AESCrypto.decrypt(petResponse));
        // Unlike the list parsers above, this response is an object wrapping its rows.
        JSONObject dataObject = new JSONObject(AESCrypto.decrypt(petResponse));
        // getJSONArray throws JSONException when content is missing or not an array, whereas the
        // owner parsers below fall back with optJSONArray.
        JSONArray dataArray = dataObject.getJSONArray("content");
        List<OwnerPojo> owners = new ArrayList<>();

        for (int i = 0; i < dataArray.length(); i++) {
            OwnerPojo ownerPojo = new OwnerPojo();
            JSONObject obj = dataArray.getJSONObject(i);
            ownerPojo.setOwnerName(obj.optString("ownerName"));
            ownerPojo.setOwnerCode(obj.optString("ownerCode"));
            ownerPojo.setFamilyCode(obj.optString("familyCode"));
            owners.add(ownerPojo);
        }
        return owners;
    }

    /**
     * Builds a spinner-ready owner list: index 0 is always a placeholder entry and real owners
     * follow in server order, so two owners in the response give a list of size 3 and server owner
     * i sits at list index i + 1.
     */
    public static List<Owners> parseOwnersData(String petResponse) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(petResponse);
        System.out.println(decryptedResponse);

        // First parse as JSONObject
        JSONObject jsonObject = new JSONObject(decryptedResponse);

        // Then get the "owners" array
        JSONArray dataArray = jsonObject.optJSONArray("owners");

        List<Owners> rationCards = new ArrayList<>();
        Owners selectOwner = new Owners();
        // The placeholder uses the same text as both name and code and has no pattiCode, so
        // callers detect "nothing chosen" by position 0 or by this text.
        selectOwner.setOwnerName("-- Select --");
        selectOwner.setOwnerCode("-- Select --");
        rationCards.add(selectOwner);
        // With no owners array the list still holds the placeholder alone, so it is never empty.
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.getJSONObject(i);
                Owners rationCard = new Owners();
                rationCard.setOwnerName(object.optString("ownerName"));
                rationCard.setOwnerCode(object.optString("ownerCode"));
                rationCard.setPattiCode(object.optString("pattiCode"));
                rationCards.add(rationCard);
            }
        } else {
            System.out.println("No owners array found in the response.");
        }

        return rationCards;
    }

    /**
     * Combines the village-level fields and the owner list from one decrypted object into a single
     * LandOwnersPojo, so one response fills both the header values and the selection list.
     */
    public static LandOwnersPojo parseOwnersDataUpdated(String petResponse) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(petResponse);
        System.out.println(decryptedResponse);

        // Parse as JSONObject
        JSONObject jsonObject = new JSONObject(decryptedResponse);

        // Create the LandOwnersPojo object
        LandOwnersPojo landOwnersData = new LandOwnersPojo();

        // Extract main data from the response
        landOwnersData.setVillageName(jsonObject.optString("villageName"));
        // The ID fields are read with optInt, so a missing or non-numeric value becomes 0 rather
        // than an error.
        landOwnersData.setVillageLgdCode(jsonObject.optInt("villageLgdCode"));
        landOwnersData.setEhimbhoomiDistrictId(jsonObject.optInt("ehimbhoomiDistrictId"));
        landOwnersData.setEhimbhoomiTehsilId(jsonObject.optInt("ehimbhoomiTehsilId"));
        landOwnersData.setEhimbhoomiVillageId(jsonObject.optInt("ehimbhoomiVillageId"));
        landOwnersData.setPatwarId(jsonObject.optInt("patwarId"));

        // Log the extracted data
        System.out.println("Village Name: " + landOwnersData.getVillageName());
        System.out.println("Village LGD Code: " + landOwnersData.getVillageLgdCode());
        System.out.println("District ID: " + landOwnersData.getEhimbhoomiDistrictId());
        System.out.println("Tehsil ID: " + landOwnersData.getEhimbhoomiTehsilId());
        System.out.println("Village ID: " + landOwnersData.getEhimbhoomiVillageId());
        System.out.println("Patwar ID: " + landOwnersData.getPatwarId());

        // Get the "owners" array
        JSONArray dataArray = jsonObject.optJSONArray("owners");

        // Same placeholder-first layout as parseOwnersData: index 0 is the select entry and real
        // owners start at index 1.
        List<Owners> rationCards = new ArrayList<>();

        // Add the "Select" option
        Owners selectOwner = new Owners();
        selectOwner.setOwnerName("-- Select --");
        selectOwner.setOwnerCode("-- Select --");
        rationCards.add(selectOwner);

        // Parse the owners array if available
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.getJSONObject(i);
                Owners rationCard = new Owners();
                rationCard.setOwnerName(object.optString("ownerName"));
                rationCard.setOwnerCode(object.optString("ownerCode"));
                rationCard.setPattiCode(object.optString("pattiCode"));
                rationCards.add(rationCard);
            }
        } else {
            System.out.println("No owners array found in the response.");
        }

        // Add owners list to the LandOwnersPojo object
        landOwnersData.setOwners(rationCards);

        return landOwnersData;
    }

    /**
     * Reads one owner record from the top level of the decrypted object and wraps it in a list, so
     * the result always has exactly one element whatever the response holds.
     */
    public static List<Owners> parseOwnersDataFinal(String petResponse) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(petResponse);
        System.out.println(decryptedResponse);

        // Parse as JSONObject
        JSONObject jsonObject = new JSONObject(decryptedResponse);

        List<Owners> rationCards = new ArrayList<>();

        // Create and populate the Owners object
        Owners rationCard = new Owners();

        rationCard.setVillLGDCode(jsonObject.optString("villLGDCode"));
        rationCard.setOwnerCode(jsonObject.optString("ownerCode"));
        rationCard.setPatti(jsonObject.optString("patti"));
        // The khewat(khatauni) value lands in the khataNumbers field of the model.
        rationCard.setKhataNumbers(jsonObject.optString("khewat(khatauni)")); // key contains parentheses
        rationCard.setJamabandiYear(jsonObject.optString("jamabandiYear"));
        rationCard.setFamilyNumber(jsonObject.optString("familyNumber"));
        rationCard.setOwnerNumber(jsonObject.optString("ownerNumber"));
        // The four location IDs are ints through optInt, so absent IDs read as 0 while the other
        // fields are strings that read as empty.
        rationCard.setEhimbhoomiDistrictId(jsonObject.optInt("ehimbhoomiDistrictId"));
        rationCard.setEhimbhoomiTehsilId(jsonObject.optInt("ehimbhoomiTehsilId"));
        rationCard.setEhimbhoomiVillageId(jsonObject.optInt("ehimbhoomiVillageId"));
        rationCard.setPatwarId(jsonObject.optInt("patwarId"));
        // Add the populated owner to the list
        rationCards.add(rationCard);

        return rationCards;
    }

    /**
     * Splits a decrypted eKYC response into two optional detail blocks plus two top-level flags.
     */
    public static AlreadyVerified parseeKYCData(String petResponse) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(petResponse);

        // Parse as JSONObject
        JSONObject jsonObject = new JSONObject(decryptedResponse);

        // Create AlreadyVerified object
        AlreadyVerified alreadyVerifiedAadhaar = new AlreadyVerified();

        // Parsing RationCardObject
        RationCardObject rationCardObject = new RationCardObject();
        // optJSONObject returns null for a missing or non-object rationDetail, which skips filling
        // rather than throwing.
        JSONObject rationDetail = jsonObject.optJSONObject("rationDetail");
        if (rationDetail != null) {
            rationCardObject.setRationCardNumber(rationDetail.optString("rationCardNumber"));
            rationCardObject.setMemberName(rationDetail.optString("memberName"));
            rationCardObject.setRelationName(rationDetail.optString("relationName"));
            rationCardObject.setDateOfBirth(rationDetail.optString("dateOfBirth"));
            rationCardObject.setGender(rationDetail.optString("gender"));
            rationCardObject.setAadhaarNumber(rationDetail.optString("aadhaarNumber"));
            rationCardObject.setMobileNumber(rationDetail.optString("mobileNumber"));
            rationCardObject.setOccupation(rationDetail.optString("occupation"));
            rationCardObject.setEkycStatus(rationDetail.optString("ekycStatus"));
        }

        // Parsing HimParivarObject
        HimParivarObject himParivarObject = new HimParivarObject();
        JSONObject himParivarDetail = jsonObject.optJSONObject("himParivarDetail");
        if (himParivarDetail != null) {
            // The two HimParivar IDs are read as longs, so an absent ID becomes 0.
            himParivarObject.setHimParivarId(himParivarDetail.optLong("himParivarId"));
            himParivarObject.setHimMemberId(himParivarDetail.optLong("himMemberId"));
            himParivarObject.setMemberNameEnglish(himParivarDetail.optString("memberNameEnglish"));
            himParivarObject.setMemberNameHindi(himParivarDetail.optString("memberNameHindi"));
            himParivarObject.setDateOfBirth(himParivarDetail.optString("dateOfBirth"));
            himParivarObject.setRationCardNo(himParivarDetail.optString("rationCardNo"));
            himParivarObject.setAddress(himParivarDetail.optString("address"));
            himParivarObject.setHouseNumber(himParivarDetail.optString("houseNumber"));
            himParivarObject.setMobileNumber(himParivarDetail.optString("mobileNumber"));
            himParivarObject.setCategory(himParivarDetail.optString("category"));
            himParivarObject.setSubCategory(himParivarDetail.optString("subCategory"));
            himParivarObject.setEducationLevel(himParivarDetail.optString("educationLevel"));
            himParivarObject.setProfession(himParivarDetail.optString("profession"));
            himParivarObject.setRelation(himParivarDetail.optString("relation"));
            himParivarObject.setRelativeName(himParivarDetail.optString("relativeName"));
            himParivarObject.setGender(himParivarDetail.optString("gender"));
            himParivarObject.setMemberStatus(himParivarDetail.optString("memberStatus"));
            himParivarObject.setAadhaarNumber(himParivarDetail.optString("aadhaarNumber"));
            himParivarObject.setDistrictName(himParivarDetail.optString("districtName"));
            himParivarObject.setBlockName(himParivarDetail.optString("blockName"));
            himParivarObject.setTehsilName(himParivarDetail.optString("tehsilName"));
            // Flags are read with optBoolean, giving false when missing, which a caller cannot
            // tell apart from an explicit false.
            himParivarObject.setHeadOfFamily(himParivarDetail.optBoolean("headOfFamily"));
            himParivarObject.setVillageName(himParivarDetail.optString("villageName"));
            himParivarObject.setPanchayatName(himParivarDetail.optString("panchayatName"));
            himParivarObject.setEkyc(himParivarDetail.optBoolean("ekyc"));
        }

        // Populate the AlreadyVerified object
        alreadyVerifiedAadhaar.setEkycAlreadyPerformedInLandRecord(jsonObject.optBoolean("ekycAlreadyPerformedInLandRecord"));
        alreadyVerifiedAadhaar.setEkycCompletedInRationOrHimParivar(jsonObject.optBoolean("ekycCompletedInRationOrHimParivar"));
        alreadyVerifiedAadhaar.setRationData(rationCardObject);
        alreadyVerifiedAadhaar.setHimParivarObject(himParivarObject);

        return alreadyVerifiedAadhaar;
    }



    /**
     * Reads the mark-attendance reply as plain JSON with no decryption, unlike the other
     * attendance parsers in this class.
     */
    public static MarkAttndanceJson parseRMSMarkAttendanceSuccess(String jsonStr) throws JSONException {
        JSONObject responseObject = new JSONObject(jsonStr);
        MarkAttndanceJson sr = new MarkAttndanceJson();
        sr.setStatusCode(responseObject.optInt("StatusCode"));
        sr.setStatusMessage(responseObject.optString("StatusMessage"));
        return sr;
    }

    /**
     * Decrypts with the fixed key, reads the envelope fields, then builds a two-level list: each
     * day entry carries its own list of work items.
     */
    public static CheckAttendanceList parseAttendanceListSuccess(String jsonStr) throws JSONException {
        JSONObject responseObject = new JSONObject(AesEncryption.decrypt(jsonStr, "PLACEHOLDER_AES_KEY_32_CHARACTER"));
        CheckAttendanceList sr = new CheckAttendanceList();

        sr.setStatusCode(responseObject.optInt("StatusCode"));
        sr.setStatusMessage(responseObject.optString("StatusMessage"));
        sr.setUserid(responseObject.optString("Userid"));

        // When DailyWorkDetailsList is absent the setter is never called, so the model keeps
        // whatever its own default is rather than an empty list.
        JSONArray dailyWorkDetailsArray = responseObject.optJSONArray("DailyWorkDetailsList");
        if (dailyWorkDetailsArray != null) {
            List<DailyWorkDetailsList> dailyWorkDetailsList = new ArrayList<>();
            for (int i = 0; i < dailyWorkDetailsArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object; such entries
                // are skipped, so the output can be shorter than the array without any error.
                JSONObject dailyWorkObject = dailyWorkDetailsArray.optJSONObject(i);
                if (dailyWorkObject != null) {
                    DailyWorkDetailsList dailyWorkDetails = new DailyWorkDetailsList();
                    dailyWorkDetails.setDate(dailyWorkObject.optString("Date"));
                    dailyWorkDetails.setWorkID(dailyWorkObject.optString("WorkID"));
                    dailyWorkDetails.setPlaceOfWork(dailyWorkObject.optString("PlaceOfWork"));
                    dailyWorkDetails.setBriefDetailsOfWork(dailyWorkObject.optString("BriefDetailsOfWork"));
                    dailyWorkDetails.setFilename(dailyWorkObject.optString("Filename"));

                    // Same rule one level down: a day with no WorkDetails array leaves its work
                    // list unset, while non-object items inside the array are dropped.
                    JSONArray workDetailsArray = dailyWorkObject.optJSONArray("WorkDetails");
                    if (workDetailsArray != null) {
                        List<AddWorkData> workDetailsList = new ArrayList<>();
                        for (int j = 0; j < workDetailsArray.length(); j++) {
                            JSONObject workDetailObject = workDetailsArray.optJSONObject(j);
                            if (workDetailObject != null) {
                                AddWorkData workData = new AddWorkData();
                                workData.setNatureOfWork(workDetailObject.optString("NatureOfWork"));
                                workData.setUnit(workDetailObject.optString("Unit"));
                                // The server's Number key fills unitCount, and it is kept as a
                                // string.
                                workData.setUnitCount(workDetailObject.optString("Number"));
                                // Parsed items start with all three state flags false, so rows
                                // loaded from the server begin unselected and unsaved.
                                workData.setInitialSelection(false);
                                workData.setInitialSelectionUnit(false);
                                workData.setSaved(false);
                                workDetailsList.add(workData);
                            }
                        }
                        dailyWorkDetails.setWorkDetails(workDetailsList);
                    }
                    dailyWorkDetailsList.add(dailyWorkDetails);
                }
            }
            // The day list is set only after the loop finishes, in server order, so it may be
            // empty if no element was an object.
            sr.setDailyWorkDetailsList(dailyWorkDetailsList);
        }
        return sr;
    }


    /**
     * Decrypts with the same key as the other attendance parsers and reads the submit reply,
     * including the last submitted attendance and the monthly status as strings.
     */
    public static SubmitAttendancePojo parseSubmitAttendanceListSuccess(String jsonStr) throws JSONException {
        JSONObject responseObject = new JSONObject(AesEncryption.decrypt(jsonStr, "PLACEHOLDER_AES_KEY_32_CHARACTER"));
        SubmitAttendancePojo submitAttendancePojo = new SubmitAttendancePojo();
        submitAttendancePojo.setStatusCode(responseObject.optInt("StatusCode"));
        submitAttendancePojo.setStatusMessage(responseObject.optString("StatusMessage"));
        submitAttendancePojo.setLastAttendanceSubmitted(responseObject.optString("LastAttendanceSubmitted"));
        submitAttendancePojo.setMonthlyStatus(responseObject.optString("MonthlyStatus"));

        // NatureOfWorkList is optional; without it the list setter is skipped, and non-object
        // entries inside it are dropped.
        JSONArray natureOfWorkArray = responseObject.optJSONArray("NatureOfWorkList");
        if (natureOfWorkArray != null) {
            List<NatureOfWorkList> natureOfWorkList = new ArrayList<>();
            for (int i = 0; i < natureOfWorkArray.length(); i++) {
                JSONObject natureOfWorkObject = natureOfWorkArray.optJSONObject(i);
                if (natureOfWorkObject != null) {
                    NatureOfWorkList natureOfWork = new NatureOfWorkList();
                    natureOfWork.setName(natureOfWorkObject.optString("Name"));
                    // Count and FirstIndexCount use optInt, so a missing or non-numeric value
                    // becomes 0.
                    natureOfWork.setCount(natureOfWorkObject.optInt("Count"));
                    natureOfWork.setFirstIndexCount(natureOfWorkObject.optInt("FirstIndexCount"));
                    natureOfWorkList.add(natureOfWork);
                }
            }
            submitAttendancePojo.setNatureOfWorkList(natureOfWorkList);
        }

        return submitAttendancePojo;
    }

}
