/*
 * Routes the land-record home tiles to their screens by module id, reusing the tile layout and
 * tick-or-photo logo rule of HomeGridViewInnerLandRecordAdapter. Ids "1" to "4" each start one
 * screen on top of the home. Any other id logs out: it reloads the stored preferences, clears the
 * login flag, app type and land-record user id and name, saves them, opens LandRecordLogin and
 * finishes the home activity.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.app.Activity;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.landrecord.LandOwnersWithoutAadhaarSeeding;
import com.zalvitia.hp.ud_survey.activities.landrecord.LandRecordLogin;
import com.zalvitia.hp.ud_survey.activities.landrecord.RoznamchaKarguzari;
import com.zalvitia.hp.ud_survey.activities.landrecord.RoznamchaWaqiati;
import com.zalvitia.hp.ud_survey.activities.landrecord.SurveyHomeaadhaarLand;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/** MainActivityLandRecords' tiles: the seeding survey, owners not seeded, the two patwari diaries, log out. */
public class HomeGridViewAdapterLandRecord extends HomeGridViewInnerLandRecordAdapter {

    /**
     * The activity serves as both activity and context, and no survey object is passed because
     * these tiles start plain screens, not survey steps.
     */
    public HomeGridViewAdapterLandRecord(Activity activity, ArrayList<ModulesPojo> modules) {
        super(activity, activity, modules, null);
    }

    @Override
    protected void open(ModulesPojo module) {
        // Every id other than "1" to "4" falls through to the logout branch, so a new tile needs
        // its own case or tapping it signs the user out.
        switch (module.getId()) {
            case "1":
                activity.startActivity(new Intent(activity, SurveyHomeaadhaarLand.class));
                break;
            case "2":
                activity.startActivity(new Intent(activity, LandOwnersWithoutAadhaarSeeding.class));
                break;
            case "3":
                activity.startActivity(new Intent(activity, RoznamchaKarguzari.class));
                break;
            case "4":
                activity.startActivity(new Intent(activity, RoznamchaWaqiati.class));
                break;
            default:
                // Loading first brings the in-memory preferences up to date before the four login
                // fields are cleared and the whole set is saved.
                Preferences.getInstance().loadPreferences(activity);
                Preferences.getInstance().isLoggedIn = false;
                Preferences.getInstance().appType_ = "";
                Preferences.getInstance().ld_userid = null;
                Preferences.getInstance().ld_name = null;
                Preferences.getInstance().savePreferences(activity);
                // Finishing after starting the login takes the home screen off the back stack, so
                // Back from the login does not return to it.
                activity.startActivity(new Intent(activity, LandRecordLogin.class));
                activity.finish();
        }
    }
}
