package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.landrecord.model.VillagePojo;

import java.util.List;

/** Spinner list of revenue villages, each shown by its name. */
public class GenericAdapterVillageLR extends ArrayAdapter<VillagePojo> {

    public GenericAdapterVillageLR(Context context, int resource, List<VillagePojo> items) {
        super(context, resource, items);
    }
}
