/*
 * Collects or confirms a beneficiary's bank details and pension payment mode, then hands them back
 * to the launching screen as an activity result. onCreate reads any known values from the
 * launching intent, pre-fills and locks the matching fields, and wires a pair of mutually
 * exclusive validity checkboxes. The verify handler checks the inputs in a fixed order, builds a
 * BankDetailsPojoEkalyan, and returns it with the module id under RESULT_OK before finishing. Back
 * finishes without setting a result.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BankDetailsPojoEkalyan;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

public class IncomeNBankDetailsEkalyan extends AppCompatActivity {
    SearchableSpinner mode_pension;
    CheckBox checkbox_account_yes, checkbox_account_no;
    BankDetailsPojoEkalyan receivedBankDetails;

    Button verify, back;
    EditText bank_name, bank_ifsc, bank_account, bank_mobile;
    private String module_id;
    LinearLayout valid_account_checkbox_container;
    CustomDialog CD = new CustomDialog();


    /**
     * Holds the label from the most recent validity checkbox event. It stays null until either box
     * is touched, and it is copied into the returned details.
     */
    String accountValid = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalvitia.hp.ud_survey.R.layout.activity_bank_details_ekalyan);
        Intent intent = getIntent();
        // module_id is not read anywhere else on this screen. It is echoed back in the result
        // intent so the caller can tell which module the details belong to.
        module_id = intent.getStringExtra("module_id");
        String ac_number = intent.getStringExtra("ac_number");
        String ifsc_code = intent.getStringExtra("ifsc_code");
        String bank_name_str = intent.getStringExtra("bank_name");
        String mode_pension_ = intent.getStringExtra("mode_pension");

        bank_name = (EditText) findViewById(com.zalvitia.hp.ud_survey.R.id.bank_name);
        bank_ifsc = (EditText) findViewById(com.zalvitia.hp.ud_survey.R.id.bank_ifsc);
        bank_account = (EditText) findViewById(com.zalvitia.hp.ud_survey.R.id.bank_account);
        bank_mobile = (EditText) findViewById(com.zalvitia.hp.ud_survey.R.id.bank_mobile);
        mode_pension = (SearchableSpinner) findViewById(com.zalvitia.hp.ud_survey.R.id.mode_pension);

        valid_account_checkbox_container = (LinearLayout) findViewById(com.zalvitia.hp.ud_survey.R.id.valid_account_checkbox_container);
        CheckBox checkboxAccountYes = (CheckBox) findViewById(com.zalvitia.hp.ud_survey.R.id.checkbox_account_yes);
        CheckBox checkboxAccountNo = (CheckBox) findViewById(com.zalvitia.hp.ud_survey.R.id.checkbox_account_no);

        // Checking one box first unchecks the other, which fires the other listener and makes it
        // write its own label. This listener then assigns its label afterwards, so the final value
        // matches the box just checked. For example, checking No while Yes is ticked writes
        // "Account Valid" and then "Account Not Valid".
        checkboxAccountYes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) checkboxAccountNo.setChecked(false);
            accountValid = "Account Valid";
        });

        checkboxAccountNo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) checkboxAccountYes.setChecked(false);
            accountValid = "Account Not Valid";
        });


        // Spinner items setup

        List<String> pensionModes = new ArrayList<>();
        // Index 0 is the placeholder. The preset-matching loop below compares against these exact
        // strings and uses their positions as spinner indexes.
        pensionModes.add("Please Select");
        pensionModes.add("Bank");
        pensionModes.add("Post Office Saving");
        pensionModes.add("Money Order");
        pensionModes.add("Direct Benefit Transfer");


        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, pensionModes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mode_pension.setAdapter(adapter);

