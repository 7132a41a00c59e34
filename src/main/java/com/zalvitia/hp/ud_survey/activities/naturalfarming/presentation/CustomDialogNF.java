/*
 * Shows a modal verification dialog for a natural farming beneficiary and two read-only detail
 * dialogs that open from it. verifyandProceedFinal compares the survey name and gender with the
 * eKYC proof-of-identity block and shows a match or mismatch summary. Its buttons broadcast the
 * whole BeneficiaryDetails object, under a success or a failure action, to receivers in the app's
 * own package, then dismiss. Its two clickable panels open sub-dialogs: one lists the eKYC
 * response fields and images, and the other lists the survey fields through
 * populateBeneficiaryDetails, setItemText and the null-to-dash formatters. Each dialog is
 * non-cancelable, so back presses and outside touches do not close it.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.BeneficiaryDetails;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.NaturalFarmingData;

/**
 * Holds no fields. Each call builds a fresh Dialog bound to the passed Activity, so one instance
 * can be reused across screens.
 */
public class CustomDialogNF {

    /**
     * Builds and shows the verification dialog. surveyObject is read outside the guarded block
     * (logging, photo and click handlers), so callers must pass a non-null object.
     * getNaturalFarmingData is read without a null check inside the guard.
     */
    public void verifyandProceedFinal(Activity activity, BeneficiaryDetails surveyObject) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, the user can leave only through ok or perform_ekyc_again, and each
        // of those sends a broadcast first. A back press therefore can't close the dialog without
        // the caller hearing an outcome.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_survey_details_milk_incentive);

        Log.e("JSON", "showLogoutPosSurveyDialog: opened");
        Log.e("JSON", "showLogoutPosSurveyDialog: aadhaar data present: " + (surveyObject.getBeneficiaryAadhaarData() != null));

        // Sizes the window to 95% of the screen in each direction, truncated to whole pixels. For
        // example, a 1080 px wide screen gives 1026 px.
        int dialogWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int dialogHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        // Replaces the default dialog window background with a transparent one, so only the
        // layout's own backgrounds are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout basicDetails = dialog.findViewById(R.id.basicDetails);
        LinearLayout kycDetails = dialog.findViewById(R.id.kycDetails);
        ImageView ownerPfp = dialog.findViewById(R.id.ownerPfp);

        Button ok = dialog.findViewById(R.id.ok);
        Button logo_button = dialog.findViewById(R.id.logo_button);
        // The layout is shared, so the logo button background is swapped to the natural_farming
        // drawable here, after setContentView.
        Drawable drawable1 = AppCompatResources.getDrawable(activity, R.drawable.natural_farming);
        logo_button.setBackground(drawable1);
        Button perform_ekyc_again = dialog.findViewById(R.id.perform_ekyc_again);

        TextView tvHeadingAnalysis = dialog.findViewById(R.id.tvHeadingAnalysis);
        TextView tvNameMismatch = dialog.findViewById(R.id.tvNameMismatch);
        TextView tvGenderMismatch = dialog.findViewById(R.id.tvGenderMismatch);
        TextView tvEkycMatch = dialog.findViewById(R.id.tvEkycMatch);

        TextView tvFinalObservation = dialog.findViewById(R.id.tvFinalObservation);
        TextView tvActionRequired = dialog.findViewById(R.id.tvActionRequired);

        TextView tvAadhaarGender = dialog.findViewById(R.id.tvAadhaarGender);
        TextView tvBeneficiaryGender = dialog.findViewById(R.id.tvBeneficiaryGender);
        TextView tvAadhaarName = dialog.findViewById(R.id.tvAadhaarName);
        TextView tvBeneficiaryName = dialog.findViewById(R.id.tvBeneficiaryName);


