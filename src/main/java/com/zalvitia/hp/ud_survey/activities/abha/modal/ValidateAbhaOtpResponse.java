/*
 * Holds the result of validating an ABHA OTP: timestamp, transaction id, a success flag, message,
 * error code, description, an authResult string and the accounts returned. Account is a nested
 * holder for one ABHA number whose toString returns that number, so a list of accounts can be
 * shown directly.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

import java.util.List;

public class ValidateAbhaOtpResponse {

    private String timestamp;
    private String txnId;
    private String errorCode;
    private String description;
    private String message;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean success;
    private String authResult;
    /**
     * Kept as given and null until setAccounts runs, so callers must check it before iterating.
     */
    private List<Account> accounts;

    /** An ABHA account named in the OTP validation. */
    public static class Account {

        private String abhaNumber;

        /**
         * Named setABHANumber with capitals, unlike the field; it is the only writer of
         * abhaNumber.
         */
        public void setABHANumber(String abhaNumber) {
            this.abhaNumber = abhaNumber;
        }

        @Override
        public String toString() {
            // Gives null when no number was set.
            return abhaNumber;
        }
    }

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

    public String getAuthResult() {
        return authResult;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }
}
