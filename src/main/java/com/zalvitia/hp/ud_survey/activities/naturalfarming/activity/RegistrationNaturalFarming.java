/*
 * Runs a two-step OTP login for natural-farming users. The register button posts the mobile number
 * as AES-encrypted JSON. A successful reply reveals the OTP field and an email spinner, and locks
 * the number. The verify button then sends the encrypted mobile, OTP and chosen email as query
 * parameters in a GET. Both replies come back to onTaskCompleted and are told apart by TaskType. A
 * verified reply is decrypted, the employee details are saved to Preferences, the user is marked
 * logged in, and the main screen replaces this one. On API 33 and above, permissions are requested
 * at start-up and background location is requested once the user answers.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.NAturalFarmingUserDetailsObject;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.parser.NaturalFarmingJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.OTPObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.security.EncryptDecrypt;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both async tasks below pass this activity as their listener. Their results are handled in
 * onTaskCompleted according to the TaskType passed in.
 */
public class RegistrationNaturalFarming extends AppCompatActivity implements AsyncTaskListenerObjectGet,AsyncTaskListenerObject {

    EditText mobile, otp;

    Button register, verify;
    SearchableSpinner emails;
    EncryptDecrypt ED = new EncryptDecrypt();
    CustomDialog CD = new CustomDialog();

