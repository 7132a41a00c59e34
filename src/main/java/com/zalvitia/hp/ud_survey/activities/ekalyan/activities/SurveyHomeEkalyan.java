/*
 * Runs a five-step beneficiary survey as a grid of tiles. Each step is completed in another
 * activity, and its result is merged into one shared SurveyObjectEkalyan and marks that step's
 * tile as done. onActivityResult routes each returned result by request code. The Proceed button
 * only acts once every tile is marked; it then requests an auth token and passes the survey object
 * to the dialog helper. A "SaveSurveyEkalyan" broadcast carrying a survey triggers the save POST,
 * but it is only heard between onResume and onPause. Server replies come back through
 * onTaskCompleted, keyed by TaskType. Beneficiaries marked "Dead" or "Not Found" skip the
 * remaining steps and are submitted right after a confirmation dialog.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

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
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.HomeGridViewInnerEkalyanAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BankDetailsPojoEkalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BeneficiaryPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.HimRationDetails;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.RationNHimParivarData;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.SurveyObjectEkalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.presentation.CustomDialogEkalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.utilities.EconstantsEKalyan;
import com.zalvitia.hp.ud_survey.activities.establishment.crypto.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AsyncTaskListenerObject so that each GenericAsyncPostObject started here can report
 * back through onTaskCompleted, together with the TaskType it was created with.
 */
public class SurveyHomeEkalyan extends AppCompatActivity implements AsyncTaskListenerObject
{

