/*
 * Holds a society's id and name; toString returns the name, so an ArrayAdapter-based spinner
 * displays it.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal;

/** A milk producers' cooperative society (MPCS) under a chilling centre. */
public class MPCS_POJO {

    private Long id;
    private String mpcsName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMpcsName() {
        return mpcsName;
    }

    public void setMpcsName(String mpcsName) {
        this.mpcsName = mpcsName;
    }

    /**
     * If mpcsName is unset, this returns null and the row shows as empty.
     */
    @Override
    public String toString() {
        return mpcsName;
    }
}
