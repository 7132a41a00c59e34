/*
 * Holds one family record as four String fields plus a nested FamilyDetailsHPSEBLRation object,
 * with getters, setters and a toString. Setters store whatever reference is passed, including
 * null, with no checks. Nothing is derived, so fields can be set in any order.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model;

import java.io.Serializable;

public class HimFamilyId implements Serializable {
    private String himParivarId,familyRegisterinParivarRegister;
    private String isTheFamilyHavingFamilyId,weatherFamilyFound;
    /**
     * Because the class is Serializable, Java serialization of a HimFamilyId succeeds only if the
     * object held here at run time is itself serializable, or the field is null.
     */
    private FamilyDetailsHPSEBLRation familyDetailsHPSEBLRation;

    public String getHimParivarId() {
        return himParivarId;
    }

    public void setHimParivarId(String himParivarId) {
        this.himParivarId = himParivarId;
    }

    public String getFamilyRegisterinParivarRegister() {
        return familyRegisterinParivarRegister;
    }

    public void setFamilyRegisterinParivarRegister(String familyRegisterinParivarRegister) {
        this.familyRegisterinParivarRegister = familyRegisterinParivarRegister;
    }

    public String getIsTheFamilyHavingFamilyId() {
        return isTheFamilyHavingFamilyId;
    }

    public void setIsTheFamilyHavingFamilyId(String isTheFamilyHavingFamilyId) {
        this.isTheFamilyHavingFamilyId = isTheFamilyHavingFamilyId;
    }

    public String getWeatherFamilyFound() {
        return weatherFamilyFound;
    }

    public void setWeatherFamilyFound(String weatherFamilyFound) {
        this.weatherFamilyFound = weatherFamilyFound;
    }

    public FamilyDetailsHPSEBLRation getFamilyDetailsHPSEBLRation() {
        return familyDetailsHPSEBLRation;
    }

    public void setFamilyDetailsHPSEBLRation(FamilyDetailsHPSEBLRation familyDetailsHPSEBLRation) {
        this.familyDetailsHPSEBLRation = familyDetailsHPSEBLRation;
    }

    @Override
    public String toString() {
        // The nested object is rendered through its own toString, or as null when unset. Each
        // String field is wrapped in single quotes, so an unset field prints as 'null'.
        return "HimFamilyId{" +
                "himParivarId='" + himParivarId + '\'' +
                ", familyRegisterinParivarRegister='" + familyRegisterinParivarRegister + '\'' +
                ", isTheFamilyHavingFamilyId='" + isTheFamilyHavingFamilyId + '\'' +
                ", weatherFamilyFound='" + weatherFamilyFound + '\'' +
                ", familyDetailsHPSEBLRation=" + familyDetailsHPSEBLRation +
                '}';
    }
}
