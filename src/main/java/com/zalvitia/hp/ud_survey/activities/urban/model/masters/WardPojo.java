/*
 * One ward with its id, number, name and lgdCode. toString returns only wardName, so a spinner
 * shows names, and a screen that needs the number or code must read them from the selected item.
 * wardNo and lgdCode are strings, so leading zeros survive.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class WardPojo implements Serializable {

    private Integer id;
    private String wardNo;
    private String wardName;
    private String lgdCode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getWardNo() {
        return wardNo;
    }

    public void setWardNo(String wardNo) {
        this.wardNo = wardNo;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public String getLgdCode() {
        return lgdCode;
    }

    public void setLgdCode(String lgdCode) {
        this.lgdCode = lgdCode;
    }

    @Override
    public String toString() {
        return wardName;
    }
}
