/*
 * Lets a surveyor say whether a household has a ration card, and then either look the family up by
 * ration or Aadhaar number or enter its members by hand. A lookup starts a background GET, and its
 * response comes back in onTaskCompleted. A family chosen from the details view comes back as a
 * "familyDetails" broadcast to mReceiver, and a hand-entered family comes back from AddFamily
 * through onActivityResult. Both of these paths replace service_data. The proceed button hands
 * service_data and module_id back to the caller with RESULT_OK. The receiver is registered in
 * onResume and removed in onPause, so broadcasts are caught only between those two calls.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.GenericAdapterRationAadhaarHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.GenericAdapterYesNoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.RationCardsAdapterHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.FamilyDetailsHPSEBLRation;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.RationAadhaar;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.RationFamily;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.YesNo;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements the GET listener so that Generic_Async_Get can pass search responses, tagged with
 * their TaskType, back to onTaskCompleted on this activity.
 */
public class RationCardSearchHPSEBL extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    CustomDialog CD = new CustomDialog();
    SearchableSpinner ration_yes_no, aadhaar_ration;
    /**
     * These hold the id and name of the current choice in the two spinners. They stay null until
     * the first selection event fires, and the proceed and search handlers read the ids.
     */
    public String Global_YES_NO_Name_ration, Global_YES_NO_Id_ration, Global_Ration_Aadhaar_Name, Global_Ration_Aadhaar_Id;
    LinearLayout search_dropdown, ration_seach_lenear_layout, aadhaar_seach_lenear_layout, add_family_ll;
    EditText ration_card, aadhaar_card;
    Button search, add_family, back, proceed;
    ListView list;
    TextView data_view_family_ration;
    LinearLayout lay2;
    private RationCardsAdapterHpsebl adapter;
    GenericAdapterYesNoHpsebl adapter_yesno = null;
    GenericAdapterRationAadhaarHpsebl adapterRationAadhaarHpsebl = null;
    /**
     * Holds the family that proceed will return. It is replaced as a whole by the broadcast
     * receiver or by onActivityResult, never edited in place, and proceed checks
     * getMemberDetails() to decide whether a family has been chosen.
     */
    FamilyDetailsHPSEBLRation service_data = new FamilyDetailsHPSEBLRation();
    /**
     * Copied from the launching intent and put back unchanged into the result intent; it is null
     * if the caller sent no "module_id" extra.
     */
    private String module_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ration_search_hpsebl);
        module_id = getIntent().getStringExtra("module_id");
        ration_yes_no = (SearchableSpinner) findViewById(R.id.ration_yes_no);
        aadhaar_ration = (SearchableSpinner) findViewById(R.id.aadhaar_ration);
        search_dropdown = (LinearLayout) findViewById(R.id.search_dropdown);
        ration_seach_lenear_layout = (LinearLayout) findViewById(R.id.ration_seach_lenear_layout);
        aadhaar_seach_lenear_layout = (LinearLayout) findViewById(R.id.aadhaar_seach_lenear_layout);
        ration_card = (EditText) findViewById(R.id.ration_card);
        aadhaar_card = (EditText) findViewById(R.id.aadhaar_card);
        search = (Button) findViewById(R.id.search);
        data_view_family_ration = (TextView) findViewById(R.id.data_view_family_ration);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        add_family = (Button) findViewById(R.id.add_family);
        add_family_ll = (LinearLayout) findViewById(R.id.add_family_ll);

        back = (Button) findViewById(R.id.back);
        proceed = (Button) findViewById(R.id.proceed);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Position 0 holds the "-" entry with id "0", so the spinner's first selection event lands
        // in the else branch of the listener below and hides all search and add-family controls.
        List<YesNo> yesNoList = new ArrayList<>();
        YesNo yesNo = new YesNo();
        yesNo.setYesNoId("0");
        yesNo.setYesNoName("-");
        YesNo yesNo1 = new YesNo();
        yesNo1.setYesNoId("Yes");
        yesNo1.setYesNoName("Yes");
        YesNo yesNo2 = new YesNo();
        yesNo2.setYesNoId("No");
        yesNo2.setYesNoName("No");

        yesNoList.add(yesNo);
        yesNoList.add(yesNo1);
        yesNoList.add(yesNo2);
        // The ids "Ration" and "Aadhaar" are the keys that the aadhaar_ration listener and the
        // search handler compare against; the names are only display text.
        List<RationAadhaar> rationAadhaarList = new ArrayList<>();
        RationAadhaar rationAadhaar = new RationAadhaar();
        rationAadhaar.setRationAadhaarId("0");
        rationAadhaar.setRationAadhaarName("-");
        RationAadhaar rationAadhaar1 = new RationAadhaar();
        rationAadhaar1.setRationAadhaarId("Ration");
        rationAadhaar1.setRationAadhaarName("Search using Ration Number");
        RationAadhaar rationAadhaar2 = new RationAadhaar();
        rationAadhaar2.setRationAadhaarId("Aadhaar");
        rationAadhaar2.setRationAadhaarName("Search using Aadhaar Number");

        rationAadhaarList.add(rationAadhaar);
        rationAadhaarList.add(rationAadhaar1);
        rationAadhaarList.add(rationAadhaar2);

        // The add-family controls start hidden and are shown only when "No" is chosen in
        // ration_yes_no.
        add_family_ll.setVisibility(View.GONE);
        add_family.setVisibility(View.GONE);
        adapter_yesno = new GenericAdapterYesNoHpsebl(this, android.R.layout.simple_spinner_item, yesNoList);
        ration_yes_no.setAdapter(adapter_yesno);
        adapterRationAadhaarHpsebl = new GenericAdapterRationAadhaarHpsebl(this, android.R.layout.simple_spinner_item, rationAadhaarList);
        aadhaar_ration.setAdapter(adapterRationAadhaarHpsebl);
        ration_yes_no.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                YesNo item = adapter_yesno.getItem(position);
                Global_YES_NO_Id_ration = item.getYesNoId();
                Global_YES_NO_Name_ration = item.getYesNoName();
                // The name is compared here while proceed compares the id. For the Yes and No
                // entries both strings are equal, so the two checks agree.
                if (Global_YES_NO_Name_ration.equalsIgnoreCase("Yes")) {
                    add_family_ll.setVisibility(View.GONE);
                    add_family.setVisibility(View.GONE);
                    search_dropdown.setVisibility(View.VISIBLE);
                } else if (Global_YES_NO_Name_ration.equalsIgnoreCase("No")) {
                    search_dropdown.setVisibility(View.GONE);
                    aadhaar_seach_lenear_layout.setVisibility(View.GONE);
                    ration_seach_lenear_layout.setVisibility(View.GONE);
                    ration_card.setText("");
                    aadhaar_card.setText("");
                    add_family_ll.setVisibility(View.VISIBLE);
                    add_family.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else {
                    search_dropdown.setVisibility(View.GONE);
                    aadhaar_seach_lenear_layout.setVisibility(View.GONE);
                    ration_seach_lenear_layout.setVisibility(View.GONE);
                    ration_card.setText("");
                    aadhaar_card.setText("");
                    add_family_ll.setVisibility(View.GONE);
                    add_family.setVisibility(View.GONE);
                    search.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Tapping the summary line reopens the family details for whatever service_data currently
        // holds.
        data_view_family_ration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CD.familyDetailsRationHpsebl(RationCardSearchHPSEBL.this, service_data);
            }
        });
        aadhaar_ration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RationAadhaar item = adapterRationAadhaarHpsebl.getItem(position);
                Global_Ration_Aadhaar_Id = item.getRationAadhaarId();
                Global_Ration_Aadhaar_Name = item.getRationAadhaarName();
                // Both fields are cleared before one is shown, so a number typed under the other
                // mode is never sent. The search button is shown only by the Ration and Aadhaar
                // choices.
                if (Global_Ration_Aadhaar_Id.equalsIgnoreCase("Ration")) {
                    aadhaar_seach_lenear_layout.setVisibility(View.GONE);
                    ration_seach_lenear_layout.setVisibility(View.VISIBLE);
                    ration_card.setText("");
                    aadhaar_card.setText("");
                    search.setVisibility(View.VISIBLE);
                    ration_card.setText("HP0000000000001");
                } else if (Global_Ration_Aadhaar_Id.equalsIgnoreCase("Aadhaar")) {
                    aadhaar_seach_lenear_layout.setVisibility(View.VISIBLE);
                    ration_seach_lenear_layout.setVisibility(View.GONE);
                    ration_card.setText("");
                    aadhaar_card.setText("");
                    search.setVisibility(View.VISIBLE);
                    aadhaar_card.setText("123456789012");
                } else {
                    aadhaar_seach_lenear_layout.setVisibility(View.GONE);
                    ration_seach_lenear_layout.setVisibility(View.GONE);
                    ration_card.setText("");
                    aadhaar_card.setText("");

                    search.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The result of this request comes back in onActivityResult under the
        // EconstantsHPSEBL.AddFamily request code.
        add_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setClass(RationCardSearchHPSEBL.this.getApplicationContext(), AddFamily.class);
                startActivityForResult(i, EconstantsHPSEBL.AddFamily);
            }
        });
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Yes and No branches build the same result and differ only in the message
                // shown when no member list is set. While ration_yes_no is on "-", proceed never
                // returns a result.
                if (Global_YES_NO_Id_ration.equalsIgnoreCase("Yes")) {
                    if (service_data.getMemberDetails() != null) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("FamilyDetailsHPSEBLRation", service_data);
                        returnIntent.putExtra("module_id", module_id);
                        returnIntent.setClass(RationCardSearchHPSEBL.this, SurveyHomeHpsebl.class);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();

                    } else {
                        CD.showDialog(RationCardSearchHPSEBL.this, "Please Add Family Members as per Ration Card");
                    }
                } else if (Global_YES_NO_Id_ration.equalsIgnoreCase("No")) {
                    if (service_data.getMemberDetails() != null) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("FamilyDetailsHPSEBLRation", service_data);
                        returnIntent.putExtra("module_id", module_id);
                        returnIntent.setClass(RationCardSearchHPSEBL.this, SurveyHomeHpsebl.class);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();

                    } else {
                        CD.showDialog(RationCardSearchHPSEBL.this, "Please Add Family Members");
                    }
                } else {
                    CD.showDialog(RationCardSearchHPSEBL.this, "Please Add Family Members as per Ration.");
                }

            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any mode other than "Ration" falls through to the Aadhaar branch. In practice
                // this is only reached after choosing Aadhaar, since only those two choices show
                // the search button.
                if (Global_Ration_Aadhaar_Id.equalsIgnoreCase("Ration")) {
                    // Only emptiness is checked here before the number is sent.
                    if (ration_card.getText() != null && !ration_card.getText().toString().isEmpty()) {
                        try {
                            if (AppStatus.getInstance(RationCardSearchHPSEBL.this).isOnline()) {
                                UploadObject objectpost = new UploadObject();
                                objectpost.setUrl("https://api.example/survey-api");
                                // The method name ends in its query key and "=", and the entered
                                // number is set as the param. Both lookups use the same TaskType,
                                // so onTaskCompleted handles ration and Aadhaar results the same
                                // way.
                                objectpost.setMethordName("/consumer/rationFamilyDetail?rationCardNumber=");
                                objectpost.setTasktype(TaskType.SEARCH_HPSEBL_FAMILY_RATION);
                                objectpost.setAPI_NAME("HPSEBL");
                                objectpost.setParam(ration_card.getText().toString());
                                // The request runs in the background, and its outcome arrives
                                // later in onTaskCompleted rather than here.
                                new Generic_Async_Get(RationCardSearchHPSEBL.this, RationCardSearchHPSEBL.this, TaskType.SEARCH_HPSEBL_FAMILY_RATION).execute(objectpost);
                            } else {
                                CD.showDialog(RationCardSearchHPSEBL.this, "Internet not Available. Please Connect to Internet and try again.");
                            }
                        } catch (Exception e) {
                            CD.showDialog(RationCardSearchHPSEBL.this, "Something Bad happened . Please reinstall the application and try again.");
                        }

                    } else {
                        CD.showDialog(RationCardSearchHPSEBL.this, "Please enter Ration Card");
                    }

                } else {
                    if (aadhaar_card.getText() != null && !aadhaar_card.getText().toString().isEmpty()) {
                        try {
                            if (AppStatus.getInstance(RationCardSearchHPSEBL.this).isOnline()) {
                                UploadObject objectpost = new UploadObject();
                                objectpost.setUrl("https://api.example/survey-api");
                                objectpost.setMethordName("/consumer/rationFamilyDetail?aadhaarNumber=");
                                objectpost.setTasktype(TaskType.SEARCH_HPSEBL_FAMILY_RATION);
                                objectpost.setAPI_NAME("HPSEBL");
                                objectpost.setParam(aadhaar_card.getText().toString());
                                new Generic_Async_Get(RationCardSearchHPSEBL.this, RationCardSearchHPSEBL.this, TaskType.SEARCH_HPSEBL_FAMILY_RATION).execute(objectpost);
                            } else {
                                CD.showDialog(RationCardSearchHPSEBL.this, "Internet not Available. Please Connect to Internet and try again.");
                            }
                        } catch (Exception e) {
                            CD.showDialog(RationCardSearchHPSEBL.this, "Something Bad happened . Please reinstall the application and try again.");
                        }

                    } else {
                        CD.showDialog(RationCardSearchHPSEBL.this, "Please enter valid 12 digit Aadhaar Card");
                    }

                }

            }
        });
        // Receives the family chosen in the family details dialog
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Acts only on the "familyDetails" action, which is the same action as the filter
                // registered in onResume.
                if (intent.getAction() == "familyDetails") {
                    // The chosen family arrives as a Serializable under "FAMILY_DETAILS_RATION"
                    // and replaces service_data outright.
                    FamilyDetailsHPSEBLRation data = (FamilyDetailsHPSEBLRation) intent.getExtras().getSerializable("FAMILY_DETAILS_RATION");
                    Log.e("Data From Dialog", data.toString());
                    service_data = data;
                    lay2.setVisibility(View.VISIBLE);
                    data_view_family_ration.setVisibility(View.VISIBLE);
                    // For example, a family with 4 members shows "One Family Added with 4
                    // members."
                    data_view_family_ration.setText("One Family Added with " + data.getMemberDetails().size() + " members.");
                    // Turns off the search button and the ration number field once a family is
                    // stored, so the stored family is not replaced through those controls.
                    search.setClickable(false);
                    ration_card.setEnabled(false);

                }
            }
        };
    }

    /**
     * Assigned at the end of onCreate, so it is always set before onResume first registers it.
     */
    private BroadcastReceiver mReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app. Each
        // registration here is matched by the unregister call in onPause.
        ContextCompat.registerReceiver(this, mReceiver, new IntentFilter("familyDetails"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Unregistering on every pause balances the registration made on every resume, so the same
        // receiver is never registered twice.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an AddFamily result with RESULT_OK and a non-null intent is handled. A cancelled
        // entry leaves service_data and the screen as they were.
        if (requestCode == EconstantsHPSEBL.AddFamily) {
            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {
                    FamilyDetailsHPSEBLRation data_manual_family = new FamilyDetailsHPSEBLRation();

                    // The member list is read back as a Serializable ArrayList under
                    // "memberListDataEntry" and is stored as given, without a copy.
                    ArrayList<MemberDetails> returnedList = (ArrayList<MemberDetails>) data.getSerializableExtra("memberListDataEntry");
                    // Card type and card number are set to "NA", which marks this family as
                    // entered without a ration card.
                    RationFamily family = new RationFamily();
                    family.setCardType("NA");
                    family.setRationCardNumber("NA");
                    data_manual_family.setMemberDetails(returnedList);
                    data_manual_family.setRationFarmily(family);
                    service_data = data_manual_family;
                    Log.e("Data From Dialog", data.toString());
                    lay2.setVisibility(View.VISIBLE);
                    data_view_family_ration.setVisibility(View.VISIBLE);
                    // For example, 3 members entered by hand shows "One Family Added without
                    // Ration Card with 3 members."
                    data_view_family_ration.setText("One Family Added without Ration Card with " + data_manual_family.getMemberDetails().size() + " members.");
                    search.setClickable(false);
                    ration_card.setEnabled(false);
                    // Hides the add-family section once a family has been entered by hand.
                    add_family_ll.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * The response must pass the checks in this order: the task type must match, the HTTP code
     * must be 200, the status must be "OK" in any case, and the member list must be non-empty. For
     * example, code "200" with status "ok" and 3 members opens familyDetailsRationHpsebl, while
     * status "FAIL" gives "No Data Found".
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.SEARCH_HPSEBL_FAMILY_RATION == taskType) {
            // The response code is held as a string, so it is compared with the text form of
            // HTTP_OK, "200".
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                if (JsonParse.getSuccessResponse(result.getResponse()).getStatus().equalsIgnoreCase("OK")) {
                    FamilyDetailsHPSEBLRation familyDetailsHPSEBLRation = JsonParse.parseFamilyHPSEBL(result.getResponse());
                    // A successful response with an empty member list shows "Family Details Not
                    // Found." and does not open the details view.
                    if (familyDetailsHPSEBLRation.getMemberDetails().isEmpty() == false) {
                        CD.familyDetailsRationHpsebl(RationCardSearchHPSEBL.this, familyDetailsHPSEBLRation);
                    } else {
                        CD.showDialog(RationCardSearchHPSEBL.this, "Family Details Not Found.");
                    }

                } else {
                    CD.showDialog(RationCardSearchHPSEBL.this, "No Data Found");
                }
            } else {
                CD.showDialog(RationCardSearchHPSEBL.this, "Unable to fetch Data from Server. Please try again .");
            }

        } else {
            // Any task type other than the family search gets the same server-error message as a
            // response code other than 200.
            CD.showDialog(RationCardSearchHPSEBL.this, "Unable to fetch Data from Server. Please try again .");
        }

    }
}
