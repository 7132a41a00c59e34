/*
 * Runs a three-step land-record survey screen: a grid of three modules (land owner search, Aadhaar
 * eKYC/consent, mobile verification) whose results arrive through onActivityResult. Each result
 * marks its module clicked and stores its data in the shared surveyObjectLandRecord. Proceed is
 * allowed only once every module is clicked; it then hands that object to
 * customDialogLandRecords.verifyandProceed. A broadcast receiver, registered only while the
 * activity is resumed, takes a finished survey object, encrypts its JSON, attaches the KYC photo
 * and document files and starts an upload. The String overload of onTaskCompleted closes the
 * activity when the parsed status is OK.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.activities.hpsebl.generic.Generic_Async_Upload_HPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsentObject;
import com.zalvitia.hp.ud_survey.activities.hpsebl.presentation.CustomDialogHPSEBL;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.HomeGridViewInnerLandRecordAdapter;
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
import com.zalvitia.hp.ud_survey.utilities.SamplePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SurveyHomeaadhaarLand extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile  {

    /**
     * Grid adapter built over the same modules list and survey object, so changes to either show
     * after notifyDataSetChanged.
     */
    HomeGridViewInnerLandRecordAdapter adapter_modules;
    Button back, proceed;
    CustomDialog CD = new CustomDialog();

    /**
     * Position matters: onActivityResult finds a module by modules.get(id - 1), so each id must
     * equal its list position plus one.
     */
    List<ModulesPojo> modules = null;
    public String userLocation = null;
    private File actualImage;
    private File compressedImage;
    private SamplePresenter samplePresenter;
    private ProgressDialog progressDialog;
    private String[] list;

    GridView home_gv;

    CustomDialogHPSEBL customDialogHPSEBL = new CustomDialogHPSEBL();

    CustomDialogLandRecords customDialogLandRecords = new CustomDialogLandRecords();

    /**
     * Accumulates the land record, KYC data and phone number from the module results; created at
     * declaration and shared with the adapter and the proceed dialog.
     */
    SurveyObjectLandRecord surveyObjectLandRecord = new SurveyObjectLandRecord();

    ConsentObject consentData;

    KycResData kycResData;

    private static final int REQUEST_CODE_QR_SCAN = 101;

    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN = 102;

    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_land_aadhaar);
        getIntent();
        home_gv = (GridView) findViewById(R.id.gv);
        back = (Button) findViewById(R.id.back);
        proceed = (Button) findViewById(R.id.proceed);
        // Relaxes the thread policy so StrictMode flags nothing, including disk or network work on
        // the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Ids "1" to "3" map to indices 0 to 2, e.g. a result with module_id "2" updates index 1,
        // the eKYC tile.
        modules = new ArrayList<ModulesPojo>();
        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Search Land Owner");
        // Every module starts unclicked, which keeps areAllModulesClicked false until all three
        // results have come back.
        mp.setClicked(false);
        mp.setLogo("agreement");


        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Aadhaar Authentication /eKYC/ Consent");
        mp2.setClicked(false);
        mp2.setLogo("aadhaar_farmer");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Verify Mobile Number");
        mp3.setClicked(false);
        mp3.setLogo("verify_phone");

        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);

        // The cast works because modules was just created as an ArrayList.
        adapter_modules = new HomeGridViewInnerLandRecordAdapter(SurveyHomeaadhaarLand.this,SurveyHomeaadhaarLand.this,(ArrayList<ModulesPojo>) modules,surveyObjectLandRecord);
        home_gv.setAdapter(adapter_modules);

        // Handles only the "surveyObjectLandRecords" action and uploads the survey object carried
        // in the broadcast, not the activity's own field.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here",intent.getAction());
                if ("surveyObjectLandRecords".equals(intent.getAction())) {
                    Log.e("We are Here 2sd ",intent.getAction());
                    if (AppStatus.getInstance(SurveyHomeaadhaarLand.this).isOnline()) {


                        Bundle extras = intent.getExtras();
                        // A broadcast without extras throws here instead of continuing with no
                        // data.
                        if (extras == null) throw new AssertionError();
                        SurveyObjectLandRecord data = (SurveyObjectLandRecord) extras.getSerializable("SURVEY_OBJECT_LAND_RECORDS");
                        Log.e("Data From Dialog", "Survey object received");



                        UploadObject object = new UploadObject();
                        object.setUrl("https://services.example/land-record-survey-app");
                        object.setTasktype(TaskType.SAVE_DATA);
                        object.setMethordName(EConstrantsLandrecord.saveData);
                        try {
                            // The parameter is the AES-encrypted survey JSON; if encryption fails,
                            // the param is set to a single space and the RuntimeException then
                            // leaves onReceive, so no upload starts.
                            object.setParam(AESCrypto.encrypt(data.getJson()));
                        } catch (Exception e) {
                            object.setParam(" ");
                            throw new RuntimeException(e);
                        }

                        System.out.println("Survey data prepared for upload");
                        try {
                            System.out.println(AESCrypto.encrypt(data.getJson()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        // Collects at most two files, the Aadhaar photo and the document, each
                        // skipped when its path is empty; getKycResData() must be non-null here.
                        List<AadhaarDoc> imagePaths = new ArrayList<>();
                        if (Econstants.isNotEmpty(data.getKycResData().getAadhaarPhotoPath())) {
                            // The file name is the text after the last '/': "/a/b/photo.jpg" gives
                            // "photo.jpg"; a path without '/' gives lastIndexOf -1, so
                            // substring(0) keeps the whole path.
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

                        // set images to the object
                        object.setImagePaths(imagePaths);

                        System.out.println("object with images" + object.toString());

                        Log.e("Data", "Uploading survey data");
                        // Connectivity is checked a second time just before the upload, each check
                        // with its own message.
                        if (AppStatus.getInstance(SurveyHomeaadhaarLand.this).isOnline()) {
                            // The task is tagged SAVE_DATA and receives this activity, which
                            // implements both listener interfaces.
                            new Generic_Async_Upload_HPSEBL(SurveyHomeaadhaarLand.this, SurveyHomeaadhaarLand.this, TaskType.SAVE_DATA).execute(object);
                        } else {
                            CD.showDialog(SurveyHomeaadhaarLand.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } else {
                        CD.showDialog(SurveyHomeaadhaarLand.this, "Please Connect to Internet and try again.");
                    }
                }
            }
        };

        // Go back on click
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitConfirmationDialog();
            }
        });


        // Verify and proceed with the survey on click.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceed is blocked until all modules report completion; the null branch can run
                // only if the field is replaced with null from outside this class.
                if (areAllModulesClicked()) {
                    if (surveyObjectLandRecord != null) {
                        customDialogLandRecords.verifyandProceed(SurveyHomeaadhaarLand.this, surveyObjectLandRecord);
                    } else {
                        CD.showDialog(SurveyHomeaadhaarLand.this, "Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                } else {
                    CD.showDialog(SurveyHomeaadhaarLand.this, "Survey Incomplete, Please Complete the Survey to Proceed.");
                }
            }
        });
    }

    /**
     * Confirms before leaving, because the survey progress exists only in this activity's fields;
     * Yes finishes the activity and No just closes the dialog.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns false at the first unclicked module; an empty list would give true.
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

        // Registered here and unregistered in onPause, so broadcasts sent while the activity is
        // paused are missed; RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
        registerReceiver(mReceiver, new IntentFilter("surveyObjectLandRecords"), RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK and non-null data, so a cancelled module screen leaves its
        // tile unclicked and its data unset.
        if (requestCode == EConstrantsLandrecord.LandOwnerDetails && resultCode == RESULT_OK && data != null) {
            LandRecordData landRecordData = (LandRecordData) data.getSerializableExtra("landRecordData");
            String module_id = data.getStringExtra("module_id");
            // module_id must parse to 1 to 3; a missing or non-numeric value throws
            // NumberFormatException, and any other number throws IndexOutOfBoundsException.
            ModulesPojo m = modules.get(Integer.parseInt(module_id) - 1);
            m.setClicked(true);
            m.setLogo("click");
            surveyObjectLandRecord.setLandRecordData(landRecordData);
            adapter_modules.notifyDataSetChanged();

        }

        if (requestCode == EConstrantsLandrecord.aadhaarAuthentication && resultCode == RESULT_OK && data != null) {
            // Kept both in the kycResData field and in the survey object, which is where the
            // broadcast upload later reads the photo and document paths.
            kycResData = (KycResData) data.getSerializableExtra("ekycData");
            String module_id = data.getStringExtra("module_id");
            System.out.println("ALEX KYC Photo: "+kycResData.getAadhaarPhotoPath());
            ModulesPojo m = modules.get(Integer.parseInt(module_id) - 1);
            m.setClicked(true);
            // When a photo path exists, it replaces the logo name, so the adapter receives a file
            // path for this tile instead of "click".
            if (kycResData.getAadhaarPhotoPath() != null) {
                m.setLogo(kycResData.getAadhaarPhotoPath());
            } else {
                m.setLogo("click");
            }
            // Renaming the tile is the only visible label change for the eKYC step.
            m.setName("eKYC Verified");
            surveyObjectLandRecord.setKycResData(kycResData);
            adapter_modules.notifyDataSetChanged();
        }

        if(requestCode == EConstrantsLandrecord.VerifyPhoneNumber && resultCode == RESULT_OK && data != null) {
            // The verified number goes straight into the survey object, and renaming the tile
            // shows the step is done.
            String verifieledMobile = data.getStringExtra("VerifiedMobileNumber");
            String module_id = data.getStringExtra("module_id");
            ModulesPojo m = modules.get(Integer.parseInt(module_id) - 1);
            m.setClicked(true);
            m.setLogo("click");
            m.setName("Mobile No Verified");
            surveyObjectLandRecord.setPhoneNumber(verifieledMobile);
            adapter_modules.notifyDataSetChanged();
        }
    }


    /**
     * Shows the message as a short toast.
     */
    public void showError(String errorMessage) {
        Toast.makeText(SurveyHomeaadhaarLand.this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (taskType == TaskType.SAVE_FAMILY) {
            // A null or empty response shows a retry message and keeps the activity open; any
            // non-empty response ends by closing it.
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    // Whether the status is CREATED or not, the server message is shown and the
                    // activity closes; if parsing or a getter throws, the raw response text is
                    // shown instead.
                    SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                    if (response.getStatus().equalsIgnoreCase("CREATED")) {
                        try {
                            Log.e("verify", response.getResponse());
                            CD.showDialogCloseActivity(SurveyHomeaadhaarLand.this, response.getMessage());
                        } catch (Exception e) {
                            CD.showDialogCloseActivity(SurveyHomeaadhaarLand.this, response.getMessage());
                        }
                    } else {
                        CD.showDialogCloseActivity(SurveyHomeaadhaarLand.this, response.getMessage());
                    }
                } catch (Exception e) {
                    CD.showDialogCloseActivity(SurveyHomeaadhaarLand.this, result.getResponse());
                }
            } else {
                CD.showDialog(SurveyHomeaadhaarLand.this, "Something bad happened while connecting to Server. Please try again.");
            }
        }
    }


    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {

        // Status OK shows the response text and closes the activity; any other status shows it and
        // keeps the survey open.
        SuccessResponse response = JsonParse.getSuccessResponseFinal(object);
        if (response.getStatus().equalsIgnoreCase("OK")) {
            CD.showDialogCloseActivity(SurveyHomeaadhaarLand.this,response.getResponse());
        } else {
            CD.showDialog(SurveyHomeaadhaarLand.this, response.getResponse());
        }
    }
}
