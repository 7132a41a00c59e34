/*
 * Collects one family's household details for an urban survey and hands them back to the calling
 * activity as a FamilyPojo. onCreate fills the head-of-family spinner from the ration-card list
 * passed in the intent, builds a fixed Yes/No bonafide list, and fires network requests for master
 * lists. onTaskCompleted then fills the economic, religion, social and residential spinners from
 * the replies. Each spinner's listener copies the chosen item's id and name into Global_ fields.
 * The proceed click checks those fields, adds ward, municipality and district values from
 * Preferences and the GPS text held in userLocation, and finishes with RESULT_OK, while a progress
 * dialog tracks a pending location fix across resume and pause.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.app.Activity;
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

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.FamilyPojo;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterBonafide;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterDis;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterEcinomic;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterLocation;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterMunicipalities;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterReligion;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterSocial;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterWards;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SocialCategoryPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.BonafidePojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.EconomicStatusPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.LocationPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.ReligionPojo;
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
 * Extends the location base activity so that getLocation() and the location callbacks are
 * available. It receives Generic_Async_Get results through onTaskCompleted and acts as the
 * SampleView through which SamplePresenter passes location text and progress messages.
 */
public class AddFamilyActivity extends LocationBaseActivity implements AsyncTaskListenerObjectGet, SamplePresenter.SampleView {
    /**
     * hof_ and himachali get their adapters in onCreate, while the other four get theirs only
     * after their master list arrives from the network, so until then they stay empty and their
     * listeners cannot fire.
     */
    SearchableSpinner hof_, economic_, religion_, social_, resident_status_, himachali;
    EditText address_;
    /**
     * Read-only labels filled from Preferences; the proceed click reads the matching ids from
     * Preferences again rather than from these views.
     */
    TextView ward_, mc_, district_;
    Button back_, proceed;
    /**
     * One dialog helper shared by every validation, network and location message on this screen.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Latest location text passed to setText, in the "latitude,longitude" form that proceed
     * splits; it stays null until a fix arrives, and in that case proceed sends 0.0 for both
     * values.
     */
    public String userLocation = null;
    /**
     * Created on first use by displayProgress and reused on later resumes.
     */
    private ProgressDialog progressDialog;
    private SamplePresenter samplePresenter;
    /**
     * Despite its name, this holds the head-of-family ration card list; the hof_ listener reads
     * items back from it by position.
     */
    GenericAdapter adapter_district = null;
    /**
     * These four adapters are null until their onTaskCompleted branch builds them. Each listener
     * dereferences its adapter, which works only because a spinner has no items to select before
     * setAdapter is called.
     */
    GenericAdapterEcinomic adapter_economic = null;
    GenericAdapterReligion adapter_religion = null;
    GenericAdapterSocial adapter_social = null;
    GenericAdapterLocation adapter_location = null;
    GenericAdapterDis adapter_dis = null;
    GenericAdapterMunicipalities adapter_minicipalities = null;
    GenericAdapterWards adapter_wards = null;
    GenericAdapterBonafide adapter_bonafide = null;
    /**
     * Selection state written by the spinner listeners and read by the proceed click. Each id and
     * name pair is copied together from one selected item, so a null pair means nothing has been
     * selected yet.
     */
    private String Global_hof_id, Global_hof_name, Global_economiclevel_id, Global_economiclevel_name, Global_religion_name, Global_religion_id, Global_socialcategory_id, Global_socialcategory_name, Global_residentialstatus_id, Global_residentialstatus_name;
    private String Global_Member_Name, Global_Member_id, Global_Ration_number, Global_Himachali_id, Global_Himachali_Status;
    /**
     * Refilled from Preferences on each proceed click, then parsed to int for the FamilyPojo.
     */
    private String Global_WardID, Global_MunicipalityID, Global_districtId;
    private String Global_WardName, Global_MunicipalityName, Global_districtName;
    /**
     * Taken from the launching intent and returned unchanged in the result intent.
     */
    private String  module_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family);
        Intent mIntent = getIntent();
        // The caller must pass the head-of-family candidates as a serializable List of
        // RationCardObject under "rationcards". The cast is unchecked, so element types are not
        // verified here.
        List<RationCardObject> mList = (List<RationCardObject>) mIntent.getSerializableExtra("rationcards");
        module_id = mIntent.getStringExtra("module_id");
        hof_ = (SearchableSpinner) findViewById(R.id.hof);
        hof_.setTitle("Please Select Head of Family");
        hof_.setPrompt("Please Select Head of Family");
        economic_ = (SearchableSpinner) findViewById(R.id.economic);
        economic_.setTitle("Please Select Economic Status");
        economic_.setPrompt("Please Select Economic Status");
        religion_ = (SearchableSpinner) findViewById(R.id.religion);
        religion_.setTitle("Please Select Religion");
        religion_.setPrompt("Please Select Religion");
        social_ = (SearchableSpinner) findViewById(R.id.social);
        social_.setTitle("Please Select Social Status");
        social_.setPrompt("Please Select Social Status");
        district_ = (TextView) findViewById(R.id.district);
        // District, municipality and ward labels show names already stored in Preferences, so the
        // user cannot change them on this screen.
        district_.setText(Preferences.getInstance().district_name);
        resident_status_ = (SearchableSpinner) findViewById(R.id.resident_status);
        resident_status_.setTitle("Please Select Residential Status");
        resident_status_.setPrompt("Please Select Residential Status");
        mc_ = (TextView) findViewById(R.id.mc);
        mc_.setText(Preferences.getInstance().ulb_municipal_name);
        ward_ = (TextView) findViewById(R.id.ward);
        ward_.setText(Preferences.getInstance().ulb_ward_name);
        himachali = (SearchableSpinner) findViewById(R.id.himachali);
        himachali.setTitle("Please Select Bonafide Status");
        himachali.setPrompt("Please Select Bonafide Status");
        address_ = (EditText) findViewById(R.id.address);
        back_ = (Button) findViewById(R.id.back);
        proceed = (Button) findViewById(R.id.verify);
        // The presenter exists before getLocation() runs, so any location callback forwarded
        // through onLocationChanged has a target.
        samplePresenter = new SamplePresenter(this);
        // Starts location retrieval with the configuration from getLocationConfiguration. The fix
        // arrives later and asynchronously, so the user may press proceed before userLocation is
        // set.
        getLocation();

        // The bonafide choices are built locally instead of fetched: id "1" for Yes and id "2" for
        // No, added in that order, so position 0 is Yes.
        List<BonafidePojo> mTList = new ArrayList<BonafidePojo>();
        BonafidePojo mpjo = new BonafidePojo();
        mpjo.setId(Integer.toString(1));
        mpjo.setBonafideStatus("Yes");

        BonafidePojo mpjo1 = new BonafidePojo();
        mpjo1.setId(Integer.toString(2));
        mpjo1.setBonafideStatus("No");
        mTList.add(mpjo);
        mTList.add(mpjo1);
        // The head-of-family spinner is backed directly by the ration card list from the intent.
        adapter_district = new GenericAdapter(AddFamilyActivity.this, android.R.layout.simple_spinner_item, mList);
        hof_.setAdapter(adapter_district);

        adapter_bonafide = new GenericAdapterBonafide(AddFamilyActivity.this, android.R.layout.simple_spinner_item, mTList);
        himachali.setAdapter(adapter_bonafide);

        // Selecting a bonafide row stores its string id and label. proceed copies these to the
        // family without any check, so they remain null if no row was ever selected.
        himachali.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BonafidePojo obj = adapter_bonafide.getItem(position);
                Global_Himachali_id = obj.getId();
                Global_Himachali_Status = obj.getBonafideStatus();
                System.out.println(Global_Himachali_Status);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The head of family is identified by the member's Aadhaar number, which proceed stores as
        // the family's head id next to the member name.
        hof_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RationCardObject obj = adapter_district.getItem(position);
                Global_hof_id = obj.getAadhaarNumber();
                Global_hof_name = obj.getMemberName();
                System.out.println(Global_hof_name);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Economic ids arrive as int and are kept as strings; proceed parses them back and treats
        // "0" as no selection.
        economic_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EconomicStatusPojo obj = adapter_economic.getItem(position);
                Global_economiclevel_id = Integer.toString(obj.getId());
                Global_economiclevel_name = obj.getEconomicStatus();
                System.out.println(Global_economiclevel_name);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Same pattern for religion: the id is turned into a string here and parsed back to int in
        // proceed.
        religion_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ReligionPojo obj = adapter_religion.getItem(position);
                Global_religion_id = Integer.toString(obj.getId());
                Global_religion_name = obj.getReligionName();
                System.out.println(Global_religion_name);

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Social category follows the same id-to-string pattern, with "0" rejected later in
        // proceed.
        social_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SocialCategoryPojo obj = adapter_social.getItem(position);
                Global_socialcategory_id = Integer.toString(obj.getId());
                Global_socialcategory_name = obj.getSocialCategory();
                System.out.println(Global_socialcategory_name);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Residential status comes from the locations master list, and the item's location name is
        // used as the status name.
        resident_status_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LocationPojo obj = adapter_location.getItem(position);
                Global_residentialstatus_id = Integer.toString(obj.getId());
                Global_residentialstatus_name = obj.getLocationName();
                System.out.println(Global_residentialstatus_name);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Five master-list requests follow, each with its own online check and try block. A
        // failure in one shows a dialog and the next request is still attempted; when offline, the
        // same dialog appears once for each request.
        try {
            if (AppStatus.getInstance(AddFamilyActivity.this).isOnline()) {
                UploadObject beat_ = new UploadObject();
                // Every request uses the same base address plus a method path. The task type set
                // here and also passed to the constructor is what onTaskCompleted switches on.
                beat_.setUrl("https://services.example/urban-survey-api-v2");
                beat_.setMethordName("/getEconomicCategories");
                beat_.setTasktype(TaskType.Get_Economic_Categories);
                beat_.setParam("");
                // Each request runs asynchronously, so replies can arrive in any order and each
                // one fills only its own spinner.
                new Generic_Async_Get(this, this, TaskType.Get_Economic_Categories).execute(beat_);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(AddFamilyActivity.this).isOnline()) {
                UploadObject beat_ = new UploadObject();
                beat_.setUrl("https://services.example/urban-survey-api-v2");
                beat_.setMethordName("/getReligions");
                beat_.setTasktype(TaskType.GET_RELIGIONS);
                beat_.setParam("");
                new Generic_Async_Get(this, this, TaskType.GET_RELIGIONS).execute(beat_);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }

        try {
            if (AppStatus.getInstance(AddFamilyActivity.this).isOnline()) {
                UploadObject beat_ = new UploadObject();
                beat_.setUrl("https://services.example/urban-survey-api-v2");
                beat_.setMethordName("/getSocialCategories");
                beat_.setTasktype(TaskType.GET_SOCAIL_CATEGORIES);
                beat_.setParam("");
                new Generic_Async_Get(this, this, TaskType.GET_SOCAIL_CATEGORIES).execute(beat_);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        try {
            if (AppStatus.getInstance(AddFamilyActivity.this).isOnline()) {
                UploadObject beat_ = new UploadObject();
                beat_.setUrl("https://services.example/urban-survey-api-v2");
                beat_.setMethordName("/getLocations");
                beat_.setTasktype(TaskType.GET_Residential_Status);
                beat_.setParam("");
                new Generic_Async_Get(this, this, TaskType.GET_Residential_Status).execute(beat_);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject beat_ = new UploadObject();
                beat_.setUrl("https://services.example/urban-survey-api-v2");
                beat_.setMethordName("/getDistricts");
                beat_.setTasktype(TaskType.GET_DIS);
                beat_.setParam("");
                new Generic_Async_Get(this, this, TaskType.GET_DIS).execute(beat_);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        // Back closes the screen without calling setResult, so the caller receives Android's
        // default cancelled result.
        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Proceed builds the FamilyPojo field by field and stops at the first missing value with a
        // dialog, which leaves the screen open for correction.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The family's location fields come from the surveyor's saved ward, municipality
                // and district, read fresh from Preferences on every click.
                Global_WardID = Preferences.getInstance().ulb_id;
                Global_WardName = Preferences.getInstance().ulb_ward_name;
                Global_MunicipalityName = Preferences.getInstance().ulb_municipal_name;
                Global_MunicipalityID = Preferences.getInstance().ulb_municipal_id;
                Global_districtId = Preferences.getInstance().ulb_district_code;
                Global_districtName = Preferences.getInstance().district_name;
                FamilyPojo mpojo = new FamilyPojo();
                // Both the Aadhaar number and the member name must be non-empty, so a ration card
                // member with a blank Aadhaar number cannot become head.
                if (Global_hof_id != null && !Global_hof_id.isEmpty() && Global_hof_name != null && !Global_hof_name.isEmpty()) {
                    mpojo.setHeadOfFamilyId(Global_hof_id);
                    mpojo.setHeadOfFamilyName(Global_hof_name);
                } else {
                    CD.showDialog(AddFamilyActivity.this, "Please Select Head of Family");
                    return;
                }
                // "0" is rejected along with null and empty, so an item whose id is 0 counts as no
                // choice; for example, id 3 is stored as "3" and parsed back to 3.
                if (Global_economiclevel_id == null || Global_economiclevel_id.isEmpty() || Global_economiclevel_id.equalsIgnoreCase("0") || Global_economiclevel_name == null || Global_economiclevel_name.isEmpty()) {
                    CD.showDialog(AddFamilyActivity.this, "Please Select Economic Level of Family");
                    return;
                } else {
                    mpojo.setEconomicLevelId(Integer.parseInt(Global_economiclevel_id));
                    mpojo.setEconomicLevelName(Global_economiclevel_name);
                }
                if (Global_religion_id == null || Global_religion_id.isEmpty() || Global_religion_id.equalsIgnoreCase("0") || Global_religion_name == null || Global_religion_name.isEmpty()) {
                    CD.showDialog(AddFamilyActivity.this, "Please Select Religion  of Family");
                    return;
                } else {
                    mpojo.setReligionId(Integer.parseInt(Global_religion_id));
                    mpojo.setReligionName(Global_religion_name);
                }
                if (Global_socialcategory_id == null || Global_socialcategory_id.isEmpty() || Global_socialcategory_id.equalsIgnoreCase("0") || Global_socialcategory_name == null || Global_socialcategory_name.isEmpty()) {
                    CD.showDialog(AddFamilyActivity.this, "Please Select Social Category  of Family");
                    return;
                } else {
                    mpojo.setSocialCategoryId(Integer.parseInt(Global_socialcategory_id));
                    mpojo.setSocialCategoryName(Global_socialcategory_name);
                }
                // Unlike the three checks above, this one does not test the id for "0"; only a
                // null id or a missing name stops the flow here.
                if (Global_residentialstatus_id == null || Global_residentialstatus_name == null || Global_residentialstatus_name.isEmpty()) {
                    CD.showDialog(AddFamilyActivity.this, "Please Select Residential Status of Family");
                    return;
                } else {
                    mpojo.setResidentailStatusId(Integer.parseInt(Global_residentialstatus_id));
                    mpojo.setResidentailStatusName(Global_residentialstatus_name);
                }

                // Integer.parseInt throws NumberFormatException if any of these Preferences
                // strings is null or not numeric, and nothing in this handler catches it.
                mpojo.setDistrictId(Integer.parseInt(Global_districtId));
                mpojo.setDistrictName(Global_districtName);
                mpojo.setMunicipalityId(Integer.parseInt(Global_MunicipalityID));
                mpojo.setMunicipalityName(Global_MunicipalityName);
                mpojo.setWardId(Integer.parseInt(Global_WardID));
                mpojo.setWardName(Global_WardName);


                // Only an empty string is rejected. Whitespace-only text passes this check and is
                // trimmed to an empty address on the next line.
                if (address_.getText() == null || address_.getText().toString().isEmpty()) {
                    CD.showDialog(AddFamilyActivity.this, "Please Enter Address of the Family");
                    return;
                } else {
                    mpojo.setAddress(address_.getText().toString().trim());
                }

                // Bonafide values and the entering user's id are copied as they are, with no
                // check.
                mpojo.setBonafideId(Global_Himachali_id);
                mpojo.setBonafideStatus(Global_Himachali_Status);
                mpojo.setDataEnteredBy(Preferences.getInstance().userId);
                mpojo.setRationNumber(Global_Ration_number);

                // With a fix, text such as "31.1,77.2" splits into "31.1" and "77.2", which are
                // stored as string values in a JSON object. If the text has no comma, str[1]
                // throws and the catch shows a dialog, but the code carries on and returns the
                // family without a location.
                if (userLocation != null && !userLocation.isEmpty()) {
                    try {
                        // userLocation holds "latitude,longitude"
                        String str[] = userLocation.split(",");
                        JSONObject mLocationObject = new JSONObject();
                        mLocationObject.put("latitude", str[0]);
                        mLocationObject.put("longitude", str[1]);
                        mpojo.setLocation(mLocationObject.toString());
                    } catch (Exception e) {
                        CD.showDialog(AddFamilyActivity.this, "Unable to get the Location.");

                    }
                } else {
                    // Without a fix, latitude and longitude are both sent as "0.0", so the
                    // location field is still filled.
                    try {
                        JSONObject mLocationObject = new JSONObject();
                        mLocationObject.put("latitude", "0.0");
                        mLocationObject.put("longitude", "0.0");
                        mpojo.setLocation(mLocationObject.toString());
                    } catch (Exception e) {
                        CD.showDialog(AddFamilyActivity.this, "Unable to get the Location.");

                    }
                }

                System.out.println(mpojo.jsonFamily());
                Intent returnIntent = new Intent();
                // The caller reads the family back under "family" and the module id under
                // "module_id" when it handles the activity result; RESULT_OK marks a completed
                // entry.
                returnIntent.putExtra("family", mpojo);
                returnIntent.putExtra("module_id", module_id);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });

    }

    /**
     * Routes each reply by the task type its request was started with. A branch accepts the reply
     * only when the response code text is "200" and the parsed status equals "OK" ignoring case;
     * it then parses the list, builds the adapter and attaches it. An empty list shows "No Data
     * Found", a non-OK status shows the server's message, any other code shows a fetch-failure
     * dialog, and in each of those cases the spinner keeps no adapter.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet response, TaskType taskType) throws JSONException {
        if (TaskType.Get_Economic_Categories == taskType) {
            SuccessResponse mTS = null;
            System.out.println(response.toString());
            // The code is compared as text: Integer.toString(200) gives "200", so a code such as
            // "201" takes the failure branch.
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                // The same response body is parsed twice, first for the status envelope and then
                // for the list.
                mTS = JsonParse.getSuccessResponse(response.getResponse());
                if (mTS.getStatus().equalsIgnoreCase("OK")) {
                    List<EconomicStatusPojo> marker_list = JsonParse.parseEconomic(response.getResponse());
                    if (marker_list.size() > 0) {
                        Log.e("Markers Size", String.valueOf(marker_list.size()));
                        Log.e("Reports Data", marker_list.toString());
                        // The field is assigned before setAdapter, so the economic listener, which
                        // reads adapter_economic, has its adapter when items become selectable.
                        adapter_economic = new GenericAdapterEcinomic(AddFamilyActivity.this, android.R.layout.simple_spinner_item, marker_list);
                        economic_.setAdapter(adapter_economic);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }

                } else {
                    CD.showDialog(this, mTS.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to fetch Economic Categories. Please try again.");
            }

        } else if (TaskType.GET_RELIGIONS == taskType) {
            SuccessResponse mTS = null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                mTS = JsonParse.getSuccessResponse(response.getResponse());
                if (mTS.getStatus().equalsIgnoreCase("OK")) {
                    List<ReligionPojo> marker_list = JsonParse.parseReligion(response.getResponse());
                    if (marker_list.size() > 0) {
                        Log.e("Markers Size", String.valueOf(marker_list.size()));
                        Log.e("Reports Data", marker_list.toString());
                        adapter_religion = new GenericAdapterReligion(AddFamilyActivity.this, android.R.layout.simple_spinner_item, marker_list);
                        religion_.setAdapter(adapter_religion);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }

                } else {
                    CD.showDialog(this, mTS.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to fetch Religions. Please try again.");
            }
        } else if (TaskType.GET_SOCAIL_CATEGORIES == taskType) {
            SuccessResponse mTS = null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                mTS = JsonParse.getSuccessResponse(response.getResponse());
                if (mTS.getStatus().equalsIgnoreCase("OK")) {
                    List<SocialCategoryPojo> marker_list = JsonParse.parseSocailCategory(response.getResponse());
                    if (marker_list.size() > 0) {
                        Log.e("Markers Size", String.valueOf(marker_list.size()));
                        Log.e("Reports Data", marker_list.toString());
                        adapter_social = new GenericAdapterSocial(AddFamilyActivity.this, android.R.layout.simple_spinner_item, marker_list);
                        social_.setAdapter(adapter_social);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }

                } else {
                    CD.showDialog(this, mTS.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to fetch Social Categories. Please try again.");
            }

        } else if (TaskType.GET_Residential_Status == taskType) {
            SuccessResponse mTS = null;
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                mTS = JsonParse.getSuccessResponse(response.getResponse());
                if (mTS.getStatus().equalsIgnoreCase("OK")) {
                    List<LocationPojo> marker_list = JsonParse.parseLocations(response.getResponse());
                    if (marker_list.size() > 0) {
                        Log.e("Markers Size", String.valueOf(marker_list.size()));
                        Log.e("Reports Data", marker_list.toString());
                        adapter_location = new GenericAdapterLocation(AddFamilyActivity.this, android.R.layout.simple_spinner_item, marker_list);
                        resident_status_.setAdapter(adapter_location);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, mTS.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to fetch Residential Status. Please try again.");
            }
        }

    }


    /**
     * Supplies the location library's default configuration, with the two texts shown when
     * permission is needed and when GPS is turned off.
     */
    @Override
    public LocationConfiguration getLocationConfiguration() {
        return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
    }

    /**
     * Forwards each fix to the presenter; this activity itself only stores what later reaches
     * setText.
     */
    @Override
    public void onLocationChanged(Location location) {
        samplePresenter.onLocationChanged(location);
    }

    /**
     * Failures are forwarded as well. Nothing here changes userLocation, so proceed falls back to
     * 0.0 for both values if no fix ever arrived.
     */
    @Override
    public void onLocationFailed(int type) {
        samplePresenter.onLocationFailed(type);
    }

    /**
     * Shows the progress dialog again after a pause, but only while a fix is still pending and the
     * location library is not showing a dialog of its own, so the two do not stack.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getLocationManager().isWaitingForLocation()
                && !getLocationManager().isAnyDialogShowing()) {
            displayProgress();
        }
    }

    /**
     * Dismissed on pause so the dialog is not left over a window going to the background; onResume
     * shows it again if a fix is still pending.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissProgress();
    }

    /**
     * The dialog is built once and reused, and the isShowing check stops repeated calls from
     * showing it twice.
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
     * Stores the latest location text; a later fix replaces an earlier one, and proceed uses
     * whatever is here at the moment of the click.
     */
    @Override
    public void setText(String location) {
        Log.e("Location GPS", location);
        userLocation = location;

    }

    /**
     * Updates only a dialog that is already showing, so messages sent while it is hidden or not
     * yet created are dropped.
     */
    @Override
    public void updateProgress(String text) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }
    }

    /**
     * The null check covers the case where displayProgress never ran, for example when a fix
     * arrived before any resume needed the dialog.
     */
    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Process type changes from the location library are passed straight to the presenter.
     */
    @Override
    public void onProcessTypeChanged(int processType) {
        samplePresenter.onProcessTypeChanged(processType);
    }

    /**
     * Releases the presenter when the activity is destroyed, after the base class has done its own
     * teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        samplePresenter.destroy();
    }

}
