/*
 * Runs a two-step OTP login for this module. The register button posts the encrypted mobile
 * number, and the GET_OTP_LOGIN_TWO branch of onTaskCompleted then shows the OTP field, the email
 * spinner and the verify button. Verify sends the encrypted mobile number, OTP and selected email
 * as query parameters. The VERIFY_OTP_LOGIN_TWO branch decrypts the returned user records and
 * passes them to showChargesDialog. Picking a record whose department id is "53" writes its fields
 * to the Preferences singleton and opens MainActivityEKalyan. Verify depends on the OTP step
 * having run first, because that step is what fills the spinner.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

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

import androidx.annotation.RequiresApi;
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
 * Implementing both listener interfaces lets this activity be the callback for both the GET and
 * POST async helpers, and the single onTaskCompleted below tells their results apart by TaskType.
 */
public class TWOLogin extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    EncryptDecrypt ED =new EncryptDecrypt();
    CustomDialog CD =new CustomDialog();
    EditText mobile, otp;
    Button register,verify;
    SearchableSpinner emails;
    /**
     * The constructor is empty; its throws clause is what lets instance field initializers throw
     * those checked exception types.
     */
    public TWOLogin() throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_two);

        // Check for Android 13+ permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
        }
        mobile = findViewById(R.id.mobile);
        otp = findViewById(R.id.otp);
        register = findViewById(R.id.register);
        emails = findViewById(R.id.emails);
        verify = findViewById(R.id.verify);

        // The OTP input stays hidden and blank until an OTP request succeeds, and the
        // GET_OTP_LOGIN_TWO branch of onTaskCompleted makes it visible.
        otp.setVisibility(View.GONE);
        otp.setText("");
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String mobileNumber = mobile.getText().toString().trim();
                String email = emails.getSelectedItem().toString().trim();
                String otpEntered = otp.getText().toString().trim();
                // >>>>>>>>>>>   Validate OTP  <<<<<<<<<<<<<<
                if(!otp.getText().toString().isEmpty() && otp.getText().toString().length() == 6) {
                    // "-- SELECT --" is the hint item placed at index 0 of the spinner in
                    // onTaskCompleted, so choosing it means no real email was picked.
                    if(!"-- SELECT --".equalsIgnoreCase(email)) {
                        Log.d("Submit", "Email: " + email);
                        //   >>>>>>>>>>>>>>>>>>>>>>>>>>>   VERIFY OTP   <<<<<<<<<<<<<<<<<<<<<<<<<<<<
                        if (AppStatus.getInstance(TWOLogin.this).isOnline()) {
                            UploadObject uploadObject = new UploadObject();
                            // The verify request is a GET whose three query fragments (param,
                            // second and third param) are joined after the method name, each
                            // holding an AES-encrypted value.
                            uploadObject.setUrl("https://scheme-services.example/scheme-api");
                            uploadObject.setMethordName("/login/verifyOfficerOTP");
                            uploadObject.setTasktype(TaskType.VERIFY_OTP_LOGIN_TWO);
                            uploadObject.setAPI_NAME("EKALYAN");
                            try {
                                String natureOfWorkId = AESCrypto.encrypt(mobileNumber);
                                // The ciphertext is URL-encoded so that it survives intact as a
                                // query parameter value.
                                uploadObject.setParam("?mobile=" + URLEncoder.encode(natureOfWorkId, "UTF-8"));
                            } catch (Exception e) {
                                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                            }
                            try {
                                String natureOfWorkId = AESCrypto.encrypt(otp.getText().toString().trim());
                                uploadObject.setSecondParam("&otp=" + URLEncoder.encode(natureOfWorkId, "UTF-8"));
                            } catch (Exception e) {
                                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                            }
                            try {
                                String natureOfWorkId = AESCrypto.encrypt(email);
                                uploadObject.setThirdParam("&email=" + URLEncoder.encode(natureOfWorkId, "UTF-8"));
                            } catch (Exception e) {
                                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                            }
                            // The TaskType given here must match the one on uploadObject so that
                            // onTaskCompleted takes the verification branch.
                            new Generic_Async_Get(TWOLogin.this, TWOLogin.this, TaskType.VERIFY_OTP_LOGIN_TWO).execute(uploadObject);
                        } else {
                            CD.showDialog(TWOLogin.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    }else {
                        CD.showDialog(TWOLogin.this, "Please select an email");
                    }
                }else{
                    CD.showDialog(TWOLogin.this, "Please enter OTP");
                }
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mobile number must be exactly ten characters, so "98765" is rejected with a
                // dialog and no request is sent.
                if(!mobile.getText().toString().isEmpty() && mobile.getText().length() == 10) {
                    //   >>>>>>>>>>>>>>>>>>>>>>>>>>>   GET OTP   <<<<<<<<<<<<<<<<<<<<<<<<<<<<
                    if (AppStatus.getInstance(TWOLogin.this).isOnline()) {
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://scheme-services.example/scheme-api");
                        uploadObject.setMethordName("/login/getOtpByMobile");
                        uploadObject.setTasktype(TaskType.GET_OTP_LOGIN_TWO);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // mobileNo is stored as a Long, so the JSON body carries it as a
                            // number rather than a quoted string, e.g. {"mobileNo":9876543210}.
                            jsonObject.put("mobileNo", Long.valueOf(mobile.getText().toString().trim()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("Error Creating Json", e.getLocalizedMessage().toString());

                        }
                        try {
                            System.out.println(jsonObject.toString());
                            // The whole JSON body is encrypted into one string and sent as the
                            // POST parameter. An encryption failure is rethrown, so no request
                            // goes out in that case.
                            String encParam = AESCrypto.encrypt(jsonObject.toString());
                            uploadObject.setParam(encParam);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        // The result arrives in onTaskCompleted tagged GET_OTP_LOGIN_TWO.
                        new GenericAsyncPostObject(TWOLogin.this, TWOLogin.this, TaskType.GET_OTP_LOGIN_TWO).execute(uploadObject);
                    } else {
                        CD.showDialog(TWOLogin.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }else{
                    CD.showDialog(TWOLogin.this, "Please enter valid Username and Password.");
                }
            }
        });

    }

    // Request necessary permissions dynamically
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private void requestPermissions() {
        // The full permission set is requested only while READ_EXTERNAL_STORAGE is not granted.
        // Request code 0 is what onRequestPermissionsResult looks for.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA, Manifest.permission.VIBRATE, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_MEDIA_IMAGES};
            // With two arguments, this call resolves to Activity.requestPermissions(String[],
            // int), not to this private no-argument method, so it does not recurse.
            requestPermissions(permissions, 0); // Request permissions
        }
    }

    // Background location must be requested on its own, after foreground location is granted
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The background location request runs only after request 0, on API 29 or later, once fine
        // location is granted and background location is not. Because it uses code 1, its own
        // result does not trigger this branch again.
        if (requestCode == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // >>>>>>>>>>>>   OTP GENERATION   <<<<<<<<<<<<
        if (TaskType.GET_OTP_LOGIN_TWO == taskType) {
            OTPObject otpObject = new OTPObject();
            // The response code is compared as a string, so only the text "200" counts as success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // The decrypted payload becomes an OTPObject, and its otp_status text is shown
                    // to the user as the server's message.
                    otpObject = EKyalyanJsonParse.getData(AESCrypto.decrypt(successResponse.getResponse()));
                    CD.showDialog(TWOLogin.this, otpObject.getOtp_status());
                    otp.setVisibility(View.VISIBLE);
                    // Create the list and add hint as first item
                    List<String> emailListWithDefault = new ArrayList<>();
                    // The hint item is placed first so that the verify handler can tell when no
                    // actual email has been chosen.
                    emailListWithDefault.add("-- SELECT --");

                    // Safely add all actual emails (if available)
                    if (otpObject.getEmails() != null) {
                        // A null email list leaves only the hint in the spinner, so verify keeps
                        // asking for an email.
                        emailListWithDefault.addAll(otpObject.getEmails());
                    }

                    // Attach adapter
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            this,
                            android.R.layout.simple_spinner_item,
                            emailListWithDefault
                    );
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    emails.setAdapter(adapter);

                    // Show spinner and verify button
                    emails.setVisibility(View.VISIBLE);
                    // The register button is swapped for verify, and the mobile field is locked,
                    // so the number sent with the OTP is the one the OTP was requested for.
                    register.setVisibility(View.GONE);
                    verify.setVisibility(View.VISIBLE);
                    mobile.setEnabled(false);
                } else {
                    CD.showDialog(TWOLogin.this, "Invalid User. Please try again.");
                }
            }  else {
                // A non-200 code and a non-OK status both end in the same "Invalid User" dialog.
                CD.showDialog(TWOLogin.this, "Invalid User. Please try again.");

            }
        }
        // >>>>>>>>>>>>>>>   OTP VERIFICATION   <<<<<<<<<<<<<<<<<
        else if(TaskType.VERIFY_OTP_LOGIN_TWO==taskType){
            List<TWOUser> otpObject = new ArrayList<>();
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200))){
                SuccessResponse successResponse=EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK")){
                    // successful invocation
                    //  >>>>>>>>>>>>>>>>>>>>>>>   LIST OF TWO/MASTER TWO ROLES   <<<<<<<<<<<<<<<<<
                    otpObject= EKyalyanJsonParse.getTwoUsersDetails(AESCrypto.decrypt(successResponse.getResponse()));
                    showChargesDialog(otpObject);

                }else {
                    // When the status is not OK, the server's response text is shown directly as
                    // the error.
                    CD.showDialog(TWOLogin.this,successResponse.getResponse());
                }
            } else {
                CD.showDialog(TWOLogin.this,"Invalid OTP");
            }
        }
    }

    // >>>>>>>>>>>>   TWO/MASTER TWO OBJECT   <<<<<<<<<<<
    private void showChargesDialog(List<TWOUser> twoUsers) {
        // A null or empty list shows a toast and opens no dialog, so the user stays on the login
        // screen.
        if (twoUsers == null || twoUsers.isEmpty()) {
            Toast.makeText(this, "No Charges available", Toast.LENGTH_SHORT).show();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated with a null parent because the AlertDialog gives it its container
        // through setView.
        View dialogView = inflater.inflate(R.layout.dialog_user_list, null);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerUserList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // The lambda runs when a row is picked. It dismisses the dialog first, so a rejected pick
        // leaves the user back on the login screen.
        EKalyanTWOUserAdapter adapter = new EKalyanTWOUserAdapter(this, twoUsers, selectedUser -> {
            dialog.dismiss();

            // String.valueOf turns the department id into text before the comparison, and only
            // "53" is let through.
            String selectedDepartmentId = String.valueOf(selectedUser.getDepartmentId());
            if(!selectedDepartmentId.equalsIgnoreCase("53")) {
                CD.showDialog(TWOLogin.this,"Only TWO(s) are authorised for conducting the Surveys.");
                return;
            }

            // Save TWOUser details in Preferences
            Preferences.getInstance().EkalyanUserType = "TWO";
            Preferences.getInstance().EkalyanUserTWOmobileNo = String.valueOf(selectedUser.getMobileNo());
            Preferences.getInstance().EkalyanUserTWOofficialEmail = String.valueOf(selectedUser.getOfficialEmail());
            Preferences.getInstance().EkalyanUserTWOofficeId = String.valueOf(selectedUser.getOfficeId());
            Preferences.getInstance().EkalyanUserTWOofficeName = String.valueOf(selectedUser.getOfficeName());
            Preferences.getInstance().EkalyanUserTWOdepartmentId = selectedDepartmentId;
            Preferences.getInstance().EkalyanUserTWOdepartmentName = String.valueOf(selectedUser.getDepartmentName());
            Preferences.getInstance().EkalyanUserTWOlgdDistrictId = String.valueOf(selectedUser.getLgdDistrictId());
            Preferences.getInstance().EkalyanUserTWOlgdMunicipalityId = String.valueOf(selectedUser.getLgdMunicipal());
            Preferences.getInstance().EkalyanUserTWOlgdVillageId = String.valueOf(selectedUser.getLgdVillage());
            Preferences.getInstance().EkalyanUserTWOlgdBlockId = String.valueOf(selectedUser.getLgdBlock());
            Preferences.getInstance().EkalyanUserTWOlgdPanchayatId = String.valueOf(selectedUser.getLgdPanchayat());
            Preferences.getInstance().EkalyanUserTWOdistrictNameEnglish = String.valueOf(selectedUser.getDistrictNameEnglish());
            Preferences.getInstance().EkalyanUserTWOchargeType = String.valueOf(selectedUser.getChargeType());
            Preferences.getInstance().EkalyanUserTWOempId = String.valueOf(selectedUser.getEmpId());
            Preferences.getInstance().isLoggedIn=true;
            Preferences.getInstance().appType_= "EKALYAN_SURVEY";
            Preferences.getInstance().savePreferences(this);
            Log.d("PREF_CHECK", "DeptId=" + Preferences.getInstance().EkalyanUserTWOdepartmentId);

            // Navigate to Main Activity
            if(Preferences.getInstance().EkalyanUserTWOdepartmentId.equalsIgnoreCase("53")) {
                Intent intent = new Intent(this, MainActivityEKalyan.class);
                startActivity(intent);
                // finish takes the login screen off the back stack, so Back from the main activity
                // does not return here.
                finish();
            }else{
                CD.showDialog(TWOLogin.this,"Only TWO(s) are authorised for conducting the Surveys.");
            }
        });

        recyclerView.setAdapter(adapter);
        dialog.show();
    }
}
