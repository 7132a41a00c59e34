/*
 * Holds one district entry: an id, a code and two names, all Strings. toString gives the label
 * shown for it.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;

public class DistrictPojo implements Serializable {

    private String id;
    private String lgdCode;
    private String nameE;
    private String nameH;

    public String getNameE() {
        return nameE;
    }

    public void setNameE(String nameE) {
        this.nameE = nameE;
    }

    public String getLgdCode() {
        return lgdCode;
    }

    public void setLgdCode(String lgdCode) {
        this.lgdCode = lgdCode;
    }

    public String getNameH() {
        return nameH;
    }

    public void setNameH(String nameH) {
        this.nameH = nameH;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Joins the two names as nameE followed by nameH in brackets. For example, "A" and "B" give "A
     * (B)", and an unset name prints as "null".
     */
    @Override
    public String toString() {
        return nameE +" ("+nameH+")";
    }
}
