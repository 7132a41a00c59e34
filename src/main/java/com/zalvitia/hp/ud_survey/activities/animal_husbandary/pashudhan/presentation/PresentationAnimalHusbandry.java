/*
 * Builds the dialogs for the livestock survey screens. showMultipleOptions shows a full-screen
 * grid of sub-modules. showFarmerDialog lists a farmer's animals; its OK button stores the
 * response in FarmerDataHolder and closes the calling activity with a result.
 * verifyandProceedPashudhan shows a survey review that can open a nested identity-details dialog
 * and, on OK, sends a broadcast limited to this app. Each method builds, fills and shows its own
 * Dialog. departmentalServicesAdapter keeps the adapter from the latest showMultipleOptions call,
 * and showFarmerDialog needs a Context that is an Activity.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.adapter.DepartmentalServicesAdapter;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter.AnimalAdapter;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.AnimalDetails;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.FarmerData;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.FarmerDataHolder;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.FarmerResponse;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.PashudhanSurveyObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;
import java.util.List;

public class PresentationAnimalHusbandry {
    Context c;
    DepartmentalServicesAdapter departmentalServicesAdapter;
    public void showMultipleOptions(Activity activity, List<ModulesPojo> subModulesList) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable off, back press and outside touches do nothing, so the Cancel button is
        // the only way this dialog closes.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.multiple_surveys_department);


        // The window takes the full display size in pixels; on a 1080 by 2340 screen it is set to
        // exactly 1080 by 2340.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels);

        dialog.getWindow().setLayout(width, height);
        // A transparent window background stops the default dialog frame from drawing behind the
        // layout, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        GridView select_service = (GridView) dialog.findViewById(R.id.select_service);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);

        //initiate adapter
        departmentalServicesAdapter = new DepartmentalServicesAdapter(activity, (ArrayList<ModulesPojo>) subModulesList);
        // The adapter above gets subModulesList cast to ArrayList, so callers must pass an
        // ArrayList or that cast throws ClassCastException before the grid is filled.
        select_service.setAdapter(departmentalServicesAdapter);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * This dialog keeps the default cancelable setting, so back press or an outside tap closes it
     * without storing the response or finishing the activity; only btnOk does those.
     */
    public void showFarmerDialog(Context context, FarmerResponse farmerResponse) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_farmer_details_pashu);

        // getWindow can return null, so the match-parent sizing is applied only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }

        TextView tvName = dialog.findViewById(R.id.tvFarmerName);
        TextView tvId = dialog.findViewById(R.id.tvFarmerId);
        TextView tvMobile = dialog.findViewById(R.id.tvMobile);
        TextView tvCount = dialog.findViewById(R.id.tvAnimalCount);
        RecyclerView rv = dialog.findViewById(R.id.rvAnimals);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        // The RecyclerView needs a layout manager before it can lay out any rows; without one the
        // animal list would show nothing.
        rv.setLayoutManager(new LinearLayoutManager(context));

        // animalList belongs to this dialog and is what the adapter shows. With a null response,
        // null data or a null or empty animal list, it stays empty and the text views keep their
        // layout defaults.
        List<AnimalDetails> animalList = new ArrayList<>();

        if (farmerResponse != null && farmerResponse.getData() != null) {
            FarmerData data = farmerResponse.getData();

            tvName.setText(data.getFarmerName());
            // If the id or count is an int, passing it straight to setText would be read as a
            // string resource id; String.valueOf turns it into display text instead.
            tvId.setText(String.valueOf(data.getFarmerId()));
            tvMobile.setText(data.getFarmerMobileNo());
            tvCount.setText(String.valueOf(data.getAnimalsCount()));

            if (data.getAnimalDetailsList() != null &&
                    !data.getAnimalDetailsList().isEmpty()) {

                // The animals are copied into the local list, so the adapter holds a new list that
                // shares the same AnimalDetails objects.
                animalList.addAll(data.getAnimalDetailsList());
            }
        }

        AnimalAdapter adapter = new AnimalAdapter(animalList);
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        btnOk.setOnClickListener(v -> {

            // OK writes the dialog's list back onto the response before handing the response to
            // the shared holder, so later readers of FarmerDataHolder see that list.
            if (farmerResponse != null && farmerResponse.getData() != null) {

                // Store the updated list
                farmerResponse.getData()
                        .setAnimalDetailsList(animalList);
            }

            // The holder is set even when farmerResponse is null, which replaces any earlier
            // stored response with null.
            FarmerDataHolder.getInstance().setFarmerResponse(farmerResponse);

            Intent intent = new Intent();
            // The result carries module_id as the string "1", not a number, so the receiving side
            // must read it with getStringExtra.
            intent.putExtra("module_id", "1");
            ((Activity) context).setResult(Activity.RESULT_OK, intent);

            // The dialog is dismissed before the activity finishes so that its window is not still
            // attached to a finishing activity.
            dialog.dismiss();
            ((Activity) context).finish();
        });

        dialog.show();
    }


    public void verifyandProceedPashudhan(Activity activity, PashudhanSurveyObject surveyObject) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_survey_details_animal_husbandary);

        // Both sides are scaled to 95 percent and truncated by the int cast; a 1080-pixel width
        // gives 1026.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * .95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * .95);

        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout pashudhantagging = (LinearLayout) dialog.findViewById(R.id.farmer_details);
        LinearLayout familydetails = (LinearLayout) dialog.findViewById(R.id.family_details);
        LinearLayout aadhaarfarmer = (LinearLayout) dialog.findViewById(R.id.aadhaarfarmer);
        ImageView aadhaarphoto = (ImageView)dialog.findViewById(R.id.aadhaarphoto);
        // BitmapFactory.decodeFile returns null when the path cannot be decoded, and
        // setImageBitmap(null) leaves the image view empty.
        aadhaarphoto.setImageBitmap(BitmapFactory.decodeFile(surveyObject.getBeneficiaryAadhaarData().getAadhaarPhotoPath()));
        Button ok = (Button) dialog.findViewById(R.id.ok);
        // Tapping this section opens a second dialog on top of the review, built from the same
        // identity data.
        aadhaarfarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFarmerAadhaarDetails(activity,surveyObject.getBeneficiaryAadhaarData());
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("SEND_OBJECT", String.valueOf(surveyObject));

                // With a null surveyObject nothing is sent and the dialog, being non-cancelable,
                // stays open.
                if (surveyObject == null) {
                    Log.e("SEND_OBJECT", "surveyObject is NULL");
                } else {
                    // The broadcast uses the action string surveyObjectPashuDhan, and setPackage
                    // delivers it only to receivers in this app's own package.
                    Intent i = new Intent("surveyObjectPashuDhan");
                    i.setPackage(activity.getPackageName());

                    Bundle b = new Bundle();

                    i.putExtras(b);

                    // Send broadcast
                    activity.sendBroadcast(i);

                    dialog.dismiss();

                }
            }
        });

        dialog.show();
    }

    /**
     * Opened only from the review dialog's identity section. beneficiaryAadhaarData, its uid data
     * and both the poi and poa parts must be non-null, or the chained getters below throw
     * NullPointerException.
     */
    private void showFarmerAadhaarDetails(Activity activity, KycResData beneficiaryAadhaarData) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_farmer_aadhaar_details);

        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * .95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * .95);

        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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


        // The poi part supplies gender, name and birth date, and the poa part supplies the address
        // fields.
        gender.setText(beneficiaryAadhaarData.getUidData().getPoi().getGender());
        ret.setText(beneficiaryAadhaarData.getRet());
        code.setText(beneficiaryAadhaarData.getCode());
        txn.setText(beneficiaryAadhaarData.getTxn());
        ts.setText(beneficiaryAadhaarData.getTs());
        name.setText(beneficiaryAadhaarData.getUidData().getPoi().getName());
        dob.setText(beneficiaryAadhaarData.getUidData().getPoi().getDob());
        co.setText(beneficiaryAadhaarData.getUidData().getPoa().getCo());
        house.setText(beneficiaryAadhaarData.getUidData().getPoa().getHouse());
        vtc.setText(beneficiaryAadhaarData.getUidData().getPoa().getVtc());
        state.setText(beneficiaryAadhaarData.getUidData().getPoa().getState());
        pc.setText(beneficiaryAadhaarData.getUidData().getPoa().getPc());
        po.setText(beneficiaryAadhaarData.getUidData().getPoa().getPo());

        // The document image and the photo are decoded from file paths; a path that cannot be
        // decoded leaves that image view empty.
        aadhaardoc.setImageBitmap(BitmapFactory.decodeFile(beneficiaryAadhaarData.getDocPath()));

        aadhaarpic.setImageBitmap(BitmapFactory.decodeFile(beneficiaryAadhaarData.getAadhaarPhotoPath()));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
