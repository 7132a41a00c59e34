/*
 * Builds one bordered card per family member of the e-Parivar survey object received in the
 * launching intent, each with the member name, an editable 12-digit Aadhaar field and a status
 * icon, plus an authentication button for members whose eKYC status is not "eKYC Compliant".
 * Pressing that button checks the field and starts AadhaarAuthenticationeParivar with request code
 * 310. onActivityResult takes the returned eKYC data and tag, updates the matching member's status
 * in the shared member list, and refreshes every card's icon and button. The save button passes
 * only when every member is compliant and every Aadhaar field holds 12 characters; it then writes
 * the field values into the list and returns the list with module_id as RESULT_OK. Card order in
 * container must match member list order, because both handlers find members by child index.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.SurVeyObjectEParivar;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.io.Serializable;
import java.util.List;

public class DynamicLayoutEparivarAddedMembersAuth extends AppCompatActivity {

    private LinearLayout container;
    private TextView header_;
    private Button save_;
    private List<RationCardObject> itemList;
    /**
     * Replaced in onCreate by the launching intent's "module_id" extra and passed back unchanged
     * in the result; getStringExtra yields null when that extra is absent.
     */
    private String module_id = "";
    /**
     * Read from the "SurveyObject" extra; its member list is the one source for building cards and
     * for recording returned eKYC status, and the same list is returned on save.
     */
    SurVeyObjectEParivar surveyObject_eparivar = null;
    /**
     * Holds the eKYC data from the latest accepted authentication result, including null if that
     * result carried none; a non-null value is one way past the save handler's first check.
     */
    KycResData kycResData = null;

    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_layout_forms);

        Intent intent = getIntent();
        // The loop below reads the member list right away, so the launching intent must supply
        // this extra.
        surveyObject_eparivar = (SurVeyObjectEParivar) intent.getSerializableExtra("SurveyObject");
        module_id = intent.getStringExtra("module_id");

        header_ = findViewById(R.id.header);
        header_.setText("Verify Aadhaar");
        save_ = findViewById(R.id.save);
        container = findViewById(R.id.container);

        int myDrawableRes = R.drawable.customborder_dialog;

        // Card i is built from member i and added to container in list order, so container child i
        // matches list index i; both the save handler and onActivityResult rely on this.
        for (int i = 0; i < surveyObject_eparivar.getFamilyMembersEparivar().size(); i++) {

            LinearLayout memberLayout = new LinearLayout(this);
            memberLayout.setOrientation(LinearLayout.VERTICAL);

            memberLayout.setBackgroundResource(myDrawableRes);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            memberLayout.setLayoutParams(layoutParams);


            TextView textView = new TextView(this);
            // Width 0 with weight 1 makes the name and the Aadhaar field split equally the row
            // width left after the fixed 50 by 50 icon.
            LinearLayout.LayoutParams layoutParamstxtView = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            );
            textView.setLayoutParams(layoutParamstxtView);
            textView.setText(surveyObject_eparivar.getFamilyMembersEparivar().get(i).getM_Name());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(android.R.color.black));

            EditText editText = new EditText(this);
            LinearLayout.LayoutParams layoutParams_ = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            );
            editText.setLayoutParams(layoutParams_);
            editText.setText(surveyObject_eparivar.getFamilyMembersEparivar().get(i).getAdharNumber());
            editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
            // Field ids are the member indexes 0 to n-1, and the tag repeats the member name as on
            // the icon and auth button.
            editText.setId(i);
            editText.setTag(surveyObject_eparivar.getFamilyMembersEparivar().get(i).getM_Name());
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            Button button = new Button(this);
            LinearLayout.LayoutParams layoutParamsButton = new LinearLayout.LayoutParams(
                    50,
                    50
            );
            button.setLayoutParams(layoutParamsButton);
            button.setTag(surveyObject_eparivar.getFamilyMembersEparivar().get(i).getM_Name());

            // Compliance is a case-insensitive text match, so any other status, such as "eKYC Not
            // Compliant", shows the cross icon and leaves the number editable; the status must not
            // be null, since the call is made on it.
            if (surveyObject_eparivar.getFamilyMembersEparivar().get(i).getEKYCVerified().equalsIgnoreCase("eKYC Compliant")) {
                button.setBackgroundResource(R.drawable.check);
                editText.setEnabled(false);
            } else {
                button.setBackgroundResource(R.drawable.not);
                editText.setEnabled(true);
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tag = (String) view.getTag();
                }
            });


            LinearLayout textEditLayout = new LinearLayout(this);
            textEditLayout.setOrientation(LinearLayout.HORIZONTAL);

            textEditLayout.addView(textView);
            textEditLayout.addView(editText);
            textEditLayout.addView(button);
            // The length filter stops input past 12 characters, matching the 12-character checks
            // in both click handlers.
            int maxLength = 12;
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(filters);

            memberLayout.addView(textEditLayout);

            // Only non-compliant members get this second row, so a card has one child or two;
            // onActivityResult gets null for child 1 when there is only one.
            if (!surveyObject_eparivar.getFamilyMembersEparivar().get(i).getEKYCVerified().equalsIgnoreCase("eKYC Compliant")) {

                LinearLayout buttonLayout = new LinearLayout(this);
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

                Button performAuthButton = new Button(this);
                performAuthButton.setText("Perform Authentication for " + surveyObject_eparivar.getFamilyMembersEparivar().get(i).getM_Name());

                // These values are captured per iteration for the listener below, but the Aadhaar
                // number it sends is read again from the field at click time.
                String membername = surveyObject_eparivar.getFamilyMembersEparivar().get(i).getM_Name();
                String mobilenumber = surveyObject_eparivar.getFamilyMembersEparivar().get(i).getFamilyMobileNo();
                String aadhaarnumber = surveyObject_eparivar.getFamilyMembersEparivar().get(i).getAdharNumber();

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // Set left and right margins to add space on both sides
                layoutParams1.setMargins(10, 0, 10, 0);

                performAuthButton.setLayoutParams(layoutParams1);
                performAuthButton.setTag(surveyObject_eparivar.getFamilyMembersEparivar().get(i).getM_Name());

                performAuthButton.setBackgroundColor(Color.BLUE);
                performAuthButton.setTextColor(Color.WHITE);
                performAuthButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println(editText.getText().toString().length());

                        // The text is trimmed before the length test, so "123456789012" goes on
                        // while "12345678901" (11 digits) shows the dialog and stops here.
                        if (editText.getText().toString().isEmpty() || editText.getText().toString().trim().length() != 12) {
                            CD.showDialog(DynamicLayoutEparivarAddedMembersAuth.this, "Please enter valid 12 digit Aadhaar Number.");
                            return;
                        }

                        String tag = (String) view.getTag();
                        // The tag carries the member name so the result can be matched back to a
                        // card; the whole member list is sent as well.
                        Intent aadharAuth = new Intent(DynamicLayoutEparivarAddedMembersAuth.this, AadhaarAuthenticationeParivar.class);
                        aadharAuth.putExtra("aadhaarnumber", editText.getText().toString().trim());
                        aadharAuth.putExtra("mobilenumber", mobilenumber);
                        aadharAuth.putExtra("membername", membername);
                        aadharAuth.putExtra("tag", tag);
                        aadharAuth.putExtra("familyListeParivar", (Serializable) surveyObject_eparivar.getFamilyMembersEparivar());

                        // 310 is the request code onActivityResult checks for.
                        startActivityForResult(aadharAuth, 310);
                    }
                });

                buttonLayout.addView(performAuthButton);

                memberLayout.addView(buttonLayout);
            }
            container.addView(memberLayout);
        }

        // Saving needs two checks: every member's status must read "eKYC Compliant", and every
        // Aadhaar field must hold exactly 12 characters.
        save_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes when an authentication result has set kycResData or when all members are
                // already compliant; the loop below still stops the save if any member is not
                // compliant, e.g. when two members were authenticated and a third was not.
                if (kycResData != null || allMembersKycCompliant()) {
                    boolean allKycCompleted = true;

                    // Iterate through the family members to check if all KYC are completed
                    for (ParivarMemberDetails parivar : surveyObject_eparivar.getFamilyMembersEparivar()) {
                        if (!"eKYC Compliant".equalsIgnoreCase(parivar.getEKYCVerified())) {
                            allKycCompleted = false;
                            break;
                        }
                    }

                    if (!allKycCompleted) {
                        CD.showDialog(DynamicLayoutEparivarAddedMembersAuth.this, "KYC of all members must be completed before proceeding.");
                        return;
                    }

                    boolean hasEmptyValue = false;

                    // Every field is checked even after one fails, so each invalid field gets its
                    // own error marker before the single dialog below.
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View memberLayout = container.getChildAt(i);
                        if (memberLayout instanceof LinearLayout) {
                            // Child 0 of each card is the name, field and icon row; requiring
                            // exactly three children keeps the casts below to the expected views.
                            LinearLayout memberContainer = (LinearLayout) ((LinearLayout) memberLayout).getChildAt(0);
                            if (memberContainer != null && memberContainer.getChildCount() == 3) {
                                // First child is the TextView for member name
                                TextView memberNameTextView = (TextView) memberContainer.getChildAt(0);
                                // Second child is the EditText for Aadhaar number
                                EditText aadhaarEditText = (EditText) memberContainer.getChildAt(1);

                                String memberName = memberNameTextView.getText().toString();
                                String aadhaarNumber = aadhaarEditText.getText().toString();

                                // Validate the Aadhaar number

                                if (aadhaarNumber.isEmpty() || aadhaarNumber.length() != 12) {
                                    hasEmptyValue = true;
                                    aadhaarEditText.setError("Please Enter Valid 12 digit Aadhaar Number");
                                } else {
                                    aadhaarEditText.setError(null);
                                }
                                // The field value is written into list index i whether or not it
                                // passed, which relies on card order matching list order.
                                surveyObject_eparivar.getFamilyMembersEparivar().get(i).setAdharNumber(aadhaarNumber);
                            }
                        }
                    }
                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutEparivarAddedMembersAuth.this, "Please enter the 12 digit Aadhaar Number for all the beneficiaries");
                    } else {
                        Intent returnIntent = new Intent();
                        //Return list of ParivarObject with updated Aadhar and KYC status
                        returnIntent.putExtra("updatedParivarMembers", (Serializable) surveyObject_eparivar.getFamilyMembersEparivar());
                        returnIntent.putExtra("module_id", module_id);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                } else {
                    CD.showDialog(DynamicLayoutEparivarAddedMembersAuth.this, "Please verify aadhaar number first in order to proceed");
                }
            }
        });
    }


    /**
     * Returns true for an empty member list, since nothing is checked; otherwise it returns false
     * at the first member whose status differs from "eKYC Compliant", ignoring case.
     */
    private boolean allMembersKycCompliant() {
        for (ParivarMemberDetails parivar : surveyObject_eparivar.getFamilyMembersEparivar()) {
            if (!"eKYC Compliant".equalsIgnoreCase(parivar.getEKYCVerified())) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the auth screen started with code 310, returned as RESULT_OK with
        // data, are handled; a cancelled screen leaves all state as it was.
        if (requestCode == 310) {
            if (resultCode == Activity.RESULT_OK && data != null) {

                // Overwrites the field even with null, which then marks the matched member as not
                // compliant.
                kycResData = (KycResData) data.getSerializableExtra("ekycData");
                String aadhaarNumber = data.getStringExtra("aadhaarnumber");
                List<ParivarMemberDetails> updatedFamilyList = (List<ParivarMemberDetails>) data.getSerializableExtra("familyMembersList");
                String tag = data.getStringExtra("tag");

                // Every card is visited: only cards whose member name equals the returned tag take
                // the new eKYC data, but each card's icon, field and button are refreshed from its
                // member's current status.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View memberLayout = container.getChildAt(i);
                    if (memberLayout instanceof LinearLayout) {
                        LinearLayout memberContainer = (LinearLayout) ((LinearLayout) memberLayout).getChildAt(0);
                        // Only present for members that were not eKYC compliant when the screen was built
                        LinearLayout authButtonLayout = (LinearLayout) ((LinearLayout) memberLayout).getChildAt(1);
                        if (memberContainer != null && memberContainer.getChildCount() == 3) {
                            // First child is the TextView for member name
                            TextView memberNameTextView = (TextView) memberContainer.getChildAt(0);
                            // Second child is the EditText for Aadhaar number
                            EditText aadhaarEditText = (EditText) memberContainer.getChildAt(1);
                            Button button = (Button) memberContainer.getChildAt(2);

                            // For a card built without the auth row, authButtonLayout is null and
                            // so is authButton, and the visibility changes below are skipped.
                            Button authButton = authButtonLayout != null ? (Button) authButtonLayout.getChildAt(0) : null;
                            // Matching is by name, ignoring case, so every member whose name
                            // equals the tag is updated.
                            if (surveyObject_eparivar.getFamilyMembersEparivar().get(i).getM_Name().equalsIgnoreCase(tag)) {
                                surveyObject_eparivar.getFamilyMembersEparivar().get(i).setKycResData(kycResData);

                                if (kycResData != null) {
                                    surveyObject_eparivar.getFamilyMembersEparivar().get(i).setEKYCVerified("eKYC Compliant");
                                } else {
                                    surveyObject_eparivar.getFamilyMembersEparivar().get(i).setEKYCVerified("eKYC Not Compliant");
                                }
                                // The field shows the number returned by the auth screen and is
                                // locked here; if the status just set is not compliant, the
                                // refresh below enables it again.
                                aadhaarEditText.setText(aadhaarNumber);
                                aadhaarEditText.setEnabled(false);
                                aadhaarEditText.setTextColor(Color.GREEN);
                            }

                            // For example, a member marked compliant above gets the check icon and
                            // a hidden auth button, while a member returned with null eKYC data
                            // gets the cross icon, an editable field and a visible button again.
                            if (surveyObject_eparivar.getFamilyMembersEparivar().get(i).getEKYCVerified().equalsIgnoreCase("eKYC Compliant")) {
                                button.setBackgroundResource(R.drawable.check);
                                aadhaarEditText.setEnabled(false);
                                if (authButton != null) {
                                    authButton.setVisibility(View.GONE);
                                }
                            } else {
                                button.setBackgroundResource(R.drawable.not);
                                aadhaarEditText.setEnabled(true);
                                if (authButton != null) {
                                    authButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
