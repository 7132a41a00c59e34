/*
 * Holds the reply to an Aadhaar OTP request: transaction id, error code, message and a success
 * flag. Each is stored as given with no checks.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class AbhaVerificationResponseAadhaarOtp {

    private String timestamp;
    /**
     * Plain string; nothing here checks that it is present when success is true.
     */
    private String txnId;
    private String errorCode;
    private String description;
    private String message;
    private String scope;
    private String loginId;
    private String loginHint;
    /**
     * Primitive, so a missing value reads as false; a reply can therefore look failed even when
     * only this field was absent.
     */
    private boolean success;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setLoginHint(String loginHint) {
        this.loginHint = loginHint;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
