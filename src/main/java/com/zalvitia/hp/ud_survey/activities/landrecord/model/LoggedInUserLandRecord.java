/*
 * Holds the logged-in user's name, user id and mobile number, together with the names and ids of
 * the user's administrative areas: division, district, subdivision, tehsil, kanungo circle and
 * patwar circle. Every field is a String and nothing is validated.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;

public class LoggedInUserLandRecord implements Serializable {
    private String name;
    /**
     * Division has a name only, with no matching id field, unlike district, subdivision, tehsil
     * and the two circles.
     */
    private String divisionName;
    private String districtName;
    private String subdivisionName;
    private String tehName;
    /**
     * Paired with patwarCircleID; the two are set separately, so nothing keeps them consistent.
     */
    private String patwarCircleName;
    /**
     * Ids are Strings here, so compare them with equals rather than ==.
     */
    private String districtID;
    private String tehsilID;
    private String subDivisionID;
    private String kanungoCircleID;
    private String kanungoCircleName;
    private String patwarCircleID;
    private String userid;
    /**
     * Kept as a String, so a leading zero or a plus sign survives.
     */
    private String mobilenumber;


    public String getPatwarCircleName() {
        return patwarCircleName;
    }

    public void setPatwarCircleName(String patwarCircleName) {
        this.patwarCircleName = patwarCircleName;
    }

    // Getters and Setters

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getDistrictID() {
        return districtID;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public String getTehsilID() {
        return tehsilID;
    }

    public void setTehsilID(String tehsilID) {
        this.tehsilID = tehsilID;
    }

    public String getSubDivisionID() {
        return subDivisionID;
    }

    public void setSubDivisionID(String subDivisionID) {
        this.subDivisionID = subDivisionID;
    }

    public String getKanungoCircleID() {
        return kanungoCircleID;
    }

    public void setKanungoCircleID(String kanungoCircleID) {
        this.kanungoCircleID = kanungoCircleID;
    }

    public String getKanungoCircleName() {
        return kanungoCircleName;
    }

    public void setKanungoCircleName(String kanungoCircleName) {
        this.kanungoCircleName = kanungoCircleName;
    }

    public String getPatwarCircleID() {
        return patwarCircleID;
    }

    public void setPatwarCircleID(String patwarCircleID) {
        this.patwarCircleID = patwarCircleID;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getSubdivisionName() {
        return subdivisionName;
    }

    public void setSubdivisionName(String subdivisionName) {
        this.subdivisionName = subdivisionName;
    }

    public String getTehName() {
        return tehName;
    }

    public void setTehName(String tehName) {
        this.tehName = tehName;
    }

    /**
     * Includes every field, the user id and mobile number among them, so anything that prints this
     * object outputs both.
     */
    @Override
    public String toString() {
        return "LoggedInUserLandRecord{" +
                "name='" + name + '\'' +
                ", divisionName='" + divisionName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", subdivisionName='" + subdivisionName + '\'' +
                ", tehName='" + tehName + '\'' +
                ", patwarCircleName='" + patwarCircleName + '\'' +
                ", districtID='" + districtID + '\'' +
                ", tehsilID='" + tehsilID + '\'' +
                ", subDivisionID='" + subDivisionID + '\'' +
                ", kanungoCircleID='" + kanungoCircleID + '\'' +
                ", kanungoCircleName='" + kanungoCircleName + '\'' +
                ", patwarCircleID='" + patwarCircleID + '\'' +
                ", userid='" + userid + '\'' +
                ", mobilenumber='" + mobilenumber + '\'' +
                '}';
    }
}
