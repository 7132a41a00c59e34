/*
 * Describes the beneficiary named in a HimCare request: URN, name, age, gender, family and
 * dependent ids, an encrypted UID, contact number and ration card number, all as strings with
 * plain getters and setters. Nothing here parses, validates or decrypts them.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.modal.response;

import java.io.Serializable;

public class BeneficiaryDetails implements Serializable {

    private String urn;
    private String beneficiaryName;
    /**
     * Age is text, so values such as "45" or "" pass through unchanged, with no numeric check.
     */
    private String beneficiaryAge;
    private String beneficiaryGender;
    /**
     * These have the same names as the familyId and dependentId that SurveyObjectHimcare puts in
     * its JSON.
     */
    private String familyId;
    private String dependentId;
    /**
     * The UID is held exactly as received; this class never decrypts it.
     */
    private String uidEncrypted;
    private String beneficiaryContactNo;
    /**
     * The ration card number is a String, so leading zeros survive.
     */
    private String rationCardNumber;

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryAge() {
        return beneficiaryAge;
    }

    public void setBeneficiaryAge(String beneficiaryAge) {
        this.beneficiaryAge = beneficiaryAge;
    }

    public String getBeneficiaryGender() {
        return beneficiaryGender;
    }

    public void setBeneficiaryGender(String beneficiaryGender) {
        this.beneficiaryGender = beneficiaryGender;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getDependentId() {
        return dependentId;
    }

    public void setDependentId(String dependentId) {
        this.dependentId = dependentId;
    }

    public String getUidEncrypted() {
        return uidEncrypted;
    }

    public void setUidEncrypted(String uidEncrypted) {
        this.uidEncrypted = uidEncrypted;
    }

    public String getBeneficiaryContactNo() {
        return beneficiaryContactNo;
    }

    public void setBeneficiaryContactNo(String beneficiaryContactNo) {
        this.beneficiaryContactNo = beneficiaryContactNo;
    }

    public String getRationCardNumber() {
        return rationCardNumber;
    }

    public void setRationCardNumber(String rationCardNumber) {
        this.rationCardNumber = rationCardNumber;
    }

}
