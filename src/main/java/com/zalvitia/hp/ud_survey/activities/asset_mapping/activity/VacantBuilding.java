package com.zalvitia.hp.ud_survey.activities.asset_mapping.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.Pojo.VacantBuildingToSave;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.AssetTypeAdapter;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.BuildingsAdapter;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.DepartmentsAdapter;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.GenericAdapterArea;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AreaType;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AssetTypePojo;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.DepartmentPojo;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.FilesUpload;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.VacantBuildingResponse;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.presentation.CustomDialogAssetMapping;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.utilities.AESCryptoVacant;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerBlockAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerDistrictAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerMunicipalAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerPanchayatAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerVillageAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerWardAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BlockEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.DistrictEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.MunicipalityEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.PanchayatEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.VillageEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.WardEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.SamplePresenter;
import com.doi.spinnersearchable.SearchableSpinner;
import com.kushkumardhawan.filepicker.activity.FilePickerActivity;
import com.kushkumardhawan.filepicker.config.FileConfigurations;
import com.kushkumardhawan.filepicker.model.MediaFile;
import com.kushkumardhawan.locationmanager.base.LocationBaseActivity;
import com.kushkumardhawan.locationmanager.configuration.Configurations;
import com.kushkumardhawan.locationmanager.configuration.LocationConfiguration;

import id.zelory.compressor.Compressor;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A location-aware activity that is also the presenter's view and the listener for the POST, GET
 * and file-upload helpers; their results come back through the onTaskCompleted overloads at the
 * end of the class, which branch on TaskType.
 */
