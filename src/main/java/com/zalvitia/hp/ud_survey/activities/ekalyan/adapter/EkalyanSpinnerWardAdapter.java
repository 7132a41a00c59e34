/*
 * Feeds WardEkalyanPojo items to a spinner through ArrayAdapter's stock views, where each row's
 * TextView gets the item's toString().
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.WardEkalyanPojo;

import java.util.List;

/** Spinner of WardEkalyanPojos; each row shows the item's name. */
public class EkalyanSpinnerWardAdapter extends ArrayAdapter<WardEkalyanPojo> {

    /**
     * The resource must be a layout whose root is a TextView, or ArrayAdapter throws when building
     * a row.
     */
    public EkalyanSpinnerWardAdapter(Context context, int resource, List<WardEkalyanPojo> items) {
        super(context, resource, items);
    }
}
