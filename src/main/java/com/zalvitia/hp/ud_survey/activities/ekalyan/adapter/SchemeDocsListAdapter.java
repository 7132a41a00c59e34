/*
 * Lists a scheme's required documents in the platform's one-line layout, where ArrayAdapter writes
 * each document's toString() into the row's text1 TextView.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRequiredDocuments;

import java.util.List;

/** The list of documents a scheme requires. */
public class SchemeDocsListAdapter extends ArrayAdapter<EKalyanRequiredDocuments> {

    public SchemeDocsListAdapter(Context context, List<EKalyanRequiredDocuments> documents) {
        super(context, android.R.layout.simple_list_item_1, documents);
    }
}
