/*
 * Collects one household member's details on a form, checks them field by field, and hands them
 * back to the calling screen as a RationCardObject in the result intent. On creation it builds a
 * fixed Yes/No bonafide list and starts four background GET requests for the gender, occupation,
 * qualification and relation lists. Each reply arrives in onTaskCompleted, which parses it and
 * attaches an adapter to the matching spinner. The spinner listeners copy the chosen item's id and
 * label into the Global_* fields, and the verify button reads those fields. Two child screens
 * report back through onActivityResult: Aadhaar authentication (request 410) supplies eKYC data
 * and the confirmed number, and the camera (request 9562) supplies a photo that is compressed into
 * renamedFile, which verify requires.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.app.Activity;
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

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.aadhaar.AadhaarAuthenticationMember;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterBonafide;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterGender;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterOccupation;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterQualifications;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterRelations;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.BonafidePojo;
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
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import id.zelory.compressor.Compressor;
import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import org.json.JSONException;

/**
 * Implements AsyncTaskListenerObjectGet so that each Generic_Async_Get started in onCreate can
 * call onTaskCompleted with its TaskType, which tells the four master-list replies apart.
 */
public class AddMemberActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    TextView dob;
    SearchableSpinner occupation, qualification, himachali, gender, relation;
    EditText aadhaar, member_name, relative_name, mobile, email;
    GenericAdapterBonafide adapter_bonafide = null;
    GenericAdapterQualifications adapter_qualification = null;
    GenericAdapterGender adapter_gender = null;
    GenericAdapterRelations adapter_relation = null;
    GenericAdapterOccupation adapter_occupation = null;
    /**
     * Ids of the current spinner selections, kept as strings; they stay null until a listener
     * fires, and verify treats null, empty or "0" as nothing selected.
     */
    private String Global_Occupation_id, Global_Qualification_id, Global_Gender_id, Global_Relation_id, Global_Himachali_id;
    /**
     * Display labels of the current selections; verify reads the relation label as the relation
     * name and the bonafide label to decide the bonafide flag.
     */
    private String Global_Occupation_Status, Global_Qualification_Status, Global_Gendder_Status, Global_Relation_Status, Global_Himachali_Status;
    /**
     * Master lists parsed from server replies; each one backs the adapter that its spinner
     * listener reads by position.
     */
    List<OccupationPojo> occupations = null;
    List<EducationQualificationPojo> qyalifications = null;
    List<RelationsPojo> reolationsList = null;
    List<GenderPojo> genders = null;
    CustomDialog CD = new CustomDialog();
    Button back, verify, upload_photo;
    Button authentication;
    /**
     * Set only when the authentication screen returns RESULT_OK; while they are null or empty,
     * verify uses the typed Aadhaar number and marks the member as not eKYC compliant.
     */
    private String kycResData, aadhaarnumber_;
    private File actualImage;
    private File compressedImage;
    /**
     * Paths returned by the camera screen; only the first entry is used.
     */
    private String[] list;
    /**
     * Compressed copy of the captured photo; verify refuses to return a result while this is null.
     */
    private File renamedFile = null;
    /**
     * Taken from the launching intent and passed back unchanged in the result, so the caller can
     * match the returned member to its module.
     */
    String module_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);

        Intent intent = getIntent();
        List<RationCardObject> rcard_list = (List<RationCardObject>) intent.getSerializableExtra("rationcards");
        // The caller is expected to supply "module_id"; if it is absent this is null and null is
        // what goes back in the result.
        module_id = intent.getStringExtra("module_id");

        dob = findViewById(R.id.dob);
        occupation = findViewById(R.id.occupation);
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

        // Bonafide choices are built locally with ids "1" and "2" instead of being fetched; only
        // the label matters later, because verify maps the label "Yes", in any case, to true.
        List<BonafidePojo> bonfideStatuses = new ArrayList<>();
        BonafidePojo bonafidePojo = new BonafidePojo();
        bonafidePojo.setId(Integer.toString(1));
        bonafidePojo.setBonafideStatus("Yes");

        BonafidePojo bonafidePojo1 = new BonafidePojo();
        bonafidePojo1.setId(Integer.toString(2));
        bonafidePojo1.setBonafideStatus("No");

        bonfideStatuses.add(bonafidePojo);
        bonfideStatuses.add(bonafidePojo1);

        upload_photo = findViewById(R.id.upload_photo);

        // Opens the camera screen for one photo; getClass() runs on the anonymous listener, so the
        // bucket is named after that inner class, and clearBucket asks the library to drop earlier
        // shots from it.
        upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CameraControllerActivity.class);
                intent.putExtra("inputData", new CameraBundleBuilder().setMax_photo(1).setBucketName(getClass().getName())
                        .setClearBucket(true).createCameraBundle());
                // Request code 9562 is the value onActivityResult checks to pick up the photo
                // paths.
                startActivityForResult(intent, 9562);
            }
        });

        // Each of the four blocks follows the same steps: check connectivity, build an
        // UploadObject with the base URL, method path and task type, then run Generic_Async_Get
        // with this activity as listener. The same TaskType goes to both the object and the task
        // so the reply can be routed. The blocks run independently, so when offline one dialog is
        // shown per block and replies can come back in any order.
        try {
            if (AppStatus.getInstance(AddMemberActivity.this).isOnline()) {
                UploadObject uploadobj = new UploadObject();
                uploadobj.setUrl("https://services.example/urban-survey-api-v2");
                uploadobj.setMethordName("/getGender");
                uploadobj.setTasktype(TaskType.GET_GENDER);
                uploadobj.setParam("");
                Generic_Async_Get richPull = new Generic_Async_Get(AddMemberActivity.this, AddMemberActivity.this, TaskType.GET_GENDER);
                richPull.execute(uploadobj);
            } else {
                CD.showDialog(AddMemberActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e) {
            // Any exception while starting a request shows this generic message; the other
            // requests are still attempted.
            CD.showDialog(AddMemberActivity.this, "Something Bad happened . Please reinstall the application and try again.");
        }


        // Occupation list request; the reply fills the occupation spinner in onTaskCompleted.
        try {
            if (AppStatus.getInstance(AddMemberActivity.this).isOnline()) {
                UploadObject uploadobj = new UploadObject();
                uploadobj.setUrl("https://services.example/urban-survey-api-v2");
                uploadobj.setMethordName("/getOccupations");
                uploadobj.setTasktype(TaskType.GET_Occupation);
                uploadobj.setParam("");
                Generic_Async_Get richPull = new Generic_Async_Get(AddMemberActivity.this, AddMemberActivity.this, TaskType.GET_Occupation);
                richPull.execute(uploadobj);
            } else {
                CD.showDialog(AddMemberActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e) {
            CD.showDialog(AddMemberActivity.this, "Something Bad happened . Please reinstall the application and try again.");
        }


        // Qualification list request; the reply is handled under GET_QUALIFICATION.
        try {
            if (AppStatus.getInstance(AddMemberActivity.this).isOnline()) {
                UploadObject uploadobj = new UploadObject();
                uploadobj.setUrl("https://services.example/urban-survey-api-v2");
                uploadobj.setMethordName("/getQualifications");
                uploadobj.setTasktype(TaskType.GET_QUALIFICATION);
                uploadobj.setParam("");
                Generic_Async_Get richPull = new Generic_Async_Get(AddMemberActivity.this, AddMemberActivity.this, TaskType.GET_QUALIFICATION);
                richPull.execute(uploadobj);
            } else {
                CD.showDialog(AddMemberActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e) {
            CD.showDialog(AddMemberActivity.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        // Relation list request; the reply fills the relation spinner whose label verify checks.
        try {
            if (AppStatus.getInstance(AddMemberActivity.this).isOnline()) {
                UploadObject uploadobj = new UploadObject();
                uploadobj.setUrl("https://services.example/urban-survey-api-v2");
                uploadobj.setMethordName("/getRelations");
                uploadobj.setTasktype(TaskType.GET_RELATIONS);
                uploadobj.setParam("");
                Generic_Async_Get richPull = new Generic_Async_Get(AddMemberActivity.this, AddMemberActivity.this, TaskType.GET_RELATIONS);
                richPull.execute(uploadobj);
            } else {
                CD.showDialog(AddMemberActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e) {
            CD.showDialog(AddMemberActivity.this, "Something Bad happened . Please reinstall the application and try again.");
        }


        // adapter_occupation is set only after a successful GET_Occupation reply, and the spinner
        // has no adapter before that, so selections always come from the fetched list.
        occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                OccupationPojo objectBefore_occuptaion = null;
                objectBefore_occuptaion = adapter_occupation.getItem(position);

                // The numeric id is turned into a string to match the other Global ids, for
                // example 7 becomes "7"; verify then rejects "0" as a placeholder.
                Global_Occupation_id = Integer.toString(objectBefore_occuptaion.getId());
                Global_Occupation_Status = objectBefore_occuptaion.getProfessionName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        qualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // The qualification label is taken from the Hindi field, but only the id is put
                // into the result.
                EducationQualificationPojo objectBefore = null;
                objectBefore = adapter_qualification.getItem(position);
                Global_Qualification_id = Integer.toString(objectBefore.getId());
                Global_Qualification_Status = objectBefore.getEducationQualificationHindi();

                System.out.println(objectBefore.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                GenderPojo objectBefore_gender = null;
                objectBefore_gender = adapter_gender.getItem(position);
                // Gender is checked only by id in verify; the label is stored but not returned.
                Global_Gender_id = Integer.toString(objectBefore_gender.getId());
                Global_Gendder_Status = objectBefore_gender.getGenderName();

                System.out.println(objectBefore_gender.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                RelationsPojo objectBefore_relation = null;
                objectBefore_relation = adapter_relation.getItem(position);
                // The Hindi relation name becomes the result's relation name, so verify also
                // rejects it when it is "-" or empty, not only when the id is "0".
                Global_Relation_id = Integer.toString(objectBefore_relation.getId());
                Global_Relation_Status = objectBefore_relation.getRelationNameHindi();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // This adapter is set right away, unlike the fetched lists, so the bonafide spinner works
        // even when every request fails.
        adapter_bonafide = new GenericAdapterBonafide(AddMemberActivity.this, android.R.layout.simple_spinner_item, bonfideStatuses);
        himachali.setAdapter(adapter_bonafide);
        himachali.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                BonafidePojo objectBefore_bonafide = null;
                objectBefore_bonafide = adapter_bonafide.getItem(position);
                // BonafidePojo ids are already strings ("1" or "2"), so no conversion is needed
                // here.
                Global_Himachali_id = objectBefore_bonafide.getId();
                Global_Himachali_Status = objectBefore_bonafide.getBonafideStatus();
                System.out.println(Global_Himachali_Status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, and that same Calendar instant is used as the
                // upper limit.
                Calendar c = Calendar.getInstance();
                int Year = c.get(Calendar.YEAR);
                int Month = c.get(Calendar.MONTH);
                int Day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddMemberActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Month is zero-based in the callback, hence +1, and nothing is
                        // zero-padded: 5 March 2001 gives "2001-3-5", the text stored as the date
                        // of birth.
                        String selecteddate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + "";

                        System.out.println(selecteddate);

                        dob.setText(selecteddate);

                    }
                }, Year, Month, Day);

                // The max date of now means future birth dates cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());

                datePickerDialog.show();
            }
        });


        authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only emptiness is checked here; the 12-character Aadhaar length is enforced
                // later, in verify.
                if (member_name.getText().toString() != null && !member_name.getText().toString().isEmpty()) {
                    if (aadhaar.getText().toString() != null && !aadhaar.getText().toString().isEmpty() ) {
                        Intent i = new Intent(AddMemberActivity.this, AadhaarAuthenticationMember.class);
                        // The member name travels as "tag" and comes back in the result extras;
                        // request code 410 routes the reply in onActivityResult.
                        i.putExtra("tag",member_name.getText().toString());
                        i.putExtra("aadhaar",aadhaar.getText().toString());
                        startActivityForResult(i, 410);
                    } else {
                        CD.showDialog(AddMemberActivity.this, "Please Enter Valid 12 Digit Aadhaar Number");
                    }

                } else {
                    CD.showDialog(AddMemberActivity.this, "Please Enter Member Name");
                }


            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED, so no member
                // is added.
                finish();
            }
        });


        // The checks run in a fixed order: name, relation, date of birth, gender, Aadhaar,
        // occupation with qualification, relative name, mobile, photo. The first one that fails
        // shows its dialog and nothing is returned, so a form missing both gender and photo
        // reports only gender.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (member_name.getText().toString() != null && !member_name.getText().toString().isEmpty()) {

                    // An id of "0" or a label of "-" is treated as a placeholder entry, the same
                    // as no choice.
                    if (Global_Relation_id != null && !Global_Relation_id.equalsIgnoreCase("0") && !Global_Relation_id.isEmpty() &&
                            Global_Relation_Status != null && !Global_Relation_Status.equalsIgnoreCase("-") && !Global_Relation_Status.isEmpty()) {

                        if (dob.getText().toString() != null && !dob.getText().toString().isEmpty()) {

                            if (Global_Gender_id != null && !Global_Gender_id.equalsIgnoreCase("0") && !Global_Gender_id.isEmpty()) {

                                // Only the length is checked: "12345678901" (11 characters) is
                                // rejected and any 12 characters pass; after authentication the
                                // field holds the returned number.
                                if (aadhaar.getText().toString() != null && !aadhaar.getText().toString().isEmpty() && aadhaar.getText().toString().length() == 12)
                                {
                                    // Both spinners are checked in one condition, so one dialog
                                    // covers a missing occupation or a missing qualification.
                                    if (Global_Occupation_id != null && !Global_Occupation_id.isEmpty() && !Global_Occupation_id.equalsIgnoreCase("0") && Global_Qualification_id != null && !Global_Qualification_id.equalsIgnoreCase("0") && !Global_Qualification_id.isEmpty()) {

                                        if (relative_name.getText().toString() != null && !relative_name.getText().toString().isEmpty()) {
                                            // Mobile must be exactly 10 characters, for example
                                            // "98160xxxxx"-style input of 10 digits passes and 9
                                            // fails.
                                            if(mobile.getText()!=null && !mobile.getText().toString().isEmpty() && mobile.getText().length()==10)
                                            {

                                                // The photo must have been taken and compressed; a
                                                // failed compression leaves renamedFile as it was
                                                // before.
                                                if (renamedFile != null) {

                                                    RationCardObject rationCardObject = new RationCardObject();
                                                    rationCardObject.setMemberName(member_name.getText().toString());
                                                    // Members added here have no ration card number yet,
                                                    // and relative id is fixed at "0".
                                                    rationCardObject.setRationCardNumber("");
                                                    rationCardObject.setRelationId(Global_Relation_id);
                                                    rationCardObject.setRelationName(Global_Relation_Status);
                                                    rationCardObject.setRelativeId("0");
                                                    rationCardObject.setRelativeNme(relative_name.getText().toString());
                                                    rationCardObject.setDateOfBirth(dob.getText().toString());
                                                    rationCardObject.setGender(Global_Gender_id);
                                                    // The literal is used as the receiver, so a null
                                                    // label gives false instead of throwing; only "Yes"
                                                    // in any case gives true.
                                                    rationCardObject.setBonafide("Yes".equalsIgnoreCase(Global_Himachali_Status));
                                                    // The compressed file's name and path are returned,
                                                    // not the camera's original file.
                                                    rationCardObject.setAadhaarProofDocumentName(renamedFile.getName());
                                                    rationCardObject.setAadhaarProofDocumentPath(renamedFile.getPath());

                                                    // The number confirmed by authentication takes
                                                    // priority over the typed text.
                                                    if (aadhaarnumber_ != null && !aadhaarnumber_.isEmpty()) {
                                                        rationCardObject.setAadhaarNumber(aadhaarnumber_);
                                                    } else {
                                                        rationCardObject.setAadhaarNumber(aadhaar.getText().toString());
                                                    }


                                                    rationCardObject.setOccupation(Global_Occupation_id);
                                                    rationCardObject.setQualification(Global_Qualification_id);


                                                    // The eKYC status strings depend only on whether
                                                    // authentication returned data, so an
                                                    // unauthenticated member is returned with empty
                                                    // kycResData.
                                                    if (kycResData != null && !kycResData.isEmpty()) {
                                                        rationCardObject.setKycResData(kycResData);
                                                        rationCardObject.setEkycStatus("eKyc Compliant");
                                                    } else {
                                                        rationCardObject.setKycResData("");
                                                        rationCardObject.setEkycStatus("eKyc Not Compliant");
                                                    }

                                                    // Email is optional and is sent as an empty string
                                                    // when blank.
                                                    if (email.getText() != null && !email.getText().toString().isEmpty()) {
                                                        rationCardObject.setEmail(email.getText().toString());
                                                    } else {
                                                        rationCardObject.setEmail("");
                                                    }

                                                    if (mobile.getText() != null && !mobile.getText().toString().isEmpty()) {
                                                        rationCardObject.setMobileNumber(mobile.getText().toString());
                                                    } else {
                                                        rationCardObject.setMobileNumber("");
                                                    }

                                                    // The caller reads "RationCardObject" and
                                                    // "module_id"; RationCardObject must be Serializable
                                                    // or Parcelable to go into the intent.
                                                    Intent returnIntent = new Intent();
                                                    returnIntent.putExtra("RationCardObject", rationCardObject);
                                                    returnIntent.putExtra("module_id", module_id);
                                                    setResult(Activity.RESULT_OK, returnIntent);
                                                    finish();
                                                }else {
                                                    CD.showDialog(AddMemberActivity.this, "Please attach Aadhaar Card Document, after clicking the photo. ");
                                                }


                                            }else {
                                                CD.showDialog(AddMemberActivity.this, "Please enter valid 10 digit Mobile Number");
                                            }

                                        } else {
                                            CD.showDialog(AddMemberActivity.this, "Please enter Relative Name");
                                        }


                                    } else {
                                        CD.showDialog(AddMemberActivity.this, "Please Select Occupation and Qualification");
                                    }
                                }else {
                                    CD.showDialog(AddMemberActivity.this, "Please Enter Valid 12 Digit Aadhaar Number");
                                }


                            } else {
                                CD.showDialog(AddMemberActivity.this, "Please Select Gender");
                            }


                        } else {
                            CD.showDialog(AddMemberActivity.this, "Please Select Date of Birth");
                        }

                    } else
                    {
                        CD.showDialog(AddMemberActivity.this, "Please Enter Relative Name and Select Relation with Relative");
                    }


                } else {
                    CD.showDialog(AddMemberActivity.this, "Please Enter Member Name");
                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // result of the Aadhaar authentication screen
        if (requestCode == 410) {
            // Only a RESULT_OK reply that carries data changes anything; otherwise the typed
            // Aadhaar number and the authentication button stay as they were.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    kycResData = data.getStringExtra("ekycData");
                    aadhaarnumber_ = data.getStringExtra("aadhaarnumber");
                    String tag_ = data.getStringExtra("tag");
                    // The field is filled with the confirmed number, locked and shown in green,
                    // and the button is hidden, so the number cannot change after authentication.
                    aadhaar.setText(aadhaarnumber_);
                    aadhaar.setEnabled(false);
                    aadhaar.setTextColor(Color.GREEN);

                    System.out.println(tag_);

                    authentication.setVisibility(View.GONE);
                }
            }
        }

        // result of the camera screen
        if (resultCode == RESULT_OK && requestCode == 9562 && data != null) {

            if (data == null) {
                throw new AssertionError();
            }

            // The camera screen returns its saved paths under "resultData"; with max_photo set to
            // 1, the first path is the captured photo.
            list = data.getStringArrayExtra("resultData");
            System.out.println(list[0]);

            Log.e("Path", "" + new File(this.list[0]).getPath());
            Log.e("Absolute Path", "" + new File(this.list[0]).getAbsolutePath());
            Log.e("Name", "" + new File(this.list[0]).getName());
            //file represents selected file
            File imgFile = new File(new File(this.list[0]).getPath());
            Log.e("File", (String.valueOf(imgFile.length())));

            // The photo is wrapped in a File again before compression so the original stays as the
            // source.
            this.actualImage = new File(imgFile.getPath());
            try {
                // Compressor writes a smaller copy to its own file and that copy becomes
                // renamedFile; a later photo replaces it.
                renamedFile = new Compressor(this).compressToFile(actualImage);
            } catch (IOException e) {
                // On an IOException the message is shown and renamedFile keeps its earlier value,
                // null if no earlier photo succeeded.
                CD.showDialog(AddMemberActivity.this, e.getMessage());
            }

        }

    }

    /**
     * Routes each finished request by TaskType. For each list the steps are: compare the response
     * code with the string "200", parse the envelope and require status "OK", parse the list, and
     * attach a new adapter only when it has entries. Parse errors are thrown as JSONException to
     * the calling task.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

        if (TaskType.GET_Occupation == taskType) {
            Intent intent = getIntent();
            SuccessResponse mSuccessResponse = null;
            System.out.println(result.toString());

            // The code is compared as text, so "200" passes and any other value falls through to
            // showing the raw response.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());

                // Unlike the other branches, a non-OK status here shows "No Data Found" instead of
                // the server's message.
                if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

                    occupations = JsonParse.parseOccupation(result.getResponse());
                    // An empty occupation list leaves the spinner without an adapter and shows
                    // nothing, so verify later stops at "Please Select Occupation and
                    // Qualification".
                    if (occupations.size() > 0) {
                        adapter_occupation = new GenericAdapterOccupation(AddMemberActivity.this, android.R.layout.simple_spinner_item, occupations);
                        occupation.setAdapter(adapter_occupation);
                    }
                } else {
                    CD.showDialog(AddMemberActivity.this, "No Data Found");
                }

            } else {
                // For a non-200 reply, the response body is shown to the user as it came.
                CD.showDialog(AddMemberActivity.this, result.getResponse());
            }
        }

        // Same steps as the occupation branch, but an empty list or a non-OK status shows a
        // dialog.
        if (TaskType.GET_QUALIFICATION == taskType) {

            SuccessResponse mSuccessResponse = null;
            System.out.println(result.toString());

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {


                mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());

                if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

                    qyalifications = JsonParse.parseQualification(result.getResponse());
                    if (qyalifications.size() > 0) {
                        adapter_qualification = new GenericAdapterQualifications(AddMemberActivity.this, android.R.layout.simple_spinner_item, qyalifications);
                        qualification.setAdapter(adapter_qualification);
                    } else {
                        CD.showDialog(AddMemberActivity.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(AddMemberActivity.this, mSuccessResponse.getMessage());
                }

            } else {
                CD.showDialog(AddMemberActivity.this, result.getResponse());
            }
        }

        // Gender list handling; without a gender adapter, verify cannot pass its gender check.
        if (TaskType.GET_GENDER == taskType) {

            SuccessResponse mSuccessResponse = null;
            System.out.println(result.toString());

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());

                if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

                    genders = JsonParse.parseGenders(result.getResponse());
                    if (genders.size() > 0) {
                        adapter_gender = new GenericAdapterGender(AddMemberActivity.this, android.R.layout.simple_spinner_item, genders);
                        gender.setAdapter(adapter_gender);
                    } else {
                        CD.showDialog(AddMemberActivity.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(AddMemberActivity.this, mSuccessResponse.getMessage());
                }

            } else {
                CD.showDialog(AddMemberActivity.this, result.getResponse());
            }
        }

        // Relation list handling; the relation adapter is what supplies the relation label that
        // verify requires.
        if (TaskType.GET_RELATIONS == taskType) {

            SuccessResponse mSuccessResponse = null;
            System.out.println(result.toString());

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {


                mSuccessResponse = JsonParse.getSuccessResponse(result.getResponse());

                if (mSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

                    reolationsList = JsonParse.parseRelations(result.getResponse());
                    if (reolationsList.size() > 0) {
                        adapter_relation = new GenericAdapterRelations(AddMemberActivity.this, android.R.layout.simple_spinner_item, reolationsList);
                        relation.setAdapter(adapter_relation);
                    } else {
                        CD.showDialog(AddMemberActivity.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(AddMemberActivity.this, mSuccessResponse.getMessage());
                }

            } else {
                CD.showDialog(AddMemberActivity.this, result.getResponse());
            }
        }


    }
}
