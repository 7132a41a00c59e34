/*
 * Adds no behaviour to ArrayAdapter; the resource passed in must be a layout whose root is a
 * TextView, which the base class fills with each identification item's text.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleIdentification;

import java.util.List;

/** Spinner of cattle identification marks (each shown by its toString). */
public class GenericAdapterCattleIdentification extends ArrayAdapter<CattleIdentification> {

    public GenericAdapterCattleIdentification(Context context, int resource, List<CattleIdentification> items) {
        super(context, resource, items);
    }
}
