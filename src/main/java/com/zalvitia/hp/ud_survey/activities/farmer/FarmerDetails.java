/*
 * Collects a farmer's personal details for a survey record and hands them back to the calling
 * screen as a FarmerPojo. onCreate fills the four location labels from Preferences. It can prefill
 * and lock the identity fields from a passed record list. It also starts four GET requests whose
 * answers arrive in onTaskCompleted and become the adapters of the gender, qualification, social
 * category and BPL spinners. Spinner listeners, the camera result and the location callbacks all
 * write into activity fields. The proceed button copies the text fields into more fields, then
 * runs a fixed chain of validators that each fill part of the pojo, and only if every check passes
 * does it attach the location and return the pojo with RESULT_OK.
 */
package com.zalvitia.hp.ud_survey.activities.farmer;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.GenderFarmerPojo;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.PMKisanObject;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.QualificationFarmerPojo;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.YesNoPojo;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterCategoryFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterGenderFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterGenderQualification;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterYesNoFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer.CategoryFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer.FarmerPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.BonafidePojo;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.SamplePresenter;
import com.doi.spinnersearchable.SearchableSpinner;
import com.kushkumardhawan.locationmanager.base.LocationBaseActivity;
import com.kushkumardhawan.locationmanager.configuration.Configurations;
import com.kushkumardhawan.locationmanager.configuration.LocationConfiguration;

import id.zelory.compressor.Compressor;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending LocationBaseActivity lets the location library drive GPS lookup through
 * getLocationConfiguration and the onLocation callbacks. AsyncTaskListenerObjectGet receives the
 * master-data responses. SampleView is the interface through which SamplePresenter pushes location
 * text and progress messages back into this screen.
 */
