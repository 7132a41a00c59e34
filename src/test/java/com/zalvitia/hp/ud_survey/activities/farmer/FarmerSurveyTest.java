/*
 * Walks a farmer survey through its screens in Robolectric: login from the home grid's second
 * tile, PM Kisan search, then the SurveyHomeFarmer grid and the final upload. The grid's six parts
 * are farmer details, land, crops and Aadhaar eKYC at positions 0 to 3, plus camera photos at 4
 * and 5, and each opens a screen for a result. forResult builds such a screen from the intent its
 * caller recorded and keeps that intent in REQUESTS. giveBack later waits for the screen to finish
 * and delivers its result code and intent to the caller, so every forResult must be matched by one
 * giveBack. The StubServer started per test answers the app's calls, keeps the OTPs it sent and
 * collects uploaded surveys for the assertions.
 */
package com.zalvitia.hp.ud_survey.activities.farmer;

import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.farmer.model.AddedCropsPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.SurveyObjectFarmer.FarmerPojo;
import com.zalvitia.hp.ud_survey.activities.urban.LandDetails;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import in.balakrishnan.easycam.CameraControllerActivity;
import in.gov.uidai.rdservice.face.FaceCaptureActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import java.io.File;

/** The farmer survey's jobs, from the home grid's tile through each screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FarmerSurveyTest {

    /**
     * Typed as the Aadhaar number. It is also the key for server.lastSms during the OTP eKYC and
     * the value expected in the uploaded aadhaarNumber.
     */
    private static final String SURESH = "567890123456";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /**
     * Returns "" rather than null when there is no dialog or the dialog has no dialog_result view,
     * so callers can use equals and startsWith directly.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.dialog_result);
        return text == null ? "" : text.getText().toString();
    }

    private static void select(Activity activity, int id, int position) {
        Spinner spinner = activity.findViewById(id);
        // Spinners are filled from server answers, so this waits until the requested position
        // exists before selecting it.
        TestServer.waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        // Idling the main looper lets the posted item-selected callback, and any follow-up work
        // due within 100 ms, run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent queued and getNextStartedActivity then removes it, so each
        // started screen is consumed exactly once.
        TestServer.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here if a different screen was started than the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screens started for a result (the app's one list of them), each with the intent that started it. */
    private static final Map<Activity, Intent> REQUESTS = new HashMap<>();

    /** The next intent started for the screen (class name) or action asked for; the app's list holds every start. */
    private static Intent requested(Activity caller, String name) {
        // Starts that match neither the name nor the class are taken off the queue and skipped,
        // and the loop waits again for the next one.
        while (true) {
            TestServer.waitUntil(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
            Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
            // Implicit intents, such as the face-capture action, are matched by action. Explicit
            // ones are matched by component class name. The null check on the component comes
            // first because implicit intents carry none.
            if (name.equals(intent.getAction()) || intent.getComponent() != null && name.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
    }

    /** The screen a caller started for a result, run from the caller's intent for the test to act on. */
    private static <T extends Activity> T forResult(Activity caller, Class<T> type) {
        Intent intent = requested(caller, type.getName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // The map is keyed by the screen instance, so giveBack can find the original request
        // intent. It is static and shared across tests, and giveBack removes each entry.
        REQUESTS.put(screen, intent);
        return screen;
    }

    /** Hands the finished screen's result back to its caller. */
    private static void giveBack(Activity caller, Activity done) {
        // Waiting for the screen to finish ensures its result code and intent are final before
        // they are read.
        TestServer.waitUntil(done::isFinishing);
        // The original request intent is needed so receiveResult routes the result to the caller's
        // matching request. Removing it keeps finished screens out of the map.
        shadowOf(caller).receiveResult(REQUESTS.remove(done), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private FarmerLoginActivity openLoginFromHomeTile() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        // Clicks the view the adapter builds for position 1, so a click listener set on the tile
        // view itself runs.
        grid.getAdapter().getView(1, null, grid).performClick();
        FarmerLoginActivity login = next(home, FarmerLoginActivity.class);
        // A village must be chosen on the login screen before the credentials are sent.
        select(login, R.id.village, 1);
        return login;
    }

    private MainActivityFarmer logIn() {
        FarmerLoginActivity login = openLoginFromHomeTile();
        // These are credentials the server accepts.
        type(login, R.id.username, "surveyor.bir");
        type(login, R.id.password, "Kisan@2024");
        login.findViewById(R.id.register).performClick();
        return next(login, MainActivityFarmer.class);
    }

    private SurveyHomeFarmer searchAndOpenSurvey(MainActivityFarmer main, String kisanId) {
        main.findViewById(R.id.search).performClick();
        PMKisanSearch search = next(main, PMKisanSearch.class);
        type(search, R.id.ration_card, kisanId);
        search.findViewById(R.id.search).performClick();
        ListView list = search.findViewById(R.id.list);
        TestServer.waitUntil(() -> list.getAdapter() != null);
        // Picks the first result row. The back button then moves on to SurveyHomeFarmer, as next
        // asserts.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        search.findViewById(R.id.back).performClick();
        return next(search, SurveyHomeFarmer.class);
    }

    private static void openPart(SurveyHomeFarmer home, int position) {
        GridView grid = home.findViewById(R.id.gv);
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    private static FarmerDetails openFarmerDetails(SurveyHomeFarmer home) {
        openPart(home, 0);
        FarmerDetails details = forResult(home, FarmerDetails.class);
        // Position 2 of qualification gives Matriculation, as the details test asserts. bpl at 1
        // leaves the certificate upload hidden, while 0 shows it.
        select(details, R.id.gender, 0);
        select(details, R.id.qualification, 2);
        select(details, R.id.social, 0);
        select(details, R.id.bpl, 1);
        type(details, R.id.email, "NA");
        type(details, R.id.totalmembers, "5");
        details.findViewById(R.id.dateofbirth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 is March, and the date is saved as 1978-3-14.
        picker.updateDate(1978, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date-set callback so the field holds the date before anything reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    private static void fillFarmerDetails(SurveyHomeFarmer home) {
        FarmerDetails details = openFarmerDetails(home);
        // Verify accepts the filled form and finishes the screen, which giveBack then waits for.
        details.findViewById(R.id.verify).performClick();
        giveBack(home, details);
    }

    private static void addLand(SurveyHomeFarmer home) {
        openPart(home, 1);
        RuralPropertSearchFarmer search = forResult(home, RuralPropertSearchFarmer.class);
        // The owner list is only filled after search_owner runs the name search, so sp_owner is
        // selected after it.
        select(search, R.id.sp_muhal, 0);
        type(search, R.id.owner_name, "मोहन");
        search.findViewById(R.id.search_owner).performClick();
        select(search, R.id.sp_owner, 0);
        search.findViewById(R.id.search).performClick();
        // LandDetails is started by the search screen, not by home, so its result goes back to the
        // search screen first. Save on that screen then finishes it back to home.
        LandDetails land = forResult(search, LandDetails.class);
        assertEquals("101/2", ((TextView) land.findViewById(R.id.tv_khasra)).getText().toString());
        land.findViewById(R.id.add).performClick();
        giveBack(search, land);
        assertEquals("Total Properties Linked: 1", ((TextView) search.findViewById(R.id.totalproperties)).getText().toString());
        search.findViewById(R.id.save).performClick();
        giveBack(home, search);
    }

    private static CropDetailsActivity chooseRabiVegetable(SurveyHomeFarmer home) {
        openPart(home, 2);
        CropDetailsActivity crops = forResult(home, CropDetailsActivity.class);
        select(crops, R.id.cropseason, 1);
        select(crops, R.id.croptype, 1);
        Spinner names = crops.findViewById(R.id.cropname);
        // Waits until the crop names have reloaded for the chosen season and type, with Peas
        // first. Otherwise the selection could land on the previous list.
        TestServer.waitUntil(() -> names.getAdapter() != null && "Peas".equals(String.valueOf(names.getAdapter().getItem(0))));
        select(crops, R.id.cropname, 0);
        type(crops, R.id.area, "0-12-40");
        return crops;
    }

    private static void addCrops(SurveyHomeFarmer home) {
        CropDetailsActivity crops = chooseRabiVegetable(home);
        crops.findViewById(R.id.add).performClick();
        crops.findViewById(R.id.savecrop).performClick();
        giveBack(home, crops);
    }

    private static AadhaarAuthenticationFarmer openAadhaar(SurveyHomeFarmer home) {
        openPart(home, 3);
        AadhaarAuthenticationFarmer auth = forResult(home, AadhaarAuthenticationFarmer.class);
        type(auth, R.id.name, "Suresh Kumar");
        type(auth, R.id.aadhaar, SURESH);
        return auth;
    }

    /** The photo of the Aadhaar card, then Save hands the eKYC back to the survey. */
    private static void documentAndSave(SurveyHomeFarmer home, AadhaarAuthenticationFarmer auth) {
        // Tapping the image starts the camera screen for a result. giveBack waits for that screen
        // to finish before delivering its result.
        auth.findViewById(R.id.compressed_image).performClick();
        giveBack(auth, forResult(auth, CameraControllerActivity.class));
        // The drawable appears only once the camera result has been handled.
        TestServer.waitUntil(() -> ((ImageView) auth.findViewById(R.id.compressed_image)).getDrawable() != null);
        auth.findViewById(R.id.verify).performClick();
        giveBack(home, auth);
    }

    private void otpEkyc(SurveyHomeFarmer home) {
        AadhaarAuthenticationFarmer auth = openAadhaar(home);
        // Sending the OTP makes the server record an SMS under SURESH, which lastSms reads back.
        auth.findViewById(R.id.auth).performClick();
        TestServer.waitUntil(() -> shown("OTP Sent Successfully"));
        type(auth, R.id.enter_otp, server.lastSms(SURESH));
        auth.findViewById(R.id.auth_button).performClick();
        TestServer.waitUntil(() -> shown("E-KYC Successfully completed"));
        documentAndSave(home, auth);
    }

    private static void takePhoto(SurveyHomeFarmer home, int position) {
        openPart(home, position);
        CameraControllerActivity camera = forResult(home, CameraControllerActivity.class);
        giveBack(home, camera);
        // The module at the tapped position is marked clicked once the photo result arrives.
        TestServer.waitUntil(() -> home.modules.get(position).isClicked());
    }

    @Test
    public void surveyorLogsInFromTheHomeTileForAVillage() {
        MainActivityFarmer main = logIn();
        // The header joins the surveyor's name and village with a line break.
        assertEquals("Ramesh Chand\nGunehar", ((TextView) main.findViewById(R.id.username)).getText().toString());
        assertEquals("FARMER_SURVEY", Preferences.getInstance().appType_);
        assertEquals("Baijnath", Preferences.getInstance().blockLgdname);
        assertTrue(Preferences.getInstance().isLoggedIn);
    }

    @Test
    public void loginRefusesAWrongPasswordAndEmptyFields() {
        FarmerLoginActivity login = openLoginFromHomeTile();
        login.findViewById(R.id.register).performClick();
        // Asserted without waiting, so the empty-field check answers at once.
        assertEquals("Please enter valid Username and Password.", dialogText());
        type(login, R.id.username, "surveyor.bir");
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.register).performClick();
        TestServer.waitUntil(() -> dialogText().startsWith("Invalid User"));
        // peek leaves the queue untouched. A null intent means no screen was started after the
        // wrong password.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void pmKisanSearchFindsTheFarmerAndOpensTheSurvey() {
        SurveyHomeFarmer home = searchAndOpenSurvey(logIn(), "HP123456789");
        assertEquals("Survey in process for:- 1 Beneficiaries", ((TextView) home.findViewById(R.id.total)).getText().toString());
        GridView grid = home.findViewById(R.id.gv);
        // The survey grid offers six parts.
        assertEquals(6, grid.getAdapter().getCount());
    }

    @Test
    public void pmKisanSearchRulesShowTheirMessages() {
        MainActivityFarmer main = logIn();
        main.findViewById(R.id.search).performClick();
        PMKisanSearch search = next(main, PMKisanSearch.class);
        // Leaving the search before choosing a farmer is refused.
        search.findViewById(R.id.back).performClick();
        assertEquals("Please Select the Farmer to proceed.", dialogText());
        // Search type 1 expects a mobile number, so the 5-digit 98160 is rejected for not having
        // 10 digits.
        select(search, R.id.sp_search_type, 1);
        type(search, R.id.ration_card, "98160");
        search.findViewById(R.id.search).performClick();
        assertEquals("Please enter Valid 10 Digit Mobile number mapped with PM Kisan ID", dialogText());
        type(search, R.id.ration_card, "9816000999");
        search.findViewById(R.id.search).performClick();
        // A valid 10-digit number with no PM Kisan record on the server yields No Data Found.
        TestServer.waitUntil(() -> "No Data Found".equals(dialogText()));
    }

    @Test
    public void farmerDetailsComeFromPmKisanAndTheMasters() {
        SurveyHomeFarmer home = searchAndOpenSurvey(logIn(), "HP123456789");
        fillFarmerDetails(home);
        // The name and father's name come from the PM Kisan record, and the qualification from the
        // masters.
        FarmerPojo farmer = home.surveyObject.getFarmer();
        assertEquals("Suresh", farmer.getFirstName());
        assertEquals("Mohan Lal", farmer.getFatherName());
        assertEquals("Matriculation", farmer.getGetQualificationName());
        assertEquals("1978-3-14", farmer.getDateOfBirth());
        assertEquals("Gunehar", farmer.getVillageName());
        assertTrue(home.modules.get(0).isClicked());
    }

    @Test
    public void aOneWordPmKisanNameLeavesTheLastNameToTheSurveyor() {
        // Seeds a farmer whose PM Kisan name is a single word.
        server.save("pm_kisan_farmers", StubServer.JSON.createObjectNode().put("farmerName", "Ramesh").put("fatherName", "Mohan Lal")
                .put("registrationNo", "HP555666777").put("mobileNo", "9816000009").put("revenueVillageName", "Gunehar"));
        SurveyHomeFarmer home = searchAndOpenSurvey(logIn(), "HP555666777");
        FarmerDetails details = openFarmerDetails(home);
        // With no last name in the record, the field stays editable for the surveyor.
        assertTrue(details.findViewById(R.id.lastname).isEnabled());
        type(details, R.id.lastname, "Kumar");
        details.findViewById(R.id.verify).performClick();
        giveBack(home, details);
        assertEquals("Kumar", home.surveyObject.getFarmer().getLastName());
    }

    @Test
    public void farmerDetailsRequireEmailAndTheBplCertificate() {
        SurveyHomeFarmer home = searchAndOpenSurvey(logIn(), "HP123456789");
        FarmerDetails details = openFarmerDetails(home);
        // An empty email is refused, while NA is accepted.
        type(details, R.id.email, "");
        details.findViewById(R.id.verify).performClick();
        assertTrue(dialogText().startsWith("Please Enter Email Address of the Farmer."));
        type(details, R.id.email, "NA");
        // bpl at position 0 shows the upload layout, and verify then demands the certificate
        // photo.
        select(details, R.id.bpl, 0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.uploadlayout).getVisibility());
        details.findViewById(R.id.verify).performClick();
        assertEquals("Please Upload Photo of the BPL Certificate.", dialogText());
    }

    @Test
    public void landOfTheFarmerIsFoundInEDistrictAndLinked() {
        SurveyHomeFarmer home = searchAndOpenSurvey(logIn(), "HP123456789");
        addLand(home);
        LandRecord land = home.surveyObject.getLandDetailsRural().get(0);
        assertEquals("मोहन लाल", land.getFullName());
        // Area and owner name are taken from the eDistrict land record that was linked.
        assertEquals("0-05-12 Hectare", land.getRakBa());
    }

    @Test
    public void cropsAreChosenBySeasonAndTypeAndAddedOnce() {
        SurveyHomeFarmer home = searchAndOpenSurvey(logIn(), "HP123456789");
        CropDetailsActivity crops = chooseRabiVegetable(home);
        // Saving before any crop has been added is refused.
        crops.findViewById(R.id.savecrop).performClick();
        assertEquals("Please add Crop Details.", dialogText());
        crops.findViewById(R.id.add).performClick();
        assertEquals("Crop Details added to list.", dialogText());
        // Adding the same crop a second time is refused, and the count stays at 1.
        crops.findViewById(R.id.add).performClick();
        assertEquals("Crop Already Added.", dialogText());
        assertEquals("Total Crops Added: 1", ((TextView) crops.findViewById(R.id.addedcrops)).getText().toString());
        crops.findViewById(R.id.savecrop).performClick();
        giveBack(home, crops);
        AddedCropsPojo crop = home.surveyObject.getAddedCropsPojoList().get(0);
        assertEquals("Peas", crop.getCropName());
        assertEquals("Rabi", crop.getCropSeasonName());
    }

    @Test
    public void farmerIsVerifiedByFaceEkycWithACopyOfTheCard() {
        SurveyHomeFarmer home = searchAndOpenSurvey(logIn(), "HP123456789");
        AadhaarAuthenticationFarmer auth = openAadhaar(home);
        // Auth type 1 switches the screen to face eKYC.
        select(auth, R.id.auth_type, 1);
        auth.findViewById(R.id.face_auth).performClick();
        // Face capture is requested by its action rather than by a class name.
        Intent capture = requested(auth, "in.gov.uidai.rdservice.face.CAPTURE");
        // FaceCaptureActivity is built from a copy of the request to produce a result intent,
        // which is then delivered to auth with RESULT_OK.
        FaceCaptureActivity rd = Robolectric.buildActivity(FaceCaptureActivity.class, new Intent(capture)).setup().get();
        shadowOf(auth).receiveResult(capture, Activity.RESULT_OK, shadowOf(rd).getResultIntent());
        TestServer.waitUntil(() -> shown("E-KYC Successfully completed"));
        auth.findViewById(R.id.verify).performClick();
        // A successful face eKYC alone is not enough; verify also requires the Aadhaar document
        // photo.
        assertEquals("Please Upload the Aadhaar Document and perform the eKYC of the Beneficiary.", dialogText());
        documentAndSave(home, auth);
        assertEquals("Suresh Kumar", home.surveyObject.getAadhaarData().getUidData().getPoi().getName());
        assertTrue(home.modules.get(3).isClicked());
    }

    @Test
    public void completedSurveyIsUploadedAndTheFarmerThenCountsAsSurveyed() {
        MainActivityFarmer main = logIn();
        SurveyHomeFarmer home = searchAndOpenSurvey(main, "HP123456789");
        // Proceeding before every part is done is refused.
        home.findViewById(R.id.proceed).performClick();
        assertEquals("Survey Incomplete, Please Complete the Survey to Proceed.", dialogText());
        fillFarmerDetails(home);
        addLand(home);
        addCrops(home);
        otpEkyc(home);
        // The photo parts are taken in the order 5, then 4.
        takePhoto(home, 5);
        takePhoto(home, 4);
        home.findViewById(R.id.proceed).performClick();
        // Proceed shows a summary dialog that includes the land count. Its ok button starts the
        // upload.
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) check.findViewById(R.id.dialog_result)).getText().toString().contains("Land records: 1"));
        check.findViewById(R.id.ok).performClick();
        // Waits until the upload reaches the server's farmer_surveys collection.
        TestServer.waitUntil(() -> server.collection("farmer_surveys").size() > 0);

        JsonNode saved = server.collection("farmer_surveys").get(0);
        assertEquals("HP123456789", saved.get("farmer").get("pmKisanId").asText());
        assertEquals("Peas", saved.get("cropDetails").get(0).get("cropName").asText());
        assertEquals("101/2", saved.get("landRecords").get(0).get("khasraNo").asText());
        assertEquals("12", saved.get("landRecords").get(0).get("kewatNo").asText());
        // Four files are uploaded, and one of them carries the consent image's file name.
        assertEquals(4, saved.get("files").size());
        assertTrue(saved.get("files").toString().contains(new File(home.surveyObject.getConsentImagePath()).getName()));
        assertEquals(SURESH, saved.get("farmerAadhaarDetails").get("aadhaarNumber").asText());
        // The success dialog quotes the id the server assigned to the saved survey.
        TestServer.waitUntil(() -> dialogText().equals("Farmer Survey saved successfully with id " + saved.get("id").asText()));

        main.findViewById(R.id.search).performClick();
        PMKisanSearch search = next(main, PMKisanSearch.class);
        type(search, R.id.ration_card, "HP123456789");
        search.findViewById(R.id.search).performClick();
        // Searching the same PM Kisan ID again reports the survey as completed.
        TestServer.waitUntil(() -> dialogText().startsWith("Survey Completed as PM Kisan ID"));
    }
}
