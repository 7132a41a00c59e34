/*
 * Runs one HttpManager.PostData call for the first UploadObject given to execute, off the UI
 * thread, behind a non-cancelable progress dialog. AsyncTask calls onPreExecute, doInBackground
 * and onPostExecute in that order, so the dialog shown first is dismissed last, after the listener
 * has received the result tagged with the construction-time taskType.
 */
package com.zalvitia.hp.ud_survey.generic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.network.HttpManager;

public class GenericAsyncPostObject extends AsyncTask<UploadObject, Void, ResponsePojoGet> {

    AsyncTaskListenerObject taskListener;
    Context context;
    ProgressDialog dialog;
    TaskType taskType;

    public GenericAsyncPostObject(Context con, AsyncTaskListenerObject tskLst, TaskType tsktype) {
        this.context = con;
        this.taskListener = tskLst;
        this.taskType = tsktype;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(this.context, "Loading", "Connecting to Server .. Please Wait", true);
        dialog.setCancelable(false);
    }

    @Override
    protected ResponsePojoGet doInBackground(UploadObject... ress) {
        // Only ress[0] is posted; any further arguments to execute are not sent.
        return new HttpManager().PostData(ress[0]);
    }

    @Override
    protected void onPostExecute(ResponsePojoGet result) {
        super.onPostExecute(result);
        try {
            // A listener exception is caught and logged so the dismiss below still runs and the
            // dialog is closed.
            taskListener.onTaskCompleted(result, taskType);
        } catch (Exception ex) {
            Log.e("OnPostExecute", "OnPostExecute Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
        dialog.dismiss();
    }
}
