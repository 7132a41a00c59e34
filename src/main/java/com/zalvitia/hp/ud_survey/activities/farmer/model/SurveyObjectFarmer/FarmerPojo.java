package com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer;

import java.io.Serializable;

import org.json.JSONObject;

/** A farmer's details as the survey sends them (jsonFamily). */
public class FarmerPojo implements Serializable {

    public String jsonFamily() {
        return new JSONObject().toString();
    }
}
