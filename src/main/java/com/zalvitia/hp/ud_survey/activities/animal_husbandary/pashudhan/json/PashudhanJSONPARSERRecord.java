/*
 * Static parsers that turn server response strings into the survey's model objects using org.json.
 * Most parsers first run the text through AESCrypto.decrypt; one uses AesEncryption.decrypt with a
 * key argument, and the rest parse the text as given. Lookup-list parsers put a "-- Select --"
 * placeholder entry at index 0, ahead of the parsed records. Missing keys read through opt* calls
 * fall back to "", 0, false or null. Keys read with get* calls, text that is not valid JSON, or a
 * failed decryption throw and abort the whole parse.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.json;

import android.util.Log;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.AnimalData;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.AnimalDetails;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.AnimalListResponse;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.FarmerData;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.FarmerResponse;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.PashudhanLoggedInUser;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AdditionalChargesEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleColor;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleGender;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleIdentification;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleType;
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
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so nothing is shared between calls: each method builds fresh model objects from
 * its argument alone, and the methods can be called in any order.
 */
public class PashudhanJSONPARSERRecord {


    /**
     * Parses the text as given, with no decryption, so it suits only responses sent in plain JSON.
     * If "data" holds a nested object or array, optString stores that value's JSON text rather
     * than failing.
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
     * Decrypts with AesEncryption.decrypt rather than AESCrypto.decrypt. The plain text must be a
     * single JSON object, or the JSONObject constructor throws JSONException.
     */
    public static RMSResponse getRMSSuccessResponseLastAttendance(String data) throws JSONException {

        String decrypteddata = AesEncryption.decrypt(data, "YOUR_AES_KEY_PLACEHOLDER");

        JSONObject responseObject = new JSONObject(decrypteddata);

        RMSResponse sr = new RMSResponse();

        // A missing or non-numeric StatusCode becomes 0, so callers cannot tell it apart from a
        // real code of 0.
        sr.setStatusCode(responseObject.optInt("StatusCode"));
        sr.setStatusMessage(responseObject.optString("StatusMessage"));

            sr.setLastAttendanceSubmitted(responseObject.optString("LastAttendanceSubmitted"));

        return sr;
    }
    /**
     * Accepts two response shapes: the literal text "No records found" or a JSON array of user
     * objects. A non-null argument is required, because trim() is called before any check.
     */
    public static PashudhanLoggedInUser getUserDetailsHimAccess(String data) throws JSONException {

        PashudhanLoggedInUser user= new PashudhanLoggedInUser();
       // The match ignores case and surrounding spaces, so " no records found " also takes this
       // path. Callers detect it through the message field, which is set only here.
       if(data.trim().equalsIgnoreCase("No records found")){

           user.setTextMessageResponse("No records found");
           Log.e("Data","No records found");
           return user;

       }
            // Any text that is neither the no-records message nor a JSON array throws
            // JSONException at this point.
            JSONArray responseArray = new JSONArray(data);



      // For an empty array, the user is returned with none of its fields set, including the
      // message field.
      if(responseArray.length()>0) {
            // Only the first object is used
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
            // Clearing the message is how a found user is marked, as opposed to the "No records
            // found" result above.
            user.setTextMessageResponse(null);
        }
        // Logs at error level on every path that reaches here, including the empty-array case.
        Log.e("Data", user.toString());

        return user;
    }
    /**
     * Unlike most parsers here, it returns an empty object for null or blank input instead of
     * throwing. Non-blank text must still be a valid JSON object.
     */
    public static FarmerResponse parseFarmerResponse(String data) throws JSONException {
        FarmerResponse response = new FarmerResponse();

        if (data == null || data.trim().isEmpty()) {
            // Return empty response if no data
            return response;
        }

        JSONObject jsonObject = new JSONObject(data);

        response.setFlg(jsonObject.optBoolean("flg"));
        response.setMsg(jsonObject.optString("msg"));

        // When "data" is absent or not an object, the response keeps only flg and msg. A missing
        // flg reads as false.
        JSONObject dataObj = jsonObject.optJSONObject("data");
        if (dataObj != null) {
            FarmerData farmerData = new FarmerData();
            farmerData.setFarmerId(dataObj.optLong("farmerId"));
            farmerData.setAnimalsCount(dataObj.optInt("animalsCount"));
            farmerData.setFarmerName(dataObj.optString("farmerName"));
            farmerData.setFarmerMobileNo(dataObj.optString("farmerMobileNo"));

            JSONObject animalObj = dataObj.optJSONObject("farmerAnimalDetailsResponse");
            if (animalObj != null) {
                AnimalDetails animal = new AnimalDetails();
                animal.setAnimalId(animalObj.optLong("animalId"));
                animal.setSpecies(animalObj.optString("species"));
                animal.setBreedType(animalObj.optString("breedType"));
                animal.setMilkingStatus(animalObj.optString("milkingStatus"));
            }

            response.setData(farmerData);
        }

        return response;
    }
    /**
     * The status fields sit one level down and the page sits two levels down. For example,
     * {"data":{"flg":true,"msg":"ok","data":{"animalTagIds":[101,102],"pageNo":1}}} gives flg
     * true, msg "ok", ids [101,102] and pageNo 1.
     */
    public static AnimalListResponse parseAnimalListResponse(String responseStr) throws JSONException {

        AnimalListResponse response = new AnimalListResponse();

        JSONObject root = new JSONObject(responseStr);
        JSONObject outerData = root.optJSONObject("data");
        // With no outer "data" object, the response is returned before flg, msg or data are
        // assigned.
        if (outerData == null) return response;

        response.flg = outerData.optBoolean("flg");
        response.msg = outerData.optString("msg");

        JSONObject innerData = outerData.optJSONObject("data");
        if (innerData != null) {
            AnimalData data = new AnimalData();

            // animalTagIds array (Long IDs)
            JSONArray arr = innerData.optJSONArray("animalTagIds");
            // A missing tag array still yields an empty list, never null. Each element goes
            // through optLong, so a non-numeric element becomes 0 instead of throwing.
            List<Long> ids = new ArrayList<>();
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    ids.add(arr.optLong(i));
                }
            }
            data.animalTagIds = ids;

