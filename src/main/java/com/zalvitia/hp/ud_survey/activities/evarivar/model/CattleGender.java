/*
 * Holds one gender option with an id and English and Hindi labels. Its toString formats them as
 * "Hindi (English)" for display in lists that use toString.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import java.io.Serializable;

public class CattleGender implements Serializable {
    private String id;
    private String genderEnglish;
    private String genderHindi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGenderEnglish() {
        return genderEnglish;
    }

    public void setGenderEnglish(String genderEnglish) {
        this.genderEnglish = genderEnglish;
    }

    public String getGenderHindi() {
        return genderHindi;
    }

    public void setGenderHindi(String genderHindi) {
        this.genderHindi = genderHindi;
    }

    @Override
    public String toString() {
        // With genderEnglish "Male", the result is the Hindi label followed by " (Male) ", keeping
        // the trailing space. An unset label appears as "null".
        return genderHindi+" ("+genderEnglish+") " ;
    }
}
