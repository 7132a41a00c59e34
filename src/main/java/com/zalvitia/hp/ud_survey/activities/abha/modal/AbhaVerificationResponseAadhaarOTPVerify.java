/*
 * Holds the reply to an Aadhaar OTP verification: transaction id, result fields, a token pair with
 * their lifetimes, and the matched accounts. Values are stored as given. Nothing here checks that
 * success, authResult and errorCode agree, so callers must decide which of them to act on. Unlike
 * ABHAProfile, it is not Serializable.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

import java.util.List;

public class AbhaVerificationResponseAadhaarOTPVerify {

    /**
     * A txnId field of the same name also exists in AbhaVerificationResponseAadhaarOtp.
     */
    private String txnId;
    private String timestamp;
    private String message;
    private String authResult;
    /**
     * Both tokens are opaque strings; nothing in this class reads their content or enforces their
     * expiry.
     */
    private String token;
    private String refreshToken;
    private String errorCode;
    private String description;
    private String scope;
    private String loginId;
    private String loginHint;
    /**
     * Primitive, so a reply that omits it reads as false rather than null.
     */
    private boolean success;
    /**
     * Also primitive: an absent lifetime reads as 0, which cannot be told apart from an explicit
     * 0, and no unit is fixed here.
     */
    private int expiresIn;
    private int refreshExpiresIn;
    /**
     * May be null when no accounts came back; each entry is an Account holding its own number,
     * name and kycVerified flag.
     */
    private List<Account> accounts;

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAuthResult() {
        return authResult;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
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

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public int getRefreshExpiresIn() {
        return refreshExpiresIn;
    }

    public void setRefreshExpiresIn(int refreshExpiresIn) {
        this.refreshExpiresIn = refreshExpiresIn;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }
}
