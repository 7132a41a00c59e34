package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;

import java.util.List;

/** Spinner adapter: shows each entry's member name (the pojo's toString). */
public class GenericAdapter extends ArrayAdapter<RationCardObject> {

    public GenericAdapter(Context context, int textViewResourceId, List<RationCardObject> values) {
        super(context, textViewResourceId, values);
    }
}
