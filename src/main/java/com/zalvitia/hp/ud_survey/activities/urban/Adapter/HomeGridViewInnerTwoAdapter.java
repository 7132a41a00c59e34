/*
 * Turns tile clicks on the no-ration-card survey screen into activities started for a result, each
 * carrying the same members list and the tile id. Ids 1 to 3 open dedicated screens, id 4
 * delegates to HomeGridViewInnerAdapter.startCamera, and any other id is ignored.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.activities.urban.AddFamilyActivity;
import com.zalvitia.hp.ud_survey.activities.urban.AddMemberActivity;
import com.zalvitia.hp.ud_survey.activities.urban.PropertyDetails;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The survey without a ration card (SurveyWithoutRation): Add Member (418), Family Details of the added members
 * (402), Property Details (403), the consent photo (956). The screen answers in onActivityResult.
 */
public class HomeGridViewInnerTwoAdapter extends ModulesGridAdapter {

    /**
     * Held by reference and never reassigned, so a click passes whatever the owner has added to
     * this same list up to that moment.
     */
    private final List<RationCardObject> members;

    public HomeGridViewInnerTwoAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, List<RationCardObject> members) {
        super(context, activity, modules);
        this.members = members;
    }

    @Override
    protected void open(ModulesPojo module) {
        Intent intent;
        int requestCode;
        if (module.getId().equals("1")) {
            intent = new Intent(activity, AddMemberActivity.class);
            requestCode = 418;
        } else if (module.getId().equals("2")) {
            intent = new Intent(activity, AddFamilyActivity.class);
            requestCode = 402;
        } else if (module.getId().equals("3")) {
            intent = new Intent(activity, PropertyDetails.class);
            requestCode = 403;
        } else if (module.getId().equals("4")) {
            HomeGridViewInnerAdapter.startCamera(activity);
            return;
        } else {
            // Unlike HomeGridViewInnerAdapter, which falls back to a generic form, this adapter
            // opens nothing for an unknown id.
            return;
        }
        // The members list must be Serializable at runtime for this cast to succeed.
        intent.putExtra("rationcards", (Serializable) members);
        intent.putExtra("module_id", module.getId());
        activity.startActivityForResult(intent, requestCode);
    }
}
