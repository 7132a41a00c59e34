/*
 * Drives one screen that verifies a person through Aadhaar eKYC and then looks up or creates their
 * ABHA through an integration backend. The eKYC runs either by OTP or by a face capture handed to
 * an external capture app. At start it requests a session token, and only the session callback
 * requests the public key that later encrypts the Aadhaar number; the state list loads in
 * parallel, and each state pick loads its districts. Every network call runs as an async task that
 * reports to one of the onTaskCompleted overloads, where TaskType picks the branch. The eKYC
 * record in kycResData, the token and key in the TokenPojo singleton, and the isCreatingAbha flag
 * are the shared state that link the eKYC card, the existing-ABHA card, the create form and the
 * final card.
 */
package com.zalvitia.hp.ud_survey.activities.abha.activity.demo_auth;

import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.aadhaar_util.input.contract.CaptureResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectRequest;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectResponse;
import com.zalvitia.hp.ud_survey.aadhaar_util.utils.Utils;
import com.zalvitia.hp.ud_survey.activities.abha.adapter.LgdDistrictSpinnerAdapter;
import com.zalvitia.hp.ud_survey.activities.abha.adapter.LgdStateSpinnerAdapter;
import com.zalvitia.hp.ud_survey.activities.abha.generic.Generic_Async_Post;
import com.zalvitia.hp.ud_survey.activities.abha.interface_.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ABHAProfile;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaTokens;
import com.zalvitia.hp.ud_survey.activities.abha.modal.DemoAuthErrorResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.DemoAuthSuccessResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.LgdDistrictModel;
import com.zalvitia.hp.ud_survey.activities.abha.modal.LgdStateModel;
import com.zalvitia.hp.ud_survey.activities.abha.modal.PublicKey;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.abha.modal.TokenPojo;
import com.zalvitia.hp.ud_survey.activities.abha.modal.UploadObject;
import com.zalvitia.hp.ud_survey.activities.abha.security.AESCryptoP;
import com.zalvitia.hp.ud_survey.activities.abha.security.AbhaCrypto;
import com.zalvitia.hp.ud_survey.activities.abha.utilities.EconstantsAbha;
import com.zalvitia.hp.ud_survey.activities.abha.utilities.JsonParseAbha;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.milk_incentive.model.SurveyObjectMilkIncentive;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterAuthentication;
import com.zalvitia.hp.ud_survey.activities.urban.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObjectReturn;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthenticationType;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OtpResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectAuth;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectFaceeKYC;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.interfaces.AuthenticationInterface;
import com.zalvitia.hp.ud_survey.interfaces.FaceEKYCInterface;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four implemented interfaces are the callback types of the async tasks started here. Each
 * task reports back through the onTaskCompleted overload that matches its result type, and
 * TaskType then picks the branch inside that overload.
 */
