/*
 * Runs a survey dashboard: a grid of twelve modules, each opening a step of the survey for the
 * beneficiaries passed in through the launching intent. Results from those steps return through
 * onActivityResult and are merged into one shared SurveyObject, and the matching module is marked
 * clicked. Proceed hands the survey to CustomDialog.verifyandProceed only after every module is
 * marked. A broadcast receiver, registered only between onResume and onPause, takes the serialized
 * survey and starts a file upload that includes the compressed consent image. The upload result
 * comes back through the onTaskCompleted callbacks and is shown in a dialog.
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

import com.zalvitia.hp.ud_survey.Adapter.HomeGridViewInnerAdapter;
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

/**
 * Implements both listener interfaces so that an async task given this activity can report either
 * a ResponsePojoGet or a raw String result.
 */
public class SurveyHome extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {
    Button back, proceed;
    GridView home_gv;
    TextView total_;
    /**
     * One dialog helper is shared by every message in this screen, including the dialogs that
     * close the activity after an upload.
     */
    CustomDialog CD = new CustomDialog();

    private static final int REQUEST_CODE_QR_SCAN = 101;
    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN = 102;
    private final String LOGTAG = "QRCScanner-MainActivity";
    HomeGridViewInnerAdapter adapter_modules;
    /**
     * The position in this list is the module id minus one, and every result handler below depends
     * on that mapping.
     */
    List<ModulesPojo> modules = null;
    /**
     * Beneficiaries received from the previous screen; result code 301 replaces them in the
     * adapter with an updated list.
     */
    List<RationCardObject> rationCards = null;
    /**
     * Built up piece by piece by the result handlers: members, family, property details and
     * consent image path.
     */
    SurveyObject surveyObject = new SurveyObject();
    /**
     * Holds the paths returned by the camera; only the first entry is read.
     */
    private String[] list;
    Media media = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_home);
        // The "rationcards" extra is required, because the size shown in the total text below
        // dereferences this list right away.
        rationCards = (List<RationCardObject>) getIntent().getSerializableExtra("rationcards");


        home_gv = (GridView) findViewById(R.id.gv);
        back = (Button) findViewById(R.id.back);
        proceed = (Button) findViewById(R.id.proceed);
        total_ = (TextView) findViewById(R.id.total);
        total_.setText("Survey in process for:- " + Integer.toString(rationCards.size()) + " Beneficiaries");


        // Relaxes the thread policy so that disk or network work done on the main thread is not
        // reported by StrictMode.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        // Each module starts unclicked, so Proceed is refused until every step has returned a
        // result.
        modules = new ArrayList<ModulesPojo>();

        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Family Details");
        mp.setClicked(false);
        mp.setLogo("survey");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Gender");
        mp2.setClicked(false);
        mp2.setLogo("gender");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Date of Birth");
        mp3.setClicked(false);
        mp3.setLogo("calendar");

        ModulesPojo mp4 = new ModulesPojo();
        mp4.setId("4");
        mp4.setName("Enter Family Relations");
        mp4.setClicked(false);
        mp4.setLogo("relations");

        ModulesPojo mp5 = new ModulesPojo();
        mp5.setId("5");
        mp5.setName("Educational Qualification");
        mp5.setClicked(false);
        mp5.setLogo("education");

        ModulesPojo mp6 = new ModulesPojo();
        mp6.setId("6");
        mp6.setName("Occupation");
        mp6.setClicked(false);
        mp6.setLogo("occupation");

        ModulesPojo mp7 = new ModulesPojo();
        mp7.setId("7");
        mp7.setName("Verify Aadhaar");
        mp7.setClicked(false);
        mp7.setLogo("aadhaar");

        ModulesPojo mp8 = new ModulesPojo();
        mp8.setId("8");
        mp8.setName("Enter Property Details");
        mp8.setClicked(false);
        mp8.setLogo("property");

        ModulesPojo mp9 = new ModulesPojo();
        mp9.setId("9");
        mp9.setName("Mobile Number");
        mp9.setClicked(false);
        mp9.setLogo("email");

        ModulesPojo mp10 = new ModulesPojo();
        mp10.setId("10");
        mp10.setName("Email");
        mp10.setClicked(false);
        mp10.setLogo("gmail");

        ModulesPojo mp11 = new ModulesPojo();
        mp11.setId("11");
        mp11.setName("Bonafide Status");
        mp11.setClicked(false);
        mp11.setLogo("dl");

        ModulesPojo mp12 = new ModulesPojo();
        mp12.setId("12");
        mp12.setName("Capture Consent");
        mp12.setClicked(false);
        mp12.setLogo("mark");

        // The add order must follow the ids 1 to 12, because module_id "8" is looked up at index
        // 7, which is "Enter Property Details".
        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);
        modules.add(mp4);
        modules.add(mp5);
        modules.add(mp6);
        modules.add(mp7);
        modules.add(mp8);
        modules.add(mp9);
        modules.add(mp10);
        modules.add(mp11);
        modules.add(mp12);

        // The adapter is also kept in adapter_modules so the result handlers can pass it new data
        // and refresh the grid.
        HomeGridViewInnerAdapter adapter = adapter_modules = new HomeGridViewInnerAdapter(SurveyHome.this, this,
                (ArrayList<ModulesPojo>) modules, rationCards);
        home_gv.setAdapter(adapter);


        // The receiver is created here but only registered in onResume, so broadcasts sent while
        // the screen is paused are not received.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here", intent.getAction());
                if (intent.getAction() == "surveyObject") {
                    Log.e("We are Here 2sd ", intent.getAction());
                    // Checks connectivity before it reads the extras, so no upload object is built
                    // while offline.
                    if (AppStatus.getInstance(SurveyHome.this).isOnline()) {
                        Bundle extras = intent.getExtras();
                        // The key must match the one the sender uses; if it is missing, data is
                        // null and the log call on the next line throws.
                        String data = extras.getString("SURVEY_OBJECT_TO_SAVE"); //retrieve the message from the intent, the key has to match the KEY needed
                        Log.e("Data From Dialog", data.toString());
                        UploadObject uploadObject = new UploadObject();

                        // The base URL and method name together select the save endpoint, and the
                        // serialized survey is sent as the request parameter.
                        uploadObject.setUrl("https://services.example/urban-dept-api");
                        uploadObject.setTasktype(TaskType.SAVE_FAMILY);
                        uploadObject.setMethordName("/saveFamily");
                        uploadObject.setParam(data);

                        // Attaches the compressed consent image that the camera result handler
                        // stored in compressedImage.
                        uploadObject.setImagePath(compressedImage.getPath());

                        Log.e("Data", data);
                        if (AppStatus.getInstance(SurveyHome.this).isOnline()) {
                            // Passes this activity both as context and as listener for the upload.
                            new Generic_Async_UploadFiles(SurveyHome.this, SurveyHome.this, TaskType.UPLOAD_DATA).execute(uploadObject);

                        } else {
                            CD.showDialog(SurveyHome.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } else {
                        CD.showDialog(SurveyHome.this, "Please Connect to Internet and try again.");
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
        // Proceed checks completion first, then hands the accumulated survey to the verification
        // dialog.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areAllModulesClicked()) {
                    if (surveyObject != null) {
                        System.out.println(surveyObject.toString());
                        CD.verifyandProceed(SurveyHome.this, surveyObject);
                    } else
                        CD.showDialog(SurveyHome.this, "Something Bad happened, Please restart the Survey by restarting the application.");
                } else
                    CD.showDialog(SurveyHome.this, "Survey Incomplete, Please Complete the Survey to Proceed.");

            }
        });


    }

    /**
     * Exiting drops all collected survey state, because it lives only in this activity's fields.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked Yes button, exit activity
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // The No button has no action, so the dialog just closes and the survey
                    // continues.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // Create and show the dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Method to check if all modules in the 'modules' list are clicked.
     *
     * @return true if all modules are clicked, false otherwise.
     */
    public boolean areAllModulesClicked() {
        // Iterate through each module in the list
        for (ModulesPojo module : modules) {
            // Check if the current module is not clicked
            if (!module.isClicked()) {
                // If any module is found to be not clicked, return false
                return false;
            }
        }
        // If all modules are found to be clicked, return true
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers the receiver as not exported, so it only receives "surveyObject" broadcasts
        // from inside this app.
        IntentFilter filter = new IntentFilter();
        filter.addAction("surveyObject");
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onResume; registering there each time
        // keeps the two calls balanced.
        this.unregisterReceiver(this.mReceiver);
        super.onPause();
    }


    /**
     * Assigned in onCreate, which runs before the first onResume that registers it.
     */
    private BroadcastReceiver mReceiver;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 301 returns the member list after a per-member step has edited it, plus the id of
        // the module that was completed.
        if (requestCode == 301) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Retrieve the updated list of RationCardObject from the Intent
                    List<RationCardObject> updatedRationCards = (List<RationCardObject>) data.getSerializableExtra("updatedRationCards");
                    if (updatedRationCards != null) {
                        // The same updated list goes to both the adapter and the survey, so the
                        // grid and the saved data stay in step.
                        adapter_modules.updateRationCards(updatedRationCards);
                        surveyObject.setMembers(updatedRationCards);
                        System.out.println(surveyObject.getJson());

                        // Retrieve the module_id from the data of the Intent
                        String module_id = data.getStringExtra("module_id");

                        // Update the corresponding module in the modules list
                        ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1); // Module IDs start from 1
                        moduleToUpdate.setClicked(true);
                        moduleToUpdate.setLogo("click");
                        System.out.println(modules.toString());
                    }
                }
            }
        }
        //for family
        if (requestCode == 302) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Retrieve the family details from the Intent
                    FamilyPojo family = (FamilyPojo) data.getSerializableExtra("family");
                    String module_id = data.getStringExtra("module_id");
                    // Update the corresponding module in the modules list
                    ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1); // Module IDs start from 1
                    moduleToUpdate.setClicked(true);
                    moduleToUpdate.setLogo("click");
                    // The refresh after setFamily redraws the grid, so the module now shows the
                    // "click" logo.
                    surveyObject.setFamily(family);
                    System.out.println(surveyObject.getJson());
                    System.out.println(modules.toString());
                    adapter_modules.notifyDataSetChanged();

                }
            }
        }
        //for property
        if (requestCode == 303) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Retrieve the property details from the Intent
                    PropertyDetailsPojo property = (PropertyDetailsPojo) data.getSerializableExtra("property");
                    String module_id = data.getStringExtra("module_id");
                    // Update the corresponding module in the modules list
                    ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1); // Module IDs start from 1
                    moduleToUpdate.setClicked(true);
                    moduleToUpdate.setLogo("click");
                    surveyObject.setPropertyDetails(property);
                    System.out.println(surveyObject.getJson());
                    System.out.println(modules.toString());
                    adapter_modules.notifyDataSetChanged();

                }
            }
        }


        // Consent image captured by the camera
        if (resultCode == RESULT_OK && requestCode == 956) {
            if (data != null) {
                list = data.getStringArrayExtra("resultData");

                // An empty array from the camera would make list[0] throw here.
                System.out.println(list[0]);
                Log
                        .e("Path", new File(list[0]).getPath() + "");
                Log
                        .e("Absolute Path", new File(list[0]).getAbsolutePath() + "");

                Log
                        .e("Name", new File(list[0]).getName() + "");

                File imgFile = new File(new File(list[0]).getPath());
                Log.e("File", String.valueOf(imgFile.length()));
                actualImage = new File(imgFile.getPath());


                // Compression runs on the io scheduler, and the result is delivered on the main
                // thread so the grid can be updated safely.
                Compressor.getDefault(this)
                        .compressToFileAsObservable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                // Stores the compressed file for the receiver, which later
                                // attaches its path to the upload.
                                compressedImage = file;
                                if (compressedImage != null) {
                                    System.out.println(compressedImage.getPath());
                                    Log.d("Compressed Image", compressedImage.getPath());
                                    surveyObject.setConsentImagePath(compressedImage.getPath());
                                    // Index 11 is the twelfth module, id "12", "Capture Consent",
                                    // so the consent step is only marked once compression
                                    // succeeds.
                                    ModulesPojo moduleToUpdate = modules.get(11);
                                    moduleToUpdate.setClicked(true);
                                    moduleToUpdate.setLogo("click");
                                    adapter_modules.notifyDataSetChanged();
                                    System.out.println(surveyObject.toString());

                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On a compression failure the consent module stays unclicked, so
                                // Proceed keeps refusing.
                                showError(throwable.getMessage());
                            }
                        });


                // This toast shows as soon as the subscription starts, before the compressed file
                // is delivered.
                Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();


            }
        }


    }

    private File actualImage;
    private File compressedImage;


    /**
     * Used as the compression error callback; it shows the throwable's message.
     */
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        // Only SAVE_FAMILY results are handled here; other task types are ignored.
        if (taskType == TaskType.SAVE_FAMILY) {

            // A null or empty response shows a dialog that leaves the activity open so the user
            // can retry.
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    SuccessResponse successResponse = JsonParse.getSuccessResponse(result.getResponse());
                    // CREATED and any other status both show the server message in a dialog that
                    // closes the activity; only the log line differs.
                    if (successResponse.getStatus().equalsIgnoreCase("CREATED")) {
                        try {
                            Log.e("verify", successResponse.getResponse());

                            CD.showDialogCloseActivity(this, successResponse.getMessage());
                        } catch (Exception e) {

                            CD.showDialogCloseActivity(this, successResponse.getMessage());

                        }

                    } else {
                        CD.showDialogCloseActivity(this, successResponse.getMessage());
                    }

                } catch (Exception e) {
                    // If parsing fails, the raw response text is shown instead of a parsed
                    // message.
                    CD.showDialogCloseActivity(this, result.getResponse());
                }

            } else {
                CD.showDialog(this, "Something bad happened while connecting to Server. Please try again.");
            }
        }
    }


    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        // Both status branches show the server's response field and close the activity; a parse
        // failure leaves as a JSONException to the caller.
        SuccessResponse successResponse = JsonParse.getSuccessResponseFinal(object);
        if (successResponse.getStatus().equalsIgnoreCase("OK")) {
            CD.showDialogCloseActivity(this, successResponse.getResponse());

        } else {
            CD.showDialogCloseActivity(this, successResponse.getResponse());
        }
    }


}
