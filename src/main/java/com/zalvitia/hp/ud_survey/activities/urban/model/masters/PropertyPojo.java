/*
 * A property type option: toString returns propertyTypeName for display. The int propertyTypeId
 * reads 0 when unset, so a 0 id cannot be told apart from a missing one.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class PropertyPojo implements Serializable {

    private int propertyTypeId;
    private String propertyTypeName;

    public int getPropertyTypeId() {
        return propertyTypeId;
    }

    public void setPropertyTypeId(int propertyTypeId) {
        this.propertyTypeId = propertyTypeId;
    }

    public String getPropertyTypeName() {
        return propertyTypeName;
    }

    public void setPropertyTypeName(String propertyTypeName) {
        this.propertyTypeName = propertyTypeName;
    }

    @Override
    public String toString() {
        return propertyTypeName;
    }
}
