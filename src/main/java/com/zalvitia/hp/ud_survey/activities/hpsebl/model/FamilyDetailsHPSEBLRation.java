/*
 * Serializable link between a consumer and a ration card. It holds the card's RationFamily record,
 * the list of its members, and the one member chosen from them. It is stored inside
 * ConsumerInfoHpsebl and read by the meter list adapter.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model;

import java.io.Serializable;
import java.util.List;

public class FamilyDetailsHPSEBLRation implements Serializable {
    private RationFamily rationFarmily;
    /**
     * The meter list shows this list's size minus one as the family member count.
     */
    private List<MemberDetails> memberDetails;
    /**
     * The member whose name is shown as "Selected Member Name"; it must be set for a consumer that
     * has a ration card.
     */
    private MemberDetails selectedMember;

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

    @Override
    public String toString() {
        return "FamilyDetailsHPSEBLRation{" +
                "rationFarmily=" + rationFarmily +
                ", memberDetails=" + memberDetails +
                ", selectedMember=" + selectedMember +
                '}';
    }
}
