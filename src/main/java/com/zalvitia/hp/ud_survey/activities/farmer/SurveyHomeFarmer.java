/*
 * Runs a farmer survey screen that shows six module tiles in a grid, each finished by a child
 * screen whose result returns through onActivityResult, matched by request code. Each result is
 * stored on the shared surveyObject, and the matching tile is marked clicked and redrawn. Proceed
 * is allowed only once every tile is marked, and then passes surveyObject to
 * CustomDialog.verifyandProceedFinal. A broadcast with action "surveyObjectFarmer" carries the
 * survey to save back here; it is heard only between onResume and onPause. The receiver builds an
 * UploadObject from the survey JSON and the captured image files and starts
 * Generic_Async_UploadFiles, whose outcome arrives through the two onTaskCompleted callbacks.
 */
package com.zalvitia.hp.ud_survey.activities.farmer;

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

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.PMKisanObject;
import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.HomeGridViewInnerFarmerAdapter;
import com.zalvitia.hp.ud_survey.activities.farmer.model.AddedCropsPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer.FarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer.SurveyObjectFarmer;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements both listener interfaces because the activity passes itself to
 * Generic_Async_UploadFiles as the callback target; each callback parses the server reply and
 * shows a dialog.
 */
public class SurveyHomeFarmer extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {
    GridView home_gv;
    Button back;
    Button proceed;
    HomeGridViewInnerFarmerAdapter adapter_modules;

    TextView total_;
    /**
     * One dialog helper is shared by every message, the final verification and the
     * close-on-dismiss result dialogs.
     */
    CustomDialog CD = new CustomDialog();

    private static final int REQUEST_CODE_QR_SCAN = 101;
    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN = 102;
    private final String LOGTAG = "QRCScanner-MainActivity";

    /**
     * Tile order is load-bearing: the tile with id "n" sits at index n-1, and onActivityResult
     * writes to fixed indexes 1 to 5.
     */
    List<ModulesPojo> modules = null;
    List<PMKisanObject> pmKisanFarmerList = null;

    /**
     * Collects every module's result as it comes back, so it holds the full survey only after all
     * six tiles are marked.
     */
    SurveyObjectFarmer surveyObject = new SurveyObjectFarmer();
    /**
     * Replaced wholesale by the list the land screen returns, not merged with it.
     */
    List<LandRecord> landRecordsRural = new ArrayList<>();
    List<AddedCropsPojo> addedCropsList = new ArrayList<>();

    /**
     * The two photo flows share actualImage and compressedImage, and the last compression to
     * finish overwrites them.
     */
    private File actualImage;
    private File compressedImage;
    /**
     * Set only when the consent photo (request 9956) finishes compressing; the save receiver reads
     * its path for the upload.
     */
    private File consentImage;
    private String[] list;

    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The farmer list arrives as a Serializable extra under "PM_KISAN_FARMER", so the cast is
        // unchecked, and the list is null when the extra is absent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_home);
        Intent intent = getIntent();
        List<PMKisanObject> pmKisanFarmerList = null;
        if (intent != null) {
            pmKisanFarmerList = (List<PMKisanObject>) intent.getSerializableExtra("PM_KISAN_FARMER");
        }

        home_gv = findViewById(R.id.gv);
        back = findViewById(R.id.back);
        proceed = findViewById(R.id.proceed);
        total_ = findViewById(R.id.total);
        // A null or empty list both show a count of 0, for example "Survey in process for:- 0
        // Beneficiaries".
        if (pmKisanFarmerList != null && !pmKisanFarmerList.isEmpty()) {
            total_.setText("Survey in process for:- " + Integer.toString(pmKisanFarmerList.size()) + " Beneficiaries");
        } else {
            total_.setText("Survey in process for:- " + 0 + " Beneficiaries");
        }

        // Replaces this thread's policy with one that permits everything, so StrictMode flags no
        // disk or network work on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Builds six tiles with ids "1" to "6" in list order, all unclicked, so proceed stays
        // blocked until each child screen reports back.
        modules = new ArrayList<>();
        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Farmer Details");
        mp.setClicked(false);
        mp.setLogo("detail_farmer");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Land Details");
        mp2.setClicked(false);
        mp2.setLogo("land_farmer");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Crop Details");
        mp3.setClicked(false);
        mp3.setLogo("crop_farmer");

        ModulesPojo mp4 = new ModulesPojo();
        mp4.setId("4");
        mp4.setName("Aadhaar Authentication");
        mp4.setClicked(false);
        mp4.setLogo("aadhaar_farmer");

        ModulesPojo mp5 = new ModulesPojo();
        mp5.setId("5");
        mp5.setName("Capture Photo");
        mp5.setClicked(false);
        mp5.setLogo("photo_farmer");

