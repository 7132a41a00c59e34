/*
 * Hands YesNoPojo items to ArrayAdapter for a spinner, adding nothing.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.YesNoPojo;

import java.util.List;

/** Spinner adapter: each YesNoPojo shown by its name (toString). */
public class GenericAdapterYesNoFarmer extends ArrayAdapter<YesNoPojo> {

    /**
     * The resource id must point to a layout with a TextView root.
     */
    public GenericAdapterYesNoFarmer(Context context, int textViewResourceId, List<YesNoPojo> values) {
        super(context, textViewResourceId, values);
    }
}
