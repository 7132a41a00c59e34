/*
 * Turns server response strings into the app's model objects: status envelopes, OTP and employee
 * details, lookup lists, family and member records, land-owner data, eKYC status, ration card
 * families and natural-farming beneficiary records. Every method is static and keeps no shared
 * state, so calls can come in any order and each call builds fresh objects from its one input
 * string. Many methods first decrypt the string with AESCrypto.decrypt or AesEncryption.decrypt,
 * then parse the plaintext with org.json. Lookup-list parsers put a "-- Select --" placeholder at
 * index 0, so real records start at index 1. Most fields are read with opt accessors, so missing
 * keys become empty or zero defaults, while malformed JSON, a wrong root type or a missing
 * required key throws.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.parser;

import android.util.Log;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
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
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.NAturalFarmingUserDetailsObject;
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
 * Holds no fields, so nothing is shared between the static parse methods.
 */
public class NaturalFarmingJSONPARSERRecord {
    /**
     * Reads the three envelope keys from an unencrypted JSON object; a missing key becomes "".
     * Because "data" is read with optString, a nested object or array under that key comes back as
     * its JSON text, and callers must parse it again.
     */
    public static SuccessResponse getSuccessResponse(String data) throws JSONException {

        JSONObject responseObject = new JSONObject(data);
        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("status"));
        sr.setMessage(responseObject.optString("message"));
        sr.setResponse(responseObject.optString("data"));

