package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

/** The Aadhaar service's answer to an OTP request (the OtpRes element): ret Y/N and the transaction id. */
public class OtpResponse implements Serializable {
    private String ret;
    private String txn;
    private String err;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getTxn() {
        return txn;
    }

    public void setTxn(String txn) {
        this.txn = txn;
    }

    public void setErr(String err) {
        this.err = err;
    }

    @Override
    public String toString() {
        return "OtpResponse{ret='" + ret + "', txn='" + txn + "', err='" + err + "'}";
    }
}
