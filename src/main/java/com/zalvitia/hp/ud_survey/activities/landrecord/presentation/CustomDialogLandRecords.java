/*
 * Builds a title-less, non-cancellable summary of the owner's seeding and hands the record on by
 * broadcast rather than by a direct call. The broadcast is limited to the app's own package, so
 * only a receiver in this app registered for the action "surveyObjectLandRecords" gets the
 * SurveyObjectLandRecord, which must be Serializable or Parcelable for putExtra to accept it.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.LandRecordData;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.surveyObject.SurveyObjectLandRecord;

public class CustomDialogLandRecords {

    /**
     * Shows the owner's seeding for a last check; Proceed hands it to the survey screen's receiver
     * ("surveyObjectLandRecords", extra SURVEY_OBJECT_LAND_RECORDS), which uploads it.
     */
    public void verifyandProceed(final Activity activity, final SurveyObjectLandRecord surveyObjectLandRecord) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do nothing, so only Proceed or Cancel close the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_survey_land_records);

        LandRecordData land = surveyObjectLandRecord.getLandRecordData();
        StringBuilder details = new StringBuilder();
        // A missing land record leaves out its four lines and a missing KYC result leaves out the
        // Aadhaar line; the mobile line is added in every case.
        if (land != null) {
            details.append("Owner: ").append(land.getOwnerName()).append(" (").append(land.getOwnerCode()).append(")")
                    .append("\nKhewat/Khatauni: ").append(land.getKhataNumbers())
                    .append("\nJamabandi Year: ").append(land.getJamabandiYear())
                    .append("\nFamily No: ").append(land.getFamilyNumber());
        }
        if (surveyObjectLandRecord.getKycResData() != null) {
            details.append("\nAadhaar: ").append(surveyObjectLandRecord.getKycResData().getAadhaarNumber());
        }
        details.append("\nMobile: ").append(surveyObjectLandRecord.getPhoneNumber());
        ((TextView) dialog.findViewById(R.id.details)).setText(details.toString());

        Button proceed = dialog.findViewById(R.id.proceed);
        Button cancel = dialog.findViewById(R.id.cancel);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before sending, so the dialog is gone whatever the receiver does next.
                dialog.dismiss();
                Intent intent = new Intent("surveyObjectLandRecords");
                // Restricting the intent to this package keeps the record from reaching other
                // apps' receivers.
                intent.setPackage(activity.getPackageName());
                intent.putExtra("SURVEY_OBJECT_LAND_RECORDS", surveyObjectLandRecord);
                activity.sendBroadcast(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is sent and the survey object is left as
                // it was.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
