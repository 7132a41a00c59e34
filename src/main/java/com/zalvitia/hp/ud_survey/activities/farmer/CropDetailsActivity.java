/*
 * Collects a list of crop entries (season, type, crop and area) and hands it back to the calling
 * screen. Creating the screen starts two background requests, for the season and type master
 * lists, and onTaskCompleted fills each spinner when its response arrives. Once both a season and
 * a type are chosen, the crop list for that pair is requested and fills the crop spinner. Add
 * validates the current selection and appends a new entry unless an equal one is already listed,
 * Clear empties the list, and Save returns it to the caller and closes the screen.
 */
package com.zalvitia.hp.ud_survey.activities.farmer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterCropFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterCropSeasonFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterCropTypeFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.model.AddedCropsPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.CropPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.CropSeason;
import com.zalvitia.hp.ud_survey.activities.farmer.model.CropTypePojo;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements AsyncTaskListenerObjectGet so each Generic_Async_Get started here reports back
 * through onTaskCompleted, with the TaskType given at construction telling the three responses
 * apart.
 */
public class CropDetailsActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    /**
     * One dialog helper shared by every validation, network and result message on this screen.
     */
    CustomDialog CD = new CustomDialog();

    SearchableSpinner cropseason,croptype,cropname;
    Button add,clear,savecrop;
    TextView addedcrops;
    EditText area;

    /**
     * Current selection state: ids and names copied from the chosen spinner items, null until a
     * choice is made; Add refuses to build an entry while any of the three ids is null.
     */
    String Global_Crop_Season_Id,Global_Crop_Season_NAME;
    String Global_Crop_Type_Id,Global_Crop_Type_NAME;
    String Global_Crop_Id,Global_Crop_NAME,Global_Crop_NAME_Hindi;
    /**
     * Each adapter is built in onTaskCompleted from a parsed response, and the selection listeners
     * read their items from it by position.
     */
    GenericAdapterCropSeasonFarmer adapterCropSeasonFarmer;
    GenericAdapterCropTypeFarmer adapterCropTypeFarmer;
    GenericAdapterCropFarmer genericAdapterCropFarmer;

    /**
     * Entries accumulated by Add, created in onCreate before any button can be clicked, emptied by
     * Clear and passed out by Save.
     */
    List<AddedCropsPojo> addedCropsPojo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_details);

        cropseason = (SearchableSpinner) findViewById(R.id.cropseason);
        cropseason.setTitle("Please Select Crop Season");
        cropseason.setPrompt("Please Select Crop Season");

        croptype = (SearchableSpinner) findViewById(R.id.croptype);
        croptype.setTitle("Please Select Crop Type");
        croptype.setPrompt("Please Select Crop Type");

        cropname = (SearchableSpinner) findViewById(R.id.cropname);
        cropname.setTitle("Please Select Crop Name");
        cropname.setPrompt("Please Select Crop Name");

        addedcrops = (TextView) findViewById(R.id.addedcrops);
        add = (Button) findViewById(R.id.add);
        clear = (Button) findViewById(R.id.clear);
        area = (EditText) findViewById(R.id.area);

        savecrop = (Button) findViewById(R.id.savecrop);

        cropseason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> absListView, View view, int i, long l) {

                // A new season invalidates the chosen crop, so the crop fields are reset here to
                // stop an entry pairing a crop from the old season's list with the new season.
                CropSeason user = adapterCropSeasonFarmer.getItem(i);
                Global_Crop_Season_Id = user.getId();
                Global_Crop_Season_NAME = user.getName();
                System.out.println(Global_Crop_Season_Id);
                System.out.println(Global_Crop_Season_NAME);
                Global_Crop_Id = null;
                Global_Crop_NAME = null;
                Global_Crop_NAME_Hindi = null;
                // Re-runs the type listener with the current type position so the crop list is
                // fetched again for the new season and the same type; the null view and zero id
                // are ignored by that listener.
                if (Global_Crop_Type_Id != null && croptype.getOnItemSelectedListener() != null) {
                    croptype.getOnItemSelectedListener().onItemSelected(croptype, null, croptype.getSelectedItemPosition(), 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        cropname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> absListView, View view, int i, long l) {
                // Keeps the crop id, English name and Hindi name from the item at the selected
                // position of the current crop adapter.
                CropPojo user = genericAdapterCropFarmer.getItem(i);
                Global_Crop_Id = user.getId();
                Global_Crop_NAME = user.getName();
                Global_Crop_NAME_Hindi = user.getNameH();
                System.out.println(Global_Crop_Id);
                System.out.println(Global_Crop_NAME);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        croptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> absListView, View view, int i, long l) {

                // Records the type first, so a later season change can re-run this listener and
                // find a type id set.
                CropTypePojo user = adapterCropTypeFarmer.getItem(i);
                Global_Crop_Type_Id = user.getId();
                Global_Crop_Type_NAME = user.getName();
                System.out.println(Global_Crop_Type_Id);
                System.out.println(Global_Crop_Type_NAME);

                // Without a season the crop request cannot be built; for example, if a type is
                // selected before any season, nothing is loaded here and the season listener
                // triggers the load once a season is picked.
                if (Global_Crop_Season_Id == null) {
                    return;
                }

                // Load the crops for the selected season and type
                try {
                    if (AppStatus.getInstance(CropDetailsActivity.this).isOnline()) {
                        // The crop request is keyed by two parents: the season id as parent and
                        // the type id as secondary parent; its response arrives in the GET_CROP
                        // branch of onTaskCompleted.
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://survey-api.example/pm-kisan-survey-api");
                        uploadObject.setMethordName("/master-data?");
                        uploadObject.setStatus(Econstants.STATUS_TRUE);
                        uploadObject.setMasterName("crop");
                        uploadObject.setTasktype(TaskType.GET_CROP);
                        uploadObject.setParentId(Global_Crop_Season_Id);
                        uploadObject.setSecondaryParentId(Global_Crop_Type_Id);
                        uploadObject.setAPI_NAME("FARMER");

                        Generic_Async_Get urbanhouselistasync = new Generic_Async_Get(CropDetailsActivity.this, CropDetailsActivity.this, TaskType.GET_CROP);
                        urbanhouselistasync.execute(uploadObject);
                    } else {
                        CD.showDialog(CropDetailsActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    // Any exception while checking connectivity or starting the request ends in
                    // this generic dialog instead of leaving the listener.
                    CD.showDialog(CropDetailsActivity.this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        addedCropsPojo = new ArrayList<>();

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The area counts as missing when it is empty or only whitespace; for example "  "
                // is rejected while " 2.5 " passes, and it is then stored as typed, untrimmed.
                if (Global_Crop_Id == null || Global_Crop_Type_Id == null || Global_Crop_Season_Id == null
                        || area.getText().toString().trim().isEmpty()) {
                    CD.showDialog(CropDetailsActivity.this, "Please select Crop Season, Crop Type, Crop Name and enter Area.");
                    return;
                }

                // Each click builds a fresh entry from the current selection fields, so later
                // spinner changes do not alter entries already in the list.
                AddedCropsPojo addedCropsPojo1 = new AddedCropsPojo();

                addedCropsPojo1.setCropId(Global_Crop_Id);
                addedCropsPojo1.setCropName(Global_Crop_NAME);

                addedCropsPojo1.setCropTypeId(Global_Crop_Type_Id);
                addedCropsPojo1.setCropTypeName(Global_Crop_Type_NAME);

                addedCropsPojo1.setCropSeasonId(Global_Crop_Season_Id);
                addedCropsPojo1.setCropSeasonName(Global_Crop_Season_NAME);

                addedCropsPojo1.setCropArea(area.getText().toString());

                // Duplicates are judged with AddedCropsPojo.equals against every listed entry; on
                // a match the list and the counter stay unchanged and only a dialog is shown.
                boolean isAlreadyAdded = false;
                for (AddedCropsPojo pojo : addedCropsPojo) {
                    if (pojo.equals(addedCropsPojo1)) {
                        isAlreadyAdded = true;
                        break;
                    }
                }

                if (!isAlreadyAdded) {
                    addedCropsPojo.add(addedCropsPojo1);
                    // The label shows the list size after the add, so a third distinct entry reads
                    // "Total Crops Added: 3".
                    addedcrops.setText("Total Crops Added: " + addedCropsPojo.size());
                    CD.showDialog(CropDetailsActivity.this, "Crop Details added to list.");
                } else {
                    CD.showDialog(CropDetailsActivity.this, "Crop Already Added.");
                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing only empties the list; the spinner selections and the area field keep
                // their values, so the same crop can be added again straight away.
                addedCropsPojo.clear();

                CD.showDialog(CropDetailsActivity.this, "Crops Details List Cleared.");
                if(addedCropsPojo.isEmpty()){
                    // After the clear the list is empty, so the counter label is reset to show
                    // zero.
                    addedcrops.setText("Total Crops Added: " + 0);
                }
            }
        });

        savecrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save needs at least one entry; with an empty list the screen stays open and
                // shows a prompt.
                if (!addedCropsPojo.isEmpty()) {
                    Intent resultIntent = new Intent();
                    // The caller reads the result under the key "cropsList" with RESULT_OK; a new
                    // ArrayList of the entries is sent as a Serializable extra, so each entry must
                    // also be serializable when the intent is marshalled.
                    resultIntent.putExtra("cropsList", new ArrayList<>(addedCropsPojo));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    CD.showDialog(CropDetailsActivity.this, "Please add Crop Details.");
                }
            }
        });



        // Season master list request; its response fills the season spinner in the GET_CROP_SEASON
        // branch.
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://survey-api.example/pm-kisan-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                uploadObject.setMasterName("cropSeason");
                uploadObject.setTasktype(TaskType.GET_CROP_SEASON);
                uploadObject.setAPI_NAME("FARMER");

                Generic_Async_Get urbanhouselistasync = new Generic_Async_Get(this, this, TaskType.GET_CROP_SEASON);
                urbanhouselistasync.execute(uploadObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }


        // Type master list request, started right after the season request without waiting for it,
        // so the two responses may arrive in either order; when offline each block shows its own
        // dialog, so two dialogs appear.
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://survey-api.example/pm-kisan-survey-api");
                uploadObject.setMethordName("/master-data?");
                uploadObject.setStatus(Econstants.STATUS_TRUE);
                uploadObject.setMasterName("cropType");
                uploadObject.setTasktype(TaskType.GET_CROP_TYPE);
                uploadObject.setAPI_NAME("FARMER");

                Generic_Async_Get urbanhouselistasync = new Generic_Async_Get(this, this, TaskType.GET_CROP_TYPE);
                urbanhouselistasync.execute(uploadObject);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }

    }

    /**
     * Dispatches on the task type; each branch checks in turn the HTTP code, the status in the
     * parsed body and the size of the parsed list, and only a non-empty list replaces the
     * spinner's adapter.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType iD) throws JSONException {


        if (TaskType.GET_CROP_SEASON == iD) {

            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            // The response code is held as a string, so it is compared with "200" built from the
            // number; any other code, including other 2xx values, goes to the generic error
            // dialog.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                // A status other than "OK", in any letter case, shows the message the server sent
                // back instead of the list.
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<CropSeason> cropSeasonsList = JsonParse.parseCropSeason(result.getResponse());
                    if (cropSeasonsList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(cropSeasonsList.size()));
                        Log.e("Reports Data", (cropSeasonsList.toString()));
                        // A new adapter replaces any previous one, and the season listener reads
                        // its items from this adapter by the selected position.
                        adapterCropSeasonFarmer = new GenericAdapterCropSeasonFarmer(this, android.R.layout.simple_spinner_item, cropSeasonsList);
                        cropseason.setAdapter(adapterCropSeasonFarmer);
                    } else
                        CD.showDialog(this, "No Data Found");
                } else
                    CD.showDialog(this, successResponse.getMessage());
            } else
                CD.showDialog(this, "Something Bad happened . Please try again.");
        }


        // Same checks as the season branch, for the type list that fills the type spinner.
        if (TaskType.GET_CROP_TYPE == iD) {

            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<CropTypePojo> cropTypeList = JsonParse.parseCropType(result.getResponse());
                    if (cropTypeList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(cropTypeList.size()));
                        Log.e("Reports Data", (cropTypeList.toString()));
                        // After this the type listener can read selected types from this adapter,
                        // and a season change can re-run it to reload crops.
                        adapterCropTypeFarmer = new GenericAdapterCropTypeFarmer(this, android.R.layout.simple_spinner_item, cropTypeList);
                        croptype.setAdapter(adapterCropTypeFarmer);
                    } else
                        CD.showDialog(this, "No Data Found");
                } else
                    CD.showDialog(this, successResponse.getMessage());
            } else
                CD.showDialog(this, "Something Bad happened . Please try again.");
        }


        // Handles the per-season-and-type crop list; it runs again whenever the type listener
        // requests crops, and each successful response replaces the crop spinner's list.
        if (TaskType.GET_CROP == iD) {

            SuccessResponse successResponse = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<CropPojo> cropList = JsonParse.parseCrop(result.getResponse());
                    if (cropList.size() > 0) {
                        Log.e("Markers Size", String.valueOf(cropList.size()));
                        Log.e("Reports Data", (cropList.toString()));
                        // The crop listener reads the chosen crop from this adapter, so it must be
                        // set before any crop can be picked.
                        genericAdapterCropFarmer = new GenericAdapterCropFarmer(this, android.R.layout.simple_spinner_item, cropList);
                        cropname.setAdapter(genericAdapterCropFarmer);
                    } else
                        CD.showDialog(this, "No Data Found");
                } else
                    CD.showDialog(this, successResponse.getMessage());
            } else
                CD.showDialog(this, "Something Bad happened . Please try again.");
        }
    }
}
