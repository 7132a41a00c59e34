/*
 * Holds one anganwari's id and name as strings in a serializable object with plain accessors. Its
 * toString returns only the name, so any text rendering shows the name alone.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class AnganwariEkalyanPojo implements Serializable {

    private String anganwariId;

    private String anganwariName;

    public String getAnganwariId() {
        return anganwariId;
    }

    public void setAnganwariId(String anganwariId) {
        this.anganwariId = anganwariId;
    }

    public String getAnganwariName() {
        return anganwariName;
    }

    public void setAnganwariName(String anganwariName) {
        this.anganwariName = anganwariName;
    }

    /**
     * Returns the bare name, which is null if setAnganwariName was never called.
     */
    @Override
    public String toString() {
        return anganwariName;
    }
}
