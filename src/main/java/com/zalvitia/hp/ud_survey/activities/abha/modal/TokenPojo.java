/*
 * One shared instance, created lazily by getInstance and dropped by clear, carries these session
 * values between screens; every setter writes into that single object, so callers only see each
 * other's values when they go through getInstance rather than new. After clear the next
 * getInstance builds a fresh object with every field null or zero, so reads before the values are
 * loaded again come back empty.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

/**
 * The ABHA session of the app: the gateway's access token from /abha_sessions, the public key the
 * Aadhaar number, OTPs and other identifiers are encrypted with, and the running transaction id.
 */
public class TokenPojo {

    private static TokenPojo instance;

    private String accessToken;
    /**
     * expiresIn and refreshExpiresIn are plain ints, zero until set; this class runs no expiry
     * check of its own.
     */
    private int expiresIn;
    private String refreshToken;
    private int refreshExpiresIn;
    private String tokenType;
    private String clientId;
    private String clientSecret;
    private String publicKey;
    /**
     * Paired with publicKey: the algorithm name to use with that key.
     */
    private String methrdAlgo;
    /**
     * Each setTransactionId overwrites it, so it holds only the latest transaction.
     */
    private String transactionId;

    /**
     * Synchronized so two threads calling before the first creation still end up with one
     * instance.
     */
    public static synchronized TokenPojo getInstance() {
        if (instance == null) {
            instance = new TokenPojo();
        }
        return instance;
    }

    /**
     * References already handed out keep their object and values; only later getInstance calls see
     * a new, empty one.
     */
    public static synchronized void clear() {
        instance = null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshExpiresIn(int refreshExpiresIn) {
        this.refreshExpiresIn = refreshExpiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getMethrdAlgo() {
        return methrdAlgo;
    }

    public void setMethrdAlgo(String methrdAlgo) {
        this.methrdAlgo = methrdAlgo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
