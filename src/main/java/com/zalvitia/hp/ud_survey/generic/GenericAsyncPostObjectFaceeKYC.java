/*
 * Builds a JSON body from a FaceAuthObjectRequest, posts it through HttpManager.PostData on the
 * worker thread, and keeps only the reply text in a FaceAuthObjectResponse for the
 * FaceEKYCInterface listener. A non-cancelable dialog is shown first and dismissed after the
 * listener returns.
 */
package com.zalvitia.hp.ud_survey.generic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectRequest;
import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.FaceEKYCInterface;
import com.zalvitia.hp.ud_survey.network.HttpManager;

import org.json.JSONObject;

/** Posts a face eKYC request (JSON: aadhaarNumber, txn, pidData = the RD app's PidData XML) to url + methordName. */
public class GenericAsyncPostObjectFaceeKYC extends AsyncTask<FaceAuthObjectRequest, Void, FaceAuthObjectResponse> {

    FaceEKYCInterface taskListener;
    Context context;
    ProgressDialog dialog;
    TaskType taskType;

    public GenericAsyncPostObjectFaceeKYC(Context con, FaceEKYCInterface tskLst, TaskType tsktype) {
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
    protected FaceAuthObjectResponse doInBackground(FaceAuthObjectRequest... ress) {
        FaceAuthObjectResponse result = new FaceAuthObjectResponse();
        try {
            FaceAuthObjectRequest request = ress[0];
            JSONObject body = new JSONObject();
            body.put("aadhaarNumber", request.getAadhaarNumber());
            body.put("txn", request.getTx());
            // pidData prefers the raw capture response. When that is null it serialises
            // intentPIDXML with toXML, and when both are null the value is null and org.json
            // leaves the pidData key out.
            body.put("pidData", request.getCaptureResponse() != null ? request.getCaptureResponse()
                    : request.getIntentPIDXML() == null ? null : request.getIntentPIDXML().toXML());
            UploadObject upload = new UploadObject();
            upload.setUrl(request.getUrl());
            upload.setMethordName(request.getMethordName());
            upload.setParam(body.toString());
            // The response code from HttpManager is not kept; only the body text reaches the
            // listener.
            result.setResponse(new HttpManager().PostData(upload).getResponse());
        } catch (Exception e) {
            // On any exception, including a null reply, the response holds the exception message
            // instead, and no other field of the result is set.
            result.setResponse(e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(FaceAuthObjectResponse result) {
        super.onPostExecute(result);
        try {
            // Listener exceptions are logged so that dismiss still runs.
            taskListener.onTaskCompleted(result, taskType);
        } catch (Exception ex) {
            Log.e("OnPostExecute", "OnPostExecute Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
        dialog.dismiss();
    }
}
