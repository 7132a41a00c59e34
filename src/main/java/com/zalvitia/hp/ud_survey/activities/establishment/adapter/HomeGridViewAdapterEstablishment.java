/*
 * Handles taps on the establishment home grid: open receives a module and acts on its string id,
 * either starting the survey home or logging out.
 */
package com.zalvitia.hp.ud_survey.activities.establishment.adapter;

import android.app.Activity;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.establishment.LabourOfficeLoginActivity;
import com.zalvitia.hp.ud_survey.activities.establishment.SurveyHomeEstablishment;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/** The establishments module's menu: conduct a survey, or log out. */
public class HomeGridViewAdapterEstablishment extends ModulesGridAdapter {

    public HomeGridViewAdapterEstablishment(Activity context, ArrayList<ModulesPojo> modules) {
        // The same activity is passed as both the context and the activity of the base adapter.
        super(context, context, modules);
    }

    @Override
    protected void open(ModulesPojo module) {
        // Ids are compared as strings; only 1 and 5 act, any other id does nothing, and a null id
        // throws.
        if (module.getId().equals("1")) {
            activity.startActivity(new Intent(activity, SurveyHomeEstablishment.class));
        } else if (module.getId().equals("5")) {
            // Logout reloads the stored preferences, clears the login flag, the app type and the
            // establishment login id and name, and saves them before the login screen starts.
            Preferences.getInstance().loadPreferences(activity);
            Preferences.getInstance().isLoggedIn = false;
            Preferences.getInstance().appType_ = "";
            Preferences.getInstance().login_ID_establishment = "";
            Preferences.getInstance().login_username_establishment = "";
            Preferences.getInstance().savePreferences(activity);
            activity.startActivity(new Intent(activity, LabourOfficeLoginActivity.class));
            // finish removes this screen, so Back from the login screen does not return to it.
            activity.finish();
        }
    }
}
