/*
 * Looks up a ration card number over the network, lists the returned records, lets the user mark
 * records, and hands the marked ones to SurveyHome. The search button builds an UploadObject and
 * starts Generic_Async_Get with this activity as its listener, and onTaskCompleted parses the
 * reply and installs a RationCardsAdapter on the list. A tap on a row marks it in both the adapter
 * and selectedRationCards, and a long press unmarks it in both. The back button sends
 * selectedRationCards on as a Serializable extra. The adapter is only assigned in onTaskCompleted,
 * so rows, and with them the row listeners, exist only after a successful search.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.RationCardsAdapter;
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

public class RationCardSearch extends AppCompatActivity implements AsyncTaskListenerObjectGet {
    EditText rationcard;
    Button search,back;
    CustomDialog CD= new CustomDialog();
    TextView know_more_;

    private  ArrayList<RationCardObject> rationCards = null;
    /**
     * Replaced by a new instance on each successful search, and the row listeners call
     * toggleSelection on it with the clicked position.
     */
    private RationCardsAdapter adapter;
    ListView listView;

    // for detecting scrolling is on or off
    private boolean isListViewScrolling = false;
    /**
     * Holds the records the user has marked, in tap order. Membership is tested with contains, so
     * RationCardObject equality decides what counts as already selected. The back button reads
     * this list.
     */
    private List<RationCardObject> selectedRationCards= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ration_card_search);
        search=(Button)findViewById(R.id.search);
        back=(Button)findViewById(R.id.back);
        listView=(ListView)findViewById(R.id.list);
        rationcard=(EditText)findViewById(R.id.ration_card);
        know_more_=(TextView)findViewById(R.id.know_more);

        know_more_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CD.showDialog(RationCardSearch.this,"“Family” means a joint family of all persons descended from a common ancestor including by adoption, who live, worship and mess together permanently. " +
                        "Ward-wise Parivar Register is being created for every Municipal Council/ Nagar Panchayat OR Municipal Corporation in accordance with Section 51-A of the Himachal Pradesh Municipal (Amendment) Act, 2022 OR Section 44-A of the Himachal Pradesh Municipal Corporation (Second Amendment) Act, 2022 as the case may be. " +
                        "Parivar Register shall contain the names and particulars of all persons, family-wise, who are Citizen of India and the “Bonafide Residents” which forms part of the Ward Sabha area. \n \n" +
                        "  “Bonafide resident” means a person who has a permanent home in Himachal Pradesh and includes a person who has been residing in Himachal Pradesh for a period of not less than 20 years or a person who has permanent home in Himachal Pradesh but on account of his occupation he is living outside Himachal Pradesh.");
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // this event occur when a scroll status changed
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // scrollState is 0 when the list is idle, anything else means it is scrolling
                isListViewScrolling = scrollState != 0;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // we won't care this event
            }
        });


        // A tap on a row that is already selected only redraws its check icon and shows a toast,
        // so a second tap never unselects it. A tap on an unselected row toggles it in the
        // adapter, draws the check, appends the record and disables that row view.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RationCardObject stake_holder= (RationCardObject) parent.getItemAtPosition(position);
                if(!selectedRationCards.isEmpty() && selectedRationCards.contains( stake_holder)){
                    ImageView customImageView=(ImageView) view.findViewById(R.id.imageView1);
                    customImageView.setImageResource(R.drawable.check);
                    Toast.makeText(RationCardSearch.this,"Already Selected",Toast.LENGTH_SHORT).show();
                }
                else{

                    adapter.toggleSelection(position);
                    ImageView customImageView=(ImageView) view.findViewById(R.id.imageView1);
                    customImageView.setImageResource(R.drawable.check);
                    selectedRationCards.add(stake_holder);
                    view.setEnabled(false);
                }

            }
        });
        // A long press always resets the icon to the default drawable. It toggles the adapter and
        // removes the record only when the record was selected, so an unselected row just keeps
        // its default look.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RationCardObject stake_holder= (RationCardObject) parent.getItemAtPosition(position);
                ImageView customImageView=(ImageView) view.findViewById(R.id.imageView1);
                customImageView.setImageResource(R.drawable.man);
                if(!selectedRationCards.isEmpty() && selectedRationCards.contains(stake_holder)){
                    adapter.toggleSelection(position);
                    selectedRationCards.remove(stake_holder);
                }
                // Returning true consumes the long press, so the tap listener does not also run
                // and reselect the row.
                return true;
            }
        });


        // An empty field is rejected before any network work starts. When the device is online,
        // the request is built from the base URL, a method path ending in the rationCardNo query
        // key, and the typed number as the parameter. The same task type is set on the object and
        // passed to the task, and onTaskCompleted filters on it.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(rationcard.getText().toString().isEmpty())) {
                    try {
                        if (AppStatus.getInstance(RationCardSearch.this).isOnline()) {
                            UploadObject object = new UploadObject();
                            object.setUrl("https://survey-services.example/urban-survey-api-v2");
                            object.setMethordName("/fetch-ration-details?rationCardNo=");
                            object.setTasktype(TaskType.GET_RATION_CARD_DETAILS);
                            object.setParam(rationcard.getText().toString());
                            new Generic_Async_Get(RationCardSearch.this, RationCardSearch.this, TaskType.GET_RATION_CARD_DETAILS).execute(object);
                        } else {
                            CD.showDialog(RationCardSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    } catch (Exception e) {
                        CD.showDialog(RationCardSearch.this, "Something Bad happened . Please reinstall the application and try again.");
                    }

                }
                else {
                    CD.showDialog(RationCardSearch.this,"Please enter valid Ration Card Number");
                }

            }
        });
        // With nothing selected, only a prompt is shown. Otherwise SurveyHome is started with the
        // list under the "rationcards" key. The cast succeeds because the list is created as an
        // ArrayList, which is Serializable.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!selectedRationCards.isEmpty()){
                    Intent i = new Intent();
                    i.putExtra("rationcards", (Serializable) selectedRationCards);
                    i.setClass(RationCardSearch.this, SurveyHome.class);
                    startActivity(i);
                }
                else {
                    CD.showDialog(RationCardSearch.this,"Please Select the Beneficiary/Beneficiaries");

                }
            }
        });



    }
    /**
     * recreate() rebuilds the activity, and the new instance gets a fresh empty selection list
     * from the field initializer. The null is assigned afterwards on this outgoing instance.
     */
    @Override
    protected void onRestart() {
        recreate();
        super.onRestart();
        selectedRationCards = null;
    }

    /**
     * Handles only GET_RATION_CARD_DETAILS results. The response code is compared as text, so only
     * a code equal to "200" takes the success path. For example, code "200", status "OK", an
     * already-exists flag of false and three parsed records give a three-row list plus the
     * family-definition dialog.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.GET_RATION_CARD_DETAILS == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                //success
                SuccessResponse resp = JsonParse.getSuccessResponse(result.getResponse());
                // A non-OK status with a 200 code shows the server's message and leaves the list
                // unchanged.
                if (resp.getStatus().equalsIgnoreCase("OK")) {

                    // A card the server reports as already surveyed produces a completion dialog,
                    // and the previous list stays in place.
                    if (!resp.getRationCardAlreadyExists()) {
                        List<RationCardObject> rationCardObjects =JsonParse.parseRationCardData(result.getResponse());
                        // An empty parse result gives "No Data Found" and keeps whatever list was
                        // showing before.
                        if (rationCardObjects.size() > 0) {
                            // These logs go out at error level only so that they are easy to find,
                            // and they dump the whole record list.
                            Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                            Log.e("Reports Data", rationCardObjects.toString());
                            // The new adapter replaces the results of any earlier search.
                            // selectedRationCards is not cleared, so records marked before a new
                            // search remain in the list sent by the back button.
                            adapter = new RationCardsAdapter(this, rationCardObjects);
                            listView.setAdapter(adapter);
                            listView.setTextFilterEnabled(true);
                            search.setVisibility(View.VISIBLE);
                            know_more_.setVisibility(View.VISIBLE);
                            CD.showDialog(RationCardSearch.this,"“Family” means a joint family of all persons descended from a common ancestor including by adoption, who live, worship and mess together permanently. " +
                                    "Ward-wise Parivar Register is being created for every Municipal Council/ Nagar Panchayat OR Municipal Corporation in accordance with Section 51-A of the Himachal Pradesh Municipal (Amendment) Act, 2022 OR Section 44-A of the Himachal Pradesh Municipal Corporation (Second Amendment) Act, 2022 as the case may be. " +
                                    "Parivar Register shall contain the names and particulars of all persons, family-wise, who are Citizen of India and the “Bonafide Residents” which forms part of the Ward Sabha area. \n \n" +
                                    "  “Bonafide resident” means a person who has a permanent home in Himachal Pradesh and includes a person who has been residing in Himachal Pradesh for a period of not less than 20 years or a person who has permanent home in Himachal Pradesh but on account of his occupation he is living outside Himachal Pradesh.");
                        } else {
                            CD.showDialog(RationCardSearch.this, "No Data Found");
                        }
                    }
                    else {
                        CD.showDialog(RationCardSearch.this, "Survey Completed as Ration Card Already Exists.");

                    }

                } else {
                    CD.showDialog(RationCardSearch.this, resp.getMessage());
                }
            } else {
                // A non-200 reply is still parsed as a SuccessResponse so that its message can be
                // shown in the dialog.
                SuccessResponse resp = JsonParse.getSuccessResponse(result.getResponse());
                CD.showDialog(RationCardSearch.this, resp.getMessage());
            }
        }
    }
    }
