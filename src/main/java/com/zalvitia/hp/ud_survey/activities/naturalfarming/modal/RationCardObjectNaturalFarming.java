/*
 * Bundles a ration card number, an eKYC flag, two numeric ids and a list of members into one
 * serializable bean whose accessors store and return values unchanged.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.modal;

import java.io.Serializable;
import java.util.List;

public class RationCardObjectNaturalFarming implements Serializable {
    /**
     * The capitalized field name means setRationCardNo can assign it without this, because the
     * parameter differs only in case.
     */
    private String RationCardNo;

    /**
     * Boxed Boolean, so null (not recorded) stays distinct from false.
     */
    private Boolean ekycCompletedInRationOrHimParivar;
    private Long himMemberId;
    private Long himParivarId;

    private List<RationMember> memberDetailsList;

    public Long getHimParivarId() {
        return himParivarId;
    }

    public void setHimParivarId(Long himParivarId) {
        this.himParivarId = himParivarId;
    }

    public Long getHimMemberId() {
        return himMemberId;
    }

    public void setHimMemberId(Long himMemberId) {
        this.himMemberId = himMemberId;
    }

    public Boolean getEkycCompletedInRationOrHimParivar() {
        return ekycCompletedInRationOrHimParivar;
    }

    public void setEkycCompletedInRationOrHimParivar(Boolean ekycCompletedInRationOrHimParivar) {
        this.ekycCompletedInRationOrHimParivar = ekycCompletedInRationOrHimParivar;
    }

    public String getRationCardNo() {
        return RationCardNo;
    }

    public void setRationCardNo(String rationCardNo) {
        RationCardNo = rationCardNo;
    }

    public List<RationMember> getMemberDetailsList() {
        return memberDetailsList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getMemberDetailsList. Serializing this object needs the list and its RationMember elements
     * to be serializable.
     */
    public void setMemberDetailsList(List<RationMember> memberDetailsList) {
        this.memberDetailsList = memberDetailsList;
    }
}
