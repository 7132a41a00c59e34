package com.zalvitia.hp.ud_survey.activities.naturalfarming;

import android.content.Context;

import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;

/** Uploads a natural farming survey: the encrypted survey JSON in the "data" part and the eKYC photo and document. */
public class Generic_Async_UploadFiles_NaturalFarming extends Generic_Async_UploadFiles {

    public Generic_Async_UploadFiles_NaturalFarming(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
    }
}
