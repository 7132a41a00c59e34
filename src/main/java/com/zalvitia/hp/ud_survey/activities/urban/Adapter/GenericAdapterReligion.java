/*
 * Binds ReligionPojo items to a row layout through ArrayAdapter; the constructor forwards context,
 * layout resource and list unchanged, and ArrayAdapter's default views do the rest.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.ReligionPojo;

import java.util.List;

/** Spinner adapter: shows each entry's religion (the pojo's toString). */
public class GenericAdapterReligion extends ArrayAdapter<ReligionPojo> {

    public GenericAdapterReligion(Context context, int textViewResourceId, List<ReligionPojo> values) {
        super(context, textViewResourceId, values);
    }
}
