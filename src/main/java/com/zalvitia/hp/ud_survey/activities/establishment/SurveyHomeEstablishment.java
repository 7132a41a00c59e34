/*
 * Runs the establishment survey's home screen: a two-tile grid for finding an establishment and
 * for verifying its workers' Aadhaar. The child screens report back through onActivityResult,
 * which fills the shared surveyObjectEstablishment and marks tiles clicked. The proceed button
 * hands the survey object to CustomDialog for verification, and only once every tile is clicked. A
 * broadcast with the action "surveyObjectEstablishment" carries a survey to save; its receiver
 * encrypts the establishment and KYC JSON, gathers photo paths and starts an upload task. That
 * task reports back through onTaskCompleted, which shows the server's message.
 */
package com.zalvitia.hp.ud_survey.activities.establishment;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.establishment.adapter.HomeGridViewInnerEstablishmentAdapter;
import com.zalvitia.hp.ud_survey.activities.establishment.crypto.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.establishment.generic.Generic_Async_Upload_Establishments;
import com.zalvitia.hp.ud_survey.activities.establishment.model.EstablishmentPojo;
import com.zalvitia.hp.ud_survey.activities.establishment.model.SurveyObjectEstablishment;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SurveyHomeEstablishment extends AppCompatActivity implements AsyncTaskListenerFile {
    /**
     * Adapter over modules; notifyDataSetChanged must follow any change to a tile's name, logo or
     * clicked flag so the grid redraws it.
     */
    HomeGridViewInnerEstablishmentAdapter adapter_modules;
    GridView home_gv;
    Button back,proceed;
    CustomDialog CD =new CustomDialog();
    /**
     * Tiles in display order: index 0 is the establishment search and index 1 the Aadhaar tile.
     * onActivityResult looks tiles up by these positions.
     */
    List<ModulesPojo> modules=null;
    /**
     * Worker count taken from the last establishment result. It stays 0 until one arrives, and the
     * 410 handler treats 0 as no workers to verify.
     */
    int workerNumber;
    /**
     * Survey built on this screen. It is shared with the adapter and filled in by onActivityResult
     * before proceed passes it on.
     */
    SurveyObjectEstablishment surveyObjectEstablishment =new SurveyObjectEstablishment();
    private BroadcastReceiver mReceiver;
    AESCrypto aesCrypto = new AESCrypto();
    /**
     * Every eKYC result received, in arrival order. Duplicates are not filtered, so the same
     * worker returned twice is stored twice.
     */
    List<KycResData> workersEkycListToSave = new ArrayList<>();
    /**
     * Number of eKYC results received. It is only ever incremented here, and workerNumber minus
     * this value gives the workers still remaining.
     */
    int ekycCompleted=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_establishment_survey_home);

        home_gv=(GridView)findViewById(R.id.gv);
        back=(Button)findViewById(R.id.back);
        proceed=(Button)findViewById(R.id.proceed);

        // Relaxes this thread's StrictMode policy so disk or network calls made on the main thread
        // are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        modules=new ArrayList<ModulesPojo>();
        // Both tiles start unclicked, so proceed is refused until each has reported back.
        ModulesPojo mp=new ModulesPojo();
        mp.setId("1");
        mp.setName("Search Establishment");
        mp.setClicked(false);
        mp.setLogo("establishment");
        ModulesPojo mp2=new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Aadhaar Authentication");
        mp2.setClicked(false);
        mp2.setLogo("aadhaar");

        modules.add(mp);
        modules.add(mp2);

        // The cast holds because modules was just created as an ArrayList.
        adapter_modules=new HomeGridViewInnerEstablishmentAdapter(SurveyHomeEstablishment.this,SurveyHomeEstablishment.this, (ArrayList<ModulesPojo>) modules, surveyObjectEstablishment);
        home_gv.setAdapter(adapter_modules);

        // Handles a finished survey. It needs a connection and a non-null serialized object;
        // otherwise a dialog explains why nothing was sent.
        mReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                Log.e("We are Here", intent.getAction());
                if(intent.getAction()=="surveyObjectEstablishment"){
                    Log.e("We are Here ", intent.getAction());
                    if (AppStatus.getInstance(SurveyHomeEstablishment.this).isOnline()) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            // The extra key must match the one the sender used. A missing extra or
                            // one of another type yields null and the invalid-data dialog.
                            SurveyObjectEstablishment data = (SurveyObjectEstablishment) extras.getSerializable("SURVEY_OBJECT_Establishment_TO_SAVE");
                            if(data != null){
                                UploadObject object =new UploadObject();
                                object.setUrl("https://establishment-portal.example/shop-establishment-survey/api");
                                object.setMethordName(EconstantsEstablishment.est_save_methodName);
                                object.setTasktype(TaskType.SAVE_ESTABLISHMENT_SURVEY);
                                Log.e("Non Enc Final JSON", "Non Enc Final: prepared for upload");
                                Log.e("Non Enc Final JSON", "All KYC List: prepared for upload");
                                // Both JSON payloads are AES-encrypted before upload. If
                                // encryption throws, the stack trace is printed and the object
                                // continues without its params.
                                try {
                                    String encryptedEstablishmentJSON = aesCrypto.encrypt(data.getEstablishmentJson());
                                    String encryptedKycJSON = aesCrypto.encrypt(data.getKYCJsonArray());
                                    object.setParam(encryptedEstablishmentJSON);
                                    object.setSecondParam(encryptedKycJSON);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Index 0 of the photo list is always the owner's slot and is
                                // added even when no owner photo path exists. It is followed by
                                // one entry for each worker whose photo path is non-empty.
                                List<AadhaarDoc> imagePaths =new ArrayList<>();
                                AadhaarDoc ownerDoc=new AadhaarDoc();
                                if(data.getEstablishmentPojoData()!= null && data.getEstablishmentPojoData().getOwnerAadhaarData() != null && Econstants.isNotEmpty(data.getEstablishmentPojoData().getOwnerAadhaarData().getAadhaarPhotoPath())){
                                    ownerDoc.setDocPath(data.getEstablishmentPojoData().getOwnerAadhaarData().getAadhaarPhotoPath());
                                    object.setImagePath(ownerDoc.getDocPath());
                                }
                                imagePaths.add(ownerDoc);
                                if(data.getWorkersEkycList() != null){
                                    for(KycResData worker:data.getWorkersEkycList()){
                                        if(Econstants.isNotEmpty(worker.getAadhaarPhotoPath())){
                                            AadhaarDoc doc=new AadhaarDoc();
                                            doc.setDocPath(worker.getAadhaarPhotoPath());
                                            imagePaths.add(doc);
                                        }
                                    }
                                }
                                object.setImagePaths(imagePaths);
                                // The worker count is stored as text in the establishment data.
                                // Integer.parseInt throws NumberFormatException if that text is
                                // not numeric.
                                int numberOfWorkers = Integer.parseInt(data.getEstablishmentPojoData().getNumberOfWorkers());
                                Log.e("Number of Workers", "Number of Workers: " + numberOfWorkers);
                                // The upload runs asynchronously. Its reply returns through
                                // onTaskCompleted, because this activity is passed in as the
                                // listener.
                                new Generic_Async_Upload_Establishments(SurveyHomeEstablishment.this,SurveyHomeEstablishment.this,TaskType.SAVE_ESTABLISHMENT_SURVEY,numberOfWorkers).execute(object);
                            }else{
                                CD.showDialog(SurveyHomeEstablishment.this,"Invalid Survey Data");
                            }

                        }
                    }else{
                        CD.showDialog(SurveyHomeEstablishment.this,"Please Connect to Internet and try again.");
                    }
                }

            }
        };

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirmationDialog();
            }
        });

        // Gate for submission: every tile must be clicked before CustomDialog receives the survey
        // object for verification.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(areAllModulesClicked()){
                    if(surveyObjectEstablishment != null){
                        System.out.println(" Final Object "+surveyObjectEstablishment.getEstablishmentJson());

                        CD.verifyandProceedEstablishment(SurveyHomeEstablishment.this,surveyObjectEstablishment);

                        Log.e("Data: ",surveyObjectEstablishment.getEstablishmentJson());
                        Log.e("Data: ",surveyObjectEstablishment.getKYCJsonArray());
                    }else{
                    CD.showDialog(SurveyHomeEstablishment.this,"Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                }else{
                    CD.showDialog(SurveyHomeEstablishment.this,"Survey Incomplete, Please Complete the Survey to Proceed.");
                }
            }
        });

    }

    /**
     * Shared by the back button and the system back key. Confirming calls finish, which discards
     * the survey held only in this activity's fields.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked "Yes", close the activity
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked "No", do nothing
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns true when no tile is unclicked, which includes an empty list. With these two tiles,
     * that means the search is done and worker KYC is either done or not needed.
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
        // The receiver is registered only while the activity is in the foreground.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching it.
        registerReceiver(mReceiver, new IntentFilter("surveyObjectEstablishment"),RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume so that register and unregister calls stay
        // balanced across pause and resume.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the establishment search module
        if (requestCode == 902 && resultCode == RESULT_OK) {
            // Retrieve the data from the intent
            if (data != null) {
                // Search result: stores the establishment and the owner's Aadhaar data in the
                // survey and takes the worker count from it.
                EstablishmentPojo recivedEstablishmentPojo = (EstablishmentPojo) data.getSerializableExtra("establishmentDataToVerify");
                if(recivedEstablishmentPojo != null){
                    System.out.println(recivedEstablishmentPojo.toString());
                    surveyObjectEstablishment.setEstablishmentPojoData(recivedEstablishmentPojo);
                    surveyObjectEstablishment.setOwnerAadhaarEkyc(recivedEstablishmentPojo.getOwnerAadhaarData());
                    workerNumber = Integer.parseInt(recivedEstablishmentPojo.getNumberOfWorkers());
                }
                // If the returned establishment is null, workerNumber keeps its previous value and
                // the tiles below are rebuilt from that value.
                String module_id = data.getStringExtra("module_id");
                // Get the corresponding module from your modules list and set it as clicked
                ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1); // Assuming module_id corresponds to the index in the list
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");
                System.out.println("Module ID: " + module_id);
                if(recivedEstablishmentPojo != null) System.out.println("Workers for eKYC: "+recivedEstablishmentPojo.getNumberOfWorkers());
                // The Aadhaar tile is rebuilt from workerNumber, and both branches override the
                // clicked flag set just above. With 3 workers it reads "Workers KYC Left: 3" and
                // stays unclicked. With 0 it reads "No Workers for KYC" and is marked clicked, so
                // proceed can pass.
                ModulesPojo otherModuleToUpdate = modules.get(1);
                otherModuleToUpdate.setClicked(true);
                if(workerNumber > 0){
                    otherModuleToUpdate.setName("Workers KYC Left: "+String.valueOf(workerNumber));
                    otherModuleToUpdate.setClicked(false);
                    otherModuleToUpdate.setLogo("aadhaar");
                }else{
                    otherModuleToUpdate.setName("No Workers for KYC");
                    otherModuleToUpdate.setClicked(true);
                    otherModuleToUpdate.setLogo("click");
                }
                adapter_modules.notifyDataSetChanged();
                Log.e("Survey JSON", "Survey JSON: " + surveyObjectEstablishment.getEstablishmentJson());
            }
        }

        // Result of a worker's eKYC
        if (requestCode == 410 && resultCode == RESULT_OK) {
            // Retrieve the data from the intent
            if (data != null) {
                // Each worker's eKYC result is appended to the list and advances the counter. The
                // remaining count is workerNumber minus ekycCompleted.
                ModulesPojo moduleToUpdate = modules.get(1);
                KycResData eKycData = (KycResData) data.getSerializableExtra("ekycData");
                if(eKycData != null){
                    workersEkycListToSave.add(eKycData);
                    ekycCompleted++;
                    Log.d("eKYC","Workers left: "+(workerNumber-ekycCompleted));
                    // With workerNumber 2, the first result shows "Workers left for KYC: 1" and
                    // leaves the tile unclicked. The second result shows the completion toast, and
                    // the block below marks the tile clicked as "All KYC Completed". Any further
                    // result makes the remaining count negative and sets the tile back to
                    // unclicked.
                    if(workerNumber > 0){
                        if(workerNumber-ekycCompleted != 0){
                            Toast.makeText(this, "Workers left for KYC: "+(workerNumber-ekycCompleted), Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(this,"KYC for all workers completed", Toast.LENGTH_LONG).show();
                        }
                        moduleToUpdate.setClicked(false);
                        moduleToUpdate.setName("Workers KYC Left: "+(workerNumber-ekycCompleted));
                        adapter_modules.notifyDataSetChanged();
                        if((ekycCompleted-workerNumber)==0){
                            moduleToUpdate.setName("All KYC Completed");
                            moduleToUpdate.setLogo("click");
                            moduleToUpdate.setClicked(true);
                            adapter_modules.notifyDataSetChanged();
                        }
                    }else{
                        // With no worker count from the establishment, any eKYC result simply
                        // marks the tile done.
                        moduleToUpdate.setName("No Workers for KYC");
                        moduleToUpdate.setClicked(true);
                        moduleToUpdate.setLogo("click");
                        adapter_modules.notifyDataSetChanged();
                    }
                }
                // The survey's worker list is set only once at least one eKYC result has arrived.
                if(!workersEkycListToSave.isEmpty()){
                    surveyObjectEstablishment.setWorkersEkycList(workersEkycListToSave);
                }
                Log.e("Survey JSON", "Survey JSON: " + surveyObjectEstablishment.getEstablishmentJson());
            }

        }
    }

    public void showError(String errorMessage) {
        // Shows errorMessage as a short toast on this activity.
        Toast.makeText(SurveyHomeEstablishment.this,errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same exit confirmation as the back button.
        showExitConfirmationDialog();
    }
    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        // Parses the upload reply into a SuccessResponse. An "OK" status (in any case) and any
        // other status both pass the server's message to showDialogCloseActivity. A null response
        // or status shows a plain dialog instead and leaves the screen open.
        SuccessResponse response = JsonParse.getSuccessResponseFinal(object);
        if(response != null && response.getStatus() != null){
        if(response.getStatus().equalsIgnoreCase("OK")){
            CD.showDialogCloseActivity(this, response.getMessage());
            Log.e("Final Result", "Final Result: " + response.getMessage());
            Log.e("Final Result", "Final Result: " + response.toString());
        }else{// Status different
        CD.showDialogCloseActivity(this, response.getMessage());
        Log.e("Final Result", "Final Result: " + response.getMessage());
        }
        }else{
            CD.showDialog(this,"No response from the server");
        }

    }
}
