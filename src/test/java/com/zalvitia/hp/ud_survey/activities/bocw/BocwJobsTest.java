package com.zalvitia.hp.ud_survey.activities.bocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import in.balakrishnan.easycam.CameraControllerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** HPBoCW's jobs from the home tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BocwJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    // ---- helpers: start what a screen started, pick in spinners, read dialogs ----

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen a grid tile starts for a result, as the caller's request. */
    static Intent tile(Activity from, int position) {
        GridView gv = from.findViewById(R.id.gv);
        gv.getAdapter().getView(position, null, gv).performClick();
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    static void pick(Activity screen, int spinnerId, String item) {
        AdapterView<?> spinner = screen.findViewById(spinnerId);
        TestServer.waitUntil(() -> spinner.getAdapter() != null && index(spinner, item) >= 0);
        spinner.setSelection(index(spinner, item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int index(AdapterView<?> spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).equals(item)) return i;
        }
        return -1;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.dialog_result);
        return text == null ? null : text.getText().toString();
    }

    static String waitForDialog(String expected) {
        TestServer.waitUntil(() -> expected.equals(dialogText()));
        return dialogText();
    }

    static MainActivityBocw login() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        grid.getAdapter().getView(2, null, grid).performClick();
        BocwLoginActivity login = next(home, BocwLoginActivity.class);
        type(login, R.id.username, "lwo.shimla");
        type(login, R.id.password, "Bocw@2024");
        login.findViewById(R.id.register).performClick();
        TestServer.waitUntil(login::isFinishing);
        return next(login, MainActivityBocw.class);
    }

    static <T extends Activity> T openFromMain(MainActivityBocw main, int position, Class<T> screen) {
        GridView gv = main.findViewById(R.id.gv);
        gv.performItemClick(null, position, position);
        return next(main, screen);
    }

    // ---- job 1: log in ----

    @Test
    public void officerLogsInFromTheHomeTileAndStaysLoggedIn() {
        MainActivityBocw main = login();
        assertEquals("Anil Sharma\nLabour Welfare Office Shimla", ((TextView) main.findViewById(R.id.username)).getText().toString());
        assertEquals("HPBOCW_SURVEY", Preferences.getInstance().appType_);

        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        grid.getAdapter().getView(2, null, grid).performClick();
        assertEquals(MainActivityBocw.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        BocwLoginActivity login = Robolectric.buildActivity(BocwLoginActivity.class).setup().get();
        type(login, R.id.username, "lwo.shimla");
        login.findViewById(R.id.register).performClick();
        assertEquals("Please enter valid Username and Password.", dialogText());

        type(login, R.id.password, "wrong");
        login.findViewById(R.id.register).performClick();
        waitForDialog("Invalid User. Please try again.");
        assertTrue(!login.isFinishing());
    }

    // ---- job 5: map a contractor to a site ----

    @Test
    public void contractorIsMappedToASiteOnce() {
        ContractorSiteMapping mapping = openFromMain(login(), 1, ContractorSiteMapping.class);
        pick(mapping, R.id.select_contractor, "Himalayan Builders");
        pick(mapping, R.id.select_site, "Kangra Bypass Bridge");
        mapping.findViewById(R.id.verify).performClick();
        waitForDialog("Site Kangra Bypass Bridge mapped to Himalayan Builders");
        assertNotNull(server.first("bocw_site_mappings", "contractorId", "3", "siteId", "2"));

        mapping.findViewById(R.id.verify).performClick();
        waitForDialog("Site Kangra Bypass Bridge is already mapped to this contractor");
        assertEquals(1, server.find("bocw_site_mappings", "contractorId", "3", "siteId", "2").size());
    }
}
