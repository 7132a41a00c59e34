/*
 * Holds one beneficiary's farming survey answers, ration-card identifiers and KYC response in one
 * object and turns them into nested org.json objects. The shared instance from getInstance is
 * filled through the setters, read back as JSON through getFullJson or the per-part builders, and
 * emptied with clear. Each builder writes JSONObject.NULL for missing values so the keys stay
 * present. Each builder also catches its own exceptions, logs the message and returns whatever it
 * had built so far. The ration-card values reach getFullJson only nested inside the farming
 * object, so they appear there only when farming data is set.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.modal;

import android.util.Log;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serialization covers only the three instance fields, not the static holder. A deserialized copy
 * is therefore a separate object from the one getInstance returns. Serializing succeeds only if
 * the referenced objects are serializable too.
 */
public class BeneficiaryDetails implements Serializable {
    /**
     * Created on the first getInstance call and handed back on every later one; clear empties its
     * fields but keeps the same object.
     */
    private static BeneficiaryDetails instance;

    /**
     * Survey answers; while this is null, getNaturalFarmingDataJson returns an empty object and
     * writes no ration-card values either.
     */
    private NaturalFarmingData naturalFarmingData;
    /**
     * Ration-card and family identifiers. getRationCardDataJson and the farming builder both read
     * this without a null check, so when it is null their catch blocks decide what is returned.
     */
    private RationCardObjectNaturalFarming rationCardObjectNaturalFarming;
    /**
     * KYC response. When it is null, its capitalised name reappears as the key in
     * getBeneficiaryAadhaarDataJson's output.
     */
    private KycResData BeneficiaryAadhaarData;

    /**
     * Public, so callers can also create independent holders; those share no state with the
     * instance from getInstance.
     */
    public BeneficiaryDetails() {
    }

    /**
     * synchronized makes the null check and the creation one atomic step, so two threads making
     * the first call at the same time still receive the same object.
     */
    public static synchronized BeneficiaryDetails getInstance() {
        if (instance == null) {
            instance = new BeneficiaryDetails();
        }
        return instance;
    }

    // Clear all data if needed
    public void clear() {
        // Drops all three references so the next beneficiary starts empty. After this,
        // getNaturalFarmingDataJson and getRationCardDataJson return {}, and
        // getBeneficiaryAadhaarDataJson returns {"BeneficiaryAadhaarData": null}.
        this.naturalFarmingData = null;
        this.rationCardObjectNaturalFarming = null;
        this.BeneficiaryAadhaarData = null;
    }

    // Getters & Setters
    public NaturalFarmingData getNaturalFarmingData() {
        return naturalFarmingData;
    }

    /**
     * The setters store the given reference itself, so later changes made to that object show up
     * in any JSON built afterwards.
     */
    public void setNaturalFarmingData(NaturalFarmingData naturalFarmingData) {
        this.naturalFarmingData = naturalFarmingData;
    }

    public RationCardObjectNaturalFarming getRationCardObjectNaturalFarming() {
        return rationCardObjectNaturalFarming;
    }

    public void setRationCardObjectNaturalFarming(RationCardObjectNaturalFarming rationCardObjectNaturalFarming) {
        this.rationCardObjectNaturalFarming = rationCardObjectNaturalFarming;
    }

    public KycResData getBeneficiaryAadhaarData() {
        return BeneficiaryAadhaarData;
    }

    public void setBeneficiaryAadhaarData(KycResData beneficiaryAadhaarData) {
        BeneficiaryAadhaarData = beneficiaryAadhaarData;
    }

    @Override
    public String toString() {
        // Uses the nested types' own toString output; a null field prints as the text null.
        return "BeneficiaryDetails{" +
                "naturalFarmingData=" + naturalFarmingData +
                ", rationCardObjectNaturalFarming=" + rationCardObjectNaturalFarming +
                ", BeneficiaryAadhaarData=" + BeneficiaryAadhaarData +
                '}';
    }


