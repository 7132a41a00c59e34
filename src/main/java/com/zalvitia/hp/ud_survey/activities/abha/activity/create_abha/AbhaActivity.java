/*
 * Entry screen for the ABHA flows, which gets a session token and opens either the Aadhaar consent
 * screen or the ABHA verification screen. serviceCallToken posts the app id to the sessions
 * endpoint through Generic_Async_Post, with this activity as listener. onTaskCompleted either
 * rebuilds the TokenPojo singleton from a successful reply or clears it. Both buttons open their
 * screen only when TokenPojo holds an access token; otherwise they request a session again. Three
 * step headers toggle the visibility of their description text.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.abha.activity.verification.VerifyAbhaActivity;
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

public class AbhaActivity extends AppCompatActivity implements AsyncTaskListenerObject {

    Button btnCreateAbha, btnFindAbha;
    CustomDialog CD = new CustomDialog();
    AESCryptoP aesCryptoP = new AESCryptoP();
    private LinearLayoutCompat stepOne, stepTwo, stepThree;
    private TextView stepOneContent, stepTwoContent, stepThreeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha);
        btnCreateAbha = (Button)findViewById(R.id.btnCreateAbha);
        btnFindAbha = (Button)findViewById(R.id.btnFindAbha);
        stepOne = findViewById(R.id.stepOne);
        stepTwo = findViewById(R.id.stepTwo);
        stepThree = findViewById(R.id.stepThree);

        stepOneContent = findViewById(R.id.stepOneContent);
        stepTwoContent = findViewById(R.id.stepTwoContent);
        stepThreeContent = findViewById(R.id.stepThreeContent);

        // Together with the call in onResume, a fresh start sends two session requests; each reply
        // rebuilds TokenPojo in turn.
        serviceCallToken();
        btnCreateAbha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a token, this starts a new session request instead of navigating, so the
                // user has to tap again once the reply has arrived.
                if (TokenPojo.getInstance().getAccessToken()!=null){
                    Intent i = new Intent(AbhaActivity.this, AadhaarConsentCollection.class);
                    startActivity(i);
                }else {
                    serviceCallToken();
                }

            }
        });

        btnFindAbha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TokenPojo.getInstance().getAccessToken()!=null){
                    Intent i = new Intent(AbhaActivity.this, VerifyAbhaActivity.class);
                    startActivity(i);
                }else{
                    serviceCallToken();
                }
            }
        });

        stepOne.setOnClickListener(v -> toggleStepVisibility(stepOneContent));
        stepTwo.setOnClickListener(v -> toggleStepVisibility(stepTwoContent));
        stepThree.setOnClickListener(v -> toggleStepVisibility(stepThreeContent));
    }

    /**
     * Flips only the tapped step's text between VISIBLE and GONE; the other steps keep their
     * state.
     */
    private void toggleStepVisibility(TextView stepContent) {
        if (stepContent.getVisibility() == View.VISIBLE) {
            stepContent.setVisibility(View.GONE);
        } else {
            stepContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The body holds only the app id, encrypted with AESCryptoP; the reply reaches onTaskCompleted
     * as ABHA_SESSIONS, and when offline a dialog is shown and no request is made.
     */
    private void serviceCallToken(){
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://health-gateway.example/abha/abha_api");
                uploadObject.setMethordName("/abha_sessions");
                uploadObject.setTasktype(TaskType.ABHA_SESSIONS);
                JSONObject object = new JSONObject();
                try {
                    object.put("appId", "YOUR_APP_ID");
                    System.out.println(object.toString());
                    uploadObject.setParam(aesCryptoP.encrypt(object.toString()));
                    System.out.println(uploadObject.getParam());
                }catch (Exception ex){
                    Log.e("Exception: ", ex.getLocalizedMessage().toString());
                    ex.printStackTrace();
                }

                new Generic_Async_Post(this,
                        this,
                        TaskType.ABHA_SESSIONS).execute(uploadObject);
            }else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet responsePojo, TaskType taskType) throws Exception {
        if (TaskType.ABHA_SESSIONS == taskType) {
            Intent mIntent = getIntent();
            System.out.println(responsePojo.toString());
            if (responsePojo.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse mSuccessResponse = JsonParseAbha.getSuccessResponseAbha(responsePojo.getResponse());

                // TokenPojo is cleared before the reply data is parsed, and both failure branches
                // clear it too, so a failed session leaves no earlier token for the button checks
                // to find.
                if (mSuccessResponse.getStatus().toString().equalsIgnoreCase("OK")) {
                    TokenPojo.clear();
                    JsonParseAbha.parseTokenResponse(mSuccessResponse.getData());
                    System.out.println(TokenPojo.getInstance().getTokenType());
                    System.out.println(TokenPojo.getInstance().getExpiresIn());
                } else {
                    CD.showDialog(this, JsonParseAbha.extractErrorMessage(mSuccessResponse));
                    TokenPojo.clear();
                }
            } else {
                CD.showDialog(this, JsonParseAbha.extractErrorMessageFromRaw(responsePojo.getResponse()));
                TokenPojo.clear();
            }
        }
    }

    /**
     * Requests a new session on every resume, so returning from either child screen refreshes the
     * token data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        serviceCallToken();
    }
}
