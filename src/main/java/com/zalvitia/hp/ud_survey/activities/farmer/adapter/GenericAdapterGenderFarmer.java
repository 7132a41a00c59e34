/*
 * Wraps GenderFarmerPojo items in ArrayAdapter for a spinner, with no overrides.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.GenderFarmerPojo;

import java.util.List;

/** Spinner adapter: each GenderFarmerPojo shown by its name (toString). */
public class GenericAdapterGenderFarmer extends ArrayAdapter<GenderFarmerPojo> {

    /**
     * The layout given must have a TextView root, or ArrayAdapter fails when it builds a row.
     */
    public GenericAdapterGenderFarmer(Context context, int textViewResourceId, List<GenderFarmerPojo> values) {
        super(context, textViewResourceId, values);
    }
}