public class DemoAuthAbha
        extends AppCompatActivity
        implements AuthenticationInterface,
        FaceEKYCInterface,
        AsyncTaskListenerFile,
        AsyncTaskListenerObject {

    /**
     * Request code passed to startActivityForResult for the face capture. onActivityResult
     * compares it, unboxing the Integer, to tell that result apart from any other result the
     * activity receives.
     */
    public static final Integer CAPTURE_REQ_CODE = 123;
    /**
     * Base address for the Aadhaar OTP, KYC and face-auth requests. Each request object pairs it
     * with its own method path, set just before the task runs.
     */
    private static final String ABHA_BASE_URL = "https://aadhaar-gateway.example/aadhaar-apis";

    /* =========================================================
       ================= AADHAAR AUTH ==========================
       ========================================================= */

    private EditText aadhaar;
    private EditText name;
    SearchableSpinner spinner_;
    Button auth_, face_auth;
    LinearLayout ll_otp_;
    private EditText enter_otp_;
    Button auth_button_;
    Button back;
    Button verify;
    private EditText mobile_number_et;
    Button profile_view;
    Button him;
    Button ration;
    ImageView im_back;
    LinearLayout data_show;


    /* =========================================================
       =================== EKYC DATA CARD ======================
       ========================================================= */

    LinearLayout card_ekyc_details;
    ImageView ekyc_photo;
    TextView ekyc_name, ekyc_aadhaar, ekyc_gender_dob,
            ekyc_co, ekyc_house, ekyc_loc, ekyc_vtc,
            ekyc_subdist, ekyc_state, ekyc_pc_po;
    Button btn_get_abha;

    /* =========================================================
       ================= EXISTING ABHA CARD ====================
       ========================================================= */

    LinearLayout card_existing_abha;
    ImageView existing_abha_photo;
    TextView existing_abha_name, existing_abha_number, existing_abha_address,
            existing_abha_gender_dob, existing_abha_addr_line,
            existing_abha_state, existing_abha_district,
            existing_abha_pincode, existing_abha_mobile,
            existing_abha_hims_id;

    /* =========================================================
       ================= CREATE ABHA FORM ======================
       ========================================================= */

    LinearLayout form_create_abha;
    EditText create_name, create_dob, create_aadhaar;
    SearchableSpinner spinner_create_state;
    SearchableSpinner spinner_create_district;
    EditText create_pincode, create_mobile, create_address;
    RadioGroup create_gender_group;
    RadioButton create_gender_m, create_gender_f, create_gender_o;

    /* =========================================================
       ================= ABHA ADDRESS INLINE ===================
       ========================================================= */

    LinearLayout section_abha_address;
    RadioGroup abha_address_group;
    RadioButton rb_default_abha_address, rb_custom_abha_address;
    EditText custom_abha_address;
    Button btn_check_abha_address;
    TextView tv_abha_address_status;
    LinearLayout ll_custom_abha_address;


    /* =========================================================
       ================= CONSENT & RECORD CREATION =============
       ========================================================= */

    TextView tv_healthcare_worker_name;   // label shown above consent box

    TextView tv_consent_text;             // consent paragraphs

    CheckBox cb_patient_consent;          // patient consent checkbox

    EditText et_beneficiary_consent_name; // user must type name as on Aadhaar

    CheckBox cb_privacy_policy;           // privacy policy checkbox
    CheckBox cb_terms;                    // terms of use checkbox

    /* =========================================================
       ================= FINAL ABHA CARD =======================
       ========================================================= */

    LinearLayout card_final_abha;
    ImageView final_abha_photo, final_abha_qr;
    TextView final_abha_name, final_abha_number, final_abha_address,
            final_abha_gender_dob, final_abha_hims_id;
    Button btn_download_card, btn_submit_abha_creation;

    /* =========================================================
       ================= AADHAAR AUTH STATE ====================
       ========================================================= */

    AESCryptoP aesCryptoP = new AESCryptoP();
    /**
     * A fresh transaction id is made on every face capture tap. It is embedded in the capture
     * options and sent again with the captured data in handleCaptureResponse, so both halves of
     * the exchange carry the same id.
     */
    String transactionId = null;
    private GenericAdapterAuthentication adapter_autnetication = null;
    /**
     * The auth type id and label come from the spinner selection. Global_transactionId holds the
     * txn from a successful OTP request and is sent with the KYC request. It is reset to an empty
     * string after every KYC outcome, so each KYC attempt needs a new OTP.
     */
    private String AuthenticationIdGlobal = null,
            AuthenticationTypeGlobal,
            Global_OTP,
            Global_transactionId,
            Global_KEYPATH = null;
    /**
     * Latest parsed eKYC result from either the OTP path or the face path. The ABHA button, the
     * form prefill and the payload builder all read it, so it must be non-null before any ABHA
     * step.
     */
    private KycResData kycResData = null;
    CustomDialog CD = new CustomDialog();
    private String[] list;
    private File actualImage, compressedImage, renamedFile;
    /**
     * Set only after a successful eKYC, and then pushed into the survey object. At that point it
     * refers to the same instance as kycResData.
     */
    KycResData dataToSave;
    SurveyObjectMilkIncentive surveyObjectMilkIncentive = new SurveyObjectMilkIncentive();

    /* =========================================================
       ================= LGD / STATE STATE =====================
       ========================================================= */

    private String selectedStateName = null;
    private Integer selectedStateLgdCode = null;
    private String selectedDistrictName = null;
    private Integer selectedDistrictLgdCode = null;

    /**
     * Separate cipher instance used for the district request and the ABHA lookup payload.
     * aesCryptoP encrypts the session, public-key, states and create payloads.
     */
    private final AESCryptoP aesCryptoPLgd = new AESCryptoP();

    /* =========================================================
       ================= ABHA FORM STATE =======================
       ========================================================= */

    private boolean hasExistingAbha = false;
    /**
     * The lookup and the create call share one task type and one endpoint. This flag is set just
     * before each request starts, and the DEMO_AUTH_CREATE_ABHA callback reads it to choose
     * between the existing-ABHA card (false) and the result dialog (true).
     */
    private boolean isCreatingAbha = false;
    /**
     * True while the default address is selected. It becomes false on choosing custom or on
     * editing the custom text, and true again only when an availability reply says available.
     */
    private boolean abhaAddressAvailable = true;
    /**
     * Exact text that passed the availability check. validateConsentAndAddress compares the
     * current input against it, so any later edit requires another check.
     */
    private String confirmedAbhaAddress = null;
    /**
     * Last fallback for the HIMS id line on the final card; the line shows '-' while this is null.
     */
    private String generatedHimsId = null;
    private String healthcareWorkerName = null;
    private JSONObject lastAbhaResponse = null;
    /**
     * Rebuilt from each successful demo-auth response and passed to the profile dialog. It stays
     * null until the first success, so tapping profile_view before that hands the dialog null.
     */
    CreateAbhaResponse createAbhaResponse = null;

    /* =========================================================
       ================= LIFECYCLE =============================
       ========================================================= */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_authentication_abha);

        // Loaded here and again in onResume and onRestart, so the Preferences singleton reflects
        // the current saved values while this screen is in use.
        Preferences.getInstance().loadPreferences(DemoAuthAbha.this);
        // Starts the token chain. The session callback stores the access token and only then
        // requests the public key, so any ABHA payload that encrypts the Aadhaar number depends on
        // both callbacks having run.
        serviceCallToken();
        // Runs alongside the token chain and needs no token. Its callback installs the state
        // adapter.
        serviceCallGetAllStates();

        /* ---- Aadhaar auth binds ---- */
        aadhaar = findViewById(R.id.aadhaar);
        spinner_ = findViewById(R.id.auth_type);
        auth_ = findViewById(R.id.auth);
        face_auth = findViewById(R.id.face_auth);
        ll_otp_ = findViewById(R.id.ll_otp);
        // Stays hidden until an OTP request returns ret 'Y'.
        ll_otp_.setVisibility(View.GONE);
        enter_otp_ = findViewById(R.id.enter_otp);
        auth_button_ = findViewById(R.id.auth_button);
        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);
        mobile_number_et = findViewById(R.id.mobile_number_et);
        profile_view = findViewById(R.id.profile_view);

        /* ---- EKYC card binds ---- */
        card_ekyc_details = findViewById(R.id.card_ekyc_details);
        ekyc_photo = findViewById(R.id.ekyc_photo);
        ekyc_name = findViewById(R.id.ekyc_name);
        ekyc_aadhaar = findViewById(R.id.ekyc_aadhaar);
        ekyc_gender_dob = findViewById(R.id.ekyc_gender_dob);
        ekyc_co = findViewById(R.id.ekyc_co);
        ekyc_house = findViewById(R.id.ekyc_house);
        ekyc_loc = findViewById(R.id.ekyc_loc);
        ekyc_vtc = findViewById(R.id.ekyc_vtc);
        ekyc_subdist = findViewById(R.id.ekyc_subdist);
        ekyc_state = findViewById(R.id.ekyc_state);
        ekyc_pc_po = findViewById(R.id.ekyc_pc_po);
        btn_get_abha = findViewById(R.id.btn_get_abha);

        /* ---- Existing ABHA card binds ---- */
        card_existing_abha = findViewById(R.id.card_existing_abha);
        existing_abha_photo = findViewById(R.id.existing_abha_photo);
        existing_abha_name = findViewById(R.id.existing_abha_name);
        existing_abha_number = findViewById(R.id.existing_abha_number);
        existing_abha_address = findViewById(R.id.existing_abha_address);
        existing_abha_gender_dob = findViewById(R.id.existing_abha_gender_dob);
        existing_abha_addr_line = findViewById(R.id.existing_abha_addr_line);
        existing_abha_state = findViewById(R.id.existing_abha_state);
        existing_abha_district = findViewById(R.id.existing_abha_district);
        existing_abha_pincode = findViewById(R.id.existing_abha_pincode);
        existing_abha_mobile = findViewById(R.id.existing_abha_mobile);
        existing_abha_hims_id = findViewById(R.id.existing_abha_hims_id);
        final_abha_photo = findViewById(R.id.final_abha_photo);
        final_abha_qr = findViewById(R.id.final_abha_qr);
        final_abha_name = findViewById(R.id.final_abha_name);
        final_abha_number = findViewById(R.id.final_abha_number);
        final_abha_address = findViewById(R.id.final_abha_address);
        final_abha_gender_dob = findViewById(R.id.final_abha_gender_dob);
        final_abha_hims_id = findViewById(R.id.final_abha_hims_id);

        /* ---- Create ABHA form binds ---- */
        form_create_abha = findViewById(R.id.form_create_abha);
        create_name = findViewById(R.id.create_name);
        create_dob = findViewById(R.id.create_dob);
        create_aadhaar = findViewById(R.id.create_aadhaar);
        spinner_create_state = findViewById(R.id.spinner_create_state);
        spinner_create_district = findViewById(R.id.spinner_create_district);
        create_pincode = findViewById(R.id.create_pincode);
        create_mobile = findViewById(R.id.create_mobile);
        create_address = findViewById(R.id.create_address);
        create_gender_group = findViewById(R.id.create_gender_group);
        create_gender_m = findViewById(R.id.create_gender_m);
        create_gender_f = findViewById(R.id.create_gender_f);
        create_gender_o = findViewById(R.id.create_gender_o);


        /* ---- ABHA Address inline section binds ---- */
        section_abha_address = findViewById(R.id.section_abha_address);
        ll_custom_abha_address = findViewById(R.id.ll_custom_abha_address);
        abha_address_group = findViewById(R.id.abha_address_group);
        rb_default_abha_address = findViewById(R.id.rb_default_abha_address);
        rb_custom_abha_address = findViewById(R.id.rb_custom_abha_address);
        custom_abha_address = findViewById(R.id.custom_abha_address);
        btn_check_abha_address = findViewById(R.id.btn_check_abha_address);
        tv_abha_address_status = findViewById(R.id.tv_abha_address_status);

        /* ---- Visibility defaults ---- */
        card_ekyc_details.setVisibility(View.GONE);
        card_existing_abha.setVisibility(View.GONE);
        form_create_abha.setVisibility(View.GONE);
        section_abha_address.setVisibility(View.GONE);


        /* ================= AUTH TYPE SPINNER ================= */
        List<AuthenticationType> authTypes = new ArrayList<>();
        AuthenticationType pojo1 = new AuthenticationType();
        pojo1.setAuthenticationId("1");
        pojo1.setAuthenticationType("Face Authentication");
        AuthenticationType pojo2 = new AuthenticationType();
        pojo2.setAuthenticationId("2");
        pojo2.setAuthenticationType("eKYC using OTP");
        authTypes.add(pojo1);
        authTypes.add(pojo2);

        adapter_autnetication = new GenericAdapterAuthentication(this,
                android.R.layout.simple_spinner_item, authTypes);
        spinner_.setAdapter(adapter_autnetication);

        // Each selection stores the chosen type and id, swaps which action button is visible, and
        // explains the chosen method in a dialog.
        spinner_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AuthenticationType item = adapter_autnetication.getItem(position);
                AuthenticationTypeGlobal = item.getAuthenticationType();
                AuthenticationIdGlobal = item.getAuthenticationId();
                // Any label other than the OTP one, compared ignoring case, falls through to the
                // face branch.
                if (AuthenticationTypeGlobal.equalsIgnoreCase("eKYC using OTP")) {
                    auth_.setVisibility(View.VISIBLE);
                    face_auth.setVisibility(View.GONE);
                    CD.showDialog(DemoAuthAbha.this,
                            "eKYC Using OTP (One-Time Password) involves verifying a user's identity " +
                                    "by sending a unique, time-sensitive code (OTP) to their registered mobile " +
                                    "number or email. The user must enter the OTP into the system to complete the authentication process.");
                } else {
                    auth_.setVisibility(View.GONE);
                    face_auth.setVisibility(View.VISIBLE);
                    CD.showDialog(DemoAuthAbha.this,
                            "Face Authentication eKYC is a biometric-based verification method where a user's " +
                                    "identity is confirmed through facial recognition technology.");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        /* ================= FACE AUTH ================= */
        face_auth.setOnClickListener(v -> {
            // Checks the mobile number first and the Aadhaar number second, by length only (10 and
            // 12 characters). The first failing field is reported and the capture is not started.
            if (mobile_number_et.getText().toString().isEmpty() || mobile_number_et.getText().length() != 10) {
                CD.showDialog(this, "Please enter  valid 10-digit Mobile number.");
                return;
            }
            if (aadhaar.getText().toString().isEmpty() || aadhaar.getText().length() != 12) {
                CD.showDialog(this, "Please enter a valid 12-digit Aadhaar number.");
                return;
            }
            // Implicit intent answered by an installed face capture app. If none is installed,
            // startActivityForResult throws ActivityNotFoundException, which is handled below with
            // a dialog.
            Intent i = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
            // A new id per tap, built from the current timestamp. It is stored in the field so the
            // later auth request reuses it.
            transactionId = Utils.createTxn(Utils.getCurrentTimestamp());
            try {
                // The capture options are built around the transaction id. The checked crypto
                // exceptions are rethrown unchecked, so they do not become a dialog.
                i.putExtra("request", Utils.createPidOptionForAuth(transactionId));
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                throw new RuntimeException(e);
            }
            try {
                // The captured data returns later, through onActivityResult with CAPTURE_REQ_CODE.
                startActivityForResult(i, CAPTURE_REQ_CODE);
            } catch (ActivityNotFoundException e) {
                CD.showDialog(DemoAuthAbha.this, "Face RD app not installed.");
            }
        });

        /* ================= EKYC USING OTP ================= */
        auth_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OTP request needs a 12-character Aadhaar number and a network connection.
                // The reply arrives in onTaskCompleted(AuthObjectReturn) under
                // PERFORM_AUTHENTICATION_GET_OTP.
                if (aadhaar.getText().toString().isEmpty()
                        || aadhaar.getText().length() != 12) {
                    CD.showDialog(DemoAuthAbha.this,
                            "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder");
                } else {
                    try {
                        if (AppStatus.getInstance(DemoAuthAbha.this).isOnline()) {
                            AuthObject object = new AuthObject();
                            object.setUrl(ABHA_BASE_URL);
                            object.setMethordName("/api/7f3c9a1eb04d8c27f391ae99d04c77e1");
                            object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_OTP);
                            object.setAadhaarNo(aadhaar.getText().toString());
                            object.setName("Test");
                            new GenericAsyncPostObjectAuth(DemoAuthAbha.this,
                                    DemoAuthAbha.this,
                                    TaskType.PERFORM_AUTHENTICATION_GET_OTP)
                                    .execute(object);
                        } else {
                            CD.showDialog(DemoAuthAbha.this,
                                    "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        // Covers failures while building or starting the task; errors in the reply
                        // arrive in the callback instead.
                        CD.showDialog(DemoAuthAbha.this,
                                "Something Bad happened . Please reinstall the application and try again.");
                    }
                }
            }
        });

        auth_button_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enter_otp_.getText().toString() == null
                        || enter_otp_.getText().toString().isEmpty()) {
                    CD.showDialog(DemoAuthAbha.this, "Please Enter OTP");
                } else {
                    // Submits the OTP with the txn saved by the OTP step. After a refused OTP
                    // request that txn is an empty string.
                    if (AppStatus.getInstance(DemoAuthAbha.this).isOnline()) {
                        AuthObject object = new AuthObject();
                        object.setUrl(ABHA_BASE_URL);
                        object.setMethordName("/api/f813ca42be90c77adb2ef10a3d66b844");
                        object.setTasktype(TaskType.PERFORM_AUTHENTICATION_GET_KYC);
                        object.setAadhaarNo(aadhaar.getText().toString());
                        object.setName("Test");
                        object.setOtp(enter_otp_.getText().toString());
                        object.setTransactionId(Global_transactionId);
                        object.setKeyPath(Global_KEYPATH);
                        new GenericAsyncPostObjectAuth(DemoAuthAbha.this,
                                DemoAuthAbha.this,
                                TaskType.PERFORM_AUTHENTICATION_GET_KYC)
                                .execute(object);
                    } else {
                        CD.showDialog(DemoAuthAbha.this,
                                "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
            }
        });

        back.setOnClickListener(v -> finish());

        verify.setOnClickListener(view -> {
            String aadhaarNumber = aadhaar.getText().toString();
            // Rejects an Aadhaar number that is not 12 characters long before looking at the saved
            // eKYC data.
            if (aadhaarNumber.length() != 12) {
                CD.showDialog(this, "Please enter a valid 12-digit Aadhaar number.");
                return;
            }
            if (dataToSave != null) {
                EconstantsAbha.isNotEmpty(dataToSave.getAadhaarNumber());
            }
        });
        profile_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the ABHA profile dialog with the converted response and the typed Aadhaar
                // number.
                CD.showDialogGoToAbhaProfileDemoAuth(DemoAuthAbha.this,createAbhaResponse,aadhaar.getText().toString());
            }
        });

        // Called last, because the listeners it registers dereference the views bound above.
        wireAbhaListeners();
    }


    /* =========================================================
       ============= ABHA LISTENERS ============================
       ========================================================= */

    private void wireAbhaListeners() {
        btn_get_abha.setOnClickListener(v -> {
            // Fetching ABHA needs a finished eKYC whose Aadhaar number was copied from the input
            // after success. Otherwise the user is told to authenticate first.
            if (kycResData == null || !EconstantsAbha.isNotEmpty(kycResData.getAadhaarNumber())) {
                CD.showDialog(DemoAuthAbha.this,
                        "Please complete eKYC / Authentication before fetching ABHA details.");
                return;
            }
            serviceCallGetAbhaDetails();
        });

        /* ABHA address radio selection */
        abha_address_group.setOnCheckedChangeListener((group, checkedId) -> {
            // Choosing custom shows the input and marks the address unconfirmed. Choosing default
            // hides the input, drops any confirmed custom address and marks the address usable at
            // once.
            if (checkedId == R.id.rb_custom_abha_address) {
                ll_custom_abha_address.setVisibility(View.VISIBLE);
                abhaAddressAvailable = false;
                tv_abha_address_status.setText("");
            } else {
                ll_custom_abha_address.setVisibility(View.GONE);
                confirmedAbhaAddress = null;
                abhaAddressAvailable = true;
            }
        });

        /* Custom address format validation */
        custom_abha_address.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int st, int cnt, int af) {}
            @Override public void onTextChanged(CharSequence s, int st, int be, int cnt) {}
            // Gives live format feedback on every edit: green for a valid format, red with the
            // first broken rule otherwise. For example, 'abc.def123' (10 characters, one dot)
            // shows valid, while 'a_b_c1234' reports its second underscore.
            @Override public void afterTextChanged(Editable s) {
                String addr = s.toString().trim();
                // Clearing the field returns before the availability reset below, so
                // abhaAddressAvailable keeps its previous value.
                if (addr.isEmpty()) { tv_abha_address_status.setText(""); return; }
                String err = getAbhaAddressError(addr);
                if (err == null) {
                    tv_abha_address_status.setTextColor(Color.parseColor("#2E7D32"));
                    tv_abha_address_status.setText("✓ Valid format");
                } else {
                    tv_abha_address_status.setTextColor(Color.parseColor("#D32F2F"));
                    tv_abha_address_status.setText(err);
                }
                // Any edit, even one that leaves a valid format, marks the address unconfirmed, so
                // a stale availability result cannot be reused.
                abhaAddressAvailable = false;
            }
        });

        /* Check Availability button */
        btn_check_abha_address.setOnClickListener(v -> {
            // Runs the same format rules before contacting the server, so only a well-formed
            // address reaches the availability call.
            String addr = custom_abha_address.getText().toString().trim();
            String err  = getAbhaAddressError(addr);
            if (err != null) {
                tv_abha_address_status.setTextColor(Color.parseColor("#D32F2F"));
                tv_abha_address_status.setText(err);
                abhaAddressAvailable = false;
                return;
            }
            serviceCallCheckAbhaAddressAvailability(addr);
        });
    }

    private void handleCaptureResponse(String captureResponse) throws Exception {
        // Parses the capture XML returned by the capture app. A failed capture, or no network,
        // returns silently. Otherwise the raw XML, the trimmed Aadhaar number and the transaction
        // id made at capture start go to the face-auth service, whose answer arrives in
        // onTaskCompleted(FaceAuthObjectResponse).
        CaptureResponse response = CaptureResponse.fromXML(captureResponse);
        if (!response.isSuccess()) {
            return;
        }
        if (AppStatus.getInstance(DemoAuthAbha.this).isOnline()) {
            FaceAuthObjectRequest object = new FaceAuthObjectRequest();
            object.setUrl(ABHA_BASE_URL);
            object.setMethordName("/api/aadhaarFaceAuth");
            object.setTasktype(TaskType.FACE_AUTH);
            object.setAadhaarNumber(aadhaar.getText().toString().trim());
            object.setCaptureResponse(captureResponse);
            object.setTx(transactionId);
            new GenericAsyncPostObjectFaceeKYC(DemoAuthAbha.this,
                    DemoAuthAbha.this, TaskType.FACE_AUTH)
                    .execute(object);
        }
    }

    /* =========================================================
       ============= EKYC COMPLETION ===========================
       ========================================================= */

    @Override
    public void onTaskCompleted(AuthObjectReturn object, TaskType taskType)
            throws JSONException {

        // OTP step: needs a non-empty body and the code '200'. The outer wrapper is parsed first,
        // then the OTP reply inside it. Only ret 'Y' reveals the OTP row and keeps the txn for the
        // KYC request.
        if (TaskType.PERFORM_AUTHENTICATION_GET_OTP == taskType) {
            if (EconstantsAbha.isNotEmpty(object.getResponse())
                    && object.getResponseCode().equalsIgnoreCase("200")) {
                AuthResponse aResp = JsonParse.getauthResp(object.getResponse());
                OtpResponse otpResponse =
                        EconstantsAbha.parseOtpResponse(aResp.getRESPONSE());
                if (otpResponse.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(DemoAuthAbha.this, "OTP Sent Successfully");
                    ll_otp_.setVisibility(View.VISIBLE);
                    Global_transactionId = otpResponse.getTxn();
                } else {
                    // A refused OTP leaves an empty txn, so a following KYC submit carries no
                    // usable transaction.
                    Global_transactionId = "";
                    ll_otp_.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(DemoAuthAbha.this,
                        "Unable to get OTP. Please try again later.");
                ll_otp_.setVisibility(View.GONE);
            }
        }

        if (TaskType.PERFORM_AUTHENTICATION_GET_KYC == taskType) {
            // KYC step: the response code is checked before the body. The parsed result replaces
            // kycResData before its ret is inspected. Every outcome clears the OTP field and the
            // txn, so the next attempt starts from a new OTP.
            if (object.getResponseCode().equalsIgnoreCase("200")
                    && object.getResponse() != null
                    && !object.getResponse().isEmpty()) {
                AuthResponse aResp = JsonParse.getauthResp(object.getResponse());
                kycResData = EconstantsAbha.parseKYCResponse(aResp.getRESPONSE());

                if (kycResData.getRet().equalsIgnoreCase("Y")) {
                    CD.showDialog(DemoAuthAbha.this, "Authentication completed");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                    // The Aadhaar number is taken from the input field; the ABHA button and the
                    // payload builder read it from here.
                    kycResData.setAadhaarNumber(aadhaar.getText().toString());
                    // Success order: a popup with the eKYC data, then the record kept for the
                    // survey object, then the eKYC card filled and shown.
                    CD.showeKYCDataFarmer(DemoAuthAbha.this, kycResData);
                    dataToSave = kycResData;
                    surveyObjectMilkIncentive.setBeneficiaryAadhaarData(dataToSave);
                    populateEkycDetailsCard(kycResData);
                } else {
                    CD.showDialog(DemoAuthAbha.this,
                            "E-KYC not completed successfully. Please retry.");
                    ll_otp_.setVisibility(View.GONE);
                    enter_otp_.setText("");
                    Global_transactionId = "";
                }
            } else {
                CD.showDialog(DemoAuthAbha.this,
                        "Unable to process the eKYC request. Please try again.");
                ll_otp_.setVisibility(View.GONE);
                enter_otp_.setText("");
                Global_transactionId = "";
            }
        }
    }

    /* =========================================================
       ============= FACE CAPTURE RESULT HANDLER ===============
       ========================================================= */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the capture is backed out of, ends handling before the request
        // code is checked.
        if (data == null) return;

        // Only a successful result for the capture request code is parsed. Any exception from
        // parsing or sending becomes a logged error and a dialog.
        if (requestCode == CAPTURE_REQ_CODE && resultCode == RESULT_OK) {
            try {
                handleCaptureResponse(data.getStringExtra("response"));
            } catch (Exception e) {
                Log.e("FACE_AUTH", "Capture response error", e);
                CD.showDialog(DemoAuthAbha.this, "Unable to read face capture response. Please try again.");
            }
        }
    }

    public void showError(String errorMessage) {
        // Shows error text reported through a callback interface as a short toast.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /* =========================================================
       ==== FACE AUTH CALLBACK — JSON wrapper → XML → KycResData
       ========================================================= */

    @Override
    public void onTaskCompleted(FaceAuthObjectResponse object, TaskType taskType) throws Exception {
        // Accepts either a JSON wrapper with STATUS, MSG and RESPONSE, or bare XML. A wrapper
        // whose STATUS is not 'OK' shows MSG and stops; otherwise its RESPONSE replaces the body
        // before KYC parsing.
        if (TaskType.FACE_AUTH == taskType) {
            try {
                String response = object.getResponse();

                // Response may be wrapped JSON: {STATUS, MSG, RESPONSE}
                if (response != null && response.trim().startsWith("{")) {
                    JSONObject jsonResponse = new JSONObject(response);

                    String status     = jsonResponse.optString("STATUS");
                    String message    = jsonResponse.optString("MSG");
                    String xmlResponse = jsonResponse.optString("RESPONSE");

                    Log.d("FACE_AUTH", "STATUS = " + status);
                    Log.d("FACE_AUTH", "MSG = " + message);

                    if (!"OK".equalsIgnoreCase(status)) {
                        CD.showDialog(this, message != null ? message : "E-KYC failed.");
                        return;
                    }

                    // Use XML from RESPONSE field for parsing
                    response = xmlResponse;
                }

                // Parse XML (either from wrapped RESPONSE field or raw XML)
                kycResData = EconstantsAbha.parseKYCResponse(response);

                // Validate eKYC result Y/N
                if (kycResData == null || !"Y".equalsIgnoreCase(kycResData.getRet())) {
                    String errorMessage = "E-KYC not completed successfully.";
                    if (kycResData != null) {
                        errorMessage += "\nResponse Code: " + kycResData.getCode();
                    }
                    CD.showDialog(this, errorMessage);
                    return;
                }

                // Set Aadhaar number locally
                kycResData.setAadhaarNumber(aadhaar.getText().toString());
                dataToSave = kycResData;
                dataToSave.setAadhaarNumber(kycResData.getAadhaarNumber());
                CD.showeKYCDataFarmer(this, kycResData);
                surveyObjectMilkIncentive.setBeneficiaryAadhaarData(dataToSave);
                populateEkycDetailsCard(kycResData);

            } catch (Exception e) {
                // JSON errors, parser errors and UI errors all end in this dialog, which includes
                // the exception message.
                Log.e("FACE_AUTH", "KYC Parsing Error", e);
                CD.showDialog(this, "Unable to process KYC response.\n\n" + e.getMessage());
            }
        }
    }


    /* =========================================================
       ======= FILE PATH HELPERS ===============================
       ========================================================= */

    public static String getPath(Context context, Uri uri) {
        String result;
        // Chooses the lookup by API level, Android 10 (Q) and above versus older. It returns 'Not
        // found' instead of null, so callers must compare against that text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            result = getPathForAndroid10AndAbove(context, uri);
        } else {
            result = getPathForPreAndroid10(context, uri); // use old method for older versions
        }
        return result != null ? result : "Not found";
    }

    private static String getPathForAndroid10AndAbove(Context context, Uri uri) {
        String filePath = null;

        // For content URIs using the ContentResolver
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            // The cursor is read only when it exists and has a first row, and a missing column
            // leaves the path null.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                if (columnIndex != -1) {
                    String fileName = cursor.getString(columnIndex);
                    // Use app-specific directory
                    filePath = context.getExternalFilesDir(null) + File.separator + fileName;
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }

        return filePath;
    }

    private static String getPathForPreAndroid10(Context context, Uri uri) {
        String filePath = null;

        // For content URIs using the ContentResolver (works for Android 9 and below)
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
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


    public static void copyFile(Context context, Uri uri) {
        // Streams the URI content, in 1 KB chunks, into a fixed file named 'copiedFile' in the
        // app's external files directory, overwriting any earlier copy. Failures are printed and
        // swallowed, so callers get no signal.
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(new File(context.getExternalFilesDir(null), "copiedFile"));
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and each pass writes only the bytes it read.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads preferences on returning to the screen, so changes saved elsewhere are visible.
        Preferences.getInstance().loadPreferences(DemoAuthAbha.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Preferences.getInstance().loadPreferences(DemoAuthAbha.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        if (TaskType.MILK_INCENTIVE_SAVE_HIMPARIVAR.equals(TaskType.MILK_INCENTIVE_SAVE_HIMPARIVAR)) {
            Toast.makeText(this, object, Toast.LENGTH_SHORT).show();
        }
    }


    // ==== Completion entry point ====
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // Results from every Generic_Async_Post call land here. TaskType selects the sessions,
        // public key, demo-auth ABHA, state list or district list handling.
        if (TaskType.ABHA_SESSIONS == taskType) {
            Intent intent = getIntent();

            // Session step: on 200 with status 'OK', the token store is cleared before the new
            // tokens are parsed, so no field from an earlier session survives. Any failure also
            // clears the store.
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse response = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    TokenPojo.clear();
                    JsonParseAbha.parseTokenResponse(response.getData());

                    System.out.println(TokenPojo.getInstance().getTokenType());
                    System.out.println(TokenPojo.getInstance().getExpiresIn());

                    // The public-key request needs the access token just stored, so it starts only
                    // from here.
                    serviceCallGetOtp();


                } else {
                    // Extract and show user-friendly message when service returns errors
                    String msg = JsonParseAbha.extractErrorMessage(response);
                    CD.showDialog(this, msg);
                    TokenPojo.clear();

                }

            } else {
                String msg = JsonParseAbha.extractErrorMessageFromRaw(result.getResponse());
                CD.showDialog(this, msg);
                TokenPojo.clear();

            }

        } else if (TaskType.ABHA_PUBLIC_KEY == taskType) {
            Intent intent = getIntent();

            // Public-key step: the key and its algorithm are kept in TokenPojo, where
            // buildDemoAuthPayload reads them to encrypt the Aadhaar number. A reply without a key
            // shows the service's error text instead.
            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
                SuccessResponse response = JsonParseAbha.getSuccessResponseAbha(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    Log.e("Response.getData is: ", response.getData());
                    System.out.println(response.getData());
                    PublicKey publicKeydetails = JsonParseAbha.parsePublicKey(response.getData());
                    if (publicKeydetails.getPublicKey() != null) {
                        TokenPojo.getInstance().setPublicKey(publicKeydetails.getPublicKey());
                        TokenPojo.getInstance().setMethrdAlgo(publicKeydetails.getEncryptionAlgorithm());

                        System.out.println(TokenPojo.getInstance().getMethrdAlgo());
                        System.out.println(TokenPojo.getInstance().getPublicKey());
                    } else {
                        String msg = JsonParseAbha.extractErrorMessage(response);
                        CD.showDialog(this, msg);
                    }

                } else {
                    // Extract and show user-friendly message when service returns errors
                    String msg = JsonParseAbha.extractErrorMessage(response);
                    CD.showDialog(this, msg);
                }

            } else {
                String msg = JsonParseAbha.extractErrorMessageFromRaw(result.getResponse());
                CD.showDialog(this, msg);
            }


        } else if (TaskType.DEMO_AUTH_CREATE_ABHA == taskType) {

            // The demo-auth branch guards against a null result before reading its code.
            if (result == null) {
                CD.showDialog(this, "No response from server. Please try again.");
                return;
            }

            if (result.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {

                // Outer wrapper — gives us status and data
                SuccessResponse response = JsonParseAbha.getSuccessResponseAbha(result.getResponse());

                // The outer wrapper must report 'OK'. Its data string holds the ABHA service's own
                // JSON, which can still describe an error.
                if (response != null && "OK".equalsIgnoreCase(response.getStatus())) {

                    String rawAbdmJson = response.getData();

                    // ── Branch: ABDM may return an error within a 200 ───────────────────
                    if (JsonParseAbha.isDemoAuthSuccess(rawAbdmJson)) {
                        // SUCCESS path — ABHA number / existing-account notice
                        try {
                            DemoAuthSuccessResponse abha =
                                    JsonParseAbha.parseDemoAuthSuccessResponse(rawAbdmJson);

                            // ── bridge DemoAuthSuccessResponse → CreateAbhaResponse ──
                            createAbhaResponse = convertToAbhaResponse(abha);

                            // Lookup path: an account reported as new leaves hasExistingAbha
                            // false. The response is reshaped into the JSON keys that the card
                            // reader expects.
                            if (!isCreatingAbha) {
                                // ── EKYC PATH → feeds the card ──────────────────
                                hasExistingAbha = !abha.isNew();
                                showExistingAbhaCard(buildJsonFromDemoAuth(abha));

                            } else {
                                // ── FORM PATH → final dialog ────────────────────
                                showAbhaResultDialog(abha);
                            }

                        } catch (Exception e) {
                            Log.e("DemoAuth", "Error parsing success response: " + e.getMessage(), e);
                            CD.showDialog(this,
                                    "ABHA request processed but could not read details: " + e.getMessage());
                        }

                    } else {
                        // ERROR path — ABDM returned code/error inside the 200
                        try {
                            // The service error is parsed into a message for display. If even that
                            // fails, a generic retry message is shown.
                            DemoAuthErrorResponse err = JsonParseAbha.parseDemoAuthError(rawAbdmJson);
                            Log.e("DemoAuth", "ABDM error: " + err.toString());
                            CD.showDialog(this, err.getDisplayMessage());
                        } catch (Exception e) {
                            Log.e("DemoAuth", "Error parsing ABDM error: " + e.getMessage(), e);
                            CD.showDialog(this, "ABHA request failed. Please try again.");
                        }
                    }

                } else {
                    // Outer wrapper status != "OK" (e.g. server-side error message)
                    String msg = JsonParseAbha.extractErrorMessage(response);
                    CD.showDialog(this, msg);
                }

            } else {
                // Non-200 HTTP-level error
                String msg = JsonParseAbha.extractErrorMessageFromRaw(result.getResponse());
                CD.showDialog(this, msg);
            }

        } else if (TaskType.GET_LGD_STATES == taskType) {
            // States require the response code to equal '200' exactly. A non-empty list installs
            // the adapter and a listener that reloads districts on every state pick.
            if (result != null && "200".equals(result.getResponseCode())) {
                List<LgdStateModel> stateList = JsonParseAbha.parseLgdStates(result.getResponse());
                if (!stateList.isEmpty()) {
                    LgdStateSpinnerAdapter stateAdapter =
                            new LgdStateSpinnerAdapter(this, stateList);
                    spinner_create_state.setAdapter(stateAdapter);

                    spinner_create_state.setOnItemSelectedListener(
                            new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view,
                                                           int pos, long id) {
                                    LgdStateModel sel = (LgdStateModel) parent.getItemAtPosition(pos);
                                    selectedStateName    = sel.getStateNameEn();
                                    selectedStateLgdCode = sel.getStateLgdCode();
                                    // Clearing the district choice and adapter keeps a district
                                    // from the previous state from being submitted with the new
                                    // state.
                                    selectedDistrictName    = null;
                                    selectedDistrictLgdCode = null;
                                    spinner_create_district.setAdapter(null);
                                    serviceCallGetDistrictsByState(sel.getStateLgdCode());
                                }
                                @Override public void onNothingSelected(AdapterView<?> parent) {}
                            });
                } else {
                    Log.w("LGD", "State list empty after parsing");
                    CD.showDialog(this, "Could not load states. Please try again.");
                }
            } else {
                Log.w("LGD", "Failed to load states: " + (result != null ? result.getResponseCode() : "null"));
                CD.showDialog(this, "Failed to load states. Check your connection.");
            }

        } else if (TaskType.GET_LGD_DISTRICTS == taskType) {
            // Districts load the same way; picking one stores its name and LGD code for validation
            // and for the payload.
            if (result != null && "200".equals(result.getResponseCode())) {
                List<LgdDistrictModel> distList =
                        JsonParseAbha.parseLgdDistricts(result.getResponse());
                if (!distList.isEmpty()) {
                    LgdDistrictSpinnerAdapter distAdapter =
                            new LgdDistrictSpinnerAdapter(this, distList);
                    spinner_create_district.setAdapter(distAdapter);

                    spinner_create_district.setOnItemSelectedListener(
                            new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view,
                                                           int pos, long id) {
                                    LgdDistrictModel sel = (LgdDistrictModel) parent.getItemAtPosition(pos);
                                    selectedDistrictName    = sel.getDistrictNameEn();
                                    selectedDistrictLgdCode = sel.getDistrictLgdCode();
                                }
                                @Override public void onNothingSelected(AdapterView<?> parent) {}
                            });
                } else {
                    Log.w("LGD", "District list empty after parsing");
                    CD.showDialog(this, "Could not load districts. Please try again.");
                }
            } else {
                Log.w("LGD", "Failed to load districts: " + (result != null ? result.getResponseCode() : "null"));
                CD.showDialog(this, "Failed to load districts. Check your connection.");
            }
        }
    }
    private void serviceCallToken() {
        try {
            if (AppStatus.getInstance(this).isOnline()) {

                // Requests a session for the app id, encrypted with aesCryptoP. The ABHA_SESSIONS
                // callback stores the tokens and starts the public-key request.
                UploadObject object = new UploadObject();
                object.setUrl("https://abha-integrations.example/abha/abha_api");
                object.setMethordName("/abha_sessions");
                object.setTasktype(TaskType.ABHA_SESSIONS);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("appId", "YOUR_SANDBOX_APP_ID");
                    System.out.println(jsonObject.toString());
                    // The JSON is encrypted as a whole and sent as the single request parameter,
                    // the same scheme every ABHA call here uses.
                    object.setParam(aesCryptoP.encrypt(jsonObject.toString()));
                    System.out.println(object.getParam());

                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                new Generic_Async_Post(DemoAuthAbha.this, DemoAuthAbha.this, TaskType.ABHA_SESSIONS)
                        .execute(object);

            } else {
                CD.showDialog(DemoAuthAbha.this,
                        "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(DemoAuthAbha.this,
                    "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    private void serviceCallGetOtp() {
        try {
            if (AppStatus.getInstance(this).isOnline()) {

                // Calls the public-key endpoint, sending the access token stored by the session
                // step. The reply is handled under ABHA_PUBLIC_KEY.
                UploadObject object = new UploadObject();
                object.setUrl("https://abha-integrations.example/abha/abha_api");
                object.setMethordName("/abha_public_key");
                object.setTasktype(TaskType.ABHA_PUBLIC_KEY);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("appId", "YOUR_SANDBOX_APP_ID");
                    jsonObject.put("access_token", TokenPojo.getInstance().getAccessToken());
                    object.setParam(aesCryptoP.encrypt(jsonObject.toString()));

                } catch (Exception e) {
                    Log.e("Exception: ", e.getLocalizedMessage().toString());
                    e.printStackTrace();
                }
                new Generic_Async_Post(DemoAuthAbha.this, DemoAuthAbha.this, TaskType.ABHA_PUBLIC_KEY)
                        .execute(object);

            } else {
                CD.showDialog(DemoAuthAbha.this,
                        "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(DemoAuthAbha.this,
                    "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    private void serviceCallGetAllStates() {
        // Loads all states. Unlike the district call it tells the user when offline, and request
        // errors are only logged.
        if (!AppStatus.getInstance(this).isOnline()) {
            CD.showDialog(this,
                    "Internet not Available. Please Connect to Internet and try again.");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("appId", "YOUR_ABHA_APP_ID");

            UploadObject obj = new UploadObject();
            obj.setUrl("https://abha-integrations.example/abha/abha_api");
            obj.setMethordName("/get_all_states");
            obj.setTasktype(TaskType.GET_LGD_STATES);
            obj.setParam(aesCryptoP.encrypt(json.toString()));

            new Generic_Async_Post(DemoAuthAbha.this, this, TaskType.GET_LGD_STATES)
                    .execute(obj);
        } catch (Exception e) {
            Log.e("LGD", "serviceCallGetAllStates error: " + e.getMessage(), e);
        }
    }

    private void serviceCallGetDistrictsByState(int stateLgdCode) {
        // Loads the districts of one state LGD code, sent as a string. It returns silently when
        // offline, so the district picker simply stays empty.
        if (!AppStatus.getInstance(this).isOnline()) return;
        try {
            JSONObject json = new JSONObject();
            json.put("appId", "YOUR_ABHA_APP_ID");
            json.put("state_lgd_code", String.valueOf(stateLgdCode));

            UploadObject obj = new UploadObject();
            obj.setUrl("https://abha-integrations.example/abha/abha_api");
            obj.setMethordName("/get_districts_by_state");
            obj.setTasktype(TaskType.GET_LGD_DISTRICTS);
            obj.setParam(aesCryptoPLgd.encrypt(json.toString()));

            new Generic_Async_Post(DemoAuthAbha.this, this, TaskType.GET_LGD_DISTRICTS)
                    .execute(obj);
        } catch (Exception e) {
            Log.e("LGD", "serviceCallGetDistrictsByState error: " + e.getMessage(), e);
        }
    }

    private void showAbhaResultDialog(DemoAuthSuccessResponse abha) {
        // Used on the create path. It builds a plain-text summary in which required lines show '-'
        // for missing values and optional lines appear only when non-empty. The dialog cannot be
        // dismissed by back or by a touch outside it.
        if (abha == null) {
            CD.showDialog(this, "ABHA response was empty. Please try again.");
            return;
        }

        boolean isNewAbha = abha.isNew();
        StringBuilder sb = new StringBuilder();

        // The title and the first line depend only on isNew, which separates a freshly created
        // account from one that already existed.
        if (isNewAbha) {
            sb.append("✅ ABHA Created Successfully!\n\n");
        } else {
            sb.append("ℹ️ ABHA Account Already Exists\n\n");
        }

        sb.append("Name          : ").append(safeStr(abha.getName())).append("\n");
        sb.append("ABHA Number   : ").append(safeStr(abha.getAbhaNumber())).append("\n");
        sb.append("ABHA Address  : ").append(safeStr(abha.getAbhaAddress())).append("\n");

        // The empty check relies on getFormattedDob returning a non-null string.
        String dob = abha.getFormattedDob();
        if (!dob.isEmpty()) sb.append("DOB           : ").append(dob).append("\n");
        if (abha.getGender() != null && !abha.getGender().isEmpty())
            sb.append("Gender        : ").append(abha.getGender()).append("\n");
        if (abha.getMobile() != null && !abha.getMobile().isEmpty())
            sb.append("Mobile        : ").append(abha.getMobile()).append("\n");
        if (abha.getStateName() != null && !abha.getStateName().isEmpty())
            sb.append("State         : ").append(abha.getStateName()).append("\n");
        if (abha.getDistrictName() != null && !abha.getDistrictName().isEmpty())
            sb.append("District      : ").append(abha.getDistrictName()).append("\n");
        if (abha.getPincode() != null && !abha.getPincode().isEmpty())
            sb.append("Pincode       : ").append(abha.getPincode()).append("\n");

        sb.append("Status        : ").append(safeStr(abha.getStatus())).append("\n");
        // KYC status is always shown, as Yes or No.
        sb.append("KYC Verified  : ").append(abha.isKycVerified() ? "Yes" : "No");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(isNewAbha ? "ABHA Created" : "Existing ABHA Found");
        builder.setMessage(sb.toString());
        builder.setCancelable(false);
        // OK only dismisses the dialog, and logs the JWT expiry when a token exists; nothing is
        // stored here.
        builder.setPositiveButton("OK", (dlg, which) -> {
            dlg.dismiss();
            if (abha.getJwtResponse() != null && abha.getJwtResponse().getToken() != null) {
                Log.d("DemoAuth", "JWT token available, expires in: "
                        + abha.getJwtResponse().getExpiresIn() + "s");
            }
        });

        // A Cancel button is added only while isCreatingAbha is set.
        if (isCreatingAbha) {
            builder.setNegativeButton("Cancel", (dlg, which) -> dlg.dismiss());
        }

        builder.show();
    }

    private JSONObject buildJsonFromDemoAuth(DemoAuthSuccessResponse abha)
            throws org.json.JSONException {
        // Reshapes a demo-auth success into the keys that showExistingAbhaCard and the final card
        // read. Every key is written, with '-' for missing values, so their optString fallbacks to
        // eKYC data do not take effect for this source.
        JSONObject json = new JSONObject();
        json.put("name",                 safeStr(abha.getName()));
        json.put("abhaNumber",           safeStr(abha.getAbhaNumber()));
        json.put("abhaAddress",          safeStr(abha.getAbhaAddress()));
        // The same address fills both address keys the card may look up.
        json.put("preferredAbhaAddress", safeStr(abha.getAbhaAddress()));
        json.put("gender",               safeStr(abha.getGender()));
        json.put("dateOfBirth",          abha.getFormattedDob());
        json.put("address",              safeStr(abha.getAddress()));
        json.put("stateName",            safeStr(abha.getStateName()));
        json.put("districtName",         safeStr(abha.getDistrictName()));
        json.put("pincode",              safeStr(abha.getPincode()));
        json.put("mobile",               safeStr(abha.getMobile()));
        return json;
    }
    private ResponsePojoGet toUrbanPojo(ResponsePojoGet abha) {
        // Copies the five request and response fields into a new ResponsePojoGet; null in gives
        // null out.
        if (abha == null) return null;
        ResponsePojoGet urban = new ResponsePojoGet();
        urban.setUrl(abha.getUrl());
        urban.setRequestParams(abha.getRequestParams());
        urban.setResponse(abha.getResponse());
        urban.setFunctionName(abha.getFunctionName());
        urban.setResponseCode(abha.getResponseCode());
        return urban;
    }
    // =========================================================
    // === EKYC DETAILS CARD ===================================
    // =========================================================

    private void populateEkycDetailsCard(KycResData data) {
        // Fills the eKYC card from the POI and POA parts, masking the Aadhaar number, then shows
        // the card. A null record leaves the card untouched.
        if (data == null) return;

        ekyc_name.setText("Name: " + safeStr(safeGetName(data)));
        ekyc_aadhaar.setText("Aadhaar: " + maskAadhaar(data.getAadhaarNumber()));

        String dob    = safeGetDob(data);
        String gender = safeGetGender(data);
        // Gender and DOB share one line. 'M' and '01-01-1990' give 'Gender: M   |   DOB:
        // 01-01-1990'; only one of them gives just that part, and neither gives '-'.
        StringBuilder gd = new StringBuilder();
        if (EconstantsAbha.isNotEmpty(gender)) gd.append("Gender: ").append(gender);
        if (EconstantsAbha.isNotEmpty(dob)) {
            if (gd.length() > 0) gd.append("   |   ");
            gd.append("DOB: ").append(dob);
        }
        ekyc_gender_dob.setText(gd.length() > 0 ? gd.toString() : "-");

        ekyc_co.setText(safeStr(safeGetCo(data)));
        ekyc_house.setText(safeStr(safeGetHouse(data)));
        ekyc_loc.setText(safeStr(safeGetLoc(data)));
        ekyc_vtc.setText(safeStr(safeGetVtc(data)));
        ekyc_subdist.setText(safeStr(safeGetSubdist(data)));
        ekyc_state.setText(safeStr(safeGetState(data)));

        String pc = safeGetPc(data);
        String po = safeGetPo(data);
        // PIN code and post office join with ' / ', for example '123456 / Central'. A missing side
        // is dropped, and both missing gives '-'.
        StringBuilder pcpo = new StringBuilder();
        if (EconstantsAbha.isNotEmpty(pc)) pcpo.append(pc);
        if (EconstantsAbha.isNotEmpty(po)) {
            if (pcpo.length() > 0) pcpo.append(" / ");
            pcpo.append(po);
        }
        ekyc_pc_po.setText(pcpo.length() > 0 ? pcpo.toString() : "-");

        Bitmap bmp = loadEkycPhoto(data);
        // The photo is replaced only when a bitmap decodes, so a failed load keeps whatever image
        // was already there.
        if (bmp != null) ekyc_photo.setImageBitmap(bmp);

        card_ekyc_details.setVisibility(View.VISIBLE);
    }

    private Bitmap loadEkycPhoto(KycResData data) {
        // Tries the saved photo path first, then the pht value. pht is read as a file path when it
        // starts with '/' or 'file:', and as Base64 otherwise. Each stage swallows its own errors,
        // and null means no stage produced a bitmap.
        try {
            String path = data.getAadhaarPhotoPath();
            if (EconstantsAbha.isNotEmpty(path)) {
                File f = new File(path);
                if (f.exists()) {
                    Bitmap bmp = BitmapFactory.decodeFile(path);
                    if (bmp != null) return bmp;
                }
            }
        } catch (Exception ignored) {}

        try {
            if (data.getUidData() != null
                    && EconstantsAbha.isNotEmpty(data.getUidData().getPht())) {
                String b64 = data.getUidData().getPht().trim();
                if (b64.startsWith("/") || b64.startsWith("file:")) {
                    // A file: value is turned into a path by Uri parsing; a bare path is used as
                    // it is.
                    String p = b64.startsWith("file:") ? Uri.parse(b64).getPath() : b64;
                    if (p != null && new File(p).exists()) {
                        Bitmap bmp = BitmapFactory.decodeFile(p);
                        if (bmp != null) return bmp;
                    }
                } else {
                    // Uses DEFAULT Base64 decoding. Bytes that are not an image give a null
                    // bitmap, and malformed Base64 throws and is swallowed.
                    byte[] bytes = Base64.decode(b64, Base64.DEFAULT);
                    Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bmp != null) return bmp;
                }
            }
        } catch (Exception ignored) {}

        return null;
    }

    // =========================================================
    // === BACKEND: GET ABHA DETAILS ===========================
    // =========================================================

    private void serviceCallGetAbhaDetails() {
        // Sends the eKYC demographics (forCreate false), plus the access token and app id, to the
        // demo-auth endpoint.
        if (kycResData == null) {
            CD.showDialog(this, "eKYC data not available.");
            return;
        }
        if (!AppStatus.getInstance(this).isOnline()) {
            CD.showDialog(this,
                    "Internet not Available. Please Connect to Internet and try again.");
            return;
        }

        try {
            // Build shared demographic + encrypted payload (same helper as create)
            JSONObject payload = buildDemoAuthPayload(false /* forCreate */);
            // Add access token if present

            payload.put("access_token",
                    TokenPojo.getInstance().getAccessToken() != null
                            ? TokenPojo.getInstance().getAccessToken() : "");
            payload.put("appId", "YOUR_SANDBOX_APP_ID");

            // Send to same backend endpoint as create
            UploadObject abhaObj = new UploadObject();
            abhaObj.setUrl("https://abha-integrations.example/abha/abha_api");
            abhaObj.setMethordName("/abha_create_by_demo_auth");
            abhaObj.setTasktype(TaskType.DEMO_AUTH_CREATE_ABHA);
            // Encrypted with aesCryptoPLgd, while postCreateAbhaPayload uses aesCryptoP for the
            // same endpoint.
            abhaObj.setParam(aesCryptoPLgd.encrypt(payload.toString()));
            // Cleared before the task starts, so the shared callback shows the existing-ABHA card
            // rather than the create dialog.
            isCreatingAbha = false;

            new Generic_Async_Post(DemoAuthAbha.this, DemoAuthAbha.this, TaskType.DEMO_AUTH_CREATE_ABHA)
                    .execute(abhaObj);

        } catch (Exception e) {
            Log.e("ABHA", "Error preparing payload: " + e.getMessage(), e);
            CD.showDialog(this, "Could not prepare ABHA request: " + e.getMessage());
        }
    }



    private void handleGetAbhaDetailsResponse(ResponsePojoGet result) {
        // Reads an ABHA details reply. A non-200 code shows the raw body. Otherwise a 'data'
        // object is used if present, else the root, and the result decides between the
        // existing-ABHA card and the create form.
        if (result == null) {
            CD.showDialog(this, "Something went wrong.");
            return;
        }
        if (!result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
            CD.showDialog(this, "ABHA service failed: " + result.getResponse());
            return;
        }
        try {
            JSONObject responseJson;
            JSONObject payload;

            responseJson = new JSONObject(result.getResponse());

            payload = responseJson.has("data")
                    && responseJson.opt("data") instanceof JSONObject
                    ? responseJson.getJSONObject("data")
                    : responseJson;

            // An explicit hasAbha wins; without it, a non-empty abhaNumber or ABHANumber decides.
            // For example, {'data':{'abhaNumber':'X'}} gives true, while
            // {'hasAbha':false,'abhaNumber':'X'} gives false.
            boolean hasAbhaFlag = payload.optBoolean("hasAbha",
                    !TextUtils.isEmpty(payload.optString("abhaNumber",
                            payload.optString("ABHANumber", ""))));

            // The unwrapped payload is kept alongside the flag that was derived from it.
            lastAbhaResponse = payload;
            hasExistingAbha = hasAbhaFlag;

            if (hasExistingAbha) {
                showExistingAbhaCard(payload);
            } else {
                showCreateAbhaForm();
            }

        } catch (Exception e) {
            Log.e("ABHA", "Parse error: " + e.getMessage(), e);
            CD.showDialog(this, "Could not parse ABHA response: " + e.getMessage());
        }
    }


    // =========================================================
    // === EXISTING ABHA CARD ==================================
    // =========================================================

    private void showExistingAbhaCard(JSONObject json) {
        // Each line prefers a key from the JSON and falls back to eKYC data or '-' only when the
        // key is absent. optString returns a present but empty value as it is.
        existing_abha_name.setText(json.optString("name",
                safeGetName(kycResData)));
        existing_abha_number.setText("ABHA No.: "
                + json.optString("abhaNumber", "-"));
        // abhaAddress is preferred, then preferredAbhaAddress, then '-'.
        existing_abha_address.setText("ABHA Addr: "
                + json.optString("abhaAddress",
                json.optString("preferredAbhaAddress", "-")));

        String g = json.optString("gender", safeGetGender(kycResData));
        String d = json.optString("dateOfBirth", safeGetDob(kycResData));
        StringBuilder gd = new StringBuilder();
        if (!TextUtils.isEmpty(g)) gd.append("Gender: ").append(g);
        if (!TextUtils.isEmpty(d)) {
            if (gd.length() > 0) gd.append("   |   ");
            gd.append("DOB: ").append(d);
        }
        existing_abha_gender_dob.setText(gd.length() > 0 ? gd.toString() : "-");

        existing_abha_addr_line.setText(json.optString("address", "-"));
        existing_abha_state.setText(json.optString("stateName",
                json.optString("state", safeGetState(kycResData))));
        existing_abha_district.setText(json.optString("districtName",
                json.optString("district", "-")));
        existing_abha_pincode.setText(json.optString("pincode",
                safeGetPc(kycResData)));
        existing_abha_mobile.setText(json.optString("mobile", "-"));

        // A JSON photo, under 'photo' and then 'photoBase64', is decoded from Base64. Without one
        // the eKYC photo is used, and a failed decode keeps the current image.
        String photoB64 = json.optString("photo",
                json.optString("photoBase64", null));
        if (!TextUtils.isEmpty(photoB64)) {
            try {
                byte[] bytes = Base64.decode(photoB64, Base64.DEFAULT);
                Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bmp != null) existing_abha_photo.setImageBitmap(bmp);
            } catch (Exception ignored) {}
        } else {
            Bitmap bmp = loadEkycPhoto(kycResData);
            if (bmp != null) existing_abha_photo.setImageBitmap(bmp);
        }

        // The existing-ABHA card and the create form with its address section are shown one at a
        // time.
        card_existing_abha.setVisibility(View.VISIBLE);
        form_create_abha.setVisibility(View.GONE);
        section_abha_address.setVisibility(View.GONE);

        // The final card is filled from the same JSON, so both cards agree.
        populateFinalAbhaCardFromJson(json);
    }

    // =========================================================
    // === CREATE ABHA FORM ====================================
    // =========================================================

    private void showCreateAbhaForm() {
        // Prefills the form from eKYC. kycResData is dereferenced directly here, so the form
        // requires a completed eKYC.
        create_name.setText(safeStr(safeGetName(kycResData)));
        create_dob.setText(safeStr(safeGetDob(kycResData)));
        create_aadhaar.setText(safeStr(kycResData.getAadhaarNumber()));

        String gender = safeGetGender(kycResData);
        // 'M' and 'F' map to their own buttons and any other non-empty value to Other; an empty
        // value leaves the group as it was.
        if ("M".equalsIgnoreCase(gender)) create_gender_m.setChecked(true);
        else if ("F".equalsIgnoreCase(gender)) create_gender_f.setChecked(true);
        else if (EconstantsAbha.isNotEmpty(gender)) {
            create_gender_o.setChecked(true);
        }

        create_pincode.setText(safeStr(safeGetPc(kycResData)));

        // Showing the form hides the existing-ABHA card and reveals the address choice.
        form_create_abha.setVisibility(View.VISIBLE);
        card_existing_abha.setVisibility(View.GONE);
        section_abha_address.setVisibility(View.VISIBLE);

        // The consent text is rebuilt and the ticks cleared on every showing.
        prepareConsentSection();
    }



    // =========================================================
    // === ABHA ADDRESS FORMAT VALIDATION ======================
    // Policy: 8-18 chars, starts/ends with letter or digit,
    //         ≤1 dot '.', ≤1 underscore '_',
    //         only alphanumeric, dot, underscore allowed.
    // =========================================================

    private boolean isValidAbhaAddressPolicy(String addr) {
        // Boolean twin of getAbhaAddressError with the same rules. 'abc_def.99' (10 characters,
        // one underscore, one dot) passes, '_abcdef12' fails on its first character, and 'abcdefg'
        // is too short at 7. Character.isLetterOrDigit also accepts non-ASCII letters and digits.
        if (TextUtils.isEmpty(addr)) return false;
        if (addr.length() < 8 || addr.length() > 18) return false;

        char first = addr.charAt(0);
        char last  = addr.charAt(addr.length() - 1);
        if (!Character.isLetterOrDigit(first) || !Character.isLetterOrDigit(last))
            return false;

        int dots = 0, underscores = 0;
        for (char c : addr.toCharArray()) {
            if (c == '.')          dots++;
            else if (c == '_')     underscores++;
            else if (!Character.isLetterOrDigit(c)) return false;
        }
        return dots <= 1 && underscores <= 1;
    }

    /**
     * Returns a human-readable error string if the address fails policy, or null if valid.
     */
    private String getAbhaAddressError(String addr) {
        // The rules run in a fixed order and the first failure is returned, so a bad character is
        // reported before the dot and underscore counts. For example, 'ab-cd1234' hits the
        // character rule, while 'ab.cd.1234' passes the loop and then reports two dots.
        if (TextUtils.isEmpty(addr))            return "ABHA Address cannot be empty.";
        if (addr.length() < 8)                  return "Minimum 8 characters required.";
        if (addr.length() > 18)                 return "Maximum 18 characters allowed.";
        char first = addr.charAt(0);
        char last  = addr.charAt(addr.length() - 1);
        if (!Character.isLetterOrDigit(first))  return "Must start with a letter or digit.";
        if (!Character.isLetterOrDigit(last))   return "Must end with a letter or digit.";
        int dots = 0, usc = 0;
        for (char c : addr.toCharArray()) {
            if (c == '.')              dots++;
            else if (c == '_')         usc++;
            else if (!Character.isLetterOrDigit(c))
                return "Only letters, digits, one dot (.) and/or one underscore (_) are allowed.";
        }
        if (dots > 1) return "Only one dot (.) is allowed.";
        if (usc  > 1) return "Only one underscore (_) is allowed.";
        return null; // valid
    }

    // =========================================================
    // === CHECK ABHA ADDRESS AVAILABILITY =====================
    // =========================================================
    private void serviceCallCheckAbhaAddressAvailability(String addr) {
        if (!AppStatus.getInstance(this).isOnline()) {
            CD.showDialog(this,
                    "Internet not Available. Please Connect to Internet and try again.");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("abhaAddress", addr);
        } catch (Exception e) {
            Log.e("ABHA", "checkAddress error: " + e.getMessage(), e);
            CD.showDialog(this, "Could not check ABHA address: " + e.getMessage());
        }
    }

    private void handleCheckAbhaAddressResponse(ResponsePojoGet result) {
        // Reads an availability reply. A null result or non-200 code marks the address
        // unavailable. Otherwise 'data' is unwrapped when it is an object, and 'available', then
        // 'isAvailable', then false decides.
        if (result == null
                || !result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
            tv_abha_address_status.setTextColor(Color.parseColor("#D32F2F"));
            tv_abha_address_status.setText("Could not verify availability. Please try again.");
            abhaAddressAvailable = false;
            return;
        }
        try {
            JSONObject json = new JSONObject(result.getResponse());
            JSONObject payload = json.has("data")
                    && json.opt("data") instanceof JSONObject
                    ? json.getJSONObject("data") : json;

            boolean available = payload.optBoolean("available",
                    payload.optBoolean("isAvailable", false));

            if (available) {
                tv_abha_address_status.setTextColor(Color.parseColor("#2E7D32"));
                tv_abha_address_status.setText("Available ✓");
                abhaAddressAvailable = true;
                // The trimmed input at the time of the reply becomes the confirmed address that
                // submit compares against.
                confirmedAbhaAddress = custom_abha_address
                        .getText().toString().trim();
            } else {
                tv_abha_address_status.setTextColor(Color.parseColor("#D32F2F"));
                tv_abha_address_status.setText(
                        "Not available. Please try a different address.");
                abhaAddressAvailable = false;
            }
        } catch (Exception e) {
            // A body that is not JSON also marks the address unavailable.
            tv_abha_address_status.setTextColor(Color.parseColor("#D32F2F"));
            tv_abha_address_status.setText("Could not parse availability response.");
            abhaAddressAvailable = false;
        }
    }

    // =========================================================
    // === CONSENT & RECORD CREATION ===========================
    // =========================================================

    /**
     * Called at the end of showCreateAbhaForm().
     * Sets the healthcare worker name and builds the consent text dynamically.
     */
    private void prepareConsentSection() {
        // 1. Resolve healthcare worker name from Preferences
        healthcareWorkerName = getHealthcareWorkerName();
        // The worker name appears above the consent box and inside paragraph 6.
        tv_healthcare_worker_name.setText(healthcareWorkerName);

        // 2. Resolve beneficiary Aadhaar name for consent paragraph
        String beneficiaryAadhaarName = safeStr(safeGetName(kycResData));

        // 3. Build consent text:
        //    1) Voluntary request    2) Aadhaar auth
        //    3) Health data / ABHA linkage    4) Consent revocation
        //    5) NHA data access    6) Healthcare worker assistance
        //    7) Final attestation with Aadhaar name
        String consent =
                "1. I voluntarily request the creation of my Ayushman Bharat Health Account (ABHA).\n\n"
                        + "2. I authorise the use of my Aadhaar number / Virtual ID for the sole purpose of "
                        + "identification and the creation of my ABHA Number / ABHA Address.\n\n"
                        + "3. I understand that ABHA enables digitisation of my health records and that my "
                        + "data will be linked to ABHA only with my explicit consent for each interaction.\n\n"
                        + "4. I understand that my participation in ABHA is voluntary and I may withdraw "
                        + "my consent at any time.\n\n"
                        + "5. I authorise the National Health Authority (NHA) and its associated entities "
                        + "to use my demographic information for the purpose of generating my ABHA.\n\n"
                        + "6. I confirm that I am being assisted by " + healthcareWorkerName + ", "
                        + "a registered healthcare worker authorised to facilitate the creation of my ABHA."
                        + "\n\n"
                        + "7. I, " + beneficiaryAadhaarName + ", have been explained about the consent as "
                        + "stated above and hereby provide my consent for the aforementioned purposes.";

        tv_consent_text.setText(consent);

        // 4. Reset all checkboxes & name field on each prepare call
        cb_patient_consent.setChecked(false);
        cb_privacy_policy.setChecked(false);
        cb_terms.setChecked(false);
        et_beneficiary_consent_name.setText("");
        // The hint shows the expected Aadhaar name, while the field itself is emptied so the
        // beneficiary must type the name.
        et_beneficiary_consent_name.setHint(beneficiaryAadhaarName);
    }

    /**
     * Resolves the healthcare worker name from Preferences, with a generic fallback.
     */
    private String getHealthcareWorkerName() {
        try {
            // Uses the office name kept in Preferences when it is non-empty; an empty value, or
            // any exception, gives the generic label.
            String fromPrefs = Preferences.getInstance().ABHAofficeName;
            if (EconstantsAbha.isNotEmpty(fromPrefs)) return fromPrefs;
        } catch (Exception ignored) {}
        return "Healthcare Worker";
    }

    /**
     * Entry point for submit button — routes to create or address-create
     * with full consent validation.
     */
    private void attemptCreateAbha() {
        // With an existing ABHA the demographic form is not shown, so only consent and address are
        // checked. Each check shows its own dialog and stops at the first failure.
        if (hasExistingAbha) {
            // Address-only path: validate consent block only
            if (!validateConsentAndAddress()) return;
            postCreateAbhaPayload();
        } else {
            // Full create path: validate form + consent
            if (!validateCreateForm()) return;
            if (!validateConsentAndAddress()) return;
            postCreateAbhaPayload();
        }
    }

    private CreateAbhaResponse convertToAbhaResponse(DemoAuthSuccessResponse demoAuthResponse) {
        // Maps a demo-auth success onto the profile-dialog model. The JWT block is read without a
        // null check, and any exception from it reaches the caller's catch, which shows the 'could
        // not read details' dialog.
        CreateAbhaResponse abhaResponse = new CreateAbhaResponse();

        // Create tokens
        CreateAbhaTokens createAbhaTokens = new CreateAbhaTokens();
        createAbhaTokens.setToken(demoAuthResponse.getToken());
        createAbhaTokens.setRefreshToken(demoAuthResponse.getJwtResponse().getRefreshToken());
        // Expiry values are stored as strings.
        createAbhaTokens.setExpiresIn(String.valueOf(demoAuthResponse.getJwtResponse().getExpiresIn()));
        createAbhaTokens.setRefreshExpiresIn(String.valueOf(demoAuthResponse.getJwtResponse().getRefreshExpiresIn()));
        abhaResponse.setCreateAbhaTokens(createAbhaTokens);

        // Create ABHA profile
        ABHAProfile abhaProfile = new ABHAProfile();
        abhaProfile.setAbhaNumber(demoAuthResponse.getAbhaNumber());
        // The whole name goes into the first-name field, empty when absent.
        abhaProfile.setFirstName(demoAuthResponse.getName() != null ? demoAuthResponse.getName() : "");
        abhaProfile.setAbhaStatus(demoAuthResponse.getStatus());
        abhaProfile.setPhoto(demoAuthResponse.getPhoto());
        abhaProfile.setGender(demoAuthResponse.getGender());
        abhaProfile.setDob(demoAuthResponse.getFormattedDob());

        // The address list holds the single ABHA address, and is left unset when there is none.
        if (demoAuthResponse.getAbhaAddress() != null && !demoAuthResponse.getAbhaAddress().isEmpty()) {
            abhaProfile.setPhrAddress(Collections.singletonList(demoAuthResponse.getAbhaAddress()));
        }

        abhaResponse.setAbhaProfile(abhaProfile);
        return abhaResponse;
    }

    // =========================================================
    // === CREATE ABHA VALIDATION ==============================
    // =========================================================

    private boolean validateCreateForm() {
        // The checks run in order and stop at the first failure: name, DOB, 12-character Aadhaar,
        // gender, state, district, then the optional mobile and PIN code, then the Aadhaar name
        // match.
        String n = create_name.getText().toString().trim();
        String d = create_dob.getText().toString().trim();
        String a = create_aadhaar.getText().toString().trim();

        if (TextUtils.isEmpty(n)) {
            CD.showDialog(this, "Name is mandatory."); return false;
        }
        if (TextUtils.isEmpty(d)) {
            CD.showDialog(this, "Date of Birth is mandatory."); return false;
        }
        if (TextUtils.isEmpty(a) || a.length() != 12) {
            CD.showDialog(this, "Valid 12-digit Aadhaar Number is mandatory.");
            return false;
        }
        if (create_gender_group.getCheckedRadioButtonId() == -1) {
            CD.showDialog(this, "Gender is mandatory."); return false;
        }
        if (selectedStateLgdCode == null || selectedStateName == null) {
            CD.showDialog(this, "Please select a State."); return false;
        }
        if (selectedDistrictLgdCode == null || selectedDistrictName == null) {
            CD.showDialog(this, "Please select a District."); return false;
        }

        String m = create_mobile.getText().toString().trim();
        // Mobile and PIN code may be blank, but when given they must be 10 and 6 digits; '17100'
        // fails as only 5 digits.
        if (!TextUtils.isEmpty(m) && (m.length() != 10 || !TextUtils.isDigitsOnly(m))) {
            CD.showDialog(this, "Mobile Number must be 10 digits."); return false;
        }
        String p = create_pincode.getText().toString().trim();
        if (!TextUtils.isEmpty(p) && (p.length() != 6 || !TextUtils.isDigitsOnly(p))) {
            CD.showDialog(this, "Pincode must be 6 digits."); return false;
        }

        // Demographic match check: entered name must match Aadhaar name
        String aadhaarName = safeGetName(kycResData);
        // Names are compared after trimming and ignoring case, so 'abc def' matches 'ABC DEF'. The
        // check is skipped when eKYC has no name.
        if (EconstantsAbha.isNotEmpty(aadhaarName) &&
                !n.equalsIgnoreCase(aadhaarName.trim())) {
            CD.showDialog(this,
                    "Demographics do not match Aadhaar. ABHA cannot be created."
                            + " (Name: '" + n + "' vs Aadhaar: '" + aadhaarName + "')");
            return false;
        }
        return true;
    }

    // =========================================================
    // === CONSENT & ADDRESS VALIDATION ========================
    // =========================================================

    /**
     * Validates the shared consent block + optional custom address check.
     * Called by both create and address-only paths.
     */
    private boolean validateConsentAndAddress() {
        // ── Custom ABHA address ──────────────────────────────
        if (rb_custom_abha_address.isChecked()) {
            // A custom address must meet the format policy and must equal, ignoring case, the
            // address confirmed by the last availability reply. For example, confirming
            // 'abc.def123' and then typing 'abc.def124' fails here until it is checked again.
            String addr = custom_abha_address.getText().toString().trim();
            if (!isValidAbhaAddressPolicy(addr)) {
                CD.showDialog(this, "Custom ABHA Address does not meet policy requirements.");
                return false;
            }
            if (!abhaAddressAvailable
                    || !addr.equalsIgnoreCase(safeStr(confirmedAbhaAddress))) {
                CD.showDialog(this,
                        "Please tap 'Check Availability' for the custom ABHA Address first.");
                return false;
            }
        }

        // ── Beneficiary name typed in consent section ────────
        String enteredName = et_beneficiary_consent_name.getText().toString().trim();
        // The typed consent name must match the Aadhaar name exactly, apart from case and
        // surrounding spaces.
        String aadhaarName = safeStr(safeGetName(kycResData));

        if (TextUtils.isEmpty(enteredName)) {
            CD.showDialog(this,
                    "Please enter Beneficiary Name (as per Aadhaar) in the consent section.");
            return false;
        }

        if (!enteredName.equalsIgnoreCase(aadhaarName.trim())) {
            CD.showDialog(this,
                    "Beneficiary name does not match Aadhaar exactly. "
                            + "Please enter the name as it appears on the Aadhaar card.");
            return false;
        }

        // ── Checkboxes — all 3 must be ticked ───────────────
        if (!cb_patient_consent.isChecked()) {
            // All three boxes must be ticked; they are checked in this order.
            CD.showDialog(this, "Please tick 'Patient Consent' to proceed."); return false;
        }
        if (!cb_privacy_policy.isChecked()) {
            CD.showDialog(this, "Please accept the Privacy Policy."); return false;
        }
        if (!cb_terms.isChecked()) {
            CD.showDialog(this, "Please accept the Terms of Use."); return false;
        }

        return true;
    }

    // =========================================================
    // === BACKEND: POST ABHA CREATE PAYLOAD ===================
    // =========================================================

    private void postCreateAbhaPayload() {
        // Builds the create request from the form values (forCreate true) and adds the token, app
        // id, address type and consent fields.
        if (!AppStatus.getInstance(this).isOnline()) {
            CD.showDialog(this,
                    "Internet not Available. Please Connect to Internet and try again.");
            return;
        }
        try {
            JSONObject payload = buildDemoAuthPayload(true /* forCreate */);

            // Add auth + appId fields
            payload.put("access_token",
                    TokenPojo.getInstance().getAccessToken() != null
                            ? TokenPojo.getInstance().getAccessToken() : "");
            payload.put("appId", "YOUR_ABHA_APP_ID");

            // Custom address info
            if (rb_custom_abha_address.isChecked()) {
                // The custom value sent is the current trimmed input, which
                // validateConsentAndAddress has already matched to the confirmed address.
                payload.put("abhaAddressType",  "custom");
                payload.put("abhaAddressValue",
                        custom_abha_address.getText().toString().trim());
            } else {
                payload.put("abhaAddressType", "default");
            }

            // Consent block
            payload.put("consentHealthcareWorker",
                    safeStr(healthcareWorkerName));
            payload.put("consentBeneficiaryName",
                    et_beneficiary_consent_name.getText().toString().trim());
            // Checkbox states are sent as the strings 'true' or 'false'.
            payload.put("consentPatient",
                    String.valueOf(cb_patient_consent.isChecked()));
            payload.put("consentPrivacyPolicy",
                    String.valueOf(cb_privacy_policy.isChecked()));
            payload.put("consentTermsOfUse",
                    String.valueOf(cb_terms.isChecked()));

            UploadObject abhaObj = new UploadObject();
            abhaObj.setUrl("https://abha-integrations.example/abha/abha_api");
            abhaObj.setMethordName("/abha_create_by_demo_auth");
            abhaObj.setTasktype(TaskType.DEMO_AUTH_CREATE_ABHA);
            abhaObj.setParam(aesCryptoP.encrypt(payload.toString()));
            // Set before the task starts, so the shared callback shows the result dialog instead
            // of the card.
            isCreatingAbha = true;

            new Generic_Async_Post(DemoAuthAbha.this, DemoAuthAbha.this, TaskType.DEMO_AUTH_CREATE_ABHA)
                    .execute(abhaObj);

        } catch (Exception e) {
            Log.e("ABHA", "Create payload error: " + e.getMessage(), e);
            CD.showDialog(this,
                    "Could not prepare ABHA creation request: " + e.getMessage());
        }
    }

    /**
     * Builds common demographic payload block (aadhaar + demographics).
     * Used by both GET ABHA DETAILS and POST CREATE calls.
     *
     * @param forCreate true  → uses create-form EditText values
     *                  false → uses eKYC-extracted values
     */
    private JSONObject buildDemoAuthPayload(boolean forCreate) throws Exception {
        // Encrypts the Aadhaar number with the public key and algorithm stored by the public-key
        // step, so that callback must have run first. kycResData must be non-null.
        String aadhaarPlain = safeStr(kycResData.getAadhaarNumber());
        System.out.println(TokenPojo.getInstance().getPublicKey());
        String aadhaarEnc = AbhaCrypto.encrypt(aadhaarPlain,
                TokenPojo.getInstance().getPublicKey(), TokenPojo.getInstance().getMethrdAlgo());

        String name, dob, gender, state, district, pincode, mobile, address;

        // With forCreate, the form fields are used and the gender buttons map to 'M', 'F', 'O' or
        // ''. Otherwise eKYC values are used, with '-' for missing ones, plus the typed mobile
        // number and an empty district and address.
        if (forCreate) {
            name     = create_name.getText().toString().trim();
            dob      = create_dob.getText().toString().trim();
            state    = selectedStateName    != null ? selectedStateName    : "";
            district = selectedDistrictName != null ? selectedDistrictName : "";
            pincode  = create_pincode.getText().toString().trim();
            mobile   = create_mobile.getText().toString().trim();
            address  = create_address.getText().toString().trim();
            gender   = "";
            if (create_gender_m.isChecked())      gender = "M";
            else if (create_gender_f.isChecked()) gender = "F";
            else if (create_gender_o.isChecked()) gender = "O";
        } else {
            name     = safeStr(safeGetName(kycResData));
            dob      = safeStr(safeGetDob(kycResData));
            gender   = safeStr(safeGetGender(kycResData));
            state    = safeStr(safeGetState(kycResData));
            district = "";
            pincode  = safeStr(safeGetPc(kycResData));
            mobile   = mobile_number_et.getText().toString();
            address  = "";
        }


        JSONObject demoAuth = new JSONObject();
        demoAuth.put("aadhaarNumber",   aadhaarEnc);
        // State and district codes come from the pickers in both modes, sent as strings, or as ''
        // when nothing was picked.
        demoAuth.put("stateCode",       selectedStateLgdCode    != null
                ? String.valueOf(selectedStateLgdCode)    : "");
        demoAuth.put("districtCode",    selectedDistrictLgdCode != null
                ? String.valueOf(selectedDistrictLgdCode) : "");
        demoAuth.put("dateOfBirth",     dob);
        demoAuth.put("gender",          gender);
        demoAuth.put("name",            name);
        demoAuth.put("mobile",          mobile);
        demoAuth.put("districtName",    district);
        demoAuth.put("stateName",       state);
        demoAuth.put("pincode",         pincode);
        demoAuth.put("address",         address);


        return demoAuth;
    }

    // =========================================================
    // === FINAL ABHA CARD =====================================
    // =========================================================

    private void populateFinalAbhaCardFromJson(JSONObject json) {
        // ── Parse fields from response JSON ──────────────────
        String name   = json.optString("name",
                safeGetName(kycResData));
        // Fills the final card. Each value comes from the JSON key when present, otherwise from
        // eKYC data or '-', and the gender/DOB line is built as on the other cards.
        String gender = json.optString("gender",
                safeGetGender(kycResData));
        String dob    = json.optString("dateOfBirth",
                safeGetDob(kycResData));
        String abhaNo = json.optString("abhaNumber",
                json.optString("ABHANumber", "-"));
        String abhaAd = json.optString("abhaAddress",
                json.optString("preferredAbhaAddress", "-"));
        // HIMS id order: himsId, then hims_id, then generatedHimsId, then '-'.
        String hims   = json.optString("himsId",
                json.optString("hims_id",
                        generatedHimsId != null ? generatedHimsId : "-"));

        // ── TextViews ─────────────────────────────────────────
        final_abha_name.setText(name);

        StringBuilder gd = new StringBuilder();
        if (!TextUtils.isEmpty(gender)) gd.append("Gender: ").append(gender);
        if (!TextUtils.isEmpty(dob)) {
            if (gd.length() > 0) gd.append("   |   ");
            gd.append("DOB: ").append(dob);
        }
        final_abha_gender_dob.setText(gd.length() > 0 ? gd.toString() : "-");

        final_abha_number.setText("ABHA No.: " + abhaNo);
        final_abha_address.setText("ABHA Addr: " + abhaAd);
        final_abha_hims_id.setText("HIMS ID: " + hims);

        // ── Photo ─────────────────────────────────────────────
        String photoB64 = json.optString("photo",
                json.optString("photoBase64", null));
        // Photo source order as in the existing-ABHA card: a JSON Base64 photo first, else the
        // eKYC photo.
        if (!TextUtils.isEmpty(photoB64)) {
            try {
                byte[] bytes = Base64.decode(photoB64, Base64.DEFAULT);
                Bitmap bmp   = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bmp != null) final_abha_photo.setImageBitmap(bmp);
            } catch (Exception ignored) {}
        } else {
            Bitmap bmp = loadEkycPhoto(kycResData);
            if (bmp != null) final_abha_photo.setImageBitmap(bmp);
        }

        // ── QR code ───────────────────────────────────────────
        String qrB64 = json.optString("qrCode",
                json.optString("qr_base64", null));
        // QR order: a Base64 image from qrCode or qr_base64; else a code drawn from qrPayload or
        // qrText; else one drawn from 'ABHA:<number>|HIMS:<id>', which is 'ABHA:-|HIMS:-' when
        // neither is known.
        String qrText = json.optString("qrPayload",
                json.optString("qrText", null));

        Bitmap qrBmp = null;

        // An undecodable image leaves qrBmp null, so the next source is tried.
        if (!TextUtils.isEmpty(qrB64)) {
            try {
                byte[] bytes = Base64.decode(qrB64, Base64.DEFAULT);
                qrBmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception ignored) {}
        }
        if (qrBmp == null && !TextUtils.isEmpty(qrText)) {
            qrBmp = generateQrLocally(qrText);
        }
        if (qrBmp == null) {
            qrBmp = generateQrLocally("ABHA:" + abhaNo + "|HIMS:" + hims);
        }
        // When no QR could be made, the view keeps its current image.
        if (qrBmp != null) final_abha_qr.setImageBitmap(qrBmp);


    }

    // =========================================================
    // === QR GENERATION (reflection — no hard ZXing dep) ======
    // =========================================================

    private Bitmap generateQrLocally(String content) {
        try {
            // Loads the QR writer by name at run time, so the code builds without the library. Any
            // Throwable, from a missing class to a failed encode, is logged and returns null.
            Class<?> writerClass  = Class.forName("com.google.zxing.qrcode.QRCodeWriter");
            Class<?> formatClass  = Class.forName("com.google.zxing.BarcodeFormat");
            Object  qrFormat      = formatClass.getField("QR_CODE").get(null);
            Object  writer        = writerClass.newInstance();
            // The code is 512 by 512 pixels, so the loop below makes 262,144 reflective get calls.
            int size = 512;
            Method encode = writerClass.getMethod("encode",
                    String.class, formatClass, int.class, int.class);
            Object bitMatrix = encode.invoke(writer, content, qrFormat, size, size);

            Class<?> matrixClass = bitMatrix.getClass();
            Method get = matrixClass.getMethod("get", int.class, int.class);

            // RGB_565 has no alpha channel, which a black-and-white code does not need; true
            // matrix cells become black.
            Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            for (int x = 0; x < size; x++)
                for (int y = 0; y < size; y++)
                    bmp.setPixel(x, y, ((Boolean) get.invoke(bitMatrix, x, y))
                            ? Color.BLACK : Color.WHITE);
            return bmp;
        } catch (Throwable t) {
            Log.w("ABHA", "ZXing not available — QR not generated: " + t.getMessage());
            return null;
        }
    }

    // =========================================================
    // === UTILITY HELPERS =====================================
    // =========================================================

    private void setFormEditable(boolean editable) {
        // Text edits
        for (EditText et : new EditText[]{
                create_name, create_dob, create_aadhaar,
                create_pincode, create_mobile, create_address}) {
            // Turning off enabled and both focus flags keeps a locked field from taking focus by
            // touch.
            if (et != null) {
                et.setEnabled(editable);
                et.setFocusable(editable);
                et.setFocusableInTouchMode(editable);
            }
        }
        // Searchable spinners
        if (spinner_create_state    != null) spinner_create_state.setEnabled(editable);
        if (spinner_create_district != null) spinner_create_district.setEnabled(editable);

        // Gender radios
        create_gender_m.setEnabled(editable);
        create_gender_f.setEnabled(editable);
        create_gender_o.setEnabled(editable);

        // ABHA address
        rb_default_abha_address.setEnabled(editable);
        rb_custom_abha_address.setEnabled(editable);
        custom_abha_address.setEnabled(editable);
        btn_check_abha_address.setEnabled(editable);

        // Buttons
        btn_submit_abha_creation.setEnabled(editable);

    }

    private String safeStr(String s) {
        // Null or blank gives '-'; anything else is returned untrimmed, so '  ' becomes '-' while
        // ' A ' stays ' A '.
        return (s != null && !s.trim().isEmpty()) ? s : "-";
    }

    private String maskAadhaar(String aadhaar) {
        // A 12-digit number keeps its last four digits, so '123456789012' shows as
        // 'XXXX-XXXX-9012'.
        if (aadhaar != null && aadhaar.length() >= 12)
            return "XXXX-XXXX-" + aadhaar.substring(8);
        return safeStr(aadhaar);
    }

    // ── Direct field accessors via uidData.getPoi() / uidData.getPoa() ──────

    private String safeGetName(KycResData d) {
        // Each safeGet reads one POI or POA field. Any exception from a null record, uidData, POI
        // or POA part yields null, which callers pass through safeStr or test for emptiness.
        try { return d.getUidData().getPoi().getName(); }
        catch (Exception e) { return null; }
    }

    private String safeGetDob(KycResData d) {
        try { return d.getUidData().getPoi().getDob(); }
        catch (Exception e) { return null; }
    }

    private String safeGetGender(KycResData d) {
        try { return d.getUidData().getPoi().getGender(); }
        catch (Exception e) { return null; }
    }

    private String safeGetState(KycResData d) {
        // The address fields come from the POA part, under the same null-on-exception rule as the
        // POI fields.
        try { return d.getUidData().getPoa().getState(); }
        catch (Exception e) { return null; }
    }

    private String safeGetPc(KycResData d) {
        try { return d.getUidData().getPoa().getPc(); }
        catch (Exception e) { return null; }
    }

    private String safeGetPo(KycResData d) {
        try { return d.getUidData().getPoa().getPo(); }
        catch (Exception e) { return null; }
    }

    // C/O
    private String safeGetCo(KycResData d) {
        try { return d.getUidData().getPoa().getCo(); }
        catch (Exception e) { return null; }
    }

    // House
    private String safeGetHouse(KycResData d) {
        try { return d.getUidData().getPoa().getHouse(); }
        catch (Exception e) { return null; }
    }

    // Locality
    private String safeGetLoc(KycResData d) {
        try { return d.getUidData().getPoa().getLoc(); }
        catch (Exception e) { return null; }
    }

    // Village / Town / City
    private String safeGetVtc(KycResData d) {
        try { return d.getUidData().getPoa().getVtc(); }
        catch (Exception e) { return null; }
    }

    // Sub-district
    private String safeGetSubdist(KycResData d) {
        try { return d.getUidData().getPoa().getSubdist(); }
        catch (Exception e) { return null; }
    }


}
