/*
 * A serializable village record, the deepest level of the location chain. It repeats the
 * panchayat, block and district codes above it, so a selected village alone yields every level's
 * code. The English and Hindi names follow the same pattern as the other location classes, and
 * each int code reads 0 until set.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar;

import java.io.Serializable;

public class ParivarVillage implements Serializable {

    private int villageCode;
    private int panchayatCode;
    private int blockCode;
    private int districtCode;
    private String villageNameEnglish;
    private String villageNameHindi;

    public int getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(int villageCode) {
        this.villageCode = villageCode;
    }

    public int getPanchayatCode() {
        return panchayatCode;
    }

    public void setPanchayatCode(int panchayatCode) {
        this.panchayatCode = panchayatCode;
    }

    public int getBlockCode() {
        return blockCode;
    }

    public void setBlockCode(int blockCode) {
        this.blockCode = blockCode;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public String getVillageNameEnglish() {
        return villageNameEnglish;
    }

    public void setVillageNameEnglish(String villageNameEnglish) {
        this.villageNameEnglish = villageNameEnglish;
    }

    public String getVillageNameHindi() {
        return villageNameHindi;
    }

    public void setVillageNameHindi(String villageNameHindi) {
        this.villageNameHindi = villageNameHindi;
    }

    /**
     * The English name is the spinner label, as in the district, block and panchayat classes. That
     * keeps the four cascading lists consistent in what they display.
     */
    @Override
    public String toString() {
        return villageNameEnglish;
    }
}
