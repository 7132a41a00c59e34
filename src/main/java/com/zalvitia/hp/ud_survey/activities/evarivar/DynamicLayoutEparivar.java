/*
 * Lets a surveyor map each e-Parivar family member to a member of the family's ration card, settle
 * that member's Aadhaar number and eKYC status, and return the updated family list to the caller.
 * onCreate builds one bordered row per family member. Each row has a searchable spinner of ration
 * members padded with "--" and "Not In List", an Aadhaar field, a status icon and a hidden eKYC
 * button. Picking an already eKYC-verified ration member fills and locks the number and marks the
 * family member compliant. Otherwise the button starts AadhaarAuthenticationeParivar with request
 * code 310, and onActivityResult applies that result to the row whose member name matches the
 * returned tag. Every such path ends in checkEkycCompletion, which shows save only once each
 * member has a status. Save then re-reads the fields by fixed child positions, checks length and
 * duplicates, writes the numbers back and finishes with the list and module_id.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.RationMembers;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.SurVeyObjectEParivar;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.HomeGridViewInnerAdapter;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The e-Parivar member list inside surveyObject_eparivar is the shared state. Spinner callbacks,
 * onActivityResult and the save handler all write eKYC status and Aadhaar numbers into it, and the
 * save handler returns that same list.
 */
public class DynamicLayoutEparivar extends AppCompatActivity {

    /**
     * Receives one row per e-Parivar family member in list order, so child i of this container is
     * treated as family member i by both the save handler and onActivityResult.
     */
    private LinearLayout container;
    private TextView header_;

    /**
     * Visibility is driven by checkEkycCompletion; the click handler attached in onCreate
     * validates every row before returning a result.
     */
    private Button save_;

    String header__ = null;
    LinearLayout innerLayout = null;
    LinearLayout innerLayout2 = null;

