/*
 * A district lookup entry of id and name. toString returns the name, so toString-based lists show
 * it, and the name-only constructor leaves id null.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;

public class District implements Serializable {

    private String id;
    private String name;

    public District() {
    }

    public District(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
