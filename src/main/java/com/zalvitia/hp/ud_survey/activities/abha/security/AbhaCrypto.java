package com.zalvitia.hp.ud_survey.activities.abha.security;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Encrypts an identifier (Aadhaar number, OTP, mobile, ABHA number, ...) with the public key the ABHA gateway
 * hands out (/abha_public_key: Base64 X.509 RSA key and its cipher, e.g. RSA/ECB/OAEPWithSHA-1AndMGF1Padding).
 */
public class AbhaCrypto {

    public static String encrypt(String text, String publicKey, String algorithm) throws Exception {
        if (publicKey == null || publicKey.isEmpty()) {
            throw new IllegalStateException("ABHA public key not loaded. Please go back and try again.");
        }
        java.security.PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey.replaceAll("\\s", ""))));
        Cipher cipher = Cipher.getInstance(algorithm == null || algorithm.isEmpty() ? "RSA/ECB/OAEPWithSHA-1AndMGF1Padding" : algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
