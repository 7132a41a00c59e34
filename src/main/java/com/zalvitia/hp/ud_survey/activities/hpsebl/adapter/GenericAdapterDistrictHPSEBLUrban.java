package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.farmer.model.DistrictFarmerPojo;

import java.util.List;

/** Spinner adapter; each row shows the item (its toString: the name). */
public class GenericAdapterDistrictHPSEBLUrban extends ArrayAdapter<DistrictFarmerPojo> {

    public GenericAdapterDistrictHPSEBLUrban(Context context, int textViewResourceId, List<DistrictFarmerPojo> values) {
        super(context, textViewResourceId, values);
    }
}
