/*
 * Signs a field user in after they pick district, municipality and ward from three searchable
 * spinners and enter a username and password. The spinners fill in a chain: onCreate fetches
 * districts, a district choice fetches its municipalities, and a municipality choice fetches its
 * wards. Each reply arrives in onTaskCompleted, which builds the matching adapter for the next
 * spinner. A ward choice only records Global_WardID, which the register button requires before it
 * posts the credentials as JSON. A successful login copies the user's details into the Preferences
 * singleton, saves them, opens MainActivity and closes this screen, and other outcomes are
 * reported through CustomDialog.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.Adapter.GenericAdapter;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterDis;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterMunicipalities;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterWards;
import com.zalvitia.hp.ud_survey.Modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.Modal.SuccessResponse;
import com.zalvitia.hp.ud_survey.Modal.UploadObject;
import com.zalvitia.hp.ud_survey.Modal.masters.DisPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.MunicipalitiesPojo;
import com.zalvitia.hp.ud_survey.Modal.masters.WardPojo;
import com.zalvitia.hp.ud_survey.Modal.registration.User;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing both listener interfaces lets one onTaskCompleted receive the lookup replies and
 * the login reply, told apart only by the TaskType passed back.
 */
public class Registration extends AppCompatActivity implements AsyncTaskListenerObjectGet,
        AsyncTaskListenerObject {
    /**
     * Choices copied out of the spinner items; ids are kept as strings because they go straight
     * into request params and the login JSON.
     */
    private String Global_districtId, Global_districtName, Global_barrier_id, Global_MunicipalityName, Global_MunicipalityID, Global_WardID, Global_WardName, Global_state_id, Global_district_id;
    private String globalDistrictName;
    private String globalBarrierName;
    private String globalStateName;
    SearchableSpinner  district_;
    SearchableSpinner mc_;
    SearchableSpinner ward_;
    GenericAdapter adapter_district = null;
    /**
     * These adapters stay null until their fetch succeeds; each spinner listener reads its item
     * from the matching adapter by position.
     */
    GenericAdapterDis adapter_dis = null;
    GenericAdapterMunicipalities adapter_minicipalities = null;
    GenericAdapterWards adapter_wards = null;
    EditText password, username;
    CustomDialog CD = new CustomDialog();
    Button register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // The permission request does not block, so the district fetch below starts while any
        // permission dialog is still showing.
        requestPermissions();
        password = findViewById(R.id.password);
        username = findViewById(R.id.username);
        register = findViewById(R.id.register);
        district_ = findViewById(R.id.district);
        district_.setTitle("Please Select District");
        district_.setPrompt("Please Select District");
        mc_ = findViewById(R.id.mc);
        mc_.setTitle("Please Select Municipality");
        mc_.setPrompt("Please Select Municipality");
        ward_ = findViewById(R.id.ward);
        ward_.setTitle("Please Select Ward");
        ward_.setPrompt("Please Select Ward");

        try {
            if (AppStatus.getInstance(Registration.this).isOnline()) {
                UploadObject u = new UploadObject();
                u.setUrl("http://registry-api.example/urban-dept-api");
                u.setMethordName("/getDistricts");
                u.setTasktype(TaskType.GET_DIS);
                // The district list takes no filter, so the param is empty, unlike the
                // municipality and ward lookups that pass the parent id.
                u.setParam("");

                new Generic_Async_Get(Registration.this, Registration.this, TaskType.GET_DIS).execute(u);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
        district_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position indexes into adapter_dis, the same adapter the spinner displays, so the
                // item matches the row shown; its numeric code is turned into text for the query
                // param.
                DisPojo vdc_item = adapter_dis.getItem(position);
                Global_districtId = Integer.toString(vdc_item.getDistrictCode());
                Global_districtName = vdc_item.getDistrictName();
                System.out.println(Global_districtName);

                try {
                    if (AppStatus.getInstance(Registration.this).isOnline()) {
                        UploadObject u = new UploadObject();
                        u.setUrl("http://registry-api.example/urban-dept-api");
                        u.setMethordName("/getMunicipalities?districtCode=");
                        u.setTasktype(TaskType.GET_Municipality);
                        u.setParam(Global_districtId);

                        // Every district choice starts a new municipality fetch, and its reply
                        // replaces mc_'s adapter, which in turn drives the ward fetch.
                        new Generic_Async_Get(Registration.this, Registration.this, TaskType.GET_Municipality).execute(u);
                    } else {
                        CD.showDialog(Registration.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                } catch (Exception e) {
                    CD.showDialog(Registration.this, "Something Bad happened . Please reinstall the application and try again.");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mc_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Same pattern as the district listener, one level down: the municipal id becomes
                // the param of the ward lookup.
                MunicipalitiesPojo mc_item = adapter_minicipalities.getItem(position);
                Global_MunicipalityID = Integer.toString(mc_item.getMunicipalId());
                Global_MunicipalityName = mc_item.getMunicipalName();
                System.out.println(Global_MunicipalityID);
                try {
                    if (AppStatus.getInstance(Registration.this).isOnline()) {
                        UploadObject u = new UploadObject();
                        u.setUrl("http://registry-api.example/urban-dept-api");
                        u.setMethordName("/getWards?municipalId=");
                        u.setTasktype(TaskType.GET_WARDS);
                        u.setParam(Global_MunicipalityID);
                        new Generic_Async_Get(Registration.this, Registration.this, TaskType.GET_WARDS).execute(u);
                    } else {
                        CD.showDialog(Registration.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    CD.showDialog(Registration.this, "Something Bad happened . Please reinstall the application and try again.");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ward_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The ward choice starts no request; it only stores the id and name that the
                // register button reads.
                WardPojo ward_item = adapter_wards.getItem(position);
                Global_WardID = Integer.toString(ward_item.getId());
                Global_WardName = ward_item.getWardName();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Test", "dfdfd");
                // All three must hold: non-empty username, non-empty password and a ward id, which
                // exists only after a ward list has loaded and a ward was selected. With a
                // username and password but no ward loaded, the user sees the username/password
                // dialog.
                if (!username.getText().toString().isEmpty() && !password.getText().toString().isEmpty() && Global_WardID != null && !Global_WardID.isEmpty()) {

                    if (AppStatus.getInstance(Registration.this).isOnline()) {
                        UploadObject u = new UploadObject();
                        u.setUrl("https://registry-api.example/urban-dept-api");
                        u.setMethordName("/login");
                        u.setTasktype(TaskType.LOGIN);
                        Log.e("Username:- ", username.getText().toString());
                        // The body looks like {"username":"u1","password":"p1","wardId":"12"};
                        // wardId is sent as a JSON string because Global_WardID is a String.
                        JSONObject Json = new JSONObject();
                        try {
                            Json.put("username", username.getText().toString());
                            Json.put("password", password.getText().toString());
                            Json.put("wardId", Global_WardID);
                        } catch (JSONException e) {

                            e.printStackTrace();
                            Log.e("Error Creating Json", e.getLocalizedMessage().toString());

                        }
                        u.setParam(Json.toString());
                        Log.e("Object", u.toString());
                        // The POST reply comes back through the same onTaskCompleted as the
                        // lookups, matched by TaskType.LOGIN.
                        new GenericAsyncPostObject(Registration.this, Registration.this, TaskType.LOGIN).execute(u);
                    } else {
                        CD.showDialog(Registration.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(Registration.this, "Please enter valid Username and Password.");
                }
            }
        });
    }

    /**
     * Asks for the whole permission set only on API 23 and later, and only while read access to
     * external storage is not granted; if that one permission is already granted, nothing is
     * requested at all.
     */
    private void requestPermissions() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // This resolves to the Activity's two-argument requestPermissions, not to the
                // private no-argument method it sits in, because the argument lists differ;
                // request code 0 identifies the request in any result callback.
                requestPermissions(new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.INTERNET,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CHANGE_NETWORK_STATE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                Manifest.permission.CAMERA,
                                Manifest.permission.VIBRATE,
                                Manifest.permission.SEND_SMS,
                                Manifest.permission.RECEIVE_SMS
                        },
                        0);
            }
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.LOGIN == taskType) {
            User user = new User();
            // The code is compared as text with "200"; any other code, and any status other than
            // OK, ends in the same "Invalid User" dialog rather than the server's message.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {

                SuccessResponse jobj = JsonParse.getSuccessResponse(result.getResponse());

                if (jobj.getStatus().equalsIgnoreCase("OK")) {

                    // The user is parsed from the response payload inside the success wrapper, not
                    // from the whole body.
                    user = JsonParse.getUSerDetilas(jobj.getResponse());
                    System.out.println(user.toString());
                    // Loading first means that fields not assigned below keep their stored values
                    // when savePreferences writes the singleton back.
                    Preferences.getInstance().
                            loadPreferences(Registration.this);

                    // String.valueOf turns a null object from a getter into the text "null", so a
                    // missing value is stored as that four-letter string rather than as null; a
                    // number such as 12 becomes "12".
                    Preferences.getInstance().ulb_id = String.valueOf(user.getUlb().getWard_id());
                    Preferences.getInstance().ulb_district_code = String.valueOf(user.getUlb().getDistrictCode());
                    Preferences.getInstance().district_name= String.valueOf(user.getDistrictName());
                    Preferences.getInstance().ulb_municipal_name = String.valueOf(user.getUlb().getMunicipalName());
                    Preferences.getInstance().ulb_ward_number = String.valueOf(user.getUlb().getWardNo());
                    Preferences.getInstance().ulb_ward_name = String.valueOf(user.getUlb().getWardName());
                    Preferences.getInstance().ulb_municipal_id =  String.valueOf(user.getUlb().getMunicipalId());
                    Preferences.getInstance().token = String.valueOf(user.getToken());
                    Preferences.getInstance().ward_name= String.valueOf(user.getWardName());
                    Preferences.getInstance().username= String.valueOf(user.getUserName());
                    Preferences.getInstance().userId= Integer.toString(user.getUserId());
                    Preferences.getInstance().name= String.valueOf(user.getName());
                    // The flag is set before saving so that the logged-in state is persisted with
                    // the rest of the details.
                    Preferences.getInstance().isLoggedIn = true;
                    Preferences.getInstance().savePreferences(Registration.this);

                    // finish() removes this screen from the back stack, so Back from MainActivity
                    // does not return to the login form.
                    Intent mainIntent = new Intent(Registration.this, MainActivity.class);
                    Registration.this.startActivity(mainIntent);
                    Registration.this.finish();
                } else {
                    CD.showDialog(Registration.this, "Invalid User. Please try again.");
                }
            } else {
                CD.showDialog(Registration.this, "Invalid User. Please try again.");

            }
        } else if (TaskType.GET_DIS == taskType) {
            SuccessResponse jobj = null;
            System.out.println(result.toString());

            // Each lookup branch has the same shape: a "200" code and OK status lead to parsing a
            // list, an empty list shows "No Data Found" and leaves the spinner's previous adapter
            // in place, and an error code shows the message parsed from the body.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                jobj = JsonParse.getSuccessResponse(result.getResponse());
                if (jobj.getStatus().equalsIgnoreCase("OK")) {
                    List<DisPojo> usersData = JsonParse
                            .parseDis(result.getResponse());
                    if (usersData.size() > 0) {
                        Log.e("Markers Size", String.valueOf(usersData.size()));
                        Log.e("Reports Data", usersData.toString());
                        adapter_dis = new GenericAdapterDis(this,
                                android.R.layout.simple_spinner_item, usersData);
                        // With a standard Spinner, setting an adapter selects position 0 and
                        // reports it, so the first district's municipalities would load without a
                        // tap; the same would cascade to the first municipality's wards.
                        district_.setAdapter(adapter_dis);

                    } else {
                        CD.showDialog(Registration.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(Registration.this, jobj.getMessage());

                }

            } else {
                jobj = JsonParse.getSuccessResponse(result.getResponse());
                CD.showDialog(Registration.this, jobj.getMessage());
            }

        } else if (TaskType.GET_Municipality == taskType) {
            SuccessResponse jobj = null;
            System.out.println(result.toString());

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                jobj = JsonParse.getSuccessResponse(result.getResponse());
                if (jobj.getStatus().equalsIgnoreCase("OK")) {
                    List<MunicipalitiesPojo> usersData = JsonParse
                            .parseMunicipalities(result.getResponse());
                    if (usersData.size() > 0) {
                        Log.e("Markers Size", String.valueOf(usersData.size()));
                        Log.e("Reports Data", usersData.toString());
                        adapter_minicipalities = new GenericAdapterMunicipalities(this,
                                android.R.layout.simple_spinner_item, usersData);
                        // The new adapter replaces the municipality list for the district just
                        // chosen; the ward spinner keeps its old adapter until the ward fetch for
                        // a municipality succeeds.
                        mc_.setAdapter(adapter_minicipalities);

                    } else {
                        CD.showDialog(Registration.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(Registration.this, jobj.getMessage());

                }

            } else {
                jobj = JsonParse.getSuccessResponse(result.getResponse());
                CD.showDialog(Registration.this, jobj.getMessage());
            }

        } else if (TaskType.GET_WARDS == taskType) {
            SuccessResponse jobj = null;
            System.out.println(result.toString());

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                jobj = JsonParse.getSuccessResponse(result.getResponse());
                if (jobj.getStatus().equalsIgnoreCase("OK")) {
                    List<WardPojo> usersData = JsonParse
                            .parseWards(result.getResponse());
                    if (usersData.size() > 0) {
                        Log.e("Markers Size", String.valueOf(usersData.size()));
                        Log.e("Reports Data", usersData.toString());
                        adapter_wards = new GenericAdapterWards(this,
                                android.R.layout.simple_spinner_item, usersData);
                        // Once wards are set, a selection here fills Global_WardID, which is the
                        // last condition the register button checks.
                        ward_.setAdapter(adapter_wards);

                    } else {
                        CD.showDialog(Registration.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(Registration.this, jobj.getMessage());

                }

            } else {
                jobj = JsonParse.getSuccessResponse(result.getResponse());
                CD.showDialog(Registration.this, jobj.getMessage());
            }

        }
    }
}
