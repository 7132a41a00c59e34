/*
 * Drives the Sukhi Parivar account-seeding flow under Robolectric against a stub server.
 * openSearch stores the officer's charge in Preferences and opens the seeding tile; openFamily
 * narrows the family list by number and confirms the choice to reach the seeding screen. The main
 * test then runs a member's eKYC with the OTP the stub server sent, fills the bank dialog with a
 * camera photo and saves, checking the row the server stored. The other tests check the screens'
 * validation messages and an officer refused at login. list forces a layout so RecyclerView rows
 * exist to be read and clicked.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import in.balakrishnan.easycam.CameraControllerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SeedAccountDetailsTest {

    /**
     * Aadhaar number expected prefilled in the eKYC screen; it is also the key for reading the OTP
     * the stub server texted.
     */
    private static final String SITA = "345678901234";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Granted so the screens that check this permission find it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** The officer's charge as HimAccessLogin keeps it, then the "Seed Account Details" tile of the main screen. */
    private SeedAccountDetailsFamilySearch openSearch(String email) {
        // Saved before the main screen is built so it reads this charge on setup; the email
        // decides whether the officer passes the app login, as the last test shows.
        Preferences p = Preferences.getInstance();
        p.HimAccessEmpName = "Anil Verma";
        p.HimAccessOfficialEmail = email;
        p.HimAccessLgdDistrictId = "27";
        p.HimAccessLgdBlockId = "1210";
        p.HimAccessLgdPanchayatId = "250102";
        p.savePreferences(RuntimeEnvironment.getApplication());
        MainActivitySukhiParivar main = Robolectric.buildActivity(MainActivitySukhiParivar.class).setup().get();
        GridView grid = main.findViewById(R.id.gv);
        // Item position 2 of the grid is the seeding tile; no view is passed because only position
        // and id are used.
        grid.performItemClick(null, 2, 2);
        Intent next = TestServer.nextStarted(main, SeedAccountDetailsFamilySearch.class);
        return Robolectric.buildActivity(SeedAccountDetailsFamilySearch.class, next).setup().get();
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A RecyclerView creates no child rows until measured and laid out; an exact 800 by 2000
        // pass makes its rows available through getChildAt, and it must be repeated after the list
        // changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list;
    }

    private static int count(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // -1 marks a missing list or adapter, distinct from an empty list, so polls do not end
        // before the data arrives.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The family 10250102 found by its number and confirmed: its seeding screen. */
    private SeedAccountDetails openFamily(SeedAccountDetailsFamilySearch search) {
        // The panchayat's two families load first; the search must leave exactly one.
        TestServer.waitUntil(() -> count(search, R.id.recyclerViewFamilies) == 2);
        ((EditText) search.findViewById(R.id.etSearchInput)).setText("10250102");
        search.findViewById(R.id.btnSearch).performClick();
        TestServer.waitUntil(() -> count(search, R.id.recyclerViewFamilies) == 1);
        RecyclerView families = list(search.getWindow().getDecorView(), R.id.recyclerViewFamilies);
        assertEquals("Ram Lal Sharma", ((TextView) families.getChildAt(0).findViewById(R.id.tvHeadOfFamily)).getText().toString());
        families.getChildAt(0).performClick();
        // Picking a family asks for confirmation; the positive button starts the seeding screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = TestServer.nextStarted(search, SeedAccountDetails.class);
        SeedAccountDetails seed = Robolectric.buildActivity(SeedAccountDetails.class, next).setup().get();
        // Waits for the seeding screen's loading dialog to close before its rows are read.
        TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return seed;
    }

    @Test
    public void bankDetailsOfAnEligibleWomanAfterHerEkycAreSeededOnTheServer() {
        SeedAccountDetails seed = openFamily(openSearch("anil.verma@hp.gov.in"));
        RecyclerView members = list(seed.getWindow().getDecorView(), R.id.recycler_seed_members);
        // Only one member of the family is listed for seeding.
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals("Sita Devi", ((TextView) members.getChildAt(0).findViewById(R.id.tv_seed_member_name)).getText().toString());

        members.getChildAt(0).findViewById(R.id.btn_seed_member_do_ekyc).performClick();
        Intent ekycIntent = TestServer.nextStarted(seed, EkycActivitySP.class);
        EkycActivitySP ekyc = Robolectric.buildActivity(EkycActivitySP.class, ekycIntent).setup().get();
        assertEquals(SITA, ((EditText) ekyc.findViewById(R.id.aadhaar)).getText().toString());
        ekyc.findViewById(R.id.auth).performClick();
        TestServer.waitUntil(() -> ekyc.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        ((EditText) ekyc.findViewById(R.id.enter_otp)).setText(server.lastSms(SITA));
        ekyc.findViewById(R.id.auth_button).performClick();
        TestServer.waitUntil(() -> shown("E-KYC Successfully completed"));
        ekyc.findViewById(R.id.verify).performClick();
        // Delivers the eKYC result to the seeding screen, which then shows the member as eKYC
        // completed.
        shadowOf(seed).receiveResult(ekycIntent, Activity.RESULT_OK, shadowOf(ekyc).getResultIntent());

        // Laid out again because the row text changed after the result.
        members = list(seed.getWindow().getDecorView(), R.id.recycler_seed_members);
        assertEquals("eKYC Completed", ((TextView) members.getChildAt(0).findViewById(R.id.btn_seed_member_do_ekyc)).getText().toString());
        members.getChildAt(0).performClick();
        Dialog bank = ShadowDialog.getLatestDialog();
        type(bank, R.id.et_seed_account_holder_name, "Sita Devi");
        ((Spinner) bank.findViewById(R.id.spinner_seed_bank)).setSelection(1);
        type(bank, R.id.et_seed_account_number, "11111111111");
        // The second value overwrites the first, so the re-entered number matches.
        type(bank, R.id.et_seed_account_number, "30012345678");
        type(bank, R.id.et_seed_reenter_account_number, "30012345678");
        // Typed in lower case; the stored IFSC is upper case, as asserted below.
        type(bank, R.id.et_seed_ifsc, "sbin0001234");
        bank.findViewById(R.id.tv_seed_upload_photo).performClick();
        // Item 0 of the photo chooser opens the camera screen for a result, which is handed back
        // to the seeding screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(seed).getNextStartedActivityForResult().intent;
        CameraControllerActivity cam = Robolectric.buildActivity(CameraControllerActivity.class, camera).setup().get();
        shadowOf(seed).receiveResult(camera, Activity.RESULT_OK, shadowOf(cam).getResultIntent());
        TestServer.waitUntil(() -> ((ImageView) bank.findViewById(R.id.iv_seed_passbook_thumbnail)).getDrawable() != null);
        bank.findViewById(R.id.btn_seed_dialog_save).performClick();

        // Saving the screen opens a final review dialog; its save sends the bank details to the
        // server.
        seed.findViewById(R.id.btn_seed_save_account_details).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_final_review_save).performClick();
        TestServer.waitUntil(() -> shown("Bank Details Saved Successfully!\n\nBank details saved for 1 member(s)."));
        // The stored row is looked up by member id, and it records the bank name from the spinner
        // and the officer's email.
        ObjectNode saved = server.first("sp_bank_details", "himmember_id", "7002");
        assertEquals("30012345678", saved.get("account_number").asText());
        assertEquals("SBIN0001234", saved.get("ifsc_code").asText());
        assertEquals("State Bank of India", saved.get("bank_name").asText());
        assertEquals("anil.verma@hp.gov.in", saved.get("added_by_email").asText());
    }

    @Test
    public void missingEkycBankFieldsOrSearchNumberShowTheCodesMessages() {
        SeedAccountDetailsFamilySearch search = openSearch("anil.verma@hp.gov.in");
        TestServer.waitUntil(() -> count(search, R.id.recyclerViewFamilies) == 2);
        ((EditText) search.findViewById(R.id.etSearchInput)).setText("1025010");
        search.findViewById(R.id.btnSearch).performClick();
        TextView hint = search.findViewById(R.id.tvValidation);
        assertEquals("Please enter 8 Digit Him Parivar No.", hint.getText().toString());
        assertEquals(search.getResources().getColor(android.R.color.holo_red_dark), hint.getCurrentTextColor());
        assertEquals(2, count(search, R.id.recyclerViewFamilies));

        SeedAccountDetails seed = openFamily(search);
        seed.findViewById(R.id.btn_seed_save_account_details).performClick();
        // Saving with nothing done lists each missing step for the member.
        assertTrue(shown("\u26A0 Cannot Proceed\n\neKYC not completed for: Sita Devi\n\nBank details not entered for: Sita Devi"));

        list(seed.getWindow().getDecorView(), R.id.recycler_seed_members).getChildAt(0).performClick();
        Dialog bank = ShadowDialog.getLatestDialog();
        TextView error = bank.findViewById(R.id.tv_seed_dialog_error);
        // The dialog reports one error at a time in this order: account holder name, mismatched
        // account numbers, then the passbook photo.
        bank.findViewById(R.id.btn_seed_dialog_save).performClick();
        assertEquals("Please enter Name of Account Holder.", error.getText().toString());
        type(bank, R.id.et_seed_account_holder_name, "Sita Devi");
        ((Spinner) bank.findViewById(R.id.spinner_seed_bank)).setSelection(1);
        type(bank, R.id.et_seed_account_number, "30012345678");
        type(bank, R.id.et_seed_reenter_account_number, "30012345679");
        bank.findViewById(R.id.btn_seed_dialog_save).performClick();
        assertEquals("Account Number and Re-entered Account Number do not match.", error.getText().toString());
        type(bank, R.id.et_seed_reenter_account_number, "30012345678");
        bank.findViewById(R.id.btn_seed_dialog_save).performClick();
        assertEquals("Please upload a photo of the Passbook.", error.getText().toString());
        // No refused save reaches the server.
        assertNull(server.first("sp_bank_details", "himmember_id", "7002"));
    }

    @Test
    public void anOfficerWithoutTheSchemesAccountIsRefusedAtAppLogin() {
        SeedAccountDetailsFamilySearch search = openSearch("bdo.mashobra@hp.gov.in");
        TestServer.waitUntil(() -> shown("Officer is not registered for this Panchayat"));
        // Refused at login, the search screen never shows its family list.
        assertNull(search.findViewById(R.id.recyclerViewFamilies));
    }
}
