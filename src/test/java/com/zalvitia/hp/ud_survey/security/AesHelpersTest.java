/*
 * Checks two AES helpers. AESCrypto in the landrecord and evarivar packages must share one format,
 * each decrypting the other's output. A plain AES/CBC/PKCS5Padding cipher with a fixed key and IV
 * must decrypt what the landrecord one sends, and bad replies must make it throw. AesEncryption
 * takes its key from the caller, gives a different output for each call, and gives null for input
 * it cannot decrypt.
 */
package com.zalvitia.hp.ud_survey.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AesEncryption;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHelpersTest {

    private static final String BODY = "{\"districtCode\":\"12\",\"name\":\"Ram Lal\"}";

    @Test
    public void aesCryptoOfLandRecordAndEParivarIsOneCipherTheServerCanUndo() throws Exception {
        String sent = AESCrypto.encrypt(BODY);
        assertEquals(BODY, com.zalvitia.hp.ud_survey.activities.evarivar.utilities.AESCrypto.decrypt(sent));
        assertEquals(BODY, AESCrypto.decrypt(com.zalvitia.hp.ud_survey.activities.evarivar.utilities.AESCrypto.encrypt(BODY)));
        // the stand-in server's side: AES/CBC/PKCS5Padding, the shared key and IV, Base64
        Cipher server = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV are each 16 UTF-8 bytes, so this is AES-128 with a full-block IV; the Base64
        // text is decoded before decrypting.
        server.init(Cipher.DECRYPT_MODE, new SecretKeySpec("UdAnzgbuReoZcv04".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("UdSurveyAesIv016".getBytes(StandardCharsets.UTF_8)));
        assertEquals(BODY, new String(server.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8));
    }

    @Test
    public void aesCryptoThrowsOnAReplyItCannotDecrypt() {
        // One reply is not Base64 at all; the other is Base64 but not a valid ciphertext under the
        // shared key. Both must throw.
        for (String reply : new String[]{"Internal Server Error", "QUJDREVGRw=="}) {
            try {
                AESCrypto.decrypt(reply);
                fail("decrypted " + reply);
            } catch (Exception expected) {
                // the callers' catch shows their error message
            }
        }
    }

    @Test
    public void aesEncryptionDecryptsWithTheCallersKeyAndGivesNullForAWrongReply() {
        String key = "PLACEHOLDER_AES_KEY_32_CHARACTER";
        String sent = AesEncryption.encrypt(BODY, key);
        // Two encryptions of the same text with the same key must differ, so equal ciphertexts
        // cannot be used to compare bodies.
        assertNotEquals(sent, AesEncryption.encrypt(BODY, key));
        assertEquals(BODY, AesEncryption.decrypt(sent, key));
        // A different key must not give the body back; either null or other text passes.
        assertNotEquals(BODY, AesEncryption.decrypt(sent, "<RMS_AES_KEY>"));
        // Unlike AESCrypto, input that is not ciphertext gives null instead of an exception.
        assertNull(AesEncryption.decrypt("not encrypted", key));
    }
}
