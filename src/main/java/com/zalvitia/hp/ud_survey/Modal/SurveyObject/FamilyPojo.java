/*
 * Holds one surveyed family's head, ration card number, category ids and names, location and
 * data-entry details as plain mutable fields, and turns them into a JSON string with jsonFamily.
 * Each id field is paired with a name field, and both are stored exactly as set, with no check
 * that they agree. Values come in only through setters and go out through getters, toString and
 * jsonFamily; no method derives one field from another. jsonFamily and SurveyObject.getJson write
 * this family under different key sets, so their outputs are not interchangeable.
 */
package com.zalvitia.hp.ud_survey.Modal.SurveyObject;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable lets a FamilyPojo be written out whole, for example inside a SurveyObject, and
 * every field is a String or Integer, which serialize without extra work. No serialVersionUID is
 * declared, so the JVM computes one from the class shape, and adding or renaming a field changes
 * it, after which previously serialized forms no longer deserialize.
 */
public class FamilyPojo implements Serializable {
  private String headOfFamilyId;
  private String headOfFamilyName;
  /**
   * Both jsonFamily and SurveyObject.getJson write this under the key rationCardNumber, not
   * rationNumber.
   */
  private String rationNumber;
  /**
   * Id fields are Integer rather than int, so an unset id stays null and the JSON output leaves
   * its key out instead of writing 0.
   */
  private Integer economicLevelId;
  private String economicLevelName;
  private Integer ReligionId;
  private String ReligionName;
  private Integer socialCategoryId;
  private String socialCategoryName;
  /**
   * jsonFamily writes this under the key residentailStatusId, while SurveyObject.getJson uses
   * residentialStatusId.
   */
  private Integer residentailStatusId;
  private String residentailStatusName;
  private Integer districtId;
  private String districtName;
  private Integer MunicipalityId;
  private String MunicipalityName;
  private Integer wardId;
  private String wardName;
  /**
   * BonafideId and BonafideStatus appear in jsonFamily output but are not written by
   * SurveyObject.getJson.
   */
  private String BonafideId;
  private String BonafideStatus;
  private String Address;
  /**
   * Both JSON outputs write this under the key dataEntered_by.
   */
  private String dataEnteredBy;
  private String location;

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
   * Lists every field for debugging, with unset ones shown as the word null by string
   * concatenation; it uses field names as labels, so rationNumber appears here as rationNumber
   * rather than as the JSON key rationCardNumber.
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
   * Builds a flat JSON object holding every field and returns its text; org.json drops a key whose
   * value is null, so with only headOfFamilyName set to "A" the result is
   * {"headOfFamilyName":"A"}. If a JSONException is thrown, the exception's message is returned in
   * place of JSON, so in that case callers receive plain text rather than a JSON document.
   */
  public String jsonFamily(){
    try {
      JSONObject jsonDrgFml = new JSONObject();
      jsonDrgFml.put("headOfFamilyId",headOfFamilyId);
      jsonDrgFml.put("headOfFamilyName",headOfFamilyName);
      jsonDrgFml.put("rationCardNumber",rationNumber);
      jsonDrgFml.put("economicLevelId",economicLevelId);
      jsonDrgFml.put("economicLevelName",economicLevelName);
      jsonDrgFml.put("ReligionId",ReligionId);
      jsonDrgFml.put("ReligionName",ReligionName);
      jsonDrgFml.put("socialCategoryId",socialCategoryId);
      jsonDrgFml.put("socialCategoryName",socialCategoryName);
      jsonDrgFml.put("residentailStatusId",residentailStatusId);
      jsonDrgFml.put("residentailStatusName",residentailStatusName);
      jsonDrgFml.put("districtId",districtId);
      jsonDrgFml.put("districtName",districtName);
      jsonDrgFml.put("MunicipalityId",MunicipalityId);
      jsonDrgFml.put("MunicipalityName",MunicipalityName);
      jsonDrgFml.put("wardId",wardId);
      jsonDrgFml.put("wardName",wardName);
      jsonDrgFml.put("Address",Address);
      jsonDrgFml.put("BonafideId",BonafideId);
      jsonDrgFml.put("BonafideStatus",BonafideStatus);
      jsonDrgFml.put("dataEntered_by",dataEnteredBy);
      jsonDrgFml.put("location",location);
      return jsonDrgFml.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      return e.getMessage();
    }

  }
}
