/*
 * Holds one family member's record as a serializable value: identity details, relation to the
 * head, Aadhaar number and eKYC flag, bank details, and a status with an optional rejection
 * reason. Every field is plain, with a getter and setter, and no setter validates or derives
 * anything.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details;

import java.io.Serializable;

public class Member implements Serializable {

    private String head;
    private String gender;
    private String mName;
    private String mFhname;
    /**
     * Primitive long, so it reads 0 when never set; nothing here checks that it matches the
     * parivarNo of the Family whose list holds this member.
     */
    private long parivarNo;

    private BankDetails bankDetails;
    private long himmemberId;

    /**
     * Boxed Long, unlike the primitive ids above, so an unset Aadhaar number stays null rather
     * than 0 and must be null-checked before unboxing.
     */
    private Long adhar_number;
    /**
     * Defaults to false; the accessors iseKYC and seteKYC keep the field's lower-case e.
     */
    private boolean eKYC;
    private String dateOfBirth;
    private String relationNameHindi;
    private String relationNameEnglish;
    /**
     * Free text with no set of allowed values checked here; rejectionReason is stored on its own
     * and is not cleared when status changes.
     */
    private String status;
    private String rejectionReason;

    public Long getAdhar_number() {
        return adhar_number;
    }

    public void setAdhar_number(Long adhar_number) {
        this.adhar_number = adhar_number;
    }

    public boolean iseKYC() {
        return eKYC;
    }

    public void seteKYC(boolean eKYC) {
        this.eKYC = eKYC;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmFhname() {
        return mFhname;
    }

    public void setmFhname(String mFhname) {
        this.mFhname = mFhname;
    }

    public long getParivarNo() {
        return parivarNo;
    }

    public void setParivarNo(long parivarNo) {
        this.parivarNo = parivarNo;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(BankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }

    public long getHimmemberId() {
        return himmemberId;
    }

    public void setHimmemberId(long himmemberId) {
        this.himmemberId = himmemberId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getRelationNameHindi() {
        return relationNameHindi;
    }

    public void setRelationNameHindi(String relationNameHindi) {
        this.relationNameHindi = relationNameHindi;
    }

    public String getRelationNameEnglish() {
        return relationNameEnglish;
    }

    public void setRelationNameEnglish(String relationNameEnglish) {
        this.relationNameEnglish = relationNameEnglish;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }
}
