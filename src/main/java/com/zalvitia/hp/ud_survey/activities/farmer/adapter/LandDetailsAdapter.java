/*
 * Backs a list view of land records: each row shows a record's khasra number with its area, its
 * district name and its patwar value, next to a fixed land image. Rows are inflated once and then
 * reused through a holder kept in the view's tag, and every lookup reads the list passed to the
 * constructor.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;

import java.util.List;

public class LandDetailsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list by reference rather than a copy; getCount, getItem and getView all
     * read from it.
     */
    private List<LandRecord> news;
    private List<LandRecord> origUserList;
    private Filter planetFilter;


    public LandDetailsAdapter(Context context, List<LandRecord> objects) {
        this.context = context;
        this.news = objects;
        // Both list fields end up pointing at the same list object.
        this.origUserList = objects;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public LandRecord getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no recycled row yet. Only then is the layout inflated
        // and its views looked up, which keeps findViewById calls out of scrolling.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ration_cards, parent, false);
            holder = new ViewHolder();
            holder.partnerNameTextView= convertView.findViewById(R.id.partner_name);
            holder.stakeholderNatureTextView = convertView.findViewById(R.id.stakeholder_nature);
            holder.aadhaarNoTextView = convertView.findViewById(R.id.aadhaarno);
            holder.imageView= convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LandRecord landRecord = news.get(position);
        // Khasra number and area are joined straight onto the label, e.g. khasra 12 and area 0-05
        // give "12Area :- 0-05".
        holder.partnerNameTextView.setText(landRecord.getKhasraNo()+"Area :- "+landRecord.getRakBa());
        holder.stakeholderNatureTextView.setText(landRecord.getDistrictName());
        holder.aadhaarNoTextView.setText(landRecord.getLandPatwar());
        // Every row gets the same drawable, whatever the record holds.
        holder.imageView.setImageResource(R.drawable.land_farmer);
        return convertView;
    }

    static class ViewHolder {
        TextView partnerNameTextView;
        TextView stakeholderNatureTextView;
        TextView aadhaarNoTextView;
        ImageView imageView;
    }
}
