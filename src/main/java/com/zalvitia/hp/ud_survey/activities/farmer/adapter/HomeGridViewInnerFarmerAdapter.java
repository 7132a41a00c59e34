/*
 * Fills ModulesGridAdapter's two hooks for the farmer survey. showLogo treats a logo that is a
 * file path as a photo and anything else as a drawable name. open launches the part's screen or
 * the camera under a fixed request code, and only the first part's screen receives the PM-Kisan
 * farmers.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.PMKisanObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.farmer.AadhaarAuthenticationFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.CropDetailsActivity;
import com.zalvitia.hp.ud_survey.activities.farmer.FarmerDetails;
import com.zalvitia.hp.ud_survey.activities.farmer.RuralPropertSearchFarmer;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The farmer survey's parts on SurveyHomeFarmer. A click opens the part's screen (or the camera) for the
 * result SurveyHomeFarmer.onActivityResult reads; a finished part shows a tick, or the photo taken.
 */
public class HomeGridViewInnerFarmerAdapter extends ModulesGridAdapter {

    /**
     * May be null; it is then simply left out of the intent.
     */
    private final List<PMKisanObject> pmKisanFarmers;

    public HomeGridViewInnerFarmerAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, List<PMKisanObject> pmKisanFarmers) {
        super(context, activity, modules);
        this.pmKisanFarmers = pmKisanFarmers;
    }

    @Override
    protected void showLogo(ImageView logo, ModulesPojo module) {
        // A logo naming an existing file is the photo taken for a finished part, and it is decoded
        // from disk.
        if (module.getLogo() != null && new File(module.getLogo()).isFile()) {
            logo.setImageBitmap(BitmapFactory.decodeFile(module.getLogo()));
        } else {
            // String.valueOf keeps a null logo from failing; a name with no matching drawable
            // gives 0 and falls back to the tick.
            int image = drawable(String.valueOf(module.getLogo()));
            logo.setImageResource(image != 0 ? image : R.drawable.check);
        }
    }

    @Override
    protected void open(ModulesPojo module) {
        Intent intent = new Intent();
        // Every screen launched with this intent gets module_id, but the camera intents below are
        // built separately and carry none.
        intent.putExtra("module_id", module.getId());
        switch (module.getId()) {
            case "1":
                intent.setClass(activity, FarmerDetails.class);
                if (pmKisanFarmers != null) {
                    // The cast needs the runtime list to be Serializable, such as an ArrayList, or
                    // it throws ClassCastException.
                    intent.putExtra("PM_Kisan_Data", (Serializable) pmKisanFarmers);
                }
                activity.startActivityForResult(intent, 602);
                break;
            case "2":
                intent.setClass(activity, RuralPropertSearchFarmer.class);
                activity.startActivityForResult(intent, 856);
                break;
            case "3":
                intent.setClass(activity, CropDetailsActivity.class);
                activity.startActivityForResult(intent, 601);
                break;
            case "4":
                intent.setClass(activity, AadhaarAuthenticationFarmer.class);
                activity.startActivityForResult(intent, 810);
                break;
            case "5":
                // The two photo parts share camera() and are told apart only by their request
                // codes.
                activity.startActivityForResult(camera(), 10956);
                break;
            case "6":
                activity.startActivityForResult(camera(), 9956);
                break;
            // An unknown id starts nothing.
            default:
                break;
        }
    }

    private Intent camera() {
        Intent intent = new Intent(activity, CameraControllerActivity.class);
        // Allows one photo, stored in a bucket named after the host activity's class, which the
        // library is asked to clear first.
        intent.putExtra("inputData", new CameraBundleBuilder().setMax_photo(1)
                .setBucketName(activity.getClass().getName()).setClearBucket(true).createCameraBundle());
        return intent;
    }
}
