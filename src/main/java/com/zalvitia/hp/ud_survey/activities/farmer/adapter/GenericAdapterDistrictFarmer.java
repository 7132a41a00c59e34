package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.farmer.model.DistrictFarmerPojo;

import java.util.List;

/** Spinner adapter of the districts; each row shows the item's name. */
public class GenericAdapterDistrictFarmer extends ArrayAdapter<DistrictFarmerPojo> {

    public GenericAdapterDistrictFarmer(Context context, int textViewResourceId, List<DistrictFarmerPojo> values) {
        super(context, textViewResourceId, values);
    }
}
