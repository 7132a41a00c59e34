package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.PropertyPojo;

import java.util.List;

/** Spinner adapter: shows each entry's property type (the pojo's toString). */
public class GenericAdapterProperty extends ArrayAdapter<PropertyPojo> {

    public GenericAdapterProperty(Context context, int textViewResourceId, List<PropertyPojo> values) {
        super(context, textViewResourceId, values);
    }
}
