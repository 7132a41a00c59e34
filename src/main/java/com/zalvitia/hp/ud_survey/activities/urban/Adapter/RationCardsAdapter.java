/*
 * Lists ration-card members, one ration_cards row each, and keeps a set of ticked members that the
 * owning screen changes through toggleSelection. The adapter copies the list it is given, so later
 * changes to the caller's list do not appear here. Selection is stored by object rather than by
 * row position, and each row's icon is a tick or a person depending on that set.
 */
package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The members of a ration card (or the surveyed beneficiaries): name, relation, Aadhaar; selected ones are ticked. */
public class RationCardsAdapter extends BaseAdapter {
    private Context context;
    private List<RationCardObject> news;
    /**
     * HashSet membership follows RationCardObject's equals and hashCode, so two members that
     * compare equal share one tick.
     */
    private final Set<RationCardObject> selectedItems = new HashSet<>();

    public RationCardsAdapter(Context context, List<RationCardObject> news) {
        this.context = context;
        this.news = new ArrayList<>(news);
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public RationCardObject getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ration_cards, parent, false);
        }
        // A null relation or eKYC status appears as the text "null" in the combined line, because
        // string concatenation writes null that way.
        RationCardObject item = news.get(position);
        ((TextView) convertView.findViewById(R.id.partner_name)).setText(item.getMemberName());
        ((TextView) convertView.findViewById(R.id.stakeholder_nature)).setText(item.getRelationName() + " / " + item.getEkycStatus());
        ((TextView) convertView.findViewById(R.id.aadhaarno)).setText(item.getAadhaarNumber());
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(selectedItems.contains(item) ? R.drawable.check : R.drawable.man);
        return convertView;
    }

    public void toggleSelection(int position) {
        RationCardObject item = news.get(position);
        // remove returns false when the member was not ticked, so one call flips the state: the
        // first toggle adds the member and the second removes it.
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
        notifyDataSetChanged();
    }
}
