/*
 * Scheme entry whose id and name are fixed by the constructor, while schemeMobileNo is filled
 * later through its setter and stays null until then.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class SchemePojo implements Serializable {

    private Long schemeId;
    private String schemeName;
    private String schemeMobileNo;

    public SchemePojo(Long schemeId, String schemeName) {
        this.schemeId = schemeId;
        this.schemeName = schemeName;
    }

    public Long getSchemeId() {
        return schemeId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getSchemeMobileNo() {
        return schemeMobileNo;
    }

    /**
     * The added-schemes dialog prints this in parentheses after the name, so an unset number shows
     * there as (null).
     */
    public void setSchemeMobileNo(String schemeMobileNo) {
        this.schemeMobileNo = schemeMobileNo;
    }

    @Override
    public String toString() {
        return schemeName;
    }
}
