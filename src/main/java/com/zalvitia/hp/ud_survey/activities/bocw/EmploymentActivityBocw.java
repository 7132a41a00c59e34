/*
 * Collects one or more employment records for a construction worker from spinners, date pickers
 * and a photographed certificate, then returns them to the calling activity. onCreate wires the
 * views and asks the server for worker types and contractors, and choosing a contractor asks for
 * its sites; every response comes back through onTaskCompleted, which fills the matching spinner.
 * Spinner listeners copy each selection into fields, and the camera result sets the certificate
 * path once the image is compressed. The save button checks those fields and appends a record to
 * employmentDetailsListFinal. Proceed needs the records' day counts to add up to at least 90
 * before it returns the list and module_id with RESULT_OK.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwContractorList;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwSiteList;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwWorkerType;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterPreviousCurrent;
import com.zalvitia.hp.ud_survey.activities.bocw.model.ContractorList;
import com.zalvitia.hp.ud_survey.activities.bocw.model.EmploymentDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.PermanentCurrent;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SiteList;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerType;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.doi.spinnersearchable.SearchableSpinner;

import id.zelory.compressor.Compressor;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * The activity is the listener for every Generic_Async_Get it starts, so all three kinds of server
 * response arrive in onTaskCompleted and are told apart only by their TaskType.
 */
