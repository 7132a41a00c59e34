/*
 * Describes one state or union territory by numeric code, English and local names and a
 * state-or-UT marker; toString yields only the English name, which is what a toString-based list
 * displays.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class LgdStateModel {

    /**
     * The key that LgdDistrictModel.stateLgdCode refers back to.
     */
    private int stateLgdCode;
    private String stateNameEn;
    private String stateNameLocal;
    private String stateOrUt;

    public int getStateLgdCode() {
        return stateLgdCode;
    }

    public void setStateLgdCode(int stateLgdCode) {
        this.stateLgdCode = stateLgdCode;
    }

    public String getStateNameEn() {
        return stateNameEn;
    }

    public void setStateNameEn(String stateNameEn) {
        this.stateNameEn = stateNameEn;
    }

    public void setStateNameLocal(String stateNameLocal) {
        this.stateNameLocal = stateNameLocal;
    }

    public void setStateOrUt(String stateOrUt) {
        this.stateOrUt = stateOrUt;
    }

    @Override
    public String toString() {
        return stateNameEn;
    }
}
