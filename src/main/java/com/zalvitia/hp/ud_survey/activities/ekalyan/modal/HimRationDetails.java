/*
 * Groups a ration card number, a him parivar id and the MembersFamily entries that belong to them
 * in one serializable object. The list reference is stored and returned exactly as given, so later
 * changes to that list, made by the caller or through the getter, show up in this object.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import com.zalvitia.hp.ud_survey.activities.evarivar.model.MembersFamily;

import java.io.Serializable;
import java.util.List;

public class HimRationDetails implements Serializable {

    private String rationCardNumber;

    private String himParivarId;

    private List<MembersFamily> membersFamily;

    public List<MembersFamily> getMembersFamily() {
        return membersFamily;
    }

    public void setMembersFamily(List<MembersFamily> membersFamily) {
        this.membersFamily = membersFamily;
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

    /**
     * Prints the member list through the list's own toString, or null when it is unset.
     */
    @Override
    public String toString() {
        return "HimRationDetails{" +
                "rationCardNumber='" + rationCardNumber + '\'' +
                ", himParivarId='" + himParivarId + '\'' +
                ", membersFamily=" + membersFamily +
                '}';
    }
}
