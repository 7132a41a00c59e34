package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.YesNo;

import java.util.List;

/** Spinner adapter; each row shows the item (its toString: the name). */
public class GenericAdapterYesNoHpsebl extends ArrayAdapter<YesNo> {

    public GenericAdapterYesNoHpsebl(Context context, int textViewResourceId, List<YesNo> values) {
        super(context, textViewResourceId, values);
    }
}
