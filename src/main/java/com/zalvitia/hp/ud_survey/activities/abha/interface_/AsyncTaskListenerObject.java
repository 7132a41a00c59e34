/*
 * Callback that gets a ResponsePojoGet together with its TaskType; implementations may throw any
 * Exception back to the caller.
 */
package com.zalvitia.hp.ud_survey.activities.abha.interface_;

import com.zalvitia.hp.ud_survey.activities.abha.modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.enums.TaskType;

public interface AsyncTaskListenerObject {
    void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception;
}
