/*
 * District entry pairing a nullable Integer lgdCode with a district name, each assigned through
 * setters after no-argument construction.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class DistrictEkalyanPojo implements Serializable {

    private Integer lgdCode;
    private String districtName;

    public Integer getLgdCode() {
        return lgdCode;
    }

    public void setLgdCode(Integer lgdCode) {
        this.lgdCode = lgdCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * Returns the name alone, so list widgets that render toString show the district.
     */
    @Override
    public String toString() {
        return districtName;
    }
}
