/*
 * Builds a household survey from four grid tiles and sends it to a server. Result intents from
 * child screens (request codes 402, 403, 418 and 956) fill the shared SurveyObject, mark tiles as
 * done and refresh the grid adapter. The consent photo is compressed off the main thread before
 * its tile is marked. Proceed passes the survey to CustomDialog.verifyandProceed only after every
 * tile except Add Member is done. A "surveyObject" broadcast, handled only while the screen is
 * resumed, then carries the JSON that is uploaded with the compressed image, and the upload result
 * comes back through the onTaskCompleted callbacks.
 */
package com.zalvitia.hp.ud_survey.activities;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.Adapter.HomeGridViewInnerTwoAdapter;
import com.zalvitia.hp.ud_survey.Modal.ModulesPojo;
import com.zalvitia.hp.ud_survey.Modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.Modal.SuccessResponse;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.FamilyPojo;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.PropertyDetailsPojo;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.SurveyObject;
import com.zalvitia.hp.ud_survey.Modal.UploadObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.sandrios.sandriosCamera.internal.ui.model.Media;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SurveyWithoutRation extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {
    Button back;
    GridView home_gv;
    TextView total_;
    TextView total_ben;
    Button proceed;
    HomeGridViewInnerTwoAdapter adapter_modules;
    /**
     * Grid tiles, where a tile's position is always its id minus one; onActivityResult relies on
     * this to map a returned module_id to a tile, so id "3" resolves to index 2 (Enter Property
     * Details).
     */
    List<ModulesPojo> modules = null;
    CustomDialog CD = new CustomDialog();
    /**
     * Filled in piece by piece by onActivityResult (family, property, members, consent image path)
     * and printed before verifyandProceed receives it.
     */
    SurveyObject surveyObject = new SurveyObject();
    /**
     * The same list instance is given to the grid adapter and set on surveyObject, so each added
     * member shows up in both.
     */
    List<RationCardObject> members = new ArrayList<>();
    Media media=null;
    private BroadcastReceiver mReceiver;
    private static final int REQUEST_CODE_QR_SCAN = 101;
    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN = 102;
    private final String LOGTAG = "QRCScanner-MainActivity";
    /**
     * Paths returned with request 956; only the first entry is read.
     */
    private String [] list;
    private File actualImage;
    /**
     * Set only when the compression callback runs, so it stays null until a consent photo has been
     * compressed; the upload broadcast reads its path.
     */
    private File compressedImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_without_ration);
        home_gv = (GridView)findViewById(R.id.gv);
        back = (Button) findViewById(R.id.back);
        proceed = (Button) findViewById(R.id.proceed);
        total_ben = (TextView) findViewById(R.id.total_ben);
        // Starts at zero and is rewritten with members.size() each time a member result arrives.
        total_ben.setText("Total Beneficiaries added:- 0");
        // Permits every operation on the UI thread, so disk or network work there raises no
        // StrictMode violation.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

            StrictMode.setThreadPolicy(policy);
        }
        // The tiles must be added in id order 1 to 4, because results look them up by id minus one
        // and the compression callback uses index 3 for Capture Consent.
        modules = new ArrayList<>();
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
        // The cast holds because modules was just assigned a new ArrayList.
        adapter_modules = new HomeGridViewInnerTwoAdapter(this, this, (ArrayList<ModulesPojo>) modules, members);
        home_gv.setAdapter(adapter_modules);

        // Reacts to the "surveyObject" action by reading the JSON string from the
        // SURVEY_OBJECT_TO_SAVE extra and uploading it to the /saveFamily method along with the
        // compressed consent image.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here", intent.getAction());

                if ("surveyObject".equals(intent.getAction())) {
                    Log.e("We are Here 2sd ", intent.getAction());
                    if (AppStatus.getInstance(SurveyWithoutRation.this).isOnline()) {
                        Bundle extras = intent.getExtras();
                        String data = extras.getString("SURVEY_OBJECT_TO_SAVE");
                        Log.e("Data From Dialog", data.toString());

                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-services.example/urban-dept-api");
                        // The object is tagged SAVE_FAMILY, while the task is constructed with
                        // UPLOAD_DATA; the ResponsePojoGet callback acts only on SAVE_FAMILY.
                        object.setTasktype(TaskType.SAVE_FAMILY);
                        object.setMethordName("/saveFamily");
                        object.setParam(data);
                        object.setImagePath(compressedImage.getPath());
                        Log.e("Data", data);
                        if (AppStatus.getInstance(SurveyWithoutRation.this).isOnline()) {
                            new Generic_Async_UploadFiles(SurveyWithoutRation.this, SurveyWithoutRation.this, TaskType.UPLOAD_DATA).execute(object);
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
            public void onClick(View v) {
                showExitConfirmationDialog();
            }
        });

        // Sends the survey on only when areAllModulesClicked passes; otherwise an
        // incomplete-survey dialog is shown.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areAllModulesClicked()){
                    if (surveyObject!=null) {
                        System.out.println(surveyObject.toString());
                        CD.verifyandProceed(SurveyWithoutRation.this,surveyObject);
                    } else {
                        CD.showDialog(SurveyWithoutRation.this, "Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                }else{
                    CD.showDialog(SurveyWithoutRation.this, "Survey Incomplete, Please Complete the Survey to Proceed.");
                }
            }
        });
    }
    /**
     * Yes finishes the activity, and the survey is lost because it is held only in this activity's
     * fields; No just lets the dialog close.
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
                        // User cancelled the dialog
                    }
                });
        // Create the AlertDialog object and show it
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Every module except "Add Member" (id 1) must be completed
    public boolean areAllModulesClicked() {
        // Add Member is skipped because each member result resets that tile to unclicked so more
        // members can be added, which means it would never count as done; an empty list returns
        // true.
        for (ModulesPojo module : modules) {
            if(!module.getId().equalsIgnoreCase("1")){
                if (!module.isClicked()) {
                    return false;
                }
            }

        }
        return true;
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the broadcast is handled only while the
        // screen is in the foreground. The two calls must stay paired, since unregistering a
        // receiver that is not registered throws IllegalArgumentException. RECEIVER_NOT_EXPORTED
        // limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(this, mReceiver, new IntentFilter("surveyObject"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Family result: the module_id extra picks the tile, so "2" gives index 1; that tile is
        // marked done and the family is stored on surveyObject.
        if (requestCode == 402) {
            if (resultCode == RESULT_OK && null != data) {
                FamilyPojo family = (FamilyPojo) data.getSerializableExtra("family");
                String module_id = data.getStringExtra("module_id");
                ModulesPojo moduleToUpdate =modules.get(Integer.parseInt(module_id)-1);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");
                surveyObject.setFamily(family);
                System.out.println(surveyObject.getJson());
                System.out.println(modules.toString());
                adapter_modules.notifyDataSetChanged();

            }
        }
        // Property result follows the same pattern as the family result, storing the
        // PropertyDetailsPojo instead.
        if (requestCode == 403) {
            if (resultCode == RESULT_OK && null != data) {
                PropertyDetailsPojo property = (PropertyDetailsPojo) data.getSerializableExtra("property");

                    String module_id = data.getStringExtra("module_id");
                    ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
                    moduleToUpdate.setClicked(true);
                    moduleToUpdate.setLogo("click");
                    surveyObject.setPropertyDetails(property);
                    System.out.println(surveyObject.getJson());
                    System.out.println(modules.toString());
                    adapter_modules.notifyDataSetChanged();


            }
        }
        // Member result: the tile goes back to unclicked with its member logo so it can be tapped
        // again. Each returned member is appended, so after three results the label reads 3.
        if (requestCode == 418) {
            if (resultCode == RESULT_OK && null != data) {
                RationCardObject member = (RationCardObject) data.getSerializableExtra("RationCardObject");
                String module_id = data.getStringExtra("module_id");
                ModulesPojo moduleToUpdate =modules.get(Integer.parseInt(module_id)-1);
                moduleToUpdate.setClicked(false);
                moduleToUpdate.setLogo("member");
                if (members!=null) {
                    members.add(member);
                    total_ben.setText("Total Beneficiaries added:- "+Integer.toString(members.size()));
                }
                // Sets the same list again; since it is the shared instance, this only matters the
                // first time it is attached.
                surveyObject.setMembers(members);
                System.out.println(surveyObject.getJson());
                System.out.println(modules.toString());
                adapter_modules.notifyDataSetChanged();

            }
        }
        // Consent photo result from request 956: the first returned path is compressed, and only
        // the compressed file is used afterwards.
        if (resultCode == RESULT_OK && requestCode == 956) {
            if (data != null) {
                list = data.getStringArrayExtra("resultData");
                System.out.println(list[0]);

                Log.e("Path",""+ new File(list[0]).getPath());
                Log.e("Absolute Path",""+ new File(list[0]).getAbsolutePath());
                Log.e("Name",""+ new File(list[0]).getName());
                File imgFile = new  File(new File(list[0]).getPath());
                Log.e("File",String.valueOf(imgFile.length()));

                actualImage =   new File(imgFile.getPath());

                // Compression runs on the io scheduler and its result is delivered on the main
                // thread, because the callback updates the adapter. Index 3 is the Capture Consent
                // tile (id 4).
                Compressor.getDefault(this)
                        .compressToFileAsObservable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<File>() {
                                       @Override
                                       public void call(File file) {
                                           compressedImage = file;
                                           if (compressedImage != null) {
                                               System.out.println(compressedImage.getPath());
                                               Log.d("Compressed Image", compressedImage.getPath());
                                               surveyObject.setConsentImagePath(compressedImage.getPath());
                                               ModulesPojo moduleToUpdate =modules.get(3);
                                               moduleToUpdate.setClicked(true);
                                               moduleToUpdate.setLogo("click");
                                               adapter_modules.notifyDataSetChanged();
                                               System.out.println(surveyObject.toString());
                                           }

                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           // On a compression error the consent tile stays
                                           // unmarked and compressedImage keeps its previous
                                           // value.
                                           showError(throwable.getMessage());
                                       }
                                   }
                        );
                // Shown right away, before the asynchronous compression has finished.
                Toast.makeText(getApplicationContext(), "Media One captured.", Toast
                        .LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Shows the message as a short toast; a null message from the compression error is passed
     * through as is.
     */
    public void showError(String errorMessage) {

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if(taskType==TaskType.SAVE_FAMILY){
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {

                    SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                    if (response.getStatus().equalsIgnoreCase("CREATED")) {
                        try {
                            Log.e("verify", response.getResponse());
                            CD.showDialogCloseActivity(SurveyWithoutRation.this, response.getMessage());
                        } catch (Exception e) {
                            CD.showDialogCloseActivity(SurveyWithoutRation.this, response.getMessage());
                        }
                    } else {
                        CD.showDialogCloseActivity(com.zalvitia.hp.ud_survey.activities.SurveyWithoutRation.this, response.getMessage());
                    }

                } catch (Exception e) {
                    CD.showDialogCloseActivity(com.zalvitia.hp.ud_survey.activities.SurveyWithoutRation.this, result.getResponse());
                }
            } else {
                CD.showDialog(this, "Something bad happened while connecting to Server. Please try again.");
            }
        }
    }

    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        SuccessResponse response = JsonParse.getSuccessResponseFinal(object);
        if(response.getStatus().equalsIgnoreCase("OK")){
            CD.showDialogCloseActivity(com.zalvitia.hp.ud_survey.activities.SurveyWithoutRation.this,response.getResponse());

        }else{
            CD.showDialogCloseActivity(com.zalvitia.hp.ud_survey.activities.SurveyWithoutRation.this,response.getResponse());

        }
    }
}
