/*
 * A bonafide status option with its id; toString returns only bonafideStatus, so a spinner lists
 * the status text and callers read the id through getId.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class BonafidePojo implements Serializable {

    private String id;
    private String bonafideStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBonafideStatus() {
        return bonafideStatus;
    }

    public void setBonafideStatus(String bonafideStatus) {
        this.bonafideStatus = bonafideStatus;
    }

    @Override
    public String toString() {
        return bonafideStatus;
    }
}
