/*
 * Runs the survey hub for a family that is not yet registered: it shows a grid of survey steps and
 * collects their results into one survey object received through the launching intent. Each step's
 * screen returns through onActivityResult, which stores that step's data on the shared survey
 * object and marks the matching grid tile done, using the one-based module id the screen sends
 * back. Proceed works only once every tile is marked. A receiver, registered only between onResume
 * and onPause, takes a "surveyObjectCattle" broadcast carrying the survey to save, attaches the
 * Aadhaar photo files and starts the upload task. The task's reply comes back through
 * onTaskCompleted, which shows a closing dialog on success or the server's message otherwise.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.HomeGridViewCattleSurveyNotRegisteredAdapter;
import com.zalvitia.hp.ud_survey.activities.evarivar.generic.Generic_Async_Upload_CattleSurvey;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleSurveyPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.FamilyDetailsRation;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.SurVeyObjectEParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.presentation.CustomDialogEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.utilities.EConstrantseParivar;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsentObject;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/***************************
 *  eParivar survey home for a family that is not registered on eParivar.
 */

public class SurveyHomeCattleParivarNotRegistered extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {

    Button proceed, back;
    HomeGridViewCattleSurveyNotRegisteredAdapter adapter_modules;
    GridView home_gv;
    /**
     * CD shows plain message dialogs, including the one that closes the activity after a
     * successful upload, while CD_EParivar runs the final verify-and-proceed step.
     */
    CustomDialog CD = new CustomDialog();
    CustomDialogEparivar CD_EParivar = new CustomDialogEparivar();
    TextView surveyTitle, total_;
    ConsentObject consentData;
    KycResData kycResData;
    /**
     * Survey object shared by every handler: read from the intent in onCreate, then filled in
     * piece by piece as each step's screen returns a result.
     */
    SurVeyObjectEParivar surVeyObjectEParivar;

