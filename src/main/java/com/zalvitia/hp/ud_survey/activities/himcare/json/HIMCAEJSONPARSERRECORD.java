/*
 * Turns JSON response strings from the Himcare service into model objects. getApiResponse reads a
 * header with an error code and message, plus a details block describing a hospital.
 * getResponseBeneficiary reads the same header shape plus a response array of request records,
 * each with optional hospital and beneficiary sub-objects. Absent objects yield empty models, and
 * absent fields become empty strings through optString. A body that does not parse as a JSON
 * object makes either method throw JSONException.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.json;

import com.zalvitia.hp.ud_survey.activities.himcare.modal.ApiResponseHimCare;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.Details;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.Header;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.response.ApiResponse;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.response.BeneficiaryDetails;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.response.HospitalDetails;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.response.ResponseItem;
import com.zalvitia.hp.ud_survey.activities.himcare.utilities.EConstantsHimCare;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HIMCAEJSONPARSERRECORD {


    /**
     * The returned response always holds a Header and a Details object; their fields stay unset
     * when the JSON lacks those blocks.
     */
    public static ApiResponseHimCare getApiResponse(String data) throws JSONException {
        JSONObject jobject = new JSONObject(data);

        JSONObject headerObj = jobject.optJSONObject("header");
        Header header = new Header();
        if (headerObj!=null) {
            // optString gives "" for a missing key and the text form of a non-string value; for
            // example, an error_code of 0 becomes "0".
            header.setError_code(headerObj.optString("error_code"));
            header.setError_msg(headerObj.optString("error_msg"));
        }

        JSONObject detailsObj = jobject.optJSONObject("details");
        Details details = new Details();
        if(detailsObj!=null) {
            details.setHospitalCode(detailsObj.optString("hospitalCode"));
            details.setHospitalName(detailsObj.optString("hospitalName"));
            details.setIsSuccess(detailsObj.optString("isSuccess"));
            details.setDistrictName(detailsObj.optString("districtName"));
        }

        ApiResponseHimCare apiResponseHimCare = new ApiResponseHimCare();
        apiResponseHimCare.setHeader(header);
        apiResponseHimCare.setDetails(details);

        return apiResponseHimCare;
    }


    /**
     * The list in the result is never null; a missing or non-array "response" gives an empty list.
     */
    public static ApiResponse getResponseBeneficiary(String data) throws JSONException {

        JSONObject jobject = new JSONObject(data);

        JSONObject headerObj = jobject.optJSONObject("header");
        // Written fully qualified because a different Header class is imported above for
        // getApiResponse.
        com.zalvitia.hp.ud_survey.activities.himcare.modal.response.Header header = new com.zalvitia.hp.ud_survey.activities.himcare.modal.response.Header();
        if (headerObj != null) {
            header.setError_code(headerObj.optString("error_code"));
            header.setError_msg(headerObj.optString("error_msg"));
        }

        JSONArray jsonArray = jobject.optJSONArray("response");
        List<ResponseItem> responseItemList = new ArrayList<>();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Array entries that are not JSON objects are skipped, so the list can be shorter
                // than the array; for example, [{...}, 5, {...}] yields two items.
                JSONObject jRequest = jsonArray.optJSONObject(i);
                if (jRequest != null) {
                    ResponseItem item = new ResponseItem();
                    item.setRequestId(jRequest.optString("requestId"));
                    item.setApiReqResStatus(jRequest.optString("apiReqResStatus"));
                    item.setCreatedDate(jRequest.optString("createdDate"));

                    // Hospital and beneficiary details stay unset on the item when their
                    // sub-object is missing, so code reading them, such as the beneficiary list
                    // adapter, needs them present.
                    JSONObject jHospital = jRequest.optJSONObject("hospitalDetails");
                    if (jHospital != null) {
                        HospitalDetails hospital = new HospitalDetails();
                        hospital.setHospitalCode(jHospital.optString("hospitalCode"));
                        hospital.setHospitalName(jHospital.optString("hospitalName"));
                        item.setHospitalDetails(hospital);
                    }

                    JSONObject jBeneficiary = jRequest.optJSONObject("beneficiaryDetails");
                    if (jBeneficiary != null) {
                        BeneficiaryDetails beneficiary = new BeneficiaryDetails();
                        // Identifier fields (urn, familyId, dependentId, uidEncrypted, contact
                        // number and ration card) pass through EConstantsHimCare.safeDecrypt
                        // before being stored; name, age and gender are stored as received.
                        beneficiary.setUrn(EConstantsHimCare.safeDecrypt(jBeneficiary.optString("urn")));
                        beneficiary.setBeneficiaryName(jBeneficiary.optString("beneficiaryName"));
                        beneficiary.setBeneficiaryAge(jBeneficiary.optString("beneficiaryAge"));
                        beneficiary.setBeneficiaryGender(jBeneficiary.optString("beneficiaryGender"));
                        beneficiary.setFamilyId(EConstantsHimCare.safeDecrypt(jBeneficiary.optString("familyId")));
                        beneficiary.setDependentId(EConstantsHimCare.safeDecrypt(jBeneficiary.optString("dependentId")));
                        beneficiary.setUidEncrypted(EConstantsHimCare.safeDecrypt(jBeneficiary.optString("uidEncrypted")));
                        beneficiary.setBeneficiaryContactNo(EConstantsHimCare.safeDecrypt(jBeneficiary.optString("beneficiaryContactNo")));
                        beneficiary.setRationCardNumber(EConstantsHimCare.safeDecrypt(jBeneficiary.optString("rationCardNumber")));
                        item.setBeneficiaryDetails(beneficiary);
                    }

                    // Items keep the order of the JSON array, and the adapter later shows them in
                    // that order.
                    responseItemList.add(item);
                }
            }
        }

        ApiResponse response = new ApiResponse();
        response.setHeader(header);
        response.setResponse(responseItemList);
        return response;
    }

}
