package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.landrecord.model.Owners;

import java.util.List;

/** Spinner list of the land owners found in e-Bhumi, each shown by name and owner code. */
public class GenericAdapterOwnersLR extends ArrayAdapter<Owners> {

    public GenericAdapterOwnersLR(Context context, int resource, List<Owners> items) {
        super(context, resource, items);
    }
}
