/*
 * Collects family members one at a time through a form, checking the name, a 10-character phone, a
 * 12-character Aadhaar number and a date of birth before accepting each entry. Every accepted
 * entry is written into two lists that grow in step: one drives the on-screen count and the review
 * dialog, and the other is handed back to the launching activity. Save returns that second list
 * together with the incoming module id through setResult, and clear empties both lists.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.AddedMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.presentation.CustomDialogEparivar;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddFamilyMemberCattleSurvey extends AppCompatActivity {

    EditText name, aadhaar, phone, dob;
    /**
     * Read from the launching intent and sent back unchanged in the result, so the caller can tell
     * which module the returned members belong to; it is null if the extra was not supplied.
     */
    String module_id;
    Button add, clear, save;
    private ProgressDialog progressDialog;
    CustomDialog CD = new CustomDialog();
    CustomDialogEparivar CDEparivar = new CustomDialogEparivar();
    TextView location, added_members;
    public String userLocation = null;
    /**
     * Display copy used for the counter and review dialog; parivarMemberDetailsList below is the
     * copy returned on save, and each add or clear touches both so their sizes always match.
     */
    List<AddedMemberDetails> addedMembersList = new ArrayList<>();
    List<ParivarMemberDetails> parivarMemberDetailsList = new ArrayList<ParivarMemberDetails>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_members_eparivar);

        // Retrieve the module ID passed by the calling activity
        module_id = getIntent().getStringExtra("module_id");

        // Initialize UI components
        name = findViewById(R.id.nameOfPerson);

        phone = findViewById(R.id.phoneNumber);
        aadhaar = findViewById(R.id.aadhaarNumber);
        dob = findViewById(R.id.dateOfBirth);

        //Below code is written to support Hindi text editing

        name.setOnFocusChangeListener((v, hasFocus) -> {
            // The listener also fires when focus is lost, so the check keeps the keyboard picker
            // from reopening when the user leaves the name field.
            if (hasFocus) {
                showHindiKeyboard(v);
            }
        });

        save = findViewById(R.id.save);
        add = findViewById(R.id.add);
        clear = findViewById(R.id.clear);
        added_members=findViewById(R.id.added_members);

        dob.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

// Create DatePickerDialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, selectedYear, selectedMonth, selectedDay) -> {
                        // Update the EditText with the selected date
                        String selectedDate = String.format("%02d-%02d-%04d",
                                selectedDay, selectedMonth + 1, selectedYear);
                        // The picker's month is zero-based, hence the +1 above; picking 5 March
                        // 2001 arrives as (2001, 2, 5) and is written as "05-03-2001".
                        dob.setText(selectedDate);
                    },
                    year, month, day);

            // Capping the picker at the current time stops a future date of birth being chosen.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        });

        added_members.setOnClickListener(v->{
            // Tapping the counter with an empty list does nothing.
            if(!addedMembersList.isEmpty()) {
                CDEparivar.showFamilyMembersWhileAdding(this, addedMembersList);
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input validation
                if (!Econstants.isNotEmpty(name.getText().toString().trim())) {
                    // Checks run in order and stop at the first failure, so only one message shows
                    // at a time; text is trimmed first, so a field holding only spaces counts as
                    // empty.
                    CD.showDialog(AddFamilyMemberCattleSurvey.this, "Please enter the name of the person.");
                } else if (!(Econstants.isNotEmpty(phone.getText().toString().trim()) &&
                        phone.getText().toString().trim().length() == 10)) {// Additional validation for 10-digit contact
                    // Only the trimmed length is tested, so a 9-character entry fails here while
                    // any 10-character entry passes this check.
                    CD.showDialog(AddFamilyMemberCattleSurvey.this, "Please enter correct 10 digit contact number of the person.");
                } else if (!(Econstants.isNotEmpty(aadhaar.getText().toString().trim()) &&
                        aadhaar.getText().toString().trim().length() == 12)) {// Additional validation for 12-digit aadhaar number
                    CD.showDialog(AddFamilyMemberCattleSurvey.this, "Please enter correct 12 digit aadhaar number.");
                } else if (!Econstants.isNotEmpty(dob.getText().toString().trim())) {
                    CD.showDialog(AddFamilyMemberCattleSurvey.this, "Please select the date of birth of the person.");
                } else {
                    // The returned record keeps name, phone and Aadhaar exactly as typed, while
                    // the display record below stores trimmed values.
                    ParivarMemberDetails parivarMember = new ParivarMemberDetails();
                    parivarMember.setM_Name(name.getText().toString());
                    parivarMember.setFamilyMobileNo(phone.getText().toString());
                    parivarMember.setAdharNumber(aadhaar.getText().toString());
                    parivarMember.setDOB(dob.getText().toString().trim());
                    // Every member added on this screen starts with the same eKYC status text.
                    parivarMember.setEKYCVerified("eKYC Not Compliant");
                    parivarMemberDetailsList.add(parivarMember);

                    AddedMemberDetails addedMemberDetails = new AddedMemberDetails();
                    addedMemberDetails.setM_Name(name.getText().toString().trim());
                    addedMemberDetails.setMemberMobileNo(phone.getText().toString().trim());
                    addedMemberDetails.setAdharNumber(aadhaar.getText().toString().trim());
                    addedMemberDetails.setDOB(dob.getText().toString().trim());
                    addedMemberDetails.setEKYCVerified("eKYC Not Compliant");

                    // Add the new member to the temporary list
                    addedMembersList.add(addedMemberDetails);
                    added_members.setText("Total Family Members Added: "+ addedMembersList.size());

                    // Clear the input fields
                    name.setText("");
                    // Fields are reset so the next member starts blank; no duplicate check is
                    // made, so the same Aadhaar number can be added twice.
                    phone.setText("");
                    aadhaar.setText("");
                    dob.setText("");

                    // Show confirmation dialog
                    CD.showDialog(AddFamilyMemberCattleSurvey.this, "Member added to the list.");
                }
            }
        });

        // Clear button listener
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are cleared together so the returned list never holds members the
                // counter no longer shows.
                addedMembersList.clear();
                parivarMemberDetailsList.clear();
                CD.showDialog(AddFamilyMemberCattleSurvey.this, "Added Cattle Details List Cleared.");
                // Both lists were just emptied, so this condition always holds and the counter is
                // reset to 0.
                if(parivarMemberDetailsList.isEmpty())
                    added_members.setText("Total Family Members Added: 0");
            }
        });

        // Save button listener
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display list is checked, but since both lists have the same size this also
                // guarantees a non-empty returned list.
                if (addedMembersList.isEmpty()) {
                    CD.showDialog(AddFamilyMemberCattleSurvey.this, "Please add family members before saving.");
                    return;
                }

                // Prepare data to return to the parent activity
                Intent resultIntent = new Intent();
                resultIntent.putExtra("module_id", module_id);
                // ArrayList is Serializable, but the intent can only carry it if each
                // ParivarMemberDetails element is serializable as well.
                resultIntent.putExtra("added_members", (Serializable) parivarMemberDetailsList);

                // Leaving the screen any other way, such as the back button, finishes without this
                // intent and the caller gets no member data.
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    /**
     * Opens the system keyboard chooser so the user can switch to a Hindi input method, then asks
     * for the soft keyboard on the focused field.
     */
    private void showHindiKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);

        // The chooser appears every time the name field gains focus, even if the user has already
        // switched keyboards.
        imm.showInputMethodPicker();
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }
}