        // All six values in this chain must be non-null. If any is null, none of the texts,
        // colours or visibilities below are set, and ok and perform_ekyc_again keep whatever
        // visibility the layout gives them.
        if (surveyObject != null && surveyObject.getNaturalFarmingData().getGender() != null && surveyObject.getNaturalFarmingData().getName() != null && surveyObject.getBeneficiaryAadhaarData() != null && surveyObject.getBeneficiaryAadhaarData().getUidData() != null && surveyObject.getBeneficiaryAadhaarData().getUidData().getPoi() != null) {
            // GenderFirst stays null when the survey gender matches neither prefix, and that
            // forces isGenderMatch to false.
            String GenderFirst = null;
            String gender = surveyObject.getNaturalFarmingData().getGender();
            if (gender != null) {
                // Maps the survey gender by its leading characters. A string that starts with the
                // single escaped character becomes "F", and one that starts with the two-character
                // escape becomes "M". The first test runs first, so the order only matters if both
                // could match.
                if (gender.startsWith("\u092e")) {
                    GenderFirst = "F";
                } else if (gender.startsWith("\u092a\u0941")) {
                    GenderFirst = "M";
                }
            }
            // Compares the first character of the Aadhaar gender, trimmed, without regard to case.
            // For example, a survey gender mapped to "F" matches an Aadhaar gender of "F" or
            // "female".
            boolean isGenderMatch = GenderFirst != null && GenderFirst.equalsIgnoreCase(surveyObject.getBeneficiaryAadhaarData().getUidData().getPoi().getGender().substring(0, 1).trim());
            // Both names are trimmed and each run of whitespace is collapsed to one space before
            // the case-insensitive compare. For example, "Abc  Def " and "abc def" are equal.
            String surveyName = surveyObject.getNaturalFarmingData().getName().trim().replaceAll("\\s+", " ");
            String aadhaarName = surveyObject.getBeneficiaryAadhaarData().getUidData().getPoi().getName().trim().replaceAll("\\s+", " ");
            boolean isNameMatch = surveyName.equalsIgnoreCase(aadhaarName);

            // The displayed names are only trimmed, not collapsed, so the screen shows the
            // original inner spacing while the comparison ignored it.
            tvAadhaarName.setText(surveyObject.getBeneficiaryAadhaarData().getUidData().getPoi().getName().trim());
            tvBeneficiaryName.setText(surveyObject.getNaturalFarmingData().getName().trim());
            tvAadhaarGender.setText(surveyObject.getBeneficiaryAadhaarData().getUidData().getPoi().getGender().trim());
            // Shows the mapped letter rather than the survey's own gender text. When no prefix
            // matched this is null, and a TextView renders null as blank.
            tvBeneficiaryGender.setText(GenderFirst);

            // Only a full match reveals ok and hides perform_ekyc_again. Every mismatch branch
            // hides ok, so the success broadcast can't be sent for that record.
            if ((isGenderMatch == true) && (isNameMatch == true)) {
                tvHeadingAnalysis.setText("Beneficiary Details Verification \u2013 Analysis Summary");
                tvHeadingAnalysis.setTextColor(ContextCompat.getColor(activity, R.color.green));
                tvNameMismatch.setText("Name and Gender as per Natural Farming Data matches with eKYC records.");
                tvNameMismatch.setTextColor(ContextCompat.getColor(activity, R.color.green));
                tvFinalObservation.setVisibility(View.INVISIBLE);
                tvActionRequired.setVisibility(View.INVISIBLE);
                perform_ekyc_again.setVisibility(View.GONE);
                ok.setVisibility(View.VISIBLE);
            } else if ((isGenderMatch == true) && (isNameMatch == false)) {
                tvHeadingAnalysis.setText("Beneficiary Details Verification \u2013 Analysis Summary");
                tvNameMismatch.setTextColor(ContextCompat.getColor(activity, R.color.red));
                tvNameMismatch.setText("The name in the  Natural Farming Data is:- " + surveyObject.getNaturalFarmingData().getName() + " while the name as per Aadhaar record is " + surveyObject.getBeneficiaryAadhaarData().getUidData().getPoi().getName() + " which do not match.");
                tvFinalObservation.setVisibility(View.VISIBLE);
                tvActionRequired.setVisibility(View.VISIBLE);
                perform_ekyc_again.setVisibility(View.VISIBLE);
                ok.setVisibility(View.GONE);
            } else if ((isGenderMatch == false) && (isNameMatch == true)) {
                tvHeadingAnalysis.setText("Beneficiary Details Verification \u2013 Analysis Summary");
                tvHeadingAnalysis.setTextColor(ContextCompat.getColor(activity, R.color.red));
                tvNameMismatch.setText("The gender on Natural Farming Data is:- " + surveyObject.getNaturalFarmingData().getGender() + " while the gender as per Aadhaar record is " + surveyObject.getBeneficiaryAadhaarData().getUidData().getPoi().getGender() + " which do not match.");
                tvFinalObservation.setVisibility(View.VISIBLE);
                tvActionRequired.setVisibility(View.VISIBLE);
                perform_ekyc_again.setVisibility(View.VISIBLE);
                ok.setVisibility(View.GONE);
            } else {
                tvHeadingAnalysis.setText("Beneficiary Details Verification \u2013 Analysis Summary");
                tvHeadingAnalysis.setTextColor(ContextCompat.getColor(activity, R.color.red));
                tvNameMismatch.setText("Name and Gender as per Natural Farming Data does not match with eKYC records. Verify the Details of the Beneficiary before proceeding further.");
                tvFinalObservation.setVisibility(View.VISIBLE);
                tvActionRequired.setVisibility(View.VISIBLE);
                perform_ekyc_again.setVisibility(View.VISIBLE);
                ok.setVisibility(View.GONE);
            }
        }


