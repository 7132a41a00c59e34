/*
 * A yes/no choice with its id; toString returns only the name, so a spinner built on these items
 * shows the label while the id is read back through getYesNoId.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model;

import java.io.Serializable;

public class YesNo implements Serializable {

    private String yesNoId;
    private String yesNoName;

    public String getYesNoId() {
        return yesNoId;
    }

    public void setYesNoId(String yesNoId) {
        this.yesNoId = yesNoId;
    }

    public String getYesNoName() {
        return yesNoName;
    }

    public void setYesNoName(String yesNoName) {
        this.yesNoName = yesNoName;
    }

    @Override
    public String toString() {
        return yesNoName;
    }
}
