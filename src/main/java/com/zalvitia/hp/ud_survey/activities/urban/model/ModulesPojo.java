/*
 * Serializable tile description: the adapters branch on id by string equality, show name as the
 * tile text, and treat logo as a drawable name or, for some tiles, an image file path.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model;

import java.io.Serializable;

public class ModulesPojo implements Serializable {

    private String id;
    private String name;
    private String logo;
    private boolean clicked;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
