package com.zalvitia.hp.ud_survey.activities.van_mitras.modal;

import java.io.Serializable;
import java.util.List;

/** Reply to an OTP request by mobile: the mobile, the OTP status text and the e-mails (accounts) of that mobile. */
public class OTPObject implements Serializable {

    private String mobile;
    private String otp_status;
    private List<String> emails;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOtp_status() {
        return otp_status;
    }

    public void setOtp_status(String otp_status) {
        this.otp_status = otp_status;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    @Override
    public String toString() {
        return "OTPObject{mobile='" + mobile + "', otp_status='" + otp_status + "', emails=" + emails + '}';
    }
}
