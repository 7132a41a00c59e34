/*
 * Carries the code and message of a failed profile call as two strings; being Serializable, it can
 * travel inside CompleteProfileAbha.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal.complete_profile;

import java.io.Serializable;

public class ErrorResponse implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
