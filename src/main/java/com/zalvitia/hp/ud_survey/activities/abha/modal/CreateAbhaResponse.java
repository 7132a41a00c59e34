/*
 * Wraps an ABHA creation reply: transaction id, error code and message, a flag for a newly made
 * account, and the nested tokens and profile. Any of these may be null when the reply lacks them.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

import java.io.Serializable;

public class CreateAbhaResponse implements Serializable {

    private String txnId;
    private String errorCode;
    private String message;
    /**
     * Exposed as isNew and setNew, so accessor-based tools see the property as new, while
     * field-based ones see newAbha; an unset value means false.
     */
    private boolean newAbha;
    private CreateAbhaTokens createAbhaTokens;
    private ABHAProfile abhaProfile;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isNew() {
        return newAbha;
    }

    public void setNew(boolean newAbha) {
        this.newAbha = newAbha;
    }

    public CreateAbhaTokens getCreateAbhaTokens() {
        return createAbhaTokens;
    }

    public void setCreateAbhaTokens(CreateAbhaTokens createAbhaTokens) {
        this.createAbhaTokens = createAbhaTokens;
    }

    public ABHAProfile getAbhaProfile() {
        return abhaProfile;
    }

    public void setAbhaProfile(ABHAProfile abhaProfile) {
        this.abhaProfile = abhaProfile;
    }
}
