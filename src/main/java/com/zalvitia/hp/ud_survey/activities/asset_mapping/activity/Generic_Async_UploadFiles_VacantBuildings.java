/*
 * Converts the survey's photo list into AadhaarDoc entries and sends them through HttpManager
 * together with a single "data" part that holds the survey param. It returns only the reply's
 * response text, or null when no reply came back.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.activity;

import android.content.Context;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.FilesUpload;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.network.HttpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Uploads the encrypted vacant-building survey (param, part "data") with its photos (filesVacantBuilding) and the access token. */
public class Generic_Async_UploadFiles_VacantBuildings extends Generic_Async_UploadFiles {

    public Generic_Async_UploadFiles_VacantBuildings(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
    }

    @Override
    protected String doInBackground(UploadObject... ress) {
        List<AadhaarDoc> docs = new ArrayList<>();
        // A null photo list sends no files, but the data part is still posted.
        if (ress[0].getFilesVacantBuilding() != null) {
            for (FilesUpload file : ress[0].getFilesVacantBuilding()) {
                // AadhaarDoc serves as the file holder here; only the path and name are copied
                // from each FilesUpload.
                AadhaarDoc doc = new AadhaarDoc();
                doc.setDocPath(file.getImagePath());
                doc.setDocName(file.getImageName());
                docs.add(doc);
            }
        }
        // singletonMap builds an immutable one-entry map, so "data" is the only text part sent
        // alongside the files.
        ResponsePojoGet response = new HttpManager().PostDataWithParts(ress[0], Collections.singletonMap("data", ress[0].getParam()), docs);
        return response == null ? null : response.getResponse();
    }
}
