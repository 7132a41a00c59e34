/*
 * Holds a building status's id, name and timestamps; only the name can be read back, because the
 * other fields have setters only.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.modal;

import java.io.Serializable;

/** The status of a vacant building as the service names it. */
public class StatusDetail implements Serializable {

    private int id;
    private String name;
    /**
     * Timestamps are kept as plain strings, with no date parsing.
     */
    private String createdAt;
    private String updatedAt;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
