package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.farmer.model.CropTypePojo;

import java.util.List;

/** Spinner adapter of the crop types; each row shows the item's name. */
public class GenericAdapterCropTypeFarmer extends ArrayAdapter<CropTypePojo> {

    public GenericAdapterCropTypeFarmer(Context context, int textViewResourceId, List<CropTypePojo> values) {
        super(context, textViewResourceId, values);
    }
}
