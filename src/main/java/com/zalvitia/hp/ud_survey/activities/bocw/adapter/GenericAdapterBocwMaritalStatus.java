/*
 * The caller's list is used directly, so a fixed-size list makes add on the adapter throw
 * UnsupportedOperationException.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.MaritalStatus;

import java.util.List;

/** Spinner adapter: each MaritalStatus shown by its name (toString). */
public class GenericAdapterBocwMaritalStatus extends ArrayAdapter<MaritalStatus> {

    /**
     * The layout's root view must be a TextView.
     */
    public GenericAdapterBocwMaritalStatus(Context context, int textViewResourceId, List<MaritalStatus> values) {
        super(context, textViewResourceId, values);
    }
}
