/*
 * Walks the HPSEBL module as a user would: tile 3 of the department grid leads to login, and the
 * main grid leads to the domestic or hotel survey. Each survey home's tiles then open the
 * premises, meter, eKYC and consent screens, ending with an upload whose document is read back
 * from the server. Screens are chained by next, which pops the next started intent, keeps it in
 * request and builds that activity. done later clicks the screen's button until it finishes and
 * answers the caller under that same request. Nested screens overwrite request, so helpers save it
 * and put it back before answering the outer screen.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.zalvitia.hp.ud_survey.TestServer.pick;
import static com.zalvitia.hp.ud_survey.TestServer.dialogText;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.HimFamilyId;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;


import in.balakrishnan.easycam.CameraControllerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** HPSEBL's jobs from the home tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HpseblJobsTest {

    private static final String RAM_LAL = "234567890123";
    private static final String SITA_DEVI = "345678901234";

    private StubServer server;
    /**
     * Intent that started the screen now open; next sets it and done answers the caller with it,
     * so any helper that opens a nested screen must restore it.
     */
    private Intent request;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    // ---- helpers ----

    /** The screen started next (for a result or not: one queue); its intent is kept as the request to answer. */
    <T extends Activity> T next(Activity from, Class<T> screen) {
        // On each check, queued starts that name no component are dropped first; the check
        // succeeds once a real screen start is waiting.
        TestServer.waitUntil(() -> {
            // the login screen's permission request goes to the system, not to a screen of the app
            while (shadowOf(from).peekNextStartedActivityForResult() != null
                    && shadowOf(from).peekNextStartedActivityForResult().intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivityForResult();
            }
            return shadowOf(from).peekNextStartedActivityForResult() != null;
        });
        // Taking the intent removes it from the queue, so a second next from the same screen sees
        // the following start.
        request = shadowOf(from).getNextStartedActivityForResult().intent;
        // Fails at once when the click opened a different screen than the caller expects.
        assertEquals(screen.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request).setup().get();
    }

    <T extends Activity> T tile(Activity from, int position, Class<T> screen) {
        // Clicks the item view made by the grid's adapter for that position rather than going
        // through the grid, which is never laid out here; the click fires only a listener set on
        // that view.
        GridView gv = from.findViewById(R.id.gv);
        gv.getAdapter().getView(position, null, gv).performClick();
        return next(from, screen);
    }

    /** Clicks until the screen has finished, then hands its result back to the caller. */
    void done(Activity caller, Activity screen, int buttonId) {
        // Copied before the clicks so the caller is answered with exactly the intent that started
        // this screen.
        Intent asked = request;
        // The click sits inside the condition, so it is repeated on every check until the screen
        // reports isFinishing.
        TestServer.waitUntil(() -> {
            screen.findViewById(buttonId).performClick();
            return screen.isFinishing();
        });
        shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Runs the main looper's pending work so the caller has handled the result, such as
        // updating its tiles, before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }



    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }


    static void waitForDialog(String expected) {
        try {
            TestServer.waitUntil(() -> dialogText() != null && dialogText().contains(expected));
        } catch (AssertionError e) {
            // Replaces waitUntil's failure with one naming the expected text and what the dialog
            // shows instead.
            throw new AssertionError("expected \"" + expected + "\", the screen shows \"" + dialogText() + "\"");
        }
    }

    /**
     * The data item behind a grid tile; tests read its name and logo to see whether a step is
     * done, e.g. eKYC Verified at position 2.
     */
    static ModulesPojo module(Activity home, int position) {
        return (ModulesPojo) ((GridView) home.findViewById(R.id.gv)).getAdapter().getItem(position);
    }

    /**
     * Position 3 of the department grid is the HPSEBL tile; login is over once the login screen
     * finishes, and the main screen is the next start that screen left.
     */
    MainActivityHpsebl login() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        grid.getAdapter().getView(3, null, grid).performClick();
        HpseblLoginActivity login = next(home, HpseblLoginActivity.class);
        type(login, R.id.username, "je.sanjauli");
        type(login, R.id.password, "Meter@2024");
        login.findViewById(R.id.register).performClick();
        TestServer.waitUntil(login::isFinishing);
        return next(login, MainActivityHpsebl.class);
    }

    <T extends Activity> T survey(int position, Class<T> screen) {
        // Unlike tile, this goes through the grid's own item-click path with position and id
        // equal: 0 opens the domestic survey and 1 the hotel survey.
        MainActivityHpsebl main = login();
        GridView gv = main.findViewById(R.id.gv);
        gv.performItemClick(null, position, position);
        return next(main, screen);
    }

    /**
     * Only for ids that open a family screen; the tests that expect a refusal dialog click search
     * directly instead.
     */
    MeterFamilyDetails searchMeter(BuildingMeterDetails meters, String consumerId) {
        type(meters, R.id.consumer_id, consumerId);
        meters.findViewById(R.id.search).performClick();
        return next(meters, MeterFamilyDetails.class);
    }

    /** In the family found, picks the first member and adds the family. */
    static void addFamily() {
        // Waits until the members dialog is showing with its list built before touching it.
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog members = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = members.getListView();
        // Item 0 is passed with a real row view from the adapter so the dialog's choice handler
        // gets one; the positive button then adds the family.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        members.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds meters whose family is found by its ration card, each connection being in Ram Lal Sharma's name. */
    void addMeterWithFamily(Activity home, String... consumerIds) {
        // Tile 1 opens the meter list.
        BuildingMeterDetails meters = tile(home, 1, BuildingMeterDetails.class);
        // searchMeter replaces request with each family screen's intent, so the meter screen's own
        // intent is kept here to answer home at the end.
        Intent meterRequest = request;
        for (String consumerId : consumerIds) {
            MeterFamilyDetails family = searchMeter(meters, consumerId);
            // Yes followed by the ration-card search leads to the family dialog; the test expects
            // this card to give Ram Lal Sharma's two-member family.
            pick(family, R.id.meter_aadhaar_yes_no, "Yes");
            pick(family, R.id.aadhaar_ration, "Search Family using Ration Number");
            type(family, R.id.ration_card, "HP0000000000001");
            family.findViewById(R.id.search).performClick();
            addFamily();
            assertEquals("One Family Added with 2 Members.", text(family, R.id.ration_family_details));
            assertEquals("Ram Lal Sharma selected whose name the meter connection is.", text(family, R.id.selected_member_details));
            // Sends the family back to the meter screen, which then shows Meter Details added to
            // List.
            done(meters, family, R.id.proceed);
            getInstrumentation().callActivityOnPause(family); // as on Android: once finished, it hears no more families
            assertEquals("Meter Details added to List.", dialogText());
        }
        // One list row per consumer id, e.g. two rows for the two meters added in the eKYC test.
        assertEquals(consumerIds.length, ((ListView) meters.findViewById(R.id.list)).getAdapter().getCount());
        // Put back before done so home receives the result under the intent that started the meter
        // screen.
        request = meterRequest;
        done(home, meters, R.id.proceed);
    }

    /** OTP eKYC of the informant (none when his eKYC is done: resident null), then a photo of the Aadhaar card. */
    void ekyc(Activity home, String member, String aadhaar, String resident) {
        // Tile 2 opens this screen only once meters have been added; before that it shows a
        // message instead.
        AadhaarAuthenticationHPSEBL auth = tile(home, 2, AadhaarAuthenticationHPSEBL.class);
        // With a member, the informant is picked from the family list; otherwise the Aadhaar
        // number is typed.
        if (member != null) {
            assertEquals("the family's members once each, and Not In List", 3, listed(auth));
            pick(auth, R.id.family_list, member);
        } else {
            type(auth, R.id.aadhaar, aadhaar);
        }
        // The OTP is read from the SMS the server recorded for that Aadhaar number; success shows
        // as a dialog whose name field equals resident.
        if (resident != null) {
            pick(auth, R.id.auth_type, "eKYC using OTP");
            auth.findViewById(R.id.auth).performClick();
            TestServer.waitUntil(() -> auth.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
            type(auth, R.id.enter_otp, server.lastSms(aadhaar));
            auth.findViewById(R.id.auth_button).performClick();
            TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.name) != null
                    && resident.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString()));
        }
        // Kept across the camera step and restored before done, so home is answered under the eKYC
        // screen's intent.
        Intent authRequest = request;
        // The image click opens a choice dialog; item 0 starts the camera for a result, which is
        // built from its intent and whose result is fed straight back to the eKYC screen.
        auth.findViewById(R.id.compressed_image).performClick();
        ListView options = ShadowAlertDialog.getLatestAlertDialog().getListView();
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Intent asked = shadowOf(auth).getNextStartedActivityForResult().intent;
        CameraControllerActivity camera = Robolectric.buildActivity(CameraControllerActivity.class, asked).setup().get();
        shadowOf(auth).receiveResult(asked, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        request = authRequest;
        done(home, auth, R.id.verify);
        // After this, the same tile 2 opens the consent screen instead of eKYC.
        assertEquals("eKYC Verified", module(home, 2).getName());
    }

    static int listed(Activity screen) {
        return ((AdapterView<?>) screen.findViewById(R.id.family_list)).getCount();
    }

    /**
     * Completes what a domestic upload needs, in order: urban premises in Theog, one meter with
     * Ram Lal Sharma's family, Sita Devi's eKYC, and her consent from tile 2.
     */
    void fillDomesticSurvey(SurveyHomeHpsebl home) {
        BuildingPremises premises = tile(home, 0, BuildingPremises.class);
        pick(premises, R.id.property_type, "Owned");
        pick(premises, R.id.family_location, "Urban");
        pick(premises, R.id.district, "Shimla");
        pick(premises, R.id.mc, "Theog Nagar Panchayat");
        pick(premises, R.id.ward, "Theog Bazar");
        type(premises, R.id.owner_name, "Ram Lal Sharma");
        type(premises, R.id.address, "House 12, Theog Bazar");
        done(home, premises, R.id.verify);
        addMeterWithFamily(home, "100012345678");
        ekyc(home, "Sita Devi", SITA_DEVI, null); // her eKYC is done: the photo of her card only
        HPSEBLConsent consent = tile(home, 2, HPSEBLConsent.class);
        pick(consent, R.id.family_list, "Sita Devi");
        type(consent, R.id.relative_name, "Ram Lal Sharma");
        type(consent, R.id.address, "House 12, Theog Bazar");
        done(home, consent, R.id.verify);
    }

    static void upload(Activity home) {
        // Proceed asks for confirmation in an alert; its positive button starts the upload, whose
        // answer names the saved id.
        home.findViewById(R.id.proceed).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForDialog("saved with id");
    }

    // ---- job 1: log in ----

    @Test
    public void employeeLogsInFromTheHomeTileAndStaysLoggedIn() {
        MainActivityHpsebl main = login();
        // Name, district and sub-division come from the login answer, and the sub-division code is
        // kept in Preferences.
        assertEquals("Anil Sharma\nShimla, Sanjauli", text(main, R.id.username));
        assertEquals("HPSEBL_SURVEY", Preferences.getInstance().appType_);
        assertEquals("1011", Preferences.getInstance().employee_sub_division_code_hpsebl);

        // A second visit to tile 3 opens the main screen directly, because the login is kept.
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        grid.getAdapter().getView(3, null, grid).performClick();
        assertEquals(MainActivityHpsebl.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        HpseblLoginActivity login = Robolectric.buildActivity(HpseblLoginActivity.class).setup().get();
        type(login, R.id.username, "je.sanjauli");
        login.findViewById(R.id.register).performClick();
        // The empty password is caught before the server is called, so the message is there at
        // once.
        assertEquals("Please enter valid Username and Password.", dialogText());

        type(login, R.id.password, "wrong");
        login.findViewById(R.id.register).performClick();
        waitForDialog("Invalid User. Please try again.");
        // A refused login leaves the login screen open.
        assertTrue(!login.isFinishing());
    }

    // ---- job 2: building premises ----

    @Test
    public void buildingPremisesFollowTheRuralChainIntoTheSurvey() {
        SurveyHomeHpsebl home = survey(0, SurveyHomeHpsebl.class);
        BuildingPremises premises = tile(home, 0, BuildingPremises.class);
        // Rural switches the form to the district, block, panchayat and village pickers, which are
        // picked in that order.
        pick(premises, R.id.property_type, "Rented");
        pick(premises, R.id.family_location, "Rural");
        pick(premises, R.id.districtfarmer, "Shimla");
        pick(premises, R.id.block, "Mashobra");
        pick(premises, R.id.panchayat, "Dhalli");
        pick(premises, R.id.village, "Shanan");
        type(premises, R.id.owner_name, "Kamal Thakur");
        type(premises, R.id.address, "Shanan, Dhalli");
        done(home, premises, R.id.verify);

        // A finished step's tile logo changes to click.
        assertEquals("click", module(home, 0).getLogo());
        String survey = home.surveyObjectHPSEBL.getJson();
        // The survey JSON must carry the village name, the id that goes with it and the user's
        // sub-division.
        assertTrue(survey, survey.contains("\"villageRural\":\"Shanan\"") && survey.contains("\"villageRuralId\":\"21012\"")
                && survey.contains("\"subDivisionName\":\"Sanjauli\""));
    }

    @Test
    public void premisesFormNamesWhatIsMissing() {
        SurveyHomeHpsebl home = survey(0, SurveyHomeHpsebl.class);
        BuildingPremises premises = tile(home, 0, BuildingPremises.class);
        // Lets the form's start-up work settle so the first verify meets the first check, which is
        // the location.
        shadowOf(Looper.getMainLooper()).idle();
        premises.findViewById(R.id.verify).performClick();
        // Checks run one at a time in form order (location, owner name, address), and each click
        // reports only the first gap.
        assertEquals("Please Select weather the family resides is in Urban/Rural area.", dialogText());

        pick(premises, R.id.family_location, "Urban");
        pick(premises, R.id.ward, "Jakhoo");
        premises.findViewById(R.id.verify).performClick();
        assertEquals("Please enter Owner Name.", dialogText());
        type(premises, R.id.owner_name, "Ram Lal Sharma");
        premises.findViewById(R.id.verify).performClick();
        assertEquals("Please enter complete  address.", dialogText());
        assertTrue(!premises.isFinishing());
    }

    // ---- job 3: a consumer by meter ----

    @Test
    public void consumerIsLookedUpByConsumerNumber() {
        SurveyHomeHpsebl home = survey(0, SurveyHomeHpsebl.class);
        BuildingMeterDetails meters = tile(home, 1, BuildingMeterDetails.class);
        // An empty consumer id is refused on the screen; an unknown one is reported only after the
        // server answers.
        meters.findViewById(R.id.search).performClick();
        assertEquals("Please enter valid Consumer ID", dialogText());
        type(meters, R.id.consumer_id, "100099999999");
        meters.findViewById(R.id.search).performClick();
        waitForDialog("Consumer 100099999999 not found.");

        // The consumer's name, meter number and division with sub-division fill the family screen.
        MeterFamilyDetails family = searchMeter(meters, "100012345678");
        assertEquals("Ram Lal Sharma", text(family, R.id.name));
        assertEquals("HPM556677", text(family, R.id.meterno));
        assertEquals("Shimla / Sanjauli", text(family, R.id.division));
    }

    // ---- job 4: the meter's family ----

    @Test
    public void meterIsLinkedToItsFamilyByRationCard() {
        SurveyHomeHpsebl home = survey(0, SurveyHomeHpsebl.class);
        addMeterWithFamily(home, "100012345678");
        // Tile 1 is marked done only after the meter list has returned to home.
        assertEquals("click", module(home, 1).getLogo());
        String survey = home.surveyObjectHPSEBL.getJson();
        // Both the ration card and the Aadhaar of the member in whose name the meter stands reach
        // the survey JSON.
        assertTrue(survey, survey.contains("\"rationCardNumber\":\"HP0000000000001\"") && survey.contains("\"meterInNameOfAadhaar\":\"" + RAM_LAL + "\""));
    }

    @Test
    public void familySearchAndProceedNameWhatIsMissing() {
        SurveyHomeHpsebl home = survey(0, SurveyHomeHpsebl.class);
        MeterFamilyDetails family = searchMeter(tile(home, 1, BuildingMeterDetails.class), "100012345678");
        pick(family, R.id.meter_aadhaar_yes_no, "Yes");
        pick(family, R.id.aadhaar_ration, "Search Family using Aadhaar Number");
        // Proceed without a family names the missing step; the Aadhaar typed next is one the test
        // expects to find no family for.
        family.findViewById(R.id.proceed).performClick();
        assertEquals("Please Add family as per Ration Card along with the Member whose name the Meter Connection is .", dialogText());
        type(family, R.id.aadhaar_card, "999999999999");
        family.findViewById(R.id.search).performClick();
        waitForDialog("No Data Found");
    }

    // ---- job 5: eKYC and consent of the informant ----

    @Test
    public void informantIsVerifiedByOtpEkycAndGivesConsent() throws Exception {
        SurveyHomeHpsebl home = survey(0, SurveyHomeHpsebl.class);
        GridView gv = home.findViewById(R.id.gv);
        // eKYC before any meter has been added is refused with a message and opens nothing.
        gv.getAdapter().getView(2, null, gv).performClick();
        assertEquals("Please add the Details of Each Meter first.", dialogText());

        addMeterWithFamily(home, "100012345678", "100012345679"); // two meters of one family
        ekyc(home, "Ram Lal Sharma", RAM_LAL, "Ram Lal Sharma");
        assertTrue(home.surveyObjectHPSEBL.getJson().contains("\"name\":\"Ram Lal Sharma\""));

        HPSEBLConsent consent = tile(home, 2, HPSEBLConsent.class);
        // Two members plus Not In List, as on the eKYC screen.
        assertEquals(3, listed(consent));
        pick(consent, R.id.family_list, "Ram Lal Sharma");
        consent.findViewById(R.id.verify).performClick();
        assertEquals("Please enter Relative Name", dialogText());
        type(consent, R.id.relative_name, "Shyam Lal");
        type(consent, R.id.address, "House 12, Theog Bazar");
        done(home, consent, R.id.verify);
        assertEquals("Consent Captured", module(home, 2).getName());
        // consent is stored as text in the survey JSON, holding name, relation and relative name.
        assertTrue(new JSONObject(home.surveyObjectHPSEBL.getJson()).getString("consent").contains("name='Ram Lal Sharma', relation='S/O', relative_name='Shyam Lal'"));
    }

    // ---- job 6: upload of the domestic survey ----

    @Test
    public void domesticSurveyIsUploadedAndItsMeterCountsAsSurveyed() {
        SurveyHomeHpsebl home = survey(0, SurveyHomeHpsebl.class);
        // Nothing has been filled in yet, so the upload is refused on the screen.
        home.findViewById(R.id.proceed).performClick();
        assertEquals("Survey Incomplete, Please Complete the Survey to Proceed.", dialogText());

        fillDomesticSurvey(home);
        upload(home);
        // The first document in the domestic survey collection; its id must match the one in the
        // message.
        JsonNode saved = server.first("hpsebl_building_surveys");
        assertEquals("Survey of 1 Meter(s) saved with id " + saved.get("id").asText(), dialogText());
        assertEquals("Theog Bazar", saved.at("/buildingPremisesDetails/wardUrban").asText());
        assertEquals("25", saved.at("/buildingPremisesDetails/districtUrbanId").asText());
        assertEquals("100012345678", saved.at("/meterDetails/0/consumerId").asText());
        assertEquals(SITA_DEVI, saved.at("/AadhaarDetails/aadhaarNumber").asText());
        assertTrue(saved.get("consent").asText().contains("name='Sita Devi'"));
        // One file, the photo of the informant's Aadhaar card taken in ekyc.
        assertEquals(1, saved.get("files").size());

        // The uploaded meter now counts as surveyed, so searching for it again is refused.
        BuildingMeterDetails again = tile(home, 1, BuildingMeterDetails.class);
        type(again, R.id.consumer_id, "100012345678");
        again.findViewById(R.id.search).performClick();
        waitForDialog("Meter of Consumer 100012345678 is already surveyed.");
    }

    // ---- job 7: a hotel ----

    @Test
    public void hotelSurveyIsFilledAndUploaded() {
        SurveyHomeHpseblHotels home = survey(1, SurveyHomeHpseblHotels.class);
        HotelPremisesDetails hotel = tile(home, 0, HotelPremisesDetails.class);
        pick(hotel, R.id.property_type, "Leased");
        pick(hotel, R.id.family_location, "Urban");
        pick(hotel, R.id.district, "Shimla");
        pick(hotel, R.id.mc, "Shimla Municipal Corporation");
        pick(hotel, R.id.ward, "Sanjauli");
        type(hotel, R.id.hotel_name, "Hotel Snow View");
        type(hotel, R.id.address, "The Mall, Shimla");
        type(hotel, R.id.hotel_owner, "Sita Devi");
        hotel.findViewById(R.id.verify).performClick();
        // Rooms are checked after name, address and owner; the star rating is typed too before
        // done.
        assertEquals("Please enter total number of Rooms in Hotel.", dialogText());
        type(hotel, R.id.hotel_rooms, "24");
        type(hotel, R.id.hotel_star_rating, "3");
        done(home, hotel, R.id.verify);

        BuildingMeterDetails meters = tile(home, 1, BuildingMeterDetails.class);
        // Saved for the same reason as in addMeterWithFamily.
        Intent meterRequest = request;
        MeterFamilyDetails meter = searchMeter(meters, "100012345679");
        // Without a ration card, the meter screen is proceeded without any family search.
        pick(meter, R.id.meter_aadhaar_yes_no, "No");
        pick(meter, R.id.aadhaar_ration, "Ration Card Not Available");
        done(meters, meter, R.id.proceed);
        request = meterRequest;
        done(home, meters, R.id.proceed);
        // No family list here: the Aadhaar is typed and OTP eKYC is run for Sita Devi.
        ekyc(home, null, SITA_DEVI, "Sita Devi");

        upload(home);
        JsonNode saved = server.first("hpsebl_hotel_surveys");
        assertEquals("Survey of 1 Meter(s) saved with id " + saved.get("id").asText(), dialogText());
        assertEquals("Hotel Snow View", saved.at("/hotelPremisesDetails/hotel_name").asText());
        assertEquals("25", saved.at("/hotelPremisesDetails/districtUrbanId").asText());
        assertEquals("Ration Card Not Available", saved.at("/meterDetails/0/familySearch").asText());
        assertEquals("Sita Devi", saved.at("/AadhaarDetails/name").asText());
    }

    // ---- ParivarSearchHPSEBL (started by intent: no screen starts it) ----

    @Test
    public void parivarSearchFindsAFamilyByMemberNameAndReturnsIt() {
        // Built directly from an intent whose module_id extra is 3.
        ParivarSearchHPSEBL search = Robolectric.buildActivity(ParivarSearchHPSEBL.class, new Intent().putExtra("module_id", "3")).setup().get();
        pick(search, R.id.parivar_yes_no, "Yes");
        pick(search, R.id.himparivar_yes_no, "No");
        pick(search, R.id.district, "Shimla");
        pick(search, R.id.block, "Mashobra");
        pick(search, R.id.panchayat, "Dhalli");
        pick(search, R.id.village, "Shanan");
        type(search, R.id.enter_name, "आशा");
        search.findViewById(R.id.search).performClick();
        // The search by district, block, panchayat, village and name must find one family, which
        // is then picked by its HimParivar ID.
        waitForDialog("1 Families found.");
        pick(search, R.id.family_name_with_himparivar_id, "12102001");
        addFamily();
        assertEquals("One Family Added with 3 members. HimParivar ID of the Family is:- 12102001", text(search, R.id.data_view_family_ration));
        search.findViewById(R.id.proceed).performClick();
        // The proceed click sets the result intent, read here without any caller; it holds the
        // chosen family, its ration card and the selected member.
        HimFamilyId found = (HimFamilyId) shadowOf(search).getResultIntent().getSerializableExtra("HimFamilyId");
        assertEquals("12102001", found.getHimParivarId());
        assertEquals("HP0000000000002", found.getFamilyDetailsHPSEBLRation().getRationFarmily().getRationCardNumber());
        assertEquals("Kamal Thakur", found.getFamilyDetailsHPSEBLRation().getSelectedMember().getMemberName());
    }
}
