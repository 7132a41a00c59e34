/*
 * Names the hospital behind a HimCare request by code and name, as strings with plain getters and
 * setters; ResponseItem holds one of these per request.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.modal.response;

import java.io.Serializable;

public class HospitalDetails implements Serializable {

    private String hospitalCode;
    private String hospitalName;

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

}
