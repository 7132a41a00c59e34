/*
 * Shows one editable row per household member for a single survey field, chosen by the "header"
 * extra, and returns the edited member list to the caller. onCreate reads the member list, header
 * and module id from the launching Intent. For Aadhaar, date of birth, mobile, email and bonafide
 * it builds the rows at once; for gender, occupation, qualification and relations it first fetches
 * a master list over the network and builds the rows later in onTaskCompleted. The Save handler
 * validates the rows for the same header, copies the values into rationCards by pairing container
 * row i with member i, and finishes with RESULT_OK carrying "updatedRationCards" and "module_id".
 * Aadhaar rows can also launch AadhaarAuthenticationActivity with request code 310, and
 * onActivityResult writes that result back into the matching member and row.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.aadhaar.AadhaarAuthenticationActivity;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterGender;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterOccupation;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterQualifications;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterRelations;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.HomeGridViewInnerAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.EducationQualificationPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.GenderPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OccupationPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.RelationsPojo;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * Implements AsyncTaskListenerObjectGet so that Generic_Async_Get can hand the master-list
 * responses back through onTaskCompleted. The header text is the only switch between the field
 * modes, so a header outside the handled strings shows an empty form whose Save button does
 * nothing.
 */
public class DynamicLayoutForms extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    /**
     * Parent of every generated row. The Save handler and onActivityResult walk its children by
     * index and treat child i as the row built for rationCards.get(i), so rows must be added in
     * list order, one per member.
     */
    private LinearLayout container;

    private List<RationCardObject> itemList;

    private Button save_;

    private HomeGridViewInnerAdapter adapter_modules;

    /**
     * Title shown at the top and also the mode selector: onCreate, the Save handler and the row
     * builders all compare it case-insensitively with fixed strings such as "Verify Aadhaar" or
     * "Date of Birth".
     */
    String header__=null;

    private TextView header_;

    /**
     * Scratch reference that is reassigned for every row built in the date, mobile, email,
     * bonafide and master-list branches, so it only ever holds the last row created; the Save
     * handler and the relations builder use their own locals of the same name.
     */
    LinearLayout innerLayout=null;

    LinearLayout innerLayout2=null;

    /**
     * Occupation master list parsed in onTaskCompleted and shared by every row's occupation
     * adapter, so each row offers the same entries.
     */
    List<OccupationPojo> rationCardObjects=null;

    /**
     * Qualification master list from the GET_QUALIFICATION response, shared by every row's
     * qualification adapter.
     */
    List<EducationQualificationPojo> qyalifications=null;

    /**
     * Relation master list from the GET_RELATIONS response, shared by every row's relation
     * spinner.
     */
    List<RelationsPojo> reolationsList=null;

    /**
     * Gender master list from the GET_GENDER response, shared by every row's gender adapter.
     */
    List<GenderPojo> genders=null;

    /**
     * Taken from the launching Intent and put back unchanged into each result Intent that Save
     * builds.
     */
    private String module_id="";

    /**
     * The member list this screen edits. Save writes the entered values into these objects and
     * returns the same list as "updatedRationCards", and onActivityResult stores the eKYC fields
     * on it.
     */
    List<RationCardObject> rationCards=null;
    /**
     * Shows every validation, network and error message on this screen, each time with this
     * activity as the context.
     */
    CustomDialog CD = new CustomDialog();

    /**
     * Builds the rows for the chosen header and wires the Save button. For the network-backed
     * headers the container stays empty until onTaskCompleted runs, so a Save pressed before the
     * response arrives finds no rows to check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_layout_forms);

        Intent intent = getIntent();
        // Unchecked cast: the caller must put a Serializable List of RationCardObject under
        // "rationcards", because every branch below indexes it by position and calls size() on it.
        rationCards =(List<RationCardObject>) intent.getSerializableExtra("rationcards");

        // Must be present, since every branch below calls equalsIgnoreCase on this value.
        header__ = intent.getStringExtra("header");
        module_id=intent.getStringExtra("module_id");
        header_=findViewById(R.id.header);
        header_.setText(header__);
        save_=findViewById(R.id.save);
        container = (LinearLayout) findViewById(R.id.container);
        // Aadhaar mode. Each member gets a vertical card whose first child is a horizontal row of
        // exactly three views: name, number field and status icon. Save and onActivityResult find
        // the row through that first child and its three-child count, so adding a view to the row
        // would hide it from both.
        if(header__.equalsIgnoreCase("Verify Aadhaar")){
            int drawableResourceId = R.drawable.customborder_dialog;
            for (int i = 0; i < rationCards.size(); i++) {
                // Create a new LinearLayout for each member
                LinearLayout memberLayout = new LinearLayout(this);
                memberLayout.setOrientation(LinearLayout.VERTICAL);

                // Set the background using the drawable resource
                memberLayout.setBackgroundResource(drawableResourceId);

                LinearLayout.LayoutParams memberLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                memberLayout.setLayoutParams(memberLayoutParams);

                // Create a TextView for the member's name
                TextView textView = new TextView(this);
                // Width 0 with weight 1 lets the name and the number field split the row's spare
                // width equally, after the fixed 50 px status icon takes its own share.
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                textView.setLayoutParams(textViewParams);
                textView.setText(rationCards.get(i).getMemberName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(android.R.color.black));

                // Create an EditText for the member's Aadhaar number
                final EditText editText = new EditText(this);
                LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                editText.setLayoutParams(editTextParams);
                // Prefilled with the stored number. Save reads the number back from this field,
                // not from rationCards, so whatever the field shows at Save time is what gets
                // stored.
                editText.setText(rationCards.get(i).getAadhaarNumber());
                editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                editText.setId(i); // Assign a unique ID for each EditText
                editText.setTag(rationCards.get(i).getMemberName());

                editText.setInputType(InputType.TYPE_CLASS_NUMBER); // Input type for digits

                // A fixed 50 by 50 pixel button used only as a status icon; its background image
                // shows whether the member's eKYC is done.
                Button button = new Button(this);
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                        50, 50);
                button.setLayoutParams(buttonParams);
                button.setTag(rationCards.get(i).getMemberName());
                // Only the status text "eKyc Compliant", in any case, counts as verified: the icon
                // shows the check image and the number field is locked. Any other status,
                // including the "eKyc Not Compliant" set by onActivityResult, leaves the field
                // editable. The status must be non-null.
                if(rationCards.get(i).getEkycStatus().equalsIgnoreCase("eKyc Compliant")){
                    button.setBackgroundResource(R.drawable.check);
                    editText.setEnabled(false);
                }
                else{
                    button.setBackgroundResource(R.drawable.not);
                    editText.setEnabled(true);
                }


                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tag = (String) view.getTag();
                    }
                });

                // Create an inner LinearLayout for the TextView, EditText and status Button
                LinearLayout textEditLayout = new LinearLayout(this);
                textEditLayout.setOrientation(LinearLayout.HORIZONTAL);
                textEditLayout.addView(textView);
                textEditLayout.addView(editText);
                textEditLayout.addView(button);



                // Use InputFilter to limit the input length to 12 digits
                final InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(12)};
                editText.setFilters(filters);

                // Add the inner LinearLayout to the member's LinearLayout
                memberLayout.addView(textEditLayout);


                // Members who are not yet compliant get a second row holding a full-width
                // authentication button. It sits at child index 1 of the card, so the three-view
                // row at index 0, which Save and onActivityResult read, is unaffected.
                if(!rationCards.get(i).getEkycStatus().equalsIgnoreCase("eKyc Compliant")){
                    LinearLayout buttonLayout = new LinearLayout(this);
                    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                    final Button performAuthButton = new Button(this);
                    performAuthButton.setText("Perform Authentication for " + rationCards.get(i).getMemberName());
                    // Set margin for the button
                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    buttonLayoutParams.setMargins(10, 0, 10, 0);
                    performAuthButton.setLayoutParams(buttonLayoutParams);
                    // The tag carries the member name. It is sent as the "tag" extra, and
                    // onActivityResult matches the "tag" extra of the result against member names
                    // to find the member to update.
                    performAuthButton.setTag(rationCards.get(i).getMemberName());
                    performAuthButton.setBackgroundColor(Color.BLUE);
                    performAuthButton.setTextColor(Color.WHITE);
                    performAuthButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The field must hold exactly 12 characters before authentication
                            // starts; for example, an 11-digit entry shows the dialog and starts
                            // nothing. The typed number is only checked here and is not itself put
                            // into the Intent.
                            if(!editText.getText().toString().isEmpty()&&editText.getText().toString().length()==12){
                                // Get the tag associated with the clicked button
                                String tag = (String) view.getTag();
                                System.out.println(tag);
                                // Create an Intent to navigate to the Aadhaar Authentication Activity
                                Intent i = new Intent(DynamicLayoutForms.this, AadhaarAuthenticationActivity.class);

                                // Pass the tag as an extra
                                i.putExtra("tag", tag);
                                // Sends the whole member list. It still holds the numbers from
                                // before this screen's edits, because only Save copies field text
                                // into rationCards.
                                i.putExtra("rationcards", (Serializable) rationCards);

                                // Start the AadhaarAuthenticationActivity
                                startActivityForResult(i,310);
                            }
                            else{
                                CD.showDialog(DynamicLayoutForms.this,"Please enter valid 12 digit Aadhaar Number.");
                            }

                        }
                    });
                    buttonLayout.addView(performAuthButton);
                    memberLayout.addView(buttonLayout);
                }

                // Add the member's LinearLayout to the main container
                container.addView(memberLayout);
            }
        }

        // Date of birth mode. Each row is a horizontal layout holding the name and a tappable date
        // TextView. There is no nested row here, so Save scans the row's direct children.
        if(header__.equalsIgnoreCase("Date of Birth")){

            int drawableResourceId = R.drawable.customborder_dialog;
            for (int i = 0; i < rationCards.size(); i++) {
                // Create a new LinearLayout for each item

                innerLayout = new LinearLayout(this);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setBackgroundResource(drawableResourceId);

                // Set margins for the LinearLayout programmatically
                LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                int marginInDp = 5;
                // Converts 5 dp to pixels by screen density, and the int cast drops the fraction:
                // density 2.0 gives 10 px and density 2.75 gives 13 px rather than 13.75.
                int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);

                innerLayout.setLayoutParams(innerLayoutParams);
                // Create a TextView for the member's name
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); // Set layout_weight for equal division
                textView.setLayoutParams(textViewParams);
                textView.setText(rationCards.get(i).getMemberName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(android.R.color.black));

                // A TextView styled like an input field, so the date can only be set through the
                // picker and not by typing.
                final TextView customTextView = new TextView(this);
                LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                customTextView.setLayoutParams(editTextParams);
                customTextView.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                customTextView.setId(i); // Assign a unique ID for each TextView
                // The tag holds the member name. Save pairs the date with its member through this
                // tag; the name TextView has no tag, and that is how Save tells the two TextViews
                // apart.
                customTextView.setTag(rationCards.get(i).getMemberName());
                // Shows the stored date as it is; no format is imposed on a value that already
                // exists.
                customTextView.setText(rationCards.get(i).getDateOfBirth());

                // Set an edit text style background
                customTextView.setBackground(getResources().getDrawable(android.R.drawable.edit_text));

                // Opens a date picker that starts at today's date, not at the date already shown.
                // Picking a date replaces the text, and dismissing the picker leaves the text as
                // it was.
                customTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Get the current date
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        // Create a new instance of DatePickerDialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(DynamicLayoutForms.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        // Set the selected date to the TextView
                                        String selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                        System.out.println(selectedDate);
                                        customTextView.setText(selectedDate);
                                    }
                                },
                                year, month, day);

                        // Set the max date to the current date
                        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

                        // Show the DatePickerDialog
                        datePickerDialog.show();
                    }
                });

                // Add the name and date TextViews to the LinearLayout
                innerLayout.addView(textView);
                innerLayout.addView(customTextView);

                // Add the member layout to the main container
                container.addView(innerLayout);
            }
        }


        // Gender, occupation, qualification and relations modes draw no rows here. They request a
        // master list, and onTaskCompleted builds the rows once the response arrives. When
        // offline, or when starting the task throws, only a dialog is shown and the container
        // stays empty.
        if(header__.equalsIgnoreCase("Gender")){
            try {
                    if(AppStatus.getInstance(this).isOnline()){
                        // The UploadObject carries the base URL, the endpoint path, the task type
                        // and an empty parameter string. The same task type is given to
                        // Generic_Async_Get, and onTaskCompleted switches on it to pick the parser
                        // and the row builder.
                        UploadObject object = new UploadObject();
                        object.setUrl("https://services.example/urban-survey-api-v2");
                        object.setMethordName("/getGender");
                        object.setTasktype(TaskType.GET_GENDER);
                        object.setParam("");
                        Generic_Async_Get generic_async = new Generic_Async_Get(this, this, TaskType.GET_GENDER);
                        // Runs in the background; control returns at once, and the rows appear
                        // when onTaskCompleted is called.
                        generic_async.execute(object);
                    }
                    else{
                        CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
                    }


            } catch (Exception e) {
                // Any exception while checking connectivity or starting the request ends in this
                // dialog, and no rows are built.
                CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
            }

        }


        // Same request pattern with the occupations endpoint; the GET_Occupation branch of
        // onTaskCompleted handles the response.
        if(header__.equalsIgnoreCase("Verify Occupation")){
            try {
                if(AppStatus.getInstance(this).isOnline()){
                    UploadObject object = new UploadObject();
                    object.setUrl("https://services.example/urban-survey-api-v2");
                    object.setMethordName("/getOccupations");
                    object.setTasktype(TaskType.GET_Occupation);
                    object.setParam("");
                    Generic_Async_Get generic_async = new Generic_Async_Get(this, this, TaskType.GET_Occupation);
                    generic_async.execute(object);
                }
                else{
                    CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
                }


            } catch (Exception e) {
                CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
            }

        }


        // Same request pattern with the qualifications endpoint; the GET_QUALIFICATION branch of
        // onTaskCompleted handles the response.
        if(header__.equalsIgnoreCase("Verify Educational Qualification")){
            try {
                if(AppStatus.getInstance(this).isOnline()){
                    UploadObject object = new UploadObject();
                    object.setUrl("https://services.example/urban-survey-api-v2");
                    object.setMethordName("/getQualifications");
                    object.setTasktype(TaskType.GET_QUALIFICATION);
                    object.setParam("");
                    Generic_Async_Get generic_async = new Generic_Async_Get(this, this, TaskType.GET_QUALIFICATION);
                    generic_async.execute(object);
                }
                else{
                    CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
                }


            } catch (Exception e) {
                CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
            }

        }

        // Same request pattern with the relations endpoint; the GET_RELATIONS branch of
        // onTaskCompleted builds the more complex relation rows.
        if(header__.equalsIgnoreCase("Verify Relations")){
            try {
                if(AppStatus.getInstance(this).isOnline()){
                    UploadObject object = new UploadObject();
                    object.setUrl("https://services.example/urban-survey-api-v2");
                    object.setMethordName("/getRelations");
                    object.setTasktype(TaskType.GET_RELATIONS);
                    object.setParam("");
                    Generic_Async_Get generic_async = new Generic_Async_Get(this, this, TaskType.GET_RELATIONS);
                    generic_async.execute(object);
                }
                else{
                    CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
                }


            } catch (Exception e) {
                CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
            }

        }

        // Mobile, email and bonafide modes form one if/else-if chain. Each header string is
        // distinct, so at most one of these branches runs, just as with the separate ifs above.
        if(header__.equalsIgnoreCase("Mobile Number")){
            // Create and add LinearLayouts dynamically for each member
            int drawableResourceId = R.drawable.customborder_dialog;
            for (int i = 0; i < rationCards.size(); i++) {
                // Create a new LinearLayout for each member
                innerLayout = new LinearLayout(this);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setBackgroundResource(drawableResourceId);

                // Set margins for the LinearLayout programmatically
                LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                int marginInDp = 5;
                int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);

                innerLayout.setLayoutParams(innerLayoutParams);
                // Create a TextView for the member's name
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); // Set layout_weight for equal division
                textView.setLayoutParams(textViewParams);
                textView.setText(rationCards.get(i).getMemberName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(android.R.color.black));

                final EditText editText = new EditText(this);
                LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                editText.setLayoutParams(editTextParams);
                // Prefilled with the stored mobile number; Save reads this field and overwrites
                // the stored number with its text.
                editText.setText(rationCards.get(i).getMobileNumber());
                editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                editText.setId(i); // Assign a unique ID for each EditText
                editText.setTag(rationCards.get(i).getMemberName());
                editText.setInputType(InputType.TYPE_CLASS_NUMBER); // Input type for digits

                // Use InputFilter to limit the input length to 10 digits
                final InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(10)};
                editText.setFilters(filters);

                // Add the TextView and EditText to the LinearLayout
                innerLayout.addView(textView);
                innerLayout.addView(editText);

                // Add the member layout to the main container
                container.addView(innerLayout);
            }
        }
        else if (header__.equalsIgnoreCase("Verify Email")) {
            // Create and add LinearLayouts dynamically for each member
            int drawableResourceId = R.drawable.customborder_dialog;
            // Email mode builds the same name-plus-field rows as mobile mode, with different input
            // rules.
            for (int i = 0; i < rationCards.size(); i++) {
                // Create a new LinearLayout for each member
                innerLayout = new LinearLayout(this);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setBackgroundResource(drawableResourceId);

                // Set margins for the LinearLayout programmatically
                LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                int marginInDp = 5;
                int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);

                innerLayout.setLayoutParams(innerLayoutParams);
                // Create a TextView for the member's name
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); // Set layout_weight for equal division
                textView.setLayoutParams(textViewParams);
                textView.setText(rationCards.get(i).getMemberName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(android.R.color.black));

                final EditText editText = new EditText(this);
                LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                editText.setLayoutParams(editTextParams);
                // Starts empty rather than showing a stored address, so an address has to be typed
                // for every member before Save accepts the form.
                editText.setText("");
                editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                editText.setId(i); // Assign a unique ID for each EditText
                editText.setTag(rationCards.get(i).getMemberName());
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS); // Input type for email addresses

                // Use InputFilter to limit the input length to 32 characters
                final InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(32)};
                editText.setFilters(filters);

                // Add the TextView and EditText to the LinearLayout
                innerLayout.addView(textView);
                innerLayout.addView(editText);

                // Add the member layout to the main container
                container.addView(innerLayout);
            }
        }
        else if(header__.equalsIgnoreCase("Bonafide Status")) {

            // Create and add LinearLayouts dynamically for each member
            int drawableResourceId = R.drawable.customborder_dialog;
            // Both choices are plain Strings. Save reads each selection as a String and maps "Yes"
            // to true and anything else to false.
            String[] options = {"Yes", "No"}; // Your dropdown options

            for (int i = 0; i < rationCards.size(); i++) {
                // Create a new LinearLayout for each member
                innerLayout = new LinearLayout(this);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setBackgroundResource(drawableResourceId);

                // Set margins for the LinearLayout programmatically
                LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                int marginInDp = 5;
                int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);

                innerLayout.setLayoutParams(innerLayoutParams);

                // Create a TextView for the member's name
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); // Set layout_weight for equal division
                textView.setLayoutParams(textViewParams);
                textView.setText(rationCards.get(i).getMemberName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(android.R.color.black));

                // Create a Spinner for the dropdown
                final SearchableSpinner spinner = new SearchableSpinner(this);
                LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                spinner.setLayoutParams(spinnerParams);

                // Create an ArrayAdapter using the options and a default spinner layout
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, options);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Apply the adapter to the spinner
                spinner.setAdapter(adapter);

                // Set a unique ID and tag for the spinner
                spinner.setId(i);
                spinner.setTag(rationCards.get(i).getMemberName());

                // Add the TextView and Spinner to the LinearLayout
                innerLayout.addView(textView);
                innerLayout.addView(spinner);

                // Add the member layout to the main container
                container.addView(innerLayout);
            }
        }




        // Each mode below follows the same order. A first loop over all rows sets hasEmptyValue
        // and stops at the first bad row. Only if no row is bad does a second loop copy the values
        // into rationCards, put the list in the result and finish. A value is stored only when
        // member i's name equals the row's name or tag, ignoring case; a mismatched pair is
        // skipped without any message.
        save_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Aadhaar save: unlike the other modes, every row is checked instead of stopping
                // at the first bad one, so each invalid field gets its own error mark.
                if(header__.equalsIgnoreCase("Verify Aadhaar")){
                    boolean hasEmptyValue = false;

                    // Iterate through each member's layout and retrieve the TextView and EditText values
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View memberLayout = container.getChildAt(i);

                        if (memberLayout instanceof LinearLayout) {

                            // Takes the card's first child, the three-view row; the authentication
                            // button row at index 1 is never read.
                            LinearLayout innerLayout = (LinearLayout) ((LinearLayout) memberLayout).getChildAt(0);

                            // The three-child check confirms the row shape before the casts below,
                            // so a container child of another shape is skipped.
                            if (innerLayout != null && innerLayout.getChildCount() == 3) {
                                // Retrieve the TextView and EditText from the inner LinearLayout
                                TextView textView = (TextView) innerLayout.getChildAt(0);
                                EditText editText = (EditText) innerLayout.getChildAt(1);

                                String memberName = textView.getText().toString();
                                String aadhaarNumber = editText.getText().toString();

                                // Print the member name and only the last four Aadhaar digits
                                System.out.println("Member Name: " + memberName);
                                // Logs only the last four characters: a 12-digit entry ending in
                                // 9012 logs "XXXXXXXX9012", and an entry shorter than four
                                // characters logs just the mask.
                                System.out.println("Aadhaar Number: XXXXXXXX" + (aadhaarNumber.length() >= 4 ? aadhaarNumber.substring(aadhaarNumber.length() - 4) : ""));

                                // An empty field or any length other than 12 marks the field and
                                // the form as bad. A valid field has any earlier error mark
                                // cleared, so the marks always reflect the latest Save.
                                if(aadhaarNumber.isEmpty()||aadhaarNumber==null||aadhaarNumber.length()!=12){
                                    hasEmptyValue=true;
                                    editText.setError("Please Enter Valid 12 digit Aadhaar Number");
                                }
                                else{
                                    editText.setError(null);
                                }
                            }
                        }
                    }
                    // One summary dialog for the whole form; nothing is stored until every row
                    // holds 12 characters.
                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this,"Please enter the 12 digit Aadhaar Number for all the beneficiaries");
                    }else{
                        // Iterate through each member's layout and retrieve the TextView and EditText values
                        for (int i = 0; i < container.getChildCount(); i++) {
                            View memberLayout = container.getChildAt(i);

                            if (memberLayout instanceof LinearLayout) {

                                LinearLayout innerLayout = (LinearLayout) ((LinearLayout) memberLayout).getChildAt(0);

                                if (innerLayout != null && innerLayout.getChildCount() == 3) {
                                    // Retrieve the TextView and EditText from the inner LinearLayout
                                    TextView textView = (TextView) innerLayout.getChildAt(0);
                                    EditText editText = (EditText) innerLayout.getChildAt(1);

                                    String memberName = textView.getText().toString();
                                    String aadhaarNumber = editText.getText().toString();

                                    // Store the entered number on the matching member
                                    if(rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)){
                                        // Stores the typed number on member i only when that
                                        // member's name matches the row's TextView text.
                                        rationCards.get(i).setAadhaarNumber(aadhaarNumber);
                                    }
                                }
                            }
                        }

                        // The result carries the same list object that was edited, plus the module
                        // id that came in.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                        returnIntent.putExtra("module_id", module_id);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                }

                // Occupation save: each row is scanned for its SearchableSpinner, and the selected
                // OccupationPojo decides whether the row is valid.
                if(header__.equalsIgnoreCase("Verify Occupation")){

                    boolean hasEmptyValue = false;

                    // Iterate through the child views of the container (LinearLayouts)
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View innerLayout = container.getChildAt(i);
                        if (innerLayout instanceof LinearLayout) {
                            // Iterate through the child views of the inner LinearLayout (TextView and Spinner)
                            for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                if (view_ instanceof SearchableSpinner) {
                                    // Get the Spinner, the member name, and the selected ID
                                    SearchableSpinner spinner = (SearchableSpinner) view_;
                                    String memberName = (String) spinner.getTag();
                                    // A spinner with no selected item is not flagged by this
                                    // check; only a selected entry with id 0 stops the save.
                                    if (spinner.getSelectedItem() != null) {
                                        OccupationPojo selectedItem = (OccupationPojo) spinner.getSelectedItem();
                                        int selectedId = selectedItem.getId();
                                        System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                        // A selected ID of 0 means nothing was chosen
                                        if (selectedId == 0) {
                                            hasEmptyValue = true;
                                            break; // Break out of the loop if a spinner with selectedId == 0 is found
                                        }
                                    }
                                }
                            }
                        }

                        // Break out of the outer loop if a spinner with selectedId == 0 is found
                        if (hasEmptyValue) {
                            break;
                        }
                    }

                    if (hasEmptyValue) {
                        // Shown once, at the first row whose selected id is 0; later rows are not
                        // checked.
                        CD.showDialog(DynamicLayoutForms.this,"Please Select Profession");
                    } else {
                        // All spinners have selected non-zero IDs, store the selections
                        if(header__.equalsIgnoreCase("Verify Occupation")){
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View innerLayout = container.getChildAt(i);
                                if (innerLayout instanceof LinearLayout) {
                                    // Iterate through the child views of the inner LinearLayout (TextView and Spinner)
                                    for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                        View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                        if (view_ instanceof SearchableSpinner) {
                                            // Get the Spinner, the member name, and the selected ID
                                            SearchableSpinner spinner = (SearchableSpinner) view_;
                                            String memberName = (String) spinner.getTag();
                                            OccupationPojo selectedItem = (OccupationPojo) spinner.getSelectedItem();
                                            int selectedId = selectedItem.getId();
                                            String occupationName= selectedItem.getProfessionName();

                                            System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                            if(rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)){
                                                // Stores the id as its decimal string, for example
                                                // id 7 becomes "7", together with the display name
                                                // from the same master entry.
                                                rationCards.get(i).setOccupation(Integer.toString(selectedId));
                                                rationCards.get(i).setOccupationName(occupationName);

                                            }
                                        }
                                    }
                                }
                            }
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            returnIntent.putExtra("module_id", module_id);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    }
                }

                // Gender save, same two-pass shape as occupation. With an empty container, such as
                // after a failed or empty master-list fetch, both loops do nothing, and Save
                // returns the unchanged list with RESULT_OK.
                if(header__.equalsIgnoreCase("Gender")){
                    boolean hasEmptyValue = false;

                    // Iterate through the child views of the container (LinearLayouts)
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View innerLayout = container.getChildAt(i);
                        if (innerLayout instanceof LinearLayout) {
                            // Iterate through the child views of the inner LinearLayout (TextView and Spinner)
                            for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                if (view_ instanceof SearchableSpinner) {
                                    // Get the Spinner, the member name, and the selected ID
                                    SearchableSpinner spinner = (SearchableSpinner) view_;
                                    String memberName = (String) spinner.getTag();
                                    // As in occupation mode, a spinner without a selection is
                                    // passed over here, and only an id of 0 marks the form as bad.
                                    if (spinner.getSelectedItem() != null) {
                                        GenderPojo selectedItem = (GenderPojo) spinner.getSelectedItem();
                                        int selectedId = selectedItem.getId();
                                        System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                        // A selected ID of 0 means nothing was chosen
                                        if (selectedId == 0) {
                                            hasEmptyValue = true;
                                            break; // Break out of the loop if a spinner with selectedId == 0 is found
                                        }
                                    }
                                }
                            }
                        }

                        // Break out of the outer loop if a spinner with selectedId == 0 is found
                        if (hasEmptyValue) {
                            break;
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this,"Please Select Gender");
                    } else {

                        // All spinners have selected non-zero IDs, store the selections
                        if(header__.equalsIgnoreCase("Gender")){
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View innerLayout = container.getChildAt(i);
                                if (innerLayout instanceof LinearLayout) {
                                    // Iterate through the child views of the inner LinearLayout (TextView and Spinner)
                                    for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                        View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                        if (view_ instanceof SearchableSpinner) {
                                            // Get the Spinner, the member name, and the selected ID
                                            SearchableSpinner spinner = (SearchableSpinner) view_;
                                            String memberName = (String) spinner.getTag();
                                            GenderPojo selectedItem = (GenderPojo) spinner.getSelectedItem();
                                            int selectedId = selectedItem.getId();
                                            // The gender's display name is stored next to its id,
                                            // so the caller gets both without a second lookup.
                                            String GenderName= selectedItem.getGenderName();

                                            System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                            if(rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)){
                                                rationCards.get(i).setGender(Integer.toString(selectedId));
                                                rationCards.get(i).setGenderName(GenderName);

                                            }
                                        }
                                    }
                                }
                            }
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(Activity.RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();
                        }

                    }
                }

                // Bonafide save: the spinner holds only the two Strings "Yes" and "No", so there
                // is no placeholder entry whose id could mark a row as empty.
                if(header__.equalsIgnoreCase("Bonafide Status")){
                    boolean hasEmptyValue = false;

                    // Iterate through the child views of the container (LinearLayouts)
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View innerLayout = container.getChildAt(i);
                        if (innerLayout instanceof LinearLayout) {
                            // Iterate through the child views of the inner LinearLayout (TextView and Spinner)
                            for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                if (view_ instanceof SearchableSpinner) {
                                    // Get the Spinner, the member name, and the selected value
                                    SearchableSpinner spinner = (SearchableSpinner) view_;
                                    String memberName = (String) spinner.getTag();
                                    if (spinner.getSelectedItem() != null) {
                                        String selectedItem = (String) spinner.getSelectedItem();
                                        System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedItem);

                                        // Reached only after the null test just above has passed.
                                        if (selectedItem == null) {
                                            hasEmptyValue = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (hasEmptyValue) {
                            break;
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this,"Please Select Bonafide Staus");
                    } else {

                        // Store the selected bonafide status for each member
                        if(header__.equalsIgnoreCase("Bonafide Status")){
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View innerLayout = container.getChildAt(i);
                                if (innerLayout instanceof LinearLayout) {
                                    // Iterate through the child views of the inner LinearLayout (TextView and Spinner)
                                    for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                        View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                        if (view_ instanceof SearchableSpinner) {
                                            // Get the Spinner, the member name, and the selected value
                                            SearchableSpinner spinner = (SearchableSpinner) view_;
                                            String memberName = (String) spinner.getTag();
                                            String selectedItem= (String) spinner.getSelectedItem();

                                            System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedItem);

                                            if(rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)){
                                                // Maps the choice to a boolean: "Yes" in any case
                                                // gives true, and any other selection gives false.
                                                if(selectedItem.equalsIgnoreCase("Yes")){
                                                    rationCards.get(i).setBonafide(true);
                                                }else{
                                                    rationCards.get(i).setBonafide(false);
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(Activity.RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();
                        }

                    }
                }

                // Qualification save, same two-pass shape: an id of 0 rejects the form, and
                // otherwise each member receives the id and the name of the chosen qualification.
                if(header__.equalsIgnoreCase("Verify Educational Qualification")){
                    boolean hasEmptyValue = false;

                    // Iterate through the child views of the container (LinearLayouts)
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View innerLayout = container.getChildAt(i);
                        if (innerLayout instanceof LinearLayout) {
                            // Iterate through the child views of the inner LinearLayout (TextView and Spinner)
                            for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                if (view_ instanceof SearchableSpinner) {
                                    // Get the Spinner, the member name, and the selected ID
                                    SearchableSpinner spinner = (SearchableSpinner) view_;
                                    String memberName = (String) spinner.getTag();
                                    if (spinner.getSelectedItem() != null) {
                                        EducationQualificationPojo selectedItem = (EducationQualificationPojo) spinner.getSelectedItem();
                                        int selectedId = selectedItem.getId();
                                        System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                        // A selected ID of 0 means nothing was chosen
                                        if (selectedId == 0) {
                                            hasEmptyValue = true;
                                            break; // Break out of the loop if a spinner with selectedId == 0 is found
                                        }
                                    }
                                }
                            }
                        }

                        // Break out of the outer loop if a spinner with selectedId == 0 is found
                        if (hasEmptyValue) {
                            break;
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this,"Please Select Education Qualification");
                    } else {

                        // All spinners have selected non-zero IDs, store the selections
                        if(header__.equalsIgnoreCase("Verify Educational Qualification")){
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View innerLayout = container.getChildAt(i);
                                if (innerLayout instanceof LinearLayout) {
                                    // Iterate through the child views of the inner LinearLayout (TextView and Spinner)
                                    for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                        View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                        if (view_ instanceof SearchableSpinner) {
                                            // Get the Spinner, the member name, and the selected ID
                                            SearchableSpinner spinner = (SearchableSpinner) view_;
                                            String memberName = (String) spinner.getTag();
                                            EducationQualificationPojo selectedItem = (EducationQualificationPojo) spinner.getSelectedItem();
                                            int selectedId = selectedItem.getId();
                                            // The name stored is the Hindi form, taken from
                                            // getEducationQualificationHindi.
                                            String QualificationName=selectedItem.getEducationQualificationHindi();

                                            System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                            if(rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)){
                                                rationCards.get(i).setQualification(Integer.toString(selectedId));
                                                rationCards.get(i).setQualificationName(QualificationName);

                                            }
                                        }
                                    }
                                }
                            }
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(Activity.RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();
                        }

                    }
                }

                // Relations mode nests deeper. Each container child is an item layout holding one
                // vertical content layout, whose children are, by index, 0 the name TextView, 1
                // the relation row, 2 the relative-name row and 3 the hidden free-text row. The
                // indexes read here must match the addView order in the GET_RELATIONS branch of
                // onTaskCompleted.
                if (header__.equalsIgnoreCase("Verify Relations")) {
                    boolean hasEmptyValue = false;

                    // Iterate through the child views of the container (LinearLayouts)
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View innerLayout = container.getChildAt(i);

                        if (innerLayout instanceof LinearLayout) {
                            // Iterate through the child views of the item layout (the vertical content layout)
                            for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                View view_ = ((LinearLayout) innerLayout).getChildAt(j);

                                // Only the content layout is a LinearLayout child of the item
                                // layout, so this branch runs once per member.
                                if (view_ instanceof LinearLayout) {
                                    LinearLayout contentLayout = (LinearLayout) view_;
                                    TextView nameTextView = (TextView) contentLayout.getChildAt(0);
                                    // The name is read from the tag, which was set to the member
                                    // name when the row was built.
                                    String memberName = nameTextView.getTag().toString();
                                    // The relative name row is the third child, its spinner the second view in it
                                    LinearLayout linearLayout2= (LinearLayout)contentLayout.getChildAt(2);
                                    // Index 1 inside the relative-name row is its spinner; index 0
                                    // is the "Name of Relative" label.
                                    SearchableSpinner spinnerRelativeName = (SearchableSpinner) linearLayout2.getChildAt(1);
                                    RationCardObject selectedItem = (RationCardObject) spinnerRelativeName.getSelectedItem();
                                    // The toString() text of the selected relative entry is what
                                    // the checks below compare with "-" and with
                                    // Econstants.NotInList.
                                    String selectedRelativeName = selectedItem.toString();

                                    // The relation row is the second child, its spinner the second view in it
                                    LinearLayout innerLayout_relations = (LinearLayout) contentLayout.getChildAt(1);
                                    // Index 1 inside the relation row is its spinner; index 0 is
                                    // the "Relation " label.
                                    SearchableSpinner spinnerRelativeRelation = (SearchableSpinner) innerLayout_relations.getChildAt(1);
                                    RelationsPojo selectedItem_relations = (RelationsPojo) spinnerRelativeRelation.getSelectedItem();
                                    String selectedRelationsName = selectedItem_relations.toString();

                                    System.out.println(memberName+" "+selectedRelativeName+" "+selectedItem_relations.getId()+" "+selectedRelationsName);

                                    // The hidden relative name row is the fourth child, its EditText the second view in it
                                    LinearLayout linearLayout_3= (LinearLayout)contentLayout.getChildAt(3);
                                    // The free-text field is read whether or not its row is
                                    // visible, but it is used only when NotInList is selected.
                                    EditText editTextRelativeName = (EditText) linearLayout_3.getChildAt(1);
                                    String enteredRelativeName = editTextRelativeName.getText().toString().trim();

                                    // "-" means no relative was selected
                                    if (selectedRelativeName.equalsIgnoreCase("-")) {
                                        // The "-" entry is placed first in every relative list as
                                        // the empty choice, so a row left at it fails validation.
                                        hasEmptyValue = true;
                                        break; // Break out of the loop if a spinner with invalid selection is found
                                    }
                                    // If selectedRelativeName is "NotInList", check the EditText for non-empty data
                                    else if (selectedRelativeName.equalsIgnoreCase(Econstants.NotInList)) {
                                        // Free-text relative: the row needs both a typed name,
                                        // trimmed, and a relation whose id is non-zero.
                                        if (enteredRelativeName.isEmpty() || selectedItem_relations.getId() == 0) {
                                            hasEmptyValue = true;
                                            break; // Break out of the loop if EditText is empty
                                        }
                                        // Values are written into rationCards while the validation
                                        // loop is still running. When a later row fails, the
                                        // members before it have already been updated, even though
                                        // no result is returned.
                                        if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {
                                            // The relative id is "0" here because there is no
                                            // listed member to point at.
                                            rationCards.get(i).setRelativeId("0");
                                            rationCards.get(i).setRelativeNme(enteredRelativeName);
                                            // The relation is stored both as its Hindi name and,
                                            // on the next line, as its id in string form.
                                            rationCards.get(i).setRelationName(selectedItem_relations.getRelationNameHindi());

                                            rationCards.get(i).setRelationId(Integer.toString(selectedItem_relations.getId()));

                                            System.out.println(memberName + " " + selectedRelativeName + " " + selectedItem_relations.getId() + " " + selectedRelationsName);
                                        }
                                    } else {
                                        // If selectedRelativeName is not "NotInList", check the selected relation and relative
                                        if (selectedItem_relations.getId() == 0 || selectedItem.getMemberName().isEmpty()) {
                                            // Listed relative: the row needs a relation whose id
                                            // is non-zero and a non-empty member name on the
                                            // chosen entry.
                                            hasEmptyValue = true;
                                            break; // Break out of the loop if an invalid selection is found
                                        }
                                        else{
                                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {
                                                // The chosen member's Aadhaar number serves as the
                                                // relative id, so that member's number at this point
                                                // is what gets linked.
                                                rationCards.get(i).setRelativeId(selectedItem.getAadhaarNumber());
                                                rationCards.get(i).setRelativeNme(selectedItem.getMemberName());
                                                rationCards.get(i).setRelationName(selectedItem_relations.getRelationNameHindi());

                                                rationCards.get(i).setRelationId(Integer.toString(selectedItem_relations.getId()));
                                                System.out.println(memberName + " " + selectedRelativeName + " " + selectedItem_relations.getId() + " " + selectedRelationsName);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // Break out of the outer loop if a spinner with invalid selection is found
                        if (hasEmptyValue) {
                            break;
                        }
                    }

                    // One message covers every relations failure: the "-" entry, a missing
                    // free-text name, or a relation with id 0.
                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this,"Please Select and fill all the Fields");
                    } else {
                        // All spinners have selected valid choices and EditTexts have valid data
                        if (header__.equalsIgnoreCase("Verify Relations")) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(Activity.RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();
                        }
                    }
                }

                // Date save: every TextView in a row is checked, the name as well as the date, so
                // a member with an empty name also fails. This mode has no placeholder, so a date
                // shown from the stored value passes as it is.
                if(header__.equalsIgnoreCase("Date of Birth")){
                    boolean hasEmptyValue = false;

                    // Iterate through the child views of the container (LinearLayouts)
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View innerLayout = container.getChildAt(i);
                        if (innerLayout instanceof LinearLayout) {
                            // Iterate through the child views of the inner LinearLayout (name and date TextViews)
                            for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                if (view_ instanceof TextView) {
                                    TextView editText = (TextView) view_;
                                    String memberName = (String) editText.getTag();
                                    String text = editText.getText().toString();

                                    // Check that a value was entered
                                    if (text == null || text.trim().isEmpty()) {
                                        // Empty or whitespace-only text stops the check at the
                                        // first such view.
                                        hasEmptyValue = true;
                                        break; // Break out of the loop if an empty value is found
                                    }
                                }
                            }
                        }

                        // Break out of the outer loop if an empty value is found
                        if (hasEmptyValue) {
                            break;
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this,"Please enter Date of Birth");
                    } else {
                        // All dates are filled in, store them
                        if(header__.equalsIgnoreCase("Date of Birth")){
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View innerLayout = container.getChildAt(i);
                                if (innerLayout instanceof LinearLayout) {
                                    // Iterate through the child views of the inner LinearLayout (name and date TextViews)
                                    for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                        View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                        if (view_ instanceof TextView) {
                                            TextView editText = (TextView) view_;
                                            String memberName = (String) editText.getTag();
                                            String text = editText.getText().toString();

                                            // The name TextView has no tag, so memberName is null
                                            // for it and equalsIgnoreCase(null) returns false.
                                            // Only the date TextView, tagged with the member name,
                                            // is stored.
                                            if(rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)){
                                                rationCards.get(i).setDateOfBirth(text);
                                            }
                                        }
                                    }
                                }
                            }
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            returnIntent.putExtra("module_id", module_id);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    }
                }

                // Mobile save: only the EditText in each row is checked; the name TextView is
                // ignored by the instanceof test.
                if(header__.equalsIgnoreCase("Mobile Number")){
                    boolean hasEmptyValue = false;

                    // Iterate through the child views of the container (LinearLayouts)
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View innerLayout = container.getChildAt(i);
                        if (innerLayout instanceof LinearLayout) {
                            // Iterate through the child views of the inner LinearLayout (TextView and EditText)
                            for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                if (view_ instanceof EditText) {
                                    EditText editText = (EditText) view_;
                                    String memberName = (String) editText.getTag();
                                    String text = editText.getText().toString();

                                    // Check that a 10 digit number was entered
                                    if (text == null || text.trim().isEmpty()||text.length()!=10) {
                                        // The untrimmed text must be exactly 10 characters long,
                                        // so an empty field or a 9-character entry fails.
                                        hasEmptyValue = true;
                                        break; // Break out of the loop if an invalid value is found
                                    }
                                }
                            }
                        }

                        // Break out of the outer loop if an invalid value is found
                        if (hasEmptyValue) {
                            break;
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this,"Please enter vaild 10 digit Mobile Number for all the beneficiaries");
                    } else {
                        // All numbers are valid, store them
                        if(header__.equalsIgnoreCase("Mobile Number")){
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View innerLayout = container.getChildAt(i);
                                if (innerLayout instanceof LinearLayout) {
                                    // Iterate through the child views of the inner LinearLayout (TextView and EditText)
                                    for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                        View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                        if (view_ instanceof EditText) {
                                            EditText editText = (EditText) view_;
                                            String memberName = (String) editText.getTag();
                                            String text = editText.getText().toString();

                                            if(rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)){
                                                rationCards.get(i).setMobileNumber(text);
                                            }
                                        }
                                    }
                                }
                            }
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(Activity.RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();
                        }

                    }
                }

                // Email save: only a non-empty field is required. No address format is checked, so
                // a placeholder such as NOT AVAILABLE, which the message below asks for, is
                // accepted.
                if(header__.equalsIgnoreCase("Verify Email")){
                    boolean hasEmptyValue = false;

                    // Iterate through the child views of the container (LinearLayouts)
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View innerLayout = container.getChildAt(i);
                        if (innerLayout instanceof LinearLayout) {
                            // Iterate through the child views of the inner LinearLayout (TextView and EditText)
                            for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                if (view_ instanceof EditText) {
                                    EditText editText = (EditText) view_;
                                    String memberName = (String) editText.getTag();
                                    String text = editText.getText().toString();

                                    // Check that a value was entered
                                    if (text == null || text.trim().isEmpty()) {
                                        hasEmptyValue = true;
                                        break; // Break out of the loop if an empty value is found
                                    }
                                }
                            }
                        }

                        // Break out of the outer loop if an empty value is found
                        if (hasEmptyValue) {
                            break;
                        }
                    }

                    if (hasEmptyValue) {
                        // Shown when any member's field is empty or whitespace only; the message
                        // also asks for a placeholder when there is no address.
                        CD.showDialog(DynamicLayoutForms.this,"Please enter the Email Address for all the beneficiaries. (In case the beneficiary does not have Email Address, kindly input NOT AVAILABLE) ");
                    } else {
                        // All addresses are filled in, store them
                        if(header__.equalsIgnoreCase("Verify Email")){
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View innerLayout = container.getChildAt(i);
                                if (innerLayout instanceof LinearLayout) {
                                    // Iterate through the child views of the inner LinearLayout (TextView and EditText)
                                    for (int j = 0; j < ((LinearLayout) innerLayout).getChildCount(); j++) {
                                        View view_ = ((LinearLayout) innerLayout).getChildAt(j);
                                        if (view_ instanceof EditText) {
                                            EditText editText = (EditText) view_;
                                            String memberName = (String) editText.getTag();
                                            String text = editText.getText().toString();

                                            if(rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)){
                                                rationCards.get(i).setEmailAddress(text);
                                            }
                                        }
                                    }
                                }
                            }

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(Activity.RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();
                        }
                    }
                }

            }
        });




    }

    /**
     * Handles the return from AadhaarAuthenticationActivity: only request 310 with RESULT_OK is
     * processed, so a cancelled return changes nothing. It updates the member whose name matches
     * the returned "tag", then refreshes the status icon and lock state of every Aadhaar row from
     * rationCards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The data null test below means a RESULT_OK with no Intent changes nothing either.
        if (requestCode == 310 && resultCode == RESULT_OK) {
            // Handle the result from AadhaarAuthenticationActivity
            if (data != null) {
                // Extract data from 'data' Intent


                String kycResData = data.getStringExtra("ekycData");
                // The authenticated number; it is only shown in the field here and reaches
                // rationCards when Save reads the field.
                String aadhaarnumber_ = data.getStringExtra("aadhaarnumber");
                List<RationCardObject> rationCardObjects = (List<RationCardObject>) data.getSerializableExtra("rationCards");
                String tag_ = data.getStringExtra("tag");
                String filePath = data.getStringExtra("docPath");
                String fileName = data.getStringExtra("docName");


                // Iterate through the child views of the container (LinearLayouts)
                for (int i = 0; i < container.getChildCount(); i++) {
                    View memberLayout = container.getChildAt(i);

                    if (memberLayout instanceof LinearLayout) {
                        // Iterate through the child views of the inner LinearLayout (TextView, EditText, and Button)
                        LinearLayout innerLayout = (LinearLayout) ((LinearLayout) memberLayout).getChildAt(0);

                        // The same three-child row test as in Save; the authentication button row
                        // is skipped.
                        if (innerLayout != null && innerLayout.getChildCount() == 3) {

                            // Retrieve the TextView and EditText from the inner LinearLayout
                            TextView textView = (TextView) innerLayout.getChildAt(0);
                            EditText editText = (EditText) innerLayout.getChildAt(1);
                            Button button = (Button) innerLayout.getChildAt(2);

                            String memberName = textView.getText().toString();
                            String aadhaarNumber = editText.getText().toString();

                            // Update the eKYC data and status for the authenticated member
                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(tag_)) {
                                // Matches by name against the returned tag, ignoring case, so two
                                // members with the same name would both receive this result. The
                                // eKYC payload is stored whether it is empty or not.
                                rationCards.get(i).setKycResData(kycResData);

                                // An empty payload marks the member "eKyc Not Compliant" and any
                                // non-empty payload "eKyc Compliant"; the "ekycData" extra must be
                                // present for this test.
                                if(kycResData.isEmpty()||kycResData.equalsIgnoreCase("")){
                                    rationCards.get(i).setEkycStatus("eKyc Not Compliant");
                                }else{
                                    rationCards.get(i).setEkycStatus("eKyc Compliant");
                                }

                                // The proof document path and name are stored together with the
                                // status, from the "docPath" and "docName" extras.
                                rationCards.get(i).setAadhaarProofDocumentPath(filePath);
                                rationCards.get(i).setAadhaarProofDocumentName(fileName);


                                // Shows the authenticated number in the field and locks it; the
                                // lock is then confirmed or lifted by the status check below.
                                editText.setText(aadhaarnumber_);


                                editText.setEnabled(false);


                                editText.setTextColor(Color.BLUE);
                            }

                            // Runs for every row, not only the matched one, so each icon and lock
                            // state follows that member's current status.
                            if(rationCards.get(i).getEkycStatus().equalsIgnoreCase("eKyc Compliant")){
                                button.setBackgroundResource(R.drawable.check);
                                editText.setEnabled(false); // Disable the EditText if eKYC is compliant
                            }
                            else{
                                button.setBackgroundResource(R.drawable.not);
                                editText.setEnabled(true);
                            }
                        }
                    }
                }

            }
        }
    }


    /**
     * Receives the master-list responses from Generic_Async_Get. Each branch is chosen by taskType
     * and builds one row per member into the container. Each branch reads the member list again
     * from the launching Intent into a local that shadows the field, so the row names come from
     * that list while Save stores into the field's list; both come from the same "rationcards"
     * extra.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

        // Occupation rows: the member name next to a searchable spinner over the shared occupation
        // list.
        if(TaskType.GET_Occupation == taskType){
            Intent intent = getIntent();
            List<RationCardObject> rationCards =(List<RationCardObject>) intent.getSerializableExtra("rationcards");
            SuccessResponse successResponse=null;
            System.out.println(result.toString());
            // The response code is compared as the string "200". Any other code, or a status other
            // than "OK" in the parsed body, shows a dialog and builds no rows.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    rationCardObjects = JsonParse.parseOccupation(result.getResponse());
                    // An empty master list builds no rows and shows "No Data Found", so a later
                    // Save finds an empty container.
                    if (rationCardObjects.size() > 0) {

                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        int drawableResourceId = R.drawable.customborder_dialog;
                        for(int i=0;i<rationCards.size();i++) {

                            innerLayout=new LinearLayout(this);
                            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                            innerLayout.setBackgroundResource(drawableResourceId);

                            // Set margins for the LinearLayout programmatically
                            LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            int marginInDp = 5;
                            int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                            innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);

                            innerLayout.setLayoutParams(innerLayoutParams);
                            // Create a TextView for the member's name
                            TextView textView = new TextView(this);
                            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); // Set layout_weight for equal division
                            textView.setLayoutParams(textViewParams);
                            textView.setText(rationCards.get(i).getMemberName());
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(getResources().getColor(android.R.color.black));

                            final SearchableSpinner spinner = new SearchableSpinner(this);
                            // The spinner takes an equal width share by weight 1 and has a fixed
                            // height of 150 px.
                            LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                                    0, 150, 1);
                            spinner.setLayoutParams(editTextParams);
                            spinner.setTag(rationCards.get(i).getMemberName());

                            // Create the occupation adapter for the spinner
                            GenericAdapterOccupation adapter = new GenericAdapterOccupation(this, android.R.layout.simple_spinner_item, rationCardObjects);
                            // Every row gets its own adapter, but all of them wrap the same
                            // occupation list.
                            spinner.setAdapter(adapter);

                            // Set a listener to handle item selections in the spinner
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                    // The listener only logs the selected id; Save reads the
                                    // selection directly from the spinner instead.
                                    OccupationPojo selectedItem = adapter.getItem(position);

                                    // Print the selected item's id
                                    System.out.println(selectedItem.getId());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parentView) {
                                    // Do nothing
                                }
                            });

                            // Add the TextView and Spinner to the LinearLayout
                            innerLayout.addView(textView);
                            innerLayout.addView(spinner);

                            // Add the member layout to the main container
                            container.addView(innerLayout);
                        }


                    }
                    else {
                        CD.showDialog(this,"No Data Found");
                    }

                } else {
                    CD.showDialog(this,successResponse.getMessage());
                }
            } else {
                CD.showDialog(this,"Something Bad happened . Please try again.");
            }
        } if(TaskType.GET_QUALIFICATION == taskType){
            // These branches are separate ifs rather than else-ifs, but taskType holds one value,
            // so only one branch runs per response. Qualification rows use the same layout as
            // occupation rows.
            Intent intent = getIntent();
            List<RationCardObject> rationCards =(List<RationCardObject>) intent.getSerializableExtra("rationcards");
            SuccessResponse successResponse=null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    qyalifications = JsonParse.parseQualification(result.getResponse());
                    if (qyalifications.size() > 0) {

                        Log.e("Markers Size", String.valueOf(qyalifications.size()));
                        Log.e("Reports Data", qyalifications.toString());
                        int drawableResourceId = R.drawable.customborder_dialog;
                        for(int i=0;i<rationCards.size();i++) {

                            innerLayout=new LinearLayout(this);
                            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                            innerLayout.setBackgroundResource(drawableResourceId);
                            LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            int marginInDp = 5;
                            int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                            innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);

                            innerLayout.setLayoutParams(innerLayoutParams);

                            // Create a TextView for the member's name
                            TextView textView = new TextView(this);
                            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); // Set layout_weight for equal division
                            textView.setLayoutParams(textViewParams);
                            textView.setText(rationCards.get(i).getMemberName());
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(getResources().getColor(android.R.color.black));

                            final SearchableSpinner spinner = new SearchableSpinner(this);
                            LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                                    0, 150, 1);
                            spinner.setLayoutParams(editTextParams);
                            spinner.setTag(rationCards.get(i).getMemberName());

                            // Create the qualification adapter for the spinner
                            GenericAdapterQualifications adapter = new GenericAdapterQualifications(this, android.R.layout.simple_spinner_item, qyalifications);
                            spinner.setAdapter(adapter);

                            // Set a listener to handle item selections in the spinner
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                    EducationQualificationPojo selectedItem = adapter.getItem(position);

                                    // Print the selected item's id
                                    System.out.println(selectedItem.getId());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parentView) {
                                    // Do nothing
                                }
                            });

                            // Add the TextView and Spinner to the LinearLayout
                            innerLayout.addView(textView);
                            innerLayout.addView(spinner);

                            // Add the member layout to the main container
                            container.addView(innerLayout);



                        }


                    }
                    else {
                        CD.showDialog(this,"No Data Found");
                    }

                } else {
                    CD.showDialog(this,successResponse.getMessage());
                }
            } else {
                CD.showDialog(this,"Something Bad happened . Please try again.");
            }
        } if(TaskType.GET_GENDER == taskType){
            // Gender rows: same layout and response checks as the occupation branch, with the
            // shared gender list behind every spinner.
            Intent intent = getIntent();
            List<RationCardObject> rationCards =(List<RationCardObject>) intent.getSerializableExtra("rationcards");
            SuccessResponse successResponse=null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    genders = JsonParse.parseGenders(result.getResponse());
                    if (genders.size() > 0) {

                        Log.e("Markers Size", String.valueOf(genders.size()));
                        Log.e("Reports Data", genders.toString());
                        int drawableResourceId = R.drawable.customborder_dialog;
                        for(int i=0;i<rationCards.size();i++) {

                            innerLayout=new LinearLayout(this);
                            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                            innerLayout.setBackgroundResource(drawableResourceId);

                            // Set margins for the LinearLayout programmatically
                            LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            int marginInDp = 5;
                            int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                            innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);

                            innerLayout.setLayoutParams(innerLayoutParams);

                            // Create a TextView for the member's name
                            TextView textView = new TextView(this);
                            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); // Set layout_weight for equal division
                            textView.setLayoutParams(textViewParams);
                            textView.setText(rationCards.get(i).getMemberName());
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(getResources().getColor(android.R.color.black));

                            final SearchableSpinner spinner = new SearchableSpinner(this);
                            LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                                    0, 150, 1);
                            spinner.setLayoutParams(editTextParams);
                            spinner.setTag(rationCards.get(i).getMemberName());

                            // Create the gender adapter for the spinner
                            GenericAdapterGender adapter = new GenericAdapterGender(this, android.R.layout.simple_spinner_item, genders);
                            spinner.setAdapter(adapter);

                            // Set a listener to handle item selections in the spinner
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                    GenderPojo selectedItem = adapter.getItem(position);

                                    // Print the selected item's id
                                    System.out.println(selectedItem.getId());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parentView) {
                                    // Do nothing
                                }
                            });

                            // Add the TextView and Spinner to the LinearLayout
                            innerLayout.addView(textView);
                            innerLayout.addView(spinner);

                            // Add the member layout to the main container
                            container.addView(innerLayout);

                        }


                    }
                    else {
                        CD.showDialog(this,"No Data Found");
                    }

                } else {
                    CD.showDialog(this,successResponse.getMessage());
                }
            } else {
                CD.showDialog(this,"Something Bad happened . Please try again.");
            }
        } if(TaskType.GET_RELATIONS == taskType){
            // Relations rows are the most complex: each member gets a relation spinner, a relative
            // spinner and a hidden free-text row for a relative who is not listed.
            Intent intent = getIntent();
            List<RationCardObject> rationCards =(List<RationCardObject>) intent.getSerializableExtra("rationcards");

            // Builds the relative choices: a "-" entry first, then the members, then a NotInList
            // entry last. For example, 3 members give 5 entries, with "-" at position 0 and
            // NotInList at position 4. This list is built before the response code is checked.
            List<RationCardObject> rationCardsRelations = new ArrayList<>();

            // Add elements from the intent list to the new list
            rationCardsRelations.addAll(rationCards);

            // Add the dash element at the start
            RationCardObject rationCardObjectDash = new RationCardObject();
            rationCardObjectDash.setMemberName("-");
            // The marker entries have only a member name set, so the Aadhaar number that Save
            // would take as relative id is not set on them; Save handles both markers before
            // reaching that step.
            rationCardsRelations.add(0, rationCardObjectDash);

            // Add the "not in list" element at the end
            RationCardObject rationCardObjectNotInList = new RationCardObject();
            rationCardObjectNotInList.setMemberName(Econstants.NotInList);
            // Selecting this entry shows the free-text row, and Save then stores the typed name
            // with relative id "0".
            rationCardsRelations.add(rationCardObjectNotInList);

            System.out.println("Ration Cards: "+rationCards.size());
            System.out.println("New Ration Cards: "+rationCardsRelations.size());

            SuccessResponse successResponse=null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    reolationsList = JsonParse.parseRelations(result.getResponse());
                    if (reolationsList.size() > 0) {

                        Log.e("Markers Size", String.valueOf(reolationsList.size()));
                        Log.e("Reports Data", reolationsList.toString());
                        int drawableResourceId = R.drawable.customborder_dialog;
                        // The rows are built from the Intent list, so the member order matches the
                        // field list that Save indexes.
                        for (int i = 0; i < rationCards.size(); i++) {
                            // Create a new LinearLayout for each member
                            LinearLayout itemLayout = new LinearLayout(this);
                            itemLayout.setBackgroundResource(drawableResourceId);
                            LinearLayout.LayoutParams itemLayoutParams =
                                    new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                            int dpValue = 5; // margin in dips
                            float d = getResources().getDisplayMetrics().density;
                            int margin = (int) (dpValue * d); // margin in pixels
                            // Only top and bottom margins, 5 dp each converted to pixels, so these
                            // cards span the full width, unlike the rows in the other modes.
                            itemLayoutParams.setMargins(0, margin, 0, margin); // Set margins
                            itemLayout.setLayoutParams(itemLayoutParams);
                            itemLayout.setOrientation(LinearLayout.HORIZONTAL);

                            // Create a vertical LinearLayout for the member's content
                            LinearLayout contentLayout = new LinearLayout(this);
                            // The content layout fills the item layout by weight 1; Save expects
                            // it to be the only LinearLayout child of the item layout.
                            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)); // Set layout_weight for equal division
                            contentLayout.setOrientation(LinearLayout.VERTICAL);

                            // Member name shown at the top of the content layout
                            TextView nameTextView = new TextView(this);
                            nameTextView.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            nameTextView.setText(rationCards.get(i).getMemberName());
                            // Save reads the member name from this tag, not from the displayed
                            // text.
                            nameTextView.setTag(rationCards.get(i).getMemberName());
                            nameTextView.setGravity(Gravity.CENTER);
                            nameTextView.setTextColor(getResources().getColor(android.R.color.black));

                            // This local shadows the innerLayout field and holds the relative-name
                            // row, which becomes child 2 of the content layout.
                            LinearLayout innerLayout = new LinearLayout(this);
                            innerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            innerLayout.setOrientation(LinearLayout.HORIZONTAL);

                            TextView textView = new TextView(this);
                            textView.setLayoutParams(new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1f));
                            textView.setText("Name of Relative");
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(getResources().getColor(android.R.color.black));
                            final SearchableSpinner spinner_relative_name = new SearchableSpinner(this);
                            spinner_relative_name.setLayoutParams(new LinearLayout.LayoutParams(
                                    0,
                                    150,
                                    1f));
                            spinner_relative_name.setTag(rationCards.get(i).getMemberName());
                            // Every row's relative list contains all members, including the member
                            // of that row.
                            final GenericAdapter adapter_relations = new GenericAdapter(this, android.R.layout.simple_spinner_item, rationCardsRelations
                            );
                            spinner_relative_name.setAdapter(adapter_relations);

                            //Hidden Layout Relatives Name Starts
                            LinearLayout innerLayout_relativeName = new LinearLayout(this);
                            innerLayout_relativeName.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            innerLayout_relativeName.setOrientation(LinearLayout.HORIZONTAL);
                            // The free-text row starts hidden; the relative spinner's listener
                            // shows it only while NotInList is selected.
                            innerLayout_relativeName.setVisibility(View.GONE);

                            TextView textViewRelativeName = new TextView(this);
                            textViewRelativeName.setLayoutParams(new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1f));
                            textViewRelativeName.setText("Enter Relative Name");
                            textViewRelativeName.setGravity(Gravity.CENTER);
                            textViewRelativeName.setTextColor(getResources().getColor(android.R.color.black));

                            // No input type or length filter is set, so any text is accepted as
                            // the relative's name.
                            final EditText editText = new EditText(this);
                            LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                            editText.setLayoutParams(editTextParams);
                            editText.setText("");
                            editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                            editText.setId(i);
                            //Hidden Layout Relatives Name Ends




                            // Add views to the inner LinearLayout
                            innerLayout.addView(textView);
                            innerLayout.addView(spinner_relative_name);

                            innerLayout_relativeName.addView(textViewRelativeName);
                            innerLayout_relativeName.addView(editText);

//---------------------------Relation Starts--------------------------------------

                            LinearLayout innerLayout_relations = new LinearLayout(this);
                            innerLayout_relations.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            innerLayout_relations.setOrientation(LinearLayout.HORIZONTAL);

                            final TextView textViewRelations = new TextView(this);
                            textViewRelations.setLayoutParams(new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1f));
                            textViewRelations.setText("Relation ");
                            textViewRelations.setGravity(Gravity.CENTER);
                            textViewRelations.setTextColor(getResources().getColor(android.R.color.black));
                            final SearchableSpinner spinner_relative_relation = new SearchableSpinner(this);
                            spinner_relative_relation.setLayoutParams(new LinearLayout.LayoutParams(
                                    0,
                                    150,
                                    1f));
                            spinner_relative_relation.setTag(rationCards.get(i).getMemberName());
                            // Every row gets its own adapter over the shared relation list; Save
                            // rejects an entry whose id is 0.
                            final GenericAdapterRelations occupation = new GenericAdapterRelations(this, android.R.layout.simple_spinner_item, reolationsList);
                            spinner_relative_relation.setAdapter(occupation);

                            // Set a listener to handle item selections in the spinner
                            spinner_relative_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                    RelationsPojo selectedItem = occupation.getItem(position);

                                    // Print the selected item's id
                                    System.out.println("Relation:- "+selectedItem.getId());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parentView) {
                                    // Do nothing
                                }
                            });

                            // Toggles the free-text row: it becomes visible when the selected
                            // entry's member name equals Econstants.NotInList and hidden
                            // otherwise. Hiding the row does not clear the typed text, but Save
                            // reads that text only when NotInList is selected.
                            spinner_relative_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                                    RationCardObject selectedItem = adapter_relations.getItem(position);

                                    System.out.println("Member Name:- "+selectedItem.getMemberName());

                                    // Show the relative name entry only when "not in list" is selected
                                    if(selectedItem.getMemberName().equalsIgnoreCase(Econstants.NotInList)){
                                        innerLayout_relativeName.setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        innerLayout_relativeName.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parentView) {
                                    // Do nothing
                                }
                            });


//---------------------------Relation Ends--------------------------------------




                            innerLayout_relations.addView(textViewRelations);
                            innerLayout_relations.addView(spinner_relative_relation);




                            // Add views to the content layout
                            contentLayout.addView(nameTextView);
                            contentLayout.addView(innerLayout_relations);
                            contentLayout.addView(innerLayout);
                            contentLayout.addView(innerLayout_relativeName);

                            // The item layout holds only this content layout, which is what Save's
                            // instanceof scan finds inside each card.
                            itemLayout.addView(contentLayout);


                            // Add the member layout to the main container
                            container.addView(itemLayout);
                        }


                    }
                    else {
                        CD.showDialog(this,"No Data Found");
                    }

                } else {
                    CD.showDialog(this,successResponse.getMessage());
                }
            } else {
                CD.showDialog(this,"Something Bad happened . Please try again.");
            }
        }
    }
}
