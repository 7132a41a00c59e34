/*
 * Runs Aadhaar eKYC for one household member, either by OTP or by face capture through an external
 * RD service app, and optionally attaches a photo taken with the camera or picked from the
 * gallery. onCreate reads the member extras, fills the read-only fields and wires the buttons. The
 * spinner decides which start button is visible. OTP flow: auth_ requests an OTP,
 * onTaskCompleted(AuthObjectReturn) keeps the returned transaction id, and auth_button_ sends it
 * with the OTP to fetch KYC data. Face flow: face_auth launches the capture app, onActivityResult
 * passes its XML to handleCaptureResponse, and onTaskCompleted(FaceAuthObjectResponse) parses the
 * answer. Both flows store a successful result in dataToSave, which verify requires before
 * returning it with the member id to the caller.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.doi.spinnersearchable.SearchableSpinner;
import com.kushkumardhawan.filepicker.activity.FilePickerActivity;
import com.kushkumardhawan.filepicker.config.FileConfigurations;
import com.kushkumardhawan.filepicker.model.MediaFile;

import id.zelory.compressor.Compressor;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class EkycActivitySP extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface, AsyncTaskListenerObjectGet {
    /**
     * Read from the "aadhaar_number" extra; it stays at -2 when the extra is absent.
     */
    private long aadhaarNumber;
    /**
     * Read from the "himmember_id" extra (-1 when absent) and passed back unchanged in
     * returnResult so the caller can match the result to its member.
     */
    private long himmemberId;
    private String memberName;

    Button face_auth, auth_button_, verify, back, auth_;
    /**
     * Request code for the face capture intent; onActivityResult compares it to route the RD app's
     * response.
     */
    public final static Integer CAPTURE_REQ_CODE = 123;
    private EditText name, aadhaar, enter_otp_;
    LinearLayout ll_otp_;
    /**
     * Face-flow transaction id, created on each face_auth tap and sent again with the capture in
     * handleCaptureResponse, so both calls carry the same id.
     */
    String transactionId = null;
    SearchableSpinner spinner_;
    private GenericAdapterAuthentication adapter_autnetication = null;
    private String AuthenticationIdGlobal = null;
    /**
     * OTP-flow transaction id taken from a successful OTP response and sent with the KYC request;
     * it is reset to "" after each KYC attempt or a refused OTP.
     */
    private String Global_transactionId = null;
    private KycResData kycResData = null;
    CustomDialog CD = new CustomDialog();
    /**
     * Compressed photo from the camera or the gallery; verify attaches it only when it is non-null
     * and an existing file.
     */
    private File compressedImage=null;
    private File renamedFile=null;
    /**
     * Set only when an eKYC answer has ret "Y"; verify treats it as proof that eKYC finished.
     */
    KycResData dataToSave;

    private String AuthenticationTypeGlobal;
    private String[] list;

    private String aadhaarFilePath;
    private String aadhaarFileName;
    ImageView im_back;
    private File actualImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_sp);

        memberName = getIntent().getStringExtra("member_name");
        // -1 and -2 are sentinels for missing extras, and they differ so the Aadhaar check below
        // can test its own value.
        himmemberId = getIntent().getLongExtra("himmember_id", -1L);
        aadhaarNumber = getIntent().getLongExtra("aadhaar_number", -2L);

        // The consent dialog opens before any field is filled, so it is the first thing the user
        // sees.
        CD.showDialog(this, Econstants.consent);

        aadhaar = (EditText) findViewById(R.id.aadhaar);
        // The Aadhaar and name fields are read-only; they come only from the launching intent.
        aadhaar.setEnabled(false);
        // The number is shown only when it has exactly 12 digits. For example, 123456789012 is
        // shown, while a missing extra (-2) or a shorter number leaves the field empty, and then
        // both eKYC flows and verify stop at their 12-digit checks.
        if (aadhaarNumber != -2L && String.valueOf(aadhaarNumber).length() == 12) {
            aadhaar.setText(String.valueOf(aadhaarNumber));
        } else {
            aadhaar.setText("");
        }
        name = (EditText) findViewById(R.id.name);
        name.setText(memberName != null ? memberName : "");
        name.setEnabled(false);

        spinner_ = (SearchableSpinner) findViewById(R.id.auth_type);
        auth_ = (Button) findViewById(R.id.auth);
        face_auth = (Button) findViewById(R.id.face_auth);
        ll_otp_ = (LinearLayout) findViewById(R.id.ll_otp);
        ll_otp_.setVisibility(View.GONE);

        enter_otp_ = (EditText) findViewById(R.id.enter_otp);
        auth_button_ = (Button) findViewById(R.id.auth_button);
        back = (Button) findViewById(R.id.back);
        verify = (Button) findViewById(R.id.verify);
        im_back = (ImageView) findViewById(R.id.compressed_image);

        // The two authentication choices are fixed in code, with ids "1" and "2", and are not
        // loaded from a server.
        List<AuthenticationType> property = new ArrayList<>();
        AuthenticationType pojo = new AuthenticationType();
        pojo.setAuthenticationId("1");
        pojo.setAuthenticationType("eKYC using OTP");

        AuthenticationType pojo2 = new AuthenticationType();
        pojo2.setAuthenticationId("2");
        pojo2.setAuthenticationType("Face Authentication");

        property.add(pojo);
        property.add(pojo2);

        adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, property);
        spinner_.setAdapter(adapter_autnetication);

        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                AuthenticationType authenticationType = adapter_autnetication.getItem(i);
                AuthenticationTypeGlobal = authenticationType.getAuthenticationType();
                AuthenticationIdGlobal = authenticationType.getAuthenticationId();
                // The branch compares the label text, so a renamed label would put the screen in
                // face mode. OTP mode shows auth_ and hides face_auth; any other choice does the
                // reverse.
                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                    auth_.setVisibility(View.VISIBLE);
                    face_auth.setVisibility(View.GONE);
                } else {
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        face_auth.setOnClickListener(x -> {
            // This action string is answered by an installed face RD service app; if no app
            // handles it, startActivityForResult throws the exception caught below.
            Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
            // A new id is built from the current timestamp on each tap and stored in the field,
            // because the capture result comes back later in onActivityResult.
            transactionId = Utils.createTxn(Utils.getCurrentTimestamp());
            try {
                // The PID options built for this transaction travel as the "request" extra; the
                // capture app sends its XML back in the "response" extra.
                intent.putExtra("request", Utils.createPidOptionForAuth(transactionId));
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                throw new RuntimeException(e);
            }
            try {
                startActivityForResult(intent, CAPTURE_REQ_CODE);
            } catch (ActivityNotFoundException e) {
                CD.showDialog(EkycActivitySP.this, "Face RD app not installed.");
            }
        });

        auth_.setOnClickListener(view -> {
            // The OTP is requested only for a 12-digit number, and only when the device is online.
            if (!aadhaar.getText().toString().isEmpty() && aadhaar.getText().length() == 12) {
                try {
                    if (AppStatus.getInstance(EkycActivitySP.this).isOnline()) {
                        AuthObject authObject = new AuthObject();
                        authObject.setUrl("https://aadhaar-services.example/aadhaar-apis");
                        authObject.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                        authObject.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                        authObject.setAadhaarNo(aadhaar.getText().toString());
                        authObject.setName("Test");
                        // This activity is passed as the listener, and the OTP-task branch of
                        // onTaskCompleted(AuthObjectReturn) handles the answer.
                        new GenericAsyncPostObjectAuth(this, this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(authObject);
                    } else {
                        CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    // Any exception while building or starting the request is reduced to this
                    // generic dialog.
                    CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
                }
            } else {
                CD.showDialog(this, "Please enter valid 12 Digit Aadhaar Number");
            }
        });

        auth_button_.setOnClickListener(view -> {
            // Only a non-empty OTP is sent; its format is not checked here.
            if (enter_otp_.getText().toString() != null && !enter_otp_.getText().toString().isEmpty()) {
                if (AppStatus.getInstance(EkycActivitySP.this).isOnline()) {
                    AuthObject authObject = new AuthObject();
                    authObject.setUrl("https://aadhaar-services.example/aadhaar-apis");
                    authObject.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                    authObject.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                    authObject.setAadhaarNo(aadhaar.getText().toString());
                    authObject.setName("Test");
                    authObject.setOtp(enter_otp_.getText().toString());
                    // Carries the txn from the earlier OTP response. Without a successful OTP step
                    // it is null or "".
                    authObject.setTransactionId(Global_transactionId);
                    authObject.setKeyPath("");
                    new GenericAsyncPostObjectAuth(this, this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(authObject);
                } else {
                    CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
                }
            } else {
                CD.showDialog(this, "Please Enter OTP");
            }
        });

        // Tapping the preview image offers a photo source: item 0 opens the camera and any other
        // item opens the gallery picker.
        im_back.setOnClickListener(v ->
                new AlertDialog.Builder(this)
                        .setTitle("Choose an option")
                        .setItems(new CharSequence[]{"Click Image from Camera", "Choose Image from Gallery"}, (dialog, which) -> {
                            if (which == 0) {
                                launchCamera();
                            } else {
                                launchFilePicker();
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show()
        );

        back.setOnClickListener(view -> finish());
        verify.setOnClickListener(view -> {
            String aadhaar1 = aadhaar.getText().toString();
            if (aadhaar1 != null && aadhaar1.length() == 12) {
                // dataFilled needs both a stored eKYC result and its Aadhaar number, which the
                // success branches set just before storing the result.
                boolean dataFilled = (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber()));
                boolean docUploaded = (compressedImage != null && compressedImage.isFile());

                // The photo is optional. With a compressed file its name and path go into the
                // result; without one they are set to empty strings and the result is still
                // returned.
                if (docUploaded && dataFilled) {
                    dataToSave.setDocName(compressedImage.getName());
                    dataToSave.setDocPath(compressedImage.getPath());
                    returnResult();
                } else if (dataFilled) {
                    dataToSave.setDocName("");
                    dataToSave.setDocPath("");
                    returnResult();
                } else {
                    CD.showDialog(this, "Please Perform the eKYC of the Beneficiary.");
                }
            } else {
                CD.showDialog(this, "Please enter Valid 12 Digit Aadhaar Number.");
            }
        });
    }

    /**
     * Returns the KYC data under "ekycData" and the member id under "himmember_id" with RESULT_OK,
     * then closes. Because dataToSave goes into an Intent extra, KycResData has to be Parcelable
     * or Serializable.
     */
    private void returnResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ekycData", dataToSave);
        returnIntent.putExtra("himmember_id", himmemberId);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Opens the picker for one image, with the picker itself checking permissions;
     * onActivityResult handles the result under request code 987.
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
     * Opens the camera screen for at most one photo, with a bucket named after this class that is
     * cleared on start; onActivityResult handles the result under request code 1560.
     */
    private void launchCamera() {
        final Intent intent = new Intent();
        intent.setClass(this, CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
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
        intent.putExtra("inputData", bundle);
        startActivityForResult(intent, 1560);
    }

    /**
     * Parses the capture XML and sends it with the trimmed Aadhaar number and the same
     * transactionId. When the capture failed or the device is offline, nothing is sent and no
     * message is shown.
     */
    private void handleCaptureResponse(String captureResponse) throws Exception {
        CaptureResponse response = CaptureResponse.fromXML(captureResponse);
        if (response.isSuccess()) {
            if (AppStatus.getInstance(EkycActivitySP.this).isOnline()) {
                FaceAuthObjectRequest obj = new FaceAuthObjectRequest();
                obj.setUrl("https://aadhaar-services.example/aadhaar-apis");
                obj.setMethordName("/api/aadhaarFaceAuth");
                obj.setTasktype(TaskType.FACE_AUTH);
                obj.setAadhaarNumber(aadhaar.getText().toString().trim());
                obj.setCaptureResponse(captureResponse);
                obj.setTx(transactionId);
                new GenericAsyncPostObjectFaceeKYC(this, this, TaskType.FACE_AUTH).execute(obj);
            }
        }
    }

    /**
     * Handles the two OTP-flow calls, told apart by task type. A get-OTP answer needs response
     * code "200" and a non-empty body, then ret "Y" shows the OTP row and keeps txn; any other
     * answer hides the row.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn result, TaskType taskType) throws JSONException {
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            if (Econstants.isNotEmpty(result.getResponse()) && result.getResponseCode().equalsIgnoreCase("200")) {
                AuthResponse objres = JsonParse.getauthResp(result.getResponse());
                OtpResponse otpResponse = Econstants.parseOtpResponse(objres.getRESPONSE());
                if (otpResponse.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    Global_transactionId = otpResponse.getTxn();
                } else {
                    // A refused OTP clears the transaction id, so a later KYC request cannot reuse
                    // an old one.
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }
        }
        // For KYC, code "200" with a non-empty body is parsed, and ret "Y" counts as success.
        // Every outcome hides the OTP row and clears the OTP and the transaction id, so each new
        // attempt needs a fresh OTP.
        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {
            if (result.getResponseCode().equalsIgnoreCase("200") && result.getResponse() != null && !result.getResponse().isEmpty()) {
                AuthResponse objres = JsonParse.getauthResp(result.getResponse());
                kycResData = Econstants.parseKYCResponse(objres.getRESPONSE());
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";

                    // The Aadhaar number is copied into the result here; verify's dataFilled check
                    // depends on it.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    CD.showeKYCDataFarmer(this, kycResData);
                    dataToSave = kycResData;
                } else {
                    CD.showDialog(this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }
            } else {
                CD.showDialog(this, "Unable to process the ekyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }
    }

    /**
     * Results of type ResponsePojoGet are accepted but ignored.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no result intent comes back (for example after a cancel), every branch is skipped.
        if (data == null) return;

        if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
            try {
                handleCaptureResponse(data.getStringExtra("response"));
            } catch (Exception e) {
                Log.e("EkycActivitySP", "Capture response error: " + e.getMessage());
                CD.showDialog(EkycActivitySP.this, "Unable to read the face capture response. Please try again.");
            }
        }

        // Gallery result. Only the first selected file is used; it is compressed on an IO thread
        // and handled on the main thread.
        if (requestCode == 987 && resultCode == RESULT_OK) {
            ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
            if (mediaFiles != null && !mediaFiles.isEmpty()) {
                Log.d("File Selected", Objects.requireNonNull(mediaFiles.get(0).getPath()));
                File file = new File(new File(mediaFiles.get(0).getPath()).getPath());
                actualImage = new File(file.getPath());
                new Compressor(this)
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                file1 -> {
                                    // compressedImage is set before the rename, so verify can
                                    // still attach the file when renameTo returns false; only the
                                    // preview and the path fields then stay unchanged.
                                    compressedImage=file1;
                                    if(compressedImage!=null){
                                        renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                        if(compressedImage.renameTo(renamedFile)){
                                            aadhaarFilePath = renamedFile.getPath();
                                            aadhaarFileName=renamedFile.getName();
                                            compressedImage = renamedFile;
                                            im_back.setImageBitmap(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
                                        }
                                    }
                                },
                                throwable -> showError(throwable.getMessage())
                        );
                // This toast appears as soon as compression starts, before the compressed file is
                // ready.
                Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();
            } else {
                CD.showDialog(EkycActivitySP.this, "No Image Selected");
            }
        }

        // Camera result. The first path in "resultData" is compressed the same way, and the
        // preview and path fields are updated as soon as a file arrives.
        if (resultCode == RESULT_OK && requestCode == 1560) {
            if (data.getStringArrayExtra("resultData") != null && data.getStringArrayExtra("resultData").length != 0) {
                list = data.getStringArrayExtra("resultData");
                File file = new File(new File(list[0]).getPath());
                actualImage = new File(file.getPath());
                new Compressor(this)
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                file1 -> {
                                    compressedImage = file1;
                                    if (compressedImage != null) {
                                        aadhaarFilePath = (compressedImage.getPath());
                                        aadhaarFileName=(compressedImage.getName());
                                        Bitmap myBitmap = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
                                        im_back.setImageBitmap(myBitmap);
                                    }
                                },
                                throwable -> Log.e("EkycActivitySP", "Compress error: " + throwable.getMessage())
                        );
            } else {
                CD.showDialog(EkycActivitySP.this, "Image not Clicked");
            }
        }

    }

    /**
     * Shows a short toast; gallery compression errors are reported through it.
     */
    public void showError(String errorMessage) {
        Toast.makeText(EkycActivitySP.this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(FaceAuthObjectResponse result, TaskType taskType) throws Exception {
        // Face-auth answer. A body starting with "{" is read as a JSON envelope: for
        // {"STATUS":"OK","RESPONSE":"<xml>"} the RESPONSE string is parsed, and any other STATUS
        // shows MSG and returns. A body without braces is parsed directly as the KYC XML.
        if (TaskType.FACE_AUTH == taskType) {
            Toast.makeText(EkycActivitySP.this, "Parsing eKYC", Toast.LENGTH_SHORT).show();
            String raw = result.getResponse();
            String xmlResponse = raw;
            // The service may wrap the XML answer in a JSON envelope
            if (raw != null && raw.trim().startsWith("{")) {
                JSONObject respObj = new JSONObject(raw);
                String status = respObj.optString("STATUS");
                String msg = respObj.optString("MSG");
                xmlResponse = respObj.optString("RESPONSE");
                if (!"OK".equalsIgnoreCase(status)) {
                    CD.showDialog(this, msg != null ? msg : "E-KYC failed.");
                    return;
                }
            }
            kycResData = Econstants.parseKYCResponse(xmlResponse);
            // Same success rule as the OTP flow: ret "Y" stores the result with the Aadhaar
            // number, so verify can return it; no OTP state is touched here.
            if (kycResData.getRet().equalsIgnoreCase("Y")) {
                CD.showDialog(this, "E-KYC Successfully completed");
                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                CD.showeKYCDataFarmer(this, kycResData);
                dataToSave = kycResData;
            } else {
                CD.showDialog(this, "E-KYC Not Successfully completed. Please Retry");
            }
        }
    }
}
