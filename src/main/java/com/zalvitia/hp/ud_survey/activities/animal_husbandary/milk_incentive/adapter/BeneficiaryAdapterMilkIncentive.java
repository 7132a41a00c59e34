/*
 * Backs a filterable list of BeneficiaryPojo rows in which the user can tick entries. Two lists
 * are kept: origUserList holds every loaded item, and news holds the rows currently shown, which
 * the name filter rebuilds from origUserList. Selection is stored as indexes into origUserList
 * rather than row positions, so a ticked entry stays ticked when the filter hides or moves it.
 * setItems, clearItems and addItems update both lists together, and getView and toggleSelection
 * map each shown row back to its origUserList index with indexOf.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.milk_incentive.adapter;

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
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.milk_incentive.model.BeneficiaryPojo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BeneficiaryAdapterMilkIncentive extends BaseAdapter implements Filterable
{
    private Context context;
    private Filter planetFilter;
    /**
     * Rows currently shown; getCount, getItem and getView read this list, and publishResults
     * replaces it.
     */
    private List<BeneficiaryPojo> news;
    /**
     * Every loaded item; the filter searches this list, never news.
     */
    private List<BeneficiaryPojo> origUserList;
    // Track selected positions
    private HashSet<Integer> selectedPositions = new HashSet<>();

    public BeneficiaryAdapterMilkIncentive(Context context, List<BeneficiaryPojo> news)
    {
        this.context = context;
        // Each list is its own copy, so later edits to the caller's list do not reach the adapter.
        this.news = new ArrayList<>(news);
        this.origUserList = new ArrayList<>(news);
    }

    @Override
    public int getCount()
    {
        return news.size();
    }

    @Override
    public BeneficiaryPojo getItem(int position)
    {
        return news.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position in news, so it changes when filtering moves an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled convertView already
        // carries its ViewHolder in its tag.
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

        BeneficiaryPojo u = news.get(position);
        holder.partnerNameTextView.setText(u.getName());

        holder.stakeholderNatureTextView.setText(u.getAddress());
        holder.aadhaarNoTextView.setText("Mobile No: "+ u.getMobileNumber());
        holder.request_created_on.setText(u.getAddress());

        // Show a check icon for selected rows
        if (selectedPositions.contains(origUserList.indexOf(u))) {
            holder.imageView.setImageResource(R.drawable.check);
        } else {
            holder.imageView.setImageResource(R.drawable.man);
        }

        return convertView;
    }

    public void toggleSelection(int position) {
        // Converts the visible row to its origUserList index. Example: origUserList is [A, B, C]
        // and the filter leaves news as [B]; toggling row 0 stores index 1, so B is still shown
        // checked at row 1 once the filter is cleared. indexOf compares with equals, so items that
        // are equal share the first match's index.
        int index = origUserList.indexOf(news.get(position));
        if (selectedPositions.contains(index)) {
            selectedPositions.remove(index);
        } else {
            selectedPositions.add(index);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<BeneficiaryPojo> items) {
        this.news = new ArrayList<>(items);
        this.origUserList = new ArrayList<>(items);
        // The stored indexes pointed into the replaced list, so the selection is dropped.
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
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<BeneficiaryPojo> newItems) {
        if (this.news == null) {
            this.news = new ArrayList<>();
        }
        if (this.origUserList == null) {
            this.origUserList = new ArrayList<>();
        }
        // Appending leaves the existing origUserList indexes unchanged, so the current selection
        // stays valid.
        this.news.addAll(newItems);
        this.origUserList.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter()
    {
        if (planetFilter == null) {
            planetFilter = new PlanetFilter();
        }
        return planetFilter;
    }

    private class PlanetFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Null or empty text returns a fresh copy of all of origUserList.
            if (constraint != null && constraint.length() != 0) {
                List<BeneficiaryPojo> filteredList = new ArrayList<>();
                for (BeneficiaryPojo p : origUserList) {
                    // Case-insensitive substring match on the name, upper-casing both sides in the
                    // default locale; the text ab matches names containing AB, Ab or ab.
                    if (p.getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredList.add(p);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            } else {
                results.values = new ArrayList<>(origUserList);
                results.count = origUserList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only a non-empty result replaces news; with zero matches, news keeps its previous
            // rows and the adapter is marked invalidated instead.
            if (results.count == 0) {
                notifyDataSetInvalidated();
            } else {
                news = (List<BeneficiaryPojo>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    static class ViewHolder
    {
        TextView partnerNameTextView;
        TextView stakeholderNatureTextView;
        TextView aadhaarNoTextView;
        TextView request_created_on;
        ImageView imageView;
    }
}
