/*
 * Collects a twelve-digit Aadhaar number in three four-digit fields, once the worker has accepted
 * a full-screen consent dialog, then encrypts the number and posts an OTP request. On create it
 * posts to the public-key endpoint, and onTaskCompleted stores the returned key and algorithm in
 * the TokenPojo singleton, where handleProceed later reads them to encrypt. Both requests go
 * through Generic_Async_Post with this activity as listener, and onTaskCompleted branches on the
 * TaskType it receives. The consentAccepted flag drives whether the proceed button is enabled. A
 * successful OTP reply stores the transaction id and opens AadhaarAuthentication with the message,
 * the encrypted number and the plain number.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.abha.generic.Generic_Async_Post;
import com.zalvitia.hp.ud_survey.activities.abha.interface_.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.OTPPojo;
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
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.json.JSONObject;

public class AadhaarConsentCollection extends AppCompatActivity implements AsyncTaskListenerObject{
    Button btnProceed, btnViewConsent;
    EditText etAadhaar1, etAadhaar2, etAadhaar3;
    TextView tvShowHide;
    CustomDialog CD = new CustomDialog();
    /**
     * True while the three fields show plain digits; toggleAadhaarVisibility flips it and picks
     * the opposite input type.
     */
    boolean isVisible = false;
    /**
     * Changed only by the dialog's accept and decline buttons; handleProceed reads it as a gate,
     * and showConsentDialog uses it to pre-tick the checkbox.
     */
    boolean consentAccepted = false;
    LinearLayout hide_unhide;
    LinearLayout layoutConsentStatus;
    TextView tvViewAgain;
    /**
     * Both are written in handleProceed just before the OTP request and read in onTaskCompleted,
     * so they hold the number from the most recent attempt.
     */
    String encryptedAadhaar = null;
    String aadhaar_ = null;
    AESCryptoP aesCryptoP = new AESCryptoP();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_consent_collection);
        btnProceed = (Button)findViewById(R.id.btnProceed);
        btnViewConsent = (Button)findViewById(R.id.btnViewConsent);
        tvShowHide = (TextView)findViewById(R.id.tvShowHide);
        layoutConsentStatus = (LinearLayout)findViewById(R.id.layoutConsentStatus);
        tvViewAgain = (TextView)findViewById(R.id.tvViewConsent);
        hide_unhide = (LinearLayout)findViewById(R.id.hide_unhide);

        etAadhaar1 = findViewById(R.id.etAadhaar1);
        etAadhaar2 = findViewById(R.id.etAadhaar2);
        etAadhaar3 = findViewById(R.id.etAadhaar3);

        // Initially disable proceed button
        btnProceed.setEnabled(false);
        // Disabled state and half alpha are always set together here, in applyConsentAccepted and
        // in revokeConsent, so the button's look matches whether it can be tapped.
        btnProceed.setAlpha(0.5f);

        setupAadhaarTextWatchers();

        tvShowHide.setOnClickListener(v -> toggleAadhaarVisibility());
        btnViewConsent.setOnClickListener(v -> showConsentDialog());
        tvViewAgain.setOnClickListener(v -> showConsentDialog());
        // Started at creation so the public key and algorithm are already in TokenPojo before
        // handleProceed tries to encrypt with them.
        serviceCallGetOtp();

        btnProceed.setOnClickListener(v -> handleProceed());

    }

    /**
     * Builds a new fullscreen dialog on each call; setCancelable(false) means back and outside
     * taps do nothing, so only accept, decline or close can dismiss it.
     */
    private void showConsentDialog() {
        Dialog dialog = new Dialog(
                this,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
        );
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_consent);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        dialog.setCancelable(false);
        CheckBox cbConsentAgree =
                dialog.findViewById(R.id.cbConsentAgree);
        Button btnAccept = dialog.findViewById(R.id.btnAcceptConsent);
        Button btnDecline = dialog.findViewById(R.id.btnDecline);
        ImageButton btnClose = dialog.findViewById(R.id.btnCloseConsent);
        TextView tvWorkerName = dialog.findViewById(R.id.tvWorkerName);
        tvWorkerName.setText("I, having official Email ID:- " +
                Preferences.getInstance().AssetManagementofficialEmail +
                ", confirm that I have duly informed and explained " +
                "the beneficiary of the contents of consent for " +
                "aforementioned purposes.");
        // Seeds the checkbox and accept button from the saved flag, so reopening the dialog after
        // accepting shows it ticked and ready.
        cbConsentAgree.setChecked(consentAccepted);
        btnAccept.setEnabled(consentAccepted);
        btnAccept.setAlpha(consentAccepted ? 1f : 0.5f);
        // Accept can only be tapped while the box is ticked; unticking greys it again without
        // changing consentAccepted.
        cbConsentAgree.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    btnAccept.setEnabled(isChecked);
                    btnAccept.setAlpha(isChecked ? 1f : 0.5f);
                });
        btnAccept.setOnClickListener(v -> {
            consentAccepted = true;
            applyConsentAccepted();
            dialog.dismiss();
        });
        // Declining clears the flag and disables proceed even if consent had been accepted
        // earlier.
        btnDecline.setOnClickListener(v -> {
            consentAccepted = false;
            revokeConsent();
            dialog.dismiss();
        });

        // Close dismisses without touching consentAccepted, so the earlier choice stands.
        btnClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void applyConsentAccepted() {
        btnViewConsent.setVisibility(View.GONE);
        layoutConsentStatus.setVisibility(View.VISIBLE);
        btnProceed.setEnabled(true);
        btnProceed.setAlpha(1f);
    }

    /**
     * Checks run in a fixed order: token, consent, empty fields, then four characters per field,
     * then encryption and the post; the first failure shows a dialog and stops. Trimmed parts
     * "1234", "5678" and "9012" join into "123456789012".
     */
    private void handleProceed() {

        // Only logs and returns, so the user sees no message when there is no access token.
        if (TokenPojo.getInstance().getAccessToken() == null) {
            Log.e("AadhaarConsent", "Access token is null");
            return;
        }

        if (!consentAccepted) {
            CD.showDialog(this,
                    "Please view and accept the consent before proceeding.");
            return;
        }

        String a1 = etAadhaar1.getText().toString().trim();
        String a2 = etAadhaar2.getText().toString().trim();
        String a3 = etAadhaar3.getText().toString().trim();

        if (a1.isEmpty() || a2.isEmpty() || a3.isEmpty()) {
            CD.showDialog(this, "Please enter complete Aadhaar Number.");
            return;
        }

        if (a1.length() != 4 || a2.length() != 4 || a3.length() != 4) {
            CD.showDialog(this, "Each field must be 4 digits.");
            return;
        }

        String aadhaar = a1 + a2 + a3;

        if (aadhaar.length() != 12) {
            CD.showDialog(this, "Aadhaar Number is not valid");
            btnProceed.setEnabled(false);
            return;
        }
        try {
            // Uses the key and algorithm stored by the ABHA_PUBLIC_KEY reply; if encrypt throws,
            // the outer catch shows its message and no request is sent.
            encryptedAadhaar =
                    AbhaCrypto.encrypt(
                            aadhaar,
                            TokenPojo.getInstance().getPublicKey(),
                            TokenPojo.getInstance().getMethrdAlgo()
                    );
            // The plain number is kept only after encryption succeeded, so it is forwarded
            // alongside the matching encrypted value.
            aadhaar_ = aadhaar;
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://health-gateway.example/abha/abha_api");
                uploadObject.setMethordName("/otp");
                uploadObject.setTasktype(TaskType.ABHA_GET_OTP);
                // The JSON body carries the app id, access token and encrypted number, and its
                // whole string is encrypted again with AESCryptoP before becoming the request
                // parameter.
                JSONObject object = new JSONObject();
                try {
                    object.put("appId", "YOUR_APP_ID");
                    object.put("access_token", TokenPojo.getInstance().getAccessToken());
                    object.put("aadhaar", encryptedAadhaar);
                    uploadObject.setParam(aesCryptoP.encrypt(object.toString()));
                } catch (Exception ex) {
                    Log.e("JSON Error", ex.getLocalizedMessage());
                }
                // The reply comes back through onTaskCompleted tagged ABHA_GET_OTP.
                new Generic_Async_Post(this,
                        this,
                        TaskType.ABHA_GET_OTP).execute(uploadObject);
            }else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, e.getLocalizedMessage());
        }

    }

    /**
     * Exact reverse of applyConsentAccepted, restoring the view-consent button and hiding the
     * accepted status.
     */
    private void revokeConsent(){
        btnViewConsent.setVisibility(View.VISIBLE);
        layoutConsentStatus.setVisibility(View.GONE);
        btnProceed.setEnabled(false);
        btnProceed.setAlpha(0.5f);
    }

    /**
     * Moves focus forward once a field holds four characters, so typing the fourth digit in the
     * first field jumps to the second; deleting never moves focus back.
     */
    private void setupAadhaarTextWatchers() {

        etAadhaar1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 4) {
                    etAadhaar2.requestFocus();
                }
            }
        });

        etAadhaar2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 4) {
                    etAadhaar3.requestFocus();
                }
            }
        });

        etAadhaar3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // No auto jump: last field
            }
        });
    }

    /**
     * Switches all three fields between numeric password and plain numeric input together, and
     * keeps the link label naming the action a tap will perform next.
     */
    private void toggleAadhaarVisibility() {

        if (isVisible) {
            // HIDE → numeric password
            etAadhaar1.setInputType(
                    InputType.TYPE_CLASS_NUMBER |
                            InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            etAadhaar2.setInputType(
                    InputType.TYPE_CLASS_NUMBER |
                            InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            etAadhaar3.setInputType(
                    InputType.TYPE_CLASS_NUMBER |
                            InputType.TYPE_NUMBER_VARIATION_PASSWORD);

            tvShowHide.setText("Show Aadhaar");
            isVisible = false;

        } else {
            // SHOW → plain number
            etAadhaar1.setInputType(InputType.TYPE_CLASS_NUMBER);
            etAadhaar2.setInputType(InputType.TYPE_CLASS_NUMBER);
            etAadhaar3.setInputType(InputType.TYPE_CLASS_NUMBER);

            tvShowHide.setText("Hide Aadhaar");
            isVisible = true;
        }

        // keep cursor at end
        etAadhaar1.setSelection(etAadhaar1.getText().length());
        etAadhaar2.setSelection(etAadhaar2.getText().length());
        etAadhaar3.setSelection(etAadhaar3.getText().length());
    }

    /**
     * Despite its name, this posts to the public-key endpoint with task type ABHA_PUBLIC_KEY; the
     * body holds only the app id and access token, encrypted with AESCryptoP.
     */
    private void serviceCallGetOtp(){
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://health-gateway.example/abha/abha_api");
                uploadObject.setMethordName("/abha_public_key");
                uploadObject.setTasktype(TaskType.ABHA_PUBLIC_KEY);
                JSONObject object = new JSONObject();
                try {
                    object.put("appId", "YOUR_APP_ID");
                    object.put("access_token", TokenPojo.getInstance().getAccessToken());
                    uploadObject.setParam(aesCryptoP.encrypt(object.toString()));
                } catch (Exception ex) {
                    Log.e("JSON Error", ex.getLocalizedMessage());
                }
                new Generic_Async_Post(this,
                        this,
                        TaskType.ABHA_PUBLIC_KEY).execute(uploadObject);
            }else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something went wrong. Please reinstall the application and try again.");
        }
    }

    /**
     * Response codes are compared as text with "200", and status with "OK" ignoring case; a
     * non-200 reply shows a message extracted from the raw body.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet responsePojo, TaskType taskType) throws Exception {
        if (TaskType.ABHA_PUBLIC_KEY == taskType) {
            if (responsePojo.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse mSuccessResponse = JsonParseAbha.getSuccessResponseAbha(responsePojo.getResponse());
                if (mSuccessResponse.getStatus().toString().equalsIgnoreCase("OK")) {
                    PublicKey publicKey = JsonParseAbha.parsePublicKey(mSuccessResponse.getData());
                    // Key and algorithm are stored only when a key is present; otherwise the
                    // server's error message is shown and TokenPojo keeps whatever it held.
                    if (publicKey.getPublicKey() != null) {
                        TokenPojo.getInstance().setPublicKey(publicKey.getPublicKey());
                        TokenPojo.getInstance().setMethrdAlgo(publicKey.getEncryptionAlgorithm());
                    }else {
                        CD.showDialog(this, JsonParseAbha.extractErrorMessage(mSuccessResponse));
                    }
                } else {
                    CD.showDialog(this, JsonParseAbha.extractErrorMessage(mSuccessResponse));
                }
            } else {
                CD.showDialog(this, JsonParseAbha.extractErrorMessageFromRaw(responsePojo.getResponse()));
            }
        }else if (TaskType.ABHA_GET_OTP == taskType){
            if (responsePojo.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse mSuccessResponse = JsonParseAbha.getSuccessResponseAbha(responsePojo.getResponse());
                if (mSuccessResponse.getStatus().toString().equalsIgnoreCase("OK")) {
                    OTPPojo otp = JsonParseAbha.parseOtp(mSuccessResponse.getData());
                    // With no transaction id the branch does nothing, so no screen opens and no
                    // message appears.
                    if (otp.getTxnId()!=null){
                        TokenPojo.getInstance().setTransactionId(otp.getTxnId());
                        // The next screen receives the extras "message", "encryptedAadhaar" and
                        // "aadhaar".
                        Intent intent = new Intent(this, AadhaarAuthentication.class);
                        intent.putExtra("message", otp.getMessage());
                        intent.putExtra("encryptedAadhaar", encryptedAadhaar);
                        intent.putExtra("aadhaar", aadhaar_);
                        startActivity(intent);
                    }
                } else {
                    CD.showDialog(this, mSuccessResponse.getMessage());
                }
            } else {
                CD.showDialog(this, JsonParseAbha.extractErrorMessageFromRaw(responsePojo.getResponse()));
            }
        }

    }

    /**
     * Runs after onCreate and on every return, including back from AadhaarAuthentication, blanking
     * all three fields while leaving consent and the stored values untouched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        etAadhaar1.setText("");
        etAadhaar2.setText("");
        etAadhaar3.setText("");
    }
}
