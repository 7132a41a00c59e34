/*
 * Collects the worker's bank name, IFSC, account number and bank-linked mobile number. On success
 * it hands them back as a BankDetails extra, together with the module id it was started with. Back
 * only finishes, so the caller receives RESULT_CANCELED and no data.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.bocw.model.BankDetails;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

/** The worker's bank account (SurveyHomeBocw's "Bank Details"), returned as "bankDetails". */
public class BankDetailsBocw extends AppCompatActivity {

    /**
     * One dialog helper per screen, used for every validation message.
     */
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details_bocw);
        // Read once at creation and sent back with the result so the caller can tell which step
        // answered; it is null if the caller sent none.
        final String module_id = getIntent().getStringExtra("module_id");
        final EditText bank_name = findViewById(R.id.bank_name);
        final EditText bank_ifsc = findViewById(R.id.bank_ifsc);
        final EditText bank_account = findViewById(R.id.bank_account);
        final EditText bank_mobile = findViewById(R.id.bank_mobile);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first failing field wins: one message shows per tap, in the order name,
                // IFSC, account, mobile.
                if (!Econstants.isNotEmpty(bank_name.getText().toString().trim())) {
                    CD.showDialog(BankDetailsBocw.this, "Please enter Bank Name");
                } else if (!Econstants.isNotEmpty(bank_ifsc.getText().toString().trim())) {
                    CD.showDialog(BankDetailsBocw.this, "Please enter IFSC Code");
                } else if (!Econstants.isNotEmpty(bank_account.getText().toString().trim())) {
                    CD.showDialog(BankDetailsBocw.this, "Please enter Bank Account Number");
                } else if (bank_mobile.getText().toString().trim().length() != 10) {
                    CD.showDialog(BankDetailsBocw.this, "Please enter valid 10 Digit Mobile Number linked with the Bank Account");
                } else {
                    // Values are trimmed again when stored, so surrounding spaces never reach the
                    // result.
                    BankDetails bankDetails = new BankDetails();
                    bankDetails.setBankName(bank_name.getText().toString().trim());
                    bankDetails.setBankIfsc(bank_ifsc.getText().toString().trim());
                    bankDetails.setBankAccountNo(bank_account.getText().toString().trim());
                    bankDetails.setMobileBank(bank_mobile.getText().toString().trim());
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("bankDetails", bankDetails);
                    returnIntent.putExtra("module_id", module_id);
                    // setResult must come before finish for the caller to receive RESULT_OK and
                    // the extras.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });
    }
}
