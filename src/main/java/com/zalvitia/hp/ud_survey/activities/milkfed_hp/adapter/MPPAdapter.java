package com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MPP_POJO;

import java.util.List;

/** Spinner of MPP_POJOs; each row shows the item's name. */
public class MPPAdapter extends ArrayAdapter<MPP_POJO> {

    public MPPAdapter(Context context, int resource, List<MPP_POJO> items) {
        super(context, resource, items);
    }
}
