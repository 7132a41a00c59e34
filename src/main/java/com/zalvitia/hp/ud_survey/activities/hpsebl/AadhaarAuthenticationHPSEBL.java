/*
 * Runs the Aadhaar eKYC step for one household member of an HPSEBL survey and hands the result
 * back to the calling screen. It fills a member picker from the survey's meter records, then runs
 * either OTP eKYC (request an OTP, then send it with the stored transaction id) or face eKYC (a
 * capture app returns PID XML, which is posted to the server). Separately, the user photographs or
 * picks an Aadhaar document image, which is compressed in the background. Verify returns a
 * KycResData only when the document image and the needed eKYC result are both present for the
 * typed number.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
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
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.GenericAdapterFamily;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsumerInfoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.surveyobject.SurveyObjectHPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both network callback interfaces. AuthenticationInterface receives the OTP and
 * OTP-eKYC results, and FaceEKYCInterface receives the face-auth result. Each callback writes into
 * the same kycResData and dataToSave fields that the Verify handler later reads.
 */
public class AadhaarAuthenticationHPSEBL extends AppCompatActivity implements AuthenticationInterface, FaceEKYCInterface {
    /**
     * Transaction id made when the face capture is launched. It goes into the capture request and
     * is reused in handleCaptureResponse, so both the PID capture and the server request carry the
     * same id.
     */
    String transactionId = null;

    private String tag;
    TextView head;
    SurveyObjectHPSEBL object;

    LinearLayout family_select_ll;
    SearchableSpinner family_list;

    private EditText name;
    private EditText aadhaar;
    private EditText ekyc_status;


    private EditText enter_otp_;
    private GenericAdapterAuthentication adapter_autnetication = null;
    GenericAdapterFamily adapter_family = null;
    /**
     * Display text of the chosen authentication option. The face-auth click handler reads it to
     * decide whether to check the name and Aadhaar fields.
     */
    private String AuthenticationTypeGlobal;
    private String AuthenticationIdGlobal = null;

    /**
     * Transaction id returned by a successful OTP request. It is sent with the OTP in the eKYC
     * request and reset to an empty string after each eKYC attempt or a refused OTP request.
     */
    private String Global_transactionId;
    /**
     * Filesystem path of the certificate copied from assets in onCreate. It stays null if copying
     * throws, and it is passed as the key path of the OTP eKYC request.
     */
    private String Global_KEYPATH = null;

    private String Global_OTP;
    /**
     * Last parsed eKYC response from either path. It is copied into dataToSave only when its ret
     * value is "Y".
     */
    private KycResData kycResData = null;
    CustomDialog CD = new CustomDialog();

    Button verify;

    private String aadhaar_;

    private String[] list;
    /**
     * Compressed Aadhaar document image, set only inside the Compressor success callbacks. Verify
     * treats the document as uploaded only when this is non-null and is an existing file.
     */
    private File compressedImage = null;
    private File renamedFile = null;
    private File actualImage;

    private String aadhaarFilePath;
    ImageView im_back;
    String newImageName = null;
    private String aadhaarFileName;
    /**
     * Result the screen returns. It is filled by a successful OTP or face eKYC, or built fresh in
     * Verify for an already verified member, and it gets the document name and path just before it
     * is returned.
     */
    KycResData dataToSave;

    String global_member_name;
    String global_aadhaar_number;

    Button auth_;
    Button face_auth;
    List<MemberDetails> rationCards = null;
    SearchableSpinner spinner_;

    LinearLayout ll_otp_;
    Button auth_button_;
    Button back;

    /**
     * Request code for the face capture intent. onActivityResult uses it to tell that result apart
     * from the file picker (987) and the camera (EconstantsHPSEBL.aadhaarDoc).
     */
    public static final Integer CAPTURE_REQ_CODE = 123;

    /**
     * eKYC flag of the member picked in the family spinner. When true, Verify asks only for the
     * document image, and when false it also needs a matching eKYC result.
     */
    Boolean GlobaleKYCStatus=false;



