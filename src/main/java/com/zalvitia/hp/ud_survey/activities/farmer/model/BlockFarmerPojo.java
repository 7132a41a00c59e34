/*
 * Holds a block's lgdCode and name with plain getters and setters; the class is Serializable, and
 * toString returns only the name, so an ArrayAdapter built on these objects shows the name.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.model;

import java.io.Serializable;

public class BlockFarmerPojo implements Serializable {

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

    @Override
    public String toString() {
        // A block with no name set returns null here.
        return blockName;
    }
}
