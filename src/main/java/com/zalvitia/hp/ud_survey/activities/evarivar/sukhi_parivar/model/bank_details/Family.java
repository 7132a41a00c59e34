/*
 * Holds one surveyed family as a serializable value: its address, family number, head-of-family
 * details and a list of Member objects, each set and read through plain accessors. No field is
 * derived from or checked against another, so memberCount and the head-of-family values do not
 * follow the members list; callers keep them in step.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Family implements Serializable {

    private String address;
    /**
     * Starts as an empty ArrayList, so a new Family returns a non-null list, but setMembers can
     * replace it with any list, including null.
     */
    private List<Member> members = new ArrayList<>();
    private long parivarNo;
    /**
     * Stored apart from members, and setting one never updates the other: a family holding three
     * Member entries still reports 0 until setMemberCount is called.
     */
    private int memberCount; // number of members


    private String headOfFamily;
    private String headOfFamilyGender;
    private String headOfFamilyMFhname;
    private String headOfFamilyDateOfBirth;
    private String headOfFamilyRelationHindi;
    private String headOfFamilyRelationEnglish;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored list itself, so adding to it changes this Family without a call to
     * setMembers.
     */
    public java.util.List<Member> getMembers() {
        return members;
    }

    public void setMembers(java.util.List<Member> members) {
        this.members = members;
    }

    public long getParivarNo() {
        return parivarNo;
    }

    public void setParivarNo(long parivarNo) {
        this.parivarNo = parivarNo;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getHeadOfFamily() {
        return headOfFamily;
    }

    public void setHeadOfFamily(String headOfFamily) {
        this.headOfFamily = headOfFamily;
    }

    public String getHeadOfFamilyGender() {
        return headOfFamilyGender;
    }

    public void setHeadOfFamilyGender(String headOfFamilyGender) {
        this.headOfFamilyGender = headOfFamilyGender;
    }

    public String getHeadOfFamilyMFhname() {
        return headOfFamilyMFhname;
    }

    public void setHeadOfFamilyMFhname(String headOfFamilyMFhname) {
        this.headOfFamilyMFhname = headOfFamilyMFhname;
    }

    public String getHeadOfFamilyDateOfBirth() {
        return headOfFamilyDateOfBirth;
    }

    public void setHeadOfFamilyDateOfBirth(String headOfFamilyDateOfBirth) {
        this.headOfFamilyDateOfBirth = headOfFamilyDateOfBirth;
    }

    public String getHeadOfFamilyRelationHindi() {
        return headOfFamilyRelationHindi;
    }

    public void setHeadOfFamilyRelationHindi(String headOfFamilyRelationHindi) {
        this.headOfFamilyRelationHindi = headOfFamilyRelationHindi;
    }

    public String getHeadOfFamilyRelationEnglish() {
        return headOfFamilyRelationEnglish;
    }

    public void setHeadOfFamilyRelationEnglish(String headOfFamilyRelationEnglish) {
        this.headOfFamilyRelationEnglish = headOfFamilyRelationEnglish;
    }

    /**
     * Each member prints through its own toString, and Member does not override it, so members
     * show as class name and hash code rather than their fields. Numbers print bare, while strings
     * are wrapped in single quotes, so a null string appears as 'null'.
     */
    @Override
    public String toString() {
        return "Family{" +
                "address='" + address + '\'' +
                ", members=" + members +
                ", parivarNo=" + parivarNo +
                ", memberCount=" + memberCount +
                ", headOfFamily='" + headOfFamily + '\'' +
                ", headOfFamilyGender='" + headOfFamilyGender + '\'' +
                ", headOfFamilyMFhname='" + headOfFamilyMFhname + '\'' +
                ", headOfFamilyDateOfBirth='" + headOfFamilyDateOfBirth + '\'' +
                ", headOfFamilyRelationHindi='" + headOfFamilyRelationHindi + '\'' +
                ", headOfFamilyRelationEnglish='" + headOfFamilyRelationEnglish + '\'' +
                '}';
    }
}
