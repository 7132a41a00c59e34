/*
 * Holds one area type's id and name; toString gives the name, so an ArrayAdapter row displays it
 * directly.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.modal;

import java.io.Serializable;

/** An area type of the location spinners (-, Urban, Rural). */
public class AreaType implements Serializable {

    private int areaTypeId;
    private String areaTypeName;

    public int getAreaTypeId() {
        return areaTypeId;
    }

    public void setAreaTypeId(int areaTypeId) {
        this.areaTypeId = areaTypeId;
    }

    public String getAreaTypeName() {
        return areaTypeName;
    }

    public void setAreaTypeName(String areaTypeName) {
        this.areaTypeName = areaTypeName;
    }

    @Override
    public String toString() {
        // Null when no name was set.
        return areaTypeName;
    }
}
