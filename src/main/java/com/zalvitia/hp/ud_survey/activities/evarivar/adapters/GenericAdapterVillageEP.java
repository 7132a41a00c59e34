/*
 * Gives a spinner its eParivar villages by passing the list and row layout to ArrayAdapter, adding
 * nothing of its own.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.evarivar.model.VillagePojoEParivar;

import java.util.List;

/** Spinner of eParivar villages (each shown by its toString). */
public class GenericAdapterVillageEP extends ArrayAdapter<VillagePojoEParivar> {

    /**
     * resource is the row layout; the spinner's order follows items, so selection positions index
     * straight into that list.
     */
    public GenericAdapterVillageEP(Context context, int resource, List<VillagePojoEParivar> items) {
        super(context, resource, items);
    }
}
