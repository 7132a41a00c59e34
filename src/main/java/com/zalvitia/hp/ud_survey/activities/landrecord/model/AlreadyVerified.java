/*
 * Records whether e-KYC was already done, through ration or HimParivar data or in the land record,
 * and keeps the related RationCardObject and HimParivarObject. It has no logic: each accessor
 * stores or returns the reference it is given.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;

import java.io.Serializable;

public class AlreadyVerified implements Serializable {
    /**
     * These are boxed Booleans, so each can be true, false or null when never set, and unboxing a
     * null one into a boolean throws NullPointerException.
     */
    private Boolean ekycCompletedInRationOrHimParivar;
    private Boolean ekycAlreadyPerformedInLandRecord;
    private RationCardObject rationData;
    private HimParivarObject himParivarObject;

    public HimParivarObject getHimParivarObject() {
        return himParivarObject;
    }

    public void setHimParivarObject(HimParivarObject himParivarObject) {
        this.himParivarObject = himParivarObject;
    }

    public Boolean getEkycCompletedInRationOrHimParivar() {
        return ekycCompletedInRationOrHimParivar;
    }

    public void setEkycCompletedInRationOrHimParivar(Boolean ekycCompletedInRationOrHimParivar) {
        this.ekycCompletedInRationOrHimParivar = ekycCompletedInRationOrHimParivar;
    }

    public Boolean getEkycAlreadyPerformedInLandRecord() {
        return ekycAlreadyPerformedInLandRecord;
    }

    public void setEkycAlreadyPerformedInLandRecord(Boolean ekycAlreadyPerformedInLandRecord) {
        this.ekycAlreadyPerformedInLandRecord = ekycAlreadyPerformedInLandRecord;
    }

    public RationCardObject getRationData() {
        return rationData;
    }

    public void setRationData(RationCardObject rationData) {
        this.rationData = rationData;
    }

    /**
     * Calls toString on each nested object and prints "null" for any that are unset.
     */
    @Override
    public String toString() {
        return "AlreadyVerified{" +
                "ekycCompletedInRationOrHimParivar=" + ekycCompletedInRationOrHimParivar +
                ", ekycAlreadyPerformedInLandRecord=" + ekycAlreadyPerformedInLandRecord +
                ", rationData=" + rationData +
                ", himParivarObject=" + himParivarObject +
                '}';
    }
}
