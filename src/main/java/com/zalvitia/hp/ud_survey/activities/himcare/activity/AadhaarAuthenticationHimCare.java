/*
 * Identifies a beneficiary against Aadhaar in one of two ways, either OTP-based eKYC or a face
 * capture taken by an external RD service app, and then hands the KYC result on for saving.
 * onCreate fills the Aadhaar and name fields from the "beneficiary_object" extra, and the spinner
 * switches between the OTP button and the face button. The OTP path requests an OTP, keeps the
 * returned transaction id, then sends the entered OTP with that id and the copied certificate
 * path; the face path parses the capture XML in onActivityResult and posts it. Both success
 * callbacks store the parsed KYC data in dataToSave and in the shared surveyObjectHimcare, which
 * the verify button needs before it calls FinalPopUp. A "surveyObjectHimCare" broadcast starts the
 * save upload, but only while the receiver is registered between onResume and onPause; the
 * upload's String callback shows the reply and closes the activity.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.aadhaar_util.input.contract.CaptureResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectRequest;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.utils.Utils;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.himcare.generic.Generic_Async_Upload_HimCare;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.SurveyObjectHimcare;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.response.ResponseItem;
import com.zalvitia.hp.ud_survey.activities.himcare.presentation.FinalPopUp;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AlreadyVerified;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterAuthentication;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObjectReturn;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthenticationType;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OtpResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectAuth;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectFaceeKYC;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.interfaces.AuthenticationInterface;
import com.zalvitia.hp.ud_survey.interfaces.FaceEKYCInterface;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.ReadCertificate;
import com.doi.spinnersearchable.SearchableSpinner;
import com.kushkumardhawan.filepicker.activity.FilePickerActivity;
import com.kushkumardhawan.filepicker.config.FileConfigurations;
import com.kushkumardhawan.filepicker.model.MediaFile;

import id.zelory.compressor.Compressor;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public class AadhaarAuthenticationHimCare extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface , AsyncTaskListenerFile, AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    /**
     * Request code for the face capture intent; onActivityResult acts on it only together with
     * RESULT_OK and non-null data.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;
    private EditText aadhaar, name;
    Button him, ration;
    SearchableSpinner spinner_;
    LinearLayout data_show;
    /**
     * Backs the authentication-type spinner; the selection listener reads the chosen option back
     * through its getItem.
     */
    private GenericAdapterAuthentication adapter_autnetication = null;
    private List<ParivarMemberDetails> familyMembersEparivar;
    Button  face_auth,auth_;
    LinearLayout ll_otp_;
    private EditText enter_otp_;
    Button auth_button_;
    Button verify;
    /**
     * Created at the end of onCreate, registered in onResume and unregistered in onPause, so save
     * broadcasts are handled only while the activity is in the foreground.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Both values come from the spinner selection; the type text, not the id, decides which button
     * is shown.
     */
    private String AuthenticationIdGlobal = null;
    private String AuthenticationTypeGlobal;
    /**
     * Transaction id returned by a successful OTP request and sent back with the KYC request; it
     * is reset to "" after every KYC outcome and after an OTP request answered with anything but
     * "Y".
     */
    private String Global_transactionId;
    private String Global_OTP;
    /**
     * Path of the certificate copied out of assets in onCreate; if the copy throws it stays null
     * and is sent as null in the KYC request.
     */
    private String Global_KEYPATH = null;
    Button back;
    /**
     * Latest parsed KYC response from either path; it is assigned before the "Y" check, so it can
     * hold a failed attempt.
     */
    private KycResData kycResData = null;
    CustomDialog CD = new CustomDialog();
    // Image Related Variables
    private File compressedImage = null;
    /**
     * This field and the two after it are set only in the file-picker compression callback, and
     * only when renameTo succeeds.
     */
    private File renamedFile = null;
    private String aadhaarFilePath;
    private String aadhaarFileName;
    private File actualImage;
    String newImageName = null;
    /**
     * Photo paths returned by the camera screen; only the first entry is read.
     */
    private String[] list;
    ImageView im_back;
    FinalPopUp FPU = new FinalPopUp();
    /**
     * Assigned only when an eKYC or face authentication returns "Y"; the verify button checks this
     * field rather than kycResData.
     */
    KycResData dataToSave;
    AlreadyVerified dataFromServer = null;
    String module_id=null;
    /**
     * Shared between callbacks: the KYC success paths store the KYC data here, and the verify
     * button adds the beneficiary ids before handing it to the pop-up.
     */
    SurveyObjectHimcare surveyObjectHimcare = new SurveyObjectHimcare();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_pds);

        // Preferences are loaded again in onResume and onRestart, so values changed elsewhere are
        // picked up on return.
        Preferences.getInstance().loadPreferences(this);

        // The consent dialog opens on every creation, before the views are wired.
        CD.showDialog(this, Econstants.consent);
        try {
            // A failed copy is only printed and does not stop the screen; the OTP-KYC request then
            // carries a null key path.
            String cer_path = ReadCertificate.copyCertificateFromAssets(this, "uidai_auth_prod.cer");
            System.out.println(cer_path);
            Global_KEYPATH = cer_path;
        } catch (Exception e) {e.printStackTrace();}


        aadhaar = findViewById(R.id.aadhaar);
        name = findViewById(R.id.name);
        spinner_ = findViewById(R.id.auth_type);
        auth_ = findViewById(R.id.auth);
        face_auth = findViewById(R.id.face_auth);
        ll_otp_ = findViewById(R.id.ll_otp);
        // The OTP entry row stays hidden until an OTP request succeeds.
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = findViewById(R.id.enter_otp);
        auth_button_ = findViewById(R.id.auth_button);
        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);

        // Two fixed options in this order: position 0 is Face Authentication with id "1", position
        // 1 is eKYC using OTP with id "2".
        List<AuthenticationType> property = new ArrayList<>();
        AuthenticationType pojo = new AuthenticationType();
        pojo.setAuthenticationId("1");
        pojo.setAuthenticationType("Face Authentication");

        AuthenticationType pojo1 = new AuthenticationType();
        pojo1.setAuthenticationId("2");
        pojo1.setAuthenticationType("eKYC using OTP");


        property.add(pojo);
        property.add(pojo1);
        adapter_autnetication = new GenericAdapterAuthentication(this,
                android.R.layout.simple_spinner_item, property);
        spinner_.setAdapter(adapter_autnetication);

        // Beneficiary passed by the caller; it may be null, and then both fields keep their
        // inflated state; the verify lambda also captures it.
        ResponseItem beneficiary_object = (ResponseItem) getIntent().getSerializableExtra("beneficiary_object");

        if(beneficiary_object!=null){
            // The Aadhaar field is prefilled and locked when the beneficiary has a non-empty UID
            // value; otherwise the user types it.
            if(Econstants.isNotEmpty(beneficiary_object.getBeneficiaryDetails().getUidEncrypted())){
                aadhaar.setText(beneficiary_object.getBeneficiaryDetails().getUidEncrypted());
                aadhaar.setEnabled(false);
            }else{aadhaar.setEnabled(true);}

            // An empty URN unlocks the Aadhaar field again even after it was prefilled, so a
            // beneficiary with a UID but no URN gets a filled but editable field.
            if(!Econstants.isNotEmpty(beneficiary_object.getBeneficiaryDetails().getUrn())){
                aadhaar.setEnabled(true);
            }

            // The name is locked only when the beneficiary record supplies one, so the OTP request
            // sends that stored name.
            if(Econstants.isNotEmpty(beneficiary_object.getBeneficiaryDetails().getBeneficiaryName())){
                name.setText(beneficiary_object.getBeneficiaryDetails().getBeneficiaryName());
                name.setEnabled(false);
            }else{
                name.setEnabled(true);
            }
        }


        // spinner on item selected listener
        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Runs on each selection and stores the chosen type and id; any text other than "eKYC
            // using OTP" shows the face button and hides the OTP button.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                AuthenticationType clickedItem = adapter_autnetication.getItem(position);

                AuthenticationTypeGlobal = clickedItem.getAuthenticationType();
                AuthenticationIdGlobal = clickedItem.getAuthenticationId();

                System.out.println(AuthenticationTypeGlobal);

                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                    auth_.setVisibility(View.VISIBLE);
                    face_auth.setVisibility(View.GONE);
                    // An explanation dialog opens on every selection, for both branches.
                    CD.showDialog(AadhaarAuthenticationHimCare.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");
                } else {
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.VISIBLE);
                    CD.showDialog(AadhaarAuthenticationHimCare.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        face_auth.setOnClickListener(v -> {
            // Implicit intent for a face RD capture app; when no installed app handles the action,
            // the ActivityNotFoundException turns into a dialog instead of a crash.
            Intent callBioMetricApp = new Intent("in.gov.uidai.rdservice.face.CAPTURE");

            // A transaction id built from the current timestamp goes into the PID options sent as
            // the "request" extra; digest and provider exceptions are rethrown unchecked and end
            // the activity.
            String txn = Utils.createTxn(Utils.getCurrentTimestamp());

            try {
                callBioMetricApp.putExtra("request", Utils.createPidOptionForAuth(txn));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (NoSuchProviderException e) {
                throw new RuntimeException(e);
            }
            try {
                startActivityForResult(callBioMetricApp, CAPTURE_REQ_CODE);
            } catch (ActivityNotFoundException e) {
                CD.showDialog(AadhaarAuthenticationHimCare.this, "Face RD app not installed.");
            }
        });





        auth_.setOnClickListener(v -> {

            // Checks only length and presence: the Aadhaar text must be exactly 12 characters and
            // the name must be non-empty; for example 11 characters, or 12 with an empty name,
            // shows the prompt and sends nothing.
            if (aadhaar.getText().toString().isEmpty() || aadhaar.getText().length() != 12 || name.getText().toString().isEmpty()) {
                CD.showDialog(AadhaarAuthenticationHimCare.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
            } else {

                try {

                    // An offline device gets a dialog; any exception while building or starting
                    // the request becomes a generic reinstall message.
                    if (AppStatus.getInstance(this).isOnline()) {

                        AuthObject uploadobject = new AuthObject();
                        uploadobject.setUrl("https://family-services.example/aadhaar-apis");
                        uploadobject.setMethordName("/authenticationOtp");
                        uploadobject.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                        uploadobject.setAadhaarNo(aadhaar.getText().toString());
                        uploadobject.setName(name.getText().toString());
                        // The activity is both context and listener, so the answer arrives in
                        // onTaskCompleted(AuthObjectReturn, TaskType) tagged
                        // PERFORM_AUTHENTICATION_GET_OTP.
                        new GenericAsyncPostObjectAuth(this, this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(uploadobject);

                    } else {
                        CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                } catch (Exception ex) {
                    CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }
        });

        auth_button_.setOnClickListener(v -> {
            // An empty OTP field shows a prompt instead of sending a request.
            if (enter_otp_.getText().toString() == null || enter_otp_.getText().toString().isEmpty()) {
                CD.showDialog(AadhaarAuthenticationHimCare.this, "Please Enter OTP");
            } else {
                if (AppStatus.getInstance(this).isOnline()) {
                    AuthObject uploadobject = new AuthObject();
                    uploadobject.setUrl("https://family-services.example/aadhaar-apis");
                    uploadobject.setMethordName("/authenticationKyc");
                    uploadobject.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                    uploadobject.setAadhaarNo(aadhaar.getText().toString());
                    uploadobject.setName(name.getText().toString());
                    uploadobject.setOtp(enter_otp_.getText().toString());
                    // The transaction id from the OTP step links this KYC call to that OTP; it is
                    // null if no OTP was requested, and "" after a failed one.
                    uploadobject.setTransactionId(Global_transactionId);
                    uploadobject.setKeyPath(Global_KEYPATH);
                    new GenericAsyncPostObjectAuth(this, this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(uploadobject);
                } else {
                    CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
                }
            }
        });

        // Going back only finishes the screen; nothing is saved.
        back.setOnClickListener(v -> {
            finish();
        });

        verify.setOnClickListener(v -> {

            // Verification needs a 12-character Aadhaar text and a completed eKYC, which means
            // dataToSave is set and carries an Aadhaar number; both success callbacks set that
            // number.
            String aadhaarNumber = aadhaar.getText().toString();

            if (aadhaarNumber.length() == 12) {
                boolean verifyAadhaor = false;

                if (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber())) {
                    verifyAadhaor = true;
                }

                if (verifyAadhaor)
                {
                    // The beneficiary ids come from the launching intent, so without them the
                    // survey object cannot be filled and the handler stops here.
                    if (beneficiary_object == null) {
                        CD.showDialog(AadhaarAuthenticationHimCare.this, "Beneficiary details are not available. Please go back and try again.");
                        return;
                    }
                    surveyObjectHimcare.setUrn(beneficiary_object.getBeneficiaryDetails().getUrn());
                    surveyObjectHimcare.setDependentId(beneficiary_object.getBeneficiaryDetails().getDependentId());
                    surveyObjectHimcare.setFamilyId(beneficiary_object.getBeneficiaryDetails().getFamilyId());
                    surveyObjectHimcare.setRequestId(beneficiary_object.getRequestId());
                    // HimParivarID is always sent empty and SuccessStatus always "True" from this
                    // screen.
                    surveyObjectHimcare.setHimParivarID("");
                    surveyObjectHimcare.setSuccessStatus("True");

                    // Attaches the latest parsed KYC result held in kycResData, which replaces
                    // what a success callback stored earlier.
                    surveyObjectHimcare.setAadhaarEkyc(kycResData);

                    // The pop-up receives the filled survey object; the upload itself begins only
                    // when the receiver below gets a "surveyObjectHimCare" broadcast.
                    FPU.verifyandProceedHimCare(this, surveyObjectHimcare);
                }else {
                    CD.showDialog(AadhaarAuthenticationHimCare.this, "Please perform the eKYC or Authentication of the Beneficiary.");
                }
            }else {
                CD.showDialog(AadhaarAuthenticationHimCare.this, "Please enter Valid 12 Digit Aadhaar Number.");
            }

        });

        // Logs the action of every intent it receives, then acts only on the "surveyObjectHimCare"
        // action.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here", intent.getAction());
                if ("surveyObjectHimCare".equals(intent.getAction())) {
                    Log.e("We are Here ", intent.getAction());
                    // When offline a dialog asks for a connection; a broadcast without extras is
                    // ignored without any message.
                    if (AppStatus.getInstance(AadhaarAuthenticationHimCare.this).isOnline()) {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            // The survey payload is read from the "SURVEY_OBJECT_HIMCARE_TO_SAVE"
                            // extra; if it is missing, the "Invalid Survey Data" dialog is shown
                            // and nothing is uploaded.
                            SurveyObjectHimcare dataObject = (SurveyObjectHimcare) bundle.getSerializable("SURVEY_OBJECT_HIMCARE_TO_SAVE");
                            if (dataObject == null) {
                                CD.showDialog(AadhaarAuthenticationHimCare.this, "Invalid Survey Data");
                                return;
                            } else {

                                System.out.println(dataObject.getFinalSaveJson());

                                UploadObject uploadobject = new UploadObject();
                                uploadobject.setUrl("https://insurance-api.example");
                                uploadobject.setMethordName("/UIDAuthResponse");
                                uploadobject.setTasktype(TaskType.SAVE_HIMCARE_DATA);

                                try {
                                    // The final JSON becomes the request parameter; an exception
                                    // here is only printed, and the upload still goes ahead
                                    // without a parameter.
                                    uploadobject.setParam(dataObject.getFinalSaveJson().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                AadhaarDoc aadhaardoc = new AadhaarDoc();

                                // The image path comes from the KYC data in this activity's own
                                // surveyObjectHimcare, not from the broadcast object, and is
                                // attached only when KYC data exists.
                                if (surveyObjectHimcare.getAadhaarEkyc() != null) {
                                    aadhaardoc.setDocName(surveyObjectHimcare.getAadhaarEkyc().getAadhaarNumber());
                                    aadhaardoc.setDocPath(surveyObjectHimcare.getAadhaarEkyc().getAadhaarPhotoPath());
                                    Log.e("Aadhaar File Name: ", "Aadhaar File Name: " + aadhaardoc.getDocName());
                                    Log.e("Aadhaar File Path: ", "Aadhaar File Path: " + aadhaardoc.getDocPath());
                                    uploadobject.setImagePath(aadhaardoc.getDocPath());
                                }

                                System.out.println(uploadobject.toString());
                                // The save reply arrives in onTaskCompleted(String, TaskType),
                                // which shows it and closes the activity.
                                new Generic_Async_Upload_HimCare(AadhaarAuthenticationHimCare.this, AadhaarAuthenticationHimCare.this, TaskType.SAVE_HIMCARE_DATA).execute(uploadobject);
                            }
                        }
                    } else {
                        CD.showDialog(AadhaarAuthenticationHimCare.this, "Please Connect to Internet and try again.");
                    }
                }
            }
        };
    }

    /**
     * Launches file picker activity.
     * It sets the configuration for the file picker: images shown,
     * a single selection and the permission check.
     */
    private void launchFilePicker() {
        // Configuration settings for file picker.
        FileConfigurations config = new FileConfigurations.Builder().setShowImages(true)
                .setMaxSelection(1)
                .setCheckPermission(true)
                .build();


        // Request code 987 is matched in onActivityResult, which reads the "MEDIA_FILES" list from
        // the result.
        Intent intent = new Intent(AadhaarAuthenticationHimCare.this, FilePickerActivity.class);
        intent.putExtra("CONFIGS", config);
        startActivityForResult(intent, 987);
    }

    /**
     * Opens the camera screen for one photo, with the bucket cleared first; the result comes back
     * under request code 1560 as the "resultData" string array.
     */
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setClass(this, CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("inputData", new CameraBundleBuilder().setFullscreenMode(true).setDoneButtonString("Save").setSinglePhotoMode(false).setMax_photo(1).setManualFocus(false).setBucketName(this.getClass().getName()).setPreviewEnableCount(true).setPreviewIconVisiblity(true).setPreviewPageRedirection(true).setEnableDone(true).setClearBucket(true).createCameraBundle());
        startActivityForResult(intent, 1560);
    }

    /**
     * Parses the XML from the RD app; a failed capture or an offline device ends here without a
     * message, and only a successful capture with a connection sends the face authentication
     * request with the trimmed Aadhaar number.
     */
    private void handleCaptureResponse(String xml) throws Exception {

        CaptureResponse captureResponse = CaptureResponse.fromXML(xml);

        if (captureResponse.isSuccess()) {

            if (AppStatus.getInstance(AadhaarAuthenticationHimCare.this).isOnline()) {

                FaceAuthObjectRequest uploadobject = new FaceAuthObjectRequest();
                uploadobject.setUrl("https://auth-agency.example:8080/auac25");
                uploadobject.setMethordName("/auaservice/authenticateKyc");
                uploadobject.setTasktype(TaskType.FACE_AUTH);
                uploadobject.setAadhaarNumber(aadhaar.getText().toString().trim());
                uploadobject.setIntentPIDXML(captureResponse);

                // The reply arrives in onTaskCompleted(FaceAuthObjectResponse, TaskType) tagged
                // FACE_AUTH.
                new GenericAsyncPostObjectFaceeKYC(this, this, TaskType.FACE_AUTH).execute(uploadobject);
            }
        }
    }

    /**
     * Handles both OTP-flow replies; the two task-type checks are independent, and each call
     * matches at most one of them.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn authobject, TaskType tasktype) throws JSONException {

        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == tasktype) {
            // An OTP step succeeds only with a non-empty body, a "200" code and a parsed ret of
            // "Y"; a "Y" shows the OTP row and keeps the transaction id, while any other ret hides
            // the row and clears the id without a dialog.
            if (Econstants.isNotEmpty(authobject.getResponse()) && authobject.getResponseCode().equalsIgnoreCase("200")) {
                AuthResponse Auth = JsonParse.getauthResp(authobject.getResponse());
                OtpResponse OTP = Econstants.parseOtpResponse(Auth.getRESPONSE());
                if (OTP.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(OTP.toString());
                    Global_transactionId = OTP.getTxn();
                } else {
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }
        }
        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == tasktype) {

            // The KYC step needs a "200" code and a non-empty body before the nested response is
            // parsed.
            if (authobject.getResponseCode().equalsIgnoreCase("200") && authobject.getResponse() != null && !authobject.getResponse().isEmpty()) {
                AuthResponse Auth = JsonParse.getauthResp(authobject.getResponse());
                System.out.println(Auth);
                kycResData = Econstants.parseKYCResponse(Auth.getRESPONSE());
                // On "Y" the OTP row is cleared and hidden, the typed Aadhaar number is stamped
                // onto the KYC data, the data is shown, and the same object becomes dataToSave and
                // the survey's KYC entry.
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    CD.showeKYCDataFarmer(this, kycResData);
                    dataToSave = kycResData;

                    surveyObjectHimcare.setAadhaarEkyc(dataToSave);

                } else {
                    // Any failure resets the OTP row and the transaction id, so the user must
                    // request a new OTP before retrying.
                    CD.showDialog(this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }
            } else {
                CD.showDialog(this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result needs non-null data; each of the three request codes is handled only with
        // RESULT_OK.
        if (data != null) {
            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
                try {
                    // The RD app returns its XML under the "response" extra; an exception while
                    // parsing it or posting the request becomes a retry dialog.
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    CD.showDialog(this, "Unable to read the face capture response. Please try again.");
                }
            }

            if (requestCode == 987 && resultCode == RESULT_OK) {

                // Fetch selected media files.
                List<MediaFile> selectedFiles = data.getParcelableArrayListExtra("MEDIA_FILES");

                // The picker returns the selection under "MEDIA_FILES"; with a maximum of one
                // selection, only the first entry is used.
                if (selectedFiles.isEmpty()) {
                    CD.showDialog(this, "No Image Selected");
                } else {
                    // Path of the selected item.
                    Log.d("File Selected", Objects.requireNonNull(selectedFiles.get(0).getPath()));
                    File imgFile = new File(new File(selectedFiles.get(0).getPath()).getPath());
                    actualImage = new File(imgFile.getPath());

                    // Compression runs on the io scheduler and delivers its file on the main
                    // thread, so the toast below shows before compression has finished.
                    new Compressor(this).compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    // Compression successful.
                                    compressedImage = file;
                                    if (compressedImage != null) {
                                        System.out.println(compressedImage.getPath());
                                        System.out.println("]]Name[ " + compressedImage.getName());
                                        Log.d("Compressed Image", compressedImage.getPath());
                                        // The target file has the same parent and name as the
                                        // compressed file; the path and name fields are updated
                                        // only when renameTo returns true.
                                        renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                        if (compressedImage.renameTo(renamedFile)) {
                                            Log.d("Compressed Image Rename", renamedFile.getName());
                                            Log.d("Compressed Image Path", renamedFile.getPath());
                                            aadhaarFilePath = renamedFile.getPath();
                                            aadhaarFileName = renamedFile.getName();
                                            System.out.println(renamedFile.getPath());
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Compression failed.
                                    showError(throwable.getMessage());
                                }
                            });

                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();

                }
            }

            if ((resultCode == RESULT_OK) && (requestCode == 1560) && data != null) {

                // An empty "resultData" array means no photo was taken, and a dialog says so.
                if (data.getStringArrayExtra("resultData").length == 0) {
                    CD.showDialog(AadhaarAuthenticationHimCare.this, "Image not Clicked");
                } else {
                    list = data.getStringArrayExtra("resultData");
                    File imgFile = new File(new File(list[0]).getPath());
                    actualImage = new File(imgFile.getPath());

                    // The camera image is compressed the same way as the picked file, and the
                    // result is decoded into the preview image.
                    new Compressor(this).compressToFileAsFlowable(actualImage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedImage = file;
                                    if (compressedImage != null) {
                                        System.out.println(compressedImage.getPath());
                                        System.out.println("]]Name[ " + compressedImage.getName());
                                        Log.d("Compressed Image", compressedImage.getPath());
                                        System.out.println(compressedImage.getPath());
                                        im_back.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Compression failure on the camera path is only printed, and
                                    // the user sees nothing.
                                    System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                                }
                            });
                }
            }
        }

    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The face reply is parsed like an OTP-KYC reply; on "Y" the typed Aadhaar number is stamped
     * on it and it becomes dataToSave and the survey's KYC entry, and otherwise a retry dialog is
     * shown.
     */
    @Override
    public void onTaskCompleted(FaceAuthObjectResponse result, TaskType tasktype) throws Exception {

        if (TaskType.FACE_AUTH == tasktype) {
            kycResData = Econstants.parseKYCResponse(result.getResponse());
            if (kycResData.getRet().equalsIgnoreCase("Y")) {
                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());
                CD.showeKYCDataFarmer(this, kycResData);
                surveyObjectHimcare.setAadhaarEkyc(dataToSave);
            } else {

                CD.showDialog(this, "E-KYC Not Successfully completed. Please Retry");
            }
        }
    }

    /**
     * Replies of this kind need no action on this screen.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType tasktype) throws Exception {

    }

    /**
     * The save reply text is shown as is in a dialog that also closes the activity.
     */
    @Override
    public void onTaskCompleted(String result, TaskType tasktype) throws JSONException {

        System.out.println("Response from save: " + result);
        CD.showDialogCloseActivity(this, result);

    }

    /**
     * Chooses the lookup by API level, with Android 10 as the dividing line, and replaces a null
     * result with the text "Not found", so callers never receive null.
     */
    public static String getPath(Context context, Uri uri) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For devices running Android 10 (API level 29) and above
            path = getPathForAndroid10AndAbove(context, uri);
        } else {
            // For devices running earlier versions of Android
            path = getPathForPreAndroid10(context, uri);
        }

        return (path != null) ? path : "Not found";
    }

    /**
     * For a content URI it reads only the display name and builds a path under the app's external
     * files directory, for example "photo.jpg" gives that directory plus "/photo.jpg"; it does not
     * check that such a file exists. A file URI returns its own path, and any other scheme returns
     * null.
     */
    private static String getPathForAndroid10AndAbove(Context context, Uri uri) {
        String path = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                if (columnIndex != -1) {
                    String fileName = cursor.getString(columnIndex);
                    path = context.getExternalFilesDir(null) + File.separator + fileName;
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // For files selected from the file picker
            path = uri.getPath();
        }
        return path;
    }

    /**
     * For a content URI it reads the absolute path from the DATA column, returning null when the
     * row or column is missing; a file URI returns its own path.
     */
    private static String getPathForPreAndroid10(Context context, Uri uri) {
        String path = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex != -1) {
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // For files selected from the file picker
            path = uri.getPath();
        }
        return path;
    }


    /**
     * Streams the URI content in 1024-byte chunks into a file with the fixed name "copiedFile" in
     * the app's external files directory, replacing any earlier copy; errors are only printed.
     */
    public static void copyFile(Context context, Uri uri) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(new File(context.getExternalFilesDir(null), "copiedFile"));

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Preferences.getInstance().loadPreferences(this);

        //Register Broadcast Receiver
        registerReceiver(mReceiver, new IntentFilter("surveyObjectHimCare"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Preferences.getInstance().loadPreferences(this);
    }

    @Override
    protected void onPause() {
        // Unregister the BroadcastReceiver
        unregisterReceiver(mReceiver);
        // The receiver is removed before super.onPause, so no save broadcast is handled while the
        // activity is paused.
        super.onPause();
    }
}
