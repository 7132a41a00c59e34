/*
 * Runs a land-record lookup screen that walks the user through a chain of district, tehsil, patwar
 * circle and village lists, each fetched over the network when the level above it is chosen. It
 * then searches owners by name in the chosen village, fetches land details for the chosen owner
 * and returns them to the caller as a LandRecordData result. Spinner listeners write the selected
 * codes into the GLOBAL_* fields, later requests read them, and every async result comes back
 * through onTaskCompleted, which branches on TaskType. The verify button succeeds only after a
 * land-details response has set ownerToSave. It also attaches the last location text received
 * through setText.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.GenericAdapterDistrictLR;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.GenericAdapterOwnersLR;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.GenericAdapterPatwarLR;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.GenericAdapterTehsilLR;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.GenericAdapterVillageLR;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.DistrictPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.LandOwnersPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.LandRecordData;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.Owners;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.PatwarPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.TehsilPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.VillagePojo;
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
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.SamplePresenter;
import com.doi.spinnersearchable.SearchableSpinner;
import com.kushkumardhawan.locationmanager.base.LocationBaseActivity;
import com.kushkumardhawan.locationmanager.configuration.Configurations;
import com.kushkumardhawan.locationmanager.configuration.LocationConfiguration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for both the GET tasks and the land-details POST task, so each request it
 * starts reports back to this same activity; location events come from the LocationBaseActivity
 * parent and are forwarded to the presenter.
 */
public class LandSearchNIC extends LocationBaseActivity implements SamplePresenter.SampleView, AsyncTaskListenerObjectGet,AsyncTaskListenerObject {
    Button back,verify,refresh,search_owner;
    /**
     * One dialog helper shows every message on this screen: network errors, server messages and
     * validation prompts.
     */
    CustomDialog CD= new CustomDialog();
    private SamplePresenter samplePresenter;
    /**
     * Read from the launching intent and put back unchanged into the result intent, so the caller
     * can tell which module the record belongs to; it is null if the extra was not sent.
     */
    String module_id;

    /**
     * Each adapter stays null until its list first arrives and is replaced with a new one on every
     * response; the selection listeners read items from these adapters by position, so a listener
     * can only run once its adapter has been set.
     */
    GenericAdapterDistrictLR adapterDistrict = null;
    GenericAdapterTehsilLR adaptertehsil = null;
    GenericAdapterPatwarLR  adapterpatwar = null;
    GenericAdapterVillageLR  adaptervillage = null;
    GenericAdapterOwnersLR adapterOwnersLR = null;
    /**
     * oweners_data_list holds the owner search results; its selected item is read again by verify
     * when building the result.
     */
    SearchableSpinner district,tehsil,patwar,village,oweners_data_list;

    EditText owner_name;
    LinearLayout owner_ll,oweners_data,land_details_details;
    TextView owner_name_plot,owner_code_plot,owner_khatauni_plot,owner_khasra_plot,family_code;

    /**
     * Selection state shared by the listeners. Each value stays null until its spinner first
     * reports a selection, and later requests (tehsil, circle, village, owner search, refresh,
     * land details) read whatever values are current at the time.
     */
    private String
            GLOBAL_DISTRICT_LGD_ID,
            GLOBAL_DISTRICT_LGD_NAME,
            GLOBAL_TEHSIL_LGD_ID,
            GLOBAL_TEHSIL_LGD_NAME,
            GLOBAL_PATWAR_ID,
            GLOBAL_PATWAR_LGD_ID,
            GLOBAL_PATWAR_LGD_NAME,
            GLOBAL_VILLAGE_LGD_ID,
            GLOBAL_VILLAGE_LGD_NAME,
            GLOBAL_VILLAGE_hbtCode,
            GLOBAL_VILLAGE_districtRevenueCode,
            GLOBAL_VILLAGE_tehsilRevenueCode,
            GLOBAL_VILLAGE_villageCode,
            GLOBAL_OWNER_CODE,
            GLOBAL_OWNER_NAME,
            GLOBAL_PATTI_CODE;

    /**
     * Set from the first entry of a successful land-details response and reset to null whenever a
     * village is selected, so verify cannot return an owner fetched for an earlier village.
     */
    Owners ownerToSave = null;

    /**
     * Starts as an empty instance, so the non-null check in the owner listener passes even before
     * a search. It is replaced only by a non-empty search result and supplies the district,
     * tehsil, village and patwar ids sent in the land-details request.
     */
    LandOwnersPojo Global_LAND_OWNERS_POJO  = new LandOwnersPojo();


