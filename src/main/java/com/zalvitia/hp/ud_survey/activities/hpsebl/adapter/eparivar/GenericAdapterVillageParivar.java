package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.eparivar;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarVillage;

import java.util.List;

/** Spinner adapter; each row shows the item (its toString: the name). */
public class GenericAdapterVillageParivar extends ArrayAdapter<ParivarVillage> {

    public GenericAdapterVillageParivar(Context context, int textViewResourceId, List<ParivarVillage> values) {
        super(context, textViewResourceId, values);
    }
}
