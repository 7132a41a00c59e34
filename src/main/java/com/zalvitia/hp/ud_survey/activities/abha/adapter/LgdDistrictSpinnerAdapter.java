package com.zalvitia.hp.ud_survey.activities.abha.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.abha.modal.LgdDistrictModel;

import java.util.List;

/** The LGD districts of a state, shown by their English names. */
public class LgdDistrictSpinnerAdapter extends ArrayAdapter<LgdDistrictModel> {

    public LgdDistrictSpinnerAdapter(Context context, List<LgdDistrictModel> items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }
}
