/*
 * Signs a land-record user in and opens the land-record main screen. The click handler on the
 * register button checks that both username and password are filled and that the device is online.
 * It then builds a JSON object from them, encrypts it with AESCrypto and posts it through
 * GenericAsyncPostObject as a LOGIN_LAND_RECORD task. The answer arrives in onTaskCompleted, which
 * parses the envelope, decrypts the inner payload into a LoggedInUserLandRecord, copies its fields
 * into the shared Preferences singleton, saves them and starts MainActivityLandRecords. On Android
 * 13 and later the screen also asks for runtime permissions at start, then asks for background
 * location once that request returns.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.RECEIVE_SMS;
import static android.Manifest.permission.SEND_SMS;
import static android.Manifest.permission.VIBRATE;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.LoggedInUserLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.parser.JsonParseLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity passes itself as the listener to GenericAsyncPostObject, so the login answer comes
 * back to onTaskCompleted on this same instance.
 */
public class LandRecordLogin extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {


    EditText password, username,otp;
    Button register, login;
    LoggedInUserLandRecord userData = new LoggedInUserLandRecord();
    /**
     * One dialog helper is reused for every validation, connectivity and server message this
     * screen shows.
     */
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_record_login);

        // Permissions are requested here only when SDK_INT is at least TIRAMISU (API 33); on older
        // versions this step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
        }

        password = (EditText) findViewById(R.id.password);
        username = (EditText) findViewById(R.id.username);
        register = (Button) findViewById(R.id.register);
        login = (Button) findViewById(R.id.login);
        otp = (EditText) findViewById(R.id.otp);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Both fields must be non-empty before anything else is checked; the text is not
                // trimmed, so a field holding only spaces passes this test.
                if (!username.getText().toString().isEmpty() && !password.getText().toString().isEmpty()) {
                    // Connectivity is checked before the request is built, so an offline device
                    // gets a dialog and no post is attempted.
                    if (AppStatus.getInstance(LandRecordLogin.this).isOnline()) {

                    UploadObject object = new UploadObject();
                    object.setUrl("https://himparivarservices.hp.gov.in/land-record-survey-app");
                    // The base URL and method name are set separately on UploadObject; the task
                    // type here matches the one given to GenericAsyncPostObject and tested in
                    // onTaskCompleted.
                    object.setMethordName("/auth");
                    object.setTasktype(TaskType.LOGIN_LAND_RECORD);
                    Log.e("Username:- ", username.getText().toString());
                    JSONObject jsonObject = new JSONObject();
                    try {

                        // The credentials travel as a JSON object with the keys "userName" and
                        // "password"; a failed put is only logged, and the request then goes ahead
                        // with whatever fields were added.
                        jsonObject.put("userName", username.getText().toString());
                        jsonObject.put("password", password.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                    }

                    try {
                        // The whole JSON text is encrypted into a single parameter string; any
                        // encryption failure is rethrown unchecked, which ends the click handling
                        // before anything is sent.
                        object.setParam(AESCrypto.encrypt(jsonObject.toString()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    Log.e("Object", object.toString());
                        // execute runs in the background; the click handler returns at once, and
                        // the outcome is delivered later to onTaskCompleted.
                        new GenericAsyncPostObject(LandRecordLogin.this, LandRecordLogin.this, TaskType.LOGIN_LAND_RECORD).execute(object);
                    }else{
                        CD.showDialog(LandRecordLogin.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

            } else {
                    CD.showDialog(LandRecordLogin.this, "Please enter valid Username and Password.");
                }

            }
        });
    }

    /**
     * Nothing is asked if READ_EXTERNAL_STORAGE is already granted; otherwise the whole list is
     * requested under request code 0, the code that onRequestPermissionsResult looks for.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

        } else {
            // Permission not granted, request it
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CHANGE_NETWORK_STATE,
                            ACCESS_FINE_LOCATION,
                            ACCESS_COARSE_LOCATION,
                            CAMERA,
                            VIBRATE,
                            SEND_SMS,
                            RECEIVE_SMS,
                            READ_MEDIA_IMAGES,
                    },
                    0);
        }
        
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The background-location step follows every answer to request code 0, whatever the user
        // granted or denied in the first dialog.
        if (requestCode == 0) {
            CommonUtils.requestBackgroundLocation(this);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // Only the login task type is handled; answers for any other task type are ignored here.
        if (TaskType.LOGIN_LAND_RECORD == taskType) {
            LoggedInUserLandRecord loggedInUser = new LoggedInUserLandRecord();
            // The response code is held as a string, so 200 is compared as the text "200"; any
            // other code, such as "401" or "500", shows the generic invalid-user dialog.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = null;

                successResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());
                // A 200 answer can still report failure: only the status "OK" (in any letter case)
                // counts as success, and any other status shows the server's own message.
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // The success payload is itself encrypted, so it is decrypted before
                    // JsonParseLandRecord turns it into the user record.
                    LoggedInUserLandRecord userData = JsonParseLandRecord.getUSerDetilasLandRecord(AESCrypto.decrypt(successResponse.getResponse()));
                    System.out.println(userData);
                    userData = JsonParseLandRecord.getUSerDetilasLandRecord(AESCrypto.decrypt(successResponse.getResponse()));

                    // The preferences are loaded, assigned and then saved, so the values set below
                    // are persisted only once savePreferences runs at the end.
                    Preferences.getInstance().loadPreferences(this);
                    // String.valueOf turns a null object into the text "null", so each ld_ field
                    // holds a non-null string after login, even when the server leaves a value
                    // out.
                    Preferences.getInstance().ld_name = String.valueOf(userData.getName());
                    Preferences.getInstance().ld_userid = String.valueOf(userData.getUserid());
                    Preferences.getInstance().ld_mobilenumber = String.valueOf(userData.getMobilenumber());
                    Preferences.getInstance().ld_divisionName = String.valueOf(userData.getDivisionName());
                    Preferences.getInstance().ld_districtName = String.valueOf(userData.getDistrictName());
                    Preferences.getInstance().ld_subdivisionName = String.valueOf(userData.getSubdivisionName());
                    Preferences.getInstance().ld_tehName = String.valueOf(userData.getTehName());
                    Preferences.getInstance().ld_districtID = String.valueOf(userData.getDistrictID());
                    Preferences.getInstance().ld_tehsilID = String.valueOf(userData.getTehsilID());
                    Preferences.getInstance().ld_subDivisionID = String.valueOf(userData.getSubDivisionID());
                    Preferences.getInstance().ld_kanungoCircleID = String.valueOf(userData.getKanungoCircleID());
                    Preferences.getInstance().ld_kanungoCircleName = String.valueOf(userData.getKanungoCircleName());
                    Preferences.getInstance().ld_patwarCircleID = String.valueOf(userData.getPatwarCircleID());
                    Preferences.getInstance().ld_patwarCircleName = String.valueOf(userData.getPatwarCircleName());

                    // These two flags record a logged-in session and mark it as a land-record
                    // survey session.
                    Preferences.getInstance().isLoggedIn = true;
                    Preferences.getInstance().appType_= "LAND_RECORD_SURVEY";

                    Preferences.getInstance().savePreferences(this);


                    Intent mainIntent = new Intent(this, MainActivityLandRecords.class);
                    startActivity(mainIntent);
                    // finish removes the login screen from the back stack, so pressing Back on the
                    // main screen does not return here.
                    this.finish();

                }
                else {
                    CD.showDialog(LandRecordLogin.this,successResponse.getMessage());

                }

            } else {
                CD.showDialog(LandRecordLogin.this,"Invalid User. Please try again.");

            }
        }
    }
}
