/*
 * Holds one member of the panchayat family list as a bean, Serializable so it can be passed
 * between screens. Every field is a String, including the date, the flags and the numbers. id,
 * memberNo, parivarNo and ekycVerifiedSurveyApp can be set but not read back.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model;

import java.io.Serializable;

/** A family member as the panchayat's family list gives it. */
public class MemberPojo implements Serializable {

    private String id;
    private String memberNo;
    private String mname;
    private String mfhname;
    private String gender;
    /**
     * dob is stored as text and never parsed as a date.
     */
    private String dob;
    private String relation;
    /**
     * head is a String, not a boolean, so any test on it must compare against the exact text the
     * source sends.
     */
    private String head;
    /**
     * The Aadhaar number is text, so leading zeros and spacing are kept as given.
     */
    private String adharNumber;
    private String mobileNo;
    private String address;
    private String houseNumber;
    private String tehsil;
    /**
     * Both parivarNo and parivarNoOld are kept, but only the old one has a getter.
     */
    private String parivarNo;
    private String parivarNoOld;
    /**
     * himMemberId is a String here but a long in HimMemberDetailPojo, so matching the two needs a
     * conversion.
     */
    private String himMemberId;
    /**
     * verified is text as well, so it is checked by string comparison rather than as a boolean.
     */
    private String verified;
    private String ekycVerifiedSurveyApp;

    public void setId(String id) { this.id = id; }

    public void setMemberNo(String memberNo) { this.memberNo = memberNo; }

    public String getMname() { return mname; }
    public void setMname(String mname) { this.mname = mname; }

    public String getMfhname() { return mfhname; }
    public void setMfhname(String mfhname) { this.mfhname = mfhname; }

    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }

    public String getDob() { return dob; }
    public void setDob(String dob) { this.dob = dob; }

    public String getRelation() { return relation; }
    public void setRelation(String relation) { this.relation = relation; }

    public String getHead() { return head; }
    public void setHead(String head) { this.head = head; }

    public String getAdharNumber() { return adharNumber; }
    public void setAdharNumber(String adharNumber) { this.adharNumber = adharNumber; }

    public String getMobileNo() { return mobileNo; }
    public void setMobileNo(String mobileNo) { this.mobileNo = mobileNo; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getHouseNumber() { return houseNumber; }
    public void setHouseNumber(String houseNumber) { this.houseNumber = houseNumber; }

    public String getTehsil() { return tehsil; }
    public void setTehsil(String tehsil) { this.tehsil = tehsil; }

    public void setParivarNo(String parivarNo) { this.parivarNo = parivarNo; }

    public String getParivarNoOld() { return parivarNoOld; }
    public void setParivarNoOld(String parivarNoOld) { this.parivarNoOld = parivarNoOld; }

    public String getHimMemberId() { return himMemberId; }
    public void setHimMemberId(String himMemberId) { this.himMemberId = himMemberId; }

    public String getVerified() { return verified; }
    public void setVerified(String verified) { this.verified = verified; }

    public void setEkycVerifiedSurveyApp(String ekycVerifiedSurveyApp) { this.ekycVerifiedSurveyApp = ekycVerifiedSurveyApp; }
}
