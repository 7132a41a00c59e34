/*
 * Runs Aadhaar eKYC for one family member and hands the result back to the calling screen. The
 * user picks one of two methods. With OTP, one server call asks for an OTP and a second sends that
 * OTP with the transaction id from the first. With face capture, an external RD service app is
 * launched and its PID XML is posted to the server. Each network task calls back into
 * onTaskCompleted with its TaskType, and a successful parse is kept in dataToSave. Verify then
 * returns dataToSave, an optional compressed document image, the tag and the family list through
 * setResult.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.aadhaar_util.input.contract.CaptureResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectRequest;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.utils.Utils;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AlreadyVerified;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterAuthentication;
import com.zalvitia.hp.ud_survey.activities.urban.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObjectReturn;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthenticationType;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OtpResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectAuth;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectFaceeKYC;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.interfaces.AuthenticationInterface;
import com.zalvitia.hp.ud_survey.interfaces.FaceEKYCInterface;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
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
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the Context and the listener for the async post tasks. The TaskType passed back
 * with each result decides which branch of the matching onTaskCompleted overload runs.
 */
public class AadhaarAuthenticationeParivar extends AppCompatActivity  implements AuthenticationInterface, FaceEKYCInterface  , AsyncTaskListenerObjectGet {
    /**
     * Request code for the face capture. onActivityResult sends code 123 to handleCaptureResponse,
     * while the file picker and the camera use the literal codes 987 and 1560, so all three must
     * stay distinct.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;
    LinearLayout data_show;
    Button ration, him, auth_,auth_button_,verify, face_auth, back;
    private EditText aadhaar,name, mobileNumber;
    /**
     * Comes from the launching intent and is passed back unchanged in the result under
     * "familyMembersList".
     */
    private List<ParivarMemberDetails> familyMembersEparivar;
    /**
     * Holds the label of the selected spinner item; the listener compares this label, not the id,
     * to choose which button to show.
     */
    private String AuthenticationTypeGlobal;
    /**
     * The txn returned with a successful OTP response and sent with the KYC request. It is reset
     * to "" after every KYC outcome and after a refused OTP, so a later KYC call does not reuse
     * it.
     */
    private String Global_transactionId;
    private String Global_OTP;
    private EditText enter_otp_;
    LinearLayout ll_otp_;
    ImageView im_back;
    private String receivedAadhaarNo;
    private String receivedMobileNumber;
    private String receivedName;
    /**
     * Echoed back in the result intent so the caller can match the result to the member it
     * launched this screen for.
     */
    private String tag;
    /**
     * Created fresh on each face capture press. The same value goes into the PID options and,
     * after capture, into the tx field of the server request.
     */
    String transactionId = null;
    SearchableSpinner spinner_;
    private GenericAdapterAuthentication adapter_autnetication = null;
    private String AuthenticationIdGlobal = null;
    /**
     * Path of the certificate copied out of assets in onCreate; it stays null if the copy throws.
     * It is sent as the key path with the OTP KYC request.
     */
    private String Global_KEYPATH = null;
    /**
     * The most recent parsed KYC result, whether or not it succeeded.
     */
    private KycResData kycResData = null;
    /**
     * Assigned only when a parsed result reports ret "Y". A failed later attempt leaves an earlier
     * success in place, and verify reads only this field.
     */
    KycResData dataToSave;
    CustomDialog CD = new CustomDialog();
    /**
     * Set asynchronously by the Compressor callbacks. Verify attaches it only if it exists as a
     * regular file when the button is pressed.
     */
    private File compressedImage = null;
    /**
     * Set only on the file picker path, and only when renameTo reports success.
     */
    private String aadhaarFilePath;
    private String aadhaarFileName;
    private File actualImage;
    private String[] list;
    private File renamedFile = null;

    String newImageName = null;

