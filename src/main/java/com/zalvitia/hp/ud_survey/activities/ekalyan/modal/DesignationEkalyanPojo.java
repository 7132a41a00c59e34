/*
 * Designation id and name are fixed by the constructor; the id has a getter, while the name is
 * reachable only through toString, which display widgets use.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class DesignationEkalyanPojo implements Serializable {

    private int designationID;
    private String designationName;

    public DesignationEkalyanPojo(int designationID, String designationName) {
        this.designationID = designationID;
        this.designationName = designationName;
    }

    public int getDesignationID() {
        return designationID;
    }

    @Override
    public String toString() {
        return designationName;
    }
}
