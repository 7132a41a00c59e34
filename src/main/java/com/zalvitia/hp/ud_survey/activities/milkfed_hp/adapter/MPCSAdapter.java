package com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MPCS_POJO;

import java.util.List;

/** Spinner of MPCS_POJOs; each row shows the item's name. */
public class MPCSAdapter extends ArrayAdapter<MPCS_POJO> {

    public MPCSAdapter(Context context, int resource, List<MPCS_POJO> items) {
        super(context, resource, items);
    }
}
