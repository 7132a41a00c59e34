/*
 * Groups the owners of one village with that village's name, code and numeric ids. These ids are
 * Integers, as in Owners, while LandRecordData keeps the same-named ids as Strings, so moving
 * values between the two needs a conversion. There is no logic beyond the accessors and toString.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;
import java.util.List;

public class LandOwnersPojo implements Serializable {

    /**
     * Each Owners entry prints in toString as "ownerName (ownerCode)", so the list shows up as
     * those labels.
     */
    private List<Owners> owners;

    private String villageName;

    /**
     * Boxed Integer, null until set, and unboxing a null one throws NullPointerException.
     */
    private Integer villageLgdCode;

    /**
     * All four ids below are boxed Integers as well and carry the same null risk.
     */
    private Integer ehimbhoomiDistrictId;

    private Integer ehimbhoomiTehsilId;

    private Integer ehimbhoomiVillageId;

    private Integer patwarId;

    public List<Owners> getOwners() {
        return owners;
    }

    public void setOwners(List<Owners> owners) {
        this.owners = owners;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public Integer getVillageLgdCode() {
        return villageLgdCode;
    }

    public void setVillageLgdCode(Integer villageLgdCode) {
        this.villageLgdCode = villageLgdCode;
    }

    public Integer getEhimbhoomiDistrictId() {
        return ehimbhoomiDistrictId;
    }

    public void setEhimbhoomiDistrictId(Integer ehimbhoomiDistrictId) {
        this.ehimbhoomiDistrictId = ehimbhoomiDistrictId;
    }

    public Integer getEhimbhoomiTehsilId() {
        return ehimbhoomiTehsilId;
    }

    public void setEhimbhoomiTehsilId(Integer ehimbhoomiTehsilId) {
        this.ehimbhoomiTehsilId = ehimbhoomiTehsilId;
    }

    public Integer getEhimbhoomiVillageId() {
        return ehimbhoomiVillageId;
    }

    public void setEhimbhoomiVillageId(Integer ehimbhoomiVillageId) {
        this.ehimbhoomiVillageId = ehimbhoomiVillageId;
    }

    public Integer getPatwarId() {
        return patwarId;
    }

    public void setPatwarId(Integer patwarId) {
        this.patwarId = patwarId;
    }

    /**
     * String fields are shown in quotes and Integer fields bare, and an unset one prints as
     * "null".
     */
    @Override
    public String toString() {
        return "LandOwnersPojo{" +
                "owners=" + owners +
                ", villageName='" + villageName + '\'' +
                ", villageLgdCode=" + villageLgdCode +
                ", ehimbhoomiDistrictId=" + ehimbhoomiDistrictId +
                ", ehimbhoomiTehsilId=" + ehimbhoomiTehsilId +
                ", ehimbhoomiVillageId=" + ehimbhoomiVillageId +
                ", patwarId=" + patwarId +
                '}';
    }
}
