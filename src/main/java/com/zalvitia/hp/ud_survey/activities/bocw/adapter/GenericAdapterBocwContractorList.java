/*
 * The adapter keeps the passed list, not a copy, so add or clear on the adapter change the
 * caller's list as well.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.ContractorList;

import java.util.List;

/** Spinner adapter: each ContractorList shown by its name (toString). */
public class GenericAdapterBocwContractorList extends ArrayAdapter<ContractorList> {

    /**
     * The layout given must be a bare TextView.
     */
    public GenericAdapterBocwContractorList(Context context, int textViewResourceId, List<ContractorList> values) {
        super(context, textViewResourceId, values);
    }
}
