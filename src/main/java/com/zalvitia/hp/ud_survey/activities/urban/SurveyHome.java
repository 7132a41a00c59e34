/*
 * Runs an urban household survey screen: twelve survey modules shown as grid tiles, with the
 * results of the screens they open merged into one SurveyObject. Each result arriving in
 * onActivityResult marks its module tile as done. Proceed is allowed only once every tile is
 * marked. A local "surveyObject" broadcast then triggers an upload of the survey data with the
 * consent photo and members' Aadhaar documents. The server reply arrives back through one of the
 * two onTaskCompleted callbacks.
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
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.HomeGridViewInnerAdapter;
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
 * Acts as its own listener for both the object and file upload tasks, so server replies come back
 * to the onTaskCompleted overloads below.
 */
public class SurveyHome extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile   {
    CustomDialog CD = new CustomDialog();
    private final String LOGTAG = "QRCScanner-MainActivity";
    private static final int REQUEST_CODE_QR_SCAN = 101;
    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN = 102;

    GridView home_gv;
    /**
     * Fixed list of twelve modules whose list position is always the numeric id minus one; every
     * result handler finds its tile by that rule.
     */
    List<ModulesPojo> modules=null;
    HomeGridViewInnerAdapter adapter_modules;

    /**
     * Members handed in by the launching screen; they are passed on to the adapter and later
     * replaced by edited copies from request 301.
     */
    List<RationCardObject> rationCards=null;
    /**
     * Created with the activity and filled in piece by piece: members from 301, family from 302,
     * property from 303.
     */
    SurveyObject surveyObject = new SurveyObject();

    /**
     * compressedImage is assigned only in the compression callback for request 956; actualImage
     * holds the uncompressed capture it came from.
     */
    private File compressedImage,actualImage;
    /**
     * Paths returned by the capture screen; only the first entry is used.
     */
    private String[] list;


    Button back,proceed;

