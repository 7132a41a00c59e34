/*
 * Lets a field worker record bank account details and eKYC for the eligible female members of one
 * family, then upload them together. The family arrives as an Intent extra, its members are
 * filtered into a list, and the bank names are fetched asynchronously into a shared option list
 * that each bank-details dialog reads when it opens. Each member's dialog saves one
 * SeedBankDetailsRequest into an in-memory list, and eKYC results come back through
 * onActivityResult into a map keyed by himmember id. Saving needs a validation pass, then a
 * full-screen review, and only then an encrypted multipart upload whose reply lands in
 * onTaskCompleted.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.adapter.SeedMemberAdapter;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.async.SukhiParivarAsyncGet;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.async.SukhiParivarUploadFilesAsync;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.crypto.AESCryptoSP;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Bank;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.BankDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Family;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Member;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.SeedBankDetailsRequest;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.parser.SukhiParivarJsonParser;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.presentation.CustomDialogSP;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.utilities.AgeCalculatorSP;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.doi.spinnersearchable.SearchableSpinner;
import com.kushkumardhawan.filepicker.activity.FilePickerActivity;
import com.kushkumardhawan.filepicker.config.FileConfigurations;
import com.kushkumardhawan.filepicker.model.MediaFile;

import id.zelory.compressor.Compressor;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the member adapter's action listener, the file-upload listener and the bank-list GET
 * callback, so all three async paths report back into this activity's shared lists and map.
 */
public class SeedAccountDetails extends AppCompatActivity implements SeedMemberAdapter.OnMemberActionListener, AsyncTaskListenerFile,SukhiParivarAsyncGet.Callback {

    /**
     * Request codes that onActivityResult uses to tell camera, gallery and eKYC results apart;
     * each branch also requires RESULT_OK.
     */
    private static final int REQ_CAMERA = 1560;
    private static final int REQ_GALLERY = 987;
    private static final int REQ_EKYC = 2001;

    /**
     * Post office IFSC and bank-name pairs used by the bank spinner listener; auto-fill only
     * triggers when the server's bank name matches one of these strings exactly.
     */
    private static final String IFSC_POST_OFFICE_CBS = "IPOS0000DOP";
    private static final String BANK_NAME_POST_OFFICE_CBS = "Standard Post Office Savings Account(CBS)";
    private static final String IFSC_POST_OFFICE_IPPB = "IPOS0000001";
    private static final String BANK_NAME_POST_OFFICE_IPPB = "India Post Payments Bank(IPPB)";

    /**
     * Family passed in by the caller; every header line, eligible member and request's parivar
     * number comes from it.
     */
    private Family family;
    private SeedMemberAdapter adapter;
    /**
     * Passbook photo for the dialog that is currently open, set either from an existing entry's
     * file or by compressAndShow; Save refuses to proceed while it is null.
     */
    private File currentCompressedPassbookImage;
    /**
     * Thumbnail of the open dialog, kept so the asynchronous compression result can be shown in
     * it; cleared on cancel and on dismiss.
     */
    private ImageView currentPassbookThumbnail;

    /**
     * Bank spinner choices, with the placeholder always at index 0; Save rejects any selection
     * that starts with "--", so the placeholder can never be stored.
     */
    private final List<String> bankOptions = new ArrayList<>(Collections.singletonList("-- Select Bank --"));

    /**
     * Singleton whose access token is attached to the upload.
     */
    AuthResponse authResponse = AuthResponse.getInstance();

    /**
     * Members that passed the AgeCalculatorSP.isEligibleFemale filter; the adapter, the
     * completeness check and the eKYC result handler all work on this same list.
     */
    private final List<Member> eligibleMembers = new ArrayList<>();
    /**
     * At most one entry per member, because the dialog's Save replaces the entry at its existing
     * index instead of appending a second one; the list order is both the review order and the
     * upload order.
     */
    private final List<SeedBankDetailsRequest> capturedBankDetails = new ArrayList<>();
    /**
     * eKYC results for this session only, keyed by himmember id; a member counts as eKYC-done only
     * if its id is a key here.
     */
    private final Map<Long, KycResData> ekycResultsByMember = new HashMap<>();
    private final CustomDialogSP dialogSP = new CustomDialogSP();
    private final CustomDialog CD = new CustomDialog();

