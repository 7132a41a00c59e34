/*
 * Callback for an authentication task: it receives the returned authentication object and task
 * type, and may throw JSONException while reading it.
 */
package com.zalvitia.hp.ud_survey.interfaces;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthObjectReturn;
import com.zalvitia.hp.ud_survey.enums.TaskType;

import org.json.JSONException;

public interface AuthenticationInterface {
    void onTaskCompleted(AuthObjectReturn result, TaskType taskType) throws JSONException;
}
