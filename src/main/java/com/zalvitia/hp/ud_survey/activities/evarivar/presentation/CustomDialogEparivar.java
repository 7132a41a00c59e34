/*
 * Builds the eParivar cattle survey's dialogs on two shared helpers: baseDialog makes an untitled,
 * non-cancelable dialog whose dialog_ok button closes it, and listDialog adds an adapter to its
 * R.id.list view. Results leave either by starting SurveyCattleParivar with a fresh survey object,
 * or by broadcasts limited to this app's package, "familyDetailsRation" and "surveyObjectCattle",
 * which other screens must register for. The instance methods use no instance state.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.SurveyCattleParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.AddedMembersListAdapter;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.CattleListAdapter;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.FamilyAdapterEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.RationCardsAdapterEParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AddedCattlePojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AddedMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.FamilyDetailsRation;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.SurVeyObjectEParivar;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.util.List;

/** The eParivar cattle survey's dialogs: lists of what was found or added, and the review before the upload. */
public class CustomDialogEparivar extends CustomDialog {

    /** The members of the family picked in the parivar search; Proceed starts its cattle survey. */
    public static void memberDetailsParivar(final Activity activity, final List<ParivarMemberDetails> members) {
        final Dialog dialog = listDialog(activity, R.layout.dialog_family_details_eparivar, new FamilyAdapterEparivar(activity, members));
        Button proceed = dialog.findViewById(R.id.proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SurVeyObjectEParivar surveyObject = new SurVeyObjectEParivar();
                // The new survey object holds only these members; every other part of it starts
                // unset.
                surveyObject.setFamilyMembersEparivar(members);
                Bundle bundle = new Bundle();
                bundle.putSerializable("FAMILY_DETAILS_EPARIVAR", surveyObject);
                // Dismissed before the new screen starts, so the dialog is gone when the user
                // returns to this activity.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, SurveyCattleParivar.class).putExtras(bundle));
            }
        });
        dialog.show();
    }

    /** The members of the ration card found; Add maps the card to the survey (broadcast "familyDetailsRation"). */
    public void showRationDetails(final Activity activity, final FamilyDetailsRation family) {
        final Dialog dialog = listDialog(activity, R.layout.dialog_family_details_ration, new RationCardsAdapterEParivar(activity, family.getMemberDetails()));
        TextView heading = dialog.findViewById(R.id.dialog_result);
        // family.getRationFarmily() must be non-null, or building the heading throws before the
        // dialog shows.
        heading.setText("Ration Card " + family.getRationFarmily().getRationCardNumber() + " (" + family.getRationFarmily().getCardType() + ")");
        Button add = dialog.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // setPackage limits delivery to receivers in this app; the screen registered for
                // "familyDetailsRation" reads the card from the FAMILY_DETAILS_RATION extra.
                activity.sendBroadcast(new Intent("familyDetailsRation").setPackage(activity.getPackageName()).putExtra("FAMILY_DETAILS_RATION", family));
            }
        });
        dialog.show();
    }

    public void showCattleDetailsWhileAdding(Activity activity, List<AddedCattlePojo> cattle) {
        // View-only list with no action button; because baseDialog makes it non-cancelable,
        // dialog_ok is the only button that closes it.
        listDialog(activity, R.layout.dialog_cattle_details, new CattleListAdapter(activity, cattle)).show();
    }

    public void showFamilyMembersWhileAdding(Activity activity, List<AddedMemberDetails> members) {
        listDialog(activity, R.layout.dialog_added_family_members_list, new AddedMembersListAdapter(activity, members)).show();
    }

    public void verifyAndProceedCattleSurvey(Activity activity, SurVeyObjectEParivar surveyObject) {
        // Registered and not-registered families get the same review dialog; the two entry points
        // differ only in name.
        reviewDialog(activity, surveyObject);
    }

    public void verifyAndProceedCattleSurveyNotRegistered(Activity activity, SurVeyObjectEParivar surveyObject) {
        reviewDialog(activity, surveyObject);
    }

    /** The survey's summary; Save sends it to the survey home (broadcast "surveyObjectCattle"), which uploads it. */
    private void reviewDialog(final Activity activity, final SurVeyObjectEParivar surveyObject) {
        final Dialog dialog = baseDialog(activity, R.layout.dialog_survey_details_cattle_survey);
        // Each section is appended only when its part of the survey is set; for an owner and two
        // members the text is "Cattle Owner: name (contact)\nFamily Members: 2\n", and with
        // nothing set it is empty.
        StringBuilder summary = new StringBuilder();
        if (surveyObject.getCattleOwnerDetails() != null) {
            summary.append("Cattle Owner: ").append(surveyObject.getCattleOwnerDetails().getNameOfCattleOwner())
                    .append(" (").append(surveyObject.getCattleOwnerDetails().getOwnerContactNumber()).append(")\n");
        }
        if (surveyObject.getFamilyMembersEparivar() != null) {
            summary.append("Family Members: ").append(surveyObject.getFamilyMembersEparivar().size()).append("\n");
        }
        if (surveyObject.getFamilyDetailsRation() != null) {
            // Throws if the mapped ration card has no getRationFarmily() record.
            summary.append("Ration Card: ").append(surveyObject.getFamilyDetailsRation().getRationFarmily().getRationCardNumber()).append("\n");
        }
        if (surveyObject.getCattleSurveyPojo() != null) {
            List<AddedCattlePojo> cattle = surveyObject.getCattleSurveyPojo().getAddedCattlePojoList();
            // The cattle line has no trailing newline, and the entry count is left out when the
            // cattle list is null; an empty list shows "(0 entries)".
            summary.append("Family owns Cattle: ").append(surveyObject.getCattleSurveyPojo().getFamily_own_cattle())
                    .append(cattle == null ? "" : " (" + cattle.size() + " entries)");
        }
        TextView text = dialog.findViewById(R.id.dialog_result);
        text.setText(summary.toString());
        Button save = dialog.findViewById(R.id.proceed);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The whole survey object travels as the SURVEY_OBJECT_Cattle_TO_SAVE extra, so it
                // and every nested part must stay Serializable or the broadcast fails at runtime.
                activity.sendBroadcast(new Intent("surveyObjectCattle").setPackage(activity.getPackageName()).putExtra("SURVEY_OBJECT_Cattle_TO_SAVE", surveyObject));
            }
        });
        dialog.show();
    }

    private static Dialog listDialog(Activity activity, int layout, BaseAdapter adapter) {
        Dialog dialog = baseDialog(activity, layout);
        // Every layout passed here needs a ListView with id list, or setAdapter throws on null.
        ListView list = dialog.findViewById(R.id.list);
        list.setAdapter(adapter);
        return dialog;
    }

    /** A dialog whose dialog_ok button closes it. */
    private static Dialog baseDialog(Activity activity, int layout) {
        final Dialog dialog = new Dialog(activity);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do nothing; only the layout's buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each layout given to baseDialog needs a dialog_ok button, otherwise findViewById returns
        // null and setting the listener throws.
        Button close = dialog.findViewById(R.id.dialog_ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
