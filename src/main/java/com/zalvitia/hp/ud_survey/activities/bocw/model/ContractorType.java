/*
 * A contractor type lookup entry with an id, a name and a type string, of which toString shows
 * only the name.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;

public class ContractorType implements Serializable {

    private String id;
    private String name;
    private String type;

    public ContractorType() {
    }

    /**
     * Builds an entry from a display name alone, leaving id and type null until they are set.
     */
    public ContractorType(String name) {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return name;
    }
}
