/*
 * Holds a survey's other-information answers as nullable Strings. getOtherInformationJson copies
 * six of them into the otherInformation object, with null for missing values and no trimming.
 * remarks is read separately by getFullJson and sent as the top-level remarks key.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal;

import java.io.Serializable;

public class OtherInformationPojo implements Serializable {

    private String quantitySurplusMilk;
    private String modeDisposable;

    /**
     * Separate from the farmer profile's mppUnit; each is written to its own JSON object, so
     * setting one does not fill the other.
     */
    private String mppUnit;
    private String mccUnit;
    private String mpcsUnit;

    private String averageQuantitySold;
    /**
     * Not part of the otherInformation JSON object; getFullJson writes it at top level instead.
     */
    private String remarks;

    public String getQuantitySurplusMilk() {
        return quantitySurplusMilk;
    }

    public void setQuantitySurplusMilk(String quantitySurplusMilk) {
        this.quantitySurplusMilk = quantitySurplusMilk;
    }

    public String getModeDisposable() {
        return modeDisposable;
    }

    public void setModeDisposable(String modeDisposable) {
        this.modeDisposable = modeDisposable;
    }

    public String getMppUnit() {
        return mppUnit;
    }

    public void setMppUnit(String mppUnit) {
        this.mppUnit = mppUnit;
    }

    public String getMccUnit() {
        return mccUnit;
    }

    public void setMccUnit(String mccUnit) {
        this.mccUnit = mccUnit;
    }

    public String getMpcsUnit() {
        return mpcsUnit;
    }

    public void setMpcsUnit(String mpcsUnit) {
        this.mpcsUnit = mpcsUnit;
    }

    public String getAverageQuantitySold() {
        return averageQuantitySold;
    }

    public void setAverageQuantitySold(String averageQuantitySold) {
        this.averageQuantitySold = averageQuantitySold;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        return "OtherInformationPojo{" +
                "quantitySurplusMilk='" + quantitySurplusMilk + '\'' +
                ", modeDisposable='" + modeDisposable + '\'' +
                ", mppUnit='" + mppUnit + '\'' +
                ", mccUnit='" + mccUnit + '\'' +
                ", mpcsUnit='" + mpcsUnit + '\'' +
                ", averageQuantitySold='" + averageQuantitySold + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
