/*
 * Runs one survey upload off the main thread. A progress dialog that cannot be cancelled opens
 * first, then the first UploadObject and its image paths go to HttpManager. The listener then gets
 * the reply and the task type on the main thread. A null reply is replaced with an empty
 * ResponsePojoGet, so the listener never receives null.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.network.HttpManager;

/** Saves a Pashudhan survey: the survey JSON (param) in the "data" part with the eKYC photo, answered with code and body. */
public class Generic_Async_UploadFiles_PashuDhanSurveySave extends AsyncTask<UploadObject, Void, ResponsePojoGet> {

    AsyncTaskListenerObject taskListener;
    Context context;
    ProgressDialog dialog;
    TaskType taskType;

    public Generic_Async_UploadFiles_PashuDhanSurveySave(Context con, AsyncTaskListenerObject tskLst, TaskType tsktype) {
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
    protected ResponsePojoGet doInBackground(UploadObject... ress) {
        // Only the first argument is sent; any further UploadObjects passed to execute are not
        // read.
        return new HttpManager().PostDataWithFiles(ress[0], "data", ress[0].getImagePaths());
    }

    @Override
    protected void onPostExecute(ResponsePojoGet result) {
        super.onPostExecute(result);
        // The listener's exception is caught and logged, so the dismiss below still runs and the
        // dialog does not stay on screen.
        try {
            taskListener.onTaskCompleted(result == null ? new ResponsePojoGet() : result, taskType);
        } catch (Exception ex) {
            Log.e("OnPostExecute", "OnPostExecute Exception: " + ex.getMessage());
        }
        dialog.dismiss();
    }
}
