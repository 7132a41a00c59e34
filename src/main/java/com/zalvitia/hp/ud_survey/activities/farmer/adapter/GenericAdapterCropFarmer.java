/*
 * Wraps a list of CropPojo in ArrayAdapter unchanged.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.farmer.model.CropPojo;

import java.util.List;

/** Spinner of crops (each shown by its toString). */
public class GenericAdapterCropFarmer extends ArrayAdapter<CropPojo> {

    /**
     * resource must be a layout with a TextView root, which ArrayAdapter fills for each item.
     */
    public GenericAdapterCropFarmer(Context context, int resource, List<CropPojo> items) {
        super(context, resource, items);
    }
}
