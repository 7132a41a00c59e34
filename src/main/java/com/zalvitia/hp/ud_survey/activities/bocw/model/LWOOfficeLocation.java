/*
 * Pairs an office id with its office name. With no toString override, a toString-based list would
 * show Object's default class-and-hash text.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;

public class LWOOfficeLocation implements Serializable {

    private String officeId;
    private String officeName;

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }
}
