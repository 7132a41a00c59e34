/*
 * Wraps a list of OccupationPojo items in an ArrayAdapter using the supplied layout resource;
 * nothing is overridden, so row creation, counting and item lookup are ArrayAdapter's defaults.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OccupationPojo;

import java.util.List;

/** Spinner adapter: shows each entry's profession (the pojo's toString). */
public class GenericAdapterOccupation extends ArrayAdapter<OccupationPojo> {

    public GenericAdapterOccupation(Context context, int textViewResourceId, List<OccupationPojo> values) {
        super(context, textViewResourceId, values);
    }
}