    LinearLayout status;
    LinearLayout ekyc_option;
    /**
     * Loads the certificate, reads the survey object from the "familyMembers" extra, fills both
     * spinners and wires every button. Selecting a family member or an authentication type changes
     * which controls are visible, and the click handlers start the network or activity flows whose
     * results come back through the callbacks below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_hpsebl);




        // certificate
        try {
            String cer_path;
            // Copies the certificate out of the app assets to a readable file. Any exception is
            // swallowed, so Global_KEYPATH may stay null and the OTP eKYC request is then sent
            // without a key path.
            cer_path = ReadCertificate.copyCertificateFromAssets(this, "uidai_auth_prod.cer");
            System.out.println(cer_path);
            Global_KEYPATH = cer_path;
        } catch (Exception ignored) {
        }

       object = (SurveyObjectHPSEBL) getIntent().getSerializableExtra("familyMembers");
        family_select_ll = findViewById(R.id.family_select_ll);
        ekyc_status = findViewById(R.id.ekyc_status);

        {

            {
                System.out.println(tag);

                name = findViewById(R.id.name);
                family_list = findViewById(R.id.family_list) ;
                aadhaar = findViewById(R.id.aadhaar);
                aadhaar.setText(aadhaar_);
                spinner_ = findViewById(R.id.auth_type);
                auth_ = findViewById(R.id.auth);
                face_auth=findViewById(R.id.face_auth);
                ll_otp_ = findViewById(R.id.ll_otp);
                ll_otp_.setVisibility(View.GONE);

                enter_otp_ = findViewById(R.id.enter_otp);
                auth_button_ = findViewById(R.id.auth_button);
                back=findViewById(R.id.back);
                verify=findViewById(R.id.verify);
                status = findViewById(R.id.status);
                ekyc_option=findViewById(R.id.ekyc_option);
                head=findViewById(R.id.head);



                im_back = findViewById(R.id.compressed_image);


                // The two options are built in code. Id "1" is face authentication and id "2" is
                // OTP eKYC, and the listeners compare the display text, not the id.
                List<AuthenticationType> property = new ArrayList<AuthenticationType>();
                AuthenticationType pojo1 = new AuthenticationType();
                pojo1.setAuthenticationId("1");
                pojo1.setAuthenticationType("Face Authentication");

                AuthenticationType pojo2 = new AuthenticationType();
                pojo2.setAuthenticationId("2");
                pojo2.setAuthenticationType("eKYC using OTP");


                property.add(pojo1);
                property.add(pojo2);


                adapter_autnetication = new GenericAdapterAuthentication(this, android.R.layout.simple_spinner_item, property);
                spinner_.setAdapter(adapter_autnetication);

                // A null survey object or an empty meter list hides the member picker and shows a
                // message. The user then types the name and number by hand.
                if (object != null && !object.getMeterDetailsList().isEmpty()) {

                    // Merges members across every meter so that someone linked to several meters
                    // appears once. Duplicates are dropped according to MemberDetails' equals and
                    // hashCode.
                    Set<MemberDetails> uniqueMembers = new HashSet<>(); // To store unique members across meters

                    for (ConsumerInfoHpsebl meterDetail : object.getMeterDetailsList()) {
                        // Meters marked "Ration Card Not Available" add no members. If every meter
                        // is marked that way, the set stays empty and the else branch asks for
                        // manual entry.
                        if (!meterDetail.getGlobal_Ration_Aadhaar_Name().equalsIgnoreCase("Ration Card Not Available")) {
                            List<MemberDetails> memberDetails = meterDetail.getRationFamily().getMemberDetails();

                            // Add all members from this meter's rationFamily to the set (no duplicates due to Set behavior)
                            uniqueMembers.addAll(memberDetails);
                        }
                    }

                    // Now convert the set to a list
                    if (!uniqueMembers.isEmpty()) {
                        ArrayList<MemberDetails> rationCards = new ArrayList<>(uniqueMembers);

                        // The key comparator maps each name to 1 for "Not In List" and 0
                        // otherwise, so that entry sorts last. Collections.sort is stable, so the
                        // other members keep the HashSet's iteration order. For example, [Ravi,
                        // Not In List, Asha] becomes [Ravi, Asha, Not In List].
                        Collections.sort(rationCards, Comparator.comparing(MemberDetails::getMemberName,
                                Comparator.comparing(name -> name.equals("Not In List") ? 1 : 0)));

                        adapter_family = new GenericAdapterFamily(this, android.R.layout.simple_spinner_item, rationCards);
                        family_list.setAdapter(adapter_family);
                        family_select_ll.setVisibility(View.VISIBLE);
                    } else {
                        family_select_ll.setVisibility(View.GONE);
                        CD.showDialog(this, "Please Enter the Name and Aadhaar Number of the Person whose eKYC is being conducted.");
                    }

                } else {
                    family_select_ll.setVisibility(View.GONE);
                    CD.showDialog(this, "No meter details found.");
                }

                family_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Three cases follow. A usable number and a real member locks both fields.
                        // "Not In List" clears both fields for manual entry. A member whose number
                        // fails the checks keeps the name but clears the number.
                        MemberDetails item = adapter_family.getItem(position);

                        global_member_name = item.getMemberName();
                        global_aadhaar_number = item.getAadhaarNumber();
                         GlobaleKYCStatus = item.isEkycStatus();

                        // Check if the aadhaar number is valid
                        if (!global_aadhaar_number.isEmpty() &&
                                !global_aadhaar_number.equalsIgnoreCase("") &&
                                !global_aadhaar_number.equalsIgnoreCase("000000000000") &&
                                !global_member_name.equalsIgnoreCase("Not In List")) {

                            // If Aadhaar number is valid
                            aadhaar.setText(global_aadhaar_number); // Set the aadhaar number into the aadhaar field
                            aadhaar.setEnabled(false); // Disable editing the aadhaar field
                            // An already verified member needs no new eKYC, so all authentication
                            // controls are hidden and only the document upload remains before
                            // Verify.
                            if(GlobaleKYCStatus){
                                status.setVisibility(View.VISIBLE); // Show status
                                ekyc_status.setText("eKYC Verified");
                                ekyc_status.setTextColor(Color.parseColor("#097969"));
                                auth_.setVisibility(View.GONE);
                                face_auth.setVisibility(View.GONE);
                                ekyc_option.setVisibility(View.GONE);
                                head.setVisibility(View.GONE);

                            }
                            else{
                                // The consent text is shown each time an unverified member with a
                                // usable number is selected, before either eKYC path can start.
                                CD.showDialog(AadhaarAuthenticationHPSEBL.this, EconstantsHPSEBL.consent);
                                ekyc_status.setText("eKYC Not Verified");
                                ekyc_status.setTextColor(Color.parseColor("#C70039"));
                                auth_.setVisibility(View.VISIBLE);
                                face_auth.setVisibility(View.VISIBLE);
                                ekyc_option.setVisibility(View.VISIBLE);
                                status.setVisibility(View.GONE); // Hide status
                                head.setVisibility(View.VISIBLE);
                            }


                            name.setText(global_member_name); // Set the member name
                            name.setEnabled(false); // Disable editing the name field

                        }
                        else if (global_member_name.equalsIgnoreCase("Not In List")) {
                            // Both fields are emptied and made editable. Only face authentication
                            // stays offered because the OTP button is hidden.
                            aadhaar.setEnabled(true); // Enable editing the aadhaar field
                            aadhaar.setText(""); // Clear the previous aadhaar value
                            name.setText("");
                            name.setEnabled(true);
                            auth_.setVisibility(View.GONE);
                            face_auth.setVisibility(View.VISIBLE);
                            ekyc_option.setVisibility(View.VISIBLE);
                            head.setVisibility(View.VISIBLE);
                            ekyc_status.setText(" ");
                            ekyc_status.setVisibility(View.GONE); // Hide status
                            ekyc_status.setTextColor(Color.parseColor("#C70039"));
                        }
                        else {
                            // If Aadhaar number is invalid or blank
                            aadhaar.setEnabled(true); // Enable editing the aadhaar field
                            aadhaar.setText(""); // Clear the previous aadhaar value
                            ekyc_status.setVisibility(View.VISIBLE); // Show status
                            head.setVisibility(View.VISIBLE);
                            name.setText(global_member_name); // Set only member name if aadhaar is invalid
                            name.setEnabled(true); // Enable editing of name if aadhaar is invalid
                            ekyc_status.setText(" ");
                            ekyc_status.setTextColor(Color.parseColor("#C70039"));

                            auth_.setVisibility(View.GONE);
                            face_auth.setVisibility(View.VISIBLE);
                            ekyc_option.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Optional: Handle the case where nothing is selected
                    }
                });



                // Switches between the two flows. The OTP option shows the OTP request button, and
                // any other option shows the face capture button. Each selection also shows a
                // short explanation dialog.
                spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        AuthenticationType item = adapter_autnetication.getItem(position);
                        AuthenticationTypeGlobal = item.getAuthenticationType();
                        AuthenticationIdGlobal = item.getAuthenticationId();
                        System.out.println(AuthenticationTypeGlobal);

                        if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                            auth_.setVisibility(View.VISIBLE);
                            face_auth.setVisibility(View.GONE);
                            CD.showDialog(AadhaarAuthenticationHPSEBL.this, "eKYC Using OTP (One-Time Password) involves verifying a user's identity by sending a unique, time-sensitive code (OTP) to their registered mobile number or email. The user must enter the OTP into the system to complete the authentication process. This method is widely used for its simplicity and speed, offering a straightforward solution for two-factor authentication (2FA) or verifying user identity in online transactions. ");
                        } else {
                            auth_.setVisibility(View.GONE);
                            face_auth.setVisibility(View.VISIBLE);

                            CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Face Authentication eKYC is a biometric-based verification method where a user's identity is confirmed through facial recognition technology. The user submits a live photo of themselves, which is then compared to a stored image (such as from a government ID). The system may also include liveness detection to ensure that the person is physically present. This method provides a highly secure and convenient way to verify identity remotely, making it ideal for digital onboarding in sectors like banking, finance, and government services.");

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Optional: Handle case where no option is selected
                    }
                });

                auth_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the length is checked here, so any 12 characters are accepted. The
                        // name field is not checked on this path even though the message mentions
                        // it.
                        if (!aadhaar.getText().toString().isEmpty() && aadhaar.getText().length() == 12) {
                            try {
                                // The online check and the request setup share one try. Any
                                // exception, including one from AppStatus, ends in the reinstall
                                // message rather than a crash.
                                boolean isNetworkAvailable = AppStatus.getInstance(AadhaarAuthenticationHPSEBL.this).isOnline();
                                if (isNetworkAvailable) {
                                    // This local variable is also named object and hides the
                                    // activity's survey object field inside this handler.
                                    AuthObject object = new AuthObject();
                                    object.setUrl("https://services.example/aadhaar-apis");
                                    object.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                                    object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                                    object.setAadhaarNo(aadhaar.getText().toString());
                                    object.setName("Test");

                                    // Runs asynchronously. The OTP outcome arrives in
                                    // onTaskCompleted under PERFORM_AUTHENTICATION_GET_OTP, which
                                    // reveals the OTP entry row.
                                    new GenericAsyncPostObjectAuth(AadhaarAuthenticationHPSEBL.this, AadhaarAuthenticationHPSEBL.this, TaskType.PERFORM_AUTHENTICATION_GET_OTP).execute(object);
                                } else {
                                    CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Internet not Available. Please Connect to Internet and try again.");
                                }
                            } catch (Exception e) {
                                CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Something Bad happened . Please reinstall the application and try again.");

                            }
                        } else {
                            CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                        }
                    }
                });


                // Sends the typed OTP with the transaction id saved from the OTP response. If no
                // OTP request succeeded first, Global_transactionId is null or empty when it is
                // sent.
                auth_button_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (enter_otp_.getText().toString() != null && !enter_otp_.getText().toString().isEmpty()) {
                            boolean isNetworkAvailable = AppStatus.getInstance(AadhaarAuthenticationHPSEBL.this).isOnline();
                            if (isNetworkAvailable) {
                                AuthObject object = new AuthObject();
                                object.setUrl("https://services.example/aadhaar-apis");
                                object.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                                object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                                object.setAadhaarNo(aadhaar.getText().toString());
                                object.setName("Test");
                                object.setOtp(enter_otp_.getText().toString());
                                object.setTransactionId(Global_transactionId);
                                object.setKeyPath(Global_KEYPATH);
                                new GenericAsyncPostObjectAuth(AadhaarAuthenticationHPSEBL.this, AadhaarAuthenticationHPSEBL.this, TaskType.PERFORM_AUTHENTICATION_GET_KYC).execute(object);
                            } else {
                                CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Internet not Available. Please Connect to Internet and try again.");
                            }
                        } else {
                            CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Please Enter OTP");
                        }
                    }
                });
                // The image view serves as both the document preview and the button that opens the
                // source chooser. Position 0 of the chooser opens the camera and position 1 opens
                // the file picker.
                im_back.setOnClickListener(v -> {
                    new AlertDialog.Builder(this)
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
                });



                face_auth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The name and number checks run only when the chosen type is not OTP.
                        // AuthenticationTypeGlobal must already be set by the type spinner, or
                        // this call has nothing to compare.
                        if (!AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP") && name.getText().toString().isEmpty() ) {
                            CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Please enter the name of the member");

                        } else if (!AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP") && (aadhaar.getText().toString().isEmpty() || aadhaar.getText().toString().length() != 12)) {
                            CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Please enter correct 12 digit aadhaar number");
                        } else {
                                // Implicit intent for a face capture app. The PID options built
                                // from the transaction id are sent as the "request" extra, and the
                                // XML answer returns under "response".
                                Intent intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                                transactionId = Utils.createTxn(Utils.getCurrentTimestamp());
                                try {
                                    intent.putExtra("request", Utils.createPidOptionForAuth(transactionId));
                                } catch (NoSuchAlgorithmException e) {
                                    // Failures from the algorithm or provider lookup while
                                    // building the PID options are rethrown unchecked, so they end
                                    // the app rather than showing a dialog.
                                    throw new RuntimeException(e);
                                } catch (NoSuchProviderException e) {
                                    throw new RuntimeException(e);
                                }
                                try {
                                    startActivityForResult(intent, CAPTURE_REQ_CODE);
                                } catch (ActivityNotFoundException e) {
                                    CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Face RD app not installed.");
                                }
                        }

                        }
                });

                // Finishing without setResult gives the caller RESULT_CANCELED and no ekycData.
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });


                verify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String aadhaarNumber=aadhaar.getText().toString();
                        // Verify only runs when the number is exactly 12 characters. The eKYC data
                        // counts only when its stored Aadhaar number equals the number now in the
                        // field, so editing the field after eKYC makes the earlier result stop
                        // counting.
                        if (aadhaarNumber != null && aadhaarNumber.length() == 12) {
                            // Check if either dataToSave or compressedImage is available
                            boolean isEkycDataAvailable = (dataToSave != null && Econstants.isNotEmpty(dataToSave.getAadhaarNumber())
                                    && dataToSave.getAadhaarNumber().equals(aadhaarNumber));
                            // Only the compressed file counts as a document. Verify fails if
                            // compression has not finished yet or if it failed.
                            boolean isAadhaarDocumentUploaded = (compressedImage != null && compressedImage.isFile());

// Case 1: If the user has passed the eKYC
                            if (GlobaleKYCStatus) {
                                // If GlobaleKYCStatus is true, only the Aadhaar document must be uploaded
                                if (isAadhaarDocumentUploaded) {
                                    // For a member already verified, any earlier eKYC result is
                                    // replaced by a record that holds only the document name, the
                                    // document path and the number.
                                    dataToSave = new KycResData();
                                    // Aadhaar document uploaded
                                    dataToSave.setDocName(compressedImage.getName());
                                    dataToSave.setDocPath(compressedImage.getPath());
                                    dataToSave.setAadhaarNumber(aadhaarNumber);

                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("ekycData", dataToSave);
                                    // The caller reads the KycResData under the "ekycData" key
                                    // when this screen ends with RESULT_OK.
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                } else {
                                    CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Please Upload the Aadhaar Document.");
                                }
                            } else {
                                // If GlobaleKYCStatus is false (eKYC not done)
                                if (isAadhaarDocumentUploaded && isEkycDataAvailable) {
                                    // Both Aadhaar data and document uploaded
                                    dataToSave.setDocName(compressedImage.getName());
                                    // The document details are added to the eKYC result itself, so
                                    // the returned record carries both the identity data and the
                                    // image path.
                                    dataToSave.setDocPath(compressedImage.getPath());

                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("ekycData", dataToSave);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                } else {
                                    // One or both missing - ask user to complete the process
                                    CD.showDialog(AadhaarAuthenticationHPSEBL.this,
                                            "Please Upload the Aadhaar Document and perform the eKYC of the Beneficiary.");
                                }
                            }
                        }
                        else {
                            CD.showDialog(AadhaarAuthenticationHPSEBL.this, "Please enter Valid 12 Digit Aadhaar Number.");
                        }
                    }
                });

             }


           }

    }

    /**
     * Parses the PID XML from the capture app. Only a successful capture while online is posted,
     * together with the trimmed Aadhaar number and the transaction id from the launch. Otherwise
     * it returns without sending anything.
     */
    private void handleCaptureResponse(String resp) throws Exception {
        CaptureResponse captureResponse = CaptureResponse.fromXML(resp);
        if (captureResponse.isSuccess()) {
            boolean isNetworkAvailable = AppStatus.getInstance(AadhaarAuthenticationHPSEBL.this).isOnline();
            if (isNetworkAvailable) {
                FaceAuthObjectRequest object = new FaceAuthObjectRequest();
                object.setUrl("https://services.example/aadhaar-apis");
                object.setMethordName("/api/aadhaarFaceAuth");
                object.setTasktype(TaskType.FACE_AUTH);
                object.setAadhaarNumber(aadhaar.getText().toString().trim());
                object.setCaptureResponse(resp);
                object.setTx(transactionId);

                // Runs asynchronously. The server answer arrives in
                // onTaskCompleted(FaceAuthObjectResponse, TaskType) with task type FACE_AUTH.
                new GenericAsyncPostObjectFaceeKYC(AadhaarAuthenticationHPSEBL.this, AadhaarAuthenticationHPSEBL.this, TaskType.FACE_AUTH).execute(object);
            }
        }
    }

