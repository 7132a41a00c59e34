/*
 * Lets the user find an office by name and pick one from a list. On creation it shows an
 * office-details dialog and sends a lookup with an empty name, so the list fills before anything
 * is typed; the search button sends the same request with the typed name. Each request puts an
 * encrypted tag in the query and an encrypted JSON body in the param, then runs through
 * GenericAsyncPostObject with this activity as the listener. onTaskCompleted checks the HTTP code
 * and status, decrypts the payload, parses it into officeList and binds that list to the ListView;
 * tapping a row opens a dialog for that office.
 */
package com.zalvitia.hp.ud_survey.activities.himupasthithi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.adapter.GetOfficeTypeAdapter;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.json_parser.HimUpasthithiJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.modal.GetDDOOfficesModal;
import com.zalvitia.hp.ud_survey.activities.himupasthithi.presentation.CustomDialogHimUpasthithi;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Only the onTaskCompleted(ResponsePojoGet, TaskType) callback is implemented here, and it acts
 * only on GET_DDO_OFFICES results.
 */
public class GetDDOOffices extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    EditText office_search;
    Button search,proceed;
    ListView list;
    CustomDialog CD = new CustomDialog();
    GetOfficeTypeAdapter getOfficeTypeAdapter;
    /**
     * Stays null until the first parsed response, is replaced by each later parse, and is reset to
     * null in onRestart.
     */
    List<GetDDOOfficesModal> officeList=null;
    private List<GetDDOOfficesModal> selectedOffices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ddooffices);
        office_search=(EditText)findViewById(R.id.office_search);
        search=(Button)findViewById(R.id.search);
        proceed=(Button) findViewById(R.id.proceed);
        list = (ListView) findViewById(R.id.list);
        // The dialog opens at once, before any network request has been sent.
        CustomDialogHimUpasthithi.showOfficeDetails(this);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field shows a prompt and sends nothing; any non-empty text is sent
                // exactly as typed, without trimming.
                if (office_search.getText()!= null && !office_search.getText().toString().isEmpty()){

                    if (AppStatus.getInstance(GetDDOOffices.this).isOnline()){
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://himparivarservices.hp.gov.in/sarvatra-api");
                        try {
                            // The tag is encrypted and then URL-encoded, so any reserved
                            // characters in the ciphertext survive inside the query string.
                            uploadObject.setMethordName("/api/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("getDdoOffices"), "UTF-8"));
                            uploadObject.setMasterName("");
                            JSONObject jsonBody = new JSONObject();
                            jsonBody.put("searchByName", office_search.getText().toString());
                            String encBody = AESCrypto.encrypt(jsonBody.toString());
                            System.out.println(encBody);
                            uploadObject.setParam(encBody);
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }
                        // The same TaskType is also passed to the async task's constructor, and
                        // onTaskCompleted ignores results of any other type.
                        uploadObject.setTasktype(TaskType.GET_DDO_OFFICES);
                        uploadObject.setAPI_NAME("ASSETS_MAPPING");

                        new GenericAsyncPostObject(GetDDOOffices.this, GetDDOOffices.this, TaskType.GET_DDO_OFFICES).execute(uploadObject);
                    } else {

                        CD.showDialog(GetDDOOffices.this,"Internet not Available. Please Connect to Internet and try again.");
                    }
                }
                else {

                    CD.showDialog(GetDDOOffices.this,"Please Enter the Office Name.");
                }
            }
        });

        // This repeats the search request with an empty searchByName, and it runs on every
        // creation, including the recreate triggered from onRestart.
        if (AppStatus.getInstance(GetDDOOffices.this).isOnline()){
            UploadObject uploadObject = new UploadObject();
            uploadObject.setUrl("https://himparivarservices.hp.gov.in/sarvatra-api");
            try {
                uploadObject.setMethordName("/api/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("getDdoOffices"), "UTF-8"));
                uploadObject.setMasterName("");
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("searchByName", "");
                String encBody = AESCrypto.encrypt(jsonBody.toString());
                System.out.println(encBody);
                uploadObject.setParam(encBody);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            uploadObject.setTasktype(TaskType.GET_DDO_OFFICES);
            uploadObject.setAPI_NAME("ASSETS_MAPPING");

            new GenericAsyncPostObject(GetDDOOffices.this, GetDDOOffices.this, TaskType.GET_DDO_OFFICES).execute(uploadObject);
        } else {

            CD.showDialog(GetDDOOffices.this,"Internet not Available. Please Connect to Internet and try again.");
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast holds because the only adapter ever set on the list is
                // GetOfficeTypeAdapter over GetDDOOfficesModal items.
                GetDDOOfficesModal getDDOOfficesModal = (GetDDOOfficesModal) parent.getItemAtPosition(position);

                CustomDialogHimUpasthithi.showOfficeWhereMachineGettingInstalled(GetDDOOffices.this,getDDOOfficesModal);
            }
        });

    }

    @Override
    protected void onRestart() {
        // recreate() rebuilds the activity and reruns onCreate, so a return to this screen reloads
        // the list from the server.
        recreate();
        super.onRestart();
        officeList=null;

    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {

        if (TaskType.GET_DDO_OFFICES==taskType){
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            // The response code is compared as text, so only the string "200" counts as success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // Decryption happens only after the outer envelope reports status "OK"; the
                    // inner payload is still encrypted until this point.
                    String finalResult = AESCrypto.decrypt(successResponse.getResponse());

                    // This plain-text reply is checked before parsing and shown as is, and the
                    // previous adapter is left in place.
                    if (finalResult.equalsIgnoreCase("No records found")) {


                        CD.showDialog(GetDDOOffices.this,"No records found");

                    } else {

                        officeList = HimUpasthithiJSONPARSERRecord.parseOfficeType(finalResult);

                        // An empty parse result shows "No Data Found" and clears the adapter, so
                        // results from an earlier search are not left on screen.
                        if (!officeList.isEmpty()) {

                            getOfficeTypeAdapter = new GetOfficeTypeAdapter(GetDDOOffices.this, officeList);

                            list.setAdapter(getOfficeTypeAdapter);
                            // Text filtering is turned on for the new adapter each time a list is
                            // bound.
                            list.setTextFilterEnabled(true);

                        } else {


                            CD.showDialog(GetDDOOffices.this,"No Data Found");
                            list.setAdapter(null);

                        }
                    }

                } else {


                    // A non-OK status shows the server's message and clears the list.
                    CD.showDialog(GetDDOOffices.this,successResponse.getMessage());
                    list.setAdapter(null);

                }


            } else {

                // No parsed response exists here, so show the raw server response
                CD.showDialog(GetDDOOffices.this,result.getResponse());

            }
        }
    }
}
