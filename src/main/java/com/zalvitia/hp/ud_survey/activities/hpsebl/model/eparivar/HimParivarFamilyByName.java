/*
 * A serializable search result pairing one HimParivar id with a list of member names. toString
 * returns the id, not a name, so an ArrayAdapter row shows the id.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar;

import java.io.Serializable;
import java.util.List;

public class HimParivarFamilyByName implements Serializable {

    private String himParivarId;
    private List<String> memberNames;

    public String getHimParivarId() {
        return himParivarId;
    }

    public void setHimParivarId(String himParivarId) {
        this.himParivarId = himParivarId;
    }

    /**
     * This returns the stored list itself. Changes made through the returned list change this
     * object.
     */
    public List<String> getMemberNames() {
        return memberNames;
    }

    public void setMemberNames(List<String> memberNames) {
        this.memberNames = memberNames;
    }

    @Override
    public String toString() {
        return himParivarId;
    }
}
