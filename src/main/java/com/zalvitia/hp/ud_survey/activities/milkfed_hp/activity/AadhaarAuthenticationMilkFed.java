/*
 * Runs Aadhaar eKYC for a dairy farmer by OTP or by face capture, optionally attaches a compressed
 * photo of an Aadhaar document, and hands the result back to the activity that started this
 * screen. onCreate fills the form from the shared BeneficiaryDetailsMilkFed singleton and wires
 * the buttons. The spinner choice decides which of the two start buttons is shown. Both eKYC paths
 * end in an async callback that stores a successful KycResData in dataToSave. Photos from the
 * camera or the file picker arrive in onActivityResult and are compressed into compressedImage.
 * The verify button requires dataToSave, adds the document name and path when a photo exists, and
 * returns both with module_id as RESULT_OK.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity;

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

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.aadhaar_util.input.contract.CaptureResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectRequest;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.utils.Utils;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.AlreadyVerified;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.BeneficiaryDetailsMilkFed;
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
 * Async tasks started here report back through one of the three onTaskCompleted overloads, picked
 * by the argument type, and each overload then branches on the TaskType the task was created with.
 */
public class AadhaarAuthenticationMilkFed extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface, AsyncTaskListenerObjectGet {

    /**
     * Holds the two fixed AuthenticationType entries built in onCreate; the spinner listener reads
     * the selected entry back through it by position.
     */
    private GenericAdapterAuthentication adapter_autnetication = null;
    SearchableSpinner spinner_;
    Button auth_;
    Button face_auth;
    Button auth_button_;
    Button back;
    Button verify;
    ImageView im_back;
    /**
     * Label of the last selected spinner entry; the listener compares this text, not the id, to
     * choose between the OTP and face buttons.
     */
    private String AuthenticationTypeGlobal;
    private String AuthenticationIdGlobal=null;
    private String Global_OTP;
    /**
     * Transaction id returned by a successful OTP request and sent with the following KYC request;
     * it stays null until an OTP succeeds and is set to "" after a refused OTP and after every KYC
     * response.
     */
    private String Global_transactionId=null;
    /**
     * Latest parsed KYC response from either path, assigned even when ret is not "Y", unlike
     * dataToSave.
     */
    private KycResData kycResData=null;
    LinearLayout ll_otp_;
    private EditText enter_otp_;
    CustomDialog CD = new CustomDialog();

    private EditText aadhaar;
    private EditText name;

    /**
     * Set only by the compression callbacks; verify checks that it points to an existing file to
     * decide whether document details go into the result.
     */
    private File compressedImage = null;
    private File renamedFile =null;
    /**
     * Paths returned by the camera activity under "resultData"; only the first entry is used
     * because the camera is limited to one photo.
     */
    private String[] list;
    /**
     * Uncompressed source picture handed to Compressor; the compressed copy goes to
     * compressedImage.
     */
    private File actualImage;
    private String aadhaarFilePath;
    private String aadhaarFileName;

    String newImageName = null;
    AlreadyVerified dataFromServer = null;
    /**
     * Generated when the face button is pressed and sent again with the capture result in
     * handleCaptureResponse; the OTP path uses Global_transactionId instead.
     */
    String transactionId=null;
    /**
     * Request code for the face capture app; the file picker uses 987 and the camera uses 1560,
     * and onActivityResult branches on these three values.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;
    /**
     * Assigned only after a KYC response with ret "Y", and always after its Aadhaar number is set,
     * so verify can use it as proof that eKYC succeeded.
     */
    KycResData dataToSave;
    /**
     * Shared singleton read once at construction; when it carries a farmer with an id, the name
     * and Aadhaar fields are filled from it and locked.
     */
    BeneficiaryDetailsMilkFed beneficiaryDetails = BeneficiaryDetailsMilkFed.getInstance();
    /**
     * Taken from the launching intent and put back unchanged into the result intent, so the caller
     * can tell which module the result belongs to.
     */
    String module_id = null;

