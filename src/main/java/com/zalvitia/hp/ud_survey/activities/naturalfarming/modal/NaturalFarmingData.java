/*
 * Holds one survey record as a flat, mutable bean. Each getter returns its field as stored, and
 * each setter stores its argument with no validation, conversion or cross-field check. toString
 * joins every field into one debug string. Nothing is computed inside the class, so related values
 * stay consistent only if the code filling the bean sets them together: the land totals and their
 * percentage, and the two gender fields. Every field uses a boxed type or String, so a field left
 * unset reads back as null.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.modal;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives the version
 * from the class structure. Adding, removing, renaming or retyping any field changes that value,
 * and instances serialized earlier then fail to deserialize with InvalidClassException. Every
 * field is a String or a boxed number, and those types are serializable, so no field blocks
 * serialization.
 */
public class NaturalFarmingData implements Serializable {
    /**
     * Boxed Long rather than long, so an unset serial number is null. Unboxing it into a
     * primitive, as in long n = getSerialNo(), throws NullPointerException until a value has been
     * set.
     */
    private Long serialNo;
    private String spnfNo;
    /**
     * Integer rather than int, so a missing value (null) stays distinct from 0.
     */
    private Integer star;
    private String name;
    private String guardianName;
    private String category;
    /**
     * Stored as a number, so leading zeros in the entered digits are not kept: input typed as
     * 09876543210 is stored and printed as 9876543210. Long accepts up to 19 digits, so any length
     * rule must be enforced where the value is parsed, not here.
     */
    private Long mobile;
    /**
     * Same numeric storage as mobile: leading zeros vanish and null means not set.
     */
    private Long aadhaar;
    /**
     * Kept apart from genderEnglish, and each has its own setter, so nothing here keeps the two in
     * step or checks that one translates the other.
     */
    private String gender;
    private String districtName;
    private String blockName;
    private String panchayatName;
    private String villageName;
    /**
     * Double, so fractional areas such as 2.5 are kept. Sums of such values can print with binary
     * rounding noise, for example 0.1 + 0.2 shows as 0.30000000000000004.
     */
    private Double totalBeega;
    /**
     * Not checked against totalBeega, so a value larger than the total, a negative value or NaN is
     * accepted as given.
     */
    private Double totalLandUnderSpnf;
    /**
     * A String, not a number, and never derived from totalLandUnderSpnf or totalBeega inside this
     * class. Whatever text the caller sets, for instance "50" or "50%", is returned and printed
     * unchanged, so it can disagree with the two Double fields.
     */
    private String totalLandUnderSpnfPercent;
    /**
     * Crop fields are free text with no fixed set of values, so grouping records by crop depends
     * on callers using identical spelling and case.
     */
    private String cropType;
    private String crop;
    private String associatedCrops;
    /**
     * Kept as text with no parsing, so no date format is enforced. Sorting on this field orders
     * the text, not the dates: "10-01" sorts before "9-01".
     */
    private String sowingDate;
    /**
     * The quantity fields are Strings, so units or non-numeric text pass through untouched, and
     * any arithmetic needs parsing by the caller.
     */
    private String estimatedQuantity;
    private String marketQuantity;
    /**
     * This field and the practice fields after it are plain Strings with no allowed set of
     * answers; any text, an empty string or null is stored as given.
     */
    private String beejamrit;
    private String jeevamrit;
    private String ghanJeevamrit;
    private String mulching;
    private String vaapsa;
    private String spnfExperience;
    private String mixedCropWithPulses;
    /**
     * The three cow fields are Strings rather than numbers, so whether they hold a count or a
     * yes/no answer is decided by the code that fills them.
     */
    private String desiCow;
    private String crossBreedCow;
    private String foreignCow;
    private String participatedInTraining;
    private String selfPreparedSpnfInputsUsed;
    private String khatthiLassi;
    private String saptadhanyaAnkurArak;
    private String nimastra;
    private String agniastraBrahmastraDashparni;
    private String separateStorageForSpnfProducts;
    /**
     * Each useOf field is independent, so a record may mark both organic and chemical inputs; no
     * rule here excludes one from the other.
     */
    private String useOfBiofertilizers;
    private String useOfBiopesticides;
    private String useOfOrganicFertilizer;
    private String useOfVermicompost;
    private String useOfChemicalFertilizers;
    private String useOfFungicide;
    private String useOfInsecticide;
    private String useOfHerbicide;
    /**
     * Set independently of gender; see that field.
     */
    private String genderEnglish;
    /**
     * One String per information source, so several sources can be set on the same record; nothing
     * makes them exclusive.
     */
    private String sourceFacebook;
    private String sourceYoutube;
    private String sourceSubhashPalekarProgram;
    private String sourceAtmBtmProgram;
    private String sourceNewspaper;
    private String sourceRadioTv;
    private String fromOtherSource;

