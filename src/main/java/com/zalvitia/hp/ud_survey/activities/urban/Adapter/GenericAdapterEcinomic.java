/*
 * Feeds EconomicStatusPojo items to the ArrayAdapter base class, which fills the TextView of the
 * given layout resource with each item's text; the constructor only passes its arguments on.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.EconomicStatusPojo;

import java.util.List;

/** Spinner adapter: shows each entry's economic status (the pojo's toString). */
public class GenericAdapterEcinomic extends ArrayAdapter<EconomicStatusPojo> {

    public GenericAdapterEcinomic(Context context, int textViewResourceId, List<EconomicStatusPojo> values) {
        super(context, textViewResourceId, values);
    }
}
