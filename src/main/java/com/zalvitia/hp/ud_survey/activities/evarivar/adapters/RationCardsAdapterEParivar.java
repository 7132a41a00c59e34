/*
 * Backs a searchable list of family members in which at most one member can be marked. The
 * constructor copies the given list twice: a full list that the filter always reads from, and a
 * shown list that rows and positions index into. The filter replaces the shown list with the
 * members whose names contain the typed text, ignoring case. The marked member is kept in a set
 * apart from both lists, so filtering does not clear it. Each selection change and each published
 * filter result calls notifyDataSetChanged so that visible rows are bound again.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RationCardsAdapterEParivar extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * Full list kept as built by the constructor. Every filter pass starts from it, so earlier
     * matches never narrow later searches.
     */
    private List<MemberDetails> origUserList;
    /**
     * Rows currently shown. getCount, getItem, getView and toggleSelection all take positions in
     * this list, so after filtering, position 0 means the first match and not the first member
     * overall.
     */
    private List<MemberDetails> news;
    /**
     * Membership is tested with MemberDetails equals and hashCode. The filter puts the same
     * objects into the shown list, so a marked member still shows its check after a search.
     */
    private final Set<MemberDetails> selectedItems = new HashSet<>();
    /**
     * Built on first use in getFilter and then reused, so every search goes through the same
     * Filter instance.
     */
    private Filter planetFilter;
    public RationCardsAdapterEParivar(Context context, List<MemberDetails> objects) {
        this.context = context;
        // Both lists are fresh copies, so later changes the caller makes to the passed list do not
        // show here, and replacing the shown list leaves the full list untouched.
        this.news = new ArrayList<>(objects);this.origUserList = new ArrayList<>(objects);
    }
    @Override
    public int getCount() {
        return news.size();
    }
    @Override
    public MemberDetails getItem(int position) {
        return news.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is just the position in the shown list, so the same member can have a different
        // id before and after filtering.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its child views are found once
        // and kept in the ViewHolder tag, and later binds reuse them.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ration_cards_eparivar, parent, false);
            holder = new ViewHolder();
            holder.partnerNameTextView = convertView.findViewById(R.id.partner_name);
            holder.stakeholderNatureTextView = convertView.findViewById(R.id.stakeholder_nature);
            holder.aadhaarNoTextView= convertView.findViewById(R.id.aadhaarno);
            holder.imageView = convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberDetails item = news.get(position);
        holder.partnerNameTextView.setText(item.getMemberName());
        // The second text view shows the member's mobile number.
        holder.stakeholderNatureTextView.setText(item.getMobileNumber());
        holder.aadhaarNoTextView.setText(item.getAadhaarNumber());
        // The image is set in both branches because a recycled row still holds the icon of the
        // member it showed before.
        if (selectedItems.contains(item)) {
            holder.imageView.setImageResource(R.drawable.check);
        } else {
            holder.imageView.setImageResource(R.drawable.man);
        }

        return convertView;
    }
    /**
     * Replaces any current mark with this member, even if it is already marked, then redraws.
     */
    public void selectItem(MemberDetails item) {
        selectedItems.clear();
        selectedItems.add(item);
        notifyDataSetChanged();
    }
    /**
     * Acts as a single-choice toggle on the shown list. If A is marked, toggling B leaves only B
     * marked; toggling B again leaves nothing marked.
     */
    public void toggleSelection(int position) {
        MemberDetails item = news.get(position);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.clear();
            selectedItems.add(item);
        }
        notifyDataSetChanged();
    }
    static class ViewHolder {
        TextView partnerNameTextView;
        TextView stakeholderNatureTextView;
        TextView aadhaarNoTextView;
        ImageView imageView;
    }

    @Override
    public Filter getFilter() {
        if (planetFilter == null) {
            planetFilter = new PlanetFilter();
        }
        return planetFilter;
    }

    /**
     * Filter does its matching off the main thread in performFiltering and applies the result in
     * publishResults on the main thread.
     */
    private class PlanetFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the full list itself rather than a copy, so after
            // clearing a search the shown list and the full list are the same object.
            if (constraint != null && constraint.length() != 0) {
                List<MemberDetails> filteredList = new ArrayList<>();
                for (MemberDetails p : origUserList) {
                    // Both sides are upper-cased before the contains check, so the query "ram"
                    // matches a member named "Shri RAM".
                    if (p.getMemberName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredList.add(p);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            } else {
                results.values = origUserList;
                results.count = origUserList.size();
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing the list and then notifying makes the next getView calls read the new
            // rows. The marks in selectedItems are left as they were.
            news = (List<MemberDetails>) results.values;
            notifyDataSetChanged();
        }
    }
}
