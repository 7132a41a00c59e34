/*
 * Backs a filterable list of CitizenRequest rows, each showing a name, a ration card number and an
 * Aadhaar number, with a check or person icon. Two lists are kept: origUserList holds every item,
 * and news holds the rows currently shown, which the name filter replaces. Selection is stored as
 * indices into origUserList, found by object identity, so a ticked row stays ticked while a filter
 * hides it and after the filter shows it again. setItems and clearItems reset the selection, while
 * addItems appends and keeps it.
 */
package com.zalvitia.hp.ud_survey.activities.van_mitras.adapter;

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
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.CitizenRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CitizenAdapter extends BaseAdapter implements Filterable {
    /**
     * Caches a row's child views on the row itself so that recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView partnerNameTextView;
        TextView stakeholderNatureTextView;
        TextView aadhaarNoTextView;
        ImageView imageView;
    }

    private Context context;
    /**
     * Rows currently displayed; getCount, getItem and getView all read positions from this list.
     */
    private List<CitizenRequest> news;
    /**
     * Full unfiltered list; the filter always searches this list, and the selected indices refer
     * to it.
     */
    private List<CitizenRequest> origUserList;
    /**
     * Created on the first getFilter call and reused on later calls.
     */
    private Filter planetFilter;


    /**
     * Holds indices into origUserList, not visible positions; as a set it stores each index only
     * once.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();


    public CitizenAdapter(Context context, List<CitizenRequest> objects) {
        this.context = context;
        // Both lists are separate copies, so replacing news during filtering leaves origUserList
        // and the caller's list untouched.
        news = new ArrayList<>(objects);
        origUserList = new ArrayList<>(objects);

    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public CitizenRequest getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no row to recycle, so a row is inflated and its holder
        // is attached as the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.citizen_requests_activity_list, parent, false);

            holder = new ViewHolder();
            holder.partnerNameTextView = convertView.findViewById(R.id.partner_name);
            holder.stakeholderNatureTextView = convertView.findViewById(R.id.stakeholder_nature);
            holder.aadhaarNoTextView = convertView.findViewById(R.id.aadhaarno);
            holder.imageView = convertView.findViewById(R.id.imageView1);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CitizenRequest u = news.get(position);

        holder.partnerNameTextView.setText(u.getName());
        holder.stakeholderNatureTextView.setText(u.getRationCardNumber());
        holder.aadhaarNoTextView.setText(u.getAadhaarNumber());

        // The visible position is mapped back to the full list: with all items [A, B, C] and a
        // filter showing only [C], position 0 maps to index 2.
        if (selectedPositions.contains(origIndex(position))) {
            holder.imageView.setImageResource(R.drawable.check);
        } else {
            holder.imageView.setImageResource(R.drawable.man);
        }

        return convertView;
    }
    /**
     * Flips the selection of the item at a visible position, then redraws so its icon changes.
     */
    public void toggleSelection(int position) {
        int index = origIndex(position);
        if (selectedPositions.contains(index)) {
            selectedPositions.remove(index);
        } else {
            selectedPositions.add(index);
        }
        notifyDataSetChanged();
    }

    /**
     * Searches the full list by reference (==), not equals, so it finds the exact object shown and
     * returns -1 if that object is absent. The search is linear and runs for every getView call.
     */
    private int origIndex(int position) {
        CitizenRequest item = news.get(position);
        for (int i = 0; i < origUserList.size(); i++) {
            if (origUserList.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    public void setItems(List<CitizenRequest> items) {
        news = new ArrayList<>(items);
        origUserList = new ArrayList<>(items);
        // Old indices would point at different items in the new list, so the selection is dropped.
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (news != null) {
            news.clear();
        }
        if (origUserList != null) {
            origUserList.clear();
        }
        selectedPositions.clear(); // Clear the selected positions
        notifyDataSetChanged();
    }

    public void addItems(List<CitizenRequest> newItems) {
        if (news == null) {
            news = new ArrayList<>();
        }
        if (origUserList == null) {
            origUserList = new ArrayList<>();
        }
        // New items go after the existing ones, so indices that are already selected still point
        // to the same items.
        news.addAll(newItems);
        origUserList.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (planetFilter == null) {
            planetFilter = new PlanetFilter();
        }
        return planetFilter;
    }

    private class PlanetFilter extends Filter {
        /**
         * Filter runs this method on a worker thread and publishResults on the UI thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query gives back a copy of every item.
            if (constraint == null || constraint.length() == 0) {
                results.values = new ArrayList<>(origUserList);
                results.count = origUserList.size();
            } else {
                List<CitizenRequest> filteredList = new ArrayList<>();
                for (CitizenRequest p : origUserList) {
                    // Case-insensitive substring match on the name: "ram" matches "Ramesh" because
                    // both sides are upper-cased.
                    if (p.getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredList.add(p);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // When nothing matches, news keeps its previous rows and the list is only invalidated.
            if (results.count == 0) {
                notifyDataSetInvalidated();
            } else {
                news = (List<CitizenRequest>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
