/*
 * Carries a department's id, code and name. The name has a setter but no getter, and toString is
 * the only way to read it back, which is also what spinner rows show.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.modal;

import java.io.Serializable;

/** A department of the vacant-building service. */
public class DepartmentPojo implements Serializable {

    /**
     * Starts at 0 when never set.
     */
    private int id;
    private String departmentCode;
    private String departmentName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    @Override
    public String toString() {
        // Null until setDepartmentName is called.
        return departmentName;
    }
}
