/*
 * Binds a list of PermanentCurrent items to a row layout through ArrayAdapter's default behaviour.
 * The constructor only forwards its three arguments to the superclass.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.PermanentCurrent;

import java.util.List;

/** Spinner adapter: each PermanentCurrent shown by its name (toString). */
public class GenericAdapterPreviousCurrent extends ArrayAdapter<PermanentCurrent> {

    public GenericAdapterPreviousCurrent(Context context, int textViewResourceId, List<PermanentCurrent> values) {
        super(context, textViewResourceId, values);
    }
}