        return sr;
    }

    public static OTPObject getData(String data) throws JSONException {

        JSONObject responseObject = new JSONObject(data);

        OTPObject otpObject = new OTPObject();

        // The "emails" key is optional: if it is missing or is not an array, setEmails is never
        // called and the object keeps its default email list. For {"emails":["a","b"]} the list
        // becomes [a, b], in array order.
        JSONArray emailsArray = responseObject.optJSONArray("emails");
        if (emailsArray != null) {
            List<String> emails = new ArrayList<>();
            for (int i = 0; i < emailsArray.length(); i++) {
                emails.add(emailsArray.optString(i));
            }
            otpObject.setEmails(emails);
        }

        otpObject.setMobile(responseObject.optString("mobile"));
        otpObject.setOtp_status(responseObject.optString("otp_status"));

        // Writes the parsed object at error log level through its toString.
        Log.e("Data", otpObject.toString());
        return otpObject;
    }

    /**
     * The root must be a JSON array, and every element must be an object, or getJSONObject throws
     * and the whole parse fails. An empty array returns an empty list, and output order follows
     * array order.
     */
    public static List<WorkType> parseWorkTypes(String data) throws JSONException {
        JSONArray jsonArray = new JSONArray(data);
        List<WorkType> workTypeList = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            WorkType workType = new WorkType();
            workType.setId(obj.optString("id"));
            workType.setWorkTypeId(obj.optString("workTypeId"));
            workTypeList.add(workType);
        }
        return workTypeList;
    }
    /**
     * Reads camelCase keys from a plain JSON object; "empName" is stored through setEmp_name.
     */
    public static NAturalFarmingUserDetailsObject getEmployeeData(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);

        NAturalFarmingUserDetailsObject loginData = new NAturalFarmingUserDetailsObject();

        loginData.setOfficialEmail(responseObject.optString("officialEmail"));
        loginData.setAadhar(responseObject.optString("aadhar"));
        loginData.setMobileNo(responseObject.optString("mobileNo"));
        loginData.setEmp_name(responseObject.optString("empName"));

        Log.e("NaturalFarmingDetailsObject", loginData.toString());
        return loginData;
    }

    public static RMSResponse getRMSSuccessResponseLastAttendance(String data) throws JSONException {
        // The body is decrypted with AesEncryption and the fixed key literal before parsing, and
        // the plaintext must be a JSON object. By contrast, parseRMSMarkAttendanceSuccess parses
        // its input as plain text.
        JSONObject responseObject = new JSONObject(AesEncryption.decrypt(data,"YOUR_RMS_AES_KEY"));
        RMSResponse sr = new RMSResponse();
        // optInt gives 0 when StatusCode is absent or not numeric, so a missing code cannot be
        // told apart from a real 0.
        sr.setStatusCode(responseObject.optInt("StatusCode"));
        sr.setStatusMessage(responseObject.optString("StatusMessage"));
        sr.setLastAttendanceSubmitted(responseObject.optString("LastAttendanceSubmitted"));
        return sr;

    }

    public static EpartivarLoggedInUser getUserDetailsHimAccess(String data) throws JSONException {

        EpartivarLoggedInUser user = new EpartivarLoggedInUser();
        // The server may answer with the plain text "No records found" instead of JSON. That text
        // is checked before parsing because new JSONArray would throw on it. The comparison
        // ignores case and surrounding whitespace, so " no records found\n" also matches.
        if (data.trim().equalsIgnoreCase("No records found")){
            user.setTextMessageResponse("No records found");
            Log.e("Data", "No records found");
            return user;
        }
        JSONArray responseArray = new JSONArray(data);
        // Only the first array element is read and any others are ignored. An empty array returns
        // a user with default fields and an untouched text message.
        if (responseArray.length()>0){
            JSONObject responseObject=responseArray.getJSONObject(0);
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
            // A null text message marks that a record was found, the opposite of the sentinel
            // branch above.
            user.setTextMessageResponse(null);
        }

        Log.e("Data", user.toString());
        return user;
    }

    public static List<AdditionalChargesEparivar> parseAdditionalChargesInfo(String response) throws JSONException {

        List<AdditionalChargesEparivar> additionalChargesList = new ArrayList<>();
        // The body is parsed only when its trimmed text starts with "[". Any other body, such as
        // an error message or an object, returns null rather than an empty list, so callers must
        // check for null. An empty array returns an empty list.
        if (response.trim().startsWith("[")){

            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject rootObject = jsonArray.getJSONObject(i);

                // Create a new instance of AdditionalChargesEparivar for each JSON object
                AdditionalChargesEparivar additionalCharge = new AdditionalChargesEparivar();

                // Parse JSON data and set the fields in the model
                additionalCharge.setEmpId(rootObject.optInt("EmpId"));
                additionalCharge.setEmployeeName(rootObject.optString("EmployeeName"));
                // optInt turns a numeric string such as "42" into 42, and gives 0 when the value
                // is absent or cannot be parsed.
                additionalCharge.setOfficeId(rootObject.optInt("OfficeId"));
                additionalCharge.setOfficeName(rootObject.optString("OfficeName"));
                additionalCharge.setLgdDistrictCode(rootObject.optInt("LgdDistrictCode"));
                additionalCharge.setLgdBlockCode(rootObject.optInt("LgdBlockCode"));
                additionalCharge.setLgdPanchayatCode(rootObject.optInt("LgdPanchayatCode"));
                additionalCharge.setDistrictName(rootObject.optString("DistrictName"));
                additionalCharge.setPanchayatName(rootObject.optString("PanchayatName"));
                additionalCharge.setBlockName(rootObject.optString("BlockName"));
                additionalCharge.setEmailId(rootObject.optString("EmailId"));

                // Add the parsed object to the list
                additionalChargesList.add(additionalCharge);
            }
            return additionalChargesList;
        }
        return null;
    }
    public static List<VillagePojoEParivar> parseVillage(String response) throws Exception {

        // The response is decrypted once for this console print and again for parsing on the next
        // line.
        System.out.println(AESCrypto.decrypt(response));
        JSONArray dataArray = new JSONArray(AESCrypto.decrypt(response));
        List<VillagePojoEParivar> rationCards = new ArrayList<>();
        // The placeholder has code "0", English name "-- Select --" and an empty local name, and
        // it is added before the server entries. The list size is therefore array length plus one:
        // three villages give four entries, with the real ones at indexes 1 to 3.
        VillagePojoEParivar selectOwner = new VillagePojoEParivar();
        selectOwner.setVillage_Name("");
        selectOwner.setVillage_Name_ENG("-- Select --");
        selectOwner.setVillage_Code("0");
        rationCards.add(selectOwner);
        for (int i = 0; i < dataArray.length(); i++) {
            final VillagePojoEParivar rationCard = new VillagePojoEParivar();
            JSONObject object = dataArray.getJSONObject(i);
            rationCard.setLgdCode(object.optString("lgdCode"));
            rationCard.setNameE(object.optString("nameE"));
            rationCard.setNameH(object.optString("nameH"));
            rationCard.setId(object.optString("id"));
            rationCard.setHbtCode(object.optString("hbtCode"));
            rationCard.setTehsilRevenueCode(object.optString("tehsilRevenueCode"));
            rationCard.setDistrictRevenueCode(object.optString("districtRevenueCode"));
            // Each entry gets both the camelCase lgd/name fields and the Village_* fields,
            // whichever of them the server fills; absent ones become "".
            rationCard.setVillage_Code(object.optString("Village_Code"));
            rationCard.setVillage_Name(object.optString("Village_Name"));
            rationCard.setVillage_Name_ENG(object.optString("Village_Name_ENG"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Decrypts a JSON array of families and puts a placeholder with ParivarNo 0 and M_Name "--
     * Select --" first.
     */
    public static List<ParivarFamilySearchPojo> parseFamiliesData(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);
        JSONArray ownersArray = new JSONArray(decryptedResponse);
        List<ParivarFamilySearchPojo> rationCards = new ArrayList<>();
        ParivarFamilySearchPojo selectOwner = new ParivarFamilySearchPojo();
        selectOwner.setParivarNo(Long.parseLong("0"));
        selectOwner.setM_Name("-- Select --");
        rationCards.add(selectOwner);

        for (int i = 0; i < ownersArray.length(); i++) {
            final JSONObject object = ownersArray.getJSONObject(i);
            final ParivarFamilySearchPojo rationCard = new ParivarFamilySearchPojo();
            rationCard.setHead(object.optString("Head"));
            rationCard.setM_Name(object.optString("M_Name"));
            rationCard.setM_NameinEnglish(object.optString("M_NameinEnglish"));
            // optLong gives 0 when ParivarNo is missing, the same number as the placeholder, so
            // ParivarNo alone cannot separate the placeholder from such a record.
            rationCard.setParivarNo(object.optLong("ParivarNo"));
            rationCards.add(rationCard);

        }

        return rationCards;
    }

    /**
     * Same decrypt, print, placeholder and loop pattern as the family list. The placeholder has
     * Cattleid 0, and a server entry with a missing Cattleid also becomes 0.
     */
    public static List<CattleType> parseCattleType(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);
        System.out.println(decryptedResponse);
        JSONArray ownersArray = new JSONArray(decryptedResponse);
        List<CattleType> rationCards = new ArrayList<>();
        CattleType selectOwner = new CattleType();
        selectOwner.setCattleid(0);
        selectOwner.setCattleName("-- Select --");
        rationCards.add(selectOwner);

        for (int i = 0; i < ownersArray.length(); i++) {
            final JSONObject object = ownersArray.getJSONObject(i);
            final CattleType rationCard = new CattleType();
            rationCard.setCattleid(object.optInt("Cattleid"));
            rationCard.setCattleName(object.optString("CattleName"));
            rationCards.add(rationCard);

        }

        return rationCards;
    }

    public static List<CattleGender> parseCattleGenders(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);
        System.out.println(decryptedResponse);
        JSONArray ownersArray = new JSONArray(decryptedResponse);
        List<CattleGender> rationCards = new ArrayList<>();
        CattleGender selectOwner = new CattleGender();
        // The prompt text goes into the Hindi-name field and the English name is left empty, so a
        // view showing the Hindi name shows "-- Select --".
        selectOwner.setId("0");
        selectOwner.setGenderHindi("-- Select --");
        selectOwner.setGenderEnglish("");
        rationCards.add(selectOwner);

        for (int i = 0; i < ownersArray.length(); i++) {
            final JSONObject object = ownersArray.getJSONObject(i);
            final CattleGender rationCard = new CattleGender();
            rationCard.setId(object.optString("id"));
            rationCard.setGenderEnglish(object.optString("genderEnglish"));
            rationCard.setGenderHindi(object.optString("genderHindi"));
            rationCards.add(rationCard);

        }

        return rationCards;
    }
    /**
     * Same layout as the gender list: the placeholder id is "0", the prompt is in the Hindi colour
     * name and the English name is empty.
     */
    public static List<CattleColor> parseCattleColour(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);
        System.out.println(decryptedResponse);
        JSONArray ownersArray = new JSONArray(decryptedResponse);
        List<CattleColor> rationCards = new ArrayList<>();
        CattleColor selectOwner = new CattleColor();
        selectOwner.setId("0");
        selectOwner.setColorHindi("-- Select --");
        selectOwner.setColorEnglish("");
        rationCards.add(selectOwner);

        for (int i = 0; i < ownersArray.length(); i++) {
            final JSONObject object = ownersArray.getJSONObject(i);
            final CattleColor rationCard = new CattleColor();
            rationCard.setId(object.optString("id"));
            rationCard.setColorEnglish(object.optString("colorEnglish"));
            rationCard.setColorHindi(object.optString("colorHindi"));
            rationCards.add(rationCard);

        }

        return rationCards;
    }

    /**
     * Same layout again for identification marks, with the placeholder first and server entries
     * following in array order.
     */
    public static List<CattleIdentification> parseCattleIdentifications(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);
        System.out.println(decryptedResponse);
        JSONArray ownersArray = new JSONArray(decryptedResponse);
        List<CattleIdentification> rationCards = new ArrayList<>();
        CattleIdentification selectOwner = new CattleIdentification();
        selectOwner.setId("0");
        selectOwner.setIdentificationHindi("-- Select --");
        selectOwner.setIdentificationEnglish("");
        rationCards.add(selectOwner);

        for (int i = 0; i < ownersArray.length(); i++) {
            final JSONObject object = ownersArray.getJSONObject(i);
            final CattleIdentification rationCard = new CattleIdentification();
            rationCard.setId(object.optString("id"));
            rationCard.setIdentificationEnglish(object.optString("identificationEnglish"));
            rationCard.setIdentificationHindi(object.optString("identificationHindi"));
            rationCards.add(rationCard);

        }

        return rationCards;
    }

    /**
     * Unlike the family list, no placeholder is added, so output entries match the decrypted array
     * one to one.
     */
    public static List<ParivarMemberDetails> parseMembersData(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);
        JSONArray ownersArray = new JSONArray(decryptedResponse);
        List<ParivarMemberDetails> rationCards = new ArrayList<>();

        for (int i = 0; i < ownersArray.length(); i++) {
            final JSONObject object = ownersArray.getJSONObject(i);
            final ParivarMemberDetails rationCard = new ParivarMemberDetails();
            rationCard.setHimMemberId(object.optString("himmember_id"));
            rationCard.setHead(object.optString("Head"));
            rationCard.setM_Name(object.optString("M_Name"));
            rationCard.setM_NameinEnglish(object.optString("M_NameinEnglish"));
            rationCard.setParivarNo(object.optLong("ParivarNo"));
            rationCard.setEKYCVerified(object.optString("EKYCVerified"));
            // Address, FamilyMobileNo, DOB and AdharNumber are read with getString, so if any of
            // them is missing the whole call throws JSONException. The fields above it fall back
            // to defaults instead.
            rationCard.setAddress(object.getString("Address"));
            rationCard.setFamilyMobileNo(object.getString("FamilyMobileNo"));
            rationCard.setDOB(object.getString("DOB"));
            rationCard.setAdharNumber(object.getString("AdharNumber"));
            rationCards.add(rationCard);

        }

        return rationCards;
    }

    /**
     * Decrypts one JSON object holding village identifiers and an optional "owners" array, and
     * returns the identifiers together with an owner list.
     */
    public static LandOwnersPojo parseOwnersDataUpdated(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);
        JSONObject responseObject = new JSONObject(decryptedResponse);
        LandOwnersPojo landOwnersData = new LandOwnersPojo();
        landOwnersData.setVillageName(responseObject.optString("villageName"));
        landOwnersData.setVillageLgdCode(responseObject.optInt("villageLgdCode"));
        landOwnersData.setEhimbhoomiDistrictId(responseObject.optInt("ehimbhoomiDistrictId"));
        landOwnersData.setEhimbhoomiTehsilId(responseObject.optInt("ehimbhoomiTehsilId"));
        landOwnersData.setEhimbhoomiVillageId(responseObject.optInt("ehimbhoomiVillageId"));
        landOwnersData.setPatwarId(responseObject.optInt("patwarId"));

        // Prints the parsed identifiers to standard output.
        System.out.println("Village Name: " + landOwnersData.getVillageName());
        System.out.println("Village LGD Code: " + landOwnersData.getVillageLgdCode());
        System.out.println("District ID: " + landOwnersData.getEhimbhoomiDistrictId());
        System.out.println("Tehsil ID: " + landOwnersData.getEhimbhoomiTehsilId());
        System.out.println("Village ID: " + landOwnersData.getEhimbhoomiVillageId());
        System.out.println("Patwar ID: " + landOwnersData.getPatwarId());

        JSONArray ownersArray = responseObject.optJSONArray("owners");
        List<Owners> rationCards = new ArrayList<>();
        // The placeholder sets both name and code to "-- Select --" and is always added, so the
        // owner list has at least one entry even when no owners come back. Two owners give
        // [placeholder, first, second].
        Owners selectOwner = new Owners();
        selectOwner.setOwnerName("-- Select --");
        selectOwner.setOwnerCode("-- Select --");

        rationCards.add(selectOwner);
        // If "owners" is missing or is not an array, only the placeholder is kept and a message
        // goes to standard output.
        if (ownersArray != null) {

            for (int i = 0; i < ownersArray.length(); i++) {
                final JSONObject object = ownersArray.getJSONObject(i);
                final Owners rationCard = new Owners();
                rationCard.setOwnerName(object.optString("ownerName"));
                rationCard.setOwnerCode(object.optString("ownerCode"));
                rationCard.setPattiCode(object.optString("pattiCode"));
                rationCards.add(rationCard);
            }

        } else {
            System.out.println("No owners array found in the response.");
        }

        landOwnersData.setOwners(rationCards);
        return landOwnersData;
    }

    /**
     * Although the return type is a list, it always holds exactly one Owners built from the root
     * object's fields, with no placeholder.
     */
    public static List<Owners> parseOwnersDataFinal(String response) throws Exception {
        String decryptedResponse = AESCrypto.decrypt(response);

        JSONObject responseObject = new JSONObject(decryptedResponse);

        List<Owners> rationCards = new ArrayList<>();
        Owners rationCard = new Owners();

        // Set the various values from the response
        rationCard.setVillLGDCode(responseObject.optString("villLGDCode"));
        rationCard.setOwnerCode(responseObject.optString("ownerCode"));
        rationCard.setPatti(responseObject.optString("patti"));
        // The key is read literally, parentheses included, and stored as khata numbers.
        rationCard.setKhataNumbers(responseObject.optString("khewat(khatauni)"));
        rationCard.setJamabandiYear(responseObject.optString("jamabandiYear"));
        rationCard.setFamilyNumber(responseObject.optString("familyNumber"));
        rationCard.setOwnerNumber(responseObject.optString("ownerNumber"));
        rationCard.setEhimbhoomiDistrictId(responseObject.optInt("ehimbhoomiDistrictId"));
        rationCard.setEhimbhoomiTehsilId(responseObject.optInt("ehimbhoomiTehsilId"));
        rationCard.setEhimbhoomiVillageId(responseObject.optInt("ehimbhoomiVillageId"));
        rationCard.setPatwarId(responseObject.optInt("patwarId"));

        rationCards.add(rationCard);

        return rationCards;
    }

    public static AlreadyVerified parseeKYCData(String response) throws Exception {
        // Decrypts one JSON object with two optional nested blocks and two top-level flags.
        String decryptedResponse = AESCrypto.decrypt(response);

        // Parse the JSON response
        JSONObject responseObject = new JSONObject(decryptedResponse);

        // Create objects to store data
        AlreadyVerified alreadyVerifiedAadhaar = new AlreadyVerified();
        // This object and the HimParivarObject are always created and attached, even when their
        // JSON block is absent. Callers therefore get objects with default fields rather than
        // null, and presence must be judged from field values.
        RationCardObject rationCardObject = new RationCardObject();

        // Populate RationData if it's present
        JSONObject rationDetail = responseObject.optJSONObject("rationDetail");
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

        // Populate HimParivarObject if it's present
        HimParivarObject himParivarObject = new HimParivarObject();
        JSONObject himParivarDetail = responseObject.optJSONObject("himParivarDetail");
        if (himParivarDetail != null) {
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
            // optBoolean accepts a JSON boolean or the string "true" or "false" in any case;
            // anything else, or an absent key, gives false.
            himParivarObject.setHeadOfFamily(himParivarDetail.optBoolean("headOfFamily"));
            himParivarObject.setVillageName(himParivarDetail.optString("villageName"));
            himParivarObject.setPanchayatName(himParivarDetail.optString("panchayatName"));
            himParivarObject.setEkyc(himParivarDetail.optBoolean("ekyc"));
        }

        // Populate boolean values and assign the objects
        alreadyVerifiedAadhaar.setEkycAlreadyPerformedInLandRecord(responseObject.optBoolean("ekycAlreadyPerformedInLandRecord"));
        alreadyVerifiedAadhaar.setEkycCompletedInRationOrHimParivar(responseObject.optBoolean("ekycCompletedInRationOrHimParivar"));
        alreadyVerifiedAadhaar.setRationData(rationCardObject);  // Set the RationCardObject
        alreadyVerifiedAadhaar.setHimParivarObject(himParivarObject);  // Set the HimParivarObject

        return alreadyVerifiedAadhaar;
    }

