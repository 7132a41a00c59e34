package com.zalvitia.hp.ud_survey.generic;

import android.content.Context;

import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;

/** Uploads a contractor's registration with the contractor's Aadhaar photo and document (HPBoCW). */
public class Generic_Async_Upload_BOCW_Contractor extends Generic_Async_UploadFiles {

    public Generic_Async_Upload_BOCW_Contractor(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
    }
}
