/*
 * Runs a household survey screen for families without a ration card: a grid of four modules (add
 * member, family details, property details, consent photo) opens other screens whose results
 * return through onActivityResult and are merged into one shared SurveyObject. The modules list,
 * the members list and compressedImage carry the progress; the proceed button checks them before
 * handing the survey to CustomDialog.verifyandProceed. A later broadcast with action
 * "surveyObject" carries the JSON to save, which is uploaded together with the consent image and
 * members' Aadhaar proof files. The two onTaskCompleted callbacks turn the server reply into a
 * dialog. The receiver is registered in onResume and unregistered in onPause, so a broadcast is
 * only handled while the screen is in the foreground.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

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

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.FamilyPojo;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.PropertyDetailsPojo;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.SurveyObject;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.HomeGridViewInnerTwoAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements both listener interfaces so this activity can be handed to Generic_Async_UploadFiles
 * and receive its result through either onTaskCompleted overload.
 */
public class SurveyWithoutRation extends AppCompatActivity implements
        AsyncTaskListenerObject, AsyncTaskListenerFile {

    CustomDialog CD =  new CustomDialog();
    GridView home_gv;
    TextView total_ben,total_;
    Button back, proceed;
    HomeGridViewInnerTwoAdapter  adapter_modules;
    /**
     * Module order matters: each module's position is its id minus one, and onActivityResult and
     * the compression callback look modules up by that position.
     */
    List<ModulesPojo> modules = null;
    /**
     * Collects family, property and member data as each module returns; created once per activity
     * and never replaced.
     */
    SurveyObject surveyObject=  new SurveyObject();
    /**
     * Beneficiaries added so far; this same list is given to the adapter and set on surveyObject,
     * so it grows in place.
     */
    List<RationCardObject> members = new ArrayList<>();
    private static final int REQUEST_CODE_QR_SCAN = 101;
    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN = 102;
    private final String LOGTAG = "QRCScanner-MainActivity";
    /**
     * Original photo file named by the capture result, before compression.
     */
    private File actualImage;
    /**
     * Compressed consent photo; it stays null until compression succeeds, and proceed refuses to
     * continue while it is null.
     */
    private File compressedImage;
    private BroadcastReceiver mReceiver;
    /**
     * Paths returned by the capture screen; only the first entry is used.
     */
    private String[] list;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_without_ration);

        home_gv = findViewById(R.id.gv);
        back= findViewById(R.id.back);
        proceed= findViewById(R.id.proceed);
        total_ben=  findViewById(R.id.total_ben);
        // Starts at zero and is rewritten each time a member comes back with request code 418.
        total_ben.setText("Total Beneficiaries added:- 0");

        // permitAll lifts every thread-policy check on the main thread, so disk or network work
        // done there is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        modules =  new ArrayList<ModulesPojo>();

        // Ids "1" to "4" match positions 0 to 3 in modules; onActivityResult subtracts one from a
        // returned module_id to find the entry.
        ModulesPojo mp1 = new ModulesPojo();
        mp1.setId("1");
        mp1.setName("Add Member");
        mp1.setClicked(false);
        mp1.setLogo("member");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Family Details");
        mp2.setClicked(false);
        mp2.setLogo("survey");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Enter Property Details");
        mp3.setClicked(false);
        mp3.setLogo("property");

        ModulesPojo mp4 = new ModulesPojo();
        mp4.setId("4");
        mp4.setName("Capture Consent");
        mp4.setClicked(false);
        mp4.setLogo("mark");

        modules.add(mp1);
        modules.add(mp2);
        modules.add(mp3);
        modules.add(mp4);

        // The cast to ArrayList succeeds only because modules was created as an ArrayList just
        // above.
        adapter_modules = new HomeGridViewInnerTwoAdapter(this, this, (ArrayList<ModulesPojo>) modules,members);
        home_gv.setAdapter(adapter_modules);


        // Create the BroadcastReceiver; it is registered in onResume
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Handle the received data

                Log.e("We are Here",intent.getAction());

                // Any other action is ignored; the filter in onResume only admits this action
                // anyway.
                if("surveyObject".equals(intent.getAction())){



                    Log.e("We are Here 2sd ",intent.getAction());

                    // Connectivity is checked here and again before the upload starts, each branch
                    // with its own message.
                    if (AppStatus.getInstance(SurveyWithoutRation.this).isOnline()) {
                        // The dialog's JSON string becomes the request body for the /saveFamily
                        // method.
                        String data = intent.getExtras().getString("SURVEY_OBJECT_TO_SAVE");
                        Log.e("Data From Dialog", data.toString());

                        UploadObject object = new UploadObject();

                        String url = "https://survey-api.example/urban-survey-api-v2";
                        object.setUrl(url);
                        object.setTasktype(TaskType.SAVE_FAMILY);
                        object.setMethordName("/saveFamily");
                        object.setParam(data);
                        // Assumes a consent photo exists; proceed only reaches verifyandProceed
                        // once compressedImage is set.
                        object.setImagePath(compressedImage.getPath());

                        // Initialize the list
                        // List of documents in object
                        List<AadhaarDoc> imagePaths = new ArrayList<>();

// Create an AadhaarDoc for consent for aadhar
                        AadhaarDoc doc_consent = new AadhaarDoc();
                        // The consent photo is always the first document in the upload list, ahead
                        // of any member proofs.
                        doc_consent.setDocPath(compressedImage.getPath());
                        doc_consent.setDocName(compressedImage.getName());
                        imagePaths.add(doc_consent);

// Iterate through surveyObject members
                        for (int i = 0; i < surveyObject.getMembers().size(); i++) {
                            // Check that the aadhaar proof name and path are neither null nor empty

                            if((surveyObject.getMembers().get(i).getAadhaarProofDocumentName()!=null)
                            &&(!surveyObject.getMembers().get(i).getAadhaarProofDocumentName().isEmpty())
                            &&(surveyObject.getMembers().get(i).getAadhaarProofDocumentPath()!=null)
                            &&(!surveyObject.getMembers().get(i).getAadhaarProofDocumentPath().isEmpty())){
                                // Create a new AadhaarDoc for each valid member's aadhaar proof
                                AadhaarDoc doc = new AadhaarDoc();
                                doc.setDocName(surveyObject.getMembers().get(i).getAadhaarProofDocumentName());
                                doc.setDocPath(surveyObject.getMembers().get(i).getAadhaarProofDocumentPath());
                                imagePaths.add(doc);
                            }
                        }

                        System.out.println("imagePaths" + imagePaths.toString());

                        object.setImagePaths(imagePaths);
                        System.out.println("object with images" + object.toString());

                        Log.e("Data", data);

                        if (AppStatus.getInstance(SurveyWithoutRation.this).isOnline()) {
                            // The upload task is started with TaskType.UPLOAD_DATA, while the
                            // object itself carries SAVE_FAMILY.
                            Generic_Async_UploadFiles gDL = new Generic_Async_UploadFiles(SurveyWithoutRation.this, SurveyWithoutRation.this, TaskType.UPLOAD_DATA);
                            gDL.execute(object);

                        } else {
                            CD.showDialog(SurveyWithoutRation.this, "Internet not Available. Please Connect to Internet and try again.");
                        }


                    } else {
                        CD.showDialog(SurveyWithoutRation.this, "Please Connect to Internet and try again.");

                    }

                }
            }
        };



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving goes through a confirmation because finishing discards all survey data
                // held only in memory.
                showExitConfirmationDialog();
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both the module check and a captured consent photo are needed before the survey
                // can be verified.
                if (areAllModulesClicked() && compressedImage != null) {
                    if (surveyObject != null) {
                        System.out.println(surveyObject.toString());
                        CD.verifyandProceed(SurveyWithoutRation.this, surveyObject);

                    } else {
                        // SurveyObject is null, show an error dialog
                        CD.showDialog(SurveyWithoutRation.this, "Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                } else {
                    // At least one module is not clicked, show an error dialog
                    CD.showDialog(SurveyWithoutRation.this, "Survey Incomplete, Please Complete the Survey to Proceed.");
                }


            }
        });

    }

    /**
     * "Yes" finishes the activity; "No" only closes the dialog and keeps the survey as it is.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Close the survey screen
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // Create and show the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * With the list built in onCreate, the loop skips id "1" and returns at id "2", so the result
     * is the Family Details flag; with no module other than id "1" it returns true.
     */
    public boolean areAllModulesClicked() {
        for (ModulesPojo module : modules) {
            // Only the first module with an ID other than "1" decides the result
            if (!module.getId().equalsIgnoreCase("1")){
                if (!module.isClicked()) {
                    return false;
                }

                else
                    return true;

            }
        }
        return true;
    }


    @Override
    protected void onResume() {
        // Registration here is paired with unregistration in onPause, so broadcasts sent while the
        // screen is paused are not received.
        super.onResume();

        // Registering the BroadcastReceiver in onResume

        registerReceiver(mReceiver, new IntentFilter("surveyObject"),4);

    }

    /**
     * Must stay symmetrical with onResume; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    @Override
    protected void onPause() {
        // Unregister the BroadcastReceiver when the activity is paused
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 402 is the family details result: it stores the FamilyPojo and marks its
        // module done.
        if ((requestCode ==402) && (resultCode == RESULT_OK)){
            if (data != null){

                FamilyPojo family = (FamilyPojo) data.getSerializableExtra("family");
                // module_id is the 1-based module id; Integer.parseInt throws if it is missing or
                // not numeric.
                String module_id = data.getStringExtra("module_id");

                // Get the module that returned this result
                ModulesPojo  moduleToUpdate =  modules.get(Integer.parseInt(module_id)-1);
                // For example module_id "2" selects index 1, the Family Details entry, which then
                // shows the "click" logo.
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");

                surveyObject.setFamily(family);
                System.out.println(surveyObject.getJson());
                System.out.println(modules.toString());

                adapter_modules.notifyDataSetChanged();
            }
        }


        // Request code 403 is the property result, handled the same way as the family result.
        if ((requestCode ==403) && (resultCode == RESULT_OK)){
            if (data!=null){

                PropertyDetailsPojo property = (PropertyDetailsPojo) data.getSerializableExtra("property");
                String module_id = data.getStringExtra("module_id");

                // Get the module that returned this result
                ModulesPojo  moduleToUpdate =  modules.get(Integer.parseInt(module_id)-1);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");

                surveyObject.setPropertyDetails(property);

                System.out.println(surveyObject.getJson());
                System.out.println(modules.toString());

                adapter_modules.notifyDataSetChanged();
            }
        }

        // Request code 418 returns one member at a time, so this branch may run many times per
        // survey.
        if ((requestCode ==418) && (resultCode == RESULT_OK)){
            if (data!=null){

                RationCardObject member = (RationCardObject) data.getSerializableExtra("RationCardObject");
                String module_id = data.getStringExtra("module_id");

                // Get the module that returned this result
                ModulesPojo  moduleToUpdate =  modules.get(Integer.parseInt(module_id)-1);
                // The Add Member module is reset to unclicked with its "member" logo, keeping it
                // available for the next member.
                moduleToUpdate.setClicked(false);
                moduleToUpdate.setLogo("member");

                if (members !=null ){
                    members.add(member);
                    // After the third member returns the label reads "Total Beneficiaries added:-
                    // 3".
                    total_ben.setText("Total Beneficiaries added:- "+ Integer.toString(members.size()));
                }

                // Sets the same list again, so surveyObject always sees every member added so far.
                surveyObject.setMembers(members);

                System.out.println(surveyObject.getJson());
                System.out.println(modules.toString());

                adapter_modules.notifyDataSetChanged();
            }
        }


        // Request code 956 is the consent photo; -1 is the value of RESULT_OK.
        if (resultCode == -1 && requestCode == 956 && data != null) {
            if (data == null) {
                throw new AssertionError();
            }
            // An empty path array means nothing was captured; otherwise the first path is the
            // photo to compress.
            if (data.getStringArrayExtra("resultData").length == 0) {
                CD.showDialog(SurveyWithoutRation.this, "Image not Clicked");
            } else {


                    list = data.getStringArrayExtra("resultData");
                    // Both File objects are rebuilt from the same path string.
                    File imgFile = new File(new File(list[0]).getPath());
                    actualImage = new File(imgFile.getPath());



                    // Compressor 1: Default
                    new Compressor(this)
                            .compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    // Runs on the main thread because of observeOn, so it can
                                    // update the grid; a new capture replaces the previous
                                    // compressed photo.
                                    SurveyWithoutRation.this.compressedImage= file;

                                    if (SurveyWithoutRation.this.compressedImage!=null){
                                        System.out.println(compressedImage.getPath());
                                        System.out.println("]]Name[ "+compressedImage.getName());
                                        // Mark the consent module as done
                                        ModulesPojo  moduleToUpdate =  SurveyWithoutRation.this.modules.get(3);
                                        // Index 3 is the Capture Consent module (id "4"), marked
                                        // done only once compression has produced a file.
                                        moduleToUpdate.setClicked(true);
                                        moduleToUpdate.setLogo("click");

                                        adapter_modules.notifyDataSetChanged();

                                        System.out.println(surveyObject.toString());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Compression failures only show a toast; compressedImage
                                    // keeps its previous value, so proceed stays blocked if no
                                    // photo was compressed before.
                                    showError(throwable.getMessage());
                                }
                            });


                    // Shown as soon as compression is started, before the compressed file exists.
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();

            }
        }
    }

/**
 * Short toast used by the compression error path.
 */
