/*
 * Three identity strings stored exactly as read; dob and gender keep the reply's own text format,
 * and KycResData.jsonKYCRES copies them to the keys name, dob and gender.
 */
package com.zalvitia.hp.ud_survey.Modal.kyc;

import java.io.Serializable;

/** Proof of identity in an Aadhaar eKYC reply (the Poi element). */
public class Poi implements Serializable {
    private String name;
    private String dob;
    private String gender;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
