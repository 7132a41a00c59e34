/*
 * Shows a power consumer's meter details and collects the family record tied to that connection,
 * then hands the consumer back to the caller. The consumer arrives as a serialized extra, and
 * every later step writes onto that same object. The two spinners record the chosen answers, and
 * Aadhaar authentication attaches KYC data through onActivityResult. A ration or Aadhaar search
 * runs through Generic_Async_Get, whose reply reaches onTaskCompleted and opens a family dialog. A
 * broadcast receiver, registered only between onResume and onPause, accepts a family and locks the
 * search controls, and Proceed returns the object with RESULT_OK.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.GenericAdapterRationAadhaarHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.GenericAdapterYesNoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.ConsumerInfoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.FamilyDetailsHPSEBLRation;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.RationAadhaar;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.YesNo;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements AsyncTaskListenerObjectGet so each search request can pass this activity as the
 * callback that receives the server reply in onTaskCompleted.
 */
public class MeterFamilyDetails extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    TextView consumer_number, name, address, load, voltage, division, meterno,
    ration_family_details,selected_member_details;
    Button authentication,back,proceed,search;

    EditText aadhaar_owner,aadhaar,ration_card,aadhaar_card;

    SearchableSpinner meter_aadhaar_yes_no;
    LinearLayout authentication_ll,
            added_family_details,
            search_family_ration,
            ration_seach_lenear_layout,
            aadhaar_seach_lenear_layout;


    SearchableSpinner aadhaar_ration;
    GenericAdapterYesNoHpsebl adapter_yesno=null;
    GenericAdapterRationAadhaarHpsebl adapterRationAadhaarHpsebl=null;
    /**
     * Set by the aadhaar_ration spinner. The Id decides which search row is shown and which query
     * the Search button sends. The Name is copied onto consumerInfoHpsebl, where Proceed checks
     * it.
     */
    public String Global_Ration_Aadhaar_Id,Global_Ration_Aadhaar_Name;

    /**
     * Shared record for the whole screen: the spinners, the broadcast receiver and the
     * authentication result all write into it, and Proceed returns it to the caller.
     */
    ConsumerInfoHpsebl consumerInfoHpsebl;
    /**
     * Dialog helper used for every validation and error message and for showing a fetched family.
     */
    CustomDialog CD=new CustomDialog();
    String global_individual_alive_yes_no;
    /**
     * Starts as an empty instance and is replaced by the family carried in a "familyDetails"
     * broadcast.
     */
    FamilyDetailsHPSEBLRation service_data = new FamilyDetailsHPSEBLRation();


    /**
     * Filled only by a successful authentication result. Selecting Yes, No or the placeholder in
     * meter_aadhaar_yes_no sets it back to null.
     */
    KycResData kycResData;
    /**
     * Id and display name of the current meter_aadhaar_yes_no choice. The name also decides which
     * sections the spinner listener shows.
     */
    public String Global_YES_NO_aadhaar_auth;
    public String Global_YES_NO_Name_aadhaat_auth;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_family_details);

        // Callers must supply a ConsumerInfoHpsebl under "meterDetails", because the code below
        // dereferences consumerInfoHpsebl without a null check, starting with the log call.
        Intent intent = getIntent();
        if (intent != null) {
            intent.getIntExtra("module_id", -1);
            consumerInfoHpsebl = (ConsumerInfoHpsebl) intent.getSerializableExtra("meterDetails");
            Log.d("MeterFamilyDetails",consumerInfoHpsebl.toString());
        }

        // Entries are read back by position through adapter_yesno.getItem, so list order is
        // spinner order. Position 0 is a placeholder with id "0" and name "-", which hides both
        // the authentication and search sections.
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

        // Four choices, with the placeholder first. Only the ids "Ration" and "Aadhaar" open a
        // search row. Proceed compares the display names, so "Ration Card Not Available" lets the
        // user return without attaching a family.
        List<RationAadhaar> rationAadhaarList = new ArrayList<>();

        RationAadhaar rationAadhaar = new RationAadhaar();
        rationAadhaar.setRationAadhaarId("0");
        rationAadhaar.setRationAadhaarName("-");
        RationAadhaar rationAadhaar1 = new RationAadhaar();
        rationAadhaar1.setRationAadhaarId("Ration");
        rationAadhaar1.setRationAadhaarName("Search Family using Ration Number");
        RationAadhaar rationAadhaar2 = new RationAadhaar();
        rationAadhaar2.setRationAadhaarId("Aadhaar");
        rationAadhaar2.setRationAadhaarName("Search Family using Aadhaar Number");
        RationAadhaar rationAadhaar3 = new RationAadhaar();
        rationAadhaar3.setRationAadhaarId("Ration Card Not Available");
        rationAadhaar3.setRationAadhaarName("Ration Card Not Available");

        rationAadhaarList.add(rationAadhaar);
        rationAadhaarList.add(rationAadhaar1);
        rationAadhaarList.add(rationAadhaar2);
        rationAadhaarList.add(rationAadhaar3);


        // These locals are used only for the one-time header fill below. Later handlers use the
        // fields assigned in the following lines.
        TextView consumer_number=(TextView) findViewById(R.id.consumer_number);
        TextView name=(TextView) findViewById(R.id.name);
        TextView address=(TextView) findViewById(R.id.address);
        TextView load=(TextView) findViewById(R.id.load);
        TextView voltage=(TextView) findViewById(R.id.voltage);
        TextView division=(TextView) findViewById(R.id.division);
        TextView meterno=(TextView) findViewById(R.id.meterno);
        authentication=(Button) findViewById(R.id.authentication);
        aadhaar_owner=(EditText) findViewById(R.id.aadhaar_owner);
        aadhaar=(EditText) findViewById(R.id.aadhaar);
        meter_aadhaar_yes_no=(SearchableSpinner) findViewById(R.id.meter_aadhaar_yes_no);


        authentication_ll=(LinearLayout) findViewById(R.id.authentication_ll);
        added_family_details=(LinearLayout) findViewById(R.id.added_family_details);
        search_family_ration=(LinearLayout) findViewById(R.id.search_family_ration);
        ration_seach_lenear_layout=(LinearLayout) findViewById(R.id.ration_seach_lenear_layout);
        aadhaar_seach_lenear_layout=(LinearLayout) findViewById(R.id.aadhaar_seach_lenear_layout);


        adapter_yesno = new GenericAdapterYesNoHpsebl(this, android.R.layout.simple_spinner_item, yesNoList);
        meter_aadhaar_yes_no.setAdapter(adapter_yesno);

        aadhaar_ration = (SearchableSpinner) findViewById(R.id.aadhaar_ration);
        adapterRationAadhaarHpsebl = new GenericAdapterRationAadhaarHpsebl(this, android.R.layout.simple_spinner_item, rationAadhaarList);
        aadhaar_ration.setAdapter(adapterRationAadhaarHpsebl);

        aadhaar_card=(EditText) findViewById(R.id.aadhaar_card);
        ration_card=(EditText) findViewById(R.id.ration_card);

        back=(Button) findViewById(R.id.back);
        proceed=(Button) findViewById(R.id.proceed);
        search=(Button) findViewById(R.id.search);
        ration_family_details=(TextView) findViewById(R.id.ration_family_details);
        selected_member_details=(TextView) findViewById(R.id.selected_member_details);

        // The summary block stays hidden until the receiver accepts a family.
        added_family_details.setVisibility(View.GONE);

        // Load and voltage are doubles shown through Double.toString. For example, 2.5 shows as
        // "2.5" and a whole value 5 shows as "5.0".
        consumer_number.setText(consumerInfoHpsebl.getConsumerId());
        name.setText(consumerInfoHpsebl.getName());
        address.setText(consumerInfoHpsebl.getAddress());
        load.setText(Double.toString(consumerInfoHpsebl.getLoad()));
        voltage.setText(Double.toString(consumerInfoHpsebl.getSupVoltage()));
        division.setText(consumerInfoHpsebl.getDivisionSubdivisionName());
        meterno.setText(consumerInfoHpsebl.getMeterNumber());

        // Proceed needs a non-empty choice in aadhaar_ration other than "-". For the two search
        // choices it also needs a family stored by the receiver. Otherwise the same prompt is
        // shown and the screen stays open.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (consumerInfoHpsebl != null){
                    if (consumerInfoHpsebl.getGlobal_Ration_Aadhaar_Name() != null && !consumerInfoHpsebl.getGlobal_Ration_Aadhaar_Name().isEmpty()){
                        if (consumerInfoHpsebl.getGlobal_Ration_Aadhaar_Name().equalsIgnoreCase("-")){
                            CD.showDialog(MeterFamilyDetails.this,"Please Add family as per Ration Card along with the Member whose name the Meter Connection is .");
                        }else{
                            if (consumerInfoHpsebl.getGlobal_Ration_Aadhaar_Name().equalsIgnoreCase("Search Family using Ration Number") || consumerInfoHpsebl.getGlobal_Ration_Aadhaar_Name().equalsIgnoreCase("Search Family using Aadhaar Number")){
                                if (consumerInfoHpsebl.getRationFamily() == null){
                                    CD.showDialog(MeterFamilyDetails.this,"Please Add family as per Ration Card along with the Member whose name the Meter Connection is .");
                                }else {
                                    // Returns the same consumer object under
                                    // "consumerDetailsWithFamily", including any KYC data and
                                    // family attached earlier.
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("consumerDetailsWithFamily", consumerInfoHpsebl);
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                }
                            } else {
                                // Reached for "Ration Card Not Available", which needs no family
                                // before returning.
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("consumerDetailsWithFamily", consumerInfoHpsebl);
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            }
                        }
                    } else{
                        CD.showDialog(MeterFamilyDetails.this,"Please Add family as per Ration Card along with the Member whose name the Meter Connection is .");
                    }
                } else {
                    CD.showDialog(MeterFamilyDetails.this,"Please Add family as per Ration Card along with the Member whose name the Meter Connection is .");
                }
            }
        });

        // Created here so the field is non-null before onResume first registers it.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("familyDetails".equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    // Expects a FamilyDetailsHPSEBLRation under "FAMILY_DETAILS_RATION". Storing
                    // it with setRationFamily is what satisfies Proceed's family check for the
                    // search choices.
                    FamilyDetailsHPSEBLRation data = (FamilyDetailsHPSEBLRation) extras.getSerializable("FAMILY_DETAILS_RATION");
                    Log.e("Data From Dialog", data.toString());
                    service_data = data;
                    consumerInfoHpsebl.setRationFamily(service_data);

                    // Once a family is accepted, searching, editing the ration number and changing
                    // the yes/no answer are all locked, and both input sections are hidden.
                    search.setClickable(false);
                    ration_card.setEnabled(false);

                    authentication_ll.setVisibility(View.GONE);
                    search_family_ration.setVisibility(View.GONE);

                    meter_aadhaar_yes_no.setEnabled(false);

                    added_family_details.setVisibility(View.VISIBLE);

                    // With four member entries the summary reads "One Family Added with 3
                    // Members". An empty list takes the other branch and shows 0.
                    if (!service_data.getMemberDetails().isEmpty()){
                        ration_family_details.setText("One Family Added with "+ (service_data.getMemberDetails().size()-1)+" Members.");
                    } else{
                        ration_family_details.setText("One Family Added with "+ (service_data.getMemberDetails().size())+" Members.");
                    }
                    // Assumes the received family carries a selected member.
                    selected_member_details.setText(service_data.getSelectedMember().getMemberName()+" selected whose name the meter connection is.");
                }
            }
        };

        // Spinner listeners also fire for the initial selection, so this runs once on layout with
        // the "-" placeholder and records "-" on the consumer before any user choice.
        meter_aadhaar_yes_no.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Items come from the adapter by position, so the YesNo's id and name track the
                // list built above.
                YesNo item = (YesNo) adapter_yesno.getItem(i);
                Global_YES_NO_aadhaar_auth = item.getYesNoId();
                Global_YES_NO_Name_aadhaat_auth = item.getYesNoName();
                System.out.println(Global_YES_NO_Name_aadhaat_auth);
                consumerInfoHpsebl.setGlobal_individual_alive_yes_no(Global_YES_NO_Name_aadhaat_auth);

                if (Global_YES_NO_Name_aadhaat_auth.equalsIgnoreCase("Yess")) {
                    authentication_ll.setVisibility(View.VISIBLE);
                    search_family_ration.setVisibility(View.GONE);
                } else if (Global_YES_NO_Name_aadhaat_auth.equalsIgnoreCase("No")) {
                    authentication_ll.setVisibility(View.GONE);
                    search_family_ration.setVisibility(View.VISIBLE);
                    kycResData = null;
                } else if (Global_YES_NO_Name_aadhaat_auth.equalsIgnoreCase("Yes")) {
                    authentication_ll.setVisibility(View.GONE);
                    search_family_ration.setVisibility(View.VISIBLE);
                    kycResData = null;
                }else{
                    authentication_ll.setVisibility(View.GONE);
                    search_family_ration.setVisibility(View.GONE);
                    kycResData = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Before launching authentication, the owner name and Aadhaar fields are only checked for
        // emptiness. The typed values go to AadhaarAuthenticationHPSEBL as "tag" and "aadhaar",
        // and the reply comes back in onActivityResult under
        // EconstantsHPSEBL.aadhaarAuthentication.
        authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (  aadhaar_owner.getText().toString() != null &&  !aadhaar_owner.getText().toString().isEmpty()){
                    if (aadhaar.getText().toString() != null  && !aadhaar.getText().toString().isEmpty()){
                        Intent i = new Intent(MeterFamilyDetails.this, AadhaarAuthenticationHPSEBL.class);
                        i.putExtra("tag",aadhaar_owner.getText().toString());
                        i.putExtra("aadhaar",aadhaar.getText().toString());
                        startActivityForResult(i, EconstantsHPSEBL.aadhaarAuthentication);
                    }else {
                        CD.showDialog(MeterFamilyDetails.this,"Please Enter Valid 12 Digit Aadhaar Number");
                    }
                }else {
                    CD.showDialog(MeterFamilyDetails.this,"Please Enter Meter Owner Name");
                }
            }
        });

        // Like the other spinner, this fires once for the initial placeholder, which hides both
        // search rows and the Search button.
        aadhaar_ration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                RationAadhaar item = (RationAadhaar) adapterRationAadhaarHpsebl.getItem(i);
                Global_Ration_Aadhaar_Id = item.getRationAadhaarId();
                Global_Ration_Aadhaar_Name = item.getRationAadhaarName();
                consumerInfoHpsebl.setGlobal_Ration_Aadhaar_Name(Global_Ration_Aadhaar_Name);

                // Only the ids "Ration" and "Aadhaar" make the Search button visible.
                if (Global_Ration_Aadhaar_Id.equalsIgnoreCase("Ration")) {
                    aadhaar_seach_lenear_layout.setVisibility(View.GONE);
                    ration_seach_lenear_layout.setVisibility(View.VISIBLE);
                    // Both inputs are cleared on every choice, so a number typed under one mode is
                    // never sent under the other.
                    ration_card.setText("");
                    aadhaar_card.setText("");
                    search.setVisibility(View.VISIBLE);
                } else if (Global_Ration_Aadhaar_Id.equalsIgnoreCase("Aadhaar")) {
                    aadhaar_seach_lenear_layout.setVisibility(View.VISIBLE);
                    ration_seach_lenear_layout.setVisibility(View.GONE);
                    ration_card.setText("");
                    aadhaar_card.setText("");
                    search.setVisibility(View.VISIBLE);
                } else {
                    aadhaar_seach_lenear_layout.setVisibility(View.GONE);
                    ration_seach_lenear_layout.setVisibility(View.GONE);
                    ration_card.setText("");
                    aadhaar_card.setText("");
                    search.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Finishing without setResult leaves the default cancelled result for the caller.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });





        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any id other than "Ration" takes the Aadhaar branch, so this handler relies on
                // the listener showing the button only for "Ration" or "Aadhaar".
                if (Global_Ration_Aadhaar_Id.equalsIgnoreCase("Ration")){
                    if (ration_card.getText() != null && !ration_card.getText().toString().isEmpty()){
                        try {
                            // Requests are sent only when AppStatus reports a connection;
                            // otherwise the user is asked to reconnect.
                            if (AppStatus.getInstance(MeterFamilyDetails.this).isOnline()) {
                                // The method name ends in "rationCardNumber=", and the typed
                                // number travels separately as the parameter. The task type tags
                                // the reply so onTaskCompleted can recognise it.
                                UploadObject uploadObject = new UploadObject();
                                uploadObject.setUrl("https://services.example/survey-api");
                                uploadObject.setMethordName("/consumer/rationFamilyDetail?rationCardNumber=");
                                uploadObject.setTasktype(TaskType.SEARCH_HPSEBL_FAMILY_RATION);
                                uploadObject.setAPI_NAME("HPSEBL");
                                uploadObject.setParam(ration_card.getText().toString());
                                new Generic_Async_Get(MeterFamilyDetails.this, MeterFamilyDetails.this, TaskType.SEARCH_HPSEBL_FAMILY_RATION).execute(uploadObject);
                            } else {
                                CD.showDialog(MeterFamilyDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                            }
                        } catch (Exception e) {
                            CD.showDialog(MeterFamilyDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                        }
                    } else {
                        CD.showDialog(MeterFamilyDetails.this, "Please enter Ration Card");
                    }
                }else{
                    if (aadhaar_card.getText() != null && !aadhaar_card.getText().toString().isEmpty()){
                        try {
                            if (AppStatus.getInstance(MeterFamilyDetails.this).isOnline()) {
                                UploadObject uploadObject = new UploadObject();
                                uploadObject.setUrl("https://services.example/survey-api");
                                // Same request as the ration branch, but the query key is
                                // "aadhaarNumber=" and the value comes from aadhaar_card.
                                uploadObject.setMethordName("/consumer/rationFamilyDetail?aadhaarNumber=");
                                uploadObject.setTasktype(TaskType.SEARCH_HPSEBL_FAMILY_RATION);
                                uploadObject.setAPI_NAME("HPSEBL");
                                uploadObject.setParam(aadhaar_card.getText().toString());
                                new Generic_Async_Get(MeterFamilyDetails.this, MeterFamilyDetails.this, TaskType.SEARCH_HPSEBL_FAMILY_RATION).execute(uploadObject);
                            } else {
                                CD.showDialog(MeterFamilyDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                            }
                        } catch (Exception e) {
                            CD.showDialog(MeterFamilyDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                        }
                    } else {
                        CD.showDialog(MeterFamilyDetails.this, "Please enter valid 12 digit Aadhaar Card");
                    }
                }

            }
        });
    }

    /**
     * Handles only a RESULT_OK reply to the authentication request; cancelled or other results
     * leave the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == EconstantsHPSEBL.aadhaarAuthentication && resultCode == RESULT_OK ) {
            if (data != null) {
                kycResData = (KycResData) data.getSerializableExtra("ekycData");
                // A successful reply without an "ekycData" extra throws AssertionError here rather
                // than continuing with no KYC data.
                if (kycResData == null) {
                    throw new AssertionError();
                }
                // Shows the authenticated number, locks the field and colours it green, hides the
                // button so authentication cannot be repeated, and attaches the KYC data to the
                // consumer.
                aadhaar.setText(kycResData.getAadhaarNumber());
                aadhaar.setEnabled(false);
                aadhaar.setTextColor(Color.GREEN);
                System.out.println(kycResData);
                authentication.setVisibility(View.GONE);
                consumerInfoHpsebl.setKycResData(kycResData);

            }
        }

    }


    /**
     * Assigned in onCreate and reused for each register and unregister pair.
     */
    private BroadcastReceiver mReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The receiver is active only
        // while the activity is resumed, so a "familyDetails" broadcast sent while paused is never
        // handled.
        registerReceiver(mReceiver, new IntentFilter("familyDetails"),RECEIVER_NOT_EXPORTED );
    }

    @Override
    protected void onPause() {
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onPause();
    }


        /**
         * Handles the reply for the family search. Any other task type gets the generic
         * fetch-failure message.
         */
        @Override
        public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
            SuccessResponse successResponse=null;
            if (TaskType.SEARCH_HPSEBL_FAMILY_RATION == taskType) {
                // The response code is compared as text. For example, "200" continues, while "201"
                // or "500" shows the retry message.
                if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                    SuccessResponse successResponse1 = JsonParse.getSuccessResponse(result.getResponse());
                    // The body is parsed twice: once as a SuccessResponse for its status, then as
                    // a family. A status other than "OK", ignoring case, shows "No Data Found".
                    if (successResponse1.getStatus().equalsIgnoreCase("OK")){
                        FamilyDetailsHPSEBLRation familyDetailsHPSEBLRation = JsonParse.parseFamilyHPSEBL(result.getResponse());
                        // Only a family with at least one member is passed to the dialog. The
                        // receiver later accepts the chosen family through a "familyDetails"
                        // broadcast.
                        if (!familyDetailsHPSEBLRation.getMemberDetails().isEmpty()){
                            CD.familyDetailsRationHpsebl(MeterFamilyDetails.this,familyDetailsHPSEBLRation);
                        } else{
                            CD.showDialog(MeterFamilyDetails.this,"Family Details Not Found.");
                        }
                    } else {
                        CD.showDialog(MeterFamilyDetails.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(MeterFamilyDetails.this, "Unable to fetch Data from Server. Please try again .");
                }
            } else{
                CD.showDialog(MeterFamilyDetails.this, "Unable to fetch Data from Server. Please try again .");
            }
        }

}
