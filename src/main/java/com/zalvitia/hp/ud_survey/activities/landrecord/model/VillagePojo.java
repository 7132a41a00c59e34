/*
 * A serializable record holding an id, a code, two names and four further string codes: hbtCode,
 * tehsilRevenueCode, districtRevenueCode and villageCode. Every field is reached only through its
 * plain getter and setter. toString shows just the two names.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;

public class VillagePojo implements Serializable {

    private String id;
    private String lgdCode;
    private String nameE;
    private String nameH;
    /**
     * All the codes are kept as Strings, so each value is stored exactly as given, with no numeric
     * parsing or padding.
     */
    private String hbtCode;
    private String tehsilRevenueCode;
    private String districtRevenueCode;
    private String villageCode;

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

    public String getHbtCode() {
        return hbtCode;
    }

    public void setHbtCode(String hbtCode) {
        this.hbtCode = hbtCode;
    }

    public String getTehsilRevenueCode() {
        return tehsilRevenueCode;
    }

    public void setTehsilRevenueCode(String tehsilRevenueCode) {
        this.tehsilRevenueCode = tehsilRevenueCode;
    }

    public String getDistrictRevenueCode() {
        return districtRevenueCode;
    }

    public void setDistrictRevenueCode(String districtRevenueCode) {
        this.districtRevenueCode = districtRevenueCode;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    @Override
    public String toString() {
        // Only the names appear in the label, so two records with equal nameE and nameH but
        // different codes print identically. An unset name prints as "null".
        return this.nameE+" ("+this.nameH+")";
    }
}
