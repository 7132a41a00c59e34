/*
 * Drives the e-Parivar cattle survey screens under Robolectric against a stub server that each
 * test starts and stops. searchScreen and surveyHome reach the survey home by searching a family
 * by village and member name. tile launches the screen the home asked a result from, and done
 * hands that screen's result back, so each tile call must be followed by done on the same home
 * before the next tile. The flow tests map a ration card, record cattle, fill member rows and
 * upload, reading the stored JSON from the server; the rule tests check each refusal message.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.clickInDialog;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.dialogText;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.loaded;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.next;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.select;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.CattleSurveyPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.SurVeyObjectEParivar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EParivarRegisteredFamilyTest {

    /**
     * Started in setUp and stopped in tearDown; the upload test reads the stored survey back from
     * one of its collections.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The last-known GPS fix set here is what surveyCattle later expects as the saved survey
        // location "31.1,77.17".
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.1);
        here.setLongitude(77.17);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** Main screen, tile 1: the parivar search screen with the panchayat's villages loaded. */
    private FamilySearcheParivar searchScreen() {
        // The first instance is only created, to have EParivar.loggedIn applied; the screen
        // actually used is built afresh with setup(), so its whole lifecycle runs after that call.
        MainActivityeParivar main = Robolectric.buildActivity(MainActivityeParivar.class).create().get();
        EParivar.loggedIn(main);
        main = Robolectric.buildActivity(MainActivityeParivar.class).setup().get();
        EParivar.clickTile(main, 0);
        FamilySearcheParivar search = next(main, FamilySearcheParivar.class);
        // The village list comes from the stub server asynchronously, so selecting a village
        // before it is loaded would pick from an empty spinner.
        TestServer.waitUntil(() -> loaded(search, R.id.village));
        return search;
    }

    /** Searches "Ram" in village Kotla, picks the family and proceeds to its cattle survey home. */
    private SurveyCattleParivar surveyHome() {
        FamilySearcheParivar search = searchScreen();
        select(search, R.id.village, 1);
        type(search, R.id.owner_name, "Ram");
        click(search, R.id.search_owner);
        TestServer.waitUntil(() -> loaded(search, R.id.family_data_list));
        // Counting progress dialogs before the family is picked gives the number of member fetches
        // that this one selection starts.
        int before = count(ProgressDialog.class::isInstance);
        select(search, R.id.family_data_list, 1);
        // Robolectric's spinner may report the one selection twice: wait for the members of each fetch it started.
        int fetches = count(ProgressDialog.class::isInstance) - before;
        // Waits for one members dialog per fetch: with two fetches, fetches is 2 and the wait ends
        // only once two dialogs holding a proceed button have been shown.
        TestServer.waitUntil(() -> count(dialog -> dialog.findViewById(R.id.proceed) != null) == fetches);
        assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getAdapter().getCount());
        clickInDialog(R.id.proceed);
        return next(search, SurveyCattleParivar.class);
    }

    /**
     * Counts every dialog Robolectric recorded as shown during the test, dismissed ones included,
     * that matches the predicate.
     */
    private static int count(java.util.function.Predicate<Dialog> kind) {
        return (int) ShadowDialog.getShownDialogs().stream().filter(kind).count();
    }

    /** Opens a tile of the survey home and starts the screen it asks a result from. */
    private <T extends Activity> T tile(Activity home, int position, Class<T> type) {
        EParivar.clickTile(home, position);
        // Peeking leaves the request queued, so done can later take the same request when
        // delivering the result.
        Intent intent = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent the home actually started, after passing it through
        // EParivar.parceled.
        return Robolectric.buildActivity(type, EParivar.parceled(intent)).setup().get();
    }

    /** Hands the finished screen's result back to the survey home. */
    private void done(Activity home, Activity screen) {
        // Takes the request that tile only peeked; called after a tile for a different screen, it
        // would pair the result with the wrong request.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, EParivar.parceled(shadowOf(screen).getResultIntent()));
    }

    private void mapRationCard(SurveyCattleParivar home) {
        // Maps the card through tile 0; the search result dialog must list two members before they
        // are added, and back returns the result.
        RationCardSearchEparivar ration = tile(home, 0, RationCardSearchEparivar.class);
        type(ration, R.id.ration_card, "HP270100123");
        click(ration, R.id.search);
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.add) != null);
        assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getAdapter().getCount());
        clickInDialog(R.id.add);
        assertEquals("One Family Added with 2 Members.", ((TextView) ration.findViewById(R.id.ration_family_details)).getText().toString());
        click(ration, R.id.back);
        done(home, ration);
    }

    private void surveyCattle(SurveyCattleParivar home) {
        CattleSurveyActivity cattle = tile(home, 1, CattleSurveyActivity.class);
        TestServer.waitUntil(() -> loaded(cattle, R.id.choose_cattle) && loaded(cattle, R.id.cattle_gender)
                && loaded(cattle, R.id.cattle_colour) && loaded(cattle, R.id.cattle_identification));
        // Position 2 of the cattle type spinner is the one the saved list reports as "Buffalo".
        select(cattle, R.id.choose_cattle, 2);
        select(cattle, R.id.cattle_gender, 1);
        select(cattle, R.id.cattle_colour, 1);
        select(cattle, R.id.cattle_identification, 1);
        type(cattle, R.id.cattle_count, "2");
        type(cattle, R.id.cattle_breed, "Murrah");
        type(cattle, R.id.cattle_age, "4");
        type(cattle, R.id.cattle_remarks, "Milking");
        type(cattle, R.id.cattle_registration_no, "HP-BUF-77");
        // Add puts the entered cattle into the list; save then ends the screen with a
        // CattleSurveyPojo under "cattle_survey_pojo".
        click(cattle, R.id.add);
        assertEquals("Cattle added to list.", dialogText());
        click(cattle, R.id.save_cattle);
        CattleSurveyPojo saved = (CattleSurveyPojo) shadowOf(cattle).getResultIntent().getSerializableExtra("cattle_survey_pojo");
        assertEquals("Buffalo", saved.getAddedCattlePojoList().get(0).getCattleTypeName());
        assertEquals("31.1,77.17", saved.getCattleSurveyLocation());
        done(home, cattle);
    }

    @Test
    public void parivarSearchFindsTheFamilyAndOpensItsCattleSurvey() {
        SurveyCattleParivar home = surveyHome();
        // The family picked on the search screen reaches the survey home as a serializable intent
        // extra, with its members in search order.
        SurVeyObjectEParivar family = (SurVeyObjectEParivar) home.getIntent().getSerializableExtra("FAMILY_DETAILS_EPARIVAR");
        assertEquals("Ram Singh", family.getFamilyMembersEparivar().get(0).getM_NameinEnglish());
        assertEquals("Sita Devi", family.getFamilyMembersEparivar().get(1).getM_NameinEnglish());
    }

    @Test
    public void searchWithoutNameOrWithAnUnknownNameShowsTheMessage() {
        FamilySearcheParivar search = searchScreen();
        select(search, R.id.village, 1);
        // With no name typed, the message is asserted at once, without waiting for the server; the
        // unknown name goes to the server, hence the wait.
        click(search, R.id.search_owner);
        assertEquals("Please Enter Member Name and Select the Village to Proceed", dialogText());
        type(search, R.id.owner_name, "Gopal");
        click(search, R.id.search_owner);
        TestServer.waitUntil(() -> "No family found with member name Gopal".equals(dialogText()));
    }

    @Test
    public void rationCardIsMappedAndCattleRegisteredFromTheSurveyHome() {
        SurveyCattleParivar home = surveyHome();
        mapRationCard(home);
        surveyCattle(home);
        // Both finished tiles are marked clicked, and the home's survey object holds the mapped
        // card and the cattle entry.
        assertTrue(home.modules.get(0).isClicked() && home.modules.get(1).isClicked());
        assertEquals("HP270100123", home.surVeyObjectEParivar.getFamilyDetailsRation().getRationFarmily().getRationCardNumber());
        assertEquals("HP-BUF-77", home.surVeyObjectEParivar.getCattleSurveyPojo().getAddedCattlePojoList().get(0).getCattleRegistrationNo());
    }

    @Test
    public void rationSearchAndCattleFormRulesShowTheMessages() {
        SurveyCattleParivar home = surveyHome();
        // Tile 2 is refused until the ration card is mapped, and proceed is refused while the
        // survey is incomplete.
        EParivar.clickTile(home, 2);
        assertEquals("Please map the Ration Card of the family first.", dialogText());
        click(home, R.id.proceed);
        assertEquals("Survey Incomplete, Please Complete the Survey to Proceed.", dialogText());

        RationCardSearchEparivar ration = tile(home, 0, RationCardSearchEparivar.class);
        click(ration, R.id.search);
        assertEquals("Please enter either Ration Card or Aadhaar to proceed.", dialogText());
        type(ration, R.id.ration_card, "HP000");
        click(ration, R.id.search);
        TestServer.waitUntil(() -> "No ration card found".equals(dialogText()));
        type(ration, R.id.ration_card, "HP270100456");
        click(ration, R.id.search);
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.add) != null);
        clickInDialog(R.id.add);
        // For the family of this card, back is refused with the mobile number message instead of
        // returning a result.
        click(ration, R.id.back);
        assertEquals("Please Enter valid 10 Digit Mobile of the Head of Family", dialogText());

        CattleSurveyActivity cattle = tile(home, 1, CattleSurveyActivity.class);
        TestServer.waitUntil(() -> loaded(cattle, R.id.choose_cattle));
        select(cattle, R.id.choose_cattle, 1);
        click(cattle, R.id.add);
        assertEquals("Please Enter Cattle Count.", dialogText());
    }

    @Test
    public void aMemberWithEkycInTheRationCardMarksOnlyTheRowTheyArePickedIn() {
        SurveyCattleParivar home = surveyHome();
        mapRationCard(home);
        surveyCattle(home);
        DynamicLayoutEparivar members = tile(home, 2, DynamicLayoutEparivar.class);
        // Row 1 of the container, its content layout, then the AdapterView inside that layout's
        // second child: the member picker of the second row.
        LinearLayout second = (LinearLayout) ((LinearLayout) ((LinearLayout) members.findViewById(R.id.container)).getChildAt(1)).getChildAt(0);
        ((AdapterView<?>) ((LinearLayout) second.getChildAt(1)).getChildAt(1)).setSelection(1);
        // Lets the selection listener run before the member data is read.
        EParivar.idle();
        assertEquals("eKYC Compliant from Ration", members.surveyObject_eparivar.getFamilyMembersEparivar().get(1).getEKYCVerified());
        // Only the member picked in row 1 is changed; row 0 keeps its "Y".
        assertEquals("Y", members.surveyObject_eparivar.getFamilyMembersEparivar().get(0).getEKYCVerified());
    }

    @Test
    public void completedSurveyIsUploadedAndHeldByTheServer() {
        SurveyCattleParivar home = surveyHome();
        mapRationCard(home);
        surveyCattle(home);
        DynamicLayoutEparivar members = tile(home, 2, DynamicLayoutEparivar.class);
        LinearLayout rows = members.findViewById(R.id.container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            LinearLayout content = (LinearLayout) ((LinearLayout) rows.getChildAt(i)).getChildAt(0);
            ((AdapterView<?>) ((LinearLayout) content.getChildAt(1)).getChildAt(1)).setSelection(i + 1);
            EParivar.idle();
        }
        click(members, R.id.save);
        done(home, members);

        click(home, R.id.proceed);
        // Proceed on the home asks for confirmation in a dialog, and only that dialog's proceed
        // starts the upload.
        clickInDialog(R.id.proceed);
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Cattle survey saved with id"));
        // Checks the first stored survey through JSON Pointer paths into its ration family, member
        // list, cattle data and surveyor.
        JsonNode saved = server.collection("eparivar_cattle_surveys").get(0);
        assertEquals("HP270100123", saved.at("/rationFamily/rationCardNumberFamily").asText());
        assertEquals("234567892222", saved.at("/eparivarFamily/familyMembersParivar/1/AdharNumber").asText());
        assertEquals("Murrah", saved.at("/familyOwnCattle/cattleSurveyData/0/cattleBreed").asText());
        assertEquals("7001", saved.at("/surveyedBy/id").asText());
    }
}
