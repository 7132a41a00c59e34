/*
 * Feeds BeneficiaryTehsil items to a spinner through ArrayAdapter's stock views, where each row's
 * TextView gets the item's toString().
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BeneficiaryTehsil;

import java.util.List;

/** Spinner of BeneficiaryTehsils; each row shows the item's name. */
public class EkalyanSpinnerTehsilAdapter extends ArrayAdapter<BeneficiaryTehsil> {

    /**
     * The resource must be a layout whose root is a TextView, or ArrayAdapter throws when building
     * a row.
     */
    public EkalyanSpinnerTehsilAdapter(Context context, int resource, List<BeneficiaryTehsil> items) {
        super(context, resource, items);
    }
}
