/*
 * A register type option with an int id and a name; toString returns the name for display. The id
 * is a primitive, so it reads 0 when unset and is never null.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class ParivarRegisterPojo implements Serializable {

    private int registerTypeId;
    private String registerTypeName;

    public int getRegisterTypeId() {
        return registerTypeId;
    }

    public void setRegisterTypeId(int registerTypeId) {
        this.registerTypeId = registerTypeId;
    }

    public String getRegisterTypeName() {
        return registerTypeName;
    }

    public void setRegisterTypeName(String registerTypeName) {
        this.registerTypeName = registerTypeName;
    }

    @Override
    public String toString() {
        return registerTypeName;
    }
}
