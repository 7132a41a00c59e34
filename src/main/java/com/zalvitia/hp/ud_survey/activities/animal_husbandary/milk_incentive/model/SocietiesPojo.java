/*
 * Holds a society's code and name as a Serializable pair; the code is an Integer, so it can be
 * null.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.milk_incentive.model;

import java.io.Serializable;

public class SocietiesPojo implements Serializable {

    private Integer SocietyCode;
    private String SocietyName;

    public Integer getSocietyCode() {
        return SocietyCode;
    }
    public void setSocietyCode(Integer societyCode) {
        SocietyCode = societyCode;
    }

    public String getSocietyName() {
        return SocietyName;
    }
    public void setSocietyName(String societyName) {
        SocietyName = societyName;
    }

    @Override
    public String toString() {
        return getSocietyName();
    }

}
