/*
 * A serializable value holder for a status reply: a boxed status code, a status message, the last
 * attendance submitted, a monthly status and a list of NatureOfWorkList entries. Only getters and
 * setters work with the fields, and toString prints every field in one line.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;
import java.util.List;

public class SubmitAttendancePojo implements Serializable {
    /**
     * The status code is an Integer rather than an int, so it stays null until set and toString
     * then prints StatusCode='null'.
     */
    private Integer StatusCode;
    private String StatusMessage;
    private String LastAttendanceSubmitted;
    private String MonthlyStatus;
    /**
     * The list is stored by reference, and the getter and setter hand that same reference in and
     * out.
     */
    private List<NatureOfWorkList> NatureOfWorkList;

    public Integer getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(Integer statusCode) {
        // The field names are capitalised and the parameter names are not, so a bare assignment
        // reaches the field without a this. qualifier.
        StatusCode = statusCode;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        StatusMessage = statusMessage;
    }

    public String getLastAttendanceSubmitted() {
        return LastAttendanceSubmitted;
    }

    public void setLastAttendanceSubmitted(String lastAttendanceSubmitted) {
        LastAttendanceSubmitted = lastAttendanceSubmitted;
    }

    public String getMonthlyStatus() {
        return MonthlyStatus;
    }

    public void setMonthlyStatus(String monthlyStatus) {
        MonthlyStatus = monthlyStatus;
    }

    public List<com.zalvitia.hp.ud_survey.activities.landrecord.model.NatureOfWorkList> getNatureOfWorkList() {
        return NatureOfWorkList;
    }

    public void setNatureOfWorkList(List<com.zalvitia.hp.ud_survey.activities.landrecord.model.NatureOfWorkList> natureOfWorkList) {
        NatureOfWorkList = natureOfWorkList;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, including the numeric code. For example, code
        // 200 and message "OK" give SubmitAttendancePojo{StatusCode='200', StatusMessage='OK',
        // ...}. The list is printed through its own toString, or as null.
        return "SubmitAttendancePojo{" +
                "StatusCode='" + StatusCode + '\'' +
                ", StatusMessage='" + StatusMessage + '\'' +
                ", LastAttendanceSubmitted='" + LastAttendanceSubmitted + '\'' +
                ", MonthlyStatus='" + MonthlyStatus + '\'' +
                ", NatureOfWorkList=" + NatureOfWorkList +
                '}';
    }
}
