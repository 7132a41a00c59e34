/*
 * Puts QualificationFarmerPojo items into a spinner through ArrayAdapter, with no overrides.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.QualificationFarmerPojo;

import java.util.List;

/** Spinner adapter: each QualificationFarmerPojo shown by its name (toString). */
public class GenericAdapterGenderQualification extends ArrayAdapter<QualificationFarmerPojo> {

    /**
     * textViewResourceId names the row layout; its root must be a TextView for ArrayAdapter to set
     * each item's text.
     */
    public GenericAdapterGenderQualification(Context context, int textViewResourceId, List<QualificationFarmerPojo> values) {
        super(context, textViewResourceId, values);
    }
}
