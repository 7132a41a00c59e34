/*
 * Runs the survey home screen as a grid of three modules: building premises, meter details, and
 * Aadhaar eKYC or consent. Child screens report back through onActivityResult, where each result
 * marks its module done, stores its data in the shared surveyObjectHPSEBL and refreshes the grid.
 * Proceed only continues once every module is marked, handing that survey object to
 * CustomDialogHPSEBL. A broadcast receiver, registered only between onResume and onPause, takes a
 * finished survey object, packs its JSON and KYC image files into an upload and starts the
 * SAVE_DATA task. The two onTaskCompleted callbacks turn server replies into dialogs, some of
 * which close the screen.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.HomeGridViewInnerHpseblAdapter;
import com.zalvitia.hp.ud_survey.activities.hpsebl.generic.Generic_Async_Upload_HPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.BuildingPremisesDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsentObject;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsumerInfoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.surveyobject.SurveyObjectHPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.presentation.CustomDialogHPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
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

public class SurveyHomeHpsebl extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {
    GridView home_gv;
    TextView total_;
    Button back,proceed;
    private String[] list;
    private BroadcastReceiver mReceiver;
    /**
     * Built over the modules list, so onActivityResult changes entries in place and then calls
     * notifyDataSetChanged to redraw the grid.
     */
    HomeGridViewInnerHpseblAdapter adapter_modules;
    private static final int REQUEST_CODE_QR_SCAN = 101;
    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN = 102;
    private File actualImage;
    private File compressedImage;
    CustomDialog CD = new CustomDialog ();
    /**
     * Latest eKYC result from the third module; it is also copied into surveyObjectHPSEBL.
     */
    KycResData kycResData;
    ConsentObject consentData;
    /**
     * Order matters: onActivityResult finds entries by position, as module_id minus one or the
     * fixed index 2.
     */
    List<ModulesPojo> modules = null;
    CustomDialogHPSEBL customDialogHPSEBL = new CustomDialogHPSEBL();
    /**
     * Collects every module's result and is the object handed on by Proceed; it lives only as long
     * as this activity.
     */
    SurveyObjectHPSEBL surveyObjectHPSEBL = new SurveyObjectHPSEBL();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_home_hpsebl);
        getIntent ();
        home_gv = (GridView) findViewById(R.id.gv);
        back =(Button) findViewById(R.id.back);
        proceed =(Button) findViewById(R.id.proceed);
        total_ = (TextView) findViewById(R.id.total);
        // Starting text for the counter; nothing in this class changes it afterwards.
        total_.setText("Survey in process for:- 0 Beneficiaries");
        // permitAll lifts StrictMode thread checks for the main thread, so disk or network work
        // done on it is neither flagged nor stopped.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build ();
        StrictMode.setThreadPolicy(policy);
        modules = new ArrayList<ModulesPojo>();
        // Ids "1" to "3" equal list position plus one, which the module_id lookup in
        // onActivityResult depends on.
        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Building Premises Details");
        mp.setClicked(false);
        mp.setLogo("building");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Details of Each Meter");
        mp2.setClicked(false);
        mp2.setLogo("meter");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Aadhaar Authentication /eKYC/ Consent of the Informent");
        mp3.setClicked(false);
        mp3.setLogo("aadhaar_farmer");

        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);

        // The cast holds because modules was created as an ArrayList just above.
        adapter_modules = new HomeGridViewInnerHpseblAdapter(this, this, (ArrayList<ModulesPojo>) modules,surveyObjectHPSEBL);
        home_gv.setAdapter(adapter_modules);
        // Handles only the "surveyObjectConsumerHPSEBL" action; any other action is logged and
        // ignored.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here",intent.getAction());
                if ("surveyObjectConsumerHPSEBL".equals(intent.getAction())){
                    Log.e("We are Here 2sd ",intent.getAction());
                    if (AppStatus.getInstance(SurveyHomeHpsebl.this).isOnline()) {
                        // Checking if we recieved the DATA from Consumer Details
                        Bundle extras = intent.getExtras();
                        // Without extras the receiver throws instead of showing a message, so
                        // senders must always attach the survey object.
                        if (extras == null) {
                            throw new AssertionError();
                        }
                        // The object must carry KYC data, because getKycResData() is called below
                        // without a null check.
                        SurveyObjectHPSEBL data = (SurveyObjectHPSEBL) extras.getSerializable("SURVEY_OBJECT_HPSEBL_CONSUMER");
                        Log.e("Data From Dialog",data.toString());

                        // this data needs to be pushed to the server via new asynctask
                        UploadObject object = new UploadObject();

                        object.setUrl("https://himparivarservices.hp.gov.in/hpsebl-survey-api");
                        object.setTasktype(TaskType.SAVE_DATA);
                        object.setMethordName(EconstantsHPSEBL.saveDataBuilding);
                        // The request body is the JSON of the whole received survey object, and
                        // the images travel separately in imagePaths.
                        object.setParam( data.getJson());

                        System.out.println(data.getJson());

                        // Image handling code
                        final List<AadhaarDoc> imagePaths = new ArrayList<> ();
                        if (Econstants.isNotEmpty (data.getKycResData().getAadhaarPhotoPath())) {
                            // lastIndexOf gives -1 when there is no slash, so substring(0) keeps
                            // the whole path; for "/sdcard/kyc/photo.jpg" the name becomes
                            // "photo.jpg".
                            int lastIndex = data.getKycResData().getAadhaarPhotoPath().lastIndexOf("/");
                            String lastString =  data.getKycResData().getAadhaarPhotoPath().substring(lastIndex+1);
                            AadhaarDoc doc = new AadhaarDoc ();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getKycResData().getAadhaarPhotoPath());

                            imagePaths.add (doc);
                        }
                        // The document path is handled the same way, so the list ends with zero,
                        // one or two files, with the photo first when both exist.
                        if (Econstants.isNotEmpty (data.getKycResData().getDocPath())) {
                            int lastIndex = data.getKycResData().getDocPath().lastIndexOf("/");
                            String lastString = data.getKycResData().getDocPath().substring(lastIndex + 1);
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getKycResData().getDocPath());
                            imagePaths.add(doc);
                        }
                        System.out.println("imagePaths"+ imagePaths.toString());
                        object.setImagePaths(imagePaths);
                        System.out.println("object with images"+ object.toString());
                        Log.e("Data",data.getJson());
                        // Connectivity is tested again right before the task starts; this activity
                        // is passed in both as context and as the listener.
                        if (AppStatus.getInstance(SurveyHomeHpsebl.this).isOnline()) {
                            new Generic_Async_Upload_HPSEBL(SurveyHomeHpsebl.this,
                                    SurveyHomeHpsebl.this, TaskType.SAVE_DATA).execute(object);
                        } else {
                            CD.showDialog (SurveyHomeHpsebl.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } else {
                        CD.showDialog (SurveyHomeHpsebl.this, "Please Connect to Internet and try again.");
                    }
                }
            }
        };
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Display a dialog asking for confirmation before exiting
                showExitConfirmationDialog();
            }
        });
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areAllModulesClicked()){
                    if (surveyObjectHPSEBL!=null){
                        System.out.println(" Final Object "+surveyObjectHPSEBL.getJson());
                        customDialogHPSEBL.verifyandProceedConsumerHpsebl(SurveyHomeHpsebl.this,surveyObjectHPSEBL);
                    }else{
                        CD.showDialog(SurveyHomeHpsebl.this,"Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                }else{
                    CD.showDialog(SurveyHomeHpsebl.this,"Survey Incomplete, Please Complete the Survey to Proceed.");
                }
            }
        });


    }
    /**
     * Leaving the screen throws away everything gathered, because the survey data is held only in
     * this activity's fields.
     */
    private void showExitConfirmationDialog() {
        // Create a new dialog
        AlertDialog.Builder builder = new AlertDialog.Builder (this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // If the user clicks "Yes", exit the activity
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // AlertDialog buttons close the dialog by default, so "No" needs no code to
                    // keep the user on the screen.
                    public void onClick(DialogInterface dialog, int id) {
                        // If the user clicks "No", dismiss the dialog
                    }
                });

        // Create and show the dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Returns true for an empty list; with the three fixed modules, all three must be marked
     * before Proceed continues.
     */
    public boolean areAllModulesClicked() {
        for (ModulesPojo module : modules) {
            if (!module.isClicked()) {
                return false;
            }
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within this app.
        registerReceiver(mReceiver, new IntentFilter("surveyObjectConsumerHPSEBL"),RECEIVER_NOT_EXPORTED);

    }
    @Override
    protected void onPause() {
        // Must stay paired with the registration in onResume, since unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onPause();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent d) {
        super.onActivityResult(requestCode, resultCode, d);

        // The four request checks are independent; a cancelled result or missing Intent leaves the
        // modules and the survey object unchanged.
        if(requestCode == EconstantsHPSEBL.buildingPremisesDetails  && resultCode == Activity.RESULT_OK){
            if(d != null) {
                BuildingPremisesDetails buildingPremisesDetails = (BuildingPremisesDetails) d.getSerializableExtra("buildingPremisesDetails");
                String module_id = d.getStringExtra("module_id");

                // Update the ModulesPojo clicked field
                ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");
                this.surveyObjectHPSEBL.setBuildingPremisesDetails(buildingPremisesDetails);
                System.out.println(this.surveyObjectHPSEBL.getJson());
                adapter_modules.notifyDataSetChanged();
            }
        }
        if(requestCode == EconstantsHPSEBL.meterDetails  && resultCode == Activity.RESULT_OK){
            if(d != null) {
                // Unchecked cast: the extra must hold a serializable List of ConsumerInfoHpsebl
                // for later use to work.
                List<ConsumerInfoHpsebl> meterDetails = (List<ConsumerInfoHpsebl>) d.getSerializableExtra("meterDetails");
                String module_id = d.getStringExtra("module_id");

                // Update the ModulesPojo clicked field
                ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");
                this.surveyObjectHPSEBL.setMeterDetailsList(meterDetails);
                System.out.println(this.surveyObjectHPSEBL.getJson());
                adapter_modules.notifyDataSetChanged();
            }
        }
        if(requestCode == EconstantsHPSEBL.aadhaarAuthentication  && resultCode == Activity.RESULT_OK){
            if(d != null) {
                this.kycResData = (KycResData) d.getSerializableExtra("ekycData");
                // Index 2 is the third module; here its logo field holds the eKYC photo path
                // instead of a drawable name.
                ModulesPojo moduleToUpdate = modules.get( 2);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo(kycResData.getAadhaarPhotoPath());
                moduleToUpdate.setName("eKYC Verified");
                surveyObjectHPSEBL.setKycResData(kycResData);
                System.out.println(this.surveyObjectHPSEBL.getJson());
                adapter_modules.notifyDataSetChanged();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == EconstantsHPSEBL.surveyConsent) {

            if(d != null) {
                this.consentData = (ConsentObject) d.getSerializableExtra("consent");
                // Consent marks the same third slot as eKYC, so either result completes that
                // module, and the label shows whichever came last.
                ModulesPojo moduleToUpdate = modules.get( 2);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setName("Consent Captured");
                // The consent object's toString() text is stored in the consent image path field.
                surveyObjectHPSEBL.setConsentImagePath(consentData.toString());
                System.out.println(this.surveyObjectHPSEBL.getJson());
                adapter_modules.notifyDataSetChanged();
            }
        }
    }
    /**
     * Shows a short toast.
     */
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (taskType == TaskType.SAVE_FAMILY){
            if(result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    // Every reply that parses closes the activity, whether or not its status is
                    // "CREATED" (case-insensitive); only the log line differs.
                    SuccessResponse record = JsonParse.getSuccessResponse(result.getResponse());
                    if(record.getStatus().equalsIgnoreCase("CREATED")) {
                        // If the logging step fails, for example on a missing response field, the
                        // same closing dialog is still shown.
                        try {
                            Log.e("verify",record.getResponse());
                            CD.showDialogCloseActivity(SurveyHomeHpsebl.this, record.getMessage());
                        } catch (Exception e) {
                            CD.showDialogCloseActivity(SurveyHomeHpsebl.this,  record.getMessage());
                        }


                    } else{
                        CD.showDialogCloseActivity(SurveyHomeHpsebl.this,  record.getMessage());
                    }
            } catch (Exception e) {
                // When the reply cannot be parsed, the raw response text is shown and the activity
                // closes.
                CD.showDialogCloseActivity(SurveyHomeHpsebl.this,  result.getResponse());
              }
        } else {
                // A null or empty reply keeps the activity open so the user can try again.
                CD.showDialog(SurveyHomeHpsebl.this ,"Something bad happened while connecting to Server. Please try again.");
            }
        }
    }

    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        // Parses the reply text with getSuccessResponseFinal; a status of "OK" (case-insensitive)
        // shows its response and closes the screen, while any other status shows it and keeps the
        // screen open.
        SuccessResponse  sucessRespone = JsonParse.getSuccessResponseFinal(object);
        if (sucessRespone.getStatus ().equalsIgnoreCase ("OK")) {
            CD.showDialogCloseActivity(SurveyHomeHpsebl.this, sucessRespone.getResponse());
        } else {
            CD.showDialog(SurveyHomeHpsebl.this, sucessRespone.getResponse());
        }
    }
}
