/*
 * Turns a tap on a HimCare menu tile into the next screen. open, overridden from
 * ModulesGridAdapter, picks the target by the module's id string: "1" opens the request list and
 * "2" the search screen on top of the current activity. "3" clears the saved preferences, opens
 * the registration screen and finishes the current activity; any other id does nothing.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.adapter;

import android.app.Activity;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.himcare.activity.HimCareCitizenRequestsActivity;
import com.zalvitia.hp.ud_survey.activities.himcare.activity.HimCareCitizenRequestsSearchActivity;
import com.zalvitia.hp.ud_survey.activities.himcare.activity.RegistrationHimcareTMS;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/** HimCare's menu: the hospital's authentication requests, a search by HimCare id, log out. */
public class HomeGridViewAdapterHimcare extends ModulesGridAdapter {

    public HomeGridViewAdapterHimcare(Activity context, ArrayList<ModulesPojo> modules) {
        // The one Activity is passed as both the Context and the Activity that the base class
        // takes.
        super(context, context, modules);
    }

    @Override
    protected void open(ModulesPojo module) {
        if (module.getId().equals("1")) {
            activity.startActivity(new Intent(activity, HimCareCitizenRequestsActivity.class));
        } else if (module.getId().equals("2")) {
            activity.startActivity(new Intent(activity, HimCareCitizenRequestsSearchActivity.class));
        } else if (module.getId().equals("3")) {
            // Preferences are cleared before the registration screen starts, and finish removes
            // this activity so that Back does not return to the menu.
            Preferences.getInstance().clearPreferences(activity);
            activity.startActivity(new Intent(activity, RegistrationHimcareTMS.class));
            activity.finish();
        }
    }
}
