/*
 * A village with its Integer lgdCode, null until set, and villageName for display.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.model;

import java.io.Serializable;

public class VillageFarmerPojo implements Serializable {

    private Integer lgdCode;
    private String villageName;

    public Integer getLgdCode() {
        return lgdCode;
    }

    public void setLgdCode(Integer lgdCode) {
        this.lgdCode = lgdCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    /**
     * The village spinner's ArrayAdapter shows this name as the row text; an unset name returns
     * null.
     */
    @Override
    public String toString() {
        return villageName;
    }
}