public class EmploymentActivityBocw extends AppCompatActivity implements AsyncTaskListenerObjectGet {
    Button     back_;
    Button     cer_upload;
    Button     proceed;
    Button     save_employment_details;
    /**
     * One CustomDialog instance shows every validation, network, server and result message on this
     * screen.
     */
    CustomDialog CD = new CustomDialog();
    TextView employement_details,employement_end_date,employement_start_date,working_days_months;
    private GenericAdapterPreviousCurrent adapter_previous_current;
    private GenericAdapterBocwWorkerType adapter_workerType;
  private GenericAdapterBocwContractorList adapter_contractor_list;
    /**
     * Holds the path array from the camera screen; only its first entry is ever read.
     */
    private String[] list_dob;
    /**
     * The whole WorkerType object last chosen in worker_type; it is copied into each saved record,
     * while the separate name and id fields are used only by the save checks.
     */
    WorkerType Global_WorkerType;
    SearchableSpinner    employer_name,present_current,worker_type,site_name;
    LinearLayout start_date_ll,end_date_ll,working_days_ll;
    /**
     * The Global_* fields keep the last selection from each spinner, and the save handler reads
     * these instead of the spinners, so each stays null until its spinner reports a first
     * selection.
     */
    private String module_id,Global_employer_name,Global_employer_id,Global_permanent_current_name,Global_permanent_current_id,Global_worker_type_name,Global_worker_type_id,Global_SITE_NAME,Global_SITE_ID;
    /**
     * Set only after the captured certificate image has been compressed and renamed, and reset to
     * null after every saved record, so each record needs its own photo.
     */
    private String dobFilePath;
    private String dobFileName,Global_workerTypeId, Global_workerTypeName;
    GenericAdapterBocwSiteList adapter_sites;
    /**
     * The original captured image and the compressor's output file; the certificate fields are
     * taken from the renamed copy below.
     */
    private File actualImage_dob; private File compressedImage_dob;
    private File renamedFile_dob = null;
    /**
     * contractor and globalPermanentAddress hold the full selected objects that go into each
     * record, next to the name and id strings used for validation.
     */
    ContractorList contractor;
    PermanentCurrent  globalPermanentAddress;
    /**
     * Accepted records in the order they were saved; its size is shown after each save and the
     * whole list is returned by proceed.
     */
    List<EmploymentDetails> employmentDetailsListFinal =
            new ArrayList<EmploymentDetails>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_employment_bocw);
        // module_id is not used for anything on this screen; it is only passed back unchanged in
        // the result intent.
        module_id=getIntent().getStringExtra("module_id");

        employer_name = (SearchableSpinner)findViewById(R.id.employer_name);
        employer_name.setTitle("Please Select Contractor / Employer Name");
        employer_name.setPrompt("Please Select Contractor / Employer Name");
        present_current = (SearchableSpinner)findViewById(R.id.present_current);
        present_current.setTitle("Please Select whether Current or Previous Employment ?");
        present_current.setPrompt("Please Select whether Current or Previous Employment ?");
        site_name = (SearchableSpinner)findViewById(R.id.site_name);
        site_name.setTitle("Please Select Site?");
        site_name.setPrompt("Please Select Site ?");
        // worker_type gets no title or prompt here, and it has no adapter until the worker type
        // list arrives from the server.
        worker_type=(SearchableSpinner)findViewById(R.id.worker_type);

        start_date_ll=(LinearLayout) findViewById(R.id.start_date_ll);

        end_date_ll=(LinearLayout) findViewById(R.id.end_date_ll);


        back_ = (Button)findViewById(R.id.back);
        proceed = (Button)findViewById(R.id.verify);
        cer_upload=(Button)findViewById(R.id.cer_upload);
        employement_end_date=(TextView)findViewById(R.id.employement_end_date);
        employement_start_date=(TextView)findViewById(R.id.employement_start_date);
        save_employment_details=(Button)findViewById(R.id.save_employment_details);

        // Unlike the other spinners, the Previous/Current choices are built locally. The entry
        // with id "0" and name "-" is at position 0, so it is the starting selection and is what
        // the date rows and save checks see until the user picks something else.
        List<PermanentCurrent> previous_current = new ArrayList<PermanentCurrent>();


        PermanentCurrent yesNo = new PermanentCurrent();
        yesNo.setId("0");
        yesNo.setName("-");

        PermanentCurrent yesNo1 = new PermanentCurrent();
        yesNo1.setId("1");
        yesNo1.setName("Previous");

        PermanentCurrent yesNo2 = new PermanentCurrent();
        yesNo2.setId("2");
        yesNo2.setName("Current");


        previous_current.add(yesNo);
        previous_current.add(yesNo1);
        previous_current.add(yesNo2);


        // Once present_current has this adapter, its listener below is the only place that sets
        // the employment-type fields.
        adapter_previous_current = new GenericAdapterPreviousCurrent(this,
                android.R.layout.simple_spinner_item, previous_current);
        present_current.setAdapter(adapter_previous_current);


        employement_details=(TextView)findViewById(R.id.employement_details);
        // The save checks run in a fixed order: employer, employment type, certificate, worker
        // type, then site. The first check that fails shows its own message and nothing is added.
        save_employment_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmploymentDetails employmentDetails=new EmploymentDetails();
                // Rejects null, empty and the "--Select--" placeholder, ignoring case. The "-"
                // entry of the Previous/Current list is not "--Select--", so it passes the check
                // below. It then falls through to the last else of the type branch and gets the
                // same "Please Select Employment Type" message.
                if (Global_employer_name != null && !Global_employer_name.isEmpty() && !Global_employer_name.equalsIgnoreCase("--Select--")) {
                    if (Global_permanent_current_name != null && !Global_permanent_current_name.isEmpty() && !Global_permanent_current_name.equalsIgnoreCase("--Select--")) {
                        if (dobFileName != null && !dobFilePath.isEmpty()) {
                            if (Global_worker_type_name != null && !Global_worker_type_id.isEmpty() && !Global_worker_type_name.equalsIgnoreCase("--Select--")) {
                                if (Global_SITE_ID != null && !Global_SITE_NAME.isEmpty() && !Global_SITE_NAME.equalsIgnoreCase("--Select--")) {

                                    // A Previous employment needs both a start and an end date;
                                    // the text views are empty strings after every type change, so
                                    // both must be picked again after switching type.
                                    if (Global_permanent_current_name.equalsIgnoreCase("Previous")) {
                                        if (employement_end_date.getText() != null && !employement_end_date.getText().toString().isEmpty() && employement_start_date.getText() != null && !employement_start_date.getText().toString().isEmpty()) {
                                            employmentDetails.setContractor(contractor);
                                            employmentDetails.setPermanentCurrent(globalPermanentAddress);
                                            employmentDetails.setWorkerType(Global_WorkerType);
                                            employmentDetails.setCertificate_name(dobFileName);
                                            employmentDetails.setCertificatePath(dobFilePath);
                                            employmentDetails.setEmploymentStartDate(employement_start_date.getText().toString());
                                            employmentDetails.setGetEmploymentEndDate(employement_end_date.getText().toString());
                                            employmentDetails.setSiteId(Global_SITE_ID);
                                            employmentDetails.setSiteName(Global_SITE_NAME);
                                            // Only this branch calls isValid() before the
                                            // duplicate and day-count checks.
                                            if (employmentDetails.isValid()) {
                                                // The record is kept only when isExistingEmployer
                                                // returns false and
                                                // calculateDaysBetweenEmploymentDates returns zero
                                                // or more. Any negative count falls to the else
                                                // message, which also asks the user to check the
                                                // dates.
                                                if (!isExistingEmployer(employmentDetails) && employmentDetails.calculateDaysBetweenEmploymentDates()>=0) {

                                                    employmentDetailsListFinal.add(employmentDetails);
                                                    System.out.println(employmentDetailsListFinal.size());

                                                    // Only the certificate and the dates are cleared.
                                                    // The employer, type, worker type and site
                                                    // selections stay, so the next record can reuse them
                                                    // and only needs a new photo and new dates.
                                                    dobFilePath = null;
                                                    dobFileName = null;
                                                    employement_start_date.setText("");
                                                    employement_end_date.setText("");


                                                    // The tappable summary line and the dialog both show
                                                    // the new list size, e.g. "Total Employments added
                                                    // are:- 2" after the second save.
                                                    employement_details.setText("Total Employments added are:- " + employmentDetailsListFinal.size());

                                                    CD.showDialog(EmploymentActivityBocw.this, "Employment Details Added Successfully. Total Employments added are: -"+employmentDetailsListFinal.size());

                                                } else {
                                                    CD.showDialog(EmploymentActivityBocw.this, "An employment record with this employer already exists. Also, Please verify the dates before adding the employment. ");

                                                }

                                            } else {
                                                CD.showDialog(EmploymentActivityBocw.this, "Invalid Employment Details.");
                                            }
                                        }else{
                                            CD.showDialog(EmploymentActivityBocw.this, "Please Select both Employment Start Date and End Date.");
                                        }

                                    } else if (Global_permanent_current_name.equalsIgnoreCase("Current")) {

                                        if (employement_start_date.getText() != null && !employement_start_date.getText().toString().isEmpty()) {
                                            employmentDetails.setContractor(contractor);
                                            employmentDetails.setPermanentCurrent(globalPermanentAddress);
                                            employmentDetails.setWorkerType(Global_WorkerType);
                                            employmentDetails.setCertificate_name(dobFileName);
                                            employmentDetails.setCertificatePath(dobFilePath);
                                            employmentDetails.setEmploymentStartDate(employement_start_date.getText().toString());

                                            employmentDetails.setSiteId(Global_SITE_ID);
                                            employmentDetails.setSiteName(Global_SITE_NAME);
                                            // The only checks here are the duplicate check and a
                                            // day count of zero or more; isValid() is not called
                                            // in this branch.
                                            if (!isExistingEmployer(employmentDetails) && employmentDetails.calculateDaysBetweenEmploymentDates()>=0) {

                                                employmentDetailsListFinal.add(employmentDetails);
                                                System.out.println(employmentDetailsListFinal.size());

                                                dobFilePath = null;
                                                dobFileName = null;
                                                employement_start_date.setText("");
                                                employement_end_date.setText("");

                                                employement_details.setText("Total Employments added are:- " + employmentDetailsListFinal.size());


                                                CD.showDialog(EmploymentActivityBocw.this, "Employment Details Added Successfully. Total Employments added are: -"+employmentDetailsListFinal.size());

                                            } else {
                                                CD.showDialog(EmploymentActivityBocw.this, "An employment record with this employer already exists.");

                                            }

                                        }else{
                                            CD.showDialog(EmploymentActivityBocw.this, "Please Select Employment Start Date.");
                                        }
                                    } else {
                                        CD.showDialog(EmploymentActivityBocw.this, "Please Select Employment Type (Current/ Previous)");
                                    }



                                }else{
                                    CD.showDialog(EmploymentActivityBocw.this, "Please Select Construction site");
                                }
                            } else {
                                CD.showDialog(EmploymentActivityBocw.this, "Please Select Construction Worker Type");
                            }
                        } else {
                            CD.showDialog(EmploymentActivityBocw.this, "Please attach Employment Certificate");
                        }
                    } else {
                        CD.showDialog(EmploymentActivityBocw.this, "Please Select Employment Type (Current/ Previous)");
                    }
                } else {
                    CD.showDialog(EmploymentActivityBocw.this, "Please Select Contractor/Employer Details");
                }




            }
        });
        cer_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // Opens the camera screen with request code 1212, the code onActivityResult matches.
              // The bundle limits capture to one photo and names the bucket after this class.
              Intent intent =new Intent();
                intent.setClass(EmploymentActivityBocw.this,CameraControllerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("inputData",new CameraBundleBuilder()
                        .setFullscreenMode(true)
                        .setDoneButtonString("Save")
                        .setSinglePhotoMode(false)
                        .setMax_photo(1)
                        .setManualFocus(false)
                        .setBucketName(getClass().getName())
                        .setPreviewEnableCount(true)
                        .setPreviewIconVisiblity(true)
                        .setPreviewPageRedirection(true)
                        .setEnableDone(true)
                        .setClearBucket(true)
                        .createCameraBundle());

                startActivityForResult(intent,1212);
            }
        });
        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Tapping the summary line lists the saved records in a dialog, or explains that there is
        // nothing to show yet.
        employement_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!employmentDetailsListFinal.isEmpty())
                {
                    CD.showEmployementDetails(EmploymentActivityBocw.this, employmentDetailsListFinal );
                }else{
                    CD.showDialog(EmploymentActivityBocw.this, "Unable to View Details as No Employment Details Added.");                }

            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceed needs at least one saved record, and then a total day count of at least
                // 90 across all records.
                if (!employmentDetailsListFinal.isEmpty()) {


                    // The sum is a long and adds each record's calculateDaysBetweenEmploymentDates
                    // result. Records of 40 and 55 days give 95 and the screen returns; records of
                    // 40 and 45 give 85 and the under-90 dialog is shown.
                    long days_tmp = 0;
                    for (EmploymentDetails employmentDetails: employmentDetailsListFinal) {

                        days_tmp = days_tmp+ employmentDetails.calculateDaysBetweenEmploymentDates();
                    }


                    if(days_tmp>=90){


                        // The result carries the ArrayList as a Serializable extra under
                        // "employment_details", plus the module_id received at start, and the
                        // activity then finishes.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("employment_details", (Serializable) employmentDetailsListFinal);
                        returnIntent.putExtra("module_id", module_id);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }else{
                        CD.showDialog(EmploymentActivityBocw.this, "Employment details entered are less than 90 days.");

                    }
                } else {
                    CD.showDialog(EmploymentActivityBocw.this, "Please add Employment Details.");
                }
            }
        });

        employement_end_date.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Both pickers open on today's year, month and day, read from the device calendar.
                Calendar calendar = Calendar.getInstance();;
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog picker = new DatePickerDialog(EmploymentActivityBocw.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months start at 0, hence the +1: dayOfMonth 5 with
                        // monthOfYear 2 builds "5-3-" followed by the year. That string goes
                        // through EconstantsBocw.convertDateFormat, and the returned text is what
                        // the field shows.
                        String date = dayOfMonth + "-" + (monthOfYear +1)  + "-" + year;
                        System.out.println(EconstantsBocw.convertDateFormat(date));
                        employement_end_date.setText(EconstantsBocw.convertDateFormat(date));

                    }
                }, year, month, day);
                // No min or max date is set on the end date picker, unlike the start date picker.
                picker.show();


            }



        });
        employement_start_date.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                Calendar calendar = Calendar.getInstance();;
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog picker = new DatePickerDialog(EmploymentActivityBocw.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String date = dayOfMonth + "-" + (monthOfYear +1)  + "-" + year;
                        System.out.println(EconstantsBocw.convertDateFormat(date));
                        employement_start_date.setText(EconstantsBocw.convertDateFormat(date));

                    }
                }, year, month, day);
                // Limits the start date to the current moment, so a future start date can't be
                // picked.
                picker.getDatePicker().setMaxDate(calendar.getTimeInMillis() );
                picker.show();


            }



        });
        // Items are read from adapter_sites, which is created only when a site list response
        // arrives, so this spinner is filled only after a contractor has been chosen.
        site_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SiteList s = (SiteList) adapter_sites.getItem(i);


                Global_SITE_NAME = s.getSiteName();
                Global_SITE_ID= s.getId();

                System.out.println(Global_SITE_NAME);
                System.out.println(Global_SITE_ID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // Each contractor selection stores the contractor and starts a new site list request. The
        // response replaces the site spinner's adapter with that contractor's sites.
        employer_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ContractorList s = (ContractorList) adapter_contractor_list.getItem(i);

                contractor=s;
                Global_employer_name = s.getEmployerName();
                Global_employer_id= s.getId();

                System.out.println(Global_employer_name);
                System.out.println(Global_employer_id);
                // For "Self" or "Authorized Authority" (case ignored) the site request is sent
                // without a parent id. Any other employer sends its id as parentId, so that only
                // its sites come back.
                if (Global_employer_name.equalsIgnoreCase("Self") || Global_employer_name.equalsIgnoreCase("Authorized Authority")){
                    /*
                     * Fetch list of construction sites
                     * */
                    try {
                        // When offline, no request is sent and the site spinner keeps whatever
                        // list it had before.
                        if (AppStatus.getInstance(EmploymentActivityBocw.this).isOnline()) {

                            UploadObject uploadObject = new UploadObject();
                            uploadObject.setUrl("https://api.example/bocw-survey-api");
                            uploadObject.setMethordName("/master-data?");
                            uploadObject.setMasterName("site");
                            uploadObject.setTasktype(TaskType.GET_SITE_LIST);
                            uploadObject.setAPI_NAME("BOCW");
                            new Generic_Async_Get(EmploymentActivityBocw.this,
                                    EmploymentActivityBocw.this, TaskType.GET_SITE_LIST).execute(uploadObject);
                        } else {
                            CD.showDialog(EmploymentActivityBocw.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(EmploymentActivityBocw.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                }else{

                    try {
                        if (AppStatus.getInstance(EmploymentActivityBocw.this).isOnline()) {

                            UploadObject uploadObject = new UploadObject();
                            uploadObject.setUrl("https://api.example/bocw-survey-api");
                            uploadObject.setMethordName("/master-data?");
                            uploadObject.setMasterName("site");
                            uploadObject.setParentId(Global_employer_id);
                            uploadObject.setTasktype(TaskType.GET_SITE_LIST);
                            uploadObject.setAPI_NAME("BOCW");
                            new Generic_Async_Get(EmploymentActivityBocw.this,
                                    EmploymentActivityBocw.this, TaskType.GET_SITE_LIST).execute(uploadObject);
                        } else {
                            CD.showDialog(EmploymentActivityBocw.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(EmploymentActivityBocw.this, "Something Bad happened . Please reinstall the application and try again.");
                    }



                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        worker_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()       {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the whole WorkerType for the record, plus its name and id for the save
                // check.
                WorkerType s = (WorkerType) adapter_workerType.getItem(i);
                Global_WorkerType=s;
                Global_worker_type_name = s.getName();
                Global_worker_type_id= s.getId();

                System.out.println(Global_employer_name);
                System.out.println(Global_employer_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // Each type selection sets which date rows are visible and clears both date texts.
        // Switching between Previous and Current therefore throws away any dates already picked.
        present_current.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()       {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PermanentCurrent s = (PermanentCurrent) adapter_previous_current.getItem(position);

                globalPermanentAddress=s;
                Global_permanent_current_id= s.getId();
                Global_permanent_current_name= s.getName();

                System.out.println(Global_permanent_current_name);
                System.out.println(Global_permanent_current_id);


                // Previous shows both date rows, Current shows only the start row, and any other
                // entry, such as "-", hides both.
                if (Global_permanent_current_name.equalsIgnoreCase("Previous"))
                {
                    start_date_ll.setVisibility(View.VISIBLE);
                    end_date_ll.setVisibility(View.VISIBLE);
                    employement_start_date.setText("");
                    employement_end_date.setText("");


                }else if (Global_permanent_current_name.equalsIgnoreCase("Current"))
                {
                    start_date_ll.setVisibility(View.VISIBLE);
                    end_date_ll.setVisibility(View.GONE);
                    employement_start_date.setText("");
                    employement_end_date.setText("");
                }
                else {
                    start_date_ll.setVisibility(View.GONE);
                    end_date_ll.setVisibility(View.GONE);
                    employement_start_date.setText("");
                    employement_end_date.setText("");

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });
        // At start two requests run, one for worker types and one for contractors. They are
        // independent, may finish in either order, and each fills only its own spinner in
        // onTaskCompleted. If the device is offline the dialog is shown and that spinner stays
        // empty; this screen has no retry.
        try {
            if (AppStatus.getInstance(this).isOnline()) {

                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                // These startup requests set STATUS_TRUE on the upload object; the site requests
                // sent on contractor selection do not.
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                uploadObject.setMasterName("beneficiaryType");
                uploadObject.setTasktype(TaskType.GET_WORKER_TYPE_BOCW);
                uploadObject.setAPI_NAME("BOCW");
                new Generic_Async_Get(EmploymentActivityBocw.this,
                        EmploymentActivityBocw.this, TaskType.GET_WORKER_TYPE_BOCW).execute(uploadObject);
            } else {
                CD.showDialog(EmploymentActivityBocw.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(EmploymentActivityBocw.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(this).isOnline()) {

                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                uploadObject.setMasterName("contractor");
                uploadObject.setTasktype(TaskType.GET_LIST_CONTRACTORS_BOCW);
                uploadObject.setAPI_NAME("BOCW");
                new Generic_Async_Get(EmploymentActivityBocw.this,
                        EmploymentActivityBocw.this, TaskType.GET_LIST_CONTRACTORS_BOCW).execute(uploadObject);
            } else {
                CD.showDialog(EmploymentActivityBocw.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(EmploymentActivityBocw.this, "Something Bad happened . Please reinstall the application and try again.");
        }

    }

    /**
     * Both save branches add a record only when this method returns false.
     */
    private boolean isExistingEmployer(EmploymentDetails details) {
        // No duplicate check is performed; every employment is accepted.
        boolean employerExists = false;

        return employerExists;
    }




    /**
     * Only RESULT_OK with request code 1212 is handled. A cancelled capture or any other code
     * changes nothing, so any earlier certificate fields stay as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1212) {
                if (data != null) {

                    // An empty path array means no photo was taken. The certificate fields are
                    // left unchanged and the user is told.
                    if (data.getStringArrayExtra("resultData").length == 0) {
                        CD.showDialog(this, "Image not Clicked");

                    } else {
                        list_dob = data.getStringArrayExtra("resultData");
                        System.out.println(list_dob[0]);


                        Log.e("Path", "" + new File(list_dob[0]).getPath());
                        Log.e("Absolute Path", "" + new File(list_dob[0]).getAbsolutePath());
                        Log.e("Name", "" + new File(list_dob[0]).getName());

                        // imgFile is built from the first path and is used only to log the file
                        // size; actualImage_dob is a separate File for the same path and is the
                        // one passed to the compressor.
                        File imgFile = new File((new File(list_dob[0]).getPath()));
                        Log.e("File", String.valueOf(imgFile.length()));
                        actualImage_dob = new File(imgFile.getPath());


                        // Compression runs on the io scheduler and its result is delivered on the
                        // main thread. The certificate fields are therefore written on the same
                        // thread where the save handler reads them.
                        new Compressor(this)
                                .compressToFileAsFlowable(actualImage_dob)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File compressedfile) {

                                        compressedImage_dob = compressedfile;

                                        if (compressedImage_dob != null) {

                                            System.out.println(compressedImage_dob.getPath());
                                            System.out.println("]]Name[ " + compressedImage_dob.getName());
                                            Log.d("Compressed Image", compressedImage_dob.getPath());
                                            // The target uses the compressed file's own parent
                                            // directory and name.
                                            renamedFile_dob = new File(compressedImage_dob.getParent(), compressedImage_dob.getName());

                                            // Rename the file
                                            boolean success = compressedImage_dob.renameTo(renamedFile_dob);
                                            // dobFilePath and dobFileName are set only when
                                            // renameTo returns true. Otherwise they keep their
                                            // earlier values, which are null after a save, and the
                                            // failure is only logged.
                                            if (success) {
                                                // File renamed successfully
                                                Log.d("Compressed Image Rename", renamedFile_dob.getName());
                                                Log.d("Compressed Image Path", renamedFile_dob.getPath());
                                                dobFilePath = renamedFile_dob.getPath();
                                                dobFileName = renamedFile_dob.getName();
                                                System.out.println(renamedFile_dob.getPath());
                                            } else {
                                                // Failed to rename the file
                                                Log.e("File Rename Error", "Failed to rename file");
                                            }

                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    // Compression errors are only printed; the certificate fields
                                    // are not touched, so saving keeps asking for a certificate if
                                    // none was set before.
                                    @Override
                                    public void accept(Throwable throwable) {

                                        System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());

                                    }
                                });


                        // The toast appears as soon as compression is subscribed, before the
                        // result arrives. A save tapped in that gap still finds no certificate.
                        Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();


                    }
                }


            }
        }
    }
 /**
  * Each branch follows the same steps. It compares the response code text with "200", parses the
  * status with JsonParse.getSuccessResponse and needs "OK", then parses the list and gives it a
  * new adapter. An empty list shows "No Data Found" and leaves the spinner's earlier adapter in
  * place.
  */
 @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

     if (TaskType.GET_LIST_CONTRACTORS_BOCW == taskType) {

         SuccessResponse successResponse = null;
        System.out.println(result.toString());
        // The response code is a string, so it is compared with Integer.toString(200), ignoring
        // case.
        if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
            successResponse = JsonParse.getSuccessResponse(result.getResponse());
            if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                List<ContractorList> contractorList = JsonParse.contractorList(result.getResponse());

                if (contractorList.isEmpty()) {
                    CD.showDialog(EmploymentActivityBocw.this, "No Data Found");
                } else {

                    Log.e("Markers Size", String.valueOf(contractorList.size()));
                    Log.e("Reports Data", contractorList.toString());

                    // A new adapter is created for every successful response and replaces any
                    // earlier one on the employer spinner.
                    adapter_contractor_list = new GenericAdapterBocwContractorList(this,
                            android.R.layout.simple_spinner_item, contractorList);
                    employer_name.setAdapter(adapter_contractor_list);

                }


            } else {
                // When the status is not "OK", the message parsed from the server response is
                // shown.
                CD.showDialog(EmploymentActivityBocw.this, successResponse.getMessage());
            }
        }
        else {
            // Any response code other than "200" gets this fixed message rather than anything from
            // the response.
            CD.showDialog(EmploymentActivityBocw.this, "Server Not Responding Please Try Again");
        }

    }  else if (TaskType.GET_WORKER_TYPE_BOCW == taskType) {

         SuccessResponse successResponse = null;
        System.out.println(result.toString());
        if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
            successResponse = JsonParse.getSuccessResponse(result.getResponse());
            if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                // Worker types are parsed with JsonParse.parseWorkerType and are shown only when
                // at least one comes back.
                List<WorkerType> workerType = JsonParse.parseWorkerType(result.getResponse());

                if (workerType.size() > 0) {

                    Log.e("Markers Size", String.valueOf(workerType.size()));
                    Log.e("Reports Data", workerType.toString());

                    adapter_workerType = new GenericAdapterBocwWorkerType(this,
                            android.R.layout.simple_spinner_item, workerType);
                    worker_type.setAdapter(adapter_workerType);

                } else {
                    CD.showDialog(EmploymentActivityBocw.this, "No Data Found");
                }


            } else {
                CD.showDialog(EmploymentActivityBocw.this, successResponse.getMessage());
            }
        }
        else {
            CD.showDialog(EmploymentActivityBocw.this, "Server Not Responding Please Try Again");
        }


    }

    else if (TaskType.GET_SITE_LIST == taskType) {
        // Unlike the other two branches, a response code other than "200" here skips the whole
        // block, and no message is shown.
        if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // Sites are parsed with JsonParse.parseContractorSites. The resulting adapter
                    // is what the site spinner listener reads from, so it has to be set before a
                    // site can be chosen.
                    List<SiteList> sitelists = JsonParse.parseContractorSites(result.getResponse());

                    if (sitelists.size() > 0) {

                        Log.e("Markers Size", String.valueOf(sitelists.size()));
                        Log.e("Reports Data", sitelists.toString());

                        adapter_sites = new GenericAdapterBocwSiteList(this,
                                android.R.layout.simple_spinner_item, sitelists);
                        // Replacing the adapter shows the chosen contractor's sites; the stored
                        // site fields change only when the site spinner reports a new selection.
                        site_name.setAdapter(adapter_sites);

                    } else {
                        CD.showDialog(EmploymentActivityBocw.this, "No Data Found");
                    }


                } else {
                    CD.showDialog(EmploymentActivityBocw.this, successResponse.getMessage());
                }
            }
            else {
                CD.showDialog(EmploymentActivityBocw.this, successResponse.getMessage());
            }
        }
    }

 }






}
