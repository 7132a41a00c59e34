/*
 * A religion option: toString returns religionName so a spinner lists the name, and the Integer
 * id, which may be null, identifies the chosen item.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class ReligionPojo implements Serializable {

    private Integer id;
    private String religionName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReligionName() {
        return religionName;
    }

    public void setReligionName(String religionName) {
        this.religionName = religionName;
    }

    @Override
    public String toString() {
        return religionName;
    }
}
