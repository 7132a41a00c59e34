/*
 * A serializable record for one family member. It holds personal details and the district, block,
 * panchayat and village, each as an id string plus a name. Identity rests on just two fields:
 * equals and hashCode use only the member name and Aadhaar number, so collections treat copies
 * with the same pair as one member whatever their other fields say. toString returns the bare
 * name, which is what an ArrayAdapter row or spinner shows for it.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model;

import java.io.Serializable;
import java.util.Objects;

public class MemberDetails implements Serializable {

    private String memberName;
    private String relationName;
    private String dateOfBirth;
    private String gender;
    private String casteCategory;
    private String address;
    private String aadhaarNumber;
    private String mobileNumber;
    private String maritalStatus;
    private String occupation;
    /**
     * The location ids are kept as strings, unlike the int codes in the eparivar location classes.
     * Comparing one with the other needs a conversion on one side.
     */
    private String districtId;
    private String district;
    private String blockId;
    private String block;
    private String panchayatId;
    private String panchayatName;
    private String villageId;
    private String villageName;
    /**
     * This defaults to false, so a member whose eKYC flag was never set reads as not done.
     */
    private boolean ekycStatus;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCasteCategory() {
        return casteCategory;
    }

    public void setCasteCategory(String casteCategory) {
        this.casteCategory = casteCategory;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getPanchayatId() {
        return panchayatId;
    }

    public void setPanchayatId(String panchayatId) {
        this.panchayatId = panchayatId;
    }

    public String getPanchayatName() {
        return panchayatName;
    }

    public void setPanchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public boolean isEkycStatus() {
        return ekycStatus;
    }

    public void setEkycStatus(boolean ekycStatus) {
        this.ekycStatus = ekycStatus;
    }

    /** The same member: the same name and Aadhaar number (the family's members come once for each of its meters). */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain
        // MemberDetails, even when both the name and the Aadhaar number match.
        if (o == null || getClass() != o.getClass()) return false;
        MemberDetails that = (MemberDetails) o;
        // Objects.equals treats two nulls as equal. Two members with no name and no Aadhaar number
        // therefore compare equal. Likewise, Asha/X with gender F and Asha/X with gender M are the
        // same member here, and a HashSet keeps only the first one added.
        return Objects.equals(memberName, that.memberName) && Objects.equals(aadhaarNumber, that.aadhaarNumber);
    }

    @Override
    public int hashCode() {
        // This hashes exactly the two fields that equals compares. That keeps equal members in the
        // same hash bucket, and any field later added to equals must be added here too.
        return Objects.hash(memberName, aadhaarNumber);
    }

    @Override
    public String toString() {
        // This may return null when the name was never set, because the field itself is returned
        // as is.
        return memberName;
    }
}
