/*
 * Feeds CategoryFarmerPojo items to a spinner through ArrayAdapter, adding no behaviour.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer.CategoryFarmerPojo;

import java.util.List;

/** Spinner adapter: each CategoryFarmerPojo shown by its name (toString). */
public class GenericAdapterCategoryFarmer extends ArrayAdapter<CategoryFarmerPojo> {

    /**
     * textViewResourceId must be a layout whose root is a TextView, since ArrayAdapter inflates it
     * to show each item.
     */
    public GenericAdapterCategoryFarmer(Context context, int textViewResourceId, List<CategoryFarmerPojo> values) {
        super(context, textViewResourceId, values);
    }
}
