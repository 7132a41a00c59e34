/*
 * Shows the logged-in surveyor's name, municipality and ward, and wires four buttons: three open
 * other urban survey screens, and the fourth fetches the ward's surveyed beneficiaries. The fetch
 * runs through Generic_Async_Get, which reports back to onTaskCompleted because this class is its
 * listener. That method checks the reply and either opens ViewBenificiaries with the parsed
 * members or shows a dialog.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The urban survey's home after login (Registration starts it): survey a family by ration card, survey a family
 * without one, add a member to a family already surveyed, and the beneficiaries already surveyed in the surveyor's ward.
 */
public class MainActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Loads the stored values into the Preferences singleton before the name and ward fields
        // below are read.
        Preferences.getInstance().loadPreferences(this);
        ((TextView) findViewById(R.id.username)).setText(Preferences.getInstance().name + "\n"
                + Preferences.getInstance().ulb_municipal_name + ", " + Preferences.getInstance().ulb_ward_name);
        findViewById(R.id.search).setOnClickListener(v -> startActivity(new Intent(this, RationCardSearch.class)));
        findViewById(R.id.add_family).setOnClickListener(v -> startActivity(new Intent(this, SurveyWithoutRation.class)));
        findViewById(R.id.add).setOnClickListener(v -> startActivity(new Intent(this, MemberAdd.class)));
        findViewById(R.id.viewDetails).setOnClickListener(v -> {
            // Without a connection no request is made, and only a dialog appears.
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://survey-services.example/urban-survey-api-v2");
                // The method name ends in wardId=, and the parameter passed is the stored ulb_id.
                object.setMethordName("/getSurveyedBeneficiaries?wardId=");
                object.setTasktype(TaskType.GET_RATION_CARD_DETAILS);
                object.setParam(Preferences.getInstance().ulb_id);
                new Generic_Async_Get(this, this, TaskType.GET_RATION_CARD_DETAILS).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        });
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // The body is parsed before the code is checked, so a failed reply still supplies
        // resp.getMessage() for the dialog below.
        SuccessResponse resp = JsonParse.getSuccessResponseFinal(result.getResponse());
        // Needs both a code of "200" and a status of "OK" in any letter case; a null response code
        // makes this line throw.
        if (result.getResponseCode().equals("200") && "OK".equalsIgnoreCase(resp.getStatus())) {
            List<RationCardObject> members = JsonParse.parseRationCardData(result.getResponse());
            if (members.isEmpty()) {
                CD.showDialog(this, "No Data Found");
            } else {
                // Copied into an ArrayList so the extra is Serializable, whatever List type the
                // parser returned.
                startActivity(new Intent(this, ViewBenificiaries.class).putExtra("rationcards", new ArrayList<>(members)));
            }
        } else {
            CD.showDialog(this, resp.getMessage() == null ? "Something bad happened while connecting to Server. Please try again." : resp.getMessage());
        }
    }
}
