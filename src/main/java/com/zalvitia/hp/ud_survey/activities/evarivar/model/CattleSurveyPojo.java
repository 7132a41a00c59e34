/*
 * Groups the cattle part of a survey: a family_own_cattle answer and a survey location, both
 * strings, plus the list of AddedCattlePojo entries. AddedCattlePojo is Serializable too, so the
 * whole group can be serialized together.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import java.io.Serializable;
import java.util.List;

public class CattleSurveyPojo implements Serializable {
    /**
     * The answer is stored as a String. This class does not check it against the list, so an
     * answer and an empty or null list can exist together.
     */
    private String family_own_cattle;
    private String cattleSurveyLocation;
    /**
     * The field is package-private, and the setter and getter pass the same list object through
     * without copying. Changes made by any holder of the list show up here.
     */
    List<AddedCattlePojo> addedCattlePojoList;

    public List<AddedCattlePojo> getAddedCattlePojoList() {
        return addedCattlePojoList;
    }

    public void setAddedCattlePojoList(List<AddedCattlePojo> addedCattlePojoList) {
        this.addedCattlePojoList = addedCattlePojoList;
    }

    public String getCattleSurveyLocation() {
        return cattleSurveyLocation;
    }

    public void setCattleSurveyLocation(String cattleSurveyLocation) {
        this.cattleSurveyLocation = cattleSurveyLocation;
    }

    public String getFamily_own_cattle() {
        return family_own_cattle;
    }

    public void setFamily_own_cattle(String family_own_cattle) {
        this.family_own_cattle = family_own_cattle;
    }

    /**
     * Prints only family_own_cattle and the list, which uses each entry's toString.
     * cattleSurveyLocation is left out.
     */
    @Override
    public String toString() {
        return "CattleSurveyPojo{" +
                "family_own_cattle='" + family_own_cattle + '\'' +
                ", addedCattlePojoList=" + addedCattlePojoList +
                '}';
    }
}
