package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.eparivar;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.HimParivarFamilyByName;

import java.util.List;

/** Spinner adapter; each row shows the item (its toString: the name). */
public class GenericAdapterParivarByName extends ArrayAdapter<HimParivarFamilyByName> {

    public GenericAdapterParivarByName(Context context, int textViewResourceId, List<HimParivarFamilyByName> values) {
        super(context, textViewResourceId, values);
    }
}
