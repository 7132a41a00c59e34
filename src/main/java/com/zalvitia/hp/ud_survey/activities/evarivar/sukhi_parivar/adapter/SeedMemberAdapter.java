package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Member;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.utilities.AgeCalculatorSP;

import java.util.List;
import java.util.Set;

/**
 * SeedMemberAdapter
 * =================
 *
 * Shows the seeding list of members with their eKYC and bank details state.
 *
 * Per member:
 *   → eKYC verified                 = "eKYC Completed" button (view eKYC)
 *   → eKYC not verified / required  = "Do eKYC" button
 *   → bank details added or not     = bank status line
 *   → member rejected               = rejection reason shown
 *
 * Tapping the whole item asks the listener to seed bank details for that member.
 */
public class SeedMemberAdapter extends RecyclerView.Adapter<SeedMemberAdapter.ViewHolder> {

    /**
     * Both colours are ARGB with full alpha (0xFF prefix). Without that prefix setBackgroundColor
     * and setTextColor would draw them fully transparent.
     */
    private static final int COLOR_EKYC_TRUE  = 0xFF668D15; // green
    private static final int COLOR_EKYC_FALSE = 0xFFB7171C; // red

    private final Context      context;
    private final List<Member> members;
    private final OnMemberActionListener listener;

    /** Set of himMemberIds eKYC-verified in this session */
    private final java.util.Set<Long> sessionCompletedHimmemberIds;

    /** Callback interface */
    public interface OnMemberActionListener {
        void onDoEkycClick(Member member);
        void onSeedBankDetailsClick(Member member);
        void onViewEkycClick(Member member);
    }

