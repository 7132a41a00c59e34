/*
 * Sends each tile tap, by the module's id, to the activity for that step, launched with
 * startActivityForResult on the activity passed in, so each result returns to that activity's
 * onActivityResult. Before launching, it checks the shared SurveyObjectEkalyan, which this adapter
 * only reads. A missing beneficiary or eKYC stops the launch and shows a message instead.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.zalvitia.hp.ud_survey.activities.ekalyan.activities.AadhaarAuthenticationEKalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.activities.EKalyanVerifyMobile;
import com.zalvitia.hp.ud_survey.activities.ekalyan.activities.EParivarFamSearchEKalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.activities.IncomeNBankDetailsEkalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.activities.SearchBeneficiaryEkalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BeneficiaryPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.SurveyObjectEkalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.utilities.EconstantsEKalyan;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.util.ArrayList;

/**
 * The tiles of the E-Kalyan survey home: each opens its step for a result (request codes in EconstantsEKalyan).
 * The beneficiary is searched first; the family is fetched by the beneficiary's Aadhaar, so after the eKYC.
 * A done tile shows a tick, the Aadhaar tile the eKYC photo.
 */
public class HomeGridViewInnerEkalyanAdapter extends ModulesGridAdapter {

    /**
     * Read at tap time, not cached, so the checks follow whatever the survey object holds at that
     * moment.
     */
    private final SurveyObjectEkalyan surveyObject;
    /**
     * Used only for the two messages that stop a launch.
     */
    private final CustomDialog CD = new CustomDialog();

    public HomeGridViewInnerEkalyanAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurveyObjectEkalyan surveyObject) {
        super(context, activity, modules);
        this.surveyObject = surveyObject;
    }

    @Override
    protected void showLogo(ImageView logo, ModulesPojo module) {
        // The tile image goes through showPhotoOrLogo instead of the base class's plain logo
        // drawing.
        showPhotoOrLogo(logo, module);
    }

    @Override
    protected void open(ModulesPojo module) {
        BeneficiaryPojo beneficiary = surveyObject.getBeneficiaryData();
        // Only id "1", the search, may open with no beneficiary; every other id, unknown ones
        // included, stops here, so beneficiary is non-null in all later cases.
        if (!"1".equals(module.getId()) && beneficiary == null) {
            CD.showDialog(activity, "Please search the beneficiary first.");
            return;
        }
        Intent intent;
        int requestCode;
        // Ids are compared as strings, and any id other than "1" to "4" falls through to the
        // family search.
        switch (module.getId()) {
            case "1":
                intent = new Intent(activity, SearchBeneficiaryEkalyan.class);
                requestCode = EconstantsEKalyan.EkalyanSearchBeneficiaryInfo;
                break;
            case "2":
                intent = new Intent(activity, EKalyanVerifyMobile.class);
                requestCode = EconstantsEKalyan.EkalyanVerifyMobile;
                break;
            case "3":
                intent = new Intent(activity, AadhaarAuthenticationEKalyan.class);
                requestCode = EconstantsEKalyan.EkalyanAadhaarAuth;
                break;
            case "4":
                intent = new Intent(activity, IncomeNBankDetailsEkalyan.class);
                // The bank step is pre-filled from the beneficiary record: account number, IFSC,
                // bank name and pension mode.
                intent.putExtra("ac_number", beneficiary.getAc_number());
                intent.putExtra("ifsc_code", beneficiary.getIfsc_code());
                intent.putExtra("bank_name", beneficiary.getBank_name());
                intent.putExtra("mode_pension", beneficiary.getMode_of_pension());
                requestCode = EconstantsEKalyan.EkalyanIncomeNBankDetails;
                break;
            default:
                // The family search also needs a finished eKYC, because the Aadhaar number it
                // sends comes from the KYC record, not from the beneficiary.
                if (surveyObject.getBeneficiaryKYC() == null) {
                    CD.showDialog(activity, "Please complete the Aadhaar Authentication first.");
                    return;
                }
                intent = new Intent(activity, EParivarFamSearchEKalyan.class);
                intent.putExtra("aadhaarNumber", surveyObject.getBeneficiaryKYC().getAadhaarNumber());
                requestCode = EconstantsEKalyan.EParivarFamilyDetailsToAdd;
                break;
        }
        // Added after the switch, so every launched intent carries the tile's id alongside its own
        // extras.
        intent.putExtra("module_id", module.getId());
        // The request code chosen in the switch is the one that onActivityResult receives to
        // identify the finished step.
        activity.startActivityForResult(intent, requestCode);
    }
}
