/*
 * Maps each asset mapping menu tile id to a screen: "1" office asset mapping, "2" the vacant
 * building survey, "3" a logout that resets the saved login and goes back to registration. Any
 * other id does nothing.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters;

import android.app.Activity;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.activity.MapAssetOffice;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.activity.RegistrationAssetsMapping;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.activity.VacantBuilding;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/** The asset mapping menu: 1 map an office asset, 2 vacant government building survey, 3 log out. */
public class HomeGridViewAdapterAssetsMapping extends ModulesGridAdapter {

    public HomeGridViewAdapterAssetsMapping(Activity context, ArrayList<ModulesPojo> modules) {
        super(context, context, modules);
    }

    @Override
    protected void open(ModulesPojo module) {
        if (module.getId().equals("1")) {
            activity.startActivity(new Intent(activity, MapAssetOffice.class));
        } else if (module.getId().equals("2")) {
            activity.startActivity(new Intent(activity, VacantBuilding.class));
        } else if (module.getId().equals("3")) {
            // Loading first means the save keeps every other stored preference and changes only
            // the login flag and app type.
            Preferences.getInstance().loadPreferences(activity);
            Preferences.getInstance().isLoggedIn = false;
            Preferences.getInstance().appType_ = "";
            Preferences.getInstance().savePreferences(activity);
            activity.startActivity(new Intent(activity, RegistrationAssetsMapping.class));
            // The menu is finished so that pressing back on the registration screen cannot return
            // to it.
            activity.finish();
        }
    }
}
