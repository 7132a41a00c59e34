/*
 * Works directly on the caller's list, so changes made to it appear in the spinner after
 * notifyDataSetChanged.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.DepartmentPojo;

import java.util.List;

/** Spinner of DepartmentPojos; each row shows the item's name. */
public class DepartmentsAdapter extends ArrayAdapter<DepartmentPojo> {

    /**
     * The layout's root has to be a TextView, because no separate text field id is given.
     */
    public DepartmentsAdapter(Context context, int resource, List<DepartmentPojo> items) {
        super(context, resource, items);
    }
}
