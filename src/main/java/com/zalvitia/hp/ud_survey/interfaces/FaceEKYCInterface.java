/*
 * Callback for a face eKYC task that receives its response object and task type; it may throw any
 * exception.
 */
package com.zalvitia.hp.ud_survey.interfaces;

import com.zalvitia.hp.ud_survey.aadhaar_util.modal.FaceAuthObjectResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;

public interface FaceEKYCInterface {
    void onTaskCompleted(FaceAuthObjectResponse result, TaskType taskType) throws Exception;
}
