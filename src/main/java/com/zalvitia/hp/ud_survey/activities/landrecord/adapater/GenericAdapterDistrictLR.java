package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.landrecord.model.DistrictPojo;

import java.util.List;

/** Spinner list of revenue districts, each shown by its name. */
public class GenericAdapterDistrictLR extends ArrayAdapter<DistrictPojo> {

    public GenericAdapterDistrictLR(Context context, int resource, List<DistrictPojo> items) {
        super(context, resource, items);
    }
}
