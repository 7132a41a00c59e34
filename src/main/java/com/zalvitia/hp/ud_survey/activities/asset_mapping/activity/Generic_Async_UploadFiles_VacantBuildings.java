package com.zalvitia.hp.ud_survey.activities.asset_mapping.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.FilesUpload;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.network.HttpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Uploads the encrypted vacant-building survey (param, part "data") with its photos (filesVacantBuilding) and the access token. */
public class Generic_Async_UploadFiles_VacantBuildings extends AsyncTask<UploadObject, Void, String> {

    AsyncTaskListenerFile taskListener;
    Context context;
    ProgressDialog dialog;
    TaskType taskType;

    public Generic_Async_UploadFiles_VacantBuildings(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        this.context = con;
        this.taskListener = tskLst;
        this.taskType = tsktype;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(this.context, "Uploading", "Uploading Survey Data .. Please Wait", true);
        dialog.setCancelable(false);
    }

    @Override
    protected String doInBackground(UploadObject... ress) {
        List<AadhaarDoc> docs = new ArrayList<>();
        if (ress[0].getFilesVacantBuilding() != null) {
            for (FilesUpload file : ress[0].getFilesVacantBuilding()) {
                AadhaarDoc doc = new AadhaarDoc();
                doc.setDocPath(file.getImagePath());
                doc.setDocName(file.getImageName());
                docs.add(doc);
            }
        }
        ResponsePojoGet response = new HttpManager().PostDataWithParts(ress[0], Collections.singletonMap("data", ress[0].getParam()), docs);
        return response == null ? null : response.getResponse();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            taskListener.onTaskCompleted(result, taskType);
        } catch (Exception ex) {
            Log.e("OnPostExecute", "OnPostExecute Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
        dialog.dismiss();
    }
}
