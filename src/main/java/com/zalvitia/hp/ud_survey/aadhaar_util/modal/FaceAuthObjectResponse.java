package com.zalvitia.hp.ud_survey.aadhaar_util.modal;

import java.io.Serializable;

/** The face eKYC service's answer body (KycRes XML, or a JSON STATUS/MSG/RESPONSE wrapper around it). */
public class FaceAuthObjectResponse implements Serializable {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