    TextView total_;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_home);

        // Unchecked cast of the serialized extra; the line that builds the count text calls size()
        // on it, so the intent must carry this list.
        rationCards= (List<RationCardObject>) getIntent().getSerializableExtra("rationcards");

        home_gv=findViewById(R.id.gv);
        back=findViewById(R.id.back);
        proceed=findViewById(R.id.proceed);
        total_=findViewById(R.id.total);
        // For example, with three ration cards the text reads "Survey in process for:- 3
        // Beneficiaries".
        total_.setText("Survey in process for:- "+ Integer.toString(rationCards.size())+" Beneficiaries");
        // Permit all operations on the main thread

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Each module starts unclicked with its own icon name; setClicked(true) and the "click"
        // icon are applied later when its result comes back.
        modules= new ArrayList<>();
        ModulesPojo model_1= new ModulesPojo();
        model_1.setId("1");
        model_1.setName("Family Details");
        model_1.setClicked(false);
        model_1.setLogo("survey");

        ModulesPojo model_2= new ModulesPojo();
        model_2.setId("2");
        model_2.setName("Gender");
        model_2.setClicked(false);
        model_2.setLogo("gender");

        ModulesPojo model_3= new ModulesPojo();
        model_3.setId("3");
        model_3.setName("Date of Birth");
        model_3.setClicked(false);
        model_3.setLogo("calendar");

        ModulesPojo model_4= new ModulesPojo();
        model_4.setId("4");
        model_4.setName("Enter Family Relations");
        model_4.setClicked(false);
        model_4.setLogo("relations");

        ModulesPojo model_5= new ModulesPojo();
        model_5.setId("5");
        model_5.setName("Educational Qualification");
        model_5.setClicked(false);
        model_5.setLogo("education");

        ModulesPojo model_6= new ModulesPojo();
        model_6.setId("6");
        model_6.setName("Occupation");
        model_6.setClicked(false);
        model_6.setLogo("occupation");

        ModulesPojo model_7= new ModulesPojo();
        model_7.setId("7");
        model_7.setName("Verify Aadhaar");
        model_7.setClicked(false);
        model_7.setLogo("aadhaar");

        ModulesPojo model_8= new ModulesPojo();
        model_8.setId("8");
        model_8.setName("Enter Property Details");
        model_8.setClicked(false);
        model_8.setLogo("property");

        ModulesPojo model_9= new ModulesPojo();
        model_9.setId("9");
        model_9.setName("Mobile Number");
        model_9.setClicked(false);
        model_9.setLogo("email");

        ModulesPojo model_10= new ModulesPojo();
        model_10.setId("10");
        model_10.setName("Email");
        model_10.setClicked(false);
        model_10.setLogo("gmail");

        ModulesPojo model_11= new ModulesPojo();
        model_11.setId("11");
        model_11.setName("Bonafide Status");
        model_11.setClicked(false);
        model_11.setLogo("dl");

        ModulesPojo model_12= new ModulesPojo();
        model_12.setId("12");
        model_12.setName("Capture Consent");
        model_12.setClicked(false);
        model_12.setLogo("mark");


        // The order of these adds fixes the index rule: model_1 ends up at index 0 and model_12,
        // Capture Consent, at index 11.
        modules.add(model_1);
        modules.add(model_2);
        modules.add(model_3);
        modules.add(model_4);

        // on below line adding our model class
        // i our array list.
        modules.add(model_5);
        modules.add(model_6);
        modules.add(model_7);
        modules.add(model_8);

        // on below line adding our model class
        // i our array list.
        modules.add(model_9);
        modules.add(model_10);
        modules.add(model_11);
        modules.add(model_12);

        // The adapter gets the same modules list object, so flags changed in onActivityResult show
        // up once notifyDataSetChanged is called; the cast holds because modules was built as an
        // ArrayList.
        adapter_modules=new HomeGridViewInnerAdapter(this,SurveyHome.this, (ArrayList<ModulesPojo>) modules,rationCards);
        home_gv.setAdapter(adapter_modules);

        // The receiver is only built here; it receives nothing until onResume registers it.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This method gets called when a broadcast is received
                Log.e("We are Here",intent.getAction());
                if("surveyObject".equals(intent.getAction()))
                {
                    Log.e("We are Here 2sd ",intent.getAction());

                    // The upload is built only when online; otherwise the user is told to connect
                    // and nothing is sent.
                    if (AppStatus.getInstance(SurveyHome.this).isOnline()) {
                        String data = intent.getExtras().getString("SURVEY_OBJECT_TO_SAVE");
                       Log.e("Data From Dialog",data.toString());
                        // Targets the /saveFamily method with the SAVE_FAMILY task type, carrying
                        // the broadcast's string extra as the parameter.
                        UploadObject uploadObject=new UploadObject();
                        uploadObject.setUrl("https://survey-services.example/urban-survey-api-v2");
                        uploadObject.setTasktype(TaskType.SAVE_FAMILY);
                        uploadObject.setMethordName("/saveFamily");
                        uploadObject.setParam(data);
                        // compressedImage is non-null once the consent tile is marked, and proceed
                        // requires every tile to be marked before verifyandProceed is reached.
                        uploadObject.setImagePath(compressedImage.getPath());
                        List<AadhaarDoc> imagePaths=new ArrayList<>();

                        // The consent photo always comes first in the document list, ahead of any
                        // member documents.
                        AadhaarDoc doc_consent=new AadhaarDoc();
                        doc_consent.setDocPath(compressedImage.getPath());
                        doc_consent.setDocName(compressedImage.getName());
                        imagePaths.add(doc_consent);

                        //Adding Aadhaar Card Per user
                        for (int i=0;i<surveyObject.getMembers().size();i++){
                            if (surveyObject.getMembers().get(i).getAadhaarProofDocumentName()!=null && !surveyObject.getMembers().get(i).getAadhaarProofDocumentName().isEmpty()){
                                if (surveyObject.getMembers().get(i).getAadhaarProofDocumentPath()!=null && !surveyObject.getMembers().get(i).getAadhaarProofDocumentPath().isEmpty()){
                                    AadhaarDoc doc=new AadhaarDoc();
                                    doc.setDocName(surveyObject.getMembers().get(i).getAadhaarProofDocumentName());
                                    doc.setDocPath(surveyObject.getMembers().get(i).getAadhaarProofDocumentPath());
                                    imagePaths.add(doc);
                                }
                            }
                        }

                        System.out.println("imagePaths"+imagePaths.toString());
                        uploadObject.setImagePaths(imagePaths);
                        System.out.println("object with images"+uploadObject.toString());
                        Log.e("Data",data);
                        // Connectivity is checked again after the list is built, so a connection
                        // lost in between shows a different message instead of starting the task.
                        if (AppStatus.getInstance(SurveyHome.this).isOnline()) {
                            // The activity is passed as both the context and the listener, with
                            // UPLOAD_DATA as the task's own type.
                            final Generic_Async_UploadFiles generic_async_upload = new Generic_Async_UploadFiles(SurveyHome.this, SurveyHome.this, TaskType.UPLOAD_DATA);
                            generic_async_upload.execute(uploadObject);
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

                // Leaving goes through a confirmation first because finishing drops all survey
                // state held in this activity's fields.
                showExitConfirmationDialog();
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Completion is judged only by the tile flags, not by which SurveyObject fields
                // are filled.
                if(areAllModulesClicked())
                {
                    if(surveyObject!=null){
                        System.out.println(surveyObject.toString());
                        // CD.verifyandProceed receives the whole accumulated SurveyObject at this
                        // point.
                        CD.verifyandProceed(SurveyHome.this,surveyObject);
                    }else{
                        CD.showDialog(SurveyHome.this,"Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                }else{
                    CD.showDialog(SurveyHome.this,"Survey Incomplete, Please Complete the Survey to Proceed.");
                }

            }
        });


    }

    /**
     * Only "Yes" finishes the activity; "No" just dismisses the dialog and keeps the survey in
     * progress.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to Exit? All the progress related to survey will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // If the user confirms they want to exit, finish the activity
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User canceled the dialog, do nothing
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns false at the first unmarked module; with all twelve marked it returns true.
     */
    public boolean areAllModulesClicked() {
        for (ModulesPojo module : modules) {
            if (!module.isClicked()) {
                return false; // If any module is not clicked, return false
            }
        }
        return true; // If all modules are clicked, return true
    }

    /**
     * Registered in onResume and unregistered in onPause, so a broadcast sent while the activity
     * is paused is not delivered.
     */
    private BroadcastReceiver mReceiver;

    @Override
    protected void onResume() {
        super.onResume();

        // Register the BroadcastReceiver to receive specific broadcasts (surveyObject)
        IntentFilter intentFilter = new IntentFilter("surveyObject");
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts with this action from reaching the
        // receiver.
        registerReceiver(mReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Unregister the BroadcastReceiver to prevent leaks when the activity is not visible
        unregisterReceiver(mReceiver);
        // Unregistering before super.onPause mirrors the registration order in onResume; each
        // pause must follow a matching resume or unregister throws.
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request 301 returns the edited member list; it replaces both the adapter's copy and the
        // survey's members.
        if (requestCode == 301 && resultCode == RESULT_OK && data != null) {

            List<RationCardObject> updatedRationCards = (List<RationCardObject>) data.getSerializableExtra("updatedRationCards");
            // Update the adapter and the survey members with the returned data
            if (updatedRationCards != null) {
                adapter_modules.updateRationCards(updatedRationCards);

                surveyObject.setMembers(updatedRationCards);
                System.out.println(surveyObject.getJson());


                String module_id = data.getStringExtra("module_id");
                // The returned module_id picks the tile: for example "4" gives index 3, the Enter
                // Family Relations tile; a missing or non-numeric id makes parseInt throw.
                ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);
                moduleToUpdate.setClicked(true);
                moduleToUpdate.setLogo("click");


                System.out.println(modules.toString());


            }
        }
        // Request 302 returns the family record and the id of the tile to mark, then refreshes the
        // grid.
        if (requestCode == 302 && resultCode == RESULT_OK && data != null) {
            FamilyPojo family = (FamilyPojo) data.getSerializableExtra("family");

            String module_id = data.getStringExtra("module_id");

            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id) - 1);

            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");
            surveyObject.setFamily(family);
            System.out.println(surveyObject.getJson());
            System.out.println(modules.toString());
            adapter_modules.notifyDataSetChanged();
        }


        // Request 303 works like 302 but stores property details instead of the family record.
        if (requestCode == 303 && resultCode == RESULT_OK && data != null) {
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

        // Request 956 returns captured image paths; an empty array only reports that no image was
        // taken and marks nothing.
        if (resultCode == RESULT_OK && requestCode == 956 && data != null) {
            if (data != null) {
                assert data != null;
                if (data.getStringArrayExtra("resultData").length == 0) {
                    CD.showDialog(this, "Image not Clicked");
                } else {
                    list = data.getStringArrayExtra("resultData");
                    // Only the first returned path is used; any further paths stay in the list
                    // field but are ignored.
                    File newfile = new File(list[0]);
                    File imgFile = new  File(newfile.getPath());
                    actualImage = new File(imgFile.getPath());


                    // Compression runs on an IO thread and the callback runs on the main thread,
                    // so the grid can be updated inside it directly.
                    new Compressor(this)
                            .compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedImage = file;
                                    if (compressedImage != null) {

                                        System.out.println(compressedImage.getPath());
                                        System.out.println("]]Name[ "+compressedImage.getName());
                                        // Index 11 is the Capture Consent tile, id "12"; it is
                                        // marked only after compression yields a file, never
                                        // straight after capture.
                                        ModulesPojo moduleToUpdate = modules.get(11);
                                        moduleToUpdate.setClicked(true);
                                        moduleToUpdate.setLogo("click");

                                        adapter_modules.notifyDataSetChanged();

                                        System.out.println(surveyObject.toString());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // A failed compression shows the error text in a toast and
                                    // leaves the consent tile unmarked.
                                    showError(throwable.getMessage());
                                }
                            });

                    // This toast appears right after compression is started, before it finishes,
                    // so it does not mean the photo is ready.
                    Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();

                }

            } else {
                throw new AssertionError();
            }
        }

    }

    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

        // Only SAVE_FAMILY replies are handled here; any other task type is ignored.
        if (taskType==TaskType.SAVE_FAMILY){

            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    // Parsing happens inside the outer try, so a malformed reply falls to the
                    // catch that passes the raw response text instead.
                    SuccessResponse sr = JsonParse.getSuccessResponse(result.getResponse());
                    // A CREATED status and any other status both end in CD.showDialogCloseActivity
                    // with the parsed message; the status changes only whether the response is
                    // logged first.
                    if (sr.getStatus().equalsIgnoreCase("CREATED")) {


                        try {

                            Log.e("verify",sr.getResponse());

                            // The inner catch covers a failure in the logging step, so the same
                            // message is still passed on.
                            CD.showDialogCloseActivity(this,sr.getMessage());

                        } catch (Exception e) {
                            // Handle exception
                            CD.showDialogCloseActivity(this,sr.getMessage());
                        }
                    } else {
                        // Handle other status cases
                        CD.showDialogCloseActivity(this,sr.getMessage());
                    }
                } catch (Exception e) {
                    // Handle any exception that occurred while processing the result
                    // This could include JSON parsing issues or other unexpected errors
                    CD.showDialogCloseActivity(this,result.getResponse());
                }
            } else {
                // An empty or missing reply goes to CD.showDialog rather than the closing variant
                // used for parsed replies.
                CD.showDialog(this,"Something bad happened while connecting to Server. Please try again.");
            }
        }
    }

    @Override
    public void onTaskCompleted(String result, TaskType taskType) throws JSONException {

        // The string reply is parsed with getSuccessResponseFinal; whether the status is OK or
        // not, its response text goes to CD.showDialogCloseActivity.
        SuccessResponse sr = JsonParse.getSuccessResponseFinal(result);

        if (sr.getStatus().equalsIgnoreCase("OK")) {

            CD.showDialogCloseActivity(this,sr.getResponse());

        } else {
            CD.showDialogCloseActivity(this,sr.getResponse());
        }

    }
}
