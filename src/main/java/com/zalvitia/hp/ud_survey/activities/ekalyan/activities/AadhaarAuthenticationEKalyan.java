/*
 * Runs Aadhaar eKYC for one beneficiary and hands the result back to the calling screen. It uses
 * either an OTP round trip (request an OTP, then submit it with the returned transaction id) or a
 * face capture from an external app whose XML is posted to the server. On eKYC success the result
 * is kept in dataToSave and a second request checks whether the number was already verified in
 * ration or family records, which reveals the record buttons. An optional document image from
 * camera or file picker is compressed off the main thread into compressedImage. Verify then
 * returns dataToSave and module_id through setResult, so an eKYC success must come before it.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.aadhaar_util.input.contract.CaptureResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectRequest;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.utils.Utils;
import com.zalvitia.hp.ud_survey.activities.ekalyan.presentation.CustomDialogEkalyan;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AlreadyVerified;
import com.zalvitia.hp.ud_survey.activities.landrecord.parser.JsonParseLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterAuthentication;
import com.zalvitia.hp.ud_survey.activities.urban.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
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
import org.json.JSONObject;

/**
 * The three onTaskCompleted overloads are the callbacks through which the async tasks started here
 * report back, each routed by the TaskType passed to the task's constructor.
 */
public class AadhaarAuthenticationEKalyan extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface, AsyncTaskListenerObjectGet {


    /**
     * Request code for the face capture intent; onActivityResult also handles 987 for the file
     * picker and 1560 for the camera.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;
    Button ration;
    Button him;
    private EditText aadhaar, name;
    private GenericAdapterAuthentication adapter_autnetication = null;
    /**
     * Both fields are set by the spinner listener, and only the type text, not the id, decides
     * which auth button is shown.
     */
    private String AuthenticationTypeGlobal;
    private String AuthenticationIdGlobal = null;
    /**
     * Used only to display a successful eKYC result, while CD handles every other message dialog.
     */
    CustomDialogEkalyan CDE = new CustomDialogEkalyan();
    SearchableSpinner spinner_;
    Button auth_;
    /**
     * Path of the certificate copied out of assets in onCreate; it stays null if that copy throws,
     * and it is sent only with the OTP submission.
     */
    private String Global_KEYPATH = null;
    LinearLayout data_show;


    LinearLayout ll_otp_;
    private EditText enter_otp_;
    /**
     * Global_transactionId is the OTP transaction id taken from the OTP response; it is cleared to
     * an empty string after every KYC attempt, so each submission needs a fresh OTP.
     */
    private String Global_OTP;
    private String Global_transactionId;
    Button auth_button_;


    /**
     * Holds the last parsed KYC result, including failed ones; only a result with ret "Y" is
     * copied into dataToSave.
     */
    private KycResData kycResData = null;

    CustomDialog CD = new CustomDialog();

    // CAMERA + COMPRESSOR
    private File compressedImage = null;
    private File renamedFile = null;
    ImageView im_back;

    String newImageName = null;
    Button back;
    Button verify;
    /**
     * Filled only by a successful record lookup; the ration and him button handlers read it.
     */
    AlreadyVerified dataFromServer = null;
    Button face_auth;
    /**
     * A new value is built on each face capture tap and sent with that capture's response, tying
     * the server request to the capture.
     */
    String transactionId = null;


    private File actualImage;

