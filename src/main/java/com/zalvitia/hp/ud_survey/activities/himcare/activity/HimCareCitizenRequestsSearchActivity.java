/*
 * Runs the same beneficiary request as the plain request list, but only when the user taps Search,
 * and narrows it by a typed HimCare ID sent as the URN parameter. The click handler checks the
 * text and the connection, then builds the GET request from the hospital code in Preferences plus
 * the ID. It runs Generic_Async_Get with this activity as the listener, and onTaskCompleted parses
 * the reply and replaces the ListView's adapter. Choosing a row forwards its ResponseItem to
 * AadhaarAuthenticationHimCare and finishes this screen.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.himcare.adapter.BeneficiaryAdapterHimCare;
import com.zalvitia.hp.ud_survey.activities.himcare.json.HIMCAEJSONPARSERRECORD;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.response.ApiResponse;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.response.ResponseItem;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

public class HimCareCitizenRequestsSearchActivity extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerObjectGet {
    ListView list;
    CustomDialog CD= new CustomDialog();
    Button back;
    Button btnSearch;
    EditText etSearch;
    /**
     * A new adapter is set on each successful search, so each result replaces the previous list
     * rather than adding to it.
     */
    private BeneficiaryAdapterHimCare adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.himcare_list_activity_search);
        // This must load before any search is built, because the HospitalCode parameter reads the
        // singleton.
        Preferences.getInstance().loadPreferences(this);
        list=(ListView)findViewById(R.id.list);
        back=(Button)findViewById(R.id.back);
        btnSearch=(Button)findViewById(R.id.btnSearch);
        etSearch=(EditText)findViewById(R.id.etSearch);

        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty text blocks the search. Whitespace, such as a single space, passes
                // and is sent as the URN.
                if(etSearch.getText().toString()!=null && !etSearch.getText().toString().isEmpty())
                {
                    // The connection is checked on each tap, so the user can retry after
                    // reconnecting without reopening the screen.
                    if(AppStatus.getInstance(HimCareCitizenRequestsSearchActivity.this).isOnline())
                    {

                        UploadObject object = new UploadObject();
                        object.setUrl("https://api.health-portal.example");
                        object.setMethordName("/UIDAuthRequest");
                        object.setTasktype(TaskType.GET_REQUESTS_BENEFICIARIES_HIMCARE);
                        object.setAPI_NAME("HIM_CARE");

                        try {
                            // Each piece carries its own ? or & separator, so they must be joined
                            // in this order: MerchantID, HospitalCode, ActionCode, URN.
                            object.setParam("?MerchantID=MERCHANT_ID_PLACEHOLDER"); //MerchantID
                        } catch (Exception e) {
                        }

                        try {
                            object.setSecondParam("&HospitalCode="+ Preferences.getInstance().hospitalCode); //HospitalCode
                        } catch (Exception e) {
                        }

                        try {
                            object.setThirdParam("&ActionCode=A");
                        } catch (Exception e) {
                        }
                        try {
                            // The fourth piece narrows the result to the typed ID. The text is
                            // added exactly as typed, so an input of 123 gives &URN=123.
                            object.setFourthParam("&URN="+etSearch.getText().toString());

                        } catch (Exception e) {
                        }

                        // The activity is both the context and the listener, so the reply comes
                        // back to onTaskCompleted below, which filters on the task type given
                        // here.
                        new Generic_Async_Get(HimCareCitizenRequestsSearchActivity.this,HimCareCitizenRequestsSearchActivity.this, TaskType.GET_REQUESTS_BENEFICIARIES_HIMCARE).execute(object);

                    }
                    else {
                        CD.showDialog(HimCareCitizenRequestsSearchActivity.this,"Internet not Available. Please Connect to Internet and try again.");
                    }
                }
                else
                {
                    CD.showDialog(HimCareCitizenRequestsSearchActivity.this,"Please Enter HIMCARE ID");
                }

            }
        });



        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast relies on the adapter returning ResponseItem objects. The object must
                // be Serializable or Parcelable to go into the Intent extra.
                ResponseItem beneficiary_object = (ResponseItem) parent.getItemAtPosition(position);
                System.out.println(beneficiary_object.toString());
                Intent i = new Intent();
                i.putExtra("beneficiary_object", beneficiary_object);
                i.setClass(HimCareCitizenRequestsSearchActivity.this, AadhaarAuthenticationHimCare.class);
                startActivity(i);
                // Finishing means that Back from the authentication screen does not return to
                // these search results.
                finish();

            }
        });
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (TaskType.GET_REQUESTS_BENEFICIARIES_HIMCARE == taskType) {
            ApiResponse response = new ApiResponse();
            // The transport code is checked first, then the header code inside the body. A failed
            // search, such as an unknown ID, shows the header's error message and leaves the
            // previous list on screen.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = HIMCAEJSONPARSERRECORD.getResponseBeneficiary(result.getResponse());
                if (response.getHeader().getError_code().equalsIgnoreCase(Integer.toString(200))) {

                    adapter = new BeneficiaryAdapterHimCare(this, response.getResponse());
                    list.setAdapter(adapter);
                }
                else {
                    CD.showDialog(this,response.getHeader().getError_msg());
                }
            } else {
                CD.showDialog(this,result.getResponse());
            }
        }
    }
    @Override
    protected void onResume()
    {

        super.onResume();
        Preferences.getInstance().loadPreferences(this);
    }

    @Override
    protected void onRestart()
    {

        super.onRestart();
        // Reloading on restart and resume picks up a hospital code saved while this screen was in
        // the background, and the next search uses it.
        Preferences.getInstance().loadPreferences(this);
    }

}
