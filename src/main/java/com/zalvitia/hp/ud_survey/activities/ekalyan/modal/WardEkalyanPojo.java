/*
 * Ward entry pairing a nullable Integer lgdCode with a ward name, both assigned through setters.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class WardEkalyanPojo implements Serializable {

    private Integer lgdCode;
    private String wardName;

    public Integer getLgdCode() {
        return lgdCode;
    }

    public void setLgdCode(Integer lgdCode) {
        this.lgdCode = lgdCode;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    /**
     * Only the name is returned, so list widgets show each ward by name.
     */
    @Override
    public String toString() {
        return wardName;
    }
}
