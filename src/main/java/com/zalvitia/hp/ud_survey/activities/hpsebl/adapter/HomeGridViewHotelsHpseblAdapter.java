/*
 * Reuses the domestic survey tile logic of HomeGridViewInnerHpseblAdapter for hotels by overriding
 * only its two premises hooks. Tile "1" opens HotelPremisesDetails for a result under the hotels'
 * request code; every other tile behaves as in the parent, including the meter check before eKYC
 * and consent.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.hpsebl.HotelPremisesDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.surveyobject.SurveyObjectHPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/** The tiles of the hotels' survey: as the domestic one, with the hotel's details first. */
public class HomeGridViewHotelsHpseblAdapter extends HomeGridViewInnerHpseblAdapter {

    public HomeGridViewHotelsHpseblAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurveyObjectHPSEBL surveyObjectHPSEBL) {
        super(context, activity, modules, surveyObjectHPSEBL);
    }

    @Override
    protected Intent premises() {
        return new Intent(activity, HotelPremisesDetails.class);
    }

    @Override
    protected int premisesRequestCode() {
        // The host activity gets this code in onActivityResult instead of buildingPremisesDetails,
        // so it must handle this one.
        return EconstantsHPSEBL.hptelPremisesDetails;
    }
}
