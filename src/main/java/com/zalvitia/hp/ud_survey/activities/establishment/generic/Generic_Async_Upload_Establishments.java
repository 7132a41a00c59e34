/*
 * Builds one multipart request from the first UploadObject, made of two named text parts plus its
 * image paths. The request goes through HttpManager.PostDataWithParts, and the method returns the
 * response body or null.
 */
package com.zalvitia.hp.ud_survey.activities.establishment.generic;

import android.content.Context;

import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.network.HttpManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uploads an establishment survey: the encrypted establishment JSON (param), the encrypted eKYC list of the
 * owner and the workers (secondParam) and their photos.
 */
public class Generic_Async_Upload_Establishments extends Generic_Async_UploadFiles {

    int numberOfWorkers;

    public Generic_Async_Upload_Establishments(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype, int numberOfWorkers) {
        super(con, tskLst, tsktype);
        this.numberOfWorkers = numberOfWorkers;
    }

    @Override
    protected String doInBackground(UploadObject... ress) {
        // LinkedHashMap keeps insertion order, so the parts are iterated as establishment, then
        // kyc.
        Map<String, String> parts = new LinkedHashMap<>();
        // Only ress[0] is read; any extra upload objects are ignored, and calling with none
        // throws.
        parts.put("establishment", ress[0].getParam());
        parts.put("kyc", ress[0].getSecondParam());
        ResponsePojoGet response = new HttpManager().PostDataWithParts(ress[0], parts, ress[0].getImagePaths());
        // A null response becomes a null result instead of an exception.
        return response == null ? null : response.getResponse();
    }
}
