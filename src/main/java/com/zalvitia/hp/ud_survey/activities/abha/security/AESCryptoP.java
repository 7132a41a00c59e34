package com.zalvitia.hp.ud_survey.activities.abha.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ABHA gateway's request cipher: AES/CBC/PKCS5Padding with a fixed key and IV (shared with the gateway,
 * which decrypts each request), standard Base64 text.
 */
public class AESCryptoP {

    private static final String KEY = "UdAbhaGateway016";
    private static final String IV = "UdAbhaGatewayIv1";

    public String encrypt(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
    }

    /** The profile request's form of encrypt: the same cipher. */
    public String encryptResponse(String plainText) throws Exception {
        return encrypt(plainText);
    }
}
