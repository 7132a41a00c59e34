/*
 * Gathers one household survey (family details, property details with their land records, and a
 * list of PM Kisan member entries) and flattens it into a JSON string. Callers fill the parts
 * through the setters and then call getJson, which builds nested objects section by section and
 * leaves out any section whose part is missing. The object can also be passed as Serializable,
 * which works only if the types it holds are serializable too.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer;

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.FamilyPojo;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.PMKisanObject;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.PropertyDetailsPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyObject implements Serializable {
    /**
     * Source of the family section; when null, no family key is written.
     */
    private FamilyPojo family;
    /**
     * Entries for the members array; a null or an empty list leaves the members key out of the
     * JSON.
     */
    private List<PMKisanObject> members;
    private PropertyDetailsPojo propertyDetails;
    /**
     * Stored and shown by toString, but getJson does not write it.
     */
    private String ConsentImagePath;

    public SurveyObject() {
    }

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

    public List<PMKisanObject> getMembers() {
        return members;
    }

    public void setMembers(List<PMKisanObject> members) {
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
     * Builds a new JSONObject on each call, so the string reflects the fields as they stand at
     * call time. Returns null when org.json throws JSONException, so callers must check the result
     * before using it. Example: with family and propertyDetails null and members empty, the result
     * is "{}".
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys are written exactly as spelled, mixed case included (ReligionId next to
            // wardId), so renaming any of them changes the JSON format.
            if (family != null) {
                JSONObject familyObject = new JSONObject();
                // Passing a null value to put removes the key instead of storing JSON null, so
                // unset string fields simply do not appear.
                familyObject.put("headOfFamilyId", family.getHeadOfFamilyId());
                familyObject.put("headOfFamilyName", family.getHeadOfFamilyName());
                familyObject.put("rationCardNumber", family.getRationNumber());
                familyObject.put("economicLevelId", family.getEconomicLevelId());
                familyObject.put("economicLevelName", family.getEconomicLevelName());
                familyObject.put("ReligionId", family.getReligionId());
                familyObject.put("ReligionName", family.getReligionName());
                familyObject.put("socialCategoryId", family.getSocialCategoryId());
                familyObject.put("socialCategoryName", family.getSocialCategoryName());
                familyObject.put("residentialStatusId", family.getResidentailStatusId());
                familyObject.put("residentialStatusName", family.getResidentailStatusName());
                familyObject.put("districtId", family.getDistrictId());
                familyObject.put("districtName", family.getDistrictName());
                familyObject.put("MunicipalityId", family.getMunicipalityId());
                familyObject.put("MunicipalityName", family.getMunicipalityName());
                familyObject.put("wardId", family.getWardId());
                familyObject.put("wardName", family.getWardName());
                familyObject.put("dataEntered_by", family.getDataEnteredBy());
                familyObject.put("location", family.getLocation());
                familyObject.put("address", family.getAddress());
                jsonObject.put("family", familyObject);
            }
            if (propertyDetails != null) {
                JSONObject propertyDetailsObject = new JSONObject();

                propertyDetailsObject.put("property_id", propertyDetails.getPropertyID());
                propertyDetailsObject.put("property_details", propertyDetails.getPropertyType());
                propertyDetailsObject.put("rent_given_to", propertyDetails.getRentGivenTo());
                propertyDetailsObject.put("electricity_consumer_no", propertyDetails.getElectricity_number());
                propertyDetailsObject.put("water_connection_number", propertyDetails.getWater_number());
                propertyDetailsObject.put("parivar_register_name_retain", propertyDetails.getRegisterName());

                JSONArray propertyDetailsRuralArray = new JSONArray();
                // This list must be non-null whenever propertyDetails is set. Otherwise the loop
                // throws NullPointerException, which the JSONException catch does not handle.
                List<LandRecord> landRecords = propertyDetails.getPropertyDetailsRural();

                // Each land record becomes one object, in list order; an empty list yields an
                // empty landRecords array.
                for (LandRecord landRecord : landRecords) {
                    JSONObject landRecordObject = new JSONObject();

                    landRecordObject.put("districtCode", landRecord.getDistrictCode());
                    landRecordObject.put("districtName", landRecord.getDistrictName());
                    landRecordObject.put("tehsilCode", landRecord.getTehsilCode());
                    landRecordObject.put("tehsilName", landRecord.getTehsilName());
                    landRecordObject.put("villageName", landRecord.getVillageName());
                    landRecordObject.put("villageCode", landRecord.getVillageCode());
                    landRecordObject.put("fullName", landRecord.getFullName());
                    landRecordObject.put("caste", landRecord.getCaste());
                    landRecordObject.put("subCaste", landRecord.getSubCaste());
                    landRecordObject.put("familyNumber", landRecord.getFamilyNumber());
                    landRecordObject.put("ownerCode", landRecord.getOwnerCode());
                    landRecordObject.put("kewatNo", landRecord.getKewatNo());
                    landRecordObject.put("jamabandiYear", landRecord.getJamabandiYear());
                    landRecordObject.put("pdfDownload", landRecord.getPdfDownload());
                    landRecordObject.put("kangnoLand", landRecord.getKangnoLand());
                    landRecordObject.put("kathauniLand", landRecord.getKathauniLand());
                    landRecordObject.put("khasraNo", landRecord.getKhasraNo());
                    landRecordObject.put("mauza", landRecord.getMauza());
                    landRecordObject.put("rakBa", landRecord.getRakBa());
                    landRecordObject.put("landPatwar", landRecord.getLandPatwar());
                    landRecordObject.put("landHadbast", landRecord.getLandHadbast());
                    landRecordObject.put("pdf2", landRecord.getPdf2());

                    propertyDetailsRuralArray.put(landRecordObject);
                }

                // Here land records are nested inside property_details rather than placed at the
                // top level.
                propertyDetailsObject.put("landRecords", propertyDetailsRuralArray);
                jsonObject.put("property_details", propertyDetailsObject);
            }
            // Unlike the other parts, an empty members list is treated like null and no members
            // key is written.
            if (members != null && !members.isEmpty()) {
                JSONArray membersArray = new JSONArray();
                for (PMKisanObject member : members) {
                    JSONObject memberObject = new JSONObject();
                    memberObject.put("id", member.getId());
                    memberObject.put("farmerName", member.getFarmerName());
                    memberObject.put("fatherName", member.getFatherName());
                    memberObject.put("registrationNo", member.getRegistrationNo());
                    memberObject.put("mobileNo", member.getMobileNo());
                    memberObject.put("stateName", member.getStateName());
                    memberObject.put("districtName", member.getDistrictName());
                    memberObject.put("subDistName", member.getSubDistName());
                    memberObject.put("blockName", member.getBlockName());
                    memberObject.put("revenueVillageName", member.getRevenueVillageName());
                    memberObject.put("ekycAddress", member.getEkycAddress());
                    memberObject.put("landSeeding", member.getLandSeeding());
                    memberObject.put("pfmsAccepted", member.getPfmsAccepted());
                    memberObject.put("demographicAuthentication", member.getDemographicAuthentication());
                    memberObject.put("farmerBeneficiaryNpciStatus", member.getFarmerBeneficiaryNpciStatus());
                    memberObject.put("ekycStatus", member.getEkycStatus());
                    memberObject.put("landAvailability", member.getLandAvailability());
                    memberObject.put("demographicAadhaarAuthentication", member.getDemographicAadhaarAuthentication());
                    // The Aadhaar proof document's name and path go out under the shorter keys
                    // docName and docPath.
                    memberObject.put("docName", member.getAadhaarProofDocumentName());
                    memberObject.put("docPath", member.getAadhaarProofDocumentPath());

                    membersArray.put(memberObject);
                }
                jsonObject.put("members", membersArray);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


}
