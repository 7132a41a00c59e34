/*
 * Serializable pair of a raw response body and its status code, both kept as strings, so callers
 * compare the code as text, as MainActivity does with "200".
 */
package com.zalvitia.hp.ud_survey.activities.urban.model;

import java.io.Serializable;

public class ResponsePojoGet implements Serializable {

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
        return "ResponsePojoGet{responseCode='" + responseCode + "', response='" + response + "'}";
    }
}
