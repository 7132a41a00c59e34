/*
 * Drives the fair price shop POS screens under Robolectric against a stub server started and
 * stopped around each test. Each flow logs the shop in, then opens the citizen request list from
 * the main tile grid. It searches that list, or takes a listed citizen through face eKYC. Messages
 * here appear in custom dialogs holding a dialog_result view, so they are found through
 * Robolectric's dialog shadow and not as alert dialogs. Login state, including the access token,
 * is read from the Preferences singleton.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.CitizenRequest;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import in.gov.uidai.rdservice.face.FaceCaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PdsJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** The last dialog shown that holds the view, or null. */
    private static Dialog dialogWith(int id) {
        Dialog found = null;
        // Looks at every dialog shown and keeps the last one still open that holds the view, so a
        // newer dialog wins over an older one left open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) found = dialog;
        }
        return found;
    }

    private static String message() {
        Dialog dialog = dialogWith(R.id.dialog_result);
        // Null when no such dialog is showing, which lets waits poll until a message appears.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.dialog_result)).getText().toString();
    }



    private static <T extends Activity> T next(Activity caller, Class<T> screen) {
        return Robolectric.buildActivity(screen, TestServer.nextStarted(caller, screen)).setup().get();
    }

    private static ePDSPosLoginActivity loginScreen() {
        // Unlike the MilkFed flow, the POS login screen is opened directly and not through a
        // department tile.
        return Robolectric.buildActivity(ePDSPosLoginActivity.class).setup().get();
    }

    private static MainActivityPDS login() {
        ePDSPosLoginActivity login = loginScreen();
        type(login, R.id.username, "fps.sanjauli");
        type(login, R.id.password, "Fps@1001");
        click(login, R.id.register);
        return next(login, MainActivityPDS.class);
    }

    private static void clickTile(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv);
        grid.getAdapter().getView(position, null, grid).performClick();
        TestServer.waitUntil(() -> true);
    }

    private static RequestsCitizenActivity requests(MainActivityPDS main, int count) {
        clickTile(main, 0);
        RequestsCitizenActivity requests = next(main, RequestsCitizenActivity.class);
        // Waits for the exact count, so the result of an earlier search cannot satisfy it.
        TestServer.waitUntil(() -> listed(requests) == count);
        return requests;
    }

    private static int listed(RequestsCitizenActivity requests) {
        ListView list = requests.findViewById(R.id.list);
        // Returns -1 before the list has loaded, so waiting for a count of 0 cannot pass too
        // early.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /**
     * filter is the spinner position; the tests pair 1 with an Aadhaar number.
     */
    private static void search(RequestsCitizenActivity requests, int filter, String text) {
        ((Spinner) requests.findViewById(R.id.searchFilter)).setSelection(filter);
        TestServer.waitUntil(() -> true);
        type(requests, R.id.search_input, text);
        click(requests, R.id.search_button);
    }

    @Test
    public void shopLogsInAndOut() {
        MainActivityPDS main = login();
        assertEquals("EPDS_SURVEY", Preferences.getInstance().appType_);
        // The header joins the shop owner, shop name and POS id on separate lines.
        assertEquals("FPS Name: Mohan Lal\nShop Name: Sanjauli Fair Price Shop\nPOS ID: POS-HP-1001",
                ((TextView) main.findViewById(R.id.username)).getText().toString());
        // Tile 1 logs out back to the login screen and clears the stored token.
        clickTile(main, 1);
        next(main, ePDSPosLoginActivity.class);
        assertNull(Preferences.getInstance().FPSAccessToken);
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        ePDSPosLoginActivity login = loginScreen();
        type(login, R.id.username, "fps.sanjauli");
        click(login, R.id.register);
        assertEquals("Please enter valid Username and Password.", message());
        type(login, R.id.password, "wrong");
        click(login, R.id.register);
        TestServer.waitUntil(() -> "Invalid User. Please try again.".equals(message()));
    }

    @Test
    public void pendingRequestsOfTheShopAreListedAndSearched() {
        RequestsCitizenActivity requests = requests(login(), 2);
        // Of the two pending requests, only one matches this Aadhaar number.
        search(requests, 1, "345678901234");
        TestServer.waitUntil(() -> listed(requests) == 1);
        assertEquals("Sita Devi", ((CitizenRequest) ((ListView) requests.findViewById(R.id.list)).getItemAtPosition(0)).getName());
        search(requests, 2, "HP0212345678");
        TestServer.waitUntil(() -> listed(requests) == 2);
        search(requests, 1, "3456");
        // A four-digit value is refused by the Aadhaar check before searching.
        assertEquals("Enter a valid Aadhaar Number", message());
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeTheListLoads() {
        MainActivityPDS main = login();
        String token = Preferences.getInstance().FPSAccessToken;
        // Setting the stored session's expiry to 0 makes the current token expired, so opening the
        // list has to get a new token first.
        server.first("pds_sessions", "accessToken", token).put("expires", 0);
        requests(main, 2);
        assertFalse(token.equals(Preferences.getInstance().FPSAccessToken));
    }

    @Test
    public void citizensFaceEkycIsSavedAndTheRequestLeavesThePendingList() {
        MainActivityPDS main = login();
        ListView list = requests(main, 2).findViewById(R.id.list);
        list.performItemClick(null, 0, 0);
        // The list's context is the request screen, which is the activity that started the eKYC
        // screen.
        AadhaarAuthenticationeFoodSurvey kyc = next((Activity) list.getContext(), AadhaarAuthenticationeFoodSurvey.class);
        assertEquals("234567890123", ((EditText) kyc.findViewById(R.id.aadhaar)).getText().toString());
        click(kyc, R.id.verify);
        // Verifying before any eKYC is refused.
        assertEquals("Please perform the eKYC or Authentication of the Beneficiary.", message());

        click(kyc, R.id.face_auth);
        Intent capture = shadowOf(kyc).getNextStartedActivityForResult().intent;
        // The capture screen is built from a copy of the intent and set up, so that it produces a
        // result intent to return.
        FaceCaptureActivity rd = Robolectric.buildActivity(FaceCaptureActivity.class, new Intent(capture)).setup().get();
        shadowOf(kyc).receiveResult(capture, Activity.RESULT_OK, shadowOf(rd).getResultIntent());
        // A returned capture result opens a dialog that shows the resident's photo and details.
        TestServer.waitUntil(() -> dialogWith(R.id.aadhaarpic) != null);
        assertEquals("Ram Lal Sharma", ((TextView) dialogWith(R.id.aadhaarpic).findViewById(R.id.name)).getText().toString());

        click(kyc, R.id.verify);
        TestServer.waitUntil(() -> dialogWith(R.id.posMachineID) != null);
        // The second verify asks for confirmation in a dialog with the POS machine id, and its OK
        // button saves the record.
        dialogWith(R.id.posMachineID).findViewById(R.id.ok).performClick();
        TestServer.waitUntil(() -> message() != null && message().startsWith("Face authentication of Ram Lal Sharma saved with id"));
        ObjectNode saved = (ObjectNode) server.collection("pds_face_auths").get(0);
        // The saved record links the request reference and the shop's code.
        assertEquals("PDS-REQ-0001", saved.get("kycDetails").get("refId").asText());
        assertEquals("FPS1001", saved.get("pdsDetails").get("fpsCode").asText());
        // Reopening the list now expects one request, since the verified citizen has left the
        // pending list.
        requests(main, 1);
    }
}
