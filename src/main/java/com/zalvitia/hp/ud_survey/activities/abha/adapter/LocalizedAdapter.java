/*
 * Inflates R.layout.item_localized for each row, then fills tvLabel from a Pair's first value and
 * tvValue from its second.
 */
package com.zalvitia.hp.ud_survey.activities.abha.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;

import java.util.List;

/** The profile's details in the local language: one label and value a row. */
public class LocalizedAdapter extends RecyclerView.Adapter<LocalizedAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes to the list show only after the adapter is
     * notified.
     */
    private final List<Pair<String, String>> items;

    public LocalizedAdapter(List<Pair<String, String>> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_localized, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvLabel.setText(items.get(position).first);
        holder.tvValue.setText(items.get(position).second);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel, tvValue;

        /**
         * The two TextViews are found once per holder, so binding a recycled row only sets text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
