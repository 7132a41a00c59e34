/*
 * Binds a list of cow breeds to a spinner through ArrayAdapter's default row view, which shows
 * each item's toString.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.COWBREED_POJO;

import java.util.List;

/** Spinner of COWBREED_POJOs; each row shows the item's name. */
public class COWBREESAdapter extends ArrayAdapter<COWBREED_POJO> {

    /**
     * With only a resource id given, ArrayAdapter needs that layout to be a TextView.
     */
    public COWBREESAdapter(Context context, int resource, List<COWBREED_POJO> items) {
        super(context, resource, items);
    }
}
