/*
 * Lets a surveyor look up farmer records by PM Kisan ID or by registered mobile number, pick one
 * or more of the returned records, and pass the picks on to SurveyHomeFarmer. The search button
 * validates the typed text against the criterion chosen in the spinner, fills an UploadObject and
 * starts Generic_Async_Get, passing the activity as both context and listener. The reply arrives
 * in onTaskCompleted, which parses it and installs a FarmerPMKisanAdapter on the list. Taps and
 * long taps then add records to or remove them from selectedRationCards, and the back button sends
 * that list as an intent extra.
 */
package com.zalvitia.hp.ud_survey.activities.farmer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.PMKisanObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.FarmerPMKisanAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PMKisanSearch  extends AppCompatActivity implements
        AsyncTaskListenerObjectGet {
    Button search, back;
    ListView listView;
    private FarmerPMKisanAdapter adapter;
    EditText rationcard;
    TextView know_more_;
    SearchableSpinner sp_search_type;
    CustomDialog CD = new CustomDialog();
    private ArrayList<RationCardObject> rationCards = null;
    private boolean isListViewScrolling = false;
    /**
     * Records the user has picked, in tap order. Duplicate checks use contains, so they depend on
     * how PMKisanObject defines equality.
     */
    private List<PMKisanObject> selectedRationCards = new ArrayList<PMKisanObject>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_kisan_search);
        search = findViewById(R.id.search);
        back = findViewById(R.id.back);
        listView =  findViewById(R.id.list);
        rationcard =  findViewById(R.id.ration_card);
        know_more_ = findViewById(R.id.know_more);
        sp_search_type = findViewById(R.id.sp_search_type);

        // The search handler compares the chosen entry text, ignoring case, with the literal
        // labels "PM Kisan Id" and "Mobile Number Registered with PM Kisan". The entries in this
        // array resource must match those labels, or no search branch runs.
        ArrayAdapter<CharSequence> adapter_options = ArrayAdapter.createFromResource(this,
                R.array.dropdown_list_options_search, android.R.layout.simple_spinner_item);
        adapter_options.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_search_type.setAdapter(adapter_options);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // A scroll state of 0 is SCROLL_STATE_IDLE, so the flag is true only while the
                // list is being dragged or is flinging.
                isListViewScrolling = scrollState != 0;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                PMKisanObject stake_holder = (PMKisanObject) parent.getItemAtPosition(position);
                // A record that is already picked is not added a second time. Only its check icon
                // is set again and a toast is shown.
                if (!selectedRationCards.isEmpty() && selectedRationCards.contains(stake_holder)) {
                    final ImageView customImageView = view.findViewById(R.id.imageView1);
                    customImageView.setImageResource(R.drawable.check);
                    Toast.makeText(PMKisanSearch.this, "Already Selected",Toast.LENGTH_SHORT).show();

                } else {

                    // A first tap marks the position in the adapter and stores the record. It then
                    // disables this row's view so it reads as chosen.
                    adapter.toggleSelection(position);
                    final ImageView customImageView = view.findViewById(R.id.imageView1);
                    customImageView.setImageResource(R.drawable.check);
                    selectedRationCards.add(stake_holder);
                    view.setEnabled(false);

                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press always resets the icon to the unselected drawable. The adapter
                // selection is toggled and the record removed only if it was picked. Returning
                // true consumes the event, so no click follows the long press.
                PMKisanObject stake_holder = (PMKisanObject) parent.getItemAtPosition(position);
                final ImageView customImageView = view.findViewById(R.id.imageView1);
                customImageView.setImageResource(R.drawable.man);
                if (!selectedRationCards.isEmpty() && selectedRationCards.contains(stake_holder)) {
                    adapter.toggleSelection(position);
                    selectedRationCards.remove(stake_holder);
                }

                return true;
            }
        });
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String searchCriteria = sp_search_type.getSelectedItem().toString();
                // The ID branch runs only when the text is exactly 11 characters. With any other
                // length under this criterion, neither branch matches, and the click sends nothing
                // and shows nothing.
                if (searchCriteria.equalsIgnoreCase("PM Kisan Id") && rationcard.getText().length()==11) {
                    if (!rationcard.getText().toString().isEmpty()) {
                        try {
                            // This branch checks connectivity before sending. The mobile-number
                            // branch sends without this check.
                            if (AppStatus.getInstance(PMKisanSearch.this).isOnline()) {
                                UploadObject object = new UploadObject();
                                object.setUrl("https://survey-services.example/pm-kisan-survey-api");
                                object.setMethordName(Econstants.farmerSearch_methordName);
                                object.setTasktype(TaskType.SEARCH_KISAN);
                                object.setAPI_NAME("FARMER");
                                // The query is a single key=value pair built from the raw text,
                                // for example "kisanId=12345678901".
                                object.setParam("kisanId" + "=" + rationcard.getText());
                                // The same TaskType is set on the object and given to the task.
                                // onTaskCompleted acts only on SEARCH_KISAN.
                                new Generic_Async_Get(
                                        PMKisanSearch.this,
                                        PMKisanSearch.this,
                                        TaskType.SEARCH_KISAN)
                                        .execute(object);

                            } else {
                                CD.showDialog(
                                        PMKisanSearch.this,
                                        "Internet not Available. Please Connect to Internet and try again.");
                            }
                        } catch (Exception e) {
                            CD.showDialog(
                                    PMKisanSearch.this,
                                    "Something Bad happened . Please reinstall the application and try again.");
                        }

                    } else {
                        listView.setTextFilterEnabled(false);
                        CD.showDialog(PMKisanSearch.this, "Please enter PM Kisan ID");
                    }

                }
                else if(searchCriteria.equalsIgnoreCase("Mobile Number Registered with PM Kisan")){
                    if (!rationcard.getText().toString().isEmpty()) {
                        // Only a 10-character entry is sent. For example, "9876543210" becomes
                        // "mobileNumber=9876543210", and any other non-empty length brings up the
                        // validity dialog.
                        if (!rationcard.getText().toString().isEmpty() && rationcard.getText().length()==10) {
                            UploadObject object = new UploadObject();
                            object.setUrl("https://survey-services.example/pm-kisan-survey-api");
                            object.setMethordName(Econstants.farmerSearch_methordName);
                            object.setTasktype(TaskType.SEARCH_KISAN);
                            object.setAPI_NAME("FARMER");
                            object.setParam("mobileNumber" + "=" + rationcard.getText());
                            new Generic_Async_Get(
                                    PMKisanSearch.this,
                                    PMKisanSearch.this,
                                    TaskType.SEARCH_KISAN)
                                    .execute(object);
                        }
                        else{
                            listView.setTextFilterEnabled(false);
                            CD.showDialog(PMKisanSearch.this, "Please enter Valid 10 Digit Mobile number mapped with PM Kisan ID");
                        }
                    } else {
                        // Reached only when the field is empty under the mobile-number criterion.
                        CD.showDialog(PMKisanSearch.this, "Please enter the name of the Farmer");
                    }
                }



            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // At least one pick is required. The list is sent under the key "PM_KISAN_FARMER",
                // and the receiving activity reads it back from there.
                if (!selectedRationCards.isEmpty()) {
                    Intent i = new Intent();
                    i.putExtra("PM_KISAN_FARMER", (Serializable) selectedRationCards);
                    i.setClass(PMKisanSearch.this, SurveyHomeFarmer.class);
                    // SurveyHomeFarmer is started without finishing this activity, so this screen
                    // stays on the back stack.
                    startActivity(i);
                } else {
                    CD.showDialog(PMKisanSearch.this, "Please Select the Farmer to proceed.");
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        // recreate() rebuilds the activity, so the user comes back to a fresh instance with no
        // results. The selection list of this instance is then dropped.
        recreate();
        super.onRestart();
        selectedRationCards = null;

    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {


        // Other task types are ignored, so a reply is handled only if it was started as
        // SEARCH_KISAN.
        if (TaskType.SEARCH_KISAN == taskType) {
            SuccessResponse response;

            // The response code arrives as a string, so it is compared with "200" as text.
            if (result.getResponseCode().equalsIgnoreCase(
                    Integer.toString(200))) {
                response = JsonParse
                        .getSuccessResponseFarmer(result
                                .getResponse());

                // The status must be "OK". After that, the already-exists flag decides whether to
                // show the records or a survey-completed message.
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    if (!response.getRationCardAlreadyExists()){
                    // The records are parsed from the same raw body that was used for the status
                    // object above.
                    List<PMKisanObject> pmKisanList= JsonParse.parseRationCardDataFarmer(result
                            .getResponse());
                    if (pmKisanList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(pmKisanList.size()));
                        Log.e("Reports Data", pmKisanList.toString());
                        // Each successful search installs a new adapter, which replaces the
                        // earlier results. selectedRationCards is not cleared, so picks from
                        // earlier searches are still passed on by the back button.
                        adapter = new FarmerPMKisanAdapter(
                                PMKisanSearch.this, pmKisanList);
                        listView.setAdapter(adapter);
                        // Text filtering is switched on only while results are shown, and it is
                        // turned off again on empty or failed searches.
                        listView.setTextFilterEnabled(true);
                        search.setVisibility(View.VISIBLE);
                        know_more_.setVisibility(View.VISIBLE);
                    } else {
                        CD.showDialog(PMKisanSearch.this,
                                "No Data Found");
                        listView.setTextFilterEnabled(false);
                    }}
                    else{
                        CD.showDialog(PMKisanSearch.this,
                                "Survey Completed as PM Kisan ID or Mobile Number Already Exists.");
                    }
                } else {
                    CD.showDialog(PMKisanSearch.this,
                            response.getMessage());
                }
            } else {
                // A reply other than 200 is parsed with the general parser, and its message is
                // shown unchanged.
                response = JsonParse.getSuccessResponse(result
                        .getResponse());
                CD.showDialog(PMKisanSearch.this,
                        response.getMessage());
            }
        }
    }


}
