/*
 * Callback that receives an upload's raw result text and its task type.
 */
package com.zalvitia.hp.ud_survey.interfaces;

import com.zalvitia.hp.ud_survey.enums.TaskType;

public interface AsyncTaskListenerFile {
    void onTaskCompleted(String result, TaskType taskType) throws Exception;
}
