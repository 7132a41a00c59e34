/*
 * Drives the Him Upasthithi screens under Robolectric, with a server from TestServer.start for
 * each test that is stopped afterwards. verify types a mobile on RegistrationHimUpasthisthi, asks
 * for an OTP, picks an e-mail once the spinner has been filled, then types the OTP the server
 * recorded as sent by SMS. login builds on verify: it waits for the charges dialog, clicks the
 * second charge and starts GetDDOOffices from the intent that click produced. The office tests
 * then use that screen's list, and the last test covers the two refusals.
 */
package com.zalvitia.hp.ud_survey.activities.himupasthithi;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.activity.GetDDOOffices;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.activity.RegistrationHimUpasthisthi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HimUpasthithiTest {

    /**
     * A mobile the server knows; the OTP notice shows it masked down to its last four digits,
     * 3333.
     */
    private static final String MOBILE = "9816033333";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** The text of a view in the last dialog shown that has it. */
    private static String text(int id) {
        // Scans every dialog shown so far in order, so a later dialog holding the view overrides
        // an earlier one; null when none of them has it.
        String text = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(id) != null) text = ((TextView) dialog.findViewById(id)).getText().toString();
        }
        return text;
    }

    /** The mobile typed, an OTP asked, the account's e-mail picked and the OTP (right or wrong) typed and verified. */
    private RegistrationHimUpasthisthi verify(String mobile, boolean rightOtp) {
        RegistrationHimUpasthisthi login = Robolectric.buildActivity(RegistrationHimUpasthisthi.class).setup().get();
        type(login, R.id.mobile, mobile);
        click(login, R.id.register);
        Spinner emails = login.findViewById(R.id.emails);
        // The e-mail list fills only after the register click is answered, so the selection has to
        // wait for the spinner's adapter.
        TestServer.waitUntil(() -> emails.getAdapter() != null);
        emails.setSelection(1);
        // Read only after register has asked for an OTP, because that request is what leaves an
        // SMS for this mobile on the server.
        String otp = server.lastSms(mobile);
        // A wrong OTP is any six digits other than the one sent: 000000, or 111111 when 000000 was
        // the one sent.
        type(login, R.id.otp, rightOtp ? otp : "000000".equals(otp) ? "111111" : "000000");
        click(login, R.id.verify);
        return login;
    }

    /** Logs in and picks the employee's second charge: the DDO office screen opens. */
    private GetDDOOffices login() {
        RegistrationHimUpasthisthi login = verify(MOBILE, true);
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList) != null);
        assertEquals(true, shown("OTP sent to mobile number ******3333"));
        RecyclerView charges = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList);
        // A RecyclerView creates no child rows until it is measured and laid out; 800 by 800
        // pixels leaves room for both charges, so getChildAt(1) exists.
        charges.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        charges.layout(0, 0, 800, 800);
        assertEquals(2, charges.getAdapter().getItemCount());
        assertEquals("SDM Office Theog", ((TextView) charges.getChildAt(1).findViewById(R.id.tvUserOffice)).getText().toString());
        charges.getChildAt(1).performClick();
        // The click starts GetDDOOffices from the registration screen; that intent is turned into
        // a live activity so the office screen and its extras can be used.
        return Robolectric.buildActivity(GetDDOOffices.class, TestServer.nextStarted(login, GetDDOOffices.class)).setup().get();
    }

    @Test
    public void employeeLogsInByOtpAndChoosesACharge() {
        login();
        assertEquals("SDM Office Theog", text(R.id.tv_office_name));
        assertEquals("anil.verma@hp.gov.example", text(R.id.tv_email));
    }

    @Test
    public void ddoOfficesAreListedAndSearchedByName() {
        GetDDOOffices screen = login();
        ListView list = screen.findViewById(R.id.list);
        // Three offices load when the screen opens; the lower-case search must leave two, so
        // matching is expected to ignore case.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        type(screen, R.id.office_search, "shimla");
        click(screen, R.id.search);
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 2);
        // Clicks position 1, the second match, with no item view; the office details then show in
        // a dialog read by text.
        list.performItemClick(null, 1, 1);
        assertEquals("Deputy Director Elementary Education Shimla", text(R.id.tv_office_name));
        assertEquals("Directorate of School Education", text(R.id.tv_parent_office));
    }

    @Test
    public void officeSearchNeedsANameAndReportsNoMatch() {
        GetDDOOffices screen = login();
        // No wait here, because the empty-name message is expected at once, before any server
        // call.
        click(screen, R.id.search);
        assertEquals(true, shown("Please Enter the Office Name."));
        type(screen, R.id.office_search, "Kullu");
        click(screen, R.id.search);
        TestServer.waitUntil(() -> shown("No records found"));
    }

    @Test
    public void aWrongOtpOrAnUnknownMobileIsRefused() {
        verify(MOBILE, false);
        TestServer.waitUntil(() -> shown("Invalid OTP. Please try again."));
        // A fresh registration screen, so the unknown mobile is checked from the start rather than
        // after the failed OTP.
        RegistrationHimUpasthisthi login = Robolectric.buildActivity(RegistrationHimUpasthisthi.class).setup().get();
        type(login, R.id.mobile, "9816000000");
        click(login, R.id.register);
        TestServer.waitUntil(() -> shown("Invalid User. Please try again."));
    }
}
