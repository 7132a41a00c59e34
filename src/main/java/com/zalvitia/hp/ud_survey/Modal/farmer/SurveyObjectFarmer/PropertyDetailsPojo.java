/*
 * Holds a property's type, property id, rent-given-to value, electricity and water connection
 * numbers, a register name and a list of land records. It writes all of them as one JSON object,
 * with the land records nested as an array. jsonProperty walks that list with no null check, so
 * setPropertyDetailsRural has to supply a non-null list before it is called. Each record is
 * flattened through its getters into its own JSON object.
 */
package com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer;

import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyDetailsPojo implements Serializable {

    private String propertyType;
    private String propertyID;
    private String RentGivenTo;
    private String electricity_number;
    private String water_number;
    private String registerName;

    /**
     * Null until setPropertyDetailsRural is called; the setter stores the caller's list reference,
     * so later changes to that list show up in jsonProperty output.
     */
    private List<LandRecord> propertyDetailsRural;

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

    /**
     * The list is embedded through its own toString, which in turn depends on each LandRecord's
     * toString.
     */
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
     * Five output keys differ from the field names: propertyID becomes "propertyId", RentGivenTo
     * "rentGivenTo", electricity_number "electricity_consumer_no", water_number
     * "water_connection_number" and registerName "parivar_register_name_retain". Null scalar
     * fields are left out of the object.
     */
    public String jsonProperty() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("propertyType", propertyType);
            jsonObject.put("propertyId", propertyID);
            jsonObject.put("rentGivenTo", RentGivenTo);
            jsonObject.put("electricity_consumer_no", electricity_number);
            jsonObject.put("water_connection_number", water_number);
            jsonObject.put("parivar_register_name_retain", registerName);

            // An empty list still produces "landRecords":[]. A null list throws
            // NullPointerException at the loop, which the JSONException handler below does not
            // catch, so it reaches the caller.
            JSONArray jsonArray = new JSONArray();

            // Each LandRecord becomes one object with 22 keys, added in list order; for example,
            // two records give a two-element array in that same order, and a null getter value
            // drops that key.
            for (LandRecord data : propertyDetailsRural) {
                JSONObject object = new JSONObject();
                object.put("districtCode", data.getDistrictCode());
                object.put("districtName", data.getDistrictName());
                object.put("tehsilCode", data.getTehsilCode());
                object.put("tehsilName", data.getTehsilName());
                object.put("villageName", data.getVillageName());
                object.put("villageCode", data.getVillageCode());
                object.put("fullName", data.getFullName());
                object.put("caste", data.getCaste());
                object.put("subCaste", data.getSubCaste());
                object.put("familyNumber", data.getFamilyNumber());
                object.put("ownerCode", data.getOwnerCode());
                object.put("kewatNo", data.getKewatNo());
                object.put("jamabandiYear", data.getJamabandiYear());
                object.put("pdfDownload", data.getPdfDownload());
                object.put("kangnoLand", data.getKangnoLand());
                object.put("kathauniLand", data.getKathauniLand());
                object.put("khasraNo", data.getKhasraNo());
                object.put("mauza", data.getMauza());
                object.put("rakBa", data.getRakBa());
                object.put("landPatwar", data.getLandPatwar());
                object.put("landHadbast", data.getLandHadbast());
                object.put("pdf2", data.getPdf2());
                jsonArray.put(object);
            }
            jsonObject.put("landRecords", jsonArray);

            return jsonObject.toString();
        } catch (JSONException e) {
            // The stack trace is printed and the exception's message is returned in place of the
            // JSON text.
            e.printStackTrace();
            return e.getMessage();
        }
    }
}
