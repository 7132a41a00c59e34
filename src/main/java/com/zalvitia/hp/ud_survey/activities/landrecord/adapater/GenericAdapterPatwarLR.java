package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.landrecord.model.PatwarPojo;

import java.util.List;

/** Spinner list of revenue patwars, each shown by its name. */
public class GenericAdapterPatwarLR extends ArrayAdapter<PatwarPojo> {

    public GenericAdapterPatwarLR(Context context, int resource, List<PatwarPojo> items) {
        super(context, resource, items);
    }
}
