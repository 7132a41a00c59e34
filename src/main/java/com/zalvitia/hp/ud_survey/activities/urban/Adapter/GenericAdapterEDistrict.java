package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.eDistrict;

import java.util.List;

/** Spinner adapter: shows each entry's eDistrict district (the pojo's toString). */
public class GenericAdapterEDistrict extends ArrayAdapter<eDistrict> {

    public GenericAdapterEDistrict(Context context, int textViewResourceId, List<eDistrict> values) {
        super(context, textViewResourceId, values);
    }
}
