/*
 * Backs a list view of beneficiary request records: each row shows the name, ration card number,
 * Aadhaar and Himcare IDs and creation date, and a check icon marks rows whose positions are
 * selected. Two lists are kept. origUserList holds every loaded record, and news holds the rows
 * currently shown, which the name filter replaces with a subset of origUserList. setItems,
 * clearItems and addItems change both lists together. setItems, clearItems and each filter publish
 * also empty the selection set, because selection is stored as positions within news.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.adapter;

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
import com.zalvitia.hp.ud_survey.activities.himcare.modal.response.ResponseItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BeneficiaryAdapterHimCare extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * Rows currently displayed; getCount, getItem and getView all index into this list, not
     * origUserList.
     */
    private List<ResponseItem> news;
    /**
     * Full unfiltered set of records; the filter always reads from here, so narrowing news never
     * loses data.
     */
    private List<ResponseItem> origUserList;
    private Filter planetFilter;
    /**
     * Indices into news that are marked selected; toggleSelection changes them and getView reads
     * them to choose the row icon.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();

    /**
     * Each list gets its own copy of objects, so later replacing or shrinking news leaves
     * origUserList untouched.
     */
    public BeneficiaryAdapterHimCare(Context context, List<ResponseItem> objects) {
        this.context = context;
        this.news = new ArrayList<>(objects);
        this.origUserList = new ArrayList<>(objects);
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public ResponseItem getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different record once filtering changes
        // news.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Child views are inflated and looked up only for a new row; a recycled row carries its
        // ViewHolder in the tag set below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.citizen_requests_activity_list_himcare, parent, false);

            holder = new ViewHolder();
            holder.partnerNameTextView = (TextView) convertView.findViewById(R.id.partner_name);
            holder.stakeholderNatureTextView = (TextView) convertView.findViewById(R.id.stakeholder_nature);
            holder.aadhaarNoTextView = (TextView) convertView.findViewById(R.id.aadhaarno);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.request_created_on = (TextView) convertView.findViewById(R.id.request_created_on);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ResponseItem u = news.get(position);

        // Each item shown must carry beneficiary details, since the parser leaves them unset when
        // the JSON lacks that object.
        holder.partnerNameTextView.setText(u.getBeneficiaryDetails().getBeneficiaryName());
        holder.stakeholderNatureTextView.setText(u.getBeneficiaryDetails().getRationCardNumber());
        holder.aadhaarNoTextView.setText("Aadhaar No: " + u.getBeneficiaryDetails().getUidEncrypted() + "\nHimcare. ID: " + u.getBeneficiaryDetails().getUrn());
        holder.request_created_on.setText(u.getCreatedDate());

        // The icon is set in both branches because a recycled row may still show the check icon of
        // the row it last displayed.
        if (selectedPositions.contains(position)) {
            holder.imageView.setImageResource(R.drawable.check);
        } else {
            holder.imageView.setImageResource(R.drawable.man);
        }

        return convertView;
    }

    // ViewHolder for performance
    static class ViewHolder {
        TextView partnerNameTextView;
        TextView stakeholderNatureTextView;
        TextView aadhaarNoTextView;
        TextView request_created_on;
        ImageView imageView;


    }

    /**
     * Flips membership of one position and redraws; for example, toggling position 3 twice leaves
     * it unselected.
     */
    public void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Old selected positions are dropped because they would point at different records in the new
     * list.
     */
    public void setItems(List<ResponseItem> items) {
        this.news = new ArrayList<>(items);
        this.origUserList = new ArrayList<>(items);
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (news != null) news.clear();
        if (origUserList != null) origUserList.clear();
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * New items go into both lists, so they also survive a later filter; rows already present keep
     * their positions because the additions go at the end.
     */
    public void addItems(List<ResponseItem> newItems) {
        if (this.news == null) this.news = new ArrayList<>();
        if (this.origUserList == null) this.origUserList = new ArrayList<>();

        this.news.addAll(newItems);
        this.origUserList.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused after that, so every caller shares one filter
        // instance.
        if (planetFilter == null) {
            planetFilter = new PlanetFilter();
        }
        return planetFilter;
    }

    private class PlanetFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query restores a fresh copy of the full list, so later changes to
            // news cannot reach origUserList.
            if (constraint == null || constraint.length() == 0) {
                results.values = new ArrayList<>(origUserList);
                results.count = origUserList.size();
            } else {
                List<ResponseItem> filteredList = new ArrayList<>();
                // Always filter from the full list so that a shortened query widens the results again
                for (ResponseItem p : origUserList) {
                    // Case-insensitive substring match on the name; for example, the query "ra"
                    // matches "RAJ KUMAR" because both sides are upper-cased.
                    if (p.getBeneficiaryDetails().getBeneficiaryName().toUpperCase().contains(constraint.toString().toUpperCase())) {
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
            // Selection is cleared because its positions refer to the row order before this filter
            // ran.
            selectedPositions.clear();
            // When nothing matches, news is not replaced; observers are sent
            // notifyDataSetInvalidated instead.
            if (results.count == 0) {
                notifyDataSetInvalidated();
            } else {
                // This cast holds because performFiltering stores a List<ResponseItem> in values
                // on both of its paths.
                news = (List<ResponseItem>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
