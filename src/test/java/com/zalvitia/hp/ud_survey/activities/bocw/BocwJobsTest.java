/*
 * Drives the labour-welfare app's jobs under Robolectric against the server returned by
 * TestServer.start(). The jobs are officer login, mapping a contractor to a site, a full
 * new-worker survey, adding employment to an already surveyed worker, contractor registration with
 * eKYC, and each survey screen's own validation. Screens are chained by reading the intent a
 * screen started from its shadow and building that activity with it. A screen started for a result
 * is answered by passing its result intent back to the caller. The shared `request` field links
 * `tile` or `ekyc` to the later `done`, so each opened screen must be finished before the next one
 * is opened. Server-side effects are checked by querying the server's stored collections.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import static com.zalvitia.hp.ud_survey.TestServer.pick;
import static com.zalvitia.hp.ud_survey.TestServer.dialogText;
import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import in.balakrishnan.easycam.CameraControllerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

import java.io.File;

/** HPBoCW's jobs from the home tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BocwJobsTest {

    /**
     * A new server is set up before each test and stopped after it; tests read OTPs from its last
     * SMS and look up saved records in its collections.
     */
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
        // Takes the next plain startActivity intent recorded on `from`. The test fails if nothing
        // was started or if the intent names another class. Otherwise the target is taken through
        // setup with that same intent, so it receives the extras the caller put there.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Holds the last intent started for a result by `tile` or `ekyc`. `done` passes it to
     * receiveResult so the caller's result handler sees the matching request. Opening another
     * screen before calling `done` overwrites it.
     */
    private Intent request;

    /** Opens the screen a grid tile starts for a result (kept as the request to answer). */
    <T extends Activity> T tile(Activity from, int position, Class<T> screen) {
        // The tile view is built from the adapter and clicked itself, so the tile's own click
        // listener runs. This differs from `openFromMain`, which goes through the grid's
        // item-click listener.
        GridView gv = from.findViewById(R.id.gv);
        gv.getAdapter().getView(position, null, gv).performClick();
        request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request).setup().get();
    }

    /** Clicks until the screen has finished (photos are compressed in the background), then hands its result back. */
    void done(Activity caller, Activity screen, int buttonId) {
        // One click may not finish the screen while its photos are still being compressed, so the
        // save button is clicked again on each poll until the screen reports it is finishing.
        TestServer.waitUntil(() -> {
            screen.findViewById(buttonId).performClick();
            return screen.isFinishing();
        });
        // RESULT_OK is always sent whatever code the screen set; only the screen's result intent
        // is forwarded.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /** The camera stand-in takes the photo the screen asked for. */
    static void photo(Activity caller) {
        // Answers the most recent for-result request of the caller, which must be the camera
        // request the previous click made. The camera activity's result intent after setup is
        // returned as RESULT_OK.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        CameraControllerActivity camera = Robolectric.buildActivity(CameraControllerActivity.class, asked).setup().get();
        shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
    }

    /** The Aadhaar screen the caller opened: OTP eKYC of the resident and a photo of the Aadhaar card, then Save. */
    void ekyc(Activity caller, String aadhaarNo) {
        // The caller must already have started the Aadhaar screen for a result. Storing that
        // intent in `request` lets the final `done` answer it.
        request = shadowOf(caller).getNextStartedActivityForResult().intent;
        AadhaarAuthenticationBocw auth = Robolectric.buildActivity(AadhaarAuthenticationBocw.class, request).setup().get();
        type(auth, R.id.aadhaar, aadhaarNo);
        auth.findViewById(R.id.auth).performClick();
        waitForDialog("OTP Sent Successfully");
        // The OTP comes from the last SMS the server sent for this Aadhaar number, so it is never
        // hardcoded.
        type(auth, R.id.enter_otp, server.lastSms(aadhaarNo));
        auth.findViewById(R.id.auth_button).performClick();
        waitForDialog("E-KYC Successfully completed");
        auth.findViewById(R.id.compressed_image).performClick();
        // The image click opens a chooser dialog. Its first item starts the camera, and `photo`
        // answers that camera request.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        photo(auth);
        done(caller, auth, R.id.verify);
    }





    /**
     * Polls `shown` because dialogs that follow a server call appear asynchronously.
     */
    static void waitForDialog(String expected) {
        TestServer.waitUntil(() -> shown(expected));
    }

    /**
     * Home tile 2 opens the labour-welfare login. Fixed credentials the server accepts are used,
     * and the main screen is followed from the login screen once it finishes.
     */
    static MainActivityBocw login() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        grid.getAdapter().getView(2, null, grid).performClick();
        BocwLoginActivity login = next(home, BocwLoginActivity.class);
        type(login, R.id.username, "lwo.shimla");
        type(login, R.id.password, "Bocw@2024");
        login.findViewById(R.id.register).performClick();
        // The login call completes off the main flow; the screen finishing is the signal that it
        // succeeded.
        TestServer.waitUntil(login::isFinishing);
        return next(login, MainActivityBocw.class);
    }

    /**
     * Uses performItemClick so the main screen's OnItemClickListener handles the tap. The tests
     * use position 0 for survey types, 1 for contractor registration and 2 for site mapping.
     */
    static <T extends Activity> T openFromMain(MainActivityBocw main, int position, Class<T> screen) {
        GridView gv = main.findViewById(R.id.gv);
        gv.performItemClick(null, position, position);
        return next(main, screen);
    }

    // ---- job 1: log in ----

    @Test
    public void officerLogsInFromTheHomeTileAndStaysLoggedIn() {
        MainActivityBocw main = login();
        // The header shows the officer's name and office joined by a newline.
        assertEquals("Anil Sharma\nLabour Welfare Office Shimla", ((TextView) main.findViewById(R.id.username)).getText().toString());
        assertEquals("HPBOCW_SURVEY", Preferences.getInstance().appType_);

        // A new home screen now sends tile 2 straight to the main screen instead of the login
        // screen, which shows that the login was kept in preferences.
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        grid.getAdapter().getView(2, null, grid).performClick();
        assertEquals(MainActivityBocw.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        // With only the username filled, validation fails locally with no request, so the dialog
        // can be read at once without waiting.
        BocwLoginActivity login = Robolectric.buildActivity(BocwLoginActivity.class).setup().get();
        type(login, R.id.username, "lwo.shimla");
        login.findViewById(R.id.register).performClick();
        assertEquals("Please enter valid Username and Password.", dialogText());

        // A wrong password does reach the server, hence the wait, and the login screen must stay
        // open.
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.register).performClick();
        waitForDialog("Invalid User. Please try again.");
        assertTrue(!login.isFinishing());
    }

    // ---- job 5: map a contractor to a site ----

    @Test
    public void contractorIsMappedToASiteOnce() {
        // The first verify stores one mapping, found by contractorId 3 and siteId 2. Verifying the
        // same pair again is refused, and the count stays at 1.
        ContractorSiteMapping mapping = openFromMain(login(), 2, ContractorSiteMapping.class);
        pick(mapping, R.id.select_contractor, "Himalayan Builders");
        pick(mapping, R.id.select_site, "Kangra Bypass Bridge");
        mapping.findViewById(R.id.verify).performClick();
        waitForDialog("Site Kangra Bypass Bridge mapped to Himalayan Builders");
        assertNotNull(server.first("bocw_site_mappings", "contractorId", "3", "siteId", "2"));

        mapping.findViewById(R.id.verify).performClick();
        waitForDialog("Site Kangra Bypass Bridge is already mapped to this contractor");
        assertEquals(1, server.find("bocw_site_mappings", "contractorId", "3", "siteId", "2").size());
    }

    // ---- job 2: a new worker's survey, part by part ----

    SurveyHomeBocw fillNewWorkerSurvey() {
        // Survey type tile 0 opens the new-worker survey home. There, tile 1 runs Aadhaar eKYC,
        // tiles 2 to 6 open one part each as a for-result screen answered through `done`, and
        // tiles 7 and 0 take photos on the home screen itself.
        SurveyBocwTypeHome types = openFromMain(login(), 0, SurveyBocwTypeHome.class);
        GridView gv = types.findViewById(R.id.gv);
        gv.getAdapter().getView(0, null, gv).performClick();
        SurveyHomeBocw home = next(types, SurveyHomeBocw.class);
        GridView tiles = home.findViewById(R.id.gv);
        tiles.getAdapter().getView(1, null, tiles).performClick();
        ekyc(home, "456789012345");

        // The last-known GPS fix is set before the worker screen is built, so any location it
        // reads while being created is this one.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.22);
        here.setLongitude(76.32);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        WorkerDetails worker = tile(home, 2, WorkerDetails.class);
        assertEquals("Kamal", ((TextView) worker.findViewById(R.id.firstname)).getText().toString());
        pick(worker, R.id.relation_name, "Father");
        type(worker, R.id.relativename, "Ram Lal");
        type(worker, R.id.permanent_address, "Ward 4, Kotwali Bazar");
        pick(worker, R.id.state, "Himachal Pradesh");
        pick(worker, R.id.district, "Kangra");
        pick(worker, R.id.block, "Dharamshala");
        type(worker, R.id.pincode, "176215");
        type(worker, R.id.contactnumber, "9816012345");
        // The date of birth is typed as year-month-day without zero padding.
        type(worker, R.id.dateofbirth, "1990-5-14");
        pick(worker, R.id.gender, "Male");
        pick(worker, R.id.social, "General");
        pick(worker, R.id.worker_type, "Mason");
        pick(worker, R.id.marital_type, "Married");
        pick(worker, R.id.bocw_registered, "No");
        done(home, worker, R.id.verify);

        // A "Previous" employment needs both a start date and an end date. The certificate photo
        // is answered right after its upload click so that `photo` picks up that click's camera
        // request.
        EmploymentActivityBocw employment = tile(home, 3, EmploymentActivityBocw.class);
        pick(employment, R.id.employer_name, "Himalayan Builders");
        pick(employment, R.id.site_name, "GSSS Building Theog");
        pick(employment, R.id.worker_type, "Mason");
        pick(employment, R.id.present_current, "Previous");
        employment.findViewById(R.id.cer_upload).performClick();
        photo(employment);
        type(employment, R.id.employement_start_date, "01-01-2024");
        type(employment, R.id.employement_end_date, "15-06-2024");
        TextView added = employment.findViewById(R.id.employement_details);
        // The save click is repeated until the employment count label ends in 1, that is, until
        // one row has been added; an earlier click may add nothing while background work is
        // pending.
        TestServer.waitUntil(() -> {
            employment.findViewById(R.id.save_employment_details).performClick();
            return added.getText().toString().endsWith("1");
        });
        done(home, employment, R.id.verify);

        BankDetailsBocw bank = tile(home, 4, BankDetailsBocw.class);
        type(bank, R.id.bank_name, "State Bank of India");
        type(bank, R.id.bank_ifsc, "SBIN0000713");
        type(bank, R.id.bank_account, "30012345678");
        type(bank, R.id.bank_mobile, "9816012345");
        done(home, bank, R.id.verify);

        OtherDetails other = tile(home, 5, OtherDetails.class);
        pick(other, R.id.other_state_registration, "No");
        pick(other, R.id.labour_office, "Labour Welfare Office Kangra");
        done(home, other, R.id.verify);

        // Each document's upload click is followed at once by `photo`, because `photo` always
        // answers the most recent camera request.
        UploadDocumentsBocw documents = tile(home, 6, UploadDocumentsBocw.class);
        for (int id : new int[]{R.id.dob_upload, R.id.passbook_upload, R.id.employment_upload}) {
            documents.findViewById(id).performClick();
            photo(documents);
        }
        done(home, documents, R.id.verify);

        // These tiles start the camera from the home screen itself. Each module must report it was
        // clicked before the next tile opens, because the next camera clears the bucket the
        // previous photo is compressed from.
        for (int position : new int[]{7, 0}) {
            GridView grid = home.findViewById(R.id.gv);
            grid.getAdapter().getView(position, null, grid).performClick();
            photo(home);
            // the next camera clears the bucket: let this photo be compressed first
            TestServer.waitUntil(() -> home.modules.get(position).isClicked());
        }
        return home;
    }

    @Test
    public void newWorkerIsSurveyedAndSavedWithItsDocuments() {
        SurveyHomeBocw home = fillNewWorkerSurvey();
        // Proceed asks for confirmation first; the positive button sends the survey.
        home.findViewById(R.id.proceed).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the polling lambda keep the record it found, since a lambda may
        // only capture effectively final locals.
        ObjectNode[] saved = new ObjectNode[1];
        // The wait ends only when both the stored record and the success dialog exist, so the
        // assertions after it never see a half-finished save.
        TestServer.waitUntil(() -> (saved[0] = server.first("bocw_workers", "aadhaarNumber", "456789012345")) != null && dialogText() != null
                && dialogText().startsWith("Worker registered successfully"));
        // Each assertion checks a value from a different part of the survey. The employerId of 3
        // is the id the server gives the contractor picked on the employment screen.
        assertEquals("Thakur", saved[0].path("workerDetails").path("lastName").asText());
        assertEquals("Dharamshala", saved[0].path("workerDetails").path("blockName").asText());
        assertEquals("3", saved[0].path("employerDetails").get(0).path("employerId").asText());
        assertEquals("SBIN0000713", saved[0].path("bankDetails").path("bankIfsc").asText());
        assertEquals("Labour Welfare Office Kangra", saved[0].path("officeDetails").path("labourOfficeName").asText());
        assertTrue(saved[0].path("files").size() >= 8);
        // The consent image's file name, read from the survey object, must appear in the stored
        // file list.
        assertTrue(saved[0].path("files").toString().contains(new File(home.surveyObjectBocw.getConsentImagePath()).getName()));
    }

    @Test
    public void surveyWithoutAadhaarIsIncomplete() {
        // A survey home with no part done refuses to proceed; the check is local, so the dialog is
        // read without waiting.
        SurveyHomeBocw home = Robolectric.buildActivity(SurveyHomeBocw.class).setup().get();
        home.findViewById(R.id.proceed).performClick();
        assertEquals("Survey Incomplete, Please Complete the Survey to Proceed.", dialogText());
    }

    // ---- job 3: an already surveyed worker gets more employment ----

    @Test
    public void surveyedWorkerIsFoundByAadhaarAndGetsAnEmployment() {
        // Type tile 1 starts the Aadhaar screen for a result directly from the types screen. Once
        // it is answered, the types screen opens the existing-worker details.
        SurveyBocwTypeHome types = openFromMain(login(), 0, SurveyBocwTypeHome.class);
        GridView gv = types.findViewById(R.id.gv);
        gv.getAdapter().getView(1, null, gv).performClick();
        ekyc(types, "345678901234");
        ExistingWorkerDetailsActivityBocw existing = next(types, ExistingWorkerDetailsActivityBocw.class);
        // The stored worker is loaded asynchronously after the screen opens; the dialog shows that
        // the lookup has completed.
        waitForDialog("Existing Worker Details Found");
        existing.findViewById(R.id.oldBankDetails).performClick();
        // The old bank details dialog must show the IFSC saved on the stored worker.
        assertTrue(dialogText().contains("HPSC0000001"));

        pick(existing, R.id.employer_name, "Himalayan Builders");
        pick(existing, R.id.site_name, "GSSS Building Theog");
        // A "Current" employment is saved with only a start date.
        pick(existing, R.id.present_current, "Current");
        existing.findViewById(R.id.cer_upload).performClick();
        photo(existing);
        type(existing, R.id.employement_start_date, "01-02-2024");
        TestServer.waitUntil(() -> {
            existing.findViewById(R.id.save_employment_details).performClick();
            return ((TextView) existing.findViewById(R.id.employement_details)).getText().toString().endsWith("1");
        });
        // Verify sends the one new row. Worker 501 then has 2 employer entries, which implies it
        // already had one stored.
        existing.findViewById(R.id.verify).performClick();
        waitForDialog("1 Employment Details added to the Worker");
        assertEquals(2, server.first("bocw_workers", "id", "501").path("employerDetails").size());
    }

    // ---- job 4: register a contractor with Aadhaar ----

    @Test
    public void contractorIsRegisteredAfterEKycAndJoinsTheContractorList() {
        // Verify before eKYC is refused locally, even with every other field filled.
        RegistrationContractor contractor = openFromMain(login(), 1, RegistrationContractor.class);
        type(contractor, R.id.employer_name, "Dhauladhar Constructions");
        type(contractor, R.id.employer_pincode, "176215");
        type(contractor, R.id.employer_address, "Kotwali Bazar, Dharamshala");
        pick(contractor, R.id.state, "Himachal Pradesh");
        pick(contractor, R.id.district, "Kangra");
        pick(contractor, R.id.block, "Dharamshala");
        pick(contractor, R.id.contractor_type, "Firm / Company");
        contractor.findViewById(R.id.verify).performClick();
        assertEquals("Please Perform Contractor EKyc and upload Valid Copy of Aadhaar.", dialogText());

        // The number is typed, and the authentication button opens the Aadhaar screen for a
        // result, where `ekyc` enters the same number.
        type(contractor, R.id.employer_aadhaar, "234567890123");
        contractor.findViewById(R.id.authentication).performClick();
        ekyc(contractor, "234567890123");
        // After the result comes back, the Aadhaar field still holds the authenticated number.
        assertEquals("234567890123", ((TextView) contractor.findViewById(R.id.employer_aadhaar)).getText().toString());
        contractor.findViewById(R.id.verify).performClick();
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Contractor registered successfully"));
        ObjectNode saved = server.first("bocw_contractor", "aadhaarNumber", "234567890123");
        assertEquals("Dhauladhar Constructions", saved.path("employerName").asText());
        // The picked block is stored as blockId 601.
        assertEquals("601", saved.path("blockId").asText());

        // A freshly built mapping screen reloads its contractor list, and picking the new name
        // there relies on `pick` finding it.
        ContractorSiteMapping mapping = Robolectric.buildActivity(ContractorSiteMapping.class).setup().get();
        pick(mapping, R.id.select_contractor, "Dhauladhar Constructions");
    }

    @Test
    public void surveyScreensStopAtTheirOwnMessages() {
        // Each screen is built with no intent, and a bare verify shows its first local validation
        // message synchronously.
        WorkerDetails worker = Robolectric.buildActivity(WorkerDetails.class).setup().get();
        worker.findViewById(R.id.verify).performClick();
        assertEquals("Please Enter First Name", dialogText());

        BankDetailsBocw bank = Robolectric.buildActivity(BankDetailsBocw.class).setup().get();
        type(bank, R.id.bank_name, "State Bank of India");
        bank.findViewById(R.id.verify).performClick();
        assertEquals("Please enter IFSC Code", dialogText());

        UploadDocumentsBocw documents = Robolectric.buildActivity(UploadDocumentsBocw.class).setup().get();
        documents.findViewById(R.id.verify).performClick();
        assertEquals("Please Attach Date of Birth Certificate", dialogText());

        EmploymentActivityBocw employment = Robolectric.buildActivity(EmploymentActivityBocw.class).setup().get();
        employment.findViewById(R.id.verify).performClick();
        assertEquals("Please add Employment Details.", dialogText());
        pick(employment, R.id.employer_name, "Himalayan Builders");
        pick(employment, R.id.site_name, "GSSS Building Theog");
        pick(employment, R.id.present_current, "Previous");
        employment.findViewById(R.id.cer_upload).performClick();
        photo(employment);
        type(employment, R.id.employement_start_date, "01-01-2024");
        // From 01-01-2024 to 15-01-2024 is 14 days, under the 90-day minimum, so verify is refused
        // even though one row was saved.
        type(employment, R.id.employement_end_date, "15-01-2024");
        TestServer.waitUntil(() -> {
            employment.findViewById(R.id.save_employment_details).performClick();
            return ((TextView) employment.findViewById(R.id.employement_details)).getText().toString().endsWith("1");
        });
        employment.findViewById(R.id.verify).performClick();
        assertEquals("Employment details entered are less than 90 days.", dialogText());
    }
}
