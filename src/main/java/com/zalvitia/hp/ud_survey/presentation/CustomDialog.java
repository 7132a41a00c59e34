/*
 * Builds the app's pop-up dialogs for several survey modules and wires each button to its next
 * step. Plain messages go through messageDialog and eKYC views through kycDialog; both return a
 * dialog that is not yet shown, so the caller can attach listeners or add text before show().
 * Confirm dialogs pass the survey on by a broadcast limited to this app's package, under an action
 * name and extra key that the receiving screen must match exactly. Other buttons start an
 * activity, finish the current one, or write the eParivar login into the Preferences singleton.
 * The class has no fields, so nothing is kept between calls.
 */
package com.zalvitia.hp.ud_survey.presentation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.SurveyObject;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer.SurveyObjectFarmer;
import com.zalvitia.hp.ud_survey.activities.abha.activity.abha_profile.AbhaProfileSection;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaResponse;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.EmployementDetailsAdapter;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.ExistingEmployementDetailsAdapter;
import com.zalvitia.hp.ud_survey.activities.bocw.model.BankDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.EmploymentDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.OtherDetailsPojo;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.MainActivityeParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.AdditonalChargeListAdapter;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AdditionalChargesEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.EpartivarLoggedInUser;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.HimParivarObject;
import com.zalvitia.hp.ud_survey.activities.urban.AddMemberSeperate;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.FamilyData;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.activities.establishment.VerifyEstablishment;
import com.zalvitia.hp.ud_survey.activities.establishment.adapter.EstablishmentListAdapter;
import com.zalvitia.hp.ud_survey.activities.establishment.model.EstablishmentPojo;
import com.zalvitia.hp.ud_survey.activities.establishment.model.SurveyObjectEstablishment;
import com.zalvitia.hp.ud_survey.activities.pos_epds.ePDSPosLoginActivity;
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.SurveyObjectEPDS;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.RationCardsAdapterHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.FamilyDetailsHPSEBLRation;

import java.util.List;

/**
 * Holds no state, so a fresh instance per call behaves the same as a shared one; only
 * showEstablishmentSearchResultDialog is static.
 */
public class CustomDialog {

    /**
     * The message dialog cannot be cancelled, so its OK button is the only way to close it.
     */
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

