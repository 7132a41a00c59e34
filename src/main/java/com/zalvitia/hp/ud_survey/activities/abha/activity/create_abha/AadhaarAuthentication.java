/*
 * Drives the Aadhaar OTP step of creating an ABHA account. The screen shows an OTP prompt with a
 * masked mobile number, collects the OTP and a mobile number, and posts an encrypted create
 * request. Every server call builds a JSON body, encrypts the whole body with AESCryptoP, and runs
 * it through Generic_Async_Post, whose result returns to onTaskCompleted keyed by TaskType. The
 * TokenPojo singleton is shared state: each request reads the access token, public key and
 * transaction id from it, and each successful OTP-type response replaces the transaction id for
 * the next call. When the created profile's mobile differs from the one entered, a mobile-update
 * OTP is sent and verified in a full-screen dialog before the flow moves on to
 * AbhaCommunicationDetails or the existing-profile dialog.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.abha.generic.Generic_Async_Post;
import com.zalvitia.hp.ud_survey.activities.abha.interface_.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.OTPPojo;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.abha.modal.TokenPojo;
import com.zalvitia.hp.ud_survey.activities.abha.modal.UploadObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ValidateAbhaOtpResponse;
import com.zalvitia.hp.ud_survey.activities.abha.security.AESCryptoP;
import com.zalvitia.hp.ud_survey.activities.abha.security.AbhaCrypto;
import com.zalvitia.hp.ud_survey.activities.abha.utilities.JsonParseAbha;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as the listener for every Generic_Async_Post it starts, so all four request kinds come back
 * through the one onTaskCompleted method.
 */
