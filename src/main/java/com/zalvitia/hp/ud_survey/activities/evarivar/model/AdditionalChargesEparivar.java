/*
 * Holds one employee charge as plain fields, each with a getter and a setter. It is Serializable,
 * so it can go into an Intent extra or a Bundle. It keeps the LGD codes of the district, block and
 * panchayat next to their names.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import java.io.Serializable;

/** One charge (office posting) an employee holds: his own or an additional one, as /pr/getAdditionalCharges lists them. */
public class AdditionalChargesEparivar implements Serializable {
    /**
     * The id and the three LGD codes are primitive ints, so an unset value reads as 0 rather than
     * null. A code of 0 therefore cannot be told apart from a missing one.
     */
    private int empId;
    private String employeeName;
    private int officeId;
    private String officeName;
    private int lgdDistrictCode;
    private int lgdBlockCode;
    private int lgdPanchayatCode;
    /**
     * The names are stored separately from the codes, and nothing here checks that a name matches
     * its code.
     */
    private String districtName;
    private String panchayatName;
    private String blockName;
    /**
     * emailId is stored as given, with no format check.
     */
    private String emailId;

    public int getEmpId() {
        return empId;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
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

    public int getLgdDistrictCode() {
        return lgdDistrictCode;
    }

    public void setLgdDistrictCode(int lgdDistrictCode) {
        this.lgdDistrictCode = lgdDistrictCode;
    }

    public int getLgdBlockCode() {
        return lgdBlockCode;
    }

    public void setLgdBlockCode(int lgdBlockCode) {
        this.lgdBlockCode = lgdBlockCode;
    }

    public int getLgdPanchayatCode() {
        return lgdPanchayatCode;
    }

    public void setLgdPanchayatCode(int lgdPanchayatCode) {
        this.lgdPanchayatCode = lgdPanchayatCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getPanchayatName() {
        return panchayatName;
    }

    public void setPanchayatName(String panchayatName) {
        this.panchayatName = panchayatName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