    /**
     * Read by the ration and him click listeners.
     */
    AlreadyVerified dataFromServer = null;
    String module_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras are read first because the fields are prefilled from them further
        // down.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_eparivaar);
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        receivedAadhaarNo = intent.getStringExtra("aadhaarnumber");
        receivedMobileNumber = intent.getStringExtra("mobilenumber");
        receivedName = intent.getStringExtra("membername");
        // Unchecked cast: the caller must put a Serializable List of ParivarMemberDetails under
        // this key. The list is dereferenced two lines later, so the extra must be present.
        familyMembersEparivar = (List<ParivarMemberDetails>) intent.getSerializableExtra("familyListeParivar");
        System.out.println("Tag" + tag);
        System.out.println("Ration Card List" + familyMembersEparivar.toString());

        // The consent dialog opens on every creation, before the spinner's own description dialog.
        CD.showDialog(AadhaarAuthenticationeParivar.this, Econstants.consent);
        try {
            // Copies the certificate to a file path that the request code can read. Any exception
            // is swallowed, which leaves Global_KEYPATH null.
            String cer_path = ReadCertificate.copyCertificateFromAssets(AadhaarAuthenticationeParivar.this, "uidai_auth_prod.cer");
            System.out.println(cer_path);
            Global_KEYPATH = cer_path;
        } catch (Exception e) {
        }
        data_show = findViewById(R.id.data_show);
        // The detail panel starts hidden.
        data_show.setVisibility(View.GONE);
        ration = findViewById(R.id.ration);
        him = findViewById(R.id.him);
        aadhaar = findViewById(R.id.aadhaar);
        name = findViewById(R.id.name);
        mobileNumber = findViewById(R.id.mobileNumber);
        spinner_ = (SearchableSpinner) findViewById(R.id.auth_type);
        auth_ = findViewById(R.id.auth);
        face_auth = findViewById(R.id.face_auth);
        ll_otp_ = findViewById(R.id.ll_otp);
        // The OTP entry row stays hidden until an OTP response arrives with ret "Y".
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = (EditText) findViewById(R.id.enter_otp);
        auth_button_ = findViewById(R.id.auth_button);
        back = findViewById(R.id.back);


        verify = findViewById(R.id.verify);

        // The spinner items are built locally with ids "1" and "2". The label "eKYC using OTP"
        // must match the literal compared in the selection listener, or the OTP button never
        // appears.
        List<AuthenticationType> property = new ArrayList<>();

        AuthenticationType pojo1 = new AuthenticationType();
        pojo1.setAuthenticationId("1");
        pojo1.setAuthenticationType("Face Authentication");

        AuthenticationType pojo2 = new AuthenticationType();
        pojo2.setAuthenticationId("2");
        pojo2.setAuthenticationType("eKYC using OTP");

        property.add(pojo1);
        property.add(pojo2);

        adapter_autnetication = new GenericAdapterAuthentication(AadhaarAuthenticationeParivar.this, android.R.layout.simple_spinner_item, property);
        spinner_.setAdapter(adapter_autnetication);


        // Fields are prefilled only for extras that are present, so missing extras leave the
        // layout's default text.
        if (receivedAadhaarNo != null) {
            aadhaar.setText(receivedAadhaarNo);
        }
        if (receivedName != null) {
            name.setText(receivedName);
        }

        if (receivedMobileNumber != null) {
            mobileNumber.setText(receivedMobileNumber);
        }


