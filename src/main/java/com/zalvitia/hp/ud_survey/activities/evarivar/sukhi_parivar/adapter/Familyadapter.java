/*
 * Keeps its own list of Family items and binds each into a card showing the head of family,
 * gender, date of birth, member count and parivar number. The adapter owns the list: setFamilies
 * replaces it, addFamilies appends a batch and clear empties it, and each change is followed by
 * the matching RecyclerView notification. The click listener is optional and can be set at any
 * time; taps are ignored while it is null.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Family;

import java.util.ArrayList;
import java.util.List;

public class Familyadapter extends RecyclerView.Adapter<Familyadapter.FamilyViewHolder> {

    public interface OnFamilyClickListener {
        void onFamilyClick(Family family);
    }

    /**
     * Owned by the adapter and never handed out, so every change goes through the methods below,
     * which keep the notifications in step with the data.
     */
    private final List<Family> familyList = new ArrayList<>();
    private final Context context;
    private OnFamilyClickListener listener;

    public Familyadapter(Context context) {
        this.context = context;
    }

    public void setOnFamilyClickListener(OnFamilyClickListener listener) {
        this.listener = listener;
    }

    public void setFamilies(List<Family> newList) {
        // Copies the items of newList instead of keeping the list itself; a null list simply
        // leaves the adapter empty.
        familyList.clear();
        if (newList != null) familyList.addAll(newList);
        notifyDataSetChanged();
    }

    public void addFamilies(List<Family> moreItems) {
        if (moreItems == null || moreItems.isEmpty()) return;
        // Only the inserted range is notified, starting at the old size; for example 10 items plus
        // 5 more inserts positions 10 to 14.
        int startPos = familyList.size();
        familyList.addAll(moreItems);
        notifyItemRangeInserted(startPos, moreItems.size());
    }

    public void clear() {
        // The size is taken before clearing so the removal notice covers the old range; on an
        // empty list it notifies a range of length zero.
        int size = familyList.size();
        familyList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public boolean isEmpty() {
        return familyList.isEmpty();
    }

    @NonNull
    @Override
    public FamilyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sukhiparivar_family, parent, false);
        return new FamilyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyViewHolder holder, int position) {
        Family family = familyList.get(position);

        holder.tvHeadOfFamily.setText(family.getHeadOfFamily());
        holder.tvGender.setText(family.getHeadOfFamilyGender());

        holder.tvDob.setText(family.getHeadOfFamilyDateOfBirth());

        // String.valueOf turns the count into text; if getMemberCount returns an int, passing it
        // straight to setText would be read as a string resource id.
        holder.tvMemberCount.setText(String.valueOf(family.getMemberCount()));
        holder.tvParivarNo.setText("Parivar No: " + family.getParivarNo());

        // The listener is read at click time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onFamilyClick(family);
        });
    }

    @Override
    public int getItemCount() {
        return familyList.size();
    }

    // ── ViewHolder ────────────────────────────────────────────────────────

    static class FamilyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivFamilyImage;
        TextView rejected_tv;
        TextView tvHeadOfFamily;
        TextView tvGender;
        TextView tvDob;
        TextView tvMemberCount;
        TextView tvParivarNo;

        FamilyViewHolder(@NonNull View itemView) {
            super(itemView);
            rejected_tv     = itemView.findViewById(R.id.rejected_tv);
            ivFamilyImage   = itemView.findViewById(R.id.ivFamilyImage);
            tvHeadOfFamily  = itemView.findViewById(R.id.tvHeadOfFamily);
            tvGender        = itemView.findViewById(R.id.tvGender);
            tvDob           = itemView.findViewById(R.id.tvDob);
            tvMemberCount   = itemView.findViewById(R.id.tvMemberCount);
            tvParivarNo     = itemView.findViewById(R.id.tvParivarNo);
        }
    }
}
