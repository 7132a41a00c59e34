/*
 * Looks up a family by ration card number or Aadhaar number. A click on search checks that at
 * least one field is filled and packs both into a SearchObject. When the device is online, it
 * sends that object's JSON to the family summary endpoint through Generic_Async_Get, with this
 * activity as the listener. onTaskCompleted then checks the HTTP code and the reply's status,
 * parses the family and shows it in a dialog, or shows a dialog naming the failure.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.Modal.SuccessResponse;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.SearchObject;
import com.zalvitia.hp.ud_survey.Modal.UploadObject;
import com.zalvitia.hp.ud_survey.Modal.masters.FamilyData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import org.json.JSONException;

public class MemberAdd extends AppCompatActivity implements AsyncTaskListenerObjectGet {
    EditText ration_card,aadhaar_number;
    Button search;
     /**
      * Rebuilt on every accepted search click and null until the first one.
      */
     SearchObject searchObject = null;
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_add);
        ration_card = findViewById(R.id.ration_card);
        aadhaar_number = findViewById(R.id.aadhaar_number);
        search = findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search goes ahead when at least one of the two fields holds text; with both
                // blank the user only gets a prompt and nothing is sent.
                if ((ration_card.getText().toString() !=null &&! ration_card.getText().toString().isEmpty()) || (aadhaar_number.getText().toString() !=null &&!aadhaar_number.getText().toString().isEmpty())){
                    searchObject = new SearchObject();
                    // Whichever branch runs, the ration number ends up as the field's text, which
                    // is "" when blank; e.g. ration blank and Aadhaar filled gives ration "" and
                    // the Aadhaar digits.
                    if ((ration_card.getText().toString() ==null)&&(ration_card.getText().toString().isEmpty())){
                        searchObject.setRationNumber("");
                    } else {
                        searchObject.setRationNumber(ration_card.getText().toString());
                    }
                    if ((aadhaar_number.getText().toString() !=null && !aadhaar_number.getText().toString().isEmpty())){
                        searchObject.setAadhaaarNumber(aadhaar_number.getText().toString());
                    } else {
                        searchObject.setAadhaaarNumber("");
                    }

                    System.out.println(searchObject.toString());
                    System.out.println(searchObject.jsonSearch());

                    // Connectivity is checked before building the request; when offline, no
                    // request object or task is created.
                    if (AppStatus.getInstance(MemberAdd.this).isOnline()) {
                        final UploadObject uploadingObject = new UploadObject();
                        uploadingObject.setUrl("https://family-services.example/urban-dept-api");
                        uploadingObject.setMethordName("/familySummary");
                        uploadingObject.setTasktype(TaskType.FAMILY_SUMMARY);
                        // The request parameter is the JSON from jsonSearch built from both
                        // numbers, so a blank field is sent as an empty string rather than left
                        // out.
                        uploadingObject.setParam(searchObject.jsonSearch().toString());
                        TaskType task_Type = TaskType.FAMILY_SUMMARY;
                        // This activity is passed both as the context and as the
                        // AsyncTaskListenerObjectGet listener, tagged with FAMILY_SUMMARY so the
                        // callback can tell the request apart.
                        Generic_Async_Get gaf = new Generic_Async_Get(MemberAdd.this, MemberAdd.this
                                , task_Type);
                        gaf.execute(uploadingObject);

                    } else {
                        CD.showDialog(MemberAdd.this,
                                "Internet not Available. Please Connect to Internet and try again.");
                    }


                } else {
                    CD.showDialog(MemberAdd.this,
                            "Please Enter either the Ration Card Number or Aadhaar Number.");
                }
            }
        });
    }


    /**
     * Only FAMILY_SUMMARY results are handled; any other task type returns with no effect. Checks
     * run in order: the response code text must equal "200", then the parsed status must be "OK"
     * ignoring case, then parseFamily must return non-null. The first failing check picks the
     * dialog, e.g. code "404" shows "Family Not Found", and status "ERROR" shows the server's own
     * message.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.FAMILY_SUMMARY == taskType){
            // This empty instance is replaced by parseFamily's result before it is ever read.
            FamilyData data_family = new FamilyData();
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse success = JsonParse.getSuccessResponse(result.getResponse());
                if (success.getStatus().equalsIgnoreCase("OK")) {
                    System.out.println(success.getResponse().toString());
                    // parseFamily parses the raw response text again rather than reusing
                    // success.getResponse().
                    data_family = JsonParse.parseFamily(result.getResponse());
                    if (data_family !=null){
                        System.out.println(data_family);
                    CD.showFamily_other(MemberAdd.this, data_family);
                    } else {
                        CD.showDialog(MemberAdd.this, "Something Went wrong while getting the data. Please try again.");
                    }
                } else {
                    CD.showDialog(MemberAdd.this, success.getMessage());
                }
            }else {
                CD.showDialog(MemberAdd.this, "Family Not Found");
            }


        }
    }
}
