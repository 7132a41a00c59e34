/*
 * Establishment type with a primitive int id and a name, built either empty for setter-based
 * filling or directly through the two-argument constructor; toString gives the name, which
 * EstablishmentTypeSpinnerAdapter rows display.
 */
package com.zalvitia.hp.ud_survey.activities.establishment.model;

import java.io.Serializable;

public class EstablishmentTypePojo implements Serializable {

    private int id;
    private String name;

    public EstablishmentTypePojo() {
    }

    public EstablishmentTypePojo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