public void showError(String errorMessage) {
    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
}

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {



        // Replies for any other task type are ignored by this overload.
        if (taskType == TaskType.SAVE_FAMILY) {
            // A null or empty body keeps the screen open with a retry message instead of closing
            // it.
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {

                try {
                    SuccessResponse successResponse = JsonParse.getSuccessResponse(result.getResponse());
                    // CREATED and any other status both show the server message in a closing
                    // dialog; CREATED only adds a log line, and if that step throws, the inner
                    // catch shows the same dialog.
                    if (successResponse.getStatus().equalsIgnoreCase("CREATED")) {
                        try {
                            Log.e("verify", successResponse.getResponse());
                            CD.showDialogCloseActivity(SurveyWithoutRation.this, successResponse.getMessage());
                        } catch (Exception e) {
                            CD.showDialogCloseActivity(SurveyWithoutRation.this,
                                    successResponse.getMessage());
                        }
                    } else {
                        CD.showDialogCloseActivity(SurveyWithoutRation.this,
                                successResponse.getMessage());
                    }

                } catch (Exception e) {
                    // If the body cannot be parsed into a SuccessResponse, the raw body text is
                    // shown instead, and the dialog still closes the activity.
                    CD.showDialogCloseActivity(SurveyWithoutRation.this,
                            result.getResponse());

                }

            } else {

                CD.showDialog(SurveyWithoutRation.this, "Something bad happened while connecting to Server. Please try again.");

            }




        }


    }

    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {


        // Whatever the status, "OK" or not, the parsed response text is shown in a dialog that
        // closes the activity.
        SuccessResponse successResponse = JsonParse.getSuccessResponseFinal(object);
        if (successResponse.getStatus().equalsIgnoreCase("OK")) {

            CD.showDialogCloseActivity(SurveyWithoutRation.this, successResponse.getResponse());

        } else {
            CD.showDialogCloseActivity(SurveyWithoutRation.this, successResponse.getResponse());
        }




    }


}
