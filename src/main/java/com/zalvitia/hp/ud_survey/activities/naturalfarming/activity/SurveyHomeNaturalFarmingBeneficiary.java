/*
 * Runs the survey screen for one natural farming beneficiary. It shows a two-tile grid (farm
 * details and Aadhaar authentication), keeps the beneficiary record, and fills in its Aadhaar data
 * when the eKYC screen returns. The save request comes back as a local broadcast. The receiver
 * encrypts the record's JSON, gathers its Aadhaar image files, and starts an upload task. The
 * upload task calls back into onTaskCompleted, which shows the server's message. The proceed
 * button goes to final verification only after eKYC data exists, and the back button asks before
 * discarding progress.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.Generic_Async_UploadFiles_NaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.adapters.HomeGridViewInnerNaturalFarmingAdapter;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.BeneficiaryDetails;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.presentation.CustomDialogNF;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SurveyHomeNaturalFarmingBeneficiary extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {

    /**
     * Dialog helper for plain messages and for messages that also close the screen; CDNF runs the
     * final verify-and-submit step.
     */
    CustomDialog CD = new CustomDialog();
    CustomDialogNF CDNF = new CustomDialogNF();

    /**
     * Created in onCreate, but registered only between onResume and onPause, so broadcasts sent
     * while the screen is paused are not received.
     */
    private BroadcastReceiver mReceiver;
    private File actualImage, compressedImage;
    private String[] list;

    HomeGridViewInnerNaturalFarmingAdapter adapter_modules;
    Button back, proceed;
    /**
     * Starts as the shared instance, but onCreate replaces it with the intent extra when an intent
     * exists; that extra is null if the key is absent, which the null checks below cover.
     */
    BeneficiaryDetails beneficiaryDetails = BeneficiaryDetails.getInstance();
    /**
     * Holds exactly two entries in a fixed order: index 0 is the details tile and index 1 is the
     * Aadhaar tile, which onActivityResult updates by position.
     */
    List<ModulesPojo> modules = null;
    GridView home_gv;
    TextView total_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_home_natural_farming);

        Intent intent = getIntent();

        if (intent != null) {
            // The caller must put the record under this exact key; with no such extra this assigns
            // null.
            beneficiaryDetails = (BeneficiaryDetails) intent.getSerializableExtra("NATURAL_FARMING_BENEFICIARY_DATA");
        }

        home_gv = findViewById(R.id.gv);
        back = findViewById(R.id.back);
        proceed = findViewById(R.id.proceed);
        total_ = findViewById(R.id.total);

        if (beneficiaryDetails != null) {
            total_.setText("Survey in process for:- " + beneficiaryDetails.getNaturalFarmingData().getName());
        } else {
            total_.setText("");
        }

        // Permits every operation on the main thread, so disk or network work there does not
        // trigger StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        modules = new ArrayList<>();

        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Natural Farming Details");
        mp.setClicked(false);
        mp.setLogo("natural_farming");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Aadhaar Authentication");
        mp2.setClicked(false);
        mp2.setLogo("aadhaar_farmer");

        modules.add(mp);
        modules.add(mp2);

        // The cast to ArrayList holds because modules was built as an ArrayList above; the
        // activity is passed both as context and as a second argument.
        adapter_modules = new HomeGridViewInnerNaturalFarmingAdapter(this, this, (ArrayList<ModulesPojo>) modules);
        home_gv.setAdapter(adapter_modules);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is matched case-insensitively here, but the fail action below is
                // matched exactly.
                if ("surveyObjectNaturalFarming".equalsIgnoreCase(intent.getAction())) {
                    if (AppStatus.getInstance(SurveyHomeNaturalFarmingBeneficiary.this).isOnline()) {
                        Bundle extras = intent.getExtras();
                        assert extras != null;
                        BeneficiaryDetails data = (BeneficiaryDetails) extras.getSerializable("SURVEY_OBJECT_NATURAL_FARMING_BENEFICIARY_TO_SAVE");
                        UploadObject object = new UploadObject();
                        object.setUrl("https://integrations.example/natural-farming");
                        object.setTasktype(TaskType.SAVE_NATURAL_FARMING_SURVEY);
                        object.setMethordName("/submitSurveyV1");
                        try {
                            assert data != null;
                            // The full record is sent as one AES-encrypted JSON string, and any
                            // encryption failure is rethrown unchecked out of onReceive.
                            object.setParam(AESCrypto.encrypt(data.getFullJson().toString()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        List<AadhaarDoc> imagePaths = new ArrayList<>();
                        AadhaarDoc docs = new AadhaarDoc();
                        // Each non-empty Aadhaar path adds one attachment, so the list holds zero,
                        // one or two documents.
                        if (Econstants.isNotEmpty(data.getBeneficiaryAadhaarData().getAadhaarPhotoPath())) {
                            // The name is taken after the last slash, e.g. "/storage/x/a.jpg"
                            // gives index 10 and name "a.jpg"; a path with no slash gives -1, so
                            // the whole path becomes the name.
                            int lastIndex = data.getBeneficiaryAadhaarData().getAadhaarPhotoPath().lastIndexOf("/");
                            String lastString = data.getBeneficiaryAadhaarData().getAadhaarPhotoPath().substring(lastIndex + 1);
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getBeneficiaryAadhaarData().getAadhaarPhotoPath());
                            imagePaths.add(doc);
                        }
                        if (Econstants.isNotEmpty(data.getBeneficiaryAadhaarData().getDocPath())) {
                            int lastIndex = data.getBeneficiaryAadhaarData().getDocPath().lastIndexOf("/");
                            String lastString = data.getBeneficiaryAadhaarData().getDocPath().substring(lastIndex + 1);
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getBeneficiaryAadhaarData().getDocPath());
                            imagePaths.add(doc);
                        }
                        object.setImagePaths(imagePaths);

                        if (AppStatus.getInstance(SurveyHomeNaturalFarmingBeneficiary.this).isOnline()) {
                            // The task type passed here is SAVE_NATURAL_FARMING_SURVEY, the only
                            // type onTaskCompleted(ResponsePojoGet, TaskType) acts on.
                            new Generic_Async_UploadFiles_NaturalFarming(
                                    SurveyHomeNaturalFarmingBeneficiary.this, SurveyHomeNaturalFarmingBeneficiary.this, TaskType.SAVE_NATURAL_FARMING_SURVEY
                            ).execute(object);
                        } else {
                            CD.showDialog(SurveyHomeNaturalFarmingBeneficiary.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } else {
                        CD.showDialog(SurveyHomeNaturalFarmingBeneficiary.this, "Please Connect to Internet and try again.");
                    }
                }
                // Shows a dialog only when extras are present and the record under the fail key is
                // missing; in every other case this branch does nothing.
                if ("surveyObjectNaturalFarmingFail".equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        BeneficiaryDetails data = (BeneficiaryDetails) extras.getSerializable("SURVEY_OBJECT_NATURAL_FARMING_BENEFICIARY_TO_SAVE_FAIL");
                        if (data == null) {
                            CD.showDialog(SurveyHomeNaturalFarmingBeneficiary.this, "Invalid Survey Data");
                        }
                    }
                }
            }
        };
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitConfirmationDialog();
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Aadhaar data is set only by onActivityResult, so without a successful eKYC
                // return the survey cannot go on to final verification.
                if (beneficiaryDetails != null && beneficiaryDetails.getBeneficiaryAadhaarData() != null && beneficiaryDetails.getBeneficiaryAadhaarData().getRet() != null) {
                    CDNF.verifyandProceedFinal(SurveyHomeNaturalFarmingBeneficiary.this, beneficiaryDetails);
                } else {
                    CD.showDialog(SurveyHomeNaturalFarmingBeneficiary.this, "eKYC of the Beneficiary not Conducted. Please Conduct the eKYC of the Beneficiary before submitting the Survey.");
                }
            }
        });

    }

    /**
     * Choosing Yes clears the shared beneficiary record before finishing, so nothing from this
     * survey carries over; No only closes the dialog.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        beneficiaryDetails.clear();
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two actions are registered on the same receiver, and RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from within this app.
        registerReceiver(mReceiver, new IntentFilter("surveyObjectNaturalFarming"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(mReceiver, new IntentFilter("surveyObjectNaturalFarmingFail"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored here.
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the eKYC screen carrying the beneficiary's Aadhaar data
        if (requestCode == 12810 && resultCode == RESULT_OK) {
            if (data != null) {
                KycResData eKycData = (KycResData) data.getSerializableExtra("ekycData");
                // Index 1 is mp2, the Aadhaar tile, because it was added second in onCreate.
                ModulesPojo moduleToUpdate = modules.get(1);
                moduleToUpdate.setClicked(true);
                // The tile's logo field now holds the beneficiary's photo path instead of the name
                // string set in onCreate.
                moduleToUpdate.setLogo(eKycData.getAadhaarPhotoPath());
                // Storing the eKYC data here is what lets the proceed button's check pass.
                beneficiaryDetails.setBeneficiaryAadhaarData(eKycData);
                System.out.println(modules.toString());
                // Redraws the grid so the Aadhaar tile shows its new clicked state and logo.
                adapter_modules.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (taskType == TaskType.SAVE_NATURAL_FARMING_SURVEY) {
            // A null or empty body keeps the screen open with a generic error. A non-empty body
            // always ends in a dialog that also closes the screen, whatever the status.
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());

                    // The status is compared case-insensitively with "CREATED", and both outcomes
                    // show the server's message.
                    if (response.getStatus().equalsIgnoreCase("CREATED")) {
                        try {
                            CD.showDialogCloseActivity(SurveyHomeNaturalFarmingBeneficiary.this, response.getMessage());
                        } catch (Exception e) {
                            CD.showDialogCloseActivity(SurveyHomeNaturalFarmingBeneficiary.this, response.getMessage());
                        }
                    } else {
                        CD.showDialogCloseActivity(SurveyHomeNaturalFarmingBeneficiary.this, response.getMessage());
                    }
                } catch (Exception e) {
                    // If the body cannot be parsed, or the parsed status is null, the raw response
                    // text is shown instead.
                    CD.showDialogCloseActivity(SurveyHomeNaturalFarmingBeneficiary.this, result.getResponse());
                }
            } else {
                CD.showDialog(this, "Something bad happened while connecting to Server. Please try again.");
            }
        }
    }

    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        // Parses the string with the final-response parser. The dialog always shows the response
        // field, and the status comparison with "OK" does not change the message.
        SuccessResponse response = JsonParse.getSuccessResponseFinal(object);
        if (response.getStatus().equalsIgnoreCase("OK")) {
            CD.showDialogCloseActivity(SurveyHomeNaturalFarmingBeneficiary.this, response.getResponse());
        } else {
            CD.showDialogCloseActivity(SurveyHomeNaturalFarmingBeneficiary.this, response.getResponse());
        }
    }
}
