package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.farmer.model.CropSeason;

import java.util.List;

/** Spinner adapter of the crop seasons; each row shows the item's name. */
public class GenericAdapterCropSeasonFarmer extends ArrayAdapter<CropSeason> {

    public GenericAdapterCropSeasonFarmer(Context context, int textViewResourceId, List<CropSeason> values) {
        super(context, textViewResourceId, values);
    }
}
