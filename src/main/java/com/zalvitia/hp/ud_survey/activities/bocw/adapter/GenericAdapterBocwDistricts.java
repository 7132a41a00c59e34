/*
 * The adapter holds the given list itself, so district changes in it appear after
 * notifyDataSetChanged.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.District;

import java.util.List;

/** Spinner adapter: each District shown by its name (toString). */
public class GenericAdapterBocwDistricts extends ArrayAdapter<District> {

    /**
     * The row layout has to be a TextView.
     */
    public GenericAdapterBocwDistricts(Context context, int textViewResourceId, List<District> values) {
        super(context, textViewResourceId, values);
    }
}