        ModulesPojo mp6 = new ModulesPojo();
        mp6.setId("6");
        mp6.setName("Capture Consent");
        mp6.setClicked(false);
        mp6.setLogo("consent_farmer");

        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);
        modules.add(mp4);
        modules.add(mp5);
        modules.add(mp6);


        // The cast holds because modules was just created as an ArrayList; the adapter is handed
        // the same list and is notified after every in-place update.
        adapter_modules = new HomeGridViewInnerFarmerAdapter(SurveyHomeFarmer.this, this, (ArrayList<ModulesPojo>) modules, pmKisanFarmerList);
        home_gv.setAdapter(adapter_modules);

        // Handles the save request: the survey comes as an extra, and this builds the multipart
        // upload from it.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here", intent.getAction());

                if ("surveyObjectFarmer".equals(intent.getAction())) {
                    Log.e("We are Here 2sd ", intent.getAction());
                    // An offline check happens here before any work, and again just before
                    // starting the task, each with its own message.
                    if (AppStatus.getInstance(SurveyHomeFarmer.this).isOnline()) {
                        Bundle extras = intent.getExtras();
                        // A broadcast with no extras throws AssertionError, which ends the app
                        // instead of showing a dialog.
                        if (extras == null) {
                            throw new AssertionError();
                        }
                        // The survey to save is read from the key "SURVEY_OBJECT_FARMER_TO_SAVE",
                        // not from the activity's own surveyObject.
                        SurveyObjectFarmer data = (SurveyObjectFarmer) extras.getSerializable("SURVEY_OBJECT_FARMER_TO_SAVE");
                        Log.e("Data From Dialog", data.toString());
                        UploadObject object = new UploadObject();
                        object.setUrl("https://farmer-survey.example/survey-api");
                        object.setTasktype(TaskType.SAVE_FARMER);
                        object.setMethordName(Econstants.farmerSave_methordName);
                        // The survey's JSON form is the request body, and the consent image path
                        // is also set as the main image.
                        object.setParam(data.getJson());
                        object.setImagePath(consentImage.getPath());
                        System.out.println(data.getJson());

                        // Attachments go in a fixed order: the consent photo first, then the
                        // farmer photo, Aadhaar photo, Aadhaar document and BPL card, each added
                        // only when Econstants.isNotEmpty passes its path.
                        List<AadhaarDoc> imagePaths = new ArrayList<>();

                        AadhaarDoc doc_consent = new AadhaarDoc();
                        doc_consent.setDocPath(consentImage.getPath());
                        doc_consent.setDocName(consentImage.getName());
                        imagePaths.add(doc_consent);
                        if (Econstants.isNotEmpty(data.getFarmerPhoto())){
                            // The file name is the text after the last slash, so
                            // "/sdcard/Pictures/f_12.jpg" gives lastIndex 17 and the name
                            // "f_12.jpg"; a path with no slash gives -1 and keeps the whole
                            // string.
                            int lastIndex = data.getFarmerPhoto().lastIndexOf("/");
                            String lastString = data.getFarmerPhoto().substring(lastIndex + 1);

                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getFarmerPhoto());
                            imagePaths.add(doc);
                        }

                        // Reads the Aadhaar photo path from the eKYC data stored on the survey;
                        // the same name-from-path step follows.
                        if (Econstants.isNotEmpty(data.getAadhaarData().getAadhaarPhotoPath())){
                            int lastIndex = data.getAadhaarData().getAadhaarPhotoPath().lastIndexOf("/");
                            String lastString = data.getAadhaarData().getAadhaarPhotoPath().substring(lastIndex + 1);

                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getAadhaarData().getAadhaarPhotoPath());
                            imagePaths.add(doc);
                        }
                        if (Econstants.isNotEmpty(data.getAadhaarData().getDocPath())){
                            int lastIndex = data.getAadhaarData().getDocPath().lastIndexOf("/");
                            String lastString = data.getAadhaarData().getDocPath().substring(lastIndex + 1);

                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getAadhaarData().getDocPath());
                            imagePaths.add(doc);
                        }
                        // The BPL card path comes from the nested farmer record, and its name is
                        // cut from the path the same way.
                        if (Econstants.isNotEmpty(data.getFarmer().getBplCardPath())){
                            int lastIndex = data.getFarmer().getBplCardPath().lastIndexOf("/");
                            String lastString = data.getFarmer().getBplCardPath().substring(lastIndex + 1);

                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getFarmer().getBplCardPath());
                            imagePaths.add(doc);
                        }

                        System.out.println("imagePaths" + imagePaths.toString());
                        object.setImagePaths(imagePaths);
                        System.out.println("object with images" + object.toString());

                        Log.e("Data", data.getJson());
                        if (AppStatus.getInstance(SurveyHomeFarmer.this).isOnline()) {
                            // The task is built with UPLOAD_DATA while the UploadObject carries
                            // SAVE_FARMER, and the ResponsePojoGet callback acts only on
                            // SAVE_FARMER.
                            new Generic_Async_UploadFiles(SurveyHomeFarmer.this, SurveyHomeFarmer.this, TaskType.UPLOAD_DATA)
                                    .execute(object);
                        } else {
                            CD.showDialog(SurveyHomeFarmer.this, "Internet not Available. Please Connect to Internet and try again.");
                        }

                    } else {
                        CD.showDialog(SurveyHomeFarmer.this, "Please Connect to Internet and try again.");
                    }

                }

            }
        };


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does not finish at once; it asks for confirmation first, since survey data
                // lives only in this activity's fields.
                showExitConfirmationDialog();
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The survey can be submitted only when every tile is marked; otherwise the
                // incomplete-survey message is shown.
                if (areAllModulesClicked()) {
                    if (surveyObject != null) {
                        System.out.println(" Final Object " + surveyObject.toString());
                        CD.verifyandProceedFinal(SurveyHomeFarmer.this, surveyObject);
                    } else {
                        CD.showDialog(SurveyHomeFarmer.this, "Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                } else {
                    CD.showDialog(SurveyHomeFarmer.this, "Survey Incomplete, Please Complete the Survey to Proceed.");
                }
            }
        });
    }

    /**
     * Yes calls finish(), which drops the fields that hold the survey; No leaves the activity as
     * it is and lets the dialog close.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns false at the first unmarked tile, so all six must be marked; an empty list would
     * return true.
     */
    public boolean areAllModulesClicked() {
        //true if all modules clicked, else false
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
        // Registered with RECEIVER_NOT_EXPORTED, so other apps' broadcasts are not delivered, and
        // any save broadcast sent while the activity is paused is missed.
        registerReceiver(mReceiver, new IntentFilter("surveyObjectFarmer"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause() to pair with the registration in onResume, so
        // resuming again does not register twice.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 602 && resultCode == Activity.RESULT_OK && data != null) {
            FarmerPojo farmer =(FarmerPojo) data.getSerializableExtra("farmer");
            String module_id = data.getStringExtra("module_id");
            // The tile is found from the returned "module_id" string, so "1" gives index 0; a
            // missing or non-numeric id makes parseInt throw NumberFormatException.
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
            moduleToUpdate.setClicked(true);
            // Setting the logo to "click" replaces the tile icon name, so the adapter redraws the
            // tile as done.
            moduleToUpdate.setLogo("click");

            surveyObject.setFarmer(farmer);
            System.out.println(surveyObject.getJson());
            System.out.println(modules.toString());
            System.out.println(surveyObject.toString());
            adapter_modules.notifyDataSetChanged();
        }
        if (requestCode == 856 && resultCode == Activity.RESULT_OK && data != null) {
            // The land screen returns its records under "propertyList"; they become both the field
            // and the survey's rural land details.
            ArrayList<LandRecord> returnedList = (ArrayList<LandRecord>) data.getSerializableExtra("propertyList");


            landRecordsRural = returnedList;
            System.out.println("landRecordsUrban List" + landRecordsRural.size());
            System.out.println("landRecordsUrban List" + landRecordsRural.toString());
            // Index 1 is the Land Details tile in the order built in onCreate.
            ModulesPojo moduleToUpdate = modules.get(1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");
            surveyObject.setLandDetailsRural(returnedList);
            System.out.println(surveyObject.getJson());
            System.out.println(modules.toString());
            adapter_modules.notifyDataSetChanged();

        }

        if (requestCode == 601 && resultCode == Activity.RESULT_OK && data != null) {
            // Crops come back under "cropsList", and the same list is stored on the field and on
            // the survey.
            ArrayList<AddedCropsPojo> returnedList = (ArrayList<AddedCropsPojo>) data.getSerializableExtra("cropsList");
            addedCropsList = returnedList;
            System.out.println("landRecordsUrban List" + addedCropsList.size());
            System.out.println("landRecordsUrban List" + addedCropsList.toString());
            // Index 2 is the Crop Details tile.
            ModulesPojo moduleToUpdate = modules.get(2);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");
            surveyObject.setAddedCropsPojoList(returnedList);
            System.out.println(surveyObject.getJson());
            System.out.println(modules.toString());
            adapter_modules.notifyDataSetChanged();

        }

        if (requestCode == 810 && resultCode == Activity.RESULT_OK && data != null) {
            KycResData eKycData =(KycResData) data.getSerializableExtra("ekycData");
            // Index 3 is the Aadhaar tile; its logo becomes the eKYC photo path, so the tile can
            // show the captured face.
            ModulesPojo moduleToUpdate = modules.get(3);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo(eKycData.getAadhaarPhotoPath());
            surveyObject.setAadhaarData(eKycData);
            System.out.println(surveyObject.getJson());
            System.out.println(modules.toString());
            adapter_modules.notifyDataSetChanged();

        }

        // Consent photo: compress and mark the consent module done
        if (resultCode == Activity.RESULT_OK && requestCode == 9956 && data != null) {
            // An empty result array means no photo was taken, so the tile stays unmarked and a
            // dialog explains why.
            if (data.getStringArrayExtra("resultData").length == 0) {
                CD.showDialog(SurveyHomeFarmer.this, "Image not Clicked");
            } else {
                list = data.getStringArrayExtra("resultData");
                // Only the first returned path is used, and any further entries are ignored.
                File imgFile = new File(new java.io.File(list[0]).getPath());
                actualImage = new File(imgFile.getPath());
                // Compression runs on the io scheduler and delivers on the main thread, so the
                // survey and tile update only after onActivityResult has returned, and a failure
                // leaves the consent tile unmarked.
                new Compressor(this)
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                compressedImage = file;
                                if (compressedImage != null) {
                                    // Keeps the compressed file for the save receiver, which
                                    // attaches it first and uses it as the main image.
                                    consentImage = compressedImage;
                                    surveyObject.setConsentImagePath(compressedImage.getPath());

                                    // Index 5 is the Capture Consent tile.
                                    ModulesPojo moduleToUpdate = modules.get(5);
                                    moduleToUpdate.setClicked(true);
                                    moduleToUpdate.setLogo("click");
                                    adapter_modules.notifyDataSetChanged();
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Compression errors show as a short toast; the user can retake
                                // the photo to try again.
                                showError(throwable.getMessage());
                            }
                        });
            }
        }
        // Farmer photo: compress and mark the photo module done
        if (resultCode == Activity.RESULT_OK && requestCode == 10956 && data != null) {
            if (data.getStringArrayExtra("resultData").length == 0) {
                CD.showDialog(SurveyHomeFarmer.this, "Image not Clicked");
            } else {
                list = data.getStringArrayExtra("resultData");
                File imgFile = new File(new java.io.File(list[0]).getPath());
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
                                    // Only the compressed file's path is stored on the survey, and
                                    // the receiver later uploads it as the farmer photo.
                                    surveyObject.setFarmerPhoto(compressedImage.getPath());

                                    // Index 4 is the Capture Photo tile; its logo becomes the
                                    // photo path so the tile shows a preview.
                                    ModulesPojo moduleToUpdate = modules.get(4);
                                    moduleToUpdate.setClicked(true);
                                    moduleToUpdate.setLogo(compressedImage.getPath());
                                    adapter_modules.notifyDataSetChanged();
                                    System.out.println(surveyObject.toString());
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(throwable.getMessage());
                            }
                        });
            }
        }
    }


    public void showError(String errorMessage) {
        // Shows the message as a short toast, without blocking the screen as a dialog would.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        // Only SAVE_FARMER replies are handled; any other task type is ignored silently.
        if (taskType == TaskType.SAVE_FARMER) {
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    SuccessResponse response
                            = JsonParse.getSuccessResponse(result.getResponse());
                    // A status of "CREATED" is matched without regard to case, but every branch
                    // shows the server message in the closing dialog; the inner catch keeps a
                    // logging failure from skipping it.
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

                } catch (Exception e) {
                    // When the reply cannot be parsed, the raw response text is shown in the
                    // closing dialog.
                    CD.showDialogCloseActivity(this, result.getResponse());
                }
            } else {
                // A null or empty reply uses the plain dialog, so the activity stays open and the
                // user can retry.
                CD.showDialog(this, "Something bad happened while connecting to Server. Please try again.");
            }

        }
    }

    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        // Handles the file-upload reply; a JSONException from parsing is thrown back to the
        // caller, not caught here.
        SuccessResponse response
                = JsonParse.getSuccessResponseFinal(object);
        // "OK", in any case, closes the activity with the server response; any other status shows
        // it in the plain dialog, so the survey can be resent.
        if (response.getStatus().equalsIgnoreCase("OK")) {
            CD.showDialogCloseActivity(this, response.getResponse());
        } else {
            CD.showDialog(this, response.getResponse());
        }
    }

}