    SurVeyObjectEParivar surveyObject_eparivar = null;
    KycResData kycResData = null;
    /**
     * Ration card members offered in every spinner. onCreate replaces this empty list with the one
     * from the survey object and pads it with "--" in front and "Not In List" at the end.
     */
    List<MemberDetails> memberDetails = new ArrayList<>();
    CustomDialog CD = new CustomDialog();
    /**
     * One field shared by every row and overwritten on each selection, so it only reflects the
     * most recent spinner choice in any row.
     */
    MemberDetails selectedMemberFromSpinner;
    private List<RationCardObject> itemList;
    private HomeGridViewInnerAdapter adapter_modules;
    /**
     * Carried through unchanged into the result intent next to the updated member list.
     */
    private String module_id = "";
    /**
     * Maps an Aadhaar number to "VALID" after a ration-based or Aadhaar eKYC, or to "--" while a
     * chosen ration member still lacks eKYC. HashMap accepts a null key, so a member with no
     * number is stored under null.
     */
    HashMap<String,String> aadhaarStatusMap = new HashMap<>();
    /**
     * Outcome flags of the save handler, reset at the start of every save click so an earlier
     * failed attempt does not carry over.
     */
    boolean hasEmptyOrInvalid = false;
    boolean hasDuplicate = false;
    boolean hasIssues = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_layout_forms);
        Intent intent = getIntent();

        // Dereferenced a few lines below, so the caller must send a SurVeyObjectEParivar under
        // "SurveyObject"; without it the member-list lookup throws a NullPointerException.
        surveyObject_eparivar = (SurVeyObjectEParivar) intent.getSerializableExtra("SurveyObject");

        module_id = intent.getStringExtra("module_id");

        header_ = findViewById(R.id.header);
        header_.setText("Map Parivar Member with the Ration Card Member");
        // Initialize UI components
        save_ = findViewById(R.id.save);
        container = findViewById(R.id.container);
        memberDetails = surveyObject_eparivar.getFamilyDetailsRation().getMemberDetails();
        // The "--" entry at index 0 gives each spinner a neutral first choice. The "Not In List"
        // entry lets the surveyor state that a family member has no ration card match. Both go
        // into the list returned by getMemberDetails(), and the adapters below read through that
        // getter again.
        MemberDetails memberDetails_1 = new MemberDetails();
        memberDetails_1.setMemberName("--");
        memberDetails.add(0,memberDetails_1);

        MemberDetails memberDetails_elimination = new MemberDetails();
        memberDetails_elimination.setMemberName("Not In List");
        memberDetails.add(memberDetails_elimination);

        // Loop through the family members to create dynamic rows for each member
        int drawableResourceId = R.drawable.customborder_dialog;
        //bordering of the certain layout
        for (int j = 0; j < surveyObject_eparivar.getFamilyMembersEparivar().size(); j++) {
            // Create a LinearLayout to represent the main row for each member
            LinearLayout mainLayout = new LinearLayout(this);
            // Each row gets the custom border drawable so rows are visually separated inside the
            // container.
            mainLayout.setBackgroundResource(drawableResourceId);
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            int marginInDp = 5; // Adjust this value as needed
            // Converts dp to pixels for the current screen; with a density of 2.0, 5 dp becomes 10
            // px above and below each row.
            int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
            itemLayoutParams.setMargins(0, marginInPx, 0, marginInPx);

            mainLayout.setLayoutParams(itemLayoutParams);

            mainLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Create content layout for the text
            LinearLayout contentLayout = new LinearLayout(this);
            // Zero width with weight 1 lets this vertical column fill the whole width of the
            // horizontal row.
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            ));
            contentLayout.setOrientation(LinearLayout.VERTICAL);

            TextView nameTextView = new TextView(this);
            nameTextView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            nameTextView.setText("Map Parivar Member with the Ration Card Member");
            // The second setText leaves the label empty, so this view only fills child slot 0 of
            // contentLayout.
            nameTextView.setText("");
            nameTextView.setGravity(Gravity.CENTER);
            nameTextView.setTextColor(getResources().getColor(android.R.color.black));

            // Empty horizontal row kept at index 2 of the content layout
            LinearLayout innerLayout = new LinearLayout(this);
            innerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            innerLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Vertical block placed at child slot 3 of contentLayout. Its slot 0 is the Aadhaar
            // row and slot 1 the eKYC button row. The save handler and onActivityResult find the
            // field, icon and button only through these positions, so changing the addView order
            // below breaks both.
            LinearLayout innerLayout_relativeName = new LinearLayout(this);
            innerLayout_relativeName.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            innerLayout_relativeName.setOrientation(LinearLayout.VERTICAL);

            LinearLayout innerLayout_aadhaar = new LinearLayout(this);
            innerLayout_aadhaar.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            innerLayout_aadhaar.setOrientation(LinearLayout.HORIZONTAL);

            TextView textViewAadhaarNumber = new TextView(this);

            textViewAadhaarNumber.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            ));

            textViewAadhaarNumber.setText("Aadhhar Number");
            textViewAadhaarNumber.setGravity(Gravity.CENTER);

            textViewAadhaarNumber.setTextColor(getResources().getColor(android.R.color.black));

            EditText editTextAadhaar = new EditText(this);
            // Label and field both take weight 1 and split the width left over after the
            // fixed-size status button.
            LinearLayout.LayoutParams aadhaar_edit_text = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f);
            editTextAadhaar.setLayoutParams(aadhaar_edit_text);
            editTextAadhaar.setText("");
            editTextAadhaar.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
            // The view id is the row index. Numeric input and a 12-character length filter match
            // the 12-digit checks made before eKYC and at save.
            editTextAadhaar.setId(j);
            editTextAadhaar.setInputType(InputType.TYPE_CLASS_NUMBER);
            editTextAadhaar.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

            Button buttonGreenRed = new Button(this);
            // Size is 50 by 50 raw pixels, not dp. The background later switches between the check
            // and not drawables to show this row's eKYC state.
            LinearLayout.LayoutParams button_check_version = new LinearLayout.LayoutParams(50, 50);
            buttonGreenRed.setLayoutParams(button_check_version);
            buttonGreenRed.setTag(surveyObject_eparivar.getFamilyMembersEparivar().get(j).getM_Name());

            LinearLayout buttonLayout = new LinearLayout(this);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

            Button performAuthButton = new Button(this);
            performAuthButton.setText("Perform eKYC for " + surveyObject_eparivar.getFamilyMembersEparivar().get(j).getM_Name());
            String m_Name = surveyObject_eparivar.getFamilyMembersEparivar().get(j).getM_Name();
            String famMobile = surveyObject_eparivar.getFamilyMembersEparivar().get(j).getFamilyMobileNo();
            String aadhar_member = surveyObject_eparivar.getFamilyMembersEparivar().get(j).getAdharNumber();

            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            buttonLayoutParams.setMargins(10, 0, 10, 0); // Adjust the margins as needed
            performAuthButton.setLayoutParams(buttonLayoutParams);
            // The family member's name in this tag is sent as the "tag" extra and expected back in
            // onActivityResult to pick this row, so it has to equal getM_Name() of this row's
            // member.
            performAuthButton.setTag(surveyObject_eparivar.getFamilyMembersEparivar().get(j).getM_Name());
            performAuthButton.setBackgroundColor(Color.DKGRAY);
            performAuthButton.setTextColor(Color.WHITE);
            // Starts hidden and disabled; only a selection whose ration member lacks eKYC shows
            // and enables it.
            performAuthButton.setEnabled(false);
            performAuthButton.setVisibility(View.GONE);
            buttonLayout.addView(performAuthButton);
            innerLayout_aadhaar.addView(textViewAadhaarNumber);
            innerLayout_aadhaar.addView(editTextAadhaar);
            innerLayout_aadhaar.addView(buttonGreenRed);
            innerLayout_relativeName.addView(innerLayout_aadhaar);
            innerLayout_relativeName.addView(buttonLayout);

            LinearLayout innerLayout_relations = new LinearLayout(this);
            innerLayout_relations.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            innerLayout_relations.setOrientation(LinearLayout.HORIZONTAL);

            TextView textViewRelations = new TextView(this);
            textViewRelations.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            ));
            textViewRelations.setText(surveyObject_eparivar.getFamilyMembersEparivar().get(j).getM_Name());
            textViewRelations.setGravity(Gravity.CENTER);
            textViewRelations.setTextColor(getResources().getColor(android.R.color.black));

            SearchableSpinner spinner_relative_relation = new SearchableSpinner(this);
            spinner_relative_relation.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            ));

            // Pre-tags the spinner with the ration member at the same index as this family member.
            // It falls back to "Not In List" once j reaches the size of the ration list, for
            // example a fifth family member on a four-entry list.
            String tag_1 = (j < surveyObject_eparivar.getFamilyDetailsRation().getMemberDetails().size())
                    ? surveyObject_eparivar.getFamilyDetailsRation().getMemberDetails().get(j).getMemberName()
                    : "Not In List";

            spinner_relative_relation.setTag(tag_1);

            RationMembers members1 = new RationMembers(DynamicLayoutEparivar.this, android.R.layout.simple_spinner_item,surveyObject_eparivar.getFamilyDetailsRation().getMemberDetails());
            spinner_relative_relation.setAdapter(members1);
            // Copied into a final local so the anonymous listener knows which family member this
            // row belongs to.
            final int rowIndex = j;
            spinner_relative_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter item is cast to MemberDetails, so the adapter must hold only
                        // MemberDetails entries, placeholders included.
                        selectedMemberFromSpinner = (MemberDetails) members1.getItem(position);

                        System.out.println("selectedMemberFromSpinner:- "+selectedMemberFromSpinner.toString());
                        System.out.println("eKYC Status:- "+selectedMemberFromSpinner.getMemberName()+" : "+selectedMemberFromSpinner.isEkycStatus());
                        // The two placeholders only adjust the button row and the field error
                        // here; the eKYC-status branch below still runs for them as well.
                        if (selectedMemberFromSpinner.getMemberName().equalsIgnoreCase("--")) {
                            buttonLayout.setVisibility(View.GONE);

                            editTextAadhaar.setError("Select a valid member or the option: Not in list");
                        } else if (selectedMemberFromSpinner.getMemberName().equalsIgnoreCase("Not In List")) {
                            buttonLayout.setVisibility(View.GONE);
                            editTextAadhaar.setError(null);
                        }
                    // A ration member already eKYC-verified supplies the Aadhaar number. The field
                    // is disabled so save reads exactly that number, and the row needs no separate
                    // Aadhaar authentication.
                    if (selectedMemberFromSpinner.isEkycStatus())
                    {
                        innerLayout_relativeName.setVisibility(View.VISIBLE);
                        editTextAadhaar.setText(selectedMemberFromSpinner.getAadhaarNumber());
                        editTextAadhaar.setEnabled(false);
                        editTextAadhaar.setTextColor(Color.GREEN);
                        editTextAadhaar.setError(null);
                        textViewAadhaarNumber.setText("Aadhaar Number of "+selectedMemberFromSpinner.getMemberName()+":- ");

                        buttonGreenRed.setBackgroundResource(R.drawable.check);

                        // Recorded as VALID under the ration member's number, whatever row later
                        // ends up holding it.
                        aadhaarStatusMap.put(selectedMemberFromSpinner.getAadhaarNumber(), "VALID");
                        // The loop stops at rowIndex, so only this row's family member gets the
                        // ration-based status. A non-empty status is what checkEkycCompletion
                        // waits for.
                        for(int i = 0;i<surveyObject_eparivar.getFamilyMembersEparivar().size();i++)
                        {
                            if(i == rowIndex) {
                                System.out.println("Setting eKYC VERIFIED for: " + selectedMemberFromSpinner.getMemberName());
                                surveyObject_eparivar.getFamilyMembersEparivar().get(i).setEKYCVerified("eKYC Compliant from Ration");
                                break;
                            }
                        }

                        buttonLayout.setVisibility(View.GONE);
                        performAuthButton.setVisibility(View.GONE);
                        performAuthButton.setEnabled(false);
                    }
                    else
                    {
                        // For a member without eKYC, the ration Aadhaar number is prefilled but
                        // stays editable in red. The eKYC button is offered so the number can be
                        // authenticated.
                        innerLayout_relativeName.setVisibility(View.VISIBLE);
                        editTextAadhaar.setText(selectedMemberFromSpinner.getAadhaarNumber());
                        editTextAadhaar.setEnabled(true);
                        editTextAadhaar.setTextColor(Color.RED);
                        buttonGreenRed.setBackgroundResource(R.drawable.not);
                        buttonLayout.setVisibility(View.VISIBLE);
                        performAuthButton.setVisibility(View.VISIBLE);
                        performAuthButton.setEnabled(true);

                        aadhaarStatusMap.put(selectedMemberFromSpinner.getAadhaarNumber(), "--");
                        for(int i = 0;i<surveyObject_eparivar.getFamilyMembersEparivar().size();i++)
                        {
                            if(selectedMemberFromSpinner.isEkycStatus()) {
                                System.out.println("Setting eKYC NOT VERIFIED for: " + selectedMemberFromSpinner.getMemberName());
                                surveyObject_eparivar.getFamilyMembersEparivar().get(i).setEKYCVerified("eKYC Not Compliant");
                                break;
                            }
                        }

                        // Registered again on every selection, replacing the previous listener, so
                        // a click always reads this row's current field and spinner choice.
                        performAuthButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // v is the button view
                                System.out.println("hi");
                                // Perform actions when the button is clicked
                                if(editTextAadhaar.getText().toString().isEmpty()||editTextAadhaar.getText().toString().trim().length()!=12||spinner_relative_relation.getSelectedItem().toString().equalsIgnoreCase("--")){
                                    // Refuses to start eKYC unless the field holds exactly 12
                                    // characters after trimming and the spinner is not on "--".
                                    // For example, "12345" or a "--" selection shows this dialog
                                    // instead.
                                    CD.showDialog(DynamicLayoutEparivar.this,"Please Select the option: 'Not in list' and then enter valid 12 digit Aadhaar Number or\nSelect a valid member from the dropdown list");
                                }
                                else
                                {
                                    // Retrieve tag from button
                                    String tag = (String) v.getTag();
                                    // The tag is the family member's name from the button, not the
                                    // ration member chosen in the spinner.
                                    System.out.println(tag);  // Debug output

                                    // Create an intent to pass data to the next activity
                                    Intent intent = new Intent(DynamicLayoutEparivar.this, AadhaarAuthenticationeParivar.class);
                                    // These extras feed the authentication screen; its reply is
                                    // matched by request code 310 in onActivityResult.
                                    intent.putExtra("tag", tag);
                                    intent.putExtra("aadhaarnumber", editTextAadhaar.getText().toString());
                                    intent.putExtra("mobilenumber", ((MemberDetails) spinner_relative_relation.getSelectedItem()).getMobileNumber());
                                    intent.putExtra("membername", ((MemberDetails) spinner_relative_relation.getSelectedItem()).getMemberName());

                                    // The cast throws ClassCastException if the runtime list type
                                    // is not Serializable.
                                    intent.putExtra("familyListeParivar", (Serializable) surveyObject_eparivar.getFamilyMembersEparivar());

                                    // The reply arrives in onActivityResult; nothing else on this
                                    // row changes until then.
                                    startActivityForResult(intent, 310);  // Use startActivityForResult to handle the callback
                                }


                            }
                        });
                    }
                    // Re-checked after every selection, because either branch above may have
                    // changed a member's status.
                    checkEkycCompletion();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Without a selection there is no member to authenticate, so the button
                        // row is hidden.
                        buttonLayout.setVisibility(View.GONE);
                    }
                });



            innerLayout_relations.addView(textViewRelations);
            innerLayout_relations.addView(spinner_relative_relation);


            contentLayout.addView(nameTextView);
            contentLayout.addView(innerLayout_relations);
            contentLayout.addView(innerLayout);
            contentLayout.addView(innerLayout_relativeName);


            mainLayout.addView(contentLayout);
            container.addView(mainLayout);
        }

        // Set the save button click listener
        save_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Initialize flags for validation checks
                    hasDuplicate = false;
                hasEmptyOrInvalid = false;
                hasIssues = false;
                    // Set to track unique Aadhaar numbers
                    Set<String> aadhaarSet = new HashSet<>();

                    // Loop through each child of the container (assuming each child has EditText)
                    for (int i = 0; i < container.getChildCount(); i++) {
                        // Assumes the container holds only the rows built in onCreate, in member
                        // order, because index i is used to write back into family member i below.
                        View memberLayout = container.getChildAt(i);

                        if (memberLayout instanceof LinearLayout) {
                            LinearLayout mainLayout = (LinearLayout) memberLayout;

                            // contentLayout is the first child (index 0)
                            if (mainLayout.getChildCount() > 0) {
                                if (mainLayout.getChildAt(0) instanceof LinearLayout) {
                                    LinearLayout contentLayout = (LinearLayout) mainLayout.getChildAt(0);

                                    // innerLayout_aadhaar is the fourth child (index 3)
                                    LinearLayout innerLayout_aadhaar = (LinearLayout) contentLayout.getChildAt(3);

                                    // textViewAadhaar, editTextAadhaar and the status button are children of its first row
                                    LinearLayout innerLayout_lin = (LinearLayout) innerLayout_aadhaar.getChildAt(0);

                                    // Slot 0 of the vertical block is the Aadhaar row, whose
                                    // children are the label, the field and the status button, in
                                    // that order.
                                    TextView textViewAadhaar = (TextView) innerLayout_lin.getChildAt(0);
                                    EditText editTextAadhaar = (EditText) innerLayout_lin.getChildAt(1);
                                    Button buttonGreenRed = (Button)innerLayout_lin.getChildAt(2);

                                    String aadhaarNumber = editTextAadhaar.getText().toString().trim();
                                    System.out.println( textViewAadhaar.getText().toString());
                                    // Check if Aadhaar number is empty or invalid
                                    if (aadhaarNumber.isEmpty() || aadhaarNumber.length() != 12) {
                                        // An empty field or, for example, a 5-digit entry sets
                                        // this flag and blocks the result below.
                                        hasEmptyOrInvalid = true;
                                        editTextAadhaar.setError("Please enter a valid 12-digit Aadhaar number");

                                    }
                                    // Catches placeholder names that ended up as text in the
                                    // field. Each of them also fails the length test above ("--"
                                    // has 2 characters), so hasEmptyOrInvalid blocks saving as
                                    // well.
                                    if(aadhaarNumber.equalsIgnoreCase("--") || aadhaarNumber.equalsIgnoreCase("Not In List") )
                                    {
                                        hasIssues = true;
                                        editTextAadhaar.setError("Enter Correct Aadhaar number");
                                    }

                                    // Check if Aadhaar number is a duplicate
                                    if (aadhaarSet.contains(aadhaarNumber)) {
                                        // Only later occurrences are flagged, never the first.
                                        // Empty strings also enter the set, so two blank rows
                                        // count as a duplicate too.
                                        hasDuplicate = true;
                                        editTextAadhaar.setError("Duplicate Aadhaar number detected");
                                    } else {
                                        aadhaarSet.add(aadhaarNumber);
                                        editTextAadhaar.setError(null);  // Clear error if no duplicate found
                                    }
                                    // Entries are written into the members before the verdict, so
                                    // the survey object holds the latest numbers even when saving
                                    // is refused.
                                    surveyObject_eparivar.getFamilyMembersEparivar().get(i).setAdharNumber(aadhaarNumber);
                                }
                            }
                        }
                    }
                // Shows its own dialog but does not decide the outcome; the chain below decides
                // whether the activity finishes.
                if(hasIssues)
                {
                    CD.showDialog(DynamicLayoutEparivar.this, "Enter Correct Aadhaar Number");
                }

                    // Validation checks and dialogs
                    if (hasEmptyOrInvalid) {
                        // Only the first failing check gets a dialog, length before duplicates.
                        // With one short number and one duplicate pair, only this message appears.
                        CD.showDialog(DynamicLayoutEparivar.this, "Please enter the 12-digit Aadhaar Number for all the beneficiaries.");
                    } else if (hasDuplicate) {
                        CD.showDialog(DynamicLayoutEparivar.this, "Duplicate Aadhaar number detected. Please select a unique Aadhaar number for each member.");
                    } else {
                        // All checks passed, return data to the previous activity
                        Intent returnIntent = new Intent();
                        // The caller receives the whole e-Parivar list, statuses and Aadhaar
                        // numbers included, under "updatedParivarMembers".
                        returnIntent.putExtra("updatedParivarMembers", (Serializable) surveyObject_eparivar.getFamilyMembersEparivar());
                        returnIntent.putExtra("module_id",module_id);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to request code 310 is handled; a cancelled or empty reply
        // leaves every row and status as it was.
        if (requestCode == 310 && resultCode == RESULT_OK && data != null) {

            // Two extras are read under different spellings. "aadhaarNumber" keys the status map,
            // while "aadhaarnumber" is the text shown in the field on success.
            String aadhaarNumber = data.getStringExtra("aadhaarNumber");
            String memberName = data.getStringExtra("membername");
            kycResData = (KycResData) data.getSerializableExtra("ekycData");

            String aadhaarnumber_ = data.getStringExtra("aadhaarnumber");
            String tag_ = data.getStringExtra("tag");
            aadhaarStatusMap.put(aadhaarNumber, "VALID");

            // Mark the returned member as eKYC verified
            for (int i = 0; i < surveyObject_eparivar.getFamilyMembersEparivar().size(); i++) {
                ParivarMemberDetails member = surveyObject_eparivar.getFamilyMembersEparivar().get(i);
                // Matching is by name, ignoring case, so only the first family member with that
                // name is marked. A null "membername" matches no one, because equalsIgnoreCase
                // returns false for null.
                if (member.getM_Name().equalsIgnoreCase(memberName)) {
                    member.setEKYCVerified("eKYC done via Activity");
                    break; // Exit the loop once the member is found
                }
            }
            if (aadhaarNumber != null) {
                aadhaarStatusMap.put(aadhaarNumber, "VALID");
            }

            // Update UI dynamically
            for (int i = 0; i < container.getChildCount(); i++) {
                // Walks the rows through the same fixed child positions the save handler uses.
                View memberLayout = container.getChildAt(i);

                if (memberLayout instanceof LinearLayout) {
                    LinearLayout mainLayout = (LinearLayout) memberLayout;

                    if (mainLayout.getChildCount() > 0 && mainLayout.getChildAt(0) instanceof LinearLayout) {
                        LinearLayout contentLayout = (LinearLayout) mainLayout.getChildAt(0);

                        LinearLayout innerLayout_aadhaar = (LinearLayout) contentLayout.getChildAt(3);
                        LinearLayout innerLayout_real = (LinearLayout)innerLayout_aadhaar.getChildAt(0);
                        TextView textViewAadhaar = (TextView) innerLayout_real.getChildAt(0);
                        EditText editTextAadhaar = (EditText) innerLayout_real.getChildAt(1);
                        Button statusButton = (Button) innerLayout_real.getChildAt(2);
                        // Slot 1 of the vertical block is the row holding the eKYC button.
                        LinearLayout buttonLayout = (LinearLayout)innerLayout_aadhaar.getChildAt(1);
                        Button performAuthButton = (Button)buttonLayout.getChildAt(0);
                        String memberTag = surveyObject_eparivar.getFamilyMembersEparivar().get(i).getM_Name();

                        // A missing "tag" extra leaves tag_ null, equalsIgnoreCase then returns
                        // false, and no row is updated.
                        if (memberTag.equalsIgnoreCase(tag_)) {
                            surveyObject_eparivar.getFamilyMembersEparivar().get(i).setKycResData(kycResData);
                            // A non-null KycResData counts as success: the returned number is
                            // shown, locked and turned green, and the eKYC button row is hidden.
                            if (kycResData!=null)//ekyc complaint
                            {
                                surveyObject_eparivar.getFamilyMembersEparivar().get(i).setEKYCVerified("eKYC Compliant from Aadhaar");
                                surveyObject_eparivar.getFamilyMembersEparivar().get(i).setKycResData(kycResData);
                                editTextAadhaar.setText(aadhaarnumber_);
                                editTextAadhaar.setEnabled(false);
                                editTextAadhaar.setTextColor(Color.GREEN);
                                statusButton.setBackgroundResource(R.drawable.check);
                                buttonLayout.setVisibility(View.GONE);
                            }
                            else//ekyc not compliant
                            {
                                // Failure still stores a non-empty status string, so
                                // checkEkycCompletion counts this member as done, while the field
                                // stays editable for another attempt.
                                surveyObject_eparivar.getFamilyMembersEparivar().get(i).setEKYCVerified("eKYC Not Compliant");
                                editTextAadhaar.setEnabled(true);
                                editTextAadhaar.setTextColor(Color.RED);
                                statusButton.setBackgroundResource(R.drawable.not);
                                buttonLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // Runs after the row update so the save button reflects the status just written.
            checkEkycCompletion();
        }
    }
    /**
     * Shows save only when no family member has a null or empty eKYC status. Any text counts as
     * done, "eKYC Not Compliant" included, and an empty member list leaves the flag true, so save
     * is shown.
     */
    private void checkEkycCompletion() {
        boolean isEkycDoneAll = true;
        List<ParivarMemberDetails> members = surveyObject_eparivar.getFamilyMembersEparivar();
        for (ParivarMemberDetails member : members) {
            if (member.getEKYCVerified() == null || member.getEKYCVerified().isEmpty()) {
                isEkycDoneAll = false;
                break;
            }
        }
        save_.setVisibility(isEkycDoneAll ? View.VISIBLE : View.GONE);
    }

}
