/*
 * Holds the result of looking up an ABHA account: its number, mobile, name and status, a list of
 * authentication method names, and success, message and error code fields describing the outcome.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

import java.util.List;

public class SearchAbhaResponse {

    private String abhaNumber;
    private String mobile;
    private String name;
    private String status;
    private String errorCode;
    private String message;
    /**
     * Primitive, so an absent value reads false.
     */
    private boolean success;
    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show
     * through here.
     */
    private List<String> authMethods;

    public String getAbhaNumber() {
        return abhaNumber;
    }

    public void setAbhaNumber(String abhaNumber) {
        this.abhaNumber = abhaNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setAuthMethods(List<String> authMethods) {
        this.authMethods = authMethods;
    }
}
