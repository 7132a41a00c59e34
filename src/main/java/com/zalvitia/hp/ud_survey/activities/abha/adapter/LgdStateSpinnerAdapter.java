/*
 * A plain ArrayAdapter on the platform's simple_spinner_item row, which shows each LgdStateModel's
 * toString() text; no custom view, filtering or sorting is added.
 */
package com.zalvitia.hp.ud_survey.activities.abha.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.abha.modal.LgdStateModel;

import java.util.List;

/** The LGD states, shown by their English names. */
public class LgdStateSpinnerAdapter extends ArrayAdapter<LgdStateModel> {

    public LgdStateSpinnerAdapter(Context context, List<LgdStateModel> items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }
}
