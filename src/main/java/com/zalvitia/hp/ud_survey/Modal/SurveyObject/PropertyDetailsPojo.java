/*
 * Holds a property's type, id, tenant, utility connection numbers, register name and an optional
 * list of LandRecord entries, and serializes them with jsonProperty into a JSON object with a
 * nested landRecords array. The land records arrive whole through setPropertyDetailsRural and are
 * only read here, never changed. SurveyObject.getJson writes the same data with some different
 * keys, such as property_id and property_details, so the two outputs differ.
 */
package com.zalvitia.hp.ud_survey.Modal.SurveyObject;

import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializing an instance also serializes propertyDetailsRural, so the assigned list and every
 * LandRecord in it must be serializable or writing the object throws NotSerializableException.
 */
public class PropertyDetailsPojo implements Serializable {

    private String propertyType;
   private String propertyID;
    private String RentGivenTo;
    private String electricity_number;
    private String water_number;
    private String registerName;
    /**
     * Null means no land records were attached; jsonProperty then writes an empty landRecords
     * array rather than leaving the key out.
     */
    private List<LandRecord> propertyDetailsRural = null ;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in later
     * JSON output.
     */
    public List<LandRecord> getPropertyDetailsRural() {
        return propertyDetailsRural;
    }

    public String getRegisterName() {
        return registerName;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public void setPropertyDetailsRural(List<LandRecord> propertyDetailsRural) {
        this.propertyDetailsRural = propertyDetailsRural;
    }



    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getPropertyID() {
        return propertyID;
    }

    public void setPropertyID(String propertyID) {
        this.propertyID = propertyID;
    }



    public String getRentGivenTo() {
        return RentGivenTo;
    }

    public void setRentGivenTo(String rentGivenTo) {
        RentGivenTo = rentGivenTo;
    }

    public String getElectricity_number() {
        return electricity_number;
    }

    public void setElectricity_number(String electricity_number) {
        this.electricity_number = electricity_number;
    }

    public String getWater_number() {
        return water_number;
    }

    public void setWater_number(String water_number) {
        this.water_number = water_number;
    }

    @Override
    public String toString() {
        return "PropertyDetailsPojo{" +
                "propertyType='" + propertyType + '\'' +
                ", propertyID='" + propertyID + '\'' +
                ", RentGivenTo='" + RentGivenTo + '\'' +
                ", electricity_number='" + electricity_number + '\'' +
                ", water_number='" + water_number + '\'' +
                ", registerName='" + registerName + '\'' +
                ", propertyDetailsRural=" + propertyDetailsRural +
                '}';
    }

    /**
     * Writes the six scalar fields, then one object per LandRecord, in list order, under
     * landRecords. A null scalar field leaves its key out because org.json drops null values,
     * while a null list still gives "landRecords":[]. With two records the array holds two objects
     * of up to 22 keys each, fewer where a getter returns null. On a JSONException it returns the
     * exception message instead of JSON.
     */
    public String jsonProperty(){
        try {
            JSONObject jsonPrty = new JSONObject();
            jsonPrty.put("propertyType",propertyType );
            jsonPrty.put("propertyId",propertyID);
            jsonPrty.put("rentGivenTo",RentGivenTo);
            jsonPrty.put("electricity_consumer_no",electricity_number);
            jsonPrty.put("water_connection_number",water_number );
            jsonPrty.put("parivar_register_name_retain",registerName );
            JSONArray jsonArray = new JSONArray();
            // Each list element must be non-null; a null entry throws NullPointerException at the
            // getter calls, and the JSONException handler does not catch it.
            if (propertyDetailsRural != null) for (LandRecord landRecord : propertyDetailsRural){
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
    return jsonPrty.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return e.getMessage();
        }

    }
}
