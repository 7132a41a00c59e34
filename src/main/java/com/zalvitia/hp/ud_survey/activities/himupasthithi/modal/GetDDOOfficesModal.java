/*
 * Holds one office record built by parseOfficeType as plain string fields with getters and
 * setters, plus a toString that lists every field. Because it implements Serializable, it can be
 * placed in an Intent extra or Bundle.
 */
package com.zalvitia.hp.ud_survey.activities.himupasthithi.modal;

import java.io.Serializable;

public class GetDDOOfficesModal implements Serializable {
    /**
     * Every field is a String, counts included, so the caller must parse values such as
     * sanctioned_posts before doing arithmetic with them.
     */
    private String id;
    private String department_name;
    private String office_level;
    private String parent_office;
    private String office_name;
    private String sanctioned_posts;
    private String other_posts;
    /**
     * parseOfficeType never sets this field, so it stays null until setAllocated_posts is called.
     */
    private String allocated_posts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getOffice_level() {
        return office_level;
    }

    public void setOffice_level(String office_level) {
        this.office_level = office_level;
    }

    public String getParent_office() {
        return parent_office;
    }

    public void setParent_office(String parent_office) {
        this.parent_office = parent_office;
    }

    public String getOffice_name() {
        return office_name;
    }

    public void setOffice_name(String office_name) {
        this.office_name = office_name;
    }

    /**
     * Returns the text exactly as received, which is an empty string if the JSON key was missing.
     */
    public String getSanctioned_posts() {
        return sanctioned_posts;
    }

    public void setSanctioned_posts(String sanctioned_posts) {
        this.sanctioned_posts = sanctioned_posts;
    }

    public String getOther_posts() {
        return other_posts;
    }

    public void setOther_posts(String other_posts) {
        this.other_posts = other_posts;
    }

    public String getAllocated_posts() {
        return allocated_posts;
    }

    public void setAllocated_posts(String allocated_posts) {
        this.allocated_posts = allocated_posts;
    }

    /**
     * An unset field prints as 'null' inside quotes, for example allocated_posts='null' for an
     * office just parsed.
     */
    @Override
    public String toString() {
        return "GetDDOOfficesModal{" +
                "id='" + id + '\'' +
                ", department_name='" + department_name + '\'' +
                ", office_level='" + office_level + '\'' +
                ", parent_office='" + parent_office + '\'' +
                ", office_name='" + office_name + '\'' +
                ", sanctioned_posts='" + sanctioned_posts + '\'' +
                ", other_posts='" + other_posts + '\'' +
                ", allocated_posts='" + allocated_posts + '\'' +
                '}';
    }
}
