package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarFamilySearchPojo;

import java.util.List;

/** Spinner of the families a parivar search found (each shown by its toString). */
public class GenericAdapterFamilySearch extends ArrayAdapter<ParivarFamilySearchPojo> {

    public GenericAdapterFamilySearch(Context context, int resource, List<ParivarFamilySearchPojo> items) {
        super(context, resource, items);
    }
}
