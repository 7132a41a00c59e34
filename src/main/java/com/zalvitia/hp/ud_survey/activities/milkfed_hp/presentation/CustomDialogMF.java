/*
 * Builds the milk-fed beneficiary screens as dialogs over a caller-supplied Activity, and sends
 * the final confirmation as an app-local broadcast. Each dialog is set up in the same order:
 * create it without a title, make it non-cancelable, inflate its layout, size its window to 95% of
 * the screen, fill its views, then wire an OK button that dismisses it. Farmer fields pass through
 * the safe helpers, which turn null or blank values into "-". They are then written by
 * setItemText, which also styles each text view in code. No state is kept between calls, and every
 * method is given the Activity it works with.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.presentation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.BeneficiaryDetailsMilkFed;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MilfFedFarmerDetails;

public class CustomDialogMF {

    /**
     * Shows the KYC result's fields and two images in a dialog. The text comes from chained
     * getters on getUidData(), getPoi() and getPoa() with no null handling, so a missing part
     * throws before the dialog is shown. Each image is decoded straight from its stored file path;
     * BitmapFactory.decodeFile returns null for an unreadable path, and setImageBitmap(null)
     * leaves that ImageView empty.
     */
    private void showMilkFedBeneficiaryAadhaarDetails(Activity activity, KycResData aadhaarData) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A non-cancelable dialog is not closed by back press or by an outside tap; only the OK
        // button's dismiss closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_farmer_aadhaar_details);

        // The window is 95% of the display in each direction. For example, a 1080 x 2340 px screen
        // gives 1026 x 2223 px, and the int cast drops any fraction.
        int width = (int)(activity.getResources().getDisplayMetrics().widthPixels*0.95);
        int height = (int)(activity.getResources().getDisplayMetrics().heightPixels*0.95);
        dialog.getWindow().setLayout(width, height);
        // A transparent window background lets only the layout's own background show, instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
         TextView gender = dialog.findViewById(R.id.gender);
        TextView ret = dialog.findViewById(R.id.ret);
        TextView code = dialog.findViewById(R.id.code);
        TextView txn = dialog.findViewById(R.id.txn);
        TextView ts = dialog.findViewById(R.id.ts);
        TextView name = dialog.findViewById(R.id.name);
        TextView dob = dialog.findViewById(R.id.dob);
        TextView co = dialog.findViewById(R.id.co);
        TextView house = dialog.findViewById(R.id.house);
        TextView vtc = dialog.findViewById(R.id.vtc);
        TextView state = dialog.findViewById(R.id.state);
        TextView pc = dialog.findViewById(R.id.pc);
        TextView po = dialog.findViewById(R.id.po);
        ImageView aadhaardoc = dialog.findViewById(R.id.aadhaardoc);
        ImageView aadhaarpic = dialog.findViewById(R.id.aadhaarpic);
        Button ok = dialog.findViewById(R.id.ok);

        gender.setText(aadhaarData.getUidData().getPoi().getGender());
        ret.setText(aadhaarData.getRet());
        code.setText(aadhaarData.getCode());
        txn.setText(aadhaarData.getTxn());
        ts.setText(aadhaarData.getTs());

        name.setText(aadhaarData.getUidData().getPoi().getName());
        dob.setText(aadhaarData.getUidData().getPoi().getDob());
        co.setText(aadhaarData.getUidData().getPoa().getCo());
        house.setText(aadhaarData.getUidData().getPoa().getHouse());
        vtc.setText(aadhaarData.getUidData().getPoa().getVtc());
        state.setText(aadhaarData.getUidData().getPoa().getState());
        pc.setText(aadhaarData.getUidData().getPoa().getPc());
        po.setText(aadhaarData.getUidData().getPoa().getPo());

        aadhaardoc.setImageBitmap(BitmapFactory.decodeFile(aadhaarData.getDocPath()));
        aadhaarpic.setImageBitmap(BitmapFactory.decodeFile(aadhaarData.getAadhaarPhotoPath()));

        ok.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Sets up the dialog the same way as the Aadhaar dialog, fills it through
     * populateBeneficiaryDetails, then shows it.
     */
    public void showMilkFedBeneficiaryDetails(Activity activity, MilfFedFarmerDetails milkFedDataFarmer) {

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_milk_fed_beneficiary_details);

        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT)
        );

        // Use the passed object
        populateBeneficiaryDetails(dialog, milkFedDataFarmer, activity);

        // All fields are filled before show(). The views already exist once setContentView has
        // run, so findViewById finds them while the dialog is still hidden.
        Button dialogOk = dialog.findViewById(R.id.ok);
        dialogOk.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Writes each farmer field into its TextView through setItemText, in a fixed order. Strings go
     * through safe, and the Long id and Aadhaar go through safeLong, so a null or blank value
     * becomes "-". Any exception stops the remaining fields but keeps the ones already written; a
     * null returned by getRationAndParivarResponse() is one such case. It then shows a short error
     * toast, and the dialog still opens.
     */
    private void populateBeneficiaryDetails(Dialog dialog, MilfFedFarmerDetails data, Activity activity) {
        try {
            setItemText(dialog, R.id.value_id, safeLong(data.getId()), activity);
            setItemText(dialog, R.id.value_farmerName, safe(data.getFarmerName()), activity);
            setItemText(dialog, R.id.value_address, safe(data.getAddress()), activity);
            setItemText(dialog, R.id.value_mpcs, safe(data.getMpcs()), activity);
            setItemText(dialog, R.id.value_block, safe(data.getBlock()), activity);
            setItemText(dialog, R.id.value_panchayat, safe(data.getPanchayat()), activity);
            setItemText(dialog, R.id.value_wardNo, safe(data.getWardNo()), activity);
            setItemText(dialog, R.id.value_tehsil, safe(data.getTehsil()), activity);
            setItemText(dialog, R.id.value_district, safe(data.getDistrict()), activity);
            setItemText(dialog, R.id.value_mcc_bmc_name, safe(data.getMccBmcName()), activity);
            setItemText(dialog, R.id.value_mpp_unit, safe(data.getMppUnit()), activity);
            setItemText(dialog, R.id.value_aadhaar, safeLong(data.getAadhaar()), activity);
            setItemText(dialog, R.id.value_account_no, safe(data.getAccountNo()), activity);
            setItemText(dialog, R.id.value_ifsc, safe(data.getIfscCode()), activity);
            setItemText(dialog, R.id.value_bank_name, safe(data.getBankName()), activity);

            setItemText(dialog, R.id.value_contact_no, safe(data.getContactNo()), activity);

            setItemText(dialog, R.id.value_cow_count, safe(data.getCowCount()), activity);
            setItemText(dialog, R.id.value_cow_breed, safe(data.getCowBreed()), activity);
            setItemText(dialog, R.id.value_cow_milk_ltr, safe(data.getCowMilkProductionLtr()), activity);

            setItemText(dialog, R.id.value_buffalo_count, safe(data.getBuffaloCount()), activity);
            setItemText(dialog, R.id.value_buffalo_breed, safe(data.getBuffaloBreed()), activity);
            setItemText(dialog, R.id.value_buffalo_milk_ltr, safe(data.getBuffaloMilkProductionLtr()), activity);

            setItemText(dialog, R.id.value_total_milk_mpcs, safe(data.getTotalMilkPourToMpcsMilkfed()), activity);

            setItemText(dialog, R.id.value_ration_card, safe(data.getRationAndParivarResponse().getRationCard()), activity);
            setItemText(dialog, R.id.value_him_parivar_id, safe(data.getRationAndParivarResponse().getHimParivarId()), activity);
            setItemText(dialog, R.id.value_him_member_id, safe(data.getRationAndParivarResponse().getHimMemberId()), activity);

            // Boolean -> Yes/No
            String ekycStatus = data.getRationAndParivarResponse().isEkycCompletedInRationOrHimParivar() ? "Yes" : "No";
            setItemText(dialog, R.id.value_ekyc_completed, ekycStatus, activity);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error displaying farmer data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the view in the dialog and, if found, sets its text and styles it in code: fixed
     * colors, 15sp sans-serif text, 8dp padding, a rounded background with a 1dp border, and 4dp
     * margins. A missing id is skipped silently. The blank-to-"-" rule is applied again here, so
     * an unchecked string gets the same result as one passed through safe.
     */
    private void setItemText(Dialog dialog, int viewId, String value, Activity activity) {
        TextView tv = dialog.findViewById(viewId);
        if (tv != null) {
            String safeValue = (value == null || value.trim().isEmpty()) ? "-" : value.trim();

            tv.setText(safeValue);
            tv.setTextColor(android.graphics.Color.parseColor("#F6F6F6"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTypeface(android.graphics.Typeface.SANS_SERIF, android.graphics.Typeface.NORMAL);
            int padding = dpToPx(8, activity);
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            // Each view gets a new GradientDrawable, so no two views share one mutable background.
            GradientDrawable border = new GradientDrawable();
            border.setColor(android.graphics.Color.parseColor("#2A2A2A"));
            border.setStroke(dpToPx(1, activity), android.graphics.Color.parseColor("#CCCCCC"));
            border.setCornerRadius(dpToPx(6, activity));
            tv.setBackground(border);

            ViewGroup.LayoutParams params = tv.getLayoutParams();
            // Margins are applied only when the parent's layout params support them; other params
            // are left as they are. Calling setLayoutParams again makes the view use the changed
            // margins in its next layout.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.setMargins(
                        dpToPx(4, activity),
                        dpToPx(4, activity),
                        dpToPx(4, activity),
                        dpToPx(4, activity)
                );
                tv.setLayoutParams(marginParams);
            }
        }
    }

    /**
     * Converts dp to whole pixels using the display density, rounded to the nearest pixel. At
     * density 2.625, 8dp becomes 21px, and 6dp becomes 15.75, which rounds to 16px.
     */
    private int dpToPx(int dp, Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Trims the value, so "  abc " becomes "abc". Null, empty or whitespace-only input gives "-".
     */
    private String safe(String value) {
        return (value != null && !value.trim().isEmpty()) ? value.trim() : "-";
    }

    private String safeInt(Integer value) {
        return (value != null) ? String.valueOf(value) : "-";
    }

    private String safeLong(Long value) {
        return (value != null) ? String.valueOf(value) : "-";
    }

    private String safeDouble(Double value) {
        // Formats with two decimals in the default locale, so 3.456 gives "3.46".
        return (value != null) ? String.format("%.2f", value) : "-";
    }

    /**
     * Asks for confirmation. On Yes it broadcasts the beneficiary object for saving; No only
     * closes the dialog and sends nothing. Back press cannot dismiss the dialog, so the user must
     * pick one of the two buttons.
     */
    public void verifyandProceedFinal(Activity activity, BeneficiaryDetailsMilkFed beneficiaryDetailsMilkFed) {
        new AlertDialog.Builder(activity)
                .setTitle("Confirm")
                .setMessage("Are you sure you want to continue?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialogInterface, which) -> {

                    Intent broadcastIntent = new Intent("surveyObjectFarmerDetails");
                    // setPackage limits delivery to receivers in this app's own package. To get
                    // the object, a receiver must be registered for the
                    // "surveyObjectFarmerDetails" action.
                    broadcastIntent.setPackage(activity.getPackageName());
                    Bundle bundle = new Bundle();
                    // The object is stored by serialization under this key. The receiver must read
                    // it with the same key, and it gets a deserialized copy rather than this
                    // instance.
                    bundle.putSerializable("SURVEY_OBJECT_MILK_FED_BENEFICIARY_TO_SAVE", beneficiaryDetailsMilkFed);
                    broadcastIntent.putExtras(bundle);
                    activity.sendBroadcast(broadcastIntent);

                    dialogInterface.dismiss();

                })
                .setNegativeButton("No", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                })
                .show();
    }

}
