/*
 * Robolectric tests for the forest worker flow: login by mobile OTP and attendance checked against
 * the worker's assigned beat. Login runs from department tile 7 to the registration screen, then
 * an OTP is read from the stub server and Verify opens the main screen. Location is faked through
 * the shadow LocationManager before login, so the main screen uses that fix. Dialog messages are
 * checked by counting every dialog shown so far.
 */
package com.zalvitia.hp.ud_survey.activities.van_mitras;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.activities.van_mitras.activities.MainActivityVanMitra;
import com.zalvitia.hp.ud_survey.activities.van_mitras.activities.RegistrationVanMitra;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VanMitraTest {

    /**
     * Used both to request the OTP and to look up the sent SMS and stored attendance on the stub
     * server.
     */
    private static final String MOBILE = "9816011111";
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
     * Counts every dialog shown so far whose dialog_result text starts with message. This proves a
     * message appeared exactly once even after other dialogs replaced it.
     */
    private static long shown(String message) {
        long count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.dialog_result);
            if (text != null && text.getText().toString().startsWith(message)) count++;
        }
        return count;
    }



    private static <T extends Activity> T next(Activity caller, Class<T> screen) {
        return Robolectric.buildActivity(screen, TestServer.nextStarted(caller, screen)).setup().get();
    }

    private RegistrationVanMitra loginScreen() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        // Tile 7 on the department selection opens the forest worker registration screen.
        grid.getAdapter().getView(7, null, grid).performClick();
        return next(home, RegistrationVanMitra.class);
    }

    /** Asks an OTP for the mobile and picks the account's e-mail. */
    private RegistrationVanMitra otpAsked() {
        RegistrationVanMitra login = loginScreen();
        type(login, R.id.mobile, MOBILE);
        click(login, R.id.register);
        Spinner emails = login.findViewById(R.id.emails);
        // The e-mail spinner is filled from the server after the OTP request; it waits for exactly
        // two entries, and position 1 is selected.
        TestServer.waitUntil(() -> emails.getAdapter() != null && emails.getAdapter().getCount() == 2);
        emails.setSelection(1);
        return login;
    }

    private MainActivityVanMitra login() {
        RegistrationVanMitra login = otpAsked();
        type(login, R.id.otp, server.lastSms(MOBILE));
        click(login, R.id.verify);
        return next(login, MainActivityVanMitra.class);
    }

    /**
     * Must be called before login(), so the fix is in place when the main screen reads it.
     */
    private static void at(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void vanMitraLogsInByMobileOtp() {
        MainActivityVanMitra main = login();
        assertEquals("Ramesh Kumar (Beat: Shoghi Beat)", ((TextView) main.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void loginRefusesAnEmptyMobileAndAWrongOtp() {
        RegistrationVanMitra login = loginScreen();
        click(login, R.id.register);
        assertEquals(1, shown("Please enter valid Username and Password."));
        login = otpAsked();
        // Picks whichever of two OTPs differs from the one sent, so the wrong-OTP path is taken
        // for certain.
        type(login, R.id.otp, "000000".equals(server.lastSms(MOBILE)) ? "111111" : "000000");
        click(login, R.id.verify);
        TestServer.waitUntil(() -> shown("Invalid OTP. Please try again.") == 1);
    }

    @Test
    public void attendanceIsMarkedInsideTheBeatAndShownAsLast() {
        // Coordinates the server treats as inside the worker's beat; the test's success dialog
        // depends on that.
        at(31.05, 77.15);
        MainActivityVanMitra main = login();
        TextView last = main.findViewById(R.id.last_attendance);
        TestServer.waitUntil(() -> last.getText().toString().equals("Last Attendance: No attendance submitted yet"));
        Spinner work = main.findViewById(R.id.type_of_work_spinner);
        TestServer.waitUntil(() -> work.getAdapter() != null);
        work.setSelection(1);
        click(main, R.id.submit);
        TestServer.waitUntil(() -> shown("Attendance marked for beat Shoghi Beat (Patrolling)") == 1);
        TestServer.waitUntil(() -> last.getText().toString().endsWith(" Patrolling"));
        // Exactly one attendance record must be stored for this mobile with work type
        // "Patrolling".
        assertEquals(1, server.find("vanmitra_attendance", "mobileNo", MOBILE, "workTypeId", "Patrolling").size());
    }

    @Test
    public void attendanceNeedsAWorkTypeAndALocationInsideTheBeat() {
        // Latitude 0.45 north of the in-beat test point, so the beat check must refuse it.
        at(31.50, 77.15);
        MainActivityVanMitra main = login();
        click(main, R.id.submit);
        // Work type is checked locally before location, so this dialog shows before any server
        // call.
        assertEquals(1, shown("Please select Type of Work"));
        Spinner work = main.findViewById(R.id.type_of_work_spinner);
        TestServer.waitUntil(() -> work.getAdapter() != null);
        work.setSelection(2);
        click(main, R.id.submit);
        assertEquals(1, shown("You are outside your assigned beat (Shoghi Beat)"));
        // Neither refused submission may store an attendance record.
        assertEquals(0, server.collection("vanmitra_attendance").size());
    }
}
