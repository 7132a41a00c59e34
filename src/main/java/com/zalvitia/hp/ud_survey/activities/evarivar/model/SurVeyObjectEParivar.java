/*
 * Holds one household survey record (e-Parivar family members, an optional cattle owner, a
 * ration-card flag, ration-card family details and a cattle survey) and turns it into a JSON
 * string for upload. Callers fill it through the setters. One of the two builders then reads every
 * field, plus the surveyor profile kept in the Preferences singleton. getJson emits the
 * registered-family shape. getJsonForFamilyNotRegistered adds an owner block and the ration-card
 * flag, and writes a slimmer member list under different keys. Both builders return null when the
 * JSON library throws, and neither changes the object's fields.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.Modal.kyc.Poa;
import com.zalvitia.hp.ud_survey.Modal.kyc.UidData;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;
import com.zalvitia.hp.ud_survey.utilities.DateTime;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.io.Serializable;
import java.text.ParseException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable holder whose fields are package-private and have no defaults, so anything never set
 * stays null and the JSON builders then skip that section. Because it implements Serializable, all
 * five non-transient fields go into its serialized form, so the objects they hold must be
 * serializable too for serialization to succeed.
 */
public class SurVeyObjectEParivar implements Serializable {

    /**
     * A null list omits the whole member section in both builders, while an empty list still
     * produces an empty array under the section key.
     */
    List<ParivarMemberDetails> familyMembersEparivar;
    /**
     * Read only by getJsonForFamilyNotRegistered; getJson never touches it, so setting it has no
     * effect on the registered-family payload.
     */
    CattleOwnerDetails cattleOwnerDetails;
    /**
     * Kept as a string, not a boolean, and written as-is under rationCardAvailable, but only by
     * getJsonForFamilyNotRegistered.
     */
    String rationCardAvailableYN;

    /**
     * Once this is set, both builders call getRationFarmily() and getMemberDetails() on it and use
     * the results without checks, so both must be non-null.
     */
    FamilyDetailsRation familyDetailsRation;
    /**
     * Supplies the familyOwnCattle section and also the survey location, which is nested inside
     * surveyedBy rather than beside the cattle data.
     */
    CattleSurveyPojo cattleSurveyPojo;

    public CattleOwnerDetails getCattleOwnerDetails() {
        return cattleOwnerDetails;
    }

    public void setCattleOwnerDetails(CattleOwnerDetails cattleOwnerDetails) {
        this.cattleOwnerDetails = cattleOwnerDetails;
    }

    public CattleSurveyPojo getCattleSurveyPojo() {
        return cattleSurveyPojo;
    }

    public void setCattleSurveyPojo(CattleSurveyPojo cattleSurveyPojo) {
        this.cattleSurveyPojo = cattleSurveyPojo;
    }

    public FamilyDetailsRation getFamilyDetailsRation() {
        return familyDetailsRation;
    }

    public void setFamilyDetailsRation(FamilyDetailsRation familyDetailsRation) {
        this.familyDetailsRation = familyDetailsRation;
    }

    public List<ParivarMemberDetails> getFamilyMembersEparivar() {
        return familyMembersEparivar;
    }

    public void setFamilyMembersEparivar(List<ParivarMemberDetails> familyMembersEparivar) {
        this.familyMembersEparivar = familyMembersEparivar;
    }

    public String getRationCardAvailableYN() {
        return rationCardAvailableYN;
    }

    public void setRationCardAvailableYN(String rationCardAvailableYN) {
        this.rationCardAvailableYN = rationCardAvailableYN;
    }

    /**
     * Concatenates each field's own toString output; neither JSON builder calls it, so changing it
     * does not alter uploaded payloads.
     */
    @Override
    public String toString() {
        return "SurVeyObjectEParivar{" +
                "familyMembersEparivar=" + familyMembersEparivar +
                ", cattleOwnerDetails=" + cattleOwnerDetails +
                ", rationCardAvailableYN='" + rationCardAvailableYN + '\'' +
                ", familyDetailsRation=" + familyDetailsRation +
                ", cattleSurveyPojo=" + cattleSurveyPojo +
                '}';
    }

