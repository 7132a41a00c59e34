/*
 * Drives the asset-mapping screens end to end under Robolectric against a stub server started
 * before each test. The flows are login by OTP with a charge chosen from a home tile, then either
 * geotagging an office asset or surveying a vacant building with a photo. Spinners are set through
 * select, which waits for a loaded list and for no progress dialog before and after each pick,
 * since a pick can start the request that fills the next spinner. Screens that need a location get
 * a simulated GPS fix first, and saved records are checked by reading them back from the stub
 * server's collections.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.activity.MainActivityAssetsMapping;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.activity.MapAssetOffice;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.activity.RegistrationAssetsMapping;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.activity.VacantBuilding;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import in.balakrishnan.easycam.CameraControllerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AssetMappingTest {

    /**
     * Officer mobile; the OTP is read from the stub server's SMS log under this number, and the
     * sent message masks all but its last four digits.
     */
    static final String MOBILE = "9816080001";
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    /** The device's GPS fix (its last known location from then on). */
    static void gpsFix() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.1048);
        here.setLongitude(77.1734);
        // The fix is simulated as a location update, so screens listening for updates receive it
        // as well as those reading the last known location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        TestServer.waitUntil(() -> true);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** Picks an item once the list has come and no request is loading. */
    static void select(Activity activity, int id, int position) {
        AdapterView<?> spinner = activity.findViewById(id);
        // Waits until the adapter holds more than position items and nothing is loading; picking
        // earlier would index a list that is not yet filled.
        TestServer.waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position && idle());
        spinner.setSelection(position);
        // A pick can start a request for the next list, so it waits again until that request's
        // progress dialog is gone.
        TestServer.waitUntil(AssetMappingTest::idle);
    }

    static boolean idle() {
        // Checks every dialog shown so far; only a ProgressDialog that is still showing counts as
        // loading.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) return false;
        }
        return true;
    }

    static void clickTile(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv);
        // Builds the tile's view from the adapter and clicks it, so the grid's layout state does
        // not matter.
        grid.getAdapter().getView(position, null, grid).performClick();
        TestServer.waitUntil(() -> true);
    }

    static <T extends Activity> T next(Activity caller, Class<T> screen) {
        return Robolectric.buildActivity(screen, TestServer.nextStarted(caller, screen)).setup().get();
    }

    RegistrationAssetsMapping otpSent() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        clickTile(home, 11);
        RegistrationAssetsMapping login = next(home, RegistrationAssetsMapping.class);
        type(login, R.id.mobile, MOBILE);
        click(login, R.id.register);
        // The confirmation masks the mobile down to its last four digits, 0001 for this officer.
        TestServer.waitUntil(() -> shown("OTP sent to mobile number ******0001"));
        return login;
    }

    /** Logs in by OTP under the first e-mail and picks the user's charge at the given row. */
    MainActivityAssetsMapping login(int charge) {
        RegistrationAssetsMapping login = otpSent();
        select(login, R.id.emails, 1);
        type(login, R.id.otp, server.lastSms(MOBILE));
        click(login, R.id.verify);
        // Verifying opens a dialog listing the user's charges; the test waits for that list to
        // exist.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList) != null);
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) users.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The row is created and bound by hand instead of clicking a laid-out child. Binding it to
        // the chosen position, 0 or 1 of the two rows, makes the click select that charge.
        RecyclerView.ViewHolder row = adapter.createViewHolder(users, 0);
        adapter.bindViewHolder(row, charge);
        row.itemView.performClick();
        // Choosing a charge starts the main screen from the login screen.
        return next(login, MainActivityAssetsMapping.class);
    }

    @Test
    public void officerLogsInByOtpFromTheTileAndPicksACharge() {
        MainActivityAssetsMapping main = login(1);
        assertEquals("ASSETS_MAPPING", Preferences.getInstance().appType_);
        // Charge 1 leaves its office name in Preferences, and the header shows the HimAccess id of
        // the login.
        assertEquals("Sub Division PWD Mashobra", Preferences.getInstance().AssetManagementofficeName);
        assertEquals("HimAccess Id: ee-pwd-shimla@hp.gov.in", ((TextView) main.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void loginRefusesAMissingMobileAMissingOtpAndAWrongOtp() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        clickTile(home, 11);
        RegistrationAssetsMapping empty = next(home, RegistrationAssetsMapping.class);
        // With the mobile field empty the request is refused locally.
        click(empty, R.id.register);
        assertTrue(shown("Please enter valid Username and Password."));

        RegistrationAssetsMapping login = otpSent();
        click(login, R.id.verify);
        assertTrue(shown("Please enter OTP"));
        // The checks run in order: OTP presence, then email choice, then the server's check. A
        // typed OTP with no email chosen is refused before any request.
        type(login, R.id.otp, "123456");
        click(login, R.id.verify);
        assertTrue(shown("Please select an email"));
        select(login, R.id.emails, 1);
        // A value sure to differ from the sent OTP: 000001 if 000000 was sent, otherwise 000000.
        type(login, R.id.otp, server.lastSms(MOBILE).equals("000000") ? "000001" : "000000");
        click(login, R.id.verify);
        TestServer.waitUntil(() -> shown("Invalid OTP. Please try again."));
    }

    /** Opens the tile's screen twice on a device that has a fix; both times it shows the fix. */
    static <T extends Activity> T openedTwiceWithAFix(MainActivityAssetsMapping main, int tile, Class<T> screen) {
        gpsFix();
        T opened = null;
        // Both openings come from the same main screen; the second must show the fix too, not only
        // the first, and the second screen is returned.
        for (int time = 0; time < 2; time++) {
            clickTile(main, tile);
            opened = next(main, screen);
            assertEquals("31.1048,77.1734", ((TextView) opened.findViewById(R.id.location)).getText().toString());
        }
        return opened;
    }

    MapAssetOffice assetScreen() {
        // Charge 0 and tile 0 lead to the office asset screen; the asset type at position 2 is
        // picked here because both asset tests need it.
        MapAssetOffice map = openedTwiceWithAFix(login(0), 0, MapAssetOffice.class);
        select(map, R.id.asset_type, 2);
        return map;
    }

    @Test
    public void officerGeotagsAnUrbanOfficeAssetTheServerHolds() {
        MapAssetOffice map = assetScreen();
        select(map, R.id.asset_location, 1);
        select(map, R.id.district_urban, 0);
        select(map, R.id.mc, 0);
        select(map, R.id.ward, 1);
        type(map, R.id.asset_name, "Circuit House Annexe");
        type(map, R.id.address, "The Mall, Shimla");
        type(map, R.id.asset_description, "Guest rooms of the division");
        click(map, R.id.save);
        // The server assigns the asset id and the success message includes it, so the record is
        // read back before waiting for the text.
        TestServer.waitUntil(() -> server.first("assets", "assetName", "Circuit House Annexe") != null);
        ObjectNode asset = server.first("assets", "assetName", "Circuit House Annexe");
        TestServer.waitUntil(() -> shown("Asset Circuit House Annexe saved with id " + asset.get("id").asText()));
        // The stored type name and ward code follow the spinner picks, and the location begins
        // with the simulated latitude.
        assertEquals("Rest House", asset.get("assetTypeName").asText());
        assertEquals(900002, asset.get("wardLgdId").asInt());
        assertEquals(501, asset.get("officeId").asInt());
        assertTrue(asset.get("location").asText().startsWith("31.1048"));
    }

    @Test
    public void assetSaveRefusesNoAreaAndAnEmptyName() {
        MapAssetOffice map = assetScreen();
        click(map, R.id.save);
        // Saving with no area picked is refused first. After a rural area and village are picked,
        // the empty name shows as the field's error and no asset reaches the server.
        assertTrue(shown("Please Select Area (Urban/Rural)"));
        select(map, R.id.asset_location, 2);
        select(map, R.id.villageassetrural, 0);
        click(map, R.id.save);
        assertEquals("Asset Name is required", ((TextView) map.findViewById(R.id.asset_name)).getError().toString());
        assertTrue(server.collection("assets").size() == 0);
    }

    @Test
    public void officerSurveysAVacantBuildingWithAPhotoTheServerHoldsAfterTheRefusals() {
        VacantBuilding survey = openedTwiceWithAFix(login(0), 1, VacantBuilding.class);
        select(survey, R.id.search_department, 1);
        select(survey, R.id.districtBuilding, 1);
        select(survey, R.id.search_building, 0);
        // Picking a building fills in its details from the server's building list.
        assertEquals("Old Primary School Kotli", ((TextView) survey.findViewById(R.id.detail_name)).getText().toString());
        click(survey, R.id.save);
        assertTrue(shown("Please Select Area (Urban/Rural)"));
        select(survey, R.id.asset_location, 2);
        select(survey, R.id.districtassetrural, 0);
        select(survey, R.id.blockassetrural, 0);
        select(survey, R.id.panchayatassetrural, 0);
        select(survey, R.id.villageassetrural, 1);
        click(survey, R.id.save);
        assertTrue(shown("Building Name is required"));
        type(survey, R.id.building_name, "Rest House Mashobra");
        type(survey, R.id.address, "Mashobra, Shimla");
        type(survey, R.id.building_description, "Two storey, eight rooms");
        type(survey, R.id.building_no_of_floors, "2");
        type(survey, R.id.building_no_of_rooms, "8");
        type(survey, R.id.building_front_area, "250");
        type(survey, R.id.building_built_up_area, "180");
        type(survey, R.id.building_total_toilets, "3");
        type(survey, R.id.building_vacant_since, "2019");
        click(survey, R.id.save);
        // Even with every field filled, saving still needs at least one photo.
        assertTrue(shown("Please Attach Images of the Buildings."));
        click(survey, R.id.btn_attach);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The first option of the attach dialog starts the camera for a result. The test builds
        // that camera screen from the intent and hands its result back as RESULT_OK.
        Intent camera = shadowOf(survey).getNextStartedActivityForResult().intent;
        CameraControllerActivity cam = Robolectric.buildActivity(CameraControllerActivity.class, camera).setup().get();
        shadowOf(survey).receiveResult(camera, Activity.RESULT_OK, shadowOf(cam).getResultIntent());
        LinearLayout photos = survey.findViewById(R.id.ll_image_container);
        // The photo is added to the container after the result arrives, so the test waits for
        // exactly one child.
        TestServer.waitUntil(() -> photos.getChildCount() == 1);
        click(survey, R.id.save);
        // The record is looked up by the searched building's id, and the message needs the id the
        // server assigned.
        TestServer.waitUntil(() -> server.first("vacant_building_surveys", "searchedBuildingId", "7003") != null);
        ObjectNode saved = server.first("vacant_building_surveys", "searchedBuildingId", "7003");
        TestServer.waitUntil(() -> shown("Survey of Old Primary School Kotli saved with id " + saved.get("id").asText()));
        assertEquals(600102, saved.get("lgdVillageCode").asInt());
        // The expected 430 is the typed front area of 250 plus the built-up area of 180.
        assertEquals(430.0, saved.get("totalArea").asDouble(), 0.001);
        // The single attached photo is stored as one file.
        assertEquals(1, saved.get("files").size());
    }
}
