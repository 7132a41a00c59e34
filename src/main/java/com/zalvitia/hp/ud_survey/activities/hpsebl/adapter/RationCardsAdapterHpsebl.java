/*
 * Lists family members with name, eKYC status and Aadhaar number. The list can be narrowed by a
 * case-insensitive name filter, and at most one member can be selected, shown by a check icon.
 * news is the list being shown and is replaced by each filter result. origUserList keeps the full
 * set the filter searches. Selection is held as member objects, not positions, so a selected
 * member keeps its check after filtering, provided MemberDetails equality matches the same member.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter;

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
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RationCardsAdapterHpsebl extends BaseAdapter implements Filterable{
	private Context context;
	private List<MemberDetails> news;
	private List<MemberDetails> origUserList;
	/**
	 * Holds at most one member, because selectItem and toggleSelection clear it before adding.
	 * Lookups go through MemberDetails' equals and hashCode.
	 */
	private final Set<MemberDetails> selectedItems = new HashSet<>();

	public RationCardsAdapterHpsebl(Context context, List<MemberDetails> news) {
		this.context = context;
		this.news = new ArrayList<>(news);
		this.origUserList = new ArrayList<>(news);
	}

	@Override
	public int getCount() {
		return this.news.size();
	}

	@Override
	public MemberDetails getItem(int position) {
		return this.news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.ration_cards, parent, false);

			holder = new ViewHolder();
			holder.partnerNameTextView = (TextView) convertView.findViewById(R.id.partner_name);
			holder.stakeholderNatureTextView = (TextView) convertView.findViewById(R.id.stakeholder_nature);
			holder.aadhaarNoTextView = (TextView) convertView.findViewById(R.id.aadhaarno);
			holder.imageView = (ImageView)  convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		MemberDetails item = this.news.get(position);
		holder.partnerNameTextView.setText(item.getMemberName());
		// The boolean eKYC flag is shown as the text "true" or "false".
		holder.stakeholderNatureTextView.setText(Boolean.toString(item.isEkycStatus()));
		holder.aadhaarNoTextView.setText(item.getAadhaarNumber());
		// Every bind sets the icon either way, so a recycled row never keeps the check from the
		// member it showed before.
		if (selectedItems.contains(item)) {
			holder.imageView.setImageResource(R.drawable.check);
		} else {
			holder.imageView.setImageResource(R.drawable.man);
		}
		return convertView;
	}
	/**
	 * Replaces any earlier selection with this member and redraws, even if the member is already
	 * selected.
	 */
	public void selectItem(MemberDetails item) {
		selectedItems.clear();
		selectedItems.add(item);
		notifyDataSetChanged();
	}
	/**
	 * The position indexes the currently filtered list, not origUserList. Tapping the selected
	 * member clears the selection, and tapping another member moves the selection to it.
	 */
	public void toggleSelection(int position) {
		MemberDetails item = news.get(position);
		if (selectedItems.contains(item)) {
			selectedItems.remove(item);
		} else {
			selectedItems.clear();
			selectedItems.add(item);
		}
		notifyDataSetChanged();
	}

	@Override
	public Filter getFilter() {
		// The filter is created on first request and the same instance is reused after that.
		if(planetFilter == null)
			planetFilter = new PlanetFilter();
		return planetFilter;
	}

	private Filter planetFilter;
	private class PlanetFilter extends Filter
	{
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			//constraint is the result from text you want to filter against.
			//origUserList is your data set you want to filter.
			FilterResults results = new FilterResults();

			// A null or empty constraint returns the full list. After that, news and origUserList
			// refer to the same list object.
			if (constraint != null && constraint.length() != 0) {
				List<MemberDetails> filterList = new ArrayList<MemberDetails>();
				for (MemberDetails p : origUserList) {
					// Case-insensitive substring match: typing "ram" keeps "SHRIRAM KUMAR". Member
					// names must be non-null.
					if (p.getMemberName().toUpperCase().contains(constraint.toString().toUpperCase())) {
						filterList.add(p);
					}
				}
				results.values = filterList;
				results.count = filterList.size();
			} else {
				results.values = origUserList;
				results.count = origUserList.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The Filter framework calls this on the UI thread, so swapping news and redrawing
			// here is in step with getView.
			news = (List<MemberDetails>) results.values;
			notifyDataSetChanged();
		}

	}

	/**
	 * Caches the three text views and the icon of a row for reuse when the row is recycled.
	 */
	static class ViewHolder {
		TextView partnerNameTextView;
		TextView stakeholderNatureTextView;
		TextView aadhaarNoTextView;
		ImageView imageView;
	}
}
