/*
 * Holds a username and a token as a plain pair of strings, with no checking or conversion done on
 * either value.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds.modal;

public class DMSUserLogin {

    private String DMSUsername;
    private String DMSTOken;

    public String getDMSUsername() {
        return DMSUsername;
    }

    public void setDMSUsername(String DMSUsername) {
        this.DMSUsername = DMSUsername;
    }

    public String getDMSTOken() {
        return DMSTOken;
    }

    public void setDMSTOken(String DMSTOken) {
        this.DMSTOken = DMSTOken;
    }
}
