package com.zalvitia.hp.ud_survey.activities.hpsebl.generic;

import android.content.Context;

import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;

/** Uploads an HPSEBL (or land record) survey: its JSON and its Aadhaar photo / document as one multipart request. */
public class Generic_Async_Upload_HPSEBL extends Generic_Async_UploadFiles {

    public Generic_Async_Upload_HPSEBL(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
    }
}
