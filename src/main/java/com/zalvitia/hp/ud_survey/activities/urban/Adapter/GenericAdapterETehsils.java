package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.eTehsil;

import java.util.List;

/** Spinner adapter: shows each entry's eDistrict tehsil (the pojo's toString). */
public class GenericAdapterETehsils extends ArrayAdapter<eTehsil> {

    public GenericAdapterETehsils(Context context, int textViewResourceId, List<eTehsil> values) {
        super(context, textViewResourceId, values);
    }
}
