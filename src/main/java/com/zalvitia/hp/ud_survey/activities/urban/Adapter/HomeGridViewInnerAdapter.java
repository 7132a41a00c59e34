/*
 * Turns each tile click on the ration-card survey screen into an activity started for a result,
 * passing the current list of ration-card members and the tile's id as extras. open picks the
 * target by id: three ids get dedicated screens or the camera, and every other id reuses the
 * generic form screen, with a header looked up in HEADERS by the numeric id. updateRationCards
 * swaps the list those extras carry, so call it before the next click whenever the members change.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.activities.urban.DynamicLayoutForms;
import com.zalvitia.hp.ud_survey.activities.urban.FamilyDetails;
import com.zalvitia.hp.ud_survey.activities.urban.PropertyDetails;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ration-card survey's tiles (SurveyHome): Family Details (302), Property Details (303), the consent photo
 * (956, camera); each other tile opens the per-member form for its field (301). The screen answers in onActivityResult.
 */
public class HomeGridViewInnerAdapter extends ModulesGridAdapter {

    /** The per-member form each other tile opens (DynamicLayoutForms "header"), by tile id. */
    private static final String[] HEADERS = {null, null, "Gender", "Date of Birth", "Verify Relations",
            "Verify Educational Qualification", "Verify Occupation", "Verify Aadhaar", null, "Mobile Number",
            "Verify Email", "Bonafide Status"};

    /**
     * Not final: updateRationCards replaces it, and open reads it at click time, so each launch
     * carries whichever list was set last.
     */
    private List<RationCardObject> rationCards;

    public HomeGridViewInnerAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, List<RationCardObject> rationCards) {
        super(context, activity, modules);
        this.rationCards = rationCards;
    }

    /**
     * notifyDataSetChanged redraws the grid, though the tiles themselves show only module data,
     * not the members.
     */
    public void updateRationCards(List<RationCardObject> rationCards) {
        this.rationCards = rationCards;
        notifyDataSetChanged();
    }

    @Override
    protected void open(ModulesPojo module) {
        Intent intent;
        int requestCode;
        if (module.getId().equals("1")) {
            intent = new Intent(activity, FamilyDetails.class);
            requestCode = 302;
        } else if (module.getId().equals("8")) {
            intent = new Intent(activity, PropertyDetails.class);
            requestCode = 303;
        } else if (module.getId().equals("12")) {
            startCamera(activity);
            return;
        } else {
            // The id is parsed and used as an index into HEADERS: id "5" gives "Verify Educational
            // Qualification". A non-numeric id throws NumberFormatException, and an id of 12 or
            // more would be out of bounds, though 12 is handled above.
            intent = new Intent(activity, DynamicLayoutForms.class).putExtra("header", HEADERS[Integer.parseInt(module.getId())]);
            requestCode = 301;
        }
        // The cast needs the list to be Serializable at runtime, such as an ArrayList; any other
        // List type fails here with ClassCastException.
        intent.putExtra("rationcards", (Serializable) rationCards);
        intent.putExtra("module_id", module.getId());
        activity.startActivityForResult(intent, requestCode);
    }

    /** The consent photo: one picture with the camera, answered to the screen as request 956. */
    static void startCamera(Activity activity) {
        // Static so HomeGridViewInnerTwoAdapter can reuse it; the bundle allows one photo, clears
        // the bucket first and names the bucket after the calling activity's class, so each screen
        // keeps its own photo set.
        Intent intent = new Intent(activity, CameraControllerActivity.class);
        intent.putExtra("inputData", new CameraBundleBuilder().setFullscreenMode(true).setDoneButtonString("Save")
                .setSinglePhotoMode(false).setMax_photo(1).setManualFocus(false).setBucketName(activity.getClass().getName())
                .setPreviewEnableCount(true).setPreviewIconVisiblity(true).setPreviewPageRedirection(true)
                .setEnableDone(true).setClearBucket(true).createCameraBundle());
        activity.startActivityForResult(intent, 956);
    }
}
