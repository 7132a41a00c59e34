/*
 * Holds a DemoAuth error reply (code, message, timestamp and the field that failed) and builds the
 * text to show for it.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class DemoAuthErrorResponse {

    private String errorCode;
    private String message;
    private String timestamp;
    private String failedField;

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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setFailedField(String failedField) {
        this.failedField = failedField;
    }

    /** The message to show: the failed field's name before the message when one field failed. */
    public String getDisplayMessage() {
        // For example, failedField "dob" and message "Invalid" give "dob: Invalid"; a null or
        // empty failedField returns the message alone, which may itself be null.
        return failedField == null || failedField.isEmpty() ? message : failedField + ": " + message;
    }

    @Override
    public String toString() {
        // timestamp is left out of this debug text.
        return "DemoAuthErrorResponse{errorCode=" + errorCode + ", failedField=" + failedField + ", message=" + message + "}";
    }
}
