/*
 * Turns each step tile of the survey home into a screen started for a result, so the survey home
 * learns which step answered from the request code in onActivityResult. Tiles show their logo, or
 * the photo once the step is done, through the shared helper.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.AadhaarAuthenticationPashudhan;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.CattleSurveyPashuActivity;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.FamilySearchePashudhan;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.PashudhanSurveyObject;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/**
 * The survey's steps, each answering the survey home: 1 the cattle by tag (request 904), 2 the family in the
 * ration / HimParivar data (902), 3 the farmer's Aadhaar eKYC (905; the done tile shows the eKYC photo).
 */
public class HomeGridViewInnerPashuAdapter extends ModulesGridAdapter {

    public HomeGridViewInnerPashuAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, PashudhanSurveyObject surveyObject) {
        super(context, activity, modules);
    }

    @Override
    protected void showLogo(ImageView logo, ModulesPojo module) {
        showLogoOrPhoto(logo, module);
    }

    @Override
    protected void open(ModulesPojo module) {
        // Any id other than "1" or "2" opens the eKYC screen, so "3" and an unknown id such as "7"
        // both go there.
        Class<?> step = module.getId().equals("1") ? CattleSurveyPashuActivity.class
                : module.getId().equals("2") ? FamilySearchePashudhan.class : AadhaarAuthenticationPashudhan.class;
        Intent intent = new Intent(activity, step);
        intent.putExtra("module_id", module.getId());
        // Request codes follow the same choice: "1" gives 904, "2" gives 902 and every other id
        // gives 905.
        activity.startActivityForResult(intent, module.getId().equals("1") ? 904 : module.getId().equals("2") ? 902 : 905);
    }
}
