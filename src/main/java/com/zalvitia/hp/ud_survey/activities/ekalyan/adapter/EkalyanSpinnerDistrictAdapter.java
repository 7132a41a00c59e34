/*
 * Feeds DistrictEkalyanPojo items to a spinner through ArrayAdapter's stock views, where each
 * row's TextView gets the item's toString().
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.DistrictEkalyanPojo;

import java.util.List;

/** Spinner of DistrictEkalyanPojos; each row shows the item's name. */
public class EkalyanSpinnerDistrictAdapter extends ArrayAdapter<DistrictEkalyanPojo> {

    /**
     * The resource must be a layout whose root is a TextView, or ArrayAdapter throws when it
     * builds a row.
     */
    public EkalyanSpinnerDistrictAdapter(Context context, int resource, List<DistrictEkalyanPojo> items) {
        super(context, resource, items);
    }
}
