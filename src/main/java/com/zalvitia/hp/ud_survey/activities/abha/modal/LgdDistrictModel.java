/*
 * Describes one district by numeric code, English and local names, and the numeric code of the
 * state it belongs to. toString returns only the English name, so anything that renders items
 * through toString, such as Android's ArrayAdapter, shows that name.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class LgdDistrictModel {

    private int districtLgdCode;
    private String districtNameEn;
    private String districtNameLocal;
    /**
     * Matches LgdStateModel.stateLgdCode, so a district list can be narrowed to one state by
     * comparing these ints.
     */
    private int stateLgdCode;

    public int getDistrictLgdCode() {
        return districtLgdCode;
    }

    public void setDistrictLgdCode(int districtLgdCode) {
        this.districtLgdCode = districtLgdCode;
    }

    public String getDistrictNameEn() {
        return districtNameEn;
    }

    public void setDistrictNameEn(String districtNameEn) {
        this.districtNameEn = districtNameEn;
    }

    public void setDistrictNameLocal(String districtNameLocal) {
        this.districtNameLocal = districtNameLocal;
    }

    public int getStateLgdCode() {
        return stateLgdCode;
    }

    public void setStateLgdCode(int stateLgdCode) {
        this.stateLgdCode = stateLgdCode;
    }

    @Override
    public String toString() {
        // Gives null when no English name was set.
        return districtNameEn;
    }
}
