/*
 * Runs a cascading lookup of rural land records against a remote service and gathers the chosen
 * records for the activity that started it. Districts are requested on creation. Selecting a
 * district, tehsil or patwar circle requests the next level's list, and onTaskCompleted loads that
 * list into the next spinner. Once villages have loaded, a typed owner name fetches matching
 * owners, and the search button asks for the picked owner's land record, which opens LandDetails.
 * Each record LandDetails returns is added to properties_to_save, and save hands the whole list
 * back. The Global_* fields are shared state: spinner listeners write them and both search buttons
 * read them.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterEDistrict;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterEOwner;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterEPatwar;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterETehsils;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterEVillages;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObjectEDistrictRural;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.OwnerDetails;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.eDistrict;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.ePatwar;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.eTehsil;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.eVillage;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectE;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectPost;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both async listener interfaces so that either request helper can report back into the
 * onTaskCompleted(ResponsePojoGet, TaskType) shown below.
 */
public class RuralPropertSearch extends AppCompatActivity implements AsyncTaskListenerObjectPost, AsyncTaskListenerObject {
    CustomDialog CD = new CustomDialog();
    SearchableSpinner sp_district, sp_tehsil, sp_circle, sp_muhal, sp_owner;
    Button search, save, back, search_owner;

    /**
     * Selected ids are kept as strings built with Integer.toString from the picked item's int id.
     * Each stays null until its spinner fires onItemSelected. This code never clears them when a
     * parent level changes, so a search reads whatever was selected last at each level.
     */
    String Global_distict_name, Global_tehsil_name, Global_Patwar_name, Global_Village_name,
            Global_distict_id, Global_tehsil_id, Global_Patwar_id, Global_Village_id, Global_Owner_name, Global_Father_name;
    /**
     * These stay null until the matching lookup response arrives, and the spinner listeners call
     * getItem on them. A selection event on a spinner therefore assumes its adapter has already
     * been set by onTaskCompleted.
     */
    GenericAdapterEDistrict adapterEDistrict = null;
    GenericAdapterETehsils adapterETehsils = null;
    GenericAdapterEPatwar adapterEPatwar = null;
    GenericAdapterEVillages adapterEVillages = null;
    GenericAdapterEOwner genericAdapterEOwner = null;
    EditText owner_name;
    LinearLayout owner, owner_ll, search_ll;
    /**
     * Grows by one entry for each RESULT_OK return from LandDetails under request code 555.
     * Nothing filters duplicates, so fetching and confirming the same record twice stores it
     * twice.
     */
    List<LandRecord> properties_to_save = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rural_propert_search);

        owner_name = findViewById(R.id.owner_name);

        // Set the focus change listener to show Hindi keyboard
        owner_name.setOnFocusChangeListener((view, hasFocus) -> {
            // Only gaining focus triggers the keyboard switch; losing focus does nothing.
            if (hasFocus) {
                showHindiKeyboard(view);
            }
        });


        owner = findViewById(R.id.owner);
        owner_ll = findViewById(R.id.owner_ll);
        search_ll = findViewById(R.id.search_ll);
        // The land-search row starts hidden and is shown only after an owner search returns at
        // least one owner.
        search_ll.setVisibility(View.GONE);

        sp_owner = findViewById(R.id.sp_owner);
        sp_owner.setTitle("Please Select Owner");
        sp_owner.setPrompt("Please Select Owner");

        sp_district = findViewById(R.id.sp_district);
        sp_district.setTitle("Please Select District");
        sp_district.setPrompt("Please Select District");

        sp_tehsil = findViewById(R.id.sp_tehsil);
        sp_tehsil.setTitle("Please Select Tehsil");
        sp_tehsil.setPrompt("Please Select Tehsil");

        sp_circle = findViewById(R.id.sp_circle);
        sp_circle.setTitle("Please Select Patwar Circle");
        sp_circle.setPrompt("Please Select Patwar Circle");

        sp_muhal = findViewById(R.id.sp_muhal);
        sp_muhal.setTitle("Please Select Muhal/Village");
        sp_muhal.setPrompt("Please Select Muhal/Village");

        search_owner=findViewById(R.id.search_owner);
        back = findViewById(R.id.back);
        save = findViewById(R.id.save);

        search = findViewById(R.id.search);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set here, so the caller receives the platform default,
                // RESULT_CANCELED, and no property list.
                finish();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(properties_to_save.size());
                // With no records collected, a dialog is shown and the activity stays open, so the
                // caller never receives an empty list.
                if (!properties_to_save.isEmpty()) {
                    Intent resultIntent = new Intent();
                    // ArrayList is Serializable, so the records can be passed back as an extra
                    ArrayList<LandRecord> propertyList = new ArrayList<>(properties_to_save);
                    // The caller has to read the list back under the key "propertyList".
                    resultIntent.putExtra("propertyList", propertyList);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else {
                    CD.showDialog(RuralPropertSearch.this, "Please add Land Details.");
                }
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(Global_Owner_name);
                System.out.println(Global_Father_name);
                System.out.println(Global_distict_id);
                System.out.println(Global_tehsil_id);
                System.out.println(Global_Patwar_id);
                System.out.println(Global_Village_id);

                // org.json's put removes the key when the value is null. Before any owner is
                // picked, ownerName and fatherName are null and are simply left out of the request
                // instead of being sent as null.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ownerName", Global_Owner_name);
                    jsonObject.put("fatherName", Global_Father_name);
                    jsonObject.put("district", Global_distict_id);
                    jsonObject.put("tehsil", Global_tehsil_id);
                    // patwarCircle goes out as an empty string here, while the owner search sends
                    // Global_Patwar_id.
                    jsonObject.put("patwarCircle", "");
                    jsonObject.put("villageMuhal", Global_Village_id);
                    jsonObject.put("accessCode", "YOUR_ACCESS_CODE");

                    Log.d("JSON", jsonObject.toString());
                    // The connectivity check runs before dispatch; offline, only the dialog is
                    // shown and nothing is sent.
                    if (AppStatus.getInstance(RuralPropertSearch.this).isOnline()) {
                        UploadObject Object = new UploadObject();
                        Object.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                        Object.setMethordName("/landSearchDetailsApi");
                        Object.setTasktype(TaskType.SEARCHLAND);
                        Object.setParam(jsonObject.toString());
                        Log.e("Object", Object.toString());
                        // The helper receives this activity as listener and the SEARCHLAND tag.
                        // The reply lands in the SEARCHLAND branch of onTaskCompleted, which opens
                        // LandDetails.
                        new GenericAsyncPostObject(RuralPropertSearch.this, RuralPropertSearch.this,
                                TaskType.SEARCHLAND).execute(Object);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed: the user sees no dialog and no request goes
                    // out.
                    e.printStackTrace();
                }
            }
        });

        search_owner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                System.out.println(owner_name.getText());
                System.out.println(Global_distict_id);
                System.out.println(Global_tehsil_id);
                System.out.println(Global_Patwar_id);
                System.out.println(Global_Village_id);

                // The check is for an empty string only, without trimming, so a name made of
                // spaces still passes and is sent.
                if(!owner_name.getText().toString().isEmpty())
                {
                    JSONObject jsonObject = new JSONObject();
                    try
                    {
                        // The typed text is sent as is, while the land search later uses the owner
                        // and father names the service returned for the picked spinner entry.
                        jsonObject.put("ownerName", owner_name.getText().toString());
                        jsonObject.put("district", Global_distict_id);
                        jsonObject.put("tehsil", Global_tehsil_id);
                        jsonObject.put("patwarCircle", Global_Patwar_id);
                        jsonObject.put("villageMuhal", Global_Village_id);
                        jsonObject.put("accessCode", "YOUR_ACCESS_CODE");

                        Log.d("JSON", jsonObject.toString());
                        if(AppStatus.getInstance(RuralPropertSearch.this).isOnline())
                        {
                            UploadObject Object = new UploadObject();
                            Object.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                            Object.setMethordName("/landSearchApi");
                            Object.setTasktype(TaskType.SEARCHPROPERTY);
                            Object.setParam(jsonObject.toString());
                            Log.e("Object", Object.toString());
                            // The reply comes back tagged SEARCHPROPERTY, and that branch fills
                            // sp_owner and reveals the owner and search rows.
                            new GenericAsyncPostObject(RuralPropertSearch.this, RuralPropertSearch.this,
                                    TaskType.SEARCHPROPERTY).execute(Object);
                        }
                        else
                        {
                            CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    CD.showDialog(RuralPropertSearch.this, "Please Enter the Name of the Owner in Hindi.");
                }
            }
        });

        sp_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long selected_id) {
                // i is the spinner position, which indexes the list the district response was
                // parsed into.
                eDistrict _eDistrict = adapterEDistrict.getItem(i);
                Global_distict_id = Integer.toString(_eDistrict.getId());
                Global_distict_name = _eDistrict.getDistrictName();

                try {
                    if (AppStatus.getInstance(RuralPropertSearch.this).isOnline()) {
                        UploadObjectEDistrictRural Object1 = new UploadObjectEDistrictRural();
                        Object1.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                        Object1.setMethordName("/getTehsilOnDistrictByApi");
                        Object1.setTasktype(TaskType.GETETehsil);

                        Map<String, String> paramMap1 = new HashMap<>();
                        // Lookup requests carry a parameter map, not the JSON string the searches
                        // use, and each level has its own key: districtId here, tehsilCode and
                        // patwarId below.
                        paramMap1.put("districtId", Global_distict_id);

                        Object1.setParams(paramMap1);

                        new GenericAsyncPostObjectE(RuralPropertSearch.this, RuralPropertSearch.this,
                                TaskType.GETETehsil).execute(Object1);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    // Any exception while building or dispatching the request, not just a network
                    // one, ends up as this generic dialog.
                    CD.showDialog(RuralPropertSearch.this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long selected_id) {
                // Needs adapterETehsils, which only exists once a GETETehsil response with a
                // non-empty list has arrived.
                eTehsil _eTehsil = adapterETehsils.getItem(i);
                Global_tehsil_id = Integer.toString(_eTehsil.getId());
                Global_tehsil_name = _eTehsil.getTehsilName();

                try {
                    if (AppStatus.getInstance(RuralPropertSearch.this).isOnline()) {
                        UploadObjectEDistrictRural Object1 = new UploadObjectEDistrictRural();
                        Object1.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                        Object1.setMethordName("/getPatwarOnTehsilByApi");
                        Object1.setTasktype(TaskType.GETEPATWAR);

                        Map<String, String> paramMap1 = new HashMap<>();
                        paramMap1.put("tehsilCode", Global_tehsil_id);

                        Object1.setParams(paramMap1);

                        new GenericAsyncPostObjectE(RuralPropertSearch.this, RuralPropertSearch.this,
                                TaskType.GETEPATWAR).execute(Object1);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    CD.showDialog(RuralPropertSearch.this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_circle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long selected_id) {
                // Selecting a patwar circle requests the village list, and that response decides
                // whether the owner-search row is shown.
                ePatwar _ePatwar = adapterEPatwar.getItem(i);
                Global_Patwar_id = Integer.toString(_ePatwar.getId());
                Global_Patwar_name = _ePatwar.getPatwarCircleName();

                try {
                    if (AppStatus.getInstance(RuralPropertSearch.this).isOnline()) {
                        UploadObjectEDistrictRural Object1 = new UploadObjectEDistrictRural();
                        Object1.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                        Object1.setMethordName("/getVillageByPatIdByApi");
                        Object1.setTasktype(TaskType.GETEVILLAGE);

                        Map<String, String> paramMap1 = new HashMap<>();
                        paramMap1.put("patwarId", Global_Patwar_id);

                        Object1.setParams(paramMap1);

                        new GenericAsyncPostObjectE(RuralPropertSearch.this, RuralPropertSearch.this,
                                TaskType.GETEVILLAGE).execute(Object1);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    CD.showDialog(RuralPropertSearch.this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_muhal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long selected_id) {
                // A village pick only records the id and name and triggers no request; the id is
                // read later by both search buttons.
                eVillage _eVillage = adapterEVillages.getItem(i);
                Global_Village_id = Integer.toString(_eVillage.getId());
                Global_Village_name = _eVillage.getVillageName();
                System.out.println(Global_Village_id);
                System.out.println(Global_Village_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_owner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The owner and father names come from the service's own owner list, so the land
                // search sends exactly the spelling the service returned.
                OwnerDetails ownerDetails = genericAdapterEOwner.getItem(i);
                Global_Owner_name = ownerDetails.getOwnerName();
                Global_Father_name = ownerDetails.getFatherName();
                System.out.println(Global_Owner_name);
                System.out.println(Global_Father_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This district request starts the chain; no later spinner has data until this response
        // fills sp_district.
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObjectEDistrictRural Object1 = new UploadObjectEDistrictRural();
                Object1.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                Object1.setMethordName("/getDistrictByApi");
                Object1.setTasktype(TaskType.GETEDISTITRICT);

                new GenericAsyncPostObjectE(RuralPropertSearch.this, RuralPropertSearch.this,
                        TaskType.GETEDISTITRICT).execute(Object1);
            } else {
                CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(RuralPropertSearch.this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Opens the system input-method picker so the user can switch to a Hindi keyboard themselves,
     * then asks for the soft keyboard on the focused field. No specific keyboard is selected in
     * code.
     */
    private void showHindiKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();

        // To set the keyboard to be visible
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }



    /**
     * The if blocks are separate, not chained with else, but each tests a different TaskType, so
     * one reply runs at most one branch. Every branch first compares the response code, then
     * parses a status envelope, then parses the payload. For example, code "200" with status "200
     * OK" and three districts gives a three-item district adapter, while an empty list shows "No
     * Data Found".
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.GETEDISTITRICT == taskType) {

            SuccessResponse objServiceSuccessResponse = null;
            // Integer.toString(HttpURLConnection.HTTP_OK) is "200". Any other code shows the raw
            // response text in a dialog and parses nothing.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {

                objServiceSuccessResponse = JsonParse.getSuccessResponse_e(result.getResponse());
                // The four location lookups accept only the status text "200 OK", compared
                // case-insensitively; any other status shows the envelope's message.
                if (objServiceSuccessResponse.getStatus().equalsIgnoreCase("200 OK")) {

                    List<eDistrict> markersList = JsonParse.parseDistricts(result.getResponse());
                    if (markersList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(markersList.size()));
                        Log.e("Reports Data", markersList.toString());
                        // A fresh adapter replaces the old one each time, so the spinner shows
                        // only the latest list.
                        adapterEDistrict = new GenericAdapterEDistrict(this, android.R.layout.simple_spinner_item, markersList);
                        sp_district.setAdapter(adapterEDistrict);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(RuralPropertSearch.this, objServiceSuccessResponse.getMessage());
                }
            } else {
                CD.showDialog(RuralPropertSearch.this, result.getResponse());
            }
        }

        if (TaskType.GETETehsil == taskType) {

            // The variable starts as null, and only responses with code "200" get it assigned and
            // used.
            SuccessResponse objServiceSuccessResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {

                objServiceSuccessResponse = JsonParse.getSuccessResponse_e(result.getResponse());
                if (objServiceSuccessResponse.getStatus().equalsIgnoreCase("200 OK")) {

                    // A new tehsil list does not reset the patwar or village spinners, which keep
                    // their previous lists until new responses arrive.
                    List<eTehsil> markersList = JsonParse.parseTehsils(result.getResponse());
                    if (markersList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(markersList.size()));
                        Log.e("Reports Data", markersList.toString());
                        adapterETehsils = new GenericAdapterETehsils(this, android.R.layout.simple_spinner_item, markersList);
                        sp_tehsil.setAdapter(adapterETehsils);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(RuralPropertSearch.this, objServiceSuccessResponse.getMessage());
                }
            } else {
                CD.showDialog(RuralPropertSearch.this, result.getResponse());
            }
        }

        if (TaskType.GETEPATWAR == taskType) {

            SuccessResponse objServiceSuccessResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {

                objServiceSuccessResponse = JsonParse.getSuccessResponse_e(result.getResponse());
                if (objServiceSuccessResponse.getStatus().equalsIgnoreCase("200 OK")) {

                    List<ePatwar> markersList = JsonParse.parsePatwarList(result.getResponse());
                    if (markersList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(markersList.size()));
                        Log.e("Reports Data", markersList.toString());
                        adapterEPatwar = new GenericAdapterEPatwar(this, android.R.layout.simple_spinner_item, markersList);
                        sp_circle.setAdapter(adapterEPatwar);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(RuralPropertSearch.this, objServiceSuccessResponse.getMessage());
                }
            } else {
                CD.showDialog(RuralPropertSearch.this, result.getResponse());
            }
        }

        if (TaskType.GETEVILLAGE == taskType) {

            SuccessResponse objServiceSuccessResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {

                objServiceSuccessResponse = JsonParse.getSuccessResponse_e(result.getResponse());
                if (objServiceSuccessResponse.getStatus().equalsIgnoreCase("200 OK")) {

                    List<eVillage> markersList = JsonParse.parseVillagesList(result.getResponse());
                    if (markersList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(markersList.size()));
                        Log.e("Reports Data", markersList.toString());
                        // A non-empty village list shows owner_ll, where the owner name is typed.
                        // Every failure path in this branch hides it again.
                        adapterEVillages = new GenericAdapterEVillages(this, android.R.layout.simple_spinner_item, markersList);
                        sp_muhal.setAdapter(adapterEVillages);
                        owner_ll.setVisibility(View.VISIBLE);

                    } else {
                        CD.showDialog(RuralPropertSearch.this, "No Data Found");
                        // Hiding owner_ll on an empty list keeps the owner search unreachable
                        // until a district, tehsil or circle with villages is chosen.
                        owner_ll.setVisibility(View.GONE);
                    }
                } else {
                    CD.showDialog(RuralPropertSearch.this, objServiceSuccessResponse.getMessage());
                    owner_ll.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(RuralPropertSearch.this, result.getResponse());
                owner_ll.setVisibility(View.GONE);
            }
        }

        if (TaskType.SEARCHPROPERTY == taskType) {
            SuccessResponse objServiceSuccessResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {

                objServiceSuccessResponse = JsonParse.getSuccessResponse_e(result.getResponse());
                // The owner search checks for the status "200", unlike the "200 OK" the location
                // lookups expect.
                if (objServiceSuccessResponse.getStatus().equalsIgnoreCase("200")) {
                    List<OwnerDetails> markersList = JsonParse.parseOwnersList(result.getResponse());
                    if (markersList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(markersList.size()));
                        Log.e("Reports Data", markersList.toString());
                        genericAdapterEOwner = new GenericAdapterEOwner(this, android.R.layout.simple_spinner_item, markersList);
                        sp_owner.setAdapter(genericAdapterEOwner);
                        // The owner picker and the land-search row appear together, so the search
                        // button only shows once sp_owner has an adapter to pick from.
                        owner.setVisibility(View.VISIBLE);
                        search_ll.setVisibility(View.VISIBLE);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "No Data Found");
                        // An empty owner result hides both rows, so a previous owner list cannot
                        // be used with the new criteria.
                        owner.setVisibility(View.GONE);
                        search_ll.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-"200" status, visibility is left as it was, so a previously shown
                    // owner list stays usable.
                    CD.showDialog(RuralPropertSearch.this, objServiceSuccessResponse.getMessage());
                }
            } else {
                CD.showDialog(RuralPropertSearch.this, result.getResponse());
            }
        }

        if (TaskType.SEARCHLAND == taskType) {
            SuccessResponse objServiceSuccessResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {

               // The land search parses its envelope with getSuccessResponse_eLand, and the record
               // is parsed from the envelope's inner response, not from the raw body.
               objServiceSuccessResponse = JsonParse.getSuccessResponse_eLand(result.getResponse());
                if (objServiceSuccessResponse.getStatus().equalsIgnoreCase("200")) {
                    System.out.println(objServiceSuccessResponse.getResponse());
                    LandRecord markersList = JsonParse.parseLandRecords(objServiceSuccessResponse.getResponse());
                    // parseLandRecords yields a single record here, not a list. Null is taken as a
                    // failed fetch and shown as a retry message.
                    if (markersList != null) {
                        System.out.println(markersList);

                        Intent intent = new Intent(this, LandDetails.class);
                       intent.putExtra("landDetails", markersList);
                        // Request code 555 is what onActivityResult matches to add the returned
                        // record.
                        startActivityForResult(intent, 555);

                    } else {
                        CD.showDialog(RuralPropertSearch.this, "Unable to fetch the Data. Please try again.");
                    }
                } else {
                    CD.showDialog(RuralPropertSearch.this, objServiceSuccessResponse.getMessage());
                }
            } else {
                CD.showDialog(RuralPropertSearch.this, result.getResponse());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code or a non-OK result code are ignored, so cancelling
        // LandDetails adds nothing.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            // getSerializableExtra returns null when "property_details" is absent, and that null
            // is cast and added to the list as it is.
            if (data != null) {
                // Serializable object received from LandDetails
                LandRecord receivedData = (LandRecord) data.getSerializableExtra("property_details");
                // Keep the received record until the list is saved
                properties_to_save.add(receivedData);
                System.out.println(properties_to_save.toString());
                System.out.println(properties_to_save.size());
            }
        }
    }
}
