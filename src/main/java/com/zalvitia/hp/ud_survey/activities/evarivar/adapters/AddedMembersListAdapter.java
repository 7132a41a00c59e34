/*
 * Backs a list view of added family members. Each row is inflated once from the member card
 * layout, and its text views are cached in a ViewHolder kept on the row's tag. Recycled rows are
 * then refilled with the member's name, mobile number and identity number. The list handed to the
 * constructor is displayed directly, so getCount, getItem and getView all read the same itemList.
 * A Filter is exposed through getFilter, but its results come back empty, so a filter request only
 * invalidates the view.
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
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AddedMemberDetails;

import java.util.HashSet;
import java.util.List;

public class AddedMembersListAdapter extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so items the caller adds to it show up here once
     * notifyDataSetChanged is called.
     */
    private List<AddedMemberDetails> itemList;
    private List<AddedMemberDetails> originalList;
    private Filter planetFilter;
    private HashSet<Integer> selectedPositions = new HashSet<>();


    public AddedMembersListAdapter(Context context, List<AddedMemberDetails> objects) {
        this.context = context;
        this.itemList = objects;
        // Both fields start as the same list reference, so originalList and itemList stay one
        // object until a filter publishes a different list.
        this.originalList = objects;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public AddedMemberDetails getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes; an item
        // moved from index 3 to index 1 takes id 1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to the findViewById() method on each row.
        ViewHolder holder;

        if (convertView == null) {
            // First time = view is inflated from xml
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.family_member_card_view, parent, false);

            // Then new view holder object is created and fields are set
            holder = new ViewHolder();
            holder.headTV = convertView.findViewById(R.id.head_tv);
            holder.secondTV = convertView.findViewById(R.id.second_tv);
            holder.thirdTV = convertView.findViewById(R.id.third_tv);
            holder.imageView = convertView.findViewById(R.id.imageViewEstablishment);

            // The view holder object is stored as view's tag
            convertView.setTag(holder);
        } else {
            // The view is being recycled and the view holder object is retrieved
            holder = (ViewHolder) convertView.getTag();
        }

        AddedMemberDetails dataItem = itemList.get(position);

        holder.headTV.setText(dataItem.getM_Name());

        holder.secondTV.setText("Mobile Number: "+dataItem.getMemberMobileNo());

        holder.thirdTV.setText("Aadhaar Number: "+dataItem.getAdharNumber());

        return convertView;
    }


    public void clearSelection() {
        selectedPositions.clear();
    }




    static class ViewHolder {
        TextView headTV;
        TextView secondTV;
        TextView thirdTV;
        ImageView imageView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily on the first request and reused after that, so every caller gets the same
        // filter instance.
        if (planetFilter == null)
            planetFilter = new PlanetFilter();

        return planetFilter;
    }

    private class PlanetFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // No filtering is applied; the results stay empty
            FilterResults results = new FilterResults();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The FilterResults built in performFiltering keeps its default count of 0, so this
            // branch is the one taken: observers are told the data is invalid and itemList stays
            // unchanged.
            if (results.count == 0) {
                notifyDataSetInvalidated();
            } else {
                itemList = (List<AddedMemberDetails>) results.values;

                notifyDataSetChanged();
            }

        }
    }


}
