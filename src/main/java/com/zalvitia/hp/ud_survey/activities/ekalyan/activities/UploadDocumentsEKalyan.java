/*
 * Fetches the documents required for scheme id 3 and builds one row per document, each with a
 * label and a tappable image. Tapping an image stores that document's id in currentDocId and opens
 * the camera activity. The returned photo is compressed in the background, then its path and name
 * are stored under that id and shown as a preview. Verify returns the captured documents, together
 * with the module_id it was started with, to the caller. currentDocId and the three id-keyed maps
 * are the state shared between the row click, the camera result and verify.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRequiredDocuments;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.UploadDocumentEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.presentation.CustomDialogEkalyan;
import com.zalvitia.hp.ud_survey.activities.evarivar.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import id.zelory.compressor.Compressor;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadDocumentsEKalyan extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerObjectGet{
    private LinearLayout dynamicContainer;
    private Button verify,back;
    List<EKalyanRequiredDocuments>pojoList;
    UploadDocumentEkalyanPojo uploadDocumentsEKalyanPojo;
    CustomDialogEkalyan CD=new CustomDialogEkalyan();
    String module_id=null;
    AESCrypto aesCrypto=new AESCrypto();
    /**
     * The value -1 means no image has been tapped yet. Only one capture is tracked at a time,
     * because the camera result is filed under whatever id this holds.
     */
    long currentDocId = -1;
    Map<Long, String> filePaths = new HashMap<>(); // docId -> full path
    Map<Long, String> fileNames = new HashMap<>(); // docId -> file Names
    /**
     * Document id to preview ImageView, filled as rows are built so that a compressed photo can be
     * shown in the right row.
     */
    Map<Long, ImageView> imageMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_documents_ekalyan);
        // module_id is not used here except to be sent back unchanged in the result intent.
        module_id=getIntent().getStringExtra("module_id");
        dynamicContainer = findViewById(R.id.dynamicUploadContainer);
        verify=findViewById(R.id.verify);
        back=findViewById(R.id.back);
        // The rows only appear once this request's response reaches onTaskCompleted.
        serviceCallSchemeDesc(Long.parseLong("3"));

        verify.setOnClickListener(view -> {
            List<UploadDocumentEkalyanPojo> resultList = new ArrayList<>();
            // If the document list has not arrived yet, or nothing was captured, an empty list is
            // returned. Otherwise only documents with a stored file are included, in the order of
            // pojoList.
            if (pojoList != null) {
                for (EKalyanRequiredDocuments doc : pojoList) {
                    long docId = doc.getDocumentID();
                    if (filePaths.containsKey(docId)) {
                        UploadDocumentEkalyanPojo pojo = new UploadDocumentEkalyanPojo(
                                docId,
                                doc.getDocumentName(),
                                fileNames.get(docId),
                                filePaths.get(docId)


                        );
                        resultList.add(pojo);
                    }
                }
            }
            Intent resultIntent = new Intent();
            // ArrayList implements Serializable, and the cast selects the Serializable overload of
            // putExtra.
            resultIntent.putExtra("uploaded_docs", (Serializable) resultList);
            resultIntent.putExtra("module_id", module_id);
            setResult(RESULT_OK, resultIntent);
            finish();
        });

        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED.
        back.setOnClickListener(view -> finish());
    }

    private void startCameraIntent() {
        Intent intent = new Intent(this, CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("inputData",
                new CameraBundleBuilder()
                        .setFullscreenMode(true)
                        .setDoneButtonString("Save")
                        .setSinglePhotoMode(false)
                        .setMax_photo(1)
                        .setManualFocus(false)
                        .setBucketName(this.getClass().getName())
                        .setPreviewEnableCount(true)
                        .setPreviewIconVisiblity(true)
                        .setPreviewPageRedirection(true)
                        .setEnableDone(true)
                        .setClearBucket(true)
                        .createCameraBundle()
        );
        // The request code 12345 is what onActivityResult checks before reading the photo paths.
        startActivityForResult(intent, 12345);
    }

    public void serviceCallSchemeDesc(Long schemeID) {
        try{
            if (AppStatus.getInstance(UploadDocumentsEKalyan.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://scheme-services.example/scheme-api/api");
                // The Tagname value itself is encrypted and URL-encoded inside the query string,
                // while the body {"status":true,"schemeId":3} is encrypted separately.
                uploadObject.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("getSchemeDocuments"), "UTF-8"));
                uploadObject.setMasterName("");
                JSONObject jsonParamObject = new JSONObject();
                try {
                    jsonParamObject.put("status", true);
                    jsonParamObject.put("schemeId", schemeID);
                    String encyptBodyparams = AESCrypto.encrypt(jsonParamObject.toString());
                    uploadObject.setParam(encyptBodyparams);
                } catch (JSONException e) {

                    Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                }
                uploadObject.setTasktype(TaskType.GET_SCHEMES_DOCS_EKALYAN);
                uploadObject.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(UploadDocumentsEKalyan.this, UploadDocumentsEKalyan.this, TaskType.GET_SCHEMES_DOCS_EKALYAN).execute(uploadObject);
            } else {
                CD.showDialog(UploadDocumentsEKalyan.this,"Internet not Available. Please Connect to Internet and try again.");
            }

        }catch (Exception e){
            // Any exception here, including an encryption failure, ends in this generic dialog,
            // and no request is sent.
            CD.showDialog(UploadDocumentsEKalyan.this,"Something Bad happened . Please reinstall the application and try again.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the camera request is handled. Cancelling the camera
        // leaves the maps unchanged.
        if (resultCode == RESULT_OK && requestCode == 12345 && data != null) {
            String[] resultData = data.getStringArrayExtra("resultData");
            if (resultData != null && resultData.length > 0) {
                // Only the first returned path is used, which matches the one-photo limit set when
                // the camera was started.
                File originalFile = new File(resultData[0]);

                // Compress the image
                new Compressor(this)
                        .compressToFileAsFlowable(originalFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                compressedFile -> {
                                    // observeOn the main thread makes this callback run where the
                                    // ImageView can safely be updated.
                                    String filePath = compressedFile.getCanonicalPath(); // canonical path
                                    // Entries are keyed by the document tapped before the camera
                                    // opened, so a retake replaces that document's earlier file
                                    // and name.
                                    filePaths.put(currentDocId, filePath);
                                    fileNames.put(currentDocId, compressedFile.getName());

                                    // Preview in ImageView
                                    ImageView iv = imageMap.get(currentDocId);
                                    if (iv != null) {
                                        iv.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                    }
                                    Log.d("DOC_UPLOAD", "File added for DocID: " + currentDocId);
                                    Log.d("DOC_UPLOAD", "File Name: " + compressedFile.getName());
                                    Log.d("DOC_UPLOAD", "File Path: " + filePath);
                                },
                                throwable -> {
                                    // On failure nothing is stored, so that document stays out of
                                    // the list verify returns.
                                    Log.e("CompressError", "\u274c " + throwable.getMessage());
                                });
            }
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // A null result, or any other task type, is ignored.
        if (result != null && TaskType.GET_SCHEMES_DOCS_EKALYAN == taskType) {
            if (String.valueOf(200).equalsIgnoreCase(result.getResponseCode())) {
                SuccessResponse successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse != null && "OK".equalsIgnoreCase(successResponse.getStatus())) {
                    String result1 = AESCrypto.decrypt(successResponse.getResponse());
                    // The decrypted payload becomes the list that both the rows here and the
                    // verify handler iterate over.
                    pojoList=EKyalyanJsonParse.parseRequiredDocuments(result1);
                    // successful invocation
                    if (pojoList!=null) {
                        for (EKalyanRequiredDocuments doc : pojoList) {
                            // Passing false for attachToRoot keeps the layout params from
                            // dynamicContainer, and the row is added explicitly at the end of the
                            // loop.
                            View itemView = LayoutInflater.from(this).inflate(R.layout.item_upload_doc, dynamicContainer, false);
                            TextView label = itemView.findViewById(R.id.tv_doc_label);
                            ImageView iv = itemView.findViewById(R.id.iv_attach);
                            label.setText(doc.getDocumentName());
                            imageMap.put(doc.getDocumentID(), iv);
                            // Each listener captures its own doc, so a tap records that row's id
                            // before the camera is launched.
                            iv.setOnClickListener(v -> {
                                currentDocId = doc.getDocumentID();
                                startCameraIntent();
                            });

                            dynamicContainer.addView(itemView);
                        }
                    }
                }  else {
                    CD.showDialog(UploadDocumentsEKalyan.this,successResponse!=null?successResponse.getMessage():"Invalid response");
                }
            } else {
                CD.showDialog(UploadDocumentsEKalyan.this,"Error: " + result.getResponseCode());
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Preferences are reloaded whenever the activity comes back to the foreground, for example
        // after the camera activity closes.
        Preferences.getInstance().loadPreferences(UploadDocumentsEKalyan.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Preferences.getInstance().loadPreferences(UploadDocumentsEKalyan.this);
    }
}
