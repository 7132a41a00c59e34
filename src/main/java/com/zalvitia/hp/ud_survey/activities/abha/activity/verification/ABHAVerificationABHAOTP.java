/*
 * Runs a screen that verifies an ABHA number by OTP. When the screen opens it fetches the server's
 * public encryption key. It then requests an OTP for the entered number, verifies the OTP the user
 * types and passes the matching account to a profile dialog. Each request builds a JSON payload
 * with the app id and access token, encrypts sensitive fields with the public key held in the
 * TokenPojo singleton, AES-encrypts the whole payload and posts it through Generic_Async_Post.
 * Every reply comes back to onTaskCompleted, which dispatches on TaskType. The key must be loaded
 * before either encrypting call, and the verify call needs the transaction id saved from the OTP
 * request.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.verification;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as its own listener for asynchronous posts, so the screen state below is only updated from
 * onTaskCompleted.
 */
public class ABHAVerificationABHAOTP extends AppCompatActivity implements AsyncTaskListenerObject {


    EditText  etAbhaAddress,etOtp;

    /**
     * Set by the Get OTP click and reused by Resend, so a resend asks for the same number even if
     * the text field has been edited since.
     */
    String abhaAddressSaved;
    Button  btnVerifyOtp, btnGetOtp;
    LinearLayout otp_layout;
    TextView tvResend, tvTimer, tvOtpInfo;
    CountDownTimer resendTimer;
    /**
     * Number of resends offered after an OTP is sent; onFinish prints it as the denominator in the
     * Resend label.
     */
    private static final int MAX_RESEND = 2;

