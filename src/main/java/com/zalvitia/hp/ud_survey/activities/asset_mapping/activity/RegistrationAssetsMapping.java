/*
 * Runs a two-step OTP sign-in for the asset-mapping part of the app. Tapping register sends the
 * ten-digit mobile number to request an OTP; the reply fills the email spinner and switches the
 * screen to the OTP step. Tapping verify sends the mobile, OTP and chosen email, all
 * AES-encrypted, and gets back a list of user records. Choosing one record saves its fields into
 * the shared Preferences singleton, marks the session logged in and opens the main asset-mapping
 * screen. Both requests run through Generic_Async_Get, and this activity handles each result in
 * onTaskCompleted.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.activity;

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
import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.AssetUserAdapter;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AssetManagemetnUser;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.parser.AssetManagementJSONPARSERRecord;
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
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

/**
 * Acts as the listener for both kinds of request, so every server reply arrives in onTaskCompleted
 * and is told apart only by its TaskType.
 */
public class RegistrationAssetsMapping
        extends AppCompatActivity
        implements AsyncTaskListenerObjectGet,
        AsyncTaskListenerObject {

    EncryptDecrypt ED = new EncryptDecrypt();
    CustomDialog CD = new CustomDialog();

    /**
     * The mobile field is locked after an OTP is requested, so the OTP entered later stays tied to
     * that number.
     */
    EditText mobile, otp;

    Button register, verify;

    SearchableSpinner emails;

    public RegistrationAssetsMapping() throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_mapping_login);

        // Runtime permissions are requested only on API 33 and above; on older devices this screen
        // asks for none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
        }

        mobile = (EditText) findViewById(R.id.mobile);
        otp = (EditText) findViewById(R.id.otp);

        register = (Button) findViewById(R.id.register);
        emails = (SearchableSpinner) findViewById(R.id.emails);
        verify = (Button) findViewById(R.id.verify);

        // The OTP field stays hidden and empty until a successful OTP request shows it in
        // onTaskCompleted.
        otp.setVisibility(View.GONE);
        otp.setText("");

        // Second step; it only makes sense after register has filled the spinner, whose first
        // entry is the "-- SELECT --" placeholder.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobiles = mobile.getText().toString().trim();
                // Reads the spinner's current item before any check runs, so the spinner must
                // already hold an adapter.
                String email = emails.getSelectedItem().toString().trim();
                String otps = otp.getText().toString().trim();

                if (otp.getText().toString().isEmpty()) {
                    CD.showDialog(RegistrationAssetsMapping.this, "Please enter OTP");
                    return;
                }

                // OTPs must be exactly six characters after the empty check; for example "12345"
                // or "1234567" gets the same prompt as an empty field.
                if (otp.getText().toString().length() != 6) {
                    CD.showDialog(RegistrationAssetsMapping.this, "Please enter OTP");
                    return;
                }

                // Rejects the placeholder at index 0 that onTaskCompleted always inserts, so one
                // of the server's emails must be chosen.
                if("-- SELECT --".equalsIgnoreCase(email)){
                    CD.showDialog(RegistrationAssetsMapping.this, "Please select an email");
                    return;
                }

                // Logs only whether an OTP was typed, not its value.
                Log.d("Submit", "Email: " + email + ", OTP entered: " + !otps.isEmpty());

                // Each query value is AES-encrypted and then URL-encoded, so any reserved
                // characters in the encrypted text reach the server unchanged.
                if (AppStatus.getInstance(RegistrationAssetsMapping.this).isOnline()) {
                    // Authenticate the user with the entered OTP and selected email
                    UploadObject obj = new UploadObject();
                    obj.setUrl("https://services.example/sarvatra-api/ldap");
                    obj.setMethordName("/AuthenticateUser");
                    obj.setTasktype(TaskType.VERIFY_ASSETS_MANAGEMENT_USER);
                    obj.setAPI_NAME("ASSETS_MAPPING");
                    // If encryption or encoding throws, the error is only printed and the request
                    // is still sent with whichever parameters were set before the failure.
                    try {
                        String encryptedParam = AESCrypto.encrypt(mobiles);
                        obj.setParam("?mobile=" + java.net.URLEncoder.encode(encryptedParam, "UTF-8"));
                        encryptedParam = AESCrypto.encrypt(otp.getText().toString().trim());
                        obj.setSecondParam("&otp=" + java.net.URLEncoder.encode(encryptedParam, "UTF-8"));
                        encryptedParam = AESCrypto.encrypt(email);
                        obj.setThirdParam("&email=" + java.net.URLEncoder.encode(encryptedParam, "UTF-8"));
                        encryptedParam = AESCrypto.encrypt("getUserDetailsForAssetMapping");
                        // The fixed tag is encrypted and encoded in the same way as the
                        // user-entered values.
                        obj.setFourthParam("&responseTag=" + java.net.URLEncoder.encode(encryptedParam, "UTF-8"));
                    } catch (Exception e) {
                        System.out.println(e.getLocalizedMessage());
                    }

                    // The VERIFY_ASSETS_MANAGEMENT_USER type passed here routes the reply to the
                    // second branch of onTaskCompleted.
                    new Generic_Async_Get(RegistrationAssetsMapping.this, RegistrationAssetsMapping.this, TaskType.VERIFY_ASSETS_MANAGEMENT_USER).execute(obj);

                } else {
                    CD.showDialog(RegistrationAssetsMapping.this, "Internet not Available. Please Connect to Internet and try again.");
                }

            }
        });

        // First step: asks the server to send an OTP for the entered mobile number.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mobile.getText().toString().isEmpty()) {
                    CD.showDialog(RegistrationAssetsMapping.this, "Please enter valid Username and Password.");
                    return;
                }

                // Accepts only exactly ten characters, counted without trimming; for example
                // "98765" or an eleven-digit entry is rejected.
                if (mobile.getText().length() != 10) {
                    CD.showDialog(RegistrationAssetsMapping.this, "Please enter valid Username and Password.");
                    return;
                }

                if (AppStatus.getInstance(RegistrationAssetsMapping.this).isOnline()) {


                    // The login type and the mobile criteria are encrypted in separate try blocks,
                    // so a failure in one still lets the other be set.
                    UploadObject obj1 = new UploadObject();
                    obj1.setUrl("https://services.example/sarvatra-api/ldap");
                    obj1.setMethordName("/RequestAuthenticationOTP");
                    obj1.setTasktype(TaskType.VERIFY_VAN_MITRA);
                    obj1.setAPI_NAME("ASSETS_MAPPING");
                    try {
                        String encryptedParam = AESCrypto.encrypt("MOBILE");
                        obj1.setParam("?loginType=" + java.net.URLEncoder.encode(encryptedParam, "UTF-8"));
                    } catch (Exception e) {
                    }

                    try {
                        String encryptedParam = AESCrypto.encrypt(mobile.getText().toString().trim());
                        obj1.setSecondParam("&criteria=" + java.net.URLEncoder.encode(encryptedParam, "UTF-8"));
                    } catch (Exception e1) {
                    }

                    // This request is started with LOGIN_ASSETS_MANAGEMENT_USER, the type that the
                    // first branch of onTaskCompleted checks, and not with the task type stored on
                    // obj1.
                    new Generic_Async_Get(RegistrationAssetsMapping.this, RegistrationAssetsMapping.this, TaskType.LOGIN_ASSETS_MANAGEMENT_USER).execute(obj1);

                } else {
                    CD.showDialog(RegistrationAssetsMapping.this, "Internet not Available. Please Connect to Internet and try again.");
                }

            }
        });

    }

    /**
     * Uses only READ_EXTERNAL_STORAGE as the test; if it is not granted, the whole list is
     * requested at once under request code 0.
     */
    private void requestPermissions() {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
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
                        },
                        0);
            }
        }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches requestPermissions, so the background-location step follows the
        // first request whatever the user granted or denied.
        if (requestCode == 0) {
            CommonUtils.requestBackgroundLocation(this);
        }
    }

    /**
     * Handles both replies; in each branch the response code must be the string "200" and the
     * status "OK", compared without regard to case, before the payload is decrypted and parsed.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet responsePojo, TaskType taskType) throws Exception {

        if (TaskType.LOGIN_ASSETS_MANAGEMENT_USER == taskType) {

            OTPObject beans = new OTPObject();

            if (responsePojo.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse sucessRes = NaturalFarmingJSONPARSERRecord.getSuccessResponse((responsePojo.getResponse()));
                if (sucessRes.getStatus().equalsIgnoreCase("OK")) {
                    // The payload inside the success wrapper is encrypted, so it is decrypted
                    // before it is parsed into an OTPObject.
                    beans = NaturalFarmingJSONPARSERRecord.getData((AESCrypto.decrypt(sucessRes.getResponse())));

                    // Shows the server's OTP status text as it is, then switches the screen to the
                    // OTP step.
                    CD.showDialog(RegistrationAssetsMapping.this, beans.getOtp_status());
                    otp.setVisibility(View.VISIBLE);
                    List<String> emailList = new ArrayList<>();

                    // The placeholder always goes first; if the server sends no email list, the
                    // spinner holds only this entry and verify can never pass its email check.
                    emailList.add("-- SELECT --");
                    // --- Populate the Spinner ---
                    if (beans.getEmails() != null) {
                        emailList.addAll(beans.getEmails());
                    }


                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            this,
                            android.R.layout.simple_spinner_item,
                            emailList
                    );
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    emails.setAdapter(adapter);

                    emails.setVisibility(View.VISIBLE);
                    // Hiding register and locking mobile stops a second OTP request for another
                    // number while the OTP step is showing.
                    register.setVisibility(View.GONE);
                    verify.setVisibility(View.VISIBLE);
                    mobile.setEnabled(false);
                } else {
                    // A non-OK status and a non-200 code both give the same message.
                    CD.showDialog(RegistrationAssetsMapping.this, "Invalid User. Please try again.");
                }
            } else {
                CD.showDialog(RegistrationAssetsMapping.this, "Invalid User. Please try again.");
            }

        } else if (TaskType.VERIFY_ASSETS_MANAGEMENT_USER == taskType) {
            List<AssetManagemetnUser> beans = new ArrayList<>();

            // On a 200 reply with a non-OK status, the decrypted text is not used; the raw
            // response field is shown as the error message.
            if (responsePojo.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse sucessRes = NaturalFarmingJSONPARSERRecord.getSuccessResponse((responsePojo.getResponse()));
                if (sucessRes.getStatus().equalsIgnoreCase("OK")) {
                    // Decrypts and parses the user list, then lets the user pick one record; the
                    // login finishes only when a record is picked.
                    beans = AssetManagementJSONPARSERRecord.getEmployeeData((AESCrypto.decrypt(sucessRes.getResponse())));
                    showAssetUserDialog(beans);
                } else {
                    CD.showDialog(RegistrationAssetsMapping.this, sucessRes.getResponse());
                }
            }
        }
    }

    /**
     * An empty or null list ends with a toast, and the screen stays on the OTP step.
     */
    private void showAssetUserDialog(List<AssetManagemetnUser> users) {
        if (users == null || users.isEmpty()) {
            Toast.makeText(this, "No users available", Toast.LENGTH_SHORT).show();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the AlertDialog provides the container for the view.
        View dialogView = inflater.inflate(R.layout.dialog_user_list, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerUserList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // The dialog is created before the adapter so that the selection callback can dismiss it.
        AlertDialog dialog = builder.create();

        // The callback runs once a row is chosen; it reloads Preferences, copies all of the
        // selected user's fields, saves them and leaves this screen.
        AssetUserAdapter adapter = new AssetUserAdapter(this, users, selectedUser -> {
            // Handle user selection
            dialog.dismiss();

            // Save all selected user's fields into Preferences
            Preferences.getInstance().loadPreferences(RegistrationAssetsMapping.this);

            // String.valueOf turns each value into text; a null object value is stored as the text
            // "null".
            Preferences.getInstance().AssetManagementmobileNo = String.valueOf(selectedUser.getMobileNo());
            Preferences.getInstance().AssetManagementofficialEmail = String.valueOf(selectedUser.getOfficialEmail());
            Preferences.getInstance().AssetManagementofficeId = String.valueOf(selectedUser.getOfficeId());
            Preferences.getInstance().AssetManagementofficeName = String.valueOf(selectedUser.getOfficeName());
            Preferences.getInstance().AssetManagementdepartmentId = String.valueOf(selectedUser.getDepartmentId());
            Preferences.getInstance().AssetManagementdepartmentName = String.valueOf(selectedUser.getDepartmentName());
            Preferences.getInstance().AssetManagementlgdDistrictId = String.valueOf(selectedUser.getLgdDistrictId());
            Preferences.getInstance().AssetManagementdistrictNameEnglish = String.valueOf(selectedUser.getDistrictNameEnglish());
            Preferences.getInstance().AssetManagementlgdBlockId = String.valueOf(selectedUser.getLgdBlockId());
            Preferences.getInstance().AssetManagementblockNameEnglish = String.valueOf(selectedUser.getBlockNameEnglish());
            Preferences.getInstance().AssetManagementlgdMunicipalId = String.valueOf(selectedUser.getLgdMunicipalId());
            Preferences.getInstance().AssetManagementmunicipalName = String.valueOf(selectedUser.getMunicipalName());
            Preferences.getInstance().AssetManagementlgdPanchayatId = String.valueOf(selectedUser.getLgdPanchayatId());
            Preferences.getInstance().AssetManagementpanchayatNameEnglish = String.valueOf(selectedUser.getPanchayatNameEnglish());
            Preferences.getInstance().AssetManagementlgdVillageId = String.valueOf(selectedUser.getLgdVillageId());
            Preferences.getInstance().AssetManagementvillageNameEnglish = String.valueOf(selectedUser.getVillageNameEnglish());
            Preferences.getInstance().AssetManagementlgdWardId = String.valueOf(selectedUser.getLgdWardId());
            Preferences.getInstance().AssetManagementwardName = String.valueOf(selectedUser.getWardName());
            Preferences.getInstance().AssetManagementchargeType = String.valueOf(selectedUser.getChargeType());

            // The logged-in flag and app type are set in the same save as the user's fields.
            Preferences.getInstance().isLoggedIn = true;
            Preferences.getInstance().appType_ = "ASSETS_MAPPING";

            // Save all changes to shared preferences
            Preferences.getInstance().savePreferences(RegistrationAssetsMapping.this);

            // Debug: verify what got saved
            Log.e("AssetPrefs", "----- Loaded Asset Management User Preferences -----");
            // Reads back the singleton's fields after savePreferences; it does not read back what
            // was written to storage.
            Log.e("AssetPrefs", "Mobile No: " + Preferences.getInstance().AssetManagementmobileNo);
            Log.e("AssetPrefs", "Official Email: " + Preferences.getInstance().AssetManagementofficialEmail);
            Log.e("AssetPrefs", "Office ID: " + Preferences.getInstance().AssetManagementofficeId);
            Log.e("AssetPrefs", "Office Name: " + Preferences.getInstance().AssetManagementofficeName);
            Log.e("AssetPrefs", "Department ID: " + Preferences.getInstance().AssetManagementdepartmentId);
            Log.e("AssetPrefs", "Department Name: " + Preferences.getInstance().AssetManagementdepartmentName);
            Log.e("AssetPrefs", "District ID: " + Preferences.getInstance().AssetManagementlgdDistrictId);
            Log.e("AssetPrefs", "District Name: " + Preferences.getInstance().AssetManagementdistrictNameEnglish);
            Log.e("AssetPrefs", "Block ID: " + Preferences.getInstance().AssetManagementlgdBlockId);
            Log.e("AssetPrefs", "Block Name: " + Preferences.getInstance().AssetManagementblockNameEnglish);
            Log.e("AssetPrefs", "Municipal ID: " + Preferences.getInstance().AssetManagementlgdMunicipalId);
            Log.e("AssetPrefs", "Municipal Name: " + Preferences.getInstance().AssetManagementmunicipalName);
            Log.e("AssetPrefs", "Panchayat ID: " + Preferences.getInstance().AssetManagementlgdPanchayatId);
            Log.e("AssetPrefs", "Panchayat Name: " + Preferences.getInstance().AssetManagementpanchayatNameEnglish);
            Log.e("AssetPrefs", "Village ID: " + Preferences.getInstance().AssetManagementlgdVillageId);
            Log.e("AssetPrefs", "Village Name: " + Preferences.getInstance().AssetManagementvillageNameEnglish);
            Log.e("AssetPrefs", "Ward ID: " + Preferences.getInstance().AssetManagementlgdWardId);
            Log.e("AssetPrefs", "Ward Name: " + Preferences.getInstance().AssetManagementwardName);
            Log.e("AssetPrefs", "Charge Type: " + Preferences.getInstance().AssetManagementchargeType);
            Log.e("AssetPrefs", "Is Logged In: " + Preferences.getInstance().isLoggedIn);
            Log.e("AssetPrefs", "App Type: " + Preferences.getInstance().appType_);
            Log.e("AssetPrefs", "----------------------------------------------------");

            // Navigate to MainActivityAssetsMapping
            Intent mainIntent = new Intent(RegistrationAssetsMapping.this, MainActivityAssetsMapping.class);
            // finish() removes the login screen, so pressing back from the main screen does not
            // return here.
            startActivity(mainIntent);
            finish();
        });
        recyclerView.setAdapter(adapter);

        dialog.show();
    }
}
