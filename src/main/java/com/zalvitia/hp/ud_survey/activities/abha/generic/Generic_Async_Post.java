/*
 * An AsyncTask that sends one UploadObject on a background thread through HttpManager and hands
 * the ResponsePojoGet to a listener on the main thread. onPreExecute shows a progress dialog that
 * cannot be cancelled. doInBackground picks the HTTP call from the UploadObject's task type:
 * GET_ABHA_CARD goes to PostDataBinary, and every other listed type goes to PostDataNormal.
 * onPostExecute dismisses the dialog and either shows a toast, when an exception was recorded, or
 * calls the listener. The listener is told the task type given to the constructor, not the one
 * read from the UploadObject.
 */
package com.zalvitia.hp.ud_survey.activities.abha.generic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalvitia.hp.ud_survey.activities.abha.interface_.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.activities.abha.modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.abha.modal.UploadObject;
import com.zalvitia.hp.ud_survey.activities.abha.network.HttpManager;
import com.zalvitia.hp.ud_survey.enums.TaskType;

public class Generic_Async_Post extends AsyncTask<UploadObject, Void, ResponsePojoGet> {

    Context context;
    /**
     * Receives the result on the main thread, only when doInBackground recorded no exception.
     */
    AsyncTaskListenerObject taskListener_;
    /**
     * Passed back to the listener unchanged so that one listener can tell its several requests
     * apart.
     */
    TaskType taskType;
    /**
     * Created in onPreExecute and dismissed in both exits of onPostExecute.
     */
    ProgressDialog dialog;
    private ProgressDialog mProgressDialog;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask makes the background
     * write visible to the main thread.
     */
    private Exception error;

    /**
     * context is used to show a dialog, so it needs to be an Activity rather than an application
     * context.
     */
    public Generic_Async_Post(Context context, AsyncTaskListenerObject taskListener, TaskType taskType) {
        this.context = context;
        taskListener_ = taskListener;
        this.taskType = taskType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Indeterminate and non-cancelable, so the user cannot dismiss it while the request is in
        // progress.
        dialog = ProgressDialog.show(context, "Loading", "Connecting to Server .. Please Wait", true);
        dialog.setCancelable(false);
    }


    @Override
    protected ResponsePojoGet doInBackground(UploadObject... uploadObjects) {
        // Only the first object is used and any extra are ignored. At least one has to be passed,
        // because this line runs outside the try block.
        UploadObject data = uploadObjects[0];
        ResponsePojoGet Data_From_Server = null;
        try {
            HttpManager http_manager = new HttpManager();
            // Types are matched by their names, ignoring case. A type missing from this chain
            // makes no call and raises no error, so the listener receives null.
            if (TaskType.ABHA_SESSIONS.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.ABHA_PUBLIC_KEY.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.ABHA_GET_OTP.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.ABHA_CREATE.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.ABHA_MOBILE_UPDATE.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.ABHA_MOBILE_UPDATE_VERIFY.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.ABHA_PROFILE_DETAILS.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.GET_ABHA_CARD.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                // The only type sent through PostDataBinary; every other branch makes the same
                // PostDataNormal call.
                Data_From_Server = http_manager.PostDataBinary(data);
            } else if (TaskType.REQUEST_EMAIL_VERIFICATION.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.ABHA_ADDRESS_SUGGESTIONS.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.SAVE_ABHA_ADDRESS.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.VERIFY_ABHA_ADDRESS_ABHA.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.VERIFY_ABHA_ADDRESS_ABHA_OTP.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.VERIFY_ABHA_ADDRESS_AADHAAR.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.VERIFY_ABHA_ADDRESS_AADHAAR_OTP.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.VERIFY_BY_AADHAAR_GET_OTP.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.VERIFY_BY_AADHAAR_VERIFY_OTP.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.VERIFY_BY_MOBILE_GET_OTP.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.VERIFY_BY_MOBILE_VERIFY_OTP.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.GET_LGD_STATES.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.GET_LGD_DISTRICTS.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.DEMO_AUTH_CREATE_ABHA.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.FIND_ABHA_GET_OTP.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.FIND_ABHA_SEARCH.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            } else if (TaskType.FIND_ABHA_VERIFY_OTP.toString().equalsIgnoreCase(data.getTasktype().toString())) {
                Data_From_Server = http_manager.PostDataNormal(data);
            }

        } catch (Exception e) {
            // Any failure in the HTTP call is stored here, and the result stays null.
            error = e;
            e.printStackTrace();
        }
        return Data_From_Server;
    }


    @Override
    protected void onPostExecute(ResponsePojoGet result) {
        super.onPostExecute(result);
        // On error, the listener is never called, so the caller gets only the toast and no
        // callback.
        if (error != null) {
            dialog.dismiss();
            Toast.makeText(context, "Unable to connect to server. Please try again.", Toast.LENGTH_LONG).show();
            return;
        }
        // Exceptions thrown by the listener are printed and swallowed so that the dialog below is
        // still dismissed.
        try {
            taskListener_.onTaskCompleted(result, taskType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dismissed after the callback, so the dialog stays visible while the listener runs.
        dialog.dismiss();
    }
}
