package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;

import java.util.List;

/** Spinner of the members of a ration card (each shown by its toString). */
public class RationMembers extends ArrayAdapter<MemberDetails> {

    public RationMembers(Context context, int resource, List<MemberDetails> items) {
        super(context, resource, items);
    }
}
