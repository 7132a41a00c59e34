/*
 * Drives the eKalyan pension survey screens under Robolectric against a stub server that is
 * started fresh for each test and stopped after it. Four tests open the survey home through the
 * tehsil dialog and walk its modules by tile: beneficiary search, mobile check, Aadhaar eKYC, bank
 * details and family. One test logs in by OTP as another user first. The other seven build a
 * single module screen directly with a module_id extra. Results are checked through dialog texts,
 * the extras a screen returns, and the documents the stub stores in ekalyan_surveys; SMS OTPs are
 * read back from the stub's record of sent messages.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import static com.zalvitia.hp.ud_survey.TestServer.click;
import static com.zalvitia.hp.ud_survey.TestServer.dialogText;
import static com.zalvitia.hp.ud_survey.TestServer.shown;
import static com.zalvitia.hp.ud_survey.TestServer.type;
import static com.zalvitia.hp.ud_survey.activities.ekalyan.activities.EKalyanScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.HimRationDetails;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.RationNHimParivarData;
import com.zalvitia.hp.ud_survey.activities.evarivar.AadhaarAuthenticationeParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.SchemePojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.UploadDocumentEkalyanPojo;

import in.balakrishnan.easycam.CameraControllerActivity;

import java.util.List;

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
public class EKalyanSurveyTest {

    /**
     * A new stub is used for each test, so ekalyan_surveys and the SMS record start empty and a
     * stored count of exactly one can only mean this test's save.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Every test starts from this session, including the one that then logs in again by OTP as
        // another user.
        twoLoggedIn();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** The TWO opens the survey from the main screen after picking the tehsil. */
    private SurveyHomeEkalyan surveyHome(int tehsil) {
        // setup() takes the activity through create, start and resume, so its tiles exist before
        // clickTile runs.
        MainActivityEKalyan main = Robolectric.buildActivity(MainActivityEKalyan.class).setup().get();
        clickTile(main, 0);
        // The tehsil dialog can appear after the tile click returns, so the wait is for the latest
        // dialog to hold the tehsil spinner rather than for any dialog at all.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.spinnerTehsil) != null);
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.spinnerTehsil)).setSelection(tehsil);
        dialogClick(R.id.proceed);
        return open(SurveyHomeEkalyan.class, started(main, SurveyHomeEkalyan.class));
    }

    /** Searches the beneficiary on the survey home's first tile and adds the found one. */
    private SearchBeneficiaryEkalyan search(SurveyHomeEkalyan home, String beneficiaryId) {
        // Tile 0 is the beneficiary search module.
        clickTile(home, 0);
        SearchBeneficiaryEkalyan search = open(SearchBeneficiaryEkalyan.class, started(home, SearchBeneficiaryEkalyan.class));
        type(search, R.id.beneficiaryID, beneficiaryId);
        click(search, R.id.search);
        // Waits for the found-beneficiary dialog, whose text starts with the ID, before pressing
        // OK. An ID the server does not find never shows this dialog, so the not-found case is
        // tested inline instead of through this helper.
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Beneficiary ID: " + beneficiaryId));
        dialogClick(R.id.dialog_ok);
        return search;
    }

    private static void check(SearchBeneficiaryEkalyan search, int id) {
        ((CheckBox) search.findViewById(id)).setChecked(true);
        TestServer.waitUntil(() -> true);
    }

    /** Kamla Devi (3810773) found alive and eligible for the Old Age Pension in village Kiar of Mashobra block. */
    private void aliveInKiar(SurveyHomeEkalyan home) {
        SearchBeneficiaryEkalyan search = search(home, "3810773");
        assertEquals("Beneficiary Found Successfully.", ((TextView) search.findViewById(R.id.search_heading)).getText().toString());
        check(search, R.id.checkbox_alive);
        check(search, R.id.checkbox_yes);
        // Scheme index 4 is the scheme saved with id "3", and village index 1 is the village with
        // LGD 600102, as the first test asserts.
        select(search, R.id.scheme_spinner, 4);
        select(search, R.id.area_spinner, 1);
        select(search, R.id.two_block_spinner, 0);
        select(search, R.id.gp_spinner, 0);
        select(search, R.id.village_spinner, 1);
        click(search, R.id.verify);
        // answer passes the search screen's result back to home, after which home.modules.get(0)
        // reads as clicked.
        answer(home, search);
    }

    @Test
    public void twoFindsABeneficiaryAndRecordsHerAliveInHerVillage() {
        SurveyHomeEkalyan home = surveyHome(0);
        aliveInKiar(home);

        assertTrue(home.modules.get(0).isClicked());
        assertEquals("Kamla Devi", home.surveyObjectEkalyan.getBeneficiaryData().getApplicant_name());
        assertEquals("Alive", home.surveyObjectEkalyan.getBeneficiary_status());
        assertEquals("3", home.surveyObjectEkalyan.getScheme_id());
        assertEquals(Long.valueOf(600102), home.surveyObjectEkalyan.getVillageLgd());
        // One finished module is not a whole survey, so proceed still refuses with the incomplete
        // message.
        click(home, R.id.proceed);
        assertEquals("Survey Incomplete, Please Complete the Survey to Proceed.", dialogText());
    }

    @Test
    public void searchNeedsAnIdInTheDistrictAStatusAnEligibilityRemarksAndAScheme() {
        SurveyHomeEkalyan home = surveyHome(0);
        // Tile 3 is refused before any search, so the later modules stay locked until the search
        // is done.
        clickTile(home, 3);
        assertEquals("Please search the beneficiary first.", dialogText());
        clickTile(home, 0);
        SearchBeneficiaryEkalyan search = open(SearchBeneficiaryEkalyan.class, started(home, SearchBeneficiaryEkalyan.class));
        // An empty ID gets its own message, distinct from the not-in-district one below.
        type(search, R.id.beneficiaryID, "");
        click(search, R.id.search);
        assertEquals("Please enter a Beneficiary ID to search", dialogText());
        type(search, R.id.beneficiaryID, "3810775");
        click(search, R.id.search);
        // 3810775 is answered with the not-in-district message, and verify then still asks for a
        // status, so a failed search leaves the form unfilled.
        waitDialog("No beneficiary with this ID in your district");
        click(search, R.id.verify);
        assertEquals("Please select whether the beneficiary is Alive, Dead or Not Found.", dialogText());

        type(search, R.id.beneficiaryID, "3810773");
        click(search, R.id.search);
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Beneficiary ID: 3810773"));
        dialogClick(R.id.dialog_ok);
        // From here each verify click brings up the next missing field in a fixed order: status,
        // eligibility, remarks, scheme, then Gram Panchayat. Remarks are asked for because
        // eligibility is No; the eligible path in aliveInKiar passes verify without them.
        check(search, R.id.checkbox_alive);
        click(search, R.id.verify);
        assertEquals("Please select whether the beneficiary is eligible for pension.", dialogText());
        check(search, R.id.checkbox_no);
        click(search, R.id.verify);
        assertEquals("Please enter Remarks.", dialogText());
        type(search, R.id.remarks, "Income above the limit");
        click(search, R.id.verify);
        assertEquals("Please select a valid scheme from the list.", dialogText());
        select(search, R.id.scheme_spinner, 4);
        click(search, R.id.verify);
        // No area or location spinner was set, so the checks stop at the Gram Panchayat.
        assertEquals("Please select Gram Panchayat.", dialogText());
    }

    @Test
    public void deadBeneficiaryIsSavedOnceAfterConfirmation() {
        SurveyHomeEkalyan home = surveyHome(0);
        SearchBeneficiaryEkalyan search = search(home, "3810774");
        // A dead beneficiary needs no eligibility answer or scheme; only the status and location
        // are set before verify.
        check(search, R.id.checkbox_dead);
        // Area index 2 with municipality and ward index 0 is stored as MC LGD 800002 and ward LGD
        // 900101, asserted below.
        select(search, R.id.area_spinner, 2);
        select(search, R.id.mc_spinner, 0);
        select(search, R.id.ward_spinner, 0);
        click(search, R.id.verify);
        answer(home, search);

        // Pressing the confirmation dialog's positive button sends the survey. The wait then
        // expects exactly one stored document.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> server.collection("ekalyan_surveys").size() == 1);
        JsonNode saved = server.collection("ekalyan_surveys").get(0);
        // The success dialog quotes the id the server gave the stored document.
        waitDialog("Survey saved successfully (Survey ID " + saved.get("id").asText() + ")");
        assertEquals("two-shimla@hp.gov.in", saved.get("surveyedBy").asText());
        assertEquals("3810774", saved.at("/beneficiaryData/uniqueId").asText());
        assertEquals("Dead", saved.at("/beneficiaryData/beneficiaryStatus").asText());
        assertEquals(800002, saved.at("/beneficiaryData/mcLgd").asInt());
        assertEquals(900101, saved.at("/beneficiaryData/wardLgd").asInt());

        // A fresh home and a search for the same ID are then refused, so a beneficiary can be
        // surveyed only once.
        SurveyHomeEkalyan again = surveyHome(0);
        clickTile(again, 0);
        SearchBeneficiaryEkalyan next = open(SearchBeneficiaryEkalyan.class, started(again, SearchBeneficiaryEkalyan.class));
        type(next, R.id.beneficiaryID, "3810774");
        click(next, R.id.search);
        waitDialog("Survey for the Beneficiary already conducted.");
    }

    @Test
    public void urbanAnganwadiWorkerRecordsTheMunicipalityAndWard() {
        // This user logs in through the eKalyan OTP screen with the code the stub sent by SMS,
        // instead of keeping the setUp session.
        EKalyanLoginActivity login = Robolectric.buildActivity(EKalyanLoginActivity.class).setup().get();
        type(login, R.id.mobileNumberET, "9816000003");
        click(login, R.id.getOTPBtn);
        TestServer.waitUntil(() -> server.lastSms("9816000003") != null);
        type(login, R.id.OTP_TV, server.lastSms("9816000003"));
        click(login, R.id.validateOTPBtn);
        MainActivityEKalyan main = open(MainActivityEKalyan.class, started(login, MainActivityEKalyan.class));
        clickTile(main, 0);
        // Unlike surveyHome, no tehsil dialog is handled here; the home screen opens straight from
        // the tile.
        SurveyHomeEkalyan home = open(SurveyHomeEkalyan.class, started(main, SurveyHomeEkalyan.class));
        SearchBeneficiaryEkalyan search = search(home, "3810774");
        check(search, R.id.checkbox_dead);
        // No area spinner is set for this user. Here municipality index 0 and ward index 1 are
        // stored as 800001 and 900002, while the TWO's municipality index 0 gave 800002.
        select(search, R.id.mc_spinner, 0);
        select(search, R.id.ward_spinner, 1);
        click(search, R.id.verify);
        answer(home, search);

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> server.collection("ekalyan_surveys").size() == 1);
        JsonNode saved = server.collection("ekalyan_surveys").get(0);
        assertEquals(800001, saved.at("/beneficiaryData/mcLgd").asInt());
        assertEquals(900002, saved.at("/beneficiaryData/wardLgd").asInt());
    }

    /** OTP eKYC on an Aadhaar screen: consent, OTP from the resident's SMS, KYC. */
    private void otpEkyc(android.app.Activity screen, String aadhaar) {
        type(screen, R.id.name, "Kamla Devi");
        type(screen, R.id.aadhaar, aadhaar);
        click(screen, R.id.auth);
        TestServer.waitUntil(() -> screen.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        // The OTP is read from the SMS the stub recorded under the Aadhaar number itself, not
        // under a mobile number.
        type(screen, R.id.enter_otp, server.lastSms(aadhaar));
        click(screen, R.id.auth_button);
        TestServer.waitUntil(() -> shown("E-KYC Successfully completed"));
    }

    @Test
    public void aliveBeneficiarySurveyedStepByStepIsSaved() {
        SurveyHomeEkalyan home = surveyHome(0);
        aliveInKiar(home);

        // Tile 1 is the mobile check: send an OTP, type it in, then wait for the number field to
        // lock before verifying.
        clickTile(home, 1);
        EKalyanVerifyMobile mobile = open(EKalyanVerifyMobile.class, started(home, EKalyanVerifyMobile.class));
        type(mobile, R.id.mobileNumberET, "9816012345");
        click(mobile, R.id.getOTPBtn);
        TestServer.waitUntil(() -> server.lastSms("9816012345") != null && mobile.findViewById(R.id.verifyNumberLayout).getVisibility() == View.VISIBLE);
        type(mobile, R.id.OTP_TV, server.lastSms("9816012345"));
        click(mobile, R.id.validateOTPBtn);
        TestServer.waitUntil(() -> !mobile.findViewById(R.id.mobileNumberET).isEnabled());
        click(mobile, R.id.verify);
        answer(home, mobile);

        // Tile 4 is refused until the eKYC on tile 2 is done.
        clickTile(home, 4);
        assertEquals("Please complete the Aadhaar Authentication first.", dialogText());
        clickTile(home, 2);
        AadhaarAuthenticationEKalyan ekyc = open(AadhaarAuthenticationEKalyan.class, started(home, AadhaarAuthenticationEKalyan.class));
        otpEkyc(ekyc, "999941057058");
        click(ekyc, R.id.verify);
        answer(home, ekyc);

        clickTile(home, 3);
        IncomeNBankDetailsEkalyan bank = open(IncomeNBankDetailsEkalyan.class, started(home, IncomeNBankDetailsEkalyan.class));
        // The account number comes filled in and locked, so the worker only confirms or rejects
        // it.
        assertEquals("30412345678", ((TextView) bank.findViewById(R.id.bank_account)).getText().toString());
        assertFalse(bank.findViewById(R.id.bank_account).isEnabled());
        click(bank, R.id.verify);
        // Even a prefilled account must be confirmed as valid or not before verify passes.
        assertEquals("Please confirm whether the account details are valid.", dialogText());
        ((CheckBox) bank.findViewById(R.id.checkbox_account_yes)).setChecked(true);
        click(bank, R.id.verify);
        answer(home, bank);

        clickTile(home, 4);
        EParivarFamSearchEKalyan family = open(EParivarFamSearchEKalyan.class, started(home, EParivarFamSearchEKalyan.class));
        TextView himMember = family.findViewById(R.id.enterHimManuallyTv);
        // The Him Parivar member id is filled in from the Aadhaar verified on tile 2, so proceed
        // needs no manual entry.
        TestServer.waitUntil(() -> "HPM-42-000123-1".equals(himMember.getText().toString()));
        click(family, R.id.proceed);
        answer(home, family);

        click(home, R.id.proceed);
        // Once every module is done, proceed on home shows a summary that starts with the name and
        // beneficiary ID; OK on that summary starts the save.
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Beneficiary: Kamla Devi (3810773)"));
        dialogClick(R.id.dialog_ok);
        TestServer.waitUntil(() -> server.collection("ekalyan_surveys").size() == 1);
        JsonNode saved = server.collection("ekalyan_surveys").get(0);
        waitDialog("Survey saved successfully (Survey ID " + saved.get("id").asText() + ")");
        // The one stored document gathers every module: mobile, eligibility, village, KYC name,
        // bank validity and the ration family, whose member at index 1 is Mohan Lal.
        assertEquals("9816012345", saved.at("/beneficiaryData/verifiedMobileNo").asText());
        assertEquals("Yes", saved.at("/beneficiaryData/eligibilityStatus").asText());
        assertEquals(600102, saved.at("/beneficiaryData/villageLgd").asInt());
        assertEquals("Kamla Devi", saved.at("/beneficiaryKYC/name").asText());
        assertEquals("Account Valid", saved.at("/bankDetails/accountValid").asText());
        assertEquals("RC0420012345", saved.at("/rationHimParivarData/rationCardNumber").asText());
        assertEquals("Mohan Lal", saved.at("/rationHimParivarData/membersFamily/1/memberName").asText());
        // The stub also holds a token record for username 9816000001 after the run.
        assertTrue(server.first("ekalyan_tokens", "username", "9816000001") != null);
    }

    @Test
    public void bankDetailsNeedANameAnIfscForBankModeAndAnAccount() {
        // Built directly with module_id 4, outside any survey, to test only this screen's checks.
        IncomeNBankDetailsEkalyan bank = Robolectric.buildActivity(IncomeNBankDetailsEkalyan.class,
                new Intent().putExtra("module_id", "4")).setup().get();
        ((CheckBox) bank.findViewById(R.id.checkbox_account_no)).setChecked(true);
        // With the account marked not valid, new details are checked in order: name, then IFSC,
        // then account number.
        click(bank, R.id.verify);
        assertEquals("Please enter name", dialogText());
        type(bank, R.id.bank_name, "Post Office Dhalli");
        // Mode index 1 requires an IFSC, while index 2 skips it and goes straight to the account
        // number, so the IFSC check depends on the mode.
        select(bank, R.id.mode_pension, 1);
        click(bank, R.id.verify);
        assertEquals("Please enter IFSC Code", dialogText());
        select(bank, R.id.mode_pension, 2);
        click(bank, R.id.verify);
        assertEquals("Please enter a valid account number", dialogText());
    }

    @Test
    public void familyOfTheAadhaarComesFromTheRationCardAndHimParivar() {
        // Given an Aadhaar extra, the screen looks up the family on its own when created; the wait
        // covers both the ration card and the Him Parivar member id.
        EParivarFamSearchEKalyan family = Robolectric.buildActivity(EParivarFamSearchEKalyan.class,
                new Intent().putExtra("module_id", "5").putExtra("aadhaarNumber", "999941057058")).setup().get();
        TextView ration = family.findViewById(R.id.manualEnterRationTV);
        TextView himMember = family.findViewById(R.id.enterHimManuallyTv);
        TestServer.waitUntil(() -> "RC0420012345".equals(ration.getText().toString())
                && "HPM-42-000123-1".equals(himMember.getText().toString()));
        click(family, R.id.proceed);

        // proceed returns the family under CompleteFamilyObject as a HimRationDetails holding both
        // members.
        HimRationDetails found = (HimRationDetails) shadowOf(family).getResultIntent().getSerializableExtra("CompleteFamilyObject");
        assertEquals(2, found.getMembersFamily().size());
        assertEquals("Mohan Lal", found.getMembersFamily().get(1).getMemberName());
        assertEquals("HPM-42-000123-1", found.getHimParivarId());
    }

    @Test
    public void unknownAadhaarFindsNoFamily() {
        EParivarFamSearchEKalyan family = Robolectric.buildActivity(EParivarFamSearchEKalyan.class,
                new Intent().putExtra("module_id", "5").putExtra("aadhaarNumber", "999900000000")).setup().get();
        // For an Aadhaar the stub does not know, both manual-entry rows are shown and the Him
        // member field stays empty.
        TestServer.waitUntil(() -> family.findViewById(R.id.enterRationManuallyLL).getVisibility() == View.VISIBLE
                && family.findViewById(R.id.enterHimManuallyLL).getVisibility() == View.VISIBLE);
        assertEquals("", ((TextView) family.findViewById(R.id.enterHimManuallyTv)).getText().toString());
    }

    @Test
    public void rationFamilyFoundByAadhaarIsAddedWithItsCard() {
        FamilyRationSearchEKalyan family = Robolectric.buildActivity(FamilyRationSearchEKalyan.class,
                new Intent().putExtra("module_id", "5").putExtra("aadhaarNumber", "999971658847")).setup().get();
        // The search shows the family in a dialog that starts with "Family Members" and the first
        // member's name; pressing OK adds the members.
        click(family, R.id.search);
        TestServer.waitUntil(() -> dialogText() != null && dialogText().startsWith("Family Members\nKamla Devi"));
        dialogClick(R.id.dialog_ok);
        assertEquals("Total Family Members Added: 2", ((TextView) family.findViewById(R.id.added_fam_tv)).getText().toString());
        click(family, R.id.add_n_save);

        RationNHimParivarData found = (RationNHimParivarData) shadowOf(family).getResultIntent().getSerializableExtra("CompleteFamilyObject");
        assertEquals("RC0420012345", found.getRationCardNumber());
        // isRationReceivedBy is "Search" because the family came from this search.
        assertEquals("Search", found.getIsRationReceivedBy());
        assertEquals(2, found.getMembersFamily().size());
    }

    @Test
    public void addedMemberIsVerifiedByAadhaarEkyc() {
        // The member goes in with Aadhaar 999971658874 and marked not compliant; the test then
        // edits the number on screen.
        ParivarMemberDetails member = new ParivarMemberDetails();
        member.setM_Name("Mohan Lal");
        member.setAdharNumber("999971658874");
        member.setFamilyMobileNo("9816012346");
        member.setEKYCVerified("eKYC Not Compliant");
        List<ParivarMemberDetails> members = new java.util.ArrayList<>();
        members.add(member);
        DynamicLayoutEKalyanAddedMembersAuth verify = Robolectric.buildActivity(DynamicLayoutEKalyanAddedMembersAuth.class,
                new Intent().putExtra("module_id", "5").putExtra("added_members", (java.io.Serializable) members)).setup().get();
        // Each row holds a layout whose second child is the Aadhaar text, and a layout whose first
        // child starts eKYC for that member. Overwriting the text with 999971658847 before the
        // click shows that the number on screen, not the one passed in, goes to eKYC and into the
        // result.
        LinearLayout row = (LinearLayout) ((LinearLayout) verify.findViewById(R.id.container)).getChildAt(0);
        ((TextView) ((LinearLayout) row.getChildAt(0)).getChildAt(1)).setText("999971658847");
        ((LinearLayout) row.getChildAt(1)).getChildAt(0).performClick();
        AadhaarAuthenticationeParivar ekyc = open(AadhaarAuthenticationeParivar.class, started(verify, AadhaarAuthenticationeParivar.class));
        click(ekyc, R.id.auth);
        TestServer.waitUntil(() -> ekyc.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        type(ekyc, R.id.enter_otp, server.lastSms("999971658847"));
        click(ekyc, R.id.auth_button);
        TestServer.waitUntil(() -> shown("E-KYC Successfully completed"));
        click(ekyc, R.id.verify);
        answer(verify, ekyc);
        click(verify, R.id.save);

        List<ParivarMemberDetails> verified = (List<ParivarMemberDetails>) shadowOf(verify).getResultIntent().getSerializableExtra("eKalyanParivarMembers");
        // After save the member reads as compliant, carries the name from eKYC and holds the
        // edited Aadhaar.
        assertEquals("eKYC Compliant", verified.get(0).getEKYCVerified());
        assertEquals("Mohan Lal", verified.get(0).getKycResData().getUidData().getPoi().getName());
        assertEquals("999971658847", verified.get(0).getAdharNumber());
    }

    @Test
    public void schemesArePickedWithTheirDocuments() {
        AddEkalyanSchemes schemes = Robolectric.buildActivity(AddEkalyanSchemes.class,
                new Intent().putExtra("module_id", "6").putExtra("VerifiedMobileNumber", "9816012345")).setup().get();
        click(schemes, R.id.save);
        assertTrue(shown("Please add a scheme to proceed.")); // the scheme list's first fetch may show its progress after it
        select(schemes, R.id.mainSchemeSpinner, 1);
        ListView documents = schemes.findViewById(R.id.listView);
        // Picking scheme 1 loads its documents; the wait ends once the list shows three.
        TestServer.waitUntil(() -> documents.getAdapter() != null && documents.getAdapter().getCount() == 3);
        assertEquals("Death Certificate of Husband", documents.getAdapter().getItem(1).toString());
        click(schemes, R.id.add);
        assertTrue(shown("Scheme added to the list."));
        select(schemes, R.id.mainSchemeSpinner, 2);
        click(schemes, R.id.add);
        // Each add appends one scheme, so two adds give a count of 2.
        assertEquals("Total Schemes Added: 2", ((TextView) schemes.findViewById(R.id.added_schemes)).getText().toString());
        click(schemes, R.id.save);

        List<SchemePojo> added = (List<SchemePojo>) shadowOf(schemes).getResultIntent().getSerializableExtra("added_schemes");
        assertEquals("Widow Pension", added.get(0).getSchemeName());
        // The VerifiedMobileNumber extra is set on the added schemes, checked here on the second.
        assertEquals("9816012345", added.get(1).getSchemeMobileNo());
    }

    @Test
    public void schemeDocumentIsPhotographedForUpload() {
        UploadDocumentsEKalyan upload = Robolectric.buildActivity(UploadDocumentsEKalyan.class,
                new Intent().putExtra("module_id", "7")).setup().get();
        LinearLayout documents = upload.findViewById(R.id.dynamicUploadContainer);
        // The document rows are filled in after the screen is created, so the wait is for all four
        // to be added.
        TestServer.waitUntil(() -> documents.getChildCount() == 4);
        // Attaching on row 1 starts the camera for a result.
        documents.getChildAt(1).findViewById(R.id.iv_attach).performClick();
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        // Robolectric does not run the started activity, so the camera screen is built from the
        // recorded intent and its result is handed back by hand.
        CameraControllerActivity shot = Robolectric.buildActivity(CameraControllerActivity.class, camera).setup().get();
        shadowOf(upload).receiveResult(camera, android.app.Activity.RESULT_OK, shadowOf(shot).getResultIntent());
        // filePaths holds one entry once the photo has been taken in.
        TestServer.waitUntil(() -> upload.filePaths.size() == 1);
        click(upload, R.id.verify);

        List<UploadDocumentEkalyanPojo> uploaded = (List<UploadDocumentEkalyanPojo>) shadowOf(upload).getResultIntent().getSerializableExtra("uploaded_docs");
        // The photographed document comes back first in uploaded_docs, named Age Certificate, and
        // its file exists on disk.
        assertEquals("Age Certificate", uploaded.get(0).getDocumentName());
        assertTrue(new java.io.File(uploaded.get(0).getFilePath()).isFile());
    }
}
