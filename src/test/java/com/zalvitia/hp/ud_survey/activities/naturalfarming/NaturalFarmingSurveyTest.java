/*
 * Drives the natural farming screens under Robolectric against a stub server that each test starts
 * fresh. Login takes two steps: a mobile number receives an OTP, then the OTP together with a
 * chosen email logs in and opens the main screen. The main screen's first tile leads to
 * beneficiary search and from there to the survey home. The ekyc helper runs the OTP-based Aadhaar
 * check and returns its result to the survey home, which submission requires. The final dialog
 * then compares the farming-data name with the eKYC name, and on a mismatch nothing is stored.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.TestServer.dialogText;
import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.AadhaarAuthenticationNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.BeneficiaryDetailsNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.MainActivityNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.RegistrationNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.SearchBeneficiaryNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.SurveyHomeNaturalFarmingBeneficiary;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.BeneficiaryDetails;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NaturalFarmingSurveyTest {

    private static final String OFFICER_MOBILE = "9816070001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Clears the beneficiary singleton, which carries the selected beneficiary and the survey
        // answers across screens and would otherwise leak between tests.
        BeneficiaryDetails.getInstance().clear();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }





    private static void clickTile(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv);
        grid.getAdapter().getView(position, null, grid).performClick();
        // The condition is already true, so this returns at its first check; it is called only for
        // whatever pending work waitUntil runs before checking.
        TestServer.waitUntil(() -> true);
    }

    private static <T extends Activity> T next(Activity caller, Class<T> screen) {
        // Builds the screen from the intent the caller launched for that class, so the caller's
        // extras reach it, and runs it through setup.
        return Robolectric.buildActivity(screen, TestServer.nextStarted(caller, screen)).setup().get();
    }

    private RegistrationNaturalFarming loginScreen() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        // Tile 10 on the department home is expected to start RegistrationNaturalFarming.
        clickTile(home, 10);
        return next(home, RegistrationNaturalFarming.class);
    }

    private RegistrationNaturalFarming otpSent(String mobile) {
        RegistrationNaturalFarming login = loginScreen();
        type(login, R.id.mobile, mobile);
        click(login, R.id.register);
        // The message masks all but the last four digits, so the officer's number shows as six
        // asterisks followed by 0001; this helper therefore only fits numbers ending in 0001.
        TestServer.waitUntil(() -> shown("OTP sent to mobile number ******0001"));
        return login;
    }

    private MainActivityNaturalFarming login() {
        // Email position 1 is the choice that logs in with the user id checked in
        // officerLogsInByMobileOtpFromTheHomeTile.
        RegistrationNaturalFarming login = otpSent(OFFICER_MOBILE);
        ((AdapterView<?>) login.findViewById(R.id.emails)).setSelection(1);
        type(login, R.id.otp, server.lastSms(OFFICER_MOBILE));
        click(login, R.id.verify);
        return next(login, MainActivityNaturalFarming.class);
    }

    private SearchBeneficiaryNaturalFarming search(int option, String value) {
        MainActivityNaturalFarming main = login();
        // Tile 0 of the main screen opens beneficiary search.
        clickTile(main, 0);
        // Option 0 searches by Aadhaar, 1 by mobile and 2 by SPNF number, going by the messages
        // and results in these tests.
        SearchBeneficiaryNaturalFarming search = next(main, SearchBeneficiaryNaturalFarming.class);
        ((AdapterView<?>) search.findViewById(R.id.sp_search_type)).setSelection(option);
        type(search, R.id.search_parameter, value);
        click(search, R.id.search);
        return search;
    }

    private SurveyHomeNaturalFarmingBeneficiary survey(String aadhaar) {
        SearchBeneficiaryNaturalFarming search = search(0, aadhaar);
        ListView list = search.findViewById(R.id.list);
        // Results arrive asynchronously, so the first row is picked only once the list has an
        // adapter.
        TestServer.waitUntil(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        click(search, R.id.proceed);
        return next(search, SurveyHomeNaturalFarmingBeneficiary.class);
    }

    private void ekyc(SurveyHomeNaturalFarmingBeneficiary survey, String aadhaar) {
        // Tile 1 of the survey home opens the Aadhaar screen, already filled with the
        // beneficiary's Aadhaar.
        clickTile(survey, 1);
        AadhaarAuthenticationNaturalFarming kyc = next(survey, AadhaarAuthenticationNaturalFarming.class);
        assertEquals(aadhaar, ((TextView) kyc.findViewById(R.id.aadhaar)).getText().toString());
        click(kyc, R.id.auth);
        TestServer.waitUntil(() -> shown("OTP Sent Successfully"));
        // The OTP is the one the stub server recorded as sent for this Aadhaar.
        type(kyc, R.id.enter_otp, server.lastSms(aadhaar));
        click(kyc, R.id.auth_button);
        TestServer.waitUntil(() -> shown("E-KYC Successfully completed"));
        click(kyc, R.id.verify);
        // The eKYC screen must be finishing before its result is passed back to the survey home as
        // an activity result.
        assertTrue(kyc.isFinishing());
        Intent request = shadowOf(survey).getNextStartedActivityForResult().intent;
        shadowOf(survey).receiveResult(request, shadowOf(kyc).getResultCode(), shadowOf(kyc).getResultIntent());
        TestServer.waitUntil(() -> true);
    }

    @Test
    public void officerLogsInByMobileOtpFromTheHomeTile() {
        MainActivityNaturalFarming main = login();
        assertEquals("NATURAL_FARMING", Preferences.getInstance().appType_);
        // The user id stored at login is the email chosen on the login screen.
        assertEquals("ato.mashobra@hp.example", Preferences.getInstance().natural_farming_user_userId);
        assertEquals("Employee Name: Suresh Kumar", ((TextView) main.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void loginRefusesAnUnknownMobileAMissingOtpOrEmailAndAWrongOtp() {
        RegistrationNaturalFarming login = loginScreen();
        // Eight digits are refused on the screen at once, while a well-formed but unknown number
        // needs a server reply and is awaited.
        type(login, R.id.mobile, "98160700");
        click(login, R.id.register);
        assertEquals("Please enter valid Username and Password.", dialogText());
        type(login, R.id.mobile, "9816079999");
        click(login, R.id.register);
        TestServer.waitUntil(() -> "Invalid User. Please try again.".equals(dialogText()));

        // A fresh login screen is opened for the OTP checks.
        login = otpSent(OFFICER_MOBILE);
        click(login, R.id.verify);
        // Verify with no OTP typed asks for the OTP first.
        assertEquals("Please enter OTP", dialogText());
        String otp = server.lastSms(OFFICER_MOBILE);
        // Picks a value that cannot be the real OTP: if the sent OTP is 000000 the test types
        // 111111, otherwise it types 000000.
        type(login, R.id.otp, otp.equals("000000") ? "111111" : "000000");
        click(login, R.id.verify);
        // The email is checked on the screen before the OTP goes to the server, so the wrong OTP
        // is not yet reported.
        assertEquals("Please select an email", dialogText());
        ((AdapterView<?>) login.findViewById(R.id.emails)).setSelection(2);
        click(login, R.id.verify);
        // With email 2 selected, the wrong OTP reaches the server and is refused.
        TestServer.waitUntil(() -> "Invalid OTP. Please try again.".equals(dialogText()));
    }

    @Test
    public void beneficiaryIsFoundBySpnfNumber() {
        // Exactly one beneficiary matches this SPNF number.
        SearchBeneficiaryNaturalFarming search = search(2, "SPNF/SML/0002");
        ListView list = search.findViewById(R.id.list);
        TestServer.waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built through the adapter's getView; the view with id aadhaarno holds the
        // mobile number line.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Sita Kumari", ((TextView) row.findViewById(R.id.partner_name)).getText().toString());
        assertEquals("Mobile No: 9816012346", ((TextView) row.findViewById(R.id.aadhaarno)).getText().toString());
    }

    @Test
    public void searchRulesAndNoMatch() {
        SearchBeneficiaryNaturalFarming search = search(0, "");
        // Only the final well-formed mobile number goes to the server; the earlier values are
        // refused on the screen, so only that reply is awaited.
        assertEquals("Please enter the Aadhaar Number.", dialogText());
        type(search, R.id.search_parameter, "23456789012");
        click(search, R.id.search);
        assertEquals("Please enter a valid 12-digit Aadhaar Number.", dialogText());
        ((AdapterView<?>) search.findViewById(R.id.sp_search_type)).setSelection(1);
        click(search, R.id.search);
        assertEquals("Please enter a valid 10-digit Mobile Number.", dialogText());
        type(search, R.id.search_parameter, "9816000000");
        click(search, R.id.search);
        TestServer.waitUntil(() -> "No Data Found".equals(dialogText()));
        click(search, R.id.proceed);
        assertEquals("Please Select the Farmer to proceed.", dialogText());
    }

    @Test
    public void beneficiarysFarmingDataIsShown() {
        SurveyHomeNaturalFarmingBeneficiary survey = survey("234567890123");
        // The survey home header names the selected beneficiary.
        assertEquals("Survey in process for:- Ram Lal Sharma", ((TextView) survey.findViewById(R.id.total)).getText().toString());
        clickTile(survey, 0);
        BeneficiaryDetailsNaturalFarming details = next(survey, BeneficiaryDetailsNaturalFarming.class);
        // The farming data shown comes from the selected beneficiary's record, and the
        // other-source field shows "-" for this beneficiary.
        assertEquals("SPNF/SML/0001", ((TextView) details.findViewById(R.id.value_spnfNo)).getText().toString());
        assertEquals("Maize", ((TextView) details.findViewById(R.id.value_crop)).getText().toString());
        assertEquals("4.25", ((TextView) details.findViewById(R.id.value_totalLandUnderSpnf)).getText().toString());
        assertEquals("-", ((TextView) details.findViewById(R.id.value_fromOtherSource)).getText().toString());
    }

    @Test
    public void surveyIsSubmittedAfterTheBeneficiarysEkyc() {
        SurveyHomeNaturalFarmingBeneficiary survey = survey("234567890123");
        click(survey, R.id.proceed);
        assertEquals("eKYC of the Beneficiary not Conducted. Please Conduct the eKYC of the Beneficiary before submitting the Survey.", dialogText());

        ekyc(survey, "234567890123");
        click(survey, R.id.proceed);
        // After the eKYC, proceed opens a dialog comparing name and gender from the farming data
        // with the eKYC record; on a match its OK button submits the survey.
        Dialog verify = ShadowDialog.getLatestDialog();
        assertEquals("Name and Gender as per Natural Farming Data matches with eKYC records.",
                ((TextView) verify.findViewById(R.id.tvNameMismatch)).getText().toString());
        verify.findViewById(R.id.ok).performClick();
        // Only the prefix is matched because the message ends with the id the server assigned.
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Survey of SPNF No SPNF/SML/0001 submitted with id"));
        JsonNode saved = server.collection("naturalfarming_surveys").get(0);
        assertEquals("Ram Lal Sharma", saved.at("/beneficiaryAadhaarData/uidData/name").asText());
        assertEquals("Ridge Road", saved.at("/beneficiaryAadhaarData/uidData/street").asText());
        assertEquals("Maize", saved.at("/naturalFarming/crop").asText());
        // The stored survey carries exactly one file.
        assertEquals(1, saved.get("files").size());
    }

    @Test
    public void aNameThatDiffersFromAadhaarStopsTheSubmission() {
        // This Aadhaar belongs to a beneficiary whose farming-data name differs from the name on
        // the Aadhaar record.
        SurveyHomeNaturalFarmingBeneficiary survey = survey("345678901234");
        ekyc(survey, "345678901234");
        click(survey, R.id.proceed);
        Dialog verify = ShadowDialog.getLatestDialog();
        // The message text, including its double space, must match exactly.
        assertEquals("The name in the  Natural Farming Data is:- Sita Kumari while the name as per Aadhaar record is Sita Devi which do not match.",
                ((TextView) verify.findViewById(R.id.tvNameMismatch)).getText().toString());
        // On a mismatch the OK button is hidden, so performing the eKYC again is the only way
        // forward.
        assertEquals(View.GONE, verify.findViewById(R.id.ok).getVisibility());
        verify.findViewById(R.id.perform_ekyc_again).performClick();
        TestServer.waitUntil(() -> true);
        // Nothing is stored when the names do not match.
        assertEquals(0, server.collection("naturalfarming_surveys").size());
    }
}
