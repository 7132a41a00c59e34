/*
 * Turns JSON text returned by several web services into the app's model objects, with one static
 * method per response shape and no state shared between calls. Some methods parse the text
 * directly. Others first pass it through AESCrypto.decrypt or AesEncryption.decrypt and parse the
 * decrypted result. Lists meant for dropdowns get a placeholder entry built before the loop, so
 * real rows start at index 1. Most fields are read with the opt* accessors, which fall back to
 * empty or zero values for missing keys, while get* accessors and malformed input raise
 * JSONException, or Exception where decryption is involved, to the caller.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.parser;

import android.util.Log;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AssetManagemetnUser;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AssetTypePojo;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.DepartmentPojo;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.StatusDetail;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.VacantBuildingResponse;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AdditionalChargesEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleColor;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleGender;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleIdentification;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleType;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.EpartivarLoggedInUser;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.FamilyDetailsRation;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarFamilySearchPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.VillagePojoEParivar;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.RationFamily;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AlreadyVerified;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.HimParivarObject;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.LandOwnersPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.MarkAttndanceJson;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.Owners;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.RMSResponse;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AesEncryption;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.BeneficiaryDetails;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.NaturalFarmingData;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.RationCardObjectNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.OTPObject;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.WorkType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parsing methods and no fields, so each call works only from its string
 * argument and nothing carries over between calls.
 */
public class AssetManagementJSONPARSERRecord {

