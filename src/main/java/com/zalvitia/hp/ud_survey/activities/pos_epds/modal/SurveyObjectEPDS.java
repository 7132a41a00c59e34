/*
 * Gathers one survey record, made of an Aadhaar eKYC response plus a name, a reference ID and shop
 * and POS identifiers, and builds JSON from it for saving. getFinalSaveJson calls getPDSJsonObject
 * and getKYCJsonObject and nests their results under pdsDetails and kycDetails. Both parts return
 * null while aadhaarEkyc is unset, so the final object is then empty rather than null. Because the
 * class is Serializable, Java serialization also needs KycResData to be serializable.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds.modal;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyObjectEPDS implements Serializable {

    /**
     * Acts as the gate for both JSON builders; while it is null, neither builder produces an
     * object.
     */
    private KycResData aadhaarEkyc;

    private String name;
    private String refId;

    private String trackId;
    private String fpsCode;
    private String posMachineId;
    private String fpsShopName;
    private String fpsShopAddress;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getFpsCode() {
        return fpsCode;
    }

    public void setFpsCode(String fpsCode) {
        this.fpsCode = fpsCode;
    }

    public String getPosMachineId() {
        return posMachineId;
    }

    public void setPosMachineId(String posMachineId) {
        this.posMachineId = posMachineId;
    }

    public String getFpsShopName() {
        return fpsShopName;
    }

    public void setFpsShopName(String fpsShopName) {
        this.fpsShopName = fpsShopName;
    }

    public String getFpsShopAddress() {
        return fpsShopAddress;
    }

    public void setFpsShopAddress(String fpsShopAddress) {
        this.fpsShopAddress = fpsShopAddress;
    }

    public KycResData getAadhaarEkyc() {
        return aadhaarEkyc;
    }

    public void setAadhaarEkyc(KycResData aadhaarEkyc) {
        this.aadhaarEkyc = aadhaarEkyc;
    }

    public JSONObject getPDSJsonObject() {
        try {
            // Only the presence of aadhaarEkyc is checked, and none of its values are read here.
            // The shop fields go in as they stand, and JSONObject.put with a null value removes
            // the key, so a null posMachineId leaves no posMachineId key at all.
            if (aadhaarEkyc != null) {
                JSONObject kycJson = new JSONObject();

                kycJson.put("trackId", trackId);
                kycJson.put("fpsCode", fpsCode);
                kycJson.put("posMachineId", posMachineId);
                kycJson.put("fpsShopName", fpsShopName);
                kycJson.put("fpsShopAddress", fpsShopAddress);


                return kycJson;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getKYCJsonObject() {
        try {
            if (aadhaarEkyc != null) {
                JSONObject kycJson = new JSONObject();

                // name, dob and gender come from getPoi of the uid data, and the later location
                // fields come from getPoa. Each getter in the chain has to return an object for
                // the call to complete.
                kycJson.put("name", aadhaarEkyc.getUidData().getPoi().getName());
                kycJson.put("dob", aadhaarEkyc.getUidData().getPoi().getDob());
                kycJson.put("gender", aadhaarEkyc.getUidData().getPoi().getGender());

                kycJson.put("aadhaarNumber", aadhaarEkyc.getAadhaarNumber());
                kycJson.put("dist", aadhaarEkyc.getUidData().getPoa().getDist());
                kycJson.put("pc", aadhaarEkyc.getUidData().getPoa().getPc());
                kycJson.put("vtc", aadhaarEkyc.getUidData().getPoa().getVtc());
                kycJson.put("state", aadhaarEkyc.getUidData().getPoa().getState());
                kycJson.put("po", aadhaarEkyc.getUidData().getPoa().getPo());
                kycJson.put("loc", aadhaarEkyc.getUidData().getPoa().getLoc());
                kycJson.put("co", aadhaarEkyc.getUidData().getPoa().getCo());

                // Always the fixed text "Aadhaar", since eKYC data is the only source this method
                // reads.
                kycJson.put("kycType", "Aadhaar");
                // refId is the only value here that comes from this object rather than from
                // aadhaarEkyc, and a null refId leaves the key out.
                kycJson.put("refId", refId);


                return kycJson;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getFinalSaveJson() {
        try {
            JSONObject finalJson = new JSONObject();
            JSONObject pdsJson = getPDSJsonObject();
            JSONObject kycJson = getKYCJsonObject();

            // Missing parts are left out rather than written as null. For example, with
            // aadhaarEkyc unset the result is {}.
            if (pdsJson != null)
                finalJson.put("pdsDetails", pdsJson);
            if (kycJson != null)
                finalJson.put("kycDetails", kycJson);
            return finalJson;
        } catch (JSONException e) {
            // Only a JSONException returns null here, unlike the unset-eKYC case, which returns an
            // empty object.
            e.printStackTrace();
            return null;
        }
    }


}
