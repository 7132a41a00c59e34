/*
 * Runs an OTP-based Aadhaar eKYC for one member and returns the result to the calling screen. The
 * caller supplies the Aadhaar number and a tag, which prefill the form. The first button sends an
 * OTP request; its reply shows the OTP panel and stores the transaction id. The second button
 * sends that id, the typed OTP and a certificate path for the KYC request. Both replies come back
 * through onTaskCompleted, and only a successful KYC lets the verify button hand the data back
 * with RESULT_OK.
 */
package com.zalvitia.hp.ud_survey.activities.aadhaar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterAuthentication;
import com.zalvitia.hp.ud_survey.activities.urban.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObjectReturn;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthenticationType;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OtpResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectAuth;
import com.zalvitia.hp.ud_survey.interfaces.AuthenticationInterface;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.ReadCertificate;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AadhaarAuthenticationMember extends AppCompatActivity implements AuthenticationInterface {

    private EditText aadhaar , name , enter_otp_;
    Button auth_ , back , verify;
    LinearLayout ll_otp_;
    private String aadhaar_ , tag;
    SearchableSpinner spinner_;
    private GenericAdapterAuthentication adapter_autnetication=null;
    /**
     * Hold the type and id of the selected spinner option, overwritten on every selection.
     */
    private String AuthenticationTypeGlobal , AuthenticationIdGlobal=null;
    Button auth_button_;
    /**
     * Path of the certificate copied from assets in onCreate, sent with the KYC request; it stays
     * null if the copy throws.
     */
    private String Global_KEYPATH=null;
    private String Global_OTP;
    /**
     * Set from the OTP reply's txn only when ret is "Y", and cleared to "" after a failed OTP
     * reply or any KYC reply, so each KYC attempt needs a fresh OTP request.
     */
    private String Global_transactionId;
    CustomDialog CD = new CustomDialog();
    /**
     * Non-null only after a KYC reply whose ret is "Y"; the verify button returns data only in
     * that case.
     */
    private KycResData kycResData = null;
    private List<RationCardObject> rationCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication);
        // The consent dialog is shown before any other setup.
        CD.showDialog(AadhaarAuthenticationMember.this, Econstants.consent);
        try {
            String cer_path = ReadCertificate.copyCertificateFromAssets(
                    AadhaarAuthenticationMember.this, "uidai_auth_prod.cer");
            System.out.println(cer_path);

            // Stored here only if copyCertificateFromAssets returned without throwing; the empty
            // catch leaves the field null.
            Global_KEYPATH = cer_path;
        } catch (Exception e){
        }

        Intent intent = getIntent();
        // Both extras come from the launching intent; tag is shown in the name field and sent back
        // unchanged in the result.
        aadhaar_ = intent.getStringExtra("aadhaar");
        tag = intent.getStringExtra("tag");
        System.out.println(tag);

        name = (EditText) findViewById(R.id.name);
        name.setText(tag);


        aadhaar = (EditText) findViewById(R.id.aadhaar);
        aadhaar.setText(aadhaar_);
        spinner_ = (SearchableSpinner) findViewById(R.id.auth_type);
        auth_ = (Button) findViewById(R.id.auth);
        ll_otp_ = (LinearLayout) findViewById(R.id.ll_otp);
        // The OTP panel stays hidden until an OTP request succeeds.
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = (EditText) findViewById(R.id.enter_otp);
        auth_button_ = (Button) findViewById(R.id.auth_button);
        back = (Button) findViewById(R.id.back);
        verify = (Button) findViewById(R.id.verify);
        // The list has one entry, so the spinner offers only demographic eKYC, and its listener
        // sets the two Global fields for it.
        List<AuthenticationType> property = new ArrayList<AuthenticationType>();
        AuthenticationType p1 = new AuthenticationType();
        p1.setAuthenticationId("1");
        p1.setAuthenticationType("eKYC (Demographic)");
        property.add(p1);
        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, property);
        spinner_.setAdapter(adapter_autnetication);




        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                AuthenticationType p = adapter_autnetication.getItem(i);
                AuthenticationTypeGlobal = p.getAuthenticationType();
                AuthenticationIdGlobal = p.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a 12-character number is sent; for example, an 11-character entry falls
                // through to the validation dialog.
                if (!aadhaar.getText().toString().isEmpty() &&
                        aadhaar.getText().length()==12){
                    try{

                        // Connectivity is checked before building the request, so offline taps
                        // only show a dialog.
                        if (AppStatus.getInstance(AadhaarAuthenticationMember.this).isOnline()) {
                            AuthObject Object = new AuthObject();
                            Object.setUrl("https://aadhaar-services.example/aadhaar-apis");
                            Object.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");

                            // The task type is set on the object and also passed to the async
                            // task; onTaskCompleted uses it to choose the OTP branch.
                            Object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            Object.setAadhaarNo(aadhaar.getText().toString());
                            Object.setName("Test");
                            // The async task reports back to this activity through its
                            // AuthenticationInterface method.
                            new GenericAsyncPostObjectAuth(AadhaarAuthenticationMember.this, AadhaarAuthenticationMember.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(new AuthObject[]{Object});
                        } else {
                            CD.showDialog(AadhaarAuthenticationMember.this , "Internet not Available. Please Connect to Internet and try again.");
                    }

                }
                    catch (Exception e){
                        // Any exception while building or starting the request ends up in this
                        // generic dialog.
                        CD.showDialog(AadhaarAuthenticationMember.this, "Something Bad happened . Please reinstall the application and try again.");
                    }

            }
                else{
                    CD.showDialog(AadhaarAuthenticationMember.this,"Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                }
        }
        });


        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OTP must be non-empty; its length and content are not checked here.
                if(enter_otp_.getText().toString()!=null && !enter_otp_.getText().toString().isEmpty()){
                    if (AppStatus.getInstance(AadhaarAuthenticationMember.this).isOnline()) {

                        AuthObject Object = new AuthObject();
                        Object.setUrl("https://aadhaar-services.example/aadhaar-apis");

                        Object.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");

                        Object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        Object.setAadhaarNo(aadhaar.getText().toString());
                        Object.setName("Test");
                        Object.setOtp(enter_otp_.getText().toString());
                        // Ties this KYC call to the OTP sent earlier; without a successful OTP
                        // reply the value is null or "".
                        Object.setTransactionId(Global_transactionId);
                        Object.setKeyPath(Global_KEYPATH);

                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationMember.this, AadhaarAuthenticationMember.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(new AuthObject[]{Object});
                    } else {
                        CD.showDialog(AadhaarAuthenticationMember.this , "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
                else{
                    CD.showDialog(AadhaarAuthenticationMember.this,"Please Enter OTP");
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without setting a result, so the caller gets the default cancelled
                // result.
                AadhaarAuthenticationMember.this.finish();
            }
        });
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(kycResData!=null){
                    Intent returnIntent = new Intent();

                    String tag1= tag;

                    returnIntent.putExtra("tag", tag1);
                    // The KYC data is passed back as the string from jsonKYCRES, together with the
                    // tag and the Aadhaar number.
                    returnIntent.putExtra("ekycData", kycResData.jsonKYCRES());
                    returnIntent.putExtra("aadhaarnumber", aadhaar.getText().toString());
                    // The caller receives these extras with RESULT_OK in its own activity-result
                    // callback.
                    setResult(Activity.RESULT_OK,returnIntent);
                    AadhaarAuthenticationMember.this.finish();
                }
                else{


                    CD.showDialog(AadhaarAuthenticationMember.this , "eKYC of the Beneficiary not Completed");
                }
            }
        });
    }


    /**
     * Handles both request types, matched one after the other on taskType. A reply counts as
     * received only for response code "200" with a non-empty body; the inner RESPONSE is then
     * parsed and its ret field decides success.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn Object, TaskType taskType) throws JSONException {
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            if (Object.getResponseCode().equalsIgnoreCase("200") && (Object.getResponse() != null && !Object.getResponse().isEmpty())) {
                AuthResponse authResponse = JsonParse.getauthResp(Object.getResponse());
                OtpResponse res = Econstants.parseOtpResponse(authResponse.getRESPONSE());
                // For example, code "200" with ret "N" clears the transaction id and hides the OTP
                // panel without any dialog.
                if(res.getRet().equalsIgnoreCase("Y")){
                    CD.showDialog(AadhaarAuthenticationMember.this,"OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(res.toString());
                    Global_transactionId=res.getTxn();
                }
                else{
                    Global_transactionId="";
                    ll_otp_.setVisibility(View.GONE);
                }
            } else {

                CD.showDialog(AadhaarAuthenticationMember.this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);

            }
        }

        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {
            if (Object.getResponseCode().equalsIgnoreCase("200") && (Object.getResponse() != null && !Object.getResponse().isEmpty())) {

                AuthResponse authResponse = JsonParse.getauthResp(Object.getResponse());
                // kycResData is assigned before ret is checked, so the failure branch below must
                // reset it to null, or verify would return a failed result.
                kycResData = Econstants.parseKYCResponse(authResponse.getRESPONSE());
                if(kycResData.getRet().equalsIgnoreCase("Y")){

                    CD.showDialog(AadhaarAuthenticationMember.this,"E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    // Clearing the id and the OTP field means another attempt must start again
                    // from the OTP request.
                    Global_transactionId="";

                    // Shows the parsed KYC details together with the caller's tag.
                    CD.showeKYCDataMember(AadhaarAuthenticationMember.this , kycResData, tag);

                }
                else{
                    kycResData = null;
                    CD.showDialog(AadhaarAuthenticationMember.this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId="";
                }
            } else {
                // kycResData is not touched on this path, so data from an earlier successful KYC
                // stays available to verify.
                CD.showDialog(AadhaarAuthenticationMember.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId="";
            }
        }



    }
}
