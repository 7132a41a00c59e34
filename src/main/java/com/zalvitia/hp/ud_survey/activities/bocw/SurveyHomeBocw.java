/*
 * Runs the home screen of a worker survey as a grid of eight fixed modules. All modules share one
 * SurveyObjectBocw, which is also handed to the grid adapter. onActivityResult files each returned
 * section into that object by request code and marks its module clicked. Proceed is allowed only
 * once every module is clicked, and then passes the object to CD.verifyandProceedBocw. While the
 * screen is resumed, a "surveyObjectBocW" broadcast carrying a survey object is turned into an
 * UploadObject with a JSON body and a list of files, and sent by Generic_Async_Upload_BOCW. The
 * two onTaskCompleted callbacks then show a dialog that closes the activity.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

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
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.HomeGridViewInnerBocwAdapter;
import com.zalvitia.hp.ud_survey.activities.bocw.model.BankDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.EmploymentDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.OtherDetailsPojo;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.model.UploadDocumentBoCW;
import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Upload_BOCW;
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
 * Implements both listener interfaces so that the upload task can call back into this screen with
 * either a ResponsePojoGet or a raw String result.
 */
public class SurveyHomeBocw extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerFile {
    Button back, proceed;
    GridView home_gv;
    TextView total_;
    /**
     * One CustomDialog serves every message, confirmation and closing dialog shown by this screen.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * The order of this list is relied on: index i holds the module whose id is i+1.
     * onActivityResult uses module_id minus one and the fixed indexes 0, 1 and 7 to find entries.
     */
    List<ModulesPojo> modules = null;
    private BroadcastReceiver mReceiver;
    /**
     * Holds the file paths from the most recent camera result; only the first element is ever
     * read.
     */
    private String[] list;
    HomeGridViewInnerBocwAdapter adapter_modules;
    /**
     * Shared by the consent and worker photo captures, so each new compression overwrites the file
     * left by the last one.
     */
    private File compressedImage;
    private File actualImage;

