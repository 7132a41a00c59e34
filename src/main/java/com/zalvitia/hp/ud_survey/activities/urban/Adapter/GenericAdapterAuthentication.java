/*
 * Binds authentication types to a spinner through ArrayAdapter's default row view, which shows
 * each item's toString.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.masters.AuthenticationType;

import java.util.List;

/** The auth-type spinner's items (AuthenticationType, shown by its name). */
public class GenericAdapterAuthentication extends ArrayAdapter<AuthenticationType> {

    /**
     * With only a resource id given, ArrayAdapter needs that layout to be a TextView.
     */
    public GenericAdapterAuthentication(Context context, int textViewResourceId, List<AuthenticationType> values) {
        super(context, textViewResourceId, values);
    }
}
