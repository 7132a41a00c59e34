package com.zalvitia.hp.ud_survey.activities.himcare;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.himcare.activity.AadhaarAuthenticationHimCare;
import com.zalvitia.hp.ud_survey.activities.himcare.activity.HimCareCitizenRequestsActivity;
import com.zalvitia.hp.ud_survey.activities.himcare.activity.HimCareCitizenRequestsSearchActivity;
import com.zalvitia.hp.ud_survey.activities.himcare.activity.MainActivityHimcare;
import com.zalvitia.hp.ud_survey.activities.himcare.activity.RegistrationHimcareTMS;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.response.ResponseItem;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Each test starts its own server in setUp and stops it in tearDown, so data a test saves never
 * reaches the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class HimCareTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /**
     * Counts instead of returning true or false, so a test can assert a message appeared exactly
     * once. Dialogs without a dialog_result view are skipped.
     */
    private static long shown(String message) {
        long count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.dialog_result);
            if (text != null && message.equals(text.getText().toString())) count++;
        }
        return count;
    }


    /**
     * Builds the screen from the exact intent the caller started, so its extras reach the new
     * screen; setup() runs it through to resumed.
     */
    private static <T extends Activity> T next(Activity caller, Class<T> screen) {
        return Robolectric.buildActivity(screen, TestServer.nextStarted(caller, screen)).setup().get();
    }

    /**
     * No mobile is typed before the click, so this login uses whatever the mobile field holds when
     * the screen opens.
     */
    private MainActivityHimcare login() {
        RegistrationHimcareTMS login = Robolectric.buildActivity(RegistrationHimcareTMS.class).setup().get();
        click(login, R.id.register);
        return next(login, MainActivityHimcare.class);
    }

    /**
     * Clicks a fresh item view from the adapter, so it only reaches listeners the adapter puts on
     * that view, not the grid's item-click listener.
     */
    private static <T extends Activity> T tile(Activity main, int position, Class<T> screen) {
        GridView grid = main.findViewById(R.id.gv);
        grid.getAdapter().getView(position, null, grid).performClick();
        return next(main, screen);
    }

    private static ListView listed(Activity screen) {
        ListView list = screen.findViewById(R.id.list);
        // The adapter is set only once the server's answer arrives. Its count is left for the
        // caller to check.
        TestServer.waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void hospitalLogsInByItsRegisteredMobile() {
        MainActivityHimcare main = login();
        assertEquals("HIM_CARE", Preferences.getInstance().appType_);
        assertEquals("Hospital Name: IGMC Shimla\nHospital Code: HP-IGMC-01", ((TextView) main.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void loginRefusesAShortAndAnUnregisteredMobile() {
        RegistrationHimcareTMS login = Robolectric.buildActivity(RegistrationHimcareTMS.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("98765");
        click(login, R.id.register);
        // The short number is refused before any request is sent, so the dialog is counted at once
        // without waiting.
        assertEquals(1, shown("Please enter valid 10 Digit Mobile Number."));
        ((EditText) login.findViewById(R.id.mobile)).setText("9876511111");
        click(login, R.id.register);
        // An unregistered number needs a server round trip, hence the wait.
        TestServer.waitUntil(() -> shown("No hospital is registered with this mobile number") == 1);
    }

    @Test
    public void requestsAreListedAndFoundByHimCareId() {
        MainActivityHimcare main = login();
        ListView all = listed(tile(main, 0, HimCareCitizenRequestsActivity.class));
        assertEquals(2, all.getAdapter().getCount());

        HimCareCitizenRequestsSearchActivity search = tile(main, 1, HimCareCitizenRequestsSearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("HC2026000452");
        click(search, R.id.btnSearch);
        assertEquals("HC2026000452", ((ResponseItem) listed(search).getAdapter().getItem(0)).getBeneficiaryDetails().getUrn());
        ((EditText) search.findViewById(R.id.etSearch)).setText("HC0000000000");
        click(search, R.id.btnSearch);
        TestServer.waitUntil(() -> shown("No pending request for HimCare ID HC0000000000") == 1);
    }

    @Test
    public void patientIsAuthenticatedByOtpAndTheResponseSaved() {
        MainActivityHimcare main = login();
        HimCareCitizenRequestsActivity requests = tile(main, 0, HimCareCitizenRequestsActivity.class);
        ListView list = listed(requests);
        // The item view passed is null, so the item-click listener must work from the position
        // alone.
        list.performItemClick(null, 0, 0);
        AadhaarAuthenticationHimCare kyc = next(requests, AadhaarAuthenticationHimCare.class);
        assertEquals("345678901234", ((EditText) kyc.findViewById(R.id.aadhaar)).getText().toString());

        click(kyc, R.id.verify);
        // Verify is refused until eKYC is done, and the refusal needs no server.
        assertEquals(1, shown("Please perform the eKYC or Authentication of the Beneficiary."));
        click(kyc, R.id.auth);
        TestServer.waitUntil(() -> shown("OTP Sent Successfully") == 1);
        ((EditText) kyc.findViewById(R.id.enter_otp)).setText(server.lastSms("345678901234"));
        click(kyc, R.id.auth_button);
        TestServer.waitUntil(() -> shown("E-KYC Successfully completed") == 1);
        click(kyc, R.id.verify);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestServer.waitUntil(() -> shown("Authentication response saved for request HC-1001") == 1);

        ObjectNode saved = server.first("himcare_responses", "requestId", "HC-1001");
        assertEquals("Sita Devi", saved.get("name").asText());
        assertEquals("HC2026000451", saved.get("urn").asText());
        // Of the two requests listed, one is still Pending after HC-1001 was answered.
        assertEquals(1, server.find("himcare_requests", "apiReqResStatus", "Pending").size());
    }
}
