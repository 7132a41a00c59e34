/*
 * Runs a three-module hotel survey screen. Each grid module opens a sub-screen whose result comes
 * back through onActivityResult, where the module is marked done and the data is stored in one
 * shared survey object. Proceed is allowed only when every module is marked clicked, and then
 * hands that object to a verification dialog. A broadcast receiver, registered in onResume and
 * unregistered in onPause, takes a survey object from a broadcast, builds an upload request from
 * its JSON and KYC files, and runs an async upload. The server reply is parsed in onTaskCompleted
 * and shown to the user.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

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
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.HomeGridViewHotelsHpseblAdapter;
import com.zalvitia.hp.ud_survey.activities.hpsebl.generic.Generic_Async_Upload_HPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsentObject;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsumerInfoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.HotelPremisesDetailsPojo;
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

public class SurveyHomeHpseblHotels extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {

    /**
     * CD shows plain messages and the closing dialog after a successful upload, while CD_HPSEBL
     * handles the verify-and-proceed step.
     */
    CustomDialog CD = new CustomDialog();
    CustomDialogHPSEBL CD_HPSEBL = new CustomDialogHPSEBL();
    /**
     * The list order is significant: onActivityResult finds a module by position, either id minus
     * one or a fixed index of 2.
     */
    List<ModulesPojo> modules=null;
    private BroadcastReceiver mReceiver;
    HomeGridViewHotelsHpseblAdapter adapter_modules;
    private String[] list;
    ConsentObject consentData;
    private File actualImage;
    private File compressedImage;
    /**
     * A single instance that collects every module's result; the adapter gets this same reference,
     * so updates made here are visible to it.
     */
    SurveyObjectHPSEBL surveyObjectHPSEBL = new SurveyObjectHPSEBL();
    private static final int REQUEST_CODE_QR_SCAN = 101;
    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN = 102;
    GridView home_gv;
    Button back,proceed;
    TextView total_;
    /**
     * Holds the most recent eKYC result; it is also copied into the survey object.
     */
    KycResData kycResData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_hotels_hpsebl);
        getIntent();
        home_gv = (GridView) findViewById(R.id.gv);
        back = (Button)findViewById(R.id.back);
        proceed = (Button)findViewById(R.id.proceed);
        total_ = (TextView)findViewById(R.id.total);
        // The count starts at zero, and nothing in this class changes this text afterwards.
        total_.setText("Survey in process for:- 0 Beneficiaries");
        // Relaxes the main thread policy so that disk and network calls made on the UI thread are
        // neither flagged nor blocked.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        modules= new ArrayList<>();
        // Each id string equals the module's list position plus one. For example, id "2" maps to
        // index 1 when a result arrives.
        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Hotel Details");
        mp.setClicked(false);
        mp.setLogo("hotel");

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
        // The adapter receives the live module list and survey object, so a later
        // notifyDataSetChanged redraws the updated clicked state, name and logo.
        adapter_modules = new HomeGridViewHotelsHpseblAdapter(this, this, (ArrayList<ModulesPojo>) modules, surveyObjectHPSEBL);
        home_gv.setAdapter(adapter_modules);
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here", intent.getAction());
                // Other actions are only logged; the filter in onResume already limits delivery to
                // this action.
                if ("surveyObjectHotelsHPSEBL".equals(intent.getAction())) {

                    Log.e("We are Here 2sd ", intent.getAction());
                    // When offline, the broadcast payload is dropped and only a message is shown,
                    // so the user must trigger the send again.
                    if(AppStatus.getInstance(SurveyHomeHpseblHotels.this).isOnline()) {
                        Bundle extras = intent.getExtras();
                        // A broadcast without extras stops the app with an AssertionError instead
                        // of being ignored.
                        if (extras == null) {
                            throw new AssertionError();
                        }

                        // The same JSON string is logged, printed and sent as the request
                        // parameter. getKycResData() must be non-null here, or the checks below
                        // throw.
                        SurveyObjectHPSEBL data = (SurveyObjectHPSEBL) extras.getSerializable("SURVEY_OBJECT_HPSEBL_HOTELS");
                        Log.e("Data From Dialog", data.getJson());
                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-services.example/survey-api");
                        object.setTasktype(TaskType.SAVE_DATA);
                        object.setMethordName(EconstantsHPSEBL.saveDataHotel);
                        object.setParam(data.getJson());
                        System.out.println(data.getJson());
                        List<AadhaarDoc> imagePaths = new ArrayList<AadhaarDoc>();
                        // Each of up to two KYC files becomes an upload entry named after the text
                        // following its last '/'. For example, "/a/b/photo.jpg" gives "photo.jpg";
                        // a path with no slash gives lastIndexOf -1 and keeps the whole string.
                        if (Econstants.isNotEmpty(data.getKycResData().getAadhaarPhotoPath())) {
                            int lastIndex = data.getKycResData().getAadhaarPhotoPath().lastIndexOf("/");
                            String lastString = data.getKycResData().getAadhaarPhotoPath().substring(lastIndex + 1);
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getKycResData().getAadhaarPhotoPath());
                            imagePaths.add(doc);
                        }
                        if (Econstants.isNotEmpty(data.getKycResData().getDocPath())) {
                            int lastIndex = data.getKycResData().getDocPath().lastIndexOf("/");
                            String lastString = data.getKycResData().getDocPath().substring(lastIndex + 1);
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getKycResData().getDocPath());
                            imagePaths.add(doc);
                        }

                        System.out.println("imagePaths" + imagePaths.toString());
                        object.setImagePaths(imagePaths);

                        System.out.println("object with images" + object.toString());
                        Log.e("Data", data.getJson());
                        // The connection is checked again just before the upload. This else branch
                        // runs only if connectivity drops between the two checks.
                        if (AppStatus.getInstance(SurveyHomeHpseblHotels.this).isOnline()) {
                            // The activity is passed both as the first argument and as the second,
                            // and SAVE_DATA tags the task so its result comes back through one of
                            // the onTaskCompleted callbacks.
                            new Generic_Async_Upload_HPSEBL(SurveyHomeHpseblHotels.this, SurveyHomeHpseblHotels.this, TaskType.SAVE_DATA).execute(object);
                        } else {
                            CD.showDialog(SurveyHomeHpseblHotels.this, "Internet not Available. Please Connect to Internet and try again.");
                        }

                    }else {
                        CD.showDialog(SurveyHomeHpseblHotels.this,"Please Connect to Internet and try again.");
                    }

                }
            }
        };

        // Back goes through a confirmation instead of leaving at once, because the collected data
        // exists only in memory.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirmationDialog();
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check if all modules are completed to next step
                if(areAllModulesClicked()){
                    // The field is set at declaration and not reassigned in this class, so this
                    // else branch is a guard only.
                    if(surveyObjectHPSEBL!=null) {
                        System.out.println( " Final Object " + surveyObjectHPSEBL.getJson());
                        // The dialog gets the accumulated survey object, and the final submission
                        // continues from there.
                        CD_HPSEBL.verifyandProceedHotelHpsebl(SurveyHomeHpseblHotels.this,surveyObjectHPSEBL);
                    } else{
                        CD.showDialog(SurveyHomeHpseblHotels.this,"Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                }else{
                    CD.showDialog(SurveyHomeHpseblHotels.this,"Survey Incomplete, Please Complete the Survey to Proceed.");
                }
            }
        });
    }

    /**
     * Choosing Yes finishes the activity and drops the in-memory survey object; No only dismisses
     * the dialog.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User confirmed, finish the activity
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled, do nothing
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns false at the first incomplete module. An empty list would return true, but onCreate
     * always adds three modules.
     */
    public boolean areAllModulesClicked(){
        for( ModulesPojo module: modules){
            if(!module.isClicked()) return false;
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Registering here and
        // unregistering in onPause means a broadcast sent while the screen is paused is missed.
        registerReceiver(mReceiver, new IntentFilter("surveyObjectHotelsHPSEBL"), RECEIVER_NOT_EXPORTED);
    }
    @Override
    protected void onPause() {
        // This must mirror the registration in onResume; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onPause();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //hotel premises details modules update
        if(requestCode==EconstantsHPSEBL.hptelPremisesDetails && resultCode == RESULT_OK && data!=null){
            // Runs only when the request code, RESULT_OK and non-null data all match. module_id
            // "1" maps to index 0, and a missing or non-numeric id makes parseInt throw.
            HotelPremisesDetailsPojo hotelPremisesDetails = (HotelPremisesDetailsPojo) data.getSerializableExtra("hotelPremisesDetails");
            String module_id = data.getStringExtra("module_id");
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id)-1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");
            surveyObjectHPSEBL.setHotelPremisesDetailsPojo(hotelPremisesDetails);
            System.out.println(surveyObjectHPSEBL.getJson());
            adapter_modules.notifyDataSetChanged();
        }

        //meter details
        if(requestCode== EconstantsHPSEBL.meterDetails && resultCode == RESULT_OK && data!=null){
            // This is an unchecked cast, so the caller must put a serializable List of
            // ConsumerInfoHpsebl under this key.
            List<ConsumerInfoHpsebl> meterDetails = (List<ConsumerInfoHpsebl>) data.getSerializableExtra("meterDetails");
            String module_id = data.getStringExtra("module_id");
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id)-1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");
            surveyObjectHPSEBL.setMeterDetailsList(meterDetails);
            System.out.println(surveyObjectHPSEBL.getJson());
            adapter_modules.notifyDataSetChanged();
        }

        //aadhaar authentication
        if(requestCode==EconstantsHPSEBL.aadhaarAuthentication && resultCode == RESULT_OK && data!=null){
             // This branch always updates the third module by the fixed index 2 instead of an id.
             // The logo field receives the Aadhaar photo path rather than a logo name, and the
             // name changes to show verification.
             kycResData = (KycResData) data.getSerializableExtra("ekycData");
            ModulesPojo moduleToUpdate = modules.get(2);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo(kycResData.getAadhaarPhotoPath());
            moduleToUpdate.setName("eKYC Verified");
            surveyObjectHPSEBL.setKycResData(kycResData);
            System.out.println(surveyObjectHPSEBL.getJson());
            adapter_modules.notifyDataSetChanged();
        }

        //survey consent
        if (resultCode == RESULT_OK && requestCode == EconstantsHPSEBL.surveyConsent && data!=null) {
            // Consent also marks the third module, so either eKYC or consent is enough to complete
            // it. The stored consent image path is the ConsentObject's toString() value.
            consentData = (ConsentObject) data.getSerializableExtra("consent");
            ModulesPojo moduleToUpdate = modules.get(2);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setName("Consent Captured");
            surveyObjectHPSEBL.setConsentImagePath(consentData.toString());
            System.out.println(surveyObjectHPSEBL.getJson());
            adapter_modules.notifyDataSetChanged();
        }
    }

    /**
     * Shows a short toast; nothing in this class calls it.
     */
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }


    /**
     * Left empty, so any result delivered through this overload has no effect on the screen.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

    }
    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        // A status of "OK", compared without regard to case, shows the server message and then
        // closes the activity. Any other status shows the message and keeps the screen open so the
        // user can retry. A null status would throw.
        SuccessResponse response = JsonParse.getSuccessResponseFinal(object);
        if (response.getStatus().equalsIgnoreCase("OK")) {
            CD.showDialogCloseActivity(this, response.getResponse());
        } else {
            CD.showDialog(this, response.getResponse());
        }
    }
}
