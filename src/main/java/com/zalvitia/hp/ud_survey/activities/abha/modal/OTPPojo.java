/*
 * Holds the reply to an OTP request. It carries both the transaction id, message and timestamp and
 * the error and errorCode fields, so one object can stand for either outcome and a caller can tell
 * them apart by which fields were filled; all values are plain strings.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class OTPPojo {

    private String txnId;
    private String message;
    private String timestamp;
    private String error;
    private String errorCode;

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
