/*
 * Binds a list of chilling centres to a spinner through ArrayAdapter's default row view, which
 * shows each item's toString.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MCC_BMC_POJO;

import java.util.List;

/** Spinner of MCC_BMC_POJOs; each row shows the item's name. */
public class MCC_BMC_Adapter extends ArrayAdapter<MCC_BMC_POJO> {

    /**
     * With only a resource id given, ArrayAdapter needs that layout to be a TextView.
     */
    public MCC_BMC_Adapter(Context context, int resource, List<MCC_BMC_POJO> items) {
        super(context, resource, items);
    }
}
