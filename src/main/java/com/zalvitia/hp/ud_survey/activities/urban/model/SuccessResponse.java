/*
 * Holds one server reply for parsers to fill and screens to read: a status, a message, a response
 * body, an error text and two flags. Both booleans start false, so a reply that never sets them
 * reads as not successful and as having no existing ration card.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model;

import java.io.Serializable;

public class SuccessResponse implements Serializable {

    private String status;
    private String message;
    private String response;
    private String error;
    private boolean success;
    private boolean rationCardAlreadyExists;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean getRationCardAlreadyExists() {
        return rationCardAlreadyExists;
    }

    public void setRationCardAlreadyExists(boolean rationCardAlreadyExists) {
        this.rationCardAlreadyExists = rationCardAlreadyExists;
    }

    // the ABHA parser and screens name the response "data"
    public String getData() {
        // getData and setData read and write the same field as getResponse and setResponse, so a
        // call to either setter replaces whatever the other one stored.
        return response;
    }

    public void setData(String data) {
        this.response = data;
    }
}
