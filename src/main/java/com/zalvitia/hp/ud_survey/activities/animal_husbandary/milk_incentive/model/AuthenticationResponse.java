/*
 * Wraps the list of AuthenticationPojo records held in its Authentication field; getAuthentication
 * returns that same list, or null if none was set.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.milk_incentive.model;

import java.io.Serializable;
import java.util.List;

public class AuthenticationResponse implements Serializable {

    private List<AuthenticationPojo> Authentication;

    public List<AuthenticationPojo> getAuthentication() {
        return Authentication;
    }

    public void setAuthentication(List<AuthenticationPojo> authentication) {
        Authentication = authentication;
    }
}