    /**
     * These trailing fields behave like the rest: plain Strings, null until set, and appended last
     * in toString.
     */
    private String cowShedLining;
    private String assistanceForDesiCow;
    private String drums;
    private String resourceCenter;
    /**
     * Unrelated in code to totalLandUnderSpnf, which is a Double; the two can hold different
     * values for the same record.
     */
    private String agriculturalLandUnderSpnf;

    /**
     * Returns the boxed value, so callers must handle null before doing arithmetic.
     */
    public Long getSerialNo() {
        return serialNo;
    }

    /**
     * Stores the reference with no check, so passing null clears a value set earlier.
     */
    public void setSerialNo(Long serialNo) {
        this.serialNo = serialNo;
    }

    public String getSpnfNo() {
        return spnfNo;
    }

    public void setSpnfNo(String spnfNo) {
        this.spnfNo = spnfNo;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Compare returned Long values with equals, not ==. == compares object identity and matches
     * equal numbers reliably only inside the cached range -128 to 127, so two equal mobile numbers
     * would usually compare unequal.
     */
    public Long getMobile() {
        return mobile;
    }

    public void setMobile(Long mobile) {
        this.mobile = mobile;
    }

    /**
     * Same comparison rule as getMobile applies to this Long.
     */
    public Long getAadhaar() {
        return aadhaar;
    }

    public void setAadhaar(Long aadhaar) {
        this.aadhaar = aadhaar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getPanchayatName() {
        return panchayatName;
    }

    public void setPanchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    /**
     * Returns exactly what setTotalBeega stored, with no unit conversion or rounding.
     */
    public Double getTotalBeega() {
        return totalBeega;
    }

    public void setTotalBeega(Double totalBeega) {
        this.totalBeega = totalBeega;
    }

    public Double getTotalLandUnderSpnf() {
        return totalLandUnderSpnf;
    }

    public void setTotalLandUnderSpnf(Double totalLandUnderSpnf) {
        this.totalLandUnderSpnf = totalLandUnderSpnf;
    }

    /**
     * Returns the stored text, not a computed ratio, so it is not updated when either land total
     * changes.
     */
    public String getTotalLandUnderSpnfPercent() {
        return totalLandUnderSpnfPercent;
    }

    public void setTotalLandUnderSpnfPercent(String totalLandUnderSpnfPercent) {
        this.totalLandUnderSpnfPercent = totalLandUnderSpnfPercent;
    }

    public String getCropType() {
        return cropType;
    }

    public void setCropType(String cropType) {
        this.cropType = cropType;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getAssociatedCrops() {
        return associatedCrops;
    }

    public void setAssociatedCrops(String associatedCrops) {
        this.associatedCrops = associatedCrops;
    }

    /**
     * Returns the raw text; callers must parse it themselves and handle a malformed or null value.
     */
    public String getSowingDate() {
        return sowingDate;
    }

    public void setSowingDate(String sowingDate) {
        this.sowingDate = sowingDate;
    }

    public String getEstimatedQuantity() {
        return estimatedQuantity;
    }

    public void setEstimatedQuantity(String estimatedQuantity) {
        this.estimatedQuantity = estimatedQuantity;
    }

    public String getMarketQuantity() {
        return marketQuantity;
    }

    public void setMarketQuantity(String marketQuantity) {
        this.marketQuantity = marketQuantity;
    }

    public String getBeejamrit() {
        return beejamrit;
    }

    public void setBeejamrit(String beejamrit) {
        this.beejamrit = beejamrit;
    }

    public String getJeevamrit() {
        return jeevamrit;
    }

    public void setJeevamrit(String jeevamrit) {
        this.jeevamrit = jeevamrit;
    }

    public String getGhanJeevamrit() {
        return ghanJeevamrit;
    }

    public void setGhanJeevamrit(String ghanJeevamrit) {
        this.ghanJeevamrit = ghanJeevamrit;
    }

    public String getMulching() {
        return mulching;
    }

    public void setMulching(String mulching) {
        this.mulching = mulching;
    }

    public String getVaapsa() {
        return vaapsa;
    }

    public void setVaapsa(String vaapsa) {
        this.vaapsa = vaapsa;
    }

    public String getSpnfExperience() {
        return spnfExperience;
    }

    public void setSpnfExperience(String spnfExperience) {
        this.spnfExperience = spnfExperience;
    }

    public String getMixedCropWithPulses() {
        return mixedCropWithPulses;
    }

    public void setMixedCropWithPulses(String mixedCropWithPulses) {
        this.mixedCropWithPulses = mixedCropWithPulses;
    }

    public String getDesiCow() {
        return desiCow;
    }

    public void setDesiCow(String desiCow) {
        this.desiCow = desiCow;
    }

    public String getCrossBreedCow() {
        return crossBreedCow;
    }

    public void setCrossBreedCow(String crossBreedCow) {
        this.crossBreedCow = crossBreedCow;
    }

    public String getForeignCow() {
        return foreignCow;
    }

    public void setForeignCow(String foreignCow) {
        this.foreignCow = foreignCow;
    }

    public String getParticipatedInTraining() {
        return participatedInTraining;
    }

    public void setParticipatedInTraining(String participatedInTraining) {
        this.participatedInTraining = participatedInTraining;
    }

    public String getSelfPreparedSpnfInputsUsed() {
        return selfPreparedSpnfInputsUsed;
    }

    public void setSelfPreparedSpnfInputsUsed(String selfPreparedSpnfInputsUsed) {
        this.selfPreparedSpnfInputsUsed = selfPreparedSpnfInputsUsed;
    }

    public String getKhatthiLassi() {
        return khatthiLassi;
    }

    public void setKhatthiLassi(String khatthiLassi) {
        this.khatthiLassi = khatthiLassi;
    }

    public String getSaptadhanyaAnkurArak() {
        return saptadhanyaAnkurArak;
    }

    public void setSaptadhanyaAnkurArak(String saptadhanyaAnkurArak) {
        this.saptadhanyaAnkurArak = saptadhanyaAnkurArak;
    }

    public String getNimastra() {
        return nimastra;
    }

    public void setNimastra(String nimastra) {
        this.nimastra = nimastra;
    }

    public String getAgniastraBrahmastraDashparni() {
        return agniastraBrahmastraDashparni;
    }

    public void setAgniastraBrahmastraDashparni(String agniastraBrahmastraDashparni) {
        this.agniastraBrahmastraDashparni = agniastraBrahmastraDashparni;
    }

    public String getSeparateStorageForSpnfProducts() {
        return separateStorageForSpnfProducts;
    }

    public void setSeparateStorageForSpnfProducts(String separateStorageForSpnfProducts) {
        this.separateStorageForSpnfProducts = separateStorageForSpnfProducts;
    }

    public String getUseOfBiofertilizers() {
        return useOfBiofertilizers;
    }

    public void setUseOfBiofertilizers(String useOfBiofertilizers) {
        this.useOfBiofertilizers = useOfBiofertilizers;
    }

    public String getUseOfBiopesticides() {
        return useOfBiopesticides;
    }

    public void setUseOfBiopesticides(String useOfBiopesticides) {
        this.useOfBiopesticides = useOfBiopesticides;
    }

    public String getUseOfOrganicFertilizer() {
        return useOfOrganicFertilizer;
    }

    public void setUseOfOrganicFertilizer(String useOfOrganicFertilizer) {
        this.useOfOrganicFertilizer = useOfOrganicFertilizer;
    }

    public String getUseOfVermicompost() {
        return useOfVermicompost;
    }

    public void setUseOfVermicompost(String useOfVermicompost) {
        this.useOfVermicompost = useOfVermicompost;
    }

    public String getUseOfChemicalFertilizers() {
        return useOfChemicalFertilizers;
    }

    public void setUseOfChemicalFertilizers(String useOfChemicalFertilizers) {
        this.useOfChemicalFertilizers = useOfChemicalFertilizers;
    }

    public String getUseOfFungicide() {
        return useOfFungicide;
    }

    public void setUseOfFungicide(String useOfFungicide) {
        this.useOfFungicide = useOfFungicide;
    }

    public String getUseOfInsecticide() {
        return useOfInsecticide;
    }

    public void setUseOfInsecticide(String useOfInsecticide) {
        this.useOfInsecticide = useOfInsecticide;
    }

    public String getUseOfHerbicide() {
        return useOfHerbicide;
    }

    public void setUseOfHerbicide(String useOfHerbicide) {
        this.useOfHerbicide = useOfHerbicide;
    }

    public String getGenderEnglish() {
        return genderEnglish;
    }

    public void setGenderEnglish(String genderEnglish) {
        this.genderEnglish = genderEnglish;
    }

    public String getSourceFacebook() {
        return sourceFacebook;
    }

    public void setSourceFacebook(String sourceFacebook) {
        this.sourceFacebook = sourceFacebook;
    }

    public String getSourceYoutube() {
        return sourceYoutube;
    }

    public void setSourceYoutube(String sourceYoutube) {
        this.sourceYoutube = sourceYoutube;
    }

    public String getSourceSubhashPalekarProgram() {
        return sourceSubhashPalekarProgram;
    }

    public void setSourceSubhashPalekarProgram(String sourceSubhashPalekarProgram) {
        this.sourceSubhashPalekarProgram = sourceSubhashPalekarProgram;
    }

    public String getSourceAtmBtmProgram() {
        return sourceAtmBtmProgram;
    }

    public void setSourceAtmBtmProgram(String sourceAtmBtmProgram) {
        this.sourceAtmBtmProgram = sourceAtmBtmProgram;
    }

    public String getSourceNewspaper() {
        return sourceNewspaper;
    }

    public void setSourceNewspaper(String sourceNewspaper) {
        this.sourceNewspaper = sourceNewspaper;
    }

    public String getSourceRadioTv() {
        return sourceRadioTv;
    }

    public void setSourceRadioTv(String sourceRadioTv) {
        this.sourceRadioTv = sourceRadioTv;
    }

    public String getFromOtherSource() {
        return fromOtherSource;
    }

    public void setFromOtherSource(String fromOtherSource) {
        this.fromOtherSource = fromOtherSource;
    }

    public String getCowShedLining() {
        return cowShedLining;
    }

    public void setCowShedLining(String cowShedLining) {
        this.cowShedLining = cowShedLining;
    }

    public String getAssistanceForDesiCow() {
        return assistanceForDesiCow;
    }

    public void setAssistanceForDesiCow(String assistanceForDesiCow) {
        this.assistanceForDesiCow = assistanceForDesiCow;
    }

    public String getDrums() {
        return drums;
    }

    public void setDrums(String drums) {
        this.drums = drums;
    }

    public String getResourceCenter() {
        return resourceCenter;
    }

    public void setResourceCenter(String resourceCenter) {
        this.resourceCenter = resourceCenter;
    }

    public String getAgriculturalLandUnderSpnf() {
        return agriculturalLandUnderSpnf;
    }

    public void setAgriculturalLandUnderSpnf(String agriculturalLandUnderSpnf) {
        this.agriculturalLandUnderSpnf = agriculturalLandUnderSpnf;
    }

    /**
     * Builds the text by plain concatenation in declaration order. String fields are wrapped in
     * single quotes and numeric fields are not, so a null String prints as name='null' while a
     * null number prints as mobile=null. A new field appears here only if it is added to this
     * method by hand.
     */
    @Override
    public String toString() {
        // The output contains every field, including name, mobile and aadhaar, so anything that
        // logs or displays this string exposes those values too.
        return "NaturalFarmingData{" +
                "serialNo=" + serialNo +
                ", spnfNo='" + spnfNo + '\'' +
                ", star=" + star +
                ", name='" + name + '\'' +
                ", guardianName='" + guardianName + '\'' +
                ", category='" + category + '\'' +
                ", mobile=" + mobile +
                ", aadhaar=" + aadhaar +
                ", gender='" + gender + '\'' +
                ", districtName='" + districtName + '\'' +
                ", blockName='" + blockName + '\'' +
                ", panchayatName='" + panchayatName + '\'' +
                ", villageName='" + villageName + '\'' +
                ", totalBeega=" + totalBeega +
                ", totalLandUnderSpnf=" + totalLandUnderSpnf +
                ", totalLandUnderSpnfPercent='" + totalLandUnderSpnfPercent + '\'' +
                ", cropType='" + cropType + '\'' +
                ", crop='" + crop + '\'' +
                ", associatedCrops='" + associatedCrops + '\'' +
                ", sowingDate='" + sowingDate + '\'' +
                ", estimatedQuantity='" + estimatedQuantity + '\'' +
                ", marketQuantity='" + marketQuantity + '\'' +
                ", beejamrit='" + beejamrit + '\'' +
                ", jeevamrit='" + jeevamrit + '\'' +
                ", ghanJeevamrit='" + ghanJeevamrit + '\'' +
                ", mulching='" + mulching + '\'' +
                ", vaapsa='" + vaapsa + '\'' +
                ", spnfExperience='" + spnfExperience + '\'' +
                ", mixedCropWithPulses='" + mixedCropWithPulses + '\'' +
                ", desiCow='" + desiCow + '\'' +
                ", crossBreedCow='" + crossBreedCow + '\'' +
                ", foreignCow='" + foreignCow + '\'' +
                ", participatedInTraining='" + participatedInTraining + '\'' +
                ", selfPreparedSpnfInputsUsed='" + selfPreparedSpnfInputsUsed + '\'' +
                ", khatthiLassi='" + khatthiLassi + '\'' +
                ", saptadhanyaAnkurArak='" + saptadhanyaAnkurArak + '\'' +
                ", nimastra='" + nimastra + '\'' +
                ", agniastraBrahmastraDashparni='" + agniastraBrahmastraDashparni + '\'' +
                ", separateStorageForSpnfProducts='" + separateStorageForSpnfProducts + '\'' +
                ", useOfBiofertilizers='" + useOfBiofertilizers + '\'' +
                ", useOfBiopesticides='" + useOfBiopesticides + '\'' +
                ", useOfOrganicFertilizer='" + useOfOrganicFertilizer + '\'' +
                ", useOfVermicompost='" + useOfVermicompost + '\'' +
                ", useOfChemicalFertilizers='" + useOfChemicalFertilizers + '\'' +
                ", useOfFungicide='" + useOfFungicide + '\'' +
                ", useOfInsecticide='" + useOfInsecticide + '\'' +
                ", useOfHerbicide='" + useOfHerbicide + '\'' +
                ", genderEnglish='" + genderEnglish + '\'' +
                ", sourceFacebook='" + sourceFacebook + '\'' +
                ", sourceYoutube='" + sourceYoutube + '\'' +
                ", sourceSubhashPalekarProgram='" + sourceSubhashPalekarProgram + '\'' +
                ", sourceAtmBtmProgram='" + sourceAtmBtmProgram + '\'' +
                ", sourceNewspaper='" + sourceNewspaper + '\'' +
                ", sourceRadioTv='" + sourceRadioTv + '\'' +
                ", fromOtherSource='" + fromOtherSource + '\'' +
                ", cowShedLining='" + cowShedLining + '\'' +
                ", assistanceForDesiCow='" + assistanceForDesiCow + '\'' +
                ", drums='" + drums + '\'' +
                ", resourceCenter='" + resourceCenter + '\'' +
                ", agriculturalLandUnderSpnf='" + agriculturalLandUnderSpnf + '\'' +
                '}';
    }
}
