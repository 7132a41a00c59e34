/*
 * Passes RelationsPojo items straight to ArrayAdapter with the given layout resource; the class
 * adds no logic, so each row and lookup follows ArrayAdapter's standard behaviour.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.RelationsPojo;

import java.util.List;

/** Spinner adapter: shows each entry's relation (the pojo's toString). */
public class GenericAdapterRelations extends ArrayAdapter<RelationsPojo> {

    public GenericAdapterRelations(Context context, int textViewResourceId, List<RelationsPojo> values) {
        super(context, textViewResourceId, values);
    }
}
