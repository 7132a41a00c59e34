/*
 * Builds a per-member editing form at run time for one survey field and returns the edited member
 * list to the caller. The header text in the launching intent decides which field is edited.
 * onCreate reads the serialized member list and builds rows right away for the Aadhaar, date of
 * birth, mobile, email and bonafide forms. For the gender, occupation, qualification and relation
 * forms it only starts a GET request, and onTaskCompleted builds spinner rows from the parsed
 * master list when the reply arrives. The save button walks the container's children in the order
 * the rows were built, matches container child i to rationCards entry i by member name, writes the
 * values, then sets RESULT_OK with the list and module_id and finishes. Aadhaar rows can also open
 * an authentication screen, whose reply in onActivityResult marks that member compliant and locks
 * its field.
 */
package com.zalvitia.hp.ud_survey.activities;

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

import com.zalvitia.hp.ud_survey.Adapter.GenericAdapter;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterGender;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterOccupation;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterQualifications;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterRelations;
import com.zalvitia.hp.ud_survey.Adapter.HomeGridViewInnerAdapter;
import com.zalvitia.hp.ud_survey.Modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.Modal.SuccessResponse;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.UploadObject;
import com.zalvitia.hp.ud_survey.Modal.masters.EducationQualificationPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.GenderPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.OccupationPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.RelationsPojo;
import com.zalvitia.hp.ud_survey.R;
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
 * Implements AsyncTaskListenerObjectGet itself, so each Generic_Async_Get started in onCreate
 * reports back to onTaskCompleted on this same instance. That callback then appends rows to the
 * same container the save handler reads later, which is why a master-list form has no rows until
 * its reply has been handled.
 */
