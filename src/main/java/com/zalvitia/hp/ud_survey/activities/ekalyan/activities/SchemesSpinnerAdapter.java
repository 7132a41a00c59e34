package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.SchemePojo;

import java.util.List;

/** Spinner of the E-Kalyan schemes; each row shows the scheme's name. */
public class SchemesSpinnerAdapter extends ArrayAdapter<SchemePojo> {

    public SchemesSpinnerAdapter(Context context, int resource, List<SchemePojo> schemes) {
        super(context, resource, schemes);
    }
}