/**
 * Reads the status code and message from an unencrypted JSON object; a missing code becomes 0 and
 * a missing message "".
 */
public static MarkAttndanceJson parseRMSMarkAttendanceSuccess(String data) throws JSONException {

        JSONObject responseObject = new JSONObject(data);
        MarkAttndanceJson sr = new MarkAttndanceJson();
        sr.setStatusCode(responseObject.optInt("StatusCode"));
        sr.setStatusMessage(responseObject.optString("StatusMessage"));
        return sr;
        }


public static FamilyDetailsRation parseRationCardData(String response) throws Exception {

        // The decrypted text must be a JSON object. "rationDetails" and "members" are required:
        // getJSONObject and getJSONArray throw if either is missing, while the fields inside them
        // fall back to defaults.
        JSONObject rootObject = new JSONObject(AESCrypto.decrypt(response));

        // Extract rationDetails object
        JSONObject rationCardDetails = rootObject.getJSONObject("rationDetails");

        RationFamily rationFamily = new RationFamily();
        rationFamily.setRationCardNumber(rationCardDetails.optString("rationCardNumber"));
        rationFamily.setCardType(rationCardDetails.optString("cardType"));

        JSONArray dataArray = rootObject.getJSONArray("members");
        List<MemberDetails> membersList = new ArrayList<>();

        for (int i = 0; i < dataArray.length(); i++) {
        MemberDetails members = new MemberDetails();

        // Every element of "members" must be an object, or the whole parse throws.
        JSONObject object = dataArray.getJSONObject(i); // Get each object in the array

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
        // Here ekycStatus is read as a boolean, whereas parseeKYCData reads a field with the same
        // key as a string.
        members.setEkycStatus(object.optBoolean("ekycStatus"));

        // Add the created object to the list
        membersList.add(members);
        }

        // The member list, which may be empty, and the card header are combined into one result
        // through the setters as they are named.
        FamilyDetailsRation familyData = new FamilyDetailsRation();
        familyData.setMemberDetails(membersList);
        familyData.setRationFarmily(rationFamily);

        return familyData;
        }
    /**
     * The input is parsed as plain JSON with no decryption, and its root must be an array. Each
     * entry becomes one BeneficiaryDetails holding a flat NaturalFarmingData and, when present, a
     * nested ration/family block.
     */
    public static List<BeneficiaryDetails> parseBeneficiaryDetails(String response) throws JSONException {
        List<BeneficiaryDetails> list = new ArrayList<>();

        // Parse the root JSONArray
        JSONArray rootArray = new JSONArray(response);

        for (int i = 0; i < rootArray.length(); i++) {
            JSONObject nfObj = rootArray.getJSONObject(i);

            BeneficiaryDetails beneficiaryDetails = new BeneficiaryDetails();

            NaturalFarmingData nfData = new NaturalFarmingData();

            // The explicit defaults are the same values opt accessors use for missing keys.
            // optLong coerces numeric strings, so "12345" becomes 12345, and gives 0 for
            // non-numeric text. That means a missing mobile or aadhaar reads as 0.
            nfData.setSerialNo(nfObj.optLong("serialNo", 0));
            nfData.setSpnfNo(nfObj.optString("spnfNo", ""));
            nfData.setStar(nfObj.optInt("star", 0));
            nfData.setName(nfObj.optString("name", ""));
            nfData.setGuardianName(nfObj.optString("guardianName", ""));
            nfData.setCategory(nfObj.optString("category", ""));
            nfData.setMobile(nfObj.optLong("mobile", 0));
            nfData.setAadhaar(nfObj.optLong("aadhaar", 0));
            nfData.setGender(nfObj.optString("gender", ""));
            nfData.setDistrictName(nfObj.optString("districtName", ""));
            nfData.setBlockName(nfObj.optString("blockName", ""));
            nfData.setPanchayatName(nfObj.optString("panchayatName", ""));
            nfData.setVillageName(nfObj.optString("villageName", ""));
            // Land areas are doubles that default to 0.0, while the percentage is kept as the
            // string the server sends.
            nfData.setTotalBeega(nfObj.optDouble("totalBeega", 0.0));
            nfData.setTotalLandUnderSpnf(nfObj.optDouble("totalLandUnderSpnf", 0.0));
            nfData.setTotalLandUnderSpnfPercent(nfObj.optString("totalLandUnderSpnfPercent", ""));
            nfData.setCropType(nfObj.optString("cropType", ""));
            nfData.setCrop(nfObj.optString("crop", ""));
            nfData.setAssociatedCrops(nfObj.optString("associatedCrops", ""));
            nfData.setSowingDate(nfObj.optString("sowingDate", ""));
            nfData.setEstimatedQuantity(nfObj.optString("estimatedQuantity", ""));
            nfData.setMarketQuantity(nfObj.optString("marketQuantity", ""));
            nfData.setBeejamrit(nfObj.optString("beejamrit", ""));
            nfData.setJeevamrit(nfObj.optString("jeevamrit", ""));
            nfData.setGhanJeevamrit(nfObj.optString("ghanJeevamrit", ""));
            nfData.setMulching(nfObj.optString("mulching", ""));
            nfData.setVaapsa(nfObj.optString("vaapsa", ""));
            nfData.setSpnfExperience(nfObj.optString("spnfExperience", ""));
            nfData.setMixedCropWithPulses(nfObj.optString("mixedCropWithPulses", ""));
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
            nfData.setUseOfBiofertilizers(nfObj.optString("useOfBiofertilizers", ""));
            nfData.setUseOfBiopesticides(nfObj.optString("useOfBiopesticides", ""));
            nfData.setUseOfOrganicFertilizer(nfObj.optString("useOfOrganicFertilizer", ""));
            nfData.setUseOfVermicompost(nfObj.optString("useOfVermicompost", ""));
            nfData.setUseOfChemicalFertilizers(nfObj.optString("useOfChemicalFertilizers", ""));
            nfData.setUseOfFungicide(nfObj.optString("useOfFungicide", ""));
            nfData.setUseOfInsecticide(nfObj.optString("useOfInsecticide", ""));
            nfData.setUseOfHerbicide(nfObj.optString("useOfHerbicide", ""));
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

            // Check and parse rationAndParivarResponse if available
            if (nfObj.has("rationAndParivarResponse") && !nfObj.isNull("rationAndParivarResponse")) {
                JSONObject rationObj = nfObj.getJSONObject("rationAndParivarResponse");

                RationCardObjectNaturalFarming rationData = new RationCardObjectNaturalFarming();
                // The server key "rationCard" is stored as the ration card number, and the IDs
                // default to 0 and the flag to false.
                rationData.setRationCardNo(rationObj.optString("rationCard", ""));
                rationData.setHimParivarId(rationObj.optLong("himParivarId", 0));
                rationData.setHimMemberId(rationObj.optLong("himMemberId", 0));
                rationData.setEkycCompletedInRationOrHimParivar(rationObj.optBoolean("ekycCompletedInRationOrHimParivar", false));

                beneficiaryDetails.setRationCardObjectNaturalFarming(rationData);
            }

            // The farming data is always attached, and entries are added in root-array order, so
            // index i of the result matches element i of the response.
            beneficiaryDetails.setNaturalFarmingData(nfData);

            list.add(beneficiaryDetails);
        }

        return list;
    }

}
