/*
 * Collects a construction worker's personal, address and classification details on one screen and
 * returns them to the calling activity as a WorkerPojo. onCreate reads the survey object and
 * module id from the launching intent and prefills the name, address, pincode and birth date when
 * identity data is present. It then wires every spinner listener and starts one background
 * master-data request per list. Each reply arrives in onTaskCompleted, which builds an adapter and
 * attaches it to the matching spinner; choosing a state requests its districts, and choosing a
 * district requests its blocks. Spinner listeners copy the chosen id and name into the Global_
 * fields, and location callbacks store a comma-separated position in userLocation. The proceed
 * handler reads both when it validates the form and builds the result.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.GenderFarmerPojo;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.YesNoPojo;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwBlock;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwDistricts;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwMaritalStatus;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwRelations;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwState;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwWorkerType;
import com.zalvitia.hp.ud_survey.activities.bocw.model.Block;
import com.zalvitia.hp.ud_survey.activities.bocw.model.District;
import com.zalvitia.hp.ud_survey.activities.bocw.model.MaritalStatus;
import com.zalvitia.hp.ud_survey.activities.bocw.model.State;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerPojo;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerRelations;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerType;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the location library's base activity so the screen can request position fixes through
 * getLocation and receive them in onLocationChanged and onLocationFailed. It implements SampleView
 * so SamplePresenter has a view to report location text and progress to. It implements
 * AsyncTaskListenerObjectGet so it receives every Generic_Async_Get reply it starts. Each
 * background task is created with this activity as both context and listener, so all master-data
 * replies come back to one onTaskCompleted and are told apart only by their TaskType.
 */
public class WorkerDetails extends LocationBaseActivity implements SamplePresenter.SampleView, AsyncTaskListenerObjectGet {


    /**
     * One dialog helper serves the whole screen: network failures, empty or failed master-data
     * replies, location parsing failures and each validation message all go through CD.showDialog
     * with this activity as context.
     */
    CustomDialog CD = new CustomDialog();
    Button back_,proceed,bplupload;

    String firstName,lastName,fatherName,dateOfBirth,pmKisanId,totalFamilyMembersFarmer,emailAddress,contactNumber;

    private ProgressDialog progressDialog;

    /**
     * Holds the last position text delivered through setText. It is null until the first delivery.
     * The proceed handler splits it on a comma, reading the first part as latitude and the second
     * as longitude, and falls back to "0.0" for both when the text is null or empty.
     */
    public String userLocation = null;


    /**
     * Filled by onActivityResult from the resultData string array of a matching result; only its
     * first element is ever read.
     */
    private String[] list;
    /**
     * Set from the first path in list when a result with request code 19562 arrives; it wraps a
     * new File built from that path.
     */
    private File actualImage;
    private File compressedImage,renamedFile=null;

    /**
     * Each adapter stays null until its master-data reply is handled in onTaskCompleted, and is
     * replaced by a fresh adapter on every later reply of the same type. The item listeners read
     * the chosen item through whichever adapter is current, so a listener can only run usefully
     * after its list has been attached.
     */
    private GenericAdapterGenderFarmer adapter_gender;
    private GenericAdapterGenderQualification adapter_qualification;
    private GenericAdapterYesNoFarmer adapter_yesNo;
    private GenericAdapterBocwState adapter_state;
    private GenericAdapterBocwDistricts adapter_district;
    private GenericAdapterBocwBlock adapter_block;
    private GenericAdapterCategoryFarmer adapter_category;
    private GenericAdapterBocwWorkerType adapter_workerType;
    private GenericAdapterBocwMaritalStatus adapter_ms;
    private GenericAdapterBocwRelations adapter_relatons;
    /**
     * Searchable spinners for the selectable fields; each one's title and prompt are set in
     * onCreate, and its items come only from the adapter that onTaskCompleted attaches.
     */
    SearchableSpinner gender, relation_name, social, bocw_registered,state_sp,district,block,worker_type,marital_type;


    /**
     * Read from the launching intent's module_id extra and put back unchanged into every result
     * intent, on both the worker path and the farmer path.
     */
    private String module_id=null;

    /**
     * Deserialized from the surveyObject extra. When it carries identity data, the form is
     * prefilled from it and some fields are locked. When the extra is missing, the reference is
     * null and the form is neither prefilled nor cleared.
     */
    SurveyObjectBocw surveyObjectBocw;

    /**
     * Each id/name pair below is written only by its own spinner's item listener and stays null
     * until an item is picked. The proceed handler treats an empty id, or a name equal to
     * --Select-- in any case, as no choice and stops with a message naming that field.
     */
    private String  Global_districtId, Global_districtName;

    private String Global_yesno_name,Global_yesno_id;
    private String  Global_relations_name, Global_relations_id;
    private String  Global_category_name, Global_category_id;
    /**
     * The state id chosen here becomes the parentId of the district request. The district id in
     * turn becomes the parentId of the block request, so each level of the location cascade
     * depends on the one above it.
     */
    private String  Global_stateId, Global_stateName;
    private String  Global_BlockID, Global_BlockName;
    private String  Global_PanchayatName;
    private String  Global_PanchayatID;
    private String  Global_workerTypeName, Global_workerTypeId;
    private String  Global_ms_id, Global_ms_name;
    private String  Global_Gender_ID, Global_Gender_NAME;

    EditText firstname,lastname,relativename,permanent_address,pincode, contactnumber,old_registration_number;
    /**
     * The date fields are TextViews filled only by their pickers in year-month-day form. The one
     * exception is dateofbirth, which may instead carry the identity record's birth date as given.
     */
    TextView dateofbirth,registration_date,renewal_date;

    /**
     * Created in onCreate before getLocation starts, because the location callbacks forward
     * straight to it; it is released in onDestroy.
     */
    private SamplePresenter samplePresenter;

    private String bplFileName,bplFilePath;


    /**
     * Panel holding the old registration number and the registration and renewal dates. It starts
     * hidden and is shown only while the already-registered spinner's current name is Yes in any
     * case.
     */
    LinearLayout already_registered;

