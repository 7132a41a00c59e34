package com.zalvitia.hp.ud_survey.presentation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.SurveyObject;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.EmployementDetailsAdapter;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.ExistingEmployementDetailsAdapter;
import com.zalvitia.hp.ud_survey.activities.bocw.model.BankDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.EmploymentDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.OtherDetailsPojo;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerPojo;

import java.util.List;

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

    /** The eKYC details (Aadhaar photo and the document photo) of a beneficiary. */
    public void showeKYCDataFarmer(Activity activity, KycResData kycResData) {
        kycDialog(activity, R.layout.dialog_farmer_aadhaar_details, kycResData).show();
    }

    /** The eKYC details beside the ration card member they were done for (tag = member name). */
    public void showeKYCData(Activity activity, List<RationCardObject> rationCards, KycResData kycResData, String tag) {
        String member = tag;
        for (RationCardObject rationCard : rationCards) {
            if (rationCard.getMemberName().equalsIgnoreCase(tag)) {
                member = rationCard.getMemberName() + " (" + rationCard.getRelationName() + ")";
            }
        }
        showeKYCDataMember(activity, kycResData, member);
    }

    /** The eKYC details beside the name of the family member they were done for. */
    public void showeKYCDataMember(Activity activity, KycResData kycResData, String memberName) {
        Dialog dialog = kycDialog(activity, R.layout.dialog_aadhaar_details, kycResData);
        ((TextView) dialog.findViewById(R.id.member_name)).setText(memberName);
        dialog.show();
    }

    private Dialog kycDialog(Activity activity, int layout, KycResData kyc) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.ret)).setText(kyc.getRet());
        ((TextView) dialog.findViewById(R.id.code)).setText(kyc.getCode());
        ((TextView) dialog.findViewById(R.id.txn)).setText(kyc.getTxn());
        ((TextView) dialog.findViewById(R.id.ts)).setText(kyc.getTs());
        ((TextView) dialog.findViewById(R.id.name)).setText(kyc.getUidData().getPoi().getName());
        ((TextView) dialog.findViewById(R.id.dob)).setText(kyc.getUidData().getPoi().getDob());
        ((TextView) dialog.findViewById(R.id.gender)).setText(kyc.getUidData().getPoi().getGender());
        ((TextView) dialog.findViewById(R.id.co)).setText(kyc.getUidData().getPoa().getCo());
        ((TextView) dialog.findViewById(R.id.house)).setText(kyc.getUidData().getPoa().getHouse());
        ((TextView) dialog.findViewById(R.id.vtc)).setText(kyc.getUidData().getPoa().getVtc());
        ((TextView) dialog.findViewById(R.id.po)).setText(kyc.getUidData().getPoa().getPo());
        ((TextView) dialog.findViewById(R.id.state)).setText(kyc.getUidData().getPoa().getState());
        ((TextView) dialog.findViewById(R.id.pc)).setText(kyc.getUidData().getPoa().getPc());
        ((ImageView) dialog.findViewById(R.id.aadhaarpic)).setImageBitmap(BitmapFactory.decodeFile(kyc.getAadhaarPhotoPath()));
        ((ImageView) dialog.findViewById(R.id.aadhaardoc)).setImageBitmap(BitmapFactory.decodeFile(kyc.getDocPath()));
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    // HPBoCW: confirm the worker's survey, then hand it to SurveyHomeBocw's receiver to upload.
    public void verifyandProceedBocw(final Activity activity, final SurveyObjectBocw surveyObjectBocw) {
        new AlertDialog.Builder(activity)
                .setMessage("Are you sure you want to submit the survey of the worker?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("surveyObjectBocW");
                        intent.setPackage(activity.getPackageName());
                        intent.putExtra("SURVEY_OBJECT_Worker_TO_SAVE", surveyObjectBocw);
                        activity.sendBroadcast(intent);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    public void showWorkerDetails(Activity activity, WorkerPojo worker) {
        showDialog(activity, "Name: " + worker.getFirstName() + " " + worker.getLastName()
                + "\nRelation: " + worker.getReltaitonName() + " " + worker.getRelativeName()
                + "\nGender: " + worker.getGenderName() + "\nDate of Birth: " + worker.getDateOfBirth()
                + "\nAddress: " + worker.getPermanentAddress() + ", " + worker.getBlockName() + ", " + worker.getDistrictName()
                + ", " + worker.getStateName() + " " + worker.getPincode() + "\nMobile: " + worker.getContactNumber()
                + "\nCategory: " + worker.getCategoryName() + "\nWorker Type: " + worker.getWorkerTypeName()
                + "\nMarital Status: " + worker.getMsName());
    }

    public void showBankDetails(Activity activity, BankDetails bank) {
        showDialog(activity, "Bank: " + bank.getBankName() + "\nIFSC: " + bank.getBankIfsc()
                + "\nAccount No.: " + bank.getBankAccountNo() + "\nMobile: " + bank.getMobileBank());
    }

    public void showOtherDetails(Activity activity, OtherDetailsPojo other) {
        showDialog(activity, "Registered in other State/UT: " + other.getQuestionName()
                + "\nLabour Office: " + other.getLabourOfficeName());
    }

    public void showEmployementDetails(Activity activity, List<EmploymentDetails> employments) {
        new AlertDialog.Builder(activity).setAdapter(new EmployementDetailsAdapter(activity, employments), null)
                .setPositiveButton("OK", null).show();
    }

    public void showAlreadyExistingEmploymentDetails(Activity activity, List<EmploymentDetails> employments) {
        new AlertDialog.Builder(activity).setAdapter(new ExistingEmployementDetailsAdapter(activity, employments), null)
                .setPositiveButton("OK", null).show();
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
