/*
 * Pairs a relation id with its Hindi relation name in a Serializable bean whose toString returns
 * only that name.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class RelationsPojo implements Serializable {

    /**
     * Boxed Integer, so it is null until set.
     */
    private Integer id;
    private String relationNameHindi;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRelationNameHindi() {
        return relationNameHindi;
    }

    public void setRelationNameHindi(String relationNameHindi) {
        this.relationNameHindi = relationNameHindi;
    }

    @Override
    public String toString() {
        return relationNameHindi;
    }
}
