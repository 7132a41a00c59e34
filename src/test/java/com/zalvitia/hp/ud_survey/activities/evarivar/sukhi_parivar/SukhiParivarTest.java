/*
 * Drives the mobile-OTP login of HimAccessLogin in Robolectric against a StubServer started fresh
 * for each test. The test reads the OTP the server recorded for MOBILE, then types either that
 * code or one with its first digit changed. The right code brings up a dialog listing the
 * officer's charges. Choosing the only charge stores its panchayat id in Preferences and starts
 * MainActivitySukhiParivar, whose header and grid are then checked. A wrong code must show
 * "Invalid OTP" and start no activity.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SukhiParivarTest {

    /**
     * Typed into the mobile field and also used as the key for server.lastSms, so both places must
     * use the same number.
     */
    private static final String MOBILE = "9418000101";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Stopping the server after every test means the next setUp starts with no SMS or other
        // records left over.
        TestServer.stop(server);
    }

    /** HimAccessLogin with the OTP asked for MOBILE, the second email chosen and the OTP sent (or a wrong one) typed. */
    private HimAccessLogin verify(boolean rightOtp) {
        HimAccessLogin login = Robolectric.buildActivity(HimAccessLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(MOBILE);
        login.findViewById(R.id.register).performClick();
        // The OTP field only becomes visible once the register request has been answered, so
        // choosing an email and typing the code must wait for it.
        TestServer.waitUntil(() -> login.findViewById(R.id.otp).getVisibility() == View.VISIBLE);
        ((AdapterView<?>) login.findViewById(R.id.emails)).setSelection(2);
        ((EditText) login.findViewById(R.id.otp)).setText(rightOtp ? server.lastSms(MOBILE)
                : (char) ('0' + (server.lastSms(MOBILE).charAt(0) - '0' + 1) % 10) + server.lastSms(MOBILE).substring(1));
        // With rightOtp false, the typed code is the sent one with its first digit raised by one
        // modulo 10. For example, 4821 becomes 5821 and 9821 becomes 0821, so it always differs
        // from the sent code and keeps its length.
        login.findViewById(R.id.verify).performClick();
        return login;
    }

    @Test
    public void officerLogsInByMobileOtpAndChoosesACharge() {
        HimAccessLogin login = verify(true);
        // Both conditions are checked because the latest dialog can exist before the one holding
        // the charge list does.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList) != null);
        assertTrue(shown("OTP sent to " + MOBILE));

        RecyclerView charges = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList);
        // A RecyclerView creates no child rows until it is measured and laid out. Without this,
        // getChildAt(0) below would return null.
        charges.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        charges.layout(0, 0, 800, 800);
        // The server knows exactly one charge for this officer.
        assertEquals(1, charges.getAdapter().getItemCount());
        assertEquals("Gram Panchayat Dhalli", ((TextView) charges.getChildAt(0).findViewById(R.id.tvUserOffice)).getText().toString());
        charges.getChildAt(0).performClick();

        // The activity is built from this recorded intent, so any extras the login put on it reach
        // MainActivitySukhiParivar.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivitySukhiParivar.class.getName(), next.getComponent().getClassName());
        // Clicking the charge is what saved its panchayat id.
        assertEquals("250102", Preferences.getInstance().HimAccessLgdPanchayatId);
        MainActivitySukhiParivar main = Robolectric.buildActivity(MainActivitySukhiParivar.class, next).setup().get();
        assertEquals("Employee Name: Anil Verma", ((TextView) main.findViewById(R.id.username)).getText().toString());
        assertEquals(4, ((GridView) main.findViewById(R.id.gv)).getAdapter().getCount());
    }

    @Test
    public void aWrongOtpShowsInvalidOtp() {
        HimAccessLogin login = verify(false);
        TestServer.waitUntil(() -> shown("Invalid OTP"));
        // A null intent means the wrong OTP started no activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