        // The photo has its own guard, separate from the name and gender check. It still shows
        // when that check skipped the summary.
        if (surveyObject.getBeneficiaryAadhaarData() != null && surveyObject.getBeneficiaryAadhaarData().getUidData() != null && surveyObject.getBeneficiaryAadhaarData().getUidData().getPht() != null) {
            byte[] decodedBytes = Base64.decode(surveyObject.getBeneficiaryAadhaarData().getUidData().getPht(), Base64.DEFAULT);
            // decodeByteArray returns null for bytes it can't decode, and setImageBitmap(null)
            // leaves the image empty.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            ownerPfp.setImageBitmap(bitmap);
        }

        // Each panel opens a sub-dialog on top of this one, and this dialog stays open underneath.
        // These lambdas read surveyObject only when clicked.
        kycDetails.setOnClickListener(v -> {
            showNaturalFarmingBeneficiaryAadhaarDetails(activity, surveyObject.getBeneficiaryAadhaarData());
        });

        basicDetails.setOnClickListener(v -> {
            showNaturalFarmingBeneficiaryDetails(activity, surveyObject.getNaturalFarmingData());
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The action string and the extra key together identify the success path to its
                // receiver. setPackage limits delivery to receivers in this app's package.
                Intent intent = new Intent("surveyObjectNaturalFarming");
                intent.setPackage(activity.getPackageName());
                Bundle bundle = new Bundle();
                // Bundle.putSerializable carries the entire BeneficiaryDetails in the intent, so
                // the object and the types it holds must be Serializable.
                bundle.putSerializable("SURVEY_OBJECT_NATURAL_FARMING_BENEFICIARY_TO_SAVE", surveyObject);
                intent.putExtras(bundle);
                activity.sendBroadcast(intent);

                // Dismisses only after the broadcast is sent, so the result goes out before the
                // dialog closes.
                dialog.dismiss();

            }
        });

        perform_ekyc_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses a separate action and a separate extra key from the success path, so a
                // receiver can tell a failed verification apart from an accepted one.
                Intent intent = new Intent("surveyObjectNaturalFarmingFail");
                intent.setPackage(activity.getPackageName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("SURVEY_OBJECT_NATURAL_FARMING_BENEFICIARY_TO_SAVE_FAIL", surveyObject);
                intent.putExtras(bundle);
                activity.sendBroadcast(intent);

                dialog.dismiss();

            }
        });

        // Shown last, after the layout, texts, visibilities and listeners are all set.
        dialog.show();

    }

    /**
     * Lists the raw eKYC response: the ret, code, txn and ts status fields, identity and address
     * fields, and two images loaded from file paths. aadhaarData, its uidData, poi and poa are
     * read without null checks, so all of them must be present.
     */
    private void showNaturalFarmingBeneficiaryAadhaarDetails(Activity activity, KycResData aadhaarData) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_farmer_aadhaar_details);

        int dw = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int dh = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);

        dialog.getWindow().setLayout(dw, dh);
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

        // Values go in as returned from the response, without trimming and without the dash
        // substitution used in the survey detail dialog.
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


        // decodeFile returns null when the file can't be decoded, and either image then stays
        // empty.
        aadhaardoc.setImageBitmap(BitmapFactory.decodeFile(aadhaarData.getDocPath()));
        aadhaarpic.setImageBitmap(BitmapFactory.decodeFile(aadhaarData.getAadhaarPhotoPath()));

        // Dismisses only this sub-dialog, which returns the user to the verification dialog
        // beneath it.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });


        dialog.show();
    }

    /**
     * Public, so other screens can show the survey details on their own. It uses the same 95%
     * sizing and transparent background as the verification dialog.
     */
    public void showNaturalFarmingBeneficiaryDetails(Activity activity, NaturalFarmingData naturalFarmingData) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_natural_farming_beneficiary_details);

        int dw = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int dh = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);

        dialog.getWindow().setLayout(dw, dh);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The fields are filled before the ok listener is wired and before show. Errors inside are
        // caught there, so the dialog still opens.
        populateBeneficiaryDetails(dialog, naturalFarmingData, activity);

        Button dialogOk = dialog.findViewById(R.id.ok);
        dialogOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Fills every value cell by resource id. If an exception occurs, for example when data is
     * null, filling stops at that field. Earlier cells keep their text, later cells keep their
     * layout defaults, and a short toast reports the error.
     */
    private void populateBeneficiaryDetails(Dialog dialog, NaturalFarmingData data, Activity activity) {
        try {
            // ----------------- Basic Details -----------------
            setItemText(dialog, R.id.value_cropType, safe(data.getCropType()), activity);
            setItemText(dialog, R.id.value_crop, safe(data.getCrop()), activity);
            setItemText(dialog, R.id.value_associatedCrops, safe(data.getAssociatedCrops()), activity);
            setItemText(dialog, R.id.value_sowingDate, safe(data.getSowingDate()), activity);
            setItemText(dialog, R.id.value_estimatedQuantity, safe(data.getEstimatedQuantity()), activity);
            setItemText(dialog, R.id.value_marketQuantity, safe(data.getMarketQuantity()), activity);

            // ----------------- Inputs & Techniques -----------------
            setItemText(dialog, R.id.value_beejamrit, safe(data.getBeejamrit()), activity);
            setItemText(dialog, R.id.value_jeevamrit, safe(data.getJeevamrit()), activity);
            setItemText(dialog, R.id.value_ghanJeevamrit, safe(data.getGhanJeevamrit()), activity);
            setItemText(dialog, R.id.value_mulching, safe(data.getMulching()), activity);
            setItemText(dialog, R.id.value_vaapsa, safe(data.getVaapsa()), activity);
            setItemText(dialog, R.id.value_spnfExperience, safe(data.getSpnfExperience()), activity);
            setItemText(dialog, R.id.value_mixedCropWithPulses, safe(data.getMixedCropWithPulses()), activity);
            setItemText(dialog, R.id.value_desiCow, safe(data.getDesiCow()), activity);
            setItemText(dialog, R.id.value_crossBreedCow, safe(data.getCrossBreedCow()), activity);
            setItemText(dialog, R.id.value_foreignCow, safe(data.getForeignCow()), activity);
            setItemText(dialog, R.id.value_participatedInTraining, safe(data.getParticipatedInTraining()), activity);
            setItemText(dialog, R.id.value_selfPreparedSpnfInputsUsed, safe(data.getSelfPreparedSpnfInputsUsed()), activity);
            setItemText(dialog, R.id.value_khatthiLassi, safe(data.getKhatthiLassi()), activity);
            setItemText(dialog, R.id.value_saptadhanyaAnkurArak, safe(data.getSaptadhanyaAnkurArak()), activity);
            setItemText(dialog, R.id.value_nimastra, safe(data.getNimastra()), activity);
            setItemText(dialog, R.id.value_agniastraBrahmastraDashparni, safe(data.getAgniastraBrahmastraDashparni()), activity);
            setItemText(dialog, R.id.value_separateStorageForSpnfProducts, safe(data.getSeparateStorageForSpnfProducts()), activity);

            // ----------------- Fertilizer & Pesticide -----------------
            setItemText(dialog, R.id.value_useOfBiofertilizers, safe(data.getUseOfBiofertilizers()), activity);
            setItemText(dialog, R.id.value_useOfBiopesticides, safe(data.getUseOfBiopesticides()), activity);
            setItemText(dialog, R.id.value_useOfOrganicFertilizer, safe(data.getUseOfOrganicFertilizer()), activity);
            setItemText(dialog, R.id.value_useOfVermicompost, safe(data.getUseOfVermicompost()), activity);
            setItemText(dialog, R.id.value_useOfChemicalFertilizers, safe(data.getUseOfChemicalFertilizers()), activity);
            setItemText(dialog, R.id.value_useOfFungicide, safe(data.getUseOfFungicide()), activity);
            setItemText(dialog, R.id.value_useOfInsecticide, safe(data.getUseOfInsecticide()), activity);
            setItemText(dialog, R.id.value_useOfHerbicide, safe(data.getUseOfHerbicide()), activity);

            // ----------------- Knowledge Source -----------------
            setItemText(dialog, R.id.value_genderEnglish, safe(data.getGenderEnglish()), activity);
            setItemText(dialog, R.id.value_sourceFacebook, safe(data.getSourceFacebook()), activity);
            setItemText(dialog, R.id.value_sourceYoutube, safe(data.getSourceYoutube()), activity);
            setItemText(dialog, R.id.value_sourceSubhashPalekarProgram, safe(data.getSourceSubhashPalekarProgram()), activity);
            setItemText(dialog, R.id.value_sourceAtmBtmProgram, safe(data.getSourceAtmBtmProgram()), activity);
            setItemText(dialog, R.id.value_sourceNewspaper, safe(data.getSourceNewspaper()), activity);
            setItemText(dialog, R.id.value_sourceRadioTv, safe(data.getSourceRadioTv()), activity);
            setItemText(dialog, R.id.value_fromOtherSource, safe(data.getFromOtherSource()), activity);

            // ----------------- Infrastructure Support -----------------
            setItemText(dialog, R.id.value_cowShedLining, safe(data.getCowShedLining()), activity);
            setItemText(dialog, R.id.value_assistanceForDesiCow, safe(data.getAssistanceForDesiCow()), activity);
            setItemText(dialog, R.id.value_drums, safe(data.getDrums()), activity);
            setItemText(dialog, R.id.value_resourceCenter, safe(data.getResourceCenter()), activity);

            // ----------------- Farmer Details -----------------
            setItemText(dialog, R.id.value_agriculturalLandUnderSpnf, safe(data.getAgriculturalLandUnderSpnf()), activity);
            setItemText(dialog, R.id.value_spnfNo, safe(data.getSpnfNo()), activity);
            // Numeric getters return boxed types, so each has its own formatter that maps null to
            // a dash. safeInt and safeLong print plain decimal digits.
            setItemText(dialog, R.id.value_star, safeInt(data.getStar()), activity);
            setItemText(dialog, R.id.value_name, safe(data.getName()), activity);
            setItemText(dialog, R.id.value_guardianName, safe(data.getGuardianName()), activity);
            setItemText(dialog, R.id.value_category, safe(data.getCategory()), activity);
            setItemText(dialog, R.id.value_mobile, safeLong(data.getMobile()), activity);
            // safeLong prints without grouping. For example, 9876543210 becomes "9876543210".
            setItemText(dialog, R.id.value_aadhaar, safeLong(data.getAadhaar()), activity);
            setItemText(dialog, R.id.value_gender, safe(data.getGenderEnglish()), activity);

            // ----------------- Location Info -----------------
            setItemText(dialog, R.id.value_districtName, safe(data.getDistrictName()), activity);
            setItemText(dialog, R.id.value_blockName, safe(data.getBlockName()), activity);
            setItemText(dialog, R.id.value_panchayatName, safe(data.getPanchayatName()), activity);
            setItemText(dialog, R.id.value_villageName, safe(data.getVillageName()), activity);

            // ----------------- Area Info -----------------
            setItemText(dialog, R.id.value_totalBeega, safeDouble(data.getTotalBeega()), activity);
            setItemText(dialog, R.id.value_totalLandUnderSpnf, safeDouble(data.getTotalLandUnderSpnf()), activity);
            // The percent value is already a String, so it goes through safe unformatted rather
            // than through safeDouble.
            setItemText(dialog, R.id.value_totalLandUnderSpnfPercent, safe(data.getTotalLandUnderSpnfPercent()), activity);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error displaying beneficiary data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes one value and styles its cell in code, which replaces the layout's text styling for
     * every cell it touches. If the id isn't in the layout it does nothing. Blank values become a
     * dash here as well, so a caller passing a raw string gets the same rule as one passing a safe
     * result.
     */
    private void setItemText(Dialog dialog, int viewId, String value, Activity activity) {
        TextView tv = dialog.findViewById(viewId);
        if (tv != null) {
            tv.setText((value == null || value.trim().isEmpty()) ? "-" : value.trim());
            tv.setTextColor(Color.parseColor("#F6F6F6"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            // Padding, stroke, radius and margins are set in dp and converted for each call, so
            // every cell scales with screen density.
            int padding = dpToPx(8, activity);
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            // Creates a new drawable for each cell rather than sharing one instance, so each cell
            // gets its own fill, stroke and corners.
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.parseColor("#2A2A2A"));
            border.setStroke(dpToPx(1, activity), Color.parseColor("#CCCCCC")); // stroke
            border.setCornerRadius(dpToPx(6, activity));
            tv.setBackground(border);

            ViewGroup.LayoutParams params = tv.getLayoutParams();
            // Margins are applied only when the parent gave MarginLayoutParams; other parent types
            // keep their params untouched. setLayoutParams is called again so the new margins take
            // effect.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.setMargins(dpToPx(4, activity), dpToPx(4, activity), dpToPx(4, activity), dpToPx(4, activity));
                tv.setLayoutParams(marginParams);
            }
        }
    }

    private int dpToPx(int dp, Activity activity) {
        // Multiplies by screen density and rounds to the nearest pixel. For example, 8 dp at
        // density 2.75 is 22 px.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    private String safe(String value) {
        // Trims the value and turns null, empty or whitespace-only input into a dash. For example,
        // "  " becomes "-" and " x " becomes "x".
        return (value == null || value.trim().isEmpty()) ? "-" : value.trim();
    }

    private String safeInt(Integer value) {
        // Null becomes a dash; any other value, including zero, prints as its decimal digits.
        return value != null ? String.valueOf(value) : "-";
    }

    private String safeLong(Long value) {
        return value != null ? String.valueOf(value) : "-";
    }

    private String safeDouble(Double value) {
        // Null becomes a dash; any other value is rounded to two decimals, so 0.0 prints as
        // "0.00".
        return value != null ? String.format("%.2f", value) : "-";
    }
}
