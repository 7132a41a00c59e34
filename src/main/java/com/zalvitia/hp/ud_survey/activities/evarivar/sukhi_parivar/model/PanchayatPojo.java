/*
 * Holds one panchayat's code and its English and Hindi names as plain fields. They are filled
 * through setters and read back through getters, with no checks or logic of their own.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model;

/** The officer's panchayat, found by its district, block and panchayat LGD codes. */
public class PanchayatPojo {

    private String lgdCode;
    private String panchayatCode;
    private String panchayatNameEnglish;
    /**
     * Kept alongside the English name so a screen can show either; both stay null until set.
     */
    private String panchayatNameHindi;

    public void setLgdCode(String lgdCode) { this.lgdCode = lgdCode; }

    public String getPanchayatCode() { return panchayatCode; }
    public void setPanchayatCode(String panchayatCode) { this.panchayatCode = panchayatCode; }

    public String getPanchayatNameEnglish() { return panchayatNameEnglish; }
    public void setPanchayatNameEnglish(String panchayatNameEnglish) { this.panchayatNameEnglish = panchayatNameEnglish; }

    public String getPanchayatNameHindi() { return panchayatNameHindi; }
    public void setPanchayatNameHindi(String panchayatNameHindi) { this.panchayatNameHindi = panchayatNameHindi; }
}
