/*
 * Reads a HimFamilyResult from the "result" Serializable extra and fills the screen from it. The
 * screen shows a subtitle with the HimParivar id and member count, a location line, and one
 * inflated card per member added to a container. Every text value goes through safe, so a blank
 * value or the literal "null" shows as a dash.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.HimFamilyResult;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.HimMemberDetailPojo;

/** The HimParivar family AddAdditionalRecords found: where it lives and a card for each member. */
public class HimFamilyDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_him_family_detail_sp);

        HimFamilyResult result = (HimFamilyResult) getIntent().getSerializableExtra("result");
        // The subtitle needs the head's HimParivar id, so a missing result or head closes the
        // screen at once. return stops onCreate before any view is filled.
        if (result == null || result.getHeadOfFamilyDetail() == null) { finish(); return; }

        setText(getWindow().getDecorView(), R.id.tv_him_detail_subtitle, "HimParivar ID: "
                + result.getHeadOfFamilyDetail().getHimParivarId() + "  |  Members: " + result.getTotalMembers());
        // The location runs from village to district, separated by commas; for example, a missing
        // block gives "V, P, -, D".
        setText(getWindow().getDecorView(), R.id.tv_him_location_strip, safe(result.getVillageName()) + ", "
                + safe(result.getPanchayatName()) + ", " + safe(result.getBlockName()) + ", " + safe(result.getDistrictName()));

        LinearLayout container = findViewById(R.id.him_members_container);
        for (HimMemberDetailPojo m : result.getFamilyMembersDetail()) {
            // attachToRoot false returns the card itself with the container's layout params, so
            // addView below attaches it exactly once, in list order.
            View card = LayoutInflater.from(this).inflate(R.layout.item_him_member_sp, container, false);
            setText(card, R.id.tv_him_member_name, safe(m.getDisplayName()));
            // The card reads HOF for the member flagged as head and Member for every other member.
            setText(card, R.id.tv_him_member_badge, m.isHeadOfFamily() ? "HOF" : "Member");
            // The member id is a long, so it gets no dash fallback and shows 0 when unset.
            setText(card, R.id.tv_him_member_id_val, String.valueOf(m.getHimMemberId()));
            setText(card, R.id.tv_him_dob_val, safe(m.getDateOfBirth()));
            setText(card, R.id.tv_him_gender_val, safe(m.getGender()));
            // The relation and relative name form a phrase such as "Son of X"; if either is
            // missing it becomes a dash.
            setText(card, R.id.tv_him_relation_val, safe(m.getRelation()) + " of " + safe(m.getRelativeName()));
            setText(card, R.id.tv_him_status_val, safe(m.getMemberStatus()));
            container.addView(card);
        }
    }

    /**
     * parent must contain a TextView with this id, since findViewById searches parent and all its
     * descendants.
     */
    private void setText(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    private String safe(String s) {
        // The shown value is trimmed; for example "  Male " becomes "Male", while null, "" or
        // "null" becomes "-".
        return (s == null || s.trim().isEmpty() || "null".equals(s)) ? "-" : s.trim();
    }
}
