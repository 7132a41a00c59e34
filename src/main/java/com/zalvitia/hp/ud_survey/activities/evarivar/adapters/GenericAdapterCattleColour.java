/*
 * Adds no behaviour to ArrayAdapter, so the resource passed in must be a layout whose root is a
 * TextView, which the base class fills for each colour.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleColor;

import java.util.List;

/** Spinner of cattle colours (each shown by its toString). */
public class GenericAdapterCattleColour extends ArrayAdapter<CattleColor> {

    public GenericAdapterCattleColour(Context context, int resource, List<CattleColor> items) {
        super(context, resource, items);
    }
}
