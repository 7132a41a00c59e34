/*
 * Runs one milk-fed beneficiary survey from a three-tile grid: farmer details, Aadhaar
 * authentication and other information. Each tile's screen returns its data through
 * onActivityResult, which marks the tile done, stores the data on the BeneficiaryDetailsMilkFed
 * record and refreshes the grid. Proceed needs eKYC data on that record and passes the record to
 * CustomDialogMF. The save arrives later as a "surveyObjectFarmerDetails" broadcast, whose
 * receiver encrypts the record's JSON, attaches Aadhaar files and starts the upload task. The
 * receiver is registered in onResume and removed in onPause, so the save runs only while this
 * screen is in the foreground; upload results come back through the two onTaskCompleted callbacks.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter.HomeGridViewInnerMilkFedAdapter;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.BeneficiaryDetailsMilkFed;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MilfFedFarmerDetails;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.OtherInformationPojo;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.presentation.CustomDialogMF;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.upload.Generic_Async_UploadFiles_MilkFed;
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
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SurveyHomeMilkFedBeneficiary extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {
    /**
     * Shows every plain message here, including the dialogs that close the activity once the
     * server has answered.
     */
    CustomDialog customDialog = new CustomDialog();
    CustomDialogNF customDialogNF = new CustomDialogNF();
    HomeGridViewInnerMilkFedAdapter adapter_modules;
    GridView home_gv;
    Button back;
    Button proceed;
    TextView total_;
    /**
     * Tile order matters: onActivityResult finds tiles by position, so 0 is farmer details, 1 is
     * Aadhaar and 2 is other information.
     */
    List<ModulesPojo> modules = null;
    private String[] list;
    private File compressedImage, actualImage;
    /**
     * Built in onCreate but registered only in onResume, so broadcasts sent while the activity is
     * paused are not received.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Starts as the shared singleton; onCreate may replace it with the object deserialized from
     * the launch intent, and later results reassign it to the singleton again.
     */
    BeneficiaryDetailsMilkFed beneficiaryDetailsMilkFed = BeneficiaryDetailsMilkFed.getInstance();
    CustomDialogMF customDialogMF=new CustomDialogMF();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_home_milk_fed);
        home_gv =  findViewById(R.id.gv);
        back = findViewById(R.id.back);
        proceed = findViewById(R.id.proceed);
        total_ = findViewById(R.id.total);


        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra sets the field to null. Proceed then shows the eKYC message, and the
            // header text keeps its layout default.
            beneficiaryDetailsMilkFed = (BeneficiaryDetailsMilkFed) intent.getSerializableExtra("MILK_FED_BENEFICIARY_DATA");
            if (beneficiaryDetailsMilkFed != null && beneficiaryDetailsMilkFed.getMilfFedFarmerDetails() != null)
                total_.setText("Survey in process for:- " + beneficiaryDetailsMilkFed.getMilfFedFarmerDetails().getFarmerName());

        } else {
            total_.setText("");
        }
        // Permits everything on this thread's StrictMode policy, so disk or network work on the
        // main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The concrete ArrayList created here is what makes the cast when building the adapter
        // succeed.
        modules = new ArrayList<>();

        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Farmer Details (HP Milk Fed)");
        mp.setClicked(false);
        mp.setLogo("milkfed");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Aadhaar Authentication");
        mp2.setClicked(false);
        mp2.setLogo("aadhaar_farmer");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Other Information");
        mp3.setClicked(false);
        mp3.setLogo("important");

        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);

        // The adapter gets the list itself, so changing a tile in onActivityResult and calling
        // notifyDataSetChanged is enough to redraw it.
        adapter_modules = new HomeGridViewInnerMilkFedAdapter(this, this, (ArrayList<ModulesPojo>) modules);
        home_gv.setAdapter(adapter_modules);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the survey-save action is handled; any other action delivered here is
                // ignored.
                if ("surveyObjectFarmerDetails".equalsIgnoreCase(intent.getAction())) {

                    if (AppStatus.getInstance(SurveyHomeMilkFedBeneficiary.this).isOnline()) {

                        Bundle extras = intent.getExtras();
                        if (extras == null) {
                            // Missing extras stop the save with an AssertionError instead of
                            // building an empty upload.
                            throw new AssertionError();
                        }

                        // The record to send comes from the broadcast, not from the field, so the
                        // sender decides what is uploaded.
                        BeneficiaryDetailsMilkFed data = (BeneficiaryDetailsMilkFed) extras.getSerializable("SURVEY_OBJECT_MILK_FED_BENEFICIARY_TO_SAVE");
                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-api.example/milkfed-survey");
                        object.setTasktype(TaskType.SAVE_MILK_FED_SURVEY);
                        object.setMethordName("/submitSurvey");
                        try {
                            if (data == null) {
                                throw new AssertionError();
                            }
                            // The request parameter is the record's full JSON as an encrypted
                            // string; any encryption failure is rethrown unchecked and ends the
                            // receiver.
                            object.setParam(AESCrypto.encrypt(data.getFullJson().toString()));
                        } catch (Exception e) {

                            throw new RuntimeException(e);
                        }
                        // Collects at most two files, the Aadhaar photo first and then the
                        // supporting document, each only when its path is non-empty.
                        List<AadhaarDoc> imagePaths = new ArrayList<>();
                        AadhaarDoc aadhaarDoc1 = new AadhaarDoc();

                        if (Econstants.isNotEmpty(data.getBeneficiaryAadhaarData().getAadhaarPhotoPath())) {
                            // The file name is the text after the last slash: "/data/pics/a.jpg"
                            // gives index 10 and name "a.jpg". A path with no slash gives -1, so
                            // substring(0) keeps the whole path.
                            int lastIndex = data.getBeneficiaryAadhaarData().getAadhaarPhotoPath().lastIndexOf("/");
                            String lastString = data.getBeneficiaryAadhaarData().getAadhaarPhotoPath().substring(lastIndex + 1);
                            AadhaarDoc aadhaarDoc = new AadhaarDoc();
                            aadhaarDoc.setDocName(lastString);
                            aadhaarDoc.setDocPath(data.getBeneficiaryAadhaarData().getAadhaarPhotoPath());
                            imagePaths.add(aadhaarDoc);

                        }
                        if (Econstants.isNotEmpty(data.getBeneficiaryAadhaarData().getDocPath())) {
                            int lastIndex = data.getBeneficiaryAadhaarData().getDocPath().lastIndexOf("/");
                            String lastString = data.getBeneficiaryAadhaarData().getDocPath().substring(lastIndex + 1);
                            AadhaarDoc aadhaarDoc = new AadhaarDoc();
                            aadhaarDoc.setDocName(lastString);
                            aadhaarDoc.setDocPath(data.getBeneficiaryAadhaarData().getDocPath());
                            imagePaths.add(aadhaarDoc);
                        }

                        object.setImagePaths(imagePaths);
                        // Connectivity is checked a second time here, after the files have been
                        // gathered and just before the task starts.
                        if (AppStatus.getInstance(SurveyHomeMilkFedBeneficiary.this).isOnline()) {
                            // The activity is passed as both listeners, so the outcome returns
                            // through one of the onTaskCompleted methods below with
                            // SAVE_MILK_FED_SURVEY.
                            Generic_Async_UploadFiles_MilkFed generic_UploadFiles_milkfed = new Generic_Async_UploadFiles_MilkFed(SurveyHomeMilkFedBeneficiary.this, SurveyHomeMilkFedBeneficiary.this, TaskType.SAVE_MILK_FED_SURVEY);
                            generic_UploadFiles_milkfed.execute(object);
                        } else {
                            customDialog.showDialog(SurveyHomeMilkFedBeneficiary.this, "Internet not Available. Please Connect to Internet and try again.");
                        }


                    } else {
                        customDialog.showDialog(SurveyHomeMilkFedBeneficiary.this, "Please Connect to Internet and try again.");
                    }
                }
            }
        };


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back never leaves directly; the dialog decides whether the survey data is
                // discarded.
                showExitConfirmationDialog();
            }
        });


        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission is gated only on the eKYC response having a non-null ret. Farmer
                // details and other information are not checked here.
                if (beneficiaryDetailsMilkFed != null && beneficiaryDetailsMilkFed.getBeneficiaryAadhaarData() != null && beneficiaryDetailsMilkFed.getBeneficiaryAadhaarData().getRet() != null) {
                    customDialogMF.verifyandProceedFinal(SurveyHomeMilkFedBeneficiary.this,beneficiaryDetailsMilkFed);
                } else {
                    customDialog.showDialog(SurveyHomeMilkFedBeneficiary.this, "eKYC of the Beneficiary not Conducted. Please Conduct the eKYC of the Beneficiary before submitting the Survey.");
                }
            }
        });
    }

    /**
     * Asks before leaving because leaving also wipes the shared beneficiary record.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (beneficiaryDetailsMilkFed != null) {
                            // Clearing before finish stops this survey's data from carrying into
                            // the next survey, which reads the same singleton.
                            beneficiaryDetailsMilkFed.clear();
                        }
                        // User clicked Yes, finish the activity
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked No, dismiss the dialog
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }



    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("surveyObjectFarmerDetails");

        // Android 12 and later register with RECEIVER_NOT_EXPORTED so only this app's own
        // broadcasts arrive; older versions use the plain form, which has no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }



    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored so onPause cannot crash.
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the eKYC result: the Aadhaar tile is marked done and its logo value becomes the
        // returned photo path instead of a drawable name.
        if (requestCode == 33810 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                KycResData eKycData = (KycResData) data.getSerializableExtra("ekycData");
                ModulesPojo moduleToUpdate = modules.get(1);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo(eKycData.getAadhaarPhotoPath());
                // Stores the eKYC data on whichever object the field holds now, which may be the
                // intent copy rather than the singleton.
                beneficiaryDetailsMilkFed.setBeneficiaryAadhaarData(eKycData);
                System.out.println(modules.toString());
                adapter_modules.notifyDataSetChanged();

            }
        }

        if (requestCode == 33811 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                MilfFedFarmerDetails milfFedFarmerDetails = (MilfFedFarmerDetails) data.getSerializableExtra("milfFedFarmerDetails");
                // Farmer details are accepted only when the returned object has no id; a result
                // carrying an id leaves the tile and record unchanged.
                if (milfFedFarmerDetails != null && milfFedFarmerDetails.getId() == null) {
                    ModulesPojo moduleToUpdate = modules.get(0);
                    moduleToUpdate.setClicked(true);
                    // Switches the field back to the singleton before storing, so the farmer
                    // details and the surveying employee's email land on the shared instance.
                    beneficiaryDetailsMilkFed = BeneficiaryDetailsMilkFed.getInstance();
                    beneficiaryDetailsMilkFed.setMilfFedFarmerDetails(milfFedFarmerDetails);
                    beneficiaryDetailsMilkFed.setSurveyedBy(Preferences.getInstance().milk_fed_employee_email);
                    System.out.println(modules.toString());
                    adapter_modules.notifyDataSetChanged();
                }
            }
        }


        if (requestCode == 33812 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The other-information result is stored on the singleton and its JSON is printed,
                // which shows whether the data reached the record.
                OtherInformationPojo otherInformationPojo = (OtherInformationPojo) data.getSerializableExtra("otherInformation");
                ModulesPojo moduleToUpdate = modules.get(2);
                moduleToUpdate.setClicked(true);
                beneficiaryDetailsMilkFed = BeneficiaryDetailsMilkFed.getInstance();
                beneficiaryDetailsMilkFed.setOtherInformationPojo(otherInformationPojo);
                System.out.println(beneficiaryDetailsMilkFed.getOtherInformationJson().toString());
                System.out.println(modules.toString());
                adapter_modules.notifyDataSetChanged();
            }
        }


    }


    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

        // Only the survey save is handled; results for any other task type are ignored.
        if (taskType == TaskType.SAVE_MILK_FED_SURVEY) {
            // A null or empty reply shows a dialog that leaves the activity open, so the user can
            // submit again.
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    SuccessResponse successResponse = JsonParse.getSuccessResponse(result.getResponse());
                    // Every parsed reply closes the activity with the server's message, whether or
                    // not the status is "CREATED".
                    if (successResponse.getStatus().equalsIgnoreCase("CREATED")) {
                        try {
                            customDialog.showDialogCloseActivity(SurveyHomeMilkFedBeneficiary.this, successResponse.getMessage());
                        } catch (Exception e) {
                            customDialog.showDialogCloseActivity(SurveyHomeMilkFedBeneficiary.this, successResponse.getMessage());
                        }

                    } else {
                        customDialog.showDialogCloseActivity(SurveyHomeMilkFedBeneficiary.this, successResponse.getMessage());
                    }
                } catch (Exception e) {
                    // If the reply cannot be parsed, the raw response text is shown instead and
                    // the activity still closes.
                    customDialog.showDialogCloseActivity(SurveyHomeMilkFedBeneficiary.this, result.getResponse());
                }

            } else {
                customDialog.showDialog(SurveyHomeMilkFedBeneficiary.this, "Something bad happened while connecting to Server. Please try again.");
            }
        }

    }

    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        // This text result is parsed with the final-response parser, and its response field is
        // shown in a closing dialog whatever the status is.
        SuccessResponse successResponse = JsonParse.getSuccessResponseFinal(object);
        if (successResponse.getStatus().equalsIgnoreCase("OK")) {
            customDialog.showDialogCloseActivity(this, successResponse.getResponse());
        } else {
            customDialog.showDialogCloseActivity(this, successResponse.getResponse());
        }


    }
}
