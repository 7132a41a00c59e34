/*
 * Feeds BlockTWOPojo items to a spinner through ArrayAdapter's stock views, where each row's
 * TextView gets the item's toString().
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BlockTWOPojo;

import java.util.List;

/** Spinner of BlockTWOPojos; each row shows the item's name. */
public class EkalyanSpinnerBlockTwoAdapter extends ArrayAdapter<BlockTWOPojo> {

    /**
     * The resource must be a layout whose root is a TextView, or ArrayAdapter throws when building
     * a row.
     */
    public EkalyanSpinnerBlockTwoAdapter(Context context, int resource, List<BlockTWOPojo> items) {
        super(context, resource, items);
    }
}
