/*
 * Municipality entry pairing a nullable Integer lgdCode with a municipality name, both filled by
 * setters after no-argument construction.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class MunicipalityEkalyanPojo implements Serializable {

    private Integer lgdCode;
    private String municipalityName;

    public Integer getLgdCode() {
        return lgdCode;
    }

    public void setLgdCode(Integer lgdCode) {
        this.lgdCode = lgdCode;
    }

    public String getMunicipalityName() {
        return municipalityName;
    }

    public void setMunicipalityName(String municipalityName) {
        this.municipalityName = municipalityName;
    }

    /**
     * Only the name is returned, so spinners and lists show municipalities by name.
     */
    @Override
    public String toString() {
        return municipalityName;
    }
}
