/*
 * Searches for a natural-farming beneficiary by Aadhaar number, mobile number or SPNF number,
 * shows the matches in a list and forwards the chosen one to the survey home screen. The search
 * button validates the typed value, encrypts and URL-encodes it, and starts a Generic_Async_Get
 * request with this activity as its listener, and onTaskCompleted then decrypts and parses the
 * reply into the list adapter. Tapping a row makes it the single selection and copies its data
 * into the BeneficiaryDetails singleton, and a long press clears it. Proceed only works once a
 * selection exists and sends it as an intent extra.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.adapters.NaturalFarmingBeneficiaryAdapter;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.BeneficiaryDetails;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.parser.NaturalFarmingJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AsyncTaskListenerObjectGet so that the request started from the search button reports
 * its result back to onTaskCompleted.
 */
public class SearchBeneficiaryNaturalFarming extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    Button search, proceed;
    ListView listView;
    EditText search_parameter;
    SearchableSpinner sp_search_type;
    /**
     * One dialog helper shared by every validation, network and server message on this screen.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Created only when a search returns a non-empty list, and replaced by a new instance on each
     * successful search.
     */
    private NaturalFarmingBeneficiaryAdapter adapter;
    private ArrayList<RationCardObject> rationCards = null;
    /**
     * Set by the scroll listener: true in any non-idle scroll state, false once the list is idle.
     */
    private boolean isListViewScrolling = false;
    /**
     * The item click clears this list and then adds one entry, so it holds zero or one
     * beneficiary, and proceed reads index 0.
     */
    private List<BeneficiaryDetails> selectedBeneficiaryDetails = new ArrayList<>();
    TextView know_more_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_natural_farming_search);

        search = findViewById(R.id.search);
        proceed = findViewById(R.id.proceed);
        listView = findViewById(R.id.list);
        search_parameter = findViewById(R.id.search_parameter);
        know_more_=findViewById(R.id.know_more);
        sp_search_type = (SearchableSpinner) findViewById(R.id.sp_search_type);

        // The spinner labels come from a string-array resource, and the search handler matches the
        // selected label against "Aadhaar Number", "Mobile Number" and "SPNF Number" ignoring
        // case, so any other label makes the button do nothing.
        ArrayAdapter<CharSequence> adapter_options = ArrayAdapter.createFromResource(this,
                R.array.dropdown_list_options_search_natural_farming, android.R.layout.simple_spinner_item);
        adapter_options.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_search_type.setAdapter(adapter_options);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    isListViewScrolling = false;
                } else {
                    isListViewScrolling = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The cast assumes the adapter holds BeneficiaryDetails items, which is true for the
        // adapter built in onTaskCompleted. The row is highlighted, replaces any earlier choice,
        // and its farming data and ration-card data are also written to the shared singleton
        // instance.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            BeneficiaryDetails stake_holder = (BeneficiaryDetails) parent.getItemAtPosition(position);
            adapter.selectPosition(position);
            selectedBeneficiaryDetails.clear();
            selectedBeneficiaryDetails.add(stake_holder);
            BeneficiaryDetails.getInstance().setNaturalFarmingData(stake_holder.getNaturalFarmingData());
            BeneficiaryDetails.getInstance().setRationCardObjectNaturalFarming(stake_holder.getRationCardObjectNaturalFarming());
        });
        // Passing -1 removes the highlight from every row, and returning true consumes the long
        // press.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            adapter.selectPosition(-1);
            selectedBeneficiaryDetails.clear();
            return true;
        });
        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The value is trimmed first, so surrounding spaces neither count toward the
                // length rules nor reach the request.
                String searchCriteria = sp_search_type.getSelectedItem().toString();
                String searchValue = search_parameter.getText().toString().trim();
                // Aadhaar values are checked for emptiness and then for an exact length of 12
                // characters. Only the length is tested, so "12345678901A" passes, while
                // "1234567890" (10 characters) gets the 12-digit message.
                if (searchCriteria.equalsIgnoreCase("Aadhaar Number")) {
                    if (!(searchValue.isEmpty())) {
                        if (searchValue.length() == 12) {
                            try {
                                // Connectivity is checked before the request is built, so offline
                                // users get a dialog and no request is started.
                                if (AppStatus.getInstance(SearchBeneficiaryNaturalFarming.this).isOnline()) {
                                    UploadObject object = new UploadObject();
                                    object.setUrl("https://api.example/natural-farming");
                                    object.setMethordName("/search?searchBy=");
                                    object.setTasktype(TaskType.SEARCH_NATURAL_FARMING_USER);
                                    object.setAPI_NAME("NATURALFARMING");
                                    // The value is AES-encrypted and then URL-encoded as UTF-8. An
                                    // exception from either step, or from starting the request,
                                    // lands in the catch below and shows the reinstall message.
                                    object.setParam(URLEncoder.encode(AESCrypto.encrypt(searchValue), "UTF-8"));
                                    new Generic_Async_Get(SearchBeneficiaryNaturalFarming.this, SearchBeneficiaryNaturalFarming.this, TaskType.SEARCH_NATURAL_FARMING_USER).execute(object);
                                } else {
                                    CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Internet not Available. Please Connect to Internet and try again.");
                                }
                            } catch (Exception e) {
                                CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Something went wrong. Please reinstall the application and try again.");
                            }
                        } else {
                            CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Please enter a valid 12-digit Aadhaar Number.");
                        }
                    } else {
                        CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Please enter the Aadhaar Number.");
                    }
                } else if (searchCriteria.equalsIgnoreCase("Mobile Number")) {
                    if (!(searchValue.isEmpty())) {
                        if (searchValue.length() == 10) {
                            try {
                                if (AppStatus.getInstance(SearchBeneficiaryNaturalFarming.this).isOnline()) {
                                    UploadObject object = new UploadObject();
                                    object.setUrl("https://api.example/natural-farming");
                                    object.setMethordName("/search?searchBy=");
                                    object.setTasktype(TaskType.SEARCH_NATURAL_FARMING_USER);
                                    object.setAPI_NAME("NATURALFARMING");
                                    object.setParam(URLEncoder.encode(AESCrypto.encrypt(searchValue), "UTF-8"));
                                    new Generic_Async_Get(SearchBeneficiaryNaturalFarming.this, SearchBeneficiaryNaturalFarming.this, TaskType.SEARCH_NATURAL_FARMING_USER).execute(object);
                                } else {
                                    CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Internet not Available. Please Connect to Internet and try again.");
                                }
                            } catch (Exception e) {
                                CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Something went wrong. Please reinstall the application and try again.");
                            }
                        } else {
                            CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Please enter a valid 10-digit Mobile Number.");
                        }
                    } else {
                        CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Please enter the Mobile Number.");
                    }
                } else if (searchCriteria.equalsIgnoreCase("SPNF Number")) {
                    if (!(searchValue.isEmpty())) {
                        try {
                            if (AppStatus.getInstance(SearchBeneficiaryNaturalFarming.this).isOnline()) {
                                UploadObject object = new UploadObject();
                                object.setUrl("https://api.example/natural-farming");
                                object.setMethordName("/search?searchBy=");
                                object.setTasktype(TaskType.SEARCH_NATURAL_FARMING_USER);
                                object.setAPI_NAME("NATURALFARMING");
                                object.setParam(URLEncoder.encode(AESCrypto.encrypt(searchValue), "UTF-8"));
                                new Generic_Async_Get(SearchBeneficiaryNaturalFarming.this, SearchBeneficiaryNaturalFarming.this, TaskType.SEARCH_NATURAL_FARMING_USER).execute(object);
                            } else {
                                CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Internet not Available. Please Connect to Internet and try again.");
                            }
                        } catch (Exception e) {
                            CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Something went wrong. Please reinstall the application and try again.");
                        }
                    } else {
                        CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Please enter the SPNF Number.");
                    }
                }
            }
        });
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a tapped row, or after a long press cleared it, the user only sees a
                // dialog and no navigation happens.
                if (!selectedBeneficiaryDetails.isEmpty()) {
                    Intent i = new Intent();
                    // The single selected beneficiary is passed as a Serializable extra under the
                    // key the survey home screen reads.
                    i.putExtra("NATURAL_FARMING_BENEFICIARY_DATA", (Serializable) selectedBeneficiaryDetails.get(0));
                    i.setClass(SearchBeneficiaryNaturalFarming.this, SurveyHomeNaturalFarmingBeneficiary.class);
                    startActivity(i);
                } else {
                    CD.showDialog(SearchBeneficiaryNaturalFarming.this, "Please Select the Farmer to proceed.");
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        // Recreating the activity on return resets the spinner, the typed value and the result
        // list, so the user starts a fresh search.
        this.recreate();
        super.onRestart();
        selectedBeneficiaryDetails = null;
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // Only the beneficiary search task is handled, and results for any other task type are
        // ignored.
        if (TaskType.SEARCH_NATURAL_FARMING_USER == taskType) {
            // The reply envelope is parsed before the HTTP code is checked, so its message can be
            // shown in the error dialogs of both failure branches.
            SuccessResponse response = NaturalFarmingJSONPARSERRecord.getSuccessResponse(result.getResponse());
            // The response code is compared as text with "200". Any other code shows the server's
            // message.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    // A successful reply carries an encrypted payload, which is decrypted and then
                    // parsed into beneficiary entries for the list.
                    List<BeneficiaryDetails> listBeneficiary = NaturalFarmingJSONPARSERRecord.parseBeneficiaryDetails(AESCrypto.decrypt(response.getResponse()));
                    if (listBeneficiary.size() > 0) {
                        // The old selection is cleared because it belongs to the previous result
                        // list, and proceed would otherwise still forward it.
                        selectedBeneficiaryDetails.clear();
                        adapter = new NaturalFarmingBeneficiaryAdapter(this, listBeneficiary);
                        listView.setAdapter(adapter);
                        // Text filtering is enabled only while a non-empty result is displayed,
                        // and the empty-result branch below turns it off.
                        listView.setTextFilterEnabled(true);

                        // The search button and the know-more text are made visible once results
                        // are shown.
                        search.setVisibility(View.VISIBLE);
                        know_more_.setVisibility(View.VISIBLE);
                    } else {
                        // When the reply is OK but contains no entries, the list keeps whatever
                        // adapter it had before, and only the dialog and the filter change.
                        CD.showDialog(this, "No Data Found");
                        listView.setTextFilterEnabled(false);
                    }
                } else {
                    // A status other than "OK" (compared ignoring case) shows the server-supplied
                    // message instead of the list.
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, response.getMessage());
            }
        }
    }
}
