package com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AreaType;

import java.util.List;

/** Spinner of AreaTypes; each row shows the item's name. */
public class GenericAdapterArea extends ArrayAdapter<AreaType> {

    public GenericAdapterArea(Context context, int resource, List<AreaType> items) {
        super(context, resource, items);
    }
}