    /**
     * Shows a short toast. Here it reports errors from the image compression callbacks.
     */
    public void showError(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while parsing the capture XML or starting the request becomes one retry
        // message. A cancelled capture is ignored.
        if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
            try {
                handleCaptureResponse(data.getStringExtra("response"));
            } catch (Exception e) {

                CD.showDialog(this, "Unable to read the face capture response. Please try again.");
            }

        }
        // Result of launchFilePicker. The chosen files come back as MediaFile objects under
        // "MEDIA_FILES", and only the first one is used.
        if(requestCode == 987){
         if(resultCode==RESULT_OK){
             ArrayList<MediaFile> selectedFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
             if(selectedFiles.isEmpty()){
                 CD.showDialog(this,"No Image Selected");
             }
             else {
                 // requireNonNull throws if the picked file has no path, before any compression
                 // starts.
                 Log.d("File Selected", Objects.requireNonNull(selectedFiles.get(0).getPath()));
                 File imgFile = new File((new File(selectedFiles.get(0).getPath()).getPath()));
                 actualImage = new File(imgFile.getPath());
                 // Compression runs on an I/O thread and its result comes back on the main thread.
                 // The toast below appears at once, before compressedImage is set, so pressing
                 // Verify too early finds no document.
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
                                     System.out.println("]]Name["+compressedImage.getName());
                                     Log.d("Compressed Image",compressedImage.getPath());
                                     // The renamed target has the same parent and name as the
                                     // compressed file. The path fields and the preview are
                                     // updated only when renameTo returns true.
                                     renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                     if (compressedImage.renameTo(renamedFile)) {
                                         Log.d("Compressed Image Rename",renamedFile.getName());
                                         Log.d("Compressed Image Path",renamedFile.getPath());
                                         aadhaarFilePath=renamedFile.getPath();
                                         aadhaarFileName=renamedFile.getName();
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
                 Toast.makeText(
                         getApplicationContext(),
                         "Media One captured.",
                         Toast.LENGTH_SHORT
                 ).show();
             }
         }}
        // Result of launchCamera. The photo paths come back under "resultData", and only the first
        // path is compressed, using the same steps as the file-picker branch.
        if (resultCode == RESULT_OK && requestCode == EconstantsHPSEBL.aadhaarDoc && (data!=null)){
            {
                // Assumes "resultData" is present. An empty array shows a message and leaves
                // compressedImage as it was.
                if (data.getStringArrayExtra("resultData").length == 0) {
                    CD.showDialog(this,"Image not Clicked");
                } else {
                    list = data.getStringArrayExtra("resultData");
                    File imgFile = new File((new File(list[0]).getPath()));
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
                                        System.out.println("]]Name["+compressedImage.getName());
                                        Log.d("Compressed Image",compressedImage.getPath());
                                        renamedFile = new File(compressedImage.getParent(), compressedImage.getName());
                                        if (compressedImage.renameTo(renamedFile)) {
                                            Log.d("Compressed Image Rename",renamedFile.getName());
                                            Log.d("Compressed Image Path",renamedFile.getPath());
                                            aadhaarFilePath=renamedFile.getPath();
                                            aadhaarFileName=renamedFile.getName();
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
                    Toast.makeText(
                            getApplicationContext(),
                            "Media One captured.",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }}
    }


    /**
     * Opens the camera in single-photo mode with at most one photo, stored in a bucket named after
     * this class and cleared first. The result arrives under EconstantsHPSEBL.aadhaarDoc.
     */
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setClass(this,CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("inputData", new CameraBundleBuilder()
                .setFullscreenMode(true)
                .setDoneButtonString("Save")
                .setSinglePhotoMode(true)
                .setMax_photo(1)
                .setManualFocus(true)
                .setBucketName(this.getClass().getName())
                // Appearance
                .setPreviewEnableCount(true)
                .setPreviewIconVisiblity(true)
                .setPreviewPageRedirection(true)
                // Optional settings
                .setEnableDone(true)
                .setClearBucket(true)
                .createCameraBundle());

        // Transfer your configuration to the EasyCam activity
        startActivityForResult(intent, EconstantsHPSEBL.aadhaarDoc);
    }

    /**
     * Opens the file picker with images only, one selection at most and a permission check. The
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
     * Handles both OTP flow results, told apart by task type. A request counts as successful only
     * with a non-empty response, code "200" and ret "Y" from the parsed inner RESPONSE. Every
     * failure hides the OTP row.
     */
    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType) throws JSONException {
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            // The outer JSON is parsed first, then its RESPONSE field is parsed as the OTP answer.
            // The txn it carries is the id the later eKYC request must send.
            if (Econstants.isNotEmpty(object.getResponse()) && object.getResponseCode().equalsIgnoreCase("200")) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                OtpResponse response = Econstants.parseOtpResponse(authResponse.getRESPONSE());
                if (response.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    System.out.println(response.toString());
                    Global_transactionId = response.getTxn();
                } else {
                    CD.showDialog(this, "Unable to process the OTP Request.");
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(this, "Unable to Get OTP. Please Try again Later");
                ll_otp_.setVisibility(View.GONE);
            }


        }
        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {
            // The null check comes first, so a missing response body does not reach isEmpty.
            if (object.getResponse() != null && object.getResponseCode().equalsIgnoreCase("200") && !object.getResponse().isEmpty()) {
                AuthResponse authResponse = JsonParse.getauthResp(object.getResponse());
                kycResData = Econstants.parseKYCResponse(authResponse.getRESPONSE());
                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    // getKYCRES JSON
                    CD.showDialog(this, "E-KYC Successfully completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    // The typed number is stored on the result so that Verify's match between
                    // dataToSave and the field passes for this member.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    CD.showeKYCDataFarmer(this,kycResData);
                    dataToSave=kycResData;
                } else {
                    CD.showDialog(this, "E-KYC Not Successfully completed. Please Retry");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }


            } else {
                CD.showDialog(this, "Unable to process the eKyc Request. Please try again .");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";

            }

        }

    }

    /**
     * Handles the face-auth server answer. A body starting with "{" is read as a JSON wrapper
     * whose STATUS must be "OK", and its RESPONSE XML is then used. Any other body is parsed
     * directly as the eKYC XML.
     */
    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {
        if (TaskType.FACE_AUTH == taskType) {

            Toast.makeText(AadhaarAuthenticationHPSEBL.this,"Parsing eKYC",Toast.LENGTH_SHORT).show();

            String response = object.getResponse();

            // If server sends JSON wrapper, extract RESPONSE
            if (response != null && response.trim().startsWith("{")) {

                JSONObject jsonResponse = new JSONObject(response);

                String status = jsonResponse.optString("STATUS");
                String message = jsonResponse.optString("MSG");
                String xmlResponse = jsonResponse.optString("RESPONSE");

                Log.d("FACE_AUTH", "STATUS = " + status);
                Log.d("FACE_AUTH", "MSG = " + message);

                if ("OK".equalsIgnoreCase(status)) {

                    // Use XML from JSON
                    response = xmlResponse;

                } else {

                    // A wrapper whose STATUS is not "OK" ends the handler here and shows the
                    // server's MSG text, so no KycResData is parsed.
                    CD.showDialog(
                            AadhaarAuthenticationHPSEBL.this,
                            message != null ? message : "E-KYC failed."
                    );
                    return;
                }
            }

            // Now pass XML response to Econstants
            kycResData = Econstants.parseKYCResponse(response);

            // On success the typed number is stored and the result becomes dataToSave. This is
            // what Verify needs for a member who was not verified before.
            if (kycResData.getRet().equalsIgnoreCase("Y")) {

                kycResData.setAadhaarNumber(aadhaar.getText().toString());

                dataToSave = kycResData;

                String aadhaarFromXml = kycResData.getAadhaarNumber();
                dataToSave.setAadhaarNumber(aadhaarFromXml);

                // Shows the returned identity details for the user to check before pressing
                // Verify.
                CD.showeKYCDataFarmer(AadhaarAuthenticationHPSEBL.this, kycResData);

            } else {
                CD.showDialog(
                        AadhaarAuthenticationHPSEBL.this,
                        "E-KYC Not Successfully completed. Please Retry"
                );
            }
        }
    }








}