public class VacantBuilding extends LocationBaseActivity implements SamplePresenter.SampleView,
        AsyncTaskListenerObjectGet, AsyncTaskListenerObject, AsyncTaskListenerFile {

    TextView location;
    Button save, back;
    SearchableSpinner asset_location, search_department, search_building;
    EditText building_name, building_description, address, building_remarks,
            building_no_of_floors, building_no_of_rooms,
            building_built_up_area, building_total_toilets,
            building_front_area, building_back_area;
    TextView building_total_area, building_vacant_since;
    SearchableSpinner district_urban, mc, ward;
    SearchableSpinner districtassetrural, blockassetrural,
            panchayatassetrural, villageassetrural;
    LinearLayout urban_rural, urban_layout, rural_layout;
    /**
     * Current picks from the cascade spinners. Save reads them directly instead of re-reading the
     * spinners, so each must be cleared whenever its list is replaced, which the response handlers
     * do for some levels.
     */
    DepartmentPojo selectedDepartment;
    VacantBuildingResponse selectedBuilding;
    /**
     * Written by both the rural and the urban district spinner, so it holds whichever one reported
     * a selection last; the block, panchayat, village, municipality and ward requests all read its
     * LGD code.
     */
    DistrictEkalyanPojo selectedDistrict;
    BlockEkalyanPojo selectedBlock;
    PanchayatEkalyanPojo selectedPanchayat;
    VillageEkalyanPojo selectedVillage;
    MunicipalityEkalyanPojo selectedMunicipal;
    WardEkalyanPojo selectedWard;
    AssetTypePojo selectedAssetType;
    BuildingsAdapter buildingsAdapter;
    GenericAdapterArea adapterArea;
    EkalyanSpinnerDistrictAdapter adapterDistrict;
    EkalyanSpinnerVillageAdapter adapterVillage;
    EkalyanSpinnerPanchayatAdapter adapterPanchayat;
    EkalyanSpinnerBlockAdapter adapterBlock;
    EkalyanSpinnerMunicipalAdapter adapterMunicipal;
    EkalyanSpinnerWardAdapter adapterWard;
    AssetTypeAdapter assetTypeAdapter;
    DepartmentsAdapter departmentsAdapter;
    List<com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo> modules = null;
    /**
     * Latest location text handed to setText, expected in the form "lat,lng"; save refuses to
     * continue while it is null or blank after trimming.
     */
    public String userLocation = null;
    /**
     * Id and name of the chosen AreaType. All three AreaType entries built in onCreate carry id 0,
     * so only the name ("-", "Urban" or "Rural") tells them apart and drives the layout switch and
     * the saved area.
     */
    private String GLOBAL_AREA_TYPE_ID, GLOBAL_AREA_TYPE_NAME;
    CustomDialog CD = new CustomDialog();
    CustomDialogAssetMapping CDAF = new CustomDialogAssetMapping();
    /**
     * Label text of the occupancy and condition items last selected; each stays null until its
     * spinner reports a selection, and save maps the occupancy text to a number.
     */
    String address_Geo = null, selectedBuildingOccupancyStatus, selectedBuildingCondition;
    AESCryptoVacant ACV = new AESCryptoVacant();
    private ProgressDialog progressDialog;
    private SamplePresenter samplePresenter;
    /**
     * District chosen in the building-search spinner. It is separate from selectedDistrict, so the
     * building list can be queried for a district other than the one the survey records.
     */
    DistrictEkalyanPojo searchBuildingDistrict;
    /**
     * Request codes matched in onActivityResult to tell a camera result from a file-picker result;
     * any other code is ignored there.
     */
    private static final int REQUEST_CAMERA = 690;
    private static final int REQUEST_FILE_PICKER = 987;

    /**
     * Paths of compressed image copies, appended as each compression finishes. The thumbnail
     * remove buttons delete from it, and save turns each non-blank entry into one FilesUpload.
     */
    private final ArrayList<String> capturedImagePaths = new ArrayList<>();
    private HorizontalScrollView hsv_images;
    private LinearLayout ll_image_container;
    Button btn_attach;
    LinearLayout card_building_details;
    TextView detail_name, detail_description, detail_address, detail_location,
            detail_area_type, detail_front_area, detail_back_area,
            detail_vacant_from, detail_vacant_reason, detail_cost,
            detail_status, detail_created_at;
    SearchableSpinner building_occupancy_status, building_condition;

    /**
     * The throws clause is needed because Java requires a constructor to declare checked
     * exceptions thrown by instance field initializers, such as the AESCryptoVacant creation
     * above.
     */
    public VacantBuilding() throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacant_building);
        // Loads stored values into the Preferences singleton first; the login body built below and
        // the save handler both read its AssetManagement fields.
        Preferences.getInstance().loadPreferences(this);
        // Lifts StrictMode's limits for this thread, so network calls made on the main thread,
        // such as the Geocoder lookup in setText, do not raise NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The presenter is created before getLocation because the location callbacks forward to
        // it; reversing the two lines could hand a fix to a null presenter.
        samplePresenter = new SamplePresenter(this);//to get the data
        getLocation();//to enable location

        location = (TextView) findViewById(R.id.location);
        save = (Button) findViewById(R.id.save);
        back = (Button) findViewById(R.id.back);
        search_department = (SearchableSpinner) findViewById(R.id.search_department);
        asset_location = (SearchableSpinner) findViewById(R.id.asset_location);
        building_name = (EditText) findViewById(R.id.building_name);
        building_description = (EditText) findViewById(R.id.building_description);
        address = (EditText) findViewById(R.id.address);
        building_remarks = (EditText) findViewById(R.id.building_remarks);
        districtassetrural = (SearchableSpinner) findViewById(R.id.districtassetrural);
        blockassetrural = (SearchableSpinner) findViewById(R.id.blockassetrural);
        panchayatassetrural = (SearchableSpinner) findViewById(R.id.panchayatassetrural);
        villageassetrural = (SearchableSpinner) findViewById(R.id.villageassetrural);
        search_building = (SearchableSpinner) findViewById(R.id.search_building);
        district_urban = (SearchableSpinner) findViewById(R.id.district_urban);
        mc = (SearchableSpinner) findViewById(R.id.mc);
        ward = (SearchableSpinner) findViewById(R.id.ward);
        // districtBuilding is declared further down the class; it holds the district list used
        // only for the building search.
        districtBuilding = (SearchableSpinner) findViewById(R.id.districtBuilding);
        building_occupancy_status = (SearchableSpinner) findViewById(R.id.building_occupancy_status);
        building_condition = (SearchableSpinner) findViewById(R.id.building_condition);

        // Setup Occupancy Status spinner
        List<String> buildingOccupancyStatus = new ArrayList<>();
        // The label text itself is what save maps to a usage code (Vacant 1, Occupied 2, anything
        // else 3), so renaming an entry changes the number sent.
        buildingOccupancyStatus.add("Vacant");
        buildingOccupancyStatus.add("Occupied");
        buildingOccupancyStatus.add("Partially Occupied");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, buildingOccupancyStatus);
        building_occupancy_status.setAdapter(adapter);

        // Setup Building Condition spinner
        List<String> buildingCondition = new ArrayList<>();
        // These labels are sent unchanged as the building condition, so their exact text is what
        // the server receives.
        buildingCondition.add("Safe");
        buildingCondition.add("Unsafe");
        buildingCondition.add("Requires Maintenance");
        ArrayAdapter<String> adapter_building_condition = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, buildingCondition);
        building_condition.setAdapter(adapter_building_condition);

        // Add listeners for Occupancy Status and Condition spinners
        building_occupancy_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label text rather than the position; save compares it
                // case-insensitively against the names above.
                selectedBuildingOccupancyStatus = parent.getItemAtPosition(position).toString();
                Log.d("selectedBuildingOccupancyStatus", "Selected: " + selectedBuildingOccupancyStatus);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        building_condition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedBuildingCondition = parent.getItemAtPosition(position).toString();
                Log.d("selectedBuildingCondition", "Selected: " + selectedBuildingCondition);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Position 0, "-", is a placeholder that save rejects and that hides both address layouts;
        // "Urban" and "Rural" each show their own layout and fetch districts.
        List<AreaType> areaType = new ArrayList<>();
        AreaType areaType1 = new AreaType();
        areaType1.setAreaTypeId(0);
        areaType1.setAreaTypeName("-");
        AreaType areaType2 = new AreaType();
        areaType2.setAreaTypeId(0);
        areaType2.setAreaTypeName("Urban");
        AreaType areaType3 = new AreaType();
        areaType3.setAreaTypeId(0);
        areaType3.setAreaTypeName("Rural");
        areaType.add(areaType1);
        areaType.add(areaType2);
        areaType.add(areaType3);
        adapterArea = new GenericAdapterArea(this, android.R.layout.simple_spinner_item, areaType);
        asset_location.setAdapter(adapterArea);
        // Both address layouts start hidden and only the area-type row is shown, so nothing below
        // the area choice is usable until Urban or Rural is picked.
        urban_layout = (LinearLayout) findViewById(R.id.urban_layout);
        urban_layout.setVisibility(View.GONE);
        rural_layout = (LinearLayout) findViewById(R.id.rural_layout);
        rural_layout.setVisibility(View.GONE);
        urban_rural = (LinearLayout) findViewById(R.id.urban_rural);
        urban_rural.setVisibility(View.VISIBLE);
        building_no_of_floors = (EditText) findViewById(R.id.building_no_of_floors);
        building_no_of_rooms = (EditText) findViewById(R.id.building_no_of_rooms);
        building_built_up_area = (EditText) findViewById(R.id.building_built_up_area);
        building_front_area = (EditText) findViewById(R.id.building_front_area);
        building_back_area = (EditText) findViewById(R.id.building_back_area);
        building_total_area = (TextView) findViewById(R.id.building_total_area);
        building_total_toilets = (EditText) findViewById(R.id.building_total_toilets);
        building_vacant_since = (TextView) findViewById(R.id.building_vacant_since);
        btn_attach = (Button) findViewById(R.id.btn_attach);
        ll_image_container = (LinearLayout) findViewById(R.id.ll_image_container);
        hsv_images = (HorizontalScrollView) findViewById(R.id.hsv_images);
        card_building_details = (LinearLayout) findViewById(R.id.card_building_details);
        detail_name = (TextView) findViewById(R.id.detail_name);
        detail_description = (TextView) findViewById(R.id.detail_description);
        detail_address = (TextView) findViewById(R.id.detail_address);
        detail_location = (TextView) findViewById(R.id.detail_location);
        detail_area_type = (TextView) findViewById(R.id.detail_area_type);
        detail_front_area = (TextView) findViewById(R.id.detail_front_area);
        detail_back_area = (TextView) findViewById(R.id.detail_back_area);
        detail_vacant_from = (TextView) findViewById(R.id.detail_vacant_from);
        detail_vacant_reason = (TextView) findViewById(R.id.detail_vacant_reason);
        detail_cost = (TextView) findViewById(R.id.detail_cost);
        detail_status = (TextView) findViewById(R.id.detail_status);
        detail_created_at = (TextView) findViewById(R.id.detail_created_at);
        // The building details card stays hidden until a building is chosen in search_building,
        // and is hidden again when the department changes or a building query returns empty.
        card_building_details.setVisibility(View.GONE);

        // Auto-calculate Total Area = Front Area + Back Area + Built Up Area as the user types
        TextWatcher areaWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of any of the three area fields, so the total label always
                // mirrors their current text, including partial input such as "12." which parses
                // as 12.
                calculateTotalArea();
            }
        };
        building_front_area.addTextChangedListener(areaWatcher);
        building_back_area.addTextChangedListener(areaWatcher);
        building_built_up_area.addTextChangedListener(areaWatcher);

        // "Vacant Since" opens a year picker dialog
        building_vacant_since.setOnClickListener(v -> showYearPickerDialog());

        //Auth Login Start
        JSONObject json = new JSONObject();

        try {

            json.put("mobileNo", Preferences.getInstance().AssetManagementmobileNo);
            json.put("officialEmail", Preferences.getInstance().AssetManagementofficialEmail);
            json.put("officeId", Preferences.getInstance().AssetManagementofficeId);
            json.put("officeName", Preferences.getInstance().AssetManagementofficeName);
            json.put("departmentId", Preferences.getInstance().AssetManagementdepartmentId);
            json.put("departmentName", Preferences.getInstance().AssetManagementdepartmentName);
            json.put("lgdDistrictId", Preferences.getInstance().AssetManagementlgdDistrictId);
            json.put("districtNameEnglish", Preferences.getInstance().AssetManagementdistrictNameEnglish);
            json.put("lgdBlockId", Preferences.getInstance().AssetManagementlgdBlockId);
            json.put("blockNameEnglish", Preferences.getInstance().AssetManagementblockNameEnglish);
            json.put("lgdMunicipalId", Preferences.getInstance().AssetManagementlgdMunicipalId);
            json.put("municipalName", Preferences.getInstance().AssetManagementmunicipalName);
            json.put("lgdPanchayatId", Preferences.getInstance().AssetManagementlgdPanchayatId);
            json.put("panchayatNameEnglish", Preferences.getInstance().AssetManagementpanchayatNameEnglish);
            json.put("lgdVillageId", Preferences.getInstance().AssetManagementlgdVillageId);
            json.put("villageNameEnglish", Preferences.getInstance().AssetManagementvillageNameEnglish);
            json.put("lgdWardId", Preferences.getInstance().AssetManagementlgdWardId);
            json.put("wardName", Preferences.getInstance().AssetManagementwardName);
            json.put("chargeType", Preferences.getInstance().AssetManagementchargeType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Loads the building-search districts at once; this request uses AESCrypto and no access
        // token, so it does not wait for login.
        getDistrictSearchBuilding();

        // Login is the only place accessToken gets set, so if the device is offline here the
        // department and building lists never load until the activity is recreated.
        if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {
            UploadObject loginObject = new UploadObject();
            loginObject.setUrl("https://vacant-buildings.example/vbmanagement/v1");
            try {
                loginObject.setMethordName("/auth/mobile/login");
                loginObject.setMasterName("");
                JSONObject body = new JSONObject();
                try {
                    // A JSONException is caught here; any other failure in encrypt falls to the
                    // outer catch, and the request is still sent afterwards without a parameter.
                    body.put("data", ACV.encrypt(json.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginObject.setParam(body.toString());
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            loginObject.setTasktype(TaskType.VACANT_BUILDING_LOGIN);
            loginObject.setAPI_NAME("VACANT_BUILDING");
            // The reply arrives in onTaskCompleted under VACANT_BUILDING_LOGIN, which extracts the
            // access token and then requests the department list.
            new GenericAsyncPostObject(VacantBuilding.this, VacantBuilding.this, TaskType.VACANT_BUILDING_LOGIN).execute(loginObject);
        } else {
            CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
        }
        //Auth Login End

        // Attach button → choice dialog with the camera option (multi-shot)
        btn_attach.setOnClickListener(v -> {
            // Builds a list dialog from these option labels; the index of the tapped entry picks
            // which capture activity to start, and its result returns through onActivityResult.
            String[] options = {"Click Image from Camera"};
            new android.app.AlertDialog.Builder(this)
                    .setTitle("Choose an option")
                    .setItems(options, (dialog, which) -> {
                        if (which == 0) {
                            launchCamera();
                        } else {
                            launchFilePicker();
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs top to bottom and each failure shows one message and returns, so
                // a single tap reports only the first problem and sends nothing.
                VacantBuildingToSave vacantBuildingToSave = new VacantBuildingToSave();
                try {
                    // A missing or non-numeric stored mobile number aborts the save, while
                    // unparseable office and department ids below are silently left unset in the
                    // payload.
                    vacantBuildingToSave.setMobileNumber(Long.parseLong(Preferences.getInstance().AssetManagementmobileNo));
                } catch (Exception e) {
                    CD.showDialog(VacantBuilding.this, "Invalid mobile number in preferences");
                    return;
                }
                vacantBuildingToSave.setOfficialEmail(Preferences.getInstance().AssetManagementofficialEmail);
                try {
                    vacantBuildingToSave.setOfficeId(Integer.parseInt(Preferences.getInstance().AssetManagementofficeId));
                } catch (Exception ignored) {}
                vacantBuildingToSave.setOfficeName(Preferences.getInstance().AssetManagementofficeName);
                try {
                    vacantBuildingToSave.setDepartmnetId(Integer.parseInt(Preferences.getInstance().AssetManagementdepartmentId));
                } catch (Exception ignored) {}
                vacantBuildingToSave.setDepartmentName(Preferences.getInstance().AssetManagementdepartmentName);

                // A null name means no area type has been selected yet; "-" is the placeholder
                // entry.
                if (GLOBAL_AREA_TYPE_NAME == null || GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("-")) {
                    CD.showDialog(VacantBuilding.this, "Please Select Area (Urban/Rural)");
                    return;
                }
                // Any name other than "Urban" is treated as Rural here, which holds because the
                // placeholder was rejected just above.
                if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Urban")) {
                    vacantBuildingToSave.setAssetArea(safeString("URBAN"));
                } else {
                    vacantBuildingToSave.setAssetArea(safeString("RURAL"));
                }

                // The district comes from whichever district spinner reported last, so in practice
                // it is the one in the visible branch; "--Select--" entries count as no choice.
                if (selectedDistrict == null || selectedDistrict.getDistrictName().equalsIgnoreCase("--Select--")) {
                    CD.showDialog(VacantBuilding.this, "Please select District");
                    return;
                }
                vacantBuildingToSave.setDistrictLgdId(safeInt(selectedDistrict.getLgdCode()));
                vacantBuildingToSave.setDistrictLgdName(safeString(selectedDistrict.getDistrictName()));

                // Only the active branch's levels are checked and copied; the other branch's
                // fields stay unset in the payload.
                if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Rural")) {
                    if (selectedBlock == null || selectedBlock.getBlockName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(VacantBuilding.this, "Please select Block");
                        return;
                    }
                    vacantBuildingToSave.setBlockLgdId(safeInt(selectedBlock.getLgdCode()));
                    vacantBuildingToSave.setBlockLgdName(safeString(selectedBlock.getBlockName()));

                    if (selectedPanchayat == null || selectedPanchayat.getPanchayatName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(VacantBuilding.this, "Please select Panchayat");
                        return;
                    }
                    vacantBuildingToSave.setPanchayatLgdId(safeInt(selectedPanchayat.getLgdCode()));
                    vacantBuildingToSave.setPanchayatLgdName(safeString(selectedPanchayat.getPanchayatName()));

                    if (selectedVillage == null || selectedVillage.getVillageName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(VacantBuilding.this, "Please select Village");
                        return;
                    }
                    // The village code is a String in the model and goes through safeParseInt, so
                    // a blank or non-numeric code is sent as null instead of aborting the save.
                    vacantBuildingToSave.setVillageLgdId(safeParseInt(selectedVillage.getLgdCode()));
                    vacantBuildingToSave.setVillageLgdName(safeString(selectedVillage.getVillageName()));
                } else {
                    if (selectedMunicipal == null || selectedMunicipal.getMunicipalityName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(VacantBuilding.this, "Please select Municipality");
                        return;
                    }
                    vacantBuildingToSave.setMunicipalityLgdId(safeInt(selectedMunicipal.getLgdCode()));
                    vacantBuildingToSave.setMunicipalityLgdName(safeString(selectedMunicipal.getMunicipalityName()));

                    if (selectedWard == null || selectedWard.getWardName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(VacantBuilding.this, "Please select Ward");
                        return;
                    }
                    vacantBuildingToSave.setWardLgdId(safeInt(selectedWard.getLgdCode()));
                    vacantBuildingToSave.setWardLgdName(safeString(selectedWard.getWardName()));
                }

                // --- Building Usage (mandatory) ---
                if (selectedBuildingOccupancyStatus == null || selectedBuildingOccupancyStatus.equalsIgnoreCase("--Select--")) {
                    CD.showDialog(VacantBuilding.this, "Please select Building Occupancy Status");
                    return;
                }
                // Case-insensitive match on the label: "vacant" gives 1, "occupied" gives 2, and
                // "Partially Occupied" or any other text gives 3.
                if(selectedBuildingOccupancyStatus.equalsIgnoreCase("Vacant")) {
                    vacantBuildingToSave.setBuildingUSage(1);
                } else if(selectedBuildingOccupancyStatus.equalsIgnoreCase("Occupied")) {
                    vacantBuildingToSave.setBuildingUSage(2);
                } else {
                    vacantBuildingToSave.setBuildingUSage(3);
                }


                // --- Building Condition (mandatory) ---
                if (selectedBuildingCondition == null || selectedBuildingCondition.equalsIgnoreCase("--Select--")) {
                    CD.showDialog(VacantBuilding.this, "Please select Building Usage");
                    return;
                }
                if(selectedBuildingCondition.equalsIgnoreCase("Habitable")) {
                    vacantBuildingToSave.setBuildingCondition(selectedBuildingCondition);
                } else {
                    vacantBuildingToSave.setBuildingCondition(selectedBuildingCondition);
                }

                // Trimmed so a whitespace-only location text fails the emptiness check below
                // rather than being saved.
                String location = userLocation != null ? userLocation.trim() : "";

                String vacantBuildingName = building_name.getText().toString().trim();
                String vacantBuildingAddressString = address.getText().toString().trim();
                String vacantBuildingDescription = building_description.getText().toString().trim();
                String vacantBuildingNoOfFloorsStr = building_no_of_floors.getText().toString().trim();
                String vacantBuildingNoOfRoomsStr = building_no_of_rooms.getText().toString().trim();
                String vacantBuildingFrontAreaStr = building_front_area.getText().toString().trim();
                // The back-area text is read here but not kept; the back area saved below is fixed
                // at 0.
                building_back_area.getText().toString().trim();
                String vacantBuildingBuiltUpArea = building_built_up_area.getText().toString().trim();
                String vacantBuildingTotalAreaStr = building_total_area.getText().toString().trim();
                String vacantBuildingTotalToiletsStr = building_total_toilets.getText().toString().trim();
                String vacantBuildingVacantStringStr = building_vacant_since.getText().toString().trim();

                // ===== Mandatory-field validation =====
                if (location.isEmpty()) {
                    CD.showDialog(VacantBuilding.this, "GPS location not yet captured. Please wait.");
                    return;
                }
                // Each required text check marks its field with setError and also shows a dialog,
                // so the user sees both the message and the field at fault.
                if (vacantBuildingName.isEmpty()) {
                    building_name.setError("Building Name is required");
                    CD.showDialog(VacantBuilding.this, "Building Name is required");
                    return;
                }
                // Counts the trimmed text, so "  ab  " has length 2 and is rejected while "abc"
                // passes.
                if (vacantBuildingName.length() < 3) {
                    building_name.setError("Building Name must be at least 3 characters");
                    CD.showDialog(VacantBuilding.this, "Building Name must be at least 3 characters");
                    return;
                }
                // setText writes a single space into address when geocoding fails; that trims to
                // empty and stops here until the user types an address.
                if (vacantBuildingAddressString.isEmpty()) {
                    address.setError("Building Address is required");
                    CD.showDialog(VacantBuilding.this, "Building Address is required");
                    return;
                }
                if (vacantBuildingDescription.isEmpty()) {
                    building_description.setError("Building Description is required");
                    CD.showDialog(VacantBuilding.this, "Building Description is required");
                    return;
                }
                if (vacantBuildingNoOfFloorsStr.isEmpty()) {
                    building_no_of_floors.setError("No. of Floors in Building is required");
                    CD.showDialog(VacantBuilding.this, "No. of Floors in Building is required");
                    return;
                }
                if (vacantBuildingNoOfRoomsStr.isEmpty()) {
                    building_no_of_rooms.setError("No. of Rooms in Building  is required");
                    CD.showDialog(VacantBuilding.this, "No. of Rooms in Building  is required");
                    return;
                }
                // Land Area — Front Area (mandatory). Back Area is hardcoded as 0.
                if (vacantBuildingFrontAreaStr.isEmpty()) {
                    building_front_area.setError("Land Area is required");
                    CD.showDialog(VacantBuilding.this, "Land Area is required");
                    return;
                }
                if (vacantBuildingBuiltUpArea.isEmpty()) {
                    building_built_up_area.setError("Building Built Area is required");
                    CD.showDialog(VacantBuilding.this, "Building Built Area is required");
                    return;
                }
                // calculateTotalArea writes the total with two decimals, so blank or zero areas
                // show exactly "0.00"; any other zero form is caught by the numeric check further
                // down.
                if (vacantBuildingTotalAreaStr.isEmpty() || vacantBuildingTotalAreaStr.equals("0.00")) {
                    CD.showDialog(VacantBuilding.this, "Building Total Area is required (enter Front and Back Area)");
                    return;
                }
                if (vacantBuildingTotalToiletsStr.isEmpty()) {
                    building_total_toilets.setError("Total Number of Toilets in Building is required");
                    CD.showDialog(VacantBuilding.this, "Total Number of Toilets in Building is required");
                    return;
                }
                if (vacantBuildingVacantStringStr.isEmpty()) {
                    CD.showDialog(VacantBuilding.this, "Please tap on 'Vacant Since' field and pick a year");
                    return;
                }

                // Numeric sanity checks
                long floors, rooms, toilets;
                double frontArea, backArea, buildupArea, totalArea;
                try {
                    // Counts use Long.parseLong, so "2.5" floors or "3 " with inner text fail and
                    // show the numeric message, while the area fields accept decimals through
                    // Double.parseDouble.
                    floors = Long.parseLong(vacantBuildingNoOfFloorsStr);
                    rooms = Long.parseLong(vacantBuildingNoOfRoomsStr);
                    toilets = Long.parseLong(vacantBuildingTotalToiletsStr);
                    frontArea = Double.parseDouble(vacantBuildingFrontAreaStr);
                    backArea = Double.parseDouble("0");   // Back Area is always 0
                    buildupArea = Double.parseDouble(vacantBuildingBuiltUpArea);
                    // The total is parsed from the label, not recomputed, so it includes the
                    // back-area field's value even though the back area sent is 0.
                    totalArea = Double.parseDouble(vacantBuildingTotalAreaStr);
                } catch (NumberFormatException nfe) {
                    CD.showDialog(VacantBuilding.this, "Please enter valid numeric values for floors, rooms, toilets and areas");
                    return;
                }
                // Floors and rooms must be at least 1, toilets may be 0, and each area must be
                // strictly positive.
                if (floors <= 0) {
                    CD.showDialog(VacantBuilding.this, "No. of Floors must be greater than 0");
                    return;
                }
                if (rooms <= 0) {
                    CD.showDialog(VacantBuilding.this, "No. of Rooms must be greater than 0");
                    return;
                }
                if (toilets < 0) {
                    CD.showDialog(VacantBuilding.this, "No. of Toilets cannot be negative");
                    return;
                }
                if (frontArea <= 0) {
                    CD.showDialog(VacantBuilding.this, "Land Area must be greater than 0");
                    return;
                }
                if (buildupArea <= 0) {
                    CD.showDialog(VacantBuilding.this, "Building Built Up Area must be greater than 0");
                    return;
                }
                if (totalArea <= 0) {
                    CD.showDialog(VacantBuilding.this, "Total Area must be greater than 0");
                    return;
                }
                // Vacant Since must be a sensible 4-digit year (cannot be in the future)
                try {
                    // Mirrors the picker's range: a year below 1900 or above the current year is
                    // rejected, and non-digit text falls to the catch.
                    int year = Integer.parseInt(vacantBuildingVacantStringStr);
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    if (year < 1900 || year > currentYear) {
                        CD.showDialog(VacantBuilding.this, "Vacant Since year must be between 1900 and " + currentYear);
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    CD.showDialog(VacantBuilding.this, "Vacant Since must be a valid year");
                    return;
                }

                // File validation — building photographs mandatory
                List<FilesUpload> filesUploadList = new ArrayList<>();
                // At least one compressed image must have finished processing; images still
                // compressing when save is tapped are not counted.
                if (capturedImagePaths == null || capturedImagePaths.isEmpty()) {
                    CD.showDialog(VacantBuilding.this, "Please Attach Images of the Buildings.");
                    return;
                }

                // ===== All validation passed — push to server =====
                vacantBuildingToSave.setLocation(location);
                vacantBuildingToSave.setVacantBuildingName(vacantBuildingName);
                vacantBuildingToSave.setAddress(vacantBuildingAddressString);
                vacantBuildingToSave.setBuildingDescription(vacantBuildingDescription);
                vacantBuildingToSave.setVacantBuildingNoOfFloors(floors);
                vacantBuildingToSave.setVacantBuildingNoOfRooms(rooms);
                vacantBuildingToSave.setVacantBuildingFrontArea(frontArea);
                vacantBuildingToSave.setVacantBuildingBackArea(backArea);
                vacantBuildingToSave.setBuilding_built_up_area(buildupArea);
                vacantBuildingToSave.setVacantBuildingTotalArea(totalArea);
                vacantBuildingToSave.setVacantBuildingNoOfToilets(toilets);
                vacantBuildingToSave.setVacantSince(vacantBuildingVacantStringStr);

                // Build FilesUpload list — one entry per captured image.
                for (String imagePath : capturedImagePaths) {
                    // Blank entries are skipped; the file name is the text after the last slash,
                    // so "/a/b/img_1.jpg" gives "img_1.jpg" and a path with no slash keeps its
                    // whole text.
                    if (imagePath == null || imagePath.trim().isEmpty()) continue;
                    FilesUpload file = new FilesUpload();
                    file.setImagePath(imagePath);
                    String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                    file.setImageName(fileName);
                    filesUploadList.add(file);
                }
                vacantBuildingToSave.setFilesToUpload(filesUploadList);

                // Target building must be picked
                if (selectedBuilding == null || selectedBuilding.getName().equalsIgnoreCase("--Select--")) {
                    CD.showDialog(VacantBuilding.this, "Please select Building for which the survey is being conducted");
                    return;
                }

                // The department id sent comes from the chosen building record, not from the
                // department spinner.
                vacantBuildingToSave.setSearchedDepartmentId(selectedBuilding.getDepartmentId());
                vacantBuildingToSave.setBuildingIdSearched(selectedBuilding.getId());
                vacantBuildingToSave.setBuildingNameSearched(selectedBuilding.getName());

                try {
                    // The plain payload is printed to standard output and logcat before
                    // encryption.
                    String jsonStr = vacantBuildingToSave.toJson().toString();
                    System.out.println("============== VACANT BUILDING TO SAVE ==============");
                    System.out.println(jsonStr);
                    System.out.println("=====================================================");
                    Log.d("VacantBuilding", "PAYLOAD: " + jsonStr);

                    // The upload is only built when online; the inner online check repeats the
                    // test immediately before sending.
                    if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {
                        UploadObject FR = new UploadObject();
                        FR.setUrl("https://vacant-buildings.example/vbmanagement/v1");
                        FR.setTasktype(TaskType.VACANT_BUILDINS_SAVE);
                        FR.setMethordName("/building");
                        // accessToken is null until the login reply has succeeded, and it is
                        // passed unchanged as the request token.
                        FR.setToken(accessToken);
                        try {
                            assert jsonStr != null;
                            // Any encryption failure is rethrown as a RuntimeException, which the
                            // outer catch turns into the "Could not build save payload" message.
                            FR.setParam(ACV.encrypt(jsonStr.toString()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        // The image files travel alongside the encrypted JSON; the upload reply
                        // returns through onTaskCompleted(String, TaskType).
                        FR.setFilesVacantBuilding(filesUploadList);
                        if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {
                            new Generic_Async_UploadFiles_VacantBuildings(VacantBuilding.this, VacantBuilding.this, TaskType.VACANT_BUILDINS_SAVE).execute(FR);
                        } else {
                            CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
                        }
                    }
                } catch (Exception serviceException) {
                    Log.e("VacantBuilding", "Error serialising payload: " + serviceException.getMessage(), serviceException);
                    CD.showDialog(VacantBuilding.this, "Could not build save payload: " + serviceException.getMessage());
                }

            }
        });

        back.setOnClickListener(view -> finish());

        search_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is cast straight to DepartmentPojo, so the adapter must hold
                // DepartmentPojo items.
                selectedDepartment = (DepartmentPojo) parent.getItemAtPosition(position);
                System.out.println(selectedDepartment.getDepartmentCode());
                System.out.println(selectedDepartment.getId());
                // Clear previous building selection and hide card when department changes
                selectedBuilding = null;
                // Dropping the building list and selection first means a building from the
                // previous department cannot be saved while the new list loads.
                search_building.setAdapter(null);
                card_building_details.setVisibility(View.GONE);
                // The building query needs a department and a search district with a non-zero LGD
                // code; the district listener makes the mirror check, so whichever is picked
                // second triggers the fetch.
                if (searchBuildingDistrict != null && searchBuildingDistrict.getLgdCode() != 0) {
                    try {
                        getBuildingsViaDepartments(accessToken);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        search_building.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any non-null selection fills and shows the details card, including a
                // "--Select--" entry if the list contains one; save rejects that name separately.
                selectedBuilding = (VacantBuildingResponse) parent.getItemAtPosition(position);
                if (selectedBuilding != null) {
                    populateBuildingDetailsCard(selectedBuilding);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        districtassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a rural district records it in the shared selectedDistrict and requests
                // that district's blocks.
                selectedDistrict = (DistrictEkalyanPojo) parent.getItemAtPosition(position);
                serviceCallGetBlock(selectedDistrict.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        district_urban.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking an urban district records it in the same shared selectedDistrict and
                // requests that district's municipalities.
                selectedDistrict = (DistrictEkalyanPojo) parent.getItemAtPosition(position);
                serviceCallGetMunicipal(selectedDistrict.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        districtBuilding.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only records the search district; it is never used for the survey's own address
                // fields.
                searchBuildingDistrict = (DistrictEkalyanPojo) parent.getItemAtPosition(position);
                System.out.println(searchBuildingDistrict.getDistrictName());
                System.out.println(searchBuildingDistrict.getLgdCode());
                // Fetches buildings only when this district has a non-zero LGD code and a
                // department is already chosen.
                if(searchBuildingDistrict.getLgdCode() != 0 && selectedDepartment != null) {
                    try {
                        getBuildingsViaDepartments(accessToken);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        blockassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Blocks are requested for the rural district, so selectedDistrict must already
                // hold it; the block code and district code go into the panchayat request.
                selectedBlock = (BlockEkalyanPojo) parent.getItemAtPosition(position);
                serviceCallGetPanchayat(selectedBlock.getLgdCode(), selectedDistrict.getLgdCode());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Panchayat
        panchayatassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPanchayat = (PanchayatEkalyanPojo) parent.getItemAtPosition(position);
                // The village request needs all three earlier picks, so district and block must
                // have been selected before any panchayat selection fires.
                serviceCallGetVillage(selectedDistrict.getLgdCode(), selectedBlock.getLgdCode(), selectedPanchayat.getLgdCode());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Village
        villageassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The village is the last rural level; selecting it only records the pick for
                // save.
                selectedVillage = (VillageEkalyanPojo) parent.getItemAtPosition(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The ward request reads the shared selectedDistrict together with the
                // municipality just picked.
                selectedMunicipal = (MunicipalityEkalyanPojo) parent.getItemAtPosition(position);
                serviceCallGetWard(selectedDistrict.getLgdCode(), selectedMunicipal.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The ward is the last urban level; selecting it only records the pick for save.
                selectedWard = (WardEkalyanPojo) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        asset_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                // The item is read from adapterArea by position, so the list built above decides
                // both the displayed name and the stored name.
                AreaType prod = adapterArea.getItem(position);
                GLOBAL_AREA_TYPE_ID = Integer.toString(prod.getAreaTypeId());
                GLOBAL_AREA_TYPE_NAME = prod.getAreaTypeName();
                System.out.println(GLOBAL_AREA_TYPE_NAME);
                // Switching branch shows one layout and refetches districts; the reply handler
                // picks the target spinner from GLOBAL_AREA_TYPE_NAME as it stands when the reply
                // arrives.
                if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Urban")) {
                    urban_layout.setVisibility(View.VISIBLE);
                    rural_layout.setVisibility(View.GONE);
                    serviceCallGetDistrictUrban();
                } else if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Rural")) {
                    urban_layout.setVisibility(View.GONE);
                    rural_layout.setVisibility(View.VISIBLE);
                    serviceCallGetDistrictRural();
                } else {
                    // The placeholder hides both layouts but leaves earlier cascade picks in
                    // place; save rejects the placeholder before reading them.
                    urban_layout.setVisibility(View.GONE);
                    rural_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * Sums the front, back and built-up fields, treating blank or unparseable text as 0: front
     * "100", back empty and built-up "45.5" give "145.50".
     */
    private void calculateTotalArea() {
        double front = 0, back = 0, balcony = 0;
        try {
            String f = building_front_area.getText().toString().trim();
            if (!f.isEmpty()) front = Double.parseDouble(f);
        } catch (NumberFormatException ignored) {
        }
        try {
            String b = building_back_area.getText().toString().trim();
            if (!b.isEmpty()) back = Double.parseDouble(b);
        } catch (NumberFormatException ignored) {
        }
        try {
            String c = building_built_up_area.getText().toString().trim();
            if (!c.isEmpty()) balcony = Double.parseDouble(c);
        } catch (NumberFormatException ignored) {
        }
        // Locale.US keeps the decimal separator a dot, so the save handler's Double.parseDouble
        // and its "0.00" comparison read the same text on every device locale.
        building_total_area.setText(String.format(java.util.Locale.US, "%.2f", front + back + balcony));
    }

    /**
     * Shows a number-picker dialog limited to 1900 through the current year and writes the chosen
     * year into building_vacant_since only when OK is pressed.
     */
    private void showYearPickerDialog() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(1900);
        picker.setMaxValue(currentYear);

        // Preselect: current value if set, otherwise the current year
        int preselect = currentYear;
        String existing = building_vacant_since.getText().toString().trim();
        if (!existing.isEmpty()) {
            try {
                int v = Integer.parseInt(existing);
                // An existing value outside the range or not a number is ignored, and the current
                // year stays preselected.
                if (v >= 1900 && v <= currentYear) preselect = v;
            } catch (NumberFormatException ignored) {
            }
        }
        picker.setValue(preselect);
        // With wrapping off, scrolling past the current year does not jump back to 1900.
        picker.setWrapSelectorWheel(false);

        // The picker is wrapped in a FrameLayout with centre gravity so it sits centred in the
        // dialog's custom view area.
        FrameLayout container = new FrameLayout(this);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.CENTER;
        picker.setLayoutParams(lp);
        container.addView(picker);

        new android.app.AlertDialog.Builder(this)
                .setTitle("Select Vacant Since (Year)")
                .setView(container)
                .setPositiveButton("OK", (dialog, which) ->
                        building_vacant_since.setText(String.valueOf(picker.getValue())))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Fills the read-only card from the chosen building: blank text shows "-", null numbers show
     * "-", present numbers print through String.valueOf, and both date fields go through
     * formatToDdMmYyyy.
     */
    private void populateBuildingDetailsCard(VacantBuildingResponse b) {
        detail_name.setText(safeText(b.getName()));
        detail_description.setText(safeText(b.getDescription()));
        detail_address.setText(safeText(b.getAddress()));
        detail_location.setText(safeText(b.getLocation()));
        detail_area_type.setText(safeText(b.getAreaType()));
        detail_front_area.setText(b.getFrontArea() != null ? String.valueOf(b.getFrontArea()) : "-");
        detail_back_area.setText(b.getBackArea() != null ? String.valueOf(b.getBackArea()) : "-");
        // Date fields → format as dd-MM-yyyy
        detail_vacant_from.setText(formatToDdMmYyyy(b.getVacantFrom()));
        detail_vacant_reason.setText(safeText(b.getVacantReason()));
        detail_cost.setText(b.getCost() != null ? String.valueOf(b.getCost()) : "-");
        // Status is nested — prefer statusDetail.name, fall back to numeric code
        com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.StatusDetail sd = b.getStatusDetail();
        // A missing status object or a null or empty status name falls back to the raw numeric
        // status value.
        if (sd != null && sd.getName() != null && !sd.getName().isEmpty()) {
            detail_status.setText(sd.getName());
        } else {
            detail_status.setText(String.valueOf(b.getStatus()));
        }
        detail_created_at.setText(formatToDdMmYyyy(b.getCreatedAt()));
        card_building_details.setVisibility(View.VISIBLE);
    }

    /**
     * Whitespace-only text becomes "-", but non-blank text is returned untrimmed, so its leading
     * and trailing spaces still show.
     */
    private String safeText(String s) {
        return (s == null || s.trim().isEmpty()) ? "-" : s;
    }

    /**
     * Parse common ISO/API date formats and return "dd-MM-yyyy".
     * Returns "-" for null/empty, or the raw string unchanged if parsing fails.
     */
    private String formatToDdMmYyyy(String raw) {
        if (raw == null || raw.trim().isEmpty()) return "-";
        String s = raw.trim();
        // Order matters: SimpleDateFormat.parse accepts a matching prefix and ignores the rest, so
        // full timestamp patterns come first; if "yyyy-MM-dd" came first it would match a
        // timestamp and silently drop its time and offset. Among the slash forms, day-first is
        // tried before month-first.
        String[] inputPatterns = new String[]{
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd",
                "dd-MM-yyyy",
                "dd/MM/yyyy",
                "MM/dd/yyyy"
        };
        // The output formatter uses the device's default time zone, so a timestamp carrying "Z" or
        // an offset is shifted into local time and can show the neighbouring day when its time
        // lies near midnight.
        java.text.SimpleDateFormat out =
                new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.ENGLISH);
        for (String p : inputPatterns) {
            try {
                java.text.SimpleDateFormat in =
                        new java.text.SimpleDateFormat(p, java.util.Locale.ENGLISH);
                // Non-lenient parsing rejects impossible fields such as month 13 instead of
                // rolling them into the next year, so the loop moves on to the next pattern.
                in.setLenient(false);
                java.util.Date d = in.parse(s);
                if (d != null) return out.format(d);
            } catch (ParseException ignored) {
            }
        }
        // Text that matches none of the patterns is shown trimmed but otherwise unchanged.
        return s;  // unparseable — show raw
    }

    @Override
    public LocationConfiguration getLocationConfiguration() {
        // Supplies the location library's default configuration with the rationale text for the
        // permission prompt and the GPS-off prompt.
        return Configurations.defaultConfiguration("Permission Required !", "GPS needs to be turned on.");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes and failures are handed to the presenter, which turns them into view calls such as
        // setText and updateProgress.
        samplePresenter.onLocationChanged(location);
    }

    @Override
    public void onLocationFailed(int type) {
        samplePresenter.onLocationFailed(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the progress dialog only while the location manager is still waiting and none of
        // its own dialogs is up, so two dialogs never stack.
        if (getLocationManager().isWaitingForLocation()
                && !getLocationManager().isAnyDialogShowing()) {
            displayProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed when the activity pauses; onResume shows it again if location is still being
        // awaited.
        dismissProgress();
    }

    private void displayProgress() {
        // The dialog is created once and reused on later calls; the screen-lock flag is added to
        // its window at creation.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
            progressDialog.setMessage("Getting location...");
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    @Override
    public String getText() {
        return "";
    }

    /**
     * Records the location text, shows it in the location label, then reverse-geocodes it into the
     * address field.
     */
    @Override
    public void setText(String text) {
        Log.e("Location GPS", text);
        userLocation = text;
        if (!userLocation.isEmpty()) {
            location.setText(userLocation);
        }
        if (userLocation != null && !userLocation.trim().isEmpty()) {
            // Expects exactly two comma-separated numbers: "12.5, 76.25" gives lat 12.5 and lng
            // 76.25 after trimming, while any other part count or a non-numeric part sets address
            // to a single space.
            String[] locationParts = userLocation.split(",");
            if (locationParts.length == 2) {
                try {
                    double lat = Double.parseDouble(locationParts[0].trim());
                    double lng = Double.parseDouble(locationParts[1].trim());
                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

                    try {
                        // Asks for at most one address; getFromLocation can block on network I/O
                        // and throws IOException when the lookup fails.
                        List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
                        if (addressList != null && !addressList.isEmpty()) {
                            Address firstAddress = addressList.get(0);
                            if (firstAddress != null) {
                                // Overwrites whatever the user typed in address with the first
                                // line of the first match each time a new location text arrives.
                                address.setText(firstAddress.getAddressLine(0));
                            }
                        } else {
                            address.setText(" ");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        address.setText(" ");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    address.setText(" ");
                }
            } else {
                address.setText(" ");
            }
        } else {
            address.setText(" ");
        }
    }

    /* ========== Camera + File Picker ========== */

    /** Launches the EasyCam library CameraControllerActivity (multi-photo mode). */
    private void launchCamera() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing camera activity instance on the task
        // instead of stacking a second one.
        Intent intent = new Intent(this, CameraControllerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Multi-photo mode capped at 10 shots, with manual focus, a preview counter and a bucket
        // named after this class; the captured paths come back under "resultData".
        intent.putExtra("inputData", new CameraBundleBuilder()
                .setFullscreenMode(true)
                .setDoneButtonString("Save")
                .setSinglePhotoMode(false)
                .setMax_photo(10)
                .setManualFocus(true)
                .setBucketName(getClass().getName())
                .setPreviewEnableCount(true)
                .setPreviewIconVisiblity(true)
                .setPreviewPageRedirection(true)
                .setEnableDone(true)
                .setClearBucket(true)
                .createCameraBundle()
        );
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Opens the file picker with image-only filter and multi-select. */
    private void launchFilePicker() {
        // Images only, up to 10 per pick, with the picker itself checking storage permission; the
        // selection comes back under "MEDIA_FILES".
        FileConfigurations configs = new FileConfigurations.Builder()
                .setShowImages(true)
                .setShowVideos(false)
                .setMaxSelection(10)
                .setCheckPermission(true)
                .build();
        Intent intent = new Intent(this, FilePickerActivity.class);
        intent.putExtra("CONFIGS", configs);
        startActivityForResult(intent, REQUEST_FILE_PICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data end here silently; only a successful result
        // with data reaches the per-source handling.
        if (resultCode != RESULT_OK || data == null) return;

        if (requestCode == REQUEST_FILE_PICKER) {
            // File picker — user chose images from their device
            ArrayList<MediaFile> selectedFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
            // An empty or missing selection shows "No Image Selected" and adds nothing.
            if (selectedFiles == null || selectedFiles.isEmpty()) {
                CD.showDialog(this, "No Image Selected");
                return;
            }
            // Each file is compressed separately and its path is added when that compression
            // finishes, so the list order can differ from the selection order.
            for (MediaFile mediaFile : selectedFiles) {
                File imageFile = new File(mediaFile.getPath());
                compressAndDisplay(imageFile);
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // Camera — user clicked one or more photos via EasyCam
            String[] resultData = data.getStringArrayExtra("resultData");
            // A missing or empty path array shows "No Image Captured" and adds nothing.
            if (resultData == null || resultData.length == 0) {
                CD.showDialog(this, "No Image Captured");
                return;
            }
            for (String path : resultData) {
                File originalFile = new File(path);
                compressAndDisplay(originalFile);
            }
        }
    }

    /** Compresses the image (making a copy) then adds it to the preview bar. */
    private void compressAndDisplay(File originalFile) {
        // The compressed copy's path, not the original's, is what gets recorded and later
        // uploaded; compression runs on the io scheduler and the result is delivered on the main
        // thread, where views may be changed.
        new Compressor(this)
                .compressToFileAsFlowable(originalFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressedFile -> {
                    Log.d("FieldReport", "Compressed: " + compressedFile.getPath());
                    capturedImagePaths.add(compressedFile.getPath());
                    addImagePreview(compressedFile);
                }, throwable -> {
                    Log.e("FieldReport", "Compression error: " + throwable.getMessage());
                    Toast.makeText(this, "Error processing image: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /** Adds a thumbnail cell with an X (remove) overlay to the horizontal image bar. */
    private void addImagePreview(File imageFile) {
        // Wrapper frame
        RelativeLayout frame = new RelativeLayout(this);
        // Each cell is an 80 dp square with 4 dp side margins; at density 2.0 that is 160 px with
        // 8 px margins.
        int size = dpToPx(80);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(size, size);
        frameParams.setMargins(dpToPx(4), 0, dpToPx(4), 0);
        frame.setLayoutParams(frameParams);

        // Thumbnail
        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(size, size);
        imageView.setLayoutParams(ivParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The whole file is decoded at full resolution into a bitmap, and CENTER_CROP fills the
        // square by cropping the longer side.
        imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));

        // X remove button
        Button removeBtn = new Button(this);
        // A 22 dp button pinned to the top end corner of the cell, drawn over the thumbnail
        // because it is added after the image.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(dpToPx(22), dpToPx(22));
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        removeBtn.setLayoutParams(btnParams);
        removeBtn.setText("\u2715");
        removeBtn.setTextSize(10f);
        removeBtn.setPadding(0, 0, 0, 0);
        removeBtn.setBackgroundColor(0xCCFF4444);
        removeBtn.setTextColor(0xFFFFFFFF);
        // Removes the cell and its path; ArrayList.remove drops only the first equal entry, so a
        // path present twice keeps one copy. The scroll bar is hidden once the last cell is gone.
        removeBtn.setOnClickListener(v -> {
            ll_image_container.removeView(frame);
            capturedImagePaths.remove(imageFile.getPath());
            if (ll_image_container.getChildCount() == 0) {
                hsv_images.setVisibility(View.GONE);
            }
        });

        frame.addView(imageView);
        frame.addView(removeBtn);
        ll_image_container.addView(frame);

        // Shown on every add; the toast count is the list size after this image's path was
        // appended.
        hsv_images.setVisibility(View.VISIBLE);
        Toast.makeText(this, "Image added (" + capturedImagePaths.size() + " total)", Toast.LENGTH_SHORT).show();
    }

    /**
     * Rounds dp times screen density: 22 dp at density 2.625 is 57.75, which rounds to 58 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller also change what save
     * uploads.
     */
    public ArrayList<String> getAllImagePaths() {
        return capturedImagePaths;
    }

    @Override
    public void updateProgress(String text) {

        // Only changes the text of a dialog that exists and is showing; calls before
        // displayProgress do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }

    }

    @Override
    public void dismissProgress() {

        // Safe to call when no dialog was ever created, which onPause relies on.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onProcessTypeChanged(int processType) {
        // Process-type changes from the location library are forwarded to the presenter, like the
        // location callbacks above.
        samplePresenter.onProcessTypeChanged(processType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the activity is destroyed, so location callbacks must not
        // reach it afterwards.
        samplePresenter.destroy();
    }

    /**
     * Returns null for null, blank or unparseable text: " 42 " gives 42, "4a" gives null, and an
     * out-of-range number also gives null.
     */
    private Integer safeParseInt(String s) {
        try {
            return (s == null || s.trim().isEmpty()) ? null : Integer.parseInt(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps null to an empty string and returns any other text unchanged.
     */
    private String safeString(String s) {
        return (s == null) ? "" : s;
    }

    /**
     * Returns its argument unchanged, so a null LGD code stays null in the payload.
     */
    private Integer safeInt(Integer i) {
        return i;
    }

    SearchableSpinner districtBuilding;

    /**
     * Requests the district list for the building search. The tag name is encrypted and then
     * URL-encoded so it fits in the query string, and the body holds only status true; the reply
     * arrives as GET_EKALYAN_DISTRICT_BUILDING and fills districtBuilding.
     */
    public void getDistrictSearchBuilding() {
        try {
            if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {
                UploadObject FR = new UploadObject();
                FR.setUrl("https://lgd-services.example/esomsa-scheme-api/api");
                String queryDtrict = URLEncoder.encode(AESCrypto.encrypt("lgdDistrict"), "UTF-8");
                FR.setMethordName("/getData?Tagname=" + queryDtrict);
                FR.setMasterName("");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    FR.setParam(encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                FR.setTasktype(TaskType.GET_EKALYAN_DISTRICT_BUILDING);
                FR.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(VacantBuilding.this, VacantBuilding.this, TaskType.GET_EKALYAN_DISTRICT_BUILDING).execute(FR);
            } else {
                CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(VacantBuilding.this, ex.getMessage());
        }
    }

    /**
     * Sends the same district request as the urban variant under GET_EKALYAN_DISTRICT; which
     * spinner receives the list is decided in the reply handler from GLOBAL_AREA_TYPE_NAME.
     */
    public void serviceCallGetDistrictRural() {
        try {
            if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {
                UploadObject FR = new UploadObject();
                FR.setUrl("https://lgd-services.example/esomsa-scheme-api/api");
                String queryDtrict = URLEncoder.encode(AESCrypto.encrypt("lgdDistrict"), "UTF-8");
                FR.setMethordName("/getData?Tagname=" + queryDtrict);
                FR.setMasterName("");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    FR.setParam(encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                FR.setTasktype(TaskType.GET_EKALYAN_DISTRICT);
                FR.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(VacantBuilding.this, VacantBuilding.this, TaskType.GET_EKALYAN_DISTRICT).execute(FR);
            } else {
                CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(VacantBuilding.this, ex.getMessage());
        }
    }

    /**
     * Identical request to the rural variant; the two differ only in which area-type branch calls
     * them.
     */
    public void serviceCallGetDistrictUrban() {
        try {
            if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {
                UploadObject FR = new UploadObject();
                FR.setUrl("https://lgd-services.example/esomsa-scheme-api/api");
                String queryDtrict = URLEncoder.encode(AESCrypto.encrypt("lgdDistrict"), "UTF-8");
                FR.setMethordName("/getData?Tagname=" + queryDtrict);
                FR.setMasterName("");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    FR.setParam(encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                FR.setTasktype(TaskType.GET_EKALYAN_DISTRICT);
                FR.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(VacantBuilding.this, VacantBuilding.this, TaskType.GET_EKALYAN_DISTRICT).execute(FR);
            } else {
                CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(VacantBuilding.this, ex.getMessage());
        }
    }

    /**
     * Asks for the blocks of one district; the district LGD code travels inside the encrypted
     * body, while the query string carries only the encrypted tag name.
     */
    public void serviceCallGetBlock(Integer lgdCode) {

        try {
            if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {

                UploadObject FR = new UploadObject();

                FR.setUrl("https://lgd-services.example/esomsa-scheme-api/api");
                String queryDtrict = URLEncoder.encode(AESCrypto.encrypt("lgdBlock"), "UTF-8");
                FR.setMethordName("/getData?Tagname=" + queryDtrict);
                FR.setMasterName("");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", lgdCode);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    FR.setParam(encBody);
                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                FR.setTasktype(TaskType.GET_EKALYAN_BLOCK);
                FR.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(VacantBuilding.this, VacantBuilding.this, TaskType.GET_EKALYAN_BLOCK).execute(FR);
            } else {
                CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(VacantBuilding.this, ex.getMessage());
        }
    }

    /**
     * Parameters come block first, then district, matching the call in the block listener; both
     * codes go into the encrypted body.
     */
    public void serviceCallGetPanchayat(Integer blockLGDCode, Integer districtLGDCode) {

        try {
            if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {

                UploadObject FR = new UploadObject();

                FR.setUrl("https://lgd-services.example/esomsa-scheme-api/api");
                String queryDtrict = URLEncoder.encode(AESCrypto.encrypt("lgdPanchayat"), "UTF-8");
                FR.setMethordName("/getData?Tagname=" + queryDtrict);
                FR.setMasterName("");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("blockLgdCode", blockLGDCode);
                    jsonObject.put("districtLgdCode", districtLGDCode);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    FR.setParam(encBody);
                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                FR.setTasktype(TaskType.GET_EKALYAN_PANCHAYAT);
                FR.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(VacantBuilding.this, VacantBuilding.this, TaskType.GET_EKALYAN_PANCHAYAT).execute(FR);
            } else {
                CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(VacantBuilding.this, ex.getMessage());
        }
    }

    /**
     * Takes district, block and panchayat codes in that order and sends all three in the encrypted
     * body; the reply arrives as GET_EKALYAN_VILLAGES.
     */
    public void serviceCallGetVillage(Integer district, Integer block, Integer panchayat) {
        try {
            if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {

                UploadObject FR = new UploadObject();

                FR.setUrl("https://lgd-services.example/esomsa-scheme-api/api");
                String queryDtrict = URLEncoder.encode(AESCrypto.encrypt("lgdVillage"), "UTF-8");
                FR.setMethordName("/getData?Tagname=" + queryDtrict);
                FR.setMasterName("");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", district);
                    jsonObject.put("blockLgdCode", block);
                    jsonObject.put("panchayatLgdCode", panchayat);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    FR.setParam(encBody);
                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                FR.setTasktype(TaskType.GET_EKALYAN_VILLAGES);
                FR.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(VacantBuilding.this, VacantBuilding.this, TaskType.GET_EKALYAN_VILLAGES).execute(FR);
            } else {
                CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(VacantBuilding.this, ex.getMessage());
        }
    }

    /**
     * Requests the municipalities of one district; the reply arrives as GET_EKALYAN_MUNICIPAL and
     * fills the mc spinner.
     */
    public void serviceCallGetMunicipal(Integer lgdCode) {
        try {
            if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {
                UploadObject FR = new UploadObject();
                FR.setUrl("https://lgd-services.example/esomsa-scheme-api/api");
                String queryDtrict = URLEncoder.encode(AESCrypto.encrypt("lgdMunicipalByDistrict"), "UTF-8");
                FR.setMethordName("/getData?Tagname=" + queryDtrict);
                FR.setMasterName("");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", lgdCode);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    FR.setParam(encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                FR.setTasktype(TaskType.GET_EKALYAN_MUNICIPAL);
                FR.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(VacantBuilding.this, VacantBuilding.this, TaskType.GET_EKALYAN_MUNICIPAL).execute(FR);
            } else {
                CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(VacantBuilding.this, ex.getMessage());
        }
    }

    /**
     * Requests the wards of one municipality within a district; the reply arrives as
     * GET_EKALYAN_WARD and fills the ward spinner.
     */
    public void serviceCallGetWard(Integer districtLgdCode, Integer municipalLgdCode) {
        try {
            if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {
                UploadObject FR = new UploadObject();
                FR.setUrl("https://lgd-services.example/esomsa-scheme-api/api");
                String queryDtrict = URLEncoder.encode(AESCrypto.encrypt("lgdWard"), "UTF-8");
                FR.setMethordName("/getData?Tagname=" + queryDtrict);
                FR.setMasterName("");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", districtLgdCode);
                    jsonObject.put("municipalLgdCode", municipalLgdCode);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    FR.setParam(encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                FR.setTasktype(TaskType.GET_EKALYAN_WARD);
                FR.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(VacantBuilding.this, VacantBuilding.this, TaskType.GET_EKALYAN_WARD).execute(FR);
            } else {
                CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(VacantBuilding.this, ex.getMessage());
        }
    }

    /**
     * Dispatches on taskType. Lookup replies need response code "200", then a wrapper whose status
     * is "OK", whose payload is decrypted with AESCrypto and parsed into list items;
     * vacant-building replies use a boolean success flag and ACV decryption instead.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (TaskType.GET_EKALYAN_DISTRICT == taskType) {
            System.out.println(result.toString());
            // The code is compared as text, so only the exact string "200" counts as success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<DistrictEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseDistrictsEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterDistrict = new EkalyanSpinnerDistrictAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        // Filling the urban spinner clears the rural picks and filling the rural
                        // spinner clears the urban ones, so stale choices from the other hierarchy
                        // do not linger.
                        if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Urban")) {
                            district_urban.setAdapter(adapterDistrict);
                            selectedBlock = null;
                            selectedPanchayat = null;
                            selectedVillage = null;
                        } else {
                            districtassetrural.setAdapter(adapterDistrict);
                            selectedMunicipal = null;
                            selectedWard = null;
                        }
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_DISTRICT_BUILDING == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<DistrictEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseDistrictsEkalyan(decString);
                    // The building-search list only replaces districtBuilding's adapter and never
                    // touches the survey's own district picks.
                    if (!rationCardObjects.isEmpty()) {
                        adapterDistrict = new EkalyanSpinnerDistrictAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        districtBuilding.setAdapter(adapterDistrict);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        districtBuilding.setAdapter(null);
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_BLOCK == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<BlockEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseBlocksEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterBlock = new EkalyanSpinnerBlockAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        blockassetrural.setAdapter(adapterBlock);
                    } else {
                        // An empty block list clears the block spinner and the block pick.
                        CD.showDialog(this, "No Data Found");
                        selectedBlock = null;
                        blockassetrural.setAdapter(null);
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_PANCHAYAT == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<PanchayatEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parsePanchayatsEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterPanchayat = new EkalyanSpinnerPanchayatAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        panchayatassetrural.setAdapter(adapterPanchayat);
                    } else {
                        // When no panchayats are found, the panchayat and village spinners and
                        // picks are cleared together, without any message.
                        panchayatassetrural.setAdapter(null);
                        selectedPanchayat = null;
                        villageassetrural.setAdapter(null);
                        selectedVillage = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_VILLAGES == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<VillageEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseRegisterVillagesEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterVillage = new EkalyanSpinnerVillageAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        villageassetrural.setAdapter(adapterVillage);
                    } else {
                        // An empty village list clears the village spinner and pick without a
                        // message.
                        villageassetrural.setAdapter(null);
                        selectedVillage = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_MUNICIPAL == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<MunicipalityEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseMunicipalityList(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterMunicipal = new EkalyanSpinnerMunicipalAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        mc.setAdapter(adapterMunicipal);
                    } else {
                        // An empty municipality list clears the municipality and ward spinners
                        // along with the municipality pick.
                        CD.showDialog(this, "No Data Found");
                        mc.setAdapter(null);
                        ward.setAdapter(null);
                        selectedMunicipal = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_WARD == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<WardEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseWardEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterWard = new EkalyanSpinnerWardAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        ward.setAdapter(adapterWard);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        ward.setAdapter(null);
                        selectedWard = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                    // Sets the last built ward adapter again, which is null if no ward list has
                    // loaded before.
                    ward.setAdapter(adapterWard);
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.SAVE_ASSET == taskType) {
            // The wrapper is parsed before the code check, so a non-200 reply also shows the
            // message parsed from its body.
            SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    CD.showDialogCloseActivity(this, response.getMessage());
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, response.getMessage());
            }
        } else if (TaskType.VACANT_BUILDING_LOGIN == taskType) {
            // Parsed with the vacant-building parser, which exposes a boolean success flag; the
            // decrypted payload yields the access token every later vacant-building request
            // carries, and departments are requested straight after.
            SuccessResponse response = JsonParse.getSuccessResponseVacantBuilding(result.getResponse());
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                if (response.getSuccess()) {
                    accessToken = com.zalvitia.hp.ud_survey.activities.asset_mapping.parser.AssetManagementJSONPARSERRecord.getAccessToken(ACV.decrypt(response.getResponse()));
                    getDepartmentsService(accessToken);
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, response.getMessage());
            }
        } else if (TaskType.GET_DEPARTMENTS_VACANT == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponseVacantBuilding(result.getResponse());
                if (response.getSuccess()) {
                    // The decrypted payload is parsed into departments; an empty list clears the
                    // spinner and shows the server's message.
                    List<DepartmentPojo> departments = com.zalvitia.hp.ud_survey.activities.asset_mapping.parser.AssetManagementJSONPARSERRecord.getDepartments(ACV.decrypt(response.getResponse()));
                    if (!departments.isEmpty()) {
                        departmentsAdapter = new DepartmentsAdapter(this, android.R.layout.simple_spinner_item, departments);
                        search_department.setAdapter(departmentsAdapter);
                    } else {
                        search_department.setAdapter(null);
                        CD.showDialog(this, response.getMessage());
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_BUILDINGS_VACANT == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponseVacantBuilding(result.getResponse());
                if (response.getSuccess()) {
                    // The building list is parsed from the decrypted payload; an empty list also
                    // hides the details card, so it cannot keep showing a building from the
                    // previous query.
                    List<com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.VacantBuildingResponse> buildings = com.zalvitia.hp.ud_survey.activities.asset_mapping.parser.AssetManagementJSONPARSERRecord.getVacantBuildings(ACV.decrypt(response.getResponse()));
                    if (!buildings.isEmpty()) {
                        buildingsAdapter = new BuildingsAdapter(this, android.R.layout.simple_spinner_item, buildings);
                        search_building.setAdapter(buildingsAdapter);
                    } else {
                        search_building.setAdapter(null);
                        card_building_details.setVisibility(View.GONE);
                        CD.showDialog(this, response.getMessage());
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        }
    }

    /**
     * Null until the login reply succeeds; the department, building and save requests pass it as
     * their token.
     */
    String accessToken = null;

    /**
     * GETs the department list with the token passed in, which the login handler supplies; the
     * reply arrives as GET_DEPARTMENTS_VACANT and fills search_department.
     */
    private void getDepartmentsService(String accessToken) {
        if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {
            UploadObject FR = new UploadObject();
            FR.setUrl("https://vacant-buildings.example/vbmanagement/v1");
            FR.setMethordName("/department");
            FR.setTasktype(TaskType.GET_DEPARTMENTS_VACANT);
            FR.setAPI_NAME("ASSETS_MAPPING");
            FR.setToken(accessToken);
            new Generic_Async_Get(VacantBuilding.this, VacantBuilding.this, TaskType.GET_DEPARTMENTS_VACANT).execute(FR);
        } else {
            CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
        }
    }

    private void getBuildingsViaDepartments(String accessToken) throws Exception {
        if (AppStatus.getInstance(VacantBuilding.this).isOnline()) {
            UploadObject FR = new UploadObject();
            FR.setUrl("https://vacant-buildings.example/vbmanagement/v1");
            // Both query values are encrypted with ACV and then URL-encoded so reserved characters
            // in the encrypted text are escaped. selectedDepartment and searchBuildingDistrict
            // must be non-null; both callers check this before calling.
            String departmentID = URLEncoder.encode(ACV.encrypt(Integer.toString(selectedDepartment.getId())), "UTF-8");
            String districtLgdCode = URLEncoder.encode(ACV.encrypt(String.valueOf(searchBuildingDistrict.getLgdCode())), "UTF-8");
            FR.setMethordName("/building?departmentId=" + departmentID +
                    "&lgdDistrictCode=" + districtLgdCode);
            FR.setTasktype(TaskType.GET_BUILDINGS_VACANT);
            FR.setAPI_NAME("ASSETS_MAPPING");
            FR.setToken(accessToken);
            new Generic_Async_Get(VacantBuilding.this, VacantBuilding.this, TaskType.GET_BUILDINGS_VACANT).execute(FR);
        } else {
            CD.showDialog(VacantBuilding.this, "Internet not Available. Please Connect to Internet and try again.");
        }
    }

    /**
     * Receives the save upload's reply as raw text and hands its parsed message to
     * showDialogCloseActivity with no status check, so the same path runs for success and error
     * replies that parse.
     */
    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        System.out.println(object);
        SuccessResponse response = JsonParse.getSuccessResponseFinal(object);
        CD.showDialogCloseActivity(this, response.getMessage());
    }
}