    /**
     * Builds the form, fills it from the beneficiary singleton, and attaches the listeners that
     * drive the OTP, face, photo, back and verify flows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_milk_fed);
        module_id = getIntent().getStringExtra("module_id");
        // The consent dialog appears every time the activity is created, before any field is
        // filled.
        CD.showDialog(this, Econstants.consent);

        aadhaar = (EditText) findViewById(R.id.aadhaar);
        name = (EditText) findViewById(R.id.name);
        // A farmer record with an id means the identity is already known, so both fields are
        // filled from it and disabled; otherwise both are cleared and left editable for manual
        // entry.
        if(beneficiaryDetails!=null && beneficiaryDetails.getMilfFedFarmerDetails()!=null && beneficiaryDetails.getMilfFedFarmerDetails().getId()!=null){
            name.setText(beneficiaryDetails.getMilfFedFarmerDetails().getFarmerName());
            name.setEnabled(false);
            aadhaar.setText(Long.toString(beneficiaryDetails.getMilfFedFarmerDetails().getAadhaar()));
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
        // The OTP entry panel stays hidden until an OTP request returns ret "Y".
        ll_otp_.setVisibility(View.GONE);

        enter_otp_ = (EditText) findViewById(R.id.enter_otp);
        auth_button_ = (Button) findViewById(R.id.auth_button);
        back = (Button) findViewById(R.id.back);
        verify = (Button) findViewById(R.id.verify);
        im_back = (ImageView) findViewById(R.id.compressed_image);

        // Entry "1" is the OTP method and "2" is face authentication; since the listener matches
        // on the label text, renaming a label here also changes which button it shows.
        List<AuthenticationType> property = new ArrayList<AuthenticationType>();
        AuthenticationType pojo1 = new AuthenticationType();
        pojo1.setAuthenticationId("1");
        pojo1.setAuthenticationType("eKYC using OTP");

        AuthenticationType pojo2 = new AuthenticationType();
        pojo2.setAuthenticationId("2");
        pojo2.setAuthenticationType("Face Authentication");

        property.add(pojo1);
        property.add(pojo2);

        adapter_autnetication = new GenericAdapterAuthentication(AadhaarAuthenticationMilkFed.this, android.R.layout.simple_spinner_item, property);

        spinner_.setAdapter(adapter_autnetication);

        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                final AuthenticationType item = adapter_autnetication.getItem(pos);
                AuthenticationTypeGlobal = item.getAuthenticationType();
                AuthenticationIdGlobal = item.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);
                // Only the label "eKYC using OTP" (any case) shows the OTP button; any other label
                // falls to the face branch.
                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                    auth_.setVisibility(View.VISIBLE);
                    face_auth.setVisibility(View.GONE);
                    CD.showDialog(AadhaarAuthenticationMilkFed.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. " +
                            "The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, " +
                            "offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");

                } else {
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.VISIBLE);
                    CD.showDialog(AadhaarAuthenticationMilkFed.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. " +
                            "The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. " +
                            "This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        face_auth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    // Implicit intent for an installed RD service face capture app; when no app
                    // handles the action, the ActivityNotFoundException below is turned into a
                    // dialog.
                    Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                    // CREATE TRANSACTION ID
                    transactionId = Utils.createTxn(Utils.getCurrentTimestamp());

                    try {
                        // The checked algorithm and provider exceptions from building the PID
                        // options are rethrown unchecked, so the dialog in the catch below does
                        // not handle them.
                        intent.putExtra("request", Utils.createPidOptionForAuth(transactionId));
                    } catch (NoSuchAlgorithmException e) {
                        throw new RuntimeException(e);
                    } catch (NoSuchProviderException e) {
                        throw new RuntimeException(e);
                    }
                    try {
                        startActivityForResult(intent, CAPTURE_REQ_CODE);
                    } catch (ActivityNotFoundException e) {
                        CD.showDialog(AadhaarAuthenticationMilkFed.this, "Face capture application is not installed on this device.");
                    }
            }
        });

        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the length is checked: any 12 characters pass, while 11 or 13 characters
                // show the dialog.
                if (!aadhaar.getText().toString().isEmpty() && aadhaar.getText().length() == 12) {
                    try {

                        // Connectivity is checked before the request is built; any exception while
                        // building or starting the task ends in the generic dialog.
                        if (AppStatus.getInstance(AadhaarAuthenticationMilkFed.this).isOnline()) {

                            // The OTP response comes back to onTaskCompleted(AuthObjectReturn,
                            // TaskType) with PERFORM_AUTHENTICATION_GET_OTP, which stores the
                            // transaction id that the KYC request needs.
                            AuthObject object = new AuthObject();
                            object.setUrl("https://services.example/aadhaar-apis");
                            object.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                            object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            object.setAadhaarNo(aadhaar.getText().toString());
                            object.setName("Test");

                            new GenericAsyncPostObjectAuth(AadhaarAuthenticationMilkFed.this, AadhaarAuthenticationMilkFed.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(object);
                        } else {
                            CD.showDialog(AadhaarAuthenticationMilkFed.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(AadhaarAuthenticationMilkFed.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                } else {
                    CD.showDialog(AadhaarAuthenticationMilkFed.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");

                }

            }
        });


        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The OTP only has to be non-empty here; its length and content are left to the
                // server.
                if (enter_otp_.getText().toString() != null && !enter_otp_.getText().toString().isEmpty()) {
                    if (AppStatus.getInstance(AadhaarAuthenticationMilkFed.this).isOnline()) {

                        AuthObject object = new AuthObject();
                        object.setUrl("https://services.example/aadhaar-apis");
                        object.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName("Test");
                        object.setOtp(enter_otp_.getText().toString());
                        // Ties this KYC request to the earlier OTP request; if no OTP call has
                        // succeeded it is still null, and after an earlier KYC response it is "".
                        object.setTransactionId(Global_transactionId);
                        object.setKeyPath("");
                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationMilkFed.this, AadhaarAuthenticationMilkFed.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(object);
                    } else {
                        CD.showDialog(AadhaarAuthenticationMilkFed.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(AadhaarAuthenticationMilkFed.this, "Please Enter OTP");
                }

            }
        });

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview image also opens the source chooser: index 0 opens the camera and
                // index 1 opens the file picker, while Cancel closes the dialog without action.
                new AlertDialog.Builder(AadhaarAuthenticationMilkFed.this)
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
                // Finishing without setResult gives the caller RESULT_CANCELED and no eKYC data.
                finish();
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String aadhaarNumber = aadhaar.getText().toString();

                // Checked again here because the field may have been edited after eKYC ran; the
                // number stored in dataToSave is the one typed at the time of the KYC response.
                if( aadhaarNumber!=null && aadhaarNumber.length()==12 ){

                    boolean isEkycDataAvailable = false;
                    boolean isAadhaarDocumentUploaded = false;

                    // True only after a KYC response with ret "Y" on either path, since those are
                    // the only places that assign dataToSave and set its Aadhaar number.
                    if(dataToSave !=null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber())){
                        isEkycDataAvailable = true;
                    }

                    // The photo is optional; compressedImage exists only once a compression
                    // callback has run, and isFile also rejects a path whose file has since been
                    // removed.
                    if(compressedImage!=null && compressedImage.isFile()){
                        isAadhaarDocumentUploaded = true;
                    }

                    // Three outcomes: eKYC plus photo returns the document name and path; eKYC
                    // alone returns empty strings for them; no eKYC shows a dialog and keeps the
                    // activity open, even when a photo exists.
                    if(isAadhaarDocumentUploaded && isEkycDataAvailable){
                        dataToSave.setDocName(compressedImage.getName());
                        dataToSave.setDocPath(compressedImage.getPath());
                        Intent returnIntent = new Intent();
                        // The caller reads the result under the keys "ekycData" and "module_id".
                        returnIntent.putExtra("ekycData", dataToSave);
                        returnIntent.putExtra("module_id",module_id);
                        setResult(RESULT_OK,returnIntent);
                        finish();
                    } else if(isEkycDataAvailable){
                        dataToSave.setDocName("");
                        dataToSave.setDocPath("");
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ekycData", dataToSave);
                        returnIntent.putExtra("module_id",module_id);
                        setResult(RESULT_OK,returnIntent);
                        finish();

                    }else{
                        CD.showDialog(AadhaarAuthenticationMilkFed.this, "Please Perform the eKYC of the Beneficiary.");
                    }
                }else{
                    CD.showDialog(AadhaarAuthenticationMilkFed.this, "Please enter Valid 12 Digit Aadhaar Number.");
                }
            }
        });
    }

    /**
     * Handles the OTP and KYC responses of the OTP path; the two checks are separate ifs on
     * taskType, so each call runs at most one of them.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {

            // The body is a JSON wrapper read by JsonParse; its RESPONSE field is then parsed by
            // Econstants into an OtpResponse holding ret and txn.
            if (Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")) {

                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());

                OtpResponse response = Econstants.parseOtpResponse(authResponse.getRESPONSE());

                // ret "Y" means the OTP was sent; its txn is kept for the KYC request. Any other
                // ret clears the id and hides the panel without a dialog.
                if (response.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationMilkFed.this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    Global_transactionId = response.getTxn();
                } else {
                    Global_transactionId = "";

                    ll_otp_.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(AadhaarAuthenticationMilkFed.this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }
        }

        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {

            // Needs code "200" and a non-empty body; every other case shows the generic failure
            // dialog and resets the OTP panel and transaction id.
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse()!=null && !object.getResponse().isEmpty()){
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());

                kycResData = Econstants.parseKYCResponse(authResponse.getRESPONSE());

                // ret "Y" is the only success value; both branches clear the OTP input and
                // transaction id, so a new attempt starts with a new OTP request.
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationMilkFed.this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    // The response itself does not supply this value; setting the typed number is
                    // what lets the verify button's non-empty Aadhaar check pass.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());

                    CD.showeKYCDataFarmer(AadhaarAuthenticationMilkFed.this, kycResData);
                    dataToSave = kycResData;


                }else {
                    // A failed KYC leaves dataToSave unchanged, so a result from an earlier
                    // successful attempt can still be returned by verify.
                    CD.showDialog(AadhaarAuthenticationMilkFed.this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }
            } else {
                CD.showDialog(AadhaarAuthenticationMilkFed.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three branches run inside the data null check, so a result that comes back without
        // an intent is ignored whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
                try {
                    // The "response" extra carries the capture XML; a parse error or any other
                    // exception from handleCaptureResponse becomes the retry dialog.
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    CD.showDialog(this, "Face capture failed. Please try again.");
                }
            }
            if (requestCode == 987 && resultCode == RESULT_OK) {
                // The picker is set to one selection, so only the first MediaFile is read.
                ArrayList<MediaFile> selectedFiles = data.getParcelableArrayListExtra("MEDIA_FILES");

                if (selectedFiles.isEmpty()) {
                    CD.showDialog(this, "No Image Selected");
                } else {
                    Log.d("File Selected", Objects.requireNonNull(selectedFiles.get(0).getPath()));
                    File imgFile = new File(new File(selectedFiles.get(0).getPath()).getPath());

                    actualImage = new File(imgFile.getPath());

                    // Compression runs on the io scheduler and delivers on the main thread so the
                    // ImageView can be updated; compressedImage is assigned only when the callback
                    // fires, so verify pressed before that sees no document.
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

                                        // aadhaarFilePath, aadhaarFileName and the preview are
                                        // updated only when renameTo returns true.
                                        renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                        // NOW RENAME FILE
                                        if (compressedImage.renameTo(renamedFile)) {
                                            Log.d("Compressed Image Rename", renamedFile.getName());
                                            Log.d("Compressed Image Path", renamedFile.getPath());
                                            aadhaarFilePath= renamedFile.getPath();
                                            aadhaarFileName = renamedFile.getName();
                                            System.out.println(renamedFile.getPath());

                                            im_back.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Compression errors on this path are shown to the user as a
                                    // toast.
                                    showError(throwable.getMessage());
                                }
                            });
                    // This toast appears right after subscribing, before compression has finished.
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();
                }
            }

            // The camera returns its paths as a string array; unlike the picker path, this branch
            // does no rename, leaves aadhaarFilePath unchanged and only prints compression errors.
            if (resultCode == RESULT_OK && requestCode == 1560 && data != null) {

                if (data.getStringArrayExtra("resultData").length == 0) {
                    CD.showDialog(this, "Image not Clicked");
                } else {
                    list = data.getStringArrayExtra("resultData");
                    File imgFile = new File(new File(list[0]).getPath());

                    actualImage = new File(imgFile.getPath());

                    new Compressor(this).compressToFileAsFlowable(actualImage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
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

    /**
     * Shows the message as a short toast; the picker compression error callback uses it.
     */
    public void showError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses the capture XML and, only when the capture succeeded and the device is online, sends
     * the raw XML with the trimmed Aadhaar number and the transactionId created when the face
     * button was pressed. In any other case nothing is sent and no message appears.
     */
    private void handleCaptureResponse(String captureResponse) throws Exception {

        CaptureResponse response = CaptureResponse.fromXML(captureResponse);

        if (response.isSuccess() && AppStatus.getInstance(this).isOnline()) {
            FaceAuthObjectRequest object = new FaceAuthObjectRequest();
            object.setUrl("https://services.example/aadhaar-apis");
            object.setMethordName("/api/aadhaarFaceAuth");
            object.setTasktype(TaskType.FACE_AUTH);
            object.setAadhaarNumber(aadhaar.getText().toString().trim());
            object.setCaptureResponse(captureResponse);
            object.setTx(transactionId);
            new GenericAsyncPostObjectFaceeKYC(AadhaarAuthenticationMilkFed.this, AadhaarAuthenticationMilkFed.this, TaskType.FACE_AUTH).execute(object);
        }
    }

