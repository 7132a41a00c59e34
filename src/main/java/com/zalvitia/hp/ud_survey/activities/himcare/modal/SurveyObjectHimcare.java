/*
 * Collects the answer to one HimCare request through setters and turns it into a JSONObject with
 * getFinalSaveJson. Every field except aadhaarEkyc has only a setter, so the JSON is the only way
 * those values leave the object. The hospital code is not stored here but read from the
 * Preferences singleton when the JSON is built, so the value sent is whatever Preferences holds at
 * that moment.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.modal;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** The answer to a HimCare authentication request: the request, the beneficiary's ids and the eKYC result. */
public class SurveyObjectHimcare implements Serializable {

    private String requestId;
    private String urn;
    private String familyId;
    private String dependentId;
    private String himParivarID;
    private String successStatus;
    private KycResData aadhaarEkyc;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setDependentId(String dependentId) {
        this.dependentId = dependentId;
    }

    public void setHimParivarID(String himParivarID) {
        this.himParivarID = himParivarID;
    }

    public void setSuccessStatus(String successStatus) {
        this.successStatus = successStatus;
    }

    public KycResData getAadhaarEkyc() {
        return aadhaarEkyc;
    }

    public void setAadhaarEkyc(KycResData aadhaarEkyc) {
        this.aadhaarEkyc = aadhaarEkyc;
    }

    public JSONObject getFinalSaveJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("requestId", requestId);
            json.put("hospitalCode", Preferences.getInstance().hospitalCode);
            json.put("urn", urn);
            json.put("familyId", familyId);
            json.put("dependentId", dependentId);
            // The key is himParivarId with a lowercase d, while the field is himParivarID.
            json.put("himParivarId", himParivarID);
            json.put("successStatus", successStatus);
            // Without an eKYC result only the ids and the status are sent; the txn, name, dob and
            // gender keys are left out.
            if (aadhaarEkyc != null) {
                json.put("txn", aadhaarEkyc.getTxn());
                // When aadhaarEkyc is set, it must carry uid data with a poi, since both are
                // dereferenced without a null check and only JSONException is caught.
                json.put("name", aadhaarEkyc.getUidData().getPoi().getName());
                json.put("dob", aadhaarEkyc.getUidData().getPoi().getDob());
                json.put("gender", aadhaarEkyc.getUidData().getPoi().getGender());
            }
        } catch (JSONException e) {
            // After the trace is printed, the object is still returned, holding whatever keys were
            // put before the failure.
            e.printStackTrace();
        }
        return json;
    }
}
