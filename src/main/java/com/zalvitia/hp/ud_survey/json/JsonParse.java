/*
 * Turns raw JSON response bodies from the app's survey, master-data, land-record, electricity,
 * labour and establishment services into model objects. Every method is static and keeps no state
 * between calls: it takes the body as a String, builds an org.json tree (parseLandRecords alone
 * uses a Jackson tree), reads fields by fixed key names and returns a filled model, a list of
 * models, or a SuccessResponse envelope. In that envelope the response field holds the nested
 * payload as text. Most list parsers require a top-level "data" array, while the land-record
 * lookups use their own array keys. Some bodies are decrypted through AESCrypto before reading,
 * and methods differ in whether a missing or malformed part throws JSONException or yields null or
 * an empty result.
 */
package com.zalvitia.hp.ud_survey.json;

import android.util.Log;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.GenderFarmerPojo;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.PMKisanObject;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.QualificationFarmerPojo;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.YesNoPojo;
import com.zalvitia.hp.ud_survey.activities.bocw.model.BankDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.Block;
import com.zalvitia.hp.ud_survey.activities.bocw.model.ConstructionSitePojo;
import com.zalvitia.hp.ud_survey.activities.bocw.model.ContractorList;
import com.zalvitia.hp.ud_survey.activities.bocw.model.ContractorType;
import com.zalvitia.hp.ud_survey.activities.bocw.model.District;
import com.zalvitia.hp.ud_survey.activities.bocw.model.EmploymentDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.LWOOfficeLocation;
import com.zalvitia.hp.ud_survey.activities.bocw.model.LabourOffice;
import com.zalvitia.hp.ud_survey.activities.bocw.model.MaritalStatus;
import com.zalvitia.hp.ud_survey.activities.bocw.model.OtherDetailsPojo;
import com.zalvitia.hp.ud_survey.activities.bocw.model.PermanentCurrent;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SiteList;
import com.zalvitia.hp.ud_survey.activities.bocw.model.State;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerPojo;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerRelations;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerType;
import com.zalvitia.hp.ud_survey.activities.establishment.crypto.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.establishment.model.EstablishmentPojo;
import com.zalvitia.hp.ud_survey.activities.establishment.model.EstablishmentTypePojo;
import com.zalvitia.hp.ud_survey.activities.establishment.model.LoginUserEstablishment;
import com.zalvitia.hp.ud_survey.activities.farmer.model.BlockFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.CropPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.CropSeason;
import com.zalvitia.hp.ud_survey.activities.farmer.model.CropTypePojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.DistrictFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.PanchayatFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer.CategoryFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.VillageFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsumerInfoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.FamilyDetailsHPSEBLRation;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.LoggedInUserHPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.RationFamily;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.HimParivarFamilyByName;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarBlocks;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarDistricts;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarPanchayat;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarVillage;
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.CitizenRequest;
import com.zalvitia.hp.ud_survey.activities.urban.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.SocialCategoryPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.OwnerDetails;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.eDistrict;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.ePatwar;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.eTehsil;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.eVillage;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.DisPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.EconomicStatusPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.EducationQualificationPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.FamilyData;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.GenderPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.LocationPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.MunicipalitiesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OccupationPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.RelationsPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.ReligionPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.WardPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.registration.ULB;
import com.zalvitia.hp.ud_survey.activities.urban.model.registration.User;
import com.zalvitia.hp.ud_survey.activities.urban.model.registration.Village;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class holds no fields; each call allocates its own JSON tree, its own models and, where
 * decryption is used, its own AESCrypto instance, so no call depends on an earlier one.
 */
public class JsonParse {

