/*
 * Read-only view of a beneficiary record: the seven fields have getters but no setters or
 * constructor, so nothing in these methods assigns them and each getter returns null until the
 * fields are filled from outside.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.milk_incentive.model;

import java.io.Serializable;

/** A milk incentive beneficiary as the society's list gives it. */
public class BeneficiaryPojo implements Serializable {

    private String beneficiaryID;
    private String name;
    private String gender;
    private String mobileNumber;
    private String address;
    private String societyName;
    private String otherDetails;

    public String getBeneficiaryID() {
        return beneficiaryID;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getSocietyName() {
        return societyName;
    }

    public String getOtherDetails() {
        return otherDetails;
    }
}