    public SeedMemberAdapter(Context context, List<Member> members,
                             java.util.Set<Long> sessionCompletedHimmemberIds,
                             OnMemberActionListener listener) {
        this.context = context;
        this.members = members;
        // The set is kept by reference, not copied. Ids the caller adds later show up on the next
        // bind once the adapter is notified.
        this.sessionCompletedHimmemberIds = sessionCompletedHimmemberIds;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_seed_member_sp, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click lambdas below capture this Member, not the position. A click always reports
        // the member that was bound when the listener was set.
        Member m = members.get(position);

        // ── Core member info ──────────────────────────────────────────────────
        holder.tvName.setText(safe(m.getmName()));
        holder.tvFather.setText("S/O or W/O: " + safe(m.getmFhname()));

        // ── DOB + Age ──────────────────────────────────────────
        int age = AgeCalculatorSP.calculateAgeAsOf(
                m.getDateOfBirth(), AgeCalculatorSP.getReferenceDate());
        // A negative age is shown as "-". The DOB text still goes through safe(), so a missing
        // date reads "DOB: -  (Age: -)".
        holder.tvDobAge.setText("DOB: " + safe(m.getDateOfBirth())
                + "  (Age: " + (age >= 0 ? age : "-") + ")");

        // ── Relation ──────────────────────────────────────────────────────────
        String rel = safe(m.getRelationNameEnglish());
        // The Hindi relation is appended only when safe() gives something other than "-". Null,
        // blank or the literal "null" leave just the English part, e.g. "Relation: Son".
        if (!"-".equals(safe(m.getRelationNameHindi()))) rel += " / " + safe(m.getRelationNameHindi());
        holder.tvRelation.setText("Relation: " + rel);

        // ── eKYC badge ────────────────────────────────────────────────────────
        // eKYC adequacy logic:
        //   • English name + eKYC done                          → sufficient
        //   • Hindi name + eKYC done + completed in this session → sufficient
        //   • Hindi name + eKYC done, not in this session        → eKYC required
        //   • eKYC not done                                       → eKYC required
        boolean hasEkyc            = m.iseKYC();
        boolean ekycDoneThisSession= sessionCompletedHimmemberIds.contains(m.getHimmemberId());
        boolean isHindiName        = isHindiText(m.getmName());
        // Worked cases: English name with eKYC on file gives verified. A Devanagari name with eKYC
        // on file is verified only once its id is in the session set. No eKYC on file is never
        // verified, even if the id is in the set.
        boolean seedingEkycDone    = hasEkyc && (ekycDoneThisSession || !isHindiName);
        boolean ekycRequired       = !seedingEkycDone;

        if (seedingEkycDone) {
            holder.tvEkycBadge.setText("eKYC: Verified");
            holder.tvEkycBadge.setBackgroundColor(COLOR_EKYC_TRUE);
        } else if (hasEkyc) {
            // eKYC on file but Hindi name with no session proof → required
            holder.tvEkycBadge.setText("eKYC: Required (Hindi Name)");
            holder.tvEkycBadge.setBackgroundColor(COLOR_EKYC_FALSE);
        } else {
            holder.tvEkycBadge.setText("eKYC: Not Verified");
            holder.tvEkycBadge.setBackgroundColor(COLOR_EKYC_FALSE);
        }

        // ── Action button: Do eKYC vs View eKYC ───────────────────────────────
        holder.btnDoEkyc.setVisibility(View.VISIBLE);

        // Each branch sets text, colour and listener. A recycled holder must not keep the previous
        // member's action, so both branches have to set all three.
        if (ekycRequired) {
            // eKYC still required → "Do eKYC" button
            holder.btnDoEkyc.setText("Do eKYC");
            holder.btnDoEkyc.setBackgroundColor(COLOR_EKYC_FALSE);
            holder.btnDoEkyc.setOnClickListener(v -> {
                if (listener != null) listener.onDoEkycClick(m);
            });
        } else {
            // eKYC sufficient → button opens the completed eKYC for review
            holder.btnDoEkyc.setText("eKYC Completed");
            holder.btnDoEkyc.setBackgroundColor(COLOR_EKYC_TRUE);
            holder.btnDoEkyc.setOnClickListener(v -> {
                if (listener != null) listener.onViewEkycClick(m);
            });
        }

        // ── Rejected flag ─────────────────────────────────────────────────────
        boolean isRejected = "Rejected".equalsIgnoreCase(m.getStatus());
        // Both branches set visibility so a recycled holder does not show a stale rejection line.
        if (isRejected) {
            holder.tvRejected.setVisibility(View.VISIBLE);
            holder.tvRejected.setText("Rejected: " + safe(m.getRejectionReason()));
        } else {
            holder.tvRejected.setVisibility(View.GONE);
        }

        // ── Bank details added indicator ──────────────────────────────────────
        boolean hasBankDetails = m.getBankDetails() != null;
        holder.tvBankStatus.setText(hasBankDetails
                ? "Bank Details: Added"
                : "Bank Details: Not Added");
        holder.tvBankStatus.setTextColor(hasBankDetails ? COLOR_EKYC_TRUE : 0xFF888888);

        // ── Whole item tap → seed bank details for this member ────────────────
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onSeedBankDetailsClick(m);
        });
    }

    @Override
    public int getItemCount() { return members.size(); }

    // ── Helpers ───────────────────────────────────────────────────────────────
    private String safe(String v) {
        // Null, blank or the literal string "null" become "-". Anything else is trimmed, e.g. "
        // Ram " gives "Ram".
        return (v == null || v.trim().isEmpty() || "null".equals(v)) ? "-" : v.trim();
    }

    /**
     * Returns true if the string contains any Devanagari (Hindi) Unicode characters,
     * Unicode block U+0900–U+097F.
     */
    private static boolean isHindiText(String text) {
        // A null name is treated as non-Hindi, so it does not force a fresh eKYC.
        if (text == null) return false;
        for (char c : text.toCharArray()) {
            // One character in the range is enough. A name mixing Latin and Devanagari letters
            // counts as Hindi.
            if (c >= '\u0900' && c <= '\u097F') return true;
        }
        return false;
    }

    // ── ViewHolder ────────────────────────────────────────────────────────────
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvFather, tvDobAge, tvRelation, tvEkycBadge, tvBankStatus, tvRejected;
        Button   btnDoEkyc;

        ViewHolder(View v) {
            super(v);
            tvName       = v.findViewById(R.id.tv_seed_member_name);
            tvFather     = v.findViewById(R.id.tv_seed_member_father);
            tvDobAge     = v.findViewById(R.id.tv_seed_member_dob_age);
            tvRelation   = v.findViewById(R.id.tv_seed_member_relation);
            tvEkycBadge  = v.findViewById(R.id.tv_seed_member_ekyc_badge);
            tvBankStatus = v.findViewById(R.id.tv_seed_member_bank_status);
            tvRejected   = v.findViewById(R.id.tv_seed_member_rejected);
            btnDoEkyc    = v.findViewById(R.id.btn_seed_member_do_ekyc);
        }
    }
}
