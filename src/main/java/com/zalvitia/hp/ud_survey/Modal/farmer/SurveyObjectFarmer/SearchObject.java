/*
 * Holds the two lookup keys for a search, a ration number and an Aadhaar number, and renders them
 * as a small JSON object with snake_case keys.
 */
package com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchObject implements Serializable {
    private String rationNumber;
    /**
     * Its JSON key is "aadhaar_number", spelled differently from this field and its accessors, so
     * renaming them does not change the key.
     */
    private String aadhaaarNumber;

    public String getRationNumber() {
        return rationNumber;
    }

    public void setRationNumber(String rationNumber) {
        this.rationNumber = rationNumber;
    }

    public String getAadhaaarNumber() {
        return aadhaaarNumber;
    }

    public void setAadhaaarNumber(String aadhaaarNumber) {
        this.aadhaaarNumber = aadhaaarNumber;
    }

    @Override
    public String toString() {
        return "SearchObject{" +
                "rationNumber='" + rationNumber + '\'' +
                ", aadhaaarNumber='" + aadhaaarNumber + '\'' +
                '}';
    }

    /**
     * A null field drops its key, so setting only the ration number "R1" gives
     * {"ration_number":"R1"}; on JSONException the exception's message is returned instead.
     */
    public String jsonSearch() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("ration_number", rationNumber);
            jsonObject.put("aadhaar_number", aadhaaarNumber);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }
}
