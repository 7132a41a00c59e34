package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

/** A tehsil of the TWO's district, chosen on the main screen and kept in TehsilSession for the searches. */
public class TehsilSinlgeLineAdministration implements Serializable {

    private String lgd_code;
    private String tehsil_name_english;

    public String getLgd_code() {
        return lgd_code;
    }

    public void setLgd_code(String lgd_code) {
        this.lgd_code = lgd_code;
    }

    public String getTehsil_name_english() {
        return tehsil_name_english;
    }

    public void setTehsil_name_english(String tehsil_name_english) {
        this.tehsil_name_english = tehsil_name_english;
    }

    @Override
    public String toString() {
        return tehsil_name_english;
    }
}
