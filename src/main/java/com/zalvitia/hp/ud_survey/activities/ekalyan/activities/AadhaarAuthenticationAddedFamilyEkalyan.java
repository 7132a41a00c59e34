/*
 * Runs Aadhaar eKYC for one family member, by OTP or by face capture, can attach a compressed
 * document image, and hands the result back to the calling activity. Intent extras pre-fill the
 * Aadhaar number, name and mobile fields, and supply a member list and a tag that are returned
 * unchanged on verify. The OTP path is two async posts in a fixed order: the first callback stores
 * a transaction id, and the second request sends that id with the typed OTP and the certificate
 * path. The face path launches an external capture app and posts its PID XML for eKYC. Both
 * success callbacks set dataToSave, which the verify button needs before it sets RESULT_OK and
 * finishes.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ActivityNotFoundException;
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

/**
 * Implements three listener interfaces so the async tasks started here can call back into this
 * activity. Each onTaskCompleted overload handles one kind of result: OTP and KYC posts, face eKYC
 * posts, and the generic get listener.
 */
public class AadhaarAuthenticationAddedFamilyEkalyan extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface, AsyncTaskListenerObjectGet {



    /**
     * Request code that matches the face capture result in onActivityResult. It is kept apart from
     * 987, used for the file picker, and 1560, used for the camera.
     */
    public static final Integer CAPTURE_REQ_CODE= 123;
    LinearLayout data_show;
    private GenericAdapterAuthentication adapter_autnetication = null;
    Button ration, him;
    /**
     * Holds the display text of the selected spinner item. The selection listener compares this
     * text, not the id, to choose which auth button to show.
     */
    private String AuthenticationTypeGlobal;
    private String AuthenticationIdGlobal = null;
    /**
     * Taken from the OTP response's txn and sent back with the typed OTP in the KYC request. It is
     * reset to "" after a failed OTP request and after every KYC outcome, so each KYC attempt
     * needs a fresh OTP.
     */
    private String Global_transactionId;
    SearchableSpinner spinner_;
    Button auth_, face_auth;
    LinearLayout ll_otp_;
    private String Global_OTP;
    /**
     * Path of the certificate that onCreate copies from assets. If the copy throws, it stays null
     * and the KYC request carries null.
     */
    private String Global_KEYPATH = null;
    /**
     * Latest parsed KYC response from either path. It is overwritten on failure too, so read
     * dataToSave, not this field, for a confirmed result.
     */
    private KycResData kycResData = null;
    CustomDialog CD = new CustomDialog();
    private EditText aadhaar;
    private EditText name;
    private EditText mobileNumber;
    /**
     * Compressor output for the most recently picked or captured image. Verify attaches a document
     * only when this is non-null and is an existing regular file.
     */
    private File compressedImage = null;
    private File renamedFile = null;
    String newImageName = null;
    private File actualImage;
    String aadhaarFilePath, aadhaarFileName;
    private EditText enter_otp_;
    Button auth_button_;
    Button back, verify;
    ImageView im_back;
    /**
     * Paths returned by the camera activity; only the first element is used.
     */
    private String[] list;
    private String receivedAadhaarNo;
    private String receivedMobileNumber;
    private String receivedName;
    /**
     * Set only when a KYC response has ret "Y". Verify requires it and a non-empty Aadhaar number
     * in it before returning a result.
     */
    KycResData dataToSave;

    /**
     * Read from the launching intent as a Serializable list and put back, unchanged, into the
     * result intent under "familyMembersList".
     */
    private List<ParivarMemberDetails> familyMembersEparivar;