    /**
     * Flattens the farming answers into one object and adds the ration-card identifiers under
     * rationAndParivarResponse. For example, take farming data whose mobile is null and a ration
     * object with only rationCard set. The result then holds "mobile": null and
     * "rationAndParivarResponse": {"rationCard": <value>, "himParivarId": null, "himMemberId":
     * null, "ekycCompletedInRationOrHimParivar": null}.
     */
    public JSONObject getNaturalFarmingDataJson() {
        JSONObject outerJson = new JSONObject();
        // Created up front, but filled and attached only inside the farming-data branch.
        JSONObject rationAndParivarJsonObject = new JSONObject();

        try {
            // With no farming data nothing is put, so the method returns an empty object and
            // leaves out the ration-card values as well, even when they are set.
            if (naturalFarmingData != null) {
                // ===== NaturalFarmingData fields =====
                outerJson.put("serialNo", naturalFarmingData.getSerialNo() != null ? naturalFarmingData.getSerialNo() : JSONObject.NULL);
                // Each ternary swaps a null getter result for JSONObject.NULL because org.json's
                // put removes the key when given plain null. This way every key is always written,
                // as JSON null when unanswered.
                outerJson.put("spnfNo", naturalFarmingData.getSpnfNo() != null ? naturalFarmingData.getSpnfNo() : JSONObject.NULL);
                outerJson.put("star", naturalFarmingData.getStar() != null ? naturalFarmingData.getStar() : JSONObject.NULL);
                outerJson.put("name", naturalFarmingData.getName() != null ? naturalFarmingData.getName() : JSONObject.NULL);
                outerJson.put("guardianName", naturalFarmingData.getGuardianName() != null ? naturalFarmingData.getGuardianName() : JSONObject.NULL);
                outerJson.put("category", naturalFarmingData.getCategory() != null ? naturalFarmingData.getCategory() : JSONObject.NULL);
                outerJson.put("mobile", naturalFarmingData.getMobile() != null ? naturalFarmingData.getMobile() : JSONObject.NULL);
                outerJson.put("aadhaar", naturalFarmingData.getAadhaar() != null ? naturalFarmingData.getAadhaar() : JSONObject.NULL);
                outerJson.put("gender", naturalFarmingData.getGender() != null ? naturalFarmingData.getGender() : JSONObject.NULL);
                outerJson.put("districtName", naturalFarmingData.getDistrictName() != null ? naturalFarmingData.getDistrictName() : JSONObject.NULL);
                outerJson.put("blockName", naturalFarmingData.getBlockName() != null ? naturalFarmingData.getBlockName() : JSONObject.NULL);
                outerJson.put("panchayatName", naturalFarmingData.getPanchayatName() != null ? naturalFarmingData.getPanchayatName() : JSONObject.NULL);
                outerJson.put("villageName", naturalFarmingData.getVillageName() != null ? naturalFarmingData.getVillageName() : JSONObject.NULL);
                outerJson.put("totalBeega", naturalFarmingData.getTotalBeega() != null ? naturalFarmingData.getTotalBeega() : JSONObject.NULL);
                outerJson.put("totalLandUnderSpnf", naturalFarmingData.getTotalLandUnderSpnf() != null ? naturalFarmingData.getTotalLandUnderSpnf() : JSONObject.NULL);
                outerJson.put("totalLandUnderSpnfPercent", naturalFarmingData.getTotalLandUnderSpnfPercent() != null ? naturalFarmingData.getTotalLandUnderSpnfPercent() : JSONObject.NULL);
                outerJson.put("cropType", naturalFarmingData.getCropType() != null ? naturalFarmingData.getCropType() : JSONObject.NULL);
                outerJson.put("crop", naturalFarmingData.getCrop() != null ? naturalFarmingData.getCrop() : JSONObject.NULL);
                outerJson.put("associatedCrops", naturalFarmingData.getAssociatedCrops() != null ? naturalFarmingData.getAssociatedCrops() : JSONObject.NULL);
                outerJson.put("sowingDate", naturalFarmingData.getSowingDate() != null ? naturalFarmingData.getSowingDate() : JSONObject.NULL);
                outerJson.put("estimatedQuantity", naturalFarmingData.getEstimatedQuantity() != null ? naturalFarmingData.getEstimatedQuantity() : JSONObject.NULL);
                outerJson.put("marketQuantity", naturalFarmingData.getMarketQuantity() != null ? naturalFarmingData.getMarketQuantity() : JSONObject.NULL);
                outerJson.put("beejamrit", naturalFarmingData.getBeejamrit() != null ? naturalFarmingData.getBeejamrit() : JSONObject.NULL);
                outerJson.put("jeevamrit", naturalFarmingData.getJeevamrit() != null ? naturalFarmingData.getJeevamrit() : JSONObject.NULL);
                outerJson.put("ghanJeevamrit", naturalFarmingData.getGhanJeevamrit() != null ? naturalFarmingData.getGhanJeevamrit() : JSONObject.NULL);
                outerJson.put("mulching", naturalFarmingData.getMulching() != null ? naturalFarmingData.getMulching() : JSONObject.NULL);
                outerJson.put("vaapsa", naturalFarmingData.getVaapsa() != null ? naturalFarmingData.getVaapsa() : JSONObject.NULL);
                outerJson.put("spnfExperience", naturalFarmingData.getSpnfExperience() != null ? naturalFarmingData.getSpnfExperience() : JSONObject.NULL);
                outerJson.put("mixedCropWithPulses", naturalFarmingData.getMixedCropWithPulses() != null ? naturalFarmingData.getMixedCropWithPulses() : JSONObject.NULL);
                outerJson.put("desiCow", naturalFarmingData.getDesiCow() != null ? naturalFarmingData.getDesiCow() : JSONObject.NULL);
                outerJson.put("crossBreedCow", naturalFarmingData.getCrossBreedCow() != null ? naturalFarmingData.getCrossBreedCow() : JSONObject.NULL);
                outerJson.put("foreignCow", naturalFarmingData.getForeignCow() != null ? naturalFarmingData.getForeignCow() : JSONObject.NULL);
                outerJson.put("participatedInTraining", naturalFarmingData.getParticipatedInTraining() != null ? naturalFarmingData.getParticipatedInTraining() : JSONObject.NULL);
                outerJson.put("selfPreparedSpnfInputsUsed", naturalFarmingData.getSelfPreparedSpnfInputsUsed() != null ? naturalFarmingData.getSelfPreparedSpnfInputsUsed() : JSONObject.NULL);
                outerJson.put("khatthiLassi", naturalFarmingData.getKhatthiLassi() != null ? naturalFarmingData.getKhatthiLassi() : JSONObject.NULL);
                outerJson.put("saptadhanyaAnkurArak", naturalFarmingData.getSaptadhanyaAnkurArak() != null ? naturalFarmingData.getSaptadhanyaAnkurArak() : JSONObject.NULL);
                outerJson.put("nimastra", naturalFarmingData.getNimastra() != null ? naturalFarmingData.getNimastra() : JSONObject.NULL);
                outerJson.put("agniastraBrahmastraDashparni", naturalFarmingData.getAgniastraBrahmastraDashparni() != null ? naturalFarmingData.getAgniastraBrahmastraDashparni() : JSONObject.NULL);
                outerJson.put("separateStorageForSpnfProducts", naturalFarmingData.getSeparateStorageForSpnfProducts() != null ? naturalFarmingData.getSeparateStorageForSpnfProducts() : JSONObject.NULL);
                outerJson.put("useOfBiofertilizers", naturalFarmingData.getUseOfBiofertilizers() != null ? naturalFarmingData.getUseOfBiofertilizers() : JSONObject.NULL);
                outerJson.put("useOfBiopesticides", naturalFarmingData.getUseOfBiopesticides() != null ? naturalFarmingData.getUseOfBiopesticides() : JSONObject.NULL);
                outerJson.put("useOfOrganicFertilizer", naturalFarmingData.getUseOfOrganicFertilizer() != null ? naturalFarmingData.getUseOfOrganicFertilizer() : JSONObject.NULL);
                outerJson.put("useOfVermicompost", naturalFarmingData.getUseOfVermicompost() != null ? naturalFarmingData.getUseOfVermicompost() : JSONObject.NULL);
                outerJson.put("useOfChemicalFertilizers", naturalFarmingData.getUseOfChemicalFertilizers() != null ? naturalFarmingData.getUseOfChemicalFertilizers() : JSONObject.NULL);
                outerJson.put("useOfFungicide", naturalFarmingData.getUseOfFungicide() != null ? naturalFarmingData.getUseOfFungicide() : JSONObject.NULL);
                outerJson.put("useOfInsecticide", naturalFarmingData.getUseOfInsecticide() != null ? naturalFarmingData.getUseOfInsecticide() : JSONObject.NULL);
                outerJson.put("useOfHerbicide", naturalFarmingData.getUseOfHerbicide() != null ? naturalFarmingData.getUseOfHerbicide() : JSONObject.NULL);
                outerJson.put("genderEnglish", naturalFarmingData.getGenderEnglish() != null ? naturalFarmingData.getGenderEnglish() : JSONObject.NULL);
                outerJson.put("sourceFacebook", naturalFarmingData.getSourceFacebook() != null ? naturalFarmingData.getSourceFacebook() : JSONObject.NULL);
                outerJson.put("sourceYoutube", naturalFarmingData.getSourceYoutube() != null ? naturalFarmingData.getSourceYoutube() : JSONObject.NULL);
                outerJson.put("sourceSubhashPalekarProgram", naturalFarmingData.getSourceSubhashPalekarProgram() != null ? naturalFarmingData.getSourceSubhashPalekarProgram() : JSONObject.NULL);
                outerJson.put("sourceAtmBtmProgram", naturalFarmingData.getSourceAtmBtmProgram() != null ? naturalFarmingData.getSourceAtmBtmProgram() : JSONObject.NULL);
                outerJson.put("sourceNewspaper", naturalFarmingData.getSourceNewspaper() != null ? naturalFarmingData.getSourceNewspaper() : JSONObject.NULL);
                outerJson.put("sourceRadioTv", naturalFarmingData.getSourceRadioTv() != null ? naturalFarmingData.getSourceRadioTv() : JSONObject.NULL);
                outerJson.put("fromOtherSource", naturalFarmingData.getFromOtherSource() != null ? naturalFarmingData.getFromOtherSource() : JSONObject.NULL);
                outerJson.put("cowShedLining", naturalFarmingData.getCowShedLining() != null ? naturalFarmingData.getCowShedLining() : JSONObject.NULL);
                outerJson.put("assistanceForDesiCow", naturalFarmingData.getAssistanceForDesiCow() != null ? naturalFarmingData.getAssistanceForDesiCow() : JSONObject.NULL);
                outerJson.put("drums", naturalFarmingData.getDrums() != null ? naturalFarmingData.getDrums() : JSONObject.NULL);
                outerJson.put("resourceCenter", naturalFarmingData.getResourceCenter() != null ? naturalFarmingData.getResourceCenter() : JSONObject.NULL);
                outerJson.put("agriculturalLandUnderSpnf", naturalFarmingData.getAgriculturalLandUnderSpnf() != null ? naturalFarmingData.getAgriculturalLandUnderSpnf() : JSONObject.NULL);

                // ===== RationCardObjectNaturalFarming fields inside outerJson =====
                rationAndParivarJsonObject.put("rationCard", rationCardObjectNaturalFarming.getRationCardNo() != null ? rationCardObjectNaturalFarming.getRationCardNo() : JSONObject.NULL);
                // If the ration object is null, the rationCard put just above throws. Control then
                // jumps to the catch, and the returned object keeps every farming key but has no
                // rationAndParivarResponse.
                rationAndParivarJsonObject.put("himParivarId", rationCardObjectNaturalFarming.getHimParivarId() != null ? rationCardObjectNaturalFarming.getHimParivarId() : JSONObject.NULL);
                rationAndParivarJsonObject.put("himMemberId", rationCardObjectNaturalFarming.getHimMemberId() != null ? rationCardObjectNaturalFarming.getHimMemberId() : JSONObject.NULL);
                rationAndParivarJsonObject.put("ekycCompletedInRationOrHimParivar", rationCardObjectNaturalFarming.getEkycCompletedInRationOrHimParivar() != null ? rationCardObjectNaturalFarming.getEkycCompletedInRationOrHimParivar() : JSONObject.NULL);

                // Attached only after all four keys are in, so the nested object is either
                // complete or absent, never partial.
                outerJson.put("rationAndParivarResponse", rationAndParivarJsonObject);

            }
        } catch (Exception e) {
            // Only the exception message is logged. The caller still receives the partly filled
            // object instead of an exception.
            Log.e("BeneficiaryDetails", "getNaturalFarmingData() error: " + e.getMessage());
        }
        return outerJson;
    }

