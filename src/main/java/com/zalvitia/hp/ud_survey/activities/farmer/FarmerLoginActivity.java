/*
 * Lets a farmer-survey user sign in by picking their district, block, panchayat and village from
 * cascading searchable spinners, then posting the credentials and the chosen lgdCodes to a login
 * endpoint. onCreate requests the district list. Each selection stores the picked item's code in a
 * Global_ field and requests the next level's list with that code as its parent id.
 * onTaskCompleted routes every reply by TaskType and builds the adapter for whichever level came
 * back. A successful login copies the returned user and village details into Preferences, saves
 * them and replaces this screen with MainActivityFarmer.
 */
package com.zalvitia.hp.ud_survey.activities.farmer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterBlockFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterDistrictFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterPanchayatFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterVillageFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.model.BlockFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.DistrictFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.PanchayatFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.VillageFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.registration.User;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so the same instance can be handed to the GET task for
 * master lists and to the POST task for login; both kinds of reply end up in onTaskCompleted.
 */
public class FarmerLoginActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {


    /**
     * Bound in onCreate; username and password are read only when register is clicked.
     */
    EditText username, password;
    Button register;
    SearchableSpinner district, block, panchayat, village;

    /**
     * Holds the selected district's code as decimal text, e.g. lgdCode 12 becomes "12". It is the
     * parent id for the block request and is sent as districtLgdCode at login.
     */
    private String Global_districtId, Global_districtName;

    /**
     * Set when a block is picked; it is the parent id for the panchayat request and is sent as
     * blockLgdCode.
     */
    private String Global_BlockID, Global_BlockName;

    /**
     * Set when a panchayat is picked; it is the parent id for the village request and is sent as
     * panchayatLgdCode.
     */
    private String Global_PanchayatID, Global_PanchayatName;

    /**
     * Set only by the village listener; register will not send a login until this is non-empty.
     */
    private String Global_VillageID, Global_VillageName;

    /**
     * Stays null until the district list arrives. The district listener reads items from it by
     * position, so a selection can only be handled once onTaskCompleted has set it.
     */
    GenericAdapterDistrictFarmer adapterFarmerDistrict = null;

    /**
     * Null until the block list for a district arrives; it is replaced by a new adapter each time
     * a district is picked.
     */
    GenericAdapterBlockFarmer adapterFarmerBlock = null;

    /**
     * Null until the panchayat list arrives; it is replaced for each new block choice.
     */
    GenericAdapterPanchayatFarmer adapterFarmerPanchayat = null;

    /**
     * Null until the village list arrives; the village listener reads the picked item from it.
     */
    GenericAdapterVillageFarmer adapterFarmerVillage = null;


