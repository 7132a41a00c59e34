/*
 * One authentication choice as an id and label pair. toString returns only the label, so a spinner
 * shows the label while the id stays available through getAuthenticationId; both are strings, so
 * the id is compared as text.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

/** One way of Aadhaar authentication offered in the auth-type spinner (OTP eKYC, face). */
public class AuthenticationType implements Serializable {
    private String authenticationId;
    private String authenticationType;

    public String getAuthenticationId() {
        return authenticationId;
    }

    public void setAuthenticationId(String authenticationId) {
        this.authenticationId = authenticationId;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    @Override
    public String toString() {
        return authenticationType;
    }
}
