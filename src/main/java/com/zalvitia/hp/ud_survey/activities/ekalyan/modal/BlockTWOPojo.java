/*
 * Holds one block's lgd code, English block name and the lgd code of its tehsil, all as strings.
 * Its toString returns only the English name, so rendering the object as text shows the block
 * name.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class BlockTWOPojo implements Serializable {

    private String lgd_code;
    private String block_name_english;
    private String tehsil_lgd_code;

    public String getLgd_code() {
        return lgd_code;
    }

    public void setLgd_code(String lgd_code) {
        this.lgd_code = lgd_code;
    }

    public String getBlock_name_english() {
        return block_name_english;
    }

    public void setBlock_name_english(String block_name_english) {
        this.block_name_english = block_name_english;
    }

    public String getTehsil_lgd_code() {
        return tehsil_lgd_code;
    }

    public void setTehsil_lgd_code(String tehsil_lgd_code) {
        this.tehsil_lgd_code = tehsil_lgd_code;
    }

    /**
     * Returns null when no block name has been set.
     */
    @Override
    public String toString() {
        return block_name_english;
    }
}
