/*
 * Collects one family's survey details and hands them back to the calling screen as a FamilyPojo.
 * The caller passes a list of ration-card members (extra "rationcards"), which fills the
 * head-of-family spinner, and a module_id that is passed back unchanged. onCreate wires the
 * spinners and starts background requests for master lists; onTaskCompleted later installs each
 * list into its spinner. Each spinner's selection listener copies the chosen id and name into a
 * Global_ field, and the proceed button checks those fields in a fixed order before returning the
 * result. Location text arrives through the presenter callbacks into userLocation and is read only
 * when proceed is pressed.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Adapter.GenericAdapter;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterBonafide;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterDis;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterEcinomic;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterLocation;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterMunicipalities;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterReligion;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterSocial;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterWards;
import com.zalvitia.hp.ud_survey.Modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.Modal.SocialCategoryPojo;
import com.zalvitia.hp.ud_survey.Modal.SuccessResponse;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.FamilyPojo;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.UploadObject;
import com.zalvitia.hp.ud_survey.Modal.masters.BonafidePojo;
import com.zalvitia.hp.ud_survey.Modal.masters.EconomicStatusPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.LocationPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.ReligionPojo;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.SamplePresenter;
import com.doi.spinnersearchable.SearchableSpinner;
import com.kushkumardhawan.locationmanager.base.LocationBaseActivity;
import com.kushkumardhawan.locationmanager.configuration.Configurations;
import com.kushkumardhawan.locationmanager.configuration.LocationConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends LocationBaseActivity to get the getLocation() flow and its location callbacks.
 * Implements the async-result listener so onTaskCompleted receives network replies, and
 * SamplePresenter.SampleView so the presenter can push location text and progress updates back
 * into this screen.
 */
public class AddFamilyActivity extends LocationBaseActivity implements AsyncTaskListenerObjectGet,SamplePresenter.SampleView{
    /**
     * hof_ and himachali get their adapters in onCreate; economic_, religion_, social_ and
     * resident_status_ have none until the matching network reply arrives in onTaskCompleted.
     */
    SearchableSpinner hof_,economic_,religion_,social_,resident_status_,himachali;
    /**
     * Display-only labels filled from Preferences; the proceed handler reads the matching ids from
     * Preferences again rather than from these views.
     */
    TextView district_,mc_,ward_;
    EditText address_;
    Button back_,proceed;
    /**
     * Shared dialog helper used for every validation, network and location message on this screen.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Written by setText when the presenter reports a position; stays null until then, and proceed
     * falls back to "0.0" coordinates while it is null or empty.
     */
    public String userLocation=null;

    /**
     * Created lazily by displayProgress and reused afterwards; null means it has never been shown.
     */
    private ProgressDialog progressDialog;
    private SamplePresenter samplePresenter;



    /**
     * Holds the RationCardObject list passed in by the caller and backs the head-of-family
     * spinner.
     */
    GenericAdapter adapter_district=null;
    /**
     * These four adapters stay null until onTaskCompleted builds them; their spinners' listeners
     * call getItem on them.
     */
    GenericAdapterEcinomic adapter_economic=null;
    GenericAdapterReligion adapter_religion=null;
    GenericAdapterSocial adapter_social=null;
    GenericAdapterLocation adapter_location=null;
    GenericAdapterDis adapter_dis=null;
    GenericAdapterMunicipalities adapter_minicipalities=null;
    GenericAdapterWards adapter_wards=null;
    GenericAdapterBonafide adapter_bonafide=null;


    /**
     * Each Global_ id/name pair mirrors the current selection of one spinner, is written only by
     * that spinner's listener, and is null until a selection event arrives; proceed reads them
     * all.
     */
    private String Global_hof_id;
    private String Global_hof_name;
    private String Global_economiclevel_id;
    private String Global_economiclevel_name;
    private String Global_religion_id;
    private String Global_religion_name;
    private String Global_socialcategory_id;
    private String Global_socialcategory_name;
    private String Global_residentialstatus_id;
    private String Global_residentialstatus_name;
    private String Global_districtId;
    private String Global_districtName;
    private String Global_WardID;
    private String Global_WardName;
    private String Global_MunicipalityID;
    private String Global_MunicipalityName;
    private String Global_Ration_number;
    private  String Global_Member_id;
    private  String Global_Member_Name;
    private String Global_Himachali_id;
    private String Global_Himachali_Status;