    /**
     * Dialog helper used for every error and server message, for closing the screen after a
     * successful save, and for the final verify-and-proceed step.
     */
    CustomDialogEkalyan CDK = new CustomDialogEkalyan();
    HomeGridViewInnerEkalyanAdapter adapter_modules;
    GridView home_gv;
    /**
     * The five step tiles. A tile's id minus one is always its index here, and onActivityResult
     * relies on that to find which tile to mark. The adapter is given this same list instance, so
     * setClicked followed by notifyDataSetChanged is enough to refresh the grid.
     */
    List<ModulesPojo> modules = null;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so save broadcasts
     * are only handled while this screen is in the foreground.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Collects the results of all steps: beneficiary, area codes, status, mobile number, KYC, bank
     * and family data. The same reference goes to the adapter and to the verify step, and its JSON
     * is what gets posted.
     */
    SurveyObjectEkalyan surveyObjectEkalyan = new SurveyObjectEkalyan();
    Button back, proceed;
    /**
     * Used only by getToken, to encrypt the username before it is placed in the query string.
     */
    AESCrypto aesCrypto= new AESCrypto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekalyan_survey_home);
        home_gv = findViewById(R.id.gv);
        back = findViewById(R.id.back);
        proceed = findViewById(R.id.proceed);
        // Lifts StrictMode's thread checks for the calling thread, which here is the UI thread, so
        // disk or network work done on it is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Builds the tiles in id order 1 to 5. Adding them in any other order would break the
        // id-minus-one lookup in onActivityResult. Every tile starts unclicked, so Proceed is
        // blocked until all five report back.
        modules = new ArrayList<>();
        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Search Beneficiary");
        mp.setClicked(false);
        mp.setLogo("search_person");
        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Verify Mobile Number");
        mp2.setClicked(false);
        mp2.setLogo("verify_phone");
        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Aadhaar Authentication");
        mp3.setClicked(false);
        mp3.setLogo("aadhaar");
        ModulesPojo mp4 = new ModulesPojo();
        mp4.setId("4");
        mp4.setName("Income and Bank Details");
        mp4.setClicked(false);
        mp4.setLogo("bank");
        ModulesPojo mp5 = new ModulesPojo();
        mp5.setId("5");
        mp5.setName("View / Add Family Details");
        mp5.setClicked(false);
        mp5.setLogo("family");
        // The add order fixes each tile's index: id "3", Aadhaar Authentication, lands at index 2,
        // and module_id "3" from a result maps back to it.
        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);
        modules.add(mp4);
        modules.add(mp5);
        // The cast holds because modules was just built as an ArrayList. The adapter gets both
        // this activity and the shared survey object.
        adapter_modules = new HomeGridViewInnerEkalyanAdapter(this,this,(ArrayList<ModulesPojo>) modules,surveyObjectEkalyan);
        home_gv.setAdapter(adapter_modules);
        // Handles only the "SaveSurveyEkalyan" action, and only when the device is online.
        // Otherwise it shows a connect-to-internet dialog and posts nothing.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if ("SaveSurveyEkalyan".equals(intent.getAction())) {
                    if (AppStatus.getInstance(SurveyHomeEkalyan.this).isOnline()) {

                        Bundle extras = intent.getExtras();
                        // An intent with no extras is ignored silently: no dialog and no save.
                        if (extras != null) {
                            // getSerializable returns null when the key is absent, which is
                            // reported as invalid data instead of being posted.
                            SurveyObjectEkalyan data = (SurveyObjectEkalyan) extras.getSerializable("SURVEY_OBJECT_EKALYAN_TO_SAVE");
                            if (data == null) {
                                CDK.showDialog(SurveyHomeEkalyan.this, "Invalid Survey Data");
                                return;
                            }
                            System.out.println(data.getSurveyJson());
                            // Posts the survey carried by the broadcast, not the field
                            // surveyObjectEkalyan. The two can differ.
                            serviceCallSaveEkalyanData(data);
                        }
                    }
                    else {
                        CDK.showDialog(SurveyHomeEkalyan.this, "Please Connect to Internet and try again.");
                    }
                }

            }
        };
        // Back asks for confirmation before leaving, because the collected survey lives only in
        // memory on this screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirmationDialog();
            }
        });
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceed does nothing beyond an "incomplete" dialog until every tile has been
                // marked by a successful result.
                if(areAllModulesClicked()){
                    if(surveyObjectEkalyan!=null){
                        // A user type of "TWO", compared case-insensitively, uses the stored
                        // EkalyanUserTWOmobileNo as the token username; every other type uses
                        // EKalyanVerifiedMobileNumber.
                        if(Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")){
                            getToken(Preferences.getInstance().EkalyanUserTWOmobileNo);
                        }
                        else{
                            getToken(Preferences.getInstance().EKalyanVerifiedMobileNumber);
                        }
                        // getToken only starts a background request, so this verify step runs at
                        // once. It does not wait for the new token to reach Preferences in
                        // onTaskCompleted.
                        CDK.verifyAndProceedEkalyanSurvey(SurveyHomeEkalyan.this,surveyObjectEkalyan);
                    }
                    else {
                        CDK.showDialog(SurveyHomeEkalyan.this,"Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                }
                else{
                    CDK.showDialog(SurveyHomeEkalyan.this,"Survey Incomplete, Please Complete the Survey to Proceed.");
             }
            }

        });

    }
    /**
     * Requests an auth token for the given username; callers here pass a mobile number. The reply
     * arrives in onTaskCompleted as GET_EKALYAN_TOKEN, and on HTTP 200 its raw body is saved as
     * the token. When offline, only a dialog is shown.
     */
    public void getToken(String email) {
        System.out.println(email);
        if (AppStatus.getInstance(this).isOnline())

        {
            UploadObject uploadObject = new UploadObject();
            try
            {
                // The username is AES-encrypted with aesCrypto before it leaves the device.
                String encryptedUsername = aesCrypto.encrypt(email);
                uploadObject.setUrl("https://services.survey.example/esomsa-scheme-api/application");
                uploadObject.setMethordName("/getToken?");
                // The encrypted value is URL-encoded as UTF-8 so that it stays a single query
                // parameter value. The request path is the url plus "/getToken?" plus this param.
                uploadObject.setParam("username=" + URLEncoder.encode(encryptedUsername, "UTF-8"));
                uploadObject.setTasktype(TaskType.GET_EKALYAN_TOKEN);
                uploadObject.setAPI_NAME("EKALYAN");
                // Runs asynchronously. This activity is both the context and the listener that
                // receives the response.
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_TOKEN).execute(uploadObject);
                Log.i("Final URL Params", uploadObject.getParam());

            } catch (Exception e)
            {
                // Any encryption, encoding or setup failure is only printed. No request is sent
                // and the user sees nothing.
                System.out.println(e.getMessage());

            }
        } else
        {
            CDK.showDialog(this, "Internet not Available. Please Connect to the Internet and try again.");
        }


    }

    /**
     * On Yes the activity finishes and the in-memory survey is discarded. Nothing is saved or sent
     * from here.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // No just lets the dialog dismiss and leaves the survey as it is.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * True only when every tile is marked. It stops at the first unmarked tile, and an empty list
     * would give true.
     */
    public boolean areAllModulesClicked() {
        for (ModulesPojo module : modules)
        {
            if (!module.isClicked())
            {
                return false;
            }
        }
        return true;
    }
    /**
     * POSTs a survey's JSON to the save endpoint as SAVE_EKALYAN_SURVEY. The result is handled in
     * onTaskCompleted, where an "OK" status closes the screen.
     */
    public void serviceCallSaveEkalyanData(SurveyObjectEkalyan surveyObject)
    {
        try
        {
            if (AppStatus.getInstance(this).isOnline())
            {
                UploadObject object = new UploadObject();
                object.setUrl("https://services.survey.example/esomsa-scheme-api");
                object.setMethordName("/beneficiaryV3/save");
                object.setMasterName("");
                object.setTasktype(TaskType.SAVE_EKALYAN_SURVEY);
                object.setAPI_NAME("EKALYAN");
                // The request body is exactly the JSON string produced by getSurveyJson.
                object.setParam(surveyObject.getSurveyJson());
                new GenericAsyncPostObject(this, this,TaskType.SAVE_EKALYAN_SURVEY).execute(object);
            } else
            {
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
                return;
            }

        } catch (Exception ex)
        {
            // A failure while building or starting the request is shown to the user as its
            // exception message.
            CDK.showDialog(this, ex.getMessage());
            return;

        }
    }
    /**
     * Each step activity returns here with its own request code. Each block needs RESULT_OK and
     * non-null data; without them the result is ignored and the tile stays unmarked. The blocks
     * are separate ifs, each matched against one request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==EconstantsEKalyan.EkalyanSearchBeneficiaryInfo && resultCode==RESULT_OK && data!=null){
                // The beneficiary is stored before the status check, so the Dead or Not Found
                // confirmation path can still read the beneficiary.
                surveyObjectEkalyan.setBeneficiaryData((BeneficiaryPojo) data.getSerializableExtra("ADDED_BENEFICIARY"));
                String module_id = data.getStringExtra("module_id");
                String beneficiaryStatus=data.getStringExtra("beneficiary_status");
                String eligibility_status=data.getStringExtra("eligibility_status");
                String remarks=data.getStringExtra("eligibility_status_remarks");
                String scheme_id=data.getStringExtra("scheme_id");
                String scheme_name=data.getStringExtra("scheme_name_selected");
                // Chooses which pair of area codes to store. For user type "TWO" the result's
                // area_type decides: "mc" stores the mc and ward codes, anything else stores the
                // gp and village codes. For other types, a stored block name decides instead.
                if(Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO"))
                {
                        System.out.println(Preferences.getInstance().EkalyanUserType);
                        // For "TWO" users the result must carry area_type. A null value here would
                        // throw before any area code is stored.
                        if(data.getStringExtra("area_type").equalsIgnoreCase("mc")){
                            String municipalityLgd=data.getStringExtra("selected_mc_code");
                            String wardLgd=data.getStringExtra("selected_ward_code");
                            // Both codes must be present, or neither is stored. Long.valueOf turns
                            // "1234" into 1234L and throws NumberFormatException on non-numeric
                            // text.
                            if(municipalityLgd!=null && wardLgd!=null) {
                                surveyObjectEkalyan.setMcLgd(Long.valueOf(municipalityLgd));
                                surveyObjectEkalyan.setWardLgd(Long.valueOf(wardLgd));
                            }
                        }
                        else{
                            String gpLgd=data.getStringExtra("selected_gp_code");
                            String villageLgd=data.getStringExtra("selected_village_code");
                            if(gpLgd!=null && villageLgd!=null) {
                                surveyObjectEkalyan.setGpLgd(Long.valueOf(gpLgd));
                                surveyObjectEkalyan.setVillageLgd(Long.valueOf(villageLgd));
                            }
                        }
                }
                else
                {
                    // A block name that is non-null and is not the literal text "null" selects gp
                    // and village codes. Otherwise the mc and ward codes are used.
                    if(Preferences.getInstance().EKalyanBlockName!=null && !Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")){
                        String gpLgd=data.getStringExtra("selected_gp_code");
                        String villageLgd=data.getStringExtra("selected_village_code");
                        if(gpLgd!=null && villageLgd!=null) {
                            surveyObjectEkalyan.setGpLgd(Long.valueOf(gpLgd));
                            surveyObjectEkalyan.setVillageLgd(Long.valueOf(villageLgd));
                        }
                    }
                    else{
                        String municipalityLgd=data.getStringExtra("selected_mc_code");
                        String wardLgd=data.getStringExtra("selected_ward_code");
                        if(municipalityLgd!=null && wardLgd!=null) {
                            surveyObjectEkalyan.setMcLgd(Long.valueOf(municipalityLgd));
                            surveyObjectEkalyan.setWardLgd(Long.valueOf(wardLgd));
                        }
                    }
                }

                // The status, eligibility, remarks and scheme fields are copied as received and
                // may be null, except beneficiaryStatus, which is checked next.
                surveyObjectEkalyan.setBeneficiary_status(beneficiaryStatus);
                surveyObjectEkalyan.setEligibility_status(eligibility_status);
                surveyObjectEkalyan.setEligibility_status_remarks(remarks);
                surveyObjectEkalyan.setScheme_id(scheme_id);
                surveyObjectEkalyan.setScheme_name(scheme_name);

                 // A missing beneficiary_status is treated as impossible and throws an
                 // AssertionError instead of marking the tile.
                 if(beneficiaryStatus==null){
                     throw new AssertionError();
                 }
                 else if(beneficiaryStatus.equalsIgnoreCase("Dead")){
                     // "Dead", matched case-insensitively, does not mark the tile. After
                     // confirmation the whole survey is posted at once, so the rest of the steps
                     // are never required for this beneficiary.
                     new AlertDialog.Builder(this)
                             .setTitle("Confirm Submission")
                             .setMessage("The beneficiary is marked as \"Not Alive\". Do you want to submit the survey?")
                             .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog, int which) {
                                     JSONObject payload=new JSONObject();
                                     try {
                                         payload.put("surveyedBy",Preferences.getInstance().EKalyanVerifiedMobileNumber);
                                         payload.put("surveyorName",Preferences.getInstance().EkalyanUserActualName);
                                         payload.put("beneficiaryID",surveyObjectEkalyan.getBeneficiaryData().getUnique_id());
                                         payload.put("beneficiaryStatus",beneficiaryStatus);
                                         // Runs the same area routing again inside the click
                                         // handler. The listener can read data and
                                         // beneficiaryStatus because they are effectively final
                                         // locals captured from onActivityResult.
                                         if(Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO"))
                                         {
                                             System.out.println(Preferences.getInstance().EkalyanUserType);
                                             if(data.getStringExtra("area_type").equalsIgnoreCase("mc")){
                                                 String municipalityLgd=data.getStringExtra("selected_mc_code");
                                                 String wardLgd=data.getStringExtra("selected_ward_code");
                                                 if(municipalityLgd!=null && wardLgd!=null) {
                                                     surveyObjectEkalyan.setMcLgd(Long.valueOf(municipalityLgd));
                                                     surveyObjectEkalyan.setWardLgd(Long.valueOf(wardLgd));
                                                     payload.put("mcLgd",surveyObjectEkalyan.getMcLgd());
                                                     payload.put("wardLgd",surveyObjectEkalyan.getWardLgd());
                                                 }
                                             }
                                             else{
                                                 String gpLgd=data.getStringExtra("selected_gp_code");
                                                 String villageLgd=data.getStringExtra("selected_village_code");
                                                 if(gpLgd!=null && villageLgd!=null) {
                                                     surveyObjectEkalyan.setGpLgd(Long.valueOf(gpLgd));
                                                     surveyObjectEkalyan.setVillageLgd(Long.valueOf(villageLgd));
                                                     payload.put("gpLgd",surveyObjectEkalyan.getGpLgd());
                                                     payload.put("villageLgd",surveyObjectEkalyan.getVillageLgd());
                                                 }
                                             }
                                         }
                                         else
                                         {
                                             if(Preferences.getInstance().EKalyanBlockName!=null && !Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")){
                                                 String gpLgd=data.getStringExtra("selected_gp_code");
                                                 String villageLgd=data.getStringExtra("selected_village_code");
                                                 if(gpLgd!=null && villageLgd!=null) {
                                                     surveyObjectEkalyan.setGpLgd(Long.valueOf(gpLgd));
                                                     surveyObjectEkalyan.setVillageLgd(Long.valueOf(villageLgd));
                                                     payload.put("gpLgd",surveyObjectEkalyan.getGpLgd());
                                                     payload.put("villageLgd",surveyObjectEkalyan.getVillageLgd());
                                                 }
                                             }
                                             else{
                                                 String municipalityLgd=data.getStringExtra("selected_mc_code");
                                                 String wardLgd=data.getStringExtra("selected_ward_code");
                                                 if(municipalityLgd!=null && wardLgd!=null) {
                                                     surveyObjectEkalyan.setMcLgd(Long.valueOf(municipalityLgd));
                                                     surveyObjectEkalyan.setWardLgd(Long.valueOf(wardLgd));
                                                     payload.put("mcLgd",surveyObjectEkalyan.getMcLgd());
                                                     payload.put("wardLgd",surveyObjectEkalyan.getWardLgd());
                                                 }
                                             }
                                         }

                                         // The online check is repeated at click time, since the
                                         // connection may have changed while the dialog was open.
                                         try {
                                             if (AppStatus.getInstance(SurveyHomeEkalyan.this).isOnline())
                                             {
                                                 UploadObject object4 = new UploadObject();
                                                 object4.setUrl("https://services.survey.example/esomsa-scheme-api");
                                                 object4.setMethordName("/beneficiaryV3/save");
                                                 object4.setMasterName("");
                                                 // Uses the DEAD task type, so the reply goes through
                                                 // the branch in onTaskCompleted that also handles
                                                 // 403 by logging out.
                                                 object4.setTasktype(TaskType.SAVE_EKALYAN_SURVEY_DEAD);
                                                 object4.setAPI_NAME("EKALYAN");
                                                 // The posted body is the full survey JSON, which by
                                                 // now carries the status and area codes set above.
                                                 object4.setParam(surveyObjectEkalyan.getSurveyJson());
                                                 System.out.println("Dead Payload:- "+surveyObjectEkalyan.getSurveyJson());
                                                 new GenericAsyncPostObject(SurveyHomeEkalyan.this, SurveyHomeEkalyan.this,TaskType.SAVE_EKALYAN_SURVEY_DEAD).execute(object4);

                                             } else
                                             {
                                                 CDK.showDialog(SurveyHomeEkalyan.this, "Internet not Available. Please Connect to Internet and try again.");
                                                 return;
                                             }

                                         } catch (Exception ex)
                                         {
                                             CDK.showDialog(SurveyHomeEkalyan.this, ex.getMessage());
                                             return;

                                         }
                                     } catch (JSONException e) {
                                         // A JSONException from building the payload is only
                                         // printed. It skips the post entirely, and the dialog
                                         // closes with nothing sent.
                                         e.printStackTrace();
                                     }

                                 }
                             })
                             .setNegativeButton("No", null)
                             .show();
                 }

               else if(beneficiaryStatus.equalsIgnoreCase("Not Found")){
                    // "Not Found" gets the same confirm-and-submit flow as "Dead", again leaving
                    // the tile unmarked.
                    new AlertDialog.Builder(this)
                            .setTitle("Confirm Submission")
                            .setMessage("The beneficiary is marked as \"Not Found\". Do you want to submit the survey?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    JSONObject payload=new JSONObject();

                                    try {
                                        payload.put("surveyedBy",Preferences.getInstance().EKalyanVerifiedMobileNumber);
                                        payload.put("surveyorName",Preferences.getInstance().EkalyanUserActualName);
                                        payload.put("beneficiaryID",surveyObjectEkalyan.getBeneficiaryData().getUnique_id());
                                        payload.put("beneficiaryStatus",beneficiaryStatus);
                                        if(Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO"))
                                        {
                                            System.out.println(Preferences.getInstance().EkalyanUserType);
                                            if(data.getStringExtra("area_type").equalsIgnoreCase("mc")){
                                                String municipalityLgd=data.getStringExtra("selected_mc_code");
                                                String wardLgd=data.getStringExtra("selected_ward_code");
                                                if(municipalityLgd!=null && wardLgd!=null) {
                                                    surveyObjectEkalyan.setMcLgd(Long.valueOf(municipalityLgd));
                                                    surveyObjectEkalyan.setWardLgd(Long.valueOf(wardLgd));
                                                    payload.put("mcLgd",surveyObjectEkalyan.getMcLgd());
                                                    payload.put("wardLgd",surveyObjectEkalyan.getWardLgd());
                                                }
                                            }
                                            else{
                                                String gpLgd=data.getStringExtra("selected_gp_code");
                                                String villageLgd=data.getStringExtra("selected_village_code");
                                                if(gpLgd!=null && villageLgd!=null) {
                                                    surveyObjectEkalyan.setGpLgd(Long.valueOf(gpLgd));
                                                    surveyObjectEkalyan.setVillageLgd(Long.valueOf(villageLgd));
                                                    payload.put("gpLgd",surveyObjectEkalyan.getGpLgd());
                                                    payload.put("villageLgd",surveyObjectEkalyan.getVillageLgd());
                                                }
                                            }
                                        }
                                        else
                                        {
                                            if(Preferences.getInstance().EKalyanBlockName!=null && !Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")){
                                                String gpLgd=data.getStringExtra("selected_gp_code");
                                                String villageLgd=data.getStringExtra("selected_village_code");
                                                if(gpLgd!=null && villageLgd!=null) {
                                                    surveyObjectEkalyan.setGpLgd(Long.valueOf(gpLgd));
                                                    surveyObjectEkalyan.setVillageLgd(Long.valueOf(villageLgd));
                                                    payload.put("gpLgd",surveyObjectEkalyan.getGpLgd());
                                                    payload.put("villageLgd",surveyObjectEkalyan.getVillageLgd());
                                                }
                                            }
                                            else{
                                                String municipalityLgd=data.getStringExtra("selected_mc_code");
                                                String wardLgd=data.getStringExtra("selected_ward_code");
                                                if(municipalityLgd!=null && wardLgd!=null) {
                                                    surveyObjectEkalyan.setMcLgd(Long.valueOf(municipalityLgd));
                                                    surveyObjectEkalyan.setWardLgd(Long.valueOf(wardLgd));
                                                    payload.put("mcLgd",surveyObjectEkalyan.getMcLgd());
                                                    payload.put("wardLgd",surveyObjectEkalyan.getWardLgd());
                                                }
                                            }
                                        }

                                        try {
                                            if (AppStatus.getInstance(SurveyHomeEkalyan.this).isOnline())
                                            {
                                                UploadObject object4 = new UploadObject();
                                                object4.setUrl("https://services.survey.example/esomsa-scheme-api");
                                                object4.setMethordName("/beneficiaryV3/save");
                                                object4.setMasterName("");
                                                // Not Found submissions also use
                                                // SAVE_EKALYAN_SURVEY_DEAD, so their replies get the
                                                // same 403 session handling.
                                                object4.setTasktype(TaskType.SAVE_EKALYAN_SURVEY_DEAD);
                                                object4.setAPI_NAME("EKALYAN");
                                                object4.setParam(surveyObjectEkalyan.getSurveyJson());
                                                System.out.println(object4.toString());
                                                new GenericAsyncPostObject(SurveyHomeEkalyan.this, SurveyHomeEkalyan.this,TaskType.SAVE_EKALYAN_SURVEY_DEAD).execute(object4);

                                            } else
                                            {
                                                CDK.showDialog(SurveyHomeEkalyan.this, "Internet not Available. Please Connect to Internet and try again.");
                                                return;
                                            }

                                        } catch (Exception ex)
                                        {
                                            CDK.showDialog(SurveyHomeEkalyan.this, ex.getMessage());
                                            return;

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
                 else{
                     // Every other status marks the search tile as done. module_id "1" becomes
                     // index 0. A null or non-numeric id throws NumberFormatException, and an id
                     // outside 1..5 throws IndexOutOfBoundsException.
                     ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
                     moduleToUpdate.setClicked(true);
                     moduleToUpdate.setLogo("click");
                     adapter_modules.notifyDataSetChanged();
                }


        }
        // A mobile number is stored only when one comes back, but the tile is marked done either
        // way.
        if(requestCode==EconstantsEKalyan.EkalyanVerifyMobile && resultCode==RESULT_OK && data!=null){
            String receivedMobileNo=data.getStringExtra("VerifiedMobileNumber");
            if(receivedMobileNo!=null)
            {
                surveyObjectEkalyan.setBeneficiaryMobileNo(receivedMobileNo);
            }
            String module_id = data.getStringExtra("module_id");
            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");
            adapter_modules.notifyDataSetChanged();

        }
        // The tile is marked and the grid refreshed first. The KYC check then swaps the tile logo
        // for the Aadhaar photo path and stores the KYC data, or keeps the "click" logo when no
        // KYC data came back.
        if(requestCode==EconstantsEKalyan.EkalyanAadhaarAuth && resultCode==RESULT_OK && data!=null){
                String module_id = data.getStringExtra("module_id");
                ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");
                adapter_modules.notifyDataSetChanged();
            KycResData eKycData=  (KycResData) data.getSerializableExtra("ekycData");
                if(eKycData!=null) {
                    moduleToUpdate.setLogo(eKycData.getAadhaarPhotoPath());
                    surveyObjectEkalyan.setBeneficiaryKYC(eKycData);
                }
                else{
                    moduleToUpdate.setLogo("click");
                }
        }


        // Bank details are stored only if present, while the tile is still marked done, the same
        // pattern as the mobile step.
        if(requestCode==EconstantsEKalyan.EkalyanIncomeNBankDetails && resultCode==RESULT_OK && data!=null){
            BankDetailsPojoEkalyan bankDetailsEkalyan= (BankDetailsPojoEkalyan) data.getSerializableExtra("bankDetails");
            if(bankDetailsEkalyan!=null){
                surveyObjectEkalyan.setBankDetails(bankDetailsEkalyan);
            }
                String module_id = data.getStringExtra("module_id");
                ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");
                adapter_modules.notifyDataSetChanged();
        }
        // Merges the family result into the survey's ration and family data. That data is created
        // on first use so later family results update the same object. The result must carry
        // CompleteFamilyObject.
        if(requestCode==EconstantsEKalyan.EParivarFamilyDetailsToAdd && resultCode==RESULT_OK && data!=null){
                String module_id = data.getStringExtra("module_id");
                ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
                if(surveyObjectEkalyan.getRationNHimParivarData()==null)
                    surveyObjectEkalyan.setRationNHimParivarData(new RationNHimParivarData());
                HimRationDetails himRationDetails= (HimRationDetails) data.getSerializableExtra("CompleteFamilyObject");
                surveyObjectEkalyan.getRationNHimParivarData().setRationCardNumber(himRationDetails.getRationCardNumber());
                surveyObjectEkalyan.getRationNHimParivarData().setHimParivarId(himRationDetails.getHimParivarId());
                // The ration-received-by value is always reset to an empty string here instead of
                // being taken from the result.
                surveyObjectEkalyan.getRationNHimParivarData().setIsRationReceivedBy("");
                surveyObjectEkalyan.getRationNHimParivarData().setMembersFamily(himRationDetails.getMembersFamily());
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");
                adapter_modules.notifyDataSetChanged();
        }

    }

    /**
     * The system back button goes through the same exit confirmation as the on-screen Back button.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmationDialog();
    }
    /**
     * RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from within the app. Registering
     * here, paired with onPause, keeps each registration matched by exactly one unregister.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mReceiver, new IntentFilter("SaveSurveyEkalyan"), Context.RECEIVER_NOT_EXPORTED);
    }
    /**
     * Unregisters before super.onPause, so no save broadcast is handled once the screen starts
     * leaving the foreground.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    /**
     * Receives every background reply, keyed by the TaskType each request was started with.
     * Response codes are compared as strings, so "200" means success.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception
    {
        if (TaskType.SAVE_EKALYAN_SURVEY == taskType)
        {
            // On HTTP 200 the body is parsed as a SuccessResponse. Status "OK", matched
            // case-insensitively, shows the message and closes the screen; any other status only
            // shows the message.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200)))
            {
                SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if(response.getStatus().equalsIgnoreCase("OK")){
                    CDK.showDialogCloseActivity(this, response.getMessage());
                }
                else{
                    CDK.showDialog(this, response.getMessage());
                }

            } else {
        // For any non-200 code, including 403, the body is still parsed as a SuccessResponse and
        // its message is shown. This branch has no logout handling.
        SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
        CDK.showDialog(this, response.getMessage());
            }
        }
        else if (TaskType.SAVE_EKALYAN_SURVEY_DEAD == taskType)
        {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200)))
            {
                SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if(response.getStatus().equalsIgnoreCase("OK")){
                    CDK.showDialogCloseActivity(this, response.getMessage());
                }
                else{
                    CDK.showDialog(this, response.getMessage());
                }

            } else if(result.getResponseCode().equalsIgnoreCase(Integer.toString(403))){
                // On 403 the session is dropped in this order: load, clear, reset the app type and
                // login flag, then save. The logged-out state is persisted before the login screen
                // opens and this screen finishes.
                Preferences.getInstance().loadPreferences(this);
                Preferences.getInstance().clearPreferences(this);
                Preferences.getInstance().appType_ = "";
                Preferences.getInstance().isLoggedIn = false;
                Preferences.getInstance().savePreferences(this);
                Toast.makeText(this, "Session Expired. Please Login again.", Toast.LENGTH_LONG).show();
                Intent mainIntent = new Intent(this, EKalyanLoginActivity.class);
                startActivity(mainIntent);
                finish();
            }
            else {
                SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                CDK.showDialog(this, response.getMessage());
            }
        } else if(TaskType.GET_EKALYAN_TOKEN == taskType){
          // On 200 the raw response body becomes the stored token and is saved at once, so later
          // requests can read it from Preferences.
          if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200))){
              String token=result.getResponse();
              Preferences.getInstance().EkalyanToken=token;
              Preferences.getInstance().savePreferences(this);
          }
          else{
              // Any other code shows the raw response body as the error text. The previous token
              // is left unchanged.
              CDK.showDialog(this, result.getResponse());
          }

        }
    }
}
