/*
 * Works on the passed list rather than a copy, so edits made through the adapter reach the
 * caller's list.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.LabourOffice;

import java.util.List;

/** Spinner adapter: each LabourOffice shown by its name (toString). */
public class GenericAdapterBocwLabourOffice extends ArrayAdapter<LabourOffice> {

    /**
     * The row layout must consist of one TextView.
     */
    public GenericAdapterBocwLabourOffice(Context context, int textViewResourceId, List<LabourOffice> values) {
        super(context, textViewResourceId, values);
    }
}