    /**
     * Reads status, message and data from one JSON object, and missing keys become empty strings
     * via optString. If data holds a nested object or array, optString yields its JSON text, which
     * can then be parsed again with another method here.
     */
    public static SuccessResponse getSuccessResponse(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);
        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("status"));
        sr.setMessage(responseObject.optString("message"));
        sr.setResponse(responseObject.optString("data"));
        return sr;
    }

    /**
     * Expects a JSON object with an optional emails array and mobile and otp_status strings, and
     * throws JSONException if the text is not a JSON object.
     */
    public static OTPObject getData(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);
        OTPObject otpObject = new OTPObject();

        // Parse emails
        JSONArray emailsArray = responseObject.optJSONArray("emails");
        // setEmails is called only when the key holds an array. If the key is missing or holds
        // something else, the object keeps whatever emails value the model starts with.
        if (emailsArray != null) {
            List<String> emails = new ArrayList<>();
            for (int i = 0; i < emailsArray.length(); i++) {
                // optString(i) converts each element to text, so numbers in the array arrive as
                // strings rather than failing.
                emails.add(emailsArray.optString(i));
            }
            otpObject.setEmails(emails);
        }

        // mobile and otp_status are read whether or not emails was present, and missing keys
        // become empty strings.
        otpObject.setMobile(responseObject.optString("mobile"));
        otpObject.setOtp_status(responseObject.optString("otp_status"));

        Log.e("Data", otpObject.toString());
        return otpObject;
    }

    /**
     * Parses a top-level JSON array of work types in order, and an empty array yields an empty
     * list.
     */
    public static List<WorkType> parseWorkTypes(String data) throws JSONException {
        // The data is a JSON array
        JSONArray jsonArray = new JSONArray(data);
        List<WorkType> workTypeList = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws if an element is not an object, so a single bad element loses
            // the whole list.
            JSONObject obj = jsonArray.getJSONObject(i);
            WorkType workType = new WorkType();

            // Mapping the JSON fields to the WorkType model
            workType.setId(obj.optString("id"));
            // Both ids are kept as strings even if the service sends numbers, and a missing key
            // gives an empty string.
            workType.setWorkTypeId(obj.optString("workTypeId"));

            workTypeList.add(workType);
        }

        return workTypeList;
    }


    /**
     * Builds one AssetManagemetnUser per array element. Numeric office, department and location
     * ids are read as text and converted through parseIntSafe, so a missing, empty or non-integer
     * value becomes 0 instead of throwing.
     */
    public static List<AssetManagemetnUser> getEmployeeData(String data) throws JSONException {

        JSONArray jsonArray = new JSONArray(data);
        List<AssetManagemetnUser> userList = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            // Each array element produces exactly one user in array order, so list index i matches
            // element i.
            JSONObject obj = jsonArray.getJSONObject(i);
            AssetManagemetnUser user = new AssetManagemetnUser();

            user.setMobileNo(obj.optString("mobile_no"));
            user.setOfficialEmail(obj.optString("official_email"));
            // optString followed by parseIntSafe turns "45" into 45, while a missing key gives an
            // empty string and so 0. An id of 0 can therefore mean either absent or really zero.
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

            userList.add(user);
        }
        Log.e("EmployeeDataParsed", "Total Users Parsed: " + userList.size());

        return userList;
    }

    // Helper method to parse integers safely
    private static int parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;  // Return a default value if parsing fails
        }
    }

    /**
     * Returns the status code, message and last submitted attendance value from the RMS service.
     * StatusCode becomes 0 and the text fields empty when their keys are missing.
     */
    public static RMSResponse getRMSSuccessResponseLastAttendance(String data) throws JSONException {


        // The body arrives encrypted and is decrypted with AesEncryption and a fixed key before
        // parsing. The decrypted text must be a JSON object, or the constructor throws
        // JSONException.
        JSONObject responseObject = new JSONObject(AesEncryption.decrypt(data, "RMS_AES_KEY_PLACEHOLDER"));
        RMSResponse sr = new RMSResponse();
        sr.setStatusCode(responseObject.optInt("StatusCode"));
        sr.setStatusMessage(responseObject.optString("StatusMessage"));
        sr.setLastAttendanceSubmitted(responseObject.optString("LastAttendanceSubmitted"));
        return sr;
    }

    /**
     * Handles two response shapes: the literal text No records found, or a JSON array of user
     * rows. Only the first row is read and any further rows are ignored.
     */
    public static EpartivarLoggedInUser getUserDetailsHimAccess(String data) throws JSONException {
        EpartivarLoggedInUser user = new EpartivarLoggedInUser();

        // The check runs before JSON parsing because this text is not valid JSON and new JSONArray
        // would throw on it. It matches after trimming and ignoring case, and data must be
        // non-null since trim is called on it directly.
        if (data.trim().equalsIgnoreCase("No records found")) {
            // Handle the case when the response is "No records found"
            user.setTextMessageResponse("No records found");
            Log.e("Data", "No records found");
            return user;
        }

        // Any other non-JSON text, such as a different error message, makes this constructor throw
        // JSONException.
        JSONArray responseArray = new JSONArray(data);

        // An empty array skips this block, so the returned user has only its default field values
        // and textMessageResponse keeps whatever value the model starts with.
        if (responseArray.length() > 0) {
            JSONObject responseObject = responseArray.getJSONObject(0);

            user.setEmpName(responseObject.optString("emp_name"));
            user.setId(responseObject.optString("id"));
            user.setLgdBlock(responseObject.optString("lgd_block"));
            user.setLgdDistrict(responseObject.optString("lgd_district"));
            user.setLgdPanchayat(responseObject.optString("lgd_panchayat"));
            user.setOffice(responseObject.optString("office"));
            user.setOfficialEmail(responseObject.optString("official_email"));
            user.setBlockNameEnglish(responseObject.optString("block_name_english"));
            user.setDistrictNameEnglish(responseObject.optString("district_name_english"));
            user.setPanchayatNameEnglish(responseObject.optString("panchayat_name_english"));

            // Clear any previous text message response
            user.setTextMessageResponse(null);
        }

        Log.e("Data", user.toString());
        return user;
    }


    /**
     * Returns null, not an empty list, when the trimmed response does not start with [, for
     * example for a plain-text message. An input of [] returns an empty list, so callers must
     * check for null before using the result.
     */
    public static List<AdditionalChargesEparivar> parseAdditionalChargesInfo(String response) throws JSONException {

        List<AdditionalChargesEparivar> additionalChargesList=new ArrayList<>();

        // The prefix test runs on the trimmed text, so leading whitespace before [ is still
        // accepted.
        if(response.trim().startsWith("[")) {
            JSONArray jsonArray = new JSONArray(response);

            for (int i=0;i<jsonArray.length();i++){
                JSONObject rootObject=jsonArray.getJSONObject(i);
                AdditionalChargesEparivar additionalCharge=new AdditionalChargesEparivar();

                // optInt returns 0 for missing or non-numeric ids, including the LGD codes below,
                // so 0 stands for an absent value.
                additionalCharge.setEmpId(rootObject.optInt("EmpId"));
                additionalCharge.setEmployeeName(rootObject.optString("EmployeeName"));
                additionalCharge.setOfficeId(rootObject.optInt("OfficeId"));
                additionalCharge.setOfficeName(rootObject.optString("OfficeName"));
                additionalCharge.setLgdDistrictCode(rootObject.optInt("LgdDistrictCode"));
                additionalCharge.setLgdBlockCode(rootObject.optInt("LgdBlockCode"));
                additionalCharge.setLgdPanchayatCode(rootObject.optInt("LgdPanchayatCode"));
                additionalCharge.setDistrictName(rootObject.optString("DistrictName"));
                additionalCharge.setPanchayatName(rootObject.optString("PanchayatName"));
                additionalCharge.setBlockName(rootObject.optString("BlockName"));
               additionalCharge.setEmailId(rootObject.optString("EmailId"));

                additionalChargesList.add(additionalCharge);
            }
        }else {
            return null;
        }

        return additionalChargesList;
    }
    /**
     * The response is AES-decrypted with AESCrypto and must decode to a JSON array. The result
     * always starts with a placeholder village whose code is "0" and English name is -- Select --,
     * so a server array of 3 villages yields 4 entries.
     */
    public static List<VillagePojoEParivar> parseVillage(String response) throws Exception {

        System.out.println(AESCrypto.decrypt(response));

        // The decrypted text must be a JSON array, and a JSON object here throws JSONException.
        JSONArray dataArray =new JSONArray(AESCrypto.decrypt(response));
        List<VillagePojoEParivar> rationCards = new ArrayList<>();
        VillagePojoEParivar selectOwner = new VillagePojoEParivar();
        // The placeholder has an empty local-language name and only the Village_* fields set, so
        // lgdCode, id and the other fields stay at the model defaults.
        selectOwner.setVillage_Name("");
        selectOwner.setVillage_Name_ENG("-- Select --");
        selectOwner.setVillage_Code("0");
        rationCards.add(selectOwner);
        // Server rows are appended after the placeholder in their original order.
        for (int i = 0; i < dataArray.length(); i++) {
            VillagePojoEParivar rationCard = new VillagePojoEParivar();
            JSONObject object = dataArray.getJSONObject(i);
            // Each row fills both naming schemes, the lgdCode/nameE/nameH fields and the Village_*
            // fields, and whichever keys are absent become empty strings.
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
     * Decrypts and parses a JSON array of families, then prepends a placeholder with ParivarNo 0
     * and name -- Select --, so real families start at index 1.
     */
    public static List<ParivarFamilySearchPojo> parseFamiliesData(String response) throws Exception {

        String decryptedResponse = AESCrypto.decrypt(response);

        JSONArray ownersArray=new JSONArray(decryptedResponse);
        List<ParivarFamilySearchPojo> rationCards = new ArrayList<>();
        ParivarFamilySearchPojo selectOwner = new ParivarFamilySearchPojo();
        // Long.parseLong of "0" gives 0L, the family number that marks the placeholder.
        selectOwner.setParivarNo(Long.parseLong("0"));
        selectOwner.setM_Name("-- Select --");
        rationCards.add(selectOwner);
        for (int i = 0; i < ownersArray.length(); i++) {
            JSONObject object = ownersArray.getJSONObject(i);
            ParivarFamilySearchPojo rationCard = new ParivarFamilySearchPojo();
            rationCard.setHead(object.optString("Head"));
            rationCard.setM_Name(object.optString("M_Name"));
            rationCard.setM_NameinEnglish(object.optString("M_NameinEnglish"));
            // optLong gives 0 for a missing ParivarNo, so such a row carries the same number as
            // the placeholder.
            rationCard.setParivarNo(object.optLong("ParivarNo"));
            rationCards.add(rationCard);
        }

        return rationCards;
    }
    /**
     * Follows the same decrypt-then-array pattern as the other lookup parsers: index 0 is a
     * placeholder with Cattleid 0, followed by one CattleType per element.
     */
    public static List<CattleType> parseCattleType(String response) throws Exception {

        String decryptedResponse = AESCrypto.decrypt(response);
        System.out.println(decryptedResponse);

        JSONArray ownersArray=new JSONArray(decryptedResponse);
        List<CattleType> rationCards = new ArrayList<>();
       CattleType selectOwner = new CattleType();
        selectOwner.setCattleid(0);
        selectOwner.setCattleName("-- Select --");
        rationCards.add(selectOwner);
        for (int i = 0; i < ownersArray.length(); i++) {
            JSONObject object = ownersArray.getJSONObject(i);
            CattleType rationCard = new CattleType();
            // optInt yields 0 for a missing Cattleid, which is the same id the placeholder uses.
            rationCard.setCattleid(object.optInt("Cattleid"));
            rationCard.setCattleName(object.optString("CattleName"));
            rationCards.add(rationCard);
        }

        return rationCards;
    }
    /**
     * Prepends a placeholder with id "0", the label -- Select -- in the Hindi field and an empty
     * English field, then adds one entry per decrypted element.
     */
    public static List<CattleGender> parseCattleGenders(String response) throws Exception {

        String decryptedResponse = AESCrypto.decrypt(response);
        System.out.println(decryptedResponse);

        JSONArray ownersArray=new JSONArray(decryptedResponse);
        List<CattleGender> rationCards = new ArrayList<>();
        CattleGender selectOwner = new CattleGender();
        selectOwner.setId("0");
        selectOwner.setGenderHindi("-- Select --");
        selectOwner.setGenderEnglish("");
        rationCards.add(selectOwner);
        for (int i = 0; i < ownersArray.length(); i++) {
            JSONObject object = ownersArray.getJSONObject(i);
            CattleGender rationCard = new CattleGender();
            rationCard.setId(object.optString("id"));
            rationCard.setGenderEnglish(object.optString("genderEnglish"));
            rationCard.setGenderHindi(object.optString("genderHindi"));
            rationCards.add(rationCard);
        }

        return rationCards;
    }
    /**
     * Has the same shape as parseCattleGenders: a placeholder with id "0" and -- Select -- in the
     * Hindi colour field, then one entry per element.
     */
    public static List<CattleColor> parseCattleColour(String response) throws Exception {

        String decryptedResponse = AESCrypto.decrypt(response);
        System.out.println(decryptedResponse);

        JSONArray ownersArray=new JSONArray(decryptedResponse);
        List<CattleColor> rationCards = new ArrayList<>();
        CattleColor selectOwner = new CattleColor();
        selectOwner.setId("0");
        selectOwner.setColorHindi("-- Select --");
        selectOwner.setColorEnglish("");
        rationCards.add(selectOwner);
        for (int i = 0; i < ownersArray.length(); i++) {
            JSONObject object = ownersArray.getJSONObject(i);
            CattleColor rationCard = new CattleColor();
            rationCard.setId(object.optString("id"));
            rationCard.setColorEnglish(object.optString("colorEnglish"));
            rationCard.setColorHindi(object.optString("colorHindi"));
            rationCards.add(rationCard);
        }

        return rationCards;
    }
    /**
     * Has the same shape again for identification marks, and the placeholder id is the string "0"
     * because ids here are stored as text.
     */
    public static List<CattleIdentification> parseCattleIdentifications(String response) throws Exception {

        String decryptedResponse = AESCrypto.decrypt(response);
        System.out.println(decryptedResponse);

        JSONArray ownersArray=new JSONArray(decryptedResponse);
        List<CattleIdentification> rationCards = new ArrayList<>();
        CattleIdentification selectOwner = new CattleIdentification();
        selectOwner.setId("0");
        selectOwner.setIdentificationHindi("-- Select --");
        selectOwner.setIdentificationEnglish("");
        rationCards.add(selectOwner);
        for (int i = 0; i < ownersArray.length(); i++) {
            JSONObject object = ownersArray.getJSONObject(i);
            CattleIdentification rationCard = new CattleIdentification();
            rationCard.setId(object.optString("id"));
            rationCard.setIdentificationEnglish(object.optString("identificationEnglish"));
            rationCard.setIdentificationHindi(object.optString("identificationHindi"));
            rationCards.add(rationCard);
        }

        return rationCards;
    }
    /**
     * Unlike parseFamiliesData, this adds no placeholder, so index 0 is the first real member.
     */
    public static List<ParivarMemberDetails> parseMembersData(String response) throws Exception {

        String decryptedResponse = AESCrypto.decrypt(response);

        JSONArray ownersArray=new JSONArray(decryptedResponse);
        List<ParivarMemberDetails> rationCards = new ArrayList<>();
        // Each element yields one ParivarMemberDetails in array order.
        for (int i = 0; i < ownersArray.length(); i++) {
            JSONObject object = ownersArray.getJSONObject(i);
            ParivarMemberDetails rationCard = new ParivarMemberDetails();
            // The snake_case key himmember_id is mapped to setHimMemberId, while the rest use the
            // service's mixed-case keys.
            rationCard.setHimMemberId(object.optString("himmember_id"));
            rationCard.setHead(object.optString("Head"));
            rationCard.setM_Name(object.optString("M_Name"));
            rationCard.setM_NameinEnglish(object.optString("M_NameinEnglish"));
            rationCard.setParivarNo(object.optLong("ParivarNo"));
            rationCard.setEKYCVerified(object.optString("EKYCVerified"));
            // Address, FamilyMobileNo, DOB and AdharNumber use getString, which throws
            // JSONException when a key is missing, so one incomplete member aborts the whole list.
            // The fields above use optString and tolerate missing keys.
            rationCard.setAddress(object.getString("Address"));
            rationCard.setFamilyMobileNo(object.getString("FamilyMobileNo"));
            rationCard.setDOB(object.getString("DOB"));
            rationCard.setAdharNumber(object.getString("AdharNumber"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Decrypts one JSON object holding village identifiers plus an owners array, and returns them
     * together in a LandOwnersPojo whose owners list always begins with a placeholder.
     */
    public static LandOwnersPojo parseOwnersDataUpdated(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);

        // Parse the outer object
        JSONObject responseObject = new JSONObject(decryptedResponse);

        // Initialize the LandOwnersPojo
        LandOwnersPojo landOwnersData = new LandOwnersPojo();

        // Populate the landOwnersData with the parsed data
        landOwnersData.setVillageName(responseObject.optString("villageName"));
        // optInt gives 0 for any missing or non-numeric identifier.
        landOwnersData.setVillageLgdCode(responseObject.optInt("villageLgdCode"));
        landOwnersData.setEhimbhoomiDistrictId(responseObject.optInt("ehimbhoomiDistrictId"));
        landOwnersData.setEhimbhoomiTehsilId(responseObject.optInt("ehimbhoomiTehsilId"));
        landOwnersData.setEhimbhoomiVillageId(responseObject.optInt("ehimbhoomiVillageId"));
        landOwnersData.setPatwarId(responseObject.optInt("patwarId"));

        // Log or print to verify the data
        System.out.println("Village Name: " + landOwnersData.getVillageName());
        System.out.println("Village LGD Code: " + landOwnersData.getVillageLgdCode());
        System.out.println("District ID: " + landOwnersData.getEhimbhoomiDistrictId());
        System.out.println("Tehsil ID: " + landOwnersData.getEhimbhoomiTehsilId());
        System.out.println("Village ID: " + landOwnersData.getEhimbhoomiVillageId());
        System.out.println("Patwar ID: " + landOwnersData.getPatwarId());

        // Parse the array of owners
        JSONArray ownersArray = responseObject.optJSONArray("owners");

        // List to hold the parsed Owners objects
        List<Owners> rationCards = new ArrayList<>();

        // Add a default "Select" option at the beginning
        Owners selectOwner = new Owners();
        // Name and code are both set to the label and pattiCode is left unset, so the placeholder
        // can be recognised by its code text.
        selectOwner.setOwnerName("-- Select --");
        selectOwner.setOwnerCode("-- Select --");
        rationCards.add(selectOwner);

        // If ownersArray is not null, parse it
        if (ownersArray != null) {
            // Runs once per array element. When owners is missing or not an array, only the
            // placeholder is set, giving a one-entry list.
            for (int i = 0; i < ownersArray.length(); i++) {
                JSONObject object = ownersArray.getJSONObject(i);
                Owners rationCard = new Owners();
                rationCard.setOwnerName(object.optString("ownerName"));
                rationCard.setOwnerCode(object.optString("ownerCode"));
                rationCard.setPattiCode(object.optString("pattiCode"));
                rationCards.add(rationCard);
            }
        } else {
            // Handle the case when "owners" is null
            System.out.println("No owners array found in the response.");
        }

        // Set the owners list in LandOwnersPojo
        landOwnersData.setOwners(rationCards);

        // Return the landOwnersData object
        return landOwnersData;
    }
    /**
     * Reads a single decrypted JSON object and wraps it in a one-element list with no placeholder,
     * because the response describes one owner record rather than an array.
     */
    public static List<Owners> parseOwnersDataFinal(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);

        // Parse the JSON object instead of a JSON array
        JSONObject responseObject = new JSONObject(decryptedResponse);

        // List to hold the parsed Owners objects
        List<Owners> rationCards = new ArrayList<>();

        // Parse the single object and map it to the Owners object
        Owners rationCard = new Owners();
        // Every text field becomes an empty string when its key is missing.
        rationCard.setVillLGDCode(responseObject.optString("villLGDCode"));
        rationCard.setOwnerCode(responseObject.optString("ownerCode"));
        rationCard.setPatti(responseObject.optString("patti"));
        // The server key khewat(khatauni) is stored in the khataNumbers field.
        rationCard.setKhataNumbers(responseObject.optString("khewat(khatauni)"));
        rationCard.setJamabandiYear(responseObject.optString("jamabandiYear"));
        rationCard.setFamilyNumber(responseObject.optString("familyNumber"));
        rationCard.setOwnerNumber(responseObject.optString("ownerNumber"));
        // The numeric district, tehsil, village and patwar ids default to 0 when missing, as in
        // parseOwnersDataUpdated.
        rationCard.setEhimbhoomiDistrictId(responseObject.optInt("ehimbhoomiDistrictId"));
        rationCard.setEhimbhoomiTehsilId(responseObject.optInt("ehimbhoomiTehsilId"));
        rationCard.setEhimbhoomiVillageId(responseObject.optInt("ehimbhoomiVillageId"));
        rationCard.setPatwarId(responseObject.optInt("patwarId"));

        // Add the Owners object to the list
        rationCards.add(rationCard);

        return rationCards;
    }


    /**
     * Decrypts one JSON object and splits it into ration-card data, Him Parivar data and two eKYC
     * flags. Both nested models are created before their sections are checked, so the result never
     * holds null for them. When a section is missing, its model is returned with default values.
     */
    public static AlreadyVerified parseeKYCData(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);

        // Parse the decrypted response into a JSON object
        JSONObject responseObject = new JSONObject(decryptedResponse);

        AlreadyVerified alreadyVerifiedAadhaar = new AlreadyVerified();

        // Parse rationDetail object
        RationCardObject rationCardObject = new RationCardObject();
        JSONObject rationDetail = responseObject.optJSONObject("rationDetail");
        // optJSONObject returns null for a missing key or a non-object value, which skips the
        // copy.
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

        // Parse himParivarDetail object
        HimParivarObject himParivarObject = new HimParivarObject();
        JSONObject himParivarDetail = responseObject.optJSONObject("himParivarDetail");
        if (himParivarDetail != null) {
            // Ids are read as longs, and a missing id becomes 0.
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
            // headOfFamily and ekyc default to false when absent or not boolean-like.
            himParivarObject.setHeadOfFamily(himParivarDetail.optBoolean("headOfFamily"));
            himParivarObject.setVillageName(himParivarDetail.optString("villageName"));
            himParivarObject.setPanchayatName(himParivarDetail.optString("panchayatName"));
            himParivarObject.setEkyc(himParivarDetail.optBoolean("ekyc"));
        }

        // Set the parsed data to the AlreadyVerified object
        alreadyVerifiedAadhaar.setEkycAlreadyPerformedInLandRecord(responseObject.optBoolean("ekycAlreadyPerformedInLandRecord"));
        alreadyVerifiedAadhaar.setEkycCompletedInRationOrHimParivar(responseObject.optBoolean("ekycCompletedInRationOrHimParivar"));
        alreadyVerifiedAadhaar.setRationData(rationCardObject);
        alreadyVerifiedAadhaar.setHimParivarObject(himParivarObject);

        return alreadyVerifiedAadhaar;
    }


    /**
     * Parses the plain response text directly with no decryption step, unlike
     * getRMSSuccessResponseLastAttendance, and StatusCode is 0 when missing.
     */
    public static MarkAttndanceJson parseRMSMarkAttendanceSuccess(String data) throws JSONException {


        JSONObject responseObject = new JSONObject(data);
        MarkAttndanceJson sr = new MarkAttndanceJson();
        sr.setStatusCode(responseObject.optInt("StatusCode"));
        sr.setStatusMessage(responseObject.optString("StatusMessage"));
        return sr;
    }

    /**
     * Requires both a rationDetails object and a members array in the decrypted JSON.
     * getJSONObject and getJSONArray throw JSONException if either is absent, so nothing is
     * returned in that case.
     */
    public static FamilyDetailsRation parseRationCardData(String response) throws Exception {

        // Decryption happens inline, so any exception from AESCrypto.decrypt reaches the caller
        // through the throws clause.
        JSONObject rootObject = new JSONObject(AESCrypto.decrypt(response));
        JSONObject rationCardDetails = rootObject.getJSONObject("rationDetails");

        RationFamily rationFamily = new RationFamily();
        // Only the card number and card type are read from rationDetails, and other keys in that
        // object are ignored.
        rationFamily.setRationCardNumber(rationCardDetails.optString("rationCardNumber"));
        rationFamily.setCardType(rationCardDetails.optString("cardType"));

        // An empty members array yields an empty member list while the ration card fields are
        // still filled.
        JSONArray dataArray = rootObject.getJSONArray("members");
        List<MemberDetails> membersList = new ArrayList<>();
        // Loop through the members array
        for (int i = 0; i < dataArray.length(); i++) {
            MemberDetails members = new MemberDetails();
            JSONObject object = dataArray.getJSONObject(i);
            members.setMemberName(object.optString("memberName"));
            members.setRelationName(object.optString("relationName"));
            members.setDateOfBirth(object.optString("dateOfBirth"));
            members.setGender(object.optString("gender"));
            members.setCasteCategory(object.optString("casteCategory"));
            members.setAddress(object.optString("address"));
            members.setAadhaarNumber(object.optString("aadhaarNumber"));
            members.setMobileNumber(object.optString("mobileNumber"));
            members.setMaritalStatus(object.optString("maritalStatus"));
            members.setOccupation(object.optString("occupation"));
            members.setDistrictId(object.optString("districtId"));
            members.setDistrict(object.optString("district"));
            members.setVillageName(object.optString("villageName"));
            members.setBlockId(object.optString("blockId"));
            members.setBlock(object.optString("block"));
            members.setPanchayatId(object.optString("panchayatId"));
            members.setPanchayatName(object.optString("panchayatName"));
            members.setVillageId(object.optString("villageId"));
            // ekycStatus is a boolean here, false when missing, while every other member field is
            // text.
            members.setEkycStatus(object.optBoolean("ekycStatus"));
            membersList.add(members);
        }
        FamilyDetailsRation familyData = new FamilyDetailsRation();
        familyData.setMemberDetails(membersList);
        familyData.setRationFarmily(rationFamily);
        return familyData;
    }

    /**
     * Parses a plain, unencrypted JSON array. For each element it fills a NaturalFarmingData with
     * explicit defaults, optionally attaches the ration and Him Parivar ids, and stores both in
     * the object returned by BeneficiaryDetails.getInstance().
     */
    public static List<BeneficiaryDetails> parseBeneficiaryDetails(String response) throws JSONException {
        List<BeneficiaryDetails> list = new ArrayList<>();
        JSONArray rootArray = new JSONArray(response);

        for (int i = 0; i < rootArray.length(); i++) {
            // getJSONObject throws for a non-object element, which ends the parse for the whole
            // array.
            JSONObject nfObj = rootArray.getJSONObject(i);

            BeneficiaryDetails beneficiaryDetails = BeneficiaryDetails.getInstance();

            // 🔹 Parse NaturalFarmingData
            NaturalFarmingData nfData = new NaturalFarmingData();

            // Explicit fallbacks make missing numbers 0 and missing text an empty string.
            nfData.setSerialNo(nfObj.optLong("serialNo", 0));
            nfData.setSpnfNo(nfObj.optString("spnfNo", ""));
            nfData.setStar(nfObj.optInt("star", 0));
            nfData.setName(nfObj.optString("name", ""));
            nfData.setGuardianName(nfObj.optString("guardianName", ""));
            nfData.setCategory(nfObj.optString("category", ""));
            // mobile and aadhaar are read as longs, so a missing or non-numeric value becomes 0
            // rather than text.
            nfData.setMobile(nfObj.optLong("mobile", 0));
            nfData.setAadhaar(nfObj.optLong("aadhaar", 0));
            nfData.setGender(nfObj.optString("gender", ""));

            // Locations
            nfData.setDistrictName(nfObj.optString("districtName", ""));
            nfData.setBlockName(nfObj.optString("blockName", ""));
            nfData.setPanchayatName(nfObj.optString("panchayatName", ""));
            nfData.setVillageName(nfObj.optString("villageName", ""));

            // Farming details
            nfData.setTotalBeega(nfObj.optDouble("totalBeega", 0));
            nfData.setTotalLandUnderSpnf(nfObj.optDouble("totalLandUnderSpnf", 0));
            nfData.setTotalLandUnderSpnfPercent(nfObj.optString("totalLandUnderSpnfPercent", ""));
            nfData.setCropType(nfObj.optString("cropType", ""));
            nfData.setCrop(nfObj.optString("crop", ""));
            nfData.setAssociatedCrops(nfObj.optString("associatedCrops", ""));
            nfData.setSowingDate(nfObj.optString("sowingDate", ""));
            nfData.setEstimatedQuantity(nfObj.optString("estimatedQuantity", ""));
            nfData.setMarketQuantity(nfObj.optString("marketQuantity", ""));

            // Practices
            nfData.setBeejamrit(nfObj.optString("beejamrit", ""));
            nfData.setJeevamrit(nfObj.optString("jeevamrit", ""));
            nfData.setGhanJeevamrit(nfObj.optString("ghanJeevamrit", ""));
            nfData.setMulching(nfObj.optString("mulching", ""));
            nfData.setVaapsa(nfObj.optString("vaapsa", ""));
            nfData.setSpnfExperience(nfObj.optString("spnfExperience", ""));
            nfData.setMixedCropWithPulses(nfObj.optString("mixedCropWithPulses", ""));

            // Animals
            nfData.setDesiCow(nfObj.optString("desiCow", ""));
            nfData.setCrossBreedCow(nfObj.optString("crossBreedCow", ""));
            nfData.setForeignCow(nfObj.optString("foreignCow", ""));

            nfData.setParticipatedInTraining(nfObj.optString("participatedInTraining", ""));
            nfData.setSelfPreparedSpnfInputsUsed(nfObj.optString("selfPreparedSpnfInputsUsed", ""));
            nfData.setKhatthiLassi(nfObj.optString("khatthiLassi", ""));
            nfData.setSaptadhanyaAnkurArak(nfObj.optString("saptadhanyaAnkurArak", ""));
            nfData.setNimastra(nfObj.optString("nimastra", ""));
            nfData.setAgniastraBrahmastraDashparni(nfObj.optString("agniastraBrahmastraDashparni", ""));
            nfData.setSeparateStorageForSpnfProducts(nfObj.optString("separateStorageForSpnfProducts", ""));

            // Fertilizers/Pesticides
            nfData.setUseOfBiofertilizers(nfObj.optString("useOfBiofertilizers", ""));
            nfData.setUseOfBiopesticides(nfObj.optString("useOfBiopesticides", ""));
            nfData.setUseOfOrganicFertilizer(nfObj.optString("useOfOrganicFertilizer", ""));
            nfData.setUseOfVermicompost(nfObj.optString("useOfVermicompost", ""));
            nfData.setUseOfChemicalFertilizers(nfObj.optString("useOfChemicalFertilizers", ""));
            nfData.setUseOfFungicide(nfObj.optString("useOfFungicide", ""));
            nfData.setUseOfInsecticide(nfObj.optString("useOfInsecticide", ""));
            nfData.setUseOfHerbicide(nfObj.optString("useOfHerbicide", ""));

            // Extra
            nfData.setGenderEnglish(nfObj.optString("genderEnglish", ""));
            nfData.setSourceFacebook(nfObj.optString("sourceFacebook", ""));
            nfData.setSourceYoutube(nfObj.optString("sourceYoutube", ""));
            nfData.setSourceSubhashPalekarProgram(nfObj.optString("sourceSubhashPalekarProgram", ""));
            nfData.setSourceAtmBtmProgram(nfObj.optString("sourceAtmBtmProgram", ""));
            nfData.setSourceNewspaper(nfObj.optString("sourceNewspaper", ""));
            nfData.setSourceRadioTv(nfObj.optString("sourceRadioTv", ""));
            nfData.setFromOtherSource(nfObj.optString("fromOtherSource", ""));
            nfData.setCowShedLining(nfObj.optString("cowShedLining", ""));
            nfData.setAssistanceForDesiCow(nfObj.optString("assistanceForDesiCow", ""));
            nfData.setDrums(nfObj.optString("drums", ""));
            nfData.setResourceCenter(nfObj.optString("resourceCenter", ""));
            nfData.setAgriculturalLandUnderSpnf(nfObj.optString("agriculturalLandUnderSpnf", ""));

            // 🔹 Parse RationCardObjectNaturalFarming
            if (nfObj.has("rationAndParivarResponse") && !nfObj.isNull("rationAndParivarResponse")) {
                JSONObject rationObj = nfObj.getJSONObject("rationAndParivarResponse");

                RationCardObjectNaturalFarming rationData = new RationCardObjectNaturalFarming();


               // The server key rationCard maps to the rationCardNo field, the ids fall back to 0
               // and the flag to false.
               rationData.setRationCardNo(rationObj.optString("rationCard", ""));
               rationData.setHimParivarId(rationObj.optLong("himParivarId", 0));
                rationData.setHimMemberId(rationObj.optLong("himMemberId", 0));
                rationData.setEkycCompletedInRationOrHimParivar(rationObj.optBoolean("ekycCompletedInRationOrHimParivar", false));

                beneficiaryDetails.setRationCardObjectNaturalFarming(rationData);
            }

            // Add NF data into BeneficiaryDetails
            beneficiaryDetails.setNaturalFarmingData(nfData);


            // One entry is added per array element, with or without ration data attached.
            list.add(beneficiaryDetails);
        }

        return list;
    }



   /**
    * Parses a plain JSON array of asset types and prepends a placeholder with id 0 and label
    * --Select--, so 2 server rows give a list of 3.
    */
   public static List<AssetTypePojo> parseAssetTypePojo(String response) throws JSONException {
        JSONArray array=new JSONArray(response);
       List<AssetTypePojo> list=new ArrayList<>();
       AssetTypePojo assetTypePojo1=new AssetTypePojo();
       assetTypePojo1.setId(0);
       assetTypePojo1.setAssetType("--Select--");
       list.add(assetTypePojo1);

       // Rows follow the placeholder in server order.
       for (int i=0;i<array.length();i++){
           JSONObject object=array.getJSONObject(i);
           AssetTypePojo assetTypePojo=new AssetTypePojo();
           // A missing id also becomes 0, matching the placeholder id.
           assetTypePojo.setId(object.optInt("id"));
           assetTypePojo.setAssetType(object.optString("asset_type"));
            list.add(assetTypePojo);
       }
        return list;

   }

    /**
     * Never throws: any parse failure is caught and the text Invalid JSON is returned instead,
     * while a valid object without accessToken yields an empty string. Callers must check for both
     * values rather than catching an exception.
     */
    public static String getAccessToken(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String accessToken = jsonObject.optString("accessToken");
            return accessToken;
        } catch (Exception e) {
            e.printStackTrace();
            return "Invalid JSON";
        }
    }

    /**
     * Parses a plain JSON array into departments with no placeholder entry. Ids default to 0 and
     * text fields to empty strings.
     */
    public static List<DepartmentPojo> getDepartments(String response) throws JSONException {

        JSONArray array=new JSONArray(response);
        List<DepartmentPojo> list=new ArrayList<>();

        for(int i=0;i<array.length();i++){
            JSONObject object=array.getJSONObject(i);
            DepartmentPojo assetTypePojo=new DepartmentPojo();
            assetTypePojo.setId(object.optInt("id"));
            assetTypePojo.setDepartmentCode(object.optString("departmentCode"));
            assetTypePojo.setDepartmentName(object.optString("departmentName"));
            list.add(assetTypePojo);
        }
        return list;

    }

    /**
     * Parses a plain JSON array of vacant buildings. Elements that are not JSON objects are
     * skipped through optJSONObject and continue rather than throwing, so the list can be shorter
     * than the array.
     */
    public static List<VacantBuildingResponse> getVacantBuildings(String response) throws JSONException {
        List<VacantBuildingResponse> list = new ArrayList<>();
        JSONArray array = new JSONArray(response);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) continue;
            VacantBuildingResponse item = new VacantBuildingResponse();
            item.setId(obj.optLong("id"));
            item.setName(obj.optString("name"));
            item.setDepartmentId(obj.optLong("departmentId"));
            item.setVacantFrom(obj.optString("vacantFrom"));
            item.setDescription(obj.optString("description"));
            // status is the numeric code on the building itself, and the named status, when sent,
            // comes from statusDetail below.
            item.setStatus(obj.optInt("status"));
            // isNull is true for both a missing key and a JSON null, so these text fields become
            // Java null in both cases instead of whatever optString would return.
            item.setAddress(obj.isNull("address") ? null : obj.optString("address"));
            item.setLocation(obj.isNull("location") ? null : obj.optString("location"));
            // Numeric fields that may be null are set only when a value is present, so the model
            // keeps its own default for them. This also avoids storing the NaN that optDouble
            // returns for a missing key.
            if (!obj.isNull("frontArea")) item.setFrontArea(obj.optDouble("frontArea"));
            if (!obj.isNull("backArea")) item.setBackArea(obj.optDouble("backArea"));
            item.setAreaType(obj.isNull("areaType") ? null : obj.optString("areaType"));
            // vacantReason, createdAt and updatedAt use plain optString, so a missing key gives an
            // empty string rather than null.
            item.setVacantReason(obj.optString("vacantReason"));
            if (!obj.isNull("cost")) item.setCost(obj.optDouble("cost"));
            // LGD codes follow the same rule: a JSON null or a missing key leaves the model's
            // value unchanged.
            if (!obj.isNull("lgdDistrictCode")) item.setLgdDistrictCode(obj.optInt("lgdDistrictCode"));
            if (!obj.isNull("lgdBlockCode")) item.setLgdBlockCode(obj.optInt("lgdBlockCode"));
            if (!obj.isNull("lgdMunicipalCode")) item.setLgdMunicipalCode(obj.optInt("lgdMunicipalCode"));
            if (!obj.isNull("lgdPanchayatCode")) item.setLgdPanchayatCode(obj.optInt("lgdPanchayatCode"));
            if (!obj.isNull("lgdVillageCode")) item.setLgdVillageCode(obj.optInt("lgdVillageCode"));
            if (!obj.isNull("lgdWardCode")) item.setLgdWardCode(obj.optInt("lgdWardCode"));
            // The JSON key isActive is read with optBoolean and is false when absent.
            item.setActive(obj.optBoolean("isActive"));
            item.setCreatedAt(obj.optString("createdAt"));
            item.setUpdatedAt(obj.optString("updatedAt"));
            // The nested status detail is attached only when statusDetail is an object; otherwise
            // setStatusDetail is never called.
            JSONObject statusObj = obj.optJSONObject("statusDetail");
            if (statusObj != null) {
                StatusDetail statusDetail = new StatusDetail();
                statusDetail.setId(statusObj.optInt("id"));
                statusDetail.setName(statusObj.optString("name"));
                statusDetail.setCreatedAt(statusObj.optString("createdAt"));
                statusDetail.setUpdatedAt(statusObj.optString("updatedAt"));
                item.setStatusDetail(statusDetail);
            }
            list.add(item);
        }
        return list;
    }

}
