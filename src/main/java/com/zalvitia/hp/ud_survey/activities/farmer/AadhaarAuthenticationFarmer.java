/*
 * Runs Aadhaar eKYC for a farmer by OTP or by face capture, pairs it with a photo of the Aadhaar
 * document, and returns both to the calling screen. The spinner chooses the mode and shows either
 * the OTP button or the face button. In OTP mode, one request asks for an OTP and stores its
 * transaction id, and a second request sends the typed OTP with that id. In face mode, an external
 * RD service captures the face and its PID XML is posted for eKYC. Both paths end in the matching
 * onTaskCompleted, which sets dataToSave on success. The camera result is compressed into
 * compressedImage, and verify finishes with RESULT_OK only when both dataToSave and
 * compressedImage are present.
 */
package com.zalvitia.hp.ud_survey.activities.farmer;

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

import org.json.JSONException;

public class AadhaarAuthenticationFarmer extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface {
/**
 * Request code for the face RD capture, matched in onActivityResult; the document camera uses the
 * literal 1560 instead.
 */
public static final Integer CAPTURE_REQ_CODE = 123;
    /**
     * Set only after an eKYC whose ret is "Y", by either path. A later failed attempt does not
     * clear it. verify requires it to be non-null with a non-empty Aadhaar number.
     */
    KycResData dataToSave;
    private GenericAdapterAuthentication adapter_autnetication = null;
    private String AuthenticationIdGlobal = null;
    /**
     * Path of the certificate copied out of the app assets in onCreate. It stays null if copying
     * throws, and is passed to the OTP KYC request as keyPath.
     */
    private String Global_KEYPATH = null;
    Button verify;
    Button face_auth;
    /**
     * Latest parsed KYC response, overwritten on every attempt whether it succeeded or failed;
     * only successful ones are copied to dataToSave.
     */
    private KycResData kycResData = null;