            // pagination fields
            data.pageNo = innerData.optInt("pageNo");
            // Any missing pagination value reads as 0, so a page without totalNoOfPages looks like
            // zero pages.
            data.totalNoOfAnimals = innerData.optInt("totalNoOfAnimals");
            data.pageSize = innerData.optInt("pageSize");
            data.totalNoOfPages = innerData.optInt("totalNoOfPages");

            response.data = data;
        }

        return response;
    }
    /**
     * Returns null, not an empty list, when the text is not a JSON array. "[]" gives an empty
     * list, so callers must handle both outcomes.
     */
    public static List<AdditionalChargesEparivar> parseAdditionalChargesInfo(String response) throws JSONException {
        List<AdditionalChargesEparivar> additionalChargesList = new ArrayList<>();
        // Checking the first non-blank character lets an object or plain-message response return
        // null instead of throwing. A body that starts with "[" but is malformed still throws.
        if (response.trim().startsWith("[")) { // Check if the response is a JSON array
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element must be a JSON object, or getJSONObject throws and no list is
                // returned.
                JSONObject rootObject = jsonArray.getJSONObject(i);

                AdditionalChargesEparivar additionalCharge = new AdditionalChargesEparivar();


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
        } else {
            // The response is not a JSON array
            return null;
        }

        return additionalChargesList;
    }

    /**
     * Expects the decrypted text to be a JSON array of village objects. The returned list is
     * always one entry longer than that array.
     */
    public static List<VillagePojoEParivar> parseVillage(String response) throws Exception {



        System.out.println(AESCrypto.decrypt(response));

        // The parameter is overwritten with the decrypted text, and that text is what gets parsed
        // below.
        response = AESCrypto.decrypt(response);


        JSONArray dataArray  = new JSONArray(response);
        List<VillagePojoEParivar> rationCards = new ArrayList<>();

        // Create the first object with "0" and "-- Select --"
        VillagePojoEParivar selectOwner = new VillagePojoEParivar();
        // The placeholder has Village_Code "0", an English name "-- Select --" and an empty Hindi
        // name. With three villages in the response, the list holds four entries, and array
        // element i ends up at list index i + 1.
        selectOwner.setVillage_Name("");
        selectOwner.setVillage_Name_ENG("-- Select --");
        selectOwner.setVillage_Code("0");
        rationCards.add(selectOwner);  // Add the '-- Select --' option first

        // Iterate through the decrypted data and parse each entry


        for (int i = 0; i < dataArray .length(); i++) {


            VillagePojoEParivar rationCard = new VillagePojoEParivar();

            JSONObject object = dataArray .getJSONObject(i);




            // Every field is read with optString, so a record missing a key gets "" for it rather
            // than failing.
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
     * Decrypts the text, expects a JSON array of families, and prepends a placeholder. The
     * variable named encryptedResponse holds the decrypted text.
     */
    public static List<ParivarFamilySearchPojo> parseFamiliesData(String response) throws Exception {



        String encryptedResponse= AESCrypto.decrypt(response);
        System.out.println(encryptedResponse);


        JSONArray ownersArray = new JSONArray(encryptedResponse);

        List<ParivarFamilySearchPojo> rationCards = new ArrayList<>();

        ParivarFamilySearchPojo selectOwner = new ParivarFamilySearchPojo();

        // The placeholder's family number is 0, and only its name is set besides that.
        selectOwner.setParivarNo(Long.parseLong("0"));
        selectOwner.setM_Name("-- Select --");
        rationCards.add(selectOwner);

        for (int i = 0; i < ownersArray.length(); i++) {
            JSONObject object = ownersArray.getJSONObject(i);


            ParivarFamilySearchPojo rationCard = new ParivarFamilySearchPojo();

            rationCard.setHead(object.optString("Head"));
            rationCard.setM_Name(object.optString("M_Name"));
            rationCard.setM_NameinEnglish(object.optString("M_NameinEnglish"));
            // A family record without ParivarNo also gets 0, the same number as the placeholder.
            rationCard.setParivarNo(object.optLong("ParivarNo"));
            rationCards.add(rationCard);
        }

        return rationCards;

    }


    /**
     * Same decrypt, placeholder and map pattern as the other lookups, here keyed by the numeric
     * Cattleid.
     */
    public static List<CattleType> parseCattleType(String response) throws Exception {



        String encryptedResponse= AESCrypto.decrypt(response);
        System.out.println(encryptedResponse);

        JSONArray ownersArray = new JSONArray(encryptedResponse);
        List<CattleType> rationCards = new ArrayList<>();

        CattleType selectOwner = new CattleType();

        selectOwner.setCattleid(0);
        selectOwner.setCattleName("-- Select --");
        rationCards.add(selectOwner);

        for (int i = 0; i < ownersArray.length(); i++) {
            JSONObject object = ownersArray.getJSONObject(i);


            CattleType rationCard = new CattleType();

            // A missing or non-numeric Cattleid becomes 0, matching the placeholder's id.
            rationCard.setCattleid(object.optInt("Cattleid"));
            rationCard.setCattleName(object.optString("CattleName"));
            rationCards.add(rationCard);
        }

        return rationCards;

    }
    /**
     * The placeholder puts "-- Select --" in the Hindi field and leaves the English field empty,
     * with id "0".
     */
    public static List<CattleGender> parseCattleGenders(String response) throws Exception {



        String encryptedResponse= AESCrypto.decrypt(response);
        System.out.println(encryptedResponse);

        JSONArray ownersArray = new JSONArray(encryptedResponse);
        List<CattleGender> rationCards = new ArrayList<>();

        CattleGender selectOwner = new CattleGender();

        selectOwner.setId("0");
        selectOwner.setGenderHindi("-- Select --");
        selectOwner.setGenderEnglish("");
        rationCards.add(selectOwner);

        for (int i = 0; i < ownersArray.length(); i++) {
            JSONObject object = ownersArray.getJSONObject(i);


            CattleGender rationCard = new CattleGender();


            // Ids are kept as strings here, unlike the integer ids of cattle types.
            rationCard.setId(object.optString("id"));
            rationCard.setGenderEnglish(object.optString("genderEnglish"));
            rationCard.setGenderHindi(object.optString("genderHindi"));

            rationCards.add(rationCard);
        }

        return rationCards;

    }
    /**
     * Uses the same layout as the gender parser: a placeholder with id "0" and the Hindi label "--
     * Select --", then one entry per colour object.
     */
    public static List<CattleColor> parseCattleColour(String response) throws Exception {



        String encryptedResponse= AESCrypto.decrypt(response);
        System.out.println(encryptedResponse);

        JSONArray ownersArray = new JSONArray(encryptedResponse);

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
     * Uses the same placeholder layout as the gender and colour parsers, with the label in the
     * Hindi field.
     */
    public static List<CattleIdentification> parseCattleIdentifications(String response) throws Exception {

        String encryptedResponse= AESCrypto.decrypt(response);
        System.out.println(encryptedResponse);

        JSONArray ownersArray = new JSONArray(encryptedResponse);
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
     * Unlike the lookup parsers, it adds no placeholder, so list index i matches array element i.
     */
    public static List<ParivarMemberDetails> parseMembersData(String response) throws Exception {



        String encryptedResponse= AESCrypto.decrypt(response);
        System.out.println(encryptedResponse);

        JSONArray ownersArray = new JSONArray(encryptedResponse);

        List<ParivarMemberDetails> rationCards = new ArrayList<>();

        for (int i = 0; i < ownersArray.length(); i++) {
            JSONObject object = ownersArray.getJSONObject(i);


            ParivarMemberDetails rationCard = new ParivarMemberDetails();

            rationCard.setHimMemberId(object.optString("himmember_id"));
            rationCard.setHead(object.optString("Head"));
            rationCard.setM_Name(object.optString("M_Name"));
            rationCard.setM_NameinEnglish(object.optString("M_NameinEnglish"));
            rationCard.setParivarNo(object.optLong("ParivarNo"));
            rationCard.setEKYCVerified(object.optString("EKYCVerified"));
            // Address, FamilyMobileNo, DOB and AdharNumber are read with getString. If any member
            // lacks one of them, JSONException aborts the whole list, while the six fields above
            // fall back to defaults.
            rationCard.setAddress(object.getString("Address"));
            rationCard.setFamilyMobileNo(object.getString("FamilyMobileNo"));
            rationCard.setDOB(object.getString("DOB"));
            rationCard.setAdharNumber(object.getString("AdharNumber"));
            rationCards.add(rationCard);
        }

        return rationCards;

    }


    /**
     * Expects one decrypted JSON object that carries village and office ids plus an "owners"
     * array. It returns them together, with the owners list led by a placeholder.
     */
    public static LandOwnersPojo parseOwnersDataUpdated(String response) throws Exception {


        String encryptedResponse= AESCrypto.decrypt(response);
        System.out.println(encryptedResponse);

        JSONObject responseObject = new JSONObject(encryptedResponse);

        // Parse extra fields from the top-level response
        LandOwnersPojo landOwnersData = new LandOwnersPojo();

        // Each missing id reads as 0 through optInt, and a missing villageName reads as "".
        landOwnersData.setVillageName(responseObject.optString("villageName"));
        landOwnersData.setVillageLgdCode(responseObject.optInt("villageLgdCode"));
        landOwnersData.setEhimbhoomiDistrictId(responseObject.optInt("ehimbhoomiDistrictId"));
        landOwnersData.setEhimbhoomiTehsilId(responseObject.optInt("ehimbhoomiTehsilId"));
        landOwnersData.setEhimbhoomiVillageId(responseObject.optInt("ehimbhoomiVillageId"));
        landOwnersData.setPatwarId(responseObject.optInt("patwarId"));

        System.out.println("Village Name: " + landOwnersData.getVillageName());
        System.out.println("Village LGD Code: " + landOwnersData.getVillageLgdCode());
        System.out.println("District ID: " + landOwnersData.getEhimbhoomiDistrictId());
        System.out.println("Tehsil ID: " + landOwnersData.getEhimbhoomiTehsilId());
        System.out.println("Village ID: " + landOwnersData.getEhimbhoomiVillageId());
        System.out.println("Patwar ID: " + landOwnersData.getPatwarId());



        // Parse the "owners" array
        JSONArray ownersArray = responseObject.optJSONArray("owners");
        // When "owners" is absent, the list still holds the placeholder, so it is never empty.
        List<Owners> rationCards = new ArrayList<>();

        // Add the default '-- Select --' option
        Owners selectOwner = new Owners();

        // Both the name and the code of the placeholder are "-- Select --", and its patti code is
        // left unset.
        selectOwner.setOwnerName("-- Select --");
        selectOwner.setOwnerCode("-- Select --");
        rationCards.add(selectOwner);

        // Iterate through the owners array and parse each owner
        if (ownersArray != null) {
            for (int i = 0; i < ownersArray.length(); i++) {
                JSONObject object = ownersArray.getJSONObject(i);

                Owners rationCard = new Owners();

                rationCard.setOwnerName(object.optString("ownerName"));
                rationCard.setOwnerCode(object.optString("ownerCode"));
                rationCard.setPattiCode(object.optString("pattiCode"));
                rationCards.add(rationCard);
            }
        } else {
            // Log if "owners" array is missing
            System.out.println("No owners array found in the response.");
        }

        // Set the list of owners in landOwnersData

        landOwnersData.setOwners(rationCards);

        return landOwnersData;

    }

    /**
     * The decrypted response is one JSON object, not an array, so the list always has exactly one
     * entry and no placeholder.
     */
    public static List<Owners> parseOwnersDataFinal(String response) throws Exception {

        // Decrypt the response
        String encryptedResponse = AESCrypto.decrypt(response);
        System.out.println(encryptedResponse);

        // Parse the response
        JSONObject responseObject = new JSONObject(encryptedResponse);

        // Create a list to store owners
        List<Owners> rationCards = new ArrayList<>();

        // Parse the object and map to the Owners class fields
        Owners rationCard = new Owners();

        rationCard.setVillLGDCode(responseObject.optString("villLGDCode"));
        rationCard.setOwnerCode(responseObject.optString("ownerCode"));
        rationCard.setPatti(responseObject.optString("patti"));
        // The key string literally contains parentheses, and it is stored through the
        // khata-numbers setter.
        rationCard.setKhataNumbers(responseObject.optString("khewat(khatauni)"));
        rationCard.setJamabandiYear(responseObject.optString("jamabandiYear"));
        rationCard.setFamilyNumber(responseObject.optString("familyNumber"));
        rationCard.setOwnerNumber(responseObject.optString("ownerNumber"));


        // Set additional fields if they exist in the response
        rationCard.setEhimbhoomiDistrictId(responseObject.optInt("ehimbhoomiDistrictId"));
        // Any of the four ids missing from the response reads as 0.
        rationCard.setEhimbhoomiTehsilId(responseObject.optInt("ehimbhoomiTehsilId"));
        rationCard.setEhimbhoomiVillageId(responseObject.optInt("ehimbhoomiVillageId"));
        rationCard.setPatwarId(responseObject.optInt("patwarId"));

        // Add to the list
        rationCards.add(rationCard);

        return rationCards;
    }
    /**
     * Builds both the ration and family sub-objects in every case and attaches them even when
     * their sections are missing. In that case their fields stay at the constructors' defaults.
     */
    public static AlreadyVerified parseeKYCData(String response) throws Exception {
        // Decrypt the response
        String encryptedResponse = AESCrypto.decrypt(response);

        // Parse the response
        JSONObject responseObject = new JSONObject(encryptedResponse);

        // Create an object to store parsed data
        AlreadyVerified alreadyVerifiedAadhaar = new AlreadyVerified();

        // Parse rationDetail
        RationCardObject rationCardObject = new RationCardObject();
        // The optJSONObject null check makes "rationDetail" optional; only a top-level text that
        // is not a JSON object throws.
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

        // Parse himParivarDetail
        HimParivarObject himParivarObject = new HimParivarObject();
        JSONObject himParivarDetail = responseObject.optJSONObject("himParivarDetail");
        if (himParivarDetail != null) {
            // Both ids use optLong, so a missing id becomes 0.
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
            // The headOfFamily and ekyc flags read as false when absent or not boolean.
            himParivarObject.setHeadOfFamily(himParivarDetail.optBoolean("headOfFamily"));
            himParivarObject.setVillageName(himParivarDetail.optString("villageName"));
            himParivarObject.setPanchayatName(himParivarDetail.optString("panchayatName"));
            himParivarObject.setEkyc(himParivarDetail.optBoolean("ekyc"));
        }

        // Parse top-level fields
        alreadyVerifiedAadhaar.setEkycAlreadyPerformedInLandRecord(responseObject.optBoolean("ekycAlreadyPerformedInLandRecord"));
        // Both top-level flags default to false, the same result as an explicit false from the
        // server.
        alreadyVerifiedAadhaar.setEkycCompletedInRationOrHimParivar(responseObject.optBoolean("ekycCompletedInRationOrHimParivar"));

        // Assign parsed rationCardObject and himParivarObject to alreadyVerifiedAadhaar
        alreadyVerifiedAadhaar.setRationData(rationCardObject);
        alreadyVerifiedAadhaar.setHimParivarObject(himParivarObject);

        return alreadyVerifiedAadhaar;  // Return the parsed object
    }

    /**
     * Parses plain JSON with no decryption, unlike the attendance parser that decrypts. Only the
     * status code and message are kept.
     */
    public static MarkAttndanceJson parseRMSMarkAttendanceSuccess(String data) throws JSONException {

        JSONObject responseObject = new JSONObject(data);
        MarkAttndanceJson sr = new MarkAttndanceJson();
        sr.setStatusCode(responseObject.optInt("StatusCode"));
         sr.setStatusMessage(responseObject.optString("StatusMessage"));



        return sr;
    }

    /**
     * The decrypted object must contain a "rationDetails" object and a "members" array. Either one
     * missing throws JSONException, while every field inside them is optional.
     */
    public static FamilyDetailsRation parseRationCardData(String response) throws Exception {

        String encryptedResponse= AESCrypto.decrypt(response);


        // Parse the response
        JSONObject rootObject = new JSONObject(encryptedResponse);
        // Only the card number and card type are taken from this object.
        JSONObject rationCardDetails = rootObject.getJSONObject("rationDetails");
        // Parse the RationFamily object
        RationFamily rationFamily = new RationFamily();
        rationFamily.setRationCardNumber(rationCardDetails.optString("rationCardNumber"));
        rationFamily.setCardType(rationCardDetails.optString("cardType"));



        JSONArray dataArray  = rootObject.getJSONArray("members");
        List<MemberDetails> rationCards = new ArrayList<>();


        // Members keep the array's order, and no placeholder is added.
        for (int i = 0; i < dataArray .length(); i++) {
            MemberDetails members = new MemberDetails();
            JSONObject object = dataArray .getJSONObject(i);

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
           // A missing or non-boolean ekycStatus reads as false.
           members.setEkycStatus(object.optBoolean("ekycStatus"));


            rationCards.add(members);



        }

        // The result is assembled only after every member has parsed, so a failure partway through
        // returns nothing.
        FamilyDetailsRation familyData  = new FamilyDetailsRation();
        familyData.setMemberDetails(rationCards);
        familyData.setRationFarmily(rationFamily);
        return familyData;

    }




}