    /**
     * Builds a standalone object with the same four keys and names as the nested
     * rationAndParivarResponse; getFullJson does not call it. Unlike the farming builder, it does
     * not depend on farming data being set. When the ration object is null, the first put throws
     * and the catch logs it, so an empty object is returned.
     */
    public JSONObject getRationCardDataJson() {
        JSONObject rationJson = new JSONObject();
        try {
            // Uses the same null-to-JSONObject.NULL swap as the farming builder, so every key
            // appears even when its value is blank.
            rationJson.put("rationCard", rationCardObjectNaturalFarming.getRationCardNo() != null ? rationCardObjectNaturalFarming.getRationCardNo() : JSONObject.NULL);
            rationJson.put("himParivarId", rationCardObjectNaturalFarming.getHimParivarId() != null ? rationCardObjectNaturalFarming.getHimParivarId() : JSONObject.NULL);
            rationJson.put("himMemberId", rationCardObjectNaturalFarming.getHimMemberId() != null ? rationCardObjectNaturalFarming.getHimMemberId() : JSONObject.NULL);
            rationJson.put("ekycCompletedInRationOrHimParivar", rationCardObjectNaturalFarming.getEkycCompletedInRationOrHimParivar() != null ? rationCardObjectNaturalFarming.getEkycCompletedInRationOrHimParivar() : JSONObject.NULL);
        } catch (Exception e) {
            Log.e("RationCardObject", "getRationCardData() error: " + e.getMessage());
        }
        return rationJson;
    }