    /**
     * The eKYC result returned by verify; once the record lookup succeeds it also carries the
     * AlreadyVerified data.
     */
    KycResData dataToSave;
    /**
     * Set only in the file-picker branch after a successful rename; verify takes the document name
     * and path from compressedImage instead.
     */
    private String aadhaarFilePath;
    private String aadhaarFileName;
    /**
     * Echoed back unchanged in the result intent so the caller can tell which module started this
     * screen.
     */
    String module_id = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_ekalyan);
        module_id = getIntent().getStringExtra("module_id");


        // The consent text is shown on every creation, before any input is possible.
        CD.showDialog(AadhaarAuthenticationEKalyan.this, Econstants.consent);

        // Any failure while copying the certificate is swallowed, leaving Global_KEYPATH null for
        // the OTP submission.
        try {
            String cer_path = ReadCertificate.copyCertificateFromAssets(AadhaarAuthenticationEKalyan.this, "uidai_auth_prod.cer");
            System.out.println(cer_path);
            Global_KEYPATH = cer_path;
        } catch (Exception ee) {
        }


        data_show = findViewById(R.id.data_show);
        // Stays hidden until the record lookup reports eKYC completed in ration or family records.
        data_show.setVisibility(View.GONE);

        ration = findViewById(R.id.ration);
        him = findViewById(R.id.him);


        aadhaar = findViewById(R.id.aadhaar);
        name = findViewById(R.id.name);
        spinner_ = findViewById(R.id.auth_type);
        auth_ = findViewById(R.id.auth);
        face_auth = findViewById(R.id.face_auth);

        ll_otp_ = findViewById(R.id.ll_otp);
        // The OTP entry row appears only after the server confirms an OTP was sent.
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = findViewById(R.id.enter_otp);
        auth_button_ = findViewById(R.id.auth_button);

        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);
        im_back = findViewById(R.id.compressed_image);

        // Two fixed choices; the listener treats any type text other than "eKYC using OTP" as face
        // authentication.
        List<AuthenticationType> property = new ArrayList<AuthenticationType>();

        AuthenticationType pojo1 = new AuthenticationType();
        pojo1.setAuthenticationId("1");
        pojo1.setAuthenticationType("eKYC using OTP");


        AuthenticationType pojo2 = new AuthenticationType();
        pojo2.setAuthenticationId("2");
        pojo2.setAuthenticationType("Face Authentication");


        property.add(pojo1);
        property.add(pojo2);
        adapter_autnetication = new GenericAdapterAuthentication(AadhaarAuthenticationEKalyan.this, android.R.layout.simple_spinner_item, property);
        spinner_.setAdapter(adapter_autnetication);


        ration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on dataFromServer having been filled by a successful record lookup.
                CD.showMember(AadhaarAuthenticationEKalyan.this, dataFromServer.getRationData());
            }
        });


        him.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A family-record object without an id counts as no record, and the not-compliant
                // message is shown instead.
                if (dataFromServer.getHimParivarObject().getHimParivarId() != null) {

                    CD.showHimMember(AadhaarAuthenticationEKalyan.this, dataFromServer.getHimParivarObject());

                } else {

                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "No Record Found. eKYC not Compliant.");

                }
            }
        });


        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                AuthenticationType item = adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = item.getAuthenticationType();
                AuthenticationIdGlobal = item.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);
                // Only one of the two action buttons is visible at a time, and an explanation
                // dialog is shown on each selection.
                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {

                    auth_.setVisibility(View.VISIBLE);
                    face_auth.setVisibility(View.GONE);

                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");


                } else {
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.VISIBLE);

                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Implicit intent for an installed face capture app; the PID options XML embeds
                // the transaction id created just before.
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");

                transactionId = Utils.createTxn(Utils.getCurrentTimestamp());


                // The checked crypto exceptions from building the PID options are rethrown
                // unchecked, so they are not caught in this handler.
                try {
                    intent.putExtra("request", Utils.createPidOptionForAuth(transactionId));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchProviderException e) {
                    throw new RuntimeException(e);
                }

                // When no installed app handles the capture action, the user is sent to the store
                // listing instead.
                try {
                    startActivityForResult(intent, CAPTURE_REQ_CODE);
                } catch (ActivityNotFoundException e) {
                    redirectToPlayStore("in.gov.uidai.facerd");
                }

            }
        });


        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the length is checked here; the name field is not read.
                if (aadhaar.getText().toString().isEmpty() || (aadhaar.getText().length() != 12)) {
                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                } else {


                    try {


                        // Exceptions while building or starting the request are caught and shown
                        // as a generic failure dialog.
                        if (AppStatus.getInstance(AadhaarAuthenticationEKalyan.this).isOnline()) {


                            AuthObject object = new AuthObject();
                            object.setUrl("https://services.example/aadhaar-apis");
                            object.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                            object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            object.setAadhaarNo(aadhaar.getText().toString());
                            object.setName("Test");

                            // The result comes back in onTaskCompleted(AuthObjectReturn) with
                            // PERFORM_AUTHENTICATION_GET_OTP.
                            new GenericAsyncPostObjectAuth(AadhaarAuthenticationEKalyan.this, AadhaarAuthenticationEKalyan.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(object);


                        } else {
                            CD.showDialog(AadhaarAuthenticationEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(AadhaarAuthenticationEKalyan.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                }
            }
        });


        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects only an empty OTP; length and content are left to the server.
                if (enter_otp_.getText().toString() == null || enter_otp_.getText().toString().isEmpty()) {

                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "Please Enter OTP");

                } else {

                    if (AppStatus.getInstance(AadhaarAuthenticationEKalyan.this).isOnline()) {


                        // Bundles the OTP with the transaction id saved from the OTP step and the
                        // certificate path; if the OTP step failed, the id is empty or null.
                        AuthObject object = new AuthObject();
                        object.setUrl("https://services.example/aadhaar-apis");
                        object.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName("Test");
                        object.setOtp(enter_otp_.getText().toString());
                        object.setTransactionId(Global_transactionId);
                        object.setKeyPath(Global_KEYPATH);

                        // Handled by the PERFORM_AUTHENTICATION_GET_KYC branch of
                        // onTaskCompleted(AuthObjectReturn).
                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationEKalyan.this, AadhaarAuthenticationEKalyan.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(object);
                    } else {
                        CD.showDialog(AadhaarAuthenticationEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                }
            }
        });


        // Tapping the image preview offers a source: item 0 opens the camera (request 1560) and
        // item 1 opens the file picker (request 987).
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialog.Builder builder = new AlertDialog.Builder(AadhaarAuthenticationEKalyan.this);
                builder.setTitle("Choose an option")
                        .setItems(new CharSequence[]{"Click Image from Camera", "Choose Image from Gallery"}, (dialog, which) -> {
                            switch (which) {
                                case 0: // Launch camera
                                    launchCamera();
                                    break;
                                case 1: // Launch file picker
                                    launchFilePicker();
                                    break;
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();


            }
        });

        // Finishes without calling setResult, so the caller receives RESULT_CANCELED and no data.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Returns eKYC data only when dataToSave holds a non-empty Aadhaar number. A compressed
        // image that exists as a file adds its name and path. For example, a face eKYC success
        // without an image returns docName "" and docPath "", and no eKYC at all shows the prompt
        // dialog.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String aadhaarNumber = aadhaar.getText().toString();

                // getText().toString() is never null, so this effectively checks for exactly 12
                // characters.
                if (aadhaarNumber == null || aadhaarNumber.length() != 12) {

                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "Please enter Valid 12 Digit Aadhaar Number.");

                } else {

                    boolean isEkycDataAvailable = false;
                    boolean isAadhaarDocumentUploaded = false;

                    if (dataToSave != null) {
                        if (Econstants.isNotEmpty(dataToSave.getAadhaarNumber())) {
                            isEkycDataAvailable = true;
                        }
                    }

                    if (compressedImage != null) {
                        if (compressedImage.isFile() == true) {
                            isAadhaarDocumentUploaded = true;
                        }
                    }


                    if (isAadhaarDocumentUploaded == true && isEkycDataAvailable == true) {

                        // Uses the compressor's output file, not renamedFile, for the document
                        // fields.
                        dataToSave.setDocName(compressedImage.getName());
                        dataToSave.setDocPath(compressedImage.getPath());

                        Intent returnIntent = new Intent();
                        // KycResData travels as an intent extra, so it must be Parcelable or
                        // Serializable.
                        returnIntent.putExtra("ekycData", dataToSave);
                        returnIntent.putExtra("module_id", module_id);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();

                    } else {

                        // The eKYC result is enough on its own; the document fields are set to
                        // empty strings rather than left as they were.
                        if (isEkycDataAvailable == true) {

                            // No document image: return the eKYC data with empty document fields
                            dataToSave.setDocName("");
                            dataToSave.setDocPath("");

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("ekycData", dataToSave);
                            returnIntent.putExtra("module_id", module_id);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();

                        } else {

                            CD.showDialog(AadhaarAuthenticationEKalyan.this, "Please Perform the eKYC of the Beneficiary.");

                        }
                    }


                }


            }
        });


    }

    /**
     * The picker is limited to one image and checks its own storage permission; its result comes
     * back under request code 987 in the MEDIA_FILES extra.
     */
    private void launchFilePicker() {


        FileConfigurations configs = new FileConfigurations.Builder()

                .setShowImages(true)
                .setMaxSelection(1)
                .setCheckPermission(true)
                .build();

        Intent intent = new Intent(AadhaarAuthenticationEKalyan.this, FilePickerActivity.class);
        intent.putExtra("CONFIGS", configs);
        startActivityForResult(intent, 987);
    }

    /**
     * The camera activity is capped at one photo in a bucket named after this class and cleared
     * first; its paths come back under request code 1560 in the resultData string array.
     */
    private void launchCamera() {

        Intent i = new Intent();
        i.setClass(AadhaarAuthenticationEKalyan.this, CameraControllerActivity.class);

        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("inputData", new CameraBundleBuilder()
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
        startActivityForResult(i, 1560);
    }


    /**
     * Parses the capture app's XML only to test for success, then posts the raw XML with the
     * trimmed Aadhaar number and the capture's transaction id. A failed capture or an offline
     * device ends here without any message. The server reply arrives in
     * onTaskCompleted(FaceAuthObjectResponse).
     */
    private void handleCaptureResponse(String response) throws Exception {
        CaptureResponse captureResponse = CaptureResponse.fromXML(response);
        System.out.println("XXXXXXX");

        if (captureResponse.isSuccess()) {


            if (AppStatus.getInstance(AadhaarAuthenticationEKalyan.this).isOnline()) {


                FaceAuthObjectRequest object = new FaceAuthObjectRequest();
                object.setUrl("https://services.example/aadhaar-apis");
                object.setMethordName("/api/aadhaarFaceAuth");
                object.setTasktype(TaskType.FACE_AUTH);
                object.setAadhaarNumber(aadhaar.getText().toString().trim());
                object.setCaptureResponse(response);
                object.setTx(transactionId);
                new GenericAsyncPostObjectFaceeKYC(AadhaarAuthenticationEKalyan.this, AadhaarAuthenticationEKalyan.this, TaskType.FACE_AUTH).execute(object);
            }

        }
    }

    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {
        // OTP step: the response must be non-empty with code "200", and the inner payload is
        // parsed from the wrapper's RESPONSE. Ret "Y" shows the OTP row and saves the transaction
        // id; any other ret hides the row without a message.
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {

            if (Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")) {


                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                OtpResponse response = Econstants.parseOtpResponse(authResponse.getRESPONSE());

                if (response.getRet().equalsIgnoreCase("Y")) {

                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);

                    Global_transactionId = response.getTxn();

                } else {

                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(AadhaarAuthenticationEKalyan.this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }
        }

        // KYC step: ret "Y" clears the OTP state, shows the data and stores it in dataToSave
        // before starting the record lookup, because the lookup callback writes into dataToSave.
        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {


            // getResponseCode() is called before the response null checks, so a null code would
            // throw here.
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()) {


                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                kycResData = Econstants.parseKYCResponse(authResponse.getRESPONSE());


                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    // The number comes from the text field at this moment; an edit made after this
                    // is not reflected in the saved data.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    CDE.showeKYCDataEKALYAN(AadhaarAuthenticationEKalyan.this, kycResData);


                    dataToSave = kycResData;

                    try {


                        if (AppStatus.getInstance(AadhaarAuthenticationEKalyan.this).isOnline()) {


                            UploadObject object1 = new UploadObject();
                            object1.setUrl("https://services.example/land-record-survey-app");
                            object1.setMethordName("/ekyc/data?");
                            object1.setTasktype(TaskType.AADHAAR_SEARCH_HIMPARIVAR);
                            object1.setAPI_NAME("LAND_RECORD");
                            object1.setAadhaarNumber(aadhaar.getText().toString());


                            new Generic_Async_Get(AadhaarAuthenticationEKalyan.this, AadhaarAuthenticationEKalyan.this, TaskType.AADHAAR_SEARCH_HIMPARIVAR).execute(object1);


                        } else {
                            CD.showDialog(AadhaarAuthenticationEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(AadhaarAuthenticationEKalyan.this, "Something Bad happened . Please reinstall the application and try again.");
                    }

                } else {
                    // Every failure path clears the OTP field and the transaction id, so a retry
                    // must start again from requesting an OTP.
                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }


            } else {
                CD.showDialog(AadhaarAuthenticationEKalyan.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }


        }
    }


    /**
     * Replaces dataToSave outright; verify and the record lookup callback both work on whatever
     * object is set here.
     */
    public void setDataToSave(KycResData k) {
        this.dataToSave = k;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data intent skips all three branches, so a cancelled activity returns with no
        // message.
        if (data != null) {
            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {

                try {
                    // The capture XML arrives in the "response" extra; any parse or request setup
                    // exception ends in the retry dialog.
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    CD.showDialog(this, "Unable to read the face capture response. Please try again.");
                }
            }

            if (requestCode == 987 && resultCode == RESULT_OK) {
                // MEDIA_FILES holds the picked items, and with a maximum selection of 1 only index
                // 0 is used.
                ArrayList<MediaFile> selectedFiles = data.getParcelableArrayListExtra("MEDIA_FILES");

                if (selectedFiles.isEmpty()) {

                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "No Image Selected");

                } else {

                    Log.d("File Selected", Objects.requireNonNull(selectedFiles.get(0).getPath()));
                    // The nested File construction yields the same path as the picked file;
                    // actualImage is the compressor's input.
                    File imgFile = new File(new File((selectedFiles.get(0).getPath())).getPath());

                    actualImage = new File(imgFile.getPath());

                    // Compression runs on the io scheduler and delivers on the main thread, so
                    // compressedImage changes only after this method has returned.
                    new Compressor(AadhaarAuthenticationEKalyan.this)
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
                                        // renamedFile has the same parent and name as
                                        // compressedImage; the path fields and the preview are set
                                        // only when renameTo reports true.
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
                                    // Compression errors in the picker branch are shown to the
                                    // user as a toast.
                                    showError(throwable.getMessage());
                                }
                            });


                    // Shown as soon as compression is scheduled; a verify tap before accept runs
                    // still sees the previous compressedImage, or null.
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();
                }
            }

            // Camera branch: an empty resultData array shows a dialog, and otherwise only the
            // first path is compressed.
            if (resultCode == RESULT_OK && requestCode == 1560 && data != null) {

                if (data.getStringArrayExtra("resultData").length == 0) {

                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "Image not Clicked");

                } else {
                    list = data.getStringArrayExtra("resultData");

                    File imgFile = new File(new File((list[0])).getPath());

                    actualImage = new File(imgFile.getPath());

                    new Compressor(AadhaarAuthenticationEKalyan.this)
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

                                        // Unlike the picker branch, the preview is set without
                                        // renaming, and aadhaarFilePath and aadhaarFileName stay
                                        // unchanged.
                                        im_back.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));

                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Camera compression errors are only printed; the user gets no
                                    // message and compressedImage keeps its previous value.
                                    System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                                }
                            });

                }
            }
        }
    }

    /**
     * Short toast used as the error sink for the file-picker compression.
     */
    public void showError(String errorMessage) {
        Toast.makeText(AadhaarAuthenticationEKalyan.this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Paths returned by the camera activity; only index 0 is read.
     */
    private String[] list;


    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {
        if (TaskType.FACE_AUTH == taskType) {

            Toast.makeText(AadhaarAuthenticationEKalyan.this, "Parsing eKYC", Toast.LENGTH_SHORT).show();

            /* The server response may be a JSON wrapper:
             * 1. If JSON, take the value of key RESPONSE and pass it to the eKYC parser.
             * 2. Else pass the response directly to the eKYC parser.
             */

            String response = object.getResponse();

            // A response starting with "{" is treated as a wrapper: STATUS is compared to "OK"
            // ignoring case, and optString returns "" for a missing key, so a missing STATUS
            // counts as failure. For example, {"STATUS":"OK","RESPONSE":"<xml>"} passes "<xml>" on
            // to the parser, while a bare XML string is parsed as it is.
            if (response != null && response.trim().startsWith("{")) {

                JSONObject json = new JSONObject(response);

                String status = json.optString("STATUS");
                String msg    = json.optString("MSG");
                String xmlResp = json.optString("RESPONSE");

                Log.d("FACE_AUTH", "STATUS = " + status);
                Log.d("FACE_AUTH", "MSG = " + msg);

                if (!"OK".equalsIgnoreCase(status)) {

                    CD.showDialog(
                            AadhaarAuthenticationEKalyan.this,
                            msg != null ? msg : "E-KYC failed."
                    );

                    // A failed wrapper stops here, so kycResData and dataToSave keep their earlier
                    // values.
                    return;
                }

                response = xmlResp;
            }

            kycResData = Econstants.parseKYCResponse(response);
            // Shows the raw ret flag; only "Y", ignoring case, counts as success below.
            Toast.makeText(AadhaarAuthenticationEKalyan.this, kycResData.getRet(), Toast.LENGTH_SHORT).show();
            if (kycResData.getRet().equalsIgnoreCase("Y")) {
                CD.showDialog(AadhaarAuthenticationEKalyan.this, "E-KYC Successfully completed");
                kycResData.setAadhaarNumber(aadhaar.getText().toString());


                CDE.showeKYCDataEKALYAN(AadhaarAuthenticationEKalyan.this,kycResData);


                // dataToSave must be set before the lookup starts, because the lookup callback
                // attaches its result to this object.
                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());


                CDE.showeKYCDataEKALYAN(AadhaarAuthenticationEKalyan.this,kycResData);

                try {


                    // Same record lookup as the OTP path; its result arrives in
                    // onTaskCompleted(ResponsePojoGet).
                    if (AppStatus.getInstance(AadhaarAuthenticationEKalyan.this).isOnline()) {


                        UploadObject object1 = new UploadObject();
                        object1.setUrl("https://services.example/land-record-survey-app");
                        object1.setMethordName("/ekyc/data?");
                        object1.setTasktype(TaskType.AADHAAR_SEARCH_HIMPARIVAR);
                        object1.setAPI_NAME("LAND_RECORD");
                        object1.setAadhaarNumber(aadhaar.getText().toString());


                        new Generic_Async_Get(AadhaarAuthenticationEKalyan.this, AadhaarAuthenticationEKalyan.this, TaskType.AADHAAR_SEARCH_HIMPARIVAR).execute(object1);


                    } else {
                        CD.showDialog(AadhaarAuthenticationEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    CD.showDialog(AadhaarAuthenticationEKalyan.this, "Something Bad happened . Please reinstall the application and try again.");
                }

            } else {
                CD.showDialog(AadhaarAuthenticationEKalyan.this, "E-KYC Noy Successfully completed. Please Retry");
            }


        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which maps to false.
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
     * Opens the store listing through ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK starts it in its own
     * task.
     */
    private void redirectToPlayStore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd&hl=en_IN"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

        // The response code is compared as the string "200"; a non-200 code or a non-OK status
        // leaves dataFromServer, dataToSave and data_show unchanged.
        if (TaskType.AADHAAR_SEARCH_HIMPARIVAR == taskType) {

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                SuccessResponse response = JsonParseLandRecord.getSuccessResponse(result.getResponse());

                if (response.getStatus().equalsIgnoreCase("OK")) {

                    AlreadyVerified alreadyVerifiedAadhaar = JsonParseLandRecord.parseeKYCData(response.getResponse());
                    dataFromServer = alreadyVerifiedAadhaar;
                    // Attaching the lookup result makes it travel back with dataToSave when verify
                    // returns.
                    dataToSave.setAlreadyVerified(dataFromServer);
                    // Only a positive "completed in ration or family records" flag reveals the
                    // record buttons; otherwise they are hidden again.
                    if (alreadyVerifiedAadhaar.getEkycCompletedInRationOrHimParivar() == true) {
                        data_show.setVisibility(View.VISIBLE);

                    } else {
                        data_show.setVisibility(View.GONE);

                    }


                }


            }


        }


    }






    /**
     * Picks the lookup by SDK level, Q and above versus older, and replaces a null result with the
     * text "Not found", so callers never receive null. For example, a file URI returns its own
     * path on either branch, while a scheme other than content or file gives "Not found".
     */
    public static String getPath(Context context, Uri uri) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = getPathForAndroid10AndAbove(context, uri);
        } else {
            path = getPathForPreAndroid10(context, uri);
        }
        if (path == null) {
            path = "Not found";
        }
        return path;
    }


    /**
     * For content URIs the result is the display name joined onto the app's external files
     * directory; this builds a path only and creates no file there.
     */
    private static String getPathForAndroid10AndAbove(Context context, Uri uri) {
        String path = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = { MediaStore.Files.FileColumns.DISPLAY_NAME };
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int displayNameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                // getColumnIndex returns -1 when the provider lacks the column, in which case path
                // stays null.
                if (displayNameIndex != -1) {
                    String displayName = cursor.getString(displayNameIndex);
                    path = context.getExternalFilesDir(null) + File.separator + displayName;
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Older releases expose the DATA column, which holds a filesystem path that is returned as is.
     */
    private static String getPathForPreAndroid10(Context context, Uri uri) {
        String path = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = { MediaStore.Files.FileColumns.DATA };
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                if (columnIndex != -1) {
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Copies the URI's content into the app's external files directory under the fixed name
     * "copiedFile", so each call replaces the previous copy. Any exception is only printed, and
     * the caller is not told.
     */
    public static void copyFile(Context context, Uri uri) {
        try {
            // Open input stream from the URI
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            // Create output stream to save the file in the app's external files directory
            FileOutputStream outputStream = new FileOutputStream(new File(context.getExternalFilesDir(null), "copiedFile"));

            // Read from the input stream and write to the output stream
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and only the bytes actually read in each pass are
            // written.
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


}
