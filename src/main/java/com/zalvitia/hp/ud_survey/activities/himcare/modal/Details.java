/*
 * Carries the hospital code, hospital name, isSuccess value and district name of a HimCare reply
 * as plain strings, with getters and setters and a readable toString.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.modal;

import java.io.Serializable;

public class Details implements Serializable {

    private String hospitalCode;
    private String hospitalName;
    /**
     * isSuccess is text, not a boolean, so callers compare it as a string; nothing here parses it.
     */
    private String isSuccess;
    private String districtName;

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

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @Override
    public String toString() {
        // Lists all four fields in quotes; an unset field prints as null inside the quotes, for
        // example hospitalCode='null'.
        return "Details{hospitalCode='" + hospitalCode + "', hospitalName='" + hospitalName + "', isSuccess='" + isSuccess + "', districtName='" + districtName + "'}";
    }
}