    /**
     * Tiles in display order; a tile's id is its position plus one, which is how a returned
     * module_id is mapped back to an entry.
     */
    List<ModulesPojo> modules = null;

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_survey_hotels_hpsebl);
        Intent i = getIntent();
        Bundle intentExtras = i.getExtras();

        if (intentExtras != null) {
            // The launching screen must send the survey under this key, because the tile setup
            // below reads it straight away.
            surVeyObjectEParivar = (SurVeyObjectEParivar) intentExtras.getSerializable("FAMILY_DETAILS_EPARIVAR");
            Log.e("Survey Obj With Owner Details", "Survey Obj With Owner Details: " + surVeyObjectEParivar.toString());
            Log.e("Survey Obj With Owner Details", "Survey Obj Final OBJ: " + surVeyObjectEParivar.getJsonForFamilyNotRegistered());
        }

        surveyTitle = (TextView) findViewById(R.id.surveyTitleHeading);
        surveyTitle.setText("eParivar Survey");
        home_gv = (GridView) findViewById(R.id.gv);
        back = (Button) findViewById(R.id.back);
        proceed = (Button) findViewById(R.id.proceed);
        total_ = (TextView) findViewById(R.id.total);


        // permit network calls on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        modules = new ArrayList<ModulesPojo>();

        // With a ration card the grid has four tiles numbered 1 to 4, with Map Ration Card first;
        // without one that tile is dropped and the other three are renumbered 1 to 3. For example,
        // with no ration card, Cattle Survey has id "2", so a result with module_id "2" marks
        // modules.get(1).
        if (surVeyObjectEParivar.getRationCardAvailableYN().equalsIgnoreCase("Yes")) {

            ModulesPojo modulesPojoOne = new ModulesPojo();
            modulesPojoOne.setId("1");
            modulesPojoOne.setName("Map Ration Card");
            modulesPojoOne.setClicked(false);
            modulesPojoOne.setLogo("ration_card");
            modules.add(modulesPojoOne);

            ModulesPojo modulesPojoTwo = new ModulesPojo();
            modulesPojoTwo.setId("2");
            modulesPojoTwo.setName("Add Family Member");
            modulesPojoTwo.setClicked(false);
            modulesPojoTwo.setLogo("family");
            modules.add(modulesPojoTwo);

            ModulesPojo modulesPojoThree = new ModulesPojo();
            modulesPojoThree.setId("3");
            modulesPojoThree.setName("Cattle Survey");
            modulesPojoThree.setClicked(false);
            modulesPojoThree.setLogo("pet");
            modules.add(modulesPojoThree);

            ModulesPojo modulesPojoFour = new ModulesPojo();
            modulesPojoFour.setId("4");
            modulesPojoFour.setName("Aadhaar Authentication /eKYC/ Consent of the Added Family Members");
            modulesPojoFour.setClicked(false);
            modulesPojoFour.setLogo("aadhaar");
            modules.add(modulesPojoFour);

        } else {

            ModulesPojo modulesPojoTwo = new ModulesPojo();
            modulesPojoTwo.setId("1");
            modulesPojoTwo.setName("Add Family Member");
            modulesPojoTwo.setClicked(false);
            modulesPojoTwo.setLogo("family");
            modules.add(modulesPojoTwo);

            ModulesPojo modulesPojoThree = new ModulesPojo();
            modulesPojoThree.setId("2");
            modulesPojoThree.setName("Cattle Survey");
            modulesPojoThree.setClicked(false);
            modulesPojoThree.setLogo("pet");
            modules.add(modulesPojoThree);

            ModulesPojo modulesPojoFour = new ModulesPojo();
            modulesPojoFour.setId("3");
            modulesPojoFour.setName("Aadhaar Authentication /eKYC/ Consent of the Added Family Members");
            modulesPojoFour.setClicked(false);
            modulesPojoFour.setLogo("aadhaar");
            modules.add(modulesPojoFour);

        }

        // Every tile starts unclicked; the adapter gets this activity, the tile list and the
        // survey object, and onActivityResult later edits the tiles in place and notifies it.
        adapter_modules = new HomeGridViewCattleSurveyNotRegisteredAdapter(SurveyHomeCattleParivarNotRegistered.this, SurveyHomeCattleParivarNotRegistered.this, (ArrayList<ModulesPojo>) modules, surVeyObjectEParivar);
        home_gv.setAdapter(adapter_modules);

        // Builds the upload when the save broadcast arrives; it is only registered while the
        // activity is resumed.
        mReceiver = new BroadcastReceiver() {

            @SuppressLint({"HardwareIds", "MissingPermission"})
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here", intent.getAction());

                // The action checked here is the same one used for the IntentFilter in onResume,
                // so other actions are only logged.
                if ("surveyObjectCattle".equals(intent.getAction())) {
                    Log.e("We are Here To Upload ", intent.getAction());

                    if (AppStatus.getInstance(SurveyHomeCattleParivarNotRegistered.this).isOnline()) {
                        {

                            Bundle bundle = intent.getExtras();
                            assert bundle != null;
                            // The survey to upload comes from the broadcast's extras, not from the
                            // surVeyObjectEParivar field.
                            SurVeyObjectEParivar data = (SurVeyObjectEParivar) bundle.getSerializable("SURVEY_OBJECT_Cattle_TO_SAVE");

                            Log.e("Data From Dialog", "Survey object received");

                            // The upload request bundles the endpoint, the save method name, the
                            // task type and the JSON body built for a family that is not
                            // registered.
                            UploadObject object = new UploadObject();
                            // building the upload object
                            object.setUrl("https://survey-service.example/parivar-survey");
                            object.setMethordName(EConstrantseParivar.saveCattleSurvey);
                            object.setTasktype(TaskType.SAVE_EPARIVAR_DATA);
                            object.setParam(data.getJsonForFamilyNotRegistered());

                            // Set to track unique file names for this upload
                            Set<String> existingFileNames = new HashSet<>();
                            // existingFileNames holds every file name given out in this upload,
                            // starting with the owner's, so that member photos never reuse a name.
                            AadhaarDoc ownerDoc = new AadhaarDoc();

                            // Owner's Aadhaar photo
                            if (data.getCattleOwnerDetails() != null && data.getCattleOwnerDetails().getOwnerAadhaarData() != null) {
                                if (Econstants.isNotEmpty(data.getCattleOwnerDetails().getOwnerAadhaarData().getAadhaarPhotoPath())) {
                                    String imagePath = data.getCattleOwnerDetails().getOwnerAadhaarData().getAadhaarPhotoPath();

                                    // The file name is the text after the last "/", and the whole
                                    // path if there is none, since lastIndexOf then gives -1. For
                                    // example, a path ending "/img.jpg" with Aadhaar number N
                                    // gives "N_img.jpg".
                                    int index = imagePath.lastIndexOf("/");
                                    String lastString = imagePath.substring(index + 1);
                                    String ownerUniqueDocName = data.getCattleOwnerDetails().getOwnerAadhaarData().getAadhaarNumber() + "_" + lastString;

                                    // Add the ownerUniqueDocName to the existingFileNames set
                                    existingFileNames.add(ownerUniqueDocName);

                                    ownerDoc.setDocPath(imagePath);
                                    ownerDoc.setDocName(ownerUniqueDocName);

                                    // The owner's photo is attached as the single image path,
                                    // apart from the member photo list built below.
                                    object.setImagePath(ownerDoc.getDocPath());
                                }
                            }

                            List<AadhaarDoc> imagePaths = new ArrayList<>();
                            // Aadhaar photos of the family members
                            for (ParivarMemberDetails member : data.getFamilyMembersEparivar()) {
                                KycResData kycData = member.getKycResData(); // Get the KycResData object
                                if (kycData != null && Econstants.isNotEmpty(kycData.getAadhaarPhotoPath())) {
                                    // Extract the image path from the member object
                                    String imagePath = kycData.getAadhaarPhotoPath(); // Get the path

                                    int index = imagePath.lastIndexOf("/");
                                    String lastString = imagePath.substring(index + 1);
                                    String baseName = kycData.getAadhaarNumber() + "_" + lastString;
                                    String uniqueDocName = baseName;

                                    // A clashing name gets a counter inserted before each dot of
                                    // the base name. For example, if "N_img.jpg" is taken, the
                                    // next try is "N_img_2.jpg", then "N_img_3.jpg"; each try is
                                    // built from the base name, not the previous try.
                                    int count = 2; // Start from 2 for suffix
                                    while (existingFileNames.contains(uniqueDocName)) {
                                        uniqueDocName = baseName.replace(".", "_" + count + ".");
                                        count++;
                                    }

                                    AadhaarDoc doc = new AadhaarDoc();
                                    doc.setDocPath(kycData.getAadhaarPhotoPath());
                                    doc.setDocName(uniqueDocName);
                                    imagePaths.add(doc);

                                    // Track the unique file name
                                    existingFileNames.add(uniqueDocName);
                                }
                            }

                            // Member photos travel as a list of path and name pairs, separate from
                            // the owner's single image path.
                            object.setImagePaths(imagePaths);

                            Log.e("Save Object JSON", "Save Object prepared");
                            System.out.println("object with images prepared");

                            // Connectivity is checked again just before the task starts; the
                            // activity is passed as both context and listener, so the reply comes
                            // back to onTaskCompleted.
                            if (AppStatus.getInstance(SurveyHomeCattleParivarNotRegistered.this).isOnline()) {
                                new Generic_Async_Upload_CattleSurvey(SurveyHomeCattleParivarNotRegistered.this,
                                        SurveyHomeCattleParivarNotRegistered.this, TaskType.SAVE_EPARIVAR_DATA)
                                        .execute(object);

                            } else {
                                CD.showDialog(SurveyHomeCattleParivarNotRegistered.this, "Internet not Available. Please Connect to Internet and try again.");
                            }
                        }
                    } else
                        CD.showDialog(SurveyHomeCattleParivarNotRegistered.this, "Please Connect to Internet and try again.");
                }
            }
        };

        // Back asks for confirmation, because leaving discards the survey, which is held only in
        // memory.
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showExitConfirmationDialog();
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @SuppressLint("InlinedApi")
            public void onClick(View v) {
                // Verification is allowed only after every tile has returned a result and been
                // marked clicked.
                if (areAllModulesClicked()) {

                    // The survey object is checked before it is handed to the verification dialog.
                    if (surVeyObjectEParivar != null) {
                        // Verify the survey and proceed
                        CD_EParivar.verifyAndProceedCattleSurveyNotRegistered(SurveyHomeCattleParivarNotRegistered.this, surVeyObjectEParivar);
                    } else {
                        CD.showDialog(SurveyHomeCattleParivarNotRegistered.this, "Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                } else {
                    CD.showDialog(SurveyHomeCattleParivarNotRegistered.this, "Survey Incomplete, Please Complete the Survey to Proceed.");
                }
            }
        });
    }

    /**
     * Yes finishes the activity and drops all collected survey data; No only dismisses the dialog
     * and leaves the screen and its data unchanged.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked Yes button
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        // dismiss the dialog and continue with the activity
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns false at the first unmarked tile. An empty list would give true, but onCreate always
     * adds three or four tiles.
     */
    public boolean areAllModulesClicked() {
        for (ModulesPojo module : modules) {
            if (!module.isClicked()) {
                return false; // If any module is not clicked, return false
            }
        }
        return true; // All modules are clicked
    }

    /**
     * Assigned in onCreate, which runs before onResume registers it.
     */
    private BroadcastReceiver mReceiver = null;

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // create the receiver for the new object
        registerReceiver(mReceiver, new IntentFilter("surveyObjectCattle"), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Unregistering here pairs with the registration in onResume, so a save broadcast sent while
     * the activity is paused is not received.
     */
    @Override
    protected void onPause() {
        //unregister the receiver to avoid memory leaks
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    /**
     * Each request code is checked on its own, and only a RESULT_OK result with data changes
     * anything. Every step sends back its module_id so the right tile is marked, whichever layout
     * was built.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The member list returned by the add screen replaces the survey's list entirely rather
        // than being appended to it.
        if (requestCode == EConstrantseParivar.ADD_MEMBERS && resultCode == RESULT_OK && data != null) {
            // Retrieve the ArrayList of ParivarMemberDetails from the result intent
            List<ParivarMemberDetails> addedFamilyMembersList = (List<ParivarMemberDetails>) data.getSerializableExtra("added_members");
            surVeyObjectEParivar.setFamilyMembersEparivar(addedFamilyMembersList);
            Log.e("Family Members Added", "Family Members Added: " + surVeyObjectEParivar.getFamilyMembersEparivar().size());
            Log.e("Survey Obj With Owner Details", "Survey Obj Final OBJ: " + surVeyObjectEParivar.getJsonForFamilyNotRegistered());

            String module_id = data.getStringExtra("module_id");
            // The id is converted to a list index by subtracting one. A non-numeric id throws
            // NumberFormatException, and an id outside the tile count throws
            // IndexOutOfBoundsException. The "click" logo swaps the tile's icon to show it is
            // done.
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");

            Log.e("Updated Object", "Updated Object: " + surVeyObjectEParivar.toString());
            adapter_modules.notifyDataSetChanged();
        }

        // This result also replaces the whole member list, this time with the members as updated
        // by that screen.
        if (requestCode == EConstrantseParivar.dynamic && resultCode == RESULT_OK && data != null) {
            // Retrieve the ArrayList of ParivarMemberDetails from the result intent
            List<ParivarMemberDetails> addedMemberDetailsList = (List<ParivarMemberDetails>) data.getSerializableExtra("updatedParivarMembers");

            String module_id = data.getStringExtra("module_id");
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");

            // The tile is marked before the members are stored; both happen before the adapter is
            // notified, so the redraw sees the final state.
            surVeyObjectEParivar.setFamilyMembersEparivar(addedMemberDetailsList);

            // Log the updated object for debugging
            System.out.println(surVeyObjectEParivar.toString());
            Log.e("Survey Obj With Owner Details", "Survey Obj Final OBJ: " + surVeyObjectEParivar.getJsonForFamilyNotRegistered());

            adapter_modules.notifyDataSetChanged();
        }

        // Stores the family details returned by the ration card search on the survey object.
        if (requestCode == EConstrantseParivar.rationCardSearch && resultCode == RESULT_OK && data != null) {

            FamilyDetailsRation familyDetails = (FamilyDetailsRation) data.getSerializableExtra("FAMILY_DATA_RATION");

            String module_id = data.getStringExtra("module_id");
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");

            surVeyObjectEParivar.setFamilyDetailsRation(familyDetails);
            Log.e("Updated Object", "Updated Object: " + surVeyObjectEParivar.toString());
            Log.e("Survey Obj With Owner Details", "Survey Obj Final OBJ: " + surVeyObjectEParivar.getJsonForFamilyNotRegistered());

            adapter_modules.notifyDataSetChanged();
        }

        // Stores the cattle details returned by the cattle screen on the survey object.
        if (requestCode == EConstrantseParivar.CATTLE_SURVEY && resultCode == RESULT_OK && data != null) {

            CattleSurveyPojo cattleSurveyPojo = (CattleSurveyPojo) data.getSerializableExtra("cattle_survey_pojo");

            String module_id = data.getStringExtra("module_id");
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");

            surVeyObjectEParivar.setCattleSurveyPojo(cattleSurveyPojo);

            // Log the updated object for debugging
            System.out.println(surVeyObjectEParivar.toString());
            Log.e("Survey Obj With Owner Details", "Survey Obj Final OBJ: " + surVeyObjectEParivar.getJsonForFamilyNotRegistered());

            adapter_modules.notifyDataSetChanged();
        }


    }

    /**
     * Shows the message as a short toast.
     */
    public void showError(String errorMessage) {
        // Display the error message to the user in a toast
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replies of this shape cause no action on this screen.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

    }

    /**
     * Handles the string reply from the upload task started by the receiver.
     */
    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        Log.e("Response String Object", "Response String Object: " + object);

        // The reply is parsed into a status and a message that is shown to the user.
        SuccessResponse successResponse = JsonParse.getSuccessResponseFinal(object);

        // The status is compared to "OK" without regard to case. On success the dialog closes the
        // activity; any other status shows the server's message and leaves the survey open so the
        // user can retry.
        if (successResponse.getStatus().equalsIgnoreCase("OK")) {
            CD.showDialogCloseActivity(this, successResponse.getResponse());
        } else
            CD.showDialog(this, successResponse.getResponse());

    }

    /**
     * The hardware back button goes through the same confirmation as the on-screen Back button, so
     * the survey cannot be left by accident.
     */
    @Override
    public void onBackPressed() {
        // Show the confirmation dialog when the hardware back button is pressed
        showExitConfirmationDialog();
    }
}
