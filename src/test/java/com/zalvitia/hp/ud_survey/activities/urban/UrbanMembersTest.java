/*
 * Tests the urban survey's member handling under Robolectric against a stub server that each test
 * starts fresh, reusing the screen helpers from UrbanSurveyTest. started and open build the screen
 * a caller launched, and answer(caller, step) is used wherever a finished step reports back to the
 * screen that started it. Three paths are covered: per-member gender and Aadhaar forms on an
 * existing survey home, a family without a ration card built up member by member and saved with
 * its photos, and a member added to a family already stored on the server. Every member form goes
 * through fillMember, which includes the Aadhaar OTP eKYC and the Aadhaar photo.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import static com.zalvitia.hp.ud_survey.activities.urban.UrbanSurveyTest.answer;
import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.activities.urban.UrbanSurveyTest.clickTile;
import static com.zalvitia.hp.ud_survey.TestServer.dialogText;
import static com.zalvitia.hp.ud_survey.activities.urban.UrbanSurveyTest.loggedIn;
import static com.zalvitia.hp.ud_survey.activities.urban.UrbanSurveyTest.open;
import static com.zalvitia.hp.ud_survey.activities.urban.UrbanSurveyTest.select;
import static com.zalvitia.hp.ud_survey.activities.urban.UrbanSurveyTest.started;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static com.zalvitia.hp.ud_survey.activities.urban.UrbanSurveyTest.waitDialog;
import static com.zalvitia.hp.ud_survey.activities.urban.UrbanSurveyTest.waitFilled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.aadhaar.AadhaarAuthenticationActivity;
import com.zalvitia.hp.ud_survey.activities.aadhaar.AadhaarAuthenticationMember;

import in.balakrishnan.easycam.CameraControllerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UrbanMembersTest {

    /**
     * Replaced in every setUp, so stored families do not carry into the next test.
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

    /** OTP eKYC on an Aadhaar screen: the OTP the server sent to the resident, the KYC, then Verify. */
    private void eKyc(Activity auth, String aadhaar) {
        type(auth, R.id.aadhaar, aadhaar);
        click(auth, R.id.auth);
        // The OTP is read only after the screen reports that it was sent.
        waitDialog("OTP Sent Successfully");
        // The OTP is the one the stub server recorded as sent for this Aadhaar.
        type(auth, R.id.enter_otp, server.lastSms(aadhaar));
        click(auth, R.id.auth_button);
        // The eKYC result dialog is recognised by its member_name view, and verify is clicked only
        // once that dialog has appeared.
        TestServer.waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.findViewById(R.id.member_name) != null;
        });
        click(auth, R.id.verify);
    }

    private void photo(Activity screen) {
        // Opens the camera screen the caller launched and hands its result straight back, so each
        // call gives the calling screen one photo.
        answer(screen, open(CameraControllerActivity.class, started(screen, CameraControllerActivity.class)));
    }

    /** Fills a member form (AddMemberActivity / AddMemberSeperate), eKYC and Aadhaar photo included. */
    private void fillMember(Activity form, String name, String aadhaar) {
        // The four spinners load asynchronously, so the form is filled only after all of them have
        // data.
        waitFilled(form, R.id.relation, R.id.gender, R.id.qualification, R.id.occupation);
        type(form, R.id.member_name, name);
        // A first verify with only a name is refused because the relative name and relation are
        // missing.
        click(form, R.id.verify);
        assertTrue(dialogText().contains("Relative Name and Select Relation"));
        select(form, R.id.relation, 4);
        type(form, R.id.relative_name, "Mohan Lal");
        // The date is typed as year-month-day without zero padding.
        type(form, R.id.dob, "2001-6-15");
        select(form, R.id.gender, 1);
        select(form, R.id.qualification, 4);
        select(form, R.id.occupation, 4);
        type(form, R.id.mobile, "9816000099");
        type(form, R.id.aadhaar, aadhaar);
        click(form, R.id.authentication);
        // Authentication starts AadhaarAuthenticationMember for the typed number, and its result
        // is answered back to the form after the eKYC.
        AadhaarAuthenticationMember auth = open(AadhaarAuthenticationMember.class, started(form, AadhaarAuthenticationMember.class));
        eKyc(auth, aadhaar);
        answer(form, auth);
        // Even after the eKYC, verify refuses until the Aadhaar photo has been attached.
        click(form, R.id.verify);
        assertEquals("Please attach Aadhaar Card Document, after clicking the photo. ", dialogText());
        click(form, R.id.upload_photo);
        photo(form);
        click(form, R.id.verify);
    }

    private static Spinner spinnerOf(LinearLayout container, int member) {
        // Each member row is a LinearLayout whose second child is its spinner; member is the row's
        // index in the container.
        return (Spinner) ((LinearLayout) container.getChildAt(member)).getChildAt(1);
    }

    @Test
    public void memberFieldsAndAadhaarAreFilledPerMember() {
        SurveyHome home = UrbanSurveyTest.surveyHome("HP-SML-0001", 0, 2);
        clickTile(home, 1);
        DynamicLayoutForms gender = open(DynamicLayoutForms.class, started(home, DynamicLayoutForms.class));
        LinearLayout container = gender.findViewById(R.id.container);
        // The gender form adds one row per member, and the test waits for both rows.
        TestServer.waitUntil(() -> container.getChildCount() == 2);
        click(gender, R.id.save);
        assertEquals("Please Select Gender", dialogText());
        // Selection 1 is "Male", as checked on member 1 below.
        spinnerOf(container, 0).setSelection(1);
        spinnerOf(container, 1).setSelection(1);
        click(gender, R.id.save);
        answer(home, gender);
        // The gender tile's logo becomes "click" once the form has been answered.
        assertEquals("click", home.modules.get(1).getLogo());
        assertEquals("Male", home.surveyObject.getMembers().get(1).getGenderName());

        clickTile(home, 6);
        DynamicLayoutForms aadhaar = open(DynamicLayoutForms.class, started(home, DynamicLayoutForms.class));
        LinearLayout members = aadhaar.findViewById(R.id.container);
        // Saving before any Aadhaar has been typed is refused.
        click(aadhaar, R.id.save);
        assertEquals("Please enter the 12 digit Aadhaar Number for all the beneficiaries", dialogText());
        // Row 1 is the second member: its first inner row holds the Aadhaar field as its second
        // child, and its second inner row starts with the button that opens the Aadhaar
        // authentication.
        LinearLayout ankit = (LinearLayout) members.getChildAt(1);
        ((EditText) ((LinearLayout) ankit.getChildAt(0)).getChildAt(1)).setText("456789012345");
        ((LinearLayout) ankit.getChildAt(1)).getChildAt(0).performClick();
        AadhaarAuthenticationActivity auth = open(AadhaarAuthenticationActivity.class, started(aadhaar, AadhaarAuthenticationActivity.class));
        eKyc(auth, "456789012345");
        // The eKYC result goes to the Aadhaar form, and the form's own result then goes to the
        // survey home.
        answer(aadhaar, auth);
        click(aadhaar, R.id.save);
        answer(home, aadhaar);
        assertEquals("456789012345", home.surveyObject.getMembers().get(1).getAadhaarNumber());
        assertEquals("eKyc Compliant", home.surveyObject.getMembers().get(1).getEkycStatus());
        // The stored KYC response for member 1 contains the name from the eKYC.
        assertTrue(home.surveyObject.getMembers().get(1).getKycResData().contains("Kamal Thakur"));
    }

    @Test
    public void familyWithoutRationCardIsSavedWithItsPhotosAndListedAsSurveyed() throws Exception {
        Registration login = UrbanSurveyTest.registration();
        // This survey starts from a username and password login rather than the loggedIn helper.
        type(login, R.id.username, "surveyor.jakhu");
        type(login, R.id.password, "Jakhu@2024");
        click(login, R.id.register);
        MainActivity main = open(MainActivity.class, started(login, MainActivity.class));
        click(main, R.id.add_family);
        SurveyWithoutRation survey = open(SurveyWithoutRation.class, started(main, SurveyWithoutRation.class));
        // Two members are added in turn, and the first one added is later stored as head of
        // family.
        for (String[] added : new String[][] {{"Neha Sharma", "345678901234"}, {"Kamal Thakur", "456789012345"}}) {
            clickTile(survey, 0);
            AddMemberActivity member = open(AddMemberActivity.class, started(survey, AddMemberActivity.class));
            fillMember(member, added[0], added[1]);
            answer(survey, member);
        }
        // The header counts the members added so far.
        assertEquals("Total Beneficiaries added:- 2", ((TextView) survey.findViewById(R.id.total_ben)).getText().toString());

        clickTile(survey, 1);
        AddFamilyActivity family = open(AddFamilyActivity.class, started(survey, AddFamilyActivity.class));
        waitFilled(family, R.id.economic, R.id.religion, R.id.social, R.id.resident_status);
        // Economic, religion and social each take option 1, while resident status keeps its loaded
        // default.
        select(family, R.id.economic, 1);
        select(family, R.id.religion, 1);
        select(family, R.id.social, 1);
        type(family, R.id.address, "Flat 3, Lakkar Bazar, Shimla");
        click(family, R.id.verify);
        answer(survey, family);
        click(survey, R.id.proceed);
        // Proceed refuses while the family photo tile is still open.
        assertEquals("Survey Incomplete, Please Complete the Survey to Proceed.", dialogText());
        clickTile(survey, 3);
        photo(survey);
        // The test waits until tile 3 is marked clicked once the photo result has been taken in.
        TestServer.waitUntil(() -> survey.modules.get(3).isClicked());

        click(survey, R.id.proceed);
        // The proceed button inside the confirmation dialog is what sends the family to the
        // server.
        ShadowDialog.getLatestDialog().findViewById(R.id.proceed).performClick();
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Family saved with id"));
        JsonNode saved = server.collection("urban_families").get(0);
        assertEquals("Neha Sharma", saved.path("family").path("headOfFamilyName").asText());
        assertEquals("eKyc Compliant", saved.path("members").get(1).path("ekycStatus").asText());
        assertTrue(saved.path("members").get(1).path("isBonafide").asBoolean());
        // Three files: one Aadhaar photo from each of the two fillMember calls plus the family
        // photo taken on tile 3.
        assertEquals(3, saved.path("files").size());

        // After saving, the view screen's list holds 2 entries.
        click(main, R.id.viewDetails);
        ViewBenificiaries view = open(ViewBenificiaries.class, started(main, ViewBenificiaries.class));
        assertEquals(2, ((ListView) view.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void memberIsAddedToAFamilyAlreadySurveyed() throws Exception {
        // Seeds a stored family with one member, so the Aadhaar search below has something to
        // find.
        ObjectNode saved = StubServer.JSON.createObjectNode();
        saved.putObject("family").put("rationCardNumber", "HP-SML-0002").put("headOfFamilyName", "Prem Singh").put("wardId", 101);
        saved.putArray("members").addObject().put("memberName", "Prem Singh").put("aadhaarNumber", "456789012345");
        server.save("urban_families", saved);
        // loggedIn is called before MainActivity is built directly, so the login screen is
        // skipped.
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.add);
        MemberAdd search = open(MemberAdd.class, started(main, MemberAdd.class));
        click(search, R.id.search);
        // A search with both fields empty is refused on the screen.
        assertEquals("Please Enter either the Ration Card Number or Aadhaar Number.", dialogText());
        type(search, R.id.aadhaar_number, "999999999999");
        click(search, R.id.search);
        // An unknown Aadhaar needs a server reply, so its message is awaited.
        waitDialog("Family Not Found");

        type(search, R.id.aadhaar_number, "456789012345");
        click(search, R.id.search);
        // The found-family dialog is recognised by its members view, which lists the stored member
        // names.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.members) != null);
        Dialog found = ShadowDialog.getLatestDialog();
        assertEquals("Members: Prem Singh", ((TextView) found.findViewById(R.id.members)).getText().toString());
        found.findViewById(R.id.add).performClick();
        AddMemberSeperate member = open(AddMemberSeperate.class, started(search, AddMemberSeperate.class));
        fillMember(member, "Rohit Singh", "234567890123");
        // The test reads the id and the added member from the node it saved, so it expects the
        // server to write them into that same object.
        TestServer.waitUntil(() -> ("Rohit Singh added to family " + saved.get("id").asText()).equals(dialogText()));
        assertEquals("Rohit Singh", saved.path("members").get(1).path("memberName").asText());
        // The added member carries one file, the Aadhaar photo taken in fillMember.
        assertEquals(1, saved.path("members").get(1).path("files").size());
    }
}
