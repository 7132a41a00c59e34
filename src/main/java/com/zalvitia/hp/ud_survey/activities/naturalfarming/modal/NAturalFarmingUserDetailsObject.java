/*
 * Plain serializable holder for four strings, an employee name, official email, aadhar and mobile
 * number, each read and written through its own getter and setter with no checks.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.modal;

import java.io.Serializable;

public class NAturalFarmingUserDetailsObject implements Serializable {
    private String emp_name;
    private String officialEmail;
    private String aadhar;
    private String mobileNo;

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getOfficialEmail() {
        return officialEmail;
    }

    public void setOfficialEmail(String officialEmail) {
        this.officialEmail = officialEmail;
    }

    public String getAadhar() {
        return aadhar;
    }

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Each value is wrapped in single quotes by string concatenation. A null field therefore
     * prints as aadhar='null', the same as the literal text "null".
     */
    @Override
    public String toString() {
        return "NAturalFarmingUserDetailsObject{" +
                ", officialEmail='" + officialEmail + '\'' +
                ", aadhar='" + aadhar + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", emp_name='" + emp_name + '\'' +
                '}';
    }
}
