package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.farmer.model.PanchayatFarmerPojo;

import java.util.List;

/** Spinner adapter of the panchayats; each row shows the item's name. */
public class GenericAdapterPanchayatFarmer extends ArrayAdapter<PanchayatFarmerPojo> {

    public GenericAdapterPanchayatFarmer(Context context, int textViewResourceId, List<PanchayatFarmerPojo> values) {
        super(context, textViewResourceId, values);
    }
}
