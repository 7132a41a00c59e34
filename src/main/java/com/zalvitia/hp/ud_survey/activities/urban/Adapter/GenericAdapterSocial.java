/*
 * Supplies SocialCategoryPojo items to ArrayAdapter with the given layout resource; since
 * SocialCategoryPojo.toString returns the category label, that label is the text each row shows.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.urban.model.SocialCategoryPojo;

import java.util.List;

/** Spinner adapter: shows each entry's social category (the pojo's toString). */
public class GenericAdapterSocial extends ArrayAdapter<SocialCategoryPojo> {

    public GenericAdapterSocial(Context context, int textViewResourceId, List<SocialCategoryPojo> values) {
        super(context, textViewResourceId, values);
    }
}
