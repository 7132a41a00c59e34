/*
 * Collects the details of one new family member on a form and posts them to the server for saving.
 * onCreate builds a fixed two-entry bonafide list and requests the gender, occupation,
 * qualification and relation master lists; onTaskCompleted handles each reply by its TaskType,
 * builds an adapter and attaches it to the matching spinner. Selection listeners copy the chosen
 * id and label into the Global_* fields, which the verify handler later reads. The authentication
 * button opens a separate screen under request code 410, and onActivityResult stores the returned
 * eKYC data and Aadhaar number and locks the field. Verify checks the inputs in a fixed order,
 * builds a RationCardObject and posts it with SAVE_MEMBER, whose reply is shown through the dialog
 * helper.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterBonafide;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterGender;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterOccupation;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterQualifications;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterRelations;
import com.zalvitia.hp.ud_survey.Modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.Modal.SuccessResponse;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.UploadObject;
import com.zalvitia.hp.ud_survey.Modal.masters.BonafidePojo;
import com.zalvitia.hp.ud_survey.Modal.masters.EducationQualificationPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.FamilyData;
import com.zalvitia.hp.ud_survey.Modal.masters.GenderPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.OccupationPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.RelationsPojo;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

public class AddMemberSeperate extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject
{
    /**
     * kycResData and aadhaarnumber_ stay null until onActivityResult receives a successful
     * authentication result. Each Global_* id/label pair mirrors the current choice in one
     * spinner: it is written only by that spinner's selection listener and read only by the verify
     * handler.
     */
    private String kycResData, aadhaarnumber_, Global_Gender_id, Global_Gendder_Status, Global_Occupation_id, Global_Occupation_Status, Global_Relation_Status, Global_Relation_id, Global_Qualification_id, Global_Qualification_Status, Global_Himachali_id, Global_Himachali_Status;
    SearchableSpinner gender, occupation, qualification, himachali, relation;
    Button authentication, verify, back;
    EditText member_name, aadhaar, relative_name, mobile, email;
    TextView dob;
    /**
     * Each adapter stays null until its list is ready; the bonafide one is set in onCreate, the
     * rest in onTaskCompleted. The selection listeners read items through these fields, so
     * position maps to the adapter currently attached.
     */
    GenericAdapterBonafide adapter_bonafide = null;
    GenericAdapterQualifications adapter_qualification = null;
    GenericAdapterGender adapter_gender = null;
    GenericAdapterRelations adapter_relation = null;
    GenericAdapterOccupation adapter_occupation = null;
    /**
     * These lists hold the parsed master data from the server replies; they are filled in
     * onTaskCompleted and handed to the adapters.
     */
    List<OccupationPojo> occupations = null;
    List<EducationQualificationPojo> qyalifications = null;
    List<RelationsPojo> reolationsList = null;
    List<GenderPojo> genders = null;
    String module_id;
    /**
     * One dialog helper instance is shared by every validation, network and reply message on this
     * screen.
     */
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_seperate);
        // The family arrives as a serialized intent extra under the key "familyData"; it is used
        // only at save time, to supply the HimParivarId of the new member.
        FamilyData familyData = (FamilyData) getIntent().getSerializableExtra("familyData");
        dob = findViewById(R.id.dob);
        occupation = findViewById(R.id.occupation);
        // setTitle labels the searchable picker and setPrompt the plain spinner prompt; every
        // spinner below gets the same text for both.
        occupation.setTitle("Please Select Occupation");
        occupation.setPrompt("Please Select Occupation");
        qualification = findViewById(R.id.qualification);
        qualification.setTitle("Please Select Qualification");
        qualification.setPrompt("Please Select Qualification");
        himachali = findViewById(R.id.himachali);
        himachali.setTitle("Please Select Bonafide Status");
        himachali.setPrompt("Please Select Bonafide Status");
        gender = findViewById(R.id.gender);
        gender.setTitle("Please Select Gender");
        gender.setPrompt("Please Select Gender");
        relation = findViewById(R.id.relation);
        relation.setTitle("Please Select Relation");
        relation.setPrompt("Please Select Relation");

        authentication = findViewById(R.id.authentication);
        member_name = findViewById(R.id.member_name);
        aadhaar = findViewById(R.id.aadhaar);
        back = findViewById(R.id.back);

        verify = findViewById(R.id.verify);
        relative_name = findViewById(R.id.relative_name);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);
        // The bonafide choices are built locally, not fetched: id "1" labelled "Yes" and id "2"
        // labelled "No". Their adapter can therefore be attached at once, further down in
        // onCreate.
        List<BonafidePojo> property = new ArrayList<BonafidePojo>();
        BonafidePojo bonafidePojo = null;
        bonafidePojo = new BonafidePojo();
        bonafidePojo.setId(Integer.toString(1));
        bonafidePojo.setBonafideStatus("Yes");
        BonafidePojo bonafidePojo1 = null;
        bonafidePojo1 = new BonafidePojo();
        bonafidePojo1.setId(Integer.toString(2));
        bonafidePojo1.setBonafideStatus("No");
        property.add(bonafidePojo);
        property.add(bonafidePojo1);
        // Each of the four blocks below issues one independent GET and checks connectivity on its
        // own, so when offline the no-internet dialog is requested up to four times. Any exception
        // while building or starting a request shows the reinstall message instead.
        try {
            if (AppStatus.getInstance(AddMemberSeperate.this).isOnline()) {
                UploadObject object_ = new UploadObject();
                object_.setUrl("https://survey.example/urban-dept-api");
                object_.setMethordName("/getGender");
                object_.setTasktype(TaskType.GET_GENDER);
                // The master-list requests carry no parameters; only the method name and task type
                // differ between the four blocks.
                object_.setParam("");
                // The same TaskType goes into the UploadObject and the task constructor.
                // onTaskCompleted branches on it, so the four replies are handled separately
                // whatever order they come back in.
                new Generic_Async_Get(this, this , TaskType.GET_GENDER).execute(object_);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }
        catch (Exception exception)
        {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        try {
            if (AppStatus.getInstance(AddMemberSeperate.this).isOnline()) {
                UploadObject object_ = new UploadObject();
                object_.setUrl("https://survey.example/urban-dept-api");
                object_.setMethordName("/getOccupations");
                object_.setTasktype(TaskType.GET_Occupation);
                object_.setParam("");
                new Generic_Async_Get(this, this , TaskType.GET_Occupation).execute(object_);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }
        catch (Exception exception)
        {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        try {
            if (AppStatus.getInstance(AddMemberSeperate.this).isOnline()) {
                UploadObject object_ = new UploadObject();
                object_.setUrl("https://survey.example/urban-dept-api");
                object_.setMethordName("/getQualifications");
                object_.setTasktype(TaskType.GET_QUALIFICATION);
                object_.setParam("");
                new Generic_Async_Get(this, this , TaskType.GET_QUALIFICATION).execute(object_);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }
        catch (Exception exception)
        {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        try {
            if (AppStatus.getInstance(AddMemberSeperate.this).isOnline()) {
                UploadObject object_ = new UploadObject();
                object_.setUrl("https://survey.example/urban-dept-api");
                object_.setMethordName("/getRelations");
                object_.setTasktype(TaskType.GET_RELATIONS);
                object_.setParam("");
                new Generic_Async_Get(this, this , TaskType.GET_RELATIONS).execute(object_);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }
        catch (Exception exception)
        {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        // A Spinner reports its initial selection once an adapter is attached, so each Global_*
        // field gets the first list entry even if the user never touches the spinner.
        occupation.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        OccupationPojo occupationPojo = adapter_occupation.getItem(position);
                        // The numeric id is stored as text, e.g. id 3 becomes "3". Verify rejects
                        // "0", so an entry whose id is 0 counts as not chosen.
                        Global_Occupation_id = Integer.toString(occupationPojo.getId());
                        Global_Occupation_Status = occupationPojo.getProfessionName();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });
        qualification.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        EducationQualificationPojo educationQualificationPojo = adapter_qualification.getItem(position);
                        Global_Qualification_id = Integer.toString(educationQualificationPojo.getId());
                        // Only the Hindi label is kept for qualification; verify sends the id
                        // alone, and the label is not used in the saved record.
                        Global_Qualification_Status = educationQualificationPojo.getEducationQualificationHindi();
                        System.out.println(educationQualificationPojo.getId());
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });
        gender.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        GenderPojo genderPojo = adapter_gender.getItem(position);
                        Global_Gender_id = Integer.toString(genderPojo.getId());
                        // The gender label is recorded but verify checks and sends only
                        // Global_Gender_id.
                        Global_Gendder_Status = genderPojo.getGenderName();
                        System.out.println(genderPojo.getId());
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });
        relation.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        // The local named genderPojo holds a RelationsPojo. Its Hindi relation
                        // name becomes Global_Relation_Status, which verify both checks against
                        // "-" and sends as the relation name.
                        RelationsPojo genderPojo = adapter_relation.getItem(position);
                        Global_Relation_id = Integer.toString(genderPojo.getId());
                        Global_Relation_Status = genderPojo.getRelationNameHindi();
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });

        // The bonafide adapter is attached before its listener is set. The initial-selection
        // callback is delivered on layout, after onCreate returns, so "Yes" is still recorded as
        // the default choice.
        GenericAdapterBonafide adapter = new GenericAdapterBonafide(AddMemberSeperate.this, android.R.layout.simple_spinner_item, property);
        adapter_bonafide = adapter;
        himachali.setAdapter(adapter);

        himachali.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BonafidePojo type = adapter_bonafide.getItem(position);
                // BonafidePojo ids are already strings ("1" or "2"), so no conversion is needed,
                // unlike the other spinners.
                Global_Himachali_id = type.getId();
                Global_Himachali_Status = type.getBonafideStatus();
                System.out.println(Global_Himachali_Status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, and the same Calendar supplies the upper limit
                // set below.
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AddMemberSeperate.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. Parts are not zero-padded, so 5
                        // March 2001 is stored as "2001-3-5"; this exact text is what verify sends
                        // as the date of birth.
                        String selecteddate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        System.out.println(selecteddate);
                        dob.setText(selecteddate);
                    }
                }, year, month, day);
                // Capping the picker at the current moment prevents a birth date in the future.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Authentication needs a name and some Aadhaar text, but the 12-character length
                // is enforced only later, in verify.
                if (member_name.getText().toString() != null && !member_name.getText().toString().isEmpty()) {
                    if (aadhaar.getText().toString() != null && !aadhaar.getText().toString().isEmpty()) {
                        Intent i = new Intent(AddMemberSeperate.this, AadhaarAuthenticationMember.class);
                        i.putExtra("tag", member_name.getText().toString());
                        i.putExtra("aadhaar", aadhaar.getText().toString());
                        // Request code 410 must match the check in onActivityResult, or the
                        // returned eKYC data is ignored.
                        startActivityForResult(i, 410);
                    } else {
                        CD.showDialog(AddMemberSeperate.this, "Please Enter Valid 12 Digit Aadhaar Number");
                    }
                } else {
                    CD.showDialog(AddMemberSeperate.this, "Please Enter Member Name");
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The checks run in this order: name, relation, date of birth, gender, 12-character
        // Aadhaar, occupation together with qualification, relative name, and 10-character mobile.
        // The first one that fails shows its message and nothing is sent.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (member_name.getText().toString() != null && !member_name.getText().toString().isEmpty()) {
                    // A relation passes only with an id other than "0" and a label other than "-",
                    // so both placeholder forms are rejected.
                    if (Global_Relation_id != null && !Global_Relation_id.equalsIgnoreCase("0") && !Global_Relation_id.isEmpty() && Global_Relation_Status != null && !Global_Relation_Status.equalsIgnoreCase("-") && !Global_Relation_Status.isEmpty()) {
                        if (dob.getText().toString() != null && !dob.getText().toString().isEmpty()) {
                            if (Global_Gender_id != null && !Global_Gender_id.equalsIgnoreCase("0") && !Global_Gender_id.isEmpty()) {
                                // Only the character count is compared: a 12-character entry
                                // passes and an 11-character one gets the Aadhaar message.
                                if (aadhaar.getText().toString() != null && !aadhaar.getText().toString().isEmpty() && aadhaar.getText().toString().length() == 12) {
                                    if (Global_Occupation_id != null && !Global_Occupation_id.isEmpty() && !Global_Occupation_id.equalsIgnoreCase("0") && Global_Qualification_id != null && !Global_Qualification_id.equalsIgnoreCase("0") && !Global_Qualification_id.isEmpty()) {
                                        if (relative_name.getText().toString() != null && !relative_name.getText().toString().isEmpty()) {
                                            // The mobile must be exactly 10 characters, so a
                                            // 10-digit number passes and a number typed with a
                                            // leading 0 or country code (11 or more characters) is
                                            // rejected.
                                            if (mobile.getText() != null && !mobile.getText().toString().isEmpty() && mobile.getText().length() == 10) {
                                                RationCardObject rationCardObject = new RationCardObject();
                                                rationCardObject.setMemberName(member_name.getText().toString());
                                                // Members added on this screen always get an empty
                                                // ration card number and relative id "0".
                                                rationCardObject.setRationCardNumber("");
                                                rationCardObject.setRelationId(Global_Relation_id);
                                                rationCardObject.setRelationName(Global_Relation_Status);
                                                rationCardObject.setRelativeId("0");
                                                rationCardObject.setRelativeNme(relative_name.getText().toString());
                                                rationCardObject.setDateOfBirth(dob.getText().toString());
                                                rationCardObject.setGender(Global_Gender_id);
                                                System.out.println("Global_Himachali_Status " + Global_Himachali_Status);
                                                // Only a label of "Yes" in any letter case sets
                                                // bonafide to true; "No" and every other label give
                                                // false.
                                                if (Global_Himachali_Status.equalsIgnoreCase("Yes")) {
                                                    rationCardObject.setBonafide(true);
                                                } else {
                                                    rationCardObject.setBonafide(false);

                                                }
                                                // The number returned by authentication wins over
                                                // typed text. Because onActivityResult also writes
                                                // it into the field and disables it, the two
                                                // normally match.
                                                if (aadhaarnumber_ != null && !aadhaarnumber_.isEmpty()) {
                                                    rationCardObject.setAadhaarNumber(aadhaarnumber_);
                                                } else {
                                                    rationCardObject.setAadhaarNumber(aadhaar.getText().toString());
                                                }
                                                rationCardObject.setOccupation(Global_Occupation_id);
                                                rationCardObject.setQualification(Global_Qualification_id);
                                                // The eKYC status depends only on whether
                                                // authentication returned non-empty data; without it
                                                // the record is sent with empty KYC data and marked
                                                // not compliant.
                                                if (kycResData != null && !kycResData.isEmpty()) {
                                                    rationCardObject.setKycResData(kycResData);
                                                    rationCardObject.setEkycStatus("eKyc Compliant");
                                                } else {
                                                    rationCardObject.setKycResData("");
                                                    rationCardObject.setEkycStatus("eKyc Not Compliant");
                                                }
                                                // Email is optional and is sent as an empty string
                                                // when left blank.
                                                if (email.getText() != null && !email.getText().toString().isEmpty()) {
                                                    rationCardObject.setEmail(email.getText().toString());
                                                } else {
                                                    rationCardObject.setEmail("");
                                                }
                                                // Mobile has already passed the 10-character check
                                                // above, so this test always takes its first branch.
                                                if (mobile.getText() != null && !mobile.getText().toString().isEmpty()) {
                                                    rationCardObject.setMobileNumber(mobile.getText().toString());
                                                } else {
                                                    rationCardObject.setMobileNumber("");
                                                }
                                                // The new member is linked to the family passed in
                                                // through the intent.
                                                rationCardObject.setHimParivarId(familyData.getHimParivarId());

                                                if (AppStatus.getInstance(AddMemberSeperate.this).isOnline()) {
                                                    UploadObject object_ = new UploadObject();
                                                    object_.setUrl("https://survey.example/urban-dept-api");
                                                    object_.setTasktype(TaskType.SAVE_MEMBER);
                                                    object_.setMethordName("/saveMember");
                                                    // The member object is turned into its JSON form by
                                                    // jsonMember, and that becomes the request body of
                                                    // the POST.
                                                    object_.setParam(rationCardObject.jsonMember());
                                                    Log.e("Data", "Saving member");
                                                    // The reply comes back to onTaskCompleted with
                                                    // TaskType.SAVE_MEMBER, which decides what the user
                                                    // sees next.
                                                    new GenericAsyncPostObject(AddMemberSeperate.this, AddMemberSeperate.this , TaskType.SAVE_MEMBER).execute(object_);
                                                } else {
                                                    CD.showDialog(AddMemberSeperate.this, "Please Connect to Internet and try again.");
                                                }
                                            } else {
                                                CD.showDialog(AddMemberSeperate.this, "Please enter valid 10 digit Mobile Number");
                                            }
                                        } else {
                                            CD.showDialog(AddMemberSeperate.this, "Please enter name of Relative");
                                        }
                                    } else {
                                        CD.showDialog(AddMemberSeperate.this, "Please Select Occupation and Qualification");
                                    }
                                } else {
                                    CD.showDialog(AddMemberSeperate.this, "Please Enter valid 12 digit Aadhaar Number");
                                }
                            } else {
                                CD.showDialog(AddMemberSeperate.this, "Please Select Gender");
                            }
                        } else {
                            CD.showDialog(AddMemberSeperate.this, "Please Select Date of Birth");
                        }
                    } else {
                        CD.showDialog(AddMemberSeperate.this, "Please enter Relative Name and Select Relation");
                    }
                } else {
                    CD.showDialog(AddMemberSeperate.this, "Please Enter Member Name");
                }
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under any other request code, or a cancelled or empty result, leave the form
        // unchanged and the typed Aadhaar number in use.
        if (requestCode == 410) {
            if (resultCode == RESULT_OK && data != null) {
                kycResData = data.getStringExtra("ekycData");
                aadhaarnumber_ = data.getStringExtra("aadhaarnumber");
                String tag_ = data.getStringExtra("tag");
                // The verified number replaces the typed text and the field is locked and coloured
                // green. Hiding the authentication button stops a second run from overwriting
                // kycResData.
                aadhaar.setText(aadhaarnumber_);
                aadhaar.setEnabled(false);
                aadhaar.setTextColor(Color.GREEN);
                System.out.println(tag_);

                authentication.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Runs once per finished request. Each TaskType has its own independent if block, and a given
     * call matches only one of them.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException
    {
        if(TaskType.GET_Occupation  == taskType)
        {
            Intent intent = getIntent();
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            // The HTTP code is compared as text, so only the exact string "200" counts as success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                // A 200 reply still needs the body's status to be "OK" before the list is parsed.
                if(successResponse.getStatus().equalsIgnoreCase("OK"))
                {
                    occupations = JsonParse.parseOccupation(result.getResponse());
                    // In the occupation branch an empty list leaves the spinner without an adapter
                    // and shows no message, while the other three branches show "No Data Found".
                    if (occupations.size() > 0) {
                        GenericAdapterOccupation adapter = new GenericAdapterOccupation(AddMemberSeperate.this, android.R.layout.simple_spinner_item, occupations);
                        adapter_occupation = adapter;
                        occupation.setAdapter(adapter);
                    }
                }
                else
                {
                    // This branch shows a fixed text when the status is not "OK", whereas the
                    // qualification, gender and relation branches show the server's message.
                    CD.showDialog(AddMemberSeperate.this,"No Data Found");
                }
            }
            else {
                CD.showDialog(AddMemberSeperate.this, "Something bad happened while connecting to Server. Please try again.");
            }
        }
        if(TaskType.GET_QUALIFICATION  == taskType)
        {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK"))
                {
                    // Parsing reads the same response body that the status check used; the list
                    // becomes the qualification adapter's data.
                    qyalifications = JsonParse.parseQualification(result.getResponse());
                    if (qyalifications.size() > 0) {
                        GenericAdapterQualifications adapter = new GenericAdapterQualifications(AddMemberSeperate.this, android.R.layout.simple_spinner_item, qyalifications);
                        adapter_qualification = adapter;
                        qualification.setAdapter(adapter);
                    }
                    else
                    {
                        CD.showDialog(AddMemberSeperate.this,"No Data Found");
                    }
                }
                else
                {
                    // The server-supplied message is shown as is when the status is not "OK".
                    CD.showDialog(AddMemberSeperate.this,successResponse.getMessage());
                }
            }
            else {
                CD.showDialog(AddMemberSeperate.this, "Something bad happened while connecting to Server. Please try again.");
            }
        }
        if(TaskType.GET_GENDER  == taskType)
        {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK"))
                {
                    // The gender list parsed here backs adapter_gender, which the gender selection
                    // listener reads by position.
                    genders = JsonParse.parseGenders(result.getResponse());
                    if (genders.size() > 0) {
                        GenericAdapterGender adapter = new GenericAdapterGender(AddMemberSeperate.this, android.R.layout.simple_spinner_item, genders);
                        adapter_gender = adapter;
                        gender.setAdapter(adapter);
                    }
                    else
                    {
                        CD.showDialog(AddMemberSeperate.this,"No Data Found");
                    }
                }
                else
                {
                    CD.showDialog(AddMemberSeperate.this,successResponse.getMessage());
                }
            }
            else {
                CD.showDialog(AddMemberSeperate.this, "Something bad happened while connecting to Server. Please try again.");
            }
        }
        if(TaskType.GET_RELATIONS  == taskType)
        {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK"))
                {
                    // Once attached, the relation adapter reports its first entry through the
                    // listener set in onCreate, filling Global_Relation_id and
                    // Global_Relation_Status.
                    reolationsList = JsonParse.parseRelations(result.getResponse());
                    if (reolationsList.size() > 0) {
                        GenericAdapterRelations adapter = new GenericAdapterRelations(AddMemberSeperate.this, android.R.layout.simple_spinner_item, reolationsList);
                        adapter_relation = adapter;
                        relation.setAdapter(adapter);
                    }
                    else
                    {
                        CD.showDialog(AddMemberSeperate.this,"No Data Found");
                    }
                }
                else
                {
                    CD.showDialog(AddMemberSeperate.this,successResponse.getMessage());
                }
            }
            else {
                CD.showDialog(AddMemberSeperate.this, "Something bad happened while connecting to Server. Please try again.");
            }
        }
        // Unlike the list branches, the save branch checks only that a response body exists and
        // does not look at the response code.
        if(taskType == TaskType.SAVE_MEMBER)
        {
            // An empty or missing body shows the generic connection message through showDialog
            // instead of showDialogCloseActivity.
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    final SuccessResponse getDetailsFamily = JsonParse.getSuccessResponse(result.getResponse());
                    // A status of "CREATED" and any other status both lead to
                    // showDialogCloseActivity with the server's message; only the logging step
                    // differs.
                    if (getDetailsFamily.getStatus().equalsIgnoreCase("CREATED")) {

                        try {
                            // If logging the response throws, the catch below shows the same
                            // message, so a problem there does not hide the success dialog.
                            Log.e("verify", getDetailsFamily.getResponse());
                            CD.showDialogCloseActivity(AddMemberSeperate.this, getDetailsFamily.getMessage());
                        } catch (Exception exception) {
                            CD.showDialogCloseActivity(AddMemberSeperate.this, getDetailsFamily.getMessage());
                        }
                    } else {
                        CD.showDialogCloseActivity(AddMemberSeperate.this, getDetailsFamily.getMessage());
                    }
                } catch (Exception exception) {
                    // When the body cannot be parsed or read as a SuccessResponse, the raw
                    // response text itself is shown.
                    CD.showDialogCloseActivity(AddMemberSeperate.this, result.getResponse());
                }
            } else {
                CD.showDialog(AddMemberSeperate.this, "Something bad happened while connecting to Server. Please try again.");
            }

        }
    }
}
