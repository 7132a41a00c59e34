/*
 * Collects an Aadhaar holder's eKYC result and a photo of the Aadhaar document, then hands both
 * back to the calling activity. The OTP route takes two round trips through
 * GenericAsyncPostObjectAuth: the first returns a transaction id, and the second sends the entered
 * OTP together with that id. The face route launches an external face capture app with PID options
 * built from a fresh transaction id, then posts the returned capture XML through
 * GenericAsyncPostObjectFaceeKYC. Either route stores a successful result in dataToSave. The
 * document photo comes from the camera or a file picker, is compressed off the main thread and
 * lands in compressedImage. The verify button returns RESULT_OK only once both dataToSave and
 * compressedImage are present.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterAuthentication;
import com.zalvitia.hp.ud_survey.activities.urban.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObjectReturn;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthenticationType;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OtpResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectAuth;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectFaceeKYC;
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
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AadhaarAuthenticationBocw extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface{
    private EditText  name, aadhaar, enter_otp_ ;
    Button  auth_, auth_button_, verify,
            back, face_auth;
    LinearLayout ll_otp_;

    /**
     * Spinner adapter over the two fixed authentication choices; the selection listener reads
     * items back from it by position.
     */
    private GenericAdapterAuthentication adapter_autnetication = null;
    /**
     * Display text of the selected authentication type, which decides whether the OTP button or
     * the face button is shown.
     */
    private String AuthenticationTypeGlobal;
    private String AuthenticationIdGlobal = null;
    /**
     * Global_transactionId is set from a successful OTP response and reset to an empty string
     * after every KYC outcome. Global_KEYPATH is set once in onCreate from the copied certificate
     * and stays null if that copy throws.
     */
    private String Global_transactionId,Global_OTP,Global_KEYPATH = null;
    /**
     * Last parsed KYC response, kept whether or not it succeeded; only successful results are
     * copied into dataToSave.
     */
    private KycResData kycResData = null;

    CustomDialog CD = new CustomDialog();

    private File actualImage;
    /**
     * Set by the compression callbacks of the camera and gallery paths; verify requires it to be
     * an existing file.
     */
    private File compressedImage = null;
    private File renamedFile = null;
    /**
     * Image paths returned by the camera screen; only the first entry is used.
     */
    private String[] list;
    /**
     * aadhaarFilePath and aadhaarFileName are filled only on the gallery path, and only after the
     * rename succeeds.
     */
    private String aadhaarFilePath;
    private String aadhaarFileName;
    String newImageName =null;

    /**
     * Request code for the face capture app; the file picker uses 987 and the camera uses 1560,
     * and onActivityResult tells the three apart by these codes.
     */
    public static final  Integer CAPTURE_REQ_CODE = 123;
    ImageView im_back;
    SearchableSpinner spinner_;
    /**
     * Successful eKYC result from either route, and the only data that verify returns to the
     * caller.
     */
    KycResData dataToSave;
    /**
     * Created on each face button click and reused as the tx of the face auth request, so the
     * capture and the server call carry the same id.
     */
    String transactionId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_hpbocw);

        // The consent dialog appears every time the activity is created, before any authentication
        // is possible.
        CD.showDialog(this, Econstants.consent);

        ///----------------------------Getting Key Path------------------------------------------------------
        try {
            // Copies the certificate asset to a readable path for the KYC request; any exception
            // is swallowed, leaving the key path null.
            String cer_path = ReadCertificate.copyCertificateFromAssets(this, "uidai_auth_prod.cer");
            System.out.println(cer_path);
            Global_KEYPATH = cer_path;
        } catch (Exception e){
        }

        getIntent();
        name = (EditText) findViewById(R.id.name);
        aadhaar =(EditText) findViewById(R.id.aadhaar);

        spinner_ =(SearchableSpinner) findViewById(R.id.auth_type);
        auth_ = (Button) findViewById(R.id.auth);
        face_auth = (Button) findViewById(R.id.face_auth);
        ll_otp_ = (LinearLayout)findViewById(R.id.ll_otp);
        // The OTP entry panel stays hidden until an OTP response with ret "Y" arrives.
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = (EditText) findViewById(R.id.enter_otp);
        auth_button_ = (Button)findViewById(R.id.auth_button);
        back = (Button) findViewById(R.id.back);
        verify = (Button) findViewById(R.id.verify);
        im_back = (ImageView)findViewById(R.id.compressed_image);
        //------------------------------------------------spinner for authentication type------------------------//
        List<AuthenticationType> property = new ArrayList<AuthenticationType>();
        AuthenticationType pojo1 = new AuthenticationType();
        pojo1.setAuthenticationId("1");
        pojo1.setAuthenticationType("eKYC using OTP");
        AuthenticationType pojo2 = new AuthenticationType();
        pojo2.setAuthenticationId("2");
        pojo2.setAuthenticationType("Face Authentication");
        property.add(pojo1);
        property.add(pojo2);

        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, property);

        spinner_.setAdapter(adapter_autnetication);
        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AuthenticationType item = (AuthenticationType) adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = item.getAuthenticationType();
                AuthenticationIdGlobal = item.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);
                // The branch is chosen by comparing display text, so any label other than exactly
                // this one, ignoring case, falls through to the face branch.
                if(AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")){
                    auth_.setVisibility(View.VISIBLE);
                    face_auth.setVisibility(View.GONE);
                    CD.showDialog(AadhaarAuthenticationBocw.this,
                            "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");
                }else{
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.VISIBLE);
                    CD.showDialog(AadhaarAuthenticationBocw.this,
                            "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //----------------------------------------------------------------Face Auth--------------------
        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Implicit intent aimed at an installed face RD capture app; the PID options embed
                // the new transaction id, which is later sent again as tx.
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                transactionId = Utils.createTxn(Utils.getCurrentTimestamp());
                try {
                    intent.putExtra("request", Utils.createPidOptionForAuth(transactionId));
                } catch (NoSuchAlgorithmException e) {
                    // Checked crypto exceptions from building the PID options are rethrown
                    // unchecked instead of being shown as a dialog.
                    throw new RuntimeException(e);
                } catch (NoSuchProviderException e) {
                    throw new RuntimeException(e);
                }
                try {
                    // The answer comes back through onActivityResult under CAPTURE_REQ_CODE. If no
                    // app handles the action, the catch below shows a message instead.
                    startActivityForResult(intent, CAPTURE_REQ_CODE);
                } catch (ActivityNotFoundException e) {
                    CD.showDialog(AadhaarAuthenticationBocw.this, "Face RD app not installed.");
                }
            }
        });
        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length is the only rule checked here: an 11-character entry is rejected, while
                // any 12-character entry is sent.
                if (aadhaar.getText().toString().isEmpty() || aadhaar.getText().length() != 12 ){
                    CD.showDialog(AadhaarAuthenticationBocw.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                } else {
                    try{
                        if (AppStatus.getInstance(AadhaarAuthenticationBocw.this).isOnline()) {

                            // The task type set on the request matches the one given to the async
                            // task, so onTaskCompleted can route the reply to the GET_OTP branch.
                            AuthObject object = new AuthObject();
                            object.setUrl("https://aadhaar-services.example/aadhaar-apis");
                            object.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                            object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            object.setAadhaarNo(aadhaar.getText().toString());
                            object.setName("Test");
                            new GenericAsyncPostObjectAuth(AadhaarAuthenticationBocw.this, AadhaarAuthenticationBocw.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(new AuthObject[] { object });

                        } else {
                            CD.showDialog(AadhaarAuthenticationBocw.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    }catch(Exception e){
                        CD.showDialog(AadhaarAuthenticationBocw.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                }
            }
        });
        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty OTP field stops here, before any network check.
                if (enter_otp_.getText().toString() == null || enter_otp_.getText().toString().isEmpty() ){
                    CD.showDialog(AadhaarAuthenticationBocw.this, "Please Enter OTP");
                } else {
                    //check internet connection
                    if (AppStatus.getInstance(AadhaarAuthenticationBocw.this).isOnline()) {
                        AuthObject object = new AuthObject();
                        object.setUrl("https://aadhaar-services.example/aadhaar-apis");
                        object.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName("Test");
                        object.setOtp(enter_otp_.getText().toString());
                        // Sends the transaction id returned by the OTP response, letting the
                        // server pair this OTP with the request that produced it; the key path
                        // comes from the certificate copied in onCreate.
                        object.setTransactionId(Global_transactionId);
                        object.setKeyPath(Global_KEYPATH);

                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationBocw.this, AadhaarAuthenticationBocw.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(new AuthObject[] { object });

                    } else {
                        CD.showDialog(AadhaarAuthenticationBocw.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
            }
        });

        // Tapping the preview image offers a choice: index 0 opens the camera, index 1 opens the
        // file picker.
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Create a dialog to select between camera or gallery
                new AlertDialog.Builder(AadhaarAuthenticationBocw.this)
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
                // Finishes without calling setResult, so the caller receives the default
                // RESULT_CANCELED and no data.
                finish();
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String aadhaarNumber = aadhaar.getText().toString();
                if (aadhaarNumber == null || aadhaarNumber.length() != 12 ){
                    CD.showDialog(AadhaarAuthenticationBocw.this, "Please enter Valid 12 Digit Aadhaar Number.");
                } else{
                    // True only after a successful eKYC that stamped an Aadhaar number, which both
                    // success handlers do from the entered field.
                    boolean isEkycDataAvailable = (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber()));
                    // isFile also confirms the compressed file still exists on disk, not just that
                    // a reference was kept.
                    boolean isAadhaarDocumentUploaded = (compressedImage != null && compressedImage.isFile());
                    if(isAadhaarDocumentUploaded && isEkycDataAvailable ){
                        // The document name and path are attached to the KYC data so the caller
                        // gets everything under the single extra "ekycData".
                        dataToSave.setDocName(compressedImage.getName());
                        dataToSave.setDocPath(compressedImage.getPath());
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ekycData", dataToSave);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else{
                        CD.showDialog(AadhaarAuthenticationBocw.this, "Please Upload the Aadhaar Document and perform the eKYC of the Beneficiary.");
                    }
                }
            }

        });
    }

    //-------------------------------Showing Fetching Document Procedure--------------------------------------
    private void launchFilePicker() {
        // Single-image picker that checks permissions itself; its result arrives under request
        // code 987 as a "MEDIA_FILES" list.
        FileConfigurations configs = new FileConfigurations.Builder()
                .setShowImages(true)
                .setMaxSelection(1)
                .setCheckPermission(true)
                .build();
        Intent intent = new Intent(AadhaarAuthenticationBocw.this, FilePickerActivity.class);
        intent.putExtra("CONFIGS", configs);
        startActivityForResult(intent, 987);
    }

    /**
     * Camera screen limited to one photo, whose bucket name is this class's name and whose bucket
     * is cleared at the start of each session. Its result arrives under request code 1560 as a
     * "resultData" string array of paths.
     */
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setClass(this, CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("inputData", new CameraBundleBuilder()
                .setFullscreenMode(true) // Enable fullscreen mode.
                .setDoneButtonString("Save") // The text of done button.
                .setSinglePhotoMode(false)
                .setMax_photo(1) //Number of photo needed to be captured.
                .setManualFocus(false) //Disable touch to focus option.
                .setBucketName(this.getClass().getName()) // Bucket Name is the unique key used to bundle all the images together.
                .setPreviewEnableCount(true) // To maintain a count on each captured image for the preview in preview Page.
                .setPreviewIconVisiblity(true) // To enable preview icon and its functionality.
                .setPreviewPageRedirection(true) // Enable the preview page redirection.
                .setEnableDone(true) // Enable Done Button
                .setClearBucket(true) // Clear the Bucket in a new camera session
                .createCameraBundle());
        startActivityForResult(intent, 1560);
    }

    /**
     * Parses the capture app's XML and, if the capture succeeded and the device is online, posts
     * it for face authentication. When the capture fails or the device is offline, it returns
     * without a message. Parse errors propagate to onActivityResult, which shows a dialog.
     */
    private void handleCaptureResponse(String rawXml) throws Exception {

        CaptureResponse captureResponse = CaptureResponse.fromXML(rawXml);
        if (captureResponse.isSuccess()) {

            if (AppStatus.getInstance(this).isOnline()) {
                FaceAuthObjectRequest object = new FaceAuthObjectRequest();
                object.setUrl("https://aadhaar-services.example/aadhaar-apis");
                object.setMethordName("/api/aadhaarFaceAuth");
                object.setTasktype(TaskType.FACE_AUTH);
                object.setAadhaarNumber(aadhaar.getText().toString().trim());
                object.setCaptureResponse(rawXml);
                // Reuses the transaction id generated when the capture was launched.
                object.setTx(transactionId);

                new GenericAsyncPostObjectFaceeKYC(this, this, TaskType.FACE_AUTH)
                        .execute(object);

            }

        }
    }

    /**
     * Handles both OTP-route replies, choosing the branch by task type: GET_OTP reveals the OTP
     * panel and stores the transaction id, while GET_KYC parses identity data and, on success,
     * stores it for verify.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {
        System.out.println(object.toString());
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            AuthResponse authResponse_;
            OtpResponse otpResp = null;
            // The response code is compared as a string, so only the literal "200" counts as
            // success, and an empty body fails before parsing.
            if (Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")) {
                authResponse_ = JsonParse.getauthResp(object.getResponse());
                otpResp = Econstants.parseOtpResponse(authResponse_.getRESPONSE());

                // ret "Y" means an OTP was issued. Any other value clears the transaction id and
                // hides the panel, with no dialog.
                if (otpResp.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationBocw.this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(otpResp.toString());
                    Global_transactionId = otpResp.getTxn();
                } else {
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }

            } else {
                CD.showDialog(AadhaarAuthenticationBocw.this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }
        }
        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {
            AuthResponse authResponse_;
            // The status code is checked before the body here, the opposite order from the OTP
            // branch.
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()) {
                authResponse_ = JsonParse.getauthResp(object.getResponse());
                System.out.println(authResponse_);
                kycResData = Econstants.parseKYCResponse(authResponse_.getRESPONSE());
                if (kycResData.getRet().equalsIgnoreCase("Y")) {

                    CD.showDialog(AadhaarAuthenticationBocw.this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    // Clearing the OTP field and transaction id on every outcome forces a new OTP
                    // request before another attempt.
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    // Stamps the entered Aadhaar number onto the result, since verify uses that
                    // number to decide whether eKYC data is available.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    CD.showeKYCDataFarmer(this,kycResData);
                    // Only a successful KYC replaces dataToSave; failures leave any earlier
                    // success in place.
                    dataToSave=kycResData;
                } else {

                    CD.showDialog(AadhaarAuthenticationBocw.this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }

            } else {
                CD.showDialog(AadhaarAuthenticationBocw.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent, for example when a screen is closed without returning data, skips
        // all three handlers.
        if (data != null) {

            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
                try {
                    // The capture app returns its XML in the "response" extra; any failure reading
                    // it is logged and reported as a dialog.
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    Log.e("FACE_AUTH", "Unable to read capture response", e);
                    CD.showDialog(AadhaarAuthenticationBocw.this, "Unable to read the Face Capture response. Please try again.");
                }
            }

            if (requestCode == 987 && resultCode == RESULT_OK) {
                ArrayList<MediaFile> _list = data.getParcelableArrayListExtra("MEDIA_FILES");
                // An empty selection list only shows a dialog and leaves any previous compressed
                // image in place.
                if (_list.isEmpty()) {
                    CD.showDialog(AadhaarAuthenticationBocw.this, "No Image Selected");
                } else {
                    Log.d("File Selected", Objects.requireNonNull(_list.get(0).getPath()));
                    File imgFile = new File(new File(_list.get(0).getPath()).getPath());
                    actualImage = new File(imgFile.getPath());

                    // Compress image on an IO thread and handle the result on the main thread
                    new Compressor(this)
                            .compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedImage = file;
                                    if(compressedImage!=null) {
                                        System.out.println(compressedImage.getPath());
                                        System.out.println("]]Name[ "+compressedImage.getName());
                                        Log.d("Compressed Image", compressedImage.getPath());
                                        renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                        // The stored path, the file name and the preview are
                                        // updated only when renameTo reports success.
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
                                    // Compression errors on the gallery path appear as a toast
                                    // with the throwable's message.
                                    showError(throwable.getMessage());
                                }
                            });


                    // This toast shows right after subscribing, before compression has finished.
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();

                }
            }

            if (resultCode == RESULT_OK && requestCode == 1560 && data != null) {
                // The array length is read to spot a camera session that returned no photos.
                int array = data.getStringArrayExtra("resultData").length;
                if (array == 0){
                    CD.showDialog(AadhaarAuthenticationBocw.this, "Image not Clicked");
                }else {
                    list = data.getStringArrayExtra("resultData");
                    File imgFile = new File(new File(list[0]).getPath());
                    actualImage = new File(imgFile.getPath());

                    // Compress image on an IO thread and handle the result on the main thread
                    new Compressor(this)
                            .compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {

                                    // Unlike the gallery path, the camera path sets the preview
                                    // directly from the compressed file, with no rename step.
                                    compressedImage = file;
                                    if(compressedImage!=null){
                                        System.out.println(compressedImage.getPath());
                                        System.out.println("]]Name[ "+compressedImage.getName());
                                        Log.d("Compressed Image", compressedImage.getPath());

                                        System.out.println(compressedImage.getPath());

                                        im_back.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));

                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Compression errors on the camera path are only printed, with
                                    // nothing shown to the user.
                                    System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-="+throwable.getMessage());
                                }
                            });

                }
            }
        }
    }

    public void showError(String errorMessage) {

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

    }

    /**
     * Handles the face authentication reply. The body may be raw KYC XML or a JSON wrapper whose
     * RESPONSE field holds that XML, and both forms end in the same parse.
     */
    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {
        if (TaskType.FACE_AUTH == taskType) {
            Toast.makeText(this, "Parsing eKYC", Toast.LENGTH_SHORT).show();

            String responseString = object.getResponse();

            // Log exactly what the server returned

            String xmlToParse = responseString;

            // If server returned JSON wrapper
            if (responseString != null && responseString.trim().startsWith("{")) {

                JSONObject wrapper = new JSONObject(responseString);

                String status = wrapper.optString("STATUS");
                String msg = wrapper.optString("MSG");
                String response = wrapper.optString("RESPONSE");

                Log.d("FACE_AUTH", "STATUS = " + status);
                Log.d("FACE_AUTH", "MSG = " + msg);

                // A STATUS other than "OK", ignoring case, shows the server's MSG and stops before
                // any parsing.
                if (!"OK".equalsIgnoreCase(status)) {
                    CD.showDialog(AadhaarAuthenticationBocw.this,
                            msg != null ? msg : "E-KYC failed.");
                    return;
                }

                // Extract the actual XML from the RESPONSE field
                xmlToParse = response;
            }

            // Parses whichever XML was chosen above: the raw body, or the RESPONSE field pulled
            // from the wrapper.
            kycResData = Econstants.parseKYCResponse(xmlToParse);

            Toast.makeText(this, kycResData.getRet(), Toast.LENGTH_SHORT).show();

            // On success the result gets the entered Aadhaar number and becomes dataToSave. On
            // failure, dataToSave keeps any earlier successful result.
            if (kycResData.getRet().equalsIgnoreCase("Y")) {

                CD.showDialog(AadhaarAuthenticationBocw.this, "E-KYC Successfully completed");

                kycResData.setAadhaarNumber(aadhaar.getText().toString());

                CD.showeKYCDataFarmer(this, kycResData);


                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());
                CD.showeKYCDataFarmer(this, kycResData);
            } else {
                CD.showDialog(AadhaarAuthenticationBocw.this,
                        "E-KYC Noy Successfully completed. Please Retry");
            }
        }
    }
}
