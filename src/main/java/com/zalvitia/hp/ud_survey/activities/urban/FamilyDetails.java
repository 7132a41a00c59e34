/*
 * Shows a form that gathers a surveyed family's head, economic level, religion, social category,
 * residential status, bonafide flag and address, then hands them back to the calling activity as a
 * FamilyPojo. The head-of-family choices come from ration card records passed in the launching
 * intent, and the bonafide list is built locally. Four other pick lists are filled when
 * Generic_Async_Get calls back onTaskCompleted. Each spinner listener copies the chosen item's id
 * and name into Global_ fields, which the proceed handler checks in a fixed order before building
 * the result. District, municipality and ward come from Preferences rather than from input, and
 * the position reported through SamplePresenter into userLocation is stored as a
 * latitude/longitude JSON string.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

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

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.FamilyPojo;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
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
 * Extends the location library's base activity, so getLocation and getLocationManager are
 * available and fixes arrive in onLocationChanged or onLocationFailed. It is also the listener for
 * the async GET requests and the view that SamplePresenter reports back to.
 */
public class FamilyDetails extends LocationBaseActivity implements AsyncTaskListenerObjectGet, SamplePresenter.SampleView {

    /**
     * One dialog helper shows every validation, connectivity and server message on this screen.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * hof_ is filled from the intent's ration cards and himachali from a fixed Yes/No list. The
     * other four get their adapters only when the matching server response arrives.
     */
    SearchableSpinner hof_, economic_, religion_, social_, resident_status_, himachali;
    EditText address_;
    /**
     * Read-only labels showing the stored district, municipality and ward names; the user cannot
     * change them here.
     */
    TextView  mc_, district_, ward_;
    Button back_, proceed;
    /**
     * Last text pushed by the presenter through setText. The proceed handler splits it on a comma
     * into latitude and longitude. When it is null or empty, both coordinates are written as
     * "0.0".
     */
    public String userLocation = null;
    /**
     * Holds the ration card list behind hof_, despite its name. The hof_ listener reads items back
     * from it by position.
     */
    GenericAdapter adapter_district = null;
    /**
     * Stays null until onTaskCompleted receives the economic categories. The economic_ listener
     * reads from this field, so it must be the same adapter that is set on the spinner.
     */
    GenericAdapterEcinomic adapter_economic = null;
    GenericAdapterReligion adapter_religion = null;
    GenericAdapterSocial adapter_social = null;
    GenericAdapterLocation adapter_location = null;
    GenericAdapterDis adapter_dis = null;
    GenericAdapterMunicipalities adapter_minicipalities = null;
    GenericAdapterWards adapter_wards = null;
    GenericAdapterBonafide adapter_bonafide= null;
    /**
     * Written either by the spinner listeners or, for the ward, municipality and district values,
     * by the proceed handler from Preferences. Numeric ids are held as strings and parsed back to
     * int only when the FamilyPojo is built.
     */
    private String Global_hof_id,Global_Ration_number, Global_hof_name, Global_economiclevel_id, Global_economiclevel_name, Global_religion_id, Global_religion_name, Global_socialcategory_id, Global_socialcategory_name, Global_residentialstatus_id, Global_residentialstatus_name, Global_WardID, Global_WardName, Global_Himachali_id, Global_Himachali_Status, Global_MunicipalityName, Global_MunicipalityID, Global_districtId, Global_districtName, Global_Member_id, Global_Member_Name;
    /**
     * Location
     */
    private ProgressDialog progressDialog;
    /**
     * Receives the location callbacks and reports back through the SampleView methods below. It is
     * released in onDestroy.
     */
    private SamplePresenter samplePresenter;
    /**
     * Read from the launching intent and passed back unchanged in the result intent, so the caller
     * can tell which module the family belongs to.
     */
    private String  module_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_details);

        Intent intent = getIntent();
        // The cast is unchecked. The extra must really hold RationCardObject items, or a
        // ClassCastException surfaces later, when the hof_ listener reads an item back.
        List<RationCardObject> rationCardObjects = (List<RationCardObject>) intent.getSerializableExtra("rationcards");
        module_id = intent.getStringExtra("module_id");

        // Each searchable spinner gets the same text as its title and its prompt.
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
        // The same Preferences singleton supplies the values that proceed later copies into the
        // FamilyPojo, so the labels match what is returned.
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

        // Created before getLocation, because onLocationChanged and onLocationFailed forward
        // straight to it once the request is under way.
        samplePresenter = new SamplePresenter(this);
        getLocation();
        // Bonafide choices are built locally rather than fetched: id "1" is "Yes" and id "2" is
        // "No". The insertion order fixes them at spinner positions 0 and 1.
        List<BonafidePojo> bonafidePojos = new ArrayList<>();
        BonafidePojo bonafidePojo = new BonafidePojo();
        bonafidePojo.setId(Integer.toString(1));
        bonafidePojo.setBonafideStatus("Yes");
        BonafidePojo bonafidePojo1 = new BonafidePojo();
        bonafidePojo1.setId(Integer.toString(2));
        bonafidePojo1.setBonafideStatus("No");
        bonafidePojos.add(bonafidePojo);
        bonafidePojos.add(bonafidePojo1);

        adapter_bonafide = new GenericAdapterBonafide(this, android.R.layout.simple_spinner_item, bonafidePojos);
        himachali.setAdapter(adapter_bonafide);

        adapter_district = new GenericAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
        hof_.setAdapter(adapter_district);
        // Stores the chosen bonafide id and status. For example, position 1 gives id "2" and
        // status "No".
        himachali.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BonafidePojo interestObject = adapter_bonafide.getItem(position);
                Global_Himachali_id = interestObject.getId();
                Global_Himachali_Status = interestObject.getBonafideStatus();
                System.out.println(Global_Himachali_Status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The head of family's id is the card's Aadhaar number, and the card's ration number is
        // kept for the result. Android spinners normally report the first item once an adapter is
        // attached, so the first ration card becomes the default head without a tap.
        hof_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RationCardObject interestObject = adapter_district.getItem(position);
                Global_hof_id = interestObject.getAadhaarNumber();
                Global_hof_name = interestObject.getMemberName();
                Global_Ration_number = interestObject.getRationCardNumber();
                System.out.println(Global_hof_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // This listener can only fire after onTaskCompleted attaches adapter_economic, because the
        // spinner has no items before then.
        economic_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EconomicStatusPojo interestObject = adapter_economic.getItem(position);
                // The int id is kept as text so that proceed can treat "0" as no choice. A server
                // item with id 0 therefore counts as unselected.
                Global_economiclevel_id = Integer.toString(interestObject.getId());
                Global_economiclevel_name = interestObject.getEconomicStatus();
                System.out.println(Global_economiclevel_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        religion_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ReligionPojo interestObject = adapter_religion.getItem(position);
                Global_religion_id = Integer.toString(interestObject.getId());
                Global_religion_name = interestObject.getReligionName();
                System.out.println(Global_religion_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        social_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same pattern applies here: adapter_social is set in onTaskCompleted before
                // the spinner has any item to select.
                SocialCategoryPojo interestObject = adapter_social.getItem(position);
                Global_socialcategory_id = Integer.toString(interestObject.getId());
                Global_socialcategory_name = interestObject.getSocialCategory();
                System.out.println(Global_socialcategory_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        resident_status_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Residential status items are LocationPojo objects from the /getLocations
                // response, so the name comes from getLocationName.
                LocationPojo interestObject = adapter_location.getItem(position);
                Global_residentialstatus_id = Integer.toString(interestObject.getId());
                Global_residentialstatus_name = interestObject.getLocationName();
                System.out.println(Global_residentialstatus_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Five independent GET requests start here, each in its own try block, so one failure does
        // not stop the rest. They share a base URL and differ only in method name and TaskType,
        // and the TaskType routes each response in onTaskCompleted.
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject checkObject = new UploadObject();
                checkObject.setUrl("https://api.example/urban-survey-api-v2");
                checkObject.setMethordName("/getEconomicCategories");
                checkObject.setTasktype(TaskType.Get_Economic_Categories);
                // No parameter is sent with this master-list request.
                checkObject.setParam("");
                // The TaskType is given both on the request object and to the task constructor.
                // onTaskCompleted receives it back and uses it to tell the responses apart.
                new Generic_Async_Get(FamilyDetails.this, (AsyncTaskListenerObjectGet) FamilyDetails.this, TaskType.Get_Economic_Categories).execute(checkObject);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject checkObject = new UploadObject();
                checkObject.setUrl("https://api.example/urban-survey-api-v2");
                checkObject.setMethordName("/getReligions");
                checkObject.setTasktype(TaskType.GET_RELIGIONS);
                checkObject.setParam("");
                new Generic_Async_Get(FamilyDetails.this, (AsyncTaskListenerObjectGet) FamilyDetails.this, TaskType.GET_RELIGIONS).execute(checkObject);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject checkObject = new UploadObject();
                checkObject.setUrl("https://api.example/urban-survey-api-v2");
                checkObject.setMethordName("/getSocialCategories");
                checkObject.setTasktype(TaskType.GET_SOCAIL_CATEGORIES);
                checkObject.setParam("");
                new Generic_Async_Get(FamilyDetails.this, (AsyncTaskListenerObjectGet) FamilyDetails.this, TaskType.GET_SOCAIL_CATEGORIES).execute(checkObject);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject checkObject = new UploadObject();
                checkObject.setUrl("https://api.example/urban-survey-api-v2");
                checkObject.setMethordName("/getLocations");
                checkObject.setTasktype(TaskType.GET_Residential_Status);
                checkObject.setParam("");
                new Generic_Async_Get(FamilyDetails.this, (AsyncTaskListenerObjectGet) FamilyDetails.this, TaskType.GET_Residential_Status).execute(checkObject);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        /**
         * Get Districts
         */
        try {
            // This district request is started like the four above, tagged GET_DIS.
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject checkObject = new UploadObject();
                checkObject.setUrl("https://api.example/urban-survey-api-v2");
                checkObject.setMethordName("/getDistricts");
                checkObject.setTasktype(TaskType.GET_DIS);
                checkObject.setParam("");
                new Generic_Async_Get(FamilyDetails.this, (AsyncTaskListenerObjectGet) FamilyDetails.this, TaskType.GET_DIS).execute(checkObject);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }

        // Finishing without setResult leaves the result at RESULT_CANCELED, so the caller receives
        // no family.
        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Checks the fields in a fixed order: head of family, economic level, religion, social
        // category, residential status, then address. The first failing check shows its message
        // and stops. Nothing is returned until every check passes.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Location values are re-read from Preferences at click time, and the ward id
                // comes from ulb_id.
                Global_WardID = Preferences.getInstance().ulb_id;
                Global_WardName = Preferences.getInstance().ulb_ward_name;
                Global_MunicipalityName = Preferences.getInstance().ulb_municipal_name;
                Global_MunicipalityID = Preferences.getInstance().ulb_municipal_id;
                Global_districtId = Preferences.getInstance().ulb_district_code;
                Global_districtName = Preferences.getInstance().district_name;
                FamilyPojo familyPojo = new FamilyPojo();
                // Both the name and the Aadhaar-based id must be non-empty. A ration card with
                // either one missing blocks the form.
                if (Global_hof_name == null || Global_hof_name.isEmpty() || Global_hof_id == null || Global_hof_id.isEmpty()) {
                    CD.showDialog(FamilyDetails.this, "Please Select Head of Family");
                } else {
                    familyPojo.setHeadOfFamilyId(Global_hof_id);
                    familyPojo.setHeadOfFamilyName(Global_hof_name);
                    // An id of "0" is rejected as well as null or empty, so a server item with id
                    // 0 cannot be submitted.
                    if (Global_economiclevel_id == null || Global_economiclevel_id.isEmpty() || Global_economiclevel_id.equalsIgnoreCase("0") || Global_economiclevel_name == null || Global_economiclevel_name.isEmpty()) {
                        CD.showDialog(FamilyDetails.this, "Please Select Economic Level of Family");
                    } else {
                        // parseInt undoes the Integer.toString in the economic_ listener, which is
                        // the only place this field is set, so it always gets a numeric string.
                        familyPojo.setEconomicLevelId(Integer.parseInt(Global_economiclevel_id));
                        familyPojo.setEconomicLevelName(Global_economiclevel_name);
                          if (Global_religion_id == null || Global_religion_id.isEmpty() || Global_religion_id.equalsIgnoreCase("0") || Global_religion_name == null || Global_religion_name.isEmpty()) {
                            CD.showDialog(FamilyDetails.this, "Please Select Religion  of Family");
                        } else {
                            familyPojo.setReligionId(Integer.parseInt(Global_religion_id));
                            familyPojo.setReligionName(Global_religion_name);
                            if (Global_socialcategory_id == null || Global_socialcategory_id.isEmpty() || Global_socialcategory_id.equalsIgnoreCase("0") || Global_socialcategory_name == null || Global_socialcategory_name.isEmpty()) {
                                CD.showDialog(FamilyDetails.this, "Please Select Social Category  of Family");
                            } else {
                                familyPojo.setSocialCategoryId(Integer.parseInt(Global_socialcategory_id));
                                familyPojo.setSocialCategoryName(Global_socialcategory_name);
                                // Unlike the three checks before it, this one does not reject an
                                // id of "0".
                                if (Global_residentialstatus_id == null || Global_residentialstatus_id.isEmpty() || Global_residentialstatus_name == null || Global_residentialstatus_name.isEmpty()) {
                                    CD.showDialog(FamilyDetails.this, "Please Select Residential Status of Family");
                                } else {
                                    familyPojo.setResidentailStatusId(Integer.parseInt(Global_residentialstatus_id));
                                    familyPojo.setResidentailStatusName(Global_residentialstatus_name);
                                   // The district, municipality and ward ids from Preferences must
                                   // be numeric strings. parseInt throws NumberFormatException
                                   // otherwise, and nothing here catches it, before the address is
                                   // even checked.
                                   familyPojo.setDistrictId(Integer.parseInt(Global_districtId));
                                   familyPojo.setDistrictName(Global_districtName);
                                      familyPojo.setMunicipalityId(Integer.parseInt(Global_MunicipalityID));
                                      familyPojo.setMunicipalityName(Global_MunicipalityName);
                                        familyPojo.setWardId(Integer.parseInt(Global_WardID));
                                        familyPojo.setWardName(Global_WardName);
                                            // The emptiness test runs on the untrimmed text, but
                                            // the stored address is trimmed. Input of three spaces
                                            // passes the check and is stored as an empty string.
                                            if (address_.getText() == null || address_.getText().toString().isEmpty()) {
                                                CD.showDialog(FamilyDetails.this, "Please Enter Address of the Family");
                                            } else {
                                                familyPojo.setAddress(address_.getText().toString().trim());
                                                // The entering user's id comes from Preferences, and
                                                // the ration number is the one taken from the
                                                // selected head of family.
                                                familyPojo.setDataEnteredBy(Preferences.getInstance().userId);
                                                familyPojo.setRationNumber(Global_Ration_number);
                                                // The location text is split on its first comma.
                                                // "31.1,77.1" becomes latitude "31.1" and longitude
                                                // "77.1", both stored as strings. Text without a
                                                // comma throws on separated[1]; the catch shows a
                                                // dialog, the location is left unset, and the family
                                                // is still returned below.
                                                if (userLocation != null && !userLocation.isEmpty()) {
                                                    try {
                                                        String separated[] = userLocation.split(",");
                                                        JSONObject jsonObject = new JSONObject();
                                                        jsonObject.put("latitude", separated[0]);
                                                        jsonObject.put("longitude", separated[1]);
                                                        familyPojo.setLocation(jsonObject.toString());
                                                    } catch (Exception e) {
                                                        CD.showDialog(FamilyDetails.this, "Unable to get the Location.");
                                                    }

                                                } else {
                                                    // With no fix received yet, both coordinates are
                                                    // sent as the string "0.0", so the location field is
                                                    // never absent on this path.
                                                    try {
                                                        JSONObject jsonObject = new JSONObject();
                                                        jsonObject.put("latitude", "0.0");
                                                        jsonObject.put("longitude", "0.0");
                                                        familyPojo.setLocation(jsonObject.toString());
                                                    } catch (Exception e) {
                                                        CD.showDialog(FamilyDetails.this, "Unable to get the Location.");
                                                    }

                                                }
                                                System.out.println(familyPojo.jsonFamily());

                                                // putExtra accepts FamilyPojo only because it is
                                                // Serializable or Parcelable. The caller must read
                                                // the "family" extra back the same way.
                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtra("family", familyPojo);
                                                returnIntent.putExtra("module_id",module_id);
                                                // RESULT_OK is set before finish, so the caller's
                                                // onActivityResult receives this intent.
                                                setResult(RESULT_OK, returnIntent);
                                                finish();
                                            }
                                }
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Each handled TaskType follows the same shape. An HTTP code of "200" leads to the envelope
     * status being parsed. A status of "OK" leads to the list being parsed. A non-empty list gets
     * a new adapter on its spinner. The three failure dialogs are generic text for a non-200 code,
     * the server's own message for a non-OK status, and "No Data Found" for an empty list.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.Get_Economic_Categories == taskType) {
            SuccessResponse jsonDetail = null;
            System.out.println(result.toString());
            // The response code is compared as text. "404" or any other value shows the generic
            // message without parsing the body.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                jsonDetail = JsonParse.getSuccessResponse(result.getResponse());
                // The status check ignores case, so "ok" and "Ok" are accepted too.
                if (jsonDetail.getStatus().equalsIgnoreCase("OK")) {
                    List<EconomicStatusPojo> rationCardObjects = JsonParse.parseEconomic(result.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        // The field is assigned before it is set on the spinner. The economic_
                        // listener reads items from this field by position, so the two must be the
                        // same adapter.
                        adapter_economic = new GenericAdapterEcinomic(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        economic_.setAdapter(adapter_economic);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, jsonDetail.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to fetch data. Please try again.");
            }
        } else if (TaskType.GET_RELIGIONS == taskType) {
            // Religions follow the same path, and the result feeds adapter_religion and religion_.
            SuccessResponse jsonDetail = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                jsonDetail = JsonParse.getSuccessResponse(result.getResponse());
                if (jsonDetail.getStatus().equalsIgnoreCase("OK")) {
                    List<ReligionPojo> rationCardObjects = JsonParse.parseReligion(result.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapter_religion = new GenericAdapterReligion(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        religion_.setAdapter(adapter_religion);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, jsonDetail.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to fetch data. Please try again.");
            }
        } else if (TaskType.GET_SOCAIL_CATEGORIES == taskType) {
            // Social categories follow the same path, parsed by parseSocailCategory into
            // adapter_social.
            SuccessResponse jsonDetail = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                jsonDetail = JsonParse.getSuccessResponse(result.getResponse());
                if (jsonDetail.getStatus().equalsIgnoreCase("OK")) {
                    List<SocialCategoryPojo> rationCardObjects = JsonParse.parseSocailCategory(result.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapter_social = new GenericAdapterSocial(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        social_.setAdapter(adapter_social);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, jsonDetail.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to fetch data. Please try again.");
            }
        } else if (TaskType.GET_Residential_Status == taskType) {
            // Residential statuses use the /getLocations response, parsed into LocationPojo items
            // for resident_status_.
            SuccessResponse jsonDetail = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                jsonDetail = JsonParse.getSuccessResponse(result.getResponse());
                if (jsonDetail.getStatus().equalsIgnoreCase("OK")) {
                    List<LocationPojo> rationCardObjects = JsonParse.parseLocations(result.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapter_location = new GenericAdapterLocation(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        resident_status_.setAdapter(adapter_location);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, jsonDetail.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to fetch data. Please try again.");
            }
        }
    }

    @Override
    public LocationConfiguration getLocationConfiguration() {
        return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Location fixes are handed to the presenter, which reports back through setText and the
        // progress methods.
        samplePresenter.onLocationChanged(location);
    }

    @Override
    public void onLocationFailed(int type) {

        // The failure type code is passed through unchanged for the presenter to handle.
        samplePresenter.onLocationFailed(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress dialog is shown only while a fix is still pending and no library dialog is
        // open, so it does not cover a permission or GPS prompt.
        if (getLocationManager().isWaitingForLocation() && !getLocationManager().isAnyDialogShowing()) {
            displayProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed whenever the activity leaves the foreground. onResume shows it
        // again if the location request is still waiting.
        dismissProgress();
    }

    /**
     * The dialog is created once and reused. The isShowing check stops a second show when onResume
     * runs repeatedly.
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
        // Returns an empty string on every call; the view keeps no text of its own beyond
        // userLocation.
        return "";
    }

    @Override
    public void setText(String text) {
        Log.e("Location GPS", text);
        userLocation = text;
    }

    @Override
    public void updateProgress(String text) {
        // Progress text is applied only while the dialog is visible. Updates that arrive while it
        // is hidden or not yet created are dropped.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }
    }

    @Override
    public void dismissProgress() {
        // The dialog instance is kept after dismissing, so displayProgress can show it again
        // without rebuilding it.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onProcessTypeChanged(int processType) {
        // Process type changes are forwarded unchanged to the presenter.
        samplePresenter.onProcessTypeChanged(processType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has torn down its location handling.
        samplePresenter.destroy();
    }
}
