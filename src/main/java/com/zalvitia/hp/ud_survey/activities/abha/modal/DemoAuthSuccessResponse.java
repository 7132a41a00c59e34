/*
 * Holds one ABHA account profile: identifiers, name parts, birth-date parts, gender, state and
 * district, pincode and address, photo, a token and status, two flags and a nested
 * DemoAuthJwtResponse. Each field is a plain property filled through its setter. Three readers add
 * meaning on top: two expose healthIdNumber and healthId under ABHA names, and getFormattedDob
 * joins the separate day, month and year strings into one date text.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class DemoAuthSuccessResponse {

    /**
     * Read back only through getAbhaNumber; no getter carries this field's own name.
     */
    private String healthIdNumber;
    /**
     * Read back only through getAbhaAddress.
     */
    private String healthId;
    private String mobile;
    private String firstName;
    private String middleName;
    private String lastName;
    private String name;
    private String photo;
    /**
     * The three birth-date parts stay separate strings exactly as set; getFormattedDob is the one
     * place that combines them.
     */
    private String yearOfBirth;
    private String dayOfBirth;
    private String monthOfBirth;
    private String gender;
    private String stateCode;
    private String stateName;
    private String districtCode;
    private String districtName;
    private String pincode;
    private String address;
    private String token;
    private String status;
    /**
     * Both flags are primitives, so each reads false until its setter runs.
     */
    private boolean kycVerified;
    /**
     * Reached through isNew and setNew rather than accessors named after the field.
     */
    private boolean newAbha;
    private DemoAuthJwtResponse jwtResponse;

    public void setHealthIdNumber(String healthIdNumber) {
        this.healthIdNumber = healthIdNumber;
    }

    public void setHealthId(String healthId) {
        this.healthId = healthId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public String getDayOfBirth() {
        return dayOfBirth;
    }

    public void setDayOfBirth(String dayOfBirth) {
        this.dayOfBirth = dayOfBirth;
    }

    public String getMonthOfBirth() {
        return monthOfBirth;
    }

    public void setMonthOfBirth(String monthOfBirth) {
        this.monthOfBirth = monthOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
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

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isKycVerified() {
        return kycVerified;
    }

    public void setKycVerified(boolean kycVerified) {
        this.kycVerified = kycVerified;
    }

    public boolean isNew() {
        return newAbha;
    }

    public void setNew(boolean newAbha) {
        this.newAbha = newAbha;
    }

    public DemoAuthJwtResponse getJwtResponse() {
        return jwtResponse;
    }

    public void setJwtResponse(DemoAuthJwtResponse jwtResponse) {
        this.jwtResponse = jwtResponse;
    }

    /** The ABHA number (ABDM's healthIdNumber). */
    public String getAbhaNumber() {
        return healthIdNumber;
    }

    /** The ABHA address (ABDM's healthId). */
    public String getAbhaAddress() {
        return healthId;
    }

    /** Date of birth as dd-MM-yyyy from its parts ("" when the year is missing). */
    public String getFormattedDob() {
        // The year decides the whole result: with no year the method returns an empty string even
        // when day and month are present, e.g. day "5", month "7", year "" gives "".
        if (yearOfBirth == null || yearOfBirth.isEmpty()) {
            return "";
        }
        // Day and month each bring their own trailing dash only when non-empty, so a missing part
        // drops out without a stray dash: "5", "7", "1990" gives "5-7-1990"; null, "7", "1990"
        // gives "7-1990"; both missing gives "1990".
        return (dayOfBirth == null || dayOfBirth.isEmpty() ? "" : dayOfBirth + "-")
                + (monthOfBirth == null || monthOfBirth.isEmpty() ? "" : monthOfBirth + "-") + yearOfBirth;
    }
}
