/*
 * Holds the result of a preferred ABHA address call: timestamp, transaction id, a success flag,
 * message, error code and description, and the account's ABHA number with its preferred address.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class PreferredAddressResponse {

    private String timestamp;
    private String txnId;
    /**
     * errorCode and description travel beside success, so a failed call can be explained without a
     * separate error type.
     */
    private String errorCode;
    private String description;
    private String message;
    /**
     * Primitive, so when the response never sets it the value reads the same as an explicit false.
     */
    private boolean success;
    private String healthIdNumber;
    /**
     * The preferred address is the one profile value here with both a getter and a setter.
     */
    private String preferredAbhaAddress;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setHealthIdNumber(String healthIdNumber) {
        this.healthIdNumber = healthIdNumber;
    }

    public String getPreferredAbhaAddress() {
        return preferredAbhaAddress;
    }

    public void setPreferredAbhaAddress(String preferredAbhaAddress) {
        this.preferredAbhaAddress = preferredAbhaAddress;
    }
}
