/*
 * Puts EducationQualificationPojo items into an ArrayAdapter built from the given context, layout
 * resource and list; with no overrides, the base class handles row views, counting and item
 * access.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.EducationQualificationPojo;

import java.util.List;

/** Spinner adapter: shows each entry's qualification (the pojo's toString). */
public class GenericAdapterQualifications extends ArrayAdapter<EducationQualificationPojo> {

    public GenericAdapterQualifications(Context context, int textViewResourceId, List<EducationQualificationPojo> values) {
        super(context, textViewResourceId, values);
    }
}
