/*
 * Binds a list of buffalo breeds to a spinner through ArrayAdapter's default row view, which shows
 * each item's toString.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.BUFFALOBREED_POJO;

import java.util.List;

/** Spinner of BUFFALOBREED_POJOs; each row shows the item's name. */
public class BUFFALOBREEDAdapter extends ArrayAdapter<BUFFALOBREED_POJO> {

    /**
     * With only a resource id given, ArrayAdapter needs that layout to be a TextView.
     */
    public BUFFALOBREEDAdapter(Context context, int resource, List<BUFFALOBREED_POJO> items) {
        super(context, resource, items);
    }
}
