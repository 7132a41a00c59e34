/*
 * Runs one upload off the main thread. onPreExecute shows a progress dialog that cannot be
 * cancelled. doInBackground points the UploadObject at the fixed service and posts it through
 * HttpManager. onPostExecute passes the result string and the construction-time TaskType to the
 * listener, then dismisses the dialog.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.network.HttpManager;

/**
 * Uploads the seeded bank details: the encrypted JSON (param) as the form field "surveyData" and the photos
 * (imagePaths) as file parts "files", with the app login's bearer token, to the scheme's bank-details service.
 */
public class SukhiParivarUploadFilesAsync extends AsyncTask<UploadObject, Void, String> {

    private static final String URL = "https://api.example/mmanagementapi/v1";
    private static final String METHOD = "/bank-details/seed";

    AsyncTaskListenerFile taskListener;
    Context context;
    ProgressDialog dialog;
    /**
     * taskType is handed back unchanged, so one listener can tell its tasks apart.
     */
    TaskType taskType;

    public SukhiParivarUploadFilesAsync(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        this.context = con;
        this.taskListener = tskLst;
        this.taskType = tsktype;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here on the main thread, and it must exist by the time
        // onPostExecute dismisses it.
        dialog = ProgressDialog.show(this.context, "Uploading", "Saving Account Details .. Please Wait", true);
        dialog.setCancelable(false);
    }

    @Override
    protected String doInBackground(UploadObject... ress) {
        // Any URL or method already set on the UploadObject is overwritten, so callers only need
        // to fill in the payload and the images.
        ress[0].setUrl(URL);
        ress[0].setMethordName(METHOD);
        ResponsePojoGet response = new HttpManager().PostDataWithFiles(ress[0], "surveyData", ress[0].getImagePaths());
        // The result is null when the post returned nothing or a response code of "0"; otherwise
        // it is the response body.
        return response == null || "0".equals(response.getResponseCode()) ? null : response.getResponse();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // An exception from the listener is logged, not rethrown, so the dialog below is still
            // dismissed.
            taskListener.onTaskCompleted(result, taskType);
        } catch (Exception ex) {
            Log.e("OnPostExecute", "OnPostExecute Exception: " + ex.getMessage());
        }
        dialog.dismiss();
    }
}