    /**
     * Opaque value from the caller, echoed back in the result intent under the same key.
     */
    private String tag;
    AlreadyVerified dataFromServer = null;
    String module_id = null;

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType tasktype) throws Exception {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_added_family_ekalyan);
        Intent intent = getIntent();

        tag = intent.getStringExtra("tag");
        receivedAadhaarNo = intent.getStringExtra("aadhaarnumber");
        receivedMobileNumber = intent.getStringExtra("mobilenumber");
        receivedName = intent.getStringExtra("membername");
        // The cast is unchecked, so the caller must store a List of ParivarMemberDetails under
        // this key. The toString call just below dereferences it, which makes the extra required.
        familyMembersEparivar = (List<ParivarMemberDetails>) intent.getSerializableExtra("familyListeParivar");
        System.out.println("Tag"+ tag);

        System.out.println("Ration Card List"+ familyMembersEparivar.toString());

        // The consent dialog appears on every creation, before any input is taken.
        CD.showDialog(this, Econstants.consent);
        String cer_path = null;

        // A failed certificate copy is swallowed, and Global_KEYPATH then stays null.
        try {
            cer_path = ReadCertificate.copyCertificateFromAssets(this, "uidai_auth_prod.cer");

            System.out.println(cer_path);
            Global_KEYPATH = cer_path;
        } catch (Exception e) {

        }

        data_show = findViewById(R.id.data_show);
        data_show.setVisibility(View.GONE);
        ration = findViewById(R.id.ration);
        him = findViewById(R.id.him);
        aadhaar = findViewById(R.id.aadhaar);
        name = findViewById(R.id.name);
        mobileNumber = findViewById(R.id.mobileNumber);
        spinner_ = findViewById(R.id.auth_type);
        auth_ = findViewById(R.id.auth);
        face_auth = findViewById(R.id.face_auth);
        ll_otp_ = findViewById(R.id.ll_otp);
        // The OTP entry row stays hidden until an OTP request returns ret "Y".
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = findViewById(R.id.enter_otp);
        auth_button_ = findViewById(R.id.auth_button);
        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);

        // Populate authentication techniques
        List<AuthenticationType> property = new ArrayList<>();
        // The spinner gets two fixed options, face authentication with id "1" and OTP eKYC with id
        // "2", in that order.
        AuthenticationType property_ = new AuthenticationType();
        property_.setAuthenticationId("1");
        property_.setAuthenticationType("Face Authentication");
        AuthenticationType property_1 = new AuthenticationType();
        property_1.setAuthenticationId("2");
        property_1.setAuthenticationType("eKYC using OTP");
        property.add(property_);
        property.add(property_1);
        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, property);

        spinner_.setAdapter(adapter_autnetication);

        // Only non-null extras pre-fill the fields; a missing extra leaves the field as the layout
        // defines it.
        if(receivedAadhaarNo != null){
            aadhaar.setText(receivedAadhaarNo);
        }

        if(receivedName != null){
            name.setText(receivedName);
        }

        if(receivedMobileNumber != null){
            mobileNumber.setText(receivedMobileNumber);
        }

        ration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member dialog with the ration data taken from dataFromServer.
                CD.showMember(AadhaarAuthenticationAddedFamilyEkalyan.this,dataFromServer.getRationData());
            }
        });

        him.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A HimParivar record is shown only when it has an id; otherwise a "No Record
                // Found" dialog appears.
                if (dataFromServer.getHimParivarObject().getHimParivarId() != null) {
                    CD.showHimMember(AadhaarAuthenticationAddedFamilyEkalyan.this, dataFromServer.getHimParivarObject());
                } else {
                    CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "No Record Found. eKYC not Compliant.");
                }

            }
        });
        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                               @Override
                                               public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                                                   // Looks up the selected item in the adapter and
                                                   // stores both its text and its id.
                                                   AuthenticationType countryData = adapter_autnetication.getItem(position);
                                                   AuthenticationTypeGlobal = countryData.getAuthenticationType();
                                                   AuthenticationIdGlobal = countryData.getAuthenticationId();
                                                   System.out.println(AuthenticationTypeGlobal);
                                                   // The match ignores case. "eKYC using OTP" shows the
                                                   // OTP button and hides the face button; any other
                                                   // text, which here means Face Authentication, does
                                                   // the reverse. Either way an explanatory dialog is
                                                   // shown.
                                                   if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                                                       auth_.setVisibility(View.VISIBLE);
                                                       face_auth.setVisibility(View.GONE);
                                                       CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");
                                                   } else {
                                                       auth_.setVisibility(View.GONE);
                                                       face_auth.setVisibility(View.VISIBLE);
                                                       CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");
                                                   }
                                               }

                                               @Override
                                               public void onNothingSelected(AdapterView<?> adapterView) {

                                               }
                                           }
        );

        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture request goes to whichever installed app handles this intent action.
                // Its PID options are built around a new transaction id made from the current
                // timestamp.
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                String tnxId=Utils.createTxn(Utils.getCurrentTimestamp());
                try {
                    // Checked crypto exceptions from building the PID options are rethrown
                    // unchecked, so the click fails instead of launching the capture.
                    intent.putExtra("request",Utils.createPidOptionForAuth(tnxId));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchProviderException e) {
                    throw new RuntimeException(e);
                }
                // ActivityNotFoundException means no installed app handles the action, and the
                // user sees a dialog instead of a crash.
                try {
                    startActivityForResult(intent,CAPTURE_REQ_CODE);
                } catch (ActivityNotFoundException e) {
                    CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Face RD app not installed.");
                }
            }

        });

        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The Aadhaar text must be exactly 12 characters, and only the length is checked.
                // For example, an 11-character entry falls to the outer else and shows the
                // 12-digit dialog.
                if (!aadhaar.getText().toString().isEmpty() && aadhaar.getText().length() == 12) {
                    if (!name.getText().toString().isEmpty()) {


                        // The mobile number only has to be non-empty; its format is not checked.
                        if (!mobileNumber.getText().toString().isEmpty()) {

                            try {
                                // The request runs only when AppStatus reports the device online.
                                // Any exception in this block becomes the generic "Something Bad
                                // happened" dialog.
                                if (AppStatus.getInstance(AadhaarAuthenticationAddedFamilyEkalyan.this).isOnline()) {


                                    // The OTP request carries only the Aadhaar number and name.
                                    // Its result comes back in onTaskCompleted(AuthObjectReturn)
                                    // with PERFORM_AUTHENTICATION_GET_OTP.
                                    AuthObject object = new AuthObject();
                                    object.setUrl("https://parivar-services.example/aadhaar-apis");
                                    object.setMethordName("/authenticationOtp");
                                    object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                                    object.setAadhaarNo(aadhaar.getText().toString());
                                    object.setName(name.getText().toString());
                                    new GenericAsyncPostObjectAuth(AadhaarAuthenticationAddedFamilyEkalyan.this, AadhaarAuthenticationAddedFamilyEkalyan.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(object);


                                } else {
                                    CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Internet not Available. Please Connect to Internet and try again.");
                                }
                            } catch (Exception e) {

                                CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Something Bad happened . Please reinstall the application and try again.");
                            }

                        } else {
                            CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Please enter correct mobile number linked with the aadhaar number");
                        }
                    } else {
                        CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                    }


                } else {
                    CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                }
            }
        });

        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (enter_otp_.getText().toString() != null) {
                    // An empty OTP is rejected, but its length and digits are not checked.
                    if (!enter_otp_.getText().toString().isEmpty()) {


                        if (AppStatus.getInstance(AadhaarAuthenticationAddedFamilyEkalyan.this).isOnline()) {

                            // Combines the typed OTP with the transaction id stored by the OTP
                            // callback and the certificate path. If no OTP request succeeded on
                            // this screen, Global_transactionId is still null or "".
                            AuthObject object = new AuthObject();
                            object.setUrl("https://parivar-services.example/aadhaar-apis");
                            object.setMethordName("/authenticationKyc");
                            object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                            object.setAadhaarNo(aadhaar.getText().toString());
                            object.setName(name.getText().toString());
                            object.setOtp(enter_otp_.getText().toString());
                            object.setTransactionId(Global_transactionId);
                            object.setKeyPath(Global_KEYPATH);
                            // The KYC result arrives in onTaskCompleted(AuthObjectReturn) with
                            // PERFORM_AUTHENTICATION_GET_KYC.
                            new GenericAsyncPostObjectAuth(AadhaarAuthenticationAddedFamilyEkalyan.this, AadhaarAuthenticationAddedFamilyEkalyan.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(object);


                        } else {
                            CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } else {
                        CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Please Enter OTP");
                    }
                } else {
                    CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Please Enter OTP");
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finishes without calling setResult, so the caller gets the platform default
                // RESULT_CANCELED.
                finish();
            }
        });


        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String aadhaarNumber = aadhaar.getText().toString();

                // The number must be exactly 12 characters before either result branch is tried.
                if(aadhaarNumber != null && aadhaarNumber.length() == 12){

                    // Counts as available only after a successful KYC callback has set dataToSave
                    // and its Aadhaar number passes Econstants.isNotEmpty.
                    boolean ekycDataAvailable = (dataToSave != null)&&(Econstants.isNotEmpty(dataToSave.getAadhaarNumber()));

                    // A document counts only once compression has finished and the output exists
                    // as a regular file.
                    boolean aadhaarDocumentUploaded = (compressedImage != null) && (compressedImage.isFile());

                    // Both flags are already computed, so & gives the same result as &&. With eKYC
                    // done and an image present, this branch fills the document fields. With an
                    // image but no eKYC, the final else shows a dialog.
                    if(aadhaarDocumentUploaded & ekycDataAvailable){

                        // Name and path come from compressedImage, not from the aadhaarFilePath or
                        // aadhaarFileName fields.
                        dataToSave.setDocName(compressedImage.getName());
                        dataToSave.setDocPath(compressedImage.getPath());
                        Intent returnIntent = new Intent();
                        // The result intent carries four keys: ekycData, aadhaarnumber,
                        // familyMembersList and tag.
                        returnIntent.putExtra("ekycData",dataToSave);
                        returnIntent.putExtra("aadhaarnumber", dataToSave.getAadhaarNumber());
                        returnIntent.putExtra("familyMembersList",(Serializable) familyMembersEparivar);
                        returnIntent.putExtra("tag",tag);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }else if(ekycDataAvailable){
                        // Without an image, the document name and path are set to empty strings,
                        // so the caller receives the same keys in both success branches.
                        dataToSave.setDocName("");
                        dataToSave.setDocPath("");
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ekycData",dataToSave);
                        returnIntent.putExtra("aadhaarnumber", dataToSave.getAadhaarNumber());
                        returnIntent.putExtra("tag",tag);
                        returnIntent.putExtra("familyMembersList",(Serializable) familyMembersEparivar);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                    else {
                        // Shown whenever eKYC has not succeeded, whether or not an image was
                        // attached.
                        CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Please Perform the eKYC of the Beneficiary.");
                    }


                } else {
                    CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Please enter Valid 12 Digit Aadhaar Number.");
                }


            }
        });


    }

    /**
     * Lets the user pick at most one image, with the picker checking permissions itself. The
     * result returns under request code 987 as a MediaFile list under "MEDIA_FILES".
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
     * Opens the camera activity for a single photo. Its bucket is named after this class and is
     * cleared each time, and the paths come back under request code 1560 in the "resultData"
     * string array.
     */
    private void launchCamera() {
        Intent cameraActivity = new Intent();

        cameraActivity.setClass(this, CameraControllerActivity.class);

        // Reuse an existing camera activity instance instead of stacking a new one
        cameraActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Done is labelled "Save", and with a maximum of one photo only the first result path
        // matters.
        Bundle cameraParameters = new CameraBundleBuilder()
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

        cameraActivity.putExtra("inputData", cameraParameters);

        startActivityForResult(cameraActivity, 1560);
    }

    private void handleCaptureResponse(String responseTriger) throws Exception {
        // Parse the PID XML returned by the RD service and send it for face eKYC
        String response=responseTriger;

        // The RD response XML is parsed first. A failed capture, or a device that is offline, ends
        // the method with no message to the user.
        CaptureResponse resp = CaptureResponse.fromXML(response);
        if(resp.isSuccess()){
            if (AppStatus.getInstance(AadhaarAuthenticationAddedFamilyEkalyan.this).isOnline()) {

                FaceAuthObjectRequest object = new FaceAuthObjectRequest();
                object.setUrl("https://aua.example:8080/auac25");
                object.setMethordName("/auaservice/authenticateKyc");
                object.setTasktype(TaskType.FACE_AUTH);
                // This path trims the Aadhaar text, while the OTP path sends the text untrimmed.
                object.setAadhaarNumber(aadhaar.getText().toString().trim());
                object.setIntentPIDXML(resp);
                // The response comes back in onTaskCompleted(FaceAuthObjectResponse) with
                // TaskType.FACE_AUTH.
                new GenericAsyncPostObjectFaceeKYC(this, this, TaskType.FACE_AUTH).execute(object);

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // A null data intent skips all three result handlers, for example when an activity returns
        // no intent.
        if(data!=null) {
            // Any exception from parsing the capture XML or starting the post becomes a retry
            // dialog.
            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {

                try {
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    CD.showDialog(this, "Unable to read the face capture response. Please try again.");
                }

            }
            // Result of the file picker started with code 987.
            if (requestCode == 987 && resultCode == RESULT_OK) {
                ArrayList<MediaFile> multiple_images = data.getParcelableArrayListExtra("MEDIA_FILES");

                if (multiple_images.isEmpty()) {
                    CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "No Image Selected");
                } else {


                    Log.d("File Selected", Objects.requireNonNull(multiple_images.get(0).getPath()));
                    // Wrapping the path in File objects twice leaves it the same path; actualImage
                    // is the source for compression.
                    File imgFile = new File(new File(multiple_images.get(0).getPath()).getPath());
                    actualImage = new File(imgFile.getPath());
                    // Compression runs on an IO thread, and the callback runs on the main thread,
                    // where fields and UI can be touched. Because compressedImage is set only when
                    // compression finishes, a verify tap before that sees the previous value or
                    // null.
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

                                        // renamedFile is built from the compressed file's own
                                        // parent and name. aadhaarFilePath and aadhaarFileName are
                                        // filled only when renameTo reports success.
                                        renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                        boolean isRenamed = compressedImage.renameTo(renamedFile);
                                        if (isRenamed) {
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
                                    // Compression errors are shown to the user as a short toast
                                    // with the throwable's message.
                                    showError(throwable.getMessage());
                                }
                            });


                    // This toast shows right after subscribing, before compression has finished.
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();


                }

            }


            // Result of the camera started with code 1560. Unlike the picker path, compression
            // errors here are only printed.
            if (resultCode == RESULT_OK && requestCode == 1560) {
                if (data != null) {

                    // An empty result array means no photo was taken, and a dialog says so.
                    if (data.getStringArrayExtra("resultData").length == 0) {
                        CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Image not Clicked");

                    } else {
                        list = data.getStringArrayExtra("resultData");


                        // Only the first returned path is used, which matches the one-photo limit
                        // set in launchCamera.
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
                                            System.out.println("]]Name[ " + compressedImage.getName());
                                            Log.d("Compressed Image", compressedImage.getPath());
                                            System.out.println(compressedImage.getPath());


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
     * Shows a message in a short toast; the picker's compression error handler uses it.
     */
    public void showError(String errorMessage) {
        Toast.makeText(AadhaarAuthenticationAddedFamilyEkalyan.this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {
        // Only FACE_AUTH results are handled; other task types are ignored.
        if (TaskType.FACE_AUTH == taskType) {
            Toast.makeText(AadhaarAuthenticationAddedFamilyEkalyan.this,"Parsing eKYC",Toast.LENGTH_SHORT).show();
            // The raw response is parsed into KycResData, and its ret value is shown in a toast
            // before the success check.
            kycResData = Econstants.parseKYCResponse(object.getResponse());
            Toast.makeText(AadhaarAuthenticationAddedFamilyEkalyan.this,kycResData.getRet(), Toast.LENGTH_SHORT).show();
            // Only ret "Y", ignoring case, counts as success. The Aadhaar and mobile values are
            // copied from the form fields into the parsed data.
            if (kycResData.getRet().equalsIgnoreCase("Y")) {

                CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "E-KYC Successfully completed");
                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                kycResData.setMobileNumber(mobileNumber.getText().toString());
                CD.showeKYCDataFarmer(this,kycResData);

                System.out.println("KYCRES Ret" + kycResData.getRet());
                System.out.println("KYCRES received");

                // dataToSave refers to the same object as kycResData, so verify returns exactly
                // this parsed response.
                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());
                CD.showeKYCDataFarmer(this,kycResData);

            } else {
                // On failure dataToSave is left as it was, so an earlier successful eKYC still
                // lets verify pass.
                CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "E-KYC Not Successfully completed. Please Retry");

            }

        }
    }

    /**
     * Asks the package manager for the package by name. NameNotFoundException means it is not
     * installed, and the method returns false.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            // Try to get the package info for the specified package name
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, it is not installed
            return false;
        }
    }


    /**
     * Opens a fixed store page with ACTION_VIEW, and FLAG_ACTIVITY_NEW_TASK starts it in its own
     * task.
     */
    private void redirectToPlayStore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd&hl=en_IN"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Chooses a lookup by API level and turns a null result into the string "Not found". Callers
     * must therefore compare strings rather than test for null.
     */
    public static String getPath(final Context context, final Uri uri) {
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            result = getPathForAndroid10AndAbove(context, uri);
        } else {
            result = getPathForPreAndroid10(context, uri);
        }
        if (result == null) {
            result = "Not found";
        }
        return result;
    }

    /**
     * For content URIs on API 29 and above, this reads only the display name and joins it to the
     * app's external files directory. No file is written to that path here.
     */
    private static String getPathForAndroid10AndAbove(Context context, Uri uri) {
        String path = null;

        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Files.FileColumns.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            // When the cursor is null or empty, or the name column is absent (index -1), the path
            // stays null.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                if (columnIndex != -1) {
                    String displayName = cursor.getString(columnIndex);
                    path = context.getExternalFilesDir(null) + File.separator + displayName;
                }
                cursor.close();
            }
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }

        return path;
    }

    /**
     * Below API 29, the MediaStore DATA column holds the filesystem path directly, and it is read
     * from the first row.
     */
    private static String getPathForPreAndroid10(Context context, Uri uri) {
        String path = null;

        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            // When no row or no DATA column is found, the method returns null.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex != -1) {
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }

        return path;
    }
    /**
     * Streams the URI's content in 1024-byte chunks into a fixed file named "copiedFile" in the
     * app's external files directory, replacing it on each call. For example, a 2500-byte source
     * is read as 1024, 1024 and 452 bytes, then read returns -1. Exceptions are printed and
     * swallowed.
     */
    public static void copyFile(Context context, Uri uri) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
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

    /**
     * Handles both steps of the OTP flow, choosing the branch by task type.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {

        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            // Needs a non-empty response and a response code of "200". The JSON wrapper is parsed
            // first, and its RESPONSE field is then parsed into an OtpResponse.
            if (Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")) {
                AuthResponse testResp = JsonParse.getauthResp(object.getResponse());
                OtpResponse otpResp = Econstants.parseOtpResponse(testResp.getRESPONSE());
                // With ret "Y", the OTP row is shown and the txn is stored for the KYC request.
                // Any other ret hides the row and clears the txn without showing a dialog.
                if (otpResp.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(otpResp.toString());
                    Global_transactionId = otpResp.getTxn();

                } else {
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }
        }

        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType){
            // The code is checked as "200", then the response must be non-null and non-empty. The
            // wrapper's RESPONSE field is parsed into KycResData.
            if(object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()){
                AuthResponse testResp = JsonParse.getauthResp(object.getResponse());
                System.out.println(testResp);
                kycResData = Econstants.parseKYCResponse(testResp.getRESPONSE());
                // Success clears the OTP field and the transaction id, so a further attempt needs
                // a new OTP. Only this branch sets dataToSave.
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    kycResData.setMobileNumber(mobileNumber.getText().toString());
                    CD.showeKYCDataFarmer(this,kycResData);

                    System.out.println("KYCRES Ret" + kycResData.getRet());
                    System.out.println("KYCRES received");
                    dataToSave = kycResData;
                } else {
                    // A failed KYC clears the same state but leaves dataToSave as it was.
                    CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";

                }
            }else {
                // A non-200 or empty response also hides the OTP row and clears the OTP and
                // transaction id.
                CD.showDialog(AadhaarAuthenticationAddedFamilyEkalyan.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }

    }
}
