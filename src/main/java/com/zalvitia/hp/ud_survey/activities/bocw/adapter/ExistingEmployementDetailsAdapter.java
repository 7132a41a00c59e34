/*
 * Shows a list of EmploymentDetails as rows of the emp_details_design layout for previously held
 * jobs. It works like the other employment adapter: the rows come from a copied list, and recycled
 * rows are reused through a ViewHolder kept in the tag. Missing site names and employment types
 * are replaced with fixed text. The third line shows the stored month count as given, and every
 * row shows the same drawable instead of a certificate image.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.bocw.model.EmploymentDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExistingEmployementDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<EmploymentDetails> news;
    private Filter planetFilter;
    private List<EmploymentDetails> origUserList;
    private final Set<EmploymentDetails> selectedItems = new HashSet<>();

    public ExistingEmployementDetailsAdapter(Context context, List<EmploymentDetails> objects) {
        this.context = context;
        // Copied at construction, so items added to the caller's list later are not shown.
        this.news = new ArrayList<>(objects);
        this.origUserList = new ArrayList<>(objects);
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public EmploymentDetails getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for a fresh row; recycled rows take their holder
        // back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.emp_details_design, parent, false);

            holder = new ViewHolder();
            holder.partnerNameTextView = convertView.findViewById(R.id.partner_name);
            holder.stakeholderNatureTextView = convertView.findViewById(R.id.stakeholder_nature);
            holder.aadhaarNoTextView = convertView.findViewById(R.id.aadhaarno);
            holder.imageView = convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EmploymentDetails item = news.get(position);
        // A null site name shows the fixed text "ABC" instead of "null".
        if (item.getSiteName() != null)
            holder.partnerNameTextView.setText("Site Name:- " + item.getSiteName());
        else
            holder.partnerNameTextView.setText("Site Name:- "+"ABC");

        // The null check guards the getName() call, which would otherwise throw for a record with
        // no employment type.
        if (item.getPermanentCurrent() != null)
            holder.stakeholderNatureTextView.setText("Employment Type:- " + item.getPermanentCurrent().getName());
        else
            holder.stakeholderNatureTextView.setText("Employment Type:- "+"ABC ");

        // The month count is a string joined as-is, so a null value shows as "null" and no numeric
        // check is made.
        holder.aadhaarNoTextView.setText("Employed for (in Months):- " + item.getPreviouslyWorkedMonths());
        // Every row gets the same bundled drawable, so binding never reads a file.
        holder.imageView.setImageResource(R.drawable.constructionsite);

        return convertView;
    }

    /**
     * Holds the row's views between binds; each field is set once, when the row is first inflated.
     */
    static class ViewHolder {
        TextView partnerNameTextView;
        TextView stakeholderNatureTextView;
        TextView aadhaarNoTextView;
        ImageView imageView;

    }
}
