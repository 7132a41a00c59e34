/*
 * Signs a livestock-module officer in with a two-step mobile OTP flow. Tapping register posts the
 * encrypted mobile number, and the GET_OTP_LOGIN_TWO result then reveals the OTP field and an
 * email spinner filled from the response. It also hides register and locks the mobile field.
 * Tapping verify sends the mobile, OTP and chosen email, each encrypted separately, as a GET
 * request. The VERIFY_OTP_LOGIN_TWO result is a list of user charges shown in a dialog. Picking
 * one writes its details into Preferences, saves them, opens MainActivityPashudhan and finishes
 * this activity, so verify only works after the OTP response has filled the spinner.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EKalyanTWOUserAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.TWOUser;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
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
 * Receives both async callbacks: GET results from Generic_Async_Get and POST results from
 * GenericAsyncPostObject. Both arrive through the single onTaskCompleted(ResponsePojoGet,
 * TaskType), and the task type tells them apart.
 */
public class PashudhanLoginActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    EditText mobile, otp;
    Button register, verify;
    EncryptDecrypt ED = new EncryptDecrypt();
    CustomDialog CD = new CustomDialog();
    /**
     * Filled only when the OTP response arrives; its first entry is always the "-- SELECT --"
     * placeholder.
     */
    SearchableSpinner emails;

    public PashudhanLoginActivity() throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pashudhan_login);
        // The permission prompt runs only on API level 33 and above; older devices skip it here.
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions();
        }

        mobile = (EditText) findViewById(R.id.mobile);
        otp = (EditText) findViewById(R.id.otp);
        register = (Button) findViewById(R.id.register);
        emails = (SearchableSpinner) findViewById(R.id.emails);
        verify = (Button) findViewById(R.id.verify);
        // The OTP field stays hidden and empty until the server confirms an OTP was sent.
        otp.setVisibility(View.GONE);
        otp.setText("");

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileStr = mobile.getText().toString().trim();
                String emailStr = emails.getSelectedItem().toString().trim();
                String otpStr = otp.getText().toString().trim();

                // The OTP must be exactly 6 characters, and this is checked before the email, so a
                // missing OTP is reported first.
                if (otp.getText().toString().isEmpty() || (otp.getText().toString().length()!= 6)) {
                    CD.showDialog(PashudhanLoginActivity.this, "Please enter OTP");
                } else if ("-- SELECT --".equalsIgnoreCase(emailStr)) {
                    CD.showDialog(PashudhanLoginActivity.this, "Please select an email");
                } else {
                    Log.d("Submit", "Email: " + emailStr);

                    if (AppStatus.getInstance(PashudhanLoginActivity.this).isOnline()) {
                        // Builds the verify request: base URL, method path, task type and an API
                        // name, plus three query fragments.
                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-services.example/scheme-api");
                        object.setMethordName("/login/verifyOfficerOTP");
                        object.setTasktype(TaskType.VERIFY_OTP_LOGIN_TWO);
                        object.setAPI_NAME("EKALYAN");

                        // Each value is encrypted alone and then URL-encoded, so characters in the
                        // cipher text survive in the query string. The mobile fragment starts with
                        // "?" and the OTP and email fragments with "&".
                        try {
                            String enc = AESCrypto.encrypt(mobileStr);
                            object.setParam("?mobile=" + URLEncoder.encode(enc, "UTF-8"));
                        } catch (Exception e) {
                            Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                        }

                        // OTP
                        try {
                            String enc = AESCrypto.encrypt(otp.getText().toString().trim());
                            object.setSecondParam("&otp=" + URLEncoder.encode(enc, "UTF-8"));
                        } catch (Exception e) {
                            Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                        }

                        // Email
                        try {
                            String enc = AESCrypto.encrypt(emailStr);
                            object.setThirdParam("&email=" + URLEncoder.encode(enc, "UTF-8"));
                        } catch (Exception e) {
                            Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                        }

                        // The result comes back to onTaskCompleted tagged VERIFY_OTP_LOGIN_TWO.
                        new Generic_Async_Get(PashudhanLoginActivity.this,
                                PashudhanLoginActivity.this,
                                TaskType.VERIFY_OTP_LOGIN_TWO).execute(object);
                    } else {
                        CD.showDialog(PashudhanLoginActivity.this,
                                "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile must be exactly 10 characters before an OTP is requested.
                if ((mobile.getText().toString().isEmpty()) || (mobile.getText().length() != 10)) {
                    CD.showDialog(PashudhanLoginActivity.this, "Please enter valid Username and Password.");
                } else if (AppStatus.getInstance(PashudhanLoginActivity.this).isOnline()) {
                    UploadObject object = new UploadObject();
                    object.setUrl("https://survey-services.example/scheme-api");
                    object.setMethordName("/login/getOtpByMobile");
                    object.setTasktype(TaskType.GET_OTP_LOGIN_TWO);

                    JSONObject object1 = new JSONObject();
                    try {
                        // Long.valueOf sends the mobile as a JSON number rather than a string,
                        // e.g. {"mobileNo":<ten digits>}.
                        object1.put("mobileNo", Long.valueOf(mobile.getText().toString().trim()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                    }


                    try {
                        System.out.println(object1.toString());
                        // The whole JSON body is encrypted into one parameter. An encryption
                        // failure here is rethrown as a RuntimeException, unlike the verify path,
                        // which only logs it.
                        object.setParam(AESCrypto.encrypt(object1.toString()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }


                    // Sent as a POST; the response returns to onTaskCompleted tagged
                    // GET_OTP_LOGIN_TWO.
                    new GenericAsyncPostObject(PashudhanLoginActivity.this,
                            PashudhanLoginActivity.this,
                            TaskType.GET_OTP_LOGIN_TWO).execute(object);
                } else {
                    CD.showDialog(PashudhanLoginActivity.this,
                            "Internet not Available. Please Connect to Internet and try again.");
                }
            }

        });
    }

    /**
     * Prompts for the listed permissions only while READ_EXTERNAL_STORAGE is not granted. The
     * two-argument call inside goes to the Activity method, not to this no-argument method, and
     * request code 0 is what onRequestPermissionsResult checks.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(
                    new String[]{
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
        // Once the request-code-0 prompt returns, background location is requested whatever the
        // user granted.
        if (requestCode == 0) {
            CommonUtils.requestBackgroundLocation(this);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

        // Dispatches on the task type because both request kinds come back through this one
        // callback.
        if (TaskType.GET_OTP_LOGIN_TWO == taskType) {
            OTPObject otp_object = new OTPObject();
            // The response code is compared as text, so only the exact string "200" counts as
            // success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // The response's inner payload is decrypted before being parsed into an
                    // OTPObject; its status message is shown to the user as is.
                    OTPObject otpObject = EKyalyanJsonParse.getData(AESCrypto.decrypt(successResponse.getResponse()));
                    CD.showDialog(this, otpObject.getOtp_status());
                    otp.setVisibility(View.VISIBLE);

                    List<String> emails_ = new ArrayList<>();
                    // The placeholder sits at index 0 so the verify handler can reject it; a null
                    // email list leaves only the placeholder.
                    emails_.add("-- SELECT --");  // Add the "-- SELECT --" item at the top
                    if (otpObject.getEmails() != null) {
                        emails_.addAll(otpObject.getEmails());
                    }

                    // Set up the adapter for the email spinner
                    ArrayAdapter<String> emailAdapter = new ArrayAdapter<>(
                            this,
                            android.R.layout.simple_spinner_item,
                            emails_
                    );
                    emailAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    emails.setAdapter(emailAdapter);
                    emails.setVisibility(View.VISIBLE);
                    // Swaps register for verify and disables the mobile field, so the number that
                    // is verified is the one that received the OTP.
                    register.setVisibility(View.GONE);
                    verify.setVisibility(View.VISIBLE);
                    mobile.setEnabled(false);

                } else {
                    CD.showDialog(this, "Invalid User. Please try again.");
                }
            } else {
                CD.showDialog(this, "Invalid User. Please try again.");
            }
        } else if (TaskType.VERIFY_OTP_LOGIN_TWO == taskType) {
            List<TWOUser> chargesList = new ArrayList<>();
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // The decrypted payload becomes a list of TWOUser charges for the user to
                    // choose from.
                    chargesList = EKyalyanJsonParse.getTwoUsersDetails(AESCrypto.decrypt(successResponse.getResponse()));

                    showChargesDialog(chargesList);
                } else {
                    // When the status is not "OK", the server's response text is shown directly as
                    // the error.
                    CD.showDialog(this, successResponse.getResponse());
                }
            } else {
                // Any response code other than "200" is reported as an invalid OTP.
                CD.showDialog(PashudhanLoginActivity.this, "Invalid OTP");
            }
        }
    }

    /**
     * Shows the charges in a RecyclerView dialog. A null or empty list only raises a toast and
     * leaves the user on the login screen.
     */
    private void showChargesDialog(List<TWOUser> twoUsers) {
        if (twoUsers == null || twoUsers.isEmpty()) {
            Toast.makeText(this, "No Charges available", Toast.LENGTH_SHORT).show();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_user_list, null);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerUserList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // The dialog is created before the adapter so the selection lambda can dismiss it.
        AlertDialog dialog = builder.create();

        // Selecting a user ends the login: the dialog closes, the user's fields are copied into
        // Preferences, the preferences are saved and the home screen opens.
        EKalyanTWOUserAdapter adapter = new EKalyanTWOUserAdapter(this, twoUsers, user -> {
            dialog.dismiss();

            // Save all details from the selected user
            Preferences.getInstance().PashudhanUserType = "Pashudhan";
            // String.valueOf turns a null getter result into the text "null", which the home
            // screen's display filter skips.
            Preferences.getInstance().PashudhanUserTWOmobileNo = String.valueOf(user.getMobileNo());
            Preferences.getInstance().PashudhanUserTWOofficialEmail = String.valueOf(user.getOfficialEmail());
            Preferences.getInstance().PashudhanUserTWOofficeId = String.valueOf(user.getOfficeId());
            Preferences.getInstance().PashudhanUserTWOofficeName = String.valueOf(user.getOfficeName());
            Preferences.getInstance().PashudhanUserTWOdepartmentId = String.valueOf(user.getDepartmentId());
            Preferences.getInstance().PashudhanUserTWOdepartmentName = String.valueOf(user.getDepartmentName());
            Preferences.getInstance().PashudhanUserTWOlgdDistrictId = String.valueOf(user.getLgdDistrictId());
            Preferences.getInstance().PashudhanUserTWOlgdMunicipalityId = String.valueOf(user.getLgdMunicipal());
            Preferences.getInstance().PashudhanUserTWOlgdVillageId = String.valueOf(user.getLgdVillage());
            Preferences.getInstance().PashudhanUserTWOlgdBlockId = String.valueOf(user.getLgdBlock());
            Preferences.getInstance().PashudhanUserTWOlgdPanchayatId = String.valueOf(user.getLgdPanchayat());
            Preferences.getInstance().PashudhanUserTWOdistrictNameEnglish = String.valueOf(user.getDistrictNameEnglish());
            Preferences.getInstance().PashudhanUserTWOchargeType = String.valueOf(user.getChargeType());
            Preferences.getInstance().PashudhanUserTWOempId = String.valueOf(user.getEmpId());



            // The login flag and app type are set before savePreferences so they are saved
            // together with the user details.
            Preferences.getInstance().isLoggedIn = true;
            Preferences.getInstance().appType_ = "Pashudhan";
            Preferences.getInstance().savePreferences(this);

            Log.d("PREF_CHECK", "DeptId=" + Preferences.getInstance().PashudhanUserTWOdepartmentId);

            Intent mainIntent = new Intent(this, MainActivityPashudhan.class);
            startActivity(mainIntent);
            // Finishing removes the login screen from the back stack, so Back from the home screen
            // does not return here.
            finish();
        });

        recyclerView.setAdapter(adapter);
        dialog.show();
    }
}
