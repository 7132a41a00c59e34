/*
 * Gathers one survey submission (a family, its members as RationCardObject entries, property
 * details and a consent image path), and getJson flattens them into a single JSON document.
 * getJson reads the parts through their getters and builds its own keys rather than calling
 * FamilyPojo.jsonFamily or PropertyDetailsPojo.jsonProperty, so changes to those methods do not
 * reach this output. Each part is optional: a null family or property, or a null or empty member
 * list, leaves that top-level key out.
 */
package com.zalvitia.hp.ud_survey.Modal.SurveyObject;

import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.utilities.DateTime;

import java.io.Serializable;
import java.text.ParseException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializing an instance also serializes the family, property details and member list, so every
 * RationCardObject and LandRecord reachable from it must be serializable.
 */
public class SurveyObject implements Serializable{
    /**
     * Included in toString but not written by getJson.
     */
    private String ConsentImagePath;
    private FamilyPojo family;
    /**
     * Stays null until setMembers is called; getJson treats null and an empty list the same way
     * and writes no members key.
     */
    private List<RationCardObject> members = null;
    private PropertyDetailsPojo propertyDetails;

    public String getConsentImagePath() {
        return ConsentImagePath;
    }

    public void setConsentImagePath(String consentImagePath) {
        ConsentImagePath = consentImagePath;
    }



    public FamilyPojo getFamily() {
        return family;
    }

    public void setFamily(FamilyPojo family) {
        this.family = family;
    }

    /**
     * Returns the stored list itself, so a caller adding members to it changes what getJson later
     * writes.
     */
    public List<RationCardObject> getMembers() {
        return members;
    }

    public void setMembers(List<RationCardObject> members) {
        this.members = members;
    }

    public PropertyDetailsPojo getPropertyDetails() {
        return propertyDetails;
    }

    public void setPropertyDetails(PropertyDetailsPojo propertyDetails) {
        this.propertyDetails = propertyDetails;
    }


    @Override
    public String toString() {
        return "SurveyObject{" +
                "family=" + family +
                ", members=" + members +
                ", propertyDetails=" + propertyDetails +
                ", ConsentImagePath='" + ConsentImagePath + '\'' +
                '}';
    }

