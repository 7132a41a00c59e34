/*
 * Overrides the shared file upload's background step for one request. Only the first UploadObject
 * is used. Its image path, if present, becomes the single file part. The shop's access token from
 * Preferences is set on the request, which HttpManager then posts with the body in the "data"
 * part. The response text, or null, is the task's result.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds.generic;

import android.content.Context;

import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.network.HttpManager;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves a citizen's face authentication at the fair-price shop: the encrypted eKYC JSON (param) in "data" and the
 * Aadhaar photo (imagePath) as a file, with the shop's access token.
 */
public class Generic_Async_Upload_EPDS extends Generic_Async_UploadFiles {

    public Generic_Async_Upload_EPDS(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
    }

    @Override
    protected String doInBackground(UploadObject... ress) {
        List<AadhaarDoc> docs = new ArrayList<>();
        // With no image path, the file list stays empty and only the data part is posted.
        if (ress[0].getImagePath() != null) {
            AadhaarDoc photo = new AadhaarDoc();
            photo.setDocPath(ress[0].getImagePath());
            docs.add(photo);
        }
        // The token is read from Preferences at send time, so it reflects the latest stored value.
        ress[0].setToken(Preferences.getInstance().FPSAccessToken);
        ResponsePojoGet response = new HttpManager().PostDataWithFiles(ress[0], "data", docs);
        // A null response from HttpManager yields a null result, and otherwise the response body
        // text is returned.
        return response == null ? null : response.getResponse();
    }
}
