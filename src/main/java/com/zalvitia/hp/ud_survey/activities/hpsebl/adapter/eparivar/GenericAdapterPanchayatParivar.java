package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.eparivar;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarPanchayat;

import java.util.List;

/** Spinner adapter; each row shows the item (its toString: the name). */
public class GenericAdapterPanchayatParivar extends ArrayAdapter<ParivarPanchayat> {

    public GenericAdapterPanchayatParivar(Context context, int textViewResourceId, List<ParivarPanchayat> values) {
        super(context, textViewResourceId, values);
    }
}
