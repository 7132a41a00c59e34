/*
 * Drives the MilkFed survey screens under Robolectric against a stub server that each test starts
 * fresh and stops afterwards. Each test checks the screens' messages and what ends up in the
 * preferences, the shared survey singleton and the server's stored collections. The helpers chain
 * into one path: loginScreen opens the login from a home tile, search logs in and runs a farmer
 * search, and survey picks the first result and opens the survey home. Each later screen is built
 * from the intent its caller started, and returnTo feeds a finished step back to the survey home
 * as an activity result.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.TestServer.dialogText;
import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.AadhaarAuthenticationMilkFed;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.BeneficiaryDetailsMilkFedActivity;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.MilkFedLoginActivity;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.MilkFedSearchActivity;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.OtherInformation;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.SurveyHomeMilkFedBeneficiary;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.BeneficiaryDetailsMilkFed;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MilfFedFarmerDetails;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.OtherInformationPojo;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MilkFedSurveyTest {

    private static final String EMAIL = "dairy.shimla@milkfed.example";
    /**
     * Replaced in every setUp, so records saved in one test do not carry into the next.
     */
    private StubServer server;
    /**
     * Set by each call to search, so the submission test can return to that same search screen
     * after the survey is sent.
     */
    private MilkFedSearchActivity search;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The details singleton outlives any one activity and would otherwise keep a previous
        // test's farmer and answers.
        BeneficiaryDetailsMilkFed.getInstance().clear();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** Selects once the lists asked before have come, and lets the lists this choice asks for come. */
    private static void select(Activity activity, int id, int position) {
        TestServer.settle();
        ((AdapterView<?>) activity.findViewById(id)).setSelection(position);
        TestServer.settle();
    }

    private static boolean loaded(Activity activity, int id) {
        // An AdapterView has no adapter until one is set, so a non-null adapter is taken to mean
        // its data has arrived.
        return ((AdapterView<?>) activity.findViewById(id)).getAdapter() != null;
    }

    private static void clickTile(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv);
        // Asks the grid's adapter for the tile view at that position and clicks it directly, so no
        // laid-out child of the grid is needed.
        grid.getAdapter().getView(position, null, grid).performClick();
        // The condition is already true, so this returns at its first check; it is called only for
        // whatever pending work waitUntil runs before checking.
        TestServer.waitUntil(() -> true);
    }

    private static <T extends Activity> T next(Activity caller, Class<T> screen) {
        // Builds the screen from the intent the caller launched for that class, so the extras the
        // caller set reach the new activity, and runs it through setup before returning it.
        return Robolectric.buildActivity(screen, TestServer.nextStarted(caller, screen)).setup().get();
    }

    /** Hands the finished step's result back to the survey home that asked for it. */
    private static void returnTo(Activity survey, Activity step) {
        // Fails the test if the step has not finished, since only a finishing step has handed back
        // its result.
        assertTrue(step.isFinishing());
        // The request is taken from the survey's queue of activities started for a result, so
        // receiveResult answers the request the survey actually made.
        Intent request = shadowOf(survey).getNextStartedActivityForResult().intent;
        shadowOf(survey).receiveResult(request, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        TestServer.waitUntil(() -> true);
    }

    private MilkFedLoginActivity loginScreen() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        // Tile 12 on the department home is expected to start MilkFedLoginActivity, which next
        // then builds.
        clickTile(home, 12);
        return next(home, MilkFedLoginActivity.class);
    }

    private MilkFedSearchActivity search(int option, String value) {
        MilkFedLoginActivity login = loginScreen();
        type(login, R.id.username, EMAIL);
        type(login, R.id.password, "MilkFed@2024");
        click(login, R.id.login);
        search = next(login, MilkFedSearchActivity.class);
        // Option 0 searches by Aadhaar number and option 1 by mobile number, going by the messages
        // in searchRulesAndNothingFound.
        select(search, R.id.sp_search_type, option);
        type(search, R.id.search_parameter, value);
        click(search, R.id.search);
        return search;
    }

    private SurveyHomeMilkFedBeneficiary survey(String aadhaar) {
        // The local variable hides the field, but search has already stored the same screen in the
        // field.
        MilkFedSearchActivity search = search(0, aadhaar);
        ListView list = search.findViewById(R.id.list);
        // Results arrive asynchronously, so the first row is clicked only once the list has an
        // adapter.
        TestServer.waitUntil(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        // Proceed needs a selected farmer; without one it shows "Please Select the Farmer to
        // proceed.".
        click(search, R.id.proceed);
        return next(search, SurveyHomeMilkFedBeneficiary.class);
    }

    @Test
    public void employeeLogsInFromTheHomeTile() {
        // An empty Aadhaar is enough here because only the login that precedes the search is being
        // checked.
        search(0, "");
        assertEquals("MILK_FED_HP", Preferences.getInstance().appType_);
        assertEquals(EMAIL, Preferences.getInstance().milk_fed_employee_email);
        assertTrue(Preferences.getInstance().isLoggedIn);
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        MilkFedLoginActivity login = loginScreen();
        type(login, R.id.username, EMAIL);
        click(login, R.id.login);
        // No wait is needed because the empty password is refused on the screen before any
        // request, while the wrong password below needs a server reply and is awaited.
        assertEquals("Please enter valid Username and Password.", dialogText());
        type(login, R.id.password, "MilkFed@2025");
        click(login, R.id.login);
        TestServer.waitUntil(() -> "Invalid username or password.".equals(dialogText()));
        // A failed login leaves the stored employee email unset.
        assertEquals(null, Preferences.getInstance().milk_fed_employee_email);
    }

    @Test
    public void farmerFoundByMobileOpensHisSurvey() {
        // Adds a farmer with the same mobile number as one the stub server already holds, so the
        // mobile search returns two rows.
        server.save("milkfed_farmers", StubServer.JSON.createObjectNode().put("farmerName", "Sunita Devi")
                .put("mpcs", "MPCS Kufri").put("aadhaar", 234567890124L).put("contactNo", "9816060001"));
        MilkFedSearchActivity search = search(1, "9816060001");
        ListView list = search.findViewById(R.id.list);
        TestServer.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Each row reads as the farmer name followed by the society in parentheses, with the
        // farmer the server already held first and the one saved above second.
        assertEquals("Ram Lal Sharma (MPCS Shaildhar)", list.getAdapter().getItem(0));
        assertEquals("Sunita Devi (MPCS Kufri)", list.getAdapter().getItem(1));
        // Position 1 picks the farmer saved above, and the survey home header then names that
        // farmer.
        list.performItemClick(null, 1, 1);
        click(search, R.id.proceed);
        SurveyHomeMilkFedBeneficiary survey = next(search, SurveyHomeMilkFedBeneficiary.class);
        assertEquals("Survey in process for:- Sunita Devi", ((TextView) survey.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void searchRulesAndNothingFound() {
        MilkFedSearchActivity search = search(0, "");
        // The empty value, the 11-digit Aadhaar and, after switching to mobile, the same 11 digits
        // are all refused on the screen at once; only the well-formed 10-digit number reaches the
        // server, which is why only that reply is awaited.
        assertEquals("Please enter the Aadhaar Number.", dialogText());
        type(search, R.id.search_parameter, "23456789012");
        click(search, R.id.search);
        assertEquals("Please enter a valid 12-digit Aadhaar Number.", dialogText());
        select(search, R.id.sp_search_type, 1);
        click(search, R.id.search);
        assertEquals("Please enter a valid 10-digit Mobile Number.", dialogText());
        type(search, R.id.search_parameter, "9816000000");
        click(search, R.id.search);
        TestServer.waitUntil(() -> "No Data Found".equals(dialogText()));
        // After a search with no result, proceed still refuses because no farmer is selected.
        click(search, R.id.proceed);
        assertEquals("Please Select the Farmer to proceed.", dialogText());
    }

    @Test
    public void farmerAndDairyDetailsAreTakenWithTheLgdLocationAndSocieties() {
        SurveyHomeMilkFedBeneficiary survey = survey("234567890123");
        clickTile(survey, 0);
        BeneficiaryDetailsMilkFedActivity details = next(survey, BeneficiaryDetailsMilkFedActivity.class);
        // The account number is already filled in from the farmer found by the search.
        assertEquals("50100234567", ((TextView) details.findViewById(R.id.value_account_no_et)).getText().toString());
        click(details, R.id.save);
        // Saving without a district is refused before anything else is checked.
        assertEquals("Please select District", dialogText());
        // Picking district 2 starts four dependent loads (villages, societies and both breed
        // lists), so all four adapters are awaited before typing.
        select(details, R.id.asset_location, 2);
        TestServer.waitUntil(() -> loaded(details, R.id.villageassetrural) && loaded(details, R.id.spinner_mpcs_unit)
                && loaded(details, R.id.cow_breed_spinner) && loaded(details, R.id.buffalo_breed_spinner));
        type(details, R.id.value_cow_count_et, "4");
        click(details, R.id.save);
        returnTo(survey, details);
        MilfFedFarmerDetails farmer = BeneficiaryDetailsMilkFed.getInstance().getMilfFedFarmerDetails();
        // Only the district was picked on the form, yet block, panchayat and the whole society
        // chain come out with the values shown.
        assertEquals("Shimla / Mashobra / Shaildhar", farmer.getDistrict() + " / " + farmer.getBlock() + " / " + farmer.getPanchayat());
        assertEquals("Milk Plant Totu / MCC Mashobra / MPCS Shaildhar", farmer.getMppUnit() + " / " + farmer.getMccBmcName() + " / " + farmer.getMpcs());
        // The cow count typed above appears as 4; the buffalo count and both breeds were not
        // entered in this test.
        assertEquals("4 Jersey, 1 Murrah", farmer.getCowCount() + " " + farmer.getCowBreed() + ", " + farmer.getBuffaloCount() + " " + farmer.getBuffaloBreed());
        // surveyedBy is the email that was stored at login.
        assertEquals(EMAIL, BeneficiaryDetailsMilkFed.getInstance().getSurveyedBy());
    }

    @Test
    public void otherInformationTakesTheSocietyTheMilkIsSoldTo() {
        SurveyHomeMilkFedBeneficiary survey = survey("234567890123");
        clickTile(survey, 2);
        OtherInformation other = next(survey, OtherInformation.class);
        // Choosing disposal mode 2 makes the MPP spinner load, and the test waits for it before
        // choosing.
        select(other, R.id.spinner_disposal_mode, 2);
        TestServer.waitUntil(() -> loaded(other, R.id.spinner_mpp_unit));
        select(other, R.id.spinner_mpp_unit, 1);
        // Each choice fills the next level, so the test waits until that spinner holds 3 entries
        // before choosing from it.
        TestServer.waitUntil(() -> ((AdapterView<?>) other.findViewById(R.id.spinner_mcc_unit)).getCount() == 3);
        select(other, R.id.spinner_mcc_unit, 1);
        TestServer.waitUntil(() -> ((AdapterView<?>) other.findViewById(R.id.spinner_mpcs_unit)).getCount() == 3);
        select(other, R.id.spinner_mpcs_unit, 2);
        type(other, R.id.et_surplus_milk_qty, "10");
        // With a surplus quantity but no average sold, save sets an error on the average field
        // instead of showing a dialog.
        click(other, R.id.save);
        assertEquals("Enter average quantity sold", ((EditText) other.findViewById(R.id.et_avg_qty_sold)).getError().toString());
        type(other, R.id.et_avg_qty_sold, "6");
        click(other, R.id.save);
        returnTo(survey, other);
        OtherInformationPojo info = BeneficiaryDetailsMilkFed.getInstance().getOtherInformationPojo();
        // Positions 1, 1 and 2 in the three spinners map to the names asserted here.
        assertEquals("Milk Plant Totu / MCC Mashobra / MPCS Baldeyan", info.getMppUnit() + " / " + info.getMccUnit() + " / " + info.getMpcsUnit());
        assertEquals("10 / 6", info.getQuantitySurplusMilk() + " / " + info.getAverageQuantitySold());
    }

    @Test
    public void surveyIsSubmittedAfterTheFarmersEkyc() {
        SurveyHomeMilkFedBeneficiary survey = survey("234567890123");
        // Submission is blocked until the eKYC has been done.
        click(survey, R.id.proceed);
        assertEquals("eKYC of the Beneficiary not Conducted. Please Conduct the eKYC of the Beneficiary before submitting the Survey.", dialogText());

        clickTile(survey, 1);
        AadhaarAuthenticationMilkFed kyc = next(survey, AadhaarAuthenticationMilkFed.class);
        assertEquals("234567890123", ((TextView) kyc.findViewById(R.id.aadhaar)).getText().toString());
        click(kyc, R.id.auth);
        TestServer.waitUntil(() -> shown("OTP Sent Successfully"));
        // The OTP is read from what the stub server recorded as sent for this Aadhaar, so the test
        // never hardcodes it.
        type(kyc, R.id.enter_otp, server.lastSms("234567890123"));
        click(kyc, R.id.auth_button);
        TestServer.waitUntil(() -> shown("E-KYC Successfully completed"));
        click(kyc, R.id.verify);
        // Verify finishes the eKYC screen, and its result goes back to the survey home.
        returnTo(survey, kyc);

        click(survey, R.id.proceed);
        // Confirms the submission through the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the prefix is matched because the message ends with the id the server assigned.
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Survey of Ram Lal Sharma submitted with id"));
        // The stored survey combines the eKYC name and address, the society from the farmer record
        // and the surveyor's email.
        JsonNode saved = server.collection("milkfed_surveys").get(0);
        assertEquals("Ram Lal Sharma", saved.at("/beneficiaryAadhaarData/uidData/name").asText());
        assertEquals("Ridge Road", saved.at("/beneficiaryAadhaarData/uidData/street").asText());
        assertEquals("MPCS Shaildhar", saved.at("/milkfedFarmerDetails/mpcs").asText());
        assertEquals(EMAIL, saved.get("surveyedBy").asText());
        // Repeats the search on the screen kept in the field; the wait is for a different adapter
        // instance because the old one is still set.
        ListView list = search.findViewById(R.id.list);
        Object before = list.getAdapter();
        click(search, R.id.search);
        TestServer.waitUntil(() -> list.getAdapter() != before);
        list.performItemClick(null, 0, 0);
        // The farmer record found again after submission carries the id of the stored survey.
        assertEquals(saved.get("id").asLong(), (long) BeneficiaryDetailsMilkFed.getInstance().getMilfFedFarmerDetails().getId());
    }
}
