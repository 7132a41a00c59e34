/*
 * Holds one HimParivar member as a bean, Serializable so it travels inside HimFamilyResult. The
 * ids are longs, ekyc and headOfFamily are booleans, and the rest are Strings. Both names, the
 * ration card, category, sub-category, education, profession and ekyc have setters but no getters.
 * getDisplayName is the only way to read a name.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model;

import java.io.Serializable;

/** A member of a HimParivar family. */
public class HimMemberDetailPojo implements Serializable {

    /**
     * HimFamilyDetailActivity reads himParivarId from the head to build its subtitle.
     */
    private long himParivarId;
    /**
     * Both ids are primitive longs, so an absent id reads as 0, not null.
     */
    private long himMemberId;
    private String memberNameEnglish;
    private String memberNameHindi;
    /**
     * The date of birth is kept as text, in whatever format it arrived, and is never parsed.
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
     * The Aadhaar number is a String, so leading zeros and spacing are kept exactly as given.
     */
    private String aadhaarNumber;
    /**
     * The flags default to false when unset.
     */
    private boolean ekyc;
    /**
     * headOfFamily decides the HOF badge on the detail screen.
     */
    private boolean headOfFamily;

    /** The English name, or the Hindi one where there is none. */
    public String getDisplayName() {
        // "Blank" means null or whitespace only. For example, an English name of "  " with a Hindi
        // name set returns the Hindi name, and a non-blank English name is returned untrimmed.
        // When both names are blank the result can be null or whitespace.
        return memberNameEnglish == null || memberNameEnglish.trim().isEmpty() ? memberNameHindi : memberNameEnglish;
    }

    public long getHimParivarId() { return himParivarId; }
    public void setHimParivarId(long himParivarId) { this.himParivarId = himParivarId; }

    public long getHimMemberId() { return himMemberId; }
    public void setHimMemberId(long himMemberId) { this.himMemberId = himMemberId; }

    public void setMemberNameEnglish(String memberNameEnglish) { this.memberNameEnglish = memberNameEnglish; }

    public void setMemberNameHindi(String memberNameHindi) { this.memberNameHindi = memberNameHindi; }

    public String getDateOfBirth() { return dateOfBirth; }
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }

    public void setRationCardNo(String rationCardNo) { this.rationCardNo = rationCardNo; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getHouseNumber() { return houseNumber; }
    public void setHouseNumber(String houseNumber) { this.houseNumber = houseNumber; }

    public String getMobileNumber() { return mobileNumber; }
    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }

    public void setCategory(String category) { this.category = category; }

    public void setSubCategory(String subCategory) { this.subCategory = subCategory; }

    public void setEducationLevel(String educationLevel) { this.educationLevel = educationLevel; }

    public void setProfession(String profession) { this.profession = profession; }

    public String getRelation() { return relation; }
    public void setRelation(String relation) { this.relation = relation; }

    public String getRelativeName() { return relativeName; }
    public void setRelativeName(String relativeName) { this.relativeName = relativeName; }

    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }

    public String getMemberStatus() { return memberStatus; }
    public void setMemberStatus(String memberStatus) { this.memberStatus = memberStatus; }

    public String getAadhaarNumber() { return aadhaarNumber; }
    public void setAadhaarNumber(String aadhaarNumber) { this.aadhaarNumber = aadhaarNumber; }

    public void setEkyc(boolean ekyc) { this.ekyc = ekyc; }

    public boolean isHeadOfFamily() { return headOfFamily; }
    public void setHeadOfFamily(boolean headOfFamily) { this.headOfFamily = headOfFamily; }
}