    /**
     * Ends without showing anything if the "selected_family" extra is missing. Binding the members
     * builds the adapter before any row callback can fire, and the bank list then loads in the
     * background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seed_account_details_sp);

        family = (Family) getIntent().getSerializableExtra("selected_family");
        if (family == null) {
            finish();
            return;
        }

        bindHofHeader();
        bindEligibleMembers();
        loadBankList();

        Button btnBack = findViewById(R.id.btn_seed_back);
        btnBack.setOnClickListener(v -> onBackPressed());

        Button btnSaveAccountDetails = findViewById(R.id.btn_seed_save_account_details);
        // Save first checks completeness, then logs the captured entries, and only opens the
        // review dialog when nothing is reported missing; the upload itself starts from the
        // review's Save.
        btnSaveAccountDetails.setOnClickListener(v -> {
            String incomplete = findIncompleteMembers();
            if (incomplete != null) {
                dialogSP.showInfo(this, "\u26A0 Cannot Proceed\n\n" + incomplete);
                return;
            }
            logAllCapturedBankDetails();
            showFinalReviewDialog();
        });
    }

    /**
     * Sends an async GET for the bank list; the reply arrives in onResult tagged SP_GET_BANKS.
     */
    private void loadBankList() {
        String url = "https://api.example/mmanagementapi/v1/banks";

        new SukhiParivarAsyncGet(this, this, TaskType.SP_GET_BANKS)
                .execute(url);
    }

