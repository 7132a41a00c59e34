/*
 * Signs a user in using a mobile number and an OTP. The register button checks for a 10-character
 * mobile number and requests an OTP. On success, the email list from the response fills the
 * spinner, the OTP field and verify button appear, and the mobile field is locked. Verify sends
 * the mobile number, OTP, chosen email and a response tag, each encrypted and URL-encoded, through
 * Generic_Async_Get. The verify result is parsed into users and shown in a dialog; choosing one
 * saves its details to Preferences and moves on to GetDDOOffices. On API 33 and above, permissions
 * are requested at start, and background location is requested once that result arrives.
 */
package com.zalvitia.hp.ud_survey.activities.himupasthithi.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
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
import com.zalvitia.hp.ud_survey.activities.himupasthithi.adapter.HimUpasthithiUserAdapter;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.json_parser.HimUpasthithiJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.modal.HimUpasthithiUser;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.parser.NaturalFarmingJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.OTPObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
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

/**
 * Both network replies come back through onTaskCompleted, which branches on the TaskType the
 * request was started with.
 */
public class RegistrationHimUpasthisthi extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    EditText mobile,otp;
    com.doi.spinnersearchable.SearchableSpinner emails;
    Button register,verify;
    EncryptDecrypt ED = new EncryptDecrypt();
    CustomDialog CD = new CustomDialog();
    /**
     * The constructor body is empty; it exists only to declare these checked exceptions.
     */
    public RegistrationHimUpasthisthi() throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_him_upasthithi_login);
        // Only API 33 (TIRAMISU) and above reaches the permission request; older versions skip it
        // and its follow-up entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();  // Ask for permission
        }
        mobile = (EditText) findViewById(R.id.mobile);
        mobile.setText("9000000001");
        otp = (EditText) findViewById(R.id.otp);
        register = (Button) findViewById(R.id.register);
        emails = (SearchableSpinner) findViewById(R.id.emails);
        verify = (Button) findViewById(R.id.verify);
        // The OTP field stays hidden until an OTP request succeeds, so register must come before
        // verify.
        otp.setVisibility(View.GONE);
        otp.setText("");
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tvMobile = mobile.getText().toString().trim();
                // The selected item is the spinner's current entry, which is the "-- SELECT --"
                // placeholder until the user picks an email.
                String email = emails.getSelectedItem().toString().trim();
                String otp1 = otp.getText().toString().trim();

                // Only a 6-character OTP passes. For example, "12345" shows "Please enter OTP" and
                // sends nothing.
                if (!otp.getText().toString().isEmpty() && otp.getText().toString().length()==6){

                    // The "-- SELECT --" placeholder that onTaskCompleted puts first is rejected,
                    // so a real email must be chosen.
                    if (!"-- SELECT --".equalsIgnoreCase(email )){

                        if (AppStatus.getInstance(RegistrationHimUpasthisthi.this).isOnline()) {

                            UploadObject uploadObject = new UploadObject();
                            uploadObject.setUrl("https://himparivarservices.hp.gov.in/sarvatra-api/ldap");
                            uploadObject.setMethordName("/AuthenticateUser");
                            uploadObject.setTasktype(TaskType.VERIFY_HIM_UPASTHITHI_USER);
                            uploadObject.setAPI_NAME("HIM_UPASTHITHI");
                            try {
                                String encryptData = AESCrypto.encrypt(tvMobile);
                                // Each value is encrypted on its own and then URL-encoded; the
                                // first piece starts with '?' and the rest with '&', which matches
                                // a query string joined in this order.
                                uploadObject.setParam("?mobile=" + URLEncoder.encode(encryptData, "UTF-8"));

                                String encryptData1 = AESCrypto.encrypt(otp.getText().toString().trim());
                                uploadObject.setSecondParam("&otp=" + URLEncoder.encode(encryptData1, "UTF-8"));


                                String encryptData3 = AESCrypto.encrypt(email);
                                uploadObject.setThirdParam("&email=" +URLEncoder.encode(encryptData3, "UTF-8"));

                                // A fixed tag string is encrypted and encoded the same way as the
                                // user's values.
                                String encryptData4 = AESCrypto.encrypt("getUserDetailsForAssetMapping");
                                uploadObject.setFourthParam("&responseTag="+ URLEncoder.encode(encryptData4, "UTF-8"));
                            } catch (Exception e) {
                                // An encryption failure is only logged, and the request is still
                                // sent with whichever parameters were set before it.
                                System.out.println(e.getLocalizedMessage());
                            }

                            new Generic_Async_Get(RegistrationHimUpasthisthi.this, RegistrationHimUpasthisthi.this, TaskType.VERIFY_HIM_UPASTHITHI_USER).execute(uploadObject);


                        } else {
                            CD.showDialog(RegistrationHimUpasthisthi.this, "Internet not Available. Please Connect to Internet and try again.");
                        }

                    }else {


                        CD.showDialog(RegistrationHimUpasthisthi.this,  "Please select an email" );
                    }


                }
                else {

                    CD.showDialog(RegistrationHimUpasthisthi.this,  "Please enter OTP" );
                }

            }
        });

        register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The number must be exactly 10 characters. For example, a 9-digit entry shows the
                // dialog below and no request is sent.
                if (!mobile.getText().toString().isEmpty()
                        && mobile.getText().length() == 10) {

                    if (AppStatus.getInstance(RegistrationHimUpasthisthi.this).isOnline()) {

                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://himparivarservices.hp.gov.in/sarvatra-api/ldap");
                        uploadObject.setMethordName("/RequestAuthenticationOTP");
                        uploadObject.setTasktype(TaskType.VERIFY_VAN_MITRA);
                        uploadObject.setAPI_NAME("HIM_UPASTHITHI");

                        try {

                            // The login type is encrypted like the user's values. The empty catch
                            // blocks here and below ignore failures, leaving that parameter unset
                            // while the request still goes out.
                            String encryptData = AESCrypto.encrypt("MOBILE");
                            uploadObject.setParam("?loginType=" + URLEncoder.encode(encryptData, "UTF-8"));

                        } catch (Exception e) {
                        }

                        try {

                            String encryptData = AESCrypto.encrypt(mobile.getText().toString().trim());
                            uploadObject.setSecondParam("&criteria=" + URLEncoder.encode(encryptData, "UTF-8"));
                        } catch (Exception e) {
                        }

                        // The TaskType passed here is LOGIN_HIM_UPASTHITHI_USER, the branch in
                        // onTaskCompleted that handles the OTP reply.
                        new Generic_Async_Get(RegistrationHimUpasthisthi.this, RegistrationHimUpasthisthi.this, TaskType.LOGIN_HIM_UPASTHITHI_USER).execute(uploadObject);

                    } else {

                        CD.showDialog(RegistrationHimUpasthisthi.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                } else {

                    CD.showDialog(RegistrationHimUpasthisthi.this, "Please enter valid Username and Password.");
                }


            }
        });
    }

    /**
     * The whole batch is requested only while READ_EXTERNAL_STORAGE is not granted. Request code 0
     * is the value that onRequestPermissionsResult checks.
     */
    private void requestPermissions() {
        // Check if the READ_EXTERNAL_STORAGE permission is granted
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request all necessary permissions
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,   // Location permission
                    Manifest.permission.INTERNET,                 // Internet connection
                    Manifest.permission.READ_EXTERNAL_STORAGE,    // Read from external storage
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,   // Write to external storage
                    Manifest.permission.CHANGE_NETWORK_STATE,     // Change network state (e.g., Wi-Fi/mobile data)
                    Manifest.permission.ACCESS_FINE_LOCATION,     // Fine location access
                    Manifest.permission.ACCESS_COARSE_LOCATION,   // Coarse location access
                    Manifest.permission.CAMERA,                   // Camera access
                    Manifest.permission.VIBRATE,                  // Device vibration
                    Manifest.permission.SEND_SMS,                 // Send SMS
                    Manifest.permission.RECEIVE_SMS,              // Receive SMS
                    Manifest.permission.READ_MEDIA_IMAGES         // New permission for API 33
            }, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Background location is requested after the code-0 result, whatever the grant results
        // were.
        if (requestCode == 0) {
            CommonUtils.requestBackgroundLocation(this);
        }
    }



    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

        // This branch handles the OTP request. A non-200 code or a non-OK status gives the same
        // "Invalid User" message.
        if (TaskType.LOGIN_HIM_UPASTHITHI_USER == taskType) {
            SuccessResponse successResponse = null;
            // The placeholder object is replaced by the parsed payload when the status is OK.
            OTPObject otpObject1 = new OTPObject();
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                successResponse = NaturalFarmingJSONPARSERRecord.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    String finalResult = AESCrypto.decrypt(successResponse.getResponse());
                    otpObject1 = NaturalFarmingJSONPARSERRecord.getData(finalResult);

                    // The dialog shows the server's OTP status text, not a fixed message.
                    CD.showDialog(RegistrationHimUpasthisthi.this, otpObject1.getOtp_status());
                    otp.setVisibility(View.VISIBLE);
                    List<String> emailOptions = new ArrayList<>();
                    // The placeholder goes first, so index 0 is the value the verify handler
                    // rejects. A null email list leaves the placeholder as the only choice.
                    emailOptions.add("-- SELECT --");

                    if (otpObject1.getEmails() != null) {
                        emailOptions.addAll(otpObject1.getEmails());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, emailOptions);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    emails.setAdapter(adapter);
                    emails.setVisibility(View.VISIBLE);
                    // Register is hidden and the mobile field locked, so the OTP is verified
                    // against the number it was sent to.
                    register.setVisibility(View.GONE);
                    verify.setVisibility(View.VISIBLE);
                    mobile.setEnabled(false);

                } else {


                    CD.showDialog(RegistrationHimUpasthisthi.this, "Invalid User. Please try again.");

                }


            } else {

                CD.showDialog(RegistrationHimUpasthisthi.this, "Invalid User. Please try again.");

            }



        }  else if (TaskType.VERIFY_HIM_UPASTHITHI_USER == taskType) {
            SuccessResponse successResponse = null;
            List<HimUpasthithiUser> himUpasthithiUser = new ArrayList<>();
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                successResponse = NaturalFarmingJSONPARSERRecord.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    String finalResult = AESCrypto.decrypt(successResponse.getResponse());
                    // The decrypted payload is parsed into a list of users, and the list itself
                    // decides whether a dialog appears.
                    himUpasthithiUser = HimUpasthithiJSONPARSERRecord.getEmployeeData(finalResult);

                    showAssetUserDialog(himUpasthithiUser);

                } else {

                    // A non-OK status shows the envelope's response field as the message.
                    CD.showDialog(RegistrationHimUpasthisthi.this, successResponse.getResponse());
                }


            }

        }

    }

    private void showAssetUserDialog(List<HimUpasthithiUser> himUpasthithiUsers ) {
        // Check if the user list is null or empty
        System.out.println(himUpasthithiUsers);
        // A null or empty list shows a toast and returns, leaving the user on this screen to try
        // again.
        if (himUpasthithiUsers == null || himUpasthithiUsers.isEmpty()) {
            Toast.makeText(RegistrationHimUpasthisthi.this, "No users available", Toast.LENGTH_SHORT).show();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated without a parent because the AlertDialog supplies the container
        // when setView is used.
        View dialogView = inflater.inflate(R.layout.dialog_user_list, null);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerUserList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // The dialog is created before the adapter so the selection callback can dismiss it.
        AlertDialog dialog = builder.create();

        // Picking a user dismisses the dialog, copies four of that user's fields into the
        // Preferences singleton and saves them before GetDDOOffices starts.
        HimUpasthithiUserAdapter adapter = new HimUpasthithiUserAdapter(this, himUpasthithiUsers, user -> {
            dialog.dismiss();
            Preferences.getInstance().AssetManagementmobileNo = user.getMobileNo();
            Preferences.getInstance().AssetManagementofficialEmail = user.getOfficialEmail();
            Preferences.getInstance().AssetManagementofficeName = user.getOfficeName();
            Preferences.getInstance().AssetManagementdepartmentName = user.getDepartmentName();
            Preferences.getInstance().savePreferences(this);
            // Handle user selection
            Intent mainIntent = new Intent(RegistrationHimUpasthisthi.this, GetDDOOffices.class);
            startActivity(mainIntent);
            // finish() removes this screen, so Back from GetDDOOffices does not return to sign-in.
            finish();


        });

        recyclerView.setAdapter(adapter);
        dialog.show();
    }
}
