/*
 * Checks the eParivar login reached from tile 5 of the department selection screen. A good login
 * opens the main screen and keeps the user's district, block, panchayat and app type in
 * Preferences. A user with an additional charge first picks it from a list dialog, bad input shows
 * messages and starts nothing, and the logout tile clears the login. Each test runs against its
 * own stub server. loginScreen types the credentials and presses the login button, and next builds
 * the screen that was started, from a parcelled copy of its intent.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.dialogText;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.next;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EParivarLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Storage read permission is granted to the test application before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    private eParivarLogin loginScreen(String user, String password) {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        EParivar.clickTile(home, 5);
        eParivarLogin login = next(home, eParivarLogin.class);
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        click(login, R.id.register);
        return login;
    }

    @Test
    public void panchayatTileLogsTheSecretaryInToTheCattleSurvey() {
        eParivarLogin login = loginScreen("panchayat.sachiv", "Sachiv@123");
        // Login completes asynchronously, so the wait holds until some activity has been started.
        TestServer.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        MainActivityeParivar main = next(login, MainActivityeParivar.class);
        assertEquals("Username:- Rakesh Kumar\nDistrict:- Shimla\t, Block:- Mashobra\t, Panchayat:- Kotla",
                ((TextView) main.findViewById(R.id.username)).getText().toString());
        assertEquals("EPARIVAR_MILCH_SURVEY", Preferences.getInstance().appType_);

        // A fresh selection screen now goes from tile 5 straight to the main screen, because the
        // login is kept.
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        EParivar.clickTile(home, 5);
        next(home, MainActivityeParivar.class);
    }

    @Test
    public void anAdditionalChargeIsChosenFromTheList() {
        eParivarLogin login = loginScreen("secretary.two", "Secretary@123");
        // This user holds another charge, so a list dialog appears instead of the main screen.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);

        ListView charges = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals(1, charges.getAdapter().getCount());
        // Choosing the single charge sets panchayat 250101 and office 501 in Preferences before
        // the main screen opens.
        charges.performItemClick(charges.getAdapter().getView(0, null, charges), 0, 0);

        MainActivityeParivar main = next(login, MainActivityeParivar.class);
        assertEquals("250101", Preferences.getInstance().eparivar_lgd_panchayat);
        assertEquals("501", Preferences.getInstance().eparivar_office);
        assertEquals("Username:- Sunita Devi\nDistrict:- Shimla\t, Block:- Mashobra\t, Panchayat:- Kotla",
                ((TextView) main.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheCodesMessages() {
        eParivarLogin login = loginScreen("panchayat.sachiv", "wrong");
        TestServer.waitUntil(() -> dialogText() != null);
        assertEquals("Invalid login. Please check your username or password.", dialogText());
        // A failed login starts no activity.
        assertNull(shadowOf(login).peekNextStartedActivity());

        // The error dialog is dismissed so that dialogText reads only the next message; the empty
        // password is then rejected with no wait.
        ShadowDialog.getLatestDialog().dismiss();
        type(login, R.id.password, "");
        click(login, R.id.register);
        assertEquals("Please enter valid Username and Password.", dialogText());
    }

    @Test
    public void logOutTileClearsTheLogin() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        // The selection screen is there only to give loggedIn an Activity to save preferences
        // with.
        EParivar.loggedIn(home);
        MainActivityeParivar main = Robolectric.buildActivity(MainActivityeParivar.class).setup().get();
        // Tile 2 logs out: it starts the login screen and clears isLoggedIn.
        EParivar.clickTile(main, 2);
        next(main, eParivarLogin.class);
        assertEquals(false, Preferences.getInstance().isLoggedIn);
    }
}
