package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.network.SukhiParivarHttpManager;
import com.zalvitia.hp.ud_survey.enums.TaskType;

/**
 * SukhiParivarAsyncGet
 * ====================
 * AsyncTask([String, Void, String]) for Sukhi Parivar GET requests.
 *
 * Callback uses TaskType to identify which request completed.
 *
 *   new SukhiParivarAsyncGet(ctx, cb, type)
 *       .execute(savedUrl);
 *
 * Callback receives the raw String response.
 */
public class SukhiParivarAsyncGet extends AsyncTask<String, Void, String> {

    public interface Callback {
        void onResult(String response, TaskType taskType);
    }

    private final Context    context;
    private final Callback   callback;
    private final TaskType   taskType;
    private final boolean    useHttps;
    private ProgressDialog   dialog;

    public SukhiParivarAsyncGet(Context context, Callback callback, TaskType taskType) {
        // This constructor defaults to plain HTTP (useHttps = false).
        this(context, callback, taskType, false);
    }

    /**
     * @param useHttps  Pass true to fetch through the manager's HTTPS request.
     */
    public SukhiParivarAsyncGet(Context context, Callback callback, TaskType taskType, boolean useHttps) {
        this.context  = context;
        this.callback = callback;
        this.taskType = taskType;
        this.useHttps = useHttps;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is indeterminate and cannot be cancelled, so the UI is blocked until
        // onPostExecute. The context must be able to host a dialog window.
        dialog = ProgressDialog.show(context, "Loading", "Please wait...", true);
        dialog.setCancelable(false);
    }

    /**
     * doInBackground(url)
     * Performs the GET over HTTPS or HTTP depending on useHttps.
     */
    @Override
    protected String doInBackground(String... params) {
        SukhiParivarHttpManager http = new SukhiParivarHttpManager();
        // Only params[0] is read. Calling execute() with no URL throws
        // ArrayIndexOutOfBoundsException on the worker thread.
        return useHttps ? http.getHttps(params[0]) : http.get(params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Runs on the main thread after the dialog is gone. The result is passed unchanged, so the
        // callback must handle whatever the manager returns on failure.
        callback.onResult(result, taskType);
    }
}
