/*
 * Opens the Pashudhan menu tiles by module id: "1" starts the survey home, "2" logs out and
 * returns to the login screen, and any other id does nothing.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter;

import android.app.Activity;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.PashudhanLoginActivity;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.SurveyHomePashu;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/** The Pashudhan menu: 1 the cattle survey of a family registered in HimParivar, 2 log out. */
public class HomeGridViewAdapterPashudhan extends ModulesGridAdapter {

    public HomeGridViewAdapterPashudhan(Activity context, ArrayList<ModulesPojo> modules) {
        super(context, context, modules);
    }

    @Override
    protected void open(ModulesPojo module) {
        if (module.getId().equals("1")) {
            activity.startActivity(new Intent(activity, SurveyHomePashu.class));
        } else if (module.getId().equals("2")) {
            // Preferences are loaded before they are changed, so the save writes back everything
            // already stored with only the login flag and app type reset.
            Preferences.getInstance().loadPreferences(activity);
            Preferences.getInstance().isLoggedIn = false;
            Preferences.getInstance().appType_ = "";
            Preferences.getInstance().savePreferences(activity);
            activity.startActivity(new Intent(activity, PashudhanLoginActivity.class));
            // Finishing the menu keeps the back button from returning to it after logout.
            activity.finish();
        }
    }
}
