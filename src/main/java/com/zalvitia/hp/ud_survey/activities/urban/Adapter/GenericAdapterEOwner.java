package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.OwnerDetails;

import java.util.List;

/** Spinner adapter: shows each entry's land owner and father (the pojo's toString). */
public class GenericAdapterEOwner extends ArrayAdapter<OwnerDetails> {

    public GenericAdapterEOwner(Context context, int textViewResourceId, List<OwnerDetails> values) {
        super(context, textViewResourceId, values);
    }
}
