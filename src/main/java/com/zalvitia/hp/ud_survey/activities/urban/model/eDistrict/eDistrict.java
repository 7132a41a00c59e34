/*
 * Describes one district from the eDistrict master list, with its several code systems side by
 * side and an English and a Hindi name. id and isActive are ints that read 0 when the data did not
 * set them, while the string fields read null. toString shows both names for a spinner: names X
 * and Y give "X( Y )", and a missing Hindi name shows as "X( null )".
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict;

public class eDistrict {

    private int id;
    private int isActive;
    private String lgCode;
    /**
     * The codes are strings, so leading zeros survive and lookups must compare them as text.
     */
    private String revenueDistrictCode;
    private String etaalCsCode;
    private String districtCode;
    private String districtName;
    private String districtNameHindi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getLgCode() {
        return lgCode;
    }

    public void setLgCode(String lgCode) {
        this.lgCode = lgCode;
    }

    public String getRevenueDistrictCode() {
        return revenueDistrictCode;
    }

    public void setRevenueDistrictCode(String revenueDistrictCode) {
        this.revenueDistrictCode = revenueDistrictCode;
    }

    public String getEtaalCsCode() {
        return etaalCsCode;
    }

    public void setEtaalCsCode(String etaalCsCode) {
        this.etaalCsCode = etaalCsCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictNameHindi() {
        return districtNameHindi;
    }

    public void setDistrictNameHindi(String districtNameHindi) {
        this.districtNameHindi = districtNameHindi;
    }

    @Override
    public String toString() {
        return districtName +"( "+districtNameHindi+" )";
    }
}
