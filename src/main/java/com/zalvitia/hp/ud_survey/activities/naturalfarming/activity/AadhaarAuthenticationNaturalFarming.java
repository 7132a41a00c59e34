/*
 * Verifies a beneficiary's Aadhaar identity by one of two eKYC routes, OTP or face capture, can
 * attach a compressed photo of a document, and returns the eKYC record to the calling activity.
 * The OTP route takes two network round-trips: the auth button asks for an OTP, onTaskCompleted
 * stores the returned transaction id and shows the OTP panel, then the submit button sends the OTP
 * with that id to fetch KYC data. The face route starts an external capture app, passes its XML
 * through onActivityResult and handleCaptureResponse to a face-auth request, and parses the reply
 * in the FaceAuthObjectResponse callback. Both routes store the parsed record in dataToSave, which
 * the verify button needs before it sets RESULT_OK with the record and module_id and finishes.
 * Camera and gallery results also arrive in onActivityResult, where they are compressed off the
 * main thread into compressedImage.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.aadhaar_util.input.contract.CaptureResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectRequest;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.utils.Utils;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AlreadyVerified;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.BeneficiaryDetails;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterAuthentication;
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
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.interfaces.AuthenticationInterface;
import com.zalvitia.hp.ud_survey.interfaces.FaceEKYCInterface;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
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
import org.json.JSONObject;

/**
 * Every async task built here gets this activity as its listener. Its result comes back in the
 * onTaskCompleted overload that matches the result type, and inside that overload the TaskType
 * given to the task's constructor picks the branch.
 */
public class AadhaarAuthenticationNaturalFarming extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface, AsyncTaskListenerObjectGet {
    Button auth_, auth_button_, face_auth;
    private EditText aadhaar, name;
    /**
     * actualImage is the picked or captured source file. compressedImage is set by the compressor
     * callback, and the verify button checks it to decide whether a document goes along with the
     * result. renamedFile is set only in the gallery branch.
     */
    private File compressedImage, renamedFile, actualImage;
    String Global_OTP, newImageName;
    Button verify, back;
    SearchableSpinner spinner_;
    /**
     * Holds the path array returned by the camera screen. The local list of AuthenticationType in
     * onCreate has the same name and hides this field inside that method.
     */
    private String[] list;
    LinearLayout ll_otp_;
    ImageView im_back;


    /**
     * Set only after an eKYC reply whose ret is "Y", from either route. It is the same object as
     * kycResData at that moment, and verify sends it back only when its Aadhaar number is
     * non-empty.
     */
    KycResData dataToSave;
    /**
     * Filled in by the spinner listener. AuthenticationTypeGlobal holds the shown label, and that
     * label decides which auth button is visible.
     */
    private String AuthenticationTypeGlobal;
    private GenericAdapterAuthentication adapter_autnetication = null;
    /**
     * Global_transactionId links the KYC request to the OTP request. It is null until an OTP reply
     * arrives, then holds the returned txn, and is reset to "" after any KYC reply or a failed
     * OTP.
     */
    private String AuthenticationIdGlobal = null, Global_transactionId = null;
    /**
     * Both fields are set only in the gallery branch of onActivityResult, and only when renameTo
     * succeeds.
     */
    private String aadhaarFileName = null;
    private String aadhaarFilePath = null;
    /**
     * The last parsed KYC reply from either route, including failed ones. It is copied into
     * dataToSave only when ret is "Y".
     */
    private KycResData kycResData = null;
    CustomDialog CD = new CustomDialog();
    private EditText enter_otp_;

    AlreadyVerified dataFromServer = null;

    /**
     * Shared singleton. When it already holds a name and a non-zero Aadhaar number, onCreate
     * prefills both fields and locks them.
     */
    BeneficiaryDetails beneficiaryDetails = BeneficiaryDetails.getInstance();

    /**
     * transactionId belongs to the face route only. It is built on each face button tap and sent
     * again with the capture response. module_id is taken from the launching intent and passed
     * back unchanged in the result intent.
     */
    String transactionId = null, module_id = null;

