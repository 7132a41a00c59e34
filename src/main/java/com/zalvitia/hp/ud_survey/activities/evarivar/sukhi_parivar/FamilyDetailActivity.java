/*
 * Shows one family passed in through the launching Intent, renders one card per member, and lets
 * the officer approve or reject the family while its survey status is PENDING. A confirmation
 * dialog leads to buildAndPost. That method assembles a SurveyObjectSP from the family, its head
 * of family and the logged-in officer's stored preferences, keeps it in pendingSurvey and posts it
 * as JSON through SukhiParivarAsyncPost. The reply comes back to onPostResult, which reads the
 * server's status field. It either closes the screen with the parivar number and action as the
 * result, or shows an information dialog and stays open.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.async.SukhiParivarAsyncPost;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.FamilyPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.MemberPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.SurveyObjectSP;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.presentation.CustomDialogSP;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.List;

import org.json.JSONObject;

public class FamilyDetailActivity extends AppCompatActivity implements SukhiParivarAsyncPost.Callback {

    /**
     * Set once in onCreate from the "family" extra. Later methods read it without a null check and
     * rely on onCreate having finished the activity when the extra is missing.
     */
    private FamilyPojo     family;
    /**
     * The survey most recently posted. onPostResult reads the action back from here, or uses an
     * empty string if it is still null.
     */
    private SurveyObjectSP pendingSurvey;

    /**
     * One helper instance shows every network, success and error message on this screen.
     */
    private final CustomDialogSP dialog = new CustomDialogSP();

    // ─── onCreate ────────────────────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_detail_sp);

        // The extra must be a Serializable FamilyPojo under the key "family". Without it the
        // screen closes before any view is bound.
        family = (FamilyPojo) getIntent().getSerializableExtra("family");
        if (family == null) { finish(); return; }

        // Header — only Parivar No is shown
        TextView tvDetailParivarNo = findViewById(R.id.tv_detail_parivar_no);
        tvDetailParivarNo.setText("Parivar No: " + family.getParivarNo());

        // Dynamic members
        LinearLayout container = findViewById(R.id.members_container);
        List<MemberPojo> members = family.getMembers();
        // A null member list leaves the container empty, so no cards are drawn.
        if (members != null) {
            for (MemberPojo m : members) {
                // Passing false keeps the card detached, so the explicit addView below is the only
                // place it is attached while it still gets the container's layout params.
                View card = LayoutInflater.from(this)
                        .inflate(R.layout.item_member_sp, container, false);
                bindMemberView(card, m);
                container.addView(card);
            }
        }

        // Approve / Reject buttons
        findViewById(R.id.btn_approve)
                .setOnClickListener(v -> showConfirmDialog("VERIFIED"));
        // Both listeners are set whatever the status; the visibility block below decides whether
        // the buttons can be reached at all.
        findViewById(R.id.btn_reject)
                .setOnClickListener(v -> showConfirmDialog("REJECTED"));

        // Show buttons only for PENDING families
        if (family.getSurveyStatus().equalsIgnoreCase("PENDING")) {
            findViewById(R.id.btn_approve).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_reject).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_approve).setVisibility(View.GONE);
            findViewById(R.id.btn_reject).setVisibility(View.GONE);
        }
    }

    // ─── Dialogs ─────────────────────────────────────────────────────────────

    private void showConfirmDialog(String actionTaken) {
        // With setCancelable(false) the dialog closes only through OK or Cancel, and only OK
        // posts, so backing out sends nothing.
        new AlertDialog.Builder(this)
                .setTitle("Confirm Action")
                .setMessage("Do you want to Proceed?\n\nChanges once done will not be replicated.")
                .setPositiveButton("OK", (d, w) -> {
                    d.dismiss();
                    buildAndPost(actionTaken);
                })
                .setNegativeButton("Cancel", (d, w) -> d.dismiss())
                .setCancelable(false)
                .show();
    }

    // ─── Build & Post ────────────────────────────────────────────────────────

    private void buildAndPost(String actionTaken) {
        // The singleton is reloaded from storage before its officer and location fields are copied
        // into the survey.
        Preferences prefs = Preferences.getInstance();
        prefs.loadPreferences(this);

        // Head may be null; then the member id and old parivar number become "0000" and the
        // head-of-family fields below stay unset.
        MemberPojo head = family.getHeadOfFamily();

        SurveyObjectSP survey = new SurveyObjectSP();
        // Every string goes through safe, so a missing value is sent as "0000" instead of null or
        // blank.
        survey.setHimParivarId(safe(family.getParivarNo()));
        survey.setHimMemberId(head != null ? safe(head.getHimMemberId()) : "0000");
        survey.setParivarNoOld(head != null ? safe(head.getParivarNoOld()) : "0000");
        survey.setDistrictLgdCode(safe(prefs.HimAccessLgdDistrictId));
        survey.setDistrictName(safe(prefs.HimAccessDistrictNameEnglish));
        survey.setBlockLgdCode(safe(prefs.HimAccessLgdBlockId));
        // Block and panchayat names are sent as "-", while their LGD codes come from preferences.
        survey.setBlockName("-");
        survey.setPanchayatLgdCode(safe(prefs.HimAccessLgdPanchayatId));
        survey.setPanchayatName("-");
        survey.setActionTakenByUsername(safe(prefs.HimAccessEmpName));
        survey.setActionTakenByEmail(safe(prefs.HimAccessOfficialEmail));
        survey.setActionTaken(actionTaken);
        // Member count is the size of the list, or 0 when the list is null.
        survey.setTotalMembers(family.getMembers() != null ? family.getMembers().size() : 0);

        if (head != null) {
            survey.setHofName(safe(head.getMname()));
            survey.setHofDob(safe(head.getDob()));
            // Gender codes map as "1" to Male and "2" to Female; any other value passes through
            // safe, so null becomes "0000" and "M" stays "M".
            String g = "1".equals(head.getGender()) ? "Male"
                    : "2".equals(head.getGender()) ? "Female"
                    : safe(head.getGender());
            survey.setHofGender(g);
        }

        survey.printLog();
        // Stored before the request starts so the callback can report which action was saved.
        pendingSurvey = survey;

        // The JSON text is the request body; the reply arrives in onPostResult tagged
        // SP_SAVE_ACTION.
        new SukhiParivarAsyncPost(this, this, TaskType.SP_SAVE_ACTION)
                .execute("https://himparivarintegrations.hp.gov.in/natural-farming/rd-surveyyy/actionnn",
                        survey.toJson().toString());
    }

    // ─── onPostResult ────────────────────────────────────────────────────────

    @Override
    public void onPostResult(String response, TaskType taskType) {
        // Callbacks for any other task type are ignored.
        if (taskType != TaskType.SP_SAVE_ACTION) return;

        // A null response is treated as the server being unreachable, and nothing is parsed.
        if (response == null) {
            dialog.showInfo(this,
                    "\u26a0 Network Error\n\n"
                            + "Could not reach the server.\n"
                            + "Please check your connection and try again.");
            return;
        }

        try {
            JSONObject root    = new JSONObject(response);
            // optString yields "" for a missing key, so a reply without a status falls to the
            // default branch.
            String     status  = root.optString("status");
            String     message = root.optString("message");
            String     action  = pendingSurvey != null
                    ? pendingSurvey.getActionTaken() : "";

            // Matching is exact and case-sensitive; only "CREATED" closes the screen, and every
            // other outcome keeps it open so the officer can retry.
            switch (status) {

                case "CREATED":
                    // The caller receives the parivar number and the action taken as result
                    // extras.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("parivarNo", family.getParivarNo());
                    resultIntent.putExtra("action",    action);
                    // Shows success popup, then closes with the result
                    dialog.showAndCloseWithResult(this,
                            "\u2714 Action Saved Successfully!\n\n"
                                    + "Parivar No : " + family.getParivarNo() + "\n"
                                    + "Action      : " + action + "\n"
                                    + "Message     : " + message,
                            resultIntent);
                    break;

                case "CONFLICT":
                    dialog.showInfo(this,
                            "\u26a0 Action Already Submitted\n\n"
                                    + message
                                    + "\n\nNo changes were made.");
                    break;

                case "Internal Server Error":
                    dialog.showInfo(this,
                            "\u2718 Server Error\n\n"
                                    + message
                                    + "\n\nPlease try again later or contact support.");
                    break;

                // Any unlisted status text is echoed inside the "HTTP" label together with the
                // server message.
                default:
                    dialog.showInfo(this,
                            "\u2718 Unexpected Response (HTTP " + status + ")\n\n" + message);
                    break;
            }

        } catch (Exception e) {
            // Any exception while parsing, such as a body that is not JSON, ends here with a
            // generic message.
            dialog.showInfo(this,
                    "\u2718 Could not parse server response.\n\nPlease try again.");
        }
    }

    // ─── Bind member card ────────────────────────────────────────────────────

    private void bindMemberView(View card, MemberPojo m) {
        setText(card, R.id.tv_member_name,           safe(m.getMname()));
        setText(card, R.id.tv_member_father,         "S/O or W/O: " + safe(m.getMfhname()));
        // Shows "Yes" only when the head field equals the fixed escaped string exactly; null or
        // any other value gives "No".
        setText(card, R.id.tv_member_head,           "Head of Family: " + ("\u0939\u093e\u0902".equals(m.getHead()) ? "Yes" : "No"));
        setText(card, R.id.tv_member_dob,            safe(m.getDob()));
        String g = "1".equals(m.getGender()) ? "Male"
                : "2".equals(m.getGender()) ? "Female"
                : safe(m.getGender());
        setText(card, R.id.tv_member_gender,         g);
        setText(card, R.id.tv_member_relation,       safe(m.getRelation()));
        setText(card, R.id.tv_member_aadhaar,        safe(m.getAdharNumber()));
        setText(card, R.id.tv_member_mobile,         safe(m.getMobileNo()));
        // The house number is appended only when present. For example, address "Ward 3" with house
        // "12" shows "Ward 3, H.No: 12", and a missing address starts as "0000".
        String address = safe(m.getAddress());
        if (m.getHouseNumber() != null && !m.getHouseNumber().isEmpty()) {
            address += ", H.No: " + m.getHouseNumber();
        }
        setText(card, R.id.tv_member_address, address);
        setText(card, R.id.tv_member_tehsil, safe(m.getTehsil()));

        // Only the text "true", in any case, counts as verified; null gives false.
        boolean isVerified = "true".equalsIgnoreCase(m.getVerified());
        TextView tvV = card.findViewById(R.id.tv_member_verified);
        if (tvV != null) {
            tvV.setText(isVerified ? "\u2714 Verified" : "\u2718 Not Verified");
            // One of two fixed opaque ARGB colours is used, chosen by the verified flag.
            tvV.setBackgroundColor(isVerified ? 0xFF668D15 : 0xFFB7171C);
        }
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────

    private void setText(View parent, int id, String text) {
        // A card layout lacking the id is skipped silently instead of failing.
        TextView tv = parent.findViewById(id);
        if (tv != null) tv.setText(text);
    }

    /**
     * Null, blank or the literal text "null" all become "0000"; anything else is trimmed, so "  12
     * " becomes "12".
     */
    private String safe(String v) {
        return (v == null || v.trim().isEmpty() || "null".equals(v))
                ? "0000" : v.trim();
    }
}
