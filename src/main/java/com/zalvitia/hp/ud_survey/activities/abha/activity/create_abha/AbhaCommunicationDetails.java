/*
 * Collects an email address after creation and asks a remote service to start verifying it. The
 * creation result and the aadhaar value arrive as intent extras, read in onCreate. Verify checks
 * the input locally, encrypts the email with the public key and algorithm from the shared
 * TokenPojo, wraps it in an AES-encrypted JSON body and posts it. The reply returns through
 * onTaskCompleted, which on success moves on to AbhaAddress, and Skip goes there directly without
 * sending anything.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.abha.generic.Generic_Async_Post;
import com.zalvitia.hp.ud_survey.activities.abha.interface_.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.EmailVerificationResponse;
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

import org.json.JSONObject;

public class AbhaCommunicationDetails extends AppCompatActivity implements AsyncTaskListenerObject {
    Button btnProceed, btnSkip, btnVerifyEmail;
    EditText etEmail;
    String encryptedAadhaar = null, aadhaar_ = null;
    CustomDialog CD = new CustomDialog();
    /**
     * Set only from the abha_data extra, and its tokens supply the header_token for the
     * verification request.
     */
    CreateAbhaResponse createAbhaResponse;
    AESCryptoP aesCryptoP = new AESCryptoP();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_communication);

        btnSkip = findViewById(R.id.btnSkip);
        btnVerifyEmail = findViewById(R.id.btnVerifyEmail);
        etEmail = findViewById(R.id.etEmail);

        // This must run before any click handler can use createAbhaResponse.
        getIntentData();

        // Skip starts AbhaAddress without finishing this screen, so Back returns here. The success
        // path in onTaskCompleted finishes it instead.
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AbhaCommunicationDetails.this, AbhaAddress.class);
                startActivity(intent);
            }
        });

        btnVerifyEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etEmail.getText().toString().trim();
                // Two local checks run here: emptiness first, then Android's
                // Patterns.EMAIL_ADDRESS format. Each failure marks the field, focuses it and
                // repeats the message in a dialog, and nothing is sent.
                if (email.isEmpty()) {
                    etEmail.setError("Email is required");
                    etEmail.requestFocus();
                    CD.showDialog(AbhaCommunicationDetails.this, "Email is required");
                    return;
                }
                // Email validation
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    etEmail.setError("Enter valid email");
                    etEmail.requestFocus();
                    CD.showDialog(AbhaCommunicationDetails.this, "Enter valid email");
                    return;
                }

                serviceCallVerifyEmail(email);
            }
            
        });
    }

    /**
     * Encrypts the email on its own first, so the service receives it encrypted twice: once with
     * the public key, then again inside the AES-encrypted body. When offline, a dialog is shown
     * and nothing is posted. Exceptions reaching the outer catch are rethrown unchecked.
     */
    private void serviceCallVerifyEmail(String email) {
        try {
            String encrypted = AbhaCrypto.encrypt(email, TokenPojo.getInstance().getPublicKey(), TokenPojo.getInstance().getMethrdAlgo());
            
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://integrations.example/abha/abha_api");
                object.setMethordName("/request_email_verification");
                object.setTasktype(TaskType.REQUEST_EMAIL_VERIFICATION);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("appId", "YOUR_APP_ID");
                    jsonObject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    jsonObject.put("email_address", encrypted);
                    // The token comes from the creation result passed in the intent, so this
                    // screen needs the abha_data extra to build the request.
                    jsonObject.put("header_token", createAbhaResponse.getCreateAbhaTokens().getToken());
                    
                    
                    object.setParam(aesCryptoP.encrypt(jsonObject.toString()));
                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                new Generic_Async_Post(this, this, TaskType.REQUEST_EMAIL_VERIFICATION).execute(object);

            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Reads both extras when an intent is present, and a missing extra leaves the matching field
     * null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            aadhaar_ = intent.getStringExtra("aadhaar");
            createAbhaResponse = (CreateAbhaResponse) getIntent().getSerializableExtra("abha_data");
        }

    }
    
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (TaskType.REQUEST_EMAIL_VERIFICATION == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse response = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    EmailVerificationResponse emailVerificationResponse = JsonParseAbha.parseEmailVerificationResponse(response.getData());
                    // A transaction id counts as acceptance. The message is toasted, AbhaAddress
                    // is opened, and this screen is finished so Back does not return to it.
                    if (emailVerificationResponse.getTxnId() != null  && !emailVerificationResponse.getTxnId().isEmpty()) {
                        Toast.makeText(this,emailVerificationResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(this, AbhaAddress.class);
                        startActivity(intent);
                        finish();
                    } else {
                        CD.showDialog(this, emailVerificationResponse.getMessage());
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, JsonParseAbha.extractErrorMessageFromRaw(result.getResponse()));
            }
        }
        
    }
    
    /**
     * Only delegates to the superclass and adds no behaviour on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
