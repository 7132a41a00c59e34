package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.LocationPojo;

import java.util.List;

/** Spinner adapter: shows each entry's location (residential status) (the pojo's toString). */
public class GenericAdapterLocation extends ArrayAdapter<LocationPojo> {

    public GenericAdapterLocation(Context context, int textViewResourceId, List<LocationPojo> values) {
        super(context, textViewResourceId, values);
    }
}
