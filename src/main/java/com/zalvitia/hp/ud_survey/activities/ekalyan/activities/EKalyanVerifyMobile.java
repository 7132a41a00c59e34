/*
 * Verifies a mobile number by one-time password and hands the verified number back to the screen
 * that opened it. A 10-character entry triggers a GET that sends the AES-encrypted number. Replies
 * to both the send and the verify requests come back through onTaskCompleted, which branches on
 * the task type. An OK send reply starts a 30-second countdown, hides Get OTP and shows the OTP
 * entry and resend areas. An OK verify reply sets isNumberVerified and GLOBAL_MOBILE_NO and locks
 * the number field, and only after that does save return the number with module_id as RESULT_OK.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.presentation.CustomDialogEkalyan;
import com.zalvitia.hp.ud_survey.activities.evarivar.parser.eParivarJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import java.net.URLEncoder;
import java.util.Locale;

public class EKalyanVerifyMobile extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    CustomDialog CD = new CustomDialog();
    Button back,save;
    TextView countdownTimer;
    TextView mobileNoField;
    Button getOtpBtn, validateOTPBtn;
    TextView otp_field;
    LinearLayout verifyNumberLayout,resendOTPLayout;
    /**
     * Read from the launching intent and passed back unchanged in the result intent.
     */
    String module_id;
    AESCrypto aesCrypto = new AESCrypto();
    private CountDownTimer timer;
    /**
     * Set true only by an OK verify reply in onTaskCompleted; the save button checks it before
     * returning a result.
     */
    private Boolean isNumberVerified=false;
    /**
     * Copy of the field text taken when verification succeeds; this, not the live field, is the
     * value placed in the result.
     */
    private String GLOBAL_MOBILE_NO;
    CustomDialogEkalyan CDE = new CustomDialogEkalyan();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile_ekalyan);

        Intent receivingInIntent = getIntent();
        module_id = receivingInIntent.getStringExtra("module_id");

        verifyNumberLayout = findViewById(R.id.verifyNumberLayout);
        // The OTP entry area and the resend area both start hidden and appear only after an OK
        // reply to the send request.
        verifyNumberLayout.setVisibility(View.GONE);

        mobileNoField = findViewById(R.id.mobileNumberET);
        getOtpBtn = findViewById(R.id.getOTPBtn);
        validateOTPBtn = findViewById(R.id.validateOTPBtn);
        otp_field = findViewById((R.id.OTP_TV));

        back = findViewById(R.id.back);
        save = findViewById(R.id.verify);

        resendOTPLayout=findViewById(R.id.resendOTPLayout);
        resendOTPLayout.setVisibility(View.GONE);

        countdownTimer = findViewById(R.id.countdownTimer);

        // Counts 30 seconds in 1-second steps from the moment the screen opens; e.g. 29,500 ms
        // left gives 29 and the label shows 0:29, and %02d pads 5 seconds to 0:05.
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Update countdown timer text every second
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When timer finishes, hide the resend OTP layout
                countdownTimer.setText("0:00");
                resendOTPLayout.setVisibility(View.GONE);
            }
        };


        timer.start();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getOtpBtn.setOnClickListener(v -> {
            // Empty input and input of any length other than 10 characters get the same message;
            // e.g. a 9-character entry never reaches the request.
            if (!Econstants.isNotEmpty(mobileNoField.getText().toString())) {
                CD.showDialog(this, "Please enter valid 10 digit mobile number.");
            } else if (mobileNoField.getText().toString().length() == 10) {
                servicecCallGetOtp(mobileNoField.getText().toString());
            } else {
                CD.showDialog(this, "Please enter valid 10 digit mobile number.");
            }
        });

        validateOTPBtn.setOnClickListener(v -> {
            // The emptiness test uses the trimmed OTP, but the OTP sent is the field text as
            // typed, and the number is read from its field again at this moment.
            if (!Econstants.isNotEmpty(otp_field.getText().toString().trim())) {
                CD.showDialog(this, "Please enter the OTP sent to the above entered Mobile Number.");
            } else {
                servicecCallVerifyOtp(mobileNoField.getText().toString(),otp_field.getText().toString());
            }
        });

        save.setOnClickListener(v -> {
            // Stays false until the verify branch of onTaskCompleted succeeds, so tapping save
            // before that only shows this message.
            if (!isNumberVerified){
                CD.showDialog(this, "Please verify the mobile number first in order to proceed.");
            } else {
                Intent returnIntent = new Intent();
                // The number captured at verification is returned; the field is disabled after
                // success, so it cannot drift from what was verified.
                returnIntent.putExtra("VerifiedMobileNumber", GLOBAL_MOBILE_NO);
                returnIntent.putExtra("module_id", module_id);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

    }

    /**
     * Sends the number to the SMS service, and the reply arrives in onTaskCompleted under
     * GET_OTP_EPARIVAR. When offline, only a dialog is shown and nothing is sent.
     */
    private void servicecCallGetOtp(String value) {
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject uploadObject = new UploadObject();
            uploadObject.setUrl("https://services.example/sms-services");
            uploadObject.setMethordName("/send-sms-enc");
            uploadObject.setTasktype(TaskType.GET_OTP_EPARIVAR);
            uploadObject.setAPI_NAME("LAND_RECORD");
            try {
                String encryptedNo = AESCrypto.encrypt(value);
                // The cipher text is URL-encoded as UTF-8 so it survives as one query value. If
                // encryption or encoding throws, the error is only logged and the request below
                // still goes out without this parameter being set.
                uploadObject.setParam("?mobilenumber=" + URLEncoder.encode(encryptedNo, "UTF-8"));
            } catch (Exception e) {
                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
            }
            new Generic_Async_Get(this, this, TaskType.GET_OTP_EPARIVAR).execute(uploadObject);

        } else {
            CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
        }
    }

    /**
     * Same request shape as the send step, but the number and the OTP are each encrypted and
     * encoded on their own and joined with '&'. The reply comes back under VERIFY_OTP_EPARIVAR.
     */
    private void servicecCallVerifyOtp(String fieldperson_mobile_no, String otp) {
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject uploadObject = new UploadObject();
            uploadObject.setUrl("https://services.example/sms-services");
            uploadObject.setMethordName("/verify-enc");
            try {
                String encryptedNo = AESCrypto.encrypt(fieldperson_mobile_no);
                String encryptedOtp = AESCrypto.encrypt(otp);

                // Add parameters to the URL
                uploadObject.setParam("?mobilenumber=" + URLEncoder.encode(encryptedNo, "UTF-8")
                        + "&otp=" + URLEncoder.encode(encryptedOtp, "UTF-8"));
            } catch (Exception e) {
                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
            }
            uploadObject.setTasktype(TaskType.VERIFY_OTP_EPARIVAR);
            uploadObject.setAPI_NAME("LAND_RECORD");
            new Generic_Async_Get(this, this, TaskType.VERIFY_OTP_EPARIVAR).execute(uploadObject);
        } else {
            CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
        }
    }

    /**
     * Called only after an OK send reply. Any running countdown, including the one started in
     * onCreate, is cancelled first so two timers never write the label. Get OTP stays hidden and
     * disabled for the full 30 seconds.
     */
    private void startCountdown() {
        if (timer != null) {
            timer.cancel(); // Cancel any existing timer
        }
        getOtpBtn.setEnabled(false);
        getOtpBtn.setVisibility(View.GONE);
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Update countdown timer text every second
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When timer finishes, show the Get OTP button again
                countdownTimer.setText("0:00");
                resendOTPLayout.setVisibility(View.GONE);
                // When time runs out, the button is re-enabled, recoloured and shown so a fresh
                // OTP can be requested.
                getOtpBtn.setEnabled(true);
                getOtpBtn.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                getOtpBtn.setVisibility(View.VISIBLE);
            }
        };

        timer.start(); // Start the new timer
    }

    /**
     * Handles both request types. The response code is compared as text against "200", and a 200
     * reply must also parse to status "OK", ignoring case. Any other status shows the server
     * message without changing state.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet responseObject, TaskType taskType) throws Exception {

        if (TaskType.GET_OTP_EPARIVAR == taskType) {
            if (responseObject.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = eParivarJSONPARSERRecord.getSuccessResponse(responseObject.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    // The countdown starts before the layouts are shown, so Get OTP is already
                    // hidden when the OTP area appears.
                    startCountdown();
                    resendOTPLayout.setVisibility(View.VISIBLE);
                    verifyNumberLayout.setVisibility(View.VISIBLE);
                    CD.showDialog(this, response.getMessage());
                } else {
                    CD.showDialog(this, response.getMessage());
                    verifyNumberLayout.setVisibility(View.GONE);
                }
            } else {
                // A non-200 send reply shows a fixed message and leaves the layouts as they were.
                CD.showDialog(this, "No Data Found");
            }
        } else if (TaskType.VERIFY_OTP_EPARIVAR == taskType) {
            // In this branch a null response is ignored with no dialog.
            if (responseObject != null) {
                if (responseObject.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                    SuccessResponse response = eParivarJSONPARSERRecord.getSuccessResponse(responseObject.getResponse());
                    if (response.getStatus().equalsIgnoreCase("OK")) {
                        isNumberVerified = true;
                        // The number is captured before the field is locked, so the returned value
                        // equals what was verified.
                        GLOBAL_MOBILE_NO = mobileNoField.getText().toString();
                        mobileNoField.setEnabled(false);
                        mobileNoField.setTextColor(ContextCompat.getColor(this, R.color.green));
                        getOtpBtn.setVisibility(View.GONE);
                        resendOTPLayout.setVisibility(View.GONE);
                        verifyNumberLayout.setVisibility(View.GONE);
                        CD.showDialog(this, response.getMessage());
                    } else {
                        CD.showDialog(this, response.getMessage());
                    }
                } else {
                    // A non-200 verify reply re-enables the number field, clears the OTP box and
                    // shows the resend area so the user can retry.
                    CD.showDialog(this, "Invalid OTP");
                    mobileNoField.setEnabled(true);
                    resendOTPLayout.setVisibility(View.VISIBLE);
                    otp_field.setText("");
                }
            }
        }
    }

}