    /**
     * The single accumulator for the whole survey. It is created with the activity, shared with
     * the grid adapter, filled section by section in onActivityResult and handed on by Proceed.
     */
    SurveyObjectBocw surveyObjectBocw = new SurveyObjectBocw();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_bocw_home);
        getIntent();

        home_gv = findViewById(R.id.gv);
        back = findViewById(R.id.back);
        proceed = findViewById(R.id.proceed);

        total_ = findViewById(R.id.total);
        total_.setText("Survey in process for:- " + 0 + " Beneficiaries");

        // Replaces the thread policy with one that permits everything, so disk or network work on
        // the main thread is not flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Each module starts unclicked with a logo name. Its string id "1" to "8" matches its
        // position plus one once the entries are added below.
        modules = new ArrayList();

        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Worker Photo");
        mp.setClicked(false);
        mp.setLogo("photo");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Aadhaar Authentication");
        mp2.setClicked(false);
        mp2.setLogo("general");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Construction (Worker Details)");
        mp3.setClicked(false);
        mp3.setLogo("personal");

        ModulesPojo mp4 = new ModulesPojo();
        mp4.setId("4");
        mp4.setName("Employment Details");
        mp4.setClicked(false);
        mp4.setLogo("employement");

        ModulesPojo mp5 = new ModulesPojo();
        mp5.setId("5");
        mp5.setName("Bank Details");
        mp5.setClicked(false);
        mp5.setLogo("bank");

        ModulesPojo mp6 = new ModulesPojo();
        mp6.setId("6");
        mp6.setName("Other State Registration Details");
        mp6.setClicked(false);
        mp6.setLogo("other");

        ModulesPojo mp7 = new ModulesPojo();
        mp7.setId("7");
        mp7.setName("Upload Documents");
        mp7.setClicked(false);
        mp7.setLogo("upload");

        ModulesPojo mp8 = new ModulesPojo();
        mp8.setId("8");
        mp8.setName("Capture Consent");
        mp8.setClicked(false);
        mp8.setLogo("consent_farmer");

        // Adding in id order gives the index rule the result handlers need; for example, Bank
        // Details with id "5" lands at index 4.
        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);
        modules.add(mp4);
        modules.add(mp5);
        modules.add(mp6);
        modules.add(mp7);
        modules.add(mp8);


        // The cast holds because modules was just created as an ArrayList; the adapter shares this
        // list and surveyObjectBocw rather than separate ones.
        adapter_modules = new HomeGridViewInnerBocwAdapter(SurveyHomeBocw.this,
                SurveyHomeBocw.this,
                (ArrayList<ModulesPojo>) modules, surveyObjectBocw);

        home_gv.setAdapter(adapter_modules);

        // Active only between onResume and onPause, so a survey broadcast that arrives while this
        // screen is paused is not handled here.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here", intent.getAction());

                // Only the "surveyObjectBocW" action is acted on; that is also the only action the
                // registered filter admits.
                if ("surveyObjectBocW".equals(intent.getAction())) {
                    Log.e("We are Here 2sd ", intent.getAction());
                    // Connectivity is checked here before extras are read, and again just before
                    // the task is launched.
                    if (AppStatus.getInstance(SurveyHomeBocw.this).isOnline()) {
                        Bundle extras = intent.getExtras();

                        // A broadcast without extras stops processing with an AssertionError
                        // instead of building an upload.
                        if (extras == null) {
                            throw new AssertionError();
                        }

                        // The survey object sent in the broadcast, not this activity's
                        // surveyObjectBocw field, is what gets uploaded.
                        SurveyObjectBocw data = (SurveyObjectBocw) extras.getSerializable("SURVEY_OBJECT_Worker_TO_SAVE");
                        Log.e("Data From Dialog", data.toString());
                        // The request carries a fixed endpoint, the SAVE_FAMILY task type, the
                        // worker save method name and the survey JSON as its parameter.
                        UploadObject object = new UploadObject();
                        object.setUrl("https://api.example/bocw-survey-api");
                        object.setTasktype(TaskType.SAVE_FAMILY);
                        object.setMethordName(Econstants.workerSave_methordName);
                        object.setParam(data.getJson());


                        // The consent image is used both as the primary image path and as the
                        // first attachment. It is added without an emptiness check, unlike the
                        // files after it.
                        String consentPath = data.getConsentImagePath();
                        object.setImagePath(consentPath);

                        System.out.println(data.getJson());
                        // Create list of imagePaths
                        List<AadhaarDoc> imagePaths = new ArrayList<>();

                        // Add image paths and names to the list
                        AadhaarDoc doc_consent = new AadhaarDoc();
                        doc_consent.setDocPath(consentPath);
                        // File.getName keeps only the last path segment; for example,
                        // "/storage/pics/c.jpg" gives "c.jpg".
                        doc_consent.setDocName(new File(consentPath).getName());
                        imagePaths.add(doc_consent);

                        // The attachment name is the text after the last slash. For "/a/b/p.jpg",
                        // lastIndexOf returns 4 and the substring from 5 is "p.jpg". A path with
                        // no slash gives -1, so the whole string is kept.
                        if(Econstants.isNotEmpty(data.getWorkerPhoto())){
                            int lastIndex = data.getWorkerPhoto().lastIndexOf("/");
                            String lastString = data.getWorkerPhoto().substring(lastIndex + 1);
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getWorkerPhoto());
                            imagePaths.add(doc);
                        }


                        // The Aadhaar photo and Aadhaar document paths are named the same way, by
                        // taking the text after the last slash.
                        if(Econstants.isNotEmpty(data.getAadhaarData().getAadhaarPhotoPath())){
                            int lastIndex = data.getAadhaarData().getAadhaarPhotoPath().lastIndexOf("/");
                            String lastString = data.getAadhaarData().getAadhaarPhotoPath().substring(lastIndex + 1);
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getAadhaarData().getAadhaarPhotoPath());
                            imagePaths.add(doc);
                        }

                        if(Econstants.isNotEmpty(data.getAadhaarData().getDocPath())){

                            int lastIndex = data.getAadhaarData().getDocPath().lastIndexOf("/");
                            String lastString = data.getAadhaarData().getDocPath().substring(lastIndex + 1);

                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(lastString);
                            doc.setDocPath(data.getAadhaarData().getDocPath());
                            imagePaths.add(doc);
                        }


                        // Upload Documents entries carry their own stored file names, so those
                        // names are used as given instead of being cut from the path.
                        if(Econstants.isNotEmpty(data.getUploadDocumentBoCW().getDobFilePath())){
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(data.getUploadDocumentBoCW().getDobFileName());
                            doc.setDocPath(data.getUploadDocumentBoCW().getDobFilePath());
                            imagePaths.add(doc);
                        }

                        if(Econstants.isNotEmpty(data.getUploadDocumentBoCW().getParivarFilePath())){
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(data.getUploadDocumentBoCW().getParivarFileName());
                            doc.setDocPath(data.getUploadDocumentBoCW().getParivarFilePath());
                            imagePaths.add(doc);
                        }
                        // This entry is gated on the file name, while its neighbours are gated on
                        // the file path.
                        if(Econstants.isNotEmpty(data.getUploadDocumentBoCW().getEmpFileName())){
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(data.getUploadDocumentBoCW().getEmpFileName());
                            doc.setDocPath(data.getUploadDocumentBoCW().getEmpFilePath());
                            imagePaths.add(doc);
                        }
                        if(Econstants.isNotEmpty(data.getUploadDocumentBoCW().getPassbookFilePath())){
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(data.getUploadDocumentBoCW().getPassbookFileName());
                            doc.setDocPath(data.getUploadDocumentBoCW().getPassbookFilePath());
                            imagePaths.add(doc);
                        }

                        if(Econstants.isNotEmpty(data.getUploadDocumentBoCW().getAnyotherFilePath())){
                            AadhaarDoc doc = new AadhaarDoc();
                            doc.setDocName(data.getUploadDocumentBoCW().getAnyotherFileName());
                            doc.setDocPath(data.getUploadDocumentBoCW().getAnyotherFilePath());
                            imagePaths.add(doc);
                        }


                        // Adds one attachment per employment entry in list order, using each
                        // certificate's name and path with no emptiness check. A null or empty
                        // list adds nothing.
                        if(data.getEmploymentDetailsList() !=null && !data.getEmploymentDetailsList().isEmpty()){
                            for (int i = 0; i < data.getEmploymentDetailsList().size(); i++) {
                                AadhaarDoc doc = new AadhaarDoc();
                                doc.setDocName(data.getEmploymentDetailsList().get(i).getCertificate_name());
                                doc.setDocPath(data.getEmploymentDetailsList().get(i).getCertificatePath());
                                imagePaths.add(doc);

                            }
                        }

                        System.out.println("imagePaths"+imagePaths.toString());

                        // Attachments end up in this order: consent, worker photo, Aadhaar photo,
                        // Aadhaar document, date of birth, parivar, employment, passbook, any
                        // other, then certificates. Each optional file is left out when empty.
                        object.setImagePaths(imagePaths);

                        System.out.println("object with images"+object.toString());


                        Log.e("Data", data.getJson());
                        if (AppStatus.getInstance(SurveyHomeBocw.this).isOnline()) {
                            // The task is built with TaskType.UPLOAD_DATA, while the UploadObject
                            // it executes carries TaskType.SAVE_FAMILY.
                            new Generic_Async_Upload_BOCW(SurveyHomeBocw.this, SurveyHomeBocw.this, TaskType.UPLOAD_DATA).execute(object);

                        } else {
                            CD.showDialog(SurveyHomeBocw.this, "Internet not Available. Please Connect to Internet and try again.");
                        }

                    } else {
                        // Reached when the first connectivity check fails; the message at the
                        // second check differs only in wording.
                        CD.showDialog(SurveyHomeBocw.this, "Please Connect to Internet and try again.");
                    }
                }
            }

        };

        // Back does not leave directly; it asks for confirmation first, because leaving drops the
        // in-memory survey.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitConfirmationDialog();
            }

        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceed is blocked until every module's clicked flag has been set by a
                // successful result in onActivityResult.
                if (areAllModulesClicked()) {
                    if (surveyObjectBocw != null) {
                        System.out.println(" Final Object " + surveyObjectBocw.getJson());
                        // The completed accumulated object is passed to the dialog helper for
                        // verification.
                        CD.verifyandProceedBocw(SurveyHomeBocw.this, surveyObjectBocw);
                    } else {
                        CD.showDialog(SurveyHomeBocw.this, "Something Bad happened, Please restart the Survey by restarting the application.");
                    }
                } else {
                    // Handle the case where not all modules have been clicked
                    CD.showDialog(SurveyHomeBocw.this, "Survey Incomplete, Please Complete the Survey to Proceed.");
                }
            }
        });
    }



    /**
     * Yes finishes the activity, discarding surveyObjectBocw. No has an empty handler, so the
     * dialog simply closes and the survey stays as it was.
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
     * Returns false at the first unclicked module. With the eight entries built in onCreate, true
     * means all eight sections have reported back.
     */
    public boolean areAllModulesClicked() {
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

        // Registering on each resume and unregistering on each pause keeps exactly one
        // registration while the screen is in the foreground.
        registerReceiver(mReceiver, new IntentFilter("surveyObjectBocW"), 4);
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, matching the registration made in onResume.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    /**
     * Each request code is checked in its own independent if. A block runs only for RESULT_OK with
     * non-null data. Where module_id is read, it is parsed and reduced by one to find the module,
     * so a missing or non-numeric id throws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 905 && resultCode == RESULT_OK && data != null) {
            // Bank section: stores the returned BankDetails and marks the module named by
            // module_id, normally "5" at index 4.
            BankDetails bankDetails = (BankDetails) data.getSerializableExtra("bankDetails");
            String module_id = data.getStringExtra("module_id");

            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id)-1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");

            surveyObjectBocw.setBankDetails(bankDetails);
            System.out.println(surveyObjectBocw.getJson());
            adapter_modules.notifyDataSetChanged();

        }

        // Worker details section: stores the returned WorkerPojo and marks its module through the
        // returned module_id.
        if (requestCode == 902 && resultCode == RESULT_OK && data != null) {
            WorkerPojo workerDetails = (WorkerPojo) data.getSerializableExtra("worker");
            String module_id = data.getStringExtra("module_id");

            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id)-1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");

            surveyObjectBocw.setWorkerDetails(workerDetails);
            System.out.println(surveyObjectBocw.getJson());
            adapter_modules.notifyDataSetChanged();

        }

        if (requestCode == 904 && resultCode == RESULT_OK && data != null) {
            // The employment list replaces any list returned earlier instead of being merged with
            // it.
            List<EmploymentDetails> employer_details = (List<EmploymentDetails>) data.getSerializableExtra("employment_details");
            String module_id = data.getStringExtra("module_id");

            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id)-1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");

            surveyObjectBocw.setEmploymentDetailsList(employer_details);
            System.out.println(surveyObjectBocw.getJson());
            adapter_modules.notifyDataSetChanged();


        }

        // Document section: the returned UploadDocumentBoCW supplies the file names and paths that
        // the broadcast upload later attaches.
        if (requestCode == 908 && resultCode == RESULT_OK && data != null) {
            UploadDocumentBoCW documents_uploaded = (UploadDocumentBoCW) data.getSerializableExtra("documents_uploaded");
            String module_id = data.getStringExtra("module_id");

            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id)-1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");

            surveyObjectBocw.setUploadDocumentBoCW(documents_uploaded);
            System.out.println(surveyObjectBocw.getJson());
            adapter_modules.notifyDataSetChanged();


        }

        // Other state registration section: stores the OtherDetailsPojo and marks its module
        // through module_id.
        if (requestCode == 906 && resultCode == RESULT_OK && data != null) {
            OtherDetailsPojo other_details = (OtherDetailsPojo) data.getSerializableExtra("other_details");
            String module_id = data.getStringExtra("module_id");

            ModulesPojo moduleToUpdate = modules.get(Integer.parseInt(module_id)-1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo("click");

            surveyObjectBocw.setOtherDetailsPojo(other_details);
            System.out.println(surveyObjectBocw.getJson());
            adapter_modules.notifyDataSetChanged();

        }

        // The Aadhaar result carries no module_id, so the fixed index 1 (Aadhaar Authentication)
        // is used. Its logo becomes the returned photo path rather than "click".
        if (requestCode == 410 && resultCode == RESULT_OK && data != null) {
            KycResData eKycData = (KycResData) data.getSerializableExtra("ekycData");


            ModulesPojo moduleToUpdate = modules.get(1);
            moduleToUpdate.setClicked(true);
            moduleToUpdate.setLogo(eKycData.getAadhaarPhotoPath());

            surveyObjectBocw.setAadhaarData(eKycData);
            System.out.println(surveyObjectBocw.getJson());
            System.out.println(modules.toString());
            adapter_modules.notifyDataSetChanged();

        }
        // Consent capture: an empty path array shows a dialog, otherwise the first path is
        // compressed. A null array would throw on the length check.
        if (resultCode == RESULT_OK && requestCode == 9956 && data != null) {
            if (data.getStringArrayExtra("resultData").length == 0) {
                CD.showDialog(this, "Image not Clicked");
            } else {
                list = data.getStringArrayExtra("resultData");
                // Wrapping the path twice in File yields the same path; actualImage ends up
                // pointing at the captured file.
                File imgFile = new File(new File(list[0]).getPath());
                actualImage = new File(imgFile.getPath());
                // Compression runs on the io scheduler and its result is delivered on the main
                // thread, so the module and adapter updates below run on the UI thread.
                new id.zelory.compressor.Compressor(this)
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                // Only a non-null compressed file is recorded. The consent path
                                // then points at the compressed copy, and the fixed index 7
                                // (Capture Consent) is marked clicked.
                                compressedImage = file;
                                if (compressedImage != null) {
                                    System.out.println(compressedImage.getPath());
                                    Log.d("Compressed Image", compressedImage.getPath());
                                    surveyObjectBocw.setConsentImagePath(compressedImage.getPath());

                                    ModulesPojo moduleToUpdate = modules.get(7);
                                    moduleToUpdate.setClicked(true);
                                    moduleToUpdate.setLogo("click");
                                    adapter_modules.notifyDataSetChanged();
                                    System.out.println(surveyObjectBocw.toString());

                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A compression failure only shows a toast; the module stays
                                // unclicked, so Proceed remains blocked.
                                showError(throwable.getMessage());
                            }
                        });

                // The toast is shown as soon as compression is started, before its outcome is
                // known.
                Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();
            }
        }
        // Worker photo capture follows the same steps as consent, with extra logging of the file's
        // path, name and size.
        if (resultCode == RESULT_OK && requestCode == 11956 && data != null) {
            if (data.getStringArrayExtra("resultData").length == 0) {
                CD.showDialog(this, "Image not Clicked");
            } else {
                list = data.getStringArrayExtra("resultData");
                System.out.println(list[0]);
                Log.e("Path", "" + new File(list[0]).getPath());
                Log.e("Absolute Path", "" + new File(list[0]).getAbsolutePath());
                Log.e("Name", "" + new File(list[0]).getName());
                File imgFile = new File(new File(list[0]).getPath());
                Log.e("File", String.valueOf(imgFile.length()));
                actualImage = new File(imgFile.getPath());
                new id.zelory.compressor.Compressor(this)
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                compressedImage = file;
                                if (compressedImage != null) {
                                    System.out.println(compressedImage.getPath());
                                    Log.d("Compressed Image", compressedImage.getPath());
                                    // The compressed path becomes both the survey's worker photo
                                    // and the logo of the fixed index 0 (Worker Photo).
                                    surveyObjectBocw.setWorkerPhoto(compressedImage.getPath());



                                    ModulesPojo moduleToUpdate = modules.get(0);
                                    moduleToUpdate.setClicked(true);
                                    moduleToUpdate.setLogo(compressedImage.getPath());
                                    adapter_modules.notifyDataSetChanged();
                                    System.out.println(surveyObjectBocw.toString());

                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(throwable.getMessage());
                            }
                        });

                Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Surfaces a message as a short toast, which is how compression errors reach the user.
     */
    public void showError(String errorMessage) {
        Toast.makeText(SurveyHomeBocw.this, errorMessage, Toast.LENGTH_SHORT).show();
    }



    /**
     * Acts only when taskType is SAVE_FAMILY. A null or empty response shows a dialog that keeps
     * the screen open so the user can retry. A parse failure shows the raw response and closes the
     * screen. Any parsed status shows the server message and closes the screen.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (taskType == TaskType.SAVE_FAMILY) {
            if (result.getResponse() != null && !result.getResponse().isEmpty()) {
                try {
                    SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());

                    if (response.getStatus().equalsIgnoreCase("CREATED")) {

                        // Both the try and the catch show the same closing dialog, so an exception
                        // from the log call does not change what the user sees.
                        try {
                            Log.e("verify", response.getResponse());

                            CD.showDialogCloseActivity(SurveyHomeBocw.this, response.getMessage());
                        } catch (Exception e) {
                            CD.showDialogCloseActivity(SurveyHomeBocw.this, response.getMessage());
                        }

                    } else {
                        CD.showDialogCloseActivity(this, response.getMessage());

                    }
                } catch (Exception e) {
                    CD.showDialogCloseActivity(this, result.getResponse());

                }
            } else {
                CD.showDialog(this, "Something bad happened while connecting to Server. Please try again.");
            }
        }

    }

    /**
     * The raw string is parsed with getSuccessResponseFinal, and both the OK branch and the other
     * branch show the parsed response text and close the activity.
     */
    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        SuccessResponse response = JsonParse.getSuccessResponseFinal(object);

        if (response.getStatus().equalsIgnoreCase("OK")) {
            CD.showDialogCloseActivity(SurveyHomeBocw.this, response.getResponse());
        } else {
            CD.showDialogCloseActivity(SurveyHomeBocw.this, response.getResponse());
        }


    }
}
