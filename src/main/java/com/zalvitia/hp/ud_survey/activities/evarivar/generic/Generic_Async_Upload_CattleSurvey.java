package com.zalvitia.hp.ud_survey.activities.evarivar.generic;

import android.content.Context;

import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.network.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a cattle survey as one multipart request: the survey JSON (param) in "data", and as files the members'
 * Aadhaar photos (imagePaths) plus the cattle owner's (imagePath), when there is one.
 */
public class Generic_Async_Upload_CattleSurvey extends Generic_Async_UploadFiles {

    public Generic_Async_Upload_CattleSurvey(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
        this.message = "Uploading Cattle Survey .. Please Wait";
    }

    @Override
    protected String doInBackground(UploadObject... ress) {
        List<AadhaarDoc> docs = new ArrayList<>();
        if (ress[0].getImagePath() != null) {
            AadhaarDoc owner = new AadhaarDoc();
            owner.setDocPath(ress[0].getImagePath());
            docs.add(owner);
        }
        if (ress[0].getImagePaths() != null) {
            docs.addAll(ress[0].getImagePaths());
        }
        ResponsePojoGet response = new HttpManager().PostDataWithFiles(ress[0], "data", docs);
        return response == null ? null : response.getResponse();
    }
}
