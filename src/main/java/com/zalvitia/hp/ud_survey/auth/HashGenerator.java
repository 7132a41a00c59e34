/*
 * Returns the 32-byte SHA-256 digest of the given bytes, rethrowing the checked
 * NoSuchAlgorithmException unchecked so callers need no catch.
 */
package com.zalvitia.hp.ud_survey.auth;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashGenerator {

    public byte[] generateSha256Hash(byte[] message) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(message);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
