/*
 * Loads the user's panchayat from the server, then pages through its families, showing them sorted
 * by survey status with a pending, approved and rejected summary. Location ids come from
 * Preferences, and the panchayat response sets panchayatCode, which every families request needs,
 * so the first families page is requested only after the panchayat call succeeds. Both requests go
 * through SukhiParivarAsyncGet and come back to onResult, which branches on the TaskType. Tapping
 * a card opens FamilyDetailActivity for a result, and the returned action updates that family's
 * status in familyList and the session counters that adjust the server's totals.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.adapter.FamilyListAdapter;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.async.SukhiParivarAsyncGet;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.FamilyPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.PanchayatPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.parser.SukhiParivarJsonParser;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerifyRecordsActivity extends AppCompatActivity
        implements SukhiParivarAsyncGet.Callback {

    /**
     * Request code for the family detail screen; EXTRA_ACTION and EXTRA_PARIVAR_NO below are the
     * result extras read back in onActivityResult.
     */
    public static final int    REQ_FAMILY_ACTION = 101;
    public static final String EXTRA_ACTION      = "action";
    public static final String EXTRA_PARIVAR_NO  = "parivarNo";

    private RecyclerView      recyclerView;
    private FamilyListAdapter adapter;
    private TextView          tvPanchayatName, tvNoData;
    private TextView          tvCountPending, tvCountApproved, tvCountRejected, tvCountTotal;
    private Button            btnLoadMore;

    /**
     * Shared with FamilyListAdapter by reference: pages are appended and re-sorted here in place
     * and then redrawn with notifyDataSetChanged, so this list must never be replaced.
     */
    private final List<FamilyPojo> familyList = new ArrayList<>();
    private String  panchayatCode;
    /**
     * Page index sent with the next families request; onResult advances it after handling a page,
     * and a value of 0 also marks the first page, the only one whose status summary is read.
     */
    private int     currentPage  = 0;
    /**
     * Set from each families response; once true, loadFamilies sends no more requests and hides
     * the load-more button.
     */
    private boolean isLastPage   = false;

    // Counts as reported by the server
    private int serverPending  = 0;
    private int serverApproved = 0;
    private int serverRejected = 0;
    /**
     * serverTotal is shown as received; session changes never alter it.
     */
    private int serverTotal    = 0;

    // Count of items whose status changed in THIS session (to decrement pending / increment approved/rejected)
    private int sessionApproved = 0;
    private int sessionRejected = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_records_sp);

        recyclerView    = findViewById(R.id.recycler_families);
        tvPanchayatName = findViewById(R.id.tv_panchayat_name);
        tvNoData        = findViewById(R.id.tv_no_data);
        tvCountPending  = findViewById(R.id.tv_count_pending);
        tvCountApproved = findViewById(R.id.tv_count_approved);
        tvCountRejected = findViewById(R.id.tv_count_rejected);
        tvCountTotal    = findViewById(R.id.tv_count_total);
        btnLoadMore     = findViewById(R.id.btn_load_more);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The tapped family travels to the detail screen as an Intent extra, so FamilyPojo must be
        // Serializable or Parcelable for this call to compile.
        adapter = new FamilyListAdapter(this, familyList, family -> {
            Intent intent = new Intent(this, FamilyDetailActivity.class);
            intent.putExtra("family", family);
            startActivityForResult(intent, REQ_FAMILY_ACTION);
        });
        recyclerView.setAdapter(adapter);

        btnLoadMore.setOnClickListener(v -> loadFamilies());
        // Starts the chain: panchayat lookup first, then onResult requests the first families
        // page.
        fetchPanchayat();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result that carries both extras; otherwise the list and counts are
        // left unchanged.
        if (requestCode == REQ_FAMILY_ACTION && resultCode == RESULT_OK && data != null) {
            String parivarNo = data.getStringExtra(EXTRA_PARIVAR_NO);
            String action    = data.getStringExtra(EXTRA_ACTION);
            if (parivarNo == null || action == null) return;

            // Only the first family with a matching parivarNo is updated, because the loop breaks
            // after it.
            for (FamilyPojo f : familyList) {
                if (!parivarNo.equals(f.getParivarNo())) continue;
                String old = f.getSurveyStatus();
                // The status is replaced with the returned action as is, even when it is neither
                // an approval nor a rejection.
                f.setSurveyStatus(action);

                // Track session-level deltas
                boolean nowApproved  = "APPROVED".equals(action) || "VERIFIED".equals(action);
                boolean nowRejected  = "REJECTED".equals(action);
                boolean wasApproved  = "APPROVED".equals(old)    || "VERIFIED".equals(old);
                boolean wasRejected  = "REJECTED".equals(old);

                // Counters move only on a real change, so repeating the same action does nothing.
                // Example: a family the server sent as REJECTED is approved, making
                // sessionApproved 1 and sessionRejected -1, so pending stays at serverPending - 1
                // + 1 while approved rises and rejected falls by one.
                if (nowApproved && !wasApproved) {
                    sessionApproved++;
                    if (wasRejected) sessionRejected--;
                } else if (nowRejected && !wasRejected) {
                    sessionRejected++;
                    if (wasApproved) sessionApproved--;
                }
                break;
            }
            // Re-sorting moves the changed card into its new status group before the counts are
            // redrawn.
            sortAndRefresh();
            refreshSummaryBar();
        }
    }

    // ── API calls ─────────────────────────────────────────────────────────────

    private void fetchPanchayat() {
        // loadPreferences must run before the id fields are read, or they would not hold the saved
        // values.
        Preferences prefs = Preferences.getInstance();
        prefs.loadPreferences(this);
        String distLgd = prefs.HimAccessLgdDistrictId;
        String blockLgd = prefs.HimAccessLgdBlockId;
        String panchayatLgd = prefs.HimAccessLgdPanchayatId;
        if (isEmpty(distLgd) || isEmpty(blockLgd) || isEmpty(panchayatLgd)) {
            Toast.makeText(this, "User location data not found. Please login again.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Parsing to long trims the ids and checks that they are numeric; a non-numeric or
            // out-of-range id throws NumberFormatException, and then no request is sent.
            long d = Long.parseLong(distLgd.trim());
            long b = Long.parseLong(blockLgd.trim());
            long p = Long.parseLong(panchayatLgd.trim());
            String url = "https://integrations.example/natural-farming/rd-surveyyy/panchayat"
                    + "?distLgd="    + d
                    + "&blockLgd="   + b
                    + "&panchayatLgd=" + p;
            // The response comes back through onResult tagged SP_GET_PANCHAYAT.
            new SukhiParivarAsyncGet(this, this, TaskType.SP_GET_PANCHAYAT)
                    .execute(url);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid location data in preferences.", Toast.LENGTH_LONG).show();
        }
    }

    private void loadFamilies() {
        // Does nothing until a panchayat response has set panchayatCode.
        if (isEmpty(panchayatCode)) return;
        if (isLastPage) {
            Toast.makeText(this, "All records loaded.", Toast.LENGTH_SHORT).show();
            btnLoadMore.setVisibility(View.GONE);
            return;
        }
        // Requests the page at currentPage, which is only advanced when the response is handled.
        String url = "https://integrations.example/natural-farming/rd-surveyyy/families" + "?panchayatCode=" + panchayatCode + "&page=" + currentPage;
        new SukhiParivarAsyncGet(this, this, TaskType.SP_GET_FAMILIES).execute(url);
    }

    // ── Response handling ─────────────────────────────────────────────────────

    @Override
    public void onResult(String response, TaskType taskType) {
        // A null response means the request failed, for either task; no state is changed.
        if (response == null) {
            Toast.makeText(this, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (taskType == TaskType.SP_GET_PANCHAYAT) {
            PanchayatPojo panchayat = SukhiParivarJsonParser.parsePanchayat(response);
            // Without a panchayat code no families can be requested, so processing stops here.
            if (panchayat == null || isEmpty(panchayat.getPanchayatCode())) {
                Toast.makeText(this, "Failed to load panchayat data.", Toast.LENGTH_SHORT).show();
                return;
            }
            panchayatCode = panchayat.getPanchayatCode();
            String name   = panchayat.getPanchayatNameEnglish();
            // The display name is the English name with the Hindi name in brackets when present,
            // for example "A (B)".
            if (!isEmpty(panchayat.getPanchayatNameHindi()))
                name += " (" + panchayat.getPanchayatNameHindi() + ")";
            tvPanchayatName.setText(name);
            // Now that panchayatCode is set, requests the first families page.
            loadFamilies();

        } else if (taskType == TaskType.SP_GET_FAMILIES) {
            List<FamilyPojo> newFamilies = SukhiParivarJsonParser.parseFamilies(response);
            isLastPage = SukhiParivarJsonParser.isLastPage(response);
            SukhiParivarJsonParser.getTotalElements(response);

            // Store server-level counts (only on first page)
            if (currentPage == 0) {
                // summary holds pending, approved, rejected and total in that order; it is read
                // only from page 0.
                int[] summary = SukhiParivarJsonParser.parseStatusSummary(response);
                serverPending  = summary[0];
                serverApproved = summary[1];
                serverRejected = summary[2];
                serverTotal    = summary[3];
                refreshSummaryBar();
            }

            // An empty first page shows the no-data message; an empty later page still takes the
            // else branch and advances currentPage.
            if (newFamilies.isEmpty() && currentPage == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Appends the page and re-sorts the whole list, so newly loaded cards mix in with
                // earlier ones by status.
                familyList.addAll(newFamilies);
                sortAndRefresh();
                currentPage++;
            }
            btnLoadMore.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
        }
    }

    /** Sort: PENDING → REJECTED → APPROVED/VERIFIED, then refresh adapter. */
    private void sortAndRefresh() {
        // Subtracting ranks 0 to 2 cannot overflow, and Collections.sort is stable, so families
        // with the same rank keep the order in which they arrived.
        Collections.sort(familyList, (a, b) ->
                statusOrder(a.getSurveyStatus()) - statusOrder(b.getSurveyStatus()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Ranks statuses without regard to case; null and unknown statuses rank 0 together with
     * PENDING, so they sort first.
     */
    private int statusOrder(String status) {
        if (status == null) return 0;
        switch (status.toUpperCase()) {
            case "PENDING":    return 0;
            case "REJECTED":   return 1;
            case "VERIFIED":
            case "APPROVED":   return 2;
            default:           return 0;
        }
    }

    private void refreshSummaryBar() {
        // Pending is the server figure minus every counted session change, never below 0; for
        // example serverPending 5, sessionApproved 2 and sessionRejected 1 give 2.
        int pending  = Math.max(0, serverPending  - sessionApproved - sessionRejected);
        int approved = serverApproved + sessionApproved;
        int rejected = serverRejected + sessionRejected;

        tvCountPending.setText("⏳ Pending\n"  + pending);
        tvCountApproved.setText("✔ Approved\n" + approved);
        tvCountRejected.setText("✘ Rejected\n" + rejected);
        tvCountTotal.setText("Total\n" + serverTotal);
    }

    /**
     * Treats null and whitespace-only text as empty.
     */
    private boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
