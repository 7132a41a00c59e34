/*
 * Block entry pairing an Integer lgdCode, null until set, with a block name, both filled by
 * setters.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class BlockEkalyanPojo implements Serializable {

    private Integer lgdCode;
    private String blockName;

    public Integer getLgdCode() {
        return lgdCode;
    }

    public void setLgdCode(Integer lgdCode) {
        this.lgdCode = lgdCode;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    /**
     * Only the name is returned, for display in lists.
     */
    @Override
    public String toString() {
        return blockName;
    }
}
