package com.zalvitia.hp.ud_survey.aadhaar_util.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Builds what the face RD app (intent in.gov.uidai.rdservice.face.CAPTURE) is asked with. */
public class Utils {

    /** eKYC version 2.5, resident auth F(ace), consent Y, local language N, decryption N, print format N. */
    private static final String WADH_INPUT = "2.5FYNNN";

    /**
     * Gives 17 digits, from year down to milliseconds. Locale.US keeps ASCII digits whatever the
     * device locale is. Two calls in the same millisecond return the same value.
     */
    public static String getCurrentTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /**
     * The txn is unique only to the millisecond of its timestamp, for example "UKC:" followed by
     * 17 digits.
     */
    public static String createTxn(String timestamp) {
        return "UKC:" + timestamp;
    }

    /** The PidOptions XML for an eKYC face capture; wadh = Base64(SHA-256(eKYC options)). */
    public static String createPidOptionForAuth(String txn) throws NoSuchAlgorithmException, NoSuchProviderException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // SHA-256 gives 32 bytes, and their Base64 is 44 characters. The input is a constant, so
        // wadh is the same on every call. NO_WRAP keeps the value on one line inside the
        // attribute.
        String wadh = Base64.encodeToString(digest.digest(WADH_INPUT.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        // txn goes into an attribute as it is, so it must hold no quote, < or &.
        return "<PidOptions ver=\"1.0\" env=\"P\">"
                + "<Opts fCount=\"\" fType=\"\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\" format=\"\" pidVer=\"2.0\""
                + " timeout=\"\" otp=\"\" wadh=\"" + wadh + "\" posh=\"\"/>"
                + "<CustOpts><Param name=\"txnId\" value=\"" + txn + "\"/><Param name=\"purpose\" value=\"auth\"/>"
                + "<Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
    }
}
