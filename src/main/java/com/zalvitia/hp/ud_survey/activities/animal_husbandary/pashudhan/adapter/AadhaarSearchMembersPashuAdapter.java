/*
 * Backs a list of ration-card members from which the user can pick at most one. The constructor
 * copies the given list, and getView fills each row from that copy. selectItem and toggleSelection
 * change the shared selection set and then call notifyDataSetChanged, so every visible row redraws
 * its icon. getSelectedItem reads the same set, so it reflects whichever selection call ran last.
 * A position means the same member in getItem, toggleSelection and getView, because all three
 * index the copied list.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRationMember;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AadhaarSearchMembersPashuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Private copy of the members, so later changes to the caller's list do not show here.
     */
    private List<EKalyanRationMember> news;
    /**
     * Holds zero or one member, because both selection methods clear it before adding. Membership
     * is decided by the member type's equals and hashCode.
     */
    private final Set<EKalyanRationMember> selectedItems = new HashSet<>();
    private Filter planetFilter;

    public AadhaarSearchMembersPashuAdapter(Context context, List<EKalyanRationMember> objects) {
        this.context = context;
        // ArrayList's copy constructor throws a NullPointerException if objects is null.
        news = new ArrayList<>(objects); // Keep original list intact
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public EKalyanRationMember getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up views only for a new row; a recycled row already carries its
        // ViewHolder in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ration_cards_eparivar, parent, false);

            holder = new ViewHolder();
            holder.partnerNameTextView = convertView.findViewById(R.id.partner_name);
            holder.stakeholderNatureTextView = convertView.findViewById(R.id.stakeholder_nature);
            holder.aadhaarNoTextView = convertView.findViewById(R.id.aadhaarno);
            holder.imageView = convertView.findViewById(R.id.imageView1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EKalyanRationMember item = news.get(position);
        holder.partnerNameTextView.setText(item.getMemberName());
        // The second text view shows the mobile number.
        holder.stakeholderNatureTextView.setText(item.getMobileNumber());
        holder.aadhaarNoTextView.setText(item.getAadhaarNumber());

        // Both branches set the icon, because a recycled row would otherwise keep the icon of the
        // member it showed before.
        if (selectedItems.contains(item)) {
            holder.imageView.setImageResource(R.drawable.check);
        } else {
            holder.imageView.setImageResource(R.drawable.man);
        }

        return convertView;
    }

    /**
     * Replaces any selection with the given member, even one that is not in the list.
     */
    public void selectItem(EKalyanRationMember item) {
        selectedItems.clear();
        selectedItems.add(item);
        notifyDataSetChanged();
    }


    /**
     * Tapping the selected member unselects it, and tapping another replaces the selection. For
     * example, with A selected, toggleSelection on B leaves only B, and calling it on B again
     * leaves none.
     */
    public void toggleSelection(int position) {
        EKalyanRationMember item = news.get(position);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.clear(); // single selection logic
            selectedItems.add(item);
        }
        notifyDataSetChanged();
    }

    public EKalyanRationMember getSelectedItem() {
        // Returns null when nothing is selected.
        return selectedItems.isEmpty() ? null : selectedItems.iterator().next();
    }


    /**
     * Caches a row's views so getView skips findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView partnerNameTextView;
        TextView stakeholderNatureTextView;
        TextView aadhaarNoTextView;
        ImageView imageView;
    }
}
