/*
 * Runs a three-step livestock survey screen built around a grid of three modules. A module is
 * marked clicked when onActivityResult receives a result for request code 902, 904 or 905, and
 * that step's data is stored in the PashudhanSurveyObject. The proceed button passes the survey
 * object on only when all modules are clicked. A "surveyObjectPashuDhan" broadcast that arrives
 * while the activity is resumed builds an upload request from the survey JSON and the optional
 * Aadhaar photo, then runs it in the background. The two onTaskCompleted callbacks read the server
 * reply and report its message.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.Generic_Async_UploadFiles_PashuDhanSurveySave;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter.HomeGridViewInnerPashuAdapter;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.FarmerDataHolder;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.FarmerResponse;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.PashudhanSurveyObject;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.SelectedFarmerSession;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.presentation.PresentationAnimalHusbandry;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRationMember;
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

public class SurveyHomePashu extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {

    CustomDialog CD = new CustomDialog();

    GridView home_gv;

    Button back;


    Button proceed;


    TextView total_;

    /**
     * Order matters here: a module's list position is its id minus one, which is how
     * onActivityResult finds the tile to update. areAllModulesClicked walks this list to decide
     * whether proceed is allowed.
     */
    List<ModulesPojo> modules = null;
    private String[] list;

    /**
     * File which is compressed.
     */

    private File compressedImage;

    private File actualImage;

    HomeGridViewInnerPashuAdapter adapter_modules;
    PresentationAnimalHusbandry PAH = new PresentationAnimalHusbandry();

    private BroadcastReceiver mReceiver;



    /**
     * Comes from getInstance(), and the same reference goes to the adapter, the upload payload,
     * the proceed check and every onActivityResult branch.
     */
    PashudhanSurveyObject pashudhanSurveyObject = PashudhanSurveyObject.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_pashu_home);

        Intent my_intent = getIntent();
        home_gv = findViewById(R.id.gv);
        back = findViewById(R.id.back);
        proceed = findViewById(R.id.proceed);
        total_ = findViewById(R.id.total);
        // Sets a policy for the current thread that permits all operations, including disk and
        // network access.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().
                permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Ids "1" to "3" must match positions 0 to 2, because the 902 and 904 results look modules
        // up by id minus one. Each module starts unclicked, so proceed stays blocked until all
        // three steps report back.
        modules = new ArrayList<ModulesPojo>();
        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Search Cattle");
        mp.setClicked(false);
        mp.setLogo("pet");

        ModulesPojo mp1 = new ModulesPojo();
        mp1.setId("2");
        mp1.setName("Search Parivar");
        mp1.setClicked(false);
        mp1.setLogo("family_d");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("3");
        mp2.setName("Aadhaar Authentication");
        mp2.setClicked(false);
        mp2.setLogo("aadhaar");



        modules.add(mp);
        modules.add(mp1);
        modules.add(mp2);

        // The cast succeeds because modules was created as an ArrayList just above.
        adapter_modules = new HomeGridViewInnerPashuAdapter(this, this, (ArrayList<ModulesPojo>) modules, pashudhanSurveyObject);
        home_gv.setAdapter(adapter_modules);


        // The receiver is registered only between onResume and onPause, so this handler never sees
        // a broadcast sent while the activity is paused.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here",intent.getAction());


                if ("surveyObjectPashuDhan".equals(intent.getAction())) {
                    Log.e("We are Here 2sd ",intent.getAction());
                    if (AppStatus.getInstance(SurveyHomePashu.this).isOnline()) {
                        Bundle b = intent.getExtras();
                        assert b != null;

                        UploadObject obj = new UploadObject();
                        obj.setUrl("https://survey-integrations.example/natural-farming");
                        obj.setTasktype(TaskType.SAVE_PASHUDHAN_SURVEY);
                        obj.setMethordName("/savePashudhanData");
                        // The request parameter is the whole survey serialized to compact JSON.
                        // The pretty-printed copy below is only measured for logging.
                        obj.setParam(pashudhanSurveyObject.toJson().toString());

                        try {
                            // Any exception is caught here, so a failure while formatting the
                            // logged copy does not stop the upload that follows.
                            String prettyJson = pashudhanSurveyObject.toJson().toString(4); // 4 = pretty indentation level
                            Log.d("FINAL_JSON", "Payload prepared, length " + prettyJson.length());
                            System.out.println("Payload prepared, length " + prettyJson.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        /**
                         * Adding list of files to upload
                         */

                        List<AadhaarDoc> imagePaths = new ArrayList<>();
                        // The Aadhaar photo is optional, and when its path is empty the upload
                        // carries no files. As an example, the path "/a/b/photo.jpg" has its last
                        // slash at index 4, so substring(5) yields the doc name "photo.jpg". A
                        // path with no slash gives -1 + 1 = 0, so the whole path becomes the name.
                        if(Econstants.isNotEmpty(pashudhanSurveyObject.getBeneficiaryAadhaarData().getAadhaarPhotoPath())) {

                            int lastSlashIndex = pashudhanSurveyObject.getBeneficiaryAadhaarData().getAadhaarPhotoPath().lastIndexOf("/");;
                            String slashesRemoved = pashudhanSurveyObject.getBeneficiaryAadhaarData().getAadhaarPhotoPath().substring(lastSlashIndex + 1);
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(slashesRemoved);
                            doc.setDocPath(pashudhanSurveyObject.getBeneficiaryAadhaarData().getAadhaarPhotoPath());
                            imagePaths.add(doc);
                        }


                        System.out.println("imagePaths" + imagePaths.toString());

                        obj.setImagePaths(imagePaths);



                        // Connectivity is tested again at this point, just before the request
                        // starts.
                        if (AppStatus.getInstance(SurveyHomePashu.this).isOnline()) {
                            // This activity is passed twice along with the task type.
                            // onTaskCompleted(ResponsePojoGet, TaskType) acts only when the type
                            // is SAVE_PASHUDHAN_SURVEY.
                            Generic_Async_UploadFiles_PashuDhanSurveySave mWebRequest = new Generic_Async_UploadFiles_PashuDhanSurveySave(SurveyHomePashu.this, SurveyHomePashu.this,TaskType.SAVE_PASHUDHAN_SURVEY);
                            mWebRequest.execute(obj);

                        } else {
                            CD.showDialog(SurveyHomePashu.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    }
                    else {
                        CD.showDialog(SurveyHomePashu.this, "Please Connect to Internet and try again.");
                    }
                }
            }

        };



        // Back does not leave the screen directly. It first asks for confirmation, because leaving
        // discards the survey progress.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirmationDialog();
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeding needs all three modules clicked and a non-null survey object. Each
                // failed condition shows its own message and does nothing else.
                if (areAllModulesClicked()) {
                    if (pashudhanSurveyObject != null) {
                        PAH.verifyandProceedPashudhan(SurveyHomePashu.this, pashudhanSurveyObject);
                    } else {
                        CD.showDialog(SurveyHomePashu.this, "Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                } else {
                    CD.showDialog(SurveyHomePashu.this, "Survey Incomplete, Please Complete the Survey to Proceed.");
                }
            }
        });


    }


    /**
     * Yes calls finish() on this activity. No only dismisses the dialog, leaving the survey and
     * all module states unchanged.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked Yes button
                        finish(); // Close the activity
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The method returns false at the first unclicked module. It would return true for an empty
     * list, but onCreate always fills the list with three entries.
     */
    public boolean areAllModulesClicked() {
        // Checks whether every module in the list has been clicked
        for (ModulesPojo module : modules) {
            if (!module.isClicked()) {
                return false; // If any module is not clicked, return false
            }
        }
        return true; // All modules are clicked
    }


    @Override
    protected void onResume() {
        super.onResume();

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        // Registration here must stay paired with the unregister in onPause, because unregistering
        // a receiver that is not registered throws.
        registerReceiver(mReceiver, new IntentFilter("surveyObjectPashuDhan"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mReceiver);
        super.onPause();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This is the family step. The member list arrives as a serializable extra, and module_id
        // picks the tile, so "2" becomes index 1. The caller must return module_id as a number
        // string from "1" to "3". A missing or non-numeric value makes Integer.parseInt throw.
        if (requestCode == 902 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Retrieve the list of EKalyanRationMember from the intent
                List<EKalyanRationMember> familyDetails = (List<EKalyanRationMember>) data.getSerializableExtra("family_details");
                String module_id = data.getStringExtra("module_id");
                ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");
                pashudhanSurveyObject.setFamilyDetails(familyDetails);
                adapter_modules.notifyDataSetChanged();
            }
        }

        // For the farmer step, the intent only supplies module_id. The farmer data itself is read
        // from the FarmerDataHolder singleton, which the launched screen must have filled before
        // returning.
        if (requestCode == 904 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                FarmerResponse farmerResponse = FarmerDataHolder.getInstance().getFarmerResponse();
                String module_id = data.getStringExtra("module_id");
                ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");
                pashudhanSurveyObject.setFarmerResponse(farmerResponse);
                adapter_modules.notifyDataSetChanged();
            }
        }

        // The eKYC result always updates the third tile, whatever module id it carries. The logo
        // is set to the returned photo path instead of the "click" marker the other steps use.
        // That same KycResData is what the upload later reads the photo path from.
        if (requestCode == 905 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Retrieve the eKYC data from the intent
                KycResData eKycData = (KycResData) data.getSerializableExtra("ekycData");
                ModulesPojo moduleToUpdate = modules.get(2);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo(eKycData.getAadhaarPhotoPath());
                pashudhanSurveyObject.setBeneficiaryAadhaarData(eKycData);
                adapter_modules.notifyDataSetChanged();
            }
        }


    }

    // Method to show an error message
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }


    /**
     * When the response is null or empty, only a retry message is shown and the survey data stays
     * intact, so the user can send it again. Any non-empty response clears the heavy data on every
     * path, whether the status is "CREATED" (compared ignoring case), another status, or a parse
     * failure.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType type) throws JSONException {
        if (type == TaskType.SAVE_PASHUDHAN_SURVEY) {
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    SuccessResponse success_response = JsonParse.getSuccessResponse(result.getResponse());
                    if (success_response.getStatus().equalsIgnoreCase("CREATED")) {
                        try {
                            Log.e("verify",success_response.getResponse());
                            pashudhanSurveyObject.clearHeavyData();
                            CD.showDialogCloseActivity(this,success_response.getMessage());
                        } catch (Exception e) {
                            pashudhanSurveyObject.clearHeavyData();
                            CD.showDialogCloseActivity(this, success_response.getMessage());
                        }

                    } else {
                        pashudhanSurveyObject.clearHeavyData();
                        CD.showDialogCloseActivity(this, success_response.getMessage());
                    }
                } catch (Exception e) {
                    pashudhanSurveyObject.clearHeavyData();
                    CD.showDialogCloseActivity(this, result.getResponse());
                }
                finally {
                    pashudhanSurveyObject.clearHeavyData();
                }
            } else {
                CD.showDialog(this, "Something bad happened while connecting to Server. Please try again.");
            }
        }
    }

    /**
     * This callback ignores the task type and parses the string with getSuccessResponseFinal. Both
     * branches show the response field, but SelectedFarmerSession is cleared only when the status
     * equals "OK", ignoring case.
     */
    @Override
    public void onTaskCompleted(String object, TaskType type) throws JSONException {
        SuccessResponse success_response = JsonParse.getSuccessResponseFinal(object);
        if (success_response.getStatus().equalsIgnoreCase("OK")) {
            CD.showDialogCloseActivity(this, success_response.getResponse());
            SelectedFarmerSession.getInstance().clear();
        } else {
            CD.showDialogCloseActivity(this, success_response.getResponse());
        }
    }






}
