/*
 * Holds the ration card number, him parivar id, family member list and isRationReceivedBy value.
 * SurveyObjectEkalyan.getSurveyJson turns these into its rationHimParivarData JSON object. The
 * member list reference is kept as given, not copied.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import com.zalvitia.hp.ud_survey.activities.evarivar.model.MembersFamily;

import java.io.Serializable;
import java.util.List;

public class RationNHimParivarData implements Serializable {

    private String rationCardNumber;

    private String himParivarId;

    private List<MembersFamily> membersFamily;

    /**
     * Written to JSON as rationReceivedBy, and only when rationCardNumber is non-null. With a null
     * card number this value is dropped even if it was set.
     */
    private String isRationReceivedBy;

    public String getIsRationReceivedBy() {
        return isRationReceivedBy;
    }

    public void setIsRationReceivedBy(String isRationReceivedBy) {
        this.isRationReceivedBy = isRationReceivedBy;
    }

    public String getRationCardNumber() {
        return rationCardNumber;
    }

    public void setRationCardNumber(String rationCardNumber) {
        this.rationCardNumber = rationCardNumber;
    }

    public String getHimParivarId() {
        return himParivarId;
    }

    public void setHimParivarId(String himParivarId) {
        this.himParivarId = himParivarId;
    }

    public List<MembersFamily> getMembersFamily() {
        return membersFamily;
    }

    public void setMembersFamily(List<MembersFamily> membersFamily) {
        this.membersFamily = membersFamily;
    }

    /**
     * Prints the card number, parivar id and member list, but not isRationReceivedBy.
     */
    @Override
    public String toString() {
        return "RationNHimParivarData{" +
                "rationCardNumber='" + rationCardNumber + '\'' +
                ", himParivarId='" + himParivarId + '\'' +
                ", membersFamily=" + membersFamily +
                '}';
    }
}
