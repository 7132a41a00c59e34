/*
 * Runs an Aadhaar eKYC screen for a cattle owner. The user picks OTP-based eKYC or face
 * authentication from a spinner and can attach a document image from the camera or the gallery.
 * The OTP path sends a GET_OTP request and keeps the returned transaction id. It then sends the
 * entered OTP, that id and the copied certificate path in a GET_KYC request, and both replies
 * arrive in the AuthenticationInterface callback. The face path launches the face RD capture
 * intent with a fresh transaction id, posts the capture XML as a FACE_AUTH request and parses the
 * reply in the FaceEKYCInterface callback. A successful result in either path is stored in
 * dataToSave, which the verify button hands back to the caller as the "ekycData" result extra.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both async callback interfaces so each request task can report back here; the two
 * onTaskCompleted overloads are told apart by their first parameter type, AuthObjectReturn for the
 * OTP flow and FaceAuthObjectResponse for the face flow.
 */
public class AadhaarAuthenticationCattleOwner extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface {


    /**
     * Request code for the face RD capture; onActivityResult compares it with the result,
     * alongside 987 for the file picker and 1560 for the camera.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;

    /**
     * Face-flow transaction id, created when the capture is launched and sent again with the
     * capture XML, so the PID options and the server request carry the same id.
     */
    String transactionId=null;
    private String aadhaarFileName;
    private String aadhaarFilePath;
    private File actualImage;

    SearchableSpinner spinner_;
    private GenericAdapterAuthentication adapter_autnetication=null;
    /**
     * Filled by the spinner listener from the selected AuthenticationType; the type label, not the
     * id, decides which buttons are shown.
     */
    private String AuthenticationIdGlobal=null;
    private String AuthenticationTypeGlobal;
    Button auth_, auth_button_, back, verify;
    /**
     * Txn value from a successful OTP reply; the GET_KYC request needs it, and it is reset to an
     * empty string after any KYC reply or an OTP reply whose ret is not "Y".
     */
    private String Global_transactionId;
    /**
     * Path of the certificate copied from assets in onCreate; stays null if that copy throws,
     * because the exception is swallowed there.
     */
    private String Global_KEYPATH=null;
    /**
     * Latest parsed eKYC reply from either flow, whether or not it succeeded.
     */
    private KycResData kycResData =null;
    Button face_auth;
    LinearLayout ll_otp_;
    private String Global_OTP;

    /**
     * Set only on a successful eKYC (ret "Y") and cleared on every spinner selection, so after
     * switching methods verify refuses to return data until a new eKYC succeeds.
     */
    KycResData dataToSave;

