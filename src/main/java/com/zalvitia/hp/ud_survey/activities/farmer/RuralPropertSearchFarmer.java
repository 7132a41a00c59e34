/*
 * Runs a cascading search for rural land records and returns the ones the user links to the
 * calling screen. On start it requests the district list. Picking a district, tehsil or patwar
 * circle in a spinner stores that choice in the Global_* fields and requests the next list down.
 * Every reply comes back through onTaskCompleted, which tells replies apart by TaskType, installs
 * each list in its spinner and reveals the later sections. Searching by owner name fills the owner
 * spinner. Searching land opens LandDetails, and each record it sends back is added to
 * properties_to_save, which Save returns as the activity result.
 */
package com.zalvitia.hp.ud_survey.activities.farmer;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterEDistrict;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterEOwner;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterEPatwar;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterETehsils;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterEVillages;
import com.zalvitia.hp.ud_survey.activities.urban.LandDetails;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both listener interfaces are implemented so the two async poster classes can pass this activity
 * as their callback; all replies meet in onTaskCompleted.
 */
public class RuralPropertSearchFarmer extends AppCompatActivity implements AsyncTaskListenerObjectPost, AsyncTaskListenerObject {
    /**
     * sp_circle holds patwar circles and sp_muhal holds villages; sp_district, sp_tehsil,
     * sp_circle and sp_muhal form a chain in which each one is filled by the reply to the choice
     * above it.
     */
    SearchableSpinner sp_owner,sp_district, sp_tehsil, sp_circle, sp_muhal;
    Button search, search_owner, back, save;
    /**
     * owner_ll becomes visible once a village list arrives, while owner and search_ll become
     * visible only after an owner search returns at least one match.
     */
    LinearLayout owner, owner_ll, search_ll;
    EditText owner_name;
    TextView totalproperties;
    /**
     * These hold the user's current choices and stay null until the matching spinner reports a
     * selection; the ids are decimal strings made by Integer.toString, so an id of 12 is stored as
     * "12".
     */
    String Global_Owner_name, Global_distict_id, Global_distict_name,
            Global_tehsil_id, Global_tehsil_name, Global_Father_name,
            Global_Patwar_id, Global_Patwar_name,
            Global_Village_id, Global_Village_name ;

    CustomDialog CD = new CustomDialog();
    /**
     * Each adapter stays null until its list reply is parsed; the item-selected listeners read
     * from these fields, so they rely on the adapter having been installed first.
     */
    GenericAdapterEDistrict adapterEDistrict = null;
    GenericAdapterETehsils adapterETehsils = null;
    GenericAdapterEPatwar adapterEPatwar = null;
    GenericAdapterEVillages adapterEVillages = null;
    GenericAdapterEOwner genericAdapterEOwner = null;

    /**
     * Collects the records LandDetails sends back under request code 555; it grows by one per
     * returned record, has no duplicate check and is what Save hands to the caller.
     */
    List<LandRecord> properties_to_save = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those calls return
        // null.
        setContentView( com.zalvitia.hp.ud_survey.R.layout.activity_rural_propert_farmer_search);

