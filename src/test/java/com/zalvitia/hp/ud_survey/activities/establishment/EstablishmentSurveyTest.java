package com.zalvitia.hp.ud_survey.activities.establishment;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.TestServer.dialogText;
import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EstablishmentSurveyTest {

    /**
     * Entered on the eKYC screen, and also the key under which the stub server records the OTP
     * SMS.
     */
    private static final String OWNER_AADHAAR = "234567890123";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }





    private static void clickTile(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv);
        // Clicks the view the adapter builds for the tile, so the tile's own click handling runs.
        grid.getAdapter().getView(position, null, grid).performClick();
        TestServer.waitUntil(() -> true);
    }

    /**
     * Builds the screen from the intent that the caller last started for that class.
     */
    private static <T extends Activity> T next(Activity caller, Class<T> screen) {
        return Robolectric.buildActivity(screen, TestServer.nextStarted(caller, screen)).setup().get();
    }

    /** Hands what a screen started for a result finished with back to its caller. */
    private static void answer(Activity caller, Activity screen) {
        // The screen must already be finishing, so its result code and data are final.
        assertTrue(screen.isFinishing());
        // Pairs the result with the caller's next pending request that was started for a result.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestServer.waitUntil(() -> true);
    }

    private LabourOfficeLoginActivity loginScreen() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        // Tile 6 on the department selection leads to the labour office login.
        clickTile(home, 6);
        return next(home, LabourOfficeLoginActivity.class);
    }

    private MainActivityEstablishment login() {
        LabourOfficeLoginActivity login = loginScreen();
        type(login, R.id.username, "labour.shimla");
        type(login, R.id.password, "Shimla@123");
        click(login, R.id.register);
        return next(login, MainActivityEstablishment.class);
    }

    private EstablishmentSearch search(SurveyHomeEstablishment survey, int option, String text) {
        clickTile(survey, 0);
        EstablishmentSearch search = next(survey, EstablishmentSearch.class);
        // The search option is set only after the type list has loaded, since the form may not be
        // ready before.
        TestServer.waitUntil(() -> ((AdapterView<?>) search.findViewById(R.id.establishment_type)).getAdapter() != null);
        ((AdapterView<?>) search.findViewById(R.id.establishment_search_option)).setSelection(option);
        type(search, R.id.searchText, text);
        click(search, R.id.search);
        return search;
    }

    @Test
    public void inspectorLogsInFromTheHomeTile() {
        MainActivityEstablishment main = login();
        // A successful login switches the app type to the establishment survey.
        assertEquals("SHOPS_AND_ESTABLISHMENTS_SURVEY", Preferences.getInstance().appType_);
        assertEquals("labour.shimla\nLabour Inspector Shimla", ((TextView) main.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyField() {
        LabourOfficeLoginActivity login = loginScreen();
        type(login, R.id.username, "labour.shimla");
        // A blank password is refused locally; a wrong one is refused only after the server
        // replies.
        click(login, R.id.register);
        assertEquals("Please enter valid Username and Password.", dialogText());
        type(login, R.id.password, "wrong");
        click(login, R.id.register);
        TestServer.waitUntil(() -> "Invalid username or password. Please try again.".equals(dialogText()));
    }

    @Test
    public void establishmentIsFoundVerifiedWithTheOwnersEkycAndTheSurveyUploaded() {
        MainActivityEstablishment main = login();
        clickTile(main, 0);
        SurveyHomeEstablishment survey = next(main, SurveyHomeEstablishment.class);

        EstablishmentSearch search = search(survey, 0, "sharma");
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.resultListView) != null);
        ListView results = ShadowDialog.getLatestDialog().findViewById(R.id.resultListView);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        VerifyEstablishment verify = next(search, VerifyEstablishment.class);
        assertEquals("Sharma General Store", ((TextView) verify.findViewById(R.id.establishmentName)).getText().toString());

        // An owner-run establishment needs the owner's eKYC before it can be verified.
        click(verify, R.id.independentRadioButton);
        click(verify, R.id.verify);
        assertEquals("Please perform eKYC of the owner", dialogText());

        click(verify, R.id.ownerKycBtn);
        AadhaarAuthenticationEstablishment kyc = next(verify, AadhaarAuthenticationEstablishment.class);
        type(kyc, R.id.name, "Ram Lal Sharma");
        type(kyc, R.id.aadhaar, OWNER_AADHAAR);
        click(kyc, R.id.auth);
        TestServer.waitUntil(() -> shown("OTP Sent Successfully"));
        type(kyc, R.id.enter_otp, server.lastSms(OWNER_AADHAAR));
        click(kyc, R.id.auth_button);
        TestServer.waitUntil(() -> shown("E-KYC Successfully completed"));
        click(kyc, R.id.verify);
        answer(verify, kyc);

        click(verify, R.id.verify);
        // The result goes back through the search screen to the survey home.
        answer(search, verify);
        answer(survey, search);
        // After this verification, the home's second tile reads "No Workers for KYC".
        assertEquals("No Workers for KYC", ((ModulesPojo) ((GridView) survey.findViewById(R.id.gv)).getAdapter().getItem(1)).getName());

        click(survey, R.id.proceed);
        // The survey is uploaded only after the confirmation dialog's OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Survey saved with id"));
        // The saved survey is found by the registration number of the selected establishment.
        ObjectNode saved = server.first("establishment_surveys", "regNo", "SHP/2019/101");
        assertEquals("Independently operated by the Owner", saved.get("manageType").asText());
        assertEquals("Ram Lal Sharma", saved.get("kyc").get(0).get("name").asText());
    }

    @Test
    public void searchRulesShortTextAndNoMatch() {
        MainActivityEstablishment main = login();
        clickTile(main, 0);
        SurveyHomeEstablishment survey = next(main, SurveyHomeEstablishment.class);
        // Search text under 3 characters is refused before any request is sent.
        search(survey, 0, "sh");
        assertEquals("Please enter at least 3 character to search", dialogText());
        // Discards the request left by the first search screen, which was never answered.
        shadowOf(survey).getNextStartedActivityForResult();
        search(survey, 0, "Nowhere Traders");
        TestServer.waitUntil(() -> "No Establishments Found".equals(dialogText()));
        // The worker tile stays refused until an establishment is searched and verified.
        clickTile(survey, 1);
        assertEquals("Please search and verify the establishment first.", dialogText());
    }
}
