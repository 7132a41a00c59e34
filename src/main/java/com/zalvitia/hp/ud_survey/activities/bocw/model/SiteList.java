/*
 * Describes one work site by id, name, owner, address, pin code and who assigned the work, all as
 * unchecked strings. toString returns siteName, so a toString-based list shows the site name, and
 * a null name gives null.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;

public class SiteList implements Serializable {

    private String id;
    private String siteName;
    private String siteOwnerName;
    private String address;
    private String pinCode;
    /**
     * Stored as free text, not as a reference to a ContractorList entry, so nothing keeps the two
     * in step.
     */
    private String workAssignedBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteOwnerName() {
        return siteOwnerName;
    }

    public void setSiteOwnerName(String siteOwnerName) {
        this.siteOwnerName = siteOwnerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getWorkAssignedBy() {
        return workAssignedBy;
    }

    public void setWorkAssignedBy(String workAssignedBy) {
        this.workAssignedBy = workAssignedBy;
    }

    @Override
    public String toString() {
        return siteName;
    }
}
