/*
 * Bundles what is known about one ration-card family: the RationFamily record, its list of
 * members, the member chosen from that list, a Double percentage and the head's mobile number. It
 * is Serializable, and every field is passed through its setter and getter unchanged.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.RationFamily;

import java.io.Serializable;
import java.util.List;

public class FamilyDetailsRation implements Serializable {
    /**
     * The field and its accessors are spelled rationFarmily, so anything that reads this by name
     * must use that spelling.
     */
    private RationFamily rationFarmily;
    /**
     * The member list is stored as given, not copied, so changes made by the caller show up here.
     */
    private List<MemberDetails> memberDetails;
    /**
     * Kept apart from memberDetails. Nothing here checks that the chosen member is in that list.
     */
    private MemberDetails selectedMember;
    /**
     * A boxed Double, so it is null until set. Callers must check it before unboxing.
     */
    private Double percentageOfMobile;
    private String mobileNumberHead;

    public Double getPercentageOfMobile() {
        return percentageOfMobile;
    }

    public void setPercentageOfMobile(Double percentageOfMobile) {
        this.percentageOfMobile = percentageOfMobile;
    }

    public String getMobileNumberHead() {
        return mobileNumberHead;
    }

    public void setMobileNumberHead(String mobileNumberHead) {
        this.mobileNumberHead = mobileNumberHead;
    }

    public MemberDetails getSelectedMember() {
        return selectedMember;
    }

    public void setSelectedMember(MemberDetails selectedMember) {
        this.selectedMember = selectedMember;
    }
    public RationFamily getRationFarmily() {
        return rationFarmily;
    }
    public void setRationFarmily(RationFamily rationFarmily) {
        this.rationFarmily = rationFarmily;
    }
    public List<MemberDetails> getMemberDetails() {
        return memberDetails;
    }
    public void setMemberDetails(List<MemberDetails> memberDetails) {
        this.memberDetails = memberDetails;
    }

    /**
     * Prints the nested objects through their own toString. Only mobileNumberHead is quoted.
     */
    @Override
    public String toString() {
        return "FamilyDetailsRation{" +
                "rationFarmily=" + rationFarmily +
                ", memberDetails=" + memberDetails +
                ", selectedMember=" + selectedMember +
                ", percentageOfMobile=" + percentageOfMobile +
                ", mobileNumberHead='" + mobileNumberHead + '\'' +
                '}';
    }
}
