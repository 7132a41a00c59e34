package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.DisPojo;

import java.util.List;

/** Spinner adapter: shows each entry's district name (the pojo's toString). */
public class GenericAdapterDis extends ArrayAdapter<DisPojo> {

    public GenericAdapterDis(Context context, int textViewResourceId, List<DisPojo> values) {
        super(context, textViewResourceId, values);
    }
}
