/*
 * The adapter keeps the passed list rather than a copy, so add or clear on the adapter change the
 * caller's list too.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.VacantBuildingResponse;

import java.util.List;

/** Spinner of VacantBuildingResponses; each row shows the item's name. */
public class BuildingsAdapter extends ArrayAdapter<VacantBuildingResponse> {

    /**
     * The row layout must be a bare TextView, because no text field id is given.
     */
    public BuildingsAdapter(Context context, int resource, List<VacantBuildingResponse> items) {
        super(context, resource, items);
    }
}
