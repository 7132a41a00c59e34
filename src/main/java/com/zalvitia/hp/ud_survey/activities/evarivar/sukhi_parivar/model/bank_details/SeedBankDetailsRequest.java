/*
 * Carries one member's bank-account seeding request (identifiers, account fields, passbook photo
 * and an optional Aadhaar eKYC result) and turns it into org.json objects. toJson nests the
 * account fields and the passbook photo into sub-objects, passes text through safe so blanks
 * become "-", and hands the eKYC block to buildEkycJson; toJsonArray repeats toJson over a list.
 * The photo convenience getters all read from ekycData and return null while it is unset, so
 * setEkycData must be called before they give anything.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeedBankDetailsRequest implements Serializable {

    private String name; // member name
    private long parivarNo; // family parivar number
    private long himmemberId; // HIM member ID

    private String accountHolderName;
    private String bankName;
    private String accountNumber;
    private String ifscCode;

    private String passbookPhotoPath;
    private String passbookPhotoName;

    private KycResData ekycData; // contains both captured (docPath) and UIDAI (AadhaarPhotoPath) photo data

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getParivarNo() {
        return parivarNo;
    }

    public void setParivarNo(long parivarNo) {
        this.parivarNo = parivarNo;
    }

    public long getHimmemberId() {
        return himmemberId;
    }

    public void setHimmemberId(long himmemberId) {
        this.himmemberId = himmemberId;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getPassbookPhotoPath() {
        return passbookPhotoPath;
    }

    public void setPassbookPhotoPath(String passbookPhotoPath) {
        this.passbookPhotoPath = passbookPhotoPath;
    }

    public String getPassbookPhotoName() {
        return passbookPhotoName;
    }

    public void setPassbookPhotoName(String passbookPhotoName) {
        this.passbookPhotoName = passbookPhotoName;
    }

    public KycResData getEkycData() {
        return ekycData;
    }

    public void setEkycData(KycResData ekycData) {
        this.ekycData = ekycData;
    }

    /**
     * With no eKYC data, all four photo getters here return null; the captured values come from
     * the doc fields and the UIDAI values from AadhaarPhotoPath.
     */
    public String getCapturedAadhaarPhotoPath() {
        return ekycData != null ? ekycData.getDocPath() : null;
    }

    public String getCapturedAadhaarPhotoName() {
        return ekycData != null ? ekycData.getDocName() : null;
    }

    public String getUidaiAadhaarPhotoPath() {
        return ekycData != null ? ekycData.getAadhaarPhotoPath() : null;
    }

    /**
     * Only a path is stored for the UIDAI photo, so the name is its last segment:
     * /files/kyc/photo.jpg gives photo.jpg. Returns null when either ekycData or that path is
     * null.
     */
    public String getUidaiAadhaarPhotoName() {
        if (ekycData != null && ekycData.getAadhaarPhotoPath() != null) {
            File f = new File(ekycData.getAadhaarPhotoPath());
            return f.getName();
        }
        return null;
    }

    /**
     * Converts this seed item into a JSON object.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            // Text fields pass through safe, but the numeric ids do not, so an unset parivarNo or
            // himmemberId is written as 0.
            obj.put("name", safe(name));
            obj.put("parivarNo", parivarNo);
            obj.put("himmemberId", himmemberId);

            JSONObject bankDetails = new JSONObject();
            bankDetails.put("accountHolderName", safe(accountHolderName));
            bankDetails.put("bankName", safe(bankName));
            bankDetails.put("accountNumber", safe(accountNumber));
            bankDetails.put("ifscCode", safe(ifscCode));
            obj.put("bankDetails", bankDetails);

            JSONObject passbookPhoto = new JSONObject();
            passbookPhoto.put("path", safe(passbookPhotoPath));
            passbookPhoto.put("name", safe(passbookPhotoName));
            obj.put("passbookPhoto", passbookPhoto);

            // The key is written even without eKYC data, since buildEkycJson returns at least a
            // captured flag set to false.
            obj.put("aadhaarEkycData", buildEkycJson(ekycData));

        } catch (JSONException ignored) {
        }
        // A JSONException from any put is swallowed, so the returned object may hold only the keys
        // written before the failure, with no error raised.
        return obj;
    }

    /**
     * A null input yields only captured=false; otherwise captured=true plus every field, with
     * JSONObject.NULL in place of nulls, because org.json's put with a Java null removes the key
     * instead of storing it, which would drop that field from the output.
     */
    private static JSONObject buildEkycJson(KycResData k) {
        JSONObject json = new JSONObject();
        try {
            if (k == null) {
                json.put("captured", false);
                return json;
            }

            json.put("captured", true);
            json.put("ret", k.getRet() != null ? k.getRet() : JSONObject.NULL);
            json.put("code", k.getCode() != null ? k.getCode() : JSONObject.NULL);
            json.put("txn", k.getTxn() != null ? k.getTxn() : JSONObject.NULL);
            json.put("ts", k.getTs() != null ? k.getTs() : JSONObject.NULL);

            json.put("aadhaarReferenceNumber",
                    k.getAadhaarReferenceNumber() != null ? k.getAadhaarReferenceNumber() : JSONObject.NULL);

            json.put("rarData", k.getRarData() != null ? k.getRarData() : JSONObject.NULL);
            json.put("aadhaarNumber", k.getAadhaarNumber() != null ? k.getAadhaarNumber() : JSONObject.NULL);
            json.put("mobileNumber", k.getMobileNumber() != null ? k.getMobileNumber() : JSONObject.NULL);
            json.put("AadhaarPhotoPath", k.getAadhaarPhotoPath() != null ? k.getAadhaarPhotoPath() : JSONObject.NULL);
            json.put("docName", k.getDocName() != null ? k.getDocName() : JSONObject.NULL);
            json.put("docPath", k.getDocPath() != null ? k.getDocPath() : JSONObject.NULL);

            // A missing poi still writes name, gender and dob as null, but a missing poa leaves
            // out all nine address keys, so uidData holds either three keys or twelve.
            if (k.getUidData() != null) {
                JSONObject uidJson = new JSONObject();
                uidJson.put("name", k.getUidData().getPoi() != null && k.getUidData().getPoi().getName() != null
                        ? k.getUidData().getPoi().getName() : JSONObject.NULL);
                uidJson.put("gender", k.getUidData().getPoi() != null && k.getUidData().getPoi().getGender() != null
                        ? k.getUidData().getPoi().getGender() : JSONObject.NULL);
                uidJson.put("dob", k.getUidData().getPoi() != null && k.getUidData().getPoi().getDob() != null
                        ? k.getUidData().getPoi().getDob() : JSONObject.NULL);

                if (k.getUidData().getPoa() != null) {
                    uidJson.put("co", k.getUidData().getPoa().getCo() != null ? k.getUidData().getPoa().getCo() : JSONObject.NULL);
                    uidJson.put("house", k.getUidData().getPoa().getHouse() != null ? k.getUidData().getPoa().getHouse() : JSONObject.NULL);
                    uidJson.put("loc", k.getUidData().getPoa().getLoc() != null ? k.getUidData().getPoa().getLoc() : JSONObject.NULL);
                    uidJson.put("vtc", k.getUidData().getPoa().getVtc() != null ? k.getUidData().getPoa().getVtc() : JSONObject.NULL);
                    uidJson.put("subdist", k.getUidData().getPoa().getSubdist() != null ? k.getUidData().getPoa().getSubdist() : JSONObject.NULL);
                    // Read from getDist but written under the key district.
                    uidJson.put("district", k.getUidData().getPoa().getDist() != null ? k.getUidData().getPoa().getDist() : JSONObject.NULL);
                    uidJson.put("state", k.getUidData().getPoa().getState() != null ? k.getUidData().getPoa().getState() : JSONObject.NULL);
                    uidJson.put("pc", k.getUidData().getPoa().getPc() != null ? k.getUidData().getPoa().getPc() : JSONObject.NULL);
                    uidJson.put("po", k.getUidData().getPoa().getPo() != null ? k.getUidData().getPoa().getPo() : JSONObject.NULL);
                }
                json.put("uidData", uidJson);
            } else {
                // With no UID data the key is still written, holding JSON null.
                json.put("uidData", JSONObject.NULL);
            }

        } catch (JSONException ignored) {
        }
        return json;
    }


    /**
     * A null list gives an empty array rather than failing; otherwise each request becomes one
     * element in list order, so two requests give a two-element array.
     */
    public static JSONArray toJsonArray(List<SeedBankDetailsRequest> requests) {
        JSONArray array = new JSONArray();
        if (requests != null) {
            for (SeedBankDetailsRequest r : requests) {
                array.put(r.toJson());
            }
        }
        return array;
    }

    /**
     * Trims before testing, so whitespace-only input counts as empty: null, "" and "   " all
     * become "-", while " abc " becomes "abc".
     */
    private String safe(String v) {
        return (v == null || v.trim().isEmpty()) ? "-" : v.trim();
    }
}
