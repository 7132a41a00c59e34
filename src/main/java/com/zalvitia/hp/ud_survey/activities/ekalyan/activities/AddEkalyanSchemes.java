/*
 * Lets the user pick welfare schemes from a searchable spinner that a server call fills, shows the
 * required documents for each picked scheme, gathers distinct picks into a list and returns that
 * list to the calling screen. On creation it sends the scheme-list request, and each spinner
 * selection sends a documents request for that scheme. Both replies come back asynchronously
 * through onTaskCompleted, which tells them apart by TaskType. Each request's tag name and JSON
 * body are encrypted with the shared AESCrypto instance, and each reply payload is decrypted
 * before parsing. Save returns the list and module_id with RESULT_OK; the Back button and system
 * back both ask for confirmation before closing.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.SchemeDocsListAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRequiredDocuments;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.SchemePojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.presentation.CustomDialogEkalyan;
import com.zalvitia.hp.ud_survey.activities.evarivar.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEkalyanSchemes extends AppCompatActivity  implements AsyncTaskListenerObject, AsyncTaskListenerObjectGet{

    EditText name,phone;
    Button save,add,clear;
    TextView location;
    public String userLocation = null;
    TextView added_schemes;
    Button back;
    SearchableSpinner mainSchemeSpinner;
    SchemesSpinnerAdapter schemesSpinnerAdapter;
    /**
     * One instance serves every request and reply: it encrypts the tag names and bodies and
     * decrypts the returned payloads.
     */
    AESCrypto aesCrypto = new AESCrypto();
    /**
     * Holds the current spinner pick. It is null when nothing is selected or right after an add or
     * a clear, and Add refuses to act while it is null.
     */
    SchemePojo selectedSchemeToAdd;
    /**
     * Schemes collected so far, in the order they were added. This is the list returned on Save
     * and shown by the added-schemes text.
     */
    List<SchemePojo> addedSchemesList = new ArrayList<>();
    CustomDialogEkalyan CDL = new CustomDialogEkalyan();

    /**
     * When the caller supplies this number, the phone field is filled with it and locked, so every
     * added scheme carries that number.
     */
    String verifiedMobileNo;
    /**
     * Never read here; it is passed back unchanged in the result intent.
     */
    String module_id;
    ListView documentList;
    SchemeDocsListAdapter schemeDocsListAdapter;
    TextView schemeDetailsTV,schemeRequirementsTV;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ekalyan_schemes);

        Intent intent = getIntent();
        module_id = intent.getStringExtra("module_id");
        verifiedMobileNo = intent.getStringExtra("VerifiedMobileNumber");

        phone = (EditText)findViewById(R.id.phoneNumber);
        if (verifiedMobileNo != null)
        {
            phone.setText(verifiedMobileNo);
            phone.setEnabled(false);
        }

        save = (Button) findViewById(R.id.save);
        add = (Button) findViewById(R.id.add);
        clear = (Button) findViewById(R.id.clear);
        added_schemes = (TextView) findViewById(R.id.added_schemes);
        back = (Button) findViewById(R.id.back);

        mainSchemeSpinner = findViewById(R.id.mainSchemeSpinner);
        documentList = findViewById(R.id.listView);
        // Sent before the listeners below are attached. The reply arrives later and installs the
        // spinner adapter, so the spinner stays empty until then.
        makeAllSchemeServiceCall();

        mainSchemeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection sends a new documents request for the picked scheme, and its
                // reply replaces the document list shown below.
                selectedSchemeToAdd = (SchemePojo) parent.getItemAtPosition(position);
                serviceCallSchemeDesc(selectedSchemeToAdd.getSchemeId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing the pick makes Add show its "select a scheme" dialog instead of adding
                // a stale scheme.
                selectedSchemeToAdd = null;
            }
        });

        added_schemes.setOnClickListener(v -> {
            // With nothing added yet, tapping the counter does nothing.
            if(!addedSchemesList.isEmpty())
                CDL.showAddedEkalyanSchemes(AddEkalyanSchemes.this, addedSchemesList);
        });

        back.setOnClickListener(v -> {
            showExitConfirmationDialog();
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSchemeToAdd == null)
                {
                    CDL.showDialog(AddEkalyanSchemes.this,"Please select a scheme in order to add it to the list.");
                    return;
                }
                // Duplicates are found with List.contains, so whether two picks count as the same
                // scheme depends on SchemePojo's equals.
                if (addedSchemesList.contains(selectedSchemeToAdd))
                {
                    CDL.showDialog(AddEkalyanSchemes.this,"Please select a different scheme. This scheme has already been added.");
                    return;
                }

                addedSchemesList.add(selectedSchemeToAdd);
                // The number is copied at add time. Editing the phone field afterwards does not
                // change schemes that are already in the list.
                selectedSchemeToAdd.setSchemeMobileNo(phone.getText().toString());
                added_schemes.setText("Total Schemes Added: "+addedSchemesList.size());

                // The pick is also nulled by hand on the next line rather than left to the spinner
                // callback, so a second Add tap cannot add the same scheme twice.
                mainSchemeSpinner.clearSelection();
                selectedSchemeToAdd = null;

                CDL.showDialog(AddEkalyanSchemes.this,"Scheme added to the list.");


            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the collected list is emptied. The document list for the last selected
                // scheme stays on screen.
                addedSchemesList.clear();
                mainSchemeSpinner.clearSelection();
                selectedSchemeToAdd = null;
                CDL.showDialog(AddEkalyanSchemes.this,"Added Schemes List Cleared.");
                if (addedSchemesList.isEmpty())
                    added_schemes.setText("Total Schemes Added: 0");
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (addedSchemesList.isEmpty())
                {
                    CDL.showDialog(AddEkalyanSchemes.this,"Please add a scheme to proceed.");
                    return;
                }

                Intent resultIntent = new Intent();

                // The cast selects the Serializable overload of putExtra. The list travels whole,
                // so SchemePojo must also be serializable for the extra to be written.
                resultIntent.putExtra("added_schemes", (Serializable) addedSchemesList);
                resultIntent.putExtra("module_id", module_id);

                setResult(RESULT_OK, resultIntent);

                finish();
            }
        });
    }

    /**
     * Builds the documents request for one scheme, with body {"status":true,"schemeId":id}. When
     * offline it shows a dialog and sends nothing. Any exception, such as a failure in encryption
     * or URL encoding, falls to the generic dialog. The reply is handled in onTaskCompleted under
     * GET_SCHEMES_DOCS_EKALYAN.
     */
    public void serviceCallSchemeDesc(Long schemeID) {
        try {

            if (AppStatus.getInstance(AddEkalyanSchemes.this).isOnline()) {
                UploadObject obj = new UploadObject();
                obj.setUrl("https://services.example/scheme-api/api");
                // The tag name is encrypted first and then URL-encoded, so the cipher text can sit
                // inside the query string.
                obj.setMethordName("/getData?Tagname=" + URLEncoder.encode(aesCrypto.encrypt("getSchemeDocuments"), "UTF-8"));
                obj.setMasterName("");

                JSONObject requestObj = new JSONObject();
                try {
                    requestObj.put("status", true);
                    requestObj.put("schemeId", schemeID);
                    String enStr = "";
                    enStr = aesCrypto.encrypt(requestObj.toString());
                    obj.setParam(enStr);

                } catch (JSONException e) {
                    // A JSON failure is only logged. The request is still sent, but without a
                    // param.
                    Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                }

                obj.setTasktype(TaskType.GET_SCHEMES_DOCS_EKALYAN);
                obj.setAPI_NAME("EKALYAN");

                new GenericAsyncPostObject(AddEkalyanSchemes.this, AddEkalyanSchemes.this, TaskType.GET_SCHEMES_DOCS_EKALYAN).execute(obj);

            } else {
                CDL.showDialog(AddEkalyanSchemes.this,"Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e) {
            CDL.showDialog(AddEkalyanSchemes.this,"Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Handles the replies to both requests. A null response or any other task type is ignored. The
     * HTTP code is compared as the string "200", the body is parsed into a SuccessResponse, and
     * only status "OK" (any case) goes on to decryption. Otherwise the server message is shown, or
     * "Invalid response" if parsing gave null; a non-200 code shows "Error: " plus that code.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet response, TaskType taskType) throws Exception {
        if (null != response && TaskType.GET_SCHEMES_EKALYAN == taskType)
        {
            if (String.valueOf(HttpURLConnection.HTTP_OK).equalsIgnoreCase(response.getResponseCode()))
            {
                SuccessResponse sucess = JsonParse.getSuccessResponse(response.getResponse());

                if (sucess != null && "OK".equalsIgnoreCase(sucess.getStatus()))
                {
                    String allSchemesJSON = aesCrypto.decrypt(sucess.getResponse());
                    // A fresh adapter replaces any earlier one, so a repeated scheme-list reply
                    // resets the spinner's items.
                    schemesSpinnerAdapter = new SchemesSpinnerAdapter(this, android.R.layout.simple_spinner_item, EKyalyanJsonParse.parseSchemes(allSchemesJSON));
                    mainSchemeSpinner.setAdapter(schemesSpinnerAdapter);
                }
                else
                {
                    CDL.showDialog(AddEkalyanSchemes.this, sucess !=null ? sucess.getMessage() : "Invalid response");
                }
            }
            else
            {
                CDL.showDialog(AddEkalyanSchemes.this, "Error: " + response.getResponseCode());
            }
        }
        else if (null != response && TaskType.GET_SCHEMES_DOCS_EKALYAN == taskType)
        {
            if (String.valueOf(HttpURLConnection.HTTP_OK).equalsIgnoreCase(response.getResponseCode()))
            {
                SuccessResponse sucess = JsonParse.getSuccessResponse(response.getResponse());

                if (sucess != null && "OK".equalsIgnoreCase(sucess.getStatus()))
                {
                    String allDocsForScheme = aesCrypto.decrypt(sucess.getResponse());
                    List<EKalyanRequiredDocuments> finalRequiredDocList = EKyalyanJsonParse.parseRequiredDocuments(allDocsForScheme);

                    // A null or empty parse result takes the else branch, which removes the
                    // adapter so the previous scheme's documents are not left on screen.
                    if(finalRequiredDocList != null && !finalRequiredDocList.isEmpty())
                    {
                        Log.e("Markers Size", String.valueOf(finalRequiredDocList.size()));
                        Log.e("Reports Data", finalRequiredDocList.toString());

                        schemeDocsListAdapter = new SchemeDocsListAdapter(AddEkalyanSchemes.this,finalRequiredDocList);

                        documentList.setAdapter(schemeDocsListAdapter);
                    }
                    else
                    {
                        CDL.showDialog(AddEkalyanSchemes.this,"Cannot fetch required documents for the scheme");
                        documentList.setAdapter(null);
                    }
                }
                else
                {
                    CDL.showDialog(AddEkalyanSchemes.this, sucess !=null ? sucess.getMessage() : "Invalid response");
                }
            }
            else
            {
                CDL.showDialog(AddEkalyanSchemes.this, "Error: " + response.getResponseCode());
            }
        }
    }

    /**
     * Yes finishes without calling setResult, so the caller receives RESULT_CANCELED and none of
     * the added schemes. No only closes the dialog.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to go back? All the added schemes will be lost")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same request pattern as serviceCallSchemeDesc, but with the getSchemes tag and a body of
     * just {"status":true}. The reply fills the spinner under GET_SCHEMES_EKALYAN.
     */
    public void makeAllSchemeServiceCall() {
        try {

            if (AppStatus.getInstance(AddEkalyanSchemes.this).isOnline()) {
                UploadObject obj = new UploadObject();
                obj.setUrl("https://services.example/scheme-api/api");
                obj.setMethordName("/getData?Tagname=" + URLEncoder.encode(aesCrypto.encrypt("getSchemes"), "UTF-8"));
                obj.setMasterName("");

                JSONObject requestObj = new JSONObject();
                try {
                    requestObj.put("status", true);
                    String enStr = "";
                    enStr = aesCrypto.encrypt(requestObj.toString());
                    obj.setParam(enStr);

                } catch (JSONException e) {
                    Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                }

                obj.setTasktype(TaskType.GET_SCHEMES_EKALYAN);
                obj.setAPI_NAME("EKALYAN");

                new GenericAsyncPostObject(AddEkalyanSchemes.this, AddEkalyanSchemes.this, TaskType.GET_SCHEMES_EKALYAN).execute(obj);

            } else {
                CDL.showDialog(AddEkalyanSchemes.this,"Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e) {
            CDL.showDialog(AddEkalyanSchemes.this,"Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * super is not called, so system back closes the screen only through the dialog's Yes.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmationDialog();
    }
}
