/*
 * Holds one village record as a mutable bean whose setters store values as given; ints start at 0
 * and strings at null until set. Besides its own code and its English and Hindi names, each
 * village keeps both the numeric ids and the string codes of the patwar circle, tehsil and
 * district above it. Its toString yields the English name followed by the Hindi name in brackets.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict;

public class eVillage {

    private int id;
    private String censusCode;
    private int countryId;
    private String districtCode;
    private int districtId;
    private int isActive;
    private String nicCode;
    private String patwarCircleCode;
    private String tehsilCode;
    private String villageCode;
    private String villageName;
    private String villageNameHindi;
    private int tehsilId;
    /**
     * patwarId and tehsilId are ints, so an unset link reads 0 rather than null and cannot be told
     * apart from a real id of 0.
     */
    private int patwarId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCensusCode() {
        return censusCode;
    }

    public void setCensusCode(String censusCode) {
        this.censusCode = censusCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getNicCode() {
        return nicCode;
    }

    public void setNicCode(String nicCode) {
        this.nicCode = nicCode;
    }

    public String getPatwarCircleCode() {
        return patwarCircleCode;
    }

    public void setPatwarCircleCode(String patwarCircleCode) {
        this.patwarCircleCode = patwarCircleCode;
    }

    public String getTehsilCode() {
        return tehsilCode;
    }

    public void setTehsilCode(String tehsilCode) {
        this.tehsilCode = tehsilCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getVillageNameHindi() {
        return villageNameHindi;
    }

    public void setVillageNameHindi(String villageNameHindi) {
        this.villageNameHindi = villageNameHindi;
    }

    public int getTehsilId() {
        return tehsilId;
    }

    public void setTehsilId(int tehsilId) {
        this.tehsilId = tehsilId;
    }

    public int getPatwarId() {
        return patwarId;
    }

    public void setPatwarId(int patwarId) {
        this.patwarId = patwarId;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    @Override
    public String toString() {
        // Same label shape as the patwar record: "Abc" with Hindi "X" gives "Abc( X )", and an
        // unset name prints as null.
        return villageName +"( "+villageNameHindi+" )";
    }
}
