/*
 * Lets a surveyor fetch the ration-card and Him Parivar family data linked to an Aadhaar number
 * passed in by the launching activity, or type members in by hand, and returns the outcome through
 * setResult. onCreate only wires views and listeners. The search button starts
 * serviceCallGetRationNHimMemberData, whose reply arrives in onTaskCompleted and either shows the
 * fetched family or opens the manual ration-number field. A cascade of district, block, panchayat
 * and village spinners feeds the serviceCallGet* requests, each built from the codes picked at the
 * levels above it. A FAMILY_DETAILS_SELECTED broadcast, listened for only between onResume and
 * onPause, drops a chosen member list into rationNHimParivarData, which both save buttons hand
 * back to the caller.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BlockEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.DistrictEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.PanchayatEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.RationNHimParivarData;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.VillageEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.presentation.CustomDialogEkalyan;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.GenericAdapterFamilySearch;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AddedMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.MembersFamily;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarFamilySearchPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.utilities.AESCrypto;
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
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements both listener interfaces so that this activity can be passed as the callback to
 * Generic_Async_Get and to GenericAsyncPostObject. Each request carries a TaskType, which tells
 * the callback which call has finished.
 */
public class FamilyRationSearchEKalyan extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    /**
     * Shows the Aadhaar number received in the intent and stays disabled. The search request reads
     * receivedAadhaarNo, not this field's text.
     */
    EditText aadhaarNumber;
    /**
     * Inputs for hand-entered members, all read by the add button. owner_name holds the Hindi name
     * used for the location-based family search.
     */
    EditText aadhaar, phone, name, dob, owner_name;
    RadioButton parivarSearchAddFamily;
    RadioGroup radioGroup;
    LinearLayout searchResult_LL, enterRationManuallyLL, searchByDistBlockPanchLL, family_data, rationSearchLL, manuallyAddLL;
    TextView searchResultRationTV, searchResultHimparivarTV, manualEnterRationTV, added_fam_tv, added_members;
    Button save_added_members;
    /**
     * Created in onCreate. It is registered and unregistered in onResume and onPause, so it only
     * hears broadcasts while the activity is in the foreground.
     */
    private BroadcastReceiver familyReceiver;
    private BroadcastReceiver mReceiver;
    /**
     * There are two dialog helpers. CDK also renders family member lists. CD is used for the plain
     * validation messages of the location search and the save handlers.
     */
    CustomDialogEkalyan CDK = new CustomDialogEkalyan();
    CustomDialog CD = new CustomDialog();
    /**
     * Copied from the launching intent and put back unchanged into every result intent, so the
     * caller gets back the module value it sent.
     */
    String module_id = null, GLOBAL_HIMPARIVAR_ID;
    Button search, search_owner, back, add, clear, add_n_save;
    /**
     * Null when the launching intent has no aadhaarNumber extra. The search button checks it with
     * Econstants.isNotEmpty before any request is made.
     */
    String receivedAadhaarNo;
    SearchableSpinner districtSpinner, blockSpinner, panchayatSpinner, villageSpinner, family_data_list;
    GenericAdapterFamilySearch adapterFamilies = null;
    /**
     * Filled only by familyReceiver, through an unchecked cast of the Serializable extra.
     */
    List<MembersFamily> receivedList;
    // Selected eKalyan location values
    DistrictEkalyanPojo selectedDistrict;
    BlockEkalyanPojo selectedBlock;
    PanchayatEkalyanPojo selectedPanchayat;
    VillageEkalyanPojo selectedVillage;
    /**
     * Non-null from construction, so the null checks in the save handlers pass before any search
     * is made. onTaskCompleted replaces it with the parsed response. The broadcast fills in its
     * member list.
     */
    RationNHimParivarData rationNHimParivarData = new RationNHimParivarData();
    List<ParivarMemberDetails> searchedMembersEkalyan = new ArrayList<>();
    /**
     * Members typed in by hand. It is emptied when the search radio option is chosen, when clear
     * is pressed, and when a new family is picked from family_data_list.
     */
    List<AddedMemberDetails> addedMembersList = new ArrayList<>();
    /**
     * The family picked from the search results. Its parivar number is the key for the
     * member-details request.
     */
    ParivarFamilySearchPojo selectedValueParivarSearch = null;
    /**
     * Set only by onTaskCompleted. add_n_save uses it to decide whether to keep the ration number
     * from the response or to take it from manualEnterRationTV.
     */
    Boolean isRationDetailsFound = false;

    // Flag to track receiver registration status
    private boolean isReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_ration_search_ekalyan);

        //FOR GETTING INTENTS
        Intent intent = getIntent();
        // Both extras are optional reads; a missing extra leaves the field null.
        module_id = intent.getStringExtra("module_id");
        receivedAadhaarNo = intent.getStringExtra("aadhaarNumber");

        aadhaarNumber = (EditText) findViewById(R.id.ration_card);
        // Disabled so that the number on screen cannot drift away from receivedAadhaarNo, which is
        // the value actually sent.
        aadhaarNumber.setEnabled(false);
        aadhaarNumber.setText(receivedAadhaarNo);

        manualEnterRationTV = (TextView) findViewById(R.id.manualEnterRationTV);
        enterRationManuallyLL = (LinearLayout) findViewById(R.id.enterRationManuallyLL);
        // Hidden until onTaskCompleted finds no ration number or the broadcast delivers a family.
        // add_n_save below stays hidden on the same terms.
        enterRationManuallyLL.setVisibility(View.GONE);
        add_n_save = (Button) findViewById(R.id.add_n_save);
        add_n_save.setVisibility(View.GONE);

        save_added_members = (Button) findViewById(R.id.save_added_members);
        save_added_members.setVisibility(View.GONE);

        searchByDistBlockPanchLL = (LinearLayout) findViewById(R.id.searchByDistBlockPanchLL);
        searchByDistBlockPanchLL.setVisibility(View.GONE);
        districtSpinner = findViewById(R.id.districtSpinner);
        blockSpinner = findViewById(R.id.blockSpinner);
        panchayatSpinner = findViewById(R.id.panchayatSpinner);
        villageSpinner = findViewById(R.id.village);
        family_data = findViewById(R.id.oweners_data);
        family_data.setVisibility(View.GONE);
        search_owner = findViewById(R.id.search_owner);
        owner_name = findViewById(R.id.owner_name);
        // Focusing the name field opens the system input-method picker, so the user can switch to
        // a Hindi keyboard, since this name search asks for Hindi text.
        owner_name.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                showHindiKeyboard(view);
            }
        });
        family_data = findViewById(R.id.oweners_data);
        family_data.setVisibility(View.GONE);
        family_data_list = findViewById(R.id.family_data_list);
        family_data_list.setVisibility(View.GONE);
        added_fam_tv = (TextView) findViewById(R.id.added_fam_tv);
        added_fam_tv.setVisibility(View.GONE);

        search = (Button) findViewById(R.id.search);
        back = (Button) findViewById(R.id.back);
        rationSearchLL = (LinearLayout) findViewById(R.id.rationSearchLL);
        manuallyAddLL = (LinearLayout) findViewById(R.id.manuallyAddLL);
        manuallyAddLL.setVisibility(View.GONE);
        radioGroup = findViewById(R.id.radioGroup);
        parivarSearchAddFamily = findViewById(R.id.parivarSearchAddFamily);
        name = (EditText) findViewById(R.id.nameOfPerson);
        phone = (EditText) findViewById(R.id.phoneNumber);
        aadhaar = (EditText) findViewById(R.id.aadhaarNumber);
        dob = (EditText) findViewById(R.id.dateOfBirth);
        add = (Button) findViewById(R.id.add);
        clear = (Button) findViewById(R.id.clear);
        added_members = findViewById(R.id.added_members);


        // When a family is chosen, this stores its members, marks the source as "Search", shows
        // the member count, and swaps the search button for add_n_save so the family can be
        // returned. It calls size() directly, so the broadcast has to carry the
        // PARIVAR_MEMBER_DETAILS_EKALYAN extra.
        familyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Get extra data included in the Intent
                if ("FAMILY_DETAILS_SELECTED".equals(intent.getAction())) {
                    receivedList = (List<MembersFamily>) intent.getSerializableExtra("PARIVAR_MEMBER_DETAILS_EKALYAN");
                    Log.e("Broadcast", "Received " + receivedList.size() + " members");
                    rationNHimParivarData.setRationCardNumber(rationNHimParivarData.getRationCardNumber());
                    rationNHimParivarData.setIsRationReceivedBy("Search");
                    rationNHimParivarData.setMembersFamily(receivedList);
                    // The current ration number is shown in the manual field, and the field is
                    // then disabled so the user cannot edit it after a family has been chosen.
                    manualEnterRationTV.setText(rationNHimParivarData.getRationCardNumber());
                    manualEnterRationTV.setEnabled(false);
                    added_fam_tv.setVisibility(View.VISIBLE);
                    added_fam_tv.setText("Total Family Members Added: " + receivedList.size());
                    enterRationManuallyLL.setVisibility(View.VISIBLE);
                    aadhaarNumber.setEnabled(false);
                    search.setEnabled(false);
                    search.setVisibility(View.GONE);
                    add_n_save.setVisibility(View.VISIBLE);
                }
            }
        };

        // check() is called before the listener is attached, so choosing the default option does
        // not run the reset logic below.
        radioGroup.check(R.id.parivarSearchAddFamily); //SET DEFAULT CHECKED RADIO BUTTON
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the Him Parivar search option is handled. Choosing it throws away any
                // hand-added members and resets the counter to 0.
                if (checkedId == R.id.parivarSearchAddFamily) {
                    search.setClickable(true);
                    rationSearchLL.setVisibility(View.VISIBLE);
                    manuallyAddLL.setVisibility(View.GONE);
                    added_members.setText("Total Family Members Added: 0");
                    addedMembersList.clear();
                    aadhaarNumber.setHint("Him Parivar ID Search");
                }
            }
        });

        // Tapping the count opens a read-only view of the family members held in
        // rationNHimParivarData. Nothing happens until a member list exists.
        added_fam_tv.setOnClickListener(v -> {
            if (rationNHimParivarData != null && rationNHimParivarData.getMembersFamily() != null) {
                CDK.showRationFamFromAadhaarWithouSave(FamilyRationSearchEKalyan.this, rationNHimParivarData.getMembersFamily());
            }
        });

        // Shows the hand-typed members. Nothing happens while the list is empty.
        added_members.setOnClickListener(v -> {
            if (!addedMembersList.isEmpty()) {
                CDK.showFamilyMembersWhileAdding(FamilyRationSearchEKalyan.this, addedMembersList);
            }
        });


        // The picker opens on today's date. The month it reports starts at 0, hence the +1:
        // picking 5 March 2001 arrives as (2001, 2, 5) and is stored as "05-03-2001", in
        // day-month-year order.
        dob.setOnClickListener(v -> {
            // Get the current date
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Create a DatePickerDialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, selectedYear, selectedMonth, selectedDay) -> {
                        // Set the selected date on the EditText
                        dob.setText(String.format("%02d-%02d-%04d", selectedDay, selectedMonth + 1, selectedYear));
                    }, year, month, day);

            // Restrict the selectable date to today or earlier
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

            // Show the date picker dialog
            datePickerDialog.show();
        });

        if (addedMembersList != null) {
            save_added_members.setVisibility(View.VISIBLE);
        } else {
            save_added_members.setVisibility(View.GONE);
        }

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: name, phone, Aadhaar, date of birth. The first one that
                // fails shows a dialog and returns, and nothing is added. For phone and Aadhaar
                // only the trimmed length is checked, exactly 10 and 12 characters.
                if (!Econstants.isNotEmpty(name.getText().toString().trim())) {
                    CDK.showDialog(FamilyRationSearchEKalyan.this, "Please enter the name of the person.");
                    return;
                }
                if (!Econstants.isNotEmpty(phone.getText().toString().trim()) || phone.getText().toString().trim().length() != 10) {
                    CDK.showDialog(FamilyRationSearchEKalyan.this, "Please enter correct 10 digit contact number of the person.");
                    return;
                }
                if (!Econstants.isNotEmpty(aadhaar.getText().toString().trim()) || aadhaar.getText().toString().trim().length() != 12) {
                    CDK.showDialog(FamilyRationSearchEKalyan.this, "Please enter correct 12 digit aadhaar number.");
                    return;
                }
                if (!Econstants.isNotEmpty(dob.getText().toString().trim())) {
                    CDK.showDialog(FamilyRationSearchEKalyan.this, "Please select the date of birth of the person.");
                    return;
                }
                AddedMemberDetails memberDetails = new AddedMemberDetails();
                memberDetails.setM_Name(name.getText().toString().trim());
                memberDetails.setMemberMobileNo(phone.getText().toString().trim());
                memberDetails.setAdharNumber(aadhaar.getText().toString().trim());
                memberDetails.setDOB(dob.getText().toString().trim());
                // Every hand-entered member is marked as not eKYC compliant.
                memberDetails.setEKYCVerified("eKYC Not Compliant");

                // Members are appended with no duplicate check, so the same Aadhaar number can be
                // added more than once.
                addedMembersList.add(memberDetails);
                added_members.setText("Total Family Members Added: " + addedMembersList.size());
                save_added_members.setVisibility(View.VISIBLE);

                // The inputs are cleared so the next member can be typed, while the list and its
                // counter keep growing.
                name.setText("");
                phone.setText("");
                aadhaar.setText("");
                dob.setText("");
                CDK.showDialog(FamilyRationSearchEKalyan.this, "Member added to the list.");
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the typed list and hides the save button, so it cannot return an empty
                // list.
                addedMembersList.clear();
                added_members.setText("Total Family Members Added: 0");
                save_added_members.setVisibility(View.GONE);
                CDK.showDialog(FamilyRationSearchEKalyan.this, "Added Member List Cleared.");
                if (addedMembersList.isEmpty()) {
                    added_members.setText("Total Family Members Added: 0");
                }
            }
        });

        //RETURN ADDED MEMBERS TO THE CALLING ACTIVITY
        save_added_members.setOnClickListener(v -> {
            // rationNHimParivarData is created when the field is declared. This check therefore
            // only stops the save if a parse in onTaskCompleted has set it to null.
            if (rationNHimParivarData == null) {
                CD.showDialog(this, "Search and add members before saving.");
                return;
            }
            // Returns the whole family object together with the typed members under separate keys.
            // The caller gets RESULT_OK only when at least one member has been typed.
            if (!addedMembersList.isEmpty()) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("CompleteFamilyObject", rationNHimParivarData);
                // The cast picks the Serializable overload of putExtra. The list is the ArrayList
                // created when the field was declared.
                resultIntent.putExtra("ekalyanFamilyMembers", (Serializable) addedMembersList);
                resultIntent.putExtra("module_id", module_id);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                CDK.showDialog(this, "Please add at least one member before saving the member list.");
            }
        });

        // SET ON CLICK LISTENER FOR SEARCH
        search.setOnClickListener(v -> {
            // Only the Him Parivar option starts a request, and it sends receivedAadhaarNo rather
            // than the text of the disabled field.
            int radioButtonId = radioGroup.getCheckedRadioButtonId();
            if (radioButtonId == R.id.parivarSearchAddFamily) {
                if (Econstants.isNotEmpty(receivedAadhaarNo)) {
                    serviceCallGetRationNHimMemberData(receivedAadhaarNo);
                } else {
                    CDK.showDialog(this, "Issue with aadhaar number");
                }
            }
        });

        back.setOnClickListener(v -> {
            showExitConfirmationDialog();
        });

        // Picking a district stores it and at once asks for the blocks of that district, using its
        // LGD code.
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                selectedDistrict = (DistrictEkalyanPojo) parent.getItemAtPosition(position);
                System.out.println("TRACE123: " + selectedDistrict.getDistrictName() + " " + selectedDistrict.getLgdCode());
                serviceCallGetBlock(selectedDistrict.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        blockSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                selectedBlock = (BlockEkalyanPojo) parent.getItemAtPosition(position);
                System.out.println("TRACE123: " + selectedBlock.getBlockName() + " " + selectedBlock.getLgdCode());
                // Reads selectedDistrict, so a district has to have been picked before any block
                // selection arrives.
                serviceCallGetPanchayat(selectedBlock.getLgdCode(), selectedDistrict.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        panchayatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                selectedPanchayat = (PanchayatEkalyanPojo) parent.getItemAtPosition(position);
                System.out.println("TRACE123: " + selectedPanchayat.getPanchayatName() + " " + selectedPanchayat.getLgdCode());
                // Needs both selectedDistrict and selectedBlock to be set by earlier picks.
                serviceCallGetVillage(selectedDistrict.getLgdCode(), selectedBlock.getLgdCode(), selectedPanchayat.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        villageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // The village is only stored. It is first used when search_owner is pressed.
                selectedVillage = (VillageEkalyanPojo) parent.getItemAtPosition(position);
                System.out.println("TRACE123: " + selectedVillage.getVillageName() + " " + selectedVillage.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Checks each location level from the top down, then checks for a non-empty name, and
        // shows a dialog for the first thing missing. It returns without making a request if
        // anything is missing.
        search_owner.setOnClickListener(v -> {
            if (selectedDistrict == null) {
                CD.showDialog(this, "Please select district");
                return;
            }

            if (selectedBlock == null) {
                CD.showDialog(this, "Please select block");
                return;
            }

            if (selectedPanchayat == null) {
                CD.showDialog(this, "Please select panchayat");
                return;
            }

            if (selectedVillage == null) {
                CD.showDialog(this, "Please select village");
                return;
            }

            if (!Econstants.isNotEmpty(owner_name.getText().toString())) {
                CD.showDialog(this, "Please enter correct name to search in hindi");
                return;
            }

            // The trimmed name is sent together with the four location codes. The family list
            // comes back under GET_EKALYAN_MEMBERS_LIST.
            serviceCallGetFamilies(
                    selectedDistrict.getLgdCode(),
                    selectedBlock.getLgdCode(),
                    selectedPanchayat.getLgdCode(),
                    selectedVillage.getLgdCode(),
                    owner_name.getText().toString().trim()
            );
        });

        family_data_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // An entry whose parivar number is 0 counts as no family chosen, and picking it
                // only shows a prompt.
                ParivarFamilySearchPojo selected = adapterFamilies.getItem(position);
                if (selected.getParivarNo() != Long.parseLong("0")) {
                    // Picking a new family throws away the hand-typed members, so they are not
                    // returned together with a different family.
                    addedMembersList.clear();
                    added_members.setText("Total Family Members Added: 0");
                    selectedValueParivarSearch = selected;
                    System.out.println(selectedValueParivarSearch.toString());

                    serviceCallGetParticularFamilyDetails(
                            selectedDistrict.getLgdCode(),
                            selectedBlock.getLgdCode(),
                            selectedPanchayat.getLgdCode(),
                            selectedVillage.getLgdCode(),
                            String.valueOf(selectedValueParivarSearch.getParivarNo())
                    );
                } else {
                    CD.showDialog(FamilyRationSearchEKalyan.this, "Please Select the Family to View Details.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // There are three outcomes. With no family object, a prompt is shown. If no ration number
        // was found and the manual field is blank, the user is asked to type one. Otherwise the
        // family is returned. In the last case, when the lookup found no number, the typed number
        // is stored and marked "Manually". For example, a lookup with no ration card plus a typed
        // number is returned with that number and the source "Manually".
        add_n_save.setOnClickListener(v -> {
            if (rationNHimParivarData == null) {
                CD.showDialog(FamilyRationSearchEKalyan.this, "Please Search and Add Family");
            } else if (!isRationDetailsFound && manualEnterRationTV.getText().toString().trim().isEmpty()) {
                CD.showDialog(FamilyRationSearchEKalyan.this, "Ration details not found. Please enter ration number manually.");
            } else {
                if (!isRationDetailsFound) {
                    rationNHimParivarData.setRationCardNumber(manualEnterRationTV.getText().toString().trim());
                    rationNHimParivarData.setIsRationReceivedBy("Manually");
                }
                // Return the family to the calling activity
                Intent resultIntent = new Intent();
                resultIntent.putExtra("CompleteFamilyObject", rationNHimParivarData);
                resultIntent.putExtra("module_id", module_id);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    /**
     * Builds the GET request that looks up ration and Him Parivar data by Aadhaar. The request is
     * sent only when AppStatus reports the device online; otherwise a dialog is shown. The value
     * is encrypted with AESCrypto and then URL-encoded so it can travel as a query parameter. The
     * reply comes to onTaskCompleted under GET_RATION_N_HIM_MEMBER_DATA.
     */
    private void serviceCallGetRationNHimMemberData(String aadhaarNumber) {
        try {
            if (AppStatus.getInstance(FamilyRationSearchEKalyan.this).isOnline()) {
                UploadObject downloadObject = new UploadObject();
                downloadObject.setUrl("https://family-services.example/himparivar-dashboard/api/fcs");
                downloadObject.setMethordName("/getRationDetails?");
                downloadObject.setParam("aadhaarNo=" + URLEncoder.encode(AESCrypto.encrypt(receivedAadhaarNo), "UTF-8"));
                downloadObject.setTasktype(TaskType.GET_RATION_N_HIM_MEMBER_DATA);
                downloadObject.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
                new Generic_Async_Get(FamilyRationSearchEKalyan.this, FamilyRationSearchEKalyan.this, TaskType.GET_RATION_N_HIM_MEMBER_DATA).execute(downloadObject);
            } else {
                CDK.showDialog(FamilyRationSearchEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            // Any exception while building or starting the request, including one from encryption
            // or URL encoding, ends in this general dialog, and no request is sent.
            CDK.showDialog(FamilyRationSearchEKalyan.this, "Something Bad happened. Please reinstall the application and try again.");
        }
    }

    /**
     * A POST whose encrypted tag name goes in the query and whose body is the encrypted JSON
     * {"status":true}. If building the body fails, the inner catch only prints the message, and
     * the request is still sent without a body.
     */
    public void serviceCallGetDistrict() {
        try {
            if (AppStatus.getInstance(FamilyRationSearchEKalyan.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://family-services.example/esomsa-scheme-api/api");
                uploadObject.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdDistrict"), "UTF-8"));
                uploadObject.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);

                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    uploadObject.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }

                uploadObject.setTasktype(TaskType.GET_EKALYAN_DISTRICT);
                uploadObject.setAPI_NAME("EKALYAN");

                // The reply is delivered through the listener callback tagged
                // GET_EKALYAN_DISTRICT.
                new GenericAsyncPostObject(FamilyRationSearchEKalyan.this, FamilyRationSearchEKalyan.this, TaskType.GET_EKALYAN_DISTRICT).execute(uploadObject);
            } else {
                CDK.showDialog(FamilyRationSearchEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            // For errors in the outer try, the exception's own message is shown in the dialog.
            CDK.showDialog(FamilyRationSearchEKalyan.this, e.getMessage());
        }
    }

    /**
     * Same POST pattern as the district call, with districtLgdCode added to the body. For district
     * code 12 the plain body is {"status":true,"districtLgdCode":12}, which is then encrypted.
     */
    public void serviceCallGetBlock(Integer districtLGDCode) {
        try {
            if (AppStatus.getInstance(FamilyRationSearchEKalyan.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://family-services.example/esomsa-scheme-api/api");
                uploadObject.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdBlock"), "UTF-8"));
                uploadObject.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", districtLGDCode);

                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    uploadObject.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }

                uploadObject.setTasktype(TaskType.GET_EKALYAN_BLOCK);
                uploadObject.setAPI_NAME("EKALYAN");

                // Tagged GET_EKALYAN_BLOCK so the callback can tell this reply apart from the
                // other lookups.
                new GenericAsyncPostObject(FamilyRationSearchEKalyan.this, FamilyRationSearchEKalyan.this, TaskType.GET_EKALYAN_BLOCK).execute(uploadObject);
            } else {
                CDK.showDialog(FamilyRationSearchEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CDK.showDialog(FamilyRationSearchEKalyan.this, e.getMessage());
        }
    }

    /**
     * The parameters come block first, then district, and the block spinner's callback passes them
     * in that order. Both go into the encrypted JSON body.
     */
    public void serviceCallGetPanchayat(Integer blockLGDCode, Integer districtLGDCode) {
        try {
            if (AppStatus.getInstance(FamilyRationSearchEKalyan.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://family-services.example/esomsa-scheme-api/api");
                uploadObject.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdPanchayat"), "UTF-8"));
                uploadObject.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    jsonObject.put("blockLgdCode", blockLGDCode);
                    jsonObject.put("districtLgdCode", districtLGDCode);

                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    uploadObject.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }

                uploadObject.setTasktype(TaskType.GET_EKALYAN_PANCHAYAT);
                uploadObject.setAPI_NAME("EKALYAN");

                new GenericAsyncPostObject(FamilyRationSearchEKalyan.this, FamilyRationSearchEKalyan.this, TaskType.GET_EKALYAN_PANCHAYAT).execute(uploadObject);
            } else {
                CDK.showDialog(FamilyRationSearchEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CDK.showDialog(FamilyRationSearchEKalyan.this, e.getMessage());
        }
    }

    /**
     * A GET request: each of the three codes is encrypted and URL-encoded on its own and placed in
     * the query string. Master name and param are null because everything travels in the URL. Its
     * base URL, unlike the POST lookups, has no /api segment.
     */
    public void serviceCallGetVillage(Integer District, Integer Block, Integer Panchayat) {
        try {
            if (AppStatus.getInstance(FamilyRationSearchEKalyan.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://family-services.example/esomsa-scheme-api");
                uploadObject.setMethordName(
                        "/pr/getParivarVillages"
                                + "?district=" + URLEncoder.encode(AESCrypto.encrypt(District.toString()), "UTF-8")
                                + "&block=" + URLEncoder.encode(AESCrypto.encrypt(Block.toString()), "UTF-8")
                                + "&panchayat=" + URLEncoder.encode(AESCrypto.encrypt(Panchayat.toString()), "UTF-8")
                );
                uploadObject.setMasterName(null);
                uploadObject.setParam(null);

                uploadObject.setTasktype(TaskType.GET_EKALYAN_VILLAGES);
                uploadObject.setAPI_NAME("EKALYAN");

                Log.e("Params: ", "Dist: " + District);
                Log.e("Params: ", "Block: " + Block);
                Log.e("Params: ", "Panchayat: " + Panchayat);

                // Tagged GET_EKALYAN_VILLAGES so the callback can tell this reply apart from the
                // other lookups.
                new Generic_Async_Get(FamilyRationSearchEKalyan.this, FamilyRationSearchEKalyan.this, TaskType.GET_EKALYAN_VILLAGES).execute(uploadObject);
            } else {
                CDK.showDialog(FamilyRationSearchEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CDK.showDialog(FamilyRationSearchEKalyan.this, e.getMessage());
        }
    }

    /**
     * Adds the village code and the member name to the encrypted query, so the search is limited
     * to one village and one name. Village is already a String, so toString() returns it
     * unchanged.
     */
    public void serviceCallGetFamilies(Integer District, Integer Block, Integer Panchayat, String Village, String Name) {
        try {
            if (AppStatus.getInstance(FamilyRationSearchEKalyan.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://family-services.example/esomsa-scheme-api");
                uploadObject.setMethordName(
                        "/pr/getParivarDetails"
                                + "?district=" + URLEncoder.encode(AESCrypto.encrypt(District.toString()), "UTF-8")
                                + "&block=" + URLEncoder.encode(AESCrypto.encrypt(Block.toString()), "UTF-8")
                                + "&panchayat=" + URLEncoder.encode(AESCrypto.encrypt(Panchayat.toString()), "UTF-8")
                                + "&villageCode=" + URLEncoder.encode(AESCrypto.encrypt(Village.toString()), "UTF-8")
                                + "&mName=" + URLEncoder.encode(AESCrypto.encrypt(Name), "UTF-8")
                );
                uploadObject.setMasterName(null);
                uploadObject.setParam(null);

                uploadObject.setTasktype(TaskType.GET_EKALYAN_MEMBERS_LIST);
                uploadObject.setAPI_NAME("EKALYAN");

                Log.e("Params: ", "Dist: " + District.toString());
                Log.e("Params: ", "Block: " + Block.toString());
                Log.e("Params: ", "Panchayat: " + Panchayat.toString());
                Log.e("Params: ", "Village: " + Village.toString());
                Log.e("Params: ", "Member Name: " + Name);

                new Generic_Async_Get(FamilyRationSearchEKalyan.this, FamilyRationSearchEKalyan.this, TaskType.GET_EKALYAN_MEMBERS_LIST).execute(uploadObject);
            } else {
                CDK.showDialog(FamilyRationSearchEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CDK.showDialog(FamilyRationSearchEKalyan.this, e.getMessage());
        }
    }

    /**
     * Asks for the members of one family. The query holds district, block, panchayat and
     * parivarNo. Village is logged but not sent.
     */
    public void serviceCallGetParticularFamilyDetails(Integer District, Integer Block, Integer Panchayat, String Village, String parivarNO) {
        try {
            if (AppStatus.getInstance(FamilyRationSearchEKalyan.this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://family-services.example/esomsa-scheme-api");
                uploadObject.setMethordName(
                        "/pr/getParivarMemberDetails"
                                + "?district=" + URLEncoder.encode(AESCrypto.encrypt(District.toString()), "UTF-8")
                                + "&block=" + URLEncoder.encode(AESCrypto.encrypt(Block.toString()), "UTF-8")
                                + "&panchayat=" + URLEncoder.encode(AESCrypto.encrypt(Panchayat.toString()), "UTF-8")
                                + "&parivarNo=" + URLEncoder.encode(AESCrypto.encrypt(parivarNO), "UTF-8")

                );
                uploadObject.setMasterName(null);
                uploadObject.setParam(null);

                uploadObject.setTasktype(TaskType.GET_EKALYAN_FAMILY_MEMBER_DETAILS);
                uploadObject.setAPI_NAME("EKALYAN");

                Log.e("Params: ", "Dist: " + District.toString());
                Log.e("Params: ", "Block: " + Block.toString());
                Log.e("Params: ", "Panchayat: " + Panchayat.toString());
                Log.e("Params: ", "Village: " + Village.toString());
                Log.e("Params: ", "Parivar No: " + parivarNO);

                // Tagged GET_EKALYAN_FAMILY_MEMBER_DETAILS so the callback can tell this reply
                // apart from the other lookups.
                new Generic_Async_Get(FamilyRationSearchEKalyan.this, FamilyRationSearchEKalyan.this, TaskType.GET_EKALYAN_FAMILY_MEMBER_DETAILS).execute(uploadObject);
            } else {
                CDK.showDialog(FamilyRationSearchEKalyan.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CDK.showDialog(FamilyRationSearchEKalyan.this, e.getMessage());
        }
    }

    /**
     * Opens the system input-method picker and asks for the soft keyboard on the given view. It
     * does not change the input language by itself.
     */
    private void showHindiKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Yes finishes the activity without calling setResult, so the caller receives RESULT_CANCELED
     * and nothing is returned. No just closes the dialog.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit? All the progress made will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The hardware back button goes through the same confirmation as the on-screen back
        // button, so unsaved work is not dropped without asking.
        showExitConfirmationDialog();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet responsePojojsonnew, TaskType taskType) throws Exception {
        // Only the ration and Him Parivar lookup is handled here. Replies with any other task type
        // reach this method and are ignored.
        if (TaskType.GET_RATION_N_HIM_MEMBER_DATA == taskType) {
            SuccessResponse sr;
            // The response code is compared as the text "200". Any other code is parsed with the
            // generic JsonParse, and its message is shown while manual entry and add_n_save are
            // revealed.
            if (responsePojojsonnew.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                sr = EKyalyanJsonParse.getSuccessResponse(responsePojojsonnew.getResponse());
                // The status is compared with "OK" ignoring case. On any other status the server's
                // message is shown, and add_n_save is still made visible.
                if (sr.getStatus().equalsIgnoreCase("OK")) {
                    String TEMP = AESCrypto.decrypt(sr.getResponse());
                    System.out.println("DATA: received");
                    // The parsed object replaces rationNHimParivarData as a whole, so any member
                    // list delivered earlier by the broadcast is dropped.
                    rationNHimParivarData = EKyalyanJsonParse.parseRationNHimParivarData(sr.getResponse());
                    // A non-empty ration number means the lookup succeeded: the fetched family is
                    // shown and isRationDetailsFound is set to true. Without one, the editable
                    // manual field and add_n_save are opened.
                    if (rationNHimParivarData.getRationCardNumber() != null && !rationNHimParivarData.getRationCardNumber().isEmpty()) {
                        isRationDetailsFound = true;
                        CDK.showRationFamFromAadhaar(this, rationNHimParivarData.getMembersFamily());
                    } else {
                        isRationDetailsFound = false;
                        enterRationManuallyLL.setVisibility(View.VISIBLE);
                        manualEnterRationTV.setText("");
                        manualEnterRationTV.setEnabled(true);
                        add_n_save.setVisibility(View.VISIBLE);
                    }
                    // Covers the same no-ration case again, and also makes the manual text view
                    // itself visible.
                    if (rationNHimParivarData.getRationCardNumber() == null || rationNHimParivarData.getRationCardNumber().isEmpty()) {
                        enterRationManuallyLL.setVisibility(View.VISIBLE);
                        manualEnterRationTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    CDK.showDialog(this, sr.getMessage());
                    add_n_save.setVisibility(View.VISIBLE);
                }
            } else {
                sr = JsonParse.getSuccessResponse(responsePojojsonnew.getResponse());
                CDK.showDialog(this, sr.getMessage());
                add_n_save.setVisibility(View.VISIBLE);
                enterRationManuallyLL.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers only if not already registered. Because of RECEIVER_NOT_EXPORTED, broadcasts
        // from other apps are not delivered to this receiver.
        if (!isReceiverRegistered && familyReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("FAMILY_DETAILS_SELECTED");
            Log.e("Broadcast", "Receiver Registered");
            ContextCompat.registerReceiver(this, familyReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            isReceiverRegistered = true; // Mark the receiver as registered
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause means a broadcast sent while the activity is in the background is
        // missed. An IllegalArgumentException from an unregistered receiver is only logged, and
        // the flag is reset either way.
        if (isReceiverRegistered && familyReceiver != null) {
            try {
                unregisterReceiver(familyReceiver);
            } catch (IllegalArgumentException e) {
                // Receiver was already unregistered or not registered
                Log.e("Broadcast", "Receiver already unregistered");
            }
            isReceiverRegistered = false; // Mark the receiver as unregistered
        }
    }

}
