/*
 * Shows a non-cancelable Yes/No dialog before a survey is uploaded, with the meter count in the
 * message. On Yes, the survey is sent as a Serializable extra in a broadcast limited to this app's
 * package. The consumer and hotel entry points differ only in the action string and the extra key
 * they pass. A receiver must register the same action and read the same key.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.presentation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.surveyobject.SurveyObjectHPSEBL;

/** The last check before an HPSEBL survey is uploaded: on "Yes" the survey home screen is sent the survey. */
public class CustomDialogHPSEBL {

    /**
     * This pairs the consumer action with the consumer extra key. A receiver must use exactly
     * these two strings.
     */
    public void verifyandProceedConsumerHpsebl(Activity activity, SurveyObjectHPSEBL surveyObjectHPSEBL) {
        verifyAndProceed(activity, surveyObjectHPSEBL, "surveyObjectConsumerHPSEBL", "SURVEY_OBJECT_HPSEBL_CONSUMER");
    }

    /**
     * This is the hotel pairing. Only the action and the key differ from the consumer path.
     */
    public void verifyandProceedHotelHpsebl(Activity activity, SurveyObjectHPSEBL surveyObjectHPSEBL) {
        verifyAndProceed(activity, surveyObjectHPSEBL, "surveyObjectHotelsHPSEBL", "SURVEY_OBJECT_HPSEBL_HOTELS");
    }

    /**
     * Because the dialog cannot be cancelled, it closes only through Yes or No.
     */
    private void verifyAndProceed(final Activity activity, final SurveyObjectHPSEBL surveyObjectHPSEBL, final String action, final String key) {
        new AlertDialog.Builder(activity)
                .setTitle("Confirm")
                .setMessage("Survey of " + surveyObjectHPSEBL.getMeterDetailsList().size()
                        + " Meter(s) is complete. Are you sure you want to upload the Survey?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialogInterface, which) -> {
                    Intent broadcastIntent = new Intent(action);
                    // Setting the package keeps the broadcast inside this app, so only receivers
                    // in this package get the survey.
                    broadcastIntent.setPackage(activity.getPackageName());
                    Bundle bundle = new Bundle();
                    // Putting the survey in as Serializable copies the whole object graph. Every
                    // nested part must be Serializable, or the send fails.
                    bundle.putSerializable(key, surveyObjectHPSEBL);
                    broadcastIntent.putExtras(bundle);
                    activity.sendBroadcast(broadcastIntent);
                    dialogInterface.dismiss();
                })
                .setNegativeButton("No", (dialogInterface, which) -> dialogInterface.dismiss())
                .show();
    }
}
