/*
 * Carries one family's details as a Serializable bean: location (district, municipal body, ward,
 * house address), a ration card number and a numeric id, category and status values as strings,
 * the head of family and a list of member names. Setters store values as given and getters return
 * them unchanged, so the object does no checking or conversion of its own. Its toString prints
 * every field in a fixed key=value form on one line.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field because none is transient; memberNames only serializes if
 * the List instance set into it is itself serializable, such as an ArrayList.
 */
public class FamilyData implements Serializable {
    private String districtName;
    /**
     * May be null and may hold duplicate names; the class neither copies nor checks the list.
     */
    private List<String> memberNames;
    private String wardName;
    private String socialSubCategory;
    private String houseAddress;
    private String rationCardNo;

    /**
     * A primitive long, so an unset id reads 0 rather than null.
     */
    private long himParivarId;
    private String economicStatus;
    private String socialCategory;
    private String religion;
    private String residentStatus;
    private String headOfFamily;
    private String municipalName;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's member list.
     */
    public List<String> getMemberNames() {
        return memberNames;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to that list show up here too.
     */
    public void setMemberNames(List<String> memberNames) {
        this.memberNames = memberNames;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public String getSocialSubCategory() {
        return socialSubCategory;
    }

    public void setSocialSubCategory(String socialSubCategory) {
        this.socialSubCategory = socialSubCategory;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getRationCardNo() {
        return rationCardNo;
    }

    public void setRationCardNo(String rationCardNo) {
        this.rationCardNo = rationCardNo;
    }

    public long getHimParivarId() {
        return himParivarId;
    }

    public void setHimParivarId(long himParivarId) {
        this.himParivarId = himParivarId;
    }

    public String getEconomicStatus() {
        return economicStatus;
    }

    public void setEconomicStatus(String economicStatus) {
        this.economicStatus = economicStatus;
    }

    public String getSocialCategory() {
        return socialCategory;
    }

    public void setSocialCategory(String socialCategory) {
        this.socialCategory = socialCategory;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getResidentStatus() {
        return residentStatus;
    }

    public void setResidentStatus(String residentStatus) {
        this.residentStatus = residentStatus;
    }

    public String getHeadOfFamily() {
        return headOfFamily;
    }

    public void setHeadOfFamily(String headOfFamily) {
        this.headOfFamily = headOfFamily;
    }

    public String getMunicipalName() {
        return municipalName;
    }

    public void setMunicipalName(String municipalName) {
        this.municipalName = municipalName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and memberNames uses the list's own toString:
        // ward "W1" and members A and B appear as wardName='W1', memberNames=[A, B]. A null string
        // shows as 'null' inside quotes, while a null list shows as memberNames=null without them.
        return "FamilyData{" +
                "districtName='" + districtName + '\'' +
                ", memberNames=" + memberNames +
                ", wardName='" + wardName + '\'' +
                ", socialSubCategory='" + socialSubCategory + '\'' +
                ", houseAddress='" + houseAddress + '\'' +
                ", rationCardNo='" + rationCardNo + '\'' +
                ", himParivarId=" + himParivarId +
                ", economicStatus='" + economicStatus + '\'' +
                ", socialCategory='" + socialCategory + '\'' +
                ", religion='" + religion + '\'' +
                ", residentStatus='" + residentStatus + '\'' +
                ", headOfFamily='" + headOfFamily + '\'' +
                ", municipalName='" + municipalName + '\'' +
                '}';
    }
}
