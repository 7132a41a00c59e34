package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.bocw.AadhaarAuthenticationBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.SurveyHomeBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/** The worker survey types (SurveyBocwTypeHome): a new worker's survey, or (after an eKYC) a worker already surveyed. */
public class GridViewBocwWorkerSurveyAdapter extends ModulesGridAdapter {

    public GridViewBocwWorkerSurveyAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurveyObjectBocw surveyObjectBocw) {
        super(context, activity, modules);
    }

    @Override
    protected void open(ModulesPojo module) {
        if (module.getId().equals("1")) {
            activity.startActivity(new Intent(activity, SurveyHomeBocw.class));
        } else {
            // the worker is found by the Aadhaar number the eKYC verifies (SurveyBocwTypeHome opens the details)
            activity.startActivityForResult(new Intent(activity, AadhaarAuthenticationBocw.class), 410);
        }
    }
}
