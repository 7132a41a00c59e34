/*
 * Callback that hands a finished request's response object, with code and body, to its caller
 * along with the task type.
 */
package com.zalvitia.hp.ud_survey.interfaces;

import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.enums.TaskType;

public interface AsyncTaskListenerObjectGet {
    void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception;
}
