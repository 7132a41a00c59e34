/*
 * Holds a location as an id and name pair that can travel through Java serialization; toString
 * yields only the name, so views that render items by toString show the name while the id stays
 * available through its getter.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model;

import java.io.Serializable;

public class ComingFromPojo implements Serializable {

    private String conformationlocationId;

    private String conformationlocationName;

    public ComingFromPojo() {
    }

    ;

    public String getConformationlocationId() {
        return conformationlocationId;
    }


    public void setConformationlocationId(String conformationlocationId) {
        this.conformationlocationId = conformationlocationId;
    }

    public String getConformationlocationName() {
        return conformationlocationName;
    }

    public void setConformationlocationName(String conformationlocationName) {
        this.conformationlocationName = conformationlocationName;
    }


    /**
     * Yields null while the name is unset, since the field is returned as is.
     */
    @Override
    public String toString() {
        return conformationlocationName;
    }
}
