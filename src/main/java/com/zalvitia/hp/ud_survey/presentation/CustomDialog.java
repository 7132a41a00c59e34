package com.zalvitia.hp.ud_survey.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.SurveyObject;
import com.zalvitia.hp.ud_survey.R;

public class CustomDialog {

    public void showDialog(final Activity activity, String msg) {
        final Dialog dialog = messageDialog(activity, msg);
        Button dialogButton = dialog.findViewById(R.id.dialog_ok);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showDialogCloseActivity(final Activity activity, String msg) {
        final Dialog dialog = messageDialog(activity, msg);
        Button dialogButton = dialog.findViewById(R.id.dialog_ok);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }

    /** The urban survey before it is saved; Proceed hands its JSON to the screen's "surveyObject" receiver. */
    public void verifyandProceed(final Activity activity, final SurveyObject surveyObject) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_survey_details);
        ((TextView) dialog.findViewById(R.id.head)).setText(surveyObject.getFamily() == null ? "" : surveyObject.getFamily().getHeadOfFamilyName());
        ((TextView) dialog.findViewById(R.id.totalmembers)).setText("Members: " + (surveyObject.getMembers() == null ? 0 : surveyObject.getMembers().size()));
        ((TextView) dialog.findViewById(R.id.totalproperties)).setText("Property: "
                + (surveyObject.getPropertyDetails() == null ? "-" : surveyObject.getPropertyDetails().getPropertyType()));
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.proceed).setOnClickListener(v -> {
            dialog.dismiss();
            activity.sendBroadcast(new Intent("surveyObject").setPackage(activity.getPackageName())
                    .putExtra("SURVEY_OBJECT_TO_SAVE", surveyObject.getJson()));
        });
        dialog.show();
    }

    private Dialog messageDialog(Activity activity, String msg) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = dialog.findViewById(R.id.dialog_result);
        text.setText(msg);
        return dialog;
    }
}
