/*
 * Shows a modal dialog of the stored asset-management user's office details, read from the
 * Preferences singleton rather than from an AssetManagemetnUser object. The dialog fills 95% of
 * the screen in each direction and closes only through its OK button. The village row and the
 * municipality row are hidden when the stored block or municipal data is marked absent.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

public class CustomDialogAssetMapping {

    /**
     * Needs the Activity that will own the dialog; the method returns right after show and does
     * not wait for OK.
     */
    public static void showOfficeDetails(Activity activity) {

        Dialog dialog = new Dialog(activity);

        // Window features must be requested before setContentView, since Dialog rejects them once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and taps outside the dialog do nothing, so OK is the only way to close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_employee_office_details);

        // E.g. on a 1080 by 2400 pixel display this gives 1026 by 2280; the int cast drops any
        // fraction.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        dialog.getWindow().setLayout(width, height);
        // A transparent window background means only the layout's own background is drawn behind
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LinearLayout ll_municipality = dialog.findViewById(R.id.ll_municipality);
        LinearLayout ll_village = dialog.findViewById(R.id.ll_village);

        TextView tv_mobile = dialog.findViewById(R.id.tv_mobile);
        TextView tv_email = dialog.findViewById(R.id.tv_email);
        TextView tv_office_name = dialog.findViewById(R.id.tv_office_name);
        TextView tv_department_name = dialog.findViewById(R.id.tv_department_name);
        TextView tv_district_name = dialog.findViewById(R.id.tv_district_name);
        TextView tv_block_name = dialog.findViewById(R.id.tv_block_name);
        TextView tv_panchayat = dialog.findViewById(R.id.tv_panchayat);
        TextView tv_village = dialog.findViewById(R.id.tv_village);
        TextView tv_municipality = dialog.findViewById(R.id.tv_municipality);
        TextView tv_ward = dialog.findViewById(R.id.tv_ward);
        TextView tv_charge = dialog.findViewById(R.id.tv_charge);

        // Runs before any field is read, so every text below comes from what loadPreferences loads
        // for this activity.
        Preferences.getInstance().loadPreferences(activity);

        tv_mobile.setText(Preferences.getInstance().AssetManagementmobileNo);
        tv_email.setText(Preferences.getInstance().AssetManagementofficialEmail);
        tv_office_name.setText(Preferences.getInstance().AssetManagementofficeName);
        tv_department_name.setText(Preferences.getInstance().AssetManagementdepartmentName);
        tv_district_name.setText(Preferences.getInstance().AssetManagementdistrictNameEnglish);
        tv_block_name.setText(Preferences.getInstance().AssetManagementblockNameEnglish);
        tv_panchayat.setText(Preferences.getInstance().AssetManagementpanchayatNameEnglish);
        tv_village.setText(Preferences.getInstance().AssetManagementvillageNameEnglish);
        tv_municipality.setText(Preferences.getInstance().AssetManagementmunicipalName);
        tv_ward.setText(Preferences.getInstance().AssetManagementwardName);
        tv_charge.setText(Preferences.getInstance().AssetManagementchargeType);

        // Here the block id is a String compared with "0". An id of "0", or a null or
        // whitespace-only block name, hides the whole village row; its text was already set above,
        // so only visibility changes.
        if (Preferences.getInstance().AssetManagementlgdBlockId.equalsIgnoreCase("0")
                || Preferences.getInstance().AssetManagementblockNameEnglish == null
                || Preferences.getInstance().AssetManagementblockNameEnglish.trim().equals("")) {
            ll_village.setVisibility(View.GONE);
        }

        // Same rule for the municipality row: a null or blank municipal name, or an id of "0",
        // hides it.
        if ((Preferences.getInstance().AssetManagementmunicipalName == null
                || Preferences.getInstance().AssetManagementmunicipalName.trim().equals(""))
                || Preferences.getInstance().AssetManagementlgdMunicipalId.equalsIgnoreCase("0")) {
            ll_municipality.setVisibility(View.GONE);
        }

        Button ok = dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Called only after all text and visibility are set, so the dialog first appears fully
        // filled.
        dialog.show();
    }
}
