/*
 * A serializable record of six strings that are written only through setters and read back only
 * through toString. No getters exist, so the shown code can see the values only in that printed
 * form. Every field starts as null until its setter is called.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model;

import java.io.Serializable;

/** The consent a person gave for the HPSEBL survey, and who recorded it. */
public class ConsentObject implements Serializable {
    private String name;
    private String relation;
    private String relative_name;
    private String address;
    /**
     * This is a plain string. Nothing here checks or parses its format, so it holds whatever text
     * the caller passes in.
     */
    private String date;
    private String authorized_authority_hpsebl;

    public void setName(String name) {
        this.name = name;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRelative_name(String relative_name) {
        this.relative_name = relative_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAuthorized_authority_hpsebl(String authorized_authority_hpsebl) {
        this.authorized_authority_hpsebl = authorized_authority_hpsebl;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, and a field never set prints as the text null.
        // For example, a name of Asha with nothing else set renders as ConsentObject{name='Asha',
        // relation='null', …}.
        return "ConsentObject{name='" + name + "', relation='" + relation + "', relative_name='" + relative_name + "', address='" + address
                + "', date='" + date + "', authorized_authority_hpsebl='" + authorized_authority_hpsebl + "'}";
    }
}
