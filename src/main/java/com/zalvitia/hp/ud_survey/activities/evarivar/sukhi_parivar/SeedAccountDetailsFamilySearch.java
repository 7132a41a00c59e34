/*
 * Logs in to a remote service and then lets the user search families by an 8-digit Him Parivar
 * number, with results loaded page by page. onCreate only sends the login request; the layout is
 * inflated and initViews runs only when onTaskCompleted gets a successful login, which also
 * replaces authResponse whose token every search request carries. searchFamilies builds a paged
 * GET and onTaskCompleted either replaces or appends results, depending on currentPage.
 * currentPage, hasNextPage, isLoading and activeSearchValue are shared by the search button, the
 * text watcher, the scroll listener and onResume. Tapping a family asks for confirmation and then
 * opens SeedAccountDetails with that family.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.adapter.Familyadapter;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.crypto.AESCryptoSP;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.AuthResponse;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.BankDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Family;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.FamilySearchResponse;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details.Member;
import com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.parser.SukhiParivarJsonParser;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SeedAccountDetailsFamilySearch  extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerObjectGet {

    private static final String TAG = "SeedAccountFamilySearch";
    /**
     * Sent as the limit query parameter on every search request, so each page asks for up to 10
     * families.
     */
    private static final int PAGE_LIMIT = 10;

    RecyclerView recyclerViewFamilies;
    ProgressBar progressBar;
    TextView tvEmptyState;

    AESCryptoSP ASP = new AESCryptoSP();
    CustomDialog CSP = new CustomDialog();
    /**
     * Starts as the shared singleton and is replaced by the parsed login response before any
     * search can run, because searches only start from initViews.
     */
    AuthResponse authResponse = AuthResponse.getInstance();
    Familyadapter familyAdapter;

    /**
     * Page numbers are 1-based; onTaskCompleted treats page 1 as a fresh list and any higher page
     * as an append.
     */
    private int currentPage = 1;
    /**
     * Blocks the scroll listener from starting a second page request while one is still in flight.
     */
    private boolean isLoading = false;
    /**
     * Taken from the server's pagination data; set to false when pagination is missing or a search
     * fails.
     */
    private boolean hasNextPage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set here, so the views stay null until the login response arrives and
        // onTaskCompleted calls initViews.
        getTokenAndUSerDetails();

    }
    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, before login has finished; the views are still
        // null then, so nothing is reset.
        if (!viewsInitialized) {
            return;
        }

        // Clearing the field also fires the text watcher, which resets and searches by itself if a
        // filtered search was active.
        etSearchInput.setText("");

        activeSearchValue = "";
        currentPage = 1;
        hasNextPage = true;
        familyAdapter.clear();
        tvEmptyState.setVisibility(android.view.View.GONE);

        // Every return to this screen, for example back from SeedAccountDetails, reloads page 1 of
        // the unfiltered list.
        searchFamilies(activeSearchValue, true);
    }
    private void initViews() {

        recyclerViewFamilies = findViewById(R.id.recyclerViewFamilies);
        progressBar = findViewById(R.id.progressBar);
        tvEmptyState = findViewById(R.id.tvEmptyState);

        tvValidation = findViewById(R.id.tvValidation);
        etSearchInput = findViewById(R.id.etSearchInput);
        radioGroupSearchType = findViewById(R.id.radioGroupSearchType);
        btnSearch = findViewById(R.id.btnSearch);
        btnBack = findViewById(R.id.btnBack);

        familyAdapter = new Familyadapter(this);

        recyclerViewFamilies.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFamilies.setAdapter(familyAdapter);

        // A row tap first shows a confirmation dialog instead of navigating straight away.
        familyAdapter.setOnFamilyClickListener(this::showSeedConfirmationDialog);

        recyclerViewFamilies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // Only downward scrolls can trigger loading the next page.
                if (dy <= 0) {
                    return;
                }

                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (lm == null) {
                    return;
                }

                int visibleItemCount = lm.getChildCount();
                int totalItemCount = lm.getItemCount();
                int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();

                // Starts loading three items before the end: with 5 visible rows, first visible at
                // 3 and 10 items in total, 5 + 3 = 8 is at least 10 - 3 = 7, so it counts as near
                // the end.
                boolean nearEnd = (visibleItemCount + firstVisibleItemPosition) >= (totalItemCount - 3);

                // totalItemCount > 0 keeps an empty list from paging, and the online check here
                // keeps scrolling from raising the offline dialog that searchFamilies would show.
                if (!isLoading && hasNextPage && nearEnd && totalItemCount > 0
                        && AppStatus.getInstance(SeedAccountDetailsFamilySearch.this).isOnline()) {
                    // The page is advanced before the request, and onTaskCompleted reads it to
                    // decide whether to append; a failed page leaves it advanced but sets
                    // hasNextPage to false.
                    currentPage++;
                    searchFamilies(activeSearchValue, false);
                }
            }
        });


        // The hint is the same whichever radio option is checked, because updateValidationHint
        // ignores the selection.
        radioGroupSearchType.setOnCheckedChangeListener((group, checkedId) -> updateValidationHint());
        updateValidationHint();

        btnSearch.setOnClickListener(v -> onSearchClicked());

        if (btnBack != null) {
            btnBack.setOnClickListener(v -> onBackPressed());
        }

        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentText = s.toString().trim();

                // Typing alone never searches; only clearing the field after a filtered search
                // reloads the unfiltered list.
                if (TextUtils.isEmpty(currentText) && !TextUtils.isEmpty(activeSearchValue)) {
                    currentPage = 1;
                    hasNextPage = true;
                    activeSearchValue = "";
                    familyAdapter.clear();
                    tvEmptyState.setVisibility(View.GONE);
                    searchFamilies(activeSearchValue, true);
                }
            }
        });

        // Initial unfiltered load; viewsInitialized is set only afterwards, so from now on
        // onResume resets and reloads.
        currentPage = 1;
        hasNextPage = true;
        activeSearchValue = "";
        searchFamilies(activeSearchValue, true);
        viewsInitialized = true;
    }
    /**
     * A null family from the adapter is ignored and no dialog appears.
     */
    private void showSeedConfirmationDialog(Family family) {
        if (family == null) {
            return;
        }

        String message = "Are you sure you want to seed the account details of the family whose Parivar No is: "
                + family.getParivarNo()
                + " and HOF Name is: "
                + family.getHeadOfFamily()
                + " ?";

        new AlertDialog.Builder(this)
                .setTitle("Confirm")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    navigateToSeedAccountDetails(family);
                })
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }
    private void navigateToSeedAccountDetails(Family family) {
        Intent intent = new Intent(this, SeedAccountDetails.class);
        // SeedAccountDetails has to read the family back under the same key, selected_family.
        intent.putExtra("selected_family", family);
        startActivity(intent);
    }



    TextView tvValidation;
    EditText etSearchInput;
    RadioGroup radioGroupSearchType;
    Button btnSearch;
    Button btnBack;

    /**
     * An empty value means no filter, and searchFamilies then leaves out the search parameter.
     */
    private String activeSearchValue = "";
    /**
     * Set at the end of initViews so that onResume skips the reset until the views exist.
     */
    private boolean viewsInitialized = false;

    private void updateValidationHint(){
        tvValidation.setText("Please enter 8 Digit Him Parivar No.");
        etSearchInput.setHint("Enter Him Parivar No.");
        // setFilters replaces any existing filters, so the field accepts at most 8 characters.
        etSearchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
    }

    private boolean validateInput(String value) {
        // "1234567" fails on length and "1234567a" fails on digits; a failure only turns the
        // existing hint text red.
        if (TextUtils.isEmpty(value) || value.length() != 8 || !TextUtils.isDigitsOnly(value)){
            tvValidation.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            return false;
        }
        return true;
    }
    private void onSearchClicked() {
        String value = etSearchInput.getText() != null ? etSearchInput.getText().toString().trim() : "";
        if (!validateInput(value)) {
            return;
        }

        // A new search resets paging and clears the list before the request, so old and new
        // results never mix.
        currentPage = 1;
        hasNextPage = true;
        activeSearchValue = value;
        familyAdapter.clear();
        tvEmptyState.setVisibility(android.view.View.GONE);
        searchFamilies(activeSearchValue, true);
    }
    private void searchFamilies(String searchValue, boolean isFreshSearch) {
        // When offline, only a dialog is shown; isLoading and the progress bar stay unchanged and
        // no request is sent.
        if (!AppStatus.getInstance(this).isOnline()) {
            CSP.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            return;
        }

        // Cleared again in onTaskCompleted or in the catch block below.
        isLoading = true;
        // Only fresh searches show the progress bar, so later pages load without it;
        // onTaskCompleted hides it in both cases.
        if (isFreshSearch) {
            progressBar.setVisibility(android.view.View.VISIBLE);
        }

        try {
            UploadObject object = new UploadObject();
            object.setUrl("https://api.example/mmanagementapi/v1");
            object.setMethordName("/search/families");

            StringBuilder paramBuilder = new StringBuilder();
            // For page 2 this gives "?page=2&limit=10".
            paramBuilder.append("?page=").append(currentPage)
                    .append("&limit=").append(PAGE_LIMIT);

            if (!TextUtils.isEmpty(searchValue)) {
                // The search value is encrypted and then URL-encoded, so any reserved characters
                // in the ciphertext cannot break the query string.
                String encrypted = AESCryptoSP.encrypt(searchValue);
                paramBuilder.append("&search=").append(URLEncoder.encode(encrypted, "UTF-8"));
            }

            object.setParam(paramBuilder.toString());
            // The access token comes from the login response parsed in onTaskCompleted.
            object.setToken(authResponse.getAccessToken());
            object.setTasktype(TaskType.SP_SEARCH_FAMILIES);
            object.setAPI_NAME("Mukhyamantri_Apna_Parivar_Sukhi_Parivar");

            // The response comes back through onTaskCompleted under SP_SEARCH_FAMILIES.
            new Generic_Async_Get(this, this, TaskType.SP_SEARCH_FAMILIES)
                    .execute(object);

        } catch (Exception e) {
            // If encryption or encoding fails, the loading flag and spinner are reset so paging is
            // not stuck, and no request is sent.
            isLoading = false;
            progressBar.setVisibility(android.view.View.GONE);
            System.out.println(e.getMessage());
        }
    }
    /**
     * Builds the user's name, email and LGD codes from Preferences, encrypts that whole JSON into
     * a single "data" field and posts it to the login method; the reply is handled in the first
     * branch of onTaskCompleted.
     */
    private void getTokenAndUSerDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", Preferences.getInstance().HimAccessEmpName);
            jsonObject.put("email", Preferences.getInstance().HimAccessOfficialEmail);
            jsonObject.put("district_lgd_code", Preferences.getInstance().HimAccessLgdDistrictId);
            jsonObject.put("block_lgd_code", Preferences.getInstance().HimAccessLgdBlockId);
            jsonObject.put("panchayat_lgd_code", Preferences.getInstance().HimAccessLgdPanchayatId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(jsonObject.toString());

        if (AppStatus.getInstance(SeedAccountDetailsFamilySearch.this).isOnline()) {

            UploadObject object = new UploadObject();
            object.setUrl("https://api.example/mmanagementapi/v1"); //here pass your url

            try {
                object.setMethordName("/auth/app-login");
                object.setMasterName("");//here pass your master name

                JSONObject dataObj = new JSONObject();
                try {
                    // The "data" value is the encrypted JSON text, not a nested JSON object.
                    dataObj.put("data", AESCryptoSP.encrypt(jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                object.setParam(dataObj.toString()); //here all parameters which you want to send

            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

            object.setTasktype(TaskType.SP_SEARCH_FAILY_LOGIN_ACCOUNT_DETAILS); //here pass your Tasktype
            object.setAPI_NAME("Mukhyamantri_Apna_Parivar_Sukhi_Parivar"); //here pass your APP_name

            new    GenericAsyncPostObject(SeedAccountDetailsFamilySearch.this, SeedAccountDetailsFamilySearch.this, TaskType.SP_SEARCH_FAILY_LOGIN_ACCOUNT_DETAILS).execute(object);
        } else {
            // When offline the search layout is never inflated, because only a successful login
            // response calls setContentView.
            CSP.showDialog(SeedAccountDetailsFamilySearch.this,"Internet not Available. Please Connect to Internet and try again.");
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

        // Login branch: a successful result makes the screen usable, and any other result shows
        // the server message.
        if (TaskType.SP_SEARCH_FAILY_LOGIN_ACCOUNT_DETAILS == taskType) {

            // The body is parsed before the status check so that its message can also be shown for
            // non-200 responses.
            SuccessResponse successResponse = JsonParse.getSuccessResponseVacantBuilding(result.getResponse());
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                if (successResponse.getSuccess()) {

                    // The response field is decrypted and then parsed; its access token is what
                    // searchFamilies sends.
                    authResponse = SukhiParivarJsonParser.parseAuthResponse(AESCryptoSP.decrypt(successResponse.getResponse()));
                    System.out.println(authResponse.toString());
                    // The layout is set only now, so initViews can find its views and start the
                    // first search.
                    setContentView(R.layout.activity_seed_account_damily_search);
                    initViews();

                } else {

                    CSP.showDialogCloseActivity(SeedAccountDetailsFamilySearch.this, successResponse.getMessage());
                }
            } else {

                CSP.showDialogCloseActivity(SeedAccountDetailsFamilySearch.this, successResponse.getMessage());
            }
        }
        else if (TaskType.SP_SEARCH_FAMILIES == taskType) {

            // Cleared before parsing so that scroll paging can start again even if the code below
            // throws.
            isLoading = false;
            progressBar.setVisibility(View.GONE);

            SuccessResponse successResponse =
                    JsonParse.getSuccessResponseVacantBuilding(result.getResponse());

            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))
                    && successResponse.getSuccess()) {

                FamilySearchResponse response =
                        SukhiParivarJsonParser.parseFamilySearchResponse(
                                AESCryptoSP.decrypt(successResponse.getResponse()));

                // Page 1 replaces the adapter contents and later pages append to them.
                if (currentPage == 1) {
                    familyAdapter.setFamilies(response.getFamilies());
                } else {
                    familyAdapter.addFamilies(response.getFamilies());
                }

                // Missing pagination data is treated as the last page.
                if (response.getPagination() != null) {
                    hasNextPage = response.getPagination().isHasNextPage();
                } else {
                    hasNextPage = false;
                }

                // The empty state follows what the adapter holds after the merge, not the size of
                // this page alone.
                tvEmptyState.setVisibility(familyAdapter.isEmpty() ? View.VISIBLE : View.GONE);

            } else {
                // A failed request stops scroll paging until a new search sets hasNextPage back to
                // true.
                hasNextPage = false;
                // The empty state is shown only when the first page fails, so a failed later page
                // leaves loaded rows visible.
                if (currentPage == 1) {
                    tvEmptyState.setVisibility(View.VISIBLE);
                }
                CSP.showDialog(SeedAccountDetailsFamilySearch.this, successResponse.getMessage());
            }
        }
    }


    /**
     * Writes a family, each of its members and each member's bank details to the debug log, one
     * labelled line per field; a null or empty member list prints "members : []".
     */
    private void printFamilyDetails(Family family) {
        if (family == null) {
            Log.d(TAG, "printFamilyDetails: family is null");
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("\n===================== FAMILY DETAILS =====================\n");
        sb.append("address : ").append(family.getAddress()).append("\n");
        sb.append("parivar_no : ").append(family.getParivarNo()).append("\n");
        sb.append("member_count : ").append(family.getMemberCount()).append("\n");
        sb.append("head_of_family : ").append(family.getHeadOfFamily()).append("\n");
        sb.append("head_of_family_gender : ").append(family.getHeadOfFamilyGender()).append("\n");
        sb.append("head_of_family_m_fhname : ").append(family.getHeadOfFamilyMFhname()).append("\n");
        sb.append("head_of_family_date_of_birth : ").append(family.getHeadOfFamilyDateOfBirth()).append("\n");
        sb.append("head_of_family_relation_hindi : ").append(family.getHeadOfFamilyRelationHindi()).append("\n");
        sb.append("head_of_family_relation_english : ").append(family.getHeadOfFamilyRelationEnglish()).append("\n");

        if (family.getMembers() != null && !family.getMembers().isEmpty()) {
            for (int i = 0; i < family.getMembers().size(); i++) {
                Member m = family.getMembers().get(i);
                sb.append("\n---------------- member[").append(i).append("] ----------------\n");
                sb.append("eKYC : ").append(m.iseKYC()).append("\n");
                sb.append("head : ").append(m.getHead()).append("\n");
                sb.append("gender : ").append(m.getGender()).append("\n");
                sb.append("m_name : ").append(m.getmName()).append("\n");
                sb.append("m_fhname : ").append(m.getmFhname()).append("\n");
                sb.append("parivar_no : ").append(m.getParivarNo()).append("\n");
                sb.append("himmember_id : ").append(m.getHimmemberId()).append("\n");
                sb.append("date_of_birth : ").append(m.getDateOfBirth()).append("\n");
                sb.append("relation_name_hindi : ").append(m.getRelationNameHindi()).append("\n");
                sb.append("relation_name_english : ").append(m.getRelationNameEnglish()).append("\n");

                // A member without bank details prints "bank_details : null" instead of the block
                // of fields.
                BankDetails bd = m.getBankDetails();
                if (bd != null) {
                    sb.append("  -- bank_details --\n");
                    sb.append("  id : ").append(bd.getId()).append("\n");
                    sb.append("  added_by : ").append(bd.getAddedBy()).append("\n");
                    sb.append("  bank_name : ").append(bd.getBankName()).append("\n");
                    sb.append("  ifsc_code : ").append(bd.getIfscCode()).append("\n");
                    sb.append("  created_at : ").append(bd.getCreatedAt()).append("\n");
                    sb.append("  parivar_no : ").append(bd.getParivarNo()).append("\n");
                    sb.append("  proof_file : ").append(bd.getProofFile()).append("\n");
                    sb.append("  updated_at : ").append(bd.getUpdatedAt()).append("\n");
                    sb.append("  branch_name : ").append(bd.getBranchName()).append("\n");
                    sb.append("  rejected_at : ").append(bd.getRejectedAt()).append("\n");
                    sb.append("  rejected_by : ").append(bd.getRejectedBy()).append("\n");
                    sb.append("  verified_at : ").append(bd.getVerifiedAt()).append("\n");
                    sb.append("  verified_by : ").append(bd.getVerifiedBy()).append("\n");
                    sb.append("  himmember_id : ").append(bd.getHimmemberId()).append("\n");
                    sb.append("  mobile_number : ").append(bd.getMobileNumber()).append("\n");
                    sb.append("  account_number : ").append(bd.getAccountNumber()).append("\n");
                    sb.append("  account_holder_name : ").append(bd.getAccountHolderName()).append("\n");
                    sb.append("  verification_status : ").append(bd.getVerificationStatus()).append("\n");
                    sb.append("  proof_file_absolute : ").append(bd.getProofFileAbsolute()).append("\n");
                    sb.append("  added_by_name : ").append(bd.getAddedByName()).append("\n");
                    sb.append("  added_by_email : ").append(bd.getAddedByEmail()).append("\n");
                    sb.append("  verified_by_name : ").append(bd.getVerifiedByName()).append("\n");
                    sb.append("  verified_by_email : ").append(bd.getVerifiedByEmail()).append("\n");
                } else {
                    sb.append("  bank_details : null\n");
                }
            }
        } else {
            sb.append("\nmembers : []\n");
        }
        sb.append("============================================================\n");

        String output = sb.toString();
        // Output is split into chunks of up to 4000 characters so each Log.d entry stays within
        // logcat's per-entry size limit; 9500 characters log as 0–4000, 4000–8000 and 8000–9500.
        int maxLogSize = 4000;
        for (int start = 0; start < output.length(); start += maxLogSize) {
            int end = Math.min(output.length(), start + maxLogSize);
            Log.d(TAG, output.substring(start, end));
        }
    }

}
