/*
 * Binds the FamilyPojo list it is given into cards showing the head of family's details, the
 * member count and the survey status, with a status colour on the strip and the badge. It keeps
 * the caller's list reference, so the owner changes that list and calls the notify methods itself.
 * Missing head-of-family data falls back to dashes, and a tap hands the bound family to the
 * supplied listener.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.FamilyPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.MemberPojo;

import java.util.List;

/**
 * Shows family list cards with survey status display.
 */
public class FamilyListAdapter extends RecyclerView.Adapter<FamilyListAdapter.ViewHolder> {

    /**
     * APPROVED and VERIFIED share one colour; the PENDING colour is also the fallback for null or
     * unknown statuses.
     */
    private static final int COLOR_APPROVED  = 0xFF668D15;
    private static final int COLOR_REJECTED  = 0xFFB7171C;
    private static final int COLOR_PENDING   = 0xFFFFB300;
    

    public interface OnFamilyClickListener {
        void onFamilyClick(FamilyPojo family);
    }

    private final Context context;
    /**
     * The caller's list, not a copy; getItemCount and binding read it directly.
     */
    private final List<FamilyPojo> families;
    /**
     * Called on every tap without a null check, so it must be supplied.
     */
    private final OnFamilyClickListener listener;

    public FamilyListAdapter(Context context, List<FamilyPojo> families, OnFamilyClickListener listener) {
        this.context   = context;
        this.families  = families;
        this.listener  = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_family_sukhi_parivar, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyPojo family = families.get(position);
        MemberPojo head   = family.getHeadOfFamily();
        String status     = family.getSurveyStatus();
        int accentColor   = colorForStatus(status);

        // Left accent strip
        holder.viewStrip.setBackgroundColor(accentColor);

        // Parivar number
        holder.tvParivarNo.setText("Parivar No: " + family.getParivarNo());

        if (head != null) {
            holder.tvHeadName.setText(safe(head.getMname()));
            holder.tvFatherName.setText("S/O or W/O: " + safe(head.getMfhname()));
            holder.tvDob.setText("DOB: " + safe(head.getDob()));

            String addr = safe(head.getAddress());
            // The house number is appended only when non-empty; for example address "A" and house
            // "12" give "A, H.No: 12".
            if (head.getHouseNumber() != null && !head.getHouseNumber().isEmpty()) {
                addr += ", H.No: " + head.getHouseNumber();
            }
            holder.tvAddress.setText(addr);

            String gender;
            // Gender codes "1" and "2" map to Male and Female; any other value is shown through
            // safe, as is or as "-".
            if ("1".equals(head.getGender()))
                gender = "Male";
            else if ("2".equals(head.getGender()))
                gender = "Female";
            else
                gender = safe(head.getGender());
            holder.tvGender.setText(gender);

            // The verified flag is a string; only "true", in any case, counts as verified.
            boolean isVerified = "true".equalsIgnoreCase(head.getVerified());
            holder.tvVerified.setText(isVerified ? "✔ Verified" : "✘ Unverified");
            holder.tvVerified.setBackgroundColor(isVerified ? 0xFF668D15 : 0xFF888888);
        } else {
            // Every head field is reset when there is no head, because a recycled holder would
            // otherwise keep the previous card's text.
            holder.tvHeadName.setText("-");
            holder.tvFatherName.setText("S/O or W/O: -");
            holder.tvDob.setText("DOB: -");
            holder.tvAddress.setText("-");
            holder.tvGender.setText("-");
            holder.tvVerified.setText("-");
            holder.tvVerified.setBackgroundColor(0xFF888888);
        }

        holder.tvMemberCount.setText("Members: " +
                (family.getMembers() != null ? family.getMembers().size() : 0));

        // Status badge
        holder.tvStatus.setText(status);
        // The badge shows the raw status text in the same colour as the strip.
        holder.tvStatus.setTextColor(colorForStatus(status));

        // The listener is set again on every bind, so a recycled holder opens the family now at
        // its position.
        holder.itemView.setOnClickListener(v -> listener.onFamilyClick(family));
    }

    @Override
    public int getItemCount() {
        return families.size();
    }

    /**
     * Matching ignores case, so "approved" and "APPROVED" get the same colour.
     */
    private static int colorForStatus(String status) {
        if (status == null) return COLOR_PENDING;
        switch (status.toUpperCase()) {
            case "APPROVED": return COLOR_APPROVED;
            case "VERIFIED": return COLOR_APPROVED;
            case "REJECTED": return COLOR_REJECTED;
            case "PENDING":  return COLOR_PENDING;
            default:         return COLOR_PENDING;
        }
    }

    private String safe(String v) {
        // Null, empty and the literal text "null" all display as "-".
        return (v == null || v.isEmpty() || "null".equals(v)) ? "-" : v;
    }

    /**
     * Looks up the card's views once per inflated layout, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        android.view.View  viewStrip;
        TextView tvParivarNo;
        TextView tvHeadName;
        TextView tvFatherName;
        TextView tvDob;
        TextView tvAddress;
        TextView tvGender;
        TextView tvVerified;
        TextView tvMemberCount;
        TextView tvStatus;

        ViewHolder(@NonNull View v) {
            super(v);
            viewStrip       = v.findViewById(R.id.view_status_strip);
            tvParivarNo     = v.findViewById(R.id.tv_parivar_no);
            tvHeadName      = v.findViewById(R.id.tv_head_name);
            tvFatherName    = v.findViewById(R.id.tv_father_name);
            tvDob           = v.findViewById(R.id.tv_dob);
            tvAddress       = v.findViewById(R.id.tv_address);
            tvGender        = v.findViewById(R.id.tv_gender);
            tvVerified      = v.findViewById(R.id.tv_verified_status);
            tvMemberCount   = v.findViewById(R.id.tv_member_count);
            tvStatus        = v.findViewById(R.id.tv_survey_status);
        }
    }
}
