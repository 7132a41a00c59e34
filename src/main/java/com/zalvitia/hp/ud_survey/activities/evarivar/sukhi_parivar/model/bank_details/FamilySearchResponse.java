package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details;

import java.util.List;

/** A family search's answer: the families of the page and the paging. */
public class FamilySearchResponse {

    private List<Family> families;
    private Pagination pagination;

    public List<Family> getFamilies() { return families; }
    public void setFamilies(List<Family> families) { this.families = families; }

    public Pagination getPagination() { return pagination; }
    public void setPagination(Pagination pagination) { this.pagination = pagination; }
}
