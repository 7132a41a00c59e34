/*
 * The adapter keeps the passed list itself, so site changes show after notifyDataSetChanged.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.bocw.model.SiteList;

import java.util.List;

/** Spinner adapter: each SiteList shown by its name (toString). */
public class GenericAdapterBocwSiteList extends ArrayAdapter<SiteList> {

    /**
     * The row layout must be a TextView.
     */
    public GenericAdapterBocwSiteList(Context context, int textViewResourceId, List<SiteList> values) {
        super(context, textViewResourceId, values);
    }
}
