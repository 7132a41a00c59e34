/*
 * Runs a mobile-number OTP login. A 10-digit number is encrypted with AESCrypto and sent as a GET
 * request. When the reply's status is OK, a 30-second countdown starts and the OTP entry area
 * appears. The entered OTP is encrypted and sent the same way. On a verified reply, the user's
 * details and location levels are stored in the Preferences singleton and a token is requested
 * with a POST. A non-empty token opens MainActivityEKalyan and closes this screen. Every network
 * reply comes back through onTaskCompleted, which branches on the TaskType passed to the async
 * helper.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanUser;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.VerifiedMobileUserDetails;
import com.zalvitia.hp.ud_survey.activities.establishment.crypto.AESCrypto;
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
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

public class EKalyanLoginActivity extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerObjectGet {
    TextView countdownTimer;
    Button getOtpBtn;
    EditText mobileNoField;
    EditText otp_field;
    TextView registerHereTV;
    LinearLayout resendOTPLayout;
    /**
     * Shared by onCreate and startCountdown. startCountdown cancels the running instance before
     * replacing it, so only one countdown updates countdownTimer at a time.
     */
    private CountDownTimer timer;
    CustomDialog CD = new CustomDialog();
    /**
     * Encrypts every outgoing query value: mobile number, OTP and token username. It also decrypts
     * the payload in the LOGIN_EKALYAN_HIMACCESS reply.
     */
    AESCrypto aesCrypto = new AESCrypto();
    /**
     * The field's name matches its type. Its initial instance is replaced by the parse result in
     * the LOGIN_EKALYAN_HIMACCESS branch, and that result may be null.
     */
    EKalyanUser EKalyanUser = new EKalyanUser();

    Button validateOTPBtn;
    /**
     * Set only after an OTP verification reply with status OK. It is then the source for every
     * location value written to Preferences.
     */
    VerifiedMobileUserDetails verifiedMobileUserDetails;
    /**
     * Stays hidden until a GET_OTP_EKALYAN reply with status OK makes it visible.
     */
    LinearLayout verifyNumberLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekalyan_login);

        // Runtime permissions are requested only on API level 33 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
        }

        // Fills the Preferences singleton from storage before any callback changes its fields and
        // calls savePreferences.
        Preferences.getInstance().loadPreferences(EKalyanLoginActivity.this);

        mobileNoField = findViewById(R.id.mobileNumberET);
        getOtpBtn = findViewById(R.id.getOTPBtn);
        validateOTPBtn = findViewById(R.id.validateOTPBtn);
        otp_field = findViewById(R.id.OTP_TV);
        registerHereTV = findViewById(R.id.registerHereTV);
        resendOTPLayout = findViewById(R.id.resendOTPLayout);
        resendOTPLayout.setVisibility(View.GONE);
        countdownTimer = findViewById(R.id.countdownTimer);
        verifyNumberLayout = findViewById(R.id.verifyNumberLayout);
        verifyNumberLayout.setVisibility(View.GONE);

        // This timer starts when the screen is created, before any OTP has been requested.
        // Example: with 12,400 ms left, onTick shows "0:12". The "0:%02d" pattern works only
        // because the duration never exceeds 59 seconds.
        timer = new CountDownTimer(30000, 1000) { // Initial duration: 30 seconds
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29,950 ms left shows as 29 seconds.
                long seconds = millisUntilFinished / 1000;
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", seconds));
            }

            @Override
            public void onFinish() {
                countdownTimer.setText("0:00");
                resendOTPLayout.setVisibility(View.GONE); // Hide when timer finishes
            }
        };

        timer.start();

        getOtpBtn.setOnClickListener(v -> {
            // Only emptiness and an exact length of 10 are checked. The text is not trimmed, so a
            // space counts toward the 10 characters.
            if (Econstants.isNotEmpty(mobileNoField.getText().toString()) && mobileNoField.getText().toString().length() == 10) {
                servicecCallGetOtp(mobileNoField.getText().toString());
            } else {
                CD.showDialog(EKalyanLoginActivity.this, "Please enter correct 10 digit mobile number.");
            }
        });

        validateOTPBtn.setOnClickListener(v -> {
            // The emptiness check uses the trimmed OTP, but the untrimmed text is what gets sent.
            // The mobile number is read from its field again here and is not re-checked.
            if (!Econstants.isNotEmpty(otp_field.getText().toString().trim())) {
                CD.showDialog(EKalyanLoginActivity.this, "Please enter correct OTP.");
            } else {
                servicecCallVerifyOtp(mobileNoField.getText().toString(), otp_field.getText().toString());
            }
        });

        registerHereTV.setOnClickListener(v -> {
            showMoveToRegisterConfirmation();
        });
    }

    /**
     * Encrypts the given value, which is the email in the login branch and the mobile number after
     * OTP verification, and sends it as the username query parameter. The reply arrives in
     * onTaskCompleted as GET_EKALYAN_TOKEN.
     */
    public void getEKalyanToken(String email) {
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject uploadObject = new UploadObject();
            try {
                String encryptedUsername = aesCrypto.encrypt(email);
                uploadObject.setUrl("https://services.example/esomsa-scheme-api/application");
                uploadObject.setMethordName("/getToken?");
                // URL-encoding lets the encrypted text travel as a single query value.
                uploadObject.setParam("username=" + URLEncoder.encode(encryptedUsername, "UTF-8"));
                uploadObject.setTasktype(TaskType.GET_EKALYAN_TOKEN);
                uploadObject.setAPI_NAME("EKALYAN");

                GenericAsyncPostObject asyncTask = new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_TOKEN);
                asyncTask.execute(uploadObject);

                Log.i("Final URL Params", uploadObject.getParam());

            } catch (Exception e) {
                // Any failure while building or starting the request is only printed, so the user
                // sees no dialog.
                System.out.println(e.getMessage());
            }
        } else {
            CD.showDialog(this, "Internet not Available. Please Connect to the Internet and try again.");
        }
    }

    /**
     * Asks for confirmation before opening registration. Choosing Register starts
     * EKalyanRegisterUser without finishing this activity, so Back returns here. "No" has no
     * listener and just closes the dialog.
     */
    private void showMoveToRegisterConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to go to the registeration screen?")
                .setPositiveButton("Register", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(EKalyanLoginActivity.this, EKalyanRegisterUser.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Joins entries as key=value pairs separated by "&", in the map's iteration order, without
     * URL-encoding. Example: an ordered map {a=1, b=2} gives "a=1&b=2". An empty map gives "".
     */
    private String buildParams(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return stringBuilder.toString();
    }

    private void requestPermissions() {
        // The prompt appears only while READ_EXTERNAL_STORAGE is not granted. Request code 0 is
        // the code checked in onRequestPermissionsResult.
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
                    Manifest.permission.READ_MEDIA_IMAGES,
            }, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0, background location is requested next whatever the grant results
        // were.
        if (requestCode == 0) {
            CommonUtils.requestBackgroundLocation(this);
        }
    }

    // Method to call get OTP service
    private void servicecCallGetOtp(String mobileNumber) {
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject uploadObject = new UploadObject();
            uploadObject.setUrl("https://services.example/esomsa-scheme-api/login");
            uploadObject.setMethordName("/getOtp?");
            uploadObject.setTasktype(TaskType.GET_OTP_EKALYAN);
            uploadObject.setAPI_NAME("EKALYAN");
            try {
                // If encryption throws, the error is only logged. The request below is still sent,
                // without a mobileNo parameter.
                String encMobileNumber = aesCrypto.encrypt(mobileNumber);
                uploadObject.setParam("mobileNo=" + URLEncoder.encode(encMobileNumber, "UTF-8"));

            } catch (Exception e) {
                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
            }
            // This activity serves as both context and listener, so the reply returns to
            // onTaskCompleted tagged GET_OTP_EKALYAN.
            Generic_Async_Get asynchTask = new Generic_Async_Get(this, this, TaskType.GET_OTP_EKALYAN);
            asynchTask.execute(uploadObject);
        } else {
            CD.showDialog(EKalyanLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
        }
    }

    // Method to call verify OTP service
    private void servicecCallVerifyOtp(String mobileNumber, String OTP) {
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject uploadObject = new UploadObject();
            uploadObject.setUrl("https://services.example/esomsa-scheme-api/login");
            uploadObject.setMethordName("/verifyOtp?");
            try {
                // The number and OTP are encrypted separately and joined as
                // "mobileNo=<enc>&otp=<enc>". As with getOtp, if encryption fails the request
                // still goes out without the parameters.
                String encMobileNumber = aesCrypto.encrypt(mobileNumber);
                String encOTP = aesCrypto.encrypt(OTP);
                uploadObject.setParam("mobileNo=" + URLEncoder.encode(encMobileNumber, "UTF-8") + "&otp=" + URLEncoder.encode(encOTP, "UTF-8"));

            } catch (Exception e) {
                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
            }
            uploadObject.setTasktype(TaskType.VERIFY_OTP_EKALYAN);
            uploadObject.setAPI_NAME("EKALYAN");
            Generic_Async_Get asynchTask = new Generic_Async_Get(this, this, TaskType.VERIFY_OTP_EKALYAN);
            asynchTask.execute(uploadObject);
        } else {
            CD.showDialog(EKalyanLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
        }
    }

    /**
     * Runs the resend window. The Get OTP button is disabled and hidden for 30 seconds, then
     * re-enabled, recoloured and shown, which makes it the way to request a new OTP.
     */
    private void startCountdown() {
        // Cancelling first stops the timer started in onCreate, or an earlier countdown, from also
        // writing to the countdown text.
        if (timer != null) timer.cancel();
        getOtpBtn.setEnabled(false);
        getOtpBtn.setVisibility(View.GONE);
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", seconds));
            }

            @Override
            public void onFinish() {
                countdownTimer.setText("0:00");
                resendOTPLayout.setVisibility(View.GONE);
                getOtpBtn.setEnabled(true);
                getOtpBtn.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                getOtpBtn.setVisibility(View.VISIBLE);
            }
        };
        timer.start();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // A null result ends handling here for every task type, so the branches below can assume a
        // non-null result.
        if (result == null) {
            CD.showDialog(this, "Something went wrong. Check your connection.");
            return;
        } else if (taskType == TaskType.LOGIN_EKALYAN_HIMACCESS) {
            SuccessResponse successResponse = JsonParse.getSuccessResponse(result.getResponse());
            if (successResponse == null) {
                CD.showDialog(this, "Invalid server response.");
                return;
            }

            // The status is upper-cased before matching, so "ok" is treated like "OK". BAD_REQUEST
            // and any other status both show the server's message.
            switch (successResponse.getStatus().toUpperCase()) {
                case "OK":
                    try {
                        String decrypted = aesCrypto.decrypt(successResponse.getResponse());
                        Log.i("Login Decrypted", "Response decrypted");
                        EKalyanUser = EKyalyanJsonParse.parseDecryptedHimAccessUserInfo(decrypted);
                        if (EKalyanUser == null) {
                            CD.showDialog(this, "User data could not be parsed and HimAccess Token Not Fetched");
                            break;
                        } else {
                            // Stores the profile and marks the user as logged in. The mobile
                            // number is saved as both the user mobile and the verified mobile
                            // number.
                            Preferences.getInstance().EkalyanHimAccessId = EKalyanUser.getMail();
                            Preferences.getInstance().EkalyanUserMobile = EKalyanUser.getMobile();
                            Preferences.getInstance().EkalyanUserActualName = EKalyanUser.getCn();
                            Preferences.getInstance().EKalyanVerifiedMobileNumber = EKalyanUser.getMobile();
                            Preferences.getInstance().EKalyanAadhaarNumber = EKalyanUser.getAadhaarNumber();
                            Preferences.getInstance().isLoggedIn = true;
                            Preferences.getInstance().appType_ = "EKALYAN_SURVEY";
                            Preferences.getInstance().savePreferences(EKalyanLoginActivity.this);

                            if (EKalyanUser != null) {
                                if (EKalyanUser.getMail() != null) {
                                    // The token is requested only when an email is present.
                                    // Without one, the screen stays open with the login already
                                    // saved.
                                    getEKalyanToken(EKalyanUser.getMail());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("DecryptionError", e.getMessage());
                        CD.showDialog(this, "Failed to decrypt server response.");
                    }
                    break;

                case "BAD_REQUEST":
                    CD.showDialog(this, successResponse.getMessage());
                    break;

                default:
                    CD.showDialog(this, successResponse.getMessage());
                    break;
            }
        } else if (TaskType.GET_EKALYAN_TOKEN == taskType) {
            SuccessResponse response = null;
            // The response code is compared as text, so only the exact string "200" counts as
            // success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                String token = result.getResponse();
                // The token is saved before it is checked, so an empty token still overwrites the
                // stored one.
                Preferences.getInstance().EkalyanToken = token;
                Preferences.getInstance().savePreferences(EKalyanLoginActivity.this);
                if (token != null && !token.isEmpty()) {
                    Intent mainIntent = new Intent(EKalyanLoginActivity.this, MainActivityEKalyan.class);
                    startActivity(mainIntent);
                    // Finishing removes the login screen, so Back from the main screen does not
                    // return here.
                    finish();
                } else {
                    CD.showDialog(this, "Token not received. Please try again.");
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        }

        // A separate if chain from the one above. The task types differ, so at most one branch
        // across both chains handles a reply.
        if (TaskType.GET_OTP_EKALYAN == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if(response.getStatus().equalsIgnoreCase("OK")){
                    // Starts the resend countdown and shows the OTP entry area. The server's
                    // response text is shown as the confirmation message.
                    startCountdown();
                    resendOTPLayout.setVisibility(View.VISIBLE); // Show when timer starts
                    verifyNumberLayout.setVisibility(View.VISIBLE);

                    getOtpBtn.setVisibility(View.GONE);
                    CD.showDialog(this, response.getResponse());
                }else{
                    CD.showDialog(this, response.getMessage());
                }

            } else {
                // A non-200 body is still parsed as a SuccessResponse, and its response field is
                // shown as the error.
                SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                CD.showDialog(this, response.getResponse());
            }
        } else if (TaskType.VERIFY_OTP_EKALYAN == taskType) {
            if (result != null) {
                if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                    SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                    if (response.getStatus().equalsIgnoreCase("OK")) {
                        // The token request is issued before the details below are written to
                        // Preferences. The mobile number, converted to text, is used as the
                        // encrypted username.
                        verifiedMobileUserDetails = EKyalyanJsonParse.parseVerifiedMobileUserDetails(response.getResponse());
                        System.out.println("Debug: verifiedMobileUserDetails parsed");
                        getEKalyanToken(String.valueOf(verifiedMobileUserDetails.getMobile_number()));



                        // Each location level below is written only when the server supplied it. A
                        // missing level keeps whatever value Preferences loaded in onCreate.
                        Preferences.getInstance().EkalyanUserActualName = verifiedMobileUserDetails.getName();
                        Preferences.getInstance().EkalyanUserMobile = String.valueOf(verifiedMobileUserDetails.getMobile_number());
                        Preferences.getInstance().EKalyanVerifiedMobileNumber = String.valueOf(verifiedMobileUserDetails.getMobile_number());
                        if (verifiedMobileUserDetails.getDistrictEkalyanPojo() != null) {
                            Preferences.getInstance().EKalyanUserDistrictLGDCode = verifiedMobileUserDetails.getDistrictEkalyanPojo().getLgdCode();
                            Preferences.getInstance().EKalyanUserDistrictName = verifiedMobileUserDetails.getDistrictEkalyanPojo().getDistrictName();
                        }

                        if (verifiedMobileUserDetails.getBeneficiaryTehsil() != null) {
                            Preferences.getInstance().EKalyanTehsilLGDCode = verifiedMobileUserDetails.getBeneficiaryTehsil().getId();
                            Preferences.getInstance().EKalyanTehsilName = verifiedMobileUserDetails.getBeneficiaryTehsil().getName();
                        }



                        if (verifiedMobileUserDetails.getMunicipalityEkalyanPojo() != null){
                            Preferences.getInstance().EKalyanMunicipalityLGDCode = verifiedMobileUserDetails.getMunicipalityEkalyanPojo().getLgdCode();
                            Preferences.getInstance().EKalyanMunicipalityName = verifiedMobileUserDetails.getMunicipalityEkalyanPojo().getMunicipalityName();
                        }

                        if (verifiedMobileUserDetails.getWardEkalyanPojo() != null) {
                            Preferences.getInstance().EKalyanWardLGDCode = verifiedMobileUserDetails.getWardEkalyanPojo().getLgdCode();
                            Preferences.getInstance().EKalyanWardName = verifiedMobileUserDetails.getWardEkalyanPojo().getWardName();
                        }

                        if (verifiedMobileUserDetails.getBlockEkalyanPojo() != null) {
                            Preferences.getInstance().EKalyanBlockLGDCode = verifiedMobileUserDetails.getBlockEkalyanPojo().getLgdCode();
                            Preferences.getInstance().EKalyanBlockName = verifiedMobileUserDetails.getBlockEkalyanPojo().getBlockName();
                        }

                        if (verifiedMobileUserDetails.getPanchayatEkalyanPojo() != null) {
                            Preferences.getInstance().EKalyanPanchayatLGDCode = verifiedMobileUserDetails.getPanchayatEkalyanPojo().getLgdCode();
                            Preferences.getInstance().EKalyanPanchayatName = verifiedMobileUserDetails.getPanchayatEkalyanPojo().getPanchayatName();
                        }

                        if (verifiedMobileUserDetails.getBeneficiaryTehsil() != null) {
                            Preferences.getInstance().EKalyanTehsilName = verifiedMobileUserDetails.getBeneficiaryTehsil().getName();
                            Preferences.getInstance().EKalyanTehsilLGDCode = verifiedMobileUserDetails.getBeneficiaryTehsil().getId();
                        }

                        if (verifiedMobileUserDetails.getVillageEkalyanPojo() != null) {
                            Preferences.getInstance().EKalyanVillageName = verifiedMobileUserDetails.getVillageEkalyanPojo().getVillageName();
                            // The village LGD code arrives as text and is parsed to an int.
                            // Non-numeric text throws NumberFormatException, which leaves this
                            // method because it declares throws Exception, and the savePreferences
                            // call below is skipped.
                            Preferences.getInstance().EKalyanVillageLGDCode = Integer.parseInt(verifiedMobileUserDetails.getVillageEkalyanPojo().getLgdCode());
                        }

                        Preferences.getInstance().isLoggedIn = true;
                        Preferences.getInstance().appType_ = "EKALYAN_SURVEY";
                        // After OTP login the user type is always set to "AWW", whatever the
                        // server returned.
                        Preferences.getInstance().EkalyanUserType = "AWW";


                        Preferences.getInstance().savePreferences(EKalyanLoginActivity.this);
                    } else {
                        CD.showDialog(this, response.getMessage());
                    }
                } else if (result.getResponseCode().equalsIgnoreCase(Integer.toString(400))) {
                    SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                    CD.showDialog(this, response.getResponse());
                    resendOTPLayout.setVisibility(View.VISIBLE);
                    otp_field.setText("");
                } else {
                    SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                    CD.showDialog(this, response.getResponse());

                }
            }
        }
    }
}
