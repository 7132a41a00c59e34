/*
 * Serializable container for one family lookup, so HimFamilyDetailActivity can receive it as an
 * Intent extra. The head is kept in its own field next to the member list. The location is held as
 * four names and no codes.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model;

import java.io.Serializable;
import java.util.List;

/** A HimParivar family found by its id: the head, the members and where it lives. */
public class HimFamilyResult implements Serializable {

    /**
     * Nothing here ties headOfFamilyDetail to any entry of familyMembersDetail; the two are set
     * independently.
     */
    private HimMemberDetailPojo headOfFamilyDetail;
    private List<HimMemberDetailPojo> familyMembersDetail;
    private String districtName;
    private String blockName;
    private String panchayatName;
    private String villageName;

    public HimMemberDetailPojo getHeadOfFamilyDetail() { return headOfFamilyDetail; }
    public void setHeadOfFamilyDetail(HimMemberDetailPojo headOfFamilyDetail) { this.headOfFamilyDetail = headOfFamilyDetail; }

    public List<HimMemberDetailPojo> getFamilyMembersDetail() { return familyMembersDetail; }
    public void setFamilyMembersDetail(List<HimMemberDetailPojo> familyMembersDetail) { this.familyMembersDetail = familyMembersDetail; }

    public String getDistrictName() { return districtName; }
    public void setDistrictName(String districtName) { this.districtName = districtName; }

    public String getBlockName() { return blockName; }
    public void setBlockName(String blockName) { this.blockName = blockName; }

    public String getPanchayatName() { return panchayatName; }
    public void setPanchayatName(String panchayatName) { this.panchayatName = panchayatName; }

    public String getVillageName() { return villageName; }
    public void setVillageName(String villageName) { this.villageName = villageName; }

    /** The members listed (the head among them). */
    public int getTotalMembers() {
        // A null list counts as 0 instead of failing; for example, a list of four members gives 4.
        return familyMembersDetail == null ? 0 : familyMembersDetail.size();
    }
}
