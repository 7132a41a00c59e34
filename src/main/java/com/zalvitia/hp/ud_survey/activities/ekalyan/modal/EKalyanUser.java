/*
 * Four strings filled through setters after no-argument construction; nothing checks their
 * formats, so mobile and Aadhaar hold whatever was set, and with no toString override it prints as
 * the default object text.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

/** The HimAccess user returned by the E-Kalyan login: mail (HimAccess id), mobile, common name and Aadhaar. */
public class EKalyanUser implements Serializable {

    private String mail;
    private String mobile;
    private String cn;
    private String aadhaarNumber;

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }
}
