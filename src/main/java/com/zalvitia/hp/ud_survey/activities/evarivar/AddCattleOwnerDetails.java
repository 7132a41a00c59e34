/*
 * Collects a cattle owner's details for an e-Parivar milch survey, checks the owner's mobile
 * number by OTP, requires an eKYC result, and then passes the filled survey object to the next
 * screen. onCreate requests the village list through Generic_Async_Get. The get-OTP and verify-OTP
 * buttons start further requests, and every response comes back through onTaskCompleted, which
 * branches on TaskType. The owner section stays hidden until OTP verification succeeds, and that
 * success also sets the flag the save handler checks. eKYC runs in
 * AadhaarAuthenticationCattleOwner, launched with request code 600, and onActivityResult stores
 * the returned data on cattleOwnerDetails.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.GenericAdapterVillageEP;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleOwnerDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.SurVeyObjectEParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.VillagePojoEParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.parser.eParivarJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.evarivar.presentation.CustomDialogEparivar;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.net.URLEncoder;
import java.util.List;

public class AddCattleOwnerDetails extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    String module_id;
    TextView district, block, panchatat, cattle_owner_mobile, otp_field;
    SearchableSpinner village, yes_no;
    EditText owner_name, owner_address;
    Button save, back, ownerKycBtn, getOtpBtn, validateOTPBtn;
    CustomDialog CD = new CustomDialog();
    /**
     * Set by the village spinner listener from the selected adapter item and copied into
     * cattleOwnerDetails on save; null until a selection event fires.
     */
    private String GLOBAL_EPARIVAR_VILLAGE_CODE;
    private String GLOBAL_EPARIVAR_VILLAGE_NAME;
    /**
     * Holds the text of the selected yes/no item; save rejects the form while it is null and maps
     * it to YES or NO.
     */
    private String rationAvailableYNStr;
    /**
     * Stays null until a village response with at least one item arrives; the village selection
     * listener reads items from it by position.
     */
    GenericAdapterVillageEP adaptervillage = null;
    LinearLayout ownerLayout, verifyNumberLayout;
    AESCrypto aesCrypto = new AESCrypto();
    /**
     * Becomes true only when a VERIFY_OTP_EPARIVAR response has status OK; save refuses to proceed
     * while it is false.
     */
    private Boolean isNumberVerified = false;
    CustomDialogEparivar CDE = new CustomDialogEparivar();

    /**
     * Sent to the next screen as the serializable extra "FAMILY_DETAILS_EPARIVAR" once save passes
     * every check.
     */
    SurVeyObjectEParivar surVeyObjectEParivar = new SurVeyObjectEParivar();

    /**
     * Receives the eKYC data in onActivityResult and the typed form values at save time, so its
     * owner Aadhaar data decides whether save may continue.
     */
    CattleOwnerDetails cattleOwnerDetails = new CattleOwnerDetails();
    KycResData eKycData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_owner_details);

        module_id = this.getIntent().getStringExtra("module_id");
        ownerLayout = findViewById(R.id.ownerLayout);
        // The owner section is shown only after OTP verification succeeds in onTaskCompleted.
        ownerLayout.setVisibility(View.GONE);

        verifyNumberLayout = findViewById(R.id.verifyNumberLayout);
        // The OTP entry row appears only after a send-OTP response with status OK.
        verifyNumberLayout.setVisibility(View.GONE);

        district = findViewById(R.id.district);
        block = findViewById(R.id.block);
        panchatat = findViewById(R.id.panchatat);
        ownerKycBtn = findViewById(R.id.ownerKycBtn);
        cattle_owner_mobile = findViewById(R.id.cattle_owner_mobile);
        getOtpBtn = findViewById(R.id.getOTPBtn);
        validateOTPBtn = findViewById(R.id.validateOTPBtn);

        district.setText(Preferences.getInstance().eparivar_district_name_english);
        block.setText(Preferences.getInstance().eparivar_block_name_english);
        panchatat.setText(Preferences.getInstance().eparivar_panchayat_name_english);
        village = findViewById(R.id.village);
        village.setTitle("Please Select Village");
        village.setPrompt("Please Select Village");
        owner_name = findViewById(R.id.cattle_owner_name);
        owner_address = findViewById(R.id.owner_address);
        yes_no = findViewById(R.id.yes_no);
        otp_field = findViewById(R.id.OTP_TV);
        back = findViewById(R.id.back);
        save = findViewById(R.id.verify);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Focusing either text field opens the keyboard picker through showHindiKeyboard, on every
        // focus gain.
        owner_name.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                showHindiKeyboard(view);
            }
        });

        owner_address.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                showHindiKeyboard(view);
            }
        });


        // The yes/no choices come from the R.array.yesno resource, and their item text is what the
        // listener stores.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.yesno, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yes_no.setAdapter(adapter);

        // The village list is fetched only when online; offline, a dialog is shown and the village
        // spinner keeps no adapter.
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject object = new UploadObject();
            object.setUrl("https://services.example/parivar-survey");

            object.setMethordName("/pr/getVillage?");
            object.setTasktype(TaskType.GET_VILLAGE_EPARIVAR);
            object.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
            // Office and employee identifiers come from the shared Preferences singleton and
            // travel with the village request.
            object.setOfficeId_EP(Preferences.getInstance().eparivar_office);
            object.setEmpId_EP(Preferences.getInstance().eparivar_id);

            new Generic_Async_Get(this,
                    this, TaskType.GET_VILLAGE_EPARIVAR).execute(object);

        } else {
            CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
        }

        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the chosen village by spinner position in adaptervillage, so this
                // relies on the adapter set in onTaskCompleted.
                VillagePojoEParivar villagePojoEParivar = adaptervillage.getItem(position);
                GLOBAL_EPARIVAR_VILLAGE_CODE = villagePojoEParivar.getVillage_Code();
                GLOBAL_EPARIVAR_VILLAGE_NAME = villagePojoEParivar.getVillage_Name_ENG();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        yes_no.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's toString text, which save later compares with "YES" ignoring
                // case.
                rationAvailableYNStr = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        getOtpBtn.setOnClickListener(v -> {
            // Only length is checked, so the number must be non-empty and exactly 10 characters;
            // for example "98765" is rejected with a dialog and no request is sent.
            if (Econstants.isNotEmpty(cattle_owner_mobile.getText().toString())
                    && cattle_owner_mobile.getText().toString().length() == 10) {
                servicecCallGetOtp(cattle_owner_mobile.getText().toString());
            } else {
                CD.showDialog(this, "Please enter correct 10 digit mobile number of cattle owner.");
            }
        });


        validateOTPBtn.setOnClickListener(v -> {
            // The trimmed OTP text must be non-empty before the verify request is sent together
            // with the current mobile text.
            if (!Econstants.isNotEmpty(otp_field.getText().toString().trim())) {
                CD.showDialog(this, "Please enter correct OTP.");
            } else {
                servicecCallVerifyOtp(cattle_owner_mobile.getText().toString(), otp_field.getText().toString());
            }
        });



        ownerKycBtn.setOnClickListener(v -> {
            Intent i = new Intent(this, AadhaarAuthenticationCattleOwner.class);
            // Request code 600 must match the check in onActivityResult, or the eKYC result is
            // ignored.
            startActivityForResult(i, 600);
        });

        save.setOnClickListener(v -> {

            // Checks run in a fixed order (village, name, verified number, address, ration answer,
            // eKYC) and stop at the first failure with one dialog; a village code of "0" counts as
            // no village chosen.
            if (GLOBAL_EPARIVAR_VILLAGE_CODE != null
                    && GLOBAL_EPARIVAR_VILLAGE_CODE.equalsIgnoreCase("0")) {
                CD.showDialog(this, "Please select a village.");
            } else if (!Econstants.isNotEmpty(owner_name.getText().toString().trim())) {
                CD.showDialog(this, "Please enter the name of of cattle owner.");
            }  else if (!isNumberVerified) {
                CD.showDialog(this, "Please verify the mobile number first in order to proceed.");
            }  else if (!Econstants.isNotEmpty(owner_address.getText().toString().trim())) {
                CD.showDialog(this, "Please enter address of cattle owner.");
            } else if (rationAvailableYNStr == null) {
                CD.showDialog(this, "Please select if the ration card is available or not.");
            } else if (cattleOwnerDetails.getOwnerAadhaarData() ==  null) {
                CD.showDialog(this, "Please perform eKYC of the cattle owner to proceed");
            } else {
                cattleOwnerDetails.setNameOfCattleOwner(owner_name.getText().toString().trim());
                cattleOwnerDetails.setAddressOfCattleOwner(owner_address.getText().toString().trim());
                cattleOwnerDetails.setOwnerContactNumber(cattle_owner_mobile.getText().toString().trim());
                cattleOwnerDetails.setVillageCode(GLOBAL_EPARIVAR_VILLAGE_CODE);
                cattleOwnerDetails.setVillageName(GLOBAL_EPARIVAR_VILLAGE_NAME);


                surVeyObjectEParivar.setCattleOwnerDetails(cattleOwnerDetails);

                // Any answer other than a case-insensitive "YES" is stored as "NO"; for example
                // "Yes" becomes "YES" and "No" becomes "NO".
                if (rationAvailableYNStr.equalsIgnoreCase("YES")) {
                    surVeyObjectEParivar.setRationCardAvailableYN("YES");
                } else {
                    surVeyObjectEParivar.setRationCardAvailableYN("NO");
                }

                Intent intent = new Intent(AddCattleOwnerDetails.this, SurveyHomeCattleParivarNotRegistered.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("FAMILY_DETAILS_EPARIVAR", surVeyObjectEParivar);
                intent.putExtras(bundle);
                startActivity(intent);

                // Finishing here removes this form from the back stack after handing the survey
                // object on.
                finish();
            }


        });


    }


    /**
     * Builds the send-OTP GET request; the mobile number is AES-encrypted and then URL-encoded so
     * the ciphertext can sit in the mobilenumber query parameter.
     */
    private void servicecCallGetOtp(String mobileNumber) {
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject object = new UploadObject();
            object.setUrl("https://services.example/sms-services");
            object.setMethordName("/send-sms-enc");
            object.setTasktype(TaskType.GET_OTP_EPARIVAR);
            object.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
            try {
                String otpEncrypted = AESCrypto.encrypt(mobileNumber);
                String otpEncryptedURLEncoded = URLEncoder.encode(otpEncrypted, "UTF-8");
                object.setParam("?mobilenumber=" + otpEncryptedURLEncoded);
            } catch (Exception e) {
                // Encryption or encoding errors are only logged here, under the "ENC/DEC Error"
                // tag.
                String TAGAES = "ENC/DEC Error";
                Log.e(TAGAES, "ENC/DEC Error: " + e.getMessage());
            }
            // The response returns through onTaskCompleted tagged GET_OTP_EPARIVAR, where success
            // reveals the OTP entry row.
            new Generic_Async_Get(this,
                    this, TaskType.GET_OTP_EPARIVAR).execute(object);
        } else {
            CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

        }
    }




    /**
     * Builds the verify-OTP GET request; the number and the OTP are encrypted separately, each
     * URL-encoded, and joined into one query string with mobilenumber and otp.
     */
    private void servicecCallVerifyOtp(String mobileNumber, String OTP) {
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject object = new UploadObject();
            object.setUrl("https://services.example/sms-services");
            object.setMethordName("/verify-enc");

            try {
                String numberEncrypted = AESCrypto.encrypt(mobileNumber);
                String otpEncrypted = AESCrypto.encrypt(OTP);
                String numberEncryptedURLEncoded = URLEncoder.encode(numberEncrypted, "UTF-8");
                String otpEncryptedURLEncoded = URLEncoder.encode(otpEncrypted, "UTF-8");
                object.setParam("?mobilenumber=" + numberEncryptedURLEncoded + "&otp=" + otpEncryptedURLEncoded);
            } catch (Exception e) {
                String TAGAES = "ENC/DEC Error";
                Log.e(TAGAES, "ENC/DEC Error: " + e.getMessage());
            }

            object.setTasktype(TaskType.VERIFY_OTP_EPARIVAR);
            object.setAPI_NAME("EPARIVAR_MILCH_SURVEY");

            // Completion arrives in onTaskCompleted as VERIFY_OTP_EPARIVAR, which alone can set
            // isNumberVerified.
            new Generic_Async_Get(this,
                    this, TaskType.VERIFY_OTP_EPARIVAR).execute(object);
        } else {
            CD.showDialog(this,  "Internet not Available. Please Connect to Internet and try again.");

        }
    }

    /**
     * Opens the system input-method picker so the user can pick a keyboard, then asks for the soft
     * keyboard on the focused view.
     */
    private void showHindiKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the eKYC request with RESULT_OK and non-null data is handled; a cancelled eKYC
        // leaves the owner Aadhaar data null, so save keeps refusing.
        if (requestCode == 600 && resultCode == RESULT_OK && data != null) {
            //KYC has been performed
            eKycData = (KycResData) data.getSerializableExtra("ekycData");
            cattleOwnerDetails.setOwnerAadhaarData(eKycData);
            // The button is disabled and relabelled so eKYC cannot be started again, and its
            // background is replaced with the Aadhaar photo loaded from the returned file path.
            ownerKycBtn.setEnabled(false);
            ownerKycBtn.setText("KYC Performed");
            ownerKycBtn.setTextColor(Color.GREEN);
            ownerKycBtn.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); // Place the text at the bottom center

            String imagePath = eKycData.getAadhaarPhotoPath();
            Drawable drawable = Drawable.createFromPath(imagePath);
            (ownerKycBtn).setBackground(drawable);


            // Both returned file paths are logged for inspection.
            Log.e("#############", "KYC Data: " + eKycData.getDocPath());
            Log.e("#############", "KYC Data: " + eKycData.getAadhaarPhotoPath());

        }

    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

        if (TaskType.GET_VILLAGE_EPARIVAR == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = eParivarJSONPARSERRecord.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<VillagePojoEParivar> items = eParivarJSONPARSERRecord.parseVillage(successResponse.getResponse());
                    // An empty village list shows "No Data Found" and leaves adaptervillage null.
                    if (!items.isEmpty()) {
                        adaptervillage = new GenericAdapterVillageEP(this,
                                android.R.layout.simple_spinner_item, items);
                        village.setAdapter(adaptervillage);

                    } else {


                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());


                }
            } else {

                CD.showDialog(this, "No Data Found");


            }
        } else if (TaskType.GET_OTP_EPARIVAR == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = eParivarJSONPARSERRecord.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // A successful send shows the OTP row with the server message; a failed one
                    // hides the row again, so a fresh request is needed.
                    verifyNumberLayout.setVisibility(View.VISIBLE);
                    CD.showDialog(this, successResponse.getMessage());
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                    verifyNumberLayout.setVisibility(View.GONE);

                }
            } else {
                // Any non-200 code for the OTP send is reported as "No Data Found".
                CD.showDialog(this, "No Data Found");
            }
        }


        // This check is a separate if rather than part of the chain above, and it also requires a
        // non-null result.
        if (TaskType.VERIFY_OTP_EPARIVAR == taskType && result != null) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = eParivarJSONPARSERRecord.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // A verified number locks the mobile field and colours it green, reveals the
                    // owner section and hides the OTP controls, so the number cannot be changed
                    // after verification.
                    isNumberVerified = true;
                    cattle_owner_mobile.setEnabled(false);
                    cattle_owner_mobile.setTextColor(ContextCompat.getColor(this, R.color.green));
                    ownerLayout.setVisibility(View.VISIBLE);
                    getOtpBtn.setVisibility(View.GONE);
                    verifyNumberLayout.setVisibility(View.GONE);
                    CD.showDialog(this, successResponse.getMessage());
                } else {
                    // A 200 response whose status is not OK shows the server message and leaves
                    // isNumberVerified unchanged.
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                // Any non-200 code for verification is reported as an invalid OTP.
                CD.showDialog(this, "Invalid OTP");
            }
        }


    }
}
