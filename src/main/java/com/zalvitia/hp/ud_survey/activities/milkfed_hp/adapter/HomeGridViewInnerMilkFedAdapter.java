/*
 * Turns the module grid into the MilkFed survey's step menu. showLogo hands each tile to the
 * inherited showLogoOrPhoto. open picks the step's screen by the module's id string and starts it
 * for a result on the hosting activity, so the survey home receives each step's outcome through
 * its request code.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.AadhaarAuthenticationMilkFed;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.BeneficiaryDetailsMilkFedActivity;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.OtherInformation;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/**
 * The survey's steps, each answered to the survey home: 1 farmer and dairy details (request code 33811),
 * 2 the farmer's Aadhaar eKYC (33810; the done tile shows the eKYC photo), 3 other information (33812).
 */
public class HomeGridViewInnerMilkFedAdapter extends ModulesGridAdapter {

    /**
     * The activity passed here starts every step, so it is the one that receives the results.
     */
    public HomeGridViewInnerMilkFedAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules) {
        super(context, activity, modules);
    }

    @Override
    protected void showLogo(ImageView logo, ModulesPojo module) {
        showLogoOrPhoto(logo, module);
    }

    @Override
    protected void open(ModulesPojo module) {
        // Ids are compared as strings with equals, so a module with a null id throws here.
        if (module.getId().equals("1")) {
            activity.startActivityForResult(new Intent(activity, BeneficiaryDetailsMilkFedActivity.class), 33811);
        } else if (module.getId().equals("2")) {
            Intent intent = new Intent(activity, AadhaarAuthenticationMilkFed.class);
            // Only the eKYC step receives its module id, which here is always "2".
            intent.putExtra("module_id", module.getId());
            activity.startActivityForResult(intent, 33810);
        } else {
            // Any id other than "1" or "2", including unknown ones, opens the other-information
            // step.
            activity.startActivityForResult(new Intent(activity, OtherInformation.class), 33812);
        }
    }
}
