/*
 * Checks an Aadhaar number against ABHA in three server round trips: fetch a public key, request
 * an OTP, then verify the OTP. The key and its algorithm are kept in the shared TokenPojo
 * singleton. Both later calls use them to encrypt the Aadhaar number or OTP, and then the whole
 * JSON body is encrypted again with AESCryptoP. Each request goes through Generic_Async_Post with
 * this activity as listener, and onTaskCompleted branches on the task type. A successful OTP
 * request saves the transaction id that the verify call needs and starts the resend countdown.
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
 * Implements AsyncTaskListenerObject so that each Generic_Async_Post started here, which is given
 * this activity as listener, can report back through onTaskCompleted.
 */
public class AadhaarVerification extends AppCompatActivity implements AsyncTaskListenerObject {

    /**
     * Shared helper for every message dialog and for the final hand-off to the ABHA profile.
     */
    CustomDialog CD = new CustomDialog();
    Button btnGetOtp, btnVerifyOtp;
    EditText etAadhaarNumber, etOtp;
    LinearLayout otp_layout;
    TextView tvResend, tvTimer, tvOtpInfo;
    /**
     * Set from a successful get-OTP response and sent back with the OTP, so the verify request
     * relies on it having been filled first.
     */
    String transactionId = null;
    /**
     * Encrypts the complete JSON request body, an outer layer over the public-key encryption of
     * single fields.
     */
    AESCryptoP aesCryptoP = new AESCryptoP();
    /**
     * Counts resends since the last successful OTP response; it is compared with MAX_RESEND to
     * decide whether the resend link stays visible.
     */
    int resendCount = 0;
    /**
     * Filled when Get OTP passes validation; reused by the resend link and passed on to the
     * profile dialog.
     */
    String aadhaarNumber = null;
    /**
     * Resend limit, matching the fixed "/2 remaining" wording in the resend link text.
     */
    private static final int MAX_RESEND = 2;
    /**
     * Kept so a running countdown can be cancelled before a new one starts, leaving at most one
     * timer ticking.
     */
    CountDownTimer resendTimer;
    /**
     * Last parsed OTP-request and OTP-verify results; each is replaced when its own response
     * arrives.
     */
    AbhaVerificationResponseAadhaarOtp abhaVerificationResponseAadhaarOtp = null;
    AbhaVerificationResponseAadhaarOTPVerify abhaVerificationResponseAadhaarOTPVerify = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_aadhaar_verification);
        etAadhaarNumber = (EditText) findViewById(R.id.etAadhaarNumber);
        btnVerifyOtp = (Button) findViewById(R.id.btnVerifyOtp);
        btnGetOtp = (Button) findViewById(R.id.btnGetOtp);
        etOtp = (EditText) findViewById(R.id.etOtp);
        otp_layout = (LinearLayout) findViewById(R.id.otp_layout);
        // Hidden until an OTP request succeeds.
        otp_layout.setVisibility(View.GONE);

        // OTP UX elements
        tvResend = (TextView) findViewById(R.id.tvResend);
        tvTimer = (TextView) findViewById(R.id.tvTimer);
        tvOtpInfo = (TextView) findViewById(R.id.tvOtpInfo);
        // The null checks let the layout leave out any of the three OTP helper views without a
        // crash.
        if (tvResend != null) tvResend.setVisibility(View.GONE);
        if (tvTimer != null) tvTimer.setVisibility(View.GONE);
        if (tvOtpInfo != null) tvOtpInfo.setVisibility(View.GONE);
        if (tvResend != null) {
            // Each resend counts toward MAX_RESEND, repeats the OTP request for the stored number
            // and restarts the countdown; the second click hides the link at once, since
            // resendCount 2 is not below 2.
            tvResend.setOnClickListener(v -> {
                resendCount++;
                // Perform same API call as Generate OTP flow
                serviceCallVerifyAadhaar(aadhaarNumber);
                startResendTimer();
                if (resendCount >= MAX_RESEND)
                    tvResend.setVisibility(View.GONE);
            });
        }
        // Requests the public key as soon as the screen opens, so the key is usually stored before
        // the user taps Get OTP.
        serviceCallGetOtp();

        btnGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aadhaarNumber = etAadhaarNumber.getText().toString().trim();
                // Only a trimmed value of exactly 12 characters is sent; anything else gets the
                // error dialog and no request.
                if (aadhaarNumber != null && aadhaarNumber.length() == 12) {
                    serviceCallVerifyAadhaar(aadhaarNumber);
                } else {
                    CD.showDialog(AadhaarVerification.this, "Please Enter valid 12 Digit Aadhaar Number");
                }
            }
        });
        btnVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String otp = etOtp.getText().toString().trim();
                // Any non-empty trimmed text is sent as the OTP.
                if (otp != null && !otp.isEmpty()) {
                    serviceCallVerifyAbhaAddressAadhaarOTP(otp);

                } else {
                    CD.showDialog(AadhaarVerification.this, "Please enter the 6-digit OTP.");
                }
            }
        });

    }

    /**
     * Requests the server's public key; the response is handled in the ABHA_PUBLIC_KEY branch of
     * onTaskCompleted.
     */
    private void serviceCallGetOtp() {
        try {
            // When offline, only the dialog is shown and nothing is posted.
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://himparivarintegrations.hp.gov.in/abha/abha_api");
                uploadObject.setMethordName("/abha_public_key");
                uploadObject.setTasktype(TaskType.ABHA_PUBLIC_KEY);
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("appId", "SBX_APP_001");
                    jsonObj.put("access_token", TokenPojo.getInstance().getAccessToken());

                    // The body carries only the app id and access token, encrypted as one string.
                    uploadObject.setParam(aesCryptoP.encrypt(jsonObj.toString()));

                } catch (Exception ex) {
                    Log.e("Exception: ", ex.getLocalizedMessage().toString());
                    ex.printStackTrace();
                }
                new Generic_Async_Post(this, this, TaskType.ABHA_PUBLIC_KEY).execute(uploadObject);
            } else {
                CD.showDialog(AadhaarVerification.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            // Any failure outside the inner JSON block ends in a generic dialog instead of
            // propagating.
            CD.showDialog(AadhaarVerification.this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    private void serviceCallVerifyAadhaar(String AadhaarNumber) {
        try {
            // Without a stored key the number cannot be encrypted, so this asks the user to retry
            // and fires a new key request instead of posting.
            if (TokenPojo.getInstance().getPublicKey() == null) {
                CD.showDialog(AadhaarVerification.this, "Please wait a moment and try again.");
                serviceCallGetOtp();
                return;
            }

            // The Aadhaar number is encrypted with the server's public key and stored algorithm
            // before it goes into the JSON, which is then encrypted again as a whole.
            String listPasswordEnc = AbhaCrypto.encrypt(AadhaarNumber, TokenPojo.getInstance().getPublicKey(), TokenPojo.getInstance().getMethrdAlgo());
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://himparivarintegrations.hp.gov.in/abha/abha_api");
                uploadObject.setMethordName("/verify_by_aadhaar_get_otp");
                uploadObject.setTasktype(TaskType.VERIFY_BY_AADHAAR_GET_OTP);
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("appId", "SBX_APP_001");
                    jsonObj.put("access_token", TokenPojo.getInstance().getAccessToken());
                    jsonObj.put("aadhaar_number", listPasswordEnc);

                    uploadObject.setParam(aesCryptoP.encrypt(jsonObj.toString()));

                } catch (Exception ex) {
                    Log.e("Exception: ", ex.getLocalizedMessage().toString());
                    ex.printStackTrace();
                }
                new Generic_Async_Post(this, this, TaskType.VERIFY_BY_AADHAAR_GET_OTP).execute(uploadObject);
            } else {
                CD.showDialog(AadhaarVerification.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            // Failures here, including encryption errors, are rethrown unchecked instead of being
            // shown in a dialog.
            throw new RuntimeException(ex);
        }
    }

    private void serviceCallVerifyAbhaAddressAadhaarOTP(String otp) {
        try {

            // Same two-layer encryption as the Aadhaar request, applied to the OTP.
            String listPasswordEnc = AbhaCrypto.encrypt(otp, TokenPojo.getInstance().getPublicKey(), TokenPojo.getInstance().getMethrdAlgo());
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://himparivarintegrations.hp.gov.in/abha/abha_api");
                uploadObject.setMethordName("/verify_by_aadhaar_verify_otp");
                uploadObject.setTasktype(TaskType.VERIFY_BY_AADHAAR_VERIFY_OTP);
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("appId", "SBX_APP_001");
                    jsonObj.put("access_token", TokenPojo.getInstance().getAccessToken());
                    jsonObj.put("otp", listPasswordEnc);
                    // Ties this OTP to the transaction started by the last successful OTP request.
                    jsonObj.put("transactionId", transactionId);

                    uploadObject.setParam(aesCryptoP.encrypt(jsonObj.toString()));

                } catch (Exception ex) {
                    Log.e("Exception: ", ex.getLocalizedMessage().toString());
                    ex.printStackTrace();
                }
                new Generic_Async_Post(this, this, TaskType.VERIFY_BY_AADHAAR_VERIFY_OTP).execute(uploadObject);
            } else {
                CD.showDialog(AadhaarVerification.this, "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet response, TaskType taskType) throws Exception {
        if (TaskType.VERIFY_BY_AADHAAR_GET_OTP == taskType) {
            System.out.println(response.toString());
            // The code is compared as text, so only exactly "200" passes; for example "201" falls
            // to the raw-error branch.
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    abhaVerificationResponseAadhaarOtp = JsonParseAbha.parseAbhaVerificationResponse(successResponse.getData());
                    if (abhaVerificationResponseAadhaarOtp.isSuccess()) {
                        // On success the OTP entry area appears, and the transaction id is saved
                        // for the verify call.
                        otp_layout.setVisibility(View.VISIBLE);
                        btnVerifyOtp.setVisibility(View.VISIBLE);
                        transactionId = abhaVerificationResponseAadhaarOtp.getTxnId();
                        // Show OTP UX: descriptive message and resend section
                        showResendSection(abhaVerificationResponseAadhaarOtp.getMessage());
                        CD.showDialog(AadhaarVerification.this, abhaVerificationResponseAadhaarOtp.getMessage());
                    } else {
                        // Each failure path hides the OTP area again, so a failed resend also
                        // removes an entry area that was shown before.
                        otp_layout.setVisibility(View.GONE);
                        btnVerifyOtp.setVisibility(View.GONE);
                        CD.showDialog(AadhaarVerification.this, abhaVerificationResponseAadhaarOtp.getMessage());
                    }
                } else {
                    otp_layout.setVisibility(View.GONE);
                    btnVerifyOtp.setVisibility(View.GONE);
                    CD.showDialog(AadhaarVerification.this, successResponse.getMessage());
                }
            } else {
                otp_layout.setVisibility(View.GONE);
                btnVerifyOtp.setVisibility(View.GONE);
                CD.showDialog(AadhaarVerification.this, JsonParseAbha.extractErrorMessageFromRaw(response.getResponse()));
            }
        }
        if (TaskType.VERIFY_BY_AADHAAR_VERIFY_OTP == taskType) {
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    abhaVerificationResponseAadhaarOTPVerify = JsonParseAbha.parseVerifyOTPAadhaarAbhaVerification(successResponse.getData());
                    if (abhaVerificationResponseAadhaarOTPVerify.isSuccess()) {
                        List<Account> accounts = abhaVerificationResponseAadhaarOTPVerify.getAccounts();
                        // With several accounts the user must pick one, and with exactly one it
                        // goes straight to the profile dialog; a missing or empty list ends in a
                        // message.
                        if (accounts != null && !accounts.isEmpty()) {
                            if (accounts.size() > 1) {
                                // Multiple ABHA accounts — let user choose
                                showAccountSelectionDialog(accounts, abhaVerificationResponseAadhaarOTPVerify);
                            } else {
                                // Single account — proceed directly
                                CreateAbhaResponse abhaResponse = convertToAbhaResponse(abhaVerificationResponseAadhaarOTPVerify);
                                // The Aadhaar number entered earlier is passed along with the
                                // converted response.
                                CD.showDialogGoToAbhaProfile(AadhaarVerification.this, abhaVerificationResponseAadhaarOTPVerify.getMessage(), abhaResponse, aadhaarNumber);
                            }
                        } else {
                            CD.showDialog(AadhaarVerification.this, "No ABHA accounts found.");
                        }
                    } else {
                        CD.showDialog(AadhaarVerification.this, abhaVerificationResponseAadhaarOTPVerify.getMessage());
                    }
                } else {
                    CD.showDialog(AadhaarVerification.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(AadhaarVerification.this, JsonParseAbha.extractErrorMessageFromRaw(response.getResponse()));
            }
        }
        if (TaskType.ABHA_PUBLIC_KEY == taskType) {
            getIntent();
            System.out.println(response.toString());
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(response.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    Log.e("Response.getData is: ", successResponse.getData());
                    System.out.println(successResponse.getData());
                    PublicKey publicKeydetails = JsonParseAbha.parsePublicKey(successResponse.getData());
                    if (publicKeydetails.getPublicKey() != null) {
                        // Stored in the TokenPojo singleton, where both encryption calls read the
                        // key and algorithm.
                        TokenPojo.getInstance().setPublicKey(publicKeydetails.getPublicKey());
                        TokenPojo.getInstance().setMethrdAlgo(publicKeydetails.getEncryptionAlgorithm());
                        System.out.println(TokenPojo.getInstance().getMethrdAlgo());
                        System.out.println(TokenPojo.getInstance().getPublicKey());
                    } else {
                        CD.showDialog(AadhaarVerification.this, JsonParseAbha.extractErrorMessage(successResponse));
                    }
                } else {
                    CD.showDialog(AadhaarVerification.this, JsonParseAbha.extractErrorMessage(successResponse));
                }
            } else {
                CD.showDialog(AadhaarVerification.this, JsonParseAbha.extractErrorMessageFromRaw(response.getResponse()));
            }
        }
    }

    /**
     * Convert AbhaVerificationResponseAadhaarOTPVerify to CreateAbhaResponse
     */
    private CreateAbhaResponse convertToAbhaResponse(AbhaVerificationResponseAadhaarOTPVerify verifyResponse) {
        // Copies the tokens and only the first account into the profile shape used by the profile
        // dialog; callers must pass at least one account, since get(0) needs it.
        CreateAbhaResponse abhaResponse = new CreateAbhaResponse();

        // Set tokens
        CreateAbhaTokens tokens = new CreateAbhaTokens();
        tokens.setToken(verifyResponse.getToken());
        tokens.setRefreshToken(verifyResponse.getRefreshToken());
        // Expiry values become strings through String.valueOf; for example 1800 becomes "1800".
        tokens.setExpiresIn(String.valueOf(verifyResponse.getExpiresIn()));
        tokens.setRefreshExpiresIn(String.valueOf(verifyResponse.getRefreshExpiresIn()));
        abhaResponse.setCreateAbhaTokens(tokens);

        // Set profile from first account
        ABHAProfile profile = new ABHAProfile();
        Account account = verifyResponse.getAccounts().get(0);
        profile.setAbhaNumber(account.getABHANumber());
        // A missing name becomes an empty first name, while the other fields are copied as they
        // are.
        profile.setFirstName(account.getName() != null ? account.getName() : "");
        profile.setAbhaStatus(account.getStatus());
        profile.setPhoto(account.getProfilePhoto());
        profile.setGender(account.getGender());
        profile.setDob(account.getDob());

        // Set PHR address if available
        if (account.getPreferredAbhaAddress() != null && !account.getPreferredAbhaAddress().isEmpty()) {
            profile.setPhrAddress(Collections.singletonList(account.getPreferredAbhaAddress()));
        }

        abhaResponse.setAbhaProfile(profile);
        return abhaResponse;
    }

    /**
     * Formats the raw message from the server into a user-friendly OTP message,
     * masking all but the last 4 digits of the mobile number.
     */
    private String formatOtpMessage(String serverMsg) {
        // Default mask, kept when the server text does not end in four digits.
        String maskedMobile = "*******XXXX";
        if (serverMsg != null) {
            // Take the 4 digits at the very end of the server message
            Matcher m = Pattern.compile("(\\d{4})\\s*$").matcher(serverMsg.trim());
            if (m.find()) {
                maskedMobile = "*******" + m.group(1);
            }
        }
        return "We just sent an OTP on the Mobile Number " + maskedMobile + " linked with Aadhaar. Enter the OTP below to proceed.";
    }

    /**
     * Shows OTP info text and starts/restarts the countdown timer.
     * Pass serverMessage from API response to populate the info text.
     */
    private void showResendSection(String serverMessage) {
        if (tvOtpInfo != null) {
            tvOtpInfo.setText(formatOtpMessage(serverMessage));
            tvOtpInfo.setVisibility(View.VISIBLE);
        }
        // Each successful OTP response, including one triggered by a resend, resets the count to
        // zero before the countdown restarts.
        resendCount = 0;
        startResendTimer();
    }

    /**
     * 90-second countdown. After it finishes, shows "Resend OTP (x/2 remaining)".
     */
    private void startResendTimer() {
        if (tvResend != null) {
            // The link is disabled and dimmed while the countdown runs.
            tvResend.setEnabled(false);
            tvResend.setAlpha(0.5f);
        }
        if (tvTimer != null) {
            tvTimer.setVisibility(View.VISIBLE);
        }

        // Cancelling first stops an older countdown from finishing later and changing the views.
        if (resendTimer != null) resendTimer.cancel();
        resendTimer = new CountDownTimer(90_000L, 1000L) {
            @Override
            public void onTick(long ms) {
                // Worked example: 75,000 ms left gives 75 s and 1 min, shown as "01:15 remaining".
                long secs = ms / 1000L;
                long mins = secs / 60L;
                if (tvTimer != null)
                    tvTimer.setText(String.format("%02d:%02d remaining", mins, secs % 60L));
            }

            @Override
            public void onFinish() {
                if (tvTimer != null) {
                    tvTimer.setText("");
                    tvTimer.setVisibility(View.GONE);
                }
                // Resends left decide the link: resendCount 0 shows "Resend OTP (2/2 remaining)",
                // 1 shows "(1/2 remaining)", and 2 or more hides it.
                int remaining = MAX_RESEND - resendCount;
                if (tvResend != null && remaining > 0) {
                    tvResend.setText("Resend OTP (" + remaining + "/2 remaining)");
                    tvResend.setEnabled(true);
                    tvResend.setAlpha(1f);
                    tvResend.setVisibility(View.VISIBLE);
                } else if (tvResend != null) {
                    tvResend.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    /**
     * Show dialog letting user pick one ABHA account when multiple are returned.
     */
    private void showAccountSelectionDialog(List<Account> accounts, AbhaVerificationResponseAadhaarOTPVerify verifyResult) {
        // Each label is the name, or "Account n" counting from 1. The ABHA number follows after a
        // separator and the preferred address on a new line, each only when present.
        String[] labels = new String[accounts.size()];
        for (int i = 0; i < accounts.size(); i++) {
            Account acc = accounts.get(i);
            String label = acc.getName() != null ? acc.getName() : "Account " + (i + 1);
            if (acc.getABHANumber() != null && !acc.getABHANumber().isEmpty()) {
                label += "  |  " + acc.getABHANumber();
            }
            if (acc.getPreferredAbhaAddress() != null && !acc.getPreferredAbhaAddress().isEmpty()) {
                label += "\n" + acc.getPreferredAbhaAddress();
            }
            labels[i] = label;
        }

        // The dialog cannot be dismissed without a choice, because setCancelable(false) blocks the
        // back button and outside taps.
        new AlertDialog.Builder(this)
                .setTitle("Multiple ABHA Accounts Found")
                .setItems(labels, (dialog, which) -> {
                    // Build a reduced verify result with only the chosen account
                    AbhaVerificationResponseAadhaarOTPVerify single = new AbhaVerificationResponseAadhaarOTPVerify();
                    single.setSuccess(true);
                    single.setToken(verifyResult.getToken());
                    single.setRefreshToken(verifyResult.getRefreshToken());
                    single.setExpiresIn(verifyResult.getExpiresIn());
                    single.setRefreshExpiresIn(verifyResult.getRefreshExpiresIn());
                    single.setTxnId(verifyResult.getTxnId());
                    List<Account> chosenList = new ArrayList<>();
                    chosenList.add(accounts.get(which));
                    single.setAccounts(chosenList);

                    CreateAbhaResponse abhaResponse = convertToAbhaResponse(single);
                    // A fixed success message replaces the server message here.
                    CD.showDialogGoToAbhaProfile(AadhaarVerification.this,
                            "ABHA verified successfully.", abhaResponse, aadhaarNumber);
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the superclass behavior.
        super.onResume();

    }

}
