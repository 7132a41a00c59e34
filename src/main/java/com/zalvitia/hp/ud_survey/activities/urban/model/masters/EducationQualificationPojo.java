/*
 * An education qualification option that carries only the Hindi label, so toString, and therefore
 * any adapter built on these items, shows the Hindi text; the Integer id may be null.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.masters;

import java.io.Serializable;

public class EducationQualificationPojo implements Serializable {

    private Integer id;
    private String educationQualificationHindi;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEducationQualificationHindi() {
        return educationQualificationHindi;
    }

    public void setEducationQualificationHindi(String educationQualificationHindi) {
        this.educationQualificationHindi = educationQualificationHindi;
    }

    @Override
    public String toString() {
        return educationQualificationHindi;
    }
}
