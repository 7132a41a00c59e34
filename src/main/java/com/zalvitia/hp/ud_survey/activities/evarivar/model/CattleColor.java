/*
 * Holds one colour option with an id and English and Hindi labels. Its toString gives a readable
 * "Hindi (English)" label, which suits widgets that display items through toString.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import java.io.Serializable;

public class CattleColor implements Serializable {
    private String id;
    private String colorEnglish;
    private String colorHindi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColorEnglish() {
        return colorEnglish;
    }

    public void setColorEnglish(String colorEnglish) {
        this.colorEnglish = colorEnglish;
    }

    public String getColorHindi() {
        return colorHindi;
    }

    public void setColorHindi(String colorHindi) {
        this.colorHindi = colorHindi;
    }

    @Override
    public String toString() {
        // With colorHindi "X" and colorEnglish "Black", this returns "X (Black) " with a trailing
        // space. A missing label prints as "null".
        return colorHindi+" ("+colorEnglish+") " ;
    }
}