// Autofill bank details if available
        if (bank_name_str != null && !bank_name_str.trim().isEmpty() && !bank_name_str.trim().equals("-")) {
            bank_name.setText(bank_name_str.trim());
            bank_name.setEnabled(false); // prevent editing if auto-filled
        }

        if (ifsc_code != null && !ifsc_code.trim().isEmpty() && !ifsc_code.trim().equals("-")) {
            bank_ifsc.setText(ifsc_code.trim());
            bank_ifsc.setEnabled(false);
        }

        if (ac_number != null && !ac_number.trim().isEmpty() && !ac_number.trim().equals("-")) {
            bank_account.setText(ac_number.trim());
            bank_account.setEnabled(false);
        }

// Spinner: only disable after setting selection
        if (mode_pension_ != null && !mode_pension_.trim().isEmpty() && !mode_pension_.trim().equals("-")) {
            // Matching ignores case, so a preset of "bank" selects index 1 and locks the spinner.
            // An unknown preset leaves "Please Select" selected and editable.
            boolean found = false;
            for (int i = 0; i < pensionModes.size(); i++) {
                if (pensionModes.get(i).equalsIgnoreCase(mode_pension_.trim())) {
                    mode_pension.setSelection(i);
                    found = true;
                    break;
                }
            }
            if (found) {
                mode_pension.setEnabled(false); // Only disable if valid selection was found
            } else {
                // fallback: reset to default and keep it enabled
                mode_pension.setSelection(0); // "Please Select"
                mode_pension.setEnabled(true);
            }
        } else {
            mode_pension.setSelection(0);
            mode_pension.setEnabled(true);
        }

        verify = (Button) findViewById(com.zalvitia.hp.ud_survey.R.id.verify);
        back = (Button) findViewById(com.zalvitia.hp.ud_survey.R.id.back);


        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected mode is read only to decide whether the IFSC code may be left
                // empty.
                String selectedMode = mode_pension.getSelectedItem().toString();

                // Neither box ticked stops here with a dialog. Because ticking a box always fires
                // its listener, accountValid is non-null whenever details are returned.
                if (!checkboxAccountYes.isChecked() && !checkboxAccountNo.isChecked()) {
                    CD.showDialog(IncomeNBankDetailsEkalyan.this, "Please confirm whether the account details are valid.");
                    return;
                }

                // Checks run in the order name, IFSC, account number, and only the first empty one
                // is reported. "Post Office Saving" skips the IFSC check, so a name and an account
                // number with an empty IFSC pass only under that mode.
                if (Econstants.isNotEmpty(bank_name.getText().toString().trim())) {
                    if (selectedMode.equalsIgnoreCase("Post Office Saving") || Econstants.isNotEmpty(bank_ifsc.getText().toString().trim())) {
                        if (Econstants.isNotEmpty(bank_account.getText().toString().trim())) {

                            BankDetailsPojoEkalyan bankDetails = new BankDetailsPojoEkalyan();
                            bankDetails.setBankAccountNo(bank_account.getText().toString().trim());
                            bankDetails.setBankName(bank_name.getText().toString().trim());
                            bankDetails.setBankIfsc(bank_ifsc.getText().toString().trim());
                            // The bank mobile value placed in the result is the constant "0".
                            bankDetails.setMobileBank("0");
                            bankDetails.setAccountValid(accountValid);
                            System.out.println(bankDetails.toString());
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("bankDetails", bankDetails);
                            returnIntent.putExtra("module_id", module_id);
                            // RESULT_OK is set only on this path. Any other way of finishing
                            // leaves the activity's default result of RESULT_CANCELED.
                            setResult(RESULT_OK, returnIntent);
                            finish();

                        } else {
                            CD.showDialog(IncomeNBankDetailsEkalyan.this, "Please enter a valid account number");
                        }
                    } else {
                        CD.showDialog(IncomeNBankDetailsEkalyan.this, "Please enter IFSC Code");
                    }
                } else {
                    CD.showDialog(IncomeNBankDetailsEkalyan.this, "Please enter name");
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling setResult, so the caller receives RESULT_CANCELED and no
                // bank details.
                finish();
            }
        });


    }


}
