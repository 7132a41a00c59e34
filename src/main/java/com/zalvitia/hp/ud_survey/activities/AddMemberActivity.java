/*
 * Collects one new household member's details on a form and returns them to the calling screen as
 * a RationCardObject. On creation it sends four background GET requests for the gender,
 * occupation, qualification and relation lists. Their replies arrive in onTaskCompleted, which
 * fills the matching searchable spinners; the bonafide spinner is filled from two entries built
 * here. Spinner listeners copy the chosen entry's id and label into the Global_* fields, which the
 * verify handler reads. An optional Aadhaar authentication screen, started with request code 410,
 * returns eKYC data and a number, which verify then uses in place of the typed value.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * Implements AsyncTaskListenerObjectGet so that each Generic_Async_Get request started in onCreate
 * reports back through onTaskCompleted with its response and TaskType.
 */
public class AddMemberActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    /**
     * Occupation, qualification, gender and relation get their adapters only after their server
     * lists arrive; himachali gets its adapter in onCreate.
     */
    SearchableSpinner occupation,qualification,himachali,gender,relation;

    /**
     * Each adapter stays null until its list is loaded. The selection listeners read entries from
     * these adapters by position, so an adapter and its spinner must always be replaced together.
     */
    GenericAdapterBonafide adapter_bonafide =null;
    GenericAdapterQualifications adapter_qualification =null;
    GenericAdapterGender adapter_gender =null;
    GenericAdapterRelations adapter_relation =null;
    GenericAdapterOccupation adapter_occupation =null;

    Button back, verify,authentication;

    TextView dob;
    EditText email,mobile,member_name,aadhaar,relative_name;
    /**
     * Each pair holds the selected entry's id as a string and its display label. Both stay null
     * until the spinner reports a selection, and verify treats null, empty or "0" ids as nothing
     * chosen.
     */
    private String Global_Gender_id,Global_Gendder_Status,Global_Relation_id,
            Global_Relation_Status,Global_Occupation_id,Global_Occupation_Status,
            Global_Qualification_id,Global_Qualification_Status,
            Global_Himachali_id,Global_Himachali_Status;

    /**
     * Shared dialog helper that shows every validation and network error on this screen.
     */
    CustomDialog CD=new CustomDialog();

    /**
     * Parsed master lists returned by JsonParse. Each one backs the adapter of the same kind and
     * is replaced on every reply.
     */
    List<OccupationPojo> occupations=null;
    List<EducationQualificationPojo> qyalifications=null;
    List<RelationsPojo> reolationsList =null;
    List<GenderPojo> genders =null;

    /**
     * Received from the caller and put back unchanged in the result intent, so the caller gets its
     * own value back along with the member.
     */
    String module_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);

        Intent intent = getIntent();
        List<RationCardObject> rationcards = (List<RationCardObject>) intent.getSerializableExtra("rationcards");
        module_id=intent.getStringExtra("module_id");

        dob = (TextView) findViewById(R.id.dob);

        occupation = (SearchableSpinner) findViewById(R.id.occupation);
        occupation.setTitle("Please Select Occupation");
        occupation.setPrompt("Please Select Occupation");

        qualification = (SearchableSpinner) findViewById(R.id.qualification);
        qualification.setTitle("Please Select Qualification");
        qualification.setPrompt("Please Select Qualification");

        himachali = (SearchableSpinner) findViewById(R.id.himachali);
        himachali.setTitle("Please Select Bonafide Status");
        himachali.setPrompt("Please Select Bonafide Status");

        gender = (SearchableSpinner) findViewById(R.id.gender);
        gender.setTitle("Please Select Gender");
        gender.setPrompt("Please Select Gender");

        relation = (SearchableSpinner) findViewById(R.id.relation);
        relation.setTitle("Please Select Relation");
        relation.setPrompt("Please Select Relation");

        authentication=(Button)findViewById(R.id.authentication);

        member_name=(EditText) findViewById(R.id.member_name);
        aadhaar=(EditText) findViewById(R.id.aadhaar);

        back=(Button)findViewById(R.id.back);
        verify=(Button)findViewById(R.id.verify);

        relative_name=(EditText)findViewById(R.id.relative_name);
        mobile=(EditText)findViewById(R.id.mobile);
        email=(EditText)findViewById(R.id.email);

        // The bonafide choices are built locally rather than fetched. Their ids are the strings
        // "1" (Yes) and "2" (No), because BonafidePojo stores its id as a String.
        List<BonafidePojo> property = new ArrayList<BonafidePojo>();

        BonafidePojo pojo1 = new BonafidePojo();
        pojo1.setId(Integer.toString(1));
        pojo1.setBonafideStatus("Yes");

        BonafidePojo pojo2 = new BonafidePojo();
        pojo2.setId(Integer.toString(2));
        pojo2.setBonafideStatus("No");

        property.add(pojo1);
        property.add(pojo2);

        // Each of the four master-list requests has its own connectivity check and try block. An
        // exception while starting one request shows the reinstall message but does not stop the
        // later requests from being sent.
        try
        {
            if(AppStatus.getInstance(this).isOnline())
            {
                UploadObject uploadObject=new UploadObject();
                uploadObject.setUrl("http://survey-services.example/urban-dept-api");
                uploadObject.setMethordName("/getGender");
                // The same TaskType is set on the upload object and given to the task, so that
                // onTaskCompleted can tell which list a reply belongs to.
                uploadObject.setTasktype(TaskType.GET_GENDER);
                // No parameters are sent for this list.
                uploadObject.setParam("");

                // Runs in the background. Nothing here orders the four replies, so onTaskCompleted
                // must not rely on one list arriving before another.
                new Generic_Async_Get(AddMemberActivity.this, AddMemberActivity.this, TaskType.GET_GENDER).execute(uploadObject);
            }else {
                CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
        }

        // Same pattern as the gender request, for the occupation list.
        try
        {
            if(AppStatus.getInstance(this).isOnline())
            {
                UploadObject uploadObject=new UploadObject();
                uploadObject.setUrl("http://survey-services.example/urban-dept-api");
                uploadObject.setMethordName("/getOccupations");
                uploadObject.setTasktype(TaskType.GET_Occupation);
                uploadObject.setParam("");

                new Generic_Async_Get(AddMemberActivity.this, AddMemberActivity.this, TaskType.GET_Occupation).execute(uploadObject);
            }else {
                CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
        }

        // Same pattern, for the qualification list.
        try
        {
            if(AppStatus.getInstance(this).isOnline())
            {
                UploadObject uploadObject=new UploadObject();
                uploadObject.setUrl("http://survey-services.example/urban-dept-api");
                uploadObject.setMethordName("/getQualifications");
                uploadObject.setTasktype(TaskType.GET_QUALIFICATION);
                uploadObject.setParam("");

                new Generic_Async_Get(AddMemberActivity.this, AddMemberActivity.this, TaskType.GET_QUALIFICATION).execute(uploadObject);
            }else {
                CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
        }

        // Same pattern, for the relation list.
        try
        {
            if(AppStatus.getInstance(this).isOnline())
            {
                UploadObject uploadObject=new UploadObject();
                uploadObject.setUrl("http://survey-services.example/urban-dept-api");
                uploadObject.setMethordName("/getRelations");
                uploadObject.setTasktype(TaskType.GET_RELATIONS);
                uploadObject.setParam("");

                new Generic_Async_Get(AddMemberActivity.this, AddMemberActivity.this, TaskType.GET_RELATIONS).execute(uploadObject);
            }else {
                CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
        }


        // Converts the occupation's int id to a string and keeps its profession name, so that
        // verify can compare the id against "0".
        occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                OccupationPojo occupationPojo = adapter_occupation.getItem(position);
                Global_Occupation_id= Integer.toString(occupationPojo.getId());
                Global_Occupation_Status= occupationPojo.getProfessionName();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Keeps the qualification id as a string and its Hindi name as the label.
        qualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                EducationQualificationPojo pojo = adapter_qualification.getItem(position);
                Global_Qualification_id = Integer.toString(pojo.getId());
                Global_Qualification_Status = pojo.getEducationQualificationHindi();

                System.out.println(pojo.getId());

            }
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Keeps the gender id as a string and its name. Verify checks only the id for gender.
        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                GenderPojo pojo = adapter_gender.getItem(position);
                Global_Gender_id= Integer.toString(pojo.getId());
                Global_Gendder_Status= pojo.getGenderName();

                System.out.println(pojo.getId());

            }
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Keeps the relation id and its Hindi name. Verify also rejects the relation when this
        // label is "-" or empty.
        relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                RelationsPojo pojo = adapter_relation.getItem(position);
                Global_Relation_id= Integer.toString(pojo.getId());
                Global_Relation_Status= pojo.getRelationNameHindi();

            }
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // The bonafide adapter is set right away because its list is local. Its listener below
        // reads from this adapter by position.
        adapter_bonafide=new GenericAdapterBonafide(this, android.R.layout.simple_spinner_item, property);
        himachali.setAdapter(adapter_bonafide);

        himachali.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                BonafidePojo pojo = adapter_bonafide.getItem(position);
                // The id is already a string here, so unlike the other listeners no conversion is
                // needed.
                Global_Himachali_id= pojo.getId();
                Global_Himachali_Status= pojo.getBonafideStatus();
                System.out.println(Global_Himachali_Status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Opens a date picker on today's date and writes the chosen date into the dob view. Verify
        // only checks that this text is not empty.
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AddMemberActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from zero, hence the +1. Parts are not
                        // zero-padded, so 5 March 2001 becomes "2001-3-5".
                        String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        System.out.println(selectedDate);
                        dob.setText(selectedDate);
                    }
                }, year, month, day);
                // Date of birth cannot be in the future
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        // Starts Aadhaar authentication once a member name and an Aadhaar number have been
        // entered. Only non-emptiness is checked here; the 12-character length is enforced later
        // by verify.
        authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(member_name.getText().toString()!=null&&!member_name.getText().toString().isEmpty())
                {
                    if(aadhaar.getText().toString()!=null&&!aadhaar.getText().toString().isEmpty())
                    {
                        // The member name goes as "tag" and the typed number as "aadhaar". Request
                        // code 410 must match the check in onActivityResult, or the returned eKYC
                        // data is ignored.
                        Intent i = new Intent(AddMemberActivity.this, AadhaarAuthenticationMember.class);
                        i.putExtra("tag", member_name.getText().toString());
                        i.putExtra("aadhaar", aadhaar.getText().toString());
                        startActivityForResult(i, 410);
                    }
                    else
                    {
                        CD.showDialog(AddMemberActivity.this, "Please Enter Valid 12 Digit Aadhaar Number");
                    }
                }
                else
                {
                    CD.showDialog(AddMemberActivity.this,"Please Enter Member Name");
                }
            }
        });

        // Finishes without calling setResult, so the caller receives Android's default
        // RESULT_CANCELED and no member.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Validates the form in a fixed order: member name, relation id and label, date of birth,
        // gender, Aadhaar length, occupation and qualification, relative name, mobile length. The
        // first check that fails shows its message and stops. Only when every check passes is the
        // member built and returned.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(member_name.getText().toString()!=null&&!member_name.getText().toString().isEmpty()) {
                    // Both the relation id and its label must be present. An id of "0" or a label
                    // of "-" counts as no relation.
                    if (Global_Relation_id != null&&!Global_Relation_id .equalsIgnoreCase("0")&&!Global_Relation_id.isEmpty()
                            && Global_Relation_Status != null&&!Global_Relation_Status.equalsIgnoreCase("-")&&!Global_Relation_Status.isEmpty()) {
                        if (dob.getText().toString() != null&&!dob.getText().toString().isEmpty()) {

                            if (Global_Gender_id != null&&!Global_Gender_id.equalsIgnoreCase("0")&&!Global_Gender_id.isEmpty()) {

                                // The Aadhaar text must be exactly 12 characters, so "12345678901"
                                // (11) fails and shows the 12-digit message.
                                if (aadhaar.getText().toString() != null&&!aadhaar.getText().toString().isEmpty()&&aadhaar.getText().toString().length()==12) {

                                    // Occupation and qualification are checked together and share
                                    // one error message.
                                    if (Global_Occupation_id != null && !Global_Occupation_id.isEmpty() && !Global_Occupation_id.equalsIgnoreCase("0")&&
                                            Global_Qualification_id!= null && !Global_Qualification_id.equalsIgnoreCase("0")&& !Global_Qualification_id.isEmpty()) {

                                        if(relative_name.getText().toString()!=null&&!relative_name.getText().toString().isEmpty())
                                        {
                                            // The mobile number must be exactly 10 characters; 9
                                            // or 11 show the mobile error.
                                            if (mobile.getText() != null && !mobile.getText().toString().isEmpty()&&mobile.getText().length()==10) {
                                                RationCardObject member=new RationCardObject();

                                                member.setMemberName(member_name.getText().toString());
                                                // A member added here has no ration card number yet,
                                                // and relative id "0". The relative is recorded by
                                                // name only.
                                                member.setRationCardNumber("");
                                                member.setRelationId(Global_Relation_id);
                                                member.setRelationName(Global_Relation_Status);
                                                member.setRelativeId("0");
                                                member.setRelativeNme(relative_name.getText().toString());
                                                member.setDateOfBirth(dob.getText().toString());
                                                member.setGender(Global_Gender_id);
                                                // If authentication succeeded, aadhaarnumber_ from
                                                // onActivityResult is used. Otherwise the typed
                                                // value, already checked to be 12 characters, is
                                                // used.
                                                if(aadhaarnumber_ !=null&&!aadhaarnumber_ .isEmpty())
                                                {
                                                    member.setAadhaarNumber(aadhaarnumber_);
                                                }
                                                else
                                                {
                                                    member.setAadhaarNumber(aadhaar.getText().toString());
                                                }
                                                member.setOccupation(Global_Occupation_id);
                                                member.setQualification(Global_Qualification_id);
                                                // The eKYC status text depends only on whether
                                                // authentication returned data. Without it, the
                                                // member is sent with empty KYC data and the
                                                // not-compliant status.
                                                if(kycResData != null&&!kycResData .isEmpty())
                                                {
                                                    member.setKycResData(kycResData);
                                                    member.setEkycStatus("eKyc Compliant");
                                                }
                                                else {
                                                    member.setKycResData("");
                                                    member.setEkycStatus("eKyc Not Compliant");
                                                }

                                                // Email is optional. When blank it is sent as an
                                                // empty string, not null.
                                                if(email.getText()!=null&&!email.getText().toString().isEmpty())
                                                {
                                                    member.setEmail(email.getText().toString());
                                                }
                                                else
                                                {
                                                    member.setEmail("");
                                                }

                                                if(mobile.getText()!=null&&!mobile.getText().toString().isEmpty())
                                                {
                                                    member.setMobileNumber(mobile.getText().toString());
                                                }
                                                else
                                                {
                                                    member.setMobileNumber("");
                                                }

                                                System.out.println(member.toString());
                                                // The caller reads the member under the key
                                                // "RationCardObject" and its own module_id under
                                                // "module_id". RESULT_OK tells the caller that a
                                                // member was added.
                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtra("RationCardObject",member);
                                                returnIntent.putExtra("module_id",module_id);
                                                setResult(RESULT_OK,returnIntent);
                                                finish();

                                            } else {
                                                CD.showDialog(AddMemberActivity.this, "Please enter valid 10 digit Mobile Number");
                                            }
                                        }
                                        else
                                        {
                                            CD.showDialog(AddMemberActivity.this, "Please enter Relative Name");
                                        }
                                    }
                                    else
                                    {
                                        CD.showDialog(AddMemberActivity.this,"Please Select Occupation and Qualification");
                                    }
                                }
                                else
                                {
                                    CD.showDialog(AddMemberActivity.this,"Please Enter Valid 12 Digit Aadhaar Number");
                                }
                            } else {
                                CD.showDialog(AddMemberActivity.this, "Please Select Gender");
                            }
                        } else {
                            CD.showDialog(AddMemberActivity.this, "Please Select Date of Birth");
                        }
                    } else {
                        CD.showDialog(AddMemberActivity.this, "Please Enter Relative Name and Select Relation with Relative");
                    }
                }
                else
                {
                    CD.showDialog(AddMemberActivity.this,"Please Enter Member Name");
                }
            }
        });
    }


    /**
     * Set only by onActivityResult after a successful authentication. Both stay null otherwise,
     * and verify then falls back to the typed Aadhaar and the not-compliant status.
     */
    private String kycResData,aadhaarnumber_;

    /**
     * Handles the reply from the authentication screen started with request code 410. Any other
     * request code, or a cancelled result, leaves the stored eKYC data and the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the Aadhaar authentication screen
        if( requestCode==410&&resultCode== RESULT_OK)
        {
            if(data!=null)
            {
                // Keys "ekycData", "aadhaarnumber" and "tag" must match what the authentication
                // screen puts in its result.
                kycResData=data.getStringExtra("ekycData");
                aadhaarnumber_=data.getStringExtra("aadhaarnumber");
                String tag_=data.getStringExtra("tag");
                // Shows the authenticated number and locks the field in green, so the text no
                // longer differs from the number verify submits.
                aadhaar.setText(aadhaarnumber_);
                aadhaar.setEnabled(false);
                aadhaar.setTextColor(Color.GREEN);
                System.out.println("eKYC data received");
                System.out.println(tag_);
                // Hides the authentication button so it cannot be run again for this form.
                authentication.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Receives each master-list reply and sends it to one of four branches by TaskType. Each
     * branch checks the HTTP code, then the status inside the body, then parses the list and, if
     * it is non-empty, fills the spinner. A list that never loads leaves its spinner without an
     * adapter and its Global_* id null, so verify keeps showing the select message for it.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

        if (TaskType.GET_Occupation == taskType) {

            Intent intent = getIntent();
            SuccessResponse pojo=null;
            System.out.println(result.toString());
            // The response code is compared as a string, so only the exact text "200" counts as
            // success.
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200)))
            {
                // The body is parsed twice: once for its status and message, and again below for
                // the list itself.
                SuccessResponse success=JsonParse.getSuccessResponse(result.getResponse());

                if(success.getStatus().equalsIgnoreCase("OK"))
                {
                    occupations=JsonParse.parseOccupation(result.getResponse());

                    // An empty occupation list leaves the spinner without an adapter and shows no
                    // message; the other three branches show "No Data Found" in that case.
                    if(occupations.size()>0)
                    {
                        adapter_occupation=new GenericAdapterOccupation(this, android.R.layout.simple_spinner_item, occupations);
                        occupation.setAdapter(adapter_occupation);
                    }
                }
                else
                {
                    // A non-OK occupation status shows a fixed message, whereas the other branches
                    // show the server's own message.
                    CD.showDialog(this,"No Data Found");
                }
            }
            else
            {
                // For a non-200 code, the raw response text is shown to the user as is.
                CD.showDialog(this, result.getResponse());
            }
        }

        // Qualification reply; on success its adapter replaces any earlier one.
        if(TaskType.GET_QUALIFICATION==taskType)
        {
            SuccessResponse pojo=null;
            System.out.println(result.toString());
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200)))
            {
                SuccessResponse success=JsonParse.getSuccessResponse(result.getResponse());

                if(success.getStatus().equalsIgnoreCase("OK"))
                {
                    // The qualification listener reads from adapter_qualification by position, so
                    // the adapter is set together with this list.
                    qyalifications=JsonParse.parseQualification(result.getResponse());
                    if(qyalifications.size()>0)
                    {
                        adapter_qualification=new GenericAdapterQualifications(this, android.R.layout.simple_spinner_item, qyalifications);
                        qualification.setAdapter(adapter_qualification);
                    }
                    else
                    {
                        CD.showDialog(this,"No Data Found");
                    }
                }
                else
                {
                    CD.showDialog(this, success.getMessage());
                }
            }
            else
            {
                CD.showDialog(this, result.getResponse());
            }

        }

        // Gender reply, handled the same way as the qualification reply.
        if(TaskType.GET_GENDER==taskType)
        {
            SuccessResponse pojo=null;
            System.out.println(result.toString());

            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200)))
            {
                SuccessResponse success=JsonParse.getSuccessResponse(result.getResponse());

                if(success.getStatus().equalsIgnoreCase("OK"))
                {
                    genders=JsonParse.parseGenders(result.getResponse());

                    if(genders.size()>0)
                    {
                        adapter_gender=new GenericAdapterGender(this, android.R.layout.simple_spinner_item, genders);
                        gender.setAdapter(adapter_gender);
                    }
                    else
                    {
                        CD.showDialog(this,"No Data Found");
                    }
                }
                else
                {
                    CD.showDialog(this, success.getMessage());
                }
            }
            else
            {
                CD.showDialog(this, result.getResponse());
            }

        }

        // Relation reply, handled the same way. The relation label used by verify comes from these
        // entries' Hindi names.
        if(TaskType.GET_RELATIONS==taskType)
        {
            SuccessResponse pojo=null;
            System.out.println(result.toString());
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200)))
            {
                SuccessResponse success=JsonParse.getSuccessResponse(result.getResponse());
                if(success.getStatus().equalsIgnoreCase("OK"))
                {
                    // The relation listener reads from adapter_relation by position, so the
                    // adapter is built from this same list.
                    reolationsList=JsonParse.parseRelations(result.getResponse());
                    if(reolationsList.size()>0)
                    {
                        adapter_relation=new GenericAdapterRelations(this, android.R.layout.simple_spinner_item, reolationsList);
                        relation.setAdapter(adapter_relation);
                    }
                    else
                    {
                        CD.showDialog(this,"No Data Found");
                    }
                }
                else
                {
                    CD.showDialog(this, success.getMessage());
                }
            }
            else
            {
                CD.showDialog(this, result.getResponse());
            }
        }
    }
}
