/*
 * Shows establishments as card rows in an adapter view and marks chosen rows with a check icon.
 * getView reuses recycled rows through a ViewHolder kept in each row's tag, and picks the icon by
 * looking the position up in the set that toggleSelection and clearSelection edit. After
 * construction, only the filter's publishResults can replace itemList.
 */
package com.zalvitia.hp.ud_survey.activities.establishment.adapter;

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
import com.zalvitia.hp.ud_survey.activities.establishment.model.EstablishmentPojo;

import java.util.HashSet;
import java.util.List;

public class EstablishmentListAdapter extends BaseAdapter implements Filterable  {

     private List<EstablishmentPojo> itemList;
     /**
      * Positions, not items, are stored here, so a marked index stays marked even if itemList is
      * swapped or reordered.
      */
     private HashSet<Integer> selectedPositions = new HashSet<>();
     private List<EstablishmentPojo> originalList;
     private Context context;
    private Filter planetFilter;

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes to that
     * list show up after notifyDataSetChanged.
     */
    public EstablishmentListAdapter(Context context, List<EstablishmentPojo> objects) {
        this.context=context;
        this.itemList =objects;
        originalList = objects;

    }


    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public EstablishmentPojo getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.establishment_card_view, viewGroup, false);
            holder = new  ViewHolder();
            holder.headTV = (TextView) view.findViewById(R.id.head_tv);
            holder.secondTV = (TextView) view.findViewById(R.id.second_tv);
            holder.thirdTV = (TextView) view.findViewById(R.id.third_tv);
            holder.imageView=(ImageView)view.findViewById(R.id.imageViewEstablishment);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        final EstablishmentPojo establishmentPojo= itemList.get(i);

        // With name Store A and year 2010 this shows Store A (2010); a null part prints as null.
        holder.headTV.setText(establishmentPojo.getEstablishmentName()+" ("+establishmentPojo.getRegistationYear()+")");
        holder.secondTV.setText(establishmentPojo.getRegistrationNumber());
        // The type object is turned into text by its own toString and joined to the business
        // nature with a dash.
        holder.thirdTV.setText(establishmentPojo.getEstablishmentType()+ " - " +establishmentPojo.getNatureOfBusiness());
        // Both branches set the icon because a recycled row still shows whatever image its last
        // position had.
        if (selectedPositions.contains(i)) {
            holder.imageView.setImageResource(R.drawable.check);
        } else {
            holder.imageView.setImageResource(R.drawable.establishment);
        }

        return view;
    }

    static class ViewHolder {
        TextView headTV;
        TextView secondTV; // registration number
        TextView thirdTV; // establishment type and nature of business
        ImageView imageView;
    }

    public void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged(); // This is important to refresh the UI
    }

    public void clearSelection() {
        // Only empties the set; with no notifyDataSetChanged here, visible rows keep their check
        // icon until the list is redrawn.
        selectedPositions.clear();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so every caller shares one filter.
        if (planetFilter == null) {
            planetFilter = new PlanetFilter();
        }
        return planetFilter;
    }

    private class PlanetFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // No filtering is done; the results stay empty
            FilterResults results = new FilterResults();

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // We let the list only with the filtered values
            if (results.count == 0) {
                // An empty FilterResults has count 0, so with the results built in
                // performFiltering this branch always runs and itemList stays unchanged.
                notifyDataSetInvalidated();
            } else {
                itemList= (List<EstablishmentPojo>) results.values;

                // Let the adapter know about the updated list
                notifyDataSetChanged();
            }
        }

    }

}
