/*
 * Lists beneficiaries in a ListView row layout and marks at most one row as chosen. selectPosition
 * stores the chosen index and calls notifyDataSetChanged, and getView then shows the check icon
 * only on that row. Each row is filled from the item's NaturalFarmingData, so every beneficiary in
 * the list must carry it. The list is held by reference, so the caller's list is the one shown.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.BeneficiaryDetails;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.NaturalFarmingData;

import java.util.List;

/** The beneficiaries found: name, SPNF number, mobile and village; the selected row shows a check. */
public class NaturalFarmingBeneficiaryAdapter extends BaseAdapter {

    private final Context context;
    private final List<BeneficiaryDetails> beneficiaries;
    /**
     * -1 matches no position, so before any selection every row shows the man icon.
     */
    private int selectedPosition = -1;

    public NaturalFarmingBeneficiaryAdapter(Context context, List<BeneficiaryDetails> beneficiaries) {
        this.context = context;
        this.beneficiaries = beneficiaries;
    }

    @Override
    public int getCount() {
        return beneficiaries.size();
    }

    @Override
    public BeneficiaryDetails getItem(int position) {
        return beneficiaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable if the list changes.
        return position;
    }

    /**
     * Passing -1 clears the check, and any other value moves it to that row.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every text and the icon are set again below, so no value
        // carries over from the row's previous beneficiary.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.citizen_requests_activity_list_himcare, parent, false);
        }
        // Null values print as text: with no SPNF number the row shows "SPNF No: null"; village
        // "A" and block "B" give "A, B".
        NaturalFarmingData data = beneficiaries.get(position).getNaturalFarmingData();
        ((TextView) convertView.findViewById(R.id.partner_name)).setText(data.getName());
        ((TextView) convertView.findViewById(R.id.stakeholder_nature)).setText("SPNF No: " + data.getSpnfNo());
        ((TextView) convertView.findViewById(R.id.aadhaarno)).setText("Mobile No: " + data.getMobile());
        ((TextView) convertView.findViewById(R.id.request_created_on)).setText(data.getVillageName() + ", " + data.getBlockName());
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(position == selectedPosition ? R.drawable.check : R.drawable.man);
        return convertView;
    }
}
