/*
 * Verifies an Aadhaar holder in one of two ways, OTP-based eKYC or face capture, can attach a
 * photographed or picked document image, and returns the resulting KycResData to the calling
 * screen. The spinner selection picks the mode and toggles which start button is visible. The OTP
 * path runs auth_ click, then onTaskCompleted(AuthObjectReturn) storing the returned transaction
 * id and showing OTP entry, then auth_button_ posting the KYC request with that id. The face path
 * runs face_auth launching an external capture app, then onActivityResult handing its XML to
 * handleCaptureResponse, then onTaskCompleted(FaceAuthObjectResponse). Both paths fill dataToSave,
 * which verify copies into the result intent together with any compressed image.
 */
package com.zalvitia.hp.ud_survey.activities.establishment;

import android.app.AlertDialog;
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

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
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

public class AadhaarAuthenticationEstablishment extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface {
    /**
     * Both fields feed the requests; the face path requires a 12-character trimmed Aadhaar value
     * and a non-empty name, while the OTP request checks only the untrimmed Aadhaar length.
     */
    private EditText aadhaar, name;
    /**
     * Generated on each face-capture click and reused by handleCaptureResponse, so the server
     * request carries the same id as the PID options given to the capture app.
     */
    String transactionId = null;
    /**
     * Holds the camera result paths; only the first entry is compressed and shown.
     */
    private String[] list;
    LinearLayout resendOTPLayout;
    Button face_auth;
    Button auth_;
    SearchableSpinner spinner_;
    /**
     * Backs the spinner; the selection listener reads the chosen AuthenticationType from it by
     * position.
     */
    private GenericAdapterAuthentication adapter_autnetication = null;
    /**
     * Uncompressed source image from camera or gallery, handed to the Compressor.
     */
    private File actualImage;
    /**
     * Request code that routes the face-capture result in onActivityResult; the gallery and camera
     * launches use the literals 987 and 1560 instead.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;
    /**
     * Set only by the spinner listener; the first timer's onFinish compares
     * AuthenticationTypeGlobal against the display text "eKYC using OTP".
     */
    private String AuthenticationIdGlobal = null;
    private String AuthenticationTypeGlobal;
    /**
     * Transaction id returned by a successful OTP response and sent with the KYC request; it is
     * cleared to "" after an OTP refusal and after every KYC outcome.
     */
    private String Global_transactionId;
    /**
     * Path of the certificate copied out of assets in onCreate, passed as the key path of the KYC
     * request; it stays null if copying throws.
     */
    private String Global_KEYPATH = null;
    private EditText enter_otp_;
    private String Global_OTP;


    Button verify;
    LinearLayout ll_otp_;
    Button auth_button_;
    TextView countdownTimer;
    Button back;
    TextView mobileNumber;
    /**
     * Most recent KYC result parsed by either path, including failed ones; only a successful
     * result is also copied into dataToSave.
     */
    private KycResData kycResData = null;
    CustomDialog CD = new CustomDialog();
    /**
     * Starts as a 30-second timer and is replaced by startCountdown, which cancels the current one
     * first so only one timer writes the label.
     */
    private CountDownTimer timer;