    /**
     * Request code for the face capture result. The gallery and camera results use the literal
     * codes 987 and 1560 in onActivityResult.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_natural_farming);
        // getStringExtra returns null when the caller sent no "module_id", and that null is passed
        // back in the result as is.
        module_id = getIntent().getStringExtra("module_id");
        // The consent dialog opens on every creation, including recreation after a configuration
        // change.
        CD.showDialog(this, Econstants.consent);


        aadhaar = (EditText) findViewById(R.id.aadhaar);
        name = (EditText) findViewById(R.id.name);

        // All four checks must pass before prefilling. For example, a stored name with Aadhaar 0
        // falls to the else branch, leaving both fields empty and editable.
        if (beneficiaryDetails!=null&&beneficiaryDetails.getNaturalFarmingData()!=null&&beneficiaryDetails.getNaturalFarmingData().getName()!=null&&beneficiaryDetails.getNaturalFarmingData().getAadhaar()!=0){
            name.setText(beneficiaryDetails.getNaturalFarmingData().getName());
            name.setEnabled(false);
            aadhaar.setText(Long.toString(beneficiaryDetails.getNaturalFarmingData().getAadhaar()));
            aadhaar.setEnabled(false);
        }else{
            name.setText("");
            name.setEnabled(true);
            aadhaar.setText("");
            aadhaar.setEnabled(true);
        }

        spinner_ = (SearchableSpinner) findViewById(R.id.auth_type);
        auth_ = (Button) findViewById(R.id.auth);
        face_auth = (Button) findViewById(R.id.face_auth);

        ll_otp_ = (LinearLayout) findViewById(R.id.ll_otp);
        // The OTP entry panel stays hidden until an OTP reply with ret "Y" makes it visible.
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = (EditText) findViewById(R.id.enter_otp);
        auth_button_ = (Button) findViewById(R.id.auth_button);

        back = (Button) findViewById(R.id.back);
        verify = (Button) findViewById(R.id.verify);
        im_back = (ImageView) findViewById(R.id.compressed_image);

        // Only two fixed options exist, with ids "1" and "2". The listener below branches on the
        // label text, not the id.
        List<AuthenticationType> list = new ArrayList<AuthenticationType>();
        AuthenticationType dt1 = new AuthenticationType();
        dt1.setAuthenticationId("1");
        dt1.setAuthenticationType("eKYC using OTP");
        AuthenticationType dt2 = new AuthenticationType();
        dt2.setAuthenticationId("2");
        dt2.setAuthenticationType("Face Authentication");

        list.add(dt1);
        list.add(dt2);

        adapter_autnetication = new GenericAdapterAuthentication(AadhaarAuthenticationNaturalFarming.this, android.R.layout.simple_spinner_item, list);
        spinner_.setAdapter(adapter_autnetication);
        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                               @Override
                                               public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                   AuthenticationType dp = adapter_autnetication.getItem(position);
                                                   AuthenticationTypeGlobal = dp.getAuthenticationType();
                                                   AuthenticationIdGlobal = dp.getAuthenticationId();
                                                   System.out.println(AuthenticationTypeGlobal);
                                                   // The case-insensitive match is against the exact
                                                   // OTP label. Any other label, including "Face
                                                   // Authentication", takes the face branch.
                                                   if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                                                       auth_.setVisibility(View.VISIBLE);
                                                       face_auth.setVisibility(View.GONE);
                                                       CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");

                                                   } else {
                                                       auth_.setVisibility(View.GONE);
                                                       face_auth.setVisibility(View.VISIBLE);
                                                       CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");
                                                   }
                                               }

                                               @Override
                                               public void onNothingSelected(AdapterView<?> parent) {

                                               }
                                           }
        );

        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RD face capture app answers this action. The "request" extra carries PID
                // options built around transactionId, and its reply comes back under
                // CAPTURE_REQ_CODE.
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                // A new transaction id is made from the current timestamp on every tap. The same
                // value is sent later in handleCaptureResponse, so a second tap replaces the one
                // from the first.
                transactionId = Utils.createTxn(Utils.getCurrentTimestamp());
                try {
                    String captureRequest = Utils.createPidOptionForAuth(transactionId);
                    intent.putExtra("request", captureRequest);
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchProviderException e) {
                    throw new RuntimeException(e);
                }
                // startActivityForResult throws ActivityNotFoundException when no installed app
                // handles the capture action, and this shows the dialog instead.
                try {
                    startActivityForResult(intent, CAPTURE_REQ_CODE);
                } catch (ActivityNotFoundException e) {
                    CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Face RD app not installed.");
                }
            }
        });

        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length of the Aadhaar text is checked. An 11-digit entry shows the
                // dialog and sends no request, and a 12-character entry goes on to the
                // connectivity check.
                if (aadhaar.getText().toString().isEmpty() || aadhaar.getText().length() != 12) {
                    CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                } else {
                    try {
                        // The connectivity check comes first, so nothing is sent while offline.
                        boolean b = AppStatus.getInstance(AadhaarAuthenticationNaturalFarming.this).isOnline();
                        if (b) {

                            // The URL plus method path pick the endpoint. The task type set here
                            // and passed to the task's constructor brings the reply back to the
                            // OTP branch of onTaskCompleted.
                            AuthObject aadhaarDetailsObject = new AuthObject();

                            aadhaarDetailsObject.setUrl("https://portal.example/aadhaar-apis");
                            aadhaarDetailsObject.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                            aadhaarDetailsObject.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            aadhaarDetailsObject.setAadhaarNo(aadhaar.getText().toString());
                            aadhaarDetailsObject.setName("Test");
                            new GenericAsyncPostObjectAuth(AadhaarAuthenticationNaturalFarming.this, AadhaarAuthenticationNaturalFarming.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(aadhaarDetailsObject);


                        } else {
                            CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Internet not Available. Please Connect to Internet and try again.");
                        }


                    } catch (Exception e) {
                        CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Something Bad happened . Please reinstall the application and try again.");
                    }

                }

            }
        });


        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty value is required. The OTP's length and digits are not checked
                // before sending.
                if (enter_otp_.getText().toString() != null && !enter_otp_.getText().toString().isEmpty()) {
                    boolean b = AppStatus.getInstance(AadhaarAuthenticationNaturalFarming.this).isOnline();
                    if (b) {

                        AuthObject aadhaarAuthenticationEKYC = new AuthObject();

                        aadhaarAuthenticationEKYC.setUrl("https://portal.example/aadhaar-apis");
                        aadhaarAuthenticationEKYC.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                        aadhaarAuthenticationEKYC.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        aadhaarAuthenticationEKYC.setAadhaarNo(aadhaar.getText().toString());
                        aadhaarAuthenticationEKYC.setName("Test");
                        aadhaarAuthenticationEKYC.setOtp(enter_otp_.getText().toString());
                        // Pairs this OTP with the earlier OTP request. It is null if no OTP reply
                        // has arrived yet, and "" after a failed OTP reply or any earlier KYC
                        // reply.
                        aadhaarAuthenticationEKYC.setTransactionId(Global_transactionId);
                        aadhaarAuthenticationEKYC.setKeyPath("");

                        // The reply reaches onTaskCompleted with PERFORM_AUTHENTICATION_GET_KYC,
                        // which may set dataToSave.
                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationNaturalFarming.this, AadhaarAuthenticationNaturalFarming.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(aadhaarAuthenticationEKYC);


                    } else {
                        CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                } else {
                    CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Please Enter OTP");
                }
            }
        });


        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item index 0 opens the camera and index 1 the gallery. Cancel only closes the
                // dialog.
                new android.app.AlertDialog.Builder(AadhaarAuthenticationNaturalFarming.this)
                        .setTitle("Choose an option")
                        .setItems(new CharSequence[]{"Click Image from Camera", "Choose Image from Gallery"}, (dialog, which) -> {
                            switch (which) {
                                case 0:
                                    launchCamera();
                                    break;
                                case 1:
                                    launchFilePicker();
                                    break;
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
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
                // Checks the current text of the Aadhaar field. The record sent back carries the
                // number copied into it when eKYC succeeded.
                if (aadhaarNumber == null || aadhaarNumber.length() != 12) {
                    CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Please enter Valid 12 Digit Aadhaar Number.");
                } else {
                    // Both eKYC success paths set the Aadhaar number on the record before
                    // assigning dataToSave, so this is true after either route succeeds.
                    boolean ekycDataAvailable = dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber()) ;
                    // Requires the compressor callback to have produced a file that exists as a
                    // regular file on disk.
                    boolean aadhaarDocumentUploaded = compressedImage != null && compressedImage.isFile() == true;

                    // With both present, the compressed file's name and path go into the record
                    // before it is returned with RESULT_OK.
                    if (aadhaarDocumentUploaded && ekycDataAvailable) {
                        dataToSave.setDocName(compressedImage.getName());
                        dataToSave.setDocPath(compressedImage.getPath());
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ekycData", dataToSave);
                        returnIntent.putExtra("module_id", module_id);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }

                    else if (ekycDataAvailable) {
                            dataToSave.setDocName("");
                            dataToSave.setDocPath("");
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("ekycData", dataToSave);
                            returnIntent.putExtra("module_id", module_id);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    else {
                        CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Please Perform the eKYC of the Beneficiary.");
                    }
                }
            }
        });


    }


    /**
     * The picker limits the choice to one image and does its own permission check. Its result
     * returns under request code 987.
     */
    private void launchFilePicker() {
        FileConfigurations configs = new FileConfigurations.Builder()
                .setShowImages(true)
                .setMaxSelection(1)
                .setCheckPermission(true)
                .build();

        Intent intent = new Intent(this, FilePickerActivity.class);
        intent.putExtra("CONFIGS", configs);
        startActivityForResult(intent, 987);
    }

