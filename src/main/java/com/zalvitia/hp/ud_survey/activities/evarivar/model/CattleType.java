/*
 * Holds one cattle type as an Integer id and a name. toString returns only the name, so lists that
 * display through toString show just that.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import java.io.Serializable;

public class CattleType implements  Serializable {
    /**
     * The id is a boxed Integer, so it can be null until it is set.
     */
    private Integer Cattleid;
    private String CattleName;

    public Integer getCattleid() {
        return Cattleid;
    }

    public void setCattleid(Integer cattleid) {
        Cattleid = cattleid;
    }

    public String getCattleName() {
        return CattleName;
    }

    public void setCattleName(String cattleName) {
        CattleName = cattleName;
    }
    @Override
    public String toString() {
        // Returns the name as stored, which is null if it was never set.
        return CattleName;
    }
}
