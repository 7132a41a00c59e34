/*
 * Does the background upload of Generic_Async_UploadFiles for HimCare. doInBackground wraps the
 * UploadObject's image path in one AadhaarDoc and posts the object with that single file through
 * HttpManager.PostDataWithFiles under the name "data". The reply's text becomes the task's result.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.generic;

import android.content.Context;

import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.network.HttpManager;

import java.util.Collections;

/** Sends a HimCare authentication response (param) with the patient's Aadhaar photo (imagePath). */
public class Generic_Async_Upload_HimCare extends Generic_Async_UploadFiles {

    public Generic_Async_Upload_HimCare(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
    }

    @Override
    protected String doInBackground(UploadObject... ress) {
        AadhaarDoc photo = new AadhaarDoc();
        // Only ress[0] is read; any further UploadObjects passed to execute are ignored.
        photo.setDocPath(ress[0].getImagePath());
        ResponsePojoGet response = new HttpManager().PostDataWithFiles(ress[0], "data", Collections.singletonList(photo));
        // A null reply from PostDataWithFiles gives a null result; otherwise getResponse's string
        // is what the task returns to onPostExecute.
        return response == null ? null : response.getResponse();
    }
}
