/*
 * A serializable block record: its own code, the code of the district it belongs to, and its
 * English and Hindi names. The districtCode links each block upward to one ParivarDistricts entry.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar;

import java.io.Serializable;

public class ParivarBlocks implements Serializable {

    private int blockCode;
    private int districtCode;
    private String blockNameEnglish;
    private String blockNameHindi;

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

    public String getBlockNameEnglish() {
        return blockNameEnglish;
    }

    public void setBlockNameEnglish(String blockNameEnglish) {
        this.blockNameEnglish = blockNameEnglish;
    }

    public String getBlockNameHindi() {
        return blockNameHindi;
    }

    public void setBlockNameHindi(String blockNameHindi) {
        this.blockNameHindi = blockNameHindi;
    }

    /**
     * The English name is what an ArrayAdapter row displays, so the Hindi name never appears in a
     * spinner built on this class. The row can be empty or null when the English name is missing.
     */
    @Override
    public String toString() {
        return blockNameEnglish;
    }
}
