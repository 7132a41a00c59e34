package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.BonafidePojo;

import java.util.List;

/** Spinner adapter: shows each entry's bonafide status (the pojo's toString). */
public class GenericAdapterBonafide extends ArrayAdapter<BonafidePojo> {

    public GenericAdapterBonafide(Context context, int textViewResourceId, List<BonafidePojo> values) {
        super(context, textViewResourceId, values);
    }
}
