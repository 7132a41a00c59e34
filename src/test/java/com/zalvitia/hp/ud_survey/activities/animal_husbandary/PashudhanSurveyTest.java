/*
 * Drives the livestock survey screens end to end under Robolectric, against a stub server that is
 * started before each test and stopped after it. The helpers build on each other in order. A home
 * tile opens the officer login, the OTP is read back from the stub server's SMS log, and choosing
 * a charge from a dialog reaches the main screen, whose first tile opens the survey home. Each
 * survey step screen is built from the intent the survey home started, driven, and then its result
 * is fed back so the home can mark that tile done. The shared survey object, the selected-farmer
 * session and a GPS location are reset before every test so nothing carries over between tests.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary;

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
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.AadhaarAuthenticationPashudhan;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.CattleSurveyPashuActivity;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.FamilySearchePashudhan;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.MainActivityPashudhan;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.PashudhanLoginActivity;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.SurveyHomePashu;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.PashudhanSurveyObject;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.SelectedFarmerSession;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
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

/** Animal Husbandry (Pashudhan): officer login, cattle by tag, family by Aadhaar, eKYC, the survey saved. */
@RunWith(RobolectricTestRunner.class)
public class PashudhanSurveyTest {

    /**
     * Officer login mobile; the OTP the stub server sent is read from its SMS log under this same
     * number.
     */
    private static final String OFFICER = "9816000001";
    /**
     * Aadhaar of the farmer the family step selects; the eKYC screen must show it already filled
     * in, and the eKYC OTP is read from the stub server under it.
     */
    private static final String FARMER_AADHAAR = "999971658847";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Both objects live longer than any one activity, so they are reset here; otherwise one
        // test's cattle, family or eKYC answers would leak into the next test.
        PashudhanSurveyObject.clearInstance();
        SelectedFarmerSession.getInstance().clear();
        // A last known GPS location is set on the shadow location manager, so screens that read
        // the last known location find one without waiting for an update.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.1);
        here.setLongitude(77.17);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    private static void waitShown(String message) {
        // Polls until the text is shown, for messages that appear only after a server reply.
        TestServer.waitUntil(() -> shown(message));
    }

    private static void clickTile(Activity activity, int position) {
        // Gets the tile's view straight from the adapter and clicks it, so the click works whether
        // or not the grid has laid that child out.
        GridView grid = activity.findViewById(R.id.gv);
        grid.getAdapter().getView(position, null, grid).performClick();
        TestServer.waitUntil(() -> true);
    }

    private static <T extends Activity> T next(Activity caller, Class<T> screen) {
        // Robolectric does not launch started activities; this takes the intent the caller started
        // for that screen and builds the screen from it through setup, so the caller's extras
        // reach it.
        return Robolectric.buildActivity(screen, TestServer.nextStarted(caller, screen)).setup().get();
    }

    /** Hands what the step screen finished with back to the survey home. */
    private static void answer(Activity caller, Activity screen) {
        // Waits until the step calls finish, then replays its result code and data into the caller
        // as the reply to the caller's request. Without this the survey home never receives the
        // step's outcome, and its tile stays unmarked.
        TestServer.waitUntil(screen::isFinishing);
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestServer.waitUntil(() -> true);
    }

