/*
 * Activity that gathers electricity meter records for a building and returns them to its caller. A
 * typed consumer ID is looked up with an async GET. A valid record opens MeterFamilyDetails for a
 * result, and the record it returns, with family details, is added to meterDetailsList unless an
 * equal one is already there. A broadcast with action "MeterDetails" adds records the same way,
 * but only while the activity is between onResume and onPause. Proceed sends the list and the
 * incoming module_id back with RESULT_OK.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.MeterDetailsHpseblFamilyAdapter;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsumerInfoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BuildingMeterDetails extends AppCompatActivity implements AsyncTaskListenerObjectGet {
    CustomDialog CD = new CustomDialog();
    Button back, search, proceed;
    EditText consumer_id;
    ConsumerInfoHpsebl consumerInfoHpsebl;
    TextView know_more;
    ListView list;
    private BroadcastReceiver mReceiver;
    private MeterDetailsHpseblFamilyAdapter adapter;
    private boolean isListViewScrolling = false;
    private ArrayList<ConsumerInfoHpsebl> meterList = null;
    /**
     * One list instance that is shown by the adapter, grown by both the result and broadcast
     * paths, and returned by proceed.
     */
    List<ConsumerInfoHpsebl> meterDetailsList = new ArrayList<ConsumerInfoHpsebl>();
    /**
     * Read from the launching intent and passed unchanged to MeterFamilyDetails and back in the
     * result.
     */
    String module_id=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_meter_details);
        module_id=getIntent().getStringExtra("module_id");
        back = findViewById(R.id.back);
        search = findViewById(R.id.search);
        proceed = findViewById(R.id.proceed);
        consumer_id = findViewById(R.id.consumer_id);
        know_more = findViewById(R.id.know_more);
        list = findViewById(R.id.list);
        know_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CD.showDialog(BuildingMeterDetails.this, "“Family” means a joint family of all persons descended from a common ancestor including by adoption, who live, worship and mess together permanently. Ward-wise Parivar Register is being created for every Municipal Council/ Nagar Panchayat OR Municipal Corporation in accordance with Section 51-A of the Himachal Pradesh Municipal (Amendment) Act, 2022 OR Section 44-A of the Himachal Pradesh Municipal Corporation (Second Amendment) Act, 2022 as the case may be. Parivar Register shall contain the names and particulars of all persons, family-wise, who are Citizen of India and the “Bonafide Residents” which forms part of the Ward Sabha area. \n \n  “Bonafide resident” means a person who has a permanent home in Himachal Pradesh and includes a person who has been residing in Himachal Pradesh for a period of not less than 20 years or a person who has permanent home in Himachal Pradesh but on account of his occupation he is living outside Himachal Pradesh.");
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank consumer ID shows a prompt and sends no request.
                if (!consumer_id.getText().toString().isEmpty()) {
                    try {
                        // Any exception while checking connectivity or starting the request is
                        // caught and shown as a generic reinstall message.
                        if (AppStatus.getInstance(BuildingMeterDetails.this).isOnline()) {
                            UploadObject uploadObject = new UploadObject();
                            uploadObject.setUrl("https://services.example/hpsebl-survey-api");
                            // The method path ends in an open consumerNo query parameter, meant to
                            // take the typed ID that is set as the param below.
                            uploadObject.setMethordName("/consumer/detail?consumerNo=");
                            uploadObject.setTasktype(TaskType.SEARCH_HPSEBL_CONSUMER_ID);
                            uploadObject.setAPI_NAME("HPSEBL");
                            uploadObject.setParam(consumer_id.getText().toString());
                            // The response comes back through onTaskCompleted, tagged with this
                            // same TaskType.
                            new Generic_Async_Get(BuildingMeterDetails.this, BuildingMeterDetails.this, TaskType.SEARCH_HPSEBL_CONSUMER_ID).execute(uploadObject);
                        } else {
                            CD.showDialog(BuildingMeterDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(BuildingMeterDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                } else {
                    CD.showDialog(BuildingMeterDetails.this, "Please enter valid Consumer ID");
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list blocks returning and shows a prompt instead.
                if (!meterDetailsList.isEmpty()) {
                    Intent returnIntent = new Intent();
                    // The field is declared as a List but holds an ArrayList, which is
                    // Serializable, so the cast picks the Serializable extra overload.
                    returnIntent.putExtra("meterDetails", (Serializable) meterDetailsList);
                    returnIntent.putExtra("module_id",module_id);
                    // The component set here does not decide where the result goes; setResult
                    // delivers it to whichever activity started this one.
                    returnIntent.setClass(BuildingMeterDetails.this,SurveyHomeHpsebl.class);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    CD.showDialog(BuildingMeterDetails.this, "Please Add Meters");
                }
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // True for any scroll state other than idle, that is, while the user drags or a
                // fling is still moving.
                isListViewScrolling = (scrollState != SCROLL_STATE_IDLE);
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        // The adapter is given meterDetailsList itself, so the rows reflect that list.
        adapter = new MeterDetailsHpseblFamilyAdapter(this, meterDetailsList);
        list.setAdapter(adapter);
        list.setTextFilterEnabled(true);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("We are Here", intent.getAction());
                if (intent.getAction() == "MeterDetails") {
                    Log.e("We are Here 2sd ", intent.getAction());
                    // The record arrives under "METER_DETAILS_TO_ADD". The duplicate test below is
                    // the same equals check that onActivityResult uses.
                    ConsumerInfoHpsebl str = (ConsumerInfoHpsebl) intent.getExtras().getSerializable("METER_DETAILS_TO_ADD");
                    Log.e("Data From Dialog", str.toString());
                    boolean isAlreadyAdded = false;
                    for (ConsumerInfoHpsebl existingCrop : meterDetailsList) {
                        if (existingCrop.equals(str)) {
                            isAlreadyAdded = true;
                            break;
                        }
                    }
                    if (!isAlreadyAdded) {
                        meterDetailsList.add(str);
                        // A fresh adapter is set instead of notifying the old one; rebinding makes
                        // the new row appear.
                        adapter = new MeterDetailsHpseblFamilyAdapter(BuildingMeterDetails.this, meterDetailsList);
                        list.setAdapter(adapter);
                        CD.showDialog(BuildingMeterDetails.this, "Meter Details added to List.");
                    } else {
                        CD.showDialog(BuildingMeterDetails.this, "Meter Details Already Added.");
                    }
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so broadcasts reach this screen only while
        // it is in the foreground. RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
        registerReceiver(mReceiver, new IntentFilter("MeterDetails"), RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause to match the registration in onResume; skipping it
        // would leave the receiver registered after the activity pauses.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used when MeterFamilyDetails is opened is handled, and only with
        // RESULT_OK and non-null data. A cancelled child adds nothing.
        if (requestCode == EconstantsHPSEBL.meterFamilyDetails && resultCode == RESULT_OK && null != data) {
            // The child returns the consumer, now with family details, under
            // "consumerDetailsWithFamily".
            consumerInfoHpsebl = (ConsumerInfoHpsebl) data.getSerializableExtra("consumerDetailsWithFamily");
            boolean isAlreadyAdded = false;
            for (ConsumerInfoHpsebl existingCrop : meterDetailsList) {
                if (existingCrop.equals(consumerInfoHpsebl)) {
                    isAlreadyAdded = true;
                    break;
                }
            }
            if (!isAlreadyAdded) {
                meterDetailsList.add(consumerInfoHpsebl);
                adapter = new MeterDetailsHpseblFamilyAdapter(BuildingMeterDetails.this, meterDetailsList);
                list.setAdapter(adapter);
                CD.showDialog(BuildingMeterDetails.this, "Meter Details added to List.");
            } else {
                CD.showDialog(BuildingMeterDetails.this, "Meter Details Already Added.");
            }
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.SEARCH_HPSEBL_CONSUMER_ID == taskType) {
            // The response code is compared as text, so it matches only the string "200".
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                if (JsonParse.getSuccessResponse(result.getResponse()).getStatus().equalsIgnoreCase("OK")) {
                    ConsumerInfoHpsebl rr=JsonParse.meterDetailsConsumerId(result.getResponse());
                    // A non-empty emsg means the server rejected this consumer, and the message is
                    // shown. An empty one opens MeterFamilyDetails with the parsed record under
                    // "meterDetails".
                    if(!rr.getEmsg().isEmpty()){
                        CD.showDialog(this, rr.getEmsg());
                    }else {
                        Intent i = new Intent();
                        i.putExtra("module_id", module_id);
                        i.putExtra("meterDetails", rr);
                        i.setClass(getApplicationContext(), MeterFamilyDetails.class);
                        // The result comes back in onActivityResult under this request code, where
                        // it is added to the list.
                        startActivityForResult(i, EconstantsHPSEBL.meterFamilyDetails);
                    }
                }

            } else {
                // For a non-200 response, the body is parsed as a status response and its message
                // is shown.
                SuccessResponse sr = JsonParse.getSuccessResponse(result.getResponse());
                CD.showDialog(this, sr.getMessage());
            }
        } else {
            // Any task type other than the consumer search shows the connection message.
            CD.showDialog(this, "Unable to Connect to Server .Please Try Again.");
        }
    }
}
