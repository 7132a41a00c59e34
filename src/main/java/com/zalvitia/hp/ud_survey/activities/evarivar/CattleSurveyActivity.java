/*
 * Collects a household's cattle details for a survey and returns them to the calling screen. A
 * Yes/No spinner decides whether the cattle form is shown. Answering Yes fetches gender, colour
 * and identification lists by encrypted POST and cattle types by GET, and onTaskCompleted fills
 * the matching spinner when each reply arrives. Spinner listeners copy the chosen item's id and
 * name into the GLOBAL_* fields, which the Add button checks along with the text fields before
 * appending an AddedCattlePojo to an in-memory list. Save puts a CattleSurveyPojo holding the
 * answer, the GPS location string delivered through setText and, for Yes, the added list into the
 * result intent, then finishes.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.GenericAdapterCattleColour;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.GenericAdapterCattleGender;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.GenericAdapterCattleIdentification;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.GenericAdapterCattleType;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AddedCattlePojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleColor;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleGender;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleIdentification;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleSurveyPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleType;
import com.zalvitia.hp.ud_survey.activities.evarivar.parser.eParivarJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.evarivar.presentation.CustomDialogEparivar;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterCropFarmer;
import com.zalvitia.hp.ud_survey.activities.landrecord.parser.JsonParseLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.SamplePresenter;
import com.doi.spinnersearchable.SearchableSpinner;
import com.kushkumardhawan.locationmanager.base.LocationBaseActivity;
import com.kushkumardhawan.locationmanager.configuration.Configurations;
import com.kushkumardhawan.locationmanager.configuration.LocationConfiguration;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class drives location updates, SamplePresenter.SampleView receives the location text
 * and progress messages, and both listener interfaces route network replies into onTaskCompleted.
 */
