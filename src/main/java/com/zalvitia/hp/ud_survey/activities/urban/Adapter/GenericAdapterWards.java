package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.WardPojo;

import java.util.List;

/** Spinner adapter: shows each entry's ward name (the pojo's toString). */
public class GenericAdapterWards extends ArrayAdapter<WardPojo> {

    public GenericAdapterWards(Context context, int textViewResourceId, List<WardPojo> values) {
        super(context, textViewResourceId, values);
    }
}
