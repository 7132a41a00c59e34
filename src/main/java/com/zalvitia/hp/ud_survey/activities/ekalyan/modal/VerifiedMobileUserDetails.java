/*
 * Bundles a verified person's name, father's name and mobile number with the location objects
 * chosen for them: district, block, panchayat, village, tehsil, municipality and ward. Each setter
 * stores the given reference with no checks, so later changes to a passed object show through
 * here. Java serialization of this object also writes each non-null location object, so those
 * types must be serializable too or the write fails.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class VerifiedMobileUserDetails implements Serializable {
    private String name;
    /**
     * A long is used because a 10-digit value such as 9876543210 exceeds int's maximum of
     * 2147483647. As a number, though, it drops leading zeros and reads 0 when unset.
     */
    private long mobile_number;
    private String father_name;

    /**
     * Nothing links these location fields to each other. Any of them can be null, and the class
     * does not check that the block, panchayat or village lies inside the chosen district.
     */
    private DistrictEkalyanPojo districtEkalyanPojo;
    private BlockEkalyanPojo blockEkalyanPojo;
    private PanchayatEkalyanPojo panchayatEkalyanPojo;
    private VillageEkalyanPojo villageEkalyanPojo;
    private BeneficiaryTehsil beneficiaryTehsil;
    private MunicipalityEkalyanPojo municipalityEkalyanPojo;
    private WardEkalyanPojo wardEkalyanPojo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(long mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public DistrictEkalyanPojo getDistrictEkalyanPojo() {
        return districtEkalyanPojo;
    }

    public void setDistrictEkalyanPojo(DistrictEkalyanPojo districtEkalyanPojo) {
        this.districtEkalyanPojo = districtEkalyanPojo;
    }

    public BlockEkalyanPojo getBlockEkalyanPojo() {
        return blockEkalyanPojo;
    }

    public void setBlockEkalyanPojo(BlockEkalyanPojo blockEkalyanPojo) {
        this.blockEkalyanPojo = blockEkalyanPojo;
    }

    public PanchayatEkalyanPojo getPanchayatEkalyanPojo() {
        return panchayatEkalyanPojo;
    }

    public void setPanchayatEkalyanPojo(PanchayatEkalyanPojo panchayatEkalyanPojo) {
        this.panchayatEkalyanPojo = panchayatEkalyanPojo;
    }

    public VillageEkalyanPojo getVillageEkalyanPojo() {
        return villageEkalyanPojo;
    }

    public void setVillageEkalyanPojo(VillageEkalyanPojo villageEkalyanPojo) {
        this.villageEkalyanPojo = villageEkalyanPojo;
    }

    public BeneficiaryTehsil getBeneficiaryTehsil() {
        return beneficiaryTehsil;
    }

    public void setBeneficiaryTehsil(BeneficiaryTehsil beneficiaryTehsil) {
        this.beneficiaryTehsil = beneficiaryTehsil;
    }

    public MunicipalityEkalyanPojo getMunicipalityEkalyanPojo() {
        return municipalityEkalyanPojo;
    }

    public void setMunicipalityEkalyanPojo(MunicipalityEkalyanPojo municipalityEkalyanPojo) {
        this.municipalityEkalyanPojo = municipalityEkalyanPojo;
    }

    public WardEkalyanPojo getWardEkalyanPojo() {
        return wardEkalyanPojo;
    }

    public void setWardEkalyanPojo(WardEkalyanPojo wardEkalyanPojo) {
        this.wardEkalyanPojo = wardEkalyanPojo;
    }

    @Override
    public String toString() {
        // Each nested location object is printed through its own toString, and an unset one prints
        // as null. The result is only as readable as those classes make it.
        return "VerifiedMobileUserDetails{" +
                "name='" + name + '\'' +
                ", mobile_number=" + mobile_number +
                ", father_name='" + father_name + '\'' +
                ", districtEkalyanPojo=" + districtEkalyanPojo +
                ", blockEkalyanPojo=" + blockEkalyanPojo +
                ", panchayatEkalyanPojo=" + panchayatEkalyanPojo +
                ", villageEkalyanPojo=" + villageEkalyanPojo +
                ", beneficiaryTehsil=" + beneficiaryTehsil +
                ", municipalityEkalyanPojo=" + municipalityEkalyanPojo +
                ", wardEkalyanPojo=" + wardEkalyanPojo +
                '}';
    }
}