        owner_name = findViewById(com.zalvitia.hp.ud_survey.R.id.owner_name);
        // The listener fires on every focus gain, so the keyboard picker opens again each time the
        // owner-name field is entered.
        owner_name.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Show the Hindi keyboard when the EditText gains focus
                showHindiKeyboard(view);
            }
        });

        owner  = findViewById(com.zalvitia.hp.ud_survey.R.id.owner);
        owner_ll= findViewById(com.zalvitia.hp.ud_survey.R.id.owner_ll);
        search_ll= findViewById(com.zalvitia.hp.ud_survey.R.id.search_ll);
        // Hidden until an owner search returns matches, so land search is not offered before an
        // owner can be picked.
        search_ll.setVisibility(View.GONE);

        sp_owner = findViewById( com.zalvitia.hp.ud_survey.R.id.sp_owner);
        sp_owner.setTitle("Please Select Owner");
        sp_owner.setPrompt("Please Select Owner");

        sp_district = findViewById( com.zalvitia.hp.ud_survey.R.id.sp_district);
        sp_district.setTitle("Please Select District");
        sp_district.setPrompt("Please Select District");

        sp_tehsil = findViewById( com.zalvitia.hp.ud_survey.R.id.sp_tehsil);
        sp_tehsil.setTitle("Please Select Tehsil");
        sp_tehsil.setPrompt("Please Select Tehsil");

        sp_circle = findViewById( com.zalvitia.hp.ud_survey.R.id.sp_circle);
        sp_circle.setTitle("Please Select Patwar Circle");
        sp_circle.setPrompt("Please Select Patwar Circle");

        sp_muhal = findViewById( com.zalvitia.hp.ud_survey.R.id.sp_muhal);
        sp_muhal.setTitle("Please Select Muhal/Village");
        sp_muhal.setPrompt("Please Select Muhal/Village");

        search_owner = findViewById( com.zalvitia.hp.ud_survey.R.id.search_owner);
        back = findViewById( com.zalvitia.hp.ud_survey.R.id.back);
        save = findViewById( com.zalvitia.hp.ud_survey.R.id.save);


        totalproperties = findViewById(com.zalvitia.hp.ud_survey.R.id.totalproperties);
        search = findViewById( com.zalvitia.hp.ud_survey.R.id.search);

        // Finishing without setResult gives the caller RESULT_CANCELED and discards any linked
        // records.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuralPropertSearchFarmer.this.finish();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println(properties_to_save.size());

                // Returning with an empty list is refused, so a RESULT_OK result always carries at
                // least one record.
                if(!properties_to_save.isEmpty()){

                    // Set the list of LandRecord as the result data
                    Intent resultIntent = new Intent();
                    // The list is wrapped in a new ArrayList so it goes into the Intent as a
                    // Serializable; the caller reads it back under "propertyList".
                    resultIntent.putExtra("propertyList", new ArrayList<>(properties_to_save)); // Pass the list of LandRecord
                    setResult(RESULT_OK, resultIntent);
                    finish(); // Finish after setting the result

                }else
                {
                    CD.showDialog(RuralPropertSearchFarmer.this,"Please add Land Details.");
                }
            }
        });

        // The land search uses the owner and father names stored by sp_owner's listener together
        // with the stored district, tehsil and village ids; its reply is handled under SEARCHLAND.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println(Global_Owner_name);
                System.out.println(Global_Father_name);
                System.out.println(Global_distict_id);
                System.out.println(Global_tehsil_id);
                System.out.println(Global_Patwar_id);
                System.out.println(Global_Village_id);

                JSONObject jsonObject = new JSONObject();
                try {
                    // With org.json, putting a null value removes the key, so any choice not yet
                    // made is left out of the request rather than sent as null.
                    jsonObject.put("ownerName",Global_Owner_name);
                    jsonObject.put("fatherName",Global_Father_name);
                    jsonObject.put("district",Global_distict_id);
                    jsonObject.put("tehsil",Global_tehsil_id);
                    // This request always sends patwarCircle as an empty string, whatever circle
                    // is selected.
                    jsonObject.put("patwarCircle","");
                    jsonObject.put("villageMuhal",Global_Village_id);
                    // Logged before the access code is added so it does not reach the log
                    Log.d("JSON", jsonObject.toString());
                    jsonObject.put("accessCode","ACCESS_CODE_PLACEHOLDER");
                    // The connectivity check comes before the request, so offline users get a
                    // dialog and no task is started.
                    if (AppStatus.getInstance(RuralPropertSearchFarmer.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                        object.setMethordName(  "/landSearchDetailsApi");

                        object.setTasktype(TaskType.SEARCHLAND);
                        object.setParam(jsonObject.toString());
                        Log.e("Object", object.toString());
                        // The post runs in the background; its result reaches onTaskCompleted with
                        // TaskType.SEARCHLAND, which may open LandDetails.
                        new GenericAsyncPostObject(RuralPropertSearchFarmer.this, RuralPropertSearchFarmer.this, TaskType.SEARCHLAND).execute(object);

                    } else {
                        CD.showDialog(RuralPropertSearchFarmer.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // The owner search sends the typed name along with the current district, tehsil, circle
        // and village ids, and fills sp_owner from the reply.
        search_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println(owner_name.getText());
                System.out.println(Global_distict_id);
                System.out.println(Global_tehsil_id);
                System.out.println(Global_Patwar_id);
                System.out.println(Global_Village_id);

                // Only an empty field is rejected; the text is not checked for Hindi script, even
                // though the dialog asks for it.
                if (!owner_name.getText().toString().isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("ownerName",owner_name.getText().toString());
                        jsonObject.put("district",Global_distict_id);
                        jsonObject.put("tehsil",Global_tehsil_id);
                        jsonObject.put("patwarCircle",Global_Patwar_id);
                        jsonObject.put("villageMuhal",Global_Village_id);
                        // Logged before the access code is added so it does not reach the log
                        Log.d("JSON", jsonObject.toString());
                        jsonObject.put("accessCode","ACCESS_CODE_PLACEHOLDER");
                        if (AppStatus.getInstance(RuralPropertSearchFarmer.this).isOnline()) {
                            UploadObject object = new UploadObject();
                            object.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                            // The owner search posts to "/landSearchApi", while land details use
                            // "/landSearchDetailsApi"; the TaskType passed to the task decides
                            // which branch of onTaskCompleted handles the reply.
                            object.setMethordName("/landSearchApi");

                            object.setTasktype(TaskType.SEARCHPROPERTY);
                            object.setParam(jsonObject.toString());
                            Log.e("Object", object.toString());
                            new GenericAsyncPostObject(RuralPropertSearchFarmer.this, RuralPropertSearchFarmer.this, TaskType.SEARCHPROPERTY).execute(object);

                        } else {
                            CD.showDialog(RuralPropertSearchFarmer.this, "Internet not Available. Please Connect to Internet and try again.");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                else
                {
                    CD.showDialog(RuralPropertSearchFarmer.this, "Please Enter the Name of the Owner in Hindi.");
                }
            }
        });

        // Choosing a district records its id and name and requests that district's tehsils; the
        // reply installs adapterETehsils and so enables the next step.
        sp_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The listener can only fire once adapterEDistrict has been set in the
                // GETEDISTITRICT branch, so getItem here reads the list the server returned.
                eDistrict genericobject = adapterEDistrict .getItem(position);
                Global_distict_id = Integer.toString(genericobject.getId());
                Global_distict_name = genericobject.getDistrictName();
                try {
                    if (AppStatus.getInstance(RuralPropertSearchFarmer.this).isOnline()) {
                        // The cascade requests send a key/value map through
                        // GenericAsyncPostObjectE, while the two searches send a JSON string
                        // through GenericAsyncPostObject.
                        UploadObjectEDistrictRural object = new UploadObjectEDistrictRural();
                        object.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                        object.setMethordName("/getTehsilOnDistrictByApi");
                        object.setTasktype(TaskType.GETETehsil);
                        Map<String, String> paramString = new HashMap<>();
                        paramString.put("districtId", Global_distict_id);
                        object.setParams(paramString);
                        new GenericAsyncPostObjectE(RuralPropertSearchFarmer.this, RuralPropertSearchFarmer.this, TaskType.GETETehsil).execute(object);

                    } else {
                        CD.showDialog(RuralPropertSearchFarmer.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                } catch (Exception nameNotFound) {
                    CD.showDialog(RuralPropertSearchFarmer.this, "Something Bad happened . Please reinstall the application and try again.");

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Choosing a tehsil records it and requests its patwar circles, keyed by "tehsilCode",
        // with the id stored in Global_tehsil_id.
        sp_tehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                eTehsil genericobject = adapterETehsils.getItem(position);
                Global_tehsil_id = Integer.toString(genericobject.getId());
                Global_tehsil_name = genericobject.getTehsilName();
                try {
                    if (AppStatus.getInstance(RuralPropertSearchFarmer.this).isOnline()) {
                        UploadObjectEDistrictRural object = new UploadObjectEDistrictRural();
                        object.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                        object.setMethordName("/getPatwarOnTehsilByApi");
                        object.setTasktype(TaskType.GETEPATWAR);
                        Map<String, String> paramString = new HashMap<>();
                        paramString.put("tehsilCode", Global_tehsil_id);
                        object.setParams(paramString);
                        new GenericAsyncPostObjectE(RuralPropertSearchFarmer.this, RuralPropertSearchFarmer.this, TaskType.GETEPATWAR).execute(object);

                    } else {
                        CD.showDialog(RuralPropertSearchFarmer.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                } catch (Exception nameNotFound) {
                    CD.showDialog(RuralPropertSearchFarmer.this, "Something Bad happened . Please reinstall the application and try again.");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Choosing a patwar circle records it and requests its villages; the reply decides whether
        // the owner section is shown.
        sp_circle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                ePatwar genericobject = adapterEPatwar.getItem(position);
                Global_Patwar_id = Integer.toString(genericobject.getId());
                Global_Patwar_name = genericobject.getPatwarCircleName();
                try {
                    if (AppStatus.getInstance(RuralPropertSearchFarmer.this).isOnline()) {
                        UploadObjectEDistrictRural object = new UploadObjectEDistrictRural();
                        object.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                        object.setMethordName("/getVillageByPatIdByApi");
                        object.setTasktype(TaskType.GETEVILLAGE);
                        Map<String, String> paramString = new HashMap<>();
                        paramString.put("patwarId", Global_Patwar_id);
                        object.setParams(paramString);
                        new GenericAsyncPostObjectE(RuralPropertSearchFarmer.this, RuralPropertSearchFarmer.this, TaskType.GETEVILLAGE).execute(object);

                    } else {
                        CD.showDialog(RuralPropertSearchFarmer.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                } catch (Exception nameNotFound) {
                    CD.showDialog(RuralPropertSearchFarmer.this, "Something Bad happened . Please reinstall the application and try again.");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A village choice only records the id and name; no request is sent, and the owner search
        // reads the stored id later.
        sp_muhal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                eVillage genericobject = adapterEVillages.getItem(position);
                Global_Village_id = Integer.toString(genericobject.getId());
                Global_Village_name = genericobject.getVillageName();
                System.out.println(Global_Village_id);
                System.out.println(Global_Village_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The stored owner and father names are what the land search sends, so the land search
        // depends on an owner having been reported as selected here.
        sp_owner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                OwnerDetails genericobject = genericAdapterEOwner.getItem(position);
                Global_Owner_name = genericobject.getOwnerName();
                Global_Father_name = genericobject.getFatherName();
                System.out.println(Global_Owner_name);
                System.out.println(Global_Father_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /// Fetch District
        try {
            if (AppStatus.getInstance(RuralPropertSearchFarmer.this).isOnline()) {
                UploadObjectEDistrictRural object = new UploadObjectEDistrictRural();
                object.setUrl("https://edistrict.hp.gov.in:8443/HPeDistrict/Services");
                object.setMethordName("/getDistrictByApi");
                object.setTasktype(TaskType.GETEDISTITRICT);
                // No parameters are set for this request; the reply arrives under GETEDISTITRICT
                // and installs adapterEDistrict.
                new GenericAsyncPostObjectE(RuralPropertSearchFarmer.this, RuralPropertSearchFarmer.this, TaskType.GETEDISTITRICT).execute(object);
            } else {
                CD.showDialog(RuralPropertSearchFarmer.this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception nameNotFound) {
            CD.showDialog(RuralPropertSearchFarmer.this, "Something Bad happened . Please reinstall the application and try again.");

        }

    }

    /**
     * The input-method picker lets the user switch to a Hindi keyboard, and showSoftInput then
     * asks for the soft keyboard on the focused field.
     */
    private void showHindiKeyboard(View view) {
        // Let the user pick a Hindi keyboard from the input method picker
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();

        // Show the soft keyboard for the focused view
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Called with the raw reply and the TaskType the task was started with; exactly one of the
     * independent if blocks below matches. Every block first requires response code "200"
     * (Integer.toString(200)) and then checks the status field of the parsed body.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet responsePojoGet, TaskType taskType) throws JSONException {

        if (TaskType.GETEDISTITRICT== taskType) {
            SuccessResponse valueObj = null;
            if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                valueObj = JsonParse.getSuccessResponse_e(responsePojoGet.getResponse());
                // The list endpoints report success with the status "200 OK", compared without
                // regard to case, whereas both search branches below compare with "200".
                if (valueObj.getStatus().equalsIgnoreCase("200 OK")) {
                    List<eDistrict> markers = JsonParse.parseDistricts(responsePojoGet.getResponse());
                    // An empty list leaves the previous adapter in place and shows a dialog, so
                    // the spinner keeps any earlier entries.
                    if(  markers.size() >0)
                    {
                        Log.e("Markers Size",String.valueOf(markers.size()));
                        Log.e("Reports Data",markers.toString());
                        adapterEDistrict = new GenericAdapterEDistrict(RuralPropertSearchFarmer.this, android.R.layout.simple_spinner_item, markers);
                        // Setting the adapter does not request tehsils by itself; that starts from
                        // sp_district's item-selected listener once the spinner reports a
                        // selection.
                        sp_district.setAdapter(adapterEDistrict);
                    }
                    else
                    {
                        CD.showDialog(RuralPropertSearchFarmer.this, "No Data Found");

                    }

                } else {
                    // When the code is 200 but the status does not match, the server's own message
                    // is shown to the user.
                    CD.showDialog(RuralPropertSearchFarmer.this, valueObj.getMessage());

                }
            } else {
                CD.showDialog(RuralPropertSearchFarmer.this, "Unable to fetch the Data. Please try again.");

            }
        }

        // Same pattern as the district branch; a successful reply replaces the tehsil adapter but
        // leaves the circle and village spinners as they were.
        if (TaskType.GETETehsil== taskType) {
            SuccessResponse valueObj = null;

            System.out.println(responsePojoGet.toString());
            if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                valueObj = JsonParse.getSuccessResponse_e(responsePojoGet.getResponse());
                if (valueObj.getStatus().equalsIgnoreCase("200 OK")) {
                    List<eTehsil> markers = JsonParse.parseTehsils(responsePojoGet.getResponse());
                    if(  markers.size() >0)
                    {
                        Log.e("Markers Size",String.valueOf(markers.size()));
                        Log.e("Reports Data",markers.toString());
                        adapterETehsils = new GenericAdapterETehsils(RuralPropertSearchFarmer.this, android.R.layout.simple_spinner_item, markers);
                        sp_tehsil.setAdapter(adapterETehsils);
                    }
                    else
                    {
                        CD.showDialog(RuralPropertSearchFarmer.this, "No Data Found");

                    }

                } else {
                    CD.showDialog(RuralPropertSearchFarmer.this, valueObj.getMessage());

                }
            } else {
                CD.showDialog(RuralPropertSearchFarmer.this, "Unable to fetch the Data. Please try again.");
            }
        }


        // Installs the patwar circle list; choosing a circle then requests villages through
        // sp_circle's listener.
        if (TaskType.GETEPATWAR== taskType) {
            SuccessResponse valueObj = null;

            System.out.println(responsePojoGet.toString());
            if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                valueObj = JsonParse.getSuccessResponse_e(responsePojoGet.getResponse());
                if (valueObj.getStatus().equalsIgnoreCase("200 OK")) {
                    List<ePatwar> markers = JsonParse.parsePatwarList(responsePojoGet.getResponse());
                    if(  markers.size() >0)
                    {
                        Log.e("Markers Size",String.valueOf(markers.size()));
                        Log.e("Reports Data",markers.toString());

                        adapterEPatwar = new GenericAdapterEPatwar(RuralPropertSearchFarmer.this, android.R.layout.simple_spinner_item, markers);
                        sp_circle.setAdapter(adapterEPatwar);
                    }
                    else
                    {
                        CD.showDialog(RuralPropertSearchFarmer.this, "No Data Found");

                    }
                } else {
                    CD.showDialog(RuralPropertSearchFarmer.this, valueObj.getMessage());

                }
            } else {
                CD.showDialog(RuralPropertSearchFarmer.this, "Unable to fetch the Data. Please try again.");

            }
        }

        // The village reply also controls owner_ll: it is shown only when at least one village
        // arrives and hidden on every failure path below.
        if (TaskType.GETEVILLAGE== taskType) {
            SuccessResponse valueObj = null;

            System.out.println(responsePojoGet.toString());
            if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                valueObj = JsonParse.getSuccessResponse_e(responsePojoGet.getResponse());
                if (valueObj.getStatus().equalsIgnoreCase("200 OK")) {
                    List<eVillage> markers = JsonParse.parseVillagesList(responsePojoGet.getResponse());
                    if(  markers.size() >0)
                    {
                        Log.e("Markers Size",String.valueOf(markers.size()));
                        Log.e("Reports Data",markers.toString());

                        adapterEVillages = new GenericAdapterEVillages(RuralPropertSearchFarmer.this, android.R.layout.simple_spinner_item, markers);
                        sp_muhal.setAdapter(adapterEVillages);
                        // The owner-name section appears only after a non-empty village list, so
                        // the owner search cannot be started before the cascade reaches villages.
                        owner_ll.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        CD.showDialog(RuralPropertSearchFarmer.this, "No Data Found");
                        owner_ll.setVisibility(View.GONE);
                    }
                } else {
                    CD.showDialog(RuralPropertSearchFarmer.this, valueObj.getMessage());
                    owner_ll.setVisibility(View.GONE);

                }
            } else {
                CD.showDialog(RuralPropertSearchFarmer.this, "Unable to fetch the Data. Please try again.");
                owner_ll.setVisibility(View.GONE);

            }
        }


        // The owner search reply fills sp_owner; success requires status "200" rather than the
        // "200 OK" used by the list replies.
        if (TaskType.SEARCHPROPERTY== taskType) {
            SuccessResponse valueObj = null;

            System.out.println(responsePojoGet.toString());
            if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                valueObj = JsonParse.getSuccessResponse_e(responsePojoGet.getResponse());
                if (valueObj.getStatus().equalsIgnoreCase("200")) {
                    List<OwnerDetails> markers = JsonParse.parseOwnersList(responsePojoGet.getResponse());
                    if(  markers.size() >0)
                    {
                        Log.e("Markers Size",String.valueOf(markers.size()));
                        Log.e("Reports Data",markers.toString());

                        genericAdapterEOwner = new GenericAdapterEOwner(RuralPropertSearchFarmer.this, android.R.layout.simple_spinner_item, markers);
                        sp_owner.setAdapter(genericAdapterEOwner);
                        // The owner spinner and the land-search row are revealed together, so land
                        // search is offered only once owners are listed.
                        owner.setVisibility(View.VISIBLE);
                        search_ll.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        CD.showDialog(RuralPropertSearchFarmer.this, "No Data Found");
                        // An empty result hides both sections again, clearing any owner list that
                        // was shown by an earlier search.
                        owner.setVisibility(View.GONE);
                        search_ll.setVisibility(View.GONE);
                    }
                } else {
                    CD.showDialog(RuralPropertSearchFarmer.this, valueObj.getMessage());

                }
            } else {
                CD.showDialog(RuralPropertSearchFarmer.this, "Unable to fetch the Data. Please try again.");

            }
        }

        // The land search reply is parsed with getSuccessResponse_eLand, and the record is built
        // from the inner response string it returns rather than from the raw body.
        if (TaskType.SEARCHLAND== taskType) {
            SuccessResponse valueObj = null;

            System.out.println(responsePojoGet.toString());
            if (responsePojoGet.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                valueObj = JsonParse.getSuccessResponse_eLand(responsePojoGet.getResponse());
                if (valueObj.getStatus().equalsIgnoreCase("200")) {

                    System.out.println(valueObj.getResponse());
                    // A null record means no usable land detail was parsed, and only a dialog is
                    // shown.
                    LandRecord landRecord = JsonParse.parseLandRecords(valueObj.getResponse());
                    if(  landRecord !=null )
                    {
                        System.out.println(landRecord);

                        Intent intent = new Intent(RuralPropertSearchFarmer.this, LandDetails.class);
                        intent.putExtra("landDetails", landRecord);
                        // Request code 555 ties the LandDetails result to onActivityResult, which
                        // adds the returned record to properties_to_save.
                        startActivityForResult(intent, 555);
                    }
                    else
                    {
                        CD.showDialog(RuralPropertSearchFarmer.this, "Unable to fetch the Data. Please try again.");
                    }
                } else {
                    CD.showDialog(RuralPropertSearchFarmer.this, valueObj.getMessage());

                }
            } else {
                CD.showDialog(RuralPropertSearchFarmer.this, "Unable to fetch the Data. Please try again.");

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 555 with RESULT_OK and a non-null Intent are used; a cancelled
        // LandDetails leaves the list unchanged.
        if (requestCode == 555) {
            if (resultCode == RESULT_OK) {
                // Handle the data received from property details activity
                if (data != null) {
                    // LandDetails is expected to return the record as a Serializable under
                    // "property_details", which differs from the "landDetails" key used to send
                    // it.
                    LandRecord receivedData = (LandRecord) data.getSerializableExtra("property_details");

                    properties_to_save.add(receivedData);
                    // The counter shows the list size after the add, so linking a second record
                    // displays "Total Properties Linked: 2".
                    totalproperties.setText("Total Properties Linked: "+properties_to_save.size());
                    System.out.println(properties_to_save.toString());
                    System.out.println(properties_to_save.size());

                }
            }
        }
    }


}
