/*
 * Flat record of public String fields written directly, without setters; only memberName,
 * aadhaarNumber and mobileNumber have getters, so other code reads the rest as fields.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

/** A member of the ration-card family found by Aadhaar (FCS ration details). */
public class EKalyanRationMember implements Serializable {

    public String rationCardNumber;
    public String cardType;
    public String memberName;
    public String relationName;
    public String dateOfBirth;
    public String religion;
    public String gender;
    public String casteCategory;
    public String maritalStatus;
    public String occupation;
    public String aadhaarNumber;
    public String mobileNumber;
    public String fpsId;
    public String fpsName;
    public String address;
    /**
     * Each place level comes as an id string plus a name: district, block, panchayat and village.
     */
    public String districtId;
    public String district;
    public String blockId;
    public String block;
    public String panchayatId;
    public String panchayatName;
    public String villageId;
    public String villageName;
    public String ekycStatus;

    public String getMemberName() {
        return memberName;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String toString() {
        // Displays as the member name followed by the ration card number in parentheses; an unset
        // field prints as null.
        return memberName + " (" + rationCardNumber + ")";
    }
}
