/*
 * A plain ArrayAdapter over the caller's list itself, so later edits to that list show after
 * notifyDataSetChanged.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AssetTypePojo;

import java.util.List;

/** Spinner of AssetTypePojos; each row shows the item's name. */
public class AssetTypeAdapter extends ArrayAdapter<AssetTypePojo> {

    /**
     * The row layout's root must be a TextView, since no text field id is passed.
     */
    public AssetTypeAdapter(Context context, int resource, List<AssetTypePojo> items) {
        super(context, resource, items);
    }
}
