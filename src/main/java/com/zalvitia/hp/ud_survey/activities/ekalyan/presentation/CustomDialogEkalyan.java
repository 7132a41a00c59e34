/*
 * Builds plain-text summaries of searched beneficiaries, anganwaris, ration families, added
 * members, schemes, eKYC data and the finished survey. Each summary is shown either in the
 * read-only dialog inherited from CustomDialog or in a confirm dialog built here. Confirm dialogs
 * take a layout per call but always look up the same ids, so each such layout needs a
 * dialog_result TextView, a cancel Button and a dialog_ok Button. Cancel only dismisses the
 * dialog. OK dismisses it and then sends the Intent the caller prepared, which carries the
 * selected object as an extra.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.Modal.kyc.Poa;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.AnganwariEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BeneficiaryPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.SchemePojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.SurveyObjectEkalyan;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AddedMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.MembersFamily;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.io.Serializable;
import java.util.List;

/**
 * E-Kalyan dialogs. Those with a confirm button hand the shown item back to the screen by a broadcast:
 * "beneficiaryFilter" (BENEFICIARY_DATA), "SEARCH_ANGANWARI_RESULT" (SELECTED_ANGANWARI),
 * "FAMILY_DETAILS_SELECTED" (PARIVAR_MEMBER_DETAILS_EKALYAN) and "SaveSurveyEkalyan" (SURVEY_OBJECT_EKALYAN_TO_SAVE).
 */
public class CustomDialogEkalyan extends CustomDialog {

    public void showSearchedBeneficaryDetails(final Activity activity, final BeneficiaryPojo beneficiary) {
        // Each getter's value is concatenated as is, so a null field appears as the word null, and
        // a null beneficiary throws before any dialog opens.
        String details = "Beneficiary ID: " + beneficiary.getUnique_id()
                + "\nName: " + beneficiary.getApplicant_name()
                + "\nDate of Birth: " + beneficiary.getDate_of_birth()
                + "\nDistrict: " + beneficiary.getDistrict()
                + "\nAddress: " + beneficiary.getPermanent_address()
                + "\nScheme: " + beneficiary.getScheme_name()
                + "\nMode of Pension: " + beneficiary.getMode_of_pension()
                + "\nBank: " + beneficiary.getBank_name() + ", " + beneficiary.getBank_branch_name()
                + "\nAccount No.: " + beneficiary.getAc_number()
                + "\nIFSC: " + beneficiary.getIfsc_code();
        // The whole beneficiary object travels as the extra, so the receiver gets all of its
        // contents, not only the shown text.
        confirmDialog(activity, R.layout.dialog_searched_beneficiary_details, details,
                new Intent("beneficiaryFilter").putExtra("BENEFICIARY_DATA", beneficiary));
    }

    public void showAnganwariSearchResult(final Activity activity, final AnganwariEkalyanPojo anganwari) {
        confirmDialog(activity, R.layout.dialog_searched_anganwari_result, anganwariText(anganwari),
                new Intent("SEARCH_ANGANWARI_RESULT").putExtra("SELECTED_ANGANWARI", anganwari));
    }

    /**
     * Shows the same text as showAnganwariSearchResult but read-only, with no OK button and no
     * broadcast.
     */
    public void showAnganwariSearchResultStatic(final Activity activity, AnganwariEkalyanPojo anganwari) {
        showDialog(activity, anganwariText(anganwari));
    }

    public void showRationFamFromAadhaar(final Activity activity, List<MembersFamily> members) {
        // putExtra has no List overload, so the list is cast to Serializable; its runtime type
        // must implement Serializable or the cast throws, and its members must serialize when the
        // broadcast is sent.
        confirmDialog(activity, R.layout.dialog_ration_fam_from_aadhaar, membersText(members),
                new Intent("FAMILY_DETAILS_SELECTED").putExtra("PARIVAR_MEMBER_DETAILS_EKALYAN", (Serializable) members));
    }

    public void showRationFamFromAadhaarWithouSave(final Activity activity, List<MembersFamily> members) {
        // Read-only twin of showRationFamFromAadhaar that shares its member text.
        showDialog(activity, membersText(members));
    }

    public void showFamilyMembersWhileAdding(final Activity activity, List<AddedMemberDetails> members) {
        StringBuilder text = new StringBuilder("Added Family Members");
        // One line per member with name, date of birth and mobile; an empty list leaves only the
        // heading, and a null list throws here because, unlike membersText, nothing checks it.
        for (AddedMemberDetails member : members) {
            text.append("\n").append(member.getM_Name()).append(", ").append(member.getDOB()).append(", ").append(member.getMemberMobileNo());
        }
        showDialog(activity, text.toString());
    }

