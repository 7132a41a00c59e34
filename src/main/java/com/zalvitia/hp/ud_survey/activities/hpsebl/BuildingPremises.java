/*
 * Collects a building's premises details on one screen and returns them to the activity that
 * started it. The user picks a property type and whether the premises are urban or rural; the area
 * choice reveals one of two location cascades (district, municipality, ward for urban; district,
 * block, panchayat, village for rural) and requests the first list from the master-data service.
 * Each parent selection sends a request carrying the parent's code; onTaskCompleted matches the
 * reply by task type and installs a fresh adapter on the child spinner. Every spinner listener
 * copies its chosen id and name into the Global_ fields, which the verify handler reads to
 * validate and build a BuildingPremisesDetails result. A child list can only appear after its
 * parent's response has arrived, so selections fill in strictly top-down.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterBlockFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterDistrictFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterPanchayatFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterVillageFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.model.BlockFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.DistrictFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.PanchayatFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.VillageFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.GenericAdapterDistrictHPSEBLUrban;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.BuildingPremisesDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterBonafide;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterMunicipalities;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterProperty;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterRegister;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterWards;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.MunicipalitiesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.ParivarRegisterPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.PropertyPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.WardPojo;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;

/**
 * Implements the GET listener so each Generic_Async_Get started here can hand its response back to
 * onTaskCompleted, tagged with the task type given when the task was created.
 */
public class BuildingPremises extends AppCompatActivity implements AsyncTaskListenerObjectGet {


    /**
     * district, block, panchayat and village form the rural cascade; district_, mc_ and ward_ form
     * the urban one; family_location picks the area and property_type the ownership kind. The two
     * district spinners are separate views with separate adapters and listeners, so urban and
     * rural selections are stored in different fields.
     */
    SearchableSpinner property_type,
    family_location,district,block,panchayat,village,district_,mc_,ward_;
    /**
     * Both layouts start hidden; only the area listener makes one of them visible, and it always
     * hides the other at the same time.
     */
    LinearLayout urban_layout,rural_layout;

    // property Type

    private String Global_PropertyId, Global_PropertyName;

    // area
    private String Global_familyarea_id, Global_familyarea_name;

    // global variables district
    private String Global_districtId, Global_districtName;
    // global variables municipality
    private String Global_MunicipalityID, Global_MunicipalityName;
    //global variables ward
    private String Global_WardID, Global_WardName;

    // global variables district rural
    private String Global_districtNameRuralId,Global_districtNameRural;
    // block
    private String Global_BlockID, Global_BlockName;
    // panchayat
    private String Global_PanchayatID, Global_PanchayatName;
    // village
    private String Global_VillageID, Global_VillageName;


    // Generic Adapter
    GenericAdapterProperty adapter_property= null;
    /**
     * Adapter over the fixed three-entry area list built in onCreate; the area listener reads the
     * picked entry from it by position.
     */
    GenericAdapterRegister adapter_register = null;

    /**
     * Free-text inputs; verify only requires that each is non-empty, so text made only of spaces
     * is accepted.
     */
    EditText address,owner_name;

    /**
     * back leaves without a result; verify leaves with one once every check passes.
     */
    Button back,verify;

    /**
     * The location adapters stay null until the matching master-data response arrives. A spinner
     * with no adapter reports no selection, so each listener's getItem call runs only after its
     * adapter is installed.
     */
    GenericAdapterDistrictFarmer adapterFarmerDistrict= null;
    GenericAdapterBlockFarmer adapterFarmerBlock= null;
    GenericAdapterPanchayatFarmer adapterFarmerPanchayat= null;
    GenericAdapterVillageFarmer adapterFarmerVillage= null;
    /**
     * Holds the urban district list; it uses a different adapter class than the rural district
     * spinner but also yields DistrictFarmerPojo items.
     */
    GenericAdapterDistrictHPSEBLUrban adapter_dis= null;
    /**
     * Replaced on every municipality response, including an empty one, so the spinner never keeps
     * entries from a previously chosen district.
     */
    GenericAdapterMunicipalities adapter_minicipalities = null;
    /**
     * Replaced on every ward response, including an empty one, in the same way as the municipality
     * adapter.
     */
    GenericAdapterWards adapter_wards = null;
    GenericAdapterBonafide adapter_bonafide= null;

    // custom dialog class
    CustomDialog CD = new CustomDialog();

    // module ids
    String module_id = null;

    private KycResData kycResData = null;

