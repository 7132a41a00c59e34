/*
 * Collects a mobile number for a land-record module, lets the user verify it by SMS OTP if they
 * choose, and hands it back to the calling screen. Get OTP encrypts the number with AESCrypto,
 * URL-encodes it into a query string and sends a GET through Generic_Async_Get; a successful
 * answer reveals the OTP entry layout. Validate sends the encrypted number and OTP the same way;
 * on success the number is stored in GLOBAL_MOBILE_NO and the field is locked. Save checks the
 * typed number against a 10-digit pattern and finishes with RESULT_OK, returning the number
 * together with the module_id received at launch.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.presentation.CustomDialogEkalyan;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.GenericAdapterVillageEP;
import com.zalvitia.hp.ud_survey.activities.evarivar.parser.eParivarJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import java.net.URLEncoder;

public class LandRecordVerifyMobile extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    EditText owner_name;
    EditText owner_address;
    CustomDialog CD = new CustomDialog();

    Button back;
    KycResData eKycData;


    TextView mobileNoField;
    LinearLayout ownerLayout,verifyNumberLayout;
    Button ownerKycBtn,getOtpBtn,validateOTPBtn,save;
    TextView otp_field;

    GenericAdapterVillageEP adaptervillage = null;
    AESCrypto aesCrypto = new AESCrypto();
    private Boolean isNumberVerified = false;
    CustomDialogEkalyan CDE = new CustomDialogEkalyan();
    /**
     * Holds the number that OTP confirmed; it stays null until verification succeeds, or until
     * Save fills it from the typed text.
     */
    private String GLOBAL_MOBILE_NO;
    String module_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile_land_record);

        // module_id is read from the launching Intent and returned unchanged with the result.
        module_id = getIntent().getStringExtra("module_id");

        verifyNumberLayout=findViewById(R.id.verifyNumberLayout);
        // The OTP entry stays hidden until the server confirms that an OTP was sent.
        verifyNumberLayout.setVisibility(View.GONE);
        mobileNoField = findViewById(R.id.mobileNumberET);
        getOtpBtn = findViewById(R.id.getOTPBtn);
        validateOTPBtn = findViewById(R.id.validateOTPBtn);
        otp_field = (TextView)findViewById(R.id.OTP_TV);
        back=findViewById(R.id.back);
        save=findViewById(R.id.verify);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        getOtpBtn.setOnClickListener(v -> {
            // Get OTP only needs exactly 10 characters; the stricter rule on the first digit is
            // applied only on Save.
            if (!Econstants.isNotEmpty(mobileNoField.getText().toString()) || mobileNoField.getText().toString().length() != 10) {
                CD.showDialog(this,"Please enter correct 10 digit mobile number.");
            }
            else {
                servicecCallGetOtp(mobileNoField.getText().toString());
            }
        });
        validateOTPBtn.setOnClickListener(v -> {
            // The OTP is trimmed for the emptiness check, but the untrimmed text is what gets
            // sent.
            if (!Econstants.isNotEmpty(otp_field.getText().toString().trim())) {
                CD.showDialog(this,"Please enter correct OTP.");
            }
            else {

                servicecCallVerifyOtp(mobileNoField.getText().toString(),otp_field.getText().toString());

            }
        });
        save.setOnClickListener(v->{
            String mobileInput = mobileNoField.getText().toString().trim();

            if (mobileInput.isEmpty()) {
                CD.showDialog(this, "Entering a 10-digit mobile number is mandatory. However, verifying it using OTP is optional.");
            } else if (!mobileInput.matches("^[6-9]\\d{9}$")) {
                CD.showDialog(this, "Please enter a valid 10-digit Indian mobile number starting with 6, 7, 8, or 9.");
            } else {
                // A number confirmed by OTP takes precedence; the typed number is used only when
                // none was verified, and a verified field is disabled anyway.
                if (GLOBAL_MOBILE_NO == null || GLOBAL_MOBILE_NO.isEmpty()) {
                    GLOBAL_MOBILE_NO = mobileInput;
                }
                // ✅ Pass result back
                Intent returnIntent = new Intent();
                returnIntent.putExtra("VerifiedMobileNumber", GLOBAL_MOBILE_NO);
                returnIntent.putExtra("module_id",module_id);
                // Only Save sets RESULT_OK; Back finishes without setting a result, which leaves
                // the caller with the platform default RESULT_CANCELED.
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }
    private void servicecCallGetOtp(String mobileNumber) {

        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject object = new UploadObject();
            object.setUrl("https://himparivarservices.hp.gov.in/sms-services");
            object.setMethordName("/send-sms-enc");
            object.setTasktype(TaskType.GET_OTP_EKALYAN);
            object.setAPI_NAME("LAND_RECORD");
            try {
                // The number is encrypted first and then URL-encoded, because the encrypted text
                // may contain characters that are reserved in a query string.
                String ENC_MOBILE= AESCrypto.encrypt(mobileNumber);
                object.setParam("?mobilenumber="+ URLEncoder.encode(ENC_MOBILE, "UTF-8"));
            } catch (Exception e) {
                Log.e("ENC/DEC Error","ENC/DEC Error: "+e.getMessage());
            }
            // onTaskCompleted branches on GET_OTP_EPARIVAR, the task type given to
            // Generic_Async_Get here, not on the type stored in the UploadObject.
            new Generic_Async_Get(this, this, TaskType.GET_OTP_EPARIVAR).execute(object);
        } else {

            CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
        }

    }
    private void servicecCallVerifyOtp(String mobileNumber, String OTP) {
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject object = new UploadObject();
            object.setUrl("https://himparivarservices.hp.gov.in/sms-services");
            object.setMethordName("/verify-enc");
            try {
                String ENC_MOBILE=AESCrypto.encrypt(mobileNumber);
                String ENC_OTP=AESCrypto.encrypt(OTP);
                // The number and the OTP are each encrypted and URL-encoded separately, then
                // joined into the query string "?mobilenumber=…&otp=…".
                object.setParam("?mobilenumber="+ URLEncoder.encode(ENC_MOBILE, "UTF-8")+"&otp="+URLEncoder.encode(ENC_OTP, "UTF-8"));
            } catch (Exception e) {
                Log.e("ENC/DEC Error","ENC/DEC Error: "+e.getMessage());
            }
            object.setTasktype(TaskType.VERIFY_OTP_EKALYAN);
            object.setAPI_NAME("LAND_RECORD");

            // The answer is matched in onTaskCompleted by VERIFY_OTP_EPARIVAR, the type passed to
            // Generic_Async_Get here.
            new Generic_Async_Get(this, this, TaskType.VERIFY_OTP_EPARIVAR).execute(object);
        } else {

            CD.showDialog(this,"Internet not Available. Please Connect to Internet and try again.");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (TaskType.GET_OTP_EPARIVAR == taskType) {
            // A non-200 code shows "No Data Found" and leaves the OTP layout as it was.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                SuccessResponse successResponse = null;
                successResponse = eParivarJSONPARSERRecord.getSuccessResponse(result.getResponse());

                // On status "OK" the OTP entry is shown; on any other status it is hidden, so no
                // OTP can be entered for a send that failed.
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    verifyNumberLayout.setVisibility(View.VISIBLE);
                    CD.showDialog(this, successResponse.getMessage());
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                    verifyNumberLayout.setVisibility(View.GONE);

                }

            } else {

                CD.showDialog(this, "No Data Found");
            }

        }else if (TaskType.VERIFY_OTP_EPARIVAR == taskType) {

        // In this branch a null result is ignored without any dialog.
        if (result != null) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                SuccessResponse successResponse = null;
                successResponse = eParivarJSONPARSERRecord.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // After a successful check the number is copied into GLOBAL_MOBILE_NO and the
                    // field is disabled, so the number returned on Save is the one that passed
                    // verification.
                    isNumberVerified = true;
                    GLOBAL_MOBILE_NO = mobileNoField.getText().toString(); // ✅ Save verified number globally

                    mobileNoField.setEnabled(false);
                    mobileNoField.setTextColor(ContextCompat.getColor(this, R.color.green));
                    getOtpBtn.setVisibility(View.GONE);
                    verifyNumberLayout.setVisibility(View.GONE);

                    CD.showDialog(this, successResponse.getMessage());

                } else {
                    CD.showDialog(this, successResponse.getMessage());

                }

            } else {

                // A non-200 verification resets the screen: the number becomes editable again, Get
                // OTP reappears and the OTP text is cleared so a new code can be requested.
                CD.showDialog(this, "Invalid OTP");
                mobileNoField.setEnabled(true);
                getOtpBtn.setVisibility(View.VISIBLE);
                verifyNumberLayout.setVisibility(View.GONE);
                otp_field.setText("");
            }
        }
    }
}
}
