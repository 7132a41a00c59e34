/*
 * Serializable holder of three strings, a status, a message and a response body, set and read
 * through plain getters and setters named after the upper-case fields.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model;

import java.io.Serializable;

public class AuthResponse implements Serializable {

    private String STATUS;
    private String MSG;
    private String RESPONSE;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getRESPONSE() {
        return RESPONSE;
    }

    public void setRESPONSE(String RESPONSE) {
        this.RESPONSE = RESPONSE;
    }
}