    public void showAddedEkalyanSchemes(final Activity activity, List<SchemePojo> schemes) {
        StringBuilder text = new StringBuilder("Added Schemes");
        for (SchemePojo scheme : schemes) {
            // Name, then mobile in parentheses; a scheme whose mobile number was never set shows
            // as (null).
            text.append("\n").append(scheme.getSchemeName()).append(" (").append(scheme.getSchemeMobileNo()).append(")");
        }
        showDialog(activity, text.toString());
    }

    public void showeKYCDataEKALYAN(final Activity activity, KycResData kyc) {
        // Name, date of birth and gender are read without null checks, so kyc, its uid data and
        // its poi must be present; only the address is optional.
        String text = "Name: " + kyc.getUidData().getPoi().getName()
                + "\nDate of Birth: " + kyc.getUidData().getPoi().getDob()
                + "\nGender: " + kyc.getUidData().getPoi().getGender();
        Poa poa = kyc.getUidData().getPoa();
        if (poa != null) {
            // Address parts are joined even when some are null, and those print as null.
            text += "\nAddress: " + poa.getHouse() + ", " + poa.getLoc() + ", " + poa.getVtc() + ", " + poa.getState() + " " + poa.getPc();
        }
        showDialog(activity, text);
    }

    /** The survey before it is sent: what each step collected; Submit sends it for saving. */
    public void verifyAndProceedEkalyanSurvey(final Activity activity, final SurveyObjectEkalyan survey) {
        StringBuilder text = new StringBuilder();
        // The beneficiary line is optional; when it is absent, the text begins with the newline
        // before Status.
        if (survey.getBeneficiaryData() != null) {
            text.append("Beneficiary: ").append(survey.getBeneficiaryData().getApplicant_name())
                    .append(" (").append(survey.getBeneficiaryData().getUnique_id()).append(")");
        }
        // These four values are appended unconditionally, so unset ones appear as null.
        text.append("\nStatus: ").append(survey.getBeneficiary_status())
                .append("\nEligible: ").append(survey.getEligibility_status())
                .append("\nScheme: ").append(survey.getScheme_name())
                .append("\nVerified Mobile: ").append(survey.getBeneficiaryMobileNo());
        // Checks the KYC object and its uid data but not poi, so poi must exist whenever uid data
        // does.
        if (survey.getBeneficiaryKYC() != null && survey.getBeneficiaryKYC().getUidData() != null) {
            text.append("\neKYC: ").append(survey.getBeneficiaryKYC().getUidData().getPoi().getName());
        }
        if (survey.getBankDetails() != null) {
            text.append("\nBank: ").append(survey.getBankDetails().getBankName())
                    .append(", ").append(survey.getBankDetails().getBankAccountNo());
        }
        if (survey.getRationNHimParivarData() != null && survey.getRationNHimParivarData().getMembersFamily() != null) {
            // Shows only how many family members there are, not who they are.
            text.append("\nFamily Members: ").append(survey.getRationNHimParivarData().getMembersFamily().size());
        }
        // The whole survey object is the extra, so the save receiver gets everything it holds, not
        // just what this summary shows.
        confirmDialog(activity, R.layout.dialog_survey_details_ekalyan_survey, text.toString(),
                new Intent("SaveSurveyEkalyan").putExtra("SURVEY_OBJECT_EKALYAN_TO_SAVE", survey));
    }

    private void confirmDialog(final Activity activity, int layout, String details, final Intent broadcast) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and taps outside cannot close the dialog, so the user must pick cancel or
        // OK.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        ((TextView) dialog.findViewById(R.id.dialog_result)).setText(details);
        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(v -> dialog.dismiss());
        ((Button) dialog.findViewById(R.id.dialog_ok)).setOnClickListener(v -> {
            dialog.dismiss();
            // setPackage alters the caller's Intent and limits delivery to receivers in this app's
            // package.
            activity.sendBroadcast(broadcast.setPackage(activity.getPackageName()));
        });
        dialog.show();
    }

    private static String anganwariText(AnganwariEkalyanPojo anganwari) {
        // Shared by the confirm and read-only anganwari dialogs, so both show the same two lines.
        return "Anganwari Code: " + anganwari.getAnganwariId() + "\nAnganwari Name: " + anganwari.getAnganwariName();
    }

    private static String membersText(List<MembersFamily> members) {
        StringBuilder text = new StringBuilder("Family Members");
        // A null list yields just the Family Members heading, so the dialog still opens.
        if (members != null) {
            for (MembersFamily member : members) {
                // Each line holds the name, date of birth and eKYC flag as the getters return
                // them.
                text.append("\n").append(member.getMemberName()).append(", ").append(member.getMemberDob())
                        .append(", ").append(member.getIsMemberEkycVerified());
            }
        }
        return text.toString();
    }
}
