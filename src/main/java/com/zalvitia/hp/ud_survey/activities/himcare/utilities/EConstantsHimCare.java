package com.zalvitia.hp.ud_survey.activities.himcare.utilities;

import com.zalvitia.hp.ud_survey.activities.establishment.crypto.AESCrypto;

public class EConstantsHimCare {

    /** The clear text of a field HimCare sends encrypted; a field sent in clear (or empty) is kept as it is. */
    public static String safeDecrypt(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            return AESCrypto.decrypt(value);
        } catch (Exception e) {
            return value;
        }
    }
}