public class DynamicLayoutForms extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    /**
     * Header text from the launching intent, used two ways. It is shown as the screen title, and
     * it is compared case-insensitively with fixed labels to choose both the form that is built
     * and the save branch that runs. A header matching none of the labels builds no rows, and a
     * save click then does nothing.
     */
    String header__ = null;

    /**
     * Reassigned for each row in the date, mobile, email and bonafide forms and in the occupation,
     * qualification and gender replies, so after a loop it refers only to the last member's row.
     * The Aadhaar builder, the Aadhaar save pass, onActivityResult and the relation reply declare
     * their own local of the same name instead.
     */
    LinearLayout innerLayout = null;
    LinearLayout innerLayout2 = null;

    /**
     * Holds the occupation master list parsed from the GET_Occupation reply. Every occupation row
     * builds its own adapter over this one list, so all members see the same choices in the same
     * order.
     */
    List<OccupationPojo> rationCardObjects = null;
    /**
     * Holds the qualification master list parsed from the GET_QUALIFICATION reply, shared by every
     * qualification row's adapter.
     */
    List<EducationQualificationPojo> qyalifications = null;
    /**
     * Holds the relation master list parsed from the GET_RELATIONS reply. One
     * GenericAdapterRelations per member is built over it for that member's Relation spinner.
     */
    List<RelationsPojo> reolationsList = null;
    /**
     * Holds the gender master list parsed from the GET_GENDER reply, shared by every gender row's
     * adapter.
     */
    List<GenderPojo> genders = null;

    /**
     * Replaced in onCreate by the module_id extra and sent back unchanged next to
     * updatedRationCards in each successful result. If the extra is absent, the value sent back is
     * null rather than the empty string set here.
     */
    private String module_id = "";

    /**
     * The member list this form edits. The save branches and onActivityResult write into its
     * entries, and the same list object is put into the result intent. The row builders in
     * onTaskCompleted read the list again from the intent into a local of the same name, so their
     * labels come from that read while writes go here.
     */
    List<RationCardObject> rationCards = null;

    CustomDialog CD = new CustomDialog();

    private TextView header_;
    private Button save_;

    /**
     * Parent of every generated row. The save handler and onActivityResult find rows only by
     * walking its children, so its child order must stay the order of rationCards for the
     * index-based lookups to reach the right card.
     */
    private LinearLayout container;
    private List<RationCardObject> itemList;
    private HomeGridViewInnerAdapter adapter_modules;

    /**
     * Reads the extras and then builds one form chosen by the header. The Aadhaar, date, mobile,
     * email and bonafide forms are built here synchronously. The gender, occupation, qualification
     * and relation forms only start a request and leave the container empty until onTaskCompleted
     * runs. The save listener is attached last and branches on the same header text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the header, save and container views looked up below, because
        // every generated row is added to that container and nowhere else.
        setContentView(R.layout.activity_dynamic_layout_forms);

        // Get the intent that started this activity
        Intent intent = getIntent();
        // Retrieve the data from the intent
        rationCards = (List<RationCardObject>) intent.getSerializableExtra("rationcards");
        // Every branch below calls equalsIgnoreCase on header__ directly, so the launching intent
        // must carry a header extra. Each row-building loop also needs the rationcards extra to
        // hold a List of RationCardObject, since the cast above is unchecked.
        header__ = intent.getStringExtra("header");
        module_id = intent.getStringExtra("module_id");

        header_ = findViewById(R.id.header);

        header_.setText(header__);


        save_ = findViewById(R.id.save);

// Initialize the container
        container = findViewById(R.id.container);

        // Each member gets a vertical block. The first child is a horizontal row of name, Aadhaar
        // field and status button, and members not yet compliant also get a second row with an
        // authentication button. The save handler and onActivityResult read only child 0 of each
        // block and expect exactly three children in it, so that order must not change.
        if (header__.equalsIgnoreCase("Verify Aadhaar")) {

            int drawableResourceId = R.drawable.customborder_dialog;

            // Create and add the member layouts to the container
            for (int i = 0; i < rationCards.size(); i++) {
                // Create the outer layout
                LinearLayout outerLayout = new LinearLayout(this);
                outerLayout.setOrientation(LinearLayout.VERTICAL);
                outerLayout.setBackgroundResource(drawableResourceId); // Set the background from drawable

                // Set layout params for the outer layout
                LinearLayout.LayoutParams outerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                outerLayout.setLayoutParams(outerLayoutParams);

                // Create a leftTextView
                TextView leftTextView = new TextView(this);
                // The name label and the Aadhaar field both have zero width and weight 1, so they
                // split whatever the fixed 50-pixel button leaves. In a 1000-pixel row, each gets
                // (1000 - 50) / 2 = 475 pixels.
                LinearLayout.LayoutParams leftTextViewParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f // 1/2 of the remaining width
                );
                leftTextView.setLayoutParams(leftTextViewParams);
                leftTextView.setText(rationCards.get(i).getMemberName());
                leftTextView.setGravity(Gravity.CENTER); // Center the text within the TextView
                leftTextView.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for leftTextView

                // Create an editText
                EditText editText = new EditText(this);
                LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f // 1/2 of the remaining width
                );
                editText.setLayoutParams(editTextParams);
                // Prefills the stored number. A member who is already compliant sees it in a
                // locked field, and that text is still what the save pass reads and length-checks.
                editText.setText(rationCards.get(i).getAadhaarNumber());
                editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark)); // Set the text color for editText
                // Set an ID or tag to identify the EditText later, if needed
                editText.setId(i);
                // Both the field and the button are tagged with the member name. The save pass
                // reads the name from the label text instead, while the authentication row's tag
                // travels to the other screen and comes back as the tag that onActivityResult
                // matches against.
                editText.setTag(rationCards.get(i).getMemberName());

                // Set keyboard type to number
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                // The status button is sized in raw pixels, unlike the margins in the other forms
                // that are scaled by density. It therefore looks physically smaller on denser
                // screens.
                Button _btn = new Button(this);
                LinearLayout.LayoutParams _btnParams = new LinearLayout.LayoutParams(
                        50, // Width in pixels
                        50  // Height in pixels
                );
                _btn.setLayoutParams(_btnParams);
                _btn.setTag(rationCards.get(i).getMemberName());
                // A status equal to "eKyc Compliant" in any letter case shows the check icon and
                // locks the field, and any other status shows the other icon and leaves the field
                // editable. getEkycStatus must return a non-null string here, because
                // equalsIgnoreCase is called on it.
                if (rationCards.get(i).getEkycStatus().equalsIgnoreCase("eKyc Compliant")) {

                    _btn.setBackgroundResource(R.drawable.check);
                    // A disabled field cannot be typed into, but its text still takes part in save
                    // validation, so a compliant member's stored number must already be exactly 12
                    // characters long for the form to pass.
                    editText.setEnabled(false);

                } else {

                    _btn.setBackgroundResource(R.drawable.not);
                    editText.setEnabled(true);
                }

                _btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String tag = (String) v.getTag();
                    }
                });

                // Arrange leftTextView, editText and the status button side by side in a horizontal LinearLayout
                LinearLayout innerLayout = new LinearLayout(this);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.addView(leftTextView);
                innerLayout.addView(editText);
                innerLayout.addView(_btn);


// Set an InputFilter for the EditText to restrict input to 12 characters
                InputFilter[] filters = new InputFilter[1];
                // LengthFilter drops input beyond the twelfth character, so pasting a 14-digit
                // value keeps only its first 12. The save pass then requires exactly 12, so 11
                // digits are rejected and 13 cannot be entered.
                filters[0] = new InputFilter.LengthFilter(12); // 12 is the maximum length
                editText.setFilters(filters);

                // Add the innerLayout to the outerLayout
                outerLayout.addView(innerLayout);

                // Only members who are not yet compliant get the extra row, so a block has one
                // child when verified and two otherwise. Code that walks these blocks reads only
                // child 0, so it works for both shapes.
                if (!rationCards.get(i).getEkycStatus().equalsIgnoreCase("eKyc Compliant")) {
                    LinearLayout innerLayout2 = new LinearLayout(this);
                    innerLayout2.setOrientation(LinearLayout.HORIZONTAL);

                    Button performAuthButton = new Button(this);
                    // The button text includes the member name so rows can be told apart on
                    // screen. The tag set below carries the same name to the authentication
                    // screen.
                    performAuthButton.setText("Perform Authentication for " + rationCards.get(i).getMemberName()); // Set a unique text for each button

                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    // Add margin to the buttonLayoutParams
                    int marginLeft = 10;
                    int marginTop = 0;
                    int marginRight = 10;
                    int marginBottom = 0;

                    // Ten raw pixels on the left and right only, with no top or bottom margin, so
                    // the button spans the block width minus 20 pixels.
                    buttonLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);


                    performAuthButton.setLayoutParams(buttonLayoutParams); // Set the button's layout parameters
                    performAuthButton.setTag(rationCards.get(i).getMemberName());
                    performAuthButton.setBackgroundColor(Color.BLUE); // Set the background color to blue
                    performAuthButton.setTextColor(Color.WHITE); // Set the text color to white (for contrast)

                    performAuthButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String tag = (String) v.getTag();
                            System.out.println(tag);
                            // The tagged member name and the whole list are passed to the
                            // authentication screen. Request code 310 is the value
                            // onActivityResult checks to recognise this reply, so the two numbers
                            // must stay equal.
                            Intent i = new Intent(DynamicLayoutForms.this, AadhaarAuthenticationActivity.class);
                            i.putExtra("tag", tag); // Passing the button's name (tag) as extra
                            i.putExtra("rationcards", (Serializable) rationCards);
                            startActivityForResult(i, 310); // Starting AadhaarAuthenticationActivity for result
                        }
                    });

                    innerLayout2.addView(performAuthButton);  // Add the button to the innerLayout2


                    // Add the innerLayout2 to the outerLayout
                    outerLayout.addView(innerLayout2);
                }

                // Add the outerLayout to the container
                container.addView(outerLayout);
            }
        }

        // Builds one horizontal row per member, with a name label and a read-only TextView showing
        // the stored date. The date can only be changed through a date picker. The save branch for
        // this form relies on the date view being the only TextView in the row that has a tag.
        if (header__.equalsIgnoreCase("Date of Birth")) {

            int drawableResourceId = R.drawable.customborder_dialog;
            // Create and add the inner linear layouts to the container
            for (int i = 0; i < rationCards.size(); i++) {
                // Create a new inner linear layout for each beneficiary
                innerLayout = new LinearLayout(this);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setBackgroundResource(drawableResourceId); // Set the background from drawable

                // Set margins for the inner linear layout
                LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                int marginInDp = 5;
                // Converts 5 dp to pixels with the screen density. For example, density 2.0 gives
                // (int)(5 * 2.0) = 10 pixels, and density 1.5 gives 7 pixels after truncation,
                // applied on every side of the row.
                int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);
                innerLayout.setLayoutParams(innerLayoutParams);

                // Create a leftTextView
                TextView leftTextView = new TextView(this);
                LinearLayout.LayoutParams leftTextViewParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f // 1/2 of the remaining width
                );
                leftTextView.setLayoutParams(leftTextViewParams);
                leftTextView.setText(rationCards.get(i).getMemberName());
                leftTextView.setGravity(Gravity.CENTER); // Center the text within the TextView
                leftTextView.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for leftTextView

                // Create a TextView for the date
                TextView editText = new TextView(this);
                LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f // 1/2 of the remaining width
                );
                editText.setLayoutParams(editTextParams);
                editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark)); // Set the text color for editText
                editText.setId(i);
                // The tag is what the save branch compares with the card name. The name label has
                // no tag, which is how the save branch tells the two TextViews in the row apart
                // when it writes.
                editText.setTag(rationCards.get(i).getMemberName());
                // Starts with the stored date. If the member never opens the picker, this same
                // text is validated and written back unchanged on save.
                editText.setText(rationCards.get(i).getDateOfBirth());

// Make the TextView look like an EditText
                editText.setBackground(getResources().getDrawable(android.R.drawable.edit_text));

// Set a click listener to show the DatePicker when the TextView is clicked
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on today's date every time, not on the date already
                        // shown in the field, so changing a stored date means scrolling back from
                        // today.
                        final Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog datePickerDialog = new DatePickerDialog(DynamicLayoutForms.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // Format the selected date as day-month-year
                                String selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                System.out.println(selectedDate);
                                // Each listener captures its own row's view, so a pick updates
                                // only that member's date and leaves the other rows untouched.
                                editText.setText(selectedDate);
                            }
                        }, year, month, day);

                        // Set the maximum date to today's date
                        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

                        // The maximum was set to the time the Calendar was read when the field was
                        // tapped, so today and earlier days can be picked but later days are
                        // blocked.
                        datePickerDialog.show();
                    }
                });

                // Arrange leftTextView and editText side by side in the inner linear layout
                innerLayout.addView(leftTextView);
                innerLayout.addView(editText);

                // Add the inner linear layout to the container
                container.addView(innerLayout);
            }
        }

        // Only starts a request here, and rows appear when onTaskCompleted receives GET_GENDER. If
        // the device is offline, or starting the request throws, a message is shown and the
        // container stays empty. A save click then finds no rows, passes validation and returns
        // the unchanged list.
        if (header__.equalsIgnoreCase("Gender")) {
            try {

                // The online check comes before any request is built. Without a connection no task
                // is started and onTaskCompleted is never reached for this form.
                if (AppStatus.getInstance(DynamicLayoutForms.this).isOnline()) {

                    UploadObject wrapper = new UploadObject();
                    wrapper.setUrl("http://survey-services.example/urban-dept-api");
                    wrapper.setMethordName("/getGender");
                    wrapper.setTasktype(TaskType.GET_GENDER);
                    wrapper.setParam("");


                    // The activity is passed as both context and listener, and the same task type
                    // is set on the wrapper and passed here. onTaskCompleted branches on the
                    // TaskType it receives, so the two must agree for the reply to reach the right
                    // builder.
                    new Generic_Async_Get(DynamicLayoutForms.this, DynamicLayoutForms.this, TaskType.GET_GENDER).execute(wrapper);
                } else {
                    CD.showDialog(DynamicLayoutForms.this, "Internet not Available. Please Connect to Internet and try again.");
                }
            } catch (Exception r) {
                CD.showDialog(DynamicLayoutForms.this, "Something Bad happened . Please reinstall the application and try again.");
            }
        }

        // Same request pattern as the gender form, for the occupation list. Rows are built when
        // the GET_Occupation reply is handled, and an empty container again lets save return the
        // list unchanged.
        if (header__.equalsIgnoreCase("Verify Occupation")) {
            try {

                if (AppStatus.getInstance(DynamicLayoutForms.this).isOnline()) {

                    UploadObject wrapper = new UploadObject();
                    wrapper.setUrl("http://survey-services.example/urban-dept-api");
                    wrapper.setMethordName("/getOccupations");
                    wrapper.setTasktype(TaskType.GET_Occupation);
                    wrapper.setParam("");


                    new Generic_Async_Get(DynamicLayoutForms.this, DynamicLayoutForms.this, TaskType.GET_Occupation).execute(wrapper);
                } else {
                    CD.showDialog(DynamicLayoutForms.this, "Internet not Available. Please Connect to Internet and try again.");
                }
            } catch (Exception r) {
                CD.showDialog(DynamicLayoutForms.this, "Something Bad happened . Please reinstall the application and try again.");
            }
        }

        // Same request pattern for the qualification list. Rows come from the GET_QUALIFICATION
        // reply.
        if (header__.equalsIgnoreCase("Verify Educational Qualification")) {
            try {

                if (AppStatus.getInstance(DynamicLayoutForms.this).isOnline()) {

                    UploadObject wrapper = new UploadObject();
                    wrapper.setUrl("http://survey-services.example/urban-dept-api");
                    wrapper.setMethordName("/getQualifications");
                    wrapper.setTasktype(TaskType.GET_QUALIFICATION);
                    wrapper.setParam("");


                    new Generic_Async_Get(DynamicLayoutForms.this, DynamicLayoutForms.this, TaskType.GET_QUALIFICATION).execute(wrapper);
                } else {
                    CD.showDialog(DynamicLayoutForms.this, "Internet not Available. Please Connect to Internet and try again.");
                }
            } catch (Exception r) {
                CD.showDialog(DynamicLayoutForms.this, "Something Bad happened . Please reinstall the application and try again.");
            }
        }

        // Same request pattern for the relation list. Rows come from the GET_RELATIONS reply,
        // which builds a more complex four-row block per member.
        if (header__.equalsIgnoreCase("Verify Relations")) {
            try {

                if (AppStatus.getInstance(DynamicLayoutForms.this).isOnline()) {

                    UploadObject wrapper = new UploadObject();
                    wrapper.setUrl("http://survey-services.example/urban-dept-api");
                    wrapper.setMethordName("/getRelations");
                    wrapper.setTasktype(TaskType.GET_RELATIONS);
                    wrapper.setParam("");


                    new Generic_Async_Get(DynamicLayoutForms.this, DynamicLayoutForms.this, TaskType.GET_RELATIONS).execute(wrapper);
                } else {
                    CD.showDialog(DynamicLayoutForms.this, "Internet not Available. Please Connect to Internet and try again.");
                }
            } catch (Exception r) {
                CD.showDialog(DynamicLayoutForms.this, "Something Bad happened . Please reinstall the application and try again.");
            }
        }

        // Mobile, email and bonafide form one else-if chain. Each builds one horizontal row per
        // member with the label first and the input second, which is the layout their save
        // branches walk.
        if (header__.equalsIgnoreCase("Mobile Number")) {

            int drawableResourceId = R.drawable.customborder_dialog;
            // Create and add the inner linear layouts to the container
            for (int i = 0; i < rationCards.size(); i++) {
                // Create a new inner linear layout for each beneficiary
                innerLayout = new LinearLayout(this);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setBackgroundResource(drawableResourceId); // Set the background from drawable

                // Set margins for the inner linear layout
                LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                int marginInDp = 5;
                int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);
                innerLayout.setLayoutParams(innerLayoutParams);

                // Create a leftTextView
                TextView leftTextView = new TextView(this);
                LinearLayout.LayoutParams leftTextViewParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f // 1/2 of the remaining width
                );
                leftTextView.setLayoutParams(leftTextViewParams);
                leftTextView.setText(rationCards.get(i).getMemberName());
                leftTextView.setGravity(Gravity.CENTER); // Center the text within the TextView
                leftTextView.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for leftTextView

                // Create an editText
                EditText editText = new EditText(this);
                LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f // 1/2 of the remaining width
                );
                editText.setLayoutParams(editTextParams);
                // Prefills the stored mobile number. The save branch writes back whatever the
                // field holds, even if it was never edited.
                editText.setText(rationCards.get(i).getMobileNumber());
                editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark)); // Set the text color for editText
                // Set an ID or tag to identify the EditText later, if needed
                editText.setId(i);
                // The save branch reads this tag as the member name and compares it with the card
                // at the same index before writing.
                editText.setTag(rationCards.get(i).getMemberName());

                // Set keyboard type to number
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);

// Set an InputFilter for the EditText to restrict input to 10 characters
                InputFilter[] filters = new InputFilter[1];
                // Input beyond 10 characters is cut off, and save rejects anything that is not
                // exactly 10 characters long. So 9 digits fail, and an eleventh digit cannot be
                // typed.
                filters[0] = new InputFilter.LengthFilter(10); // 10 is the maximum length
                editText.setFilters(filters);

                // Arrange leftTextView and editText side by side in the inner linear layout
                innerLayout.addView(leftTextView);
                innerLayout.addView(editText);

                // Add the inner linear layout to the container
                container.addView(innerLayout);
            }
        } else if (header__.equalsIgnoreCase("Verify Email")) {

            // Email rows start empty instead of being prefilled, so an address has to be typed for
            // every member before save accepts the form, even for members who already have one
            // stored.
            int drawableResourceId = R.drawable.customborder_dialog;
            // Create and add the inner linear layouts to the container
            for (int i = 0; i < rationCards.size(); i++) {
                // Create a new inner linear layout for each beneficiary
                innerLayout = new LinearLayout(this);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setBackgroundResource(drawableResourceId); // Set the background from drawable

                // Set margins for the inner linear layout
                LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                int marginInDp = 5;
                int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);
                innerLayout.setLayoutParams(innerLayoutParams);

                // Create a leftTextView
                TextView leftTextView = new TextView(this);
                LinearLayout.LayoutParams leftTextViewParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f // 1/2 of the remaining width
                );
                leftTextView.setLayoutParams(leftTextViewParams);
                leftTextView.setText(rationCards.get(i).getMemberName());
                leftTextView.setGravity(Gravity.CENTER); // Center the text within the TextView
                leftTextView.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for leftTextView

                // Create an editText
                EditText editText = new EditText(this);
                LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f // 1/2 of the remaining width
                );
                editText.setLayoutParams(editTextParams);
                editText.setText("");
                editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark)); // Set the text color for editText
                // Set an ID or tag to identify the EditText later, if needed
                editText.setId(i);
                // The tag holds the member name, and the email save branch matches it against the
                // card at the same index before writing the address.
                editText.setTag(rationCards.get(i).getMemberName());

                // Set keyboard type to email address
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

// Set an InputFilter for the EditText to restrict input to 32 characters
                InputFilter[] filters = new InputFilter[1];
                // Caps input at 32 characters. Save only requires the trimmed text to be
                // non-empty, so any non-blank text passes, including the wording the save prompt
                // asks for when there is no address.
                filters[0] = new InputFilter.LengthFilter(32); // 32 is the maximum length
                editText.setFilters(filters);

                // Arrange leftTextView and editText side by side in the inner linear layout
                innerLayout.addView(leftTextView);
                innerLayout.addView(editText);

                // Add the inner linear layout to the container
                container.addView(innerLayout);
            }
        }else if (header__.equalsIgnoreCase("Bonafide Status")) {
            // Each member gets a SearchableSpinner over the fixed choices Yes and No. Every row's
            // ArrayAdapter uses the same array, so the rows always offer the same two strings.
            int drawableResourceId = R.drawable.customborder_dialog;

            // Data for the SearchableSpinner
            final String[] spinnerData = new String[]{"Yes", "No"};

            // Create and add the inner linear layouts to the container
            for (int i = 0; i < rationCards.size(); i++) {
                // Create a new inner linear layout for each beneficiary
                innerLayout = new LinearLayout(this);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setBackgroundResource(drawableResourceId); // Set the background from drawable

                // Set margins for the inner linear layout
                LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                int marginInDp = 5;
                int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);
                innerLayout.setLayoutParams(innerLayoutParams);

                // Create a leftTextView
                TextView leftTextView = new TextView(this);
                LinearLayout.LayoutParams leftTextViewParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f // 1/2 of the remaining width
                );
                leftTextView.setLayoutParams(leftTextViewParams);
                leftTextView.setText(rationCards.get(i).getMemberName());
                leftTextView.setGravity(Gravity.CENTER); // Center the text within the TextView
                leftTextView.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for leftTextView

                // Create a SearchableSpinner
                final SearchableSpinner spinner = new SearchableSpinner(this);
                // Zero width with weight 1 next to the weight-1 label gives the spinner half of
                // the row width.
                LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f // 1/2 of the remaining width
                );
                spinner.setLayoutParams(spinnerParams);
                // Set up the ArrayAdapter with the spinnerData
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerData);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Set the ArrayAdapter to the SearchableSpinner
                spinner.setAdapter(spinnerAdapter);

                // Set a unique ID or tag to identify the SearchableSpinner later, if needed
                spinner.setId(i);
                // The tag holds the member name, and the bonafide save branch reads it to match
                // the card before converting the choice to a boolean.
                spinner.setTag(rationCards.get(i).getMemberName());

                // Arrange leftTextView and spinner side by side in the inner linear layout
                innerLayout.addView(leftTextView);
                innerLayout.addView(spinner);

                // Add the inner linear layout to the container
                container.addView(innerLayout);
            }
        }


        // Runs the branch whose label equals header__. Most branches validate all rows first and,
        // on failure, show a message and stay on screen without writing anything. Otherwise they
        // write values into rationCards by index and finish with RESULT_OK. The relation branch
        // writes while it validates.
        save_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the spinner forms, this pass does not stop at the first bad row. It marks
                // every failing field with an error so all of them show at once, and clears the
                // error on fields that now pass.
                if (header__.equalsIgnoreCase("Verify Aadhaar")) {
                    boolean hasEmptyValue = false;

                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout outerLayout = (LinearLayout) child;
                            // Child 0 of each block is the name, field and button row. The
                            // authentication row, when present, is child 1 and is not read here.
                            LinearLayout innerLayout = (LinearLayout) outerLayout.getChildAt(0); // Get the inner layout
                            // Checking for three children confirms the row has the expected shape
                            // before the TextView and EditText casts below.
                            if (innerLayout != null && innerLayout.getChildCount() == 3) {
                                TextView leftTextView = (TextView) innerLayout.getChildAt(0);
                                EditText editText = (EditText) innerLayout.getChildAt(1);
                                String memberName = leftTextView.getText().toString();
                                String aadhaarNumber = editText.getText().toString();

                                System.out.println("Member Name: " + memberName);
                                System.out.println("Aadhaar Number: " + aadhaarNumber);
                                // Fails on any length other than exactly 12. With three members
                                // where the second field holds 11 digits, only the second field
                                // shows an error, the dialog appears, and nothing is written.
                                if (aadhaarNumber.isEmpty() || aadhaarNumber.length() != 12) {
                                    hasEmptyValue = true;
                                    editText.setError("Aadhaar Number cannot be empty");
                                } else {
                                    editText.setError(null); // Clear the error
                                }
                            }
                        }

                    }
                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this, "Please enter the 12 digit Aadhaar Number for all the beneficiaries");
                    } else {

                        // The second pass runs only when every row passed, so the list is never
                        // left half-updated by this branch.
                        for (int i = 0; i < container.getChildCount(); i++) {

                            View child = container.getChildAt(i);
                            if (child instanceof LinearLayout) {
                                LinearLayout outerLayout = (LinearLayout) child;
                                LinearLayout innerLayout = (LinearLayout) outerLayout.getChildAt(0); // Get the inner layout
                                if (innerLayout != null && innerLayout.getChildCount() == 3) {
                                    TextView leftTextView = (TextView) innerLayout.getChildAt(0);
                                    EditText editText = (EditText) innerLayout.getChildAt(1);
                                    String memberName = leftTextView.getText().toString();
                                    String aadhaarNumber = editText.getText().toString();

                                    // Assumes container child i is rationCards entry i. The name
                                    // comparison guards each write, so a row whose label differs
                                    // from the card at its index is skipped. Two members with the
                                    // same name would still match each other's positions.
                                    if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {
                                        rationCards.get(i).setAadhaarNumber(aadhaarNumber);
                                    }
                                }
                            }

                        }

                        // The result carries the whole list under updatedRationCards, not just the
                        // changed field, with module_id beside it. finish() then closes the form.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                        returnIntent.putExtra("module_id", module_id);
                        setResult(RESULT_OK, returnIntent);
                        finish();

                    }

                }

                // Stops at the first row whose chosen occupation has id 0. A spinner with no
                // selected item is skipped, not counted as empty. With members A, B and C and B on
                // an id-0 item, the scan stops at B and C is never examined.
                if (header__.equalsIgnoreCase("Verify Occupation")) {
                    boolean hasEmptyValue = false;

                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout outerLayout = (LinearLayout) child;

                            // Walks the row's direct children because the spinner sits beside the
                            // label. The label is not a SearchableSpinner and is passed over.
                            for (int j = 0; j < outerLayout.getChildCount(); j++) {
                                View innerChild = outerLayout.getChildAt(j);
                                if (innerChild instanceof SearchableSpinner) {
                                    SearchableSpinner searchableSpinner = (SearchableSpinner) innerChild;
                                    String memberName = (String) searchableSpinner.getTag(); // Get the tag value

                                    // Get the selected item's ID
                                    if (searchableSpinner.getSelectedItem() != null) {
                                        OccupationPojo selectedItem = (OccupationPojo) searchableSpinner.getSelectedItem();
                                        int selectedId = selectedItem.getId();

                                        System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                        // Set a flag if the selected ID is 0
                                        if (selectedId == 0) {
                                            hasEmptyValue = true;
                                            break; // Exit the inner loop as the value found is empty
                                        }
                                    }
                                }
                            }

                            // The inner break leaves only the child loop, and this check then
                            // leaves the row loop as well, so the first failure ends the whole
                            // scan.
                            if (hasEmptyValue) {
                                break; // Exit the outer loop as the value found is empty
                            }
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this, "Please Select Profession");
                    } else {
                        if (header__.equalsIgnoreCase("Verify Occupation")) {
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View child = container.getChildAt(i);
                                if (child instanceof LinearLayout) {
                                    LinearLayout outerLayout = (LinearLayout) child;
                                    for (int j = 0; j < outerLayout.getChildCount(); j++) {
                                        View innerChild = outerLayout.getChildAt(j);
                                        if (innerChild instanceof SearchableSpinner) {
                                            SearchableSpinner searchableSpinner = (SearchableSpinner) innerChild;
                                            String memberName = (String) searchableSpinner.getTag(); // Get the tag value


                                            // The second pass reads the selection again and stores
                                            // the id as a decimal string, so id 7 becomes "7",
                                            // together with the profession name.
                                            OccupationPojo selectedItem = (OccupationPojo) searchableSpinner.getSelectedItem();
                                            int selectedId = selectedItem.getId();
                                            String occupationName = selectedItem.getProfessionName();
                                            System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                            // Same index-and-name guard as the Aadhaar form, so a
                                            // card is updated only when its name equals the
                                            // spinner's tag.
                                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {

                                                rationCards.get(i).setOccupation(Integer.toString(selectedId));
                                                rationCards.get(i).setOccupationName(occupationName);
                                            }

                                        }
                                    }
                                }
                            }

                            // The result carries the updated list and module_id under the same
                            // keys as the other forms.
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            returnIntent.putExtra("module_id", module_id);
                            setResult(RESULT_OK, returnIntent);
                            finish();

                        }
                    }
                }

                // Same two-pass shape as the occupation form, with GenderPojo items. An item with
                // id 0 blocks saving, and otherwise each card gets the id as a string and the
                // gender name.
                if (header__.equalsIgnoreCase("Gender")) {
                    boolean hasEmptyValue = false;

                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout outerLayout = (LinearLayout) child;

                            for (int j = 0; j < outerLayout.getChildCount(); j++) {
                                View innerChild = outerLayout.getChildAt(j);
                                if (innerChild instanceof SearchableSpinner) {
                                    SearchableSpinner searchableSpinner = (SearchableSpinner) innerChild;
                                    String memberName = (String) searchableSpinner.getTag(); // Get the tag value

                                    // Get the selected item's ID
                                    if (searchableSpinner.getSelectedItem() != null) {
                                        GenderPojo selectedItem = (GenderPojo) searchableSpinner.getSelectedItem();
                                        int selectedId = selectedItem.getId();

                                        System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                        // Set a flag if the selected ID is 0
                                        if (selectedId == 0) {
                                            hasEmptyValue = true;
                                            break; // Exit the inner loop as the value found is empty
                                        }
                                    }
                                }
                            }

                            if (hasEmptyValue) {
                                break; // Exit the outer loop as the value found is empty
                            }
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this, "Please Select Gender");
                    } else {
                        if (header__.equalsIgnoreCase("Gender")) {
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View child = container.getChildAt(i);
                                if (child instanceof LinearLayout) {
                                    LinearLayout outerLayout = (LinearLayout) child;
                                    for (int j = 0; j < outerLayout.getChildCount(); j++) {
                                        View innerChild = outerLayout.getChildAt(j);
                                        if (innerChild instanceof SearchableSpinner) {
                                            SearchableSpinner searchableSpinner = (SearchableSpinner) innerChild;
                                            String memberName = (String) searchableSpinner.getTag(); // Get the tag value


                                            GenderPojo selectedItem = (GenderPojo) searchableSpinner.getSelectedItem();
                                            int selectedId = selectedItem.getId();
                                            String GenderName = selectedItem.getGenderName();

                                            System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {
                                                // The id is stored as text, for example 2 becomes
                                                // "2", next to the readable name taken from the same
                                                // item.
                                                rationCards.get(i).setGender(Integer.toString(selectedId));
                                                rationCards.get(i).setGenderName(GenderName);
                                            }

                                        }
                                    }
                                }
                            }

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();


                        }
                    }
                }

                // The choices are plain strings from the Yes/No array, so the first pass only
                // looks for a null selection. The second pass turns the chosen string into a
                // boolean.
                if (header__.equalsIgnoreCase("Bonafide Status")) {
                    boolean hasEmptyValue = false;
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout outerLayout = (LinearLayout) child;
                            for (int j = 0; j < outerLayout.getChildCount(); j++) {

                                View innerChild = outerLayout.getChildAt(j);
                                if ((innerChild instanceof SearchableSpinner)) {

                                    SearchableSpinner searchableSpinner = (SearchableSpinner) innerChild;
                                    String memberName = (String) searchableSpinner.getTag(); // Get the tag value

                                    // Get the selected value
                                    if (searchableSpinner.getSelectedItem() != null) {
                                        String selectedItem = (String) searchableSpinner.getSelectedItem();
                                        String selectedId = selectedItem;

                                        System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                        // Set a flag if nothing is selected
                                        if (selectedId == null) {
                                            hasEmptyValue = true;
                                            break; // Exit the inner loop as the value found is empty
                                        }
                                    }

                                }
                            }

                            if (hasEmptyValue) {
                                break; // Exit the outer loop as the value found is empty
                            }
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this, "Please Select Bonafide Staus");
                    } else {

                        if (header__.equalsIgnoreCase("Bonafide Status")) {
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View child = container.getChildAt(i);
                                if (child instanceof LinearLayout) {
                                    LinearLayout outerLayout = (LinearLayout) child;
                                    for (int j = 0; j < outerLayout.getChildCount(); j++) {
                                        View innerChild = outerLayout.getChildAt(j);
                                        if (innerChild instanceof SearchableSpinner) {
                                            SearchableSpinner searchableSpinner = (SearchableSpinner) innerChild;
                                            String memberName = (String) searchableSpinner.getTag(); // Get the tag value


                                            String selectedItem = (String) searchableSpinner.getSelectedItem();
                                            String selectedId = selectedItem;


                                            System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);
                                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {
                                                // "Yes" in any letter case sets true, and every
                                                // other value, here only "No", sets false.
                                                if (selectedId.equalsIgnoreCase("Yes")) {
                                                    rationCards.get(i).setBonafide(true);
                                                } else {
                                                    rationCards.get(i).setBonafide(false);
                                                }

                                            }
                                        }
                                    }
                                }
                            }


                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();

                        }
                    }
                }

                // Same two-pass pattern for qualifications. An item with id 0 blocks saving, and
                // otherwise the id goes in as a string with the name returned by
                // getEducationQualificationHindi.
                if (header__.equalsIgnoreCase("Verify Educational Qualification")) {
                    boolean hasEmptyValue = false;

                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout outerLayout = (LinearLayout) child;

                            for (int j = 0; j < outerLayout.getChildCount(); j++) {
                                View innerChild = outerLayout.getChildAt(j);
                                if (innerChild instanceof SearchableSpinner) {
                                    SearchableSpinner searchableSpinner = (SearchableSpinner) innerChild;
                                    String memberName = (String) searchableSpinner.getTag(); // Get the tag value

                                    // Get the selected item's ID
                                    if (searchableSpinner.getSelectedItem() != null) {
                                        EducationQualificationPojo selectedItem = (EducationQualificationPojo) searchableSpinner.getSelectedItem();
                                        int selectedId = selectedItem.getId();

                                        System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);

                                        // Set a flag if the selected ID is 0
                                        if (selectedId == 0) {
                                            hasEmptyValue = true;
                                            break; // Exit the inner loop as the value found is empty
                                        }
                                    }
                                }
                            }

                            if (hasEmptyValue) {
                                break; // Exit the outer loop as the value found is empty
                            }
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this, "Please Select Education Qualification");
                    } else {
                        if (header__.equalsIgnoreCase("Verify Educational Qualification")) {
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View child = container.getChildAt(i);
                                if (child instanceof LinearLayout) {
                                    LinearLayout outerLayout = (LinearLayout) child;
                                    for (int j = 0; j < outerLayout.getChildCount(); j++) {
                                        View innerChild = outerLayout.getChildAt(j);
                                        if (innerChild instanceof SearchableSpinner) {
                                            SearchableSpinner searchableSpinner = (SearchableSpinner) innerChild;
                                            String memberName = (String) searchableSpinner.getTag(); // Get the tag value


                                            EducationQualificationPojo selectedItem = (EducationQualificationPojo) searchableSpinner.getSelectedItem();
                                            int selectedId = selectedItem.getId();
                                            String QualificationName = selectedItem.getEducationQualificationHindi();
                                            System.out.println("Member Name: " + memberName + ", Selected ID: " + selectedId);
                                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {
                                                // Stores the id as a decimal string next to the
                                                // name, matching how the occupation and gender forms
                                                // store theirs.
                                                rationCards.get(i).setQualification(Integer.toString(selectedId));
                                                rationCards.get(i).setQualificationName(QualificationName);
                                            }

                                        }
                                    }
                                }
                            }


                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();
                        }


                    }


                }

                // Each container child is the outer block built for GET_RELATIONS, and its only
                // child is a vertical content layout whose four rows are read by fixed index.
                // Unlike the other forms, cards are updated inside this pass. When a later row
                // fails, earlier members have already been written before the message appears.
                if (header__.equalsIgnoreCase("Verify Relations")) {
                    boolean hasEmptyValue = false;

// Iterate through container layout
                    outerLoop:
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);

                        if (child instanceof LinearLayout) {
                            LinearLayout mainLayout = (LinearLayout) child;
                            for (int j = 0; j < mainLayout.getChildCount(); j++) {
                                View innerChild = mainLayout.getChildAt(j);

                                if (innerChild instanceof LinearLayout) {
                                    LinearLayout contentLayout = (LinearLayout) innerChild;

                                    // Get member name
                                    TextView textViewMemberName = (TextView) contentLayout.getChildAt(0);
                                    // The member name comes from the label's tag, which was set to
                                    // the same name as its text when the block was built.
                                    Object memberNameTag = textViewMemberName.getTag();
                                    String memberName = memberNameTag.toString();

                                    // Get selected relative name from SearchableSpinner
                                    LinearLayout rowW = (LinearLayout) contentLayout.getChildAt(2);
                                    // Content child 2 is the Name of Relative row and child 1 is
                                    // the Relation row, in the order they were added. In each row
                                    // the spinner is child 1, after its label.
                                    SearchableSpinner spinnerRelativeName = (SearchableSpinner) rowW.getChildAt(1);
                                    RationCardObject selectedItem = (RationCardObject) spinnerRelativeName.getSelectedItem();
                                    // The chosen relative's toString() text is what the checks
                                    // below compare with the two placeholder names added when the
                                    // list was built.
                                    String selectedRelativeName = selectedItem.toString();

                                    // Get selected relation from SearchableSpinner
                                    LinearLayout innerLayoutRelations = (LinearLayout) contentLayout.getChildAt(1);
                                    SearchableSpinner spinnerRelativeRelation = (SearchableSpinner) innerLayoutRelations.getChildAt(1);
                                    RelationsPojo selectedItem_relations = (RelationsPojo) spinnerRelativeRelation.getSelectedItem();
                                    String selectedRelationsName = selectedItem_relations.toString();
                                    System.out.println(memberName + " " + selectedRelativeName + " " + selectedItem_relations.getId() + " " + selectedRelationsName);


                                    // Get the manually entered relative name
                                    LinearLayout relativeNameRow = (LinearLayout) contentLayout.getChildAt(3);
                                    // Child 3 is the manual-name row. It is read whatever its
                                    // visibility, but its text is used only when the not-in-list
                                    // entry is chosen.
                                    EditText editTextRelativeName = (EditText) relativeNameRow.getChildAt(1);
                                    String enteredRelativeName = editTextRelativeName.getText().toString().trim();

                                    // Validate input
                                    if (selectedRelativeName.equalsIgnoreCase("-")) {
                                        hasEmptyValue = true;
                                        break outerLoop;
                                    } else if (selectedRelativeName.equalsIgnoreCase(Econstants.NotInList)) {
                                        // For the not-in-list choice, both a non-empty typed name
                                        // and a relation with a non-zero id are required. The card
                                        // then gets relative id "0", the typed name, and the
                                        // relation's id and name.
                                        if (enteredRelativeName.isEmpty() || selectedItem_relations.getId() == 0) {
                                            hasEmptyValue = true;
                                            break outerLoop;
                                        } else {
                                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {

                                                rationCards.get(i).setRelativeId("0");
                                                rationCards.get(i).setRelativeNme(enteredRelativeName);
                                                rationCards.get(i).setRelationName(selectedItem_relations.getRelationNameHindi());
                                                rationCards.get(i).setRelationId(Integer.toString(selectedItem_relations.getId()));

                                                System.out.println(memberName + " " + selectedRelativeName + " " + selectedItem_relations.getId() + " " + selectedRelationsName);
                                            }

                                        }
                                    } else {
                                        // For a listed member, the relation id must be non-zero
                                        // and the chosen member's name must be non-empty. The
                                        // relative is then recorded by that member's Aadhaar
                                        // number and name.
                                        if (selectedItem_relations.getId() == 0 || selectedItem.getMemberName().isEmpty()) {
                                            hasEmptyValue = true;
                                            break outerLoop;
                                        } else {


                                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {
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
                    }

                    // There is no second pass here, because the values were written during
                    // validation. Success only returns the list and module_id.
                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this, "Please Select and fill all the Fields");
                    } else {
                        if (header__.equalsIgnoreCase("Verify Relations")) {

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();
                        }
                    }


                }

                // Both TextViews in each row pass the instanceof test. The name label has text, so
                // in practice validation turns on the date view. In the write pass the label's
                // null tag never equals a card name, so only the date view's text is stored.
                if (header__.equalsIgnoreCase("Date of Birth")) {
                    boolean hasEmptyValue = false;

                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout outerLayout = (LinearLayout) child;

                            for (int j = 0; j < outerLayout.getChildCount(); j++) {

                                View innerChild = outerLayout.getChildAt(j);
                                if ((innerChild instanceof TextView)) {

                                    TextView editText = (TextView) innerChild;

                                    String memberName = (String) editText.getTag(); // Get the tag value
                                    String dob = editText.getText().toString();

                                    // A date view that is blank or only spaces fails the form. For
                                    // example, a member with no stored date who never opened the
                                    // picker blocks saving for everyone.
                                    if (dob == null || dob.trim().isEmpty()) {
                                        hasEmptyValue = true;
                                        break; // Exit the inner loop as the value found is empty
                                    }


                                }
                            }

                            if (hasEmptyValue) {
                                break; // Exit the outer loop as the value found is empty
                            }
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this, "Please enter Date of Birth");
                    } else {

                        if (header__.equalsIgnoreCase("Date of Birth")) {
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View child = container.getChildAt(i);
                                if (child instanceof LinearLayout) {
                                    LinearLayout outerLayout = (LinearLayout) child;
                                    for (int j = 0; j < outerLayout.getChildCount(); j++) {
                                        View innerChild = outerLayout.getChildAt(j);
                                        if (innerChild instanceof TextView) {
                                            TextView editText = (TextView) innerChild;
                                            String memberName = (String) editText.getTag(); // Get the tag value


                                            String value = editText.getText().toString();

                                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {
                                                // Stores the picker's day-month-year text, or the
                                                // prefilled value if no date was picked, without
                                                // reformatting it.
                                                rationCards.get(i).setDateOfBirth(value);

                                            }

                                        }
                                    }
                                }
                            }

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            returnIntent.putExtra("module_id", module_id);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                    }
                }

                // Only EditText children are inspected, which skips the name label. The first row
                // failing the 10-character rule ends the scan, so later rows are not checked until
                // it is corrected.
                if (header__.equalsIgnoreCase("Mobile Number")) {
                    boolean hasEmptyValue = false;

                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout outerLayout = (LinearLayout) child;

                            for (int j = 0; j < outerLayout.getChildCount(); j++) {

                                View innerChild = outerLayout.getChildAt(j);
                                if ((innerChild instanceof EditText)) {

                                    EditText editText = (EditText) innerChild;

                                    String memberName = (String) editText.getTag(); // Get the tag value
                                    String mobileNumber = editText.getText().toString();

                                    // Trimming matters only for the blank test. The length test
                                    // counts the raw text, so ten spaces fail as blank and "98765
                                    // 4321" fails on length.
                                    if (mobileNumber == null || mobileNumber.trim().isEmpty() || mobileNumber.length() != 10) {
                                        hasEmptyValue = true;
                                        break; // Exit the inner loop as the value found is empty
                                    }


                                }
                            }

                            if (hasEmptyValue) {
                                break; // Exit the outer loop as the value found is empty
                            }
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this, "Please enter vaild 10 digit Mobile Number for all the beneficiaries");
                    } else {

                        if (header__.equalsIgnoreCase("Mobile Number")) {
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View child = container.getChildAt(i);
                                if (child instanceof LinearLayout) {
                                    LinearLayout outerLayout = (LinearLayout) child;
                                    for (int j = 0; j < outerLayout.getChildCount(); j++) {
                                        View innerChild = outerLayout.getChildAt(j);
                                        if (innerChild instanceof EditText) {
                                            EditText editText = (EditText) innerChild;
                                            String memberName = (String) editText.getTag(); // Get the tag value


                                            String value = editText.getText().toString();

                                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {
                                                // Writes the field text, prefilled or edited, into
                                                // the card whose name equals the row's tag at the
                                                // same index.
                                                rationCards.get(i).setMobileNumber(value);

                                            }

                                        }
                                    }
                                }
                            }

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();
                        }
                    }
                }

                // The email check only rejects blank text and does not test the address format, so
                // any non-blank text of up to 32 characters is accepted.
                if (header__.equalsIgnoreCase("Verify Email")) {
                    boolean hasEmptyValue = false;

                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout outerLayout = (LinearLayout) child;

                            for (int j = 0; j < outerLayout.getChildCount(); j++) {

                                View innerChild = outerLayout.getChildAt(j);
                                if ((innerChild instanceof EditText)) {

                                    EditText editText = (EditText) innerChild;

                                    String memberName = (String) editText.getTag(); // Get the tag value
                                    String email = editText.getText().toString();

                                    if (email == null || email.trim().isEmpty()) {
                                        hasEmptyValue = true;
                                        break; // Exit the inner loop as the value found is empty
                                    }


                                }
                            }

                            if (hasEmptyValue) {
                                break; // Exit the outer loop as the value found is empty
                            }
                        }
                    }

                    if (hasEmptyValue) {
                        CD.showDialog(DynamicLayoutForms.this, "Please enter the Email Address for all the beneficiaries. (In case the beneficiary does not have Email Address, kindly input NOT AVAILABLE) ");
                    } else {

                        if (header__.equalsIgnoreCase("Verify Email")) {
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View child = container.getChildAt(i);
                                if (child instanceof LinearLayout) {
                                    LinearLayout outerLayout = (LinearLayout) child;
                                    for (int j = 0; j < outerLayout.getChildCount(); j++) {
                                        View innerChild = outerLayout.getChildAt(j);
                                        if (innerChild instanceof EditText) {
                                            EditText editText = (EditText) innerChild;
                                            String memberName = (String) editText.getTag(); // Get the tag value


                                            String value = editText.getText().toString();

                                            if (rationCards.get(i).getMemberName().equalsIgnoreCase(memberName)) {
                                                // Writes the typed text into the card whose name
                                                // matches the tag at the same index.
                                                rationCards.get(i).setEmailAddress(value);

                                            }

                                        }
                                    }
                                }
                            }

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("updatedRationCards", (Serializable) rationCards);
                            setResult(RESULT_OK, returnIntent);
                            returnIntent.putExtra("module_id", module_id);
                            finish();

                        }
                    }
                }
            }
        });
    }

    /**
     * Handles only request code 310 with RESULT_OK and non-null data. A cancelled authentication,
     * or any other request code, leaves both the rows and the cards unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 310) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String kycResData = data.getStringExtra("ekycData");
                    String aadhaarnumber_ = data.getStringExtra("aadhaarnumber");
                    List<RationCardObject> rationCards_ = (List<RationCardObject>) data.getSerializableExtra("rationCards");
                    // The tag extra names the member that was authenticated, and ekycData and
                    // aadhaarnumber are applied to that member in the loop below.
                    String tag_ = (String) data.getStringExtra("tag");

                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout outerLayout = (LinearLayout) child;
                            LinearLayout innerLayout = (LinearLayout) outerLayout.getChildAt(0); // Get the inner layout
                            // Same shape check as the save pass. Only blocks whose first row has
                            // name, field and button are touched.
                            if (innerLayout != null && innerLayout.getChildCount() == 3) {
                                TextView leftTextView = (TextView) innerLayout.getChildAt(0);
                                EditText editText = (EditText) innerLayout.getChildAt(1);
                                Button _btn = (Button) innerLayout.getChildAt(2);

                                String memberName = leftTextView.getText().toString();
                                String aadhaarNumber = editText.getText().toString();


                                // The row whose card name equals the returned tag gets the KYC
                                // data, the compliant status and the verified number, and its
                                // field is locked with blue text. If two members share that name,
                                // both rows are updated.
                                if (rationCards.get(i).getMemberName().equalsIgnoreCase(tag_)) {
                                    rationCards.get(i).setKycResData(kycResData);
                                    rationCards.get(i).setEkycStatus("eKyc Compliant");
                                    editText.setText(aadhaarnumber_);
                                    editText.setEnabled(false);
                                    editText.setTextColor(Color.BLUE);

                                }

                                // Every row's icon and lock are then refreshed from its card
                                // status, so the row just verified shows the check icon. The
                                // authentication row below it stays in place.
                                if (rationCards.get(i).getEkycStatus().equalsIgnoreCase("eKyc Compliant")) {

                                    _btn.setBackgroundResource(R.drawable.check);
                                    editText.setEnabled(false);

                                } else {

                                    _btn.setBackgroundResource(R.drawable.not);
                                    editText.setEnabled(true);
                                }


                            }
                        }

                    }
                }
            }


        }
    }

    /**
     * Receives the replies for the four master lists. Each branch requires the response code text
     * "200", parses a status object and, only when the status is OK, parses the list and builds
     * one spinner row per member. A non-200 reply shows the raw response body, a non-OK status
     * shows its message, and an empty list shows No Data Found.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {


        if (TaskType.GET_Occupation == taskType) {
            // The member list is read again from the launching intent into a local that hides the
            // field. Row labels and tags come from this read, while the save handler later writes
            // into the field's list at the same indexes.
            Intent intent = getIntent();
            // Retrieve the data from the intent
            List<RationCardObject> rationCards = (List<RationCardObject>) intent.getSerializableExtra("rationcards");

            SuccessResponse successResponse = null;
            System.out.println(result.toString());

            // The code is compared as text, so "200" passes and a code such as "201" goes to the
            // else branch and shows the response body as the message.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    rationCardObjects = JsonParse.parseOccupation(result.getResponse());


                    // With an empty list no rows are built. Save then finds no spinners and
                    // returns the list unchanged.
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());


                        int drawableResourceId = R.drawable.customborder_dialog;

                        // Create and add the inner linear layouts to the container
                        for (int i = 0; i < rationCards.size(); i++) {
                            // Create a new inner linear layout for each beneficiary
                            innerLayout = new LinearLayout(this);
                            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                            innerLayout.setBackgroundResource(drawableResourceId); // Set the background from drawable

                            // Set margins for the inner linear layout
                            LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            int marginInDp = 5;
                            int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                            innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);
                            innerLayout.setLayoutParams(innerLayoutParams);

                            // Create a leftTextView
                            TextView leftTextView = new TextView(this);
                            LinearLayout.LayoutParams leftTextViewParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1.0f // 1/2 of the remaining width
                            );
                            leftTextView.setLayoutParams(leftTextViewParams);
                            leftTextView.setText(rationCards.get(i).getMemberName());
                            leftTextView.setGravity(Gravity.CENTER); // Center the text within the TextView
                            leftTextView.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for leftTextView

                            // Create a SearchableSpinner
                            final SearchableSpinner spinner = new SearchableSpinner(this);
                            // Spinner height is a fixed 150 raw pixels, not scaled by density. Its
                            // width is split evenly with the label by the two weights.
                            LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                                    0,
                                    150, // Height in pixels
                                    1.0f // 1/2 of the remaining width
                            );
                            spinner.setLayoutParams(spinnerParams);
                            // The tag holds the member name that the save branch reads back to
                            // match the card at the same index.
                            spinner.setTag(rationCards.get(i).getMemberName());
                            // Each row gets a new adapter, but every one is built over the same
                            // rationCardObjects list, so all rows show the same options.
                            final GenericAdapterOccupation occupation = new GenericAdapterOccupation(DynamicLayoutForms.this, android.R.layout.simple_spinner_item, rationCardObjects);
                            // Set the adapter to the SearchableSpinner
                            spinner.setAdapter(occupation);

                            // The listener only logs the chosen id. The selection is read from the
                            // spinner at save time and is not kept anywhere else.
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    OccupationPojo selectedItem = occupation.getItem(position);
                                    System.out.println(selectedItem.getId());

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });

                            // Arrange leftTextView and spinner side by side in the inner linear layout
                            innerLayout.addView(leftTextView);
                            innerLayout.addView(spinner);

                            // Add the inner linear layout to the container
                            container.addView(innerLayout);
                        }


                    } else {
                        CD.showDialog(DynamicLayoutForms.this, "No Data Found");
                    }
                } else {

                    CD.showDialog(DynamicLayoutForms.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(DynamicLayoutForms.this, result.getResponse());
            }

        }

        // Same flow as the occupation reply, using the qualification list and
        // GenericAdapterQualifications. Each row gets a 150-pixel-high spinner tagged with the
        // member name.
        if (TaskType.GET_QUALIFICATION == taskType) {
            Intent intent = getIntent();
            // Retrieve the data from the intent
            List<RationCardObject> rationCards = (List<RationCardObject>) intent.getSerializableExtra("rationcards");

            SuccessResponse successResponse = null;
            System.out.println(result.toString());

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    qyalifications = JsonParse.parseQualification(result.getResponse());


                    if (qyalifications.size() > 0) {
                        Log.e("Markers Size", String.valueOf(qyalifications.size()));
                        Log.e("Reports Data", qyalifications.toString());


                        int drawableResourceId = R.drawable.customborder_dialog;

                        // Create and add the inner linear layouts to the container
                        for (int i = 0; i < rationCards.size(); i++) {
                            // Create a new inner linear layout for each beneficiary
                            innerLayout = new LinearLayout(this);
                            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                            innerLayout.setBackgroundResource(drawableResourceId); // Set the background from drawable

                            // Set margins for the inner linear layout
                            LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            int marginInDp = 5;
                            int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                            innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);
                            innerLayout.setLayoutParams(innerLayoutParams);

                            // Create a leftTextView
                            TextView leftTextView = new TextView(this);
                            LinearLayout.LayoutParams leftTextViewParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1.0f // 1/2 of the remaining width
                            );
                            leftTextView.setLayoutParams(leftTextViewParams);
                            leftTextView.setText(rationCards.get(i).getMemberName());
                            leftTextView.setGravity(Gravity.CENTER); // Center the text within the TextView
                            leftTextView.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for leftTextView

                            // Create a SearchableSpinner
                            final SearchableSpinner spinner = new SearchableSpinner(this);
                            LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                                    0,
                                    150, // Height in pixels
                                    1.0f // 1/2 of the remaining width
                            );
                            spinner.setLayoutParams(spinnerParams);
                            spinner.setTag(rationCards.get(i).getMemberName());
                            // A new adapter per row over the shared qualifications list, so every
                            // member chooses from the same qualification options.
                            final GenericAdapterQualifications occupation = new GenericAdapterQualifications(DynamicLayoutForms.this, android.R.layout.simple_spinner_item, qyalifications);
                            // Set the adapter to the SearchableSpinner
                            spinner.setAdapter(occupation);

                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    EducationQualificationPojo selectedItem = occupation.getItem(position);
                                    System.out.println(selectedItem.getId());

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });

                            // Arrange leftTextView and spinner side by side in the inner linear layout
                            innerLayout.addView(leftTextView);
                            innerLayout.addView(spinner);

                            // Add the inner linear layout to the container
                            container.addView(innerLayout);
                        }


                    } else {
                        CD.showDialog(DynamicLayoutForms.this, "No Data Found");
                    }
                } else {

                    CD.showDialog(DynamicLayoutForms.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(DynamicLayoutForms.this, result.getResponse());
            }

        }

        // Same flow as the occupation reply, using the gender list and GenericAdapterGender for
        // each member's spinner.
        if (TaskType.GET_GENDER == taskType) {
            Intent intent = getIntent();
            // Retrieve the data from the intent
            List<RationCardObject> rationCards = (List<RationCardObject>) intent.getSerializableExtra("rationcards");

            SuccessResponse successResponse = null;
            System.out.println(result.toString());

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    genders = JsonParse.parseGenders(result.getResponse());


                    if (genders.size() > 0) {
                        Log.e("Markers Size", String.valueOf(genders.size()));
                        Log.e("Reports Data", genders.toString());


                        int drawableResourceId = R.drawable.customborder_dialog;

                        // Create and add the inner linear layouts to the container
                        for (int i = 0; i < rationCards.size(); i++) {
                            // Create a new inner linear layout for each beneficiary
                            innerLayout = new LinearLayout(this);
                            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                            innerLayout.setBackgroundResource(drawableResourceId); // Set the background from drawable

                            // Set margins for the inner linear layout
                            LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            int marginInDp = 5;
                            int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                            innerLayoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);
                            innerLayout.setLayoutParams(innerLayoutParams);

                            // Create a leftTextView
                            TextView leftTextView = new TextView(this);
                            LinearLayout.LayoutParams leftTextViewParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1.0f // 1/2 of the remaining width
                            );
                            leftTextView.setLayoutParams(leftTextViewParams);
                            leftTextView.setText(rationCards.get(i).getMemberName());
                            leftTextView.setGravity(Gravity.CENTER); // Center the text within the TextView
                            leftTextView.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for leftTextView

                            // Create a SearchableSpinner
                            final SearchableSpinner spinner = new SearchableSpinner(this);
                            LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                                    0,
                                    150, // Height in pixels
                                    1.0f // 1/2 of the remaining width
                            );
                            spinner.setLayoutParams(spinnerParams);
                            spinner.setTag(rationCards.get(i).getMemberName());
                            // Each row's adapter is built over the shared genders list, so every
                            // member sees the same gender options.
                            final GenericAdapterGender occupation = new GenericAdapterGender(DynamicLayoutForms.this, android.R.layout.simple_spinner_item, genders);
                            // Set the adapter to the SearchableSpinner
                            spinner.setAdapter(occupation);

                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    GenderPojo selectedItem = occupation.getItem(position);
                                    System.out.println(selectedItem.getId());

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });

                            // Arrange leftTextView and spinner side by side in the inner linear layout
                            innerLayout.addView(leftTextView);
                            innerLayout.addView(spinner);

                            // Add the inner linear layout to the container
                            container.addView(innerLayout);
                        }


                    } else {
                        CD.showDialog(DynamicLayoutForms.this, "No Data Found");
                    }
                } else {

                    CD.showDialog(DynamicLayoutForms.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(DynamicLayoutForms.this, result.getResponse());
            }

        }

        // Builds the relative choices as the member list framed by two placeholders: "-" first,
        // meaning no choice, and the not-in-list entry last. With 3 members the list has 5
        // entries, and each member's own name is among their own choices.
        if (TaskType.GET_RELATIONS == taskType) {
            Intent intent = getIntent();
            // Retrieve the data from the intent
            List<RationCardObject> rationCards = (List<RationCardObject>) intent.getSerializableExtra("rationcards");

            // A new ArrayList holds the choices, so adding the placeholders changes this list and
            // not the one read from the intent. The printed sizes differ by exactly two.
            List<RationCardObject> rationCardsRelations = new ArrayList<>();
            rationCardsRelations.addAll(rationCards);

            // The placeholders carry only a name. The save branch never reads their other fields,
            // because "-" fails validation and the not-in-list choice stores relative id "0"
            // instead of an Aadhaar number.
            RationCardObject rationCardObject = new RationCardObject();
            rationCardObject.setMemberName("-");

            rationCardsRelations.add(0, rationCardObject);

            RationCardObject rationCardObject_ = new RationCardObject();
            rationCardObject_.setMemberName(Econstants.NotInList);

            rationCardsRelations.add(rationCardObject_);

            System.out.println("Ration Cards: " + rationCards.size());
            System.out.println("New Ration Cards: " + rationCardsRelations.size());

            SuccessResponse successResponse = null;
            System.out.println(result.toString());

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    reolationsList = JsonParse.parseRelations(result.getResponse());


                    if (reolationsList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(reolationsList.size()));
                        Log.e("Reports Data", reolationsList.toString());


                        int drawableResourceId = R.drawable.customborder_dialog;

                        // Create and add the layouts to the container
                        for (int i = 0; i < rationCards.size(); i++) {
                            // Create the outer layout for each beneficiary
                            LinearLayout outerLayout = new LinearLayout(this);
                            // Each member gets an outer horizontal block holding one vertical
                            // content layout. The save branch expects exactly this nesting when it
                            // walks the container.
                            outerLayout.setBackgroundResource(drawableResourceId); // Set the background from drawable
                            // Set margins for the outer layout
                            LinearLayout.LayoutParams outerLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            int marginInDp = 5;
                            int marginInPx = (int) (marginInDp * getResources().getDisplayMetrics().density);
                            // Only top and bottom margins are set, 5 dp each, for example 10
                            // pixels at density 2.0. The block spans the full width.
                            outerLayoutParams.setMargins(0, marginInPx, 0, marginInPx);

                            outerLayout.setLayoutParams(outerLayoutParams);
                            outerLayout.setOrientation(LinearLayout.HORIZONTAL);

                            // Create a linear layout to hold the content
                            LinearLayout innerLayout = new LinearLayout(this);
                            // Zero width with weight 1 makes the content layout fill the outer
                            // block, since it is the block's only child.
                            LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1 // Weight if needed
                            );
                            innerLayout.setLayoutParams(innerLayoutParams);
                            innerLayout.setOrientation(LinearLayout.VERTICAL);


                            // Create a TextView with the beneficiary's name
                            TextView textViewMemberName = new TextView(this);
                            LinearLayout.LayoutParams rowLayoutParamsMember = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT

                            );
                            textViewMemberName.setLayoutParams(rowLayoutParamsMember);
                            textViewMemberName.setText(rationCards.get(i).getMemberName());
                            // The tag, not the text, is what the save branch reads as the member
                            // name, so both must hold the same name.
                            textViewMemberName.setTag(rationCards.get(i).getMemberName());
                            textViewMemberName.setGravity(Gravity.CENTER); // Center the text within the TextView
                            textViewMemberName.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for textViewMemberName

// Create a LinearLayout for the "Name of Relative" row
                            LinearLayout rowLayout = new LinearLayout(this);
                            LinearLayout.LayoutParams rowLayoutParams_ = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            rowLayout.setLayoutParams(rowLayoutParams_);
                            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

// Create a TextView for the label
                            TextView textViewLabel = new TextView(this);
                            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1 // Weight if needed
                            );
                            textViewLabel.setLayoutParams(labelLayoutParams);
                            textViewLabel.setText("Name of Relative");
                            textViewLabel.setGravity(Gravity.CENTER); // Center the text within the TextView
                            textViewLabel.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for textViewLabel

// Create a SearchableSpinner for the relative name
                            final SearchableSpinner spinner_relative_name = new SearchableSpinner(this);
                            LinearLayout.LayoutParams spinnerLayoutParams_relative_name = new LinearLayout.LayoutParams(
                                    0,
                                    150, // Height in pixels
                                    1.0f // 1/2 of the remaining width
                            );
                            spinner_relative_name.setLayoutParams(spinnerLayoutParams_relative_name);
                            spinner_relative_name.setTag(rationCards.get(i).getMemberName());

// Create an adapter and set it to the Spinner
                            final GenericAdapter adapter_relations = new GenericAdapter(DynamicLayoutForms.this, android.R.layout.simple_spinner_item, rationCardsRelations);
                            // Every member's relative spinner uses the same placeholder-framed
                            // list through its own GenericAdapter.
                            spinner_relative_name.setAdapter(adapter_relations);

                            // Row for a relative name that is not in the list, hidden until "not in list" is chosen
                            final LinearLayout innerLayout_relativeName = new LinearLayout(this);
                            LinearLayout.LayoutParams innerLayoutParams_relativeName = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            innerLayout_relativeName.setLayoutParams(innerLayoutParams_relativeName);
                            innerLayout_relativeName.setOrientation(LinearLayout.HORIZONTAL);
                            // The manual-name row starts hidden. The relative-name listener shows
                            // it only while the not-in-list entry is selected.
                            innerLayout_relativeName.setVisibility(View.GONE);


                            TextView textViewRelativeName = new TextView(this);
                            LinearLayout.LayoutParams relativeNameTextViewParams = new LinearLayout.LayoutParams(
                                    0, // Set width to 0 to match the weight-based layout
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1 // 1/2 of the remaining width
                            );
                            textViewRelativeName.setLayoutParams(relativeNameTextViewParams);
                            textViewRelativeName.setText("Enter Relative Name");
                            textViewRelativeName.setGravity(Gravity.CENTER); // Center the text within the TextView
                            textViewRelativeName.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color

                            EditText editText = new EditText(this);
                            LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1.0f // 1/2 of the remaining width
                            );
                            editText.setLayoutParams(editTextParams);
                            editText.setText("");
                            editText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark)); // Set the text color for editText
                            // Set an ID to identify the EditText later, if needed
                            editText.setId(i);

                            // Add the label and spinner to the row layout
                            rowLayout.addView(textViewLabel);
                            rowLayout.addView(spinner_relative_name);

                            // Add the label and EditText to the relative name row
                            innerLayout_relativeName.addView(textViewRelativeName);
                            innerLayout_relativeName.addView(editText);

                            // Create the row layout for "Relation"
                            LinearLayout innerLayout_relations = new LinearLayout(this);
                            LinearLayout.LayoutParams rowLayoutParams_ni = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            innerLayout_relations.setLayoutParams(rowLayoutParams_ni);
                            innerLayout_relations.setOrientation(LinearLayout.HORIZONTAL);

// Create a TextView for the label
                            TextView textViewRelations = new TextView(this);
                            LinearLayout.LayoutParams labelLayoutParams_ni = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1 // Weight if needed
                            );
                            textViewRelations.setLayoutParams(labelLayoutParams_ni);
                            textViewRelations.setText("Relation ");
                            textViewRelations.setGravity(Gravity.CENTER); // Center the text within the TextView
                            textViewRelations.setTextColor(getResources().getColor(android.R.color.black)); // Set the text color for textViewRelations

// Create a SearchableSpinner for the relation
                            final SearchableSpinner spinner_relative_relation = new SearchableSpinner(this);
                            LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(
                                    0,
                                    150, // Height in pixels
                                    1.0f // 1/2 of the remaining width
                            );
                            spinner_relative_relation.setLayoutParams(spinnerLayoutParams);

                            // The tag mirrors the member name used on the other spinners in this
                            // block. The save branch reads the name from the label's tag instead.
                            spinner_relative_relation.setTag(rationCards.get(i).getMemberName());
// Create an adapter and set it to the Spinner
                            final GenericAdapterRelations occupation = new GenericAdapterRelations(DynamicLayoutForms.this, android.R.layout.simple_spinner_item, reolationsList);
                            spinner_relative_relation.setAdapter(occupation);

                            // The listener only logs the relation id. The save branch reads the
                            // selected RelationsPojo directly from the spinner.
                            spinner_relative_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    RelationsPojo selectedItem = occupation.getItem(position);
                                    System.out.println("Relation:- " + selectedItem.getId());

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });


                            // Shows or hides the manual-name row as the selection changes, so
                            // choosing a listed member again hides it. Text already typed there
                            // stays in the field but is not used for a listed member.
                            spinner_relative_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    RationCardObject selectedItem = adapter_relations.getItem(position);
                                    System.out.println("Member Name:- " + selectedItem.getMemberName());

                                    // Show the manual entry row only when the relative is not in the list
                                    if (selectedItem.getMemberName().equalsIgnoreCase(Econstants.NotInList)) {

                                        // Only this choice reveals the typed-name input, which the
                                        // save branch then requires to be non-empty.
                                        innerLayout_relativeName.setVisibility(View.VISIBLE);

                                    } else {
                                        innerLayout_relativeName.setVisibility(View.GONE);
                                    }


                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });


                            innerLayout_relations.addView(textViewRelations);
                            innerLayout_relations.addView(spinner_relative_relation);

                            // Add all rows to the content layout
                            innerLayout.addView(textViewMemberName);
                            // The order here fixes the indexes the save branch uses: name label 0,
                            // Relation row 1, Name of Relative row 2, manual-name row 3.
                            // Reordering these calls would make the save branch's casts hit the
                            // wrong views.
                            innerLayout.addView(innerLayout_relations);
                            innerLayout.addView(rowLayout);
                            innerLayout.addView(innerLayout_relativeName);

                            outerLayout.addView(innerLayout);
                            // One outer block is added per member in list order, which keeps
                            // container child i aligned with rationCards entry i.
                            container.addView(outerLayout);

                        }

                    } else {
                        CD.showDialog(DynamicLayoutForms.this, "No Data Found");
                    }
                } else {

                    CD.showDialog(DynamicLayoutForms.this, successResponse.getMessage());
                }
            } else {
                // A non-200 reply shows the raw response text and builds no rows. Save then finds
                // an empty container and returns the list unchanged.
                CD.showDialog(DynamicLayoutForms.this, result.getResponse());
            }

        }
    }
}