public class CattleSurveyActivity extends LocationBaseActivity implements SamplePresenter.SampleView,
        AsyncTaskListenerObjectGet , AsyncTaskListenerObject {

    /**
     * Type, gender, colour and identification spinners stay empty until their adapters are set in
     * onTaskCompleted, so their selection listeners only fire once data has arrived.
     */
    SearchableSpinner choose_cattle , yes_no , cattle_gender , cattle_colour , cattle_identification ;
    TextView added_cattle ;
    String module_id ;
    EditText cattle_age , cattle_registration_no , cattle_remarks,cattle_count,cattle_breed , other ;
Button add , clear  ,save_cattle;


    LinearLayout other_enter  , form_cattle_survey ;

    GenericAdapterCattleGender adapterCattleGender ;
    GenericAdapterCattleColour adapterCattleColour ;
    GenericAdapterCattleIdentification adapterCattleIdentification ;
    GenericAdapterCattleType adapterCattleType ;

    /**
     * Holds "Yes" or "No" from the yes_no spinner. The Save handler branches on it.
     */
    String CATTLE_YES_NO ;
    /**
     * Each id/name pair is overwritten by its spinner's selection listener and read by the Add
     * handler. An id of "0" counts as no choice, the same as null.
     */
    String GLOBAL_CATTLE_TYPE_ID , GLOBAL_CATTLE_TYPE_NAME ;
    String GLOBAL_CATTLE_GENDER_ID , GLOBAL_CATTLE_GENDER_NAME;
    String GLOBAL_CATTLE_COLOUR_ID , GLOBAL_CATTLE_COLOUR_NAME;
    String GLOBAL_CATTLE_IDENTIFICATION_ID , GLOBAL_CATTLE_IDENTIFICATION_NAME;




    CustomDialog CD = new CustomDialog();
    CustomDialogEparivar CDEparivar = new CustomDialogEparivar();



    /**
     * Set only by setText when a location fix arrives, so it stays null until then. The Save
     * handler copies it into the result only when it is not null.
     */
    private String GLOBAL_LOCATION_STR = null;

    /**
     * Result object for the No branch of Save. setText also writes the location into it as soon as
     * a fix arrives.
     */
    CattleSurveyPojo  cattleSurveyPojo  = new CattleSurveyPojo();
    /**
     * Cattle entries built by the Add button. The list is assigned near the end of onCreate; the
     * click and selection listeners that read it run only after onCreate returns.
     */
    List<AddedCattlePojo> addedCattlePojo = null ;

    /**
     * Mirrors the latest location string that setText receives. Nothing in this class reads it.
     */
    public  String userLocation = null ;



    private SamplePresenter samplePresenter;
    private ProgressDialog progressDialog;

    TextView location;
    GenericAdapterCropFarmer genericAdapterCropFarmer;



    /**
     * Binds views, starts the location request, and registers every listener: the Yes/No choice,
     * the four data spinners, and the Add, Clear and Save buttons. Nothing is fetched from the
     * network until the user answers Yes.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_details);
        // module_id is passed through unchanged into the result intent, so the caller can tell
        // which module the result belongs to.
        module_id = getIntent().getStringExtra("module_id");
        samplePresenter = new SamplePresenter(this);
        // getLocation() asks the base activity for a fix. The result reaches setText through
        // onLocationChanged and the presenter.
        getLocation();

        choose_cattle = (SearchableSpinner) findViewById(R.id.choose_cattle);
        choose_cattle.setTitle("Please Choose Cattle Type");
        choose_cattle.setPrompt("Please Choose Cattle Type");

        cattle_breed = (EditText) findViewById(R.id.cattle_breed);

        // Each time the breed field gains focus, the input method picker is shown, so the user can
        // switch keyboards before typing.
        cattle_breed.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                showHindiKeyboard(view);
            }
        });

        cattle_gender = (SearchableSpinner) findViewById(R.id.cattle_gender);
        cattle_gender.setTitle("Please Select Cattle Gender");
        cattle_gender.setPrompt("Please Select Cattle Gender");

        cattle_colour = (SearchableSpinner) findViewById(R.id.cattle_colour);
        cattle_colour.setTitle("Please Select Cattle Colour");
        cattle_colour.setPrompt("Please Select Cattle Colour");


        cattle_identification= (SearchableSpinner) findViewById(R.id.cattle_identification);
        cattle_identification.setTitle("Please Select Cattle Identification Mark");
        cattle_identification.setPrompt("Please Select Cattle Identification Mark");

        yes_no = (SearchableSpinner) findViewById(R.id.yes_no);
        yes_no.setTitle("Does this Family Own Cattle?");
        yes_no.setPrompt("Does this Family Own Cattle?");

        added_cattle = (TextView) findViewById(R.id.added_cattle);

        cattle_age = (EditText) findViewById(R.id.cattle_age);
        cattle_count = (EditText) findViewById(R.id.cattle_count);
        other = (EditText) findViewById(R.id.other);
        cattle_registration_no = (EditText) findViewById(R.id.cattle_registration_no);
        cattle_remarks = (EditText) findViewById(R.id.cattle_remarks);

        other_enter =  (LinearLayout) findViewById(R.id.other_enter);
        // The free-text colour panel starts hidden. The colour listener shows it only when an
        // "Other"-type colour is chosen.
        other_enter.setVisibility(View.GONE);

        form_cattle_survey = (LinearLayout) findViewById(R.id.form_cattle_survey);
        // The whole form stays hidden until Yes is chosen. Choosing No hides it again.
        form_cattle_survey.setVisibility(View.GONE);


        save_cattle = (Button) findViewById(R.id.save_cattle);
        add = (Button) findViewById(R.id.add);
        clear = (Button) findViewById(R.id.clear);


        // Tapping the counter label opens a dialog listing the entries added so far. With an empty
        // list, nothing happens.
        added_cattle.setOnClickListener(v -> {

            if(!addedCattlePojo.isEmpty()){
                CDEparivar.showCattleDetailsWhileAdding(CattleSurveyActivity.this ,addedCattlePojo);

            }
        });



        // The Yes/No entries come from the yesno string array. The listener below compares them by
        // exact text with "Yes" and "No", so renaming those resources changes the behaviour.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.yesno, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);

        yes_no.setAdapter(adapter);
        // Choosing Yes reveals the form and fires four independent requests, one per lookup list.
        // Choosing No resets the counter and empties the list. Choosing Yes again repeats all four
        // requests, and each reply replaces its spinner's adapter.
        yes_no
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView,
                                               View selectedItemView, int position, long id) {
                        String selectedOption = parentView.getItemAtPosition(position).toString();


                        // Any other entry in the array, such as a prompt, matches neither branch
                        // and leaves CATTLE_YES_NO unchanged.
                        if (selectedOption.equals("Yes")) {
                            CATTLE_YES_NO  = "Yes";

                            form_cattle_survey.setVisibility(View.VISIBLE);

                            System.out.println(CATTLE_YES_NO);

                            // Each of the four requests checks connectivity on its own. When
                            // offline, the same notice is shown once per request.
                            if (AppStatus.getInstance(CattleSurveyActivity.this).isOnline()) {

                                UploadObject uploadObject = new UploadObject();
                                uploadObject.setUrl("https://survey-services.example/survey-api");
                                uploadObject.setMethordName("/api/getData");
                                uploadObject.setTasktype(TaskType.GET_GENDER_CATTLE);
                                uploadObject.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
                                uploadObject.setTagName("getGender");

                                //PASSING JSON REQUEST
                                JSONObject jsonObject = new JSONObject();

                                // The request body is the single pair status=true, serialized and
                                // then encrypted.
                                try {
                                    jsonObject.put("status", true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                                }

                                // A failure in the encryption step is rethrown unchecked, so it is
                                // not turned into a dialog the way the offline case is.
                                try {
                                    uploadObject.setParam(AESCrypto.encrypt(jsonObject.toString()));
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }

                                // The activity is both the context and the listener. The task type
                                // passed here is what onTaskCompleted uses to route the reply to
                                // the gender spinner.
                                GenericAsyncPostObject getCattleGenders = new GenericAsyncPostObject(CattleSurveyActivity.this, CattleSurveyActivity.this, TaskType.GET_GENDER_CATTLE);
                                getCattleGenders.execute(uploadObject);


                            } else {
                                CD.showDialog(CattleSurveyActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                            }


                            // Same request shape as the gender call. Only the task type and tag
                            // name differ, and the reply fills the colour spinner.
                            if (AppStatus.getInstance(CattleSurveyActivity.this).isOnline()) {

                                UploadObject uploadObject = new UploadObject();
                                uploadObject.setUrl("https://survey-services.example/survey-api");
                                uploadObject.setMethordName("/api/getData");
                                uploadObject.setTasktype(TaskType.GET_COLOR_CATTLE);
                                uploadObject.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
                                uploadObject.setTagName("getColor");


                                //PASSING JSON REQUEST
                                JSONObject jsonObject = new JSONObject();

                                try {
                                    jsonObject.put("status", true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                                }

                                try {
                                    uploadObject.setParam(AESCrypto.encrypt(jsonObject.toString()));
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }

                                GenericAsyncPostObject getCattleColours = new GenericAsyncPostObject(CattleSurveyActivity.this, CattleSurveyActivity.this, TaskType.GET_COLOR_CATTLE);
                                getCattleColours.execute(uploadObject);


                            } else {
                                CD.showDialog(CattleSurveyActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                            }


                            // Same request shape again, with the identification task type and tag.
                            // The reply fills the identification spinner.
                            if (AppStatus.getInstance(CattleSurveyActivity.this).isOnline()) {

                                UploadObject uploadObject = new UploadObject();
                                uploadObject.setUrl("https://survey-services.example/survey-api");
                                uploadObject.setMethordName("/api/getData");
                                uploadObject.setTasktype(TaskType.GET_IDENTIFICATION_CATTLE);
                                uploadObject.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
                                uploadObject.setTagName("getIdentification");


                                //PASSING JSON REQUEST
                                JSONObject jsonObject = new JSONObject();

                                try {
                                    jsonObject.put("status", true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                                }

                                try {
                                    uploadObject.setParam(AESCrypto.encrypt(jsonObject.toString()));
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }

                                GenericAsyncPostObject getCattleIdentifications = new GenericAsyncPostObject(CattleSurveyActivity.this,  CattleSurveyActivity.this, TaskType.GET_IDENTIFICATION_CATTLE);
                                getCattleIdentifications.execute(uploadObject);


                            } else {

                                CD.showDialog(CattleSurveyActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                            }



                            // Cattle types use a different endpoint and the GET helper, with no
                            // encrypted body. The type parameter is set on the upload object
                            // instead.
                            if (AppStatus.getInstance(CattleSurveyActivity.this).isOnline()) {

                                UploadObject uploadObject = new UploadObject();
                                uploadObject.setUrl("https://survey-services.example/survey-api");
                                uploadObject.setMethordName("/pr/getCattleType");
                                uploadObject.setTasktype(TaskType.GET_CATTLE_TYPE);
                                uploadObject.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
                                uploadObject.setCattleType("1");
                                // The four requests run asynchronously and can complete in any
                                // order. Each spinner is filled independently as its reply
                                // arrives.
                                Generic_Async_Get getCattleTypes = new Generic_Async_Get(CattleSurveyActivity.this, CattleSurveyActivity.this, TaskType.GET_CATTLE_TYPE);
                                getCattleTypes.execute(uploadObject);


                            } else {
                                CD.showDialog(CattleSurveyActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                            }


                        }

                        else  if (selectedOption.equals("No")) {

                            // Choosing No discards every added entry, so switching back to Yes
                            // starts a fresh list.
                            added_cattle.setText("Total Cattle Added: 0");


                            if(!addedCattlePojo.isEmpty()){
                                addedCattlePojo.clear();
                            }

                            form_cattle_survey.setVisibility(View.GONE);


                            CATTLE_YES_NO = "No";


                            System.out.println(CATTLE_YES_NO);
                        }







                    }




                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {


                    }
                });




        // Stores the chosen type's numeric id as a string. For example, an item with id 3 sets
        // GLOBAL_CATTLE_TYPE_ID to "3".
        choose_cattle
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView,
                                               View selectedItemView, int position, long id) {


                        // Setting a new adapter in onTaskCompleted fires this listener for the
                        // first item. The globals therefore hold that item until the user picks
                        // another.
                        CattleType cattleType = adapterCattleType.getItem(position);
                        GLOBAL_CATTLE_TYPE_ID = Integer.toString(cattleType.getCattleid());
                        GLOBAL_CATTLE_TYPE_NAME = cattleType.getCattleName();

                        System.out.println(GLOBAL_CATTLE_TYPE_ID);
                        System.out.println(GLOBAL_CATTLE_TYPE_NAME);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {



                    }
                });




        // Keeps the gender id and its Hindi name. The Hindi name is what goes into the added
        // entry.
        cattle_gender
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView,
                                               View selectedItemView, int position, long id) {


                        CattleGender cattleGender = adapterCattleGender.getItem(position);
                        GLOBAL_CATTLE_GENDER_ID = cattleGender.getId();
                        GLOBAL_CATTLE_GENDER_NAME = cattleGender.getGenderHindi();

                        System.out.println(GLOBAL_CATTLE_GENDER_ID);
                        System.out.println(GLOBAL_CATTLE_GENDER_NAME);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {



                    }
                });


        // Keeps the colour id and its Hindi name, and toggles the free-text panel for "Other"
        // colours.
        cattle_colour
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView,
                                               View selectedItemView, int position, long id) {


                        CattleColor cattleColor = adapterCattleColour.getItem(position);
                        GLOBAL_CATTLE_COLOUR_ID = cattleColor.getId();
                        GLOBAL_CATTLE_COLOUR_NAME = cattleColor.getColorHindi();




                        // The panel is shown when the Hindi name contains the fixed Hindi marker
                        // or the English name contains "Other".
                        if (cattleColor != null && cattleColor.getColorHindi().contains("अन्य")
                        || cattleColor.getColorEnglish().contains("Other")) {

                            other_enter.setVisibility(View.VISIBLE);

                        }

                        else{

                            // Clearing the text when the panel hides stops an earlier "other"
                            // entry from being saved with a regular colour.
                            other.setText("");
                            other_enter.setVisibility(View.GONE);
                        }



                        System.out.println(GLOBAL_CATTLE_COLOUR_ID);
                        System.out.println(GLOBAL_CATTLE_COLOUR_NAME);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {



                    }
                });




        // Keeps the identification id and its Hindi name for the next Add.
        cattle_identification
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView,
                                               View selectedItemView, int position, long id) {


                        CattleIdentification cattleIdentification = adapterCattleIdentification.getItem(position);
                        GLOBAL_CATTLE_IDENTIFICATION_ID = cattleIdentification.getId();
                        GLOBAL_CATTLE_IDENTIFICATION_NAME = cattleIdentification.getIdentificationHindi();

                        System.out.println(GLOBAL_CATTLE_IDENTIFICATION_ID);
                        System.out.println(GLOBAL_CATTLE_IDENTIFICATION_NAME);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {



                    }
                });



        // Created after the listeners are registered, but before any of them can run, since they
        // fire only after onCreate returns.
        addedCattlePojo = new ArrayList<>();

        // Validates in a fixed order: type, count, breed, gender, age, colour, identification,
        // remarks, registration number. It stops at the first failure with a dialog naming that
        // field.
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // A spinner whose adapter has not arrived yet leaves its id null. Both null and
                // "0" are rejected here.
                if(GLOBAL_CATTLE_TYPE_ID == null || GLOBAL_CATTLE_TYPE_ID.equalsIgnoreCase("0")){

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Select Cattle Type.");

                    return;


                }


                // Text fields are trimmed before the emptiness check, so input made only of spaces
                // is rejected.
                if(!Econstants.isNotEmpty(cattle_count.getText().toString().trim())){

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Enter Cattle Count.");

                    return;


                }


                if(!Econstants.isNotEmpty(cattle_breed.getText().toString().trim())){

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Enter Cattle Breed.");

                    return;


                }


                if(GLOBAL_CATTLE_GENDER_ID == null || GLOBAL_CATTLE_GENDER_ID.equalsIgnoreCase("0")){

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Select Cattle Gender.");

                    return;


                }



                if(!Econstants.isNotEmpty(cattle_age.getText().toString().trim())){

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Enter Cattle Age.");

                    return;


                }


                if(GLOBAL_CATTLE_COLOUR_ID == null || GLOBAL_CATTLE_COLOUR_ID.equalsIgnoreCase("0")){

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Select Cattle Colour.");

                    return;


                }



                if(GLOBAL_CATTLE_IDENTIFICATION_ID == null || GLOBAL_CATTLE_IDENTIFICATION_ID.equalsIgnoreCase("0")){

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Select Cattle Identification Mark.");


                    return;

                }


                if(GLOBAL_CATTLE_IDENTIFICATION_ID.equalsIgnoreCase("0")){

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Select Cattle Identification Mark.");

                    return;

                }

                if(!Econstants.isNotEmpty(cattle_remarks.getText().toString().trim())){

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Enter Cattle Remarks.");

                    return;


                }


                if(!Econstants.isNotEmpty(cattle_registration_no.getText().toString().trim())){

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Enter Cattle Registration Number.");

                    return;


                }


                // By this point the earlier checks have ruled out null and "0" for all four ids.
                if(!GLOBAL_CATTLE_TYPE_ID.equalsIgnoreCase("0") && !GLOBAL_CATTLE_GENDER_ID.equalsIgnoreCase("0") &&
                        !GLOBAL_CATTLE_COLOUR_ID.equalsIgnoreCase("0") && !GLOBAL_CATTLE_IDENTIFICATION_ID.equalsIgnoreCase("0")){



                    // Copies the current spinner choices and trimmed text into a new entry. The
                    // entry keeps both ids and display names.
                    AddedCattlePojo  addedCattlePojo_  = new AddedCattlePojo();

                    addedCattlePojo_.setCattleTypeId(GLOBAL_CATTLE_TYPE_ID);
                    addedCattlePojo_.setCattleTypeName(GLOBAL_CATTLE_TYPE_NAME);

                    addedCattlePojo_.setCattleBreed(cattle_breed.getText().toString().trim());


                    addedCattlePojo_.setCattleGenderId(GLOBAL_CATTLE_GENDER_ID);
                    addedCattlePojo_.setCattleGenderName(GLOBAL_CATTLE_GENDER_NAME);


                    addedCattlePojo_.setCattleCount(cattle_count.getText().toString().trim());
                    addedCattlePojo_.setCattleAge(cattle_age.getText().toString().trim());


                    addedCattlePojo_.setCattleColourId(GLOBAL_CATTLE_COLOUR_ID);
                    addedCattlePojo_.setCattleColourName(GLOBAL_CATTLE_COLOUR_NAME);

                    // The other-colour text is stored untrimmed, and it is stored even when the
                    // panel is hidden, where the colour listener has already cleared it.
                    addedCattlePojo_.setCattleColourOther(other.getText().toString());



                    addedCattlePojo_.setCattleRegistrationNo(cattle_registration_no.getText().toString().trim());


                    addedCattlePojo_.setCattleIdentificationId(GLOBAL_CATTLE_IDENTIFICATION_ID);
                    addedCattlePojo_.setCattleIdentificationName(GLOBAL_CATTLE_IDENTIFICATION_NAME);


                    addedCattlePojo_.setRemarks(cattle_remarks.getText().toString().trim());



                    System.out.println(addedCattlePojo_.toString());

                    // The list grows with every valid Add. Identical entries are not merged, so
                    // adding the same cattle twice records it twice.
                    addedCattlePojo.add(addedCattlePojo_);


                    // The counter always shows the list size. For example, after two successful
                    // adds it reads "Total Cattles Added: 2".
                    added_cattle.setText("Total Cattles Added: "+addedCattlePojo.size());


                    // Only the text fields are reset. Spinner selections and their globals carry
                    // over, so the next entry of the same kind needs only the text re-entered.
                    cattle_remarks.setText("");
                    cattle_registration_no.setText("");

                    cattle_age.setText("");
                    cattle_breed.setText("");
                    other.setText("");
                    cattle_count.setText("");



                    CD.showDialog(CattleSurveyActivity.this,
                            "Cattle added to list.");


                }

                else{

                    CD.showDialog(CattleSurveyActivity.this,
                            "Please Select Cattle Type, Colour , Identification and Gender.");


                }


            }
        });




        // Empties the added list whatever the Yes/No answer, then resets the counter label.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addedCattlePojo.clear();


                CD.showDialog(CattleSurveyActivity.this,
                        "Added Cattle Details List Cleared.");



                // The label is reset only after the list has been confirmed empty.
                if(addedCattlePojo.isEmpty()){

                    added_cattle.setText("Total Cattle Added: 0");

                }


            }
        });


        // Builds the result from the Yes/No answer and, for Yes, requires at least one added
        // entry. It then returns the result and closes the screen.
        save_cattle.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                // Compared without regard to case. Any value other than "No" takes the Yes path
                // below.
                if(CATTLE_YES_NO.equalsIgnoreCase("No")){


                    // The No result reuses the field-level pojo, which may already hold the
                    // location from setText. No cattle list is attached.
                    cattleSurveyPojo.setFamily_own_cattle(CATTLE_YES_NO);


                    // If no fix has arrived yet, the pojo keeps whatever location setText stored
                    // earlier, which may be none at all.
                    if (GLOBAL_LOCATION_STR != null)
                        cattleSurveyPojo.setCattleSurveyLocation(GLOBAL_LOCATION_STR);



                    if(cattleSurveyPojo != null){

                        Log.e("Cattle JSON" , "Cattle JSON: "+cattleSurveyPojo.toString());
                        Log.e("Cattle JSON" , "Added Cattle JSON: "+addedCattlePojo.toString());
                    }





                    // The caller reads the module id and the survey pojo from these two extras
                    // after RESULT_OK.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("module_id", module_id);
                    resultIntent.putExtra("cattle_survey_pojo", cattleSurveyPojo);



                    setResult(RESULT_OK, resultIntent);
                    finish();

                }

                else{


                    // The Yes path builds a fresh pojo, so location set on the field-level pojo is
                    // not carried over. Location is copied again below.
                    CattleSurveyPojo pojo = new CattleSurveyPojo();

                    // Saving with Yes and an empty list does not finish; it asks the user to add
                    // entries first.
                    if(!addedCattlePojo.isEmpty()){

                        pojo.setFamily_own_cattle("Yes");
                        // The pojo is given the same list object that the Add and Clear handlers
                        // change.
                        pojo.setAddedCattlePojoList(addedCattlePojo);


                        if (GLOBAL_LOCATION_STR != null)
                            pojo.setCattleSurveyLocation(GLOBAL_LOCATION_STR);


                        Log.e("Cattle JSON" , "Cattle JSON: "+pojo.toString());
                        Log.e("Cattle JSON" , "Added Cattle JSON: "+addedCattlePojo.toString());



                        // Same extras as the No path, so the caller handles both answers alike.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("module_id", module_id);
                        resultIntent.putExtra("cattle_survey_pojo", pojo);


                        setResult(RESULT_OK, resultIntent);
                        finish();

                    }

                    else{

                        CD.showDialog(CattleSurveyActivity.this,
                                "Please add Cattle Details.");
                    }


                }



            }
        });








    }


    /**
     * Opens the system input method picker and then requests the soft keyboard for the focused
     * view. The picker appears on every focus gain.
     */
    private void showHindiKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();  // Shows the input method picker
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);  // Open keyboard
    }




    /**
     * Default library configuration. The two strings are shown when permission or GPS is needed.
     */
    @Override
    public LocationConfiguration getLocationConfiguration() {
        return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
    }

    /**
     * Hands the fix to the presenter, which calls back setText with a display string and dismisses
     * progress.
     */
    @Override
    public void onLocationChanged(final Location location) {
        samplePresenter.onLocationChanged(location);
    }

    @Override
    public void onLocationFailed(final int type) {
        samplePresenter.onLocationFailed(type);
    }

    /**
     * Shows the waiting dialog on return only while a fix is still pending and the location
     * manager is not already showing its own dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getLocationManager().isWaitingForLocation() && !getLocationManager().isAnyDialogShowing()) {
            displayProgress();
        }
    }

    /**
     * Dismissing here keeps the progress dialog from staying attached to a paused activity.
     * onResume shows it again if a fix is still pending.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissProgress();
    }

    /**
     * The dialog is created once and reused. The isShowing check stops a second show when both
     * onResume and the presenter request progress.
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

    @Override
    public String getText() {
        return "";
    }

    /**
     * Called by the presenter with the location text. It updates the No-path pojo, the global used
     * by Save, and userLocation.
     */
    @Override
    public void setText(final String text) {

        cattleSurveyPojo.setCattleSurveyLocation(text);
        GLOBAL_LOCATION_STR = text;
        Log.e("Location GPS", text);

        userLocation = text;
    }

    /**
     * Presenter progress updates are ignored when no dialog is visible.
     */
    @Override
    public void updateProgress(final String text) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }
    }

    /**
     * Safe to call repeatedly. It acts only while the dialog exists and is showing.
     */
    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Forwards location process changes to the presenter, which decides what progress text to
     * show.
     */
    @Override
    public void onProcessTypeChanged(final int processType) {
        samplePresenter.onProcessTypeChanged(processType);
    }

    /**
     * Releases the presenter after the base class tears down location tracking.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        samplePresenter.destroy();
    }


    /**
     * The toolbar home button closes the screen without setting a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Receives replies from both the POST and GET helpers and routes them by task type. Each
     * branch checks the HTTP code, then the wrapped status, parses its list and installs a new
     * adapter, which resets that spinner's selection.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet responsePojoGet, TaskType taskType) throws Exception {



        // Cattle types are parsed into CattleType items whose numeric ids become
        // GLOBAL_CATTLE_TYPE_ID strings.
        if (TaskType.GET_CATTLE_TYPE == taskType) {


            List<CattleType> cattleTypeList = new ArrayList<>();

            // The response code arrives as a string, so it is compared with "200" built from
            // HTTP_OK.
            if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {


                // The body is first unwrapped into a status, a message and an inner response
                // string, which the parser reads.
                SuccessResponse successResponse = JsonParseLandRecord.getSuccessResponse(responsePojoGet.getResponse());


                // An HTTP 200 reply whose status is not "OK" shows the server's message instead of
                // updating the spinner.
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {


                    System.out.println(successResponse.getResponse());

                    cattleTypeList = eParivarJSONPARSERRecord.parseCattleType(successResponse.getResponse());


                    // An empty list leaves the previous adapter in place, or none, and shows the
                    // server's message.
                    if (!cattleTypeList.isEmpty()) {
                        adapterCattleType = new GenericAdapterCattleType(CattleSurveyActivity.this, android.R.layout.simple_spinner_item, cattleTypeList);
                        choose_cattle.setAdapter(adapterCattleType);


                    } else {


                        CD.showDialog(CattleSurveyActivity.this, successResponse.getMessage());

                    }


                } else {

                    CD.showDialog(CattleSurveyActivity.this, successResponse.getMessage());

                }
            } else {

                // Any code other than 200 gives a fixed message with no server detail.
                CD.showDialog(CattleSurveyActivity.this, "Could Not fetch Data from Server.");

            }
        }


        // Same three-stage check as the type branch. A successful reply replaces the gender
        // adapter and resets the gender selection.
        if (TaskType.GET_GENDER_CATTLE == taskType) {


            List<CattleGender> cattleGenderList = new ArrayList<>();

            if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {


                SuccessResponse successResponse = JsonParseLandRecord.getSuccessResponse(responsePojoGet.getResponse());


                if (successResponse.getStatus().equalsIgnoreCase("OK")) {


                    System.out.println(successResponse.getResponse());

                    cattleGenderList = eParivarJSONPARSERRecord.parseCattleGenders(successResponse.getResponse());


                    if (!cattleGenderList.isEmpty()) {
                        adapterCattleGender = new GenericAdapterCattleGender(CattleSurveyActivity.this, android.R.layout.simple_spinner_item, cattleGenderList);
                        cattle_gender.setAdapter(adapterCattleGender);


                    } else {


                        CD.showDialog(CattleSurveyActivity.this, successResponse.getMessage());

                    }


                } else {

                    CD.showDialog(CattleSurveyActivity.this, successResponse.getMessage());

                }
            } else {

                CD.showDialog(CattleSurveyActivity.this, "Could Not fetch Data from Server.");

            }
        }



        // Same pattern for colours. The new adapter resets the selection, which also runs the
        // Other-panel toggle for the first colour.
        if (TaskType.GET_COLOR_CATTLE == taskType) {


            List<CattleColor> cattleColorList = new ArrayList<>();

            if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {


                SuccessResponse successResponse = JsonParseLandRecord.getSuccessResponse(responsePojoGet.getResponse());


                if (successResponse.getStatus().equalsIgnoreCase("OK")) {


                    System.out.println(successResponse.getResponse());

                    cattleColorList = eParivarJSONPARSERRecord.parseCattleColour(successResponse.getResponse());


                    if (!cattleColorList.isEmpty()) {
                        adapterCattleColour = new GenericAdapterCattleColour(CattleSurveyActivity.this, android.R.layout.simple_spinner_item, cattleColorList);
                        cattle_colour.setAdapter(adapterCattleColour);


                    } else {


                        CD.showDialog(CattleSurveyActivity.this, successResponse.getMessage());

                    }


                } else {

                    CD.showDialog(CattleSurveyActivity.this, successResponse.getMessage());

                }
            } else {

                CD.showDialog(CattleSurveyActivity.this, "Could Not fetch Data from Server.");

            }
        }






        // Same pattern for identification marks. A successful reply replaces the identification
        // adapter.
        if (TaskType.GET_IDENTIFICATION_CATTLE == taskType) {


            List<CattleIdentification> cattleIdentificationList = new ArrayList<>();

            if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {


                SuccessResponse successResponse = JsonParseLandRecord.getSuccessResponse(responsePojoGet.getResponse());


                if (successResponse.getStatus().equalsIgnoreCase("OK")) {


                    System.out.println(successResponse.getResponse());

                    cattleIdentificationList = eParivarJSONPARSERRecord.parseCattleIdentifications(successResponse.getResponse());


                    if (!cattleIdentificationList.isEmpty()) {
                        adapterCattleIdentification = new GenericAdapterCattleIdentification(CattleSurveyActivity.this, android.R.layout.simple_spinner_item, cattleIdentificationList);
                        cattle_identification.setAdapter(adapterCattleIdentification);


                    } else {


                        CD.showDialog(CattleSurveyActivity.this, successResponse.getMessage());

                    }


                } else {

                    CD.showDialog(CattleSurveyActivity.this, successResponse.getMessage());

                }
            } else {

                CD.showDialog(CattleSurveyActivity.this, "Could Not fetch Data from Server.");

            }
        }











    }



}
