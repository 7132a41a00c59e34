/*
 * Drives a cascading district, municipality and ward picker, followed by a login request that
 * stores the returned user profile. onCreate starts a GET for districts. Each response arrives in
 * onTaskCompleted, which builds the adapter for the matching spinner. Choosing an item in one
 * spinner starts the GET for the next level, keyed by the chosen code. The chosen ward id, with
 * the typed username and password, becomes the JSON body of the login POST. A successful login
 * writes the user's ward, municipality, token and identity into the Preferences singleton, marks
 * it logged in, saves it and replaces this screen with MainActivity.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterDis;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterMunicipalities;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterWards;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.DisPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.MunicipalitiesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.WardPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.registration.User;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Registration extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    /**
     * The three spinners form a chain: a district_ choice loads mc_, and an mc_ choice loads
     * ward_.
     */
    SearchableSpinner district_,mc_,ward_;
    GenericAdapter adapter_district  = null;
    /**
     * Null until the GET_DIS response arrives. The district listener reads its items by position,
     * so the adapter must exist before any district selection is handled.
     */
    GenericAdapterDis adapter_dis  = null;
    /**
     * Like adapter_dis, adapter_minicipalities and adapter_wards are set only by their own
     * responses, and each new response replaces the adapter rather than updating it.
     */
    GenericAdapterMunicipalities adapter_minicipalities  = null;
    GenericAdapterWards adapter_wards = null;
    Button register;
    EditText username,password;
    /**
     * Decimal text of the selected municipality's id, sent as the param of the wards request.
     */
    private String Global_MunicipalityID;
    /**
     * Decimal text of the selected district code, sent as the param of the municipalities request.
     */
    private String Global_districtId;
    private String Global_state_id;
    private String Global_district_id;
    private String Global_MunicipalityName;
    private String Global_WardName;
    private String Global_districtName;
    private String globalStateName;
    private String globalDistrictName;
    /**
     * Null until a ward is selected. Register refuses to send while it is null or empty, and it is
     * the only selection value the login body carries.
     */
    private String Global_WardID;


    /**
     * CD shows every error and information message on this screen.
     */
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        requestPermissions();
        password = findViewById(R.id.password);
        username = findViewById(R.id.username);
        register = findViewById(R.id.register);

        district_=(SearchableSpinner)findViewById(R.id.district);
        district_.setTitle("Please Select District");
        district_.setPrompt("Please Select District");

        mc_=(SearchableSpinner)findViewById(R.id.mc);
        mc_.setTitle("Please Select Municipality");
        mc_.setPrompt("Please Select Municipality");

        ward_=(SearchableSpinner)findViewById(R.id.ward);
        ward_.setTitle("Please Select Ward");
        ward_.setPrompt("Please Select Ward");

        // Districts are fetched once per creation. When offline, only a dialog is shown and the
        // district spinner stays empty, so no later request in the chain can start.
        try {
            if (
                    AppStatus.getInstance(this)
                            .isOnline()) {

                UploadObject obj = new UploadObject();
                obj.setUrl("https://services.example/urban-survey-api-v2");
                obj.setMethordName("/getDistricts");
                obj.setTasktype(TaskType.GET_DIS);
                // The district list takes no argument, so the param is left empty.
                obj.setParam("");
                new Generic_Async_Get(Registration.this,Registration.this, TaskType.GET_DIS).execute(obj);
            } else {
                CD.showDialog(Registration.this,
                        "Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e) {
            CD.showDialog(Registration.this,
                    "Something Bad happened . Please reinstall the application and try again.");
        }

        district_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is a position in adapter_dis. The int district code becomes its decimal text,
                // so code 7 becomes "7".
                DisPojo country = adapter_dis.getItem(i);
                Global_districtId =Integer.toString(country.getDistrictCode());
                Global_districtName =country.getDistrictName();
                System.out.println(Global_districtName);
                // Every district selection issues a fresh municipalities request. Its response
                // replaces mc_'s adapter, and the new municipality selection then drives a fresh
                // ward request.
                try {
                    if (
                            AppStatus.getInstance(Registration.this)
                                    .isOnline()) {

                        UploadObject obj = new UploadObject();
                        obj.setUrl("https://services.example/urban-survey-api-v2");
                        // The method name ends with the districtCode query key, and the district
                        // code travels separately as the param.
                        obj.setMethordName("/getMunicipalities?districtCode=");
                        obj.setTasktype(TaskType.GET_Municipality);
                        obj.setParam(Global_districtId);
                        new Generic_Async_Get(Registration.this,Registration.this, TaskType.GET_Municipality).execute(obj);
                    } else {
                        CD.showDialog(Registration.this,
                                "Internet not Available. Please Connect to Internet and try again.");
                    }
                }catch (Exception e) {
                    CD.showDialog(Registration.this,
                            "Something Bad happened . Please reinstall the application and try again.");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mc_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same pattern as the district listener: the int municipal id becomes text, and it
                // keys the wards request below.
                MunicipalitiesPojo country = adapter_minicipalities.getItem(i);
                Global_MunicipalityID =Integer.toString(country.getMunicipalId());
                Global_MunicipalityName =country.getMunicipalName();
                System.out.println(Global_MunicipalityID);
                try {
                    if (
                            AppStatus.getInstance(Registration.this)
                                    .isOnline()) {

                        UploadObject obj = new UploadObject();
                        obj.setUrl("https://services.example/urban-survey-api-v2");
                        // The method name ends with the municipalId query key, and the selected
                        // municipality id is passed as the param.
                        obj.setMethordName("/getWards?municipalId=");
                        obj.setTasktype(TaskType.GET_WARDS);
                        obj.setParam(Global_MunicipalityID);
                        new Generic_Async_Get(Registration.this,Registration.this, TaskType.GET_WARDS).execute(obj);
                    } else {
                        CD.showDialog(Registration.this,
                                "Internet not Available. Please Connect to Internet and try again.");
                    }
                }catch (Exception e) {
                    CD.showDialog(Registration.this,
                            "Something Bad happened . Please reinstall the application and try again.");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ward_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting a ward starts no request. It only records the id and name that
                // register relies on.
                WardPojo country = adapter_wards.getItem(i);
                Global_WardID =Integer.toString(country.getId());
                Global_WardName=country.getWardName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Test","dfdfd");
                // Login needs non-empty username and password plus a selected ward. If any of
                // these is missing, the same dialog is shown and nothing is sent.
                if(username.getText().toString().isEmpty()||password.getText().toString().isEmpty()||Global_WardID == null||Global_WardID.isEmpty()){
                    CD.showDialog(Registration.this,"Please enter valid Username and Password.");
                }else{
                    if (AppStatus.getInstance(Registration.this)
                            .isOnline()) {

                        UploadObject obj = new UploadObject();
                        obj.setUrl("https://services.example/urban-survey-api-v2");
                        obj.setMethordName("/login");
                        obj.setTasktype(TaskType.LOGIN);


                        Log.e("Username:- ",username.getText().toString());
                        // The body looks like {"username":"u1","password":"p","wardId":"12"}. The
                        // ward id is a JSON string because Global_WardID is a String.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("username", username.getText().toString());
                            json.put("password", password.getText().toString());
                            json.put("wardId",Global_WardID);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                        }
                        obj.setParam(json.toString());
                        // Posted with task type LOGIN, so onTaskCompleted handles the result in
                        // its LOGIN branch.
                        new GenericAsyncPostObject(Registration.this,Registration.this,TaskType.LOGIN).execute(obj);
                    }else {
                        CD.showDialog(Registration.this,
                                "Internet not Available. Please Connect to Internet and try again.");
                    }
                }

            }
        });

    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked. If it is granted, nothing is requested; otherwise the
     * whole list is requested at once with request code 0. The inner call resolves to the
     * Activity's two-argument requestPermissions, not to this method.
     */
    private void requestPermissions() {
        if (
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,Manifest.permission.VIBRATE,Manifest.permission.SEND_SMS,Manifest.permission.RECEIVE_SMS},
                    0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 leads to the background location request whatever grantResults contain.
        if (requestCode == 0) {
            CommonUtils.requestBackgroundLocation(this);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, this opens SurveyDepartmentSelection and finishes this
        // activity.
        super.onBackPressed();
        Intent mainIntent = new Intent(Registration.this, SurveyDepartmentSelection.class);
        Registration.this.startActivity(mainIntent);
        Registration.this.finish();
    }


    /**
     * Handles the results of all four request types, chosen by taskType. Each branch requires the
     * response code text to equal "200" (case ignored) and the parsed status to equal "OK";
     * otherwise it shows a dialog and changes nothing. For example, code "401" shows "Invalid
     * User" for LOGIN and "Unable to fetch data" for the list requests.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

        if (TaskType.LOGIN == taskType) {
            User user_data = new User();

            if
            (result.getResponseCode()
                    .equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse success_response = JsonParse
                        .getSuccessResponse(result
                                .getResponse());
                if (success_response.getStatus()
                        .equalsIgnoreCase("OK")) {
                    // The user is parsed from the inner response of the success wrapper, not from
                    // the raw body.
                    user_data = JsonParse.getUSerDetilas(success_response.getResponse());
                    System.out.println(user_data.toString());
                    // Stored preferences are loaded into the singleton first, then the fields
                    // below are overwritten and everything is saved together. String.valueOf turns
                    // a null object value into the text "null".
                    Preferences.getInstance().loadPreferences(Registration.this);
                    // ulb_id is filled from the ULB's ward id.
                    Preferences.getInstance().ulb_id = String.valueOf(user_data.getUlb().getWard_id());
                    Preferences.getInstance().ulb_district_code = String.valueOf(user_data.getUlb().getDistrictCode());
                    Preferences.getInstance().district_name = String.valueOf(user_data.getDistrictName());
                    Preferences.getInstance().ulb_municipal_name = String.valueOf(user_data.getUlb().getMunicipalName());
                    Preferences.getInstance().ulb_ward_number = String.valueOf(user_data.getUlb().getWardNo());
                    Preferences.getInstance().ulb_ward_name =String.valueOf(user_data.getUlb().getWardName());
                    Preferences.getInstance().ulb_municipal_id =String.valueOf(user_data.getUlb().getMunicipalId());
                    Preferences.getInstance().token = String.valueOf(user_data.getToken());
                    Preferences.getInstance().ward_name = String.valueOf(user_data.getWardName());
                    Preferences.getInstance().username = String.valueOf(user_data.getUserName());
                    Preferences.getInstance().userId = Integer.toString(user_data.getUserId());
                    Preferences.getInstance().name = String.valueOf(user_data.getName());
                    // isLoggedIn is the flag SurveyDepartmentSelection checks when it starts.
                    Preferences.getInstance().isLoggedIn=true;
                    Preferences.getInstance().appType_="URBAN_SURVEY";
                    Preferences.getInstance().savePreferences(Registration.this);
                    // MainActivity replaces this screen, so back from there does not return here.
                    Intent mainIntent = new Intent(Registration.this, MainActivity.class);
                    Registration.this.startActivity(mainIntent);
                    Registration.this.finish();

                }else{
                    CD.showDialog(Registration.this,"Invalid User. Please try again.");
                }
            }else{
                CD.showDialog(Registration.this,
                        "Invalid User. Please try again.");
            }
        }else if (TaskType.GET_DIS == taskType) {

            // success_response stays null unless the code is 200. When the status is not OK, the
            // server's own message is shown.
            SuccessResponse success_response = null;
            System.out.println(result.toString());
            if
            (result.getResponseCode()
                    .equalsIgnoreCase(Integer.toString(200))) {
                 success_response = JsonParse
                        .getSuccessResponse(result
                                .getResponse());
                if (success_response.getStatus()
                        .equalsIgnoreCase("OK")) {
                    // The list is parsed from the full raw response, not from success_response's
                    // inner response. An empty list shows "No Data Found" and leaves any previous
                    // adapter in place.
                    List<DisPojo> rationCard_objects = JsonParse.parseDis(result.getResponse());
                    if (rationCard_objects.size() > 0) {
                        Log.e("Markers Size",
                                String.valueOf(rationCard_objects.size()));
                        Log.e("Reports Data",
                                rationCard_objects.toString());
                        // A new adapter is built each time, and setting it on district_ presents
                        // the fresh list.
                        adapter_dis= new GenericAdapterDis(Registration.this,
                                android.R.layout.simple_spinner_item,
                                rationCard_objects);
                        district_.setAdapter(adapter_dis);

                    } else {
                        CD.showDialog(Registration.this,
                                "No Data Found");
                    }

                } else {
                    CD.showDialog(Registration.this,
                            success_response.getMessage());
                }
            } else {
                CD.showDialog(Registration.this,
                        "Unable to fetch data. Please try again.");
            }

        }
        else if (TaskType.GET_Municipality == taskType) {

            SuccessResponse success_response = null;
            System.out.println(result.toString());
            if
            (result.getResponseCode()
                    .equalsIgnoreCase(Integer.toString(200))) {
                success_response = JsonParse
                        .getSuccessResponse(result
                                .getResponse());
                if (success_response.getStatus()
                        .equalsIgnoreCase("OK")) {
                    // Same flow as districts. An empty list leaves mc_'s previous adapter, and
                    // with it any earlier municipality selection, in place.
                    List<MunicipalitiesPojo> rationCard_objects = JsonParse.parseMunicipalities(result.getResponse());
                    if (rationCard_objects.size() > 0) {
                        Log.e("Markers Size",
                                String.valueOf(rationCard_objects.size()));
                        Log.e("Reports Data",
                                rationCard_objects.toString());
                        adapter_minicipalities= new GenericAdapterMunicipalities(Registration.this,
                                android.R.layout.simple_spinner_item,
                                rationCard_objects);
                        mc_.setAdapter(adapter_minicipalities);

                    } else {
                        CD.showDialog(Registration.this,
                                "No Data Found");
                    }

                } else {
                    CD.showDialog(Registration.this,
                            success_response.getMessage());
                }
            } else {
                CD.showDialog(Registration.this,
                        "Unable to fetch data. Please try again.");
            }

        }
        else if (TaskType.GET_WARDS == taskType) {

            SuccessResponse success_response = null;
            System.out.println(result.toString());
            if
            (result.getResponseCode()
                    .equalsIgnoreCase(Integer.toString(200))) {
                success_response = JsonParse
                        .getSuccessResponse(result
                                .getResponse());
                if (success_response.getStatus()
                        .equalsIgnoreCase("OK")) {
                    // Same flow as districts. The new ward adapter lets the ward listener resolve
                    // the selected position into Global_WardID.
                    List<WardPojo> rationCard_objects = JsonParse.parseWards(result.getResponse());
                    if (rationCard_objects.size() > 0) {
                        Log.e("Markers Size",
                                String.valueOf(rationCard_objects.size()));
                        Log.e("Reports Data",
                                rationCard_objects.toString());
                        adapter_wards= new GenericAdapterWards(Registration.this,
                                android.R.layout.simple_spinner_item,
                                rationCard_objects);
                        ward_.setAdapter(adapter_wards);

                    } else {
                        CD.showDialog(Registration.this,
                                "No Data Found");
                    }

                } else {
                    CD.showDialog(Registration.this,
                            success_response.getMessage());
                }
            } else {
                CD.showDialog(Registration.this,
                        "Unable to fetch data. Please try again.");
            }

        }
    }
}
