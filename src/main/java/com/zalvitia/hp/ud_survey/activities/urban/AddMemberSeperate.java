/*
 * Adds one member to an existing family record. It loads the gender, occupation, qualification and
 * relation lists from the survey API into searchable spinners, and fills the bonafide spinner with
 * a fixed local Yes/No list. Each spinner choice is copied into an id/status pair of string
 * fields. Two child screens feed the form: a camera screen, whose single photo becomes the Aadhaar
 * proof document, and an Aadhaar authentication screen, whose result locks the Aadhaar field and
 * supplies eKYC data. The verify button validates the form in a fixed order, builds a
 * RationCardObject and uploads it with the photo, and the listener callbacks show the server's
 * reply.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.aadhaar.AadhaarAuthenticationMember;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterBonafide;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterGender;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterOccupation;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterQualifications;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterRelations;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.BonafidePojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.EducationQualificationPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.FamilyData;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.GenderPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OccupationPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.RelationsPojo;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles_Seperate;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import org.json.JSONException;

/**
 * Implements three listener interfaces, so the async tasks started here report back to this
 * activity: the ResponsePojoGet callback branches on taskType, and the String callback handles the
 * final save reply.
 */
public class AddMemberSeperate extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject, AsyncTaskListenerFile {
    /**
     * Searchable spinners whose adapters are set in onCreate (bonafide) or in the ResponsePojoGet
     * callback (the four server-backed lists); their item listeners read from the matching adapter
     * field.
     */
    SearchableSpinner occupation, qualification, himachali, gender, relation;
    /**
     * Adapters stay null until their list is built; each selection listener calls getItem on its
     * adapter, so these fields link the spinner to the data behind it.
     */
    GenericAdapterBonafide adapter_bonafide = null;
    GenericAdapterQualifications adapter_qualification = null;
    GenericAdapterGender adapter_gender = null;
    GenericAdapterRelations adapter_relation = null;
    GenericAdapterOccupation adapter_occupation = null;
    /**
     * Lists parsed from the server responses; a list is only wrapped in an adapter when it has at
     * least one entry.
     */
    List<OccupationPojo> occupations = null;
    List<EducationQualificationPojo> qyalifications = null;
    List<RelationsPojo> reolationsList = null;
    List<GenderPojo> genders = null;
    /**
     * Shared dialog helper used for every validation message, connectivity warning and server
     * reply on this screen.
     */
    CustomDialog CD = new CustomDialog();
    EditText member_name;
    /**
     * Each pair holds the id and display text of the current spinner choice. They stay null until
     * the spinner's listener fires, which is why verify checks them for null before use. Ids are
     * stored as strings, and the checks in verify treat "0" as no selection.
     */
    private String Global_Occupation_id, Global_Occupation_Status, Global_Qualification_id, Global_Qualification_Status,
        Global_Gender_id, Global_Gendder_Status, Global_Relation_id, Global_Relation_Status, Global_Himachali_id, Global_Himachali_Status;
    /**
     * Aadhaar number returned by the authentication screen; when set, it takes priority over the
     * text typed into the Aadhaar field at submit time.
     */
    private String aadhaarnumber_;
    /**
     * eKYC payload returned by the authentication screen; whether it is empty decides the eKYC
     * status sent with the member.
     */
    private String kycResData;
    Button authentication,back,verify;

    EditText aadhaar;
    TextView dob;
    Button   upload_photo;
    /**
     * All three files point to the same captured photo after onActivityResult; renamedFile being
     * non-null is the gate in verify that requires a photo before upload.
     */
    private File compressedImage;
    private File actualImage;
    private File renamedFile = null;
    /**
     * Paths returned by the camera screen; only the first entry is used.
     */
    private String[] list;