    /**
     * Builds the whole screen in a fixed order: read the intent, start location, bind the views,
     * prefill from identity data, attach the date pickers and spinner listeners, start the
     * master-data requests, then wire the back and proceed buttons. Listeners are attached before
     * any request is started, so each reply's adapter lands on a spinner that already reacts to
     * selections.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_details);
        Intent i = getIntent();
        // A missing surveyObject extra yields null here, which skips the whole prefill block
        // further down and leaves the fields with their layout defaults.
        surveyObjectBocw = (SurveyObjectBocw) i.getSerializableExtra("surveyObject");
        // The presenter has to exist before getLocation runs, since onLocationChanged,
        // onLocationFailed and onProcessTypeChanged all forward to it without a null check.
        samplePresenter = new SamplePresenter(this);
        getLocation();
        module_id=i.getStringExtra("module_id");

        // Title and prompt are set to the same text for each spinner; the title heads the
        // searchable list and the prompt is the standard spinner prompt.
        gender=(SearchableSpinner)findViewById(R.id.gender);
        gender.setTitle("Please Select Gender");
        gender.setPrompt("Please Select Gender");
        relation_name=(SearchableSpinner)findViewById(R.id.relation_name);
        relation_name.setTitle("Please Select Relation Type");
        relation_name.setPrompt("Please Select Relation Type");
        social=(SearchableSpinner)findViewById(R.id.social);
        social.setTitle("Please Select Social Status");
        social.setPrompt("Please Select Social Status");
        bocw_registered=(SearchableSpinner)findViewById(R.id.bocw_registered);
        bocw_registered.setTitle("Is the worker already registered with HPBoCW");
        bocw_registered.setPrompt("Is the worker already registered with HPBoCW");


        state_sp=(SearchableSpinner)findViewById(R.id.state);
        state_sp.setTitle("Please Select State");
        state_sp.setPrompt("Please Select State");
        district=(SearchableSpinner)findViewById(R.id.district);
        district.setTitle("Please Select District");
        district.setPrompt("Please Select District");
        block=(SearchableSpinner)findViewById(R.id.block);
        block.setTitle("Please Select Block");
        block.setPrompt("Please Select Block");
        worker_type=(SearchableSpinner)findViewById(R.id.worker_type);
        worker_type.setTitle("Please Select Worker Type");
        worker_type.setPrompt("Please Select Worker Type");

        marital_type=(SearchableSpinner)findViewById(R.id.marital_type);
        marital_type.setTitle("Please Select Marital Status");
        marital_type.setPrompt("Please Select Marital Status");

        firstname = (EditText) findViewById(R.id.firstname);
        lastname = (EditText) findViewById(R.id.lastname);
        relativename = (EditText) findViewById(R.id.relativename);
        permanent_address = (EditText) findViewById(R.id.permanent_address);
        pincode = (EditText) findViewById(R.id.pincode);
        contactnumber = (EditText) findViewById(R.id.contactnumber);
        dateofbirth = (TextView) findViewById(R.id.dateofbirth);
        renewal_date=(TextView)findViewById(R.id.renewal_date);
        registration_date=(TextView)findViewById(R.id.registration_date);
        old_registration_number=(EditText)findViewById(R.id.old_registration_number);
        already_registered=(LinearLayout)findViewById(R.id.already_registered);
        // Hidden at start so the registration-history fields only show after the user answers Yes
        // on the already-registered spinner.
        already_registered.setVisibility(View.GONE);

        if (surveyObjectBocw!=null){

            // Prefill applies only when identity data is attached. The name, address, pincode and
            // birth date are all read from its proof-of-identity and proof-of-address parts.
            if (surveyObjectBocw.getAadhaarData() != null) {
                String name = surveyObjectBocw.getAadhaarData().getUidData().getPoi().getName();
                // Splits on the first space only, so a name such as "A B C" gives first name "A"
                // and last name "B C". A single-word name gives one part, which leaves the last
                // name empty.
                String partsName[] = name.split(" ",2);
                String firstNameX = partsName[0];
                String lastNameX = "";
                if (partsName.length>1){
                    lastNameX = partsName[1];
                }
                firstname.setText(firstNameX);
                // First name comes from the identity record and is locked. Last name stays
                // editable, since the split may leave it empty or carry several words the user
                // needs to adjust.
                firstname.setEnabled(false);
                lastname.setText(lastNameX);
                lastname.setEnabled(true);


                //permanent address
                StringBuilder sb = new StringBuilder();
                // Joins eight address parts in a fixed order: co, house, loc, vtc, subdist, state,
                // pc, po. Each part is followed by " ," even when it is empty. With only co "X"
                // and pc "P" present, the text is "X , , , , , ,P , ,". Empty or missing parts are
                // replaced by "" through Econstants.isNotEmpty, so no literal null text is
                // appended.
                sb.append(Econstants.isNotEmpty(surveyObjectBocw.getAadhaarData().getUidData().getPoa().getCo())?surveyObjectBocw.getAadhaarData().getUidData().getPoa().getCo():"");
                sb.append(" ,");
                sb.append(Econstants.isNotEmpty(surveyObjectBocw.getAadhaarData().getUidData().getPoa().getHouse())?surveyObjectBocw.getAadhaarData().getUidData().getPoa().getHouse():"");
                sb.append(" ,");
                sb.append(Econstants.isNotEmpty(surveyObjectBocw.getAadhaarData().getUidData().getPoa().getLoc())?surveyObjectBocw.getAadhaarData().getUidData().getPoa().getLoc():"");
                sb.append(" ,");
                sb.append(Econstants.isNotEmpty(surveyObjectBocw.getAadhaarData().getUidData().getPoa().getVtc())?surveyObjectBocw.getAadhaarData().getUidData().getPoa().getVtc():"");
                sb.append(" ,");
                sb.append(Econstants.isNotEmpty(surveyObjectBocw.getAadhaarData().getUidData().getPoa().getSubdist())?surveyObjectBocw.getAadhaarData().getUidData().getPoa().getSubdist():"");
                sb.append(" ,");
                sb.append(Econstants.isNotEmpty(surveyObjectBocw.getAadhaarData().getUidData().getPoa().getState())?surveyObjectBocw.getAadhaarData().getUidData().getPoa().getState():"");
                sb.append(" ,");
                sb.append(Econstants.isNotEmpty(surveyObjectBocw.getAadhaarData().getUidData().getPoa().getPc())?surveyObjectBocw.getAadhaarData().getUidData().getPoa().getPc():"");
                sb.append(" ,");
                sb.append(Econstants.isNotEmpty(surveyObjectBocw.getAadhaarData().getUidData().getPoa().getPo())?surveyObjectBocw.getAadhaarData().getUidData().getPoa().getPo():"");
                sb.append(" ,");

                permanent_address.setText(sb.toString());
                // The address is locked once it has been filled from the identity record. It can
                // only be typed in the branch with no identity data.
                permanent_address.setEnabled(false);

                // Pincode is copied from the address part's pc value and left editable, unlike the
                // address and first name.
                pincode.setText(surveyObjectBocw.getAadhaarData().getUidData().getPoa().getPc());

                // Birth date is written in whatever form the identity record holds. Opening the
                // picker afterwards replaces it with the picker's year-month-day text.
                dateofbirth.setText(surveyObjectBocw.getAadhaarData().getUidData().getPoi().getDob());

            } else {
                // With a survey object but no identity data, every prefilled field is cleared and
                // the name and address fields are unlocked for manual entry.
                firstname.setText("");
                firstname.setEnabled(true);
                lastname.setText("");
                lastname.setEnabled(true);

                //permanent address
                permanent_address.setText("");
                permanent_address.setEnabled(true);

                pincode.setText("");

                dateofbirth.setText("");
            }
        }



        // Date of birth picker; it opens on the current date and cannot go past it.
        dateofbirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calender class's instance and get current date , month and year from calender
                final Calendar calendar=Calendar.getInstance();
                // The picker starts on today's year, month and day. Calendar.MONTH is zero-based,
                // which matches what DatePickerDialog expects.
                int year=calendar.get(Calendar.YEAR); // current year
                int month=calendar.get(Calendar.MONTH); // current month
                int day=calendar.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                final DatePickerDialog datePickerDialog =  new DatePickerDialog(
                        WorkerDetails.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The picker reports the month zero-based and the code adds one.
                                // It adds no zero padding: choosing the ninth day of the third
                                // month gives monthOfYear 2 and text such as 2020-3-9, not
                                // 2020-03-09.
                                String datename = year+"-"+(monthOfYear+1) +"-"+ dayOfMonth;
                                System.out.println(datename);
                                dateofbirth.setText(datename);
                            }
                        },
                        year,month,day);
                // Caps the selectable date at the moment the picker was opened, so a birth date in
                // the future cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });
        // Renewal date picker. Unlike the other two pickers it sets no maximum date, so future
        // dates can be chosen.
        renewal_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calender class's instance and get current date , month and year from calender
                Calendar calendar=Calendar.getInstance();
                int year=calendar.get(Calendar.YEAR); // current year
                int month=calendar.get(Calendar.MONTH); // current month
                int day=calendar.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog=new DatePickerDialog(WorkerDetails.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the text view
                        String datename = year+"-"+(monthOfYear+1) +"-"+ dayOfMonth;
                        System.out.println(datename);
                        renewal_date.setText(datename);
                    }
                },year,month,day);
                datePickerDialog.show();
            }
        });
        // Registration date picker, capped at today in the same way as the birth date picker.
        registration_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calender class's instance and get current date , month and year from calender
                final Calendar calendar=Calendar.getInstance();
                int year=calendar.get(Calendar.YEAR); // current year
                int month=calendar.get(Calendar.MONTH); // current month
                int day=calendar.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                final DatePickerDialog datePickerDialog =  new DatePickerDialog(
                        WorkerDetails.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String datename = year+"-"+(monthOfYear+1) +"-"+ dayOfMonth;
                                System.out.println(datename);
                                registration_date.setText(datename);
                            }
                        },
                        year,month,day);
                // Limits the registration date to no later than the moment the picker opened.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        // The back button ends the screen without a result. The verify button runs the validation
        // chain and, on success, returns the worker data.
        back_ = (Button) findViewById(R.id.back);
        proceed = (Button) findViewById(R.id.verify);

        List<BonafidePojo> property = new ArrayList<BonafidePojo>();

        BonafidePojo bonafidePojo = new BonafidePojo();
        bonafidePojo.setId(Integer.toString(1));
        bonafidePojo.setBonafideStatus("Yes");

        BonafidePojo bonafidePojo1 = new BonafidePojo();
        bonafidePojo1.setId(Integer.toString(2));
        bonafidePojo1.setBonafideStatus("No");

        property.add(bonafidePojo);
        property.add(bonafidePojo1);


        // Picking a state records it and asks the server for that state's districts. The reply
        // reaches onTaskCompleted as GET_DISTRICT_BOCW and replaces the district spinner's
        // adapter.
        state_sp.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Looks up the chosen item by position through adapter_state, which only exists
                // after the state list reply has been attached to this spinner.
                State state= adapter_state.getItem(position);
                Global_stateId = state.getId();
                Global_stateName = state.getName();
                System.out.println(Global_stateName);

                try {
                    // Requests are started only when AppStatus reports the device online;
                    // otherwise a connection message is shown and no request is made.
                    if (AppStatus.getInstance(WorkerDetails.this).isOnline()) {
                        UploadObject uploadObject=new UploadObject();
                        uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                        uploadObject.setMethordName("/master-data?");
                        uploadObject.setStatus(Econstants.STATUS_TRUE);
                        // The master name selects which list the master-data endpoint returns;
                        // here it asks for districts.
                        uploadObject.setMasterName("district");
                        uploadObject.setTasktype(TaskType.GET_DISTRICT_BOCW);
                        uploadObject.setAPI_NAME("BOCW");
                        // The chosen state id is sent as the parent id, so the server returns only
                        // that state's districts.
                        uploadObject.setParentId(Global_stateId);

                        // This activity is passed as both context and listener. The reply
                        // therefore returns to onTaskCompleted tagged with the same TaskType given
                        // to the task and to the upload object.
                        Generic_Async_Get registerUserAsyncTask = new Generic_Async_Get(WorkerDetails.this, WorkerDetails.this, TaskType.GET_DISTRICT_BOCW);
                        registerUserAsyncTask.execute(uploadObject);
                    } else {
                        CD.showDialog(WorkerDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    // Any exception thrown while building or starting the request ends up here and
                    // shows a generic failure message; the selection itself has already been
                    // recorded above.
                    CD.showDialog(WorkerDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Picking a district records it and requests that district's blocks. The reply arrives as
        // GET_Block_BOCW and replaces the block adapter.
        district.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                District city= adapter_district.getItem(position);
                Global_districtId = city.getId();
                Global_districtName = city.getName();
                System.out.println(Global_districtName);

                try {
                    if (AppStatus.getInstance(WorkerDetails.this).isOnline()) {
                        UploadObject uploadObject=new UploadObject();
                        uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                        uploadObject.setMethordName("/master-data?");
                        uploadObject.setStatus(Econstants.STATUS_TRUE);
                        // Asks the master-data endpoint for the block list instead of districts.
                        uploadObject.setMasterName("block");
                        uploadObject.setTasktype(TaskType.GET_Block_BOCW);
                        uploadObject.setAPI_NAME("BOCW");
                        // The chosen district id becomes the parent id, narrowing the block list
                        // to that district.
                        uploadObject.setParentId(Global_districtId);

                        Generic_Async_Get registerUserAsyncTask = new Generic_Async_Get(WorkerDetails.this, WorkerDetails.this, TaskType.GET_Block_BOCW);
                        registerUserAsyncTask.execute(uploadObject);
                    } else {
                        CD.showDialog(WorkerDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    // A failure to start the block request leaves the district choice recorded but
                    // the block spinner keeps whatever adapter it had.
                    CD.showDialog(WorkerDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Worker type selection only records the id and name for the proceed handler; it starts no
        // request.
        worker_type.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                WorkerType city= adapter_workerType.getItem(position);
                Global_workerTypeId = city.getId();
                Global_workerTypeName = city.getName();
                System.out.println(Global_workerTypeName);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Marital status selection records the id and name read through adapter_ms; no request
        // follows.
        marital_type.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                MaritalStatus city= adapter_ms.getItem(position);
                Global_ms_id = city.getId();
                Global_ms_name = city.getName();
                System.out.println(Global_ms_name);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Records the already-registered answer and shows or hides the registration-history panel
        // to match it.
        bocw_registered.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                YesNoPojo city= adapter_yesNo.getItem(position);
                // The yes/no item's id is turned into text with String.valueOf so it can be
                // checked with isNotEmpty and stored like the other ids.
                Global_yesno_id = String.valueOf(city.getId());
                Global_yesno_name = city.getName();
                System.out.println(Global_yesno_name);

                // The match ignores case, so an item named "yes" or "YES" also shows the panel.
                // Every other name, including the --Select-- entry, hides it. The proceed handler
                // repeats the same test to decide whether the panel's fields are required.
                if (Global_yesno_name.equalsIgnoreCase("Yes")){

                    already_registered.setVisibility(View.VISIBLE);
                }
                else{
                    already_registered.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Block is the last level of the state, district and block cascade; picking one only
        // records it and starts no further request.
        block.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Block city= adapter_block.getItem(position);
                Global_BlockID = city.getId();
                Global_BlockName = city.getName();
                System.out.println(Global_BlockName);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Gender selection records the chosen id and name for the proceed handler.
        gender.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                GenderFarmerPojo city= adapter_gender.getItem(position);
                // The gender item's id is an Integer object; intValue then toString turn, for
                // example, 2 into the text "2" used by the validation and the result.
                Global_Gender_ID = Integer.toString(city.getId().intValue());
                Global_Gender_NAME = city.getName();
                System.out.println(Global_Gender_NAME);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });



        // Relation selection records the relation type chosen for the relative name field.
        relation_name.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                WorkerRelations city= adapter_relatons.getItem(position);
                Global_relations_id = city.getId();
                Global_relations_name = city.getName();
                System.out.println(Global_relations_name);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Social category selection; the id is converted to text with String.valueOf, the same way
        // as the yes/no id.
        social.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                CategoryFarmerPojo city= adapter_category.getItem(position);
                Global_category_id = String.valueOf(city.getId());
                Global_category_name = city.getName();
                System.out.println(Global_category_name);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });




        // Seven independent master-data requests start here one after another: relation, marital
        // status, category, worker type, state, gender and yes/no. None waits for another, so
        // their replies can arrive in any order. Each reply is matched by its TaskType in
        // onTaskCompleted, not by arrival order. Only the top of the location cascade, the state
        // list, is requested here; districts and blocks wait for a selection.
        try {
            if (AppStatus.getInstance(WorkerDetails.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                // Relation types fill the relation spinner through GenericAdapterBocwRelations.
                uploadObject.setMasterName("relation");
                uploadObject.setTasktype(TaskType.GET_RELATION_BOCW);
                uploadObject.setAPI_NAME("BOCW");

                Generic_Async_Get registerUserAsyncTask = new Generic_Async_Get(WorkerDetails.this, WorkerDetails.this, TaskType.GET_RELATION_BOCW);
                registerUserAsyncTask.execute(uploadObject);
            } else {
                CD.showDialog(WorkerDetails.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(WorkerDetails.this, "Something Bad happened . Please reinstall the application and try again.");
        }


        try {
            if (AppStatus.getInstance(WorkerDetails.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                // Marital statuses fill the marital status spinner through
                // GenericAdapterBocwMaritalStatus.
                uploadObject.setMasterName("maritalStatus");
                uploadObject.setTasktype(TaskType.GET_MARITAL_STATUS_BOCW);
                uploadObject.setAPI_NAME("BOCW");

                Generic_Async_Get registerUserAsyncTask = new Generic_Async_Get(WorkerDetails.this, WorkerDetails.this, TaskType.GET_MARITAL_STATUS_BOCW);
                registerUserAsyncTask.execute(uploadObject);
            } else {
                CD.showDialog(WorkerDetails.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(WorkerDetails.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(WorkerDetails.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                uploadObject.setMasterName("category");
                // The category and gender lists reuse the farmer task types. Their replies are
                // therefore parsed by the farmer parsers and shown with the farmer adapters,
                // though they are fetched with the BOCW API name.
                uploadObject.setTasktype(TaskType.GET_FARMER_CATEGORY);
                uploadObject.setAPI_NAME("BOCW");

                Generic_Async_Get registerUserAsyncTask = new Generic_Async_Get(WorkerDetails.this, WorkerDetails.this, TaskType.GET_FARMER_CATEGORY);
                registerUserAsyncTask.execute(uploadObject);
            } else {
                CD.showDialog(WorkerDetails.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(WorkerDetails.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(WorkerDetails.this).isOnline()) {
                UploadObject uploadObject=new UploadObject();
                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                // Worker types fill the worker type spinner once the reply is handled.
                uploadObject.setMasterName("workerType");
                uploadObject.setTasktype(TaskType.GET_WORKER_TYPE_BOCW);
                uploadObject.setAPI_NAME("BOCW");

                Generic_Async_Get registerUserAsyncTask = new Generic_Async_Get(WorkerDetails.this, WorkerDetails.this, TaskType.GET_WORKER_TYPE_BOCW);
                registerUserAsyncTask.execute(uploadObject);
            } else {
                CD.showDialog(WorkerDetails.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(WorkerDetails.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(WorkerDetails.this).isOnline()) {
                UploadObject uploadObject=new UploadObject();
                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                // The state list arrives with no parent id. Attaching it is what makes the state
                // spinner able to trigger the district request.
                uploadObject.setMasterName("state");
                uploadObject.setTasktype(TaskType.GET_STATE_BOCW);
                uploadObject.setAPI_NAME("BOCW");

                Generic_Async_Get registerUserAsyncTask = new Generic_Async_Get(WorkerDetails.this, WorkerDetails.this, TaskType.GET_STATE_BOCW);
                registerUserAsyncTask.execute(uploadObject);
            } else {
                CD.showDialog(WorkerDetails.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(WorkerDetails.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(WorkerDetails.this).isOnline()) {
                UploadObject uploadObject=new UploadObject();
                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                // Gender values come back as GenderFarmerPojo items whose ids are Integer objects.
                uploadObject.setMasterName("gender");
                uploadObject.setTasktype(TaskType.GET_GENDER_FARMER);
                uploadObject.setAPI_NAME("BOCW");

                Generic_Async_Get registerUserAsyncTask = new Generic_Async_Get(WorkerDetails.this, WorkerDetails.this, TaskType.GET_GENDER_FARMER);
                registerUserAsyncTask.execute(uploadObject);
            } else {
                CD.showDialog(WorkerDetails.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(WorkerDetails.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(WorkerDetails.this).isOnline()) {
                UploadObject uploadObject=new UploadObject();
                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                uploadObject.setMasterName("yesNo");
                uploadObject.setTasktype(TaskType.GET_FARMER_YES_NO);
                // This is the only request here tagged with the FARMER API name; all the others
                // use BOCW. Its reply fills the already-registered spinner.
                uploadObject.setAPI_NAME("FARMER");

                Generic_Async_Get registerUserAsyncTask = new Generic_Async_Get(WorkerDetails.this, WorkerDetails.this, TaskType.GET_FARMER_YES_NO);
                registerUserAsyncTask.execute(uploadObject);
            } else {
                CD.showDialog(WorkerDetails.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(WorkerDetails.this, "Something Bad happened . Please reinstall the application and try again.");
        }


        // Ends the screen without calling setResult, so the caller receives the platform's
        // canceled result and no worker data.
        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Validates the form in a fixed order and stops at the first failing field with a message
        // naming it. In order, the checks cover first name, last name, relation, relative name,
        // address, state, district, block, pincode, contact number, birth date, gender, category,
        // worker type, marital status and the already-registered answer. Only when all of these
        // pass, and the registration-history fields pass when the answer is Yes, is the worker
        // returned.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pojo is created before validation but only leaves the screen inside the
                // innermost success branches; a failed check simply discards it.
                WorkerPojo workerPojo=new WorkerPojo();

                // Text fields are trimmed before the emptiness check, so input made only of spaces
                // counts as empty.
                if (Econstants.isNotEmpty(firstname.getText().toString().trim())){

                    if (Econstants.isNotEmpty(lastname.getText().toString().trim())){

                        // A spinner choice passes only when its id is non-empty and its name is
                        // not --Select-- in any case. Here that means the placeholder relation
                        // entry is rejected as if nothing had been chosen.
                        if (Econstants.isNotEmpty(Global_relations_id) && !(Global_relations_name.equalsIgnoreCase("--Select--"))) {

                            if (Econstants.isNotEmpty(relativename.getText().toString().trim())){

                                if (Econstants.isNotEmpty(permanent_address.getText().toString().trim())){

                                    // State, district and block are checked in cascade order, so a
                                    // missing state is reported before a missing district or
                                    // block.
                                    if (Econstants.isNotEmpty(Global_stateId) && !(Global_stateName.equalsIgnoreCase("--Select--"))) {

                                        if (Econstants.isNotEmpty(Global_districtId) && !(Global_districtName.equalsIgnoreCase("--Select--"))) {

                                            if (Econstants.isNotEmpty(Global_BlockID) && !(Global_BlockName.equalsIgnoreCase("--Select--"))) {

                                                if (Econstants.isNotEmpty(pincode.getText().toString().trim())){

                                                    // Emptiness is tested on the trimmed text but the
                                                    // length on the raw text, so exactly ten characters
                                                    // are required including any spaces. Ten digits
                                                    // pass; ten digits followed by a space make eleven
                                                    // characters and fail.
                                                    if (Econstants.isNotEmpty(contactnumber.getText().toString().trim()) && contactnumber.getText().toString().length()==10){

                                                         // Any non-blank birth date text passes, whether it
                                                         // came from the picker or from the identity record.
                                                         if (Econstants.isNotEmpty(dateofbirth.getText().toString().trim())){


                                                            if (Econstants.isNotEmpty(Global_Gender_ID) && !(Global_Gender_NAME.equalsIgnoreCase("--Select--"))) {

                                                                if (Econstants.isNotEmpty(Global_category_id) && !(Global_category_name.equalsIgnoreCase("--Select--"))) {

                                                                    if (Econstants.isNotEmpty(Global_workerTypeId) && !(Global_workerTypeName.equalsIgnoreCase("--Select--"))) {

                                                                        if (Econstants.isNotEmpty(Global_ms_id) && !(Global_ms_name.equalsIgnoreCase("--Select--"))) {

                                                                            // The already-registered answer is the last spinner
                                                                            // checked. Its name then decides below whether the
                                                                            // registration-history fields are required.
                                                                            if (Econstants.isNotEmpty(Global_yesno_id) && !(Global_yesno_name.equalsIgnoreCase("--Select--"))) {

                                                                                // Every validated value is copied into the pojo,
                                                                                // each spinner contributing both its id and its
                                                                                // display name.
                                                                                workerPojo.setFirstName(firstname.getText().toString().trim());
                                                                                workerPojo.setLastName(lastname.getText().toString().trim());
                                                                                workerPojo.setRelationId(Global_relations_id);
                                                                                workerPojo.setReltaitonName(Global_relations_name);
                                                                                workerPojo.setRelativeName(relativename.getText().toString().trim());
                                                                                workerPojo.setPermanentAddress(permanent_address.getText().toString().trim());
                                                                                workerPojo.setStateId(Global_stateId);
                                                                                workerPojo.setStateName(Global_stateName);
                                                                                workerPojo.setDistrictId(Global_districtId);
                                                                                workerPojo.setDistrictName(Global_districtName);
                                                                                workerPojo.setBlockId(Global_BlockID);
                                                                                workerPojo.setBlockName(Global_BlockName);
                                                                                workerPojo.setPincode(pincode.getText().toString().trim());
                                                                                workerPojo.setContactNumber(contactnumber.getText().toString().trim());
                                                                                workerPojo.setDateOfBirth(dateofbirth.getText().toString().trim());
                                                                                workerPojo.setGenderId(Global_Gender_ID);
                                                                                workerPojo.setGenderName(Global_Gender_NAME);
                                                                                workerPojo.setCategoryId(Global_category_id);
                                                                                workerPojo.setCategoryName(Global_category_name);
                                                                                workerPojo.setWorkerTypeId(Global_workerTypeId);
                                                                                workerPojo.setWorkerTypeName(Global_workerTypeName);
                                                                                workerPojo.setMsId(Global_ms_id);
                                                                                workerPojo.setMsName(Global_ms_name);
                                                                                // The entering user's id is read from the
                                                                                // Preferences singleton at submit time, not when the
                                                                                // screen opens.
                                                                                workerPojo.setDataEnteredBy(Preferences.getInstance().userId);
                                                                                workerPojo.setAlreadyRegisteredYNId(Global_yesno_id);
                                                                                workerPojo.setAlreadyRegisteredYNName(Global_yesno_name);

                                                                                // A position text such as "12.5,45.25" is split on
                                                                                // the comma into latitude "12.5" and longitude
                                                                                // "45.25". These are stored as JSON string values,
                                                                                // giving {"latitude":"12.5","longitude":"45.25"}.
                                                                                // Text with no comma raises an index error, which
                                                                                // the catch turns into a location message.
                                                                                if (userLocation != null && !userLocation.isEmpty()) {
                                                                                    try {
                                                                                        String[] info = userLocation.split(",");
                                                                                        JSONObject location = new JSONObject();
                                                                                        location.put("latitude", info[0]);
                                                                                        location.put("longitude", info[1]);

                                                                                        workerPojo.setLocation(location.toString());

                                                                                    } catch (Exception exception) {
                                                                                        CD.showDialog(WorkerDetails.this, "Unable to get the Location.");
                                                                                    }
                                                                                } else {
                                                                                    // With no position received yet, the location is
                                                                                    // recorded as "0.0" for both latitude and longitude,
                                                                                    // so the pojo always carries a location object on
                                                                                    // this branch.
                                                                                    try {
                                                                                        JSONObject location = new JSONObject();
                                                                                        location.put("latitude", "0.0");
                                                                                        location.put("longitude", "0.0");

                                                                                        workerPojo.setLocation(location.toString());
                                                                                    } catch (Exception exception) {
                                                                                        CD.showDialog(WorkerDetails.this, "Unable to get the Location.");
                                                                                    }
                                                                                }


                                                                                // A Yes answer makes the old registration number,
                                                                                // registration date and renewal date required,
                                                                                // checked in that order. Any other answer returns
                                                                                // the worker without them.
                                                                                if (Global_yesno_name.equalsIgnoreCase("Yes")){



                                                                                    // The old registration number is trimmed and must be
                                                                                    // non-blank before the dates are even checked.
                                                                                    if (Econstants.isNotEmpty(old_registration_number.getText().toString().trim())){



                                                                                        if (Econstants.isNotEmpty(registration_date.getText().toString().trim())){


                                                                                            if (Econstants.isNotEmpty(renewal_date.getText().toString().trim())){


                                                                                                // The registration date is stored trimmed and the
                                                                                                // renewal date as displayed; both hold the picker's
                                                                                                // year-month-day text.
                                                                                                workerPojo.setRegistrationDate(registration_date.getText().toString().trim());
                                                                                                workerPojo.setRenewalDate(renewal_date.getText().toString());
                                                                                                workerPojo.setOld_registrationNo(old_registration_number.getText().toString().trim());


                                                                                                // Prints the pojo's JSON form to standard output
                                                                                                // before the result is returned.
                                                                                                System.out.println(workerPojo.jsonFamily());
                                                                                                Intent intent1 = new Intent();
                                                                                                // The result carries the pojo under the worker key
                                                                                                // and the module id under module_id. RESULT_OK with
                                                                                                // finish then hands both back to the caller.
                                                                                                intent1.putExtra("worker",workerPojo);
                                                                                                intent1.putExtra("module_id",module_id);
                                                                                                setResult(RESULT_OK, intent1);
                                                                                                finish();

                                                                                            }
                                                                                            else{
                                                                                                CD.showDialog(WorkerDetails.this,"Please Enter Renewal Date.");
                                                                                            }

                                                                                        }else{
                                                                                            CD.showDialog(WorkerDetails.this,"Please Enter Registration Date.");
                                                                                        }
                                                                                    }else{
                                                                                        CD.showDialog(WorkerDetails.this,"Please Enter Old Registration Number.");
                                                                                    }

                                                                                }

                                                                                else{

                                                                                    // On a non-Yes answer, the same result is returned
                                                                                    // straight away with no old registration number or
                                                                                    // dates set on the pojo.
                                                                                    Intent intent1 = new Intent();
                                                                                    intent1.putExtra("worker",workerPojo);
                                                                                    intent1.putExtra("module_id",module_id);
                                                                                    setResult(RESULT_OK, intent1);
                                                                                    finish();

                                                                                }


                                                                            }else{
                                                                                CD.showDialog(WorkerDetails.this,"Please Select weather the worker is already registered with HPBoCW.");
                                                                            }

                                                                        }else{
                                                                            CD.showDialog(WorkerDetails.this,"Please Select Marital Status");
                                                                        }

                                                                    }else{
                                                                        CD.showDialog(WorkerDetails.this,"Please Select Worker Type");
                                                                    }

                                                                }else{
                                                                    CD.showDialog(WorkerDetails.this,"Please Select Social Category");
                                                                }

                                                            }else{
                                                                CD.showDialog(WorkerDetails.this,"Please Select Gender");
                                                            }

                                                        }else{
                                                             CD.showDialog(WorkerDetails.this, "Please Select Date of Birth");
                                                         }

                                                    }else{
                                                        CD.showDialog(WorkerDetails.this, "Please enter valid 10 Digit Mobile Number.");
                                                    }

                                                }else{
                                                    CD.showDialog(WorkerDetails.this, "Please enter Pin Code");
                                                }

                                            }else{
                                                CD.showDialog(WorkerDetails.this, "Please select Block");
                                            }

                                        }else{
                                            CD.showDialog(WorkerDetails.this, "Please select District");
                                        }

                                    }else{
                                        CD.showDialog(WorkerDetails.this, "Please select State");
                                    }

                                }else{
                                    CD.showDialog(WorkerDetails.this, "Please Enter Permanent Address");
                                }

                            }else{
                                CD.showDialog(WorkerDetails.this, "Please Enter Relative Name");
                            }

                        }else{
                            CD.showDialog(WorkerDetails.this, "Please Select Relation");
                        }

                    }else{
                        CD.showDialog(WorkerDetails.this, "Please Enter Last Name");
                    }

                }else{
                    CD.showDialog(WorkerDetails.this, "Please Enter First Name");
                }
            }
        });
        }



    /**
     * Returns a FarmerPojo to the caller under the farmer key instead of worker, with the same
     * module_id extra, after printing and logging its JSON form. Like the worker path, it sets
     * RESULT_OK and finishes the activity.
     */
    private void submitFarmerData(FarmerPojo farmerData) {
        System.out.println(farmerData.jsonFamily());
        Log.e("Farmer Data",farmerData.jsonFamily());

        Intent intent1 = new Intent();
        intent1.putExtra("farmer",farmerData);
        intent1.putExtra("module_id",module_id);
        setResult(RESULT_OK, intent1);
        finish();
    }



