/*
 * Feeds MunicipalityEkalyanPojo items to a spinner through ArrayAdapter's stock views, where each
 * row's TextView is filled from the item's toString().
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.MunicipalityEkalyanPojo;

import java.util.List;

/** Spinner of MunicipalityEkalyanPojos; each row shows the item's name. */
public class EkalyanSpinnerMunicipalAdapter extends ArrayAdapter<MunicipalityEkalyanPojo> {

    /**
     * The resource must be a layout whose root is a TextView, or ArrayAdapter throws when it
     * builds a row.
     */
    public EkalyanSpinnerMunicipalAdapter(Context context, int resource, List<MunicipalityEkalyanPojo> items) {
        super(context, resource, items);
    }
}