    /**
     * Builds the registered-family payload as one JSONObject with up to four top-level keys:
     * familyOwnCattle, surveyedBy, rationFamily and eparivarFamily. Each key is present only when
     * its source is non-null, and rationFamily also needs a non-empty member list. Returns the
     * compact string, or null if a put throws JSONException. A NullPointerException from a missing
     * nested object is not caught and reaches the caller.
     */
    public String getJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // With no cattle survey attached the payload has no familyOwnCattle key at all.
            if (cattleSurveyPojo != null) {
                JSONObject CattleSurveyData = new JSONObject();
                CattleSurveyData.put("family_own_cattle", cattleSurveyPojo.getFamily_own_cattle());

                // A null list leaves out cattleSurveyData, while an empty list yields an empty
                // array; each AddedCattlePojo becomes one record, in list order.
                if (cattleSurveyPojo.getAddedCattlePojoList() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (AddedCattlePojo cattlePojo : cattleSurveyPojo.getAddedCattlePojoList()) {
                        JSONObject recordObject = new JSONObject();
                        recordObject.put("cattleTypeId", cattlePojo.getCattleTypeId());
                        recordObject.put("cattleTypeName", cattlePojo.getCattleTypeName());
                        recordObject.put("cattleBreed", cattlePojo.getCattleBreed());
                        recordObject.put("cattleGenderId", cattlePojo.getCattleGenderId());
                        recordObject.put("cattleGenderName", cattlePojo.getCattleGenderName());
                        recordObject.put("cattleCount", cattlePojo.getCattleCount());
                        recordObject.put("cattleAge", cattlePojo.getCattleAge());
                        recordObject.put("cattleColourId", cattlePojo.getCattleColourId());
                        recordObject.put("cattleColourName", cattlePojo.getCattleColourName());
                        // Written only when a free-text colour exists. The key is
                        // CattleColourOther with a capital C, unlike the other keys in the record,
                        // so anything reading it must match that exact spelling.
                        if (cattlePojo.getCattleColourOther() != null) {
                            recordObject.put("CattleColourOther", cattlePojo.getCattleColourOther());
                        }
                        recordObject.put("cattleIdentificationId", cattlePojo.getCattleIdentificationId());
                        recordObject.put("cattleIdentificationName", cattlePojo.getCattleIdentificationName());
                        recordObject.put("cattleRegistrationNo", cattlePojo.getCattleRegistrationNo());
                        recordObject.put("remarks", cattlePojo.getRemarks());
                        jsonArray.put(recordObject);
                    }
                    CattleSurveyData.put("cattleSurveyData", jsonArray);
                }
                jsonObject.put("familyOwnCattle", CattleSurveyData);
            }

            // Surveyor details come from the global Preferences singleton, not from this object.
            // If its eparivar_id is null, no surveyedBy block is written, and the cattle survey
            // location is then left out too because it is only nested here. Any other null
            // preference value drops just that key, since org.json removes a key whose put value
            // is null.
            if (Preferences.getInstance().eparivar_id != null) {
                JSONObject surveyedBy = new JSONObject();
                surveyedBy.put("empName", Preferences.getInstance().eparivar_emp_name);
                surveyedBy.put("id", Preferences.getInstance().eparivar_id);
                surveyedBy.put("lgdBlock", Preferences.getInstance().eparivar_lgd_block);
                surveyedBy.put("lgdDistrict", Preferences.getInstance().eparivar_lgd_district);
                surveyedBy.put("lgdPanchayat", Preferences.getInstance().eparivar_lgd_panchayat);
                surveyedBy.put("office", Preferences.getInstance().eparivar_office);
                surveyedBy.put("officialEmail", Preferences.getInstance().eparivar_official_email);
                surveyedBy.put("panchayatNameEnglish", Preferences.getInstance().eparivar_panchayat_name_english);
                surveyedBy.put("blockNameEnglish", Preferences.getInstance().eparivar_block_name_english);
                surveyedBy.put("districtNameEnglish", Preferences.getInstance().eparivar_district_name_english);
                // The location appears only when a surveyor id exists and the cattle survey
                // carries a location, because it is written into the surveyor block and nowhere
                // else.
                if (cattleSurveyPojo != null) {
                    if (cattleSurveyPojo.getCattleSurveyLocation() != null) {
                        surveyedBy.put("location", cattleSurveyPojo.getCattleSurveyLocation());
                    }

                }
                jsonObject.put("surveyedBy", surveyedBy);
            }

