/*
 * Adds nothing to ArrayAdapter, so each row shows EstablishmentTypePojo.toString, the type name;
 * the resource must be a layout whose root is a TextView.
 */
package com.zalvitia.hp.ud_survey.activities.establishment.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.establishment.model.EstablishmentTypePojo;

import java.util.List;

public class EstablishmentTypeSpinnerAdapter extends ArrayAdapter<EstablishmentTypePojo> {

    public EstablishmentTypeSpinnerAdapter(Context context, int resource, List<EstablishmentTypePojo> values) {
        super(context, resource, values);
    }
}
