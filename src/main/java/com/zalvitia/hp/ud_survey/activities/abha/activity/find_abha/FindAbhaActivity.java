/*
 * Looks up existing ABHA accounts by mobile number or ABHA number, lets the user pick one match,
 * sends an OTP for it and verifies that OTP to reach the account profile. Each network step builds
 * a JSON body, encrypts its sensitive field with the public key and algorithm held in TokenPojo,
 * encrypts the whole body with aesCryptoP and posts it through Generic_Async_Post. onTaskCompleted
 * then branches on the TaskType to move to the next step. The public key must arrive before a
 * search, the search must yield a selected index before an OTP is requested, and the get-OTP
 * response must supply the transaction id that verification needs. The steps share state through
 * instance fields, which the two reset methods clear.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.find_abha;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha.AadhaarConsentCollection;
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity passes itself as the listener for every request it starts, so all four request
 * types come back to onTaskCompleted on this instance.
 */
public class FindAbhaActivity extends AppCompatActivity implements AsyncTaskListenerObject {

    private static final String TAG = "FindAbhaActivity";
    /**
     * Caps resends per selected account. resendCount counts them and goes back to 0 when a new
     * account is picked in the search dialog or either reset runs.
     */
    private static final int    MAX_RESEND           = 2;
    /**
     * These are the two values of currentLoginHint. The chosen one is sent as login_hint in the
     * search and later decides which verify tag the OTP calls send.
     */
    private static final String LOGIN_HINT_MOBILE    = "mobile";
    private static final String LOGIN_HINT_ABHA_NUMBER = "abha-number";
    /**
     * This tag is sent with get-OTP and verify-OTP after a mobile search; every other hint uses
     * TAG_AADHAAR_VERIFY.
     */
    private static final String TAG_MOBILE_VERIFY    = "mobile-verify";
    private static final String TAG_AADHAAR_VERIFY   = "aadhaar-verify";

    private RadioGroup       rgSearchType;
    private RadioButton      rbMobile, rbAbhaNumber;
    private TextView         tvInputLabel;
    private EditText         etIdentifier;
    private EditText         etOtp;
    private Button           btnGetOtp, btnVerifyOtp, btnNewSearch;
    private LinearLayout     layoutOtp, layoutResult;
    private LinearLayout     layoutNoAbha;
    private TextView         tvNoAbha, tvTimer;
    private Button           btnCreateAbha;

    private TextView tvAbhaNumber, tvName, tvAbhaAddress, tvStatus, tvGender, tvDob, tvMultipleAccounts;
    private TextView tvResend, tvOtpInfo;

    /**
     * Set only from a successful get-OTP response. Verification refuses to run while it is null,
     * so an OTP cannot be submitted before one has been requested.
     */
    private String   transactionId   = null;
    /**
     * Taken from the first element of the search response and forwarded as transaction_id on the
     * get-OTP request when present.
     */
    private String   searchTxnId     = null;
    /**
     * Starts as the mobile hint and is changed only by the radio-group listener, which also clears
     * all search state.
     */
    private String   currentLoginHint = LOGIN_HINT_MOBILE;
    /**
     * -1 means no account is chosen. Otherwise it holds the server index of the account picked in
     * the search dialog, and that value is what gets encrypted as login_id.
     */
    private int      selectedAbhaIndex = -1;

