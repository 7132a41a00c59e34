/*
 * Runs the same two-step OTP eKYC check for a single member whose Aadhaar number and name arrive
 * directly in the intent, and returns the result to the caller. onCreate fills both fields and
 * wires the buttons. The first button requests an OTP through GenericAsyncPostObjectAuth, and
 * onTaskCompleted stores the transaction id and reveals the OTP panel. The second button sends the
 * OTP with that id and the certificate path, and onTaskCompleted keeps the parsed KycResData on
 * success. The verify button returns tag, the KYC JSON and the Aadhaar text only after that, with
 * no card list involved.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterAuthentication;
import com.zalvitia.hp.ud_survey.Modal.AuthResponse;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.Modal.masters.AuthObject;
import com.zalvitia.hp.ud_survey.Modal.masters.AuthObjectReturn;
import com.zalvitia.hp.ud_survey.Modal.masters.AuthenticationType;
import com.zalvitia.hp.ud_survey.Modal.masters.OtpResponse;
import com.zalvitia.hp.ud_survey.R;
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
    private EditText name;
    private EditText aadhaar;
    SearchableSpinner spinner_;
    Button auth_;

    LinearLayout ll_otp_;
    private EditText enter_otp_;
    Button auth_button_;
    Button back;
    Button verify;

    private GenericAdapterAuthentication adapter_autnetication = null;
    private String AuthenticationTypeGlobal;
    private String AuthenticationIdGlobal = null;

    private String Global_OTP;
    /**
     * Holds the txn returned by a successful OTP request for use in the KYC request; reset to an
     * empty string after a refused OTP and after every KYC outcome.
     */
    private String Global_transactionId;

    /**
     * Certificate path from onCreate, or null if copying failed; forwarded to the KYC request.
     */
    private String Global_KEYPATH = null;
    /**
     * Aadhaar number passed by the caller under "aadhaar"; it only seeds the field, and requests
     * read the field's current text.
     */
    private String aadhaar_;
    private String tag;
    private List<RationCardObject> rationCards;
    /**
     * Set by a KYC response and cleared only when that response's ret is not "Y"; verify requires
     * it to be non-null.
     */
    private KycResData kycResData = null;

    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication);
        // The consent message appears on open, ahead of any request.
        CD.showDialog(this,Econstants.consent);
        try{
            // Copies the certificate from assets; any exception is swallowed and the path stays
            // null.
            String cer_path = ReadCertificate.copyCertificateFromAssets(this,"uidai_auth_prod.cer");
            System.out.println(cer_path);
            Global_KEYPATH = cer_path;
        }catch (Exception e){

        }
        Intent intent = getIntent();
        aadhaar_ = intent.getStringExtra("aadhaar");
        tag = intent.getStringExtra("tag");

        System.out.println(tag);

        name = (EditText) findViewById(R.id.name);
        name.setText(tag);
        aadhaar = (EditText) findViewById(R.id.aadhaar);
        // Unlike the card-list screen, no lookup is done: the number comes straight from the
        // intent, or the field stays empty if the extra is absent.
        aadhaar.setText(aadhaar_);
        spinner_ = (SearchableSpinner) findViewById(R.id.auth_type);
        auth_ = (Button) findViewById(R.id.auth);

        ll_otp_ = (LinearLayout) findViewById(R.id.ll_otp);
        // The OTP panel is hidden until an OTP request returns ret "Y".
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = (EditText) findViewById(R.id.enter_otp);
        auth_button_ = (Button) findViewById(R.id.auth_button);

        back = (Button) findViewById(R.id.back);
        verify = (Button) findViewById(R.id.verify);

        // A single fixed authentication option with id "1" is offered; selecting it records its
        // type and id.
        List<AuthenticationType> property = new ArrayList<AuthenticationType>();
        AuthenticationType pojo1 = new AuthenticationType();
        pojo1.setAuthenticationId("1");
        pojo1.setAuthenticationType("eKYC (Demographic)");
        property.add(pojo1);
        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, property);
        spinner_.setAdapter(adapter_autnetication);

        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AuthenticationType cls = adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = cls.getAuthenticationType();
                AuthenticationIdGlobal = cls.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Nothing is sent when offline; the user sees a dialog instead.
                    if(AppStatus.getInstance(AadhaarAuthenticationMember.this).isOnline()) {
                        AuthObject object = new AuthObject();
                        object.setUrl("https://ekyc-services.example/ekyc/authenticate");
                        object.setMethordName("/authenticationOtp");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                        // Values come from the editable fields at click time, so user changes are
                        // sent.
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName(name.getText().toString());
                        // The async task posts the request and calls onTaskCompleted on this
                        // activity with the OTP task type.
                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationMember.this, AadhaarAuthenticationMember.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(object);
                    }else{
                        CD.showDialog(AadhaarAuthenticationMember.this,"Internet not Available. Please Connect to Internet and try again.");
                    }
                }catch (Exception e){
                    // Any exception raised while preparing or starting the request shows this
                    // dialog.
                    CD.showDialog(AadhaarAuthenticationMember.this,"Something Bad happened . Please reinstall the application and try again.");
                }
            }
        });
        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An empty OTP stops here with a prompt, before connectivity is checked.
                if(enter_otp_.getText().toString() == null || enter_otp_.getText().toString().isEmpty()){
                    CD.showDialog(AadhaarAuthenticationMember.this,"Please Enter OTP");
                }else {
                    if(AppStatus.getInstance(AadhaarAuthenticationMember.this).isOnline()) {
                        AuthObject object = new AuthObject();
                        object.setUrl("https://ekyc-services.example/ekyc/authenticate");
                        object.setMethordName("/authenticationKyc");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName(name.getText().toString());
                        object.setOtp(enter_otp_.getText().toString());
                        // Sends the id saved from the OTP step; it is null or empty if no OTP
                        // succeeded.
                        object.setTransactionId(Global_transactionId);
                        // The certificate path may be null if the earlier copy failed.
                        object.setKeyPath(Global_KEYPATH);
                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationMember.this, AadhaarAuthenticationMember.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(object);
                    }else{
                        CD.showDialog(AadhaarAuthenticationMember.this,"Internet not Available. Please Connect to Internet and try again.");
                    }
                }


            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AadhaarAuthenticationMember.this.finish();
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, returns tag, the KYC data as JSON and the field's Aadhaar text with
                // RESULT_OK, then closes; otherwise a dialog explains eKYC is not complete.
                if (kycResData != null) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("tag",tag);
                    returnIntent.putExtra("ekycData",kycResData.jsonKYCRES());
                    returnIntent.putExtra("aadhaarnumber", aadhaar.getText().toString());
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    CD.showDialog(AadhaarAuthenticationMember.this,"eKYC of the Beneficiary not Completed");
                }
            }
        });
    }

    /**
     * Dispatches on task type. A response is used only when its code is "200" and its body is
     * non-empty; the body becomes AuthResponse, and its RESPONSE string is parsed by Econstants
     * into an OtpResponse or KycResData. A ret of "Y" opens the OTP panel or keeps the KYC data;
     * all KYC outcomes hide the panel, clear the typed OTP and empty the transaction id.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType type) throws JSONException {
        System.out.println(object.toString());
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == type) {
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());

                OtpResponse otpResponse = Econstants.parseOtpResponse(authResponse.getRESPONSE());
                // When ret is not "Y", no message is shown; the id is emptied and the panel
                // hidden.
                if (otpResponse.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationMember.this,"OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(otpResponse.toString());
                    Global_transactionId = otpResponse.getTxn();
                } else {
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }
            } else {
                // A non-200 or empty OTP response hides the panel but leaves the previous
                // transaction id in place.
                CD.showDialog(AadhaarAuthenticationMember.this,"Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }
        }

        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == type) {
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                System.out.println(authResponse);
                // Assigned before checking ret, which is why the failure branch sets it back to
                // null.
                kycResData = Econstants.parseKYCResponse(authResponse.getRESPONSE());
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationMember.this,"E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    // Shows the member's parsed details for review before verify.
                    CD.showeKYCDataMember(AadhaarAuthenticationMember.this,kycResData,tag);
                } else {
                    CD.showDialog(AadhaarAuthenticationMember.this,"E-KYC Noy Successfully completed. Please Retry");
                    kycResData = null;
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }
            } else {
                // A transport failure keeps any earlier kycResData, so a prior success can still
                // be returned by verify.
                CD.showDialog(AadhaarAuthenticationMember.this,"Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }
    }
}
