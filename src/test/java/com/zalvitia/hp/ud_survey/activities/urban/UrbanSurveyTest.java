/*
 * Robolectric tests for urban login, ration card search, family and property forms, and the
 * beneficiary list, plus static helpers that UrbanMembersTest imports. started takes the next
 * intent a screen launched, and open builds and sets up the target activity from it. answer then
 * returns the finished screen's result code and intent to its caller, replacing the real
 * activity-result delivery. Each helper that acts on a view ends with TestServer.waitUntil, so
 * later steps see the action's effect. loggedIn and surveyHome prepare preferences and a chosen
 * ration card, so tests can start mid-flow.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.TestServer.dialogText;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UrbanSurveyTest {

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
     * Waits until the current dialog text equals message exactly; a different or partial text
     * keeps it waiting.
     */
    static void waitDialog(String message) {
        TestServer.waitUntil(() -> message.equals(dialogText()));
    }

    /**
     * Waits for each listed AdapterView in turn to receive an adapter, which comes from server
     * data. The final always-true wait runs once after the last adapter is set.
     */
    static void waitFilled(Activity activity, int... spinners) {
        for (int id : spinners) {
            TestServer.waitUntil(() -> ((AdapterView<?>) activity.findViewById(id)).getAdapter() != null);
        }
        TestServer.waitUntil(() -> true);
    }


    /**
     * Positions index into whatever the adapter holds. The trailing wait lets listeners triggered
     * by the selection run before the caller's next step.
     */
    static void select(Activity activity, int id, int position) {
        ((AdapterView<?>) activity.findViewById(id)).setSelection(position);
        TestServer.waitUntil(() -> true);
    }


    /**
     * Builds the tile's view from the grid's adapter with no convertView and clicks it directly,
     * bypassing GridView item clicks; position is the tile index.
     */
    static void clickTile(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv);
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    static Intent started(Activity activity, Class<?> screen) {
        return TestServer.nextStarted(activity, screen);
    }

    /**
     * setup() creates, starts and resumes the activity, so its onCreate work has run when it is
     * returned.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Answers the caller with what the screen it started finished with. */
    static void answer(Activity caller, Activity screen) {
        // Only a finishing screen has set its final result; otherwise there would be nothing to
        // deliver.
        assertTrue(screen.isFinishing());
        // Consumes the caller's next start-for-result request, so each answer pairs with one
        // startActivityForResult and delivers under that request's code.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestServer.waitUntil(() -> true);
    }

    /**
     * Loads stored preferences first, overwrites the session fields as after a successful login,
     * then saves them, so activities that reload preferences see a logged-in urban surveyor.
     */
    static void loggedIn() {
        Preferences p = Preferences.getInstance();
        p.loadPreferences(RuntimeEnvironment.getApplication());
        p.name = "Ramesh Kumar";
        p.userId = "7";
        p.ulb_id = "101";
        p.ulb_ward_name = "Jakhu";
        p.ulb_municipal_id = "11";
        p.ulb_municipal_name = "Municipal Corporation Shimla";
        p.ulb_district_code = "2";
        p.district_name = "Shimla";
        p.isLoggedIn = true;
        p.appType_ = "URBAN_SURVEY";
        p.savePreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Tile 0 on the department selection opens the urban registration screen. Its district,
     * municipal and ward spinners must be filled before credentials are typed.
     */
    static Registration registration() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        clickTile(home, 0);
        Registration login = open(Registration.class, started(home, Registration.class));
        waitFilled(login, R.id.district, R.id.mc, R.id.ward);
        return login;
    }

    @Test
    public void surveyorLogsInFromTheHomeTileAndReachesTheMainScreen() {
        Registration login = registration();
        type(login, R.id.username, "surveyor.jakhu");
        type(login, R.id.password, "Jakhu@2024");
        click(login, R.id.register);

        MainActivity main = open(MainActivity.class, started(login, MainActivity.class));
        assertEquals("URBAN_SURVEY", Preferences.getInstance().appType_);
        assertEquals("101", Preferences.getInstance().ulb_id);
        // The header joins the surveyor's name, a newline, the municipal name and the ward, all
        // taken from the preferences the login stored.
        assertEquals("Ramesh Kumar\nMunicipal Corporation Shimla, Jakhu",
                ((TextView) main.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyField() {
        Registration login = registration();
        type(login, R.id.username, "surveyor.jakhu");
        // With the password empty, validation is local and the dialog is asserted at once. A wrong
        // password goes to the server, so that case waits.
        click(login, R.id.register);
        assertEquals("Please enter valid Username and Password.", dialogText());

        type(login, R.id.password, "wrong");
        click(login, R.id.register);
        waitDialog("Invalid User. Please try again.");
        assertTrue(!login.isFinishing());
    }

    /**
     * members are positions in the search result list, each clicked in turn. Back then opens the
     * survey home for those members.
     */
    static SurveyHome surveyHome(String card, int... members) {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.search);
        RationCardSearch search = open(RationCardSearch.class, started(main, RationCardSearch.class));
        type(search, R.id.ration_card, card);
        click(search, R.id.search);
        ListView list = search.findViewById(R.id.list);
        TestServer.waitUntil(() -> list.getAdapter() != null);
        for (int i : members) {
            // Position and id are both i, and the row view is built fresh from the adapter.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        click(search, R.id.back);
        return open(SurveyHome.class, started(search, SurveyHome.class));
    }

    @Test
    public void rationCardSearchOpensTheSurveyHomeOfTheChosenMembers() {
        SurveyHome home = surveyHome("HP-SML-0001", 0, 2);
        assertEquals("Survey in process for:- 2 Beneficiaries", ((TextView) home.findViewById(R.id.total)).getText().toString());
        // The survey home offers twelve module tiles whatever the member count.
        assertEquals(12, ((GridView) home.findViewById(R.id.gv)).getAdapter().getCount());
        // rationCards index 1 is the second selected member, list position 2.
        assertEquals("Ankit Sharma", home.rationCards.get(1).getMemberName());

        click(home, R.id.proceed);
        assertEquals("Survey Incomplete, Please Complete the Survey to Proceed.", dialogText());
    }

    @Test
    public void rationCardSearchErrors() {
        loggedIn();
        RationCardSearch search = Robolectric.buildActivity(RationCardSearch.class).setup().get();
        click(search, R.id.search);
        assertEquals("Please enter valid Ration Card Number", dialogText());
        // Back with no beneficiary chosen is refused before any screen opens.
        click(search, R.id.back);
        assertEquals("Please Select the Beneficiary/Beneficiaries", dialogText());

        type(search, R.id.ration_card, "HP-SML-9999");
        click(search, R.id.search);
        waitDialog("No family found with Ration Card Number HP-SML-9999");

        // A family already saved under this card makes the search report the survey as completed.
        ObjectNode saved = StubServer.JSON.createObjectNode();
        saved.putObject("family").put("rationCardNumber", "HP-SML-0002");
        server.save("urban_families", saved);
        type(search, R.id.ration_card, "HP-SML-0002");
        click(search, R.id.search);
        waitDialog("Survey Completed as Ration Card Already Exists.");
    }

    @Test
    public void familyFormReturnsTheFamilyToTheSurveyHome() {
        SurveyHome home = surveyHome("HP-SML-0001", 0, 1);
        // A fake last-known GPS fix, set before the form opens, so the family's location is filled
        // from it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.1048);
        here.setLongitude(77.1734);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        clickTile(home, 0);
        FamilyDetails form = open(FamilyDetails.class, started(home, FamilyDetails.class));
        waitFilled(form, R.id.economic, R.id.religion, R.id.social, R.id.resident_status);
        // The ward label comes from the ward name stored by loggedIn.
        assertEquals("Jakhu", ((TextView) form.findViewById(R.id.ward)).getText().toString());
        click(form, R.id.verify);
        assertEquals("Please Select Economic Level of Family", dialogText());
        // The form checks economic level before address, so all three spinners are set before the
        // second Verify is asserted.
        select(form, R.id.economic, 2);
        select(form, R.id.religion, 1);
        select(form, R.id.social, 3);
        click(form, R.id.verify);
        assertEquals("Please Enter Address of the Family", dialogText());

        type(form, R.id.address, "House 12, Jakhu Road, Shimla");
        click(form, R.id.verify);
        answer(home, form);
        // Tile 0's module is marked done through its logo.
        assertEquals("click", home.modules.get(0).getLogo());
        assertEquals("Mohan Lal", home.surveyObject.getFamily().getHeadOfFamilyName());
        assertEquals("BPL", home.surveyObject.getFamily().getEconomicLevelName());
        assertEquals("Scheduled Tribe", home.surveyObject.getFamily().getSocialCategoryName());
        // wardId is the stored ulb_id "101" parsed to an Integer.
        assertEquals(Integer.valueOf(101), home.surveyObject.getFamily().getWardId());
        // The saved location text includes the latitude set on the fake fix.
        assertTrue(home.surveyObject.getFamily().getLocation().contains("31.1048"));
    }

    @Test
    public void landFoundInEDistrictIsAttachedToTheProperty() {
        SurveyHome home = surveyHome("HP-SML-0001", 0);
        clickTile(home, 7);
        PropertyDetails property = open(PropertyDetails.class, started(home, PropertyDetails.class));
        click(property, R.id.rural);
        RuralPropertSearch search = open(RuralPropertSearch.class, started(property, RuralPropertSearch.class));
        // Four cascaded land-record spinners must all be filled before an owner search.
        waitFilled(search, R.id.sp_district, R.id.sp_tehsil, R.id.sp_circle, R.id.sp_muhal);
        click(search, R.id.search_owner);
        assertEquals("Please Enter the Name of the Owner in Hindi.", dialogText());
        // A Hindi owner name with no match in the chosen village must be reported by the server.
        type(search, R.id.owner_name, "रमेश");
        click(search, R.id.search_owner);
        waitDialog("No land owner found with this name in the village");

        type(search, R.id.owner_name, "मोहन");
        click(search, R.id.search_owner);
        waitFilled(search, R.id.sp_owner);
        // A matching name fills the owner spinner, here with two entries; entry 1 is picked next.
        assertEquals(2, ((AdapterView<?>) search.findViewById(R.id.sp_owner)).getAdapter().getCount());
        select(search, R.id.sp_owner, 1);
        click(search, R.id.search);
        LandDetails land = open(LandDetails.class, started(search, LandDetails.class));
        assertEquals("212", ((TextView) land.findViewById(R.id.tv_khasra)).getText().toString());
        assertEquals("Dhalli", ((TextView) land.findViewById(R.id.tv_village)).getText().toString());
        // Add returns the land to the search screen, and save returns the collected land to the
        // property form, so two answer calls are needed.
        click(land, R.id.add);
        answer(search, land);
        click(search, R.id.save);
        answer(property, search);

        select(property, R.id.rented_owned, 1);
        select(property, R.id.parivar_register, 1);
        // Choosing rented_owned position 1 reveals the owned section, which then requires a
        // property ID.
        assertEquals(View.VISIBLE, property.findViewById(R.id.owned).getVisibility());
        click(property, R.id.verify);
        assertEquals("Please enter Property ID.", dialogText());
        type(property, R.id.property_id_owned, "SML-J-0042");
        click(property, R.id.verify);
        answer(home, property);
        assertEquals("Owned", home.surveyObject.getPropertyDetails().getPropertyType());
        assertEquals("मोहन सिंह", home.surveyObject.getPropertyDetails().getPropertyDetailsRural().get(0).getFullName());
        // jsonProperty serialises the attached land records, whose kewatNo comes from the
        // eDistrict lookup.
        assertTrue(home.surveyObject.getPropertyDetails().jsonProperty().contains("\"kewatNo\":\"19\""));
    }

    @Test
    public void aWardWithNoSurveyedFamilyHasNoBeneficiariesToShow() {
        // With no family saved for the ward, view details shows "No Data Found".
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.viewDetails);
        waitDialog("No Data Found");
    }
}
