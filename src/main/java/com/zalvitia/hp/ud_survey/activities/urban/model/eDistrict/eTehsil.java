/*
 * Describes one tehsil from the eDistrict master list, together with links up to its district,
 * state, country and sub-division. Its own identity appears in several code systems and under both
 * a tehsil name and a revenue tehsil name, each with a Hindi form. Int fields read 0 and string
 * fields read null when the data leaves them out. toString uses only tehsilName and
 * tehsilNameHindi, so names X and Y show as "X( Y )", while displayText and the revenue names
 * never reach a spinner.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict;

public class eTehsil {

    private int id;
    /**
     * censusCode, nicCode, rgiCode and tehsilCode are separate strings for the same tehsil;
     * nothing keeps them consistent, so a lookup must use the code its source expects.
     */
    private String censusCode;
    private int countryId;
    private String displayText;
    /**
     * The parent district appears twice, as the string districtCode and the int districtId; a
     * districtId of 0 cannot be told apart from an unset one.
     */
    private String districtCode;
    private int districtId;
    private int isActive;
    private String nicCode;
    /**
     * The revenue code and names are stored independently of tehsilCode and tehsilName, so code
     * that matches tehsils must pick one naming and use it consistently.
     */
    private String revenueDistrictCode;
    private String revenueTehsilCode;
    private String revenueTehsilName;
    private String revenueTehsilNameHindi;
    private String rgiCode;
    /**
     * stateId and countryId are ints with no validation, so any value the data sends is kept,
     * including 0 when it is absent.
     */
    private int stateId;
    private String tehsilCode;
    private String tehsilName;
    private String tehsilNameHindi;
    /**
     * The sub-division is kept as both an id and a name, which lets a screen show the name without
     * a second lookup.
     */
    private int subDivisionId;
    private String subDivisionName;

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

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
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

    public String getRevenueDistrictCode() {
        return revenueDistrictCode;
    }

    public void setRevenueDistrictCode(String revenueDistrictCode) {
        this.revenueDistrictCode = revenueDistrictCode;
    }

    public String getRevenueTehsilCode() {
        return revenueTehsilCode;
    }

    public void setRevenueTehsilCode(String revenueTehsilCode) {
        this.revenueTehsilCode = revenueTehsilCode;
    }

    public String getRevenueTehsilName() {
        return revenueTehsilName;
    }

    public void setRevenueTehsilName(String revenueTehsilName) {
        this.revenueTehsilName = revenueTehsilName;
    }

    public String getRevenueTehsilNameHindi() {
        return revenueTehsilNameHindi;
    }

    public void setRevenueTehsilNameHindi(String revenueTehsilNameHindi) {
        this.revenueTehsilNameHindi = revenueTehsilNameHindi;
    }

    public String getRgiCode() {
        return rgiCode;
    }

    public void setRgiCode(String rgiCode) {
        this.rgiCode = rgiCode;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getTehsilCode() {
        return tehsilCode;
    }

    public void setTehsilCode(String tehsilCode) {
        this.tehsilCode = tehsilCode;
    }

    public String getTehsilName() {
        return tehsilName;
    }

    public void setTehsilName(String tehsilName) {
        this.tehsilName = tehsilName;
    }

    public String getTehsilNameHindi() {
        return tehsilNameHindi;
    }

    public void setTehsilNameHindi(String tehsilNameHindi) {
        this.tehsilNameHindi = tehsilNameHindi;
    }

    public int getSubDivisionId() {
        return subDivisionId;
    }

    public void setSubDivisionId(int subDivisionId) {
        this.subDivisionId = subDivisionId;
    }

    public String getSubDivisionName() {
        return subDivisionName;
    }

    public void setSubDivisionName(String subDivisionName) {
        this.subDivisionName = subDivisionName;
    }

    @Override
    public String toString() {
        return tehsilName +"( "+tehsilNameHindi+" )";
    }
}
