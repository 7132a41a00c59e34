/*
 * A district entry for selection lists whose toString returns districtName. id and districtCode
 * are Integer, not int, so they can be null when absent, and unboxing a null into an int throws
 * NullPointerException.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class DisPojo implements Serializable {

    private Integer id;
    private Integer districtCode;
    private String districtName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Integer districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @Override
    public String toString() {
        return districtName;
    }
}
