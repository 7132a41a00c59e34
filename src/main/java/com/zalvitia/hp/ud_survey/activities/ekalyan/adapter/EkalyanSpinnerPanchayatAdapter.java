/*
 * Feeds PanchayatEkalyanPojo items to a spinner through ArrayAdapter's stock views, where each
 * row's TextView gets the item's toString().
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.PanchayatEkalyanPojo;

import java.util.List;

/** Spinner of PanchayatEkalyanPojos; each row shows the item's name. */
public class EkalyanSpinnerPanchayatAdapter extends ArrayAdapter<PanchayatEkalyanPojo> {

    /**
     * The resource must be a layout whose root is a TextView, or ArrayAdapter throws when it
     * builds a row.
     */
    public EkalyanSpinnerPanchayatAdapter(Context context, int resource, List<PanchayatEkalyanPojo> items) {
        super(context, resource, items);
    }
}
