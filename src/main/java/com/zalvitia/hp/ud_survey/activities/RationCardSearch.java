/*
 * Looks up a ration card number on a remote service, lists the family members it returns, and lets
 * the user pick some of them to carry into SurveyHome. The search button sends a GET through
 * Generic_Async_Get with this activity as listener, and onTaskCompleted parses the reply and fills
 * the ListView with a RationCardsAdapter. A tap adds a row's RationCardObject to
 * selectedRationCards and shows a check image, a long press removes it and shows the other image,
 * and the back button sends the collected list on. The selection lives only in this instance and
 * starts empty again after onRestart recreates the activity.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Adapter.RationCardsAdapter;
import com.zalvitia.hp.ud_survey.Modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.Modal.SuccessResponse;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.Modal.UploadObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;

public class RationCardSearch extends AppCompatActivity implements AsyncTaskListenerObjectGet {
    Button search, back;
    ListView listView;
    EditText rationcard;
    TextView know_more_;
    CustomDialog CD = new CustomDialog();
    private ArrayList<RationCardObject> rationCards = null;
    /**
     * Rows the user has picked, in tap order; it is created as an ArrayList, which is what lets
     * the back button cast it to Serializable for the intent extra.
     */
    private List<RationCardObject> selectedRationCards = new ArrayList<>();
    private RationCardsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ration_card_search);
        search = findViewById(R.id.search);
        back = findViewById(R.id.back);
        listView = findViewById(R.id.list);
        rationcard = findViewById(R.id.ration_card);
        know_more_ = (TextView) findViewById(R.id.know_more);
        // The link opens a dialog with the legal definitions of family and resident; the same text
        // is shown again after a search that returns members.
        know_more_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CD.showDialog(RationCardSearch.this, "“Family” means a joint family of all persons descended from a common ancestor including by adoption, who live, worship and mess together permanently. Ward-wise Parivar Register is being created for every Municipal Council/ Nagar Panchayat OR Municipal Corporation in accordance with Section 51-A of the Himachal Pradesh Municipal (Amendment) Act, 2022 OR Section 44-A of the Himachal Pradesh Municipal Corporation (Second Amendment) Act, 2022 as the case may be. Parivar Register shall contain the names and particulars of all persons, family-wise, who are Citizen of India and the “Bonafide Residents” which forms part of the Ward Sabha area. \n \n  “Bonafide resident” means a person who has a permanent home in Himachal Pradesh and includes a person who has been residing in Himachal Pradesh for a period of not less than 20 years or a person who has permanent home in Himachal Pradesh but on account of his occupation he is living outside Himachal Pradesh.");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter set in onTaskCompleted, so taps can only happen
                // after a successful search.
                RationCardObject stake_holder = (RationCardObject) parent.getItemAtPosition(position);

                // The check image is set even when the card is already selected, so a repeated tap
                // changes nothing but adds the toast.
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
                imageView.setImageResource(R.drawable.check);
                // contains relies on RationCardObject's equals, so what counts as a duplicate
                // depends on that class; a card not found is appended.
                if (!selectedRationCards.isEmpty() && selectedRationCards.contains(stake_holder)) {
                    Toast.makeText(RationCardSearch.this, "Already Selected", Toast.LENGTH_SHORT).show();
                } else {
                    selectedRationCards.add(stake_holder);
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                RationCardObject stake_holder = (RationCardObject) parent.getItemAtPosition(position);

                ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
                // Only the row's image is reset here; the card is removed from the selection only
                // if it was in it.
                imageView.setImageResource(R.drawable.man);
                if (!selectedRationCards.isEmpty() && selectedRationCards.contains(stake_holder)) {
                    selectedRationCards.remove(stake_holder);
                }
                // Returning true consumes the long press, so the list does not also deliver an
                // item click that would re-add the card just removed.
                return true;
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected before any network work; any other text, even
                // spaces, is sent as typed.
                if (!rationcard.getText().toString().isEmpty()) {
                    try {
                        if (AppStatus.getInstance(RationCardSearch.this).isOnline()) {
                            UploadObject u = new UploadObject();
                            u.setUrl("https://registry-api.example/urban-dept-api");
                            // The path ends with the query key and no value; the typed number is
                            // supplied separately through setParam, alongside the task type that
                            // onTaskCompleted matches on.
                            u.setMethordName("/fetch-ration-details?rationCardNo=");
                            u.setTasktype(TaskType.GET_RATION_CARD_DETAILS);
                            u.setParam(rationcard.getText().toString());

                            new Generic_Async_Get(RationCardSearch.this, RationCardSearch.this, TaskType.GET_RATION_CARD_DETAILS).execute(u);
                        } else {
                            CD.showDialog(RationCardSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                        }

                    } catch (Exception e) {
                        CD.showDialog(RationCardSearch.this, "Something Bad happened . Please reinstall the application and try again.");
                    }
                } else {
                    CD.showDialog(RationCardSearch.this, "Please enter valid Ration Card Number");
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent until at least one card is picked; the list travels under the
                // key "rationcards", and this activity is not finished, so it stays on the back
                // stack.
                if (!selectedRationCards.isEmpty()) {
                    Intent i = new Intent();
                    i.putExtra("rationcards", (Serializable) selectedRationCards);
                    i.setClass(RationCardSearch.this, SurveyHome.class);
                    startActivity(i);
                } else {
                    CD.showDialog(RationCardSearch.this, "Please Select the Beneficiary/Beneficiaries");

                }

            }
        });
    }

    @Override
    protected void onRestart() {

        // recreate() builds a fresh instance whose field initialiser starts a new, empty selection
        // list and an empty list view; the null assigned below affects only this outgoing
        // instance.
        this.recreate();
        super.onRestart();
        this.selectedRationCards = null;
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.GET_RATION_CARD_DETAILS == taskType) {

            SuccessResponse jobj = null;
            // Integer.toString(HTTP_OK) is "200", so only a response code string equal to "200"
            // takes this path; for "404" or "500" the body is still parsed and its message shown
            // below.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                jobj = JsonParse.getSuccessResponse(result.getResponse());
                if (jobj.getStatus().equalsIgnoreCase("OK")) {
                    // A status of OK is not enough: when the reply flags the card as already
                    // existing, the flow ends with a completion message instead of listing
                    // members.
                    if (!jobj.getRationCardAlreadyExists()) {
                        List<RationCardObject> usersData = JsonParse
                                .parseRationCardData(result.getResponse());
                        // A list with at least one member replaces any earlier adapter, so a
                        // second search shows only the new card's members while earlier picks stay
                        // in selectedRationCards.
                        if (usersData.size() > 0) {
                            Log.e("Markers Size", String.valueOf(usersData.size()));
                            Log.e("Reports Data", usersData.toString());
                            adapter = new RationCardsAdapter(this,
                                   usersData);
                            listView.setAdapter(adapter);
                            listView.setTextFilterEnabled(true);
                            // The search button and the link are set visible here, whatever
                            // visibility the layout gave them.
                            search.setVisibility(View.VISIBLE);
                            know_more_.setVisibility(View.VISIBLE);
                            CD.showDialog(RationCardSearch.this, "“Family” means a joint family of all persons descended from a common ancestor including by adoption, who live, worship and mess together permanently. Ward-wise Parivar Register is being created for every Municipal Council/ Nagar Panchayat OR Municipal Corporation in accordance with Section 51-A of the Himachal Pradesh Municipal (Amendment) Act, 2022 OR Section 44-A of the Himachal Pradesh Municipal Corporation (Second Amendment) Act, 2022 as the case may be. Parivar Register shall contain the names and particulars of all persons, family-wise, who are Citizen of India and the “Bonafide Residents” which forms part of the Ward Sabha area. \n \n  “Bonafide resident” means a person who has a permanent home in Himachal Pradesh and includes a person who has been residing in Himachal Pradesh for a period of not less than 20 years or a person who has permanent home in Himachal Pradesh but on account of his occupation he is living outside Himachal Pradesh.");

                        } else {
                            CD.showDialog(RationCardSearch.this, "No Data Found");
                        }
                    } else {
                        CD.showDialog(RationCardSearch.this, "Survey Completed as Ration Card Already Exists.");
                    }
                } else {
                    CD.showDialog(RationCardSearch.this, jobj.getMessage());

                }

            } else {
                jobj = JsonParse.getSuccessResponse(result.getResponse());
                CD.showDialog(RationCardSearch.this, jobj.getMessage());
            }
        }
    }
}
