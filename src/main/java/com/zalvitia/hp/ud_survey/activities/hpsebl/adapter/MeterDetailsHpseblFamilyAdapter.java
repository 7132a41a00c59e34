/*
 * Shows a list of consumer records, one row each, with the name and consumer id, the address, and
 * ration-card details taken from the consumer's linked family record. The constructor copies the
 * given list. getView reads rows from that copy by position and recycles row views through a
 * ViewHolder stored in each view's tag. A row shows either fixed "Not Available" texts or the card
 * number, member count and selected member, depending on the consumer's ration/Aadhaar marker.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsumerInfoHpsebl;

import java.util.ArrayList;
import java.util.List;

public class MeterDetailsHpseblFamilyAdapter extends BaseAdapter {
	private Context context;
	private List<ConsumerInfoHpsebl> news;
	private List<ConsumerInfoHpsebl> origUserList;

	public MeterDetailsHpseblFamilyAdapter(Context context, List<ConsumerInfoHpsebl> news) {
		this.context = context;
		// Both lists are copies, so adding to or removing from the caller's list later does not
		// change getCount or the rows until a new adapter is made.
		this.news = new ArrayList<ConsumerInfoHpsebl>(news);
		this.origUserList = new ArrayList<ConsumerInfoHpsebl>(news);
	}

	@Override
	public int getCount() {
		return this.news.size();
	}

	@Override
	public ConsumerInfoHpsebl getItem(int position) {
		return this.news.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a record if the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MeterDetailsHpseblFamilyAdapter.ViewHolder holder;
		// A fresh view is inflated and its child views are looked up once; recycled views reuse
		// the holder kept in their tag, which avoids findViewById on every scroll.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.meter_ration_cards, parent, false);

			holder = new MeterDetailsHpseblFamilyAdapter.ViewHolder();
			holder.consumer_id= (TextView) convertView.findViewById(R.id.consumer_id);
			holder.meter_holder_name = (TextView) convertView.findViewById(R.id.meter_holder_name);
			holder.ration_card_no = (TextView) convertView.findViewById(R.id.ration_card_no);
			holder.members_family = (TextView) convertView.findViewById(R.id.members_family);
			holder.selected_member = (TextView) convertView.findViewById(R.id.selected_member);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (MeterDetailsHpseblFamilyAdapter.ViewHolder)convertView.getTag();
		}
		ConsumerInfoHpsebl item = this.news.get(position);
		holder.consumer_id.setText(item.getName()+" ( "+item.getConsumerId()+" ) ");
		holder.meter_holder_name.setText(item.getAddress());
		// The marker is compared ignoring case, and it must be non-null here. For example "ration
		// card not available" also takes this branch, and all three ration texts become "Not
		// Available".
		if(item.getGlobal_Ration_Aadhaar_Name().equalsIgnoreCase("Ration Card Not Available")){
			holder.ration_card_no.setText("Ration Card Number:- Not Available");
			holder.members_family.setText("Total Members in Family:-  Not Available");
			holder.selected_member.setText("Selected Member Name:- Not Available");
		}else{
			// This branch reads through rationFamily, its RationFamily, the member list and the
			// selected member, so all of them must be set for any consumer whose marker is not the
			// "not available" text.
			if(item.getRationFamily().getRationFarmily().getRationCardNumber()!=null)
				holder.ration_card_no.setText("Ration Card Number:- "+item.getRationFamily().getRationFarmily().getRationCardNumber());
			else
				holder.ration_card_no.setText("Ration Card Number:- Not Available");
			// The count shown is the list size minus one; a list of 4 members prints "3". When the
			// list is empty, this line sets no text.
			if(!item.getRationFamily().getMemberDetails().isEmpty())
				holder.members_family.setText("Total Members in Family:- "+(item.getRationFamily().getMemberDetails().size()-1));
			holder.selected_member.setText("Selected Member Name:- "+item.getRationFamily().getSelectedMember().getMemberName());
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so that a recycled row can be filled without searching its
	 * layout again.
	 */
	static class ViewHolder {
		TextView meter_holder_name;
		TextView ration_card_no;
		TextView members_family;
		TextView selected_member;
		ImageView imageView;
		TextView consumer_id;
	}

}
