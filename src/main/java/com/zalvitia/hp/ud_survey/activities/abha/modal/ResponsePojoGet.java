/*
 * Records one HTTP exchange as the ABHA HttpManager fills it: the resolved URL, the method name,
 * the request body, the status code and the reply both as text and as raw bytes. It is
 * Serializable, so it can be put into an Intent extra or Bundle.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

import java.io.Serializable;

public class ResponsePojoGet implements Serializable {

    private String url;
    private String requestParams;
    private String response;
    private String functionName;
    /**
     * Kept as a string: HttpManager stores the HTTP status, or "0" when the request failed with an
     * IOException.
     */
    private String responseCode;
    /**
     * The same body as response before UTF-8 decoding, for replies that are binary; it stays null
     * when the request failed.
     */
    private byte[] responseBytes;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public byte[] getResponseBytes() {
        return responseBytes;
    }

    public void setResponseBytes(byte[] responseBytes) {
        this.responseBytes = responseBytes;
    }

    @Override
    public String toString() {
        // Leaves out requestParams and responseBytes, so a log line shows only URL, status and
        // body text.
        return "ResponsePojoGet{url='" + url + "', responseCode='" + responseCode + "', response='" + response + "'}";
    }
}
