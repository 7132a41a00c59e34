/*
 * Shows a searchable, tickable list of CitizenRequest rows, each with a name, ration card number,
 * Aadhaar number and reference ID. Two lists are kept. news is what the rows display and what
 * every position refers to. origUserList is the full set that the name filter searches.
 * selectedPositions holds indices into news, so each method that replaces news either clears it
 * or, in the filter, remaps it item by item. setItems, clearItems and addItems change both lists
 * together and then refresh the view.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds.adapter;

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

    private Context context;
    /**
     * Rows currently displayed; getCount, getItem and getView index into this list, and
     * publishResults replaces it after a search.
     */
    private List<CitizenRequest> news;
    /**
     * Full unfiltered set; each search starts from this list, so a second search does not narrow
     * the first one's result.
     */
    private List<CitizenRequest> origUserList;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private Filter planetFilter;
    /**
     * Indices into news of ticked rows; getView draws the check icon for exactly these.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();


    public CitizenAdapter(Context context, List<CitizenRequest> objects) {
        this.context = context;
        // Separate copies, so replacing or clearing news during filtering leaves origUserList
        // intact.
        this.news = new ArrayList<>(objects);
        this.origUserList = new ArrayList<>(objects);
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
        // The position doubles as the id, so an item's id changes when a search moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only for newly inflated rows.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.citizen_requests_activity_list, parent, false);

            holder = new ViewHolder();
            holder.partnerNameTextView = (TextView) convertView.findViewById(R.id.partner_name);
            holder.stakeholderNatureTextView = (TextView) convertView.findViewById(R.id.stakeholder_nature);
            holder.aadhaarNoTextView = (TextView) convertView.findViewById(R.id.aadhaarno);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set data
        CitizenRequest u = news.get(position);


        holder.partnerNameTextView.setText(u.getName());
        holder.stakeholderNatureTextView.setText(u.getRationCardNumber());
        holder.aadhaarNoTextView.setText("Aadhaar No: " + u.getAadhaarNumber()+"\n"+"Ref. ID: "+u.getReferenceId());

        // A recycled row keeps its last icon, so both branches must set one explicitly.
        if (selectedPositions.contains(position)) {
            holder.imageView.setImageResource(R.drawable.check); // Show selected icon
        } else {
            holder.imageView.setImageResource(R.drawable.man); // Default icon
        }

        return convertView;
    }

    /**
     * The position refers to news as currently filtered; calling it twice with the same position
     * restores the original state.
     */
    public void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged(); // Refresh the adapter
    }

    // Method to clear and set new items
    public void setItems(List<CitizenRequest> items) {
        news = new ArrayList<>(items);
        origUserList = new ArrayList<>(items);
        // Old indices would point at different items in the new list, so the selection is dropped.
        selectedPositions.clear(); // Clear previously selected positions
        notifyDataSetChanged();
    }

    // Method to clear all items
    public void clearItems() {
        if (news != null) {
            news.clear();
        }
        if (origUserList != null) {
            origUserList.clear();
        }
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    // Method to add items
    public void addItems(List<CitizenRequest> newItems) {
        if (news == null) {
            news = new ArrayList<>();
        }
        if (origUserList == null) {
            origUserList = new ArrayList<>();
        }

        // Appending does not shift existing indices, so selectedPositions stays valid without
        // changes.
        news.addAll(newItems);
        origUserList.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (planetFilter == null)
            planetFilter = new PlanetFilter();
        return planetFilter;
    }


    static class ViewHolder {
        TextView partnerNameTextView;
        TextView stakeholderNatureTextView;
        TextView aadhaarNoTextView;
        ImageView imageView;
    }

    private class PlanetFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null query brings back a fresh copy of the full set.
            if (constraint == null || constraint.length() == 0) {
                results.values = new ArrayList<>(origUserList); // Restore original data set
                results.count = origUserList.size();
            } else {
                List<CitizenRequest> filteredList = new ArrayList<>();
                for (CitizenRequest p : origUserList) {
                    // Case-insensitive substring match on the name; for example, the query "ram"
                    // matches "Sri Ram Lal".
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
            if (results.count == 0) {
                notifyDataSetInvalidated();
            } else {
                // Because the selection is stored by index, it is first turned into items from the
                // old news and then looked up again in the new list. For example, ticked index 3
                // holding item X becomes index 0 if X is first after filtering. Ticked items
                // missing from the new list lose their tick.
                List<CitizenRequest> selectedItems = new ArrayList<>();
                for (int pos : selectedPositions) {
                    // Skips indices that no longer fit the current list.
                    if (pos < news.size()) {
                        selectedItems.add(news.get(pos));
                    }
                }
                selectedPositions.clear();
                news = (List<CitizenRequest>) results.values;
                for (CitizenRequest c : selectedItems) {
                    // indexOf compares using equals; the filtered entries are the same references
                    // held in origUserList.
                    int idx = news.indexOf(c);
                    if (idx >= 0) {
                        selectedPositions.add(idx);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }



}
