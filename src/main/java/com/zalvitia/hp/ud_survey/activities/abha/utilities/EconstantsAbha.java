/*
 * Gives the ABHA screens a blank-text check and passes UIDAI OTP and KYC reply text straight to
 * the shared parsers, so both modules read replies the same way.
 */
package com.zalvitia.hp.ud_survey.activities.abha.utilities;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OtpResponse;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

/** ABHA's constants and helpers; the UIDAI replies are read by the shared Econstants. */
public class EconstantsAbha {

    public static boolean isNotEmpty(String text) {
        // Null, whitespace-only text and the literal word "null" in any case all count as empty;
        // for example " NULL " returns false.
        return text != null && !text.trim().isEmpty() && !"null".equalsIgnoreCase(text.trim());
    }

    public static OtpResponse parseOtpResponse(String response) {
        return Econstants.parseOtpResponse(response);
    }

    public static KycResData parseKYCResponse(String response) {
        return Econstants.parseKYCResponse(response);
    }
}
