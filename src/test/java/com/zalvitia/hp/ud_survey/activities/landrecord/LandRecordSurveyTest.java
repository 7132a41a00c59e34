/*
 * Drives the land record module from tile 4 of the department grid: patwari login, the owner
 * search in village land data, OTP eKYC and mobile OTP verification. It also covers the upload of
 * an owner's Aadhaar seeding, the list of owners without seeding, and the attendance diary with
 * its monthly freeze. Each test starts its own server, grants fine location and sets a last-known
 * GPS fix. Screens are reached by clicking grid tiles and building the activity from the intent
 * found by started. Steps started for a result are answered with returnTo, and most messages are
 * read from the last dialog through dialog().
 */
package com.zalvitia.hp.ud_survey.activities.landrecord;

import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.ViewRecordsNotAadhharList;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.LandRecordData;
import com.zalvitia.hp.ud_survey.activities.landrecord.roznamcha_karguzari.CheckAttendance;
import com.zalvitia.hp.ud_survey.activities.landrecord.roznamcha_karguzari.MarkAttendance;
import com.zalvitia.hp.ud_survey.activities.landrecord.roznamcha_karguzari.SubmitAttendance;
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

/** The land survey's jobs, from the home tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LandRecordSurveyTest {

    /**
     * The Aadhaar number for OTP eKYC; otpEkyc reads the SMS sent to it, so it must also be the
     * number typed.
     */
    private static final String RAM = "234567890123";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Screens that ask for location find the permission already given and a fixed last-known
        // GPS position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.2);
        here.setLongitude(76.3);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    @Test
    public void patwariLogsInFromTheHomeTile() {
        MainActivityLandRecords main = login("Kotla@2024");
        // Only the start of the user text is fixed; the assertion message shows the whole text on
        // failure.
        assertTrue(text(main, R.id.username), text(main, R.id.username).startsWith("Username:- Ram Lal\nDistrict:- Kangra"));
        assertEquals("LAND_RECORD_SURVEY", Preferences.getInstance().appType_);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LandRecordLogin login = loginScreen();
        login.findViewById(R.id.register).performClick();
        // Empty fields are refused at once, without the server.
        assertEquals("Please enter valid Username and Password.", dialog());
        type(login, R.id.username, "patwari.kotla");
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.register).performClick();
        TestServer.waitUntil(() -> dialog().equals("Invalid User. Please try again."));
    }

    @Test
    public void ownerIsFoundInTheEBhumiDataOfTheUsersVillage() {
        LandSearchNIC search = next(seedingScreen(), 0, LandSearchNIC.class);
        // The district and patwar circle are preset from the user's profile once the village list
        // has loaded.
        TestServer.waitUntil(() -> ((AdapterView<?>) search.findViewById(R.id.village)).getAdapter() != null);
        assertEquals("Kangra (कांगड़ा)", selected(search, R.id.district));
        assertEquals("Kotla (कोटला)", selected(search, R.id.patwar));

        type(search, R.id.owner_name, "Nobody");
        search.findViewById(R.id.search_owner).performClick();
        // An owner missing from the village data is reported by name; refresh then reloads that
        // village's three owners.
        TestServer.waitUntil(() -> dialog().equals("No land owner named Nobody in village Kotla Khas."));
        search.findViewById(R.id.refresh).performClick();
        TestServer.waitUntil(() -> dialog().equals("Owners of village Kotla Khas refreshed from e-Bhumi: 3 owners."));

        type(search, R.id.owner_name, "sham");
        search.findViewById(R.id.search_owner).performClick();
        // A lower-case part of the name matches; the list has three entries, and selecting
        // position 1 fills its khatauni, name and family code.
        AdapterView<?> owners = search.findViewById(R.id.oweners_data_list);
        TestServer.waitUntil(() -> owners.getAdapter() != null);
        assertEquals(3, owners.getAdapter().getCount());
        owners.setSelection(1);
        TestServer.waitUntil(() -> text(search, R.id.owner_khatauni_plot).equals("12/15"));
        assertEquals("Sham Lal", text(search, R.id.owner_name_plot));
        assertEquals("7", text(search, R.id.family_code));

        search.findViewById(R.id.verify).performClick();
        // verify puts the chosen owner into the result intent as landRecordData.
        LandRecordData found = (LandRecordData) shadowOf(search).getResultIntent().getSerializableExtra("landRecordData");
        assertEquals("Sham Lal (1201)", found.getOwnerCompleteFamilyTree());
        assertEquals("16001", found.getVillageLGDCode());
    }

    @Test
    public void ownersAadhaarIsVerifiedByOtpEkycWithItsEarlierRecord() {
        SurveyHomeaadhaarLand survey = seedingScreen();
        AadhaarAuthenticationLandRecords ekyc = next(survey, 1, AadhaarAuthenticationLandRecords.class);
        type(ekyc, R.id.aadhaar, RAM);
        ekyc.findViewById(R.id.verify).performClick();
        // verify before eKYC is refused.
        assertEquals("Please Perform the eKYC of the Beneficiary.", dialog());

        otpEkyc(ekyc);
        // him shows the earlier eKYC record of this Aadhaar with its HimParivar ID.
        ekyc.findViewById(R.id.him).performClick();
        assertTrue(dialog(), dialog().startsWith("HimParivar ID: 4200117 / 420011701\nName: Ram Lal Sharma"));
        ekyc.findViewById(R.id.verify).performClick();
        returnTo(survey, ekyc);
        assertEquals("eKYC Verified", tile(survey, 1));
        // The earlier record's HimParivar ID is carried into the survey object.
        assertEquals(Long.valueOf(4200117), survey.surveyObjectLandRecord.getKycResData().getAlreadyVerified().getHimParivarObject().getHimParivarId());
    }

    @Test
    public void ownersSeedingIsSavedOnTheServer() {
        SurveyHomeaadhaarLand survey = seedingScreen();
        LandSearchNIC search = next(survey, 0, LandSearchNIC.class);
        TestServer.waitUntil(() -> ((AdapterView<?>) search.findViewById(R.id.village)).getAdapter() != null);
        type(search, R.id.owner_name, "Sham Lal");
        search.findViewById(R.id.search_owner).performClick();
        AdapterView<?> owners = search.findViewById(R.id.oweners_data_list);
        TestServer.waitUntil(() -> owners.getAdapter() != null);
        owners.setSelection(1);
        TestServer.waitUntil(() -> text(search, R.id.owner_khatauni_plot).equals("12/15"));
        search.findViewById(R.id.verify).performClick();
        // Each step is answered before the next tile is opened, so returnTo picks up that step's
        // own intent.
        returnTo(survey, search);

        AadhaarAuthenticationLandRecords ekyc = next(survey, 1, AadhaarAuthenticationLandRecords.class);
        type(ekyc, R.id.aadhaar, RAM);
        otpEkyc(ekyc);
        ekyc.findViewById(R.id.verify).performClick();
        returnTo(survey, ekyc);

        // Verify is clicked without asking for an OTP, and the number still comes back, since the
        // saved record carries it as phoneNumber.
        LandRecordVerifyMobile verify = next(survey, 2, LandRecordVerifyMobile.class);
        type(verify, R.id.mobileNumberET, "9816012345");
        verify.findViewById(R.id.verify).performClick();
        returnTo(survey, verify);

        // Proceed shows a check dialog with the details, and that dialog's own proceed starts the
        // upload.
        survey.findViewById(R.id.proceed).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) check.findViewById(R.id.details)).getText().toString().startsWith("Owner: Sham Lal (1201)"));
        check.findViewById(R.id.proceed).performClick();
        TestServer.waitUntil(() -> dialog().startsWith("Aadhaar seeding of Sham Lal saved with id "));
        // The saved document is looked up by the HimParivar ID from the earlier eKYC.
        JsonNode saved = server.first("lr_seedings", "himParivarId", "4200117");
        assertEquals("1201", saved.path("landRecordDataOwner").path("ownerCode").asText());
        assertEquals("9816012345", saved.path("landRecordDataOwner").path("phoneNumber").asText());
        assertEquals(RAM, saved.path("AadhaarDetails").path("aadhaarNumber").asText());
        assertEquals(1, saved.path("files").size());
    }

    @Test
    public void mobileNumberIsVerifiedByTheSmsOtp() {
        SurveyHomeaadhaarLand survey = seedingScreen();
        LandRecordVerifyMobile verify = next(survey, 2, LandRecordVerifyMobile.class);
        // Five digits are refused before any OTP is sent.
        type(verify, R.id.mobileNumberET, "98160");
        verify.findViewById(R.id.getOTPBtn).performClick();
        assertEquals("Please enter correct 10 digit mobile number.", dialog());

        type(verify, R.id.mobileNumberET, "9816012345");
        verify.findViewById(R.id.getOTPBtn).performClick();
        TestServer.waitUntil(() -> dialog().equals("OTP has been sent to 9816012345"));
        String otp = server.lastSms("9816012345");
        // A wrong OTP is the sent one plus one, wrapped to six digits: 123456 gives 123457 and
        // 999999 gives 000000, so it never equals the sent OTP.
        type(verify, R.id.OTP_TV, String.format("%06d", (Integer.parseInt(otp) + 1) % 1000000));
        verify.findViewById(R.id.validateOTPBtn).performClick();
        TestServer.waitUntil(() -> dialog().equals("Invalid OTP"));
        type(verify, R.id.OTP_TV, otp);
        verify.findViewById(R.id.validateOTPBtn).performClick();
        TestServer.waitUntil(() -> dialog().equals("Mobile number verified"));
        // Once verified, the number can no longer be edited.
        assertTrue(!verify.findViewById(R.id.mobileNumberET).isEnabled());

        verify.findViewById(R.id.verify).performClick();
        returnTo(survey, verify);
        assertEquals("Mobile No Verified", tile(survey, 2));
        survey.findViewById(R.id.proceed).performClick();
        // Only the mobile step is done, so the survey still cannot proceed.
        assertEquals("Survey Incomplete, Please Complete the Survey to Proceed.", dialog());
    }

    @Test
    public void ownersWithoutSeedingAreListedForTheVillage() {
        LandOwnersWithoutAadhaarSeeding screen = next(login("Kotla@2024"), 1, LandOwnersWithoutAadhaarSeeding.class);
        TestServer.waitUntil(() -> ((AdapterView<?>) screen.findViewById(R.id.village)).getAdapter() != null);
        screen.findViewById(R.id.verify).performClick();
        // The verify click starts the list screen, which is built from that intent.
        ViewRecordsNotAadhharList list = Robolectric.buildActivity(ViewRecordsNotAadhharList.class,
                started(screen, ViewRecordsNotAadhharList.class)).setup().get();
        ListView owners = list.findViewById(R.id.listView);
        assertEquals(3, owners.getAdapter().getCount());
        View third = owners.getAdapter().getView(2, null, owners);
        // Serial numbers count from 1, so position 2 shows 3.
        assertEquals("3", ((TextView) third.findViewById(R.id.serial_number_textview)).getText().toString());
        assertEquals("Kamla Devi", ((TextView) third.findViewById(R.id.tv_owner)).getText().toString());
    }

    @Test
    public void patwariMarksTheDayAndFindsItInTheMonthsAttendance() {
        MainActivityLandRecords main = login("Kotla@2024");
        RoznamchaKarguzari diary = next(main, 2, RoznamchaKarguzari.class);
        MarkAttendance mark = next(diary, 0, MarkAttendance.class);
        type(mark, R.id.work_place, "Tehsil office");
        type(mark, R.id.brief, "Mutations attested");
        // Row 0, nature at position 1 of its list, number 4; saveWork always picks unit position
        // 1.
        saveWork(mark, 0, 1, "4");
        mark.findViewById(R.id.submit).performClick();
        // The date is read from the screen after the submit; the server record is found by user
        // PTW1001 and that date.
        String today = text(mark, R.id.date);
        TestServer.waitUntil(() -> dialog().equals("Attendance marked for " + today + "."));
        assertEquals("Tehsil office", server.first("lr_attendance", "Userid", "PTW1001", "Date", today).get("PlaceOfWork").asText());

        CheckAttendance check = next(diary, 1, CheckAttendance.class);
        // Keeps the current month; today's entry is read from the first row.
        RecyclerView days = pickMonth(check);
        View day = days.getChildAt(0);
        assertEquals("Mutations attested", ((TextView) day.findViewById(R.id.nature_work)).getText().toString());
        assertEquals("Tehsil office", ((TextView) day.findViewById(R.id.place_work)).getText().toString());

        day.findViewById(R.id.btnViewEditAttendance).performClick();
        // View/edit opens a mark screen already filled with the saved day.
        MarkAttendance edit = Robolectric.buildActivity(MarkAttendance.class, started(check, MarkAttendance.class)).setup().get();
        assertEquals("Tehsil office", text(edit, R.id.work_place));
        type(edit, R.id.work_place, "Village Rakkar");
        edit.findViewById(R.id.submit).performClick();
        TestServer.waitUntil(() -> dialog().equals("Attendance marked for " + today + "."));
        // Editing the same day changes the one record rather than adding a second.
        assertEquals(1, server.find("lr_attendance", "Userid", "PTW1001").size());
        assertEquals("Village Rakkar", server.first("lr_attendance", "Userid", "PTW1001").get("PlaceOfWork").asText());
    }

    @Test
    public void submittedMonthIsFrozenOnTheServer() {
        MainActivityLandRecords main = login("Kotla@2024");
        // The mark screen is reached here through tile 3 of the main grid, with nature at position
        // 4.
        MarkAttendance mark = next(next(main, 3, RoznamchaWaqiati.class), 0, MarkAttendance.class);
        type(mark, R.id.work_place, "Kotla Khas");
        type(mark, R.id.brief, "Girdawari");
        saveWork(mark, 0, 4, "2");
        mark.findViewById(R.id.submit).performClick();
        TestServer.waitUntil(() -> dialog().startsWith("Attendance marked"));

        // The submit screen is tile 2 of the diary, which is tile 2 of the main grid.
        SubmitAttendance submit = next(next(main, 2, RoznamchaKarguzari.class), 2, SubmitAttendance.class);
        submit.findViewById(R.id.submit).performClick();
        // Submit before a month has been picked is refused.
        assertEquals("Please Select Month and Year.", dialog());
        View nature = pickMonth(submit).getChildAt(0);
        assertEquals("Girdawari", ((TextView) nature.findViewById(R.id.nature_of_work)).getText().toString());
        // The month's summary counts one day of Girdawari.
        assertEquals("1", ((TextView) nature.findViewById(R.id.days_count)).getText().toString());
        submit.findViewById(R.id.submit).performClick();
        // The month counts as frozen once the server holds a record for the user in
        // lr_frozen_months.
        TestServer.waitUntil(() -> server.first("lr_frozen_months", "Userid", "PTW1001") != null);

        // Submitting again from the earlier mark screen is now refused for the frozen month.
        mark.findViewById(R.id.submit).performClick();
        TestServer.waitUntil(() -> dialog().endsWith("is already submitted."));
    }

    @Test
    public void markingNeedsPlaceBriefAndOneSavedWorkOfEachNature() {
        MarkAttendance mark = next(next(login("Kotla@2024"), 2, RoznamchaKarguzari.class), 0, MarkAttendance.class);
        // Checks run in order (place, brief, then at least one saved work), and each click reports
        // the first gap.
        mark.findViewById(R.id.submit).performClick();
        assertEquals("Please enter the place of work.", dialog());
        type(mark, R.id.work_place, "Tehsil office");
        mark.findViewById(R.id.submit).performClick();
        assertEquals("Please enter brief details of the work done.", dialog());
        type(mark, R.id.brief, "Mutations");
        mark.findViewById(R.id.submit).performClick();
        assertEquals("Please add and save at least one work.", dialog());

        saveWork(mark, 0, 1, "4");
        mark.findViewById(R.id.btnAddWork).performClick();
        // A second row with the same nature, position 1, is refused on submit.
        saveWork(mark, 1, 1, "2");
        mark.findViewById(R.id.submit).performClick();
        assertEquals("Please select a different nature of work for each work.", dialog());
        // Rows 0 and 1 exist; the first add makes a third, and the second add is refused at three
        // works.
        mark.findViewById(R.id.btnAddWork).performClick();
        mark.findViewById(R.id.btnAddWork).performClick();
        assertEquals("You can not add more than three works.", dialog());
        // None of the refused attempts reached the server.
        assertEquals(0, server.collection("lr_attendance").size());
    }

    // --- helpers: the screens as the user reaches them ---

    private LandRecordLogin loginScreen() {
        // Tile 4 of the department grid opens the land record login.
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        return next(home, 4, LandRecordLogin.class);
    }

    private MainActivityLandRecords login(String password) {
        LandRecordLogin login = loginScreen();
        type(login, R.id.username, "patwari.kotla");
        type(login, R.id.password, password);
        login.findViewById(R.id.register).performClick();
        // No wait for the login to finish: started polls until the main screen's start shows up.
        return Robolectric.buildActivity(MainActivityLandRecords.class, started(login, MainActivityLandRecords.class)).setup().get();
    }

    private SurveyHomeaadhaarLand seedingScreen() {
        // Tile 0 of the main grid opens the Aadhaar seeding survey.
        return next(login("Kotla@2024"), 0, SurveyHomeaadhaarLand.class);
    }

    /** OTP eKYC of the Aadhaar number typed, with the OTP the resident receives; waits for the earlier-eKYC check. */
    private void otpEkyc(AadhaarAuthenticationLandRecords ekyc) {
        // Auth sends the OTP; once its field shows, the SMS for RAM is typed, so callers must have
        // typed RAM.
        ekyc.findViewById(R.id.auth).performClick();
        TestServer.waitUntil(() -> ekyc.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        type(ekyc, R.id.enter_otp, server.lastSms(RAM));
        ekyc.findViewById(R.id.auth_button).performClick();
        TestServer.waitUntil(() -> ekyc.findViewById(R.id.data_show).getVisibility() == View.VISIBLE);
    }

    /** Hands the step's result back to the survey screen that started it. */
    static void returnTo(Activity survey, Activity step) {
        // Takes the next for-result start queued on survey, which must be the one that opened
        // step, and answers it with RESULT_OK and the step's result intent.
        shadowOf(survey).receiveResult(shadowOf(survey).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(step).getResultIntent());
    }

    /** Clicks the tile at the position of the screen's grid and starts the screen it opens. */
    static <T extends Activity> T next(Activity from, int tile, Class<T> type) {
        // Clicks the item view built by the adapter, since the grid is never laid out; the started
        // intent then gives the new screen its extras.
        GridView grid = from.findViewById(R.id.gv);
        grid.getAdapter().getView(tile, null, grid).performClick();
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Waits for the screen to start the given activity (other starts, e.g. permission requests, skipped); its intent. */
    static Intent started(Activity from, Class<?> type) {
        // A one-slot array, because the lambda may only capture effectively final locals.
        Intent[] found = new Intent[1];
        TestServer.waitUntil(() -> {
            // Each check drains every start queued so far; non-matching ones, such as intents with
            // no component, are dropped, and the last match wins.
            for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Fills the work row (nature and unit by position in their lists, number) and saves it. */
    static void saveWork(MarkAttendance mark, int row, int nature, String number) {
        // Runs the main looper so the work rows exist as RecyclerView children before getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        View work = ((RecyclerView) mark.findViewById(R.id.rvNatureOfWork)).getChildAt(row);
        ((AdapterView<?>) work.findViewById(R.id.spNatureOfWork)).setSelection(nature);
        ((AdapterView<?>) work.findViewById(R.id.spUnit)).setSelection(1);
        ((EditText) work.findViewById(R.id.etNumber)).setText(number);
        work.findViewById(R.id.submit_work).performClick();
    }

    /** Opens the month picker, keeps the current month and waits for the screen's list. */
    static RecyclerView pickMonth(Activity screen) {
        screen.findViewById(R.id.month_year_textview).performClick();
        // The positive button keeps the month the picker opened with, the current one.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecyclerView list = screen.findViewById(R.id.list);
        // Waits until the list has both an adapter and laid-out rows.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    static String tile(Activity screen, int position) {
        GridView grid = screen.findViewById(R.id.gv);
        // Reads the tile's label, e.g. eKYC Verified once that step is done.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.textView01)).getText().toString();
    }


    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String selected(Activity screen, int id) {
        // String.valueOf turns an empty selection into the text null rather than throwing.
        return String.valueOf(((AdapterView<?>) screen.findViewById(id)).getSelectedItem());
    }

    /** The text of the last message dialog shown (CustomDialog). */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty string when there is no dialog or no message view, so waits can call
        // equals or startsWith without null checks.
        TextView text = dialog == null ? null : dialog.findViewById(R.id.dialog_result);
        return text == null ? "" : text.getText().toString();
    }

    static AlertDialog alert() {
        // Casts the latest dialog, so callers must have just opened an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
