/*
 * Feeds BlockEkalyanPojo items to a spinner through ArrayAdapter's stock views, where each row's
 * TextView gets the item's toString().
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BlockEkalyanPojo;

import java.util.List;

/** Spinner of BlockEkalyanPojos; each row shows the item's name. */
public class EkalyanSpinnerBlockAdapter extends ArrayAdapter<BlockEkalyanPojo> {

    /**
     * The resource must be a layout whose root is a TextView, or ArrayAdapter throws when building
     * a row.
     */
    public EkalyanSpinnerBlockAdapter(Context context, int resource, List<BlockEkalyanPojo> items) {
        super(context, resource, items);
    }
}
