/*
 * Holds an id and a name as a plain serializable pair, with no validation.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model;

import java.io.Serializable;

public class RationAadhaar implements Serializable {
    private String rationAadhaarId;
    private String rationAadhaarName;

    public String getRationAadhaarId() {
        return rationAadhaarId;
    }

    public void setRationAadhaarId(String rationAadhaarId) {
        this.rationAadhaarId = rationAadhaarId;
    }

    public String getRationAadhaarName() {
        return rationAadhaarName;
    }

    public void setRationAadhaarName(String rationAadhaarName) {
        this.rationAadhaarName = rationAadhaarName;
    }


    /**
     * Returns only the name, so any text built from this object shows the name. With no name set
     * it returns null.
     */
    @Override
    public String toString() {
        return rationAadhaarName;
    }
}