   /**
    * Handles a returned result only when it is RESULT_OK, uses request code 19562 and carries
    * data. The first path in its resultData array is logged in several forms and kept as
    * actualImage. Any other result is passed to the superclass and otherwise ignored.
    */
   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 19562) {
            if (data != null) {
                list = data.getStringArrayExtra("resultData");
                System.out.println(list[0]);
                // The path, absolute path and name are logged from fresh File objects built on the
                // same first entry; none of this reads file contents.
                Log.e("Path",""+new File(list[0]).getPath());
                Log.e("Absolute Path",""+new File(list[0]).getAbsolutePath());
                Log.e("Name",""+new File(list[0]).getName());
                File imgFile = new  File(new File(list[0]).getPath());
                // File length is logged as bytes on disk; a path that does not exist logs 0 rather
                // than failing.
                Log.e("File", String.valueOf(imgFile.length()));
                actualImage = new File(imgFile.getPath());
            }
        }
    }


    /**
     * Single callback for every master-data reply, dispatched on taskType. Each branch works the
     * same way. A response code equal to the text "200" is parsed as a success response. A status
     * of OK (any case) then has its list parsed, and a non-empty list becomes a new adapter on the
     * matching spinner. An empty list shows "No Data Found", a non-OK status shows the server's
     * message, and any other code shows the raw response body. A task type with no branch is
     * ignored.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet response, TaskType taskType) throws JSONException {

        if (TaskType.GET_GENDER_FARMER == taskType) {
            SuccessResponse successResponse = null;
            System.out.println(response.toString());
            // The response code is compared as text, so only the exact string "200" counts as
            // success; any other code, including other success codes, takes the error branch.
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    // The gender list is parsed with the farmer gender parser, since this request
                    // was tagged with the farmer gender task type.
                    List<GenderFarmerPojo> Object = JsonParse.parseFarmerGender(response.getResponse());

                    if (Object.size() > 0) {
                        Log.e("Markers Size", String.valueOf(Object.size()));
                        Log.e("Reports Data", Object.toString());
                        // A fresh adapter replaces any earlier one, and it is also what the gender
                        // listener reads positions through.
                        adapter_gender = new GenericAdapterGenderFarmer(WorkerDetails.this,
                                android.R.layout.simple_spinner_item, Object);
                        gender.setAdapter(adapter_gender);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, response.getResponse());
            }
        }
        else  if (TaskType.GET_RELATION_BOCW == taskType) {
            // Relation reply: a non-empty list becomes the relation spinner's adapter, which the
            // relation listener and the proceed handler depend on.
            SuccessResponse successResponse = null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<WorkerRelations> Object = JsonParse.parseWorkerRelations(response.getResponse());

                    if (Object.size() > 0) {
                        Log.e("Markers Size", String.valueOf(Object.size()));
                        Log.e("Reports Data", Object.toString());
                        adapter_relatons = new GenericAdapterBocwRelations(WorkerDetails.this,
                                android.R.layout.simple_spinner_item, Object);
                        relation_name.setAdapter(adapter_relatons);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, response.getResponse());
            }
        }

        else if (TaskType.GET_WORKER_TYPE_BOCW== taskType){

            // Worker type reply: the parsed list is shown with the simple spinner item layout,
            // like every other list here.
            SuccessResponse successResponse=null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))){
                successResponse= JsonParse.getSuccessResponse(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")){

                    List<WorkerType> Object = JsonParse.parseWorkerType(response.getResponse());

                    if (Object.size()>0){
                        Log.e("Markers Size", String.valueOf(Object.size()));
                        Log.e("Reports Data",Object.toString());
                        adapter_workerType =new GenericAdapterBocwWorkerType(WorkerDetails.this,
                                android.R.layout.simple_spinner_item,Object);
                        worker_type.setAdapter(adapter_workerType);
                    }
                    else{
                        CD.showDialog(this, "No Data Found");
                    }
                }
                else{
                    CD.showDialog(this, successResponse.getMessage());
                }
            }
            else{
                CD.showDialog(this, response.getResponse());
            }
        }

        else if (TaskType.GET_FARMER_YES_NO== taskType){
            // Yes/no reply fills the already-registered spinner. Once an item is chosen, its name
            // drives the panel toggle and the extra checks at submit.
            SuccessResponse successResponse=null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))){
                successResponse= JsonParse.getSuccessResponse(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")){

                    List<YesNoPojo> Object = JsonParse.parseYesNoFarmer(response.getResponse());

                    if (Object.size()>0){
                        Log.e("Markers Size", String.valueOf(Object.size()));
                        Log.e("Reports Data",Object.toString());

                        adapter_yesNo=new GenericAdapterYesNoFarmer(WorkerDetails.this,
                                android.R.layout.simple_spinner_item,Object);
                        bocw_registered.setAdapter(adapter_yesNo);
                    }
                    else{
                        CD.showDialog(this, "No Data Found");
                    }
                }
                else{
                    CD.showDialog(this, successResponse.getMessage());
                }
            }
            else{
                CD.showDialog(this, response.getResponse());
            }
        }

        else if (TaskType.GET_STATE_BOCW== taskType){
            // State reply: attaching this adapter is the first step of the location cascade, since
            // district requests only start from a state selection.
            SuccessResponse successResponse=null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))){
                successResponse= JsonParse.getSuccessResponse(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")){

                    List<State> Object = JsonParse.parseState(response.getResponse());

                    if (Object.size()>0){
                        Log.e("Markers Size", String.valueOf(Object.size()));
                        Log.e("Reports Data",Object.toString());
                        adapter_state= new GenericAdapterBocwState(WorkerDetails.this,
                                android.R.layout.simple_spinner_item,Object);
                        state_sp.setAdapter(adapter_state);
                    }
                    else{
                        CD.showDialog(this, "No Data Found");
                    }
                }
                else{
                    CD.showDialog(this, successResponse.getMessage());
                }
            }
            else{
                CD.showDialog(this, response.getResponse());
            }
        }

        else if (TaskType.GET_FARMER_CATEGORY == taskType) {
            // Category reply is parsed with the farmer social-category parser and shown through
            // the farmer category adapter.
            SuccessResponse successResponse = null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<CategoryFarmerPojo> Object = JsonParse.parseSocailCategoryFarmer(response.getResponse());

                    if (Object.size() > 0) {
                        Log.e("Markers Size", String.valueOf(Object.size()));
                        Log.e("Reports Data", Object.toString());
                        adapter_category = new GenericAdapterCategoryFarmer(WorkerDetails.this,
                                android.R.layout.simple_spinner_item, Object);
                        social.setAdapter(adapter_category);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, response.getResponse());
            }
        }

        else if (TaskType.GET_DISTRICT_BOCW == taskType) {
            // District reply, produced by a state selection. Each reply replaces the whole
            // district adapter with the list for the state most recently requested.
            SuccessResponse successResponse = null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<District> Object = JsonParse.parseDistrictsBocw(response.getResponse());

                    if (Object.size() > 0) {
                        Log.e("Markers Size", String.valueOf(Object.size()));
                        Log.e("Reports Data", Object.toString());
                        adapter_district = new GenericAdapterBocwDistricts(WorkerDetails.this,
                                android.R.layout.simple_spinner_item, Object);
                        district.setAdapter(adapter_district);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, response.getResponse());
            }
        }

        else if (TaskType.GET_Block_BOCW == taskType) {
            // Block reply, produced by a district selection; a new adapter replaces the block list
            // for the district just chosen.
            SuccessResponse successResponse = null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<Block> Object = JsonParse.parseBlocksBocw(response.getResponse());

                    if (Object.size() > 0) {
                        Log.e("Markers Size", String.valueOf(Object.size()));
                        Log.e("Reports Data", Object.toString());
                        adapter_block = new GenericAdapterBocwBlock(WorkerDetails.this,
                                android.R.layout.simple_spinner_item, Object);
                        block.setAdapter(adapter_block);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, response.getResponse());
            }
        }

        else if (TaskType.GET_MARITAL_STATUS_BOCW == taskType) {
            // Marital status reply fills the marital status spinner through
            // GenericAdapterBocwMaritalStatus.
            SuccessResponse successResponse = null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<MaritalStatus> Object = JsonParse.parseMaritalStatus(response.getResponse());

                    if (Object.size() > 0) {
                        Log.e("Markers Size", String.valueOf(Object.size()));
                        Log.e("Reports Data", Object.toString());
                        adapter_ms= new GenericAdapterBocwMaritalStatus(WorkerDetails.this,
                                android.R.layout.simple_spinner_item, Object);
                        marital_type.setAdapter(adapter_ms);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, response.getResponse());
            }
        }

    }




    /**
     * Gives the location library its default configuration, with two texts: the title used when
     * asking for permission and the message shown when GPS is off.
     */
    @Override
    public LocationConfiguration getLocationConfiguration() {
        return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
    }

    /**
     * Passes each position fix unchanged to the presenter created in onCreate; this activity does
     * no location handling of its own here.
     */
    @Override
    public void onLocationChanged(Location location) {

        samplePresenter.onLocationChanged(location);
    }

    /**
     * Passes the library's failure type code on to the presenter without reading or changing it.
     */
    @Override
    public void onLocationFailed(int type) {

        samplePresenter.onLocationFailed(type);
    }

    /**
     * When the screen returns while a location request is still pending and the library is not
     * showing its own dialog, the progress dialog is shown so the wait is visible. It is skipped
     * while a library dialog is up so the two do not overlap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getLocationManager().isWaitingForLocation()
                && !getLocationManager().isAnyDialogShowing()) {
            displayProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The dialog is created once on first use and reused afterwards, and show is skipped when it
     * is already visible. Repeated calls, such as on every resume while waiting, never stack
     * dialogs.
     */
    private void displayProgress() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.getWindow().addFlags(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage("Getting location...");
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Part of SampleView; this screen exposes no text to the presenter and always answers with an
     * empty string.
     */
    @Override
    public String getText() {
        return "";
    }

    /**
     * Only writer of userLocation. The text is logged and stored as given, and it is parsed into
     * latitude and longitude only when the form is submitted.
     */
    @Override
    public void setText(final String text) {

        Log.e("Location GPS", text);
        userLocation = text;
    }

    /**
     * Changes the message only while the dialog is up. Calls made before displayProgress has run,
     * or after dismissal, have no effect.
     */
    @Override
    public void updateProgress(final String text) {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }
    }

    /**
     * Safe to call at any time: it does nothing when the dialog was never created or is already
     * hidden.
     */
    @Override
    public void dismissProgress() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Forwards the library's process type change to the presenter unchanged.
     */
    @Override
    public void onProcessTypeChanged(int processType) {

        samplePresenter.onProcessTypeChanged(processType);
    }

    /**
     * Releases the presenter after the base activity has torn down its own location handling.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        samplePresenter.destroy();
    }
}
