/*
 * Looks up a family by a member ID typed by the user and shows the head of family in a result
 * card. performSearch encrypts the ID and the panchayat, block and district codes held in
 * Preferences, URL-encodes each, and starts a SukhiParivarAsyncGet request with this activity as
 * its callback. onResult parses the encrypted reply, keeps it in currentResult and fills the card
 * through populateResultCard. The details button hands currentResult on to
 * HimFamilyDetailActivity, so it does nothing until a search has succeeded.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.async.SukhiParivarAsyncGet;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.crypto.AESCryptoSP;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.HimFamilyResult;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.HimMemberDetailPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.parser.HimParivarJsonParser;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class AddAdditionalRecords extends AppCompatActivity
        implements SukhiParivarAsyncGet.Callback {

    private EditText etHimMemberId;
    private Button   btnSearch;
    private LinearLayout resultCard;

    private TextView tvHeadName, tvHeadDob, tvHeadGender, tvHeadRelation,
            tvHeadAadhaar, tvHeadMobile, tvHeadAddress,
            tvMemberCount, tvLocation, tvHimParivarId;
    private Button btnViewDetails;

    /**
     * Holds the last parsed result that has a head-of-family record; it is reset to null at the
     * start of each search, so a stale family cannot be opened while a new request runs or after
     * it fails.
     */
    private HimFamilyResult currentResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_additional_records_sp);

        etHimMemberId  = findViewById(R.id.et_him_member_id);
        btnSearch      = findViewById(R.id.btn_search);
        resultCard     = findViewById(R.id.result_card);

        tvHeadName     = findViewById(R.id.tv_result_head_name);
        tvHeadDob      = findViewById(R.id.tv_result_dob);
        tvHeadGender   = findViewById(R.id.tv_result_gender);
        tvHeadRelation = findViewById(R.id.tv_result_relation);
        tvHeadAadhaar  = findViewById(R.id.tv_result_aadhaar);
        tvHeadMobile   = findViewById(R.id.tv_result_mobile);
        tvHeadAddress  = findViewById(R.id.tv_result_address);
        tvMemberCount  = findViewById(R.id.tv_result_member_count);
        tvLocation     = findViewById(R.id.tv_result_location);
        tvHimParivarId = findViewById(R.id.tv_result_him_parivar_id);
        btnViewDetails = findViewById(R.id.btn_view_details);

        btnSearch.setOnClickListener(v -> performSearch());
        // The null check makes the button a no-op before the first successful search; because the
        // result travels as an Intent extra, HimFamilyResult has to be Serializable or Parcelable.
        btnViewDetails.setOnClickListener(v -> {
            if (currentResult != null) {
                Intent i = new Intent(this, HimFamilyDetailActivity.class);
                i.putExtra("result", currentResult);
                startActivity(i);
            }
        });
    }

    // ─────────────────────────────────────────────────────────────────────────
    // SEARCH
    // ─────────────────────────────────────────────────────────────────────────

    private void performSearch() {
        // Trimming means an ID made only of spaces counts as empty and is rejected before any
        // encryption is attempted.
        String id = etHimMemberId.getText().toString().trim();

        if (id.isEmpty()) {
            Toast.makeText(this, "Please enter HimMember ID", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Each value is encrypted separately; any exception from the cipher or from the URL
            // encoding below lands in the catch block, and then no request is sent.
            String encId              = AESCryptoSP.encrypt(id);
            String encryptedPanchayat = AESCryptoSP.encrypt(Preferences.getInstance().HimAccessLgdPanchayatId);
            String encryptedBlock = AESCryptoSP.encrypt(Preferences.getInstance().HimAccessLgdBlockId);
            String encryptedDistrict = AESCryptoSP.encrypt(Preferences.getInstance().HimAccessLgdDistrictId);


            // Percent-encoding keeps characters in the cipher text, such as '+' or '=' if present,
            // from being read as query-string syntax.
            String encodedId =
                    URLEncoder.encode(encId, StandardCharsets.UTF_8.name());
            String encodedPanchayat =
                    URLEncoder.encode(encryptedPanchayat, StandardCharsets.UTF_8.name());
            String encodedBlock =
                    URLEncoder.encode(encryptedBlock, StandardCharsets.UTF_8.name());

            String encodedDistrict =
                    URLEncoder.encode(encryptedDistrict, StandardCharsets.UTF_8.name());


            String url = "https://family-services.example/family-dashboard/api/dashboard/eparivar/parivarpehchanpatr_v1?parivarid=" +encodedId+"&panchayatCode=" +encodedPanchayat+"&blockCode=" +encodedBlock+"&districtCode=" +
                    encodedDistrict;

            System.out.println("URL       : " + url);

            // The card is hidden and the old result dropped before the request starts, so a failed
            // search leaves nothing from the previous one on screen.
            resultCard.setVisibility(View.GONE);
            currentResult = null;

            // This activity is passed as the callback, and its onResult receives the reply for
            // TaskType.SP_SEARCH_HIM_MEMBER.
            new SukhiParivarAsyncGet(this, this,
                    TaskType.SP_SEARCH_HIM_MEMBER, true).execute(url);

        } catch (Exception e) {
            Toast.makeText(this, "Encryption error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // CALLBACK
    // ─────────────────────────────────────────────────────────────────────────

    @Override
    public void onResult(String encResult, TaskType taskType) {
        // Only a null reply is reported as a network error; any other reply, even an empty one,
        // goes to the parser, and a parsed result that is null or lacks a head of family is
        // reported as no record found.
        if (encResult == null) {
            Toast.makeText(this, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }

        HimFamilyResult result = HimParivarJsonParser.parseEncryptedResponse(encResult);

        if (result == null || result.getHeadOfFamilyDetail() == null) {
            Toast.makeText(this, "No record found. Please check the HimMember ID.", Toast.LENGTH_LONG).show();
            return;
        }

        // Stored only after the head-of-family check, so populateResultCard and the details button
        // can rely on getHeadOfFamilyDetail being non-null.
        currentResult = result;
        populateResultCard(result);
        resultCard.setVisibility(View.VISIBLE);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // POPULATE RESULT CARD
    // ─────────────────────────────────────────────────────────────────────────

    private void populateResultCard(HimFamilyResult r) {
        HimMemberDetailPojo head = r.getHeadOfFamilyDetail();

        // The ID and name do not go through safe, so a null value shows as the text 'null' here.
        tvHimParivarId.setText("HimParivar ID: " + head.getHimParivarId());
        tvHeadName.setText(head.getDisplayName() + "\t (HOF)");
        tvHeadDob.setText("DOB: "         + safe(head.getDateOfBirth()));
        tvHeadGender.setText(                  safe(head.getGender()));
        tvHeadRelation.setText("Relation: " + safe(head.getRelation()) +
                " of " + safe(head.getRelativeName()));
        // Relation, Aadhaar and location are still filled in but hidden, so showing them again
        // only needs the setVisibility calls changed.
        tvHeadRelation.setVisibility(View.GONE);
        tvHeadAadhaar.setText("Aadhaar: " + safe(head.getAadhaarNumber()));
        tvHeadAadhaar.setVisibility(View.GONE);
        tvHeadMobile.setText("Mobile: "   + safe(head.getMobileNumber()));
        String addr = safe(head.getAddress());
        // The house number is appended only when present; a missing address with house number '12'
        // gives '-, H.No: 12'.
        if (head.getHouseNumber() != null && !head.getHouseNumber().isEmpty()) {
            addr += ", H.No: " + head.getHouseNumber();
        }
        tvHeadAddress.setText(addr);
        tvMemberCount.setText("Total Family Members: " + r.getTotalMembers());
        // Each part goes through safe, so a missing village and panchayat show as '-, -, ' before
        // the block and district names.
        String loc = safe(r.getVillageName()) + ", "
                + safe(r.getPanchayatName()) + ", "
                + safe(r.getBlockName()) + ", "
                + safe(r.getDistrictName());
        tvLocation.setText(loc);
        tvLocation.setVisibility(View.GONE);
    }

    /**
     * Returns '-' for null, blank, the literal 'null' or 'N/A', otherwise the trimmed text; the
     * literal checks compare the untrimmed input, so ' N/A ' comes back as 'N/A'.
     */
    private String safe(String s) {
        return (s == null || s.trim().isEmpty()
                || "null".equals(s) || "N/A".equals(s)) ? "-" : s.trim();
    }
}