    CustomDialog CD = new CustomDialog();
    /**
     * Stays null until an OTP request succeeds; the verify request sends it to tie the typed OTP
     * to that request.
     */
    String transactionId = null;
    /**
     * Encrypts the complete JSON payload string of every request this screen sends.
     */
    AESCryptoP aesCryptoP = new AESCryptoP();
    int resendCount = 0;
    /**
     * Hold the last parsed replies of the OTP request and the OTP verify call respectively.
     */
    AbhaVerificationResponseAadhaarOtp abhaVerificationResponseAadhaarOtp = null;
    AbhaVerificationResponseAadhaarOTPVerify abhaVerificationResponseAadhaarOTPVerify = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_abha_verification_abha);
        etAbhaAddress = findViewById(R.id.etAbhaAddress);
        etAbhaAddress.setText("91-0000-0000-0000");
        btnVerifyOtp = findViewById(R.id.btnVerifyOtp);
        btnGetOtp = findViewById(R.id.btnGetOtp);
        etOtp = findViewById(R.id.etOtp);
        otp_layout = findViewById(R.id.otp_layout);

        // The OTP entry section stays hidden until a successful OTP request reveals it.
        otp_layout.setVisibility(View.GONE);
        tvResend = (TextView) findViewById(R.id.tvResend);
        tvTimer = (TextView) findViewById(R.id.tvTimer);
        tvOtpInfo = (TextView) findViewById(R.id.tvOtpInfo);
        // findViewById returns null when the layout lacks a view, so each optional view is
        // null-checked here and wherever it is used.
        if (tvResend != null) tvResend.setVisibility(View.GONE);
        if (tvTimer != null) tvTimer.setVisibility(View.GONE);
        if (tvOtpInfo != null) tvOtpInfo.setVisibility(View.GONE);

        if (tvResend != null) {
            // Each tap counts one resend, repeats the OTP request for the saved number and
            // restarts the countdown; once the count reaches MAX_RESEND the link is hidden.
            tvResend.setOnClickListener(v -> {
                resendCount++;
                serviceCallVerifyAbhaAddressAbhaOTP(abhaAddressSaved);
                startResendTimer();
                if (resendCount >= MAX_RESEND) tvResend.setVisibility(View.GONE);
            });
        }


        // Fetches the public key as soon as the screen opens, so it is normally loaded before the
        // user taps Get OTP.
        serviceCallGetOtp();

        btnGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String abhaAddress = etAbhaAddress.getText().toString().trim();

                // Only emptiness is checked after trimming; any non-empty text is encrypted and
                // sent as typed.
                if (!abhaAddress.isEmpty()) {

                    abhaAddressSaved = abhaAddress;
                    serviceCallVerifyAbhaAddressAbhaOTP(abhaAddress);
                } else {
                    CD.showDialog(ABHAVerificationABHAOTP.this, "Please Enter ABHA Address");

                }

            }
        });

        btnVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String opt = etOtp.getText().toString().trim();

                // An empty entry is rejected; otherwise the trimmed text goes to the verify call
                // unchanged.
                if (!opt.isEmpty()) {

                    serviceCallVerifyAbhaAddressAadhaarOTP(opt);

                } else {
                    CD.showDialog(ABHAVerificationABHAOTP.this, "Please enter the 6-digit OTP.");

                }

            }
        });

    }


    /**
     * Despite its name, requests the server's public key and encryption algorithm under
     * TaskType.ABHA_PUBLIC_KEY; onTaskCompleted stores them in TokenPojo.
     */
    private void serviceCallGetOtp() {
        try {

            // When offline, no request is made and only a dialog is shown.
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadobject = new UploadObject();
                uploadobject.setUrl("https://gateway.example/abha/abha_api");
                uploadobject.setMethordName("/abha_public_key");
                uploadobject.setTasktype(TaskType.ABHA_PUBLIC_KEY);
                JSONObject hospitalData = new JSONObject();

                try {

                    hospitalData.put("appId", "YOUR_APP_ID");
                    hospitalData.put("access_token", TokenPojo.getInstance().getAccessToken());
                    // The app id and access token travel only inside this AES-encrypted string;
                    // the endpoint is chosen by the method name set above.
                    uploadobject.setParam(aesCryptoP.encrypt(hospitalData.toString()));
                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }

                // The TaskType passed here returns with the reply and is what onTaskCompleted uses
                // to route it.
                Generic_Async_Post asski = new Generic_Async_Post(this, this, TaskType.ABHA_PUBLIC_KEY);
                asski.execute(uploadobject);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }


    /**
     * Requests an OTP for the given ABHA number; a successful reply shows the OTP section and
     * starts the resend countdown.
     */
    private void serviceCallVerifyAbhaAddressAbhaOTP(String abhaAddressSaved) {

        try {

            System.out.println(abhaAddressSaved);

            // If the key has not arrived (first fetch still running or failed), the user is told
            // to wait, a new fetch starts and this call ends; the user must tap again.
            if (TokenPojo.getInstance().getPublicKey() == null) {
                CD.showDialog(this, "Please wait while the secure key is loaded, then try again.");
                serviceCallGetOtp();
                return;
            }

            // The number gets two layers: it is encrypted here with the server's key and
            // algorithm, then sits inside the AES-encrypted payload.
            String encryptedAbhaAddress = AbhaCrypto.encrypt(abhaAddressSaved, TokenPojo.getInstance().getPublicKey(), TokenPojo.getInstance().getMethrdAlgo());

            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadobject = new UploadObject();
                uploadobject.setUrl("https://gateway.example/abha/abha_api");
                uploadobject.setMethordName("/abha_number_get_abha_otp");
                uploadobject.setTasktype(TaskType.VERIFY_ABHA_ADDRESS_ABHA);

                JSONObject hospitalData = new JSONObject();

                try {

                    hospitalData.put("appId", "YOUR_APP_ID");
                    hospitalData.put("access_token", TokenPojo.getInstance().getAccessToken());
                    hospitalData.put("abha_number", encryptedAbhaAddress);
                    uploadobject.setParam(aesCryptoP.encrypt(hospitalData.toString()));
                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }

                Generic_Async_Post asski = new Generic_Async_Post(this, this, TaskType.VERIFY_ABHA_ADDRESS_ABHA);
                asski.execute(uploadobject);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends the typed OTP, encrypted with the stored public key, together with the saved
     * transaction id for verification.
     */
    private void serviceCallVerifyAbhaAddressAadhaarOTP(String opt) {

        try {

            // No key check here; this is reached from the OTP section, which only appears after an
            // OTP request that already required the key.
            String encryptedOtp = AbhaCrypto.encrypt(opt, TokenPojo.getInstance().getPublicKey(), TokenPojo.getInstance().getMethrdAlgo());

            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadobject = new UploadObject();
                uploadobject.setUrl("https://gateway.example/abha/abha_api");
                uploadobject.setMethordName("/abha_number_verify_abha_otp");
                uploadobject.setTasktype(TaskType.VERIFY_ABHA_ADDRESS_ABHA_OTP);

                JSONObject hospitalData = new JSONObject();

                try {

                    hospitalData.put("appId", "YOUR_APP_ID");
                    hospitalData.put("access_token", TokenPojo.getInstance().getAccessToken());
                    hospitalData.put("otp", encryptedOtp);
                    // Ties the OTP to the latest successful request; JSONObject.put drops the key
                    // if transactionId is still null.
                    hospitalData.put("transactionId", transactionId);
                    uploadobject.setParam(aesCryptoP.encrypt(hospitalData.toString()));
                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }

                Generic_Async_Post asski = new Generic_Async_Post(this, this, TaskType.VERIFY_ABHA_ADDRESS_ABHA_OTP);
                asski.execute(uploadobject);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Three independent branches handle the three request types. Each checks the HTTP code as the
     * string "200", parses the body into a SuccessResponse, requires status "OK" in any case, then
     * parses the data into the type-specific model. A failure at any level shows the matching
     * error message.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet response, TaskType taskType) throws Exception {




        if (TaskType.VERIFY_ABHA_ADDRESS_ABHA == taskType) {
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {

                SuccessResponse Response = JsonParseAbha.getSuccessResponseAbha(response.getResponse());

                if (Response.getStatus().equalsIgnoreCase("OK")) {

                    abhaVerificationResponseAadhaarOtp = JsonParseAbha.parseAbhaVerificationResponse(Response.getData());

                    if (abhaVerificationResponseAadhaarOtp.isSuccess()) {

                        // On success the OTP section and Verify button are shown; every failure
                        // path below hides both, so verification is only offered after a
                        // successful request.
                        otp_layout.setVisibility(View.VISIBLE);
                        btnVerifyOtp.setVisibility(View.VISIBLE);
                        // Overwritten by each successful request, resends included, so
                        // verification always uses the most recent transaction.
                        transactionId = abhaVerificationResponseAadhaarOtp.getTxnId();
                        showResendSection(abhaVerificationResponseAadhaarOtp.getMessage());
                        CD.showDialog(ABHAVerificationABHAOTP.this, abhaVerificationResponseAadhaarOtp.getMessage());
                    } else {
                        otp_layout.setVisibility(View.GONE);
                        btnVerifyOtp.setVisibility(View.GONE);
                        CD.showDialog(ABHAVerificationABHAOTP.this, abhaVerificationResponseAadhaarOtp.getMessage());
                    }
                } else {
                    otp_layout.setVisibility(View.GONE);
                    btnVerifyOtp.setVisibility(View.GONE);
                    CD.showDialog(ABHAVerificationABHAOTP.this, Response.getMessage());
                }
            } else {
                otp_layout.setVisibility(View.GONE);
                btnVerifyOtp.setVisibility(View.GONE);
                CD.showDialog(ABHAVerificationABHAOTP.this,JsonParseAbha.extractErrorMessageFromRaw(response.getResponse()));
            }
        }

        if (TaskType.VERIFY_ABHA_ADDRESS_ABHA_OTP == taskType) {
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {

                SuccessResponse Response = JsonParseAbha.getSuccessResponseAbha(response.getResponse());

                if (Response.getStatus().equalsIgnoreCase("OK")) {

                    abhaVerificationResponseAadhaarOTPVerify = JsonParseAbha.parseVerifyOTPAadhaarAbhaVerification(Response.getData());

                    if (abhaVerificationResponseAadhaarOTPVerify.isSuccess()) {

                        List<Account> accounts = abhaVerificationResponseAadhaarOTPVerify.getAccounts();
                        // A null or empty account list is reported as no accounts; exactly one
                        // goes straight to the profile dialog.
                        if (accounts != null && !accounts.isEmpty()) {
                            if (accounts.size() > 1) {
                                // Multiple accounts — let the user pick
                                showAccountSelectionDialog(accounts, abhaVerificationResponseAadhaarOTPVerify);
                            } else {
                                // Single account — proceed directly
                                CreateAbhaResponse abhaResponse = convertToAbhaResponse(abhaVerificationResponseAadhaarOTPVerify);
                                CD.showDialogGoToAbhaProfile(ABHAVerificationABHAOTP.this,
                                        abhaVerificationResponseAadhaarOTPVerify.getMessage(), abhaResponse, null);
                            }
                        } else {
                            CD.showDialog(ABHAVerificationABHAOTP.this, "No ABHA accounts found.");
                        }


                    } else {
                        CD.showDialog(ABHAVerificationABHAOTP.this, abhaVerificationResponseAadhaarOTPVerify.getMessage());
                    }
                } else {
                    CD.showDialog(ABHAVerificationABHAOTP.this, Response.getMessage());
                }
            } else {

                CD.showDialog(ABHAVerificationABHAOTP.this,JsonParseAbha.extractErrorMessageFromRaw(response.getResponse()));
            }
        }

        if (TaskType.ABHA_PUBLIC_KEY == taskType) {

            getIntent();

            System.out.println(response.toString());

            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {

                SuccessResponse Response = JsonParseAbha.getSuccessResponseAbha(response.getResponse());

                if (Response.getStatus().equalsIgnoreCase("OK")) {

                    Log.e("Response.getData is: ", Response.getData());
                    System.out.println(Response.getData());
                    PublicKey publicKeydetails = JsonParseAbha.parsePublicKey(Response.getData());

                    // The key and algorithm are stored only when a key is present; otherwise
                    // TokenPojo keeps whatever it held before and an error is shown.
                    if (publicKeydetails.getPublicKey() != null) {

                        // Stored in the TokenPojo singleton, which both encrypting calls read.
                        TokenPojo.getInstance().setPublicKey(publicKeydetails.getPublicKey());
                        TokenPojo.getInstance().setMethrdAlgo(publicKeydetails.getEncryptionAlgorithm());
                        System.out.println(TokenPojo.getInstance().getMethrdAlgo());
                        System.out.println(TokenPojo.getInstance().getPublicKey());
                    } else
                        CD.showDialog(this, JsonParseAbha.extractErrorMessage(Response));
                } else
                    CD.showDialog(this, JsonParseAbha.extractErrorMessage(Response));
            } else {
                CD.showDialog(this,JsonParseAbha.extractErrorMessageFromRaw(response.getResponse()));
            }

        }

    }

    // ------------------------------------------------------------------ //
    //  Helpers                                                             //
    // ------------------------------------------------------------------ //

    /** Convert the verify-OTP response into the CreateAbhaResponse shape,
     *  using the first account of the response. */
    private CreateAbhaResponse convertToAbhaResponse(
            AbhaVerificationResponseAadhaarOTPVerify resp) {

        // Maps into CreateAbhaResponse so the profile dialog receives the same shape it takes
        // elsewhere; only the first account is read.
        CreateAbhaResponse abhaResponse = new CreateAbhaResponse();

        // Build tokens from the OTP verify response
        CreateAbhaTokens tokens = new CreateAbhaTokens();
        tokens.setToken(resp.getToken());
        tokens.setRefreshToken(resp.getRefreshToken());
        // Expiry values are stored as strings in the token object.
        tokens.setExpiresIn(String.valueOf(resp.getExpiresIn()));
        tokens.setRefreshExpiresIn(String.valueOf(resp.getRefreshExpiresIn()));
        abhaResponse.setCreateAbhaTokens(tokens);

        // Build a minimal ABHAProfile from the first account
        ABHAProfile profile = new ABHAProfile();
        // Precondition: at least one account. Callers pass either a one-account reply or a reply
        // narrowed to the user's pick, and an empty list would throw IndexOutOfBoundsException.
        profile.setAbhaNumber(resp.getAccounts().get(0).getABHANumber());
        // A missing name becomes an empty first name, while gender, date of birth and address
        // below are set only when present.
        profile.setFirstName(resp.getAccounts().get(0).getName()!=null?resp.getAccounts().get(0).getName():"");
        profile.setAbhaStatus(resp.getAccounts().get(0).getStatus());
        profile.setPhoto(resp.getAccounts().get(0).getProfilePhoto());
        String genderOtp = resp.getAccounts().get(0).getGender();
        if (genderOtp != null) profile.setGender(genderOtp);
        String dobOtp = resp.getAccounts().get(0).getDob();
        if (dobOtp != null) profile.setDob(dobOtp);
        String phrOtp = resp.getAccounts().get(0).getPreferredAbhaAddress();
        // The single preferred address is wrapped as a one-element immutable list.
        if (phrOtp != null) profile.setPhrAddress(Collections.singletonList(phrOtp));
        abhaResponse.setAbhaProfile(profile);

        return abhaResponse;
    }

    /** Build the OTP info message with the last 4 digits of the mobile number shown in full. */
    private String formatOtpMessage(String serverMsg) {
        // Fallback used when the server message is null or does not end in four digits.
        String maskedNumber = "*******XXXX";
        if (serverMsg != null) {
            // Takes four digits at the very end of the trimmed message: "sent to mobile ending
            // 4821" gives "*******4821", but "ending 4821." ends with a period, does not match,
            // and keeps "*******XXXX".
            Matcher m = Pattern.compile("(\\d{4})\\s*$").matcher(serverMsg.trim());
            if (m.find()) {
                maskedNumber = "*******" + m.group(1);
            }
        }
        return "We just sent an OTP on the Mobile Number "
                + maskedNumber
                + " linked with Aadhaar. Enter the OTP below to proceed.";
    }

    /** Show the OTP info label, reset the counter, and kick off the 90-second timer. */
    private void showResendSection(String serverMsg) {
        if (tvOtpInfo != null) {
            tvOtpInfo.setText(formatOtpMessage(serverMsg));
            tvOtpInfo.setVisibility(View.VISIBLE);
        }
        resendCount = 0;
        startResendTimer();
    }

    /** Disable Resend, show countdown for 90 seconds, then enable Resend (up to MAX_RESEND times). */
    private void startResendTimer() {
        // The Resend link stays disabled and dimmed to half opacity while the countdown runs.
        if (tvResend != null) { tvResend.setEnabled(false); tvResend.setAlpha(0.5f); }
        if (tvTimer  != null) tvTimer.setVisibility(View.VISIBLE);
        // Cancels a running countdown first, so two timers never both write to tvTimer or both
        // fire onFinish.
        if (resendTimer != null) resendTimer.cancel();

        // Ninety seconds in total, with one tick each second.
        resendTimer = new CountDownTimer(90_000, 1_000) {
            @Override public void onTick(long ms) {
                // Integer division floors the remaining time: ms = 75400 gives s = 75 and m = 1,
                // so the label shows "01:15 remaining".
                long s = ms / 1000, m = s / 60;
                if (tvTimer != null)
                    tvTimer.setText(String.format("%02d:%02d remaining", m, s % 60));
            }
            @Override public void onFinish() {
                if (tvTimer != null) { tvTimer.setText(""); tvTimer.setVisibility(View.GONE); }
                // With resendCount 0 the label reads "Resend OTP (2/2 remaining)", with 1 it reads
                // "(1/2 remaining)", and at 2 or more the link is hidden.
                int remaining = MAX_RESEND - resendCount;
                if (tvResend != null && remaining > 0) {
                    tvResend.setText("Resend OTP (" + remaining + "/" + MAX_RESEND + " remaining)");
                    tvResend.setEnabled(true);
                    tvResend.setAlpha(1f);
                    tvResend.setVisibility(View.VISIBLE);
                } else if (tvResend != null) {
                    tvResend.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    /** Show a dialog listing all ABHA accounts and proceed with the selected one. */
    private void showAccountSelectionDialog(
            List<Account> accounts,
            AbhaVerificationResponseAadhaarOTPVerify verifyResp) {

        // Labels are built in list order, so the index the dialog returns selects the same entry
        // in accounts.
        String[] labels = new String[accounts.size()];
        for (int i = 0; i < accounts.size(); i++) {
            Account ac = accounts.get(i);
            // A missing name falls back to a 1-based label, for example "Account 2" for the second
            // entry; the ABHA number and preferred address are appended only when non-empty.
            String name = (ac.getName() != null) ? ac.getName() : "Account " + (i + 1);
            if (ac.getABHANumber() != null && !ac.getABHANumber().isEmpty()) {
                name += "  |  " + ac.getABHANumber();
            }
            if (ac.getPreferredAbhaAddress() != null
                    && !ac.getPreferredAbhaAddress().isEmpty()) {
                name += "\n" + ac.getPreferredAbhaAddress();
            }
            labels[i] = name;
        }

        // Not cancelable, so Back and outside taps cannot dismiss it and the user must pick an
        // account to continue.
        new AlertDialog.Builder(this)
                .setTitle("Multiple ABHA Accounts Found. Select the account to proceed with:")
                .setItems(labels, (dialog, which) -> {
                    // Build a narrowed response containing only the selected account
                    AbhaVerificationResponseAadhaarOTPVerify single =
                            new AbhaVerificationResponseAadhaarOTPVerify();
                    // Copies the tokens shared by all accounts into a fresh response for the
                    // chosen account.
                    single.setSuccess(true);
                    single.setToken(verifyResp.getToken());
                    single.setRefreshToken(verifyResp.getRefreshToken());
                    single.setExpiresIn(verifyResp.getExpiresIn());
                    single.setRefreshExpiresIn(verifyResp.getRefreshExpiresIn());

                    // Narrowing the list to the chosen account makes convertToAbhaResponse, which
                    // reads index 0, use the user's selection.
                    List<Account> sel = new ArrayList<>();
                    sel.add(accounts.get(which));
                    single.setAccounts(sel);

                    CreateAbhaResponse abhaResp = convertToAbhaResponse(single);
                    // Unlike the single-account path, which shows the server's message, this path
                    // shows a fixed success message.
                    CD.showDialogGoToAbhaProfile(
                            ABHAVerificationABHAOTP.this,
                            "ABHA verified successfully.", abhaResp, null);
                })
                .setCancelable(false)
                .show();
    }



}
