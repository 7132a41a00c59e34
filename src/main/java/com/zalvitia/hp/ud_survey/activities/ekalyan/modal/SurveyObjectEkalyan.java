/*
 * Gathers one beneficiary survey through setters: statuses, selected scheme, location lgd codes,
 * beneficiary record, bank details, KYC response, ration and family data, and a mobile number.
 * getSurveyJson then turns these into a single JSON string. It also reads the shared Preferences
 * singleton: the user type decides who is recorded as surveyor and which location codes are
 * written, and for other user types the block name picks the code pair. Each nested section is
 * added only when its source object is non-null, so callers must set every part they want sent
 * before serialising.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import android.util.Log;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.Modal.kyc.Poa;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AddedMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.MembersFamily;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyObjectEkalyan implements Serializable {

    private String beneficiary_status;
    private String eligibility_status;
    private String eligibility_status_remarks;
    private String scheme_id;
    private String scheme_name;
    private List<AddedMemberDetails> membersList;
    private RationNHimParivarData rationNHimParivarData;
    private RationDetailsPojoEkalyan rationDetails;
    private BeneficiaryPojo beneficiaryData;
    private BankDetailsPojoEkalyan bankDetails;
    private KycResData beneficiaryKYC;
    private String beneficiaryMobileNo;

    /**
     * The four lgd codes are boxed Longs, so null can mean not chosen. For user type TWO,
     * getSurveyJson writes only the non-null codes; other user types get a pair chosen by the
     * block name.
     */
    private Long mcLgd;
    private Long wardLgd;
    private Long gpLgd;
    private Long villageLgd;

    public Long getMcLgd() {
        return mcLgd;
    }

    public void setMcLgd(Long mcLgd) {
        this.mcLgd = mcLgd;
    }

    public Long getWardLgd() {
        return wardLgd;
    }

    public void setWardLgd(Long wardLgd) {
        this.wardLgd = wardLgd;
    }

    public Long getGpLgd() {
        return gpLgd;
    }

    public void setGpLgd(Long gpLgd) {
        this.gpLgd = gpLgd;
    }

    public Long getVillageLgd() {
        return villageLgd;
    }

    public void setVillageLgd(Long villageLgd) {
        this.villageLgd = villageLgd;
    }

    public String getBeneficiary_status() {
        return beneficiary_status;
    }

    public void setBeneficiary_status(String beneficiary_status) {
        this.beneficiary_status = beneficiary_status;
    }

    public String getEligibility_status() {
        return eligibility_status;
    }

    public void setEligibility_status(String eligibility_status) {
        this.eligibility_status = eligibility_status;
    }

    public String getEligibility_status_remarks() {
        return eligibility_status_remarks;
    }

    public void setEligibility_status_remarks(String eligibility_status_remarks) {
        this.eligibility_status_remarks = eligibility_status_remarks;
    }

    public String getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
    }

    public String getScheme_name() {
        return scheme_name;
    }

    public void setScheme_name(String scheme_name) {
        this.scheme_name = scheme_name;
    }

    public List<AddedMemberDetails> getMembersList() {
        return membersList;
    }

    public void setMembersList(List<AddedMemberDetails> membersList) {
        this.membersList = membersList;
    }

    public RationNHimParivarData getRationNHimParivarData() {
        return rationNHimParivarData;
    }

    public void setRationNHimParivarData(RationNHimParivarData rationNHimParivarData) {
        this.rationNHimParivarData = rationNHimParivarData;
    }

    public RationDetailsPojoEkalyan getRationDetails() {
        return rationDetails;
    }

    public void setRationDetails(RationDetailsPojoEkalyan rationDetails) {
        this.rationDetails = rationDetails;
    }

    public BeneficiaryPojo getBeneficiaryData() {
        return beneficiaryData;
    }

    public void setBeneficiaryData(BeneficiaryPojo beneficiaryData) {
        this.beneficiaryData = beneficiaryData;
    }

    public BankDetailsPojoEkalyan getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(BankDetailsPojoEkalyan bankDetails) {
        this.bankDetails = bankDetails;
    }

    public KycResData getBeneficiaryKYC() {
        return beneficiaryKYC;
    }

    public void setBeneficiaryKYC(KycResData beneficiaryKYC) {
        this.beneficiaryKYC = beneficiaryKYC;
    }

    public String getBeneficiaryMobileNo() {
        return beneficiaryMobileNo;
    }

    public void setBeneficiaryMobileNo(String beneficiaryMobileNo) {
        this.beneficiaryMobileNo = beneficiaryMobileNo;
    }

    /**
     * Builds the JSON sections in this order: surveyor identity, beneficiaryData, bankDetails,
     * beneficiaryKYC and rationHimParivarData, skipping each when its source is null. Only
     * JSONException is caught, and it yields null. Other runtime exceptions, such as one from a
     * null user type or scheme name, propagate to the caller.
     */
    public String getSurveyJson() {
        try {
            JSONObject jsonObjectRoot = new JSONObject();

            // EkalyanUserType must be non-null because equalsIgnoreCase is called on it. The match
            // ignores case, so both two and TWO take this branch.
            if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {

                // For this user type, both surveyedBy and surveyorName carry the official email,
                // since no separate display name is used.
                jsonObjectRoot.put("surveyedBy", Preferences.getInstance().EkalyanUserTWOofficialEmail);
                jsonObjectRoot.put("surveyorName", Preferences.getInstance().EkalyanUserTWOofficialEmail);

            } else {

                // Other user types are identified by the verified mobile number, with the actual
                // name sent as surveyorName.
                jsonObjectRoot.put("surveyedBy", Preferences.getInstance().EKalyanVerifiedMobileNumber);
                jsonObjectRoot.put("surveyorName", Preferences.getInstance().EkalyanUserActualName);

            }

            if (beneficiaryData != null) {
                // This local JSONObject shadows the field of the same name, so inside this block
                // the field is reached only through getBeneficiaryData().
                JSONObject beneficiaryData = new JSONObject();
                beneficiaryData.put("applicantName", getBeneficiaryData().getApplicant_name());
                // Taken from this object's own beneficiaryMobileNo, not from the beneficiary
                // record.
                beneficiaryData.put("verifiedMobileNo", getBeneficiaryMobileNo());
                beneficiaryData.put("dateOfBirth", getBeneficiaryData().getDate_of_birth());
                beneficiaryData.put("district", getBeneficiaryData().getDistrict());
                beneficiaryData.put("permanentAddress", getBeneficiaryData().getPermanent_address());
                beneficiaryData.put("uniqueId", getBeneficiaryData().getUnique_id());
                beneficiaryData.put("schemeName", getBeneficiaryData().getScheme_name());
                // From here on, the values come from this object's own fields rather than from the
                // beneficiary record.
                beneficiaryData.put("beneficiaryStatus", getBeneficiary_status());
                beneficiaryData.put("eligibilityStatus", getEligibility_status());
                beneficiaryData.put("eligibilityStatusRemarks", getEligibility_status_remarks());
                beneficiaryData.put("schemeId", getScheme_id());

                // scheme_name must be set whenever beneficiaryData is, because it is dereferenced
                // here. When it equals the placeholder -- Please Select -- (ignoring case),
                // schemeNameSelected is left out; any other name is sent as is.
                if (!getScheme_name().equalsIgnoreCase("-- Please Select --")) {
                    beneficiaryData.put("schemeNameSelected", getScheme_name());
                }

                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {

                    System.out.println(Preferences.getInstance().EkalyanUserType);

                    // Each code is checked and added on its own. For example, with only gpLgd and
                    // villageLgd set, just those two keys are written.
                    if (getGpLgd() != null) {
                        beneficiaryData.put("gpLgd", getGpLgd());
                    }
                    if (getVillageLgd() != null) {
                        beneficiaryData.put("villageLgd", getVillageLgd());
                    }
                    if (getMcLgd() != null) {
                        beneficiaryData.put("mcLgd", getMcLgd());
                    }
                    if (getWardLgd() != null) {
                        beneficiaryData.put("wardLgd", getWardLgd());
                    }
                } else {
                    // For other user types the block name decides the codes. A non-null value
                    // other than the text null (compared ignoring case) writes gpLgd and
                    // villageLgd; anything else writes mcLgd and wardLgd. For example, a block
                    // name stored as NULL takes the mcLgd and wardLgd path.
                    if (Preferences.getInstance().EKalyanBlockName != null && !Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")) {

                        beneficiaryData.put("gpLgd", getGpLgd());
                        beneficiaryData.put("villageLgd", getVillageLgd());
                    } else {

                        beneficiaryData.put("mcLgd", getMcLgd());
                        beneficiaryData.put("wardLgd", getWardLgd());
                    }
                }

                jsonObjectRoot.put("beneficiaryData", beneficiaryData);

            }

            // Copies five values from the bank details object into a new bankDetails JSON object.
            if (bankDetails != null) {
                JSONObject bankDetailsObject = new JSONObject();
                bankDetailsObject.put("bankName", getBankDetails().getBankName());
                bankDetailsObject.put("bankIfsc", getBankDetails().getBankIfsc());
                bankDetailsObject.put("bankAccountNo", getBankDetails().getBankAccountNo());
                bankDetailsObject.put("mobileBank", getBankDetails().getMobileBank());
                bankDetailsObject.put("accountValid", getBankDetails().getAccountValid());

                jsonObjectRoot.put("bankDetails", bankDetailsObject);
            }

            // The whole KYC section requires uidData. Its Poi must also be present, because name,
            // dob and gender are read from it without a check.
            if (beneficiaryKYC != null && beneficiaryKYC.getUidData() != null) {
                JSONObject beneficiaryKYCObject = new JSONObject();
                beneficiaryKYCObject.put("ret", getBeneficiaryKYC().getRet());
                beneficiaryKYCObject.put("code", getBeneficiaryKYC().getCode());
                beneficiaryKYCObject.put("txn", getBeneficiaryKYC().getTxn());
                beneficiaryKYCObject.put("ts", getBeneficiaryKYC().getTs());
                beneficiaryKYCObject.put("name", getBeneficiaryKYC().getUidData().getPoi().getName());
                beneficiaryKYCObject.put("dob", getBeneficiaryKYC().getUidData().getPoi().getDob());
                beneficiaryKYCObject.put("gender", getBeneficiaryKYC().getUidData().getPoi().getGender());
                beneficiaryKYCObject.put("aadhaarNumber", getBeneficiaryKYC().getAadhaarNumber());
                beneficiaryKYCObject.put("mobileNumber", getBeneficiaryKYC().getMobileNumber());
                beneficiaryKYCObject.put("photo", getBeneficiaryKYC().getAadhaarPhotoPath());

                // The address fields from Poa are optional: when Poa is null, its eight keys are
                // absent, but docName and docPath below are still written.
                Poa poa = getBeneficiaryKYC().getUidData().getPoa();
                if (poa != null) {
                    beneficiaryKYCObject.put("co", poa.getCo());
                    beneficiaryKYCObject.put("house", poa.getHouse());
                    beneficiaryKYCObject.put("loc", poa.getLoc());
                    beneficiaryKYCObject.put("vtc", poa.getVtc());
                    beneficiaryKYCObject.put("subdist", poa.getSubdist());
                    beneficiaryKYCObject.put("state", poa.getState());
                    beneficiaryKYCObject.put("pc", poa.getPc());
                    beneficiaryKYCObject.put("po", poa.getPo());
                }

                beneficiaryKYCObject.put("docName", getBeneficiaryKYC().getDocName());
                beneficiaryKYCObject.put("docPath", getBeneficiaryKYC().getDocPath());

                jsonObjectRoot.put("beneficiaryKYC", beneficiaryKYCObject);
            }

            // rationHimParivarData is attached whenever its source object exists, even when all
            // its parts are null and the JSON object stays empty.
            if (rationNHimParivarData != null) {
                JSONObject rationHimParivarData = new JSONObject();
                // rationReceivedBy depends on the card number: both are written only when a card
                // number is present.
                if (rationNHimParivarData.getRationCardNumber() != null) {
                    rationHimParivarData.put("rationCardNumber", rationNHimParivarData.getRationCardNumber());

                    rationHimParivarData.put("rationReceivedBy", rationNHimParivarData.getIsRationReceivedBy());

                }
                if (rationNHimParivarData.getHimParivarId() != null) {
                    rationHimParivarData.put("himParivarId", rationNHimParivarData.getHimParivarId());
                }

                if (rationNHimParivarData.getMembersFamily() != null) {
                    JSONArray membersFamilyArray = new JSONArray();

                    // Adds one JSON object per member, in the list's iteration order. An empty
                    // list still produces an empty membersFamily array rather than no key.
                    for (MembersFamily membersFamily : rationNHimParivarData.getMembersFamily()) {
                        JSONObject memberObj = new JSONObject();
                        memberObj.put("memberName", membersFamily.getMemberName());
                        memberObj.put("aadhaarNumber", membersFamily.getAadhaarNumber());
                        memberObj.put("mobileNumber", membersFamily.getMemberMobile());
                        memberObj.put("dateOfBirth", membersFamily.getMemberDob());
                        memberObj.put("isEkycVerified", membersFamily.getIsMemberEkycVerified());
                        memberObj.put("isMemberAddedVia", membersFamily.getIsMemberAddedVia());

                        membersFamilyArray.put(memberObj);

                    }

                    rationHimParivarData.put("membersFamily", membersFamilyArray);
                }

                jsonObjectRoot.put("rationHimParivarData", rationHimParivarData);
            }

            return jsonObjectRoot.toString();

        } catch (JSONException e) {
            // After logging under a fixed tag, control falls through to return null, so callers
            // must treat null as a failed build.
            Log.e("Error Creating Final JSON", "Error Creating Final JSON: " + e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

}