    /**
     * The dialog is dismissed before finish() so its window does not outlive the activity that
     * owns it.
     */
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
        // No setCancelable(false) here, so the back key closes this dialog just like Cancel and
        // nothing is broadcast; the summary above tolerates a null family (empty head name), null
        // members (count 0) and null property ("-").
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
            // Only the JSON string from getJson() travels in the extra, not the object, so the
            // receiver must rebuild the survey from text under the key SURVEY_OBJECT_TO_SAVE.
            activity.sendBroadcast(new Intent("surveyObject").setPackage(activity.getPackageName())
                    .putExtra("SURVEY_OBJECT_TO_SAVE", surveyObject.getJson()));
        });
        dialog.show();
    }

    /** The eKYC details (Aadhaar photo and the document photo) of a beneficiary. */
    public void showeKYCDataFarmer(Activity activity, KycResData kycResData) {
        // Uses the farmer layout, which has no member-name field, so nothing is added before
        // show().
        kycDialog(activity, R.layout.dialog_farmer_aadhaar_details, kycResData).show();
    }

    /** The eKYC details beside the ration card member they were done for (tag = member name). */
    public void showeKYCData(Activity activity, List<RationCardObject> rationCards, KycResData kycResData, String tag) {
        // Falls back to the raw tag when no ration card member matches; the loop does not stop at
        // the first match, so if several names match the last one's label wins, e.g. tag "ram"
        // against "Ram"/"Son" gives "Ram (Son)".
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
        // kycDialog leaves the dialog unshown so member_name can be filled in here first.
        Dialog dialog = kycDialog(activity, R.layout.dialog_aadhaar_details, kycResData);
        ((TextView) dialog.findViewById(R.id.member_name)).setText(memberName);
        dialog.show();
    }

    /**
     * Fills a given layout from the KycResData; each layout passed in must contain every view id
     * used below, and the reply must carry both UidData and its Poi and Poa, because they are read
     * without checks.
     */
    private Dialog kycDialog(Activity activity, int layout, KycResData kyc) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancellable, so only the OK button wired below closes it.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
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
        // The caller adds its own fields and calls show(); this OK only closes the dialog.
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
        // Unlike verifyandProceed, the survey object itself goes into the extra, and the dialog
        // cannot be dismissed except through Yes or No; No just closes it.
        new AlertDialog.Builder(activity)
                .setMessage("Are you sure you want to submit the survey of the worker?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The action "surveyObjectBocW" and the key "SURVEY_OBJECT_Worker_TO_SAVE"
                        // must match the receiver's, including case, or the survey is silently not
                        // delivered.
                        Intent intent = new Intent("surveyObjectBocW");
                        intent.setPackage(activity.getPackageName());
                        intent.putExtra("SURVEY_OBJECT_Worker_TO_SAVE", surveyObjectBocw);
                        activity.sendBroadcast(intent);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Builds the text by string concatenation, so a missing field prints as "null" in the dialog
     * rather than failing.
     */
    public void showWorkerDetails(Activity activity, WorkerPojo worker) {
        showDialog(activity, "Name: " + worker.getFirstName() + " " + worker.getLastName()
                + "\nRelation: " + worker.getReltaitonName() + " " + worker.getRelativeName()
                + "\nGender: " + worker.getGenderName() + "\nDate of Birth: " + worker.getDateOfBirth()
                + "\nAddress: " + worker.getPermanentAddress() + ", " + worker.getBlockName() + ", " + worker.getDistrictName()
                + ", " + worker.getStateName() + " " + worker.getPincode() + "\nMobile: " + worker.getContactNumber()
                + "\nCategory: " + worker.getCategoryName() + "\nWorker Type: " + worker.getWorkerTypeName()
                + "\nMarital Status: " + worker.getMsName());
    }

    /**
     * Same showDialog path: one non-cancellable message with OK.
     */
    public void showBankDetails(Activity activity, BankDetails bank) {
        showDialog(activity, "Bank: " + bank.getBankName() + "\nIFSC: " + bank.getBankIfsc()
                + "\nAccount No.: " + bank.getBankAccountNo() + "\nMobile: " + bank.getMobileBank());
    }

    /**
     * Shows the other-state registration answer and the labour office in one message.
     */
    public void showOtherDetails(Activity activity, OtherDetailsPojo other) {
        showDialog(activity, "Registered in other State/UT: " + other.getQuestionName()
                + "\nLabour Office: " + other.getLabourOfficeName());
    }

    /**
     * No item listener is given, so the rows are for reading only; OK closes the list.
     */
    public void showEmployementDetails(Activity activity, List<EmploymentDetails> employments) {
        new AlertDialog.Builder(activity).setAdapter(new EmployementDetailsAdapter(activity, employments), null)
                .setPositiveButton("OK", null).show();
    }

    /**
     * Same read-only list as showEmployementDetails, but rendered by
     * ExistingEmployementDetailsAdapter.
     */
    public void showAlreadyExistingEmploymentDetails(Activity activity, List<EmploymentDetails> employments) {
        new AlertDialog.Builder(activity).setAdapter(new ExistingEmployementDetailsAdapter(activity, employments), null)
                .setPositiveButton("OK", null).show();
    }

    /** A ration card member already known to the ration card service (already-verified Aadhaar check). */
    public void showMember(Activity activity, RationCardObject member) {
        // Every field of the member goes into one showDialog message, one per line.
        showDialog(activity, "Ration Card: " + member.getRationCardNumber() + "\nName: " + member.getMemberName()
                + "\nRelation: " + member.getRelationName() + "\nDate of Birth: " + member.getDateOfBirth()
                + "\nGender: " + member.getGender() + "\nAadhaar: " + member.getAadhaarNumber()
                + "\nMobile: " + member.getMobileNumber() + "\neKYC: " + member.getEkycStatus());
    }

    /** A HimParivar member already known to the HimParivar services (already-verified Aadhaar check). */
    public void showHimMember(Activity activity, HimParivarObject member) {
        // The HimParivar ID and member ID are shown together as "family / member".
        showDialog(activity, "HimParivar ID: " + member.getHimParivarId() + " / " + member.getHimMemberId()
                + "\nName: " + member.getMemberNameEnglish() + "\nDate of Birth: " + member.getDateOfBirth()
                + "\nGender: " + member.getGender() + "\nAadhaar: " + member.getAadhaarNumber());
    }

    /**
     * eParivar login of an employee who also holds additional charges: he works either on his own charge (proceed)
     * or on the charge he picks from the list; the chosen charge's office and LGD codes become his login.
     */
    public void showAdditionalChargeSelectionPopup(final Activity activity, List<AdditionalChargesEparivar> charges, final EpartivarLoggedInUser userData) {
        // The dialog cannot be cancelled, so the user must either tap a charge or press the
        // own-charge button, and both paths end in loginEparivar.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_select_additional_charge_eparivar);
        final AdditonalChargeListAdapter adapter = new AdditonalChargeListAdapter(activity, charges);
        ListView list = dialog.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A charge builds a new EpartivarLoggedInUser rather than editing userData, so any
                // field of userData not set below is absent for a login made on a charge.
                AdditionalChargesEparivar charge = adapter.getItem(position);
                EpartivarLoggedInUser user = new EpartivarLoggedInUser();
                user.setEmpName(charge.getEmployeeName());
                user.setId(String.valueOf(charge.getEmpId()));
                user.setOffice(String.valueOf(charge.getOfficeId()));
                user.setLgdDistrict(String.valueOf(charge.getLgdDistrictCode()));
                user.setLgdBlock(String.valueOf(charge.getLgdBlockCode()));
                user.setLgdPanchayat(String.valueOf(charge.getLgdPanchayatCode()));
                user.setDistrictNameEnglish(charge.getDistrictName());
                user.setBlockNameEnglish(charge.getBlockName());
                user.setPanchayatNameEnglish(charge.getPanchayatName());
                user.setOfficialEmail(charge.getEmailId());
                // Dismissed before loginEparivar, which finishes the activity that owns this
                // dialog.
                dialog.dismiss();
                loginEparivar(activity, user);
            }
        });
        Button own = dialog.findViewById(R.id.proceed);
        // The button names the user's own panchayat so it can be told apart from the listed
        // charges.
        own.setText("Continue with own charge (" + userData.getPanchayatNameEnglish() + ")");
        own.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loginEparivar(activity, userData);
            }
        });
        dialog.show();
    }

    /**
     * Stores the chosen login and replaces the current screen with MainActivityeParivar; finishing
     * means back does not return here.
     */
    private void loginEparivar(Activity activity, EpartivarLoggedInUser user) {
        Preferences preferences = Preferences.getInstance();
        // Loads the stored values into the singleton first, so fields not assigned below keep
        // their stored values when saved.
        preferences.loadPreferences(activity);
        preferences.eparivar_emp_name = user.getEmpName();
        preferences.eparivar_id = user.getId();
        preferences.eparivar_lgd_block = user.getLgdBlock();
        preferences.eparivar_lgd_district = user.getLgdDistrict();
        preferences.eparivar_lgd_panchayat = user.getLgdPanchayat();
        preferences.eparivar_office = user.getOffice();
        preferences.eparivar_official_email = user.getOfficialEmail();
        preferences.eparivar_panchayat_name_english = user.getPanchayatNameEnglish();
        preferences.eparivar_block_name_english = user.getBlockNameEnglish();
        preferences.eparivar_district_name_english = user.getDistrictNameEnglish();
        // isLoggedIn and appType_ are set with the eParivar fields, so the saved login is marked
        // as the milch-survey app type.
        preferences.isLoggedIn = true;
        preferences.appType_ = "EPARIVAR_MILCH_SURVEY";
        // Saved before the next screen starts, so that screen reads the new login.
        preferences.savePreferences(activity);
        activity.startActivity(new Intent(activity, MainActivityeParivar.class));
        activity.finish();
    }

    /**
     * The family found for a meter (HPSEBL): its members, one of whom is picked as the one in whose name the meter
     * connection is; "Add Family" sends the family to the screen (broadcast "familyDetails").
     */
    public void familyDetailsRationHpsebl(final Activity activity, final FamilyDetailsHPSEBLRation family) {
        // The adapter is kept final because both button handlers need it to turn the clicked
        // position into a member.
        final RationCardsAdapterHpsebl adapter = new RationCardsAdapterHpsebl(activity, family.getMemberDetails());
        new AlertDialog.Builder(activity)
                .setTitle("Family Members (Ration Card: " + family.getRationFarmily().getRationCardNumber() + ")")
                .setSingleChoiceItems(adapter, -1, (dialog, which) -> {
                    // The choice is stored on the family object that is broadcast, and the adapter
                    // is told separately so it can mark the row.
                    family.setSelectedMember(adapter.getItem(which));
                    adapter.selectItem(adapter.getItem(which));
                })
                .setPositiveButton("Add Family", (dialog, which) -> {
                    // An AlertDialog button closes the dialog on any tap, so when no member is
                    // picked the list is already gone and only the prompt shows.
                    if (family.getSelectedMember() == null) {
                        showDialog(activity, "Please select the Member in whose name the Meter Connection is.");
                    } else {
                        // The whole family, with its selected member, goes under
                        // FAMILY_DETAILS_RATION to the "familyDetails" receiver.
                        Intent intent = new Intent("familyDetails").setPackage(activity.getPackageName());
                        intent.putExtra("FAMILY_DETAILS_RATION", family);
                        activity.sendBroadcast(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** A surveyed family found by MemberAdd; Add Member opens AddMemberSeperate for it. */
    public void showFamily_other(final Activity activity, final FamilyData familyData) {
        // The dialog is cancellable, so back closes it like Close.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_family_details);
        ((TextView) dialog.findViewById(R.id.head)).setText("Head of Family: " + familyData.getHeadOfFamily());
        ((TextView) dialog.findViewById(R.id.ration)).setText("Ration Card: " + familyData.getRationCardNo());
        ((TextView) dialog.findViewById(R.id.address)).setText(familyData.getHouseAddress() + ", " + familyData.getWardName()
                + ", " + familyData.getMunicipalName());
        ((TextView) dialog.findViewById(R.id.members)).setText("Members: " + String.join(", ", familyData.getMemberNames()));
        dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.add).setOnClickListener(v -> {
            dialog.dismiss();
            // The FamilyData object goes as the "familyData" extra; the current activity stays
            // open beneath the new screen.
            activity.startActivity(new Intent(activity, AddMemberSeperate.class).putExtra("familyData", familyData));
        });
        dialog.show();
    }

    /** Shows the farmer survey for a last check; Submit broadcasts it to SurveyHomeFarmer, which uploads it. */
    public void verifyandProceedFinal(final Activity activity, final SurveyObjectFarmer surveyObject) {
        // Not cancellable: Back or Submit are the only ways out, and Back sends nothing.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_survey_details_farmer);
        TextView details = dialog.findViewById(R.id.dialog_result);
        // The summary reads farmer, land list, crop list and Aadhaar data without null checks, so
        // all must be filled before this dialog is opened.
        details.setText("Farmer: " + surveyObject.getFarmer().getFirstName() + " " + surveyObject.getFarmer().getLastName()
                + "\nPM Kisan Id: " + surveyObject.getFarmer().getPmKisanId()
                + "\nLand records: " + surveyObject.getLandDetailsRural().size()
                + "\nCrops: " + surveyObject.getAddedCropsPojoList().size()
                + "\nAadhaar: " + surveyObject.getAadhaarData().getUidData().getPoi().getName());
        dialog.findViewById(R.id.back).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.ok).setOnClickListener(v -> {
            dialog.dismiss();
            // The surveyObject itself goes under SURVEY_OBJECT_FARMER_TO_SAVE with the
            // "surveyObjectFarmer" action.
            activity.sendBroadcast(new Intent("surveyObjectFarmer").setPackage(activity.getPackageName())
                    .putExtra("SURVEY_OBJECT_FARMER_TO_SAVE", surveyObject));
        });
        dialog.show();
    }

    /**
     * Shared base for every OK-style message: returned unshown and without an OK listener, so each
     * caller decides what OK does.
     */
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
    /**
     * Static, unlike the other dialogs; requestCode is passed through so the VerifyEstablishment
     * result comes back to this activity's onActivityResult.
     */
    public static void showEstablishmentSearchResultDialog(final Activity activity, final List<EstablishmentPojo> establishments,
                                                           final String module_id, final int requestCode) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_searched_result_establishment);
        ListView list = dialog.findViewById(R.id.resultListView);
        list.setAdapter(new EstablishmentListAdapter(activity, establishments));
        // The adapter is built from the same list, so position indexes establishments directly.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(activity, VerifyEstablishment.class);
            intent.putExtra("SELECTED_ESTABLISHMENT", establishments.get(position));
            intent.putExtra("module_id", module_id);
            activity.startActivityForResult(intent, requestCode);
            // Dismissed after starting the screen; the result still returns to activity, not to
            // the dialog.
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Shows the establishment summary; Submit hands the survey to the "surveyObjectEstablishment"
     * receiver.
     */
    public void verifyandProceedEstablishment(final Activity activity, final SurveyObjectEstablishment surveyObject) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_survey_details_establishment);
        EstablishmentPojo establishment = surveyObject.getEstablishmentPojoData();
        ((TextView) dialog.findViewById(R.id.establishmentNameDialog)).setText(establishment.getEstablishmentName());
        ((TextView) dialog.findViewById(R.id.employerNameDialog)).setText(establishment.getEmployerName());
        ((TextView) dialog.findViewById(R.id.registrationNumberDialog)).setText(establishment.getRegistrationNumber());
        ((TextView) dialog.findViewById(R.id.numberOfWorkersDialog)).setText(establishment.getNumberOfWorkers());
        dialog.findViewById(R.id.back).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.ok).setOnClickListener(v -> {
            Intent intent = new Intent("surveyObjectEstablishment");
            intent.setPackage(activity.getPackageName());
            Bundle bundle = new Bundle();
            // putSerializable only accepts a Serializable, so SurveyObjectEstablishment must stay
            // Serializable for this to compile.
            bundle.putSerializable("SURVEY_OBJECT_Establishment_TO_SAVE", surveyObject);
            intent.putExtras(bundle);
            activity.sendBroadcast(intent);
            // Here the broadcast is sent before dismissing; the order has no effect on what the
            // receiver gets.
            dialog.dismiss();
        });
        dialog.show();
    }

    /** PDS: the citizen's eKYC before it is saved; Submit hands it to the screen's "surveyObjectPDS" receiver. */
    public void verifyandProceedPDS(final Activity activity, final SurveyObjectEPDS surveyObject) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_survey_details_pds);
        // The citizen's name comes from the Poi inside the eKYC, so that block must be present.
        KycResData kyc = surveyObject.getAadhaarEkyc();
        ((TextView) dialog.findViewById(R.id.name)).setText(kyc.getUidData().getPoi().getName());
        ((TextView) dialog.findViewById(R.id.aadhaarno)).setText("Aadhaar No: " + kyc.getAadhaarNumber() + "\nRef. ID: " + surveyObject.getRefId());
        ((TextView) dialog.findViewById(R.id.fpsShopName)).setText(surveyObject.getFpsShopName());
        ((TextView) dialog.findViewById(R.id.posMachineID)).setText(surveyObject.getPosMachineId());
        dialog.findViewById(R.id.back).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.ok).setOnClickListener(v -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SURVEY_OBJECT_PDS_TO_SAVE", surveyObject);
            // As in the establishment dialog, a Bundle carries the object with putSerializable
            // under SURVEY_OBJECT_PDS_TO_SAVE.
            activity.sendBroadcast(new Intent("surveyObjectPDS").setPackage(activity.getPackageName()).putExtras(bundle));
        });
        dialog.show();
    }

    /** PDS: the server's message; OK logs the shop out and opens the login screen. */
    public void showLogoutPosSurveyDialog(final Activity activity, String msg) {
        // Used when the server's reply ends the POS session; the message text comes from the
        // caller.
        final Dialog dialog = messageDialog(activity, msg);
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dialog.dismiss();
            // All stored preferences are cleared, not only the POS fields, before the login screen
            // opens; finish() keeps back from returning here.
            Preferences.getInstance().clearPreferences(activity);
            activity.startActivity(new Intent(activity, ePDSPosLoginActivity.class));
            activity.finish();
        });
        dialog.show();
    }

    /** The ABHA found or created; OK opens its profile (AbhaProfileSection, extras "abha_data" and "aadhaar"). */
    public void showDialogGoToAbhaProfile(final Activity activity, String msg, final CreateAbhaResponse abha, final String aadhaar) {
        // OK opens the profile without finishing the current activity, so back returns to it.
        final Dialog dialog = messageDialog(activity, msg);
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, AbhaProfileSection.class).putExtra("abha_data", abha).putExtra("aadhaar", aadhaar));
        });
        dialog.show();
    }

    /** The ABHA of a demographic authentication: its number, and OK opens its profile. */
    public void showDialogGoToAbhaProfileDemoAuth(Activity activity, CreateAbhaResponse abha, String aadhaar) {
        // A missing response or profile shows a prompt instead, so getAbhaNumber() is reached only
        // when both exist.
        if (abha == null || abha.getAbhaProfile() == null) {
            showDialog(activity, "Please complete eKYC / Authentication before fetching ABHA details.");
            return;
        }
        // The blank line separates the ABHA number from the prompt in the message.
        showDialogGoToAbhaProfile(activity, "ABHA Number: " + abha.getAbhaProfile().getAbhaNumber() + "\n\nClick OK to View Profile.", abha, aadhaar);
    }
}

