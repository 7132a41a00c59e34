/*
 * Carries one family member's details as strings: head flag, eKYC flag, two name forms, address,
 * mobile number, date of birth and Aadhaar number. It also carries the KycResData result tied to
 * that member. It is Serializable, and it has only accessors and a toString.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.Serializable;

public class AddedMemberDetails implements Serializable {
    /**
     * Head and EKYCVerified are Strings, not booleans, so their meaning depends on whatever values
     * callers store.
     */
    private String Head;
    private String EKYCVerified;
    /**
     * Two name fields are kept side by side: M_NameinEnglish and M_Name.
     */
    private String M_NameinEnglish;
    private String M_Name;
    private String Address;
    private String MemberMobileNo;
    /**
     * Date of birth is kept as text with no format enforced here.
     */
    private String DOB;
    private String AdharNumber;


    /**
     * Holds the KYC response object by reference. It is not copied on set or get.
     */
    private KycResData kycResData;

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        // Several setters assign without "this." because the capitalised field names differ from
        // their parameters.
        Head = head;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getMemberMobileNo() {
        return MemberMobileNo;
    }

    public void setMemberMobileNo(String memberMobileNo) {
        MemberMobileNo = memberMobileNo;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getAdharNumber() {
        return AdharNumber;
    }

    public void setAdharNumber(String adharNumber) {
        AdharNumber = adharNumber;
    }

    public KycResData getKycResData() {
        return kycResData;
    }

    public void setKycResData(KycResData kycResData) {
        this.kycResData = kycResData;
    }

    /**
     * The string fields are quoted, while kycResData is added through its own toString, which
     * prints "null" when it is unset.
     */
    @Override
    public String toString() {
        return "AddedMemberDetails{" +
                "Head='" + Head + '\'' +
                ", EKYCVerified='" + EKYCVerified + '\'' +
                ", M_NameinEnglish='" + M_NameinEnglish + '\'' +
                ", M_Name='" + M_Name + '\'' +
                ", Address='" + Address + '\'' +
                ", MemberMobileNo='" + MemberMobileNo + '\'' +
                ", DOB='" + DOB + '\'' +
                ", AdharNumber='" + AdharNumber + '\'' +
                ", kycResData=" + kycResData +
                '}';
    }
}
