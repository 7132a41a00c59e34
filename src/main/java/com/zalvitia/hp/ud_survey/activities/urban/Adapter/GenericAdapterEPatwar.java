package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.ePatwar;

import java.util.List;

/** Spinner adapter: shows each entry's eDistrict patwar circle (the pojo's toString). */
public class GenericAdapterEPatwar extends ArrayAdapter<ePatwar> {

    public GenericAdapterEPatwar(Context context, int textViewResourceId, List<ePatwar> values) {
        super(context, textViewResourceId, values);
    }
}
