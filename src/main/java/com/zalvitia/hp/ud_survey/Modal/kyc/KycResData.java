/*
 * Keeps the parsed parts of one eKYC reply alongside values the app supplies, all as mutable
 * fields set one by one with no checks. The reply header fields, the nested UidData tree, the
 * photo file path and the document details are independent, and nothing but the caller ties them
 * together. jsonKYCRES flattens a subset into a single-level JSON string, reading through uidData
 * to its Poi and Poa.
 */
package com.zalvitia.hp.ud_survey.Modal.kyc;

import com.zalvitia.hp.ud_survey.activities.landrecord.model.AlreadyVerified;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * An Aadhaar eKYC reply (the KycRes element, read by Econstants.parseKYCResponse) with what the screens add
 * to it: the Aadhaar number, the mobile number and the uploaded Aadhaar document. aadhaarPhotoPath is the
 * resident's photo from the reply, written to a file.
 */
public class KycResData implements Serializable {
    /**
     * ret, code, txn and ts are stored as the text read from the reply; only ret and txn reach
     * jsonKYCRES.
     */
    private String ret;
    private String code;
    private String txn;
    private String ts;
    private String rarData;
    private String aadhaarReferenceNumber;
    /**
     * May be null, or may hold a UidData whose poi or poa is null; jsonKYCRES guards each branch
     * separately.
     */
    private UidData uidData;
    private String aadhaarPhotoPath;
    private String aadhaarNumber;
    private String mobileNumber;
    private String docName;
    private String docPath;
    private AlreadyVerified alreadyVerified;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTxn() {
        return txn;
    }

    public void setTxn(String txn) {
        this.txn = txn;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getRarData() {
        return rarData;
    }

    public void setRarData(String rarData) {
        this.rarData = rarData;
    }

    public String getAadhaarReferenceNumber() {
        return aadhaarReferenceNumber;
    }

    public void setAadhaarReferenceNumber(String aadhaarReferenceNumber) {
        this.aadhaarReferenceNumber = aadhaarReferenceNumber;
    }

    public UidData getUidData() {
        return uidData;
    }

    public void setUidData(UidData uidData) {
        this.uidData = uidData;
    }

    public String getAadhaarPhotoPath() {
        return aadhaarPhotoPath;
    }

    public void setAadhaarPhotoPath(String aadhaarPhotoPath) {
        this.aadhaarPhotoPath = aadhaarPhotoPath;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocPath() {
        return docPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    /** The eKYC data as the urban survey saves it with a member ("eKYC Data"). */
    public AlreadyVerified getAlreadyVerified() {
        return alreadyVerified;
    }

    public void setAlreadyVerified(AlreadyVerified alreadyVerified) {
        this.alreadyVerified = alreadyVerified;
    }

    /**
     * Flattens name, dob and gender from Poi and the nine Poa fields to top-level keys, alongside
     * ret, txn and aadhaarNumber. For example, with uidData null the result has only ret, txn and
     * aadhaarNumber. Any of those that are null are left out, since org.json drops null values.
     */
    public String jsonKYCRES() {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", ret);
            json.put("txn", txn);
            json.put("aadhaarNumber", aadhaarNumber);
            // Identity keys are written only when both uidData and its poi exist; a reply with an
            // address but no identity still yields the address keys below.
            if (uidData != null && uidData.getPoi() != null) {
                json.put("name", uidData.getPoi().getName());
                json.put("dob", uidData.getPoi().getDob());
                json.put("gender", uidData.getPoi().getGender());
            }
            if (uidData != null && uidData.getPoa() != null) {
                Poa poa = uidData.getPoa();
                json.put("co", poa.getCo());
                json.put("house", poa.getHouse());
                json.put("loc", poa.getLoc());
                json.put("vtc", poa.getVtc());
                json.put("po", poa.getPo());
                json.put("subdist", poa.getSubdist());
                json.put("dist", poa.getDist());
                json.put("state", poa.getState());
                json.put("pc", poa.getPc());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
