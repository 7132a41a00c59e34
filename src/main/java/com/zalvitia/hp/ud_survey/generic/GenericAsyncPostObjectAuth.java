/*
 * Copies an AuthObject's fields into a JSON body, posts it through HttpManager.PostData on the
 * worker thread, and moves the reply's code and text into an AuthObjectReturn for the
 * AuthenticationInterface listener. A non-cancelable dialog spans the request and is dismissed
 * only after the listener returns.
 */
package com.zalvitia.hp.ud_survey.generic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObjectReturn;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AuthenticationInterface;
import com.zalvitia.hp.ud_survey.network.HttpManager;

import org.json.JSONObject;

/** Posts an Aadhaar OTP or OTP-eKYC request (JSON: aadhaarNo, name, otp, txn) to url + methordName. */
public class GenericAsyncPostObjectAuth extends AsyncTask<AuthObject, Void, AuthObjectReturn> {

    AuthenticationInterface taskListener;
    Context context;
    ProgressDialog dialog;
    TaskType taskType;

    public GenericAsyncPostObjectAuth(Context con, AuthenticationInterface tskLst, TaskType tsktype) {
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
    protected AuthObjectReturn doInBackground(AuthObject... ress) {
        AuthObjectReturn result = new AuthObjectReturn();
        try {
            // org.json drops a key whose value is null, so an AuthObject without an otp or name
            // sends a body that lacks that field entirely.
            JSONObject body = new JSONObject();
            body.put("aadhaarNo", ress[0].getAadhaarNo());
            body.put("name", ress[0].getName());
            body.put("otp", ress[0].getOtp());
            body.put("txn", ress[0].getTransactionId());
            UploadObject upload = new UploadObject();
            upload.setUrl(ress[0].getUrl());
            upload.setMethordName(ress[0].getMethordName());
            upload.setParam(body.toString());
            ResponsePojoGet response = new HttpManager().PostData(upload);
            result.setResponseCode(response.getResponseCode());
            result.setResponse(response.getResponse());
        } catch (Exception e) {
            result.setResponseCode("0");
            result.setResponse(e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(AuthObjectReturn result) {
        super.onPostExecute(result);
        try {
            // Exceptions thrown by the listener are logged, not rethrown, so the dialog is still
            // dismissed.
            taskListener.onTaskCompleted(result, taskType);
        } catch (Exception ex) {
            Log.e("OnPostExecute", "OnPostExecute Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
        dialog.dismiss();
    }
}
