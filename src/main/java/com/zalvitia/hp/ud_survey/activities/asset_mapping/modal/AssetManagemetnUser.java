/*
 * Holds one asset-management user's profile: contact details, office and department, a charge
 * type, and the location chain of district, block, municipal body, panchayat, village and ward,
 * each level stored as an int id plus a name. Values go in only through the setters and come out
 * through the getters, toString, toJson or Java serialization. toJson writes each field under a
 * key spelled exactly like the field name.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.modal;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a String or an int, so default Java serialization covers the whole object.
 */
public class AssetManagemetnUser implements Serializable {

    private String mobileNo;

    private String officialEmail;

    /**
     * Int ids default to 0 when never set, and toString and toJson write 0 like any other value,
     * so an unset id looks the same as an id of 0.
     */
    private int officeId;

    private String officeName;

    private int departmentId;

    private String departmentName;

    /**
     * Each location id is followed by its matching name field. The office details dialog hides a
     * level when that level's id reads "0" or its name is blank, but it reads those values from
     * Preferences, not from this class.
     */
    private int lgdDistrictId;

    private String districtNameEnglish;

    private int lgdBlockId;

    private String blockNameEnglish;

    private int lgdMunicipalId;

    private String municipalName;

    private int lgdPanchayatId;

    private String panchayatNameEnglish;

    private int lgdVillageId;

    private String villageNameEnglish;

    private int lgdWardId;

    private String wardName;

    private String chargeType;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getOfficialEmail() {
        return officialEmail;
    }

    public void setOfficialEmail(String officialEmail) {
        this.officialEmail = officialEmail;
    }

    public int getOfficeId() {
        return officeId;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getLgdDistrictId() {
        return lgdDistrictId;
    }

    public void setLgdDistrictId(int lgdDistrictId) {
        this.lgdDistrictId = lgdDistrictId;
    }

    public String getDistrictNameEnglish() {
        return districtNameEnglish;
    }

    public void setDistrictNameEnglish(String districtNameEnglish) {
        this.districtNameEnglish = districtNameEnglish;
    }

    public int getLgdBlockId() {
        return lgdBlockId;
    }

    public void setLgdBlockId(int lgdBlockId) {
        this.lgdBlockId = lgdBlockId;
    }

    public String getBlockNameEnglish() {
        return blockNameEnglish;
    }

    public void setBlockNameEnglish(String blockNameEnglish) {
        this.blockNameEnglish = blockNameEnglish;
    }

    public int getLgdMunicipalId() {
        return lgdMunicipalId;
    }

    public void setLgdMunicipalId(int lgdMunicipalId) {
        this.lgdMunicipalId = lgdMunicipalId;
    }

    public String getMunicipalName() {
        return municipalName;
    }

    public void setMunicipalName(String municipalName) {
        this.municipalName = municipalName;
    }

    public int getLgdPanchayatId() {
        return lgdPanchayatId;
    }

    public void setLgdPanchayatId(int lgdPanchayatId) {
        this.lgdPanchayatId = lgdPanchayatId;
    }

    public String getPanchayatNameEnglish() {
        return panchayatNameEnglish;
    }

    public void setPanchayatNameEnglish(String panchayatNameEnglish) {
        this.panchayatNameEnglish = panchayatNameEnglish;
    }

    public int getLgdVillageId() {
        return lgdVillageId;
    }

    public void setLgdVillageId(int lgdVillageId) {
        this.lgdVillageId = lgdVillageId;
    }

    public String getVillageNameEnglish() {
        return villageNameEnglish;
    }

    public void setVillageNameEnglish(String villageNameEnglish) {
        this.villageNameEnglish = villageNameEnglish;
    }

    public int getLgdWardId() {
        return lgdWardId;
    }

    public void setLgdWardId(int lgdWardId) {
        this.lgdWardId = lgdWardId;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * toString and toJson both list the fields in declaration order, and each field is written out
     * by hand, so a new field must be added to both.
     */
    @Override
    public String toString() {
        // A null string prints as the word null inside the quotes, e.g. mobileNo='null', while
        // ints print bare.
        return "AssetManagemetnUser{" +
                "mobileNo='" + mobileNo + '\'' +
                ", officialEmail='" + officialEmail + '\'' +
                ", officeId=" + officeId +
                ", officeName='" + officeName + '\'' +
                ", departmentId=" + departmentId +
                ", departmentName='" + departmentName + '\'' +
                ", lgdDistrictId=" + lgdDistrictId +
                ", districtNameEnglish='" + districtNameEnglish + '\'' +
                ", lgdBlockId=" + lgdBlockId +
                ", blockNameEnglish='" + blockNameEnglish + '\'' +
                ", lgdMunicipalId=" + lgdMunicipalId +
                ", municipalName='" + municipalName + '\'' +
                ", lgdPanchayatId=" + lgdPanchayatId +
                ", panchayatNameEnglish='" + panchayatNameEnglish + '\'' +
                ", lgdVillageId=" + lgdVillageId +
                ", villageNameEnglish='" + villageNameEnglish + '\'' +
                ", lgdWardId=" + lgdWardId +
                ", wardName='" + wardName + '\'' +
                ", chargeType='" + chargeType + '\'' +
                '}';
    }

    /**
     * Builds a new JSONObject on each call, so changes to the returned object don't affect this
     * instance. Renaming a key changes the JSON seen by whatever reads it.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // On Android's org.json, put with a null value removes the key, so a null string field
            // is left out rather than written as null; e.g. with officialEmail unset, the result
            // has no officialEmail key.
            json.put("mobileNo", mobileNo);
            json.put("officialEmail", officialEmail);
            // Int fields always produce a key, including when the value is 0.
            json.put("officeId", officeId);
            json.put("officeName", officeName);
            json.put("departmentId", departmentId);
            json.put("departmentName", departmentName);
            json.put("lgdDistrictId", lgdDistrictId);
            json.put("districtNameEnglish", districtNameEnglish);
            json.put("lgdBlockId", lgdBlockId);
            json.put("blockNameEnglish", blockNameEnglish);
            json.put("lgdMunicipalId", lgdMunicipalId);
            json.put("municipalName", municipalName);
            json.put("lgdPanchayatId", lgdPanchayatId);
            json.put("panchayatNameEnglish", panchayatNameEnglish);
            json.put("lgdVillageId", lgdVillageId);
            json.put("villageNameEnglish", villageNameEnglish);
            json.put("lgdWardId", lgdWardId);
            json.put("wardName", wardName);
            json.put("chargeType", chargeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
