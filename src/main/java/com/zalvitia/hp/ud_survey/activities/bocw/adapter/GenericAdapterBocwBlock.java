/*
 * A plain ArrayAdapter over the caller's list itself, so later edits to that list show after
 * notifyDataSetChanged.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.Block;

import java.util.List;

/** Spinner adapter: each Block shown by its name (toString). */
public class GenericAdapterBocwBlock extends ArrayAdapter<Block> {

    /**
     * The layout's root must be a TextView.
     */
    public GenericAdapterBocwBlock(Context context, int textViewResourceId, List<Block> values) {
        super(context, textViewResourceId, values);
    }
}
