package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AdditionalChargesEparivar;

import java.util.HashSet;
import java.util.List;

/**
 * Adapter for additional-charge cards with a check mark per row that is toggled by position.
 */
public class AdditonalChargeListAdapter  extends BaseAdapter {
    private Context context;
    private List<AdditionalChargesEparivar> itemList;
    private List<AdditionalChargesEparivar> originalList;
    private Filter planetFilter;
    /**
     * Selection is kept by position, not by item, so it stays on the same row index if the list is
     * reordered or shrinks.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();


    public AdditonalChargeListAdapter(Context context, List<AdditionalChargesEparivar> objects) {
        this.context = context;
        this.itemList = objects;
        this.originalList = objects;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public AdditionalChargesEparivar getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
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
            // attachToRoot is false because the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.additional_charge_card_view, parent, false);

            // Then new view holder object is created and fields are set
            holder = new ViewHolder();
            holder.headTV = convertView.findViewById(R.id.head_tv);
            holder.imageView = convertView.findViewById(R.id.imageViewMain);
            holder.secondTV = convertView.findViewById(R.id.second_tv);
            holder.thirdTV = convertView.findViewById(R.id.third_tv);
            holder.fourthTV = convertView.findViewById(R.id.fourth_tv);
            holder.fifthTV = convertView.findViewById(R.id.fifth_tv);

            // The view holder object is stored as view's tag
            convertView.setTag(holder);
        } else {
            // The view is being recycled and the view holder object is retrieved
            holder = (ViewHolder) convertView.getTag();
        }

        AdditionalChargesEparivar dataItem = itemList.get(position);



        holder.headTV.setText(dataItem.getEmployeeName());

        holder.secondTV.setText("Office: "+dataItem.getOfficeName());

        holder.thirdTV.setText("Block: "+dataItem.getBlockName());

        holder.fourthTV.setText("Panchayat: "+dataItem.getPanchayatName());
        holder.fifthTV.setText("District: "+dataItem.getDistrictName());


        // Both branches set the image because a recycled row still shows the icon of the position
        // it last displayed.
        if (selectedPositions.contains(position)) {
            // Change the image view if the item is selected
            holder.imageView.setImageResource(R.drawable.check);

        } else {
            // Change the image view if the item is not selected
            holder.imageView.setImageResource(R.drawable.additional_charges);

        }

        return convertView;
    }

    /**
     * Adds the position if absent, removes it if present, then redraws. position is boxed here, so
     * HashSet.remove(Object) runs and nothing is removed by index.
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
     * No redraw here; callers must call notifyDataSetChanged for the check marks to clear on
     * screen.
     */
    public void clearSelection() {
        selectedPositions.clear();
    }




    static class ViewHolder {
        TextView headTV;
        TextView secondTV;
        TextView thirdTV;
        TextView fourthTV;
        TextView fifthTV;
        ImageView imageView;
    }

}
