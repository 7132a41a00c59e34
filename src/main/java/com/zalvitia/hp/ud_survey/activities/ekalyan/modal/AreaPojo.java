/*
 * Holds an area id and name as strings, set only by the constructor since no setters exist.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class AreaPojo implements Serializable {

    private String areaId;
    private String areaName;

    public AreaPojo(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Returns just the name, so any widget that renders items by toString shows the area name.
     */
    @Override
    public String toString() {
        return areaName;
    }
}
