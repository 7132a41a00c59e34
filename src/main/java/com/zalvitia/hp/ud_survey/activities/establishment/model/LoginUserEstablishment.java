/*
 * Login profile of an establishment user: seven strings filled through setters after no-argument
 * construction, with no validation and no toString override, so it prints as the default object
 * text.
 */
package com.zalvitia.hp.ud_survey.activities.establishment.model;

import java.io.Serializable;

public class LoginUserEstablishment implements Serializable {

    /**
     * Kept apart from userName; nothing in this class links the two or requires either to be set.
     */
    private String user;
    private String userName;
    private String userEmail;
    private String userDesignation;
    private String mobileNumber;
    /**
     * A string, not a number, so compare it with equals rather than ==; roleDesc is separate text
     * and is not derived from it.
     */
    private String roleId;
    private String roleDesc;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserDesignation() {
        return userDesignation;
    }

    public void setUserDesignation(String userDesignation) {
        this.userDesignation = userDesignation;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }
}
