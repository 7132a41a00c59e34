/*
 * Shows DDO offices in a list. ArrayAdapter inflates Android's simple_list_item_1 row for each
 * office, and getView replaces the row's text with a two-line summary of that office.
 */
package com.zalvitia.hp.ud_survey.activities.himupasthithi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.activities.himupasthithi.modal.GetDDOOfficesModal;

import java.util.List;

/** The DDO offices found: each row shows the office's name, level and department. */
public class GetOfficeTypeAdapter extends ArrayAdapter<GetDDOOfficesModal> {

    public GetOfficeTypeAdapter(Context context, List<GetDDOOfficesModal> offices) {
        super(context, android.R.layout.simple_list_item_1, offices);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row from super is a TextView because simple_list_item_1 is a single TextView; a
        // different row layout would break this cast.
        TextView view = (TextView) super.getView(position, convertView, parent);
        GetDDOOfficesModal office = getItem(position);
        // For example, name A, level B and department C show as A, then "B, C" on the next line; a
        // null part prints as null.
        view.setText(office.getOffice_name() + "\n" + office.getOffice_level() + ", " + office.getDepartment_name());
        return view;
    }
}
