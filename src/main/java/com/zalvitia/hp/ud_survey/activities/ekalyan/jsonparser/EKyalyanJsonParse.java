/*
 * Turns JSON reply strings into the E-Kalyan model objects. Each public method takes one reply
 * body, and list replies go through the generic list helper with a small per-item builder, so a
 * new list parser needs only an Item lambda or method reference. Most fields are read with
 * optString, optInt or optLong, so a missing key gives "" or 0 instead of failing. A malformed
 * body or a non-object array element throws JSONException. Each location level has one builder,
 * reused for plain lists and for the nested objects of a verified mobile user.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.AnganwariEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BeneficiaryPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BeneficiaryTehsil;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BlockEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BlockTWOPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.DistrictEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRationMember;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRequiredDocuments;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanUser;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.GenderEparivar;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.MemberEparivar;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.MunicipalityEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.PanchayatEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.RationNHimParivarData;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.SchemePojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.TWOUser;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.TehsilSinlgeLineAdministration;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.VerifiedMobileUserDetails;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.VillageEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.WardEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.MembersFamily;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.HimAccessUser;
import com.zalvitia.hp.ud_survey.activities.evarivar.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.OTPObject;
import com.zalvitia.hp.ud_survey.activities.van_mitras.parser.VANJSONPARSERRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser of the E-Kalyan (esomsa scheme API) replies, also used by the officer OTP logins of other modules and by
 * the modules that take LGD location masters from the E-Kalyan API. LGD masters are lists of
 * {lgd_code, <level>_name_english}.
 */
public class EKyalyanJsonParse {

    /**
     * Delegates to the Van Mitras parser, so both modules read success replies the same way.
     */
    public static SuccessResponse getSuccessResponse(String data) throws JSONException {
        return VANJSONPARSERRecord.getSuccessResponse(data);
    }

