/*
 * Runs a two-step login by mobile number and one-time password. The register button posts the
 * encrypted mobile number. The reply carries an OTP status and a list of emails, which fill the
 * spinner and switch the screen to the verify step. The verify button then sends the encrypted
 * mobile, OTP and chosen email as query parameters. On success the decrypted officer and beat
 * details are written into Preferences and the main screen is opened. Both network results come
 * back through onTaskCompleted, which branches on the task type; on Android 13 and later,
 * permissions are also requested at start-up.
 */
package com.zalvitia.hp.ud_survey.activities.van_mitras.activities;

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

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.BeatPojo;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.OTPObject;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.VanMitraDetailsObject;
import com.zalvitia.hp.ud_survey.activities.van_mitras.parser.VANJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.security.EncryptDecrypt;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationVanMitra extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    EditText mobile, otp;
    Button register, verify;
    public List<BeatPojo> beats_ = null;
    EncryptDecrypt ED = new EncryptDecrypt();
    /**
     * Shows every validation, connectivity and server message on this screen.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Stays unfilled until the OTP request succeeds; after that its first entry is always the "--
     * SELECT --" placeholder.
     */
    SearchableSpinner emails;

    /**
     * Field initializers run as part of this constructor, so any checked exception they throw has
     * to appear in this throws clause.
     */
    public RegistrationVanMitra() throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_van_mitra_login);
        // The permission helper is marked as needing API 33, so on older devices no permissions
        // are requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
        }
        mobile = findViewById(R.id.mobile);
        otp = findViewById(R.id.otp);
        register = findViewById(R.id.register);
        emails = findViewById(R.id.emails);
        verify = findViewById(R.id.verify);
        // The OTP field stays hidden and empty until the server confirms an OTP was sent.
        otp.setVisibility(View.GONE);
        otp.setText("");
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrieve input values
                String Mobile = mobile.getText().toString().trim();
                // The spinner is read at click time, so the email sent is whatever is selected at
                // that moment.
                String selectedEmail = emails.getSelectedItem().toString().trim();

                // Check OTP field
                if (!otp.getText().toString().isEmpty() && otp.getText().toString().length() == 6) {
                    // Check email selection
                    if (!"-- SELECT --".equalsIgnoreCase(selectedEmail)) {
                        Log.d("Submit", "Email: " + selectedEmail);

                        // Check internet connectivity
                        if (AppStatus.getInstance(RegistrationVanMitra.this).isOnline()) {
                            // Prepare upload object for verifying the OTP
                            UploadObject object = new UploadObject();
                            object.setUrl("https://portal.example/attendance-api");
                            object.setMethordName("/ldap/verifyOTP");
                            object.setTasktype(TaskType.VERIFY_VAN_MITRA);
                            object.setAPI_NAME("VAN_MITRA");

                            // Set mobile parameter
                            try {
                                // Each value is encrypted on its own and then URL-encoded, so that
                                // characters in the encrypted text are not misread inside the
                                // query string.
                                String encodedMobile = AESCrypto.encrypt(Mobile);
                                // Each query piece carries its own separator: '?' for the first
                                // and '&' for the rest.
                                object.setParam("?mobile=" + URLEncoder.encode(encodedMobile, "UTF-8"));
                            } catch (Exception e) {
                                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                            }

                            // Set OTP parameter
                            try {
                                String encodedOtp = AESCrypto.encrypt(otp.getText().toString().trim());
                                object.setSecondParam("&otp=" + URLEncoder.encode(encodedOtp, "UTF-8"));
                            } catch (Exception e) {
                                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                            }

                            // Set email parameter
                            try {
                                String encodedEmail = AESCrypto.encrypt(selectedEmail);
                                object.setThirdParam("&email=" + URLEncoder.encode(encodedEmail, "UTF-8"));
                            } catch (Exception e) {
                                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                            }

                            // Execute AsyncTask to verify the OTP
                            new Generic_Async_Get(RegistrationVanMitra.this, RegistrationVanMitra.this, TaskType.VERIFY_VAN_MITRA)
                                    .execute(object);
                        } else {
                            // Show dialog indicating no internet connection
                            CD.showDialog(RegistrationVanMitra.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } else {
                        // Show dialog indicating no email selected
                        CD.showDialog(RegistrationVanMitra.this, "Please select an email");
                    }
                } else {
                    // Show dialog indicating no valid OTP entered
                    CD.showDialog(RegistrationVanMitra.this, "Please enter OTP");
                }
            }
        });

        register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The mobile number must be exactly ten characters, so an entry such as "98765"
                // goes to the error dialog below.
                if (!mobile.getText().toString().isEmpty() && mobile.getText().length() == 10) {
                    if (AppStatus.getInstance(RegistrationVanMitra.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://portal.example/attendance-api");
                        object.setMethordName("/ldap/getOtpByMobile");
                        object.setTasktype(TaskType.LOGIN_VAN_MITRA);
                        JSONObject param = new JSONObject();

                        try {
                            // The number is sent as a numeric JSON value, so leading zeros are
                            // lost; for example "0123456789" becomes 123456789.
                            param.put("mobileNo", Long.valueOf(mobile.getText().toString().trim())
                            );
                        } catch (JSONException e) {
                            e.printStackTrace();

                            Log.e("Error Creating Json", (e.getLocalizedMessage().toString()));
                        }
                        try {
                            System.out.println(param.toString());
                            // The whole JSON body is encrypted as one string and sent as the only
                            // parameter. Unlike the verify path, an encryption failure here is
                            // rethrown rather than logged.
                            String encoded = AESCrypto.encrypt(param.toString());
                            object.setParam(encoded);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        // Sends the request as a POST; the reply arrives in onTaskCompleted under
                        // LOGIN_VAN_MITRA.
                        new GenericAsyncPostObject(RegistrationVanMitra.this, RegistrationVanMitra.this, TaskType.LOGIN_VAN_MITRA
                        ).execute(object);
                    } else {
                        CD.showDialog(RegistrationVanMitra.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(RegistrationVanMitra.this, "Please enter valid Username and Password.");
                }
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private void requestPermissions() {
        // Only the storage-read permission is checked; if it is already granted, none of the other
        // permissions in the list are requested.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is the code onRequestPermissionsResult waits for before asking for
            // background location.
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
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
            }, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Background location is requested only after the first request (code 0) has been answered
        // and fine location is granted. The code-1 result does not match this check, so the chain
        // stops there.
        if (requestCode == 0 && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet response, TaskType taskType) throws Exception {
        if (TaskType.LOGIN_VAN_MITRA == taskType) {
            OTPObject otpObject = new OTPObject();
            // The response code is compared as text, so only the exact string "200" counts as
            // success.
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                // The reply has two layers: an outer envelope holding a status and a payload, and
                // an encrypted payload that is decrypted and parsed separately.
                SuccessResponse response1 = VANJSONPARSERRecord.getSuccessResponse(response.getResponse());
                if (response1.getStatus().equalsIgnoreCase("OK")) {
                    String response11 = AESCrypto.decrypt(response1.getResponse());
                    otpObject = VANJSONPARSERRecord.getData(response11);
                    // Shows the server's OTP status text as it arrives.
                    CD.showDialog(RegistrationVanMitra.this, otpObject.getOtp_status());
                    otp.setVisibility(View.VISIBLE);

                    // Create a list with the "-- SELECT --" option
                    List<String> emailList = new ArrayList<>();
                    // The placeholder sits at index 0, which is the value the verify handler
                    // rejects.
                    emailList.add("-- SELECT --");

                    // Add emails if available
                    if (otpObject.getEmails() != null) {
                        // When the server sends no email list, only the placeholder is offered,
                        // and verification cannot get past the email check.
                        emailList.addAll(otpObject.getEmails());
                    }

                    // Create an ArrayAdapter using the email list and a default spinner layout
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, emailList);
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Apply the adapter to the spinner
                    emails.setAdapter(adapter);
                    emails.setVisibility(View.VISIBLE);
                    // Replaces the register step with the verify step on the same screen.
                    register.setVisibility(View.GONE);
                    verify.setVisibility(View.VISIBLE);
                    // The verify handler re-reads the mobile field, so locking it keeps the number
                    // sent for verification equal to the one the OTP was requested for.
                    mobile.setEnabled(false); // Disable mobile input

                } else {
                    // A non-OK status and a non-200 code both show the same message.
                    CD.showDialog(RegistrationVanMitra.this, "Invalid User. Please try again.");
                }
            } else {
                CD.showDialog(RegistrationVanMitra.this, "Invalid User. Please try again.");

            }

        } else if (TaskType.VERIFY_VAN_MITRA == taskType) {
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response11 = VANJSONPARSERRecord.getSuccessResponse(response.getResponse());
                if (response11.getStatus().equalsIgnoreCase("OK")) {
                    VanMitraDetailsObject vanMitraDetailsObject = new VanMitraDetailsObject();
                    // The payload is decrypted first and then parsed into the officer and beat
                    // details.
                    vanMitraDetailsObject = VANJSONPARSERRecord.getBeatLocationData(AESCrypto.decrypt(response11.getResponse()));
                    // Stored values are loaded first; the fields below are then overwritten, and
                    // savePreferences at the end persists the result.
                    Preferences.getInstance().loadPreferences(this);
                    // For object values, String.valueOf turns a null into the text "null", which
                    // is then what gets stored.
                    Preferences.getInstance().beat_name_van = String.valueOf(vanMitraDetailsObject.getBeat());
                    Preferences.getInstance().latitude_center = String.valueOf(vanMitraDetailsObject.getLatitude());
                    Preferences.getInstance().longitude_center = String.valueOf(vanMitraDetailsObject.getLongitude());
                    Preferences.getInstance().geojsonUrl_beat = String.valueOf(vanMitraDetailsObject.getGeojsonUrl());
                    Preferences.getInstance().geometry_beat = String.valueOf(vanMitraDetailsObject.getGeometry());
                    Preferences.getInstance().beat_aadhaar = String.valueOf(vanMitraDetailsObject.getAadhar());
                    Preferences.getInstance().beat_mobile = String.valueOf(vanMitraDetailsObject.getMobileNo());
                    // The user id is taken from the official email in the reply, not from the
                    // email picked in the spinner.
                    Preferences.getInstance().beat_userId = String.valueOf(vanMitraDetailsObject.getOfficialEmail());
                    Preferences.getInstance().beat_emp_name = String.valueOf(vanMitraDetailsObject.getEmp_name());
                    // These two flags mark the session as logged in and record the app type.
                    Preferences.getInstance().isLoggedIn = true;
                    Preferences.getInstance().appType_ = "VAN_MITRA_ATTENDANCE";
                    Preferences.getInstance().savePreferences(this);
                    Intent mainIntent = new Intent(RegistrationVanMitra.this, MainActivityVanMitra.class);
                    startActivity(mainIntent);
                    // Finishing removes the login screen from the back stack, so pressing back
                    // does not return to it.
                    finish();


                } else {
                    // On a non-OK status, the envelope's payload is shown without decryption.
                    CD.showDialog(RegistrationVanMitra.this, response11.getResponse());
                }
            } else {
                // Any code other than "200" is reported as an invalid OTP, whatever the actual
                // cause.
                CD.showDialog(RegistrationVanMitra.this, "Invalid OTP");

            }
        }


    }

}
