/*
 * Holds the ration card and parivar identifiers for a farmer plus an eKYC flag; it is nested
 * inside the farmer details and written as the rationAndParivarResponse JSON object.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal;

import java.io.Serializable;

public class RationAndParivarResponse implements Serializable {

    /**
     * These ids are Strings that the profile serializer trims and turns into null when blank or
     * the text "null".
     */
    private String rationCard;
    private String himParivarId;
    private String himMemberId;
    /**
     * Primitive, so it defaults to false and is sent as a JSON boolean; the profile JSON also
     * writes false when this whole object is absent, so the receiver cannot tell the two cases
     * apart.
     */
    private boolean ekycCompletedInRationOrHimParivar;

    public String getRationCard() {
        return rationCard;
    }

    public void setRationCard(String rationCard) {
        this.rationCard = rationCard;
    }

    public String getHimParivarId() {
        return himParivarId;
    }

    public void setHimParivarId(String himParivarId) {
        this.himParivarId = himParivarId;
    }

    public String getHimMemberId() {
        return himMemberId;
    }

    public void setHimMemberId(String himMemberId) {
        this.himMemberId = himMemberId;
    }

    public boolean isEkycCompletedInRationOrHimParivar() {
        return ekycCompletedInRationOrHimParivar;
    }

    public void setEkycCompletedInRationOrHimParivar(boolean ekycCompletedInRationOrHimParivar) {
        this.ekycCompletedInRationOrHimParivar = ekycCompletedInRationOrHimParivar;
    }

    @Override
    public String toString() {
        return "RationAndParivarResponse{" +
                "rationCard='" + rationCard + '\'' +
                ", himParivarId='" + himParivarId + '\'' +
                ", himMemberId='" + himMemberId + '\'' +
                ", ekycCompletedInRationOrHimParivar=" + ekycCompletedInRationOrHimParivar +
                '}';
    }
}
