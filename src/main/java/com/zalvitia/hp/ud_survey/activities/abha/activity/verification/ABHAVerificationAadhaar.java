/*
 * Runs a two-step Aadhaar OTP verification of an ABHA number. On start it fetches the server's
 * public key into the shared TokenPojo singleton; the Get OTP button then sends the number
 * encrypted with that key, and the Verify button sends the typed OTP encrypted the same way, along
 * with the transaction id returned by the first step. Every request is a JSON body with app id and
 * access token, wrapped again with AESCryptoP and posted through Generic_Async_Post, whose results
 * come back to onTaskCompleted keyed by TaskType. Success on the first step reveals the OTP
 * section and starts a 90-second resend countdown. Success on the second turns the single returned
 * account, or the one picked from several, into a CreateAbhaResponse for the profile dialog.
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

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The activity passes itself as both of the first two Generic_Async_Post arguments and implements
 * AsyncTaskListenerObject, so every posted request reports back to onTaskCompleted here.
 */
public class ABHAVerificationAadhaar  extends AppCompatActivity  implements  AsyncTaskListenerObject {
    EditText etAbhaAddress,etOtp;
    Button btnVerifyOtp,btnGetOtp;
    CustomDialog CD = new CustomDialog();
    String abhaAddressSaved;
    /**
     * Null until a successful OTP request stores the server's txnId; the verify call sends
     * whatever value is held here, so it depends on a successful Get OTP having come first.
     */
    String transactionId= null;
    AESCryptoP aesCryptoP = new AESCryptoP();
    CreateAbhaResponse createAbhaResponse;
    /**
     * Last parsed OTP-request response; its txnId feeds transactionId and its message feeds the
     * OTP info line and dialog.
     */
    AbhaVerificationResponseAadhaarOtp abhaVerificationResponseAadhaarOtp = null;
    /**
     * Cap read by the countdown's finish handler, which shows MAX_RESEND minus resendCount as the
     * remaining resends.
     */
    private static final int MAX_RESEND = 2;
    int resendCount = 0;
    /**
     * Kept so a running countdown can be cancelled before a new one starts, which stops two timers
     * from writing to the same views.
     */
    CountDownTimer resendTimer;
    /**
     * Every use of tvTimer, tvOtpInfo and tvResend is guarded by a null check, so the flow still
     * runs when these views are not bound.
     */
    TextView tvTimer;
    AbhaVerificationResponseAadhaarOTPVerify abhaVerificationResponseAadhaarOTPVerify = null;
    TextView tvOtpInfo;

    TextView tvResend;

    LinearLayout otp_layout;

