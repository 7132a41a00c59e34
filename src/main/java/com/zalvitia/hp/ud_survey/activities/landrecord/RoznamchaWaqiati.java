/*
 * Runs the same survey flow as the sibling screen on a different layout: a three-tile grid whose
 * results from child screens are gathered into a shared SurveyObjectLandRecord, and an upload
 * triggered by a local broadcast. onCreate builds the tiles, the adapter and the receiver.
 * onResume and onPause register and unregister the receiver, so it reacts only while this screen
 * is in front. onActivityResult turns child results into tile state and survey data. The receiver
 * encrypts the broadcast survey's JSON, adds the KYC files and hands everything to
 * Generic_Async_Upload_HPSEBL, whose reply reaches the onTaskCompleted overloads. Its logs print
 * counts and fixed text rather than the survey contents.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.zalvitia.hp.ud_survey.activities.hpsebl.generic.Generic_Async_Upload_HPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsentObject;
import com.zalvitia.hp.ud_survey.activities.hpsebl.presentation.CustomDialogHPSEBL;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.HomeGridViewInnerRoznamchaKarguzariAdapter;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.LandRecordData;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.surveyObject.SurveyObjectLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.presentation.CustomDialogLandRecords;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.EConstrantsLandrecord;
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

public class RoznamchaWaqiati extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {

    /**
     * Grid adapter; it is handed the same surveyObjectLandRecord reference that later receives the
     * child results.
     */
    HomeGridViewInnerRoznamchaKarguzariAdapter adapter_modules;
    CustomDialog CD = new CustomDialog();
    GridView home_gv;

    private static final int REQUEST_CODE_QR_SCAN = 101;
    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN =102;

    private String[] list;


    Button back;


    /**
     * Tile list whose positions must equal module id minus one, because onActivityResult looks
     * tiles up by that index.
     */
    List<ModulesPojo> modules = null;


    /**
     * Created in onCreate and registered only while the activity is resumed.
     */
    private BroadcastReceiver mReceiver;
    CustomDialogHPSEBL customDialogHPSEBL = new CustomDialogHPSEBL();

    CustomDialogLandRecords customDialogLandRecords = new CustomDialogLandRecords();

    /**
     * Shared survey being assembled; onActivityResult sets its land record and KYC parts.
     */
    SurveyObjectLandRecord surveyObjectLandRecord = new SurveyObjectLandRecord();
    ConsentObject consentData;




    /**
     * Most recent KYC result, also stored in surveyObjectLandRecord.
     */
    KycResData kycResData ;

    private File compressedImage;
    private File actualImage;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rojnamcha_waqiati);


        Intent intent= getIntent();

        home_gv = (GridView) findViewById(R.id.gv);
        back = (Button) findViewById(R.id.back);

        // Permits all operations, disk and network included, on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        //Creating an Instance List of ModulesPojo
        modules = new ArrayList<ModulesPojo>();

        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Mark Attendance");
        mp.setClicked(false);
        mp.setLogo("mark_attendance");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Check attendance");
        mp2.setClicked(false);
        mp2.setLogo("check_attendance");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Submit attendance");
        mp3.setClicked(false);
        mp3.setLogo("submit_attendance");

        // Adding in this order places ids "1" to "3" at indices 0 to 2.
        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);

        //End Add LIST
        adapter_modules = new HomeGridViewInnerRoznamchaKarguzariAdapter(this, RoznamchaWaqiati.this, (ArrayList<ModulesPojo>) modules,surveyObjectLandRecord);
        home_gv.setAdapter(adapter_modules);


        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent intent) {

                Log.e("We are Here", intent.getAction());
                // Other actions are logged and skipped; only the action filtered in onResume
                // triggers an upload.
                if ("surveyObjectLandRecords".equals(intent.getAction())) {
                    Log.e("We are Here 2sd ", intent.getAction());
                    // When offline, the extras are never read and a connect-to-internet dialog
                    // appears instead.
                    if (AppStatus.getInstance(RoznamchaWaqiati.this).isOnline()) {

                        Bundle extras = intent.getExtras();
                        // Missing extras end the handler with an AssertionError, since the survey
                        // object cannot be read.
                        if (extras == null)
                            throw new AssertionError();

                        // The uploaded survey is the one carried in the broadcast, not the
                        // surveyObjectLandRecord field.
                        SurveyObjectLandRecord data = (SurveyObjectLandRecord) extras.getSerializable("SURVEY_OBJECT_LAND_RECORDS");

                        // Logs fixed text only, so survey contents stay out of the log.
                        Log.e("Data From Dialog", "received");

                        UploadObject obj1 = new UploadObject();

                        obj1.setUrl("https://survey-services.example/land-record-survey-app");
                        // The task is SAVE_DATA, aimed at the saveData method name.
                        obj1.setTasktype(TaskType.SAVE_DATA);
                        obj1.setMethordName(EConstrantsLandrecord.saveData);
                        try {
                            // The survey JSON is encrypted with AESCrypto before sending; a
                            // failure ends the handler with a RuntimeException before any upload
                            // starts.
                            obj1.setParam(AESCrypto.encrypt(data.getJson()));
                        } catch (Exception e) {
                            obj1.setParam(" ");
                            throw new RuntimeException(e);
                        }

                        System.out.println("survey data prepared");

                        try {
                            System.out.println(AESCrypto.encrypt(data.getJson()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        // Gets the KYC photo and the KYC document, each only when its path is
                        // non-empty, so it ends up with zero, one or two entries.
                        List<AadhaarDoc> imagePaths = new ArrayList<>();

                        // Requires KycResData on the broadcast survey; a null value throws at this
                        // call.
                        if (Econstants.isNotEmpty(data.getKycResData().getAadhaarPhotoPath())) {
                            // The document name is what follows the last "/": "/data/k/doc7.pdf"
                            // gives "doc7.pdf", and a slash-free path is kept whole because the
                            // index is -1.
                            int index = data.getKycResData().getAadhaarPhotoPath().lastIndexOf("/");
                            String lastString = data.getKycResData().getAadhaarPhotoPath().substring(index + 1);
                            AadhaarDoc ad = new AadhaarDoc();
                            ad.setDocName(lastString);
                            ad.setDocPath(data.getKycResData().getAadhaarPhotoPath());
                            imagePaths.add(ad);
                        }

                        if (Econstants.isNotEmpty(data.getKycResData().getDocPath())) {
                            int index = data.getKycResData().getDocPath().lastIndexOf("/");
                            String lastString = data.getKycResData().getDocPath().substring(index + 1);
                            AadhaarDoc ad = new AadhaarDoc();
                            ad.setDocName(lastString);
                            ad.setDocPath(data.getKycResData().getDocPath());
                            imagePaths.add(ad);
                        }

                        // Logs the number of attached files, 0 to 2, rather than their paths.
                        System.out.println("imagePaths" + imagePaths.size());

                        obj1.setImagePaths(imagePaths);

                        System.out.println("object with images" + imagePaths.size());

                        Log.e("Data", "upload prepared");

                        // Connectivity is rechecked right before the upload, because it may have
                        // changed while the payload was built.
                        if (AppStatus.getInstance(RoznamchaWaqiati.this).isOnline()) {
                            // This activity is both the context and the listener, so results come
                            // back to onTaskCompleted here.
                            new Generic_Async_Upload_HPSEBL(RoznamchaWaqiati.this, RoznamchaWaqiati.this, TaskType.SAVE_DATA).execute(obj1);
                        } else {
                            CD.showDialog(RoznamchaWaqiati.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } else {
                        CD.showDialog(RoznamchaWaqiati.this, "Please Connect to Internet and try again.");
                    }
                }


            }
        };

        // Back simply finishes the activity; nothing is uploaded.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();


            }

        });


    }

    /**
     * True only if no tile is left unclicked, which includes an empty list.
     */
    public boolean areAllModulesClicked(){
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
        // RECEIVER_NOT_EXPORTED restricts delivery to this app's own broadcasts.
        registerReceiver(mReceiver, new IntentFilter("surveyObjectLandRecords"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Pairs with onResume; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // resultCode -1 equals Activity.RESULT_OK; any other result is ignored.
        if (requestCode == EConstrantsLandrecord.LandOwnerDetails && resultCode == -1) {
            // Landowner Details Dialog
            if (data != null) {
                LandRecordData landRecordData = (LandRecordData) data.getSerializableExtra("landRecordData");
                String module_id1 = data.getStringExtra("module_id");
                // Parses the 1-based tile id, where "1" selects modules.get(0). A null or
                // non-numeric id throws NumberFormatException, and ids outside 1 to 3 throw
                // IndexOutOfBoundsException.
                int module_id = Integer.parseInt(module_id1);
                ModulesPojo mp = modules.get(module_id - 1);
                mp.setClicked(true);
                // Sets the tile's clicked flag and "click" logo key; the grid redraws after
                // notifyDataSetChanged.
                mp.setLogo("click");
                surveyObjectLandRecord.setLandRecordData(landRecordData);
                adapter_modules.notifyDataSetChanged();
            }
        }

        // Handles the KYC result with the same id-to-index lookup.
        if (requestCode == EConstrantsLandrecord.aadhaarAuthentication && resultCode == -1) {
            // eKYC result
            if (data != null) {
                kycResData = (KycResData) data.getSerializableExtra("ekycData");
                String module_id1 = data.getStringExtra("module_id");
                int module_id = Integer.parseInt(module_id1);
                ModulesPojo mp = modules.get(module_id - 1);
                mp.setClicked(true);
                // The tile's logo becomes the KYC photo path, and its label changes to show
                // verification.
                mp.setLogo(kycResData.getAadhaarPhotoPath());
                mp.setName("eKYC Verified");
                surveyObjectLandRecord.setKycResData(kycResData);
                adapter_modules.notifyDataSetChanged();

            }
        }

    }
    /**
     * Shows the error text in a short toast.
     */
    public void showError(String error){
        Toast.makeText(RoznamchaWaqiati.this,error,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType tasktpye) throws JSONException {
        // Responds only to SAVE_FAMILY; other task types pass through this overload with no
        // effect.
        if (tasktpye == TaskType.SAVE_FAMILY) {
            // An empty or null reply keeps the screen open behind a retry dialog; every other
            // outcome closes it after the dialog.
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());

                    // The status decides only whether the response body is logged; the server
                    // message is shown either way.
                    if (response.getStatus().equalsIgnoreCase("CREATED")) {
                        try {
                            Log.e("verify", response.getResponse());

                            CD.showDialogCloseActivity(this, response.getMessage());
                        } catch (Exception e) {

                            CD.showDialogCloseActivity(this, response.getMessage());
                        }

                    } else {

                        CD.showDialogCloseActivity(this, response.getMessage());
                    }

                } catch (Exception e){
                    // If the reply cannot be parsed, its raw text is displayed.
                    CD.showDialogCloseActivity(this, result.getResponse());
                }
            } else {
                CD.showDialog(this,
                        "Something bad happened while connecting to Server. Please try again.");
            }

        }

    }

    @Override
    public void onTaskCompleted(String object, TaskType tasktype) throws JSONException {
        // Parses with getSuccessResponseFinal regardless of tasktype; OK and non-OK both display
        // response.getResponse() and close the screen.
        SuccessResponse response = JsonParse.getSuccessResponseFinal(object);

        if (response.getStatus().equalsIgnoreCase("OK")) {


            CD.showDialogCloseActivity(this, response.getResponse());

        } else {

            CD.showDialogCloseActivity(this, response.getResponse());
        }
    }

}