    /**
     * Reaches the login from the home tile at position 9 and requests an OTP for the officer,
     * returning only once the sent message is shown.
     */
    private PashudhanLoginActivity otpSent() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        clickTile(home, 9);
        PashudhanLoginActivity login = next(home, PashudhanLoginActivity.class);
        type(login, R.id.mobile, OFFICER);
        click(login, R.id.register);
        waitShown("OTP sent to the registered mobile number");
        return login;
    }

    private MainActivityPashudhan login() {
        PashudhanLoginActivity login = otpSent();
        // The OTP is not fixed: it is whatever the stub server last sent to the officer's number.
        type(login, R.id.otp, server.lastSms(OFFICER));
        ((AdapterView<?>) login.findViewById(R.id.emails)).setSelection(2);
        click(login, R.id.verify);
        // Verifying opens a dialog listing the officer's charges. The first wait is for the
        // dialog's list, the second for its single row to be laid out before it is clicked.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList) != null);
        RecyclerView charges = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerUserList);
        TestServer.waitUntil(() -> charges.getChildCount() == 1);
        charges.getChildAt(0).performClick();
        // Choosing the charge starts the main screen from the login screen, so the intent is taken
        // from there and not from the dialog.
        return next(login, MainActivityPashudhan.class);
    }

    private SurveyHomePashu surveyHome() {
        MainActivityPashudhan main = login();
        clickTile(main, 0);
        return next(main, SurveyHomePashu.class);
    }

    private CattleSurveyPashuActivity cattleFound(SurveyHomePashu survey) {
        clickTile(survey, 0);
        CattleSurveyPashuActivity cattle = next(survey, CattleSurveyPashuActivity.class);
        // A tag the stub server knows; the search opens a dialog listing the owner and the
        // animals, and this waits for that dialog rather than for a message.
        type(cattle, R.id.tag_id, "100761860692");
        click(cattle, R.id.tag_id_search);
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvAnimals) != null);
        return cattle;
    }

    private void cattle(SurveyHomePashu survey) {
        CattleSurveyPashuActivity cattle = cattleFound(survey);
        // Confirming the animals dialog ends the cattle step, and answer then returns its result
        // to the survey home.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        answer(survey, cattle);
    }

    private FamilySearchePashudhan familySearch(SurveyHomePashu survey, String aadhaar) {
        clickTile(survey, 1);
        FamilySearchePashudhan family = next(survey, FamilySearchePashudhan.class);
        type(family, R.id.number, aadhaar);
        click(family, R.id.search_owner);
        // Returns right after starting the search, since callers then wait for either the member
        // list or an error message.
        return family;
    }

    private void family(SurveyHomePashu survey) {
        FamilySearchePashudhan family = familySearch(survey, FARMER_AADHAAR);
        ListView members = family.findViewById(R.id.lv);
        TestServer.waitUntil(() -> members.getAdapter() != null);
        // Picks the member at position 1 of the list; verify refuses to go on while no member is
        // picked.
        members.performItemClick(null, 1, 1);
        click(family, R.id.verify);
        answer(survey, family);
    }

    private AadhaarAuthenticationPashudhan otpEkyc(SurveyHomePashu survey, boolean rightOtp) {
        clickTile(survey, 2);
        AadhaarAuthenticationPashudhan kyc = next(survey, AadhaarAuthenticationPashudhan.class);
        // The eKYC screen takes its Aadhaar from the farmer chosen in the family step, so the
        // family step must run first.
        assertEquals(FARMER_AADHAAR, ((TextView) kyc.findViewById(R.id.aadhaar)).getText().toString());
        click(kyc, R.id.auth);
        // The OTP field becomes visible only after the authentication request is answered; the OTP
        // is then read from the stub server under the farmer's Aadhaar.
        TestServer.waitUntil(() -> kyc.findViewById(R.id.ll_otp).getVisibility() == android.view.View.VISIBLE);
        String otp = server.lastSms(FARMER_AADHAAR);
        // A wrong OTP is chosen to differ from the sent one: a sent 000000 gets 111111, and any
        // other sent value gets 000000.
        type(kyc, R.id.enter_otp, rightOtp ? otp : otp.equals("000000") ? "111111" : "000000");
        click(kyc, R.id.auth_button);
        return kyc;
    }

    private static boolean done(SurveyHomePashu survey, int position) {
        // Reads the isClicked flag of the ModulesPojo item behind the tile at that position.
        return ((ModulesPojo) ((GridView) survey.findViewById(R.id.gv)).getAdapter().getItem(position)).isClicked();
    }

    @Test
    public void officerLogsInByOtpFromTheHomeTileWithTheVeterinaryCharge() {
        MainActivityPashudhan main = login();
        // Login records the app type in Preferences; the header shows the chosen charge's details
        // one per line, with a trailing newline.
        assertEquals("Pashudhan", Preferences.getInstance().appType_);
        assertEquals("Shimla\nAnimal Husbandry\nVeterinary Hospital Dhalli\nvh-dhalli@hp.gov.in\n9816000001\n",
                ((TextView) main.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void loginRefusesAShortOrUnknownMobileAMissingOtpOrEmailAndAWrongOtp() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        clickTile(home, 9);
        PashudhanLoginActivity login = next(home, PashudhanLoginActivity.class);
        // Five digits fail the local check with no request made; a ten-digit number the server
        // does not know is refused only after its reply, hence the wait.
        type(login, R.id.mobile, "98160");
        click(login, R.id.register);
        assertTrue(shown("Please enter valid Username and Password."));
        type(login, R.id.mobile, "9816099999");
        click(login, R.id.register);
        waitShown("Invalid User. Please try again.");

        login = otpSent();
        // The checks run in order: OTP presence, then email choice, then the OTP against the
        // server. A wrong OTP with no email chosen therefore stops at the email check.
        click(login, R.id.verify);
        assertTrue(shown("Please enter OTP"));
        String otp = server.lastSms(OFFICER);
        type(login, R.id.otp, otp.equals("000000") ? "111111" : "000000");
        click(login, R.id.verify);
        assertTrue(shown("Please select an email"));
        ((AdapterView<?>) login.findViewById(R.id.emails)).setSelection(2);
        click(login, R.id.verify);
        waitShown("Invalid OTP");
    }

    @Test
    public void cattleAreLookedUpByTagWithAllTheOwnersAnimals() {
        SurveyHomePashu survey = surveyHome();
        // The tag lookup lists every animal of the owner, three here, not just the tagged one.
        cattleFound(survey);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mohan Lal", ((TextView) dialog.findViewById(R.id.tvFarmerName)).getText().toString());
        assertEquals("3100457", ((TextView) dialog.findViewById(R.id.tvFarmerId)).getText().toString());
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tvAnimalCount)).getText().toString());
        RecyclerView animals = dialog.findViewById(R.id.rvAnimals);
        assertEquals(3, animals.getAdapter().getItemCount());
    }

    @Test
    public void unknownTagAndSavingBeforeASearchShowTheMessages() {
        SurveyHomePashu survey = surveyHome();
        clickTile(survey, 0);
        CattleSurveyPashuActivity cattle = next(survey, CattleSurveyPashuActivity.class);
        // Saving before any search is refused locally.
        click(cattle, R.id.save_cattle);
        assertTrue(shown("Please Search Cattle using Cattle ID"));
        type(cattle, R.id.tag_id, "");
        click(cattle, R.id.tag_id_search);
        assertTrue(shown("Please Enter Animal Tag Id"));
        type(cattle, R.id.tag_id, "100000000001");
        click(cattle, R.id.tag_id_search);
        waitShown("No animal found with Tag Id 100000000001");
    }

    @Test
    public void familyIsFoundByAadhaarInTheRationData() {
        SurveyHomePashu survey = surveyHome();
        FamilySearchePashudhan family = familySearch(survey, FARMER_AADHAAR);
        ListView members = family.findViewById(R.id.lv);
        TestServer.waitUntil(() -> members.getAdapter() != null);
        assertEquals(2, members.getAdapter().getCount());
        // Verify with no member picked is refused before any selection is made.
        click(family, R.id.verify);
        assertTrue(shown("Please Select Farmer from the Family"));
        members.performItemClick(null, 1, 1);
        click(family, R.id.verify);
        answer(survey, family);
        // Returning the family result marks the tile at position 1 done and leaves the chosen
        // member in the shared session.
        assertTrue(done(survey, 1));
        assertEquals("Mohan Lal", SelectedFarmerSession.getInstance().getSelectedMember().getMemberName());
    }

    @Test
    public void anAadhaarWithoutRationCardIsReported() {
        familySearch(surveyHome(), "234567890123");
        waitShown("No ration card found for this Aadhaar");
    }

    @Test
    public void selectedFarmerPassesEkycAndAWrongOtpOrNoEkycIsRefused() {
        SurveyHomePashu survey = surveyHome();
        family(survey);
        // After the failed eKYC the screen stays open and verify refuses because no eKYC
        // succeeded. Back then closes the screen, so the tile can be opened again for a second
        // try.
        AadhaarAuthenticationPashudhan kyc = otpEkyc(survey, false);
        waitShown("E-KYC Not Successfully completed. Please Retry");
        click(kyc, R.id.verify);
        assertTrue(shown("Please Perform the eKYC of the Beneficiary."));
        click(kyc, R.id.back);

        kyc = otpEkyc(survey, true);
        waitShown("E-KYC Successfully completed");
        click(kyc, R.id.verify);
        answer(survey, kyc);
        assertTrue(done(survey, 2));
        // The successful eKYC response is kept in the shared survey object, with the beneficiary's
        // name inside its identity data.
        assertEquals("Mohan Lal", PashudhanSurveyObject.getInstance().getBeneficiaryAadhaarData().getUidData().getPoi().getName());
    }

    @Test
    public void surveyIsSavedOnceWithTheCattleFamilyAndEkyc() {
        SurveyHomePashu survey = surveyHome();
        // Proceeding with no step done is refused.
        click(survey, R.id.proceed);
        assertTrue(shown("Survey Incomplete, Please Complete the Survey to Proceed."));
        cattle(survey);
        family(survey);
        AadhaarAuthenticationPashudhan kyc = otpEkyc(survey, true);
        waitShown("E-KYC Successfully completed");
        click(kyc, R.id.verify);
        answer(survey, kyc);

        click(survey, R.id.proceed);
        // Proceed asks for confirmation in a dialog, and its OK starts the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The record is looked up by the farmer id found in the cattle step. The success message
        // carries the id the server assigned, so the record is read before waiting for that text.
        TestServer.waitUntil(() -> server.first("pashudhan_surveys", "farmerId", "3100457") != null);
        JsonNode saved = server.first("pashudhan_surveys", "farmerId", "3100457");
        waitShown("Pashudhan survey saved successfully (Survey ID " + saved.get("id").asText() + ")");
        // The stored survey keeps all three of the owner's animals, the eKYC Aadhaar, the email
        // picked at login and one attached file.
        assertEquals(3, saved.path("farmerResponse").path("data").path("animals").size());
        assertEquals(FARMER_AADHAAR, saved.path("BeneficiaryAadhaarData").path("aadhaarNumber").asText());
        assertEquals("vh-dhalli@hp.gov.in", saved.path("surveyedByEmail").asText());
        assertEquals(1, saved.path("files").size());
    }
}
