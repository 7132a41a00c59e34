/*
 * Uses the caller's list directly; adding through the adapter throws UnsupportedOperationException
 * if that list is fixed-size.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.ContractorType;

import java.util.List;

/** Spinner adapter: each ContractorType shown by its name (toString). */
public class GenericAdapterBocwContractorType extends ArrayAdapter<ContractorType> {

    /**
     * The row layout must be a single TextView.
     */
    public GenericAdapterBocwContractorType(Context context, int textViewResourceId, List<ContractorType> values) {
        super(context, textViewResourceId, values);
    }
}
