/*
 * Runs Aadhaar eKYC for a ration beneficiary and then sends a survey record for that person to the
 * PDS gateway. The spinner offers face authentication, which hands capture to an external face RD
 * service app. An OTP path is also wired but only appears when the spinner holds an "eKYC using
 * OTP" entry. A successful KYC result is stored in dataToSave and in surveyObjectEPDS, and Verify
 * requires it. Verify fills the FPS fields from Preferences and requests the FPS request list,
 * which doubles as a token check (refreshing the token on UNAUTHORIZED) before
 * CD.verifyandProceedPDS receives the survey object. A "surveyObjectPDS" broadcast, received only
 * between onResume and onPause, triggers the encrypted upload, whose reply closes the activity.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AlreadyVerified;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.pos_epds.generic.Generic_Async_Upload_EPDS;
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.CitizenRequest;
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.SurveyObjectEPDS;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterAuthentication;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObjectReturn;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthenticationType;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OtpResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectAuth;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectFaceeKYC;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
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
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

/**
 * Implements five listener interfaces so each background task reports back through one of the
 * onTaskCompleted overloads. The overload is picked by the result's type and then branched on
 * TaskType.
 */
public class AadhaarAuthenticationeFoodSurvey extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface, AsyncTaskListenerFile, AsyncTaskListenerObjectGet, AsyncTaskListenerObject
{
    private EditText aadhaar,name;
    SearchableSpinner spinner_;
    Button auth_,verify,face_auth;

    /**
     * Created fresh on every face-capture click and embedded in the PID options sent to the
     * capture app.
     */
    String transactionId = null;
    /**
     * Matched in onActivityResult to route the face capture app's PID XML response to
     * handleCaptureResponse.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;
    private GenericAdapterAuthentication adapter_autnetication = null;
    /**
     * The two Authentication fields are set by the spinner listener, and the type string decides
     * whether the OTP or the face button is visible. Global_transactionId holds the txn returned
     * by a successful OTP request, is sent with the KYC request, and is reset to "" after every
     * KYC attempt.
     */
    private String AuthenticationIdGlobal=null,AuthenticationTypeGlobal,Global_transactionId,Global_OTP;
    private EditText enter_otp_;
    /**
     * Path of the certificate copied out of assets in onCreate; stays null if that copy throws,
     * and is passed as the key path with the OTP KYC request.
     */
    private String Global_KEYPATH = null;
    Button auth_button_;
    /**
     * Holds the most recently parsed KYC reply, overwritten by every attempt whether or not it
     * succeeded.
     */
    private KycResData kycResData=null;
    CustomDialog CD = new CustomDialog();

    LinearLayout data_show,ll_otp_;

    /**
     * Set only when a KYC reply has ret "Y" and carries the typed Aadhaar number; Verify refuses
     * to continue until it is present.
     */
    KycResData dataToSave;
    Button back,him,ration;

    ImageView im_back;

    /**
     * Image state for the picker and camera flows: actualImage is the chosen file, compressedImage
     * the Compressor output.
     */
    private File compressedImage = null,actualImage;
    /**
     * aadhaarFilePath and aadhaarFileName are filled only after the compressed picker image is
     * renamed successfully.
     */
    private String aadhaarFileName,aadhaarFilePath;
    private File renamedFile = null;
    String newImageName = null;
    private String[] list;

    private List<ParivarMemberDetails> familyMembersEparivar;

