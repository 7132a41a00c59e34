/*
 * Lets a survey user add new employment records to a worker already on file, found by the Aadhaar
 * number passed in the launching intent, and send them to the server in one upload. onCreate wires
 * the views and starts GET requests for the worker's saved details, the worker types and the
 * contractors. Choosing a contractor starts a further request for that contractor's sites, and
 * every GET reply comes back through onTaskCompleted(ResponsePojoGet, TaskType), which fills the
 * matching spinner or stores the saved record. A camera capture, compressed in onActivityResult,
 * supplies the certificate that each new record needs. Save checks the selections and appends a
 * record to an in-memory list, and Proceed merges that list into the saved record and uploads it
 * with the certificate images, answered through onTaskCompleted(String, TaskType).
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerType;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Upload_Existing_Data_BOCW;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the listener for both kinds of async task it starts: GET requests report back as a
 * ResponsePojoGet and the upload reports back as a String, with a TaskType telling the replies
 * apart.
 */
public class ExistingWorkerDetailsActivityBocw extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerFile {
    /**
     * Whole WorkerType object last chosen in the worker_type spinner, stored into each saved
     * EmploymentDetails.
     */
    WorkerType Global_WorkerType;
    CustomDialog CD;

    TextView employement_details;
    Button cer_upload;
    /**
     * Certificate image state: the raw capture, its compressed copy, the paths returned by the
     * camera activity, and the final path and name. Save treats a non-null name and path as
     * "certificate attached" and clears both after each record is added.
     */
    private File actualImage_dob;
    private File compressedImage_dob;
    private String[] list_dob;
    private String dobFilePath;
    private String dobFileName;
    private File renamedFile_dob = null;
    SearchableSpinner employer_name;
    SearchableSpinner present_current;
    SearchableSpinner site_name;
    SearchableSpinner worker_type;
    /**
     * Adapters stay null until the matching master-data reply arrives, and the spinner listeners
     * read items from them by position.
     */
    private GenericAdapterPreviousCurrent adapter_previous_current;
    private GenericAdapterBocwContractorList adapter_contractor_list;
    private GenericAdapterBocwWorkerType adapter_workerType;
    GenericAdapterBocwSiteList adapter_sites;
    LinearLayout start_date_ll;
    LinearLayout end_date_ll;


    /**
     * Entry chosen in the Previous/Current spinner. Despite the name, it holds the employment
     * period type, not an address.
     */
    PermanentCurrent globalPermanentAddress;
    TextView employement_end_date;
    TextView employement_start_date;
    TextView working_days_months;
    Button save_employment_details;
    LinearLayout working_days_ll;
    Button back_;
    Button proceed;
    /**
     * Name and id of the current selection in each spinner, updated by the item-selected
     * listeners. Save validates against the names.
     */
    private String Global_employer_name;
    private String Global_permanent_current_name;
    private String Global_worker_type_name;
    private String Global_employer_id;
    private String Global_permanent_current_id;
    private String Global_worker_type_id;
    private String Global_SITE_NAME;
    private String Global_SITE_ID;

    /**
     * Full ContractorList object behind the selected employer, attached to each new
     * EmploymentDetails.
     */
    ContractorList contractor;

    /**
     * Aadhaar number from the "VerifiedAadhaarNumber" intent extra, sent as the query parameter of
     * the worker-detail lookup.
     */
    String verifiedAadhaarNo;

    /**
     * New records added in this screen only. They exist only in memory until Proceed uploads them,
     * so leaving the activity loses them, as the exit dialog warns.
     */
    List<EmploymentDetails> employmentDetailsListFinal = new ArrayList<>();
    private String Global_workerTypeName;
    private String Global_workerTypeId;
    /**
     * Saved worker record from the server. It stays null until the worker-detail reply is parsed
     * with status OK, and every view button and Proceed check for null before using it.
     */
    private SurveyObjectBocw existingWorkerDetails;
    Button existingConstructionDetailsBtn;
    Button existingBankDetailsBtn;
    Button existingOtherStateDetailsBtn;
    Button existingEmploymentDetailsBtn;