    EditText relative_name, mobile, email;
    String module_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_seperate);

        // Family passed in by the caller; its HimParivarId is attached to the member at submit
        // time, so this screen expects the extra to be present.
        FamilyData familyData = (FamilyData) getIntent().getSerializableExtra("familyData");

        dob = findViewById(R.id.dob);

        occupation = (SearchableSpinner)findViewById(R.id.occupation);
        occupation.setTitle("Please Select Occupation");
        occupation.setPrompt("Please Select Occupation");
        qualification = (SearchableSpinner)findViewById(R.id.qualification);
        qualification.setTitle("Please Select Qualification");
        qualification.setPrompt("Please Select Qualification");
        himachali = (SearchableSpinner)findViewById(R.id.himachali);
        himachali.setTitle("Please Select Bonafide Status");
        himachali.setPrompt("Please Select Bonafide Status");
        gender = (SearchableSpinner)findViewById(R.id.gender);
        gender.setTitle("Please Select Gender");
        gender.setPrompt("Please Select Gender");
        relation = (SearchableSpinner)findViewById(R.id.relation);
        relation.setTitle("Please Select Relation");
        relation.setPrompt("Please Select Relation");

        member_name = findViewById(R.id.member_name);
        authentication = findViewById(R.id.authentication);
        aadhaar = findViewById(R.id.aadhaar);
        upload_photo = findViewById(R.id.upload_photo);
        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);

        relative_name = findViewById(R.id.relative_name);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);

        // Opens the camera screen limited to one photo, with a bucket named after the listener's
        // own class and cleared first. Request code 9561 routes the result to the photo branch of
        // onActivityResult.
        upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CameraControllerActivity.class);
                intent.putExtra("inputData", new CameraBundleBuilder().setMax_photo(1).setBucketName(getClass().getName())
                        .setClearBucket(true).createCameraBundle());
                startActivityForResult(intent, 9561);
            }
        });

        // &&&&&&&&&&&&&&&&&&&&&& Bonafide
        List<BonafidePojo> property = new ArrayList<>();
        BonafidePojo pojo1 = new BonafidePojo();
        pojo1.setId(Integer.toString(1));
        pojo1.setBonafideStatus("Yes");

        BonafidePojo pojo2 = new BonafidePojo();
        pojo2.setId(Integer.toString(2));
        pojo2.setBonafideStatus("No");

        property.add(pojo1);property.add(pojo2);

        //&&&&&&&&&&&&&&&&&&&&&& GENDER
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://survey-api.example/urban-survey-api-v2");
                object.setMethordName("/getGender");
                object.setTasktype(TaskType.GET_GENDER);
                object.setParam("");
                new Generic_Async_Get(this, this, TaskType.GET_GENDER).execute(object);
            } else {
                CD.showDialog(AddMemberSeperate.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(AddMemberSeperate.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        //&&&&&&&&&&&&&&&&&&&&&& Occupation
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://survey-api.example/urban-survey-api-v2");
                object.setMethordName("/getOccupations");
                object.setTasktype(TaskType.GET_Occupation);
                object.setParam("");
                new Generic_Async_Get(this, this, TaskType.GET_Occupation).execute(object);
            } else {
                CD.showDialog(AddMemberSeperate.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(AddMemberSeperate.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        // &&&&&&&&&&&&&&&&&& QUALIFICATION
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://survey-api.example/urban-survey-api-v2");
                object.setMethordName("/getQualifications");
                object.setTasktype(TaskType.GET_QUALIFICATION);
                object.setParam("");
                new Generic_Async_Get(this, this, TaskType.GET_QUALIFICATION).execute(object);
            } else {
                CD.showDialog(AddMemberSeperate.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(AddMemberSeperate.this, "Something Bad happened . Please reinstall the application and try again.");
        }


        // &&&&&&&&&&&&&&&&&& Relations
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://survey-api.example/urban-survey-api-v2");
                object.setMethordName("/getRelations");
                object.setTasktype(TaskType.GET_RELATIONS);
                object.setParam("");
                new Generic_Async_Get(this, this, TaskType.GET_RELATIONS).execute(object);
            } else {
                CD.showDialog(AddMemberSeperate.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(AddMemberSeperate.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        // Stores the selected occupation's numeric id as a string and its profession name. It
        // relies on adapter_occupation, which is assigned just before the adapter is attached in
        // the callback.
        occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                OccupationPojo selectedOccupation = adapter_occupation.getItem(position);
               Global_Occupation_id = Integer.toString(selectedOccupation.getId());
                Global_Occupation_Status = selectedOccupation.getProfessionName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {}
        });

        // Stores the qualification id and its Hindi name; the Hindi text is kept in the status
        // field but only the id is sent with the member.
        qualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                EducationQualificationPojo selectedOccupation = adapter_qualification.getItem(position);
                Global_Qualification_id = Integer.toString(selectedOccupation.getId());
                Global_Qualification_Status = selectedOccupation.getEducationQualificationHindi();
                System.out.println(selectedOccupation.getId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });


        // Stores the gender id and name; only the id is placed on the member as its gender.
        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                GenderPojo selectedOccupation = adapter_gender.getItem(position);
                Global_Gender_id = Integer.toString(selectedOccupation.getId());
                Global_Gendder_Status = selectedOccupation.getGenderName();
                System.out.println(selectedOccupation.getId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });


        // Stores the relation id and Hindi relation name; verify rejects an id of "0" and a name
        // of "-", and both values are sent with the member.
        relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                RelationsPojo selectedOccupation = adapter_relation.getItem(position);
                Global_Relation_id = Integer.toString(selectedOccupation.getId());
                Global_Relation_Status = selectedOccupation.getRelationNameHindi();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });


        // The bonafide adapter is attached at once because its list is local; the other spinners
        // get adapters only after their network replies.
        adapter_bonafide = new GenericAdapterBonafide(this, android.R.layout.simple_spinner_item, property);
        himachali.setAdapter(adapter_bonafide);

        himachali.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BonafidePojo selectedOccupation = adapter_bonafide.getItem(position);
                // BonafidePojo ids are already strings, so no conversion is needed here, unlike
                // the other spinners.
                Global_Himachali_id = selectedOccupation.getId();
                Global_Himachali_Status = selectedOccupation.getBonafideStatus();
                System.out.println(Global_Himachali_Status);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Opens a date picker that starts on today's date and cannot go past it, so a birth date
        // in the future cannot be chosen.
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AddMemberSeperate.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {

                                // DatePicker months are zero-based, so one is added, and parts are
                                // not zero-padded: monthOfYear 0 with dayOfMonth 7 gives year-1-7.
                                // This exact text is what is sent as the date of birth.
                                String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                System.out.println(selectedDate);
                               dob.setText(selectedDate);
                            }
                        }, year, month, day);

                // The calendar c still holds the moment the dialog was opened, which becomes the
                // latest selectable date.
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });


        // Authentication needs a member name and a non-empty Aadhaar field; the 12-digit length is
        // only enforced later by verify. The name goes out as "tag" and the number as "aadhaar",
        // and request code 410 routes the result back.
        authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(member_name.getText().toString() != null && ! member_name.getText().toString().isEmpty()){

                    if(aadhaar.getText().toString() != null && ! aadhaar.getText().toString().isEmpty()){

                        Intent i = new Intent(AddMemberSeperate.this, AadhaarAuthenticationMember.class);
                        i.putExtra("tag",member_name.getText().toString());
                        i.putExtra("aadhaar",aadhaar.getText().toString());
                        startActivityForResult(i, 410);

                    }
                    else {
                        CD.showDialog(AddMemberSeperate.this, "Please Enter Valid 12 Digit Aadhaar Number");

                    }
                }
                else {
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


        // Validates in a fixed order and stops at the first failure with its own message: name,
        // relation id, relation name, date of birth, gender, a 12-character Aadhaar number,
        // occupation, qualification, relative name, a 10-character mobile number, then the
        // captured photo. Only when every check passes is the member built and uploaded.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(member_name.getText().toString() != null && ! member_name.getText().toString().isEmpty()){
                    if(Global_Relation_id != null && ! Global_Relation_id.equalsIgnoreCase("0") && ! Global_Relation_id.isEmpty()){
                        if(Global_Relation_Status != null && ! Global_Relation_Status.equalsIgnoreCase("-") && ! Global_Relation_Status.isEmpty()){

                            if(dob.getText().toString() != null && ! dob.getText().toString().isEmpty()){

                                if(Global_Gender_id != null && ! Global_Gender_id.equalsIgnoreCase("0") && ! Global_Gender_id.isEmpty()){
                                    // The length check counts characters only; the field's input
                                    // type decides whether they are digits.
                                    if(aadhaar.getText().toString() != null && ! aadhaar.getText().toString().isEmpty() && aadhaar.getText().toString().length() == 12){

                                        if(Global_Occupation_id != null && ! Global_Occupation_id.isEmpty() && ! Global_Occupation_id.equalsIgnoreCase("0")){
                                            if (Global_Qualification_id != null && ! Global_Qualification_id.equalsIgnoreCase("0") && ! Global_Qualification_id.isEmpty() ){

                                                if(relative_name.getText().toString() != null && ! relative_name.getText().toString().isEmpty()){
                                                    if(mobile.getText() != null && ! mobile.getText().toString().isEmpty() && mobile.getText().length() == 10 ){

                                                        // The photo is required because its path and name
                                                        // become both the Aadhaar proof document and the
                                                        // uploaded image.
                                                        if(renamedFile != null ){

                                                            RationCardObject member = new RationCardObject();
                                                            member.setMemberName(member_name.getText().toString());
                                                            // A member added this way has an empty ration card
                                                            // number and relative id "0"; the relative is
                                                            // identified only by the typed name.
                                                            member.setRationCardNumber("");
                                                            member.setRelationId(Global_Relation_id);
                                                            member.setRelationName(Global_Relation_Status);
                                                            member.setRelativeId("0");
                                                            member.setRelativeNme(relative_name.getText().toString());

                                                            member.setDateOfBirth(dob.getText().toString());

                                                            member.setGender(Global_Gender_id);
                                                            System.out.println("Global_Himachali_Status "+Global_Himachali_Status);
                                                            // Bonafide is true only for a "Yes" choice; any
                                                            // other status, including "No", sends false.
                                                            if(Global_Himachali_Status.equalsIgnoreCase("Yes"))
                                                                member.setBonafide(true);
                                                            else
                                                                member.setBonafide(false);

                                                            // Prefers the number confirmed by authentication.
                                                            // Without authentication, the typed field value is
                                                            // sent, which verify has already checked for 12
                                                            // characters.
                                                            if(aadhaarnumber_ != null && ! aadhaarnumber_.isEmpty())
                                                                member.setAadhaarNumber(aadhaarnumber_);
                                                            else
                                                                member.setAadhaarNumber(aadhaar.getText().toString());


                                                            member.setOccupation(Global_Occupation_id);
                                                            member.setQualification(Global_Qualification_id);

                                                            // The eKYC status text follows solely from whether
                                                            // authentication returned a non-empty payload;
                                                            // without one, an empty payload is sent with "eKyc
                                                            // Not Compliant".
                                                            if(kycResData != null && ! kycResData.isEmpty()){
                                                                member.setKycResData(kycResData);
                                                                member.setEkycStatus("eKyc Compliant");

                                                            }
                                                            else {
                                                                member.setKycResData("");
                                                                member.setEkycStatus("eKyc Not Compliant");

                                                            }
                                                            // Email is optional and sent as an empty string when
                                                            // blank, unlike mobile, which has already been
                                                            // required above.
                                                            if(email.getText() != null && ! email.getText().toString().isEmpty()){
                                                                member.setEmail(email.getText().toString());
                                                            }
                                                            else {
                                                                member.setEmail("");

                                                            }
                                                            if(mobile.getText() != null && ! mobile.getText().toString().isEmpty()){
                                                                member.setMobileNumber(mobile.getText().toString());
                                                            }
                                                            else {
                                                                member.setMobileNumber("");

                                                            }

                                                            member.setHimParivarId(familyData.getHimParivarId());
                                                            member.setAadhaarProofDocumentPath(renamedFile.getPath());
                                                            member.setAadhaarProofDocumentName(renamedFile.getName());







                                                            // The request object carries the member JSON as its
                                                            // parameter, plus the photo both as the single image
                                                            // path and as the one entry in the document list,
                                                            // each entry giving path and file name.
                                                            if (AppStatus.getInstance(AddMemberSeperate.this).isOnline()) {

                                                                UploadObject object = new UploadObject();
                                                                object.setUrl("https://survey-api.example/urban-survey-api-v2");
                                                                object.setTasktype(TaskType.SAVE_MEMBER);
                                                                object.setMethordName("/saveMember");
                                                                object.setParam(member.jsonMember());
                                                                object.setImagePath(compressedImage.getPath());

                                                                List<AadhaarDoc> imagePaths = new ArrayList<>();
                                                                AadhaarDoc doc_consent = new AadhaarDoc();

                                                                doc_consent.setDocPath(renamedFile.getPath());
                                                                doc_consent.setDocName(renamedFile.getName());
                                                                imagePaths.add(doc_consent);
                                                                System.out.println("imagePaths"+imagePaths.toString());
                                                                object.setImagePaths(imagePaths);

                                                                Log.e("Data", "Saving member");
                                                                // Connectivity is checked a second time just before
                                                                // starting the upload. The task is started with
                                                                // TaskType.UPLOAD_DATA, while the object itself
                                                                // carries TaskType.SAVE_MEMBER.
                                                                if (AppStatus.getInstance(AddMemberSeperate.this).isOnline()) {
                                                                    new Generic_Async_UploadFiles_Seperate(AddMemberSeperate.this, AddMemberSeperate.this, TaskType.UPLOAD_DATA).execute(object);
                                                                } else
                                                                    CD.showDialog(AddMemberSeperate.this, "Internet not Available. Please Connect to Internet and try again.");


                                                            } else
                                                                CD.showDialog(AddMemberSeperate.this, "Please Connect to Internet and try again.");


                                                        }
                                                        else {
                                                            CD.showDialog(AddMemberSeperate.this, "Please attach Aadhaar Card Document, after clicking the photo. ");
                                                        }

                                                    }
                                                    else {
                                                        CD.showDialog(AddMemberSeperate.this, "Please enter valid 10 digit Mobile Number");
                                                    }
                                                }
                                                else {
                                                    CD.showDialog(AddMemberSeperate.this, "Please enter name of Relative");
                                                }
                                            }
                                            else {
                                                CD.showDialog(AddMemberSeperate.this, "Please Select Occupation and Qualification");
                                            }
                                        }
                                        else {
                                            CD.showDialog(AddMemberSeperate.this, "Please Select Occupation and Qualification");
                                        }
                                    }
                                    else {
                                        CD.showDialog(AddMemberSeperate.this, "Please Enter valid 12 digit Aadhaar Number");
                                    }
                                }
                                else {
                                    CD.showDialog(AddMemberSeperate.this, "Please Select Gender");

                                }
                            }
                            else {
                                CD.showDialog(AddMemberSeperate.this, "Please Select Date of Birth");
                            }
                        }
                        else {
                            CD.showDialog(AddMemberSeperate.this, "Please enter Relative Name and Select Relation");

                        }
                    }
                    else {
                        CD.showDialog(AddMemberSeperate.this, "Please enter Relative Name and Select Relation");

                    }
                }
                else {
                    CD.showDialog(AddMemberSeperate.this, "Please Enter Member Name");
                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 410) && (resultCode == RESULT_OK) && (data != null)) {
            // Saves the eKYC payload and the confirmed number for verify to use. The confirmed
            // number is shown in the Aadhaar field, which is then disabled and coloured opaque
            // green (ARGB 0xFF00FF00). The authenticate button is hidden so authentication is not
            // repeated.
            kycResData = data.getStringExtra("ekycData");
            aadhaarnumber_ = data.getStringExtra("aadhaarnumber");
            String tag_ = data.getStringExtra("tag");

            aadhaar.setText(aadhaarnumber_);
            aadhaar.setEnabled(false);
            aadhaar.setTextColor(0xFF00FF00);
            System.out.println("Aadhaar authentication completed");
            System.out.println(kycResData != null && !kycResData.isEmpty());
            System.out.println(tag_);
            authentication.setVisibility(View.GONE);

        }


        if (resultCode == RESULT_OK && requestCode == 9561 && data != null) {
            if (data == null) {
                throw new AssertionError();
            }
            // Reads the camera's result array and uses its first path; with setMax_photo(1) on the
            // request, one photo is expected.
            list = data.getStringArrayExtra("resultData");
            System.out.println(list[0]);
            Log.e("Path", new File(list[0]).getPath() + "");
            Log.e("Absolute Path", new File(list[0]).getAbsolutePath() + "");
            Log.e("Name", new File(list[0]).getName() + "");
            File imgFile = new File(new File(list[0]).getPath());
            Log.e("File", String.valueOf(imgFile.length()));

            actualImage = new File(imgFile.getPath());
            // No compression or renaming is done here; the three file fields all take the captured
            // file, and that is what satisfies the photo check in verify.
            compressedImage = renamedFile = actualImage;
        }

    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

        if (TaskType.GET_Occupation == taskType) {
            getIntent();

            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            // The response code is compared as text with "200", so any other code, or a code with
            // different formatting, goes to the connection error dialog.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                // Unlike the other lists, an empty occupation list shows no dialog here, and a
                // non-OK status shows "No Data Found" instead of the server's message.
                if (JsonParse.getSuccessResponse(result.getResponse()).getStatus().equalsIgnoreCase("OK")) {
                    occupations = JsonParse.parseOccupation(result.getResponse());
                    if (occupations.size() > 0) {
                        adapter_occupation = new GenericAdapterOccupation(this, android.R.layout.simple_spinner_item, occupations);
                        occupation.setAdapter(adapter_occupation);

                    }
                } else
                    CD.showDialog(AddMemberSeperate.this, "No Data Found");
            } else {
                CD.showDialog(AddMemberSeperate.this, "Something bad happened while connecting to Server. Please try again.");
            }

        }

        if (TaskType.GET_QUALIFICATION == taskType) {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                // The three remaining lists follow one pattern: a non-OK status shows the server's
                // message, an OK status with an empty list shows "No Data Found", and an OK status
                // with entries replaces the spinner's adapter.
                successResponse = JsonParse.getSuccessResponse(result.getResponse());

                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    qyalifications = JsonParse.parseQualification(result.getResponse());
                    if (qyalifications.size() > 0) {

                        adapter_qualification = new GenericAdapterQualifications(this, android.R.layout.simple_spinner_item, qyalifications);
                        qualification.setAdapter(adapter_qualification);

                    } else
                        CD.showDialog(AddMemberSeperate.this, "No Data Found");
                } else {
                    CD.showDialog(AddMemberSeperate.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(AddMemberSeperate.this, "Something bad happened while connecting to Server. Please try again.");
            }


        }

        if (TaskType.GET_GENDER== taskType) {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());

                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    genders = JsonParse.parseGenders(result.getResponse());
                    if (genders.size() > 0) {
                        adapter_gender = new GenericAdapterGender(this, android.R.layout.simple_spinner_item, genders);
                        gender.setAdapter(adapter_gender);

                    } else
                        CD.showDialog(AddMemberSeperate.this, "No Data Found");
                } else {
                    CD.showDialog(AddMemberSeperate.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(AddMemberSeperate.this, "Something bad happened while connecting to Server. Please try again.");
            }


        }

        if (TaskType.GET_RELATIONS== taskType) {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());

                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    reolationsList = JsonParse.parseRelations(result.getResponse());
                    if (reolationsList.size() > 0) {
                        adapter_relation = new GenericAdapterRelations(this, android.R.layout.simple_spinner_item, reolationsList);
                        relation.setAdapter(adapter_relation);

                    } else
                        CD.showDialog(AddMemberSeperate.this, "No Data Found");
                } else {
                    CD.showDialog(AddMemberSeperate.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(AddMemberSeperate.this, "Something bad happened while connecting to Server. Please try again.");
            }


        }



        // A save reply is considered only when the response body is non-empty. A "CREATED" status
        // and any other status both close the screen with the server's message. If parsing throws,
        // the raw response text is shown instead, and the screen still closes after the dialog.
        if (taskType == TaskType.SAVE_MEMBER) {
            SuccessResponse successResponse;
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    successResponse = JsonParse.getSuccessResponse(result.getResponse());
                    if (successResponse.getStatus().equalsIgnoreCase("CREATED")) {
                        try {
                            Log.e("verify",successResponse.getResponse());
                            CD.showDialogCloseActivity(AddMemberSeperate.this, successResponse.getMessage());
                        } catch (Exception e) {
                            CD.showDialogCloseActivity(AddMemberSeperate.this,successResponse.getMessage());
                        }
                    } else {
                        CD.showDialogCloseActivity(AddMemberSeperate.this,successResponse.getMessage());
                    }
                } catch (Exception e) {
                    CD.showDialogCloseActivity(AddMemberSeperate.this, result.getResponse());
                }
            } else {
                CD.showDialog(AddMemberSeperate.this, "Something bad happened while connecting to Server. Please try again.");
            }
        }
    }

    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {

        SuccessResponse successResponse = JsonParse.getSuccessResponseFinal(object);

        if (successResponse.getStatus().equalsIgnoreCase("OK")) {
            CD.showDialogCloseActivity(AddMemberSeperate.this, successResponse.getResponse());
        } else
        {
            CD.showDialogCloseActivity(AddMemberSeperate.this, successResponse.getResponse());
        }


    }


}
