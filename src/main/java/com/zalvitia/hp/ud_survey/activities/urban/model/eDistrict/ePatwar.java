/*
 * Holds one patwar circle record as a plain mutable bean. Every field starts at Java's default,
 * which is 0 for the int ids and the flag and null for the strings, and changes only through its
 * setter, which stores the value as given with no checks. Besides the circle's own codes and its
 * English and Hindi names, the record carries the ids and codes of the district, tehsil, state and
 * country above it. Its toString builds a label from the two circle names, and string
 * concatenation or String.valueOf on the object shows that label.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict;

public class ePatwar {

    /**
     * An int, so it reads 0 until setId is called rather than null.
     */
    private int id;
    private String censusCode;
    private int countryId;
    private String displayText;
    /**
     * The district is held both as a string code and as a numeric id, and the class keeps the two
     * independent, so it is up to whoever fills the record to set a matching pair.
     */
    private String districtCode;
    private int districtId;
    /**
     * Kept as an int, not a boolean; the class places no limit on its values and it reads 0 until
     * set.
     */
    private int isActive;
    private String nicCode;
    private String patwarCircleCode;
    private String patwarCircleName;
    private String patwarCircleNameHindi;
    /**
     * Office code and office name are separate strings that the class never ties to each other.
     */
    private String revenuePatwariOfficeCode;
    private String revenuePatwariOfficeName;
    /**
     * Only a Hindi tehsil name is held here; on the English side the tehsil appears only as
     * tehsilCode and tehsilId.
     */
    private String revenueTehsilNameHindi;
    private int stateId;
    private String tehsilCode;
    private int tehsilId;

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

    public String getPatwarCircleCode() {
        return patwarCircleCode;
    }

    public void setPatwarCircleCode(String patwarCircleCode) {
        this.patwarCircleCode = patwarCircleCode;
    }

    public String getPatwarCircleName() {
        return patwarCircleName;
    }

    public void setPatwarCircleName(String patwarCircleName) {
        this.patwarCircleName = patwarCircleName;
    }

    public String getPatwarCircleNameHindi() {
        return patwarCircleNameHindi;
    }

    public void setPatwarCircleNameHindi(String patwarCircleNameHindi) {
        this.patwarCircleNameHindi = patwarCircleNameHindi;
    }

    public String getRevenuePatwariOfficeCode() {
        return revenuePatwariOfficeCode;
    }

    public void setRevenuePatwariOfficeCode(String revenuePatwariOfficeCode) {
        this.revenuePatwariOfficeCode = revenuePatwariOfficeCode;
    }

    public String getRevenuePatwariOfficeName() {
        return revenuePatwariOfficeName;
    }

    public void setRevenuePatwariOfficeName(String revenuePatwariOfficeName) {
        this.revenuePatwariOfficeName = revenuePatwariOfficeName;
    }

    public String getRevenueTehsilNameHindi() {
        return revenueTehsilNameHindi;
    }

    public void setRevenueTehsilNameHindi(String revenueTehsilNameHindi) {
        this.revenueTehsilNameHindi = revenueTehsilNameHindi;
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

    public int getTehsilId() {
        return tehsilId;
    }

    public void setTehsilId(int tehsilId) {
        this.tehsilId = tehsilId;
    }

    @Override
    public String toString() {
        // The label is the English name, then "( ", the Hindi name and " )", with no space before
        // the bracket: "Abc" with Hindi "X" gives "Abc( X )". A null name prints as the word null,
        // so a fresh object gives "null( null )".
        return patwarCircleName +"( "+patwarCircleNameHindi+" )";
    }
}
