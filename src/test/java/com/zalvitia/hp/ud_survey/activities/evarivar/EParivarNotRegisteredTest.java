/*
 * Tests the e-Parivar cattle survey for an owner who is not yet registered, under Robolectric
 * against a stub server started for each test. The owner screen checks the owner's mobile by SMS
 * OTP and runs Aadhaar eKYC, then opens a survey home whose tiles cover members, cattle and member
 * eKYC. Robolectric starts no activity by itself, so the helpers build each launched screen from
 * the intent its caller recorded and hand its result back with receiveResult. tile only peeks at
 * that intent and done consumes it, so the two must be called in pairs. The last test walks the
 * validation messages.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.clickInDialog;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.dialogText;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.loaded;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.next;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.parceled;
import static com.zalvitia.hp.ud_survey.activities.evarivar.EParivar.select;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EParivarNotRegisteredTest {

    /**
     * Started before and stopped after each test, so its collections and SMS record belong to a
     * single test.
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

    /** Main screen, tile 2: the cattle owner's screen with the villages loaded. */
    private AddCattleOwnerDetails ownerScreen() {
        // A first, only-created instance is the context EParivar.loggedIn uses. The second
        // instance is set up after that, so the screen the test drives starts with the login
        // already in place.
        MainActivityeParivar main = Robolectric.buildActivity(MainActivityeParivar.class).create().get();
        EParivar.loggedIn(main);
        main = Robolectric.buildActivity(MainActivityeParivar.class).setup().get();
        // Tile 1 opens the cattle owner screen.
        EParivar.clickTile(main, 1);
        AddCattleOwnerDetails owner = next(main, AddCattleOwnerDetails.class);
        // Waits for the village list to arrive before any selection is made.
        TestServer.waitUntil(() -> loaded(owner, R.id.village));
        return owner;
    }

    private void verifyMobile(AddCattleOwnerDetails owner, String mobile) {
        type(owner, R.id.cattle_owner_mobile, mobile);
        click(owner, R.id.getOTPBtn);
        // Each step waits for its exact dialog text, so the OTP is typed only after the stub has
        // recorded the SMS.
        TestServer.waitUntil(() -> ("OTP has been sent to " + mobile).equals(dialogText()));
        type(owner, R.id.OTP_TV, server.lastSms(mobile));
        click(owner, R.id.validateOTPBtn);
        TestServer.waitUntil(() -> "Mobile number verified".equals(dialogText()));
    }

    /** OTP eKYC on the Aadhaar screen the caller started; its result goes back to the caller. */
    private void otpEkyc(Activity caller, Class<? extends Activity> screen, String aadhaar) {
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        // Checks that the caller asked for the expected Aadhaar screen before building it.
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        Activity kyc = Robolectric.buildActivity(screen, parceled(asked.intent)).setup().get();
        // auth_type index 1 is the choice after which auth sends an OTP, as the wait below shows.
        select(kyc, R.id.auth_type, 1);
        type(kyc, R.id.aadhaar, aadhaar);
        click(kyc, R.id.auth);
        TestServer.waitUntil(() -> "OTP Sent Successfully".equals(dialogText()));
        type(kyc, R.id.enter_otp, server.lastSms(aadhaar));
        // A success dialog from an earlier eKYC in the same test stays among the shown dialogs, so
        // the wait compares counts instead of looking for the text.
        long before = kycDone();
        click(kyc, R.id.auth_button);
        TestServer.waitUntil(() -> kycDone() > before);
        click(kyc, R.id.verify);
        assertEquals(Activity.RESULT_OK, shadowOf(kyc).getResultCode());
        shadowOf(caller).receiveResult(asked.intent, Activity.RESULT_OK, parceled(shadowOf(kyc).getResultIntent()));
    }

    /**
     * Counts every shown dialog whose dialog_result text is the eKYC success message.
     */
    private static long kycDone() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_result) != null
                && "E-KYC Successfully completed".equals(((TextView) d.findViewById(R.id.dialog_result)).getText().toString())).count();
    }

    private <T extends Activity> T tile(Activity home, int position, Class<T> type) {
        EParivar.clickTile(home, position);
        // peek leaves the started intent queued, so done can later take it with
        // getNextStartedActivityForResult and return the result against it.
        return Robolectric.buildActivity(type, parceled(shadowOf(home).peekNextStartedActivityForResult().intent)).setup().get();
    }

    private void done(Activity home, Activity screen) {
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        // Fails unless the screen finished with RESULT_OK, before its result is passed on.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, parceled(shadowOf(screen).getResultIntent()));
    }

    @Test
    public void ownerWithVerifiedMobileAndMembersIsSurveyedAndUploaded() {
        AddCattleOwnerDetails owner = ownerScreen();
        // Village index 2 is stored as village code 30102.
        select(owner, R.id.village, 2);
        verifyMobile(owner, "9816000009");
        assertEquals(View.VISIBLE, owner.findViewById(R.id.ownerLayout).getVisibility());
        type(owner, R.id.cattle_owner_name, "Dev Raj");
        type(owner, R.id.owner_address, "Village Bagi");
        select(owner, R.id.yes_no, 1);
        click(owner, R.id.ownerKycBtn);
        otpEkyc(owner, AadhaarAuthenticationCattleOwner.class, "234567890123");
        click(owner, R.id.verify);
        SurveyHomeCattleParivarNotRegistered home = next(owner, SurveyHomeCattleParivarNotRegistered.class);

        AddFamilyMemberCattleSurvey members = tile(home, 0, AddFamilyMemberCattleSurvey.class);
        type(members, R.id.nameOfPerson, "Kamla Devi");
        type(members, R.id.phoneNumber, "9816000010");
        // The member goes in with 345678901243. The auth row below overwrites it with
        // 345678901234, and the stored document holds the edited number in both places.
        type(members, R.id.aadhaarNumber, "345678901243");
        type(members, R.id.dateOfBirth, "02-02-1985");
        click(members, R.id.add);
        assertEquals("Member added to the list.", dialogText());
        click(members, R.id.save);
        done(home, members);

        CattleSurveyActivity cattle = tile(home, 1, CattleSurveyActivity.class);
        // yes_no index 1 on the cattle screen is stored as family_own_cattle "No".
        select(cattle, R.id.yes_no, 1);
        click(cattle, R.id.save_cattle);
        done(home, cattle);

        DynamicLayoutEparivarAddedMembersAuth auth = tile(home, 2, DynamicLayoutEparivarAddedMembersAuth.class);
        LinearLayout row = (LinearLayout) ((LinearLayout) auth.findViewById(R.id.container)).getChildAt(0);
        ((TextView) ((LinearLayout) row.getChildAt(0)).getChildAt(1)).setText("345678901234");
        ((LinearLayout) row.getChildAt(1)).getChildAt(0).performClick();
        otpEkyc(auth, AadhaarAuthenticationeParivar.class, "345678901234");
        click(auth, R.id.save);
        done(home, auth);

        click(home, R.id.proceed);
        // Proceed on home opens a confirmation dialog whose own proceed button sends the survey.
        clickInDialog(R.id.proceed);
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Cattle survey saved with id"));
        JsonNode saved = server.collection("eparivar_cattle_surveys").get(0);
        assertEquals("Dev Raj", saved.at("/cattleOwnerDetails/cattleOwnerName").asText());
        assertEquals("9816000009", saved.at("/cattleOwnerDetails/cattleOwnerNumber").asText());
        assertEquals("30102", saved.at("/cattleOwnerDetails/villageCode").asText());
        assertEquals("345678901234", saved.at("/addedFamily/familyMembersNotRegistered/0/AdharNumber").asText());
        assertEquals("345678901234", saved.at("/addedFamily/familyMembersNotRegistered/0/AadhaarDetails/aadhaarNumber").asText());
        assertEquals("No", saved.at("/familyOwnCattle/family_own_cattle").asText());
        assertEquals(2, saved.get("files").size());
    }

    @Test
    public void ownerAndMemberRulesShowTheMessages() {
        AddCattleOwnerDetails owner = ownerScreen();
        // A five-digit mobile is rejected at once with the 10-digit message.
        type(owner, R.id.cattle_owner_mobile, "98160");
        click(owner, R.id.getOTPBtn);
        assertEquals("Please enter correct 10 digit mobile number of cattle owner.", dialogText());
        // verify checks the village before the mobile, then refuses an unverified mobile even with
        // a name typed.
        click(owner, R.id.verify);
        assertEquals("Please select a village.", dialogText());
        select(owner, R.id.village, 1);
        type(owner, R.id.cattle_owner_name, "Dev Raj");
        click(owner, R.id.verify);
        assertEquals("Please verify the mobile number first in order to proceed.", dialogText());
        type(owner, R.id.cattle_owner_mobile, "9816000009");
        click(owner, R.id.getOTPBtn);
        TestServer.waitUntil(() -> "OTP has been sent to 9816000009".equals(dialogText()));
        // Whichever of 000000 and 111111 differs from the sent OTP is typed, so the code is wrong
        // for certain; for example, a sent 000000 gets 111111.
        type(owner, R.id.OTP_TV, "000000".equals(server.lastSms("9816000009")) ? "111111" : "000000");
        click(owner, R.id.validateOTPBtn);
        TestServer.waitUntil(() -> "Invalid OTP".equals(dialogText()));

        // The member screen is built on its own, outside a survey, to test just its checks.
        AddFamilyMemberCattleSurvey members = Robolectric.buildActivity(AddFamilyMemberCattleSurvey.class).setup().get();
        type(members, R.id.nameOfPerson, "Kamla Devi");
        type(members, R.id.phoneNumber, "9816000010");
        // A four-digit Aadhaar is rejected, and since no member was added, save is refused as
        // well.
        type(members, R.id.aadhaarNumber, "2345");
        click(members, R.id.add);
        assertEquals("Please enter correct 12 digit aadhaar number.", dialogText());
        click(members, R.id.save);
        assertEquals("Please add family members before saving.", dialogText());
    }
}
