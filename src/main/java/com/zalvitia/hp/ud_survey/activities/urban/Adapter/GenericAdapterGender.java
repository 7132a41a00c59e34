/*
 * Gives the ArrayAdapter base class a list of GenderPojo items; the base class builds each row
 * from the layout resource passed in, and the constructor adds no behaviour of its own.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.GenderPojo;

import java.util.List;

/** Spinner adapter: shows each entry's gender (the pojo's toString). */
public class GenericAdapterGender extends ArrayAdapter<GenderPojo> {

    public GenericAdapterGender(Context context, int textViewResourceId, List<GenderPojo> values) {
        super(context, textViewResourceId, values);
    }
}
