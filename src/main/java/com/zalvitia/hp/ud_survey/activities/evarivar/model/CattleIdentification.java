/*
 * Holds one identification option with an id and English and Hindi labels. Its toString renders
 * both labels as "Hindi (English)", so a list that shows items through toString needs no separate
 * formatting.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import java.io.Serializable;

public class CattleIdentification implements Serializable {
    private String id;
    private String identificationEnglish;
    private String identificationHindi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentificationEnglish() {
        return identificationEnglish;
    }

    public void setIdentificationEnglish(String identificationEnglish) {
        this.identificationEnglish = identificationEnglish;
    }

    public String getIdentificationHindi() {
        return identificationHindi;
    }

    public void setIdentificationHindi(String identificationHindi) {
        this.identificationHindi = identificationHindi;
    }

    @Override
    public String toString() {
        // For an English label "Tag", the result reads Hindi label, then " (Tag) " with a trailing
        // space. If either label is unset, "null" appears in its place.
        return identificationHindi+" ("+identificationEnglish+") " ;
    }
}
