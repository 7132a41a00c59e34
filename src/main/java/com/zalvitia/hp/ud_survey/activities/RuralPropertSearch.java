/*
 * Lets the user pick a district, tehsil, patwar circle and village through cascading searchable
 * spinners, look up owners by a typed name, fetch the land record for a chosen owner, and collect
 * the returned records to hand back to the caller as an activity result. Each spinner selection
 * posts a request for the next level's list, and onTaskCompleted fills the next spinner's adapter,
 * so the chain runs: district list, district pick, tehsil list, tehsil pick, and so on. The
 * selected ids and owner names live in shared String fields that the two search buttons read when
 * they build their JSON bodies. A land search response opens LandDetails with request code 555.
 * Each record LandDetails returns is appended to properties_to_save, and the save button sends
 * that list back once it holds at least one entry.
 */
package com.zalvitia.hp.ud_survey.activities;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterEDistrict;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterEOwner;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterEPatwar;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterETehsils;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterEVillages;
import com.zalvitia.hp.ud_survey.Modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.Modal.SuccessResponse;
import com.zalvitia.hp.ud_survey.Modal.UploadObject;
import com.zalvitia.hp.ud_survey.Modal.UploadObjectEDistrictRural;
import com.zalvitia.hp.ud_survey.Modal.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.Modal.eDistrict.OwnerDetails;
import com.zalvitia.hp.ud_survey.Modal.eDistrict.eDistrict;
import com.zalvitia.hp.ud_survey.Modal.eDistrict.ePatwar;
import com.zalvitia.hp.ud_survey.Modal.eDistrict.eTehsil;
import com.zalvitia.hp.ud_survey.Modal.eDistrict.eVillage;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObjectE;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectPost;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for every background post it starts. Each request passes this activity
 * together with a TaskType, and onTaskCompleted branches on that type to decide which view to
 * update.
 */
public class RuralPropertSearch extends AppCompatActivity implements AsyncTaskListenerObjectPost, AsyncTaskListenerObject {
    /**
     * owner is shown or hidden by the owner-search result, and owner_ll by the village-list
     * result, both from onCreate's callbacks in onTaskCompleted.
     */
    LinearLayout owner, owner_ll;
    EditText owner_name;
    /**
     * Starts hidden in onCreate and is shown only after an owner search yields at least one owner.
     */
    LinearLayout search_ll;
    /**
     * Cascade order is district, tehsil, circle, village; sp_owner is filled separately from owner
     * search results.
     */
    SearchableSpinner sp_district, sp_tehsil, sp_circle, sp_muhal, sp_owner;
    Button search_owner;
    /**
     * One dialog helper shared by every error, offline and validation message on this screen.
     */
    CustomDialog CD = new CustomDialog();

