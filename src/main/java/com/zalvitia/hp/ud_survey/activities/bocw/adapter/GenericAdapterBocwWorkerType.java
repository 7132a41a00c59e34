/*
 * Binds a list of WorkerType items to a row layout, and all row building is left to ArrayAdapter's
 * default handling.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.WorkerType;

import java.util.List;

/** Spinner adapter: each WorkerType shown by its name (toString). */
public class GenericAdapterBocwWorkerType extends ArrayAdapter<WorkerType> {

    public GenericAdapterBocwWorkerType(Context context, int textViewResourceId, List<WorkerType> values) {
        super(context, textViewResourceId, values);
    }
}
