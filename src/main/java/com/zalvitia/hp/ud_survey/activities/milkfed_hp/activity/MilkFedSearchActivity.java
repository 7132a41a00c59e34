/*
 * Lets a surveyor look up MilkFed farmers by Aadhaar or mobile number and open the survey of the
 * one picked. The search button checks the typed value, encrypts it with AESCrypto and hands the
 * request to Generic_Async_Get. The reply arrives in onTaskCompleted, which decrypts the payload,
 * replaces the beneficiaries list and shows one row per farmer. A row click sets
 * selectedBeneficiary, and proceed starts SurveyHomeMilkFedBeneficiary with it, so a search and a
 * pick must come before proceed.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.json.MilkFedJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.BeneficiaryDetailsMilkFed;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Finds a MilkFed farmer by Aadhaar or mobile number (SEARCH_MILK_FED_USER) and opens the farmer's survey. */
public class MilkFedSearchActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    Button search, proceed;
    ListView listView;
    EditText search_parameter;
    SearchableSpinner sp_search_type;
    CustomDialog CD = new CustomDialog();
    /**
     * Replaced by each successful search; its order matches the list's rows, so a row's position
     * indexes it directly.
     */
    List<BeneficiaryDetailsMilkFed> beneficiaries = new ArrayList<>();
    /**
     * Null until a row is picked and reset to null by each new result, so proceed can't carry a
     * farmer from an earlier search.
     */
    BeneficiaryDetailsMilkFed selectedBeneficiary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milk_fed_search);
        search = findViewById(R.id.search);
        proceed = findViewById(R.id.proceed);
        listView = findViewById(R.id.list);
        search_parameter = findViewById(R.id.search_parameter);
        sp_search_type = (SearchableSpinner) findViewById(R.id.sp_search_type);

        ArrayAdapter<CharSequence> adapter_options = ArrayAdapter.createFromResource(this,
                R.array.dropdown_list_options_search_milk_fed, android.R.layout.simple_spinner_item);
        adapter_options.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_search_type.setAdapter(adapter_options);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectedBeneficiary = beneficiaries.get(position);
            // Besides keeping the pick for proceed, the farmer details are copied into the shared
            // BeneficiaryDetailsMilkFed instance.
            BeneficiaryDetailsMilkFed.getInstance().setMilfFedFarmerDetails(selectedBeneficiary.getMilfFedFarmerDetails());
        });

        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The spinner's label picks the length rule below; a label other than the two
                // named ones gets only the empty check.
                String searchCriteria = sp_search_type.getSelectedItem().toString();
                String searchValue = search_parameter.getText().toString().trim();
                // Checks run in order: empty, then length by search type, then connectivity; only
                // the length is checked, so a 12-character value with a letter in it still passes
                // as an Aadhaar Number.
                if (searchValue.isEmpty()) {
                    CD.showDialog(MilkFedSearchActivity.this, "Please enter the " + searchCriteria + ".");
                } else if (searchCriteria.equalsIgnoreCase("Aadhaar Number") && searchValue.length() != 12) {
                    CD.showDialog(MilkFedSearchActivity.this, "Please enter a valid 12-digit Aadhaar Number.");
                } else if (searchCriteria.equalsIgnoreCase("Mobile Number") && searchValue.length() != 10) {
                    CD.showDialog(MilkFedSearchActivity.this, "Please enter a valid 10-digit Mobile Number.");
                } else if (AppStatus.getInstance(MilkFedSearchActivity.this).isOnline()) {
                    // A failure to encrypt or encode is caught below and shows a dialog instead of
                    // sending the request.
                    try {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://api.example/milkfed-survey");
                        object.setMethordName("/search?searchBy=");
                        object.setTasktype(TaskType.SEARCH_MILK_FED_USER);
                        object.setAPI_NAME("MILK_FED_HP");
                        // The value is encrypted to Base64 and then URL-encoded, since Base64 may
                        // hold '+', '/' and '=', which would change meaning in a query string.
                        object.setParam(URLEncoder.encode(AESCrypto.encrypt(searchValue), "UTF-8"));
                        new Generic_Async_Get(MilkFedSearchActivity.this, MilkFedSearchActivity.this, TaskType.SEARCH_MILK_FED_USER).execute(object);
                    } catch (Exception e) {
                        CD.showDialog(MilkFedSearchActivity.this, "Something went wrong. Please reinstall the application and try again.");
                    }
                } else {
                    CD.showDialog(MilkFedSearchActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                }
            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceed needs a picked row; the picked beneficiary goes to the next screen as
                // the MILK_FED_BENEFICIARY_DATA extra.
                if (selectedBeneficiary != null) {
                    Intent i = new Intent(MilkFedSearchActivity.this, SurveyHomeMilkFedBeneficiary.class);
                    i.putExtra("MILK_FED_BENEFICIARY_DATA", selectedBeneficiary);
                    startActivity(i);
                } else {
                    CD.showDialog(MilkFedSearchActivity.this, "Please Select the Farmer to proceed.");
                }
            }
        });
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (TaskType.SEARCH_MILK_FED_USER == taskType) {
            // The envelope is parsed before the checks because the error branch also shows its
            // message; both an HTTP 200 and a status of OK are needed to read the list.
            SuccessResponse response = MilkFedJSONPARSERRecord.getSuccessResponse(result.getResponse());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200)) && response.getStatus().equalsIgnoreCase("OK")) {
                // The payload inside the envelope is itself AESCrypto cipher text and is decrypted
                // before it is parsed.
                beneficiaries = MilkFedJSONPARSERRecord.parseBeneficiaryDetails(AESCrypto.decrypt(response.getResponse()));
                selectedBeneficiary = null;
                List<String> names = new ArrayList<>();
                for (BeneficiaryDetailsMilkFed beneficiary : beneficiaries) {
                    // Each row reads as the farmer's name followed by the MPCS in brackets, e.g.
                    // "Farmer A (MPCS B)".
                    names.add(beneficiary.getMilfFedFarmerDetails().getFarmerName() + " (" + beneficiary.getMilfFedFarmerDetails().getMpcs() + ")");
                }
                listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
                // An empty result still sets an empty adapter, clearing the rows of an earlier
                // search, before the dialog is shown.
                if (beneficiaries.isEmpty()) {
                    CD.showDialog(this, "No Data Found");
                }
            } else {
                CD.showDialog(this, response.getMessage());
            }
        }
    }
}
