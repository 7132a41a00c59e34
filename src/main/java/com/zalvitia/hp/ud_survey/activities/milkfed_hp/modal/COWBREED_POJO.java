/*
 * Holds a breed's id and name; toString returns the name, so the spinner adapter displays it.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal;

/** A cow breed of the dairy master list. */
public class COWBREED_POJO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * If the name is unset, this returns null and the spinner row shows as empty.
     */
    @Override
    public String toString() {
        return name;
    }
}