    private EditText name, aadhaar;
    /**
     * Holds the display text of the chosen mode. The selection listener branches on this text, not
     * on the id.
     */
    private String AuthenticationTypeGlobal;
    SearchableSpinner spinner_;
    Button auth_, auth_button_, back;
    LinearLayout ll_otp_;
    CustomDialog CD = new CustomDialog();
    private EditText enter_otp_;
    private String Global_OTP;
    /**
     * Transaction id from a successful OTP response, needed by the KYC request. It is reset to an
     * empty string after a failed OTP request and after every KYC outcome, so each KYC try needs a
     * fresh OTP.
     */
    private String Global_transactionId;
    /**
     * File paths returned by the camera activity; only the first is read.
     */
    private String[] list;
    ImageView im_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_farmer);
        // The consent dialog opens every time the activity is created, before any input.
        CD.showDialog(this, Econstants.consent);
        String file_name = "uidai_auth_prod.cer";
        // If copying the certificate fails, the exception is dropped and Global_KEYPATH stays
        // null.
        try {
            String cer_path = ReadCertificate.copyCertificateFromAssets(this, file_name);
            System.out.println(cer_path);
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
        // The OTP entry row stays hidden until an OTP request returns ret "Y".
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = findViewById(R.id.enter_otp);
        auth_button_ = findViewById(R.id.auth_button);
        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);
        im_back = findViewById(R.id.compressed_image);

        // Two fixed modes with ids "1" and "2". The listener compares the label "eKYC using OTP",
        // so renaming pojo1's label without changing that comparison would send OTP selections
        // down the face branch.
        List<AuthenticationType> auth_type = new ArrayList<AuthenticationType>();
        AuthenticationType pojo1 = new AuthenticationType();
        pojo1.setAuthenticationId("1");
        pojo1.setAuthenticationType("eKYC using OTP");

        AuthenticationType pojo2 = new AuthenticationType();
        pojo2.setAuthenticationId("2");
        pojo2.setAuthenticationType("Face Authentication");

        auth_type.add(pojo1);
        auth_type.add(pojo2);


        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, auth_type);
        spinner_.setAdapter(adapter_autnetication);

        // Android usually reports a selection for the initial item once the adapter is set. That
        // selects OTP mode and opens its explanation dialog as the screen opens.
        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AuthenticationType item = adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = item.getAuthenticationType();
                AuthenticationIdGlobal = item.getAuthenticationId();
                System.out.println(AuthenticationTypeGlobal);
                // Any label other than the OTP text, which here means only Face Authentication,
                // takes the else branch.
                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                    auth_.setVisibility(View.VISIBLE);
                    face_auth.setVisibility(View.GONE);
     
                    CD.showDialog(AadhaarAuthenticationFarmer.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");
                } else {
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.VISIBLE);
   
                    CD.showDialog(AadhaarAuthenticationFarmer.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        face_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Implicit intent for the UIDAI face RD service action. The reply returns through
                // onActivityResult under CAPTURE_REQ_CODE.
                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                String pidOptions;
                // A transaction value is built from the current timestamp and embedded in the PID
                // options, so each tap produces new options.
                String txn_data = Utils.getCurrentTimestamp();
                String txn = Utils.createTxn(txn_data);
                try {
                    pidOptions = Utils.createPidOptionForAuth(txn);
                    intent.putExtra("request", pidOptions);

                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchProviderException e) {
                    throw new RuntimeException(e);
                }
                // ActivityNotFoundException means no installed app handles the face capture
                // action. The user gets a dialog instead of a crash.
                try {
                    startActivityForResult(intent, CAPTURE_REQ_CODE);
                } catch (ActivityNotFoundException e) {
                    CD.showDialog(AadhaarAuthenticationFarmer.this, "Face capture service is not available on this device.");
                }
            }
        });

        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Connectivity is checked first, so no request object is built while offline.
                    if (AppStatus.getInstance(AadhaarAuthenticationFarmer.this).isOnline()) {
                        AuthObject object = new AuthObject();
                        object.setUrl("https://himparivarservices.hp.gov.in/ekyc_cdac/authenticate");
                        object.setMethordName("/authenticationOtp");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                        // Aadhaar number and name go out exactly as typed. The 12-character check
                        // exists only in verify.
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName(name.getText().toString());
                        // The reply comes back to onTaskCompleted(AuthObjectReturn, TaskType) with
                        // PERFORM_AUTHENTICATION_GET_OTP as the type.
                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationFarmer.this, AadhaarAuthenticationFarmer.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(object);

                    } else {
                        CD.showDialog(AadhaarAuthenticationFarmer.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    {
                        CD.showDialog(AadhaarAuthenticationFarmer.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                }
            }
        });


        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OTP only has to be non-empty; its length and digits are not checked here.
                if (null != enter_otp_.getText().toString() && !enter_otp_.getText().toString().isEmpty()) {
                    if (AppStatus.getInstance(AadhaarAuthenticationFarmer.this).isOnline()) {
                        AuthObject object = new AuthObject();
                        object.setUrl("https://himparivarservices.hp.gov.in/ekyc_cdac/authenticate");
                        object.setMethordName("/authenticationKyc");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName(name.getText().toString());
                        object.setOtp(enter_otp_.getText().toString());
                        // This is null if no OTP was ever requested, or empty after a failed OTP
                        // or KYC attempt.
                        object.setTransactionId(Global_transactionId);
                        object.setKeyPath(Global_KEYPATH);
                        // The reply arrives in the same onTaskCompleted as the OTP request and is
                        // told apart by PERFORM_AUTHENTICATION_GET_KYC.
                        new GenericAsyncPostObjectAuth(AadhaarAuthenticationFarmer.this, AadhaarAuthenticationFarmer.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(object);
                    } else {
                        CD.showDialog(AadhaarAuthenticationFarmer.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(AadhaarAuthenticationFarmer.this, "Please Enter OTP");
                }
            }
        });

        // Tapping the preview image opens the camera to photograph the Aadhaar document.
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cameraIntent = new Intent();
                cameraIntent.setClass(AadhaarAuthenticationFarmer.this, CameraControllerActivity.class);
                cameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The camera is limited to one photo, and the bucket is named after this
                // activity's class.
                cameraIntent.putExtra("inputData", new CameraBundleBuilder()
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

                // 1560 is the request code that onActivityResult checks for the document photo.
                startActivityForResult(cameraIntent, 1560);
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
                // Only the length is checked: exactly 12 characters, digits or not.
                String enteredAadhaar = aadhaar.getText().toString();
                if (enteredAadhaar == null || enteredAadhaar.length() != 12) {
                    CD.showDialog(AadhaarAuthenticationFarmer.this, "Please enter Valid 12 Digit Aadhaar Number.");
                    return;
                }
                boolean isEkycDataAvailable = (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber()));
                // compressedImage is set asynchronously once compression finishes. Tapping verify
                // before that reports the document as missing.
                boolean isAadhaarDocumentUploaded = (compressedImage != null && compressedImage.isFile());

                if (isAadhaarDocumentUploaded && isEkycDataAvailable) {
                    // The document name and path are written into the eKYC object, so the caller
                    // gets everything in the single "ekycData" extra.
                    dataToSave.setDocName(compressedImage.getName());
                    dataToSave.setDocPath(compressedImage.getPath());

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("ekycData", dataToSave);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    CD.showDialog(AadhaarAuthenticationFarmer.this, "Please Upload the Aadhaar Document and perform the eKYC of the Beneficiary.");
                }
            }
        });
    }



    /**
     * The camera's original photo file; the compressor reads it as its source.
     */
    private File actualImage;
    /**
     * The compressed photo. It is null until the first compression succeeds and is replaced by
     * each later one.
     */
    private File compressedImage = null;
    private File renamedFile = null;
    String newImageName = null;

    // Sends the PID data captured by the face RD service for eKYC
    private void handleCaptureResponse(String response) throws Exception {
        // The RD service's XML is parsed into a CaptureResponse. If capture did not succeed, or
        // the device is offline, the method returns without telling the user.
        CaptureResponse pidData = CaptureResponse.fromXML(response);
        if (pidData.isSuccess()) {
            if (AppStatus.getInstance(AadhaarAuthenticationFarmer.this).isOnline()) {
                FaceAuthObjectRequest object = new FaceAuthObjectRequest();
                // Face eKYC goes to a different service endpoint from the OTP flow, with the PID
                // data attached in place of an OTP.
                object.setUrl("https://himaua.hp.gov.in:8080/auac25");
                object.setMethordName("/auaservice/authenticateKyc");
                object.setTasktype(TaskType.FACE_AUTH);
                object.setAadhaarNumber(aadhaar.getText().toString().trim());
                object.setIntentPIDXML(pidData);
                // The reply arrives in onTaskCompleted(FaceAuthObjectResponse, TaskType).
                new GenericAsyncPostObjectFaceeKYC(this, this, TaskType.FACE_AUTH).execute(object);
            }
        }
    }

    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType type) throws JSONException {
        System.out.println(object.toString());
        // Both OTP-flow task types share this callback. Two independent type checks route each
        // reply.
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == type) {
            // An OTP reply counts only when the body is non-empty and the code is the string
            // "200". Otherwise a dialog appears and the OTP row is hidden.
            if (Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")) {
                AuthResponse mainResponse = JsonParse.getauthResp(object.getResponse());
                // The JSON envelope is parsed first, and its inner RESPONSE value is then parsed
                // as the OTP result.
                OtpResponse res = Econstants.parseOtpResponse(mainResponse.getRESPONSE());
                // ret "Y" means the OTP was sent. Its txn is kept for the KYC request. Any other
                // ret clears the id and hides the OTP row without a dialog.
                if (res.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationFarmer.this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(res.toString());
                    Global_transactionId = res.getTxn();
                } else {
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(AadhaarAuthenticationFarmer.this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }
        }
        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == type) {

            // The same "200" and non-empty checks as the OTP reply, tested in the opposite order.
            if (object.getResponseCode().equalsIgnoreCase("200") && null != object.getResponse() && !object.getResponse().isEmpty()) {
                AuthResponse mainResponse = JsonParse.getauthResp(object.getResponse());
                System.out.println(mainResponse);
                kycResData = Econstants.parseKYCResponse(mainResponse.getRESPONSE());
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(AadhaarAuthenticationFarmer.this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    // The Aadhaar number is set from the input field, because verify checks
                    // getAadhaarNumber and the eKYC record must carry the number that was entered.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    CD.showeKYCDataFarmer(this,kycResData);
                    // dataToSave is assigned only on this success branch, after the details dialog
                    // has been requested.
                    dataToSave = kycResData;
                } else {
                    CD.showDialog(AadhaarAuthenticationFarmer.this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    // Each failure branch clears the OTP text and transaction id. The user must
                    // request a new OTP to retry.
                    Global_transactionId = "";
                }
            } else {
                CD.showDialog(AadhaarAuthenticationFarmer.this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored for both request codes, so a cancelled capture with no
        // data shows nothing.
        if (data == null) {
        } else {
            // The two request-code checks are independent ifs, and only one can match a given
            // result.
            if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {

                try {
                    // The RD service returns its PID XML in the "response" extra. Any parse or
                    // request-building error becomes a retry dialog.
                    handleCaptureResponse(data.getStringExtra("response"));
                } catch (Exception e) {
                    CD.showDialog(this, "Unable to read the face capture response. Please try again.");
                }
            }

            if (resultCode == RESULT_OK && requestCode == 1560) {
                if (data != null) {
                    // An empty path array means no photo was taken, so compression is skipped.
                    if (data.getStringArrayExtra("resultData").length == 0) {
                        CD.showDialog(AadhaarAuthenticationFarmer.this, "Image not Clicked");
                    } else {
                        list = data.getStringArrayExtra("resultData");
                        // Only the first returned path is used, since the camera was limited to
                        // one photo.
                        File imgFile = new File(new File(list[0]).getPath());

                        actualImage = new File(imgFile.getPath());
                        // Compression runs on the io scheduler and results arrive on the main
                        // thread, so the callback can update im_back directly.
                        new Compressor(this).compressToFileAsFlowable(actualImage).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        // Each new result replaces the previous compressedImage,
                                        // which verify later attaches as the document.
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
                                        // On failure the error is only printed. compressedImage
                                        // keeps its previous value, null if nothing compressed
                                        // before.
                                        System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());


                                    }
                                });
                    }
                }
            }
        }
    }


    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType type) throws Exception {
        Toast.makeText(this, "Parsing eKYC", Toast.LENGTH_SHORT).show();
        kycResData = Econstants.parseKYCResponse(object.getResponse());
        // The raw ret value is shown as a toast before the branch on "Y".
        Toast.makeText(this, kycResData.getRet(), Toast.LENGTH_SHORT).show();
        if (kycResData.getRet().equalsIgnoreCase("Y")) {
            // As in the OTP flow, the typed Aadhaar number is stored on the record before it
            // becomes dataToSave.
            kycResData.setAadhaarNumber(aadhaar.getText().toString());
            dataToSave = kycResData;
            CD.showDialog(AadhaarAuthenticationFarmer.this, "E-KYC Successfully completed");
            CD.showeKYCDataFarmer(this,kycResData);
        } else {
            // On failure dataToSave is not cleared, so an earlier successful eKYC in this session
            // still satisfies verify.
            CD.showDialog(AadhaarAuthenticationFarmer.this, "E-KYC Noy Successfully completed. Please Retry");

        }
    }
}
