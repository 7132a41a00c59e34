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
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter for family-member rows. It keeps its own copies of the list it is given.
 */
public class FamilyAdapterEparivar extends BaseAdapter {


    private Context context;
    private List<ParivarMemberDetails>news,origUserList;
    private final Set<ParivarMemberDetails> selectedItems = new HashSet<>();

   private Filter planetFilter;

    /**
     * The list is copied, so later edits to the caller's list are not shown. A null list throws
     * NullPointerException here.
     */
    public FamilyAdapterEparivar(Context context, List<ParivarMemberDetails> objects) {
        this.context = context;
        this.news = new ArrayList<>(objects);
        this.origUserList = new ArrayList<>(objects);
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public ParivarMemberDetails getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not member identifiers.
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
            convertView = inflater.inflate(R.layout.ration_cards, parent, false);

            // Then new view holder object is created and fields are set
            holder = new ViewHolder();
            holder.partnerNameTextView = convertView.findViewById(R.id.partner_name);

            holder.stakeholderNatureTextView = convertView.findViewById(R.id.stakeholder_nature);

            holder.aadhaarNoTextView = convertView.findViewById(R.id.aadhaarno);

            holder.imageView = convertView.findViewById(R.id.imageView1);

            // The view holder object is stored as view's tag
            convertView.setTag(holder);
        } else {
            // The view is being recycled and the view holder object is retrieved
            holder = (ViewHolder) convertView.getTag();
        }


        // Set the values in the fields
        ParivarMemberDetails dataItem = news.get(position);

        holder.partnerNameTextView.setText(dataItem.getM_Name());

        // The stakeholder-nature view carries the date of birth.
        holder.stakeholderNatureTextView.setText(dataItem.getDOB());

        holder.aadhaarNoTextView.setText(dataItem.getAdharNumber());

        // This is set on every bind, so every row shows the same icon whatever the member.
        holder.imageView.setImageResource(R.drawable.man);




        return convertView;
    }

    static class ViewHolder {

        TextView partnerNameTextView;

        TextView stakeholderNatureTextView;

        TextView aadhaarNoTextView;

        ImageView imageView;
    }

}
