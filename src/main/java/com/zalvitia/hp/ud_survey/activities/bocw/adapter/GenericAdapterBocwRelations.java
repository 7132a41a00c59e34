/*
 * Shares the caller's list; changes to it show in the spinner once notifyDataSetChanged is called.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerRelations;

import java.util.List;

/** Spinner adapter: each WorkerRelations shown by its name (toString). */
public class GenericAdapterBocwRelations extends ArrayAdapter<WorkerRelations> {

    /**
     * The layout passed must be a plain TextView.
     */
    public GenericAdapterBocwRelations(Context context, int textViewResourceId, List<WorkerRelations> values) {
        super(context, textViewResourceId, values);
    }
}
