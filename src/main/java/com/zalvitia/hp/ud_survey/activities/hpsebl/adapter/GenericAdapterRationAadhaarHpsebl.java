package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.RationAadhaar;

import java.util.List;

/** Spinner adapter; each row shows the item (its toString: the name). */
public class GenericAdapterRationAadhaarHpsebl extends ArrayAdapter<RationAadhaar> {

    public GenericAdapterRationAadhaarHpsebl(Context context, int textViewResourceId, List<RationAadhaar> values) {
        super(context, textViewResourceId, values);
    }
}