public class AadhaarAuthentication extends AppCompatActivity  implements AsyncTaskListenerObject {
   CustomDialog CD = new CustomDialog();
   /**
    * Aadhaar value received through the intent extra and sent unchanged in the resend-OTP request.
    */
   String encryptedAadhaar = null;
   /**
    * Mobile number accepted by the Verify button. It is later compared with the created profile's
    * mobile and encrypted into the mobile-update request, so it must be set before either response
    * arrives.
    */
   String mobile_ = null ;
   /**
    * Plain Aadhaar extra, forwarded to the next screen or to the existing-profile dialog.
    */
   String aadhaar_ = null ;
   Button btnVerifyOtp;
   CountDownTimer countDownTimer;
   long timeLeftInMillis = 90000; // 1 minute 30 seconds
   TextView tvResend, tvTimer, tvOtpInfo;
   EditText etOtp;
   EditText etMobile;
   /**
    * Mobile-update OTP dialog. It stays null unless the create response's mobile did not match,
    * and it is replaced on each mobile-update OTP response.
    */
   FullScreenOtpDialog dialog = null;
   /**
    * Set from the create response and read again after mobile verification, to choose between the
    * new-account and existing-account paths.
    */
   CreateAbhaResponse createAbhaResponse = null;
   AESCryptoP aesCryptoP = new AESCryptoP();
   /**
    * Cap on resends from the main screen, counted by resendCount. The dialog keeps its own counter
    * against the same cap.
    */
   private static final int MAX_RESEND = 2;
   private int resendCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_aadhaar_authentication);
        btnVerifyOtp = findViewById(R.id.btnVerifyOtp);
        tvResend = findViewById(R.id.tvResend);
        tvTimer = findViewById(R.id.tvTimer);
        tvOtpInfo = findViewById(R.id.tvOtpInfo);
        tvTimer.setVisibility(View.GONE);
        etOtp = findViewById(R.id.etOtp);
        etMobile = findViewById(R.id.etMobile);

        // The initial OTP message comes from the previous screen and is used only to extract the
        // masked mobile digits.
        String message = getIntent().getStringExtra("message");
         encryptedAadhaar = getIntent().getStringExtra("encryptedAadhaar");
         aadhaar_ = getIntent().getStringExtra("aadhaar");
        System.out.println("Received message: " + message);
        tvOtpInfo.setText(formatOtpMessage(message));
        // Clicks are ignored while the timer keeps tvResend disabled. The count is bumped before
        // the request, so resendCount going from 0 to 1 leaves the link visible, and going from 1
        // to 2 hides it at once.
        tvResend.setOnClickListener(v -> {
            if (tvResend.isEnabled()) {

                resendCount++;

                serviceCallGetOtp();

                timeLeftInMillis = 90000;
                startTimer();

                if (resendCount >= MAX_RESEND) {
                    tvResend.setVisibility(View.GONE);
                }
            }
        });
        btnVerifyOtp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both inputs are trimmed, so surrounding spaces do not count toward the
                    // length checks.
                    String otp = etOtp.getText().toString().trim();
                    String mobile = etMobile.getText().toString().trim();

                    // ===== OTP VALIDATION =====
                    if (otp.isEmpty()) {
                        etOtp.setError("Enter OTP");
                        etOtp.requestFocus();
                        return;
                    } else if (otp.length() != 6) {
                        etOtp.setError("OTP must be 6 digits");
                        etOtp.requestFocus();
                        return;
                    }

                    // ===== MOBILE VALIDATION =====
                    if (mobile.isEmpty()) {
                        etMobile.setError("Enter mobile number");
                        etMobile.requestFocus();
                        return;
                    } else if (mobile.length() != 10) {
                        etMobile.setError("Mobile must be 10 digits");
                        etMobile.requestFocus();
                        return;
                    } else if (!mobile.matches("[0-9]+")) {
                        etMobile.setError("Invalid mobile number");
                        etMobile.requestFocus();
                        return;
                    }

                    // Stored before the request so the ABHA_CREATE response can compare the
                    // profile mobile against it.
                    mobile_ = mobile;
                    try{
                        // The OTP is encrypted on its own with the public key and algorithm name
                        // held in TokenPojo, and then the whole body is AES-encrypted again. A
                        // failure at this step reaches the outer catch and is rethrown as a
                        // RuntimeException.
                        String encryptOtp = AbhaCrypto.encrypt(otp,TokenPojo.getInstance().getPublicKey(),TokenPojo.getInstance().getMethrdAlgo());
                        if (AppStatus.getInstance(AadhaarAuthentication.this).isOnline()) {
                            UploadObject uploadObject = new UploadObject();
                            uploadObject.setUrl("https://api.example/abha/abha_api");
                            uploadObject.setMethordName("/profile-login/create-abha");
                            uploadObject.setTasktype(TaskType.ABHA_CREATE);
                            JSONObject requestParams = new JSONObject();
                            try {
                                requestParams.put("appId", "YOUR_ABHA_APP_ID");
                                requestParams.put("access_token" , TokenPojo.getInstance().getAccessToken());
                                // Transaction id from the last OTP step. The create call depends
                                // on TokenPojo holding the current one.
                                requestParams.put("transaction_id", TokenPojo.getInstance().getTransactionId());
                                // The mobile goes into the body unencrypted at this level. The
                                // mobile-update request encrypts it with AbhaCrypto.
                                requestParams.put("mobile",mobile);
                                requestParams.put("otp", encryptOtp);

                                uploadObject.setParam(aesCryptoP.encrypt(requestParams.toString()));

                            }catch (Exception e){
                                Log.e("Exception: ",e.getLocalizedMessage().toString());
                                e.printStackTrace();
                            }
                            // The activity is both the context and the listener, so the response
                            // arrives in onTaskCompleted with ABHA_CREATE.
                            Generic_Async_Post generic_async_post = new Generic_Async_Post(AadhaarAuthentication.this, AadhaarAuthentication.this, TaskType.ABHA_CREATE);
                            generic_async_post.execute(uploadObject);
                        }else{
                            // When offline, no request is made and nothing in TokenPojo changes.
                            CD.showDialog(AadhaarAuthentication.this,"Internet not Available. Please Connect to Internet and try again.");
                        }
                    }catch (Exception e){
                        throw new RuntimeException(e);
                    }
                }
            });

    }


    /**
     * Requests a fresh Aadhaar OTP by resending encryptedAadhaar with the access token. No
     * transaction id is sent; the response's txnId replaces the stored one in the ABHA_GET_OTP
     * branch.
     */
    private void serviceCallGetOtp(){
        try{
            if (AppStatus.getInstance(AadhaarAuthentication.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://api.example/abha/abha_api");
                uploadObject.setMethordName("/otp");
                uploadObject.setTasktype(TaskType.ABHA_GET_OTP);
                JSONObject requestParams = new JSONObject();
                try {
                    requestParams.put("appId", "YOUR_ABHA_APP_ID");
                    requestParams.put("access_token" ,TokenPojo.getInstance().getAccessToken());
                    requestParams.put("aadhaar", encryptedAadhaar);
                    uploadObject.setParam(aesCryptoP.encrypt(requestParams.toString()));

                }catch (Exception e){
                    Log.e("Exception: ",e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                Generic_Async_Post generic_async_post = new Generic_Async_Post(AadhaarAuthentication.this, AadhaarAuthentication.this, TaskType.ABHA_GET_OTP);
                generic_async_post.execute(uploadObject);
            }else{
                CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            // Any other failure, including one from AppStatus, ends in a generic dialog instead of
            // propagating.
            CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Asks for an OTP on the entered mobile, sent with the current transaction id. The body
     * carries the mobile_ field encrypted with the TokenPojo public key and algorithm, and the
     * response opens the OTP dialog.
     */
    private void serviceCallGetOtpMobileUpdate(String mobile){
        try{
            if (AppStatus.getInstance(AadhaarAuthentication.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://api.example/abha/abha_api");
                uploadObject.setMethordName("/mobile_update_send_otp");
                uploadObject.setTasktype(TaskType.ABHA_MOBILE_UPDATE);
                JSONObject requestParams = new JSONObject();
                try {
                    requestParams.put("appId", "YOUR_ABHA_APP_ID");
                    requestParams.put("access_token" ,TokenPojo.getInstance().getAccessToken());
                    requestParams.put("transaction_id" ,TokenPojo.getInstance().getTransactionId());
                    requestParams.put("mobile", AbhaCrypto.encrypt(mobile_, TokenPojo.getInstance().getPublicKey(), TokenPojo.getInstance().getMethrdAlgo()));
                    uploadObject.setParam(aesCryptoP.encrypt(requestParams.toString()));

                }catch (Exception e){
                    Log.e("Exception: ",e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                Generic_Async_Post generic_async_post = new Generic_Async_Post(AadhaarAuthentication.this, AadhaarAuthentication.this, TaskType.ABHA_MOBILE_UPDATE);
                generic_async_post.execute(uploadObject);
            }else{
                CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Submits the OTP typed into the dialog, encrypted the same way as the create OTP. It is sent
     * with the transaction id saved from the mobile-update response.
     */
    private void serviceCallGetOtpMobileVerify(String otp){
        try{
            if (AppStatus.getInstance(AadhaarAuthentication.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://api.example/abha/abha_api");
                uploadObject.setMethordName("/mobile_update_verify_otp");
                uploadObject.setTasktype(TaskType.ABHA_MOBILE_UPDATE_VERIFY);
                JSONObject requestParams = new JSONObject();
                try {
                    requestParams.put("appId", "YOUR_ABHA_APP_ID");
                    requestParams.put("access_token" ,TokenPojo.getInstance().getAccessToken());
                    requestParams.put("transaction_id" ,TokenPojo.getInstance().getTransactionId());
                    requestParams.put("otp", AbhaCrypto.encrypt(otp,TokenPojo.getInstance().getPublicKey(),TokenPojo.getInstance().getMethrdAlgo()));
                    uploadObject.setParam(aesCryptoP.encrypt(requestParams.toString()));

                }catch (Exception e){
                    Log.e("Exception: ",e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                Generic_Async_Post generic_async_post = new Generic_Async_Post(AadhaarAuthentication.this, AadhaarAuthentication.this, TaskType.ABHA_MOBILE_UPDATE_VERIFY);
                generic_async_post.execute(uploadObject);
            }else{
                CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            CD.showDialog(this,"Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Single entry point for all four async results, chosen by taskType. Each branch checks the
     * HTTP code, then the envelope status "OK" case-insensitively, then the parsed payload. Each
     * failure level takes its message from a different source: the raw body, the envelope message,
     * or the payload error.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (TaskType.ABHA_GET_OTP == taskType) {
            // String.valueOf(200) is the text "200", so response codes are compared as strings.
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    OTPPojo otpResponse = JsonParseAbha.parseOtp(successResponse.getData());

                    if (otpResponse != null) {

                        // A non-empty txnId is the success signal. It becomes the transaction id
                        // that the next create request sends.
                        if (otpResponse.getTxnId() != null && !otpResponse.getTxnId().isEmpty()) {

                            TokenPojo.getInstance().setTransactionId(otpResponse.getTxnId());

                            System.out.println("Timestamp: " + otpResponse.getTimestamp());
                            tvOtpInfo.setText(formatOtpMessage(otpResponse.getMessage()));
                            // Starts a new countdown over timeLeftInMillis, which the resend click
                            // reset to 90000.
                            startTimer();

                        } else {

                            String errorMsg = otpResponse.getError();

                            if (errorMsg == null || errorMsg.isEmpty()) {
                                errorMsg = "Something went wrong while generating OTP.";
                            }

                            // With error code 422 and error text "Invalid OTP", the dialog shows
                            // "422: Invalid OTP".
                            if (otpResponse.getErrorCode() != null) {
                                errorMsg = otpResponse.getErrorCode() + ": " + errorMsg;
                            }

                            CD.showDialog(AadhaarAuthentication.this, errorMsg);
                        }

                    } else {

                        CD.showDialog(AadhaarAuthentication.this, "Please enter a valid OTP. Entered OTP is either expired or incorrect.");
                    }

                } else {

                    CD.showDialog(AadhaarAuthentication.this, successResponse.getMessage());
                }

            } else {

                // For a non-200 code, the message is pulled from the raw response body rather than
                // a parsed envelope.
                String errorMessage = JsonParseAbha.extractErrorMessageFromRaw(result.getResponse());

                CD.showDialog(AadhaarAuthentication.this, errorMessage);
            }
        } else if (TaskType.ABHA_CREATE == taskType) {
            Intent intent1 = getIntent();
            if(result.getResponseCode().equalsIgnoreCase(String.valueOf(200))){
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK")){
                    Log.e("Response.getData is: ", "ABHA create response received");
                    System.out.println("ABHA create response received");
                    createAbhaResponse = JsonParseAbha.parseCreateAbhaResponse(successResponse.getData());
                    // The profile mobile must equal the number typed on this screen. If the
                    // profile or its mobile is missing, or the two differ, the flow goes to the
                    // mobile-update OTP instead of ending here.
                    if (createAbhaResponse.getAbhaProfile() != null &&
                            createAbhaResponse.getAbhaProfile().getMobile() != null &&
                            createAbhaResponse.getAbhaProfile().getMobile().equalsIgnoreCase(mobile_)) {

                        // isNew separates a freshly created account, which continues to
                        // AbhaCommunicationDetails with the response and plain Aadhaar, from an
                        // existing one, which gets a dialog offering its profile.
                        if(createAbhaResponse.isNew())
                        {
                            // the OTP dialog only exists if the mobile update flow was taken
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            Intent intent_ = new Intent(AadhaarAuthentication.this, AbhaCommunicationDetails.class);
                            intent_.putExtra("abha_data", createAbhaResponse);
                            intent_.putExtra("aadhaar", aadhaar_);
                            startActivity(intent_);
                            // finish removes this screen, so Back does not return to OTP entry.
                            finish();

                        } else {
                            String abhaNumber = createAbhaResponse.getAbhaProfile().getAbhaNumber();

                            String message = "ABHA Account Exists! \n \t \n We have found an ABHA "
                                    + abhaNumber + "\n  against the Aadhaar number provided by you. \n \n Click OK to View Profile.";

                            CD.showDialogGoToAbhaProfile(AadhaarAuthentication.this, message,createAbhaResponse,aadhaar_);
                        }
                    } else {


                        // Sends the mobile-update OTP; its response opens FullScreenOtpDialog.
                        serviceCallGetOtpMobileUpdate(mobile_);
                    }
                }else{
                    // A 200 reply whose status is not OK still carries an error in its envelope,
                    // which extractErrorMessage reads.
                    CD.showDialog(this,JsonParseAbha.extractErrorMessage(successResponse));
                }

            }else {
                String errorMessage = JsonParseAbha.extractErrorMessageFromRaw(result.getResponse());
                CD.showDialog(this,errorMessage);
            }
        } else if (TaskType.ABHA_MOBILE_UPDATE == taskType) {
            if(result.getResponseCode().equalsIgnoreCase(String.valueOf(200))){
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK")){
                    OTPPojo otpResponse = JsonParseAbha.parseOtp(successResponse.getData());
                    if(otpResponse != null && otpResponse.getTxnId() != null && !otpResponse.getTxnId().isEmpty()){
                        TokenPojo.getInstance().setTransactionId(otpResponse.getTxnId());
                        System.out.println("Timestamp: " + otpResponse.getTimestamp());

                        // A resend from the dialog also lands here, so any open dialog is
                        // dismissed and a new one is built with the latest server message.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog = new FullScreenOtpDialog(AadhaarAuthentication.this,mobile_,otpResponse.getMessage());
                        dialog.show();

                    }else{
                        // otpResponse may be null here, so each read is guarded before the message
                        // is built.
                        String errorMsg = otpResponse != null ? otpResponse.getError() : null;
                        if (errorMsg == null || errorMsg.isEmpty()) {errorMsg = "Something went wrong while generating OTP.";}
                        if (otpResponse != null && otpResponse.getErrorCode() != null) {errorMsg = otpResponse.getErrorCode() + ": " + errorMsg;}
                        CD.showDialog(this, errorMsg);
                    }
                }else{
                    CD.showDialog(this,successResponse.getMessage());
                }
            }else {
                String errorMessage = JsonParseAbha.extractErrorMessageFromRaw(result.getResponse());
                CD.showDialog(this,errorMessage);
            }
        } else if (TaskType.ABHA_MOBILE_UPDATE_VERIFY == taskType) {
            // The constants are on the left, so a null code or status compares false instead of
            // throwing.
            if(String.valueOf(200).equalsIgnoreCase(result.getResponseCode())){
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if("OK".equalsIgnoreCase(successResponse.getStatus())){
                    ValidateAbhaOtpResponse res = JsonParseAbha.validateAbhaOtpResponse(successResponse.getData());
                    // On success the returned txnId replaces the stored one, and routing repeats
                    // the ABHA_CREATE decision using the saved createAbhaResponse.
                    if(res.isSuccess()){
                        TokenPojo.getInstance().setTransactionId(res.getTxnId());
                        System.out.println("Timestamp: "+ res.getTimestamp());

                        // If no create response was saved, a successful verify changes only the
                        // transaction id.
                        if(createAbhaResponse != null){
                            if(createAbhaResponse.isNew()){
                                // dialog is assigned by this point because this task is started
                                // only from the dialog's Validate button.
                                dialog.dismiss();
                                Intent intent = new Intent(AadhaarAuthentication.this, AbhaCommunicationDetails.class);
                                intent.putExtra("abha_data", createAbhaResponse);
                                intent.putExtra("aadhaar", aadhaar_);
                                startActivity(intent);
                                finish();
                            }else{
                                dialog.dismiss();
                                String abhaNumber = createAbhaResponse.getAbhaProfile().getAbhaNumber();
                                String message = "ABHA Account Exists! \n \t \n We have found an ABHA "
                                        + abhaNumber + "\n  against the Aadhaar number provided by you. \n \n Click OK to View Profile.";
                                CD.showDialogGoToAbhaProfile(AadhaarAuthentication.this, message,createAbhaResponse,aadhaar_);
                            }
                        }
                    }else{
                        String errorMsg = res.getMessage();
                        if (errorMsg == null || errorMsg.isEmpty()) {errorMsg = "Something went wrong while verifying OTP.";}
                        CD.showDialog(this, errorMsg);
                    }
                }else {
                    CD.showDialog(this,successResponse.getMessage());
                }
            }else {
                String errorMessage = JsonParseAbha.extractErrorMessageFromRaw(result.getResponse());
                CD.showDialog(this,errorMessage);
            }
        }
    }

    /**
     * Keeps only the last four digits found at the end of the server text. "OTP sent to mobile
     * ending 9876" gives *******9876, while null or text not ending in four digits gives
     * *******XXXX.
     */
    private String formatOtpMessage(String serverMsg) {

        String maskedMobile = "*******XXXX";

        if (serverMsg != null) {
            // Extract last 4 digits from server message
            Pattern p = Pattern.compile("(\\d{4})\\s*$");
            Matcher m = p.matcher(serverMsg.trim());
            if (m.find()) {
                maskedMobile = "*******" + m.group(1);
            }
        }

        return "We just sent an OTP on the Mobile Number " + maskedMobile +
                " linked with Aadhaar. Enter the OTP below to proceed with ABHA creation.";
    }

    /**
     * Disables and dims the resend link for the whole countdown. onFinish re-enables it only while
     * resends remain.
     */
    private void startTimer() {
        tvTimer.setVisibility(View.VISIBLE);
        tvResend.setEnabled(false);
        tvResend.setAlpha(0.5f);

        // Counts down from timeLeftInMillis, ticking once per second.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 75400 ms left, this gives 75 seconds, shown as "01:15 remaining".
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                seconds = seconds % 60;

                tvTimer.setText(String.format("%02d:%02d remaining", minutes, seconds));
            }

            @Override
            public void onFinish() {

                tvTimer.setText("");

               // After one resend, 2 - 1 = 1 and the link reads "Resend OTP (1/2 remaining)". When
               // no resends remain, the link is hidden.
               int remaining = MAX_RESEND - resendCount;

                if (remaining > 0) {
                    tvResend.setText("Resend OTP (" + remaining + "/" + MAX_RESEND + " remaining)");
                    tvResend.setEnabled(true);
                    tvResend.setAlpha(1f);
                } else {

                    tvResend.setVisibility(View.GONE);
                }
            }
        }.start();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Inner, non-static class, so its buttons can call the activity's request methods and use
     * MAX_RESEND. Its mobile_ parameter shadows the activity field.
     */
    public class FullScreenOtpDialog extends Dialog {
        public FullScreenOtpDialog(Context context, String mobile_,String message) {
            super(context, R.style.FullScreenDialog);
            setContentView(R.layout.activity_abha_mobile_verification);
            // Stretches the dialog window to fill the screen; this step is skipped if there is no
            // window.
            if (getWindow() != null) {
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }

           // These locals shadow the activity's fields of the same names and refer to views in the
           // dialog's own layout.
           EditText etOtp = findViewById(R.id.etOtp);
           TextView tvResend = findViewById(R.id.tvResend);
           Button btnValidate = findViewById(R.id.btnValidate);
           TextView tvOtpInfo = findViewById(R.id.tvOtpInfo);

            tvOtpInfo.setText(message);
            etOtp.requestFocus();

            btnValidate.setOnClickListener(v -> {
                String otp = etOtp.getText().toString();

                // Only lengths under six are rejected. The text is not trimmed, and longer input
                // is sent as typed.
                if (otp.length() < 6) {
                    etOtp.setError("Enter valid OTP");
                    return;
                }

                serviceCallGetOtpMobileVerify(otp);
            });

            // A one-element array lets the lambda change the count, because captured locals must
            // be effectively final.
            final int[] dialogResendCount = {0};

            tvResend.setOnClickListener(v -> {

                // Counted before the request, so the second click hides the link right after
                // starting its timer.
                dialogResendCount[0]++;

                // disable resend immediately
                tvResend.setEnabled(false);
                tvResend.setAlpha(0.5f);

                serviceCallGetOtpMobileUpdate(mobile_);

                // Passes the count as it stands now; the timer's onFinish uses this copy, not
                // later changes.
                startOtpTimerDialog(90, tvResend, dialogResendCount[0]);

                if (dialogResendCount[0] >= MAX_RESEND) {
                    tvResend.setVisibility(View.GONE);
                }

            });
        }
        /**
         * Looks up tvTimer in the dialog layout on each call and tolerates its absence, as it does
         * for the resend view.
         */
        private void startOtpTimerDialog(int seconds, TextView tvResendRef, int usedCount) {

            TextView tvTimer = findViewById(R.id.tvTimer);

            if (tvTimer != null) {
                tvTimer.setVisibility(View.VISIBLE);
            }

            // seconds * 1000L keeps the product in long; 90 seconds gives 90000 ms.
            CountDownTimer timer = new CountDownTimer(seconds * 1000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    long secondsLeft = millisUntilFinished / 1000;
                    long minutes = secondsLeft / 60;
                    long sec = secondsLeft % 60;

                    if (tvTimer != null) {
                        tvTimer.setText(String.format("%02d:%02d remaining", minutes, sec));
                    }
                }

                @Override
                public void onFinish() {

                    if (tvTimer != null) {
                        tvTimer.setText("");
                    }

                    // A usedCount of 1 leaves 1, so the link is re-enabled as "Resend OTP (1/2
                    // remaining)". A usedCount of 2 hides it.
                    int remaining = MAX_RESEND - usedCount;

                    if (remaining > 0 && tvResendRef != null) {

                        tvResendRef.setText("Resend OTP (" + remaining + "/" + MAX_RESEND + " remaining)");
                        tvResendRef.setEnabled(true);
                        tvResendRef.setAlpha(1f);

                    } else if (tvResendRef != null) {

                        tvResendRef.setVisibility(View.GONE);
                    }
                }
            }.start();
        }
    }

}
