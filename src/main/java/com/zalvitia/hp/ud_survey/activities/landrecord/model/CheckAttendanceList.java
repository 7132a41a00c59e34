/*
 * Holds one response for a user: a status code and message, plus the list of daily work records.
 * The fields have capitalized names and no logic.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;
import java.util.List;

public class CheckAttendanceList implements Serializable {

    private String Userid;
    /**
     * Boxed Integer, so it is null until set, and comparing it with == on boxed values is not
     * reliable.
     */
    private Integer StatusCode;
    private String StatusMessage;
    /**
     * Has no access modifier, so classes in this package can read or replace the list without
     * going through the accessors. It shares its name with its element type, and Java tells the
     * two apart by context.
     */
    List<DailyWorkDetailsList> DailyWorkDetailsList;

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public Integer getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(Integer statusCode) {
        StatusCode = statusCode;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        StatusMessage = statusMessage;
    }

    public List<DailyWorkDetailsList> getDailyWorkDetailsList() {
        return DailyWorkDetailsList;
    }

    public void setDailyWorkDetailsList(List<DailyWorkDetailsList> dailyWorkDetailsList) {
        DailyWorkDetailsList = dailyWorkDetailsList;
    }

    @Override
    public String toString() {
        return "CheckAttendanceList{" +
                "Userid='" + Userid + '\'' +
                ", StatusCode=" + StatusCode +
                ", StatusMessage='" + StatusMessage + '\'' +
                ", DailyWorkDetailsList=" + DailyWorkDetailsList +
                '}';
    }

}
