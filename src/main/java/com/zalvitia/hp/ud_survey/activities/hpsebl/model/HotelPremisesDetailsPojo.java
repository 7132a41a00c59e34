/*
 * Carries one hotel premises record: a property type, an area choice, an urban location chain
 * (district, municipality, ward) and a rural chain (district, block, panchayat, village), each as
 * a name plus id. It also holds hotel attributes, division and sub-division, a KycResData object
 * and the uploading user. Callers fill it through setters in any order, and nothing is validated
 * or derived. jsonBuildingPremises turns the fields into a JSON string, while toString gives a
 * readable dump. The two cover different field sets, so a new field must be added to each one that
 * should show it.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelPremisesDetailsPojo implements Serializable {

    /**
     * The property type is kept as both id and name, and both appear in the JSON and in toString.
     */
    private String propertyTypeId,propertyTypeName;
    /**
     * The area choice and the urban chain each store a display name and its id as separate
     * Strings. Nothing keeps a name and its id in step, so callers must set both.
     */
    private String areaId,areaName,districtUrban,districtUrbanId,municipalityUrban,municipalityUrbanId,wardUrban,wardUrbanId;
    /**
     * This is the rural counterpart of the urban chain. Both chains are written in full whatever
     * areaId holds, so any chain the caller leaves unset simply drops out of the JSON.
     */
    private String districtRural,districtRuralId,blockRural,blockRuralId,panchayatRural,panchayatRuralId,villageRural,villageRuralId;
    private String address;
    private String hotel_name;
    private String hotel_owner;
    /**
     * Room count and star rating are held as text, so a count such as 12 goes into the JSON as the
     * string "12", not as a number.
     */
    private String hotel_rooms;
    private String hotel_star_rating;
    private String divisionCode;
    private String divisionName;
    private String subDivisionName;
    private String subDivisionCode;
    /**
     * This field appears only in toString; jsonBuildingPremises does not write it. Java
     * serialization of this object also needs the KycResData instance held here to be
     * serializable, unless the field is null.
     */
    private KycResData kycResData;
    /**
     * The uploader id and name are written to the JSON but left out of toString.
     */
    private String dataUploadedByUserId;
    private String dataUploadedByUsername;

    public String getDataUploadedByUserId() {
        return dataUploadedByUserId;
    }

    public void setDataUploadedByUserId(String dataUploadedByUserId) {
        this.dataUploadedByUserId = dataUploadedByUserId;
    }

    public String getDataUploadedByUsername() {
        return dataUploadedByUsername;
    }

    public void setDataUploadedByUsername(String dataUploadedByUsername) {
        this.dataUploadedByUsername = dataUploadedByUsername;
    }

    public KycResData getKycResData() {
        return kycResData;
    }

    public void setKycResData(KycResData kycResData) {
        this.kycResData = kycResData;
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

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public String getHotel_owner() {
        return hotel_owner;
    }

    public void setHotel_owner(String hotel_owner) {
        this.hotel_owner = hotel_owner;
    }

    public String getHotel_rooms() {
        return hotel_rooms;
    }

    public void setHotel_rooms(String hotel_rooms) {
        this.hotel_rooms = hotel_rooms;
    }

    public String getHotel_star_rating() {
        return hotel_star_rating;
    }

    public void setHotel_star_rating(String hotel_star_rating) {
        this.hotel_star_rating = hotel_star_rating;
    }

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

    @Override
    public String toString() {
        // Dumps every field except dataUploadedByUserId and dataUploadedByUsername. kycResData is
        // rendered through its own toString, and null Strings show as 'null' inside the quotes.
        return "HotelPremisesDetailsPojo{" +
                "propertyTypeId='" + propertyTypeId + '\'' +
                ", propertyTypeName='" + propertyTypeName + '\'' +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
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
                ", address='" + address + '\'' +
                ", hotel_name='" + hotel_name + '\'' +
                ", hotel_owner='" + hotel_owner + '\'' +
                ", hotel_rooms='" + hotel_rooms + '\'' +
                ", hotel_star_rating='" + hotel_star_rating + '\'' +
                ", divisionCode='" + divisionCode + '\'' +
                ", divisionName='" + divisionName + '\'' +
                ", subDivisionName='" + subDivisionName + '\'' +
                ", subDivisionCode='" + subDivisionCode + '\'' +
                ", kycResData=" + kycResData +
                '}';
    }

    /**
     * Builds a fresh JSONObject on each call, with one key per String field named exactly like the
     * field, and returns its compact text. kycResData is not included.
     */
    public String jsonBuildingPremises() {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json's put removes the key when the value is null, so an unset field is left out
            // rather than written as null. For example, with only the rural chain set, no
            // districtUrban or wardUrban keys appear.
            jsonObject.put("propertyTypeId",propertyTypeId);
            jsonObject.put("propertyTypeName",propertyTypeName);
            jsonObject.put("areaId",areaId);
            jsonObject.put("areaName",areaName);
            jsonObject.put("address",address);
            jsonObject.put("districtUrban",districtUrban);
            jsonObject.put("districtUrbanId",districtUrbanId);
            jsonObject.put("municipalityUrban",municipalityUrban);
            jsonObject.put("municipalityUrbanId",municipalityUrbanId);
            jsonObject.put("wardUrban",wardUrban);
            jsonObject.put("wardUrbanId",wardUrbanId);
            jsonObject.put("districtRural",districtRural);
            jsonObject.put("districtRuralId",districtRuralId);
            jsonObject.put("blockRural",blockRural);
            jsonObject.put("blockRuralId",blockRuralId);
            jsonObject.put("panchayatRural",panchayatRural);
            jsonObject.put("panchayatRuralId",panchayatRuralId);
            jsonObject.put("villageRural",villageRural);
            jsonObject.put("villageRuralId",villageRuralId);

            // The hotel attributes are Strings, so put stores each of them as a JSON string value.
            jsonObject.put("hotel_name",hotel_name);
            jsonObject.put("hotel_owner",hotel_owner);
            jsonObject.put("hotel_rooms",hotel_rooms);
            jsonObject.put("hotel_star_rating",hotel_star_rating);

            // These are the division and sub-division codes and names, followed by the uploader
            // fields that toString does not show.
            jsonObject.put("divisionCode",divisionCode);
            jsonObject.put("divisionName",divisionName);
            jsonObject.put("subDivisionCode",subDivisionCode);
            jsonObject.put("subDivisionName",subDivisionName);
            jsonObject.put("dataUploadedByUserId",dataUploadedByUserId);
            jsonObject.put("dataUploadedByUsername",dataUploadedByUsername);

            // JSONObject's toString yields text with no added whitespace and escapes string values
            // as JSON requires.
            return jsonObject.toString();
        } catch (JSONException e) {
            // On JSONException the stack trace is printed and the exception message is returned in
            // place of JSON. The result is therefore not always parseable as a JSON object, and
            // callers that parse it must allow for that.
            e.printStackTrace();
            return e.getMessage();
        }
    }
}
