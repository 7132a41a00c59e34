/*
 * Robolectric tests of the Aadhaar eKYC screens against a server started fresh for each test. The
 * OTP tests request an OTP, read it from the server's SMS log and submit it. They then check the
 * resident details in the latest dialog and the result intent the screen returns on verify. The
 * face tests run the RD face-capture activity on the screen's own capture intent and pass its
 * result back, including a capture with its Hmac element replaced. The last test covers input
 * checks that refuse a request before anything reaches the server.
 */
package com.zalvitia.hp.ud_survey.activities.aadhaar;

import static com.zalvitia.hp.ud_survey.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.aadhaar.faceauthentication.FaceAuthentication;

import in.gov.uidai.rdservice.face.FaceCaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AadhaarEkycTest {

    /**
     * Twelve-digit Aadhaar number whose eKYC the tests expect to succeed, with full details for
     * the resident.
     */
    private static final String RAM = "234567890123";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server and tearDown stops it, so SMS entries and stored eKYC
        // records from one test never reach the next.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /**
     * Reads a TextView in the most recently created dialog. It returns null when there is no
     * dialog or the dialog has no view with that id, so assertEquals fails with a clear mismatch
     * rather than an exception.
     */
    private static String shown(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }


    /** Get OTP, read it from the resident's SMS, enter it and ask for the eKYC; waits for the eKYC details. */
    private void otpEkyc(Activity screen, String aadhaar, String otp) {
        // With a null otp the code comes from the server's last SMS for that Aadhaar number. That
        // is why the first wait, for the OTP section to show, must finish before the SMS is read.
        click(screen, R.id.auth);
        TestServer.waitUntil(() -> screen.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        type(screen, R.id.enter_otp, otp == null ? server.lastSms(aadhaar) : otp);
        click(screen, R.id.auth_button);
        // Hiding the OTP section alone is not enough. The latest dialog must also no longer be a
        // ProgressDialog, which means the eKYC request has finished and its result dialog is
        // showing.
        TestServer.waitUntil(() -> screen.findViewById(R.id.ll_otp).getVisibility() == View.GONE
                && !ShadowDialog.getLatestDialog().getClass().getSimpleName().equals("ProgressDialog"));
    }

    @Test
    public void memberOtpEkycShowsTheResidentAndReturnsIt() throws Exception {
        // The screen takes the Aadhaar number and the member's label from these extras instead of
        // from typed input.
        Intent start = new Intent().putExtra("aadhaar", RAM).putExtra("tag", "Ram Lal");
        AadhaarAuthenticationMember screen = Robolectric.buildActivity(AadhaarAuthenticationMember.class, start).setup().get();
        otpEkyc(screen, RAM, null);
        assertEquals("Ram Lal", shown(R.id.member_name));
        assertEquals("Ram Lal Sharma", shown(R.id.name));
        assertEquals("171001", shown(R.id.pc));

        click(screen, R.id.verify);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JSONObject ekyc = new JSONObject(result.getStringExtra("ekycData"));
        assertEquals("Ram Lal Sharma", ekyc.getString("name"));
        assertEquals("Y", ekyc.getString("ret"));
        // The server must keep an eKYC record under both the Aadhaar number and the txn the app
        // returned, which ties the returned data to a real server transaction.
        assertNotNull(server.first("aadhaar_kyc", "aadhaarNo", RAM, "txn", ekyc.getString("txn")));
    }

    @Test
    public void rationCardMemberOtpEkycReturnsKycWithTheRationCards() throws Exception {
        RationCardObject member = new RationCardObject();
        member.setMemberName("Sita Devi");
        member.setRelationName("Wife");
        member.setAadhaarNumber("345678901234");
        List<RationCardObject> cards = new ArrayList<>();
        cards.add(member);
        // The cast is needed because putExtra requires a Serializable type. The list is an
        // ArrayList at runtime, so the cast holds.
        Intent start = new Intent().putExtra("rationcards", (ArrayList<RationCardObject>) cards).putExtra("tag", "Sita Devi");
        AadhaarAuthenticationActivity screen = Robolectric.buildActivity(AadhaarAuthenticationActivity.class, start).setup().get();
        // The screen fills in the Aadhaar field from the ration-card member it was given, so
        // nothing is typed before the OTP request.
        assertEquals("345678901234", ((EditText) screen.findViewById(R.id.aadhaar)).getText().toString());
        otpEkyc(screen, "345678901234", null);
        // The member label is shown as the member name followed by the relation in brackets.
        assertEquals("Sita Devi (Wife)", shown(R.id.member_name));

        click(screen, R.id.verify);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("W/O Ram Lal Sharma", new JSONObject(result.getStringExtra("ekycData")).getString("co"));
        // The ration cards passed in at start come back in the result next to the eKYC JSON.
        assertEquals(1, ((List<?>) result.getSerializableExtra("rationCards")).size());
    }

    @Test
    public void faceEkycAnswersTheRdCaptureAndShowsTheResident() {
        FaceAuthentication screen = Robolectric.buildActivity(FaceAuthentication.class).setup().get();
        type(screen, R.id.aadhaar_number, RAM);
        click(screen, R.id.face_auth);
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Resolving the capture intent through the package manager checks that an activity is
        // registered to answer it.
        assertNotNull(screen.getPackageManager().resolveActivity(capture, 0));
        // The RD activity gets a copy of the capture intent, and its result intent is handed back
        // through receiveResult as if the capture had returned.
        FaceCaptureActivity rd = Robolectric.buildActivity(FaceCaptureActivity.class, new Intent(capture)).setup().get();
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, shadowOf(rd).getResultIntent());
        TestServer.waitUntil(() -> "Ram Lal Sharma".equals(shown(R.id.name)));
        assertEquals("Shimla", shown(R.id.vtc));
    }

    @Test
    public void faceOfAnUnknownResidentOrAForgedCaptureIsRefused() {
        FaceAuthentication screen = Robolectric.buildActivity(FaceAuthentication.class).setup().get();
        type(screen, R.id.aadhaar_number, "999999999999");
        click(screen, R.id.face_auth);
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The PID block is taken from the capture's response extra, so it can be sent again for
        // another number or edited before sending.
        String pid = shadowOf(Robolectric.buildActivity(FaceCaptureActivity.class, new Intent(capture)).setup().get())
                .getResultIntent().getStringExtra("response");
        // A real capture, sent for an Aadhaar number the server does not know, must end in the
        // failure message.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("response", pid));
        TestServer.waitUntil(() -> "E-KYC Not Successfully completed. Please Retry".equals(shown(R.id.dialog_result)));

        type(screen, R.id.aadhaar_number, RAM);
        // The Aadhaar number is now valid, but the Hmac element is overwritten. The capture intent
        // from before is used again, so only the PID content changes.
        String forged = pid.replaceAll("<Hmac>[^<]*</Hmac>", "<Hmac>AAAA</Hmac>");
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("response", forged));
        TestServer.waitUntil(() -> "E-KYC Not Successfully completed. Please Retry".equals(shown(R.id.dialog_result)));
    }

    @Test
    public void emptyOrMalformedAadhaarAndAWrongOtpShowTheScreensMessages() {
        Intent start = new Intent().putExtra("aadhaar", "").putExtra("tag", "Ram Lal");
        AadhaarAuthenticationMember screen = Robolectric.buildActivity(AadhaarAuthenticationMember.class, start).setup().get();
        String invalid = "Please enter valid 12 Digit - Aadhaar Number and Name of the Aadhaar Holder";
        click(screen, R.id.auth);
        // An empty Aadhaar number is refused on the screen itself with the dialog message.
        assertEquals(invalid, shown(R.id.dialog_result));
        // Eleven digits, one short, must be refused in the same way.
        type(screen, R.id.aadhaar, "23456789012");
        click(screen, R.id.auth);
        assertEquals(invalid, shown(R.id.dialog_result));
        // The server's SMS log is still empty, which shows that neither refused attempt sent an
        // OTP request.
        assertTrue(server.collection("sms").isEmpty());

        type(screen, R.id.aadhaar, RAM);
        String otp = "000000".equals(server.lastSms(RAM)) ? "111111" : "000000";
        // The OTP passed in replaces the one from the SMS, so a code the server should not accept
        // is submitted.
        otpEkyc(screen, RAM, otp);
        assertEquals("E-KYC Not Successfully completed. Please Retry", shown(R.id.dialog_result));
        // Pressing verify after a failed eKYC shows its own message and sets no result, so the
        // caller gets nothing back.
        click(screen, R.id.verify);
        assertEquals("eKYC of the Beneficiary not Completed", shown(R.id.dialog_result));
        assertEquals(null, shadowOf(screen).getResultIntent());
    }
}
