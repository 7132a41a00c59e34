/*
 * Sends one UploadObject through HttpManager.PostDataWithFiles on the worker thread, with the JSON
 * in the part named by dataPartName and the files from getImagePaths attached. The listener then
 * receives the reply body as a String. The dialog is shown in onPreExecute with the current
 * message and dismissed after the listener runs.
 */
package com.zalvitia.hp.ud_survey.generic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.network.HttpManager;

/** Uploads the survey JSON (param) with its documents (imagePaths) as one multipart request. */
public class Generic_Async_UploadFiles extends AsyncTask<UploadObject, Void, String> {

    AsyncTaskListenerFile taskListener;
    Context context;
    ProgressDialog dialog;
    TaskType taskType;
    /**
     * Both fields are read only when the task runs, so a subclass must set them before execute.
     * message changes only the dialog text, while dataPartName names the multipart field that
     * carries the JSON.
     */
    String dataPartName = "data";
    protected String message = "Uploading Survey Data .. Please Wait";

    public Generic_Async_UploadFiles(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        this.context = con;
        this.taskListener = tskLst;
        this.taskType = tsktype;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(this.context, "Uploading", message, true);
        dialog.setCancelable(false);
    }

    @Override
    protected String doInBackground(UploadObject... ress) {
        ResponsePojoGet response = new HttpManager().PostDataWithFiles(ress[0], dataPartName, ress[0].getImagePaths());
        // A null ResponsePojoGet is passed on as a null string, so the listener must handle null.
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
