/*
 * A menu screen whose four buttons each open a different verification screen, but only while the
 * shared TokenPojo singleton holds an access token. Without a token, a tap requests a new session
 * instead and does not navigate, so the user taps again once the token arrives. serviceCallToken
 * encrypts a small JSON body with AESCryptoP and posts it through Generic_Async_Post, which calls
 * back into onTaskCompleted on the main thread. A token is requested in onCreate and again in
 * every onResume, so the first display of the screen sends two requests.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.verification;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.abha.generic.Generic_Async_Post;
import com.zalvitia.hp.ud_survey.activities.abha.interface_.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.abha.modal.TokenPojo;
import com.zalvitia.hp.ud_survey.activities.abha.modal.UploadObject;
import com.zalvitia.hp.ud_survey.activities.abha.security.AESCryptoP;
import com.zalvitia.hp.ud_survey.activities.abha.utilities.JsonParseAbha;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import org.json.JSONObject;

public class VerifyAbhaActivity extends AppCompatActivity implements AsyncTaskListenerObject {

    /**
     * Each button opens a screen only when a token is present; otherwise it retries the session
     * call.
     */
    Button btnVerifyAddressAbhaOtp, btnVerifyAddressAadhaarOtp, btnVerifyMobileNumber,btnVerifyAadhaarNumber;
    CustomDialog CD = new CustomDialog();
    /**
     * Encrypts the JSON request body before it is placed in the UploadObject.
     */
    AESCryptoP aesCryptoP = new AESCryptoP();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_verify);

        btnVerifyAddressAbhaOtp = findViewById(R.id.btnVerifyAddressAbhaOtp);
        btnVerifyAddressAadhaarOtp = findViewById(R.id.btnVerifyAddressAadhaarOtp);
        btnVerifyMobileNumber = findViewById(R.id.btnVerifyMobileNumber);
        btnVerifyAadhaarNumber = findViewById(R.id.btnVerifyAadhaarNumber);

        // onResume also runs right after onCreate, so this request and the one in onResume both go
        // out when the screen first appears.
        serviceCallToken();

        btnVerifyAddressAbhaOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null token means no session has come back yet, or the last attempt ended in a
                // failure branch that cleared the singleton.
                if (TokenPojo.getInstance().getAccessToken() != null) {
                    Intent intent = new Intent(VerifyAbhaActivity.this, ABHAVerificationABHAOTP.class);
                    startActivity(intent);
                } else {
                    serviceCallToken();
                }
            }
        });

        btnVerifyAddressAadhaarOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TokenPojo.getInstance().getAccessToken() != null) {
                    Intent intent = new Intent(VerifyAbhaActivity.this, ABHAVerificationAadhaar.class);
                    startActivity(intent);
                } else {
                    serviceCallToken();
                }
            }
        });

        btnVerifyMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TokenPojo.getInstance().getAccessToken() != null) {
                    Intent intent = new Intent(VerifyAbhaActivity.this, MobileVerification.class);
                    startActivity(intent);
                } else {
                    serviceCallToken();
                }
            }
        });

        btnVerifyAadhaarNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TokenPojo.getInstance().getAccessToken() != null) {
                    Intent intent = new Intent(VerifyAbhaActivity.this, AadhaarVerification.class);
                    startActivity(intent);
                } else {
                    serviceCallToken();
                }
            }
        });

    }

    /**
     * Builds and sends the session request. Nothing is returned; the outcome reaches
     * onTaskCompleted, or an error dialog is shown here.
     */
    private void serviceCallToken() {
        try {
            // When offline, only a dialog is shown and no request is made, so the token stays as
            // it was.
            if (AppStatus.getInstance(VerifyAbhaActivity.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://api.example/abha/abha_api");
                uploadObject.setMethordName("/abha_sessions");
                uploadObject.setTasktype(TaskType.ABHA_SESSIONS);
                JSONObject obj = new JSONObject();
                // If encryption fails, the exception is logged and the request is still sent
                // without a param having been set.
                try {
                    obj.put("appId", "YOUR_APP_ID");
                    System.out.println(obj.toString());
                    uploadObject.setParam(aesCryptoP.encrypt(obj.toString()));
                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                // The activity is passed both as the context for the progress dialog and as the
                // listener that receives the response.
                new Generic_Async_Post(VerifyAbhaActivity.this, VerifyAbhaActivity.this, TaskType.ABHA_SESSIONS).execute(uploadObject);
            } else {
                CD.showDialog(VerifyAbhaActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(VerifyAbhaActivity.this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet Data_From_Server, TaskType taskType) throws Exception {
        if (TaskType.ABHA_SESSIONS == taskType) {
            Intent intent = getIntent();
            System.out.println(Data_From_Server.toString());
            // The response code is compared as text, so only the string 200 (in any case) counts
            // as success.
            if (Data_From_Server.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                // OK
                SuccessResponse mResponds = JsonParseAbha.getSuccessResponseAbha(Data_From_Server.getResponse());

                // A 200 reply can still carry a non-OK status, which goes to the error branch
                // below.
                if (mResponds.getStatus().equalsIgnoreCase("OK")) {
                    // The singleton is emptied first and then refilled by parseTokenResponse from
                    // the data payload of the response.
                    TokenPojo.clear();
                    JsonParseAbha.parseTokenResponse(mResponds.getData());

                    System.out.println(TokenPojo.getInstance().getTokenType());
                    System.out.println(TokenPojo.getInstance().getExpiresIn());

                } else {
                    // Both failure branches show the server's error message and then clear the
                    // singleton, discarding any earlier session.
                    CD.showDialog(VerifyAbhaActivity.this, JsonParseAbha.extractErrorMessage(mResponds));
                    TokenPojo.clear();
                }
            } else {
                CD.showDialog(VerifyAbhaActivity.this, JsonParseAbha.extractErrorMessageFromRaw(Data_From_Server.getResponse()));
                TokenPojo.clear();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        serviceCallToken();
    }
}
