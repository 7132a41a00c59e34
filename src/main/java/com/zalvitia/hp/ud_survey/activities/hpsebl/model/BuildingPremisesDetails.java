/*
 * Serializable record of one surveyed building or premises. It holds the property type, area,
 * owner and address, and the location both in urban terms (district, municipality, ward) and in
 * rural terms (district, block, panchayat, village), each stored as a name and an id. It also
 * holds the division and subdivision, a KYC response and the user who uploaded the data. Callers
 * fill it through setters, and jsonBuildingPremises turns it into a JSON string. Java
 * serialization of this object also requires KycResData to be Serializable, or writing it throws
 * NotSerializableException.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildingPremisesDetails implements Serializable {
    /**
     * Each place or type appears as a display name and a separate id field. Setting one does not
     * update the other, so callers must keep each pair in step.
     */
    private String propertyTypeId;
    private String propertyTypeName;
    private String areaId;
    private String areaName;
    private String ownerName;
    private String address;
    /**
     * Urban location fields; the district, municipality and ward each have a name and an id.
     */
    private String districtUrban;
    private String districtUrbanId;
    private String municipalityUrban;
    private String municipalityUrbanId;
    private String wardUrban;
    private String wardUrbanId;
    /**
     * Rural location fields; the district, block, panchayat and village each have a name and an
     * id.
     */
    private String districtRural;
    private String districtRuralId;
    private String blockRural;
    private String blockRuralId;
    private String panchayatRural;
    private String panchayatRuralId;
    private String villageRural;
    private String villageRuralId;
    /**
     * Division and subdivision are each held as a code and a name.
     */
    private String divisionCode;
    private String divisionName;
    private String subDivisionName;
    private String subDivisionCode;
    /**
     * Printed by toString but not written by jsonBuildingPremises, so it does not reach the JSON
     * output.
     */
    private KycResData kycResData;
    /**
     * Identifies the user who uploaded the record, by name and by id; both go into the JSON.
     */
    private String dataUploadedByUsername;
    private String dataUploadedByUserId;

    /**
     * The KYC response is kept as an object, not flattened into strings like the other fields.
     */
    public KycResData getKycResData() {
        return kycResData;
    }

    public void setKycResData(KycResData kycResData) {
        this.kycResData = kycResData;
    }

    public String getDataUploadedByUsername() {
        return dataUploadedByUsername;
    }

    public void setDataUploadedByUsername(String dataUploadedByUsername) {
        this.dataUploadedByUsername = dataUploadedByUsername;
    }

    public String getDataUploadedByUserId() {
        return dataUploadedByUserId;
    }

    public void setDataUploadedByUserId(String dataUploadedByUserId) {
        this.dataUploadedByUserId = dataUploadedByUserId;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getSubDivisionName() {
        return subDivisionName;
    }

    public void setSubDivisionName(String subDivisionName) {
        this.subDivisionName = subDivisionName;
    }

    public String getSubDivisionCode() {
        return subDivisionCode;
    }

    public void setSubDivisionCode(String subDivisionCode) {
        this.subDivisionCode = subDivisionCode;
    }

    /**
     * The id getters and setters below are plain accessors and do no checking or lookup against
     * the matching name field.
     */
    public String getDistrictUrbanId() {
        return districtUrbanId;
    }

    public void setDistrictUrbanId(String districtUrbanId) {
        this.districtUrbanId = districtUrbanId;
    }

    public String getMunicipalityUrbanId() {
        return municipalityUrbanId;
    }

    public void setMunicipalityUrbanId(String municipalityUrbanId) {
        this.municipalityUrbanId = municipalityUrbanId;
    }

    public String getWardUrbanId() {
        return wardUrbanId;
    }

    public void setWardUrbanId(String wardUrbanId) {
        this.wardUrbanId = wardUrbanId;
    }

    public String getDistrictRuralId() {
        return districtRuralId;
    }

    public void setDistrictRuralId(String districtRuralId) {
        this.districtRuralId = districtRuralId;
    }

    public String getBlockRuralId() {
        return blockRuralId;
    }

    public void setBlockRuralId(String blockRuralId) {
        this.blockRuralId = blockRuralId;
    }

    public String getPanchayatRuralId() {
        return panchayatRuralId;
    }

    public void setPanchayatRuralId(String panchayatRuralId) {
        this.panchayatRuralId = panchayatRuralId;
    }

    public String getVillageRuralId() {
        return villageRuralId;
    }

    public void setVillageRuralId(String villageRuralId) {
        this.villageRuralId = villageRuralId;
    }

    /**
     * Property type id, paired with propertyTypeName; the two are set independently.
     */
    public String getPropertyTypeId() {
        return propertyTypeId;
    }

    public void setPropertyTypeId(String propertyTypeId) {
        this.propertyTypeId = propertyTypeId;
    }

    public String getVillageRural() {
        return villageRural;
    }

    public void setVillageRural(String villageRural) {
        this.villageRural = villageRural;
    }

    public String getPropertyTypeName() {
        return propertyTypeName;
    }

    public void setPropertyTypeName(String propertyTypeName) {
        this.propertyTypeName = propertyTypeName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getDistrictUrban() {
        return districtUrban;
    }

    public void setDistrictUrban(String districtUrban) {
        this.districtUrban = districtUrban;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMunicipalityUrban() {
        return municipalityUrban;
    }

    public void setMunicipalityUrban(String municipalityUrban) {
        this.municipalityUrban = municipalityUrban;
    }

    public String getWardUrban() {
        return wardUrban;
    }

    public void setWardUrban(String wardUrban) {
        this.wardUrban = wardUrban;
    }

    public String getDistrictRural() {
        return districtRural;
    }

    public void setDistrictRural(String districtRural) {
        this.districtRural = districtRural;
    }

    public String getBlockRural() {
        return blockRural;
    }

    public void setBlockRural(String blockRural) {
        this.blockRural = blockRural;
    }

    public String getPanchayatRural() {
        return panchayatRural;
    }

    public void setPanchayatRural(String panchayatRural) {
        this.panchayatRural = panchayatRural;
    }

    /**
     * Prints every field, kycResData included through its own toString. Null fields appear as the
     * text null inside quotes, for example ownerName='null'.
     */
    @Override
    public String toString() {
        return "BuildingPremisesDetails{" +
                "propertyTypeId='" + propertyTypeId + '\'' +
                ", propertyTypeName='" + propertyTypeName + '\'' +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", address='" + address + '\'' +
                ", districtUrban='" + districtUrban + '\'' +
                ", districtUrbanId='" + districtUrbanId + '\'' +
                ", municipalityUrban='" + municipalityUrban + '\'' +
                ", municipalityUrbanId='" + municipalityUrbanId + '\'' +
                ", wardUrban='" + wardUrban + '\'' +
                ", wardUrbanId='" + wardUrbanId + '\'' +
                ", districtRural='" + districtRural + '\'' +
                ", districtRuralId='" + districtRuralId + '\'' +
                ", blockRural='" + blockRural + '\'' +
                ", blockRuralId='" + blockRuralId + '\'' +
                ", panchayatRural='" + panchayatRural + '\'' +
                ", panchayatRuralId='" + panchayatRuralId + '\'' +
                ", villageRural='" + villageRural + '\'' +
                ", villageRuralId='" + villageRuralId + '\'' +
                ", divisionCode='" + divisionCode + '\'' +
                ", divisionName='" + divisionName + '\'' +
                ", subDivisionName='" + subDivisionName + '\'' +
                ", subDivisionCode='" + subDivisionCode + '\'' +
                ", kycResData=" + kycResData +
                ", dataUploadedByUsername='" + dataUploadedByUsername + '\'' +
                ", dataUploadedByUserId='" + dataUploadedByUserId + '\'' +
                '}';
    }

    /**
     * Builds a fresh JSONObject on each call from the current field values and returns it as a
     * compact string. All fields except kycResData are written.
     */
    public String jsonBuildingPremises(){
        try {
            JSONObject jsonObject = new JSONObject();
            // With org.json, putting a null value removes the key, so any field still null is left
            // out of the result instead of being written as null.
            jsonObject.put("propertyTypeId", this.propertyTypeId);
            jsonObject.put("propertyTypeName", this.propertyTypeName);
            jsonObject.put("areaId", this.areaId);
            jsonObject.put("areaName", this.areaName);
            jsonObject.put("ownerName", this.ownerName);
            jsonObject.put("address", this.address);
            jsonObject.put("districtUrban", this.districtUrban);
            jsonObject.put("districtUrbanId", this.districtUrbanId);
            jsonObject.put("municipalityUrban", this.municipalityUrban);
            jsonObject.put("municipalityUrbanId", this.municipalityUrbanId);
            jsonObject.put("wardUrban", this.wardUrban);
            jsonObject.put("wardUrbanId", this.wardUrbanId);
            jsonObject.put("districtRural", this.districtRural);
            jsonObject.put("districtRuralId", this.districtRuralId);
            jsonObject.put("blockRural", this.blockRural);
            jsonObject.put("blockRuralId", this.blockRuralId);
            jsonObject.put("panchayatRural", this.panchayatRural);
            jsonObject.put("panchayatRuralId", this.panchayatRuralId);
            jsonObject.put("villageRural", this.villageRural);
            jsonObject.put("villageRuralId", this.villageRuralId);
            jsonObject.put("divisionCode", this.divisionCode);
            jsonObject.put("divisionName", this.divisionName);
            // Key order in the output is not fixed, because JSONObject does not keep insertion
            // order.
            jsonObject.put("subDivisionCode", this.subDivisionCode);
            jsonObject.put("subDivisionName", this.subDivisionName);
            jsonObject.put("dataUploadedByUsername", this.dataUploadedByUsername);
            jsonObject.put("dataUploadedByUserId", this.dataUploadedByUserId);
            // The object is rebuilt on every call, so setter changes made after an earlier call
            // show up in the next one.
            return jsonObject.toString();
        } catch(JSONException e) {
            e.printStackTrace();
            // On an exception, the message text is returned in place of JSON, so a caller sees a
            // plain String either way.
            return e.getMessage();
        }
    }
}
