package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.eVillage;

import java.util.List;

/** Spinner adapter: shows each entry's eDistrict village (the pojo's toString). */
public class GenericAdapterEVillages extends ArrayAdapter<eVillage> {

    public GenericAdapterEVillages(Context context, int textViewResourceId, List<eVillage> values) {
        super(context, textViewResourceId, values);
    }
}
