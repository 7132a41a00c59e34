/*
 * Holds one family member's record field by field, with ids as Long, flags as Boolean and
 * everything else, dates and Aadhaar number included, as plain text. Most fields have only a
 * setter; getters exist for the two ids, the English name, date of birth, gender and Aadhaar
 * number, so other code can fill the whole record but read back only those six. Being
 * Serializable, an instance can travel in an Intent extra or Bundle between screens. No field is
 * checked or converted here.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;

/** A member of a Him Parivar family as the HimParivar services return it (the earlier eKYC check). */
public class HimParivarObject implements Serializable {

    /**
     * Boxed Long, so a missing id stays null and is not confused with 0.
     */
    private Long himParivarId;
    private Long himMemberId;
    private String memberNameEnglish;
    /**
     * Has a setter but no getter, so the Hindi name can be stored yet not read back through this
     * class.
     */
    private String memberNameHindi;
    /**
     * Kept as received text; no date parsing or format check happens in this class.
     */
    private String dateOfBirth;
    private String rationCardNo;
    private String address;
    private String houseNumber;
    private String mobileNumber;
    private String category;
    private String subCategory;
    private String educationLevel;
    private String profession;
    private String relation;
    private String relativeName;
    private String gender;
    private String memberStatus;
    /**
     * Stored as text exactly as set, with no numeric conversion or length check here.
     */
    private String aadhaarNumber;
    private String districtName;
    private String blockName;
    private String tehsilName;
    /**
     * Boolean rather than boolean, so true, false and never set (null) stay three separate states;
     * it has no getter.
     */
    private Boolean headOfFamily;
    private String villageName;
    private String panchayatName;
    /**
     * Like headOfFamily, set-only and null until a value is given.
     */
    private Boolean ekyc;

    public Long getHimParivarId() {
        return himParivarId;
    }

    public void setHimParivarId(Long himParivarId) {
        this.himParivarId = himParivarId;
    }

    public Long getHimMemberId() {
        return himMemberId;
    }

    public void setHimMemberId(Long himMemberId) {
        this.himMemberId = himMemberId;
    }

    public String getMemberNameEnglish() {
        return memberNameEnglish;
    }

    public void setMemberNameEnglish(String memberNameEnglish) {
        this.memberNameEnglish = memberNameEnglish;
    }

    public void setMemberNameHindi(String memberNameHindi) {
        this.memberNameHindi = memberNameHindi;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setRationCardNo(String rationCardNo) {
        this.rationCardNo = rationCardNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setEducationLevel(String educationLevel) {
        this.educationLevel = educationLevel;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRelativeName(String relativeName) {
        this.relativeName = relativeName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setTehsilName(String tehsilName) {
        this.tehsilName = tehsilName;
    }

    public void setHeadOfFamily(Boolean headOfFamily) {
        this.headOfFamily = headOfFamily;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setPanchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    public void setEkyc(Boolean ekyc) {
        this.ekyc = ekyc;
    }
}
