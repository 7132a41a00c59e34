/*
 * Collects one member's record: text fields for names, flags, address, mobile, birth date and ID
 * number, a boxed number, and an attached KycResData object. Only getters and setters touch this
 * state, with no checks, so every field is null until assigned.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.Serializable;

/**
 * Serializing an instance also writes kycResData. That succeeds only if a non-null KycResData is
 * itself serializable; otherwise writeObject throws NotSerializableException.
 */
public class ParivarMemberDetails implements Serializable {

    private String Head;
    private Long ParivarNo;
    /**
     * This flag and HimParivarEKYCVerified are Strings, so their meaning rests on the text a
     * caller stores, not on a boolean.
     */
    private String EKYCVerified;
    private String HimMemberId;


    private String M_NameinEnglish;
    private String M_Name;

    private String  HimParivarEKYCVerified;
    private String Address;
    private String  FamilyMobileNo;
    private String  DOB;
    private String AdharNumber;

    private KycResData kycResData;

    public String getHimMemberId() {
        return HimMemberId;
    }

    public void setHimMemberId(String himMemberId) {
        HimMemberId = himMemberId;
    }

    public KycResData getKycResData() {
        return kycResData;
    }

    public void setKycResData(KycResData kycResData) {
        this.kycResData = kycResData;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getFamilyMobileNo() {
        return FamilyMobileNo;
    }

    public void setFamilyMobileNo(String familyMobileNo) {
        FamilyMobileNo = familyMobileNo;
    }

    public String getDOB() {
        return DOB;
    }

    /**
     * The parameter has the same name as the field, so this. is needed here. The other setters
     * take differently cased parameter names and assign the capitalised field directly.
     */
    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getAdharNumber() {
        return AdharNumber;
    }

    public void setAdharNumber(String adharNumber) {
        AdharNumber = adharNumber;
    }

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    public Long getParivarNo() {
        return ParivarNo;
    }

    public void setParivarNo(Long parivarNo) {
        ParivarNo = parivarNo;
    }



    public String getEKYCVerified() {
        return EKYCVerified;
    }

    public void setEKYCVerified(String EKYCVerified) {
        this.EKYCVerified = EKYCVerified;
    }

    public String getM_NameinEnglish() {
        return M_NameinEnglish;
    }

    public void setM_NameinEnglish(String m_NameinEnglish) {
        M_NameinEnglish = m_NameinEnglish;
    }

    public String getM_Name() {
        return M_Name;
    }

    public void setM_Name(String m_Name) {
        M_Name = m_Name;
    }

    public String getHimParivarEKYCVerified() {
        return HimParivarEKYCVerified;
    }

    public void setHimParivarEKYCVerified(String himParivarEKYCVerified) {
        HimParivarEKYCVerified = himParivarEKYCVerified;
    }

    /**
     * Lists every field except HimMemberId. kycResData is rendered through its own toString, and
     * unset text fields print as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "ParivarMemberDetails{" +
                "Head='" + Head + '\'' +
                ", ParivarNo=" + ParivarNo +
                ", EKYCVerified='" + EKYCVerified + '\'' +
                ", M_NameinEnglish='" + M_NameinEnglish + '\'' +
                ", M_Name='" + M_Name + '\'' +
                ", HimParivarEKYCVerified='" + HimParivarEKYCVerified + '\'' +
                ", Address='" + Address + '\'' +
                ", FamilyMobileNo='" + FamilyMobileNo + '\'' +
                ", DOB='" + DOB + '\'' +
                ", AdharNumber='" + AdharNumber + '\'' +
                ", kycResData=" + kycResData +
                '}';
    }
}
