package com.zalvitia.hp.ud_survey.activities.asset_mapping.utilities;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The vacant-building service's cipher: AES-128/CBC/PKCS5Padding with its own fixed key and IV, Base64 text
 * (the service decrypts the login, queries and survey the app sends, and encrypts the data it answers).
 */
public class AESCryptoVacant {

    private static final String KEY = "VacantBldgKey016";
    private static final String IV = "VacantBldgIv0016";

    private final Cipher cipher;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AESCryptoVacant() throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        key = new SecretKeySpec(KEY.getBytes("UTF-8"), "AES");
        iv = new IvParameterSpec(IV.getBytes("UTF-8"));
    }

    public String encrypt(String plainText) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String encryptedText) throws Exception {
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.trim())), StandardCharsets.UTF_8);
    }
}