    /**
     * Expects a JSON object with a boolean "success" and an encrypted "data" string. A null reply,
     * success=false or any exception leaves bankOptions as it was, and decryption and parsing both
     * happen before the clear, so a bad payload does not wipe the list.
     */
    @Override
    public void onResult(String response, TaskType taskType) {

        if (taskType != TaskType.SP_GET_BANKS) {
            return;
        }

        if (response == null) {
            return;
        }

        try {

            JSONObject root = new JSONObject(response);

            if (!root.optBoolean("success")) {
                return;
            }

            String decrypted = AESCryptoSP.decrypt(root.optString("data"));

            List<Bank> banks = SukhiParivarJsonParser.parseBanksResponse(decrypted);

            // Rebuilds the list with the placeholder back at index 0, skipping banks whose name is
            // null or blank. Dialogs build a fresh adapter from this list each time they open, so
            // banks loaded here appear in any dialog opened afterwards.
            bankOptions.clear();
            bankOptions.add("-- Select Bank --");

            for (Bank bank : banks) {

                if (bank.getBankName() != null && !bank.getBankName().trim().isEmpty()) {
                    bankOptions.add(bank.getBankName());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the head-of-family header; every text value except the parivar number goes through
     * safe(), so missing fields show as "-".
     */
    private void bindHofHeader() {
        ((TextView) findViewById(R.id.tv_seed_detail_parivar_no)).setText("Parivar No: " + family.getParivarNo());
        ((TextView) findViewById(R.id.tv_hof_name)).setText(safe(family.getHeadOfFamily()) + "\t(HOF)");
        ((TextView) findViewById(R.id.tv_hof_father)).setText("S/O or W/O: " + safe(family.getHeadOfFamilyMFhname()));
        ((TextView) findViewById(R.id.tv_hof_dob_gender)).setText("DOB: " + safe(family.getHeadOfFamilyDateOfBirth()) + "   Gender: " + safe(family.getHeadOfFamilyGender()));
        ((TextView) findViewById(R.id.tv_hof_relation)).setText("Relation: " + safe(family.getHeadOfFamilyRelationEnglish()) + " / " + safe(family.getHeadOfFamilyRelationHindi()));
        ((TextView) findViewById(R.id.tv_hof_address)).setText("Address: " + safe(family.getAddress()));
    }

    /**
     * Rebuilds the eligible list from the family's members; a null member list leaves it empty and
     * shows the "no eligible" text in place of the RecyclerView.
     */
    private void bindEligibleMembers() {
        eligibleMembers.clear();
        if (family.getMembers() != null) {
            for (Member m : family.getMembers()) {
                if (AgeCalculatorSP.isEligibleFemale(m.getGender(), m.getDateOfBirth())) {
                    eligibleMembers.add(m);
                }
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_seed_members);
        TextView tvNoEligible = findViewById(R.id.tv_seed_no_eligible);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the key set of ekycResultsByMember, which is a live view of the
        // map, so ids added after an eKYC result are visible to it without creating a new set.
        adapter = new SeedMemberAdapter(this, eligibleMembers, ekycResultsByMember.keySet(), this);
        recyclerView.setAdapter(adapter);

        boolean empty = eligibleMembers.isEmpty();
        tvNoEligible.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSeedBankDetailsClick(Member member) {
        showSeedBankDetailsDialog(member);
    }

    /**
     * Starts the eKYC screen for one member; the result must echo "himmember_id" so
     * onActivityResult can tell which member it belongs to.
     */
    @Override
    public void onDoEkycClick(Member member) {
        Intent intent = new Intent(this, EkycActivitySP.class);
        intent.putExtra("member_name", member.getmName());
        intent.putExtra("himmember_id", member.getHimmemberId());
        intent.putExtra("aadhaar_number", member.getAdhar_number());
        startActivityForResult(intent, REQ_EKYC);
    }

    /**
     * Shows the full eKYC details only when this session captured them with UID data; otherwise it
     * shows an info message instead.
     */
    @Override
    public void onViewEkycClick(Member member) {
        KycResData ekyc = ekycResultsByMember.get(member.getHimmemberId());
        if (ekyc != null && ekyc.getUidData() != null) {
            CD.showeKYCDataFarmer(this, ekyc);
        } else {
            dialogSP.showInfo(this, "eKYC is verified for " + safe(member.getmName()) + ", but no eKYC details were captured this session to display.");
        }
    }

    /**
     * Linear search by himmember id that returns -1 when the member has no captured entry yet;
     * callers use the index both for lookup and for in-place replacement.
     */
    private int indexOfCapturedEntry(long himmemberId) {
        for (int i = 0; i < capturedBankDetails.size(); i++) {
            if (capturedBankDetails.get(i).getHimmemberId() == himmemberId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the message to show, or null when saving may continue. A single eligible member must
     * have both eKYC and bank details done. With several members, anyone who has done exactly one
     * of the two is reported, anyone who has done neither is not listed, and at least one fully
     * complete member is required. With members A (both done), B (eKYC only) and C (neither), the
     * result is "Bank details not entered for: B"; with only A and C, it is null and C is left out
     * of the upload. An empty eligible list gives completeCount 0, so the "at least one" message
     * is returned.
     */
    private String findIncompleteMembers() {
        if (eligibleMembers.size() == 1) {
            Member m = eligibleMembers.get(0);

            boolean ekycDone = ekycResultsByMember.containsKey(m.getHimmemberId());
            boolean memberBankDone = indexOfCapturedEntry(m.getHimmemberId()) >= 0;

            StringBuilder message = new StringBuilder();
            if (!ekycDone) {
                message.append("eKYC not completed for: ").append(safe(m.getmName())).append("\n\n");
            }
            if (!memberBankDone) {
                message.append("Bank details not entered for: ").append(safe(m.getmName()));
            }
            return message.length() > 0 ? message.toString() : null;
        }

        StringBuilder missingEkyc = new StringBuilder();
        StringBuilder missingBank = new StringBuilder();
        int completeCount = 0;

        for (Member m : eligibleMembers) {
            boolean ekycDone = ekycResultsByMember.containsKey(m.getHimmemberId());
            boolean memberBankDone = indexOfCapturedEntry(m.getHimmemberId()) >= 0;

            if (ekycDone && memberBankDone) {
                completeCount++;
                continue;
            }

            // Only one of the two flags is true here, so each member lands in exactly one of the
            // two missing-lists.
            if (ekycDone) {
                if (missingBank.length() > 0) missingBank.append(", ");
                missingBank.append(safe(m.getmName()));
            } else if (memberBankDone) {
                if (missingEkyc.length() > 0) missingEkyc.append(", ");
                missingEkyc.append(safe(m.getmName()));
            }
        }

        if (missingEkyc.length() > 0 || missingBank.length() > 0) {
            StringBuilder message = new StringBuilder();
            if (missingEkyc.length() > 0) {
                message.append("eKYC not completed for: ").append(missingEkyc).append("\n\n");
            }
            if (missingBank.length() > 0) {
                message.append("Bank details not entered for: ").append(missingBank);
            }
            return message.toString();
        }

        if (completeCount == 0) {
            return "Please complete at least one member's eKYC and bank details before saving.";
        }
        return null;
    }

    /**
     * Opens the bank form for one member, prefilled when an entry already exists. The index is
     * found once, when the dialog opens, and Save later writes the new request back at that same
     * position.
     */
    private void showSeedBankDetailsDialog(Member member) {
        // Cleared first so that a photo from a previously opened dialog is not carried over to
        // this member.
        currentCompressedPassbookImage = null;

        int existingIndex = indexOfCapturedEntry(member.getHimmemberId());
        SeedBankDetailsRequest existing = (existingIndex >= 0) ? capturedBankDetails.get(existingIndex) : null;

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_seed_bank_details_sp);
        dialog.setCancelable(true);

        // Dialog width is 92% of the screen, truncated to whole pixels; on a 1080 px wide screen
        // that is 993 px.
        int w = (int) (getResources().getDisplayMetrics().widthPixels * 0.92);
        dialog.getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvSubtitle = dialog.findViewById(R.id.tv_seed_dialog_member_name);
        ImageView ivThumb = dialog.findViewById(R.id.iv_seed_passbook_thumbnail);
        TextView tvUpload = dialog.findViewById(R.id.tv_seed_upload_photo);
        EditText etHolderName = dialog.findViewById(R.id.et_seed_account_holder_name);
        SearchableSpinner spinnerBank = dialog.findViewById(R.id.spinner_seed_bank);
        EditText etAccountNumber = dialog.findViewById(R.id.et_seed_account_number);
        EditText etReenterAccountNumber = dialog.findViewById(R.id.et_seed_reenter_account_number);
        EditText etIfsc = dialog.findViewById(R.id.et_seed_ifsc);
        TextView tvError = dialog.findViewById(R.id.tv_seed_dialog_error);
        Button btnCancel = dialog.findViewById(R.id.btn_seed_dialog_cancel);
        Button btnSave = dialog.findViewById(R.id.btn_seed_dialog_save);

        tvSubtitle.setText(safe(member.getmName()) + "   |   HimMember ID: " + member.getHimmemberId()
                + (existing != null ? "   |   Editing existing entry" : ""));

        ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, bankOptions);
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBank.setAdapter(bankAdapter);

        currentPassbookThumbnail = ivThumb;

        // Holds the real digits typed into the account field, while the field itself only ever
        // displays X characters.
        final StringBuilder realAccountNumber = new StringBuilder();

        if (existing != null) {
            etHolderName.setText(safe(existing.getAccountHolderName()));

            // Selects the saved bank again if its name is still present in bankOptions; otherwise
            // it falls back to the placeholder, which Save will reject.
            int bankIdx = bankOptions.indexOf(existing.getBankName());
            spinnerBank.setSelection(bankIdx >= 0 ? bankIdx : 0);

            // Restores the real number into the buffer and shows one X per digit. The re-enter
            // field is filled with the plain number so that the match check passes unchanged.
            realAccountNumber.append(existing.getAccountNumber() != null ? existing.getAccountNumber() : "");
            StringBuilder masked = new StringBuilder();

            for (int i = 0; i < realAccountNumber.length(); i++) {
                masked.append('X');
            }

            etAccountNumber.setText(masked.toString());
            etAccountNumber.setSelection(masked.length());

            etReenterAccountNumber.setText(existing.getAccountNumber());
            etIfsc.setText(safe(existing.getIfscCode()));

            // Reuses the stored passbook photo only if the file still exists on disk; otherwise
            // the user has to pick a photo again before Save will accept the form.
            if (Econstants.isNotEmpty(existing.getPassbookPhotoPath())) {
                File existingPhoto = new File(existing.getPassbookPhotoPath());
                if (existingPhoto.exists()) {
                    currentCompressedPassbookImage = existingPhoto;
                    ivThumb.setImageBitmap(BitmapFactory.decodeFile(existingPhoto.getAbsolutePath()));
                }
            }
        }

        // Choosing a post office bank fills its fixed IFSC. Choosing any other bank clears the
        // IFSC only when it currently holds one of the post office codes, so an IFSC the user
        // typed is kept.
        spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The bounds check makes any position outside the list count as no bank, which
                // then falls through to the IFSC-clearing branch.
                String selectedBank = (position >= 0 && position < bankOptions.size())
                        ? bankOptions.get(position) : null;

                String currentIfsc = etIfsc.getText().toString().trim();

                if (BANK_NAME_POST_OFFICE_CBS.equals(selectedBank)) {
                    etIfsc.setText(IFSC_POST_OFFICE_CBS);
                } else if (BANK_NAME_POST_OFFICE_IPPB.equals(selectedBank)) {
                    etIfsc.setText(IFSC_POST_OFFICE_IPPB);
                } else if (IFSC_POST_OFFICE_CBS.equals(currentIfsc) || IFSC_POST_OFFICE_IPPB.equals(currentIfsc)) {
                    etIfsc.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirrors every edit into realAccountNumber and then rewrites the field as X's. With the
        // buffer at "12345" and the field at "XXXXX", typing 6 reports start=5, before=0, count=1,
        // so replace(5,5,"6") gives "123456" and the field becomes "XXXXXX"; a backspace reports
        // start=4, before=1, count=0 and removes the last digit.
        etAccountNumber.addTextChangedListener(new TextWatcher() {

            // Set while the watcher rewrites the field itself; without it, the setText would be
            // mirrored back into the buffer as X characters and would call this watcher again.
            boolean updating = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (updating) {
                    return;
                }
                // Replaces the edited range [start, start+before) with the characters that were
                // inserted; this works because the field's displayed length always equals the
                // buffer length.
                realAccountNumber.replace(start, start + before, s.subSequence(start, start + count).toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) {
                    return;
                }
                updating = true;
                StringBuilder masked = new StringBuilder();
                for (int i = 0; i < realAccountNumber.length(); i++) {
                    masked.append('X');
                }
                etAccountNumber.setText(masked.toString());
                // Moves the cursor to the end after the rewrite, so the next typed character is
                // appended.
                etAccountNumber.setSelection(masked.length());
                updating = false;
            }
        });

        // The chooser lists one item, at index 0, which opens the camera.
        View.OnClickListener choosePhoto = v -> new AlertDialog.Builder(this)
                .setTitle("Choose an option")
                .setItems(new CharSequence[]{"Click Image from Camera"}, (d, which) -> {
                    if (which == 0) {
                        launchCamera();
                    } else {
                        launchFilePicker();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();

        ivThumb.setOnClickListener(choosePhoto);
        tvUpload.setOnClickListener(choosePhoto);

        // Cancel drops the pending photo and thumbnail references, so nothing from this dialog
        // carries over to the next one.
        btnCancel.setOnClickListener(v -> {
            currentPassbookThumbnail = null;
            currentCompressedPassbookImage = null;
            dialog.dismiss();
        });

        // Checks the fields in a fixed order and shows only the first failure in the dialog. The
        // account number must have at least 6 digits and equal the re-entered value exactly, and
        // the IFSC is stored upper-cased. The eKYC data is attached if this member already has a
        // result, or left null if not.
        btnSave.setOnClickListener(v -> {
            String accountHolder = etHolderName.getText().toString().trim();
            String bankSelected = (String) spinnerBank.getSelectedItem();
            String realAccNo = realAccountNumber.toString();
            String reenteredAccNo = etReenterAccountNumber.getText().toString().trim();
            String ifsc = etIfsc.getText().toString().trim().toUpperCase();
            KycResData ekyc = ekycResultsByMember.get(member.getHimmemberId());

            String error = null;
            if (TextUtils.isEmpty(accountHolder)) {
                error = "Please enter Name of Account Holder.";
            } else if (bankSelected == null || bankSelected.startsWith("--")) {
                error = "Please Select Bank";
            } else if (realAccNo.length() < 6) {
                error = "Please enter a valid Account Number.";
            } else if (!realAccNo.equals(reenteredAccNo)) {
                error = "Account Number and Re-entered Account Number do not match.";
            } else if (currentCompressedPassbookImage == null) {
                error = "Please upload a photo of the Passbook.";
            } else if (TextUtils.isEmpty(ifsc)) {
                error = "Please enter IFSC Code.";
            }

            if (error != null) {
                tvError.setText(error);
                tvError.setVisibility(View.VISIBLE);
                return;
            }

            SeedBankDetailsRequest request = new SeedBankDetailsRequest();
            request.setName(safe(member.getmName()));
            request.setParivarNo(family.getParivarNo());
            request.setHimmemberId(member.getHimmemberId());
            request.setAccountHolderName(accountHolder);
            request.setBankName(bankSelected);
            request.setAccountNumber(realAccNo);
            request.setIfscCode(ifsc);
            request.setPassbookPhotoPath(currentCompressedPassbookImage.getPath());
            request.setPassbookPhotoName(currentCompressedPassbookImage.getName());
            request.setEkycData(ekyc);

            // Replaces the member's earlier entry or appends a new one, which keeps at most one
            // entry per member.
            if (existingIndex >= 0) {
                capturedBankDetails.set(existingIndex, request);
            } else {
                capturedBankDetails.add(request);
            }

            // Also records holder and bank name on the Member itself before the list is refreshed;
            // the full request stays only in capturedBankDetails.
            BankDetails bd = new BankDetails();
            bd.setAccountHolderName(accountHolder);
            bd.setBankName(bankSelected);
            member.setBankDetails(bd);
            adapter.notifyDataSetChanged();

            Toast.makeText(this, "Bank details captured for " + safe(member.getmName()) + ". Tap 'Save Account Details' to save all.", Toast.LENGTH_LONG).show();

            dialog.dismiss();
        });

        // Clears the thumbnail reference on any dismissal, so a late compression result will not
        // draw into a closed dialog's view; the compressed file reference is still updated.
        dialog.setOnDismissListener(d -> currentPassbookThumbnail = null);
        dialog.show();
    }

    /**
     * Opens the camera screen with capture limited to one photo; the paths come back as the
     * "resultData" string array under REQ_CAMERA.
     */
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setClass(this, CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("inputData", new CameraBundleBuilder()
                .setFullscreenMode(true)
                .setDoneButtonString("Save")
                .setSinglePhotoMode(false)
                .setMax_photo(1)
                .setManualFocus(false)
                .setBucketName(getClass().getName())
                .setPreviewEnableCount(true)
                .setPreviewIconVisiblity(true)
                .setPreviewPageRedirection(true)
                .setEnableDone(true)
                .setClearBucket(true)
                .createCameraBundle());
        startActivityForResult(intent, REQ_CAMERA);
    }

    /**
     * Opens the picker for a single image; the selection returns as the "MEDIA_FILES" list under
     * REQ_GALLERY.
     */
    private void launchFilePicker() {
        FileConfigurations configs = new FileConfigurations.Builder()
                .setShowImages(true)
                .setMaxSelection(1)
                .setCheckPermission(true)
                .build();
        Intent intent = new Intent(this, FilePickerActivity.class);
        intent.putExtra("CONFIGS", configs);
        startActivityForResult(intent, REQ_GALLERY);
    }

    /**
     * Compresses on an IO thread and delivers on the main thread, where the result becomes the
     * current passbook photo and is drawn into the open dialog's thumbnail. A failure only shows a
     * toast and leaves the previous photo as it was.
     */
    private void compressAndShow(File actualImage) {
        new Compressor(this).compressToFileAsFlowable(actualImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    currentCompressedPassbookImage = file;
                    if (currentPassbookThumbnail != null && file != null) {
                        currentPassbookThumbnail.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    }
                }, throwable -> Toast.makeText(this, "Image processing failed: " + throwable.getMessage(), Toast.LENGTH_SHORT).show());
    }

    /**
     * A null data Intent ends handling for every request code. The three branches are independent
     * checks of request code together with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {
            String[] list = data.getStringArrayExtra("resultData");
            if (list != null && list.length != 0) {
                compressAndShow(new File(list[0]));
            } else {
                Toast.makeText(this, "Image not Clicked", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == REQ_GALLERY && resultCode == RESULT_OK) {
            ArrayList<MediaFile> selectedFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
            if (selectedFiles != null && !selectedFiles.isEmpty()) {
                compressAndShow(new File(selectedFiles.get(0).getPath()));
            } else {
                Toast.makeText(this, "No Image Selected", Toast.LENGTH_SHORT).show();
            }
        }

        // Stores the eKYC result by the echoed id and also writes it into that member's captured
        // entry, if one exists, so the review and the upload carry it. If the id extra is missing,
        // the key is -1L.
        if (requestCode == REQ_EKYC && resultCode == RESULT_OK) {
            long himmemberId = data.getLongExtra("himmember_id", -1L);
            KycResData eKycData = (KycResData) data.getSerializableExtra("ekycData");

            if (eKycData != null) {
                ekycResultsByMember.put(himmemberId, eKycData);
                int existingIndex = indexOfCapturedEntry(himmemberId);
                if (existingIndex >= 0) {
                    capturedBankDetails.get(existingIndex).setEkycData(eKycData);
                }
            }

            // The member is flagged as done even when no eKYC payload came back, but
            // findIncompleteMembers checks the map, so such a member still counts as not done
            // there.
            for (Member m : eligibleMembers) {
                if (m.getHimmemberId() == himmemberId) {
                    m.seteKYC(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            Toast.makeText(this, "eKYC completed successfully.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the multipart upload: the whole captured list becomes one JSON array, encrypted into
     * a single string parameter. Each non-empty passbook, captured-Aadhaar or UIDAI-Aadhaar path
     * becomes a file part. An empty list or no connectivity stops it before any work is done, and
     * an encrypt or build exception shows a retry message instead of sending.
     */
    private void saveAllAccountDetailsToServer() {

        if (capturedBankDetails.isEmpty()) {
            dialogSP.showInfo(this, "No bank details have been entered yet for any female member.");
            return;
        }

        if (!AppStatus.getInstance(this).isOnline()) {
            dialogSP.showInfo(this, "No internet connection. Please check your connection and try again.");
            return;
        }

        try {

            JSONArray plainArray = SeedBankDetailsRequest.toJsonArray(capturedBankDetails);

            String encrypted = AESCryptoSP.encrypt(plainArray.toString());

            List<AadhaarDoc> imagePaths = new ArrayList<>();

            // One request can contribute up to three files, so the number of file parts can be
            // larger than the number of members.
            for (SeedBankDetailsRequest r : capturedBankDetails) {

                if (Econstants.isNotEmpty(r.getPassbookPhotoPath())) {
                    AadhaarDoc passbookDoc = new AadhaarDoc();
                    passbookDoc.setDocPath(r.getPassbookPhotoPath());
                    passbookDoc.setDocName(r.getPassbookPhotoName());
                    imagePaths.add(passbookDoc);
                }

                if (Econstants.isNotEmpty(r.getCapturedAadhaarPhotoPath())) {
                    AadhaarDoc capturedDoc = new AadhaarDoc();
                    capturedDoc.setDocPath(r.getCapturedAadhaarPhotoPath());
                    capturedDoc.setDocName(r.getCapturedAadhaarPhotoName());
                    imagePaths.add(capturedDoc);
                }

                if (Econstants.isNotEmpty(r.getUidaiAadhaarPhotoPath())) {
                    AadhaarDoc uidaiDoc = new AadhaarDoc();
                    uidaiDoc.setDocPath(r.getUidaiAadhaarPhotoPath());
                    uidaiDoc.setDocName(r.getUidaiAadhaarPhotoName());
                    imagePaths.add(uidaiDoc);
                }
            }

            UploadObject object = new UploadObject();
            object.setParam(encrypted);
            object.setImagePaths(imagePaths);
            object.setToken(authResponse.getAccessToken());
            object.setTasktype(TaskType.SP_SAVE_BANK_DETAILS);

            logOutgoingMultipartRequest(plainArray, encrypted, imagePaths);

            new SukhiParivarUploadFilesAsync(this, this, TaskType.SP_SAVE_BANK_DETAILS).execute(object);

        } catch (Exception e) {
            Log.e("SeedAccountDetails", "Encrypt/build error: " + e.getMessage());
            dialogSP.showInfo(this, "\u2718 Could not prepare the data for saving. Please try again.");
        }
    }

    /**
     * Writes the encrypted parameter and, for each file part, its name, path, existence and size,
     * using -1 as the size when the file is missing. The 4000-character chunks keep each Log.d
     * call under logcat's per-entry length limit; 9000 characters go out as three calls covering
     * 0–4000, 4000–8000 and 8000–9000.
     */
    private void logOutgoingMultipartRequest(JSONArray plainArray, String encrypted, List<AadhaarDoc> imagePaths) {
        StringBuilder sb = new StringBuilder();
        sb.append("===================== OUTGOING SEED BANK DETAILS REQUEST =====================\n");

        sb.append("-- encrypted 'surveyData' form field --\n").append(encrypted).append("\n");
        sb.append("-- multipart files (").append(imagePaths.size()).append(") --\n");

        for (int i = 0; i < imagePaths.size(); i++) {
            AadhaarDoc doc = imagePaths.get(i);
            File f = (doc.getDocPath() != null) ? new File(doc.getDocPath()) : null;

            sb.append("file[").append(i).append("] name=").append(doc.getDocName())
                    .append(" path=").append(doc.getDocPath())
                    .append(" exists=").append(f != null && f.exists())
                    .append(" size=").append(f != null && f.exists() ? f.length() : -1L)
                    .append(" bytes\n");
        }
        sb.append("================================================================================\n");

        String output = sb.toString();
        int maxLogSize = 4000;

        for (int start = 0; start < output.length(); start += maxLogSize) {
            int end = Math.min(output.length(), start + maxLogSize);
            Log.d("SeedAccountDetails", output.substring(start, end));
        }
    }

    /**
     * Handles only the SP_SAVE_BANK_DETAILS reply. A null response is reported as a network error,
     * and a JSON parse failure gets its own message.
     */
    @Override
    public void onTaskCompleted(String response, TaskType taskType) {

        if (taskType != TaskType.SP_SAVE_BANK_DETAILS) {
            return;
        }

        if (response == null) {
            dialogSP.showInfo(this, "Network Error\n\nCould not reach the server.\nPlease check your connection and try again.");
            return;
        }

        try {

            JSONObject root = new JSONObject(response);

            // optBoolean returns false when the "success" key is missing, and optString returns an
            // empty message, so such replies take the failure dialog.
            Boolean status = root.optBoolean("success");

            String message = root.optString("message");

            if (status) {
                dialogSP.showAndClose(this, "Bank Details Saved Successfully!\n\n" + message);
            } else {
                dialogSP.showInfo(this, "Could Not Save Bank Details\n\n" + message);
            }

        } catch (Exception e) {
            Log.e("SeedAccountDetails", "Save response parse error: " + e.getMessage());
            dialogSP.showInfo(this, "Could not parse server response.\n\nPlease try again.");
        }
    }

    /**
     * Full-screen review with one card per captured entry, in capture order. The account number is
     * shown in full, the Aadhaar number is masked, and the eKYC line appears only when POI data
     * exists. Cancel only closes the review; Save closes it and then starts the upload.
     */
    private void showFinalReviewDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_seed_final_review_sp);
        dialog.setCancelable(true);

        LinearLayout container = dialog.findViewById(R.id.ll_final_review_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        for (SeedBankDetailsRequest r : capturedBankDetails) {
            View card = inflater.inflate(R.layout.item_seed_final_review_sp, container, false);

            ((TextView) card.findViewById(R.id.tv_final_review_member_name)).setText(safe(r.getName()) + "   |   HimMember ID: " + r.getHimmemberId());

            ((TextView) card.findViewById(R.id.tv_final_review_bank_details)).setText(
                    "Account Holder: " + safe(r.getAccountHolderName()) + "\n"
                            + "Bank: " + safe(r.getBankName()) + "\n"
                            + "Account No: " + safe(r.getAccountNumber()) + "\n"
                            + "IFSC: " + safe(r.getIfscCode()));

            KycResData ekyc = r.getEkycData();
            TextView tvEkycSummary = card.findViewById(R.id.tv_final_review_ekyc_summary);
            if (ekyc != null && ekyc.getUidData() != null && ekyc.getUidData().getPoi() != null) {
                tvEkycSummary.setText("eKYC: " + safe(ekyc.getUidData().getPoi().getName())
                        + "  |  DOB: " + safe(ekyc.getUidData().getPoi().getDob())
                        + "  |  Gender: " + safe(ekyc.getUidData().getPoi().getGender())
                        + "\nAadhaar No: " + maskAadhaar(ekyc.getAadhaarNumber()));
            } else {
                tvEkycSummary.setText("eKYC: Not captured this session");
            }

            ImageView ivPassbook = card.findViewById(R.id.iv_final_review_passbook_photo);
            // Falls back to the member drawable when the photo path is empty or the file no longer
            // exists, so decodeFile is only called for files that exist.
            if (Econstants.isNotEmpty(r.getPassbookPhotoPath()) && new File(r.getPassbookPhotoPath()).exists()) {
                ivPassbook.setImageBitmap(BitmapFactory.decodeFile(r.getPassbookPhotoPath()));
            } else {
                ivPassbook.setImageResource(R.drawable.member);
            }

            ImageView ivAadhaar = card.findViewById(R.id.iv_final_review_aadhaar_photo);
            TextView tvAadhaarLabel = card.findViewById(R.id.tv_final_review_aadhaar_photo_label);
            tvAadhaarLabel.setText("Aadhaar Photo");
            if (Econstants.isNotEmpty(r.getUidaiAadhaarPhotoPath()) && new File(r.getUidaiAadhaarPhotoPath()).exists()) {
                ivAadhaar.setImageBitmap(BitmapFactory.decodeFile(r.getUidaiAadhaarPhotoPath()));
            } else {
                ivAadhaar.setImageResource(R.drawable.member);
            }

            container.addView(card);
        }

        dialog.findViewById(R.id.btn_final_review_cancel).setOnClickListener(v -> dialog.dismiss());

        dialog.findViewById(R.id.btn_final_review_save).setOnClickListener(v -> {
            dialog.dismiss();
            saveAllAccountDetailsToServer();
        });

        dialog.show();
    }

    /**
     * Writes every captured entry to the debug log, masking the account and Aadhaar numbers, in
     * the same 4000-character chunks used for the upload log; an empty list logs nothing.
     */
    private void logAllCapturedBankDetails() {
        if (capturedBankDetails.isEmpty()) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("===================== SEED ACCOUNT DETAILS (").append(capturedBankDetails.size()).append(") =====================\n");

        int index = 1;
        for (SeedBankDetailsRequest r : capturedBankDetails) {
            sb.append("\n---------------- member[").append(index++).append("] ----------------\n");
            sb.append("name : ").append(safe(r.getName())).append("\n");
            sb.append("parivar_no : ").append(r.getParivarNo()).append("\n");
            sb.append("himmember_id : ").append(r.getHimmemberId()).append("\n");
            sb.append("account_holder_name : ").append(safe(r.getAccountHolderName())).append("\n");
            sb.append("bank_name : ").append(safe(r.getBankName())).append("\n");
            sb.append("account_number : ").append(maskAccountNumber(r.getAccountNumber())).append("\n");
            sb.append("ifsc_code : ").append(safe(r.getIfscCode())).append("\n");
            sb.append("passbook_photo_path : ").append(safe(r.getPassbookPhotoPath())).append("\n");
            sb.append("passbook_photo_name : ").append(safe(r.getPassbookPhotoName())).append("\n");

            KycResData ekyc = r.getEkycData();
            if (ekyc != null) {
                sb.append("ekyc_captured : true\n");
                sb.append("ekyc_aadhaar_number : ").append(maskAadhaar(ekyc.getAadhaarNumber())).append("\n");
                sb.append("ekyc_doc_photo_path : ").append(safe(ekyc.getDocPath())).append("\n");
                sb.append("ekyc_doc_photo_name : ").append(safe(ekyc.getDocName())).append("\n");

                if (ekyc.getUidData() != null && ekyc.getUidData().getPoi() != null) {
                    sb.append("ekyc_name : ").append(safe(ekyc.getUidData().getPoi().getName())).append("\n");
                    sb.append("ekyc_dob : ").append(safe(ekyc.getUidData().getPoi().getDob())).append("\n");
                    sb.append("ekyc_gender : ").append(safe(ekyc.getUidData().getPoi().getGender())).append("\n");
                }
            } else {
                sb.append("ekyc_captured : false\n");
            }
        }

        sb.append("\n===========================================================================\n");

        String output = sb.toString();

        int maxLogSize = 4000;
        for (int start = 0; start < output.length(); start += maxLogSize) {
            int end = Math.min(output.length(), start + maxLogSize);
            Log.d("SeedAccountDetails", output.substring(start, end));
        }

    }

    /**
     * Treats null, blank and the literal text "null" as missing and returns "-"; anything else
     * comes back trimmed, so "  Asha " becomes "Asha".
     */
    private String safe(String v) {
        return (v == null || v.trim().isEmpty() || "null".equals(v)) ? "-" : v.trim();
    }

    /**
     * Keeps only the digits and shows the last four: "1234 5678 9012" becomes "XXXX-XXXX-9012",
     * while null or fewer than four digits gives "-".
     */
    private String maskAadhaar(String aadhaarNumber) {
        if (aadhaarNumber == null) {
            return "-";
        }
        String digits = aadhaarNumber.replaceAll("[^0-9]", "");
        if (digits.length() < 4) {
            return "-";
        }
        return "XXXX-XXXX-" + digits.substring(digits.length() - 4);
    }

    /**
     * Trims the number and keeps its last four characters: " 000123456 " becomes "XXXX3456", while
     * null or fewer than four characters after trimming gives "-".
     */
    private String maskAccountNumber(String accountNumber) {
        if (accountNumber == null || accountNumber.trim().length() < 4) {
            return "-";
        }
        String value = accountNumber.trim();
        return "XXXX" + value.substring(value.length() - 4);
    }

}
