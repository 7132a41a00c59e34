/*
 * Lets the user narrow land records down by district, tehsil, patwar circle and village through
 * chained searchable spinners, then fetches the owner list for the chosen village and opens it in
 * another screen. Every server call is an UploadObject run by Generic_Async_Get with a TaskType,
 * and onTaskCompleted dispatches on that TaskType to parse the reply and fill the matching
 * spinner, so each selection triggers the request that fills the next level. The GLOBAL_* fields
 * carry the selected codes between these steps, so the verify request depends on a village having
 * been selected after its parents. In parallel the activity tracks location through
 * LocationBaseActivity, forwarding location events to a SamplePresenter and acting as its view,
 * with setText keeping the latest location text.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord;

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

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.GenericAdapterDistrictLR;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.GenericAdapterPatwarLR;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.GenericAdapterTehsilLR;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.GenericAdapterVillageLR;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.LandOwnersAdapter;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.ViewRecordsNotAadhharList;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.DistrictPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.OwnerPojo;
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

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Acts as the GET listener that receives every response in onTaskCompleted and as the SampleView
 * for the presenter; each spinner level and the owner-list lookup are driven from here.
 */
public class LandOwnersWithoutAadhaarSeeding extends LocationBaseActivity implements SamplePresenter.SampleView, AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    /**
     * Created on first use in displayProgress and reused afterwards; null until a location wait is
     * first displayed.
     */
    private ProgressDialog progressDialog;
    private SamplePresenter samplePresenter;
    EditText owner_name;
    /**
     * District, tehsil, patwar and village form a chain: each one's selection listener starts the
     * request whose response fills the next spinner.
     */
    SearchableSpinner oweners_data_list, district, tehsil, patwar, village;
    /**
     * Shared helper for every error, offline and no-data message on this screen.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Each adapter is replaced whenever its list arrives, and the matching selection listener
     * reads the chosen item back from it by position.
     */
    GenericAdapterDistrictLR adapterDistrict = null;
    GenericAdapterTehsilLR adaptertehsil = null;
    GenericAdapterPatwarLR adapterpatwar = null;
    GenericAdapterVillageLR adaptervillage = null;
    LandOwnersAdapter landOwnersAdapter = null;
    Owners ownerToSave = null;
    String module_id;
    Button back, verify;
    /**
     * Latest location text handed to setText; stays null until a location has been reported.
     */
    public String userLocation = null;
    /**
     * Values captured from the spinner selections. District, tehsil and patwar LGD codes become
     * parent ids for the next master-data request, while GLOBAL_PATWAR_ID and the village revenue
     * codes feed the owner-list request and the intent extras. Each stays null until its spinner
     * reports a selection.
     */
    private String GLOBAL_DISTRICT_LGD_ID, GLOBAL_DISTRICT_LGD_NAME, GLOBAL_TEHSIL_LGD_ID, GLOBAL_TEHSIL_LGD_NAME,
            GLOBAL_PATWAR_LGD_ID, GLOBAL_PATWAR_LGD_NAME, GLOBAL_PATWAR_ID, GLOBAL_VILLAGE_LGD_ID, GLOBAL_VILLAGE_LGD_NAME,
            GLOBAL_VILLAGE_districtRevenueCode, GLOBAL_VILLAGE_tehsilRevenueCode, GLOBAL_VILLAGE_villageCode, GLOBAL_VILLAGE_hbtCode;

    /**
     * Binds the views, starts location tracking, registers the click and selection listeners and
     * starts the district request that begins the spinner chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landownerswithout_aadhaar);
        module_id = getIntent().getStringExtra("module_id");
        district = (SearchableSpinner) findViewById(R.id.district);
        district.setTitle("Please Select District");
        district.setPrompt("Please Select District");
        // District, tehsil and patwar are disabled, so their selections come only from
        // onTaskCompleted matching the ids stored in Preferences; village stays enabled and is the
        // one level the user picks by hand.
        district.setEnabled(false);
        tehsil = (SearchableSpinner) findViewById(R.id.tehsil);
        tehsil.setTitle("Please Select Tehsil");
        tehsil.setPrompt("Please Select Tehsil");
        tehsil.setEnabled(false);
        patwar = findViewById(R.id.patwar);
        patwar.setTitle("Please Select Patwar");
        patwar.setPrompt("Please Select Patwar");
        patwar.setEnabled(false);
        village = findViewById(R.id.village);
        village.setTitle("Please Select Village");
        village.setPrompt("Please Select Village");
        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);

        // The presenter receives this activity as its view; the location callbacks below are
        // forwarded to it, and it is destroyed in onDestroy.
        samplePresenter = new SamplePresenter(this);

        // Starts the location request of LocationBaseActivity, using the configuration returned by
        // getLocationConfiguration.
        getLocation();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Builds the owner-list request from the codes stored by the village and patwar listeners.
        // Every parameter goes through AESCrypto.encrypt before it is set, and the reply is
        // handled by the GET_LIST branch of onTaskCompleted.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (AppStatus.getInstance(LandOwnersWithoutAadhaarSeeding.this).isOnline()) {
                        UploadObject obj = new UploadObject();
                        obj.setUrl("https://api.landrecords.example/land-record-survey-web");
                        obj.setMethordName("/survey/non-surveyed-users?");
                        obj.setDistrictCode(AESCrypto.encrypt(GLOBAL_VILLAGE_districtRevenueCode));
                        obj.setTelsilCode(AESCrypto.encrypt(GLOBAL_VILLAGE_tehsilRevenueCode));
                        obj.setPatwarId(AESCrypto.encrypt(GLOBAL_PATWAR_ID));
                        obj.setVillageCode(AESCrypto.encrypt(GLOBAL_VILLAGE_villageCode));
                        // Asks for page 0 with size 100; this class never requests any later page.
                        obj.setPage(AESCrypto.encrypt("0"));
                        obj.setSize(AESCrypto.encrypt("100"));
                        obj.setTasktype(TaskType.GET_LIST);
                        obj.setAPI_NAME("LAND_RECORD");
                        new Generic_Async_Get(LandOwnersWithoutAadhaarSeeding.this, LandOwnersWithoutAadhaarSeeding.this, TaskType.GET_LIST)
                                .execute(obj);
                    } else {
                        CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                } catch (Exception e) {
                    CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "Something Bad happened . Please reinstall the application and try again.");
                }

            }
        });

        // First request of the chain: the revenue district master list, with no parent id. Its
        // reply fills the district spinner and may select a stored district, which in turn
        // triggers the tehsil request.
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject obj = new UploadObject();
            obj.setUrl("https://api.landrecords.example/land-record-survey-app");
            obj.setMethordName("/master-data?");
            obj.setStatus(EconstantsHPSEBL.STATUS_TRUE);
            obj.setMasterName("revenueDistrict");
            obj.setTasktype(TaskType.GET_DISTRICT_Revenue);
            obj.setAPI_NAME("LAND_RECORD");
            new Generic_Async_Get(LandOwnersWithoutAadhaarSeeding.this, LandOwnersWithoutAadhaarSeeding.this, TaskType.GET_DISTRICT_Revenue)
                    .execute(obj);

        } else {
            CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "Internet not Available. Please Connect to Internet and try again.");
        }

        // Fires for whichever item the spinner shows after its adapter is set or setSelection is
        // called. It stores the district LGD code and uses it as parentId for the tehsil request.
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int i, long l) {
                // Position i indexes adapterDistrict, so this relies on the adapter that was set
                // in the GET_DISTRICT_Revenue branch.
                DistrictPojo item = adapterDistrict.getItem(i);
                GLOBAL_DISTRICT_LGD_ID = item.getLgdCode();
                GLOBAL_DISTRICT_LGD_NAME = item.getNameE();
                System.out.println(GLOBAL_DISTRICT_LGD_ID + GLOBAL_DISTRICT_LGD_ID);

                try {
                    if (AppStatus.getInstance(LandOwnersWithoutAadhaarSeeding.this).isOnline()) {
                        UploadObject obj = new UploadObject();
                        obj.setUrl("https://api.landrecords.example/land-record-survey-app");
                        obj.setMethordName("/master-data?");
                        obj.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        obj.setMasterName("revenueTehsil");
                        obj.setTasktype(TaskType.GET_TEHSIL_Revenue);
                        obj.setAPI_NAME("LAND_RECORD");
                        obj.setParentId(GLOBAL_DISTRICT_LGD_ID);
                        new Generic_Async_Get(LandOwnersWithoutAadhaarSeeding.this, LandOwnersWithoutAadhaarSeeding.this, TaskType.GET_TEHSIL_Revenue)
                                .execute(obj);

                    } else {
                        CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                } catch (Exception e) {
                    CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "Something Bad happened . Please reinstall the application and try again.");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Stores the tehsil LGD code and requests the patwar circles with it as parentId; the same
        // code is kept for the village request later.
        tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int i, long l) {
                TehsilPojo item = adaptertehsil.getItem(i);
                GLOBAL_TEHSIL_LGD_ID = item.getLgdCode();
                GLOBAL_TEHSIL_LGD_NAME = item.getNameE();
                System.out.println(GLOBAL_TEHSIL_LGD_NAME + GLOBAL_TEHSIL_LGD_ID);

                try {
                    if (AppStatus.getInstance(LandOwnersWithoutAadhaarSeeding.this).isOnline()) {
                        UploadObject obj = new UploadObject();
                        obj.setUrl("https://api.landrecords.example/land-record-survey-app");
                        obj.setMethordName("/master-data?");
                        obj.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        obj.setMasterName("revenuePatwarCircle");
                        obj.setTasktype(TaskType.GET_PATWAR_CIRCLE_Revenue);
                        obj.setAPI_NAME("LAND_RECORD");
                        obj.setParentId(GLOBAL_TEHSIL_LGD_ID);
                        new Generic_Async_Get(LandOwnersWithoutAadhaarSeeding.this, LandOwnersWithoutAadhaarSeeding.this, TaskType.GET_PATWAR_CIRCLE_Revenue)
                                .execute(obj);

                    } else {
                        CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Keeps two ids for the patwar: the LGD code, which is the parent for the village request,
        // and getId, which the owner-list request and the intent extras use instead.
        patwar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int i, long l) {
                PatwarPojo item = adapterpatwar.getItem(i);
                GLOBAL_PATWAR_LGD_ID = item.getLgdCode();
                GLOBAL_PATWAR_ID = item.getId();
                GLOBAL_PATWAR_LGD_NAME = item.getNameE();
                System.out.println(GLOBAL_PATWAR_LGD_ID);
                System.out.println(GLOBAL_PATWAR_ID);
                try {
                    if (AppStatus.getInstance(LandOwnersWithoutAadhaarSeeding.this).isOnline()) {
                        UploadObject obj = new UploadObject();
                        obj.setUrl("https://api.landrecords.example/land-record-survey-app");
                        obj.setMethordName("/master-data?");
                        obj.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        obj.setMasterName("revenueVillage");
                        obj.setTasktype(TaskType.GET_VILLAGE_REVENUE);
                        obj.setAPI_NAME("LAND_RECORD");
                        // The village request needs three parents: this patwar's LGD code, the
                        // tehsil LGD code stored earlier, and the kanungo circle id held in
                        // Preferences.
                        obj.setParentId(GLOBAL_PATWAR_LGD_ID);
                        obj.setSecondaryParentId(GLOBAL_TEHSIL_LGD_ID);
                        obj.setTernaryParentId(Preferences.getInstance().ld_kanungoCircleID);
                        new Generic_Async_Get(LandOwnersWithoutAadhaarSeeding.this, LandOwnersWithoutAadhaarSeeding.this, TaskType.GET_VILLAGE_REVENUE)
                                .execute(obj);

                    } else {
                        CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "Something Bad happened . Please reinstall the application and try again.");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Last level, so no request is made here; it only records the village codes that the
        // verify button and the GET_LIST branch read.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int i, long l) {
                VillagePojo item = adaptervillage.getItem(i);
                GLOBAL_VILLAGE_LGD_ID = item.getLgdCode();
                GLOBAL_VILLAGE_LGD_NAME = item.getNameE();
                GLOBAL_VILLAGE_hbtCode = item.getHbtCode();
                GLOBAL_VILLAGE_districtRevenueCode = item.getDistrictRevenueCode();
                GLOBAL_VILLAGE_tehsilRevenueCode = item.getTehsilRevenueCode();
                GLOBAL_VILLAGE_villageCode = item.getVillageCode();

                System.out.println(GLOBAL_VILLAGE_LGD_NAME);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Routes each finished request by its TaskType. Every branch checks three levels in the same
     * order: the HTTP code, then the parsed envelope status, then whether the list is empty. A
     * failure at each level shows a different dialog: the raw response body, the envelope message,
     * or "No Data Found". A TaskType not listed here is ignored.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet data, TaskType taskType) throws Exception {

        if (TaskType.GET_DISTRICT_Revenue == taskType) {
            SuccessResponse successResponses = null;
            System.out.println(data.toString());
            // Integer.toString(HTTP_OK) is "200", so the response code, held as a string, must
            // equal "200"; ignoring case has no effect on digits.
            if (data.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                successResponses = JsonParseLandRecord.getSuccessResponse(data.getResponse());
                // A status other than "OK" in any letter case counts as failure, and the server's
                // own message is shown.
                if (successResponses.getStatus().equalsIgnoreCase("OK")) {
                    List<DistrictPojo> locationReports = JsonParseLandRecord.parseDisFarmer(successResponses.getResponse());
                    if (!locationReports.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(locationReports.size()));
                        Log.e("Reports Data", locationReports.toString());
                        // Setting the adapter makes the spinner report its first item, which fires
                        // the district listener and starts a tehsil request even before any stored
                        // id is matched.
                        adapterDistrict = new GenericAdapterDistrictLR(this, android.R.layout.simple_spinner_item, locationReports);
                        district.setAdapter(adapterDistrict);


                        // Selects the district whose LGD code equals the stored preference.
                        // Setting i to size ends the loop after the first match: if index 3
                        // matches, setSelection(3) runs and the loop stops. With no match, or no
                        // stored id, the spinner keeps its first item.
                        if (Preferences.getInstance().ld_districtID != null)
                            for (int i = 0; i < locationReports.size(); i++) {
                                DistrictPojo districtPojo = locationReports.get(i);
                                if (districtPojo.getLgdCode().equals(Preferences.getInstance().ld_districtID)) {
                                    district.setSelection(i);
                                    i = locationReports.size();
                                }
                            }

                    } else {
                        CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "No Data Found");
                    }

                } else {
                    CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, successResponses.getMessage());

                }
            } else {
                CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, data.getResponse());

            }
        } else if (TaskType.GET_TEHSIL_Revenue == taskType) {
            SuccessResponse successResponses = null;
            if (data.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                successResponses = JsonParseLandRecord.getSuccessResponse(data.getResponse());
                if (successResponses.getStatus().equalsIgnoreCase("OK")) {
                    List<TehsilPojo> locationReports = JsonParseLandRecord.parseTehsils(successResponses.getResponse());
                    if (!locationReports.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(locationReports.size()));
                        Log.e("Reports Data", locationReports.toString());
                        adaptertehsil = new GenericAdapterTehsilLR(this, android.R.layout.simple_spinner_item, locationReports);
                        tehsil.setAdapter(adaptertehsil);


                        // Same lookup for the tehsil, matched against the stored tehsil id;
                        // selecting it triggers the patwar request.
                        if (Preferences.getInstance().ld_tehsilID != null)
                            for (int i = 0; i < locationReports.size(); i++) {
                                TehsilPojo tehsilpojo = locationReports.get(i);
                                if (tehsilpojo.getLgdCode().equals(Preferences.getInstance().ld_tehsilID)) {
                                    tehsil.setSelection(i);
                                    i = locationReports.size();
                                }
                            }

                    } else {
                        CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "No Data Found");
                    }

                } else {
                    CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, successResponses.getMessage());
                }
            } else {
                CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, data.getResponse());
            }
        } else if (TaskType.GET_PATWAR_CIRCLE_Revenue == taskType) {
            SuccessResponse successResponses = null;
            if (data.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                successResponses = JsonParseLandRecord.getSuccessResponse(data.getResponse());
                if (successResponses.getStatus().equalsIgnoreCase("OK")) {
                    List<PatwarPojo> locationReports = JsonParseLandRecord.parsePatwar(successResponses.getResponse());
                    if (!locationReports.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(locationReports.size()));
                        Log.e("Reports Data", locationReports.toString());
                        adapterpatwar = new GenericAdapterPatwarLR(this, android.R.layout.simple_spinner_item, locationReports);
                        patwar.setAdapter(adapterpatwar);

                        // The loop runs only when ld_tehsilID is non-null, and each entry is
                        // compared with ld_patwarCircleID; a match selects that patwar and so
                        // triggers the village request.
                        if (Preferences.getInstance().ld_tehsilID != null)
                            for (int i = 0; i < locationReports.size(); i++) {
                                PatwarPojo patwarPojo = locationReports.get(i);
                                if (patwarPojo.getLgdCode().equals(Preferences.getInstance().ld_patwarCircleID)) {
                                    patwar.setSelection(i);
                                    i = locationReports.size();
                                }
                            }

                    } else {
                        CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "No Data Found");
                    }

                } else {
                    CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, successResponses.getMessage());
                }
            } else {
                CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, data.getResponse());
            }
        } else if (TaskType.GET_VILLAGE_REVENUE == taskType) {
            SuccessResponse successResponses = null;
            if (data.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                successResponses = JsonParseLandRecord.getSuccessResponse(data.getResponse());
                if (successResponses.getStatus().equalsIgnoreCase("OK")) {
                    List<VillagePojo> locationReports = JsonParseLandRecord.parseVillage(successResponses.getResponse());
                    if (!locationReports.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(locationReports.size()));
                        Log.e("Reports Data", locationReports.toString());
                        // Villages get no automatic selection; the user chooses one, and until
                        // then the first item supplied by the adapter is the one recorded.
                        adaptervillage = new GenericAdapterVillageLR(this, android.R.layout.simple_spinner_item, locationReports);
                        village.setAdapter(adaptervillage);
                    } else {
                        CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "No Data Found");
                    }

                } else {
                    CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, successResponses.getMessage());

                }
            } else {
                CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, data.getResponse());
            }
        } else if (TaskType.GET_LIST == taskType) {
            SuccessResponse successResponses = null;
            if (data.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                successResponses = JsonParseLandRecord.getSuccessResponse(data.getResponse());
                if (successResponses.getStatus().equalsIgnoreCase("OK")) {
                    List<OwnerPojo> locationReports = JsonParseLandRecord.parseOwnerList(successResponses.getResponse());
                    if (!locationReports.isEmpty()) {
                        Intent intent = new Intent(LandOwnersWithoutAadhaarSeeding.this, ViewRecordsNotAadhharList.class);
                        // The cast compiles for any List, but writing the extra needs the concrete
                        // list and its OwnerPojo entries to be Serializable.
                        intent.putExtra("owner_list", (Serializable) locationReports);
                        // These are the plain codes, the same values that were sent encrypted in
                        // the request.
                        intent.putExtra("districtCode", GLOBAL_VILLAGE_districtRevenueCode);
                        intent.putExtra("tehsilCode", GLOBAL_VILLAGE_tehsilRevenueCode);
                        intent.putExtra("patwarId", GLOBAL_PATWAR_ID);
                        intent.putExtra("villageCode", GLOBAL_VILLAGE_villageCode);

                        startActivity(intent);
                    } else {
                        CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, "No Data Found");
                    }

                } else {
                    CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, successResponses.getMessage());
                }
            } else {
                CD.showDialog(LandOwnersWithoutAadhaarSeeding.this, data.getResponse());

            }
        }

    }

    /**
     * Default library configuration, given the text for the permission rationale and the prompt to
     * turn GPS on.
     */
    @Override
    public LocationConfiguration getLocationConfiguration() {
        return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
    }

    /**
     * Forwarded unchanged; the presenter decides what to report back through the view methods
     * below.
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
     * Shows the progress dialog again only while a location is still awaited and no library dialog
     * is on screen, so it doesn't cover a permission or GPS prompt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getLocationManager().isWaitingForLocation() && !getLocationManager().isAnyDialogShowing()) {
            displayProgress();
        }
    }

    /**
     * Hides the dialog while the screen is paused; onResume shows it again if the wait is still
     * going on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissProgress();
    }

    /**
     * Builds the dialog once and then reuses it; the isShowing check means repeated calls show it
     * only once.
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
     * Always returns the empty string; the location text lives in userLocation instead.
     */
    @Override
    public String getText() {
        return "";
    }

    /**
     * Logs the location text and keeps it in userLocation, replacing any earlier value.
     */
    @Override
    public void setText(String text) {
        Log.e("Location GPS", text);
        userLocation = text;

    }

    /**
     * Does nothing unless the dialog exists and is currently showing, so updates that come before
     * displayProgress are dropped.
     */
    @Override
    public void updateProgress(String text) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }
    }

    /**
     * Safe to call when the dialog was never created, since it is skipped when progressDialog is
     * null or already hidden.
     */
    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Passed straight to the presenter, which owns the handling of process-type changes.
     */
    @Override
    public void onProcessTypeChanged(int i) {
        samplePresenter.onProcessTypeChanged(i);

    }

    /**
     * Releases the presenter after the base class has finished its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        samplePresenter.destroy();
    }
}
