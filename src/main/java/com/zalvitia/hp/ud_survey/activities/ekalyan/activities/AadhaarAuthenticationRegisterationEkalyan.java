/*
 * Runs Aadhaar eKYC for a beneficiary in one of two modes, an OTP sent to the holder or a face
 * capture from the Aadhaar face RD app, and returns the verified record to the calling screen. The
 * spinner choice shows either the OTP request button or the face button. The OTP path posts a
 * GET_OTP task, stores the returned transaction id, then posts GET_KYC with the typed OTP. The
 * face path starts the capture intent, forwards the returned PID XML in a FACE_AUTH task, and
 * parses the reply. Both paths end by storing the parsed KycResData in dataToSave, which verify
 * returns as a result extra together with an optional compressed photo.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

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
 * Implements both callback interfaces: GenericAsyncPostObjectAuth reports back through the
 * AuthObjectReturn overload of onTaskCompleted, and GenericAsyncPostObjectFaceeKYC through the
 * FaceAuthObjectResponse overload.
 */
public class AadhaarAuthenticationRegisterationEkalyan extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface {


    /**
     * onActivityResult matches this code for the face capture; the file picker uses 987 and the
     * camera uses 1560.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;
    /**
     * Built when the face button is clicked and put into the PID options for the capture.
     * handleCaptureResponse later sends the same value as the tx of the FACE_AUTH request, so the
     * request and the capture carry one id.
     */
    String transactionId = null;
    /**
     * Holds the file paths the camera screen returns; only the first entry is used.
     */
    private String[] list;
    private GenericAdapterAuthentication adapter_autnetication = null;
    /**
     * Id of the selected spinner entry, set together with AuthenticationTypeGlobal.
     */
    private String AuthenticationIdGlobal = null;
    /**
     * The countdown now running; startCountdown cancels this one before it replaces it, so only
     * one timer drives countdownTimer at a time.
     */
    private CountDownTimer timer;

    boolean isOtpCountdownStarted = false;


    SearchableSpinner spinner_;
    private EditText name,
            aadhaar, enter_otp_;

    Button auth_, auth_button_, back, verify;

    ImageView im_back;

    /**
     * Label of the selected mode. It is compared against the same literal strings given to the
     * spinner entries, so those labels and the comparisons must change together.
     */
    private String AuthenticationTypeGlobal;
    /**
     * The txn returned by a successful OTP request, sent back with the OTP in the KYC request.
     * Every KYC outcome clears it, so each new attempt needs a fresh OTP.
     */
    private String Global_transactionId;
    private String Global_OTP;
    /**
     * Path of the certificate copied out of assets, sent as the key path of the KYC request; it
     * stays null if the copy throws.
     */
    private String Global_KEYPATH = null;
    /**
     * Most recent parsed KYC reply from either mode.
     */
    private KycResData kycResData = null;

    Button face_auth;

    CustomDialog CD = new CustomDialog();

    /**
     * Set by the compression callback of either the gallery path or the camera path; verify
     * attaches its name and path to the result when present.
     */
    private File compressedImage = null;
    private String aadhaarFilePath;
    private String aadhaarFileName;
    private File actualImage;
    private File renamedFile = null;

    LinearLayout ll_otp_;
    LinearLayout  resendOTPLayout;
    TextView countdownTimer;