    /**
     * Set only on the gallery path, and only when the rename of the compressed file succeeds.
     */
    private String aadhaarFilePath;
    private String aadhaarFileName;
    /**
     * compressedImage is the latest compressed image from either source; verify copies its name
     * and path into the returned data.
     */
    private File compressedImage = null, renamedFile = null;
    ImageView im_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_establishment);

        // The consent dialog is shown on every creation, before any input is possible.
        CD.showDialog(this, Econstants.consent);

        try {


            // Any exception from copying or reading the certificate is swallowed, leaving
            // Global_KEYPATH null.
            String cer_path = ReadCertificate.copyCertificateFromAssets(this, "uidai_auth_prod.cer");
            System.out.println(cer_path); // Now you have the actual .cer path
            Global_KEYPATH = cer_path;
        } catch (Exception e) {
        }


        getIntent();

        name = findViewById(R.id.name);

        aadhaar = findViewById(R.id.aadhaar);
        spinner_ = findViewById(R.id.auth_type);
        auth_ = findViewById(R.id.auth);
        face_auth = findViewById(R.id.face_auth);
        ll_otp_ = findViewById(R.id.ll_otp);
        // OTP entry stays hidden until an OTP response reports success.
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = findViewById(R.id.enter_otp);
        auth_button_ = findViewById(R.id.auth_button);
        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);
        mobileNumber = findViewById(R.id.mobileNumber);

        im_back = findViewById(R.id.compressed_image);

        // The two options are fixed here with ids "1" and "2", but the listener and the first
        // timer match on the type text, so changing a label here means changing those
        // equalsIgnoreCase checks too.
        List<AuthenticationType> property = new ArrayList<AuthenticationType>();
        AuthenticationType pojo = new AuthenticationType();

        pojo.setAuthenticationId("1");
        pojo.setAuthenticationType("eKYC using OTP");
        AuthenticationType pojo2 = new AuthenticationType();
        pojo2.setAuthenticationId("2");
        pojo2.setAuthenticationType("Face Authentication");

        property.add(pojo);
        property.add(pojo2);

        // Set the adapter and apply it to the dropdown
        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, property);
        spinner_.setAdapter(adapter_autnetication);

        // Each branch clears dataToSave, so a result obtained in one mode cannot be returned by
        // verify after the user switches modes.
        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Retrieve the selected item
                AuthenticationType selectedItem = adapter_autnetication.getItem(position);

                // Access properties of the selected item
                AuthenticationTypeGlobal = selectedItem.getAuthenticationType();
                AuthenticationIdGlobal = selectedItem.getAuthenticationId();

                System.out.println(AuthenticationTypeGlobal);

                // Example: picking the first item gives type "eKYC using OTP", so the face button
                // is hidden and auth_ is enabled, recoloured and shown.
                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")){
                    dataToSave = null;
                    face_auth.setVisibility(View.GONE);
                    auth_.setEnabled(true);
                    auth_.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                    auth_.setVisibility(View.VISIBLE);
