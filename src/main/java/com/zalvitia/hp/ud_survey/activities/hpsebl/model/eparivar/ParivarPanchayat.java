/*
 * A serializable panchayat record. Besides its own code it carries the codes of both its block and
 * its district, so one instance locates itself in the hierarchy without looking up its block. The
 * English and Hindi names sit alongside the codes. Every code is an int that defaults to 0 when
 * absent.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar;

import java.io.Serializable;

public class ParivarPanchayat implements Serializable {

    private int panchayatCode;
    private int blockCode;
    private int districtCode;
    private String panchayatNameEnglish;
    private String panchayatNameHindi;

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

    public String getPanchayatNameEnglish() {
        return panchayatNameEnglish;
    }

    public void setPanchayatNameEnglish(String panchayatNameEnglish) {
        this.panchayatNameEnglish = panchayatNameEnglish;
    }

    public String getPanchayatNameHindi() {
        return panchayatNameHindi;
    }

    public void setPanchayatNameHindi(String panchayatNameHindi) {
        this.panchayatNameHindi = panchayatNameHindi;
    }

    /**
     * A spinner row shows only the English name. The codes stay in the selected item and are read
     * back through the getters.
     */
    @Override
    public String toString() {
        return panchayatNameEnglish;
    }
}
