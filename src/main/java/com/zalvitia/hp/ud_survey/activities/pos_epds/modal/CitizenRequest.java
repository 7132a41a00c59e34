/*
 * Holds one citizen request as plain string fields with getters and setters, and is Serializable
 * so it can be put in an Intent extra or a Bundle.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds.modal;

import java.io.Serializable;

public class CitizenRequest implements Serializable {

    /**
     * Every identifier, including the ration card, Aadhaar and mobile numbers, is a String, so
     * leading zeros and formatting are kept as given.
     */
    private String referenceId;
    private String name;
    private String rationCardNumber;
    private String aadhaarNumber;
    private String mobileNumber;

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRationCardNumber() {
        return rationCardNumber;
    }

    public void setRationCardNumber(String rationCardNumber) {
        this.rationCardNumber = rationCardNumber;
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
}
