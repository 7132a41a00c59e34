/*
 * Collects two answers, whether the worker is already registered in another State/UT and which
 * labour office applies, and hands them back to the calling activity instead of uploading them.
 * onCreate requests the yes/no and labour-office master lists, and onTaskCompleted turns each
 * successful reply into an adapter for its spinner. Spinner selections are copied into the
 * Global_* fields, which proceed checks, wraps in an OtherDetailsPojo and returns with the
 * incoming module_id as a RESULT_OK result before finishing. Back finishes without calling
 * setResult, so the caller gets Android's default RESULT_CANCELED.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.YesNoPojo;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwLabourOffice;
import com.zalvitia.hp.ud_survey.activities.bocw.model.LabourOffice;
import com.zalvitia.hp.ud_survey.activities.bocw.model.OtherDetailsPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterYesNoFarmer;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.List;

import org.json.JSONException;

public class OtherDetails extends AppCompatActivity implements AsyncTaskListenerObjectGet {
    CustomDialog CD= new CustomDialog();
    /**
     * Both the yes/no id and the labour office id are kept as strings made with String.valueOf
     * from the models' getId values, so the same isNotEmpty check can be applied to them.
     */
    private String Global_yesno_id;
    private String Global_yesno_name;
    private GenericAdapterYesNoFarmer adapter_yesNo;
    SearchableSpinner other_state_registration,labour_office;
    Button proceed,back_;
    private GenericAdapterBocwLabourOffice adapter_labour;
    private String Global_lo_name;
    private String Global_lo_id;
    /**
     * Taken from the launching intent and passed back unchanged in the result; getStringExtra
     * gives null when the caller did not supply it.
     */
    private String module_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_details);
        module_id=getIntent().getStringExtra("module_id");
        other_state_registration=findViewById(R.id.other_state_registration);
        labour_office=findViewById(R.id.labour_office);
        proceed=findViewById(R.id.verify);
        back_=findViewById(R.id.back);
        // Title and prompt are set to the same text on each spinner.
        other_state_registration.setTitle("Is Already Registered in Other State/UT");
        other_state_registration.setPrompt("Is Already Registered in Other State/UT");
        labour_office.setTitle("Please Select Labour Office");
        labour_office.setPrompt("Please Select Labour Office");
        try {
            // The yes/no options come from the master-data method with master name "yesNo", using
            // the farmer yes/no TaskType and API name FARMER, so the reply is parsed with
            // parseYesNoFarmer.
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                uploadObject.setMasterName("yesNo");
                uploadObject.setTasktype(TaskType.GET_FARMER_YES_NO);
                uploadObject.setAPI_NAME("FARMER");
                new Generic_Async_Get(OtherDetails.this, OtherDetails.this, TaskType.GET_FARMER_YES_NO).execute(uploadObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");

        }

        // The labour-office request starts straight after the yes/no request; each reply fills
        // only its own spinner, so the branches below do not depend on which arrives first.
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://survey-api.example/bocw-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                uploadObject.setMasterName("labourOffice");
                uploadObject.setTasktype(TaskType.GET_LABOUR_OFFICE);
                uploadObject.setAPI_NAME("FARMER");
                new Generic_Async_Get(OtherDetails.this, OtherDetails.this, TaskType.GET_LABOUR_OFFICE).execute(uploadObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");

        }

        // Position i indexes adapter_yesNo directly, so this listener depends on the adapter set
        // in onTaskCompleted holding the list the spinner shows.
        other_state_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                YesNoPojo yesNoPojo = adapter_yesNo.getItem(i);
                Global_yesno_id = String.valueOf(yesNoPojo.getId());
                Global_yesno_name = yesNoPojo.getName();
                System.out.println(Global_yesno_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        labour_office.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Same pattern as the yes/no listener: the office id is converted to a string and
                // the name is kept for the placeholder check and the result.
                LabourOffice labourOffice=adapter_labour.getItem(i);
                Global_lo_id=String.valueOf(labourOffice.getId());
                Global_lo_name=labourOffice.getName();
                System.out.println(Global_lo_name);



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // The registration answer is checked before the labour office, so with neither
                // chosen only the registration message appears; "--Select--" rejects a placeholder
                // row with a non-empty id.
                if(Econstants.isNotEmpty(Global_yesno_id)&&!Global_yesno_name.equalsIgnoreCase("--Select--"))
                {
                    if(Econstants.isNotEmpty(Global_lo_id)&&!Global_lo_name.equalsIgnoreCase("--Select--"))
                    {
                        OtherDetailsPojo otherDetailsPojo=new OtherDetailsPojo();
                        otherDetailsPojo.setLabourOfficeId(Global_lo_id);
                        otherDetailsPojo.setLabourOfficeName(Global_lo_name);
                        otherDetailsPojo.setQuestionId(Global_yesno_id);
                        otherDetailsPojo.setQuestionName(Global_yesno_name);

                        Intent returnIntent = new Intent();
                        // Passing the pojo as an intent extra compiles only because
                        // OtherDetailsPojo is Serializable or Parcelable; the caller reads it
                        // under the key "other_details".
                        returnIntent.putExtra("other_details", otherDetailsPojo);
                        returnIntent.putExtra("module_id",module_id);
                        // setResult must come before finish, or the caller would not receive this
                        // data.
                        setResult(RESULT_OK, returnIntent);
                        finish();

                    }
                    else {
                        CD.showDialog(OtherDetails.this,"Please Select select Labour Welfare Office");
                    }
                }
                else {
                    CD.showDialog(OtherDetails.this,"Please Select weather the Worker is registered in other State/UT");

                }

            }
        });
        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Dispatches on taskType; the two list replies fill separate spinners, and any other TaskType
     * is ignored.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet methodResponse, TaskType taskType) throws JSONException {

        if (TaskType.GET_FARMER_YES_NO == taskType) {

            SuccessResponse successResopnse = null;
            System.out.println(methodResponse.toString());
            // Any HTTP code other than the string "200" shows a generic retry message, and the
            // spinner gets no adapter.
            if (methodResponse.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                // The raw body is parsed twice: first here as a status envelope, then below as the
                // yes/no list.
                successResopnse = JsonParse.getSuccessResponse(methodResponse.getResponse());
                if (successResopnse.getStatus().equalsIgnoreCase("OK")) {


                    List<YesNoPojo> rationCardObjects = JsonParse.parseYesNoFarmer(methodResponse.getResponse());
                    // On an empty list no adapter is attached, so Global_yesno_id stays null and
                    // proceed keeps rejecting with the registration message.
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapter_yesNo = new GenericAdapterYesNoFarmer(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        other_state_registration.setAdapter(adapter_yesNo);

                    } else {
                        CD.showDialog(OtherDetails.this, "No Data Found");
                    }
                } else {
                    // A status other than "OK", compared case-insensitively, shows the server's
                    // message field.
                    CD.showDialog(OtherDetails.this, successResopnse.getMessage());

                }
            } else {
                CD.showDialog(OtherDetails.this, "Something bad happened. Please try again.");

            }
        }
        else if (TaskType.GET_LABOUR_OFFICE == taskType) {

            SuccessResponse successResopnse = null;
            System.out.println(methodResponse.toString());
            if (methodResponse.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResopnse = JsonParse.getSuccessResponse(methodResponse.getResponse());
                if (successResopnse.getStatus().equalsIgnoreCase("OK")) {


                    // Labour offices follow the yes/no pattern but are parsed by parseLabourOffice
                    // and shown in labour_office.
                    List<LabourOffice> rationCardObjects = JsonParse.parseLabourOffice(methodResponse.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapter_labour = new GenericAdapterBocwLabourOffice(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        // A new adapter replaces any earlier one, and the labour_office listener
                        // reads items through this field.
                        labour_office.setAdapter(adapter_labour);

                    } else {
                        CD.showDialog(OtherDetails.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(OtherDetails.this, successResopnse.getMessage());

                }
            } else {
                // Non-200 replies for labour offices also show the generic retry message and leave
                // the spinner without an adapter, so proceed cannot pass its labour office check.
                CD.showDialog(OtherDetails.this, "Something bad happened. Please try again.");

            }
        }



    }


}
