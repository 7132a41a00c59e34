/*
 * Logs an officer in through a two-step OTP exchange, then stores the chosen charge in Preferences
 * before opening MainActivitySukhiParivar. The register button posts the encrypted mobile number.
 * A successful GET_OTP_LOGIN_TWO reply reveals the OTP field and email spinner, swaps register for
 * verify and locks the mobile field. The verify button sends the encrypted mobile, OTP and email
 * as query parameters. A successful VERIFY_OTP_LOGIN_TWO reply decrypts a list of HimAccessUser
 * entries and shows them in a dialog. Picking one copies its fields into the Preferences
 * singleton, marks the user logged in and finishes this activity.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CHANGE_NETWORK_STATE;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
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

public class HimAccessLogin extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    /**
     * Views are bound in onCreate; the email spinner gets its entries only after the OTP request
     * succeeds.
     */
    SearchableSpinner emails;
    Button register,verify;
    EditText mobile,otp;
    /**
     * CD shows every validation and server message on this screen.
     */
    EncryptDecrypt ED=new EncryptDecrypt();
    CustomDialog CD=new CustomDialog();
    public HimAccessLogin() throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_him_access);

        // Permissions are requested here only on API level 33 and above.
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions();
        }

        mobile = (EditText) findViewById(R.id.mobile);
        otp = (EditText) findViewById(R.id.otp);
        register = (Button)  findViewById(R.id.register);
        emails = (SearchableSpinner) findViewById(R.id.emails);
        verify = (Button)  findViewById(R.id.verify);
        // The OTP field stays hidden until the OTP request succeeds, and is cleared so the verify
        // check starts from empty text.
        otp.setVisibility(View.GONE);
        otp.setText("");

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredMobile = mobile.getText().toString().trim();
                String selectedEmail = emails.getSelectedItem().toString().trim();

                // The OTP must be exactly six characters, so "12345" is rejected. The placeholder
                // spinner entry counts as no email chosen.
                if (otp.getText().toString().isEmpty() || otp.getText().toString().length() != 6) {
                    CD.showDialog(HimAccessLogin.this, "Please enter OTP");
                } else if ("-- SELECT --".equalsIgnoreCase(selectedEmail)) {
                    CD.showDialog(HimAccessLogin.this, "Please select an email");
                } else {
                    Log.d("Submit", "Email: " + selectedEmail);
                    // Proceed with API call
                    if (AppStatus.getInstance(HimAccessLogin.this).isOnline()) {

                        UploadObject object = new UploadObject();
                        object.setUrl("https://himparivarservices.hp.gov.in/esomsa-scheme-api");
                        object.setMethordName("/login/verifyOfficerOTP");
                        object.setTasktype(TaskType.VERIFY_OTP_LOGIN_TWO);
                        object.setAPI_NAME("EKALYAN");
                        // Each value is encrypted with AESCrypto and then URL-encoded so the
                        // ciphertext travels unchanged as a query value. The first part starts
                        // with "?" and the others with "&", so together they form one query
                        // string. If one encryption throws, that part is left unset and only
                        // logged, and the request is still sent.
                        try {
                            String encryptedMobile = AESCrypto.encrypt(enteredMobile);
                            object.setParam("?mobile=" + URLEncoder.encode(encryptedMobile, "UTF-8"));
                        } catch (Exception e) {
                            Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                        }

                        try {
                            String encryptedOtp = AESCrypto.encrypt(otp.getText().toString().trim());
                            object.setSecondParam("&otp=" + URLEncoder.encode(encryptedOtp, "UTF-8"));
                        } catch (Exception e) {
                            Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                        }
                        try {
                            String encryptedEmail = AESCrypto.encrypt(selectedEmail);
                            object.setThirdParam("&email=" + URLEncoder.encode(encryptedEmail, "UTF-8"));
                        } catch (Exception e) {
                            Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
                        }
                        // A GET through Generic_Async_Get; the reply reaches onTaskCompleted
                        // tagged VERIFY_OTP_LOGIN_TWO.
                        new Generic_Async_Get(HimAccessLogin.this, HimAccessLogin.this, TaskType.VERIFY_OTP_LOGIN_TWO).execute(object);

                    } else {
                        CD.showDialog(HimAccessLogin.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                }
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mobile field must hold exactly ten characters before an OTP is requested.
                if (mobile.getText().toString().isEmpty() || mobile.getText().length() != 10) {
                    CD.showDialog(HimAccessLogin.this, "Please enter valid Username and Password.");
                } else {
                    if (AppStatus.getInstance(HimAccessLogin.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://himparivarservices.hp.gov.in/esomsa-scheme-api");
                        object.setMethordName("/login/getOtpByMobile");
                        object.setTasktype(TaskType.GET_OTP_LOGIN_TWO);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The mobile number goes into the JSON body as a number, not as quoted
                            // text.
                            jsonObject.put("mobileNo", Long.valueOf(mobile.getText().toString().trim()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                        }
                        try {
                            System.out.println(jsonObject.toString());
                            // The whole JSON text is encrypted and becomes the request payload; an
                            // encryption failure is rethrown unchecked.
                            object.setParam(AESCrypto.encrypt(jsonObject.toString()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        // Posts through GenericAsyncPostObject; the reply reaches onTaskCompleted
                        // tagged GET_OTP_LOGIN_TWO.
                        new GenericAsyncPostObject(HimAccessLogin.this, HimAccessLogin.this, TaskType.GET_OTP_LOGIN_TWO).execute(object);
                    } else {
                        CD.showDialog(HimAccessLogin.this, "Internet not Available. Please Connect to Internet and try again.");
                    }


                }
            }
        });

    }
    private void requestPermissions() {
        // Only READ_EXTERNAL_STORAGE is checked. If it is already granted, none of the other
        // permissions in the list is requested.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{ACCESS_COARSE_LOCATION, INTERNET, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CHANGE_NETWORK_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.VIBRATE,Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_MEDIA_IMAGES}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches the request above. Background location is then requested through
        // CommonUtils whatever the grant results were.
        if (requestCode == 0) {
            CommonUtils.requestBackgroundLocation(this);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

        if (TaskType.GET_OTP_LOGIN_TWO == taskType) {
            OTPObject data = new OTPObject();
            // The response code is compared as text against "200". Both a non-200 code and a
            // non-OK envelope give the same "Invalid User" message.
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // Only the response field of the envelope is encrypted; it is decrypted before
                    // being parsed into the OTP data.
                    data = EKyalyanJsonParse.getData(AESCrypto.decrypt(successResponse.getResponse()));

                    // Show message from data.getOtp_status()
                    CD.showDialog(this, data.getOtp_status());

                    // Show OTP entry
                    otp.setVisibility(View.VISIBLE);

                    // Prepare dropdown list
                    List<String> emailList = new ArrayList<>();
                    // The placeholder sits at position 0, and the verify handler rejects it when
                    // it is still selected.
                    emailList.add("-- SELECT --");
                    // A null email list leaves only the placeholder, so verify cannot pass until
                    // the OTP is requested again.
                    if (data.getEmails() != null) {
                        emailList.addAll(data.getEmails());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, emailList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    emails.setAdapter(adapter);
                    emails.setVisibility(View.VISIBLE);

                    // The screen now shows only the verify path. Disabling the mobile field keeps
                    // the verified number the same one the OTP was sent to.
                    register.setVisibility(View.GONE);
                    verify.setVisibility(View.VISIBLE);

                    mobile.setEnabled(false);
                } else {
                    CD.showDialog(this, "Invalid User. Please try again.");
                }
            } else {
                CD.showDialog(this, "Invalid User. Please try again.");
            }
        }else if (TaskType.VERIFY_OTP_LOGIN_TWO == taskType) {
            List<HimAccessUser> dataList = new ArrayList<>();
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                // On a non-OK status the server's response text itself is shown.
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    dataList = EKyalyanJsonParse.getHimAccessUsers(AESCrypto.decrypt(successResponse.getResponse()));
                    showChargesDialog(dataList);
                } else {
                    CD.showDialog(this, successResponse.getResponse());
                }
            } else {
                // Any non-200 code is reported as an invalid OTP.
                CD.showDialog(this, "Invalid OTP");
            }
        }

    }

    private void showChargesDialog(List<HimAccessUser> dataList) {
        // With no charges the user sees a toast and stays on the OTP step.
        if (dataList == null || dataList.isEmpty()) {
            Toast.makeText(this, "No Charges available", Toast.LENGTH_SHORT).show();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent because the dialog supplies its own container.
        View dialogView = inflater.inflate(R.layout.dialog_user_list, null);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerUserList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // The dialog is created before the adapter so the selection callback can dismiss it.
        AlertDialog dialog = builder.create();

        HimAccessUserAdapter adapter = new HimAccessUserAdapter(this, dataList, user -> {
            dialog.dismiss(); // close dialog when user selected

            Preferences prefs = Preferences.getInstance();
            // Loading first means fields not set here keep their stored values when
            // savePreferences writes the singleton back.
            prefs.loadPreferences(this);

            // String.valueOf turns a null getter result into the text "null".
            // FamilyDetailActivity's safe helper maps that text to "0000" when building a survey.
            prefs.HimAccessMobileNo = String.valueOf(user.getMobileNo());
            prefs.HimAccessOfficialEmail = String.valueOf(user.getOfficialEmail());
            prefs.HimAccessOfficeId = String.valueOf(user.getOfficeId());
            prefs.HimAccessOfficeName = String.valueOf(user.getOfficeName());
            prefs.HimAccessDepartmentId = String.valueOf(user.getDepartmentId());
            prefs.HimAccessDepartmentName = String.valueOf(user.getDepartmentName());
            prefs.HimAccessLgdDistrictId = String.valueOf(user.getLgdDistrictId());
            prefs.HimAccessLgdMunicipalityId = String.valueOf(user.getLgdMunicipal());
            prefs.HimAccessLgdVillageId = String.valueOf(user.getLgdVillage());
            prefs.HimAccessLgdBlockId = String.valueOf(user.getLgdBlock());
            prefs.HimAccessLgdPanchayatId = String.valueOf(user.getLgdPanchayat());
            prefs.HimAccessDistrictNameEnglish = String.valueOf(user.getDistrictNameEnglish());
            prefs.HimAccessChargeType = String.valueOf(user.getChargeType());
            prefs.HimAccessEmpId = String.valueOf(user.getEmpId());
            prefs.HimAccessEmpName = String.valueOf(user.getEmpName());

            // The login flag and app type are set before the single save, so they are stored
            // together with the charge fields.
            prefs.isLoggedIn = true;
            prefs.appType_ = "Mukhyamantri_Apna_Parivar_Sukhi_Parivar";

            prefs.savePreferences(this);
            Log.d("PREF_CHECK", "DeptId=" + prefs.HimAccessDepartmentId);

            // Navigate to MainActivitySukhiParivar
            Intent intent = new Intent(this, MainActivitySukhiParivar.class);
            startActivity(intent);
            // Finishing removes the login screen from the back stack, so Back from the main screen
            // does not return here.
            finish();
        });

        recyclerView.setAdapter(adapter);

        dialog.show();
    }

}