    @Override
    public void onBackPressed() {
        // Back is routed through a confirmation dialog so unsaved records are not dropped by one
        // tap.
        showExitConfirmationDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_existing_worker_details);
        CD = new CustomDialog();
        verifiedAadhaarNo = getIntent().getStringExtra("VerifiedAadhaarNumber");
        employer_name = (SearchableSpinner) findViewById(R.id.employer_name);
        employer_name.setTitle("Please Select Contractor / Employer Name");
        employer_name.setPrompt("Please Select Contractor / Employer Name");
        employement_details = (TextView) findViewById(R.id.employement_details);
        present_current = (SearchableSpinner) findViewById(R.id.present_current);
        present_current.setTitle("Please Select whether Current or Previous Employment ?");
        present_current.setPrompt("Please Select whether Current or Previous Employment ?");
        site_name = (SearchableSpinner) findViewById(R.id.site_name);
        site_name.setTitle("Please Select Site?");
        site_name.setPrompt("Please Select Site ?");
        worker_type = (SearchableSpinner) findViewById(R.id.worker_type);
        start_date_ll = (LinearLayout) findViewById(R.id.start_date_ll);
        end_date_ll = (LinearLayout) findViewById(R.id.end_date_ll);
        back_ = (Button) findViewById(R.id.back);
        proceed = (Button) findViewById(R.id.verify);
        cer_upload = (Button) findViewById(R.id.cer_upload);

        existingConstructionDetailsBtn = findViewById(R.id.oldConstructionDetails);
        existingBankDetailsBtn = findViewById(R.id.oldBankDetails);
        existingOtherStateDetailsBtn = findViewById(R.id.oldOtherStateRegistrationDetails);
        existingEmploymentDetailsBtn = findViewById(R.id.existingEmploymentDetails);
        employement_end_date = (TextView) findViewById(R.id.employement_end_date);
        employement_start_date = (TextView) findViewById(R.id.employement_start_date);
        save_employment_details = (Button) findViewById(R.id.save_employment_details);

        // Get Existing Data

