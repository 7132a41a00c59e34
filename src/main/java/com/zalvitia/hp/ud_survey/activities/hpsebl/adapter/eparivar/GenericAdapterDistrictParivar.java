package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.eparivar;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarDistricts;

import java.util.List;

/** Spinner adapter; each row shows the item (its toString: the name). */
public class GenericAdapterDistrictParivar extends ArrayAdapter<ParivarDistricts> {

    public GenericAdapterDistrictParivar(Context context, int textViewResourceId, List<ParivarDistricts> values) {
        super(context, textViewResourceId, values);
    }
}
