/*
 * Backs a list of PM-Kisan farmers with the ration_cards row layout and keeps a set of selected
 * farmers. toggleSelection flips one row and redraws the list with the new icon.
 */
package com.zalvitia.hp.ud_survey.activities.farmer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.PMKisanObject;
import com.zalvitia.hp.ud_survey.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The PM-Kisan farmers a search found: name, father's name and registration number; selected rows show a tick. */
public class FarmerPMKisanAdapter extends BaseAdapter {
    private Context context;
    private List<PMKisanObject> farmers;
    /**
     * Selection is held by object, not by position, and membership follows PMKisanObject's equals
     * and hashCode.
     */
    private final Set<PMKisanObject> selectedItems = new HashSet<>();

    public FarmerPMKisanAdapter(Context context, List<PMKisanObject> farmers) {
        this.context = context;
        this.farmers = farmers;
    }

    @Override
    public int getCount() {
        return farmers.size();
    }

    @Override
    public PMKisanObject getItem(int position) {
        return farmers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every text and the icon are reset below, so no earlier
        // farmer's data shows through.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ration_cards, parent, false);
        }
        PMKisanObject farmer = farmers.get(position);
        ((TextView) convertView.findViewById(R.id.partner_name)).setText(farmer.getFarmerName());
        ((TextView) convertView.findViewById(R.id.stakeholder_nature)).setText(farmer.getFatherName());
        ((TextView) convertView.findViewById(R.id.aadhaarno)).setText(farmer.getRegistrationNo());
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(selectedItems.contains(farmer) ? R.drawable.check : R.drawable.man);
        return convertView;
    }

    public void toggleSelection(int position) {
        PMKisanObject farmer = farmers.get(position);
        // remove returns false when the farmer was not selected, so one call either adds or
        // removes: tapping row 2 twice selects it, then clears it.
        if (!selectedItems.remove(farmer)) {
            selectedItems.add(farmer);
        }
        // Without this the row would keep its old icon until the list is next redrawn.
        notifyDataSetChanged();
    }
}
