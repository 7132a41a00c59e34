/*
 * Village entry whose lgdCode is a String, unlike the Integer codes of the block, district,
 * panchayat, municipality and ward entries; toString gives the name.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class VillageEkalyanPojo implements Serializable {

    private String lgdCode;
    private String villageName;

    public String getLgdCode() {
        return lgdCode;
    }

    public void setLgdCode(String lgdCode) {
        this.lgdCode = lgdCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    @Override
    public String toString() {
        return villageName;
    }
}