    /**
     * Builds the screen: finds and titles the spinners, fills the two fixed lists (property type
     * and area), wires the back and verify buttons, and attaches a selection listener to every
     * spinner. No network call is made here; the first request happens when an area is picked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_premises);

        // The module id is read once from the launching intent and returned unchanged in the
        // result intent; getStringExtra yields null when the extra is missing, and null is then
        // passed back as is.
        module_id  = getIntent().getStringExtra("module_id");

        property_type = findViewById(R.id.property_type);
        urban_layout = findViewById(R.id.urban_layout);
        // Hidden until the area listener sees "Urban".
        urban_layout.setVisibility(View.GONE);

        rural_layout = findViewById(R.id.rural_layout);
        // Hidden until the area listener sees "Rural".
        rural_layout.setVisibility(View.GONE);

        family_location = findViewById(R.id.family_location);
        family_location.setTitle("Please Select Area");
        family_location.setPrompt("Please Select Area");

        // Rural district spinner, bound to the districtfarmer view id; the urban district spinner
        // is district_ below.
        district = findViewById(R.id.districtfarmer);
        district.setTitle("Please Select District");
        district.setPrompt("Please Select District");

        block =  findViewById(R.id.block);
        block.setTitle("Please Select Ward");
        block.setPrompt("Please Select Ward");

        panchayat = findViewById(R.id.panchayat);
        panchayat.setTitle("Please Select Panchayat");
        panchayat.setPrompt("Please Select Panchayat");

        village = findViewById(R.id.village);
        village.setTitle("Please Select Panchayat");
        village.setPrompt("Please Select Panchayat");


        // Urban district spinner, bound to the district view id and filled from the urban district
        // response.
        district_ = findViewById(R.id.district);
        district_.setTitle("Please Select District");
        district_.setPrompt("Please Select District");

        mc_ = findViewById(R.id.mc);
        mc_.setTitle("Please Select Municipality");
        mc_.setPrompt("Please Select Municipality");

        ward_ = findViewById(R.id.ward);
        ward_.setTitle("Please Select Ward");
        ward_.setPrompt("Please Select Ward");

        address = findViewById(R.id.address);
        owner_name = findViewById(R.id.owner_name);

        // Property Type

        List<PropertyPojo>property = new ArrayList<>();


        // Fixed property types, each with its numeric id; the property listener stores the id as a
        // string, so picking the fourth entry stores "4".
        PropertyPojo pojo_1 = new PropertyPojo();
        pojo_1.setPropertyTypeId(1);
        pojo_1.setPropertyTypeName("Rented");


        PropertyPojo pojo_2 = new PropertyPojo();
        pojo_2.setPropertyTypeId(2);
        pojo_2.setPropertyTypeName("Owned");


        PropertyPojo pojo_3 = new PropertyPojo();
        pojo_3.setPropertyTypeId(3);
        pojo_3.setPropertyTypeName("Leased");


        PropertyPojo pojo_5 = new PropertyPojo();
        pojo_5.setPropertyTypeId(4);
        pojo_5.setPropertyTypeName("Rented (Government)");




        // The order of these adds is the spinner's position order, so position 0 is the first
        // entry; since a spinner reports its first item once laid out, a property type is normally
        // set before the user touches the control.
        property.add(pojo_1);
        property.add(pojo_2);
        property.add(pojo_3);
        property.add(pojo_5);



        // Area

        List<ParivarRegisterPojo> register = new ArrayList<>();

        // Placeholder area at position 0 with id 0; the area listener hides both layouts for it
        // and verify rejects area id "0", so the user has to choose Urban or Rural explicitly.
        ParivarRegisterPojo register_0 = new ParivarRegisterPojo();
        register_0.setRegisterTypeId(0);
        register_0.setRegisterTypeName("-");



        ParivarRegisterPojo register_1 = new ParivarRegisterPojo();
        register_1.setRegisterTypeId(1);
        register_1.setRegisterTypeName("Urban");



        ParivarRegisterPojo register_2 = new ParivarRegisterPojo();
        register_2.setRegisterTypeId(2);
        register_2.setRegisterTypeName("Rural");



        // Positions follow this order: 0 is the placeholder, 1 is Urban, 2 is Rural. The area
        // listener branches on the name, not on the position.
        register.add(register_0);
        register.add(register_1);
        register.add(register_2);

        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);

        // Closing without setResult leaves the result as RESULT_CANCELED, so the caller receives
        // no details.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checks run in a fixed order: property type, area, then the chosen area's location
        // fields, then owner name, then address. The first failing check shows its dialog and
        // nothing else happens. Only a full pass sets RESULT_OK and closes the screen.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Global_PropertyId != null && ! Global_PropertyId.isEmpty()){
                    // "0" is the placeholder id, so it counts as no area chosen.
                    if (Global_familyarea_id != null && ! Global_familyarea_id.isEmpty() && ! Global_familyarea_id.equalsIgnoreCase("0")){

                        // Urban path: requires district, municipality and ward, then owner name
                        // and address.
                        if (Global_familyarea_name.equalsIgnoreCase("Urban")){

                            if (Global_districtId != null && ! Global_districtName.isEmpty()){
                                if (Global_MunicipalityID != null && ! Global_MunicipalityID.isEmpty()){
                                    if (Global_WardID != null && ! Global_WardID.isEmpty()){

                                        // The check is on the trimmed-free text, so a single space
                                        // already counts as an owner name.
                                        if (owner_name.getText().toString() != null && !owner_name.getText().toString().isEmpty()) {
                                            if (address.getText().toString() != null && !address.getText().toString().isEmpty()) {
                                                // Only the urban location fields are set here; the
                                                // rural ones are left as a new
                                                // BuildingPremisesDetails has them. Property and
                                                // area ids are strings such as "1" and "1" for a
                                                // rented urban premises.
                                                BuildingPremisesDetails buildingPremisesDetails = new BuildingPremisesDetails();
                                                buildingPremisesDetails.setDistrictUrban(Global_districtName);
                                                buildingPremisesDetails.setDistrictUrbanId(Global_districtId);
                                                buildingPremisesDetails.setMunicipalityUrban(Global_MunicipalityName);
                                                buildingPremisesDetails.setMunicipalityUrbanId(Global_MunicipalityID);
                                                buildingPremisesDetails.setWardUrban(Global_WardName);
                                                buildingPremisesDetails.setWardUrbanId(Global_WardID);
                                                buildingPremisesDetails.setOwnerName(owner_name.getText().toString());
                                                buildingPremisesDetails.setAddress(address.getText().toString());
                                                buildingPremisesDetails.setPropertyTypeId(Global_PropertyId);
                                                buildingPremisesDetails.setPropertyTypeName(Global_PropertyName);
                                                buildingPremisesDetails.setAreaId(Global_familyarea_id);
                                                buildingPremisesDetails.setAreaName(Global_familyarea_name);



                                                // user details
                                                buildingPremisesDetails.setDivisionCode(Preferences.getInstance().employee_division_code_hpsebl);
                                                // Division, sub-division and uploader identity are
                                                // taken from the Preferences singleton at the moment
                                                // verify is tapped, not from anything on this form.
                                                buildingPremisesDetails.setDivisionName(Preferences.getInstance().employee_division_name_hpsebl);
                                                buildingPremisesDetails.setSubDivisionCode(Preferences.getInstance().employee_sub_division_code_hpsebl);
                                                buildingPremisesDetails.setSubDivisionName(Preferences.getInstance().employee_sub_division_name_hpsebl);
                                                buildingPremisesDetails.setDataUploadedByUserId(Preferences.getInstance().employee_id_hpsebl);
                                                buildingPremisesDetails.setDataUploadedByUsername(Preferences.getInstance().employee_username_hpsebl);

                                                System.out.println(buildingPremisesDetails.toString());

                                                // Prints the object's own JSON form to standard
                                                // output before returning it.
                                                System.out.println("Urban" + buildingPremisesDetails.jsonBuildingPremises());

                                                Intent returnIntent = new Intent();
                                                // putExtra with an object compiles only for
                                                // Serializable or Parcelable values, so
                                                // BuildingPremisesDetails is one of those and
                                                // travels to the caller inside the intent.
                                                returnIntent.putExtra("buildingPremisesDetails", buildingPremisesDetails);
                                                returnIntent.putExtra("module_id", module_id);
                                                // setResult must come before finish so the caller's
                                                // result callback receives RESULT_OK and this
                                                // intent.
                                                setResult(RESULT_OK, returnIntent);
                                                finish();


                                            } else {
                                                CD.showDialog(BuildingPremises.this, "Please enter complete  address.");

                                            }
                                        } else {
                                            CD.showDialog(BuildingPremises.this, "Please enter Owner Name.");

                                        }


                                    } else {
                                        CD.showDialog(BuildingPremises.this, "Please Select Ward.");
                                    }


                                } else {
                                    CD.showDialog(BuildingPremises.this, "Please Select Municipality/Municipal Corporation.");
                                }
                            } else {
                                CD.showDialog(BuildingPremises.this, "Please Select District.");
                            }

                        }


                        // A separate if, not an else: by this point the area id is not "0", so the
                        // name is either Urban or Rural and only one of the two branches does
                        // work.
                        if (Global_familyarea_name.equalsIgnoreCase("Rural")){



                            // Rural path: requires district, block, panchayat and village, then
                            // owner name and address, in that order.
                            if (Global_districtNameRuralId != null && ! Global_districtNameRuralId.isEmpty()){
                                if (Global_BlockID != null && ! Global_BlockID.isEmpty()){
                                    if (Global_PanchayatID != null && ! Global_PanchayatID.isEmpty()){
                                        if (Global_VillageID != null && ! Global_VillageID.isEmpty()){

                                            if (owner_name.getText().toString() != null && !owner_name.getText().toString().isEmpty()) {
                                                if (address.getText().toString() != null && !address.getText().toString().isEmpty()) {
                                                    // Mirrors the urban build but fills only the rural
                                                    // location fields; the shared fields (owner,
                                                    // address, property, area, user details) are set
                                                    // identically.
                                                    BuildingPremisesDetails buildingPremisesDetails = new BuildingPremisesDetails();
                                                    buildingPremisesDetails.setDistrictRural(Global_districtNameRural);
                                                    buildingPremisesDetails.setDistrictRuralId(Global_districtNameRuralId);
                                                    buildingPremisesDetails.setBlockRural(Global_BlockName);
                                                    buildingPremisesDetails.setBlockRuralId(Global_BlockID);
                                                    buildingPremisesDetails.setPanchayatRural(Global_PanchayatName);
                                                    buildingPremisesDetails.setPanchayatRuralId(Global_PanchayatID);
                                                    buildingPremisesDetails.setVillageRural(Global_VillageName);
                                                    buildingPremisesDetails.setVillageRuralId(Global_VillageID);
                                                    buildingPremisesDetails.setOwnerName(owner_name.getText().toString());
                                                    buildingPremisesDetails.setAddress(address.getText().toString());
                                                    buildingPremisesDetails.setPropertyTypeId(Global_PropertyId);
                                                    buildingPremisesDetails.setPropertyTypeName(Global_PropertyName);
                                                    buildingPremisesDetails.setAreaId(Global_familyarea_id);
                                                    buildingPremisesDetails.setAreaName(Global_familyarea_name);

                                                    // user details
                                                    buildingPremisesDetails.setDivisionCode(Preferences.getInstance().employee_division_code_hpsebl);
                                                    buildingPremisesDetails.setDivisionName(Preferences.getInstance().employee_division_name_hpsebl);
                                                    buildingPremisesDetails.setSubDivisionCode(Preferences.getInstance().employee_sub_division_code_hpsebl);
                                                    buildingPremisesDetails.setSubDivisionName(Preferences.getInstance().employee_sub_division_name_hpsebl);
                                                    buildingPremisesDetails.setDataUploadedByUserId(Preferences.getInstance().employee_id_hpsebl);
                                                    buildingPremisesDetails.setDataUploadedByUsername(Preferences.getInstance().employee_username_hpsebl);

                                                    // Prints the rural JSON form to standard output;
                                                    // this path does not print toString first.
                                                    System.out.println("Rural" + buildingPremisesDetails.jsonBuildingPremises());

                                                    Intent returnIntent = new Intent();
                                                    returnIntent.putExtra("buildingPremisesDetails", buildingPremisesDetails);
                                                    returnIntent.putExtra("module_id", module_id);
                                                    setResult(RESULT_OK, returnIntent);
                                                    finish();


                                                } else {
                                                    CD.showDialog(BuildingPremises.this, "Please enter complete  address.");

                                                }
                                            } else {
                                                CD.showDialog(BuildingPremises.this, "Please enter Owner Name.");

                                            }


                                        } else {
                                            CD.showDialog(BuildingPremises.this, "Please Select Village.");
                                        }


                                    } else {
                                        CD.showDialog(BuildingPremises.this, "Please Select Panchayat.");
                                    }
                                } else {
                                    CD.showDialog(BuildingPremises.this, "Please Select Block.");
                                }
                            } else {
                                CD.showDialog(BuildingPremises.this, "Please Select District.");
                            }


                        }

                    }else {
                        // Reached when no area, or the placeholder, is selected.
                        CD.showDialog(BuildingPremises.this, "Please Select weather the family resides is in Urban/Rural area.");
                    }

                }else {

                    // Reached when the property listener has not yet stored an id.
                    CD.showDialog(BuildingPremises.this, "Please Select Property Type");
                }
            }
        });


        // set adapter

        adapter_register = new GenericAdapterRegister(BuildingPremises.this, android.R.layout.simple_spinner_item, register);
        // Listeners are attached below, after the adapters; the spinner's initial selection is
        // delivered on a later layout pass, so these listeners still receive it.
        family_location.setAdapter(adapter_register);

        adapter_property = new GenericAdapterProperty(BuildingPremises.this, android.R.layout.simple_spinner_item, property);
        property_type.setAdapter(adapter_property);

        // area: shows the urban or rural layout and loads its districts

        family_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position maps straight onto the fixed area list, so 0, 1 and 2 give the
                // placeholder, Urban and Rural.
                ParivarRegisterPojo item = adapter_register.getItem(i);

                // The int id is stored as a string, so Urban gives "1"; verify compares against
                // the string "0".
                Global_familyarea_id = Integer.toString(item.getRegisterTypeId());
                Global_familyarea_name = item.getRegisterTypeName();

                System.out.println(Global_familyarea_name);

                // Urban shows its layout and asks for the district list using the urban district
                // task type, so the reply fills district_ rather than the rural district spinner.
                if (Global_familyarea_name.equalsIgnoreCase("Urban")){
                    urban_layout.setVisibility(View.VISIBLE);
                    rural_layout.setVisibility(View.GONE);

                    // Any exception raised while building or starting the request is turned into a
                    // generic dialog instead of leaving this callback.
                    try {
                        if (AppStatus.getInstance(BuildingPremises.this).isOnline()) {
                            UploadObject uploadObject1 = new UploadObject();
                            uploadObject1.setUrl("https://services.example/survey-api");
                            uploadObject1.setMethordName("/master-data?");
                            uploadObject1.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                            // District is the top master, so no parent id is set on this request,
                            // unlike every request further down the cascade.
                            uploadObject1.setMasterName("district");
                            uploadObject1.setTasktype(TaskType.GET_DISTRICT_URBAN_HPSEBL);
                            uploadObject1.setAPI_NAME("HPSEBL");

                            // A new task is started on every selection; the activity is passed
                            // both as context and as the listener that receives the reply.
                            new Generic_Async_Get(BuildingPremises.this, BuildingPremises.this, TaskType.GET_DISTRICT_URBAN_HPSEBL).execute(uploadObject1);


                        } else {
                            CD.showDialog(BuildingPremises.this, "Internet not Available. Please Connect to Internet and try again.");

                        }
                    } catch (Exception e) {
                        CD.showDialog(BuildingPremises.this, "Something Bad happened . Please reinstall the application and try again.");

                    }


                }else if (Global_familyarea_name.equalsIgnoreCase("Rural")){

                    // Rural shows its layout and requests districts with the rural district task
                    // type, which routes the reply to the district spinner.
                    urban_layout.setVisibility(View.GONE);
                    rural_layout.setVisibility(View.VISIBLE);

                    if (AppStatus.getInstance(BuildingPremises.this).isOnline()) {
                        UploadObject uploadObject1 = new UploadObject();
                        uploadObject1.setUrl("https://services.example/survey-api");
                        uploadObject1.setMethordName("/master-data?");
                        uploadObject1.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        uploadObject1.setMasterName("district");
                        // Same district master as the urban request; only the task type differs,
                        // and that alone decides which spinner is filled.
                        uploadObject1.setTasktype(TaskType.GET_DISTRICT_HPSEBL);
                        uploadObject1.setAPI_NAME("HPSEBL");

                        new Generic_Async_Get(BuildingPremises.this, BuildingPremises.this, TaskType.GET_DISTRICT_HPSEBL).execute(uploadObject1);


                    } else {
                        CD.showDialog(BuildingPremises.this, "Internet not Available. Please Connect to Internet and try again.");

                    }

                }else {

                    // The placeholder hides both cascades; location fields chosen earlier keep
                    // their values, but verify stops at the area check first.
                    urban_layout.setVisibility(View.GONE);
                    rural_layout.setVisibility(View.GONE);

                }





            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // property
        property_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Positions map onto the four fixed property types in the order they were added.
                PropertyPojo item = adapter_property.getItem(i);

                // Stored as a string, so the verify check sees e.g. "2" for Owned.
                Global_PropertyId = Integer.toString(item.getPropertyTypeId());
                Global_PropertyName = item.getPropertyTypeName();

                System.out.println(Global_PropertyId);
                System.out.println(Global_PropertyName);



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        // urban district
        district_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Runs only after the urban district response installed adapter_dis; getItem
                // returns the DistrictFarmerPojo at that position in the latest list.
                DistrictFarmerPojo item = adapter_dis.getItem(i);

                // The district's code is stored as its string form and reused as the parent id for
                // the municipality request.
                Global_districtId = Integer.toString(item.getLgdCode());
                Global_districtName= item.getDistrictName() ;

                System.out.println(Global_districtName);

                // Each district choice asks for that district's municipalities; the municipality
                // and ward fields keep their old values until the new reply replaces or clears
                // them.
                try {
                    if (AppStatus.getInstance(BuildingPremises.this).isOnline()) {
                        UploadObject uploadObject1 = new UploadObject();
                        uploadObject1.setUrl("https://services.example/survey-api");
                        uploadObject1.setMethordName("/master-data?");
                        uploadObject1.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        // Municipal master filtered by the district code, so district code 12
                        // sends parent id "12" and the reply lists only its municipalities.
                        uploadObject1.setMasterName("municipal");
                        uploadObject1.setTasktype(TaskType.GET_MUNICIPALITY_HPSEBL);
                        uploadObject1.setAPI_NAME("HPSEBL");
                        uploadObject1.setParentId(Global_districtId);

                        new Generic_Async_Get(BuildingPremises.this, BuildingPremises.this, TaskType.GET_MUNICIPALITY_HPSEBL).execute(uploadObject1);


                    } else {
                        CD.showDialog(BuildingPremises.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                } catch (Exception e) {
                    CD.showDialog(BuildingPremises.this, "Something Bad happened . Please reinstall the application and try again.");

                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        // municipality/municiapl corporation

        mc_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Available only after a municipality reply installed adapter_minicipalities for
                // the current district.
                MunicipalitiesPojo item = adapter_minicipalities.getItem(i);

                // The municipal id, not an LGD code, is what becomes the parent id for the ward
                // request.
                Global_MunicipalityID = Integer.toString(item.getMunicipalId());
                Global_MunicipalityName= item.getMunicipalName() ;

                System.out.println(Global_MunicipalityID);

                try {
                    if (AppStatus.getInstance(BuildingPremises.this).isOnline()) {
                        UploadObject uploadObject1 = new UploadObject();
                        uploadObject1.setUrl("https://services.example/survey-api");
                        uploadObject1.setMethordName("/master-data?");
                        uploadObject1.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        // Ward master filtered by the municipality id just stored.
                        uploadObject1.setMasterName("ward");
                        uploadObject1.setTasktype(TaskType.GET_WARD_HPSEBL);
                        uploadObject1.setAPI_NAME("HPSEBL");
                        uploadObject1.setParentId(Global_MunicipalityID);

                        new Generic_Async_Get(BuildingPremises.this, BuildingPremises.this, TaskType.GET_WARD_HPSEBL).execute(uploadObject1);


                    } else {
                        CD.showDialog(BuildingPremises.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                } catch (Exception e) {
                    CD.showDialog(BuildingPremises.this, "Something Bad happened . Please reinstall the application and try again.");

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        // Wards

        ward_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Wards end the urban cascade, so this selection only records values and sends no
                // request.
                WardPojo item = adapter_wards.getItem(i);

                // The ward code is used as returned, without conversion, unlike the other codes
                // which are ints turned into strings.
                Global_WardID = item.getLgdCode();
                Global_WardName= item.getWardName();

                System.out.println(Global_WardName);



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // rural


        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Runs only after the rural district reply installed adapterFarmerDistrict.
                DistrictFarmerPojo item = adapterFarmerDistrict.getItem(i);

                // The district code string becomes the parent id for the block request.
                Global_districtNameRuralId = Integer.toString(item.getLgdCode());
                Global_districtNameRural=item.getDistrictName() ;

                System.out.println(Global_districtNameRural);

                try {
                    if (AppStatus.getInstance(BuildingPremises.this).isOnline()) {
                        UploadObject uploadObject1 = new UploadObject();
                        uploadObject1.setUrl("https://services.example/survey-api");
                        uploadObject1.setMethordName("/master-data?");
                        uploadObject1.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        // Block master filtered by the rural district code; the reply fills the
                        // block spinner.
                        uploadObject1.setMasterName("block");
                        uploadObject1.setTasktype(TaskType.GET_BLOCK_HPSEBL);
                        uploadObject1.setAPI_NAME("HPSEBL");
                        uploadObject1.setParentId(Global_districtNameRuralId);

                        new Generic_Async_Get(BuildingPremises.this, BuildingPremises.this, TaskType.GET_BLOCK_HPSEBL).execute(uploadObject1);


                    } else {
                        CD.showDialog(BuildingPremises.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                } catch (Exception e) {
                    CD.showDialog(BuildingPremises.this, "Something Bad happened . Please reinstall the application and try again.");

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Available only after a block reply for the current district.
                BlockFarmerPojo item = adapterFarmerBlock.getItem(i);

                // The block code string becomes the parent id for the panchayat request.
                Global_BlockID = Integer.toString(item.getLgdCode());
                Global_BlockName= item.getBlockName()  ;

                System.out.println(Global_BlockName);

                try {
                    if (AppStatus.getInstance(BuildingPremises.this).isOnline()) {
                        UploadObject uploadObject1 = new UploadObject();
                        uploadObject1.setUrl("https://services.example/survey-api");
                        uploadObject1.setMethordName("/master-data?");
                        uploadObject1.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        // Panchayat master filtered by the block code.
                        uploadObject1.setMasterName("panchayat");
                        uploadObject1.setTasktype(TaskType.GET_PANCHAYAT_HPSEBL);
                        uploadObject1.setAPI_NAME("HPSEBL");
                        uploadObject1.setParentId(Global_BlockID);

                        new Generic_Async_Get(BuildingPremises.this, BuildingPremises.this, TaskType.GET_PANCHAYAT_HPSEBL).execute(uploadObject1);


                    } else {
                        CD.showDialog(BuildingPremises.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                } catch (Exception e) {
                    CD.showDialog(BuildingPremises.this, "Something Bad happened . Please reinstall the application and try again.");

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        panchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Available only after a panchayat reply for the current block.
                PanchayatFarmerPojo item = adapterFarmerPanchayat.getItem(i);

                // The panchayat code string becomes the parent id for the village request.
                Global_PanchayatID = Integer.toString(item.getLgdCode());
                Global_PanchayatName= item.getPanchayatName()  ;

                System.out.println(Global_PanchayatName);
                System.out.println(Global_PanchayatID);

                try {
                    if (AppStatus.getInstance(BuildingPremises.this).isOnline()) {
                        UploadObject uploadObject1 = new UploadObject();
                        uploadObject1.setUrl("https://services.example/survey-api");
                        uploadObject1.setMethordName("/master-data?");
                        uploadObject1.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        // Village master filtered by the panchayat code.
                        uploadObject1.setMasterName("village");
                        uploadObject1.setTasktype(TaskType.GET_Village_HPSEBL);
                        uploadObject1.setAPI_NAME("HPSEBL");
                        uploadObject1.setParentId(Global_PanchayatID);

                        new Generic_Async_Get(BuildingPremises.this, BuildingPremises.this, TaskType.GET_Village_HPSEBL).execute(uploadObject1);


                    } else {
                        CD.showDialog(BuildingPremises.this, "Internet not Available. Please Connect to Internet and try again.");

                    }
                } catch (Exception e) {
                    CD.showDialog(BuildingPremises.this, "Something Bad happened . Please reinstall the application and try again.");

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Villages end the rural cascade, so this selection only records the code and
                // name.
                VillageFarmerPojo item = adapterFarmerVillage.getItem(i);

                // Stored as the string form of the village code; verify only checks that it is
                // non-empty.
                Global_VillageID = Integer.toString(item.getLgdCode());
                Global_VillageName= item.getVillageName()   ;

                System.out.println(Global_VillageID);
                System.out.println(Global_VillageName);



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Defers entirely to the superclass; this screen starts no activity for a result itself.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Dispatches each master-data reply on its task type. Every branch follows the same steps: the
     * HTTP code must equal "200", the parsed envelope status must equal "OK" ignoring case, then
     * the body is parsed into a list and a new adapter for that list is set on the matching
     * spinner. Installing the adapter makes the spinner report its first item, which in turn sends
     * the next request down the cascade. A JSONException from parsing propagates out to the
     * caller.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet responseString, TaskType taskType) throws JSONException {


        // district

        if (TaskType.GET_DISTRICT_URBAN_HPSEBL == taskType) {

            SuccessResponse successResponse = null;
            System.out.println(responseString.toString());

            // HTTP_OK is 200, so the reply's code is compared with the string "200"; any other
            // code, including other 2xx codes, falls to the generic error dialog.
            if (responseString.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                // The envelope is parsed from the same body that is parsed again below for the
                // list.
                successResponse = JsonParse.getSuccessResponse(responseString.getResponse());


                // Matching ignores case, so "ok" and "OK" both pass; any other status shows the
                // server's own message.
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<DistrictFarmerPojo> map = JsonParse.parseDisFarmer(responseString.getResponse());

                    if (!map.isEmpty()) {

                        Log.e("Markers Size", String.valueOf(map.size()));
                        Log.e("Reports Data", map.toString());

                        // A new adapter replaces any earlier urban district list; its first item
                        // is then reported, which requests that district's municipalities.
                        adapter_dis = new GenericAdapterDistrictHPSEBLUrban(BuildingPremises.this, android.R.layout.simple_spinner_item, map);
                        district_.setAdapter(adapter_dis);

                    } else {

                        // An empty district list leaves the previous adapter and selection in
                        // place and only shows a dialog.
                        CD.showDialog(this, "No Data Found");
                    }

                } else {

                    CD.showDialog(this, successResponse.getMessage());


                }
            } else {

                CD.showDialog(this, "Something went wrong. Please try again.");


            }

            // municiplaity /municipal corporation
        }else if (TaskType.GET_MUNICIPALITY_HPSEBL == taskType) {

            SuccessResponse successResponse = null;
            System.out.println(responseString.toString());

            if (responseString.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                successResponse = JsonParse.getSuccessResponse(responseString.getResponse());


                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    // Parsed into MunicipalitiesPojo items whose municipal id drives the ward
                    // request.
                    List<MunicipalitiesPojo> map = JsonParse.parseMunicipalitiesLGD(responseString.getResponse());

                    if (map.size() > 0) {

                        Log.e("Markers Size", String.valueOf(map.size()));
                        Log.e("Reports Data", map.toString());

                        // Setting the new list makes mc_ report its first municipality, which
                        // stores its id and requests its wards.
                        adapter_minicipalities = new GenericAdapterMunicipalities(BuildingPremises.this, android.R.layout.simple_spinner_item, map);
                        mc_.setAdapter(adapter_minicipalities);



                    } else {


                        Log.e("Markers Size", String.valueOf(map.size()));
                        Log.e("Reports Data", map.toString());

                        // An empty list still replaces the adapter so municipalities of the
                        // previously chosen district disappear from the spinner.
                        adapter_minicipalities = new GenericAdapterMunicipalities(BuildingPremises.this, android.R.layout.simple_spinner_item, map);
                        mc_.setAdapter(adapter_minicipalities);

                        // Clearing the municipality and ward fields makes verify stop at the
                        // municipality check instead of sending values that belong to another
                        // district.
                        Global_MunicipalityID = null;
                        Global_MunicipalityName = null;
                        Global_WardID = null;
                        Global_WardName = null;

                        CD.showDialog(this, "No Data Found");
                    }

                } else {

                    CD.showDialog(this, successResponse.getMessage());


                }
            } else {

                CD.showDialog(this, "Something went wrong. Please try again.");


            }
        }else if (TaskType.GET_WARD_HPSEBL == taskType) {

            SuccessResponse successResponse = null;
            System.out.println(responseString.toString());

            if (responseString.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                successResponse = JsonParse.getSuccessResponse(responseString.getResponse());


                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<WardPojo> map = JsonParse.parseWardsLGD(responseString.getResponse());

                    if (map.size() > 0) {

                        Log.e("Markers Size", String.valueOf(map.size()));
                        Log.e("Reports Data", map.toString());

                        // Setting the list makes ward_ report its first ward, which fills the ward
                        // fields.
                        adapter_wards = new GenericAdapterWards(BuildingPremises.this, android.R.layout.simple_spinner_item, map);
                        ward_.setAdapter(adapter_wards);


                    } else {


                        Log.e("Markers Size", String.valueOf(map.size()));
                        Log.e("Reports Data", map.toString());

                        // An empty list still replaces the adapter, so no ward from a different
                        // municipality remains listed.
                        adapter_wards = new GenericAdapterWards(BuildingPremises.this, android.R.layout.simple_spinner_item, map);
                        ward_.setAdapter(adapter_wards);

                        // Clearing these fields makes verify stop at the ward check.
                        Global_WardID = null;
                        Global_WardName = null;

                        CD.showDialog(this, "No Data Found");
                    }

                } else {

                    CD.showDialog(this, successResponse.getMessage());


                }
            } else {

                CD.showDialog(this, "Something went wrong. Please try again.");


            }

        }else if (TaskType.GET_DISTRICT_HPSEBL == taskType) {

            SuccessResponse successResponse = null;
            // The rural district adapter field is reset before the reply is checked, so after a
            // failed or empty reply it is null until a later successful load.
            adapterFarmerDistrict = null;

            System.out.println(responseString.toString());

            if (responseString.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                successResponse = JsonParse.getSuccessResponse(responseString.getResponse());


                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<DistrictFarmerPojo> map = JsonParse.parseDisFarmer(responseString.getResponse());

                    if (map.size() > 0) {

                        Log.e("Markers Size", String.valueOf(map.size()));
                        Log.e("Reports Data", map.toString());

                        // The rural district spinner gets its first list here; its first item then
                        // triggers the block request.
                        adapterFarmerDistrict = new GenericAdapterDistrictFarmer(BuildingPremises.this, android.R.layout.simple_spinner_item, map);
                        district.setAdapter(adapterFarmerDistrict);

                    } else {

                        CD.showDialog(this, "No Data Found");
                    }

                } else {

                    CD.showDialog(this, successResponse.getMessage());


                }
            } else {

                CD.showDialog(this, "Something went wrong. Please try again.");


            }

        }else if (TaskType.GET_BLOCK_HPSEBL == taskType) {

            SuccessResponse successResponse = null;
            System.out.println(responseString.toString());

            if (responseString.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                successResponse = JsonParse.getSuccessResponse(responseString.getResponse());


                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    // Parsed into BlockFarmerPojo items whose code drives the panchayat request.
                    List<BlockFarmerPojo> map = JsonParse.parseBlocks(responseString.getResponse());

                    if (map.size() > 0) {

                        Log.e("Markers Size", String.valueOf(map.size()));
                        Log.e("Reports Data", map.toString());

                        // Setting the block list makes the block spinner report its first block,
                        // which requests that block's panchayats.
                        adapterFarmerBlock = new GenericAdapterBlockFarmer(BuildingPremises.this, android.R.layout.simple_spinner_item, map);
                        block.setAdapter(adapterFarmerBlock);


                    } else {

                        // An empty block list only shows a dialog; the block spinner and the
                        // stored block fields keep their previous values.
                        CD.showDialog(this, "No Data Found");
                    }

                } else {

                    CD.showDialog(this, successResponse.getMessage());


                }
            } else {

                CD.showDialog(this, "Something went wrong. Please try again.");


            }
        }else if (TaskType.GET_PANCHAYAT_HPSEBL == taskType) {

            SuccessResponse successResponse = null;
            System.out.println(responseString.toString());

            if (responseString.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                successResponse = JsonParse.getSuccessResponse(responseString.getResponse());


                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<PanchayatFarmerPojo> map = JsonParse.parsePanchayat(responseString.getResponse());

                    if (map.size() > 0) {

                        Log.e("Markers Size", String.valueOf(map.size()));
                        Log.e("Reports Data", map.toString());

                        // Setting the panchayat list makes the panchayat spinner report its first
                        // entry, which requests that panchayat's villages.
                        adapterFarmerPanchayat = new GenericAdapterPanchayatFarmer(BuildingPremises.this, android.R.layout.simple_spinner_item, map);
                        panchayat.setAdapter(adapterFarmerPanchayat);


                    } else {

                        // An empty panchayat list only shows a dialog; earlier panchayat and
                        // village values stay as they were.
                        CD.showDialog(this, "No Data Found");
                    }

                } else {

                    CD.showDialog(this, successResponse.getMessage());


                }
            } else {

                CD.showDialog(this, "Something went wrong. Please try again.");


            }
        }else if (TaskType.GET_Village_HPSEBL == taskType) {

            // Same steps as the other branches, but nothing is printed for village replies.
            SuccessResponse successResponse = null;
            if (responseString.getResponseCode().equalsIgnoreCase(Integer.toString(HttpsURLConnection.HTTP_OK))) {
                successResponse = JsonParse.getSuccessResponse(responseString.getResponse());


                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    List<VillageFarmerPojo> map = JsonParse.parseVillage(responseString.getResponse());

                    if (map.size() > 0) {

                        Log.e("Markers Size", String.valueOf(map.size()));
                        Log.e("Reports Data", map.toString());

                        // Villages end the cascade, so installing this list only fills the village
                        // fields through the village listener.
                        adapterFarmerVillage = new GenericAdapterVillageFarmer(BuildingPremises.this, android.R.layout.simple_spinner_item, map);
                        village.setAdapter(adapterFarmerVillage);


                    } else {

                        // An empty village list only shows a dialog and keeps any previously
                        // stored village.
                        CD.showDialog(this, "No Data Found");
                    }

                } else {

                    CD.showDialog(this, successResponse.getMessage());


                }
            } else {

                CD.showDialog(this, "Something went wrong. Please try again.");


            }
        }

    }
}
