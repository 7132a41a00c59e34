/*
 * Verifies a farmer's Aadhaar identity through either OTP-based eKYC or face authentication, can
 * attach a compressed photo of an Aadhaar document, and hands the resulting KYC data back to the
 * calling screen. onCreate pre-fills the name and Aadhaar fields from SelectedFarmerSession and
 * builds a two-entry spinner that switches between the OTP button and the face button. On the OTP
 * path, the OTP request's callback stores a transaction id and shows the OTP panel. Submitting the
 * OTP with that id yields KYC data. On the face path, a capture app is launched, its response is
 * posted in handleCaptureResponse, and the reply is parsed in the FaceAuthObjectResponse callback.
 * Both paths fill dataToSave only on a "Y" result, and the verify button returns dataToSave, with
 * the image's name and path when one was compressed, as RESULT_OK.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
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

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.aadhaar_util.input.contract.CaptureResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectRequest;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.utils.Utils;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.SelectedFarmerSession;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRationMember;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AlreadyVerified;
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

/**
 * The activity is passed to the async tasks as both context and listener. Results come back
 * through the onTaskCompleted overloads, which are told apart by response type and by TaskType.
 */
public class AadhaarAuthenticationPashudhan extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface, AsyncTaskListenerObjectGet
{

    /**
     * onActivityResult compares the int request code against this Integer by unboxing. The file
     * picker and camera use the literal codes 987 and 1560 instead.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;

    SearchableSpinner spinner_;
    private GenericAdapterAuthentication adapter_autnetication = null;
    LinearLayout ll_otp_;
    /**
     * Written by the spinner listener. The type text, not the id, decides which action button is
     * visible.
     */
    private String AuthenticationTypeGlobal = null;
    private String AuthenticationIdGlobal = null;
    /**
     * Transaction id returned with a successful OTP request and sent back alongside the typed OTP
     * in the KYC request. It is reset to "" after an OTP refusal and after every KYC outcome, so
     * each KYC attempt needs a fresh OTP.
     */
    private String Global_transactionId = null;
    private String Global_OTP = null;

    Button auth_ , auth_button_ , back , verify ;
    /**
     * Holds the last parsed KYC response from either path, including failed ones. Only a "Y"
     * result is copied into dataToSave.
     */
    private KycResData kycResData = null;
    CustomDialog CD = new CustomDialog();
    ImageView im_back ;

    private EditText enter_otp_ , name , aadhaar ;

    /* E - KYC Attributes */
    private String[] list;
    /**
     * Source file from the camera or picker. Compression reads this file and writes a new one.
     */
    private File actualImage;
    /**
     * Output of the Compressor. It is assigned asynchronously on the main thread, and verify
     * checks it to decide whether a document name and path go into the result.
     */
    private File compressedImage = null;
    private File renamedFile = null;
    String newImageName = null;
    /**
     * Filled only on the picker path, and only when renameTo succeeds.
     */
    private String aadhaarFilePath;
    private String aadhaarFileName;

    Button face_auth;

    String module_id = null;
    /**
     * Face-path transaction id, created fresh on each face button click. It is sent as tx with the
     * capture response so the server request carries the same id used to build the capture
     * options.
     */
    String transactionId = null;

    /**
     * Result returned to the caller. It is assigned only after a "Y" KYC result, and verify treats
     * it as complete only when its Aadhaar number is non-empty.
     */
    KycResData dataToSave ;

