/*
 * Tests the verify-records job of the Sukhi Parivar screens. openVerify writes an officer's charge
 * into Preferences as the login would, opens MainActivitySukhiParivar and clicks its first grid
 * tile to reach VerifyRecordsActivity. From there, open starts FamilyDetailActivity from a list
 * row, act presses Approve or Reject and confirms, and message waits for the result dialog. The
 * StubServer supplies the panchayat's families a page at a time and stores each action in its
 * sukhiparivar_actions collection. The tests read that collection back, or seed it beforehand to
 * stand for another officer's earlier action.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Verify records (job 2): the officer's panchayat, its families a page at a time, approve or reject a family. */
@RunWith(RobolectricTestRunner.class)
public class SukhiParivarVerifyTest {

    /**
     * Replaced in every setUp, so no records carry over from one test to the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** The main screen after the officer chose a charge (as HimAccessLogin saves it), then its grid tile. */
    private VerifyRecordsActivity openVerify(String panchayatLgd) {
        Preferences prefs = Preferences.getInstance();
        prefs.HimAccessLgdDistrictId = "27";
        prefs.HimAccessLgdBlockId = "1210";
        prefs.HimAccessLgdPanchayatId = panchayatLgd;
        prefs.HimAccessEmpName = "Anil Verma";
        prefs.HimAccessOfficialEmail = "anil.verma@hp.gov.in";
        // The fields are saved before MainActivitySukhiParivar is built, so the screen starts with
        // this charge.
        prefs.savePreferences(RuntimeEnvironment.getApplication());
        MainActivitySukhiParivar main = Robolectric.buildActivity(MainActivitySukhiParivar.class).setup().get();
        ((GridView) main.findViewById(R.id.gv)).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(VerifyRecordsActivity.class,
                TestServer.nextStarted(main, VerifyRecordsActivity.class)).setup().get();
    }

    /** Opens the family in the given row of the list. */
    private static FamilyDetailActivity open(VerifyRecordsActivity verify, int row) {
        RecyclerView list = verify.findViewById(R.id.recycler_families);
        // The 4000-pixel height makes room for every row. Rows beyond the laid-out height would
        // not exist as children, and getChildAt would miss them.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        // Row numbers index the laid-out children, which match adapter positions only while the
        // list is scrolled to the top.
        list.getChildAt(row).performClick();
        // The detail screen is started for a result, so the test can later hand its result back to
        // this activity with receiveResult.
        Intent intent = shadowOf(verify).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(FamilyDetailActivity.class, intent).setup().get();
    }

    /** Clicks Approve or Reject and OK on the confirmation. */
    private static void act(FamilyDetailActivity detail, int button) {
        detail.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for a message dialog starting with the text and answers it. */
    private static String message(String start) {
        // dialogText is null until some dialog exists, hence the null check before startsWith.
        TestServer.waitUntil(() -> TestServer.dialogText() != null && TestServer.dialogText().startsWith(start));
        return TestServer.dialogText();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void officerPagesThroughTheFamiliesAndRejectsOne() {
        VerifyRecordsActivity verify = openVerify("250102");
        RecyclerView list = verify.findViewById(R.id.recycler_families);
        // The first page holds two of the panchayat's three families.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Dhalli (ढली)", text(verify, R.id.tv_panchayat_name));
        assertEquals("Total\n3", text(verify, R.id.tv_count_total));
        // Loading the next page brings the count to three. With everything loaded, the load-more
        // button is hidden.
        verify.findViewById(R.id.btn_load_more).performClick();
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, verify.findViewById(R.id.btn_load_more).getVisibility());

        // Row 2 is the third family, the one that arrived with the second page.
        FamilyDetailActivity detail = open(verify, 2);
        assertEquals("Parivar No: HP27121003", text(detail, R.id.tv_detail_parivar_no));
        // This family has three member rows.
        assertEquals(3, ((LinearLayout) detail.findViewById(R.id.members_container)).getChildCount());
        act(detail, R.id.btn_reject);
        message("\u2714 Action Saved Successfully!");
        // Closes the success dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();

        // Reads the action record exactly as the server stored it.
        ObjectNode saved = server.first("sukhiparivar_actions", "himParivarId", "HP27121003");
        assertEquals("REJECTED", saved.path("actionTaken").asText());
        assertEquals("anil.verma@hp.gov.in", saved.path("actionTakenByEmail").asText());
        assertEquals("Kamal Thakur", saved.path("hofName").asText());
        // Delivers the detail screen's result intent to VerifyRecordsActivity, as its finish
        // would. The counters then read Rejected 1 and Pending 2, that is 3 families minus the 1
        // acted on.
        shadowOf(verify).receiveResult(new Intent(verify, FamilyDetailActivity.class), Activity.RESULT_OK,
                shadowOf(detail).getResultIntent());
        assertEquals("\u2718 Rejected\n1", text(verify, R.id.tv_count_rejected));
        assertEquals("\u23f3 Pending\n2", text(verify, R.id.tv_count_pending));
    }

    @Test
    public void aFamilyAnotherOfficerActedOnMeanwhileShowsAlreadySubmitted() {
        VerifyRecordsActivity verify = openVerify("250102");
        TestServer.waitUntil(() -> ((RecyclerView) verify.findViewById(R.id.recycler_families)).getAdapter().getItemCount() == 2);
        FamilyDetailActivity detail = open(verify, 0);
        // Seeded after the detail screen opened, so the list still showed the family as pending
        // while the server already holds another officer's VERIFIED action.
        ObjectNode other = StubServer.JSON.createObjectNode().put("himParivarId", "HP27121001")
                .put("actionTaken", "VERIFIED").put("actionTakenByUsername", "Meena Negi");
        server.save("sukhiparivar_actions", other);
        act(detail, R.id.btn_approve);
        assertEquals("\u26a0 Action Already Submitted\n\nFamily HP27121001 was already marked VERIFIED by Meena Negi."
                + "\n\nNo changes were made.", message("\u26a0"));
        // A single record for the family shows the approve was not stored alongside the earlier
        // one.
        assertEquals(1, server.find("sukhiparivar_actions", "himParivarId", "HP27121001").size());
    }

    @Test
    public void aChargeWhosePanchayatTheServerDoesNotKnowShowsFailedToLoad() {
        VerifyRecordsActivity verify = openVerify("250101");
        // The server has no data for panchayat 250101, so the screen reports the failure in a
        // toast.
        TestServer.waitUntil(() -> "Failed to load panchayat data.".equals(ShadowToast.getTextOfLatestToast()));
        // The family list stays empty after the failed load.
        assertEquals(0, ((RecyclerView) verify.findViewById(R.id.recycler_families)).getAdapter().getItemCount());
    }
}
