package com.zalvitia.hp.ud_survey.auth_util;

/** Base64 (RFC 4648, no line breaks) for the UIDAI packets. */
public class Base64New {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
