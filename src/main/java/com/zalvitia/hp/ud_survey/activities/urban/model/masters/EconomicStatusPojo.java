/*
 * An economic status option: toString returns economicStatus for spinner display, and the Integer
 * id, which may be null, is what callers read back after a selection.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class EconomicStatusPojo implements Serializable {

    private Integer id;
    private String economicStatus;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEconomicStatus() {
        return economicStatus;
    }

    public void setEconomicStatus(String economicStatus) {
        this.economicStatus = economicStatus;
    }

    @Override
    public String toString() {
        return economicStatus;
    }
}
