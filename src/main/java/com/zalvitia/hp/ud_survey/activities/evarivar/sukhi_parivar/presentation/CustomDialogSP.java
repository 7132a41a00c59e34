package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;

/** Sukhi Parivar's message dialogs (layout dialog_custom: the text and an OK button). */
public class CustomDialogSP {

    /** The message; OK closes the dialog. */
    public void showInfo(Activity activity, String msg) {
        Dialog dialog = messageDialog(activity, msg);
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** The message; OK closes the dialog and the screen. */
    public void showAndClose(Activity activity, String msg) {
        Dialog dialog = messageDialog(activity, msg);
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.show();
    }

    /** The message; OK closes the screen with RESULT_OK and the given result. */
    public void showAndCloseWithResult(Activity activity, String msg, Intent result) {
        Dialog dialog = messageDialog(activity, msg);
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dialog.dismiss();
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        });
        dialog.show();
    }

    private Dialog messageDialog(Activity activity, String msg) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.dialog_result)).setText(msg);
        return dialog;
    }
}
