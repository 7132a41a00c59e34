/*
 * Gates the survey tiles on shared state. The survey object is held by reference and read on every
 * tap, so once the caller fills its establishment data, the later tiles open without the adapter
 * being rebuilt.
 */
package com.zalvitia.hp.ud_survey.activities.establishment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.establishment.AadhaarAuthenticationEstablishment;
import com.zalvitia.hp.ud_survey.activities.establishment.EstablishmentSearch;
import com.zalvitia.hp.ud_survey.activities.establishment.model.SurveyObjectEstablishment;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.util.ArrayList;

/**
 * The establishment survey's steps: search (and verify) the establishment, then the workers' eKYC.
 * Results come back to the survey home with request codes 902 (establishment) and 410 (a worker's eKYC).
 */
public class HomeGridViewInnerEstablishmentAdapter extends ModulesGridAdapter {

    private final SurveyObjectEstablishment surveyObject;

    public HomeGridViewInnerEstablishmentAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules,
                                                 SurveyObjectEstablishment surveyObject) {
        super(context, activity, modules);
        this.surveyObject = surveyObject;
    }

    @Override
    protected void open(ModulesPojo module) {
        // Tile 1 is always allowed and passes its own id as module_id to the search screen.
        if (module.getId().equals("1")) {
            Intent intent = new Intent(activity, EstablishmentSearch.class);
            intent.putExtra("module_id", module.getId());
            activity.startActivityForResult(intent, 902);
        } else if (surveyObject.getEstablishmentPojoData() == null) {
            new CustomDialog().showDialog(activity, "Please search and verify the establishment first.");
        } else if (!module.isClicked()) {
            activity.startActivityForResult(new Intent(activity, AadhaarAuthenticationEstablishment.class), 410);
        }
    }
}
