package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class AbhaUser {

    private String mobileNo;
    private String officialEmail;
    private int officeId;
    private String officeName;
    private int departmentId;
    private String departmentName;
    private int lgdDistrictId;
    private String districtNameEnglish;
    private int lgdBlockId;
    private String blockNameEnglish;
    private int lgdMunicipalId;
    private String municipalName;
    private int lgdPanchayatId;
    private String panchayatNameEnglish;
    private int lgdVillageId;
    private String villageNameEnglish;
    private int lgdWardId;
    private String wardName;
    private String chargeType;
    private String empId;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOfficialEmail(String officialEmail) {
        this.officialEmail = officialEmail;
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

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setLgdDistrictId(int lgdDistrictId) {
        this.lgdDistrictId = lgdDistrictId;
    }

    public void setDistrictNameEnglish(String districtNameEnglish) {
        this.districtNameEnglish = districtNameEnglish;
    }

    public void setLgdBlockId(int lgdBlockId) {
        this.lgdBlockId = lgdBlockId;
    }

    public void setBlockNameEnglish(String blockNameEnglish) {
        this.blockNameEnglish = blockNameEnglish;
    }

    public void setLgdMunicipalId(int lgdMunicipalId) {
        this.lgdMunicipalId = lgdMunicipalId;
    }

    public void setMunicipalName(String municipalName) {
        this.municipalName = municipalName;
    }

    public void setLgdPanchayatId(int lgdPanchayatId) {
        this.lgdPanchayatId = lgdPanchayatId;
    }

    public void setPanchayatNameEnglish(String panchayatNameEnglish) {
        this.panchayatNameEnglish = panchayatNameEnglish;
    }

    public void setLgdVillageId(int lgdVillageId) {
        this.lgdVillageId = lgdVillageId;
    }

    public void setVillageNameEnglish(String villageNameEnglish) {
        this.villageNameEnglish = villageNameEnglish;
    }

    public void setLgdWardId(int lgdWardId) {
        this.lgdWardId = lgdWardId;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }
}
