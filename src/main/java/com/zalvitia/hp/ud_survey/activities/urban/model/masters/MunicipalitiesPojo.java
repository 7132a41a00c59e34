/*
 * Pairs a municipal id with its name in a Serializable bean whose toString returns only the name.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class MunicipalitiesPojo implements Serializable {

    private Integer municipalId;
    private String municipalName;

    public String getMunicipalName() {
        return municipalName;
    }

    public void setMunicipalName(String municipalName) {
        this.municipalName = municipalName;
    }

    public Integer getMunicipalId() {
        return municipalId;
    }

    public void setMunicipalId(Integer municipalId) {
        this.municipalId = municipalId;
    }

    @Override
    public String toString() {
        // Returns a null reference, not the text "null", when no name has been set.
        return municipalName;
    }
}
