/*
 * Carries the status code, message and the last submitted attendance from the attendance service.
 * The last attendance stays as text with no date parsing here, so a caller must handle whatever
 * format arrives. toString renders all three fields, putting the two text values in single quotes.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;

/** The RMS attendance service's reply to "last attendance submitted". */
public class RMSResponse implements Serializable {
    private Integer statusCode;
    private String statusMessage;
    /**
     * Raw string from the reply; null when never set.
     */
    private String lastAttendanceSubmitted;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getLastAttendanceSubmitted() {
        return lastAttendanceSubmitted;
    }

    public void setLastAttendanceSubmitted(String lastAttendanceSubmitted) {
        this.lastAttendanceSubmitted = lastAttendanceSubmitted;
    }

    @Override
    public String toString() {
        return "RMSResponse{statusCode=" + statusCode + ", statusMessage='" + statusMessage + "', lastAttendanceSubmitted='" + lastAttendanceSubmitted + "'}";
    }
}