    AlreadyVerified dataFromServer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_pashu_dhan);

        // Echoed back unchanged in the result intent so the caller can match the returned KYC data
        // to the module that opened this screen.
        module_id = getIntent().getStringExtra("module_id");

        // The consent dialog is shown on every creation, before the fields are wired.
        CD.showDialog(this, Econstants.consent);

        aadhaar = findViewById(R.id.aadhaar);
        name = findViewById(R.id.name);

        // Get the globally selected farmer
        EKalyanRationMember farmer = SelectedFarmerSession.getInstance().getSelectedMember();

        // Fields are locked only when a farmer is selected and both name and Aadhaar are
        // non-blank. In every other case the session is cleared and both fields are left blank and
        // editable for manual entry.
        if (farmer == null
                || farmer.getMemberName() == null || farmer.getMemberName().trim().isEmpty()
                || farmer.getAadhaarNumber() == null || farmer.getAadhaarNumber().trim().isEmpty()) {

            // Keep it consistent: if anything is off, force re-selection
            SelectedFarmerSession.getInstance().clear();

            name.setText("");
            name.setEnabled(true);

            aadhaar.setText("");
            aadhaar.setEnabled(true);

            // No toast appears when no farmer was selected at all. When both values are blank,
            // only the name message shows, because the name check runs first.
            if (farmer != null) {
                if (farmer.getMemberName() == null || farmer.getMemberName().trim().isEmpty()) {
                    Toast.makeText(this, "Farmer name is missing. Please re-select.", Toast.LENGTH_SHORT).show();
                } else if (farmer.getAadhaarNumber() == null || farmer.getAadhaarNumber().trim().isEmpty()) {
                    Toast.makeText(this, "Farmer Aadhaar number is missing. Please re-select.", Toast.LENGTH_SHORT).show();
                }
            }

        }else{
            // Disabling the field keeps the Aadhaar number sent in the OTP, face and land record
            // requests equal to the selected farmer's number.
            name.setText(farmer.getMemberName());
            name.setEnabled(false);

            aadhaar.setText(farmer.getAadhaarNumber());
            aadhaar.setEnabled(false);

        }



        spinner_ = findViewById(R.id.auth_type);
        auth_ = findViewById(R.id.auth);
        face_auth = findViewById(R.id.face_auth);
        ll_otp_ = findViewById(R.id.ll_otp);
        ll_otp_.setVisibility(LinearLayout.GONE);
        enter_otp_ = findViewById(R.id.enter_otp);
        auth_button_ = findViewById(R.id.auth_button);
        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);

        im_back = findViewById(R.id.compressed_image);

        // Items are built in code with ids "1" and "2". The listener branches on the display text,
        // so changing the "eKYC using OTP" string would send that item down the face branch.
        List<AuthenticationType> property = new ArrayList<AuthenticationType>();
        AuthenticationType pojo = new AuthenticationType();
        pojo.setAuthenticationId("1");
        pojo.setAuthenticationType("eKYC using OTP");

        AuthenticationType pojo1 = new AuthenticationType();
        pojo1.setAuthenticationId("2");
        pojo1.setAuthenticationType("Face Authentication");

        property.add(pojo);
        property.add(pojo1);

        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, property);
        spinner_.setAdapter(adapter_autnetication);

        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
              AuthenticationType selected = adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = selected.getAuthenticationType();
                AuthenticationIdGlobal = selected.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);
                // Any selection whose text is not the OTP label falls into the face branch. Each
                // selection also shows an explanatory dialog.
                if(AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")){
                    auth_.setVisibility(Button.VISIBLE);
                    face_auth.setVisibility(Button.GONE);
                    CD.showDialog(AadhaarAuthenticationPashudhan.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");
                }
                else {
                    auth_.setVisibility(Button.GONE);
                    face_auth.setVisibility(Button.VISIBLE);
                    CD.showDialog(AadhaarAuthenticationPashudhan.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Implicit capture action for an external face capture app. If no installed app
                // handles it, startActivityForResult throws ActivityNotFoundException and the user
                // is sent to the store listing instead.
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                // The txn is derived from the current timestamp and kept in transactionId, so
                // handleCaptureResponse later sends the same value that was used to build the
                // capture options.
                String txn = Utils.createTxn(Utils.getCurrentTimestamp());
                transactionId = txn;

                String errorString = null;
                try {
                    // The string built for this txn by createPidOptionForAuth is what goes into
                    // the "request" extra. The checked algorithm and provider exceptions are
                    // rethrown unchecked.
                    errorString = Utils.createPidOptionForAuth(txn);
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchProviderException e) {
                    throw new RuntimeException(e);
                }
                intent.putExtra("request", errorString);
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
                // Only the length is checked. Any twelve characters go on to the OTP request, and
                // anything else shows the validation dialog.
                if(aadhaar.getText().toString().isEmpty() == false && aadhaar.getText().length() == 12){
                    try {
                        if(AppStatus.getInstance(AadhaarAuthenticationPashudhan.this).isOnline())
                        {
                            AuthObject authReq = new AuthObject();
                            authReq.setUrl("https://portal.example/aadhaar-apis");
                            authReq.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                            authReq.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            authReq.setAadhaarNo(aadhaar.getText().toString());
                            authReq.setName("Test");
                            // The task type is set both on the request and on the task. The reply
                            // is routed back by that type to the OTP branch of onTaskCompleted,
                            // which shows the OTP panel.
                            new GenericAsyncPostObjectAuth(AadhaarAuthenticationPashudhan.this, AadhaarAuthenticationPashudhan.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(authReq);
                        }
                        else {
                            CD.showDialog(AadhaarAuthenticationPashudhan.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    }
                    catch (Exception e){
                        CD.showDialog(AadhaarAuthenticationPashudhan.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                }
                else{
                    CD.showDialog(AadhaarAuthenticationPashudhan.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                }

            }
        });

        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getText().toString() does not return null, so in practice this only rejects an
                // empty OTP field. The OTP length is not checked here.
                if (enter_otp_.getText().toString() != null && !(enter_otp_.getText().toString().isEmpty())){
                    if(AppStatus.getInstance(AadhaarAuthenticationPashudhan.this).isOnline()){
                        // ONLINE Tasks
                        AuthObject authReq = new AuthObject();
                        authReq.setUrl("https://portal.example/aadhaar-apis");
                        authReq.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                        authReq.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        authReq.setAadhaarNo(aadhaar.getText().toString());
                        authReq.setName("Test");
                        authReq.setOtp(enter_otp_.getText().toString());
                        // Links this OTP to the earlier OTP request. If no OTP request succeeded,
                        // this is null or "", and the server reply decides the outcome.
                        authReq.setTransactionId(Global_transactionId);
                        authReq.setKeyPath("");
                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationPashudhan.this, AadhaarAuthenticationPashudhan.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(authReq);
                    }
                    else{
                        CD.showDialog(AadhaarAuthenticationPashudhan.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
                else{
                    CD.showDialog(AadhaarAuthenticationPashudhan.this, "Please Enter OTP");
                }
            }
        });

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 launches the camera and index 1 the file picker. Both results come back
                // through onActivityResult under codes 1560 and 987.
                new AlertDialog.Builder(AadhaarAuthenticationPashudhan.this)
                        .setTitle("Choose an option")
                        .setItems(new CharSequence[]{
                                        "Click Image from Camera",
                                        "Choose Image from Gallery"},
                                (dialog, which) -> {
                                    switch (which) {
                                        case 0:
                                            // Capture image from camera
                                            launchCamera();
                                            break;
                                        case 1:
                                            // Select image from gallery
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

                // Only the twelve-character length rule is enforced before checking for KYC data.
                if (aadhaarNumber == null || aadhaarNumber.length() != 12) {
                    CD.showDialog(AadhaarAuthenticationPashudhan.this, "Please enter Valid 12 Digit Aadhaar Number.");
                } else {
                    // Counts as done only when dataToSave holds a non-empty Aadhaar number, which
                    // the KYC callbacks set on a "Y" result.
                    boolean isEkycDataAvailable = (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber()));
                    // The document image is optional. isFile also rejects a reference whose file
                    // no longer exists.
                    boolean isAadhaarDocumentUploaded = (compressedImage != null && compressedImage.isFile());

                    // Both success branches return RESULT_OK with the "ekycData" and "module_id"
                    // extras. Without a compressed image, the doc name and path are sent as empty
                    // strings rather than left as they were.
                    if (isAadhaarDocumentUploaded && isEkycDataAvailable) {
                        dataToSave.setDocName(compressedImage.getName());
                        dataToSave.setDocPath(compressedImage.getPath());

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ekycData", dataToSave);
                        returnIntent.putExtra("module_id", module_id);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else if (isEkycDataAvailable) {
                        dataToSave.setDocName("");
                        dataToSave.setDocPath("");

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ekycData", dataToSave);
                        returnIntent.putExtra("module_id", module_id);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else {
                        CD.showDialog(AadhaarAuthenticationPashudhan.this, "Please Perform the eKYC of the Beneficiary.");
                    }
                }
            }
        });
    }

    /**
     * Limited to a single image. The picker reports back under request code 987 with a
     * "MEDIA_FILES" list, whose first entry is then compressed.
     */
    private void launchFilePicker() {
        FileConfigurations configs = new FileConfigurations.Builder()
                .setShowImages(true)
                .setMaxSelection(1)
                .setCheckPermission(true)
                .build();
        Intent intent = new Intent(AadhaarAuthenticationPashudhan.this, FilePickerActivity.class);
        intent.putExtra("CONFIGS", configs);
        startActivityForResult(intent, 987);
    }

    /**
     * Takes at most one photo, and the bucket is cleared first. The paths return under request
     * code 1560 in the "resultData" string array.
     */
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setClass(AadhaarAuthenticationPashudhan.this, CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("inputData", new CameraBundleBuilder()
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
                .createCameraBundle());

        startActivityForResult(intent, 1560);
    }

    /**
     * Parses the capture app's XML. Face authentication is posted only when the capture succeeded
     * and the device is online. Otherwise the method returns without a message.
     */
    private void handleCaptureResponse(String xmlData) throws Exception {
        CaptureResponse response = CaptureResponse.fromXML(xmlData);
        if (response.isSuccess()) {
            if (AppStatus.getInstance(AadhaarAuthenticationPashudhan.this).isOnline()) {
                FaceAuthObjectRequest uploadObj = new FaceAuthObjectRequest();
                uploadObj.setUrl("https://portal.example/aadhaar-apis");
                uploadObj.setMethordName("/api/aadhaarFaceAuth");
                uploadObj.setTasktype(TaskType.FACE_AUTH);
                uploadObj.setAadhaarNumber(aadhaar.getText().toString().trim());
                uploadObj.setCaptureResponse(xmlData);
                // Uses the transactionId created by the click that launched this capture.
                uploadObj.setTx(transactionId);
                new GenericAsyncPostObjectFaceeKYC(this, this, TaskType.FACE_AUTH).execute(uploadObj);
            }
        }
    }

    @Override
    public void onTaskCompleted(AuthObjectReturn authObject, TaskType taskType) throws JSONException {
        System.out.println(authObject.toString());
        if(TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType){
            // Success requires a non-empty body and response code "200". The body is an auth
            // wrapper whose RESPONSE field is parsed separately into the OTP result.
            if(Econstants.isNotEmpty(authObject.getResponse()) && authObject.getResponseCode().equalsIgnoreCase("200")) {

                AuthResponse authResp = JsonParse.getauthResp(authObject.getResponse());

                OtpResponse otpResp = Econstants.parseOtpResponse(authResp.getRESPONSE());

                // A ret of "Y" means an OTP was issued. Its txn is stored for the KYC call, and
                // the OTP entry panel is revealed.
                if(otpResp.getRet().equalsIgnoreCase("Y")){

                    CD.showDialog(this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(LinearLayout.VISIBLE);
                    System.out.println(otpResp.toString());
                    Global_transactionId = otpResp.getTxn();
                }
                else{
                    // A refused OTP clears the transaction id and hides the panel without showing
                    // a dialog.
                    Global_transactionId = "";
                    ll_otp_.setVisibility(LinearLayout.GONE);
                }

            }
            else{
                CD.showDialog(this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(LinearLayout.GONE);
            }
        }

        if(TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType){
            // Same success rule as the OTP step. The wrapper's RESPONSE field is parsed into KYC
            // data.
            if(authObject.getResponseCode().equalsIgnoreCase("200") && authObject.getResponse()!=null && !(authObject.getResponse().isEmpty())) {

                AuthResponse authResp2 = JsonParse.getauthResp(authObject.getResponse());
                System.out.println(authResp2);
                kycResData = Econstants.parseKYCResponse(authResp2.getRESPONSE());

                // On "Y", the Aadhaar number from the screen is written into the KYC data, which
                // is then kept as dataToSave and unlocks the verify button.
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(LinearLayout.GONE);
                    enter_otp_.setText("");
                    // The id and OTP are cleared after every outcome, so retrying means requesting
                    // a new OTP.
                    Global_transactionId = "";

                    // Set Aadhaar Number locally
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());

                    CD.showeKYCDataFarmer(this, kycResData);

                    dataToSave = kycResData;
                } else {
                    CD.showDialog(this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(LinearLayout.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }
            }
            else{
                CD.showDialog(this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(LinearLayout.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with null data are ignored for all three request codes. This includes cancelled
        // captures that return no intent.
        if (data != null) {
            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
                // The "response" extra carries the capture XML. Any parse or network setup
                // exception is turned into a retry dialog.
                String response = data.getStringExtra("response");
                String finalResponse = response;
                try {
                    handleCaptureResponse(finalResponse);
                } catch (Exception e) {
                    CD.showDialog(this, "Unable to read the face capture response. Please try again.");
                }
            }

            if (requestCode == 987 && resultCode == RESULT_OK) {
                // Only the first selected file is used.
                ArrayList<MediaFile> selectedFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
                if (selectedFiles.isEmpty() == true) {
                    CD.showDialog(this, "No Image Selected");
                } else {
                    Log.d("File Selected", Objects.requireNonNull(selectedFiles.get(0).getPath()));
                    File imgFile = new File(new File(selectedFiles.get(0).getPath()).getPath());
                    actualImage = new File(imgFile.getPath());
                    // Compression runs on the io scheduler and delivers to the main thread, which
                    // allows the ImageView update. compressedImage is therefore set some time
                    // after this call returns.
                    new Compressor(AadhaarAuthenticationPashudhan.this)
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
                                        // The preview and the stored path and name are set only
                                        // when renameTo reports success.
                                        renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                        if (compressedImage.renameTo(renamedFile))
                                        {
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
                                    showError(throwable.getMessage());
                                }
                            });
                    // Shown immediately, before compression has finished.
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();

                }
            }

            if (resultCode == RESULT_OK && requestCode == 1560) {
                if (data != null) {
                    // An empty array means no photo was taken. The first path in the array is then
                    // the one compressed.
                    if (data.getStringArrayExtra("resultData").length == 0) {
                        CD.showDialog(this, "Image not Clicked");
                    } else {
                        list = data.getStringArrayExtra("resultData");

                        File imgFile = new File(new File(list[0]).getPath());

                        actualImage = new File(imgFile.getPath());

                        // Same compression as the picker path, but without the rename step. A
                        // failure is only printed and leaves compressedImage unchanged.
                        new Compressor(AadhaarAuthenticationPashudhan.this)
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
                                            im_back.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                                    }
                                });
                    }

                }
            }
        }
    }

    /**
     * Used by the picker path's compression error consumer to show the throwable's message.
     */
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet responsePojoGet, TaskType taskType) throws Exception {

    }

    @Override
    public void onTaskCompleted(FaceAuthObjectResponse faceAuthResp, TaskType taskType) throws Exception {
        if(TaskType.FACE_AUTH == taskType){
        Toast.makeText(this,"Parsing eKYC",Toast.LENGTH_SHORT).show();
            String responseString = faceAuthResp.getResponse();

            Log.d("FACE_AUTH", "RAW RESPONSE LENGTH = " + (responseString != null ? responseString.length() : 0));

            // Extract real KYC XML if wrapped in JSON
            if (responseString != null && responseString.trim().startsWith("{")) {
                // Example: {"STATUS":"OK","MSG":"x","RESPONSE":"<kyc/>"} passes "<kyc/>" on to the
                // parser. Any other STATUS shows MSG and returns before parsing. optString yields
                // "" for a missing key.
                org.json.JSONObject root = new org.json.JSONObject(responseString);

                String status = root.optString("STATUS");
                String msg = root.optString("MSG");
                String kycXml = root.optString("RESPONSE");

                Log.d("FACE_AUTH", "STATUS = " + status);
                Log.d("FACE_AUTH", "MSG = " + msg);

                if (!"OK".equalsIgnoreCase(status)) {
                    CD.showDialog(this, msg != null ? msg : "E-KYC failed.");
                    return;
                }

                responseString = kycXml;
            }

            // Text that does not start with "{" reaches the parser unchanged.
            kycResData = Econstants.parseKYCResponse(responseString);

        Toast.makeText(this,kycResData.getRet(),Toast.LENGTH_SHORT).show();
        // Only "Y" fills dataToSave. Any other value shows the retry dialog and leaves any earlier
        // dataToSave untouched.
        if (kycResData.getRet().equalsIgnoreCase("Y")) {
            CD.showDialog(this, "E-KYC Successfully completed");
            // Set Aadhaar Number locally
            kycResData.setAadhaarNumber(aadhaar.getText().toString());
            CD.showeKYCDataFarmer(this, kycResData);

            dataToSave = kycResData;
            dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());
            CD.showeKYCDataFarmer(this, kycResData);

            // --- Call Land Record check after successful KYC ---
            try {
                // dataToSave is already set before this lookup, so going offline or hitting an
                // exception here shows a dialog but does not undo the eKYC. The lookup result
                // arrives through the ResponsePojoGet overload.
                if (AppStatus.getInstance(AadhaarAuthenticationPashudhan.this).isOnline()) {

                    UploadObject landRecordObj = new UploadObject();
                    landRecordObj.setUrl("https://portal.example/land-record-survey-app");
                    landRecordObj.setMethordName("/ekyc/data?");
                    landRecordObj.setTasktype(TaskType.AADHAAR_SEARCH_HIMPARIVAR);
                    landRecordObj.setAPI_NAME("LAND_RECORD");
                    landRecordObj.setAadhaarNumber(aadhaar.getText().toString());

                    new Generic_Async_Get(AadhaarAuthenticationPashudhan.this, AadhaarAuthenticationPashudhan.this, TaskType.AADHAAR_SEARCH_HIMPARIVAR)
                            .execute(landRecordObj);

                } else {
                    CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
                }
            } catch (Exception e) {
                CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
            }
        } else {
            CD.showDialog(this, "E-KYC Noy Successfully completed. Please Retry");
        }
    }}

    /**
     * Resolves a content or file URI to a path string. Callers get "Not found" rather than null
     * for unresolvable input, including any URI scheme other than content or file.
     */
    public static String getPath(Context context, Uri uri) {
        String filePath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // API 29 and above
            filePath = getPathForAndroid10AndAbove(context, uri);
        } else { // API 28 and below
            filePath = getPathForPreAndroid10(context, uri);
        }
        if (filePath == null) {
            filePath = "Not found";
        }
        return filePath;
    }

    /**
     * Only the display name is read. It is joined to the app's external files directory, so
     * "card.jpg" becomes <external files dir>/card.jpg, a location in app storage rather than the
     * source's own path.
     */
    private static String getPathForAndroid10AndAbove(Context context, Uri uri) {
        String filePath = null;
        String scheme = uri.getScheme();
        if ("content".equalsIgnoreCase(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (columnIndex != -1) {
                    String fileName = cursor.getString(columnIndex);
                    // Use the app's external files directory to access the file
                    filePath = context.getExternalFilesDir(null) + File.separator + fileName;
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(scheme)) {
            filePath = uri.getPath();
        }
        return filePath;
    }
    /**
     * Below API 29, the DATA column is read as the file path. A missing column or an empty cursor
     * leaves the result null.
     */
    private static String getPathForPreAndroid10(Context context, Uri uri) {
        String filePath = null;
        String scheme = uri.getScheme();
        if ("content".equalsIgnoreCase(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (columnIndex != -1) {
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(scheme)) {
            filePath = uri.getPath();
        }
        return filePath;
    }
    /**
     * Streams the source into a fixed file named "copiedFile" in the app's external files
     * directory, in 1024-byte chunks. Each call overwrites that file, and any exception is printed
     * and swallowed.
     */
    public static void copyFile(Context context, Uri sourceUri) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(sourceUri);
            FileOutputStream outputStream = new FileOutputStream(new File(context.getExternalFilesDir(null), "copiedFile"));

            byte[] buffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Check if the app is installed
    private boolean isAppInstalled(String packageName) {
        try {
            // Returns false only when the package manager raises NameNotFoundException for the
            // package.
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Redirect to the Play Store to download the app
    private void redirectToPlayStore(String packageName) {
        // Reached from the face button when no installed app handles the capture action. It opens
        // a fixed store listing URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd&hl=en_IN"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Start Play Store outside of our app context
        startActivity(intent);
    }
}
