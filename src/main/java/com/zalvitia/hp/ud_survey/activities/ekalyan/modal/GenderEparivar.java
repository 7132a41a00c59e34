/*
 * Wraps a single English gender name in a serializable object. The field is public, so it can be
 * read or written directly as well as through the accessors.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class GenderEparivar implements Serializable {
   public String gender_name_english;

    public String getGender_name_english() {
        return gender_name_english;
    }

    public void setGender_name_english(String gender_name_english) {
        this.gender_name_english = gender_name_english;
    }

    @Override
    public String toString() {
        return "GenderEparivar{" +
                "gender_name_english='" + gender_name_english + '\'' +
                '}';
    }
}
