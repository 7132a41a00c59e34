/*
 * Robolectric tests of the ABHA module, reached from the home grid or by building its screens
 * directly, against a server started fresh for each test. The flows chain activities: next() pops
 * the intent the current screen started, checks where it goes and builds that screen with it, so
 * extras pass along as in the app. TokenPojo is a shared singleton holding the gateway access
 * token and public key. setUp clears it, and screens are used only after abhaHome or withKey has
 * waited for those values. OTPs come from the server's SMS log under the number they were sent to,
 * and outcomes are checked in message dialogs and in the server's stored records.
 */
package com.zalvitia.hp.ud_survey.activities.abha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.chip.ChipGroup;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.abha.activity.abha_profile.AbhaProfileSection;
import com.zalvitia.hp.ud_survey.activities.abha.activity.abha_profile.AbhaProfileSectionComplete;
import com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha.AadhaarAuthentication;
import com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha.AadhaarConsentCollection;
import com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha.AbhaActivity;
import com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha.AbhaAddress;
import com.zalvitia.hp.ud_survey.activities.abha.activity.create_abha.AbhaCommunicationDetails;
import com.zalvitia.hp.ud_survey.activities.abha.activity.demo_auth.DemoAuthAbha;
import com.zalvitia.hp.ud_survey.activities.abha.activity.find_abha.FindAbhaActivity;
import com.zalvitia.hp.ud_survey.activities.abha.activity.verification.AadhaarVerification;
import com.zalvitia.hp.ud_survey.activities.abha.activity.verification.ABHAVerificationAadhaar;
import com.zalvitia.hp.ud_survey.activities.abha.activity.verification.ABHAVerificationABHAOTP;
import com.zalvitia.hp.ud_survey.activities.abha.activity.verification.MobileVerification;
import com.zalvitia.hp.ud_survey.activities.abha.activity.verification.VerifyAbhaActivity;
import com.zalvitia.hp.ud_survey.activities.abha.modal.CreateAbhaResponse;
import com.zalvitia.hp.ud_survey.activities.abha.modal.TokenPojo;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;

import in.gov.uidai.rdservice.face.FaceCaptureActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
public class AbhaTest {

