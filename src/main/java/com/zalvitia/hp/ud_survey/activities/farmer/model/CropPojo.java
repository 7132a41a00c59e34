/*
 * Holds a crop's id, name and nameH as strings with plain getters and setters; the class is
 * Serializable, and toString returns only name, which is what an ArrayAdapter shows for each crop.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.model;

import java.io.Serializable;

public class CropPojo implements Serializable {

    private String id;
    private String name;
    private String nameH;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameH() {
        return nameH;
    }

    public void setNameH(String nameH) {
        this.nameH = nameH;
    }

    @Override
    public String toString() {
        // nameH plays no part here, so a list built on these objects shows name alone, and null if
        // name was never set.
        return name;
    }
}
