/*
 * Holds one owner's name, owner code and family code as text. LandOwnersAdapter reads the three
 * getters to fill a row, and Serializable lets a list of owners pass in an Intent or Bundle.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;

/** A land owner found in a village (owners without Aadhaar seeding). */
public class OwnerPojo implements Serializable {
    private String ownerName;
    private String ownerCode;
    private String familyCode;

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public String getFamilyCode() {
        return familyCode;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setFamilyCode(String familyCode) {
        this.familyCode = familyCode;
    }
}
