/*
 * Feeds DesignationEkalyanPojo items to a spinner through ArrayAdapter's stock views, where each
 * row's TextView is filled from the item's toString().
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.DesignationEkalyanPojo;

import java.util.List;

/** Spinner of DesignationEkalyanPojos; each row shows the item's name. */
public class EkalyanSpinnerDesignationAdapter extends ArrayAdapter<DesignationEkalyanPojo> {

    /**
     * The resource must be a layout whose root is a TextView, or ArrayAdapter throws when it
     * builds a row.
     */
    public EkalyanSpinnerDesignationAdapter(Context context, int resource, List<DesignationEkalyanPojo> items) {
        super(context, resource, items);
    }
}