    /**
     * Reads the common status, message and data envelope. optString yields an empty string for an
     * absent key, and for a "data" value that is an object or array it yields that value's JSON
     * text, so the payload can be parsed again from the response field. optBoolean makes an absent
     * rationCardAlreadyExists false. Malformed input makes the JSONObject constructor throw
     * JSONException before any field is read.
     */
    public static SuccessResponse getSuccessResponse(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);


        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("status"));
        sr.setMessage(responseObject.optString("message"));
        sr.setResponse(responseObject.optString("data"));
        sr.setRationCardAlreadyExists(responseObject.optBoolean("rationCardAlreadyExists"));



        return sr;
    }

    /**
     * Same envelope as getSuccessResponse, except that the outcome comes from a boolean "success"
     * key instead of a "status" string; status is never set here.
     */
    public static SuccessResponse getSuccessResponseVacantBuilding(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);


        SuccessResponse sr = new SuccessResponse();
        // getBoolean, unlike the opt calls around it, throws JSONException when "success" is
        // absent or is neither a boolean nor the text "true" or "false", so a body without it
        // fails the whole parse.
        sr.setSuccess(responseObject.getBoolean("success"));
        sr.setMessage(responseObject.optString("message"));
        sr.setResponse(responseObject.optString("data"));
        sr.setRationCardAlreadyExists(responseObject.optBoolean("rationCardAlreadyExists"));



        return sr;
    }

    /**
     * Reads the envelope and decrypts its "data" value with AESCrypto before storing it as the
     * response text; rationCardAlreadyExists is not read on this path.
     */
    public static SuccessResponse getDecryptedSuccessResponseEPDS(String data) throws JSONException {
        AESCrypto aesCrypto = new AESCrypto();
        JSONObject responseObject = new JSONObject(data);

        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("status"));
        sr.setMessage(responseObject.optString("message"));

        // The null fallback tells an absent key apart from a present one. A JSON null value still
        // arrives as the four-letter string "null" from org.json, which is why the check below
        // also compares against that text.
        String encryptedData = responseObject.optString("data", null); // null if missing

        // Absent, empty or "null" data all leave the response as this empty string, so callers
        // receive "" rather than null in each of those three cases.
        String decryptedData = ""; // default empty
        if (encryptedData != null && !encryptedData.isEmpty() && !encryptedData.equalsIgnoreCase("null")) {
            try {
                decryptedData = aesCrypto.decrypt(encryptedData);
            } catch (Exception e) {
                // Decryption failures are rethrown as an unchecked RuntimeException, not as
                // JSONException, so a caller that catches only the declared JSONException does not
                // intercept them.
                throw new RuntimeException("Decryption failed", e);
            }
        }

        sr.setResponse(decryptedData);

        return sr;
    }




    /**
     * Reads the same four keys with the same mapping as getSuccessResponse: missing strings become
     * "" and a missing rationCardAlreadyExists becomes false.
     */
    public static SuccessResponse getSuccessResponseFarmer(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);


        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("status"));
        sr.setMessage(responseObject.optString("message"));
        sr.setResponse(responseObject.optString("data"));
        sr.setRationCardAlreadyExists(responseObject.optBoolean("rationCardAlreadyExists"));



        return sr;
    }

    /**
     * Maps an envelope that uses statusCode, statusDesc and districtList onto the generic status,
     * message and response fields. When districtList is an array, optString stores its JSON text,
     * such as "[{...},{...}]", rather than a parsed list.
     */
    public static SuccessResponse getSuccessResponse_e(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);


        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("statusCode"));
        sr.setMessage(responseObject.optString("statusDesc"));
        sr.setResponse(responseObject.optString("districtList"));


        return sr;
    }


    /**
     * Same mapping as getSuccessResponse_e, except that the response text comes from
     * landRecordDetails; an absent key leaves an empty string.
     */
    public static SuccessResponse getSuccessResponse_eLand(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);


        SuccessResponse sr = new SuccessResponse();
        sr.setStatus(responseObject.optString("statusCode"));
        sr.setMessage(responseObject.optString("statusDesc"));
        sr.setResponse(responseObject.optString("landRecordDetails"));


        return sr;
    }
    /**
     * Unlike the other envelope readers, this sets a field only when its key is present, so an
     * absent key leaves the SuccessResponse default in place instead of overwriting it with "". It
     * also carries an "error" string. Malformed input never throws from here: the constructor's
     * JSONException is logged and the returned object has none of its fields set by this method.
     */
    public static SuccessResponse getSuccessResponseFinal(String data) {
        SuccessResponse sr = new SuccessResponse();

        try {
            JSONObject responseObject = new JSONObject(data);


            // has() comes before each read, so a body holding only "error" produces a response
            // whose status, message and data are untouched.
            if (responseObject.has("status")) {
                sr.setStatus(responseObject.optString("status"));
            }
            if (responseObject.has("message")) {
                sr.setMessage(responseObject.optString("message"));
            }
            if (responseObject.has("error")) {
                sr.setError(responseObject.optString("error"));
            }
            if (responseObject.has("data")) {
                sr.setResponse(responseObject.optString("data"));
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw inside this try, because has and optString
            // do not throw, so reaching here means the body itself was not a JSON object.
            Log.e("Parsing Error", "Parsing Error: " + e.getMessage());
            e.printStackTrace();
        }

        return sr;
    }




    /**
     * Reads an envelope whose keys are upper-case STATUS, MSG and RESPONSE. org.json key lookups
     * are case-sensitive, so a body with lower-case keys leaves all three fields as empty strings.
     */
    public static AuthResponse getauthResp(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);


        AuthResponse sr = new AuthResponse();
        sr.setSTATUS(responseObject.optString("STATUS"));
        sr.setMSG(responseObject.optString("MSG"));
        sr.setRESPONSE(responseObject.optString("RESPONSE"));


        return sr;
    }
    /**
     * Builds the urban user profile together with its nested ULB. The "ulb" object is fetched
     * first, so a body without it throws JSONException before any User is made. Numeric fields
     * that are missing or not numeric fall back to 0 through optInt, and strings fall back to "".
     */
    public static User getUSerDetilas(String data) throws JSONException {
        JSONObject responseObject = new JSONObject(data);
        JSONObject ulbObject = responseObject.getJSONObject("ulb");

        User sr = new User();
        sr.setUserName(responseObject.optString("userName"));
        sr.setName(responseObject.optString("name"));
        sr.setUserId(responseObject.optInt("userId"));
        sr.setToken(responseObject.optString("token"));
        sr.setWardName(responseObject.optString("wardName"));
        sr.setDistrictName(responseObject.optString("districtName"));


        ULB ulb = new ULB();
        ulb.setDistrictCode(ulbObject.optInt("districtCode"));
        ulb.setWardNo(ulbObject.optInt("wardNo"));
        ulb.setMunicipalName(ulbObject.optString("municipalName"));
        ulb.setMunicipalId(ulbObject.optInt("municipalId"));
        ulb.setWardName(ulbObject.optString("wardName"));
        // The ULB's ward id comes from the nested "id" key, which is separate from its wardNo; a
        // missing id gives 0.
        ulb.setWard_id(ulbObject.optInt("id"));

        sr.setUlb(ulb);


        // The finished User is written to the error log through its toString before it is
        // returned.
        Log.e("Data", sr.toString());

        return sr;
    }


    //Farmer

    public static User getUSerDetilasFarmer(String data) throws JSONException {
        // Builds the farmer-survey user, which requires four nested objects: district, block,
        // panchayat and village. Any one of them missing makes its getJSONObject call throw before
        // the User is built. The user id comes from the top-level "id" key, not "userId" as in
        // getUSerDetilas, and contactNo is stored as the mobile number.
        JSONObject responseObject = new JSONObject(data);
        JSONObject districtObject = responseObject.getJSONObject("district");
        JSONObject blockObject = responseObject.getJSONObject("block");
        JSONObject panchayatObject = responseObject.getJSONObject("panchayat");
        JSONObject villageObject = responseObject.getJSONObject("village");

        User sr = new User();
        sr.setUserName(responseObject.optString("userName"));
        sr.setName(responseObject.optString("name"));
        sr.setUserId(responseObject.optInt("id"));
        sr.setToken(responseObject.optString("token"));
        sr.setEmail(responseObject.optString("email"));
        sr.setMobileNumber(responseObject.optString("contactNo"));

        // One Village model carries the whole district, block, panchayat and village chain. Each
        // level's code comes from its lgdCode key, except the village, whose code is read from its
        // "id" key; all codes are kept as strings.
        Village village = new Village();
        village.setDistrictLgdCode(districtObject.optString("lgdCode"));
        village.setDistrictLgdname(districtObject.optString("districtName"));

        village.setBlockLgdCode(blockObject.optString("lgdCode"));
        village.setBlockLgdname(blockObject.optString("blockName"));

        village.setPanchayatLgdCode(panchayatObject.optString("lgdCode"));
        village.setPanchayatLgdname(panchayatObject.optString("panchayatName"));

        village.setVillageLgdCode(villageObject.optString("id"));
        village.setVillageLgdname(villageObject.optString("villageName"));

        sr.setVillage(village);

        Log.e("Data", sr.toString());

        return sr;
    }

    // BOCW
    public static User getUSerDetilasBoCW(String data) throws JSONException {
        // Builds the labour-board user from two required nested objects, district and
        // officeLocation; either one missing throws JSONException.
        JSONObject responseObject = new JSONObject(data);
        JSONObject districtObject = responseObject.getJSONObject("district");
        JSONObject officeLocation = responseObject.getJSONObject("officeLocation");

        User sr = new User();
        sr.setUserName(responseObject.optString("userName"));
        sr.setName(responseObject.optString("name"));
        sr.setUserId(responseObject.optInt("id"));
        sr.setToken(responseObject.optString("token"));
        sr.setEmail(responseObject.optString("email"));
        sr.setMobileNumber(responseObject.optString("contactNo"));

        // Only the district code and name are filled on the Village model; its block, panchayat
        // and village fields are left unset by this method. The district code comes from the
        // nested "id", not from an lgdCode key.
        Village village = new Village();
        village.setDistrictLgdCode(districtObject.optString("id"));
        village.setDistrictLgdname(districtObject.optString("districtName"));

        sr.setVillage(village);

        // The office id and name are read as strings, so a numeric id such as 12 becomes "12" and
        // a missing one becomes "".
        LWOOfficeLocation office = new LWOOfficeLocation();
        office.setOfficeId(officeLocation.optString("id"));
        office.setOfficeName(officeLocation.optString("name"));
        sr.setOffiiceLocation(office);

        Log.e("Data", sr.toString());

        return sr;
    }

    
    //HPSEBL
    public static LoggedInUserHPSEBL getUSerDetilasHPSEBL(String data) throws JSONException {
        // Reads a flat employee profile with no nested objects; missing numeric codes become 0 and
        // missing strings become "". The result is logged through its toString before returning.
        JSONObject responseObject = new JSONObject(data);

        LoggedInUserHPSEBL sr = new LoggedInUserHPSEBL();
        sr.setId(responseObject.optInt("id"));
        sr.setEmployeeName(responseObject.optString("employeeName"));
        sr.setEmployeeNumber(responseObject.optString("employeeNumber"));
        sr.setEmployeeType(responseObject.optString("employeeType"));
        sr.setDivisionCode(responseObject.optInt("divisionCode"));
        sr.setDivisionName(responseObject.optString("divisionName"));
        sr.setSubDivisionCode(responseObject.optInt("subDivisionCode"));
        sr.setSubDivisionName(responseObject.optString("subDivisionName"));
        sr.setUsername(responseObject.optString("username"));

        Log.e("Data", sr.toString());

        return sr;
    }

    /**
     * Parses a family lookup whose payload sits under "data". The outer timestamp, status and
     * message are required, data must be an object and memberNames must be an array; any of these
     * missing throws JSONException. The other payload strings default to "" and himParivarId to 0.
     */
    public static FamilyData parseFamily(String response) throws JSONException {
        FamilyData datafamily = new FamilyData();
         JSONObject jsonObject = new JSONObject(response);

         // Required fields; a missing one throws
         jsonObject.getString("timestamp");
         // The returned values are discarded; these calls act only as a gate and run before "data"
         // is touched, so a bad envelope fails before any payload work.
         jsonObject.getString("status");
         jsonObject.getString("message");

         JSONObject data = jsonObject.getJSONObject("data");


        String districtName = data.optString("districtName", "");
        String wardName = data.optString("wardName", "");
        String houseAddress = data.optString("houseAddress", "");
        String rationCardNo = data.optString("rationCardNo", "");
        String economicStatus = data.optString("economicStatus", "");
        String municipalName = data.optString("municipalName", "");
        String headOfFamily = data.optString("headOfFamily", "");


         // Names are copied in array order, so an empty array gives an empty list; a non-string
         // entry is turned into its text by getString. Every name is also printed to standard
         // output.
         JSONArray memberNamesArray = data.getJSONArray("memberNames");
         List<String> memberNames = new ArrayList<>();
         for (int i = 0; i < memberNamesArray.length(); i++) {
             String memberName = memberNamesArray.getString(i); 
             System.out.println("Member Name: " + memberName);
             memberNames.add(memberName);
         }


        datafamily.setDistrictName(districtName);
        datafamily.setWardName(wardName);
        datafamily.setHouseAddress(houseAddress);
        datafamily.setRationCardNo(rationCardNo);
        datafamily.setEconomicStatus(economicStatus);
        datafamily.setMunicipalName(municipalName);
        datafamily.setHeadOfFamily(headOfFamily);
        datafamily.setSocialSubCategory(data.optString("socialSubCategory"));
        // optLong returns 0 when himParivarId is absent or not numeric, so the id reads 0 rather
        // than null in that case.
        datafamily.setHimParivarId(data.optLong("himParivarId"));
        datafamily.setSocialCategory(data.optString("socialCategory"));
        datafamily.setReligion(data.optString("religion"));
        datafamily.setResidentStatus(data.optString("residentStatus"));
        datafamily.setMemberNames(memberNames);
        System.out.println(datafamily.toString());

        return datafamily;
     }


    /**
     * Turns the required "data" array into ration-card rows, one per element and in the same
     * order. Each element must be a JSON object or getJSONObject throws; fields missing from an
     * element become empty strings.
     */
    public static List<RationCardObject> parseRationCardData(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        // getJSONArray throws JSONException when "data" is absent or not an array, so an empty
        // list comes back only for an empty array.
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<RationCardObject> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            RationCardObject rationCard = new RationCardObject();
            JSONObject object = dataArray.getJSONObject(i);
            rationCard.setRationCardNumber(object.optString("rationCardNumber"));
            rationCard.setMemberName(object.optString("memberName"));
            rationCard.setRelationName(object.optString("relationName"));
            rationCard.setDateOfBirth(object.optString("dateOfBirth"));
            rationCard.setGender(object.optString("gender"));
            rationCard.setAadhaarNumber(object.optString("aadhaarNumber"));
            rationCard.setMobileNumber(object.optString("mobileNumber"));
            rationCard.setOccupation(object.optString("occupation"));
            rationCard.setEkycStatus(object.optString("ekycStatus"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }


    /**
     * Parses farmer registry rows from the "data" array into PMKisanObject entries, one per
     * element and in array order; text fields missing from an element become "".
     */
    public static List<PMKisanObject> parseRationCardDataFarmer(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<PMKisanObject> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            PMKisanObject rationCard = new PMKisanObject();
            JSONObject object = dataArray.getJSONObject(i);

            // The numeric id is turned into text through optInt, so an id of 45 becomes "45" and a
            // missing or non-numeric id becomes "0".
            rationCard.setId(Integer.toString(object.optInt("id")));
            rationCard.setFarmerName(object.optString("farmerName"));
            rationCard.setFatherName(object.optString("fatherName"));
            rationCard.setRegistrationNo(object.optString("registrationNo"));
            rationCard.setMobileNo(object.optString("mobileNo"));
            rationCard.setStateName(object.optString("stateName"));
            rationCard.setDistrictName(object.optString("districtName"));
            rationCard.setSubDistName(object.optString("subDistName"));
            rationCard.setBlockName(object.optString("blockName"));
            rationCard.setRevenueVillageName(object.optString("revenueVillageName"));
            rationCard.setEkycStatus(object.optString("ekycAddress"));
            rationCard.setLandSeeding(object.optString("landSeeding"));
            rationCard.setPfmsAccepted(object.optString("pfmsAccepted"));
            rationCard.setDemographicAuthentication(object.optString("demographicAuthentication"));
            rationCard.setFarmerBeneficiaryNpciStatus(object.optString("farmerBeneficiaryNpciStatus"));
            rationCard.setEkycStatus(object.optString("ekycStatus"));
            rationCard.setLandAvailability(object.optString("landAvailability"));
            rationCard.setDemographicAuthentication(object.optString("demographicAadhaarAuthentication"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Economic-status master list: each "data" element gives a label and an integer id, with 0 for
     * a missing id and "" for a missing label.
     */
    public static List<EconomicStatusPojo> parseEconomic(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<EconomicStatusPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            EconomicStatusPojo rationCard = new EconomicStatusPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setEconomicStatus(object.optString("economicStatus"));
            rationCard.setId(object.optInt("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Gender master for the farmer survey, read as name and integer id pairs from "data"; list
     * order follows the array.
     */
    public static List<GenderFarmerPojo> parseFarmerGender(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<GenderFarmerPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            GenderFarmerPojo rationCard = new GenderFarmerPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optInt("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }


    



    /**
     * District master from a body whose array sits under "districtList" instead of "data". Codes
     * are kept as strings, so a code sent as the string "02" keeps its leading zero, while id and
     * isActive are integers with 0 for missing values.
     */
    public static List<eDistrict> parseDistricts(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        // getJSONArray throws when "districtList" is absent, so a body that nests the list under
        // any other key fails here rather than returning an empty list.
        JSONArray dataArray = jsonObject.getJSONArray("districtList");

        List<eDistrict> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            eDistrict rationCard = new eDistrict();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setId(object.optInt("id"));
            rationCard.setIsActive(object.optInt("isActive"));
            rationCard.setLgCode(object.optString("lgCode"));
            rationCard.setRevenueDistrictCode(object.optString("revenueDistrictCode"));
            rationCard.setEtaalCsCode(object.optString("etaalCsCode"));
            rationCard.setDistrictCode(object.optString("districtCode"));
            rationCard.setDistrictName(object.optString("districtName"));
            rationCard.setDistrictNameHindi(object.optString("districtNameHindi"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Tehsil master from the "tehsilList" array. Each element maps to one eTehsil with its census,
     * NIC, RGI, revenue and tehsil codes as strings and its country, state, district and
     * sub-division ids as integers, which are 0 when absent.
     */
    public static List<eTehsil> parseTehsils(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("tehsilList");

        List<eTehsil> tehsils = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            eTehsil tehsil = new eTehsil();
            JSONObject object = dataArray.getJSONObject(i);

            tehsil.setId(object.optInt("id"));
            tehsil.setCensusCode(object.optString("censusCode"));
            tehsil.setCountryId(object.optInt("countryId"));
            tehsil.setDisplayText(object.optString("displayText"));
            tehsil.setDistrictCode(object.optString("districtCode"));
            tehsil.setDistrictId(object.optInt("districtId"));
            tehsil.setIsActive(object.optInt("isActive"));
            tehsil.setNicCode(object.optString("nicCode"));
            tehsil.setRevenueDistrictCode(object.optString("revenueDistrictCode"));
            tehsil.setRevenueTehsilCode(object.optString("revenueTehsilCode"));
            tehsil.setRevenueTehsilName(object.optString("revenueTehsilName"));
            tehsil.setRevenueTehsilNameHindi(object.optString("revenueTehsilNameHindi"));
            tehsil.setRgiCode(object.optString("rgiCode"));
            tehsil.setStateId(object.optInt("stateId"));
            tehsil.setTehsilCode(object.optString("tehsilCode"));
            tehsil.setTehsilName(object.optString("tehsilName"));
            tehsil.setTehsilNameHindi(object.optString("tehsilNameHindi"));
            tehsil.setSubDivisionId(object.optInt("subDivisionId"));
            tehsil.setSubDivisionName(object.optString("subDivisionName"));

            tehsils.add(tehsil);
        }
        return tehsils;
    }

    /**
     * Patwar-circle master from the "patwarList" array, one ePatwar per element. Each circle is
     * linked to its tehsil through tehsilCode and tehsilId and to its district through
     * districtCode and districtId, with ids defaulting to 0.
     */
    public static List<ePatwar> parsePatwarList(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("patwarList");

        List<ePatwar> ePatwars = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            ePatwar tehsil = new ePatwar();
            JSONObject object = dataArray.getJSONObject(i);

            tehsil.setId(object.optInt("id"));
            tehsil.setCensusCode(object.optString("censusCode"));
            tehsil.setCountryId(object.optInt("countryId"));
            tehsil.setDisplayText(object.optString("displayText"));
            tehsil.setDistrictCode(object.optString("districtCode"));
            tehsil.setDistrictId(object.optInt("districtId"));
            tehsil.setIsActive(object.optInt("isActive"));
            tehsil.setNicCode(object.optString("nicCode"));
            tehsil.setPatwarCircleCode(object.optString("patwarCircleCode"));
            tehsil.setPatwarCircleName(object.optString("patwarCircleName"));
            tehsil.setPatwarCircleNameHindi(object.optString("patwarCircleNameHindi"));
            tehsil.setRevenuePatwariOfficeCode(object.optString("revenuePatwariOfficeCode"));
            tehsil.setRevenuePatwariOfficeName(object.optString("revenuePatwariOfficeName"));
            tehsil.setRevenueTehsilNameHindi(object.optString("revenueTehsilNameHindi"));
            tehsil.setStateId(object.optInt("stateId"));
            tehsil.setTehsilCode(object.optString("tehsilCode"));
            tehsil.setTehsilId(object.optInt("tehsilId"));


            ePatwars.add(tehsil);
        }
        return ePatwars;
    }


    /**
     * Village master from the "villagesList" array. Each village carries code strings and integer
     * ids for its district, tehsil and patwar circle, plus its own villageCode and names in both
     * languages.
     */
    public static List<eVillage> parseVillagesList(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("villagesList");

        List<eVillage> villages = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            eVillage village = new eVillage();
            JSONObject object = dataArray.getJSONObject(i);

            village.setId(object.optInt("id"));
            village.setCensusCode(object.optString("censusCode"));
            village.setCountryId(object.optInt("countryId"));
            village.setDistrictCode(object.optString("districtCode"));
            village.setDistrictId(object.optInt("districtId"));
            village.setIsActive(object.optInt("isActive"));
            village.setNicCode(object.optString("nicCode"));
            village.setPatwarCircleCode(object.optString("patwarCircleCode"));
            village.setTehsilCode(object.optString("tehsilCode"));
            village.setVillageName(object.optString("villageName"));
            village.setVillageNameHindi(object.optString("villageNameHindi"));
            village.setTehsilId(object.optInt("tehsilId"));
            village.setPatwarId(object.optInt("patwarId"));
            village.setVillageCode(object.optString("villageCode"));

            villages.add(village);
        }
        return villages;
    }


    /**
     * Reads owner rows from the "landRecordList" array, keeping only ownerName, fatherName and the
     * "individual" value, all as strings; any other keys in each element are ignored.
     */
    public static List<OwnerDetails> parseOwnersList(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("landRecordList");

        List<OwnerDetails> ownerDetailsList = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            OwnerDetails ownerDetails = new OwnerDetails();
            JSONObject object = dataArray.getJSONObject(i);

            ownerDetails.setOwnerName(object.optString("ownerName"));
            ownerDetails.setFatherName(object.optString("fatherName"));
            ownerDetails.setIndividual(object.optString("individual"));

            ownerDetailsList.add(ownerDetails);
        }
        return ownerDetailsList;
    }


    /**
     * Reads one land record from a positional JSON array with Jackson, where each field is
     * identified only by its index, not by a key. Positions 7 and 19 are not read. asText turns
     * numbers into their text and a JSON null into "null". Any failure, including a body that is
     * not an array or has fewer than 24 elements, is caught, its stack trace printed, and null
     * returned.
     */
    public static LandRecord parseLandRecords(String response) throws JSONException {

        LandRecord land = new LandRecord();
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            JsonNode jsonNode = objectMapper.readTree(response);

            // The element order is the only mapping: if values arrive in a different order they
            // land in the wrong fields without any error. If an index is beyond the array, get
            // returns null and the asText call on it throws.
            String districtCode = jsonNode.get(0).asText();
            String districtName = jsonNode.get(1).asText();
            String tehsilCode = jsonNode.get(2).asText();
            String tehsilName = jsonNode.get(3).asText();
            String villageCode = jsonNode.get(4).asText();
            String villageName = jsonNode.get(5).asText();
            String fullName = jsonNode.get(6).asText();
            String caste = jsonNode.get(8).asText();
            String subCaste = jsonNode.get(9).asText();
            String familyNumber = jsonNode.get(10).asText();
            String ownerCode = jsonNode.get(11).asText();
            String kewatNo = jsonNode.get(12).asText();
            String jamabandiYear = jsonNode.get(13).asText();
            String pdfDownload = jsonNode.get(14).asText();
            String kangnoLand = jsonNode.get(15).asText();
            String kathauniLand = jsonNode.get(16).asText();
            String khasraNo = jsonNode.get(17).asText();
            String mauza = jsonNode.get(18).asText();
            String rakba = jsonNode.get(20).asText();
            String landPatwar = jsonNode.get(21).asText();
            String landHadbast = jsonNode.get(22).asText();
            String pdf2 = jsonNode.get(23).asText();

            // The setters receive exactly the text read above; nothing is trimmed or converted, so
            // numeric codes stay as strings.
            land.setDistrictName(districtName);
            land.setDistrictCode(districtCode);
            land.setTehsilName(tehsilName);
            land.setTehsilCode(tehsilCode);
            land.setVillageCode(villageCode);
            land.setVillageName(villageName);
            land.setFullName(fullName);
            land.setCaste(caste);
            land.setSubCaste(subCaste);
            land.setFamilyNumber(familyNumber);
            land.setOwnerCode(ownerCode);
            land.setKewatNo(kewatNo);
            land.setJamabandiYear(jamabandiYear);
            land.setPdfDownload(pdfDownload);
            land.setKangnoLand(kangnoLand);
            land.setKathauniLand(kathauniLand);
            land.setKhasraNo(khasraNo);
            land.setMauza(mauza);
            land.setRakBa(rakba);
            land.setLandPatwar(landPatwar);
            land.setLandHadbast(landHadbast);
            land.setPdf2(pdf2);


            // Print the details
            System.out.println("District Code: " + districtCode);
            System.out.println("District Name: " + districtName);
            System.out.println("Tehsil Code: " + tehsilCode);
            System.out.println("Tehsil Name: " + tehsilName);
            System.out.println("Village Code: " + villageCode);
            System.out.println("Village Name: " + villageName);
            System.out.println("Full Name: " + fullName);
            System.out.println("Caste: " + caste);
            System.out.println("Sub Caste: " + subCaste);
            System.out.println("Family Number: " + familyNumber);
            System.out.println("Owner Code: " + ownerCode);
            System.out.println("Kewat No: " + kewatNo);
            System.out.println("Jamabandi Year: " + jamabandiYear);
            System.out.println("PDF Download: " + pdfDownload);
            System.out.println("Kangno Land: " + kangnoLand);
            System.out.println("Kathauni Land: " + kathauniLand);
            System.out.println("Khasra No: " + khasraNo);
            System.out.println("Mauza: " + mauza);
            System.out.println("Rakba: " + rakba);
            System.out.println("Land Patwar: " + landPatwar);
            System.out.println("Land Hadbast: " + landHadbast);
            System.out.println("PDF 2: " + pdf2);

            return land;


        } catch (Exception e) {
            // Catching Exception covers Jackson parse errors and the NullPointerException from a
            // short array alike, so the declared JSONException is never thrown by this method.
            e.printStackTrace();
        }
        // Reached only after a caught failure, so callers must check the result for null.
        return null;
    }


    /**
     * Religion master from "data": each element yields a religionName and an integer id, with ""
     * and 0 as defaults.
     */
    public static List<ReligionPojo> parseReligion(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<ReligionPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            ReligionPojo rationCard = new ReligionPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setReligionName(object.optString("religionName"));
            rationCard.setId(object.optInt("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }
    /**
     * Education levels for the farmer survey, mapped from name and integer id pairs in "data".
     */
    public static List<QualificationFarmerPojo> parseQualificationFarmer(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<QualificationFarmerPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            QualificationFarmerPojo rationCard = new QualificationFarmerPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optInt("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }
    /**
     * Crop seasons keep their id as text through optString, unlike most masters in this class: a
     * numeric id 3 becomes "3" and a missing id becomes "" rather than "0".
     */
    public static List<CropSeason> parseCropSeason(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<CropSeason> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            CropSeason rationCard = new CropSeason();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optString("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Crop types use the same string-id mapping as parseCropSeason, so a missing id is "" here.
     */
    public static List<CropTypePojo> parseCropType(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<CropTypePojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            CropTypePojo rationCard = new CropTypePojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optString("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Crop master with an English name, a second name from the nameH key and a string id; any of
     * the three that is missing becomes "".
     */
    public static List<CropPojo> parseCrop(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<CropPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            CropPojo rationCard = new CropPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setNameH(object.optString("nameH"));
            rationCard.setId(object.optString("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }
    /**
     * Reads social categories, taking the label from socialCategoryNameEnglish; an element lacking
     * that key gets an empty label and its id still defaults to 0.
     */
    public static List<SocialCategoryPojo> parseSocailCategory(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<SocialCategoryPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            SocialCategoryPojo rationCard = new SocialCategoryPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setSocialCategory(object.optString("socialCategoryNameEnglish"));
            rationCard.setId(object.optInt("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }
    /**
     * Farmer category master from "data", mapped as name and integer id pairs.
     */
    public static List<CategoryFarmerPojo> parseSocailCategoryFarmer(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<CategoryFarmerPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            CategoryFarmerPojo rationCard = new CategoryFarmerPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optInt("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }


    /**
     * Worker relations for the labour-board forms, one entry per "data" element.
     */
    public static List<WorkerRelations> parseWorkerRelations(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<WorkerRelations> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            WorkerRelations rationCard = new WorkerRelations();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            // The integer id is turned into text by concatenation, so 9 becomes "9" and a missing
            // id becomes "0".
            rationCard.setId(object.optInt("id") + "");

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Worker types carry a name, a separate type string and a text id built from optInt, so a
     * missing id reads "0".
     */
    public static List<WorkerType> parseWorkerType(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<WorkerType> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            WorkerType rationCard = new WorkerType();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setType(object.optString("type"));
            rationCard.setId(object.optInt("id") + "");

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Contractor types use the same name, type and text-id mapping as parseWorkerType.
     */
    public static List<ContractorType> parseContractorType(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<ContractorType> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            ContractorType rationCard = new ContractorType();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setType(object.optString("type"));
            rationCard.setId(object.optInt("id") + "");

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Yes and no options for the farmer survey, read as name and integer id pairs; the order of
     * the array is kept.
     */
    public static List<YesNoPojo> parseYesNoFarmer(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<YesNoPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            YesNoPojo rationCard = new YesNoPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optInt("id"));

            rationCards.add(rationCard);
        }
        return rationCards;
    }



    /**
     * Labour offices from "data", with the integer id turned into text so a missing id becomes
     * "0".
     */
    public static List<LabourOffice> parseLabourOffice(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<LabourOffice> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            LabourOffice rationCard = new LabourOffice();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optInt("id") + "");

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * State master with text ids built the same way, so {"id": 2} gives "2".
     */
    public static List<State> parseState(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<State> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            State rationCard = new State();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optInt("id") + "");

            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Builds contractor records, each with optional nested contractorType, block, district and
     * state objects. optJSONObject returns null when a nested key is absent or not an object; that
     * setter is then skipped and the field is left unset by this method.
     */
    public static List<ContractorList> contractorList(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<ContractorList> contractorList = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            ContractorList contractor = new ContractorList();
            JSONObject object = dataArray.getJSONObject(i);

            // The pin code is read from the lower-case "pincode" key here, while siteList reads
            // "pinCode"; the keys are case-sensitive.
            contractor.setPinCode(object.optString("pincode"));
            contractor.setEmployerAddress(object.optString("employerAddress"));
            contractor.setEmployerPanTan(object.optString("employerPanTan"));
            contractor.setEmployerRegistrationNo(object.optString("employerRegistrationNo"));
            contractor.setEmployerName(object.optString("employerName"));
            contractor.setId(object.optInt("id") + "");


            // Nested ids are turned into text the same way as the top-level id: {"id": 4} becomes
            // "4", and a nested object without an id yields "0".
            JSONObject contractorTypeObject = object.optJSONObject("contractorType");
            if (contractorTypeObject != null) {
                String contractorTypeName = contractorTypeObject.optString("name");
                int contractorTypeId = contractorTypeObject.optInt("id");

                ContractorType contractorType = new ContractorType();
                contractorType.setName(contractorTypeName);
                contractorType.setId(contractorTypeId + "");

                contractor.setContractorType(contractorType);
            }


            // Block, district and state follow the same pattern; for example a contractor without
            // a "state" object still appears in the list, with only the state setter skipped.
            JSONObject blockObject = object.optJSONObject("block");
            if (blockObject != null) {
                String blockName = blockObject.optString("name");
                int blockId = blockObject.optInt("id");

                Block block = new Block();
                block.setName(blockName);
                block.setId(blockId + "");

                contractor.setBlock(block);
            }


            JSONObject districtObject = object.optJSONObject("district");
            if (districtObject != null) {
                String districtName = districtObject.optString("name");
                int districtId = districtObject.optInt("id");

                District district = new District();
                district.setName(districtName);
                district.setId(districtId + "");

                contractor.setDistrict(district);
            }


            JSONObject stateObject = object.optJSONObject("state");
            if (stateObject != null) {
                String stateName = stateObject.optString("name");
                int stateId = stateObject.optInt("id");

                State state = new State();
                state.setName(stateName);
                state.setId(stateId + "");

                contractor.setState(state);
            }


            contractorList.add(contractor);
        }
        return contractorList;
    }


    /**
     * Rebuilds a saved worker registration from the "data" object into a SurveyObjectBocw: first
     * the flat worker fields, then the optional bank, office and employment sections, each read
     * from its own key.
     */
    public static SurveyObjectBocw parseExistingWorkerDetails(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        JSONObject dataObject = jsonObject.optJSONObject("data");

        SurveyObjectBocw survey = new SurveyObjectBocw();
        survey.setId(dataObject.optInt("id"));

        // Relation, gender, state, district, block, category, worker type and marital status
        // arrive as display names only, so the worker model receives names without any ids.
        WorkerPojo worker = new WorkerPojo();
        worker.setFirstName(dataObject.optString("firstName"));
        worker.setLastName(dataObject.optString("lastName"));
        worker.setReltaitonName(dataObject.optString("relation"));
        worker.setRelativeName(dataObject.optString("relativeName"));
        worker.setPermanentAddress(dataObject.optString("permanentAddress"));
        worker.setGenderName(dataObject.optString("gender"));
        worker.setStateName(dataObject.optString("state"));
        worker.setDistrictName(dataObject.optString("district"));
        worker.setBlockName(dataObject.optString("block"));
        worker.setPincode(dataObject.optString("pincode"));
        worker.setContactNumber(dataObject.optString("contactNumber"));
        worker.setDateOfBirth(dataObject.optString("dateOfBirth"));
        worker.setCategoryName(dataObject.optString("category"));
        worker.setWorkerTypeName(dataObject.optString("workerType"));
        worker.setMsName(dataObject.optString("maritalStatus"));
        worker.setAlreadyRegisteredYNName(dataObject.optString("alreadyRegistered"));
        worker.setRegistrationDate(dataObject.optString("registrationDate"));
        worker.setRenewalDate(dataObject.optString("renewalDate"));
        worker.setOld_registrationNo(dataObject.optString("oldRegistrationNumber"));

        survey.setWorkerDetails(worker);


        // Each optional section is attached only when its object is present; otherwise that survey
        // setter is not called here.
        JSONObject bankJson = dataObject.optJSONObject("bankDetails");
        if (bankJson != null) {
            BankDetails bankDetails = new BankDetails();
            bankDetails.setBankName(bankJson.optString("bankName"));
            bankDetails.setBankIfsc(bankJson.optString("bankIfsc"));
            bankDetails.setMobileBank(bankJson.optString("bankMobile"));
            bankDetails.setBankAccountNo(bankJson.optString("bankAccountNo"));

            survey.setBankDetails(bankDetails);
        }

        JSONObject officeJson = dataObject.optJSONObject("officeDetails");
        if (officeJson != null) {
            OtherDetailsPojo officeDetails = new OtherDetailsPojo();
            officeDetails.setLabourOfficeName(officeJson.optString("labourOffice"));
            // Only the exact text "false", in any letter case, maps to "No"; every other value,
            // including an absent key read as "" and the text "true", maps to "Yes".
            if (officeJson.optString("registeredWithOtherState").equalsIgnoreCase("false")) {
                officeDetails.setQuestionName("No");
            } else {
                officeDetails.setQuestionName("Yes");
            }
            survey.setOtherDetailsPojo(officeDetails);
        }

        // Each employer entry becomes one EmploymentDetails whose ContractorList is built from
        // flat strings; a missing employerDetails array leaves the employment list unset.
        JSONArray employerArray = dataObject.optJSONArray("employerDetails");
        if (employerArray != null) {
            List<EmploymentDetails> employmentList = new ArrayList<>();
            for (int i = 0; i < employerArray.length(); i++) {
                JSONObject empJson = employerArray.getJSONObject(i);

                EmploymentDetails employmentDetails = new EmploymentDetails();

                ContractorList contractor = new ContractorList();
                ConstructionSitePojo sitePojo = new ConstructionSitePojo();
                contractor.setEmployerName(empJson.optString("employerName"));
                contractor.setEmployerPanTan(empJson.optString("employerPanTan"));
                contractor.setEmployerRegistrationNo(empJson.optString("employerRegistrationNo"));
                contractor.setPinCode(empJson.optString("pincode"));
                contractor.setEmployerAddress(empJson.optString("employerAddress"));
                contractor.setState(new State(empJson.optString("state")));
                contractor.setDistrict(new District(empJson.optString("district")));
                contractor.setBlock(new Block(empJson.optString("block")));
                // State, district, block and contractor type are each built from one name string
                // through their one-string constructors, so no ids are carried; the contractor
                // type name comes from beneficiaryType.
                contractor.setContractorType(new ContractorType(empJson.optString("beneficiaryType")));
                sitePojo.setSite_name(empJson.optString("siteName"));
                sitePojo.setSite_employer_name(empJson.optString("employerName"));
                sitePojo.setAddress(empJson.optString("siteAddress"));
                sitePojo.setPincode(empJson.optString("pincode"));
                sitePojo.setDateOfCommencement(empJson.optString("employedFrom"));
                sitePojo.setDateOfCompletion(empJson.optString("employedTill"));

                employmentDetails.setContractor(contractor);
                employmentDetails.setEmploymentStartDate(empJson.optString("employedFrom"));
                employmentDetails.setGetEmploymentEndDate(empJson.optString("employedTill"));
                employmentDetails.setPreviouslyWorkedMonths(empJson.optString("workingDaysInMonths"));
                // The employment type string is wrapped in a PermanentCurrent through its
                // one-string constructor.
                employmentDetails.setPermanentCurrent(new PermanentCurrent(empJson.optString("employmentType")));
                employmentDetails.setSiteName(empJson.optString("siteName"));

                employmentDetails.setEmploymentStartDate(empJson.optString("employedFrom"));
                employmentDetails.setGetEmploymentEndDate(empJson.optString("employedTill"));


                employmentList.add(employmentDetails);
            }

            survey.setEmploymentDetailsList(employmentList);
        }

        return survey;

    }
    /**
     * Construction sites from "data"; the pin code comes from the camel-case "pinCode" key and the
     * id is text from optInt, so a missing id becomes "0".
     */
    public static List<SiteList> siteList(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<SiteList> siteList = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            SiteList site = new SiteList();
            JSONObject object = dataArray.getJSONObject(i);

            site.setPinCode(object.optString("pinCode"));
            site.setWorkAssignedBy(object.optString("workAssignedBy"));
            site.setAddress(object.optString("address"));
            site.setSiteOwnerName(object.optString("siteOwnerName"));
            site.setSiteName(object.optString("siteName"));
            site.setId(object.optInt("id") + "");

            siteList.add(site);
        }
        return siteList;
    }


    /**
     * District list for the labour-board forms, as name and text-id pairs with "0" for a missing
     * id.
     */
    public static List<District> parseDistrictsBocw(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<District> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            District rationCard = new District();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optInt("id") + "");
            rationCards.add(rationCard);
        }
        return rationCards;
    }


    /**
     * Contractor sites map to the same SiteList model as siteList but read "pincode" in lower
     * case.
     */
    public static List<SiteList> parseContractorSites(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<SiteList> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            SiteList rationCard = new SiteList();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setPinCode(object.optString("pincode"));
            rationCard.setWorkAssignedBy(object.optString("workAssignedBy"));
            rationCard.setAddress(object.optString("address"));
            rationCard.setSiteOwnerName(object.optString("siteOwnerName"));
            rationCard.setSiteName(object.optString("siteName"));
            // The id is kept through optString: a numeric id 7 becomes "7" in both site parsers,
            // but a missing id becomes "" here instead of "0".
            rationCard.setId(object.optString("id"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }
    


    /**
     * Block list for the labour-board forms, mapped like parseDistrictsBocw.
     */
    public static List<Block> parseBlocksBocw(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<Block> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            Block rationCard = new Block();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optInt("id") + "");
            rationCards.add(rationCard);
        }
        return rationCards;
    }



    /**
     * Marital status options, as name and text-id pairs in array order.
     */
    public static List<MaritalStatus> parseMaritalStatus(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<MaritalStatus> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            MaritalStatus rationCard = new MaritalStatus();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setName(object.optString("name"));
            rationCard.setId(object.optInt("id") + "");
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Location master from "data", with an integer id and a locationName label.
     */
    public static List<LocationPojo> parseLocations(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<LocationPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            LocationPojo rationCard = new LocationPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setLocationName(object.optString("locationName"));
            rationCard.setId(object.optInt("id"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Urban district master holding both a numeric districtCode and a separate id; both default to
     * 0 when absent.
     */
    public static List<DisPojo> parseDis(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<DisPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            DisPojo rationCard = new DisPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setDistrictCode(object.optInt("districtCode"));
            rationCard.setDistrictName(object.optString("districtName"));
            rationCard.setId(object.optInt("id"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Farmer districts are keyed only by an integer lgdCode; no separate id is read.
     */
    public static List<DistrictFarmerPojo> parseDisFarmer(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<DistrictFarmerPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            DistrictFarmerPojo rationCard = new DistrictFarmerPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setLgdCode(object.optInt("lgdCode"));
            rationCard.setDistrictName(object.optString("districtName"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }


    /**
     * Reads the family-register district list, keeping the state code, the distLgdCode value and a
     * separate district code as integers alongside English and Hindi names.
     */
    public static List<ParivarDistricts> parivarDistricts(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<ParivarDistricts> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            ParivarDistricts rationCard = new ParivarDistricts();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setStateCode(object.optInt("stateCode"));
            rationCard.setDistLgdCode(object.optInt("distLgdCode"));
            rationCard.setDistrictNameHindi(object.optString("districtNameHindi"));
            rationCard.setDistrictNameEnglish(object.optString("districtNameEnglish"));
            rationCard.setDistrictCode(object.optInt("districtCode"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }


    /**
     * Each block carries its own blockCode and its parent district's code, both integers that
     * default to 0.
     */
    public static List<ParivarBlocks> parivarBlocks(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<ParivarBlocks> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            ParivarBlocks rationCard = new ParivarBlocks();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setBlockCode(object.optInt("blockCode"));
            rationCard.setDistrictCode(object.optInt("districtCode"));
            rationCard.setBlockNameEnglish(object.optString("blockNameEnglish"));
            rationCard.setBlockNameHindi(object.optString("blockNameHindi"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }



    /**
     * Panchayat entries keep the block and district codes of their parents next to their own
     * panchayatCode, all integers defaulting to 0.
     */
    public static List<ParivarPanchayat> parivarPanchayats(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<ParivarPanchayat> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            ParivarPanchayat rationCard = new ParivarPanchayat();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setBlockCode(object.optInt("blockCode"));
            rationCard.setDistrictCode(object.optInt("districtCode"));
            rationCard.setPanchayatNameEnglish(object.optString("panchayatNameEnglish"));
            rationCard.setPanchayatNameHindi(object.optString("panchayatNameHindi"));
            rationCard.setPanchayatCode(object.optInt("panchayatCode"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Village entries repeat the full parent chain of district, block and panchayat codes with
     * their own villageCode, all integers.
     */
    public static List<ParivarVillage> parivarVillages(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<ParivarVillage> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            ParivarVillage rationCard = new ParivarVillage();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setBlockCode(object.optInt("blockCode"));
            rationCard.setDistrictCode(object.optInt("districtCode"));
            rationCard.setVillageNameEnglish(object.optString("villageNameEnglish"));
            rationCard.setVillageNameHindi(object.optString("villageNameHindi"));
            rationCard.setPanchayatCode(object.optInt("panchayatCode"));
            rationCard.setVillageCode(object.optInt("villageCode"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Returns the families as a selection list framed by two fixed entries: a "------ Please
     * Select ----" entry first and a "Family Not Found" entry last.
     */
    public static List<HimParivarFamilyByName> FamilyByName(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<HimParivarFamilyByName> familyList = new ArrayList<>();
        // With n families in "data" the list has n + 2 entries; for 3 families it has 5, and each
        // family's position in the list is one more than its index in the array.
        HimParivarFamilyByName selectOption = new HimParivarFamilyByName();
        selectOption.setHimParivarId("------ Please Select ----");
        selectOption.setMemberNames(List.of(""));
        familyList.add(selectOption);
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject object = dataArray.getJSONObject(i);


            HimParivarFamilyByName family = new HimParivarFamilyByName();
            family.setHimParivarId(object.optString("himParivarId"));

            // memberNames is required for each family; an element without that array throws
            // JSONException and the whole list is discarded.
            JSONArray memberNamesArray = object.getJSONArray("memberNames");
            List<String> memberNames = new ArrayList<>();
            for (int j = 0; j < memberNamesArray.length(); j++) {
                memberNames.add(memberNamesArray.getString(j));
            }
            family.setMemberNames(memberNames);


            familyList.add(family);
        }

        // The closing entry is added even when "data" is empty, so the smallest result holds just
        // the two fixed entries, each with a one-element immutable member list holding "".
        HimParivarFamilyByName notFoundOption = new HimParivarFamilyByName();
        notFoundOption.setHimParivarId("Family Not Found");
        notFoundOption.setMemberNames(List.of(""));
        familyList.add(notFoundOption);


        return familyList;
    }


    /**
     * Reads one electricity consumer record from the required "data" object.
     */
    public static ConsumerInfoHpsebl meterDetailsConsumerId(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONObject data = jsonObject.getJSONObject("data");
        ConsumerInfoHpsebl meterDetails = new ConsumerInfoHpsebl();

        meterDetails.setConsumerId(data.optString("consumerId"));
        meterDetails.setName(data.optString("name"));
        meterDetails.setAddress(data.optString("address"));
        // Load and supply voltage use optDouble, which returns NaN when the key is absent or not
        // numeric, so callers testing for a missing value must check for NaN rather than 0.
        meterDetails.setLoad(data.optDouble("load"));
        meterDetails.setDivisionSubdivisionName(data.optString("divisionSubdivisionName"));
        meterDetails.setSupVoltage(data.optDouble("supVoltage"));
        meterDetails.setMeterNumber(data.optString("meterNumber"));
        // optInt returns 0 when contractDemand is absent and drops any fraction, so 12.7 becomes
        // 12.
        meterDetails.setContractDemand(data.optInt("contractDemand"));
        meterDetails.setEmsg(data.optString("emsg"));

        return meterDetails;

    }

    /**
     * Combines a ration card and its members from a "data" object that must contain a
     * rationDetails object and a members array; either one missing throws JSONException. Each
     * member becomes one MemberDetails in array order.
     */
    public static FamilyDetailsHPSEBLRation parseFamilyHPSEBL(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONObject data = jsonObject.getJSONObject("data");

        // Only the card number and card type are kept from rationDetails; other keys in that
        // object are ignored.
        JSONObject rationCardDetails = data.getJSONObject("rationDetails");
        RationFamily rationFamily = new RationFamily();
        rationFamily.setRationCardNumber(rationCardDetails.optString("rationCardNumber"));
        rationFamily.setCardType(rationCardDetails.optString("cardType"));


       JSONArray dataArray = data.getJSONArray("members");

        List<MemberDetails> membersList = new ArrayList<>();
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
                // optBoolean gives false when ekycStatus is absent or is neither a boolean nor
                // boolean text.
                members.setEkycStatus(object.optBoolean("ekycStatus"));

                membersList.add(members);
            }

        // A fixed "Not In List" member is always appended after the real ones, with the
        // zero-filled strings below and eKYC false, so the member list is never empty: a card with
        // 4 members yields 5 entries, and one with none yields only this entry.
        MemberDetails extraMember = new MemberDetails();
        extraMember.setMemberName("Not In List");
        extraMember.setAadhaarNumber("000000000000");
        extraMember.setMobileNumber("0000000000");
        extraMember.setEkycStatus(false);
        membersList.add(extraMember);


        // The wrapper is filled only after the member loop finishes, so a JSONException in any
        // member leaves no partial result.
        FamilyDetailsHPSEBLRation familyData = new FamilyDetailsHPSEBLRation();
        familyData.setMemberDetails(membersList);
        familyData.setRationFarmily(rationFamily);
        
            return familyData;
            }

    /**
     * Municipalities from "data", keyed by municipalId with a municipalName label.
     */
    public static List<MunicipalitiesPojo> parseMunicipalities(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<MunicipalitiesPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            MunicipalitiesPojo rationCard = new MunicipalitiesPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setMunicipalId(object.optInt("municipalId"));
            rationCard.setMunicipalName(object.optString("municipalName"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Fills the same MunicipalitiesPojo used by parseMunicipalities, but lgdCode goes into the
     * municipal id and "name" into the municipal name, so the model alone does not show which
     * numbering its id follows.
     */
    public static List<MunicipalitiesPojo> parseMunicipalitiesLGD(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<MunicipalitiesPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            MunicipalitiesPojo rationCard = new MunicipalitiesPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setMunicipalId(object.optInt("lgdCode"));
            rationCard.setMunicipalName(object.optString("name"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }


    /**
     * Farmer blocks keyed by integer lgdCode, with the name from blockName.
     */
    public static List<BlockFarmerPojo> parseBlocks(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<BlockFarmerPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            BlockFarmerPojo rationCard = new BlockFarmerPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setLgdCode(object.optInt("lgdCode"));
            rationCard.setBlockName(object.optString("blockName"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }


    /**
     * Farmer panchayats keyed by integer lgdCode, with the name from panchayatName.
     */
    public static List<PanchayatFarmerPojo> parsePanchayat(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<PanchayatFarmerPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            PanchayatFarmerPojo rationCard = new PanchayatFarmerPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setLgdCode(object.optInt("lgdCode"));
            rationCard.setPanchayatName(object.optString("panchayatName"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Village entries store their "id" value in the lgdCode field of VillageFarmerPojo; a missing
     * id gives 0.
     */
    public static List<VillageFarmerPojo> parseVillage(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<VillageFarmerPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            VillageFarmerPojo rationCard = new VillageFarmerPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setLgdCode(object.optInt("id"));
            rationCard.setVillageName(object.optString("villageName"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Wards from "data": wardNo is read as a string while id is an integer with 0 when absent.
     */
    public static List<WardPojo> parseWards(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<WardPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            WardPojo rationCard = new WardPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setId(object.optInt("id"));
            rationCard.setWardName(object.optString("wardName"));
            rationCard.setWardNo(object.optString("wardNo"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }
    /**
     * Same as parseWards, with the ward's lgdCode added as a string.
     */
    public static List<WardPojo> parseWardsLGD(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<WardPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            WardPojo rationCard = new WardPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setId(object.optInt("id"));
            rationCard.setWardName(object.optString("wardName"));
            rationCard.setWardNo(object.optString("wardNo"));
            rationCard.setLgdCode(object.optString("lgdCode"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }
    /**
     * Occupation master mapped to an integer id and the professionName label.
     */
    public static List<OccupationPojo> parseOccupation(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<OccupationPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            OccupationPojo rationCard = new OccupationPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setId(object.optInt("id"));
            rationCard.setProfessionName((object.optString("professionName")));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Education qualifications as integer id and label pairs from "data"; a missing label becomes
     * "".
     */
    public static List<EducationQualificationPojo>    parseQualification(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<EducationQualificationPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            EducationQualificationPojo rationCard = new EducationQualificationPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setId(object.optInt("id"));
            rationCard.setEducationQualificationHindi(object.optString("educationQualificationEnglish"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Relations master read as integer id and label pairs, in array order.
     */
    public static List<RelationsPojo> parseRelations(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<RelationsPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            RelationsPojo rationCard = new RelationsPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setId(object.optInt("id"));
            rationCard.setRelationNameHindi(object.optString("relationNameEnglish"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Urban gender master, mapped to an integer id and the genderName label.
     */
    public static List<GenderPojo> parseGenders(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray dataArray = jsonObject.getJSONArray("data");

        List<GenderPojo> rationCards = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            GenderPojo rationCard = new GenderPojo();
            JSONObject object = dataArray.getJSONObject(i);

            rationCard.setId(object.optInt("id"));
            rationCard.setGenderName(object.optString("genderName"));
            rationCards.add(rationCard);
        }
        return rationCards;
    }

    /**
     * Unlike the envelope-based parsers, this takes the whole body as encrypted text, decrypts it
     * with AESCrypto and expects a JSON array of user objects, of which only the first is read.
     */
    public static LoginUserEstablishment parseUserLoginEstablishment(String data) throws JSONException {
        AESCrypto aesCrypto = new AESCrypto();
        JSONArray dataArray = null;

        try {
            // A decryption failure, or decrypted text that is not a JSON array, is logged and
            // leaves dataArray null, so the method returns null.
            dataArray = new JSONArray(aesCrypto.decrypt(data));

        } catch (Exception e) {
            Log.e("Decryption Error", "Decryption Error: " + e.getMessage());
        }

        // An empty array also falls through to the final return, so null covers both failure and
        // an empty result.
        if (dataArray != null && dataArray.length() > 0) {
            // Elements after index 0 are ignored; the user name comes from "IndusUser" and the
            // role id from "RoleID", and these keys are case-sensitive.
            JSONObject userObject = dataArray.getJSONObject(0);
            LoginUserEstablishment userPojo = new LoginUserEstablishment();
            userPojo.setUser(userObject.optString("User"));
            userPojo.setUserName(userObject.optString("IndusUser"));
            userPojo.setUserEmail(userObject.optString("UserEmail"));
            userPojo.setUserDesignation(userObject.optString("UserDesignation"));
            userPojo.setMobileNumber(userObject.optString("MobileNumber"));
            userPojo.setRoleId(userObject.optString("RoleID"));
            userPojo.setRoleDesc(userObject.optString("RoleDesc"));

            // The parsed user is written to the error log through its toString.
            Log.e("Data", userPojo.toString());

            return userPojo;
        }

        return null; // Return null if the array is empty
    }


    /**
     * Reads an envelope whose "data" value is encrypted text, decrypts it and parses the result as
     * an array of establishment types built from "id" and "Desc". The outer JSONObject constructor
     * can still throw JSONException, but any failure after it is only logged.
     */
    public static List<EstablishmentTypePojo> parseEstablishmentTypes(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        String encryptedData = jsonObject.optString("data");

        AESCrypto aesCrypto = new AESCrypto();
        List<EstablishmentTypePojo> establishmentTypes = new ArrayList<>();

        // Because the loop sits inside the try, a bad element at index i stops the loop and
        // returns the i types already added; a decryption failure returns an empty list.
        try {
            String decryptedJson = aesCrypto.decrypt(encryptedData);

            JSONArray decryptedDataArray = new JSONArray(decryptedJson);

            for (int i = 0; i < decryptedDataArray.length(); i++) {
                JSONObject object = decryptedDataArray.getJSONObject(i);
                EstablishmentTypePojo establishmentType = new EstablishmentTypePojo(object.optInt("id"), object.optString("Desc"));
                establishmentTypes.add(establishmentType);
            }
        } catch (Exception e) {
            Log.e("Decryption Error", "Decryption Error: " + e.getMessage());
        }

        return establishmentTypes;
    }


    /**
     * Decrypts the envelope's "data" value and maps each decrypted object to an EstablishmentPojo
     * using snake_case keys, including a nested EstablishmentTypePojo built from
     * establishment_type_id and establishment_type.
     */
    public static List<EstablishmentPojo> parseEstablishmentSearchResultList(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        String encryptedData = jsonObject.optString("data");

        AESCrypto aesCrypto = new AESCrypto();
        JSONArray decryptedDataArray = null;

       try {
            // Decryption or array-parsing errors are logged and leave the array null instead of
            // propagating.
            decryptedDataArray = new JSONArray(aesCrypto.decrypt(String.valueOf(encryptedData)));

        } catch (Exception e) {
            Log.e("Decryption Error", "Decryption Error: " + e.getMessage());
        }


        List<EstablishmentPojo> establishmentList = new ArrayList<>();

        // A null array gives an empty list rather than null, so the result can be iterated without
        // a null check.
        if (decryptedDataArray == null) {
            return establishmentList;
        }

            // Unlike parseEstablishmentTypes, this loop runs outside the try, so an element that
            // is not an object throws JSONException and no list is returned.
            for (int i = 0; i < decryptedDataArray.length(); i++) {

                JSONObject object = decryptedDataArray.getJSONObject(i);
                EstablishmentPojo establishment = new EstablishmentPojo();

                establishment.setCloseDay(object.optString("close_day"));
                establishment.setClosingHour(object.optString("closing_hour"));
                establishment.setDateOfCommonBusiness(object.optString("date_of_common_business"));
                // Lookups match these key strings exactly; a key differing by a single letter from
                // "establishent_district" finds nothing and yields "" with no error.
                establishment.setEstablishmentDistrict(object.optString("establishent_district"));
                establishment.setEstablishmentPostalAddress(object.optString("establishent_postal_address"));
                establishment.setEstablishmentTehsil(object.optString("establishent_tehsil"));
                establishment.setEstablishmentName(object.optString("establishment_name"));
                establishment.setEstablishmentType(new EstablishmentTypePojo(object.optInt("establishment_type_id"), object.optString("establishment_type")));
                establishment.setEmployerName(object.optString("employer_name"));
                establishment.setEmployerAddress(object.optString("employer_residental_address"));
                establishment.setMobileNumber(object.optString("mobile_number"));
                establishment.setNatureOfBusiness(object.optString("nature_of_business"));
                establishment.setOpeningHour(object.optString("opening_hour"));
                establishment.setRegistrationNumber(object.optString("reg_no"));
                establishment.setRegistationYear(object.optString("registartion_year"));
                establishment.setManagerName(object.optString("manager_name"));
                establishment.setEmployerPercentage(object.optString("employer_percentage"));
                establishment.setEstablishmentSubDivision(object.optString("establishent_sub_division"));

                establishmentList.add(establishment);
        }

        return establishmentList;
    }

    /**
     * Reads citizen requests from an optional "content" array; when it is absent or not an array
     * the method returns an empty list instead of throwing. The name comes from nameAsPerAadhaar
     * and the reference id from refId.
     */
    public static List<CitizenRequest> parseCitizenListEPDS(String json) throws JSONException {
        List<CitizenRequest> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(json);
        JSONArray contentArray = jsonObject.optJSONArray("content");
        if (contentArray != null) {
        for (int i = 0; i < contentArray.length(); i++) {
            // Each element must be an object; otherwise getJSONObject throws and the partly filled
            // list is discarded.
            JSONObject item = contentArray.getJSONObject(i);
            CitizenRequest citizen = new CitizenRequest();
            citizen.setRationCardNumber(item.optString("rationCardNumber"));
            citizen.setAadhaarNumber(item.optString("aadhaarNumber"));
            citizen.setMobileNumber(item.optString("mobileNumber"));
            citizen.setName(item.optString("nameAsPerAadhaar"));
            citizen.setReferenceId(item.optString("refId"));
            list.add(citizen);
        }
        }
        return list;
    }

}
