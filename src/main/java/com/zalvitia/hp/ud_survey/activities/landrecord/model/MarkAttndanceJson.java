/*
 * Holds the status code and message returned for a marked attendance; MarkAttendance closes its
 * screen on code 200 and otherwise shows the message. toString renders both fields.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;

/** The RMS attendance service's reply to a marked attendance. */
public class MarkAttndanceJson implements Serializable {
    /**
     * Boxed, so it is null if never set; in MarkAttendance that null makes equals(200) throw,
     * which its catch reports as no response.
     */
    private Integer statusCode;
    private String statusMessage;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "MarkAttndanceJson{statusCode=" + statusCode + ", statusMessage='" + statusMessage + "'}";
    }
}
