package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.farmer.model.BlockFarmerPojo;

import java.util.List;

/** Spinner adapter of the blocks; each row shows the item's name. */
public class GenericAdapterBlockFarmer extends ArrayAdapter<BlockFarmerPojo> {

    public GenericAdapterBlockFarmer(Context context, int textViewResourceId, List<BlockFarmerPojo> values) {
        super(context, textViewResourceId, values);
    }
}
