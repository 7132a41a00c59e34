/*
 * Holds one surveyed family's record and turns it into a JSON string. The record covers the head
 * of family, the ration number, who entered it and where, paired id and name values for economic
 * level, religion, social category, residential status, district, municipality and ward, a
 * bonafide id and status, and an address. Every field starts null, is filled through its setter
 * and is never validated or cross-checked. jsonFamily reads the fields when it is called, so
 * values set afterwards do not appear in a string already built.
 */
package com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyPojo implements Serializable {
    /**
     * Unlike the category ids below, which are Integer, this id is a String, so it goes into the
     * JSON as a string value.
     */
    private String headOfFamilyId;
    private String headOfFamilyName;
    /**
     * Written to JSON under "rationCardNumber", not under its own name, so renaming the field does
     * not change the wire key.
     */
    private String rationNumber;


    private String dataEnteredBy;
    private String location;
    /**
     * Each Id field here is paired with a Name field, and nothing in this class keeps the two
     * consistent, so a caller that changes one has to set the other too.
     */
    private Integer economicLevelId;
    private String economicLevelName;
    /**
     * Fields beginning with a capital letter (ReligionId, MunicipalityId, BonafideId, Address and
     * the rest) are also emitted under those exact capitalised JSON keys.
     */
    private Integer ReligionId;
    private String ReligionName;
    private Integer socialCategoryId;
    private String socialCategoryName;
    private Integer residentailStatusId;
    private String residentailStatusName;
    private Integer districtId;
    private String districtName;
    private Integer MunicipalityId;
    private String MunicipalityName;
    private Integer wardId;
    private String wardName;
    private String BonafideId;
    private String BonafideStatus;
    private String Address;

    /**
     * Leaves every field null; a record that is never filled in serialises to "{}", because
     * JSONObject.put drops null values.
     */
    public FamilyPojo() {
    }

    public String getRationNumber() {
        return rationNumber;
    }

    public void setRationNumber(String rationNumber) {
        this.rationNumber = rationNumber;
    }

    public String getDataEnteredBy() {
        return dataEnteredBy;
    }

    public void setDataEnteredBy(String dataEnteredBy) {
        this.dataEnteredBy = dataEnteredBy;
    }


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }


    public String getBonafideId() {
        return BonafideId;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment reaches the field without needing this.
     */
    public void setBonafideId(String bonafideId) {
        BonafideId = bonafideId;
    }

    public String getBonafideStatus() {
        return BonafideStatus;
    }

    public void setBonafideStatus(String bonafideStatus) {
        BonafideStatus = bonafideStatus;
    }


    public String getHeadOfFamilyId() {
        return headOfFamilyId;
    }

    public void setHeadOfFamilyId(String headOfFamilyId) {
        this.headOfFamilyId = headOfFamilyId;
    }

    public String getHeadOfFamilyName() {
        return headOfFamilyName;
    }

    public void setHeadOfFamilyName(String headOfFamilyName) {
        this.headOfFamilyName = headOfFamilyName;
    }

    public Integer getEconomicLevelId() {
        return economicLevelId;
    }

    public void setEconomicLevelId(Integer economicLevelId) {
        this.economicLevelId = economicLevelId;
    }

    public String getEconomicLevelName() {
        return economicLevelName;
    }

    public void setEconomicLevelName(String economicLevelName) {
        this.economicLevelName = economicLevelName;
    }

    public Integer getReligionId() {
        return ReligionId;
    }

    public void setReligionId(Integer religionId) {
        ReligionId = religionId;
    }

    public String getReligionName() {
        return ReligionName;
    }

    public void setReligionName(String religionName) {
        ReligionName = religionName;
    }

    public Integer getSocialCategoryId() {
        return socialCategoryId;
    }

    public void setSocialCategoryId(Integer socialCategoryId) {
        this.socialCategoryId = socialCategoryId;
    }

    public String getSocialCategoryName() {
        return socialCategoryName;
    }

    public void setSocialCategoryName(String socialCategoryName) {
        this.socialCategoryName = socialCategoryName;
    }

    public Integer getResidentailStatusId() {
        return residentailStatusId;
    }

    public void setResidentailStatusId(Integer residentailStatusId) {
        this.residentailStatusId = residentailStatusId;
    }

    public String getResidentailStatusName() {
        return residentailStatusName;
    }

    public void setResidentailStatusName(String residentailStatusName) {
        this.residentailStatusName = residentailStatusName;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Integer getMunicipalityId() {
        return MunicipalityId;
    }

    public void setMunicipalityId(Integer municipalityId) {
        MunicipalityId = municipalityId;
    }

    public String getMunicipalityName() {
        return MunicipalityName;
    }

    public void setMunicipalityName(String municipalityName) {
        MunicipalityName = municipalityName;
    }

    public Integer getWardId() {
        return wardId;
    }

    public void setWardId(Integer wardId) {
        this.wardId = wardId;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Prints all 22 fields, with strings in single quotes and Integer ids bare; an unset field
     * prints as the word null.
     */
    @Override
    public String toString() {
        return "FamilyPojo{" +
                "headOfFamilyId='" + headOfFamilyId + '\'' +
                ", headOfFamilyName='" + headOfFamilyName + '\'' +
                ", economicLevelId=" + economicLevelId +
                ", economicLevelName='" + economicLevelName + '\'' +
                ", ReligionId=" + ReligionId +
                ", ReligionName='" + ReligionName + '\'' +
                ", socialCategoryId=" + socialCategoryId +
                ", socialCategoryName='" + socialCategoryName + '\'' +
                ", residentailStatusId=" + residentailStatusId +
                ", residentailStatusName='" + residentailStatusName + '\'' +
                ", districtId=" + districtId +
                ", districtName='" + districtName + '\'' +
                ", MunicipalityId=" + MunicipalityId +
                ", MunicipalityName='" + MunicipalityName + '\'' +
                ", wardId=" + wardId +
                ", wardName='" + wardName + '\'' +
                ", BonafideId='" + BonafideId + '\'' +
                ", BonafideStatus='" + BonafideStatus + '\'' +
                ", Address='" + Address + '\'' +
                ", dataEnteredBy='" + dataEnteredBy + '\'' +
                ", location='" + location + '\'' +
                ", rationNumber='" + rationNumber + '\'' +
                '}';
    }


    /**
     * Builds a JSONObject with one key per field and returns its text. org.json's put removes a
     * key whose value is null, so unset fields are absent rather than JSON null. For example, a
     * family with only headOfFamilyName "A" and wardId 3 set gives
     * {"headOfFamilyName":"A","wardId":3}, though the key order is not fixed. Integer ids go out
     * as JSON numbers.
     */
    public String jsonFamily() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("headOfFamilyId", headOfFamilyId);
            jsonObject.put("headOfFamilyName", headOfFamilyName);
            jsonObject.put("rationCardNumber", rationNumber);
            jsonObject.put("economicLevelId", economicLevelId);
            jsonObject.put("economicLevelName", economicLevelName);
            jsonObject.put("ReligionId", ReligionId);
            jsonObject.put("ReligionName", ReligionName);
            jsonObject.put("socialCategoryId", socialCategoryId);
            jsonObject.put("socialCategoryName", socialCategoryName);
            jsonObject.put("residentailStatusId", residentailStatusId);
            jsonObject.put("residentailStatusName", residentailStatusName);
            jsonObject.put("districtId", districtId);
            jsonObject.put("districtName", districtName);
            jsonObject.put("MunicipalityId", MunicipalityId);
            jsonObject.put("MunicipalityName", MunicipalityName);
            jsonObject.put("wardId", wardId);
            jsonObject.put("wardName", wardName);
            jsonObject.put("Address", Address);
            jsonObject.put("BonafideId", BonafideId);
            jsonObject.put("BonafideStatus", BonafideStatus);
            // The second renamed key is "dataEntered_by", which mixes camel case with an
            // underscore, so a reader of this JSON has to look up that exact spelling.
            jsonObject.put("dataEntered_by",dataEnteredBy);
            jsonObject.put("location",location);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }
}