    /**
     * Opens the camera screen with a cap of one photo. The bucket is named after this class and
     * cleared first. The result returns under 1560 with the paths in "resultData".
     */
    private void launchCamera() {
        Intent i = new Intent();
        i.setClass(this, CameraControllerActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new CameraBundleBuilder()
                .setFullscreenMode(true)
                .setDoneButtonString("Save")
                .setSinglePhotoMode(false)
                .setMax_photo(1)
                .setManualFocus(false)
                .setBucketName(this.getClass().getName())
                .setPreviewEnableCount(true)
                .setPreviewIconVisiblity(true)
                .setPreviewPageRedirection(true)
                .setEnableDone(true)
                .setClearBucket(true)
                .createCameraBundle();
        i.putExtra("inputData", bundle);
        startActivityForResult(i, 1560);
    }

    /**
     * Sends a face-auth request only when the parsed capture reports success and the device is
     * online. In any other case the method returns without showing anything.
     */
    private void handleCaptureResponse(String xmlResponse) throws Exception {
        CaptureResponse response = CaptureResponse.fromXML(xmlResponse);

        if (response.isSuccess()) {
            boolean b = AppStatus.getInstance(this).isOnline();
            if (b) {

                FaceAuthObjectRequest upload = new FaceAuthObjectRequest();
                upload.setUrl("https://portal.example/aadhaar-apis");
                upload.setMethordName("/api/aadhaarFaceAuth");
                upload.setTasktype(TaskType.FACE_AUTH);
                // The Aadhaar number is trimmed here, and tx is the same transactionId that went
                // into the PID options for this capture.
                upload.setAadhaarNumber(aadhaar.getText().toString().trim());
                // The raw capture XML is forwarded unchanged, not the parsed object.
                upload.setCaptureResponse(xmlResponse);
                upload.setTx(transactionId);

                // The reply arrives in onTaskCompleted(FaceAuthObjectResponse, ...) under
                // FACE_AUTH.
                new GenericAsyncPostObjectFaceeKYC(this, this, TaskType.FACE_AUTH).execute(upload);

            }
        }
    }

    /**
     * Handles both OTP-route replies. The task type picks between the OTP request step and the KYC
     * fetch step.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {
        System.out.println(object.toString());

        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {

            // Needs a non-empty body and the response code string "200". For example, code "500"
            // with a body shows the failure dialog and hides the OTP panel.
            if (Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")) {

                // Parsing happens in two stages. The body is JSON read into AuthResponse, and its
                // RESPONSE field is then read into OtpResponse.
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());

                OtpResponse otpResponse = Econstants.parseOtpResponse(authResponse.getRESPONSE());

                // Only ret "Y" counts as sent. Any other value hides the panel and clears the
                // transaction id without a dialog.
                if (otpResponse.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(otpResponse.toString());
                    // This txn value is what the OTP submit button sends next as the transaction
                    // id.
                    Global_transactionId = otpResponse.getTxn();
                } else {
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }

        }

        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {

            // The response code is read before the null check on the body, so getResponseCode must
            // be non-null for this branch.
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()) {

                AuthResponse authResponseGetKyc = JsonParse.getauthResp(object.getResponse());
                System.out.println(authResponseGetKyc);
                kycResData = Econstants.parseKYCResponse(authResponseGetKyc.getRESPONSE());
                // On success the OTP field and transaction id are cleared, so the next KYC attempt
                // needs a new OTP request. The record takes the Aadhaar number from the text
                // field.
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    CD.showeKYCDataFarmer(AadhaarAuthenticationNaturalFarming.this, kycResData);

                    // dataToSave now refers to the same object, and it is what verify will send
                    // back.
                    dataToSave = kycResData;
                } else {
                    CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }
            } else {
                CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three result branches need a non-null data intent. They are separate ifs, each
        // chosen by its request code.
        if (data != null) {
            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
                try {
                    // The "response" extra holds the capture XML. Any exception from parsing it or
                    // starting the request shows one generic dialog.
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Unable to process the Face Authentication response. Please try again.");
                }
            }

            // -1 is the value of Activity.RESULT_OK. Only the first entry of "MEDIA_FILES" is
            // used.
            if (requestCode == 987 && resultCode == -1) {
                List<MediaFile> result = data.getParcelableArrayListExtra("MEDIA_FILES");
                if (result.isEmpty()) {
                    CD.showDialog(this, "No Image Selected");
                } else {
                    Log.d("File Selected", Objects.requireNonNull(result.get(0).getPath()));
                    // Wrapping the same path twice gives a File for the picked path. This becomes
                    // the compressor's input.
                    File imgFile = new File(new File(result.get(0).getPath()).getPath());
                    actualImage = new File(imgFile.getPath());
                    // Compression runs on the io scheduler and delivers on the main thread, so
                    // accept can update the ImageView directly. subscribe returns at once, so the
                    // toast below shows before compression ends.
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
                                        System.out.println("]]Name[ " + compressedImage.getName());
                                        Log.d("Compressed Image", compressedImage.getPath());
                                        // Built from the compressed file's own parent and name.
                                        // The path fields and the preview are set only when
                                        // renameTo returns true.
                                        renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                        if (compressedImage.renameTo(renamedFile)) {
                                            Log.d("Compressed Image Rename", renamedFile.getName());
                                            Log.d("Compressed Image Path", renamedFile.getPath());
                                            aadhaarFilePath = renamedFile.getPath();
                                            aadhaarFileName = renamedFile.getName();
                                            System.out.println(renamedFile.getPath());
                                            im_back.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Compression errors are shown as a short toast with the
                                    // throwable's message.
                                    showError(throwable.getMessage());
                                }
                            });
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();
                }
            }
            // The camera screen returns its paths in the "resultData" string array. An empty array
            // means no photo was taken.
            if (resultCode == Activity.RESULT_OK && requestCode == 1560 && data != null) {
                if (data.getStringArrayExtra("resultData").length == 0) {
                    CD.showDialog(this, "Image not Clicked");
                } else {
                    // Only the first path is compressed. The full array is kept in the list field.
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
                                    // Unlike the gallery branch there is no rename here, so
                                    // aadhaarFilePath and aadhaarFileName keep their earlier
                                    // values.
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
                                    // Errors here are only printed, so compressedImage keeps its
                                    // earlier value.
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
     * The GET task started after face eKYC replies here. With an empty body, that reply has no
     * effect on this screen.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

    }

    /**
     * Parses the face-auth reply. The body is either the KYC XML itself or a JSON envelope whose
     * RESPONSE field holds that XML.
     */
    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {
        if (TaskType.FACE_AUTH == taskType) {
            Toast.makeText(this, "Parsing eKYC", Toast.LENGTH_SHORT).show();
            final String responseStr = object.getResponse();

            // Logs only the length of the reply, or 0 when it is null.
            Log.d("FACE_AUTH", "RESPONSE LENGTH = " + (responseStr != null ? responseStr.length() : 0));

            String xmlToParse = responseStr;

            // A JSON envelope carries the XML response in its RESPONSE field
            if (responseStr != null && responseStr.trim().startsWith("{")) {
                // A body that starts with "{" but is not valid JSON throws JSONException, which
                // leaves this method through its throws clause.
                final JSONObject json = new JSONObject(responseStr);

                // optString gives "" for a missing key, so an envelope without STATUS fails the
                // check below.
                final String status = json.optString("STATUS");
                final String msg = json.optString("MSG");
                final String responseXml = json.optString("RESPONSE");

                Log.d("FACE_AUTH", "STATUS = " + status);
                Log.d("FACE_AUTH", "MSG = " + msg);

                // The match ignores case, so "ok" passes. "FAIL" shows MSG and returns before any
                // XML parsing.
                if (!"OK".equalsIgnoreCase(status)) {
                    CD.showDialog(AadhaarAuthenticationNaturalFarming.this, (msg != null) ? msg : "E-KYC failed.");
                    return;
                }
                xmlToParse = responseXml;
            }
            // Reached with the envelope's RESPONSE value, or with the whole body when it was not
            // JSON.
            kycResData = Econstants.parseKYCResponse(xmlToParse);
            Toast.makeText(this, kycResData.getRet(), Toast.LENGTH_SHORT).show();
            // Only ret "Y" is success. The record takes the Aadhaar number from the text field, so
            // verify's ekycDataAvailable check passes afterwards.
            if (kycResData.getRet().equalsIgnoreCase("Y")) {
                CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "E-KYC Successfully completed");
                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                CD.showeKYCDataFarmer(AadhaarAuthenticationNaturalFarming.this, kycResData);
                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());
                CD.showeKYCDataFarmer(AadhaarAuthenticationNaturalFarming.this, kycResData);
                try {
                    boolean b = AppStatus.getInstance(this).isOnline();
                    if (b) {
                        // After a successful face eKYC, starts a GET lookup by Aadhaar number. Its
                        // result goes to onTaskCompleted(ResponsePojoGet, ...).
                        UploadObject u = new UploadObject();
                        u.setUrl("https://portal.example/land-record-survey-app");
                        u.setMethordName("/ekyc/data?");
                        u.setTasktype(TaskType.AADHAAR_SEARCH_HIMPARIVAR);
                        u.setAPI_NAME("LAND_RECORD");
                        u.setAadhaarNumber(aadhaar.getText().toString());

                        new Generic_Async_Get(this, this, TaskType.AADHAAR_SEARCH_HIMPARIVAR).execute(u);


                    } else {
                        CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                } catch (Exception e) {
                    CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "Something Bad happened . Please reinstall the application and try again.");
                }



            } else {
                CD.showDialog(AadhaarAuthenticationNaturalFarming.this, "E-KYC Noy Successfully completed. Please Retry");
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that is mapped
     * to false.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the fixed store listing held in s through ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK starts
     * it in its own task.
     */
    private void redirectToPlayStore(String packageName) {
        String s = "https://play.google.com/store/apps/details?id=in.gov.uidai.facerd&hl=en_IN";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(s));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The Android version picks the lookup, with Q (API 29) as the split. A null result becomes
     * the text "Not found", so callers must test for that string, not for null.
     */
    public static String getPath(Context context, Uri uri) {
        String filePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 and above
            filePath = getPathForAndroid10AndAbove(context, uri);
        } else {
            // Below Android 10
            filePath = getPathForPreAndroid10(context, uri);
        }
        if (filePath == null) {
            filePath = "Not found";
        }

        return filePath;
    }

    /**
     * For content URIs the path joins the app's external files directory with the display name.
     * For example, "doc.jpg" gives that directory plus "/doc.jpg". The query reads only the name
     * and copies no content there.
     */
    private static String getPathForAndroid10AndAbove(Context context, Uri uri) {
        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // An empty cursor, or one without the column, leaves filePath null, which getPath
            // turns into "Not found".
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                if (nameIndex != -1) {
                    String displayName = cursor.getString(nameIndex);
                    filePath = context.getExternalFilesDir(null) + File.separator + displayName;
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * Before Android 10 the DATA column holds the file's absolute path, which is returned
     * directly.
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
     * Streams the URI's content into a fixed file named "copiedFile" in the app's external files
     * directory, replacing it on each call. Exceptions are printed and nothing is returned.
     */
    public static void copyFile(Context context, Uri sourceUri) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            InputStream inputStream = contentResolver.openInputStream(sourceUri);

            File outputFile = new File(context.getExternalFilesDir(null), "copiedFile");
            FileOutputStream outputStream = new FileOutputStream(outputFile);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream. Writing only length bytes keeps the last chunk
            // unpadded. For example, 2500 bytes are written as 1024, 1024 and 452.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
