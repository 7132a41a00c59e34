/*
 * A serializable bean for the logged-in HPSEBL employee: an id, login and employee identity
 * strings, and the division and subdivision each given as a numeric code plus a name. It has only
 * plain getters and setters, with no validation. Being Serializable, it can travel inside a Bundle
 * or Intent extra as one object.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model;

import java.io.Serializable;

public class LoggedInUserHPSEBL implements Serializable {

    /**
     * This is a primitive int, so it reads 0 until set. A 0 here therefore cannot be told apart
     * from a user that was never filled in.
     */
    private int id;
    private String username;
    private String employeeName;
    private String employeeNumber;
    private String employeeType;
    /**
     * The division and subdivision codes default to 0 the same way. Their matching name fields
     * default to null instead, so a code and its name can disagree until both setters have run.
     */
    private int divisionCode;
    private String divisionName;
    private int subDivisionCode;
    private String subDivisionName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public int getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(int divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public int getSubDivisionCode() {
        return subDivisionCode;
    }

    public void setSubDivisionCode(int subDivisionCode) {
        this.subDivisionCode = subDivisionCode;
    }

    public String getSubDivisionName() {
        return subDivisionName;
    }

    public void setSubDivisionName(String subDivisionName) {
        this.subDivisionName = subDivisionName;
    }
}
