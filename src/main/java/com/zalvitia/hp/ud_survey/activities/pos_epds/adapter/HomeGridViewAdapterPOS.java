/*
 * Turns the module grid into the fair-price shop's menu. Id "1" opens the citizen requests list.
 * Id "2" clears every stored preference, opens the POS login and finishes this menu. Any other id
 * does nothing.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds.adapter;

import android.app.Activity;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.pos_epds.RequestsCitizenActivity;
import com.zalvitia.hp.ud_survey.activities.pos_epds.ePDSPosLoginActivity;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/** The fair-price shop's menu: 1 view the citizens' face-authentication requests, 2 log out. */
public class HomeGridViewAdapterPOS extends ModulesGridAdapter {

    public HomeGridViewAdapterPOS(Activity context, ArrayList<ModulesPojo> modules) {
        super(context, context, modules);
    }

    @Override
    protected void open(ModulesPojo module) {
        if (module.getId().equals("1")) {
            activity.startActivity(new Intent(activity, RequestsCitizenActivity.class));
        } else if (module.getId().equals("2")) {
            // Logout wipes all preferences, including the shop's access token, rather than
            // individual fields.
            Preferences.getInstance().clearPreferences(activity);
            activity.startActivity(new Intent(activity, ePDSPosLoginActivity.class));
            // Finishing the menu keeps Back from returning to it after logout.
            activity.finish();
        }
    }
}
