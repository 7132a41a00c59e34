package com.zalvitia.hp.ud_survey.generic;

import android.content.Context;

import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;

/** Uploads one member added to an already surveyed family, with its documents. */
public class Generic_Async_UploadFiles_Seperate extends Generic_Async_UploadFiles {

    public Generic_Async_UploadFiles_Seperate(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
        this.dataPartName = "member";
    }
}
