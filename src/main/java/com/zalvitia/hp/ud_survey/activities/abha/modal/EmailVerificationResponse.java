/*
 * Holds the message, timestamp and transaction id returned for an email verification request, each
 * kept as an unparsed string and reached through plain accessors.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class EmailVerificationResponse {

    private String message;
    private String timestamp;
    private String txnId;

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

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
