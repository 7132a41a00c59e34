/*
 * Builds two info dialogs for the HimUpasthithi screens through one helper. dialog makes a
 * titleless Dialog from the given layout and wires its ok view to dismiss it. Each public method
 * fills TextViews in that layout and shows the dialog: the first from fields of the Preferences
 * singleton, the second from the GetDDOOfficesModal passed in.
 */
package com.zalvitia.hp.ud_survey.activities.himupasthithi.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.modal.GetDDOOfficesModal;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

public class CustomDialogHimUpasthithi {

    /** The signed-in employee's office (saved in Preferences at login). */
    public static void showOfficeDetails(Activity activity) {
        Dialog dialog = dialog(activity, R.layout.dialog_employee_office_details);
        // loadPreferences runs before any field is read, so the dialog shows the values it loads
        // rather than whatever the singleton held before.
        Preferences.getInstance().loadPreferences(activity);
        ((TextView) dialog.findViewById(R.id.tv_mobile)).setText(Preferences.getInstance().AssetManagementmobileNo);
        ((TextView) dialog.findViewById(R.id.tv_email)).setText(Preferences.getInstance().AssetManagementofficialEmail);
        ((TextView) dialog.findViewById(R.id.tv_office_name)).setText(Preferences.getInstance().AssetManagementofficeName);
        ((TextView) dialog.findViewById(R.id.tv_department_name)).setText(Preferences.getInstance().AssetManagementdepartmentName);
        dialog.show();
    }

    /** The DDO office picked from the list, where the attendance machine is to be installed. */
    public static void showOfficeWhereMachineGettingInstalled(Activity activity, GetDDOOfficesModal office) {
        // office must not be null, since its getters feed the four TextViews directly; a null
        // getter result only leaves that line empty.
        Dialog dialog = dialog(activity, R.layout.dialog_ddo_office_details);
        ((TextView) dialog.findViewById(R.id.tv_office_name)).setText(office.getOffice_name());
        ((TextView) dialog.findViewById(R.id.tv_office_level)).setText(office.getOffice_level());
        ((TextView) dialog.findViewById(R.id.tv_parent_office)).setText(office.getParent_office());
        ((TextView) dialog.findViewById(R.id.tv_department_name)).setText(office.getDepartment_name());
        dialog.show();
    }

    private static Dialog dialog(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Every layout passed in must contain a view with id ok; otherwise findViewById returns
        // null and this line throws.
        dialog.findViewById(R.id.ok).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }
}
