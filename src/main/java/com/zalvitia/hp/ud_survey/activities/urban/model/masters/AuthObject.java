/*
 * Bundles everything one Aadhaar call needs, so a single object can be handed to the code that
 * sends it. Every field starts null and each setter stores its value unchanged with no checks, so
 * the sender sees exactly what the caller set, including a missing OTP or transaction id. keyPath
 * is kept as an opaque string and is not read here.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import com.zalvitia.hp.ud_survey.enums.TaskType;

import java.io.Serializable;

/** An Aadhaar OTP / eKYC request: service url + methordName, the resident, and the OTP with its transaction. */
public class AuthObject implements Serializable {
    private String url;
    private String methordName;
    private TaskType tasktype;
    private String aadhaarNo;
    private String name;
    private String otp;
    /**
     * transactionId sits next to otp so that both travel in the same request; neither setter
     * checks that the other one has been set.
     */
    private String transactionId;
    private String keyPath;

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

    public String getAadhaarNo() {
        return aadhaarNo;
    }

    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getKeyPath() {
        return keyPath;
    }

    public void setKeyPath(String keyPath) {
        this.keyPath = keyPath;
    }
}