    /**
     * Last parsed get-OTP and verify-OTP results. resetScreen clears both, while resetInputSection
     * leaves them as they are.
     */
    private AbhaVerificationResponseAadhaarOtp otpResponse    = null;
    private AbhaVerificationResponseAadhaarOTPVerify verifyResponse = null;
    private int resendCount = 0;
    /**
     * Only one countdown runs at a time: startResendTimer cancels the previous one, and
     * cancelTimerViews and onDestroy cancel it too.
     */
    private CountDownTimer resendTimer;
    /**
     * Encrypts the whole serialized JSON body of every request, on top of the per-field public-key
     * encryption.
     */
    private final AESCryptoP aesCryptoP = new AESCryptoP();
    private final CustomDialog CD = new CustomDialog();

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_find);

        // Views must be bound before the radio listener and click handlers are attached, because
        // both use the fields that bindViews fills.
        bindViews();
        setupRadioGroup();

        // Fetch public key immediately
        fetchPublicKey();

        // Get OTP first runs only the search; the OTP itself is requested after the user picks an
        // account in the search dialog.
        btnGetOtp.setOnClickListener(v -> {
            String value = etIdentifier.getText().toString().trim();
            if (!validateIdentifier(value)) return;
            serviceCallFindAbhaSearch(value);
        });

        btnVerifyOtp.setOnClickListener(v -> {
            String otp = etOtp.getText().toString().trim();
            // Rejects anything shorter than six characters; longer input passes this check and is
            // sent as entered.
            if (otp.isEmpty() || otp.length() < 6) {
                CD.showDialog(FindAbhaActivity.this, "Please enter the 6-digit OTP.");
                return;
            }
            serviceCallFindAbhaVerifyOtp(otp);
        });

        btnNewSearch.setOnClickListener(v -> resetScreen());

        // The resend link is wired only if the layout contains it. Each tap asks again for an OTP
        // for the same selected index.
        if (tvResend != null) {
            tvResend.setOnClickListener(v -> {
                // With MAX_RESEND at 2, the first two taps raise resendCount to 1 and then 2, and
                // a third tap stops here.
                if (resendCount >= MAX_RESEND) {
                    CD.showDialog(FindAbhaActivity.this, "Maximum resend attempts reached.");
                    return;
                }
                // Blocks a resend before any account has been chosen, or after a reset has put the
                // index back to -1.
                if (selectedAbhaIndex == -1) {
                    CD.showDialog(FindAbhaActivity.this, "No account selected. Please search again.");
                    return;
                }
                resendCount++;
                Log.d(TAG, "Resend OTP attempt " + resendCount + "/" + MAX_RESEND);
                serviceCallFindAbhaGetOtp(String.valueOf(selectedAbhaIndex));
            });
        }
    }

    // ══════════════════════════════════════════════════════════════════
    // Bind Views
    // ══════════════════════════════════════════════════════════════════

    @SuppressLint("WrongViewCast")
    private void bindViews() {
        rgSearchType     = findViewById(R.id.rgSearchType);
        rbMobile         = findViewById(R.id.rbMobile);
        rbAbhaNumber     = findViewById(R.id.rbAbhaNumber);
        tvInputLabel     = findViewById(R.id.tvInputLabel);
        etIdentifier     = findViewById(R.id.etIdentifier);
        etOtp            = findViewById(R.id.etOtp);
        btnGetOtp        = findViewById(R.id.btnGetOtp);
        btnVerifyOtp     = findViewById(R.id.btnVerifyOtp);
        btnNewSearch     = findViewById(R.id.btnNewSearch);
        layoutOtp        = findViewById(R.id.layoutOtp);
        layoutResult     = findViewById(R.id.layoutResult);
        layoutNoAbha     = findViewById(R.id.layoutNoAbha);
        // The no-ABHA panel, its message, the create button and the OTP helper views all start
        // hidden; later responses show them.
        if (layoutNoAbha != null) layoutNoAbha.setVisibility(View.GONE);
        tvNoAbha         = findViewById(R.id.tvNoAbha);
        btnCreateAbha    = findViewById(R.id.btnCreateAbha);

        if (tvNoAbha != null) tvNoAbha.setVisibility(View.GONE);
        if (btnCreateAbha != null) {
            btnCreateAbha.setVisibility(View.GONE);
            // Opens the consent screen that begins account creation, meant for identifiers whose
            // search found nothing.
            btnCreateAbha.setOnClickListener(v -> {
                startActivity(new Intent(FindAbhaActivity.this, AadhaarConsentCollection.class));
            });
        }

        tvAbhaNumber         = findViewById(R.id.tvAbhaNumber);
        tvName               = findViewById(R.id.tvName);
        tvAbhaAddress        = findViewById(R.id.tvAbhaAddress);
        tvStatus             = findViewById(R.id.tvStatus);
        tvGender             = findViewById(R.id.tvGender);
        tvDob                = findViewById(R.id.tvDob);
        tvMultipleAccounts   = findViewById(R.id.tvMultipleAccounts);
        tvResend             = findViewById(R.id.tvResend);
        tvTimer              = findViewById(R.id.tvTimer);
        tvOtpInfo            = findViewById(R.id.tvOtpInfo);

        if (tvResend  != null) tvResend.setVisibility(View.GONE);
        if (tvTimer   != null) tvTimer.setVisibility(View.GONE);
        if (tvOtpInfo != null) tvOtpInfo.setVisibility(View.GONE);
    }

    private void setupRadioGroup() {
        // Every change of search type first clears any search, OTP and timer in progress, because
        // the stored index and transaction ids belong to the previous identifier type.
        rgSearchType.setOnCheckedChangeListener((group, checkedId) -> {
            resetInputSection();
            if (checkedId == R.id.rbMobile) {
                currentLoginHint = LOGIN_HINT_MOBILE;
                tvInputLabel.setText("Enter 10 Digit Mobile Number *");
                etIdentifier.setHint("Enter Mobile Number");
                etIdentifier.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
                // Mobile input is limited to 10 characters, the exact length validateIdentifier
                // requires.
                etIdentifier.setFilters(new android.text.InputFilter[]{
                        new android.text.InputFilter.LengthFilter(10)});
            } else {
                currentLoginHint = LOGIN_HINT_ABHA_NUMBER;
                tvInputLabel.setText("Enter ABHA Number *  (e.g. 91-1234-1234-1234)");
                etIdentifier.setHint("Enter ABHA Number");
                etIdentifier.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                // 17 characters fits the dashed form: 91-1234-1234-1234 is 2+1+4+1+4+1+4 = 17.
                // validateIdentifier accepts 14 or more, so the 14-digit form without dashes also
                // passes.
                etIdentifier.setFilters(new android.text.InputFilter[]{
                        new android.text.InputFilter.LengthFilter(17)});
            }
        });
    }

    /**
     * Shows a message and returns false on the first failed check, so callers only need to return.
     * The rules depend on currentLoginHint.
     */
    private boolean validateIdentifier(String value) {
        if (value == null || value.isEmpty()) {
            CD.showDialog(FindAbhaActivity.this, "Please enter a valid identifier.");
            return false;
        }
        // A mobile entry must be exactly 10 characters long; only the length is checked, not which
        // characters are used.
        if (LOGIN_HINT_MOBILE.equals(currentLoginHint) && value.length() != 10) {
            CD.showDialog(FindAbhaActivity.this, "Please enter a valid 10-digit mobile number.");
            return false;
        }
        if (LOGIN_HINT_ABHA_NUMBER.equals(currentLoginHint) && value.length() < 14) {
            CD.showDialog(FindAbhaActivity.this, "Please enter a valid ABHA Number (e.g. 91-1234-1234-1234).");
            return false;
        }
        return true;
    }

    // ══════════════════════════════════════════════════════════════════
    // Public Key
    // ══════════════════════════════════════════════════════════════════

    private void fetchPublicKey() {
        // Without an access token this returns with only a log line. onResume calls it again once
        // a token exists and the key is still absent.
        if (!AppStatus.getInstance(this).isOnline()) {
            CD.showDialog(FindAbhaActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            return;
        }
        if (TokenPojo.getInstance().getAccessToken() == null) {
            Log.w(TAG, "Access token null — ensure session is initialised before launching.");
            return;
        }
        try {
            JSONObject jsonPojo = new JSONObject();
            // This body carries only the app id and access token, so no field is public-key
            // encrypted here; the whole body still goes through aesCryptoP.
            jsonPojo.put("appId",        "YOUR_APP_ID");
            jsonPojo.put("access_token", TokenPojo.getInstance().getAccessToken());
            UploadObject uploadObject = new UploadObject();
            uploadObject.setUrl("https://abha-integrations.example/abha/abha_api");
            uploadObject.setMethordName("/abha_public_key");
            uploadObject.setTasktype(TaskType.ABHA_PUBLIC_KEY);
            uploadObject.setParam(aesCryptoP.encrypt(jsonPojo.toString()));
            // The result arrives in onTaskCompleted under ABHA_PUBLIC_KEY, which stores the key
            // and algorithm in TokenPojo for all later field encryption.
            new Generic_Async_Post(this, FindAbhaActivity.this, TaskType.ABHA_PUBLIC_KEY)
                    .execute(uploadObject);
        } catch (Exception e) {
            Log.e(TAG, "fetchPublicKey: " + e.getMessage(), e);
        }
    }

    // ── Step 1 + 3: Find ABHA Search ──
    // Single API call returns all ABHA accounts. Response data is a JSON array:
    // [{ index, txnId, ABHA: [{ index, ABHANumber, name, gender, kycVerified }] }]
    private void serviceCallFindAbhaSearch(String mobileOrAbha) {
        if (!AppStatus.getInstance(this).isOnline()) {
            CD.showDialog(FindAbhaActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            return;
        }
        if (TokenPojo.getInstance().getAccessToken() == null) {
            CD.showDialog(FindAbhaActivity.this, "Session expired. Please go back and try again.");
            return;
        }
        // Hides any earlier no-ABHA panel before sending, so each new search starts from a neutral
        // screen.
        hideNoAbhaLayout();
        try {
            // Uses the key and algorithm currently in TokenPojo, so this step depends on the
            // public-key response having been handled first.
            String encryptedLoginId = AbhaCrypto.encrypt(
                    mobileOrAbha,
                    TokenPojo.getInstance().getPublicKey(),
                    TokenPojo.getInstance().getMethrdAlgo());

            JSONObject jsonPojo = new JSONObject();
            jsonPojo.put("appId",          "YOUR_APP_ID");
            jsonPojo.put("access_token",   TokenPojo.getInstance().getAccessToken());
            // The encrypted identifier goes under mobile_number even for an ABHA-number search;
            // login_hint tells the two cases apart.
            jsonPojo.put("mobile_number",  encryptedLoginId);
            jsonPojo.put("login_hint",     currentLoginHint);

            UploadObject uploadObject = new UploadObject();
            uploadObject.setUrl("https://abha-integrations.example/abha/abha_api");
            uploadObject.setMethordName("/find_abha_search");
            uploadObject.setTasktype(TaskType.FIND_ABHA_SEARCH);
            uploadObject.setParam(aesCryptoP.encrypt(jsonPojo.toString()));
            new Generic_Async_Post(this, FindAbhaActivity.this, TaskType.FIND_ABHA_SEARCH)
                    .execute(uploadObject);

        } catch (Exception e) {
            // A failure while encrypting or building the body is logged and reported, and no
            // request is sent.
            Log.e(TAG, "serviceCallFindAbhaSearch: " + e.getMessage(), e);
            CD.showDialog(FindAbhaActivity.this, "Error searching ABHA. Please try again.");
        }
    }

    // ── Step 4: Get OTP ──
    // login_id = encrypted index of the selected account;
    // tag = "mobile-verify" for a mobile search, "aadhaar-verify" for an ABHA number search
    private void serviceCallFindAbhaGetOtp(String indexValue) {
        if (!AppStatus.getInstance(this).isOnline()) {
            CD.showDialog(FindAbhaActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            return;
        }
        if (TokenPojo.getInstance().getAccessToken() == null) {
            CD.showDialog(FindAbhaActivity.this, "Session expired. Please go back and try again.");
            return;
        }
        try {
            // login_id = selected index, encrypted with the public key
            String encryptedIndex = AbhaCrypto.encrypt(
                    indexValue,
                    TokenPojo.getInstance().getPublicKey(),
                    TokenPojo.getInstance().getMethrdAlgo());

            String tag = LOGIN_HINT_MOBILE.equals(currentLoginHint) ? TAG_MOBILE_VERIFY : TAG_AADHAAR_VERIFY;

            JSONObject jsonPojo = new JSONObject();
            jsonPojo.put("appId",          "YOUR_APP_ID");
            jsonPojo.put("access_token",   TokenPojo.getInstance().getAccessToken());
            jsonPojo.put("login_id",       encryptedIndex);
            jsonPojo.put("tag",            tag);
            // transaction_id is added only when the search response carried a txnId; otherwise the
            // key is left out.
            if (searchTxnId != null) jsonPojo.put("transaction_id", searchTxnId);

            Log.d(TAG, "GetOTP request, tag=" + tag);

            UploadObject uploadObject = new UploadObject();
            uploadObject.setUrl("https://abha-integrations.example/abha/abha_api");
            uploadObject.setMethordName("/find_abha_get_otp");
            uploadObject.setTasktype(TaskType.FIND_ABHA_GET_OTP);
            uploadObject.setParam(aesCryptoP.encrypt(jsonPojo.toString()));
            new Generic_Async_Post(this, FindAbhaActivity.this, TaskType.FIND_ABHA_GET_OTP)
                    .execute(uploadObject);

        } catch (Exception e) {
            Log.e(TAG, "serviceCallFindAbhaGetOtp: " + e.getMessage(), e);
            CD.showDialog(FindAbhaActivity.this, "Error sending OTP. Please try again.");
        }
    }

    // ── Final step: Verify OTP ──
    private void serviceCallFindAbhaVerifyOtp(String otp) {
        if (!AppStatus.getInstance(this).isOnline()) {
            CD.showDialog(FindAbhaActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            return;
        }
        if (TokenPojo.getInstance().getAccessToken() == null) {
            CD.showDialog(FindAbhaActivity.this, "Session expired. Please go back and try again.");
            return;
        }
        // Verification needs the id from a successful get-OTP response; without it the user is
        // told to request the OTP again.
        if (transactionId == null) {
            CD.showDialog(FindAbhaActivity.this, "Transaction ID missing. Please request OTP again.");
            return;
        }
        try {
            String encryptedOtp = AbhaCrypto.encrypt(
                    otp,
                    TokenPojo.getInstance().getPublicKey(),
                    TokenPojo.getInstance().getMethrdAlgo());

            // Recomputed from currentLoginHint. Changing the search type resets every step, so
            // this matches the tag used when the OTP was requested.
            String tag = LOGIN_HINT_MOBILE.equals(currentLoginHint) ? TAG_MOBILE_VERIFY : TAG_AADHAAR_VERIFY;

            JSONObject jsonPojo = new JSONObject();
            jsonPojo.put("appId",          "YOUR_APP_ID");
            jsonPojo.put("access_token",   TokenPojo.getInstance().getAccessToken());
            jsonPojo.put("otp_value",      encryptedOtp);
            // The get-OTP transaction id is sent here, not searchTxnId, which ties this OTP to the
            // request that produced it.
            jsonPojo.put("transaction_id", transactionId);
            jsonPojo.put("tag",            tag);

            UploadObject uploadObject = new UploadObject();
            uploadObject.setUrl("https://abha-integrations.example/abha/abha_api");
            uploadObject.setMethordName("/find_abha_verify_otp");
            uploadObject.setTasktype(TaskType.FIND_ABHA_VERIFY_OTP);
            uploadObject.setParam(aesCryptoP.encrypt(jsonPojo.toString()));
            new Generic_Async_Post(this, FindAbhaActivity.this, TaskType.FIND_ABHA_VERIFY_OTP)
                    .execute(uploadObject);

        } catch (Exception e) {
            Log.e(TAG, "serviceCallFindAbhaVerifyOtp: " + e.getMessage(), e);
            CD.showDialog(FindAbhaActivity.this, "Error verifying OTP. Please try again.");
        }
    }

    // ══════════════════════════════════════════════════════════════════
    // Async Callback
    // ══════════════════════════════════════════════════════════════════

    @Override
    public void onTaskCompleted(ResponsePojoGet resp, TaskType taskType) throws Exception {

        // Response codes arrive as strings, so each branch compares them against
        // String.valueOf(HTTP_OK), which is "200".
        if (TaskType.ABHA_PUBLIC_KEY == taskType) {
            if (resp.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(resp.getResponse());
                // A non-OK status or a null key is dropped without any message; the key is fetched
                // again on the next onResume while it stays unset.
                if ("OK".equalsIgnoreCase(successResponse.getStatus())) {
                    PublicKey pk = JsonParseAbha.parsePublicKey(successResponse.getData());
                    if (pk.getPublicKey() != null) {
                        TokenPojo.getInstance().setPublicKey(pk.getPublicKey());
                        TokenPojo.getInstance().setMethrdAlgo(pk.getEncryptionAlgorithm());
                        Log.d(TAG, "Public key loaded.");
                    }
                }
            }

        } else if (TaskType.FIND_ABHA_SEARCH == taskType) {
            if (resp.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(resp.getResponse());
                if ("OK".equalsIgnoreCase(successResponse.getStatus())) {
                    try {
                        // data is a JSON array: [{ index, txnId, ABHA: [...] }]
                        JSONArray dataArr = new JSONArray(successResponse.getData().trim());
                        if (dataArr.length() == 0) {
                            showNoAbhaFound(); return;
                        }
                        // Only the first element is read. Its txnId becomes searchTxnId and its
                        // ABHA array lists the accounts.
                        JSONObject root = dataArr.getJSONObject(0);
                        // With a null default, a response without txnId leaves searchTxnId null,
                        // so the get-OTP request omits transaction_id.
                        searchTxnId = root.optString("txnId", null);

                        JSONArray abhaArr = root.optJSONArray("ABHA");
                        if (abhaArr == null || abhaArr.length() == 0) {
                            showNoAbhaFound(); return;
                        }
                        Log.d(TAG, "Search: " + abhaArr.length() + " account(s), txnId=" + searchTxnId);
                        // Even a single result is shown in the dialog so the user explicitly confirms
                        showSearchResultDialog(abhaArr);

                    } catch (Exception e) {
                        Log.e(TAG, "Parse search response: " + e.getMessage(), e);
                        handleError("Search failed", "Could not read response. Please try again.");
                    }
                } else {
                    handleError("Search failed", successResponse.getMessage());
                }
            } else if ("404".equals(resp.getResponseCode())) {
                showNoAbhaFound();
            } else {
                handleError("Search failed", resp.getResponse());
            }

        } else if (TaskType.FIND_ABHA_GET_OTP == taskType) {
            if (resp.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(resp.getResponse());
                if ("OK".equalsIgnoreCase(successResponse.getStatus())) {
                    otpResponse = JsonParseAbha.parseAbhaVerificationResponse(successResponse.getData());
                    if (otpResponse.isSuccess()) {
                        // Stores the transaction id that verification needs, then shows the empty
                        // OTP field, starts the 90-second resend countdown and shows the
                        // masked-number message.
                        transactionId = otpResponse.getTxnId();
                        layoutOtp.setVisibility(View.VISIBLE);
                        etOtp.setText("");
                        etOtp.requestFocus();
                        startResendTimer();
                        showOtpInfoMessage(otpResponse.getMessage());
                        Log.d(TAG, "OTP sent. txnId=" + transactionId);
                    } else {
                        handleOtpError(otpResponse.getErrorCode(), otpResponse.getMessage());
                    }
                } else {
                    handleError("Could not send OTP", successResponse.getMessage());
                }
            } else if ("401".equals(resp.getResponseCode()) || "403".equals(resp.getResponseCode())) {
                handleSessionExpiry();
            } else {
                handleError("OTP request failed", resp.getResponse());
            }

        } else if (TaskType.FIND_ABHA_VERIFY_OTP == taskType) {
            if (resp.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(resp.getResponse());
                if ("OK".equalsIgnoreCase(successResponse.getStatus())) {
                    verifyResponse = JsonParseAbha.parseVerifyOTPAadhaarAbhaVerification(successResponse.getData());
                    if (verifyResponse.isSuccess()) {
                        displayResult(verifyResponse);
                    } else {
                        handleError("Verification failed", verifyResponse.getMessage());
                    }
                } else {
                    handleError("Verification failed", successResponse.getMessage());
                }
            } else if ("401".equals(resp.getResponseCode()) || "403".equals(resp.getResponseCode())) {
                handleSessionExpiry();
            } else if ("404".equals(resp.getResponseCode())) {
                showNoAbhaFound();
            } else {
                handleError("Verification failed", resp.getResponse());
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════
    // Search Result – ListView Dialog (Step 3)
    // Only one result → still shown so the user sees the details before OTP
    // ══════════════════════════════════════════════════════════════════

    /**
     * Displays all matching ABHA accounts in a ListView dialog.
     * Handles both 1 and N results.
     */
    private void showSearchResultDialog(JSONArray accounts) {
        // Fills parallel arrays by position so the adapter and the click listener read the same
        // row. indexVals holds the server index, not the list position.
        final int count = accounts.length();

        String[] labels      = new String[count];
        String[] abhaNumbers = new String[count];
        String[] genders     = new String[count];
        String[] kycStatus   = new String[count];
        int[]    indexVals   = new int[count];

        for (int i = 0; i < count; i++) {
            try {
                JSONObject acc = accounts.getJSONObject(i);
                // An account without an index uses its 1-based position, so the third row defaults
                // to 3.
                indexVals[i]   = acc.optInt("index", i + 1);
                labels[i]      = acc.optString("name", "Unknown");
                abhaNumbers[i] = acc.optString("ABHANumber", "—");
                String gender  = acc.optString("gender", "");
                // M and F become Male and Female; any other value, including an empty one, is
                // shown as given.
                genders[i]     = "M".equalsIgnoreCase(gender) ? "Male"
                        : "F".equalsIgnoreCase(gender) ? "Female" : gender;
                // kycVerified is read as a string, so both a JSON boolean true and the text "true"
                // count as verified.
                kycStatus[i]   = "true".equalsIgnoreCase(acc.optString("kycVerified", "false"))
                        ? "✓ KYC Verified" : "KYC Pending";
            } catch (Exception e) {
                // A row that fails to parse still gets placeholders and its 1-based position as
                // index, so the adapter never reads a null label.
                labels[i] = "Account " + (i + 1); abhaNumbers[i] = "—"; genders[i] = "—"; kycStatus[i] = "—";
                indexVals[i] = i + 1;
            }
        }

        ListView listView = new ListView(this);
        listView.setDivider(new ColorDrawable(0xFFE0E0E0));
        listView.setDividerHeight(1);

        // getView builds a fresh three-line row each time and ignores convertView. The labels
        // array given to the adapter only sets the item count.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
                row.setBackgroundResource(android.R.drawable.list_selector_background);

                TextView tvLabel = new TextView(getContext());
                tvLabel.setText(labels[position]);
                tvLabel.setTextSize(15);
                tvLabel.setTypeface(null, android.graphics.Typeface.BOLD);
                tvLabel.setTextColor(0xFF003366);
                row.addView(tvLabel);

                TextView tvSub = new TextView(getContext());
                tvSub.setText("ABHA: " + abhaNumbers[position]);
                tvSub.setTextSize(13);
                tvSub.setTextColor(0xFF555555);
                tvSub.setPadding(0, dpToPx(2), 0, 0);
                row.addView(tvSub);

                // Gender and KYC badge on the third line
                TextView tvKyc = new TextView(getContext());
                tvKyc.setText(genders[position] + "   |   " + kycStatus[position]);
                tvKyc.setTextSize(12);
                // Rows whose KYC text starts with the check mark are green; all others are orange.
                tvKyc.setTextColor(kycStatus[position].startsWith("✓") ? 0xFF2E7D32 : 0xFFE65100);
                tvKyc.setPadding(0, dpToPx(2), 0, 0);
                row.addView(tvKyc);
                return row;
            }
        };
        listView.setAdapter(adapter);

        // Back presses and outside touches do not close it. Only Cancel or picking a row does, and
        // Cancel leaves no account selected.
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this)
                .setTitle("ABHA Accounts Found (" + count + ")")
                .setView(listView)
                .setCancelable(false)
                .setNegativeButton("Cancel", (d, w) -> d.dismiss())
                .create();

        listView.setOnItemClickListener((parent, v, pos, id) -> {
            // Picking a row stores its server index, gives this account a fresh resend budget,
            // closes the dialog and requests the OTP.
            selectedAbhaIndex = indexVals[pos];
            resendCount = 0;
            Log.d(TAG, "Selected index=" + selectedAbhaIndex + " name=" + labels[pos]);
            dialog.dismiss();
            serviceCallFindAbhaGetOtp(String.valueOf(selectedAbhaIndex));
        });

        // The dialog is shown first because the list height can only be measured after layout.
        dialog.show();

        // Limit ListView to 300dp so it doesn't overflow on small screens
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The listener removes itself first so the height clamp runs once. For example, at
                // density 2.0 the cap is 600 px, and a 900 px list is cut to 600.
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int maxH = dpToPx(300);
                if (listView.getHeight() > maxH) {
                    ViewGroup.LayoutParams lp = listView.getLayoutParams();
                    lp.height = maxH;
                    listView.setLayoutParams(lp);
                }
            }
        });
    }

    // ══════════════════════════════════════════════════════════════════
    // Displays (Step 5 – account selection from verify response or single)
    // ══════════════════════════════════════════════════════════════════

    private void displayResult(AbhaVerificationResponseAadhaarOTPVerify verifyResponse) {
        // After a successful verify, a missing or empty account list is treated as no ABHA found.
        if (verifyResponse.getAccounts() == null || verifyResponse.getAccounts().isEmpty()) {
            showNoAbhaFound(); return;
        }
        layoutOtp.setVisibility(View.GONE);
        cancelTimerViews();

        // Several accounts go to a second picker that opens the profile dialog directly. Only a
        // single account fills the inline result panel before the profile dialog appears.
        if (verifyResponse.getAccounts().size() > 1) {
            showFinalAccountSelectionDialog(verifyResponse.getAccounts(), verifyResponse);
        } else {
            Account acc = verifyResponse.getAccounts().get(0);
            tvAbhaNumber.setText("ABHA Number: " + safeVal(acc.getABHANumber()));
            tvName.setText("Name: " + safeVal(acc.getName()));
            tvAbhaAddress.setText("ABHA Address: " + safeVal(acc.getPreferredAbhaAddress()));
            tvStatus.setText("Status: " + safeVal(acc.getStatus()));
            tvGender.setText("Gender: " + safeVal(acc.getGender()));
            tvDob.setText("Date of Birth: " + safeVal(acc.getDob()));
            tvMultipleAccounts.setVisibility(View.GONE);
            layoutResult.setVisibility(View.VISIBLE);

            CreateAbhaResponse abhaResponse = buildCreateAbhaResponse(verifyResponse);
            CD.showDialogGoToAbhaProfile(this, "ABHA Account Details Found.", abhaResponse, null);
        }
    }

    /**
     * Maps only the first account in the response, which is why the multi-account picker passes in
     * a one-element copy.
     */
    private CreateAbhaResponse buildCreateAbhaResponse(AbhaVerificationResponseAadhaarOTPVerify verifyResp) {
        CreateAbhaResponse abhaResponse = new CreateAbhaResponse();

        // Populate tokens from verify response
        if (verifyResp.getToken() != null && !verifyResp.getToken().isEmpty()) {
            CreateAbhaTokens tokens = new CreateAbhaTokens();
            tokens.setToken(verifyResp.getToken());
            tokens.setRefreshToken(verifyResp.getRefreshToken());
            tokens.setExpiresIn(String.valueOf(verifyResp.getExpiresIn()));
            tokens.setRefreshExpiresIn(String.valueOf(verifyResp.getRefreshExpiresIn()));
            abhaResponse.setCreateAbhaTokens(tokens);
        }

        abhaResponse.setTxnId(verifyResp.getTxnId());

        if (verifyResp.getAccounts() != null && !verifyResp.getAccounts().isEmpty()) {
            Account acc = verifyResp.getAccounts().get(0);
            ABHAProfile profile = new ABHAProfile();
            profile.setFirstName(acc.getName());
            profile.setAbhaNumber(acc.getABHANumber());
            profile.setAddress(acc.getPreferredAbhaAddress());
            profile.setAbhaStatus(acc.getStatus());
            String gender = acc.getGender();
            // Same M/F mapping as the search dialog, but a null or empty gender becomes a dash
            // here.
            profile.setGender("M".equalsIgnoreCase(gender) ? "Male"
                    : "F".equalsIgnoreCase(gender) ? "Female" : safeVal(gender));
            profile.setDob(safeVal(acc.getDob()));
            profile.setPhoto(acc.getProfilePhoto());
            abhaResponse.setAbhaProfile(profile);
        }

        return abhaResponse;
    }

    private void showFinalAccountSelectionDialog(List<Account> accounts, AbhaVerificationResponseAadhaarOTPVerify verifyResp) {
        final int count = accounts.size();
        ListView listView = new ListView(this);
        listView.setDivider(new ColorDrawable(0xFFE0E0E0));
        listView.setDividerHeight(1);

        // Each row reads directly from the Account list. The address line is added only when a
        // preferred address exists, so a row has two or three lines.
        ArrayAdapter<Account> adapter = new ArrayAdapter<Account>(this, android.R.layout.simple_list_item_1, accounts) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                Account a = accounts.get(position);
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
                row.setBackgroundResource(android.R.drawable.list_selector_background);

                TextView tvN = new TextView(getContext());
                tvN.setText(safeVal(a.getName()));
                tvN.setTextSize(15);
                tvN.setTypeface(null, android.graphics.Typeface.BOLD);
                tvN.setTextColor(0xFF003366);
                row.addView(tvN);

                TextView tvA = new TextView(getContext());
                tvA.setText("ABHA: " + safeVal(a.getABHANumber()));
                tvA.setTextSize(13);
                tvA.setTextColor(0xFF555555);
                tvA.setPadding(0, dpToPx(2), 0, 0);
                row.addView(tvA);

                if (a.getPreferredAbhaAddress() != null && !a.getPreferredAbhaAddress().isEmpty()) {
                    TextView tvAddr = new TextView(getContext());
                    tvAddr.setText(a.getPreferredAbhaAddress());
                    tvAddr.setTextSize(12);
                    tvAddr.setTextColor(0xFF888888);
                    tvAddr.setPadding(0, dpToPx(2), 0, 0);
                    row.addView(tvAddr);
                }
                return row;
            }
        };
        listView.setAdapter(adapter);

        // With no buttons and cancel disabled, the user must pick an account to leave this dialog.
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this)
                .setTitle("Select ABHA Account (" + count + ")")
                .setView(listView)
                .setCancelable(false)
                .create();

        listView.setOnItemClickListener((parent, v, pos, id) -> {
            dialog.dismiss();

            // Rebuild a verify response containing only the selected account
            // so buildCreateAbhaResponse can be reused cleanly
            AbhaVerificationResponseAadhaarOTPVerify singleResponse = new AbhaVerificationResponseAadhaarOTPVerify();
            // Copies the tokens, expiries and transaction id into a fresh response that holds only
            // the chosen account, so buildCreateAbhaResponse maps that account instead of the
            // first.
            singleResponse.setSuccess(true);
            singleResponse.setToken(verifyResp.getToken());
            singleResponse.setRefreshToken(verifyResp.getRefreshToken());
            singleResponse.setExpiresIn(verifyResp.getExpiresIn());
            singleResponse.setRefreshExpiresIn(verifyResp.getRefreshExpiresIn());
            singleResponse.setTxnId(verifyResp.getTxnId());

            // Wrap selected account in a single-element list
            List<Account> selectedList = new ArrayList<>();
            selectedList.add(accounts.get(pos));
            singleResponse.setAccounts(selectedList);

            CreateAbhaResponse abhaResp = buildCreateAbhaResponse(singleResponse);
            CD.showDialogGoToAbhaProfile(FindAbhaActivity.this, "ABHA account found.", abhaResp, null);
        });

        dialog.show();
    }

    // ══════════════════════════════════════════════════════════════════
    // Error & state handlers
    // ══════════════════════════════════════════════════════════════════

    private void handleOtpError(String errCode, String msg) {
        // Falls back to generic text when the server message is empty. An error code containing
        // INVALID replaces the message entirely.
        String msgError = (msg != null && !msg.isEmpty()) ? msg : "Could not send OTP.";
        if (errCode != null) {
            if (errCode.contains("INVALID")) msgError = "Invalid identifier. Please check and try again.";
        }
        CD.showDialog(FindAbhaActivity.this, msgError);
    }

    private void handleError(String title, String rawMessage) {
        // The title is used only as fallback text when the raw message is null or empty; it is
        // never shown alongside a real message.
        String message = (rawMessage != null && !rawMessage.isEmpty()) ? rawMessage : title;
        CD.showDialog(FindAbhaActivity.this, message);
    }

    private void handleSessionExpiry() {
        // Clears the shared TokenPojo state, then tells the user to start again from the main ABHA
        // screen.
        TokenPojo.clear();
        CD.showDialog(FindAbhaActivity.this,
                "Session has expired. Please go back to the main ABHA screen and try again.");
    }

    /**
     * Hides the OTP and result sections and shows the no-ABHA panel with its create button.
     * Reached on empty search data, a 404 from search or verify, or an empty account list.
     */
    private void showNoAbhaFound() {
        layoutOtp.setVisibility(View.GONE);
        layoutResult.setVisibility(View.GONE);
        // Show the inline "no ABHA" panel
        if (layoutNoAbha != null) layoutNoAbha.setVisibility(View.VISIBLE);
        // Set message
        if (tvNoAbha != null) {
            tvNoAbha.setText("No ABHA account registered with this identifier.");
            tvNoAbha.setVisibility(View.VISIBLE);
        }
        if (btnCreateAbha != null) {
            btnCreateAbha.setVisibility(View.VISIBLE);
            // Sets the same create-account target that bindViews already set.
            btnCreateAbha.setOnClickListener(v -> {
                startActivity(new Intent(FindAbhaActivity.this, AadhaarConsentCollection.class));
            });
        }
    }

    private void hideNoAbhaLayout() {
        // Runs before every search and from both resets, so the panel never stays up into a new
        // attempt.
        if (layoutNoAbha != null) layoutNoAbha.setVisibility(View.GONE);
        if (tvNoAbha != null) tvNoAbha.setVisibility(View.GONE);
        if (btnCreateAbha != null) btnCreateAbha.setVisibility(View.GONE);
    }

    private void showOtpInfoMessage(String rawMessage) {
        if (tvOtpInfo != null) {
            // Shows the server message in masked form, not as raw text.
            tvOtpInfo.setText(formatOtpMessage(rawMessage));
            tvOtpInfo.setVisibility(View.VISIBLE);
        }
    }

    private void startResendTimer() {
        // Resend stays disabled and hidden while the countdown runs; only onFinish brings it back.
        if (tvResend != null) { tvResend.setEnabled(false); tvResend.setAlpha(0.5f); tvResend.setVisibility(View.GONE); }
        if (tvTimer  != null) tvTimer.setVisibility(View.VISIBLE);
        if (resendTimer != null) resendTimer.cancel();

        // Counts down 90 seconds in 1-second ticks. For example, 83,500 ms left gives sec 83 and
        // shows 01:23 remaining.
        resendTimer = new CountDownTimer(90000, 1000) {
            @Override public void onTick(long ms) {
                long sec = ms / 1000;
                if (tvTimer != null) tvTimer.setText(String.format("%02d:%02d remaining", sec / 60, sec % 60));
            }
            @Override public void onFinish() {
                if (tvTimer != null) { tvTimer.setText(""); tvTimer.setVisibility(View.GONE); }
                // remaining is MAX_RESEND minus resendCount. After one resend it is 1, giving
                // "Resend OTP (1/2 left)"; at 0 the link stays hidden.
                int remaining = MAX_RESEND - resendCount;
                if (tvResend != null) {
                    if (remaining > 0) {
                        tvResend.setText("Resend OTP (" + remaining + "/" + MAX_RESEND + " left)");
                        tvResend.setEnabled(true); tvResend.setAlpha(1f); tvResend.setVisibility(View.VISIBLE);
                    } else {
                        tvResend.setVisibility(View.GONE);
                    }
                }
            }
        }.start();
    }

    private void resetScreen() {
        // Full reset for a new search: clears every step's ids, the index, the resend count and
        // both parsed responses.
        transactionId = null; searchTxnId = null; selectedAbhaIndex = -1;
        resendCount = 0; otpResponse = null; verifyResponse = null;
        etIdentifier.setText(""); etOtp.setText("");
        layoutOtp.setVisibility(View.GONE); layoutResult.setVisibility(View.GONE);
        hideNoAbhaLayout();
        cancelTimerViews();
    }

    private void resetInputSection() {
        // Same as resetScreen except that otpResponse and verifyResponse are kept. It runs on each
        // change of search type.
        transactionId = null; searchTxnId = null; selectedAbhaIndex = -1;
        resendCount = 0;
        etIdentifier.setText(""); etOtp.setText("");
        layoutOtp.setVisibility(View.GONE); layoutResult.setVisibility(View.GONE);
        hideNoAbhaLayout();
        cancelTimerViews();
    }

    private void cancelTimerViews() {
        // Besides stopping the countdown, this also hides the OTP info text.
        if (resendTimer != null) resendTimer.cancel();
        if (tvResend  != null) tvResend.setVisibility(View.GONE);
        if (tvTimer   != null) tvTimer.setVisibility(View.GONE);
        if (tvOtpInfo != null) tvOtpInfo.setVisibility(View.GONE);
    }

    /**
     * Returns a dash for null or empty values so labels never show "null".
     */
    private String safeVal(String v) { return (v != null && !v.isEmpty()) ? v : "—"; }

    private String formatOtpMessage(String raw) {
        String mask = "*******XXXX";
        if (raw != null) {
            // Captures the last four digits at the end of the trimmed message. For example, a
            // message ending in 4821 gives *******4821; with no match the XXXX placeholder stays.
            Matcher m = Pattern.compile("(\\d{4})\\s*$").matcher(raw.trim());
            if (m.find()) mask = "*******" + m.group(1);
        }
        return "OTP sent to mobile " + mask + " linked with your ABHA. Enter OTP below to proceed.";
    }

    private int dpToPx(int dp) {
        // Multiplies dp by the screen density and rounds: 16 dp at density 2.75 is 44 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override protected void onResume() {
        super.onResume();
        // Fetches the key again only when a session token exists but no key is stored, for example
        // after an earlier key response was not OK.
        if (TokenPojo.getInstance().getAccessToken() != null && TokenPojo.getInstance().getPublicKey() == null) {
            fetchPublicKey();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update views after the activity is
        // destroyed.
        if (resendTimer != null) resendTimer.cancel();
    }
}
