/*
 * Routes taps on the eParivar main screen's tiles by module id, overriding the open hook of
 * ModulesGridAdapter. The two survey tiles start their screen and pass the tile's id as the
 * module_id extra. The log-out tile clears the stored preferences, opens the login screen and
 * closes this one.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.app.Activity;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.evarivar.AddCattleOwnerDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.FamilySearcheParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.eParivarLogin;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/**
 * The eParivar main screen's tiles: 1 cattle survey of a family registered in eParivar (search the family first),
 * 2 cattle survey of a family not registered (owner details first), 3 log out.
 */
public class HomeGridViewAdapterEparivar extends ModulesGridAdapter {

    public HomeGridViewAdapterEparivar(Activity context, ArrayList<ModulesPojo> modules) {
        // The same Activity fills both the context and the activity arguments of
        // ModulesGridAdapter.
        super(context, context, modules);
    }

    @Override
    protected void open(ModulesPojo module) {
        // Ids are compared as strings, so an id other than "1", "2" or "3" matches no branch and
        // the tap does nothing.
        if (module.getId().equals("1")) {
            activity.startActivity(new Intent(activity, FamilySearcheParivar.class).putExtra("module_id", module.getId()));
        } else if (module.getId().equals("2")) {
            activity.startActivity(new Intent(activity, AddCattleOwnerDetails.class).putExtra("module_id", module.getId()));
        } else if (module.getId().equals("3")) {
            // The preferences are cleared before the login screen starts, and finish removes this
            // screen from the back stack so Back cannot return to it.
            Preferences.getInstance().clearPreferences(activity);
            activity.startActivity(new Intent(activity, eParivarLogin.class));
            activity.finish();
        }
    }
}
