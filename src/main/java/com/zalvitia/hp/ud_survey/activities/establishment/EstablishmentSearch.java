/*
 * Lets a user look up establishments. On start it fetches the establishment types and fills a
 * spinner with them. On Search it validates the chosen criterion and text, builds a JSON filter
 * with a single field filled, encrypts it with AESCrypto and posts it. Both network calls return
 * through onTaskCompleted, where TaskType tells them apart: type results fill the spinner, and
 * search results open a result dialog with request code 902. When a RESULT_OK reply for 902 comes
 * back, onActivityResult hands its extras to this screen's caller and closes.
 */
package com.zalvitia.hp.ud_survey.activities.establishment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.establishment.adapter.EstablishmentTypeSpinnerAdapter;
import com.zalvitia.hp.ud_survey.activities.establishment.crypto.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.establishment.model.EstablishmentPojo;
import com.zalvitia.hp.ud_survey.activities.establishment.model.EstablishmentTypePojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.doi.spinnersearchable.SearchableSpinner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EstablishmentSearch extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerObjectGet {

    /**
     * A single dialog helper that shows every validation, network and server message on this
     * screen.
     */
    CustomDialog CD = new CustomDialog();
    SearchableSpinner  establishmentTypeSpinner,establishmentSearchOptionSpinner;
    Button search,back;
    EditText searchTextTV;
    /**
     * Null until the user picks an entry in the type spinner. The Search button refuses to run
     * while it is null.
     */
    EstablishmentTypePojo selectedEstablishmentType;
    EstablishmentTypeSpinnerAdapter establishmentTypeSpinnerAdapter;

    /**
     * Replaced wholesale by the parsed list from each successful search.
     */
    private List<EstablishmentPojo> establishmentPojoList = new ArrayList<>();

    /**
     * Read from the launching Intent's "module_id" extra and passed on to the result dialog. It is
     * null if the caller did not supply the extra.
     */
    private String module_id;

    /**
     * One instance serves both the encrypted request_by query value and the encrypted search body.
     */
    AESCrypto aesCrypto = new AESCrypto();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_establishment_search);
        module_id = getIntent().getStringExtra("module_id");
        search = findViewById(R.id.search);
        back = findViewById(R.id.back);
        searchTextTV = findViewById(R.id.searchText);

        establishmentSearchOptionSpinner = findViewById(R.id.establishment_search_option);
        establishmentTypeSpinner = findViewById(R.id.establishment_type);


        // The type list is requested only when online. If it is not, the type spinner stays empty
        // and Search can never pass its type check until the screen is opened again.
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://survey-services.example/shop-establishment-survey/api");
                // The query is the categories method constant followed by request_by= and the
                // encrypted "LABOUR". The value is URL-encoded so any reserved characters in the
                // ciphertext survive in the query string.
                object.setMethordName(EconstantsEstablishment.est_get_categories+"request_by="+URLEncoder.encode(aesCrypto.encrypt("LABOUR"),"UTF-8"));
                object.setMasterName("establishmentType");
                object.setTasktype(TaskType.GET_ESTABLISHMENT_TYPES);
                object.setAPI_NAME("ESTABLISHMENTS");
                // This activity is passed both as the context and as the listener, so the reply
                // reaches onTaskCompleted tagged GET_ESTABLISHMENT_TYPES.
                new Generic_Async_Get(this, this, TaskType.GET_ESTABLISHMENT_TYPES).execute(object);
            } else {
                CD.showDialog(EstablishmentSearch.this, "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e1) {
            CD.showDialog(EstablishmentSearch.this, "Something Bad happened . Please reinstall the application and try again.");
        }

        // The option labels come from this array resource, and the click handler matches them by
        // text with equalsIgnoreCase. Renaming an entry in the array therefore sends that option
        // to the "Something Bad happened" branch.
        ArrayAdapter<CharSequence> adapter_options = ArrayAdapter.createFromResource(this, R.array.dropdown_list_establishment_search, android.R.layout.simple_spinner_item);
        adapter_options.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        establishmentSearchOptionSpinner.setAdapter(adapter_options);



        establishmentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast assumes the spinner's adapter holds EstablishmentTypePojo items, which
                // is what onTaskCompleted installs.
                selectedEstablishmentType = (EstablishmentTypePojo) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String searchCriteria = establishmentSearchOptionSpinner.getSelectedItem().toString();
                if (searchCriteria != null) {
                    // Emptiness is judged on the trimmed text. The length checks and the value
                    // sent use the raw text, so surrounding spaces count toward the limits and are
                    // sent along.
                    if (Econstants.isNotEmpty(searchTextTV.getText().toString().trim())) {

                        // Length rules depend on the criterion: a mobile number must be exactly 10
                        // characters, and a name or address must be at least 3. A registration
                        // number has no length rule. For example, "98765" fails the mobile check
                        // and stops here.
                        if (searchCriteria.equalsIgnoreCase("Linked Mobile Number")) {
                            if (searchTextTV.getText().toString().length() != 10) {
                                CD.showDialog(EstablishmentSearch.this, "Enter correct mobile number to proceed");
                                return;
                            }
                        } else if (searchCriteria.equalsIgnoreCase("Establishment Name")) {
                            if (searchTextTV.getText().toString().length() < 3) {
                                CD.showDialog(EstablishmentSearch.this, "Please enter at least 3 character to search");
                                return;
                            }
                        }

                        else if (searchCriteria.equalsIgnoreCase("Search by Address")) {
                            if (searchTextTV.getText().toString().length() < 3) {
                                CD.showDialog(EstablishmentSearch.this, "Please enter at least 3 character to search");
                                return;
                            }
                        }

                        // This check runs after the length rules, so a length error is shown
                        // before a missing-type error.
                        if (selectedEstablishmentType == null) {
                            CD.showDialog(EstablishmentSearch.this, "Please select the type of establishment to search");
                            return;
                        }

                        // Every branch builds the same six keys. Only the searched key gets the
                        // text, the others are sent as "", and estType is always the selected
                        // type's id.
                        if (searchCriteria.equalsIgnoreCase("Establishment Name")) {

                            JSONObject jsonBody = new JSONObject();
                            try {
                                jsonBody.put("requestBy", "LABOUR");
                                jsonBody.put("regNo", "");
                                jsonBody.put("estName", searchTextTV.getText().toString());
                                jsonBody.put("estType", selectedEstablishmentType.getId());
                                jsonBody.put("mobileNo", "");
                                jsonBody.put("address", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("JSON",jsonBody.toString());
                            searchEstablishmentByJSON(jsonBody.toString());

                        } else if (searchCriteria.equalsIgnoreCase("Registration Number")) {

                            JSONObject jsonBody = new JSONObject();
                            try {
                                jsonBody.put("requestBy", "LABOUR");
                                jsonBody.put("regNo", searchTextTV.getText().toString());
                                jsonBody.put("estName", "");
                                jsonBody.put("estType", selectedEstablishmentType.getId());
                                jsonBody.put("mobileNo", "");
                                jsonBody.put("address", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            searchEstablishmentByJSON(jsonBody.toString());
                        } else if (searchCriteria.equalsIgnoreCase("Linked Mobile Number")) {

                            JSONObject jsonBody = new JSONObject();
                            try {
                                jsonBody.put("requestBy", "LABOUR");
                                jsonBody.put("regNo", "");
                                jsonBody.put("estName", "");
                                jsonBody.put("estType", selectedEstablishmentType.getId());
                                jsonBody.put("mobileNo", searchTextTV.getText().toString());
                                jsonBody.put("address", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            searchEstablishmentByJSON(jsonBody.toString());


                        } else if (searchCriteria.equalsIgnoreCase("Search by Address")) {

                            JSONObject jsonBody = new JSONObject();
                            try {
                                jsonBody.put("requestBy", "LABOUR");
                                jsonBody.put("regNo", "");
                                jsonBody.put("estName", "");
                                jsonBody.put("estType", selectedEstablishmentType.getId());
                                jsonBody.put("mobileNo", "");
                                jsonBody.put("address", searchTextTV.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            searchEstablishmentByJSON(jsonBody.toString());

                        }
                        else {
                            CD.showDialog(EstablishmentSearch.this, "Something Bad happened . Please try again.");
                        }
                    } else {
                        CD.showDialog(EstablishmentSearch.this, "Please enter the search text before searching");
                    }
                } else {
                    CD.showDialog(EstablishmentSearch.this, "Please select the type of establishment to search");
                }



            }
        });

        // Finishing without calling setResult returns RESULT_CANCELED to the caller.
        back.setOnClickListener(view -> finish());

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with data to request 902 closes this screen. It copies all the
        // extras into a fresh Intent for the caller. Any other result leaves the screen open so
        // the user can search again.
        if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK && data !=null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtras(data);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        }
    }

    /**
     * Encrypts the whole JSON filter, URL-encodes it and sends it as the form parameter
     * EstablishmentDTO=<value>. The reply comes back to onTaskCompleted as SEARCH_ESTABLISHMENTS.
     * When offline, nothing is sent and a dialog is shown instead.
     */
    private void searchEstablishmentByJSON(String JSON) {

        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://survey-services.example/shop-establishment-survey/api");
                object.setMethordName(EconstantsEstablishment.est_search_methodName);
                object.setTasktype(TaskType.SEARCH_ESTABLISHMENTS);
                object.setAPI_NAME("ESTABLISHMENTS");


                String encryptedJSON = aesCrypto.encrypt(JSON);
                object.setParam("EstablishmentDTO="+URLEncoder.encode(encryptedJSON,"UTF-8"));


                new GenericAsyncPostObject(this, this, TaskType.SEARCH_ESTABLISHMENTS).execute(object);
            } else {
                CD.showDialog(EstablishmentSearch.this, "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e1) {
            CD.showDialog(EstablishmentSearch.this, "Something bad happened. Please reinstall the app and try again.");
        }
    }
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        // A null result means no response object came back at all, which is handled by the network
        // message at the end.
        if (result != null) {
            if (TaskType.GET_ESTABLISHMENT_TYPES == taskType) {

                SuccessResponse successResponse;
                System.out.println(result.toString());
                // The response code is compared as text, so only the string "200" counts as
                // success.
                if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                    // The body is parsed twice: once here for the status envelope, then again for
                    // the type list.
                    successResponse = JsonParse.getSuccessResponse(result.getResponse());
                    if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                        List<EstablishmentTypePojo> establishmentTypePojoList = JsonParse.parseEstablishmentTypes(result.getResponse());
                        // An empty list leaves the spinner without an adapter and shows "No Data
                        // Found".
                        if (establishmentTypePojoList.size() > 0) {
                            Log.e("Markers Size", String.valueOf(establishmentTypePojoList.size()));

                            Log.e("Reports Data", establishmentTypePojoList.toString());
                            establishmentTypeSpinnerAdapter = new EstablishmentTypeSpinnerAdapter(this, android.R.layout.simple_spinner_item, establishmentTypePojoList);
                            establishmentTypeSpinner.setAdapter(establishmentTypeSpinnerAdapter);
                        } else {
                            CD.showDialog(EstablishmentSearch.this, "No Data Found");
                        }
                    } else {
                        CD.showDialog(EstablishmentSearch.this, successResponse.getMessage());
                    }
                } else {
                    CD.showDialog(EstablishmentSearch.this, result.toString());
                }
            }


            else if (TaskType.SEARCH_ESTABLISHMENTS == taskType) {
                SuccessResponse successResponse;
                if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                    // Success bodies from a search are read with getSuccessResponseFarmer. Non-200
                    // bodies below use getSuccessResponse to get the message.
                    successResponse = JsonParse.getSuccessResponseFarmer(result.getResponse());
                    if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                         // Replaces the field each time, so only the latest search's results are
                         // held.
                         establishmentPojoList  = JsonParse.parseEstablishmentSearchResultList(result.getResponse());

                        if (establishmentPojoList.size() > 0) {
                            Log.e("Markers Size", String.valueOf(establishmentPojoList.size()));

                            Log.e("Reports Data", establishmentPojoList.toString());
                            // Passes the results, module_id and request code 902. A follow-up
                            // activity that returns RESULT_OK for 902 is handled in
                            // onActivityResult.
                            CustomDialog.showEstablishmentSearchResultDialog(this,establishmentPojoList,module_id,902);


                        } else {
                            CD.showDialog(EstablishmentSearch.this, "No Establishments Found");

                        }
                    } else {
                        CD.showDialog(EstablishmentSearch.this, successResponse.getMessage());
                    }
                } else {
                    // On a non-200 code, the body is still parsed for a message, which assumes the
                    // server sent the usual envelope.
                    successResponse = JsonParse.getSuccessResponse(result.getResponse());
                    CD.showDialog(EstablishmentSearch.this, successResponse.getMessage());
                }
            }


        } else {
            CD.showDialog(EstablishmentSearch.this, "Network issues. Please try again");

        }
    }
}
