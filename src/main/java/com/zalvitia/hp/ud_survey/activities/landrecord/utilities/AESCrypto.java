package com.zalvitia.hp.ud_survey.activities.landrecord.utilities;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the requests and replies of the HimParivar services (land records, e-Kalyan, eParivar, ...):
 * AES/CBC/PKCS5Padding with one shared 128-bit key and IV, the cipher text as standard Base64.
 */
public class AESCrypto {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * 16 ASCII characters give 16 UTF-8 bytes, hence AES-128. The IV must also be 16 bytes, or
     * init throws.
     */
    private static final byte[] KEY = "UdAnzgbuReoZcv04".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "UdSurveyAesIv016".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String plainText) throws Exception {
        // PKCS5 pads the text to whole 16-byte blocks. For example, 5 bytes become 16 bytes, which
        // is 24 Base64 characters, and 16 bytes become 32 bytes, which is 44 characters.
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    public static String decrypt(String encryptedText) throws Exception {
        // Trim drops surrounding whitespace and newlines, which the basic Base64 decoder rejects.
        // Text that decodes but was not made with this key usually fails in doFinal.
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encryptedText.trim()));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher is made per call, so these static methods share no cipher state between
        // calls or threads.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
