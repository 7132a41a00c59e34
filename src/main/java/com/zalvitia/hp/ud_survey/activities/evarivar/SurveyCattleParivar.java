/*
 * Runs the eParivar cattle survey screen: a grid of three modules (ration card mapping, cattle
 * survey, family member Aadhaar/eKYC consent) is built here and handed to the adapter along with
 * the survey object. Each finished module comes back through onActivityResult with a request code
 * and a module_id. That handler stores its piece on the shared SurVeyObjectEParivar and marks the
 * module clicked. Proceed is accepted only when all modules are marked, and then passes the object
 * to CustomDialogEparivar. While the activity is resumed, a "surveyObjectCattle" broadcast carries
 * the survey object to save. It is packed into an UploadObject with member Aadhaar photo paths and
 * sent by Generic_Async_Upload_CattleSurvey, and the String reply is shown in onTaskCompleted.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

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
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.HomeGridViewCattleSurveyAdapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SurveyCattleParivar extends AppCompatActivity implements AsyncTaskListenerObject,AsyncTaskListenerFile {
    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN = 102;
    private static final int REQUEST_CODE_QR_SCAN = 101;
    HomeGridViewCattleSurveyAdapter adapter_modules;
    TextView responseText;

    CustomDialog CD = new CustomDialog();
    CustomDialogEparivar CD_EParivar = new CustomDialogEparivar();
    GridView home_gv;
    /**
     * Grid entries in fixed order; onActivityResult finds an entry by list index module_id minus
     * one, so list position and id must stay in step.
     */
    List<ModulesPojo> modules = null;
    private String[] list;
    Button back;
    Button proceed;
    private File actualImage;
    private File compressedImage;
    KycResData kycResData;
    ConsentObject consentData;
    TextView surveyTitle;
    private BroadcastReceiver mReceiver;
    TextView total_;
    /**
     * Collects the ration card details, member list and cattle survey as modules finish; it begins
     * empty and is replaced by the object from the launching intent when extras are present.
     */
    SurVeyObjectEParivar surVeyObjectEParivar = new SurVeyObjectEParivar();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_hotels_hpsebl);
        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
             // If extras exist but carry no object under this key, the field becomes null and
             // Proceed then shows the restart message instead of continuing.
             surVeyObjectEParivar = (SurVeyObjectEParivar) bundle.getSerializable("FAMILY_DETAILS_EPARIVAR");
        }
        surveyTitle=findViewById(R.id.surveyTitleHeading);
        surveyTitle.setText("eParivar Survey");
        home_gv = (GridView) findViewById(R.id.gv);
        back = (Button) findViewById(R.id.back);
        proceed = (Button) findViewById(R.id.proceed);
        total_ = (TextView) findViewById(R.id.total);

        // Lifts StrictMode thread checks for the main thread on every SDK level above 9.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

            StrictMode.setThreadPolicy(policy);
        }
        // Ids run "1" to "3" to match list order, e.g. module_id "2" maps to index 1, the Cattle
        // Survey entry. All start unclicked, so Proceed is refused until each reports back.
        modules = new ArrayList<>();
        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Map Ration Card");
        mp.setClicked(false);
        mp.setLogo("ration_card");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Cattle Survey");
        mp2.setClicked(false);
        mp2.setLogo("pet");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Aadhaar Authentication /eKYC/ Consent of the Family Member");
        mp3.setClicked(false);
        mp3.setLogo("check_attendance");

        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);
        // The adapter receives this activity and the same survey object that Proceed later hands
        // on.
        adapter_modules = new HomeGridViewCattleSurveyAdapter(this,this, (ArrayList) modules,surVeyObjectEParivar);
        home_gv.setAdapter(adapter_modules);
        // Receives the completed survey object from the dialog and uploads it

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                Log.e("We are Here",intent.getAction());
                // The filter registered in onResume carries only this action, and other actions
                // are ignored here.
                if ("surveyObjectCattle".equals(intent.getAction())) {
                    Log.e("We are Here 2sd ",intent.getAction());
                    // When offline, a dialog is shown and nothing is read or uploaded.
                    if (AppStatus.getInstance(SurveyCattleParivar.this).isOnline()) {
                        Bundle extras = intent.getExtras();
                        assert extras != null;
                        // The upload uses the object carried by the broadcast, not the
                        // surVeyObjectEParivar field of this activity.
                        SurVeyObjectEParivar data = (SurVeyObjectEParivar) extras.getSerializable("SURVEY_OBJECT_Cattle_TO_SAVE");
                        Log.e("Data From Dialog", "Survey object received");

                        UploadObject object = new UploadObject();
                        object.setUrl("https://records.example/upload");
                        object.setMethordName(EConstrantseParivar.saveCattleSurvey);
                        object.setTasktype(TaskType.SAVE_EPARIVAR_DATA);

                        // The request parameter is the whole survey serialised by getJson.
                        object.setParam(data.getJson());

                        List<AadhaarDoc> imagePaths = new ArrayList<>();
                        // Only members whose KYC data has a non-empty Aadhaar photo path add an
                        // image, named by that member's Aadhaar number. For example, three members
                        // with a photo on one of them gives a single AadhaarDoc.
                        for (ParivarMemberDetails member : data.getFamilyMembersEparivar()) {

                            KycResData kycData = member.getKycResData();
                            if (kycData != null && kycData.getAadhaarPhotoPath() != null && !kycData.getAadhaarPhotoPath().isEmpty()) {
                                AadhaarDoc doc = new AadhaarDoc();
                                doc.setDocPath(kycData.getAadhaarPhotoPath());
                                doc.setDocName(kycData.getAadhaarNumber());
                                imagePaths.add(doc);
                            }
                        }

                        Log.e("Save Object JSON", "Save Object prepared");
                        object.setImagePaths(imagePaths);
                        System.out.println("imagePaths count " + imagePaths.size());
                        System.out.println("object with images prepared");
                        if (AppStatus.getInstance(SurveyCattleParivar.this).isOnline()) {
                            // Runs the upload in the background with SAVE_EPARIVAR_DATA, passing
                            // this activity as its AsyncTaskListenerFile listener.
                            new Generic_Async_Upload_CattleSurvey(SurveyCattleParivar.this, (AsyncTaskListenerFile) SurveyCattleParivar.this, TaskType.SAVE_EPARIVAR_DATA).execute(object);

                        } else {
                            CD.showDialog(SurveyCattleParivar.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    }
                    else{
                        CD.showDialog(SurveyCattleParivar.this,"Please Connect to Internet and try again.");
                    }

                }
            }
        };

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Back button and the system back key share one confirmation dialog, so
                // neither leaves without asking.
                showExitConfirmationDialog();
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The survey object goes forward only after every module has returned a result.
                if(areAllModulesClicked()) {
                    if(surVeyObjectEParivar!=null) {
                        // Passes the field object that the onActivityResult handlers have filled.
                        CD_EParivar.verifyAndProceedCattleSurvey(SurveyCattleParivar.this,surVeyObjectEParivar);

                    }
                    else{
                        CD.showDialog(SurveyCattleParivar.this,"Something Bad happened, Please restart the Survey by restarting the application.");
                    }

                }
                else{
                    CD.showDialog(SurveyCattleParivar.this,"Survey Incomplete, Please Complete the Survey to Proceed.");
                }

            }
        });

    }

    /**
     * Yes finishes the activity and drops the survey held only in memory here; No closes the
     * dialog and leaves everything as it was.
     */
    private void showExitConfirmationDialog() {
        // Create an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(SurveyCattleParivar.this);

        // Set the message for the alert dialog
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.");

        // Add a positive button that will close the survey if clicked
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked Yes button, so close the activity
                finish();
            }
        });

        // Add a negative button that will dismiss the alert dialog if clicked
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked No button, so stay on the survey
            }
        });

        // Create and show the alert dialog
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Stops at the first unclicked module; an empty list would return true. With the three modules
     * built in onCreate, it is true only after all three results have arrived.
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
        // Registered in onResume and removed in onPause, so a broadcast sent while paused is not
        // received. RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
        registerReceiver(mReceiver, new IntentFilter("surveyObjectCattle"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Must match the registration in onResume, so each resume and pause cycle registers once
        // and unregisters once.
        unregisterReceiver(mReceiver);
        super.onPause();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three independent checks keyed by request code. Each needs RESULT_OK and non-null data,
        // so a cancelled module stays unclicked and blocks Proceed.
        if (requestCode == EConstrantseParivar.rationCardSearch && resultCode == RESULT_OK && data != null) {
            // Get the ration card family details from the Intent

            FamilyDetailsRation familyDetails = (FamilyDetailsRation) data.getSerializableExtra("FAMILY_DATA_RATION");
            // The child screen returns its own module id, which picks the grid entry to mark.
            String module_id = data.getStringExtra("module_id");
            // Find the ModulesPojo object corresponding to the received module_id
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1); // Subtract 1 as the list index is 0-based

            // Update the 'clicked' property of the corresponding ModulesPojo object
            moduleToUpdate.setClicked(true);
            // Switching the logo to "click" shows the module as done once the adapter is notified
            // below.
            moduleToUpdate.setLogo("click");
            // Replaces any ration card details stored by an earlier pass of this module.
            surVeyObjectEParivar.setFamilyDetailsRation(familyDetails);
            System.out.println(surVeyObjectEParivar.toString());
            Log.e("Survey Obj With Owner Details", "Survey OLD Json: "+ surVeyObjectEParivar.getJson());


            // Notify the adapter that the data has changed
            adapter_modules.notifyDataSetChanged();
        }
        // Member details come back as a whole list, which the upload loop later walks for Aadhaar
        // photos.
        if (requestCode == EConstrantseParivar.dynamic && resultCode == RESULT_OK && data != null) {
            // Get the updated parivarMembers from the Intent
            @SuppressWarnings("unchecked")
            List<ParivarMemberDetails> updatedParivarMembers = (List<ParivarMemberDetails>) data.getSerializableExtra("updatedParivarMembers");

            String module_id = data.getStringExtra("module_id");
            // Find the ModulesPojo object corresponding to the received module_id
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1); // Subtract 1 as the list index is 0-based

            // Update the 'clicked' property of the corresponding ModulesPojo object
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");
            // Overwrites the entire member list rather than merging it with what was stored
            // before.
            surVeyObjectEParivar.setFamilyMembersEparivar(updatedParivarMembers);
            System.out.println(surVeyObjectEParivar.toString());
            Log.e("Survey Obj", "Survey OLD Json: "+surVeyObjectEParivar.getJson());

            // Notify the adapter that the data has changed
            adapter_modules.notifyDataSetChanged();
        }
        // Same pattern as the two handlers above: store the result, mark the module, refresh the
        // grid.
        if (requestCode == EConstrantseParivar.CATTLE_SURVEY && resultCode == RESULT_OK && data != null) {
            // Get the cattle survey details from the Intent
            CattleSurveyPojo cattleSurveyPojo = (CattleSurveyPojo) data.getSerializableExtra("cattle_survey_pojo");

            String module_id = data.getStringExtra("module_id");
            // Find the ModulesPojo object corresponding to the received module_id
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1); // Subtract 1 as the list index is 0-based

            // Update the 'clicked' property of the corresponding ModulesPojo object
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");
            // Attaches the cattle details so they are part of getJson in the upload body.
            surVeyObjectEParivar.setCattleSurveyPojo(cattleSurveyPojo);
            System.out.println(surVeyObjectEParivar.toString());
            Log.e("Survey Obj", "Survey OLD Json: "+surVeyObjectEParivar.getJson());

            // Notify the adapter that the data has changed
            adapter_modules.notifyDataSetChanged();
        }
    }





    /**
     * Shows the message as a short toast without blocking the screen.
     */
    public void showError(String errorMessage) {
        Toast.makeText(SurveyCattleParivar.this,errorMessage,Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing is done with results delivered through this overload.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

    }


    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        Log.e("Response String Object", "Response String Object: " + object);

        // Reads status, response and error from the server reply; status "OK" is matched without
        // regard to case.
        SuccessResponse response = JsonParse.getSuccessResponseFinal(object);

        if (response.getStatus().equalsIgnoreCase("OK")) {

            // Both outcomes use showDialogCloseActivity: success shows the response text and
            // failure shows the error text.
            CD.showDialogCloseActivity(SurveyCattleParivar.this, response.getResponse());


        } else {
            CD.showDialogCloseActivity(SurveyCattleParivar.this, response.getError());

        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation as the Back button instead of
        // leaving at once.
        showExitConfirmationDialog();
    }

}
