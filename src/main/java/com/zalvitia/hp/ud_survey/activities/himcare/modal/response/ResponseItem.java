/*
 * Describes one HimCare request as listed in ApiResponse: its id, a status string, its creation
 * date as text, and nested HospitalDetails and BeneficiaryDetails objects. All members are plain
 * getters and setters.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.modal.response;

import java.io.Serializable;

public class ResponseItem implements Serializable {

    private String requestId;
    /**
     * The status is a free string; its values are not checked or mapped here.
     */
    private String apiReqResStatus;
    /**
     * The creation date stays text, with no parsing or time zone handling here.
     */
    private String createdDate;
    /**
     * Both nested objects are null until set, so callers reading through them must check for null
     * first.
     */
    private HospitalDetails hospitalDetails;
    private BeneficiaryDetails beneficiaryDetails;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getApiReqResStatus() {
        return apiReqResStatus;
    }

    public void setApiReqResStatus(String apiReqResStatus) {
        this.apiReqResStatus = apiReqResStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public HospitalDetails getHospitalDetails() {
        return hospitalDetails;
    }

    public void setHospitalDetails(HospitalDetails hospitalDetails) {
        this.hospitalDetails = hospitalDetails;
    }

    public BeneficiaryDetails getBeneficiaryDetails() {
        return beneficiaryDetails;
    }

    public void setBeneficiaryDetails(BeneficiaryDetails beneficiaryDetails) {
        this.beneficiaryDetails = beneficiaryDetails;
    }

}
