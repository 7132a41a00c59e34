/*
 * Converts an UploadObjectEDistrictRural into the UploadObject that HttpManager expects. It posts
 * the params as a form body through PostDataForm on the worker thread and passes the
 * ResponsePojoGet, unchanged, to an AsyncTaskListenerObjectPost. A non-cancelable progress dialog
 * is shown before the request and dismissed after the listener has run.
 */
package com.zalvitia.hp.ud_survey.generic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObjectEDistrictRural;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectPost;
import com.zalvitia.hp.ud_survey.network.HttpManager;

/** Posts an eDistrict request's parameters as a form and hands the answer to the listener. */
public class GenericAsyncPostObjectE extends AsyncTask<UploadObjectEDistrictRural, Void, ResponsePojoGet> {

    AsyncTaskListenerObjectPost taskListener;
    Context context;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so the field is null until the task
     * starts.
     */
    ProgressDialog dialog;
    TaskType taskType;

    public GenericAsyncPostObjectE(Context con, AsyncTaskListenerObjectPost tskLst, TaskType tsktype) {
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
    protected ResponsePojoGet doInBackground(UploadObjectEDistrictRural... ress) {
        // Only url, method name and task type are copied. The form parameters travel separately,
        // as the second argument to PostDataForm.
        UploadObject object = new UploadObject();
        object.setUrl(ress[0].getUrl());
        object.setMethordName(ress[0].getMethordName());
        object.setTasktype(ress[0].getTasktype());
        return new HttpManager().PostDataForm(object, ress[0].getParams());
    }

    @Override
    protected void onPostExecute(ResponsePojoGet result) {
        super.onPostExecute(result);
        try {
            // Caught so that a failing listener still lets the dialog close.
            taskListener.onTaskCompleted(result, taskType);
        } catch (Exception ex) {
            Log.e("OnPostExecute", "OnPostExecute Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
        dialog.dismiss();
    }
}
