package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.eparivar;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarBlocks;

import java.util.List;

/** Spinner adapter; each row shows the item (its toString: the name). */
public class GenericAdapterBlocksParivar extends ArrayAdapter<ParivarBlocks> {

    public GenericAdapterBlocksParivar(Context context, int textViewResourceId, List<ParivarBlocks> values) {
        super(context, textViewResourceId, values);
    }
}
