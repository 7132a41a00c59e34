/*
 * Pairs a public key, held as text, with the name of the cipher algorithm meant for it; both are
 * plain strings with no parsing or checks in this class.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class PublicKey {

    private String publicKey;
    private String encryptionAlgorithm;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public void setEncryptionAlgorithm(String encryptionAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
    }
}
