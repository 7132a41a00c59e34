package com.zalvitia.hp.ud_survey.generic;

import android.content.Context;

import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;

/** Uploads the employments added to an already surveyed worker, with their certificates (HPBoCW). */
public class Generic_Async_Upload_Existing_Data_BOCW extends Generic_Async_UploadFiles {

    public Generic_Async_Upload_Existing_Data_BOCW(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
    }
}
