/*
 * Holds one farmer survey (farmer profile, rural land records, added crops, Aadhaar KYC response
 * data, and paths to the farmer photo and consent image) and turns it into a single JSON string.
 * The setters can fill the parts in any order. getJson then writes one section per part that is
 * set, so the shape of the output depends on what was filled. Unlike SurveyObject, land records
 * sit at the top level under landRecords, and the consent path is included.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.activities.farmer.model.AddedCropsPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyObjectFarmer implements Serializable {
    /**
     * Source of the farmer section; when null, that key is absent.
     */
    private FarmerPojo farmer;
    /**
     * Written under landRecords; an empty list still produces an empty array, and only null leaves
     * the key out.
     */
    private List<LandRecord> landDetailsRural;
    private List<AddedCropsPojo> addedCropsPojoList;
    private String ConsentImagePath;
    private String farmerPhoto;
    /**
     * KYC response. When it is set, getJson also reads its nested uid data, so that data must be
     * present too.
     */
    private KycResData aadhaarData;

    public SurveyObjectFarmer() {
    }

    public List<AddedCropsPojo> getAddedCropsPojoList() {
        return addedCropsPojoList;
    }

    public void setAddedCropsPojoList(List<AddedCropsPojo> addedCropsPojoList) {
        this.addedCropsPojoList = addedCropsPojoList;
    }

    public KycResData getAadhaarData() {
        return aadhaarData;
    }

    public void setAadhaarData(KycResData aadhaarData) {
        this.aadhaarData = aadhaarData;
    }

    public String getFarmerPhoto() {
        return farmerPhoto;
    }

    public void setFarmerPhoto(String farmerPhoto) {
        this.farmerPhoto = farmerPhoto;
    }

    public String getConsentImagePath() {
        return ConsentImagePath;
    }

    public void setConsentImagePath(String consentImagePath) {
        ConsentImagePath = consentImagePath;
    }

    public List<LandRecord> getLandDetailsRural() {
        return landDetailsRural;
    }

    public void setLandDetailsRural(List<LandRecord> landDetailsRural) {
        this.landDetailsRural = landDetailsRural;
    }

    public FarmerPojo getFarmer() {
        return farmer;
    }

    public void setFarmer(FarmerPojo farmer) {
        this.farmer = farmer;
    }

    @Override
    public String toString() {
        return "SurveyObjectFarmer{" +
                "farmer=" + farmer +
                ", landDetailsRural=" + landDetailsRural +
                ", addedCropsPojoList=" + addedCropsPojoList +
                ", ConsentImagePath='" + ConsentImagePath + '\'' +
                ", farmerPhoto='" + farmerPhoto + '\'' +
                ", aadhaarData=" + aadhaarData +
                '}';
    }

    /**
     * Creates a new JSONObject on each call and returns its string, or null on JSONException, so
     * callers must handle the null. Sections are added in a fixed order: farmer, land records,
     * crops, Aadhaar details, then the two paths.
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (farmer != null) {
                // The local variable is named familyObject but holds farmer fields, and it is
                // stored under the farmer key.
                JSONObject familyObject = new JSONObject();
                familyObject.put("firstName", farmer.getFirstName());
                familyObject.put("lastName", farmer.getLastName());
                familyObject.put("fatherName", farmer.getFatherName());
                familyObject.put("contactNumber", farmer.getContactNumber());
                // Null values make put drop the key, so unset farmer fields are absent rather than
                // written as JSON null.
                familyObject.put("dateOfBirth", farmer.getDateOfBirth());
                familyObject.put("totalFamilyMembers", farmer.getTotalFamilyMembers());

                familyObject.put("genderId", farmer.getGenderId());
                familyObject.put("genderName", farmer.getGenderName());
                familyObject.put("qualificationId", farmer.getQualificationId());
                familyObject.put("qualificationName", farmer.getGetQualificationName());
                // casteId and casteName take their values from the category getters.
                familyObject.put("casteId", farmer.getCategoryId());
                familyObject.put("casteName", farmer.getCategoryName());
                familyObject.put("bplId", farmer.getBplId());
                familyObject.put("bplName", farmer.getBplName());

                familyObject.put("bplCardPath", farmer.getBplCardPath());
                familyObject.put("bplCardName", farmer.getBplCardName());
                familyObject.put("pmKisanId", farmer.getPmKisanId());
                familyObject.put("districtId", farmer.getDistrictId());
                familyObject.put("districtName", farmer.getDistrictName());
                familyObject.put("blockId", farmer.getBlockId());
                familyObject.put("blockName", farmer.getBlockName());
                familyObject.put("villageId", farmer.getVillageId());
                familyObject.put("villageName", farmer.getVillageName());
                familyObject.put("panchayatId", farmer.getPanchayatId());
                familyObject.put("panchayatName", farmer.getPanchayatName());
                familyObject.put("dataEnteredBy", farmer.getDataEnteredBy());
                familyObject.put("email", farmer.getEmail());
                familyObject.put("location", farmer.getLocation());
                jsonObject.put("farmer", familyObject);
            }
            if (landDetailsRural != null) {
                JSONArray landRecordsArray = new JSONArray();
                for (LandRecord landRecord : landDetailsRural) {
                    JSONObject landRecordObject = new JSONObject();
                    // The key set matches the land records in SurveyObject, so both payloads
                    // describe a record the same way.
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
                    landRecordsArray.put(landRecordObject);
                }

                jsonObject.put("landRecords", landRecordsArray);
            }
            // Each crop becomes one object. As with land records, an empty list writes an empty
            // cropDetails array.
            if (addedCropsPojoList != null) {
                JSONArray jsonArray = new JSONArray();
                for (AddedCropsPojo cropsPojo : addedCropsPojoList) {
                    JSONObject cropObject = new JSONObject();

                    cropObject.put("cropArea", cropsPojo.getCropArea());
                    cropObject.put("cropSeasonId", cropsPojo.getCropSeasonId());
                    cropObject.put("cropSeasonName", cropsPojo.getCropSeasonName());
                    cropObject.put("cropTypeId", cropsPojo.getCropTypeId());
                    cropObject.put("cropTypeName", cropsPojo.getCropTypeName());
                    cropObject.put("cropName", cropsPojo.getCropName());
                    cropObject.put("cropId", cropsPojo.getCropId());

                    jsonArray.put(cropObject);
                }
                jsonObject.put("cropDetails", jsonArray);

            }
            if (aadhaarData != null) {
                JSONObject aadharCardDetailsObject = new JSONObject();
                aadharCardDetailsObject.put("ret", aadhaarData.getRet());
                aadharCardDetailsObject.put("code", aadhaarData.getCode());
                aadharCardDetailsObject.put("txn", aadhaarData.getTxn());
                aadharCardDetailsObject.put("ts", aadhaarData.getTs());
                aadharCardDetailsObject.put("aadhaarReferenceNumber", aadhaarData.getAadhaarReferenceNumber());
                // getUidData, getPoi and getPoa must all return non-null here. A null throws
                // NullPointerException, which the JSONException catch does not handle.
                aadharCardDetailsObject.put("name", aadhaarData.getUidData().getPoi().getName());
                aadharCardDetailsObject.put("dob", aadhaarData.getUidData().getPoi().getDob());
                aadharCardDetailsObject.put("gender", aadhaarData.getUidData().getPoi().getGender());
                // photo takes the Aadhaar photo path stored on the KYC object, not the farmerPhoto
                // field.
                aadharCardDetailsObject.put("photo", aadhaarData.getAadhaarPhotoPath());
                aadharCardDetailsObject.put("co", aadhaarData.getUidData().getPoa().getCo());
                aadharCardDetailsObject.put("house", aadhaarData.getUidData().getPoa().getHouse());
                aadharCardDetailsObject.put("loc", aadhaarData.getUidData().getPoa().getLoc());
                aadharCardDetailsObject.put("vtc", aadhaarData.getUidData().getPoa().getVtc());
                aadharCardDetailsObject.put("subdist", aadhaarData.getUidData().getPoa().getSubdist());
                aadharCardDetailsObject.put("state", aadhaarData.getUidData().getPoa().getState());
                aadharCardDetailsObject.put("pc", aadhaarData.getUidData().getPoa().getPc());
                aadharCardDetailsObject.put("po", aadhaarData.getUidData().getPoa().getPo());
                aadharCardDetailsObject.put("po", aadhaarData.getUidData().getPoa().getPo());
                // aadhaarNumber, docName and docPath come straight from the KYC object, alongside
                // the nested name and address fields.
                aadharCardDetailsObject.put("aadhaarNumber", aadhaarData.getAadhaarNumber());
                aadharCardDetailsObject.put("docName", aadhaarData.getDocName());
                aadharCardDetailsObject.put("docPath", aadhaarData.getDocPath());
                jsonObject.put("farmerAadhaarDetails", aadharCardDetailsObject);
            }
            // Each path is added only when Econstants.isNotEmpty accepts it; the consent path is
            // written under the key farmerConsent.
            if (Econstants.isNotEmpty(farmerPhoto)) {
                jsonObject.put("farmerPhoto", farmerPhoto);
            }
            if (Econstants.isNotEmpty(ConsentImagePath)) {
                jsonObject.put("farmerConsent", ConsentImagePath);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            // A JSONException from any section discards all sections, and the trace is only
            // printed.
            e.printStackTrace();
            return null;
        }
    }

}
