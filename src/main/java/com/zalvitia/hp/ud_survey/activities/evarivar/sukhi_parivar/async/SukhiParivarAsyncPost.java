package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.network.SukhiParivarHttpManager;
import com.zalvitia.hp.ud_survey.enums.TaskType;

/**
 * SukhiParivarAsyncPost
 * =====================
 * AsyncTask([String, Void, String]) for Sukhi Parivar POST requests.
 *
 * params[0] = full URL
 * params[1] = JSON body
 * params[2] = Authorization token (optional — null when omitted)
 *
 * Callback receives the raw String response.
 */
public class SukhiParivarAsyncPost extends AsyncTask<String, Void, String> {

    public interface Callback {
        void onPostResult(String response, TaskType taskType);
    }

    private final Context  context;
    private final Callback callback;
    private final TaskType taskType;
    private ProgressDialog dialog;

    public SukhiParivarAsyncPost(Context context, Callback callback, TaskType taskType) {
        this.context  = context;
        this.callback = callback;
        this.taskType = taskType;
    }

    @Override
    protected void onPreExecute() {
        // The dialog blocks input and cannot be cancelled until the post finishes.
        dialog = ProgressDialog.show(context, "Saving", "Please wait...", true);
        dialog.setCancelable(false);
    }

    /**
     * doInBackground(url, jsonBody, token)
     * Posts the JSON body to url with the optional token and returns the response.
     */
    @Override
    protected String doInBackground(String... params) {
        SukhiParivarHttpManager http = new SukhiParivarHttpManager();
        // A token is optional: with two params it is null. With fewer than two params, params[1]
        // throws before any request is made.
        String token = (params.length > 2) ? params[2] : null;
        return http.post(params[0], params[1], token);
    }

    @Override
    protected void onPostExecute(String result) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // The callback is called without a null check, so a non-null callback is required.
        callback.onPostResult(result, taskType);
    }
}
