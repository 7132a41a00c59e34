/*
 * Pairs a reply body with its HTTP status, both as strings, so a caller checks for success by
 * comparing text such as "200" rather than a number. toString prints both for logs, for example
 * AuthObjectReturn{responseCode='200', response='...'}.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

/** The Aadhaar service's answer: HTTP response code and body. */
public class AuthObjectReturn implements Serializable {
    private String response;
    private String responseCode;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "AuthObjectReturn{responseCode='" + responseCode + "', response='" + response + "'}";
    }
}
