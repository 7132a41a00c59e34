/*
 * Holds one authentication record: the auth status and time, the user's id, name and role, the
 * society's registration number, date, address, district and active status, and a contact person's
 * name, designation, email and mobile number. Each field has a plain getter and setter with no
 * checks, and toString prints every field under its own name.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.milk_incentive.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization; with no serialVersionUID
 * declared, the id is computed from the class shape, so adding or removing fields makes earlier
 * serialized data unreadable.
 */
public class AuthenticationPojo implements Serializable
{

    /**
     * Field names start with a capital letter, and toString uses the same spellings as labels;
     * every value except UserID, dates included, is a plain string stored as given.
     */
    private String AuthStatus;
    private String AuthenticationDateTime;
    /**
     * A primitive int, so an unset UserID reads as 0 rather than null, unlike every other field.
     */
    private int UserID;
    private String UserName;
    private String SocietyRegistrationNumber;
    private String Role;
    private String SocietyRegistrationDate;
    private String SocietyAddress;
    private String District;
    private String SocietyActiveStatus;
    private String ContactPersonName;
    private String ContactPersonDesignation;
    private String ContactPersonEmailID;
    private String ContactPersonMobileNumber;

    /**
     * Getters return the stored value itself; nothing is copied or defaulted.
     */
    public String getAuthStatus() {
        return AuthStatus;
    }

    /**
     * Setters store the value as is, with no trimming, format check or null rejection.
     */
    public void setAuthStatus(String authStatus) {
        this.AuthStatus = authStatus;
    }

    public String getAuthenticationDateTime() {
        return AuthenticationDateTime;
    }

    public void setAuthenticationDateTime(String authenticationDateTime) {
        this.AuthenticationDateTime = authenticationDateTime;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        this.UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getSocietyRegistrationNumber() {
        return SocietyRegistrationNumber;
    }

    public void setSocietyRegistrationNumber(String societyRegistrationNumber) {
        this.SocietyRegistrationNumber = societyRegistrationNumber;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        this.Role = role;
    }

    public String getSocietyRegistrationDate() {
        return SocietyRegistrationDate;
    }

    public void setSocietyRegistrationDate(String societyRegistrationDate) {
        this.SocietyRegistrationDate = societyRegistrationDate;
    }

    public String getSocietyAddress() {
        return SocietyAddress;
    }

    public void setSocietyAddress(String societyAddress) {
        this.SocietyAddress = societyAddress;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        this.District = district;
    }

    public String getSocietyActiveStatus() {
        return SocietyActiveStatus;
    }

    public void setSocietyActiveStatus(String societyActiveStatus) {
        this.SocietyActiveStatus = societyActiveStatus;
    }

    public String getContactPersonName() {
        return ContactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.ContactPersonName = contactPersonName;
    }

    public String getContactPersonDesignation() {
        return ContactPersonDesignation;
    }

    public void setContactPersonDesignation(String contactPersonDesignation) {
        this.ContactPersonDesignation = contactPersonDesignation;
    }

    public String getContactPersonEmailID() {
        return ContactPersonEmailID;
    }

    public void setContactPersonEmailID(String contactPersonEmailID) {
        this.ContactPersonEmailID = contactPersonEmailID;
    }

    public String getContactPersonMobileNumber() {
        return ContactPersonMobileNumber;
    }

    public void setContactPersonMobileNumber(String contactPersonMobileNumber) {
        this.ContactPersonMobileNumber = contactPersonMobileNumber;
    }

    /**
     * String concatenation turns unset fields into the text null, while UserID prints as a number;
     * a fresh object gives AuthStatus='null' and UserID=0.
     */
    @Override
    public String toString() {
        return "AuthenticationPojo{" +
                "AuthStatus='" + AuthStatus + '\'' +
                ", AuthenticationDateTime='" + AuthenticationDateTime + '\'' +
                ", UserID=" + UserID +
                ", UserName='" + UserName + '\'' +
                ", SocietyRegistrationNumber='" + SocietyRegistrationNumber + '\'' +
                ", Role='" + Role + '\'' +
                ", SocietyRegistrationDate='" + SocietyRegistrationDate + '\'' +
                ", SocietyAddress='" + SocietyAddress + '\'' +
                ", District='" + District + '\'' +
                ", SocietyActiveStatus='" + SocietyActiveStatus + '\'' +
                ", ContactPersonName='" + ContactPersonName + '\'' +
                ", ContactPersonDesignation='" + ContactPersonDesignation + '\'' +
                ", ContactPersonEmailID='" + ContactPersonEmailID + '\'' +
                ", ContactPersonMobileNumber='" + ContactPersonMobileNumber + '\'' +
                '}';
    }
}
