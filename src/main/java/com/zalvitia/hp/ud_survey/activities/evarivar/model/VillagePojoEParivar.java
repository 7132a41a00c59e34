/*
 * Stores a village record as ten text fields in two naming styles: the capitalised Village_* trio
 * and camel-case fields such as nameE, lgdCode and nameH. Only the Village_* trio feeds toString,
 * and every field is null until its setter is called. The class is Serializable, so all ten fields
 * travel with an instance.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import java.io.Serializable;

public class VillagePojoEParivar implements Serializable {


   private String Village_Code;
   private String Village_Name;
   private String Village_Name_ENG;
   private String nameE;
   private String lgdCode;
   private String nameH;

   /**
    * None of these four fields, nor nameE, lgdCode and nameH, appear in toString, so they reach
    * callers only through their getters.
    */
   private String id;
   private String hbtCode;
   private String tehsilRevenueCode;
   private String districtRevenueCode;

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String village_Code) {
        Village_Code = village_Code;
    }

    public String getVillage_Name() {
        return Village_Name;
    }

    public void setVillage_Name(String village_Name) {
        Village_Name = village_Name;
    }

    public String getVillage_Name_ENG() {
        return Village_Name_ENG;
    }

    public void setVillage_Name_ENG(String village_Name_ENG) {
        Village_Name_ENG = village_Name_ENG;
    }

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

    /**
     * Joins the English name, the other name and the code through the getters. With "Alpha",
     * "Beta" and "12" it gives "Alpha (Beta) (12)", and a null part prints as null, e.g. "Alpha
     * (null) (12)".
     */
    @Override
    public String toString() {
        return  getVillage_Name_ENG()+" ("+getVillage_Name()+") ("+getVillage_Code()+")";
    }
}
