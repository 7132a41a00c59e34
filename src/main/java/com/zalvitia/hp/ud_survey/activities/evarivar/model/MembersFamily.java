/*
 * Holds one member's details in eight plain text fields with no validation or defaults, read and
 * written only through getters and setters. It is Serializable, so Java serialization can carry an
 * instance together with all its fields.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import java.io.Serializable;

public class MembersFamily implements Serializable {

   /**
    * Every field starts null, and no setter checks format or length, so a mobile or date string is
    * stored exactly as given.
    */
   private String aadhaarNumber;
   private String himMemberId;
   private String memberName;
   private String memberDob;
   private String memberGender;
   private String memberMobile;
   /**
    * Kept as a String rather than a boolean, so callers compare text values; it stays null until
    * set.
    */
   private String isMemberEkycVerified;
   private String isMemberAddedVia;

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public String getHimMemberId() {
        return himMemberId;
    }

    public void setHimMemberId(String himMemberId) {
        this.himMemberId = himMemberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberDob() {
        return memberDob;
    }

    public void setMemberDob(String memberDob) {
        this.memberDob = memberDob;
    }

    public String getMemberGender() {
        return memberGender;
    }

    public void setMemberGender(String memberGender) {
        this.memberGender = memberGender;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getIsMemberEkycVerified() {
        return isMemberEkycVerified;
    }

    public void setIsMemberEkycVerified(String isMemberEkycVerified) {
        this.isMemberEkycVerified = isMemberEkycVerified;
    }

    public String getIsMemberAddedVia() {
        return isMemberAddedVia;
    }

    public void setIsMemberAddedVia(String isMemberAddedVia) {
        this.isMemberAddedVia = isMemberAddedVia;
    }

    /**
     * Builds a debug string of all eight fields in declaration order, each quoted. An unset field
     * prints as memberName='null', which reads the same as the text "null" stored in the field.
     */
    @Override
    public String toString() {
        return "MembersFamily{" +
                "aadhaarNumber='" + aadhaarNumber + '\'' +
                ", himMemberId='" + himMemberId + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberDob='" + memberDob + '\'' +
                ", memberGender='" + memberGender + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", isMemberEkycVerified='" + isMemberEkycVerified + '\'' +
                ", isMemberAddedVia='" + isMemberAddedVia + '\'' +
                '}';
    }
}