    /**
     * Copies the KYC response's top-level values and flattens the identity and address parts of
     * its uidData into one nested object. Unlike the farming builder, a missing response still
     * produces a key rather than an empty object.
     */
    public JSONObject getBeneficiaryAadhaarDataJson() {
        JSONObject json = new JSONObject();
        try {
            if (BeneficiaryAadhaarData != null) {
                // Top-level fields
                json.put("ret", BeneficiaryAadhaarData.getRet() != null ? BeneficiaryAadhaarData.getRet() : JSONObject.NULL);
                // Each top-level value is copied as the getter returns it, or as JSON null, so the
                // set of keys is fixed whenever a response is present.
                json.put("code", BeneficiaryAadhaarData.getCode() != null ? BeneficiaryAadhaarData.getCode() : JSONObject.NULL);
                json.put("txn", BeneficiaryAadhaarData.getTxn() != null ? BeneficiaryAadhaarData.getTxn() : JSONObject.NULL);
                json.put("ts", BeneficiaryAadhaarData.getTs() != null ? BeneficiaryAadhaarData.getTs() : JSONObject.NULL);
                json.put("aadhaarReferenceNumber", BeneficiaryAadhaarData.getAadhaarReferenceNumber() != null ? BeneficiaryAadhaarData.getAadhaarReferenceNumber() : JSONObject.NULL);
                json.put("rarData", BeneficiaryAadhaarData.getRarData() != null ? BeneficiaryAadhaarData.getRarData() : JSONObject.NULL);
                json.put("aadhaarNumber", BeneficiaryAadhaarData.getAadhaarNumber() != null ? BeneficiaryAadhaarData.getAadhaarNumber() : JSONObject.NULL);
                json.put("mobileNumber", BeneficiaryAadhaarData.getMobileNumber() != null ? BeneficiaryAadhaarData.getMobileNumber() : JSONObject.NULL);
                // Keys are written exactly as spelled here, including this capitalised one, so
                // anything reading the JSON must match the casing.
                json.put("AadhaarPhotoPath", BeneficiaryAadhaarData.getAadhaarPhotoPath() != null ? BeneficiaryAadhaarData.getAadhaarPhotoPath() : JSONObject.NULL);
                json.put("docName", BeneficiaryAadhaarData.getDocName() != null ? BeneficiaryAadhaarData.getDocName() : JSONObject.NULL);
                json.put("docPath", BeneficiaryAadhaarData.getDocPath() != null ? BeneficiaryAadhaarData.getDocPath() : JSONObject.NULL);

                // uidData
                if (BeneficiaryAadhaarData.getUidData() != null) {
                    // Merges the identity part (name, gender, dob) and the address part into one
                    // flat object. Their key names must therefore stay distinct, or one put would
                    // overwrite the other.
                    JSONObject uidDataJson = new JSONObject();
                    // Neither getPoi nor getPoa is null-checked. If either returns null, the put
                    // throws and the catch logs it. The result keeps the top-level keys, but the
                    // uidData key is missing entirely.
                    uidDataJson.put("name", BeneficiaryAadhaarData.getUidData().getPoi().getName() != null ? BeneficiaryAadhaarData.getUidData().getPoi().getName() : JSONObject.NULL);
                    uidDataJson.put("gender", BeneficiaryAadhaarData.getUidData().getPoi().getGender() != null ? BeneficiaryAadhaarData.getUidData().getPoi().getGender() : JSONObject.NULL);
                    uidDataJson.put("dob", BeneficiaryAadhaarData.getUidData().getPoi().getDob() != null ? BeneficiaryAadhaarData.getUidData().getPoi().getDob() : JSONObject.NULL);
                    uidDataJson.put("co", BeneficiaryAadhaarData.getUidData().getPoa().getCo() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getCo() : JSONObject.NULL);
                    uidDataJson.put("house", BeneficiaryAadhaarData.getUidData().getPoa().getHouse() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getHouse() : JSONObject.NULL);
                    uidDataJson.put("street", BeneficiaryAadhaarData.getUidData().getPoa().getStreet() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getStreet() : JSONObject.NULL);
                    uidDataJson.put("loc", BeneficiaryAadhaarData.getUidData().getPoa().getLoc() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getLoc() : JSONObject.NULL);
                    uidDataJson.put("vtc", BeneficiaryAadhaarData.getUidData().getPoa().getVtc() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getVtc() : JSONObject.NULL);
                    uidDataJson.put("subdist", BeneficiaryAadhaarData.getUidData().getPoa().getSubdist() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getSubdist() : JSONObject.NULL);
                    // The address part's dist value is written under the longer key district.
                    uidDataJson.put("district", BeneficiaryAadhaarData.getUidData().getPoa().getDist() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getDist() : JSONObject.NULL);
                    uidDataJson.put("state", BeneficiaryAadhaarData.getUidData().getPoa().getState() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getState() : JSONObject.NULL);
                    uidDataJson.put("pc", BeneficiaryAadhaarData.getUidData().getPoa().getPc() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getPc() : JSONObject.NULL);
                    uidDataJson.put("po", BeneficiaryAadhaarData.getUidData().getPoa().getPo() != null ? BeneficiaryAadhaarData.getUidData().getPoa().getPo() : JSONObject.NULL);

                    // Attached only after every field is in, so a failure part-way leaves no
                    // uidData key rather than a partial one.
                    json.put("uidData", uidDataJson);
                } else {
                    // A response without uidData still carries the key, set to JSON null.
                    json.put("uidData", JSONObject.NULL);
                }

            } else {
                // This key follows the Java field's capitalisation, not the key getFullJson uses
                // one level up. For example, getFullJson then yields "beneficiaryAadhaarData":
                // {"BeneficiaryAadhaarData": null}.
                json.put("BeneficiaryAadhaarData", JSONObject.NULL);
            }

        } catch (Exception e) {
            Log.e("BeneficiaryAadhaarData", "getBeneficiaryAadhaarDataJson() error: " + e.getMessage());
        }
        return json;
    }

    /**
     * Combines the farming object, with its nested ration-card data, and the KYC object under two
     * keys. Both sub-builders catch their own exceptions and always return an object, so both keys
     * are present even when a part failed. Right after clear, the result is {"naturalFarming": {},
     * "beneficiaryAadhaarData": {"BeneficiaryAadhaarData": null}}.
     */
    public JSONObject getFullJson() {
        JSONObject mainJson = new JSONObject();
        try {
            // The farming object is the only place the ration-card identifiers reach this combined
            // JSON.
            mainJson.put("naturalFarming", getNaturalFarmingDataJson());
            mainJson.put("beneficiaryAadhaarData", getBeneficiaryAadhaarDataJson());

        } catch (Exception e) {
            // Failures here are logged under a tag unlike the other methods' tags, so a log search
            // by class name will not find them.
            Log.e("PatientHistoryPojo", "getFullJson Issue: " + e.getMessage());
        }
        return mainJson;
    }
}
