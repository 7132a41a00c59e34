/*
 * Holds one ABHA holder's profile as flat strings plus a list of PHR addresses, and is the type
 * CreateAbhaResponse carries as abhaProfile. Nothing is parsed or checked: dob, gender, mobile and
 * pinCode keep the text they arrive as, and every field is null until set. State and district are
 * each held as a code and a name in separate fields, and nothing keeps the two in step. Code that
 * changes one must set the other to keep them matching.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

import java.io.Serializable;
import java.util.List;

public class ABHAProfile implements Serializable {

    private String firstName;
    private String middleName;
    private String lastName;
    private String dob;
    private String gender;
    /**
     * Kept as a string like the other fields; no decoding or size check happens here.
     */
    private String photo;
    private String mobile;
    private String address;
    private String districtCode;
    private String stateCode;
    private String pinCode;
    private String abhaType;
    private String stateName;
    private String districtName;
    /**
     * Plain text with no format check; it is the same kind of value Account holds for each matched
     * account.
     */
    private String abhaNumber;
    private String abhaStatus;
    /**
     * May be null or empty. Because the class is Serializable, the List placed here must be a
     * serializable implementation such as ArrayList for Java serialization of the profile to
     * succeed.
     */
    private List<String> phrAddress;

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

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setAbhaType(String abhaType) {
        this.abhaType = abhaType;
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

    public String getAbhaNumber() {
        return abhaNumber;
    }

    public void setAbhaNumber(String abhaNumber) {
        this.abhaNumber = abhaNumber;
    }

    public void setAbhaStatus(String abhaStatus) {
        this.abhaStatus = abhaStatus;
    }

    public List<String> getPhrAddress() {
        return phrAddress;
    }

    public void setPhrAddress(List<String> phrAddress) {
        this.phrAddress = phrAddress;
    }
}
