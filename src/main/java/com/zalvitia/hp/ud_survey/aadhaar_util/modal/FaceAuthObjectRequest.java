/*
 * Mutable carrier for the inputs of one face eKYC call; nothing here checks, derives or combines
 * its values, and every field stays null until its setter runs. The class does not enforce which
 * PID form is filled, so a caller may set both or neither, and the consumer decides what to use.
 */
package com.zalvitia.hp.ud_survey.aadhaar_util.modal;

import com.zalvitia.hp.ud_survey.aadhaar_util.input.contract.CaptureResponse;
import com.zalvitia.hp.ud_survey.enums.TaskType;

/**
 * A face eKYC request: service url + methordName, the Aadhaar number and the RD app's PID, either parsed
 * (intentPIDXML, older auac25 service) or as the raw capture XML with its transaction (captureResponse, tx).
 */
public class FaceAuthObjectRequest {
    private String url;
    private String methordName;
    /**
     * Uses the same TaskType enum that AsyncTaskListenerObject.onTaskCompleted receives alongside
     * a result.
     */
    private TaskType tasktype;
    private String aadhaarNumber;
    private CaptureResponse intentPIDXML;
    private String captureResponse;
    /**
     * Stored as given; nothing here links it to captureResponse, so the caller must set the two
     * together.
     */
    private String tx;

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

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public CaptureResponse getIntentPIDXML() {
        return intentPIDXML;
    }

    public void setIntentPIDXML(CaptureResponse intentPIDXML) {
        this.intentPIDXML = intentPIDXML;
    }

    public String getCaptureResponse() {
        return captureResponse;
    }

    public void setCaptureResponse(String captureResponse) {
        this.captureResponse = captureResponse;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }
}