    /**
     * The emails list is set only when the reply has an "emails" array; otherwise the OTPObject
     * keeps its default value.
     */
    public static OTPObject getData(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);
        OTPObject otpObject = new OTPObject();
        JSONArray emailsArray = responseObject.optJSONArray("emails");
        if (emailsArray != null) {
            List<String> emails = new ArrayList<>();
            for (int i = 0; i < emailsArray.length(); i++) {
                // Entries are kept in array order.
                emails.add(emailsArray.optString(i));
            }
            otpObject.setEmails(emails);
        }
        // A missing mobile or otp_status reads as an empty string, not null.
        otpObject.setMobile(responseObject.optString("mobile"));
        otpObject.setOtp_status(responseObject.optString("otp_status"));
        return otpObject;
    }

    /**
     * The reply is a bare JSON array of charges, and each element becomes a TWOUser filled by
     * user.
     */
    public static List<TWOUser> getTwoUsersDetails(String data) throws JSONException {
        return list(new JSONArray(data), object -> user(new TWOUser(), object));
    }

    /**
     * Takes the same fields as the TWO login, built into HimAccessUser, a TWOUser subtype as the
     * bound on user requires.
     */
    public static List<HimAccessUser> getHimAccessUsers(String data) throws JSONException {
        return list(new JSONArray(data), object -> user(new HimAccessUser(), object));
    }

    /** Fills one officer charge (TWO login, HimAccess login) from its JSON object. */
    private static <T extends TWOUser> T user(T user, JSONObject object) {
        // Generic in T, so one filler serves both user types and returns the caller's own type
        // without a cast.
        user.setChargeType(object.optString("chargeType"));
        // Numeric ids use optInt: a missing or unparsable value becomes 0, while a numeric string
        // such as "12" still reads as 12.
        user.setDepartmentId(object.optInt("departmentId"));
        user.setDepartmentName(object.optString("departmentName"));
        user.setDistrictNameEnglish(object.optString("districtNameEnglish"));
        user.setEmpName(object.optString("empName"));
        user.setEmpId(object.optString("empId"));
        user.setLgdDistrictId(object.optInt("lgdDistrictId"));
        user.setMobileNo(object.optString("mobileNo"));
        user.setOfficeId(object.optInt("officeId"));
        user.setOfficeName(object.optString("officeName"));
        user.setOfficialEmail(object.optString("officialEmail"));
        // The four LGD location codes fall back to null when the key is absent, so a missing code
        // stays distinguishable from an empty one.
        user.setLgdMunicipal(object.optString("lgdMunicipal", null));
        user.setLgdVillage(object.optString("lgdVillage", null));
        user.setLgdBlock(object.optString("lgdBlock", null));
        user.setLgdPanchayat(object.optString("lgdPanchayat", null));
        return user;
    }

    /**
     * Unlike the other methods, this one swallows a malformed body and returns null, so callers
     * must check for null rather than catch. The text is parsed as given, with no decryption here.
     */
    public static EKalyanUser parseDecryptedHimAccessUserInfo(String data) {
        try {
            JSONObject object = new JSONObject(data);
            EKalyanUser user = new EKalyanUser();
            user.setMail(object.optString("mail"));
            user.setMobile(object.optString("mobile"));
            user.setCn(object.optString("cn"));
            user.setAadhaarNumber(object.optString("aadhaarNumber"));
            return user;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The AWW account of a verified mobile: name and the LGD location (district, tehsil, block or municipality, ...). */
    public static VerifiedMobileUserDetails parseVerifiedMobileUserDetails(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        VerifiedMobileUserDetails user = new VerifiedMobileUserDetails();
        user.setName(object.optString("name"));
        // Read as a long because a ten-digit mobile such as 9876543210 exceeds int's 2147483647; a
        // missing value gives 0.
        user.setMobile_number(object.optLong("mobile_number"));
        user.setFather_name(object.optString("father_name"));
        JSONObject item;
        // Each level is set only when its key holds an object, so levels absent from the reply
        // leave the user's field unset. The assignment inside the condition keeps item for the
        // builder call.
        if ((item = object.optJSONObject("district")) != null) user.setDistrictEkalyanPojo(district(item));
        if ((item = object.optJSONObject("block")) != null) user.setBlockEkalyanPojo(block(item));
        if ((item = object.optJSONObject("panchayat")) != null) user.setPanchayatEkalyanPojo(panchayat(item));
        if ((item = object.optJSONObject("village")) != null) user.setVillageEkalyanPojo(village(item));
        if ((item = object.optJSONObject("tehsil")) != null) user.setBeneficiaryTehsil(tehsil(item));
        if ((item = object.optJSONObject("municipality")) != null) user.setMunicipalityEkalyanPojo(municipality(item));
        if ((item = object.optJSONObject("ward")) != null) user.setWardEkalyanPojo(ward(item));
        return user;
    }

    /**
     * This and the level-list parsers below expect a top-level array and reuse the per-level
     * builders that parseVerifiedMobileUserDetails uses.
     */
    public static List<DistrictEkalyanPojo> parseDistrictsEkalyan(String data) throws JSONException {
        return list(new JSONArray(data), EKyalyanJsonParse::district);
    }

    public static List<BlockEkalyanPojo> parseBlocksEkalyan(String data) throws JSONException {
        return list(new JSONArray(data), EKyalyanJsonParse::block);
    }

    public static List<PanchayatEkalyanPojo> parsePanchayatsEkalyan(String data) throws JSONException {
        return list(new JSONArray(data), EKyalyanJsonParse::panchayat);
    }

    public static List<VillageEkalyanPojo> parseRegisterVillagesEkalyan(String data) throws JSONException {
        return list(new JSONArray(data), EKyalyanJsonParse::village);
    }

    public static List<MunicipalityEkalyanPojo> parseMunicipalityList(String data) throws JSONException {
        return list(new JSONArray(data), EKyalyanJsonParse::municipality);
    }

    public static List<WardEkalyanPojo> parseWardEkalyan(String data) throws JSONException {
        return list(new JSONArray(data), EKyalyanJsonParse::ward);
    }

    /**
     * Yields BeneficiaryTehsil with the LGD code as an int id.
     */
    public static List<BeneficiaryTehsil> parseBeneficiaryTehsils(String data) throws JSONException {
        return list(new JSONArray(data), EKyalyanJsonParse::tehsil);
    }

    /**
     * Keeps the tehsil LGD code as a string, unlike parseBeneficiaryTehsils, which reads it as an
     * int.
     */
    public static List<TehsilSinlgeLineAdministration> parseTehsilsSingleLine(String data) throws JSONException {
        return list(new JSONArray(data), object -> {
            TehsilSinlgeLineAdministration tehsil = new TehsilSinlgeLineAdministration();
            tehsil.setLgd_code(object.optString("lgd_code"));
            tehsil.setTehsil_name_english(object.optString("tehsil_name_english"));
            return tehsil;
        });
    }

    /**
     * Besides code and name, each block records its tehsil's LGD code, all three as strings.
     */
    public static List<BlockTWOPojo> parseBlockTwoEkalyan(String data) throws JSONException {
        return list(new JSONArray(data), object -> {
            BlockTWOPojo block = new BlockTWOPojo();
            block.setLgd_code(object.optString("lgd_code"));
            block.setBlock_name_english(object.optString("block_name_english"));
            block.setTehsil_lgd_code(object.optString("tehsil_lgd_code"));
            return block;
        });
    }

    public static AnganwariEkalyanPojo parseAnganwariSearchedItem(String data) throws JSONException {
        // A null, blank or literal "null" body gives null instead of a parse error, e.g. "  null "
        // trims to "null"; otherwise a single object is expected.
        if (data == null || data.trim().isEmpty() || data.trim().equals("null")) {
            return null;
        }
        JSONObject object = new JSONObject(data);
        AnganwariEkalyanPojo anganwari = new AnganwariEkalyanPojo();
        anganwari.setAnganwariId(object.optString("awcCode"));
        anganwari.setAnganwariName(object.optString("awcName"));
        return anganwari;
    }

    /** A pension beneficiary; surveyId is set once a survey of the beneficiary was saved. */
    public static BeneficiaryPojo parseBeneficiaryDetails(String data) throws JSONException {
        // The same empty-reply rule as parseAnganwariSearchedItem applies: null, blank or "null"
        // gives null.
        if (data == null || data.trim().isEmpty() || data.trim().equals("null")) {
            return null;
        }
        JSONObject object = new JSONObject(data);
        BeneficiaryPojo beneficiary = new BeneficiaryPojo();
        beneficiary.setAc_number(object.optString("ac_number"));
        beneficiary.setApplicant_name(object.optString("applicant_name"));
        beneficiary.setBank_branch_name(object.optString("bank_branch_name"));
        beneficiary.setBank_name(object.optString("bank_name"));
        beneficiary.setDate_of_birth(object.optString("date_of_birth"));
        beneficiary.setDistrict(object.optString("district"));
        beneficiary.setIfsc_code(object.optString("ifsc_code"));
        beneficiary.setPermanent_address(object.optString("permanent_address"));
        beneficiary.setUnique_id(object.optString("unique_id"));
        beneficiary.setScheme_name(object.optString("scheme_name"));
        beneficiary.setMode_of_pension(object.optString("mode_of_pension"));
        // isNull is true both when surveyId is missing and when it is JSON null, so either case
        // leaves surveyId null rather than 0; a value of 42 gives 42L.
        beneficiary.setSurveyId(object.isNull("surveyId") ? null : object.optLong("surveyId"));
        // availedSchemesList is optional; when it is absent the list stays unset, and each entry
        // is built by scheme, like the scheme master.
        JSONArray schemes = object.optJSONArray("availedSchemesList");
        if (schemes != null) {
            beneficiary.setAvailedSchemesList(list(schemes, EKyalyanJsonParse::scheme));
        }
        return beneficiary;
    }

    public static List<EKalyanRequiredDocuments> parseRequiredDocuments(String data) throws JSONException {
        return list(new JSONArray(data), object -> {
            EKalyanRequiredDocuments document = new EKalyanRequiredDocuments();
            // A missing documentId gives 0, which cannot be told apart from a real id of 0.
            document.setDocumentID(object.optLong("documentId"));
            document.setDocumentName(object.optString("documentName"));
            return document;
        });
    }

    /**
     * The reply is an array of schemes, each built by scheme.
     */
    public static List<SchemePojo> parseSchemes(String data) throws JSONException {
        return list(new JSONArray(data), EKyalyanJsonParse::scheme);
    }

    /** The ration card and HimParivar family of an Aadhaar (the FCS reply, still encrypted as it comes in "data"). */
    public static RationNHimParivarData parseRationNHimParivarData(String encrypted) throws Exception {
        // The argument is the encrypted text: AESCrypto.decrypt must yield a JSON object, and any
        // failure in decrypting or parsing propagates as an Exception.
        JSONObject object = new JSONObject(AESCrypto.decrypt(encrypted));
        RationNHimParivarData data = new RationNHimParivarData();
        data.setRationCardNumber(object.optString("rationCardNumber"));
        data.setHimParivarId(object.optString("himParivarId"));
        // Without a members array the member list stays unset, unlike
        // parseEKalyanRationMembersFromAadhaar, which returns an empty list.
        JSONArray members = object.optJSONArray("members");
        if (members != null) {
            data.setMembersFamily(list(members, item -> {
                MembersFamily member = new MembersFamily();
                member.setMemberName(item.optString("memberName"));
                member.setAadhaarNumber(item.optString("aadhaarNumber"));
                member.setMemberMobile(item.optString("mobileNumber"));
                member.setMemberDob(item.optString("dateOfBirth"));
                member.setMemberGender(item.optString("gender"));
                member.setHimMemberId(item.optString("himMemberId"));
                // ekycStatus is stored as the raw text from the reply.
                member.setIsMemberEkycVerified(item.optString("ekycStatus"));
                // Every member from this path is tagged as added via ration card.
                member.setIsMemberAddedVia("Ration Card");
                return member;
            }));
        }
        return data;
    }

    public static List<EKalyanRationMember> parseEKalyanRationMembersFromAadhaar(String data) throws JSONException {
        // A reply without a members array yields an empty list rather than null or an error.
        JSONArray members = new JSONObject(data).optJSONArray("members");
        return list(members != null ? members : new JSONArray(), item -> {
            EKalyanRationMember member = new EKalyanRationMember();
            // Fields are assigned directly, and every value, ids included, is kept as a string.
            member.rationCardNumber = item.optString("rationCardNumber");
            member.cardType = item.optString("cardType");
            member.memberName = item.optString("memberName");
            member.relationName = item.optString("relationName");
            member.dateOfBirth = item.optString("dateOfBirth");
            member.religion = item.optString("religion");
            member.gender = item.optString("gender");
            member.casteCategory = item.optString("casteCategory");
            member.maritalStatus = item.optString("maritalStatus");
            member.occupation = item.optString("occupation");
            member.aadhaarNumber = item.optString("aadhaarNumber");
            member.mobileNumber = item.optString("mobileNumber");
            member.fpsId = item.optString("fpsId");
            member.fpsName = item.optString("fpsName");
            member.address = item.optString("address");
            member.districtId = item.optString("districtId");
            member.district = item.optString("district");
            member.blockId = item.optString("blockId");
            member.block = item.optString("block");
            member.panchayatId = item.optString("panchayatId");
            member.panchayatName = item.optString("panchayatName");
            member.villageId = item.optString("villageId");
            member.villageName = item.optString("villageName");
            member.ekycStatus = item.optString("ekycStatus");
            return member;
        });
    }

    /** The HimParivar member found by Aadhaar (search-member service). */
    public static MemberEparivar memberEparivar(String data) throws JSONException {
        // The reply is flat, and the gender text is wrapped in a GenderEparivar with only its
        // English name set.
        JSONObject object = new JSONObject(data);
        MemberEparivar member = new MemberEparivar();
        member.setParivar_number(object.optString("parivar_number"));
        member.setM_name_h(object.optString("m_name_h"));
        member.setHim_member_id(object.optString("him_member_id"));
        member.setRation_card_number(object.optString("ration_card_number"));
        member.setHim_parivar_id(object.optString("him_parivar_id"));
        member.setAadhaar_number(object.optString("aadhaar_number"));
        GenderEparivar gender = new GenderEparivar();
        gender.setGender_name_english(object.optString("gender"));
        member.setGender(gender);
        return member;
    }

    /** Makes one item of a list from its JSON object. */
    private interface Item<T> {
        /**
         * Allowed to throw, so a builder that reads nested data can fail the whole list.
         */
        T from(JSONObject object) throws JSONException;
    }

    /**
     * Builds items in array order; an empty array gives an empty list, and an element that is not
     * an object makes getJSONObject throw, aborting the whole list.
     */
    private static <T> List<T> list(JSONArray array, Item<T> item) throws JSONException {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(item.from(array.getJSONObject(i)));
        return list;
    }

    private static SchemePojo scheme(JSONObject object) {
        // A missing schemeId gives 0 and a missing schemeName gives "".
        return new SchemePojo(object.optLong("schemeId"), object.optString("schemeName"));
    }

    private static DistrictEkalyanPojo district(JSONObject object) {
        DistrictEkalyanPojo pojo = new DistrictEkalyanPojo();
        // District, block, panchayat, municipality and ward codes are read as ints; only the
        // village code stays a string.
        pojo.setLgdCode(object.optInt("lgd_code"));
        pojo.setDistrictName(object.optString("district_name_english"));
        return pojo;
    }

    private static BlockEkalyanPojo block(JSONObject object) {
        BlockEkalyanPojo pojo = new BlockEkalyanPojo();
        pojo.setLgdCode(object.optInt("lgd_code"));
        pojo.setBlockName(object.optString("block_name_english"));
        return pojo;
    }

    private static PanchayatEkalyanPojo panchayat(JSONObject object) {
        PanchayatEkalyanPojo pojo = new PanchayatEkalyanPojo();
        pojo.setLgdCode(object.optInt("lgd_code"));
        pojo.setPanchayatName(object.optString("panchayat_name_english"));
        return pojo;
    }

    private static VillageEkalyanPojo village(JSONObject object) {
        VillageEkalyanPojo pojo = new VillageEkalyanPojo();
        // The village LGD code is kept as text, with no int conversion, unlike the other levels.
        pojo.setLgdCode(object.optString("lgd_code"));
        pojo.setVillageName(object.optString("village_name_english"));
        return pojo;
    }

    private static MunicipalityEkalyanPojo municipality(JSONObject object) {
        MunicipalityEkalyanPojo pojo = new MunicipalityEkalyanPojo();
        pojo.setLgdCode(object.optInt("lgd_code"));
        pojo.setMunicipalityName(object.optString("municipal_name_english"));
        return pojo;
    }

    private static WardEkalyanPojo ward(JSONObject object) {
        WardEkalyanPojo pojo = new WardEkalyanPojo();
        pojo.setLgdCode(object.optInt("lgd_code"));
        pojo.setWardName(object.optString("ward_name_english"));
        return pojo;
    }

    private static BeneficiaryTehsil tehsil(JSONObject object) {
        BeneficiaryTehsil tehsil = new BeneficiaryTehsil();
        // The tehsil code goes into the generic id field and the name into name.
        tehsil.setId(object.optInt("lgd_code"));
        tehsil.setName(object.optString("tehsil_name_english"));
        return tehsil;
    }
}