    /**
     * Copied from the incoming intent and returned unchanged in the result intent, so the caller
     * can match the reply.
     */
    private String module_id=null;

    /**
     * Builds the form, seeds the two spinners whose data is local, registers the selection
     * listeners, starts location lookup and launches the master-data requests. The requests
     * complete later on onTaskCompleted, so listeners are registered first and are in place when
     * the adapters arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family);
        Intent intent = getIntent();
         // Unchecked cast: the caller must put a Serializable List of RationCardObject under
         // "rationcards", or the cast fails here.
         List<RationCardObject> objectList = (List<RationCardObject>) intent.getSerializableExtra("rationcards");
        module_id= intent.getStringExtra("module_id");
        //Initialisation of variables
        hof_ = findViewById(R.id.hof);
        // Title is shown on the search dialog of the searchable spinner and prompt on the plain
        // spinner popup, so both are set to the same text.
        hof_.setTitle("Please Select Head of Family");
        hof_.setPrompt("Please Select Head of Family");

        economic_ = findViewById(R.id.economic);
        economic_.setTitle("Please Select Economic Status");
        economic_.setPrompt("Please Select Economic Status");

        religion_ = findViewById(R.id.religion);
        religion_.setTitle("Please Select Religion");
        religion_.setPrompt("Please Select Religion");

        social_ = findViewById(R.id.social);
        social_.setTitle("Please Select Social Status");
        social_.setPrompt("Please Select Social Status");

        district_ = findViewById(R.id.district);
        // District, municipality and ward come from the saved Preferences, not from user choice on
        // this screen.
        district_.setText(Preferences.getInstance().district_name);

        resident_status_ = findViewById(R.id.resident_status);
        resident_status_.setTitle("Please Select Residential Status");
        resident_status_.setPrompt("Please Select Residential Status");

        mc_ = findViewById(R.id.mc);
        mc_.setText(Preferences.getInstance().ulb_municipal_name);

        ward_ = findViewById(R.id.ward);
        ward_.setText(Preferences.getInstance().ulb_ward_name);


        himachali = findViewById(R.id.himachali);
        himachali.setTitle("Please Select Bonafide Status");
        himachali.setPrompt("Please Select Bonafide Status");

        address_ = findViewById(R.id.address);

        back_ = findViewById(R.id.back);
        proceed = findViewById(R.id.verify);
        // The presenter must exist before getLocation(), because onLocationChanged and
        // onLocationFailed forward straight to samplePresenter.
        samplePresenter =new SamplePresenter(this);
        getLocation();

        // The bonafide choices are built locally: id "1" for "Yes" and id "2" for "No"; ids are
        // kept as strings and copied to FamilyPojo without conversion.
        List<BonafidePojo> bonafide = new ArrayList<>();
        BonafidePojo yesbonafide = new BonafidePojo();
        yesbonafide.setId(Integer.toString(1));
        yesbonafide.setBonafideStatus("Yes");

        BonafidePojo nobonafide = new BonafidePojo();
        nobonafide.setId(Integer.toString(2));
        nobonafide.setBonafideStatus("No");
        bonafide.add(yesbonafide);
        bonafide.add(nobonafide);

        adapter_district = new GenericAdapter(this, android.R.layout.simple_spinner_item, objectList);
        hof_.setAdapter(adapter_district);

        adapter_bonafide = new GenericAdapterBonafide(this, android.R.layout.simple_spinner_item, bonafide);
        himachali.setAdapter(adapter_bonafide);

        // Records the chosen bonafide id and text; proceed copies these as they are, with no check
        // that a choice was made.
        himachali.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BonafidePojo p = adapter_bonafide.getItem(position);
                Global_Himachali_id = p.getId();
                Global_Himachali_Status =p.getBonafideStatus();
                System.out.println(Global_Himachali_Status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the selected member's Aadhaar number as the head-of-family id; it stays a string,
        // so proceed never parses it.
        hof_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RationCardObject p = adapter_district.getItem(position);
                Global_hof_id = p.getAadhaarNumber();
                Global_hof_name = p.getMemberName();
                System.out.println(Global_hof_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Selection events need an adapter, so this runs only after onTaskCompleted has assigned
        // adapter_economic.
        economic_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EconomicStatusPojo p = adapter_economic.getItem(position);
                // The numeric id is kept as a string; proceed treats "0" as nothing chosen and
                // parses any other value back to int.
                Global_economiclevel_id = Integer.toString(p.getId());
                Global_economiclevel_name = p.getEconomicStatus();
                System.out.println(Global_economiclevel_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        religion_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the economic listener: id stored as a string, "0" later rejected
                // by proceed.
                ReligionPojo p = adapter_religion.getItem(position);
                Global_religion_id = Integer.toString(p.getId());
                Global_religion_name = p.getReligionName();
                System.out.println(Global_religion_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        social_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern; the social category id is parsed back to int in proceed.
                SocialCategoryPojo p = adapter_social.getItem(position);
                Global_socialcategory_id = Integer.toString(p.getId());
                Global_socialcategory_name = p.getSocialCategory();
                System.out.println(Global_socialcategory_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Residential status options come from the locations list; unlike the other ids, proceed
        // accepts any non-null value here, including "0".
        resident_status_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LocationPojo p = adapter_location.getItem(position);
                Global_residentialstatus_id = Integer.toString(p.getId());
                Global_residentialstatus_name = p.getLocationName();
                System.out.println(Global_residentialstatus_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //Fetch master data
        try {
            //Chcek Internet
            if (AppStatus.getInstance(this).isOnline()) {
                // Each request carries the base address, the endpoint name, its TaskType and an
                // empty parameter; the same TaskType is also passed to Generic_Async_Get so
                // onTaskCompleted can tell which reply it is handling.
                UploadObject uploaderObject = new UploadObject();
                uploaderObject.setUrl("http://himparivarservices.hp.gov.in/urban-dept-api");
                uploaderObject.setMethordName("/getEconomicCategories");
                uploaderObject.setTasktype(TaskType.Get_Economic_Categories);
                uploaderObject.setParam("");
                // Runs in the background; the five requests are independent, so replies may come
                // back in any order and each branch of onTaskCompleted touches only its own
                // spinner.
                new Generic_Async_Get(this, this, TaskType.Get_Economic_Categories).execute(uploaderObject);
            } else {
                // Offline: no request is sent, the spinner keeps no adapter, and proceed will then
                // stop at that field's check.
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            // Each request has its own try block, so a failure here still lets the following
            // requests be attempted.
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }


        //Fetch master data
        try {
            //Chcek Internet
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploaderObject = new UploadObject();
                uploaderObject.setUrl("http://himparivarservices.hp.gov.in/urban-dept-api");
                uploaderObject.setMethordName("/getReligions");
                uploaderObject.setTasktype(TaskType.GET_RELIGIONS);
                uploaderObject.setParam("");
                // Reply is handled by the GET_RELIGIONS branch of onTaskCompleted.
                new Generic_Async_Get(this, this, TaskType.GET_RELIGIONS).execute(uploaderObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }


        //Fetch master data
        try {
            //Chcek Internet
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploaderObject = new UploadObject();
                uploaderObject.setUrl("http://himparivarservices.hp.gov.in/urban-dept-api");
                uploaderObject.setMethordName("/getSocialCategories");
                uploaderObject.setTasktype(TaskType.GET_SOCAIL_CATEGORIES);
                uploaderObject.setParam("");
                // Reply is handled by the GET_SOCAIL_CATEGORIES branch of onTaskCompleted.
                new Generic_Async_Get(this, this, TaskType.GET_SOCAIL_CATEGORIES).execute(uploaderObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }


        //Fetch master data
        try {
            //Chcek Internet
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploaderObject = new UploadObject();
                uploaderObject.setUrl("http://himparivarservices.hp.gov.in/urban-dept-api");
                // Residential status options are served by the locations endpoint and parsed into
                // LocationPojo objects.
                uploaderObject.setMethordName("/getLocations");
                uploaderObject.setTasktype(TaskType.GET_Residential_Status);
                uploaderObject.setParam("");
                new Generic_Async_Get(this, this, TaskType.GET_Residential_Status).execute(uploaderObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }



        //Fetch master data
        try {
            //Chcek Internet
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploaderObject = new UploadObject();
                uploaderObject.setUrl("http://himparivarservices.hp.gov.in/urban-dept-api");
                uploaderObject.setMethordName("/getDistricts");
                uploaderObject.setTasktype(TaskType.GET_DIS);
                uploaderObject.setParam("");
                // Same request pattern with the GET_DIS task type.
                new Generic_Async_Get(this, this, TaskType.GET_DIS).execute(uploaderObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }





        // finish() without setResult, so the caller receives RESULT_CANCELED and no family.
        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Validates fields in order: head of family, economic level, religion, social category,
        // residential status, address. The first failure shows its message and returns nothing;
        // only when all pass is the result set and the screen closed.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ward, municipality and district are re-read from Preferences on every click; the
                // ids must hold decimal digits because they are passed to Integer.parseInt below.
                Global_WardID = Preferences.getInstance().ulb_id;
                Global_WardName = Preferences.getInstance().ulb_ward_name;
                Global_MunicipalityName = Preferences.getInstance().ulb_municipal_name;
                Global_MunicipalityID = Preferences.getInstance().ulb_municipal_id;
                Global_districtId = Preferences.getInstance().ulb_district_code;
                Global_districtName = Preferences.getInstance().district_name;

                // A fresh object per click, so values filled before a failed check are discarded
                // and the next click starts over.
                FamilyPojo familyPojo =new FamilyPojo();
                //Head of Family Id and Name Check

                if(Global_hof_id!=null &&  !Global_hof_id.isEmpty() && Global_hof_name!=null && !Global_hof_name.isEmpty()){
                    // Reached only when both the head-of-family id and name are non-null and
                    // non-empty.
                    familyPojo.setHeadOfFamilyId(Global_hof_id);
                    familyPojo.setHeadOfFamilyName(Global_hof_name);


                    //Economic Level Id and Name Check

                    if(Global_economiclevel_id!=null && !Global_economiclevel_id.equalsIgnoreCase("0") && (Global_economiclevel_id!=null || !Global_economiclevel_id.isEmpty() || Global_economiclevel_name!=null || !Global_economiclevel_name.isEmpty()) ){
                        // In effect this check accepts any non-null id other than "0"; the name is
                        // not separately required. For example id "3" passes and is stored as 3.
                        familyPojo.setEconomicLevelId(Integer.parseInt(Global_economiclevel_id));
                        familyPojo.setEconomicLevelName(Global_economiclevel_name);


                        // Same effective rule as the economic check: a non-null religion id other
                        // than "0".
                        if(Global_religion_id!=null && !Global_religion_id.equalsIgnoreCase("0") && (Global_religion_id!=null || !Global_religion_id.isEmpty() || Global_religion_name!=null || !Global_religion_name.isEmpty())){
                            familyPojo.setReligionId(Integer.parseInt(Global_religion_id));
                            familyPojo.setReligionName(Global_religion_name);

                            // Same effective rule: a non-null social category id other than "0".
                            if(Global_socialcategory_id!=null && !Global_socialcategory_id.equalsIgnoreCase("0") && (Global_socialcategory_id!=null || !Global_socialcategory_id.isEmpty() || Global_socialcategory_name!=null || !Global_socialcategory_name.isEmpty())){
                                familyPojo.setSocialCategoryId(Integer.parseInt(Global_socialcategory_id));
                                familyPojo.setSocialCategoryName(Global_socialcategory_name);

                                if(Global_residentialstatus_id!=null){
                                    // Only a null test guards this step; the id is parsed to int
                                    // and stored together with its name.
                                    familyPojo.setResidentailStatusId(Integer.parseInt(Global_residentialstatus_id));
                                    familyPojo.setResidentailStatusName(Global_residentialstatus_name);

                                    // Example: a stored district code of "12" becomes 12 here; a
                                    // non-numeric value would make parseInt throw.
                                    familyPojo.setDistrictId(Integer.parseInt(Global_districtId));
                                    familyPojo.setDistrictName(Global_districtName);

                                    familyPojo.setMunicipalityId(Integer.parseInt(Global_MunicipalityID));
                                    familyPojo.setMunicipalityName(Global_MunicipalityName);


                                    familyPojo.setWardId(Integer.parseInt(Global_WardID));
                                    familyPojo.setWardName(Global_WardName);


                                    // Emptiness is tested before trimming, so an address of only
                                    // spaces passes the test and is stored as an empty string.
                                    if(address_.getText()!=null && !address_.getText().toString().isEmpty()){
                                        familyPojo.setAddress(address_.getText().toString().trim());


                                        // Bonafide values are copied without a check and may still
                                        // be null if no selection event arrived.
                                        familyPojo.setBonafideId(Global_Himachali_id);
                                        familyPojo.setBonafideStatus(Global_Himachali_Status);

                                        // The logged-in user's id from Preferences marks who
                                        // entered the record.
                                        familyPojo.setDataEnteredBy(Preferences.getInstance().userId);
                                        familyPojo.setRationNumber(Global_Ration_number);

                                        // Expects "latitude,longitude". For example "12.5,76.25"
                                        // gives {"latitude":"12.5","longitude":"76.25"}, with both
                                        // values stored as strings.
                                        if(userLocation!=null && !userLocation.isEmpty()){
                                            try {
                                                // Text without a comma makes loc[1] throw; the catch
                                                // shows a dialog, the location stays unset and
                                                // execution continues to the result below.
                                                String loc [] = userLocation.split(",");
                                                JSONObject locationObj =new JSONObject();
                                                locationObj.put("latitude",loc[0]);
                                                locationObj.put("longitude",loc[1]);
                                                familyPojo.setLocation(locationObj.toString());
                                            }catch(Exception e){
                                                CD.showDialog(AddFamilyActivity.this, "Unable to get the Location.");
                                            }

                                        }else {
                                            // No fix has arrived yet, so "0.0" is stored for both
                                            // coordinates to keep the location field present.
                                            try {
                                                JSONObject locationObj =new JSONObject();
                                                locationObj.put("latitude","0.0");
                                                locationObj.put("longitude","0.0");
                                                familyPojo.setLocation(locationObj.toString());
                                            }catch(Exception e){
                                                CD.showDialog(AddFamilyActivity.this, "Unable to get the Location.");
                                            }
                                        }

                                        // Prints the JSON form of the record to standard output
                                        // before it is returned.
                                        System.out.println(familyPojo.jsonFamily());

                                        // The family travels under the key "family" and module_id
                                        // is echoed back; setResult must come before finish() for
                                        // the caller to receive RESULT_OK.
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("family",familyPojo);
                                        returnIntent.putExtra("module_id",module_id);
                                        setResult(RESULT_OK,returnIntent);
                                        finish();



                                    }else {
                                        CD.showDialog(AddFamilyActivity.this, "Please Enter Address of the Family");
                                    }



                                }else {
                                    CD.showDialog(AddFamilyActivity.this, "Please Select Residential Status of Family");
                                }



                            }else {
                                CD.showDialog(AddFamilyActivity.this, "Please Select Social Category  of Family");
                            }



                        }else {
                            CD.showDialog(AddFamilyActivity.this, "Please Select Religion  of Family");
                        }
                    }else {
                        CD.showDialog(AddFamilyActivity.this, "Please Select Economic Level of Family");
                    }

                }else {
                    // Shown when no head of family has been selected; nothing is returned.
                    CD.showDialog(AddFamilyActivity.this, "Please Select Head of Family");
                }

            }
        });

    }

    /**
     * Routes each reply by taskType. Every branch follows the same steps: the HTTP code must be
     * "200", the body's status must be "OK" ignoring case, and the parsed list must be non-empty
     * before a new adapter is attached. Any other outcome shows a dialog and leaves that spinner
     * without data.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet response1, TaskType taskType) throws JSONException {
        if (TaskType.Get_Economic_Categories ==taskType) {
            SuccessResponse response = null;
            System.out.println(response1.toString());
            // The response code is held as a string, so it is compared with the text "200".
            if (response1.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(response1.getResponse());
                // The status comes from the parsed wrapper, while the list below is parsed again
                // from the same raw body.
                if (response.getStatus().equalsIgnoreCase("OK")) {

                    List<EconomicStatusPojo> objectList = JsonParse.parseEconomic(response1.getResponse());
                    // An empty list goes to "No Data Found"; the spinner stays without an adapter,
                    // so proceed cannot pass that field.
                    if (objectList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(objectList.size()));
                        Log.e("Reports Data", objectList.toString());

                        // Setting the adapter lets the spinner report selections, which the
                        // listener from onCreate reads through adapter_economic.
                        adapter_economic = new GenericAdapterEcinomic(this, android.R.layout.simple_spinner_item, objectList);
                        economic_.setAdapter(adapter_economic);

                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    // The server reached the endpoint but reported a non-OK status; its message is
                    // shown as it is.
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                // For a non-200 code the raw response text is shown as the message.
                CD.showDialog(this, response1.getResponse());
            }
        }else if (TaskType.GET_RELIGIONS ==taskType) {
            SuccessResponse response = null;
            System.out.println(response1.toString());
            if (response1.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(response1.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {

                    List<ReligionPojo> objectList = JsonParse.parseReligion(response1.getResponse());
                    if (objectList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(objectList.size()));
                        Log.e("Reports Data", objectList.toString());

                        // Once attached, religion selections start reaching the listener set in
                        // onCreate.
                        adapter_religion = new GenericAdapterReligion(this, android.R.layout.simple_spinner_item, objectList);
                        religion_.setAdapter(adapter_religion);

                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, response1.getResponse());
            }
        }else if (TaskType.GET_SOCAIL_CATEGORIES ==taskType) {
            SuccessResponse response = null;
            System.out.println(response1.toString());
            if (response1.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(response1.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {

                    List<SocialCategoryPojo> objectList = JsonParse.parseSocailCategory(response1.getResponse());
                    if (objectList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(objectList.size()));
                        Log.e("Reports Data", objectList.toString());

                        // Social category options become selectable only after this reply.
                        adapter_social = new GenericAdapterSocial(this, android.R.layout.simple_spinner_item, objectList);
                        social_.setAdapter(adapter_social);

                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, response1.getResponse());
            }
        }else if (TaskType.GET_Residential_Status ==taskType) {
            SuccessResponse response = null;
            System.out.println(response1.toString());
            if (response1.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(response1.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {

                    List<LocationPojo> objectList = JsonParse.parseLocations(response1.getResponse());
                    if (objectList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(objectList.size()));
                        Log.e("Reports Data", objectList.toString());

                        // Residential status options become selectable only after this reply.
                        adapter_location = new GenericAdapterLocation(this, android.R.layout.simple_spinner_item, objectList);
                        resident_status_.setAdapter(adapter_location);

                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, response1.getResponse());
            }
        }
    }

    @Override
    public LocationConfiguration getLocationConfiguration() {
        // Supplies the location setup that getLocation() uses, with the two texts for the
        // permission request and for asking the user to turn on GPS.
        return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Forwarded to SamplePresenter, which was built with this activity as its view; the
        // position reaches userLocation through setText.
        samplePresenter.onLocationChanged(location);
    }

    @Override
    public void onLocationFailed(int type) {
        // Failure handling is left to the presenter, which receives the failure type as it is.
        samplePresenter.onLocationFailed(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows progress only while a location request is pending and no location-manager dialog
        // is open, so the spinner does not cover a permission or GPS prompt.
        if (getLocationManager().isWaitingForLocation()
                && !getLocationManager().isAnyDialogShowing()) {
            displayProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hidden whenever the screen pauses; onResume shows it again if the request is still
        // pending.
        dismissProgress();
    }

    private void displayProgress() {
        // The dialog is built once and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.getWindow().addFlags(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage("Getting location...");
        }

        // Guards against calling show() on a dialog that is already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public String getText() {
        // Always returns an empty string; this screen keeps its location text in userLocation
        // instead.
        return "";
    }

    @Override
    public void setText(String text) {
        Log.e("Location GPS",text);
        // Latest location text; proceed splits it on "," into latitude and longitude.
        userLocation =text;

    }

    @Override
    public void updateProgress(String text) {
        // Only updates a dialog that is currently visible, so a message sent before display or
        // after dismissal is dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }
    }

    @Override
    public void dismissProgress() {
        // Safe to call repeatedly or before the dialog exists; it does nothing then.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onProcessTypeChanged(int processType) {
        // Process-type changes are passed straight to the presenter.
        samplePresenter.onProcessTypeChanged(processType);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        samplePresenter.destroy();
    }
}
