package com.zalvitia.hp.ud_survey.activities.establishment.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AESCryptoTest {

    @Test
    public void whatItEncryptsItDecrypts() throws Exception {
        String login = "{\"requestBy\":\"LABOUR\",\"userId\":\"lo_shimla\",\"pass\":\"Secret@123\"}";
        String encrypted = AESCrypto.encrypt(login);
        // Inequality only shows the text was transformed; the round trip below is what shows both
        // directions use the same key and mode.
        assertNotEquals(login, encrypted);
        assertEquals(login, new AESCrypto().decrypt(encrypted));
    }

    // Callers wrap encrypt/decrypt in catch (Exception): a reply that is not the service's cipher text must land there
    @Test
    public void wrongInputThrowsAnExceptionTheCallersCatch() throws Exception {
        String encrypted = AESCrypto.encrypt("LABOUR");
        // Two failure kinds: text that never was cipher text, and real cipher text cut short by
        // four characters. Both must throw rather than return garbage.
        for (String wrong : new String[]{"not encrypted data", encrypted.substring(0, encrypted.length() - 4)}) {
            try {
                AESCrypto.decrypt(wrong);
                fail("decrypted " + wrong);
            } catch (Exception expected) {
                // the callers' error path
            }
        }
    }
}
