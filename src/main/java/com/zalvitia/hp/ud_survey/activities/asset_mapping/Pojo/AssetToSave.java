/*
 * Holds one asset record for mapping and turns it into a flat JSONObject. The record covers the
 * asset's type, name, description, address and area, its LGD names and ids from district down to
 * ward, and its department, office and contact details. Every field is a nullable object type, so
 * unset means null, and toJson turns each null into an empty string, zero or false so the JSON
 * always has every key. Serializable lets the whole record travel as an Intent or Bundle extra.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.Pojo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetToSave implements Serializable  {
    private String location;
    private String asset_type_name;
    /**
     * Boxed Integer, so null means no type was chosen; toJson writes it as 0.
     */
    private Integer asset_type_id;
    private String asset_name;
    /**
     * A nullable Boolean with three states: true, false and unset. toJson sends unset as false.
     */
    private Boolean asset_address_same_as_office_address;
    private String assetDescription;
    private String assetAddress;
    private String assetArea;

    /**
     * Each level keeps a name and id pair. Both rural slots (block, panchayat, village) and urban
     * slots (municipality, ward) exist, and toJson writes all of them, with unset ones as "" and
     * 0.
     */
    private String districtLgdName;
    private Integer districtLgdId;

    private String blockLgdName;
    private Integer blockLgdId;

    private String panchayatLgdName;
    private Integer panchayatLgdId;

    private String villageLgdName;
    private Integer villageLgdId;

    private String municipalityLgdName;
    private Integer municipalityLgdId;

    private String wardLgdName;
    private Integer wardLgdId;

    private String departmentName;
    /**
     * Spelled departmnetId here, but toJson writes it under the key departmentId.
     */
    private Integer departmnetId;
    private String OfficeName;
    private Integer OfficeId;

    /**
     * Long because ten-digit numbers such as 9,999,999,999 exceed the int maximum of
     * 2,147,483,647.
     */
    private Long mobileNumber;
    private String officialEmail;

    /* ================= GETTERS & SETTERS ================= */

    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }

    public String getAsset_type_name() { return asset_type_name; }
    public void setAsset_type_name(String asset_type_name) { this.asset_type_name = asset_type_name; }

    public Integer getAsset_type_id() { return asset_type_id; }
    public void setAsset_type_id(Integer asset_type_id) { this.asset_type_id = asset_type_id; }

    public String getAsset_name() { return asset_name; }
    public void setAsset_name(String asset_name) { this.asset_name = asset_name; }

    public Boolean getAsset_address_same_as_office_address() { return asset_address_same_as_office_address; }
    public void setAsset_address_same_as_office_address(Boolean asset_address_same_as_office_address) { this.asset_address_same_as_office_address = asset_address_same_as_office_address; }

    public String getAssetArea() { return assetArea; }
    public void setAssetArea(String assetArea) { this.assetArea = assetArea; }

    public String getDistrictLgdName() { return districtLgdName; }
    public void setDistrictLgdName(String districtLgdName) { this.districtLgdName = districtLgdName; }

    public Integer getDistrictLgdId() { return districtLgdId; }
    public void setDistrictLgdId(Integer districtLgdId) { this.districtLgdId = districtLgdId; }

    public String getBlockLgdName() { return blockLgdName; }
    public void setBlockLgdName(String blockLgdName) { this.blockLgdName = blockLgdName; }

    public Integer getBlockLgdId() { return blockLgdId; }
    public void setBlockLgdId(Integer blockLgdId) { this.blockLgdId = blockLgdId; }

    public String getPanchayatLgdName() { return panchayatLgdName; }
    public void setPanchayatLgdName(String panchayatLgdName) { this.panchayatLgdName = panchayatLgdName; }

    public Integer getPanchayatLgdId() { return panchayatLgdId; }
    public void setPanchayatLgdId(Integer panchayatLgdId) { this.panchayatLgdId = panchayatLgdId; }

    public String getVillageLgdName() { return villageLgdName; }
    public void setVillageLgdName(String villageLgdName) { this.villageLgdName = villageLgdName; }

    public Integer getVillageLgdId() { return villageLgdId; }
    public void setVillageLgdId(Integer villageLgdId) { this.villageLgdId = villageLgdId; }

    public String getMunicipalityLgdName() { return municipalityLgdName; }
    public void setMunicipalityLgdName(String municipalityLgdName) { this.municipalityLgdName = municipalityLgdName; }

    public Integer getMunicipalityLgdId() { return municipalityLgdId; }
    public void setMunicipalityLgdId(Integer municipalityLgdId) { this.municipalityLgdId = municipalityLgdId; }

    public String getWardLgdName() { return wardLgdName; }
    public void setWardLgdName(String wardLgdName) { this.wardLgdName = wardLgdName; }

    public Integer getWardLgdId() { return wardLgdId; }
    public void setWardLgdId(Integer wardLgdId) { this.wardLgdId = wardLgdId; }

    public String getAssetDescription() { return assetDescription; }
    public void setAssetDescription(String assetDescription) { this.assetDescription = assetDescription; }

    public String getAssetAddress() { return assetAddress; }
    public void setAssetAddress(String assetAddress) { this.assetAddress = assetAddress; }

    public String getDepartmentName() { return departmentName; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }

    public Integer getDepartmnetId() { return departmnetId; }
    public void setDepartmnetId(Integer departmnetId) { this.departmnetId = departmnetId; }

    public String getOfficeName() { return OfficeName; }
    /**
     * The parameter is lowercase officeName and the field is OfficeName, so the bare assignment
     * needs no this.
     */
    public void setOfficeName(String officeName) { OfficeName = officeName; }

    public Integer getOfficeId() { return OfficeId; }
    public void setOfficeId(Integer officeId) { OfficeId = officeId; }

    public Long getMobileNumber() { return mobileNumber; }
    public void setMobileNumber(Long mobileNumber) { this.mobileNumber = mobileNumber; }

    public String getOfficialEmail() { return officialEmail; }
    public void setOfficialEmail(String officialEmail) { this.officialEmail = officialEmail; }

    /* ================ JSON CONVERTER ================ */

    public JSONObject toJson() throws JSONException {
        // Keys are camelCase and differ from some field names, for example asset_type_name becomes
        // assetTypeName. A record with only setAssetName("Tank") gives assetName "Tank",
        // assetTypeId 0, assetAddressSameAsOfficeAddress false and "" for every text key. The
        // declared JSONException comes from JSONObject.put, which raises it for a null key or a
        // non-finite number; every key here is a literal and no value is a double.
        JSONObject jo = new JSONObject();

        jo.put("location", this.location != null ? this.location : "");
        jo.put("assetTypeName", this.asset_type_name != null ? this.asset_type_name : "");
        // A conditional with Integer on one side and int 0 on the other unboxes to int; the null
        // check comes first, so unboxing never meets null.
        jo.put("assetTypeId", this.asset_type_id != null ? this.asset_type_id : 0);
        jo.put("assetName", this.asset_name != null ? this.asset_name : "");
        // The Boolean and boolean sides unbox to boolean, so a null flag is put as false.
        jo.put("assetAddressSameAsOfficeAddress", this.asset_address_same_as_office_address != null ? this.asset_address_same_as_office_address : false);
        jo.put("assetDescription", this.assetDescription != null ? this.assetDescription : "");
        jo.put("assetAddress", this.assetAddress != null ? this.assetAddress : "");
        jo.put("assetArea", this.assetArea != null ? this.assetArea : "");

        jo.put("districtLgdName", this.districtLgdName != null ? this.districtLgdName : "");
        jo.put("districtLgdId", this.districtLgdId != null ? this.districtLgdId : 0);

        jo.put("blockLgdName", this.blockLgdName != null ? this.blockLgdName : "");
        jo.put("blockLgdId", this.blockLgdId != null ? this.blockLgdId : 0);

        jo.put("panchayatLgdName", this.panchayatLgdName != null ? this.panchayatLgdName : "");
        jo.put("panchayatLgdId", this.panchayatLgdId != null ? this.panchayatLgdId : 0);

        jo.put("villageLgdName", this.villageLgdName != null ? this.villageLgdName : "");
        jo.put("villageLgdId", this.villageLgdId != null ? this.villageLgdId : 0);

        jo.put("municipalityLgdName", this.municipalityLgdName != null ? this.municipalityLgdName : "");
        jo.put("municipalityLgdId", this.municipalityLgdId != null ? this.municipalityLgdId : 0);

        jo.put("wardLgdName", this.wardLgdName != null ? this.wardLgdName : "");
        jo.put("wardLgdId", this.wardLgdId != null ? this.wardLgdId : 0);

        jo.put("departmentName", this.departmentName != null ? this.departmentName : "");
        // The misspelled field feeds the correctly spelled departmentId key.
        jo.put("departmentId", this.departmnetId != null ? this.departmnetId : 0);

        jo.put("officeName", this.OfficeName != null ? this.OfficeName : "");
        jo.put("officeId", this.OfficeId != null ? this.OfficeId : 0);

        // A Long and int 0 promote to long, so an unset number is put as 0L, which shows as 0 in
        // the JSON.
        jo.put("mobileNumber", this.mobileNumber != null ? this.mobileNumber : 0);
        jo.put("officialEmail", this.officialEmail != null ? this.officialEmail : "");
        // createdBy repeats officialEmail, so both keys hold the same value, or "" when no email
        // is set.
        jo.put("createdBy", this.officialEmail != null ? this.officialEmail : "");

        return jo;
    }
}
