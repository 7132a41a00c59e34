package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.farmer.model.VillageFarmerPojo;

import java.util.List;

/** Spinner adapter of the villages; each row shows the item's name. */
public class GenericAdapterVillageFarmer extends ArrayAdapter<VillageFarmerPojo> {

    public GenericAdapterVillageFarmer(Context context, int textViewResourceId, List<VillageFarmerPojo> values) {
        super(context, textViewResourceId, values);
    }
}
