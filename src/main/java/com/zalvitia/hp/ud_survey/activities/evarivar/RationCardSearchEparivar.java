/*
 * Lets a surveyor look up a family by ration card or Aadhaar number, review its members and hand
 * the family back to the calling activity. The search button starts a background GET, and its
 * result comes back through onTaskCompleted, which parses it and opens a details dialog. A
 * broadcast with action familyDetailsRation, handled only while the activity is resumed, puts a
 * family into dataRationServer. There the share of members with a valid mobile number decides
 * whether the head's mobile must be typed in. The back button returns that family and module_id as
 * an OK result, but only after a search has succeeded.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.FamilyDetailsRation;
import com.zalvitia.hp.ud_survey.activities.evarivar.parser.eParivarJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.evarivar.presentation.CustomDialogEparivar;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.MemberDetails;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.RationCardsAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import java.util.ArrayList;
import java.util.List;

public class RationCardSearchEparivar extends AppCompatActivity implements AsyncTaskListenerObjectGet {
    Button search,back;
    EditText rationcard,aadhaar,head_mobile_number;
    /**
     * One dialog helper is shared by every handler here, both for error messages and for showing
     * family details.
     */
    CustomDialogEparivar CD=new CustomDialogEparivar();
    LinearLayout added_family_details,mobile_enter_lay,head_mobile_no;
    TextView ration_family_details,valid_mobile_numbers;
    private BroadcastReceiver mReceiver;
    private ArrayList<RationCardObject> rationCards = null;
    String module_id = null;
    /**
     * Starts as an empty object so the family-details label's click handler has something to show
     * before any broadcast arrives. Each familyDetailsRation broadcast replaces it, and it is the
     * object the back button returns.
     */
    FamilyDetailsRation dataRationServer = new FamilyDetailsRation();
    /**
     * Share of members, from 0 to 100, whose mobile number matched the 10-digit pattern in the
     * last broadcast handled.
     */
    double mobileNoPercentage;
    private RationCardsAdapter adapter;
    /**
     * Assigned only by onTaskCompleted after an OK search response, and the back button refuses to
     * return a result while it is null.
     */
    FamilyDetailsRation familyDetailsRationEparivar = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ration_card_search_eparivar);
        // Passed back unchanged in the result intent, so the caller can tell which module opened
        // this screen.
        module_id = getIntent().getStringExtra("module_id");
        search= (Button)findViewById(R.id.search);
        back= (Button)findViewById(R.id.back);
        rationcard= (EditText)findViewById(R.id.ration_card);
        aadhaar= (EditText)findViewById(R.id.aadhaar);

        added_family_details =(LinearLayout) findViewById(R.id.added_family_details);
        ration_family_details =(TextView) findViewById(R.id.ration_family_details);
        head_mobile_number =(EditText) findViewById(R.id.head_mobile_number);
        valid_mobile_numbers =(TextView)findViewById(R.id.valid_mobile_numbers);
        head_mobile_no =(LinearLayout) findViewById(R.id.head_mobile_no);
        // The head-mobile row and the mobile entry layout stay hidden until a broadcast reports a
        // family.
        head_mobile_no.setVisibility(View.GONE);
        mobile_enter_lay =(LinearLayout) findViewById(R.id.mobile_enter_lay);
        mobile_enter_lay.setVisibility(View.GONE);

        ration_family_details.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CD.showRationDetails(RationCardSearchEparivar.this, dataRationServer);
                    }
                });
        search.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String  ration_number = rationcard.getText().toString();
                        String  aadhaar_number = aadhaar.getText().toString();

                        // Proceeds when at least one of the two fields is non-empty, and both
                        // values are sent when both are filled in.
                        if(!ration_number.equalsIgnoreCase("") && ration_number != null || !aadhaar_number.equalsIgnoreCase("") && aadhaar_number != null  )
                        {
                            try
                            {

                                // Connectivity is checked before the request is built, so when
                                // offline only a dialog is shown and nothing is sent.
                                if(AppStatus.getInstance(RationCardSearchEparivar.this).isOnline())
                                {

                                    UploadObject myuo=new UploadObject();
                                    myuo.setUrl("https://survey-services.example/survey");
                                    myuo.setMethordName("/ration/familyDetail?");
                                    myuo.setTasktype(TaskType.GET_RATION_MEMBERS_EPARIVAR);
                                    myuo.setAPI_NAME("EPARIVAR_MILCH_SURVEY");

                                    // Only a non-empty field is set on the request, so an empty
                                    // field leaves that search parameter unset.
                                    if(!ration_number.equalsIgnoreCase("") && ration_number != null  )
                                    {
                                        myuo.setRation_eparivar_search(ration_number);
                                    }
                                    if(!aadhaar_number.equalsIgnoreCase("") && aadhaar_number != null  )
                                    {
                                        myuo.setAadhaar_eparivar_search(aadhaar_number);
                                    }

                                    // Runs in the background and reports back through
                                    // onTaskCompleted with this same task type, which is how the
                                    // callback picks out this request.
                                    Generic_Async_Get generic_Async_Post = new Generic_Async_Get(RationCardSearchEparivar.this, RationCardSearchEparivar.this, TaskType.GET_RATION_MEMBERS_EPARIVAR);
                                    generic_Async_Post.execute(myuo);
                                } else
                                {
                                    CD.showDialog(RationCardSearchEparivar.this, "Internet not Available. Please Connect to Internet and try again." );
                                }

                            } catch (Exception e)
                            {
                                // Any exception thrown while building or starting the request ends
                                // up here as a generic dialog.
                                CD.showDialog(RationCardSearchEparivar.this, "Something Bad happened. Please reinstall the application and try again.");
                            }
                        }else
                        {
                            CD.showDialog(RationCardSearchEparivar.this, "Please enter either Ration Card or Aadhaar to proceed.");
                        }


                    }
                });

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("familyDetailsRation".equals(intent.getAction())) {

                    Bundle extras = intent.getExtras();
                    // A broadcast without extras is not ignored but aborts with an AssertionError.
                    if (extras == null)
                        throw new AssertionError();
                    // Replaces whatever family was held before, so only the latest broadcast
                    // counts for the percentage and for the back button.
                    dataRationServer = (FamilyDetailsRation) extras.getSerializable("FAMILY_DETAILS_RATION");
                    System.out.println(dataRationServer.toString());
                    added_family_details.setVisibility(View.VISIBLE);
                    ration_family_details.setText("One Family Added with "+ dataRationServer.getMemberDetails().size()+" Members.");

                    int validMobileCount = 0;

                    List<MemberDetails> memberDetails = dataRationServer.getMemberDetails();
                    // Matches exactly ten ASCII digits, so a number with spaces, a leading + or a
                    // country code is not counted.
                    String mobileRegex = "^[0-9]{10}$";
                    for (MemberDetails member : memberDetails) {
                        String mobileNumber = member.getMobileNumber();
                        if (mobileNumber != null && mobileNumber.matches(mobileRegex)) {
                            validMobileCount++;
                        }
                    }
                    // For example, 3 valid numbers out of 5 members gives 3 / 5 * 100 = 60.0. An
                    // empty member list gives 0.0 / 0, which is NaN; NaN fails the < 60 test and
                    // takes the else branch. The value is stored on the family so the back button
                    // can read it later.
                    mobileNoPercentage = ((double) validMobileCount / memberDetails.size()) * 100;
                    dataRationServer.setPercentageOfMobile(mobileNoPercentage);
                    System.out.println(mobileNoPercentage);
                    // Exactly 60.0 counts as enough, so the mobile entry layout stays hidden. Both
                    // branches show the head-mobile row with the valid count.
                    if (mobileNoPercentage < 60) {
                        valid_mobile_numbers.setText("Less than 60% of family members have a valid mobile number as per Ration Card. Valid 10 digit Mobile Numbers within the Family are:- "+validMobileCount);
                        head_mobile_no.setVisibility(View.VISIBLE);
                        mobile_enter_lay.setVisibility(View.VISIBLE);
                    } else {
                        valid_mobile_numbers.setText("More than 60% of family members have a valid mobile number as per Ration Card. Valid 10 digit Mobile Numbers within the Family are:- "+validMobileCount);
                        mobile_enter_lay.setVisibility(View.GONE);
                        head_mobile_no.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Guards on the search result, not on the broadcast, so a search must have
                        // returned an OK response first.
                        if(familyDetailsRationEparivar != null){
                            // Reads the percentage stored by the receiver. At 60 or above, no
                            // typed head mobile is needed.
                            if(dataRationServer.getPercentageOfMobile() >=60.0){
                                // Stores "0" in place of a head mobile number when enough members
                                // already have valid numbers.
                                dataRationServer.setMobileNumberHead("0");
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("FAMILY_DATA_RATION", dataRationServer);
                                returnIntent.putExtra("module_id", module_id);
                                // -1 is Activity.RESULT_OK, and the caller receives the family
                                // under FAMILY_DATA_RATION together with module_id.
                                setResult(-1, returnIntent);
                                finish();
                            }else {
                                // Below 60%, the typed value is accepted only when it is exactly
                                // 10 characters long, and the trimmed text is stored as the head
                                // mobile.
                                if (!head_mobile_number.getText().toString().equalsIgnoreCase("") && head_mobile_number.getText().toString() != null&&head_mobile_number.getText().toString().length() ==10) {
                                    dataRationServer.setMobileNumberHead(head_mobile_number.getText().toString().trim());
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("FAMILY_DATA_RATION", dataRationServer);
                                    returnIntent.putExtra("module_id", module_id);
                                    setResult(-1, returnIntent);
                                    finish();
                                }else{
                                    CD.showDialog(RationCardSearchEparivar.this, "Please Enter valid 10 Digit Mobile of the Head of Family");

                                }
                            }
                        }else {
                            CD.showDialog(RationCardSearchEparivar.this, "Please search a ration card first in order to proceed");

                        }


                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means broadcasts sent while the activity
        // is paused are never received. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from
        // within this app.
        registerReceiver(mReceiver, new IntentFilter("familyDetailsRation"),
                RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet responsePojo, TaskType mTask) throws Exception {
        // Callbacks for any other task type are ignored.
        if (TaskType.GET_RATION_MEMBERS_EPARIVAR == mTask) {

            SuccessResponse objres;

            // The response code is compared as the string "200", and any other code is treated as
            // an error whose message is read from the body.
            if (responsePojo.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                objres = eParivarJSONPARSERRecord.getSuccessResponse(responsePojo.getResponse());
                // The body must also carry status OK; otherwise the server's message is shown and
                // the field used by the back button stays as it was.
                if (objres.getStatus().equalsIgnoreCase("OK")) {
                    familyDetailsRationEparivar = eParivarJSONPARSERRecord.parseRationCardData(objres.getResponse());
                    // The field is assigned before this check, so even a result with no members
                    // counts as a completed search for the back button. Only a non-empty member
                    // list opens the details dialog.
                    int markerrep = familyDetailsRationEparivar.getMemberDetails().size();
                    if (markerrep > 0) {
                        Log.e("Markers Size", String.valueOf(markerrep));
                        Log.e("Reports Data", familyDetailsRationEparivar.toString());
                        CD.showRationDetails(RationCardSearchEparivar.this, familyDetailsRationEparivar);
                    } else {

                        CD.showDialog(RationCardSearchEparivar.this, "No Data Found");
                    }
                }
                else {
                    CD.showDialog(RationCardSearchEparivar.this, objres.getMessage());
                }
            }
            else
            {
                // A non-200 body is parsed with the general JsonParse parser, and only its message
                // is shown.
                objres = JsonParse.getSuccessResponse(responsePojo.getResponse());
                CD.showDialog(RationCardSearchEparivar.this, objres.getMessage());
            }
        }
    }
}
