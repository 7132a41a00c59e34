/*
 * Supplies ModulesGridAdapter with the land-record tile layout, the tick-or-photo logo rule and
 * the actions of the seeding survey's tiles. Each step is started with startActivityForResult on
 * the hosting activity, so its result comes back to that activity's onActivityResult under the
 * step's request code from EConstrantsLandrecord, with "module_id" naming the tile. Subclasses
 * reuse the layout and logo rule and override open to start plain screens instead.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.AadhaarAuthenticationLandRecords;
import com.zalvitia.hp.ud_survey.activities.landrecord.LandRecordVerifyMobile;
import com.zalvitia.hp.ud_survey.activities.landrecord.LandSearchNIC;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.surveyObject.SurveyObjectLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.EConstrantsLandrecord;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/**
 * The tiles of an owner's Aadhaar seeding (SurveyHomeaadhaarLand): each opens its step for a result with the
 * tile's id as "module_id". A done step shows a tick ("click") or the eKYC photo (a file path).
 */
public class HomeGridViewInnerLandRecordAdapter extends ModulesGridAdapter {

    /**
     * The owner's seeding in progress, held for the survey screens; the home-grid subclass passes
     * null.
     */
    SurveyObjectLandRecord surveyObjectLandRecord;

    public HomeGridViewInnerLandRecordAdapter(Activity activity, Context context, ArrayList<ModulesPojo> modules, SurveyObjectLandRecord surveyObjectLandRecord) {
        super(context, activity, modules);
        this.surveyObjectLandRecord = surveyObjectLandRecord;
    }

    @Override
    protected int layout() {
        return R.layout.home_gridview_model_landrecords;
    }

    @Override
    protected void showLogo(ImageView logo, ModulesPojo module) {
        // Putting the constant first means a null logo goes to the else branch instead of
        // throwing.
        if ("click".equals(module.getLogo())) {
            logo.setImageResource(R.drawable.check);
        } else {
            showPhotoOrLogo(logo, module);
        }
    }

    @Override
    protected void open(ModulesPojo module) {
        Intent intent;
        int requestCode;
        // Id "1" looks up the owner's land record, "2" runs the Aadhaar authentication, "3"
        // verifies the mobile number; any other id does nothing.
        switch (module.getId()) {
            case "1":
                intent = new Intent(activity, LandSearchNIC.class);
                requestCode = EConstrantsLandrecord.LandOwnerDetails;
                break;
            case "2":
                intent = new Intent(activity, AadhaarAuthenticationLandRecords.class);
                requestCode = EConstrantsLandrecord.aadhaarAuthentication;
                break;
            case "3":
                intent = new Intent(activity, LandRecordVerifyMobile.class);
                requestCode = EConstrantsLandrecord.VerifyPhoneNumber;
                break;
            // Returning here leaves intent and requestCode unassigned, which is why the extra and
            // the start sit after the switch rather than in each case.
            default:
                return;
        }
        intent.putExtra("module_id", module.getId());
        activity.startActivityForResult(intent, requestCode);
    }
}
