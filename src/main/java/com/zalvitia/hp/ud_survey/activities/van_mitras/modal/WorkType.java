package com.zalvitia.hp.ud_survey.activities.van_mitras.modal;

import java.io.Serializable;

/** A type of work: its record id and work type id. */
public class WorkType implements Serializable {

    private String id;
    private String workTypeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }
}
