/*
 * A plain ArrayAdapter over the caller's own list, with no copy made.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.State;

import java.util.List;

/** Spinner adapter: each State shown by its name (toString). */
public class GenericAdapterBocwState extends ArrayAdapter<State> {

    /**
     * The layout's root must be a TextView.
     */
    public GenericAdapterBocwState(Context context, int textViewResourceId, List<State> values) {
        super(context, textViewResourceId, values);
    }
}