    private EditText aadhaar, name, enter_otp_;
    LinearLayout resendOTPLayout;
    TextView countdownTimer;
    CustomDialog CD = new CustomDialog();
    private CountDownTimer timer;
    ImageView im_back;
    /**
     * Compressed copy of the chosen image, set later by the Compressor subscriber; verify attaches
     * its name and path only if it is non-null at the moment of the tap.
     */
    private File compressedImage=null;
    private File renamedFile = null;
    /**
     * Paths returned by the camera activity; only the first element is read.
     */
    private String[] list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_cattle_owner);
        // Consent dialog is shown as soon as the layout is set, before any view is bound.
        CD.showDialog(this, Econstants.consent);
        try {
            // Copies the certificate out of the APK assets into a real file so its path can be
            // passed to the KYC request task.
            String cer_path = ReadCertificate.copyCertificateFromAssets(this, "uidai_auth_prod.cer");
            System.out.println(cer_path);
            Global_KEYPATH = cer_path;
        }catch (Exception e1){}
        getIntent();
        name=findViewById(R.id.name);
        aadhaar=findViewById(R.id.aadhaar);
        spinner_ = findViewById(R.id.auth_type);
        auth_ = findViewById(R.id.auth);
        face_auth=findViewById(R.id.face_auth);
        ll_otp_ = findViewById(R.id.ll_otp);
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = findViewById(R.id.enter_otp);
        auth_button_ = findViewById(R.id.auth_button);
        back=findViewById(R.id.back);
        verify=findViewById(R.id.verify);
        im_back=findViewById(R.id.compressed_image);

        List<AuthenticationType> property= new ArrayList<>();
        AuthenticationType pojo = new AuthenticationType();
        pojo.setAuthenticationId("1");
        pojo.setAuthenticationType("eKYC using OTP");
        AuthenticationType pojo2 = new AuthenticationType();
        pojo2.setAuthenticationId("2");
        pojo2.setAuthenticationType("Face Authentication");

        // Face Authentication is added before the OTP entry, so it is listed first in the spinner.
        property.add(pojo2);
        property.add(pojo);
        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item
                , property);



        spinner_.setAdapter(adapter_autnetication);

        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AuthenticationType auth_type = adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = auth_type.getAuthenticationType();
                AuthenticationIdGlobal = auth_type.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);
                // Branches on the label text compared case-insensitively, so the labels set above
                // must match these strings. Each branch clears dataToSave, toggles the OTP and
                // face buttons, and shows an explanatory dialog.
                if(AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                    //eKYC Using OTP
                    dataToSave=null;
                    face_auth.setVisibility(View.GONE);
                    auth_.setEnabled(true);
                    auth_.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                    auth_.setVisibility(View.VISIBLE);
                    CD.showDialog(AadhaarAuthenticationCattleOwner.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");
                }
                else if(AuthenticationTypeGlobal.equalsIgnoreCase("Face Authentication")) {
                    //Face Authentication
                    dataToSave=null;
                    face_auth.setVisibility(View.VISIBLE);
                    auth_.setVisibility(View.GONE);
                    CD.showDialog(AadhaarAuthenticationCattleOwner.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");
                }
                else{
                    dataToSave=null;
                    //HideAll
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.GONE);
                    CD.showDialog(AadhaarAuthenticationCattleOwner.this,"Please go back re-open the authentication screen to try again");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires an Aadhaar field of exactly 12 characters after trimming and a
                // non-blank name; the characters themselves are not checked to be digits.
                if(!aadhaar.getText().toString().isEmpty() && aadhaar.getText().toString().trim().length()==12 && !name.getText().toString().trim().isEmpty()){

                    // Implicit intent handled by an installed face RD app; the PID options XML
                    // goes in the "request" extra, and the capture comes back in the "response"
                    // extra under CAPTURE_REQ_CODE.
                    Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                    String timeStamp = Utils.getCurrentTimestamp();
                    // A new transaction id is built from the current timestamp for every capture
                    // and kept in the field so handleCaptureResponse can send it as tx.
                    transactionId = Utils.createTxn(timeStamp);
                    try {
                        String PID_DATA = Utils.createPidOptionForAuth(transactionId);
                        intent.putExtra("request", PID_DATA);
                    } catch (NoSuchAlgorithmException e) {
                        // Provider exceptions from building the PID options are rethrown
                        // unchecked, so the click stops before the capture is launched.
                        throw new RuntimeException(e);
                    } catch (NoSuchProviderException e) {
                        throw new RuntimeException(e);
                    }
                    try {
                        startActivityForResult(intent, CAPTURE_REQ_CODE);
                    } catch (ActivityNotFoundException e) {
                        CD.showDialog(AadhaarAuthenticationCattleOwner.this, "Face RD app not installed.");
                    }
                }else{
                    CD.showDialog(AadhaarAuthenticationCattleOwner.this,"Please enter valid 12 Digit Aadhaar Number and Name of the Aadhaar Holder");
                }

            }
        });


        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks only that the untrimmed Aadhaar field is exactly 12 characters; the name
                // field is not read on this path.
                if(!aadhaar.getText().toString().isEmpty() && aadhaar.getText().length()==12) {
                    try {
                        if (AppStatus.getInstance(AadhaarAuthenticationCattleOwner.this).isOnline()) {
                            // OTP request; its reply returns through
                            // onTaskCompleted(AuthObjectReturn, TaskType) with
                            // PERFORM_AUTHENTICATION_GET_OTP.
                            AuthObject authObject = new AuthObject();
                            authObject.setUrl("https://gateway.example/aadhaar-apis");
                            authObject.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                            authObject.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            authObject.setAadhaarNo(aadhaar.getText().toString());
                            // A fixed name string is sent here, not the text of the name field.
                            authObject.setName("Test");
                            GenericAsyncPostObjectAuth asyncObj = new GenericAsyncPostObjectAuth(AadhaarAuthenticationCattleOwner.this, AadhaarAuthenticationCattleOwner.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            asyncObj.execute(authObject);
                        } else {
                            CD.showDialog(AadhaarAuthenticationCattleOwner.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(AadhaarAuthenticationCattleOwner.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                }else{
                    CD.showDialog(AadhaarAuthenticationCattleOwner.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                }
            }
        });

        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only requires a non-empty OTP; its length and digits are left to the server.
                if (enter_otp_.getText().toString() != null && !enter_otp_.getText().toString().isEmpty()) {
                    if (AppStatus.getInstance(AadhaarAuthenticationCattleOwner.this).isOnline()) {
                        AuthObject authObject = new AuthObject();
                        authObject.setUrl("https://gateway.example/aadhaar-apis");
                        authObject.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                        authObject.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        authObject.setAadhaarNo(aadhaar.getText().toString());
                        authObject.setName("Test");
                        authObject.setOtp(enter_otp_.getText().toString());
                        // The transaction id from the OTP reply ties this KYC request to that OTP;
                        // it is null if no OTP reply succeeded yet, or empty after a failed one.
                        authObject.setTransactionId(Global_transactionId);
                        authObject.setKeyPath(Global_KEYPATH);

                        GenericAsyncPostObjectAuth asyncObj = new GenericAsyncPostObjectAuth(AadhaarAuthenticationCattleOwner.this, AadhaarAuthenticationCattleOwner.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        asyncObj.execute(authObject);
                    } else {
                        CD.showDialog(AadhaarAuthenticationCattleOwner.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(AadhaarAuthenticationCattleOwner.this, "Please Enter OTP");
                }

            }
        });

        // The resend area starts hidden and is shown only after an OTP is sent successfully.
        resendOTPLayout = findViewById(R.id.resendOTPLayout);
        resendOTPLayout.setVisibility(View.GONE);
        countdownTimer = findViewById(R.id.countdownTimer);

        // Initial 60-second countdown started at screen creation whatever the method. Each tick
        // shows whole seconds left, e.g. 42500 ms gives 42 and displays "0:42".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", seconds));
            }

            @Override
            public void onFinish() {
                countdownTimer.setText("0:00");
                // Once the countdown finishes, show the "Authenticate" button only for OTP eKYC
                if(AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                    auth_.setEnabled(true);
                    auth_.setVisibility(View.VISIBLE);
                }
                else{
                    auth_.setEnabled(false);
                    auth_.setVisibility(View.GONE);
                }
                resendOTPLayout.setVisibility(View.GONE);
            }
        };
        timer.start();

        // Tapping the image offers camera or gallery; the camera result returns under 1560 and the
        // picker result under 987.
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(AadhaarAuthenticationCattleOwner.this)
                        .setTitle("Choose an option")
                        .setItems(new CharSequence[]{"Click Image from Camera", "Choose Image from Gallery"}, (dialog, which) -> {
                            // The 'which' argument contains the index position of the selected item
                            switch (which) {
                                case 0: // "Click Image from Camera"
                                    launchCamera();
                                    break;
                                case 1: // "Choose Image from Gallery"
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

        // Returns data only after a successful eKYC for the currently selected method; the
        // document image is optional.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String aadhaarNumber = aadhaar.getText().toString();

                // Validate Aadhaar number
                if (aadhaarNumber==null || aadhaarNumber.length() != 12) {
                    CD.showDialog(AadhaarAuthenticationCattleOwner.this, "Please enter Valid 12 Digit Aadhaar Number.");
                    return;
                }

                // Check if eKYC data is available/saved
                boolean isEkycDataAvailable = (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber()));
                if (compressedImage != null && compressedImage.isFile()) {
                }
                if (isEkycDataAvailable) {
                    // Save eKYC data if available
                    if(compressedImage!=null){
                        dataToSave.setDocName(compressedImage.getName());
                        dataToSave.setDocPath(compressedImage.getPath());
                    }
                    Intent returnIntent = new Intent();
                    // Goes through Intent.putExtra, so KycResData travels as a Parcelable or
                    // Serializable extra under "ekycData".
                    returnIntent.putExtra("ekycData", dataToSave);  // Sending the saved eKYC data
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    // Show dialog if no eKYC data is available
                    CD.showDialog(AadhaarAuthenticationCattleOwner.this, "Please perform the eKYC of the Beneficiary.");
                }
            }
        });

    }

    /**
     * Gallery picker limited to one image, with the permission check handled by the picker
     * library; the chosen file comes back under 987 in the "MEDIA_FILES" extra.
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
    private void launchCamera(){
        Intent intent = new Intent();
        intent.setClass(this, CameraControllerActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing camera activity already in the task instead
        // of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Limits capture to one photo stored in a bucket named after this activity's class; taken
        // paths come back in the "resultData" string array under 1560.
        Bundle cameraConfig = new CameraBundleBuilder().
                setFullscreenMode(true).
                setDoneButtonString("Save").
                setSinglePhotoMode(false).
                setMax_photo(1).
                setManualFocus(false).
                setBucketName(getClass().getName()).
                setPreviewEnableCount(true).
                setPreviewIconVisiblity(true).
                setPreviewPageRedirection(true).
                setEnableDone(true).
                setClearBucket(true).
                createCameraBundle();
        intent.putExtra("inputData", cameraConfig);
        startActivityForResult(intent, 1560);

    }

    /**
     * Parses the RD app's XML reply; only a successful capture while online is posted, together
     * with the trimmed Aadhaar number and the transaction id made at launch. A failed capture or
     * offline state shows nothing here, while parse exceptions reach onActivityResult, which shows
     * a dialog.
     */
    private void handleCaptureResponse(String content) throws Exception {
        CaptureResponse response = CaptureResponse.fromXML(content);
        if (response.isSuccess()) {

            if (AppStatus.getInstance(this).isOnline()) {
                    FaceAuthObjectRequest authObject = new FaceAuthObjectRequest();
                    authObject.setUrl("https://gateway.example/aadhaar-apis");
                    authObject.setMethordName("/api/aadhaarFaceAuth");
                    authObject.setTasktype(TaskType.FACE_AUTH);
                    authObject.setAadhaarNumber(aadhaar.getText().toString().trim());
                // The raw capture XML is sent as received from the RD app, not the parsed object.
                authObject.setCaptureResponse(content);
                authObject.setTx(transactionId);
                GenericAsyncPostObjectFaceeKYC asyncObj = new GenericAsyncPostObjectFaceeKYC(this, this, TaskType.FACE_AUTH);
                asyncObj.execute(authObject);
            }

        }
    }

    /**
     * Cancels any running timer, including the 60-second one from onCreate, so only one timer
     * writes countdownTimer, then disables the OTP button for 30 seconds.
     */
    private void startCountdown() {
        // If a countdown timer is already running, cancel it
        if (timer != null) {
            timer.cancel();
        }
        auth_.setEnabled(false);
        // Initialize and start a new countdown timer for 30 seconds
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Convert milliseconds to seconds
                long seconds = millisUntilFinished / 1000;
                // Update the countdown timer TextView
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", seconds));
            }

            @Override
            public void onFinish() {
                // When the timer finishes, update the TextView and enable the button
                countdownTimer.setText("0:00");
                // After the 30 seconds the OTP button is enabled and shown again so a new OTP can
                // be requested.
                auth_.setEnabled(true);
                auth_.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                auth_.setVisibility(View.VISIBLE);
            }
        };
        timer.start();
    }

    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {
        System.out.println(object.toString());
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            if(Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")){
                // The body is JSON whose RESPONSE field holds the OTP reply; ret "Y" means the OTP
                // was sent.
                AuthResponse response1= JsonParse.getauthResp(object.getResponse());
                OtpResponse otpresponse= Econstants.parseOtpResponse(response1.getRESPONSE());
                if(otpresponse.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(this, "OTP Sent Successfully");
                    // Hides the OTP button, shows the resend area and the OTP entry row, and
                    // starts the 30-second lockout.
                    auth_.setVisibility(View.GONE);
                    auth_.setBackgroundColor(getColor(R.color.border_grey));
                    resendOTPLayout.setVisibility(View.VISIBLE);
                    startCountdown();
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(otpresponse.toString());

                    // Saved for the GET_KYC request sent by auth_button_.
                    Global_transactionId=otpresponse.getTxn();
                }
                else{
                    // A refused OTP clears the transaction id and hides the entry row without
                    // showing a dialog.
                    Global_transactionId="";
                    ll_otp_.setVisibility(View.GONE);
                }
            }
            else{
                CD.showDialog(this,"Unable to Get OTP. Please Try again Later");
                // On a failed call the OTP entry row stays visible, so an earlier transaction id
                // can still be used.
                ll_otp_.setVisibility(View.VISIBLE);
            }
        }
        // Checked as a separate if, not an else, although a given task type matches only one of
        // the two branches.
        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {

            if(object.getResponseCode().equalsIgnoreCase("200") && object.getResponse()!=null && !object.getResponse().isEmpty()){
                AuthResponse response1= JsonParse.getauthResp(object.getResponse());
                System.out.println(response1);
                // KYC RESPONSE field parsed into KycResData; ret "Y" marks success.
                kycResData = Econstants.parseKYCResponse(response1.getRESPONSE());
                if(kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(this,"E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId="";
                    resendOTPLayout.setVisibility(View.GONE);
                    // Stamps the number typed into the field onto the result, which the verify
                    // check requires.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    CD.showeKYCDataFarmer(this,kycResData);
                    // Storing the result here is what lets verify return it to the caller.
                    dataToSave=kycResData;
                }
                else {
                    CD.showDialog(this,"E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId="";
                }

            }
            else{
                // A failed call keeps the OTP row visible but clears the entered OTP and the
                // transaction id.
                CD.showDialog(this,"Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.VISIBLE);
                enter_otp_.setText("");
                Global_transactionId="";
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without a data intent are ignored for all three request codes.
        if (data != null) {

            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
                try {
                    // The RD app returns its capture XML in the "response" extra; any failure
                    // while handling it becomes a dialog.
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    CD.showDialog(this, "Unable to process the face capture. Please try again.");
                }
            }

            if (requestCode == 987 && resultCode == RESULT_OK) {
                // Picker result; only the first selected file is used, matching the
                // single-selection limit.
                ArrayList<MediaFile> selectedFiles = data.getParcelableArrayListExtra("MEDIA_FILES");

                if(selectedFiles.isEmpty()){
                    CD.showDialog(this,"No Image Selected");
                }
                else{
                    Log.d("File Selected", Objects.requireNonNull(selectedFiles.get(0).getPath()));
                    File imgFile = new File(new File(selectedFiles.get(0).getPath()).getPath());
                    actualImage = new File(imgFile.getPath());
                    // Compression runs on the io scheduler and delivers on the main thread, so the
                    // field and image view are updated on the UI thread; the toast below appears
                    // before compression finishes.
                    Compressor c = new Compressor(this);
                    c.compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedImage = file;
                                    if(compressedImage!=null){
                                        System.out.println(compressedImage.getPath());
                                        System.out.println("]]Name[ " + compressedImage.getName());
                                        Log.d("Compressed Image", compressedImage.getPath());
                                        renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                        if (compressedImage.renameTo(renamedFile)) {
                                            // File renamed successfully
                                            Log.d("Compressed Image Rename", renamedFile.getName());
                                            Log.d("Compressed Image Path", renamedFile.getPath());
                                            // The stored file path and name and the preview are
                                            // set only when renameTo returns true.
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
                                    // Compression errors from the gallery path are shown as a
                                    // toast.
                                    showError(throwable.getMessage());
                                }
                            });
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();
                }
            }

            if (resultCode == RESULT_OK) {
                if (requestCode == 1560 && data != null) {

                    // An empty "resultData" array means no photo was taken.
                    if (data.getStringArrayExtra("resultData").length == 0) {

                        CD.showDialog(this,"Image not Clicked");
                    } else {
                        list = data.getStringArrayExtra("resultData");
                        File imgFile = new File(new File(list[0]).getPath());
                        actualImage = new File(imgFile.getPath());
                        Compressor c = new Compressor(this);
                        c.compressToFileAsFlowable(actualImage)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        // Unlike the gallery path, the preview is set directly and
                                        // the stored file path and name are not updated.
                                        compressedImage=file;
                                        if(compressedImage!=null){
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
                                        // Compression errors from the camera path are only
                                        // printed, with nothing shown to the user.
                                        System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-="+throwable.getMessage());
                                    }
                                });


                    }

                }
            }
        }

    }

    /**
     * Short toast used by the gallery compression error path.
     */
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {
        if (TaskType.FACE_AUTH == taskType) {

            Toast.makeText(this, "Parsing eKYC", Toast.LENGTH_SHORT).show();

            String raw = object.getResponse();
            Log.d("FACE_AUTH", "RESPONSE RECEIVED");

            String xmlToParse = raw;

            // A JSON reply wraps the eKYC XML in its RESPONSE field
            if (raw != null && raw.trim().startsWith("{")) {
                JSONObject json = new JSONObject(raw);

                String status = json.optString("STATUS");
                String msg = json.optString("MSG");
                String response = json.optString("RESPONSE");

                Log.d("FACE_AUTH", "STATUS = " + status);
                Log.d("FACE_AUTH", "MSG = " + msg);

                // Any STATUS other than "OK" stops here and shows the MSG text; dataToSave stays
                // unchanged.
                if (!"OK".equalsIgnoreCase(status)) {
                    CD.showDialog(this, msg != null ? msg : "E-KYC failed.");
                    return;
                }
                // On OK the XML to parse is taken from the RESPONSE field.
                xmlToParse = response;
            }

            // Parsed with the same KYC parser as the OTP path, so ret "Y" again marks success.
            kycResData = Econstants.parseKYCResponse(xmlToParse);
            Toast.makeText(this, kycResData.getRet(), Toast.LENGTH_SHORT).show();

            if (kycResData.getRet().equalsIgnoreCase("Y")) {
                CD.showDialog(this, "E-KYC Successfully completed");
                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                CD.showeKYCDataFarmer(this, kycResData);
                // Saving the result enables verify; the Aadhaar number comes from the text field
                // set just above.
                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());
                CD.showeKYCDataFarmer(this, kycResData);
            } else {
                // A failed face eKYC leaves dataToSave as it was, which after a spinner change is
                // null.
                CD.showDialog(this, "E-KYC Noy Successfully completed. Please Retry");
            }
        }

    }
}