    /**
     * Handles the face authentication reply. A body that begins with "{" is a JSON wrapper: any
     * STATUS other than "OK" (any case) shows MSG and stops, and on "OK" the RESPONSE field
     * replaces the body. For example {"STATUS":"OK","RESPONSE":"<...>"} sends only the inner text
     * to parseKYCResponse, while a body without the wrapper is parsed as it is.
     */
    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {

        if (TaskType.FACE_AUTH == taskType) {

            Toast.makeText(this, "Parsing eKYC", Toast.LENGTH_SHORT).show();

            String response = object.getResponse();

            // actual JSON check
            if (response != null && response.trim().startsWith("{")) {

                JSONObject jsonResponse = new JSONObject(response);
                String status = jsonResponse.optString("STATUS");
                String message = jsonResponse.optString("MSG");
                String xmlResponse = jsonResponse.optString("RESPONSE");

                Log.d("FACE_AUTH", "STATUS = " + status);
                Log.d("FACE_AUTH", "MSG = " + message);

                if (!"OK".equalsIgnoreCase(status)) {
                    CD.showDialog(this,
                            message != null ? message : "E-KYC failed.");
                    return;
                }
                response = xmlResponse;
            }
            kycResData = Econstants.parseKYCResponse(response);
            Toast.makeText(this, kycResData.getRet(), Toast.LENGTH_SHORT).show();
            // On ret "Y" this path, like the OTP path, sets the typed Aadhaar number before
            // storing dataToSave, so verify accepts it; it then starts a follow-up GET keyed on
            // the same number.
            if (kycResData.getRet().equalsIgnoreCase("Y")) {
                CD.showDialog(this, "E-KYC Successfully completed");
                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                CD.showeKYCDataFarmer(this, kycResData);

                dataToSave = kycResData;

                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());

                CD.showeKYCDataFarmer(AadhaarAuthenticationMilkFed.this, kycResData);

                try {

                    if (AppStatus.getInstance(this).isOnline()) {

                        UploadObject object1 = new UploadObject();
                        object1.setUrl("https://services.example/land-record-survey-app");
                        object1.setMethordName("/ekyc/data?");
                        object1.setTasktype(TaskType.AADHAAR_SEARCH_HIMPARIVAR);
                        object1.setAPI_NAME("LAND_RECORD");
                        object1.setAadhaarNumber(aadhaar.getText().toString());

                        // The cast picks the AsyncTaskListenerObjectGet callback, so the reply
                        // arrives in onTaskCompleted(ResponsePojoGet, TaskType).
                        new Generic_Async_Get(this, (AsyncTaskListenerObjectGet) this, TaskType.AADHAAR_SEARCH_HIMPARIVAR).execute(object1);
                    } else {
                        CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {

                    CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
                }


            } else {
                // A ret other than "Y" leaves dataToSave as it was and does not start the
                // follow-up request.
                CD.showDialog(this, "E-KYC Noy Successfully completed. Please Retry");
            }
        }
    }

    /**
     * Opens the library picker for one image, with the library checking storage permission; the
     * result comes back under request code 987.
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
     * Opens the camera activity for at most one photo under request code 1560. The bucket is named
     * after this class and cleared, so photos from earlier visits are not returned, and CLEAR_TOP
     * with SINGLE_TOP reuses an instance already on the stack.
     */
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setClass(this, CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("inputData", new CameraBundleBuilder().setFullscreenMode(true)
                .setDoneButtonString("Save")
                .setSinglePhotoMode(false)
                .setMax_photo(1)
                .setManualFocus(false)
                .setBucketName(getClass().getName()).setPreviewEnableCount(true).setPreviewIconVisiblity(true).setPreviewPageRedirection(true).setEnableDone(true).setClearBucket(true).createCameraBundle());
        startActivityForResult(intent, 1560);
    }

    /**
     * Receives the reply of the follow-up GET started after a successful face eKYC; the body is
     * empty, so the reply has no effect on this screen.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

    }

    // Resolves a file path for the given Uri, depending on the Android version
    public static String getPath(Context context, Uri uri) {
        // Never returns null: when the version-specific helper finds no path, callers get the
        // literal "Not found" and must compare against that string.
        String result = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 and above
            result = getPathForAndroid10AndAbove(context, uri);
        } else {
            // Android 9 and below
            result = getPathForPreAndroid10(context, uri);
        }

        return result != null ? result : "Not found";
    }

    /**
     * For content URIs on Android 10 and above, no real path is read; only the display name is
     * taken and joined to the app's external files directory, without checking that the file
     * exists there. For example a display name scan.jpg gives <external files dir>/scan.jpg.
     * Schemes other than content and file give null.
     */
    private static String getPathForAndroid10AndAbove(Context context, Uri uri) {
        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Query the ContentResolver for the file name
            String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME}; // Get the file name
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // An empty cursor or a missing column leaves filePath null; the cursor is closed only
            // once moveToFirst has succeeded.
            if (cursor != null && cursor.moveToFirst()) {
                int nameColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (nameColumnIndex != -1) {
                    String fileName = cursor.getString(nameColumnIndex);
                    // For Android 10 and above, use the external files directory
                    filePath = context.getExternalFilesDir(null) + File.separator + fileName;
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // Directly get the file path
            filePath = uri.getPath();
        }
        return filePath;
    }

    // ANDROID 9 AND BELOW
    private static String getPathForPreAndroid10(Context context, Uri uri) {
        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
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

    ////////// COPY FILE
    public static void copyFile(Context context, Uri fileUri) {
        try {
            // Open the InputStream from the Uri
            InputStream inputStream = context.getContentResolver().openInputStream(fileUri);
            // Create a FileOutputStream to write to a new file in app-specific storage
            FileOutputStream outputStream = new FileOutputStream(new File(context.getExternalFilesDir(null), "copiedFile"));
            // Copies in 1024-byte chunks; read returns -1 at end of stream, and writing only
            // bytesRead bytes keeps a short final chunk from carrying stale buffer bytes.
            byte[] buffer = new byte[1024];
            int bytesRead;
            // Read from InputStream and write to OutputStream
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            // Close streams
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace(); // Handle exceptions
        }
    }
    /**
     * Treats a successful package lookup as installed; only NameNotFoundException maps to false,
     * and other exceptions propagate.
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
     * Opens a fixed store listing through ACTION_VIEW in a new task; the URI does not change with
     * packageName.
     */
    private void redirectToPlayStore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd&hl=en_IN"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
