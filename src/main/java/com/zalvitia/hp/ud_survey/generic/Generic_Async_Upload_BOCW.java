package com.zalvitia.hp.ud_survey.generic;

import android.content.Context;

import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;

/** Uploads a new construction worker's survey (worker, employment, bank, other details, Aadhaar) with its photos and documents (HPBoCW). */
public class Generic_Async_Upload_BOCW extends Generic_Async_UploadFiles {

    public Generic_Async_Upload_BOCW(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
    }
}
