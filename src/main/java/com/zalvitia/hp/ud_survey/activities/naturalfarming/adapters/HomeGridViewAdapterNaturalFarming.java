/*
 * Turns the module grid into the natural farming main menu. Id "1" opens the beneficiary search.
 * Id "2" logs out: it blanks the login flag, the app type and the four stored user fields in
 * Preferences, saves them, and returns to registration. Any other id does nothing.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.adapters;

import android.app.Activity;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.RegistrationNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.SearchBeneficiaryNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/** The natural farming menu: 1 search a beneficiary to survey, 2 log out. */
public class HomeGridViewAdapterNaturalFarming extends ModulesGridAdapter {

    /**
     * One Activity serves as both the context and the activity that starts the screens.
     */
    public HomeGridViewAdapterNaturalFarming(Activity context, ArrayList<ModulesPojo> modules) {
        super(context, context, modules);
    }

    @Override
    protected void open(ModulesPojo module) {
        // The search is started without a result, so nothing comes back to this menu.
        if (module.getId().equals("1")) {
            activity.startActivity(new Intent(activity, SearchBeneficiaryNaturalFarming.class));
        } else if (module.getId().equals("2")) {
            // Preferences are loaded first so the singleton holds the stored values before the
            // logout fields are blanked and saved.
            Preferences.getInstance().loadPreferences(activity);
            Preferences.getInstance().isLoggedIn = false;
            // Empty strings are stored, not nulls, so later reads of these fields get "" after
            // logout.
            Preferences.getInstance().appType_ = "";
            Preferences.getInstance().natural_farming_user_aadhaar = "";
            Preferences.getInstance().natural_farming_user_mobile = "";
            Preferences.getInstance().natural_farming_user_userId = "";
            Preferences.getInstance().natural_farming_user_emp_name = "";
            Preferences.getInstance().savePreferences(activity);
            activity.startActivity(new Intent(activity, RegistrationNaturalFarming.class));
            // Finishing the menu after opening registration keeps Back from returning to a
            // logged-out menu.
            activity.finish();
        }
    }
}
