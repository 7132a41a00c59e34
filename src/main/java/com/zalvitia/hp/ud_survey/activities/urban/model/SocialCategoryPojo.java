/*
 * Serializable social category with a numeric id and a label; toString returns only the label,
 * which is the text GenericAdapterSocial's rows display, and the Integer id may be null.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model;

import java.io.Serializable;

public class SocialCategoryPojo implements Serializable {

    private Integer id;
    private String socialCategory;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSocialCategory() {
        return socialCategory;
    }

    public void setSocialCategory(String socialCategory) {
        this.socialCategory = socialCategory;
    }

    @Override
    public String toString() {
        return socialCategory;
    }
}
