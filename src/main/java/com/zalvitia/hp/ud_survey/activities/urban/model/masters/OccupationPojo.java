/*
 * An occupation option whose label field is professionName; toString returns that label for
 * display, and the Integer id, which may be null, identifies the selection.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class OccupationPojo implements Serializable {

    private Integer id;
    private String professionName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    @Override
    public String toString() {
        return professionName;
    }
}
