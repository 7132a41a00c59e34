package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import java.io.Serializable;

/** One charge (office post) of the officer who logged in by HimAccess mobile OTP. */
public class HimAccessUser implements Serializable {

    private String chargeType;
    private int departmentId;
    private String departmentName;
    private String districtNameEnglish;
    private String empName;
    private String empId;
    private int lgdDistrictId;
    private String mobileNo;
    private int officeId;
    private String officeName;
    private String officialEmail;
    private String lgdMunicipal;
    private String lgdVillage;
    private String lgdBlock;
    private String lgdPanchayat;

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDistrictNameEnglish() {
        return districtNameEnglish;
    }

    public void setDistrictNameEnglish(String districtNameEnglish) {
        this.districtNameEnglish = districtNameEnglish;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public int getLgdDistrictId() {
        return lgdDistrictId;
    }

    public void setLgdDistrictId(int lgdDistrictId) {
        this.lgdDistrictId = lgdDistrictId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getOfficeId() {
        return officeId;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getOfficialEmail() {
        return officialEmail;
    }

    public void setOfficialEmail(String officialEmail) {
        this.officialEmail = officialEmail;
    }

    public String getLgdMunicipal() {
        return lgdMunicipal;
    }

    public void setLgdMunicipal(String lgdMunicipal) {
        this.lgdMunicipal = lgdMunicipal;
    }

    public String getLgdVillage() {
        return lgdVillage;
    }

    public void setLgdVillage(String lgdVillage) {
        this.lgdVillage = lgdVillage;
    }

    public String getLgdBlock() {
        return lgdBlock;
    }

    public void setLgdBlock(String lgdBlock) {
        this.lgdBlock = lgdBlock;
    }

    public String getLgdPanchayat() {
        return lgdPanchayat;
    }

    public void setLgdPanchayat(String lgdPanchayat) {
        this.lgdPanchayat = lgdPanchayat;
    }
}