public class FarmerDetails extends LocationBaseActivity implements AsyncTaskListenerObjectGet, SamplePresenter.SampleView {
    /**
     * Holds the latest location text passed to setText; stays null until a fix arrives, and
     * setFarmerLocation splits it on a comma into latitude and longitude.
     */
    public String userLocation = null;
    SearchableSpinner gender, qualification, social, bpl;
    /**
     * Snapshots of the text fields, taken when the upload or proceed button is clicked; the
     * validators and the certificate file name read these rather than the EditTexts.
     */
    String pmKisanId, firstName, lastName, fatherName, contactNumber, emailAddress, dateOfBirth, totalFamilyMembersFarmer;
    TextView district, block, panchayat, village;
    EditText pmkisanid, firstname, lastname, fathername, contactnumber, email, dateofbirth, totalmembers;
    Button back_, proceed;
    LinearLayout uploadlayout;
    /**
     * Shared dialog helper used for every validation, network and camera message on this screen.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Photo paths returned by the camera screen; only the first entry is used.
     */
    private String[] list;
    Button bplupload;
    private ProgressDialog progressDialog;
    private GenericAdapterGenderFarmer adapter_gender;
    /**
     * The id and name of each spinner selection stay null until its listener fires, so the
     * matching validator fails until the user has a loaded list to pick from.
     */
    private String Global_Gender_ID, Global_Gender_NAME;
    private GenericAdapterGenderQualification adapter_qualification;
    private String Global_qualification_id, Global_qualification_name;
    private GenericAdapterCategoryFarmer adapter_category;
    private String Global_socialcategory_id, Global_socialcategory_name;
    private GenericAdapterYesNoFarmer adapter_yesNo;
    private String global_bpl_id, global_bpl_name;
    /**
     * Filled from Preferences only when proceed is clicked, and copied into the pojo by
     * validateContactNumber.
     */
    private String Global_districtName, Global_districtId, Global_BlockName, Global_BlockID, Global_PanchayatName, Global_PanchayatID, Global_VillageName, Global_VillageID;
    private File actualImage, compressedImage;
    /**
     * Set only after the compressed certificate photo is renamed; validateBPLCertificate needs
     * both when BPL is "Yes".
     */
    private String bplFilePath, bplFileName;
    private SamplePresenter samplePresenter;
    /**
     * Passed in by the caller and returned unchanged with the result, so the caller can tell which
     * module the farmer data belongs to.
     */
    private String module_id = null;
    private File renamedFile = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_details);

        // A record list under the "PM_Kisan_Data" extra decides whether the identity fields arrive
        // prefilled and locked or empty and editable.
        Intent intent = getIntent();
        List<PMKisanObject> pmKisanData = null;
        if (intent.hasExtra("PM_Kisan_Data")) {
            pmKisanData = (List<PMKisanObject>) intent.getSerializableExtra(
                    "PM_Kisan_Data");
        }

         // May be null if the caller did not send it; it is passed back as is.
         module_id = intent.getStringExtra("module_id");

        /** Spinners */
        {

            // Each spinner gets a title and a prompt; its items come later from onTaskCompleted.
            gender = (SearchableSpinner) findViewById(R.id.gender);
            gender.setTitle("Please Select Gender");
            gender.setPrompt("Please Select Gender");

            qualification = (SearchableSpinner) findViewById(R.id.qualification);
            qualification.setTitle("Please Select Qualification");
            qualification.setPrompt("Please Select Qualification");


            bpl = (SearchableSpinner) findViewById(R.id.bpl);
            bpl.setTitle("Please Select BPL Status");
            bpl.setPrompt("Please Select BPL Status");

            social = (SearchableSpinner) findViewById(R.id.social);
            social.setTitle("Please Select Social Status");
            social.setPrompt("Please Select Social Status");
        }
        /** Spinners */

        /** Views */
        {

            district = (TextView) findViewById(R.id.district);
            // The four location labels show the names saved in Preferences; the matching codes are
            // read again in the proceed handler.
            district.setText(Preferences.getInstance().districtLgdname);

            block = (TextView) findViewById(R.id.block);
            block.setText(Preferences.getInstance().blockLgdname);

            panchayat = (TextView) findViewById(R.id.panchayat);
            panchayat.setText(Preferences.getInstance().panchayatLgdname);

            village = (TextView) findViewById(R.id.village);
            village.setText(Preferences.getInstance().villageLgdname);

            pmkisanid = (EditText) findViewById(R.id.pmkisanid);
            firstname = (EditText) findViewById(R.id.firstname);
            lastname = (EditText) findViewById(R.id.lastname);
            fathername = (EditText) findViewById(R.id.fathername);
            contactnumber = (EditText) findViewById(R.id.contactnumber);
            dateofbirth = (EditText) findViewById(R.id.dateofbirth);
            totalmembers = (EditText) findViewById(R.id.totalmembers);
            email = (EditText) findViewById(R.id.email);
            uploadlayout = (LinearLayout) findViewById(R.id.uploadlayout);
            bplupload = (Button) findViewById(R.id.bplupload);

            // Only the first record is used. Fields filled from it are disabled so the registry
            // values reach the pojo unchanged.
            if (pmKisanData != null && !pmKisanData.isEmpty()) {
                /*populate the data from pmObject param*/
                pmkisanid.setText(pmKisanData.get(0).getRegistrationNo());
                pmkisanid.setEnabled(false);
                // The name is trimmed and split at the first run of whitespace into at most two
                // parts. For "Ram  Kumar   Singh", parts are "Ram" and "Kumar   Singh". The second
                // part then has its spaces collapsed to give the last name "Kumar Singh".
                String[] parts = pmKisanData.get(0).getFarmerName().trim().split("\\s+", 2);
                String part1 = parts[0];
                String part2 = parts.length > 1 ? parts[1].trim().replaceAll("\\s+", " ") : "";
                firstname.setText(part1);
                firstname.setEnabled(false);
                lastname.setText(part2);
                // With a single-word name such as "Ram", the last name is empty and left editable
                // so the user can type it; otherwise it is locked like the other fields.
                lastname.setEnabled(part2.isEmpty());
                fathername.setText(pmKisanData.get(0).getFatherName());
                fathername.setEnabled(false);
                contactnumber.setText(pmKisanData.get(0).getMobileNo());
                contactnumber.setEnabled(false);
            } else {
                // Without a record every identity field starts blank and editable.
                pmkisanid.setText("");
                pmkisanid.setEnabled(true);
                firstname.setText("");
                firstname.setEnabled(true);
                lastname.setText("");
                lastname.setEnabled(true);
                fathername.setText("");
                fathername.setEnabled(true);
                contactnumber.setText("");
                contactnumber.setEnabled(true);
            }


            // The camera may only be opened once first name, last name and contact number are
            // filled. These three values are captured here because the certificate file name is
            // later built from them.
            bplupload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstName = firstname.getText().toString().trim();
                    lastName = lastname.getText().toString().trim();
                    contactNumber = contactnumber.getText().toString().trim();
                    if (Econstants.isNotEmpty(firstName) && Econstants.isNotEmpty(lastName) && Econstants.isNotEmpty(contactNumber)) {
                        Intent CI = new Intent();
                        CI.setClass(FarmerDetails.this, CameraControllerActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing camera screen in the task
                        // instead of stacking a second copy.
                        CI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Configures the camera screen to allow one photo, clear its bucket of
                        // earlier shots and show a "Save" done button. The bucket is named after
                        // this class.
                        CI.putExtra("inputData", new CameraBundleBuilder(/* final mandatory arguments */)
                                /* web config */
                                .setFullscreenMode(true)
                                /* layout configuration */
                                .setDoneButtonString("Save")
                                /* camera config */
                                .setSinglePhotoMode(false)
                                .setMax_photo(1)
                                .setManualFocus(false)
                                .setBucketName(getClass().getName())
                                /* generic configuration */
                                .setPreviewEnableCount(true)
                                .setPreviewIconVisiblity(true).setPreviewPageRedirection(true)
                                .setEnableDone(true).setClearBucket(true)
                                .createCameraBundle()/* builder method */
                        );
                        // The request code 19562 must match the check in onActivityResult, or the
                        // photo result is ignored.
                        startActivityForResult(CI, 19562);


                    } else {
                        // Shown when any of the three values needed for the certificate file name
                        // is missing.
                        CD.showDialog(FarmerDetails.this, "Please enter Farmer First Name, Last name and Contact Details.");
                    }
                }
            });


            // Tapping the date field opens a picker that starts on today's date.
            dateofbirth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The current date serves both as the picker's starting value and as its upper
                    // limit.
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR); // current year
                    int mMonth = c.get(Calendar.MONTH); // current month
                    int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                    // date picker dialog
                    DatePickerDialog datePickerDialog = new DatePickerDialog(FarmerDetails.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // set day of month , month and year value in the edit text
                                    String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                    System.out.println(date);
                                    dateofbirth.setText(date);

                                }
                            }, mYear, mMonth, mDay);
                    // Capping the picker at today keeps future birth dates from being chosen.
                    datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                    datePickerDialog.show();
                }
            });

            back_ = (Button) findViewById(R.id.back);
            proceed = (Button) findViewById(R.id.verify);
        }
        /** Views */

        samplePresenter = new SamplePresenter(this);
        // Starts the location library's lookup; fixes reach onLocationChanged and are forwarded to
        // the presenter.
        getLocation();

        List<BonafidePojo> property = new ArrayList<>();
        BonafidePojo pojo1 = new BonafidePojo();
        pojo1.setId(Integer.toString(1));
        pojo1.setBonafideStatus("Yes");
        BonafidePojo pojo2 = new BonafidePojo();
        pojo2.setId(Integer.toString(2));
        pojo2.setBonafideStatus("No");
        property.add(pojo1);
        property.add(pojo2);


        /** ListeningSpinners */
        {
            // Reads the chosen item from adapter_gender, which onTaskCompleted builds and sets on
            // the spinner, and stores its numeric id as a string beside its name.
            gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    GenderFarmerPojo p = (GenderFarmerPojo) adapter_gender.getItem(i);
                    Global_Gender_ID = Integer.toString(p.getId());
                    Global_Gender_NAME = p.getName();
                    System.out.println(Global_Gender_NAME);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Same pattern for social category, read from adapter_category.
            social.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    CategoryFarmerPojo p = (CategoryFarmerPojo) adapter_category.getItem(i);
                    Global_socialcategory_id = Integer.toString(p.getId());
                    Global_socialcategory_name = p.getName();
                    System.out.println(Global_socialcategory_name);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Same pattern for qualification, read from adapter_qualification.
            qualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    QualificationFarmerPojo p = (QualificationFarmerPojo) adapter_qualification.getItem(i);
                    Global_qualification_id = Integer.toString(p.getId());
                    Global_qualification_name = p.getName();
                    System.out.println(Global_qualification_name);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Besides storing the BPL choice, this toggles the certificate upload section.
            bpl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    YesNoPojo p = (YesNoPojo) adapter_yesNo.getItem(i);
                    global_bpl_id = Integer.toString(p.getId());
                    global_bpl_name = p.getName();
                    System.out.println(global_bpl_name);
                    // The case-insensitive "Yes" test must stay in step with
                    // validateBPLCertificate, which uses the same comparison to decide whether a
                    // photo is required.
                    if (global_bpl_name.equalsIgnoreCase("Yes")) {
                        uploadlayout.setVisibility(View.VISIBLE);
                    } else {
                        uploadlayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        /** ListeningSpinners */


        try {
            // Each of the four master-data requests repeats the connectivity check. When offline,
            // the same message can appear up to four times and no spinner gets items.
            if (AppStatus.getInstance(this).isOnline()) {
                // An UploadObject describes the request: base URL, method path, master name and
                // the TaskType that onTaskCompleted uses to tell the responses apart.
                UploadObject object = new UploadObject();
                object.setUrl("https://services.example/pm-kisan-survey-api");
                object.setMethordName("/master-data?");
                object.setStatus(Econstants.STATUS_TRUE);
                object.setMasterName("gender");
                object.setTasktype(TaskType.GET_GENDER_FARMER);
                object.setAPI_NAME("FARMER");
                // The request runs asynchronously. The four responses may arrive in any order, and
                // each one fills only its own spinner.
                new Generic_Async_Get(this, this, TaskType.GET_GENDER_FARMER).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            // Any exception while building or starting the request ends up here with a generic
            // message.
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://services.example/pm-kisan-survey-api");
                object.setMethordName("/master-data?");
                object.setStatus(Econstants.STATUS_TRUE);
                // Requests the "category" master list for the social category spinner.
                object.setMasterName("category");
                object.setTasktype(TaskType.GET_FARMER_CATEGORY);
                object.setAPI_NAME("FARMER");
                new Generic_Async_Get(this, this, TaskType.GET_FARMER_CATEGORY).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://services.example/pm-kisan-survey-api");
                object.setMethordName("/master-data?");
                object.setStatus(Econstants.STATUS_TRUE);
                // Requests the "qualification" master list for the qualification spinner.
                object.setMasterName("qualification");
                object.setTasktype(TaskType.GET_FARMER_Qualification);
                object.setAPI_NAME("FARMER");
                new Generic_Async_Get(this, this, TaskType.GET_FARMER_Qualification).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://services.example/pm-kisan-survey-api");
                object.setMethordName("/master-data?");
                object.setStatus(Econstants.STATUS_TRUE);
                // Requests the "yesNo" master list for the BPL spinner.
                object.setMasterName("yesNo");
                object.setTasktype(TaskType.GET_FARMER_YES_NO);
                object.setAPI_NAME("FARMER");
                new Generic_Async_Get(this, this, TaskType.GET_FARMER_YES_NO).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }

        /** ClickListeners */
        {
            back_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes without setting a result, so the caller receives RESULT_CANCELED
                    // and no farmer data.
                    FarmerDetails.this.finish();
                }
            });

            proceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Text fields are copied into activity fields first, because the validators
                    // and the name-based checks read the fields, not the views.
                    firstName = firstname.getText().toString().trim();
                    lastName = lastname.getText().toString().trim();
                    fatherName = fathername.getText().toString().trim();
                    contactNumber = contactnumber.getText().toString().trim();
                    // Date, member count and email are not trimmed here, so a value made only of
                    // spaces is passed to the emptiness checks as is.
                    dateOfBirth = dateofbirth.getText().toString();
                    totalFamilyMembersFarmer = totalmembers.getText().toString();
                    emailAddress = email.getText().toString();

                    // Location names and codes are re-read from Preferences on every click so the
                    // pojo matches what is currently saved.
                    Global_districtName = Preferences.getInstance().districtLgdname;
                    Global_districtId = Preferences.getInstance().districtLgdCode;

                    Global_BlockID = Preferences.getInstance().blockLgdCode;
                    Global_BlockName = Preferences.getInstance().blockLgdname;

                    Global_PanchayatID = Preferences.getInstance().panchayatLgdCode;
                    Global_PanchayatName = Preferences.getInstance().panchayatLgdname;

                    Global_VillageID = Preferences.getInstance().villageLgdCode;
                    Global_VillageName = Preferences.getInstance().villageLgdname;

                    // A new pojo per click: a failed attempt leaves nothing behind in the next
                    // one.
                    FarmerPojo farmerPojo = new FarmerPojo();

                    // The order of checks sets which message the user sees first. Each validator
                    // also copies its values into the pojo, so the pojo is complete only after the
                    // last check passes. For example, with names, qualification and gender set but
                    // no social category, the social category message is shown and nothing is
                    // returned.
                    if (validateMandatoryFields()) {
                        populateFarmerPojo(farmerPojo);
                        if (validateQualification(farmerPojo)) {
                            if (validateGender(farmerPojo)) {
                                if (validateSocialCategory(farmerPojo)) {
                                    // Despite its name, validateResidentialStatus checks the BPL
                                    // selection. That selection must exist before
                                    // validateBPLCertificate, which reads global_bpl_name without
                                    // its own null check.
                                    if (validateResidentialStatus(farmerPojo)) {
                                        if (validateContactNumber(farmerPojo)) {
                                            if (validateBPLCertificate(farmerPojo)) {
                                                if (validateEmail(farmerPojo)) {
                                                    if (validateDateOfBirth(farmerPojo)) {
                                                        if (validateTotalFamilyMembers(farmerPojo)) {
                                                            // The location is attached only after all checks
                                                            // pass, just before the pojo is returned.
                                                            setFarmerLocation(farmerPojo);
                                                            submitFarmerData(farmerPojo);
                                                        } else {
                                                            CD.showDialog(FarmerDetails.this, "Please select total number of Family Members.");
                                                        }
                                                    } else {
                                                        CD.showDialog(FarmerDetails.this, "Please select Date of Birth.");
                                                    }
                                                } else {
                                                    CD.showDialog(FarmerDetails.this, "Please Enter Email Address of the Farmer. If Email is not available, please enter Not Available (NA).");
                                                }
                                            } else {
                                                CD.showDialog(FarmerDetails.this, "Please Upload Photo of the BPL Certificate.");
                                            }
                                        } else {
                                            CD.showDialog(FarmerDetails.this, "Please Enter valid 10 digit mobile Number.");
                                        }
                                    } else {
                                        CD.showDialog(FarmerDetails.this, "Please Select Residential Status of Family.");
                                    }
                                } else {
                                    CD.showDialog(FarmerDetails.this, "Please Select Social Category of Family.");
                                }
                            } else {
                                CD.showDialog(FarmerDetails.this, "Please Select Gender.");
                            }
                        } else {
                            CD.showDialog(FarmerDetails.this, "Please Select Qualification of the Farmer.");
                        }
                    }else{
                        // Shown when any of first name, last name or father name is empty.
                        CD.showDialog(FarmerDetails.this, "Please Enter First Name, Last Name, and Father Name.");
                    }
                }
            });
        }
        /** ClickListeners */
    }

    /**
     * Validates if mandatory fields (first name, last name, and father's name) are not empty.
     */
    private boolean validateMandatoryFields() {
        // Reads the snapshot fields set by the proceed handler, so it must run after they are
        // assigned.
        return Econstants.isNotEmpty(firstName) &&
                Econstants.isNotEmpty(lastName) &&
                Econstants.isNotEmpty(fatherName);
    }

    /**
     * Populates the FarmerPojo object with basic farmer details.
     */
    private void populateFarmerPojo(FarmerPojo farmerPojo) {
        // Names are already trimmed by the proceed handler.
        farmerPojo.setFirstName(firstName);
        farmerPojo.setLastName(lastName);
        farmerPojo.setFatherName(fatherName);
    }

    /**
     * Validates if the farmer's qualification details are not empty.
     */
    private boolean validateQualification(FarmerPojo farmerPojo) {
        // Both id and name must pass Econstants.isNotEmpty; they are set together by the
        // qualification spinner listener.
        if (Econstants.isNotEmpty(Global_qualification_id) && Econstants.isNotEmpty(Global_qualification_name)) {
            farmerPojo.setQualificationId(Global_qualification_id);
            // The setter name setGetQualificationName is used as the pojo defines it.
            farmerPojo.setGetQualificationName(Global_qualification_name);
            return true;
        }
        return false;
    }
    /**
     * Validates if the farmer's gender details are not empty.
     */
    private boolean validateGender(FarmerPojo farmerPojo) {
        // Both values come from the gender spinner listener and are null until it fires.
        if (Econstants.isNotEmpty(Global_Gender_ID) && Econstants.isNotEmpty(Global_Gender_NAME)) {
            farmerPojo.setGenderId(Global_Gender_ID);
            farmerPojo.setGenderName(Global_Gender_NAME);
            return true;
        }
        return false;
    }

    /**
     * Validates if the farmer's social category details are not empty.
     */
    private boolean validateSocialCategory(FarmerPojo farmerPojo) {
        // Both values come from the social category spinner listener.
        if (Econstants.isNotEmpty(Global_socialcategory_id) && Econstants.isNotEmpty(Global_socialcategory_name)) {
            farmerPojo.setCategoryId(Global_socialcategory_id);
            farmerPojo.setCategoryName(Global_socialcategory_name);
            return true;
        }
        return false;
    }

    /**
     * Validates if the BPL status has been selected.
     */
    private boolean validateResidentialStatus(FarmerPojo farmerPojo) {
        // Records the BPL choice in the pojo; validateBPLCertificate writes the same two values
        // again.
        if (Econstants.isNotEmpty(global_bpl_id) && Econstants.isNotEmpty(global_bpl_name)) {
            farmerPojo.setBplId(global_bpl_id);
            farmerPojo.setBplName(global_bpl_name);
            return true;
        }
        return false;
    }

    /**
     * Validates if the farmer's contact number has exactly 10 digits.
     */
    private boolean validateContactNumber(FarmerPojo farmerPojo) {
        // Only the length of the trimmed text is checked: "9876543210" passes, while
        // "+919876543210" (13 characters) or a 9-digit number fails.
        if (Econstants.isNotEmpty(contactNumber) && contactNumber.length() == 10) {
            farmerPojo.setContactNumber(contactNumber);
            // The district, block, panchayat and village codes and names are also copied here, so
            // they reach the pojo only when the contact number is valid.
            farmerPojo.setDistrictId(Global_districtId);
            farmerPojo.setDistrictName(Global_districtName);
            farmerPojo.setBlockId(Global_BlockID);
            farmerPojo.setBlockName(Global_BlockName);
            farmerPojo.setPanchayatId(Global_PanchayatID);
            farmerPojo.setPanchayatName(Global_PanchayatName);
            farmerPojo.setVillageId(Global_VillageID);
            farmerPojo.setVillageName(Global_VillageName);
            return true;
        }
        return false;
    }

    /**
     * Validates if the BPL certificate details are complete based on the BPL status.
     */
    private boolean validateBPLCertificate(FarmerPojo farmerPojo) {
        // With BPL "Yes", a renamed certificate photo must exist. With any other answer, empty
        // path and name are stored, so no earlier photo is sent.
        if (global_bpl_name.equalsIgnoreCase("Yes")) {
            if (Econstants.isNotEmpty(bplFileName) && Econstants.isNotEmpty(bplFilePath)) {
                farmerPojo.setBplCardPath(bplFilePath);
                farmerPojo.setBplCardName(bplFileName);
                farmerPojo.setBplId(global_bpl_id);
                farmerPojo.setBplName(global_bpl_name);
                return true;
            }
            return false;
        }
        farmerPojo.setBplCardPath("");
        farmerPojo.setBplCardName("");
        farmerPojo.setBplId(global_bpl_id);
        farmerPojo.setBplName(global_bpl_name);
        return true;
    }
    /**
     * Validates if the farmer's email address is not empty.
     */
    private boolean validateEmail(FarmerPojo farmerPojo) {
        // Any non-empty text passes, including "NA" as the dialog suggests.
        if (Econstants.isNotEmpty(emailAddress)) {
            farmerPojo.setEmail(emailAddress.trim());
            // The user id of whoever entered the data and the registration number, read straight
            // from the pmkisanid field, are also stored here.
            farmerPojo.setDataEnteredBy(Preferences.getInstance().userId);
            // The registration number is not trimmed and may be empty when no record was passed in
            // and the user left it blank.
            farmerPojo.setPmKisanId(pmkisanid.getText().toString());
            return true;
        }
        return false;
    }
    /**
     * Validates if the farmer's date of birth is available.
     */
    private boolean validateDateOfBirth(FarmerPojo farmerPojo) {
        // The value is stored in the "year-month-day" form the date picker produces, without zero
        // padding.
        if (Econstants.isNotEmpty(dateOfBirth)) {
            farmerPojo.setDateOfBirth(dateOfBirth);
            return true;
        }
        return false;
    }
    /**
     * Validates if the total family members count is available.
     */
    private boolean validateTotalFamilyMembers(FarmerPojo farmerPojo) {
        // Stored as text; this method does not check that it is a number.
        if (Econstants.isNotEmpty(totalFamilyMembersFarmer)) {
            farmerPojo.setTotalFamilyMembers(totalFamilyMembersFarmer);
            return true;
        }
        return false;
    }

    /**
     * Sets the farmer's location based on GPS coordinates.
     */
    private void setFarmerLocation(FarmerPojo farmerPojo) {
        // Expects "latitude,longitude" text. "31.1,77.2" gives
        // {"latitude":"31.1","longitude":"77.2"}, with both values kept as strings.
        if (userLocation != null && !userLocation.isEmpty()) {
            try {
                String[] latLng = userLocation.split(",");
                JSONObject location = new JSONObject();
                location.put("latitude", latLng[0]);
                location.put("longitude", latLng[1]);
                farmerPojo.setLocation(location.toString());
            } catch (Exception e) {
                CD.showDialog(this, "Unable to get the Location.");
            }
        } else {
            // With no fix yet, "0.0" is stored for both coordinates so the pojo always carries a
            // location object.
            try {
                JSONObject location = new JSONObject();
                location.put("latitude", "0.0");
                location.put("longitude", "0.0");
                farmerPojo.setLocation(location.toString());
            } catch (Exception e) {
                CD.showDialog(this, "Unable to get the Location.");
            }
        }
    }
    /**
     * Returns the populated FarmerPojo to the calling activity and closes this screen.
     */
    private void submitFarmerData(FarmerPojo farmerPojo) {
        // The same JSON from jsonFamily is printed to standard output and written to the error
        // log.
        System.out.println(farmerPojo.jsonFamily());
        Log.e("Farmer Data", farmerPojo.jsonFamily());
        
        Intent returnIntent = new Intent();
        // The caller gets the pojo under "farmer" and its own module id back under "module_id";
        // the pojo is passed as an Intent extra.
        returnIntent.putExtra("farmer", farmerPojo);
        returnIntent.putExtra("module_id", module_id);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    // Handles the camera result for the BPL certificate photo.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results of the certificate camera request with RESULT_OK are handled; a cancelled
        // camera leaves any earlier photo in place.
        if (resultCode == RESULT_OK && requestCode == 19562) {
            if (data != null) {
                String[] currentList = data.getStringArrayExtra("resultData");
                // An empty path array means the user closed the camera without taking a photo.
                int currentListCount = currentList.length;
                if (currentListCount == 0) {
                    CD.showDialog(this, "Image not Clicked");
                } else {
                    list = data.getStringArrayExtra("resultData");
                    File f = new File(new File(list[0]).getPath());
                    actualImage = new File(f.getPath());
                    // Compression runs on the RxJava io scheduler, and the result is delivered on
                    // the main thread. bplFilePath and bplFileName are therefore set some time
                    // after this method returns, and a quick proceed tap can still see the old
                    // values.
                    new Compressor(this)
                            .compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedImage = file;
                                    if (compressedImage != null) {
                                        // Rename the file to the desired name
                                        renamedFile = new File(compressedImage.getParent(), firstName + "_" + lastName + "_bpl_certificate" + contactNumber + ".jpg");
                                        // renameTo returns false rather than throwing. In that
                                        // case the path fields keep their earlier values, which
                                        // may be null, and validateBPLCertificate then asks for
                                        // the photo again.
                                        boolean fileRenamed = compressedImage.renameTo(renamedFile);

                                        // Check if renaming was successful and update file path and name accordingly
                                        if (fileRenamed) {
                                            bplFilePath = renamedFile.getPath();
                                            bplFileName = renamedFile.getName();
                                            System.out.println(renamedFile.getPath());
                                        } else {
                                            // Handle renaming error
                                            Log.e("File Rename Error", "Failed to rename file");
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Compression errors are shown as a short toast with the
                                    // throwable's message.
                                    showError(throwable.getMessage());
                                }
                            });
                }
            }
        }
    }

    // Shows an error message as a short toast.
    public void showError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType responseFor) throws JSONException {
        SuccessResponse _response = null;
        if (TaskType.GET_GENDER_FARMER == responseFor) {
            System.out.println(result.toString());
            // The response code is compared as text, so only the exact string "200" counts as
            // success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                _response = JsonParse.getSuccessResponse(result.getResponse());
                // The body is parsed twice: once for the status and message envelope, and once for
                // the item list.
                if (_response.getStatus().equalsIgnoreCase("OK")) {
                    List<GenderFarmerPojo> model = JsonParse.parseFarmerGender(result.getResponse());
                    if (model.size() > 0) {
                        Log.e("Markers Size", String.valueOf(model.size()));
                        Log.e("Reports Data", model.toString());
                        // Setting the adapter is what lets the gender listener read adapter_gender
                        // for the chosen position.
                        adapter_gender = new GenericAdapterGenderFarmer(this, android.R.layout.simple_spinner_item, model);
                        gender.setAdapter(adapter_gender);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    // When the status is not "OK", the server's own message is shown.
                    CD.showDialog(this, _response.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to load data. Please try again.");
            }
        } else if (TaskType.GET_FARMER_Qualification == responseFor) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                _response = JsonParse.getSuccessResponse(result.getResponse());
                if (_response.getStatus().equalsIgnoreCase("OK")) {
                    List<QualificationFarmerPojo> model = JsonParse.parseQualificationFarmer(result.getResponse());
                    if (model.size() > 0) {
                        Log.e("Markers Size", String.valueOf(model.size()));
                        Log.e("Reports Data", model.toString());
                        adapter_qualification = new GenericAdapterGenderQualification(this, android.R.layout.simple_spinner_item, model);
                        qualification.setAdapter(adapter_qualification);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, _response.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to load data. Please try again.");
            }
        } else if (TaskType.GET_FARMER_CATEGORY == responseFor) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                _response = JsonParse.getSuccessResponse(result.getResponse());
                if (_response.getStatus().equalsIgnoreCase("OK")) {
                    List<CategoryFarmerPojo> model = JsonParse.parseSocailCategoryFarmer(result.getResponse());
                    if (model.size() > 0) {
                        Log.e("Markers Size", String.valueOf(model.size()));
                        Log.e("Reports Data", model.toString());
                        adapter_category = new GenericAdapterCategoryFarmer(this, android.R.layout.simple_spinner_item, model);
                        social.setAdapter(adapter_category);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, _response.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to load data. Please try again.");
            }
        } else if (TaskType.GET_FARMER_YES_NO == responseFor) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                _response = JsonParse.getSuccessResponse(result.getResponse());
                if (_response.getStatus().equalsIgnoreCase("OK")) {
                    List<YesNoPojo> model = JsonParse.parseYesNoFarmer(result.getResponse());
                    if (model.size() > 0) {
                        Log.e("Markers Size", String.valueOf(model.size()));
                        Log.e("Reports Data", model.toString());
                        adapter_yesNo = new GenericAdapterYesNoFarmer(this, android.R.layout.simple_spinner_item, model);
                        bpl.setAdapter(adapter_yesNo);

                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, _response.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to load data. Please try again.");
            }
        }
    }

    @Override
    public LocationConfiguration getLocationConfiguration() {
        // Uses the library's default setup with the given texts for the permission prompt and the
        // GPS-off prompt.
        return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Location events are forwarded to the presenter, which reports back through setText,
        // updateProgress and dismissProgress.
        samplePresenter.onLocationChanged(location);
    }

    @Override
    public void onLocationFailed(int type) {
        samplePresenter.onLocationFailed(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress dialog is shown on resume only while a location request is pending and the
        // library shows no dialog of its own, so the two never overlap.
        if (getLocationManager().isWaitingForLocation() && !getLocationManager().isAnyDialogShowing()) {
            displayProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause so no dialog stays attached while the screen is in the background;
        // onResume shows it again if still waiting.
        dismissProgress();
    }

    private void displayProgress() {
        // Built once and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Lets the device lock while the screen is on even though the dialog is showing.
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
            progressDialog.setMessage("Getting location...");
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public String getText() {
        // The screen holds no text for the presenter to read back, so an empty string is returned.
        return "";
    }

    @Override
    public void setText(String text) {
        Log.e("Location GPS", text);
        // The only place userLocation is written; the latest call wins.
        userLocation = text;
    }

    @Override
    public void updateProgress(String text) {
        // Messages are ignored when the progress dialog is not on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onProcessTypeChanged(int processType) {
        // Passes process type changes through to the presenter unchanged.
        samplePresenter.onProcessTypeChanged(processType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources once the screen is gone.
        samplePresenter.destroy();
    }
}
