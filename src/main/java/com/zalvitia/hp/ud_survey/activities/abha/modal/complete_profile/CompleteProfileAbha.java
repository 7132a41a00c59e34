/*
 * Holds a full ABHA profile together with the outcome of the call that returned it. Outcome fields
 * (timestamp, code, message, description and a nested ErrorResponse) sit beside the profile: ABHA
 * number and preferred address, mobile, name parts, birth-date parts, gender, two photos, status,
 * location codes and names, address, verification details, creation date, a KYC flag,
 * authentication methods, a tags map and a LocalizedDetails block. It is Serializable, and
 * ErrorResponse and LocalizedDetails are too, so they travel with it; the list and map fields
 * serialize only if their runtime objects and contents do.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal.complete_profile;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CompleteProfileAbha implements Serializable {

    private String timestamp;
    /**
     * code and message here are the call's own outcome, while error holds a separate code and
     * message, so a failure may show up in either place.
     */
    private String code;
    private String message;
    private String description;
    /**
     * Reached through getABHANumber and setABHANumber, with capitals unlike the field name.
     */
    private String abhaNumber;
    private String preferredAbhaAddress;
    private String mobile;
    private String firstName;
    private String middleName;
    private String lastName;
    private String name;
    /**
     * Year, month and day stay separate strings as received; unlike DemoAuthSuccessResponse this
     * class offers no joined date, so callers assemble it themselves.
     */
    private String yearOfBirth;
    private String monthOfBirth;
    private String dayOfBirth;
    private String gender;
    /**
     * profilePhoto and kycPhoto are independent strings and neither falls back to the other.
     */
    private String profilePhoto;
    private String kycPhoto;
    private String status;
    /**
     * Codes and names for state and district are set independently, so nothing here keeps them
     * consistent with each other.
     */
    private String stateCode;
    private String districtCode;
    private String pincode;
    private String address;
    private String stateName;
    private String districtName;
    private String subdistrictName;
    private String verificationStatus;
    private String verificationType;
    private String createdDate;
    /**
     * Primitive, false until setKycVerified runs, so an absent flag reads the same as false.
     */
    private boolean kycVerified;
    /**
     * Stored by reference as given, not copied.
     */
    private List<String> authMethods;
    /**
     * Values are typed Object, so their concrete types depend on whatever fills the map;
     * serializing this object needs each of them to be Serializable.
     */
    private Map<String, Object> tags;
    /**
     * Null until set; callers reading localized names must check it first.
     */
    private LocalizedDetails localizedDetails;
    /**
     * Null when the call carried no error object.
     */
    private ErrorResponse error;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getABHANumber() {
        return abhaNumber;
    }

    public void setABHANumber(String abhaNumber) {
        this.abhaNumber = abhaNumber;
    }

    public String getPreferredAbhaAddress() {
        return preferredAbhaAddress;
    }

    public void setPreferredAbhaAddress(String preferredAbhaAddress) {
        this.preferredAbhaAddress = preferredAbhaAddress;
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

    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public String getMonthOfBirth() {
        return monthOfBirth;
    }

    public void setMonthOfBirth(String monthOfBirth) {
        this.monthOfBirth = monthOfBirth;
    }

    public String getDayOfBirth() {
        return dayOfBirth;
    }

    public void setDayOfBirth(String dayOfBirth) {
        this.dayOfBirth = dayOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getKycPhoto() {
        return kycPhoto;
    }

    public void setKycPhoto(String kycPhoto) {
        this.kycPhoto = kycPhoto;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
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

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setSubdistrictName(String subdistrictName) {
        this.subdistrictName = subdistrictName;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public boolean isKycVerified() {
        return kycVerified;
    }

    public void setKycVerified(boolean kycVerified) {
        this.kycVerified = kycVerified;
    }

    public void setAuthMethods(List<String> authMethods) {
        this.authMethods = authMethods;
    }

    public void setTags(Map<String, Object> tags) {
        this.tags = tags;
    }

    public LocalizedDetails getLocalizedDetails() {
        return localizedDetails;
    }

    public void setLocalizedDetails(LocalizedDetails localizedDetails) {
        this.localizedDetails = localizedDetails;
    }

    public ErrorResponse getError() {
        return error;
    }

    public void setError(ErrorResponse error) {
        this.error = error;
    }
}