CD.showDialog(AadhaarAuthenticationEstablishment.this,"eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");
                }
                else if(AuthenticationTypeGlobal.equalsIgnoreCase("Face Authentication")){
                    dataToSave = null;
                    face_auth.setVisibility(View.VISIBLE);
                    auth_.setVisibility(View.GONE);
                    CD.showDialog(AadhaarAuthenticationEstablishment.this,"Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");
                }
                else {
                    dataToSave = null;
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.GONE);
                    CD.showDialog(AadhaarAuthenticationEstablishment.this,"Please go back re-open the authentication screen to try again");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation order is Aadhaar and name first, then mobile; the mobile check counts
                // characters only, so exactly 10 characters of any kind passes.
                if (aadhaar.getText().toString().isEmpty()
                        || aadhaar.getText().toString().trim().length() != 12
                        || name.getText().toString().trim().isEmpty()) {
                    CD.showDialog(AadhaarAuthenticationEstablishment.this,
                            "Please enter valid 12 Digit Aadhaar Number and Name of the Aadhaar Holder");
                } else if (mobileNumber.getText().toString().isEmpty()
                        || mobileNumber.getText().length() != 10) {
                    CD.showDialog(AadhaarAuthenticationEstablishment.this,
                            "Please enter correct 10 digit mobile number linked with the aadhaar number");
                } else {
                    // The capture runs in whichever installed app answers this action, and its
                    // answer comes back to onActivityResult under CAPTURE_REQ_CODE.
                    Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");

                    // Generate a unique transaction ID
                    transactionId = Utils.createTxn(Utils.getCurrentTimestamp());

                    try {
                        // PID Options XML
                        String pidOptions = Utils.createPidOptionForAuth(transactionId);

                        // Put as "request" extra
                        intent.putExtra("request", pidOptions);

                    } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                        // Algorithm or provider failures while building the PID options are
                        // rethrown unchecked, so the click ends with an exception instead of a
                        // dialog.
                        throw new RuntimeException(e);
                    }

                    startActivityForResult(intent, CAPTURE_REQ_CODE);
                }
            }
        });


        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the Aadhaar length is checked here; the name is not, despite the message.
                if (aadhaar.getText().toString().isEmpty() || aadhaar.getText().length() != 12) {
                    CD.showDialog(AadhaarAuthenticationEstablishment.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");

                } else {
                    try {


                        // Connectivity is checked before any request is built; offline just shows
                        // a dialog.
                        if (AppStatus.getInstance(AadhaarAuthenticationEstablishment.this).isOnline()) {

                            AuthObject object = new AuthObject();

                            object.setUrl("https://aadhaar-gateway.example/aadhaar-apis");
                            object.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");

                            // The same task type goes on the request and to the task, and
                            // onTaskCompleted branches on the type it receives back.
                            object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);

                            object.setAadhaarNo(aadhaar.getText().toString());
                            object.setName("Test");

                            GenericAsyncPostObjectAuth completion = new GenericAsyncPostObjectAuth(AadhaarAuthenticationEstablishment.this, AadhaarAuthenticationEstablishment.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            // The call returns at once; the OTP outcome arrives later in
                            // onTaskCompleted(AuthObjectReturn, TaskType).
                            completion.execute(object);


                        } else {
                            CD.showDialog(AadhaarAuthenticationEstablishment.this, "Internet not Available. Please Connect to Internet and try again.");

                        }

                    } catch (Exception ex) {
                        CD.showDialog(AadhaarAuthenticationEstablishment.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                }
            }
        });


        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toString never returns null, so the empty check alone decides.
                if (enter_otp_.getText().toString() == null || enter_otp_.getText().toString().isEmpty()) {
                    CD.showDialog(AadhaarAuthenticationEstablishment.this, "Please Enter OTP");
                } else {

                    if (AppStatus.getInstance(AadhaarAuthenticationEstablishment.this).isOnline()) {

                        AuthObject object = new AuthObject();

                        object.setUrl("https://aadhaar-gateway.example/aadhaar-apis");
                        object.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");

                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);

                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName("Test");
                        object.setOtp(enter_otp_.getText().toString());
                        // Ties this OTP to the earlier request; it is still null if no OTP
                        // response has succeeded, or "" after a refusal or an earlier KYC attempt.
                        object.setTransactionId(Global_transactionId);
                        object.setKeyPath(Global_KEYPATH);

                        GenericAsyncPostObjectAuth completion = new GenericAsyncPostObjectAuth(AadhaarAuthenticationEstablishment.this, AadhaarAuthenticationEstablishment.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        completion.execute(object);


                    } else {
                        CD.showDialog(AadhaarAuthenticationEstablishment.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
            }
        });


        // The resend area is shown only after an OTP is sent and hidden again when a timer
        // finishes or KYC succeeds.
        resendOTPLayout = findViewById(R.id.resendOTPLayout);
        resendOTPLayout.setVisibility(View.GONE);

        countdownTimer = findViewById(R.id.countdownTimer);

        // Ticks once per second for 30 seconds from creation; 12,400 ms left gives 12 seconds,
        // shown as "0:12", and the fixed "0:" prefix fits only spans under a minute.
        timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", seconds));
            }

            public void onFinish() {
                countdownTimer.setText("0:00");

                // Shows auth_ again only when OTP mode is selected; any other mode hides and
                // disables it.
                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")){
                    auth_.setEnabled(true);
                    auth_.setVisibility(View.VISIBLE);
                }
                else {
                    auth_.setEnabled(false);
                    auth_.setVisibility(View.GONE);
                }

                resendOTPLayout.setVisibility(View.GONE);
            }
        };

        timer.start();

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(AadhaarAuthenticationEstablishment.this)
                        .setTitle("Choose an option")
                        .setItems(new CharSequence[]{"Click Image from Camera", "Choose Image from Gallery"}, (dialog, which) -> {
                            // The index follows the item array order: 0 opens the camera, 1 the
                            // gallery picker, and Cancel does nothing.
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
                // Finish the current activity
                finish();
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 12-character Aadhaar is required before checking for a result.
                String aadhaarNumber = aadhaar.getText().toString();
                if (aadhaarNumber == null || aadhaarNumber.length() != 12) {
                    CD.showDialog(AadhaarAuthenticationEstablishment.this, "Please enter Valid 12 Digit Aadhaar Number.");
                } else {
                    boolean isEkycDataAvailable;
                    // eKYC counts as done only when dataToSave is set with a non-empty Aadhaar
                    // number, which happens only after a successful OTP or face eKYC.
                    if (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber())) {
                        isEkycDataAvailable = true;
                    } else {
                        isEkycDataAvailable = false;
                    }

                    boolean isDocAvailable;
                    if (compressedImage == null || !compressedImage.isFile()) {
                        isDocAvailable = false;
                    }

                    if (isEkycDataAvailable) {

                        // The image is optional: without a compressed image the data is returned
                        // with no document name or path.
                        if (compressedImage != null) {
                            dataToSave.setDocName(compressedImage.getName());
                            dataToSave.setDocPath(compressedImage.getPath());
                        }

                        Intent returnIntent = new Intent();
                        // The caller receives the KYC data under the key "ekycData" with
                        // RESULT_OK, and the screen then closes.
                        returnIntent.putExtra("ekycData", dataToSave);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else {
                        CD.showDialog(AadhaarAuthenticationEstablishment.this, "Please Upload the Aadhaar Document and perform the eKYC of the Beneficiary.");

                    }
                }
            }
        });

    }

    /**
     * Non-null only after a successful eKYC on either path; the spinner listener resets it on
     * every selection.
     */
    KycResData dataToSave;

    private void launchFilePicker() {

        // The picker allows one image and checks permissions itself; its answer returns under
        // request code 987 as the "MEDIA_FILES" extra.
        FileConfigurations configs = new FileConfigurations.Builder().setShowImages(true).setMaxSelection(1).setCheckPermission(true).build();
        Intent intent = new Intent(AadhaarAuthenticationEstablishment.this, FilePickerActivity.class);
        intent.putExtra("CONFIGS", configs);
        startActivityForResult(intent, 987);
    }

    private void launchCamera() {
        Intent intent = new Intent();
        CameraBundleBuilder cameraBundle;
        intent.setClass(AadhaarAuthenticationEstablishment.this, CameraControllerActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing camera activity on the task instead of
        // stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Allows at most one photo, clears the bucket named after this class first, and returns
        // paths as the "resultData" string array under request code 1560.
        cameraBundle = new CameraBundleBuilder()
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
                .setClearBucket(true);

        Bundle bundle = cameraBundle.createCameraBundle();
        intent.putExtra("inputData", bundle);
        startActivityForResult(intent, 1560);

    }

    private void handleCaptureResponse(String captureResponse) throws Exception {

        // The capture XML is parsed first; if it reports failure, or the device is offline, the
        // method returns without a request or message.
        CaptureResponse response = CaptureResponse.fromXML(captureResponse);

        if (response.isSuccess()) {

            if (AppStatus.getInstance(this).isOnline()) {

                // Create request object
                FaceAuthObjectRequest object = new FaceAuthObjectRequest();
                object.setUrl("https://aadhaar-gateway.example/aadhaar-apis");
                object.setMethordName("/api/aadhaarFaceAuth");
                object.setTasktype(TaskType.FACE_AUTH);

                object.setAadhaarNumber(aadhaar.getText().toString().trim());
                // The raw XML goes to the server unchanged, along with the transaction id made
                // when capture started.
                object.setCaptureResponse(captureResponse); // raw capture XML
                object.setTx(transactionId);

                GenericAsyncPostObjectFaceeKYC completion = new GenericAsyncPostObjectFaceeKYC(AadhaarAuthenticationEstablishment.this, AadhaarAuthenticationEstablishment.this, TaskType.FACE_AUTH);
                // The outcome arrives asynchronously in onTaskCompleted(FaceAuthObjectResponse,
                // TaskType).
                completion.execute(object);


            }

        }


    }

    /**
     * Cancelling first matters because the 30-second timer from onCreate may still be running and
     * would otherwise overwrite the label and re-enable auth_ early.
     */
    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        auth_.setEnabled(false);

        // Example: a tick with 59,200 ms left shows "0:59"; when it finishes, auth_ is re-enabled
        // and shown whichever mode is selected, which allows a resend.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", seconds));
            }

            public void onFinish() {
                countdownTimer.setText("0:00");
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

            // Success needs a non-empty body and response code "200"; the body is JSON whose
            // RESPONSE field is then parsed into an OtpResponse.
            if (Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")) {

                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                OtpResponse response = Econstants.parseOtpResponse(authResponse.getRESPONSE());

                // Ret "Y" means the OTP was sent: the request button is hidden, the 60-second
                // countdown starts and the returned txn is kept for the KYC request.
                if (response.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(this, "OTP Sent Successfully");
                    auth_.setVisibility(View.GONE);
                    auth_.setBackgroundColor(getColor(R.color.border_grey));
                    resendOTPLayout.setVisibility(View.VISIBLE);
                    startCountdown();
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(response.toString());
                    Global_transactionId = response.getTxn();
                } else {
                    // A refusal clears the stored txn and hides OTP entry, with no dialog.
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }

            } else {
                // On a transport or status failure the OTP entry is shown anyway.
                CD.showDialog(this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.VISIBLE);

            }
        }

        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {

            // The response code is read before the null check, so the code must be present for
            // this branch to run.
            if (object.getResponseCode().equalsIgnoreCase("200") && object.getResponse() != null && !object.getResponse().isEmpty()) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                System.out.println(authResponse);
                // The parsed result is kept in kycResData even when ret is not "Y".
                kycResData = Econstants.parseKYCResponse(authResponse.getRESPONSE());
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    resendOTPLayout.setVisibility(View.GONE);
                    // The entered Aadhaar and mobile numbers are stamped onto the result, so
                    // verify's non-empty Aadhaar check passes and the caller receives them.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    kycResData.setMobileNumber(mobileNumber.getText().toString());
                    CD.showeKYCDataFarmer(AadhaarAuthenticationEstablishment.this, kycResData);

                    // Makes the result available to verify; this and the face path are the only
                    // places it is set.
                    dataToSave = kycResData;
                } else {
                    CD.showDialog(this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }

            } else {
                CD.showDialog(this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.VISIBLE);
                enter_otp_.setText("");
                // Every KYC outcome clears the txn, so a new OTP is needed before another KYC
                // attempt.
                Global_transactionId = "";
            }

        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every branch requires result data, so a cancelled activity returning no intent is
        // ignored.
        if (data != null) {
            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
                try {
                    // Handle the returned data
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    CD.showDialog(AadhaarAuthenticationEstablishment.this, "Unable to process the face authentication. Please try again.");
                }
            }


            if (requestCode == 987 && resultCode == RESULT_OK) {
                // Only the first selected file is used; the picker was limited to one selection.
                ArrayList<MediaFile> selectedFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
                if (selectedFiles.isEmpty()) {
                    CD.showDialog(AadhaarAuthenticationEstablishment.this, "No Image Selected");

                } else {

                    Log.d("File Selected", Objects.requireNonNull(selectedFiles.get(0).getPath()));

                    String imgpath = selectedFiles.get(0).getPath();
                    File imageFile = new File(imgpath);

                    actualImage = new File(imageFile.getPath());

                    // Compression runs on the io scheduler and delivers on the main thread, so the
                    // preview can be updated inside the callback.
                    new Compressor(AadhaarAuthenticationEstablishment.this)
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

                                        // Create a new File object in the compressed image's parent directory, keeping its name.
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

                    // The toast shows right after subscribing, before compression has finished.
                    Toast.makeText(getApplicationContext(),
                            "Media One captured.", Toast.LENGTH_SHORT).show();

                }

            }

            if (resultCode == RESULT_OK && requestCode == 1560) {
                if (data != null) {

                    // An empty array means no photo was taken.
                    if (data.getStringArrayExtra("resultData").length == 0) {
                        CD.showDialog(AadhaarAuthenticationEstablishment.this, "Image not Clicked");

                    } else {
                        list = data.getStringArrayExtra("resultData");
                        String imgpath = list[0];
                        File imageFile = new File(imgpath);

                        actualImage = new File(imageFile.getPath());

                        // Unlike the gallery path, this one sets only compressedImage and the
                        // preview, leaving aadhaarFilePath and aadhaarFileName unchanged.
                        new Compressor(AadhaarAuthenticationEstablishment.this)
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
                                        // Compression errors on the camera path are only printed,
                                        // while gallery errors reach the user through showError.
                                        System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                                    }
                                });

                    }
                }
            }


        }


    }


    /**
     * Shows the message as a short toast; gallery compression failures pass their message here.
     */
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {

        // The response may be a JSON wrapper with STATUS, MSG and RESPONSE fields, or bare XML; a
        // leading "{" after trimming picks the JSON route.
        if (TaskType.FACE_AUTH == taskType) {
            Toast.makeText(this, "Parsing eKYC", Toast.LENGTH_SHORT).show();

            String response = object.getResponse();

// If response is JSON, unwrap it
            if (response != null && response.trim().startsWith("{")) {
                JSONObject jsonResponse = new JSONObject(response);

                String status = jsonResponse.optString("STATUS");
                String msg = jsonResponse.optString("MSG");
                String xmlResponse = jsonResponse.optString("RESPONSE");

                Log.d("FACE_AUTH", "STATUS = " + status);
                Log.d("FACE_AUTH", "MSG = " + msg);

                // Any status other than "OK" shows the server message and stops before parsing.
                if (!"OK".equalsIgnoreCase(status)) {
                    // show error on UI
                    CD.showDialog(this, msg != null ? msg : "E-KYC failed.");
                    return; // Stop processing further
                }

                // Only proceed to parse if status is OK
                response = xmlResponse; // Use the wrapped XML response
            }

            // Both routes end in the same XML parse into KycResData.
            kycResData = Econstants.parseKYCResponse(response);

            // The raw ret value is shown as a toast before the success check.
            Toast.makeText(this, kycResData.getRet(), Toast.LENGTH_SHORT).show();
            if (kycResData.getRet().equalsIgnoreCase("Y")) {
                CD.showDialog(this, "E-KYC Successfully completed");

                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                CD.showeKYCDataFarmer(AadhaarAuthenticationEstablishment.this, kycResData);

                // Sets the result verify will return; the mobile number is trimmed here, while the
                // OTP path stores it untrimmed.
                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());
                dataToSave.setMobileNumber(mobileNumber.getText().toString().trim());
                CD.showeKYCDataFarmer(AadhaarAuthenticationEstablishment.this, kycResData);
            } else {
                // A ret other than "Y" leaves dataToSave unchanged.
                CD.showDialog(this, "E-KYC Noy Successfully completed. Please Retry");
            }


        }
    }


}
