/*
 * Bundles one surveyed establishment with the owner's and workers' KYC records and turns them into
 * two JSON strings. getEstablishmentJson flattens the EstablishmentPojo, a fixed requestBy value
 * and the logged-in username from Preferences into one object. getKYCJsonArray lists the owner
 * record first and then each worker record, each tagged with its kycType. Both read what the
 * setters stored, so those must be filled first, and both return null when org.json throws
 * JSONException.
 */
package com.zalvitia.hp.ud_survey.activities.establishment.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyObjectEstablishment implements Serializable {

    /**
     * Optional: when null, getKYCJsonArray simply starts with the workers.
     */
    private KycResData ownerAadhaarEkyc;

    public KycResData getOwnerAadhaarEkyc() {
        return ownerAadhaarEkyc;
    }

    public void setOwnerAadhaarEkyc(KycResData ownerAadhaarEkyc) {
        this.ownerAadhaarEkyc = ownerAadhaarEkyc;
    }

    public List<KycResData> getWorkersEkycList() {
        return workersEkycList;
    }

    public void setWorkersEkycList(List<KycResData> workersEkycList) {
        this.workersEkycList = workersEkycList;
    }

    public EstablishmentPojo getEstablishmentPojoData() {
        return establishmentPojoData;
    }

    public void setEstablishmentPojoData(EstablishmentPojo establishmentPojoData) {
        this.establishmentPojoData = establishmentPojoData;
    }

    /**
     * Order is kept: workers appear in the array in list order, after any owner entry.
     */
    private List<KycResData> workersEkycList;
    private EstablishmentPojo establishmentPojoData;

    /**
     * Needs establishmentPojoData and its establishment type to be non-null; a null there throws
     * NullPointerException, which the JSONException catch does not handle.
     */
    public String getEstablishmentJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("requestBy", "LABOUR");
            // Read from the shared Preferences singleton at call time, so the value reflects
            // whoever is logged in when the JSON is built.
            object.put("created_by", Preferences.getInstance().login_username_establishment);
            // Key spellings such as establishentDistrict and registartionYear are sent as written,
            // so renaming one changes the payload the receiver reads.
            object.put("regNo", establishmentPojoData.getRegistrationNumber());
            object.put("estName", establishmentPojoData.getEstablishmentName());
            object.put("estType", establishmentPojoData.getEstablishmentType().getName());
            object.put("mobileNo", establishmentPojoData.getMobileNumber());
            // The postal address goes out twice, under address and establishentPostalAddress.
            object.put("address", establishmentPojoData.getEstablishmentPostalAddress());
            object.put("noWorker", establishmentPojoData.getNumberOfWorkers());
            // Null values, such as an unset isShop, remove the key instead of writing JSON null,
            // so unset fields are simply absent.
            object.put("isShop", establishmentPojoData.getShop());
            object.put("manageType", establishmentPojoData.getOperatedBy());
            object.put("closeDay", establishmentPojoData.getCloseDay());
            object.put("closingHour", establishmentPojoData.getClosingHour());
            object.put("dateOfCommonBusiness", establishmentPojoData.getDateOfCommonBusiness());
            object.put("employerName", establishmentPojoData.getEmployerName());
            object.put("employerResidentalAddress", establishmentPojoData.getEmployerAddress());
            object.put("establishentDistrict", establishmentPojoData.getEstablishmentDistrict());
            object.put("establishentPostalAddress", establishmentPojoData.getEstablishmentPostalAddress());
            object.put("establishentSubDivision", establishmentPojoData.getEstablishmentSubDivision());
            object.put("establishentTehsil", establishmentPojoData.getEstablishmentTehsil());
            object.put("natureOfBusiness", establishmentPojoData.getNatureOfBusiness());
            object.put("openingHour", establishmentPojoData.getOpeningHour());
            object.put("registartionYear", establishmentPojoData.getRegistationYear());
            object.put("managerName", establishmentPojoData.getManagerName());
            object.put("employerPercentage", establishmentPojoData.getEmployerPercentage());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object.toString();
    }

    /**
     * Each entry carries the same thirteen keys: name, dob and gender from the poi part, the
     * aadhaar and mobile numbers, seven address parts from the poa part, and kycType. With an
     * owner and two workers the array has three entries, the owner at index 0; with no owner and a
     * null or empty list it is [].
     */
    public String getKYCJsonArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            if (ownerAadhaarEkyc != null) {
                JSONObject obj = new JSONObject();

                // getUidData, getPoi and getPoa must all return non-null objects, or the chained
                // calls throw a NullPointerException that the catch does not handle.
                obj.put("name", ownerAadhaarEkyc.getUidData().getPoi().getName());
                obj.put("dob", ownerAadhaarEkyc.getUidData().getPoi().getDob());
                obj.put("gender", ownerAadhaarEkyc.getUidData().getPoi().getGender());
                obj.put("aadhaarNumber", ownerAadhaarEkyc.getAadhaarNumber());
                obj.put("mobileNumber", ownerAadhaarEkyc.getMobileNumber());
                obj.put("dist", ownerAadhaarEkyc.getUidData().getPoa().getDist());
                obj.put("pc", ownerAadhaarEkyc.getUidData().getPoa().getPc());
                obj.put("vtc", ownerAadhaarEkyc.getUidData().getPoa().getVtc());
                obj.put("state", ownerAadhaarEkyc.getUidData().getPoa().getState());
                obj.put("po", ownerAadhaarEkyc.getUidData().getPoa().getPo());
                obj.put("loc", ownerAadhaarEkyc.getUidData().getPoa().getLoc());
                obj.put("co", ownerAadhaarEkyc.getUidData().getPoa().getCo());
                obj.put("kycType", "owner");

                jsonArray.put(obj);
            }

            if (workersEkycList != null && !workersEkycList.isEmpty()) {
                // A null element in the list fails on its first getter with NullPointerException.
                for (KycResData ekycData : workersEkycList) {
                    JSONObject obj = new JSONObject();
                    obj.put("name", ekycData.getUidData().getPoi().getName());
                    obj.put("dob", ekycData.getUidData().getPoi().getDob());
                    obj.put("gender", ekycData.getUidData().getPoi().getGender());
                    obj.put("aadhaarNumber", ekycData.getAadhaarNumber());
                    obj.put("mobileNumber", ekycData.getMobileNumber());
                    obj.put("dist", ekycData.getUidData().getPoa().getDist());
                    obj.put("pc", ekycData.getUidData().getPoa().getPc());
                    obj.put("vtc", ekycData.getUidData().getPoa().getVtc());
                    obj.put("state", ekycData.getUidData().getPoa().getState());
                    obj.put("po", ekycData.getUidData().getPoa().getPo());
                    obj.put("loc", ekycData.getUidData().getPoa().getLoc());
                    obj.put("co", ekycData.getUidData().getPoa().getCo());
                    obj.put("kycType", "worker");

                    jsonArray.put(obj);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonArray.toString();
    }

}
