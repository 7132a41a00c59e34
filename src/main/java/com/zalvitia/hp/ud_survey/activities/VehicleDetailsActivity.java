/*
 * Shows the owner and vehicle details of an ID card record handed in through the launching Intent,
 * loads three pick lists from a remote service, and posts a trip record when Verify is pressed.
 * onCreate fills the views, then sends two GET requests for coming-from locations and states. Both
 * replies arrive in onTaskCompleted(ResponsePojoGet, TaskType), which builds each list and sets a
 * spinner adapter. Choosing a state sends a POST for that state's districts, whose reply comes
 * back through the same callback. Spinner listeners copy the chosen ids into fields that the
 * Verify handler later reads, together with the text boxes and the Intent's location string, to
 * build a JSON body; a successful VERIFY reply closes the screen through a dialog.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Adapter.ComingFromAdapter;
import com.zalvitia.hp.ud_survey.Adapter.GenericAdapter;
import com.zalvitia.hp.ud_survey.Adapter.StatesAdapter;
import com.zalvitia.hp.ud_survey.Modal.ComingFromPojo;
import com.zalvitia.hp.ud_survey.Modal.DistrictPojo;
import com.zalvitia.hp.ud_survey.Modal.IDCardOwnerServerVerify;
import com.zalvitia.hp.ud_survey.Modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.Modal.SuccessResponse;
import com.zalvitia.hp.ud_survey.Modal.UploadObject;
import com.zalvitia.hp.ud_survey.Modal.VahanObject;
import com.zalvitia.hp.ud_survey.Modal.masters.StatesPojo;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectVahan;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.lazyloader.ImageLoader;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * Implements four listener interfaces, but only the ResponsePojoGet callback does any work; the
 * String, VahanObject and click callbacks are empty.
 */
