/*
 * Lets a spinner list CattleType items by handing the list and row layout to ArrayAdapter, with no
 * behaviour added.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleType;

import java.util.List;

/** Spinner of cattle types (each shown by its toString). */
public class GenericAdapterCattleType extends ArrayAdapter<CattleType> {

    /**
     * resource is the layout inflated for each row, and each item's toString gives the row text.
     */
    public GenericAdapterCattleType(Context context, int resource, List<CattleType> items) {
        super(context, resource, items);
    }
}