        try {
            // Each network request checks connectivity first and shows a dialog instead of sending
            // when offline. Any exception while building or starting the request is turned into a
            // generic dialog.
            if (AppStatus.getInstance(ExistingWorkerDetailsActivityBocw.this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://workersurvey.example/bocw-survey-api/survey");
                object.setMethordName("/worker-detail");
                object.setParam("?aadhaarNumber=" + verifiedAadhaarNo);
                object.setTasktype(TaskType.GET_EXISTING_WORKER_DETAILS);
                object.setAPI_NAME("BOCW");
                // The request runs asynchronously. Its reply arrives in onTaskCompleted under
                // GET_EXISTING_WORKER_DETAILS.
                new Generic_Async_Get(ExistingWorkerDetailsActivityBocw.this, ExistingWorkerDetailsActivityBocw.this, TaskType.GET_EXISTING_WORKER_DETAILS).execute(object);

            } else {
                CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Something Bad happened . Please reinstall the application and try again.");
        }


        // Options are fixed locally rather than fetched. Id "0" with name "-" sits at position 0,
        // so the spinner starts with neither period type chosen.
        List<PermanentCurrent> previous_current = new ArrayList<>();
        PermanentCurrent model0 = new PermanentCurrent();
        model0.setId("0");
        model0.setName("-");
        PermanentCurrent model1 = new PermanentCurrent();
        model1.setId("1");
        model1.setName("Previous");
        PermanentCurrent model2 = new PermanentCurrent();
        model2.setId("2");
        model2.setName("Current");
        previous_current.add(model0);
        previous_current.add(model1);
        previous_current.add(model2);
        adapter_previous_current = new GenericAdapterPreviousCurrent(this, android.R.layout.simple_spinner_item, previous_current);
        present_current.setAdapter(adapter_previous_current);
        present_current.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Each change of period type clears both date fields, so dates picked for one type
                // never carry over to another. "Previous" shows both date rows, "Current" shows
                // only the start row, and "-" hides both.
                PermanentCurrent model = adapter_previous_current.getItem(i);
                globalPermanentAddress = model;
                Global_permanent_current_id = model.getId();
                Global_permanent_current_name = model.getName();
                System.out.println(Global_permanent_current_name);
                System.out.println(Global_permanent_current_id);
                if (Global_permanent_current_name.equalsIgnoreCase("Previous")) {
                    start_date_ll.setVisibility(View.VISIBLE);
                    end_date_ll.setVisibility(View.VISIBLE);
                    employement_start_date.setText("");
                    employement_end_date.setText("");
                } else if (Global_permanent_current_name.equalsIgnoreCase("Current")) {
                    start_date_ll.setVisibility(View.VISIBLE);
                    end_date_ll.setVisibility(View.GONE);
                    employement_start_date.setText("");
                    employement_end_date.setText("");
                } else {
                    start_date_ll.setVisibility(View.GONE);
                    end_date_ll.setVisibility(View.GONE);
                    employement_start_date.setText("");
                    employement_end_date.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        cer_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the third-party camera screen for one photo, with request code 1212.
                // onActivityResult only accepts results carrying that code.
                Intent intent = new Intent();
                intent.setClass(ExistingWorkerDetailsActivityBocw.this, CameraControllerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle extras = new CameraBundleBuilder()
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
                        .createCameraBundle();
                intent.putExtra("inputData", extras);
                startActivityForResult(intent, 1212);
            }
        });

        employement_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the records added in this session, not the ones already saved on the
                // server.
                if (!employmentDetailsListFinal.isEmpty()) {
                    CD.showEmployementDetails(ExistingWorkerDetailsActivityBocw.this, employmentDetailsListFinal);
                } else {
                    CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Unable to View Details as No Employment Details Added.");
                }
            }
        });

        employement_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(ExistingWorkerDetailsActivityBocw.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The month from DatePicker is zero-based, hence +1. For example,
                                // dayOfMonth 5, monthOfYear 2 and year Y become "5-3-Y" before
                                // convertDateFormat reformats the text for display and storage.
                                String selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                System.out.println(EconstantsBocw.convertDateFormat(selectedDate));
                                employement_end_date.setText(EconstantsBocw.convertDateFormat(selectedDate));
                            }
                        }, mYear, mMonth, mDay);


                datePickerDialog.show();

            }
        });

        employement_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(ExistingWorkerDetailsActivityBocw.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                System.out.println(EconstantsBocw.convertDateFormat(selectedDate));
                                employement_start_date.setText(EconstantsBocw.convertDateFormat(selectedDate));

                            }
                        }, mYear, mMonth, mDay);


                // The start date cannot lie in the future
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.show();

            }
        });

        site_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // adapter_sites is created only when a site-list reply arrives, so this listener
                // fires only after an employer has been chosen and its sites fetched.
                SiteList model = adapter_sites.getItem(i);
                Global_SITE_NAME = model.getSiteName();
                Global_SITE_ID = model.getId();
                System.out.println(Global_SITE_NAME);
                System.out.println(Global_SITE_ID);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        worker_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                WorkerType model = adapter_workerType.getItem(i);
                Global_WorkerType = model;
                Global_worker_type_name = model.getName();
                Global_worker_type_id = model.getId();
                System.out.println(Global_employer_name);
                System.out.println(Global_employer_id);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        employer_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Each employer choice fetches a new site list, which replaces the site spinner's
                // adapter when it arrives.
                ContractorList model = adapter_contractor_list.getItem(i);
                contractor = model;
                Global_employer_name = model.getEmployerName();
                Global_employer_id = model.getId();
                System.out.println(Global_employer_name);
                System.out.println(Global_employer_id);
                // "Self" and "Authorized Authority" request the site master data without a parent
                // id. Any other employer passes its own id as parentId so the server filters sites
                // by that contractor.
                if (Global_employer_name.equalsIgnoreCase("Self") || Global_employer_name.equalsIgnoreCase("Authorized Authority")) {
                    try {
                        if (AppStatus.getInstance(ExistingWorkerDetailsActivityBocw.this).isOnline()) {
                            UploadObject object = new UploadObject();
                            object.setUrl("https://workersurvey.example/bocw-survey-api");
                            object.setMethordName("/master-data?");
                            object.setMasterName("site");
                            object.setTasktype(TaskType.GET_SITE_LIST);
                            object.setAPI_NAME("BOCW");
                            new Generic_Async_Get(ExistingWorkerDetailsActivityBocw.this, ExistingWorkerDetailsActivityBocw.this, TaskType.GET_SITE_LIST).execute(object);

                        } else {
                            CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Something Bad happened . Please reinstall the application and try again.");
                    }


                } else {

                    try {
                        if (AppStatus.getInstance(ExistingWorkerDetailsActivityBocw.this).isOnline()) {
                            UploadObject object = new UploadObject();
                            object.setUrl("https://workersurvey.example/bocw-survey-api");
                            object.setMethordName("/master-data?");
                            object.setParentId(Global_employer_id);
                            object.setMasterName("site");
                            object.setTasktype(TaskType.GET_SITE_LIST);
                            object.setAPI_NAME("BOCW");
                            new Generic_Async_Get(ExistingWorkerDetailsActivityBocw.this, ExistingWorkerDetailsActivityBocw.this, TaskType.GET_SITE_LIST).execute(object);

                        } else {
                            CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Worker types and contractors are fetched once at start-up with the active-status flag.
        // Their replies fill worker_type and employer_name in onTaskCompleted.
        try {
            if (AppStatus.getInstance(ExistingWorkerDetailsActivityBocw.this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://workersurvey.example/bocw-survey-api");
                object.setMethordName("/master-data?");
                object.setStatus(Econstants.STATUS_TRUE);
                object.setMasterName("beneficiaryType");
                object.setTasktype(TaskType.GET_WORKER_TYPE_BOCW);
                object.setAPI_NAME("BOCW");
                new Generic_Async_Get(ExistingWorkerDetailsActivityBocw.this, ExistingWorkerDetailsActivityBocw.this, TaskType.GET_WORKER_TYPE_BOCW).execute(object);

            } else {
                CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Something Bad happened . Please reinstall the application and try again.");
        }


        try {
            if (AppStatus.getInstance(ExistingWorkerDetailsActivityBocw.this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://workersurvey.example/bocw-survey-api");
                object.setMethordName("/master-data?");
                object.setStatus(Econstants.STATUS_TRUE);
                object.setMasterName("contractor");
                object.setTasktype(TaskType.GET_LIST_CONTRACTORS_BOCW);
                object.setAPI_NAME("BOCW");
                new Generic_Async_Get(ExistingWorkerDetailsActivityBocw.this, ExistingWorkerDetailsActivityBocw.this, TaskType.GET_LIST_CONTRACTORS_BOCW).execute(object);

            } else {
                CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        // Construction Details Display
        existingConstructionDetailsBtn.setOnClickListener(v -> {
            if (existingWorkerDetails != null && existingWorkerDetails.getWorkerDetails() != null) {
                CD.showWorkerDetails(this, existingWorkerDetails.getWorkerDetails());
            } else {
                CD.showDialog(this, "Unable to fetch the details");
            }
        });

        // Bank Details Display
        existingBankDetailsBtn.setOnClickListener(v -> {
            if (existingWorkerDetails != null && existingWorkerDetails.getBankDetails() != null) {
                CD.showBankDetails(this, existingWorkerDetails.getBankDetails());
            } else {
                CD.showDialog(this, "Unable to fetch the details");
            }
        });

        // Other State Details Display
        existingOtherStateDetailsBtn.setOnClickListener(v -> {
            if (existingWorkerDetails != null && existingWorkerDetails.getOtherDetailsPojo() != null) {
                CD.showOtherDetails(this, existingWorkerDetails.getOtherDetailsPojo());
            } else {
                CD.showDialog(this, "Unable to fetch the details");
            }
        });

        // Employment Details Display
        existingEmploymentDetailsBtn.setOnClickListener(v -> {
            if (existingWorkerDetails != null && existingWorkerDetails.getEmploymentDetailsList() != null) {
                CD.showAlreadyExistingEmploymentDetails(this, existingWorkerDetails.getEmploymentDetailsList());
            } else {
                CD.showDialog(this, "Unable to fetch the details");
            }
        });

        save_employment_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmploymentDetails model = new EmploymentDetails();
                // Checks run in a fixed order and report only the first failure: employer, period
                // type, certificate, worker type, site, then the dates that the period type needs.
                // A "--Select--" name counts as no choice.
                if (Global_employer_name != null && !Global_employer_name.isEmpty() && !Global_employer_name.equalsIgnoreCase("--Select--")) {
                    if (Global_permanent_current_name != null && !Global_permanent_current_name.isEmpty() && !Global_permanent_current_name.equalsIgnoreCase("--Select--")) {
                        if (dobFileName != null && !dobFilePath.isEmpty()) {
                            if (Global_worker_type_name != null && !Global_worker_type_id.isEmpty() && !Global_worker_type_name.equalsIgnoreCase("--Select--")) {
                                if (Global_SITE_ID != null && !Global_SITE_NAME.isEmpty() && !Global_SITE_NAME.equalsIgnoreCase("--Select--")) {
                                    // The local "-" option passes the earlier name check but
                                    // matches neither branch here. It therefore ends in the
                                    // "Please Select Employment Type" dialog.
                                    if (Global_permanent_current_name.equalsIgnoreCase("Previous")) {
                                        if (employement_end_date.getText() != null && !employement_end_date.getText().toString().isEmpty() && employement_start_date.getText() != null && !employement_start_date.getText().toString().isEmpty()) {
                                            model.setContractor(contractor);
                                            model.setPermanentCurrent(globalPermanentAddress);
                                            model.setWorkerType(Global_WorkerType);
                                            model.setCertificate_name(dobFileName);
                                            model.setCertificatePath(dobFilePath);
                                            model.setEmploymentStartDate(employement_start_date.getText().toString());
                                            model.setGetEmploymentEndDate(employement_end_date.getText().toString());
                                            model.setSiteId(Global_SITE_ID);
                                            model.setSiteName(Global_SITE_NAME);
                                            // Only Previous records go through isValid, and they
                                            // also need a non-negative day count between start and
                                            // end. For example, a start after the end gives a
                                            // negative count and the record is refused.
                                            if (model.isValid()) {
                                                if (!isExistingEmployer(model)) {
                                                    if (model.calculateDaysBetweenEmploymentDates() >= 0) {
                                                        employmentDetailsListFinal.add(model);
                                                        System.out.println(employmentDetailsListFinal.size());
                                                        // After a successful add, the certificate and dates
                                                        // are cleared so the next record needs a new photo
                                                        // and new dates. The spinner selections are kept.
                                                        dobFilePath = null;
                                                        dobFileName = null;
                                                        employement_start_date.setText("");
                                                        employement_end_date.setText("");
                                                        employement_details.setText("Total New Employments added are: " + employmentDetailsListFinal.size());
                                                        CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Employment Details Added Successfully. Total Employments added are: " + employmentDetailsListFinal.size());

                                                    } else {
                                                        CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "An employment record with this employer already exists. Also, Please verify the dates before adding the employment. ");
                                                    }
                                                } else {
                                                    CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "An employment record with this employer already exists. Also, Please verify the dates before adding the employment. ");
                                                }
                                            } else {
                                                CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Invalid Employment Details.");
                                            }
                                        } else {
                                            CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Please Select both Employment Start Date and End Date.");
                                        }
                                    } else if (Global_permanent_current_name.equalsIgnoreCase("Current")) {
                                        // A Current record carries only a start date. No end date
                                        // is set on the model, and isValid is not called on this
                                        // path.
                                        if (employement_start_date.getText() != null && !employement_start_date.getText().toString().isEmpty()) {
                                            model.setContractor(contractor);
                                            model.setPermanentCurrent(globalPermanentAddress);
                                            model.setWorkerType(Global_WorkerType);
                                            model.setCertificate_name(dobFileName);
                                            model.setCertificatePath(dobFilePath);
                                            model.setEmploymentStartDate(employement_start_date.getText().toString());
                                            model.setSiteId(Global_SITE_ID);
                                            model.setSiteName(Global_SITE_NAME);
                                            if (!isExistingEmployer(model)) {
                                                if (model.calculateDaysBetweenEmploymentDates() >= 0) {
                                                    employmentDetailsListFinal.add(model);
                                                    System.out.println(employmentDetailsListFinal.size());
                                                    dobFilePath = null;
                                                    dobFileName = null;
                                                    employement_start_date.setText("");
                                                    employement_end_date.setText("");
                                                    employement_details.setText("Total Employments added are:- " + employmentDetailsListFinal.size());
                                                    CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Employment Details Added Successfully. Total Employments added are: " + employmentDetailsListFinal.size());

                                                } else {
                                                    CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "An employment record with this employer already exists.");
                                                }
                                            } else {
                                                CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "An employment record with this employer already exists.");
                                            }

                                        } else {
                                            CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Please Select Employment Start Date.");
                                        }
                                    } else {
                                        CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Please Select Employment Type (Current/ Previous)");
                                    }
                                } else {
                                    CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Please Select Construction site");

                                }
                            } else {
                                CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Please Select Construction Worker Type");
                            }

                        } else {
                            CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Please attach Employment Certificate");
                        }

                    } else {
                        CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Please Select Employment Type (Current/ Previous)");
                    }
                } else {
                    CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Please Select Contractor/Employer Details");
                }

            }
        });

        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitConfirmationDialog();
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload needs at least one new record and the saved record from start-up. The new
                // list replaces the saved record's employment list before the JSON is built from
                // it, so the JSON carries the new records.
                if (!employmentDetailsListFinal.isEmpty()) {
                    if (AppStatus.getInstance(ExistingWorkerDetailsActivityBocw.this).isOnline()) {
                        List<AadhaarDoc> imagePaths = new ArrayList<>();
                        UploadObject object = new UploadObject();
                        object.setUrl("https://workersurvey.example/bocw-survey-api");
                        object.setTasktype(TaskType.SAVE_EXISTING_WORKER_ADDED_DETAILS);

                        if (existingWorkerDetails == null) {
                            CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Unable to fetch the details");
                            return;
                        }
                        existingWorkerDetails.setEmploymentDetailsList(employmentDetailsListFinal);
                        object.setParam(existingWorkerDetails.getJsonForAlreadyExistingWorker());
                        object.setMethordName(Econstants.workerSave_Existing_Worker_methordName);
                        Log.e("Data", "JSON Object: " +existingWorkerDetails.getJsonForAlreadyExistingWorker());

                        // One AadhaarDoc is built per employment record, in list order, pairing
                        // each record's certificate name with its compressed image path for the
                        // multipart upload.
                        if (existingWorkerDetails.getEmploymentDetailsList() != null && !existingWorkerDetails.getEmploymentDetailsList().isEmpty()) {
                            for (int j = 0; j < existingWorkerDetails.getEmploymentDetailsList().size(); j++) {
                                AadhaarDoc cer1 = new AadhaarDoc();
                                cer1.setDocName(existingWorkerDetails.getEmploymentDetailsList().get(j).getCertificate_name());
                                cer1.setDocPath(existingWorkerDetails.getEmploymentDetailsList().get(j).getCertificatePath());
                                imagePaths.add(cer1);
                            }
                        }

                        object.setImagePaths(imagePaths);
                        System.out.println("object with images" + object.toString());

                        if (AppStatus.getInstance(ExistingWorkerDetailsActivityBocw.this).isOnline()) {
                            // The upload reply arrives as a String in onTaskCompleted(String,
                            // TaskType) under SAVE_EXISTING_WORKER_ADDED_DETAILS.
                            new Generic_Async_Upload_Existing_Data_BOCW(ExistingWorkerDetailsActivityBocw.this, ExistingWorkerDetailsActivityBocw.this, TaskType.SAVE_EXISTING_WORKER_ADDED_DETAILS).execute(object);

                        } else {
                            CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Internet not Available. Please Connect to Internet and try again.");
                        }

                    } else {
                        CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Please add employment details to the current worker.");
                }

            }
        });

    }

    private boolean isExistingEmployer(EmploymentDetails newEmployment) {
        return false;
    }

    private void showExitConfirmationDialog() {
        // Shared by the hardware back key and the on-screen back button. "Yes" finishes the
        // activity and "No" only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit? Any new details added will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked "Yes" button, proceed with finishing the activity
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked "No" button, do nothing
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void uploadConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to add the existing employment details to the current worker.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked "No" button, do nothing
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when data is present, the result is RESULT_OK and the request code
        // is 1212 from the capture button. An empty path array means no photo was taken.
        if(data != null) {
            if ((resultCode == RESULT_OK )&& (requestCode == 1212)) {

                if (data.getStringArrayExtra("resultData").length == 0) {
                    CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Image not Clicked");
                } else {
                    // The camera is limited to one photo, so only the first returned path is used.
                    list_dob = data.getStringArrayExtra("resultData");
                    System.out.println(list_dob[0]);
                    Log.e("Path", "" + new File(list_dob[0]).getPath());
                    Log.e("Absolute Path", "" + new File(list_dob[0]).getAbsolutePath());
                    Log.e("Name", "" + new File(list_dob[0]).getName());
                    File newFile = new File(list_dob[0]);
                    File imgFile = new File(newFile.getPath());
                    Log.e("File", String.valueOf(imgFile.length()));
                    actualImage_dob = new File(imgFile.getPath());


                    // Compression runs on an IO thread and its result is delivered on the main
                    // thread. The toast below shows at once, but dobFilePath and dobFileName are
                    // set only when compression finishes, so tapping Save before then gives
                    // "Please attach Employment Certificate".
                    new Compressor(this)
                            .compressToFileAsFlowable(actualImage_dob)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File compressedFile) {
                                    compressedImage_dob = compressedFile;

                                    if (compressedImage_dob != null) {
                                        System.out.println(compressedImage_dob.getPath());
                                        System.out.println("]]Name[ " + compressedImage_dob.getName());
                                        Log.d("Compressed Image", compressedImage_dob.getPath());

                                        renamedFile_dob = new File(compressedImage_dob.getParent(), compressedImage_dob.getName());
                                        if (compressedImage_dob.renameTo(renamedFile_dob)) {
                                            Log.d("Compressed Image Rename", renamedFile_dob.getName());
                                            Log.d("Compressed Image Path", renamedFile_dob.getPath());

                                            // The certificate path and name are recorded only when
                                            // renameTo succeeds. On failure the previous values,
                                            // or null, remain and the error is only logged.
                                            dobFilePath = renamedFile_dob.getPath();
                                            dobFileName = renamedFile_dob.getName();
                                            System.out.println(renamedFile_dob.getPath());

                                        } else {
                                            Log.e("File Rename Error", "Failed to rename file");
                                        }


                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Handle any errors that occurred during compression
                                    System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                                }
                            });
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        // Each reply is dispatched on its TaskType. With status OK the saved record is parsed and
        // stored. A NOT_FOUND status, or a parse that yields null, goes through
        // showDialogCloseActivity with the server message, and any other status shows a plain
        // dialog.
        if(TaskType.GET_EXISTING_WORKER_DETAILS == taskType) {
            // The field is cleared before parsing, so a failed lookup leaves it null and the view
            // buttons and Proceed refuse to use stale data.
            existingWorkerDetails = null;
            SuccessResponse res = JsonParse.getSuccessResponse(result.getResponse());
            Log.e("Response", "Response: " + res.toString());
            if(res.getStatus().equalsIgnoreCase("OK")) {
                Log.e("Fetched Details", "Fetched Details: " + result.getResponse());
                existingWorkerDetails = JsonParse.parseExistingWorkerDetails(result.getResponse());
                Log.e("Existing Worker Details", existingWorkerDetails.toString());
                if (existingWorkerDetails != null) {
                    CD.showDialog(ExistingWorkerDetailsActivityBocw.this, "Existing Worker Details Found");
                } else {
                    CD.showDialogCloseActivity(ExistingWorkerDetailsActivityBocw.this, res.getMessage());
                }
            } else if (res.getStatus().equalsIgnoreCase("NOT_FOUND")) {
                CD.showDialogCloseActivity(ExistingWorkerDetailsActivityBocw.this, res.getMessage());
            } else {
                CD.showDialog(ExistingWorkerDetailsActivityBocw.this, res.getMessage());
            }
        } else if (TaskType.GET_LIST_CONTRACTORS_BOCW ==  taskType) {
            SuccessResponse res = null;
            System.out.println(result.toString());
            // The HTTP code is compared as text against "200", and only then is the body parsed.
            // Any other code shows "Unable to fetch the details".
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                res = JsonParse.getSuccessResponse(result.getResponse());
                if (res.getStatus().equalsIgnoreCase("OK")) {
                    final List<ContractorList> listdistrict = JsonParse.contractorList(result.getResponse());
                    if (!listdistrict.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(listdistrict.size()));
                        Log.e("Reports Data", listdistrict.toString());
                        // Setting a new adapter replaces the contractor list, and the spinner's
                        // selection listener then fires for the new item at position 0.
                        adapter_contractor_list = new GenericAdapterBocwContractorList(this, android.R.layout.simple_spinner_item, listdistrict);
                        employer_name.setAdapter(adapter_contractor_list);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }

                } else {
                    CD.showDialog(this, res.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to fetch the details");
            }
        }

        else if ( TaskType.GET_WORKER_TYPE_BOCW ==  taskType) {
            SuccessResponse res = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                res = JsonParse.getSuccessResponse(result.getResponse());
                if (res.getStatus().equalsIgnoreCase("OK")) {
                    final List<WorkerType> workerType = JsonParse.parseWorkerType(result.getResponse());
                    if (workerType.size() > 0) {
                        Log.e("Markers Size", String.valueOf(workerType.size()));
                        Log.e("Reports Data", workerType.toString());
                        // The worker-type adapter is created only here, so worker_type's listener
                        // reads from it only after this reply.
                        adapter_workerType = new GenericAdapterBocwWorkerType(this, android.R.layout.simple_spinner_item, workerType);
                        worker_type.setAdapter(adapter_workerType);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }

                } else {
                    CD.showDialog(this, res.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to fetch the details");
            }
        } else if (TaskType.GET_SITE_LIST == taskType && result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
            SuccessResponse res = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                res = JsonParse.getSuccessResponse(result.getResponse());
                if (res.getStatus().equalsIgnoreCase("OK")) {
                    // Sites are parsed with parseContractorSites, and the new adapter replaces any
                    // list loaded for an earlier employer.
                    final List<SiteList> siteLists = JsonParse.parseContractorSites(result.getResponse());
                    if (siteLists.size() > 0) {
                        Log.e("Markers Size", String.valueOf(siteLists.size()));
                        Log.e("Reports Data", siteLists.toString());
                        adapter_sites = new GenericAdapterBocwSiteList(this, android.R.layout.simple_spinner_item, siteLists);
                        site_name.setAdapter(adapter_sites);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }

                } else {
                    CD.showDialog(this, res.getMessage());
                }
            } else {
                CD.showDialog(this, res.getMessage());
            }
        }
    }

    @Override
    public void onTaskCompleted(String object,TaskType taskType) throws JSONException {
        if(TaskType.SAVE_EXISTING_WORKER_ADDED_DETAILS == taskType) {
            // The upload reply is parsed with getSuccessResponseFinal. Both OK and other statuses
            // show the server message through showDialogCloseActivity, and only the logging
            // differs.
            SuccessResponse res = JsonParse.getSuccessResponseFinal(object);
            if(res.getStatus().equalsIgnoreCase("OK")) {
                CD.showDialogCloseActivity(ExistingWorkerDetailsActivityBocw.this, res.getMessage());
                Log.e("Final Result", "Final Result: " + res.getMessage());
                Log.e("Final Result", "Final Result: " + res.toString());
            } else {
                CD.showDialogCloseActivity(ExistingWorkerDetailsActivityBocw.this, res.getMessage());
                Log.e("Final Result", "Final Result: " + res.getMessage());

            }
        }
    }
}