    /**
     * Instance field initializers run as part of every constructor, so any checked exceptions they
     * throw must be declared here, even though the body is empty.
     */
    public RegistrationNaturalFarming() throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_natural_farming_login);

        // The permission request is made only on TIRAMISU (API 33) or higher.
        final int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
        }


        mobile = (EditText) findViewById(R.id.mobile);
        otp = (EditText) findViewById(R.id.otp);
        register = (Button) findViewById(R.id.register);
        emails = (com.doi.spinnersearchable.SearchableSpinner) findViewById(R.id.emails);
        verify = (Button) findViewById(R.id.verify);

        // The OTP field stays hidden until getOtpByMobile succeeds. Clearing it means the length
        // check in verify starts from an empty value.
        otp.setVisibility(View.GONE);
        otp.setText("");

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile_1 = mobile.getText().toString().trim();
                // Index 0 of the spinner is the "-- SELECT --" placeholder added in
                // onTaskCompleted, which the check below rejects.
                String email = emails.getSelectedItem().toString().trim();
                // Only the length is checked: exactly 6 characters of any kind. For example,
                // "12345" is rejected, and "12a456" passes this test.
                if (otp.getText().toString().isEmpty() || otp.getText().toString().length() != 6) {
                    CD.showDialog(RegistrationNaturalFarming.this, "Please enter OTP");
                } else if ("-- SELECT --".equalsIgnoreCase(email)) {
                    CD.showDialog(RegistrationNaturalFarming.this, "Please select an email");
                } else {
                    Log.d("Submit", "Email: " + email);

                    if (AppStatus.getInstance(RegistrationNaturalFarming.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        // Each param string carries its own "?" or "&" prefix, so they are laid
                        // out as successive query-string pieces after the method name.
                        object.setUrl("https://api.example/natural-farming");
                        object.setMethordName("/verifyOTP");
                        object.setTasktype(TaskType.VERIFY_NATURAL_FARMING_USER);
                        object.setAPI_NAME("NATURALFARMING");
                        try {
                            // The value is encrypted first and then URL-encoded, so any characters
                            // in the encrypted text that are reserved in a query string are
                            // escaped.
                            String value = AESCrypto.encrypt(mobile_1);
                            object.setParam("?mobile=" + URLEncoder.encode(value,"UTF-8"));
                        } catch (Exception e) {

                            Log.e("ENC/DEC Error","ENC/DEC Error: "+e.getMessage());

                        }
                        try {
                            String value = AESCrypto.encrypt(otp.getText().toString().trim());
                            object.setSecondParam("&otp=" + URLEncoder.encode(value,"UTF-8"));
                        } catch (Exception e) {

                            Log.e("ENC/DEC Error","ENC/DEC Error: "+e.getMessage());

                        }
                        try {
                            String value = AESCrypto.encrypt(email);
                            object.setThirdParam("&email=" + URLEncoder.encode(value,"UTF-8"));
                        } catch (Exception e) {

                            Log.e("ENC/DEC Error","ENC/DEC Error: "+e.getMessage());

                        }
                        // The reply arrives in onTaskCompleted with TaskType
                        // VERIFY_NATURAL_FARMING_USER.
                        new Generic_Async_Get(RegistrationNaturalFarming.this, RegistrationNaturalFarming.this, TaskType.VERIFY_NATURAL_FARMING_USER).execute(object);
                    }else {
                        CD.showDialog(RegistrationNaturalFarming.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: exactly 10 characters, with no digit test.
                if (mobile.getText().toString().isEmpty() || mobile.getText().length() != 10) {
                    CD.showDialog(RegistrationNaturalFarming.this, "Please enter valid Username and Password.");
                } else {

                    if (AppStatus.getInstance(RegistrationNaturalFarming.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://api.example/natural-farming");
                        object.setMethordName("/getOtpByMobile");
                        object.setTasktype(TaskType.LOGIN_NATURAL_FARMING_USER);

                        JSONObject json = new JSONObject();
                        try {
                            // The number is sent as a JSON number, not a string. Non-numeric text
                            // such as "98765abcde" throws NumberFormatException, which this
                            // JSONException catch does not handle.
                            json.put("mobileNo", Long.valueOf(mobile.getText().toString().trim()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                        }

                        try {

                            System.out.println(json.toString());
                            // The whole JSON body goes through as one encrypted string. Unlike the
                            // verify flow, an encryption failure is rethrown unchecked instead of
                            // just logged.
                            object.setParam(
                                    AESCrypto.encrypt(json.toString())
                            );


                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        // The reply arrives in onTaskCompleted with TaskType
                        // LOGIN_NATURAL_FARMING_USER.
                        new GenericAsyncPostObject(RegistrationNaturalFarming.this, RegistrationNaturalFarming.this, TaskType.LOGIN_NATURAL_FARMING_USER).execute(object);

                    }
                    else {
                        CD.showDialog(RegistrationNaturalFarming.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }

            }
        });


    }
    private void requestPermissions() {

        // Only READ_EXTERNAL_STORAGE is checked. If it is already granted, nothing in the list is
        // requested. Request code 0 is matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.CHANGE_NETWORK_STATE
                    , Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.CAMERA
                    , Manifest.permission.VIBRATE
                    , Manifest.permission.SEND_SMS
                    , Manifest.permission.RECEIVE_SMS
                    , Manifest.permission.READ_MEDIA_IMAGES}, 0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Background location is requested after the user answers request 0, whatever was granted
        // or denied.
        if (requestCode == 0) {
            CommonUtils.requestBackgroundLocation(this);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

        // This branch handles the OTP request sent by the register button.
        if (TaskType.LOGIN_NATURAL_FARMING_USER == taskType) {
            OTPObject otpObject = new OTPObject();

            // The response code is compared as the string "200", ignoring case.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                SuccessResponse loginData = NaturalFarmingJSONPARSERRecord.getSuccessResponse(result.getResponse());

                // Status must be "OK", ignoring case. Only then is the encrypted response field
                // decrypted and parsed into the OTP data.
                if (loginData.getStatus().equalsIgnoreCase("OK")) {
                    OTPObject otpObjects = NaturalFarmingJSONPARSERRecord.getData(AESCrypto.decrypt(loginData.getResponse()));
                    // Shows the server's OTP status text to the user.
                    CD.showDialog(this, otpObjects.getOtp_status());
                    otp.setVisibility(View.VISIBLE);
                    List<String> emailList = new ArrayList<>();
                    // The placeholder sits at index 0 so the user must pick a real address. If the
                    // server sends no email list, only the placeholder is offered and verify
                    // cannot pass the email check.
                    emailList.add("-- SELECT --");
                    if (otpObjects.getEmails() != null) {
                        emailList.addAll(otpObjects.getEmails());
                    }

                    // Set the adapter to the Spinner
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, emailList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    emails.setAdapter(adapter);

                    emails.setVisibility(View.VISIBLE);
                    // The buttons are swapped and the mobile field is locked, so verify sends the
                    // same number the OTP was requested for.
                    register.setVisibility(View.GONE);
                    verify.setVisibility(View.VISIBLE);
                    mobile.setEnabled(false);
                } else {
                    CD.showDialog(this, "Invalid User. Please try again.");
                }
            } else {
                CD.showDialog(this, "Invalid User. Please try again.");
            }
        } else if (TaskType.VERIFY_NATURAL_FARMING_USER == taskType) {
            // This branch handles the OTP check sent by the verify button.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                SuccessResponse loginData = NaturalFarmingJSONPARSERRecord.getSuccessResponse(result.getResponse());

                if (loginData.getStatus().equalsIgnoreCase("OK")) {
                    // The empty object is immediately replaced by the parser's result.
                    NAturalFarmingUserDetailsObject loginResponse = new NAturalFarmingUserDetailsObject();
                    loginResponse = NaturalFarmingJSONPARSERRecord.getEmployeeData(AESCrypto.decrypt(loginData.getResponse()));

                    // Loading first means any preference fields not set below keep their stored
                    // values when savePreferences writes everything back.
                    Preferences.getInstance().loadPreferences(this);
                    Preferences.getInstance().natural_farming_user_aadhaar = String.valueOf(loginResponse.getAadhar());
                    Preferences.getInstance().natural_farming_user_mobile = String.valueOf(loginResponse.getMobileNo());
                    // The user id is stored from the official email returned by the server.
                    Preferences.getInstance().natural_farming_user_userId = String.valueOf(loginResponse.getOfficialEmail());
                    Preferences.getInstance().natural_farming_user_emp_name = String.valueOf(loginResponse.getEmp_name());

                    // The login flag and app type are written in the same savePreferences call as
                    // the user details.
                    Preferences.getInstance().isLoggedIn = true;

                    Preferences.getInstance().appType_ = "NATURAL_FARMING";
                    Preferences.getInstance().savePreferences(this);

                    // finish removes this screen from the back stack, so Back from the main screen
                    // does not return to the login form.
                    Intent mainIntent = new Intent(this, MainActivityNaturalFarming.class);
                    startActivity(mainIntent);
                    finish();
                } else {

                    // On a non-OK status, the response text is shown as-is, without decryption.
                    CD.showDialog(this, loginData.getResponse());
                }
            } else {
                CD.showDialog(this, "Invalid OTP");
            }
        }
    }
}