    /**
     * Wires the views and hides the OTP section until an OTP has been sent. It also starts the
     * public-key fetch straight away, so the key can arrive before the user taps Get OTP.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_verification_aadhaar);
        etAbhaAddress = findViewById(R.id.etAbhaAddress);
        // Prefills the address field with a fixed value; the user can overwrite it before
        // requesting an OTP.
        etAbhaAddress.setText("12-3456-7890-1234");

        btnVerifyOtp = findViewById(R.id.btnVerifyOtp);
        btnGetOtp = findViewById(R.id.btnGetOtp);
        etOtp = findViewById(R.id.etOtp);
        otp_layout = findViewById(R.id.otp_layout);
        // Made visible only by a successful OTP request in onTaskCompleted, and hidden again by
        // any failed one.
        otp_layout.setVisibility(View.GONE);

        if(tvResend!= null) tvResend.setVisibility(View.GONE);
        if (tvTimer != null) tvTimer.setVisibility(View.GONE);
        if (tvOtpInfo != null) tvOtpInfo.setVisibility(View.GONE);

        // Fetches the public key, not an OTP; both later requests encrypt their payload with the
        // key this stores in TokenPojo.
        serviceCallGetOtp();

        btnGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchedAddressinfo= etAbhaAddress.getText().toString().trim();
                // The text is trimmed first, so a field holding only spaces counts as empty and
                // shows the prompt instead of sending a request.
                if (!searchedAddressinfo.isEmpty()) {
                    abhaAddressSaved = searchedAddressinfo;
                    serviceCallVerifyAbhaAddressAadhaar(searchedAddressinfo);

                } else {
                    CD.showDialog(ABHAVerificationAadhaar.this, "Please Enter ABHA Address");

                }
            }
        });

        btnVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otpreceived = etOtp.getText().toString().trim();
                    // Only emptiness is checked here; length and digits are left to the server,
                    // whose message is shown when it rejects the OTP.
                    if (!otpreceived.isEmpty()) {
                        serviceCallVerifyAbhaAddressAadhaarOTP(otpreceived);
                    } else {
                        CD.showDialog(ABHAVerificationAadhaar.this, "Please enter the 6-digit OTP.");
                    }
            }
        });

    }

    /**
     * Requests the server's public key and encryption algorithm under TaskType.ABHA_PUBLIC_KEY;
     * onTaskCompleted stores the result. When offline it shows a dialog and sends nothing, and any
     * other exception becomes a generic dialog rather than a crash.
     */
    private void serviceCallGetOtp() {
        try {
            boolean isDataConnected = false;
            if (AppStatus.getInstance(this).isOnline()) {
                isDataConnected = true;
            }

            if (isDataConnected == true) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://integrations.example/abha/abha_api");

                uploadObject.setMethordName("/abha_public_key");
                uploadObject.setTasktype(TaskType.ABHA_PUBLIC_KEY);

                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("appId", "YOUR_APP_ID");
                    jsonObject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    // The whole JSON body is encrypted with AESCryptoP and sent as one param
                    // string; the other two requests use the same wrapping.
                    uploadObject.setParam(aesCryptoP.encrypt(jsonObject.toString()));

                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }

                // Call Async to get http response
                new Generic_Async_Post(this, this, TaskType.ABHA_PUBLIC_KEY).execute(uploadObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }


        } catch (Exception ex) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Requests an Aadhaar OTP for the entered ABHA number. The number must be encrypted with the
     * server public key first, so if the key has not arrived yet it asks the user to retry, fires
     * the key fetch again and returns. A later tap works once that response has been stored.
     * Unlike serviceCallGetOtp, unexpected exceptions are rethrown as RuntimeException.
     */
    private void serviceCallVerifyAbhaAddressAadhaar(String searchedAddressinfo) {
        try {
             String abhaAddress = null;
            String finalAbhaAddress = null;

            abhaAddress = searchedAddressinfo;
            if (TokenPojo.getInstance().getPublicKey() == null) {
                CD.showDialog(this, "Please wait a moment and try again.");
                serviceCallGetOtp();
                return;
            }
            // The first of two layers: the field value is encrypted here with the fetched key and
            // algorithm, then the JSON that carries it is encrypted again with AESCryptoP below.
            finalAbhaAddress = AbhaCrypto.encrypt(abhaAddress, TokenPojo.getInstance().getPublicKey(), TokenPojo.getInstance().getMethrdAlgo());
        boolean isDataConnected = false;
        if (AppStatus.getInstance(this).isOnline()) {
            isDataConnected = true;
        }
            if (isDataConnected == true) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://integrations.example/abha/abha_api");

                uploadObject.setMethordName("/abha_number_get_aadhaar_otp");
                uploadObject.setTasktype(TaskType.VERIFY_ABHA_ADDRESS_AADHAAR);

                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("appId", "YOUR_APP_ID");
                    jsonObject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    jsonObject.put("abha_number", finalAbhaAddress);
                    uploadObject.setParam(aesCryptoP.encrypt(jsonObject.toString()));

                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }

                // Call Async to get http response
                new Generic_Async_Post(this, this, TaskType.VERIFY_ABHA_ADDRESS_AADHAAR).execute(uploadObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends the typed OTP for checking under TaskType.VERIFY_ABHA_ADDRESS_AADHAAR_OTP. The OTP is
     * encrypted with the key and algorithm that the public-key response stored in TokenPojo. The
     * result is handled by the second block of onTaskCompleted.
     */
    private void serviceCallVerifyAbhaAddressAadhaarOTP(String otpreceived) {
        try {
             String opt = null;
            String optencrypted = null;

            opt = otpreceived;
            optencrypted = AbhaCrypto.encrypt(opt, TokenPojo.getInstance().getPublicKey(),
                    TokenPojo.getInstance().getMethrdAlgo());

            boolean isDataConnected = false;
            if (AppStatus.getInstance(this).isOnline()) {
                isDataConnected = true;
            }

            if (isDataConnected == true) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://integrations.example/abha/abha_api");

                uploadObject.setMethordName("/abha_number_verify_aadhaar_otp");
                uploadObject.setTasktype(TaskType.VERIFY_ABHA_ADDRESS_AADHAAR_OTP);

                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("appId", "YOUR_APP_ID");
                    jsonObject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    jsonObject.put("otp", optencrypted);
                    // Ties this OTP to the request that produced it; the value is the txnId saved
                    // after a successful Get OTP response.
                    jsonObject.put("transactionId", transactionId);
                    uploadObject.setParam(aesCryptoP.encrypt(jsonObject.toString()));

                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }

                // Call Async to get http response
                new Generic_Async_Post(this, this, TaskType.VERIFY_ABHA_ADDRESS_AADHAAR_OTP).execute(uploadObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Single callback for all three requests, dispatched by taskType through independent if
     * blocks. Each block first compares the HTTP code as a string with "200", then parses the body
     * into a SuccessResponse and requires status "OK" ignoring case. A failure at either level
     * ends in a dialog showing the server's message.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet resultresultProfile, TaskType taskType) throws Exception {
        if (TaskType.VERIFY_ABHA_ADDRESS_AADHAAR == taskType) {
            System.out.println(resultresultProfile.toString());

            if (resultresultProfile.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(resultresultProfile.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    abhaVerificationResponseAadhaarOtp = JsonParseAbha.parseAbhaVerificationResponse(successResponse.getData());
                    // isSuccess is a third, payload-level check that comes after HTTP 200 and
                    // status OK.
                    if(abhaVerificationResponseAadhaarOtp.isSuccess()){
                        otp_layout.setVisibility(View.VISIBLE);
                        btnVerifyOtp.setVisibility(View.VISIBLE);
                        // Saved for the verify request, which must send the same transaction id.
                        transactionId = abhaVerificationResponseAadhaarOtp.getTxnId();
                        showResendSection(abhaVerificationResponseAadhaarOtp.getMessage());
                        CD.showDialog(this,  abhaVerificationResponseAadhaarOtp.getMessage() );
                    } else {
                        // Each failure path of the OTP request hides the OTP section and the
                        // verify button again, returning the screen to the address step.
                        otp_layout.setVisibility(View.GONE);
                        if(tvResend!= null) tvResend.setVisibility(View.GONE);
                        if (tvTimer != null) tvTimer.setVisibility(View.GONE);
                        if (tvOtpInfo != null) tvOtpInfo.setVisibility(View.GONE);
                        btnVerifyOtp.setVisibility(View.GONE);
                        CD.showDialog(this, abhaVerificationResponseAadhaarOtp.getMessage() );
                    }
                } else {
                    otp_layout.setVisibility(View.GONE);
                    if(tvResend!= null) tvResend.setVisibility(View.GONE);
                    if (tvTimer != null) tvTimer.setVisibility(View.GONE);
                    if (tvOtpInfo != null) tvOtpInfo.setVisibility(View.GONE);
                    btnVerifyOtp.setVisibility(View.GONE);
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                otp_layout.setVisibility(View.GONE);
                if(tvResend!= null) tvResend.setVisibility(View.GONE);
                if (tvTimer != null) tvTimer.setVisibility(View.GONE);
                if (tvOtpInfo != null) tvOtpInfo.setVisibility(View.GONE);
                btnVerifyOtp.setVisibility(View.GONE);
                // A non-200 response is not parsed into a SuccessResponse, so the message is
                // pulled from the raw body instead.
                String errorMessage = JsonParseAbha.extractErrorMessageFromRaw(resultresultProfile.getResponse());
                CD.showDialog(this, errorMessage);
            }
        }
        if (TaskType.VERIFY_ABHA_ADDRESS_AADHAAR_OTP == taskType) {
            System.out.println(resultresultProfile.toString());

            if (resultresultProfile.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(resultresultProfile.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    abhaVerificationResponseAadhaarOTPVerify = JsonParseAbha.parseVerifyOTPAadhaarAbhaVerification(successResponse.getData());
                    if (abhaVerificationResponseAadhaarOTPVerify.isSuccess()) {

                        List<Account> accounts = abhaVerificationResponseAadhaarOTPVerify.getAccounts();
                        // There are three outcomes: no accounts shows a dialog, several open a
                        // picker, and exactly one goes straight to the profile dialog.
                        // convertToAbhaResponse reads the first account, so it is only reached
                        // once the list is known to be non-empty.
                        if (accounts == null || accounts.isEmpty()) {
                            CD.showDialog(this, "No ABHA accounts found.");
                        } else if (accounts.size() > 1) {
                            showAccountSelectionDialog(accounts, abhaVerificationResponseAadhaarOTPVerify);
                        } else {
                            CreateAbhaResponse createAbhaResponse = convertToAbhaResponse(abhaVerificationResponseAadhaarOTPVerify);
                            CD.showDialogGoToAbhaProfile(this, abhaVerificationResponseAadhaarOTPVerify.getMessage(), createAbhaResponse, null);
                        }
                    } else {
                        CD.showDialog(this, abhaVerificationResponseAadhaarOTPVerify.getMessage());
                    }

                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                String errorMessage = JsonParseAbha.extractErrorMessageFromRaw(resultresultProfile.getResponse());
                CD.showDialog(this, errorMessage);
            }
        }
        if (TaskType.ABHA_PUBLIC_KEY == taskType) {
            getIntent();
            System.out.println(resultresultProfile.toString());

            if (resultresultProfile.getResponseCode().equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_OK))) {
                SuccessResponse successResponse = JsonParseAbha.getSuccessResponseAbha(resultresultProfile.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    Log.e("Response.getData is: ", successResponse.getData());
                    System.out.println(successResponse.getData());
                    PublicKey publicKeydetails = JsonParseAbha.parsePublicKey(successResponse.getData());
                    // Key and algorithm go into the TokenPojo singleton that both encryption steps
                    // read. A response without a key shows the error and leaves any previously
                    // stored key in place.
                    if (publicKeydetails.getPublicKey() != null) {
                        TokenPojo.getInstance().setPublicKey(publicKeydetails.getPublicKey());
                        TokenPojo.getInstance().setMethrdAlgo(publicKeydetails.getEncryptionAlgorithm());
                        System.out.println(TokenPojo.getInstance().getMethrdAlgo());
                        System.out.println(TokenPojo.getInstance().getPublicKey());
                    } else {
                        String errorMessage = JsonParseAbha.extractErrorMessage(successResponse);
                        CD.showDialog(this, errorMessage);
                    }

                } else {
                    String errorMessage = JsonParseAbha.extractErrorMessage(successResponse);
                    CD.showDialog(this, errorMessage);
                }
            } else {
               String errorMessage = JsonParseAbha.extractErrorMessageFromRaw(resultresultProfile.getResponse());
                CD.showDialog(this, errorMessage );
            }
        }

    }


    /**
     * Convert verification response to CreateAbhaResponse, using the first account.
     */
    private CreateAbhaResponse convertToAbhaResponse(AbhaVerificationResponseAadhaarOTPVerify verifyResp) {
        // Copies the session tokens into CreateAbhaTokens, turning the expiry values into strings
        // with String.valueOf, then maps one account onto an ABHAProfile. An empty account list
        // would make get(0) throw, so callers pass a non-empty one.
        CreateAbhaResponse response = new CreateAbhaResponse();

        CreateAbhaTokens tokens = new CreateAbhaTokens();
        tokens.setToken(verifyResp.getToken());
        tokens.setRefreshToken(verifyResp.getRefreshToken());
        tokens.setExpiresIn(String.valueOf(verifyResp.getExpiresIn()));
        tokens.setRefreshExpiresIn(String.valueOf(verifyResp.getRefreshExpiresIn()));
        response.setCreateAbhaTokens(tokens);

        ABHAProfile profile = new ABHAProfile();
        Account account = verifyResp.getAccounts().get(0);

        profile.setAbhaNumber(account.getABHANumber());
        // The full name goes into the first-name slot; a null name becomes an empty string.
        String fullName = account.getName() != null ? account.getName():"";
        profile.setFirstName(fullName);
        profile.setAbhaStatus(account.getStatus());
        profile.setPhoto(account.getProfilePhoto());
        profile.setGender(account.getGender());
        profile.setDob(account.getDob());
        // The PHR address list is set only for a non-empty preferred address, as a one-element
        // immutable list; otherwise it is left unset.
        if (account.getPreferredAbhaAddress() != null && !account.getPreferredAbhaAddress().isEmpty()) {
            profile.setPhrAddress(Collections.singletonList(account.getPreferredAbhaAddress()));
        }
        response.setAbhaProfile(profile);

        return response;
    }



    /** Extract last 4 digits from server message and format the OTP info line. */
    private String formatOtpMessage(String serverMsg) {
        // Example: "OTP sent to mobile ending 5678" ends in four digits, so the line reads
        // "*******5678". A message ending in "5678." or in fewer than four digits keeps the
        // fallback mask. For "...12345", find matches the last four, giving "*******2345".
        String lastDigits = "*******XXXX"; // fallback
        if (serverMsg != null) {
            Matcher m = Pattern.compile("(\\d{4})\\s*$").matcher(serverMsg.trim());
            if (m.find()) lastDigits = "*******" + m.group(1);
        }
        return "We just sent an OTP on the Mobile Number " + lastDigits + " linked with Aadhaar. Enter the OTP below to proceed.";
    }

    /** Show OTP info line, reset resend count and start the countdown. */
    private void showResendSection(String serverMsg) {
        if (tvOtpInfo != null) {
            tvOtpInfo.setText(formatOtpMessage(serverMsg));
            tvOtpInfo.setVisibility(View.VISIBLE);
        }
        // Each successful OTP request resets the allowance to zero before the new countdown
        // begins.
        resendCount = 0;
        startResendTimer();
    }

    /**
     * The resend link is dimmed and disabled while the countdown runs, and only onFinish can
     * enable it again.
     */
    private void startResendTimer() {
        if (tvResend != null) {
            tvResend.setEnabled(false);
            tvResend.setAlpha(0.5f);
        }
        if (tvTimer != null) tvTimer.setVisibility(View.VISIBLE);
        if (resendTimer != null) resendTimer.cancel();
        // The timer runs for 90_000 ms with 1_000 ms ticks. Example: ms = 75_400 gives sec = 75,
        // shown as "01:15 remaining"; integer division drops the fraction.
        resendTimer = new CountDownTimer(90_000, 1000) { // 90 sec window
            @Override
            public void onTick(long ms) {
                long sec = ms / 1000;
                if (tvTimer != null)
                    tvTimer.setText(String.format("%02d:%02d remaining", sec / 60, sec % 60));
            }
            @Override
            public void onFinish() {
                if (tvTimer != null) { tvTimer.setText(""); tvTimer.setVisibility(View.GONE); }
                // With resendCount reset to 0 by showResendSection, left is 2 and the link reads
                // "Resend OTP (2/2 remaining)". When left is 0 or less, the link is hidden
                // instead.
                int left = MAX_RESEND - resendCount;
                if (tvResend != null && left > 0) {
                    tvResend.setText("Resend OTP (" + left + "/2 remaining)");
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
     * Shows a dialog listing all ABHA accounts so the user can pick one.
     */
    private void showAccountSelectionDialog(List<Account> accounts, AbhaVerificationResponseAadhaarOTPVerify verifyResp) {
        // Each label is the account name, or "Account N" counting from 1 when the name is null. It
        // is followed by "  |  " and the ABHA number if present, then the preferred address on a
        // new line. Example: a second account with no name but with a number becomes "Account 2  |
        // " plus that number.
        String[] items = new String[accounts.size()];
        for (int i = 0; i < accounts.size(); i++) {
            Account a = accounts.get(i);
            String label = (a.getName()!=null ? a.getName() : "Account "+(i+1));
            if (a.getABHANumber()!=null && !a.getABHANumber().isEmpty()) label += "  |  " + a.getABHANumber();
            if (a.getPreferredAbhaAddress()!=null && !a.getPreferredAbhaAddress().isEmpty()) label += "\n" + a.getPreferredAbhaAddress();
            items[i] = label;
        }
        // The dialog is built not cancelable, so Back and outside taps do not close the picker;
        // choosing an item is the only way forward.
        new AlertDialog.Builder(this)
            .setTitle("Multiple ABHA Accounts Found. Select the account to proceed with:")
            .setItems(items, (dialog, which) -> {
                // The chosen account is wrapped in a fresh response that holds only that account,
                // so convertToAbhaResponse, which reads index 0, maps the pick. Tokens, expiry
                // values and txnId are copied over from the original response.
                AbhaVerificationResponseAadhaarOTPVerify singleAccount = new AbhaVerificationResponseAadhaarOTPVerify();
                singleAccount.setSuccess(true);
                singleAccount.setToken(verifyResp.getToken());
                singleAccount.setRefreshToken(verifyResp.getRefreshToken());
                singleAccount.setExpiresIn(verifyResp.getExpiresIn());
                singleAccount.setRefreshExpiresIn(verifyResp.getRefreshExpiresIn());
                singleAccount.setTxnId(verifyResp.getTxnId());
                List<Account> selected = new ArrayList<>();
                selected.add(accounts.get(which));
                singleAccount.setAccounts(selected);
                CreateAbhaResponse selectedResponse = convertToAbhaResponse(singleAccount);
                // This path shows fixed success text, while the single-account path passes the
                // server's message.
                CD.showDialogGoToAbhaProfile(ABHAVerificationAadhaar.this, "ABHA verified successfully.", selectedResponse, null);
            })
            .setCancelable(false)
            .show();
    }

    @Override
    protected void onResume() { super.onResume();  }
}