    /**
     * Aadhaar number with no ABHA account, used to create one.
     */
    private static final String RAM = "234567890123";
    /**
     * Aadhaar number used for the demographic and face-authentication flow.
     */
    private static final String KAMAL = "456789012345";
    /**
     * ABHA number of an account the server already holds. Its Aadhaar number and its address
     * sitadevi1982 are used below to test duplicates.
     */
    private static final String SITA_ABHA = "91-5012-3456-7890";
    private static final String SITA_MOBILE = "9816044556";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // TokenPojo outlives a single test. Clearing it makes every wait for an access token or
        // public key depend on a fetch made in this test.
        TokenPojo.clear();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /**
     * Checks every shown dialog, not just the latest, because another dialog may have been created
     * after the one holding the message. isShowing skips dialogs that were already dismissed.
     */
    private static boolean shown(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.dialog_result);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) return true;
        }
        return false;
    }

    private static void waitFor(String message) {
        TestServer.waitUntil(() -> shown(message));
    }

    /** Presses OK on the message dialog showing this text. */
    private static void ok(String message) {
        waitFor(message);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.dialog_result);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                dialog.findViewById(R.id.dialog_ok).performClick();
                return;
            }
        }
    }

    private static void click(View view) {
        view.performClick();
        // waitUntil gets a condition that is already true, so each click gets one pass of whatever
        // waitUntil runs with nothing to wait for.
        TestServer.waitUntil(() -> true);
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * This form takes a root view so that dialogs, whose fields are not in the activity's window,
     * can be typed into as well.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the caller has started some activity, then takes that intent off the queue. Each
     * later call therefore sees the next activity started, and a start to the wrong screen fails
     * on the class-name check.
     */
    private static <T extends Activity> T next(Activity caller, Class<T> screen) {
        TestServer.waitUntil(() -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the started intent itself, so it gets the extras the caller
        // attached.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The ABHA tile of the home grid, with its gateway session. */
    private AbhaActivity abhaHome() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        // Position 13 is the last of the fourteen home tiles, the ABHA tile.
        click(grid.getAdapter().getView(13, null, grid));
        AbhaActivity abha = next(home, AbhaActivity.class);
        // The screen is returned only once no progress dialog shows and the access token is
        // stored.
        TestServer.waitUntil(() -> idle() && TokenPojo.getInstance().getAccessToken() != null);
        return abha;
    }

    /** No request is running (no progress dialog shows). */
    private static boolean idle() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return false;
        }
        return true;
    }

    /**
     * Returns the same screen after waiting for the public key to be fetched and for no request to
     * be running, which lets calls be nested inside next().
     */
    private static <T extends Activity> T withKey(T screen) {
        TestServer.waitUntil(() -> idle() && TokenPojo.getInstance().getPublicKey() != null);
        return screen;
    }

    /** The consent screen with the consent accepted. */
    private AadhaarConsentCollection consented() {
        AbhaActivity abha = abhaHome();
        click(abha, R.id.btnCreateAbha);
        AadhaarConsentCollection consent = withKey(next(abha, AadhaarConsentCollection.class));
        click(consent, R.id.btnViewConsent);
        // The latest dialog is the consent dialog opened by the click. Its agree box must be
        // ticked before the accept button is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cbConsentAgree)).setChecked(true);
        click(dialog.findViewById(R.id.btnAcceptConsent));
        return consent;
    }

    private AadhaarAuthentication aadhaarOtp(AadhaarConsentCollection consent, String aadhaar) {
        // The twelve digits go into three boxes of four; substring(8) takes the last four.
        type(consent, R.id.etAadhaar1, aadhaar.substring(0, 4));
        type(consent, R.id.etAadhaar2, aadhaar.substring(4, 8));
        type(consent, R.id.etAadhaar3, aadhaar.substring(8));
        click(consent, R.id.btnProceed);
        return next(consent, AadhaarAuthentication.class);
    }

    @Test
    public void createAnAbhaByAadhaarOtpThenMobileEmailAndAbhaAddress() throws Exception {
        AadhaarAuthentication auth = aadhaarOtp(consented(), RAM);
        assertEquals("We just sent an OTP on the Mobile Number *******1223 linked with Aadhaar. Enter the OTP below to proceed with ABHA creation.",
                text(auth, R.id.tvOtpInfo));
        type(auth, R.id.etOtp, server.lastSms(RAM));
        // This mobile number differs from the one linked to the Aadhaar number, which is why the
        // mobile OTP dialog below is expected.
        type(auth, R.id.etMobile, "9876543210");
        click(auth, R.id.btnVerifyOtp);
        // the mobile differs from the Aadhaar one: it is linked by its own OTP
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AadhaarAuthentication.FullScreenOtpDialog);
        Dialog mobileOtp = ShadowDialog.getLatestDialog();
        type(mobileOtp.getWindow().getDecorView(), R.id.etOtp, server.lastSms("9876543210"));
        click(mobileOtp.findViewById(R.id.btnValidate));
        AbhaCommunicationDetails communication = next(auth, AbhaCommunicationDetails.class);
        // The server's record for the new account. The later asserts read this same node object,
        // so they see changes only if the server updates this record in place.
        ObjectNode account = server.first("abha_accounts", "aadhaarNo", RAM);
        assertEquals("9876543210", account.get("mobile").asText());

        // Verifying the email must both save it on the account and send a message to it.
        type(communication, R.id.etEmail, "ram.sharma@example.com");
        click(communication, R.id.btnVerifyEmail);
        AbhaAddress address = next(communication, AbhaAddress.class);
        assertEquals("ram.sharma@example.com", account.get("email").asText());
        assertEquals("ram.sharma@example.com", server.collection("email").get(0).get("to").asText());

        ChipGroup chips = address.findViewById(R.id.chipGroupSuggestions);
        // The address suggestions arrive after the screen opens, so a chip is clicked only once
        // one exists.
        TestServer.waitUntil(() -> chips.getChildCount() > 0);
        click(chips.getChildAt(0));
        // Clicking a suggestion chip copies its text into the address field.
        assertEquals("ramsharma1978", text(address, R.id.etAbhaAddress));
        click(address, R.id.btnSave);
        // The saved address is the typed text with @sbx appended.
        TestServer.waitUntil(() -> "ramsharma1978@sbx".equals(account.get("abhaAddress").asText()));
        ok("ABHA address ramsharma1978@sbx saved for ABHA number " + account.get("abhaNumber").asText());
        // After OK is pressed on the saved message, the address screen finishes.
        assertTrue(address.isFinishing());
    }

    /** Verifies Sita's ABHA on one of the four screens: Get OTP for the input, then the OTP the key received. */
    private void verify(VerifyAbhaActivity verify, int button, Class<? extends Activity> screenClass, int input, String value, String otpKey) {
        click(verify, button);
        Activity screen = withKey(next(verify, screenClass));
        type(screen, input, value);
        click(screen, R.id.btnGetOtp);
        TestServer.waitUntil(() -> visible(screen, R.id.otp_layout));
        type(screen, R.id.etOtp, server.lastSms(otpKey));
        click(screen, R.id.btnVerifyOtp);
        ok("OTP verified successfully");
        // No wait is needed here, because ok() has already waited for the success dialog and the
        // profile intent is read after it.
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(AbhaProfileSection.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets the verified account as a CreateAbhaResponse extra, and its ABHA
        // number must be SITA_ABHA on every route.
        assertEquals(SITA_ABHA, ((CreateAbhaResponse) profile.getSerializableExtra("abha_data")).getAbhaProfile().getAbhaNumber());
    }

    @Test
    public void verifyAnAbhaByAbhaOtpAadhaarOtpAadhaarNumberOrMobile() {
        AbhaActivity abha = abhaHome();
        click(abha, R.id.btnFindAbha);
        VerifyAbhaActivity verify = next(abha, VerifyAbhaActivity.class);
        // All four routes start from this one verify screen. Each call pops its own started
        // intents, so the calls do not interfere.
        TestServer.waitUntil(() -> TokenPojo.getInstance().getAccessToken() != null);
        verify(verify, R.id.btnVerifyAddressAbhaOtp, ABHAVerificationABHAOTP.class, R.id.etAbhaAddress, SITA_ABHA, SITA_MOBILE);
        verify(verify, R.id.btnVerifyAddressAadhaarOtp, ABHAVerificationAadhaar.class, R.id.etAbhaAddress, SITA_ABHA, "345678901234");
        verify(verify, R.id.btnVerifyAadhaarNumber, AadhaarVerification.class, R.id.etAadhaarNumber, "345678901234", "345678901234");
        verify(verify, R.id.btnVerifyMobileNumber, MobileVerification.class, R.id.etMobileNumber, SITA_MOBILE, SITA_MOBILE);
    }

    @Test
    public void findAnAbhaByMobileThenViewItsProfileAndDownloadItsCard() throws Exception {
        // abhaHome is called only to get the gateway session into TokenPojo. The find screen is
        // then built directly.
        abhaHome();
        FindAbhaActivity find = withKey(Robolectric.buildActivity(FindAbhaActivity.class).setup().get());
        type(find, R.id.etIdentifier, SITA_MOBILE);
        click(find, R.id.btnGetOtp);
        // When the mobile number has accounts, the screen lists them in an alert dialog whose view
        // is a ListView. The wait needs both the dialog and the list.
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof ListView);
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(1, list.getAdapter().getCount());
        // Picking the first row chooses the only account, and that choice leads to the OTP
        // section.
        list.performItemClick(null, 0, 0);
        TestServer.waitUntil(() -> visible(find, R.id.layoutOtp));
        type(find, R.id.etOtp, server.lastSms(SITA_MOBILE));
        click(find, R.id.btnVerifyOtp);
        ok("ABHA Account Details Found.");
        assertEquals("ABHA Number: " + SITA_ABHA, text(find, R.id.tvAbhaNumber));
        assertEquals("ABHA Address: sitadevi1982@sbx", text(find, R.id.tvAbhaAddress));

        AbhaProfileSection profile = next(find, AbhaProfileSection.class);
        assertEquals("Welcome, Sita Devi", text(profile, R.id.tvWelcome));
        click(profile, R.id.btnViewProfile);
        AbhaProfileSectionComplete complete = next(profile, AbhaProfileSectionComplete.class);
        assertEquals("sitadevi1982@sbx", text(complete, R.id.tvAbhaAddress));
        assertEquals("03-09-1982", text(complete, R.id.tvDob));
        assertEquals("Female", text(complete, R.id.tvGender));
        // The profile screen shows six localized rows.
        assertEquals(6, ((RecyclerView) complete.findViewById(R.id.rvLocalized)).getAdapter().getItemCount());

        click(profile, R.id.btnDownload);
        TestServer.waitUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
        // The download starts an intent that carries the actual view intent in EXTRA_INTENT, which
        // is how a chooser is built.
        Intent view = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The card is written to the cache directory under an abha_card_ prefix. It is read as
        // ASCII to check the PDF header and the ABHA number line.
        File[] cards = profile.getCacheDir().listFiles((dir, name) -> name.startsWith("abha_card_"));
        String pdf = new String(Files.readAllBytes(cards[0].toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("ABHA Number: " + SITA_ABHA));
    }

    @Test
    public void createAnAbhaByFaceAuthenticationAndDemographics() {
        DemoAuthAbha demo = withKey(Robolectric.buildActivity(DemoAuthAbha.class).setup().get());
        AdapterView<?> states = demo.findViewById(R.id.spinner_create_state);
        AdapterView<?> districts = demo.findViewById(R.id.spinner_create_district);
        // The state spinner defaults to the state asserted below, and its districts load after
        // that. Selection can start once twelve districts are present.
        TestServer.waitUntil(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 12);
        assertEquals("Himachal Pradesh", states.getSelectedItem().toString());
        // Position 7 in the district list is the district asserted on the next check.
        districts.setSelection(7);
        // The extra pass lets the selection take effect before it is read.
        TestServer.waitUntil(() -> true);
        assertEquals("Mandi", districts.getSelectedItem().toString());

        type(demo, R.id.aadhaar, KAMAL);
        type(demo, R.id.mobile_number_et, "9418000111");
        click(demo, R.id.face_auth);
        // The face capture runs on the RD activity with the demo screen's own capture intent, and
        // its result is passed back. The eKYC card showing is the sign that the server accepted
        // it.
        Intent capture = shadowOf(demo).getNextStartedActivityForResult().intent;
        FaceCaptureActivity rd = Robolectric.buildActivity(FaceCaptureActivity.class, new Intent(capture)).setup().get();
        shadowOf(demo).receiveResult(capture, Activity.RESULT_OK, shadowOf(rd).getResultIntent());
        TestServer.waitUntil(() -> visible(demo, R.id.card_ekyc_details));
        assertEquals("Name: Kamal Thakur", text(demo, R.id.ekyc_name));

        click(demo, R.id.btn_get_abha);
        TestServer.waitUntil(() -> visible(demo, R.id.card_existing_abha));
        ObjectNode account = server.first("abha_accounts", "aadhaarNo", KAMAL);
        assertEquals("ABHA No.: " + account.get("abhaNumber").asText(), text(demo, R.id.existing_abha_number));
        // The server stores the chosen district as its code, 24, while the screen shows the
        // district name.
        assertEquals("24", account.get("districtCode").asText());
        assertEquals("9418000111", account.get("mobile").asText());
        // The stored account records that it was verified by demographic authentication.
        assertEquals("DEMO_AUTH", account.get("verificationType").asText());
        assertEquals("Mandi", text(demo, R.id.existing_abha_district));

        click(demo, R.id.profile_view);
        ok("ABHA Number: " + account.get("abhaNumber").asText() + "\n\nClick OK to View Profile.");
        assertEquals("Kamal Thakur", text(next(demo, AbhaProfileSection.class), R.id.tvName));
    }

    @Test
    public void createRefusesMissingOrUnknownAadhaarAWrongOtpEmptyEmailAndBadOrTakenAddresses() {
        AadhaarConsentCollection consent = consented();
        // Pressing proceed with all three boxes empty must be refused for an incomplete number.
        click(consent, R.id.btnProceed);
        waitFor("Please enter complete Aadhaar Number.");
        // Twelve digits fill the boxes, but the server must reject this Aadhaar number.
        type(consent, R.id.etAadhaar1, "9999");
        type(consent, R.id.etAadhaar2, "9999");
        type(consent, R.id.etAadhaar3, "9999");
        click(consent, R.id.btnProceed);
        waitFor("Invalid Aadhaar number. Please check and try again.");

        AadhaarAuthentication auth = aadhaarOtp(consent, RAM);
        // Five digits are rejected on the field itself with setError, before any request.
        type(auth, R.id.etOtp, "12345");
        click(auth, R.id.btnVerifyOtp);
        assertEquals("OTP must be 6 digits", ((EditText) auth.findViewById(R.id.etOtp)).getError().toString());
        String otp = server.lastSms(RAM);
        // The SMS was read after the OTP was sent, so choosing the other of 000000 and 111111
        // gives a code that is always wrong.
        type(auth, R.id.etOtp, "000000".equals(otp) ? "111111" : "000000");
        type(auth, R.id.etMobile, "9816011223");
        click(auth, R.id.btnVerifyOtp);
        waitFor("Please enter a valid OTP. Entered OTP is either expired or incorrect.");
        // A wrong OTP must not create an account.
        assertTrue(server.find("abha_accounts", "aadhaarNo", RAM).isEmpty());
        // the right OTP with the Aadhaar-linked mobile: no mobile OTP is needed
        type(auth, R.id.etOtp, otp);
        click(auth, R.id.btnVerifyOtp);
        AbhaCommunicationDetails communication = next(auth, AbhaCommunicationDetails.class);
        click(communication, R.id.btnVerifyEmail);
        waitFor("Email is required");
        click(communication, R.id.btnSkip);
        AbhaAddress address = next(communication, AbhaAddress.class);
        // The three-character address fails the eight-character minimum.
        type(address, R.id.etAbhaAddress, "ram");
        click(address, R.id.btnSave);
        waitFor("Minimum 8 characters required.");
        // This address belongs to an existing account, so saving it must be refused.
        type(address, R.id.etAbhaAddress, "sitadevi1982");
        click(address, R.id.btnSave);
        waitFor("This ABHA Address is already exist and use the another ABHA Address");
        // Both refused saves leave the address on the new account empty.
        assertEquals("", server.first("abha_accounts", "aadhaarNo", RAM).get("abhaAddress").asText());
    }

    @Test
    public void anAadhaarWithAnAbhaIsNotEnrolledTwiceButShown() {
        // This Aadhaar number already has the SITA_ABHA account, so OTP verification must lead to
        // that account.
        AadhaarAuthentication auth = aadhaarOtp(consented(), "345678901234");
        type(auth, R.id.etOtp, server.lastSms("345678901234"));
        type(auth, R.id.etMobile, SITA_MOBILE);
        click(auth, R.id.btnVerifyOtp);
        ok("ABHA Account Exists! \n \t \n We have found an ABHA " + SITA_ABHA
                + "\n  against the Aadhaar number provided by you. \n \n Click OK to View Profile.");
        assertEquals(SITA_ABHA, text(next(auth, AbhaProfileSection.class), R.id.tvAbhaNumber));
        // Only one record remains for that Aadhaar number, so no second account was created.
        assertEquals(1, server.find("abha_accounts", "aadhaarNo", "345678901234").size());
    }

    @Test
    public void verifyAndFindRefuseBadInputUnknownAbhaAWrongOtpAndAMobileWithoutAbha() {
        AbhaActivity abha = abhaHome();
        click(abha, R.id.btnFindAbha);
        VerifyAbhaActivity verify = next(abha, VerifyAbhaActivity.class);
        click(verify, R.id.btnVerifyAddressAbhaOtp);
        ABHAVerificationABHAOTP byAbha = withKey(next(verify, ABHAVerificationABHAOTP.class));
        // Pressing Get OTP before anything is typed must end in the not-found message below.
        click(byAbha, R.id.btnGetOtp);
        waitFor("ABHA number 91-0000-0000-0000 not found");
        type(byAbha, R.id.etAbhaAddress, SITA_ABHA);
        click(byAbha, R.id.btnGetOtp);
        TestServer.waitUntil(() -> visible(byAbha, R.id.otp_layout));
        // The SMS is read after the OTP section shows, so the OTP has already been sent and the
        // other of the two codes is always wrong.
        type(byAbha, R.id.etOtp, "000000".equals(server.lastSms(SITA_MOBILE)) ? "111111" : "000000");
        click(byAbha, R.id.btnVerifyOtp);
        waitFor("Entered OTP is incorrect. Kindly re-enter valid OTP.");

        click(verify, R.id.btnVerifyMobileNumber);
        MobileVerification byMobile = withKey(next(verify, MobileVerification.class));
        // Five digits must be refused as a mobile number.
        type(byMobile, R.id.etMobileNumber, "98160");
        click(byMobile, R.id.btnGetOtp);
        waitFor("Please Enter valid 10 Digit Mobile Number");
        // This mobile number has no ABHA. Its OTP is genuine and passes, but the lookup that
        // follows must find no accounts.
        type(byMobile, R.id.etMobileNumber, "9000000001");
        click(byMobile, R.id.btnGetOtp);
        TestServer.waitUntil(() -> visible(byMobile, R.id.otp_layout));
        type(byMobile, R.id.etOtp, server.lastSms("9000000001"));
        click(byMobile, R.id.btnVerifyOtp);
        waitFor("No ABHA accounts found for the verified user.");

        FindAbhaActivity find = withKey(Robolectric.buildActivity(FindAbhaActivity.class).setup().get());
        // The find screen checks the number itself, refusing five digits, and shows the no-account
        // section for a valid number that has none.
        type(find, R.id.etIdentifier, "98160");
        click(find, R.id.btnGetOtp);
        waitFor("Please enter a valid 10-digit mobile number.");
        type(find, R.id.etIdentifier, "9000000001");
        click(find, R.id.btnGetOtp);
        TestServer.waitUntil(() -> visible(find, R.id.layoutNoAbha));
        assertEquals("No ABHA account registered with this identifier.", text(find, R.id.tvNoAbha));
    }

    @Test
    public void demographicAuthNeedsTheEkycFirstAndAValidMobile() {
        DemoAuthAbha demo = withKey(Robolectric.buildActivity(DemoAuthAbha.class).setup().get());
        // Asking for the ABHA before any eKYC must be refused.
        click(demo, R.id.btn_get_abha);
        waitFor("Please complete eKYC / Authentication before fetching ABHA details.");
        type(demo, R.id.aadhaar, KAMAL);
        // Face authentication with no mobile number must be refused before the capture starts.
        click(demo, R.id.face_auth);
        waitFor("Please enter  valid 10-digit Mobile number.");

        ((AdapterView<?>) demo.findViewById(R.id.auth_type)).setSelection(1);
        TestServer.waitUntil(() -> visible(demo, R.id.auth));
        click(demo, R.id.auth);
        TestServer.waitUntil(() -> visible(demo, R.id.ll_otp));
        type(demo, R.id.enter_otp, server.lastSms(KAMAL));
        click(demo, R.id.auth_button);
        TestServer.waitUntil(() -> visible(demo, R.id.card_ekyc_details));
        click(demo, R.id.btn_get_abha);
        // The eKYC passed, but the mobile number is still empty, so getting the ABHA must fail on
        // the mobile number.
        waitFor("mobile: Enter a valid 10 digit mobile number");
        assertFalse(visible(demo, R.id.card_existing_abha));
        // The refusal leaves no existing-ABHA card on screen and no account on the server.
        assertTrue(server.find("abha_accounts", "aadhaarNo", KAMAL).isEmpty());
    }
}
