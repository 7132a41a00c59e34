/*
 * Routes a tapped survey tile by its string id to a screen or to the camera, always through
 * startActivityForResult, so the host activity gets each outcome by request code. Form screens get
 * the shared SurveyObjectBocw and their tile id as extras. The Aadhaar screen gets no extras.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.zalvitia.hp.ud_survey.activities.bocw.AadhaarAuthenticationBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.BankDetailsBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.EmploymentActivityBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.OtherDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.UploadDocumentsBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.WorkerDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import java.util.ArrayList;

/**
 * The worker survey's parts (SurveyHomeBocw): each tile opens its screen for a result, with the request code
 * SurveyHomeBocw reads; the photo tiles open the camera. A done tile shows "click" or the photo taken.
 */
public class HomeGridViewInnerBocwAdapter extends ModulesGridAdapter {

    /**
     * The survey record handed to the form screens; the same reference is put into every form
     * screen's intent.
     */
    private final SurveyObjectBocw surveyObjectBocw;

    public HomeGridViewInnerBocwAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurveyObjectBocw surveyObjectBocw) {
        super(context, activity, modules);
        this.surveyObjectBocw = surveyObjectBocw;
    }

    @Override
    protected void showLogo(ImageView logo, ModulesPojo module) {
        showPhotoOrLogo(logo, module);
    }

    @Override
    protected void open(ModulesPojo module) {
        String id = module.getId();
        // Ids "1" to "8" each map to one target and one request code. Any other id falls to
        // default and does nothing, so a new tile needs its own case here and a matching request
        // code in the host.
        switch (id) {
            case "1":
                // Ids "1" and "8" both open the camera, and only their request codes, 11956 and
                // 9956, let the host tell which photo came back.
                camera(11956);
                break;
            case "2":
                activity.startActivityForResult(new Intent(activity, AadhaarAuthenticationBocw.class), 410);
                break;
            case "3":
                start(WorkerDetails.class, id, 902);
                break;
            case "4":
                start(EmploymentActivityBocw.class, id, 904);
                break;
            case "5":
                start(BankDetailsBocw.class, id, 905);
                break;
            case "6":
                start(OtherDetails.class, id, 906);
                break;
            case "7":
                start(UploadDocumentsBocw.class, id, 908);
                break;
            case "8":
                camera(9956);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the survey object under "surveyObject" and the tile id under "module_id", then starts
     * the screen; the target screens must read these same keys.
     */
    private void start(Class<?> screen, String moduleId, int requestCode) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("surveyObject", surveyObjectBocw);
        intent.putExtra("module_id", moduleId);
        activity.startActivityForResult(intent, requestCode);
    }

    private void camera(int requestCode) {
        Intent intent = new Intent(activity, CameraControllerActivity.class);
        // Requests at most one photo, in a bucket named after the host activity's class, with the
        // clear-bucket flag set.
        intent.putExtra("inputData", new CameraBundleBuilder().setMax_photo(1).setBucketName(activity.getClass().getName())
                .setClearBucket(true).createCameraBundle());
        activity.startActivityForResult(intent, requestCode);
    }
}
