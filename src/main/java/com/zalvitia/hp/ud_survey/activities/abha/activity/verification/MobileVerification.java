/*
 * Verifies an ABHA account by mobile number in three network steps. It fetches a public key at
 * startup, sends the encrypted mobile number to get an OTP, then sends the encrypted OTP with the
 * transaction id from that reply. Each request goes out through Generic_Async_Post and comes back
 * to onTaskCompleted, which branches on TaskType. The TokenPojo singleton carries the access
 * token, public key and algorithm between steps, and transactionId links the OTP request to its
 * verification. After a successful verify, one account opens the profile dialog directly; several
 * accounts first open a chooser that narrows the reply to the picked account.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.verification;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.abha.generic.Generic_Async_Post;
import com.zalvitia.hp.ud_survey.activities.abha.interface_.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ABHAProfile;
import com.zalvitia.hp.ud_survey.activities.abha.modal.AbhaVerificationResponseAadhaarOTPVerify;
import com.zalvitia.hp.ud_survey.activities.abha.modal.AbhaVerificationResponseAadhaarOtp;
import com.zalvitia.hp.ud_survey.activities.abha.modal.Account;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaTokens;
import com.zalvitia.hp.ud_survey.activities.abha.modal.PublicKey;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.abha.modal.TokenPojo;
import com.zalvitia.hp.ud_survey.activities.abha.modal.UploadObject;
import com.zalvitia.hp.ud_survey.activities.abha.security.AESCryptoP;
import com.zalvitia.hp.ud_survey.activities.abha.security.AbhaCrypto;
import com.zalvitia.hp.ud_survey.activities.abha.utilities.JsonParseAbha;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MobileVerification extends AppCompatActivity implements AsyncTaskListenerObject {
    EditText etMobileNumber,etOtp;
    Button btnVerifyOtp,btnGetOtp;
    LinearLayout otp_layout;
    CustomDialog CD = new CustomDialog();
    /**
     * Set from the txnId of a successful get-OTP reply and sent with the verify-OTP request; it
     * stays null until the first such reply.
     */
    String transactionId  = null;
    /**
     * Number last accepted by the Get OTP button; the resend link sends this value again.
     */
    String mobileNumberSaved  = null;
    AESCryptoP aesCryptoP = new AESCryptoP();
    AbhaVerificationResponseAadhaarOtp abhaVerificationResponseAadhaarOtp = null;
    AbhaVerificationResponseAadhaarOTPVerify abhaVerificationResponseAadhaarOTPVerify = null;
    TextView tvResend, tvTimer, tvOtpInfo;
    CountDownTimer resendTimer;
    /**
     * Resends since the last successful get-OTP reply; showResendSection sets it back to 0 and the
     * timer's onFinish compares it with MAX_RESEND.
     */
    int resendCount = 0;
    private static final int MAX_RESEND = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_mobile_verify);
        etMobileNumber = (EditText) findViewById(R.id.etMobileNumber);
        btnVerifyOtp = (Button) findViewById(R.id.btnVerifyOtp);
        btnGetOtp = (Button) findViewById(R.id.btnGetOtp);
        etOtp = (EditText) findViewById(R.id.etOtp);
        otp_layout = (LinearLayout) findViewById(R.id.otp_layout);
        // OTP entry stays hidden until a get-OTP reply succeeds.
        otp_layout.setVisibility(View.GONE);

        // Resend OTP UI — hidden until OTP is sent
        tvResend  = findViewById(R.id.tvResend);
        tvTimer   = findViewById(R.id.tvTimer);
        tvOtpInfo = findViewById(R.id.tvOtpInfo);
        // Each resend view is null-checked here and everywhere below, so a layout without them
        // still works.
        if (tvResend  != null) tvResend.setVisibility(View.GONE);
        if (tvTimer   != null) tvTimer.setVisibility(View.GONE);
        if (tvOtpInfo != null) tvOtpInfo.setVisibility(View.GONE);

        // Resend button click
        if (tvResend != null) {
            // Each click counts a resend, sends the saved number again and restarts the 90-second
            // lock on the link; the link stays disabled until that timer finishes.
            tvResend.setOnClickListener(v -> {
                resendCount++;
                serviceCallVerifyMobile(mobileNumberSaved);
                startResendTimer();
                // With MAX_RESEND at 2, the second click since the count was last reset hides the
                // link at once.
                if (resendCount >= MAX_RESEND) {
                    tvResend.setVisibility(View.GONE);
                }
            });
        }

        // The public key is requested at startup because both OTP calls encrypt with the key and
        // algorithm that its reply stores in TokenPojo.
        serviceCallGetOtp();

        btnGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNumber = etMobileNumber.getText().toString().trim();
                // Accepts any trimmed input of exactly 10 characters and saves it for resends
                // before sending the request.
                if (mobileNumber!=null && mobileNumber.length()==10){
                    mobileNumberSaved =mobileNumber;
                    serviceCallVerifyMobile(mobileNumber);
                }else {
                    CD.showDialog(MobileVerification.this,"Please Enter valid 10 Digit Mobile Number");
                }
            }
        });

        btnVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = etOtp.getText().toString().trim();
                // Exactly 6 characters after trimming are required before the OTP is sent.
                if (otp!=null && otp.length()==6){
                    serviceCallVerifyMobileOTP(otp);
                }else{
                    CD.showDialog(MobileVerification.this,"Please enter the 6-digit OTP.");
                }
            }
        });
    }

    /**
     * Builds a request for the public-key endpoint whose param is the AES-encrypted JSON of appId
     * and access token; the reply arrives in onTaskCompleted as ABHA_PUBLIC_KEY.
     */
    private void serviceCallGetOtp(){
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://integrations.example/abha/abha_api");
                uploadObject.setMethordName("/abha_public_key");
                uploadObject.setTasktype(TaskType.ABHA_PUBLIC_KEY);
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("appId", "YOUR_APP_ID");
                    jsonobject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    String Param = aesCryptoP.encrypt(jsonobject.toString());
                    uploadObject.setParam(Param);
                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                new Generic_Async_Post(this, this, TaskType.ABHA_PUBLIC_KEY).execute(uploadObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Encrypts the mobile number with the public key and algorithm held in TokenPojo, then posts
     * it with appId and access token as an AES-encrypted param; the reply arrives as
     * VERIFY_BY_MOBILE_GET_OTP.
     */
    private void serviceCallVerifyMobile(String mobileNumber){
        try {
            // Encryption runs before the online check, so a failure here goes to the outer catch
            // even when offline.
            String encryptedAadhaarNumber = AbhaCrypto.encrypt(mobileNumber,TokenPojo.getInstance().getPublicKey(),TokenPojo.getInstance().getMethrdAlgo());
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://integrations.example/abha/abha_api");
                uploadObject.setMethordName("/verify_by_mobile_get_otp");
                uploadObject.setTasktype(TaskType.VERIFY_BY_MOBILE_GET_OTP);
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("appId", "YOUR_APP_ID");
                    jsonobject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    jsonobject.put("mobile_number", encryptedAadhaarNumber);
                    String Param = aesCryptoP.encrypt(jsonobject.toString());
                    uploadObject.setParam(Param);
                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                new Generic_Async_Post(this, this, TaskType.VERIFY_BY_MOBILE_GET_OTP).execute(uploadObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            CD.showDialog(this, "Unable to send OTP right now. Please try again.");
            // On any failure the public key is requested again, so a later tap can encrypt with
            // freshly stored values.
            serviceCallGetOtp();
        }
    }

    /**
     * Same request shape as the mobile step, with the encrypted OTP and the stored transactionId;
     * the reply arrives as VERIFY_BY_MOBILE_VERIFY_OTP.
     */
    private void serviceCallVerifyMobileOTP(String opt){
        try {
            String encryptedOtp = AbhaCrypto.encrypt(opt,TokenPojo.getInstance().getPublicKey(),TokenPojo.getInstance().getMethrdAlgo());
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://integrations.example/abha/abha_api");
                uploadObject.setMethordName("/verify_by_mobile_verify_otp");
                uploadObject.setTasktype(TaskType.VERIFY_BY_MOBILE_VERIFY_OTP);
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("appId", "YOUR_APP_ID");
                    jsonobject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    jsonobject.put("otp", encryptedOtp);
                    jsonobject.put("transactionId",transactionId);
                    String Param = aesCryptoP.encrypt(jsonobject.toString());
                    uploadObject.setParam(Param);
                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                new Generic_Async_Post(this, this, TaskType.VERIFY_BY_MOBILE_VERIFY_OTP).execute(uploadObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        }catch (Exception e){
            // Unlike the other two calls, any failure here is rethrown unchecked rather than shown
            // in a dialog.
            throw new RuntimeException(e);
        }
    }

    /**
     * The three TaskType checks are independent ifs, so at most one branch matches a given reply.
     * Success means the response code string equals "200", then the parsed envelope's status is
     * "OK", then, for the OTP steps, the inner reply reports success.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // Every failure level of the get-OTP step hides the OTP entry and verify button, so the
        // user must request a new OTP before verifying.
        if (TaskType.VERIFY_BY_MOBILE_GET_OTP == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse mySuccessResponse = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if (mySuccessResponse.getStatus().equalsIgnoreCase("OK")) {
                    abhaVerificationResponseAadhaarOtp = JsonParseAbha.parseAbhaVerificationResponse(mySuccessResponse.getData());
                    if (abhaVerificationResponseAadhaarOtp.isSuccess()) {
                        otp_layout.setVisibility(View.VISIBLE);
                        btnVerifyOtp.setVisibility(View.VISIBLE);
                        // The transaction id is kept before the resend section starts, because the
                        // verify request sends it.
                        transactionId = abhaVerificationResponseAadhaarOtp.getTxnId();
                        // Resets the resend count and starts the 90-second timer using the server
                        // message for the info text.
                        showResendSection(abhaVerificationResponseAadhaarOtp.getMessage());
                        CD.showDialog(this, abhaVerificationResponseAadhaarOtp.getMessage());
                    } else {
                        otp_layout.setVisibility(View.GONE);
                        btnVerifyOtp.setVisibility(View.GONE);
                        CD.showDialog(this, abhaVerificationResponseAadhaarOtp.getMessage());
                    }
                } else {
                    otp_layout.setVisibility(View.GONE);
                    btnVerifyOtp.setVisibility(View.GONE);
                    CD.showDialog(this, mySuccessResponse.getMessage());
                }
            }else {
                otp_layout.setVisibility(View.GONE);
                btnVerifyOtp.setVisibility(View.GONE);
                CD.showDialog(this, JsonParseAbha.extractErrorMessageFromRaw(result.getResponse()));
            }
        }

        if (TaskType.VERIFY_BY_MOBILE_VERIFY_OTP == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse mySuccessResponse = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if (mySuccessResponse.getStatus().equalsIgnoreCase("OK")) {
                    abhaVerificationResponseAadhaarOTPVerify = JsonParseAbha.parseVerifyOTPAadhaarAbhaVerification(mySuccessResponse.getData());
                    if (abhaVerificationResponseAadhaarOTPVerify.isSuccess()) {
                        List<Account> accounts = abhaVerificationResponseAadhaarOTPVerify.getAccounts();

                        // A null or empty account list is reported even when the server marks the
                        // verification successful.
                        if (accounts != null && !accounts.isEmpty()) {
                            // More than one account opens the chooser; exactly one is converted
                            // and shown at once.
                            if (accounts.size() > 1) {
                                // Multiple accounts — let user select
                                showAccountSelectionDialog(accounts, abhaVerificationResponseAadhaarOTPVerify);
                            } else {
                                // Single account — go directly
                                CreateAbhaResponse abhaResponse = convertToAbhaResponse(abhaVerificationResponseAadhaarOTPVerify);
                                CD.showDialogGoToAbhaProfile(this,
                                        abhaVerificationResponseAadhaarOTPVerify.getMessage(),
                                        abhaResponse,
                                        null);
                            }
                        } else {
                            CD.showDialog(this, "No ABHA accounts found.");
                        }

                    } else {
                        CD.showDialog(this, abhaVerificationResponseAadhaarOTPVerify.getMessage());
                    }

                } else {
                    CD.showDialog(this, mySuccessResponse.getMessage());
                }
            }else {
                CD.showDialog(this, JsonParseAbha.extractErrorMessageFromRaw(result.getResponse()));

            }
        }

        // Stores the returned key and algorithm in TokenPojo only when a key is present; the OTP
        // calls read both from there.
        if (TaskType.ABHA_PUBLIC_KEY == taskType) {
            Intent intent=getIntent();
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse mySuccessResponse = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if (mySuccessResponse.getStatus().equalsIgnoreCase("OK")) {
                    Log.e("Response.getData is: ", mySuccessResponse.getData());
                    System.out.println(mySuccessResponse.getData());
                    PublicKey publicKeydetails = JsonParseAbha.parsePublicKey(mySuccessResponse.getData());
                    if (publicKeydetails.getPublicKey()!=null){
                        TokenPojo.getInstance().setPublicKey(publicKeydetails.getPublicKey());
                        TokenPojo.getInstance().setMethrdAlgo(publicKeydetails.getEncryptionAlgorithm());
                        System.out.println(TokenPojo.getInstance().getMethrdAlgo());
                        System.out.println(TokenPojo.getInstance().getPublicKey());
                    }else {
                        CD.showDialog(this,JsonParseAbha.extractErrorMessage(mySuccessResponse));
                    }
                } else {
                    CD.showDialog(this,JsonParseAbha.extractErrorMessage(mySuccessResponse));
                }
            }else {
                CD.showDialog(this, JsonParseAbha.extractErrorMessageFromRaw(result.getResponse()));

            }

        }

    }

    /**
     * Maps a verify reply into a CreateAbhaResponse. Tokens are copied, the two expiry values
     * become strings via String.valueOf, and the profile is built from the first account only.
     * Both callers pass a reply with at least one account: the direct path after a size check, the
     * chooser after reducing the list to one.
     */
    private CreateAbhaResponse convertToAbhaResponse(AbhaVerificationResponseAadhaarOTPVerify verifyResp) {
        CreateAbhaResponse response = new CreateAbhaResponse();

        CreateAbhaTokens tokens = new CreateAbhaTokens();
        tokens.setToken(verifyResp.getToken());
        tokens.setRefreshToken(verifyResp.getRefreshToken());
        tokens.setExpiresIn(String.valueOf(verifyResp.getExpiresIn()));
        tokens.setRefreshExpiresIn(String.valueOf(verifyResp.getRefreshExpiresIn()));
        response.setCreateAbhaTokens(tokens);

        ABHAProfile profile = new ABHAProfile();
        Account acc = verifyResp.getAccounts().get(0);
        profile.setAbhaNumber(acc.getABHANumber());
        // A null name becomes an empty first name.
        profile.setFirstName(acc.getName() != null ? acc.getName() : "");
        profile.setAbhaStatus(acc.getStatus());
        profile.setPhoto(acc.getProfilePhoto());
        profile.setGender(acc.getGender());
        profile.setDob(acc.getDob());
        // The PHR address is set as a one-element list only when a preferred address is non-empty;
        // otherwise it is left unset.
        if (acc.getPreferredAbhaAddress() != null && !acc.getPreferredAbhaAddress().isEmpty()) {
            profile.setPhrAddress(Collections.singletonList(acc.getPreferredAbhaAddress()));
        }
        response.setAbhaProfile(profile);
        return response;
    }

    /**
     * Takes the four digits at the very end of the trimmed server message. For "OTP sent to
     * ******1234" it uses 1234; for one ending "98765" it uses 8765; for one ending "1234."
     * nothing matches, so XXXX stays.
     */
    private String formatOtpMessage(String serverMsg) {
        // Extract last 4 digits from server message if present, else use XXXX
        String last4 = "XXXX";
        if (serverMsg != null) {
            Matcher m = Pattern
                    .compile("(\\d{4})\\s*$").matcher(serverMsg.trim());
            if (m.find()) last4 = m.group(1);
        }
        return "We just sent an OTP on the Mobile Number *******" + last4
                + " linked with Aadhaar. Enter the OTP below to proceed.";
    }

    /**
     * Fills the info text from the server message and shows it, then starts a fresh resend cycle
     * with the count at 0.
     */
    private void showResendSection(String message) {
        if (tvOtpInfo != null) {
            tvOtpInfo.setText(formatOtpMessage(message));
            tvOtpInfo.setVisibility(View.VISIBLE);
        }
        resendCount = 0;
        startResendTimer();
    }

    /**
     * Disables and dims the resend link, shows the countdown, and cancels any earlier timer so
     * only one countdown runs.
     */
    private void startResendTimer() {
        if (tvResend != null) {
            tvResend.setEnabled(false);
            tvResend.setAlpha(0.5f);
        }
        if (tvTimer != null) tvTimer.setVisibility(View.VISIBLE);
        if (resendTimer != null) resendTimer.cancel();
        // Runs 90 seconds with a tick each second.
        resendTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long ms) {
                // For 75000 ms left: sec is 75, min is 1, and the label reads "01:15 remaining".
                long sec = ms / 1000;
                long min = sec / 60;
                if (tvTimer != null)
                    tvTimer.setText(String.format("%02d:%02d remaining", min, sec % 60));
            }

            @Override
            public void onFinish() {
                if (tvTimer != null) { tvTimer.setText(""); tvTimer.setVisibility(View.GONE); }
                // The link comes back only while resends remain. With a count of 1 it reads
                // "Resend OTP (1/2 remaining)"; with a count of 2 it stays hidden.
                int remaining = MAX_RESEND - resendCount;
                if (tvResend != null && remaining > 0) {
                    tvResend.setText("Resend OTP (" + remaining + "/" + MAX_RESEND + " remaining)");
                    tvResend.setEnabled(true);
                    tvResend.setAlpha(1.0f);
                    tvResend.setVisibility(View.VISIBLE);
                } else if (tvResend != null) {
                    tvResend.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    /**
     * Lists every account and, on a pick, converts a reduced copy of the reply that holds only
     * that account.
     */
    private void showAccountSelectionDialog(List<Account> accounts,
                                            AbhaVerificationResponseAadhaarOTPVerify verifyResp) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            Account a = accounts.get(i);
            StringBuilder sb = new StringBuilder();
            // An account without a name is labelled by its 1-based position, so a nameless second
            // account becomes "Account 2".
            sb.append(a.getName() != null ? a.getName() : "Account " + (i + 1));
            // The ABHA number and preferred address are appended only when non-empty, the address
            // on its own line.
            if (a.getABHANumber() != null && !a.getABHANumber().isEmpty())
                sb.append(" | ").append(a.getABHANumber());
            if (a.getPreferredAbhaAddress() != null && !a.getPreferredAbhaAddress().isEmpty())
                sb.append("\n").append(a.getPreferredAbhaAddress());
            labels.add(sb.toString());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, labels);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Multiple ABHA Accounts Found");
        builder.setAdapter(adapter, (dialog, which) -> {
            // Build a single-account version of verifyResp
            AbhaVerificationResponseAadhaarOTPVerify single =
                    new AbhaVerificationResponseAadhaarOTPVerify();
            // The copy keeps tokens, expiries and txnId but not the server message, so a fixed
            // success text is shown instead.
            single.setSuccess(true);
            single.setToken(verifyResp.getToken());
            single.setRefreshToken(verifyResp.getRefreshToken());
            single.setExpiresIn(verifyResp.getExpiresIn());
            single.setRefreshExpiresIn(verifyResp.getRefreshExpiresIn());
            single.setTxnId(verifyResp.getTxnId());
            List<Account> selected = new ArrayList<>();
            selected.add(accounts.get(which));
            single.setAccounts(selected);

            CreateAbhaResponse abhaResp = convertToAbhaResponse(single);
            CD.showDialogGoToAbhaProfile(this, "ABHA verified successfully.",
                    abhaResp, null);
        });
        // The dialog cannot be dismissed with Back, so the user must pick an account to continue.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
