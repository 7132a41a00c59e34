/*
 * Binds a list of animal records to RecyclerView rows, one row per record. onCreateViewHolder
 * inflates the row, and its ViewHolder looks up the four text views once. The holder hides
 * species, breed and milking status, so only the ID line shows. onBindViewHolder then writes a
 * labelled value into each view. The adapter keeps the caller's list itself, so changes to that
 * list appear after the caller notifies the adapter.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.AnimalDetails;

import java.util.List;

public class AnimalAdapter extends RecyclerView.Adapter<AnimalAdapter.ViewHolder> {

    private List<AnimalDetails> list;

    public AnimalAdapter(List<AnimalDetails> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_animal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AnimalDetails animal = list.get(position);

        // The long ID is appended as text, e.g. 42 gives "ID: 42".
        holder.tvAnimalId.setText("ID: " + animal.getAnimalId());
        // Text is still set on the hidden views, so making them visible again shows current data.
        holder.tvSpecies.setText("Species: " + animal.getSpecies());
        holder.tvBreed.setText("Breed: " + animal.getBreedType());
        holder.tvMilking.setText("Milking: " + animal.getMilkingStatus());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAnimalId, tvSpecies, tvBreed, tvMilking;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAnimalId = itemView.findViewById(R.id.tvAnimalId);
            tvSpecies = itemView.findViewById(R.id.tvSpecies);
            // Hidden once per holder; onBindViewHolder never changes visibility, so these views
            // stay gone on every recycled row.
            tvSpecies.setVisibility(View.GONE);
            tvBreed = itemView.findViewById(R.id.tvBreed);
            tvBreed.setVisibility(View.GONE);
            tvMilking = itemView.findViewById(R.id.tvMilking);
            tvMilking.setVisibility(View.GONE);
        }
    }
}