public class VehicleDetailsActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet, View.OnClickListener,
        AsyncTaskListenerFile, AsyncTaskListenerObjectVahan, AsyncTaskListenerObject {

    /**
     * The card record read from the "IDCard" extra. onCreate uses it to fill the views, and the
     * Verify handler uses it for the owner id, vehicle number and mobile number. Inside the
     * request blocks, a local UploadObject also named object hides this field.
     */
    private IDCardOwnerServerVerify object;
    TextView name, mobilenumber, passvalidfrom, passvalidto, aadhaarnumber, vehicletype, vehicle_owner_type, vehicle_number;
    TextView chassis_number, engine_number, driving_licence_number, districtname, barriername, id_card, error_log;
    ImageView id_photo, id_driver;
    CustomDialog CD = new CustomDialog();
    Button verify, back;
    Spinner comingfrom, state, district;
    EditText otherLocation, location, boxes_number;
    /**
     * Set by the coming-from spinner listener. The id is sent as conformationlocationId and also
     * decides whether the free-text location box is shown.
     */
    private String Global_Coming_From_Id;
    private String Global_Coming_From_Name;
    /**
     * Replaced by a new list on every successful GET_COMING_FROM_LOCATIONS reply.
     */
    public List<ComingFromPojo> comingfromList = null;
    ComingFromAdapter adapter_comingFrom = null;
    /**
     * Replaced on every district reply. The district listener indexes this list by spinner
     * position, so it must stay the same list that adapter_district was built from.
     */
    public List<DistrictPojo> districts = null;
    public List<StatesPojo> states = null;
    GenericAdapter adapter_district = null;
    StatesAdapter statesAdapter = null;
    /**
     * Set by the state and district listeners and sent in the Verify body as nested objects.
     */
    private String Global_state_id;
    private String Global_district_id;
    private String globalStateName;
    private String globalDistrictName;
    LinearLayout enterOtherLocation;
    /**
     * The Intent's "location" extra, read in Verify as "latitude,longitude" split at the first
     * comma.
     */
    private String userLocation;

    /**
     * One loader per image view, so the two photos load independently.
     */
    ImageLoader il = new ImageLoader(this);
    ImageLoader il2=new ImageLoader(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run after setContentView, because findViewById only finds views in the
        // inflated layout. It must also run before any Intent data is written to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_details);
        init();

        try {
            // Views are filled only when the Intent carries extras. Any exception in this block is
            // only logged, so the views filled before the failure keep their values.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null)
            {
                object = (IDCardOwnerServerVerify) getIntent().getSerializableExtra("IDCard");
                userLocation=getIntent().getStringExtra("location");
                Log.e("ID Card", object.toString());
                Log.e("userLocation", userLocation.toString());

                il.DisplayImage(object.getImageurlOne(),id_photo ,null,null,false);
                il2.DisplayImage(object.getImageurlTwo(),id_driver ,null,null,false);

                String isValidFromDate = object.getIsValidFrom();
                String isValidToDate= object.getIsValidUpto();
                // String.valueOf on the boxed Long gives its digits, for example 1234567890L
                // becomes "1234567890".
                Long mobile = object.getVehicleOwnerMobileNumber();
                String mobileNumber = String.valueOf(mobile);
                name.setText(object.getVehicleOwnerName());
                mobilenumber.setText(mobileNumber);
                passvalidfrom.setText(isValidFromDate);
                passvalidto.setText(isValidToDate);
                aadhaarnumber.setText(object.getVehicleOwnerAadhaarNumber());
                vehicletype.setText(object.getVehicleTypeName());
                vehicle_owner_type.setText(object.getVehicleOwnerType());
                vehicle_number.setText(object.getVehicleOwnerVehicleNumber());
                chassis_number.setText(object.getVehicleOwnerChassisNumber());
                engine_number.setText(object.getVehicleOwnerEngineNumber());
                driving_licence_number.setText(object.getVehicleOwnerDrivingLicence());
                districtname.setText(object.getVehicleDistrictName());
                barriername.setText(object.getVehicleBarrierName());
                id_card.setText(object.getIdCardNumber());

                // Compares the valid-upto string, ignoring case, with two fixed date strings. A
                // match hides Verify and shows error_log; any other value does the reverse.
                if(object.getIsValidUpto().equalsIgnoreCase("31-10-2021") ||
                        object.getIsValidUpto().equalsIgnoreCase("31-10-2022")){
                    verify.setVisibility(View.GONE);
                    error_log.setVisibility(View.VISIBLE);
                }
                else{
                    verify.setVisibility(View.VISIBLE);
                    error_log.setVisibility(View.GONE);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", e.getLocalizedMessage());
        }

        //Get the Coming From List
        try {
            // The request is sent only when AppStatus reports the device online; otherwise a
            // dialog is shown and the spinner stays empty. The reply is handled in onTaskCompleted
            // under GET_COMING_FROM_LOCATIONS.
            if (AppStatus.getInstance(this).isOnline()) {

                UploadObject object = new UploadObject();
                object.setUrl("https://api.example/urban-dept-api");
                object.setMethordName("/comingfrom");
                object.setTasktype(TaskType.GET_COMING_FROM_LOCATIONS);
                object.setParam("");

                new Generic_Async_Get(VehicleDetailsActivity.this, VehicleDetailsActivity.this, TaskType.GET_COMING_FROM_LOCATIONS).execute(object);
            } else {
                CD.showDialog(VehicleDetailsActivity.this,
                        "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e) {
            CD.showDialog(VehicleDetailsActivity.this,
                    "Something Bad happened . Please reinstall the application and try again.");
        }

        //Get the States
        try {
            // Sent independently of the coming-from request, so the two replies may arrive in
            // either order. Each reply fills only its own spinner.
            if (AppStatus.getInstance(this).isOnline()) {

                UploadObject object = new UploadObject();
                object.setUrl("https://api.example/urban-dept-api");
                object.setMethordName("/allstates");
                object.setTasktype(TaskType.GET_STATE);

                Log.e("Object", object.toString());
                new Generic_Async_Get(VehicleDetailsActivity.this, VehicleDetailsActivity.this, TaskType.GET_STATE).execute(object);
            } else {
                CD.showDialog(VehicleDetailsActivity.this,
                        "Internet not Available. Please Connect to Internet and try again.");
            }

        } catch (Exception e) {
            CD.showDialog(VehicleDetailsActivity.this,
                    "Something Bad happened . Please reinstall the application and try again.");
        }


        //On select listener of coming from location
        comingfrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This can only fire once adapter_comingFrom has been attached in the reply
                // handler. A Spinner reports its first entry as selected after an adapter is set,
                // so the ids are filled even if the user never touches it.
                ComingFromPojo comingFrom = adapter_comingFrom.getItem(position);
                Global_Coming_From_Id = comingFrom.getConformationlocationId();
                Global_Coming_From_Name = comingFrom.getConformationlocationName();

                Log.e("Coming From ID", Global_Coming_From_Id);
                Log.e("Coming From Name", Global_Coming_From_Name);

                // An id equal to the string "12" shows the free-text box; any other id hides it.
                // The text is cleared in both branches, so a value typed for one choice is not
                // carried over to another.
                if (Global_Coming_From_Id.equalsIgnoreCase("12")) {
                    enterOtherLocation.setVisibility(View.VISIBLE);
                    otherLocation.setText("");
                } else {
                    enterOtherLocation.setVisibility(View.GONE);
                    otherLocation.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //OnItemSelect listener of the states and get their district on select of the states
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Runs for every state selection, including the automatic first one when the
                // adapter is set. It POSTs the state id to fetch that state's districts.
                // Global_district_id keeps its old value until the district spinner reports a
                // selection from the new list.
                StatesPojo stated = statesAdapter.getItem(position);

                Global_state_id = stated.getStateID();
                globalStateName = stated.getStateName();

                Log.e("STATE Id", stated.getStateID());
                Log.e("State Name", stated.getStateName());

                try {
                    if (AppStatus.getInstance(VehicleDetailsActivity.this).isOnline()) {

                        UploadObject object = new UploadObject();
                        object.setUrl("https://api.example/urban-dept-api");
                        object.setMethordName("/getDistricts");
                        object.setTasktype(TaskType.GET_DISTRICT);
                        object.setParam(Global_state_id);
                        Log.e("Object", object.toString());
                        new GenericAsyncPostObject(VehicleDetailsActivity.this,
                                VehicleDetailsActivity.this, TaskType.GET_DISTRICT).execute(object);

                    } else {
                        CD.showDialog(VehicleDetailsActivity.this,
                                "Internet not Available. Please Connect to Internet and try again.");
                    }

                } catch (Exception e) {
                    CD.showDialog(VehicleDetailsActivity.this,
                            "Something Bad happened . Please reinstall the application and try again.");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from districts rather than from the adapter. This works because
                // adapter_district wraps this same list.
                DistrictPojo districtPojo = districts.get(position);
                Global_district_id = districtPojo.getDistrictId();
                globalDistrictName = districtPojo.getDistrictName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });


        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // These values are captured at the moment of the click, so later spinner changes
                // do not affect a request already being built.
                String stateid = Global_state_id;
                String districtid = Global_district_id;
                Integer vehicleOwnerId = object.getVehicleOwnerId();
                String vehicleNumber = object.getVehicleOwnerVehicleNumber();
                Long mobileNumber = object.getVehicleOwnerMobileNumber();
                String comingFromLoc = Global_Coming_From_Id;
                // Both coordinates stay at 0.0 when the location string is empty or cannot be
                // parsed.
                Double latitude_=0.0;
                Double longitude_=0.0;
                String addressGoingTo = location.getText().toString().trim();
                String boxesnumber = boxes_number.getText().toString().trim();

                // For "12.5,76.25", latitude becomes 12.5 and longitude becomes 76.25. For "12.5",
                // latitude is set, location[1] throws, and longitude stays 0.0. A parse failure
                // only shows a dialog; the submission still continues with whatever coordinates
                // were set.
                if(!userLocation.isEmpty()) {
                        try {
                            String location[] = userLocation.split(",");
                            latitude_ = Double.parseDouble(location[0]);
                            longitude_ = Double.parseDouble(location[1]);
                        } catch (Exception e) {
                            CD.showDialog(VehicleDetailsActivity.this, "Unable to get the Location.");
                        }
                }
                else
                {
                    latitude_ = 0.0;
                    longitude_ = 0.0;
                }


                // The checks run in this order: address, box count, coming-from, state, district.
                // The first empty value shows its own message and nothing is sent.
                if (!addressGoingTo.isEmpty() && !addressGoingTo.equalsIgnoreCase("")) {

                    if (!boxesnumber.isEmpty() && !boxesnumber.equalsIgnoreCase("")) {

                        if (!comingFromLoc.equalsIgnoreCase("") && !comingFromLoc.isEmpty()) {

                            if (!stateid.equalsIgnoreCase("") && !stateid.isEmpty()) {

                                if (!districtid.equalsIgnoreCase("") && !districtid.isEmpty()) {

                                    // When the coming-from id is "12", the free-text location must
                                    // not be empty. This check uses the untrimmed text, so a value
                                    // of only spaces passes here but is sent as "" in remarks_.
                                    if (Global_Coming_From_Id.equalsIgnoreCase("12") &&
                                            otherLocation.getText().toString().equalsIgnoreCase("") &&
                                                        otherLocation.getText().toString().isEmpty())
                                    {
                                        CD.showDialog(VehicleDetailsActivity.this, "Please enter the location from where the boxes have been picked");

                                    }
                                    else
                                        {


                                        try {
                                            // The body is flat except for three nested objects:
                                            // stateId holds {"stateID": id}, districtId holds
                                            // {"districtId": id}, and comingFrom holds
                                            // {"conformationlocationId": id}.
                                            JSONObject mainObject = new JSONObject();
                                            JSONObject districtid_ = new JSONObject();
                                            JSONObject stateid_ = new JSONObject();
                                            JSONObject statename_ = new JSONObject();
                                            JSONObject comingfrom_ = new JSONObject();

                                            mainObject.put("vehicleOwnerId", vehicleOwnerId);
                                            // JSONObject.put returns the same object, so each
                                            // nested object is filled and inserted in a single
                                            // call.
                                            mainObject.put("stateId", stateid_.put("stateID", stateid));
                                            mainObject.put("districtId", districtid_.put("districtId", districtid));
                                            mainObject.put("addressgoingto_", addressGoingTo);
                                            mainObject.put("boxesnumber_", boxesnumber);
                                            mainObject.put("vehicleNumber", vehicleNumber);
                                            mainObject.put("mobileNumber", mobileNumber);
                                            mainObject.put("latitude_", latitude_);
                                            mainObject.put("longitude_", longitude_);
                                            mainObject.put("active", true);
                                            // Holds the trimmed free-text location. It is empty
                                            // whenever the box is hidden, because the coming-from
                                            // listener clears it on every selection.
                                            mainObject.put("remarks_",otherLocation.getText().toString().trim());
                                            mainObject.put("comingFrom", comingfrom_.put("conformationlocationId", comingFromLoc));

                                            // The online check runs after the body is built. When
                                            // offline, nothing is queued; the user must press
                                            // Verify again.
                                            if (AppStatus.getInstance(VehicleDetailsActivity.this).isOnline()) {

                                                UploadObject object = new UploadObject();
                                                object.setUrl("https://api.example/urban-dept-api");
                                                object.setMethordName("/saveVehicleData");
                                                object.setTasktype(TaskType.VERIFY);
                                                object.setParam(mainObject.toString());

                                                Log.e("Object", object.toString());
                                                // The reply comes back as VERIFY in onTaskCompleted.
                                                new GenericAsyncPostObject(VehicleDetailsActivity.this, VehicleDetailsActivity.this, TaskType.VERIFY).execute(object);
                                            } else {
                                                CD.showDialog(VehicleDetailsActivity.this,
                                                        "Internet not Available. Please Connect to Internet and try again.");
                                            }

                                        } catch (Exception e) {
                                            // Any failure while building or sending the body is
                                            // shown to the user as its message text.
                                            CD.showDialog(VehicleDetailsActivity.this, e.getLocalizedMessage().toString());
                                        }

                                    }



                                } else {
                                    CD.showDialog(VehicleDetailsActivity.this, "Please select the going to District");
                                }
                            } else {
                                CD.showDialog(VehicleDetailsActivity.this, "Please select the going to State");
                            }
                        } else {
                            CD.showDialog(VehicleDetailsActivity.this, "Please select the location from where the boxes are picked");
                        }

                    } else {
                        CD.showDialog(VehicleDetailsActivity.this, "Please Enter the Number of Boxes");
                    }

                } else {
                    CD.showDialog(VehicleDetailsActivity.this, "Please Enter Address Going To");
                }

            }

        });

    }


    /**
     * Binds every field used by onCreate and the listeners. Each id must exist in
     * activity_vehicle_details, or findViewById returns null for it.
     */
    private void init() {
        name = (TextView) findViewById(R.id.name);
        mobilenumber = (TextView) findViewById(R.id.mobilenumber);
        passvalidfrom = (TextView) findViewById(R.id.passvalidfrom);
        passvalidto = (TextView) findViewById(R.id.passvalidto);
        aadhaarnumber = (TextView) findViewById(R.id.aadhaarnumber);
        vehicletype = (TextView) findViewById(R.id.vehicletype);
        vehicle_owner_type = (TextView) findViewById(R.id.vehicle_owner_type);
        vehicle_number = (TextView) findViewById(R.id.vehicle_number);
        chassis_number = (TextView) findViewById(R.id.chassis_number);
        engine_number = (TextView) findViewById(R.id.engine_number);
        driving_licence_number = (TextView) findViewById(R.id.driving_licence_number);
        districtname = (TextView) findViewById(R.id.districtname);
        barriername = (TextView) findViewById(R.id.barriername);
        id_card = (TextView) findViewById(R.id.id_card);
        id_photo = (ImageView) findViewById(R.id.compressed_image);
        id_driver = (ImageView) findViewById(R.id.compressed_image_two);
        verify = (Button) findViewById(R.id.verify);
        back = (Button) findViewById(R.id.back);
        comingfrom = (Spinner) findViewById(R.id.comingfrom);
        state = (Spinner) findViewById(R.id.state);
        district = (Spinner) findViewById(R.id.district);
        location = (EditText) findViewById(R.id.location);
        boxes_number = (EditText) findViewById(R.id.boxes_number);
        enterOtherLocation = (LinearLayout) findViewById(R.id.enterOtherLocation);
        otherLocation = (EditText) findViewById(R.id.otherLocation);
        error_log =(TextView) findViewById(R.id.error_log);

    }

    /**
     * Needed by one of the implemented listener interfaces; it does nothing, so any String result
     * delivered here is ignored.
     */
    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {

    }

    /**
     * Dispatches on taskType. Each branch first needs the HTTP code string "200", then parses the
     * body into a SuccessResponse whose own status must also be "200". For the list branches, that
     * object's response field must hold a JSON array. Any other HTTP code is silently ignored.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet response, TaskType taskType) throws JSONException {
        if (TaskType.GET_COMING_FROM_LOCATIONS == taskType) {
            Log.e("Response ====", response.getResponse());
            Log.e("Response Code ====", response.getResponseCode());

            // The code is compared as text, and Integer.toString(200) gives "200".
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = JsonParse.getSuccessResponse(response.getResponse());

                if (successResponse.getStatus().equalsIgnoreCase("200")) {
                    Log.e("gfgdfg===", successResponse.getStatus());

                    JSONArray jsonArray = new JSONArray(successResponse.getResponse());

                    Log.e("jsonArray===", jsonArray.toString());
                    if (jsonArray.length() != 0) {
                        // optString returns "" for a missing key, so an entry without an id gets
                        // an empty id. Choosing it then triggers the matching "Please select"
                        // message in Verify.
                        comingfromList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ComingFromPojo comingpojo = new ComingFromPojo();

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            comingpojo.setConformationlocationId(jsonObject.optString("conformationlocationId"));
                            comingpojo.setConformationlocationName(jsonObject.optString("conformationlocationName"));

                            Log.e("We are Here", "fdfdddf");
                            comingfromList.add(comingpojo);

                        }

                        // Attaching the adapter makes the spinner select its first entry, which
                        // fills the coming-from fields.
                        adapter_comingFrom = new ComingFromAdapter(VehicleDetailsActivity.this,
                                android.R.layout.simple_spinner_item,
                                comingfromList);
                        comingfrom.setAdapter(adapter_comingFrom);
                    } else {
                        // An empty array shows the server's message, and the spinner keeps any
                        // earlier adapter.
                        CD.showDialog(VehicleDetailsActivity.this, successResponse.getMessage());
                    }
                } else {
                    CD.showDialog(VehicleDetailsActivity.this,
                            successResponse.getMessage());
                }
            }

        } else if (TaskType.GET_STATE == taskType) {
            Log.e("Response ====", response.getResponse());
            Log.e("Response Code ====", response.getResponseCode());

            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = JsonParse.getSuccessResponse(response.getResponse());

                if (successResponse.getStatus().equalsIgnoreCase("200")) {

                    Log.e("gfgdfg===", successResponse.getStatus());
                    JSONArray jsonArray = new JSONArray(successResponse.getResponse());
                    Log.e("jsonArray===", jsonArray.toString());

                    if (jsonArray.length() != 0) {
                        states = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // This local StatesPojo named state hides the Spinner field of the
                            // same name, but only inside the loop. After the loop, state refers to
                            // the spinner again.
                            StatesPojo state = new StatesPojo();

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            state.setStateID(jsonObject.optString("stateID"));
                            state.setStateName(jsonObject.optString("stateName"));
                            Log.e("We are Here", "fdfdddf");
                            states.add(state);
                        }

                        statesAdapter = new StatesAdapter(VehicleDetailsActivity.this,
                                android.R.layout.simple_spinner_item,
                                states);
                        // Setting this adapter triggers the state listener for the first entry,
                        // which in turn requests that state's districts.
                        state.setAdapter(statesAdapter);
                    } else {
                        CD.showDialog(VehicleDetailsActivity.this, successResponse.getMessage());
                    }
                } else {
                    CD.showDialog(VehicleDetailsActivity.this,
                            successResponse.getMessage());
                }
            }
        } else if (TaskType.GET_DISTRICT == taskType) {
            Log.e("D Response ====", response.getResponse());
            Log.e("D Response Code ====", response.getResponseCode());

            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = JsonParse.getSuccessResponse(response.getResponse());

                if (successResponse.getStatus().equalsIgnoreCase("200")) {

                    JSONArray jsonArray = new JSONArray(successResponse.getResponse());

                    if (jsonArray.length() != 0) {
                        // Each district also stores its state id and active flag. The spinner
                        // listener reads only the id and the name.
                        districts = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DistrictPojo districtPojo = new DistrictPojo();

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            districtPojo.setDistrictId(jsonObject.optString("districtId"));
                            districtPojo.setDistrictName(jsonObject.optString("districtName"));
                            districtPojo.setStateId(jsonObject.optString("stateID"));
                            districtPojo.setActive(jsonObject.optString("active"));

                            districts.add(districtPojo);
                        }

                        // Replacing the adapter resets the district spinner to its first entry,
                        // and the listener updates Global_district_id from the new list.
                        adapter_district = new GenericAdapter(VehicleDetailsActivity.this,
                                android.R.layout.simple_spinner_item,
                                districts);
                        district.setAdapter(adapter_district);
                    } else {
                        CD.showDialog(VehicleDetailsActivity.this, successResponse.getMessage());
                    }
                } else {
                    CD.showDialog(VehicleDetailsActivity.this, successResponse.getMessage());
                }
            }

        } else if (TaskType.VERIFY == taskType) {
            Log.e("D Response ====", response.getResponse());
            Log.e("D Response Code ====", response.getResponseCode());

            // The same two-level status check as the list branches.
            if (response.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = JsonParse.getSuccessResponse(response.getResponse());

                if (successResponse.getStatus().equalsIgnoreCase("200")) {

                    // On success, a dialog is shown that closes the activity. On failure, the
                    // server's message is shown and the screen stays open, so the user can retry.
                    CD.showDialogCloseActivity(VehicleDetailsActivity.this,
                            "Data saved and Verified successfully.");

                }
                else {
                    CD.showDialog(VehicleDetailsActivity.this, successResponse.getMessage());
                }
            }

        }
    }

    /**
     * Not set on any view in this class; back and verify use their own anonymous listeners.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Needed by AsyncTaskListenerObjectVahan; it does nothing, so Vahan results are ignored here.
     */
    @Override
    public void onTaskCompleted(VahanObject response, TaskType taskType) throws JSONException, IOException, SAXException, ParserConfigurationException {

    }

}
