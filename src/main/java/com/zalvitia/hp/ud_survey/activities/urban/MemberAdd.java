/*
 * Looks up a family by ration card number or Aadhaar number. The search button checks that at
 * least one field is filled and builds a SearchObject. If the device is online, it sends the
 * search as JSON to the family summary service through Generic_Async_Get, with this activity as
 * the listener. The reply comes back in onTaskCompleted, which checks the HTTP code, then the
 * status inside the body, then parses the family data and shows it in a dialog. Each failing step
 * shows a message dialog instead.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.SearchObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.FamilyData;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import org.json.JSONException;

public class MemberAdd extends AppCompatActivity  implements AsyncTaskListenerObjectGet {

    /**
     * Holds the search built by the last valid button press; it is null until then and is replaced
     * on every valid search.
     */
    SearchObject searchObject = null;
    Button search ;
    CustomDialog CD = new CustomDialog();
    EditText ration_card,aadhaar_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_add);

        //search input
        ration_card = (EditText)findViewById(R.id.ration_card);
        aadhaar_number = (EditText)findViewById(R.id.aadhaar_number);

        //buttons
        search = (Button)findViewById(R.id.search);


        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // Because && binds tighter than ||, this reads as (ration card filled) or (Aadhaar
                // filled), so a search goes ahead when either field has text; with both empty only
                // the prompt dialog is shown.
                if(ration_card.getText().toString() != null && !ration_card.getText().toString().isEmpty() || aadhaar_number.getText().toString() != null && !aadhaar_number.getText().toString().isEmpty() ) {

                    searchObject = new SearchObject();

                    if(ration_card.getText().toString() == null && ration_card.getText().toString().isEmpty() ){
                        searchObject.setRationNumber("");
                    }else{
                        searchObject.setRationNumber(ration_card.getText().toString());
                    }

                    // An empty Aadhaar field is stored as an empty string, so both setters are
                    // called on every search that passes the check above.
                    if(aadhaar_number.getText().toString() != null && !aadhaar_number.getText().toString().isEmpty()){
                        searchObject.setAadhaaarNumber(aadhaar_number.getText().toString());
                    }else{
                        searchObject.setAadhaaarNumber("");
                    }

                    System.out.println(searchObject.toString());
                    System.out.println(searchObject.jsonSearch());



                    // The request is sent only when AppStatus reports the device online; otherwise
                    // the user is told to connect and nothing is queued for later.
                    if (AppStatus.getInstance(MemberAdd.this).isOnline()) {

                        // The UploadObject carries the service address, the method path, the task
                        // type and the search JSON as its parameter; the same TaskType is also
                        // given to Generic_Async_Get so that the callback can tell which reply it
                        // is handling.
                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-services.example/urban-survey-api-v2");
                        object.setMethordName("/familySummary");
                        object.setTasktype(TaskType.FAMILY_SUMMARY);
                        object.setParam(searchObject.jsonSearch().toString());
                        // The call runs asynchronously and returns at once; the reply arrives
                        // later in onTaskCompleted on this activity, which serves as both the
                        // context and the listener.
                        new Generic_Async_Get(MemberAdd.this, MemberAdd.this, TaskType.FAMILY_SUMMARY).execute(object);
                    } else {
                        CD.showDialog(MemberAdd.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }else{
                    CD.showDialog(MemberAdd.this, "Please Enter either the Ration Card Number or Aadhaar Number.");
                }



            }
        });


    }

    /**
     * Acts only on FAMILY_SUMMARY replies, and other task types are ignored. The response code is
     * compared as text with "200", so any other code, for example "201" or "500", shows "Family
     * Not Found" without the body being read.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

        if (TaskType.FAMILY_SUMMARY == taskType) {
            FamilyData data_family = new FamilyData();
            if (result.getResponseCode().equalsIgnoreCase((Integer.toString(200)))) {

                // The body is parsed twice: first as a general success envelope, to read the
                // status and message, and then again by parseFamily to get the family data.
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());

                // The status is matched against "OK" ignoring case; any other status shows the
                // message the server sent.
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    System.out.println(response.getResponse().toString());

                    data_family = JsonParse.parseFamily(result.getResponse());
                    // A null from parseFamily means the body could not be turned into family data,
                    // so a generic retry message is shown instead of the family dialog.
                    if (data_family != null) {

                        System.out.println(data_family);
                        CD.showFamily_other(MemberAdd.this,data_family);

                    } else {
                        CD.showDialog(MemberAdd.this, "Something Went wrong while getting the data. Please try again.");
                    }

                } else {
                    CD.showDialog(MemberAdd.this, response.getMessage());
                }
            } else {
                CD.showDialog(MemberAdd.this, "Family Not Found");
            }

        }
    }
}