    /**
     * Builds up to three top-level keys (family, property_details and members), each present only
     * when its source is set, so an object with nothing set gives {}. Any JSONException from these
     * puts makes the method return null rather than a partial document, unlike the sibling
     * serializers, which return the message text.
     */
    public String getJson(){
        JSONObject jsonEdgeObj = new JSONObject();
        try {
            // Family keys follow this method's own spelling, such as residentialStatusId and
            // address, and BonafideId and BonafideStatus are not written, so consumers of this
            // payload should not expect jsonFamily's key set.
            if (family!=null){

                //family obj
                JSONObject jsonDrgFml = new JSONObject();
                jsonDrgFml.put("headOfFamilyId",family.getHeadOfFamilyId());
                jsonDrgFml.put("headOfFamilyName",family.getHeadOfFamilyName());
                jsonDrgFml.put("rationCardNumber",family.getRationNumber());
                jsonDrgFml.put("economicLevelId",family.getEconomicLevelId());
                jsonDrgFml.put("economicLevelName",family.getEconomicLevelName());
                jsonDrgFml.put("ReligionId",family.getReligionId());
                jsonDrgFml.put("ReligionName",family.getReligionName());
                jsonDrgFml.put("socialCategoryId",family.getSocialCategoryId());
                jsonDrgFml.put("socialCategoryName",family.getSocialCategoryName());
                jsonDrgFml.put("residentialStatusId",family.getResidentailStatusId());
                jsonDrgFml.put("residentialStatusName",family.getResidentailStatusName());
                jsonDrgFml.put("districtId",family.getDistrictId());
                jsonDrgFml.put("districtName",family.getDistrictName());
                jsonDrgFml.put("MunicipalityId",family.getMunicipalityId());
                jsonDrgFml.put("MunicipalityName",family.getMunicipalityName());
                jsonDrgFml.put("wardId",family.getWardId());
                jsonDrgFml.put("wardName",family.getWardName());
                jsonDrgFml.put("dataEntered_by",family.getDataEnteredBy());
                jsonDrgFml.put("location",family.getLocation());
                jsonDrgFml.put("address",family.getAddress());
                jsonEdgeObj.put("family",jsonDrgFml);
            }
            // Property fields go out under snake_case keys, with the type stored under
            // property_details, and landRecords holds one object of up to 22 keys per LandRecord,
            // or an empty array when the list is null.
            if (propertyDetails!=null){

                JSONObject jsonPrty = new JSONObject();
                jsonPrty.put("property_id",propertyDetails.getPropertyID());
                jsonPrty.put("property_details",propertyDetails.getPropertyType() );
                jsonPrty.put("rent_given_to",propertyDetails.getRentGivenTo() );
                jsonPrty.put("electricity_consumer_no",propertyDetails.getElectricity_number());
                jsonPrty.put("water_connection_number",propertyDetails.getWater_number() );
                jsonPrty.put("parivar_register_name_retain",propertyDetails.getRegisterName() );
                JSONArray jsonArray = new JSONArray();
                // Each list element must be non-null; a null entry throws NullPointerException,
                // which the JSONException handler does not catch.
                if (propertyDetails.getPropertyDetailsRural() != null) for (LandRecord landRecord : propertyDetails.getPropertyDetailsRural()){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("districtCode",landRecord.getDistrictCode() );
                    jsonObject.put("districtName",landRecord.getDistrictName() );
                    jsonObject.put("tehsilCode",landRecord.getTehsilCode() );
                    jsonObject.put("tehsilName",landRecord.getTehsilName() );
                    jsonObject.put("villageName",landRecord.getVillageName() );
                    jsonObject.put("villageCode",landRecord.getVillageCode() );
                    jsonObject.put("fullName",landRecord.getFullName() );
                    jsonObject.put("caste",landRecord.getCaste() );
                    jsonObject.put("subCaste",landRecord.getSubCaste() );
                    jsonObject.put("familyNumber",landRecord.getFamilyNumber() );
                    jsonObject.put("ownerCode",landRecord.getOwnerCode() );
                    jsonObject.put("kewatNo",landRecord.getKewatNo() );
                    jsonObject.put("jamabandiYear",landRecord.getJamabandiYear() );
                    jsonObject.put("pdfDownload",landRecord.getPdfDownload() );
                    jsonObject.put("kangnoLand",landRecord.getKangnoLand() );
                    jsonObject.put("kathauniLand",landRecord.getKathauniLand() );
                    jsonObject.put("khasraNo",landRecord.getKhasraNo() );
                    jsonObject.put("mauza",landRecord.getMauza() );
                    jsonObject.put("rakBa",landRecord.getRakBa() );
                    jsonObject.put("landPatwar",landRecord.getLandPatwar() );
                    jsonObject.put("landHadbast",landRecord.getLandHadbast() );
                    jsonObject.put("pdf2",landRecord.getPdf2() );
                    jsonArray.put(jsonObject);
                }
                jsonPrty.put("landRecords",jsonArray);
                jsonEdgeObj.put("property_details",jsonPrty);

            }
            // Members are written as a JSON array in list order.
            if(members!=null && !members.isEmpty()){
                JSONArray jsonArray = new JSONArray();
                for (RationCardObject rationCardObject : members){
                    //members obj
                    JSONObject jsonParsnObj = new JSONObject();
                    jsonParsnObj.put("rationCardNumber",rationCardObject.getRationCardNumber());
                    jsonParsnObj.put("memberName",rationCardObject.getMemberName());
                    jsonParsnObj.put("relationName",rationCardObject.getRelationName());
                    jsonParsnObj.put("relationId",rationCardObject.getRelationId());
                    jsonParsnObj.put("relativeName",rationCardObject.getRelativeNme());
                    jsonParsnObj.put("relativeId",rationCardObject.getRelativeId());
                    // The inner try limits a date error to one member: if
                    // DateTime.Change_Date_Format throws ParseException, the unconverted date of
                    // birth is written instead and the loop continues with the remaining members.
                    try {
                        jsonParsnObj.put("dateOfBirth", DateTime.Change_Date_Format(rationCardObject.getDateOfBirth()));
                    } catch (ParseException e) {
                        jsonParsnObj.put("dateOfBirth",rationCardObject.getDateOfBirth());
                        e.printStackTrace();
                    }

                    jsonParsnObj.put("gender",rationCardObject.getGender());
                    jsonParsnObj.put("aadhaarNumber",rationCardObject.getAadhaarNumber());
                    jsonParsnObj.put("mobileNumber",rationCardObject.getMobileNumber());
                    jsonParsnObj.put("ekycStatus",rationCardObject.getEkycStatus());
                    jsonParsnObj.put("emailAddress",rationCardObject.getEmailAddress());
                    jsonParsnObj.put("qualification",rationCardObject.getQualification());
                    jsonParsnObj.put("occupation",rationCardObject.getOccupation());
                    // The key contains a space, so consumers must read it as "eKYC Data" exactly.
                    jsonParsnObj.put("eKYC Data",rationCardObject.getKycResData());
                    // isBonafide is taken per member from getBonafide, while the family-level
                    // Bonafide fields are left out of this payload.
                    jsonParsnObj.put("isBonafide",rationCardObject.getBonafide());
                    jsonParsnObj.put("docName",rationCardObject.getAadhaarProofDocumentName());
                    jsonParsnObj.put("docPath",rationCardObject.getAadhaarProofDocumentPath());
                    jsonArray.put(jsonParsnObj);
                }
                jsonEdgeObj.put("members", jsonArray);
            }




        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null discards everything built so far, so callers must check for null
            // before using the result.
            return null;
        }

        return jsonEdgeObj.toString();
    }

}
