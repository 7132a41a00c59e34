/*
 * Signs a user into the family survey module and completes the session setup. A click on the
 * register button checks the username and password, encrypts them as JSON and posts them. The
 * reply comes back through onTaskCompleted, which decrypts the user record into userData and then
 * fetches that user's additional charges by official email. When a charge list is parsed, a
 * selection popup is shown with userData; when none is, the user's fields are saved to Preferences
 * and MainActivityeParivar is started. The two requests must run in that order, since the second
 * branch reads the userData set by the first.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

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
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AdditionalChargesEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.EpartivarLoggedInUser;
import com.zalvitia.hp.ud_survey.activities.evarivar.parser.eParivarJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class eParivarLogin extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    EditText password, username, otp;
    Button register, login;
    /**
     * One dialog helper shared by every message this screen shows.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Starts as an empty record, so the charges step never sees null. It is replaced by the parsed
     * user after a successful login and read again when the charge reply arrives.
     */
    EpartivarLoggedInUser userData = new EpartivarLoggedInUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparivar_login);
        // Runtime permissions are asked for only on API 33 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
        }
        password = findViewById(R.id.password);
        username = findViewById(R.id.username);
        register = findViewById(R.id.register);
        login = findViewById(R.id.login);
        otp = findViewById(R.id.otp);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username_ = username.getText().toString();
                String password_ = password.getText().toString();
                // Both fields must be non-empty; if either is empty, the validation dialog is
                // shown and nothing is sent.
                if (!username_.isEmpty() && !password_.isEmpty()) {
                    if (AppStatus.getInstance(eParivarLogin.this).isOnline()) {
                        UploadObject uploadObject = new UploadObject();
                        String appIdUrl = "https://survey-backend.example/family-survey";
                        uploadObject.setUrl(appIdUrl);
                        String methodName = "/auth/login";
                        uploadObject.setMethordName(methodName);
                        uploadObject.setTasktype(TaskType.eparivarLogin);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("userName", username.getText().toString());
                            jsonObject.put("password", password.getText().toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                        }
                        try {
                            // The whole JSON body is encrypted with AESCrypto before upload. A
                            // failure is rethrown unchecked, so it leaves the click handler
                            // instead of showing a dialog.
                            uploadObject.setParam(AESCrypto.encrypt(jsonObject.toString()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        // Posts asynchronously with this activity as listener, so the reply
                        // arrives in onTaskCompleted tagged TaskType.eparivarLogin.
                        new GenericAsyncPostObject(eParivarLogin.this, eParivarLogin.this, TaskType.eparivarLogin)
                                .execute(uploadObject);
                    } else {
                        CD.showDialog(eParivarLogin.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else
                    CD.showDialog(eParivarLogin.this, "Please enter valid Username and Password.");
            }
        });
    }

    private void requestPermissions() {
        // The batch is requested only while read external storage is not granted, under request
        // code 0, which onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CHANGE_NETWORK_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.VIBRATE,
                            Manifest.permission.SEND_SMS,
                            Manifest.permission.RECEIVE_SMS,
                            Manifest.permission.READ_MEDIA_IMAGES
                    }
                    , 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Background location is requested separately, under code 1. This happens only after the
        // first batch leaves fine location granted and background location not yet granted, and a
        // result for code 1 does not re-enter this branch.
        if (requestCode == 0
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
        }
    }

    public void getAdditionalChargesInfo(String email) {
        if (AppStatus.getInstance(eParivarLogin.this).isOnline()) {
            UploadObject uploadObject = new UploadObject();
            String appIdUrl = "https://survey-backend.example/family-survey";
            uploadObject.setUrl(appIdUrl);
            try {
                // The email is encrypted and then percent-encoded as UTF-8 so the cipher text can
                // sit in the query string. If either step throws, the trace is printed and no
                // method name is set, yet the request below is still sent.
                String methodName = "/pr/getAdditionalCharges?email=" + URLEncoder.encode(AESCrypto.encrypt(email), "UTF-8");
                uploadObject.setMethordName(methodName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            uploadObject.setTasktype(TaskType.eparivarGetAdditionalCharges);
            uploadObject.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
            // Sent as a GET; its reply returns to onTaskCompleted under
            // TaskType.eparivarGetAdditionalCharges.
            new Generic_Async_Get(eParivarLogin.this, eParivarLogin.this, TaskType.eparivarGetAdditionalCharges)
                    .execute(uploadObject);
        } else {
            CD.showDialog(eParivarLogin.this, "Internet not Available. Please Connect to Internet and try again.");
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet responsePojoGet, TaskType tasktype) throws Exception {

        if (TaskType.eparivarLogin == tasktype) {
            SuccessResponse successResponse = null;
            String responseCode = "";
            if (responsePojoGet != null) {
                responseCode = responsePojoGet.getResponseCode();
                String json = responsePojoGet.getResponse();

                // The body is parsed only when present, so successResponse stays null for an empty
                // reply, and the status checks below treat that as a failure.
                if (json != null && !json.isEmpty()) {
                    successResponse = eParivarJSONPARSERRecord.getSuccessResponse(json);
                }

                // The code is compared as text with "200". A non-200 reply whose body still parses
                // with status BAD_REQUEST is reported as a bad login, and any other reply as a
                // connection problem.
                if (responseCode.equalsIgnoreCase(Integer.toString(200))) {
                    if (successResponse != null && "OK".equalsIgnoreCase(successResponse.getStatus())) {
                        // The inner response is itself encrypted and must be decrypted before it
                        // can be parsed into the user record.
                        userData = eParivarJSONPARSERRecord.getUserDetailsHimAccess(AESCrypto.decrypt(successResponse.getResponse()));

                        // When the parsed record carries a text message, that message is shown and
                        // the flow stops. Only without one does the flow go on to request charges
                        // for the official email.
                        if (userData.getTextMessageResponse() == null) {
                            Log.e("Email: ", userData.getOfficialEmail());
                            getAdditionalChargesInfo(userData.getOfficialEmail());

                        } else {
                            CD.showDialog(eParivarLogin.this, userData.getTextMessageResponse());
                        }

                    } else {
                        CD.showDialog(eParivarLogin.this, "Invalid login. Please check your username or password.");
                    }
                } else if (successResponse != null && "BAD_REQUEST".equalsIgnoreCase(successResponse.getStatus())) {
                    CD.showDialog(eParivarLogin.this, "Invalid login. Please check your username or password.");
                } else {
                    CD.showDialog(eParivarLogin.this, "Unable to connect to the server. Please check your connection.");
                }
            } else {
                CD.showDialog(eParivarLogin.this, "Please check your internet connection.");
            }
        } else if (TaskType.eparivarGetAdditionalCharges == tasktype) {
            SuccessResponse successResponse = null;
            if (responsePojoGet != null) {
                System.out.println(responsePojoGet.toString());
                if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                    successResponse = JsonParse.getSuccessResponse(responsePojoGet.getResponse());
                    // Only status OK is acted on; any other status in a 200 reply leaves the
                    // screen as it is, without a dialog.
                    if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                        String data = AESCrypto.decrypt(successResponse.getResponse());
                        Log.e("Decrypted: ", data);
                        List<AdditionalChargesEparivar> pojo = eParivarJSONPARSERRecord.parseAdditionalChargesInfo(data);


                        // A non-null list, even an empty one, opens the selection popup with the
                        // logged-in user; only a null parse result goes straight to saving the
                        // session.
                        if (pojo != null) {

                            CD.showAdditionalChargeSelectionPopup(eParivarLogin.this, pojo, userData);

                        } else {
                            Preferences preferences = Preferences.getInstance();
                            preferences.loadPreferences(eParivarLogin.this);
                            // String.valueOf writes a null field as the text "null", so an absent
                            // block or email is saved as that word rather than left empty.
                            preferences.eparivar_emp_name = String.valueOf(userData.getEmpName());
                            preferences.eparivar_id = String.valueOf(userData.getId());
                            preferences.eparivar_lgd_block = String.valueOf(userData.getLgdBlock());
                            preferences.eparivar_lgd_district = String.valueOf(userData.getLgdDistrict());
                            preferences.eparivar_lgd_panchayat = String.valueOf(userData.getLgdPanchayat());
                            preferences.eparivar_office = String.valueOf(userData.getOffice());
                            preferences.eparivar_official_email = String.valueOf(userData.getOfficialEmail());
                            preferences.eparivar_panchayat_name_english = String.valueOf(userData.getPanchayatNameEnglish());
                            preferences.eparivar_block_name_english = String.valueOf(userData.getBlockNameEnglish());
                            preferences.eparivar_district_name_english = String.valueOf(userData.getDistrictNameEnglish());
                            // Set before savePreferences below, so the logged-in flag and app type
                            // are stored in the same save as the user fields.
                            preferences.isLoggedIn = true;
                            preferences.appType_ = "EPARIVAR_MILCH_SURVEY";

                            preferences.savePreferences(eParivarLogin.this);
                            Intent mainIntent = new Intent(eParivarLogin.this, MainActivityeParivar.class);
                            startActivity(mainIntent);
                            // Finishing removes the login screen, so going back from the main
                            // screen does not return here.
                            this.finish();
                        }
                    }
                } else {
                    CD.showDialog(eParivarLogin.this, "Unable to connect to the server. Please check your connection.");
                }
            } else {
                CD.showDialog(eParivarLogin.this, "Please check your internet connection.");
            }
        }

    }
}
