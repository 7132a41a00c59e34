/*
 * Holds the employee fields parsed from the decrypted login response. Only the official email has
 * a getter, and it is the one field the login screen saves to Preferences.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal;

/** The MilkFed employee who logged in (VERIFY_MILK_FED_USER). */
public class MilkFedOTPObject {

    private String officialEmail;
    private String employeeName;
    /**
     * The mobile is a primitive long, so it reads as 0 until it is set and cannot keep leading
     * zeros.
     */
    private long mobile;
    private String officeAddress;
    private String designation;
    private String status;

    public String getOfficialEmail() {
        return officialEmail;
    }

    public void setOfficialEmail(String officialEmail) {
        this.officialEmail = officialEmail;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
