/*
 * Tests E-Kalyan sign-in and sign-up under Robolectric, each test with a server started in setUp
 * and stopped in tearDown. Welfare officers (TWO) log in by OTP and then pick a charge from a
 * dialog list. Anganwadi workers log in by OTP, and a new worker registers with a village lookup,
 * a verified mobile number and Aadhaar eKYC. Screens are followed with the EKalyanScreens helpers:
 * `started` reads the next intent that names a component, `open` builds it, `select` waits for
 * spinner data and open progress dialogs, and `answer` returns a for-result screen's outcome.
 * Every OTP is read from the server's last SMS for that number.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.TestServer.dialogText;
import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static com.zalvitia.hp.ud_survey.activities.ekalyan.activities.EKalyanScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EKalyanLoginTest {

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
     * Home tile 8 opens the login choice. The Anganwadi button is refused at once with the
     * directorate message, and then the TWO button opens the officer login.
     */
    private TWOLogin twoLogin() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        clickTile(home, 8);
        LoginSelection selection = open(LoginSelection.class, started(home, LoginSelection.class));
        click(selection, R.id.loginAWW);
        assertEquals("Login access has been disabled in compliance with the directions issued by the Directorate.", dialogText());
        click(selection, R.id.loginTWO);
        return open(TWOLogin.class, started(selection, TWOLogin.class));
    }

    @Test
    public void twoLogsInByOtpFromTheHomeTileAndPicksTheWelfareCharge() {
        TWOLogin login = twoLogin();
        type(login, R.id.mobile, "9816000001");
        click(login, R.id.register);
        waitDialog("OTP sent to the registered mobile number");
        type(login, R.id.otp, server.lastSms("9816000001"));
        // Index 1 of the emails spinner is used here; the refusal test uses index 2, whose charge
        // is not allowed.
        select(login, R.id.emails, 1);
        click(login, R.id.verify);

        // After verify, a dialog holding a recycler list of charges appears. The test waits for
        // the dialog, then for its single row, and clicking that row completes the login.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList) != null);
        RecyclerView charges = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList);
        TestServer.waitUntil(() -> charges.getChildCount() == 1);
        charges.getChildAt(0).performClick();

        MainActivityEKalyan main = open(MainActivityEKalyan.class, started(login, MainActivityEKalyan.class));
        assertEquals("TWO", Preferences.getInstance().EkalyanUserType);
        assertEquals("EKALYAN_SURVEY", Preferences.getInstance().appType_);
        assertTrue(((TextView) main.findViewById(R.id.username)).getText().toString()
                .startsWith("Shimla\nSocial Justice and Empowerment\nTehsil Welfare Office Shimla"));
    }

    @Test
    public void twoLoginRefusesAnUnknownMobileAWrongOtpAndAnotherDepartment() {
        TWOLogin login = twoLogin();
        // Five digits are refused locally without a request. An unknown ten-digit number goes to
        // the server, hence the wait.
        type(login, R.id.mobile, "98160");
        click(login, R.id.register);
        assertEquals("Please enter valid Username and Password.", dialogText());
        type(login, R.id.mobile, "9816099999");
        click(login, R.id.register);
        waitDialog("Invalid User. Please try again.");

        type(login, R.id.mobile, "9816000001");
        click(login, R.id.register);
        waitDialog("OTP sent to the registered mobile number");
        // Verify with the OTP field empty is refused locally.
        click(login, R.id.verify);
        assertEquals("Please enter OTP", dialogText());
        // Picks a code certain to differ from the sent one: if the SMS holds 123456, 654321 is
        // typed, otherwise 123456.
        type(login, R.id.otp, "123456".equals(server.lastSms("9816000001")) ? "654321" : "123456");
        select(login, R.id.emails, 2);
        click(login, R.id.verify);
        waitDialog("Invalid OTP");

        // A fresh OTP is requested after the failure. With email index 2, the one listed charge
        // belongs to another department and is refused.
        click(login, R.id.register);
        waitDialog("OTP sent to the registered mobile number");
        type(login, R.id.otp, server.lastSms("9816000001"));
        select(login, R.id.emails, 2);
        click(login, R.id.verify);
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList) != null);
        RecyclerView charges = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList);
        TestServer.waitUntil(() -> charges.getChildCount() == 1);
        charges.getChildAt(0).performClick();
        assertEquals("Only TWO(s) are authorised for conducting the Surveys.", dialogText());
    }

    @Test
    public void anganwadiWorkerLogsInByOtpWithHerVillage() {
        EKalyanLoginActivity login = Robolectric.buildActivity(EKalyanLoginActivity.class).setup().get();
        type(login, R.id.mobileNumberET, "9816000002");
        click(login, R.id.getOTPBtn);
        waitDialog("OTP sent to the mobile number 9816000002");
        // The OTP entry area is shown only once the OTP has been sent.
        assertEquals(View.VISIBLE, login.findViewById(R.id.verifyNumberLayout).getVisibility());
        type(login, R.id.OTP_TV, server.lastSms("9816000002"));
        click(login, R.id.validateOTPBtn);

        MainActivityEKalyan main = open(MainActivityEKalyan.class, started(login, MainActivityEKalyan.class));
        assertEquals("AWW", Preferences.getInstance().EkalyanUserType);
        // The worker's block code from the server, 1001, is kept in preferences.
        assertEquals(1001, Preferences.getInstance().EKalyanBlockLGDCode);
        assertEquals("Sunita Thakur\n9816000002\nShimla\nShimla (Rural)\nMashobra\nShaildhar\nShaildhar",
                ((TextView) main.findViewById(R.id.username)).getText().toString());
        // The login token is stored asynchronously after the main screen opens, so the test waits
        // for it.
        TestServer.waitUntil(() -> server.first("ekalyan_tokens", "username", "9816000002") != null);
    }

    @Test
    public void anganwadiLoginRefusesAShortNumberAnUnregisteredOneAndAWrongOtp() {
        EKalyanLoginActivity login = Robolectric.buildActivity(EKalyanLoginActivity.class).setup().get();
        // Six digits fail the local ten-digit check.
        type(login, R.id.mobileNumberET, "981600");
        click(login, R.id.getOTPBtn);
        assertEquals("Please enter correct 10 digit mobile number.", dialogText());
        type(login, R.id.mobileNumberET, "9816099999");
        click(login, R.id.getOTPBtn);
        waitDialog("Mobile number is not registered. Please register first.");

        type(login, R.id.mobileNumberET, "9816000002");
        click(login, R.id.getOTPBtn);
        waitDialog("OTP sent to the mobile number 9816000002");
        click(login, R.id.validateOTPBtn);
        assertEquals("Please enter correct OTP.", dialogText());
        type(login, R.id.OTP_TV, "123456".equals(server.lastSms("9816000002")) ? "654321" : "123456");
        click(login, R.id.validateOTPBtn);
        waitDialog("Invalid OTP. Please try again.");
        // After an invalid OTP, the OTP field is cleared.
        assertEquals("", ((TextView) login.findViewById(R.id.OTP_TV)).getText().toString());
    }

    @Test
    public void anganwadiWorkerRegistersWithHerAnganwadiVillageMobileAndEkyc() {
        EKalyanLoginActivity login = Robolectric.buildActivity(EKalyanLoginActivity.class).setup().get();
        // The register link asks for confirmation first; only the positive button starts the
        // registration screen.
        click(login, R.id.registerHereTV);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EKalyanRegisterUser register = open(EKalyanRegisterUser.class, started(login, EKalyanRegisterUser.class));
        // Search looks up the Anganwadi centre. Confirming the result dialog reveals the rest of
        // the form.
        click(register, R.id.search);
        TestServer.waitUntil(() -> "Anganwari Code: 2023010205\nAnganwari Name: AWC Shaildhar-1".equals(dialogText()));
        dialogClick(R.id.dialog_ok);
        assertEquals(View.VISIBLE, register.findViewById(R.id.completeBodyLL).getVisibility());

        // Verify is refused until the mobile number is verified.
        click(register, R.id.verify);
        assertTrue(shown("Please verify mobile number before proceeding"));
        type(register, R.id.mobileNumberET, "9816000009");
        click(register, R.id.getOTPBtn);
        TestServer.waitUntil(() -> register.findViewById(R.id.verifyNumberLayout).getVisibility() == View.VISIBLE);
        type(register, R.id.OTP_TV, server.lastSms("9816000009"));
        click(register, R.id.validateOTPBtn);
        // The mobile field is disabled once its OTP is accepted, which marks the number as
        // verified.
        TestServer.waitUntil(() -> !register.findViewById(R.id.mobileNumberET).isEnabled());

        type(register, R.id.name, "Meena Kumari");
        type(register, R.id.father_name, "Dharam Pal");
        type(register, R.id.addressET, "Village Kiar, Shimla");
        type(register, R.id.dateofbirth, "10-10-1985");
        type(register, R.id.dateofjoining, "01-04-2010");
        click(register, R.id.verify);
        assertTrue(shown("Please perform kyc to proceed"));
        click(register, R.id.personKycBtn);
        // The eKYC screen is started for a result. Its OTP area hides after successful
        // authentication, and verify finishes the screen so `answer` can return its result.
        AadhaarAuthenticationRegisterationEkalyan ekyc = open(AadhaarAuthenticationRegisterationEkalyan.class,
                started(register, AadhaarAuthenticationRegisterationEkalyan.class));
        type(ekyc, R.id.name, "Mohan Lal");
        type(ekyc, R.id.aadhaar, "999971658847");
        click(ekyc, R.id.auth);
        TestServer.waitUntil(() -> ekyc.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        type(ekyc, R.id.enter_otp, server.lastSms("999971658847"));
        click(ekyc, R.id.auth_button);
        TestServer.waitUntil(() -> ekyc.findViewById(R.id.ll_otp).getVisibility() == View.GONE);
        click(ekyc, R.id.verify);
        answer(register, ekyc);

        // Spinners are picked from district down to village, since each list loads only after the
        // one above it is picked. The tehsil list fills from the chosen village.
        select(register, R.id.districtSpinner, 0);
        select(register, R.id.blockSpinner, 0);
        select(register, R.id.panchayatSpinner, 0);
        select(register, R.id.villageSpinner, 1);
        waitFilled(register, R.id.tehsilSpinner);
        click(register, R.id.verify);
        // The stored user is polled first, because the success dialog quotes that record's id. The
        // stored record must hold village 600102 and the authenticated Aadhaar number.
        TestServer.waitUntil(() -> server.first("ekalyan_aww_users", "mobileNo", "9816000009") != null);
        waitDialog("User registered successfully with id " + server.first("ekalyan_aww_users", "mobileNo", "9816000009").get("id").asText());
        assertEquals("600102", server.first("ekalyan_aww_users", "mobileNo", "9816000009").get("village").asText());
        assertEquals("999971658847", server.first("ekalyan_aww_users", "mobileNo", "9816000009").get("aadharNumber").asText());
    }
}
