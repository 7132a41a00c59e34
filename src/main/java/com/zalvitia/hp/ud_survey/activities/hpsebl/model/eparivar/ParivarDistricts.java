/*
 * A serializable district record. It carries two district codes (districtCode and distLgdCode), a
 * stateCode, and English and Hindi names. Blocks, panchayats and villages all refer back to it
 * through districtCode, not distLgdCode. All three codes are primitive ints and read 0 until set.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar;

import java.io.Serializable;

public class ParivarDistricts implements Serializable {

    private int districtCode;
    private int distLgdCode;
    private int stateCode;
    private String districtNameEnglish;
    private String districtNameHindi;

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public int getDistLgdCode() {
        return distLgdCode;
    }

    public void setDistLgdCode(int distLgdCode) {
        this.distLgdCode = distLgdCode;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getDistrictNameEnglish() {
        return districtNameEnglish;
    }

    public void setDistrictNameEnglish(String districtNameEnglish) {
        this.districtNameEnglish = districtNameEnglish;
    }

    public String getDistrictNameHindi() {
        return districtNameHindi;
    }

    public void setDistrictNameHindi(String districtNameHindi) {
        this.districtNameHindi = districtNameHindi;
    }

    /**
     * The English name is what a spinner row shows, so two districts with the same English name
     * look identical in the list even though their codes differ.
     */
    @Override
    public String toString() {
        return districtNameEnglish;
    }
}
