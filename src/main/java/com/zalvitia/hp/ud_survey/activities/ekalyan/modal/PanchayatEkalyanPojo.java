/*
 * Panchayat entry pairing a nullable Integer lgdCode with a panchayat name, both set through
 * setters.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class PanchayatEkalyanPojo implements Serializable {

    private Integer lgdCode;
    private String panchayatName;

    public Integer getLgdCode() {
        return lgdCode;
    }

    public void setLgdCode(Integer lgdCode) {
        this.lgdCode = lgdCode;
    }

    public String getPanchayatName() {
        return panchayatName;
    }

    public void setPanchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    /**
     * Only the name is returned, so list widgets show each panchayat by name.
     */
    @Override
    public String toString() {
        return panchayatName;
    }
}
