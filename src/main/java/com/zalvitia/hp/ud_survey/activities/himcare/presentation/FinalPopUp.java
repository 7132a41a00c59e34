/*
 * Shows the patient's eKYC name and Aadhaar number in a dialog; Back only closes it, while Submit
 * broadcasts the survey object within the app and then closes.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.SurveyObjectHimcare;

public class FinalPopUp {

    /** Shows the patient's eKYC for a last look; Submit hands the response to the screen to send. */
    public void verifyandProceedHimCare(final Activity activity, final SurveyObjectHimcare surveyObject) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_survey_details_himcare);
        ((TextView) dialog.findViewById(R.id.name)).setText(surveyObject.getAadhaarEkyc().getUidData().getPoi().getName());
        ((TextView) dialog.findViewById(R.id.aadhaar)).setText(surveyObject.getAadhaarEkyc().getAadhaarNumber());
        dialog.findViewById(R.id.back).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.ok).setOnClickListener(v -> {
            // setPackage limits delivery to this app's receivers for the surveyObjectHimCare
            // action, which get the object as a Serializable extra keyed
            // SURVEY_OBJECT_HIMCARE_TO_SAVE.
            Intent intent = new Intent("surveyObjectHimCare");
            intent.setPackage(activity.getPackageName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("SURVEY_OBJECT_HIMCARE_TO_SAVE", surveyObject);
            intent.putExtras(bundle);
            // sendBroadcast returns at once, so the dialog closes before any receiver runs.
            activity.sendBroadcast(intent);
            dialog.dismiss();
        });
        dialog.show();
    }
}
