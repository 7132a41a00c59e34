/*
 * Feeds VillageEkalyanPojo items to a spinner through ArrayAdapter's stock views, where each row's
 * TextView gets the item's toString().
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.VillageEkalyanPojo;

import java.util.List;

/** Spinner of VillageEkalyanPojos; each row shows the item's name. */
public class EkalyanSpinnerVillageAdapter extends ArrayAdapter<VillageEkalyanPojo> {

    /**
     * The resource must be a layout whose root is a TextView, or ArrayAdapter throws when it
     * builds a row.
     */
    public EkalyanSpinnerVillageAdapter(Context context, int resource, List<VillageEkalyanPojo> items) {
        super(context, resource, items);
    }
}
