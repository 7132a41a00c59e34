package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.ParivarRegisterPojo;

import java.util.List;

/** Spinner adapter: shows each entry's parivar register (urban/rural) (the pojo's toString). */
public class GenericAdapterRegister extends ArrayAdapter<ParivarRegisterPojo> {

    public GenericAdapterRegister(Context context, int textViewResourceId, List<ParivarRegisterPojo> values) {
        super(context, textViewResourceId, values);
    }
}