    /**
     * Binds the views, starts the location lookup, installs all listeners and sends the first
     * district request; the rest of the cascade is driven by the selection listeners and
     * onTaskCompleted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_search_nic);

            // No null check here; a missing extra leaves module_id null, and it is returned as
            // null.
            module_id = getIntent().getStringExtra("module_id");

        district = (SearchableSpinner) findViewById(R.id.district);
        district.setTitle("Please Select District");
        district.setPrompt("Please Select District");
        // District, tehsil and patwar spinners are disabled, so the user cannot change them; their
        // values come from the setSelection calls in onTaskCompleted that match the stored
        // Preferences ids. The village spinner stays enabled for the user to pick.
        district.setEnabled(false);


        tehsil = (SearchableSpinner) findViewById(R.id.tehsil);
        tehsil.setTitle("Please Select Tehsil");
        tehsil.setPrompt("Please Select Tehsil");
        tehsil.setEnabled(false);


        patwar = (SearchableSpinner) findViewById(R.id.patwar);
        patwar.setTitle("Please Select Patwar");
        patwar.setPrompt("Please Select Patwar");
        patwar.setEnabled(false);

        village = (SearchableSpinner) findViewById(R.id.village);
        village.setTitle("Please Select Village");
        village.setPrompt("Please Select Village");

        owner_name = (EditText)findViewById(R.id.owner_name);

        owner_ll = (LinearLayout)findViewById(R.id.owner_ll);
        // The owner search section stays hidden until a village other than the placeholder entry
        // is selected.
        owner_ll.setVisibility(View.GONE);

        oweners_data = (LinearLayout)findViewById(R.id.oweners_data);
        // The owner results block and its spinner are shown again only when an owner search
        // returns status OK.
        oweners_data.setVisibility(View.GONE);

        oweners_data_list = (SearchableSpinner) findViewById(R.id.oweners_data_list);
        oweners_data_list.setVisibility(View.GONE);

        back = findViewById(R.id.back);

        land_details_details = findViewById(R.id.land_details_details);
        // The land detail panel becomes visible only after a land-details response with at least
        // one owner.
        land_details_details.setVisibility(View.GONE);

        search_owner = (Button) findViewById(R.id.search_owner);

        refresh = (Button) findViewById(R.id.refresh);

        owner_name_plot = findViewById(R.id.owner_name_plot);
        owner_code_plot = findViewById(R.id.owner_code_plot);
        owner_khatauni_plot = findViewById(R.id.owner_khatauni_plot);
        owner_khasra_plot = findViewById(R.id.owner_khasra_plot);
        family_code = findViewById(R.id.family_code);
        verify = findViewById(R.id.verify);

        // The presenter receives the location callbacks from this activity and reports back
        // through the SampleView methods below (setText, updateProgress, dismissProgress).
        samplePresenter = new SamplePresenter(this);

        // Starts the location request from the base activity; while it is pending, onResume shows
        // the progress dialog.
        getLocation();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each time the name field gains focus, the system keyboard picker is opened through
        // showHindiKeyboard.
        owner_name.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showHindiKeyboard(v);
            }
        });

        // Builds the result from three sources: ownerToSave (land-details response), the GLOBAL_*
        // selections and the owner spinner's current item. It returns the result only when both
        // checks below pass.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The owner code must be set and must not be the placeholder text "-- Select --",
                // which is compared here exactly as written, spaces included.
                if (GLOBAL_OWNER_CODE != null && !GLOBAL_OWNER_CODE.equalsIgnoreCase("-- Select --")){

                    // ownerToSave is non-null only after a land-details response for the current
                    // village, so choosing an owner without waiting for that response leads to the
                    // prompt below.
                    if (ownerToSave != null){

                        LandRecordData LDD = new LandRecordData();
                        LDD.setPatti(ownerToSave.getPatti());
                        LDD.setVillageLGDCode(GLOBAL_VILLAGE_LGD_ID);
                        LDD.setOwnerCode(GLOBAL_OWNER_CODE);

                        LDD.setFamilyNumber(ownerToSave.getFamilyNumber());

                        LDD.setKhataNumbers(ownerToSave.getKhataNumbers());
                        LDD.setJamabandiYear(ownerToSave.getJamabandiYear());
                        LDD.setOwnerNumber(ownerToSave.getOwnerNumber());
                        LDD.setOwnerName(GLOBAL_OWNER_NAME);

                        // Stores the selected Owners item's toString() output, so the text depends
                        // on how that model formats itself.
                        LDD.setOwnerCompleteFamilyTree(oweners_data_list.getSelectedItem().toString());

                        // The owner's integer ids are converted to strings because LandRecordData
                        // holds them as text.
                        LDD.setEhimbhoomiDistrictId(Integer.toString(ownerToSave.getEhimbhoomiDistrictId()));
                        LDD.setEhimbhoomiTehsilId(Integer.toString(ownerToSave.getEhimbhoomiTehsilId()));
                        LDD.setEhimbhoomiVillageId(Integer.toString(ownerToSave.getEhimbhoomiVillageId()));
                        LDD.setPatwarId(Integer.toString(ownerToSave.getPatwarId()));

                        // userLocation is expected as "latitude,longitude". For "31.10,77.17",
                        // split gives "31.10" and "77.17", stored as two string fields. Text
                        // without a comma makes locations[1] throw; the catch then shows a dialog,
                        // but the result is still returned without a location.
                        if (userLocation != null && !userLocation.isEmpty()){

                            try {
                                String[] locations =  userLocation.split(",");
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("latitude",locations[0]);
                                jsonObject.put("longitude",locations[1]);
                                LDD.setLocation(jsonObject.toString());
                            } catch (Exception e) {
                                CD.showDialog(LandSearchNIC.this, "Unable to get the Location.");
                            }
                        } else {

                            // With no location yet received, both coordinates are sent as the
                            // string "0.0" so the record still carries a location object.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("latitude","0.0");
                                jsonObject.put("longitude","0.0");
                                LDD.setLocation(jsonObject.toString());
                            } catch (Exception e) {
                                CD.showDialog(LandSearchNIC.this, "Unable to get the Location.");
                            }

                        }

                        System.out.println(LDD);

                        Intent returnIntent = new Intent();
                        // putExtra with a custom object compiles only if LandRecordData is
                        // Serializable or Parcelable; the caller reads it back under the key
                        // "landRecordData".
                        returnIntent.putExtra("landRecordData",LDD);
                        returnIntent.putExtra("module_id",module_id);
                        setResult(Activity.RESULT_OK,returnIntent);
                        // Closes this screen and returns RESULT_OK with the record to the activity
                        // that started it for a result.
                        finish();

                    }else {
                        CD.showDialog(LandSearchNIC.this,"Please add Land Owner Details before proceeding.");
                    }

                } else {
                    CD.showDialog(LandSearchNIC.this,"Please Select Owner Name");
                }

            }
        });

        // Starts the district, tehsil, circle, village chain. If the device is offline at
        // creation, only a dialog is shown and nothing on this screen resends the district
        // request.
        if (AppStatus.getInstance(this).isOnline()) {

            UploadObject object = new UploadObject();
            object.setUrl("https://land-records.example/land-record-survey-app");
            object.setMethordName("/master-data?");
            object.setStatus(EconstantsHPSEBL.STATUS_TRUE);
            // The master-data endpoint is shared by all four levels; masterName selects the level
            // and the parent id values narrow it.
            object.setMasterName("revenueDistrict");
            object.setTasktype(TaskType.GET_DISTRICT_Revenue);
            object.setAPI_NAME("LAND_RECORD");

            // The activity is passed as both the context and the listener, and the same TaskType
            // is passed again, so the response comes back to onTaskCompleted under
            // GET_DISTRICT_Revenue.
            Generic_Async_Get get = new Generic_Async_Get(LandSearchNIC.this, LandSearchNIC.this, TaskType.GET_DISTRICT_Revenue);
            get.execute(object);
        } else {
            CD.showDialog(LandSearchNIC.this, "Internet not Available. Please Connect to Internet and try again.");
        }

        // Asks the server to refresh the owner data for the selected village using the same codes
        // as the owner search; before any village is chosen these fields are still null and are
        // sent as they are.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AppStatus.getInstance(LandSearchNIC.this).isOnline()) {

                    UploadObject object = new UploadObject();
                    object.setUrl("https://land-records.example/land-record-survey-app");
                    object.setMethordName("/ebhumi/refreshVillageOwners?");
                    object.setTasktype(TaskType.NIC_REFRESH);
                    object.setAPI_NAME("LAND_RECORD");
                    object.setVillCodeLgd(GLOBAL_VILLAGE_LGD_ID);
                    System.out.println("GLOBAL_VILLAGE_LGD_ID \t"+GLOBAL_VILLAGE_LGD_ID);
                    object.setDistrictCodeSearchOwners(GLOBAL_VILLAGE_districtRevenueCode);
                    object.setTelsilCodeSearchOwners(GLOBAL_VILLAGE_tehsilRevenueCode);
                    object.setPatwarIdSearchOwners(GLOBAL_PATWAR_ID);
                    object.setVillageCodeSearchOwners(GLOBAL_VILLAGE_villageCode);


                    Generic_Async_Get get = new Generic_Async_Get(LandSearchNIC.this, LandSearchNIC.this, TaskType.NIC_REFRESH);
                    get.execute(object);
                } else {
                    CD.showDialog(LandSearchNIC.this, "Internet not Available. Please Connect to Internet and try again.");
                }

            }
        });

        search_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field blocks the search, but whitespace-only text passes this check and
                // is sent.
                if (!owner_name.getText().toString().isEmpty()){

                    System.out.println(owner_name.getText().toString());
                    System.out.println(GLOBAL_VILLAGE_LGD_ID);

                    try {
                        if (AppStatus.getInstance(LandSearchNIC.this).isOnline()) {

                            UploadObject object = new UploadObject();
                            object.setUrl("https://land-records.example/land-record-survey-app");
                            object.setMethordName("/ebhumi/getVillageOwners?");
                            object.setTasktype(TaskType.NIC_PROPERTY_OWNER_SEARCH);
                            object.setAPI_NAME("LAND_RECORD");
                            // The owner is looked up by the village LGD code plus the village's
                            // own revenue codes and the patwar id (not its LGD code), all taken
                            // from the current selections.
                            object.setVillCodeLgd(GLOBAL_VILLAGE_LGD_ID);
                            object.setOwnerName(owner_name.getText().toString());
                            object.setDistrictCodeSearchOwners(GLOBAL_VILLAGE_districtRevenueCode);
                            object.setTelsilCodeSearchOwners(GLOBAL_VILLAGE_tehsilRevenueCode);
                            object.setPatwarIdSearchOwners(GLOBAL_PATWAR_ID);
                            object.setVillageCodeSearchOwners(GLOBAL_VILLAGE_villageCode);

                            Generic_Async_Get get = new Generic_Async_Get(LandSearchNIC.this, LandSearchNIC.this, TaskType.NIC_PROPERTY_OWNER_SEARCH);
                            get.execute(object);
                        } else {
                            CD.showDialog(LandSearchNIC.this, "Internet not Available. Please Connect to Internet and try again.");
                        }

                    } catch (Exception e) {
                        // Any exception while building or starting the request ends in this
                        // generic dialog instead of crashing the listener.
                        CD.showDialog(LandSearchNIC.this, "Something Bad happened . Please reinstall the application and try again.");
                    }


                } else {
                    CD.showDialog(LandSearchNIC.this, "Please Enter the Land Owner Name");
                }

            }

        });

        // Stores the district and requests its tehsils. Android also calls this listener when an
        // adapter is set and when setSelection is called, so the chain continues without a touch
        // from the user.
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                DistrictPojo D = adapterDistrict.getItem(i);

                GLOBAL_DISTRICT_LGD_ID = D.getLgdCode();
                GLOBAL_DISTRICT_LGD_NAME = D.getNameE();

                System.out.println(GLOBAL_DISTRICT_LGD_ID+GLOBAL_DISTRICT_LGD_ID);

                try {
                    if (AppStatus.getInstance(LandSearchNIC.this).isOnline()) {

                        UploadObject object = new UploadObject();
                        object.setUrl("https://land-records.example/land-record-survey-app");
                        object.setMethordName("/master-data?");
                        object.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        object.setMasterName("revenueTehsil");
                        object.setTasktype(TaskType.GET_TEHSIL_Revenue);
                        object.setAPI_NAME("LAND_RECORD");

                        // The district LGD code is the parent id that limits the tehsil list to
                        // this district.
                        object.setParentId(GLOBAL_DISTRICT_LGD_ID);

                        Generic_Async_Get get = new Generic_Async_Get(LandSearchNIC.this, LandSearchNIC.this, TaskType.GET_TEHSIL_Revenue);
                        get.execute(object);
                    } else {
                        CD.showDialog(LandSearchNIC.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                } catch (Exception e) {
                    CD.showDialog(LandSearchNIC.this, "Something Bad happened . Please reinstall the application and try again.");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Stores the tehsil and requests patwar circles, with the tehsil LGD code as parent.
        tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                TehsilPojo D = adaptertehsil.getItem(i);

                GLOBAL_TEHSIL_LGD_ID = D.getLgdCode();
                GLOBAL_TEHSIL_LGD_NAME = D.getNameE();

                System.out.println(GLOBAL_TEHSIL_LGD_NAME+GLOBAL_TEHSIL_LGD_ID);

                try {
                    if (AppStatus.getInstance(LandSearchNIC.this).isOnline()) {

                        UploadObject object = new UploadObject();
                        object.setUrl("https://land-records.example/land-record-survey-app");
                        object.setMethordName("/master-data?");
                        object.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        object.setMasterName("revenuePatwarCircle");
                        object.setTasktype(TaskType.GET_PATWAR_CIRCLE_Revenue);
                        object.setAPI_NAME("LAND_RECORD");

                        object.setParentId(GLOBAL_TEHSIL_LGD_ID);

                        Generic_Async_Get get = new Generic_Async_Get(LandSearchNIC.this, LandSearchNIC.this, TaskType.GET_PATWAR_CIRCLE_Revenue);
                        get.execute(object);
                    } else {
                        CD.showDialog(LandSearchNIC.this, "Internet not Available. Please Connect to Internet and try again.");

                    }

                } catch (Exception e) {
                    CD.showDialog(LandSearchNIC.this, "Something Bad happened . Please reinstall the application and try again.");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Stores the circle and requests villages, using three parents: circle LGD code, tehsil
        // LGD code and the kanungo circle id held in Preferences.
        patwar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                PatwarPojo D = adapterpatwar.getItem(i);

                GLOBAL_PATWAR_LGD_ID = D.getLgdCode();
                // The circle's id is kept apart from its LGD code; the owner search and refresh
                // requests send this id, while the village request sends the LGD code.
                GLOBAL_PATWAR_ID = D.getId();
                GLOBAL_PATWAR_LGD_NAME = D.getNameE();

                System.out.println(GLOBAL_PATWAR_LGD_ID);
                System.out.println(GLOBAL_PATWAR_ID);

                try {
                    if (AppStatus.getInstance(LandSearchNIC.this).isOnline()) {

                        UploadObject object = new UploadObject();
                        object.setUrl("https://land-records.example/land-record-survey-app");
                        object.setMethordName("/master-data?");
                        object.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        object.setMasterName("revenueVillage");
                        object.setTasktype(TaskType.GET_VILLAGE_REVENUE);
                        object.setAPI_NAME("LAND_RECORD");

                        object.setParentId(GLOBAL_PATWAR_LGD_ID);
                        object.setSecondaryParentId(GLOBAL_TEHSIL_LGD_ID);
                        object.setTernaryParentId(Preferences.getInstance().ld_kanungoCircleID);

                        Generic_Async_Get get = new Generic_Async_Get(LandSearchNIC.this, LandSearchNIC.this, TaskType.GET_VILLAGE_REVENUE);
                        get.execute(object);
                    } else {
                        CD.showDialog(LandSearchNIC.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                } catch (Exception e) {
                    CD.showDialog(LandSearchNIC.this, "Something Bad happened . Please reinstall the application and try again.");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Stores the six village codes that the owner search, refresh and land-details requests
        // need, then clears any details shown for an earlier owner.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                VillagePojo D = adaptervillage.getItem(i);

                GLOBAL_VILLAGE_LGD_ID = D.getLgdCode();
                GLOBAL_VILLAGE_LGD_NAME = D.getNameE();
                GLOBAL_VILLAGE_hbtCode = D.getHbtCode();
                GLOBAL_VILLAGE_districtRevenueCode = D.getDistrictRevenueCode();
                GLOBAL_VILLAGE_tehsilRevenueCode = D.getTehsilRevenueCode();
                GLOBAL_VILLAGE_villageCode = D.getVillageCode();


                System.out.println(GLOBAL_VILLAGE_LGD_NAME);

                land_details_details.setVisibility(View.GONE);
                owner_name_plot.setText("");
                owner_code_plot.setText("");
                owner_khatauni_plot.setText("");
                owner_khasra_plot.setText("");
                oweners_data_list.setVisibility(View.GONE);
                // Clearing ownerToSave forces a new land-details response before verify can return
                // a record for this village.
                ownerToSave = null;

                // The placeholder row is "--Select--" without spaces, unlike the owner
                // placeholder; only a real village reveals the owner search section.
                if (!GLOBAL_VILLAGE_LGD_NAME.equalsIgnoreCase("--Select--")){
                    owner_ll.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each owner selection, including the automatic one made when the owner adapter is set,
        // either requests land details or clears the panel.
        oweners_data_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Owners D = adapterOwnersLR.getItem(i);

                GLOBAL_OWNER_NAME = D.getOwnerName();
                GLOBAL_OWNER_CODE = D.getOwnerCode();

                System.out.println(GLOBAL_OWNER_CODE);

                GLOBAL_PATTI_CODE = D.getPattiCode();

                System.out.println(GLOBAL_PATTI_CODE);

                // Selecting the owner placeholder clears the panel and sends no request; any other
                // owner goes on to the land-details call.
                if (!GLOBAL_OWNER_CODE.equalsIgnoreCase("-- Select --")){
                    // Both the village LGD code and the owner code must be non-empty before the
                    // request is sent; otherwise the panel is cleared and the user is asked to
                    // reselect.
                    if (!GLOBAL_VILLAGE_LGD_ID.isEmpty() && !GLOBAL_OWNER_CODE.isEmpty() && Global_LAND_OWNERS_POJO != null){

                        if (AppStatus.getInstance(LandSearchNIC.this).isOnline()) {

                            UploadObject object = new UploadObject();
                            object.setUrl("https://land-records.example/land-record-survey-app");
                            // Unlike the GET requests, this one is a POST with an encrypted body,
                            // and no API_NAME is set on it.
                            object.setMethordName("/ebhumi/getLandDetailsNew");
                            object.setTasktype(TaskType.NIC_LAND_DETAILS);

                            // The four ids below come from the owner search result held in
                            // Global_LAND_OWNERS_POJO, not from the selected owner; only
                            // villageLgdCode and ownerCode reflect the current selections.
                            JSONObject jsonObject = new JSONObject();
                            System.out.println(Global_LAND_OWNERS_POJO.toString());
                            try {

                                jsonObject.put("villageLgdCode", GLOBAL_VILLAGE_LGD_ID);
                                jsonObject.put("ownerCode", GLOBAL_OWNER_CODE);
                                jsonObject.put("ehimbhoomiDistrictId", Global_LAND_OWNERS_POJO.getEhimbhoomiDistrictId());
                                jsonObject.put("ehimbhoomiTehsilId", Global_LAND_OWNERS_POJO.getEhimbhoomiTehsilId());
                                jsonObject.put("ehimbhoomiVillageId",Global_LAND_OWNERS_POJO.getEhimbhoomiVillageId());
                                jsonObject.put("patwarId",Global_LAND_OWNERS_POJO.getPatwarId());

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("Error Creating Json",e.getLocalizedMessage().toString());
                            }

                            try {
                                System.out.println(jsonObject.toString());
                                // The JSON text is encrypted with AESCrypto and sent as the
                                // request parameter; any failure here is rethrown unchecked, not
                                // shown in a dialog.
                                object.setParam(AESCrypto.encrypt(jsonObject.toString()));

                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                            // Despite its name, this variable is a POST task; its result arrives
                            // in onTaskCompleted under NIC_LAND_DETAILS.
                            GenericAsyncPostObject get = new GenericAsyncPostObject(LandSearchNIC.this, LandSearchNIC.this, TaskType.NIC_LAND_DETAILS);
                            get.execute(object);
                        } else {
                            CD.showDialog(LandSearchNIC.this, "Internet not Available. Please Connect to Internet and try again.");
                        }

                    } else {
                        CD.showDialog(LandSearchNIC.this, "Please Select Proper Village Code and Owner Code");
                        land_details_details.setVisibility(View.GONE);
                        owner_name_plot.setText("");
                        owner_code_plot.setText("");
                        owner_khatauni_plot.setText("");
                        owner_khasra_plot.setText("");
                        family_code.setText("");
                    }
                } else {
                    land_details_details.setVisibility(View.GONE);
                    owner_name_plot.setText("");
                    owner_code_plot.setText("");
                    owner_khatauni_plot.setText("");
                    owner_khasra_plot.setText("");
                    family_code.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Opens the system input-method picker so the user can switch keyboards, then asks for the
     * soft keyboard with SHOW_IMPLICIT for the focused view.
     */
    private void showHindiKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker(); // Show keyboard options

        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT); // Show keyboard

    }

    /**
     * Handles every network result in one place. The four master-list branches share one pattern:
     * check the code is "200", parse the envelope, require status "OK", parse the list, set a new
     * adapter and, for the first three levels, preselect the entry stored in Preferences. Those
     * branches let exceptions escape, while the land-details and refresh branches catch all of
     * them.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

        if (TaskType.GET_DISTRICT_Revenue == taskType) {

            SuccessResponse aSuccessResponse = null;
            System.out.println(result.toString());
            // The code is compared as a string, so only "200" counts as success. Any other code,
            // such as "500", goes to the else branch, which still parses the body to show the
            // server's message.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());

                if (aSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<DistrictPojo> markers = JsonParseLandRecord.parseDisFarmer(aSuccessResponse.getResponse());

                    if (!markers.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(markers.size()));

                        Log.e("Reports Data", markers.toString());

                            // Setting the adapter resets the selection and leads Android to report
                            // the current position, which sends a tehsil request even before the
                            // preselect loop runs.
                            adapterDistrict = new GenericAdapterDistrictLR(LandSearchNIC.this, android.R.layout.simple_spinner_item, markers);
                            district.setAdapter(adapterDistrict);

                        // Picks the first district whose LGD code equals the stored ld_districtID.
                        // For codes [A, B, C] and a stored B, setSelection(1) fires the listener
                        // and requests B's tehsils. When nothing matches, the selection stays
                        // where the adapter put it.
                        if (Preferences.getInstance().ld_districtID != null){

                            for (int i = 0 ; i < markers.size(); i++){
                                DistrictPojo d = markers.get(i);

                                String VILLAGE = d.getLgdCode();

                                if (VILLAGE.equals(Preferences.getInstance().ld_districtID)){
                                    district.setSelection(i);
                                    break;
                                }

                            }

                        }


                    } else {
                        CD.showDialog(LandSearchNIC.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
                }


            } else {
                aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());
                CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
            }

        } else if (TaskType.GET_TEHSIL_Revenue == taskType) {

            SuccessResponse aSuccessResponse = null;

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());

                if (aSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<TehsilPojo> markers = JsonParseLandRecord.parseTehsils(aSuccessResponse.getResponse());

                    if (!markers.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(markers.size()));

                        Log.e("Reports Data", markers.toString());

                        adaptertehsil = new GenericAdapterTehsilLR(LandSearchNIC.this, android.R.layout.simple_spinner_item, markers);
                        tehsil.setAdapter(adaptertehsil);

                        // Same preselect as the districts, matching tehsil LGD codes against
                        // ld_tehsilID.
                        if (Preferences.getInstance().ld_tehsilID != null){

                            for (int i = 0 ; i < markers.size(); i++){
                                TehsilPojo d = markers.get(i);

                                String VILLAGE = d.getLgdCode();

                                if (VILLAGE.equals(Preferences.getInstance().ld_tehsilID)){
                                    tehsil.setSelection(i);
                                    break;
                                }

                            }

                        }

                    } else {
                        CD.showDialog(LandSearchNIC.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
                }


            } else {
                aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());
                CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
            }

        } else if (TaskType.GET_PATWAR_CIRCLE_Revenue == taskType) {

            SuccessResponse aSuccessResponse = null;

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());

                if (aSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<PatwarPojo> markers = JsonParseLandRecord.parsePatwar(aSuccessResponse.getResponse());

                    if (!markers.isEmpty()) {

                        Log.e("Markers Size", String.valueOf(markers.size()));

                        Log.e("Reports Data", markers.toString());

                        adapterpatwar = new GenericAdapterPatwarLR(LandSearchNIC.this, android.R.layout.simple_spinner_item, markers);
                        patwar.setAdapter(adapterpatwar);

                        // The loop runs when ld_tehsilID is set and selects the first circle whose
                        // LGD code equals ld_patwarCircleID; equals is called on the list code, so
                        // a null stored circle id matches nothing.
                        if (Preferences.getInstance().ld_tehsilID != null){

                            for (int i = 0 ; i < markers.size(); i++){
                                PatwarPojo d = markers.get(i);

                                String VILLAGE = d.getLgdCode();

                                if (VILLAGE.equals(Preferences.getInstance().ld_patwarCircleID)){
                                    patwar.setSelection(i);
                                    break;
                                }

                            }

                        }

                    } else {
                        CD.showDialog(LandSearchNIC.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
                }


            } else {
                aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());
                CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
            }

        } else if (TaskType.GET_VILLAGE_REVENUE == taskType) {

            SuccessResponse aSuccessResponse = null;

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());

                if (aSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<VillagePojo> markers = JsonParseLandRecord.parseVillage(aSuccessResponse.getResponse());

                    if (!markers.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(markers.size()));

                        Log.e("Reports Data", markers.toString());

                        // Villages have no stored preselect; the new adapter lists them for the
                        // user, and any owner details from an earlier village are cleared from the
                        // panel.
                        adaptervillage = new GenericAdapterVillageLR(LandSearchNIC.this, android.R.layout.simple_spinner_item, markers);
                        village.setAdapter(adaptervillage);

                        land_details_details.setVisibility(View.GONE);
                        owner_name_plot.setText("");
                        owner_code_plot.setText("");
                        owner_khatauni_plot.setText("");
                        owner_khasra_plot.setText("");

                    } else {
                        CD.showDialog(LandSearchNIC.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
                }


            } else {
                aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());
                CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
            }

        } else if (TaskType.NIC_PROPERTY_OWNER_SEARCH == taskType) {

            LandOwnersPojo LP = new LandOwnersPojo();

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                SuccessResponse aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());

                if (aSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

                    System.out.println(aSuccessResponse.getResponse());

                    // The owner list section is shown as soon as the status is OK, before checking
                    // whether any owners came back.
                    oweners_data.setVisibility(View.VISIBLE);
                    oweners_data_list.setVisibility(View.VISIBLE);

                    // The parsed result carries both the owner list and the ids used later in the
                    // land-details body. It is kept in Global_LAND_OWNERS_POJO only when the list
                    // is non-empty, so an empty search leaves the previous result in place.
                    LandOwnersPojo markers = JsonParseLandRecord.parseOwnersDataUpdated(aSuccessResponse.getResponse());

                    if (!markers.getOwners().isEmpty()) {

                        CD.showDialog(LandSearchNIC.this,"Records have been found . Please select the Land Owners from the list to view the details. ");

                        Log.e("Markers Size", String.valueOf(markers.getOwners().size()));

                        Log.e("Reports Data", markers.toString());

                        // Setting this adapter leads to a selection callback for its first item,
                        // which either clears the panel or starts a land-details request.
                        adapterOwnersLR = new GenericAdapterOwnersLR(LandSearchNIC.this, android.R.layout.simple_spinner_item, markers.getOwners());
                        oweners_data_list.setAdapter(adapterOwnersLR);

                        Global_LAND_OWNERS_POJO = markers;

                    } else {
                        land_details_details.setVisibility(View.GONE);
                        owner_name_plot.setText("");
                        owner_code_plot.setText("");
                        owner_khatauni_plot.setText("");
                        owner_khasra_plot.setText("");
                        family_code.setText("");
                        CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
                    }
                } else {
                    land_details_details.setVisibility(View.GONE);
                    owner_name_plot.setText("");
                    owner_code_plot.setText("");
                    owner_khatauni_plot.setText("");
                    owner_khasra_plot.setText("");
                    family_code.setText("");
                    CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
                }
            } else {
                // A non-200 owner search shows a fixed failure message without parsing the body.
                CD.showDialog(LandSearchNIC.this, "Could Not fetch Data from eHimbhoomi.");
            }

        } else if (TaskType.NIC_LAND_DETAILS == taskType) {

            // Any exception in this branch, including a body that fails to parse, is caught and
            // shown as "No Data Found".
            try {

                if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                        SuccessResponse aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());

                    if (aSuccessResponse.getStatus().equalsIgnoreCase("OK")) {

                        List<Owners> markers = JsonParseLandRecord.parseOwnersDataFinal(aSuccessResponse.getResponse());

                        if (!markers.isEmpty()) {
                            // Only the first owner in the response is kept; it fills the detail
                            // panel and becomes the record that verify returns.
                            ownerToSave = markers.get(0);
                            System.out.println(ownerToSave);
                            land_details_details.setVisibility(View.VISIBLE);
                            owner_name_plot.setText(GLOBAL_OWNER_NAME);
                            owner_code_plot.setText(ownerToSave.getOwnerNumber());
                            // The khata numbers are shown through their toString() output.
                            owner_khatauni_plot.setText(ownerToSave.getKhataNumbers().toString());
                            owner_khasra_plot.setText(ownerToSave.getJamabandiYear());
                            family_code.setText(ownerToSave.getFamilyNumber());
                        } else {
                            land_details_details.setVisibility(View.GONE);
                            owner_name_plot.setText("");
                            owner_code_plot.setText("");
                            owner_khatauni_plot.setText("");
                            owner_khasra_plot.setText("");
                            family_code.setText("");
                            CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
                        }
                    } else {
                        CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
                    }

                } else  {
                    SuccessResponse aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());
                    // On a non-200 code this branch shows the envelope's response field, not its
                    // message.
                    CD.showDialog(LandSearchNIC.this,aSuccessResponse.getResponse());
                }

            } catch (Exception e){
                CD.showDialog(LandSearchNIC.this,"No Data Found");
            }


        } else if (TaskType.NIC_REFRESH == taskType) {

            try {

                if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                    SuccessResponse aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());

                    if (aSuccessResponse.getStatus().equalsIgnoreCase("OK")) {
                            land_details_details.setVisibility(View.GONE);
                            owner_name_plot.setText("");
                            owner_code_plot.setText("");
                            owner_khatauni_plot.setText("");
                            owner_khasra_plot.setText("");
                            family_code.setText("");
                            CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
                    } else {
                        CD.showDialog(LandSearchNIC.this, aSuccessResponse.getMessage());
                    }

                } else  {
                    SuccessResponse aSuccessResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());
                    CD.showDialog(LandSearchNIC.this,aSuccessResponse.getResponse());
                }

            } catch (Exception e){
                CD.showDialog(LandSearchNIC.this,"No Data Found");
            }

        }

    }

    /**
     * Uses the library's default location setup, supplying the permission-rationale text and the
     * GPS prompt text.
     */
    @Override
    public LocationConfiguration getLocationConfiguration() {
        return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
    }

    /**
     * Location fixes and failures go to the presenter, which reports back through setText and the
     * progress methods.
     */
    @Override
    public void onLocationChanged(Location location) {
        samplePresenter.onLocationChanged(location);
    }

    @Override
    public void onLocationFailed(int type) {
        samplePresenter.onLocationFailed(type);
    }

    /**
     * Shows the progress dialog again on return to the screen while a location request is still
     * pending, unless the location library is already showing its own dialog; onPause dismisses it
     * again.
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
        dismissProgress();
    }

    /**
     * Created lazily on first use and reused afterwards; the window flag allows the device to lock
     * while the dialog keeps the screen on.
     */
    private ProgressDialog progressDialog;
    private void displayProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
            progressDialog.setMessage("Getting location...");
        }

        // The isShowing check keeps repeated onResume calls from stacking a second dialog.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    /**
     * Returns an empty string for the presenter's text request; this screen keeps no other text
     * for it.
     */
    @Override
    public String getText() {
        return "";
    }

    /**
     * Stays null until setText is called; verify reads it and sends "0.0" coordinates when it is
     * still null or empty.
     */
    public String userLocation = null;

    /**
     * Stores the presenter's latest location text as userLocation, which verify later splits at
     * the comma into latitude and longitude.
     */
    @Override
    public void setText(String text) {
        Log.e("Location GPS",text);
        userLocation = text;
    }

    /**
     * Message updates apply only while the dialog is showing; otherwise they are dropped.
     */
    @Override
    public void updateProgress(String text) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }
    }

    /**
     * Also called from onPause, so leaving the screen never leaves the dialog attached to a paused
     * activity.
     */
    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Forwards the location library's process-type changes to the presenter unchanged.
     */
    @Override
    public void onProcessTypeChanged(int processType) {
        samplePresenter.onProcessTypeChanged(processType);
    }

    /**
     * Releases the presenter after the base class has torn down its location handling.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        samplePresenter.destroy();
    }

}