            // getRationFarmily() is dereferenced here and getMemberDetails() below without checks,
            // so a null result from either throws a NullPointerException that the JSONException
            // handler does not catch.
            if (familyDetailsRation != null) {
                JSONObject familyDetailsRation_ = new JSONObject();
                familyDetailsRation_.put("rationCardNumberFamily", familyDetailsRation.getRationFarmily().getRationCardNumber());
                familyDetailsRation_.put("rationCardTypeFamily", familyDetailsRation.getRationFarmily().getCardType());
                familyDetailsRation_.put("mobileNumberHead", familyDetailsRation.getMobileNumberHead());
                familyDetailsRation_.put("percentageMobileInFamily", familyDetailsRation.getPercentageOfMobile());
                if (familyDetailsRation != null) {
                    // rationFamily is attached only inside this branch, so a card with zero
                    // members drops the whole block, including the card number, type and mobile
                    // fields already put above. Example: a card with 3 members gives
                    // rationCardMembers with 3 records; with 0 members there is no rationFamily
                    // key.
                    if (!familyDetailsRation.getMemberDetails().isEmpty()) {
                        JSONArray jsonArray = new JSONArray();
                        for (MemberDetails member : familyDetailsRation.getMemberDetails()) {
                            JSONObject recordObject = new JSONObject();
                            recordObject.put("memberName", member.getMemberName());
                            recordObject.put("relationName", member.getRelationName());
                            // Change_Date_Format can throw ParseException. The catch then stores
                            // the unconverted date string instead, so one bad date does not stop
                            // the build.
                            try {
                                recordObject.put("dateOfBirth", DateTime.Change_Date_Format(member.getDateOfBirth()));
                            } catch (ParseException e) {
                                recordObject.put("dateOfBirth", member.getDateOfBirth());
                                e.printStackTrace();
                            }
                            recordObject.put("gender", member.getGender());
                            recordObject.put("aadhaarNumber", member.getAadhaarNumber());
                            recordObject.put("mobileNumber", member.getMobileNumber());
                            recordObject.put("ekycStatus", member.isEkycStatus());
                            recordObject.put("occupation", member.getOccupation());
                            jsonArray.put(recordObject);
                        }
                        familyDetailsRation_.put("rationCardMembers", jsonArray);
                        jsonObject.put("rationFamily", familyDetailsRation_);
                    }
                }

            }
            // Each ParivarMemberDetails becomes one record, in list order, under
            // eparivarFamily.familyMembersParivar. The keys use mixed casing exactly as written
            // (Head, ParivarNo, M_Name), so renaming any of them changes the payload format.
            if (familyMembersEparivar != null) {
                JSONObject familyMembersEparivar_ = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (ParivarMemberDetails familyMembers : familyMembersEparivar) {
                    JSONObject recordObject = new JSONObject();
                    recordObject.put("himmember_id", familyMembers.getHimMemberId());
                    recordObject.put("Head", familyMembers.getHead());
                    recordObject.put("ParivarNo", familyMembers.getParivarNo());
                    recordObject.put("EKYCVerified", familyMembers.getEKYCVerified());
                    recordObject.put("M_NameinEnglish", familyMembers.getM_NameinEnglish());
                    recordObject.put("M_Name", familyMembers.getM_Name());
                    recordObject.put("HimParivarEKYCVerified", familyMembers.getHimParivarEKYCVerified());
                    recordObject.put("Address", familyMembers.getAddress());

                    recordObject.put("FamilyMobileNo", familyMembers.getFamilyMobileNo());
                    recordObject.put("DOB", familyMembers.getDOB());
                    recordObject.put("AdharNumber", familyMembers.getAdharNumber());
                    // Members without KycResData get no AadhaarDetails key, and for the rest the
                    // ret value picks between a full copy and a blanked one. Example: one member
                    // with ret set and one with KycResData but a null ret. The first gets every
                    // field; the second gets empty strings plus its aadhaarNumber, docName and
                    // docPath.
                    if (familyMembers.getKycResData() != null) {
                        JSONObject aadhaarJson = new JSONObject();
                        // This branch walks getUidData().getPoi() and getPoa() without checks, so
                        // a non-null ret requires UidData, Poi and Poa to all be present.
                        if (familyMembers.getKycResData().getRet() != null) {
                            aadhaarJson.put("ret", familyMembers.getKycResData().getRet());
                            aadhaarJson.put("code", familyMembers.getKycResData().getCode());
                            aadhaarJson.put("txn", familyMembers.getKycResData().getTxn());
                            aadhaarJson.put("ts", familyMembers.getKycResData().getTs());
                            aadhaarJson.put("name", familyMembers.getKycResData().getUidData().getPoi().getName());
                            aadhaarJson.put("dob", familyMembers.getKycResData().getUidData().getPoi().getDob());
                            aadhaarJson.put("gender", familyMembers.getKycResData().getUidData().getPoi().getGender());
                            aadhaarJson.put("photo", familyMembers.getKycResData().getAadhaarPhotoPath());

                            aadhaarJson.put("co", familyMembers.getKycResData().getUidData().getPoa().getCo());
                            aadhaarJson.put("house", familyMembers.getKycResData().getUidData().getPoa().getHouse());
                            aadhaarJson.put("loc", familyMembers.getKycResData().getUidData().getPoa().getLoc());
                            aadhaarJson.put("vtc", familyMembers.getKycResData().getUidData().getPoa().getVtc());
                            aadhaarJson.put("subdist", familyMembers.getKycResData().getUidData().getPoa().getSubdist());
                            aadhaarJson.put("state", familyMembers.getKycResData().getUidData().getPoa().getState());
                            aadhaarJson.put("pc", familyMembers.getKycResData().getUidData().getPoa().getPc());
                            aadhaarJson.put("po", familyMembers.getKycResData().getUidData().getPoa().getPo());
                            aadhaarJson.put("po", familyMembers.getKycResData().getUidData().getPoa().getPo());
                            aadhaarJson.put("aadhaarNumber", familyMembers.getKycResData().getAadhaarNumber());
                            aadhaarJson.put("mobileNumber", familyMembers.getKycResData().getMobileNumber());
                            aadhaarJson.put("docName", familyMembers.getKycResData().getDocName());
                            aadhaarJson.put("docPath", familyMembers.getKycResData().getDocPath());
                            recordObject.put("AadhaarDetails", aadhaarJson);
                        } else {
                            aadhaarJson.put("ret", "");
                            aadhaarJson.put("code", "");
                            aadhaarJson.put("txn", "");
                            aadhaarJson.put("ts", "");
                            aadhaarJson.put("name", "");
                            aadhaarJson.put("dob", "");
                            aadhaarJson.put("gender", "");
                            aadhaarJson.put("photo", "");

                            aadhaarJson.put("co", "");
                            aadhaarJson.put("house", "");
                            aadhaarJson.put("loc", "");
                            aadhaarJson.put("vtc", "");
                            aadhaarJson.put("subdist", "");
                            aadhaarJson.put("state", "");
                            aadhaarJson.put("pc", "");
                            aadhaarJson.put("po", "");
                            aadhaarJson.put("po", "");
                            aadhaarJson.put("aadhaarNumber", familyMembers.getKycResData().getAadhaarNumber());
                            aadhaarJson.put("docName", familyMembers.getKycResData().getDocName());
                            aadhaarJson.put("docPath", familyMembers.getKycResData().getDocPath());
                            recordObject.put("AadhaarDetails", aadhaarJson);
                        }

                    }
                    jsonArray.put(recordObject);
                }
                familyMembersEparivar_.put("familyMembersParivar", jsonArray);
                jsonObject.put("eparivarFamily", familyMembersEparivar_);
            }
            // Returns compact text with no indentation or line breaks.
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException, so callers must treat null as a failed build, not as
        // an empty payload.
        return null;
    }

    /**
     * Builds the payload for a family not on the register. It has the same cattle, surveyor and
     * ration sections as getJson, plus a cattleOwnerDetails block and a rationCardAvailable key,
     * and it writes members under addedFamily.familyMembersNotRegistered. Returns null on
     * JSONException; other runtime exceptions propagate.
     */
    public String getJsonForFamilyNotRegistered() {
        try {

            JSONObject jsonObject = new JSONObject();
            if (cattleOwnerDetails != null) {
                JSONObject CattleOwnerData = new JSONObject();
                // Constant flag written whenever an owner object exists, whatever its other fields
                // hold.
                CattleOwnerData.put("isNotRegistered", true);
                CattleOwnerData.put("cattleOwnerName", cattleOwnerDetails.getNameOfCattleOwner());
                CattleOwnerData.put("cattleOwnerNumber", cattleOwnerDetails.getOwnerContactNumber());
                CattleOwnerData.put("cattleOwnerAddress", cattleOwnerDetails.getAddressOfCattleOwner());
                CattleOwnerData.put("villageCode", cattleOwnerDetails.getVillageCode());
                CattleOwnerData.put("villageName", cattleOwnerDetails.getVillageName());
                // ownerKYC is written only when both the KycResData and its UidData exist. With no
                // UidData the owner block is still sent, just without KYC.
                if (cattleOwnerDetails.getOwnerAadhaarData() != null) {
                    JSONObject ownerJson = new JSONObject();
                    KycResData kycData = cattleOwnerDetails.getOwnerAadhaarData();
                    UidData uidData = cattleOwnerDetails.getOwnerAadhaarData().getUidData();
                    if (kycData != null && uidData != null) {
                        ownerJson.put("ret", kycData.getRet());
                        ownerJson.put("code", kycData.getCode());
                        ownerJson.put("txn", kycData.getTxn());
                        ownerJson.put("ts", kycData.getTs());
                        // getPoi() is used without a check, so the UidData here must carry a Poi,
                        // while the Poa below is optional.
                        ownerJson.put("name", uidData.getPoi().getName());
                        ownerJson.put("dob", uidData.getPoi().getDob());
                        ownerJson.put("gender", uidData.getPoi().getGender());
                        ownerJson.put("aadhaarNumber", cattleOwnerDetails.getOwnerAadhaarData().getAadhaarNumber());
                        // This mobile number is the owner's contact number from the owner details,
                        // not the one stored in KycResData.
                        ownerJson.put("mobileNumber", cattleOwnerDetails.getOwnerContactNumber());
                        ownerJson.put("photo", cattleOwnerDetails.getOwnerAadhaarData().getAadhaarPhotoPath());
                        Poa poa = uidData.getPoa();
                        // A missing Poa leaves out all eight address keys instead of writing
                        // blanks, unlike the member branches further down.
                        if (poa != null) {
                            ownerJson.put("co", poa.getCo());
                            ownerJson.put("house", poa.getHouse());
                            ownerJson.put("loc", poa.getLoc());
                            ownerJson.put("vtc", poa.getVtc());
                            ownerJson.put("subdist", poa.getSubdist());
                            ownerJson.put("state", poa.getState());
                            ownerJson.put("pc", poa.getPc());
                            ownerJson.put("po", poa.getPo());
                        }
                        ownerJson.put("mobileNumber", cattleOwnerDetails.getOwnerContactNumber());
                        ownerJson.put("docName", kycData.getDocName());
                        ownerJson.put("docPath", kycData.getDocPath());
                        CattleOwnerData.put("ownerKYC", ownerJson);
                    }
                }
                jsonObject.put("cattleOwnerDetails", CattleOwnerData);
            }
            // Same cattle section as in getJson; a change to one copy must be made in the other to
            // keep both payloads alike.
            if (cattleSurveyPojo != null) {
                JSONObject CattleSurveyData = new JSONObject();
                CattleSurveyData.put("family_own_cattle", cattleSurveyPojo.getFamily_own_cattle());

                if (cattleSurveyPojo.getAddedCattlePojoList() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (AddedCattlePojo cattlePojo : cattleSurveyPojo.getAddedCattlePojoList()) {
                        JSONObject recordObject = new JSONObject();
                        recordObject.put("cattleTypeId", cattlePojo.getCattleTypeId());
                        recordObject.put("cattleTypeName", cattlePojo.getCattleTypeName());
                        recordObject.put("cattleBreed", cattlePojo.getCattleBreed());
                        recordObject.put("cattleGenderId", cattlePojo.getCattleGenderId());
                        recordObject.put("cattleGenderName", cattlePojo.getCattleGenderName());
                        recordObject.put("cattleCount", cattlePojo.getCattleCount());
                        recordObject.put("cattleAge", cattlePojo.getCattleAge());
                        recordObject.put("cattleColourId", cattlePojo.getCattleColourId());
                        recordObject.put("cattleColourName", cattlePojo.getCattleColourName());
                        if (cattlePojo.getCattleColourOther() != null) {
                            recordObject.put("CattleColourOther", cattlePojo.getCattleColourOther());
                        }
                        recordObject.put("cattleIdentificationId", cattlePojo.getCattleIdentificationId());
                        recordObject.put("cattleIdentificationName", cattlePojo.getCattleIdentificationName());
                        recordObject.put("cattleRegistrationNo", cattlePojo.getCattleRegistrationNo());
                        recordObject.put("remarks", cattlePojo.getRemarks());
                        jsonArray.put(recordObject);
                    }
                    CattleSurveyData.put("cattleSurveyData", jsonArray);
                }
                jsonObject.put("familyOwnCattle", CattleSurveyData);
            }

            // Same Preferences-driven surveyor block as getJson, under the same rule that the
            // cattle survey location is sent only inside it.
            if (Preferences.getInstance().eparivar_id != null) {
                JSONObject surveyedBy = new JSONObject();
                surveyedBy.put("empName", Preferences.getInstance().eparivar_emp_name);
                surveyedBy.put("id", Preferences.getInstance().eparivar_id);
                surveyedBy.put("lgdBlock", Preferences.getInstance().eparivar_lgd_block);
                surveyedBy.put("lgdDistrict", Preferences.getInstance().eparivar_lgd_district);
                surveyedBy.put("lgdPanchayat", Preferences.getInstance().eparivar_lgd_panchayat);
                surveyedBy.put("office", Preferences.getInstance().eparivar_office);
                surveyedBy.put("officialEmail", Preferences.getInstance().eparivar_official_email);
                surveyedBy.put("panchayatNameEnglish", Preferences.getInstance().eparivar_panchayat_name_english);
                surveyedBy.put("blockNameEnglish", Preferences.getInstance().eparivar_block_name_english);
                surveyedBy.put("districtNameEnglish", Preferences.getInstance().eparivar_district_name_english);

                if (cattleSurveyPojo != null) {
                    if (cattleSurveyPojo.getCattleSurveyLocation() != null) {
                        surveyedBy.put("location", cattleSurveyPojo.getCattleSurveyLocation());
                    }
                }

                jsonObject.put("surveyedBy", surveyedBy);
            }
            // Unlike the other sections this put has no null guard, but a null flag still leaves
            // the key out, because org.json removes a key whose put value is null.
            jsonObject.put("rationCardAvailable", rationCardAvailableYN);

            // Same ration block as getJson, with the same rule that rationFamily is emitted only
            // for a non-empty member list.
            if (familyDetailsRation != null) {
                JSONObject familyDetailsRation_ = new JSONObject();
                familyDetailsRation_.put("rationCardNumberFamily", familyDetailsRation.getRationFarmily().getRationCardNumber());
                familyDetailsRation_.put("rationCardTypeFamily", familyDetailsRation.getRationFarmily().getCardType());
                familyDetailsRation_.put("mobileNumberHead", familyDetailsRation.getMobileNumberHead());
                familyDetailsRation_.put("percentageMobileInFamily", familyDetailsRation.getPercentageOfMobile());
                if (familyDetailsRation != null) {
                    if (!familyDetailsRation.getMemberDetails().isEmpty()) {
                        JSONArray jsonArray = new JSONArray();
                        for (MemberDetails member : familyDetailsRation.getMemberDetails()) {
                            JSONObject recordObject = new JSONObject();
                            recordObject.put("memberName", member.getMemberName());
                            recordObject.put("relationName", member.getRelationName());
                            // Same fallback: the raw dateOfBirth is kept when conversion throws
                            // ParseException.
                            try {
                                recordObject.put("dateOfBirth", DateTime.Change_Date_Format(member.getDateOfBirth()));
                            } catch (ParseException e) {
                                recordObject.put("dateOfBirth", member.getDateOfBirth());
                                e.printStackTrace();
                            }
                            recordObject.put("gender", member.getGender());
                            recordObject.put("aadhaarNumber", member.getAadhaarNumber());
                            recordObject.put("mobileNumber", member.getMobileNumber());
                            recordObject.put("ekycStatus", member.isEkycStatus());
                            recordObject.put("occupation", member.getOccupation());
                            jsonArray.put(recordObject);
                        }
                        familyDetailsRation_.put("rationCardMembers", jsonArray);
                        jsonObject.put("rationFamily", familyDetailsRation_);
                    }
                }

            }
            // Records here carry only himmember_id, M_Name, FamilyMobileNo, DOB and AdharNumber,
            // plus any AadhaarDetails. They leave out fields such as Head, ParivarNo and Address
            // that getJson sends.
            if (familyMembersEparivar != null) {
                JSONObject familyMembersEparivar_ = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (ParivarMemberDetails familyMembers : familyMembersEparivar) {
                    JSONObject recordObject = new JSONObject();
                    recordObject.put("himmember_id", familyMembers.getHimMemberId());

                    recordObject.put("M_Name", familyMembers.getM_Name());

                    recordObject.put("FamilyMobileNo", familyMembers.getFamilyMobileNo());
                    recordObject.put("DOB", familyMembers.getDOB());
                    recordObject.put("AdharNumber", familyMembers.getAdharNumber());
                    if (familyMembers.getKycResData() != null) {
                        JSONObject aadhaarJson = new JSONObject();
                        // Same split on ret as in getJson, with the same unchecked walk through
                        // UidData, Poi and Poa when ret is present.
                        if (familyMembers.getKycResData().getRet() != null) {
                            aadhaarJson.put("ret", familyMembers.getKycResData().getRet());
                            aadhaarJson.put("code", familyMembers.getKycResData().getCode());
                            aadhaarJson.put("txn", familyMembers.getKycResData().getTxn());
                            aadhaarJson.put("ts", familyMembers.getKycResData().getTs());
                            aadhaarJson.put("name", familyMembers.getKycResData().getUidData().getPoi().getName());
                            aadhaarJson.put("dob", familyMembers.getKycResData().getUidData().getPoi().getDob());
                            aadhaarJson.put("gender", familyMembers.getKycResData().getUidData().getPoi().getGender());
                            aadhaarJson.put("photo", familyMembers.getKycResData().getAadhaarPhotoPath());

                            aadhaarJson.put("co", familyMembers.getKycResData().getUidData().getPoa().getCo());
                            aadhaarJson.put("house", familyMembers.getKycResData().getUidData().getPoa().getHouse());
                            aadhaarJson.put("loc", familyMembers.getKycResData().getUidData().getPoa().getLoc());
                            aadhaarJson.put("vtc", familyMembers.getKycResData().getUidData().getPoa().getVtc());
                            aadhaarJson.put("subdist", familyMembers.getKycResData().getUidData().getPoa().getSubdist());
                            aadhaarJson.put("state", familyMembers.getKycResData().getUidData().getPoa().getState());
                            aadhaarJson.put("pc", familyMembers.getKycResData().getUidData().getPoa().getPc());
                            aadhaarJson.put("po", familyMembers.getKycResData().getUidData().getPoa().getPo());
                            aadhaarJson.put("po", familyMembers.getKycResData().getUidData().getPoa().getPo());
                            aadhaarJson.put("aadhaarNumber", familyMembers.getKycResData().getAadhaarNumber());
                            aadhaarJson.put("mobileNumber", familyMembers.getKycResData().getMobileNumber());
                            aadhaarJson.put("docName", familyMembers.getKycResData().getDocName());
                            aadhaarJson.put("docPath", familyMembers.getKycResData().getDocPath());
                            recordObject.put("AadhaarDetails", aadhaarJson);
                        } else {
                            aadhaarJson.put("ret", "");
                            aadhaarJson.put("code", "");
                            aadhaarJson.put("txn", "");
                            aadhaarJson.put("ts", "");
                            aadhaarJson.put("name", "");
                            aadhaarJson.put("dob", "");
                            aadhaarJson.put("gender", "");
                            aadhaarJson.put("photo", "");

                            aadhaarJson.put("co", "");
                            aadhaarJson.put("house", "");
                            aadhaarJson.put("loc", "");
                            aadhaarJson.put("vtc", "");
                            aadhaarJson.put("subdist", "");
                            aadhaarJson.put("state", "");
                            aadhaarJson.put("pc", "");
                            aadhaarJson.put("po", "");
                            aadhaarJson.put("po", "");
                            aadhaarJson.put("aadhaarNumber", familyMembers.getKycResData().getAadhaarNumber());
                            aadhaarJson.put("mobileNumber", familyMembers.getKycResData().getMobileNumber());
                            aadhaarJson.put("docName", familyMembers.getKycResData().getDocName());
                            aadhaarJson.put("docPath", familyMembers.getKycResData().getDocPath());
                            recordObject.put("AadhaarDetails", aadhaarJson);
                        }

                    }
                    jsonArray.put(recordObject);
                }
                // Example: two added members give addedFamily.familyMembersNotRegistered holding
                // two records; an empty list still writes the key with an empty array.
                familyMembersEparivar_.put("familyMembersNotRegistered", jsonArray);
                jsonObject.put("addedFamily", familyMembersEparivar_);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null here means the build stopped on a JSONException; the exception is only printed, not
        // rethrown.
        return null;
    }
}