    AlreadyVerified dataFromServer = null;
    String module_id = null;
    /**
     * One survey object per activity instance, shared by the eKYC callbacks, the Verify handler,
     * the token callbacks and the upload receiver, so all of them see the same KYC and FPS data.
     */
    SurveyObjectEPDS surveyObjectEPDS = new SurveyObjectEPDS();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_pds);
        // Preferences must be loaded before any of its FPS fields or tokens are read later in this
        // activity.
        Preferences.getInstance().loadPreferences(this);
        CD.showDialog(this, Econstants.consent );

        try {
            // Copies the bundled certificate file to storage so its path can be handed to the KYC
            // request; any failure is only printed, leaving Global_KEYPATH null.
            String cer_path =  ReadCertificate.copyCertificateFromAssets(this, "uidai_auth_prod.cer");
            System.out.println(cer_path);
            this.Global_KEYPATH = cer_path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        aadhaar = findViewById(R.id.aadhaar);
        name = findViewById(R.id.name);
        spinner_ = (SearchableSpinner) findViewById(R.id.auth_type);
        auth_ = (Button) findViewById(R.id.auth);  //OTP Based
        face_auth = (Button) findViewById(R.id.face_auth);  //Face Based
        ll_otp_ = (LinearLayout) findViewById(R.id.ll_otp);
        // The OTP entry row stays hidden until an OTP request comes back with ret "Y".
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = findViewById(R.id.enter_otp);
        auth_button_ = (Button) findViewById(R.id.auth_button);
        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);

        // Only one authentication type is added, so the spinner always selects face authentication
        // and the OTP button is never shown by this list.
        List<AuthenticationType> authenticationTypes = new ArrayList<>();

        AuthenticationType authenticationType2 = new AuthenticationType();
        authenticationType2.setAuthenticationId("1");
        authenticationType2.setAuthenticationType("Face Authentication");
        authenticationTypes.add(authenticationType2);

        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, authenticationTypes);
        spinner_.setAdapter(adapter_autnetication);

        // The citizen extra is optional; without it both fields keep their layout defaults and
        // Verify sends a null reference id.
        CitizenRequest citizen = (CitizenRequest) getIntent().getSerializableExtra("citizen_object");
        if(citizen != null){
            // A prefilled Aadhaar number is locked against editing.
            if (Econstants.isNotEmpty(citizen.getAadhaarNumber())) {
                aadhaar.setText(citizen.getAadhaarNumber());
                aadhaar.setEnabled(false);
            } else {
                aadhaar.setEnabled(true);
            }
            // Runs after the check above and overrides it, so a citizen without a reference id can
            // always edit the Aadhaar number, even when it was prefilled.
            if (!Econstants.isNotEmpty(citizen.getReferenceId())) {
                aadhaar.setEnabled(true);
            }
            if (Econstants.isNotEmpty(citizen.getName())) {
                name.setText(citizen.getName());
                name.setEnabled(false);
            } else {
                name.setEnabled(true);
            }
        }

        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Every selection refreshes the global type and id and shows an explanatory
                // dialog, including the automatic selection made when the adapter is first set.
                AuthenticationType mc = adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = mc.getAuthenticationType();
                AuthenticationIdGlobal = mc.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);

                // Case-insensitive match against the OTP label: a match shows the OTP button, and
                // any other type shows the face button.
                if(AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")){
                    auth_.setVisibility(View.VISIBLE);
                    face_auth.setVisibility(View.GONE);
                    CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");
                } else {
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.VISIBLE);
                    CD.showDialog(AadhaarAuthenticationeFoodSurvey.this,"Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

        // Starts a face capture through the RD service intent action, with PID options built
        // around a new transaction id from the current timestamp.
        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates an intent to capture face authentication data
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                // Generates a unique transaction ID
                transactionId = Utils.createTxn(Utils.getCurrentTimestamp());
                try {
                    // Attaches the PID options for this transaction to the intent
                    intent.putExtra("request", Utils.createPidOptionForAuth(transactionId));
                } catch (NoSuchAlgorithmException e) {
                    // Crypto failures while building the PID options are rethrown unchecked, so
                    // the click ends without starting the capture.
                    throw new RuntimeException(e);
                } catch (NoSuchProviderException e) {
                    throw new RuntimeException(e);
                }
                // Starts the activity to capture face authentication details
                try {
                    // The PID XML comes back in onActivityResult under CAPTURE_REQ_CODE.
                    startActivityForResult(intent, CAPTURE_REQ_CODE);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles the capture action, so the user is sent to the
                    // store listing of the face RD app.
                    redirectToPlayStore("in.gov.uidai.facerd");
                }
            }
        });

        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires exactly 12 characters and a non-empty name; for example an 11-digit
                // entry or a blank name shows the dialog and sends nothing.
                if (aadhaar.getText().toString().isEmpty() || aadhaar.getText().length() != 12 || name.getText().toString().isEmpty()){
                    CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                } else {
                    try {
                        if (AppStatus.getInstance(AadhaarAuthenticationeFoodSurvey.this).isOnline()) {
                            AuthObject object = new AuthObject();
                            object.setUrl("https://identity-services.example/aadhaar-apis");
                            object.setMethordName("/authenticationOtp");
                            object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            object.setAadhaarNo(aadhaar.getText().toString());
                            object.setName(name.getText().toString());
                            // Asynchronous OTP request; its reply lands in
                            // onTaskCompleted(AuthObjectReturn, PERFORM_AUTHENTICATION_GET_OTP).
                            new GenericAsyncPostObjectAuth(AadhaarAuthenticationeFoodSurvey.this, AadhaarAuthenticationeFoodSurvey.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(object);

                        } else {
                            CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                }
            }
        });

        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty OTP is sent; the Aadhaar and name are re-read from the fields
                // at this moment.
                if(enter_otp_.getText().toString()!=null && !enter_otp_.getText().toString().isEmpty()){
                    if (AppStatus.getInstance(AadhaarAuthenticationeFoodSurvey.this).isOnline()) {
                        AuthObject object = new AuthObject();
                        object.setUrl("https://identity-services.example/aadhaar-apis");
                        object.setMethordName("/authenticationKyc");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName(name.getText().toString());
                        object.setOtp(enter_otp_.getText().toString());
                        // Transaction id saved from the OTP reply; it is "" when the OTP reply was
                        // not "Y", and null if no OTP was ever requested.
                        object.setTransactionId(Global_transactionId);
                        object.setKeyPath(Global_KEYPATH);
                        // The reply lands in onTaskCompleted(AuthObjectReturn,
                        // PERFORM_AUTHENTICATION_GET_KYC).
                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationeFoodSurvey.this, AadhaarAuthenticationeFoodSurvey.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(object);
                    } else {
                        CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Please Enter OTP");
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String aadhaarNumber = aadhaar.getText().toString();

                //Check whether Aadhaar Entered is correct or not.
                if (aadhaarNumber.length() == 12) {
                    // True only after a "Y" KYC result, because both callbacks set the Aadhaar
                    // number on dataToSave before storing it.
                    boolean isEkycDataAvailable = (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber()));
                    if(isEkycDataAvailable) {
                        // Reloads preferences so the FPS values copied below, and the token used
                        // by the next request, reflect anything saved since onCreate, such as a
                        // refreshed token.
                        Preferences.getInstance().loadPreferences(AadhaarAuthenticationeFoodSurvey.this);

                        surveyObjectEPDS.setTrackId(Preferences.getInstance().FPSTrackID);
                        surveyObjectEPDS.setFpsCode(Preferences.getInstance().FPSCode);
                        surveyObjectEPDS.setName(Preferences.getInstance().FPSname);
                        surveyObjectEPDS.setFpsShopName(Preferences.getInstance().FPSShopName);
                        surveyObjectEPDS.setFpsShopAddress(Preferences.getInstance().FPSShopAddress);
                        surveyObjectEPDS.setPosMachineId(Preferences.getInstance().POSMachineID);
                        // citizen is the extra read in onCreate; when it is absent the survey
                        // carries no reference id.
                        surveyObjectEPDS.setRefId(citizen != null ? citizen.getReferenceId() : null);

                        // Starts the list request used as a token check; its reply continues the
                        // flow in onTaskCompleted(ResponsePojoGet, PDS_LOAD_ALL_CITIZENS).
                        fetchAllPaginatedRecords(0, 10);
                    } else {
                        CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Please perform the eKYC or Authentication of the Beneficiary.");
                    }
                } else {
                    CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Please enter Valid 12 Digit Aadhaar Number.");
                }
            }
        });

        // Built once here and registered in onResume and unregistered in onPause, so a broadcast
        // arriving while the activity is paused is not received.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here", intent.getAction());
                if ("surveyObjectPDS".equals(intent.getAction())) {
                    Log.e("We are Here ", intent.getAction());
                    if (AppStatus.getInstance(AadhaarAuthenticationeFoodSurvey.this).isOnline()) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            // The broadcast must carry the finished survey under
                            // SURVEY_OBJECT_PDS_TO_SAVE; an intent without extras is ignored
                            // silently.
                            SurveyObjectEPDS data = (SurveyObjectEPDS) extras.getSerializable("SURVEY_OBJECT_PDS_TO_SAVE");
                            if (data != null) {
                                UploadObject object = new UploadObject();
                                object.setUrl("https://pds-gateway.example/pds-auth");
                                object.setMethordName("/pds/face-auth/save");
                                object.setTasktype(TaskType.SAVE_EPDS_SURVEY);

                                try {
                                    // The final JSON is encrypted as a whole with AESCrypto; if
                                    // encryption throws, the error is only printed and the upload
                                    // still runs without a param.
                                    String completeEncJSON = AESCrypto.encrypt(data.getFinalSaveJson().toString());
                                    object.setParam(completeEncJSON);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The photo path comes from this activity's own surveyObjectEPDS
                                // eKYC data, not from the broadcast object, and is attached only
                                // when eKYC was stored.
                                AadhaarDoc kycPhoto = new AadhaarDoc();
                                if (surveyObjectEPDS.getAadhaarEkyc() != null) {
                                    kycPhoto.setDocName(surveyObjectEPDS.getAadhaarEkyc().getAadhaarNumber());
                                    kycPhoto.setDocPath(surveyObjectEPDS.getAadhaarEkyc().getAadhaarPhotoPath());
                                    Log.e("Aadhaar File Path: ", "Aadhaar File Path: " + kycPhoto.getDocPath());
                                    object.setImagePath(kycPhoto.getDocPath());
                                }
                                System.out.println(object.toString());
                                // Multipart-style upload task; the server reply arrives in
                                // onTaskCompleted(String, TaskType).
                                Generic_Async_Upload_EPDS async = new Generic_Async_Upload_EPDS(AadhaarAuthenticationeFoodSurvey.this, AadhaarAuthenticationeFoodSurvey.this, TaskType.SAVE_EPDS_SURVEY);
                                async.execute(object);
                            } else {
                                CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Invalid Survey Data");
                            }
                        }
                    } else {
                        CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Please Connect to Internet and try again.");
                    }
                }
            }
        };
    }

    /**
     * Opens the file picker limited to one image, with the picker checking storage permission
     * itself; results come back under request code 987.
     */
    private void launchFilePicker() {
        FileConfigurations configs = new FileConfigurations.Builder()
                .setShowImages(true)
                .setMaxSelection(1)
                .setCheckPermission(true)
                .build();

        Intent intent = new Intent(this , FilePickerActivity.class);
        intent.putExtra("CONFIGS", configs);
        startActivityForResult(intent, 987);
    }

    /**
     * Opens the camera screen for at most one photo, saved in a bucket named after this class and
     * cleared first. The photo paths return under request code 1560 as the "resultData" string
     * array.
     */
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setClass(AadhaarAuthenticationeFoodSurvey.this, CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("inputData", new CameraBundleBuilder()
                .setFullscreenMode(true)
                .setDoneButtonString("Save")
                .setSinglePhotoMode(false)
                .setMax_photo(1)
                .setManualFocus(false)
                .setBucketName(getClass().getName())
                .setPreviewEnableCount(true)
                .setPreviewIconVisiblity(true)
                .setPreviewPageRedirection(true)
                .setEnableDone(true)
                .setClearBucket(true)
                .createCameraBundle());

        startActivityForResult(intent, 1560);
    }

    /**
     * Parses the RD service XML into a CaptureResponse and, only when capture succeeded and the
     * device is online, sends the PID data with the trimmed Aadhaar number for face KYC. A failed
     * capture or an offline device ends here with no message.
     */
    private void handleCaptureResponse(String pidDataXML) throws Exception {

        CaptureResponse pidData = CaptureResponse.fromXML(pidDataXML);
        if (pidData.isSuccess()) {
            if (AppStatus.getInstance(this).isOnline()) {
                FaceAuthObjectRequest object = new FaceAuthObjectRequest();
                object.setUrl("https://kyc-gateway.example:8080/auac25");
                object.setMethordName("/auaservice/authenticateKyc");
                object.setTasktype(TaskType.FACE_AUTH);
                object.setAadhaarNumber(aadhaar.getText().toString().trim());
                object.setIntentPIDXML(pidData);
                // The KYC reply lands in onTaskCompleted(FaceAuthObjectResponse, FACE_AUTH).
                new GenericAsyncPostObjectFaceeKYC(this, this, TaskType.FACE_AUTH).execute(object);
            }
        }
    }

    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {
        // OTP step: the reply must have a non-empty body and code "200". The outer JSON is parsed
        // first, and its RESPONSE field is then parsed as the OTP result.
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            if (Econstants.isNotEmpty(object.getResponse())&&object.getResponseCode().equalsIgnoreCase("200")) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                OtpResponse otpResponse = Econstants.parseOtpResponse(authResponse.getRESPONSE());
                // ret "Y" reveals the OTP field and keeps the txn for the KYC call.
                if (otpResponse.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(otpResponse.toString());
                    Global_transactionId = otpResponse.getTxn();

                } else {
                    // A refused OTP clears the txn and hides the OTP field without showing a
                    // dialog.
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }

            } else {
                CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }
        }
        // KYC step: code "200" with a non-empty body is parsed into kycResData the same two-layer
        // way as the OTP reply.
        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse()!= null && !object.getResponse().isEmpty()) {
                AuthResponse res = JsonParse.getauthResp(object.getResponse());
                System.out.println(res);
                kycResData = Econstants.parseKYCResponse(res.getRESPONSE());

                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    // The KYC reply is tagged with the number typed in the field; that tag is what
                    // lets Verify accept dataToSave.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    CD.showeKYCDataFarmer(AadhaarAuthenticationeFoodSurvey.this, kycResData);
                    dataToSave = kycResData;
                    surveyObjectEPDS.setAadhaarEkyc(dataToSave);
                } else {
                    // Every failure path empties the OTP box and clears the txn, so the user has
                    // to request a fresh OTP before retrying.
                    CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }
            } else {
                CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent skips all handling, so a cancelled capture, picker or camera returns
        // silently.
        if(data!=null){
            if (requestCode == CAPTURE_REQ_CODE) {
                if (resultCode == RESULT_OK) {
                    try {
                        // The PID XML arrives under the "response" extra; any parse or request
                        // failure becomes a user dialog.
                        handleCaptureResponse(data.getStringExtra("response"));
                    } catch (Exception e) {
                        CD.showDialog(this, "Unable to read the face capture response. Please try again.");
                    }
                }
            }

            if ((requestCode == 987) && (resultCode == RESULT_OK)) {

                // The picker returns its selection as MediaFile parcelables; only the first entry
                // is used, consistent with the single-selection config.
                ArrayList<MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");
                if (files.isEmpty()) {
                    CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "No Image Selected");
                } else {
                    Log.d("File Selected", Objects.requireNonNull(files.get(0).getPath()));
                    File imgFile = new File(new File(files.get(0).getPath()).getPath());
                    actualImage = new File(imgFile.getPath());
                    // Compression runs on the IO scheduler and delivers the result on the main
                    // thread, so the fields below are written on the UI thread.
                    new Compressor(this)
                            .compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedImage = file;
                                    if (compressedImage != null) {
                                        System.out.println(compressedImage.getPath());
                                        System.out.println("]]Name[ "+ compressedImage.getName());
                                        Log.d("Compressed Image", compressedImage.getPath());

                                        // The file fields are updated only if renameTo reports
                                        // true; otherwise the compressed file stays in
                                        // compressedImage alone.
                                        renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                        boolean renamed = compressedImage.renameTo(renamedFile);
                                        if (renamed) {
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
                                    showError(throwable.getMessage());
                                }
                            });
                    // The toast shows as soon as compression is scheduled, before the compressed
                    // file exists.
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();
                }
            }
            if ((resultCode == RESULT_OK) && (requestCode == 1560)) {
                if (data != null) {
                    // An empty result array means no photo was taken; otherwise only the first
                    // path is compressed.
                    if (data.getStringArrayExtra("resultData").length == 0) {
                        CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Image not Clicked");
                    } else {
                        list = data.getStringArrayExtra("resultData");
                        File imgFile = new File(new File(list[0]).getPath());
                        actualImage = new File(imgFile.getPath());
                        new Compressor(this)
                                .compressToFileAsFlowable(actualImage)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        compressedImage = file;
                                        if (compressedImage != null) {
                                            System.out.println(compressedImage.getPath());
                                            System.out.println("]]Name[ "+ compressedImage.getName());
                                            Log.d("Compressed Image", compressedImage.getPath());
                                            System.out.println(compressedImage.getPath());
                                            // The compressed photo is decoded and shown on the
                                            // main thread in the im_back view.
                                            im_back.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-="+throwable.getMessage());
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Shows compression errors and other short messages as a short toast.
     */
    public void showError(String errorMsg) {
        // Show error message to the user
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {

        // Unlike the OTP path, the face KYC reply body is parsed directly as the KYC result, with
        // no outer JSON layer.
        if (TaskType.FACE_AUTH == taskType) {
            kycResData = Econstants.parseKYCResponse(object.getResponse());

            // On ret "Y" the typed Aadhaar number is attached and the result is stored in
            // dataToSave and the survey, and this is what unlocks Verify.
            if (kycResData.getRet().equalsIgnoreCase("Y")) {
                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());
                CD.showeKYCDataFarmer(AadhaarAuthenticationeFoodSurvey.this, kycResData);
                surveyObjectEPDS.setAadhaarEkyc(dataToSave);
                } else {
                CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "E-KYC Not Successfully completed. Please Retry");
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            // Check if the app is installed
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;  // App is installed
        } catch (PackageManager.NameNotFoundException e) {
            return false;  // App is not installed
        }
    }

    /**
     * Opens a fixed store listing for the face RD app in a new task.
     */
    private void redirectToPlayStore(String packageName) {
        // Redirect to Play Store
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd&hl=en_IN"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Picks a strategy by SDK level and returns the literal "Not found" instead of null. For
     * example, a "file" URI yields its own path on any version.
     */
    public static String getPath(Context context, Uri uri) {
        String filePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ and above
            filePath = getPathForAndroid10AndAbove(context, uri);
        } else {
            // Pre-Android 10
            filePath = getPathForPreAndroid10(context, uri);
        }
        return filePath != null ? filePath : "Not found";
    }

    /**
     * From Android 10 on, only DISPLAY_NAME is read. The returned path joins the app's external
     * files directory with that name, e.g. "scan.jpg" gives <external files dir>/scan.jpg, which
     * names a location rather than a file known to exist.
     */
    private static String getPathForAndroid10AndAbove(Context context, Uri uri) {
        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DISPLAY_NAME};
            // query can return null; the cursor is closed only inside the branch where moveToFirst
            // succeeded.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                if (columnIndex != -1) {
                    String fileName = cursor.getString(columnIndex);
                    // Builds a path for the file name inside the app's external files directory.
                    filePath = context.getExternalFilesDir(null) + File.separator + fileName;
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * Before Android 10, the DATA column of the media store holds the file's absolute path, which
     * is returned as is.
     */
    private static String getPathForPreAndroid10(Context context, Uri uri) {
        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex != -1) {
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * Copies the content behind the URI into a file named "copiedFile" in the external files
     * directory, replacing it on each call. Any exception is only printed.
     */
    public static void copyFile(Context context, Uri sourceUri) {
        try {
            // Get the content resolver and open an InputStream from the source Uri
            ContentResolver contentResolver = context.getContentResolver();
            InputStream inputStream = contentResolver.openInputStream(sourceUri);

            // Create a destination file inside the app's external files directory
            File destinationFile = new File(context.getExternalFilesDir(null), "copiedFile");

            // Open OutputStream for the destination file
            FileOutputStream outputStream = new FileOutputStream(destinationFile);

            // Copy data from inputStream to outputStream
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream; each pass writes only the bytes actually read into
            // the 1024-byte buffer.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            // Close streams
            inputStream.close();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the FPS request list as a GET. The query carries page 0, size 10, the FPS code and
     * the POS machine id, each encrypted with AESCrypto and then URL-encoded so the cipher text
     * survives in the query string.
     */
    private void fetchAllPaginatedRecords(int page, int size ) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://pds-gateway.example/pds-auth");
                object.setMethordName("/pds/face-auth/requests?");
                object.setParam("page="+ URLEncoder.encode(AESCrypto.encrypt(String.valueOf(0)))+
                        "&size="+URLEncoder.encode(AESCrypto.encrypt(String.valueOf(10)))+
                        "&fpsShopId="+URLEncoder.encode(AESCrypto.encrypt(Preferences.getInstance().FPSCode))+
                        "&posMachineId="+URLEncoder.encode(AESCrypto.encrypt(Preferences.getInstance().POSMachineID)));
                object.setTasktype(TaskType.PDS_LOAD_ALL_CITIZENS);
                object.setAPI_NAME("FPS");
                // The reply lands in onTaskCompleted(ResponsePojoGet, PDS_LOAD_ALL_CITIZENS).
                Generic_Async_Get async = new Generic_Async_Get(AadhaarAuthenticationeFoodSurvey.this, AadhaarAuthenticationeFoodSurvey.this, TaskType.PDS_LOAD_ALL_CITIZENS);
                async.execute(object);
            } else {
                CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(AadhaarAuthenticationeFoodSurvey.this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    private BroadcastReceiver mReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // Load preferences
        Preferences.getInstance().loadPreferences(this);
        IntentFilter filter = new IntentFilter("surveyObjectPDS");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action; registration is
        // undone in onPause, so the two calls must stay paired.
        registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Load preferences when the activity is restarted
        Preferences.getInstance().loadPreferences(this);
    }

    /**
     * Posts to the token-refresh endpoint. The REFRESH_EPDS_TOKEN branch of
     * onTaskCompleted(ResponsePojoGet) stores the new token and then resumes the verify flow.
     * Exceptions are only logged.
     */
    public void refreshMainTokenServiceCall() {
        try {
            UploadObject object = new UploadObject();
            object.setUrl("https://pds-gateway.example/pds-auth");
            object.setMethordName("/auth/token-refresh");
            object.setTasktype(TaskType.REFRESH_EPDS_TOKEN);
            object.setAPI_NAME("FPS");
            new GenericAsyncPostObject(AadhaarAuthenticationeFoodSurvey.this, AadhaarAuthenticationeFoodSurvey.this, TaskType.REFRESH_EPDS_TOKEN).execute(object);
        } catch (Exception ex) {
            Log.e("Exception Here:", Log.getStackTraceString(ex));
        }
    }

    @Override
    protected void onPause() {
        // Unregisters the receiver registered in onResume, before the superclass pauses.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // A null result is ignored, so neither the list check nor the refresh continues.
        if (result != null) {
            if (TaskType.PDS_LOAD_ALL_CITIZENS == taskType) {
                SuccessResponse finalResponse = JsonParse.getDecryptedSuccessResponseEPDS(result.getResponse());
                if (finalResponse != null) {
                    // A missing status becomes "", which counts as not OK and not UNAUTHORIZED, so
                    // the flow still proceeds.
                    String status = (finalResponse.getStatus() != null) ? finalResponse.getStatus() : "";
                    String message = (finalResponse.getMessage() != null) ? finalResponse.getMessage() : "Unexpected error";
                    // Only UNAUTHORIZED diverts to a token refresh. Any other status, an
                    // undecodable reply or OK all go straight to verifyandProceedPDS. For example,
                    // status "OK" proceeds at once, while "UNAUTHORIZED" proceeds only after the
                    // refresh succeeds.
                    if (!status.equalsIgnoreCase("OK")) {
                        if (status.equalsIgnoreCase("UNAUTHORIZED")) {
                            refreshMainTokenServiceCall();
                        } else {
                            Log.e("Token Check", message);
                            CD.verifyandProceedPDS(this, surveyObjectEPDS);
                        }
                    } else {
                        CD.verifyandProceedPDS(this, surveyObjectEPDS);
                    }
                } else {
                    Log.e("Token Check", "No Response");
                    CD.verifyandProceedPDS(this, surveyObjectEPDS);
                }
            } else if (TaskType.REFRESH_EPDS_TOKEN == taskType) {
                System.out.println(result.toString());
                String responseCode = result.getResponseCode();
                String response = result.getResponse();

                // Only HTTP "200" with status OK counts as a refresh; the new token is the
                // response field of the reply.
                if ("200".equals(responseCode)) {
                    // Parse response JSON
                    SuccessResponse successResponse = JsonParse.getSuccessResponse(response);

                    if (successResponse != null && "OK".equalsIgnoreCase(successResponse.getStatus())) {
                        String newToken = successResponse.getResponse();

                        System.out.println("Token Refreshed");
                        Toast.makeText(this, "Token Refreshed", Toast.LENGTH_SHORT).show();

                        // Preferences are reloaded before the token is written so that saving does
                        // not overwrite other stored values with stale in-memory ones; the verify
                        // flow then resumes with the same survey object.
                        Preferences prefs = Preferences.getInstance();
                        prefs.loadPreferences(this);
                        prefs.FPSAccessToken = newToken;
                        prefs.savePreferences(this);

                        CD.verifyandProceedPDS(this, surveyObjectEPDS);

                    } else {
                        String msg = (successResponse != null && successResponse.getMessage() != null)
                                ? successResponse.getMessage()
                                : "Token refresh failed";
                        // A failed refresh shows the logout dialog with the server's message, or
                        // "Token refresh failed" when none is given.
                        CD.showLogoutPosSurveyDialog(this, msg);
                    }

                } else if ("401".equals(responseCode)) {
                    // A 401 on refresh means the session itself has ended, so the user is sent to
                    // log out.
                    CD.showLogoutPosSurveyDialog(this, "Session expired. Please login again.");
                } else {
                    // Other codes show the raw body, or "Error: " plus the code when the body is
                    // blank.
                    String msg = (response != null && !response.trim().isEmpty()) ? response : "Error: " + responseCode;
                    CD.showDialog(this, msg);
                }
            }
        }
    }

    @Override
    public void onTaskCompleted(String result, TaskType taskType) throws JSONException {
        System.out.println("Response from save: "+result);
        // Handles the upload reply. OK and non-OK statuses both show the server message and close
        // the activity; only a reply that cannot be parsed or has no status leaves the activity
        // open with a plain dialog.
        SuccessResponse successResponse = JsonParse.getSuccessResponseFinal(result);
        if (successResponse != null && successResponse.getStatus() != null) {
            if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                CD.showDialogCloseActivity(this, successResponse.getMessage());
                Log.e("Final Result", "Final Result: " + successResponse.getMessage());
            } else {
                CD.showDialogCloseActivity(this, successResponse.getMessage());
                Log.e("Final Result", "Final Result: " + successResponse.getMessage());
            }
        } else {
            CD.showDialog(this, "Not able to parse and get response from the server");
        }
    }

}
