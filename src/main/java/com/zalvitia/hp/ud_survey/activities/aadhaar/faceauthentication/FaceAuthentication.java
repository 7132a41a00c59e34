/*
 * Runs a face-based e-KYC flow. A button click launches an external face-capture app with a PID
 * options request. The returned capture XML is checked, and when the device is online it is posted
 * with the typed Aadhaar number on a background task. That task calls back into onTaskCompleted,
 * which parses the KYC response, keeps it in kycResData, and shows either the returned data or a
 * retry message. onCreate registers the BouncyCastle provider before any click can build the
 * capture request.
 */
package com.zalvitia.hp.ud_survey.activities.aadhaar.faceauthentication;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.aadhaar_util.input.contract.CaptureResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectRequest;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.utils.Utils;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectFaceeKYC;
import com.zalvitia.hp.ud_survey.interfaces.FaceEKYCInterface;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class FaceAuthentication extends AppCompatActivity implements FaceEKYCInterface {

    /**
     * Matched in onActivityResult so only the result of this capture launch is handled.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;
    Button face_auth;
    EditText aadhaar_number;
    CustomDialog CD = new CustomDialog();
    private KycResData kycResData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_auth);
        // A repeated call on activity re-creation is harmless, since addProvider ignores a
        // provider that is already installed.
        Security.addProvider(new BouncyCastleProvider());
        face_auth = (Button) findViewById(R.id.face_auth);
        aadhaar_number = (EditText) findViewById(R.id.aadhaar_number);

        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                // The transaction id is derived from the current timestamp and embedded in the PID
                // options sent to the capture app.
                String txn = Utils.createTxn(Utils.getCurrentTimestamp());
                try {
                    intent.putExtra("request", Utils.createPidOptionForAuth(txn));

                } catch (NoSuchAlgorithmException e) {
                    // Checked crypto failures are rethrown unchecked, so the click fails instead
                    // of launching capture without a request.
                    throw new RuntimeException(e);
                } catch (NoSuchProviderException e) {
                    throw new RuntimeException(e);
                }
                try {
                    startActivityForResult(intent, CAPTURE_REQ_CODE);
                } catch (ActivityNotFoundException e) {
                    // Raised when no installed app handles the capture action.
                    CD.showDialog(FaceAuthentication.this, "Face RD app not installed.");
                }
            }
        });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, another request code or a non-OK result is ignored without any message.
        if (intent != null) {
            if (requestCode == CAPTURE_REQ_CODE) {
                if (resultCode == RESULT_OK) {
                    try {
                        handleCaptureResponse(intent.getStringExtra("response"));
                    } catch (Exception e) {
                        // Any parse or dispatch failure in handleCaptureResponse ends in this
                        // single dialog.
                        CD.showDialog(this, "Unable to read the face capture response. Please try again.");
                    }
                }
            }
        }
    }

    private void handleCaptureResponse(String data) throws Exception {
        CaptureResponse response = CaptureResponse.fromXML(data);
        // An unsuccessful capture, or an offline device, ends the flow without feedback.
        if (response.isSuccess()) {

                if (AppStatus.getInstance(FaceAuthentication.this).isOnline()) {
                    FaceAuthObjectRequest Object = new FaceAuthObjectRequest();
                    Object.setUrl("https://10.126.107.68:8080/auac25");
                    Object.setMethordName("/auaservice/authenticateKyc");
                    Object.setTasktype(TaskType.FACE_AUTH);
                    // The number is read when the capture result arrives, so edits made while the
                    // capture app was open are used.
                    Object.setAadhaarNumber(aadhaar_number.getText().toString().trim());
                    Object.setIntentPIDXML(response);
                    // Runs asynchronously and reports back through onTaskCompleted, because this
                    // activity is passed as the FaceEKYCInterface callback.
                    new GenericAsyncPostObjectFaceeKYC(FaceAuthentication.this, FaceAuthentication.this, TaskType.FACE_AUTH).execute(new FaceAuthObjectRequest[]{Object});
                }
        }
    }

    /**
     * The selected state mirrors success, and on failure the capture button is shown again so the
     * user can retry.
     */
    private void setLogStatus(TextView tvLogView, String status, boolean isSuccess) {
        tvLogView.setVisibility(View.VISIBLE);
        tvLogView.setText(status);
        tvLogView.setSelected(isSuccess);
        if(!isSuccess){
            face_auth.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onTaskCompleted(FaceAuthObjectResponse Object, TaskType taskType) throws Exception {
        Toast.makeText(FaceAuthentication.this , "Parsing eKYC" , Toast.LENGTH_SHORT).show();
        kycResData = Econstants.parseKYCResponse(Object.getResponse());
        Toast.makeText(FaceAuthentication.this , kycResData.getRet() , Toast.LENGTH_SHORT).show();
        // Only a ret value of Y, in any case, counts as success; every other value leads to the
        // retry dialog.
        if(kycResData.getRet().equalsIgnoreCase("Y")){

            CD.showDialog(FaceAuthentication.this,"E-KYC Successfully completed");

            // The parsed KYC data is shown right after the success dialog.
            CD.showeKYCDataFarmer(FaceAuthentication.this , kycResData);

        }
        else{
            CD.showDialog(FaceAuthentication.this, "E-KYC Not Successfully completed. Please Retry");
        }
    }

}
