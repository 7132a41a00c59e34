/*
 * Hands MunicipalitiesPojo items to ArrayAdapter, whose built-in row and dropdown views render
 * them from the given layout resource; no method is overridden, so ArrayAdapter's defaults apply
 * throughout.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.MunicipalitiesPojo;

import java.util.List;

/** Spinner adapter: shows each entry's municipality name (the pojo's toString). */
public class GenericAdapterMunicipalities extends ArrayAdapter<MunicipalitiesPojo> {

    public GenericAdapterMunicipalities(Context context, int textViewResourceId, List<MunicipalitiesPojo> values) {
        super(context, textViewResourceId, values);
    }
}
