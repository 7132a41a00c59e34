/*
 * Carries one eDistrict request from the screen that builds it to the code that sends it; nothing
 * is checked here, and every field stays null until its setter runs.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model;

import com.zalvitia.hp.ud_survey.enums.TaskType;

import java.io.Serializable;
import java.util.Map;

/** A request to the eDistrict land services: url + methordName, posted as form parameters. */
public class UploadObjectEDistrictRural implements Serializable {

    private String url;
    private String methordName;
    private TaskType tasktype;
    /**
     * Stored by reference, not copied, so entries the caller adds to the map after setParams are
     * still part of the request.
     */
    private Map<String, String> params;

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

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
