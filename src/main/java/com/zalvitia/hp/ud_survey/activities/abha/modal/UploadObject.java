/*
 * Describes one outgoing ABHA request: base URL, a method name appended to it, a TaskType tag and
 * the request body in param; HttpManager joins url and methordName and posts param as the body.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

import com.zalvitia.hp.ud_survey.enums.TaskType;
import java.io.Serializable;

public class UploadObject implements Serializable {

    private String url;
    private String methordName;
    /**
     * Carried for the caller; HttpManager's post never reads it.
     */
    private TaskType tasktype;
    private String param;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethordName() {
        return methordName;
    }

    public void setMethordName(String methordName) {
        this.methordName = methordName;
    }

    public TaskType getTasktype() {
        return tasktype;
    }

    public void setTasktype(TaskType tasktype) {
        this.tasktype = tasktype;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
