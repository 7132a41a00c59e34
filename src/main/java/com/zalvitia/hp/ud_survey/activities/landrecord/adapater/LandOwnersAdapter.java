/*
 * Binds one page of owners to list rows, inflating a row only when the ListView has none to
 * recycle. updateList swaps in a new page and redraws; setPageStartIndex lets the serial numbers
 * carry on across pages, so it should be called before updateList, since only updateList triggers
 * the redraw.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.OwnerPojo;

import java.util.List;

/** The list of land owners without Aadhaar seeding: serial number, name, owner code and family code. */
public class LandOwnersAdapter extends BaseAdapter {

    private final Context context;
    private List<OwnerPojo> owners;
    /**
     * Count of owners on earlier pages; at 0 the numbering starts at 1.
     */
    private int pageStartIndex = 0;

    public LandOwnersAdapter(Context context, List<OwnerPojo> owners) {
        this.context = context;
        this.owners = owners;
    }

    /**
     * Does not notify the list, so rows show the new offset only after the next updateList or
     * rebind.
     */
    public void setPageStartIndex(int pageStartIndex) {
        this.pageStartIndex = pageStartIndex;
    }

    public void updateList(List<OwnerPojo> owners) {
        this.owners = owners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return owners.size();
    }

    @Override
    public OwnerPojo getItem(int position) {
        return owners.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position within the current page.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.landowners_aadhaar_without, parent, false);
        }
        // Recycled rows keep old text, so all four views are set on every call; the serial is
        // offset plus position plus one, e.g. pageStartIndex 20 and position 0 show 21.
        OwnerPojo owner = owners.get(position);
        ((TextView) convertView.findViewById(R.id.serial_number_textview)).setText(String.valueOf(pageStartIndex + position + 1));
        ((TextView) convertView.findViewById(R.id.tv_owner)).setText(owner.getOwnerName());
        ((TextView) convertView.findViewById(R.id.owner_code_plot)).setText(owner.getOwnerCode());
        ((TextView) convertView.findViewById(R.id.family_code)).setText(owner.getFamilyCode());
        return convertView;
    }
}
