/*
 * Carries one asset type's id and text; toString returns the text, so spinner rows show it.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.modal;

import java.io.Serializable;

/** An asset type of the department (master getAssetType). */
public class AssetTypePojo implements Serializable {

    /**
     * Boxed Integer: it stays null until set, unlike an int field that starts at 0.
     */
    private Integer id;
    private String assetType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    @Override
    public String toString() {
        return assetType;
    }
}
