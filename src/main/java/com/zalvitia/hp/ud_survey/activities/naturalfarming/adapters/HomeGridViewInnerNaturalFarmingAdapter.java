/*
 * Turns the module grid into the natural farming survey's step menu. showLogo draws a clicked tile
 * from the image file whose path is in the module's logo field, and leaves other tiles to the base
 * class. open starts the details step plainly and the eKYC step for a result with its module id.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.AadhaarAuthenticationNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.BeneficiaryDetailsNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/**
 * The survey's steps: 1 the beneficiary's natural farming details, 2 the beneficiary's Aadhaar eKYC
 * (result to the survey home, request code 12810; the done tile shows the eKYC photo).
 */
public class HomeGridViewInnerNaturalFarmingAdapter extends ModulesGridAdapter {

    public HomeGridViewInnerNaturalFarmingAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules) {
        super(context, activity, modules);
    }

    @Override
    protected void showLogo(ImageView logo, ModulesPojo module) {
        // For a clicked tile, the logo field is read as a file path and decoded directly.
        if (module.isClicked()) {
            // BitmapFactory.decodeFile returns null when the file is missing or unreadable, which
            // leaves the tile blank.
            logo.setImageBitmap(BitmapFactory.decodeFile(module.getLogo()));
        } else {
            super.showLogo(logo, module);
        }
    }

    @Override
    protected void open(ModulesPojo module) {
        if (module.getId().equals("1")) {
            // The details step is started without a result, so only the eKYC step reports back.
            activity.startActivity(new Intent(activity, BeneficiaryDetailsNaturalFarming.class));
        } else {
            Intent intent = new Intent(activity, AadhaarAuthenticationNaturalFarming.class);
            intent.putExtra("module_id", module.getId());
            activity.startActivityForResult(intent, 12810);
        }
    }
}
