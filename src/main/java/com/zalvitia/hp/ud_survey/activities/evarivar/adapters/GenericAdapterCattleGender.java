/*
 * Adds nothing to ArrayAdapter, so the resource must be a layout whose root is a TextView, which
 * the base class fills for each gender.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleGender;

import java.util.List;

/** Spinner of cattle genders (each shown by its toString). */
public class GenericAdapterCattleGender extends ArrayAdapter<CattleGender> {

    public GenericAdapterCattleGender(Context context, int resource, List<CattleGender> items) {
        super(context, resource, items);
    }
}
