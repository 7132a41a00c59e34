package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.landrecord.model.TehsilPojo;

import java.util.List;

/** Spinner list of revenue tehsils, each shown by its name. */
public class GenericAdapterTehsilLR extends ArrayAdapter<TehsilPojo> {

    public GenericAdapterTehsilLR(Context context, int resource, List<TehsilPojo> items) {
        super(context, resource, items);
    }
}
