/*
 * Maps each home-screen tile's id to an entry screen, a main screen and a session tag, and starts
 * one of those screens when the tile is clicked. ModulesGridAdapter draws the tiles and calls open
 * with the clicked module. open picks the pair with a switch on the string id, then compares the
 * tag with the app type stored in Preferences. The main screen opens only when the user is marked
 * logged in and the stored app type equals this module's tag; otherwise the entry screen opens,
 * and a tile whose id has no case does nothing.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.app.Activity;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha.AbhaActivity;
import com.zalvitia.hp.ud_survey.activities.bocw.BocwLoginActivity;
import com.zalvitia.hp.ud_survey.activities.bocw.MainActivityBocw;
import com.zalvitia.hp.ud_survey.activities.establishment.LabourOfficeLoginActivity;
import com.zalvitia.hp.ud_survey.activities.establishment.MainActivityEstablishment;
import com.zalvitia.hp.ud_survey.activities.evarivar.MainActivityeParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.eParivarLogin;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.MainActivityNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.RegistrationNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.farmer.FarmerLoginActivity;
import com.zalvitia.hp.ud_survey.activities.farmer.MainActivityFarmer;
import com.zalvitia.hp.ud_survey.activities.hpsebl.HpseblLoginActivity;
import com.zalvitia.hp.ud_survey.activities.hpsebl.MainActivityHpsebl;
import com.zalvitia.hp.ud_survey.activities.landrecord.LandRecordLogin;
import com.zalvitia.hp.ud_survey.activities.landrecord.MainActivityLandRecords;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/**
 * The home screen's module tiles: name and logo of each module; a click opens the module's entry,
 * or its main screen when the user is already logged in to that module.
 */
public class HomeGridViewDepartmemtAdapter extends ModulesGridAdapter {

    /**
     * The activity serves both as the Context used to inflate tiles and as the Activity that
     * ModulesGridAdapter keeps.
     */
    public HomeGridViewDepartmemtAdapter(Activity context, ArrayList<ModulesPojo> modules) {
        super(context, context, modules);
    }

    @Override
    protected void open(ModulesPojo module) {
        // All three locals stay null for an id with no case, which the check after the switch
        // turns into a no-op; entry opens when no matching session exists, main when one does.
        Class<?> entry = null;
        Class<?> main = null;
        String appType = null;
        // Ids are compared as strings with String.equals, so "03" or " 3" match no case; a null id
        // would throw NullPointerException at the switch.
        switch (module.getId()) {
            case "1":
                entry = com.zalvitia.hp.ud_survey.activities.urban.Registration.class;
                main = com.zalvitia.hp.ud_survey.activities.urban.MainActivity.class;
                appType = "URBAN_SURVEY";
                break;
            case "3":
                entry = BocwLoginActivity.class;
                main = MainActivityBocw.class;
                appType = "HPBOCW_SURVEY";
                break;
            case "6":
                entry = eParivarLogin.class;
                main = MainActivityeParivar.class;
                appType = "EPARIVAR_MILCH_SURVEY";
                break;
            case "7":
                entry = LabourOfficeLoginActivity.class;
                main = MainActivityEstablishment.class;
                appType = "SHOPS_AND_ESTABLISHMENTS_SURVEY";
                break;
            case "12":
                entry = RegistrationNaturalFarming.class;
                main = MainActivityNaturalFarming.class;
                appType = "NATURAL_FARMING";
                break;
            case "2":
                entry = FarmerLoginActivity.class;
                main = MainActivityFarmer.class;
                appType = "FARMER_SURVEY";
                break;
            case "4":
                entry = HpseblLoginActivity.class;
                main = MainActivityHpsebl.class;
                appType = "HPSEBL_SURVEY";
                break;
            case "10":
                entry = com.zalvitia.hp.ud_survey.activities.ekalyan.activities.LoginSelection.class;
                main = com.zalvitia.hp.ud_survey.activities.ekalyan.activities.MainActivityEKalyan.class;
                appType = "EKALYAN_SURVEY";
                break;
            case "5":
                entry = LandRecordLogin.class;
                main = MainActivityLandRecords.class;
                appType = "LAND_RECORD_SURVEY";
                break;
            // This case sets neither a main screen nor an app type, so loggedIn is false and
            // AbhaActivity opens on every click, whatever the stored session.
            case "15":
                entry = AbhaActivity.class;
                break;
            case "9":
                entry = com.zalvitia.hp.ud_survey.activities.van_mitras.activities.RegistrationVanMitra.class;
                main = com.zalvitia.hp.ud_survey.activities.van_mitras.activities.MainActivityVanMitra.class;
                appType = "VAN_MITRA_ATTENDANCE";
                break;
            case "13":
                entry = com.zalvitia.hp.ud_survey.activities.asset_mapping.activity.RegistrationAssetsMapping.class;
                main = com.zalvitia.hp.ud_survey.activities.asset_mapping.activity.MainActivityAssetsMapping.class;
                appType = "ASSETS_MAPPING";
                break;
            case "11":
                entry = com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.PashudhanLoginActivity.class;
                main = com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.MainActivityPashudhan.class;
                // The tag is compared case-sensitively with the stored app type, so the stored
                // value must be exactly "Pashudhan" for the logged-in path to be taken.
                appType = "Pashudhan";
                break;
            case "14":
                entry = com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.MilkFedLoginActivity.class;
                main = com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.MilkFedSearchActivity.class;
                appType = "MILK_FED_HP";
                break;
            default:
                break;
        }
        // An id that no case matches leaves entry null, so the click is ignored and no message is
        // shown.
        if (entry == null) {
            return;
        }
        // Needs both the global logged-in flag and a stored app type equal to this module's tag.
        // For id "3" with isLoggedIn true and appType_ "HPBOCW_SURVEY", loggedIn is true; with
        // appType_ "URBAN_SURVEY" it is false, so a session for one module does not open another
        // module's main screen.
        boolean loggedIn = Preferences.getInstance().isLoggedIn && appType != null
                && appType.equals(Preferences.getInstance().appType_);
        // The main != null guard keeps a module without a main screen on its entry; the home
        // screen is not finished, so it stays underneath the new one.
        context.startActivity(new Intent(context, loggedIn && main != null ? main : entry));
    }
}
