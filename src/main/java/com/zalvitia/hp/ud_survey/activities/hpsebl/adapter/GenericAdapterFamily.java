package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;

import java.util.List;

/** Spinner adapter; each row shows the item (its toString: the name). */
public class GenericAdapterFamily extends ArrayAdapter<MemberDetails> {

    public GenericAdapterFamily(Context context, int textViewResourceId, List<MemberDetails> values) {
        super(context, textViewResourceId, values);
    }
}