    /**
     * One dialog helper shows every offline, error, empty-list and login-failure message on this
     * screen.
     */
    CustomDialog CD = new CustomDialog();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_login);


        // Runs before the views are bound; the answer is handled in onRequestPermissionsResult.
        requestPermissions();


        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        register = findViewById(R.id.register);
        district = findViewById(R.id.district);
        district.setTitle("Please Select District");
        district.setPrompt("Please Select District");

        block = findViewById(R.id.block);
        block.setTitle("Please Select Ward");
        block.setPrompt("Please Select Ward");

        panchayat = findViewById(R.id.panchayat);
        panchayat.setTitle("Please Select Panchayat");
        panchayat.setPrompt("Please Select Panchayat");

        village = findViewById(R.id.village);
        village.setTitle("Please Select Panchayat");
        village.setPrompt("Please Select Panchayat");

        // The try covers only building and starting the request. The reply comes back later
        // through onTaskCompleted under GET_DISTRICT_FARMER.
        try{
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://survey-services.example/pm-kisan-survey-api");
                object.setMethordName("/master-data?");
                object.setStatus(Econstants.STATUS_TRUE);
                // The district list is the top of the chain, so unlike the lower levels no parent
                // id is set.
                object.setMasterName("district");
                object.setTasktype(TaskType.GET_DISTRICT_FARMER);
                object.setAPI_NAME("FARMER");
                // The TaskType is set on the request and also passed to the task, and
                // onTaskCompleted uses it to decide which spinner the reply fills.
                Generic_Async_Get task = new Generic_Async_Get(this, FarmerLoginActivity.this, TaskType.GET_DISTRICT_FARMER);
                task.execute(object);
            } else {
                CD.showDialog(FarmerLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
            }

        }catch(Exception e){
            CD.showDialog(FarmerLoginActivity.this, "Something Bad happened . Please reinstall the application and try again.");
        }


        // Picking a district reloads the block list. Lower-level IDs are not cleared here, so they
        // keep their last values until a new item is picked at that level.
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The cast relies on the district adapter holding DistrictFarmerPojo items.
                DistrictFarmerPojo districtFarmerPojo = (DistrictFarmerPojo) adapterFarmerDistrict.getItem(position);
                Global_districtId = Integer.toString(districtFarmerPojo.getLgdCode());
                Global_districtName = districtFarmerPojo.getDistrictName();
                System.out.println(Global_districtName);
                try{
                    if (AppStatus.getInstance(FarmerLoginActivity.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-services.example/pm-kisan-survey-api");
                        object.setMethordName("/master-data?");
                        object.setStatus(Econstants.STATUS_TRUE);
                        object.setMasterName("block");
                        object.setTasktype(TaskType.GET_BLOCK_FARMER);
                        object.setAPI_NAME("FARMER");
                        // The district code narrows the block master list to that district.
                        object.setParentId(Global_districtId);
                        Generic_Async_Get task = new Generic_Async_Get(FarmerLoginActivity.this, FarmerLoginActivity.this, TaskType.GET_BLOCK_FARMER);
                        task.execute(object);
                    } else {
                        CD.showDialog(FarmerLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                }catch(Exception e){
                    CD.showDialog(FarmerLoginActivity.this, "Something Bad happened . Please reinstall the application and try again.");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });


        // Picking a block, shown to the user as a ward, reloads the panchayat list for that block.
        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                BlockFarmerPojo blockFarmerPojo = (BlockFarmerPojo) adapterFarmerBlock.getItem(position);
                Global_BlockID = Integer.toString(blockFarmerPojo.getLgdCode());
                Global_BlockName = blockFarmerPojo.getBlockName();
                System.out.println(Global_BlockName);
                try{
                    if (AppStatus.getInstance(FarmerLoginActivity.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-services.example/pm-kisan-survey-api");
                        object.setMethordName("/master-data?");
                        object.setStatus(Econstants.STATUS_TRUE);
                        object.setMasterName("panchayat");
                        object.setTasktype(TaskType.GET_PANCHAYAT_FARMER);
                        object.setAPI_NAME("FARMER");
                        // The block code is the parent id that filters panchayats.
                        object.setParentId(Global_BlockID);
                        Generic_Async_Get task = new Generic_Async_Get(FarmerLoginActivity.this, FarmerLoginActivity.this, TaskType.GET_PANCHAYAT_FARMER);
                        task.execute(object);
                    } else {
                        CD.showDialog(FarmerLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                }catch(Exception e){
                    CD.showDialog(FarmerLoginActivity.this, "Something Bad happened . Please reinstall the application and try again.");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        // Picking a panchayat reloads the village list for it.
        panchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                PanchayatFarmerPojo panchayatFarmerPojo = (PanchayatFarmerPojo) adapterFarmerPanchayat.getItem(position);
                Global_PanchayatID = Integer.toString(panchayatFarmerPojo.getLgdCode());
                Global_PanchayatName = panchayatFarmerPojo.getPanchayatName();
                System.out.println(Global_PanchayatName);
                System.out.println(Global_PanchayatID);
                try{
                    if (AppStatus.getInstance(FarmerLoginActivity.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-services.example/pm-kisan-survey-api");
                        object.setMethordName("/master-data?");
                        object.setStatus(Econstants.STATUS_TRUE);
                        object.setMasterName("village");
                        object.setTasktype(TaskType.GET_Village_FARMER);
                        object.setAPI_NAME("FARMER");
                        // The panchayat code is the parent id that filters villages.
                        object.setParentId(Global_PanchayatID);
                        Generic_Async_Get task = new Generic_Async_Get(FarmerLoginActivity.this, FarmerLoginActivity.this, TaskType.GET_Village_FARMER);
                        task.execute(object);
                    } else {
                        CD.showDialog(FarmerLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                    }

                }catch(Exception e){
                    CD.showDialog(FarmerLoginActivity.this, "Something Bad happened . Please reinstall the application and try again.");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        // The village is the last level, so its listener only records the choice and sends no
        // request.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                VillageFarmerPojo villageFarmerPojo = (VillageFarmerPojo) adapterFarmerVillage.getItem(position);
                Global_VillageID = Integer.toString(villageFarmerPojo.getLgdCode());
                Global_VillageName = villageFarmerPojo.getVillageName();
                System.out.println(Global_VillageID);
                System.out.println(Global_VillageName);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the username, the password and the village ID are checked. The other codes
                // come from the earlier levels of the cascade. A field holding only spaces counts
                // as non-empty.
                if(!username.getText().toString().isEmpty() && !password.getText().toString().isEmpty() && Global_VillageID != null && !Global_VillageID.isEmpty()){
                    if (AppStatus.getInstance(FarmerLoginActivity.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-services.example/pm-kisan-survey-api");
                        // Login goes to a different method path and is sent as a POST body, so no
                        // master name, status or parent id is set.
                        object.setMethordName("/login");

                        object.setTasktype(TaskType.LOGIN_FARMER);
                        Log.e("Username:- ", username.getText().toString());
                        // The body is built from the Global_ strings, e.g.
                        // {"username":"u","password":"p","districtLgdCode":"12",...,"villageId":"345"}.
                        // org.json drops a key whose value is null, so an unset code is left out
                        // rather than sent as null.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("username", username.getText().toString());
                            jsonObject.put("password", password.getText().toString());
                            jsonObject.put("districtLgdCode", Global_districtId);
                            jsonObject.put("blockLgdCode", Global_BlockID);
                            jsonObject.put("panchayatLgdCode", Global_PanchayatID);
                            jsonObject.put("villageId", Global_VillageID);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                        }
                        // The JSON travels as a string parameter of the request.
                        object.setParam(jsonObject.toString());
                        Log.e("Object", object.toString());

                        // The POST task reports back to onTaskCompleted with LOGIN_FARMER, which
                        // is where the session is stored.
                        GenericAsyncPostObject remoteCall = new GenericAsyncPostObject(FarmerLoginActivity.this, FarmerLoginActivity.this, TaskType.LOGIN_FARMER);
                        remoteCall.execute(object);
                    } else {
                        CD.showDialog(FarmerLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }else{
                    // The same message covers an empty username, an empty password and a village
                    // that has not been picked.
                    CD.showDialog(FarmerLoginActivity.this, "Please enter valid Username and Password.");
                }

            }
        });


    }

    /**
     * Asks for the whole list only when READ_EXTERNAL_STORAGE is not yet granted. If that one is
     * already granted, nothing is requested here even when others are missing. Request code 0
     * links the answer to onRequestPermissionsResult.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.INTERNET,

                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CHANGE_NETWORK_STATE,


                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.VIBRATE,

                    Manifest.permission.SEND_SMS,
                    Manifest.permission.RECEIVE_SMS},
                    0);
        }

    }

    /**
     * A second step runs after the code 0 request. If fine location was granted but background
     * location was not, background location is requested on its own with code 1. The answer to
     * code 1 returns here but fails the requestCode == 0 test, so it is not asked again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
        }
    }

    /**
     * Every reply passes the same three gates: the HTTP code must be "200", the parsed status must
     * be OK, and for master data the parsed list must be non-empty. Each gate has its own failure
     * message.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        // Shared by all branches; each branch fills it from its own reply before reading the
        // status.
        SuccessResponse response = null;
        if (TaskType.GET_DISTRICT_FARMER == taskType) {
            System.out.println(result.toString());
            // The response code is held as text, so it is compared with Integer.toString(200),
            // which is "200".
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                // The status check ignores case, so "ok" also passes.
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    final List<DistrictFarmerPojo> districtFarmerPojoList = JsonParse.parseDisFarmer(result.getResponse());
                    // On an empty list the spinner keeps whatever adapter it had, so a list loaded
                    // for an earlier choice stays on screen.
                    if (districtFarmerPojoList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(districtFarmerPojoList.size()));
                        Log.e("Reports Data", districtFarmerPojoList.toString());
                        // A new adapter replaces the previous district list rather than adding to
                        // it.
                        adapterFarmerDistrict = new GenericAdapterDistrictFarmer(FarmerLoginActivity.this, android.R.layout.simple_spinner_item, districtFarmerPojoList);
                        district.setAdapter(adapterFarmerDistrict);
                    } else {
                        CD.showDialog(FarmerLoginActivity.this, "No Data Found");
                    }
                } else {
                    // The server's own message is shown when the status is not OK.
                    CD.showDialog(FarmerLoginActivity.this, response.getMessage());
                }
            } else {
                // For a non-200 reply the raw response text is shown as the message.
                CD.showDialog(FarmerLoginActivity.this, result.getResponse());
            }
        }else if (TaskType.GET_BLOCK_FARMER == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    // The parsed list holds blocks for the chosen district.
                    final List<BlockFarmerPojo> rationCardObjects = JsonParse.parseBlocks(result.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        // Setting the block adapter makes block items available to the block
                        // listener, which needs adapterFarmerBlock to be non-null.
                        adapterFarmerBlock = new GenericAdapterBlockFarmer(FarmerLoginActivity.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        block.setAdapter(adapterFarmerBlock);
                    } else {
                        CD.showDialog(FarmerLoginActivity.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(FarmerLoginActivity.this, response.getMessage());
                }
            } else {
                CD.showDialog(FarmerLoginActivity.this, result.getResponse());
            }
        }else if (TaskType.GET_PANCHAYAT_FARMER == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    // The parsed list holds panchayats for the chosen block.
                    final List<PanchayatFarmerPojo> rationCardObjects = JsonParse.parsePanchayat(result.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        // Setting this adapter makes panchayat items available to the panchayat
                        // listener.
                        adapterFarmerPanchayat = new GenericAdapterPanchayatFarmer(FarmerLoginActivity.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        panchayat.setAdapter(adapterFarmerPanchayat);
                    } else {
                        CD.showDialog(FarmerLoginActivity.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(FarmerLoginActivity.this, response.getMessage());
                }
            } else {
                CD.showDialog(FarmerLoginActivity.this, result.getResponse());
            }
        }else if (TaskType.GET_Village_FARMER == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    // The parsed list holds villages for the chosen panchayat.
                    final List<VillageFarmerPojo> rationCardObjects = JsonParse.parseVillage(result.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        // Once this adapter is set, a village can be picked and the register check
                        // can pass.
                        adapterFarmerVillage = new GenericAdapterVillageFarmer(FarmerLoginActivity.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        village.setAdapter(adapterFarmerVillage);
                    } else {
                        CD.showDialog(FarmerLoginActivity.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(FarmerLoginActivity.this, response.getMessage());
                }
            } else {
                CD.showDialog(FarmerLoginActivity.this, result.getResponse());
            }
        }

        // A separate if rather than another else-if; the task types differ, so at most one branch
        // runs for a reply.
        if (TaskType.LOGIN_FARMER == taskType) {
            // Replaced by the parsed user when the login succeeds; it is not read on the failure
            // paths.
            User user = new User();
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {

                    // The user is parsed from the inner response field of the success response,
                    // not from the raw body.
                    user = JsonParse.getUSerDetilasFarmer(response.getResponse());
                    System.out.println(user.toString());
                    // Stored values are loaded first, so fields this block does not set keep their
                    // saved values when everything is written back.
                    Preferences.getInstance().loadPreferences(FarmerLoginActivity.this);
                    // String.valueOf turns a null field into the text "null", so a missing value
                    // is stored as that word rather than as null.
                    Preferences.getInstance().districtLgdname = String.valueOf(user.getVillage().getDistrictLgdname());
                    Preferences.getInstance().districtLgdCode = String.valueOf(user.getVillage().getDistrictLgdCode());
                    Preferences.getInstance().blockLgdname = String.valueOf(user.getVillage().getBlockLgdname());
                    Preferences.getInstance().blockLgdCode = String.valueOf(user.getVillage().getBlockLgdCode());
                    Preferences.getInstance().panchayatLgdCode = String.valueOf(user.getVillage().getPanchayatLgdCode());
                    Preferences.getInstance().panchayatLgdname = String.valueOf(user.getVillage().getPanchayatLgdname());
                    Preferences.getInstance().villageLgdCode = String.valueOf(user.getVillage().getVillageLgdCode());
                    Preferences.getInstance().villageLgdname = String.valueOf(user.getVillage().getVillageLgdname());
                    // The token from the login reply is stored with the rest of the session.
                    Preferences.getInstance().token = String.valueOf(user.getToken());
                    Preferences.getInstance().username = String.valueOf(user.getUserName());
                    // The user id is kept as decimal text like the other fields.
                    Preferences.getInstance().userId = Integer.toString(user.getUserId());
                    Preferences.getInstance().name = String.valueOf(user.getName());
                    // These two values mark the session as a logged-in farmer-survey session.
                    Preferences.getInstance().isLoggedIn = true;
                    Preferences.getInstance().appType_ = "FARMER_SURVEY";
                    // Everything is saved before this screen is left.
                    Preferences.getInstance().savePreferences(FarmerLoginActivity.this);

                        Intent mainIntent = new Intent(FarmerLoginActivity.this, MainActivityFarmer.class);
                        startActivity(mainIntent);
                        // finish removes the login screen from the back stack, so pressing back in
                        // MainActivityFarmer does not return here.
                        finish();

                } else {
                    // Unlike the master-data branches, the server's message is not shown; a
                    // rejected status gets a fixed text.
                    CD.showDialog(FarmerLoginActivity.this, "Invalid User. Please try again.");
                }
            } else {
                // A non-200 reply gets the same fixed text as a rejected status, so the two cases
                // look the same to the user.
                CD.showDialog(FarmerLoginActivity.this, "Invalid User. Please try again.");
            }
        }
    }
}