    /**
     * Each adapter stays null until its list response arrives. The matching spinner's listener
     * reads from it with getItem, so a selection can only be handled after that response has set
     * the adapter.
     */
    GenericAdapterEDistrict adapterEDistrict = null;
    GenericAdapterETehsils adapterETehsils = null;
    GenericAdapterEPatwar adapterEPatwar = null;
    GenericAdapterEVillages adapterEVillages = null;
    GenericAdapterEOwner genericAdapterEOwner = null;
    Button save, back, search;
    /**
     * Names captured alongside each selection. Global_Owner_name and Global_Father_name come from
     * the chosen owner and go into the land search body.
     */
    String Global_distict_name, Global_tehsil_name, Global_Patwar_name, Global_Village_name, Global_Owner_name, Global_Father_name;
    /**
     * Ids are kept as decimal strings, converted with Integer.toString on selection, because they
     * go straight into JSON fields and request parameter maps.
     */
    String Global_distict_id, Global_tehsil_id, Global_Patwar_id, Global_Village_id;
    /**
     * Records returned one at a time from LandDetails. Nothing checks for repeats, so returning
     * the same record twice adds it twice.
     */
    List<LandRecord> properties_to_save = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rural_propert_search);
        owner_name = findViewById(R.id.owner_name);
        // Runs only when the name field gains focus, not when it loses it.
        owner_name.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Show Hindi keyboard when EditText is focused
                showHindiKeyboard(view);
            }
        });
        owner = findViewById(R.id.owner);
        owner_ll = findViewById(R.id.owner_ll);
        search_ll = findViewById(R.id.search_ll);
        // Keeps the land search controls out of reach until an owner search has produced a list to
        // pick from.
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


        search_owner = findViewById(R.id.search_owner);

        back = findViewById(R.id.back);
        save = findViewById(R.id.save);
        search = findViewById(R.id.search);





        // Finishes without calling setResult, so the caller receives the default RESULT_CANCELED
        // and no list.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(properties_to_save.size());
                // Only a non-empty list is returned. With nothing collected, the user gets a
                // dialog and the activity stays open.
                if(!properties_to_save.isEmpty()){
                    Intent resultIntent = new Intent();
                    // The extra is a fresh ArrayList copy of the collected records, stored through
                    // the Serializable overload under the key propertyList.
                    resultIntent.putExtra("propertyList", new ArrayList<>(properties_to_save));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                else{
                    CD.showDialog(RuralPropertSearch.this,"Please add Land Details.");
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
                // Builds the land search body from the owner picked in sp_owner and the district,
                // tehsil and village ids left by the last spinner selections. If one of these
                // fields was never set, org.json's put with a null value drops that key rather
                // than sending it.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ownerName", Global_Owner_name);
                    jsonObject.put("fatherName", Global_Father_name);
                    jsonObject.put("district", Global_distict_id);
                    jsonObject.put("tehsil", Global_tehsil_id);
                    jsonObject.put("patwarCircle", "");
                    jsonObject.put("villageMuhal",Global_Village_id);
                    jsonObject.put("accessCode", "YOUR_ACCESS_CODE");

                    // Connectivity is checked before each post. When offline, only a dialog is
                    // shown and no request is made.
                    if (AppStatus.getInstance(RuralPropertSearch.this).isOnline()) {
                        UploadObject LandSearchObject = new UploadObject();
                        LandSearchObject.setUrl("https://survey-api.example:8443/Portal/Services");
                        LandSearchObject.setMethordName("/landSearchDetailsApi");
                        LandSearchObject.setTasktype(TaskType.SEARCHLAND);
                        LandSearchObject.setParam(jsonObject.toString());
                        // Runs in the background and reports back through onTaskCompleted with
                        // SEARCHLAND, which opens LandDetails on success.
                        new GenericAsyncPostObject(RuralPropertSearch.this, RuralPropertSearch.this, TaskType.SEARCHLAND).execute(LandSearchObject);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        search_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(owner_name.getText());
                System.out.println(Global_distict_id);
                System.out.println(Global_tehsil_id);
                System.out.println(Global_Patwar_id);
                System.out.println(Global_Village_id);
                // An empty name stops the search with a dialog. Whitespace-only input is not empty
                // and is still sent.
                if (!owner_name.getText().toString().isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Unlike the land search, this body carries the typed name rather than a
                        // picked owner, and it includes the patwar circle id.
                        jsonObject.put("ownerName", owner_name.getText().toString());
                        jsonObject.put("district", Global_distict_id);
                        jsonObject.put("tehsil", Global_tehsil_id);
                        jsonObject.put("patwarCircle", Global_Patwar_id);
                        jsonObject.put("villageMuhal", Global_Village_id);
                        jsonObject.put("accessCode", "YOUR_ACCESS_CODE");

                        if (AppStatus.getInstance(RuralPropertSearch.this).isOnline()) {
                            UploadObject PropertySearchObject = new UploadObject();
                            PropertySearchObject.setUrl("https://survey-api.example:8443/Portal/Services");
                            PropertySearchObject.setMethordName("/landSearchApi");
                            PropertySearchObject.setTasktype(TaskType.SEARCHPROPERTY);
                            PropertySearchObject.setParam(jsonObject.toString());
                            // The result arrives as SEARCHPROPERTY. On success it fills sp_owner
                            // and reveals the land search controls.
                            new GenericAsyncPostObject(RuralPropertSearch.this, RuralPropertSearch.this, TaskType.SEARCHPROPERTY).execute(PropertySearchObject);
                        } else {
                            CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    CD.showDialog(RuralPropertSearch.this, "Please Enter the Name of the Owner in Hindi.");
                }


            }
        });




        // Picking a district records its id and name, then requests that district's tehsils. The
        // reply replaces sp_tehsil's adapter, which is what the tehsil listener reads from.
        sp_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                eDistrict selectedType = adapterEDistrict.getItem(position);
                Global_distict_id = Integer.toString(selectedType.getId());
                Global_distict_name = selectedType.getDistrictName();
                try {
                    if (AppStatus.getInstance(RuralPropertSearch.this).isOnline()) {
                        // This upload variant carries a parameter map instead of a JSON body. For
                        // a district with id 12, the map holds districtId=12.
                        UploadObjectEDistrictRural UploadObject = new UploadObjectEDistrictRural();
                        UploadObject.setUrl("https://survey-api.example:8443/Portal/Services");
                        UploadObject.setMethordName("/getTehsilOnDistrictByApi");
                        UploadObject.setTasktype(TaskType.GETETehsil);
                        Map<String, String> params = new HashMap<>();
                        params.put("districtId", Global_distict_id);
                        UploadObject.setParams(params);
                        new GenericAsyncPostObjectE(RuralPropertSearch.this, RuralPropertSearch.this, TaskType.GETETehsil).execute(UploadObject);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    CD.showDialog(RuralPropertSearch.this, "Something Bad happened . Please reinstall the application and try again.");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });
        // Same pattern one level down: the tehsil id goes out as tehsilCode and the reply fills
        // sp_circle. Choosing a new district refreshes this spinner's list, but the old tehsil,
        // circle and village ids stay in their fields until new selections overwrite them.
        sp_tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                eTehsil selectedType = adapterETehsils.getItem(position);
                Global_tehsil_id = Integer.toString(selectedType.getId());
                Global_tehsil_name = selectedType.getTehsilName();
                try {
                    if (AppStatus.getInstance(RuralPropertSearch.this).isOnline()) {
                        UploadObjectEDistrictRural UploadObject = new UploadObjectEDistrictRural();
                        UploadObject.setUrl("https://survey-api.example:8443/Portal/Services");
                        UploadObject.setMethordName("/getPatwarOnTehsilByApi");
                        UploadObject.setTasktype(TaskType.GETEPATWAR);
                        Map<String, String> params = new HashMap<>();
                        params.put("tehsilCode", Global_tehsil_id);
                        UploadObject.setParams(params);
                        new GenericAsyncPostObjectE(RuralPropertSearch.this, RuralPropertSearch.this, TaskType.GETEPATWAR).execute(UploadObject);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    CD.showDialog(RuralPropertSearch.this, "Something Bad happened . Please reinstall the application and try again.");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });
        // The circle id is sent as patwarId. The village reply fills sp_muhal and decides whether
        // owner_ll is visible.
        sp_circle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ePatwar selectedType = adapterEPatwar.getItem(position);
                Global_Patwar_id = Integer.toString(selectedType.getId());
                Global_Patwar_name = selectedType.getPatwarCircleName();
                try {
                    if (AppStatus.getInstance(RuralPropertSearch.this).isOnline()) {
                        UploadObjectEDistrictRural UploadObject = new UploadObjectEDistrictRural();
                        UploadObject.setUrl("https://survey-api.example:8443/Portal/Services");
                        UploadObject.setMethordName("/getVillageByPatIdByApi");
                        UploadObject.setTasktype(TaskType.GETEVILLAGE);
                        Map<String, String> params = new HashMap<>();
                        params.put("patwarId", Global_Patwar_id);
                        UploadObject.setParams(params);
                        new GenericAsyncPostObjectE(RuralPropertSearch.this, RuralPropertSearch.this, TaskType.GETEVILLAGE).execute(UploadObject);
                    } else {
                        CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    CD.showDialog(RuralPropertSearch.this, "Something Bad happened . Please reinstall the application and try again.");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });
        // Village choice is the last step of the cascade and only stores values; no request
        // follows.
        sp_muhal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                eVillage selectedType = adapterEVillages.getItem(position);
                Global_Village_id = Integer.toString(selectedType.getId());
                Global_Village_name = selectedType.getVillageName();
                System.out.println(Global_Village_id);
                System.out.println(Global_Village_name);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });
        // Stores the chosen owner's name and father name, which the land search button sends as
        // ownerName and fatherName.
        sp_owner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                OwnerDetails selectedType = genericAdapterEOwner.getItem(position);
                Global_Owner_name = selectedType.getOwnerName();
                Global_Father_name = selectedType.getFatherName();
                System.out.println(Global_Owner_name);
                System.out.println(Global_Father_name);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });
        // Startup begins the cascade by fetching the district list with no parameters. Every later
        // step depends on this reply filling sp_district.
        try {
            if (AppStatus.getInstance(RuralPropertSearch.this).isOnline()) {
                UploadObjectEDistrictRural UploadObject = new UploadObjectEDistrictRural();
                UploadObject.setUrl("https://survey-api.example:8443/Portal/Services");
                UploadObject.setMethordName("/getDistrictByApi");
                UploadObject.setTasktype(TaskType.GETEDISTITRICT);
                // The reply comes back to onTaskCompleted tagged GETEDISTITRICT.
                new GenericAsyncPostObjectE(RuralPropertSearch.this, RuralPropertSearch.this, TaskType.GETEDISTITRICT).execute(UploadObject);
            } else {
                CD.showDialog(RuralPropertSearch.this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception e) {
            CD.showDialog(RuralPropertSearch.this, "Something Bad happened . Please reinstall the application and try again.");

        }
    }
    /**
     * Opens the system keyboard chooser so the user can switch input method, then asks for the
     * soft keyboard on the focused view. The code itself selects no particular keyboard.
     */
    private void showHindiKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Dispatches on taskType. The blocks are independent ifs, but each call carries one type, so
     * at most one runs. Each block first requires the response code to equal the text "200"
     * (case-insensitive), then parses a status wrapper, and only on the expected status parses the
     * payload.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.GETEDISTITRICT == taskType) {
            SuccessResponse successResponse = null;
            // A code other than 200 shows the raw response body as the dialog text.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse_e(result.getResponse());
                // List lookups accept the status "200 OK"; the two searches further down compare
                // against "200" instead.
                if (successResponse.getStatus().equalsIgnoreCase("200 OK")) {
                    List<eDistrict> eDistricts = JsonParse.parseDistricts(result.getResponse());
                    // An empty list leaves any previous adapter in place and only shows No Data
                    // Found.
                    if (eDistricts.size() > 0) {
                        Log.e("Markers Size", String.valueOf(eDistricts.size()));
                        Log.e("Reports Data", eDistricts.toString());
                        // A new adapter replaces any earlier one, so a reload starts from a fresh
                        // list.
                        adapterEDistrict = new GenericAdapterEDistrict(RuralPropertSearch.this, android.R.layout.simple_spinner_item, eDistricts);
                        sp_district.setAdapter(adapterEDistrict);

                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        }
        // Tehsil reply follows the same checks as districts. The new adapter is what sp_tehsil's
        // listener reads.
        if (TaskType.GETETehsil == taskType) {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse_e(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("200 OK")) {
                    List<eTehsil> eTehsils = JsonParse.parseTehsils(result.getResponse());
                    if (eTehsils.size() > 0) {
                        Log.e("Markers Size", String.valueOf(eTehsils.size()));
                        Log.e("Reports Data", eTehsils.toString());
                        adapterETehsils = new GenericAdapterETehsils(RuralPropertSearch.this, android.R.layout.simple_spinner_item, eTehsils);
                        sp_tehsil.setAdapter(adapterETehsils);

                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        }
        // Patwar reply fills sp_circle under the same status rules.
        if (TaskType.GETEPATWAR == taskType) {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse_e(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("200 OK")) {
                    List<ePatwar> ePatwars = JsonParse.parsePatwarList(result.getResponse());
                    if (ePatwars.size() > 0) {
                        Log.e("Markers Size", String.valueOf(ePatwars.size()));
                        Log.e("Reports Data", ePatwars.toString());
                        adapterEPatwar = new GenericAdapterEPatwar(RuralPropertSearch.this, android.R.layout.simple_spinner_item, ePatwars);
                        sp_circle.setAdapter(adapterEPatwar);
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        }
        // Besides filling sp_muhal, this branch decides whether the owner-name search row is
        // visible. It is shown only when villages come back and hidden on every failure path.
        if (TaskType.GETEVILLAGE == taskType) {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse_e(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("200 OK")) {
                    List<eVillage> eVillages = JsonParse.parseVillagesList(result.getResponse());
                    if (eVillages.size() > 0) {
                        Log.e("Markers Size", String.valueOf(eVillages.size()));
                        Log.e("Reports Data", eVillages.toString());
                        adapterEVillages = new GenericAdapterEVillages(RuralPropertSearch.this, android.R.layout.simple_spinner_item, eVillages);
                        sp_muhal.setAdapter(adapterEVillages);
                        owner_ll.setVisibility(View.VISIBLE);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        owner_ll.setVisibility(View.GONE);
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                    owner_ll.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(this, result.getResponse());
                owner_ll.setVisibility(View.GONE);
            }
        }
        // The owner search requires the status "200". A non-empty list gives sp_owner a fresh
        // adapter and shows both owner and search_ll, while an empty list hides them. A bad status
        // or code only shows the message and leaves visibility as it was.
        if (TaskType.SEARCHPROPERTY == taskType) {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse_e(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("200")) {
                    List<OwnerDetails> OwnerDetail = JsonParse.parseOwnersList(result.getResponse());
                    if (OwnerDetail.size() > 0) {
                        Log.e("Markers Size", String.valueOf(OwnerDetail.size()));
                        Log.e("Reports Data", OwnerDetail.toString());
                        genericAdapterEOwner = new GenericAdapterEOwner(RuralPropertSearch.this, android.R.layout.simple_spinner_item, OwnerDetail);
                        sp_owner.setAdapter(genericAdapterEOwner);
                        owner.setVisibility(View.VISIBLE);
                        search_ll.setVisibility(View.VISIBLE);

                    } else {
                        CD.showDialog(this, "No Data Found");
                        owner.setVisibility(View.GONE);
                        search_ll.setVisibility(View.GONE);
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        }

        // The land search parses its wrapper with the land-specific parser, then reads the record
        // from the wrapper's inner response rather than from the raw body.
        if (TaskType.SEARCHLAND == taskType) {
            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse_eLand(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("200")) {
                    System.out.println(successResponse.getResponse());
                    LandRecord landRecords = JsonParse.parseLandRecords(successResponse.getResponse());
                    // A null record shows a retry dialog, and no screen opens.
                    if(landRecords != null){
                        System.out.println(landRecords);
                        Intent intent = new Intent(RuralPropertSearch.this, LandDetails.class);
                        intent.putExtra("landDetails", landRecords);
                        // Request code 555 is what onActivityResult matches to accept the returned
                        // record.
                        startActivityForResult(intent, 555);
                    }
                    else{
                        CD.showDialog(this, "Unable to fetch the Data. Please try again.");
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        }
    }
    /**
     * Only results for code 555 with RESULT_OK and a non-null Intent are accepted. Cancelled or
     * other results leave properties_to_save unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check the result
        if (requestCode == 555 && resultCode == RESULT_OK && data != null) {
            // Retrieve the value passed back from the second activity
            LandRecord receivedData = (LandRecord) data.getSerializableExtra("property_details");
            // Each accepted return appends exactly one record. If the property_details extra is
            // absent, getSerializableExtra yields null and that null is appended.
            properties_to_save.add(receivedData);
            System.out.println(properties_to_save.toString());
            System.out.println(properties_to_save.size());
        }
    }

}
