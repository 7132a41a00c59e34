package com.zalvitia.hp.ud_survey.activities.milkfed_hp.upload;

import android.content.Context;

import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;

/** Uploads a MilkFed survey: the encrypted survey JSON in the "data" part and the eKYC photo and document. */
public class Generic_Async_UploadFiles_MilkFed extends Generic_Async_UploadFiles {

    public Generic_Async_UploadFiles_MilkFed(Context con, AsyncTaskListenerFile tskLst, TaskType tsktype) {
        super(con, tskLst, tsktype);
    }
}