        ration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ration member list from dataFromServer.
                CD.showMember(AadhaarAuthenticationeParivar.this, dataFromServer.getRationData());
            }
        });
        him.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null HimParivar id counts as no record, and the not-compliant message is shown
                // instead of the member details.
                if (dataFromServer.getHimParivarObject().getHimParivarId() != null) {
                    CD.showHimMember(AadhaarAuthenticationeParivar.this, dataFromServer.getHimParivarObject());
                } else {
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "No Record Found. eKYC not Compliant.");
                }

            }
        });

        // Spinner calls this once for the initial position 0 after layout. Face Authentication is
        // therefore selected by default, and its description dialog appears without user action.
        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AuthenticationType item = adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = item.getAuthenticationType();
                AuthenticationIdGlobal = item.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);
                // Compared case-insensitively; any label other than the OTP one falls through to
                // the face branch. Each branch shows one of auth_ and face_auth and hides the
                // other.
                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                    auth_.setVisibility(View.VISIBLE);
                    face_auth.setVisibility(View.GONE);
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");

                } else {
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.VISIBLE);
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });



        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets the Aadhaar face RD capture action by intent action rather than by
                // class, so any installed app that handles it can answer.
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                // A new transaction id is made from the current timestamp for every press, and the
                // same value is embedded in the PID options below.
                transactionId = Utils.createTxn(Utils.getCurrentTimestamp());
                try {
                    intent.putExtra("request", Utils.createPidOptionForAuth(transactionId));
                } catch (NoSuchAlgorithmException e) {
                    // Crypto setup failures are rethrown unchecked, so they propagate out of the
                    // click handler.
                    throw new RuntimeException(e);
                } catch (NoSuchProviderException e) {
                    throw new RuntimeException(e);
                }
                try {
                    startActivityForResult(intent, CAPTURE_REQ_CODE);
                } catch (ActivityNotFoundException e) {
                    redirectToPlayStore("in.gov.uidai.facerd");
                }


            }

        });

        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length is checked. For example, "12345" (5 characters) gets the dialog,
                // while any 12-character text, digits or not, is sent.
                if (!aadhaar.getText().toString().isEmpty() && aadhaar.getText().length() == 12) {

                    try {
                        // The OTP request is sent only when online, otherwise a dialog is shown.
                        if (AppStatus.getInstance(AadhaarAuthenticationeParivar.this).isOnline()) {
                            AuthObject object = new AuthObject();
                            object.setUrl("https://api.example/aadhaar-apis");
                            object.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                            object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            object.setAadhaarNo(aadhaar.getText().toString());
                            // The name sent is the fixed text "Test", not the name field.
                            object.setName("Test");
                            // Runs the POST in the background and calls back
                            // onTaskCompleted(AuthObjectReturn, PERFORM_AUTHENTICATION_GET_OTP)
                            // with the result.
                            new GenericAsyncPostObjectAuth(AadhaarAuthenticationeParivar.this, AadhaarAuthenticationeParivar.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(object);
                        } else {
                            CD.showDialog(AadhaarAuthenticationeParivar.this, "Internet not Available. Please Connect to Internet and try again.");
                        }

                    } catch (Exception e) {
                        // Any exception while building or starting the request ends in this
                        // generic dialog.
                        CD.showDialog(AadhaarAuthenticationeParivar.this, "Something Bad happened . Please reinstall the application and try again.");
                    }

                } else {
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                }

            }
        });

        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty OTP blocks the request. The OTP text is not checked for length.
                if (enter_otp_.getText().toString() == null || enter_otp_.getText().toString().isEmpty()) {
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "Please Enter OTP");
                } else {
                    if (AppStatus.getInstance(AadhaarAuthenticationeParivar.this).isOnline()) {
                        AuthObject object = new AuthObject();
                        object.setUrl("https://api.example/aadhaar-apis");
                        object.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName("Test");
                        object.setOtp(enter_otp_.getText().toString());
                        // Carries the txn saved by the OTP step. If that step was refused it is
                        // "", and if it never ran it is null.
                        object.setTransactionId(Global_transactionId);
                        object.setKeyPath(Global_KEYPATH);
                        // The result arrives in the PERFORM_AUTHENTICATION_GET_KYC branch of
                        // onTaskCompleted.
                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationeParivar.this, AadhaarAuthenticationeParivar.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(object);
                    } else {
                        CD.showDialog(AadhaarAuthenticationeParivar.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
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
                // The length is read from the field again, so editing the number after eKYC still
                // passes if it stays 12 characters. The returned number comes from dataToSave, not
                // from the field.
                if (aadhaarNumber != null && aadhaarNumber.length() == 12) {
                    boolean isEkycDataAvailable = dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber());
                    // The document is optional. For example, a completed eKYC with no image goes
                    // to the second branch with empty doc name and path. No eKYC always gives the
                    // dialog, whether or not an image exists.
                    boolean isAadhaarDocumentUploaded = compressedImage != null && compressedImage.isFile();

                    if (isAadhaarDocumentUploaded && isEkycDataAvailable) {
                        // The name and path come from the compressed file itself, not from
                        // aadhaarFilePath.
                        dataToSave.setDocName(compressedImage.getName());
                        dataToSave.setDocPath(compressedImage.getPath());

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ekycData", dataToSave);
                        returnIntent.putExtra("aadhaarnumber", dataToSave.getAadhaarNumber());
                        // The cast is needed for the Serializable overload of putExtra; the list
                        // came in through getSerializableExtra.
                        returnIntent.putExtra("familyMembersList", (Serializable) familyMembersEparivar);
                        returnIntent.putExtra("tag", tag);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else if (isEkycDataAvailable) {
                        dataToSave.setDocName("");
                        dataToSave.setDocPath("");
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ekycData", dataToSave);
                        returnIntent.putExtra("aadhaarnumber", dataToSave.getAadhaarNumber());
                        returnIntent.putExtra("tag", tag);
                        returnIntent.putExtra("familyMembersList", (Serializable) familyMembersEparivar);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else {
                        CD.showDialog(AadhaarAuthenticationeParivar.this, "Please Perform the eKYC of the Beneficiary.");
                    }
                } else {
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "Please enter Valid 12 Digit Aadhaar Number.");
                }


            }
        });
    }

    private void launchFilePicker() {
        // Limits the picker to a single image and lets the library handle the permission check.
        // The selection comes back under request code 987.
        FileConfigurations fileConfigurations = new FileConfigurations.Builder()
                .setShowImages(true)
                .setMaxSelection(1)
                .setCheckPermission(true)
                .build();
        Intent intent = new Intent(AadhaarAuthenticationeParivar.this, FilePickerActivity.class);
        intent.putExtra("CONFIGS", fileConfigurations);
        startActivityForResult(intent, 987);
    }

    private void launchCamera() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing camera activity instead of stacking a new
        // one.
        Intent cameraIntent = new Intent();
        cameraIntent.setClass(AadhaarAuthenticationeParivar.this, CameraControllerActivity.class);
        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Allows at most one photo and clears the bucket each time, so earlier captures are not
        // returned. Paths come back as the "resultData" string array under code 1560.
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
        cameraIntent.putExtra("inputData", bundle);
        startActivityForResult(cameraIntent, 1560);
    }


    /**
     * Parses the RD service PID XML. The server call is made only when the capture reports success
     * and the device is online; otherwise nothing happens and no message is shown. Parse
     * exceptions go up to onActivityResult, which shows a dialog.
     */
    private void handleCaptureResponse(String responseXML) throws Exception {
        CaptureResponse captureResponse = CaptureResponse.fromXML(responseXML);
        if (captureResponse.isSuccess()) {
            if (AppStatus.getInstance(AadhaarAuthenticationeParivar.this).isOnline()) {
                FaceAuthObjectRequest object = new FaceAuthObjectRequest();
                object.setUrl("https://api.example/aadhaar-apis");
                object.setMethordName("/api/aadhaarFaceAuth");
                object.setTasktype(TaskType.FACE_AUTH);
                object.setAadhaarNumber(aadhaar.getText().toString().trim());
                object.setCaptureResponse(responseXML);
                // Must be the same transactionId that went into the PID options for this capture.
                object.setTx(transactionId);
                // The result comes back through onTaskCompleted(FaceAuthObjectResponse,
                // FACE_AUTH).
                new GenericAsyncPostObjectFaceeKYC(AadhaarAuthenticationeParivar.this, AadhaarAuthenticationeParivar.this, TaskType.FACE_AUTH).execute(object);
            }

        }
    }


    /**
     * Two independent checks on taskType: one call handles the OTP request result, the other the
     * OTP KYC result.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            // The outer response is parsed to AuthResponse, and its RESPONSE text is parsed again
            // as the OTP reply. The HTTP code is compared as the string "200".
            if (Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                OtpResponse otpResponse = Econstants.parseOtpResponse(authResponse.getRESPONSE());

                // With ret "Y" the OTP row is shown and the txn is saved for the KYC call. Any
                // other ret clears the txn and hides the row without a message.
                if (otpResponse.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(otpResponse.toString());
                    Global_transactionId = otpResponse.getTxn();
                } else {
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }

            } else {
                CD.showDialog(AadhaarAuthenticationeParivar.this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }
        }
        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {

            // A non-200 code or an empty body skips parsing and goes straight to the failure
            // dialog at the end.
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                System.out.println(authResponse);
                kycResData = Econstants.parseKYCResponse(authResponse.getRESPONSE());

                // Only ret "Y" counts as success. The number and mobile are then copied from the
                // fields into the parsed result, which becomes dataToSave.
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "E-KYC Successfully completed");

                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    // The txn is cleared in every outcome, so a new KYC attempt needs a new OTP.
                    Global_transactionId = "";
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    kycResData.setMobileNumber(mobileNumber.getText().toString());
                    CD.showeKYCDataFarmer(AadhaarAuthenticationeParivar.this, kycResData);

                    dataToSave = kycResData;
                } else {
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";

                }


            } else {
                CD.showDialog(AadhaarAuthenticationeParivar.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent skips all three handlers, including the camera one.
        if (data != null) {
            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
                try {
                    // The RD service returns the PID XML in the "response" extra.
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    CD.showDialog(this, "Unable to read the face capture response. Please try again.");
                }
            }

            //Attachment File
            if (requestCode == 987 && resultCode == RESULT_OK){
                ArrayList<MediaFile> path_ = data.getParcelableArrayListExtra("MEDIA_FILES");
                // An empty selection shows a dialog and starts no compression.
                if (path_.isEmpty()){
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "No Image Selected");
                }
                else {
                    Log.d("File Selected", Objects.requireNonNull(path_.get(0).getPath()));
                    // Only the first selected file is used, which matches the picker's
                    // single-selection setting.
                    File imgFile = new File(new File(path_.get(0).getPath()).getPath());
                    actualImage = new File(imgFile.getPath());


                    // Compression runs on the IO scheduler and delivers on the main thread.
                    // compressedImage is therefore set some time after this method returns, and
                    // verify pressed before then sees the previous value.
                    new Compressor(AadhaarAuthenticationeParivar.this)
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
                                        // aadhaarFilePath and aadhaarFileName are set only when
                                        // renameTo reports success.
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
                                    // Compression errors are shown as a short toast.
                                    showError(throwable.getMessage());
                                }
                            });
                    // This toast appears right away, before compression has finished.
                    Toast.makeText(getApplicationContext(), "Media One captured.",
                            Toast.LENGTH_SHORT).show();
                }

            }

            // Camera File
            if (resultCode == RESULT_OK && requestCode == 1560 && data != null) {
                // An empty result array shows a dialog; otherwise only the first path is
                // compressed.
                if (data.getStringArrayExtra("resultData").length==0){
                    CD.showDialog(AadhaarAuthenticationeParivar.this, "Image not Clicked");
                }else {
                    list = data.getStringArrayExtra("resultData");
                    File imgFile = new File(new File(list[0]).getPath());
                    actualImage = new File(imgFile.getPath());


                    // Unlike the picker path, this one sets only compressedImage and leaves
                    // aadhaarFilePath untouched. Errors are only printed.
                    new Compressor(AadhaarAuthenticationeParivar.this)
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
                                        System.out.println(compressedImage.getPath());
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
   
    /**
     * A short toast used by the picker's compression error handler.
     */
    public void showError(String e){
        Toast.makeText(this, e,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {

        // The body is either a JSON envelope or bare KYC XML. For example,
        // {"STATUS":"OK","RESPONSE":"<xml…>"} sets kycXml to the RESPONSE value, while a body not
        // starting with "{" is parsed as XML directly.
        if (TaskType.FACE_AUTH == taskType) {
            Toast.makeText(this, "Parsing eKYC", Toast.LENGTH_SHORT).show();
            String responseBody = object.getResponse();


            String kycXml = responseBody;

            // A JSON envelope wraps the KYC XML in its RESPONSE field
            if (responseBody != null && responseBody.trim().startsWith("{")) {
                JSONObject root = new JSONObject(responseBody);

                // optString returns "" for a missing key, so a missing STATUS fails the "OK" check
                // below.
                String status = root.optString("STATUS");
                String msg = root.optString("MSG");
                String responseXml = root.optString("RESPONSE");

                Log.d("FACE_AUTH", "STATUS = " + status);
                Log.d("FACE_AUTH", "MSG = " + msg);

                if (!"OK".equalsIgnoreCase(status)) {
                    CD.showDialog(
                            AadhaarAuthenticationeParivar.this,
                            msg != null ? msg : "E-KYC failed."
                    );
                    // Returning here leaves kycResData and dataToSave as they were.
                    return;
                }

                kycXml = responseXml;
            }
            kycResData =
                    Econstants.parseKYCResponse(kycXml);

            Toast.makeText(this, kycResData.getRet(), Toast.LENGTH_SHORT).show();

            // Same success rule as the OTP path: ret "Y" copies the field values into the result
            // and stores it. The face path keeps no transaction id to reset.
            if (kycResData.getRet().equalsIgnoreCase("Y")) {
                CD.showDialog(AadhaarAuthenticationeParivar.this, "E-KYC Successfully completed");


                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                kycResData.setMobileNumber(mobileNumber.getText().toString());
                CD.showeKYCDataFarmer(AadhaarAuthenticationeParivar.this, kycResData);

                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());
                CD.showeKYCDataFarmer(AadhaarAuthenticationeParivar.this, kycResData);
            } else {
                CD.showDialog(AadhaarAuthenticationeParivar.this, "E-KYC Not Successfully completed. Please Retry");

            }
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which this
     * method maps to false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void redirectToPlayStore(String packageName) {
        // Opens the fixed store listing URL with ACTION_VIEW in a new task.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd&hl=en_IN"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Results of the GET interface are not used by this screen.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

    }

    public static String getPath(Context context, Uri uri) {
        String result;

        // Picks the lookup by SDK level. A null result is turned into the text "Not found", so
        // callers must test for that string, not for null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android 10 (Q) and above
            result = getPathForAndroid10AndAbove(context, uri);
        } else {
            // For Android 9 (P) and below
            result = getPathForPreAndroid10(context, uri);
        }

        return (result == null) ? "Not found" : result;
    }

    /**
     * For content URIs, reads only the display name and builds a path inside the app's external
     * files directory. The method does not create a file there. File URIs return their own path.
     */
    private static String getPathForAndroid10AndAbove(Context context, Uri uri) {
        String path = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Files.FileColumns.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                // getColumnIndex returns -1 when the provider lacks the column, and the path then
                // stays null.
                if (columnIndex != -1) {
                    String fileName = cursor.getString(columnIndex);
                    // Build path based on the app's external files directory
                    path = context.getExternalFilesDir(null) + File.separator + fileName;
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // For file scheme
            path = uri.getPath();
        }

        return path;
    }

    private static String getPathForPreAndroid10(Context context, Uri uri) {
        String path = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Files.FileColumns.DATA};
            // Before Android 10, the DATA column holds the file's absolute path, which is returned
            // as is.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                if (columnIndex != -1) {
                    // Null when the DATA column is missing, or when the query returns no row.
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // For file scheme
            path = uri.getPath();
        }
        return path;
    }

    public static void copyFile(Context context, Uri uri) {
        try {
            // Copies the URI's content into "copiedFile" in the app's external files directory,
            // overwriting any earlier copy.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            File outFile = new File(context.getExternalFilesDir(null), "copiedFile");
            FileOutputStream outputStream = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream. For example, a 2500-byte source is read as
            // 1024, 1024 and 452 bytes and then stops.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
            outputStream.close();

        } catch (Exception e) {
            // Failures are printed and swallowed, so the caller gets no sign that the copy failed.
            e.printStackTrace();
        }
    }

}
