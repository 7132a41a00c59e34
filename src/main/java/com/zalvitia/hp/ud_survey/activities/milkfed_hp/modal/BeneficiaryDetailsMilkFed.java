/*
 * Holds the parts of one MilkFed beneficiary survey: farmer details, Aadhaar KYC response data and
 * other information. It turns them into nested org.json objects. Callers fill a lazily created
 * shared instance through setters, read it back through getFullJson, and empty it with clear.
 * getFullJson builds three sub-objects and adds surveyedBy and remarks. Each builder writes
 * JSONObject.NULL for missing values. Each builder also catches its own exceptions, logs them, and
 * returns whatever it had built up to the failure.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal;

import android.util.Log;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.io.Serializable;

import org.json.JSONObject;

public class BeneficiaryDetailsMilkFed implements Serializable {
    /**
     * Shared object returned by getInstance. Being static, it is not part of any serialized
     * instance. The public constructor can still create separate objects that do not share its
     * state.
     */
    private static BeneficiaryDetailsMilkFed instance;
    private MilfFedFarmerDetails milfFedFarmerDetails;
    private KycResData BeneficiaryAadhaarData;
    /**
     * Set through setSurveyedBy, but getFullJson does not read this field. It takes surveyedBy
     * from Preferences instead.
     */
    private String surveyedBy;
    /**
     * Set through setRemakrs, but getFullJson does not read this field. It takes remarks from
     * otherInformationPojo instead.
     */
    private String remakrs;
    private OtherInformationPojo otherInformationPojo;



    public String getRemakrs() {
        return remakrs;
    }

    public void setRemakrs(String remakrs) {
        this.remakrs = remakrs;
    }

    public String getSurveyedBy() {
        return surveyedBy;
    }

    public void setSurveyedBy(String surveyedBy) {
        this.surveyedBy = surveyedBy;
    }

    public BeneficiaryDetailsMilkFed() {

    }
    /**
     * The method is synchronized, so two concurrent first calls cannot each create an instance.
     * Once created, the instance is never replaced; clear empties it in place.
     */
    public static synchronized BeneficiaryDetailsMilkFed getInstance() {
        if (instance == null) {
            instance = new BeneficiaryDetailsMilkFed();

        }
        return instance;
    }


    /**
     * Nulls every field of this object, including the shared instance when called on it. A
     * following getFullJson then yields the all-null shapes built by each section's else branch.
     */
    public void clear(){
        milfFedFarmerDetails=null;
        BeneficiaryAadhaarData=null;
        surveyedBy=null;
        remakrs=null;
        otherInformationPojo=null;
    }
    public OtherInformationPojo getOtherInformationPojo() {
        return otherInformationPojo;
    }

    public void setOtherInformationPojo(OtherInformationPojo otherInformationPojo) {
        this.otherInformationPojo = otherInformationPojo;
    }

    public KycResData getBeneficiaryAadhaarData() {
        return BeneficiaryAadhaarData;
    }

    public void setBeneficiaryAadhaarData(KycResData beneficiaryAadhaarData) {
        BeneficiaryAadhaarData = beneficiaryAadhaarData;
    }

    public MilfFedFarmerDetails getMilfFedFarmerDetails() {
        return milfFedFarmerDetails;
    }

    public void setMilfFedFarmerDetails(MilfFedFarmerDetails milfFedFarmerDetails) {
        this.milfFedFarmerDetails = milfFedFarmerDetails;
    }
    // ----------------------------------------------------------
    // MilkFed Farmer Profile JSON
    // ----------------------------------------------------------
    public JSONObject getFarmerProfileJson() {
        // A present farmer produces 23 flat keys plus a nested rationAndParivarResponse object. An
        // absent farmer produces the same 23 keys set to NULL and a NULL rationAndParivarResponse.
        JSONObject obj = new JSONObject();
        try {
            if (milfFedFarmerDetails != null) {
                // The compiler picks the valueOrNull overload from each getter's declared return
                // type. Only String-typed getters get the trimming and "null"-text handling;
                // Number-typed getters keep their number.
                obj.put("id", valueOrNull(milfFedFarmerDetails.getId()));
                obj.put("farmerName", valueOrNull(milfFedFarmerDetails.getFarmerName()));
                obj.put("address", valueOrNull(milfFedFarmerDetails.getAddress()));
                obj.put("mpcs", valueOrNull(milfFedFarmerDetails.getMpcs()));
                obj.put("block", valueOrNull(milfFedFarmerDetails.getBlock()));
                obj.put("panchayat", valueOrNull(milfFedFarmerDetails.getPanchayat()));
                obj.put("wardNo", valueOrNull(milfFedFarmerDetails.getWardNo()));
                obj.put("tehsil", valueOrNull(milfFedFarmerDetails.getTehsil()));
                obj.put("district", valueOrNull(milfFedFarmerDetails.getDistrict()));
                obj.put("mccBmcName", valueOrNull(milfFedFarmerDetails.getMccBmcName()));
                obj.put("mppUnit", valueOrNull(milfFedFarmerDetails.getMppUnit()));
                obj.put("aadhaar", valueOrNull(milfFedFarmerDetails.getAadhaar()));
                obj.put("accountNo", valueOrNull(milfFedFarmerDetails.getAccountNo()));
                obj.put("ifscCode", valueOrNull(milfFedFarmerDetails.getIfscCode()));
                obj.put("bankName", valueOrNull(milfFedFarmerDetails.getBankName()));
                obj.put("contactNo", valueOrNull(milfFedFarmerDetails.getContactNo()));
                obj.put("cowCount", valueOrNull(milfFedFarmerDetails.getCowCount()));
                obj.put("cowBreed", valueOrNull(milfFedFarmerDetails.getCowBreed()));
                obj.put("cowMilkProductionLtr", valueOrNull(milfFedFarmerDetails.getCowMilkProductionLtr()));
                obj.put("buffaloCount", valueOrNull(milfFedFarmerDetails.getBuffaloCount()));
                obj.put("buffaloBreed", valueOrNull(milfFedFarmerDetails.getBuffaloBreed()));
                obj.put("buffaloMilkProductionLtr", valueOrNull(milfFedFarmerDetails.getBuffaloMilkProductionLtr()));
                obj.put("totalMilkPourToMpcsMilkfed", valueOrNull(milfFedFarmerDetails.getTotalMilkPourToMpcsMilkfed()));

                // This nested object is built even when no ration data exists. In that case its
                // four keys hold NULL or false, instead of the whole key being NULL.
                JSONObject rp = new JSONObject();
                RationAndParivarResponse rprp = milfFedFarmerDetails.getRationAndParivarResponse();
                if(rprp!=null){
                rp.put("rationCard", valueOrNull(rprp.getRationCard()));
                rp.put("himParivarId", valueOrNull(rprp.getHimParivarId()));
                rp.put("himMemberId", valueOrNull(rprp.getHimMemberId()));
                // The eKYC flag is stored as returned, without valueOrNull. When rprp is missing
                // it is written as false rather than null.
                rp.put("ekycCompletedInRationOrHimParivar", rprp.isEkycCompletedInRationOrHimParivar());}
                else {
                    rp.put("rationCard", JSONObject.NULL);
                    rp.put("himParivarId", JSONObject.NULL);
                    rp.put("himMemberId", JSONObject.NULL);
                    rp.put("ekycCompletedInRationOrHimParivar", false);
                }
                obj.put("rationAndParivarResponse", rp);


            } else {
                // no farmer details -> every key maps to null
                String[] keys = {
                        "id", "farmerName", "address", "mpcs", "block", "panchayat", "wardNo",
                        "tehsil", "district", "mccBmcName", "mppUnit", "aadhaar", "accountNo",
                        "ifscCode", "bankName", "contactNo", "cowCount", "cowBreed",
                        "cowMilkProductionLtr", "buffaloCount", "buffaloBreed",
                        "buffaloMilkProductionLtr", "totalMilkPourToMpcsMilkfed"
                };
                // These are the same 23 keys as the populated branch, so consumers see one key set
                // either way. Only rationAndParivarResponse differs: here it is NULL itself, not
                // an object of nulls.
                for (String k : keys) obj.put(k, JSONObject.NULL);
                obj.put("rationAndParivarResponse",JSONObject.NULL);
            }
        } catch (Exception e) {
            // Any exception, such as a JSONException from put, lands here with its stack trace.
            // The caller still gets obj with whatever keys were put before the failure.
            Log.e("FarmerProfile", "getFarmerProfileJson() error: " + e.getMessage(), e);
        }

        return obj;
    }

    /**
     * A null, blank or literal "null" text becomes NULL, comparing case-insensitively after
     * trimming. Example: "  NULL " trims to "NULL", which matches, so it gives JSONObject.NULL; "
     * 42 " gives "42"; "   " gives NULL.
     */
    private Object valueOrNull(String value){
        if(value==null || value.trim().equalsIgnoreCase("null") || value.trim().isEmpty()){
            return JSONObject.NULL;
        }
        return value.trim();
    }
    /**
     * A number passes through unchanged, so it serializes as a JSON number rather than a string.
     */
    private Object valueOrNull(Number number) {
        return number == null ? JSONObject.NULL : number;
    }
    /**
     * Fallback for any other declared type, for example Boolean. It maps only null, with no
     * trimming.
     */
    private Object valueOrNull(Object value) {
        return value == null ? JSONObject.NULL : value;
    }

    public JSONObject getBeneficiaryAadhaarDataJson() {
        JSONObject obj = new JSONObject();

        try {
            // A missing KYC object yields a single key, BeneficiaryAadhaarData, set to NULL,
            // rather than one null per field. Consumers therefore see two different shapes.
            if (BeneficiaryAadhaarData != null) {
                // Each field maps only null to NULL. Unlike valueOrNull, empty or whitespace
                // strings are kept as they are.
                obj.put("ret", BeneficiaryAadhaarData.getRet() != null ? BeneficiaryAadhaarData.getRet() : JSONObject.NULL);
                obj.put("code", BeneficiaryAadhaarData.getCode() != null ? BeneficiaryAadhaarData.getCode() : JSONObject.NULL);
                obj.put("txn", BeneficiaryAadhaarData.getTxn() != null ? BeneficiaryAadhaarData.getTxn() : JSONObject.NULL);
                obj.put("ts", BeneficiaryAadhaarData.getTs() != null ? BeneficiaryAadhaarData.getTs() : JSONObject.NULL);
                obj.put("aadhaarReferenceNumber", BeneficiaryAadhaarData.getAadhaarReferenceNumber() != null ? BeneficiaryAadhaarData.getAadhaarReferenceNumber() : JSONObject.NULL);
                obj.put("rarData", BeneficiaryAadhaarData.getRarData() != null ? BeneficiaryAadhaarData.getRarData() : JSONObject.NULL);
                obj.put("aadhaarNumber", BeneficiaryAadhaarData.getAadhaarNumber() != null ? BeneficiaryAadhaarData.getAadhaarNumber() : JSONObject.NULL);
                obj.put("mobileNumber", BeneficiaryAadhaarData.getMobileNumber() != null ? BeneficiaryAadhaarData.getMobileNumber() : JSONObject.NULL);
                obj.put("AadhaarPhotoPath", BeneficiaryAadhaarData.getAadhaarPhotoPath() != null ? BeneficiaryAadhaarData.getAadhaarPhotoPath() : JSONObject.NULL);
                obj.put("docName", BeneficiaryAadhaarData.getDocName() != null ? BeneficiaryAadhaarData.getDocName() : JSONObject.NULL);
                obj.put("docPath", BeneficiaryAadhaarData.getDocPath() != null ? BeneficiaryAadhaarData.getDocPath() : JSONObject.NULL);

                // Flattens the nested identity part (name, gender, dob) and the address part into
                // one uidData object.
                if (BeneficiaryAadhaarData.getUidData() != null) {
                    JSONObject uid = new JSONObject();
                    uid.put("name", BeneficiaryAadhaarData.getUidData().getPoi().getName() != null ? BeneficiaryAadhaarData.getUidData().getPoi().getName() : JSONObject.NULL);
                    uid.put("gender", BeneficiaryAadhaarData.getUidData().getPoi().getGender() != null ? BeneficiaryAadhaarData.getUidData().getPoi().getGender() : JSONObject.NULL);
                    uid.put("dob", BeneficiaryAadhaarData.getUidData().getPoi().getDob() != null ? BeneficiaryAadhaarData.getUidData().getPoi().getDob() : JSONObject.NULL);

                    uid.put("co", BeneficiaryAadhaarData.getUidData().getPoa().getCo() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getCo() : JSONObject.NULL);
                    uid.put("house", BeneficiaryAadhaarData.getUidData().getPoa().getHouse() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getHouse() : JSONObject.NULL);
                    uid.put("street", BeneficiaryAadhaarData.getUidData().getPoa().getStreet() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getStreet() : JSONObject.NULL);
                    uid.put("loc", BeneficiaryAadhaarData.getUidData().getPoa().getLoc() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getLoc() : JSONObject.NULL);
                    uid.put("vtc", BeneficiaryAadhaarData.getUidData().getPoa().getVtc() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getVtc() : JSONObject.NULL);
                    uid.put("subdist", BeneficiaryAadhaarData.getUidData().getPoa().getSubdist() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getSubdist() : JSONObject.NULL);
                    // The address's dist value is written under the longer key district.
                    uid.put("district", BeneficiaryAadhaarData.getUidData().getPoa().getDist() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getDist() : JSONObject.NULL);
                    uid.put("state", BeneficiaryAadhaarData.getUidData().getPoa().getState() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getState() : JSONObject.NULL);
                    uid.put("pc", BeneficiaryAadhaarData.getUidData().getPoa().getPc() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getPc() : JSONObject.NULL);
                    uid.put("po", BeneficiaryAadhaarData.getUidData().getPoa().getPo() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getPo() : JSONObject.NULL);

                    obj.put("uidData", uid);
                } else {
                    obj.put("uidData", JSONObject.NULL);
                }
            } else {
                obj.put("BeneficiaryAadhaarData", JSONObject.NULL);
            }

        } catch (Exception e) {
            // Only the message is logged here, with no stack trace, unlike the farmer-profile
            // builder. Keys put before the failure remain in obj.
            Log.e("BeneficiaryAadhaarData", "getBeneficiaryAadhaarDataJson() error: " + e.getMessage());
        }

        return obj;
    }
    public JSONObject getOtherInformationJson() {
        JSONObject obj = new JSONObject();

        try {
            // Six keys are written here. Remarks, although held by the same object, are written by
            // getFullJson at the top level instead.
            if (otherInformationPojo != null) {

                obj.put("quantitySurplusMilk",
                        otherInformationPojo.getQuantitySurplusMilk() != null ? otherInformationPojo.getQuantitySurplusMilk() : JSONObject.NULL);

                obj.put("modeDisposable",
                        otherInformationPojo.getModeDisposable() != null ? otherInformationPojo.getModeDisposable() : JSONObject.NULL);

                obj.put("mppUnit",
                        otherInformationPojo.getMppUnit() != null ? otherInformationPojo.getMppUnit() : JSONObject.NULL);

                obj.put("mccUnit",
                        otherInformationPojo.getMccUnit() != null ? otherInformationPojo.getMccUnit() : JSONObject.NULL);
                obj.put("mpcsUnit",
                        otherInformationPojo.getMpcsUnit() != null ? otherInformationPojo.getMpcsUnit() : JSONObject.NULL);

                obj.put("averageQuantitySold",
                        otherInformationPojo.getAverageQuantitySold() != null ? otherInformationPojo.getAverageQuantitySold() : JSONObject.NULL);

            } else {
                // As with the KYC data, a missing object becomes one marker key set to NULL, not
                // six nulls.
                obj.put("otherInformation", JSONObject.NULL);
            }

        } catch (Exception e) {
            Log.e("otherInformation", "getOtherInformationJson() error: " + e.getMessage());
        }

        return obj;
    }


    public JSONObject getFullJson() {
        // Each sub-builder catches its own errors and always returns an object, so one failing
        // section does not stop the others. The catch below only guards the puts on parent.
        JSONObject parent = new JSONObject();
        try {
            parent.put("milkfedFarmerDetails", getFarmerProfileJson());
            parent.put("beneficiaryAadhaarData", getBeneficiaryAadhaarDataJson());
            // Reads the email from the Preferences singleton, not the surveyedBy field. If that
            // value is null, JSONObject.put removes the mapping, so surveyedBy is left out rather
            // than set to NULL.
            parent.put("surveyedBy",Preferences.getInstance().milk_fed_employee_email);
            // Remarks come from the other-information object's getRemarks, not the remakrs field.
            // The result is NULL when that object or its remarks are missing.
            parent.put("remarks",otherInformationPojo != null ? safe(otherInformationPojo.getRemarks()) : JSONObject.NULL);
            parent.put("otherInformation",getOtherInformationJson());
        } catch (Exception e) {
            Log.e("Beneficiary Details MilkFed", "getFullJson Issue: "+e.getMessage());
        }
        return parent;
    }
    /**
     * Behaves the same as valueOrNull(Object): it maps null to JSONObject.NULL and returns any
     * other value unchanged.
     */
    private Object safe(Object o) {
        return o != null ? o : JSONObject.NULL;
    }
}