    /**
     * The record verify hands back. It holds a value only after a successful KYC, and every
     * spinner selection resets it to null, so switching mode discards an earlier result.
     */
    KycResData dataToSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_registration_ekalyan);
        // The consent text is shown before anything else on the screen.
        CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, Econstants.consent);


        // Any failure to copy the certificate is swallowed, and the screen still opens.
        try {
            String cer_path = ReadCertificate.copyCertificateFromAssets(this, "uidai_auth_prod.cer");
            System.out.println(cer_path);
            Global_KEYPATH = cer_path;


        } catch (Exception e) {

        }

        getIntent();

        name = (EditText) findViewById(R.id.name);
        aadhaar = (EditText) findViewById(R.id.aadhaar);
        spinner_ = (SearchableSpinner) findViewById(R.id.auth_type);
        auth_ = (Button) findViewById(R.id.auth);
        face_auth = (Button) findViewById(R.id.face_auth);

        //**********************OTP layout*****************

        ll_otp_ = (LinearLayout) findViewById(R.id.ll_otp);
        // The OTP entry block stays hidden until a GET_OTP reply reports success.
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = (EditText) findViewById(R.id.enter_otp);
        auth_button_ = (Button) findViewById(R.id.auth_button);

        //******************button layout*******************

        back = (Button) findViewById(R.id.back);

        verify = (Button) findViewById(R.id.verify);

        im_back = (ImageView) findViewById(R.id.compressed_image);


        // Only two modes are offered, with ids "1" and "2"; the labels set here are what
        // onItemSelected and the first timer compare.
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



        if (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber())) {

            auth_.setVisibility(View.GONE);
            resendOTPLayout.setVisibility(View.GONE);


        }
        // The label of the chosen item decides which action button shows: auth_ for OTP, face_auth
        // for face. Any other label hides both.
        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View arg1, int position,long id) {


                // Spinner click listener

                AuthenticationType item = adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = item.getAuthenticationType();
                AuthenticationIdGlobal = item.getAuthenticationId();

                System.out.println(AuthenticationTypeGlobal);
                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                    // Clearing the saved record here means verify refuses to return until the new
                    // mode completes its own KYC.
                    dataToSave = null;

                    face_auth.setVisibility(View.GONE);
                    auth_.setEnabled(true);
                    auth_.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                    auth_.setVisibility(View.VISIBLE);

                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "eKYC Using OTP (One-Time Password)" +
                            " involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email." +
                            " The user must enter the OTP into the system to complete the authentication process." +
                            " This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA)" +
                            " or verifying user identity in online transactions. ");
                } else if (AuthenticationTypeGlobal.equalsIgnoreCase("Face Authentication")) {
                    dataToSave = null;

                    face_auth.setVisibility(View.VISIBLE);
                    auth_.setVisibility(View.GONE);

                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology." +
                            " The user submits a live photo of themselves, which is then compared to a stored image" +
                            " (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present." +
                            " This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");

                } else {
                    // Reached only for a label other than the two built above; both action buttons
                    // are hidden.
                    dataToSave = null;

                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.GONE);
                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Please go back re-open the authentication screen to try again");
                }


            }

            public void onNothingSelected(AdapterView<?> arg0) {


            }


        });


        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Face capture needs exactly 12 characters after trimming and a non-blank name.
                // For example, "1234 5678 9012" is 14 characters, so it is rejected.
                if (!aadhaar.getText().toString().isEmpty() && aadhaar.getText().toString().trim().length() == 12 && !name.getText().toString().trim().isEmpty()) {
                    // The action handled by the UIDAI face RD service; its captured PID XML comes
                    // back in the "response" extra.
                    Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");

                    try {
                        // The txn is derived from the current timestamp and kept in the field so
                        // that handleCaptureResponse can send the same id.
                        transactionId = Utils.createTxn(Utils.getCurrentTimestamp());
                        intent.putExtra("request", Utils.createPidOptionForAuth(transactionId));
                    } catch (NoSuchAlgorithmException e) {
                        // Checked crypto exceptions from building the txn or the PID options are
                        // rethrown unchecked, which ends the click with a crash rather than a
                        // dialog.
                        throw new RuntimeException(e);
                    } catch (NoSuchProviderException e) {
                        throw new RuntimeException(e);
                    }
                    try {
                        // ActivityNotFoundException means no installed app handles the capture
                        // action, and the user gets a dialog instead.
                        startActivityForResult(intent, CAPTURE_REQ_CODE);
                    } catch (ActivityNotFoundException e) {
                        CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Face RD app not installed.");
                    }


                } else {
                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Please enter valid 12 Digit Aadhaar Number and Name of the Aadhaar Holder");
                }


            }
        });


        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OTP request checks only that the raw, untrimmed text is 12 characters long;
                // the name field is not checked on this path.
                if (aadhaar.getText().toString().isEmpty() || aadhaar.getText().length() != 12) {
                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");

                } else {


                    try {

                        // The request is built only when AppStatus reports connectivity; any
                        // exception in building or starting the task ends in the generic dialog.
                        if (AppStatus.getInstance(AadhaarAuthenticationRegisterationEkalyan.this).isOnline()) {

                            AuthObject object = new AuthObject();
                            object.setUrl("https://aadhaar-services.example/aadhaar-apis");
                            object.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                            // The task type is set on the request and also passed to the async
                            // task, which hands it back so that onTaskCompleted can pick the
                            // GET_OTP branch.
                            object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            object.setAadhaarNo(aadhaar.getText().toString());
                            object.setName("Test");

                            new GenericAsyncPostObjectAuth(AadhaarAuthenticationRegisterationEkalyan.this, AadhaarAuthenticationRegisterationEkalyan.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(object);
                        } else {
                            CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Internet not Available. Please Connect to Internet and try again.");

                        }
                    } catch (Exception e) {
                        CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Something Bad happened . Please reinstall the application and try again.");

                    }
                }
            }
        });


        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an empty OTP is rejected here; its length and content are left for the
                // server to judge.
                if (enter_otp_.getText().toString() == null || enter_otp_.getText().toString().isEmpty()) {

                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Please Enter OTP");
                } else {
                    if (AppStatus.getInstance(AadhaarAuthenticationRegisterationEkalyan.this).isOnline()) {
                        AuthObject object = new AuthObject();
                        object.setUrl("https://aadhaar-services.example/aadhaar-apis");
                        object.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName("Test");
                        object.setOtp(enter_otp_.getText().toString());
                        // Pairs this KYC request with the OTP request that produced the code. It
                        // is empty if the last OTP request failed.
                        object.setTransactionId(Global_transactionId);
                        // The certificate path copied in onCreate travels with the KYC request.
                        object.setKeyPath(Global_KEYPATH);

                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationRegisterationEkalyan.this, AadhaarAuthenticationRegisterationEkalyan.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(object);


                    } else {
                        CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                }


            }
        });

        // The lookups here come after the listeners are registered but before any of those
        // listeners can fire, so the fields are set by the time they run.
        resendOTPLayout = findViewById(R.id.resendOTPLayout);
        resendOTPLayout.setVisibility(View.GONE);
        countdownTimer = findViewById(R.id.countdownTimer);
        // A 60-second timer starts as soon as the screen opens. Each tick shows the whole seconds
        // left, so 45000 ms shows "0:45".
        timer = new CountDownTimer(60000, 1000) { // Initial time of 1 minute (60 seconds)
            @Override
            public void onTick(long millisUntilFinished) {
                // Update the timer display each second
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Reset the timer display
                countdownTimer.setText("0:00");

                // When the timer ends, auth_ is re-enabled only if OTP mode is selected; in any
                // other mode it stays disabled and hidden.
                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                    auth_.setEnabled(true);
                    auth_.setVisibility(View.VISIBLE);

                } else {

                    auth_.setEnabled(false);
                    auth_.setVisibility(View.GONE);
                }
                resendOTPLayout.setVisibility(View.GONE);
            }
        };

        // Started unconditionally, so this first countdown runs even before any OTP has been
        // requested.
        timer.start();

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Item index 0 opens the camera and index 1 the gallery; Cancel only dismisses the
                // dialog.
                new AlertDialog.Builder(AadhaarAuthenticationRegisterationEkalyan.this)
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

                // The screen finishes without setting a result, so the caller receives the default
                // cancelled result with no data.
                AadhaarAuthenticationRegisterationEkalyan.this.finish();
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String aadhaarNumber = aadhaar.getText().toString();
                // The Aadhaar length is checked again, because the field can be edited after KYC
                // has finished.
                if (aadhaarNumber == null || aadhaarNumber.length() != 12) {
                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Please enter Valid 12 Digit Aadhaar Number.");

                } else {

                    boolean isEkycDataAvailable = false;


                    // A KYC run counts as done only when dataToSave exists and carries an Aadhaar
                    // number, which both success branches set from the input field.
                    if (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber())) {

                        isEkycDataAvailable = true;
                    }


                    if (compressedImage != null && compressedImage.isFile()) {

                    }


                    if (isEkycDataAvailable) {

                        // The photo is optional; without one, the record is returned without doc
                        // name or path.
                        if (compressedImage != null) {

                            dataToSave.setDocName(compressedImage.getName());
                            dataToSave.setDocPath(compressedImage.getPath());
                        }


                        Intent returnIntent = new Intent();
                        // The caller reads the record under the key "ekycData" along with
                        // RESULT_OK.
                        returnIntent.putExtra("ekycData", dataToSave);
                        setResult(RESULT_OK, returnIntent);
                        AadhaarAuthenticationRegisterationEkalyan.this.finish();


                    } else {

                        CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Please perform the eKYC of the Beneficiary.");

                    }


                }


            }

        });


    }


    /**
     * Opens the picker for images only, with at most one selection and a permission check; the
     * result arrives with request code 987.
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
     * Opens the camera screen for one photo, stored in a bucket named after this class, which is
     * cleared first. The result arrives with code 1560, and the paths come in the "resultData"
     * string array.
     */
    private void launchCamera() {

        Intent intent = new Intent();
        intent.setClass(this, CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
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
                .createCameraBundle()
        );

        startActivityForResult(intent, 1560);
    }


    /**
     * Parses the PID XML and posts FACE_AUTH only when the capture reports success and the device
     * is online; otherwise it returns with no message. A parse exception reaches onActivityResult,
     * which shows a dialog.
     */
    private void handleCaptureResponse(String captureResponse) throws Exception {
        CaptureResponse response = CaptureResponse.fromXML(captureResponse);

        if (response.isSuccess() && AppStatus.getInstance(AadhaarAuthenticationRegisterationEkalyan.this).isOnline()) {
            FaceAuthObjectRequest object = new FaceAuthObjectRequest();
            object.setUrl("https://aadhaar-services.example/aadhaar-apis");
            object.setMethordName("/api/aadhaarFaceAuth");
            object.setTasktype(TaskType.FACE_AUTH);

            object.setAadhaarNumber(aadhaar.getText().toString().trim());
            object.setCaptureResponse(captureResponse);
            object.setTx(transactionId);

            new GenericAsyncPostObjectFaceeKYC(this, AadhaarAuthenticationRegisterationEkalyan.this, TaskType.FACE_AUTH).execute(object);


        }


    }


    /**
     * Called after an OTP is sent. It cancels any running timer, including the first 60-second
     * one, and disables auth_ for 30 seconds. When that time ends, auth_ shows again so that the
     * user can ask for a new OTP.
     */
    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        auth_.setEnabled(false);

        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                countdownTimer.setText("0:00");
                auth_.setEnabled(true);
                auth_.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                auth_.setVisibility(View.VISIBLE);

            }
        };

        timer.start();
    }

    /**
     * Handles both stages of the OTP path; the task type passed back by the async task selects the
     * branch.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {


        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            // Success needs a non-empty body and the response code "200". The JSON envelope is
            // read first, then its RESPONSE value is parsed as the OTP reply, and ret "Y" means
            // the OTP was sent.
            if (Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                OtpResponse response = Econstants.parseOtpResponse(authResponse.getRESPONSE());

                if (response.getRet().equalsIgnoreCase("Y")) {
                    startCountdown();
                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "OTP Sent Successfully");
                    auth_.setVisibility(View.GONE);
                    auth_.setBackgroundColor(getColor(R.color.border_grey));


                    resendOTPLayout.setVisibility(View.VISIBLE);


                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(response.toString());
                    // This txn must accompany the OTP in the KYC request.
                    Global_transactionId = response.getTxn();


                } else {
                    // A refused OTP clears the txn and hides the OTP entry, so the user has to
                    // request again.
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);

                }

            } else {
                CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Unable to Get OTP. Please Try again Later");
                // On a transport failure the OTP entry is shown anyway, but the txn still holds
                // whatever the last attempt left.
                ll_otp_.setVisibility(View.VISIBLE);


            }


        }

        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {
            // The response code is read before the body is checked, so this condition assumes the
            // code is present.
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                kycResData = Econstants.parseKYCResponse(authResponse.getRESPONSE());
                // ret "Y" in the parsed KYC reply marks success; the record is shown and kept for
                // verify.
                if (kycResData.getRet().equalsIgnoreCase("Y")) {

                    isOtpCountdownStarted = false;
                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";

                    resendOTPLayout.setVisibility(View.GONE);
                    auth_.setVisibility(View.GONE);


                    // The number typed by the user is written onto the record, because verify
                    // treats a non-empty Aadhaar number as proof that KYC is done.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    CD.showeKYCDataFarmer(AadhaarAuthenticationRegisterationEkalyan.this, kycResData);


                    System.out.println("KYCRES JSON parsed");
                    System.out.println("KYCRES String parsed");

                    // From here the verify button can return this record.
                    dataToSave = kycResData;


                } else {
                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "E-KYC Not Successfully completed. Please Retry");

                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    // The OTP and txn are cleared, so a retry needs a new OTP once auth_ comes
                    // back at the end of the countdown.
                    Global_transactionId = "";

                }


            } else {


                // Shown for a non-200 code or an empty body; the OTP entry stays visible, but the
                // txn is cleared.
                CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.VISIBLE);
                enter_otp_.setText("");
                Global_transactionId = "";


            }

        }
    }

    /**
     * Each result is routed by its request code. A result with null data, such as a cancelled
     * capture, skips every branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
                try {
                    // The RD app returns the PID XML under the "response" extra.
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    CD.showDialog(this, "Unable to read the face capture response. Please try again.");
                }

            }

            if (requestCode == 987 && resultCode == RESULT_OK) {
                // Only the first selected file is used; the picker was set to allow one.
                ArrayList<MediaFile> selectedFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
                if (selectedFiles.isEmpty()) {

                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "No Image Selected");


                } else {
                    Log.d("File Selected", Objects.requireNonNull(selectedFiles.get(0).getPath()));
                    File imgFile = new File(new File(selectedFiles.get(0).getPath()).getPath());
                    actualImage = new File(imgFile.getPath());
                    // Compression runs on the io scheduler and delivers the file on the main
                    // thread, so the field and the preview are updated on the UI thread.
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
                                        // The renamed file keeps the same parent and name. The
                                        // path fields and the preview are set only when renameTo
                                        // returns true.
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
                                    showError(throwable.getMessage());
                                }
                            });

                    // This toast appears right after subscribing, before compression has finished.
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();

                }
            }


            if (resultCode == RESULT_OK && requestCode == 1560 && data != null) {
                // An empty resultData array means no photo was taken.
                if (data.getStringArrayExtra("resultData").length == 0) {

                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this, "Image not Clicked");

                } else {
                    list = data.getStringArrayExtra("resultData");

                    // Only the first returned path is compressed and previewed.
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
     * Shows errors from the gallery compression as a short toast.
     */
    public void showError(String errorMessage) {


        Toast.makeText(this,errorMessage,Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the FACE_AUTH reply. It may arrive as raw XML or wrapped in JSON, and both forms end
     * up in the same KYC parser.
     */
    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {

        if (TaskType.FACE_AUTH == taskType) {
            Toast.makeText(this,"Parsing eKYC",Toast.LENGTH_SHORT).show();

            String response = object.getResponse();
            Log.d("FACE_AUTH", "RAW RESPONSE received");

            // Unwrap a JSON envelope around the XML response
            if (response != null && response.trim().startsWith("{")) {

                // A body that starts with "{" is a JSON envelope with STATUS, MSG and RESPONSE;
                // optString yields an empty string for any missing key.
                JSONObject jsonResponse = new JSONObject(response);

                String status = jsonResponse.optString("STATUS");
                String msg = jsonResponse.optString("MSG");
                String uidaiXml = jsonResponse.optString("RESPONSE");

                Log.d("FACE_AUTH", "STATUS = " + status);
                Log.d("FACE_AUTH", "MSG = " + msg);

                // Request rejected by the service
                if (!"OK".equalsIgnoreCase(status)) {
                    // A status other than OK shows the service message and stops, so no KYC record
                    // is stored.
                    CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this,
                            msg != null ? msg : "E-KYC failed.");
                    return;
                }

                // From here on, the XML inside the envelope is parsed in place of the raw body.
                response = uidaiXml;
            }

            // Parse the XML response
            kycResData = Econstants.parseKYCResponse(response);

            // The toast shows the ret value of the parsed reply before it is checked.
            Toast.makeText(this, kycResData.getRet(), Toast.LENGTH_SHORT).show();

            // As on the OTP path, ret "Y" marks success; the typed Aadhaar number is attached, and
            // the record becomes what verify returns.
            if (kycResData.getRet().equalsIgnoreCase("Y")) {

                CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this,
                        "E-KYC Successfully completed");

                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                CD.showeKYCDataFarmer(AadhaarAuthenticationRegisterationEkalyan.this, kycResData);


                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());

                CD.showeKYCDataFarmer(AadhaarAuthenticationRegisterationEkalyan.this, kycResData);



            } else {
                // A ret value other than "Y" leaves dataToSave as it was, so verify still refuses
                // until a run succeeds.
                CD.showDialog(AadhaarAuthenticationRegisterationEkalyan.this,
                        "E-KYC Noy Successfully completed. Please Retry");
            }
        }
    }
}
