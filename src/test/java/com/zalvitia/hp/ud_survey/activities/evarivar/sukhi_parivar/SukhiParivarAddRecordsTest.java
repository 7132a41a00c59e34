/*
 * Drives the Add Records screen of Sukhi Parivar under Robolectric against a stub server.
 * openAddRecords saves the officer's charge in Preferences, opens grid item 1 of the main screen
 * and builds the screen it started; search types an id and presses search. One test follows a
 * found family into its detail screen and member rows; the other checks the messages for an empty
 * id and for a family outside the officer's panchayat.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Add records (job 3): a HimParivar family searched by its id within the officer's panchayat, and its members. */
@RunWith(RobolectricTestRunner.class)
public class SukhiParivarAddRecordsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** The main screen after the officer chose the Dhalli charge (as HimAccessLogin saves it), then its Add Records tile. */
    private AddAdditionalRecords openAddRecords() {
        Preferences prefs = Preferences.getInstance();
        // Saved before the main screen is built so the search is scoped to this panchayat.
        prefs.HimAccessLgdDistrictId = "27";
        prefs.HimAccessLgdBlockId = "1210";
        prefs.HimAccessLgdPanchayatId = "250102";
        prefs.savePreferences(RuntimeEnvironment.getApplication());
        MainActivitySukhiParivar main = Robolectric.buildActivity(MainActivitySukhiParivar.class).setup().get();
        ((GridView) main.findViewById(R.id.gv)).performItemClick(null, 1, 1);
        return Robolectric.buildActivity(AddAdditionalRecords.class,
                TestServer.nextStarted(main, AddAdditionalRecords.class)).setup().get();
    }

    private static void search(AddAdditionalRecords add, String id) {
        ((EditText) add.findViewById(R.id.et_him_member_id)).setText(id);
        add.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void officerFindsAFamilyByItsHimParivarIdAndSeesItsMembers() {
        AddAdditionalRecords add = openAddRecords();
        search(add, "1100200301");
        // The lookup is asynchronous, so the result card is read only once it is visible.
        TestServer.waitUntil(() -> add.findViewById(R.id.result_card).getVisibility() == View.VISIBLE);
        assertEquals("Ram Lal Sharma\t (HOF)", ((TextView) add.findViewById(R.id.tv_result_head_name)).getText().toString());
        assertEquals("Total Family Members: 3", ((TextView) add.findViewById(R.id.tv_result_member_count)).getText().toString());

        add.findViewById(R.id.btn_view_details).performClick();
        HimFamilyDetailActivity detail = Robolectric.buildActivity(HimFamilyDetailActivity.class,
                TestServer.nextStarted(add, HimFamilyDetailActivity.class)).setup().get();
        assertEquals("Dhalli, Dhalli, Mashobra, Shimla",
                ((TextView) detail.findViewById(R.id.tv_him_location_strip)).getText().toString());
        LinearLayout members = detail.findViewById(R.id.him_members_container);
        // One row per member, in order; index 2 is the third member.
        assertEquals(3, members.getChildCount());
        assertEquals("Pooja Sharma", ((TextView) members.getChildAt(2).findViewById(R.id.tv_him_member_name)).getText().toString());
    }

    @Test
    public void anEmptyIdOrAFamilyOfAnotherPanchayatShowsTheCodesMessages() {
        AddAdditionalRecords add = openAddRecords();
        search(add, "");
        // An empty id is refused at once, before any request, so no wait is needed.
        assertEquals("Please enter HimMember ID", ShadowToast.getTextOfLatestToast());

        search(add, "1100200405");
        TestServer.waitUntil(() -> "No record found. Please check the HimMember ID.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed lookup leaves the result card hidden.
        assertEquals(View.GONE, add.findViewById(R.id.result_card).getVisibility());
    }
}
